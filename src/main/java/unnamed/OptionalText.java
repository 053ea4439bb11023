/*
 * Holds one optional string read from a packet buffer; one flag says whether a long comes before
 * it, and the other says whether the string is present.
 */
package unnamed;

public class OptionalText {

	String text;

	OptionalText(PacketBuffer buffer, boolean hasLong, boolean hasText) {
		try {
			// The long is read only to move the buffer forward; its value is not kept.
			if(hasLong) buffer.readLongA(-2045789231);

			if (hasText) {
				this.text = buffer.readNullableStringB((byte) 0);
			} else {
				// Absent text stays null, so both getters can return null.
				this.text = null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "fk.<init>(" + ')');
		}
	}

	public String getTextChecked( int dummy) {
		try {
			return this.text;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "fk.p(" + ')');
		}
	}

	public String getText() {
		return this.text;
	}

	/**
	 * Drops the text once the entry has been taken out of its record.
	 */
	void dispose(int dummy) {
		this.text = null;
	}

	public static void resetCaches(int dummy) {
		try {
			// For each channel queue whose refCount reads above 1, the count is zeroed and the
			// queue is put into channelCache with the duration of the EntityDef at its list tail
			// (sentinel.prev), and the list is cleared. The tail must be an EntityDef or the cast
			// throws. All ActionMenu counts, lists and tables are then emptied.
			for(NodeQueue queue = (NodeQueue) ActionMenu.channelList.first(-2113964058); null !=
				  queue; queue = (NodeQueue) ActionMenu.channelList.next(-1515004742)) {
				if (queue.refCount * -1194292711 > 1) {
					queue.refCount = 0;
					ActionMenu.channelCache.put(queue,
						  -3528506571256460869L * ((EntityDef) (
								queue.list.sentinel.prev)).duration);
					queue.list.clear( -488839357);
				}
			}

			ActionMenu.visibleCount = 0;
			ActionMenu.entryCount = 0;
			ActionMenu.entryList.unlinkAll((byte) 0);
			ActionMenu.channelTable.clearBuckets( -294541069);
			ActionMenu.channelList.clear( -488839357);
			ActionMenu.active = false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "fk.av(" + ')');
		}
	}

	static final void throwUnsupported(	ScriptState tsk
			, @SuppressWarnings("unused") byte dummy) {
		try {
			// Always throws; the empty RuntimeException is wrapped before it leaves.
			throw new RuntimeException("");
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "fk.agx(" + ')');
		}
	}
}
