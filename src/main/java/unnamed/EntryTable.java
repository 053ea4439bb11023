package unnamed;

public class EntryTable extends CharUtil {

	int[]
		sizes;

	int[]
		offsets;

	/**
	 * Keeps references to index and entries as given; start and length are not stored.
	 */
	EntryTable(int start, int length, int[] index, int[] entries) {
		try {
			this.offsets = index;
			this.sizes = entries;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "act.<init>(" + ')');
		}
	}

	static int lookupEntryCount(NodeQueue scheduler, Archive2 archive, int ctx) {
		try {
			return archive.measureText(SceneNode.formatLabel(scheduler, (byte) -54), Settings.iconSprites, (byte) 36);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "act.bv(" + ')');
		}
	}
}
