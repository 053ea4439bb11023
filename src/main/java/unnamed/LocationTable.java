/*
 * Holds one IPv4 address built from a packed int and resolves its host name. The lookup runs
 * either on a worker thread through run() or on the caller's thread through resolveHost or
 * refreshHost, and the getters return the last name found, or null before any lookup. The class
 * also carries static client helpers. One is a resumable loader that decodes definition tables
 * from an archive file and then polls them until they are ready. The others are a fixed list of
 * three location modes and script operations that pop their arguments off a ScriptState int stack.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class LocationTable implements Runnable {
	/** The login step the handshake is at; null before it starts. */
	static ClientState loginStep;
	/**
	 * Volatile so a name written by the lookup thread in run() is visible to threads that call the
	 * getters; it stays null until a lookup finishes.
	 */
	volatile String hostName;
	InetAddress address;
	/**
	 * Set by RenderUtil.advanceState: StackOps.primary when a retry is scheduled, null once the
	 * retries run out.
	 */
	static StackOps pendingLoader;
	static LocationTable instance;
	
	public String getHostName() {
		return hostName;
	}
	
	LocationTable(int ip) throws UnknownHostException {
		try {
			byte[] encoded = new byte[]{(byte) (ip >> 24 & 255), (byte) (ip >> 16 & 255), (byte) (ip >> 8 & 255), (byte) (ip & 255)};
			
			address = InetAddress.getByAddress(encoded);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "b.<init>(" + ')');
		}
	}
	
	@Override
	public void run() {
		try {
			// A reverse lookup can block, which is why it suits a worker thread; if no name is
			// found, InetAddress returns the address text instead.
			hostName = address.getHostName();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "b.run(" + ')');
		}
	}
	
	public void resolveHost() {
		hostName = address.getHostName();
	}
	
	/**
	 * The argument is ignored; this returns the same field as the other getters, null before a
	 * lookup.
	 */
	public String getCachedHostName(int dummy) {
		try {
			return hostName;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "b.p(" + ')');
		}
	}
	
	/**
	 * Runs the lookup on the calling thread and blocks it until a name or the address text comes
	 * back.
	 */
	public void refreshHost() {
		hostName = address.getHostName();
	}
	
	public String getResolvedHost() {
		return hostName;
	}
	
	/**
	 * Resumable across calls. It returns false when the archive file is missing or some decoded
	 * definition is not ready, and it keeps loadState so the next call resumes at the same stage.
	 * It returns true once loadState reaches thirdInstance. A different version or a null state
	 * resets session state and restarts from the first stage.
	 */
	public static boolean loadDefinitions(int version, byte skip) {
		try {
			if (611173563 * DefinitionLoader.archiveVersion != version || null == DefinitionLoader.loadState) {
				Helper.resetSessionState(-480502190);
				DefinitionLoader.loadState = ClientRegistry.firstInstance;
				DefinitionLoader.archiveVersion = 22536307 * version;
			}

			// first stage: decode all definitions from the archive data
			if (ClientRegistry.firstInstance == DefinitionLoader.loadState) {
				// Null means the file is not available yet; returning false leaves loadState at
				// firstInstance, so the next call tries the fetch again.
				byte[] data = ModelData.sharedSink.getFile(version, -995458561);
				if (null == data) {
					return false;
				}

				PacketBuffer buffer = new PacketBuffer(data);
				SpriteDefinition2.decodeSettings(buffer, (byte) -96);
				// The header count is an unsigned byte, so at most 255 entries are queued; every
				// section after it must be read in this exact order because all sections share one
				// buffer cursor.
				int count = buffer.readUnsignedByte(-558629700);
				for (int idx = 0; idx < count; idx++) {
					DefinitionLoader.pendingRequests.appendNodeAlt(new PackedHeader(buffer), (byte) 21);
				}

				int effectCount = buffer.readSmartE((byte) 14);
				EffectFilter.sharedEffects = new EffectDefinition[effectCount];
				for (int idx = 0; idx < effectCount; idx++) {
					EffectFilter.sharedEffects[idx] = new EffectDefinition(buffer);
				}

				int spriteCount = buffer.readSmartE((byte) 14);
				DefinitionLoader.spriteDefs = new AnimationSlot[spriteCount];
				for (int idx = 0; idx < spriteCount; idx++) {
					DefinitionLoader.spriteDefs[idx] = new AnimationSlot(buffer, idx);
				}

				int overlayCount = buffer.readSmartE((byte) 14);
				DefinitionLoader.overlayDefs = new Graphics2[overlayCount];
				for (int idx = 0; idx < overlayCount; idx++) {
					DefinitionLoader.overlayDefs[idx] = new Graphics2(buffer);
				}

				int tileCount = buffer.readSmartE((byte) 14);
				DefinitionLoader.tileDefs = new TileDataLoader[tileCount];
				for (int idx = 0; idx < tileCount; idx++) {
					DefinitionLoader.tileDefs[idx] = new TileDataLoader(buffer);
				}

				int widgetCount = buffer.readSmartE((byte) 14);
				DefinitionLoader.entityDefs = new Widget[widgetCount];
				for (int idx = 0; idx < widgetCount; idx++) {
					DefinitionLoader.entityDefs[idx] = ModelFactory.createWidget(buffer, -649889037);
				}

				DefinitionLoader.loadState = ClientRegistry.secondInstance;
			}

			// second stage: wait until all decoded definitions are ready
			if (DefinitionLoader.loadState == ClientRegistry.secondInstance) {
				// Only sprites, widgets and overlays are polled, so effects and tiles count as
				// ready once decoded; each entry is still checked after one fails.
				int allReady = 1;
				AnimationSlot[] slots = DefinitionLoader.spriteDefs;

				int k;
				for (k = 0; k < slots.length; k++) {
					if (!slots[k].isReady((byte) 10)) {
						allReady = 0;
					}
				}

				Widget[] widgets = DefinitionLoader.entityDefs;
				for (k = 0; k < widgets.length; k++) {
					if (!widgets[k].isReady((short) 4541)) {
						allReady = 0;
					}
				}

				Graphics2[] overlays = DefinitionLoader.overlayDefs;
				for (int m = 0; m < overlays.length; m++) {
					if (!overlays[m].isReady((byte) 0)) {
						allReady = 0;
					}
				}

				if (allReady == 0) {
					return false;
				}

				DefinitionLoader.loadState = ClientRegistry.thirdInstance;
			}

			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "b.p(" + ')');
		}
	}
	
	/**
	 * Builds a new three-element array on each call, so a caller may change it without affecting
	 * any other caller.
	 */
	public static LocationDefinition[] getModes(byte skip) {
		try {
			return new LocationDefinition[]{LocationDefinition.LEFT, LocationDefinition.CENTER, LocationDefinition.RIGHT};
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "b.p(" + ')');
		}
	}
	
	static final void dispatchOperation(ScriptState s, int dummy) {
		try {
			// Pops one int, the widget handle, then passes the widget it looks up to the handler
			// together with the same script state.
			int handle = s.intStack[(s.stackPointer -= -244478321) * -1658466193];
			ClientState w = ComponentLookup.getWidget(handle, -316456169);
			ModelFactory.opInvokeHandler(w, s, (byte) -30);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "b.kh(" + ')');
		}
	}
	
	/**
	 * The buffer gets childIndex, then itemId, then componentId, which is not the parameter order;
	 * each value has its own byte encoding, and swapping the calls changes the packet layout.
	 */
	static void writeEncoderValues(OutgoingPacket packet, int componentId, int childIndex, int itemId, int dummy) {
		try {
			packet.buffer.writeShortQ(childIndex, -1484718201);
			packet.buffer.writeShortAdd(itemId, 1550667537);
			packet.buffer.writeIntLE(componentId, 1751132239);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "b.jx(" + ')');
		}
	}
	
	static final void updateCameraAngles(ScriptState s, int dummy) throws RenderException, ClientException {
		try {
			// Pops two ints at once: deltaPitch is the lower slot, pushed first, and deltaYaw the
			// upper one. For example, 4096 becomes pi/2 radians, a quarter turn, and 8192 becomes
			// pi.
			s.stackPointer -= -488956642;
			int deltaPitch = s.intStack[-1658466193 * s.stackPointer];
			int deltaYaw = s.intStack[-1658466193 * s.stackPointer + 1];
			// angles are given in units of 1/16384 of a full turn
			PlayerState.sharedContext.setPitchHeading((float) (3.141592653589793 * deltaPitch * 2.0 / 16384.0), (float) (3.141592653589793 * deltaYaw * 2.0 / 16384.0), (short) -16849);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "b.akl(" + ')');
		}
	}
}
