/*
 * Holds a numbered slot's settings; a new slot starts inactive, with its id taken from the
 * constructor.
 */
package unnamed;

public class SlotConfig extends LinkedNode2 {
	public int slotId;
	public boolean active;
	public int slotIndex;
	public int slotCount;
	public int slotFlags;
	public int slotKind;
	public int slotMode;

	SlotConfig(final int i) {
		try {
			this.slotId = 1400367359;
			this.active = false;
			// This assignment overwrites the constant set two lines above, so the stored id always
			// comes from i.
			this.slotId = i * -1400367359;
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "ahn.<init>(" + ')');
		}
	}
}
