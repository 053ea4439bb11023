/*
 * Decodes one archive of definition tables into shared static arrays in three steps driven by
 * loadState: a restart when the requested archive id changes, a one-time decode of the file, then
 * a readiness poll. Callers call loadArchive or loadArchiveChecked again and again until it
 * returns true; false means the file is not yet available or some decoded entry is not ready.
 * logout reads the same static state: it resets the widgets, dispatches a frame for the loaded
 * archive and queues a sessionClose packet. syncClientState sets four client shorts aside and may
 * overwrite them from pendingSize and lockedCount.
 */
package unnamed;

import java.util.Arrays;

public class DefinitionLoader {

	static boolean initialised;
	/**
	 * Filled by the last decode step; the readiness poll checks each entry and logout resets each
	 * entry.
	 */
	public static Widget[] entityDefs;
	static Graphics2[] overlayDefs;
	public static final Evaluator fileStore = new CountResolver();
	/**
	 * Each AnimationSlot is built with its own index in the archive.
	 */
	public static AnimationSlot[] spriteDefs;
	/**
	 * Each decode appends one PackedHeader per leading header record.
	 */
	public static NodeRing pendingRequests = new NodeRing();
	static int pendingSize;
	static ClientRegistry loadState;
	static short shortStateA;
	/**
	 * Holds the decoded archive id in scaled form: loadArchive compares 611173563 * archiveVersion
	 * with the requested id, and logout dispatches that product when it is positive.
	 */
	static int archiveVersion = -22536307;
	public static PlayerState cacheTable = new PlayerState(32);
	static int lockedCount;
	/**
	 * Set by syncClientState from the shared pool; logout starts a sprite for it unless its scaled
	 * value is -1.
	 */
	static int fileIndex = 1338289089;
	static int stateKey = 1934820417;
	static TileDataLoader[] tileDefs;
	static short shortStateB;
	public static int pendingBytes;


	/**
	 * The four client shorts are copied into shortStateB, Lane.pendingShort, shortStateA and
	 * DirectionOperation.lastDirection before any of them can be overwritten, so the old values
	 * survive.
	 */
	public static void syncClientState() {
		shortStateB = client.zoomShortA;
		Lane.pendingShort = client.zoomShortB;
		shortStateA = client.fixedShortA;
		DirectionOperation.lastDirection = client.fixedShortB;

		initialised = true;
		fileIndex = ScriptEngine.sharedPool.getCurrentKeyB((byte) -49) * -1338289089;
		// Both scaled values must be nonzero, which also keeps the division below from dividing by
		// zero; both fixed shorts then become 334 and both zoom shorts get the same quotient,
		// truncated to a short.
		if(pendingSize * 364854795 != 0 && 0 != 1949303307 * lockedCount) {
			client.fixedShortA = 334;
			client.fixedShortB = 334;
			client.zoomShortB = client.zoomShortA = (short) (pendingSize * 2122061312 / (1949303307 * lockedCount));
		}
	}

	/**
	 * Does nothing when the scaled client mode is 0 or 3. With b false it first resets every
	 * widget and starts the remembered sprite. In either case it drops to mode 0, clears the
	 * shared loader, ends the session and queues one sessionClose packet.
	 */
	public static void logout(boolean b) {
		if(0 != -1733889747 * client.clientMode && -1733889747 * client.clientMode != 3) {
			if(!b) {
				if(null != DefinitionLoader.entityDefs) {
					Widget[] widgets = DefinitionLoader.entityDefs;

					for(int idx = 0; idx < widgets.length; ++idx) {
						widgets[idx].reset((byte) -98);
					}
				}

				if(-1 != -775513153 * fileIndex) {
					ScriptEngine.sharedPool.startSprite(-775513153 * fileIndex, 255, (byte) 11);
				}
			}

			client.clientMode = 0;
			ItemContainer.sharedLoader = null;
			client.sessionActive = false;
			if(archiveVersion * 611173563 > 0) {
				CacheEntry3.dispatchFrame(VarType2.VAR_S, archiveVersion * 611173563, -1, 280046796);
			}

			Helper.resetSessionState(-1007695552);
			OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.sessionClose, client.connection.cipher, -1132601522);
			// The packet's only payload byte echoes b: 1 for true, 0 for false.
			packet.buffer.writeByte(b ? 1 : 0, 1588259882);
			client.connection.queuePacket(packet, -386896780);
		}
	}

	/**
	 * Returns true once the archive is decoded and every slot, widget and overlay reports ready;
	 * after that, calls with the same id return true at once. Effects and tile tables are decoded
	 * but not polled.
	 */
	public static boolean loadArchive(int archiveId) {
		// A different id or a null state discards the earlier progress and restarts at the decode
		// step.
		if(611173563 * archiveVersion != archiveId || null == loadState) {
			Helper.resetSessionState(-2134849037);
			loadState = ClientRegistry.firstInstance;
			archiveVersion = 22536307 * archiveId;
		}

		PacketBuffer packetBuffer;
		int headerCount;
		// decode every definition table of the archive
		if(ClientRegistry.firstInstance == loadState) {
			// A null file leaves the state at the first step, so the next call tries the fetch
			// again.
			byte[] arch = ModelData.sharedSink.getFile(archiveId, -1361618132);
			if(null == arch) {
				return false;
			}

			packetBuffer = new PacketBuffer(arch);
			// Every table reads from the same buffer position, so this read order has to match the
			// file layout exactly.
			SpriteDefinition2.decodeSettings(packetBuffer, (byte) -113);
			// The header count is one unsigned byte, which allows at most 255 headers; the later
			// tables take their counts from readSmartE.
			headerCount = packetBuffer.readUnsignedByte(-448001128);

			for(int k = 0; k < headerCount; ++k) {
				pendingRequests.appendNodeAlt(new PackedHeader(packetBuffer), (byte) 39);
			}

			headerCount = packetBuffer.readSmartE((byte) 14);
			EffectFilter.sharedEffects = new EffectDefinition[headerCount];

			int spriteCount;
			for(spriteCount = 0; spriteCount < headerCount; ++spriteCount) {
				EffectFilter.sharedEffects[spriteCount] = new EffectDefinition(packetBuffer);
			}

			headerCount = packetBuffer.readSmartE((byte) 14);
			DefinitionLoader.spriteDefs = new AnimationSlot[headerCount];

			for(spriteCount = 0; spriteCount < headerCount; ++spriteCount) {
				DefinitionLoader.spriteDefs[spriteCount] = new AnimationSlot(packetBuffer, spriteCount);
			}

			headerCount = packetBuffer.readSmartE((byte) 14);
			DefinitionLoader.overlayDefs = new Graphics2[headerCount];

			for(spriteCount = 0; spriteCount < headerCount; ++spriteCount) {
				DefinitionLoader.overlayDefs[spriteCount] = new Graphics2(packetBuffer);
			}

			headerCount = packetBuffer.readSmartE((byte) 14);
			tileDefs = new TileDataLoader[headerCount];

			for(spriteCount = 0; spriteCount < headerCount; ++spriteCount) {
				tileDefs[spriteCount] = new TileDataLoader(packetBuffer);
			}

			headerCount = packetBuffer.readSmartE((byte) 14);
			DefinitionLoader.entityDefs = new Widget[headerCount];

			for(spriteCount = 0; spriteCount < headerCount; ++spriteCount) {
				DefinitionLoader.entityDefs[spriteCount] = ModelFactory.createWidget(packetBuffer, -649889037);
			}

			// The state advances only after the whole decode, so a later call never decodes the
			// tables twice.
			loadState = ClientRegistry.secondInstance;
		}

		// done only once every decoded definition reports ready
		if(loadState == ClientRegistry.secondInstance) {
			// res only ever drops from 1 to 0; the loops do not stop at the first entry that is
			// not ready.
			byte res = 1;
			AnimationSlot[] sprites = DefinitionLoader.spriteDefs;

			int idx;
			for(idx = 0; idx < sprites.length; ++idx) {
				if(!sprites[idx].isReady((byte) 10)) {
					res = 0;
				}
			}

			Widget[] widgets = DefinitionLoader.entityDefs;

			for(idx = 0; idx < widgets.length; ++idx) {
				if(!widgets[idx].isReady((short) -22890)) {
					res = 0;
				}
			}

			Graphics2[] overlays = DefinitionLoader.overlayDefs;

			for(idx = 0; idx < overlays.length; ++idx) {
				if(!overlays[idx].isReady((byte) 0)) {
					res = 0;
				}
			}

			// The state stays at the second step, so the next call polls again without decoding
			// again.
			if(res == 0) {
				return false;
			}

			loadState = ClientRegistry.thirdInstance;
		}

		return true;
	}

	/**
	 * Runs the same three steps as loadArchive over the same static arrays and state; the two
	 * differ only in the extra arguments they pass to the calls.
	 */
	public static boolean loadArchiveChecked(int archiveId) {
		if(611173563 * archiveVersion != archiveId || null == loadState) {
			Helper.resetSessionState(-1084060624);
			loadState = ClientRegistry.firstInstance;
			archiveVersion = 22536307 * archiveId;
		}

		PacketBuffer packetBuffer;
		int headerCount;
		if(ClientRegistry.firstInstance == loadState) {
			byte[] arch = ModelData.sharedSink.getFile(archiveId, -1510598134);
			if(null == arch) {
				return false;
			}

			packetBuffer = new PacketBuffer(arch);
			SpriteDefinition2.decodeSettings(packetBuffer, (byte) -28);
			headerCount = packetBuffer.readUnsignedByte(-1440226582);

			for(int k = 0; k < headerCount; ++k) {
				pendingRequests.appendNodeAlt(new PackedHeader(packetBuffer), (byte) -73);
			}

			headerCount = packetBuffer.readSmartE((byte) 14);
			EffectFilter.sharedEffects = new EffectDefinition[headerCount];

			int spriteCount;
			for(spriteCount = 0; spriteCount < headerCount; ++spriteCount) {
				EffectFilter.sharedEffects[spriteCount] = new EffectDefinition(packetBuffer);
			}

			headerCount = packetBuffer.readSmartE((byte) 14);
			DefinitionLoader.spriteDefs = new AnimationSlot[headerCount];

			for(spriteCount = 0; spriteCount < headerCount; ++spriteCount) {
				DefinitionLoader.spriteDefs[spriteCount] = new AnimationSlot(packetBuffer, spriteCount);
			}

			headerCount = packetBuffer.readSmartE((byte) 14);
			DefinitionLoader.overlayDefs = new Graphics2[headerCount];

			for(spriteCount = 0; spriteCount < headerCount; ++spriteCount) {
				DefinitionLoader.overlayDefs[spriteCount] = new Graphics2(packetBuffer);
			}

			headerCount = packetBuffer.readSmartE((byte) 14);
			tileDefs = new TileDataLoader[headerCount];

			for(spriteCount = 0; spriteCount < headerCount; ++spriteCount) {
				tileDefs[spriteCount] = new TileDataLoader(packetBuffer);
			}

			headerCount = packetBuffer.readSmartE((byte) 14);
			DefinitionLoader.entityDefs = new Widget[headerCount];

			for(spriteCount = 0; spriteCount < headerCount; ++spriteCount) {
				DefinitionLoader.entityDefs[spriteCount] = ModelFactory.createWidget(packetBuffer, -649889037);
			}

			loadState = ClientRegistry.secondInstance;
		}

		if(loadState == ClientRegistry.secondInstance) {
			byte res = 1;
			AnimationSlot[] sprites = DefinitionLoader.spriteDefs;

			int idx;
			for(idx = 0; idx < sprites.length; ++idx) {
				if(!sprites[idx].isReady((byte) 10)) {
					res = 0;
				}
			}

			Widget[] defs = DefinitionLoader.entityDefs;

			for(idx = 0; idx < defs.length; ++idx) {
				if(!defs[idx].isReady((short) -28738)) {
					res = 0;
				}
			}

			Graphics2[] gfx = DefinitionLoader.overlayDefs;

			for(idx = 0; idx < gfx.length; ++idx) {
				if(!gfx[idx].isReady((byte) 0)) {
					res = 0;
				}
			}

			if(res == 0) {
				return false;
			}

			loadState = ClientRegistry.thirdInstance;
		}

		return true;
	}

	/**
	 * Always throws: Error is not a RuntimeException, so it passes the catch unwrapped and no
	 * instance can be made.
	 */
	DefinitionLoader() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ew.<init>(" + ')');
		}
	}

	/**
	 * Builds four entries that all equal slot and passes them, with value, to
	 * ScriptOpsA.setSelection.
	 */
	public static void fillPaletteRange(Player player, int slot, int value, byte unused) {
		try {
			int[] colors = new int[4];
			Arrays.fill(colors, 0, colors.length, slot);
			ScriptOpsA.setSelection(player, colors, value, false, (byte) 12);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ew.ht(" + ')');
		}
	}

	/**
	 * Each array is replaced by a new one whose length comes from its own getCount call, so
	 * earlier contents are dropped.
	 */
	public static void allocateArrays(byte unused) {
		try {
			ClientWorker.cache = new ItemContainer[SceneObjectFinder.instanceCache.getCount(-238646469)];
			Console.flags = new boolean[SceneObjectFinder.instanceCache.getCount(572709001)];
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ew.r(" + ')');
		}
	}

}
