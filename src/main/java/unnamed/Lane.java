/*
 * Lane is a fixed set of integer-coded constants. Each one stores its code multiplied by one
 * constant, and every IntCoded getter returns it multiplied by a second constant, so all six
 * getters give the same value. The class also holds static helpers for the script interpreter. Two
 * ops pop a component id from the int stack and pass the component and its group cache on. A name
 * search fills Selection.shortBuffer, one helper counts live cached models, and another hands out
 * WorldTile objects from a reuse pool.
 */
package unnamed;

public class Lane implements IntCoded {

	public static final Lane LEFT;
	public static final Lane NONE = new Lane(-2);
	public static final Lane RIGHT;
	public static final Lane CENTER;
	static final Lane TOP;
	final int value;
	static short pendingShort;
	public static int sessionCount;
	static ViewControl pendingState;
	
	@Override
	public int getOrdinal() {
		return value * 1806779355;
	}
	
	Lane(int value) {
		try {
			this.value = value * -87752621;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "xt.<init>(" + ')');
		}
	}

	@Override
	public int getHeight() {
		return value * 1806779355;
	}

	@Override
	public int getWidth() {
		return value * 1806779355;
	}

	@Override
	public int getId(int dummy) {
		try {
			return this.value * 1806779355;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "xt.d(" + ')');
		}
	}

	@Override
	public int getCount() {
		return value * 1806779355;
	}

	@Override
	public int getDepth() {
		return value * 1806779355;
	}

	static {
		LEFT = new Lane(-3);
		RIGHT = new Lane(2);
		CENTER = new Lane(3);
		TOP = new Lane(4);
	}
	
	public static Lane[] values() {
		// A new array is built on each call, so callers may change it freely; the order is CENTER,
		// RIGHT, TOP, LEFT, NONE.
		return new Lane[] { CENTER, RIGHT, TOP, LEFT, NONE };
	}
	
	public static Lane[] valuesCopy() {
		return new Lane[] { CENTER, RIGHT, TOP, LEFT, NONE };
	}
	
	static final void runBranchOp(ScriptState state, byte b) {
		try {
			// Pops one int: the stack pointer is stepped before the read, so the value read is the
			// former top.
			int componentId = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			// The upper 16 bits select the interface group.
			ScreenBox.applyRegionOp(ComponentLookup.lookup(componentId, -936464722), ClientWorker.cache[componentId >> 16], state, (byte) -60);
			
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "xt.ge(" + ')');
		}
	}

	public static int getLockedCount(int i) {
		try {
			// Holding the modelCache lock keeps the count consistent with other code that locks
			// the same object.
			synchronized (ModelLoader4.modelCache) {
				return ModelLoader4.modelCache.countLiveCapped(-1068120809);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "xt.v(" + ')');
		}
	}
	
	static final void runMenuOp(ScriptState state, int i) {
 		try {
			int componentId = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			State.setEffectParams(ComponentLookup.lookup(componentId, -1497346560), ClientWorker.cache[componentId >> 16], state, (byte) 58);
			
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "xt.dx(" + ')');
		}
	}
	
	public static void searchAndSetFilter(String query, boolean onlyPickup, int dummy) {
		 try {
			// Names are lowercased too, so the match ignores case.
			query = query.toLowerCase();
			 // This reset happens even when the search below is skipped.
			 Flags3.variantFlags = 0;
			 // Skip the search when nothing changed since the last one.
			 if (client.searchRevision * -1846300391 == client.lastSearchKey * 1716710959 && onlyPickup == client.lastSearchFlag && query.equals(NetworkUtil.vendorName)) {
				 return;
			 }

			 NetworkUtil.vendorName = query;
			 // Recording the revision, flag and query lets an identical next call return early.
			 client.lastSearchKey = -513701065 * client.searchRevision;
			 client.lastSearchFlag = onlyPickup;
			 short[] indices = new short[16];
			 int count = 0;

			for (int index = 0; index < WidgetRegistry.streamCache.checksum * -1428292639; index++) {
				 EntityDef entry = WidgetRegistry.streamCache.loadDefinition(index, -473701764);
				 // An entry matches only if all three animation ids are -1, its minimap level is 0
				 // and its name contains the query; with onlyPickup, it must also be clipped.
				 if ((!onlyPickup || entry.clipped) && entry.animationIdA * -1027545269 == -1 && -1 == entry.animationIdB * 1196767439
						 && entry.animationIdC * 952277127 == -1 && 1042923307 * entry.minimapLevel == 0 && entry.name.toLowerCase().indexOf(query) != -1) {
					// More than 250 matches discards the result entirely and leaves
					// Selection.shortBuffer null.
					if (count >= 250) {
						StatusHintPanel.instanceCount = -971570799;
						Selection.shortBuffer = null;
						return;
					}

					// The array doubles from 16 to 32, 64, 128 and 256, so the 250 cap is reached
					// before a fifth growth.
					if (count >= indices.length) {
						short[] grown = new short[2 * indices.length];
						for (int i = 0; i < count; i++) {
							grown[i] = indices[i];
						}

						indices = grown;
					}

					indices[count++] = (short) index;
				}
			}

			Selection.shortBuffer = indices;
			StatusHintPanel.instanceCount = count * 971570799;
			String[] names = new String[StatusHintPanel.instanceCount * -273407857];

			for (int index = 0; index < -273407857 * StatusHintPanel.instanceCount; index++) {
				// Names are loaded in match order so they line up with Selection.shortBuffer when
				// both go to StackUtils.sortByKeys.
				names[index] = WidgetRegistry.streamCache.loadDefinition(indices[index], 642016541).name;
			}

			StackUtils.sortByKeys(names, Selection.shortBuffer, -1570506015);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "xt.mj(" + ')');
		}
	}
	
	public static WorldTile acquireEntry(int packed, boolean skipLoadedCheck, byte dummy) {
		 try {
			// A zero counter means the pool is empty and a fresh tile is built. Otherwise the
			// counter is stepped, and that pooled tile is refilled through unpack and returned.
			synchronized (WorldTile.pool) {
				if (0 == CacheManager.frameCounter * -429817305) {
					return new WorldTile(packed, skipLoadedCheck);
				} else {
					WorldTile.pool[ (CacheManager.frameCounter -= -276443753) * -429817305].unpack(packed, skipLoadedCheck, -1271523228);
					return WorldTile.pool[CacheManager.frameCounter * -429817305];
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "xt.y(" + ')');
		}
	}
	
}
