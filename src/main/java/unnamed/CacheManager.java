/*
 * Caches ObjectDefinition4 records by id in a 64-entry LruCache. A miss reads the record's bytes
 * from an Archive and parses them into a new definition whose context points back at this manager.
 * The table and the archive are each locked only around their own calls, so lookup, load and
 * insert run as three separate steps. Static helpers sit alongside the cache: script operations
 * that pop arguments from a ScriptState int stack, a stage-by-stage map scene loader, and lookups
 * of archive indices and cache links.
 */
package unnamed;

public class CacheManager {
	/**
	 * Holds loaded definitions by id; each access in this class is made while synchronized on this
	 * table.
	 */
	final LruCache table;

	public static final ObjectDefinition4 sentinel = new ObjectDefinition4();

	static int tickCounter;

	static int frameCounter;

	final ObjectDefinition5 store;

	final Archive archive;

	public void clearEntries(int check) {
		try {
			synchronized (table) {
				table.expireAll(-2140541040);
			}

		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "tu.i(" + ')');
		}
	}

	/**
	 * Returns the cached definition for id, or builds, caches and returns a new one. When the
	 * archive has no data, the result is an empty definition, and it is cached like any other, so
	 * later calls for that id return it without reading the archive again. The check argument is
	 * not read.
	 */
	public ObjectDefinition4 getEntry(int id, byte check) {
		try {
			ObjectDefinition4 definition;
			synchronized (table) {
				definition = (ObjectDefinition4) table.findObject(id);
			}

			if (null != definition) {
				return definition;
			}

			byte[] data;
			synchronized (archive) {
				data = archive.getData(Constants.BITS_32.index
						* 1727651363, id, (byte) 64);
			}

			// The context is set on every new definition, parsed or empty, before it is cached, so
			// each cached definition refers back to this manager.
			definition = new ObjectDefinition4();
			definition.context = this;
			if (data != null) {
				definition.readAllFields(new PacketBuffer(data), (byte) 61);
			}

			synchronized (table) {
				// Caching the definition even when data was null means ids with no archive record
				// are read from the archive only once until they are expired.
				table.putPlain(definition, id);
			}

			return definition;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "tu.p(" + ')');
		}
	}

	public void reset(byte check) {
		try {
			synchronized (table) {
				table.clear(-1395084115);
			}

		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "tu.d(" + ')');
		}
	}

	/**
	 * Only the sprite archive and the ObjectDefinition5 are kept; the table starts empty with room
	 * for 64 entries.
	 */
	public CacheManager(Config defaultConfig, Language gameOptions,
			Archive spriteStore, ObjectDefinition5 controller) {
		try {
			table = new LruCache(64);
			archive = spriteStore;
			archive
					.getSubCount(1727651363 * Constants.BITS_32.index, (byte) 29);
			store = controller;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "tu.<init>(" + ')');
		}
	}

	/**
	 * Expires cached entries for id under the table lock; evict and release below make the same
	 * call with a different last argument.
	 */
	public void removeEntry(int id, int check) {
		try {
			synchronized (table) {
				table.expireNodes(id, (short) 12905);
			}

		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "tu.a(" + ')');
		}
	}

	/**
	 * Follows the same lookup, load and cache path as getEntry, but without wrapping, so a
	 * RuntimeException reaches the caller unchanged.
	 */
	public ObjectDefinition4 fetchEntry(int id) {
		ObjectDefinition4 definition;
		synchronized (table) {
			definition = (ObjectDefinition4) table.findObject(id);
		}

		if (null != definition) {
			return definition;
		}

		byte[] data;
		synchronized (archive) {
			data = archive.getData(Constants.BITS_32.index * 1727651363, id,
					(byte) 64);
		}

		definition = new ObjectDefinition4();
		definition.context = this;
		if (data != null) {
			definition.readAllFields(new PacketBuffer(data), (byte) 29);
		}

		synchronized (table) {
			table.putPlain(definition, id);
		}

		return definition;
	}

	public void evict(int id) {
		synchronized (table) {
			table.expireNodes(id, (short) -12938);
		}
	}

	public void release(int id) {
		synchronized (table) {
			table.expireNodes(id, (short) 10926);
		}
	}

	/**
	 * Expires every cached entry under the table lock, as clearEntries and clearPending also do.
	 */
	public void clearAll() {
		synchronized (table) {
			table.expireAll(-1490903690);
		}
	}

	public void clearPending() {
		synchronized (table) {
			table.expireAll(-1784484325);
		}
	}

	/**
	 * Pops one int from the script stack and passes it to CacheFile.storeEntry; the updated stack
	 * pointer gives the index of the popped value.
	 */
	static final void invokeStackTop(ScriptState script, int check) {
		try {
			int pointer = script.stackPointer -= -244478321;
			int value = script.intStack[pointer * -1658466193];
			CacheFile.storeEntry(value, -828395906);

		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "tu.ahv(" + ')');
		}
	}

	/**
	 * Looks up three named entries in source and stores each returned index in a static field.
	 */
	public static void loadVersions(Archive source, int check) {
		try {
			MinimapHintSettings.interfaceP11 = source.indexOfString("p11_full",
					(byte) 2) * -375964959;
			MinimapHintSettings.interfaceP12 = source.indexOfString("p12_full",
					(byte) 2) * 1772584127;
			SequenceException.instanceCount = source.indexOfString("b12_full",
					(byte) 2) * -921097851;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "tu.p(" + ')');
		}
	}

	/**
	 * Pops a component id, resolves the component and the container for its interface group, and
	 * runs SlotKind.runScriptJump on them with the flag true.
	 */
	static final void openWidget(ScriptState script, int check) {
		try {
			int pointer = script.stackPointer -= -244478321;
			int componentId = script.intStack[pointer * -1658466193];
			ClientState component = ComponentLookup.getComponent(componentId, -1843345920);
			// the upper 16 bits of the id select the interface group
			ItemContainer container = ClientWorker.cache[componentId >> 16];
			SlotKind.runScriptJump(component, container, true, 0, script, 354172465);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "tu.hv(" + ')');
		}
	}

	/**
	 * Advances map scene loading by at most one stage per call, and only while the stage is not
	 * 100 and an area is selected. Each stage either returns early to wait for data or updates
	 * loadState, so that a later call, or the next check in this same call, carries on. The canvas
	 * is used only for the map image build, and the definitions only for the colour offsets.
	 */
	static final void updateScene(Canvas2 canvas, RenderSettings definitions,
			int check) {
		try {
			if (100 != -463850967 * MapScene.loadState && null != MapScene.currentArea) {
				int[] coords;
				MonotonicClock.currentTime(856589631);
				MonotonicClock.currentTime(795794833);
				// below 10: waiting for the region files to become available
				if (10 > MapScene.loadState * -463850967) {
					// Every waiting pass requests each map sprite group from the sprite and font archives.
					for (int row = 0; row < MapScene.mapFrames.length; ++row) {
						for (int column = 0; column < MapScene.mapFrames[row].length; ++column) {
							SpriteArchives.sprites.prefetch(
									MapScene.settings.tables[row][column],
									2108842319);
							FontArchives.fonts
									.prefetch(
											MapScene.settings.tables[row][column],
											2136495638);
						}
					}

					// When the area file is ready, loadState is advanced and control falls through
					// to the next stage check in this same call. Otherwise loadState records the
					// download progress divided by 10 with integer division, and the call returns.
					if (WorldArchives.world.isFileReady(
							MapScene.currentArea.name, -80714788)) {
						MapScene.loadState = -367303430;
					} else {
						MapScene.loadState = WorldArchives.world.getNamedProgress(
								MapScene.currentArea.name, (byte) -112)
								/ 10 * -36730343;
						return;
					}
				}

				// stage 10: bounds aligned to 64-tile blocks and initial view position
				if (10 == MapScene.loadState * -463850967) {
					// Shifting right and then left by 6 clears the low six bits, which rounds down
					// to a multiple of 64; for example, 130 becomes 128.
					MapScene.originX = MapScene.currentArea.minX * -2072574399 >> 6 << 6;
					MapScene.originY = 1107888857 * MapScene.currentArea.minY >> 6 << 6;
					// The width runs from the origin to the start of the block holding the
					// maximum, plus one 64-wide block, so that block is included; for example,
					// origin 128 and rounded maximum 256 give 256 - 128 + 64 = 192.
					MapScene.mapWidth = (MapScene.currentArea.maxX
							* -124028355 >> 6 << 6)
							- MapScene.originX + 64;
					MapScene.mapHeight = 64 + ((686322579 * MapScene.currentArea.maxY
							>> 6 << 6)
							- MapScene.originY);
					coords = new int[3];
					// Both stay -1 when the area lookup below fails, which places them outside the
					// bounds test that follows.
					int localX = -1;
					int localY = -1;
					Vector3 position = client.sharedBuffer.getTransform().vector;
					Tile tile = client.worldView.getOrigin(1005575996);
					// The player's position is divided by 512 (a shift by 9) and offset by the
					// view origin. On success, coords[1] and coords[2] hold map coordinates, which
					// are then made relative to the origin.
					if (MapScene.currentArea
							.applyAtWithOutput(
									client.sharedBuffer.plane,
									(((int) position.vx) >> 9) + 1173341559
											* tile.x,
									(((int) position.vz) >> 9) - 2081556113
											* tile.y, coords, -1462826994)) {
						localX = coords[1] - MapScene.originX;
						localY = coords[2] - MapScene.originY;
					}

					// A pending run, or a player outside the map, starts the view at the pending
					// cursor when both cursor values are set. Failing that, it starts at a point
					// unpacked from the area's sizeX. Otherwise the view starts at the player with
					// random jitter.
					if (MapScene.pendingRun || 0 > localX || localX >= MapScene.mapWidth
							|| 0 > localY || localY >= MapScene.mapHeight) {
						if (-1 != MapScene.pendingCursorX * 1939604069
								&& -1 != MapScene.pendingCursorY * 803328421) {
							MapScene.currentArea.applyFlagged(
									1939604069 * MapScene.pendingCursorX,
									803328421 * MapScene.pendingCursorY, coords,
									-16711936);
							if (null != coords) {
								Fonts.scrollX = (coords[1] - MapScene.originX) * 1012705463;
								OpcodeHelper.frameCounter = (coords[2] - MapScene.originY) * -1500388169;
							}

							MapScene.pendingRun = false;
							MapScene.pendingCursorX = -2017058669;
							MapScene.pendingCursorY = 1131368915;
						} else {
							// The packed value is split into two 14-bit fields, bits 14 to 27 and
							// bits 0 to 13, each masked with 16383.
							MapScene.currentArea
									.applyFlagged(
											-2058009649
													* MapScene.currentArea.sizeX >> 14 & 16383,
											-2058009649
													* MapScene.currentArea.sizeX & 16383,
											coords, -16711936);
							Fonts.scrollX = (coords[1] - MapScene.originX) * 1012705463;
							OpcodeHelper.frameCounter = (coords[2] - MapScene.originY) * -1500388169;
						}
					} else {
						// (int)(Math.random() * 10) is 0 to 9, so each jitter falls in -5 to 4.
						int jitterX = (int) (Math.random() * 10) - 5;
						int jitterY = (int) (Math.random() * 10) - 5;
						localX += jitterX;
						localY += jitterY;
						Fonts.scrollX = localX * 1012705463;
						OpcodeHelper.frameCounter = localY * -1500388169;
					}

					// Maps the area's scale value 25, 37, 50, 75, 100 or 200 to zoom 2, 3, 4, 6, 8
					// or 16; any other value falls back to 8.
					if (MapScene.currentArea.plane * -1580779491 == 25) {
						MapScene.zoom = 2;
						MapScene.targetZoom = 2;
					} else if (37 == MapScene.currentArea.plane
							* -1580779491) {
						MapScene.zoom = 3;
						MapScene.targetZoom = 3;
					} else if (50 == -1580779491 * MapScene.currentArea.plane) {
						MapScene.zoom = 4;
						MapScene.targetZoom = 4;
					} else if (-1580779491 * MapScene.currentArea.plane == 75) {
						MapScene.zoom = 6;
						MapScene.targetZoom = 6;
					} else if (-1580779491 * MapScene.currentArea.plane == 100) {
						MapScene.zoom = 8;
						MapScene.targetZoom = 8;
					} else if (200 == -1580779491 * MapScene.currentArea.plane) {
						MapScene.zoom = 16;
						MapScene.targetZoom = 16;
					} else {
						MapScene.zoom = 8;
						MapScene.targetZoom = 8;
					}

					// For example, a target zoom of 8 gives a half zoom of 4.
					MapScene.halfZoom = (int) MapScene.targetZoom >> 1;
					MapScene.tileMasks = MinimapHintSettings
							.buildTileMasks(MapScene.halfZoom, -981226474);
					ClientStateHandler
							.clampCameraState(528714104);
					MapScene.prepareRenderer();
					SoundPlayer.sharedBuffer = new NodeRing();
					// Each pass moves the hue offset by a random step of -2 to 2, since
					// (int)(random * 5) is 0 to 4. The hue offset is clamped to -8..8, and the
					// lightness offset below is treated the same way within -16..16.
					MapScene.hueOffset += (int) (Math.random() * 5) - 2;
					if (MapScene.hueOffset < -8) {
						MapScene.hueOffset = -8;
					}

					if (MapScene.hueOffset > 8) {
						MapScene.hueOffset = 8;
					}

					MapScene.lightnessOffset += (int) (Math.random() * 5) - 2;
					if (MapScene.lightnessOffset < -16) {
						MapScene.lightnessOffset = -16;
					}

					if (MapScene.lightnessOffset > 16) {
						MapScene.lightnessOffset = 16;
					}

					// The hue offset is shifted right by 2 and then up 10 bits, and the lightness
					// offset is halved with an arithmetic shift; for example, hue 7 gives 1 << 10
					// = 1024, and lightness -3 gives -2.
					MapScene.applyColourOffsets(definitions,
							MapScene.hueOffset >> 2 << 10,
							MapScene.lightnessOffset >> 1);
					MapScene.elementTypes.createCaches(1024, 256, (byte) 3);
					LoadState.spriteTable.initCaches(256, 256, -2043571298);
					client.worldView.getWorldData(-48797578).createPrimary(4096, (byte) -117);
					FieldCodec.sharedRegistry.replaceCache(256, 995486749);
					MapScene.loadState = -734606860;
					return;
				}

				// An incremental build advances only once buildMapImage reports completion, so the
				// work spreads over later calls. A full build finishes in one call, between two
				// updatePlayers calls, and then resets timers.
				if (20 == -463850967 * MapScene.loadState) {
					if (MapScene.incrementalBuild) {
						if (MapScene.buildMapImage(
								canvas,
								MapScene.hueOffset,
								MapScene.lightnessOffset,
								(MapScene.incrementalBuild))) {
							MapScene.loadState = 2091146716;
						}
					} else {
						FontStyle.updatePlayers(true, -122744714);
						MapScene.buildMapImage(canvas, MapScene.hueOffset,
								MapScene.lightnessOffset, (MapScene.incrementalBuild));
						MapScene.loadState = 2091146716;
						FontStyle.updatePlayers(true, -34465168);
						SpringSolver.resetTimers((short) 32401);
					}
				} else if (60 == -463850967 * MapScene.loadState) {
					// Static elements come from the area's _staticelements file when the archive
					// has one, and the call returns while that file is not ready. Without the
					// file, a ScriptRunner built with 0 is used instead.
					if (WorldArchives.world.hasFile(MapScene.currentArea.name
							+ "_staticelements", (byte) -85)) {
						if (WorldArchives.world.isFileReady(
								MapScene.currentArea.name
										+ "_staticelements", 1027111765)) {
							MapScene.staticElements = ComponentDef.loadEntries(
									WorldArchives.world,
									MapScene.currentArea.name
											+ "_staticelements",
									client.membersWorld, -257325162);
						} else {
							return;
						}
					} else {
						MapScene.staticElements = new ScriptRunner(
								0);
					}

					MapScene.initStaticElements();
					MapScene.loadState = 1723843286;
					FontStyle.updatePlayers(true, -951990238);
					SpringSolver.resetTimers(
							(short) 17561);
				} else if (-463850967 * MapScene.loadState >= 70) {
					// Loads each missing frame of the 3 by 5 grid together with its font archive.
					// The call returns at the first pair still unavailable, so the next call
					// retries from there. Each pair loaded adjusts loadState before the final
					// stage value is set.
					for (int row = 0; row < 3; ++row) {
						for (int column = 0; column < 5; ++column) {
							if (MapScene.mapFrames[row][column] == null
									|| null == MapScene.mapFrameSets[row][column]) {
								MapScene.mapFrames[row][column] = (TextRenderer) DataStores.assetLoader
										.getEntryObject(client.screen,
												MapScene.settings.tables[row][column],
												true, true, 1271834170);
								MapScene.mapFrameSets[row][column] = StreamLoader
										.loadArchive(
												FontArchives.fonts,
												MapScene.settings.tables[row][column],
												350497164);
								if (MapScene.mapFrames[row][column] == null
										|| MapScene.mapFrameSets[row][column] == null) {
									return;
								}

								MapScene.loadState -= 73460686;
							}
						}
					}

					MapScene.loadState = 621932996;
					System.gc();
				}
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "tu.dt(" + ')');
		}
	}

	/**
	 * Pops two ints: the index, pushed first, and the value above it. It writes the value into
	 * sceneState.values. An index out of range throws ArrayIndexOutOfBoundsException, which is
	 * then wrapped.
	 */
	static final void setArrayElement(ScriptState script, int check) {
		try {
			int pointer = script.stackPointer -= -488956642;
			int index = script.intStack[pointer * -1658466193];
			int value = script.intStack[pointer * -1658466193 + 1];
			script.sceneState.values[index] = value;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "tu.afn(" + ')');
		}
	}

	/**
	 * Pops base and degree and pushes the integer degree-th root of base. A base of 0 gives 0, and
	 * a degree of 0 gives Integer.MAX_VALUE. Otherwise the result is Math.pow(base, 1.0 / degree)
	 * truncated, so 16 and 2 give 4. A NaN result, such as from a negative base with degree 2,
	 * casts to 0.
	 */
	static final void intRoot(ScriptState script, int check) {
		try {
			int pointer = script.stackPointer -= -488956642;
			int base = script.intStack[pointer * -1658466193];
			int degree = script.intStack[-1658466193 * pointer + 1];
			if (0 == base) {
				pointer = script.stackPointer -= 244478321;
				script.intStack[pointer * -1658466193 - 1] = 0;
			} else if (degree == 0) {
				pointer = script.stackPointer -= 244478321;
				script.intStack[pointer * -1658466193 - 1] = 2147483647;
			} else {
				pointer = script.stackPointer -= 244478321;
				script.intStack[pointer * -1658466193 - 1] = (int) Math.pow(base,
						1.0 / degree);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "tu.abx(" + ')');
		}
	}

	/**
	 * Returns -1 when id is not in the primary cache, or when the entry's prev link is the
	 * secondary cache's sentinel. Otherwise it returns a value computed from the flags of the
	 * previous linked Definition.
	 */
	public static int getIdentifier(int id, int check) {
		try {
			Definition definition = (Definition) Registry.primaryCache.findEntry(id);
			return null == definition ? -1
					: (definition.prev == Registry.secondaryCache.sentinel ? -1
							: 1118268941 * ((Definition) definition.prev).flags);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "tu.v(" + ')');
		}
	}
}
