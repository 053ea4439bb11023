/*
 * Fills values, size, kind, flags and offset from an opcode-driven block in a PacketBuffer.
 * readAll and readAllChecked loop over unsigned-byte opcodes until a 0 and hand each one to
 * readOpcode. readOpcodeAlt, readOpcodeAltTwo and readOpcodeAltThree decode the same way without
 * error wrapping. Fields no opcode names keep the constructor's defaults. Static routines write a
 * fixed set of options into ConfigDefinition.sharedCache and save them, and script handlers report
 * a hardware option, store region block coordinates or check a status refresh.
 */
package unnamed;

public class SettingsDecoder {
	int[] values;
	int size;
	FlagType kind;
	int flags;
	int offset;

	/**
	 * The loop stops only on a 0 opcode, so every block must end with one.
	 */
	void readAll(PacketBuffer reader) {
		for (;;) {
			int opcode = reader.readUnsignedByte(474751135);
			if (0 == opcode) {
				break;
			}

			readOpcode(reader, opcode, (byte) 42);
		}
	}

	void readAllChecked(PacketBuffer reader, byte i) {
		try {
			for (;;) {
				int opcode = reader.readUnsignedByte(-43795384);
				if (0 == opcode) {
					break;
				}

				readOpcode(reader, opcode, (byte) 56);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sj.p(" + ')');
		}
	}

	/**
	 * Each opcode reads its own payload. An opcode outside 1 to 6 reads nothing, so the byte after
	 * it is taken as the next opcode.
	 */
	void readOpcode(PacketBuffer reader, int opcode, byte unused) {
		try {
			if (1 == opcode) {
				this.flags = reader.readUnsignedShort(-1207314256) * -1018620999;
			} else if (opcode == 2) {
				// A count byte is followed by that many unsigned shorts; a count of 0 gives an
				// empty array, and a repeated opcode 2 replaces the earlier array.
				this.values = new int[reader.readUnsignedByte(1247698270)];
				for (int idx = 0; idx < this.values.length; idx++) {
					this.values[idx] = reader.readUnsignedShort(-1207314256);
				}
			} else if (3 == opcode) {
				this.offset = reader.readUnsignedByte(1599342888) * 962184099;
			} else if (4 == opcode) {
				// The byte is a key looked up among defaultModes rather than stored directly.
				this.kind = (FlagType) SceneRenderer.findByKey(Descriptor.defaultModes(-244478321),
						reader.readUnsignedByte(1319091002), 551981855);
			} else if (5 == opcode) {
				this.size = reader.readSmartMinusOne(-1203146978) * -1225498001;
			} else if (6 == opcode) {
				// The value is read and discarded so the following opcode starts at the right
				// byte.
				reader.readSmartMinusOne(-1530708226);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sj.d(" + ')');
		}
	}

	/**
	 * Defaults for a block with no opcodes; values stays null until opcode 2 appears.
	 */
	SettingsDecoder() {
		try {
			this.flags = 1018620999;
			this.offset = -962184099;
			this.kind = FlagType.NONE;
			this.size = 1225498001;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sj.<init>(" + ')');
		}
	}

	/**
	 * Same decoding as readOpcode without wrapping RuntimeExceptions.
	 */
	void readOpcodeAlt(PacketBuffer reader, int opcode) {
		if (1 == opcode) {
			this.flags = reader.readUnsignedShort(-1207314256) * -1018620999;
		} else if (opcode == 2) {
			this.values = new int[reader.readUnsignedByte(-784830240)];
			for (int idx = 0; idx < this.values.length; idx++) {
				this.values[idx] = reader.readUnsignedShort(-1207314256);
			}
		} else if (3 == opcode) {
			this.offset = reader.readUnsignedByte(-392197879) * 962184099;
		} else if (4 == opcode) {
			this.kind = (FlagType) SceneRenderer.findByKey(Descriptor.defaultModes(-244478321),
					reader.readUnsignedByte(939541073), 327454350);
		} else if (5 == opcode) {
			this.size = reader.readSmartMinusOne(-1678599239) * -1225498001;
		} else if (6 == opcode) {
			reader.readSmartMinusOne(-1848209756);
		}
	}

	void readOpcodeAltTwo(PacketBuffer reader, int opcode) {
		if (1 == opcode) {
			this.flags = reader.readUnsignedShort(-1207314256) * -1018620999;
		} else if (opcode == 2) {
			this.values = new int[reader.readUnsignedByte(1763980380)];
			for (int idx = 0; idx < this.values.length; idx++) {
				this.values[idx] = reader.readUnsignedShort(-1207314256);
			}
		} else if (3 == opcode) {
			this.offset = reader.readUnsignedByte(-1829176242) * 962184099;
		} else if (4 == opcode) {
			this.kind = (FlagType) SceneRenderer.findByKey(Descriptor.defaultModes(-244478321),
					reader.readUnsignedByte(-1508965399), 1478618483);
		} else if (5 == opcode) {
			this.size = reader.readSmartMinusOne(-2087119713) * -1225498001;
		} else if (6 == opcode) {
			reader.readSmartMinusOne(-1978800461);
		}
	}

	void readOpcodeAltThree(PacketBuffer reader, int opcode) {
		if (1 == opcode) {
			this.flags = reader.readUnsignedShort(-1207314256) * -1018620999;
		} else if (opcode == 2) {
			this.values = new int[reader.readUnsignedByte(-2101631218)];
			for (int idx = 0; idx < this.values.length; idx++) {
				this.values[idx] = reader.readUnsignedShort(-1207314256);
			}
		} else if (3 == opcode) {
			this.offset = reader.readUnsignedByte(-1082525312) * 962184099;
		} else if (4 == opcode) {
			this.kind = (FlagType) SceneRenderer.findByKey(Descriptor.defaultModes(-244478321),
					reader.readUnsignedByte(298760493), -1869210348);
		} else if (5 == opcode) {
			this.size = reader.readSmartMinusOne(-1288864825) * -1225498001;
		} else if (6 == opcode) {
			reader.readSmartMinusOne(-1940328592);
		}
	}

	public static void applySettings(byte unused) {
		try {
			// Each setValue stores a fixed level into one option field of the shared cache.
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.detailLevel, 2, -1523493431);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.textureQuality, 2, 1804069092);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.shadowQuality, 1, 258141866);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.waterQuality, 1, 1507059190);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.fogEnabled, 1, -981262969);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.bloomEnabled, 1, -1169088949);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.antiAliasing, 1, 635574297);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.ambientOcclusion, 1, -809707516);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.depthOfField, 1, 130872415);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.particleQuality, 1, -80803951);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.groundBlending, 0, -1049540628);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.groundDecoration, 1, 145737599);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.characterShadows, 0, -1780913097);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.flickeringEffects, 0, 73039171);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.lightDetail, 1, -1916356625);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.audioSettings,
					CompressionMode.NONE.id * -1792202137, 1880914710);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.textureFiltering, 0, -483132090);
			// The reset runs only when the buffer exists and reports both open and active;
			// otherwise the step is skipped.
			if (ChartElement.sharedBuffer != null && ChartElement.sharedBuffer.isOpen()
					&& ChartElement.sharedBuffer.isActive()) {
				ChartElement.sharedBuffer.reset();
			}
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.frameRateCap, 1, 321515193);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.interfaceScaling, 1, 2006949187);
			// selectDisplayMode runs before displayMode is stored.
			StampComparator.selectDisplayMode((byte) 32);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.displayMode, 1, -517935794);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.cpuUsage, 3, -1377730541);
			SceneType.applyCameraFlags((byte) 0);
			// Saving comes after every setValue so the file holds the whole set, and
			// settingsChanged is raised last.
			ClientHelper.saveSettingsToFile();
			client.settingsChanged = true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sj.w(" + ')');
		}
	}

	static final void pushSettingFlag(ScriptState script, short unused) {
		try {
			// Writes 1 or 0 from hardwareOption.isEnabled.
			script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = ConfigDefinition.sharedCache.hardwareOption
					.isEnabled(-1447169459) ? 1 : 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sj.att(" + ')');
		}
	}

	static final void setRegionBlocks(ScriptState script, int dummy) {
		try {
			// Moves the stack pointer once for all arguments, then reads seven consecutive ints at
			// offsets 0 to 6 from it.
			script.stackPointer -= -1711348247;
			int slot = script.intStack[-1658466193 * script.stackPointer];
			// The index is doubled, so each call fills two adjacent rows; index 2 writes rows 4
			// and 5.
			int index = script.intStack[1 + -1658466193 * script.stackPointer] << 1;
			int packedA = script.intStack[script.stackPointer * -1658466193 + 2];
			int heightA = script.intStack[-1658466193 * script.stackPointer + 3];
			int packedB = script.intStack[4 + -1658466193 * script.stackPointer];
			int heightB = script.intStack[script.stackPointer * -1658466193 + 5];
			int extraA = script.intStack[6 + -1658466193 * script.stackPointer];
			// slot must be 0 or 1 with a non-null array there; otherwise the arguments are
			// consumed and nothing changes.
			if (slot >= 0 && slot < 2 && null != client.regionBlocks[slot] && index >= 0
					&& index < client.regionBlocks[slot].length) {
				// Packed values hold two 14-bit coordinates
				client.regionBlocks[slot][index] = new int[] { (packedA >> 14 & 0x3fff) << 9,
						heightA << 2, (packedA & 0x3fff) << 9, extraA };
				// For packedB = (3 << 14) | 5 this row gets x = 3 << 9 = 1536 and z = 5 << 9 =
				// 2560, with height heightB << 2. Unlike the first row, it has no fourth element.
				client.regionBlocks[slot][1 + index] = new int[] { (packedB >> 14 & 0x3fff) << 9,
						heightB << 2, (packedB & 0x3fff) << 9 };
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sj.aih(" + ')');
		}
	}

	static final void checkLoginQueue(ScriptState script, byte dummy) {
		try {
			// The refresh logic runs only when the gameState product equals 1 and
			// TextRenderer.isEnabled is false; any other state writes 1 at once.
			if (-1525874127 * client.gameState == 1 && !TextRenderer.isEnabled(-909497055)) {
				// A pending rebuild writes 0 without sending another request.
				if (Session3.needsRebuild) {
					script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = 0;
				} else if (
						-7699456820295621129L
								* Session3.lastRefreshTime > MonotonicClock.currentTime(943973801) - 1000L) {
					// Reached when the lastRefreshTime product lies within 1000 ms before
					// MonotonicClock's current time.
					script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = 1;
				} else {
					// needsRebuild is set before sending, so while it stays set later calls take
					// the first branch instead of queueing duplicate requests.
					Session3.needsRebuild = true;
					OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.statusRequest,
							client.lobbyConnection.cipher, -453795418);
					// The request carries ObjectTable.count as an int and goes out on the lobby
					// connection, not the main one.
					packet.buffer.writeInt(ObjectTable.count * -2089632143, (byte) 107);
					client.lobbyConnection.queuePacket(packet, 732976112);
					script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = 0;
				}
			} else {
				script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = 1;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sj.aqn(" + ')');
		}
	}
}
