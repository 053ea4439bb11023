package unnamed;

/**
 * Two tables that script ops read: arrays (SceneNode.pushArrayValue: id, index) and cachedState
 * (ResourceLoader.pushLocaleValue: id). Not java.util.Locale. What fills them is not in this tree.
 */
public class Locale {

	// The value is not in this tree.
	static IdTable<IdTable.IntArrayEntry> arrays;

	// The value is not in this tree.
	static IdTable<IdTable.ValueEntry> cachedState;
}
