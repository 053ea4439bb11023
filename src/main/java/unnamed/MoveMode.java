/*
 * Three MoveMode instances hold the ids 0 to 2, stored multiplied by a constant, and two identical
 * lookups map a plain id back to an instance. The other script operations clamp a component's
 * scroll offsets, push a component's width or a minutes value, and apply layout to a component.
 * pathToTarget fills a column of tile overlays and resets the region bounds. It then picks a
 * target tile from one of several sources, and if that tile is unflagged it walks a line toward it
 * from the current tile, flood filling at the first flagged tile it meets.
 */
package unnamed;

import java.applet.Applet;

@ObfuscatedName("hl")
public class MoveMode {

	public static Applet applet;

	@ObfuscatedName("d")
	static final MoveMode FIRST = new MoveMode(1);
	
	@ObfuscatedName("p")
	static final MoveMode ZERO = new MoveMode(0);

	@ObfuscatedName("a")
	static final MoveMode SECOND = new MoveMode(2);

	@ObfuscatedName("i")
	int value;

	/**
	 * Matches the id against each stored value times -142600115, so any id other than 0, 1 or 2
	 * returns null. fromValue makes the same comparisons.
	 */
	static MoveMode byId(int id) {
		if (ZERO.value * -142600115 == id) {
			return ZERO;
		} else if (FIRST.value * -142600115 == id) {
			return FIRST;
		} else {
			return SECOND.value * -142600115 == id ? SECOND : null;
		}
	}

	MoveMode(int id) {
		try {
			this.value = 1106305157 * id;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hl.<init>(" + ')');
		}

	}

	static MoveMode fromValue(int id) {
		if (ZERO.value * -142600115 == id) {
			return ZERO;
		} else if (FIRST.value * -142600115 == id) {
			return FIRST;
		} else {
			return SECOND.value * -142600115 == id ? SECOND : null;
		}
	}

	static final void updateMovement(ClientState component, ItemContainer container, ScriptState state, int dummy) {
		try {
			state.stackPointer -= -488956642;
			component.scrollX = state.intStack[-1658466193 * state.stackPointer] * 1946156361;
			// scrollX is capped at the clipX-minus-width limit and only then floored at 0. Because
			// the floor runs last, a component wider than clipX ends up with scrollX 0.
			if (component.scrollX * 1327596793 > 999783899 * component.clipX - component.width * 208508383) {
				component.scrollX = component.clipX * 1941525107 - component.width * 1316888471;
			}

			if (component.scrollX * 1327596793 < 0) {
				component.scrollX = 0;
			}

			component.scrollY = -303512741 * state.intStack[state.stackPointer * -1658466193 + 1];
			// scrollY is bounded the same way, with varIndex in place of clipX and height in place
			// of width.
			if (1347531987 * component.scrollY > 155138603 * component.varIndex - 789625135 * component.height) {
				component.scrollY = -121606583 * component.varIndex - -845635403 * component.height;
			}

			if (component.scrollY * 1347531987 < 0) {
				component.scrollY = 0;
			}

			Helper.invalidate(component, -1540916938);
			// The packet is sent only for a component with recolorHashSeed -1 in a container that
			// is not mutable. The invalidation above happens either way.
			if (-757604573 * component.recolorHashSeed == -1 && !container.mutable) {
				LogLevel.sendPacket(635282719 * component.uniqueSeed, (byte) 118);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hl.ci(" + ')');
		}
	}

	@ObfuscatedName("rq")
	static final void pushActorCount(ScriptState state, int dummy) {
		try {
			// Pops a component id, looks up the component and pushes its width.
			ClientState component = ComponentLookup.getComponent(state.intStack[(state.stackPointer -= -244478321) * -1658466193], -1264449671);
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = component.width * 208508383;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hl.rq(" + ')');
		}

	}

	@ObfuscatedName("amy")
	static final void processDeferredAction(ScriptState state, int dummy) {
		try {
			// Resets the counters only while the text renderer reports itself disabled; otherwise
			// the call has no effect.
			if (!TextRenderer.isEnabled(-520507046)) {
				ItemInfo.resetCounters((byte) -19);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hl.amy(" + ')');
		}
	}

	@ObfuscatedName("hy")
	static final void pathToTarget(int dummy) {
		try {
			if (ConfigDefinition.sharedCache.playerSync.getValue(1658234865) != 2) {
				return;
			}

			byte[][][] tileSettings = client.worldView.getTileOverlays(1509235314);
			// Overwrites one column on all four levels with (plane - 4) & 255, where the column is
			// plane modulo the map width. For example, plane 1 on a 104-wide map fills column 1
			// with 253.
			byte fillValue = (byte) (client.plane * -1217238501 - 4 & 255);
			int column = -1217238501 * client.plane % client.worldView.getMapWidth((short) 11139);

			int fineX;
			int fineY;
			for (int level = 0; level < 4; ++level) {
				for (int row = 0; row < client.worldView.getMapHeight(1529318686); ++row) {
					tileSettings[level][column][row] = fillValue;
				}
			}

			if (3 == -627155893 * SpriteLoader.nextHandle) {
				return;
			}

			// Resets both entries of the five region bound arrays to -1000000, 1000000 or 0 before
			// any path work starts.
			for (int index = 0; index < 2; ++index) {
				client.regionMinA[index] = -1000000;
				client.regionMinB[index] = 1000000;
				client.regionMaxA[index] = 0;
				client.regionMinC[index] = 1000000;
				client.regionMaxB[index] = 0;
			}

			Vector3 playerPosition = client.sharedBuffer.getTransform().vector;
			CollisionMap collisionMap = client.worldView.getCollisionGrid(2054484688);
			World world = client.worldView.getSceneRendererWithFlag(-1522409321);
			int currentX;
			int currentY;
			int targetY;
			int plane;
			Tile baseTile;
			Vector3 position;
			// This shortcut applies when the tick mode is neither 1 nor 6 and totalWeight reads
			// -1; it uses the player's own tile. Coordinates are 512 fine units per tile, hence
			// the >> 9.
			if (1 != VarpCondition.tickCount * 387947611 && 387947611 * VarpCondition.tickCount != 6 && -1548550229 * InputState.totalWeight == -1) {
				int playerX = -1394444441 * ScriptOpcodes.keyWord;
				int playerY = -915953587 * NodeHandler.sharedLimit;
				// Gives up if the sampled height minus cacheKey is 3200 or more, or if the
				// player's tile lacks bit 4. Otherwise it flood fills in mode 1 from that tile.
				if (World.sampleHeight(playerX, playerY, SpriteLoader.nextHandle * -627155893, (byte) -22) - ObjectDefinition5.cacheKey * 628371967 >= 3200) {
					return;
				}

				if (0 == (collisionMap.flags[-627155893 * SpriteLoader.nextHandle][-1394444441 * ScriptOpcodes.keyWord >> 9][playerY >> 9] & 4)) {
					return;
				}

				MapUtil.floodFillCollision(world.nodes, 1, playerX >> 9, playerY >> 9, false, (byte) 16);
				return;
			}

			// Picks the target by tick mode. Mode 6 uses a projected position made relative to the
			// map origin, and a NaN or off-grid value ends the call. Mode 1 uses the player
			// transform. Any other mode uses totalWeight and tickFlag.
			plane = -627155893 * SpriteLoader.nextHandle;
			baseTile = client.worldView.getOrigin(1362531408);
			if (VarpCondition.tickCount * 387947611 == 6) {
				position = PlayerState.sharedContext.getProjection(-1587428053).getPosition(1115724866);
				if (Float.isNaN(position.vx)) {
					return;
				}

				fineX = (int) position.vx - (baseTile.x * 1173341559 << 9);
				fineY = (int) position.vz - (baseTile.y * -2081556113 << 9);
				if (fineX < 0 || fineY < 0 || fineX >> 9 >= collisionMap.flags[plane].length || fineY >> 9 >= collisionMap.flags[plane][fineX >> 9].length) {
					return;
				}
			} else if (VarpCondition.tickCount * 387947611 == 1) {
				fineX = (int) playerPosition.vx;
				fineY = (int) playerPosition.vz;
			} else {
				fineX = -1548550229 * InputState.totalWeight;
				fineY = -1964317273 * HeaderElement.tickFlag;
			}

			// If the target tile already has bit 4, the walk is skipped and the final else flood
			// fills it directly in mode 0.
			if (0 == (collisionMap.flags[plane][fineX >> 9][fineY >> 9] & 4)) {
				if (VarpCondition.tickCount * 387947611 == 6) {
					position = PlayerState.sharedContext.getControllerAlt(-1106347597).getLayer(528125063);
					currentX = ((int) position.vx >> 9) - baseTile.x * 1173341559;
					currentY = ((int) position.vz >> 9) - baseTile.y * -2081556113;
					if (currentX < 0 || currentY < 0 || currentX >= collisionMap.flags[plane].length || currentY >= collisionMap.flags[plane][currentX].length) {
						return;
					}
				} else {
					currentX = -1394444441 * ScriptOpcodes.keyWord >> 9;
					currentY = -915953587 * NodeHandler.sharedLimit >> 9;
				}

				int targetX = fineX >> 9;
				targetY = fineY >> 9;
				// When the current tile has the layer-3 flag there is no walk. The call ends if
				// the height sampled on level 3 exceeds cacheKey; otherwise the current tile is
				// flood filled.
				if (collisionMap.hasFlagLayer3(currentX, currentY, (byte) 1)) {
					if (World.sampleHeight(-1394444441 * ScriptOpcodes.keyWord, -915953587 * NodeHandler.sharedLimit, 3, (byte) -11) > ObjectDefinition5.cacheKey * 628371967) {
						return;
					}

					MapUtil.floodFillCollision(world.nodes, 1, currentX, currentY, false, (byte) 16);
				} else {
					if (ObjectDefinition2.loadCounter * -1449745787 >= 2560) {
						return;
					}

					int deltaX;
					if (targetX > currentX) {
						deltaX = targetX - currentX;
					} else {
						deltaX = currentX - targetX;
					}

					int deltaY;
					if (targetY > currentY) {
						deltaY = targetY - currentY;
					} else {
						deltaY = currentY - targetY;
					}

					int step;
					// Since both deltas are absolute, this check catches a zero-length walk or one
					// that spans at least the map width or height. Either case ends the call, and
					// outside mode 6 the current, target and origin tiles are reported first.
					if (0 == deltaX && deltaY == 0 || deltaX <= -client.worldView.getMapWidth((short) 3603) || deltaX >= client.worldView.getMapWidth((short) 15387) || deltaY <= -client.worldView.getMapHeight(1529318686) || deltaY >= client.worldView.getMapHeight(1529318686)) {
						if (387947611 * VarpCondition.tickCount != 6) {
							String message = currentX + ScriptOps6.COMMA + currentY + " " + targetX + ScriptOps6.COMMA + targetY + " " + baseTile.x * 1173341559 + ScriptOps6.COMMA + baseTile.y * -2081556113;
							RuntimeException exception = new RuntimeException();
							ErrorWrapper.reportError(message, exception, 759536827);
						}

						return;
					}

					// Walk from the current tile toward the target tile, stopping at the first flagged tile on or beside the line.
					if (deltaX > deltaY) {
						// Moves one tile per step along X and tracks Y with a 16.16 fraction that
						// starts at one half. Example: deltaX 4 and deltaY 1 give a step of 16384.
						// The fraction reaches 65536 on the second X step, so Y moves there, once.
						step = deltaY * 65536 / deltaX;

						for (int fraction = 32768; currentX != targetX; ) {
							currentX += currentX < targetX ? 1 : -1;
							if ((collisionMap.flags[plane][currentX][currentY] & 4) != 0) {
								MapUtil.floodFillCollision(world.nodes, 1, currentX, currentY, false, (byte) 16);
								break;
							}

							// Both Y neighbours of the new tile are also tested, with bounds
							// checks, so a flagged tile beside the line stops the walk just as one
							// on it does. The first hit is flood filled in mode 1.
							if (currentY + 1 < collisionMap.flags[plane][currentX].length && (collisionMap.flags[plane][currentX][1 + currentY] & 4) != 0) {
								MapUtil.floodFillCollision(world.nodes, 1, currentX, currentY + 1, false, (byte) 16);
								break;
							}

							if (currentY > 0 && (collisionMap.flags[plane][currentX][currentY - 1] & 4) != 0) {
								MapUtil.floodFillCollision(world.nodes, 1, currentX, currentY - 1, false, (byte) 16);
								break;
							}

							fraction += step;
							if (fraction >= 65536) {
								fraction -= 65536;
								// After Y moves, the new tile was already tested as a neighbour,
								// so only the row beyond it is checked.
								if (currentY < targetY) {
									++currentY;
									if (currentY + 1 < collisionMap.flags[plane][currentX].length && (collisionMap.flags[plane][currentX][currentY + 1] & 4) != 0) {
										MapUtil.floodFillCollision(world.nodes, 1, currentX, currentY + 1, false, (byte) 16);
										break;
									}
								} else if (currentY > targetY) {
									--currentY;
									if (currentY > 0 && 0 != (collisionMap.flags[plane][currentX][currentY - 1] & 4)) {
										MapUtil.floodFillCollision(world.nodes, 1, currentX, currentY - 1, false, (byte) 16);
										break;
									}
								}
							}
						}

					} else {
						// Runs the same walk with Y as the major axis, which also covers equal
						// deltas. When deltaX equals deltaY the step is 65536, so X moves on every
						// Y step.
						step = 65536 * deltaX / deltaY;

						for (int fraction = 32768; targetY != currentY; ) {
							currentY += currentY < targetY ? 1 : -1;
							if (0 != (collisionMap.flags[plane][currentX][currentY] & 4)) {
								MapUtil.floodFillCollision(world.nodes, 1, currentX, currentY, false, (byte) 16);
								break;
							}

							if (1 + currentX < collisionMap.flags[plane].length && (collisionMap.flags[plane][1 + currentX][currentY] & 4) != 0) {
								MapUtil.floodFillCollision(world.nodes, 1, currentX + 1, currentY, false, (byte) 16);
								break;
							}

							if (currentX > 0 && (collisionMap.flags[plane][currentX - 1][currentY] & 4) != 0) {
								MapUtil.floodFillCollision(world.nodes, 1, currentX - 1, currentY, false, (byte) 16);
								break;
							}

							fraction += step;
							if (fraction >= 65536) {
								fraction -= 65536;
								if (currentX < targetX) {
									++currentX;
									if (currentX + 1 < collisionMap.flags[plane].length && 0 != (collisionMap.flags[plane][1 + currentX][currentY] & 4)) {
										MapUtil.floodFillCollision(world.nodes, 1, currentX + 1, currentY, false, (byte) 16);
										break;
									}
								} else if (currentX > targetX) {
									--currentX;
									if (currentX > 0 && (collisionMap.flags[plane][currentX - 1][currentY] & 4) != 0) {
										MapUtil.floodFillCollision(world.nodes, 1, currentX - 1, currentY, false, (byte) 16);
										break;
									}
								}
							}
						}

					}
				}
			} else {
				MapUtil.floodFillCollision(world.nodes, 0, fineX >> 9, fineY >> 9, false, (byte) 16);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hl.hy(" + ')');
		}
	}

	@ObfuscatedName("bc")
	static final void runComponentScript(ScriptState state, int dummy) {
		try {
			// Pops a component id whose upper 16 bits select the ClientWorker cache group. For
			// example, id 0x00A50003 uses group 165.
			int componentId = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			InterfaceSlotManager.applyLayoutParams(ComponentLookup.getComponent(componentId, -1304743319), ClientWorker.cache[componentId >> 16], state, (byte) -85);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hl.bc(" + ')');
		}

	}

	@ObfuscatedName("aqo")
	static final void pushPlaytimeMinutes(ScriptState state, int dummy) {
		try {
			int index = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			// Pops an index, converts it through toEpochMillis and pushes whole minutes,
			// truncated: 125000 ms gives 2.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = (int) (FrameCounter.toEpochMillis(index, (byte) -44) / 60000L);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hl.aqo(" + ')');
		}

	}

	@ObfuscatedName("p")
	public static MoveType[] getAllTypes(int dummy) {
		try {
			// Builds a new array on each call, holding the MoveType constants FIRST to NINETEENTH
			// in that order.
			return new MoveType[]{MoveType.FIRST, MoveType.SECOND, MoveType.THIRD, MoveType.FOURTH, MoveType.FIFTH, MoveType.SIXTH, MoveType.SEVENTH, MoveType.EIGHTH, MoveType.NINTH, MoveType.TENTH, MoveType.ELEVENTH, MoveType.TWELFTH, MoveType.THIRTEENTH, MoveType.FOURTEENTH, MoveType.FIFTEENTH, MoveType.SIXTEENTH, MoveType.SEVENTEENTH, MoveType.EIGHTEENTH, MoveType.NINETEENTH};
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hl.p(" + ')');
		}
	}
}
