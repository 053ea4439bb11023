/*
 * Gathers static map helpers. A script handler replaces the top of the int stack with a value from
 * ClientUpdater.sharedFrame. floodFillCollision runs a breadth-first fill over the current plane's
 * collision flags. It marks reached tiles in the world view's overlay array and widens per-level
 * bounds held in client's region arrays. getZoomPercent maps the target zoom to a percentage, and
 * decodeLocationMap fills a MapBackedStore from typed parameter groups in a packet. The flood fill
 * keeps its queue in the static client.floodX and client.floodY arrays and its visited set in
 * shared overlay data, so its results persist after it returns.
 */
package unnamed;

public class MapUtil {

	MapUtil() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mt.<init>(" + ')');
		}
	}

	static void pushSceneTileValue(ScriptState scriptState, byte dummy) {
		try {
			// Reads the top slot, looks it up and writes the scaled value into the same slot, so
			// stack depth is unchanged.
			scriptState.intStack[-1658466193 * scriptState.stackPointer - 1] = ClientUpdater.sharedFrame.getEntry(scriptState.intStack[scriptState.stackPointer * -1658466193 - 1], -1896825151).value * 971138997;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mt.i(" + ')');
		}
	}

	/**
	 * Returns false without changes when the start tile already holds the marker or lacks
	 * collision bit 4; otherwise it floods, updates bounds for level and returns true.
	 */
	static final boolean floodFillCollision(SceneNode[][][] tiles, int level, int x, int y, boolean forceWalk, byte dummy) {
		try {
			byte[][][] visited = client.worldView.getTileOverlays(-1372736876);
			// Tiles already holding this marker count as visited, so tiles marked earlier with a
			// different marker value are treated as unvisited.
			byte marker = forceWalk
					? (byte) 1
					: (byte) (client.plane * -1217238501 & 255);
			if (marker == visited[-627155893 * SpriteLoader.nextHandle][x][y]) {
				return false;
			} else {
				CollisionMap collision = client.worldView.getCollisionGrid(2054484688);
				if (0 == (collision.flags[-627155893 * SpriteLoader.nextHandle][x][y] & 4)) {
					return false;
				} else {
					// direction is the queue's write index and directionIdx its read index; both
					// wrap with & 4095, giving a 4096-entry ring. The start tile is queued with no
					// location codes in its high bits.
					int direction = 0;
					int directionIdx = 0;
					client.floodX[direction] = x;
					client.floodY[direction++] = y;
					visited[-627155893 * SpriteLoader.nextHandle][x][y] = marker;

					// Queue entries pack the tile coordinate in the low 16 bits and location codes in the high bytes
					while (direction != directionIdx) {
						// For example, a floodX entry of 0xd3120005 gives x 5, locCode 0x12 and
						// locCode2 0xd3.
						x = 65535 & client.floodX[directionIdx];
						int locCode = client.floodX[directionIdx] >> 16 & 255;
						int locCode2 = client.floodX[directionIdx] >> 24 & 255;
						y = 65535 & client.floodY[directionIdx];
						int locCode3 = client.floodY[directionIdx] >> 16 & 255;
						directionIdx = 4095 & directionIdx + 1;
						// Tiles with bit 4 clear are still examined on upper planes, but only
						// tiles with the bit set spread to their neighbours.
						boolean unflagged = 0 == (collision.flags[-627155893 * SpriteLoader.nextHandle][x][y] & 4);
						boolean marked = false;
						// Upper planes are scanned from the one above the current plane through
						// plane 3; a plane is skipped when it is null or has collision bit 8 at
						// this tile.
						if (tiles != null) {
							planes:
							for (int plane = 1 + SpriteLoader.nextHandle * -627155893;
									plane <= 3;
									plane++) {
								if (null != tiles[plane]
										&& 0 == (collision.flags[plane][x][y] & 8)) {
									if (unflagged
											&& null != tiles[plane][x][y]) {
										if (null != tiles[plane][x][y].primary) {
											// If any of the up to three codes carried by the queue
											// entry maps to the primary or secondary layer of this
											// tile, this plane is left unmarked.
											int gridX = SceneryLocation.computeWallMask(locCode, -1394528169);
											if (gridX == tiles[plane][x][y].primary.layer
													|| null != tiles[plane][x][y].secondary
															&& tiles[plane][x][y].secondary.layer == gridX) {
												continue;
											}

											if (locCode2 != 0) {
												int gridY = SceneryLocation.computeWallMask(locCode2, -1111768978);
												if (tiles[plane][x][y].primary.layer == gridY
														|| null != tiles[plane][x][y].secondary
																&& gridY == tiles[plane][x][y].secondary.layer) {
													continue;
												}
											}

											if (0 != locCode3) {
												int mask3 = SceneryLocation.computeWallMask(locCode3, -1043754563);
												if (mask3 == tiles[plane][x][y].primary.layer
														|| null != tiles[plane][x][y].secondary
																&& tiles[plane][x][y].secondary.layer == mask3) {
													continue;
												}
											}
										}

										SceneNode node = tiles[plane][x][y];
										if (null != node.scene) {
											for (PoolNode link = node.scene;
													null
															!= link;
													link = link.next) {
												TileRegionEntity entity = link.item;
												if (entity instanceof ItemRef) {
													ItemRef location = (ItemRef) entity;
													int type = location.getType(-505661234);
													int orient = location.getRotation((byte) -45);
													// Type 21 is packed as 19. The code is type | orient
													// << 6, so type 2 with rotation 3 gives 194.
													if (21 == type) {
														type = 19;
													}

													int code = type | orient << 6;
													if (code == locCode
															|| 0
																	!= locCode2
																	&& code == locCode2
															|| 0
																	!= locCode3
																	&& code == locCode3) {
														// A location matching any carried code skips this
														// whole plane, not just this entity.
														continue planes;
													}
												}
											}
										}
									}

									SceneNode tile = tiles[plane][x][y];
									if (null != tile && null != tile.scene) {
										PoolNode link = tile.scene;

										while (null
												!= link) {
											TileRegionEntity entity = link.item;
											// Entities covering more than one tile mark their
											// whole rectangle, clamped to the array; minX -2 and
											// maxX 3 mark columns 0 to 3.
											if (entity.maxX != entity.minX
													|| entity.maxY != entity.minY) {
												short minX = entity.minX;
												short maxX = entity.maxX;
												short minY = entity.minY;
												short maxY = entity.maxY;
												int startX = Math.max(0, Math.min(minX, visited[plane].length - 1));
												int startY = Math.max(0, Math.min(minY, visited[plane][0].length - 1));
												int endX = Math.max(0, Math.min(maxX, visited[plane].length - 1));
												int endY = Math.max(0, Math.min(maxY, visited[plane][0].length - 1));

												for (int tileX = startX;
														tileX <= endX;
														tileX++) {
													for (int tileY = startY;
															tileY <= endY;
															tileY++) {
														visited[plane][tileX][tileY] = marker;
													}
												}
											}

											link = link.next;
										}
									}

									visited[plane][x][y] = marker;
									// marked records that at least one upper plane accepted this
									// tile, which triggers the bounds update below.
									marked = true;
								}
							}
						}

						if (marked) {
							// Height comes from the height map of the plane above the current one,
							// and regionMinA keeps the largest height seen.
							int height = client.worldView.getSceneRendererWithFlag(-1522409321).heightMaps[-627155893 * SpriteLoader.nextHandle + 1].getHeight(x, y, (byte) 123);
							if (client.regionMinA[level] < height) {
								client.regionMinA[level] = height;
							}

							// Shifting by 9 turns tile coordinates into world units, so x 10
							// becomes 5120.
							int worldX = x << 9;
							int worldY = y << 9;
							// With else-if, each coordinate can move at most one bound of its pair
							// per tile.
							if (client.regionMinB[level] > worldX) {
								client.regionMinB[level] = worldX;
							} else if (client.regionMaxA[level] < worldX) {
								client.regionMaxA[level] = worldX;
							}

							if (client.regionMinC[level] > worldY) {
								client.regionMinC[level] = worldY;
							} else if (client.regionMaxB[level] < worldY) {
								client.regionMaxB[level] = worldY;
							}
						}

						// Each neighbour is marked visited when queued, so no tile enters the
						// queue twice. Each queued entry carries fixed codes in its high bits.
						if (!unflagged) {
							if (x >= 1
									&& visited[-627155893 * SpriteLoader.nextHandle][x - 1][y] != marker) {
								client.floodX[direction] = x - 1 | 0x120000 | 0xd3000000;
								client.floodY[direction] = y | 0x130000;
								direction = 4095 & direction + 1;
								visited[-627155893 * SpriteLoader.nextHandle][x - 1][y] = marker;
							}

							// y steps to the row above, back at 343, then to the row below at 352;
							// each row is bounds-checked against the map size first.
							y++;
							if (y < client.worldView.getMapHeight(1529318686)) {
								// A diagonal neighbour is queued only if bit 4 is clear on both
								// tiles between it and the current tile.
								if (x - 1 >= 0
										&& marker
												!= visited[-627155893 * SpriteLoader.nextHandle][x - 1][y]
										&& 0 == (collision.flags[-627155893 * SpriteLoader.nextHandle][x][y] & 4)
										&& 0 == (collision.flags[-627155893 * SpriteLoader.nextHandle][x - 1][y - 1]
												& 4)) {
									client.floodX[direction] = x - 1 | 0x120000 | 0x52000000;
									client.floodY[direction] = y | 0x130000;
									direction = 4095 & 1 + direction;
									visited[-627155893 * SpriteLoader.nextHandle][x - 1][y] = marker;
								}

								if (marker
										!= visited[-627155893 * SpriteLoader.nextHandle][x][y]) {
									client.floodX[direction] = x | 0x520000 | 0x13000000;
									client.floodY[direction] = y | 0x530000;
									direction = direction + 1 & 4095;
									visited[-627155893 * SpriteLoader.nextHandle][x][y] = marker;
								}

								if (x + 1 < client.worldView.getMapWidth((short) 32255)
										&& marker != visited[-627155893 * SpriteLoader.nextHandle][x + 1][y]
										&& 0 == (collision.flags[-627155893 * SpriteLoader.nextHandle][x][y] & 4)
										&& 0 == (collision.flags[-627155893 * SpriteLoader.nextHandle][x + 1][y - 1]
												& 4)) {
									client.floodX[direction] = 1 + x | 0x520000 | 0x92000000;
									client.floodY[direction] = y | 0x530000;
									direction = 4095 & direction + 1;
									visited[-627155893 * SpriteLoader.nextHandle][x + 1][y] = marker;
								}
							}

							y--;
							if (x + 1 < client.worldView.getMapWidth((short) 29200)
									&& marker != visited[-627155893 * SpriteLoader.nextHandle][x + 1][y]) {
								client.floodX[direction] = x + 1 | 0x920000 | 0x53000000;
								client.floodY[direction] = y | 0x930000;
								direction = direction + 1 & 4095;
								visited[-627155893 * SpriteLoader.nextHandle][x + 1][y] = marker;
							}

							if (--y >= 0) {
								if (x - 1 >= 0
										&& visited[-627155893 * SpriteLoader.nextHandle][x - 1][y] != marker
										&& 0 == (collision.flags[-627155893 * SpriteLoader.nextHandle][x][y] & 4)
										&& 0 == (collision.flags[-627155893 * SpriteLoader.nextHandle][x - 1][y + 1]
												& 4)) {
									client.floodX[direction] = x - 1 | 0xd20000 | 0x12000000;
									client.floodY[direction] = y | 0xd30000;
									direction = 1 + direction & 4095;
									visited[-627155893 * SpriteLoader.nextHandle][x - 1][y] = marker;
								}

								if (marker
										!= visited[-627155893 * SpriteLoader.nextHandle][x][y]) {
									client.floodX[direction] = x | 0xd20000 | 0x93000000;
									client.floodY[direction] = y | 0xd30000;
									direction = direction + 1 & 4095;
									visited[-627155893 * SpriteLoader.nextHandle][x][y] = marker;
								}

								if (x + 1 < client.worldView.getMapWidth((short) 21206)
										&& visited[-627155893 * SpriteLoader.nextHandle][x + 1][y] != marker
										&& 0 == (collision.flags[-627155893 * SpriteLoader.nextHandle][x][y] & 4)
										&& 0 == (collision.flags[-627155893 * SpriteLoader.nextHandle][x + 1][y + 1]
												& 4)) {
									client.floodX[direction] = x + 1 | 0x920000 | 0xd2000000;
									client.floodY[direction] = y | 0x930000;
									direction = 1 + direction & 4095;
									visited[-627155893 * SpriteLoader.nextHandle][x + 1][y] = marker;
								}
							}
						}
					}

					// Once the height bound has moved off -1000000, bounds are padded: height by
					// 40, and x and y by 512 world units, one tile, outward on each side.
					if (client.regionMinA[level] != -1000000) {
						client.regionMinA[level] += 40;
						client.regionMinB[level] += -512;
						client.regionMaxA[level] += 512;
						client.regionMaxB[level] += 512;
						client.regionMinC[level] += -512;
					}

					return true;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mt.hd(" + ')');
		}
	}

	/**
	 * Only exact zooms 2, 3, 4, 6 and 8 map to 25, 37, 50, 75 and 100; any other value, 1.0
	 * included, gives 200.
	 */
	public static int getZoomPercent(int dummy) {
		try {
			return MapScene.targetZoom
					== 2.0 ? 25
							: (MapScene.targetZoom == 3.0
									? 37
									: (4.0 == MapScene.targetZoom
											? 50
											: (6.0 == MapScene.targetZoom
													? 75
													: (8.0
															== MapScene.targetZoom
															? 100
															: 200))));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mt.ej(" + ')');
		}
	}

	/**
	 * A group starts with a type byte and holds entries until a 255 byte. A 255 type byte ends the
	 * stream and returns the store. paramKey is not read.
	 */
	static MapBackedStore decodeLocationMap(PacketBuffer buffer, TypedParamCodec codec, int paramKey) {
		try {
			MapBackedStore store = new MapBackedStore(codec);

			while (true) {
				int typeCode = buffer.readUnsignedByte(1352495596);
				if (255 == typeCode) {
					return store;
				}

				ValueKind type = (ValueKind) SceneRenderer.findByKey(ValueKind.valuesCopy((byte) 37), typeCode, 885125405);
				while (255
						!= buffer.readUnsignedByte(-153476645)) {
					// The lead byte just peeked was not 255, so the position is moved back before
					// readParamTyped reads the whole entry.
					buffer.position -= 442822891;
					HashKey param = codec.readParamTyped(buffer, type, (byte) 0);

					// Entries the codec returns as null are dropped, and a repeated id is simply
					// set again.
					if (null != param) {
						store.setObject(param.id * -1207783521, param.value, 1442505359);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "mt.p(" + ')');
		}
	}

	public static final int FLAG_BIT0 = 1;

	public static final int FLAG_BIT1 = 2;

	public static final int FLAG_BIT2 = 4;

	public static final int FLAG_BIT3 = 8;

	public static final int FLAG_BIT4 = 16;

	public static final int FLAG_BIT5 = 32;

	public static final int FLAG_BIT6 = 64;

	public static final int FLAG_BIT7 = 128;

	public static final int FLAG_BIT8 = 256;

	public static final int FLAG_BIT9 = 512;

	public static final int FLAG_BIT10 = 1024;

	public static final int FLAG_BIT11 = 2048;

	public static final int FLAG_BIT12 = 4096;

	public static final int FLAG_BIT13 = 8192;

	public static final int FLAG_BIT14 = 16384;

	public static final int FLAG_BIT15 = 32768;

	public static final int FLAG_BIT16 = 65536;

	public static final int FLAG_BIT17 = 131072;

	public static final int FLAG_BIT18 = 262144;

	public static final int FLAG_BIT19 = 524288;

	public static final int FLAG_BIT20 = 1048576;

	public static final int FLAG_BIT21 = 2097152;

	public static final int FLAG_BIT22 = 4194304;

	public static final int FLAG_BIT23 = 8388608;

	public static final int FLAG_BIT24 = 16777216;

	public static final int FLAG_BIT25 = 33554432;

	public static final int FLAG_BIT26 = 67108864;

	public static final int FLAG_BIT27 = 134217728;

	public static final int FLAG_BIT0_ALT = 1;

	public static final int FLAG_BIT1_ALT = 2;

	public static final int FLAG_BIT2_ALT = 4;

	public static final int FLAG_BIT3_ALT = 8;

	public static final int FLAG_BIT4_ALT = 16;

	public static final int FLAG_BIT5_ALT = 32;

	public static final int FLAG_BIT6_ALT = 64;

	public static final int FLAG_BIT7_ALT = 128;

	public static final int FLAG_BIT8_ALT = 256;

	public static final int FLAG_BIT9_ALT = 512;

	public static final int FLAG_BIT10_ALT = 1024;

	public static final int FLAG_BIT13_ALT = 8192;

	public static final int FLAG_BIT14_ALT = 16384;

	public static final int FLAG_BIT15_ALT = 32768;

	public static final int FLAG_BIT16_ALT = 65536;

	public static final int FLAG_BIT17_ALT = 131072;

	public static final int FLAG_BIT18_ALT = 262144;

	public static final int FLAG_BIT19_ALT = 524288;

	public static final int FLAG_BIT20_ALT = 1048576;

	public static final int FLAG_BIT21_ALT = 2097152;

	public static final int FLAG_BIT22_ALT = 4194304;

	public static final int FLAG_BIT23_ALT = 8388608;
}
