/*
 * Decodes a set of six sprite ids (head, body, legs, hands and feet slots plus nameIndex) from an
 * opcode stream and loads the matching pixmaps into the secondary cache of slotLoader on demand.
 * The read loops pull opcode bytes until a zero and hand each to readField, which stores the
 * payload in a field. The preload and load methods pass each slot id to the ensure methods. Those
 * build a pixmap from the first sprite in fallbackArchive and cache it. The lookup methods try the
 * cache, run loadAll once on a miss, and try again. The static methods are separate script and
 * client-state helpers.
 */
package unnamed;

import java.util.LinkedList;

public class EquipmentSet {
	public int nameIndex;
	static final int SLOT_COUNT = 70;
	public int modelIndex;
	/**
	 * Supplies both the archive sprites are read from and the cache they are stored in; it must be
	 * set before any load or lookup method runs.
	 */
	ResourceCache5 slotLoader;
	public int transformFlags;
	public int paletteIndex;
	public int animIndex;
	public int textureIndex;
	public int bodySlot;
	public int legsSlot;
	public int handsSlot;
	public int feetSlot;
	public int headSlot;

	/**
	 * Visits the slots in a fixed order: head, body, legs, hands, feet, then nameIndex. Because
	 * ensureModel rethrows failures, an error on one slot stops the remaining slots from loading.
	 */
	void preloadAll(Canvas2 canvas) {
		ensureModel(canvas, headSlot * -1156199177, -1133144024);
		ensureModel(canvas, bodySlot * -1254795997, 490242289);
		ensureModel(canvas, -87265201 * legsSlot, 501357792);
		ensureModel(canvas, -1945349805 * handsSlot, 322383764);
		ensureModel(canvas, 2097952937 * feetSlot, 1397810059);
		ensureModel(canvas, 1992090167 * nameIndex, 1236879557);
	}

	/**
	 * A negative id, an id already cached, or an id whose archive entry is not yet loaded all
	 * leave the cache untouched, so a later call can retry once the archive catches up.
	 */
	void ensureLoaded(Canvas2 canvas, int id) {
		Archive archive = slotLoader.fallbackArchive;
		if (id >= 0) {
			if (slotLoader.secondaryCache.lookup(id) == null && archive.isLoaded(id, 1808302694)) {
				Raster raster = RasterLoader.loadFirstSprite(archive, id);
				slotLoader.secondaryCache.putPlain(canvas.createFromSource(raster, true), id);
			}
		}
	}

	/**
	 * Codes other than 1 to 13 fall through without reading anything, so the caller's loop reads
	 * the next byte as the next opcode.
	 */
	void readField(PacketBuffer buffer, int code, int unused) {
		try {
			if (code == 1) {
				// The value of code 1 is read and discarded so the buffer stays positioned at the
				// next opcode; code 6 does the same with one byte.
				buffer.readUnsignedShort(-1207314256);
			} else if (code == 2) {
				modelIndex = buffer.readUnsignedByte(-2015446948) * 1383686011;
			} else if (code == 3) {
				textureIndex = buffer.readUnsignedByte(-1936754205) * 53113373;
			} else if (code == 4) {
				// Code 4 carries no payload; it only clears transformFlags, while code 11 sets it
				// from a two-byte value.
				transformFlags = 0;
			} else if (code == 5) {
				animIndex = buffer.readUnsignedShort(-1207314256) * 614760233;
			} else if (6 == code) {
				buffer.readUnsignedByte(865016157);
			} else if (code == 7) {
				// Codes 7 to 10, 12 and 13 read a smart value into a slot field; ensureModel later
				// skips any slot whose multiplied value is negative.
				headSlot = buffer.readSmartMinusOne(-1232689576) * -443501369;
			} else if (8 == code) {
				bodySlot = buffer.readSmartMinusOne(-1214899683) * 1348829835;
			} else if (code == 9) {
				legsSlot = buffer.readSmartMinusOne(-1381116844) * 1154786991;
			} else if (code == 10) {
				handsSlot = buffer.readSmartMinusOne(-2113758033) * -1619256613;
			} else if (code == 11) {
				transformFlags = buffer.readUnsignedShort(-1207314256) * 1304111715;
			} else if (12 == code) {
				feetSlot = buffer.readSmartMinusOne(-1723763446) * -1600656487;
			} else if (13 == code) {
				nameIndex = buffer.readSmartMinusOne(-2019379233) * 308966279;
			}

		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sp.d(" + ')');
		}
	}

	/**
	 * A miss loads all six slots, not only id, so an id that matches no slot stays null. For
	 * example, if headSlot yields 5 and entry 5 is loaded in the archive, the first lookup is
	 * null, loadAll caches it, and the second lookup returns it; if entry 5 is not loaded yet,
	 * null comes back and a later call can succeed.
	 */
	public Pixmap fetchOrLoad(Canvas2 canvas, int id, byte unused) {
		try {
			if (id < 0) {
				return null;
			} else {
				Pixmap anim = (Pixmap) slotLoader.secondaryCache.lookup(id);
				if (null == anim) {
					loadAll(canvas, (byte) 8);
					anim = (Pixmap) slotLoader.secondaryCache.lookup(id);
				}

				return anim;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sp.a(" + ')');
		}
	}

	/**
	 * Same lookup, load and lookup sequence as fetchOrLoad, without error wrapping; a negative id
	 * returns null before the cache is touched.
	 */
	public Pixmap getOrLoad(Canvas2 canvas, int id) {
		if (id < 0) {
			return null;
		} else {
			Pixmap anim = (Pixmap) slotLoader.secondaryCache.lookup(id);
			if (null == anim) {
				loadAll(canvas, (byte) -41);
				anim = (Pixmap) slotLoader.secondaryCache.lookup(id);
			}

			return anim;
		}
	}

	/**
	 * Loads the same six slots, in the same order, as the preload methods, but wraps any failure
	 * with this method's tag.
	 */
	void loadAll(Canvas2 canvas, byte unused) {
		try {
			ensureModel(canvas, headSlot * -1156199177, -458761384);
			ensureModel(canvas, bodySlot * -1254795997, -122418563);
			ensureModel(canvas, -87265201 * legsSlot, 1698696247);
			ensureModel(canvas, -1945349805 * handsSlot, -1033818168);
			ensureModel(canvas, 2097952937 * feetSlot, -95789347);
			ensureModel(canvas, 1992090167 * nameIndex, -1299651114);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sp.q(" + ')');
		}
	}

	/**
	 * Opcodes are read as unsigned bytes, so 0 ends the block and 1 to 255 go to readField. The
	 * buffer must contain the terminating zero, or reading runs past the block.
	 */
	void readAll(PacketBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(671124526);
			if (opcode == 0) {
				return;
			}

			readField(buffer, opcode, -1675463034);
		}
	}

	/**
	 * Fields stay at these starting values unless their opcode appears in the stream. paletteIndex
	 * has no opcode in readField, so only this assignment sets it here.
	 */
	EquipmentSet() {
		try {
			modelIndex = 652614533;
			textureIndex = 659008227;
			transformFlags = -1304111715;
			paletteIndex = 1096418827;
			animIndex = 83543350;
			headSlot = 443501369;
			bodySlot = -1348829835;
			legsSlot = -1154786991;
			handsSlot = 1619256613;
			feetSlot = 1600656487;
			nameIndex = -308966279;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sp.<init>(" + ')');
		}
	}

	public Pixmap findOrLoad(Canvas2 canvas, int id) {
		if (id < 0) {
			return null;
		} else {
			Pixmap anim = (Pixmap) slotLoader.secondaryCache.lookup(id);
			if (null == anim) {
				loadAll(canvas, (byte) 23);
				anim = (Pixmap) slotLoader.secondaryCache.lookup(id);
			}

			return anim;
		}
	}

	void readBlock(PacketBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(1036267354);
			if (opcode == 0) {
				return;
			}

			readField(buffer, opcode, -1894921559);
		}
	}

	void readLoop(PacketBuffer buffer, int unused) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedByte(-864488194);
				if (opcode == 0) {
					return;
				}

				readField(buffer, opcode, -1881993521);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sp.p(" + ')');
		}
	}

	void ensureShell(Canvas2 canvas, int id) {
		Archive archive = slotLoader.fallbackArchive;
		if (id >= 0) {
			if (slotLoader.secondaryCache.lookup(id) == null && archive.isLoaded(id, 2126277772)) {
				Raster raster = RasterLoader.loadFirstSprite(archive, id);
				slotLoader.secondaryCache.putPlain(canvas.createFromSource(raster, true), id);
			}
		}
	}

	void ensureSkin(Canvas2 canvas, int id) {
		Archive archive = slotLoader.fallbackArchive;
		if (id >= 0) {
			if (slotLoader.secondaryCache.lookup(id) == null && archive.isLoaded(id, 1759286359)) {
				Raster raster = RasterLoader.loadFirstSprite(archive, id);
				slotLoader.secondaryCache.putPlain(canvas.createFromSource(raster, true), id);
			}
		}
	}

	void ensureTexture(Canvas2 canvas, int id) {
		Archive archive = slotLoader.fallbackArchive;
		if (id >= 0) {
			if (slotLoader.secondaryCache.lookup(id) == null && archive.isLoaded(id, 1963355420)) {
				Raster raster = RasterLoader.loadFirstSprite(archive, id);
				slotLoader.secondaryCache.putPlain(canvas.createFromSource(raster, true), id);
			}
		}
	}

	/**
	 * The only method of the ensure family that wraps a failure from the archive, the sprite
	 * loader or the canvas with a tag. A failure here propagates to whichever loader called it.
	 */
	void ensureModel(Canvas2 canvas, int id, int unused) {
		try {
			Archive archive = slotLoader.fallbackArchive;
			if (id >= 0) {
				if (slotLoader.secondaryCache.lookup(id) == null && archive.isLoaded(id, 2139803345)) {
					Raster raster = RasterLoader.loadFirstSprite(archive, id);
					slotLoader.secondaryCache.putPlain(canvas.createFromSource(raster, true), id);
				}

			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sp.i(" + ')');
		}
	}

	public Pixmap lookupOrLoad(Canvas2 canvas, int id) {
		if (id < 0) {
			return null;
		} else {
			Pixmap anim = (Pixmap) slotLoader.secondaryCache.lookup(id);
			if (null == anim) {
				loadAll(canvas, (byte) -8);
				anim = (Pixmap) slotLoader.secondaryCache.lookup(id);
			}

			return anim;
		}
	}

	void preloadBody(Canvas2 canvas) {
		ensureModel(canvas, headSlot * -1156199177, -71453892);
		ensureModel(canvas, bodySlot * -1254795997, -1390923945);
		ensureModel(canvas, -87265201 * legsSlot, -89358493);
		ensureModel(canvas, -1945349805 * handsSlot, -1641866679);
		ensureModel(canvas, 2097952937 * feetSlot, 605991067);
		ensureModel(canvas, 1992090167 * nameIndex, -1668148724);
	}

	void preloadHead(Canvas2 canvas) {
		ensureModel(canvas, headSlot * -1156199177, -509465984);
		ensureModel(canvas, bodySlot * -1254795997, -26643754);
		ensureModel(canvas, -87265201 * legsSlot, 1798889081);
		ensureModel(canvas, -1945349805 * handsSlot, -1598995470);
		ensureModel(canvas, 2097952937 * feetSlot, 1777646472);
		ensureModel(canvas, 1992090167 * nameIndex, -557272047);
	}

	/**
	 * Resets the shared stream and projectile state in ClientState. The queue gets one slot more
	 * than the mask entry for the current slotMode, so slotMode must be set before this runs; the
	 * bucket table is always 1024 entries.
	 */
	public static void initStreams(ProjectileSource projectiles, ObjectLookup lookup, int unused) {
		try {
			ClientState.head = 0;
			ClientState.tail = 0;
			ClientState.listeners = new LinkedList();
			ClientState.buckets = new Projectile[1024];
			ClientState.queue = new ClientListener[1 + TileMapUtil.SMALL_BIT_MASKS[ClientState.slotMode * -510294791]];
			ClientState.liveCount = 0;
			ClientState.pending = 0;
			Status.projectileSource = projectiles;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sp.d(" + ')');
		}
	}

	/**
	 * Only when shortBuffer is non-null and the cursor is below the count does it advance the
	 * cursor and push the element it moved past, masked to an unsigned 16-bit value. For example,
	 * a stored short of -1 is pushed as 65535. Otherwise it pushes -1 and leaves the cursor
	 * unchanged.
	 */
	static final void pushCurrentSample(ScriptState state, int unused) {
		try {
			if (Selection.shortBuffer != null && 1578743391 * Flags3.variantFlags < StatusHintPanel.instanceCount * -273407857) {
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = Selection.shortBuffer[(Flags3.variantFlags += 819209631)
						* 1578743391 - 1] & 0xffff;
			} else {
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -1;
			}

		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sp.adf(" + ')');
		}
	}

	/**
	 * A null pool and every index except 7 give 12; only index 7 gives 20.
	 */
	static final int classifyKind(ResourcePool pool, int unused) {
		try {
			if (null == pool) {
				return 12;
			} else {
				switch (pool.index * 1404977631) {
					case 7:
						return 20;
					default:
						return 12;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sp.p(" + ')');
		}
	}

	/**
	 * Pops one int and stores it on clientState only when it equals one of the four ClientState
	 * values; any other value is popped and discarded.
	 */
	static final void applyMatchedMode(ClientState clientState, ItemContainer itemContainer, ScriptState state, byte unused) {
		try {
			int varbitIndex = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			if (varbitIndex == -1720906897 * ClientState.defaultVarbitIndex || varbitIndex == ClientState.secondVarbitIndex * -53974459
					|| 1221927109 * ClientState.thirdVarbitIndex == varbitIndex || varbitIndex == ClientState.fourthVarbitIndex * -1839970765) {
				clientState.varbitIndex = -25502343 * varbitIndex;
			}

		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sp.ij(" + ')');
		}
	}

	/**
	 * Stores the camera position relative to the map origin, so an x of originX + 10 records an
	 * offset of 10 in its stored form. It then resets both scroll targets and clamps last, so the
	 * clamp sees the new offsets.
	 */
	public static void setCameraOrigin(int x, int y, int unused) {
		try {
			Fonts.scrollX = (x - MapScene.originX) * 1012705463;
			OpcodeHelper.frameCounter = -1500388169 * (y - MapScene.originY);
			MapScene.scrollTargetX = 1393970299;
			MapScene.scrollTargetY = 697035581;
			ClientStateHandler.clampCameraState(640990115);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sp.el(" + ')');
		}
	}

	/**
	 * Pushes the number of entries currently held by the UI state's list.
	 */
	static final void pushItemCount(ScriptState state, int unused) {
		try {
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = Clock.uiState.getEntries((byte) -70).size();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sp.yf(" + ')');
		}
	}
}
