/*
 * Keeps a bounded cache of LinkNode entries keyed by long. The PlayerState table finds entries by
 * key, and the EntryList2 queue keeps them in order, with inserts and lookup hits added at its
 * end. count holds the free slots left, in scaled form: while it is nonzero each insert uses one
 * up, and once it is zero each insert first evicts the queue's front entry. addNode, pushNode,
 * linkNode and moveNode perform the same insert, and getNode and findNode the same lookup;
 * decodeBase37Name is a separate static helper.
 */
package unnamed;

public final class NodeCache {

	int capacity;
	static String label;
	int count;
	PlayerState table;
	public static SlotTable sharedSlotTable;
	public static az sharedAzone;
	static Pixmap viewport;
	LinkNode head;
	EntryList2 queue;

	/**
	 * A hit is added again at the queue's end; a miss returns null and leaves the queue unchanged.
	 */
	public LinkNode getNode(long key) {
		try {
			LinkNode entry = (LinkNode) table.findEntry(key);
			if(null != entry) {
				queue.addLast(entry, -263569778);
			}

			return entry;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ex.p(" + ')');
		}
	}

	/**
	 * capacity and count both start from the given capacity, so a new cache has every slot free.
	 */
	public NodeCache(int capacity) {
		try {
			this.head = new LinkNode();
			this.queue = new EntryList2();
			this.capacity = capacity * -693629017;
			this.count = capacity * 1540704685;

			// power-of-two table size, at least half the capacity
			int tableCapacity;
			// Doubles from 1 while twice the size is still below capacity: capacity 100 gives 1,
			// 2, 4, 8, 16, 32, 64 and stops at 64, since 128 is not below 100; a capacity of 1 or
			// less gives 1.
			for(tableCapacity = 1; tableCapacity + tableCapacity < capacity; tableCapacity += tableCapacity) {
				;
			}

			this.table = new PlayerState(tableCapacity);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ex.<init>(" + ')');
		}
	}

	/**
	 * Evicts only when no free slot is left. The evicted front entry is unlinked by both
	 * unlinkChecked overloads, and if it was the head node, the next front entry is evicted as
	 * well.
	 */
	public void addNode(LinkNode entry, long key) {
		try {
			LinkNode entryL;
			LinkNode successor;
			if(count * 1931280933 == 0) {
				entryL = queue.getFirst(-1918413454);
				entryL.unlinkChecked(-2126338788);
				entryL.unlinkChecked((byte) 1);
				if(head == entryL) {
					successor = queue.getFirst(-659508627);
					successor.unlinkChecked(-279602210);
					successor.unlinkChecked((byte) 1);
				}
			} else {
				// Otherwise one free slot is used up and nothing is evicted.
				count -= 1540704685;
			}

			table.insertNode(entry, key);
			queue.addLast(entry, -1136867233);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ex.d(" + ')');
		}
	}

	/**
	 * Empties both the queue and the table, makes a new head node and restores every free slot, so
	 * the cache can be filled to capacity again.
	 */
	public void clear(int unused) {
		try {
			queue.clear(-488839357);
			table.clearBuckets(-483483445);
			head = new LinkNode();
			count = 435037835 * capacity;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ex.a(" + ')');
		}
	}

	public LinkNode findNode(long key) {
		LinkNode entry = (LinkNode) table.findEntry(key);
		if(null != entry) {
			queue.addLast(entry, -1624704076);
		}

		return entry;
	}

	public void pushNode(LinkNode entry, long key) {
		LinkNode entryL;
		LinkNode successor;
		if(count * 1931280933 == 0) {
			entryL = queue.getFirst(-1736206493);
			entryL.unlinkChecked(-3732291);
			entryL.unlinkChecked((byte) 1);
			if(head == entryL) {
				successor = queue.getFirst(-480586679);
				successor.unlinkChecked(-1942463463);
				successor.unlinkChecked((byte) 1);
			}
		} else {
			count -= 1540704685;
		}

		table.insertNode(entry, key);
		queue.addLast(entry, -851019574);
	}

	public void linkNode(LinkNode entry, long key) {
		LinkNode entryL;
		LinkNode successor;
		if(count * 1931280933 == 0) {
			entryL = queue.getFirst(-1679026515);
			entryL.unlinkChecked(-1484378041);
			entryL.unlinkChecked((byte) 1);
			if(head == entryL) {
				successor = queue.getFirst(-1021337351);
				successor.unlinkChecked(-1633533878);
				successor.unlinkChecked((byte) 1);
			}
		} else {
			count -= 1540704685;
		}

		table.insertNode(entry, key);
		queue.addLast(entry, -324736342);
	}

	public void moveNode(LinkNode entry, long key) {
		LinkNode entryL;
		LinkNode successor;
		if(count * 1931280933 == 0) {
			entryL = queue.getFirst(-1986146852);
			entryL.unlinkChecked(-1026196391);
			entryL.unlinkChecked((byte) 1);
			if(head == entryL) {
				successor = queue.getFirst(-1911581198);
				successor.unlinkChecked(-1757882200);
				successor.unlinkChecked((byte) 1);
			}
		} else {
			count -= 1540704685;
		}

		table.insertNode(entry, key);
		queue.addLast(entry, -2023172378);
	}

	/**
	 * Moves stackPointer by the same step opMin uses for its push, then stores the active config
	 * entry's value in the slot just below the new pointer.
	 */
	static final void pushDbValue(ScriptState state, short tag) {
		try {
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ConfigDefinition.sharedCache.activeEntry.getValue(327931190);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ex.apu(" + ')');
		}
	}

	/**
	 * Returns null for zero, for negative or too-large values and for any value whose lowest
	 * base-37 digit is 0; for example, 37 gives 37 % 37 == 0 and so null.
	 */
	static String decodeBase37Name(long name) {
		try {
			if(name <= 0L || name >= 6582952005840035281L) {
				return null;
			} else if(0L == name % 37L) {
				return null;
			} else {
				int length = 0;

				// Counts the base-37 digits so the builder is sized once.
				for(long acc = name; 0L != acc; acc /= 37L) {
					++length;
				}

				StringBuilder sb = new StringBuilder(length);

				// digits come out last first; '_' capitalises the previous char and becomes a non-breaking space
				while(0L != name) {
					long remainder = name;
					name /= 37L;
					// remainder - 37 * name is the lowest digit, which picks the character from
					// the table.
					char c = WidgetList.base37Chars[(int) (remainder - 37L * name)];
					if('_' == c) {
						int index = sb.length() - 1;
						sb.setCharAt(index, Character.toUpperCase(sb.charAt(index)));
						c = 160;
					}

					sb.append(c);
				}

				// Digits were appended lowest first, so reversing restores reading order before
				// the first character is capitalised.
				sb.reverse();
				sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
				return sb.toString();
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ex.d(" + ')');
		}
	}
}
