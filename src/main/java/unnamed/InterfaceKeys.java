package unnamed;

/**
 * Hook ScriptDecoder calls when a keyed top interface is opened.
 */
public class InterfaceKeys {

	/**
	 * Same shape as ActionMenu.clearWidgetChildren (n.kp: int group, int[] keys, int check), which
	 * loads the group with the keys and rewinds the animation of each of its components.
	 */
	static void set(int groupId, int[] keys, int check) {
		ActionMenu.clearWidgetChildren(groupId, keys, check);
	}
}
