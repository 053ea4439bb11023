/*
 * Wraps an array of ClientState with a lazily made copy: readers get the copy once any writable
 * accessor has created it, otherwise the original. Lookups take an id whose high 16 bits must
 * match a value derived from the first item's uniqueSeed and whose low 16 bits select the slot.
 * Two static script operations also live here.
 */
package unnamed;

public class ItemContainer {

	public ClientState[] items;
	ClientState[] itemsCopy;
	public boolean mutable;
	public static PacketBuffer sharedLoader;
	static int instanceCount;

	/**
	 * Once a copy exists, readers see it rather than items.
	 */
	public ClientState[] getItemsView(byte unused) {
		try {
			return itemsCopy == null ? items : itemsCopy;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "gc.p(" + ')');
		}
	}

	public ClientState[] getItemsRaw() {
		return itemsCopy == null ? items : itemsCopy;
	}

	/**
	 * The first call copies the references into a new array; later calls return that same array,
	 * and items itself stays unchanged.
	 */
	public ClientState[] copyItemsIfNeeded(int unused) {
		try {
			if (null == itemsCopy) {
				itemsCopy = new ClientState[items.length];
				System.arraycopy(items, 0, itemsCopy, 0, items.length);
			}
			return itemsCopy;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "gc.d(" + ')');
		}
	}

	ItemContainer(boolean mutable, ClientState[] items) {
		try {
			this.items = items;
			this.mutable = mutable;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "gc.<init>(" + ')');
		}
	}

	/**
	 * If the derived value's high half is 7, id 0x0007000A returns items[10]; any other high half
	 * throws IllegalArgumentException, and an empty array fails on items[0].
	 */
	public ClientState getItemChecked(final int itemId) {
		if (items[0].uniqueSeed * 635282719 >>> 16 != itemId >>> 16) {
			throw new IllegalArgumentException();
		}
		return items[itemId & 65535];
	}

	public ClientState[] getWritableItems() {
		if (null == itemsCopy) {
			itemsCopy = new ClientState[items.length];
			System.arraycopy(items, 0, itemsCopy, 0, items.length);
		}
		return itemsCopy;
	}

	public ClientState[] getWritableItemsAlt() {
		if (null == itemsCopy) {
			itemsCopy = new ClientState[items.length];
			System.arraycopy(items, 0, itemsCopy, 0, items.length);
		}
		return itemsCopy;
	}

	public ClientState getItemUnchecked(final int itemId) {
		if (items[0].uniqueSeed * 635282719 >>> 16 != itemId >>> 16) {
			throw new IllegalArgumentException();
		}
		return items[itemId & 65535];
	}

	public ClientState getItemSafe(final int itemId, final byte unused) {
		try {
			if (items[0].uniqueSeed * 635282719 >>> 16 != itemId >>> 16) {
				throw new IllegalArgumentException();
			}
			return items[itemId & 65535];
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "gc.a(" + ')');
		}
	}

	public ClientState getItemLookup(final int itemId) {
		if (items[0].uniqueSeed * 635282719 >>> 16 != itemId >>> 16) {
			throw new IllegalArgumentException();
		}
		return items[itemId & 65535];
	}

	/**
	 * Pops an int into modelId and clears modelCopy; Renderer.writeValue is called only when the
	 * seed test matches and the container is not mutable.
	 */
	static final void setItemState(final ClientState item, final ItemContainer container,
								   final ScriptState state, final int unused) {
		try {
			item.modelType = 1586828082;
			item.modelCopy = null;
			item.modelId = state.intStack[(state.stackPointer -= -244478321) * -1658466193] * 1580629427;
			if (item.recolorHashSeed * -757604573 == -1 && !container.mutable) {
				Renderer.writeValue(item.uniqueSeed * 635282719, (byte)0);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "gc.hw(" + ')');
		}
	}

	static final void pushPlaytimeMinutes(final ScriptState state, final byte unused) {
		try {
			// Whole minutes, truncated: 125000 ms pushes 2.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = (int)(Clock.timer.getMillis(-1534763090) / 60000L);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "gc.zq(" + ')');
		}
	}
}
