package unnamed;

/**
 * SceneConfig.index: built over one of the config tables (LoadingManager.finishDefinitions);
 * the loading messages add their TableQuery to it.
 */
public class TableIndex {

	/**
	 * Set once at construction, so the index always refers to the same config table.
	 */
	final ModelCache3 table;

	TableIndex(ModelCache3 table) {
		this.table = table;
	}

	// What the index does with a query is not in this tree.
	void add(TableQuery query, byte check) {
		throw new IllegalStateException("TableIndex.add: not in this tree");
	}
}
