/*
 * Holds eight parallel slot ids and short values. One constructor copies them from an
 * ObjectDefinition3's animation arrays and pads the rest with -1; the other adopts two given
 * arrays as they are.
 */
package unnamed;

public class ItemSlots {

	public int[] slotIds;
	public short[] slotValues;

	public ItemSlots(ObjectDefinition3 def) {
		try {
			this.slotIds = new int[8];
			this.slotValues = new short[8];
			int i = 0;
			// The copy happens only when both source arrays exist. The length of animFrameIds
			// sizes both copies, so more than eight ids, or fewer shorts than ids, makes arraycopy
			// throw, and that is rethrown through ErrorWrapper.
			if (null != def.animFrameIds && def.animFrameShorts != null) {
				i = def.animFrameIds.length;
				System.arraycopy(def.animFrameIds, 0, this.slotIds, 0, i);
				System.arraycopy(def.animFrameShorts, 0, this.slotValues, 0, i);
			}

			// For example, 3 copied ids leave slots 3 to 7 set to -1 in both arrays.
			for (int j = i; j < 8; j++) {
				this.slotIds[j] = -1;
				this.slotValues[j] = -1;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "yy.<init>(" + ')');
		}
	}

	/**
	 * The arrays are stored by reference, so the caller's later changes show through.
	 */
	public ItemSlots(int[] slotIds, short[] slotValues) {
		try {
			this.slotIds = slotIds;
			this.slotValues = slotValues;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "yy.<init>(" + ')');
		}
	}

	public static Archive fileStore;
}
