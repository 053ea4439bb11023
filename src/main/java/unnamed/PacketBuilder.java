/*
 * Converts text between Java chars and byte arrays and builds outgoing packets, alongside a few
 * script-stack operations and a per-tick map routine. encodeUtf8 and utf8Length use the same one-,
 * two- and three-byte thresholds, so a caller can size a destination with utf8Length and then fill
 * it with encodeUtf8. decodeUtf8 reverses that encoding and turns malformed input into 65533
 * rather than failing. updateHover reads and writes MapScene state on each call, so repeated calls
 * ease zoom and scroll toward their targets and age marker entries. Most methods catch
 * RuntimeException and rethrow it through ErrorWrapper.wrapError with a short tag.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class PacketBuilder {
	// The value is not in this tree.
	static AudioController audioController;

	public static SceneBase2 sharedState;


	static int counter;

	/**
	 * Writes each char as one, two or three bytes starting at pos and returns the number of bytes
	 * written; dst must have room, for example utf8Length(view) bytes. Example: 'é' (233) becomes
	 * 0xC0|3 = 0xC3, then 0x80|41 = 0xA9.
	 */
	public static int encodeUtf8(byte dst[], int pos, CharSequence view) {
		int len = view.length();
		int start = pos;
		for (int idx = 0; idx < len; ++idx) {
			char c = view.charAt(idx);
			if (c <= 127)
			{
				dst[pos++] = (byte) c;
			} else if (c <= 2047)
			{
				dst[pos++] = (byte) (0xC0 | c >> 6);
				dst[pos++] = (byte) (0x80 | c & 0x3F);
			} else {
				dst[pos++] = (byte) (0xE0 | c >> 12);
				dst[pos++] = (byte) (0x80 | c >> 6 & 0x3F);
				dst[pos++] = (byte) (0x80 | c & 0x3F);
			}
		}
		return pos - start;
	}

	/**
	 * The body always throws an Error, which the RuntimeException handler does not catch, so no
	 * instance can be constructed and the class is used through its static methods.
	 */
	PacketBuilder() throws Throwable {
		try {
			throw new Error();
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "vg.<init>(" + ')');
		}
	}

	/**
	 * Counts bytes with the same thresholds as encodeUtf8, so the result equals what encodeUtf8
	 * would write; for "aé€" that is 1 + 2 + 3 = 6.
	 */
	public static int utf8Length(CharSequence c) {
		int len = c.length();
		int length = 0;
		for (int idx = 0; idx < len; ++idx) {
			char character = c.charAt(idx);
			if (character <= 127)
			{
				++length;
			}  else if (character <= 2047)
			{
				length += 2;
			} else {
				length += 3;
			}
		}
		return length;
	}

	/**
	 * len counts source bytes; each output char consumes at least one byte, so a char array of len
	 * is always large enough, and params ends up as the real char count.
	 */
	public static String decodeUtf8(byte[] src, int offset, int len) {
		char[] dst = new char[len];
		int params = 0;
		int startOffset = offset;
		for (int end = len + startOffset; offset < end; ) {
			int lead = src[offset++] & 0xFF;
			int codePoint;
			if (lead < 128) {
				if (lead == 0)
				{ // NUL is replaced with the replacement character
					codePoint = 65533;
				} else
				{
					codePoint = lead;
				}
			} else if (lead < 192)
			{
				// A continuation byte (128 to 191) cannot start a sequence, so it yields one
				// replacement char and only that byte is consumed.
				codePoint = 65533;
			} else if (lead < 224) {
				// The continuation byte is consumed only when it has the 10xxxxxx form; otherwise
				// just the lead is consumed and the next byte is read again as a new lead.
				// Example: C3 A9 gives (3 << 6) | 41 = 233.
				if (offset < end && (src[offset] & 0xC0) == 128)
				{
					codePoint = (lead & 0x1F) << 6 | src[offset++] & 0x3F;
					// Values under 128 fit in one byte, so a two-byte form of them is rejected.
					if (codePoint < 128)
					{
						codePoint = 65533;
					}
				} else
				{
					codePoint = 65533;
				}
			} else if (lead < 240) {
				if ((offset + 1) < end && (src[offset] & 0xC0) == 128
						&& (src[offset + 1] & 0xC0) == 128)
				{
					codePoint = ((lead & 0xF) << 12 | (src[offset++] & 0x3F) << 6 | src[offset++] & 0x3F);
					// Three-byte forms of values under 2048 are likewise rejected.
					if (codePoint < 2048)
					{
						codePoint = 65533;
					}
				} else
				{
					codePoint = 65533;
				}
			} else if (lead < 248) {
				// four-byte sequences are consumed but never fit in a single char
				if ((offset + 2) < end && (src[offset] & 0xC0) == 128
						&& 128 == (src[offset + 1] & 0xC0)
						&& (src[offset + 2] & 0xC0) == 128) {
					codePoint = ((lead & 0x7) << 18
							| (src[offset++] & 0x3F) << 12
							| (src[offset++] & 0x3F) << 6 | src[offset++] & 0x3F);
					if (codePoint >= 65536 && codePoint <= 1114111)
					{
						codePoint = 65533;
					} else
					{
						codePoint = 65533;
					}
				} else {
					codePoint = 65533;
				}
			} else
			{
				// Lead bytes 248 and above start no sequence handled here.
				codePoint = 65533;
			}
			dst[params++] = (char) codePoint;
		}
		return new String(dst, 0, params);
	}

	/**
	 * Reads two adjacent int stack slots and stores their sum back on the stack; the addition
	 * wraps on int overflow.
	 */
	static final void addStackOperands(ScriptState scriptstate, int i) {
		try {
			scriptstate.stackPointer -= -488956642;
			int first = (scriptstate.intStack[scriptstate.stackPointer
					* -1658466193]);
			int second = (scriptstate.intStack[(scriptstate.stackPointer
					* -1658466193) + 1]);
			scriptstate.intStack[(scriptstate.stackPointer -= 244478321)
					* -1658466193
					- 1] = second + first;
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "vg.abq(" + ')');
		}
	}

	/**
	 * Places the id of the current RenderUtil state onto the int stack.
	 */
	static final void pushConfigValue(ScriptState scriptstate, byte i) {
		try {
			scriptstate.intStack[(scriptstate.stackPointer -= 244478321)
					* -1658466193
					- 1] = RenderUtil.getCurrentState(-373112396).getId(-1242102347);
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "vg.amv(" + ')');
		}
	}

	/**
	 * Pops one int and acts only when it differs from the current option value, so passing the
	 * value already set does nothing; when it differs, the new value is stored before the
	 * refreshes run.
	 */
	static final void handleTabSwitch(ScriptState scriptstate, int i) {
		try {
			int value = (scriptstate.intStack[(scriptstate.stackPointer -= -244478321)
					* -1658466193]);
			if (value != ConfigDefinition.sharedCache.option.getValue(471727577))
			{
				ConfigDefinition.sharedCache.setValue(
						ConfigDefinition.sharedCache.option, value, 2088644823);
				Calendar2.refresh(44477929);
				client.settingsChanged = false;
				client.optionsPanel.refresh(-2139943453);
			}
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "vg.aol(" + ')');
		}
	}

	/**
	 * Chars 1 to 127 and 160 to 255 become their own byte value; the listed chars map to specific
	 * bytes, and anything else, including char 0, becomes 63.
	 */
	public static byte toCp1252Byte(char c, int i) {
		try {
			byte b;
			if ((c <= 0 || c >= 128) && (c < 160 || c > 255)) {
				if (8364 == c)
				{
					b = (byte) -128;
				} else if (8218 == c)
				{
					b = (byte) -126;
				} else if (c == 402)
				{
					b = (byte) -125;
				} else if (c == 8222)
				{
					b = (byte) -124;
				} else if (c == 8230)
				{
					b = (byte) -123;
				} else if (c == 8224)
				{
					b = (byte) -122;
				} else if (c == 8225)
				{
					b = (byte) -121;
				} else if (710 == c)
				{
					b = (byte) -120;
				} else if (c == 8240)
				{
					b = (byte) -119;
				} else if (c == 352)
				{
					b = (byte) -118;
				} else if (c == 8249)
				{
					b = (byte) -117;
				} else if (c == 338)
				{
					b = (byte) -116;
				} else if (381 == c)
				{
					b = (byte) -114;
				} else if (8216 == c)
				{
					b = (byte) -111;
				} else if (8217 == c)
				{
					b = (byte) -110;
				} else if (8220 == c)
				{
					b = (byte) -109;
				} else if (c == 8221)
				{
					b = (byte) -108;
				} else if (8226 == c)
				{
					b = (byte) -107;
				} else if (c == 8211)
				{
					b = (byte) -106;
				} else if (8212 == c)
				{
					b = (byte) -105;
				} else if (732 == c)
				{
					b = (byte) -104;
				} else if (8482 == c)
				{
					b = (byte) -103;
				} else if (353 == c)
				{
					b = (byte) -102;
				} else if (c == 8250)
				{
					b = (byte) -101;
				} else if (c == 339)
				{
					b = (byte) -100;
				} else if (382 == c)
				{
					b = (byte) -98;
				} else if (376 == c)
				{
					b = (byte) -97;
				} else
				{
					b = (byte) 63;
				}
			} else
			{
				b = (byte) c;
			}
			return b;
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "vg.p(" + ')');
		}
	}

	/**
	 * Each call moves zoom and scroll one step toward their targets, ages both marker maps, and
	 * sends enter, hover and leave events for effect regions under the point (eventX, eventY).
	 */
	static final void updateHover(int eventX, int eventY, int i) {
		try {
			if (MapScene.zoom < MapScene.targetZoom)
			{
				// Zoom grows by one thirtieth of its current value and is clamped so it never
				// passes the target; for example 3.0 toward 4.0 becomes 3.1.
				MapScene.zoom += MapScene.zoom / 30.0;
				if (MapScene.zoom > MapScene.targetZoom)
				{
					MapScene.zoom = MapScene.targetZoom;
				}
				ClientStateHandler.clampCameraState(522733106);
				// halfZoom and the tile masks come from targetZoom, not the eased zoom, so they
				// reach their final value on the first step.
				MapScene.halfZoom = (int) MapScene.targetZoom >> 1;
				MapScene.tileMasks = MinimapHintSettings
						.buildTileMasks(MapScene.halfZoom, -981226474);
			} else if (MapScene.zoom > MapScene.targetZoom) {
				MapScene.zoom -= (MapScene.zoom / 30.0);
				if (MapScene.zoom < MapScene.targetZoom)
				{
					MapScene.zoom = MapScene.targetZoom;
				}
				ClientStateHandler.clampCameraState(565965231);
				MapScene.halfZoom = (int) MapScene.targetZoom >> 1;
				MapScene.tileMasks = MinimapHintSettings
						.buildTileMasks(MapScene.halfZoom, -981226474);
			}
			if (-1 != MapScene.scrollTargetX * 2126400845
					&& MapScene.scrollTargetY * 1211644907 != -1)
			{
				int stepX = MapScene.scrollTargetX * 2126400845
						- Fonts.scrollX * 1631761671;
				if (0 != stepX)
				{
					// Dividing by min(limit, |diff|) gives ±1 when the distance is within the
					// limit; above it the step is the distance divided by the limit. Example: with
					// a limit of 8, a distance of -5 gives -1, and a distance of 20 gives 2.
					stepX /= (Math.min(1722027533 * MapScene.maxScrollStep,
							Math.abs(stepX)));
				}
				int stepY = MapScene.scrollTargetY * 1211644907
						- -1600505593 * OpcodeHelper.frameCounter;
				if (0 != stepY)
				{
					stepY /= Math.min(1722027533 * MapScene.maxScrollStep,
							Math.abs(stepY));
				}
				Fonts.scrollX = 1012705463 * (Fonts.scrollX * 1631761671 + stepX);
				OpcodeHelper.frameCounter = ((OpcodeHelper.frameCounter
						* -1600505593 + stepY) * -1500388169);
				// Once neither axis moves, the scroll targets are reset, which ends this approach.
				if (stepX == 0 && 0 == stepY)
				{
					MapScene.scrollTargetX = 1393970299;
					MapScene.scrollTargetY = 697035581;
				}
				ClientStateHandler.clampCameraState(1666149042);
			}
			Iterator iterator = MapScene.npcMarkers.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry) iterator.next();
				CacheEntry scriptops8 = ((CacheEntry) entry.getValue());
				scriptops8.frame -= -1767375895;
				// When a marker's counter reaches zero, it is removed if its index is at most 1
				// and keepExpired is false; otherwise the index steps down and the counter
				// restarts from fadeTicks.
				if (0 == 1801882713 * scriptops8.frame)
				{
					if (scriptops8.index * -1626273405 <= 1
							&& !MapScene.keepExpired)
					{
						// Removing through the iterator keeps the loop over the map valid while
						// entries are deleted.
						iterator.remove();
					} else
					{
						scriptops8.index -= 518868267;
						scriptops8.frame = (MapScene.fadeTicks
								* -1766996693);
					}
				}
			}
			// Object markers age by exactly the same rules as NPC markers.
			iterator = MapScene.objectMarkers.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry) iterator.next();
				CacheEntry scriptops8 = ((CacheEntry) entry.getValue());
				scriptops8.frame -= -1767375895;
				if (0 == 1801882713 * scriptops8.frame)
				{
					if (-1626273405 * scriptops8.index <= 1
							&& !MapScene.keepExpired)
					{
						iterator.remove();
					} else
					{
						scriptops8.index -= 518868267;
						scriptops8.frame = (-1766996693 * MapScene.fadeTicks);
					}
				}
			}
			if (MapScene.hasEffects && null != SoundPlayer.sharedBuffer)
			{
				for (TileRegion region = ((TileRegion) SoundPlayer.sharedBuffer
						.first((byte) 4)); region != null; region = ((TileRegion) SoundPlayer.sharedBuffer
								.next(724762663)))
				{
					LocType tiles = MapScene.elementTypes.loadModel(
							1049159937 * region.owner.slotId, 1423758086);
					// For a region containing the point, non-null options are submitted from slot
					// 4 down to slot 0, with codes 1012 down to 1008.
					if (region.containsPointChecked(eventX, eventY, 1390797458))
					{
						if (tiles.options != null)
						{
							if (null != tiles.options[4])
							{
								NodeLookup.submitRequest(
										tiles.options[4],
										tiles.name, -1, 1012, -1,
										region.owner.slotId * 1049159937,
										774867957 * tiles.category, 0,
										true, false, region.owner.slotId * 1049159937, false,
										-2088279515);
							}
							if (tiles.options[3] != null)
							{
								NodeLookup.submitRequest(
										tiles.options[3],
										tiles.name, -1, 1011, -1,
										region.owner.slotId * 1049159937,
										774867957 * tiles.category, 0,
										true, false, region.owner.slotId * 1049159937, false,
										-2088279515);
							}
							if (tiles.options[2] != null)
							{
								NodeLookup.submitRequest(
										tiles.options[2],
										tiles.name, -1, 1010, -1,
										region.owner.slotId * 1049159937,
										774867957 * tiles.category, 0,
										true, false, region.owner.slotId * 1049159937, false,
										-2088279515);
							}
							if (tiles.options[1] != null)
							{
								NodeLookup.submitRequest(
										tiles.options[1],
										tiles.name, -1, 1009, -1,
										region.owner.slotId * 1049159937,
										774867957 * tiles.category, 0,
										true, false, region.owner.slotId * 1049159937, false,
										-2088279515);
							}
							if (tiles.options[0] != null)
							{
								NodeLookup.submitRequest(
										tiles.options[0],
										tiles.name, -1, 1008, -1,
										region.owner.slotId * 1049159937,
										774867957 * tiles.category, 0,
										true, false, region.owner.slotId * 1049159937, false,
										-2088279515);
							}
						}
						// ENTER fires only on the first call that finds the point inside; active
						// is set before the next check, so HOVER then fires on every call while
						// the point stays inside.
						if (!region.owner.active)
						{
							region.owner.active = true;
							CacheEntry3.dispatchFrame(VarType2.ENTER,
									region.owner.slotId * 1049159937,
									tiles.category * 774867957,
									280046796);
						}
						if (region.owner.active)
						{
							CacheEntry3.dispatchFrame(VarType2.HOVER,
									region.owner.slotId * 1049159937,
									774867957 * tiles.category,
									280046796);
						}
					} else if (region.owner.active)
					{
						region.owner.active = false;
						CacheEntry3.dispatchFrame(VarType2.LEAVE,
								1049159937 * region.owner.slotId,
								774867957 * tiles.category, 280046796);
					}
				}
			}
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "vg.ec(" + ')');
		}
	}

	/**
	 * Takes a packet from SimplePanel.acquire and sizes its buffer by the packet type's size
	 * value: -1 gives 260 bytes, -2 gives 10000, up to 18 gives 20, up to 98 gives 100, and
	 * anything larger gives 260.
	 */
	public static OutgoingPacket createBuffer(PacketType packetType,
			ObjectDecoder seedRandom, int i) {
		try {
			OutgoingPacket packet = SimplePanel.acquire((byte) 106);
			packet.source = packetType;
			packet.kind = (packetType.idValue * -2053254035);
			// buffer capacity depends on the packet's size class
			if (packet.kind * -2062549683 == -1)
			{
				packet.buffer = new BitBuffer(260);
			} else if (packet.kind * -2062549683 == -2)
			{
				packet.buffer = new BitBuffer(10000);
			} else if (packet.kind * -2062549683 <= 18)
			{
				packet.buffer = new BitBuffer(20);
			} else if (packet.kind * -2062549683 <= 98)
			{
				packet.buffer = new BitBuffer(100);
			} else
			{
				packet.buffer = new BitBuffer(260);
			}
			// The cipher is attached before the type code is written, so the code goes through the
			// cipher buffer that was just set up, and mode starts at 0.
			packet.buffer.attachCipher(seedRandom, 626625987);
			packet.buffer.writeByteOffset2(packet.source.idCode * 541133109,
					627758132);
			packet.mode = 0;
			return packet;
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "vg.d(" + ')');
		}
	}

	/**
	 * Delegates to createBuffer with the same arguments.
	 */
	public static OutgoingPacket create(PacketType packetType, ObjectDecoder cipher, int i) {
		return createBuffer(packetType, cipher, i);
	}

	/**
	 * Delegates to createBuffer with the same arguments.
	 */
	public static OutgoingPacket build(PacketType packetType, ObjectDecoder cipher, int i) {
		return createBuffer(packetType, cipher, i);
	}
}
