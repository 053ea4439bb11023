/*
 * Builds and holds the client's map scene. A QueuedEvent goes through dispatchUpdate to one of the
 * region readers, and the reader fills regionKeys, regionFileIds and the per-region data arrays.
 * setRegionCenter then moves origin, and for the main instance shiftOrigin moves every actor,
 * object and marker by the change of origin. loadScene waits until fileStore has every region file
 * and every model is loaded, returning false until then, and then builds a World renderer with
 * Session scenes from that data. An instance with isCopy set takes its state from client.worldView
 * and builds on a thread that waits on client.loadLock, then trades places with the live manager.
 * Many public getters expose the same grids, loader, renderer and progress values under different
 * names.
 */
package unnamed;

import java.util.HashMap;

public class SceneManager {
	/**
	 * Mode seen before the latest switch. switchModeAndClear compares it with mode to decide
	 * whether the loaded NPCs must go, and the buildRegionMap methods set it to mode directly.
	 */
	FlagPreset previousMode;
	/**
	 * Budget worked out from the map width by computeTickBudgetAlt and returned through
	 * getTickBudget; a copy takes it from client.worldView in syncFromClient.
	 */
	int tickBudget;
	/**
	 * Object definition source: shiftOrigin looks up object sizes in it, and loadScene hands it to
	 * Session.countMissingModels and to each new Session. It is only ever set through the setters,
	 * never built here.
	 */
	ObjectLoader worldData;
	/**
	 * Size definition last applied by setMapDefinition; passing the same one again keeps every
	 * grid and its content.
	 */
	CompressionMode mapDefinition;
	/**
	 * One-plane Session for the water layer. loadScene builds it only when hasWater holds, so
	 * otherwise it stays null, and clearScenes drops it.
	 */
	Session overlayScene;
	/**
	 * Main four-plane Session built by loadScene. It is null from clearScenes until the next
	 * build, which is why the scene-data getters test it before use.
	 */
	Session scene;
	/**
	 * Tile coordinate of the scene's corner, set by setRegionCenter. A region's local offset is
	 * its region number times 64 minus this, so every decoder here needs it set first.
	 */
	Tile origin;
	/**
	 * Origin before the last recenter. shiftOrigin moves every actor by origin minus this;
	 * swapState points it at the other manager's origin instead.
	 */
	Tile previousOrigin;
	/**
	 * Center in 8-tile chunks as last accepted by setRegionCenter, read as baseX * 1390642001; the
	 * early-return test there compares against that value.
	 */
	int baseX;
	/**
	 * File ids from packRegionKey, one per entry of regionKeys at the same index; fileStore is
	 * queried with these, not with the keys.
	 */
	int[] regionFileIds;
	/**
	 * The tile width is this field times -1037176633, as getMapWidth returns it; every grid, chunk
	 * count and bounds check in the size code uses that product.
	 */
	int mapWidth;
	/**
	 * The tile height is this field times -720325947, as getMapHeight returns it; setMapDefinition
	 * sets it from the same wrapperSize as the width.
	 */
	int mapHeight;
	/**
	 * World renderer for the current build. loadScene creates it, releaseRenderer and clearScenes
	 * drop it, and the NPC spawners hand it to each new NpcEntity.
	 */
	World sceneRenderer;
	/**
	 * Loader sized in 8-tile chunks. setMapDefinition replaces it on a size change, and swapState
	 * copies another manager's loader into it.
	 */
	ModelLoader2 mapLoader;
	/**
	 * Four-plane collision grid the size of the map; clearScenes clears its flags but keeps the
	 * object.
	 */
	CollisionMap collisionGrid;
	int tickCount;
	int baseY;
	/**
	 * Area found at the map middle by setRegionCenter; its name picks the _staticelements file
	 * that loadScene waits for.
	 */
	CollisionMap2 mapArea;
	/**
	 * Count of region and static-element files not yet cached, recounted from zero on each
	 * loadScene call; peakMissing keeps the largest count seen for the file progress getters.
	 */
	int missingFiles;
	/**
	 * CollisionMap2 made fresh by each build; the constructor starts it as an empty 0,0,0,0
	 * instance.
	 */
	CollisionMap2 locator;
	/**
	 * Set per build to -0.05 plus Math.random() / 10, so it lies in [-0.05, 0.05).
	 */
	float randomOffset;
	/**
	 * overlayData, underlayData, floorData, locData and objectData each hold one file per region
	 * at the index used in regionKeys; a null entry means not fetched yet or not present.
	 */
	byte[][] overlayData;
	/**
	 * Map-sized grids reallocated by setMapDefinition whenever the size definition changes;
	 * callers receive the arrays themselves through the getters.
	 */
	int[][] tileFlags;
	int[][] tileAttributes;
	byte[][][] tileOverlays;
	/**
	 * IDLE after a reset, AWAITING_FILES or AWAITING_MODELS while loadScene returns false,
	 * COMPLETE once it builds.
	 */
	MapLoadState loadState;
	/**
	 * Static elements for mapArea. Null means reload: setRegionCenter nulls it, and loadScene
	 * fills it, with an empty ScriptRunner(0) when the area has no such file.
	 */
	ScriptRunner staticElements;
	byte[][] locData;
	/**
	 * Models still missing across all regions' location and underlay data, recounted by each
	 * loadScene call that gets past the file check.
	 */
	int pendingCount;
	int peakMissing;
	/**
	 * client.cycle at the last change of pendingCount; zero keeps the stall report in loadScene
	 * switched off.
	 */
	int lastPendingTime;
	/**
	 * Number of filled entries in regionKeys. The region arrays can be longer (18 slots, a packet
	 * count or client.archiveCount), and loops bounded by regionCount skip the tail.
	 */
	int regionCount;
	/**
	 * Region keys as regionX << 8 | regionY, one region being 64 tiles: region 50,80 gives 12800 +
	 * 80 = 12880.
	 */
	int[] regionKeys;
	/**
	 * Largest pendingCount seen, for the model progress getters.
	 */
	int peakPending;
	byte[][] floorData;
	FlagPreset mode;
	byte[][] objectData;
	/**
	 * Start of a timed load, read through a long multiplier; loadScene prints the elapsed time
	 * once when timingEnabled is set and then clears the flag.
	 */
	public long startTime;
	byte[][] underlayData;
	/**
	 * Per plane and 8-tile chunk, a packed reference to the source chunk to copy, or -1 for an
	 * empty chunk; the layered readers and the buildRegionMap methods fill it.
	 */
	int[][][] tileData;
	public boolean timingEnabled;
	/**
	 * True for the instance that builds on the loader thread. It skips UI refreshes and the
	 * immediate origin shift, sleeps between stages, and trades this flag with client.worldView in
	 * swapState.
	 */
	boolean isCopy;
	/**
	 * Renderer cache saved by releaseRenderer and imported by the next World that loadScene
	 * builds.
	 */
	HashMap cachedState;
	/**
	 * Shared archive of region files: isValidSubEntry picks regions, isEntryCached and getData
	 * fetch them, and unload frees the ring of regions around the map.
	 */
	public static Archive fileStore;

	/**
	 * Picks the region reader from the update's mode, which is stored first so the readers and
	 * switchModeAndClear see it. FIRST reads no payload and centers on the current origin plus a
	 * local offset; SECOND_MIXED reads a fixed-size region packet; FIRST_MIXED builds from
	 * DefinitionLoader.pendingRequests; any other mode for which isVisibleFor(138) holds reads the
	 * layered bit packet. A mode matching none of these leaves the regions as they were.
	 */
	public void dispatchUpdateWithFlag(QueuedEvent update, byte dummy) {
		try {
			this.mode = update.mode;
			if(this.mode == FlagPreset.FIRST) {
				this.loadNearbyRegions((byte) -50);
			} else if(FlagPreset.SECOND_MIXED == this.mode) {
				this.readRegionFlagged(update.payload, (byte) 97);
			} else if(FlagPreset.FIRST_MIXED == this.mode) {
				this.buildRegionMapShort((short) 412);
			} else if(this.mode.isVisibleFor((short) 138)) {
				this.readLayeredRegionC(update.payload, -2023528044);
			}
		} catch (RuntimeException ex) {
			// A runtime failure is rethrown wrapped by ErrorWrapper.wrapError with this method's
			// short tag; most methods here carry the same wrapper with their own tag.
			throw ErrorWrapper.wrapError(ex, "qk.ar(" + ')');
		}
	}

	public FlagPreset getMode(int dummy) {
		try {
			return this.mode;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.p(" + ')');
		}
	}

	public ScriptRunner getStaticElements() {
		return this.staticElements;
	}

	/**
	 * Progress from the file counters that loadScene keeps: 100 minus the scaled ratio of
	 * missingFiles to peakMissing. With no file missing the subtraction leaves exactly 100.
	 */
	public int getFileProgress(int dummy) {
		try {
			return 100 - -842330564 * this.missingFiles / (1186905671 * this.peakMissing);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.a(" + ')');
		}
	}

	/**
	 * Same shape for models: 100 minus the scaled ratio of pendingCount to peakPending, exactly
	 * 100 when nothing is pending.
	 */
	public int getAssetProgress(byte dummy) {
		try {
			return 100 - this.pendingCount * -645782684 / (-642768747 * this.peakPending);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.i(" + ')');
		}
	}

	public Tile getOrigin(int dummy) {
		try {
			return this.origin;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.q(" + ')');
		}
	}

	/**
	 * Decodes the same NPC records as loadEntitiesPending and spawns them the same way; loadScene
	 * in this class calls loadEntitiesPending.
	 */
	void spawnNpcsA() {
		int length = this.objectData.length;
		for(int i = 0; i < length; ++i) {
			if(null != this.objectData[i]) {
				int slot = -1;
				for(int k = 0; k < client.uniqueCount * 388287903; ++k) {
					if(this.regionKeys[i] == client.uniqueIds[k]) {
						slot = k;
						break;
					}
				}
				if(slot == -1) {
					client.uniqueIds[388287903 * client.uniqueCount] = this.regionKeys[i];
					slot = (client.uniqueCount += 1095175775) * 388287903 - 1;
				}
				PacketBuffer reader = new PacketBuffer(this.objectData[i]);
				int count = 0;
				// The loop ends at the end of the region's data, after 511 records, or once 1023
				// NPCs are tracked, whichever comes first.
				while(-108120125 * reader.position < this.objectData[i].length && count < 511 && 830902889 * client.trackedCount < 1023) {
					int npcIndex = slot | count++ << 6;
					int packed = reader.readUnsignedShort(-1207314256);
					int level = packed >> 14;
					int localX = packed >> 7 & 0x3f;
					int localY = packed & 0x3f;
					int x = localX + (64 * (this.regionKeys[i] >> 8) - this.origin.x * 1173341559);
					int y = localY + ((this.regionKeys[i] & 0xff) * 64 - -2081556113 * this.origin.y);
					ObjectDefinition3 definition = ConfigEntry3.registryRef.getDefinition(reader.readUnsignedShort(-1207314256), (byte) 7);
					if(null == (ObjectHolder) client.actorList.findEntry(npcIndex) && (definition.flags & 1) > 0 && x >= 0
							&& definition.mapIcon * 1064386295 + x < -1037176633 * this.mapWidth && y >= 0
							&& y + definition.mapIcon * 1064386295 < -720325947 * this.mapHeight) {
						NpcEntity npc = new NpcEntity(this.sceneRenderer);
						npc.index = -1527867097 * npcIndex;
						ObjectHolder holder = new ObjectHolder(npc);
						client.actorList.insertNode(holder, npcIndex);
						client.actorArray[(client.actorCount += 1819801151) * -1257965121 - 1] = holder;
						client.trackedIndices[(client.trackedCount += 412622297) * 830902889 - 1] = npcIndex;
						npc.hitSplatCount = client.cycle * -1813028811;
						npc.setDefinition(definition, (short) 9419);
						npc.setSize(1064386295 * npc.definition.mapIcon, (byte) -35);
						npc.facingTarget = -939293935 * (-1580894947 * npc.definition.animRate << 3);
						npc.faceTowardsFlagged(npc.definition.spawnData.resolve(162636086).getId(-1242102347) << 11 & 0x3fff, true, (byte) 0);
						npc.teleportToTileLayered(level, x, y, true, npc.getSizeCode((byte) 1), -1571493485);
					}
				}
			}
		}
	}

	public CollisionMap2 getLocator(byte dummy) {
		try {
			return this.locator;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.l(" + ')');
		}
	}

	public ScriptRunner getStaticElementsWithFlag(byte dummy) {
		try {
			return this.staticElements;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.w(" + ')');
		}
	}

	/**
	 * Same decoding and spawning as loadEntitiesPending, with only the check arguments differing.
	 */
	void spawnNpcsB() {
		int length = this.objectData.length;
		for(int i = 0; i < length; ++i) {
			if(null != this.objectData[i]) {
				int slot = -1;
				for(int k = 0; k < client.uniqueCount * 388287903; ++k) {
					if(this.regionKeys[i] == client.uniqueIds[k]) {
						slot = k;
						break;
					}
				}
				if(slot == -1) {
					client.uniqueIds[388287903 * client.uniqueCount] = this.regionKeys[i];
					slot = (client.uniqueCount += 1095175775) * 388287903 - 1;
				}
				PacketBuffer reader = new PacketBuffer(this.objectData[i]);
				int count = 0;
				while(-108120125 * reader.position < this.objectData[i].length && count < 511 && 830902889 * client.trackedCount < 1023) {
					int npcIndex = slot | count++ << 6;
					int packed = reader.readUnsignedShort(-1207314256);
					int level = packed >> 14;
					int localX = packed >> 7 & 0x3f;
					int localY = packed & 0x3f;
					int x = localX + (64 * (this.regionKeys[i] >> 8) - this.origin.x * 1173341559);
					int y = localY + ((this.regionKeys[i] & 0xff) * 64 - -2081556113 * this.origin.y);
					ObjectDefinition3 definition = ConfigEntry3.registryRef.getDefinition(reader.readUnsignedShort(-1207314256), (byte) 7);
					if(null == (ObjectHolder) client.actorList.findEntry(npcIndex) && (definition.flags & 1) > 0 && x >= 0
							&& definition.mapIcon * 1064386295 + x < -1037176633 * this.mapWidth && y >= 0
							&& y + definition.mapIcon * 1064386295 < -720325947 * this.mapHeight) {
						NpcEntity npc = new NpcEntity(this.sceneRenderer);
						npc.index = -1527867097 * npcIndex;
						ObjectHolder holder = new ObjectHolder(npc);
						client.actorList.insertNode(holder, npcIndex);
						client.actorArray[(client.actorCount += 1819801151) * -1257965121 - 1] = holder;
						client.trackedIndices[(client.trackedCount += 412622297) * 830902889 - 1] = npcIndex;
						npc.hitSplatCount = client.cycle * -1813028811;
						npc.setDefinition(definition, (short) 31606);
						npc.setSize(1064386295 * npc.definition.mapIcon, (byte) -107);
						npc.facingTarget = -939293935 * (-1580894947 * npc.definition.animRate << 3);
						npc.faceTowardsFlagged(npc.definition.spawnData.resolve(-1660206385).getId(-1242102347) << 11 & 0x3fff, true, (byte) 0);
						npc.teleportToTileLayered(level, x, y, true, npc.getSizeCode((byte) 1), 319573065);
					}
				}
			}
		}
	}

	/**
	 * For a copy, starts a fresh load with the live manager's regions: the load counters are
	 * reset, then every map field is taken from client.worldView by reference, so both managers
	 * share the same arrays, grids and loader until setMapDefinition or a region reader replaces
	 * them. For the main instance it instead moves the game state to its loading counterpart: 19
	 * to 17, 1 to 18, 14 to 7, 2 to 12 and 13 to 11; any other state is left alone. loadScene maps
	 * these loading states back when it finishes.
	 */
	public void syncFromClient() {
		if(this.isCopy) {
			this.resetLoadState(-1187714630);
			SceneManager src = client.worldView;
			this.regionCount = src.regionCount * 1;
			this.regionKeys = src.regionKeys;
			this.regionFileIds = src.regionFileIds;
			this.floorData = src.floorData;
			this.locData = src.locData;
			this.objectData = src.objectData;
			this.overlayData = src.overlayData;
			this.underlayData = src.underlayData;
			this.collisionGrid = src.collisionGrid;
			this.mapLoader = src.mapLoader;
			this.tileData = src.tileData;
			this.tickCount = src.tickCount * 1;
			this.tickBudget = 1 * src.tickBudget;
			this.mapArea = src.mapArea;
			this.staticElements = src.staticElements;
			this.tileFlags = src.tileFlags;
			this.tileAttributes = src.tileAttributes;
			this.tileOverlays = src.tileOverlays;
			this.mode = src.mode;
			this.mapDefinition = src.mapDefinition;
			this.origin = src.origin;
			this.previousOrigin = src.previousOrigin;
			this.baseX = 1 * src.baseX;
			this.baseY = 1 * src.baseY;
			this.mapWidth = src.mapWidth * 1;
			this.mapHeight = 1 * src.mapHeight;
		} else if(19 == client.gameState * -1525874127) {
			ScrollElement.setGameState(17, -286324592);
		} else if(1 == -1525874127 * client.gameState) {
			ScrollElement.setGameState(18, -1934962254);
		} else if(14 == -1525874127 * client.gameState) {
			ScrollElement.setGameState(7, 1902051440);
		} else if(client.gameState * -1525874127 == 2) {
			ScrollElement.setGameState(12, -1121042085);
		} else if(13 == -1525874127 * client.gameState) {
			ScrollElement.setGameState(11, -116730382);
		}
	}

	public void setWorldData(ObjectLoader worldData) {
		this.worldData = worldData;
	}

	public int getTickBudget(int dummy) {
		try {
			return this.tickBudget * 987166571;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.j(" + ')');
		}
	}

	public float getRandomOffset() {
		return this.randomOffset;
	}

	/**
	 * Returns the main scene's tile blocks for one plane, or null when no scene is built, it has
	 * no blocks, or that plane has none. A plane outside the block array's range throws rather
	 * than returning null.
	 */
	public byte[][] getSceneLayer(int plane, int dummy) {
		try {
			if(this.scene != null && this.scene.tileBlocks != null && null != this.scene.tileBlocks[plane]) {
				return this.scene.tileBlocks[plane];
			}
			return (byte[][]) null;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.y(" + ')');
		}
	}

	public CollisionMap getCollisionGrid(int dummy) {
		try {
			return this.collisionGrid;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.c(" + ')');
		}
	}

	public int[][] getTileAttributes(int dummy) {
		try {
			return this.tileAttributes;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.f(" + ')');
		}
	}

	public ObjectLoader getWorldData(int dummy) {
		try {
			return this.worldData;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.t(" + ')');
		}
	}

	public int[][] getTileFlags(int dummy) {
		try {
			return this.tileFlags;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.g(" + ')');
		}
	}

	/**
	 * Returns the grid itself, so writes through it change this manager's flags; setMapDefinition
	 * swaps in a new array on a size change, after which an older reference no longer reaches the
	 * live grid.
	 */
	public int[][] tileFlagsRef() {
		return this.tileFlags;
	}

	public byte[][][] getTileOverlays(int dummy) {
		try {
			return this.tileOverlays;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.z(" + ')');
		}
	}

	// The map's objects keyed by id (TerrainGrid sets one's state from a packet). No field here
	// keeps them: not in this tree.
	public ObjectTable getObjects(int dummy) {
		throw new IllegalStateException("qk.getObjects: not in this tree");
	}

	public interface ObjectTable {
		MapObject get(int key, int check);
	}

	public interface MapObject {
		void setState(int state, short check);
	}

	/**
	 * Tile width, the product that all the size code uses.
	 */
	public int getMapWidth(short dummy) {
		try {
			return this.mapWidth * -1037176633;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.e(" + ')');
		}
	}

	public Session getScene(int dummy) {
		try {
			return this.scene;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.r(" + ')');
		}
	}

	public void setWorldDataWithFlag(ObjectLoader worldData, int dummy) {
		try {
			this.worldData = worldData;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.x(" + ')');
		}
	}

	/**
	 * Puts the origin back to a default Tile and the center to 0,0. previousOrigin is left as it
	 * was, and the next unforced setRegionCenter to 0,0 returns early because the center looks
	 * unchanged.
	 */
	public void reset(int dummy) {
		try {
			this.origin = new Tile();
			this.baseY = 0;
			this.baseX = 0;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.m(" + ')');
		}
	}

	/**
	 * Frees the renderer while keeping its cache. The export runs first, while the renderer still
	 * holds its state, and only then is the model cache cleared, so the next World built in
	 * loadScene can import cachedState. Does nothing when no renderer exists.
	 */
	public void releaseRenderer(byte dummy) {
		try {
			if(this.sceneRenderer != null) {
				Slot2.resetStack(-1658466193);
				this.cachedState = this.sceneRenderer.exportCache(466728499);
				this.sceneRenderer.modelCache.clear((byte) 25);
				this.sceneRenderer = null;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.o(" + ')');
		}
	}

	/**
	 * Tile height, the product that all the size code uses.
	 */
	public int getMapHeight(int dummy) {
		try {
			return -720325947 * this.mapHeight;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.u(" + ')');
		}
	}

	/**
	 * Makes a new loader sized in 8-tile chunks, for a 104-tile map 104 >> 3 = 13 by 13. With
	 * keepState and an existing loader, the old loader's target is read first and attached to the
	 * new one; otherwise the new loader starts without a target, which is what setMapDefinition
	 * asks for by passing false.
	 */
	public void rebuildLoader(boolean keepState, byte dummy) {
		try {
			Checker saved = null;
			if(this.mapLoader != null && keepState) {
				saved = this.mapLoader.getTarget(2048155568);
			}
			this.mapLoader = new ModelLoader2(ChartElement.sharedBuffer, Fonts.defaultFont, this.mapWidth * -1037176633 >> 3, -720325947 * this.mapHeight >> 3);
			if(null != saved) {
				this.mapLoader.setTarget(this, saved, 0, (byte) -3);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.az(" + ')');
		}
	}

	/**
	 * Same array as tileFlagsRef.
	 */
	public int[][] tileFlagsView() {
		return this.tileFlags;
	}

	public ModelLoader2 getMapLoader() {
		return this.mapLoader;
	}

	/**
	 * The map's environment loader: its focus pose, and the pass that draws it over the scene.
	 */
	public ModelLoader2 getRenderer(int dummy) {
		return this.mapLoader;
	}

	/**
	 * Handles the FIRST mode, which carries no payload. It applies the size from the map-size
	 * setting, centers on the current origin plus the local offset held in ScriptOpcodes.keyWord
	 * and NodeHandler.sharedLimit, puts client.sharedBuffer, a Player, on plane 0 at 8,8, and
	 * lists each region around that center whose floor file exists. Unlike the packet readers it
	 * allocates objectData, so loadScene fetches NPC files and spawns NPCs after this reader, or
	 * in a copy that took its arrays.
	 */
	void loadNearbyRegions(byte dummy) {
		try {
			this.setMapDefinition(ArrayReverseIterator.findById(ConfigDefinition.sharedCache.mapSizeSetting.getValue((byte) 0), 1201829165), 1559343587);
			int originX = this.origin.x * 1173341559;
			int originY = -2081556113 * this.origin.y;
			// Center in 8-tile chunks: origin.x >> 3 plus the stored offset shifted down 12 bits.
			// With origin.x 3136 the origin part alone is 392.
			int centerX = (-1394444441 * ScriptOpcodes.keyWord >> 12) + (originX >> 3);
			int centerY = (originY >> 3) + (NodeHandler.sharedLimit * -915953587 >> 12);
			((Player) client.sharedBuffer).plane = 0;
			client.currentLevel = 0;
			client.sharedBuffer.moveTo(8, 8, 1474761850);
			// Fixed room for 18 regions; the scan below writes one slot per region found.
			int size = 18;
			this.regionKeys = new int[size];
			this.regionFileIds = new int[size];
			this.floorData = new byte[size][];
			this.locData = new byte[size][];
			this.objectData = new byte[size][];
			this.overlayData = new byte[size][];
			this.underlayData = new byte[size][];
			int found = 0;
			// Regions span the center plus or minus half the map in chunks (width >> 4), divided
			// by 8 chunks per region. A 104-tile map and centerX 400 give chunks 394 to 406, so
			// regionX runs from 49 to 50.
			for(int regionX = (centerX - (this.mapWidth * -1037176633 >> 4)) / 8; regionX <= ((this.mapWidth * -1037176633 >> 4) + centerX) / 8; ++regionX) {
				for(int regionY = (centerY - (this.mapHeight * -720325947 >> 4)) / 8; regionY <= (centerY + (-720325947 * this.mapHeight >> 4)) / 8; ++regionY) {
					int key = regionY + (regionX << 8);
					// Only regions with a floor file in fileStore are kept; the stored key is
					// regionX << 8 | regionY, while the file id uses packRegionKey's form.
					if(fileStore.isValidSubEntry(this.packRegionKey(regionX, regionY, 1602169341), SceneType.FLOOR.value * -477345409, 497366091)) {
						this.regionKeys[found] = key;
						this.regionFileIds[found] = this.packRegionKey(regionX, regionY, 1602169341);
						++found;
					}
				}
			}
			this.regionCount = 1243298955 * found;
			// Moves the current state to its loading counterpart: 19 to 17, 14 to 7, 1 to 18, 13
			// to 11. Any other state throws with the state number, after the region arrays have
			// already been replaced.
			int gameState;
			if(client.gameState * -1525874127 == 19) {
				gameState = 17;
			} else if(14 == client.gameState * -1525874127) {
				gameState = 7;
			} else if(client.gameState * -1525874127 == 1) {
				gameState = 18;
			} else {
				if(client.gameState * -1525874127 != 13) {
					throw new RuntimeException("" + client.gameState * -1525874127);
				}
				gameState = 11;
			}
			this.setRegionCenter(centerX, centerY, gameState, false, 118541175);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.aj(" + ')');
		}
	}

	/**
	 * Same as syncFromClient, wrapped with its own error tag.
	 */
	public void syncFromClientOrNotify(int dummy) {
		try {
			if(this.isCopy) {
				this.resetLoadState(-1187714630);
				SceneManager src = client.worldView;
				this.regionCount = src.regionCount * 1;
				this.regionKeys = src.regionKeys;
				this.regionFileIds = src.regionFileIds;
				this.floorData = src.floorData;
				this.locData = src.locData;
				this.objectData = src.objectData;
				this.overlayData = src.overlayData;
				this.underlayData = src.underlayData;
				this.collisionGrid = src.collisionGrid;
				this.mapLoader = src.mapLoader;
				this.tileData = src.tileData;
				this.tickCount = src.tickCount * 1;
				this.tickBudget = 1 * src.tickBudget;
				this.mapArea = src.mapArea;
				this.staticElements = src.staticElements;
				this.tileFlags = src.tileFlags;
				this.tileAttributes = src.tileAttributes;
				this.tileOverlays = src.tileOverlays;
				this.mode = src.mode;
				this.mapDefinition = src.mapDefinition;
				this.origin = src.origin;
				this.previousOrigin = src.previousOrigin;
				this.baseX = 1 * src.baseX;
				this.baseY = 1 * src.baseY;
				this.mapWidth = src.mapWidth * 1;
				this.mapHeight = 1 * src.mapHeight;
			} else if(19 == client.gameState * -1525874127) {
				ScrollElement.setGameState(17, -1811260227);
			} else if(1 == -1525874127 * client.gameState) {
				ScrollElement.setGameState(18, 202608739);
			} else if(14 == -1525874127 * client.gameState) {
				ScrollElement.setGameState(7, -1509536939);
			} else if(client.gameState * -1525874127 == 2) {
				ScrollElement.setGameState(12, 1491506711);
			} else if(13 == -1525874127 * client.gameState) {
				ScrollElement.setGameState(11, 269142742);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.as(" + ')');
		}
	}

	/**
	 * Same routing as dispatchUpdateWithFlag, without the error wrapper.
	 */
	public void dispatchUpdate(QueuedEvent update) {
		this.mode = update.mode;
		if(this.mode == FlagPreset.FIRST) {
			this.loadNearbyRegions((byte) -110);
		} else if(FlagPreset.SECOND_MIXED == this.mode) {
			this.readRegionFlagged(update.payload, (byte) -118);
		} else if(FlagPreset.FIRST_MIXED == this.mode) {
			this.buildRegionMapShort((short) 28804);
		} else if(this.mode.isVisibleFor((short) 138)) {
			this.readLayeredRegionC(update.payload, -2023528044);
		}
	}

	public CollisionMap getCollisionGridRef() {
		return this.collisionGrid;
	}

	/**
	 * Reads the fixed-size region packet for SECOND_MIXED. The fields come in this order: centerX
	 * as byte C, the size id as short CM, a force byte where only 1 counts, the region capacity as
	 * a byte, then centerY; the reads must keep the order the packet is written in.
	 */
	void readRegionFlagged(PacketBuffer packet, byte dummy) {
		try {
			int centerX = packet.readUnsignedByteC((byte) 90);
			int sizeId = packet.readUnsignedShortCM((byte) 57);
			boolean force = packet.readUnsignedByte(-901234288) == 1;
			int count = packet.readUnsignedByte(345622004);
			int centerY = packet.readUnsignedShortAlt(1432267110);
			// The main instance drops NPCs first when the mode change calls for it; for a copy
			// that happens at the end of loadScene, after the swap.
			if(!this.isCopy) {
				this.switchModeAndClear(33462989);
			}
			this.setMapDefinition(ArrayReverseIterator.findById(sizeId, 1767800038), 1559343587);
			// The capacity from the packet sizes the region arrays. objectData is set to null, so
			// loadScene neither fetches NPC files nor spawns NPCs for this map.
			this.regionKeys = new int[count];
			this.regionFileIds = new int[count];
			this.floorData = new byte[count][];
			this.locData = new byte[count][];
			this.objectData = (byte[][]) null;
			this.overlayData = new byte[count][];
			this.underlayData = new byte[count][];
			int found = 0;
			// Same region scan as loadNearbyRegions, around the center taken from the packet.
			for(int regionX = (centerX - (-1037176633 * this.mapWidth >> 4)) / 8; regionX <= ((-1037176633 * this.mapWidth >> 4) + centerX) / 8; ++regionX) {
				for(int regionY = (centerY - (-720325947 * this.mapHeight >> 4)) / 8; regionY <= ((-720325947 * this.mapHeight >> 4) + centerY) / 8; ++regionY) {
					if(fileStore.isValidSubEntry(this.packRegionKey(regionX, regionY, 1602169341), -477345409 * SceneType.FLOOR.value, 2069973404)) {
						this.regionKeys[found] = regionY + (regionX << 8);
						this.regionFileIds[found] = this.packRegionKey(regionX, regionY, 1602169341);
						++found;
					}
				}
			}
			this.regionCount = 1243298955 * found;
			// State 12 and the packet's force flag; force makes setRegionCenter recenter even when
			// the center is unchanged.
			this.setRegionCenter(centerX, centerY, 12, force, 118541175);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.ak(" + ')');
		}
	}

	/**
	 * Tick count read through its multiplier.
	 */
	public int getTickCount() {
		return this.tickCount * -235232729;
	}

	/**
	 * Builds a layered map's terrain chunk by chunk. Each tileData entry names a source chunk
	 * inside some region; that region's bytes are decoded into the target at this chunk's tile
	 * position with the source plane, coordinates and rotation. A second pass, run after all
	 * decoding, clears the 8 by 8 area of each chunk whose entry is -1.
	 */
	void drawLayers(Session target, byte[][] data, int dummy) {
		try {
			for(int plane = 0; plane < 505045869 * target.planeCount; ++plane) {
				if(!this.isCopy) {
					ScriptEngine.sharedPool.updateSprites((byte) 8);
				}
				for(int chunkX = 0; chunkX < this.mapWidth * -1037176633 >> 3; ++chunkX) {
					for(int chunkY = 0; chunkY < -720325947 * this.mapHeight >> 3; ++chunkY) {
						// packed as sourcePlane << 24 | sourceX << 14 | sourceY << 3 | rotation << 1
						int packed = this.tileData[plane][chunkX][chunkY];
						if(-1 != packed) {
							// Example: source plane 1, source chunk 400,643 and rotation 2 pack to
							// 16777216 + 6553600 + 5144 + 4 = 23335964, and the shifts and masks
							// below give those four values back.
							int sourcePlane = packed >> 24 & 3;
							// A water-layer target takes only chunks from source plane 0; the
							// others are skipped here, and the clear pass leaves them too because
							// their entry is not -1.
							if(!target.waterLayer || 0 == sourcePlane) {
								int rotation = packed >> 1 & 3;
								int sourceX = packed >> 14 & 0x3ff;
								int sourceY = packed >> 3 & 0x7ff;
								// Source coordinates are in chunks, so / 8 gives the region: chunk
								// 400,643 is region 50,80, key 12880, found by a linear search of
								// regionKeys.
								int key = sourceY / 8 + (sourceX / 8 << 8);
								for(int k = 0; k < this.regionKeys.length; ++k) {
									if(key == this.regionKeys[k] && null != data[k]) {
										PacketBuffer reader = new PacketBuffer(data[k]);
										// Both calls share one reader, so they must keep this
										// order; a chunk whose region has no data stays undrawn.
										target.decodeChunk(reader, plane, 8 * chunkX, 8 * chunkY, sourcePlane, sourceX, sourceY, rotation, (short) -12308);
										target.applyRotatedUpdate(ChartElement.sharedBuffer, reader, plane, 8 * chunkX, chunkY * 8, sourcePlane, sourceX, sourceY, rotation, (short) -13193);
										break;
									}
								}
							}
						}
					}
				}
			}
			// Clear pass over the same planes and chunks, again refreshing sprites per plane on
			// the main instance.
			for(int plane = 0; plane < 505045869 * target.planeCount; ++plane) {
				if(!this.isCopy) {
					ScriptEngine.sharedPool.updateSprites((byte) 8);
				}
				for(int chunkX = 0; chunkX < this.mapWidth * -1037176633 >> 3; ++chunkX) {
					for(int chunkY = 0; chunkY < this.mapHeight * -720325947 >> 3; ++chunkY) {
						if(this.tileData[plane][chunkX][chunkY] == -1) {
							target.clearArea(plane, chunkX * 8, 8 * chunkY, 8, 8, -1747232725);
						}
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.an(" + ')');
		}
	}

	/**
	 * File id for a region: regionX fills the low seven bits and regionY starts at bit 7. Region
	 * 50,80 gives 50 | 10240 = 10290. This, not the << 8 key of regionKeys, is the id fileStore
	 * takes.
	 */
	int packRegionKey(int regionX, int regionY, int dummy) {
		try {
			return regionX | regionY << 7;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.aq(" + ')');
		}
	}

	/**
	 * Applies a size definition. The same definition returns at once and keeps every grid.
	 * Otherwise width and height are set from the definition's wrapperSize, and tileData, the tile
	 * grids, the four-plane collision grid and the loader are all made anew at that size, dropping
	 * their contents. mapDefinition is written last, so if any step throws, the next call with the
	 * same definition reallocates again.
	 */
	void setMapDefinition(CompressionMode definition, int dummy) {
		try {
			if(this.mapDefinition == definition) {
				return;
			}
			this.mapWidth = (this.mapHeight = 806341311 * definition.wrapperSize) * 1059949587;
			// tileData is per 8-tile chunk (width >> 3); the other grids are per tile.
			this.tileData = new int[4][this.mapWidth * -1037176633 >> 3][-720325947 * this.mapHeight >> 3];
			this.tileFlags = new int[-1037176633 * this.mapWidth][-720325947 * this.mapHeight];
			this.tileAttributes = new int[-1037176633 * this.mapWidth][this.mapHeight * -720325947];
			this.tileOverlays = new byte[4][this.mapWidth * -1037176633][this.mapHeight * -720325947];
			this.collisionGrid = new CollisionMap(4, this.mapWidth * -1037176633, -720325947 * this.mapHeight);
			// Loader rebuilt at the new chunk size without its old target, then the collision grid
			// setup in ConfigLoader runs.
			this.rebuildLoader(false, (byte) 123);
			ConfigLoader.initCollisionGrid((byte) 79);
			this.mapDefinition = definition;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.ah(" + ')');
		}
	}

	/**
	 * Drops every NPC when the new mode calls for it, and records the mode. Nothing happens while
	 * either the current or the previous mode is FIRST_MIXED, and previousMode is not updated
	 * then. Otherwise NPCs are cleared when the mode is FIFTH or THIRD, even if unchanged, or when
	 * it moves into or out of SECOND_MIXED. Example: FOURTH after FOURTH keeps them; SECOND_MIXED
	 * after FOURTH clears them.
	 */
	void switchModeAndClear(int dummy) {
		try {
			if(FlagPreset.FIRST_MIXED != this.mode && FlagPreset.FIRST_MIXED != this.previousMode) {
				if(this.mode == FlagPreset.FIFTH || FlagPreset.THIRD == this.mode || this.mode != this.previousMode && (this.mode == FlagPreset.SECOND_MIXED || this.previousMode == FlagPreset.SECOND_MIXED)) {
					// Each NPC's animation is removed while the list still holds it; the counters
					// and buckets are cleared only after the loop ends.
					for(ObjectHolder holder : (Iterable<ObjectHolder>) client.actorList) {
						AnimatedObject.removePlayerAnimation((NpcEntity) holder.value);
					}
					client.trackedCount = 0;
					client.actorCount = 0;
					client.actorList.clearBuckets(-1562023473);
				}
				this.previousMode = this.mode;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.ai(" + ')');
		}
	}

	/**
	 * Derives the budget from the map width: (int)(34.46 * width), then shifted left two bits, and
	 * lowered by a fixed amount on high-detail buffers. For a 104-tile map the product is 3583.84,
	 * truncated to 3583 before scaling. A zero width takes a fixed value instead of the product.
	 * tickCount is reset to a fixed value on each call.
	 */
	public void computeTickBudgetAlt(int dummy) {
		try {
			this.tickCount = 1742183928;
			if(0 == -1037176633 * this.mapWidth) {
				this.tickBudget = -1457625462;
			} else {
				this.tickBudget = -632652477 * (int) (34.46 * (-1037176633 * this.mapWidth));
			}
			this.tickBudget = (987166571 * this.tickBudget << 2) * -632652477;
			if(ChartElement.sharedBuffer.isHighDetail()) {
				this.tickBudget -= 1795521024;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.av(" + ')');
		}
	}

	/**
	 * Moves everything held in local tile coordinates by the change of origin. deltaX and deltaY
	 * are origin minus previousOrigin in tiles: moving from 3136 to 3184 gives 48, so every local
	 * x drops by 48 and every position by 48 * 512 = 24576 units. State 12 keeps all NPCs; any
	 * other state also drops NPCs that end up off the map, and outside FULL mode scene objects and
	 * object stacks outside it.
	 */
	void shiftOrigin(int gameState, int dummy) {
		try {
			int deltaX = this.origin.x * 1173341559 - this.previousOrigin.x * 1173341559;
			int deltaY = this.origin.y * -2081556113 - -2081556113 * this.previousOrigin.y;
			if(12 == gameState) {
				// In state 12 NPC paths and positions are shifted with no bounds check and nothing
				// is removed.
				for(int i = 0; i < -1257965121 * client.actorCount; ++i) {
					ObjectHolder holder = client.actorArray[i];
					if(null != holder) {
						NpcEntity npc = (NpcEntity) holder.value;
						for(int step = 0; step < npc.pathX.length; ++step) {
							npc.pathX[step] -= deltaX;
							npc.pathY[step] -= deltaY;
						}
						Vector3 position = Vector3.obtainCopy(npc.getTransform().vector);
						position.vx -= (float) (512 * deltaX);
						position.vz -= (float) (deltaY * 512);
						npc.setPosition(position);
						position.release();
					}
				}
			} else {
				// Outside state 12 the tracked list is rebuilt from the NPCs that stay, so its
				// count is emptied first.
				boolean removed = false;
				client.trackedCount = 0;
				// Position bounds derived from the map size, less 512.
				int maxX = 1541508608 * this.mapWidth - 512;
				int maxY = 560302592 * this.mapHeight - 512;
				for(int i = 0; i < -1257965121 * client.actorCount; ++i) {
					ObjectHolder holder = client.actorArray[i];
					if(holder != null) {
						NpcEntity npc = (NpcEntity) holder.value;
						Vector3 position = Vector3.obtainCopy(npc.getTransform().vector);
						position.vx -= (float) (deltaX * 512);
						position.vz -= (float) (512 * deltaY);
						npc.setPosition(position);
						// The position is shifted and applied before this test, so an NPC dropped
						// here has already been moved.
						if((int) position.vx >= 0 && (int) position.vx <= maxX && (int) position.vz >= 0 && (int) position.vz <= maxY) {
							boolean inside = true;
							// Every path step is shifted even after one falls outside, and a
							// single outside step is enough to drop the NPC: its definition is set
							// to null and its holder unlinked from actorList.
							for(int step = 0; step < npc.pathX.length; ++step) {
								npc.pathX[step] -= deltaX;
								npc.pathY[step] -= deltaY;
								if(npc.pathX[step] < 0 || npc.pathX[step] >= -1037176633 * this.mapWidth || npc.pathY[step] < 0
										|| npc.pathY[step] >= this.mapHeight * -720325947) {
									inside = false;
								}
							}
							if(inside) {
								client.trackedIndices[(client.trackedCount += 412622297) * 830902889 - 1] = -1419426153 * npc.index;
							} else {
								npc.setDefinition(null, (short) 7143);
								holder.unlink(-1400330266);
								removed = true;
							}
						} else {
							npc.setDefinition(null, (short) 31021);
							holder.unlink(-481395406);
							removed = true;
						}
						position.release();
					}
				}
				// After any removal actorCount is set from the list size and actorArray is
				// refilled in list order, packing the NPCs that stay to the front.
				if(removed) {
					client.actorCount = client.actorList.countNodes((short) 673) * 1819801151;
					int index = 0;
					for(ObjectHolder holder : (Iterable<ObjectHolder>) client.actorList) {
						client.actorArray[index++] = holder;
					}
				}
			}
			// All 2048 player slots are shifted, paths and positions, with no removal.
			for(int i = 0; i < 2048; ++i) {
				Player player = client.players[i];
				if(null != player) {
					for(int step = 0; step < player.pathX.length; ++step) {
						player.pathX[step] -= deltaX;
						player.pathY[step] -= deltaY;
					}
					Vector3 position = Vector3.obtainCopy(player.getTransform().vector);
					position.vx -= (float) (512 * deltaX);
					position.vz -= (float) (512 * deltaY);
					player.setPosition(position);
					position.release();
				}
			}
			// Hint arrow coordinates move by the same tile delta, scaled by their own multipliers.
			ModelCache[] effects = client.hintArrows;
			for(int i = 0; i < effects.length; ++i) {
				ModelCache effect = effects[i];
				if(effect != null) {
					effect.padX -= deltaX * 2081811968;
					effect.flags -= deltaY * -1336722944;
				}
			}
			// Stored and then temporary scene objects are shifted; one is unlinked once its
			// footprint lies wholly off the map, unless the mode is FULL. Odd orientations swap
			// sizeX and sizeY, so a 2 by 3 object at orientation 1 covers 3 by 2 tiles.
			for(SceneObject3 object = (SceneObject3) SceneObject3.storedObjects.nextNodeOrNull((byte) 74); object != null; object = (SceneObject3) SceneObject3.storedObjects.pollCursor(2073613320)) {
				object.tileX -= deltaX * 1469376377;
				object.tileY -= 800380777 * deltaY;
				ObjectDef definition = this.worldData.getOrLoadObject(1657715369 * object.newModelId, -1731171677);
				int sizeX;
				int sizeY;
				if((-1181374443 * object.newOrientation & 1) == 0) {
					sizeX = definition.sizeX * -1777135567;
					sizeY = definition.sizeY * -416286443;
				} else {
					sizeX = definition.sizeY * -416286443;
					sizeY = -1777135567 * definition.sizeX;
				}
				// Off the map means the far edge at or before 0, or the near edge at or past the
				// map size on either axis; an object partly inside stays.
				if(FlagPreset.FULL != this.mode && (sizeX + object.tileX * -375532855 <= 0 || object.tileY * 822421721 + sizeY <= 0
						|| object.tileX * -375532855 >= this.mapWidth * -1037176633 || object.tileY * 822421721 >= -720325947 * this.mapHeight)) {
					object.unlink(-878378219);
				}
			}
			for(SceneObject3 object = (SceneObject3) SceneObject3.temporaryObjects.nextNodeOrNull((byte) 111); object != null; object = (SceneObject3) SceneObject3.temporaryObjects.pollCursor(1749865688)) {
				object.tileX -= deltaX * 1469376377;
				object.tileY -= deltaY * 800380777;
				ObjectDef definition = this.worldData.getOrLoadObject(object.newModelId * 1657715369, -1691000740);
				int sizeX;
				int sizeY;
				if(0 == (-1181374443 * object.newOrientation & 1)) {
					sizeX = definition.sizeX * -1777135567;
					sizeY = -416286443 * definition.sizeY;
				} else {
					sizeX = -416286443 * definition.sizeY;
					sizeY = definition.sizeX * -1777135567;
				}
				if(FlagPreset.FULL != this.mode && (sizeX + -375532855 * object.tileX <= 0 || sizeY + 822421721 * object.tileY <= 0
						|| -375532855 * object.tileX >= -1037176633 * this.mapWidth || 822421721 * object.tileY >= -720325947 * this.mapHeight)) {
					object.unlink(-2048998943);
				}
			}
			// Object stacks are keyed by world tile: after the multiplication the key gives x in
			// bits 0-13, y in bits 14-27 and level in bits 28-29, and origin is subtracted to make
			// x and y local. A stack inside the map and the renderer's grid has its tile refreshed
			// when height maps exist; one outside is unlinked unless the mode is FULL. Without a
			// renderer no stack is touched.
			for(LogoutHandler entry = (LogoutHandler) client.objectStacks.rewindNext((byte) 0); entry != null; entry = (LogoutHandler) client.objectStacks.nextFromCursor(273711501)) {
				int level = (int) (entry.key * 9213653822186543839L >> 28 & 3L);
				int x = (int) (entry.key * 9213653822186543839L & 0x3fffL) - 1173341559 * this.origin.x;
				int y = (int) (entry.key * 9213653822186543839L >> 14 & 0x3fffL) - -2081556113 * this.origin.y;
				if(this.sceneRenderer != null) {
					if(x >= 0 && y >= 0 && x < this.mapWidth * -1037176633 && y < this.mapHeight * -720325947 && x < this.sceneRenderer.tilesZ * 587140359
							&& y < this.sceneRenderer.tilesX * -2136598347) {
						if(null != this.sceneRenderer.heightMaps) {
							FloatIntSorter.updateTile(level, x, y, 562430355);
						}
					} else if(FlagPreset.FULL != this.mode) {
						entry.unlink(-315924549);
					}
				}
			}
			// A marker x of -1 means there is no destination, so the marker is not moved.
			if(-1 != PlayerState.lastTileX * -1774191967) {
				PlayerState.lastTileX -= deltaX * 909535585;
				PlayerState.lastTileY -= -629026549 * deltaY;
			}
			Chat.flush(false, (byte) 67);
			// State 12 shifts the target tile and two more statics by the delta; the stereo panner
			// is reset unless VarpCondition.tickCount reads 2 or 6.
			if(12 == gameState) {
				client.targetTileX -= -1818007040 * deltaX;
				client.targetTileY -= deltaY * 1917115904;
				ObjectDefinition2.nextId -= 854443520 * deltaX;
				Node.instanceCount -= -605430272 * deltaY;
				if(387947611 * VarpCondition.tickCount != 2 && 387947611 * VarpCondition.tickCount != 6) {
					StereoPanner2.reset(UpdateLoop2.pickScale((byte) -1), 21498649);
				}
			} else {
				// Other states shift six statics instead, among them ScriptOpcodes.keyWord and
				// NodeHandler.sharedLimit, which loadNearbyRegions adds to the origin to find its
				// center. A jump larger than the map on either axis marks the loader for reset.
				EffectManager.tickCounter -= 985357441 * deltaX;
				SceneType.lastIndex -= deltaY * -1018049639;
				StateHolderC.panX -= 1216270161 * deltaX;
				DateFormats.sequence -= 1568334603 * deltaY;
				ScriptOpcodes.keyWord -= 1198042624 * deltaX;
				NodeHandler.sharedLimit -= 127994368 * deltaY;
				if(Math.abs(deltaX) > -1037176633 * this.mapWidth || Math.abs(deltaY) > this.mapHeight * -720325947) {
					this.mapLoader.markReset(-253188474);
				}
			}
			// Caches and queues are cleared last, after every shift, in both states.
			OptionalText.resetCaches(1761589052);
			Session.clearSceneCache((byte) 44);
			client.hudState.clear(-526214778);
			client.effectQueue.flush((byte) 0);
			client.soundQueue.flush((byte) -3);
			DateFormats.resetState(2051263331);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.ac(" + ')');
		}
	}

	/**
	 * Drops both Sessions and the renderer, and clears the collision flags and the loader's tile
	 * grid in place, because setMapDefinition keeps those objects when the size does not change.
	 * Unlike releaseRenderer, the renderer's cache is not exported, so cachedState keeps whatever
	 * it held before.
	 */
	void clearScenes(byte dummy) {
		try {
			this.overlayScene = null;
			this.scene = null;
			if(this.collisionGrid != null) {
				this.collisionGrid.clearFlags((byte) 66);
			}
			if(this.mapLoader != null) {
				this.mapLoader.clearTileGrid((byte) -36);
			}
			if(this.sceneRenderer != null) {
				this.sceneRenderer.modelCache.clear((byte) 26);
				this.sceneRenderer = null;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.am(" + ')');
		}
	}

	/**
	 * Trades roles with another manager: isCopy and previousMode change places, each
	 * previousOrigin is pointed at the other's origin, and this loader copies the other's loader
	 * through copyFromChecked. Called by a copy with client.worldView, it leaves this manager as
	 * the main one, and its next shiftOrigin moves entities from the old live origin to the new
	 * one.
	 */
	void swapState(SceneManager other) {
		boolean copy = other.isCopy;
		other.isCopy = this.isCopy;
		this.isCopy = copy;
		FlagPreset previous = other.previousMode;
		other.previousMode = this.previousMode;
		this.previousMode = previous;
		other.previousOrigin = this.origin;
		this.previousOrigin = other.origin;
		this.mapLoader.copyFromChecked(other.getMapLoaderWithFlag(-1044372822), -2146599365);
	}

	public Session getSceneView() {
		return this.scene;
	}

	/**
	 * Builds plain terrain region by region. Each region with data is decoded at its local offset,
	 * region times 64 minus origin: key 12880 (region 50,80) with origin 3136,5056 lands at 64,64.
	 * A second pass fills 64 by 64 tiles with fillEmptyArea for each region without data, but only
	 * while baseY reads below 800, a center below chunk 800, which is tile 6400.
	 */
	void drawTerrain(Session target, byte[][] data, int dummy) {
		try {
			int length = data.length;
			for(int i = 0; i < length; ++i) {
				byte[] bytes = data[i];
				if(bytes != null) {
					PacketBuffer reader = new PacketBuffer(bytes);
					int regionX = this.regionKeys[i] >> 8;
					int regionY = this.regionKeys[i] & 0xff;
					int x = 64 * regionX - this.origin.x * 1173341559;
					int y = regionY * 64 - this.origin.y * -2081556113;
					// Only the main instance refreshes sprites, and only when the pool exists.
					if(!this.isCopy && null != ScriptEngine.sharedPool) {
						ScriptEngine.sharedPool.updateSprites((byte) 8);
					}
					// decodeRegion also receives the origin itself; the same reader then goes to
					// applyRegionUpdate, so the two calls must keep this order.
					target.decodeRegion(reader, x, y, 1173341559 * this.origin.x, -2081556113 * this.origin.y, 1953112171);
					target.applyRegionUpdate(ChartElement.sharedBuffer, reader, x, y, 340033831);
				}
			}
			for(int i = 0; i < length; ++i) {
				int x = (this.regionKeys[i] >> 8) * 64 - this.origin.x * 1173341559;
				int y = (this.regionKeys[i] & 0xff) * 64 - this.origin.y * -2081556113;
				if(data[i] == null && this.baseY * -1317269179 < 800) {
					if(!this.isCopy && ScriptEngine.sharedPool != null) {
						ScriptEngine.sharedPool.updateSprites((byte) 8);
					}
					target.fillEmptyArea(x, y, 64, 64, 413048614);
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.ag(" + ')');
		}
	}

	/**
	 * Same exchange as swapState; this is the variant loadScene calls.
	 */
	void swapStateWithFlag(SceneManager other, byte dummy) {
		try {
			boolean copy = other.isCopy;
			other.isCopy = this.isCopy;
			this.isCopy = copy;
			FlagPreset previous = other.previousMode;
			other.previousMode = this.previousMode;
			this.previousMode = previous;
			other.previousOrigin = this.origin;
			this.previousOrigin = other.origin;
			this.mapLoader.copyFromChecked(other.getMapLoaderWithFlag(1842994755), -2138168660);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.au(" + ')');
		}
	}

	/**
	 * Places each region's location data into the target at its local offset, for the first
	 * regionCount regions. The main instance refreshes sprites before each region; a copy sleeps
	 * 10 ms after each.
	 */
	void drawSurfaces(Session target, byte[][] data, byte dummy) {
		try {
			for(int i = 0; i < -1981920477 * this.regionCount; ++i) {
				byte[] bytes = data[i];
				if(null != bytes) {
					int x = (this.regionKeys[i] >> 8) * 64 - this.origin.x * 1173341559;
					int y = 64 * (this.regionKeys[i] & 0xff) - this.origin.y * -2081556113;
					if(!this.isCopy) {
						ScriptEngine.sharedPool.updateSprites((byte) 8);
					}
					target.decodeLocations(ChartElement.sharedBuffer, bytes, x, y, -1179010464);
					if(this.isCopy) {
						this.sleepSafely(10, 1561633061);
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.ay(" + ')');
		}
	}

	/**
	 * Same lookup as getSceneLayer, without the wrapper.
	 */
	public byte[][] getSceneData(int plane) {
		if(this.scene != null && this.scene.tileBlocks != null && null != this.scene.tileBlocks[plane]) {
			return this.scene.tileBlocks[plane];
		}
		return (byte[][]) null;
	}

	/**
	 * Spawns the NPCs listed in each region's object file. Each region key gets a slot in
	 * client.uniqueIds, reused if the key is already listed and appended otherwise. Records are
	 * two shorts, a packed position then a definition id, read until the data ends, 511 records
	 * have been read, or client.trackedCount reaches 1023.
	 */
	void loadEntitiesPending(byte dummy) {
		try {
			int length = this.objectData.length;
			for(int i = 0; i < length; ++i) {
				if(null != this.objectData[i]) {
					// Linear search for the region key among the ids already known; a new key
					// takes the next slot and uniqueCount grows by one.
					int slot = -1;
					for(int k = 0; k < client.uniqueCount * 388287903; ++k) {
						if(this.regionKeys[i] == client.uniqueIds[k]) {
							slot = k;
							break;
						}
					}
					if(slot == -1) {
						client.uniqueIds[388287903 * client.uniqueCount] = this.regionKeys[i];
						slot = (client.uniqueCount += 1095175775) * 388287903 - 1;
					}
					PacketBuffer reader = new PacketBuffer(this.objectData[i]);
					int count = 0;
					while(-108120125 * reader.position < this.objectData[i].length && count < 511 && 830902889 * client.trackedCount < 1023) {
						// The slot fills the low six bits and the record number the bits above:
						// slot 3, record 2 gives 3 | 128 = 131. A skipped record still uses up its
						// number, so the indices within a region do not depend on which records
						// spawn.
						int npcIndex = slot | count++ << 6;
						int packed = reader.readUnsignedShort(-1207314256);
						// Packed position: level in bits 14-15, x in bits 7-12, y in bits 0-5.
						// 0x4185 gives level 1, x 3, y 5.
						int level = packed >> 14;
						int localX = packed >> 7 & 0x3f;
						int localY = packed & 0x3f;
						// Local tile is the region corner minus origin plus the record's offset:
						// region x 50, origin.x 3136 and x 3 give 3200 - 3136 + 3 = 67.
						int x = localX + (64 * (this.regionKeys[i] >> 8) - this.origin.x * 1173341559);
						int y = localY + ((this.regionKeys[i] & 0xff) * 64 - -2081556113 * this.origin.y);
						// The definition id is the second short, read even when the record is then
						// skipped, so the reader stays aligned on record boundaries.
						ObjectDefinition3 definition = ConfigEntry3.registryRef.getDefinition(reader.readUnsignedShort(-1207314256), (byte) 7);
						// Spawns only when no NPC holds that index yet, the definition has flag
						// bit 0 set, and the whole footprint, mapIcon tiles wide, fits inside the
						// map; otherwise the record is dropped.
						if(null == (ObjectHolder) client.actorList.findEntry(npcIndex) && (definition.flags & 1) > 0 && x >= 0
								&& definition.mapIcon * 1064386295 + x < -1037176633 * this.mapWidth && y >= 0
								&& y + definition.mapIcon * 1064386295 < -720325947 * this.mapHeight) {
							NpcEntity npc = new NpcEntity(this.sceneRenderer);
							npc.index = -1527867097 * npcIndex;
							ObjectHolder holder = new ObjectHolder(npc);
							// The holder goes into actorList under its index, into the next
							// actorArray slot, and into the tracked list, keeping the three in
							// step.
							client.actorList.insertNode(holder, npcIndex);
							client.actorArray[(client.actorCount += 1819801151) * -1257965121 - 1] = holder;
							client.trackedIndices[(client.trackedCount += 412622297) * 830902889 - 1] = npcIndex;
							npc.hitSplatCount = client.cycle * -1813028811;
							// Definition, size, facing and tile are set in this order; setSize and
							// the facing read npc.definition, so setDefinition must come first.
							npc.setDefinition(definition, (short) 16559);
							npc.setSize(1064386295 * npc.definition.mapIcon, (byte) -31);
							npc.facingTarget = -939293935 * (-1580894947 * npc.definition.animRate << 3);
							npc.faceTowardsFlagged(npc.definition.spawnData.resolve(104398464).getId(-1242102347) << 11 & 0x3fff, true, (byte) 0);
							npc.teleportToTileLayered(level, x, y, true, npc.getSizeCode((byte) 1), 1594667418);
						}
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.ao(" + ')');
		}
	}

	public MapLoadState getLoadState() {
		return this.loadState;
	}

	/**
	 * Same value as getFileProgress.
	 */
	public int getLoadProgress() {
		return 100 - -842330564 * this.missingFiles / (1186905671 * this.peakMissing);
	}

	/**
	 * Performs the same exchange as swapState; despite the name, the loader stays attached and
	 * takes the other manager's loader state.
	 */
	void detachLoaderWithTag(SceneManager other) {
		boolean copy = other.isCopy;
		other.isCopy = this.isCopy;
		this.isCopy = copy;
		FlagPreset previous = other.previousMode;
		other.previousMode = this.previousMode;
		this.previousMode = previous;
		other.previousOrigin = this.origin;
		this.previousOrigin = other.origin;
		this.mapLoader.copyFromChecked(other.getMapLoaderWithFlag(1269956925), -2136568587);
	}

	/**
	 * Also the file progress, computed as getFileProgress does.
	 */
	public int getPendingProgress() {
		return 100 - -842330564 * this.missingFiles / (1186905671 * this.peakMissing);
	}

	/**
	 * Model progress, computed as getAssetProgress does.
	 */
	public int getPendingRatio() {
		return 100 - this.pendingCount * -645782684 / (-642768747 * this.peakPending);
	}

	/**
	 * Model progress, computed as getAssetProgress does.
	 */
	public int getPendingRatioB() {
		return 100 - this.pendingCount * -645782684 / (-642768747 * this.peakPending);
	}

	public Tile getOriginRef() {
		return this.origin;
	}

	public Tile getOriginMap() {
		return this.origin;
	}

	public Tile getOriginCurrent() {
		return this.origin;
	}

	public int getMapWidthTiles() {
		return this.mapWidth * -1037176633;
	}

	public int getMapWidthUnits() {
		return this.mapWidth * -1037176633;
	}

	/**
	 * Back to IDLE with both counts zero and both peaks at their fixed starting values.
	 * lastPendingTime 0 keeps the stall report in loadScene off until the pending count next
	 * changes. The region lists and fetched data are left in place.
	 */
	public void resetLoadState(int dummy) {
		try {
			this.loadState = MapLoadState.IDLE;
			this.missingFiles = 0;
			this.peakMissing = -850162825;
			this.pendingCount = 0;
			this.peakPending = -138302787;
			this.lastPendingTime = 0;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.s(" + ')');
		}
	}

	/**
	 * Builds the region map for FIRST_MIXED from DefinitionLoader.pendingRequests instead of a
	 * packet. Each header copies a width by height block of source chunks to a destination, turned
	 * a quarter turn per rotation step, and the map then lists every region those blocks read
	 * from. previousMode is set to the mode first, and the center is the map middle, which puts
	 * origin at 0,0.
	 */
	void buildRegionMapShort(short dummy) {
		try {
			this.previousMode = this.mode;
			this.setMapDefinition(CompressionMode.NONE, 1559343587);
			// Every chunk starts empty (-1), so chunks that no header covers are cleared later by
			// drawLayers.
			for(int plane = 0; plane < 4; ++plane) {
				for(int chunkX = 0; chunkX < this.mapWidth * -1037176633 >> 3; ++chunkX) {
					for(int chunkY = 0; chunkY < this.mapHeight * -720325947 >> 3; ++chunkY) {
						this.tileData[plane][chunkX][chunkY] = -1;
					}
				}
			}
			for(PackedHeader header = (PackedHeader) DefinitionLoader.pendingRequests.first((byte) 122); header != null; header = (PackedHeader) DefinitionLoader.pendingRequests.next(1092351386)) {
				// Header fields are read through their multipliers; the source coordinates are
				// shifted down three bits to chunks, while destination, size and planes are used
				// as read.
				int rotation = header.rotation * 712221323;
				boolean swapAxes = 1 == (rotation & 1);
				int sourceX = -589975171 * header.sourceX >> 3;
				int sourceY = -576833293 * header.sourceY >> 3;
				int destX = 1587818101 * header.destX;
				int destY = -837275299 * header.destY;
				int sourcePlane = 1619321575 * header.sourcePlane;
				int destPlane = -718397443 * header.destPlane;
				int width = 214907853 * header.width;
				int height = header.height * 305848541;
				int rowOffset = 0;
				int startColumn = 0;
				int columnStep = 1;
				int rowStep = 1;
				// Rotation sets where the walk starts and which way it steps: 0 forward on both
				// axes, 1 columns from the end, 2 both from the end, 3 rows from the end. Odd
				// rotations also swap the axes.
				if(rotation == 1) {
					startColumn = width - 1;
					columnStep = -1;
				} else if(rotation == 2) {
					startColumn = width - 1;
					rowOffset = height - 1;
					columnStep = -1;
					rowStep = -1;
				} else if(3 == rotation) {
					rowOffset = height - 1;
					columnStep = 1;
					rowStep = -1;
				}
				// Example, rotation 1 with width 2 and height 3: in the first source row, chunk
				// sourceX goes to destX, destY + 1 and chunk sourceX + 1 to destX, destY; the next
				// row moves to destX + 1. The 2 by 3 block lands 3 wide and 2 tall.
				for(int chunkY = sourceY; chunkY < sourceY + height; ++chunkY) {
					int columnOffset = startColumn;
					for(int chunkX = sourceX; chunkX < sourceX + width; ++chunkX) {
						if(swapAxes) {
							// Each entry packs sourcePlane << 24, chunkX << 14, chunkY << 3 and
							// rotation << 1, the layout drawLayers and drawObjectsLate unpack.
							this.tileData[destPlane][destX + rowOffset][destY + columnOffset] = (chunkY << 3) + ((chunkX << 14) + (sourcePlane << 24)) + (rotation << 1);
						} else {
							this.tileData[destPlane][columnOffset + destX][destY + rowOffset] = (chunkY << 3) + ((chunkX << 14) + (sourcePlane << 24)) + (rotation << 1);
						}
						columnOffset += columnStep;
					}
					rowOffset += rowStep;
				}
			}
			// Region arrays sized by client.archiveCount; objectData null means no NPC files for
			// this map.
			int capacity = 951988383 * client.archiveCount;
			this.regionKeys = new int[capacity];
			this.regionFileIds = new int[capacity];
			this.floorData = new byte[capacity][];
			this.locData = new byte[capacity][];
			this.objectData = (byte[][]) null;
			this.overlayData = new byte[capacity][];
			this.underlayData = new byte[capacity][];
			int found = 0;
			for(PackedHeader header = (PackedHeader) DefinitionLoader.pendingRequests.first((byte) 94); null != header; header = (PackedHeader) DefinitionLoader.pendingRequests.next(1173848054)) {
				// Regions a header reads run from its start chunk >>> 3 to the region of its last
				// chunk. An end on a region edge is pulled back one chunk: start 400 with width 8
				// ends at 408, taken as 407, so only region 50; width 9 ends at 409 and adds
				// region 51.
				int startX = header.sourceX * -589975171 >>> 3;
				int startY = -576833293 * header.sourceY >>> 3;
				int endX = 214907853 * header.width + startX;
				if((endX & 7) == 0) {
					--endX;
				}
				int lastRegionX = endX >>> 3;
				int endY = 305848541 * header.height + startY;
				if(0 == (endY & 7)) {
					--endY;
				}
				int lastRegionY = endY >>> 3;
				for(int regionX = startX >>> 3; regionX <= lastRegionX; ++regionX) {
					for(int regionY = startY >>> 3; regionY <= lastRegionY; ++regionY) {
						int key = regionX << 8 | regionY;
						boolean isNew = true;
						// Several headers can read the same region, so a key already listed is
						// skipped.
						for(int k = 0; k < found; ++k) {
							if(key == this.regionKeys[k]) {
								isNew = false;
								break;
							}
						}
						if(isNew && fileStore.isValidSubEntry(this.packRegionKey(regionX, regionY, 1602169341), -477345409 * SceneType.FLOOR.value, 330187553)) {
							this.regionKeys[found] = key;
							this.regionFileIds[found] = this.packRegionKey(regionX, regionY, 1602169341);
							++found;
						}
					}
				}
			}
			this.regionCount = found * 1243298955;
			// A center of half the map in chunks makes the new origin (center - half) * 8 = 0 on
			// both axes.
			this.setRegionCenter(this.mapWidth * -1037176633 >> 4, this.mapHeight * -720325947 >> 4, 12, false, 118541175);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.ap(" + ')');
		}
	}

	public ScriptRunner getStaticElementsRef() {
		return this.staticElements;
	}

	public CollisionMap2 getBoundaryRef() {
		return this.locator;
	}

	public CollisionMap2 getBoundaryAlt() {
		return this.locator;
	}

	public float getRandomOffsetValue() {
		return this.randomOffset;
	}

	public Session getSceneRef() {
		return this.scene;
	}

	/**
	 * Same as rebuildLoader, without the wrapper.
	 */
	public void rebuildLoaderAlt(boolean keepState) {
		Checker saved = null;
		if(this.mapLoader != null && keepState) {
			saved = this.mapLoader.getTarget(1929163834);
		}
		this.mapLoader = new ModelLoader2(ChartElement.sharedBuffer, Fonts.defaultFont, this.mapWidth * -1037176633 >> 3, -720325947 * this.mapHeight >> 3);
		if(null != saved) {
			this.mapLoader.setTarget(this, saved, 0, (byte) 7);
		}
	}

	public byte[][][] getTileOverlaysRef() {
		return this.tileOverlays;
	}

	/**
	 * Same packet layout and steps as readLayeredRegionC, which is the variant the dispatch
	 * methods call.
	 */
	void readLayeredRegionB(BitBuffer packet) {
		int centerY = packet.readUnsignedShortAlt(1260174347);
		int centerX = packet.readUnsignedByteB(-505092090);
		int type = packet.readUnsignedByte(-1905008895);
		if(type == 1) {
			this.mode = FlagPreset.FIFTH;
		} else if(type == 2) {
			this.mode = FlagPreset.FOURTH;
		} else if(type == 3) {
			this.mode = FlagPreset.THIRD;
		} else if(type == 4) {
			this.mode = FlagPreset.FULL;
		}
		boolean force = (packet.readUnsignedByte(-1576278996) & 1) != 0;
		int sizeId = packet.readBitsHash(544438208);
		if(!this.isCopy) {
			this.switchModeAndClear(-1621415440);
		}
		this.setMapDefinition(ArrayReverseIterator.findById(sizeId, -897175650), 1559343587);
		packet.startBitAccessChecked((byte) -47);
		for(int plane = 0; plane < 4; ++plane) {
			for(int chunkX = 0; chunkX < -1037176633 * this.mapWidth >> 3; ++chunkX) {
				for(int chunkY = 0; chunkY < this.mapHeight * -720325947 >> 3; ++chunkY) {
					if(1 == packet.readBitsChecked(1, -390201055)) {
						this.tileData[plane][chunkX][chunkY] = packet.readBitsChecked(26, -390201055);
					} else {
						this.tileData[plane][chunkX][chunkY] = -1;
					}
				}
			}
		}
		packet.endBitAccess((byte) 91);
		int count = packet.readUnsignedByte(-1791039847);
		this.regionKeys = new int[count];
		this.regionFileIds = new int[count];
		this.floorData = new byte[count][];
		this.locData = new byte[count][];
		this.objectData = (byte[][]) null;
		this.overlayData = new byte[count][];
		this.underlayData = new byte[count][];
		int found = 0;
		for(int plane = 0; plane < 4; ++plane) {
			for(int chunkX = 0; chunkX < -1037176633 * this.mapWidth >> 3; ++chunkX) {
				for(int chunkY = 0; chunkY < this.mapHeight * -720325947 >> 3; ++chunkY) {
					int packed = this.tileData[plane][chunkX][chunkY];
					if(-1 != packed) {
						int key = (packed >> 3 & 0x7ff) / 8 + ((packed >> 14 & 0x3ff) / 8 << 8);
						for(int k = 0; k < found; ++k) {
							if(key == this.regionKeys[k]) {
								key = -1;
								break;
							}
						}
						if(key != -1) {
							int regionX = key >> 8 & 0xff;
							int regionY = key & 0xff;
							if(fileStore.isValidSubEntry(this.packRegionKey(regionX, regionY, 1602169341), SceneType.FLOOR.value * -477345409, 2004978691)) {
								this.regionKeys[found] = key;
								this.regionFileIds[found] = this.packRegionKey(regionX, regionY, 1602169341);
								++found;
							}
						}
					}
				}
			}
		}
		this.regionCount = found * 1243298955;
		this.setRegionCenter(centerX, centerY, 12, force, 118541175);
	}

	public Session getSceneAlias() {
		return this.scene;
	}

	public int getMapHeightTiles() {
		return -720325947 * this.mapHeight;
	}

	public byte[][] getSceneDataAlt(int plane) {
		if(this.scene != null && this.scene.tileBlocks != null && null != this.scene.tileBlocks[plane]) {
			return this.scene.tileBlocks[plane];
		}
		return (byte[][]) null;
	}

	public int getTickCountCopy() {
		return this.tickCount * -235232729;
	}

	public byte[][] getSceneDataOther(int plane) {
		if(this.scene != null && this.scene.tileBlocks != null && null != this.scene.tileBlocks[plane]) {
			return this.scene.tileBlocks[plane];
		}
		return (byte[][]) null;
	}

	public CollisionMap getCollisionGridView() {
		return this.collisionGrid;
	}

	/**
	 * Tries to build the scene from the regions a reader chose, returning true once done. It
	 * counts region and static-element files not yet cached, fetches region data, then counts
	 * models not yet loaded; either count above zero records progress, sets loadState and returns
	 * false with the fetched data kept, so a later call resumes there. When all is ready it builds
	 * the renderer, the main Session and, with water, an overlay Session, places locations and
	 * NPCs, hands a copy's result to client.worldView, and finishes the state change.
	 */
	public boolean loadScene(int dummy) {
		try {
			// The loading screen is refreshed only by the main instance.
			if(!this.isCopy) {
				LoadingManager.refresh(false, -2114184451);
			}
			// Recounted from zero on each call; only files still uncached add to it.
			this.missingFiles = 0;
			for(int i = 0; i < -1981920477 * this.regionCount; ++i) {
				if(!fileStore.isEntryCached(this.regionFileIds[i], (byte) -30)) {
					this.missingFiles += 144215511;
				}
			}
			if(this.staticElements == null) {
				// The area's _staticelements file: no area, or no such file in the world archive,
				// gives an empty ScriptRunner(0); a file present but not ready counts as one more
				// missing file.
				if(null != this.mapArea && WorldArchives.world.hasFile(this.mapArea.name + "_staticelements", (byte) -43)) {
					if(!WorldArchives.world.isFileReady(this.mapArea.name + "_staticelements", -1970489419)) {
						this.missingFiles += 144215511;
					} else {
						this.staticElements = ComponentDef.loadEntries(WorldArchives.world, this.mapArea.name + "_staticelements", client.membersWorld, 836089464);
					}
				} else {
					this.staticElements = new ScriptRunner(0);
				}
			}
			// While anything is missing the peak is raised if needed, so the progress getters
			// climb toward 100 as files arrive.
			if(this.missingFiles * 378123751 > 0) {
				if(this.peakMissing * 1186905671 < 378123751 * this.missingFiles) {
					this.peakMissing = 883751777 * this.missingFiles;
				}
				this.loadState = MapLoadState.AWAITING_FILES;
				return false;
			}
			// Each file is fetched once: entries already non-null are kept across calls.
			// objectData exists only after loadNearbyRegions, so NPC files are fetched only then.
			for(int i = 0; i < this.regionCount * -1981920477; ++i) {
				if(this.floorData[i] == null) {
					this.floorData[i] = fileStore.getData(this.regionFileIds[i], -477345409 * SceneType.FLOOR.value, (byte) 64);
				}
				if(null == this.locData[i]) {
					this.locData[i] = fileStore.getData(this.regionFileIds[i], -477345409 * SceneType.LOCATIONS.value, (byte) 64);
				}
				if(null == this.overlayData[i]) {
					this.overlayData[i] = fileStore.getData(this.regionFileIds[i], SceneType.OVERLAY.value * -477345409, (byte) 64);
				}
				if(null == this.underlayData[i]) {
					this.underlayData[i] = fileStore.getData(this.regionFileIds[i], -477345409 * SceneType.UNDERLAY.value, (byte) 64);
				}
				if(null != this.objectData && null == this.objectData[i]) {
					this.objectData[i] = fileStore.getData(this.regionFileIds[i], -477345409 * SceneType.OBJECTS.value, (byte) 64);
				}
			}
			// Models are recounted from zero each call; previousPending keeps the last total to
			// spot a stall, and both LoadTrackers record the last pending ids for the stall
			// report.
			int previousPending = this.pendingCount * 1239082689;
			LoadTracker secondResult = new LoadTracker(-1);
			LoadTracker firstResult = new LoadTracker(-1);
			this.pendingCount = 0;
			for(int i = 0; i < this.regionCount * -1981920477; ++i) {
				byte[] locations = this.locData[i];
				if(locations != null) {
					int x = (this.regionKeys[i] >> 8) * 64 - this.origin.x * 1173341559;
					int y = 64 * (this.regionKeys[i] & 0xff) - -2081556113 * this.origin.y;
					// Layered modes count with a fixed offset of 10,10 instead of the region's
					// local offset.
					if(this.mode.isVisibleFor((short) 138)) {
						x = 10;
						y = 10;
					}
					int missing = Session.countMissingModels(this.worldData, locations, x, y, this.mapWidth * -1037176633, -720325947 * this.mapHeight, firstResult, secondResult);
					if(missing > 0) {
						this.pendingCount += missing * -2003392191;
					}
				}
				byte[] underlay = this.underlayData[i];
				if(null != underlay) {
					int x = (this.regionKeys[i] >> 8) * 64 - 1173341559 * this.origin.x;
					int y = (this.regionKeys[i] & 0xff) * 64 - this.origin.y * -2081556113;
					if(this.mode.isVisibleFor((short) 138)) {
						x = 10;
						y = 10;
					}
					int missing = Session.countMissingModels(this.worldData, underlay, x, y, this.mapWidth * -1037176633, -720325947 * this.mapHeight, firstResult, secondResult);
					if(missing > 0) {
						this.pendingCount += missing * -2003392191;
					}
				}
			}
			// A count unchanged since the last call sends a layout packet with the two last
			// pending ids and the count and runs pending tasks, but only on the call exactly 1000
			// cycles after the count last changed. Any change in the count restarts that timer.
			if(1239082689 * this.pendingCount > 0) {
				if(this.pendingCount * 1239082689 == previousPending) {
					if(0 != this.lastPendingTime * 1195012279 && client.cycle - this.lastPendingTime * 1195012279 == 1000) {
						LayoutSpec.sendLayoutPacket(-590401733 * firstResult.lastPendingId, -590401733 * secondResult.lastPendingId, this.pendingCount * 1239082689, (byte) -79);
						ConditionChecker.runPendingTasks(-611624422);
					}
				} else {
					this.lastPendingTime = -455119609 * client.cycle;
				}
				if(this.peakPending * -642768747 < 1239082689 * this.pendingCount) {
					this.peakPending = this.pendingCount * 307857021;
				}
				this.loadState = MapLoadState.AWAITING_MODELS;
				return false;
			}
			// The 100% text is drawn unless loadState is still IDLE, as it is when this load never
			// had to wait after a reset.
			if(!this.isCopy && this.loadState != MapLoadState.IDLE) {
				SessionController.drawTooltip(Config2.loadingText.get(Language.current, (byte) 0) + ScriptOps6.LINE_BREAK_TAG + "(100%)", true, ChartElement.sharedBuffer, FlagPreset.activeSlot, ScriptFrame.activeScript, (byte) -79);
			}
			this.loadState = MapLoadState.COMPLETE;
			if(!this.isCopy && null != ScriptEngine.sharedPool) {
				ScriptEngine.sharedPool.updateSprites((byte) 8);
			}
			// Sound handles of all players and actors are dropped before the build, on the main
			// instance only.
			if(!this.isCopy) {
				for(int i = 0; i < 2048; ++i) {
					Player player = client.players[i];
					if(player != null) {
						player.soundHandle = null;
					}
				}
				for(int i = 0; i < client.actorArray.length; ++i) {
					ObjectHolder holder = client.actorArray[i];
					if(null != holder) {
						((Actor) holder.value).soundHandle = null;
					}
				}
			}
			if(!this.isCopy) {
				Physics.resetState(true, (byte) -74);
			}
			// hasWater needs the water setting at 2 and at least one region with underlay or
			// overlay data.
			boolean hasWater = false;
			if(ConfigDefinition.sharedCache.waterSetting.getValue((byte) 57) == 2) {
				for(int i = 0; i < -1981920477 * this.regionCount; ++i) {
					if(this.underlayData[i] != null || this.overlayData[i] != null) {
						hasWater = true;
						break;
					}
				}
			}
			// Detail level from the entry that the gamma setting points to, one higher on
			// high-detail buffers.
			int detail = IndexTables.findByIndex(ConfigDefinition.sharedCache.gammaSettings.getState(-16948758), 1917940236).flags * -1927451512;
			if(ChartElement.sharedBuffer.isHighDetail()) {
				++detail;
			}
			// Budget and old scenes are reset before the new World, which gets the map size,
			// detail, water flag and whether the buffer has samples; the cache saved by
			// releaseRenderer is then imported.
			this.computeTickBudgetAlt(1309750741);
			this.clearScenes((byte) -47);
			this.sceneRenderer = new World(ChartElement.sharedBuffer, 9, 4, this.mapWidth * -1037176633, -720325947 * this.mapHeight, detail, hasWater, ChartElement.sharedBuffer.getSampleCount() > 0);
			this.sceneRenderer.setUnderwater(false, -973982022);
			this.sceneRenderer.setDetailLevel(95258299 * client.detailLevel, -1678411296);
			this.sceneRenderer.importCache(this.cachedState, -393665398);
			// Shadows only above detail level 0.
			if(client.detailLevel * 95258299 != 0) {
				this.sceneRenderer.setShadowRenderer(Renderer.defaultShadow, (byte) 46);
			} else {
				this.sceneRenderer.setShadowRenderer(null, (byte) 87);
			}
			// New locator and random offset for each build.
			this.locator = new CollisionMap2();
			this.randomOffset = -0.05F + (float) (Math.random() / 10.0);
			// Main Session: four planes, not a water layer, sharing this collision grid and
			// loader, with its switches copied from the settings.
			this.scene = new Session(this.sceneRenderer, this.worldData, 4, this.mapWidth * -1037176633, this.mapHeight * -720325947, false, this.collisionGrid, this.mapLoader);
			this.scene.initialize(-1131265618);
			this.scene.ambientLevel = ConfigDefinition.sharedCache.ambientSetting.getValue((byte) -1) * 232964879;
			this.scene.waterEnabled = ConfigDefinition.sharedCache.waterSetting.getValue((byte) 35) == 2;
			this.scene.shadowsEnabled = ConfigDefinition.sharedCache.shadowSetting.getValue((byte) 20) == 1;
			this.scene.lightingEnabled = ConfigDefinition.sharedCache.lightingSetting.getValue((byte) -35) == 1;
			this.scene.blendingEnabled = ConfigDefinition.sharedCache.blendingSetting.getValue((byte) -115) == 1;
			// Plain maps decode terrain per region; layered maps per chunk through tileData.
			if(!this.mode.isVisibleFor((short) 138)) {
				this.drawTerrain(this.scene, this.floorData, -916227007);
			} else {
				this.drawLayers(this.scene, this.floorData, 1415341120);
			}
			// The copy pauses between stages: 50 ms here, and 10 ms, 5 ms or 75 ms at other steps.
			if(this.isCopy) {
				this.sleepSafely(50, 1561633061);
			}
			// Loader centered at the map middle in chunks, then attached to this manager.
			this.mapLoader.setCenter(-1037176633 * this.mapWidth >> 4, this.mapHeight * -720325947 >> 4, -1074883409);
			this.mapLoader.attach(this, 509014704);
			// Overlay build: the renderer is put in underwater mode while the one-plane water
			// Session is decoded from overlayData, takes plane 0 heights from the main scene and
			// gets its normals alone; underwater mode is then switched off.
			if(hasWater) {
				this.sceneRenderer.setUnderwater(true, 1700538277);
				this.overlayScene = new Session(this.sceneRenderer, this.worldData, 1, this.mapWidth * -1037176633, -720325947 * this.mapHeight, true, this.collisionGrid, this.mapLoader);
				this.overlayScene.initialize(-984784545);
				this.overlayScene.ambientLevel = ConfigDefinition.sharedCache.ambientSetting.getValue((byte) -1) * 232964879;
				this.overlayScene.waterEnabled = ConfigDefinition.sharedCache.waterSetting.getValue((byte) 98) == 2;
				this.overlayScene.shadowsEnabled = ConfigDefinition.sharedCache.shadowSetting.getValue((byte) -54) == 1;
				this.overlayScene.lightingEnabled = ConfigDefinition.sharedCache.lightingSetting.getValue((byte) -34) == 1;
				this.overlayScene.blendingEnabled = ConfigDefinition.sharedCache.blendingSetting.getValue((byte) -37) == 1;
				if(!this.mode.isVisibleFor((short) 138)) {
					this.drawTerrain(this.overlayScene, this.overlayData, -1714198490);
					if(!this.isCopy) {
						LoadingManager.refresh(true, -1778163552);
					}
				} else {
					this.drawLayers(this.overlayScene, this.overlayData, 1415341120);
					if(!this.isCopy) {
						LoadingManager.refresh(true, 166511092);
					}
				}
				this.overlayScene.copyHeightLayer(0, this.scene.heights[0], (short) 14853);
				this.overlayScene.computeNormals(ChartElement.sharedBuffer, (int[][][]) null, 1069385618);
				this.sceneRenderer.setUnderwater(false, 2121066004);
				if(this.isCopy) {
					this.sleepSafely(50, 1561633061);
				}
			}
			// The main scene's normals take the overlay heights into account when there is water.
			this.scene.computeNormals(ChartElement.sharedBuffer, hasWater ? this.overlayScene.heights : (int[][][]) null, 1069385618);
			// Plain maps place locations per region and then spawn NPCs if objectData exists;
			// layered maps place rotated locations per chunk and spawn none.
			if(!this.mode.isVisibleFor((short) 138)) {
				if(!this.isCopy) {
					LoadingManager.refresh(true, -2033989190);
				}
				this.drawSurfaces(this.scene, this.locData, (byte) -61);
				if(this.objectData != null) {
					this.loadEntitiesPending((byte) 50);
				}
			} else {
				if(!this.isCopy) {
					LoadingManager.refresh(true, -1240783877);
				}
				this.drawObjectsLate(this.scene, this.locData, -118295563);
			}
			if(!this.isCopy) {
				LoadingManager.refresh(true, -1150042529);
			}
			// The main scene is lit with the ground grid heightMaps[0] when there is water. The overlay is later
			// lit with the under-water grid secondaryGrids[0].
			this.scene.applyLighting(ChartElement.sharedBuffer, hasWater ? this.sceneRenderer.heightMaps[0] : null, null, (byte) 1);
			if(this.isCopy) {
				this.sleepSafely(75, 1561633061);
			}
			// finishBuild gets false for the main scene and true for the overlay.
			this.scene.finishBuild(ChartElement.sharedBuffer, false, 1147645453);
			if(this.isCopy) {
				this.sleepSafely(75, 1561633061);
			}
			if(!this.isCopy) {
				LoadingManager.refresh(true, -2020334688);
			}
			// Overlay locations come from underlayData, placed in underwater mode, and the overlay
			// is lit with the renderer's secondary grid.
			if(hasWater) {
				this.sceneRenderer.setUnderwater(true, 1936368917);
				if(!this.isCopy) {
					LoadingManager.refresh(true, -92869787);
				}
				if(!this.mode.isVisibleFor((short) 138)) {
					this.drawSurfaces(this.overlayScene, this.underlayData, (byte) -127);
				} else {
					this.drawObjectsLate(this.overlayScene, this.underlayData, -118295563);
				}
				if(!this.isCopy) {
					LoadingManager.refresh(true, -2089439724);
				}
				this.overlayScene.applyLighting(ChartElement.sharedBuffer, null, this.sceneRenderer.secondaryGrids[0], (byte) 1);
				this.overlayScene.finishBuild(ChartElement.sharedBuffer, true, 1147645453);
				if(!this.isCopy) {
					LoadingManager.refresh(true, -1364275243);
				}
				this.sceneRenderer.setUnderwater(false, -1488666522);
				if(this.isCopy) {
					this.sleepSafely(50, 1561633061);
				}
			}
			// Both Sessions finish before the renderer completes.
			this.scene.finish(1447120625);
			if(null != this.overlayScene) {
				this.overlayScene.finish(1380725023);
			}
			this.sceneRenderer.complete((byte) 75);
			// The copy then waits, 1 ms at a time, until the shared buffer reports ready.
			if(this.isCopy) {
				MonotonicClock.currentTime(1727333325);
				while(!ChartElement.sharedBuffer.isReady()) {
					this.sleepSafely(1, 1561633061);
				}
			}
			boolean swapped = false;
			// Hand-over: swap state with the current manager, give the loader thread the old one
			// to build the next scene in, then
			// block on loadLock until the main thread notifies. Only after that does this become
			// client.nextScene, the old manager's scenes get cleared, and the origin shift and NPC
			// clearing that copies skip while reading and centering run, in state 12.
			if(this.isCopy) {
				SceneManager current = client.worldView;
				// After the swap this manager's isCopy is false and current's is true, and this
				// previousOrigin is current's origin; shiftOrigin(12) below therefore moves actors
				// by the distance between the old and the new origin.
				this.swapStateWithFlag(current, (byte) 1);
				ModelLoader4.loaderRef.setHandler(current, 1663577420);
				// Kept in a local because isCopy has already been exchanged and can no longer tell
				// which path ran.
				swapped = true;
				MonotonicClock.currentTime(-1853843343);
				// hand over to the main thread and wait until it takes the new scene
				synchronized(client.loadLock) {
					client.loadWaiting = true;
					try {
						// An interrupt is swallowed, and the hand-over goes on as if notified.
						client.loadLock.wait();
					} catch (InterruptedException interrupted) {
					}
				}
				client.worldView = this;
				current.clearScenes((byte) -81);
				this.shiftOrigin(12, -984259424);
				this.switchModeAndClear(2036007333);
			} else {
				// The main instance updates the loader and resets scene effects at once.
				ScriptEngine.sharedPool.updateSprites((byte) 8);
				this.mapLoader.update(-1450001288);
				SceneEffects.reset((short) 28166);
			}
			// Every tile of all four planes is refreshed: 4 * 104 * 104 = 43264 calls for a
			// 104-tile map.
			for(int plane = 0; plane < 4; ++plane) {
				for(int x = 0; x < this.mapWidth * -1037176633; ++x) {
					for(int y = 0; y < this.mapHeight * -720325947; ++y) {
						FloatIntSorter.updateTile(plane, x, y, 2069135042);
					}
				}
			}
			// Non-null hooks are refreshed after the tiles.
			for(int i = 0; i < client.hooks.length; ++i) {
				if(null != client.hooks[i]) {
					client.hooks[i].refresh(-40385686);
				}
			}
			LocationDefinition.handleModeChange((byte) -56);
			AnimationSlot.flushPending((short) -23130);
			// MAP_BUILD_COMPLETE with a fixed int is queued only when the shared config is READY,
			// a stream is active and the state is 12.
			if(RangeActionHandler.getSharedConfig((byte) 96) == ReadyState.READY && client.connection.getActiveStream(948175047) != null && 12 == client.gameState * -1525874127) {
				OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.MAP_BUILD_COMPLETE, client.connection.cipher, 55631449);
				packet.buffer.writeInt(1057001181, (byte) 105);
				client.connection.enqueuePacket(packet, -516809600);
			}
			if(!this.mode.isVisibleFor((short) 138)) {
				// Loaded regions span the center plus or minus half the map, in regions. baseX 400
				// on a 104-tile map gives 49 to 50; with the same on the y axis the ring is the 4
				// by 4 block from 48 to 51 minus the inner 2 by 2, so 12 region ids are unloaded.
				// Only plain maps unload.
				int minX = (this.baseX * 1390642001 - (-1037176633 * this.mapWidth >> 4)) / 8;
				int maxX = ((-1037176633 * this.mapWidth >> 4) + this.baseX * 1390642001) / 8;
				int minY = (-1317269179 * this.baseY - (this.mapHeight * -720325947 >> 4)) / 8;
				int maxY = (this.baseY * -1317269179 + (this.mapHeight * -720325947 >> 4)) / 8;
				// release the ring of regions just outside the loaded area
				for(int regionX = minX - 1; regionX <= 1 + maxX; ++regionX) {
					for(int regionY = minY - 1; regionY <= 1 + maxY; ++regionY) {
						if(regionX < minX || regionX > maxX || regionY < minY || regionY > maxY) {
							fileStore.unload(this.packRegionKey(regionX, regionY, 1602169341), (byte) -31);
						}
					}
				}
			}
			// Back from the loading state: 17 to 19, 18 to 1, 7 to 14, 11 to 13; any other state
			// becomes 2, and with an active stream LOADING_DONE is queued.
			if(-1525874127 * client.gameState == 17) {
				ScrollElement.setGameState(19, -92240240);
			} else if(-1525874127 * client.gameState == 18) {
				ScrollElement.setGameState(1, -611337397);
			} else if(7 == client.gameState * -1525874127) {
				ScrollElement.setGameState(14, 11961421);
			} else if(-1525874127 * client.gameState == 11) {
				ScrollElement.setGameState(13, 1291092931);
			} else {
				ScrollElement.setGameState(2, -1499024672);
				if(client.connection.getActiveStream(833864791) != null) {
					OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.LOADING_DONE, client.connection.cipher, -586224349);
					client.connection.enqueuePacket(packet, -186363011);
				}
			}
			// Elapsed time since startTime is printed once, then timing is switched off.
			if(this.timingEnabled) {
				DebugConsole.addLine(Long.toString(MonotonicClock.currentTime(-1109863143) - this.startTime * 3225357127300892429L), -1128304382);
				this.timingEnabled = false;
			}
			// Only a copy that swapped wakes the thread waiting on client.notifier.
			if(swapped) {
				synchronized(client.notifier) {
					client.notifier.notify();
				}
			}
			return true;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.ad(" + ')');
		}
	}

	public CollisionMap getCollisionGridAlt() {
		return this.collisionGrid;
	}

	/**
	 * Passes a null target to the loader, clearing what rebuildLoader would carry over.
	 */
	public void detachLoaderNow(int dummy) {
		try {
			this.mapLoader.setTarget(this, null, 0, (byte) -5);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.ae(" + ')');
		}
	}

	public ModelLoader2 getMapLoaderAlt() {
		return this.mapLoader;
	}

	public ObjectLoader getWorldDataAlt() {
		return this.worldData;
	}

	/**
	 * Starts with default origins, an empty locator, counters at their initial values and an empty
	 * cache. The size fields and grids stay unset and mapDefinition null, so the first
	 * setMapDefinition with a definition allocates them.
	 */
	public SceneManager(boolean isCopy) {
		try {
			this.origin = new Tile();
			this.previousOrigin = new Tile();
			this.locator = new CollisionMap2(0, 0, 0, 0);
			this.missingFiles = 0;
			this.peakMissing = -850162825;
			this.pendingCount = 0;
			this.peakPending = -138302787;
			this.regionCount = 0;
			this.timingEnabled = false;
			this.cachedState = new HashMap<>();
			this.isCopy = isCopy;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.<init>(" + ')');
		}
	}

	public int[][] getTileAttributesCopy() {
		return this.tileAttributes;
	}

	public World getSceneRendererWithFlag(int dummy) {
		try {
			return this.sceneRenderer;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.n(" + ')');
		}
	}

	public int[][] getTileAttributesRef() {
		return this.tileAttributes;
	}

	public int[][] getTileAttributesView() {
		return this.tileAttributes;
	}

	public int[][] getTileAttributesAlt() {
		return this.tileAttributes;
	}

	/**
	 * Accepts a new center in chunks and moves origin to match. When client.clientMode reads 0, a
	 * copy throws IllegalStateException and the main instance sets clientMode and selectedIndex.
	 * Without force an unchanged center returns before anything else is changed.
	 */
	void setRegionCenter(int centerX, int centerY, int gameState, boolean force, int dummy) {
		try {
			if(0 == -1733889747 * client.clientMode) {
				if(this.isCopy) {
					throw new IllegalStateException();
				}
				client.clientMode = -683109393;
				client.selectedIndex = -1115530623;
			}
			if(!force && centerX == this.baseX * 1390642001 && -1317269179 * this.baseY == centerY) {
				return;
			}
			// The new base is stored before the UI calls; only the main instance changes the game
			// state and draws the loading text.
			this.baseX = -1302354511 * centerX;
			this.baseY = -153364083 * centerY;
			if(!this.isCopy) {
				ScrollElement.setGameState(gameState, 431194411);
				SessionController.drawTooltip(Config2.loadingText.get(Language.current, (byte) 0), true, ChartElement.sharedBuffer, FlagPreset.activeSlot, ScriptFrame.activeScript, (byte) -29);
			}
			// previousOrigin takes the current origin, or a zero tile if none is set.
			if(this.origin != null) {
				this.previousOrigin = this.origin;
			} else {
				this.previousOrigin = new Tile(0, 0, 0);
			}
			// Origin is the center minus half the map, times 8: center 400 on a 104-tile map gives
			// (400 - 6) * 8 = 3152.
			this.origin = new Tile(0, (1390642001 * this.baseX - (-1037176633 * this.mapWidth >> 4)) * 8, 8 * (this.baseY * -1317269179 - (-720325947 * this.mapHeight >> 4)));
			// Area lookup at the map middle in world tiles, origin plus half the width on each
			// axis; staticElements is cleared so loadScene reloads them for that area.
			this.mapArea = MapScene.findAreaAt(1173341559 * this.origin.x + -1037176633 * this.mapWidth / 2, -1037176633 * this.mapWidth / 2 + -2081556113 * this.origin.y);
			this.staticElements = null;
			// Only the main instance shifts now; a copy shifts in loadScene after the swap.
			if(!this.isCopy) {
				this.shiftOrigin(gameState, -283181552);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.ab(" + ')');
		}
	}

	public void setTileOverlays(byte[][][] tileOverlays) {
		this.tileOverlays = tileOverlays;
	}

	public void setTileOverlaysCopy(byte[][][] tileOverlays) {
		this.tileOverlays = tileOverlays;
	}

	/**
	 * Same reset as resetLoadState.
	 */
	public void resetState() {
		this.loadState = MapLoadState.IDLE;
		this.missingFiles = 0;
		this.peakMissing = -850162825;
		this.pendingCount = 0;
		this.peakPending = -138302787;
		this.lastPendingTime = 0;
	}

	/**
	 * Same two passes as drawLayers: decode referenced chunks, then clear empty ones.
	 */
	void drawLayersB(Session target, byte[][] data) {
		for(int plane = 0; plane < 505045869 * target.planeCount; ++plane) {
			if(!this.isCopy) {
				ScriptEngine.sharedPool.updateSprites((byte) 8);
			}
			for(int chunkX = 0; chunkX < this.mapWidth * -1037176633 >> 3; ++chunkX) {
				for(int chunkY = 0; chunkY < -720325947 * this.mapHeight >> 3; ++chunkY) {
					int packed = this.tileData[plane][chunkX][chunkY];
					if(-1 != packed) {
						int sourcePlane = packed >> 24 & 3;
						if(!target.waterLayer || 0 == sourcePlane) {
							int rotation = packed >> 1 & 3;
							int sourceX = packed >> 14 & 0x3ff;
							int sourceY = packed >> 3 & 0x7ff;
							int key = sourceY / 8 + (sourceX / 8 << 8);
							for(int k = 0; k < this.regionKeys.length; ++k) {
								if(key == this.regionKeys[k] && null != data[k]) {
									PacketBuffer reader = new PacketBuffer(data[k]);
									target.decodeChunk(reader, plane, 8 * chunkX, 8 * chunkY, sourcePlane, sourceX, sourceY, rotation, (short) 25869);
									target.applyRotatedUpdate(ChartElement.sharedBuffer, reader, plane, 8 * chunkX, chunkY * 8, sourcePlane, sourceX, sourceY, rotation, (short) -24530);
									break;
								}
							}
						}
					}
				}
			}
		}
		for(int plane = 0; plane < 505045869 * target.planeCount; ++plane) {
			if(!this.isCopy) {
				ScriptEngine.sharedPool.updateSprites((byte) 8);
			}
			for(int chunkX = 0; chunkX < this.mapWidth * -1037176633 >> 3; ++chunkX) {
				for(int chunkY = 0; chunkY < this.mapHeight * -720325947 >> 3; ++chunkY) {
					if(this.tileData[plane][chunkX][chunkY] == -1) {
						target.clearArea(plane, chunkX * 8, 8 * chunkY, 8, 8, -1822363662);
					}
				}
			}
		}
	}

	public Session getSceneCopy() {
		return this.scene;
	}

	public void setTileOverlaysWithFlag(byte[][][] tileOverlays, int dummy) {
		try {
			this.tileOverlays = tileOverlays;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.k(" + ')');
		}
	}

	public World getSceneRenderer() {
		return this.sceneRenderer;
	}

	public void setWorldDataOnly(ObjectLoader worldData) {
		this.worldData = worldData;
	}

	/**
	 * Same as detachLoaderNow.
	 */
	public void detachLoader() {
		this.mapLoader.setTarget(this, null, 0, (byte) -99);
	}

	/**
	 * Same as reset.
	 */
	public void resetOriginNow() {
		this.origin = new Tile();
		this.baseY = 0;
		this.baseX = 0;
	}

	/**
	 * Same as releaseRenderer: the cache is exported before the model cache is cleared.
	 */
	public void releaseRendererNow() {
		if(this.sceneRenderer != null) {
			Slot2.resetStack(-1658466193);
			this.cachedState = this.sceneRenderer.exportCache(996073527);
			this.sceneRenderer.modelCache.clear((byte) 109);
			this.sceneRenderer = null;
		}
	}

	public float getRandomOffsetAlt() {
		return this.randomOffset;
	}

	/**
	 * Same reset as resetLoadState.
	 */
	public void resetLoadStateB() {
		this.loadState = MapLoadState.IDLE;
		this.missingFiles = 0;
		this.peakMissing = -850162825;
		this.pendingCount = 0;
		this.peakPending = -138302787;
		this.lastPendingTime = 0;
	}

	public MapLoadState getLoadStateValue(int dummy) {
		try {
			return this.loadState;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.d(" + ')');
		}
	}

	/**
	 * Same as rebuildLoader.
	 */
	public void rebuildLoaderNow(boolean keepState) {
		Checker saved = null;
		if(this.mapLoader != null && keepState) {
			saved = this.mapLoader.getTarget(1030440903);
		}
		this.mapLoader = new ModelLoader2(ChartElement.sharedBuffer, Fonts.defaultFont, this.mapWidth * -1037176633 >> 3, -720325947 * this.mapHeight >> 3);
		if(null != saved) {
			this.mapLoader.setTarget(this, saved, 0, (byte) -21);
		}
	}

	public int getTickBudgetValue() {
		return this.tickBudget * 987166571;
	}

	/**
	 * Same as detachLoaderNow.
	 */
	public void detachLoaderA() {
		this.mapLoader.setTarget(this, null, 0, (byte) -126);
	}

	/**
	 * Same as detachLoaderNow.
	 */
	public void detachLoaderB() {
		this.mapLoader.setTarget(this, null, 0, (byte) 8);
	}

	/**
	 * Reads the layered region packet for the remaining visible modes. The header is centerY,
	 * centerX, a type byte that sets mode to FIFTH, FOURTH, THIRD or FULL for 1 to 4 and keeps the
	 * dispatched mode otherwise, a force byte whose low bit counts, and the size id. Then comes a
	 * bit block with one reference per chunk, and after it a region count.
	 */
	void readLayeredRegionC(BitBuffer packet, int dummy) {
		try {
			int centerY = packet.readUnsignedShortAlt(1884201194);
			int centerX = packet.readUnsignedByteB(-1144800818);
			int type = packet.readUnsignedByte(-2054444260);
			if(type == 1) {
				this.mode = FlagPreset.FIFTH;
			} else if(type == 2) {
				this.mode = FlagPreset.FOURTH;
			} else if(type == 3) {
				this.mode = FlagPreset.THIRD;
			} else if(type == 4) {
				this.mode = FlagPreset.FULL;
			}
			boolean force = (packet.readUnsignedByte(-1474688234) & 1) != 0;
			int sizeId = packet.readBitsHash(544438208);
			// switchModeAndClear sees the mode set from the type byte, so a switch into FIFTH or
			// THIRD drops NPCs.
			if(!this.isCopy) {
				this.switchModeAndClear(1764528250);
			}
			this.setMapDefinition(ArrayReverseIterator.findById(sizeId, 1910521322), 1559343587);
			// Bit block, planes outermost, then x, then y: a 1 bit followed by a 26-bit chunk
			// reference, or a 0 bit for an empty chunk. A 104-tile map has 13 * 13 * 4 = 676
			// chunks, so 676 flag bits plus 26 more per filled chunk.
			packet.startBitAccessChecked((byte) 37);
			for(int plane = 0; plane < 4; ++plane) {
				for(int chunkX = 0; chunkX < -1037176633 * this.mapWidth >> 3; ++chunkX) {
					for(int chunkY = 0; chunkY < this.mapHeight * -720325947 >> 3; ++chunkY) {
						if(1 == packet.readBitsChecked(1, -390201055)) {
							this.tileData[plane][chunkX][chunkY] = packet.readBitsChecked(26, -390201055);
						} else {
							this.tileData[plane][chunkX][chunkY] = -1;
						}
					}
				}
			}
			packet.endBitAccess((byte) 113);
			// The region count byte follows the bit block and sizes the arrays; objectData is
			// null, so no NPCs are spawned.
			int count = packet.readUnsignedByte(-823017925);
			this.regionKeys = new int[count];
			this.regionFileIds = new int[count];
			this.floorData = new byte[count][];
			this.locData = new byte[count][];
			this.objectData = (byte[][]) null;
			this.overlayData = new byte[count][];
			this.underlayData = new byte[count][];
			int found = 0;
			// Regions come from the references: each is unpacked as drawLayers does, dropped if
			// already listed, and kept only with a floor file.
			for(int plane = 0; plane < 4; ++plane) {
				for(int chunkX = 0; chunkX < -1037176633 * this.mapWidth >> 3; ++chunkX) {
					for(int chunkY = 0; chunkY < this.mapHeight * -720325947 >> 3; ++chunkY) {
						int packed = this.tileData[plane][chunkX][chunkY];
						if(-1 != packed) {
							int key = (packed >> 3 & 0x7ff) / 8 + ((packed >> 14 & 0x3ff) / 8 << 8);
							for(int k = 0; k < found; ++k) {
								if(key == this.regionKeys[k]) {
									key = -1;
									break;
								}
							}
							if(key != -1) {
								// The key's high byte is regionX and its low byte regionY.
								int regionX = key >> 8 & 0xff;
								int regionY = key & 0xff;
								if(fileStore.isValidSubEntry(this.packRegionKey(regionX, regionY, 1602169341), SceneType.FLOOR.value * -477345409, 524899623)) {
									this.regionKeys[found] = key;
									this.regionFileIds[found] = this.packRegionKey(regionX, regionY, 1602169341);
									++found;
								}
							}
						}
					}
				}
			}
			this.regionCount = found * 1243298955;
			// State 12 and the packet's force flag.
			this.setRegionCenter(centerX, centerY, 12, force, 118541175);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.at(" + ')');
		}
	}

	/**
	 * Same as computeTickBudgetAlt.
	 */
	public void computeTickBudgetNow() {
		this.tickCount = 1742183928;
		if(0 == -1037176633 * this.mapWidth) {
			this.tickBudget = -1457625462;
		} else {
			this.tickBudget = -632652477 * (int) (34.46 * (-1037176633 * this.mapWidth));
		}
		this.tickBudget = (987166571 * this.tickBudget << 2) * -632652477;
		if(ChartElement.sharedBuffer.isHighDetail()) {
			this.tickBudget -= 1795521024;
		}
	}

	/**
	 * Places locations for a layered map chunk by chunk, reading from the source chunk's place
	 * within its region. A water-layer target takes only source plane 0.
	 */
	void drawObjectsLate(Session target, byte[][] data, int dummy) {
		try {
			for(int plane = 0; plane < target.planeCount * 505045869; ++plane) {
				if(!this.isCopy) {
					ScriptEngine.sharedPool.updateSprites((byte) 8);
				}
				for(int chunkX = 0; chunkX < this.mapWidth * -1037176633 >> 3; ++chunkX) {
					for(int chunkY = 0; chunkY < -720325947 * this.mapHeight >> 3; ++chunkY) {
						int packed = this.tileData[plane][chunkX][chunkY];
						if(-1 != packed) {
							int sourcePlane = packed >> 24 & 3;
							if(!target.waterLayer || sourcePlane == 0) {
								int rotation = packed >> 1 & 3;
								int sourceX = packed >> 14 & 0x3ff;
								int sourceY = packed >> 3 & 0x7ff;
								int key = (sourceX / 8 << 8) + sourceY / 8;
								for(int k = 0; k < this.regionKeys.length; ++k) {
									if(this.regionKeys[k] == key && null != data[k]) {
										// The offset within the region is the chunk's low three
										// bits times 8 tiles: source chunk 403 gives 3 * 8 = 24.
										target.placeRotatedLocations(ChartElement.sharedBuffer, data[k], plane, 8 * chunkX, chunkY * 8, sourcePlane, 8 * (sourceX & 7), (sourceY & 7) * 8, rotation,
												(byte) 27);
										break;
									}
								}
							}
						}
						// A copy sleeps 5 ms after every chunk, filled or empty; four planes of a
						// 104-tile map are 676 chunks, about 3.4 s.
						if(this.isCopy) {
							this.sleepSafely(5, 1561633061);
						}
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.al(" + ')');
		}
	}

	/**
	 * Same exchange as swapState; it does not reset the origin.
	 */
	void resetOriginPanel(SceneManager other) {
		boolean copy = other.isCopy;
		other.isCopy = this.isCopy;
		this.isCopy = copy;
		FlagPreset previous = other.previousMode;
		other.previousMode = this.previousMode;
		this.previousMode = previous;
		other.previousOrigin = this.origin;
		this.previousOrigin = other.origin;
		this.mapLoader.copyFromChecked(other.getMapLoaderWithFlag(1149154672), -2140584397);
	}

	/**
	 * Returns the file progress, the same value as getFileProgress, not a plane count.
	 */
	public int getMaxPlaneCount() {
		return 100 - -842330564 * this.missingFiles / (1186905671 * this.peakMissing);
	}

	/**
	 * Same exchange as swapState.
	 */
	void swapStateC(SceneManager other) {
		boolean copy = other.isCopy;
		other.isCopy = this.isCopy;
		this.isCopy = copy;
		FlagPreset previous = other.previousMode;
		other.previousMode = this.previousMode;
		this.previousMode = previous;
		other.previousOrigin = this.origin;
		this.previousOrigin = other.origin;
		this.mapLoader.copyFromChecked(other.getMapLoaderWithFlag(-399714311), -2138852735);
	}

	public float getRandomOffsetLive(byte dummy) {
		try {
			return this.randomOffset;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.v(" + ')');
		}
	}

	/**
	 * Same as syncFromClient.
	 */
	public void syncFromClientAlpha() {
		if(this.isCopy) {
			this.resetLoadState(-1187714630);
			SceneManager src = client.worldView;
			this.regionCount = src.regionCount * 1;
			this.regionKeys = src.regionKeys;
			this.regionFileIds = src.regionFileIds;
			this.floorData = src.floorData;
			this.locData = src.locData;
			this.objectData = src.objectData;
			this.overlayData = src.overlayData;
			this.underlayData = src.underlayData;
			this.collisionGrid = src.collisionGrid;
			this.mapLoader = src.mapLoader;
			this.tileData = src.tileData;
			this.tickCount = src.tickCount * 1;
			this.tickBudget = 1 * src.tickBudget;
			this.mapArea = src.mapArea;
			this.staticElements = src.staticElements;
			this.tileFlags = src.tileFlags;
			this.tileAttributes = src.tileAttributes;
			this.tileOverlays = src.tileOverlays;
			this.mode = src.mode;
			this.mapDefinition = src.mapDefinition;
			this.origin = src.origin;
			this.previousOrigin = src.previousOrigin;
			this.baseX = 1 * src.baseX;
			this.baseY = 1 * src.baseY;
			this.mapWidth = src.mapWidth * 1;
			this.mapHeight = 1 * src.mapHeight;
		} else if(19 == client.gameState * -1525874127) {
			ScrollElement.setGameState(17, -1700639451);
		} else if(1 == -1525874127 * client.gameState) {
			ScrollElement.setGameState(18, 431059846);
		} else if(14 == -1525874127 * client.gameState) {
			ScrollElement.setGameState(7, -389841493);
		} else if(client.gameState * -1525874127 == 2) {
			ScrollElement.setGameState(12, -1900887923);
		} else if(13 == -1525874127 * client.gameState) {
			ScrollElement.setGameState(11, 1150780504);
		}
	}

	/**
	 * Same as syncFromClient.
	 */
	public void syncFromClientBeta() {
		if(this.isCopy) {
			this.resetLoadState(-1187714630);
			SceneManager src = client.worldView;
			this.regionCount = src.regionCount * 1;
			this.regionKeys = src.regionKeys;
			this.regionFileIds = src.regionFileIds;
			this.floorData = src.floorData;
			this.locData = src.locData;
			this.objectData = src.objectData;
			this.overlayData = src.overlayData;
			this.underlayData = src.underlayData;
			this.collisionGrid = src.collisionGrid;
			this.mapLoader = src.mapLoader;
			this.tileData = src.tileData;
			this.tickCount = src.tickCount * 1;
			this.tickBudget = 1 * src.tickBudget;
			this.mapArea = src.mapArea;
			this.staticElements = src.staticElements;
			this.tileFlags = src.tileFlags;
			this.tileAttributes = src.tileAttributes;
			this.tileOverlays = src.tileOverlays;
			this.mode = src.mode;
			this.mapDefinition = src.mapDefinition;
			this.origin = src.origin;
			this.previousOrigin = src.previousOrigin;
			this.baseX = 1 * src.baseX;
			this.baseY = 1 * src.baseY;
			this.mapWidth = src.mapWidth * 1;
			this.mapHeight = 1 * src.mapHeight;
		} else if(19 == client.gameState * -1525874127) {
			ScrollElement.setGameState(17, -211230870);
		} else if(1 == -1525874127 * client.gameState) {
			ScrollElement.setGameState(18, -1015787512);
		} else if(14 == -1525874127 * client.gameState) {
			ScrollElement.setGameState(7, 970800271);
		} else if(client.gameState * -1525874127 == 2) {
			ScrollElement.setGameState(12, -1680221557);
		} else if(13 == -1525874127 * client.gameState) {
			ScrollElement.setGameState(11, -1004175728);
		}
	}

	/**
	 * Same routing as dispatchUpdate.
	 */
	public void dispatchUpdateB(QueuedEvent update) {
		this.mode = update.mode;
		if(this.mode == FlagPreset.FIRST) {
			this.loadNearbyRegions((byte) -21);
		} else if(FlagPreset.SECOND_MIXED == this.mode) {
			this.readRegionFlagged(update.payload, (byte) -14);
		} else if(FlagPreset.FIRST_MIXED == this.mode) {
			this.buildRegionMapShort((short) 1235);
		} else if(this.mode.isVisibleFor((short) 138)) {
			this.readLayeredRegionC(update.payload, -2023528044);
		}
	}

	/**
	 * Same routing as dispatchUpdate.
	 */
	public void dispatchUpdateC(QueuedEvent update) {
		this.mode = update.mode;
		if(this.mode == FlagPreset.FIRST) {
			this.loadNearbyRegions((byte) -100);
		} else if(FlagPreset.SECOND_MIXED == this.mode) {
			this.readRegionFlagged(update.payload, (byte) -68);
		} else if(FlagPreset.FIRST_MIXED == this.mode) {
			this.buildRegionMapShort((short) 15653);
		} else if(this.mode.isVisibleFor((short) 138)) {
			this.readLayeredRegionC(update.payload, -2023528044);
		}
	}

	/**
	 * Sleeps for millis. An interrupt ends the sleep early and is swallowed, so the interrupt
	 * status is cleared and the build goes on.
	 */
	void sleepSafely(int millis, int dummy) {
		try {
			try {
				Thread.sleep(millis);
			} catch (InterruptedException interrupted) {
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.ax(" + ')');
		}
	}

	/**
	 * Same routing as dispatchUpdate.
	 */
	public void dispatchUpdateD(QueuedEvent update) {
		this.mode = update.mode;
		if(this.mode == FlagPreset.FIRST) {
			this.loadNearbyRegions((byte) -125);
		} else if(FlagPreset.SECOND_MIXED == this.mode) {
			this.readRegionFlagged(update.payload, (byte) 48);
		} else if(FlagPreset.FIRST_MIXED == this.mode) {
			this.buildRegionMapShort((short) 29921);
		} else if(this.mode.isVisibleFor((short) 138)) {
			this.readLayeredRegionC(update.payload, -2023528044);
		}
	}

	/**
	 * Same steps as loadNearbyRegions without the wrapper, including the throw for an unexpected
	 * game state.
	 */
	void loadNearbyRegionsFresh() {
		this.setMapDefinition(ArrayReverseIterator.findById(ConfigDefinition.sharedCache.mapSizeSetting.getValue((byte) 0), 330465586), 1559343587);
		int originX = this.origin.x * 1173341559;
		int originY = -2081556113 * this.origin.y;
		int centerX = (-1394444441 * ScriptOpcodes.keyWord >> 12) + (originX >> 3);
		int centerY = (originY >> 3) + (NodeHandler.sharedLimit * -915953587 >> 12);
		((Player) client.sharedBuffer).plane = 0;
		client.currentLevel = 0;
		client.sharedBuffer.moveTo(8, 8, -472105529);
		int size = 18;
		this.regionKeys = new int[size];
		this.regionFileIds = new int[size];
		this.floorData = new byte[size][];
		this.locData = new byte[size][];
		this.objectData = new byte[size][];
		this.overlayData = new byte[size][];
		this.underlayData = new byte[size][];
		int found = 0;
		for(int regionX = (centerX - (this.mapWidth * -1037176633 >> 4)) / 8; regionX <= ((this.mapWidth * -1037176633 >> 4) + centerX) / 8; ++regionX) {
			for(int regionY = (centerY - (this.mapHeight * -720325947 >> 4)) / 8; regionY <= (centerY + (-720325947 * this.mapHeight >> 4)) / 8; ++regionY) {
				int key = regionY + (regionX << 8);
				if(fileStore.isValidSubEntry(this.packRegionKey(regionX, regionY, 1602169341), SceneType.FLOOR.value * -477345409, 1829243882)) {
					this.regionKeys[found] = key;
					this.regionFileIds[found] = this.packRegionKey(regionX, regionY, 1602169341);
					++found;
				}
			}
		}
		this.regionCount = 1243298955 * found;
		int gameState;
		if(client.gameState * -1525874127 == 19) {
			gameState = 17;
		} else if(14 == client.gameState * -1525874127) {
			gameState = 7;
		} else if(client.gameState * -1525874127 == 1) {
			gameState = 18;
		} else {
			if(client.gameState * -1525874127 != 13) {
				throw new RuntimeException("" + client.gameState * -1525874127);
			}
			gameState = 11;
		}
		this.setRegionCenter(centerX, centerY, gameState, false, 118541175);
	}

	/**
	 * Same steps as loadNearbyRegions without the wrapper.
	 */
	void loadNearbyRegionsRetry() {
		this.setMapDefinition(ArrayReverseIterator.findById(ConfigDefinition.sharedCache.mapSizeSetting.getValue((byte) 0), 890414227), 1559343587);
		int originX = this.origin.x * 1173341559;
		int originY = -2081556113 * this.origin.y;
		int centerX = (-1394444441 * ScriptOpcodes.keyWord >> 12) + (originX >> 3);
		int centerY = (originY >> 3) + (NodeHandler.sharedLimit * -915953587 >> 12);
		((Player) client.sharedBuffer).plane = 0;
		client.currentLevel = 0;
		client.sharedBuffer.moveTo(8, 8, -124865904);
		int size = 18;
		this.regionKeys = new int[size];
		this.regionFileIds = new int[size];
		this.floorData = new byte[size][];
		this.locData = new byte[size][];
		this.objectData = new byte[size][];
		this.overlayData = new byte[size][];
		this.underlayData = new byte[size][];
		int found = 0;
		for(int regionX = (centerX - (this.mapWidth * -1037176633 >> 4)) / 8; regionX <= ((this.mapWidth * -1037176633 >> 4) + centerX) / 8; ++regionX) {
			for(int regionY = (centerY - (this.mapHeight * -720325947 >> 4)) / 8; regionY <= (centerY + (-720325947 * this.mapHeight >> 4)) / 8; ++regionY) {
				int key = regionY + (regionX << 8);
				if(fileStore.isValidSubEntry(this.packRegionKey(regionX, regionY, 1602169341), SceneType.FLOOR.value * -477345409, 1490077785)) {
					this.regionKeys[found] = key;
					this.regionFileIds[found] = this.packRegionKey(regionX, regionY, 1602169341);
					++found;
				}
			}
		}
		this.regionCount = 1243298955 * found;
		int gameState;
		if(client.gameState * -1525874127 == 19) {
			gameState = 17;
		} else if(14 == client.gameState * -1525874127) {
			gameState = 7;
		} else if(client.gameState * -1525874127 == 1) {
			gameState = 18;
		} else {
			if(client.gameState * -1525874127 != 13) {
				throw new RuntimeException("" + client.gameState * -1525874127);
			}
			gameState = 11;
		}
		this.setRegionCenter(centerX, centerY, gameState, false, 118541175);
	}

	/**
	 * Same field order and steps as readRegionFlagged.
	 */
	void readRegionPacketFast(PacketBuffer packet) {
		int centerX = packet.readUnsignedByteC((byte) 114);
		int sizeId = packet.readUnsignedShortCM((byte) 118);
		boolean force = packet.readUnsignedByte(-2015173016) == 1;
		int count = packet.readUnsignedByte(-2126795680);
		int centerY = packet.readUnsignedShortAlt(1323335724);
		if(!this.isCopy) {
			this.switchModeAndClear(1927989608);
		}
		this.setMapDefinition(ArrayReverseIterator.findById(sizeId, 1179258880), 1559343587);
		this.regionKeys = new int[count];
		this.regionFileIds = new int[count];
		this.floorData = new byte[count][];
		this.locData = new byte[count][];
		this.objectData = (byte[][]) null;
		this.overlayData = new byte[count][];
		this.underlayData = new byte[count][];
		int found = 0;
		for(int regionX = (centerX - (-1037176633 * this.mapWidth >> 4)) / 8; regionX <= ((-1037176633 * this.mapWidth >> 4) + centerX) / 8; ++regionX) {
			for(int regionY = (centerY - (-720325947 * this.mapHeight >> 4)) / 8; regionY <= ((-720325947 * this.mapHeight >> 4) + centerY) / 8; ++regionY) {
				if(fileStore.isValidSubEntry(this.packRegionKey(regionX, regionY, 1602169341), -477345409 * SceneType.FLOOR.value, 1717955159)) {
					this.regionKeys[found] = regionY + (regionX << 8);
					this.regionFileIds[found] = this.packRegionKey(regionX, regionY, 1602169341);
					++found;
				}
			}
		}
		this.regionCount = 1243298955 * found;
		this.setRegionCenter(centerX, centerY, 12, force, 118541175);
	}

	/**
	 * Same field order and steps as readRegionFlagged.
	 */
	void readRegionPacketBasic(PacketBuffer packet) {
		int centerX = packet.readUnsignedByteC((byte) 74);
		int sizeId = packet.readUnsignedShortCM((byte) 88);
		boolean force = packet.readUnsignedByte(-489274582) == 1;
		int count = packet.readUnsignedByte(-1578533411);
		int centerY = packet.readUnsignedShortAlt(1471472936);
		if(!this.isCopy) {
			this.switchModeAndClear(-102452690);
		}
		this.setMapDefinition(ArrayReverseIterator.findById(sizeId, -810130786), 1559343587);
		this.regionKeys = new int[count];
		this.regionFileIds = new int[count];
		this.floorData = new byte[count][];
		this.locData = new byte[count][];
		this.objectData = (byte[][]) null;
		this.overlayData = new byte[count][];
		this.underlayData = new byte[count][];
		int found = 0;
		for(int regionX = (centerX - (-1037176633 * this.mapWidth >> 4)) / 8; regionX <= ((-1037176633 * this.mapWidth >> 4) + centerX) / 8; ++regionX) {
			for(int regionY = (centerY - (-720325947 * this.mapHeight >> 4)) / 8; regionY <= ((-720325947 * this.mapHeight >> 4) + centerY) / 8; ++regionY) {
				if(fileStore.isValidSubEntry(this.packRegionKey(regionX, regionY, 1602169341), -477345409 * SceneType.FLOOR.value, 426333223)) {
					this.regionKeys[found] = regionY + (regionX << 8);
					this.regionFileIds[found] = this.packRegionKey(regionX, regionY, 1602169341);
					++found;
				}
			}
		}
		this.regionCount = 1243298955 * found;
		this.setRegionCenter(centerX, centerY, 12, force, 118541175);
	}

	/**
	 * Same field order and steps as readRegionFlagged.
	 */
	void readRegionPacketSlow(PacketBuffer packet) {
		int centerX = packet.readUnsignedByteC((byte) 104);
		int sizeId = packet.readUnsignedShortCM((byte) 19);
		boolean force = packet.readUnsignedByte(165717409) == 1;
		int count = packet.readUnsignedByte(-1423047062);
		int centerY = packet.readUnsignedShortAlt(1364385125);
		if(!this.isCopy) {
			this.switchModeAndClear(-1527670070);
		}
		this.setMapDefinition(ArrayReverseIterator.findById(sizeId, -555630339), 1559343587);
		this.regionKeys = new int[count];
		this.regionFileIds = new int[count];
		this.floorData = new byte[count][];
		this.locData = new byte[count][];
		this.objectData = (byte[][]) null;
		this.overlayData = new byte[count][];
		this.underlayData = new byte[count][];
		int found = 0;
		for(int regionX = (centerX - (-1037176633 * this.mapWidth >> 4)) / 8; regionX <= ((-1037176633 * this.mapWidth >> 4) + centerX) / 8; ++regionX) {
			for(int regionY = (centerY - (-720325947 * this.mapHeight >> 4)) / 8; regionY <= ((-720325947 * this.mapHeight >> 4) + centerY) / 8; ++regionY) {
				if(fileStore.isValidSubEntry(this.packRegionKey(regionX, regionY, 1602169341), -477345409 * SceneType.FLOOR.value, 1608369081)) {
					this.regionKeys[found] = regionY + (regionX << 8);
					this.regionFileIds[found] = this.packRegionKey(regionX, regionY, 1602169341);
					++found;
				}
			}
		}
		this.regionCount = 1243298955 * found;
		this.setRegionCenter(centerX, centerY, 12, force, 118541175);
	}

	/**
	 * Same layout and steps as readLayeredRegionC.
	 */
	void readLayeredRegion(BitBuffer packet) {
		int centerY = packet.readUnsignedShortAlt(1757184728);
		int centerX = packet.readUnsignedByteB(674732893);
		int type = packet.readUnsignedByte(1117133342);
		if(type == 1) {
			this.mode = FlagPreset.FIFTH;
		} else if(type == 2) {
			this.mode = FlagPreset.FOURTH;
		} else if(type == 3) {
			this.mode = FlagPreset.THIRD;
		} else if(type == 4) {
			this.mode = FlagPreset.FULL;
		}
		boolean force = (packet.readUnsignedByte(-173829449) & 1) != 0;
		int sizeId = packet.readBitsHash(544438208);
		if(!this.isCopy) {
			this.switchModeAndClear(-1341857542);
		}
		this.setMapDefinition(ArrayReverseIterator.findById(sizeId, 904487556), 1559343587);
		packet.startBitAccessChecked((byte) -36);
		for(int plane = 0; plane < 4; ++plane) {
			for(int chunkX = 0; chunkX < -1037176633 * this.mapWidth >> 3; ++chunkX) {
				for(int chunkY = 0; chunkY < this.mapHeight * -720325947 >> 3; ++chunkY) {
					if(1 == packet.readBitsChecked(1, -390201055)) {
						this.tileData[plane][chunkX][chunkY] = packet.readBitsChecked(26, -390201055);
					} else {
						this.tileData[plane][chunkX][chunkY] = -1;
					}
				}
			}
		}
		packet.endBitAccess((byte) 111);
		int count = packet.readUnsignedByte(-2028665579);
		this.regionKeys = new int[count];
		this.regionFileIds = new int[count];
		this.floorData = new byte[count][];
		this.locData = new byte[count][];
		this.objectData = (byte[][]) null;
		this.overlayData = new byte[count][];
		this.underlayData = new byte[count][];
		int found = 0;
		for(int plane = 0; plane < 4; ++plane) {
			for(int chunkX = 0; chunkX < -1037176633 * this.mapWidth >> 3; ++chunkX) {
				for(int chunkY = 0; chunkY < this.mapHeight * -720325947 >> 3; ++chunkY) {
					int packed = this.tileData[plane][chunkX][chunkY];
					if(-1 != packed) {
						int key = (packed >> 3 & 0x7ff) / 8 + ((packed >> 14 & 0x3ff) / 8 << 8);
						for(int k = 0; k < found; ++k) {
							if(key == this.regionKeys[k]) {
								key = -1;
								break;
							}
						}
						if(key != -1) {
							int regionX = key >> 8 & 0xff;
							int regionY = key & 0xff;
							if(fileStore.isValidSubEntry(this.packRegionKey(regionX, regionY, 1602169341), SceneType.FLOOR.value * -477345409, 921079335)) {
								this.regionKeys[found] = key;
								this.regionFileIds[found] = this.packRegionKey(regionX, regionY, 1602169341);
								++found;
							}
						}
					}
				}
			}
		}
		this.regionCount = found * 1243298955;
		this.setRegionCenter(centerX, centerY, 12, force, 118541175);
	}

	/**
	 * Despite the name, only clears the loader's target, as detachLoader does.
	 */
	public void dispatchSetCenter() {
		this.mapLoader.setTarget(this, null, 0, (byte) -106);
	}

	/**
	 * Same build as buildRegionMapShort.
	 */
	void buildRegionMapB() {
		this.previousMode = this.mode;
		this.setMapDefinition(CompressionMode.NONE, 1559343587);
		for(int plane = 0; plane < 4; ++plane) {
			for(int chunkX = 0; chunkX < this.mapWidth * -1037176633 >> 3; ++chunkX) {
				for(int chunkY = 0; chunkY < this.mapHeight * -720325947 >> 3; ++chunkY) {
					this.tileData[plane][chunkX][chunkY] = -1;
				}
			}
		}
		for(PackedHeader header = (PackedHeader) DefinitionLoader.pendingRequests.first((byte) 121); header != null; header = (PackedHeader) DefinitionLoader.pendingRequests.next(1429804406)) {
			int rotation = header.rotation * 712221323;
			boolean swapAxes = 1 == (rotation & 1);
			int sourceX = -589975171 * header.sourceX >> 3;
			int sourceY = -576833293 * header.sourceY >> 3;
			int destX = 1587818101 * header.destX;
			int destY = -837275299 * header.destY;
			int sourcePlane = 1619321575 * header.sourcePlane;
			int destPlane = -718397443 * header.destPlane;
			int width = 214907853 * header.width;
			int height = header.height * 305848541;
			int rowOffset = 0;
			int startColumn = 0;
			int columnStep = 1;
			int rowStep = 1;
			if(rotation == 1) {
				startColumn = width - 1;
				columnStep = -1;
			} else if(rotation == 2) {
				startColumn = width - 1;
				rowOffset = height - 1;
				columnStep = -1;
				rowStep = -1;
			} else if(3 == rotation) {
				rowOffset = height - 1;
				columnStep = 1;
				rowStep = -1;
			}
			for(int chunkY = sourceY; chunkY < sourceY + height; ++chunkY) {
				int columnOffset = startColumn;
				for(int chunkX = sourceX; chunkX < sourceX + width; ++chunkX) {
					if(swapAxes) {
						this.tileData[destPlane][destX + rowOffset][destY + columnOffset] = (chunkY << 3) + ((chunkX << 14) + (sourcePlane << 24)) + (rotation << 1);
					} else {
						this.tileData[destPlane][columnOffset + destX][destY + rowOffset] = (chunkY << 3) + ((chunkX << 14) + (sourcePlane << 24)) + (rotation << 1);
					}
					columnOffset += columnStep;
				}
				rowOffset += rowStep;
			}
		}
		int capacity = 951988383 * client.archiveCount;
		this.regionKeys = new int[capacity];
		this.regionFileIds = new int[capacity];
		this.floorData = new byte[capacity][];
		this.locData = new byte[capacity][];
		this.objectData = (byte[][]) null;
		this.overlayData = new byte[capacity][];
		this.underlayData = new byte[capacity][];
		int found = 0;
		for(PackedHeader header = (PackedHeader) DefinitionLoader.pendingRequests.first((byte) 55); null != header; header = (PackedHeader) DefinitionLoader.pendingRequests.next(1183889234)) {
			int startX = header.sourceX * -589975171 >>> 3;
			int startY = -576833293 * header.sourceY >>> 3;
			int endX = 214907853 * header.width + startX;
			if((endX & 7) == 0) {
				--endX;
			}
			int lastRegionX = endX >>> 3;
			int endY = 305848541 * header.height + startY;
			if(0 == (endY & 7)) {
				--endY;
			}
			int lastRegionY = endY >>> 3;
			for(int regionX = startX >>> 3; regionX <= lastRegionX; ++regionX) {
				for(int regionY = startY >>> 3; regionY <= lastRegionY; ++regionY) {
					int key = regionX << 8 | regionY;
					boolean isNew = true;
					for(int k = 0; k < found; ++k) {
						if(key == this.regionKeys[k]) {
							isNew = false;
							break;
						}
					}
					if(isNew && fileStore.isValidSubEntry(this.packRegionKey(regionX, regionY, 1602169341), -477345409 * SceneType.FLOOR.value, 1646819555)) {
						this.regionKeys[found] = key;
						this.regionFileIds[found] = this.packRegionKey(regionX, regionY, 1602169341);
						++found;
					}
				}
			}
		}
		this.regionCount = found * 1243298955;
		this.setRegionCenter(this.mapWidth * -1037176633 >> 4, this.mapHeight * -720325947 >> 4, 12, false, 118541175);
	}

	/**
	 * Same build as buildRegionMapShort.
	 */
	void buildRegionMapC() {
		this.previousMode = this.mode;
		this.setMapDefinition(CompressionMode.NONE, 1559343587);
		for(int plane = 0; plane < 4; ++plane) {
			for(int chunkX = 0; chunkX < this.mapWidth * -1037176633 >> 3; ++chunkX) {
				for(int chunkY = 0; chunkY < this.mapHeight * -720325947 >> 3; ++chunkY) {
					this.tileData[plane][chunkX][chunkY] = -1;
				}
			}
		}
		for(PackedHeader header = (PackedHeader) DefinitionLoader.pendingRequests.first((byte) 50); header != null; header = (PackedHeader) DefinitionLoader.pendingRequests.next(1330017386)) {
			int rotation = header.rotation * 712221323;
			boolean swapAxes = 1 == (rotation & 1);
			int sourceX = -589975171 * header.sourceX >> 3;
			int sourceY = -576833293 * header.sourceY >> 3;
			int destX = 1587818101 * header.destX;
			int destY = -837275299 * header.destY;
			int sourcePlane = 1619321575 * header.sourcePlane;
			int destPlane = -718397443 * header.destPlane;
			int width = 214907853 * header.width;
			int height = header.height * 305848541;
			int rowOffset = 0;
			int startColumn = 0;
			int columnStep = 1;
			int rowStep = 1;
			if(rotation == 1) {
				startColumn = width - 1;
				columnStep = -1;
			} else if(rotation == 2) {
				startColumn = width - 1;
				rowOffset = height - 1;
				columnStep = -1;
				rowStep = -1;
			} else if(3 == rotation) {
				rowOffset = height - 1;
				columnStep = 1;
				rowStep = -1;
			}
			for(int chunkY = sourceY; chunkY < sourceY + height; ++chunkY) {
				int columnOffset = startColumn;
				for(int chunkX = sourceX; chunkX < sourceX + width; ++chunkX) {
					if(swapAxes) {
						this.tileData[destPlane][destX + rowOffset][destY + columnOffset] = (chunkY << 3) + ((chunkX << 14) + (sourcePlane << 24)) + (rotation << 1);
					} else {
						this.tileData[destPlane][columnOffset + destX][destY + rowOffset] = (chunkY << 3) + ((chunkX << 14) + (sourcePlane << 24)) + (rotation << 1);
					}
					columnOffset += columnStep;
				}
				rowOffset += rowStep;
			}
		}
		int capacity = 951988383 * client.archiveCount;
		this.regionKeys = new int[capacity];
		this.regionFileIds = new int[capacity];
		this.floorData = new byte[capacity][];
		this.locData = new byte[capacity][];
		this.objectData = (byte[][]) null;
		this.overlayData = new byte[capacity][];
		this.underlayData = new byte[capacity][];
		int found = 0;
		for(PackedHeader header = (PackedHeader) DefinitionLoader.pendingRequests.first((byte) 56); null != header; header = (PackedHeader) DefinitionLoader.pendingRequests.next(1769714563)) {
			int startX = header.sourceX * -589975171 >>> 3;
			int startY = -576833293 * header.sourceY >>> 3;
			int endX = 214907853 * header.width + startX;
			if((endX & 7) == 0) {
				--endX;
			}
			int lastRegionX = endX >>> 3;
			int endY = 305848541 * header.height + startY;
			if(0 == (endY & 7)) {
				--endY;
			}
			int lastRegionY = endY >>> 3;
			for(int regionX = startX >>> 3; regionX <= lastRegionX; ++regionX) {
				for(int regionY = startY >>> 3; regionY <= lastRegionY; ++regionY) {
					int key = regionX << 8 | regionY;
					boolean isNew = true;
					for(int k = 0; k < found; ++k) {
						if(key == this.regionKeys[k]) {
							isNew = false;
							break;
						}
					}
					if(isNew && fileStore.isValidSubEntry(this.packRegionKey(regionX, regionY, 1602169341), -477345409 * SceneType.FLOOR.value, 1451940763)) {
						this.regionKeys[found] = key;
						this.regionFileIds[found] = this.packRegionKey(regionX, regionY, 1602169341);
						++found;
					}
				}
			}
		}
		this.regionCount = found * 1243298955;
		this.setRegionCenter(this.mapWidth * -1037176633 >> 4, this.mapHeight * -720325947 >> 4, 12, false, 118541175);
	}

	/**
	 * Same as setMapDefinition, including writing mapDefinition last.
	 */
	void setMapDefinitionFirst(CompressionMode definition) {
		if(this.mapDefinition == definition) {
			return;
		}
		this.mapWidth = (this.mapHeight = 806341311 * definition.wrapperSize) * 1059949587;
		this.tileData = new int[4][this.mapWidth * -1037176633 >> 3][-720325947 * this.mapHeight >> 3];
		this.tileFlags = new int[-1037176633 * this.mapWidth][-720325947 * this.mapHeight];
		this.tileAttributes = new int[-1037176633 * this.mapWidth][this.mapHeight * -720325947];
		this.tileOverlays = new byte[4][this.mapWidth * -1037176633][this.mapHeight * -720325947];
		this.collisionGrid = new CollisionMap(4, this.mapWidth * -1037176633, -720325947 * this.mapHeight);
		this.rebuildLoader(false, (byte) 76);
		ConfigLoader.initCollisionGrid((byte) 58);
		this.mapDefinition = definition;
	}

	/**
	 * Same as setMapDefinition.
	 */
	void setMapDefinitionSecond(CompressionMode definition) {
		if(this.mapDefinition == definition) {
			return;
		}
		this.mapWidth = (this.mapHeight = 806341311 * definition.wrapperSize) * 1059949587;
		this.tileData = new int[4][this.mapWidth * -1037176633 >> 3][-720325947 * this.mapHeight >> 3];
		this.tileFlags = new int[-1037176633 * this.mapWidth][-720325947 * this.mapHeight];
		this.tileAttributes = new int[-1037176633 * this.mapWidth][this.mapHeight * -720325947];
		this.tileOverlays = new byte[4][this.mapWidth * -1037176633][this.mapHeight * -720325947];
		this.collisionGrid = new CollisionMap(4, this.mapWidth * -1037176633, -720325947 * this.mapHeight);
		this.rebuildLoader(false, (byte) 101);
		ConfigLoader.initCollisionGrid((byte) 67);
		this.mapDefinition = definition;
	}

	/**
	 * Same rule as switchModeAndClear.
	 */
	void clearEntitiesOnSwitch() {
		if(FlagPreset.FIRST_MIXED != this.mode && FlagPreset.FIRST_MIXED != this.previousMode) {
			if(this.mode == FlagPreset.FIFTH || FlagPreset.THIRD == this.mode || this.mode != this.previousMode && (this.mode == FlagPreset.SECOND_MIXED || this.previousMode == FlagPreset.SECOND_MIXED)) {
				for(ObjectHolder holder : (Iterable<ObjectHolder>) client.actorList) {
					AnimatedObject.removePlayerAnimation((NpcEntity) holder.value);
				}
				client.trackedCount = 0;
				client.actorCount = 0;
				client.actorList.clearBuckets(-272854052);
			}
			this.previousMode = this.mode;
		}
	}

	/**
	 * Same as setRegionCenter.
	 */
	void setRegionBase(int centerX, int centerY, int gameState, boolean force) {
		if(0 == -1733889747 * client.clientMode) {
			if(this.isCopy) {
				throw new IllegalStateException();
			}
			client.clientMode = -683109393;
			client.selectedIndex = -1115530623;
		}
		if(!force && centerX == this.baseX * 1390642001 && -1317269179 * this.baseY == centerY) {
			return;
		}
		this.baseX = -1302354511 * centerX;
		this.baseY = -153364083 * centerY;
		if(!this.isCopy) {
			ScrollElement.setGameState(gameState, 1945190204);
			SessionController.drawTooltip(Config2.loadingText.get(Language.current, (byte) 0), true, ChartElement.sharedBuffer, FlagPreset.activeSlot, ScriptFrame.activeScript, (byte) -111);
		}
		if(this.origin != null) {
			this.previousOrigin = this.origin;
		} else {
			this.previousOrigin = new Tile(0, 0, 0);
		}
		this.origin = new Tile(0, (1390642001 * this.baseX - (-1037176633 * this.mapWidth >> 4)) * 8, 8 * (this.baseY * -1317269179 - (-720325947 * this.mapHeight >> 4)));
		this.mapArea = MapScene.findAreaAt(1173341559 * this.origin.x + -1037176633 * this.mapWidth / 2, -1037176633 * this.mapWidth / 2 + -2081556113 * this.origin.y);
		this.staticElements = null;
		if(!this.isCopy) {
			this.shiftOrigin(gameState, 525900543);
		}
	}

	/**
	 * Same as setRegionCenter.
	 */
	void setRegionBaseNow(int centerX, int centerY, int gameState, boolean force) {
		if(0 == -1733889747 * client.clientMode) {
			if(this.isCopy) {
				throw new IllegalStateException();
			}
			client.clientMode = -683109393;
			client.selectedIndex = -1115530623;
		}
		if(!force && centerX == this.baseX * 1390642001 && -1317269179 * this.baseY == centerY) {
			return;
		}
		this.baseX = -1302354511 * centerX;
		this.baseY = -153364083 * centerY;
		if(!this.isCopy) {
			ScrollElement.setGameState(gameState, 1130719026);
			SessionController.drawTooltip(Config2.loadingText.get(Language.current, (byte) 0), true, ChartElement.sharedBuffer, FlagPreset.activeSlot, ScriptFrame.activeScript, (byte) -37);
		}
		if(this.origin != null) {
			this.previousOrigin = this.origin;
		} else {
			this.previousOrigin = new Tile(0, 0, 0);
		}
		this.origin = new Tile(0, (1390642001 * this.baseX - (-1037176633 * this.mapWidth >> 4)) * 8, 8 * (this.baseY * -1317269179 - (-720325947 * this.mapHeight >> 4)));
		this.mapArea = MapScene.findAreaAt(1173341559 * this.origin.x + -1037176633 * this.mapWidth / 2, -1037176633 * this.mapWidth / 2 + -2081556113 * this.origin.y);
		this.staticElements = null;
		if(!this.isCopy) {
			this.shiftOrigin(gameState, 668990717);
		}
	}

	/**
	 * Same shifts and removals as shiftOrigin.
	 */
	void shiftOriginSingle(int gameState) {
		int deltaX = this.origin.x * 1173341559 - this.previousOrigin.x * 1173341559;
		int deltaY = this.origin.y * -2081556113 - -2081556113 * this.previousOrigin.y;
		if(12 == gameState) {
			for(int i = 0; i < -1257965121 * client.actorCount; ++i) {
				ObjectHolder holder = client.actorArray[i];
				if(null != holder) {
					NpcEntity npc = (NpcEntity) holder.value;
					for(int step = 0; step < npc.pathX.length; ++step) {
						npc.pathX[step] -= deltaX;
						npc.pathY[step] -= deltaY;
					}
					Vector3 position = Vector3.obtainCopy(npc.getTransform().vector);
					position.vx -= (float) (512 * deltaX);
					position.vz -= (float) (deltaY * 512);
					npc.setPosition(position);
					position.release();
				}
			}
		} else {
			boolean removed = false;
			client.trackedCount = 0;
			int maxX = 1541508608 * this.mapWidth - 512;
			int maxY = 560302592 * this.mapHeight - 512;
			for(int i = 0; i < -1257965121 * client.actorCount; ++i) {
				ObjectHolder holder = client.actorArray[i];
				if(holder != null) {
					NpcEntity npc = (NpcEntity) holder.value;
					Vector3 position = Vector3.obtainCopy(npc.getTransform().vector);
					position.vx -= (float) (deltaX * 512);
					position.vz -= (float) (512 * deltaY);
					npc.setPosition(position);
					if((int) position.vx >= 0 && (int) position.vx <= maxX && (int) position.vz >= 0 && (int) position.vz <= maxY) {
						boolean inside = true;
						for(int step = 0; step < npc.pathX.length; ++step) {
							npc.pathX[step] -= deltaX;
							npc.pathY[step] -= deltaY;
							if(npc.pathX[step] < 0 || npc.pathX[step] >= -1037176633 * this.mapWidth || npc.pathY[step] < 0
									|| npc.pathY[step] >= this.mapHeight * -720325947) {
								inside = false;
							}
						}
						if(inside) {
							client.trackedIndices[(client.trackedCount += 412622297) * 830902889 - 1] = -1419426153 * npc.index;
						} else {
							npc.setDefinition(null, (short) 1593);
							holder.unlink(-665164966);
							removed = true;
						}
					} else {
						npc.setDefinition(null, (short) 24243);
						holder.unlink(-196236379);
						removed = true;
					}
					position.release();
				}
			}
			if(removed) {
				client.actorCount = client.actorList.countNodes((short) -5963) * 1819801151;
				int index = 0;
				for(ObjectHolder holder : (Iterable<ObjectHolder>) client.actorList) {
					client.actorArray[index++] = holder;
				}
			}
		}
		for(int i = 0; i < 2048; ++i) {
			Player player = client.players[i];
			if(null != player) {
				for(int step = 0; step < player.pathX.length; ++step) {
					player.pathX[step] -= deltaX;
					player.pathY[step] -= deltaY;
				}
				Vector3 position = Vector3.obtainCopy(player.getTransform().vector);
				position.vx -= (float) (512 * deltaX);
				position.vz -= (float) (512 * deltaY);
				player.setPosition(position);
				position.release();
			}
		}
		ModelCache[] effects = client.hintArrows;
		for(int i = 0; i < effects.length; ++i) {
			ModelCache effect = effects[i];
			if(effect != null) {
				effect.padX -= deltaX * 2081811968;
				effect.flags -= deltaY * -1336722944;
			}
		}
		for(SceneObject3 object = (SceneObject3) SceneObject3.storedObjects.nextNodeOrNull((byte) 54); object != null; object = (SceneObject3) SceneObject3.storedObjects.pollCursor(1392590390)) {
			object.tileX -= deltaX * 1469376377;
			object.tileY -= 800380777 * deltaY;
			ObjectDef definition = this.worldData.getOrLoadObject(1657715369 * object.newModelId, -1747231948);
			int sizeX;
			int sizeY;
			if((-1181374443 * object.newOrientation & 1) == 0) {
				sizeX = definition.sizeX * -1777135567;
				sizeY = definition.sizeY * -416286443;
			} else {
				sizeX = definition.sizeY * -416286443;
				sizeY = -1777135567 * definition.sizeX;
			}
			if(FlagPreset.FULL != this.mode && (sizeX + object.tileX * -375532855 <= 0 || object.tileY * 822421721 + sizeY <= 0
					|| object.tileX * -375532855 >= this.mapWidth * -1037176633 || object.tileY * 822421721 >= -720325947 * this.mapHeight)) {
				object.unlink(-737280146);
			}
		}
		for(SceneObject3 object = (SceneObject3) SceneObject3.temporaryObjects.nextNodeOrNull((byte) 4); object != null; object = (SceneObject3) SceneObject3.temporaryObjects.pollCursor(1944589736)) {
			object.tileX -= deltaX * 1469376377;
			object.tileY -= deltaY * 800380777;
			ObjectDef definition = this.worldData.getOrLoadObject(object.newModelId * 1657715369, -2140350853);
			int sizeX;
			int sizeY;
			if(0 == (-1181374443 * object.newOrientation & 1)) {
				sizeX = definition.sizeX * -1777135567;
				sizeY = -416286443 * definition.sizeY;
			} else {
				sizeX = -416286443 * definition.sizeY;
				sizeY = definition.sizeX * -1777135567;
			}
			if(FlagPreset.FULL != this.mode && (sizeX + -375532855 * object.tileX <= 0 || sizeY + 822421721 * object.tileY <= 0
					|| -375532855 * object.tileX >= -1037176633 * this.mapWidth || 822421721 * object.tileY >= -720325947 * this.mapHeight)) {
				object.unlink(-138752174);
			}
		}
		for(LogoutHandler entry = (LogoutHandler) client.objectStacks.rewindNext((byte) -89); entry != null; entry = (LogoutHandler) client.objectStacks.nextFromCursor(81396790)) {
			int level = (int) (entry.key * 9213653822186543839L >> 28 & 3L);
			int x = (int) (entry.key * 9213653822186543839L & 0x3fffL) - 1173341559 * this.origin.x;
			int y = (int) (entry.key * 9213653822186543839L >> 14 & 0x3fffL) - -2081556113 * this.origin.y;
			if(this.sceneRenderer != null) {
				if(x >= 0 && y >= 0 && x < this.mapWidth * -1037176633 && y < this.mapHeight * -720325947 && x < this.sceneRenderer.tilesZ * 587140359
						&& y < this.sceneRenderer.tilesX * -2136598347) {
					if(null != this.sceneRenderer.heightMaps) {
						FloatIntSorter.updateTile(level, x, y, 113432237);
					}
				} else if(FlagPreset.FULL != this.mode) {
					entry.unlink(-1678064828);
				}
			}
		}
		if(-1 != PlayerState.lastTileX * -1774191967) {
			PlayerState.lastTileX -= deltaX * 909535585;
			PlayerState.lastTileY -= -629026549 * deltaY;
		}
		Chat.flush(false, (byte) 73);
		if(12 == gameState) {
			client.targetTileX -= -1818007040 * deltaX;
			client.targetTileY -= deltaY * 1917115904;
			ObjectDefinition2.nextId -= 854443520 * deltaX;
			Node.instanceCount -= -605430272 * deltaY;
			if(387947611 * VarpCondition.tickCount != 2 && 387947611 * VarpCondition.tickCount != 6) {
				StereoPanner2.reset(UpdateLoop2.pickScale((byte) 14), 21498649);
			}
		} else {
			EffectManager.tickCounter -= 985357441 * deltaX;
			SceneType.lastIndex -= deltaY * -1018049639;
			StateHolderC.panX -= 1216270161 * deltaX;
			DateFormats.sequence -= 1568334603 * deltaY;
			ScriptOpcodes.keyWord -= 1198042624 * deltaX;
			NodeHandler.sharedLimit -= 127994368 * deltaY;
			if(Math.abs(deltaX) > -1037176633 * this.mapWidth || Math.abs(deltaY) > this.mapHeight * -720325947) {
				this.mapLoader.markReset(-128785443);
			}
		}
		OptionalText.resetCaches(437529800);
		Session.clearSceneCache((byte) -31);
		client.hudState.clear(-921466449);
		client.effectQueue.flush((byte) 0);
		client.soundQueue.flush((byte) 23);
		DateFormats.resetState(1707091154);
	}

	/**
	 * Same as clearScenes: the renderer's cache is not exported.
	 */
	void clearScenesNow() {
		this.overlayScene = null;
		this.scene = null;
		if(this.collisionGrid != null) {
			this.collisionGrid.clearFlags((byte) 59);
		}
		if(this.mapLoader != null) {
			this.mapLoader.clearTileGrid((byte) -127);
		}
		if(this.sceneRenderer != null) {
			this.sceneRenderer.modelCache.clear((byte) 55);
			this.sceneRenderer = null;
		}
	}

	/**
	 * Same stages and hand-over as loadScene, without the error wrapper.
	 */
	public boolean loadSceneAlt() {
		if(!this.isCopy) {
			LoadingManager.refresh(false, -833675231);
		}
		this.missingFiles = 0;
		for(int i = 0; i < -1981920477 * this.regionCount; ++i) {
			if(!fileStore.isEntryCached(this.regionFileIds[i], (byte) -83)) {
				this.missingFiles += 144215511;
			}
		}
		if(this.staticElements == null) {
			if(null != this.mapArea && WorldArchives.world.hasFile(this.mapArea.name + "_staticelements", (byte) -21)) {
				if(!WorldArchives.world.isFileReady(this.mapArea.name + "_staticelements", 410160397)) {
					this.missingFiles += 144215511;
				} else {
					this.staticElements = ComponentDef.loadEntries(WorldArchives.world, this.mapArea.name + "_staticelements", client.membersWorld, -779440837);
				}
			} else {
				this.staticElements = new ScriptRunner(0);
			}
		}
		// Any missing file ends this call with AWAITING_FILES; fetched data stays for the next
		// call.
		if(this.missingFiles * 378123751 > 0) {
			if(this.peakMissing * 1186905671 < 378123751 * this.missingFiles) {
				this.peakMissing = 883751777 * this.missingFiles;
			}
			this.loadState = MapLoadState.AWAITING_FILES;
			return false;
		}
		for(int i = 0; i < this.regionCount * -1981920477; ++i) {
			if(this.floorData[i] == null) {
				this.floorData[i] = fileStore.getData(this.regionFileIds[i], -477345409 * SceneType.FLOOR.value, (byte) 64);
			}
			if(null == this.locData[i]) {
				this.locData[i] = fileStore.getData(this.regionFileIds[i], -477345409 * SceneType.LOCATIONS.value, (byte) 64);
			}
			if(null == this.overlayData[i]) {
				this.overlayData[i] = fileStore.getData(this.regionFileIds[i], SceneType.OVERLAY.value * -477345409, (byte) 64);
			}
			if(null == this.underlayData[i]) {
				this.underlayData[i] = fileStore.getData(this.regionFileIds[i], -477345409 * SceneType.UNDERLAY.value, (byte) 64);
			}
			if(null != this.objectData && null == this.objectData[i]) {
				this.objectData[i] = fileStore.getData(this.regionFileIds[i], -477345409 * SceneType.OBJECTS.value, (byte) 64);
			}
		}
		int previousPending = this.pendingCount * 1239082689;
		LoadTracker secondResult = new LoadTracker(-1);
		LoadTracker firstResult = new LoadTracker(-1);
		this.pendingCount = 0;
		for(int i = 0; i < this.regionCount * -1981920477; ++i) {
			byte[] locations = this.locData[i];
			if(locations != null) {
				int x = (this.regionKeys[i] >> 8) * 64 - this.origin.x * 1173341559;
				int y = 64 * (this.regionKeys[i] & 0xff) - -2081556113 * this.origin.y;
				if(this.mode.isVisibleFor((short) 138)) {
					x = 10;
					y = 10;
				}
				int missing = Session.countMissingModels(this.worldData, locations, x, y, this.mapWidth * -1037176633, -720325947 * this.mapHeight, firstResult, secondResult);
				if(missing > 0) {
					this.pendingCount += missing * -2003392191;
				}
			}
			byte[] underlay = this.underlayData[i];
			if(null != underlay) {
				int x = (this.regionKeys[i] >> 8) * 64 - 1173341559 * this.origin.x;
				int y = (this.regionKeys[i] & 0xff) * 64 - this.origin.y * -2081556113;
				if(this.mode.isVisibleFor((short) 138)) {
					x = 10;
					y = 10;
				}
				int missing = Session.countMissingModels(this.worldData, underlay, x, y, this.mapWidth * -1037176633, -720325947 * this.mapHeight, firstResult, secondResult);
				if(missing > 0) {
					this.pendingCount += missing * -2003392191;
				}
			}
		}
		// Same stall rule as loadScene: the report fires only exactly 1000 cycles after the count
		// last changed.
		if(1239082689 * this.pendingCount > 0) {
			if(this.pendingCount * 1239082689 == previousPending) {
				if(0 != this.lastPendingTime * 1195012279 && client.cycle - this.lastPendingTime * 1195012279 == 1000) {
					LayoutSpec.sendLayoutPacket(-590401733 * firstResult.lastPendingId, -590401733 * secondResult.lastPendingId, this.pendingCount * 1239082689, (byte) -102);
					ConditionChecker.runPendingTasks(-1063261858);
				}
			} else {
				this.lastPendingTime = -455119609 * client.cycle;
			}
			if(this.peakPending * -642768747 < 1239082689 * this.pendingCount) {
				this.peakPending = this.pendingCount * 307857021;
			}
			this.loadState = MapLoadState.AWAITING_MODELS;
			return false;
		}
		if(!this.isCopy && this.loadState != MapLoadState.IDLE) {
			SessionController.drawTooltip(Config2.loadingText.get(Language.current, (byte) 0) + ScriptOps6.LINE_BREAK_TAG + "(100%)", true, ChartElement.sharedBuffer, FlagPreset.activeSlot, ScriptFrame.activeScript, (byte) -35);
		}
		this.loadState = MapLoadState.COMPLETE;
		if(!this.isCopy && null != ScriptEngine.sharedPool) {
			ScriptEngine.sharedPool.updateSprites((byte) 8);
		}
		if(!this.isCopy) {
			for(int i = 0; i < 2048; ++i) {
				Player player = client.players[i];
				if(player != null) {
					player.soundHandle = null;
				}
			}
			for(int i = 0; i < client.actorArray.length; ++i) {
				ObjectHolder holder = client.actorArray[i];
				if(null != holder) {
					((Actor) holder.value).soundHandle = null;
				}
			}
		}
		if(!this.isCopy) {
			Physics.resetState(true, (byte) -72);
		}
		boolean hasWater = false;
		if(ConfigDefinition.sharedCache.waterSetting.getValue((byte) 15) == 2) {
			for(int i = 0; i < -1981920477 * this.regionCount; ++i) {
				if(this.underlayData[i] != null || this.overlayData[i] != null) {
					hasWater = true;
					break;
				}
			}
		}
		int detail = IndexTables.findByIndex(ConfigDefinition.sharedCache.gammaSettings.getState(-16948758), 2056682725).flags * -1927451512;
		if(ChartElement.sharedBuffer.isHighDetail()) {
			++detail;
		}
		this.computeTickBudgetAlt(-1652455960);
		this.clearScenes((byte) -40);
		this.sceneRenderer = new World(ChartElement.sharedBuffer, 9, 4, this.mapWidth * -1037176633, -720325947 * this.mapHeight, detail, hasWater, ChartElement.sharedBuffer.getSampleCount() > 0);
		this.sceneRenderer.setUnderwater(false, -692526869);
		this.sceneRenderer.setDetailLevel(95258299 * client.detailLevel, -1717539018);
		this.sceneRenderer.importCache(this.cachedState, 154602213);
		if(client.detailLevel * 95258299 != 0) {
			this.sceneRenderer.setShadowRenderer(Renderer.defaultShadow, (byte) 15);
		} else {
			this.sceneRenderer.setShadowRenderer(null, (byte) 12);
		}
		this.locator = new CollisionMap2();
		this.randomOffset = -0.05F + (float) (Math.random() / 10.0);
		this.scene = new Session(this.sceneRenderer, this.worldData, 4, this.mapWidth * -1037176633, this.mapHeight * -720325947, false, this.collisionGrid, this.mapLoader);
		this.scene.initialize(-1882887473);
		this.scene.ambientLevel = ConfigDefinition.sharedCache.ambientSetting.getValue((byte) -1) * 232964879;
		this.scene.waterEnabled = ConfigDefinition.sharedCache.waterSetting.getValue((byte) 25) == 2;
		this.scene.shadowsEnabled = ConfigDefinition.sharedCache.shadowSetting.getValue((byte) 0) == 1;
		this.scene.lightingEnabled = ConfigDefinition.sharedCache.lightingSetting.getValue((byte) -109) == 1;
		this.scene.blendingEnabled = ConfigDefinition.sharedCache.blendingSetting.getValue((byte) -25) == 1;
		if(!this.mode.isVisibleFor((short) 138)) {
			this.drawTerrain(this.scene, this.floorData, -1869289746);
		} else {
			this.drawLayers(this.scene, this.floorData, 1415341120);
		}
		if(this.isCopy) {
			this.sleepSafely(50, 1561633061);
		}
		this.mapLoader.setCenter(-1037176633 * this.mapWidth >> 4, this.mapHeight * -720325947 >> 4, -796629234);
		this.mapLoader.attach(this, 1864305465);
		if(hasWater) {
			this.sceneRenderer.setUnderwater(true, -1897132225);
			this.overlayScene = new Session(this.sceneRenderer, this.worldData, 1, this.mapWidth * -1037176633, -720325947 * this.mapHeight, true, this.collisionGrid, this.mapLoader);
			this.overlayScene.initialize(-1333894764);
			this.overlayScene.ambientLevel = ConfigDefinition.sharedCache.ambientSetting.getValue((byte) -1) * 232964879;
			this.overlayScene.waterEnabled = ConfigDefinition.sharedCache.waterSetting.getValue((byte) 104) == 2;
			this.overlayScene.shadowsEnabled = ConfigDefinition.sharedCache.shadowSetting.getValue((byte) 33) == 1;
			this.overlayScene.lightingEnabled = ConfigDefinition.sharedCache.lightingSetting.getValue((byte) -85) == 1;
			this.overlayScene.blendingEnabled = ConfigDefinition.sharedCache.blendingSetting.getValue((byte) -38) == 1;
			if(!this.mode.isVisibleFor((short) 138)) {
				this.drawTerrain(this.overlayScene, this.overlayData, -651465500);
				if(!this.isCopy) {
					LoadingManager.refresh(true, -600474437);
				}
			} else {
				this.drawLayers(this.overlayScene, this.overlayData, 1415341120);
				if(!this.isCopy) {
					LoadingManager.refresh(true, -260827722);
				}
			}
			this.overlayScene.copyHeightLayer(0, this.scene.heights[0], (short) -4562);
			this.overlayScene.computeNormals(ChartElement.sharedBuffer, (int[][][]) null, 1069385618);
			this.sceneRenderer.setUnderwater(false, 1365020120);
			if(this.isCopy) {
				this.sleepSafely(50, 1561633061);
			}
		}
		this.scene.computeNormals(ChartElement.sharedBuffer, hasWater ? this.overlayScene.heights : (int[][][]) null, 1069385618);
		if(!this.mode.isVisibleFor((short) 138)) {
			if(!this.isCopy) {
				LoadingManager.refresh(true, -106849582);
			}
			this.drawSurfaces(this.scene, this.locData, (byte) -117);
			if(this.objectData != null) {
				this.loadEntitiesPending((byte) 16);
			}
		} else {
			if(!this.isCopy) {
				LoadingManager.refresh(true, -1643266463);
			}
			this.drawObjectsLate(this.scene, this.locData, -118295563);
		}
		if(!this.isCopy) {
			LoadingManager.refresh(true, -1271974593);
		}
		this.scene.applyLighting(ChartElement.sharedBuffer, hasWater ? this.sceneRenderer.heightMaps[0] : null, null, (byte) 1);
		if(this.isCopy) {
			this.sleepSafely(75, 1561633061);
		}
		this.scene.finishBuild(ChartElement.sharedBuffer, false, 1147645453);
		if(this.isCopy) {
			this.sleepSafely(75, 1561633061);
		}
		if(!this.isCopy) {
			LoadingManager.refresh(true, -258119535);
		}
		if(hasWater) {
			this.sceneRenderer.setUnderwater(true, 1988754807);
			if(!this.isCopy) {
				LoadingManager.refresh(true, -1044223871);
			}
			if(!this.mode.isVisibleFor((short) 138)) {
				this.drawSurfaces(this.overlayScene, this.underlayData, (byte) -67);
			} else {
				this.drawObjectsLate(this.overlayScene, this.underlayData, -118295563);
			}
			if(!this.isCopy) {
				LoadingManager.refresh(true, -2017138290);
			}
			this.overlayScene.applyLighting(ChartElement.sharedBuffer, null, this.sceneRenderer.secondaryGrids[0], (byte) 1);
			this.overlayScene.finishBuild(ChartElement.sharedBuffer, true, 1147645453);
			if(!this.isCopy) {
				LoadingManager.refresh(true, -1543899750);
			}
			this.sceneRenderer.setUnderwater(false, 298360700);
			if(this.isCopy) {
				this.sleepSafely(50, 1561633061);
			}
		}
		this.scene.finish(1924380423);
		if(null != this.overlayScene) {
			this.overlayScene.finish(475760321);
		}
		this.sceneRenderer.complete((byte) 87);
		if(this.isCopy) {
			MonotonicClock.currentTime(-829137376);
			while(!ChartElement.sharedBuffer.isReady()) {
				this.sleepSafely(1, 1561633061);
			}
		}
		// The swap, wait and origin shift run as in loadScene; swapped outlives the exchange of
		// isCopy.
		boolean swapped = false;
		if(this.isCopy) {
			SceneManager current = client.worldView;
			this.swapStateWithFlag(current, (byte) 1);
			ModelLoader4.loaderRef.setHandler(current, 1267273533);
			swapped = true;
			MonotonicClock.currentTime(134148965);
			// hand over to the main thread and wait until it takes the new scene
			synchronized(client.loadLock) {
				client.loadWaiting = true;
				try {
					client.loadLock.wait();
				} catch (InterruptedException interrupted) {
				}
			}
			client.worldView = this;
			current.clearScenes((byte) -77);
			this.shiftOrigin(12, 1058934634);
			this.switchModeAndClear(-767565191);
		} else {
			ScriptEngine.sharedPool.updateSprites((byte) 8);
			this.mapLoader.update(-2022891184);
			SceneEffects.reset((short) 29940);
		}
		for(int plane = 0; plane < 4; ++plane) {
			for(int x = 0; x < this.mapWidth * -1037176633; ++x) {
				for(int y = 0; y < this.mapHeight * -720325947; ++y) {
					FloatIntSorter.updateTile(plane, x, y, 2069135042);
				}
			}
		}
		for(int i = 0; i < client.hooks.length; ++i) {
			if(null != client.hooks[i]) {
				client.hooks[i].refresh(-40385686);
			}
		}
		LocationDefinition.handleModeChange((byte) -38);
		AnimationSlot.flushPending((short) -18468);
		if(RangeActionHandler.getSharedConfig((byte) 96) == ReadyState.READY && client.connection.getActiveStream(1280670216) != null && 12 == client.gameState * -1525874127) {
			OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.MAP_BUILD_COMPLETE, client.connection.cipher, 1090779784);
			packet.buffer.writeInt(1057001181, (byte) 8);
			client.connection.enqueuePacket(packet, 1303373691);
		}
		if(!this.mode.isVisibleFor((short) 138)) {
			int minX = (this.baseX * 1390642001 - (-1037176633 * this.mapWidth >> 4)) / 8;
			int maxX = ((-1037176633 * this.mapWidth >> 4) + this.baseX * 1390642001) / 8;
			int minY = (-1317269179 * this.baseY - (this.mapHeight * -720325947 >> 4)) / 8;
			int maxY = (this.baseY * -1317269179 + (this.mapHeight * -720325947 >> 4)) / 8;
			// release the ring of regions just outside the loaded area
			for(int regionX = minX - 1; regionX <= 1 + maxX; ++regionX) {
				for(int regionY = minY - 1; regionY <= 1 + maxY; ++regionY) {
					if(regionX < minX || regionX > maxX || regionY < minY || regionY > maxY) {
						fileStore.unload(this.packRegionKey(regionX, regionY, 1602169341), (byte) -101);
					}
				}
			}
		}
		if(-1525874127 * client.gameState == 17) {
			ScrollElement.setGameState(19, -1843615090);
		} else if(-1525874127 * client.gameState == 18) {
			ScrollElement.setGameState(1, 1479783804);
		} else if(7 == client.gameState * -1525874127) {
			ScrollElement.setGameState(14, -1658015074);
		} else if(-1525874127 * client.gameState == 11) {
			ScrollElement.setGameState(13, -202303291);
		} else {
			ScrollElement.setGameState(2, 1418242241);
			if(client.connection.getActiveStream(21296657) != null) {
				OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.LOADING_DONE, client.connection.cipher, -612234608);
				client.connection.enqueuePacket(packet, 1977421274);
			}
		}
		if(this.timingEnabled) {
			DebugConsole.addLine(Long.toString(MonotonicClock.currentTime(293448174) - this.startTime * 3225357127300892429L), 1629806391);
			this.timingEnabled = false;
		}
		if(swapped) {
			synchronized(client.notifier) {
				client.notifier.notify();
			}
		}
		return true;
	}

	/**
	 * Same as sleepSafely, without the wrapper.
	 */
	void sleepMillis(int millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException interrupted) {
		}
	}

	/**
	 * Same two passes as drawTerrain.
	 */
	void drawTerrainB(Session target, byte[][] data) {
		int length = data.length;
		for(int i = 0; i < length; ++i) {
			byte[] bytes = data[i];
			if(bytes != null) {
				PacketBuffer reader = new PacketBuffer(bytes);
				int regionX = this.regionKeys[i] >> 8;
				int regionY = this.regionKeys[i] & 0xff;
				int x = 64 * regionX - this.origin.x * 1173341559;
				int y = regionY * 64 - this.origin.y * -2081556113;
				if(!this.isCopy && null != ScriptEngine.sharedPool) {
					ScriptEngine.sharedPool.updateSprites((byte) 8);
				}
				target.decodeRegion(reader, x, y, 1173341559 * this.origin.x, -2081556113 * this.origin.y, 1953112171);
				target.applyRegionUpdate(ChartElement.sharedBuffer, reader, x, y, -2114072165);
			}
		}
		for(int i = 0; i < length; ++i) {
			int x = (this.regionKeys[i] >> 8) * 64 - this.origin.x * 1173341559;
			int y = (this.regionKeys[i] & 0xff) * 64 - this.origin.y * -2081556113;
			if(data[i] == null && this.baseY * -1317269179 < 800) {
				if(!this.isCopy && ScriptEngine.sharedPool != null) {
					ScriptEngine.sharedPool.updateSprites((byte) 8);
				}
				target.fillEmptyArea(x, y, 64, 64, -283058937);
			}
		}
	}

	/**
	 * Same two passes as drawTerrain.
	 */
	void drawTerrainC(Session target, byte[][] data) {
		int length = data.length;
		for(int i = 0; i < length; ++i) {
			byte[] bytes = data[i];
			if(bytes != null) {
				PacketBuffer reader = new PacketBuffer(bytes);
				int regionX = this.regionKeys[i] >> 8;
				int regionY = this.regionKeys[i] & 0xff;
				int x = 64 * regionX - this.origin.x * 1173341559;
				int y = regionY * 64 - this.origin.y * -2081556113;
				if(!this.isCopy && null != ScriptEngine.sharedPool) {
					ScriptEngine.sharedPool.updateSprites((byte) 8);
				}
				target.decodeRegion(reader, x, y, 1173341559 * this.origin.x, -2081556113 * this.origin.y, 1953112171);
				target.applyRegionUpdate(ChartElement.sharedBuffer, reader, x, y, 961015235);
			}
		}
		for(int i = 0; i < length; ++i) {
			int x = (this.regionKeys[i] >> 8) * 64 - this.origin.x * 1173341559;
			int y = (this.regionKeys[i] & 0xff) * 64 - this.origin.y * -2081556113;
			if(data[i] == null && this.baseY * -1317269179 < 800) {
				if(!this.isCopy && ScriptEngine.sharedPool != null) {
					ScriptEngine.sharedPool.updateSprites((byte) 8);
				}
				target.fillEmptyArea(x, y, 64, 64, -1171165658);
			}
		}
	}

	public int getTickCountWithFlag(byte dummy) {
		try {
			return this.tickCount * -235232729;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.h(" + ')');
		}
	}

	/**
	 * Same placement as drawObjectsLate, including the 5 ms sleep per chunk for a copy.
	 */
	void drawObjectsB(Session target, byte[][] data) {
		for(int plane = 0; plane < target.planeCount * 505045869; ++plane) {
			if(!this.isCopy) {
				ScriptEngine.sharedPool.updateSprites((byte) 8);
			}
			for(int chunkX = 0; chunkX < this.mapWidth * -1037176633 >> 3; ++chunkX) {
				for(int chunkY = 0; chunkY < -720325947 * this.mapHeight >> 3; ++chunkY) {
					int packed = this.tileData[plane][chunkX][chunkY];
					if(-1 != packed) {
						int sourcePlane = packed >> 24 & 3;
						if(!target.waterLayer || sourcePlane == 0) {
							int rotation = packed >> 1 & 3;
							int sourceX = packed >> 14 & 0x3ff;
							int sourceY = packed >> 3 & 0x7ff;
							int key = (sourceX / 8 << 8) + sourceY / 8;
							for(int k = 0; k < this.regionKeys.length; ++k) {
								if(this.regionKeys[k] == key && null != data[k]) {
									target.placeRotatedLocations(ChartElement.sharedBuffer, data[k], plane, 8 * chunkX, chunkY * 8, sourcePlane, 8 * (sourceX & 7), (sourceY & 7) * 8, rotation,
											(byte) 73);
									break;
								}
							}
						}
					}
					if(this.isCopy) {
						this.sleepSafely(5, 1561633061);
					}
				}
			}
		}
	}

	/**
	 * Same decoding and spawning as loadEntitiesPending.
	 */
	void spawnNpcsC() {
		int length = this.objectData.length;
		for(int i = 0; i < length; ++i) {
			if(null != this.objectData[i]) {
				int slot = -1;
				for(int k = 0; k < client.uniqueCount * 388287903; ++k) {
					if(this.regionKeys[i] == client.uniqueIds[k]) {
						slot = k;
						break;
					}
				}
				if(slot == -1) {
					client.uniqueIds[388287903 * client.uniqueCount] = this.regionKeys[i];
					slot = (client.uniqueCount += 1095175775) * 388287903 - 1;
				}
				PacketBuffer reader = new PacketBuffer(this.objectData[i]);
				int count = 0;
				while(-108120125 * reader.position < this.objectData[i].length && count < 511 && 830902889 * client.trackedCount < 1023) {
					int npcIndex = slot | count++ << 6;
					int packed = reader.readUnsignedShort(-1207314256);
					int level = packed >> 14;
					int localX = packed >> 7 & 0x3f;
					int localY = packed & 0x3f;
					int x = localX + (64 * (this.regionKeys[i] >> 8) - this.origin.x * 1173341559);
					int y = localY + ((this.regionKeys[i] & 0xff) * 64 - -2081556113 * this.origin.y);
					ObjectDefinition3 definition = ConfigEntry3.registryRef.getDefinition(reader.readUnsignedShort(-1207314256), (byte) 7);
					if(null == (ObjectHolder) client.actorList.findEntry(npcIndex) && (definition.flags & 1) > 0 && x >= 0
							&& definition.mapIcon * 1064386295 + x < -1037176633 * this.mapWidth && y >= 0
							&& y + definition.mapIcon * 1064386295 < -720325947 * this.mapHeight) {
						NpcEntity npc = new NpcEntity(this.sceneRenderer);
						npc.index = -1527867097 * npcIndex;
						ObjectHolder holder = new ObjectHolder(npc);
						client.actorList.insertNode(holder, npcIndex);
						client.actorArray[(client.actorCount += 1819801151) * -1257965121 - 1] = holder;
						client.trackedIndices[(client.trackedCount += 412622297) * 830902889 - 1] = npcIndex;
						npc.hitSplatCount = client.cycle * -1813028811;
						npc.setDefinition(definition, (short) 10205);
						npc.setSize(1064386295 * npc.definition.mapIcon, (byte) -93);
						npc.facingTarget = -939293935 * (-1580894947 * npc.definition.animRate << 3);
						npc.faceTowardsFlagged(npc.definition.spawnData.resolve(1309858693).getId(-1242102347) << 11 & 0x3fff, true, (byte) 0);
						npc.teleportToTileLayered(level, x, y, true, npc.getSizeCode((byte) 1), 329379251);
					}
				}
			}
		}
	}

	/**
	 * Loader getter with the error wrapper; the swap methods use it to reach the other manager's
	 * loader.
	 */
	public ModelLoader2 getMapLoaderWithFlag(int dummy) {
		try {
			return this.mapLoader;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.b(" + ')');
		}
	}

	public void setTileOverlaysFinal(byte[][][] tileOverlays) {
		this.tileOverlays = tileOverlays;
	}

	/**
	 * Uses the secondary queue's block when debugMode is set, and the primary queue's otherwise.
	 */
	static final void applyWidgetPosition(ScriptState state, int dummy) {
		try {
			ScriptBlock block = state.debugMode ? state.secondaryQueue : state.primaryQueue;
			PriorityLevel2.setTargetAndRefresh(block.node, block.source, state, 1114274499);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.en(" + ')');
		}
	}

	/**
	 * Applies only the component of the chosen block.
	 */
	static final void applyWidgetX(ScriptState state, int dummy) {
		try {
			// Same queue choice as applyWidgetPosition; only the block's node goes to
			// setAnimIndex.
			LinkedNode3.setAnimIndex((state.debugMode ? state.secondaryQueue : state.primaryQueue).node, state, (byte) -103);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "qk.rh(" + ')');
		}
	}
}
