package unnamed;
import java.util.List;

/**
 * Builds the hover action menu for the 3D view: walk entries for the terrain under the
 * cursor and menu entries for the players, NPCs, ground items and locs it covers.
 * Also holds the menu-opcode classification predicates and the view clip setup.
 */
public class ActionMenu {

	/** When set, {@link #getActionCategory(EntityDef)} always reports category 6. */
	public static boolean active;

	/** Scratch output of {@link Matrix#unproject}: x, y, z, w. */
	static float[] colorBuffer;

	static int count;

	static Matrix menuSpecial;

	static int menuHeight;

	static int viewWidth;

	static int viewHeight;

	static Matrix4 actionQueue;

	static final int ACTION_WALK = 5;

	static int originY;


	/**
	 * Runs on mouse hover. Unprojects the cursor onto the terrain and adds the walk (or
	 * targeted) entry for the tile under it, then adds the entries of every hover target
	 * hit by the cursor.
	 */
	static void handleHover(Canvas2 canvas, int mouseX, int mouseY) {
		// Negative coordinates are outside the view, and a null menuSpecial means no view is set
		// up.
		if (mouseX < 0 || mouseY < 0 || null == menuSpecial) {
			return;
		}
		Tile baseTile = client.world.getBaseTile(1568333192);

		Matrix matrix = canvas.getClipRectF();
		ReadAheadBuffer.applySettings(canvas, -126083991);
		// The load-then-multiply order fixes the combined transform; matrix products do not
		// commute.
		matrix.load(actionQueue);
		matrix.multiply(menuSpecial);
		matrix.finish();

		int viewX = mouseX - ActionMenu.menuHeight * -1319338039;
		int viewY = mouseY - originY * 1478670715;
		if (null != (client.world.getSceneView(-1522409321))) {
			// Tile entries are built when not targeting, or when the selected target accepts tiles
			// (flag 64).
			if (!client.showMenu || 0 != (Camera.instanceCount * -1584676143 & 64)) {
				int tileX = -1;
				int tileY = -1;
				// This maps view pixels to NDC -1..1. With width 800, x 0 gives -1, x 400 gives 0
				// and x 800 gives 1.
				float ndcX = 2.0F * viewX / (ActionMenu.viewWidth * 861980811) - 1.0F;
				float ndcY = 2.0F * viewY / (ActionMenu.viewHeight * -860353277) - 1.0F;
				// Unproject through the near and far planes, then intersect the ray with the terrain.
				matrix.unproject(ndcX, ndcY, -1.0F, ActionMenu.colorBuffer);
				// Dividing by w turns the homogeneous result into a world point; the near plane
				// sits at NDC depth -1 and the far plane at +1.
				float nearX = ActionMenu.colorBuffer[0] / ActionMenu.colorBuffer[3];
				float nearY = ActionMenu.colorBuffer[1] / ActionMenu.colorBuffer[3];
				float nearZ = ActionMenu.colorBuffer[2] / ActionMenu.colorBuffer[3];
				matrix.unproject(ndcX, ndcY, 1.0F, ActionMenu.colorBuffer);
				float farX = ActionMenu.colorBuffer[0] / ActionMenu.colorBuffer[3];
				float farY = ActionMenu.colorBuffer[1] / ActionMenu.colorBuffer[3];
				float farZ = ActionMenu.colorBuffer[2] / ActionMenu.colorBuffer[3];
				float hit = ModelLoader4.raycastTerrain(nearX, nearY, nearZ, farX, farY, farZ, 4, 1410193481);
				// hit is the fraction along the near-to-far ray, so the point is near + hit * (far
				// - near). A non-positive value leaves the tile at -1 and no tile entry is made.
				if (hit > 0.0F) {
					float dirX = farX - nearX;
					float dirZ = farZ - nearZ;
					int worldX = (int) (nearX + hit * dirX);
					int worldZ = (int) (dirZ * hit + nearZ);
					// World units are 512 per tile (>> 9). Adding (size - 1) << 8 shifts by half
					// the local player's extra width. At size 1 the offset is 0 and worldX 1300
					// gives tile 2; at size 2 it is 256 and gives tile 3.
					tileX = worldX + (PlayerContext.sharedBuffer.getSizeCode((byte) 1) - 1 << 8) >> 9;
					tileY = worldZ + (PlayerContext.sharedBuffer.getSizeCode((byte) 1) - 1 << 8) >> 9;
					int plane = ((Player) PlayerContext.sharedBuffer).plane;
					if (plane < 3 && 0 != (client.world.getTileData(2054484688).flags[1][worldX >> 9][worldZ >> 9] & 2)) {
						plane++;
					}
				}

				if (-1 != tileX && -1 != tileY) {
					// With targeting off, a walk entry is added. With targeting on (reaching here
					// needs flag 64), a targeted tile entry with opcode 59 is added instead.
					if (!client.showMenu || 0 == (-1584676143 * Camera.instanceCount & 64)) {
						if (SceneNode.dirty) {
							NodeLookup.submitRequest(Config2.walkHereLabel.get(TaskRunner.pendingTask, (byte) 0), "", -1, 60, -1, 0L, tileX, tileY, true, false, tileX << 32 | tileY, true, -2088279515);
						}

						NodeLookup.submitRequest(ByteBufferUtil.lastLabel, "", client.walkCursor * 372329989, 23, -1, 0L, tileX, tileY, true, false, tileX << 32 | tileY, true, -2088279515);
					} else if (null != ScriptOps.findEntry(SceneBase2.objectCount * 1007365709, client.selectedSlot * -1525745155, (byte) 51)) {
						NodeLookup.submitRequest(client.targetVerb, " " + ScriptOps6.arrow + " ", TargetState.lastInstanceIndex * -374590559, 59, -1, 0L, tileX, tileY, true, false, tileX << 32 | tileY, true, -2088279515);
					} else {
						ScriptNode.commitCachedFrame(-1628524865);
					}
				}
			}

			EventQueue2 targets = client.world.getSceneView(-1522409321).hoverTargets;
			int hoverX = mouseX;
			int hoverY = mouseY;

			for (PathWalker walker : (List<PathWalker>) targets.entries) {
				// Targets on another plane are kept only when hideOthers is set, and the plane
				// mismatch is passed on to each builder.
				if (!client.hideOthers && ((TileScene) walker.grid).plane != ((Player) PlayerContext.sharedBuffer).plane
						|| !walker.canPlaceAt(canvas, hoverX, hoverY, -1923787136)) {
					continue;
				}

				int offsetX = 0;
				int offsetY = 0;
				int gridX;
				int gridY;
				// Region entities use their minimum corner tile; other entities take the tile
				// containing their position.
				if (walker.grid instanceof TileRegionEntity) {
					gridX = ((TileRegionEntity) walker.grid).minX;
					gridY = ((TileRegionEntity) walker.grid).minY;
				} else {
					Vector3 position = walker.grid.getPosition().position;
					gridX = (int) position.vx >> 9;
					gridY = (int) position.vz >> 9;
				}

				if (walker.grid instanceof Player) {
					Player player = (Player) walker.grid;
					int sizeCode = player.getSizeCode((byte) 1);
					Vector3 position = player.getPosition().position;
					// A centred player also lists the NPCs and players standing inside its footprint.
					if (0 == (sizeCode & 1) && 0 == ((int) position.vx & 511) && 0 == ((int) position.vz & 511)
							|| (sizeCode & 1) == 1 && 256 == ((int) position.vx & 511) && ((int) position.vz & 511) == 256) {
						// The start is the centre of the footprint's first tile. For size 3 at vx
						// 1280 (centre of tile 2): 1280 - (2 << 8) = 768, the centre of tile 1, so
						// the footprint is tiles 1 to 3.
						int startX = (int) position.vx - (player.getSizeCode((byte) 1) - 1 << 8);
						int startZ = (int) position.vz - (player.getSizeCode((byte) 1) - 1 << 8);

						for (int index = 0; index < client.npcCount * 830902889; ++index) {
							ObjectHolder holder = (ObjectHolder) client.npcTable.get(client.npcIndices[index]);
							if (null != holder) {
								Actor npc = (Actor) holder.value;
								if (2020540237 * npc.speedParam != client.cycle && npc.visible) {
									Vector3 npcPosition = npc.getPosition().position;
									int npcX = (int) npcPosition.vx - (1064386295 * npc.definition.size - 1 << 8);
									int npcZ = (int) npcPosition.vz - (npc.definition.size * 1064386295 - 1 << 8);
									// An NPC is inside when it starts at or after the footprint
									// start and fits in the tiles left. For a size-3 player and a
									// size-1 NPC two tiles in: 1 <= 3 - 2, so it is listed.
									if (npcX >= startX && 1064386295 * npc.definition.size <= player.getSizeCode((byte) 1) - ((npcX - startX) >> 9) && npcZ >= startZ && 1064386295 * npc.definition.size <= player.getSizeCode((byte) 1) - ((npcZ - startZ) >> 9)) {
										ClientHelper.addChatMessages(npc, ((TileScene) walker.grid).plane != ((Player) PlayerContext.sharedBuffer).plane, (byte) 0);
										// Stamping the current cycle marks the NPC as listed in
										// this pass. The cycle check above then stops it being
										// added twice when it is also hovered directly.
										npc.speedParam = client.cycle * 1120293253;
									}
								}
							}
						}

						int playerCount = 49142585 * PlayerSync.updatedCount;
						int[] playerIndices = PlayerSync.updatedIndices;

						for (int index = 0; index < playerCount; ++index) {
							Player other = client.players[playerIndices[index]];
							// The player doing the covering is excluded here; it is added on its
							// own below.
							if (null != other && other.speedParam * 2020540237 != client.cycle && other != player && other.visible) {
								Vector3 otherPosition = other.getPosition().position;
								int otherX = (int) otherPosition.vx - (other.getSizeCode((byte) 1) - 1 << 8);
								int otherZ = (int) otherPosition.vz - (other.getSizeCode((byte) 1) - 1 << 8);
								if (otherX >= startX && other.getSizeCode((byte) 1) <= player.getSizeCode((byte) 1) - ((otherX - startX) >> 9) && otherZ >= startZ && other.getSizeCode((byte) 1) <= player.getSizeCode((byte) 1) - ((otherZ - startZ) >> 9)) {
									OpcodeTable.buildActionMenu(other, ((TileScene) walker.grid).plane != ((Player) PlayerContext.sharedBuffer).plane, 1703862554);
									other.speedParam = client.cycle * 1120293253;
								}
							}
						}
					}

					// The player was already listed this pass through another entity's footprint,
					// so its entries are not added again.
					if (client.cycle == 2020540237 * player.speedParam) {
						continue;
					}
					OpcodeTable.buildActionMenu(player, ((Player) PlayerContext.sharedBuffer).plane != ((TileScene) walker.grid).plane, 1703862554);
					player.speedParam = 1120293253 * client.cycle;
				}

				if (walker.grid instanceof Actor) {
					Actor actor = (Actor) walker.grid;
					if (null != actor.definition) {
						Vector3 position = actor.getPosition().position;
						// A centred NPC also lists the NPCs and players standing inside its footprint.
						if ((actor.definition.size * 1064386295 & 1) == 0 && 0 == ((int) position.vx & 511)
								&& ((int) position.vz & 511) == 0 || 1 == (actor.definition.size * 1064386295 & 1)
								&& 256 == ((int) position.vx & 511) && ((int) position.vz & 511) == 256) {
							int startX = (int) position.vx - (1064386295 * actor.definition.size - 1 << 8);
							int startZ = (int) position.vz - (1064386295 * actor.definition.size - 1 << 8);

							for (int index = 0; index < client.npcCount * 830902889; ++index) {
								ObjectHolder holder = (ObjectHolder) client.npcTable.get(client.npcIndices[index]);
								if (null != holder) {
									Actor npc = (Actor) holder.value;
									// The covering NPC excludes itself, since it is added on its
									// own after this block.
									if (client.cycle != 2020540237 * npc.speedParam && actor != npc && npc.visible) {
										Vector3 npcPosition = npc.getPosition().position;
										int npcX = (int) npcPosition.vx - (1064386295 * npc.definition.size - 1 << 8);
										int npcZ = (int) npcPosition.vz - (1064386295 * npc.definition.size - 1 << 8);
										if (npcX >= startX && 1064386295 * npc.definition.size <= actor.definition.size * 1064386295 - ((npcX - startX) >> 9) && npcZ >= startZ && npc.definition.size * 1064386295 <= actor.definition.size * 1064386295 - ((npcZ - startZ) >> 9)) {
											ClientHelper.addChatMessages(npc, ((TileScene) walker.grid).plane != ((Player) PlayerContext.sharedBuffer).plane, (byte) 0);
											npc.speedParam = client.cycle * 1120293253;
										}
									}
								}
							}

							int playerCount = 49142585 * PlayerSync.updatedCount;
							int[] playerIndices = PlayerSync.updatedIndices;

							for (int index = 0; index < playerCount; ++index) {
								Player other = client.players[playerIndices[index]];
								if (null != other && client.cycle != 2020540237 * other.speedParam && other.visible) {
									Vector3 otherPosition = other.getPosition().position;
									int otherX = (int) otherPosition.vx - (other.getSizeCode((byte) 1) - 1 << 8);
									int otherZ = (int) otherPosition.vz - (other.getSizeCode((byte) 1) - 1 << 8);
									if (otherX >= startX && other.getSizeCode((byte) 1) <= actor.definition.size * 1064386295 - ((otherX - startX) >> 9) && otherZ >= startZ && other.getSizeCode((byte) 1) <= 1064386295 * actor.definition.size - ((otherZ - startZ) >> 9)) {
										OpcodeTable.buildActionMenu(other, ((TileScene) walker.grid).plane != ((Player) PlayerContext.sharedBuffer).plane, 1703862554);
										other.speedParam = client.cycle * 1120293253;
									}
								}
							}
						}

						// The NPC was already listed this pass, so its entries are not added
						// again.
						if (client.cycle == actor.speedParam * 2020540237) {
							continue;
						}
						ClientHelper.addChatMessages(actor, ((TileScene) walker.grid).plane != ((Player) PlayerContext.sharedBuffer).plane, (byte) 0);
						actor.speedParam = 1120293253 * client.cycle;
					}
				}

				if (walker.grid instanceof SpawnedSprite) {
					// Grid coordinates are scene-local; adding the base tile gives the absolute
					// tile used as the pile key.
					int itemX = gridX + baseTile.x * 1173341559;
					int itemY = -2081556113 * baseTile.y + gridY;
					// The pile key packs plane << 28 | y << 14 | x. x and y must each fit in 14
					// bits (0 to 16383), or they spill into the neighbouring field.
					LogoutHandler pile = (LogoutHandler) client.groundItems.get(((TileScene) walker.grid).plane << 28 | itemY << 14 | itemX);
					if (null != pile) {
						// The slot is the entry's position in the pile. It goes into each request
						// so stacked entries of the same item stay distinct.
						int slot = 0;
						TileCoord entry = (TileCoord) pile.cacheBuffer.first((byte) 114);
						while (entry != null) {
							ObjectDefinition6 itemDef = WidgetRegistry.streamCache.getByIndex(entry.x * 541015411, 105470083);
							int color;
							// The name colour comes from the item's own value first, then
							// highlight, then the default text colour.
							if (itemDef.resizeFlag) {
								color = 236804207 * itemDef.resizeValue;
							} else if (itemDef.castsShadow) {
								color = GameConstants2.sessionRef.highlightColor * 1528446281;
							} else {
								color = GameConstants2.sessionRef.textColor * 503638183;
							}
							// Targeting mode: offer the selected action on this item.
							if (client.showMenu && ((TileScene) walker.grid).plane == ((Player) PlayerContext.sharedBuffer).plane) {
								ConfigEntry target = LogoutActionHandler.pendingCount * -1479396119 != -1 ? StreamLoader.sharedLoader.get(-1479396119 * LogoutActionHandler.pendingCount, -244310906) : null;
								if (0 != (Camera.instanceCount * -1584676143 & 0x1)) {
									// The target entry is offered unless a target param exists and
									// the item's value for it equals the target's value.
									if (null == target || itemDef.getParamInt(-1479396119 * LogoutActionHandler.pendingCount, 926133733 * target.value, 1740425465) != 926133733 * target.value) {
										NodeLookup.submitRequest(client.targetVerb, client.selectedName + " " + ScriptOps6.arrow + " " + HuffmanCodec.colorTag(color, 1690232790) + itemDef.name, TargetState.lastInstanceIndex * -374590559, 17, -1, entry.x * 541015411, gridX, gridY, true, false, slot, false, -2088279515);
									}
								}
							}

							if (((TileScene) walker.grid).plane == ((Player) PlayerContext.sharedBuffer).plane) {
								String[] actions = itemDef.actions;

								// Actions are submitted from the highest index down to 0. Index 0
								// maps to opcode 18 through index 5 to 1004, and any higher index
								// keeps opcode 0.
								for (int actionIndex = actions.length - 1; actionIndex >= 0; --actionIndex) {
									if (null != actions[actionIndex]) {
										int opcode = 0;
										int cursor = client.defaultCursor * 1257745633;
										if (actionIndex == 0) {
											opcode = 18;
										}

										if (1 == actionIndex) {
											opcode = 19;
										}

										if (actionIndex == 2) {
											opcode = 20;
										}

										if (3 == actionIndex) {
											opcode = 21;
										}

										if (actionIndex == 4) {
											opcode = 22;
										}

										if (actionIndex == 5) {
											opcode = 1004;
										}

										// A result of -1 means the item has no per-action cursor,
										// so the default cursor stays.
										int actionCursor = itemDef.getAsValue(actionIndex, 883740554);
										if (-1 != actionCursor) {
											cursor = actionCursor;
										}
										NodeLookup.submitRequest(actions[actionIndex], HuffmanCodec.colorTag(color, 1690232790) + itemDef.name, cursor, opcode, -1, entry.x * 541015411, gridX, gridY, true, false, slot, false, -2088279515);
									}
								}
							}

							entry = (TileCoord) pile.cacheBuffer.next(870999763);
							slot++;
						}
					}
				}

				if (walker.grid instanceof LocEntity) {
					LocEntity loc = (LocEntity) walker.grid;
					ObjectDef locDef = client.world.getLocLoader(810174678).get(loc.getId(-1904556701), -1729663964);
					// The impostor lookup can return null, and the null check below then skips
					// this loc entirely.
					if (null != locDef.impostor) {
						locDef = locDef.getImpostor(NodeCache.sharedAzone, NodeCache.sharedAzone, (byte) 51);
					}

					if (null == locDef) {
						continue;
					}

					// Targeting mode: offer the selected action on this loc.
					if (client.showMenu && ((TileScene) walker.grid).plane == ((Player) PlayerContext.sharedBuffer).plane) {
						ConfigEntry target = -1 != -1479396119 * LogoutActionHandler.pendingCount ? StreamLoader.sharedLoader.get(-1479396119 * LogoutActionHandler.pendingCount, -1253672962) : null;
						// Flag 4 enables targeting locs. As with items, a loc whose target param
						// equals the target value is not offered.
						if (0 != (Camera.instanceCount * -1584676143 & 0x4) && (null == target || locDef.isCostumeReady(-1479396119 * LogoutActionHandler.pendingCount, 926133733 * target.value, 1253275209) != target.value * 926133733)) {
							NodeLookup.submitRequest(client.targetVerb, client.selectedName + " " + ScriptOps6.arrow + " " + HuffmanCodec.colorTag(65535, 1690232790) + locDef.name, -374590559 * TargetState.lastInstanceIndex, 2, -1, LocRenderState.buildFlagsKey(loc, gridX, gridY, -1796760130), gridX, gridY, true, false, loc.hashCode(), false, -2088279515);
						}
					}

					if (((Player) PlayerContext.sharedBuffer).plane == ((TileScene) walker.grid).plane) {
						String[] actions = locDef.actions;
						if (actions != null) {
							// Loc actions 0 to 5 map to opcodes 3, 4, 5, 6, 1001 and 1002,
							// submitted from the last index down.
							for (int actionIndex = actions.length - 1; actionIndex >= 0; --actionIndex) {
								if (null != actions[actionIndex]) {
									int opcode = 0;
									int cursor = client.defaultCursor * 1257745633;
									if (actionIndex == 0) {
										opcode = 3;
									}

									if (actionIndex == 1) {
										opcode = 4;
									}

									if (2 == actionIndex) {
										opcode = 5;
									}

									if (actionIndex == 3) {
										opcode = 6;
									}

									if (4 == actionIndex) {
										opcode = 1001;
									}

									if (5 == actionIndex) {
										opcode = 1002;
									}

									int actionCursor = locDef.getParamIntB(actionIndex, (byte) 37);
									if (-1 != actionCursor) {
										cursor = actionCursor;
									}
									NodeLookup.submitRequest(actions[actionIndex], HuffmanCodec.colorTag(65535, 1690232790) + locDef.name, cursor, opcode, -1, LocRenderState.buildFlagsKey(loc, gridX, gridY, -69276820), gridX, gridY, true, false, loc.hashCode(), false, -2088279515);
								}
							}
						}
					}
				}
			}
		}
		return;
	}


	// ------------------------------------------------------------------------
	// Opcode classification predicates.
	//
	// NPC ops      57, 58, 1007, 25, 30
	// Item ops     18, 19, 20, 21, 22, 1004, 17
	// Ground ops   44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 15
	// ------------------------------------------------------------------------
	static boolean isNpcActionOp(int opcodeID) {
		// This accepts the same set as isNpcTalkOp.
		return 57 == opcodeID || 58 == opcodeID || 1007 == opcodeID || 25 == opcodeID || 30 == opcodeID;
	}

	static boolean isNpcTalkOp(int opcodeID) {
		return 57 == opcodeID || 58 == opcodeID || 1007 == opcodeID || 25 == opcodeID || 30 == opcodeID;
	}

	static boolean isInventoryOp(int opcodeID) {
		// This matches the ground-item opcodes made in handleHover (18 to 22, 1004, and 17 for
		// targeting), the same set as isEquipmentOp.
		if (opcodeID != 18 && opcodeID != 19 && opcodeID != 20 && opcodeID != 21 && opcodeID != 22 && opcodeID != 1004) {
			if (17 == opcodeID) {
				return true;
			}
			return false;
		}
		return true;
	}

	static boolean isEquipmentOp(int opcodeID) {
		if (opcodeID != 18 && opcodeID != 19 && opcodeID != 20 && opcodeID != 21 && opcodeID != 22 && opcodeID != 1004) {
			if (17 == opcodeID) {
				return true;
			}
			return false;
		}
		return true;
	}

	static boolean isGroundOp(int opcodeID) {
		return 44 == opcodeID || 45 == opcodeID || 46 == opcodeID || 47 == opcodeID || 48 == opcodeID
				|| 49 == opcodeID || 50 == opcodeID || 51 == opcodeID || 52 == opcodeID
				|| 53 == opcodeID || 15 == opcodeID;
	}


	// True when the source is present and accepts the strategy for the current client state.
	static boolean isAllowed(AbstractModeSource source, PathStrategy strategy) {
		// A null source yields false without calling tryStep.
		return null != source && source.tryStep(strategy, client.stepContext, (2021435273 * client.stepRange), Settings.stepOptions, (byte) 114);
	}


	/**
	 * Applies the menu view's clip and transform to the canvas and draws its rect.
	 */
	static void applyViewClip(Canvas2 canvas) {
		// Without a view set up nothing is clipped or drawn.
		if (menuSpecial == null) {
			return;
		}
		canvas.setClip(menuSpecial);
		canvas.setTransform(actionQueue);
		canvas.fillRect(
				-1319338039 * menuHeight,
				originY * 1478670715,
				(-1319338039 * menuHeight + 861980811 * viewWidth),
				(viewHeight * -860353277 + originY * 1478670715));
		canvas.strokeRect(-1319338039 * menuHeight, 1478670715 * originY, viewWidth * 861980811, (-860353277 * viewHeight));
	}


	/**
	 * Maps an entity's flags to its action category; the first matching test wins.
	 */
	public static int getActionCategory(EntityDef entity) {
		// active is checked before the null test, so it wins even for a null entity.
		if (active) {
			return 6;
		} else if (entity == null) {
			return 0;
		} else {
			int flags = (602645439 * entity.flags);
			// The tests run in order and the first match wins, so flags of 16 give 8 only when
			// none of the earlier tests accept it.
			if (ResourceRef.isOneFlag(flags, (byte) 0)) {
				return 1;
			} else if (LocShape.isSpecialType(flags, (byte) -51)) {
				return 2;
			} else if (WidgetBase.isSignalType(flags, (-1539536902))) {
				return 3;
			} else if (XpTable.isMessageType(flags, (-925471215))) {
				return 4;
			} else if (StreamLoader.isSpecialKey(flags, (1074537696))) {
				return 7;
			} else {
				return 16 == flags ? 8 : 5;
			}
		}
	}


}
