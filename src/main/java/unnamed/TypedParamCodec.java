/*
 * Encodes typed parameters as a HashKey holding an id and a value that is an Integer, Long, String
 * or ByteCodec, and resolves ids to ScriptNode definitions through the abstract findDefinition. On
 * the wire each parameter is an unsigned short id followed by the untagged value. One set of read
 * methods takes the value type from the definition found for the id and throws when that
 * definition is not ready. The other set reads with a caller's ValueKind and afterwards returns
 * null unless the definition is ready and of that kind. Static helpers at the end act on shared
 * client and script state.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public abstract class TypedParamCodec extends BaseCache implements ItemSource {

	/**
	 * Key under which indexByKey files this codec.
	 */
	protected final SlotType2 owner;

	public abstract ScriptNode findDefinitionA(int id);

	TypedParamCodec(Config config, SlotType2 owner, Language options, int index) {
		super(config, options, index);

		this.owner = owner;
	}

	/**
	 * Returns the inherited cachedSize multiplied by a constant, inside the usual error wrapper.
	 */
	public int getCachedSize(int unused) {
		try {
			return this.cachedSize * 1256991823;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "abr.i(" + ')');
		}
	}

	/**
	 * Returns null when there is no definition for the id or it is not ready; otherwise returns
	 * the node's resolved value.
	 */
	@Override
	public Object getItemWithFlag(int id, byte unused) {
		try {
			ScriptNode node = this.findDefinition(id, (byte) 17);
			return node == null || !node.checkReady(-971050005) ? null : node.resolveIndexed(1251423109);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "abr.p(" + ')');
		}
	}

	/**
	 * Counts 2 bytes for the id plus the value's size. Example: a Long gives 2 + 8 = 10 and an
	 * Integer 2 + 4 = 6. A String adds its code length and a ByteCodec its offset. Any other value
	 * type throws IllegalStateException, which the catch wraps.
	 */
	public int sizeWithArgs(HashKey key, byte unused) {
		try {
			int size = 2;
			if (key.value instanceof Integer) {
				size += 4;
			} else if (key.value instanceof Long) {
				size += 8;
			} else if (key.value instanceof String) {
				size += TextElement.getCodeLength((String) key.value, (byte) 0);
			} else {
				if (!(key.value instanceof ByteCodec)) {
					throw new IllegalStateException();
				}

				size += ((ByteCodec) key.value).getOffset(-2015371033);
			}

			return size;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "abr.e(" + ')');
		}
	}

	/**
	 * Same size rule as sizeWithArgs, without error wrapping; sizeOfValue and sizeOfOperand repeat
	 * it too.
	 */
	public int sizeOfParam(HashKey key) {
		int size = 2;
		if (key.value instanceof Integer) {
			size += 4;
		} else if (key.value instanceof Long) {
			size += 8;
		} else if (key.value instanceof String) {
			size += TextElement.getCodeLength((String) key.value, (byte) 0);
		} else {
			if (!(key.value instanceof ByteCodec)) {
				throw new IllegalStateException();
			}

			size += ((ByteCodec) key.value).getOffset(-2015371033);
		}

		return size;
	}

	/**
	 * The definition decides how the value is read. The id is read first, and the definition must
	 * be ready before any value bytes are consumed; otherwise an IllegalStateException is thrown.
	 */
	public HashKey readParam(PacketBuffer buffer, int unused) {
		try {
			int id = buffer.readUnsignedShort(-1207314256);
			ScriptNode node = this.findDefinition(id, (byte) -4);
			if (!node.checkReady(169456262)) {
				throw new IllegalStateException("");
			} else {
				HashKey key = new HashKey(id);
				Class type = node.target.getKind(-1541708429).valueType;
				if (type == Integer.class) {
					key.value = buffer.readIntAC((byte) -50);
				} else if (Long.class == type) {
					key.value = buffer.readLongA(-1850064852);
				} else if (String.class == type) {
					key.value = buffer.readCStringAF(709889832);
				} else {
					// A ByteCodec type is created through its no-argument constructor and fills
					// itself from the buffer. If creation fails, the key is returned with no value
					// assigned here.
					if (!ByteCodec.class.isAssignableFrom(type)) {
						throw new IllegalStateException();
					}

					try {
						ByteCodec codec = (ByteCodec) type.newInstance();
						codec.readValue(buffer, -265816547);
						key.value = codec;
					} catch (InstantiationException | IllegalAccessException ignored) {
					}
				}

				return key;
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "abr.w(" + ')');
		}
	}

	public int sizeOfValue(HashKey key) {
		int size = 2;
		if (key.value instanceof Integer) {
			size += 4;
		} else if (key.value instanceof Long) {
			size += 8;
		} else if (key.value instanceof String) {
			size += TextElement.getCodeLength((String) key.value, (byte) 0);
		} else {
			if (!(key.value instanceof ByteCodec)) {
				throw new IllegalStateException();
			}

			size += ((ByteCodec) key.value).getOffset(-2015371033);
		}

		return size;
	}

	public abstract ScriptNode findDefinitionB(int id);

	public abstract ScriptNode findDefinitionC(int id);

	/**
	 * Reads the id and the value using the given kind first, then checks the definition. The bytes
	 * are therefore consumed even when null is returned because the definition is not ready or has
	 * a different kind.
	 */
	public HashKey readParamTyped(PacketBuffer buffer, ValueKind kind, byte unused) {
		try {
			int id = buffer.readUnsignedShort(-1207314256);
			HashKey key = new HashKey(id);
			Class type = kind.valueType;
			if (type == Integer.class) {
				key.value = buffer.readIntAC((byte) 3);
			} else if (type == Long.class) {
				key.value = buffer.readLongA(-1374392064);
			} else if (type == String.class) {
				key.value = buffer.readCStringAF(511200278);
			} else {
				if (!ByteCodec.class.isAssignableFrom(type)) {
					throw new IllegalStateException();
				}

				try {
					ByteCodec codec = (ByteCodec) type.newInstance();
					codec.readValue(buffer, 1232052576);
					key.value = codec;
				} catch (InstantiationException | IllegalAccessException ignored) {
				}
			}

			ScriptNode node = this.findDefinition(id, (byte) -43);
			return node.checkReady(1388055894) && node.target.getKind(1636672875) == kind ? key : null;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "abr.l(" + ')');
		}
	}

	/**
	 * Mirrors the read methods: the id goes first as a short multiplied by -1207783521, then the
	 * value with no type tag. The reader must learn the type from the definition or a ValueKind.
	 */
	public void writeParam(PacketBuffer buffer, HashKey key, int unused) {
		try {
			buffer.writeShortQ(key.id * -1207783521, -1290559812);
			if (key.value instanceof Integer) {
				buffer.writeInt((Integer) key.value, (byte) 118);
			} else if (key.value instanceof Long) {
				buffer.writeLong64((Long) key.value);
			} else if (key.value instanceof String) {
				buffer.writeStringAZ((String) key.value, 16711935);
			} else {
				if (!(key.value instanceof ByteCodec)) {
					throw new IllegalStateException();
				}

				((ByteCodec) key.value).writeTo(buffer, (byte) 126);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "abr.u(" + ')');
		}
	}

	/**
	 * Returns null for a null or empty array. Otherwise it maps each codec's owner to that codec;
	 * a later codec replaces an earlier one with an equal owner.
	 */
	public static Map indexByKey(TypedParamCodec[] codecs) {
		if (null != codecs && 0 != codecs.length) {
			Map map = new HashMap();
			TypedParamCodec[] array = codecs;

			for (int index = 0; index < array.length; ++index) {
				TypedParamCodec codec = array[index];
				map.put(codec.owner, codec);
			}

			return map;
		} else {
			return null;
		}
	}

	/**
	 * Same as readParam without error wrapping.
	 */
	public HashKey readParamChecked(PacketBuffer buffer) {
		int id = buffer.readUnsignedShort(-1207314256);
		ScriptNode node = this.findDefinition(id, (byte) 37);
		if (!node.checkReady(-643410784)) {
			throw new IllegalStateException("");
		} else {
			HashKey key = new HashKey(id);
			Class type = node.target.getKind(1142837193).valueType;
			if (type == Integer.class) {
				key.value = buffer.readIntAC((byte) -12);
			} else if (Long.class == type) {
				key.value = buffer.readLongA(-1509950336);
			} else if (String.class == type) {
				key.value = buffer.readCStringAF(1041969093);
			} else {
				if (!ByteCodec.class.isAssignableFrom(type)) {
					throw new IllegalStateException();
				}

				try {
					ByteCodec codec = (ByteCodec) type.newInstance();
					codec.readValue(buffer, 1850291867);
					key.value = codec;
				} catch (InstantiationException | IllegalAccessException ignored) {
				}
			}

			return key;
		}
	}

	public abstract ScriptNode findDefinitionD(int id);

	/**
	 * Same as writeParam without error wrapping.
	 */
	public void writeParamPlain(PacketBuffer buffer, HashKey key) {
		buffer.writeShortQ(key.id * -1207783521, -1751686867);
		if (key.value instanceof Integer) {
			buffer.writeInt((Integer) key.value, (byte) 81);
		} else if (key.value instanceof Long) {
			buffer.writeLong64((Long) key.value);
		} else if (key.value instanceof String) {
			buffer.writeStringAZ((String) key.value, 16711935);
		} else {
			if (!(key.value instanceof ByteCodec)) {
				throw new IllegalStateException();
			}

			((ByteCodec) key.value).writeTo(buffer, (byte) 45);
		}
	}

	public int sizeOfOperand(HashKey key) {
		int size = 2;
		if (key.value instanceof Integer) {
			size += 4;
		} else if (key.value instanceof Long) {
			size += 8;
		} else if (key.value instanceof String) {
			size += TextElement.getCodeLength((String) key.value, (byte) 0);
		} else {
			if (!(key.value instanceof ByteCodec)) {
				throw new IllegalStateException();
			}

			size += ((ByteCodec) key.value).getOffset(-2015371033);
		}

		return size;
	}

	/**
	 * Resolves an id to its definition. getItem and getItemWithFlag treat a null result as no
	 * item.
	 */
	public abstract ScriptNode findDefinition(int id, byte unused);

	/**
	 * Another unwrapped copy of writeParam.
	 */
	public void writeParamAlt(PacketBuffer buffer, HashKey key) {
		buffer.writeShortQ(key.id * -1207783521, -584522154);
		if (key.value instanceof Integer) {
			buffer.writeInt((Integer) key.value, (byte) 2);
		} else if (key.value instanceof Long) {
			buffer.writeLong64((Long) key.value);
		} else if (key.value instanceof String) {
			buffer.writeStringAZ((String) key.value, 16711935);
		} else {
			if (!(key.value instanceof ByteCodec)) {
				throw new IllegalStateException();
			}

			((ByteCodec) key.value).writeTo(buffer, (byte) 122);
		}
	}

	/**
	 * Same as readParamTyped without error wrapping, with the same consume-then-check order.
	 */
	public HashKey readTyped(PacketBuffer buffer, ValueKind kind) {
		int id = buffer.readUnsignedShort(-1207314256);
		HashKey key = new HashKey(id);
		Class<?> type = kind.valueType;
		if (type == Integer.class) {
			key.value = buffer.readIntAC((byte) 30);
		} else if (type == Long.class) {
			key.value = buffer.readLongA(-1485757101);
		} else if (type == String.class) {
			key.value = buffer.readCStringAF(866799915);
		} else {
			if (!ByteCodec.class.isAssignableFrom(type)) {
				throw new IllegalStateException();
			}

			try {
				ByteCodec codec = (ByteCodec) type.newInstance();
				codec.readValue(buffer, 1999823662);
				key.value = codec;
			} catch (InstantiationException | IllegalAccessException ignored) {
			}
		}

		ScriptNode node = this.findDefinition(id, (byte) 46);
		return node.checkReady(1387712142) && node.target.getKind(-2100654629) == kind ? key : null;
	}

	/**
	 * Another unwrapped copy of readParam.
	 */
	public HashKey readParamNoArg(PacketBuffer buffer) {
		int id = buffer.readUnsignedShort(-1207314256);
		ScriptNode node = this.findDefinition(id, (byte) 76);
		if (!node.checkReady(-2026511684)) {
			throw new IllegalStateException("");
		} else {
			HashKey key = new HashKey(id);
			Class type = node.target.getKind(824122481).valueType;
			if (type == Integer.class) {
				key.value = buffer.readIntAC((byte) -35);
			} else if (Long.class == type) {
				key.value = buffer.readLongA(-1464451199);
			} else if (String.class == type) {
				key.value = buffer.readCStringAF(-1308189340);
			} else {
				if (!ByteCodec.class.isAssignableFrom(type)) {
					throw new IllegalStateException();
				}

				try {
					ByteCodec codec = (ByteCodec) type.newInstance();
					codec.readValue(buffer, -698351197);
					key.value = codec;
				} catch (InstantiationException | IllegalAccessException ignored) {
				}
			}

			return key;
		}
	}

	/**
	 * Same as getItemWithFlag without error wrapping.
	 */
	@Override
	public Object getItem(int id) {
		ScriptNode node = this.findDefinition(id, (byte) -119);
		return node == null || !node.checkReady(-1112075878) ? null : node.resolveIndexed(911208554);
	}

	/**
	 * Calls Flags.releaseMarked, then looks up the id's entry in LabelElement.sharedTracker; a
	 * decoded kind of 0 ends the call there. Otherwise the value that NodeCache.sharedAzone
	 * evaluates for the same definition goes, scaled, into client.mouseButtons for kind 5 or
	 * client.chatEffectsMode for kind 6. Other kinds change nothing.
	 */
	static final void updateClientSetting(int id, int unused) {
		try {
			Flags.releaseMarked(2143689653);
			NoopPass entry = (NoopPass) LabelElement.sharedTracker.findDefinition(id, (byte) -75);
			int kind = entry.kind * 146251665;
			if (kind == 0) {
				return;
			}

			int value = NodeCache.sharedAzone.evaluateSecond(LabelElement.sharedTracker.findDefinition(id, (byte) -74), -1868753918);
			if (5 == kind) {
				client.mouseButtons = value * -1044987701;
			}

			if (6 == kind) {
				client.chatEffectsMode = -1087339867 * value;
			}

		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "abr.lz(" + ')');
		}
	}

	/**
	 * Unpacks two 14-bit fields from one script int: bits 14 to 27 and bits 0 to 13. Example:
	 * 49157 is 3 << 14 plus 5, so it passes 3 and 5.
	 */
	static final void setPackedPosition(ScriptState state, byte unused) {
		try {
			int packed = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			EquipmentSet.setCameraOrigin(packed >> 14 & 16383, packed & 16383, -165648162);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "abr.ahs(" + ')');
		}
	}

	/**
	 * Takes the secondary queue's node when debugMode is set and the primary queue's node
	 * otherwise, then passes it with the state to Constants.pushScreenPoint.
	 */
	static final void runSetter(ScriptState state, byte unused) {
		try {
			ClientState program = state.debugMode ? state.secondaryQueue.node : state.primaryQueue.node;
			Constants.pushScreenPoint(program, state, -339950078);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "abr.qj(" + ')');
		}
	}

}
