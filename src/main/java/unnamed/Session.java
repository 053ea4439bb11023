package unnamed;

/**
 * Relies on state inherited from TerrainLoader: world, waterLayer, shadowsEnabled, heights,
 * tileBlocks, occlusionFlags, planeCount, mapData, and the sizeX and sizeY fields whose products
 * -673672629 * sizeX and -321813503 * sizeY bound the tile checks here.
 */
public class Session extends TerrainLoader {

	/**
	 * Rotation codes 0 to 3, the range the four-entry dirDx, dirDy, diagonalDx and diagonalDy
	 * tables below can be indexed with.
	 */
	static final int ROT_0 = 0;
	static final int ROT_90 = 1;
	static final int ROT_180 = 2;
	static final int ROT_270 = 3;
	/**
	 * Axis step per rotation for wall decorations: rotation 0 is (1, 0), 1 is (0, -1), 2 is (-1,
	 * 0), 3 is (0, 1). TOOLTIP pieces multiply it by their size, so rotation 1 with size 65 shifts
	 * by (0, -65).
	 */
	static final int[] dirDx = new int[] { 1, 0, -1, 0 };
	static final int[] dirDy = new int[] { 0, -1, 0, 1 };
	/**
	 * Diagonal step per rotation: 0 is (1, -1), 1 is (-1, -1), 2 is (-1, 1), 3 is (1, 1). PANEL
	 * and OPTIONS pieces scale it by their size, so size 9 at rotation 2 shifts by (-9, 9). A
	 * rotation outside 0 to 3 indexes past these tables and throws.
	 */
	static final int[] diagonalDx = new int[] { 1, -1, -1, 1 };
	static final int[] diagonalDy = new int[] { -1, -1, 1, 1 };
	/**
	 * While set, the tile placement methods drop objects in the SceneIds.isWithinBounds range
	 * whose solid type is not 1, and objects in the IndexTable range whose solid type is 0.
	 */
	static boolean blockedMode = false;
	/**
	 * Lowest plane reached by placement; each of the three tile placement methods lowers it when
	 * given a smaller plane, and the constructor gives it a fixed starting value.
	 */
	int lowestPlane;
	/**
	 * Definition loader: placement and removal resolve object ids through getOrLoadObject on it,
	 * while the static count methods take a loader as an argument.
	 */
	ObjectLoader tileGrid;
	public static NamedList sharedRenderer;
	/**
	 * The full-screen frame (EventPump.createFullScreenFrame) while full screen is on, else null.
	 */
	// The value is not in this tree.
	public static java.awt.Frame fullscreen;
	/**
	 * The id sent in the session packet (BufferedActionWrapper.buildSessionPacket), stored as
	 * id * -6275302493957864375L and read back as * -8650600086403125767L.
	 */
	public static long id;
	/**
	 * The session time offset read by ClientHelper.pushSessionSeconds.
	 */
	public static SessionTimer timer = new SessionTimer();
	/**
	 * Shared with the region update decoders, which read Model3 data against it and hand it each
	 * zone's model through placeTileAlt.
	 */
	ModelLoader2 regionLoader;
	/**
	 * When set, a definition whose solid type is -1 counts as solid for the NONE and TRAVEL
	 * boundary cases, so those walls also add occluders.
	 */
	static boolean flagEnabled = false;

	/**
	 * Normalises the kind before asking the definition: 11 is asked as 10, 5 through 8 as 4, and
	 * every other kind as given. Kind 7 thus becomes blocksType(4, ...); the definition is fetched
	 * or loaded on each call.
	 */
	static final boolean isBlockedType(ObjectLoader loader, int typeId, int kind) {
		ObjectDef objDef = loader.getOrLoadObject(typeId, -1709298260);
		if (kind == 11)
			kind = 10;
		if (kind >= 5 && kind <= 8)
			kind = 4;
		return objDef.blocksType(kind, (short) -13712);
	}

	/**
	 * Applies a region update stream to the 64x64 area at baseX/baseY. It does nothing while
	 * on the water layer.
	 */
	public final void applyRegionUpdate(Canvas2 canvas, PacketBuffer buf, int baseX, int baseY, int baseZ) {
		// The handler at the end wraps any RuntimeException, including the IllegalStateException
		// thrown for an unknown opcode, through ErrorWrapper.wrapError under a fixed tag.
		try {
			// Returns before reading anything, so on the water layer no zone, Oscillator record or
			// tile block changes.
			if (waterLayer)
				return;
			// The read position is shifted by this fixed step before decoding; the loop then runs
			// while -108120125 * buf.position stays below the data length.
			buf.position -= 752384168;
			// Becomes 1 when opcode 129 appears, which skips the zeroing pass after the loop.
			int overlayWritten = 0;
			// Created by the first of opcodes 0, 2, 3 or 128 and reused by the rest; if none
			// appears it stays null and zones get no model.
			Model3 model = null;
			// Set only by opcode 130; after the loop it is written to every in-map zone cell, so a
			// stream without that opcode sets those cells to false.
			boolean flagged = false;
			while (-108120125 * buf.position < buf.data.length) {
				// Each branch must consume exactly its own payload: the opcodes handled are 0 to 3
				// and 128 to 130, and any other byte throws and ends the decode.
				int opcode = buf.readUnsignedByte(327291478);
				// The first opcode 0 builds the model from the stream; later ones read into the
				// same instance through readFrom.
				if (opcode == 0) {
					if (null == model)
						model = new Model3(buf, regionLoader);
					else
						model.readFrom(buf, regionLoader, -530114082);
				} else if (1 == opcode) {
					// One count byte and then that many Oscillator records; a count of 0 means
					// none follow.
					int count = buf.readUnsignedByte(1286132221);
					if (count > 0) {
						for (int k = 0; k < count; k++) {
							// The constructor consumes one record from buf, using the world's
							// tileShift product.
							Oscillator osc = new Oscillator(canvas, -361780049 * this.world.tileShift, buf, 2);
							// Preset 31 carries one extra unsigned short naming a ConfigDefinition
							// whose sizes and offsets are set on the record. It is read before the
							// canvas check, so the stream stays aligned even when the record is
							// dropped.
							if (1066771231 * osc.presetIndex == 31) {
								ConfigDefinition cfg = WeakIdentityMap.cacheLoader.loadEntry(buf.readUnsignedShort(-1207314256), 1181266116);
								osc.setParams(2132108663 * cfg.sizeX, cfg.offsetX * 1661743575, -814187183 * cfg.offsetZ, 669003027 * cfg.sizeY, -994709571);
							}
							// Records are placed only while canvas.getState() is positive;
							// otherwise they are decoded and discarded.
							if (canvas.getState() > 0) {
								Mover mover = osc.output;
								// Track positions are region relative at 512 units per tile, and
								// baseX << 9 makes them absolute: baseX 64 with a track start of
								// 1280 gives px = 32768 + 1280 = 34048, which is tile 66.
								int px = mover.getTrackStart(17388487) + (baseX << 9);
								int pz = mover.getTrackSpan((short) 17062) + (baseY << 9);
								int tx = px >> 9;
								int tz = pz >> 9;
								// Out-of-map records are dropped; in-map ones take their vertical
								// position from the ground height of their own plane minus the
								// track end before being attached to the world.
								if (tx >= 0 && tz >= 0 && tx < -673672629 * sizeX && tz < -321813503 * sizeY) {
									mover.setTrackBounds(px, heights[-1278687411 * osc.flags][tx][tz] - mover.getTrackEnd((byte) 79), pz, 147250283);
									this.world.attachOscillator(osc, -1774342924);
								}
							}
						}
					}
				} else if (2 == opcode) {
					if (null == model)
						model = new Model3();
					model.readOffset(buf, -2095315522);
				} else if (opcode == 3) {
					if (null == model)
						model = new Model3();
					model.readRootWeight(buf, (byte) -9);
				} else if (opcode == 128) {
					if (null == model)
						model = new Model3();
					model.readEffect(buf, regionLoader, 1455195563);
				} else if (129 == opcode) {
					// The four plane slots are created on first use, but a plane's array is only
					// allocated by mode 1 or 2, so mode 0 on a missing plane does nothing.
					if (tileBlocks == null)
						tileBlocks = new byte[4][][];
					for (int p = 0; p < 4; p++) {
						// One mode byte per plane: 0 zeroes the plane over this 64-tile square, 1
						// is followed by 256 block bytes, 2 copies the plane below; any other
						// value consumes nothing more for that plane.
						byte mode = buf.readByte(-345909330);
						// The window is clamped to the map before zeroing: baseX -8 with a width
						// bound of 104 gives x0 0 and x1 56, so x 0 to 55 are cleared.
						if (mode == 0 && null != tileBlocks[p]) {
							int x0 = baseX, x1 = baseX + 64, z0 = baseY, z1 = baseY + 64;
							if (x0 < 0)
								x0 = 0;
							else if (x0 >= sizeX * -673672629)
								x0 = sizeX * -673672629;
							if (x1 < 0)
								x1 = 0;
							else if (x1 >= sizeX * -673672629)
								x1 = -673672629 * sizeX;
							if (z0 < 0)
								z0 = 0;
							else if (z0 >= -321813503 * sizeY)
								z0 = sizeY * -321813503;
							if (z1 < 0)
								z1 = 0;
							else if (z1 >= sizeY * -321813503)
								z1 = -321813503 * sizeY;
							for (; x0 < x1; x0++)
								for (int z = z0; z < z1; z++)
									tileBlocks[p][x0][z] = 0;
						} else if (1 == mode) {
							if (null == tileBlocks[p])
								tileBlocks[p] = new byte[-673672629 * sizeX + 1][1 + -321813503 * sizeY];
							// A 16 by 16 grid of bytes, one per 4 by 4 tile block, read with a as
							// the outer index. All 256 are read even for blocks off the map,
							// keeping the stream aligned. Block a 32, b 16 at baseX 0, baseY 0
							// fills tiles x 32 to 35, z 16 to 19.
							for (int a = 0; a < 64; a += 4)
								for (int b = 0; b < 64; b += 4) {
									byte value = buf.readByte(735722988);
									for (int x0 = baseX + a; x0 < a + baseX + 4; x0++)
										for (int z0 = baseY + b; z0 < 4 + (b + baseY); z0++)
											if (x0 >= 0 && x0 < -673672629 * sizeX && z0 >= 0 && z0 < -321813503 * sizeY)
												tileBlocks[p][x0][z0] = value;
								}
						} else if (mode == 2) {
							if (null == tileBlocks[p])
								tileBlocks[p] = new byte[-673672629 * sizeX + 1][1 + sizeY * -321813503];
							// Plane 0 has nothing below it, so mode 2 there only allocates. Higher
							// planes copy the clamped window from plane p - 1, which has to be
							// allocated already for the copy to work.
							if (p > 0) {
								int x0 = baseX, x1 = 64 + baseX, z0 = baseY, z1 = 64 + baseY;
								if (x0 < 0)
									x0 = 0;
								else if (x0 >= -673672629 * sizeX)
									x0 = -673672629 * sizeX;
								if (x1 < 0)
									x1 = 0;
								else if (x1 >= sizeX * -673672629)
									x1 = -673672629 * sizeX;
								if (z0 < 0)
									z0 = 0;
								else if (z0 >= -321813503 * sizeY)
									z0 = -321813503 * sizeY;
								if (z1 < 0)
									z1 = 0;
								else if (z1 >= -321813503 * sizeY)
									z1 = sizeY * -321813503;
								for (; x0 < x1; x0++)
									for (int z = z0; z < z1; z++)
										tileBlocks[p][x0][z] = tileBlocks[p - 1][x0][z];
							}
						}
					}
					// Set for the whole stream even when every mode byte was 0, so the zeroing
					// pass below is skipped.
					overlayWritten = 1;
				} else if (130 == opcode)
					flagged = true;
				else
					throw new IllegalStateException("");
			}
			// Walks the 64 zones of 8 by 8 tiles that cover the square: baseX 128 gives zone
			// columns 16 to 23. Zones outside the map are left alone.
			for (int p = 0; p < 8; p++)
				for (int q = 0; q < 8; q++) {
					int cx = (baseX >> 3) + p;
					int cz = (baseY >> 3) + q;
					if (cx >= 0 && cx < -673672629 * sizeX >> 3 && cz >= 0 && cz < -321813503 * sizeY >> 3) {
						if (null != model)
							regionLoader.placeTileAlt(cx, cz, model, 1298438249);
						// Runs for each in-map zone whether or not a model was read.
						ZoneElement.setCell(cx, cz, flagged, -424674395);
					}
				}
			// Runs only without opcode 129: it zeroes a 16 by 16 index window starting at (baseX
			// >> 2, baseY >> 2), limited to indices below 26. With baseX 64 the window starts at
			// 16, so only 16 to 25 are zeroed.
			if (overlayWritten == 0 && tileBlocks != null) {
				for (int p = 0; p < 4; p++) {
					if (tileBlocks[p] != null) {
						for (int q = 0; q < 16; q++)
							for (int r = 0; r < 16; r++) {
								int tx = q + (baseX >> 2);
								int tz = r + (baseY >> 2);
								if (tx >= 0 && tx < 26 && tz >= 0 && tz < 26)
									tileBlocks[p][tx][tz] = 0;
							}
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			// The tag text never varies, so every failure from this method is reported under one
			// label.
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("aft.by(").append(')').toString());
		}
	}

	/**
	 * Applies one 8 by 8 chunk of a region update stream to a target chunk at baseX, baseY on
	 * plane baseZ. originX & 7 and originY & 7 choose the chunk inside the 64-tile source, extentX
	 * selects which source plane's records are kept and up to which mode plane data is applied,
	 * and tag selects the coordinate remapping. Unknown opcodes and other runtime failures are
	 * wrapped through ErrorWrapper.
	 */
	public final void applyRotatedUpdate(Canvas2 canvas, PacketBuffer buf, int baseZ, int baseX, int baseY, int extentX, int originX, int originY, int tag, short unused) {
		try {
			if (waterLayer)
				return;
			buf.position -= 752384168;
			// Becomes 1 when any block byte reaches the target; it decides whether the target
			// chunk is zeroed after the loop.
			int touched = 0;
			Model3 model = null;
			boolean flagged = false;
			// Chunk corner in source tiles: originX 13 gives 13 & 7 = 5, so lx0 is 40 and the
			// chunk spans 40 to 47.
			int lx0 = 8 * (originX & 7);
			int lz0 = 8 * (originY & 7);
			while (-108120125 * buf.position < buf.data.length) {
				int opcode = buf.readUnsignedByte(-1985998434);
				if (0 == opcode) {
					if (model == null)
						model = new Model3(buf, regionLoader);
					else
						model.readFrom(buf, regionLoader, -1750703962);
				} else if (1 == opcode) {
					int count = buf.readUnsignedByte(1984833960);
					if (count > 0) {
						for (int k = 0; k < count; k++) {
							Oscillator osc = new Oscillator(canvas, this.world.tileShift * -361780049, buf, 2);
							if (31 == osc.presetIndex * 1066771231) {
								ConfigDefinition cfg = WeakIdentityMap.cacheLoader.loadEntry(buf.readUnsignedShort(-1207314256), -1252751196);
								osc.setParams(cfg.sizeX * 2132108663, 1661743575 * cfg.offsetX, cfg.offsetZ * -814187183, cfg.sizeY * 669003027, -1892854279);
							}
							if (canvas.getState() > 0) {
								Mover mover = osc.output;
								int mx = mover.getTrackStart(17388487) >> 9;
								int mz = mover.getTrackSpan((short) 31963) >> 9;
								// Kept only when the record's plane equals extentX and its source
								// tile lies in the chosen chunk; all others are decoded and
								// dropped.
								if (extentX == osc.flags * -1278687411 && mx >= lx0 && mx < 8 + lx0 && mz >= lz0 && mz < 8 + lz0) {
									// The low 12 bits give the position inside an 8-tile chunk (8
									// * 512 = 4096 units); the helpers remap that pair by tag and
									// the target tile base is added.
									int px = (baseX << 9) + ValueKind.selectByMask(mover.getTrackStart(17388487) & 0xfff, mover.getTrackSpan((short) 20145) & 0xfff, tag, (byte) 3);
									int pz = (baseY << 9) + TileRotation.mapCoordinateSwap4096(mover.getTrackStart(17388487) & 0xfff, mover.getTrackSpan((short) 30699) & 0xfff, tag);
									int tx = px >> 9;
									int tz = pz >> 9;
									if (tx >= 0 && tz >= 0 && tx < sizeX * -673672629 && tz < sizeY * -321813503) {
										// heights[extentX] is the record's own plane, by the check
										// above.
										mover.setTrackBounds(px, heights[extentX][tx][tz] - mover.getTrackEnd((byte) 52), pz, 1247100525);
										this.world.attachOscillator(osc, -1911347904);
									}
								}
							}
						}
					}
				} else if (2 == opcode) {
					if (null == model)
						model = new Model3();
					model.readOffset(buf, -622911049);
				} else if (opcode == 3) {
					if (model == null)
						model = new Model3();
					model.readRootWeight(buf, (byte) 1);
				} else if (128 == opcode) {
					if (model == null)
						model = new Model3();
					model.readEffect(buf, regionLoader, 1878477231);
				} else if (129 == opcode) {
					if (tileBlocks == null)
						tileBlocks = new byte[4][][];
					// Only modes 0 and 1 act here; mode 2 and other values read nothing more. Both
					// write plane baseZ, and p only counts the four mode bytes and, against
					// extentX, decides whether a plane's data is applied.
					for (int p = 0; p < 4; p++) {
						byte mode = buf.readByte(-1416495023);
						if (0 == mode && null != tileBlocks[baseZ]) {
							if (p <= extentX) {
								int x0 = baseX, x1 = baseX + 7, z0 = baseY, z1 = 7 + baseY;
								if (x0 < 0)
									x0 = 0;
								else if (x0 >= sizeX * -673672629)
									x0 = sizeX * -673672629;
								if (x1 < 0)
									x1 = 0;
								else if (x1 >= sizeX * -673672629)
									x1 = sizeX * -673672629;
								if (z0 < 0)
									z0 = 0;
								else if (z0 >= -321813503 * sizeY)
									z0 = sizeY * -321813503;
								if (z1 < 0)
									z1 = 0;
								else if (z1 >= sizeY * -321813503)
									z1 = sizeY * -321813503;
								for (; x0 < x1; x0++)
									for (int z = z0; z < z1; z++)
										tileBlocks[baseZ][x0][z] = 0;
							}
						} else if (1 == mode) {
							if (null == tileBlocks[baseZ])
								tileBlocks[baseZ] = new byte[-673672629 * sizeX + 1][sizeY * -321813503 + 1];
							// The 256 block bytes are read for every mode-1 plane, but values land
							// only for p up to extentX and only for source tiles inside the chosen
							// chunk.
							for (int a = 0; a < 64; a += 4)
								for (int b = 0; b < 64; b += 4) {
									byte value = buf.readByte(-745434633);
									if (p <= extentX)
										for (int x0 = a; x0 < 4 + a; x0++)
											for (int z0 = b; z0 < 4 + b; z0++)
												if (x0 >= lx0 && x0 < lx0 + 8 && z0 >= lz0 && z0 < lz0 + 8) {
													// The tile's position in the chunk (x0 & 7, z0 & 7)
													// is remapped by tag into the target 8 by 8 area;
													// writes outside the map are skipped.
													int x1 = baseX + TileRotation.mapCoordinate8(x0 & 7, z0 & 7, tag);
													int z1 = baseY + client.rotateY(x0 & 7, z0 & 7, tag, (byte) -122);
													if (x1 >= 0 && x1 < -673672629 * sizeX && z1 >= 0 && z1 < -321813503 * sizeY) {
														tileBlocks[baseZ][x1][z1] = value;
														touched = 1;
													}
												}
								}
						}
					}
				} else if (opcode == 130)
					flagged = true;
				else
					throw new IllegalStateException("");
			}
			// Only the single zone at (baseX >> 3, baseY >> 3) receives the model and the flag,
			// with no bounds test on that zone.
			if (model != null)
				regionLoader.placeTileAlt(baseX >> 3, baseY >> 3, model, 1298438249);
			ZoneElement.setCell(baseX >> 3, baseY >> 3, flagged, -1704078383);
			// With no block write, the 7 by 7 tiles from baseX, baseY on plane baseZ are zeroed;
			// this loop is not clamped, so baseX + 6 and baseY + 6 must lie inside that plane's
			// array.
			if (touched == 0 && tileBlocks != null && null != tileBlocks[baseZ]) {
				int x1 = 7 + baseX, z1 = 7 + baseY;
				for (int x0 = baseX; x0 < x1; x0++)
					for (int z0 = baseY; z0 < z1; z0++)
						tileBlocks[baseZ][x0][z0] = 0;
			}
		} catch (RuntimeException runtimeexception) {
			// Same fixed-tag wrapping as the 64-tile decoder.
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("aft.bc(").append(')').toString());
		}
	}

	/**
	 * Decodes a location stream for the region at baseX, baseY and places each accepted entry with
	 * placeTileObject; baseZ is not read, since each entry carries its own plane. Failures are
	 * wrapped through ErrorWrapper.
	 */
	public final void placeLocations(Canvas2 canvas, byte[] data, int baseX, int baseY, int baseZ) {
		try {
			PacketBuffer buf = new PacketBuffer(data);
			// Ids are delta coded from -1: a first delta of 5 gives id 4, then a delta of 2 gives
			// id 6. A delta of 0 ends the stream, so ids only increase.
			int id = -1;
			while (true) {
				int delta = buf.readBigSmartB((byte) 108);
				if (delta == 0)
					break;
				id += delta;
				// Placements of one id are delta coded too: each nonzero step adds step - 1, so
				// steps 1 then 66 give offsets 0 and 65. A step of 0 ends this id's list.
				int offset = 0;
				while (true) {
					int step = buf.readSmartE((byte) 14);
					if (step == 0)
						break;
					offset += step - 1;
					// The offset packs the tile: bits 0 to 5 are lx, bits 6 to 11 are ly and the
					// rest is the plane. Offset 4162 = 4096 + 64 + 2 gives lx 2, ly 1, plane 1.
					int lx = offset & 0x3f;
					int ly = offset >> 6 & 0x3f;
					int plane = offset >> 12;
					// One attribute byte per placement: the top six bits are the type and the low
					// two the rotation, so 41 gives type 10, rotation 1.
					int packed = buf.readUnsignedByte(2141793869);
					int op = packed >> 2;
					int rot = packed & 3;
					// ly is added to x and lx to y, so the low six bits of the offset move along
					// y.
					int x = baseX + ly;
					int y = lx + baseY;
					ObjectDef objDef = tileGrid.getOrLoadObject(id, -1906610498);
					int sx, sy;
					// Odd rotations swap the footprint for the bounds test: a 2 by 3 definition at
					// rotation 1 spans 3 in x and 2 in y.
					if ((rot & 1) == 0) {
						sx = -1777135567 * objDef.sizeX;
						sy = -416286443 * objDef.sizeY;
					} else {
						sx = objDef.sizeY * -416286443;
						sy = objDef.sizeX * -1777135567;
					}
					// The footprint must reach into the map (x + sx > 0, y + sy > 0) and start
					// before the far edge. CHILD and MENU types may sit on the outer ring of
					// tiles; every other type needs x from 1 to width - 2 and likewise for y.
					if (x < -673672629 * sizeX && y < sizeY * -321813503 && x + sx > 0 && y + sy > 0 && (-307609735 * Ranges.CHILD.id == op || Ranges.MENU.id * -307609735 == op || x > 0 && y > 0 && x < -673672629 * sizeX - 1 && y < -321813503 * sizeY - 1))
						placeTileObject(canvas, plane, plane, x, y, id, rot, op, -1, 0, -1377193542);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("aft.bh(").append(')').toString());
		}
	}

	/**
	 * Builds the wall decoration for FRAME, TOOLTIP, PANEL, OVERLAY and OPTIONS,
	 * and returns true; any other type returns false with nothing added. flag picks a LocEntity2;
	 * otherwise a GroundDecor that takes lcolor and rcolor is built.
	 */
	boolean placeWallObject(Canvas2 canvas, int type, int rotation, boolean flag, ObjectDef objDef, int lcolor, int rcolor, int colorFlags, int height, int xOffset, int yOffset, int model, int x, int z) {
		// FRAME adds one unshifted piece with the rotation code as given.
		if (-307609735 * Ranges.FRAME.id == type) {
			FixedTile locObj;
			if (flag) {
				LocEntity2 locEntity = new LocEntity2(this.world, canvas, this.tileGrid, objDef, colorFlags, height, xOffset, yOffset, model, waterLayer, 0, 0, type, rotation);
				// Pieces that report dynamic loading are attached to the canvas before the world
				// takes them; the GroundDecor branch has no such step.
				if (locEntity.isDynamicLoad(-1614567070))
					locEntity.attachPendingAlt(canvas, 1320193635);
				locObj = locEntity;
			} else
				locObj = new GroundDecor(this.world, canvas, this.tileGrid, objDef, colorFlags, height, xOffset, yOffset, model, waterLayer, 0, 0, type, rotation, lcolor, rcolor);
			// colorFlags takes the place of the plane for both the lookup at this tile and
			// addLocation; the null second slot means a single piece.
			this.world.addLocation(colorFlags, x, z, locObj, null, (byte) 48);
			return true;
		}
		if (Ranges.TOOLTIP.id * -307609735 == type) {
			// The shift size is 65 when the tile has nothing in the findObjectA layer; otherwise
			// it is the kind product of that object's definition plus 1, so kind 16 gives 17.
			int size = 65;
			ItemRef item = (ItemRef) this.world.findObjectA(colorFlags, x, z, -37694214);
			if (item != null) {
				// The found object is resolved to its definition through the same loader; only its
				// kind product is used.
				ObjectDef typeDef = this.tileGrid.getOrLoadObject(item.getId(-2069150444), -2112045909);
				size = typeDef.kind * 1736663361 + 1;
			}
			FixedTile locObj;
			if (flag) {
				// The shift is size along the rotation's axis step: size 17 at rotation 0 moves
				// the piece by (17, 0).
				LocEntity2 locEntity = new LocEntity2(this.world, canvas, this.tileGrid, objDef, colorFlags, height, xOffset, yOffset, model, waterLayer, size * dirDx[rotation], size * dirDy[rotation], type, rotation);
				if (locEntity.isDynamicLoad(-1395422441))
					locEntity.attachPendingAlt(canvas, -483701016);
				locObj = locEntity;
			} else
				locObj = new GroundDecor(this.world, canvas, this.tileGrid, objDef, colorFlags, height, xOffset, yOffset, model, waterLayer, dirDx[rotation] * size, size * dirDy[rotation], type, rotation, lcolor, rcolor);
			this.world.addLocation(colorFlags, x, z, locObj, null, (byte) 99);
			return true;
		}
		if (type == -307609735 * Ranges.PANEL.id) {
			// PANEL uses half the found object's kind plus 1, defaulting to 33: kind 16 gives 16 /
			// 2 + 1 = 9, and kind 15 gives 7 + 1 = 8 under integer division.
			int size = 33;
			ItemRef item = (ItemRef) this.world.findObjectA(colorFlags, x, z, 1224802603);
			if (null != item) {
				ObjectDef typeDef = this.tileGrid.getOrLoadObject(item.getId(-1725304625), -1991425768);
				size = typeDef.kind * 1736663361 / 2 + 1;
			}
			FixedTile locObj;
			if (flag) {
				// PANEL passes rotation + 4 as the rotation code, so rotation 2 becomes 6.
				LocEntity2 locEntity = new LocEntity2(this.world, canvas, this.tileGrid, objDef, colorFlags, height, xOffset, yOffset, model, waterLayer, size * dirDx[rotation], size * dirDy[rotation], type, 4 + rotation);
				if (locEntity.isDynamicLoad(-1069480065))
					locEntity.attachPendingAlt(canvas, -13038622);
				locObj = locEntity;
			} else
				locObj = new GroundDecor(this.world, canvas, this.tileGrid, objDef, colorFlags, height, xOffset, yOffset, model, waterLayer, size * diagonalDx[rotation], size * diagonalDy[rotation], type, 4 + rotation, lcolor, rcolor);
			this.world.addLocation(colorFlags, x, z, locObj, null, (byte) 91);
			return true;
		}
		if (type == Ranges.OVERLAY.id * -307609735) {
			// OVERLAY faces the other way: (rotation + 2) & 3, so rotation 3 gives 1 and code 5;
			// no shift is applied.
			int facing = 2 + rotation & 3;
			FixedTile locObj;
			if (flag) {
				LocEntity2 locEntity = new LocEntity2(this.world, canvas, this.tileGrid, objDef, colorFlags, height, xOffset, yOffset, model, waterLayer, 0, 0, type, facing + 4);
				if (locEntity.isDynamicLoad(-2118643525))
					locEntity.attachPendingAlt(canvas, -1825876950);
				locObj = locEntity;
			} else
				locObj = new GroundDecor(this.world, canvas, this.tileGrid, objDef, colorFlags, height, xOffset, yOffset, model, waterLayer, 0, 0, type, facing + 4, lcolor, rcolor);
			this.world.addLocation(colorFlags, x, z, locObj, null, (byte) 119);
			return true;
		}
		if (type == -307609735 * Ranges.OPTIONS.id) {
			// The reversed facing here feeds only the unshifted inner piece; the outer piece keeps
			// rotation + 4 and the PANEL size rule for its diagonal shift.
			int facing = 2 + rotation & 3;
			int size = 33;
			ItemRef item = (ItemRef) this.world.findObjectA(colorFlags, x, z, 2000663874);
			if (null != item) {
				ObjectDef typeDef = this.tileGrid.getOrLoadObject(item.getId(-2113178524), -1940056151);
				size = typeDef.kind * 1736663361 / 2 + 1;
			}
			FixedTile locObj;
			FixedTile innerObj;
			if (flag) {
				LocEntity2 locEntity = new LocEntity2(this.world, canvas, this.tileGrid, objDef, colorFlags, height, xOffset, yOffset, model, waterLayer, size * diagonalDx[rotation], size * diagonalDy[rotation], type, rotation + 4);
				// OPTIONS adds two pieces: an outer one pushed diagonally and an inner one
				// unshifted and turned around. Both go into the same addLocation call.
				LocEntity2 innerEntity = new LocEntity2(this.world, canvas, this.tileGrid, objDef, colorFlags, height, xOffset, yOffset, model, waterLayer, 0, 0, type, 4 + facing);
				if (locEntity.isDynamicLoad(-1765203112))
					locEntity.attachPendingAlt(canvas, 1310392484);
				if (innerEntity.isDynamicLoad(-1562549824))
					innerEntity.attachPendingAlt(canvas, 1175499972);
				locObj = locEntity;
				innerObj = innerEntity;
			} else {
				GroundDecor outerDecor = new GroundDecor(this.world, canvas, this.tileGrid, objDef, colorFlags, height, xOffset, yOffset, model, waterLayer, size * diagonalDx[rotation], size * diagonalDy[rotation], type, 4 + rotation, lcolor, rcolor);
				GroundDecor innerDecor = new GroundDecor(this.world, canvas, this.tileGrid, objDef, colorFlags, height, xOffset, yOffset, model, waterLayer, 0, 0, type, facing + 4, lcolor, rcolor);
				locObj = outerDecor;
				innerObj = innerDecor;
			}
			// colorFlags again stands in as the plane, as in the other four cases.
			this.world.addLocation(colorFlags, x, z, locObj, innerObj, (byte) 15);
			return true;
		}
		// Any other type adds nothing and returns false.
		return false;
	}

	/**
	 * Covers the same five wall-decoration types as placeWallObject with an explicit plane,
	 * handing animationId and animationFrame to the GroundDecor pieces; returns true once
	 * something was added and false for any other type.
	 */
	boolean addWallObject(Canvas2 canvas, int type, int rotation, boolean isStatic, ObjectDef objDef, int animationId, int animationFrame, int plane, int renderLevel, int worldX, int height, int worldZ, int x, int y) {
		if (-307609735 * Ranges.FRAME.id == type) {
			FixedTile decor;
			// isStatic picks LocEntity2 for a fixed model and GroundDecor for an animated one.
			if (isStatic) {
				LocEntity2 entity = new LocEntity2(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, 0, 0, type, rotation);
				if (entity.isDynamicLoad(-996232175))
					entity.attachPendingAlt(canvas, -301424240);
				decor = entity;
			} else
				decor = new GroundDecor(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, 0, 0, type, rotation, animationId, animationFrame);
			this.world.addLocation(plane, x, y, decor, null, (byte) 127);
			return true;
		}
		if (Ranges.TOOLTIP.id * -307609735 == type) {
			int offset = 65;
			ItemRef wall = (ItemRef) this.world.findObjectA(plane, x, y, 362339242);
			// Shift size 65 unless the tile holds an object in the findObjectA layer, whose kind
			// product plus 1 is used instead.
			if (wall != null)
				offset = tileGrid.getOrLoadObject(wall.getId(-1919746026), -2070972016).kind * 1736663361 + 1;
			FixedTile decor;
			if (isStatic) {
				LocEntity2 entity = new LocEntity2(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, offset * dirDx[rotation], offset * dirDy[rotation], type, rotation);
				if (entity.isDynamicLoad(-1874561693))
					entity.attachPendingAlt(canvas, 1374554079);
				decor = entity;
			} else
				decor = new GroundDecor(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, dirDx[rotation] * offset, offset * dirDy[rotation], type, rotation, animationId, animationFrame);
			this.world.addLocation(plane, x, y, decor, null, (byte) 54);
			return true;
		}
		if (type == -307609735 * Ranges.PANEL.id) {
			int offset = 33;
			ItemRef wall = (ItemRef) this.world.findObjectA(plane, x, y, -726244917);
			if (null != wall)
				offset = tileGrid.getOrLoadObject(wall.getId(-1962696373), -2075620727).kind * 1736663361 / 2 + 1;
			FixedTile decor;
			if (isStatic) {
				LocEntity2 entity = new LocEntity2(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, offset * dirDx[rotation], offset * dirDy[rotation], type, 4 + rotation);
				if (entity.isDynamicLoad(-1278352524))
					entity.attachPendingAlt(canvas, 904426933);
				decor = entity;
			} else
				decor = new GroundDecor(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, offset * diagonalDx[rotation], offset * diagonalDy[rotation], type, 4 + rotation, animationId, animationFrame);
			this.world.addLocation(plane, x, y, decor, null, (byte) 3);
			return true;
		}
		if (type == Ranges.OVERLAY.id * -307609735) {
			// Rotation 1 gives facing (1 + 2) & 3 = 3 and rotation code 7.
			int facing = 2 + rotation & 3;
			FixedTile decor;
			if (isStatic) {
				LocEntity2 entity = new LocEntity2(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, 0, 0, type, facing + 4);
				if (entity.isDynamicLoad(-2073182036))
					entity.attachPendingAlt(canvas, -37239557);
				decor = entity;
			} else
				decor = new GroundDecor(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, 0, 0, type, facing + 4, animationId, animationFrame);
			this.world.addLocation(plane, x, y, decor, null, (byte) 64);
			return true;
		}
		if (type == -307609735 * Ranges.OPTIONS.id) {
			int facing = 2 + rotation & 3;
			int offset = 33;
			ItemRef wall = (ItemRef) this.world.findObjectA(plane, x, y, 1004767624);
			if (null != wall)
				offset = tileGrid.getOrLoadObject(wall.getId(-1844965935), -1795792814).kind * 1736663361 / 2 + 1;
			FixedTile outer;
			FixedTile inner;
			if (isStatic) {
				LocEntity2 outerEntity = new LocEntity2(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, offset * diagonalDx[rotation], offset * diagonalDy[rotation], type, rotation + 4);
				// Both pieces exist before either is attached; addLocation then gets the outer
				// piece first and the inner second.
				LocEntity2 innerEntity = new LocEntity2(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, 0, 0, type, 4 + facing);
				if (outerEntity.isDynamicLoad(-2101106344))
					outerEntity.attachPendingAlt(canvas, 475536259);
				if (innerEntity.isDynamicLoad(-1040473598))
					innerEntity.attachPendingAlt(canvas, -1703067);
				outer = outerEntity;
				inner = innerEntity;
			} else {
				GroundDecor outerDecor = new GroundDecor(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, offset * diagonalDx[rotation], offset * diagonalDy[rotation], type, 4 + rotation, animationId, animationFrame);
				GroundDecor innerDecor = new GroundDecor(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, 0, 0, type, facing + 4, animationId, animationFrame);
				outer = outerDecor;
				inner = innerDecor;
			}
			this.world.addLocation(plane, x, y, outer, inner, (byte) 81);
			return true;
		}
		// false tells the caller the type is not a wall decoration.
		return false;
	}

	/**
	 * Handles the NONE, HIDDEN, TRAVEL, ACTIVE and SPECIAL types: adds the piece to the world,
	 * then shadow levels on tilePlane when shadows are on and the definition casts them, and
	 * occluders for solid definitions off the water layer. Returns false for any other type so the
	 * caller can try buildWallObject; width and length are read only by animated SPECIAL scenery.
	 */
	boolean placeBoundary(Canvas2 canvas, int type, int rotation, boolean isStatic, ObjectDef objDef, int animationId, int animationFrame, int plane, int renderLevel, int worldX, int height, int worldZ, int x, int y, boolean blend, TileGrid tilePlane, int width, int length, byte unused) {
		try {
			if (type == -307609735 * Ranges.NONE.id) {
				// solid starts from the definition's solid type, and flagEnabled promotes -1 to 1.
				int solid = -488839357 * objDef.solidType;
				if (flagEnabled && -1 == objDef.solidType * -488839357)
					solid = 1;
				SceneTile wall;
				// isStatic picks SceneObject, possibly attached to the canvas first, over
				// LocRenderable, which takes the animation id and frame.
				if (isStatic) {
					SceneObject entity = new SceneObject(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, type, rotation, blend);
					if (entity.isDynamicLoad(-1589749445))
						entity.attachPendingAlt(canvas, 232211222);
					wall = entity;
				} else
					wall = new LocRenderable(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, type, rotation, animationId, animationFrame);
				// A NONE wall fills only the first wall slot; TRAVEL fills both.
				this.world.addWall(plane, x, y, wall, null, -2144719139);
				// Each rotation sets the two tile corners along its edge to level 50 and adds one
				// occluder there: rotation 0 is type 1 at (x, y), 1 is type 2 at (x, y + 1) with
				// negated depth, 2 is type 1 at (x + 1, y) with negated depth, 3 is type 2 at (x,
				// y).
				if (rotation == 0) {
					if (shadowsEnabled && objDef.castsShadow) {
						tilePlane.setLevel(x, y, 50);
						tilePlane.setLevel(x, y + 1, 50);
					}
					// No occluders are created on the water layer.
					if (1 == solid && !waterLayer)
						this.world.occlusion.addOccluder(1, plane, x, y, objDef.occluderHeight * 1862199005, objDef.occluderDepth * 308923519);
				} else if (rotation == 1) {
					if (shadowsEnabled && objDef.castsShadow) {
						tilePlane.setLevel(x, 1 + y, 50);
						tilePlane.setLevel(1 + x, y + 1, 50);
					}
					if (solid == 1 && !waterLayer)
						this.world.occlusion.addOccluder(2, plane, x, y + 1, objDef.occluderHeight * 1862199005, -(objDef.occluderDepth * 308923519));
				} else if (rotation == 2) {
					if (shadowsEnabled && objDef.castsShadow) {
						tilePlane.setLevel(1 + x, y, 50);
						tilePlane.setLevel(1 + x, y + 1, 50);
					}
					if (1 == solid && !waterLayer)
						this.world.occlusion.addOccluder(1, plane, 1 + x, y, 1862199005 * objDef.occluderHeight, -(objDef.occluderDepth * 308923519));
				} else if (3 == rotation) {
					if (shadowsEnabled && objDef.castsShadow) {
						tilePlane.setLevel(x, y, 50);
						tilePlane.setLevel(x + 1, y, 50);
					}
					if (solid == 1 && !waterLayer)
						this.world.occlusion.addOccluder(2, plane, x, y, 1862199005 * objDef.occluderHeight, 308923519 * objDef.occluderDepth);
				}
				// A kind product of 64 leaves the tile's decoration offset untouched; any other
				// value goes to setDecorationOffset. The wall-decoration handlers also read the
				// kind of the wall found at a tile to size their shift.
				if (64 != objDef.kind * 1736663361)
					this.world.setDecorationOffset(plane, x, y, objDef.kind * 1736663361, 1826381302);
				return true;
			}
			// HIDDEN sets one shadow corner per rotation and adds no occluder whatever the solid
			// type.
			if (Ranges.HIDDEN.id * -307609735 == type) {
				SceneTile wall;
				if (isStatic) {
					SceneObject entity = new SceneObject(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, type, rotation, blend);
					if (entity.isDynamicLoad(-1200007521))
						entity.attachPendingAlt(canvas, -853301662);
					wall = entity;
				} else
					wall = new LocRenderable(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, type, rotation, animationId, animationFrame);
				this.world.addWall(plane, x, y, wall, null, -2144386103);
				if (objDef.castsShadow && shadowsEnabled) {
					// Corner by rotation: 0 is (x, y + 1), 1 is (x + 1, y + 1), 2 is (x + 1, y), 3
					// is (x, y).
					if (0 == rotation)
						tilePlane.setLevel(x, 1 + y, 50);
					else if (1 == rotation)
						tilePlane.setLevel(x + 1, y + 1, 50);
					else if (2 == rotation)
						tilePlane.setLevel(1 + x, y, 50);
					else if (rotation == 3)
						tilePlane.setLevel(x, y, 50);
				}
				return true;
			}
			if (-307609735 * Ranges.TRAVEL.id == type) {
				// TRAVEL builds two pieces, the first with code rotation + 4 and the second with
				// the next rotation, (rotation + 1) & 3; rotation 3 gives codes 7 and 0.
				int facing = 1 + rotation & 3;
				SceneTile first;
				SceneTile second;
				if (isStatic) {
					// Both static pieces are created before either is attached to the canvas.
					SceneObject firstEntity = new SceneObject(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, type, 4 + rotation, blend);
					SceneObject secondEntity = new SceneObject(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, type, facing, blend);
					if (firstEntity.isDynamicLoad(-1527306713))
						firstEntity.attachPendingAlt(canvas, 153378016);
					if (secondEntity.isDynamicLoad(-988982755))
						secondEntity.attachPendingAlt(canvas, 2135272017);
					first = firstEntity;
					second = secondEntity;
				} else {
					first = new LocRenderable(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, type, 4 + rotation, animationId, animationFrame);
					second = new LocRenderable(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, type, facing, animationId, animationFrame);
				}
				this.world.addWall(plane, x, y, first, second, -2145921159);
				// Solid definitions, or solid type -1 while flagEnabled, get two occluders, one of
				// each type, off the water layer; rotation 1 places them at (x + 1, y) and (x, y +
				// 1). TRAVEL sets no shadow levels.
				if ((1 == objDef.solidType * -488839357 || flagEnabled && -1 == -488839357 * objDef.solidType) && !waterLayer) {
					if (rotation == 0) {
						this.world.occlusion.addOccluder(1, plane, x, y, objDef.occluderHeight * 1862199005, objDef.occluderDepth * 308923519);
						this.world.occlusion.addOccluder(2, plane, x, y + 1, objDef.occluderHeight * 1862199005, 308923519 * objDef.occluderDepth);
					} else if (1 == rotation) {
						this.world.occlusion.addOccluder(1, plane, x + 1, y, objDef.occluderHeight * 1862199005, objDef.occluderDepth * 308923519);
						this.world.occlusion.addOccluder(2, plane, x, 1 + y, 1862199005 * objDef.occluderHeight, objDef.occluderDepth * 308923519);
					} else if (rotation == 2) {
						this.world.occlusion.addOccluder(1, plane, x + 1, y, objDef.occluderHeight * 1862199005, 308923519 * objDef.occluderDepth);
						this.world.occlusion.addOccluder(2, plane, x, y, 1862199005 * objDef.occluderHeight, 308923519 * objDef.occluderDepth);
					} else if (rotation == 3) {
						this.world.occlusion.addOccluder(1, plane, x, y, objDef.occluderHeight * 1862199005, 308923519 * objDef.occluderDepth);
						this.world.occlusion.addOccluder(2, plane, x, y, objDef.occluderHeight * 1862199005, objDef.occluderDepth * 308923519);
					}
				}
				if (64 != objDef.kind * 1736663361)
					this.world.setDecorationOffset(plane, x, y, objDef.kind * 1736663361, -1082861588);
				return true;
			}
			// ACTIVE matches HIDDEN: one piece, one shadow corner chosen by rotation, no occluder.
			if (-307609735 * Ranges.ACTIVE.id == type) {
				SceneTile wall;
				if (isStatic) {
					SceneObject entity = new SceneObject(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, type, rotation, blend);
					if (entity.isDynamicLoad(-1865622250))
						entity.attachPendingAlt(canvas, -477787260);
					wall = entity;
				} else
					wall = new LocRenderable(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, type, rotation, animationId, animationFrame);
				this.world.addWall(plane, x, y, wall, null, -2144452024);
				if (objDef.castsShadow && shadowsEnabled) {
					if (rotation == 0)
						tilePlane.setLevel(x, y + 1, 50);
					else if (1 == rotation)
						tilePlane.setLevel(x + 1, y + 1, 50);
					else if (2 == rotation)
						tilePlane.setLevel(1 + x, y, 50);
					else if (rotation == 3)
						tilePlane.setLevel(x, y, 50);
				}
				return true;
			}
			// SPECIAL goes into the scenery layer rather than the wall slots; a solid definition
			// off the water layer adds an occluder of type 8 for even rotations and 16 for odd
			// ones, with depth 0.
			if (-307609735 * Ranges.SPECIAL.id == type) {
				TileRegionEntity scenery;
				if (isStatic) {
					SceneLocation entity = new SceneLocation(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, x, x, y, y, type, rotation, blend, true);
					if (entity.isDynamicLoad(-1406622092))
						entity.attachPendingAlt(canvas, 1580180004);
					scenery = entity;
				} else
					scenery = new SceneLocModel(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, x, x + width - 1, y, y + length - 1, type, rotation, animationId, animationFrame, true);
				this.world.addScenery(scenery, false, 1728724346);
				if (1 == objDef.solidType * -488839357 && !waterLayer) {
					// removeObject clears the same type 8 or 16 occluder, chosen by rotation
					// parity, when it takes SPECIAL scenery out of layer 2.
					int occluderType;
					if ((rotation & 1) == 0)
						occluderType = 8;
					else
						occluderType = 16;
					this.world.occlusion.addOccluder(occluderType, plane, x, y, 1862199005 * objDef.occluderHeight, 0);
				}
				if (objDef.kind * 1736663361 != 64)
					this.world.setDecorationOffset(plane, x, y, objDef.kind * 1736663361, -897511250);
				return true;
			}
			// No match: nothing is added and the tile placement methods go on to buildWallObject.
			return false;
		} catch (RuntimeException runtimeexception) {
			// Fixed tag, as in the other wrapped methods.
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("aft.cv(").append(')').toString());
		}
	}

	/**
	 * Asked by the tile placement methods once placeBoundary has declined a type; handles FRAME,
	 * TOOLTIP, PANEL, OVERLAY and OPTIONS as addWallObject does, inside an ErrorWrapper handler,
	 * and returns false for any other type, which the caller then drops.
	 */
	boolean buildWallObject(Canvas2 canvas, int type, int rotation, boolean isStatic, ObjectDef objDef, int animationId, int animationFrame, int plane, int renderLevel, int worldX, int height, int worldZ, int x, int y, int unused) {
		try {
			if (-307609735 * Ranges.FRAME.id == type) {
				FixedTile decor;
				if (isStatic) {
					LocEntity2 entity = new LocEntity2(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, 0, 0, type, rotation);
					if (entity.isDynamicLoad(-2121233963))
						entity.attachPendingAlt(canvas, 148280650);
					decor = entity;
				} else
					decor = new GroundDecor(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, 0, 0, type, rotation, animationId, animationFrame);
				this.world.addLocation(plane, x, y, decor, null, (byte) 77);
				return true;
			}
			if (Ranges.TOOLTIP.id * -307609735 == type) {
				// The shift depends on what the findObjectA layer already holds at this tile, so a
				// wall has to be placed before its decoration for the decoration to take the
				// wall's size; otherwise 65 is used.
				int offset = 65;
				ItemRef wall = (ItemRef) this.world.findObjectA(plane, x, y, -767183252);
				if (wall != null)
					offset = tileGrid.getOrLoadObject(wall.getId(-2145156322), -1727130993).kind * 1736663361 + 1;
				FixedTile decor;
				if (isStatic) {
					LocEntity2 entity = new LocEntity2(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, offset * dirDx[rotation], offset * dirDy[rotation], type, rotation);
					if (entity.isDynamicLoad(-1734426261))
						entity.attachPendingAlt(canvas, 1637000457);
					decor = entity;
				} else
					decor = new GroundDecor(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, dirDx[rotation] * offset, offset * dirDy[rotation], type, rotation, animationId, animationFrame);
				this.world.addLocation(plane, x, y, decor, null, (byte) 26);
				return true;
			}
			if (type == -307609735 * Ranges.PANEL.id) {
				int offset = 33;
				ItemRef wall = (ItemRef) this.world.findObjectA(plane, x, y, -1011385895);
				// A found object with kind product 32 gives 32 / 2 + 1 = 17 units of shift.
				if (null != wall)
					offset = tileGrid.getOrLoadObject(wall.getId(-1800219255), -1905987664).kind * 1736663361 / 2 + 1;
				FixedTile decor;
				if (isStatic) {
					LocEntity2 entity = new LocEntity2(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, offset * dirDx[rotation], offset * dirDy[rotation], type, 4 + rotation);
					if (entity.isDynamicLoad(-2015614155))
						entity.attachPendingAlt(canvas, 538946580);
					decor = entity;
				} else
					decor = new GroundDecor(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, offset * diagonalDx[rotation], offset * diagonalDy[rotation], type, 4 + rotation, animationId, animationFrame);
				this.world.addLocation(plane, x, y, decor, null, (byte) 107);
				return true;
			}
			if (type == Ranges.OVERLAY.id * -307609735) {
				// Rotation 0 gives (0 + 2) & 3 = 2 and rotation code 6.
				int facing = 2 + rotation & 3;
				FixedTile decor;
				if (isStatic) {
					LocEntity2 entity = new LocEntity2(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, 0, 0, type, facing + 4);
					if (entity.isDynamicLoad(-2034936903))
						entity.attachPendingAlt(canvas, 1097600909);
					decor = entity;
				} else
					decor = new GroundDecor(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, 0, 0, type, facing + 4, animationId, animationFrame);
				this.world.addLocation(plane, x, y, decor, null, (byte) 63);
				return true;
			}
			if (type == -307609735 * Ranges.OPTIONS.id) {
				int facing = 2 + rotation & 3;
				int offset = 33;
				ItemRef wall = (ItemRef) this.world.findObjectA(plane, x, y, -210678093);
				if (null != wall)
					offset = tileGrid.getOrLoadObject(wall.getId(-2133056978), -1642858055).kind * 1736663361 / 2 + 1;
				FixedTile outer;
				FixedTile inner;
				if (isStatic) {
					LocEntity2 outerEntity = new LocEntity2(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, offset * diagonalDx[rotation], offset * diagonalDy[rotation], type, rotation + 4);
					LocEntity2 innerEntity = new LocEntity2(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, 0, 0, type, 4 + facing);
					if (outerEntity.isDynamicLoad(-1508886443))
						outerEntity.attachPendingAlt(canvas, -1270388173);
					if (innerEntity.isDynamicLoad(-2086645687))
						innerEntity.attachPendingAlt(canvas, -1461299976);
					outer = outerEntity;
					inner = innerEntity;
				} else {
					GroundDecor outerDecor = new GroundDecor(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, offset * diagonalDx[rotation], offset * diagonalDy[rotation], type, 4 + rotation, animationId, animationFrame);
					GroundDecor innerDecor = new GroundDecor(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, 0, 0, type, facing + 4, animationId, animationFrame);
					outer = outerDecor;
					inner = innerDecor;
				}
				// Only OPTIONS hands two pieces to addLocation; the other four pass null as the
				// second.
				this.world.addLocation(plane, x, y, outer, inner, (byte) 8);
				return true;
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("aft.ch(").append(')').toString());
		}
	}

	/**
	 * Takes one object out of a layer at a tile, undoing what placement added: the ambient-sound
	 * object, the canvas attachment, the world slot and, for solid walls and SPECIAL scenery, the
	 * occluder. Nothing changes when the layer holds no object there.
	 */
	void removeObject(Canvas2 canvas, int plane, int layer, int x, int y, byte unused) {
		try {
			// Layers 0 to 3 choose the lookup; any other layer yields null.
			ItemRef object = getObject(plane, layer, x, y, 1918860070);
			if (object != null) {
				ObjectDef objDef = tileGrid.getOrLoadObject(object.getId(-2141077311), -1668638178);
				int objType = object.getType(2094438967);
				int objRotation = object.getRotation((byte) -13);
				// Placement spawned an AnimatedObject for ambient-sound definitions, so it is
				// removed first.
				if (objDef.hasAmbientSound((byte) -27))
					AnimatedObject.removeObjectAnimation(plane, x, y, objDef, 1588330316);
				// Undoes the attachPendingAlt done at placement for dynamically loaded entities.
				if (object.isDynamicLoad(-1439999414))
					object.detachPendingAlt(canvas, -1475344380);
				// Layer 0 walls: removeWall and resetWall clear the slot before any occluder is
				// dropped.
				if (layer == 0) {
					this.world.removeWall(plane, x, y, 1389756239);
					this.world.resetWall(plane, x, y, (byte) 118);
					// Occluder removal mirrors NONE placement: rotation 0 is type 1 at (x, y), 1
					// is type 2 at (x, y + 1), 2 is type 1 at (x + 1, y), 3 is type 2 at (x, y).
					// Only a solid type of exactly 1 is checked.
					if (-488839357 * objDef.solidType == 1) {
						if (0 == objRotation)
							this.world.occlusion.removeOccluder(1, plane, x, y);
						else if (1 == objRotation)
							this.world.occlusion.removeOccluder(2, plane, x, y + 1);
						else if (objRotation == 2)
							this.world.occlusion.removeOccluder(1, plane, 1 + x, y);
						else if (3 == objRotation)
							this.world.occlusion.removeOccluder(2, plane, x, y);
					}
				} else if (layer == 1) {
					// Layer 1 decorations carry no occluder; only the slot is removed and reset.
					this.world.removeDecoration(plane, x, y, 727426752);
					this.world.resetDecoration(plane, x, y, -493172964);
				} else if (layer == 2) {
					// Scenery removal goes through client.objectTracker; only SPECIAL scenery
					// carries an occluder to clear.
					this.world.removeScenery(plane, x, y, client.objectTracker, (byte) -32);
					if (-307609735 * Ranges.SPECIAL.id == objType) {
						if ((objRotation & 1) == 0)
							this.world.occlusion.removeOccluder(8, plane, x, y);
						else
							this.world.occlusion.removeOccluder(16, plane, x, y);
					}
				} else if (3 == layer)
					this.world.removeFloorDecoration(plane, x, y, (byte) 2);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("aft.cb(").append(')').toString());
		}
	}

	/**
	 * Maps a layer to its world lookup: 0 findObjectA, 1 findWallDecoration, 2 findSceneryObject,
	 * 3 findGroundDecoration. Results are cast to ItemRef, so whatever sits in those slots has to
	 * be one; an unknown layer returns null.
	 */
	ItemRef getObject(int plane, int layer, int x, int y, int unused) {
		try {
			ItemRef object = null;
			if (0 == layer)
				object = (ItemRef) this.world.findObjectA(plane, x, y, 1613488373);
			if (layer == 1)
				object = (ItemRef) this.world.findWallDecoration(plane, x, y, -652433972);
			if (layer == 2)
				object = (ItemRef) this.world.findSceneryObject(plane, x, y, client.objectTracker, -2080378353);
			if (3 == layer)
				object = (ItemRef) this.world.findGroundDecoration(plane, x, y, 928306503);
			return object;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("aft.cm(").append(')').toString());
		}
	}

	/**
	 * Finishes a scene build: links bridge tiles and merges occlusion marks into static occluder
	 * quads unless skipOcclusion is set, then drops occlusionFlags in either case.
	 */
	public final void finishBuild(Canvas2 canvas, boolean skipOcclusion, int unused) {
		try {
			// beginBuild runs even when the occlusion work is skipped.
			this.world.beginBuild();
			if (!skipOcclusion) {
				// Bridge linking needs more than one plane; tiles whose plane-1 map flags have bit
				// 2 are linked.
				if (505045869 * planeCount > 1) {
					for (int tileX = 0; tileX < sizeX * -673672629; tileX++)
						for (int tileY = 0; tileY < -321813503 * sizeY; tileY++)
							if ((mapData.flags[1][tileX][tileY] & 2) == 2)
								this.world.linkBridge(tileX, tileY, 181549326);
				}
				// The scan goes plane, then y, then x, with both tile bounds inclusive; each tile
				// still marked with bit 4 seeds a rectangle.
				for (int level = 0; level < 505045869 * planeCount; level++)
					for (int tileY = 0; tileY <= sizeY * -321813503; tileY++)
						for (int tileX = 0; tileX <= sizeX * -673672629; tileX++)
							if ((occlusionFlags[level][tileX][tileY] & 4) != 0) {
								int minX = tileX;
								int maxX = tileX;
								int minY = tileY;
								int maxY = tileY;
								// Grows the seed column toward lower and then higher y while
								// neighbours are marked, until the span reaches 11 tiles (a
								// difference of 10).
								for (; minY > 0 && (occlusionFlags[level][tileX][minY - 1] & 4) != 0 && maxY - minY < 10; minY--) {}
								for (; maxY < -321813503 * sizeY && (occlusionFlags[level][tileX][maxY + 1] & 4) != 0 && maxY - minY < 10; maxY++) {}
								// Then widens west one column at a time, only while every row of
								// the current span is marked in the next column; the width cap is
								// the same 11 tiles.
								growWest: while (minX > 0 && maxX - minX < 10) {
									int row = minY;
									while (true) {
										if (row > maxY) {
											minX--;
											continue growWest;
										}
										if (0 == (occlusionFlags[level][minX - 1][row] & 4))
											break;
										row++;
									}
									break;
								}
								// East growth runs after west, so a rectangle that already reached
								// the cap going west cannot widen east.
								growEast: while (maxX < sizeX * -673672629 && maxX - minX < 10) {
									int row = minY;
									while (true) {
										if (row > maxY) {
											maxX++;
											continue growEast;
										}
										if ((occlusionFlags[level][1 + maxX][row] & 4) == 0)
											break;
										row++;
									}
									break;
								}
								// Rectangles under 4 tiles keep their marks and are tried again
								// when the scan reaches their other tiles. Marks over x 5 to 7, y
								// 8 to 9 seeded at (5, 8) grow to that 3 by 2 block, area 6,
								// giving a quad from x 2560 to 4096 and z 4096 to 5120.
								if ((1 + (maxY - minY)) * (maxX - minX + 1) >= 4) {
									// Both height arguments take the ground height at the
									// rectangle's minimum corner.
									int floorHeight = heights[level][minX][minY];
									this.world.occlusion.addStaticQuad(4, level, minX << 9, 512 + (maxX << 9), minY << 9, (maxY << 9) + 512, floorHeight, floorHeight);
									// Clearing bit 4 over the merged block stops its tiles from
									// seeding again.
									for (int cx = minX; cx <= maxX; cx++)
										for (int cy = minY; cy <= maxY; cy++)
											occlusionFlags[level][cx][cy] &= ~4;
								}
							}
				// refresh runs once, after all quads are added.
				this.world.occlusion.refresh();
			}
			// Dropped on both paths, so any placement that marks occlusionFlags must happen before
			// this call.
			occlusionFlags = null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("aft.cw(").append(')').toString());
		}
	}

	/**
	 * Places one location of a given type and rotation at tile x, y on plane, rendered at
	 * renderLevel; an animationId of -1 lets the object be static. It sizes the footprint,
	 * averages ground height at its centre, then routes by type: MAX_TYPE to floor decoration,
	 * CHILD and MENU to contoured scenery with shadows, IndexTable or LinkedNode2 range types to
	 * plain scenery, and the rest to placeBoundary and then buildWallObject. Failures are wrapped
	 * through ErrorWrapper.
	 */
	final void placeTileObject(Canvas2 canvas, int renderLevel, int plane, int x, int y, int id, int rotation, int type, int animationId, int animationFrame, int unused) {
		try {
			// Lowers lowestPlane when this plane is below it.
			if (plane < -210738111 * lowestPlane)
				lowestPlane = -837964863 * plane;
			ObjectDef objDef = tileGrid.getOrLoadObject(id, -1786511081);
			// With the detail-objects setting at 0, definitions marked lowDetailHidden are skipped
			// before anything is created.
			if (ConfigDefinition.sharedCache.detailObjects.getValue((byte) -108) == 0 && objDef.lowDetailHidden)
				return;
			int width;
			int length;
			// Rotations 1 and 3 swap the definition's sizes into width and length.
			if (rotation != 1 && 3 != rotation) {
				width = objDef.sizeX * -1777135567;
				length = objDef.sizeY * -416286443;
			} else {
				width = -416286443 * objDef.sizeY;
				length = objDef.sizeX * -1777135567;
			}
			int minX;
			int maxX;
			// Height is sampled around the footprint centre: width 3 at x 10 gives minX 11 and
			// maxX 12, width 1 gives 10 and 11. A footprint past the map edge falls back to the
			// tile and its neighbour.
			if (x + width <= -673672629 * sizeX) {
				minX = x + (width >> 1);
				maxX = (1 + width >> 1) + x;
			} else {
				minX = x;
				maxX = 1 + x;
			}
			int minY;
			int maxY;
			if (y + length <= sizeY * -321813503) {
				minY = y + (length >> 1);
				maxY = y + (1 + length >> 1);
			} else {
				minY = y;
				maxY = 1 + y;
			}
			// Ground heights and shadow levels use the renderLevel plane, while the world slots
			// use plane.
			TileGrid tilePlane = this.world.heightMaps[renderLevel];
			int height;
			// CHILD and MENU read clamped tile heights, other types use getHeight; the four corner
			// values are averaged with >> 2.
			if (type != -307609735 * Ranges.CHILD.id && -307609735 * Ranges.MENU.id != type)
				height = tilePlane.getHeight(minX, minY, (byte) 27) + tilePlane.getHeight(maxX, minY, (byte) 12) + tilePlane.getHeight(minX, maxY, (byte) 73) + tilePlane.getHeight(maxX, maxY, (byte) 5) >> 2;
			else
				height = tilePlane.getClampedTile(minX, minY, (byte) -66) + tilePlane.getClampedTile(maxX, minY, (byte) -98) + tilePlane.getClampedTile(minX, maxY, (byte) -21) + tilePlane.getClampedTile(maxX, maxY, (byte) -84) >> 2;
			// Footprint centre in 512 units per tile: x 10 with width 2 gives 5120 + 512 = 5632.
			int worldX = (width << 8) + (x << 9);
			int worldZ = (y << 9) + (length << 8);
			// Blending needs shadows on, the water layer off and blendsGround on the definition.
			boolean blend = shadowsEnabled && !waterLayer && objDef.blendsGround;
			// The ambient-sound object is spawned here, before any type routing.
			if (objDef.hasAmbientSound((byte) -41))
				AnimatedObject.spawnAt(plane, x, y, rotation, objDef, null, null, 802657588);
			// static model only when nothing animates or transforms it
			boolean isStatic = -1 == animationId && (!objDef.hasAnimation(-1670627177) || objDef.animationOptional && ConfigDefinition.sharedCache.animationsSetting.getValue(438056329) == 0) && null == objDef.transformIds && !objDef.dynamicModel && !objDef.alwaysDynamic;
			// In blockedMode, non-solid objects of the SceneIds range and solid-type-0 objects of
			// the IndexTable range are not placed.
			if (blockedMode && (SceneIds.isWithinBounds(type, -876026119) && objDef.solidType * -488839357 != 1 || IndexTable.inRange(type, -836710915) && 0 == -488839357 * objDef.solidType))
				return;
			// MAX_TYPE is floor decoration; with the ground decoration setting at 0 it is kept
			// only when interactive, of clip type 1, or alwaysVisible, the same test the count
			// methods use.
			if (Ranges.MAX_TYPE.id * -307609735 == type) {
				if (ConfigDefinition.sharedCache.groundDecorSetting.getValue((byte) 3) == 0 && 0 == objDef.interactType * 698353127 && 1 != 371036207 * objDef.clipType && !objDef.alwaysVisible)
					return;
				SceneTile decor;
				if (isStatic) {
					LocEntity entity = new LocEntity(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, rotation, blend);
					if (entity.isDynamicLoad(-2069333944))
						entity.attachPendingAlt(canvas, 1316123551);
					decor = entity;
				} else
					decor = new SceneObject2(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, rotation, animationId, animationFrame);
				// Floor decoration takes a single entity and ends the placement.
				this.world.addFloorDecoration(plane, x, y, decor, -1560671970);
				return;
			}
			if (Ranges.CHILD.id * -307609735 != type && -307609735 * Ranges.MENU.id != type) {
				// Types in neither range go to the wall handlers, placeBoundary first; a type
				// neither accepts is dropped without error.
				if (!IndexTable.inRange(type, 1283531951) && !LinkedNode2.isInLevelRange(type, (byte) 20)) {
					if (placeBoundary(canvas, type, rotation, isStatic, objDef, animationId, animationFrame, plane, renderLevel, worldX, height, worldZ, x, y, blend, tilePlane, width, length, (byte) 3))
						return;
					if (buildWallObject(canvas, type, rotation, isStatic, objDef, animationId, animationFrame, plane, renderLevel, worldX, height, worldZ, x, y, -1389472186))
						return;
					return;
				}
				TileRegionEntity scenery;
				if (isStatic) {
					// Scenery spans x to x + width - 1 and y to y + length - 1: a 2 by 3 footprint
					// at (10, 4) covers x 10 to 11, y 4 to 6.
					SceneLocation entity = new SceneLocation(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, x, x + width - 1, y, length + y - 1, type, rotation, blend, true);
					if (entity.isDynamicLoad(-2131721602))
						entity.attachPendingAlt(canvas, -1726257086);
					scenery = entity;
				} else
					scenery = new SceneLocModel(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, x, width + x - 1, y, y + length - 1, type, rotation, animationId, animationFrame, true);
				this.world.addScenery(scenery, false, -1793457372);
				// Marks the tile with occlusion bit 4 for finishBuild to merge, only above plane
				// 0, for non-SHOP types in the IndexTable range with a nonzero solid type, with
				// shadows on and the water layer off.
				if (shadowsEnabled && !waterLayer && IndexTable.inRange(type, 815895010) && -307609735 * Ranges.SHOP.id != type && plane > 0 && -488839357 * objDef.solidType != 0)
					occlusionFlags[plane][x][y] |= 4;
				return;
			}
			// For CHILD and MENU, placed is kept only for the static entity, and its pending
			// attach waits until addScenery accepts it.
			ItemRef placed = null;
			int shade;
			TileRegionEntity scenery;
			if (isStatic) {
				SceneLocation entity = new SceneLocation(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, x, x + width - 1, y, length + y - 1, type, rotation, blend, ContourMode.NONE != objDef.contourMode);
				// Static scenery supplies its own shade level; animated scenery uses 15. Both are
				// capped at 30 below.
				shade = entity.getShadeLevel(1702076453);
				scenery = entity;
				placed = entity;
			} else {
				scenery = new SceneLocModel(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, x, width + x - 1, y, y + length - 1, type, rotation, animationId, animationFrame, ContourMode.NONE != objDef.contourMode);
				shade = 15;
			}
			// When addScenery returns false nothing further happens: no attach and no shadow
			// levels.
			if (this.world.addScenery(scenery, false, -1098583516)) {
				if (placed != null && placed.isDynamicLoad(-1216321435))
					placed.attachPendingAlt(canvas, -578284627);
				if (objDef.castsShadow && shadowsEnabled) {
					// Shadow levels need both the definition's castsShadow and shadows on.
					if (shade > 30)
						shade = 30;
					// Inclusive loops set (width + 1) by (length + 1) corners, so a 2 by 2 object
					// writes 9 shadow levels.
					for (int dx = 0; dx <= width; dx++)
						for (int dy = 0; dy <= length; dy++)
							tilePlane.setLevel(x + dx, y + dy, shade);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("aft.ba(").append(')').toString());
		}
	}

	/**
	 * Decodes a region update stream for the 64-tile square at baseX, baseY just as
	 * applyRegionUpdate does, but with no ErrorWrapper handler, so an unknown opcode surfaces as a
	 * bare IllegalStateException.
	 */
	public final void loadRegionUpdate(Canvas2 canvas, PacketBuffer buf, int baseX, int baseY) {
		// Nothing is read on the water layer.
		if (waterLayer)
			return;
		buf.position -= 752384168;
		int overlayWritten = 0;
		Model3 model = null;
		boolean flagged = false;
		while (-108120125 * buf.position < buf.data.length) {
			int opcode = buf.readUnsignedByte(651782476);
			if (opcode == 0) {
				if (null == model)
					model = new Model3(buf, regionLoader);
				else
					model.readFrom(buf, regionLoader, 1720256132);
			} else if (1 == opcode) {
				// Count byte, then records; a preset-31 record reads its extra short before the
				// canvas check, keeping the stream aligned.
				int count = buf.readUnsignedByte(-1038043997);
				if (count > 0) {
					for (int k = 0; k < count; k++) {
						Oscillator osc = new Oscillator(canvas, -361780049 * this.world.tileShift, buf, 2);
						if (1066771231 * osc.presetIndex == 31) {
							ConfigDefinition cfg = WeakIdentityMap.cacheLoader.loadEntry(buf.readUnsignedShort(-1207314256), 1143842486);
							osc.setParams(2132108663 * cfg.sizeX, cfg.offsetX * 1661743575, -814187183 * cfg.offsetZ, 669003027 * cfg.sizeY, 967274478);
						}
						if (canvas.getState() > 0) {
							Mover mover = osc.output;
							int px = mover.getTrackStart(17388487) + (baseX << 9);
							int pz = mover.getTrackSpan((short) 24317) + (baseY << 9);
							int tx = px >> 9;
							int tz = pz >> 9;
							if (tx >= 0 && tz >= 0 && tx < -673672629 * sizeX && tz < -321813503 * sizeY) {
								mover.setTrackBounds(px, heights[-1278687411 * osc.flags][tx][tz] - mover.getTrackEnd((byte) 55), pz, -875154137);
								this.world.attachOscillator(osc, -1956759628);
							}
						}
					}
				}
			} else if (2 == opcode) {
				if (null == model)
					model = new Model3();
				model.readOffset(buf, 114374974);
			} else if (opcode == 3) {
				if (null == model)
					model = new Model3();
				model.readRootWeight(buf, (byte) 29);
			} else if (opcode == 128) {
				if (null == model)
					model = new Model3();
				model.readEffect(buf, regionLoader, 384014273);
			} else if (129 == opcode) {
				if (tileBlocks == null)
					tileBlocks = new byte[4][][];
				// Per plane: 0 zeroes an existing plane in the clamped window, 1 reads 256 block
				// bytes, 2 copies the plane below for planes above 0.
				for (int p = 0; p < 4; p++) {
					byte mode = buf.readByte(194503218);
					if (mode == 0 && null != tileBlocks[p]) {
						int x0 = baseX, x1 = baseX + 64, z0 = baseY, z1 = baseY + 64;
						if (x0 < 0)
							x0 = 0;
						else if (x0 >= sizeX * -673672629)
							x0 = sizeX * -673672629;
						if (x1 < 0)
							x1 = 0;
						else if (x1 >= sizeX * -673672629)
							x1 = -673672629 * sizeX;
						if (z0 < 0)
							z0 = 0;
						else if (z0 >= -321813503 * sizeY)
							z0 = sizeY * -321813503;
						if (z1 < 0)
							z1 = 0;
						else if (z1 >= sizeY * -321813503)
							z1 = -321813503 * sizeY;
						for (; x0 < x1; x0++)
							for (int z = z0; z < z1; z++)
								tileBlocks[p][x0][z] = 0;
					} else if (1 == mode) {
						if (null == tileBlocks[p])
							tileBlocks[p] = new byte[-673672629 * sizeX + 1][1 + -321813503 * sizeY];
						for (int a = 0; a < 64; a += 4)
							for (int b = 0; b < 64; b += 4) {
								byte value = buf.readByte(-1373293204);
								for (int x0 = baseX + a; x0 < a + baseX + 4; x0++)
									for (int z0 = baseY + b; z0 < 4 + (b + baseY); z0++)
										if (x0 >= 0 && x0 < -673672629 * sizeX && z0 >= 0 && z0 < -321813503 * sizeY)
											tileBlocks[p][x0][z0] = value;
							}
					} else if (mode == 2) {
						if (null == tileBlocks[p])
							tileBlocks[p] = new byte[-673672629 * sizeX + 1][1 + sizeY * -321813503];
						if (p > 0) {
							int x0 = baseX, x1 = 64 + baseX, z0 = baseY, z1 = 64 + baseY;
							if (x0 < 0)
								x0 = 0;
							else if (x0 >= -673672629 * sizeX)
								x0 = -673672629 * sizeX;
							if (x1 < 0)
								x1 = 0;
							else if (x1 >= sizeX * -673672629)
								x1 = -673672629 * sizeX;
							if (z0 < 0)
								z0 = 0;
							else if (z0 >= -321813503 * sizeY)
								z0 = -321813503 * sizeY;
							if (z1 < 0)
								z1 = 0;
							else if (z1 >= -321813503 * sizeY)
								z1 = sizeY * -321813503;
							for (; x0 < x1; x0++)
								for (int z = z0; z < z1; z++)
									tileBlocks[p][x0][z] = tileBlocks[p - 1][x0][z];
						}
					}
				}
				// Any opcode 129 suppresses the zeroing pass after the loop.
				overlayWritten = 1;
			} else if (130 == opcode)
				flagged = true;
			else
				throw new IllegalStateException("");
		}
		// Each in-map zone of the 8 by 8 covering the square gets the model if one was read, and
		// the flag from opcode 130.
		for (int p = 0; p < 8; p++)
			for (int q = 0; q < 8; q++) {
				int cx = (baseX >> 3) + p;
				int cz = (baseY >> 3) + q;
				if (cx >= 0 && cx < -673672629 * sizeX >> 3 && cz >= 0 && cz < -321813503 * sizeY >> 3) {
					if (null != model)
						regionLoader.placeTileAlt(cx, cz, model, 1298438249);
					ZoneElement.setCell(cx, cz, flagged, -2041832527);
				}
			}
		// Without opcode 129, indices from (baseX >> 2, baseY >> 2) over 16 by 16, below 26, are
		// zeroed on every allocated plane.
		if (overlayWritten == 0 && tileBlocks != null) {
			for (int p = 0; p < 4; p++) {
				if (tileBlocks[p] != null) {
					for (int q = 0; q < 16; q++)
						for (int r = 0; r < 16; r++) {
							int tx = q + (baseX >> 2);
							int tz = r + (baseY >> 2);
							if (tx >= 0 && tx < 26 && tz >= 0 && tz < 26)
								tileBlocks[p][tx][tz] = 0;
						}
				}
			}
		}
	}

	/**
	 * Same decoding as loadRegionUpdate, with no wrapping handler; it reads the same opcodes,
	 * places the same Oscillator records and writes the same tile blocks and zone cells.
	 */
	public final void decodeRegionUpdate(Canvas2 canvas, PacketBuffer buf, int baseX, int baseY) {
		if (waterLayer)
			return;
		buf.position -= 752384168;
		int overlayWritten = 0;
		Model3 model = null;
		boolean flagged = false;
		while (-108120125 * buf.position < buf.data.length) {
			int opcode = buf.readUnsignedByte(-508829898);
			if (opcode == 0) {
				if (null == model)
					model = new Model3(buf, regionLoader);
				else
					model.readFrom(buf, regionLoader, 1853162007);
			} else if (1 == opcode) {
				int count = buf.readUnsignedByte(-1278311499);
				if (count > 0) {
					for (int k = 0; k < count; k++) {
						// Records are built from the stream whether or not they end up placed.
						Oscillator osc = new Oscillator(canvas, -361780049 * this.world.tileShift, buf, 2);
						if (1066771231 * osc.presetIndex == 31) {
							ConfigDefinition cfg = WeakIdentityMap.cacheLoader.loadEntry(buf.readUnsignedShort(-1207314256), 321951174);
							osc.setParams(2132108663 * cfg.sizeX, cfg.offsetX * 1661743575, -814187183 * cfg.offsetZ, 669003027 * cfg.sizeY, -643420043);
						}
						if (canvas.getState() > 0) {
							Mover mover = osc.output;
							int px = mover.getTrackStart(17388487) + (baseX << 9);
							int pz = mover.getTrackSpan((short) 17597) + (baseY << 9);
							int tx = px >> 9;
							int tz = pz >> 9;
							if (tx >= 0 && tz >= 0 && tx < -673672629 * sizeX && tz < -321813503 * sizeY) {
								mover.setTrackBounds(px, heights[-1278687411 * osc.flags][tx][tz] - mover.getTrackEnd((byte) 31), pz, 10189072);
								this.world.attachOscillator(osc, -1778463604);
							}
						}
					}
				}
			} else if (2 == opcode) {
				if (null == model)
					model = new Model3();
				model.readOffset(buf, -1299593456);
			} else if (opcode == 3) {
				if (null == model)
					model = new Model3();
				model.readRootWeight(buf, (byte) 44);
			} else if (opcode == 128) {
				if (null == model)
					model = new Model3();
				model.readEffect(buf, regionLoader, -725670372);
			} else if (129 == opcode) {
				if (tileBlocks == null)
					tileBlocks = new byte[4][][];
				for (int p = 0; p < 4; p++) {
					byte mode = buf.readByte(1192649028);
					// Mode 0 skips planes that were never allocated.
					if (mode == 0 && null != tileBlocks[p]) {
						int x0 = baseX, x1 = baseX + 64, z0 = baseY, z1 = baseY + 64;
						if (x0 < 0)
							x0 = 0;
						else if (x0 >= sizeX * -673672629)
							x0 = sizeX * -673672629;
						if (x1 < 0)
							x1 = 0;
						else if (x1 >= sizeX * -673672629)
							x1 = -673672629 * sizeX;
						if (z0 < 0)
							z0 = 0;
						else if (z0 >= -321813503 * sizeY)
							z0 = sizeY * -321813503;
						if (z1 < 0)
							z1 = 0;
						else if (z1 >= sizeY * -321813503)
							z1 = -321813503 * sizeY;
						for (; x0 < x1; x0++)
							for (int z = z0; z < z1; z++)
								tileBlocks[p][x0][z] = 0;
					} else if (1 == mode) {
						if (null == tileBlocks[p])
							tileBlocks[p] = new byte[-673672629 * sizeX + 1][1 + -321813503 * sizeY];
						// 256 block bytes per mode-1 plane; block a 0, b 60 at baseY 0 fills tiles
						// z 60 to 63.
						for (int a = 0; a < 64; a += 4)
							for (int b = 0; b < 64; b += 4) {
								byte value = buf.readByte(1524239921);
								for (int x0 = baseX + a; x0 < a + baseX + 4; x0++)
									for (int z0 = baseY + b; z0 < 4 + (b + baseY); z0++)
										if (x0 >= 0 && x0 < -673672629 * sizeX && z0 >= 0 && z0 < -321813503 * sizeY)
											tileBlocks[p][x0][z0] = value;
							}
					} else if (mode == 2) {
						if (null == tileBlocks[p])
							tileBlocks[p] = new byte[-673672629 * sizeX + 1][1 + sizeY * -321813503];
						if (p > 0) {
							int x0 = baseX, x1 = 64 + baseX, z0 = baseY, z1 = 64 + baseY;
							if (x0 < 0)
								x0 = 0;
							else if (x0 >= -673672629 * sizeX)
								x0 = -673672629 * sizeX;
							if (x1 < 0)
								x1 = 0;
							else if (x1 >= sizeX * -673672629)
								x1 = -673672629 * sizeX;
							if (z0 < 0)
								z0 = 0;
							else if (z0 >= -321813503 * sizeY)
								z0 = -321813503 * sizeY;
							if (z1 < 0)
								z1 = 0;
							else if (z1 >= -321813503 * sizeY)
								z1 = sizeY * -321813503;
							for (; x0 < x1; x0++)
								for (int z = z0; z < z1; z++)
									tileBlocks[p][x0][z] = tileBlocks[p - 1][x0][z];
						}
					}
				}
				// Marks that tile blocks were written, whatever the mode bytes were.
				overlayWritten = 1;
			} else if (130 == opcode)
				flagged = true;
			else
				throw new IllegalStateException("");
		}
		for (int p = 0; p < 8; p++)
			for (int q = 0; q < 8; q++) {
				int cx = (baseX >> 3) + p;
				int cz = (baseY >> 3) + q;
				if (cx >= 0 && cx < -673672629 * sizeX >> 3 && cz >= 0 && cz < -321813503 * sizeY >> 3) {
					if (null != model)
						regionLoader.placeTileAlt(cx, cz, model, 1298438249);
					ZoneElement.setCell(cx, cz, flagged, 1070565482);
				}
			}
		// Zeroing pass for streams with no opcode 129.
		if (overlayWritten == 0 && tileBlocks != null) {
			for (int p = 0; p < 4; p++) {
				if (tileBlocks[p] != null) {
					for (int q = 0; q < 16; q++)
						for (int r = 0; r < 16; r++) {
							int tx = q + (baseX >> 2);
							int tz = r + (baseY >> 2);
							if (tx >= 0 && tx < 26 && tz >= 0 && tz < 26)
								tileBlocks[p][tx][tz] = 0;
						}
				}
			}
		}
	}

	/**
	 * Decodes one 8 by 8 chunk of a region update stream into a target chunk exactly as
	 * applyRotatedUpdate does, but with no wrapping handler, so errors propagate as thrown.
	 */
	public final void loadRotatedUpdate(Canvas2 canvas, PacketBuffer buf, int baseZ, int baseX, int baseY, int extentX, int originX, int originY, int tag) {
		if (waterLayer)
			return;
		buf.position -= 752384168;
		int touched = 0;
		Model3 model = null;
		boolean flagged = false;
		// originY 9 gives 9 & 7 = 1, so lz0 is 8 and the chunk spans 8 to 15.
		int lx0 = 8 * (originX & 7);
		int lz0 = 8 * (originY & 7);
		while (-108120125 * buf.position < buf.data.length) {
			int opcode = buf.readUnsignedByte(-1236548021);
			if (0 == opcode) {
				if (model == null)
					model = new Model3(buf, regionLoader);
				else
					model.readFrom(buf, regionLoader, -1421910416);
			} else if (1 == opcode) {
				int count = buf.readUnsignedByte(-182789941);
				if (count > 0) {
					for (int k = 0; k < count; k++) {
						Oscillator osc = new Oscillator(canvas, this.world.tileShift * -361780049, buf, 2);
						if (31 == osc.presetIndex * 1066771231) {
							ConfigDefinition cfg = WeakIdentityMap.cacheLoader.loadEntry(buf.readUnsignedShort(-1207314256), 2618557);
							osc.setParams(cfg.sizeX * 2132108663, 1661743575 * cfg.offsetX, cfg.offsetZ * -814187183, cfg.sizeY * 669003027, -1968869070);
						}
						if (canvas.getState() > 0) {
							Mover mover = osc.output;
							int mx = mover.getTrackStart(17388487) >> 9;
							int mz = mover.getTrackSpan((short) 15087) >> 9;
							// Records on a plane other than extentX, or outside the chunk, are
							// dropped after decoding.
							if (extentX == osc.flags * -1278687411 && mx >= lx0 && mx < 8 + lx0 && mz >= lz0 && mz < 8 + lz0) {
								int px = (baseX << 9) + ValueKind.selectByMask(mover.getTrackStart(17388487) & 0xfff, mover.getTrackSpan((short) 6384) & 0xfff, tag, (byte) 3);
								int pz = (baseY << 9) + TileRotation.mapCoordinateSwap4096(mover.getTrackStart(17388487) & 0xfff, mover.getTrackSpan((short) 31730) & 0xfff, tag);
								int tx = px >> 9;
								int tz = pz >> 9;
								if (tx >= 0 && tz >= 0 && tx < sizeX * -673672629 && tz < sizeY * -321813503) {
									mover.setTrackBounds(px, heights[extentX][tx][tz] - mover.getTrackEnd((byte) 96), pz, 683293113);
									this.world.attachOscillator(osc, -1611170329);
								}
							}
						}
					}
				}
			} else if (2 == opcode) {
				if (null == model)
					model = new Model3();
				model.readOffset(buf, 70434023);
			} else if (opcode == 3) {
				if (model == null)
					model = new Model3();
				model.readRootWeight(buf, (byte) 60);
			} else if (128 == opcode) {
				if (model == null)
					model = new Model3();
				model.readEffect(buf, regionLoader, 145097812);
			} else if (129 == opcode) {
				if (tileBlocks == null)
					tileBlocks = new byte[4][][];
				for (int p = 0; p < 4; p++) {
					byte mode = buf.readByte(-729236046);
					// Mode 0 is applied to plane baseZ and only while p is at most extentX.
					if (0 == mode && null != tileBlocks[baseZ]) {
						if (p <= extentX) {
							int x0 = baseX, x1 = baseX + 7, z0 = baseY, z1 = 7 + baseY;
							if (x0 < 0)
								x0 = 0;
							else if (x0 >= sizeX * -673672629)
								x0 = sizeX * -673672629;
							if (x1 < 0)
								x1 = 0;
							else if (x1 >= sizeX * -673672629)
								x1 = sizeX * -673672629;
							if (z0 < 0)
								z0 = 0;
							else if (z0 >= -321813503 * sizeY)
								z0 = sizeY * -321813503;
							if (z1 < 0)
								z1 = 0;
							else if (z1 >= sizeY * -321813503)
								z1 = sizeY * -321813503;
							for (; x0 < x1; x0++)
								for (int z = z0; z < z1; z++)
									tileBlocks[baseZ][x0][z] = 0;
						}
					} else if (1 == mode) {
						if (null == tileBlocks[baseZ])
							tileBlocks[baseZ] = new byte[-673672629 * sizeX + 1][sizeY * -321813503 + 1];
						for (int a = 0; a < 64; a += 4)
							for (int b = 0; b < 64; b += 4) {
								byte value = buf.readByte(-1976747727);
								// Block bytes are always consumed; p only decides whether they are
								// applied.
								if (p <= extentX)
									for (int x0 = a; x0 < 4 + a; x0++)
										for (int z0 = b; z0 < 4 + b; z0++)
											if (x0 >= lx0 && x0 < lx0 + 8 && z0 >= lz0 && z0 < lz0 + 8) {
												int x1 = baseX + TileRotation.mapCoordinate8(x0 & 7, z0 & 7, tag);
												int z1 = baseY + client.rotateY(x0 & 7, z0 & 7, tag, (byte) -115);
												if (x1 >= 0 && x1 < -673672629 * sizeX && z1 >= 0 && z1 < -321813503 * sizeY) {
													tileBlocks[baseZ][x1][z1] = value;
													touched = 1;
												}
											}
							}
					}
				}
			} else if (opcode == 130)
				flagged = true;
			else
				throw new IllegalStateException("");
		}
		if (model != null)
			regionLoader.placeTileAlt(baseX >> 3, baseY >> 3, model, 1298438249);
		ZoneElement.setCell(baseX >> 3, baseY >> 3, flagged, 1122223079);
		// Zeroes the unclamped 7 by 7 target block when no byte landed.
		if (touched == 0 && tileBlocks != null && null != tileBlocks[baseZ]) {
			int x1 = 7 + baseX, z1 = 7 + baseY;
			for (int x0 = baseX; x0 < x1; x0++)
				for (int z0 = baseY; z0 < z1; z0++)
					tileBlocks[baseZ][x0][z0] = 0;
		}
	}

	/**
	 * Matches loadRotatedUpdate step for step and likewise has no wrapping handler.
	 */
	public final void decodeRotatedUpdate(Canvas2 canvas, PacketBuffer buf, int baseZ, int baseX, int baseY, int extentX, int originX, int originY, int tag) {
		if (waterLayer)
			return;
		buf.position -= 752384168;
		int touched = 0;
		Model3 model = null;
		boolean flagged = false;
		// Chunk corner from the low three bits of each origin coordinate, times 8.
		int lx0 = 8 * (originX & 7);
		int lz0 = 8 * (originY & 7);
		while (-108120125 * buf.position < buf.data.length) {
			int opcode = buf.readUnsignedByte(-1961153432);
			if (0 == opcode) {
				if (model == null)
					model = new Model3(buf, regionLoader);
				else
					model.readFrom(buf, regionLoader, 1038561152);
			} else if (1 == opcode) {
				int count = buf.readUnsignedByte(1818097299);
				if (count > 0) {
					for (int k = 0; k < count; k++) {
						Oscillator osc = new Oscillator(canvas, this.world.tileShift * -361780049, buf, 2);
						if (31 == osc.presetIndex * 1066771231) {
							ConfigDefinition cfg = WeakIdentityMap.cacheLoader.loadEntry(buf.readUnsignedShort(-1207314256), -1503401596);
							osc.setParams(cfg.sizeX * 2132108663, 1661743575 * cfg.offsetX, cfg.offsetZ * -814187183, cfg.sizeY * 669003027, 1791138787);
						}
						if (canvas.getState() > 0) {
							Mover mover = osc.output;
							int mx = mover.getTrackStart(17388487) >> 9;
							int mz = mover.getTrackSpan((short) 25690) >> 9;
							// Plane and chunk filter for Oscillator records.
							if (extentX == osc.flags * -1278687411 && mx >= lx0 && mx < 8 + lx0 && mz >= lz0 && mz < 8 + lz0) {
								int px = (baseX << 9) + ValueKind.selectByMask(mover.getTrackStart(17388487) & 0xfff, mover.getTrackSpan((short) 12838) & 0xfff, tag, (byte) 3);
								int pz = (baseY << 9) + TileRotation.mapCoordinateSwap4096(mover.getTrackStart(17388487) & 0xfff, mover.getTrackSpan((short) 28049) & 0xfff, tag);
								int tx = px >> 9;
								int tz = pz >> 9;
								if (tx >= 0 && tz >= 0 && tx < sizeX * -673672629 && tz < sizeY * -321813503) {
									mover.setTrackBounds(px, heights[extentX][tx][tz] - mover.getTrackEnd((byte) 36), pz, 702959895);
									this.world.attachOscillator(osc, -2092157802);
								}
							}
						}
					}
				}
			} else if (2 == opcode) {
				if (null == model)
					model = new Model3();
				model.readOffset(buf, -241812935);
			} else if (opcode == 3) {
				if (model == null)
					model = new Model3();
				model.readRootWeight(buf, (byte) -42);
			} else if (128 == opcode) {
				if (model == null)
					model = new Model3();
				model.readEffect(buf, regionLoader, 974751986);
			} else if (129 == opcode) {
				if (tileBlocks == null)
					tileBlocks = new byte[4][][];
				for (int p = 0; p < 4; p++) {
					byte mode = buf.readByte(-1837172038);
					// Mode 0 acts only when plane baseZ exists.
					if (0 == mode && null != tileBlocks[baseZ]) {
						if (p <= extentX) {
							int x0 = baseX, x1 = baseX + 7, z0 = baseY, z1 = 7 + baseY;
							if (x0 < 0)
								x0 = 0;
							else if (x0 >= sizeX * -673672629)
								x0 = sizeX * -673672629;
							if (x1 < 0)
								x1 = 0;
							else if (x1 >= sizeX * -673672629)
								x1 = sizeX * -673672629;
							if (z0 < 0)
								z0 = 0;
							else if (z0 >= -321813503 * sizeY)
								z0 = sizeY * -321813503;
							if (z1 < 0)
								z1 = 0;
							else if (z1 >= sizeY * -321813503)
								z1 = sizeY * -321813503;
							for (; x0 < x1; x0++)
								for (int z = z0; z < z1; z++)
									tileBlocks[baseZ][x0][z] = 0;
						}
					} else if (1 == mode) {
						if (null == tileBlocks[baseZ])
							tileBlocks[baseZ] = new byte[-673672629 * sizeX + 1][sizeY * -321813503 + 1];
						for (int a = 0; a < 64; a += 4)
							for (int b = 0; b < 64; b += 4) {
								byte value = buf.readByte(-1247914583);
								// Values land only for p up to extentX.
								if (p <= extentX)
									for (int x0 = a; x0 < 4 + a; x0++)
										for (int z0 = b; z0 < 4 + b; z0++)
											if (x0 >= lx0 && x0 < lx0 + 8 && z0 >= lz0 && z0 < lz0 + 8) {
												int x1 = baseX + TileRotation.mapCoordinate8(x0 & 7, z0 & 7, tag);
												int z1 = baseY + client.rotateY(x0 & 7, z0 & 7, tag, (byte) -9);
												if (x1 >= 0 && x1 < -673672629 * sizeX && z1 >= 0 && z1 < -321813503 * sizeY) {
													tileBlocks[baseZ][x1][z1] = value;
													touched = 1;
												}
											}
							}
					}
				}
			} else if (opcode == 130)
				flagged = true;
			else
				throw new IllegalStateException("");
		}
		if (model != null)
			regionLoader.placeTileAlt(baseX >> 3, baseY >> 3, model, 1298438249);
		ZoneElement.setCell(baseX >> 3, baseY >> 3, flagged, 378030226);
		// Zeroes the target block when no block byte was written.
		if (touched == 0 && tileBlocks != null && null != tileBlocks[baseZ]) {
			int x1 = 7 + baseX, z1 = 7 + baseY;
			for (int x0 = baseX; x0 < x1; x0++)
				for (int z0 = baseY; z0 < z1; z0++)
					tileBlocks[baseZ][x0][z0] = 0;
		}
	}

	/**
	 * Same removal steps as removeObject, without the ErrorWrapper handler.
	 */
	void clearObject(Canvas2 canvas, int plane, int layer, int x, int y) {
		ItemRef object = getObject(plane, layer, x, y, 2045175663);
		if (object != null) {
			ObjectDef objDef = tileGrid.getOrLoadObject(object.getId(-1759230150), -1943433370);
			int objType = object.getType(1266849561);
			int objRotation = object.getRotation((byte) 52);
			if (objDef.hasAmbientSound((byte) -91))
				AnimatedObject.removeObjectAnimation(plane, x, y, objDef, -1320173626);
			if (object.isDynamicLoad(-1979848457))
				object.detachPendingAlt(canvas, 960142671);
			if (layer == 0) {
				this.world.removeWall(plane, x, y, 1770184085);
				this.world.resetWall(plane, x, y, (byte) 117);
				// Clears the edge occluder chosen by rotation when the solid type is 1.
				if (-488839357 * objDef.solidType == 1) {
					if (0 == objRotation)
						this.world.occlusion.removeOccluder(1, plane, x, y);
					else if (1 == objRotation)
						this.world.occlusion.removeOccluder(2, plane, x, y + 1);
					else if (objRotation == 2)
						this.world.occlusion.removeOccluder(1, plane, 1 + x, y);
					else if (3 == objRotation)
						this.world.occlusion.removeOccluder(2, plane, x, y);
				}
			} else if (layer == 1) {
				this.world.removeDecoration(plane, x, y, 578643932);
				this.world.resetDecoration(plane, x, y, -1548478010);
			} else if (layer == 2) {
				// Only SPECIAL scenery has a type 8 or 16 occluder to clear.
				this.world.removeScenery(plane, x, y, client.objectTracker, (byte) -1);
				if (-307609735 * Ranges.SPECIAL.id == objType) {
					if ((objRotation & 1) == 0)
						this.world.occlusion.removeOccluder(8, plane, x, y);
					else
						this.world.occlusion.removeOccluder(16, plane, x, y);
				}
			} else if (3 == layer)
				this.world.removeFloorDecoration(plane, x, y, (byte) 2);
		}
	}

	/**
	 * Counts how many distinct location ids in a stream have a definition not ready for requester,
	 * without placing anything. Returns at the terminating id delta of 0, leaving the last
	 * not-ready id in tracker.lastPendingId.
	 */
	public static final int countPendingModels(ObjectLoader loader, byte[] data, int baseX, int baseY, int maxX, int maxY, LoadTracker tracker, LoadTracker requester) {
		int pending = 0;
		PacketBuffer buf = new PacketBuffer(data);
		// Same delta coding as the placing decoders: ids start at -1.
		int id = -1;
		while (true) {
			int delta = buf.readBigSmartB((byte) 63);
			if (0 == delta)
				return pending;
			id += delta;
			int offset = 0;
			// After one placement of an id qualifies, the rest of that id's placements are
			// skipped, so each id is tested at most once.
			int skipRest = 0;
			while (true) {
				// The skip still reads one attribute byte per nonzero step, keeping the stream
				// aligned for the next id.
				if (skipRest != 0) {
					if (0 == buf.readSmartE((byte) 14))
						break;
					buf.readUnsignedByte(-1582309497);
					continue;
				}
				int step = buf.readSmartE((byte) 14);
				if (0 == step)
					break;
				offset += step - 1;
				int lx = offset & 0x3f;
				int ly = offset >> 6 & 0x3f;
				int attributes = buf.readUnsignedByte(311222550);
				int rot = attributes & 3;
				int op = attributes >> 2;
				// ly adds to x and lx to y, as in placement; the plane bits are ignored.
				int x = ly + baseX;
				int y = baseY + lx;
				ObjectDef objDef = loader.getOrLoadObject(id, -1895536320);
				int sx, sy;
				if ((rot & 1) == 0) {
					sx = objDef.sizeX * -1777135567;
					sy = -416286443 * objDef.sizeY;
				} else {
					sx = objDef.sizeY * -416286443;
					sy = objDef.sizeX * -1777135567;
				}
				// Bounds use the caller's maxX and maxY and accept a footprint touching 0 (>= 0);
				// ground decoration hidden by the setting is excluded by the same test
				// placeTileObject uses.
				if (x < maxX && y < maxY && sx + x >= 0 && y + sy >= 0 && (Ranges.MAX_TYPE.id * -307609735 != op || ConfigDefinition.sharedCache.groundDecorSetting.getValue((byte) 3) != 0 || objDef.interactType * 698353127 != 0 || objDef.clipType * 371036207 == 1 || objDef.alwaysVisible)) {
					if (!objDef.isReady(requester, (short) 1391)) {
						// Records this id as the latest one still pending.
						tracker.lastPendingId = -421146125 * id;
						pending++;
					}
					// Set whether or not the definition was ready, so a ready id is not asked
					// again either.
					skipRest = 1;
				}
			}
		}
	}

	/**
	 * Same walk as countPendingModels: counts ids with a not-ready definition for requester and
	 * records the last one in tracker.
	 */
	public static final int countUnreadyModels(ObjectLoader loader, byte[] data, int baseX, int baseY, int maxX, int maxY, LoadTracker tracker, LoadTracker requester) {
		int pending = 0;
		PacketBuffer buf = new PacketBuffer(data);
		int id = -1;
		while (true) {
			int delta = buf.readBigSmartB((byte) 26);
			if (0 == delta)
				return pending;
			id += delta;
			int offset = 0;
			int skipRest = 0;
			while (true) {
				// Skip mode consumes the rest of the id's placements.
				if (skipRest != 0) {
					if (0 == buf.readSmartE((byte) 14))
						break;
					buf.readUnsignedByte(-277958582);
					continue;
				}
				int step = buf.readSmartE((byte) 14);
				if (0 == step)
					break;
				offset += step - 1;
				int lx = offset & 0x3f;
				int ly = offset >> 6 & 0x3f;
				int attributes = buf.readUnsignedByte(973169282);
				int rot = attributes & 3;
				int op = attributes >> 2;
				int x = ly + baseX;
				int y = baseY + lx;
				ObjectDef objDef = loader.getOrLoadObject(id, -1937510007);
				int sx, sy;
				if ((rot & 1) == 0) {
					sx = objDef.sizeX * -1777135567;
					sy = -416286443 * objDef.sizeY;
				} else {
					sx = objDef.sizeY * -416286443;
					sy = objDef.sizeX * -1777135567;
				}
				// Same bounds and ground-decoration filter as countPendingModels.
				if (x < maxX && y < maxY && sx + x >= 0 && y + sy >= 0 && (Ranges.MAX_TYPE.id * -307609735 != op || ConfigDefinition.sharedCache.groundDecorSetting.getValue((byte) 3) != 0 || objDef.interactType * 698353127 != 0 || objDef.clipType * 371036207 == 1 || objDef.alwaysVisible)) {
					if (!objDef.isReady(requester, (short) -8308)) {
						tracker.lastPendingId = -421146125 * id;
						pending++;
					}
					// One readiness check per id.
					skipRest = 1;
				}
			}
		}
	}

	/**
	 * Places the locations of one 8 by 8 source chunk into a rotated target on plane: only entries
	 * on sourcePlane with ly in chunkX to chunkX + 7 and lx in chunkY to chunkY + 7 are used,
	 * their positions remapped by rotation and the object's size, landing at baseX, baseY.
	 * Failures are wrapped through ErrorWrapper.
	 */
	public final void placeRotatedLocations(Canvas2 canvas, byte[] data, int plane, int baseX, int baseY, int sourcePlane, int chunkX, int chunkY, int rotation, byte unused) {
		try {
			PacketBuffer buf = new PacketBuffer(data);
			int id = -1;
			while (true) {
				int delta = buf.readBigSmartB((byte) 78);
				if (0 == delta)
					return;
				id += delta;
				int offset = 0;
				while (true) {
					int step = buf.readSmartE((byte) 14);
					if (0 == step)
						break;
					offset += step - 1;
					int lx = offset & 0x3f;
					int ly = offset >> 6 & 0x3f;
					// The plane bits are compared with sourcePlane rather than used as the target
					// plane.
					int level = offset >> 12;
					int packed = buf.readUnsignedByte(-1039953752);
					int op = packed >> 2;
					int rot = packed & 3;
					// Entries outside the chunk or on another plane are skipped before their
					// definition is loaded.
					if (level == sourcePlane && ly >= chunkX && ly < chunkX + 8 && lx >= chunkY && lx < 8 + chunkY) {
						ObjectDef objDef = tileGrid.getOrLoadObject(id, -2033455044);
						int sx, sy;
						if (0 == (rot & 1)) {
							sx = objDef.sizeX * -1777135567;
							sy = objDef.sizeY * -416286443;
						} else {
							sx = objDef.sizeY * -416286443;
							sy = objDef.sizeX * -1777135567;
						}
						// The helpers take the in-chunk tile (ly & 7, lx & 7), the chunk rotation,
						// the definition's unswapped sizes and the entry's rot; sx and sy serve
						// only the bounds test.
						int x = baseX + TileRotation.mapRegionCoordinateAlt(ly & 7, lx & 7, rotation, -1777135567 * objDef.sizeX, -416286443 * objDef.sizeY, rot);
						int y = baseY + LayoutSpec.rotateCoord(ly & 7, lx & 7, rotation, objDef.sizeX * -1777135567, -416286443 * objDef.sizeY, rot, 1600047140);
						// Same edge rule as unrotated placement.
						if (x < -673672629 * sizeX && y < -321813503 * sizeY && sx + x > 0 && y + sy > 0 && (op == -307609735 * Ranges.CHILD.id || op == Ranges.MENU.id * -307609735 || x > 0 && y > 0 && x < -673672629 * sizeX - 1 && y < -321813503 * sizeY - 1))
							placeTileObject(canvas, plane, plane, x, y, id, rot + rotation & 3, op, -1, 0, -1377193542);
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			// Fixed tag, as in placeLocations.
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("aft.bl(").append(')').toString());
		}
	}

	/**
	 * Decodes a location stream for baseX, baseY like placeLocations, with no wrapping handler.
	 */
	public final void loadLocations(Canvas2 canvas, byte[] data, int baseX, int baseY) {
		PacketBuffer buf = new PacketBuffer(data);
		int id = -1;
		while (true) {
			int delta = buf.readBigSmartB((byte) 97);
			if (delta == 0)
				return;
			id += delta;
			int offset = 0;
			while (true) {
				int step = buf.readSmartE((byte) 14);
				if (step == 0)
					break;
				// Step 65 after offset 0 gives 64, which is lx 0, ly 1, so x = baseX + 1 and y =
				// baseY.
				offset += step - 1;
				int lx = offset & 0x3f;
				int ly = offset >> 6 & 0x3f;
				int plane = offset >> 12;
				int packed = buf.readUnsignedByte(-1691802177);
				int op = packed >> 2;
				int rot = packed & 3;
				int x = baseX + ly;
				int y = lx + baseY;
				ObjectDef objDef = tileGrid.getOrLoadObject(id, -1772850848);
				int sx, sy;
				if ((rot & 1) == 0) {
					sx = -1777135567 * objDef.sizeX;
					sy = -416286443 * objDef.sizeY;
				} else {
					sx = objDef.sizeY * -416286443;
					sy = objDef.sizeX * -1777135567;
				}
				// Border tiles are open only to CHILD and MENU types.
				if (x < -673672629 * sizeX && y < sizeY * -321813503 && x + sx > 0 && y + sy > 0 && (-307609735 * Ranges.CHILD.id == op || Ranges.MENU.id * -307609735 == op || x > 0 && y > 0 && x < -673672629 * sizeX - 1 && y < -321813503 * sizeY - 1))
					placeTileObject(canvas, plane, plane, x, y, id, rot, op, -1, 0, -1377193542);
			}
		}
	}

	/**
	 * Same decoding as loadLocations.
	 */
	public final void spawnLocations(Canvas2 canvas, byte[] data, int baseX, int baseY) {
		PacketBuffer buf = new PacketBuffer(data);
		int id = -1;
		while (true) {
			int delta = buf.readBigSmartB((byte) 20);
			if (delta == 0)
				return;
			id += delta;
			int offset = 0;
			while (true) {
				int step = buf.readSmartE((byte) 14);
				if (step == 0)
					break;
				// A step of 1 adds 0, placing the next entry on the same tile as the previous one.
				offset += step - 1;
				int lx = offset & 0x3f;
				int ly = offset >> 6 & 0x3f;
				int plane = offset >> 12;
				int packed = buf.readUnsignedByte(1975038242);
				int op = packed >> 2;
				int rot = packed & 3;
				int x = baseX + ly;
				int y = lx + baseY;
				ObjectDef objDef = tileGrid.getOrLoadObject(id, -1852568303);
				int sx, sy;
				if ((rot & 1) == 0) {
					sx = -1777135567 * objDef.sizeX;
					sy = -416286443 * objDef.sizeY;
				} else {
					sx = objDef.sizeY * -416286443;
					sy = objDef.sizeX * -1777135567;
				}
				// Accepted entries go to placeTileObject with the entry's own plane as render
				// level.
				if (x < -673672629 * sizeX && y < sizeY * -321813503 && x + sx > 0 && y + sy > 0 && (-307609735 * Ranges.CHILD.id == op || Ranges.MENU.id * -307609735 == op || x > 0 && y > 0 && x < -673672629 * sizeX - 1 && y < -321813503 * sizeY - 1))
					placeTileObject(canvas, plane, plane, x, y, id, rot, op, -1, 0, -1377193542);
			}
		}
	}

	/**
	 * Same decoding as loadLocations; the unused argument is not read.
	 */
	public final void decodeLocations(Canvas2 canvas, byte[] data, int baseX, int baseY, int unused) {
		PacketBuffer buf = new PacketBuffer(data);
		int id = -1;
		while (true) {
			int delta = buf.readBigSmartB((byte) 97);
			if (delta == 0)
				return;
			id += delta;
			int offset = 0;
			while (true) {
				int step = buf.readSmartE((byte) 14);
				if (step == 0)
					break;
				offset += step - 1;
				int lx = offset & 0x3f;
				int ly = offset >> 6 & 0x3f;
				int plane = offset >> 12;
				int packed = buf.readUnsignedByte(60436524);
				int op = packed >> 2;
				int rot = packed & 3;
				int x = baseX + ly;
				int y = lx + baseY;
				ObjectDef objDef = tileGrid.getOrLoadObject(id, -1868531309);
				int sx, sy;
				if ((rot & 1) == 0) {
					sx = -1777135567 * objDef.sizeX;
					sy = -416286443 * objDef.sizeY;
				} else {
					sx = objDef.sizeY * -416286443;
					sy = objDef.sizeX * -1777135567;
				}
				// Entries failing the bounds test are skipped and decoding continues.
				if (x < -673672629 * sizeX && y < sizeY * -321813503 && x + sx > 0 && y + sy > 0 && (-307609735 * Ranges.CHILD.id == op || Ranges.MENU.id * -307609735 == op || x > 0 && y > 0 && x < -673672629 * sizeX - 1 && y < -321813503 * sizeY - 1))
					placeTileObject(canvas, plane, plane, x, y, id, rot, op, -1, 0, -1377193542);
			}
		}
	}

	/**
	 * Same chunk filter and remapping as placeRotatedLocations, with no wrapping handler.
	 */
	public final void loadRotatedLocations(Canvas2 canvas, byte[] data, int plane, int baseX, int baseY, int sourcePlane, int chunkX, int chunkY, int rotation) {
		PacketBuffer buf = new PacketBuffer(data);
		int id = -1;
		while (true) {
			int delta = buf.readBigSmartB((byte) 99);
			if (0 == delta)
				return;
			id += delta;
			int offset = 0;
			while (true) {
				int step = buf.readSmartE((byte) 14);
				if (0 == step)
					break;
				offset += step - 1;
				int lx = offset & 0x3f;
				int ly = offset >> 6 & 0x3f;
				int level = offset >> 12;
				int packed = buf.readUnsignedByte(238563419);
				int op = packed >> 2;
				int rot = packed & 3;
				// sourcePlane selects which source plane's entries are copied.
				if (level == sourcePlane && ly >= chunkX && ly < chunkX + 8 && lx >= chunkY && lx < 8 + chunkY) {
					ObjectDef objDef = tileGrid.getOrLoadObject(id, -1573413469);
					int sx, sy;
					if (0 == (rot & 1)) {
						sx = objDef.sizeX * -1777135567;
						sy = objDef.sizeY * -416286443;
					} else {
						sx = objDef.sizeY * -416286443;
						sy = objDef.sizeX * -1777135567;
					}
					int x = baseX + TileRotation.mapRegionCoordinateAlt(ly & 7, lx & 7, rotation, -1777135567 * objDef.sizeX, -416286443 * objDef.sizeY, rot);
					int y = baseY + LayoutSpec.rotateCoord(ly & 7, lx & 7, rotation, objDef.sizeX * -1777135567, -416286443 * objDef.sizeY, rot, -903667151);
					// The rotation passed on is (rot + rotation) & 3: rot 1 with rotation 3 gives
					// 0.
					if (x < -673672629 * sizeX && y < -321813503 * sizeY && sx + x > 0 && y + sy > 0 && (op == -307609735 * Ranges.CHILD.id || op == Ranges.MENU.id * -307609735 || x > 0 && y > 0 && x < -673672629 * sizeX - 1 && y < -321813503 * sizeY - 1))
						placeTileObject(canvas, plane, plane, x, y, id, rot + rotation & 3, op, -1, 0, -1377193542);
				}
			}
		}
	}

	/**
	 * Same as loadRotatedLocations.
	 */
	public final void spawnRotatedLocations(Canvas2 canvas, byte[] data, int plane, int baseX, int baseY, int sourcePlane, int chunkX, int chunkY, int rotation) {
		PacketBuffer buf = new PacketBuffer(data);
		int id = -1;
		while (true) {
			int delta = buf.readBigSmartB((byte) 118);
			if (0 == delta)
				return;
			id += delta;
			int offset = 0;
			while (true) {
				int step = buf.readSmartE((byte) 14);
				if (0 == step)
					break;
				offset += step - 1;
				int lx = offset & 0x3f;
				int ly = offset >> 6 & 0x3f;
				int level = offset >> 12;
				int packed = buf.readUnsignedByte(163541460);
				int op = packed >> 2;
				int rot = packed & 3;
				// chunkX bounds ly and chunkY bounds lx.
				if (level == sourcePlane && ly >= chunkX && ly < chunkX + 8 && lx >= chunkY && lx < 8 + chunkY) {
					ObjectDef objDef = tileGrid.getOrLoadObject(id, -1876428067);
					int sx, sy;
					if (0 == (rot & 1)) {
						sx = objDef.sizeX * -1777135567;
						sy = objDef.sizeY * -416286443;
					} else {
						sx = objDef.sizeY * -416286443;
						sy = objDef.sizeX * -1777135567;
					}
					int x = baseX + TileRotation.mapRegionCoordinateAlt(ly & 7, lx & 7, rotation, -1777135567 * objDef.sizeX, -416286443 * objDef.sizeY, rot);
					int y = baseY + LayoutSpec.rotateCoord(ly & 7, lx & 7, rotation, objDef.sizeX * -1777135567, -416286443 * objDef.sizeY, rot, -1576969971);
					// rot 2 with rotation 1 gives 3.
					if (x < -673672629 * sizeX && y < -321813503 * sizeY && sx + x > 0 && y + sy > 0 && (op == -307609735 * Ranges.CHILD.id || op == Ranges.MENU.id * -307609735 || x > 0 && y > 0 && x < -673672629 * sizeX - 1 && y < -321813503 * sizeY - 1))
						placeTileObject(canvas, plane, plane, x, y, id, rot + rotation & 3, op, -1, 0, -1377193542);
				}
			}
		}
	}

	/**
	 * Same placement steps as placeTileObject with no wrapping handler, routing wall types to
	 * placeBoundary and buildWallObject.
	 */
	final void addTileObject(Canvas2 canvas, int renderLevel, int plane, int x, int y, int id, int rotation, int type, int animationId, int animationFrame) {
		if (plane < -210738111 * lowestPlane)
			lowestPlane = -837964863 * plane;
		ObjectDef objDef = tileGrid.getOrLoadObject(id, -1637590600);
		if (ConfigDefinition.sharedCache.detailObjects.getValue((byte) -9) == 0 && objDef.lowDetailHidden)
			return;
		int width;
		int length;
		if (rotation != 1 && 3 != rotation) {
			width = objDef.sizeX * -1777135567;
			length = objDef.sizeY * -416286443;
		} else {
			width = -416286443 * objDef.sizeY;
			length = objDef.sizeX * -1777135567;
		}
		int minX;
		int maxX;
		// Inside the map, a 4-wide footprint at x 20 samples heights at 22 twice, since (4 >> 1)
		// and (5 >> 1) are both 2.
		if (x + width <= -673672629 * sizeX) {
			minX = x + (width >> 1);
			maxX = (1 + width >> 1) + x;
		} else {
			minX = x;
			maxX = 1 + x;
		}
		int minY;
		int maxY;
		if (y + length <= sizeY * -321813503) {
			minY = y + (length >> 1);
			maxY = y + (1 + length >> 1);
		} else {
			minY = y;
			maxY = 1 + y;
		}
		TileGrid tilePlane = this.world.heightMaps[renderLevel];
		int height;
		if (type != -307609735 * Ranges.CHILD.id && -307609735 * Ranges.MENU.id != type)
			height = tilePlane.getHeight(minX, minY, (byte) 51) + tilePlane.getHeight(maxX, minY, (byte) 59) + tilePlane.getHeight(minX, maxY, (byte) 97) + tilePlane.getHeight(maxX, maxY, (byte) 113) >> 2;
		else
			height = tilePlane.getClampedTile(minX, minY, (byte) -8) + tilePlane.getClampedTile(maxX, minY, (byte) -81) + tilePlane.getClampedTile(minX, maxY, (byte) -61) + tilePlane.getClampedTile(maxX, maxY, (byte) -89) >> 2;
		int worldX = (width << 8) + (x << 9);
		int worldZ = (y << 9) + (length << 8);
		boolean blend = shadowsEnabled && !waterLayer && objDef.blendsGround;
		if (objDef.hasAmbientSound((byte) -69))
			AnimatedObject.spawnAt(plane, x, y, rotation, objDef, null, null, 485187626);
		// Static only when no animation id is given, the definition has no animation (or an
		// optional one with animations off), no transform ids and neither dynamic flag.
		boolean isStatic = -1 == animationId && (!objDef.hasAnimation(-976233689) || objDef.animationOptional && ConfigDefinition.sharedCache.animationsSetting.getValue(-605606871) == 0) && null == objDef.transformIds && !objDef.dynamicModel && !objDef.alwaysDynamic;
		if (blockedMode && (SceneIds.isWithinBounds(type, -876026119) && objDef.solidType * -488839357 != 1 || IndexTable.inRange(type, -879178247) && 0 == -488839357 * objDef.solidType))
			return;
		if (Ranges.MAX_TYPE.id * -307609735 == type) {
			if (ConfigDefinition.sharedCache.groundDecorSetting.getValue((byte) 3) == 0 && 0 == objDef.interactType * 698353127 && 1 != 371036207 * objDef.clipType && !objDef.alwaysVisible)
				return;
			SceneTile decor;
			if (isStatic) {
				LocEntity entity = new LocEntity(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, rotation, blend);
				if (entity.isDynamicLoad(-1315851452))
					entity.attachPendingAlt(canvas, -1737110474);
				decor = entity;
			} else
				decor = new SceneObject2(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, rotation, animationId, animationFrame);
			this.world.addFloorDecoration(plane, x, y, decor, 499205414);
			return;
		}
		if (Ranges.CHILD.id * -307609735 != type && -307609735 * Ranges.MENU.id != type) {
			// Wall-type routing: placeBoundary first, then buildWallObject.
			if (!IndexTable.inRange(type, 695967733) && !LinkedNode2.isInLevelRange(type, (byte) 67)) {
				if (placeBoundary(canvas, type, rotation, isStatic, objDef, animationId, animationFrame, plane, renderLevel, worldX, height, worldZ, x, y, blend, tilePlane, width, length, (byte) 3))
					return;
				if (buildWallObject(canvas, type, rotation, isStatic, objDef, animationId, animationFrame, plane, renderLevel, worldX, height, worldZ, x, y, -1725100943))
					return;
				return;
			}
			TileRegionEntity scenery;
			if (isStatic) {
				SceneLocation entity = new SceneLocation(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, x, x + width - 1, y, length + y - 1, type, rotation, blend, true);
				if (entity.isDynamicLoad(-938712865))
					entity.attachPendingAlt(canvas, -316999753);
				scenery = entity;
			} else
				scenery = new SceneLocModel(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, x, width + x - 1, y, y + length - 1, type, rotation, animationId, animationFrame, true);
			this.world.addScenery(scenery, false, 1249408009);
			// Same occlusion mark for finishBuild to merge.
			if (shadowsEnabled && !waterLayer && IndexTable.inRange(type, -99985258) && -307609735 * Ranges.SHOP.id != type && plane > 0 && -488839357 * objDef.solidType != 0)
				occlusionFlags[plane][x][y] |= 4;
			return;
		}
		ItemRef placed = null;
		int shade;
		TileRegionEntity scenery;
		if (isStatic) {
			SceneLocation entity = new SceneLocation(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, x, x + width - 1, y, length + y - 1, type, rotation, blend, ContourMode.NONE != objDef.contourMode);
			shade = entity.getShadeLevel(1776794201);
			scenery = entity;
			placed = entity;
		} else {
			scenery = new SceneLocModel(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, x, width + x - 1, y, y + length - 1, type, rotation, animationId, animationFrame, ContourMode.NONE != objDef.contourMode);
			shade = 15;
		}
		// Attach and shadow levels only after addScenery accepts the piece.
		if (this.world.addScenery(scenery, false, -981140317)) {
			if (placed != null && placed.isDynamicLoad(-2073246277))
				placed.attachPendingAlt(canvas, 783521171);
			if (objDef.castsShadow && shadowsEnabled) {
				if (shade > 30)
					shade = 30;
				// Levels capped at 30, over the inclusive corner range.
				for (int dx = 0; dx <= width; dx++)
					for (int dy = 0; dy <= length; dy++)
						tilePlane.setLevel(x + dx, y + dy, shade);
			}
		}
	}

	/**
	 * Same steps as addTileObject.
	 */
	final void spawnTileObject(Canvas2 canvas, int renderLevel, int plane, int x, int y, int id, int rotation, int type, int animationId, int animationFrame) {
		if (plane < -210738111 * lowestPlane)
			lowestPlane = -837964863 * plane;
		ObjectDef objDef = tileGrid.getOrLoadObject(id, -1693559127);
		// Low-detail check before anything else is built.
		if (ConfigDefinition.sharedCache.detailObjects.getValue((byte) -49) == 0 && objDef.lowDetailHidden)
			return;
		int width;
		int length;
		if (rotation != 1 && 3 != rotation) {
			width = objDef.sizeX * -1777135567;
			length = objDef.sizeY * -416286443;
		} else {
			width = -416286443 * objDef.sizeY;
			length = objDef.sizeX * -1777135567;
		}
		int minX;
		int maxX;
		if (x + width <= -673672629 * sizeX) {
			minX = x + (width >> 1);
			maxX = (1 + width >> 1) + x;
		} else {
			minX = x;
			maxX = 1 + x;
		}
		int minY;
		int maxY;
		// Footprints that run past the far edge sample the tile and its next neighbour instead.
		if (y + length <= sizeY * -321813503) {
			minY = y + (length >> 1);
			maxY = y + (1 + length >> 1);
		} else {
			minY = y;
			maxY = 1 + y;
		}
		TileGrid tilePlane = this.world.heightMaps[renderLevel];
		int height;
		if (type != -307609735 * Ranges.CHILD.id && -307609735 * Ranges.MENU.id != type)
			height = tilePlane.getHeight(minX, minY, (byte) 22) + tilePlane.getHeight(maxX, minY, (byte) 123) + tilePlane.getHeight(minX, maxY, (byte) 98) + tilePlane.getHeight(maxX, maxY, (byte) 47) >> 2;
		else
			height = tilePlane.getClampedTile(minX, minY, (byte) -124) + tilePlane.getClampedTile(maxX, minY, (byte) -12) + tilePlane.getClampedTile(minX, maxY, (byte) -56) + tilePlane.getClampedTile(maxX, maxY, (byte) -69) >> 2;
		// Centre in 512 units per tile: length 1 at y 3 gives 1536 + 256 = 1792.
		int worldX = (width << 8) + (x << 9);
		int worldZ = (y << 9) + (length << 8);
		boolean blend = shadowsEnabled && !waterLayer && objDef.blendsGround;
		if (objDef.hasAmbientSound((byte) -10))
			AnimatedObject.spawnAt(plane, x, y, rotation, objDef, null, null, -473731618);
		// Same static test as the other placement methods.
		boolean isStatic = -1 == animationId && (!objDef.hasAnimation(-1504807610) || objDef.animationOptional && ConfigDefinition.sharedCache.animationsSetting.getValue(-280268339) == 0) && null == objDef.transformIds && !objDef.dynamicModel && !objDef.alwaysDynamic;
		if (blockedMode && (SceneIds.isWithinBounds(type, -876026119) && objDef.solidType * -488839357 != 1 || IndexTable.inRange(type, 762036780) && 0 == -488839357 * objDef.solidType))
			return;
		if (Ranges.MAX_TYPE.id * -307609735 == type) {
			// Hidden ground decoration is skipped here.
			if (ConfigDefinition.sharedCache.groundDecorSetting.getValue((byte) 3) == 0 && 0 == objDef.interactType * 698353127 && 1 != 371036207 * objDef.clipType && !objDef.alwaysVisible)
				return;
			SceneTile decor;
			if (isStatic) {
				LocEntity entity = new LocEntity(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, rotation, blend);
				if (entity.isDynamicLoad(-2032574181))
					entity.attachPendingAlt(canvas, 1989757437);
				decor = entity;
			} else
				decor = new SceneObject2(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, rotation, animationId, animationFrame);
			this.world.addFloorDecoration(plane, x, y, decor, -1874687951);
			return;
		}
		if (Ranges.CHILD.id * -307609735 != type && -307609735 * Ranges.MENU.id != type) {
			if (!IndexTable.inRange(type, -689361763) && !LinkedNode2.isInLevelRange(type, (byte) 95)) {
				if (placeBoundary(canvas, type, rotation, isStatic, objDef, animationId, animationFrame, plane, renderLevel, worldX, height, worldZ, x, y, blend, tilePlane, width, length, (byte) 3))
					return;
				if (buildWallObject(canvas, type, rotation, isStatic, objDef, animationId, animationFrame, plane, renderLevel, worldX, height, worldZ, x, y, -879042423))
					return;
				return;
			}
			TileRegionEntity scenery;
			if (isStatic) {
				SceneLocation entity = new SceneLocation(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, x, x + width - 1, y, length + y - 1, type, rotation, blend, true);
				if (entity.isDynamicLoad(-1589601533))
					entity.attachPendingAlt(canvas, -502705284);
				scenery = entity;
			} else
				scenery = new SceneLocModel(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, x, width + x - 1, y, y + length - 1, type, rotation, animationId, animationFrame, true);
			this.world.addScenery(scenery, false, 1639957779);
			// Bit 4 marks tiles for occluder merging.
			if (shadowsEnabled && !waterLayer && IndexTable.inRange(type, -1237543713) && -307609735 * Ranges.SHOP.id != type && plane > 0 && -488839357 * objDef.solidType != 0)
				occlusionFlags[plane][x][y] |= 4;
			return;
		}
		ItemRef placed = null;
		int shade;
		TileRegionEntity scenery;
		if (isStatic) {
			SceneLocation entity = new SceneLocation(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, x, x + width - 1, y, length + y - 1, type, rotation, blend, ContourMode.NONE != objDef.contourMode);
			shade = entity.getShadeLevel(1558140151);
			scenery = entity;
			placed = entity;
		} else {
			scenery = new SceneLocModel(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, x, width + x - 1, y, y + length - 1, type, rotation, animationId, animationFrame, ContourMode.NONE != objDef.contourMode);
			shade = 15;
		}
		// Nothing is attached or shaded if the world refuses the scenery.
		if (this.world.addScenery(scenery, false, 117872570)) {
			if (placed != null && placed.isDynamicLoad(-1814231297))
				placed.attachPendingAlt(canvas, -722886865);
			if (objDef.castsShadow && shadowsEnabled) {
				if (shade > 30)
					shade = 30;
				for (int dx = 0; dx <= width; dx++)
					for (int dy = 0; dy <= length; dy++)
						tilePlane.setLevel(x + dx, y + dy, shade);
			}
		}
	}

	/**
	 * Same five boundary types and effects as placeBoundary, with no wrapping handler.
	 */
	boolean addBoundary(Canvas2 canvas, int type, int rotation, boolean isStatic, ObjectDef objDef, int animationId, int animationFrame, int plane, int renderLevel, int worldX, int height, int worldZ, int x, int y, boolean blend, TileGrid tilePlane, int width, int length) {
		if (type == -307609735 * Ranges.NONE.id) {
			int solid = -488839357 * objDef.solidType;
			// -1 promoted to solid when flagEnabled.
			if (flagEnabled && -1 == objDef.solidType * -488839357)
				solid = 1;
			SceneTile wall;
			if (isStatic) {
				SceneObject entity = new SceneObject(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, type, rotation, blend);
				if (entity.isDynamicLoad(-2074240818))
					entity.attachPendingAlt(canvas, 1010946754);
				wall = entity;
			} else
				wall = new LocRenderable(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, type, rotation, animationId, animationFrame);
			this.world.addWall(plane, x, y, wall, null, -2144313167);
			if (rotation == 0) {
				if (shadowsEnabled && objDef.castsShadow) {
					tilePlane.setLevel(x, y, 50);
					tilePlane.setLevel(x, y + 1, 50);
				}
				if (1 == solid && !waterLayer)
					this.world.occlusion.addOccluder(1, plane, x, y, objDef.occluderHeight * 1862199005, objDef.occluderDepth * 308923519);
			} else if (rotation == 1) {
				if (shadowsEnabled && objDef.castsShadow) {
					tilePlane.setLevel(x, 1 + y, 50);
					tilePlane.setLevel(1 + x, y + 1, 50);
				}
				if (solid == 1 && !waterLayer)
					this.world.occlusion.addOccluder(2, plane, x, y + 1, objDef.occluderHeight * 1862199005, -(objDef.occluderDepth * 308923519));
			} else if (rotation == 2) {
				if (shadowsEnabled && objDef.castsShadow) {
					tilePlane.setLevel(1 + x, y, 50);
					tilePlane.setLevel(1 + x, y + 1, 50);
				}
				if (1 == solid && !waterLayer)
					this.world.occlusion.addOccluder(1, plane, 1 + x, y, 1862199005 * objDef.occluderHeight, -(objDef.occluderDepth * 308923519));
			} else if (3 == rotation) {
				if (shadowsEnabled && objDef.castsShadow) {
					tilePlane.setLevel(x, y, 50);
					tilePlane.setLevel(x + 1, y, 50);
				}
				if (solid == 1 && !waterLayer)
					this.world.occlusion.addOccluder(2, plane, x, y, 1862199005 * objDef.occluderHeight, 308923519 * objDef.occluderDepth);
			}
			if (64 != objDef.kind * 1736663361)
				this.world.setDecorationOffset(plane, x, y, objDef.kind * 1736663361, -860681257);
			return true;
		}
		if (Ranges.HIDDEN.id * -307609735 == type) {
			SceneTile wall;
			if (isStatic) {
				SceneObject entity = new SceneObject(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, type, rotation, blend);
				if (entity.isDynamicLoad(-1584454775))
					entity.attachPendingAlt(canvas, 354009416);
				wall = entity;
			} else
				wall = new LocRenderable(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, type, rotation, animationId, animationFrame);
			this.world.addWall(plane, x, y, wall, null, -2146554014);
			if (objDef.castsShadow && shadowsEnabled) {
				if (0 == rotation)
					tilePlane.setLevel(x, 1 + y, 50);
				else if (1 == rotation)
					tilePlane.setLevel(x + 1, y + 1, 50);
				else if (2 == rotation)
					tilePlane.setLevel(1 + x, y, 50);
				else if (rotation == 3)
					tilePlane.setLevel(x, y, 50);
			}
			return true;
		}
		if (-307609735 * Ranges.TRAVEL.id == type) {
			// TRAVEL pieces use rotation + 4 and (rotation + 1) & 3.
			int facing = 1 + rotation & 3;
			SceneTile first;
			SceneTile second;
			if (isStatic) {
				SceneObject firstEntity = new SceneObject(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, type, 4 + rotation, blend);
				SceneObject secondEntity = new SceneObject(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, type, facing, blend);
				if (firstEntity.isDynamicLoad(-2011316950))
					firstEntity.attachPendingAlt(canvas, 1317408273);
				if (secondEntity.isDynamicLoad(-1209504974))
					secondEntity.attachPendingAlt(canvas, -688809249);
				first = firstEntity;
				second = secondEntity;
			} else {
				first = new LocRenderable(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, type, 4 + rotation, animationId, animationFrame);
				second = new LocRenderable(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, type, facing, animationId, animationFrame);
			}
			this.world.addWall(plane, x, y, first, second, -2147024672);
			if ((1 == objDef.solidType * -488839357 || flagEnabled && -1 == -488839357 * objDef.solidType) && !waterLayer) {
				if (rotation == 0) {
					this.world.occlusion.addOccluder(1, plane, x, y, objDef.occluderHeight * 1862199005, objDef.occluderDepth * 308923519);
					this.world.occlusion.addOccluder(2, plane, x, y + 1, objDef.occluderHeight * 1862199005, 308923519 * objDef.occluderDepth);
				} else if (1 == rotation) {
					this.world.occlusion.addOccluder(1, plane, x + 1, y, objDef.occluderHeight * 1862199005, objDef.occluderDepth * 308923519);
					this.world.occlusion.addOccluder(2, plane, x, 1 + y, 1862199005 * objDef.occluderHeight, objDef.occluderDepth * 308923519);
				} else if (rotation == 2) {
					this.world.occlusion.addOccluder(1, plane, x + 1, y, objDef.occluderHeight * 1862199005, 308923519 * objDef.occluderDepth);
					this.world.occlusion.addOccluder(2, plane, x, y, 1862199005 * objDef.occluderHeight, 308923519 * objDef.occluderDepth);
				} else if (rotation == 3) {
					this.world.occlusion.addOccluder(1, plane, x, y, objDef.occluderHeight * 1862199005, 308923519 * objDef.occluderDepth);
					this.world.occlusion.addOccluder(2, plane, x, y, objDef.occluderHeight * 1862199005, objDef.occluderDepth * 308923519);
				}
			}
			if (64 != objDef.kind * 1736663361)
				this.world.setDecorationOffset(plane, x, y, objDef.kind * 1736663361, 337390564);
			return true;
		}
		if (-307609735 * Ranges.ACTIVE.id == type) {
			SceneTile wall;
			if (isStatic) {
				SceneObject entity = new SceneObject(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, type, rotation, blend);
				if (entity.isDynamicLoad(-1771840888))
					entity.attachPendingAlt(canvas, -526298356);
				wall = entity;
			} else
				wall = new LocRenderable(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, type, rotation, animationId, animationFrame);
			this.world.addWall(plane, x, y, wall, null, -2145894338);
			if (objDef.castsShadow && shadowsEnabled) {
				if (rotation == 0)
					tilePlane.setLevel(x, y + 1, 50);
				else if (1 == rotation)
					tilePlane.setLevel(x + 1, y + 1, 50);
				else if (2 == rotation)
					tilePlane.setLevel(1 + x, y, 50);
				else if (rotation == 3)
					tilePlane.setLevel(x, y, 50);
			}
			return true;
		}
		if (-307609735 * Ranges.SPECIAL.id == type) {
			TileRegionEntity scenery;
			if (isStatic) {
				SceneLocation entity = new SceneLocation(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, x, x, y, y, type, rotation, blend, true);
				if (entity.isDynamicLoad(-1080989460))
					entity.attachPendingAlt(canvas, 1305870165);
				scenery = entity;
			} else
				scenery = new SceneLocModel(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, x, x + width - 1, y, y + length - 1, type, rotation, animationId, animationFrame, true);
			this.world.addScenery(scenery, false, 301510273);
			// SPECIAL occluder type by rotation parity: 8 even, 16 odd.
			if (1 == objDef.solidType * -488839357 && !waterLayer) {
				int occluderType;
				if ((rotation & 1) == 0)
					occluderType = 8;
				else
					occluderType = 16;
				this.world.occlusion.addOccluder(occluderType, plane, x, y, 1862199005 * objDef.occluderHeight, 0);
			}
			if (objDef.kind * 1736663361 != 64)
				this.world.setDecorationOffset(plane, x, y, objDef.kind * 1736663361, 1925578417);
			return true;
		}
		// false for types outside the five.
		return false;
	}

	/**
	 * Same bridge linking, occluder merging and occlusionFlags release as finishBuild, with no
	 * wrapping handler.
	 */
	public final void completeBuild(Canvas2 canvas, boolean skipOcclusion) {
		this.world.beginBuild();
		if (!skipOcclusion) {
			// Bridge linking needs more than one plane.
			if (505045869 * planeCount > 1) {
				for (int tileX = 0; tileX < sizeX * -673672629; tileX++)
					for (int tileY = 0; tileY < -321813503 * sizeY; tileY++)
						if ((mapData.flags[1][tileX][tileY] & 2) == 2)
							this.world.linkBridge(tileX, tileY, 1724749873);
			}
			for (int level = 0; level < 505045869 * planeCount; level++)
				for (int tileY = 0; tileY <= sizeY * -321813503; tileY++)
					for (int tileX = 0; tileX <= sizeX * -673672629; tileX++)
						if ((occlusionFlags[level][tileX][tileY] & 4) != 0) {
							int minX = tileX;
							int maxX = tileX;
							int minY = tileY;
							int maxY = tileY;
							// Vertical growth capped at 11 tiles.
							for (; minY > 0 && (occlusionFlags[level][tileX][minY - 1] & 4) != 0 && maxY - minY < 10; minY--) {}
							for (; maxY < -321813503 * sizeY && (occlusionFlags[level][tileX][maxY + 1] & 4) != 0 && maxY - minY < 10; maxY++) {}
							growWest: while (minX > 0 && maxX - minX < 10) {
								int row = minY;
								while (true) {
									if (row > maxY) {
										minX--;
										continue growWest;
									}
									if (0 == (occlusionFlags[level][minX - 1][row] & 4))
										break;
									row++;
								}
								break;
							}
							growEast: while (maxX < sizeX * -673672629 && maxX - minX < 10) {
								int row = minY;
								while (true) {
									if (row > maxY) {
										maxX++;
										continue growEast;
									}
									if ((occlusionFlags[level][1 + maxX][row] & 4) == 0)
										break;
									row++;
								}
								break;
							}
							// Minimum area 4: an isolated 1 by 3 run stays marked.
							if ((1 + (maxY - minY)) * (maxX - minX + 1) >= 4) {
								int floorHeight = heights[level][minX][minY];
								this.world.occlusion.addStaticQuad(4, level, minX << 9, 512 + (maxX << 9), minY << 9, (maxY << 9) + 512, floorHeight, floorHeight);
								for (int cx = minX; cx <= maxX; cx++)
									for (int cy = minY; cy <= maxY; cy++)
										occlusionFlags[level][cx][cy] &= ~4;
							}
						}
			this.world.occlusion.refresh();
		}
		// Released even when skipOcclusion is set.
		occlusionFlags = null;
	}

	/**
	 * Same as addBoundary.
	 */
	boolean spawnBoundary(Canvas2 canvas, int type, int rotation, boolean isStatic, ObjectDef objDef, int animationId, int animationFrame, int plane, int renderLevel, int worldX, int height, int worldZ, int x, int y, boolean blend, TileGrid tilePlane, int width, int length) {
		if (type == -307609735 * Ranges.NONE.id) {
			int solid = -488839357 * objDef.solidType;
			if (flagEnabled && -1 == objDef.solidType * -488839357)
				solid = 1;
			SceneTile wall;
			if (isStatic) {
				SceneObject entity = new SceneObject(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, type, rotation, blend);
				if (entity.isDynamicLoad(-1417029472))
					entity.attachPendingAlt(canvas, -839127975);
				wall = entity;
			} else
				wall = new LocRenderable(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, type, rotation, animationId, animationFrame);
			this.world.addWall(plane, x, y, wall, null, -2145357477);
			// Rotation 2 shadows corners (x + 1, y) and (x + 1, y + 1) and puts a type 1 occluder
			// at x + 1 with negated depth.
			if (rotation == 0) {
				if (shadowsEnabled && objDef.castsShadow) {
					tilePlane.setLevel(x, y, 50);
					tilePlane.setLevel(x, y + 1, 50);
				}
				if (1 == solid && !waterLayer)
					this.world.occlusion.addOccluder(1, plane, x, y, objDef.occluderHeight * 1862199005, objDef.occluderDepth * 308923519);
			} else if (rotation == 1) {
				if (shadowsEnabled && objDef.castsShadow) {
					tilePlane.setLevel(x, 1 + y, 50);
					tilePlane.setLevel(1 + x, y + 1, 50);
				}
				if (solid == 1 && !waterLayer)
					this.world.occlusion.addOccluder(2, plane, x, y + 1, objDef.occluderHeight * 1862199005, -(objDef.occluderDepth * 308923519));
			} else if (rotation == 2) {
				if (shadowsEnabled && objDef.castsShadow) {
					tilePlane.setLevel(1 + x, y, 50);
					tilePlane.setLevel(1 + x, y + 1, 50);
				}
				if (1 == solid && !waterLayer)
					this.world.occlusion.addOccluder(1, plane, 1 + x, y, 1862199005 * objDef.occluderHeight, -(objDef.occluderDepth * 308923519));
			} else if (3 == rotation) {
				if (shadowsEnabled && objDef.castsShadow) {
					tilePlane.setLevel(x, y, 50);
					tilePlane.setLevel(x + 1, y, 50);
				}
				if (solid == 1 && !waterLayer)
					this.world.occlusion.addOccluder(2, plane, x, y, 1862199005 * objDef.occluderHeight, 308923519 * objDef.occluderDepth);
			}
			if (64 != objDef.kind * 1736663361)
				this.world.setDecorationOffset(plane, x, y, objDef.kind * 1736663361, 1190770967);
			return true;
		}
		// HIDDEN never adds occluders.
		if (Ranges.HIDDEN.id * -307609735 == type) {
			SceneTile wall;
			if (isStatic) {
				SceneObject entity = new SceneObject(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, type, rotation, blend);
				if (entity.isDynamicLoad(-1771751719))
					entity.attachPendingAlt(canvas, -881204669);
				wall = entity;
			} else
				wall = new LocRenderable(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, type, rotation, animationId, animationFrame);
			this.world.addWall(plane, x, y, wall, null, -2144469824);
			if (objDef.castsShadow && shadowsEnabled) {
				if (0 == rotation)
					tilePlane.setLevel(x, 1 + y, 50);
				else if (1 == rotation)
					tilePlane.setLevel(x + 1, y + 1, 50);
				else if (2 == rotation)
					tilePlane.setLevel(1 + x, y, 50);
				else if (rotation == 3)
					tilePlane.setLevel(x, y, 50);
			}
			return true;
		}
		if (-307609735 * Ranges.TRAVEL.id == type) {
			int facing = 1 + rotation & 3;
			SceneTile first;
			SceneTile second;
			if (isStatic) {
				SceneObject firstEntity = new SceneObject(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, type, 4 + rotation, blend);
				SceneObject secondEntity = new SceneObject(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, type, facing, blend);
				if (firstEntity.isDynamicLoad(-1446078684))
					firstEntity.attachPendingAlt(canvas, 1662137875);
				if (secondEntity.isDynamicLoad(-1770500344))
					secondEntity.attachPendingAlt(canvas, 1922109044);
				first = firstEntity;
				second = secondEntity;
			} else {
				first = new LocRenderable(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, type, 4 + rotation, animationId, animationFrame);
				second = new LocRenderable(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, type, facing, animationId, animationFrame);
			}
			this.world.addWall(plane, x, y, first, second, -2146472778);
			// Both occluders need the water layer off.
			if ((1 == objDef.solidType * -488839357 || flagEnabled && -1 == -488839357 * objDef.solidType) && !waterLayer) {
				if (rotation == 0) {
					this.world.occlusion.addOccluder(1, plane, x, y, objDef.occluderHeight * 1862199005, objDef.occluderDepth * 308923519);
					this.world.occlusion.addOccluder(2, plane, x, y + 1, objDef.occluderHeight * 1862199005, 308923519 * objDef.occluderDepth);
				} else if (1 == rotation) {
					this.world.occlusion.addOccluder(1, plane, x + 1, y, objDef.occluderHeight * 1862199005, objDef.occluderDepth * 308923519);
					this.world.occlusion.addOccluder(2, plane, x, 1 + y, 1862199005 * objDef.occluderHeight, objDef.occluderDepth * 308923519);
				} else if (rotation == 2) {
					this.world.occlusion.addOccluder(1, plane, x + 1, y, objDef.occluderHeight * 1862199005, 308923519 * objDef.occluderDepth);
					this.world.occlusion.addOccluder(2, plane, x, y, 1862199005 * objDef.occluderHeight, 308923519 * objDef.occluderDepth);
				} else if (rotation == 3) {
					this.world.occlusion.addOccluder(1, plane, x, y, objDef.occluderHeight * 1862199005, 308923519 * objDef.occluderDepth);
					this.world.occlusion.addOccluder(2, plane, x, y, objDef.occluderHeight * 1862199005, objDef.occluderDepth * 308923519);
				}
			}
			if (64 != objDef.kind * 1736663361)
				this.world.setDecorationOffset(plane, x, y, objDef.kind * 1736663361, 1026859480);
			return true;
		}
		if (-307609735 * Ranges.ACTIVE.id == type) {
			SceneTile wall;
			if (isStatic) {
				SceneObject entity = new SceneObject(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, type, rotation, blend);
				if (entity.isDynamicLoad(-2131593366))
					entity.attachPendingAlt(canvas, 1029283042);
				wall = entity;
			} else
				wall = new LocRenderable(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, type, rotation, animationId, animationFrame);
			this.world.addWall(plane, x, y, wall, null, -2146906031);
			if (objDef.castsShadow && shadowsEnabled) {
				if (rotation == 0)
					tilePlane.setLevel(x, y + 1, 50);
				else if (1 == rotation)
					tilePlane.setLevel(x + 1, y + 1, 50);
				else if (2 == rotation)
					tilePlane.setLevel(1 + x, y, 50);
				else if (rotation == 3)
					tilePlane.setLevel(x, y, 50);
			}
			return true;
		}
		if (-307609735 * Ranges.SPECIAL.id == type) {
			TileRegionEntity scenery;
			if (isStatic) {
				SceneLocation entity = new SceneLocation(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, x, x, y, y, type, rotation, blend, true);
				if (entity.isDynamicLoad(-1938572277))
					entity.attachPendingAlt(canvas, -23273808);
				scenery = entity;
			} else
				scenery = new SceneLocModel(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, x, x + width - 1, y, y + length - 1, type, rotation, animationId, animationFrame, true);
			this.world.addScenery(scenery, false, -100052291);
			// The occluder's depth is 0.
			if (1 == objDef.solidType * -488839357 && !waterLayer) {
				int occluderType;
				if ((rotation & 1) == 0)
					occluderType = 8;
				else
					occluderType = 16;
				this.world.occlusion.addOccluder(occluderType, plane, x, y, 1862199005 * objDef.occluderHeight, 0);
			}
			if (objDef.kind * 1736663361 != 64)
				this.world.setDecorationOffset(plane, x, y, objDef.kind * 1736663361, -24554543);
			return true;
		}
		return false;
	}

	/**
	 * Same layer lookup as getObject with no wrapping handler; a layer outside 0 to 3 returns
	 * null.
	 */
	ItemRef findObject(int plane, int layer, int x, int y) {
		ItemRef object = null;
		if (0 == layer)
			object = (ItemRef) this.world.findObjectA(plane, x, y, 856280762);
		if (layer == 1)
			object = (ItemRef) this.world.findWallDecoration(plane, x, y, -1480848930);
		if (layer == 2)
			object = (ItemRef) this.world.findSceneryObject(plane, x, y, client.objectTracker, -1300341930);
		if (3 == layer)
			object = (ItemRef) this.world.findGroundDecoration(plane, x, y, -2007140770);
		// At most one layer test matches, so its lookup is the result.
		return object;
	}

	/**
	 * Same five wall-decoration types as addWallObject.
	 */
	boolean spawnWallObject(Canvas2 canvas, int type, int rotation, boolean isStatic, ObjectDef objDef, int animationId, int animationFrame, int plane, int renderLevel, int worldX, int height, int worldZ, int x, int y) {
		if (-307609735 * Ranges.FRAME.id == type) {
			FixedTile decor;
			if (isStatic) {
				LocEntity2 entity = new LocEntity2(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, 0, 0, type, rotation);
				if (entity.isDynamicLoad(-1784250721))
					entity.attachPendingAlt(canvas, -955272548);
				decor = entity;
			} else
				decor = new GroundDecor(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, 0, 0, type, rotation, animationId, animationFrame);
			this.world.addLocation(plane, x, y, decor, null, (byte) 50);
			return true;
		}
		if (Ranges.TOOLTIP.id * -307609735 == type) {
			// Default shift 65 when no object is found at the tile.
			int offset = 65;
			ItemRef wall = (ItemRef) this.world.findObjectA(plane, x, y, -583163402);
			if (wall != null)
				offset = tileGrid.getOrLoadObject(wall.getId(-1821575180), -1913964643).kind * 1736663361 + 1;
			FixedTile decor;
			if (isStatic) {
				LocEntity2 entity = new LocEntity2(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, offset * dirDx[rotation], offset * dirDy[rotation], type, rotation);
				if (entity.isDynamicLoad(-926620139))
					entity.attachPendingAlt(canvas, -258472911);
				decor = entity;
			} else
				decor = new GroundDecor(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, dirDx[rotation] * offset, offset * dirDy[rotation], type, rotation, animationId, animationFrame);
			this.world.addLocation(plane, x, y, decor, null, (byte) 124);
			return true;
		}
		if (type == -307609735 * Ranges.PANEL.id) {
			int offset = 33;
			ItemRef wall = (ItemRef) this.world.findObjectA(plane, x, y, 607920262);
			if (null != wall)
				offset = tileGrid.getOrLoadObject(wall.getId(-2080683465), -1801737829).kind * 1736663361 / 2 + 1;
			FixedTile decor;
			if (isStatic) {
				LocEntity2 entity = new LocEntity2(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, offset * dirDx[rotation], offset * dirDy[rotation], type, 4 + rotation);
				if (entity.isDynamicLoad(-1561516992))
					entity.attachPendingAlt(canvas, 727302622);
				decor = entity;
			} else
				decor = new GroundDecor(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, offset * diagonalDx[rotation], offset * diagonalDy[rotation], type, 4 + rotation, animationId, animationFrame);
			this.world.addLocation(plane, x, y, decor, null, (byte) 47);
			return true;
		}
		if (type == Ranges.OVERLAY.id * -307609735) {
			// Reversed facing plus 4.
			int facing = 2 + rotation & 3;
			FixedTile decor;
			if (isStatic) {
				LocEntity2 entity = new LocEntity2(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, 0, 0, type, facing + 4);
				if (entity.isDynamicLoad(-1119938386))
					entity.attachPendingAlt(canvas, -568212869);
				decor = entity;
			} else
				decor = new GroundDecor(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, 0, 0, type, facing + 4, animationId, animationFrame);
			this.world.addLocation(plane, x, y, decor, null, (byte) 125);
			return true;
		}
		// OPTIONS adds an outer diagonal piece and an unshifted inner one.
		if (type == -307609735 * Ranges.OPTIONS.id) {
			int facing = 2 + rotation & 3;
			int offset = 33;
			ItemRef wall = (ItemRef) this.world.findObjectA(plane, x, y, 955234068);
			if (null != wall)
				offset = tileGrid.getOrLoadObject(wall.getId(-1933248761), -1932570149).kind * 1736663361 / 2 + 1;
			FixedTile outer;
			FixedTile inner;
			if (isStatic) {
				LocEntity2 outerEntity = new LocEntity2(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, offset * diagonalDx[rotation], offset * diagonalDy[rotation], type, rotation + 4);
				LocEntity2 innerEntity = new LocEntity2(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, 0, 0, type, 4 + facing);
				if (outerEntity.isDynamicLoad(-1274547629))
					outerEntity.attachPendingAlt(canvas, 1963281970);
				if (innerEntity.isDynamicLoad(-2118434516))
					innerEntity.attachPendingAlt(canvas, -924094799);
				outer = outerEntity;
				inner = innerEntity;
			} else {
				GroundDecor outerDecor = new GroundDecor(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, offset * diagonalDx[rotation], offset * diagonalDy[rotation], type, 4 + rotation, animationId, animationFrame);
				GroundDecor innerDecor = new GroundDecor(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, 0, 0, type, facing + 4, animationId, animationFrame);
				outer = outerDecor;
				inner = innerDecor;
			}
			this.world.addLocation(plane, x, y, outer, inner, (byte) 26);
			return true;
		}
		// false for any other type.
		return false;
	}

	/**
	 * Same as addBoundary.
	 */
	boolean buildBoundary(Canvas2 canvas, int type, int rotation, boolean isStatic, ObjectDef objDef, int animationId, int animationFrame, int plane, int renderLevel, int worldX, int height, int worldZ, int x, int y, boolean blend, TileGrid tilePlane, int width, int length) {
		if (type == -307609735 * Ranges.NONE.id) {
			int solid = -488839357 * objDef.solidType;
			if (flagEnabled && -1 == objDef.solidType * -488839357)
				solid = 1;
			SceneTile wall;
			if (isStatic) {
				SceneObject entity = new SceneObject(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, type, rotation, blend);
				if (entity.isDynamicLoad(-1323973415))
					entity.attachPendingAlt(canvas, -1818091074);
				wall = entity;
			} else
				wall = new LocRenderable(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, type, rotation, animationId, animationFrame);
			this.world.addWall(plane, x, y, wall, null, -2147280224);
			// Rotation 0 shadows (x, y) and (x, y + 1) and adds a type 1 occluder at (x, y).
			if (rotation == 0) {
				if (shadowsEnabled && objDef.castsShadow) {
					tilePlane.setLevel(x, y, 50);
					tilePlane.setLevel(x, y + 1, 50);
				}
				if (1 == solid && !waterLayer)
					this.world.occlusion.addOccluder(1, plane, x, y, objDef.occluderHeight * 1862199005, objDef.occluderDepth * 308923519);
			} else if (rotation == 1) {
				if (shadowsEnabled && objDef.castsShadow) {
					tilePlane.setLevel(x, 1 + y, 50);
					tilePlane.setLevel(1 + x, y + 1, 50);
				}
				if (solid == 1 && !waterLayer)
					this.world.occlusion.addOccluder(2, plane, x, y + 1, objDef.occluderHeight * 1862199005, -(objDef.occluderDepth * 308923519));
			} else if (rotation == 2) {
				if (shadowsEnabled && objDef.castsShadow) {
					tilePlane.setLevel(1 + x, y, 50);
					tilePlane.setLevel(1 + x, y + 1, 50);
				}
				if (1 == solid && !waterLayer)
					this.world.occlusion.addOccluder(1, plane, 1 + x, y, 1862199005 * objDef.occluderHeight, -(objDef.occluderDepth * 308923519));
			} else if (3 == rotation) {
				if (shadowsEnabled && objDef.castsShadow) {
					tilePlane.setLevel(x, y, 50);
					tilePlane.setLevel(x + 1, y, 50);
				}
				if (solid == 1 && !waterLayer)
					this.world.occlusion.addOccluder(2, plane, x, y, 1862199005 * objDef.occluderHeight, 308923519 * objDef.occluderDepth);
			}
			if (64 != objDef.kind * 1736663361)
				this.world.setDecorationOffset(plane, x, y, objDef.kind * 1736663361, 251210021);
			return true;
		}
		// HIDDEN: one shadow corner, no occluder.
		if (Ranges.HIDDEN.id * -307609735 == type) {
			SceneTile wall;
			if (isStatic) {
				SceneObject entity = new SceneObject(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, type, rotation, blend);
				if (entity.isDynamicLoad(-1927717026))
					entity.attachPendingAlt(canvas, 1818749346);
				wall = entity;
			} else
				wall = new LocRenderable(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, type, rotation, animationId, animationFrame);
			this.world.addWall(plane, x, y, wall, null, -2144805946);
			if (objDef.castsShadow && shadowsEnabled) {
				if (0 == rotation)
					tilePlane.setLevel(x, 1 + y, 50);
				else if (1 == rotation)
					tilePlane.setLevel(x + 1, y + 1, 50);
				else if (2 == rotation)
					tilePlane.setLevel(1 + x, y, 50);
				else if (rotation == 3)
					tilePlane.setLevel(x, y, 50);
			}
			return true;
		}
		// TRAVEL: two pieces and two occluders.
		if (-307609735 * Ranges.TRAVEL.id == type) {
			int facing = 1 + rotation & 3;
			SceneTile first;
			SceneTile second;
			if (isStatic) {
				SceneObject firstEntity = new SceneObject(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, type, 4 + rotation, blend);
				SceneObject secondEntity = new SceneObject(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, type, facing, blend);
				if (firstEntity.isDynamicLoad(-1195291225))
					firstEntity.attachPendingAlt(canvas, -356836064);
				if (secondEntity.isDynamicLoad(-1933308689))
					secondEntity.attachPendingAlt(canvas, 207088116);
				first = firstEntity;
				second = secondEntity;
			} else {
				first = new LocRenderable(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, type, 4 + rotation, animationId, animationFrame);
				second = new LocRenderable(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, type, facing, animationId, animationFrame);
			}
			this.world.addWall(plane, x, y, first, second, -2144569028);
			if ((1 == objDef.solidType * -488839357 || flagEnabled && -1 == -488839357 * objDef.solidType) && !waterLayer) {
				if (rotation == 0) {
					this.world.occlusion.addOccluder(1, plane, x, y, objDef.occluderHeight * 1862199005, objDef.occluderDepth * 308923519);
					this.world.occlusion.addOccluder(2, plane, x, y + 1, objDef.occluderHeight * 1862199005, 308923519 * objDef.occluderDepth);
				} else if (1 == rotation) {
					this.world.occlusion.addOccluder(1, plane, x + 1, y, objDef.occluderHeight * 1862199005, objDef.occluderDepth * 308923519);
					this.world.occlusion.addOccluder(2, plane, x, 1 + y, 1862199005 * objDef.occluderHeight, objDef.occluderDepth * 308923519);
				} else if (rotation == 2) {
					this.world.occlusion.addOccluder(1, plane, x + 1, y, objDef.occluderHeight * 1862199005, 308923519 * objDef.occluderDepth);
					this.world.occlusion.addOccluder(2, plane, x, y, 1862199005 * objDef.occluderHeight, 308923519 * objDef.occluderDepth);
				} else if (rotation == 3) {
					this.world.occlusion.addOccluder(1, plane, x, y, objDef.occluderHeight * 1862199005, 308923519 * objDef.occluderDepth);
					this.world.occlusion.addOccluder(2, plane, x, y, objDef.occluderHeight * 1862199005, objDef.occluderDepth * 308923519);
				}
			}
			if (64 != objDef.kind * 1736663361)
				this.world.setDecorationOffset(plane, x, y, objDef.kind * 1736663361, -571298166);
			return true;
		}
		if (-307609735 * Ranges.ACTIVE.id == type) {
			SceneTile wall;
			if (isStatic) {
				SceneObject entity = new SceneObject(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, type, rotation, blend);
				if (entity.isDynamicLoad(-1987177967))
					entity.attachPendingAlt(canvas, 37170408);
				wall = entity;
			} else
				wall = new LocRenderable(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, type, rotation, animationId, animationFrame);
			this.world.addWall(plane, x, y, wall, null, -2145736131);
			if (objDef.castsShadow && shadowsEnabled) {
				if (rotation == 0)
					tilePlane.setLevel(x, y + 1, 50);
				else if (1 == rotation)
					tilePlane.setLevel(x + 1, y + 1, 50);
				else if (2 == rotation)
					tilePlane.setLevel(1 + x, y, 50);
				else if (rotation == 3)
					tilePlane.setLevel(x, y, 50);
			}
			return true;
		}
		// SPECIAL goes to the scenery layer.
		if (-307609735 * Ranges.SPECIAL.id == type) {
			TileRegionEntity scenery;
			if (isStatic) {
				SceneLocation entity = new SceneLocation(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, x, x, y, y, type, rotation, blend, true);
				if (entity.isDynamicLoad(-1890987357))
					entity.attachPendingAlt(canvas, 1876567037);
				scenery = entity;
			} else
				scenery = new SceneLocModel(this.world, canvas, tileGrid, objDef, plane, renderLevel, worldX, height, worldZ, waterLayer, x, x + width - 1, y, y + length - 1, type, rotation, animationId, animationFrame, true);
			this.world.addScenery(scenery, false, 1399689850);
			if (1 == objDef.solidType * -488839357 && !waterLayer) {
				int occluderType;
				if ((rotation & 1) == 0)
					occluderType = 8;
				else
					occluderType = 16;
				this.world.occlusion.addOccluder(occluderType, plane, x, y, 1862199005 * objDef.occluderHeight, 0);
			}
			if (objDef.kind * 1736663361 != 64)
				this.world.setDecorationOffset(plane, x, y, objDef.kind * 1736663361, 1253011925);
			return true;
		}
		return false;
	}

	/**
	 * Same removal steps as clearObject.
	 */
	void deleteObject(Canvas2 canvas, int plane, int layer, int x, int y) {
		ItemRef object = getObject(plane, layer, x, y, 1382613051);
		if (object != null) {
			ObjectDef objDef = tileGrid.getOrLoadObject(object.getId(-1980435457), -1934247433);
			int objType = object.getType(1838556021);
			int objRotation = object.getRotation((byte) -92);
			if (objDef.hasAmbientSound((byte) -9))
				AnimatedObject.removeObjectAnimation(plane, x, y, objDef, 85178478);
			if (object.isDynamicLoad(-1672134418))
				object.detachPendingAlt(canvas, -1847329677);
			if (layer == 0) {
				this.world.removeWall(plane, x, y, 1204591112);
				this.world.resetWall(plane, x, y, (byte) 100);
				// Edge occluder by rotation for solid type 1.
				if (-488839357 * objDef.solidType == 1) {
					if (0 == objRotation)
						this.world.occlusion.removeOccluder(1, plane, x, y);
					else if (1 == objRotation)
						this.world.occlusion.removeOccluder(2, plane, x, y + 1);
					else if (objRotation == 2)
						this.world.occlusion.removeOccluder(1, plane, 1 + x, y);
					else if (3 == objRotation)
						this.world.occlusion.removeOccluder(2, plane, x, y);
				}
			} else if (layer == 1) {
				this.world.removeDecoration(plane, x, y, -620504282);
				this.world.resetDecoration(plane, x, y, -897264449);
			} else if (layer == 2) {
				// Scenery removal with the SPECIAL occluder.
				this.world.removeScenery(plane, x, y, client.objectTracker, (byte) 45);
				if (-307609735 * Ranges.SPECIAL.id == objType) {
					if ((objRotation & 1) == 0)
						this.world.occlusion.removeOccluder(8, plane, x, y);
					else
						this.world.occlusion.removeOccluder(16, plane, x, y);
				}
			} else if (3 == layer)
				this.world.removeFloorDecoration(plane, x, y, (byte) 2);
		}
	}

	/**
	 * Same as deleteObject.
	 */
	void discardObject(Canvas2 canvas, int plane, int layer, int x, int y) {
		ItemRef object = getObject(plane, layer, x, y, 1996075002);
		if (object != null) {
			ObjectDef objDef = tileGrid.getOrLoadObject(object.getId(-1788406976), -1611133060);
			int objType = object.getType(-220601039);
			int objRotation = object.getRotation((byte) -34);
			if (objDef.hasAmbientSound((byte) -70))
				AnimatedObject.removeObjectAnimation(plane, x, y, objDef, -419412744);
			if (object.isDynamicLoad(-1661437382))
				object.detachPendingAlt(canvas, 310895432);
			if (layer == 0) {
				this.world.removeWall(plane, x, y, 1401627373);
				this.world.resetWall(plane, x, y, (byte) 55);
				// Edge occluder by rotation for solid type 1.
				if (-488839357 * objDef.solidType == 1) {
					if (0 == objRotation)
						this.world.occlusion.removeOccluder(1, plane, x, y);
					else if (1 == objRotation)
						this.world.occlusion.removeOccluder(2, plane, x, y + 1);
					else if (objRotation == 2)
						this.world.occlusion.removeOccluder(1, plane, 1 + x, y);
					else if (3 == objRotation)
						this.world.occlusion.removeOccluder(2, plane, x, y);
				}
			} else if (layer == 1) {
				this.world.removeDecoration(plane, x, y, -116424652);
				this.world.resetDecoration(plane, x, y, -2106308948);
			} else if (layer == 2) {
				// Scenery removal with the SPECIAL occluder.
				this.world.removeScenery(plane, x, y, client.objectTracker, (byte) 18);
				if (-307609735 * Ranges.SPECIAL.id == objType) {
					if ((objRotation & 1) == 0)
						this.world.occlusion.removeOccluder(8, plane, x, y);
					else
						this.world.occlusion.removeOccluder(16, plane, x, y);
				}
			} else if (3 == layer)
				this.world.removeFloorDecoration(plane, x, y, (byte) 2);
		}
	}

	/**
	 * Same count walk as countPendingModels.
	 */
	public static final int countMissingModels(ObjectLoader loader, byte[] data, int baseX, int baseY, int maxX, int maxY, LoadTracker tracker, LoadTracker requester) {
		int pending = 0;
		PacketBuffer buf = new PacketBuffer(data);
		int id = -1;
		while (true) {
			int delta = buf.readBigSmartB((byte) 39);
			if (0 == delta)
				return pending;
			id += delta;
			int offset = 0;
			// Becomes 1 after the first qualifying placement of an id.
			int skipRest = 0;
			while (true) {
				if (skipRest != 0) {
					if (0 == buf.readSmartE((byte) 14))
						break;
					buf.readUnsignedByte(-1318176878);
					continue;
				}
				int step = buf.readSmartE((byte) 14);
				if (0 == step)
					break;
				offset += step - 1;
				int lx = offset & 0x3f;
				int ly = offset >> 6 & 0x3f;
				int attributes = buf.readUnsignedByte(898474636);
				int rot = attributes & 3;
				int op = attributes >> 2;
				int x = ly + baseX;
				int y = baseY + lx;
				ObjectDef objDef = loader.getOrLoadObject(id, -2124715700);
				int sx, sy;
				if ((rot & 1) == 0) {
					sx = objDef.sizeX * -1777135567;
					sy = -416286443 * objDef.sizeY;
				} else {
					sx = objDef.sizeY * -416286443;
					sy = objDef.sizeX * -1777135567;
				}
				// Same bounds and ground-decoration filter.
				if (x < maxX && y < maxY && sx + x >= 0 && y + sy >= 0 && (Ranges.MAX_TYPE.id * -307609735 != op || ConfigDefinition.sharedCache.groundDecorSetting.getValue((byte) 3) != 0 || objDef.interactType * 698353127 != 0 || objDef.clipType * 371036207 == 1 || objDef.alwaysVisible)) {
					if (!objDef.isReady(requester, (short) -1038)) {
						tracker.lastPendingId = -421146125 * id;
						pending++;
					}
					skipRest = 1;
				}
			}
		}
	}

	/**
	 * Same layer lookup as findObject.
	 */
	ItemRef lookupObject(int plane, int layer, int x, int y) {
		ItemRef object = null;
		if (0 == layer)
			object = (ItemRef) this.world.findObjectA(plane, x, y, 997962245);
		if (layer == 1)
			object = (ItemRef) this.world.findWallDecoration(plane, x, y, -724758419);
		if (layer == 2)
			object = (ItemRef) this.world.findSceneryObject(plane, x, y, client.objectTracker, -1889452779);
		if (3 == layer)
			object = (ItemRef) this.world.findGroundDecoration(plane, x, y, 1272518544);
		return object;
	}

	/**
	 * Same layer lookup as findObject.
	 */
	ItemRef locateObject(int plane, int layer, int x, int y) {
		ItemRef object = null;
		if (0 == layer)
			object = (ItemRef) this.world.findObjectA(plane, x, y, 196129230);
		if (layer == 1)
			object = (ItemRef) this.world.findWallDecoration(plane, x, y, 684814783);
		if (layer == 2)
			object = (ItemRef) this.world.findSceneryObject(plane, x, y, client.objectTracker, 187757868);
		if (3 == layer)
			object = (ItemRef) this.world.findGroundDecoration(plane, x, y, -998014112);
		return object;
	}

	/**
	 * Same layer lookup as findObject.
	 */
	ItemRef fetchObject(int plane, int layer, int x, int y) {
		ItemRef object = null;
		if (0 == layer)
			object = (ItemRef) this.world.findObjectA(plane, x, y, 878899305);
		if (layer == 1)
			object = (ItemRef) this.world.findWallDecoration(plane, x, y, -695774642);
		if (layer == 2)
			object = (ItemRef) this.world.findSceneryObject(plane, x, y, client.objectTracker, 747029463);
		if (3 == layer)
			object = (ItemRef) this.world.findGroundDecoration(plane, x, y, 1444308232);
		return object;
	}

	/**
	 * Hands the size, level count, flag, collision settings and the shared ModelCache and
	 * TextureCache to TerrainLoader, then keeps the definition loader and region loader used by
	 * placement and region updates.
	 */
	public Session(World engine, ObjectLoader tileGrid, int width, int length, int levels, boolean flag, CollisionMap settings, ModelLoader2 regionLoader) {
		super(engine, width, length, levels, flag, ModelCache.shared, TextureCache.shared, settings);
		try {
			// Starting value for lowestPlane, lowered by each placement on a smaller plane.
			lowestPlane = -1354142813;
			this.tileGrid = tileGrid;
			this.regionLoader = regionLoader;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("aft.<init>(").append(')').toString());
		}
	}

	/**
	 * Drops the shared SceneCache instance and resets PlayerState.syncedIndex to -1. Anything reading
	 * SceneCache.instance afterwards sees null until it is set again.
	 */
	public static void clearSceneCache(byte unused) {
		try {
			// Writes two statics: NodeCache.viewport becomes null and PlayerState.syncedIndex
			// takes the fixed value 1990963495.
			NodeCache.viewport = null;
			PlayerState.syncedIndex = 1990963495;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder().append("aft.a(").append(')').toString());
		}
	}

	/*
	 * Called on the main scene by IndexTables when the client goes back to the lobby, after the
	 * player and view are reset; the scene itself stays as built, so nothing is redone here.
	 */
	void update(int unused) {
	}

	/*
	 * Called by Triple.unloadClient before the renderer is dropped: the baked minimap pixmap was made
	 * by that renderer, so it is dropped and baked again on the next one.
	 */
	static void releaseResources(byte unused) {
		// Does nothing beyond clearSceneCache, passing its unused byte along.
		clearSceneCache(unused);
	}
}
