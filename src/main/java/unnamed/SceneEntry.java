package unnamed;

/**
 * An entry of SettingsState.entries, the actors of view mode 4: PositionTracker draws an entry's
 * actor only while the entry is visible, and WalkingEntity resolves target index n to entry n - 1.
 */
public class SceneEntry {

	boolean visible;

	/**
	 * Not negative when the entry's actor is an NPC (PositionTracker then reads its NpcEntity
	 * definition); stored multiplied (write * -2011883769, read * 1184016055).
	 */
	int index;

	Actor actor;

	Actor getActor(int check) {
		return this.actor;
	}
}
