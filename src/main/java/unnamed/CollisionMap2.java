/*
 * Holds a list of TileBounds records read from one archive entry and answers whether a coordinate
 * falls inside any of them. Some lookups also convert the coordinate through the first record that
 * accepts it and write the result into a caller's array. Every lookup walks the nodes ring from
 * the start and stops at the first match, so where records overlap, their order in the entry
 * decides the result. decodeMap and decodeMapLegacy read a header, then a count and the records,
 * append the records in that order, and finally widen minX, maxX, minY and maxY over all of them.
 * Int fields are stored multiplied by one constant and read back through a paired constant.
 */
package unnamed;

public class CollisionMap2 extends LinkNode {

	/**
	 * Converts through the first record whose three-argument column test accepts (tileX, tileY,
	 * slotIndex). Only tileY and slotIndex are passed to the conversion, which writes into out.
	 * Returns false, leaving out untouched, when no record accepts the point or the ring is empty.
	 */
	public boolean applyAt(int tileX, int tileY, int slotIndex, int[] out) {
		// nextNodeOrNull starts the walk at the ring's first record and pollCursor steps to the
		// next, returning null after the last one; every lookup in this class uses this same walk.
		for (TileBounds bounds = (TileBounds) nodes.nextNodeOrNull((byte) 8); bounds != null; bounds = (TileBounds) nodes.pollCursor(1120650286)) {
			if (bounds.inColumnBounds(tileX, tileY, slotIndex, 1225004062)) {
				bounds.toRelativeChecked(tileY, slotIndex, out, (byte) -96);
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns true at the first record whose two-argument bounds test accepts (tileX, tileY) and
	 * false otherwise. Any RuntimeException is rethrown wrapped, which containsTile and
	 * containsSolid do not do.
	 */
	boolean containsAt(int tileX, int tileY, int tileZ) {
		try {
			for (TileBounds bounds = (TileBounds) nodes.nextNodeOrNull((byte) 16); null != bounds; bounds = (TileBounds) nodes.pollCursor(528111225)) {
				if (bounds.inBoundsChecked(tileX, tileY, 2023178830)) {
					return true;
				}
			}
			return false;
		} catch (RuntimeException e) {
			// The wrapper tags the rethrown error with this method's short name so a failure can
			// be traced to it.
			throw ErrorWrapper.wrapError(e, "ant.p(" + (')'));
		}
	}

	/**
	 * Works like applyAt, but any RuntimeException is rethrown wrapped. index goes only to the
	 * column test, while indexA and indexB are converted into ptr.
	 */
	public boolean applyAtWithOutput(int index, int indexA, int indexB, int[] ptr, int marker) {
		try {
			for (TileBounds bounds = (TileBounds) nodes.nextNodeOrNull((byte) 124); bounds != null; bounds = (TileBounds) nodes.pollCursor(1847912121)) {
				if (bounds.inColumnBounds(index, indexA, indexB, 1633651740)) {
					bounds.toRelativeChecked(indexA, indexB, ptr, (byte) -9);
					return true;
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ant.i(" + (')'));
		}
	}

	/**
	 * Uses the two-argument bounds test and converts the same (tilex, tiley) pair through the
	 * matching record into out. Any RuntimeException is rethrown wrapped.
	 */
	public boolean applyFlagged(int tilex, int tiley, int[] out, int ary3) {
		try {
			for (TileBounds bounds = (TileBounds) nodes.nextNodeOrNull((byte) 102); null != bounds; bounds = (TileBounds) nodes.pollCursor(1735193602)) {
				if (bounds.inBoundsChecked(tilex, tiley, 1890101012)) {
					bounds.toRelativeChecked(tilex, tiley, out, (byte) -35);
					return true;
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ant.a(" + (')'));
		}
	}

	/**
	 * Resets the four extents and widens them over every record: the min fields take the smallest
	 * base, the max fields the largest limit. With an empty ring the reset values remain. Example
	 * in decoded terms: records with baseX 10 and 4 and limitX 20 and 30 leave minX no greater
	 * than 4 and maxX at least 30.
	 */
	void recomputeBounds() {
		minX = 1508356608;
		maxX = 0;
		minY = -1313963520;
		maxY = 0;
		for (TileBounds bounds = (TileBounds) nodes.nextNodeOrNull((byte) 37); bounds != null; bounds = (TileBounds) nodes.pollCursor(2007465696)) {
			// Both sides are decoded with their read multipliers before comparing, and the
			// assignment re-encodes with the write multiplier; changing one constant without its
			// partner corrupts the extent.
			if (-1276003933 * bounds.baseX < -2072574399 * minX) {
				minX = -731402525 * bounds.baseX;
			}
			if (1323152671 * bounds.limitX > maxX * -124028355) {
				maxX = 1006571147 * bounds.limitX;
			}
			if (-268928339 * bounds.baseY < 1107888857 * minY) {
				minY = 1678787061 * bounds.baseY;
			}
			if (516130201 * bounds.limitY > maxY * 686322579) {
				maxY = bounds.limitY * -5655133;
			}
		}
	}

	/**
	 * Same widening as recomputeBounds, with wrapped exceptions. Both decoders call this once
	 * after all records are appended.
	 */
	void recomputeBoundsChecked(int marker) {
		try {
			minX = 1508356608;
			maxX = 0;
			minY = -1313963520;
			maxY = 0;
			for (TileBounds bounds = (TileBounds) nodes.nextNodeOrNull((byte) 35); bounds != null; bounds = (TileBounds) nodes.pollCursor(1696497603)) {
				if (bounds.baseX * -1276003933 < minX * -2072574399) {
					minX = -731402525 * bounds.baseX;
				}
				if (1323152671 * bounds.limitX > maxX * -124028355) {
					maxX = 1006571147 * bounds.limitX;
				}
				if (-268928339 * bounds.baseY < minY * 1107888857) {
					minY = 1678787061 * bounds.baseY;
				}
				if (516130201 * bounds.limitY > 686322579 * maxY) {
					maxY = bounds.limitY * -5655133;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ant.q(" + (')'));
		}
	}

	/**
	 * Same lookup and conversion as applyAt; tileY and slotIndex are converted into tPTR.
	 */
	public boolean applyAtSolid(int tileX, int tileY, int slotIndex, int[] tPTR) {
		for (TileBounds bounds = (TileBounds) nodes.nextNodeOrNull((byte) 36); bounds != null; bounds = (TileBounds) nodes.pollCursor(392081915)) {
			if (bounds.inColumnBounds(tileX, tileY, slotIndex, 1221979757)) {
				bounds.toRelativeChecked(tileY, slotIndex, tPTR, (byte) -126);
				return true;
			}
		}
		return false;
	}

	/**
	 * Width of the map, kept in encoded form by the eight-argument constructor.
	 */
	public int sizeX;

	/**
	 * A decoded plane of 255 is replaced by 0 in the constructor.
	 */
	public int plane;

	/**
	 * Unwrapped two-argument containment check, equivalent to containsSolid.
	 */
	boolean containsTile(int bX, int bY) {
		for (TileBounds bounds = (TileBounds) nodes.nextNodeOrNull((byte) 80); null != bounds; bounds = (TileBounds) nodes.pollCursor(1959927321)) {
			if (bounds.inBoundsChecked(bX, bY, 2036007597)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Uses the records' limits test and absolute conversion instead of the bounds test and
	 * relative conversion. The first record whose limits accept (bx, by) writes its result into
	 * tPTR.
	 */
	public boolean applyBlocked(int bx, int by, int[] tPTR) {
		for (TileBounds bounds = (TileBounds) nodes.nextNodeOrNull((byte) 68); bounds != null; bounds = (TileBounds) nodes.pollCursor(302603898)) {
			if (bounds.inLimitsChecked(bx, by, -1470956311)) {
				bounds.toAbsolute(bx, by, tPTR, -1475978672);
				return true;
			}
		}
		return false;
	}

	/**
	 * Same limits test and absolute conversion as applyBlocked.
	 */
	public boolean applyBlockedAlt(int tx, int ty, int[] tPTR) {
		for (TileBounds bounds = (TileBounds) nodes.nextNodeOrNull((byte) 97); bounds != null; bounds = (TileBounds) nodes.pollCursor(1306388689)) {
			if (bounds.inLimitsChecked(tx, ty, -1468487037)) {
				bounds.toAbsolute(tx, ty, tPTR, -1830024343);
				return true;
			}
		}
		return false;
	}

	/**
	 * Unwrapped form of applyFlagged, writing into tPTR.
	 */
	public boolean applyWalk(int bx, int by, int[] tPTR) {
		for (TileBounds bounds = (TileBounds) nodes.nextNodeOrNull((byte) 102); null != bounds; bounds = (TileBounds) nodes.pollCursor(1358763400)) {
			if (bounds.inBoundsChecked(bx, by, 1994434819)) {
				bounds.toRelativeChecked(bx, by, tPTR, (byte) -28);
				return true;
			}
		}
		return false;
	}

	/**
	 * Same as applyWalk, writing into arr.
	 */
	public boolean applyBridge(int bx, int by, int[] arr) {
		for (TileBounds bounds = (TileBounds) nodes.nextNodeOrNull((byte) 42); null != bounds; bounds = (TileBounds) nodes.pollCursor(1612833878)) {
			if (bounds.inBoundsChecked(bx, by, 2007141265)) {
				bounds.toRelativeChecked(bx, by, arr, (byte) -55);
				return true;
			}
		}
		return false;
	}

	/**
	 * Wrapped form of applyBlocked, writing the absolute coordinates into arr.
	 */
	public boolean applyMask(int bx, int by, int[] arr, int ary5) {
		try {
			for (TileBounds bounds = (TileBounds) nodes.nextNodeOrNull((byte) 29); null != bounds; bounds = (TileBounds) nodes.pollCursor(1534746664)) {
				if (bounds.inLimitsChecked(bx, by, -1966349138)) {
					bounds.toAbsolute(bx, by, arr, 715070551);
					return true;
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ant.d(" + (')'));
		}
	}

	/**
	 * Unwrapped duplicate of recomputeBounds.
	 */
	void recomputeBoundsAlt() {
		minX = 1508356608;
		maxX = 0;
		minY = -1313963520;
		maxY = 0;
		for (TileBounds bounds = (TileBounds) nodes.nextNodeOrNull((byte) 86); bounds != null; bounds = (TileBounds) nodes.pollCursor(970544600)) {
			if (-1276003933 * bounds.baseX < -2072574399 * minX) {
				minX = bounds.baseX * -731402525;
			}
			if (1323152671 * bounds.limitX > -124028355 * maxX) {
				maxX = 1006571147 * bounds.limitX;
			}
			if (-268928339 * bounds.baseY < 1107888857 * minY) {
				minY = 1678787061 * bounds.baseY;
			}
			if (516130201 * bounds.limitY > 686322579 * maxY) {
				maxY = bounds.limitY * -5655133;
			}
		}
	}

	/**
	 * Same check as containsTile.
	 */
	boolean containsSolid(int tx, int ty) {
		for (TileBounds bounds = (TileBounds) nodes.nextNodeOrNull((byte) 64); null != bounds; bounds = (TileBounds) nodes.pollCursor(1765777599)) {
			if (bounds.inBoundsChecked(tx, ty, 1894072047)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Same as applyAt: tileX, index and ary are tested, and index and ary are converted into ary2.
	 */
	public boolean applyDoor(int tileX, int index, int ary, int[] ary2) {
		for (TileBounds bounds = (TileBounds) nodes.nextNodeOrNull((byte) 107); bounds != null; bounds = (TileBounds) nodes.pollCursor(1782244282)) {
			if (bounds.inColumnBounds(tileX, index, ary, 210717051)) {
				bounds.toRelativeChecked(index, ary, ary2, (byte) -90);
				return true;
			}
		}
		return false;
	}

	/**
	 * Ring of TileBounds in decode order. Only the eight-argument constructor creates it, so
	 * instances from the other two constructors have no ring.
	 */
	NodeRing nodes;

	public int regionId;

	int sizeY;

	public String label;

	public String name;

	/**
	 * The four extents are derived data; anything that adds or removes records must call a
	 * recompute method afterwards.
	 */
	public int minX;

	public int maxX;

	public int minY;

	public int maxY;

	boolean persistent;

	// The constructors SceneManager builds its locator with (empty, and from four ints). What they
	// set is not in this tree; nothing reads the locator.
	CollisionMap2() {
	}

	CollisionMap2(int first, int second, int third, int fourth) {
	}

	/**
	 * Resets the extents and defaults first, then stores every argument in encoded form.
	 */
	CollisionMap2(int regionId, String name, String label, int sizeX, int sizeY, boolean persistent, int plane, int id) {
		try {
			this.sizeY = 318175493;
			this.plane = -1566394933;
			minX = 1508356608;
			maxX = 0;
			minY = -1313963520;
			maxY = 0;
			this.persistent = true;
			// regionId is encoded here and decoded with its paired read multiplier elsewhere.
			this.regionId = regionId * 302206759;
			this.name = name;
			this.label = label;
			this.sizeX = sizeX * -1471618257;
			this.sizeY = sizeY * -318175493;
			this.persistent = persistent;
			this.plane = plane * 1566394933;
			// The 255 check runs on the already encoded plane, so an unsigned byte of 255 from the
			// decoders ends up as plane 0.
			if (this.plane * -1580779491 == 255) {
				this.plane = 0;
			}
			// Looks up id through ArrayReverseIterator.findById; the result is not kept.
			ArrayReverseIterator.findById(id, 1274425194);
			// The ring is created last, so a failure earlier in the constructor leaves no ring.
			nodes = new NodeRing();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ant.<init>(" + (')'));
		}
	}

	/**
	 * Decodes the entry at (i, regionId) from archive into a map, with regionId passed straight
	 * through.
	 */
	static CollisionMap2 decodeMap(Archive archive, int i, int regionId) {
		PacketBuffer reader = new PacketBuffer(archive.getData(i, regionId, (byte) 64));
		// Java evaluates arguments left to right, so the read order is: name string, label string,
		// two ints (sizeX, sizeY), a byte that means persistent only when it equals 1, a plane
		// byte and an id byte.
		CollisionMap2 regionCollReader = new CollisionMap2(regionId, reader.readCString(2007858539), reader.readCString(2007858539), reader.readIntAC((byte) -65), reader.readIntAC((byte) -53), reader.readUnsignedByte(680616371) == 1, reader.readUnsignedByte(81169277), reader.readUnsignedByte(575725628));
		// The record count is one unsigned byte, so an entry holds at most 255 records.
		int count = reader.readUnsignedByte(-1838748569);

		int index;
		for (index = 0; index < count; ++index) {
			// Each record is one unsigned byte followed by eight unsigned shorts, 17 bytes in all,
			// handed to TileBounds in read order.
			regionCollReader.nodes.appendNodeAlt(new TileBounds(reader.readUnsignedByte(-1033192203), reader.readUnsignedShort(-1207314256), reader.readUnsignedShort(-1207314256), reader.readUnsignedShort(-1207314256), reader.readUnsignedShort(-1207314256), reader.readUnsignedShort(-1207314256), reader.readUnsignedShort(-1207314256), reader.readUnsignedShort(-1207314256), reader.readUnsignedShort(-1207314256)), (byte) 1);
		}
		// Extents are computed only after every record is in the ring.
		regionCollReader.recomputeBoundsChecked(-1686205105);
		return regionCollReader;
	}

	/**
	 * Reads exactly the same layout as decodeMap and builds the map the same way.
	 */
	static CollisionMap2 decodeMapLegacy(Archive archive, int i, int regionId) {
		PacketBuffer reader = new PacketBuffer(archive.getData(i, regionId, (byte) 64));
		CollisionMap2 mapReg = new CollisionMap2(regionId, reader.readCString(2007858539), reader.readCString(2007858539), reader.readIntAC((byte) -15), reader.readIntAC((byte) 62), reader.readUnsignedByte(1344349095) == 1, reader.readUnsignedByte(-656978109), reader.readUnsignedByte(1839268231));
		int count = reader.readUnsignedByte(-924330669);
		for (int index = 0; index < count; ++index) {
			mapReg.nodes.appendNodeAlt(new TileBounds(reader.readUnsignedByte(-497231681), reader.readUnsignedShort(-1207314256), reader.readUnsignedShort(-1207314256), reader.readUnsignedShort(-1207314256), reader.readUnsignedShort(-1207314256), reader.readUnsignedShort(-1207314256), reader.readUnsignedShort(-1207314256), reader.readUnsignedShort(-1207314256), reader.readUnsignedShort(-1207314256)), (byte) -73);
		}
		mapReg.recomputeBoundsChecked(-1686205105);
		return mapReg;
	}
}
