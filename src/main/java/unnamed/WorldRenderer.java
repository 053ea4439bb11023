/*
 * Queues drawing requests for sprites that the shared stream cache lacks, and later draws and
 * removes them in one pass. The three add methods look up a sprite with values decoded from a
 * ClientState; only on a miss do they append a TileConfig built from the same values to
 * pendingEntities and invalidate the state. renderPending and renderFrameLayer drain that queue,
 * either through a lazily built offscreen renderer and surface or straight onto the target, and
 * the four release methods drop that renderer pair. getCacheFile resolves and write-tests files
 * under the file cache directory, getStatus reads a queue size by id, and drawScene chooses
 * between panel and info-box drawing.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.datatransfer.Clipboard;
import java.io.File;
import java.io.RandomAccessFile;

public class WorldRenderer {
	/**
	 * Built on the first fast-mode render and reused until a release method clears it; null means
	 * the next fast-mode render must rebuild it.
	 */
	static Canvas2 renderer;

	static TextRenderer surface;

	/**
	 * Filled by the add methods and emptied by the render methods, which unlink each entry after
	 * drawing it.
	 */
	static NodeRing pendingEntities = new NodeRing();

	public static short[][][] tileHeights;

	public static Clipboard clipboard;

	/**
	 * The lookup key and the queued TileConfig use the same decoded values, so a queued entry
	 * describes exactly the sprite that was missing. lodEnabled selects the shared appearance for
	 * the lookup but is stored as a plain flag in the TileConfig.
	 */
	static void addIfAbsent(Canvas2 target, ClientState state) {
		Pixmap existing=WidgetRegistry.streamCache.lookupSprite(target, 1282559741 * state.lodLevel, state.lodOffset
				* 270622521, state.brightness * -1623540463, 0xFF000000 | -778269907 * state.tintColor, state.lightSeed
				* -2114463133, state.lodEnabled ? client.sharedBuffer.appearance
						: null, (byte) -5);
		boolean missing=(existing == null);
		if (missing) {
			pendingEntities.appendNodeAlt(
					new TileConfig(state.lodLevel
							* 1282559741, state.lodOffset
									* 270622521, state.brightness * -1623540463, 0xFF000000 | state.tintColor
											* -778269907, state.lightSeed * -2114463133,
											state.lodEnabled), (byte) -33);

			Helper.invalidate(state, -283542493);
		}
	}

	/**
	 * Same steps as addIfAbsent; only the trailing constant arguments differ.
	 */
	static void addMissingItem(Canvas2 target, ClientState state) {
		Pixmap existing=WidgetRegistry.streamCache.lookupSprite(target, 1282559741 * state.lodLevel, state.lodOffset
				* 270622521, state.brightness * -1623540463, 0xFF000000 | -778269907 * state.tintColor, state.lightSeed
				* -2114463133, state.lodEnabled ? client.sharedBuffer.appearance
						: null, (byte) -6);
		boolean missing=(existing == null);
		if (missing) {
			pendingEntities.appendNodeAlt(
					new TileConfig(state.lodLevel
							* 1282559741, state.lodOffset
									* 270622521, state.brightness * -1623540463, 0xFF000000 | state.tintColor
											* -778269907, state.lightSeed * -2114463133,
											state.lodEnabled), (byte) -83);

			Helper.invalidate(state, -1016274892);
		}
	}

	/**
	 * Throws so the class is never instantiated; every member is static.
	 */
	WorldRenderer() {
		throw new Error();
	}

	/**
	 * Same steps as addIfAbsent; only the trailing constant arguments differ.
	 */
	static void addMissingNpc(Canvas2 target, ClientState state) {
		Pixmap existing=WidgetRegistry.streamCache.lookupSprite(target, 1282559741 * state.lodLevel, state.lodOffset
				* 270622521, state.brightness * -1623540463, 0xFF000000 | -778269907 * state.tintColor, state.lightSeed
				* -2114463133, state.lodEnabled ? client.sharedBuffer.appearance
						: null, (byte) -33);
		boolean missing=(existing == null);
		if (missing) {
			pendingEntities.appendNodeAlt(
					new TileConfig(state.lodLevel
							* 1282559741, state.lodOffset
									* 270622521, state.brightness * -1623540463, 0xFF000000 | state.tintColor
											* -778269907, state.lightSeed * -2114463133,
											state.lodEnabled), (byte) 4);

			Helper.invalidate(state, 1071013455);
		}
	}

	static void renderPending(Canvas2 target) {
		// Returning early on an empty queue skips the config read and any renderer creation.
		boolean empty=(pendingEntities.size() == 0);
		if (empty) {
			return;
		}
		// A nonzero display config entry selects the offscreen path; zero draws directly on
		// target.
		boolean fastMode=(ConfigDefinition.sharedCache.displayConfig.readIndex(21320767) != 0);
		TileConfig tile;
		if (fastMode) {
			// The 36 by 32 canvas and its surface are created once, from the font and sprite
			// archives at the interface index, and kept in the static fields.
			if (renderer == null) {
				Canvas canvas = new Canvas();
				canvas.setSize(36, 32);

				renderer = CanvasFactory.create(0, canvas,
						ResourceLoader.sharedStore,
						AnimSetup.frames,
						Helper.fallback, NodeTable.sharedBuffer,
						SlotKind.handlers,
						LocShape.sharedList, 0,
						-690467293);

				surface = renderer.createShader(CountResolver.loadArchive(
						FontArchives.fonts,
						199199009 * MinimapHintSettings.interfaceP11, 0, -1047792027),
						RasterLoader.loadSpriteArrayIndexed(
								SpriteArchives.sprites,
								199199009 * MinimapHintSettings.interfaceP11, 0),
								true);
			}

			for (tile = (TileConfig) pendingEntities
					.first((byte) 52); null != tile; tile = (TileConfig) pendingEntities
					.next(1603306075)) {
				WidgetRegistry.streamCache.getSprite(renderer, target,
						-1922448985 * tile.tileX,
						764694373 * tile.tileY, -287205787
						* tile.tileZ, 1106967913 * tile.variant, false,
						false, -1089193713 * tile.rotation, surface,
						tile.solid ? client.sharedBuffer.appearance
								: null, LoadState.defaults, 50954164);

				// Unlinking right after drawing removes the tile from the queue, so a later call
				// does not draw it again.
				tile.unlink(-1435992871);
			}
		} else {
			for (tile = (TileConfig) pendingEntities
					.first((byte) 124); tile != null; tile = (TileConfig) pendingEntities
					.next(1396069397)) {
				// Here target serves as both renderer and destination, with the shared widget
				// handler in place of surface.
				WidgetRegistry.streamCache.getSprite(target, target, -1922448985
						* tile.tileX, tile.tileY * 764694373, -287205787
						* tile.tileZ, 1106967913 * tile.variant, false,
						false, -1089193713 * tile.rotation, WidgetUtils.sharedHandler,
						tile.solid ? client.sharedBuffer.appearance
								: null, LoadState.defaults, -639604076);

				tile.unlink(-1069091723);
			}

			// Only the direct path calls enableAllTabs afterward.
			CharUtil.enableAllTabs((byte) -11);
		}
	}

	/**
	 * Same logic as renderPending; only the trailing constant arguments differ.
	 */
	static void renderFrameLayer(Canvas2 target) {
		boolean empty=(pendingEntities.size() == 0);
		if (empty) {
			return;
		}
		boolean fastMode=(ConfigDefinition.sharedCache.displayConfig.readIndex(-1495531914) != 0);
		TileConfig tile;
		if (fastMode) {
			if (renderer == null) {
				Canvas canvas = new Canvas();
				canvas.setSize(36, 32);

				renderer = CanvasFactory.create(0, canvas,
						ResourceLoader.sharedStore,
						AnimSetup.frames,
						Helper.fallback, NodeTable.sharedBuffer,
						SlotKind.handlers,
						LocShape.sharedList, 0,
						-1584511035);

				surface = renderer.createShader(CountResolver.loadArchive(
						FontArchives.fonts,
						199199009 * MinimapHintSettings.interfaceP11, 0, -515157952),
						RasterLoader.loadSpriteArrayIndexed(
								SpriteArchives.sprites,
								199199009 * MinimapHintSettings.interfaceP11, 0),
								true);
			}

			for (tile = (TileConfig) pendingEntities
					.first((byte) 102); null != tile; tile = (TileConfig) pendingEntities
					.next(1398717923)) {
				WidgetRegistry.streamCache.getSprite(renderer, target,
						-1922448985 * tile.tileX,
						764694373 * tile.tileY, -287205787
						* tile.tileZ, 1106967913 * tile.variant, false,
						false, -1089193713 * tile.rotation, surface,
						tile.solid ? client.sharedBuffer.appearance
								: null, LoadState.defaults, -1720236025);

				tile.unlink(-1287128021);
			}
		} else {
			for (tile = (TileConfig) pendingEntities
					.first((byte) 80); tile != null; tile = (TileConfig) pendingEntities
					.next(1383947279)) {
				WidgetRegistry.streamCache.getSprite(target, target, -1922448985
						* tile.tileX, tile.tileY * 764694373, -287205787
						* tile.tileZ, 1106967913 * tile.variant, false,
						false, -1089193713 * tile.rotation, WidgetUtils.sharedHandler,
						tile.solid ? client.sharedBuffer.appearance
								: null, LoadState.defaults, 635141642);

				tile.unlink(-322072434);
			}

			CharUtil.enableAllTabs((byte) -106);
		}
	}

	/**
	 * Does nothing when no renderer exists. Otherwise it releases the renderer and clears surface
	 * with it, so the next fast-mode render rebuilds both. The other three release methods differ
	 * only in the byte passed.
	 */
	static void disposeRenderer() {
		if (renderer != null) {
			renderer.releaseAll((byte) -102);
			renderer = null;
			surface = null;
		}
	}

	static void releaseRenderer() {
		if (renderer != null) {
			renderer.releaseAll((byte) -88);
			renderer = null;
			surface = null;
		}
	}

	static void closeRenderer() {
		if (renderer != null) {
			renderer.releaseAll((byte) -97);
			renderer = null;
			surface = null;
		}
	}

	static void shutdownRenderer() {
		if (renderer != null) {
			renderer.releaseAll((byte) -38);
			renderer = null;
			surface = null;
		}
	}

	/**
	 * Returns 0 when nothing is registered under mod, and otherwise that history's size. A
	 * non-DefinitionHistory entry fails the cast and is wrapped.
	 */
	public static int getStatus(int mod, byte b) {
		try {
			DefinitionHistory queue = (DefinitionHistory) Registry.entriesById.get(mod);

			if (null == queue) {
				return 0;
			}

			return queue.getSizeSafe((byte) 28);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("s.w(").append(')').toString());
		}
	}

	public static File getCacheFile(String name, int b) {
		try {
			// Before initialization this throws outside the inner try, so the error goes straight
			// to the wrapping catch.
			if (!FileCache2.initialized) {
				throw new RuntimeException("");
			}

			File cached = (File) FileCache2.cache.get(name);

			if (null != cached) {
				return cached;
			}
			File file = new File(FileCache2.baseDirectory, name);
			RandomAccessFile raf = null;

			try {
				// A missing parent directory throws inside the inner try, so it ends in the same
				// generic RuntimeException as an I/O error.
				if (!new File(file.getParent()).exists()) {
					throw new RuntimeException("");
				}

				raf = new RandomAccessFile(file, "rw");
				// Reading the first byte and writing it back at offset 0 checks that the file
				// opens for reading and writing without changing existing content. For an empty
				// file, read returns -1 and write keeps its low eight bits, so the file gains one
				// 0xFF byte.
				int r = raf.read();
				raf.seek(0L);
				raf.write(r);
				raf.seek(0L);
				raf.close();

				// Only files that pass the check are cached; a name that failed is tried again on
				// the next call.
				FileCache2.cache.put(name, file);

				return file;
			} catch (Exception e) {
				// Close errors are ignored, so the generic failure below is what the caller sees.
				try {
					if (raf != null) {
						raf.close();
						raf = null;
					}
				} catch (Exception e2) {
				}

				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("s.d(").append(')').toString());
		}
	}

	static void drawScene(Canvas2 target, int b) {
		try {
			// While the action menu is active, only the panel is refreshed and the info box is not
			// drawn.
			boolean shown=(ActionMenu.active);
			if (shown) {
				ScreenType.refreshPanel(target, (short) -10665);
				return;
			}
			ScriptOps6.drawInfoBox(target, -1840713248);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("s.az(").append(')').toString());
		}
	}

	// Not in this tree: applies an update block of (id, slot, value) triples to an actor; the actor
	// state it writes is not described.
	static void applyPlayerBlocks(Actor actor, int[] ids, int[] slots, int[] values, int check) {
		throw new IllegalStateException("WorldRenderer.applyPlayerBlocks: not in this tree");
	}
}
