/*
 * Keeps per-index overrides in front of a fallback ItemSource. Writes go into a HashMap from
 * Integer index to HashKey. Reads return the stored HashKey.value when the index is present and
 * otherwise call fallback.getItemWithFlag with a byte chosen per getter. The map is created on the
 * first write and is never set back to null, so clearing only empties it. A slot holds whatever
 * type its last write gave it, so reading it with a getter of another type, such as getInt after
 * setLong, throws ClassCastException. Removing an index sends its reads to the fallback again.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MapBackedStore implements ValueStack {
	
		/**
		 * Null until the first write; every reader, remover and iterator checks for null first, so
		 * a store never written reads only from the fallback.
		 */
		Map map;
		/**
		 * Consulted for every index the map lacks; each typed getter casts its result, so the
		 * fallback must return the matching boxed type for that index.
		 */
		final ItemSource fallback;
		
		@Override
		public long getLongAt(int i) {
			if (null != map) {
				HashKey entry = (HashKey) map.get(Integer.valueOf(i));
				if (null != entry)
					return ((Long) entry.value).longValue();
			}
			// If the fallback returns null, unboxing through longValue throws
			// NullPointerException; the other primitive getters behave the same way.
			Long stored = (Long) fallback.getItemWithFlag(i, (byte) 125);
			return stored.longValue();
		}

		@Override
		public int getFlag(int i, byte unused) {
			try {
				if (map != null) {
					HashKey entry = (HashKey) map.get(Integer.valueOf(i));
					if (null != entry)
						return ((Integer) entry.value).intValue();
				}
				Integer integer = (Integer) fallback
						.getItemWithFlag(i, (byte) 76);
				return integer.intValue();
			} catch (RuntimeException runtimeexception) {
				// Any RuntimeException here, including the ClassCastException of a slot holding a
				// Long, is rethrown through ErrorWrapper.wrap with a fixed tag.
				throw ErrorWrapper.wrap(runtimeexception, "yv.p(" + ')');
			}
		}

		@Override
		public void setIntTriple(int i, int value, int unused) {
			try {
				if (null == map) {
					map = new HashMap();
					// The first write creates the map and inserts directly, since there is no
					// entry to update yet.
					map.put(Integer.valueOf(i),
							new HashKey(i, Integer.valueOf(value)));
				} else {
					HashKey entry = (HashKey) map
							.get(Integer.valueOf(i));
					// An existing HashKey is updated in place, so the map keeps one entry per
					// index; setIntTriple(5, 7, 0) then setIntTriple(5, 9, 0) leaves one HashKey
					// for 5 holding 9.
					if (null == entry)
						map.put(Integer.valueOf(i),
								new HashKey(i, Integer.valueOf(value)));
					else
						entry.value = Integer.valueOf(value);
				}
			} catch (RuntimeException runtimeexception) {
				throw ErrorWrapper.wrap(runtimeexception, "yv.d(" + ')');
			}
		}

		@Override
		public void setObjectAt(int i, Object object) {
			if (null == map) {
				map = new HashMap();
				map.put(Integer.valueOf(i), new HashKey(i, object));
			} else {
				HashKey entry = (HashKey) map.get(Integer.valueOf(i));
				// A null object is still stored as a HashKey with a null value, so getObjectAt
				// then returns null without asking the fallback, while a typed getter on that
				// index throws NullPointerException.
				if (entry == null)
					map.put(Integer.valueOf(i), new HashKey(i, object));
				else
					entry.value = object;
			}
		}

		@Override
		public void setLong(int i, long l) {
			try {
				if (map == null) {
					map = new HashMap();
					map.put(Integer.valueOf(i),
							new HashKey(i, Long.valueOf(l)));
				} else {
					HashKey entry = (HashKey) map
							.get(Integer.valueOf(i));
					if (null == entry)
						map.put(Integer.valueOf(i),
								new HashKey(i, Long.valueOf(l)));
					else
						entry.value = Long.valueOf(l);
				}
			} catch (RuntimeException runtimeexception) {
				throw ErrorWrapper.wrap(runtimeexception, "yv.u(" + ')');
			}
		}

		@Override
		public void setLongSlot(int i, long l) {
			if (map == null) {
				map = new HashMap();
				map.put(Integer.valueOf(i), new HashKey(i, Long.valueOf(l)));
			} else {
				HashKey entry = (HashKey) map.get(Integer.valueOf(i));
				if (null == entry)
					map.put(Integer.valueOf(i),
							new HashKey(i, Long.valueOf(l)));
				else
					entry.value = Long.valueOf(l);
			}
		}

		@Override
		public void setObject(int i, Object object, int unused) {
			try {
				if (null == map) {
					map = new HashMap();
					map.put(Integer.valueOf(i), new HashKey(i, object));
				} else {
					HashKey entry = (HashKey) map
							.get(Integer.valueOf(i));
					if (entry == null)
						map.put(Integer.valueOf(i), new HashKey(i, object));
					else
						entry.value = object;
				}
			} catch (RuntimeException runtimeexception) {
				throw ErrorWrapper.wrap(runtimeexception, "yv.l(" + ')');
			}
		}

		@Override
		public void clear(byte i) {
			try {
				// Empties the map but keeps it allocated, so later writes skip the creation branch
				// and every read falls through to the fallback until the index is written again.
				if (null != map)
					map.clear();
			} catch (RuntimeException runtimeexception) {
				throw ErrorWrapper.wrap(runtimeexception, "yv.v(" + ')');
			}
		}

		
		public Iterator valueIterator() {
			if (map == null)
				return Collections.emptyList().iterator();
			// Yields the HashKey entries, not their values. The iterator is a live HashMap view,
			// so adding or removing an index while iterating makes its next step throw
			// ConcurrentModificationException; updating an existing index in place does not.
			return map.values().iterator();
		}

		
		public MapBackedStore(ItemSource fallback) {
			// The fallback is fixed for the store's lifetime, and the map stays null until the
			// first write.
			try {
				this.fallback = fallback;
			} catch (RuntimeException runtimeexception) {
				throw ErrorWrapper.wrap(runtimeexception, "yv.<init>(" + ')');
			}
		}

		
		public Iterator valueIteratorView() {
			if (map == null)
				return Collections.emptyList().iterator();
			return map.values().iterator();
		}

		@Override
		public void reset() {
			if (null != map)
				map.clear();
		}
		
		public Iterator valueIteratorAlt() {
			if (map == null)
				return Collections.emptyList().iterator();
			return map.values().iterator();
		}

		@Override
		public int getIntAt(int i) {
			if (map != null) {
				HashKey entry = (HashKey) map.get(Integer.valueOf(i));
				if (null != entry)
					return ((Integer) entry.value).intValue();
			}
			Integer integer = (Integer) fallback.getItemWithFlag(i,
					(byte) 39);
			return integer.intValue();
		}

		@Override
		public int getShort(int i) {
			if (map != null) {
				HashKey entry = (HashKey) map.get(Integer.valueOf(i));
				if (null != entry)
					return ((Integer) entry.value).intValue();
			}
			Integer integer = (Integer) fallback.getItemWithFlag(i,
					(byte) 61);
			return integer.intValue();
		}

		@Override
		public Iterator iterator() {
			try {
				if (map == null)
					return Collections.emptyList().iterator();
				return map.values().iterator();
			} catch (RuntimeException runtimeexception) {
				throw ErrorWrapper.wrap(runtimeexception, "yv.iterator(" + ')');
			}
		}

		@Override
		public int getByte(int i) {
			if (map != null) {
				HashKey entry = (HashKey) map.get(Integer.valueOf(i));
				if (null != entry)
					return ((Integer) entry.value).intValue();
			}
			Integer integer = (Integer) fallback.getItemWithFlag(i,
					(byte) 61);
			return integer.intValue();
		}

		@Override
		public void setIntAlt(int i, int value) {
			if (null == map) {
				map = new HashMap();
				map.put(Integer.valueOf(i), new HashKey(i, Integer.valueOf(value)));
			} else {
				HashKey entry = (HashKey) map.get(Integer.valueOf(i));
				if (null == entry)
					map.put(Integer.valueOf(i),
							new HashKey(i, Integer.valueOf(value)));
				else
					entry.value = Integer.valueOf(value);
			}
		}

		@Override
		public long getLongEntry(int i) {
			if (null != map) {
				HashKey entry = (HashKey) map.get(Integer.valueOf(i));
				if (null != entry)
					return ((Long) entry.value).longValue();
			}
			Long stored = (Long) fallback.getItemWithFlag(i, (byte) 126);
			return stored.longValue();
		}

		@Override
		public long getLongPair(int i, int unused) {
			try {
				if (null != map) {
					HashKey entry = (HashKey) map
							.get(Integer.valueOf(i));
					if (null != entry)
						return ((Long) entry.value).longValue();
				}
				Long stored = (Long) fallback.getItemWithFlag(i, (byte) 7);
				return stored.longValue();
			} catch (RuntimeException runtimeexception) {
				throw ErrorWrapper.wrap(runtimeexception, "yv.a(" + ')');
			}
		}

		@Override
		public long getLong(int i) {
			if (null != map) {
				HashKey entry = (HashKey) map.get(Integer.valueOf(i));
				if (null != entry)
					return ((Long) entry.value).longValue();
			}
			Long stored = (Long) fallback.getItemWithFlag(i, (byte) 37);
			return stored.longValue();
		}

		@Override
		public long getLongValue(int i) {
			if (null != map) {
				HashKey entry = (HashKey) map.get(Integer.valueOf(i));
				if (null != entry)
					return ((Long) entry.value).longValue();
			}
			Long stored = (Long) fallback.getItemWithFlag(i, (byte) 26);
			return stored.longValue();
		}

		@Override
		public void putLong(int i, long l) {
			if (map == null) {
				map = new HashMap();
				map.put(Integer.valueOf(i), new HashKey(i, Long.valueOf(l)));
			} else {
				HashKey entry = (HashKey) map.get(Integer.valueOf(i));
				if (null == entry)
					map.put(Integer.valueOf(i),
							new HashKey(i, Long.valueOf(l)));
				else
					entry.value = Long.valueOf(l);
			}
		}

		@Override
		public void setLongAt(int i, long l) {
			if (map == null) {
				map = new HashMap();
				map.put(Integer.valueOf(i), new HashKey(i, Long.valueOf(l)));
			} else {
				HashKey entry = (HashKey) map.get(Integer.valueOf(i));
				if (null == entry)
					map.put(Integer.valueOf(i),
							new HashKey(i, Long.valueOf(l)));
				else
					entry.value = Long.valueOf(l);
			}
		}

		@Override
		public void setInt(int i, int unused) {
			try {
				if (null != map)
					map.remove(Integer.valueOf(i));
			} catch (RuntimeException runtimeexception) {
				throw ErrorWrapper.wrap(runtimeexception, "yv.h(" + ')');
			}
		}

		@Override
		public Object getObjectAt(int i) {
			if (null != map) {
				HashKey entry = (HashKey) map.get(Integer.valueOf(i));
				if (null != entry)
					return entry.value;
			}
			// The fallback's object is returned without a cast, so unlike the typed getters a null
			// from the fallback reaches the caller as null.
			return fallback.getItemWithFlag(i, (byte) 68);
		}
		
		@Override
		public void setObjectAlt(int i, Object object) {
			if (null == map) {
				map = new HashMap();
				map.put(Integer.valueOf(i), new HashKey(i, object));
			} else {
				HashKey entry = (HashKey) map.get(Integer.valueOf(i));
				if (entry == null)
					map.put(Integer.valueOf(i), new HashKey(i, object));
				else
					entry.value = object;
			}
		}

		@Override
		public void removeTop(int i) {
			if (null != map)
				map.remove(Integer.valueOf(i));
		}

		@Override
		public void clearAll() {
			if (null != map)
				map.clear();
		}

		@Override
		public int getInt(int i) {
			if (map != null) {
				HashKey entry = (HashKey) map.get(Integer.valueOf(i));
				// For example, after setIntAlt(5, 7) getInt(5) returns 7; after removeAt(5) it
				// returns the fallback's Integer for 5, asked with byte 13.
				if (null != entry)
					return ((Integer) entry.value).intValue();
			}
			Integer integer = (Integer) fallback.getItemWithFlag(i,
					(byte) 13);
			return integer.intValue();
		}

		@Override
		public void removeAt(int i) {
			if (null != map)
				map.remove(Integer.valueOf(i));
		}

		@Override
		public void pushInt(int i) {
			// Removes index i exactly as removeAt does; nothing is pushed or stored.
			if (null != map)
				map.remove(Integer.valueOf(i));
		}

		@Override
		public Object getObject(int i, short unused) {
			try {
				if (null != map) {
					HashKey entry = (HashKey) map
							.get(Integer.valueOf(i));
					if (null != entry)
						return entry.value;
				}
				// Asks the fallback with byte 13, the same byte getInt uses.
				return fallback.getItemWithFlag(i, (byte) 13);
			} catch (RuntimeException runtimeexception) {
				throw ErrorWrapper.wrap(runtimeexception, "yv.w(" + ')');
			}
		}
	}
