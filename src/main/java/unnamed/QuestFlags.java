package unnamed;

/**
 * The state ScriptOpsC.isQuestOpen hands to ScreenDraw.isOpen.
 */
public class QuestFlags {
	// The value is not in this tree.
	static QuestFlags current;

	// The value is not in this tree.
	Object state;
}
