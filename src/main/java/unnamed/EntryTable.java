package unnamed;

public class EntryTable extends CharUtil {

	int[]
		sizes;

	int[]
		offsets;

	/**
	 * Keeps references to offsets and sizes as given; start and length are not stored.
	 */
	EntryTable(int start, int length, int[] offsets, int[] sizes) {
		try {
			this.offsets = offsets;
			this.sizes = sizes;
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
