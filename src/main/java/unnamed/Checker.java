/*
 * Holds a record of float settings, encoded integer settings, an owner vector and three id/value
 * slot pairs, filled from a PacketBuffer by a mask-driven reader and exposed through many getters.
 * Alongside it sit static helpers for script operations, hashing, minimap drawing, option toggles
 * and a game-state check. The constructor allocates the slot arrays and then resets, so every
 * field starts at its empty marker. readUpdate, readFull and readFullB read one identical layout:
 * a mask, the flagged fields in a fixed order, then a revision. Integer fields stay multiplied
 * between reader and getter, so any new writer must apply the same multiplier the reader uses.
 */
package unnamed;

public class Checker {

	// Integer fields are kept multiplied by a constant and decoded in the getters.
	int groupId;
	float speedX;
	float speedY;
	float offsetX;
	/**
	 * Null after a reset, and stays null until a mask with the FLAG_16 bit is read; it is then
	 * replaced by whatever Vector3.obtainRead returns.
	 */
	Vector3 owner;
	int modeId;
	int holdTime;
	float rateX;
	int tickCount;
	int typeId;
	float volume;
	int startTick;
	int endTick;
	float rateY;
	int lifeTime;
	int repeat;
	/**
	 * Paired index by index with slotValues. The constructor sizes both arrays to 3, and the
	 * readers write indexes 0 to 2 directly. Slot ids are stored as read, with no multiplier.
	 */
	int[] slots;
	float[] slotValues;
	/**
	 * Rewritten at the end of every read, even when the mask is zero.
	 */
	int revision;

	public int getModeId() {
		// Decodes modeId with the getter multiplier. getModeIdAlt, getModeIdB and getModeIdC
		// repeat the same computation.
		return modeId * -383134113;
	}

	/**
	 * Sets every field to its empty marker. Floats become -1.0F, owner becomes null, and slots
	 * become -1 with values 0. Each integer field gets -1 times the multiplier the readers apply;
	 * for example typeId gets 593073253, which is -1 × -593073253. The slot arrays must already be
	 * allocated.
	 */
	void reset(int unused) {
		try {
			this.typeId = 593073253;
			this.speedX = -1.0F;
			this.speedY = -1.0F;
			this.offsetX = -1.0F;
			this.owner = null;
			this.modeId = -1789658527;
			this.groupId = 608430153;
			this.rateX = -1.0F;
			this.rateY = -1.0F;
			this.volume = -1.0F;
			this.tickCount = -1755194961;
			this.startTick = 807283813;
			this.endTick = 268940561;
			this.holdTime = 1220612803;
			this.lifeTime = 328695529;
			this.repeat = -632193073;

			// slotValues is indexed by the length of slots, so the two arrays must stay the same
			// size.
			for(int index = 0; index < this.slots.length; ++index) {
				this.slots[index] = -1;
				this.slotValues[index] = 0.0F;
			}

			this.revision = 43551768;
		} catch (RuntimeException ex) {
			// Rethrows any runtime failure wrapped by ErrorWrapper, with a tag for this method.
			// Every wrapped method here follows the same pattern.
			throw ErrorWrapper.wrapError(ex, "vq.p(" + ')');
		}
	}

	public int getSlotB(int index) {
		// Returns the raw slot id. An index outside 0 to 2 throws ArrayIndexOutOfBoundsException
		// unwrapped, unlike getSlot.
		return this.slots[index];
	}

	public int getTypeId(int unused) {
		try {
			return -153419117 * this.typeId;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "vq.a(" + ')');
		}
	}

	public float getSpeedX(byte unused) {
		try {
			return this.speedX;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "vq.i(" + ')');
		}
	}

	public float getSpeedY(int unused) {
		try {
			return this.speedY;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "vq.q(" + ')');
		}
	}

	/**
	 * Reads one update and returns false for a zero mask, true otherwise. Each set bit pulls its
	 * field from the stream in the fixed order below, so the tests must keep this order or later
	 * reads would consume the wrong bytes. Unflagged fields keep their previous values; they are
	 * not reset.
	 */
	public boolean readUpdate(PacketBuffer reader, int unused) {
		try {
			int mask = reader.readUnsignedShort(-1207314256);
			// A zero mask is still followed by a revision short, which is consumed before
			// returning false.
			if (0 == mask) {
				this.revision = reader.readUnsignedShort(-1207314256) * -887331533;
				return false;
			} else {
				// Each flag is tested as its bits field times 578661365, so mask bits are matched
				// against that product rather than against bits itself.
				if ((mask & 578661365 * SceneFlag.FLAG_1.bits) != 0) {
					// A read int v is stored as v × -593073253; getTypeId multiplies by -153419117
					// to turn it back.
					this.typeId = reader.readInt((byte) 6) * -593073253;
				}

				if ((mask & 578661365 * SceneFlag.FLAG_2.bits) != 0) {
					this.speedX = reader.readFloat(1119613566);
				}

				if (0 != (mask & SceneFlag.FLAG_4.bits * 578661365)) {
					this.speedY = reader.readFloat(-1908759709);
				}

				if ((mask & SceneFlag.FLAG_8.bits * 578661365) != 0) {
					this.offsetX = reader.readFloat(436970562);
				}

				if ((mask & 578661365 * SceneFlag.FLAG_16.bits) != 0) {
					this.owner = Vector3.obtainRead(reader);
				}

				if (0 != (mask & 578661365 * SceneFlag.FLAG_32.bits)) {
					this.modeId = reader.readInt((byte) -20) * 1789658527;
				}

				if ((mask & SceneFlag.FLAG_64.bits * 578661365) != 0) {
					this.groupId = reader.readUnsignedShort(-1207314256) * -608430153;
				}

				if (0 != (mask & SceneFlag.FLAG_128.bits * 578661365)) {
					this.tickCount = reader.readUnsignedShort(-1207314256) * 1755194961;
				}

				if ((mask & 578661365 * SceneFlag.FLAG_256.bits) != 0) {
					this.rateX = reader.readFloat(-1750650582);
				}

				if ((mask & SceneFlag.FLAG_RATE_Y.bits * 578661365) != 0) {
					this.rateY = reader.readFloat(-1314705046);
				}

				if (0 != (mask & SceneFlag.FLAG_VOLUME.bits * 578661365)) {
					this.volume = reader.readFloat(1344237893);
				}

				// One flag covers five values read back to back: an unsigned start short, three
				// signed shorts for end, hold and life time, then an unsigned repeat short.
				if (0 != (mask & SceneFlag.FLAG_TIMING.bits * 578661365)) {
					this.startTick = reader.readUnsignedShort(-1207314256) * -807283813;
					this.endTick = reader.readSignedShort(-1852664359) * -268940561;
					this.holdTime = reader.readSignedShort(-1852664359) * -1220612803;
					this.lifeTime = reader.readSignedShort(-1852664359) * -328695529;
					this.repeat = reader.readUnsignedShort(-1207314256) * 632193073;
				}

				// Slot flags store the short and the float without a multiplier, so getSlot and
				// getSlotValue return them exactly as read.
				if ((mask & SceneFlag.FLAG_SLOT_0.bits * 578661365) != 0) {
					this.slots[0] = reader.readUnsignedShort(-1207314256);
					this.slotValues[0] = reader.readFloat(-837155156);
				}

				if ((mask & SceneFlag.FLAG_SLOT_1.bits * 578661365) != 0) {
					this.slots[1] = reader.readUnsignedShort(-1207314256);
					this.slotValues[1] = reader.readFloat(1194076472);
				}

				if (0 != (mask & 578661365 * SceneFlag.FLAG_SLOT_2.bits)) {
					this.slots[2] = reader.readUnsignedShort(-1207314256);
					this.slotValues[2] = reader.readFloat(-1071754643);
				}

				// The revision also follows every non-empty update, so both branches consume the
				// same trailing short.
				this.revision = reader.readUnsignedShort(-1207314256) * -887331533;
				return true;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "vq.d(" + ')');
		}
	}

	public Vector3 getOwner(int unused) {
		try {
			return this.owner;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "vq.u(" + ')');
		}
	}

	public float getVolume(int unused) {
		try {
			return this.volume;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "vq.j(" + ')');
		}
	}

	public int getGroupId(int unused) {
		try {
			// getGroupIdAlt, getGroupIdB, getGroupIdC and getGroupIdD compute the same value
			// without the wrapper.
			return this.groupId * 1249605127;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "vq.l(" + ')');
		}
	}

	public int getTickCount() {
		// Same decoding as getTickCountAlt, getTickCountAlt2 and getTickCountB; only
		// getTickCountAlt wraps exceptions.
		return this.tickCount * 110420657;
	}

	public float getRateY(int unused) {
		try {
			return this.rateY;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "vq.h(" + ')');
		}
	}

	public int getEndTick(int unused) {
		try {
			return 1085678607 * this.endTick;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "vq.c(" + ')');
		}
	}

	public int getTickCountAlt(byte unused) {
		try {
			return this.tickCount * 110420657;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "vq.n(" + ')');
		}
	}

	public float getSpeedXRaw() {
		return this.speedX;
	}

	/**
	 * index must be 0 to 2; an out-of-range index surfaces as a wrapped
	 * ArrayIndexOutOfBoundsException.
	 */
	public int getSlot(int index, int unused) {
		try {
			return this.slots[index];
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "vq.f(" + ')');
		}
	}

	public int getGroupIdAlt() {
		return this.groupId * 1249605127;
	}

	public int getModeIdAlt() {
		return this.modeId * -383134113;
	}

	public int getRepeat(int unused) {
		try {
			return 1314969809 * this.repeat;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "vq.g(" + ')');
		}
	}

	public float getSpeedXAlt() {
		return this.speedX;
	}

	/**
	 * Returns the float paired with slot index, or 0 after a reset if no update has set it.
	 */
	public float getSlotValue(int index, int unused) {
		try {
			return this.slotValues[index];
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "vq.z(" + ')');
		}
	}

	public int getRepeatAlt() {
		return 1314969809 * this.repeat;
	}

	public int getLifeTime(byte unused) {
		try {
			return 291817127 * this.lifeTime;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "vq.t(" + ')');
		}
	}

	/**
	 * Makes the same assignments as reset, without the exception wrapper. Keep the two in step
	 * when a field is added.
	 */
	void clear() {
		this.typeId = 593073253;
		this.speedX = -1.0F;
		this.speedY = -1.0F;
		this.offsetX = -1.0F;
		this.owner = null;
		this.modeId = -1789658527;
		this.groupId = 608430153;
		this.rateX = -1.0F;
		this.rateY = -1.0F;
		this.volume = -1.0F;
		this.tickCount = -1755194961;
		this.startTick = 807283813;
		this.endTick = 268940561;
		this.holdTime = 1220612803;
		this.lifeTime = 328695529;
		this.repeat = -632193073;

		for(int index = 0; index < this.slots.length; ++index) {
			this.slots[index] = -1;
			this.slotValues[index] = 0.0F;
		}

		this.revision = 43551768;
	}

	public int getTickCountAlt2() {
		return this.tickCount * 110420657;
	}

	public float getRateXRaw(int unused) {
		try {
			return this.rateX;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "vq.v(" + ')');
		}
	}

	/**
	 * The arrays are allocated before reset because reset loops over slots.length and writes
	 * slotValues. Calling reset first would throw NullPointerException.
	 */
	public Checker() {
		try {
			this.slots = new int[3];
			this.slotValues = new float[3];
			this.reset(1314020566);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "vq.<init>(" + ')');
		}
	}

	public int getStartTick(int unused) {
		try {
			return 54352531 * this.startTick;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "vq.y(" + ')');
		}
	}

	public int getModeIdB(int unused) {
		try {
			return this.modeId * -383134113;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "vq.w(" + ')');
		}
	}

	public float getOffsetXAlt() {
		return this.offsetX;
	}

	public float getOffsetXAlt2() {
		return this.offsetX;
	}

	public float getOffsetXAlt3() {
		return this.offsetX;
	}

	public float getRateYAlt() {
		return this.rateY;
	}

	public int getRevisionAlt(int unused) {
		try {
			// getRevisionB through getRevisionE decode the revision the same way.
			return -1450828293 * this.revision;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "vq.k(" + ')');
		}
	}

	public int getModeIdC() {
		return this.modeId * -383134113;
	}

	public int getGroupIdB() {
		return this.groupId * 1249605127;
	}

	public int getGroupIdC() {
		return this.groupId * 1249605127;
	}

	public int getGroupIdD() {
		return this.groupId * 1249605127;
	}

	/**
	 * Same layout and return rule as readUpdate, but a RuntimeException from the reader propagates
	 * unwrapped. readFullB is a third copy, so a layout change has to be made in all three.
	 */
	public boolean readFull(PacketBuffer reader) {
		int mask = reader.readUnsignedShort(-1207314256);
		if (0 == mask) {
			this.revision = reader.readUnsignedShort(-1207314256) * -887331533;
			return false;
		} else {
			if ((mask & 578661365 * SceneFlag.FLAG_1.bits) != 0) {
				this.typeId = reader.readInt((byte) -66) * -593073253;
			}

			if ((mask & 578661365 * SceneFlag.FLAG_2.bits) != 0) {
				this.speedX = reader.readFloat(-1440984965);
			}

			if (0 != (mask & SceneFlag.FLAG_4.bits * 578661365)) {
				this.speedY = reader.readFloat(1283216015);
			}

			if ((mask & SceneFlag.FLAG_8.bits * 578661365) != 0) {
				this.offsetX = reader.readFloat(638458575);
			}

			if ((mask & 578661365 * SceneFlag.FLAG_16.bits) != 0) {
				this.owner = Vector3.obtainRead(reader);
			}

			if (0 != (mask & 578661365 * SceneFlag.FLAG_32.bits)) {
				this.modeId = reader.readInt((byte) 43) * 1789658527;
			}

			if ((mask & SceneFlag.FLAG_64.bits * 578661365) != 0) {
				this.groupId = reader.readUnsignedShort(-1207314256) * -608430153;
			}

			if (0 != (mask & SceneFlag.FLAG_128.bits * 578661365)) {
				this.tickCount = reader.readUnsignedShort(-1207314256) * 1755194961;
			}

			if ((mask & 578661365 * SceneFlag.FLAG_256.bits) != 0) {
				this.rateX = reader.readFloat(-633688256);
			}

			if ((mask & SceneFlag.FLAG_RATE_Y.bits * 578661365) != 0) {
				this.rateY = reader.readFloat(991713157);
			}

			if (0 != (mask & SceneFlag.FLAG_VOLUME.bits * 578661365)) {
				this.volume = reader.readFloat(1408217804);
			}

			if (0 != (mask & SceneFlag.FLAG_TIMING.bits * 578661365)) {
				this.startTick = reader.readUnsignedShort(-1207314256) * -807283813;
				this.endTick = reader.readSignedShort(-1852664359) * -268940561;
				this.holdTime = reader.readSignedShort(-1852664359) * -1220612803;
				this.lifeTime = reader.readSignedShort(-1852664359) * -328695529;
				this.repeat = reader.readUnsignedShort(-1207314256) * 632193073;
			}

			if ((mask & SceneFlag.FLAG_SLOT_0.bits * 578661365) != 0) {
				this.slots[0] = reader.readUnsignedShort(-1207314256);
				this.slotValues[0] = reader.readFloat(713061847);
			}

			if ((mask & SceneFlag.FLAG_SLOT_1.bits * 578661365) != 0) {
				this.slots[1] = reader.readUnsignedShort(-1207314256);
				this.slotValues[1] = reader.readFloat(98578028);
			}

			if (0 != (mask & 578661365 * SceneFlag.FLAG_SLOT_2.bits)) {
				this.slots[2] = reader.readUnsignedShort(-1207314256);
				this.slotValues[2] = reader.readFloat(1412333104);
			}

			this.revision = reader.readUnsignedShort(-1207314256) * -887331533;
			return true;
		}
	}

	public float getRateXAlt() {
		return this.rateX;
	}

	public float getRateXAlt2() {
		return this.rateX;
	}

	public float getRateYB() {
		return this.rateY;
	}

	public float getRateYC() {
		return this.rateY;
	}

	public float getOffsetXB(int unused) {
		try {
			return this.offsetX;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "vq.e(" + ')');
		}
	}

	public float getVolumeAlt() {
		return this.volume;
	}

	/**
	 * A third copy of the mask layout; the only differences are the unused arguments passed to the
	 * reader.
	 */
	public boolean readFullB(PacketBuffer reader) {
		int mask = reader.readUnsignedShort(-1207314256);
		if (0 == mask) {
			this.revision = reader.readUnsignedShort(-1207314256) * -887331533;
			return false;
		} else {
			if ((mask & 578661365 * SceneFlag.FLAG_1.bits) != 0) {
				this.typeId = reader.readInt((byte) -14) * -593073253;
			}

			if ((mask & 578661365 * SceneFlag.FLAG_2.bits) != 0) {
				this.speedX = reader.readFloat(-659170281);
			}

			if (0 != (mask & SceneFlag.FLAG_4.bits * 578661365)) {
				this.speedY = reader.readFloat(1500860549);
			}

			if ((mask & SceneFlag.FLAG_8.bits * 578661365) != 0) {
				this.offsetX = reader.readFloat(1705512270);
			}

			if ((mask & 578661365 * SceneFlag.FLAG_16.bits) != 0) {
				this.owner = Vector3.obtainRead(reader);
			}

			if (0 != (mask & 578661365 * SceneFlag.FLAG_32.bits)) {
				this.modeId = reader.readInt((byte) -45) * 1789658527;
			}

			if ((mask & SceneFlag.FLAG_64.bits * 578661365) != 0) {
				this.groupId = reader.readUnsignedShort(-1207314256) * -608430153;
			}

			if (0 != (mask & SceneFlag.FLAG_128.bits * 578661365)) {
				this.tickCount = reader.readUnsignedShort(-1207314256) * 1755194961;
			}

			if ((mask & 578661365 * SceneFlag.FLAG_256.bits) != 0) {
				this.rateX = reader.readFloat(-964528228);
			}

			if ((mask & SceneFlag.FLAG_RATE_Y.bits * 578661365) != 0) {
				this.rateY = reader.readFloat(567178994);
			}

			if (0 != (mask & SceneFlag.FLAG_VOLUME.bits * 578661365)) {
				this.volume = reader.readFloat(-1051860638);
			}

			if (0 != (mask & SceneFlag.FLAG_TIMING.bits * 578661365)) {
				this.startTick = reader.readUnsignedShort(-1207314256) * -807283813;
				this.endTick = reader.readSignedShort(-1852664359) * -268940561;
				this.holdTime = reader.readSignedShort(-1852664359) * -1220612803;
				this.lifeTime = reader.readSignedShort(-1852664359) * -328695529;
				this.repeat = reader.readUnsignedShort(-1207314256) * 632193073;
			}

			if ((mask & SceneFlag.FLAG_SLOT_0.bits * 578661365) != 0) {
				this.slots[0] = reader.readUnsignedShort(-1207314256);
				this.slotValues[0] = reader.readFloat(-1341986288);
			}

			if ((mask & SceneFlag.FLAG_SLOT_1.bits * 578661365) != 0) {
				this.slots[1] = reader.readUnsignedShort(-1207314256);
				this.slotValues[1] = reader.readFloat(-26817482);
			}

			if (0 != (mask & 578661365 * SceneFlag.FLAG_SLOT_2.bits)) {
				this.slots[2] = reader.readUnsignedShort(-1207314256);
				this.slotValues[2] = reader.readFloat(-2009871952);
			}

			this.revision = reader.readUnsignedShort(-1207314256) * -887331533;
			return true;
		}
	}

	/**
	 * Decodes holdTime, which comes from one of the signed shorts in the timing group, so the
	 * value read there can be negative.
	 */
	public int getHoldTime(byte unused) {
		try {
			return this.holdTime * -1899146731;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "vq.b(" + ')');
		}
	}

	public int getTickCountB() {
		return this.tickCount * 110420657;
	}

	public int getStartTickAlt() {
		return 54352531 * this.startTick;
	}

	public int getEndTickAlt() {
		return 1085678607 * this.endTick;
	}

	public int getEndTickB() {
		return 1085678607 * this.endTick;
	}

	public float getSpeedYAlt() {
		return this.speedY;
	}

	public int getRepeatB() {
		return 1314969809 * this.repeat;
	}

	public int getSlotAlt(int index) {
		return this.slots[index];
	}

	public float getSlotValueAlt(int index) {
		return this.slotValues[index];
	}

	public float getSpeedXB() {
		return this.speedX;
	}

	public int getRevisionB() {
		return -1450828293 * this.revision;
	}

	public int getRevisionC() {
		return -1450828293 * this.revision;
	}

	public int getRevisionD() {
		return -1450828293 * this.revision;
	}

	public int getRevisionE() {
		return -1450828293 * this.revision;
	}

	/**
	 * Script operation that takes a name from objectLocals at the slot reached after decrementing
	 * counter. It drops the name's leading characters when the name begins with either tag from
	 * ConfigDecoder.formatImageTag(0 or 1). It then writes 1 if TileDataLoader.isNameInList
	 * accepts the remaining name, else 0.
	 */
	static final void checkNamePrefix(ScriptState state, int unused) {
		try {
			String name = (String) state.objectLocals[(state.counter -= 673486479) * 1858979951];
			if (name.startsWith(ConfigDecoder.formatImageTag(0, -1823829055)) || name
					.startsWith(ConfigDecoder.formatImageTag(1, -1823829055))) {
				// Removes exactly seven characters, whichever of the two tags matched.
				name = name.substring(7);
			}

			// The int stack pointer is adjusted before the write, and the result lands one slot
			// below the new pointer.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = TileDataLoader
					.isNameInList(name, -665513384) ? 1 : 0;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "vq.yj(" + ')');
		}
	}

	/**
	 * Hashes length bytes starting at offset into a new 64-byte array through Group, calling
	 * reset, update and digest in that order.
	 */
	public static byte[] digestRange(byte[] data, int offset, int length, int unused) {
		try {
			byte[] input;
			// Only a positive offset copies. For example, offset 4 and length 10 copy data[4]
			// through data[13] into a 10-byte buffer. With offset 0 or below, the whole array is
			// passed and update is told only 8 × length bits.
			if (offset > 0) {
				input = new byte[length];

				for(int index = 0; index < length; ++index) {
					input[index] = data[offset + index];
				}
			} else {
				input = data;
			}

			Group hash = new Group();
			hash.reset((byte) -47);
			// the length is passed in bits
			hash.update(input, 8 * length);
			byte[] digest = new byte[64];
			hash.digest(digest, 0, (byte) 1);
			return digest;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "vq.q(" + ')');
		}
	}

	/**
	 * Clips to the given screen rectangle. It then either draws a loading bar, while
	 * MapScene.loadState decodes below 100, or renders the map for the current scroll position and
	 * zoom, with optional frame-rate and memory text.
	 */
	static void drawMinimapFrame(Canvas2 canvas, int x, int y, int width, int height, int unused) {
		try {
			// setClip takes corner coordinates, unlike fillRegion and fillClipped below,
			// which take width and height.
			canvas.setClip(x, y, width + x, height + y);
			if (MapScene.loadState * -463850967 < 100) {
				int textOffset = 20;
				int centerX = x + width / 2;
				// Example: y 0 and height 200 give barY 62, so the 34-pixel outline spans 62 to 96
				// and the text is drawn at 82.
				int barY = y + height / 2 - 18 - textOffset;
				canvas.fillRegion(x, y, width, height, -16777216, 0);
				canvas.drawRectBlended(centerX - 152, barY, 304, 34,
						client.loadingBarOutlineColours[client.textIndex * -659889623].getRGB(), 0);
				// The fill starts 2 pixels inside the 304-wide outline on both axes, and its width
				// comes from the decoded loadState.
				canvas.fillRegion(centerX - 150, 2 + barY, MapScene.loadState * -1391552901, 30,
						client.loadingBarFillColours[client.textIndex * -659889623].getRGB(), 0);
				FontHolder.loadingFont.drawStringCentered(Config2.loadingText.get(Language.current, (byte) 0), centerX,
						barY + textOffset, client.loadingTextColours[-659889623 * client.textIndex].getRGB(), -1,
						(byte) 91);
			} else {
				// The view extends width / zoom on each side of the scroll x, so width 400 at zoom
				// 2 gives scroll x ± 200. top adds the half-height and bottom subtracts it, so top
				// is the larger y.
				int left = 1631761671 * Fonts.scrollX - (int) (width / MapScene.zoom);
				int top = (int) (height / MapScene.zoom)
						+ -1600505593 * OpcodeHelper.frameCounter;
				int right = (int) (width / MapScene.zoom) + Fonts.scrollX * 1631761671;
				int bottom = OpcodeHelper.frameCounter * -1600505593 - (int) (height / MapScene.zoom);
				// The left and bottom edges, and below them the full spans 2 × width / zoom and 2
				// × height / zoom, are also stored, multiplied, in static fields.
				MapScene.minimapOffsetX = 1199213389
						* (1631761671 * Fonts.scrollX - (int) (width / MapScene.zoom));
				ViewBounds.offsetY = 473218081 * (-1600505593 * OpcodeHelper.frameCounter
						- (int) (height / MapScene.zoom));
				ClientStateHandler.loginTimer = -712800555
						* (int) (2 * width / MapScene.zoom);
				ContentIndex.cacheHits = -171502419 * (int) (2 * height / MapScene.zoom);
				MapScene.activeStats = MapScene.mapStats;
				// World bounds are shifted by the map origin. The screen rectangle runs from x to
				// x + width and from y to y + height + 1.
				MapScene.setViewBounds(left + MapScene.originX, top + MapScene.originY, right + MapScene.originX,
						bottom + MapScene.originY, x, y, width + x, 1 + (height + y));
				MapScene.renderMap(canvas, !MapScene.optionBEnabled, !MapScene.optionCEnabled,
						client.membersWorld, false);
				EffectDefinition.drawMarkers(canvas, MapScene.buildOverlay(canvas), 0, 0, 1090890393);
				// Each text line is drawn 5 pixels in from the right edge, starting 8 pixels above
				// the bottom and moving up 15 pixels per line.
				if (client.showFps) {
					int textX = x + width - 5;
					int textY = y + height - 8;
					FlagPreset.activeSlot.drawRightAligned(
							"Fps: " + client.fps * -1373138503 + " (" + client.frameTimeMs * 365518731
									+ " ms)",
							textX, textY, 16776960, -1, 56298718);
					textY -= 15;
					Runtime runtime = Runtime.getRuntime();
					int usedKb = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
					int color = 16776960;
					// The memory text changes colour once usage exceeds 65536 KB, that is 64 MB.
					if (usedKb > 65536) {
						color = 16711680;
					}

					FlagPreset.activeSlot.drawRightAligned("Mem:" + usedKb + "k", textX, textY, color, -1,
							842617331);
					textY -= 15;
				}

				// Runs after drawing, calling expireNodes with 5 on mapStats, which was made the
				// active stats above.
				MapScene.mapStats.expireNodes(5, (short) 8624);
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "vq.dx(" + ')');
		}
	}

	/**
	 * Matches optionId against the three decoded option ids in order A, B, C, sets the first
	 * matching flag and returns true. When none match, it returns false and changes nothing. If
	 * two ids decode equal, only the earlier flag is set.
	 */
	public static boolean setToggleFlag(int optionId, boolean enabled, int unused) {
		try {
			if (MapScene.optionIdA * -746316241 == optionId) {
				MapScene.optionAEnabled = enabled;
			} else if (optionId == MapScene.optionIdB * -358325477) {
				MapScene.optionBEnabled = enabled;
			} else {
				if (MapScene.optionIdC * -1171596849 != optionId) {
					return false;
				}

				MapScene.optionCEnabled = enabled;
			}

			return true;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "vq.fu(" + ')');
		}
	}

	/**
	 * Reads a component id from the int stack, looks it up through ComponentLookup.get and writes
	 * its decoded packedFlags back. The two pointer adjustments are equal and opposite, so the
	 * stack pointer ends where it started. A null entry raises NullPointerException, which is
	 * rethrown wrapped.
	 */
	static final void loadMemberField(ScriptState state, int unused) {
		try {
			ClientState entry = ComponentLookup
					.get(state.intStack[(state.stackPointer -= -244478321) * -1658466193], -468416041);
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 743586699
					* entry.packedFlags;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "vq.rb(" + ')');
		}
	}

	/**
	 * True only when gameState decodes to 19 and both TextRenderer.isEnabled and
	 * ComponentHandler.isClientLoaded return false. Any other state returns false without calling
	 * either one, and isClientLoaded is skipped when isEnabled is true.
	 */
	static boolean canProceed(byte unused) {
		try {
			if (19 != client.gameState * -1525874127) {
				return false;
			} else if (!TextRenderer.isEnabled(-532965272)
					&& !ComponentHandler.isClientLoaded(306148863)) {
				return true;
			} else {
				return false;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "vq.ak(" + ')');
		}
	}
}
