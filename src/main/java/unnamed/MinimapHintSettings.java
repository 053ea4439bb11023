/*
 * Looks up named sprite groups in an archive and turns them into drawable images and text
 * renderers held in static fields, many of them on other classes. loadHintSettings and
 * loadInterfaceIds (or its twin readInterfaceIds) first record each group's index from its name.
 * countEnabledHints* then report how many of the ten hint groups the archive has loaded, and
 * loadModels converts those groups into Pixmap arrays that clearModels drops again. load, reload
 * and refreshInterfaceSprites fetch the three interface renderers for client.screen. The remaining
 * methods send a one-int packet, build tile masks, and run small script steps; each rethrows any
 * RuntimeException through ErrorWrapper tagged with its own name.
 */
package unnamed;

/**
 * Holds only static state, and every method is static.
 */
public class MinimapHintSettings {
	/**
	 * Group indices found by name in loadHintSettings. Each is stored multiplied by one constant,
	 * and every reader multiplies by a second, matching constant, so new code must reuse the same
	 * pair of constants that the existing lines use.
	 */
	static int mapFlag;
	/**
	 * Interface group indices set by loadInterfaceIds or readInterfaceIds and read back through
	 * 1080161087 and 199199009; they start at 0 until one of those methods runs.
	 */
	static int interfaceP12;
	static int interfaceP11;
	static int floorShadows;
	static int headIcons;
	static int mapMarkers;

	/**
	 * Filled by loadModels from the "hint_mapmarkers" group and set back to null by clearModels.
	 */
	static Pixmap[] mapMarkerModels;
	/**
	 * Filled by loadModels from the "cross" group; the index for that group is kept in
	 * ScriptOpsB.counter rather than in this class.
	 */
	static Pixmap[] crossModels;

	/**
	 * Checks the same ten indices in a fixed order and adds one for each group the archive reports
	 * as loaded, so the result runs from 0 to 10, the count that getMaxHintCount returns. It gives
	 * a usable answer only after loadHintSettings has stored the indices. Before that every field
	 * is still 0, so all ten checks test index 0 and the result is either 0 or 10.
	 */
	public static int countEnabledHintsA(Archive archive) {
		int count = 0;
		if (archive.isLoaded(headIcons * -367565009, 2103221208)) {
			count++;
		}
		if (archive.isLoaded(203544291 * mapMarkers, 1764266635)) {
			count++;
		}
		if (archive.isLoaded(-1975421393 * mapFlag, 2100357645)) {
			count++;
		}
		// Four of the ten indices are kept in static fields of other classes, so any writer of
		// those fields changes what this method counts.
		if (archive.isLoaded(ScriptOpsB.counter * 2026238097, 1853282971)) {
			count++;
		}
		if (archive.isLoaded(-251845885 * SlotCache.instanceCount, 1793043156)) {
			count++;
		}
		if (archive.isLoaded(1125798791 * StackOperationA.instanceCount, 1962856766)) {
			count++;
		}
		if (archive.isLoaded(-1298173719 * floorShadows, 1999894668)) {
			count++;
		}
		if (archive.isLoaded(239099199 * Rect.nextId, 1750441029)) {
			count++;
		}
		if (archive.isLoaded(ItemContainer.instanceCount * -1473316273, 1922795276)) {
			count++;
		}
		if (archive.isLoaded(ModelGroups.cursorIndex * -1203642777, 1880986334)) {
			count++;
		}
		return count;
	}

	/**
	 * Finds the three "_full" groups by name and stores their indices. getInterfaceIds and the
	 * sprite loaders read these fields, so this method has to run first.
	 */
	public static void loadInterfaceIds(Archive archive) {
		interfaceP11 = archive.indexOfString("p11_full", (byte) 2) * -375964959;
		interfaceP12 = archive.indexOfString("p12_full", (byte) 2) * 1772584127;
		// The third index, for "b12_full", is kept in SequenceException.instanceCount.
		SequenceException.instanceCount = archive.indexOfString("b12_full", (byte) 2) * -921097851;
	}

	/**
	 * Works the same way as countEnabledHintsA, with the same ten checks and the same order. Only
	 * the second argument of each isLoaded call differs.
	 */
	public static int countEnabledHintsB(Archive archive) {
		int count = 0;
		if (archive.isLoaded(headIcons * -367565009, 1799872614)) {
			count++;
		}
		if (archive.isLoaded(203544291 * mapMarkers, 2138898963)) {
			count++;
		}
		if (archive.isLoaded(-1975421393 * mapFlag, 2012618388)) {
			count++;
		}
		if (archive.isLoaded(ScriptOpsB.counter * 2026238097, 1974451187)) {
			count++;
		}
		if (archive.isLoaded(-251845885 * SlotCache.instanceCount, 2001947369)) {
			count++;
		}
		if (archive.isLoaded(1125798791 * StackOperationA.instanceCount, 1746195803)) {
			count++;
		}
		if (archive.isLoaded(-1298173719 * floorShadows, 2012192845)) {
			count++;
		}
		if (archive.isLoaded(239099199 * Rect.nextId, 1760463937)) {
			count++;
		}
		if (archive.isLoaded(ItemContainer.instanceCount * -1473316273, 1867177243)) {
			count++;
		}
		if (archive.isLoaded(ModelGroups.cursorIndex * -1203642777, 2078454653)) {
			count++;
		}
		return count;
	}

	/**
	 * Looks up all ten hint groups by name. This must run before loadModels or any
	 * countEnabledHints method, because those read these fields back through their matching
	 * constants. A name the archive lacks still stores whatever indexOfString returns for it.
	 */
	public static void loadHintSettings(Archive archive) {
		headIcons = archive.indexOfString("hint_headicons", (byte) 2) * -360628273;
		mapMarkers = archive.indexOfString("hint_mapmarkers", (byte) 2) * -1831592245;
		mapFlag = archive.indexOfString("mapflag", (byte) 2) * -1474719537;
		ScriptOpsB.counter = archive.indexOfString("cross", (byte) 2) * -1879322511;
		SlotCache.instanceCount = archive.indexOfString("mapdots", (byte) 2) * 1942937515;
		StackOperationA.instanceCount = archive.indexOfString("name_icons", (byte) 2) * 671547959;
		floorShadows = archive.indexOfString("floorshadows", (byte) 2) * 1216636761;
		Rect.nextId = archive.indexOfString("compass", (byte) 2) * 1368658623;
		ItemContainer.instanceCount = archive.indexOfString("otherlevel", (byte) 2) * 1678367919;
		// "hint_mapedge" is the last of the ten groups, and the counters and loadModels also check
		// or load it last.
		ModelGroups.cursorIndex = archive.indexOfString("hint_mapedge", (byte) 2) * -1503765161;
	}

	/**
	 * Returns the three interface indices in the order p11, p12, b12, each multiplied by the same
	 * constant that the sprite loaders use.
	 */
	public static int[] getInterfaceIds() {
		return new int[]{199199009 * interfaceP11, interfaceP12 * 1080161087, SequenceException.instanceCount * -722311347};
	}

	/**
	 * Set by loadModels from the first sprite of the group looked up under "otherlevel", and
	 * cleared by clearModels.
	 */
	static Pixmap compassModel;
	public static int settingsRevision;


	/**
	 * Undoes loadModels by setting each image field it fills back to null. It also nulls the three
	 * renderers from the interface loaders, but leaves their three meta entries in ConfigEntry2,
	 * ScriptFrame and GraphicElement in place.
	 */
	static void clearModels() {
		WidgetUtils.sharedHandler = null;
		FlagPreset.activeSlot = null;
		FontHolder.fontB12 = null;
		CameraPitch.entries = null;
		mapMarkerModels = null;
		ScriptNode.registry = null;
		crossModels = null;
		ScriptConstants.cacheEntries = null;
		Textures.nameIconModels = null;
		RangeFadeEffect.sharedState = null;
		compassModel = null;
		PlayerSync.pendingPlayerTypes = null;
	}

     /**
      * For each of the three interface indices, fetches a TextRenderer and its meta entry from
      * DataStores.assetLoader for client.screen. The canvas argument is not read. The indices must
      * already be set by loadInterfaceIds or readInterfaceIds.
      */
     public static void loadInterfaceSprites(Canvas2 canvas) {
		// The entry object is cast to TextRenderer, so a group that yields some other type fails
		// here with a ClassCastException.
		WidgetUtils.sharedHandler = (TextRenderer) DataStores.assetLoader.getEntryObject(client.screen, interfaceP11 * 199199009, true, true, 1294904735);
		// The meta entry is fetched with the same index as the renderer above, so each renderer
		// and its meta entry come from one group.
		ConfigEntry2.sharedCache = DataStores.assetLoader.getMetaEntry(client.screen, interfaceP11 * 199199009, (byte) -112);
		FlagPreset.activeSlot = (TextRenderer) DataStores.assetLoader.getEntryObject(client.screen, 1080161087 * interfaceP12, true, true, -511124646);
		ScriptFrame.activeScript = DataStores.assetLoader.getMetaEntry(client.screen, 1080161087 * interfaceP12, (byte) -28);
		FontHolder.fontB12 = (TextRenderer) DataStores.assetLoader.getEntryObject(client.screen, -722311347 * SequenceException.instanceCount, true, true, -1523462124);
		GraphicElement.loader = DataStores.assetLoader.getMetaEntry(client.screen, SequenceException.instanceCount * -722311347, (byte) -113);
	}

	/**
	 * Equals the ten isLoaded checks made by each countEnabledHints method.
	 */
	public static int getMaxHintCount() {
		return 10;
	}

	/**
	 * Same ten checks in the same order as countEnabledHintsA.
	 */
	public static int countEnabledHintsC(Archive archive) {
		int count = 0;
		if (archive.isLoaded(headIcons * -367565009, 1856367812)) {
			count++;
		}
		if (archive.isLoaded(203544291 * mapMarkers, 1938954813)) {
			count++;
		}
		if (archive.isLoaded(-1975421393 * mapFlag, 2119460356)) {
			count++;
		}
		if (archive.isLoaded(ScriptOpsB.counter * 2026238097, 1957651285)) {
			count++;
		}
		if (archive.isLoaded(-251845885 * SlotCache.instanceCount, 2014789517)) {
			count++;
		}
		if (archive.isLoaded(1125798791 * StackOperationA.instanceCount, 2117008537)) {
			count++;
		}
		if (archive.isLoaded(-1298173719 * floorShadows, 2095956867)) {
			count++;
		}
		if (archive.isLoaded(239099199 * Rect.nextId, 2132396090)) {
			count++;
		}
		if (archive.isLoaded(ItemContainer.instanceCount * -1473316273, 1788176032)) {
			count++;
		}
		if (archive.isLoaded(ModelGroups.cursorIndex * -1203642777, 2076605231)) {
			count++;
		}
		return count;
	}

	/**
	 * Same ten checks in the same order as countEnabledHintsA.
	 */
	public static int countEnabledHintsD(Archive archive) {
		int count = 0;
		if (archive.isLoaded(headIcons * -367565009, 1907782829)) {
			count++;
		}
		if (archive.isLoaded(203544291 * mapMarkers, 1817092076)) {
			count++;
		}
		if (archive.isLoaded(-1975421393 * mapFlag, 2010199454)) {
			count++;
		}
		if (archive.isLoaded(ScriptOpsB.counter * 2026238097, 2124960992)) {
			count++;
		}
		if (archive.isLoaded(-251845885 * SlotCache.instanceCount, 1751313251)) {
			count++;
		}
		if (archive.isLoaded(1125798791 * StackOperationA.instanceCount, 1786139846)) {
			count++;
		}
		if (archive.isLoaded(-1298173719 * floorShadows, 1936072578)) {
			count++;
		}
		if (archive.isLoaded(239099199 * Rect.nextId, 1811529318)) {
			count++;
		}
		if (archive.isLoaded(ItemContainer.instanceCount * -1473316273, 2119415012)) {
			count++;
		}
		if (archive.isLoaded(ModelGroups.cursorIndex * -1203642777, 1859970750)) {
			count++;
		}
		return count;
	}

	/**
	 * Same ten checks in the same order as countEnabledHintsA.
	 */
	public static int countEnabledHintsE(Archive archive) {
		int count = 0;
		if (archive.isLoaded(headIcons * -367565009, 2030106080)) {
			count++;
		}
		if (archive.isLoaded(203544291 * mapMarkers, 1824177540)) {
			count++;
		}
		if (archive.isLoaded(-1975421393 * mapFlag, 1944138973)) {
			count++;
		}
		if (archive.isLoaded(ScriptOpsB.counter * 2026238097, 1810371957)) {
			count++;
		}
		if (archive.isLoaded(-251845885 * SlotCache.instanceCount, 2081154548)) {
			count++;
		}
		if (archive.isLoaded(1125798791 * StackOperationA.instanceCount, 1948918408)) {
			count++;
		}
		if (archive.isLoaded(-1298173719 * floorShadows, 1950793521)) {
			count++;
		}
		if (archive.isLoaded(239099199 * Rect.nextId, 1907100265)) {
			count++;
		}
		if (archive.isLoaded(ItemContainer.instanceCount * -1473316273, 2082169277)) {
			count++;
		}
		if (archive.isLoaded(ModelGroups.cursorIndex * -1203642777, 1848781749)) {
			count++;
		}
		return count;
	}

     /**
      * Does the same fetches as loadInterfaceSprites and writes the same six fields, so calling it
      * again replaces the earlier renderers and meta entries.
      */
     public static void reloadInterfaceSprites(Canvas2 canvas) {
		WidgetUtils.sharedHandler = (TextRenderer) DataStores.assetLoader.getEntryObject(client.screen, interfaceP11 * 199199009, true, true, -682277413);
		ConfigEntry2.sharedCache = DataStores.assetLoader.getMetaEntry(client.screen, interfaceP11 * 199199009, (byte) -50);
		FlagPreset.activeSlot = (TextRenderer) DataStores.assetLoader.getEntryObject(client.screen, 1080161087 * interfaceP12, true, true, 799702225);
		ScriptFrame.activeScript = DataStores.assetLoader.getMetaEntry(client.screen, 1080161087 * interfaceP12, (byte) -121);
		FontHolder.fontB12 = (TextRenderer) DataStores.assetLoader.getEntryObject(client.screen, -722311347 * SequenceException.instanceCount, true, true, -987921188);
		GraphicElement.loader = DataStores.assetLoader.getMetaEntry(client.screen, SequenceException.instanceCount * -722311347, (byte) -49);
	}


	/**
	 * The constructor always throws an Error, and the RuntimeException handler does not catch an
	 * Error, so no instance is ever made.
	 */
	MinimapHintSettings() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "e.<init>(" + ')');
		}
	}

	/**
	 * Does the same as loadInterfaceIds and writes the same three fields.
	 */
	public static void readInterfaceIds(Archive archive) {
		interfaceP11 = archive.indexOfString("p11_full", (byte) 2) * -375964959;
		interfaceP12 = archive.indexOfString("p12_full", (byte) 2) * 1772584127;
		SequenceException.instanceCount = archive.indexOfString("b12_full", (byte) 2) * -921097851;
	}

	/**
	 * Also 10, the same as getMaxHintCount.
	 */
	public static int getMaxHintSlots() {
		return 10;
	}

	/**
	 * Also 10, the same as getMaxHintCount.
	 */
	public static int getMaxHintEntries() {
		return 10;
	}

	/**
	 * Turns each hint group into Pixmaps through canvas.createFromSource, in the same order
	 * loadHintSettings found them, so loadHintSettings must run first. "floorshadows" is counted
	 * by countEnabledHints but not loaded here. The groups under "compass" and "otherlevel" give
	 * one sprite each, and the others give whole arrays.
	 */
	public static void loadModels(Canvas2 canvas, Archive archive) {
		Raster[] rasters = RasterLoader.loadSpriteArrayIndexed(archive, headIcons * -367565009, 0);
		// The output array is sized from the sprites returned, so an empty group leaves an empty
		// array, not null.
		CameraPitch.entries = new Pixmap[rasters.length];

		for (int j = 0; j < rasters.length; ++j) {
			CameraPitch.entries[j] = canvas.createFromSource(rasters[j], true);
		}

		Raster[] rasters1 = RasterLoader.loadSpriteArrayIndexed(archive, mapMarkers * 203544291, 0);
		mapMarkerModels = new Pixmap[rasters1.length];

		for (int j = 0; j < rasters1.length; ++j) {
			mapMarkerModels[j] = canvas.createFromSource(rasters1[j], true);
		}

		Raster[] rasters2 = RasterLoader.loadSpriteArrayIndexed(archive, -1975421393 * mapFlag, 0);
		ScriptNode.registry = new Pixmap[rasters2.length];
		// Each colour offset for the "mapflag" sprites is drawn from -25 to 24: Math.random() * 50
		// lies in [0, 50), and truncating that gives 0..49, from which 25 is subtracted.
		int spread1 = 25;

		for (int j = 0; j < rasters2.length; ++j) {
			// Three independent offsets are drawn for each raster and applied before conversion,
			// so every Pixmap carries its own shift.
			rasters2[j].adjustColors(-spread1 + (int) (Math.random() * spread1 * 2.0), -spread1 + (int) (Math.random() * spread1 * 2.0), -spread1 + (int) (Math.random() * spread1 * 2.0));
			ScriptNode.registry[j] = canvas.createFromSource(rasters2[j], true);
		}

		Raster[] rasters3 = RasterLoader.loadSpriteArrayIndexed(archive, 2026238097 * ScriptOpsB.counter, 0);
		crossModels = new Pixmap[rasters3.length];

		for (int j = 0; j < rasters3.length; ++j) {
			crossModels[j] = canvas.createFromSource(rasters3[j], true);
		}

		Raster[] rasters4 = RasterLoader.loadSpriteArrayIndexed(archive, SlotCache.instanceCount * -251845885, 0);
		ScriptConstants.cacheEntries = new Pixmap[rasters4.length];
		// Smaller spread for the "mapdots" sprites: each offset is drawn from -12 to 11.
		int spread2 = 12;

		for (int j = 0; j < rasters4.length; ++j) {
			rasters4[j].adjustColors(-spread2 + (int) (Math.random() * spread2 * 2.0), -spread2 + (int) (Math.random() * spread2 * 2.0), -spread2 + (int) (Math.random() * spread2 * 2.0));
			ScriptConstants.cacheEntries[j] = canvas.createFromSource(rasters4[j], true);
		}

		Raster[] rasters5 = RasterLoader.loadSpriteArrayIndexed(archive, StackOperationA.instanceCount * 1125798791, 0);
		Textures.nameIconModels = new Pixmap[rasters5.length];
		// The "name_icons" sprites use the same -12 to 11 range as the map dots.
		int spread3 = 12;

		for (int j = 0; j < rasters5.length; ++j) {
			rasters5[j].adjustColors(-spread3 + (int) (Math.random() * spread3 * 2.0), -spread3 + (int) (Math.random() * spread3 * 2.0), -spread3 + (int) (Math.random() * spread3 * 2.0));
			Textures.nameIconModels[j] = canvas.createFromSource(rasters5[j], true);
		}

		// Takes only the first sprite of the "compass" group, through loadFirstSpriteIndexed, and
		// keeps it in RangeFadeEffect.sharedState.
		RangeFadeEffect.sharedState = canvas.createFromSource(RasterLoader.loadFirstSpriteIndexed(archive, Rect.nextId * 239099199, 0), true);
		compassModel = canvas.createFromSource(RasterLoader.loadFirstSpriteIndexed(archive, -1473316273 * ItemContainer.instanceCount, 0), true);
		// The "hint_mapedge" sprites are converted without colour offsets, like the head icons,
		// map markers and crosses.
		Raster[] rasters6 = RasterLoader.loadSpriteArrayIndexed(archive, ModelGroups.cursorIndex * -1203642777, 0);
		PlayerSync.pendingPlayerTypes = new Pixmap[rasters6.length];

		for (int j = 0; j < rasters6.length; ++j) {
			PlayerSync.pendingPlayerTypes[j] = canvas.createFromSource(rasters6[j], true);
		}

	}

     /**
      * Does the same as loadInterfaceSprites and writes the same six fields; only the unexplained
      * trailing arguments differ.
      */
     public static void refreshInterfaceSprites(Canvas2 canvas) {
		WidgetUtils.sharedHandler = (TextRenderer) DataStores.assetLoader.getEntryObject(client.screen, interfaceP11 * 199199009, true, true, 1562651219);
		ConfigEntry2.sharedCache = DataStores.assetLoader.getMetaEntry(client.screen, interfaceP11 * 199199009, (byte) -28);
		FlagPreset.activeSlot = (TextRenderer) DataStores.assetLoader.getEntryObject(client.screen, 1080161087 * interfaceP12, true, true, -505676037);
		ScriptFrame.activeScript = DataStores.assetLoader.getMetaEntry(client.screen, 1080161087 * interfaceP12, (byte) -44);
		FontHolder.fontB12 = (TextRenderer) DataStores.assetLoader.getEntryObject(client.screen, -722311347 * SequenceException.instanceCount, true, true, -2081129239);
		GraphicElement.loader = DataStores.assetLoader.getMetaEntry(client.screen, SequenceException.instanceCount * -722311347, (byte) -21);
	}

	/**
	 * Sends the given value to the server as a hintValue packet, but only while the game state
	 * equals 13; in any other state it does nothing. The second parameter is not read.
	 */
	public static void sendHintPacket(int value, byte unused) {
		try {
			if (-1525874127 * client.gameState != 13) {
				return;
			}

			// The buffer is built with the connection's cipher, so the connection must exist
			// before this runs.
			OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.hintValue, client.connection.cipher, 426267272);
			// Exactly one int is written as the payload.
			// It takes the int-check writer (the first commit's int literal); its byte order is not in this tree.
			packet.buffer.writeInt(value, 2130412158);
			// Queued rather than written directly; the send happens wherever the connection drains
			// its queue.
			client.connection.queuePacket(packet, 800662571);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "e.w(" + ')');
		}
	}

	// Builds the tile masks for 8 shapes in 4 rotations each; -1 marks a covered cell.
	public static byte[][][] buildTileMasks(int n, int unused) {
		try {
			// The masks are indexed as masks[shape][orientation]. Every mask is an n-by-n
			// row-major array in which 0 marks an open cell. A negative n makes the first
			// allocation throw, and the failure is rethrown wrapped.
			byte[][][] masks = new byte[8][4][];

			int width = n;
			int height = n;
			byte[] mask1 = new byte[height * width];
			int idx = 0;

			for (int y = 0; y < height; ++y) {
				for (int x = 0; x < width; ++x) {
					// The first shape covers cells on or below the diagonal. For n = 4 it sets 1,
					// 2, 3 and then 4 cells in the rows written, 10 of 16 in all.
					if (x <= y) {
						mask1[idx] = -1;
					}
					++idx;
				}
			}
			masks[0][0] = mask1;

			byte[] mask2 = new byte[height * width];
			idx = 0;
			// Orientations are made by writing rows bottom-up or columns right-to-left while idx
			// still runs forward. Here the first row written is y = 3, so for n = 4 the first four
			// cells are all covered.
			for (int y = height - 1; y >= 0; --y) {
				for (int x = 0; x < height; ++x) {
					if (x <= y) {
						mask2[idx] = -1;
					}
					++idx;
				}
			}
			masks[0][1] = mask2;

			byte[] mask3 = new byte[width * height];
			idx = 0;
			for (int y = 0; y < height; ++y) {
				for (int x = 0; x < width; ++x) {
					if (x >= y) {
						mask3[idx] = -1;
					}
					++idx;
				}
			}
			masks[0][2] = mask3;

			byte[] mask4 = new byte[height * width];
			idx = 0;
			for (int y = height - 1; y >= 0; --y) {
				for (int x = 0; x < width; ++x) {
					if (x >= y) {
						mask4[idx] = -1;
					}
					++idx;
				}
			}
			masks[0][3] = mask4;

			byte[] mask5 = new byte[height * width];
			idx = 0;
			for (int y = height - 1; y >= 0; --y) {
				for (int x = 0; x < width; ++x) {
					// Shapes 1 to 4 use half or double slopes. With y >> 1, for n = 4 the rows
					// written for y = 3, 2, 1, 0 cover 2, 2, 1 and 1 cells.
					if (x <= y >> 1) {
						mask5[idx] = -1;
					}
					++idx;
				}
			}
			masks[1][0] = mask5;

			byte[] mask6 = new byte[width * height];
			idx = 0;
			for (int y = 0; y < height; ++y) {
				for (int x = 0; x < width; ++x) {
					// idx never leaves 0..length-1 here, so the check always takes the first
					// branch.
					if (idx >= 0 && idx < mask6.length) {
						if (x >= y << 1) {
							mask6[idx] = -1;
						}
						++idx;
					} else {
						++idx;
					}
				}
			}
			masks[1][1] = mask6;

			byte[] mask7 = new byte[width * height];
			idx = 0;
			for (int y = 0; y < height; ++y) {
				for (int x = width - 1; x >= 0; --x) {
					if (x <= y >> 1) {
						mask7[idx] = -1;
					}
					++idx;
				}
			}
			masks[1][2] = mask7;

			byte[] mask8 = new byte[width * height];
			idx = 0;
			for (int y = height - 1; y >= 0; --y) {
				for (int x = width - 1; x >= 0; --x) {
					if (x >= y << 1) {
						mask8[idx] = -1;
					}
					++idx;
				}
			}
			masks[1][3] = mask8;

			byte[] mask9 = new byte[width * height];
			idx = 0;
			for (int y = height - 1; y >= 0; --y) {
				for (int x = width - 1; x >= 0; --x) {
					if (x <= y >> 1) {
						mask9[idx] = -1;
					}
					++idx;
				}
			}
			masks[2][0] = mask9;

			byte[] mask10 = new byte[width * height];
			idx = 0;
			for (int y = height - 1; y >= 0; --y) {
				for (int x = 0; x < width; ++x) {
					if (x >= y << 1) {
						mask10[idx] = -1;
					}
					++idx;
				}
			}
			masks[2][1] = mask10;

			byte[] mask11 = new byte[height * width];
			idx = 0;
			for (int y = 0; y < height; ++y) {
				for (int x = 0; x < width; ++x) {
					if (x <= y >> 1) {
						mask11[idx] = -1;
					}
					++idx;
				}
			}
			masks[2][2] = mask11;

			byte[] mask12 = new byte[height * width];
			idx = 0;
			for (int y = 0; y < height; ++y) {
				for (int x = width - 1; x >= 0; --x) {
					if (x >= y << 1) {
						mask12[idx] = -1;
					}
					++idx;
				}
			}
			masks[2][3] = mask12;

			byte[] mask13 = new byte[width * height];
			idx = 0;
			for (int y = height - 1; y >= 0; --y) {
				for (int x = 0; x < width; ++x) {
					if (x >= y >> 1) {
						mask13[idx] = -1;
					}
					++idx;
				}
			}
			masks[3][0] = mask13;

			byte[] mask14 = new byte[width * height];
			idx = 0;
			for (int y = 0; y < height; ++y) {
				for (int x = 0; x < width; ++x) {
					if (x <= y << 1) {
						mask14[idx] = -1;
					}
					++idx;
				}
			}
			masks[3][1] = mask14;

			byte[] mask15 = new byte[width * height];
			idx = 0;
			for (int y = 0; y < height; ++y) {
				for (int x = width - 1; x >= 0; --x) {
					if (x >= y >> 1) {
						mask15[idx] = -1;
					}
					++idx;
				}
			}
			masks[3][2] = mask15;

			byte[] mask16 = new byte[width * height];
			idx = 0;
			for (int y = height - 1; y >= 0; --y) {
				for (int x = width - 1; x >= 0; --x) {
					if (x <= y << 1) {
						mask16[idx] = -1;
					}
					++idx;
				}
			}
			masks[3][3] = mask16;

			byte[] mask17 = new byte[height * width];
			idx = 0;
			for (int y = height - 1; y >= 0; --y) {
				for (int x = width - 1; x >= 0; --x) {
					if (x >= y >> 1) {
						mask17[idx] = -1;
					}
					++idx;
				}
			}
			masks[4][0] = mask17;

			byte[] mask18 = new byte[width * height];
			idx = 0;
			for (int y = height - 1; y >= 0; --y) {
				for (int x = 0; x < width; ++x) {
					if (x <= y << 1) {
						mask18[idx] = -1;
					}
					++idx;
				}
			}
			masks[4][1] = mask18;

			byte[] mask19 = new byte[height * width];
			idx = 0;
			for (int y = 0; y < height; ++y) {
				for (int x = 0; x < width; ++x) {
					if (x >= y >> 1) {
						mask19[idx] = -1;
					}
					++idx;
				}
			}
			masks[4][2] = mask19;

			byte[] mask20 = new byte[height * width];
			idx = 0;
			for (int y = 0; y < height; ++y) {
				for (int x = width - 1; x >= 0; --x) {
					if (x <= y << 1) {
						mask20[idx] = -1;
					}
					++idx;
				}
			}
			masks[4][3] = mask20;

			byte[] mask21 = new byte[height * width];
			idx = 0;
			for (int y = 0; y < height; ++y) {
				for (int x = 0; x < width; ++x) {
					// Shape 5 splits the tile straight across. width / 2 rounds down and the test
					// uses <=, so for n = 4 columns 0..2 are covered, three of four. The >= masks
					// that follow also include the middle column, so a paired mask and its partner
					// share it.
					if (x <= width / 2) {
						mask21[idx] = -1;
					}
					++idx;
				}
			}
			masks[5][0] = mask21;

			byte[] mask22 = new byte[height * width];
			idx = 0;
			for (int y = 0; y < height; ++y) {
				for (int x = 0; x < width; ++x) {
					if (y <= height / 2) {
						mask22[idx] = -1;
					}
					++idx;
				}
			}
			masks[5][1] = mask22;

			byte[] mask23 = new byte[height * width];
			idx = 0;
			for (int y = 0; y < height; ++y) {
				for (int x = 0; x < width; ++x) {
					if (x >= width / 2) {
						mask23[idx] = -1;
					}
					++idx;
				}
			}
			masks[5][2] = mask23;

			byte[] mask24 = new byte[width * height];
			idx = 0;
			for (int y = 0; y < height; ++y) {
				for (int x = 0; x < width; ++x) {
					if (y >= height / 2) {
						mask24[idx] = -1;
					}
					++idx;
				}
			}
			masks[5][3] = mask24;

			byte[] mask25 = new byte[width * height];
			idx = 0;
			for (int y = 0; y < height; ++y) {
				for (int x = 0; x < width; ++x) {
					// Shape 6 starts halfway down: y - height / 2 is negative in the upper rows,
					// so nothing is covered there. For n = 4, row 2 covers x = 0 and row 3 covers
					// x <= 1.
					if (x <= y - height / 2) {
						mask25[idx] = -1;
					}
					++idx;
				}
			}
			masks[6][0] = mask25;

			byte[] mask26 = new byte[width * height];
			idx = 0;
			for (int y = height - 1; y >= 0; --y) {
				for (int x = 0; x < width; ++x) {
					if (x <= y - height / 2) {
						mask26[idx] = -1;
					}
					++idx;
				}
			}
			masks[6][1] = mask26;

			byte[] mask27 = new byte[height * width];
			idx = 0;
			for (int y = height - 1; y >= 0; --y) {
				for (int x = width - 1; x >= 0; --x) {
					if (x <= y - height / 2) {
						mask27[idx] = -1;
					}
					++idx;
				}
			}
			masks[6][2] = mask27;

			byte[] mask28 = new byte[width * height];
			idx = 0;
			for (int y = 0; y < height; ++y) {
				for (int x = width - 1; x >= 0; --x) {
					if (x <= y - height / 2) {
						mask28[idx] = -1;
					}
					++idx;
				}
			}
			masks[6][3] = mask28;

			byte[] mask29 = new byte[width * height];
			idx = 0;
			for (int y = 0; y < height; ++y) {
				for (int x = 0; x < width; ++x) {
					// Shape 7 uses >= against the same boundary, so it covers every cell shape 6
					// leaves open, plus the boundary cells both share. For n = 4 the upper rows
					// are fully covered, since every x >= a negative number.
					if (x >= y - height / 2) {
						mask29[idx] = -1;
					}
					++idx;
				}
			}
			masks[7][0] = mask29;

			byte[] mask30 = new byte[width * height];
			idx = 0;
			for (int y = height - 1; y >= 0; --y) {
				for (int x = 0; x < width; ++x) {
					if (x >= y - height / 2) {
						mask30[idx] = -1;
					}
					++idx;
				}
			}
			masks[7][1] = mask30;

			byte[] mask31 = new byte[height * width];
			idx = 0;
			for (int y = height - 1; y >= 0; --y) {
				for (int x = width - 1; x >= 0; --x) {
					if (x >= y - height / 2) {
						mask31[idx] = -1;
					}
					++idx;
				}
			}
			masks[7][2] = mask31;

			byte[] mask32 = new byte[width * height];
			idx = 0;
			for (int y = 0; y < height; ++y) {
				for (int x = width - 1; x >= 0; --x) {
					if (x >= y - height / 2) {
						mask32[idx] = -1;
					}
					++idx;
				}
			}
			masks[7][3] = mask32;

			return masks;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "e.a(" + ')');
		}
	}

	static final void runScriptOpcode(ScriptState scriptState, int n) {
		try {
			// Adjusts the stored stack pointer and reads the int at the resulting slot. Its high
			// 16 bits choose the ClientWorker.cache entry, so 0x00050003 selects cache[5].
			int type = scriptState.intStack[(scriptState.stackPointer -= -244478321) * -1658466193];
			// The same int also looks up the component, which is handed on together with that
			// cache entry.
			NodeTemplate.applyStringArg(ComponentLookup.getComponent(type, -446157901), ClientWorker.cache[type >> 16], scriptState, -1658466193);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "e.od(" + ')');
		}
	}

	static final void runComponentScript(ScriptState scriptState, int n) {
		try {
			// In debug mode the secondary queue is used instead of the primary one, and only the
			// head node of the chosen queue is handed to handleEvent.
			ScriptBlock event = scriptState.debugMode ? scriptState.secondaryQueue : scriptState.primaryQueue;
			FrameTimer.handleEvent(event.node, scriptState, (byte) 13);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "e.ra(" + ')');
		}
	}

	static final void runScriptWithArgs(ScriptState scriptState, byte unused) {
		try {
			// After a single adjustment, three consecutive slots are read from the adjusted
			// pointer: a, then b, then c.
			scriptState.stackPointer -= -733434963;
			int a = scriptState.intStack[-1658466193 * scriptState.stackPointer];
			int b = scriptState.intStack[1 + -1658466193 * scriptState.stackPointer];
			int c = scriptState.intStack[2 + scriptState.stackPointer * -1658466193];
			// Only the low 16 bits of a are passed on, so 0x12345 becomes 0x2345; b and c pass
			// through unchanged.
			NodeHandler.appendChildNode(scriptState.menuState.sequenceState, a & '\uffff', b, c, scriptState.debugMode, scriptState, -1688628151);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "e.aui(" + ')');
		}
	}

	static final void pushVarValue(ScriptState scriptState, int n) {
		// Writes into the slot just below the adjusted stack pointer and leaves the pointer in its
		// new position.
		try {
			// >> 3 divides the facing angle by 8 and rounds down, so 83 becomes 10.
			scriptState.intStack[(scriptState.stackPointer -= 244478321) * -1658466193 - 1] = client.sharedBuffer.facingInterp.maskPosition(646127904) >> 3;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "e.wo(" + ')');
		}
	}

	static final void pushSessionString(ScriptState scriptState, int n) {
		try {
			// Both branches advance the counter in the same way, so exactly one object slot is
			// filled whether or not session data exists.
			if (null != client.sessionData) {
				scriptState.objectLocals[(scriptState.counter += 673486479) * 1858979951 - 1] = TypeTag.toSafeString(client.sessionData, (byte) 9);
			} else {
				// With no session data, an empty string is pushed in place of the converted value.
				scriptState.objectLocals[(scriptState.counter += 673486479) * 1858979951 - 1] = "";
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "e.xx(" + ')');
		}
	}
}
