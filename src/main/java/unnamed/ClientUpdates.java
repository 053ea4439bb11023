/*
 * Decodes update blocks for one player from a BitBuffer and applies them to a Player. It also
 * re-selects the active map area around a tile and hands a script state's chosen queue entry to a
 * text-setting call. applyUpdateMask tests the bits of mask one after another and reads each set
 * bit's fields in a fixed sequence. Every read advances the same buffer, so the order of the
 * blocks in the method is the order their bytes must arrive in; moving a block would misread
 * everything after it. Each method rethrows any RuntimeException through ErrorWrapper.wrapError
 * with a short tag naming the method.
 */
package unnamed;

import java.math.BigInteger;

public class ClientUpdates {

	/**
	 * Assigned in the static block below from base-16 text, so it is set before any static method
	 * of the class can run.
	 */
	public static final BigInteger keyModulusA;

	/**
	 * Parsed with radix 16, so the string is read as hexadecimal digits; exponentB is built from
	 * the same text.
	 */
	static final BigInteger exponentE = new BigInteger("10001", 16);

	static final BigInteger keyModulusB = new BigInteger(
			"87df96f1343247df5af7b6903671b42c2c395865a875aeef8e29f47ec5d5ac777f3850bd858babaf902f8c22de55e2a3400f6f3c5adfa7e4e09b6db34d91a4f8a08506d5164667516b82594426c5df766b7f171d8bb258f227a574ca451b689e442368a9a17bf9f3fb9c30f539df022faf89d512f840f6f8c86aeae9457dbcf5",
			16);

	public static final BigInteger exponentB = new BigInteger("10001", 16);

	static {
		keyModulusA = new BigInteger("8a4e3f73749479cc191f2867ef686b4ad4c765ad09777a2467fbde34152d598e567b8691fb0fe5901ae1df65874e54999e373986d04256a351dc85996a91acfdbd8a2e29ae901d7812b298fdee4ff903c711493e124fc8e5ffccd9f3b5d6da39e4841754851de2a7078ac1e3e7413bbd3a38e85b2dbf6be432da3c2a6eace43fb6fb0afae8372b055cd2b14406cc0794cb24301be2cc37b238635d361327ea5e7930b7247ccffb1cc02df9c854c3ce7c009368ac415889e6b8eab6d0b9ba9ed8ee1490f291e08ca70d19893db925ed3d66619fbcf414800917f12f2e55df5e61cc021f06467b882c1b9514cd6db8de5b46e44b8142ad71e3e0f307ad16084b6b9838702bcef79940169af8163903cc772916cfe6a92b1fadaa21f4e666da73db3f782b4478bd19fe64669acd7898ba247c4b52cae70ada3d35441a6823b48d7374820003fe380f5a8574f0d491d1ece149cea897a8fc4b6dfe1a06cb437bbedcc8637e0b46c11c81dc435c8d36306aa6da612fe044645815618dc2cb8a2b6ad6d34bb871ea2522e2056a991432d54468e72362cd1bce2b519f66673f3c632ef2be6ba39a3fd41d2e88f115a21cb995c35b2691efff36d3f0458c994e2d48e899d161b5a8ca45ac1427dadc4a95b5836c9d0b8d550781e74381b7191d8cae3945f00ed21279b211b5647d5166aa46b5893ddbd0e936ec8f047e970c6ea8f6f967",
				16);
		new BigInteger("10001", 16);
		new BigInteger("95faa74cf63f9db17c6b1841646174ec8076bb8f7f97090bdfc50ed0e64967a49b9ff378fe59f0c56611059725dcb93d81f715b20d6de7759b1ebf15a3f162c1",
				16);
	}

	// Not meant to be instantiated.
	ClientUpdates() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("o.<init>(").append(')').toString());
		}
	}

	/**
	 * Takes secondaryQueue when state.debugMode is set and primaryQueue otherwise, then passes
	 * that block's node and source to PriorityLevel2.setTextValue. NodeHandler.appendChildNode
	 * fills these two fields using the same queue choice, so a child appended there becomes the
	 * target here.
	 */
	static final void updateComponent(ScriptState state, int dummy) {
		try {
			ScriptBlock layer = state.debugMode ? state.secondaryQueue : state.primaryQueue;
			PriorityLevel2.setTextValue(layer.node, layer.source, state, -1459580391);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("o.na(").append(')').toString());
		}
	}

	/**
	 * Bits that are not set read nothing, so a zero mask leaves the buffer untouched; playerIndex
	 * is used only to pick the slot in PlayerSync's per-player buffer arrays.
	 */
	static final void applyUpdateMask(BitBuffer buffer, int playerIndex, Player player, int mask, int dummy) {
		try {
			// Adds typed entries to player.renderer without clearing it first, unlike the 8388608
			// block below.
			if ((mask & 524288) != 0) {
				buffer.position += 885645782;
				// The count comes straight from buffer.data and is masked with 255, so it lies
				// between 0 and 255, and a count of 0 reads no entries.
				int count = buffer.data[(buffer.position += 442822891) * -108120125 - 1] & 255;

				for (int i = 0; i < count; ++i) {
					int kindId = buffer.readUnsignedByte(-373299228);
					ValueKind kind = (ValueKind) SceneRenderer
							.findByKey(ValueKind.valuesCopy((byte) -40), kindId, 1005933010);
					// The kind looked up from the key just read tells readParamTyped how to read
					// this entry from the same buffer; the result's id and value go to the
					// renderer.
					HashKey entry = LabelElement.sharedTracker.readParamTyped(buffer, kind, (byte) 0);
					player.renderer.setObject(-1207783521 * entry.id, entry.value, 1442505359);
				}
			}

			if (0 != (mask & 1)) {
				player.lastMoveTick = buffer.readUnsignedShortAddLE(1598124914) * -1981338097;
				// When tickCounter reads as zero, the new value is used at once to face the target
				// and lastMoveTick is then set to a fixed value; otherwise the value is only
				// stored.
				if (0 == 1244747557 * player.tickCounter) {
					player.faceTarget(player.lastMoveTick * -669777681, 1216015150);
					player.lastMoveTick = 1981338097;
				}
			}

			// A length byte is followed by that many bytes, copied into a fresh array. The reader
			// is stored in PlayerSync.appearanceBuffers[playerIndex] before readFullUpdate parses
			// it, so the slot holds the latest block for this player.
			if (0 != (mask & 4)) {
				int length = buffer.readUnsignedByte(-1336790035);
				byte[] bytes = new byte[length];
				PacketBuffer reader = new PacketBuffer(bytes);
				buffer.readBytesOffset(bytes, 0, length, (byte) 65);
				PlayerSync.appearanceBuffers[playerIndex] = reader;
				player.readFullUpdate(reader, (byte) -54);
			}

			// This is one of five blocks with the same shape (bits 2097152, 512, 4194304, 4096 and
			// 32). They differ only in which read variants they use and in the slot passed to
			// setTargetAction: 3, 1, 4, 2 and 0 in that order.
			if ((mask & 2097152) != 0) {
				int effectId = buffer.readUnsignedShortAdd(2095429513);
				int effectData = buffer.readIntAC((byte) 22);
				// 65535 is the largest unsigned short value and is turned into -1 before use.
				if (65535 == effectId) {
					effectId = -1;
				}

				int flags = buffer.readUnsignedByteNeg((byte) 126);
				// The flags byte splits into bits 0-2, bits 3-6 and bit 7. For example, 181
				// (binary 10110101) gives lowBits 5, midBits 6 and highBit true, while a middle
				// field of all ones (15) becomes -1.
				int lowBits = flags & 7;
				int midBits = flags >> 3 & 15;
				if (15 == midBits) {
					midBits = -1;
				}

				boolean highBit = 1 == (flags >> 7 & 1);
				player.setTargetAction(effectId, effectData, lowBits, midBits, highBit, 3, (byte) -128);
			}

			// Laid out like the appearance block but read with different length and copy methods;
			// the reader is kept in PlayerSync.secondaryBuffers and parsed by readEffects.
			if (0 != (mask & 16384)) {
				int length = buffer.readByteSubtracted(544438208);
				byte[] bytes = new byte[length];
				PacketBuffer reader = new PacketBuffer(bytes);
				buffer.readBytesAW(bytes, 0, length, (byte) 14);
				PlayerSync.secondaryBuffers[playerIndex] = reader;
				player.readEffects(reader, (byte) 66);
			}

			if (0 != (mask & 1048576)) {
				String message = buffer.readCString(2007858539);
				int chatFlags = buffer.readUnsignedByte(35170842);
				// Bit 0 of chatFlags decides whether the message also goes to showMessage; the
				// overhead text is set in both cases.
				if ((chatFlags & 1) != 0) {
					ScriptOpHandler.showMessage(2, chatFlags, player.getFullName(true, -1673093644),
							player.selectName(false, -292455626), player.displayName, message, 65280);
				}

				player.showText(message, 0, 0, 329391079);
			}

			// Clears the renderer first, so the entries that follow replace earlier ones rather
			// than adding to them.
			if (0 != (mask & 8388608)) {
				player.renderer.clear((byte) -27);
				buffer.position += 885645782;
				int count = buffer.data[(buffer.position += 442822891) * -108120125 - 1] & 255;

				for (int i = 0; i < count; ++i) {
					int kindId = buffer.readByteComplementUnsigned(-1290046062);
					ValueKind kind = (ValueKind) SceneRenderer
							.findByKey(ValueKind.valuesCopy((byte) -43), kindId, -997025260);
					HashKey entry = LabelElement.sharedTracker.readParamTyped(buffer, kind, (byte) 0);
					player.renderer.setObject(entry.id * -1207783521, entry.value, 1442505359);
				}
			}

			// Three parallel arrays of length count are filled one entry at a time, in the order
			// smart, byte, short, and passed together; a count of 0 passes empty arrays.
			if (0 != (mask & 8192)) {
				int count = buffer.readByteSubtracted(544438208);
				int[] firstValues = new int[count];
				int[] secondValues = new int[count];
				int[] thirdValues = new int[count];

				for (int i = 0; i < count; ++i) {
					firstValues[i] = buffer.readSmartMinusOne(-1553589950);
					secondValues[i] = buffer.readByteSubtracted(544438208);
					thirdValues[i] = buffer.readUnsignedShort(-1207314256);
				}

				WorldRenderer.applyPlayerBlocks(player, firstValues, secondValues, thirdValues, 325064939);
			}

			if ((mask & 512) != 0) {
				int effectId = buffer.readUnsignedShortLE((byte) 21);
				int effectData = buffer.readIntME((short) 25597);
				if (effectId == 65535) {
					effectId = -1;
				}

				int flags = buffer.readByteComplementUnsigned(-1657959367);
				int lowBits = flags & 7;
				int midBits = flags >> 3 & 15;
				if (15 == midBits) {
					midBits = -1;
				}

				boolean highBit = 1 == (flags >> 7 & 1);
				player.setTargetAction(effectId, effectData, lowBits, midBits, highBit, 1, (byte) -101);
			}

			if ((mask & 131072) != 0) {
				// Only a byte equal to exactly 1 sets pendingRemoval; any other value clears it.
				player.pendingRemoval = buffer.readByteComplementUnsigned(743626595) == 1;
			}

			// Two lists follow, event entries and then bar entries, and each is preceded by its
			// own unsigned count byte.
			if ((mask & 128) != 0) {
				int addCount = buffer.readUnsignedByte(-1434391140);
				if (addCount > 0) {
					for (int i = 0; i < addCount; ++i) {
						int extraA = -1;
						int spare = -1;
						int extraB = -1;
						int type = buffer.readSmartE((byte) 14);
						int amount;
						// 32767 is an escape value: the real type, the amount and two extra values
						// follow it. 32766 means no type (-1), with the amount in a single byte.
						// Any other value is the type itself and is followed by its amount. The
						// extras stay -1 except in the escape form.
						if (32767 == type) {
							type = buffer.readSmartE((byte) 14);
							amount = buffer.readSmartE((byte) 14);
							extraA = buffer.readSmartE((byte) 14);
							extraB = buffer.readSmartE((byte) 14);
						} else if (32766 != type) {
							amount = buffer.readSmartE((byte) 14);
						} else {
							type = -1;
							amount = buffer.readByteSubtracted(544438208);
						}

						// Every form ends with a delay, and the entry is queued together with the
						// current client.cycle.
						int delay = buffer.readSmartE((byte) 14);
						player.enqueueEventB(type, amount, extraA, extraB, client.cycle, delay, 1863347572);
					}
				}

				int barCount = buffer.readUnsignedByte(-1506505168);
				if (barCount > 0) {
					for (int i = 0; i < barCount; ++i) {
						int id = buffer.readSmartE((byte) 14);
						int duration = buffer.readSmartE((byte) 14);
						// A duration of 32767 removes the entry by id and reads nothing more.
						// Otherwise start and current are read, and target is read only when
						// duration is positive; if not, target equals current.
						if (duration != 32767) {
							int start = buffer.readSmartE((byte) 14);
							int current = buffer.readByteSubtracted(544438208);
							int target = duration > 0 ? buffer.readByteComplementUnsigned(799603358) : current;
							player.addProjectile(id, client.cycle, duration, start, current, target, (byte) 3);
						} else {
							player.removeProjectile(id, -1122979889);
						}
					}
				}
			}

			// Bounds are read as signed byte offsets and then shifted by the player's first tile
			// size. Start coordinates have the client cycle added.
			if (0 != (mask & 2)) {
				player.offsetX = buffer.readByte(963093365) * -2094624589;
				player.targetY = buffer.readByte(-940200647) * -1919990943;
				player.targetX = buffer.readByteAdd(-1134498603) * 1076781639;
				player.maxSpeed = buffer.readNegatedByte((byte) -1) * -1042523207;
				player.stepCounter = (buffer.readUnsignedShortLE((byte) 45) + client.cycle) * -384674523;
				player.deltaTicks = (buffer.readUnsignedShortAdd(1266091186) + client.cycle) * 2023549725;
				player.soundVolume = buffer.readUnsignedShortAddLE(176151764) * -131739157;
				player.offsetX += -2094624589 * player.pathX[0];
				player.targetY += -1919990943 * player.pathY[0];
				player.targetX += 1076781639 * player.pathX[0];
				player.maxSpeed += player.pathY[0] * -1042523207;
				// After the bounds are set, tickCounter is reset to a fixed value and pathCounter
				// to zero.
				player.tickCounter = -1351947091;
				player.pathCounter = 0;
			}

			if ((mask & 4194304) != 0) {
				int effectId = buffer.readUnsignedShortAdd(1420356854);
				int effectData = buffer.readIntME((short) 24169);
				if (effectId == 65535) {
					effectId = -1;
				}

				int flags = buffer.readUnsignedByte(1835316145);
				int lowBits = flags & 7;
				int midBits = flags >> 3 & 15;
				if (15 == midBits) {
					midBits = -1;
				}

				boolean highBit = (flags >> 7 & 1) == 1;
				player.setTargetAction(effectId, effectData, lowBits, midBits, highBit, 4, (byte) -60);
			}

			// An unknown key falls back to ScriptValue.NONE, so moveType is never null after
			// this block.
			if (0 != (mask & 1024)) {
				player.moveType = (ScriptValue) SceneRenderer
						.findByKey(ScriptValue.copyValues((byte) -8), buffer.readByteSubtracted(544438208), -825739358);
				if (null == player.moveType) {
					player.moveType = ScriptValue.NONE;
				}
			}

			if (0 != (mask & 4096)) {
				int effectId = buffer.readUnsignedShortAddLE(-787514630);
				int effectData = buffer.readIntIME(319527887);
				if (effectId == 65535) {
					effectId = -1;
				}

				int flags = buffer.readByteSubtracted(544438208);
				int lowBits = flags & 7;
				int midBits = flags >> 3 & 15;
				if (midBits == 15) {
					midBits = -1;
				}

				boolean highBit = (flags >> 7 & 1) == 1;
				player.setTargetAction(effectId, effectData, lowBits, midBits, highBit, 2, (byte) -46);
			}

			// Reads exactly four values, then one more byte that is passed with them to
			// setSelection.
			if ((mask & 16) != 0) {
				int[] selection = new int[4];

				for (int i = 0; i < 4; ++i) {
					selection[i] = buffer.readSmartMinusOne(-1980112979);
				}

				ScriptOpsA.setSelection(player, selection, buffer.readByteComplementUnsigned(-682735004), false, (byte) 1);
			}

			if ((mask & 65536) != 0) {
				player.tintHue = buffer.readByteAdd(-830526754);
				player.tintSaturation = buffer.readByteComplementSigned((byte) 48);
				player.tintLightness = buffer.readByteComplementSigned((byte) 48);
				player.tintAmount = (byte) buffer.readUnsignedByte(393667291);
				// tintStart and tintEnd are absolute times: the client.cycle at decode time plus
				// the offsets read here.
				player.tintStart = (client.cycle + buffer.readUnsignedShort(-1207314256)) * 373664039;
				player.tintEnd = (client.cycle + buffer.readUnsignedShortAddLE(-2070143694)) * -331617241;
			}

			if ((mask & 8) != 0) {
				int target = buffer.readUnsignedShortAddLE(1652146962);
				// The all-ones value 65535 is stored as -1.
				if (65535 == target) {
					target = -1;
				}

				player.animationId = target * -33613065;
			}

			if (0 != (mask & 32)) {
				int effectId = buffer.readUnsignedShortAdd(1782035111);
				int effectData = buffer.readIntME((short) 19865);
				if (effectId == 65535) {
					effectId = -1;
				}

				int flags = buffer.readUnsignedByteNeg((byte) 67);
				int lowBits = flags & 7;
				int midBits = flags >> 3 & 15;
				if (15 == midBits) {
					midBits = -1;
				}

				boolean highBit = 1 == (flags >> 7 & 1);
				player.setTargetAction(effectId, effectData, lowBits, midBits, highBit, 0, (byte) -52);
			}

			// Unlike the 1048576 block there is no flags byte here. The message reaches
			// showMessage only when player is client.sharedBuffer, and the overhead text is always
			// set.
			if ((mask & 256) != 0) {
				String message = buffer.readCString(2007858539);
				if (player == client.sharedBuffer) {
					ScriptOpHandler.showMessage(2, 0, player.getFullName(true, -2104893046),
							player.selectName(false, 736813091), player.displayName, message, 65280);
				}

				player.showText(message, 0, 0, 1605080839);
			}

			if ((mask & 262144) != 0) {
				int count = buffer.readUnsignedByteNeg((byte) 42);
				int[] keys = new int[count];
				int[] values = new int[count];

				for (int i = 0; i < count; ++i) {
					int key = buffer.readUnsignedShortLE((byte) 123);
					// Both top bits set: the key continues in another unsigned short.
					if (49152 == (key & 49152)) {
						key = key << 16 | buffer.readUnsignedShort(-1207314256);
					}

					// Example: a first short of 49157 (0xC005) becomes 49157 << 16 | next short
					// and uses two more bytes, while 16389 (0x4005) has only one of the top bits
					// set and is kept as read.
					keys[i] = key;
					values[i] = buffer.readUnsignedShortLE((byte) 115);
				}

				// The keys and values arrays stay parallel: values[i] belongs to keys[i].
				player.applyPartFilter(keys, values, 820156625);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("o.w(").append(')').toString());
		}
	}

	/**
	 * Finds the area at the tile from client.sharedBuffer.getTile. When no area covers that tile,
	 * it falls back to MapScene.getAreaById with an id taken from MapScene.settings. Nothing more
	 * happens unless that area differs from PacketBuffer.registry or force is true.
	 */
	static void updateActiveMap(boolean force, byte dummy) {
		try {
			Tile tile = client.sharedBuffer.getTile(-783266179);
			CollisionMap2 map = MapScene.findAreaAt(1173341559 * tile.x, tile.y * -2081556113);
			if (map == null) {
				map = MapScene.getAreaById(MapScene.settings.sizeY * 2457199);
			}

			if (PacketBuffer.registry != map || force) {
				PacketBuffer.registry = map;
				// PacketBuffer.registry is updated even when selectArea returns false.
				// incrementalBuild and resetClientState run only on true, so a false result
				// changes the stored area without a reset.
				if (MapScene.selectArea(map)) {
					MapScene.incrementalBuild = true;
					StreamLoader.resetClientState((byte) -1);
				}

			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("o.eo(").append(')').toString());
		}
	}

}
