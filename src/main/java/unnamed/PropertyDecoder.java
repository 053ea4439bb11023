package unnamed;

public class PropertyDecoder {
	public int revision;
	public int extentZ;
	public int originX;
	public int ambientColour;
	public int originZ;
	public boolean flagged;
	public int originY;
	public int brightness;
	public int extentX;
	public int extentY;
	public int groupId;

	/**
	 * Parses a single attribute from the given byte reader.
	 * Cases on the attribute type and stores the appropriate decoded value.
	 */
	void applyAttribute(PacketBuffer reader, int type, int dummy) {
		try {
			if (type == 1) {
				this.revision = reader
						.readUnsignedShort(-1207314256) * -603390595;
			} else if (type == 2) {
				// Type 2 has no payload; its presence alone sets the flag.
				this.flagged = true;
			} else if (3 == type) {
				// The three shorts are read in X, Y, Z order; swapping them shifts every later
				// field.
				this.originX = reader
						.readSignedShort(-1852664359) * -1559851867;
				this.originY = reader
						.readSignedShort(-1852664359) * -737626811;
				this.originZ = reader
						.readSignedShort(-1852664359) * -2032081755;
			} else if (4 == type) {
				this.ambientColour = reader.readUnsignedByte(718705217)
						* 1987393695;
			} else if (5 == type) {
				// This read method differs from the others; the field layout depends on each type
				// keeping its own reader.
				this.brightness = reader.readSmartMinusOne(-1513454182)
						* -468417127;
			} else if (type == 6) {
				this.groupId = reader.readMedium(-923443525) * 900449859;
			} else if (7 == type) {
				this.extentX = reader
						.readSignedShort(-1852664359) * -655895393;
				this.extentY = reader
						.readSignedShort(-1852664359) * 200212397;
				this.extentZ = reader
						.readSignedShort(-1852664359) * -1128391021;
			}
		} catch (RuntimeException var4) {
			throw ErrorWrapper.wrapError(var4,
					"hx.d(" + ')');
		}
	}

	/**
	 * Repeatedly reads attributes until a zero (terminator) is encountered.
	 * Each non-zero value is dispatched to applyAttribute.
	 */
	void readAttributes(PacketBuffer reader, byte dummy) {
		try {
			for (;;) {
				// The terminating zero is consumed, so the reader ends just past the attribute
				// block, and 0 can never be an attribute code.
				int code = reader.readUnsignedByte(-624153082);
				if (0 == code) {
					break;
				}
				this.applyAttribute(reader, code, -569806066);
			}
		} catch (RuntimeException var4) {
			throw ErrorWrapper.wrapError(var4,
					"hx.p(" + ')');
		}
	}

	/**
	 * Same decoding as applyAttribute, without the error wrapping.
	 */
	void applyAttributeFast(PacketBuffer reader, int type) {
		// Any change to one of the three attribute decoders must be made in all of them.
		if (type == 1) {
			this.revision = reader
					.readUnsignedShort(-1207314256) * -603390595;
		} else if (type == 2) {
			this.flagged = true;
		} else if (3 == type) {
			this.originX = reader
					.readSignedShort(-1852664359) * -1559851867;
			this.originY = reader
					.readSignedShort(-1852664359) * -737626811;
			this.originZ = reader
					.readSignedShort(-1852664359) * -2032081755;
		} else if (4 == type) {
			this.ambientColour = reader.readUnsignedByte(1849077447)
					* 1987393695;
		} else if (5 == type) {
			this.brightness = reader.readSmartMinusOne(-1424925613)
					* -468417127;
		} else if (type == 6) {
			this.groupId = reader.readMedium(-1455551147) * 900449859;
		} else if (7 == type) {
			this.extentX = reader
					.readSignedShort(-1852664359) * -655895393;
			this.extentY = reader
					.readSignedShort(-1852664359) * 200212397;
			this.extentZ = reader
					.readSignedShort(-1852664359) * -1128391021;
		}
	}

	/**
	 * Reads all attributes back-to-back until the terminating zero byte,
	 * dispatching each to applyAttribute.
	 */
	void readAllAttributes(PacketBuffer reader) {
		for (;;) {
			int code = reader.readUnsignedByte(1401980081);
			if (0 == code) {
				break;
			}
			// This loop goes through the wrapping applyAttribute, like readAttributes.
			this.applyAttribute(reader, code, 1563196730);
		}
	}

	PropertyDecoder() {
		try {
			// Only revision and groupId get non-default starting values; every other field stays 0
			// or false unless its attribute appears.
			this.revision = -532157464;
			this.groupId = 223623613;
		} catch (RuntimeException var2) {
			throw ErrorWrapper.wrapError(var2,
					"hx.<init>(" + ')');
		}
	}

	/**
	 * Same decoding as applyAttribute, without the error wrapping.
	 */
	void applyAttributeQuiet(PacketBuffer reader, int type) {
		if (type == 1) {
			this.revision = reader
					.readUnsignedShort(-1207314256) * -603390595;
		} else if (type == 2) {
			this.flagged = true;
		} else if (3 == type) {
			this.originX = reader
					.readSignedShort(-1852664359) * -1559851867;
			this.originY = reader
					.readSignedShort(-1852664359) * -737626811;
			this.originZ = reader
					.readSignedShort(-1852664359) * -2032081755;
		} else if (4 == type) {
			this.ambientColour = reader.readUnsignedByte(-378486586)
					* 1987393695;
		} else if (5 == type) {
			this.brightness = reader.readSmartMinusOne(-1468760901)
					* -468417127;
		} else if (type == 6) {
			this.groupId = reader.readMedium(72651780) * 900449859;
		} else if (7 == type) {
			this.extentX = reader
					.readSignedShort(-1852664359) * -655895393;
			this.extentY = reader
					.readSignedShort(-1852664359) * 200212397;
			this.extentZ = reader
					.readSignedShort(-1852664359) * -1128391021;
		}
	}

	/**
	 * Looks up an entry by the id on the stack and pushes the length of its
	 * array, or 0 if it has none.
	 */
	static void pushArrayLength(ScriptState script, int dummy) {
		try {
			int frameId = script.intStack[(script.stackPointer -= -244478321)
					* -1658466193];
			ByteUtils frame = ClientUpdater.sharedFrame.getEntry(frameId,
					-521819879);
			// A missing array and an empty one both push 0, so scripts cannot tell them apart.
			script.intStack[(script.stackPointer -= 244478321)
					* -1658466193 - 1] = frame.values == null ? 0
					: frame.values.length;
		} catch (RuntimeException var4) {
			throw ErrorWrapper.wrapError(var4,
					"hx.j(" + ')');
		}
	}

	/**
	 * Pops a packed component key and hands the component and the cache
	 * entry of its upper 16 bits to setStringField.
	 */
	static final void pushItemInfo(ScriptState script, int dummy) {
		try {
			int compKey = script.intStack[(script.stackPointer -= -244478321)
					* -1658466193];
			// The upper 16 bits select the cache entry: key 327683 (5 << 16 | 3) uses cache[5].
			// The shift keeps the sign, so a negative key gives a negative index.
			RenderTarget2.setStringField(
					ComponentLookup.getComponent(compKey, -1970728543),
					ClientWorker.cache[compKey >> 16], script,
					1955123433);
		} catch (RuntimeException var5) {
			throw ErrorWrapper.wrapError(var5,
					"hx.mj(" + ')');
		}
	}

	/**
	 * Script opcode handler that reads two int args off the stack, combines them,
	 * and pushes the result.
	 */
	static final void pushCombinedValue(ScriptState script, int dummy) {
		try {
			// This adjustment is twice the single-pop one, so two slots are popped at once; left
			// is the lower slot, right the one above it.
			script.stackPointer -= -488956642;
			int left = script.intStack[script.stackPointer * -1658466193];
			int right = script.intStack[1 + script.stackPointer
					* -1658466193];
			script.intStack[(script.stackPointer -= 244478321)
					* -1658466193 - 1] = IntCombiner.combine(left, right, false,
							(byte) 92);
		} catch (RuntimeException var5) {
			throw ErrorWrapper.wrapError(var5,
					"hx.uc(" + ')');
		}
	}

	/**
	 * Script opcode that reads up to five key/value pairs from the stack
	 * (stopping at a negative key), packs them into parallel byte arrays,
	 * and passes them with the active component to opDispatchSlot.
	 */
	static final void pushKeyPair(ScriptState script, int dummy) {
		try {
			ClientState state = ((script.debugMode ? script.secondaryQueue
					: script.primaryQueue)).node;
			// This is ten times the single-pop adjustment, so all ten slots are always consumed,
			// however many pairs are used.
			script.stackPointer -= 1850184086;
			byte[] keys = null;
			byte[] values = null;
			int count;
			// Only the key is checked: the scan stops at the first negative key and count stays
			// even.
			for (count = 0; count < 10
					&& script.intStack[script.stackPointer
							* -1658466193 + count] >= 0; count += 2) {
				;
			}
			// Example: slots 3, 7, 5, 9, -1 give keys {3, 5} and values {7, 9}. Slots are cast to
			// byte, so values above 127 wrap.
			if (count > 0) {
				keys = new byte[count / 2];
				values = new byte[count / 2];
				count -= 2;
				while (count >= 0) {
					keys[count / 2] = (byte) script.intStack[script.stackPointer
							* -1658466193 + count];
					values[count / 2] = (byte) script.intStack[count
							+ -1658466193 * script.stackPointer + 1];
					count -= 2;
				}
			}
			// If the first key is negative, both arrays are passed as null.
			TileSpawn.opDispatchSlot(state, keys, values, script,
					(byte) -124);
		} catch (RuntimeException var6) {
			throw ErrorWrapper.wrapError(var6,
					"hx.km(" + ')');
		}
	}

	/**
	 * Script op handler — reads an int from the stack, converts from
	 * milliseconds to seconds (divides by 1000), and passes to the engine context.
	 */
	static final void pushVolumeSeconds(ScriptState script, int dummy)
			throws ClientException {
		try {
			int idx = (script.stackPointer -= -244478321)
					* -1658466193;
			int ms = script.intStack[idx];
			// Float division keeps the fraction: 2500 ms becomes 2.5.
			PlayerState.sharedContext.applySeconds(ms / 1000.0F,
					-1208381409);
		} catch (RuntimeException var4) {
			throw ErrorWrapper.wrapError(var4,
					"hx.alf(" + ')');
		}
	}

	/**
	 * For components of the animated content type, copies the shared model,
	 * a rotating angle and the current animation into the component; clears
	 * the model when none is set.
	 */
	static final void updateAnimationState(ClientState state, int dummy) {
		try {
			if (state.version * 119022107 == 1256006799
					* ClientState.animatedContentType) {
				// With no model only the id and frame count are cleared; the other fields keep
				// their previous values.
				if (client.sharedBuffer.appearance == null) {
					state.modelId = 0;
					state.modelVariant = 0;
				} else {
					state.contourA = -1372605982;
					// The mask keeps the angle in 0..2047, so negative sine values wrap: -256
					// becomes 1792. One swing takes about 251 cycles (2π × 40).
					state.contourB = ((int) (Math
							.sin(client.cycle / 40.0) * 256.0) & 2047)
							* 658817541;
					state.modelType = -825126913;
					state.modelId = 738128985 * client.localPlayerIndex;
					state.modelVariant = AnimationUtil
							.getFrameCount(client.sharedBuffer.appearance, 735612935)
							* -536802869;
					ModelModifier animator = client.sharedBuffer.movementHandler;
					if (animator != null) {
						// The provider is created once and reused while an animator exists, and
						// dropped when there is none.
						if (null == state.animator)
							state.animator = new LightProvider();
						state.minimapFlag = 1558532587
								* animator.currentSequenceId(887668077);
						state.animator.copyFrom(animator, (byte) 24);
					} else {
						state.animator = null;
					}
				}
			}
		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrapError(var3,
					"hx.lw(" + ')');
		}
	}

	/**
	 * If a channel is active, clears it and passes the four stored
	 * bounds to markOverlappingRects.
	 */
	static void resetSoundState(byte dummy) {
		try {
			if (ActionMenu.activeChannel == null) {
				return;
			}
			// The channel is cleared before the call, so a repeated or re-entrant call returns
			// early.
			ActionMenu.activeChannel = null;
			ScriptOpHandler.markOverlappingRects(
					1454785987 * IndexFile.readCount,
					-1889774485 * ParamConfig.counter,
					StackUtils.frameCounter * 859112719,
					-601051981 * UiState.subMenuHeight, 1267611755);
		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrapError(var3, "hx.y(" + ')');
		}
	}

	/**
	 * Writes slotValue into the entry belonging to the given codec and commits
	 * it. A LoadException is reported together with the codec id.
	 */
	static void openInterfaceChild(int codecId, int slotValue, int dummy) {
		try {
			FieldCodec codec = FieldCodec.sharedRegistry.loadEntry(codecId, (byte) -72);
			EntityNode node = TileCoord.getCachedEntry(1,
					codec.decodedValue.nodeIndex * -1086992919);
			try {
				// Only when EntityNode.created is set is valueA reloaded before the bits are
				// inserted; otherwise the stored value is used.
				if (EntityNode.created) {
					node.valueA = BoxElement.textureCache
							.evaluateSecond(codec.decodedValue, -1868753918)
							* -961633103;
				}
				node.valueA = codec.insertBits(-1507515311 * node.valueA,
						slotValue, (byte) 75) * -961633103;
				node.retireToFront((byte) 24);
			} catch (LoadException var6) {
				TimeSync.reportError("" + codecId, var6,
						1079300346);
			}
		} catch (RuntimeException var7) {
			throw ErrorWrapper.wrapError(var7,
					"hx.aq(" + ')');
		}
	}
}
