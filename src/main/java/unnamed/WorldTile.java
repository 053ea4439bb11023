/*
 * Represents a position as a level plus x, y and z, all kept in raw form. Constructors and setters
 * scale their inputs on the way in, and the Vector3 views, writers and string forms multiply them
 * back on the way out. On a PacketBuffer a tile travels as one unsigned byte for the level
 * followed by three ints. A packed int form keeps the level in bits 28-29 and 14-bit x and z,
 * which decoding shifts left by 9 while setting y to 0. Static obtain methods hand out tiles from
 * a shared pool, locked on the pool array and indexed by CacheManager.frameCounter. The file also
 * holds three script-stack handlers.
 */
package unnamed;

public class WorldTile extends LinkedNode2 implements ByteCodec {

	/**
	 * This holds raw y; setters multiply by 488556803 and readers by 1540680107.
	 */
	public int coordY;

	/**
	 * This holds the raw level; setters multiply by -377118757 and readers by 2127905875.
	 */
	public int level;

	/**
	 * This holds raw x; setters multiply by 1307039375 and readers by 950175855.
	 */
	public int coordX;

	/**
	 * This shared pool has length 0 at class load. The obtain methods synchronize on it and pick a
	 * slot from the decoded CacheManager.frameCounter.
	 */
	static WorldTile[] pool = new WorldTile[0];

	public int coordZ;

	@Override
	public void writeTo(PacketBuffer buffer, byte signature) {
		try {
            writeFields(buffer, (byte) 2);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ahg.d(" + ')');
        }
	}

	void set(int level, int x, int y, int z, int signature) {
		try {
            this.level = -377118757 * level;
            this.coordX = 1307039375 * x;
            this.coordY = 488556803 * y;
            this.coordZ = 2046392437 * z;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ahg.k(" + ')');
        }
	}

	/**
	 * This builds a fresh Vector3 from the decoded x, y and z; the level is left out.
	 */
	public Vector3 getPosition() {
		return new Vector3((this.coordX * 950175855),
				(1540680107 * this.coordY),
				(-1266772003 * this.coordZ));
	}

	/**
	 * getOffset, getFlags and getSize all return the same PendingUpdateTracker.getFixedSize
	 * result.
	 */
	@Override
	public int getOffset(int i) {
		try {
            return (PendingUpdateTracker.getFixedSize(-1843487902));
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ahg.p(" + ')');
        }
	}

	/**
	 * This copies the raw fields as they stand; multiplying by 1 changes nothing, and both tiles
	 * share one storage scale, so no rescaling is needed.
	 */
	WorldTile(WorldTile other) {
		try {
            this.level = 1 * other.level;
            this.coordX = 1 * other.coordX;
            this.coordY = 1 * other.coordY;
            this.coordZ = 1 * other.coordZ;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ahg.<init>(" + ')');
        }
	}

	// Packed layout: level in bits 28-29, x in bits 14-27, z in bits 0-13; -1 marks no tile.
	void unpack(int i, boolean bool, int signature) {
		try {
            int packed = i;
            // A packed -1 leaves the coordinates as they were and sets the level to raw 377118757,
            // the same value the no-argument constructor uses.
            if (packed == -1) {
                level = 377118757;
            } else {
                level = ((packed >> 28 & 0x3) * -377118757);
                // For example, packed 0x10004002 gives level 1, x = 1 << 9 = 512 and z = 2 << 9 =
                // 1024, before each value is scaled for storage.
                this.coordX = 1307039375 * (((packed >> 14 & 0x3fff) << 9));
                this.coordY = 0;
                this.coordZ = 2046392437 * (((packed & 0x3fff) << 9));
                // When bool is true, fixed amounts are subtracted from the raw x and z fields
                // after they are scaled.
                if (bool) {
                    this.coordX -= 405369088;
                    this.coordZ -= 109546240;
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ahg.x(" + ')');
        }
	}

	void write(PacketBuffer buffer) {
		buffer.writeByte(2127905875 * level, 21694345);
        buffer.writeInt(950175855 * coordX, (byte) 21);
        buffer.writeInt(1540680107 * coordY, (byte) 54);
        buffer.writeInt(-1266772003 * coordZ, (byte) 95);
	}

	@Override
	public void readValue(PacketBuffer buffer, int i) {
		try {
            // This reads an unsigned byte for the level and then three ints, the same order
            // writeFields writes them.
            this.level = buffer.readUnsignedByte(-1982132304) * -377118757;
            this.coordX = buffer.readInt((byte) 71) * 1307039375;
            this.coordY = buffer.readInt((byte) 0) * 488556803;
            this.coordZ = buffer.readInt((byte) -32) * 2046392437;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ahg.a(" + ')');
        }
	}

	@Override
	public int getFlags() {
		return PendingUpdateTracker.getFixedSize(-2039086428);
	}

	/**
	 * This is the same decoding as unpack, but without the ErrorWrapper wrapping.
	 */
	void decode(int i, boolean bool) {
		int packed = i;
        if (packed == -1) {
            this.level = 377118757;
        } else {
            this.level = ((packed >> 28 & 0x3) * -377118757);
            this.coordX = 1307039375 * (((packed >> 14 & 0x3fff) << 9));
            this.coordY = 0;
            this.coordZ = 2046392437 * (((packed & 0x3fff) << 9));
            if (bool) {
                this.coordX -= 405369088;
                this.coordZ -= 109546240;
            }
        }
	}

	@Override
	public int getSize() {
		return PendingUpdateTracker.getFixedSize(-1986500231);
	}

	@Override
	public void skipField(PacketBuffer buffer) {
		writeFields(buffer, (byte) 2);
	}

	public Vector3 getPositionRaw(short i) {
		try {
            return new Vector3((this.coordX * 950175855),
                    (1540680107 * this.coordY),
                    (-1266772003 * this.coordZ));
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ahg.m(" + ')');
        }
	}

	/**
	 * This decodes a packed int in the same way as unpack; for -1 only the level is set, and the
	 * coordinates stay 0.
	 */
	WorldTile(int i, boolean bool) {
		try {
            int packed = i;
            if (packed == -1) {
                this.level = 377118757;
            } else {
                this.level = ((packed >> 28 & 0x3) * -377118757);
                this.coordX = 1307039375 * (((packed >> 14 & 0x3fff) << 9));
                this.coordY = 0;
                this.coordZ = 2046392437 * (((packed & 0x3fff) << 9));
                if (bool) {
                    this.coordX -= 405369088;
                    this.coordZ -= 109546240;
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ahg.<init>(" + ')');
        }
	}

	@Override
	public void readFrom(PacketBuffer buffer) {
		// This has the same read order as readValue, so either one accepts what writeFields
		// produced.
		this.level = buffer.readUnsignedByte(-137241665) * -377118757;
		this.coordX = buffer.readInt((byte) -6) * 1307039375;
		this.coordY = buffer.readInt((byte) 36) * 488556803;
		this.coordZ = buffer.readInt((byte) -4) * 2046392437;
	}

	/**
	 * This writes the level as a byte and then x, y and z as ints. readValue and readFrom expect
	 * exactly this order, so any change must be mirrored there and in write, writeState, serialize
	 * and encode, which repeat the same sequence.
	 */
	void writeFields(PacketBuffer buffer, byte i) {
		try {
            buffer.writeByte(2127905875 * this.level, 462810775);
            buffer.writeInt(950175855 * this.coordX, (byte) 90);
            buffer.writeInt(1540680107 * this.coordY, (byte) 39);
            buffer.writeInt(-1266772003 * this.coordZ, (byte) 75);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ahg.o(" + ')');
        }
	}

	/**
	 * This scales each argument for storage; getPosition and the writers return the original
	 * values.
	 */
	public WorldTile(int level, int x, int y, int z) {
		try {
            this.level = level * -377118757;
            this.coordX = 1307039375 * x;
            this.coordY = y * 488556803;
            this.coordZ = z * 2046392437;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ahg.<init>(" + ')');
        }
	}

	/**
	 * moveTo, setTo, setPosition, setCoords and setValues all perform the same four scaled
	 * assignments.
	 */
	void moveTo(int level, int x, int y, int z) {
		this.level = level * -377118757;
		this.coordX = 1307039375 * x;
		this.coordY = y * 488556803;
		this.coordZ = 2046392437 * z;
	}

	void setTo(int level, int x, int y, int z) {
		this.level = level * -377118757;
		this.coordX = 1307039375 * x;
		this.coordY = y * 488556803;
		this.coordZ = 2046392437 * z;
	}

	void setPosition(int level, int x, int y, int z) {
		this.level = level * -377118757;
		this.coordX = 1307039375 * x;
		this.coordY = y * 488556803;
		this.coordZ = 2046392437 * z;
	}

	void setCoords(int level, int x, int y, int z) {
		this.level = level * -377118757;
		this.coordX = 1307039375 * x;
		this.coordY = y * 488556803;
		this.coordZ = 2046392437 * z;
	}

	void setValues(int level, int x, int y, int z) {
		this.level = level * -377118757;
		this.coordX = 1307039375 * x;
		this.coordY = y * 488556803;
		this.coordZ = 2046392437 * z;
	}

	void writeState(PacketBuffer buffer) {
		buffer.writeByte(2127905875 * this.level, 624524156);
		buffer.writeInt((950175855 * this.coordX), (byte) 2);
		buffer.writeInt((1540680107 * this.coordY), (byte) 88);
		buffer.writeInt((-1266772003 * this.coordZ), (byte) 31);
	}

	void serialize(PacketBuffer buffer) {
		buffer.writeByte(2127905875 * this.level, 370880502);
		buffer.writeInt((950175855 * this.coordX), (byte) 125);
		buffer.writeInt((1540680107 * this.coordY), (byte) 48);
		buffer.writeInt((-1266772003 * this.coordZ), (byte) 95);
	}

	@Override
	public String toString() {
		try {
            // The Coord Split part prints x >> 15 and z >> 15, then bits 9-14 of each, then bits
            // 0-8. For example, x = 33280 yields 1, then (33280 >> 9) & 63 = 1, then 33280 & 511 =
            // 0.
            return ((new StringBuilder().append("Level: ").append(this.level * 2127905875)).append(" Coord: ").append(this.coordX * 950175855).append(",").append(1540680107 * this.coordY).append(",").append(-1266772003 * this.coordZ).append(" Coord Split: ").append(this.coordX * 950175855 >> 15).append(",").append(-1266772003 * this.coordZ >> 15).append(",").append(this.coordX * 950175855 >> 9 & 0x3f).append(",").append(-1266772003 * this.coordZ >> 9 & 0x3f).append(",").append(this.coordX * 950175855 & 0x1ff).append(",").append(-1266772003 * this.coordZ & 0x1ff).toString());
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ahg.toString(" + ')');
        }
	}

	void copy(WorldTile other) {
		this.level = 1 * other.level;
		this.coordX = 1 * other.coordX;
		this.coordY = 1 * other.coordY;
		this.coordZ = 1 * other.coordZ;
	}

	public Vector3 getPositionCopy() {
		return (new Vector3((this.coordX * 950175855),
				(1540680107 * this.coordY),
				(-1266772003 * this.coordZ)));
	}

	// Reuses a pooled instance when one is free, else allocates a new one.
	public static WorldTile obtain(int level, int x, int y, int z) {
		synchronized (pool) {
			// A fresh tile is built only when the decoded counter is exactly 0. Otherwise the
			// counter is updated first, and the slot at its new decoded value is reset and
			// returned.
			if (0 == CacheManager.frameCounter * -429817305) {
				return new WorldTile(level, x, y, z);
			}
			(pool[(CacheManager.frameCounter -= -276443753)
					* -429817305])
					.set(level, x, y, z,
							1591134441);
			return (pool
					[-429817305 * CacheManager.frameCounter]);
		}
	}

	/**
	 * This produces the same text as toString.
	 */
	public String toDebugString() {
		return (("Level: " + (this.level * 2127905875)) + " Coord: "
				+ (this.coordX * 950175855) + "," + (1540680107 * this.coordY)
				+ "," + (-1266772003 * this.coordZ) + " Coord Split: "
				+ (this.coordX * 950175855 >> 15) + ","
				+ (-1266772003 * this.coordZ >> 15) + ","
				+ (this.coordX * 950175855 >> 9 & 0x3f) + ","
				+ (-1266772003 * this.coordZ >> 9 & 0x3f) + ","
				+ (this.coordX * 950175855 & 0x1ff) + ","
				+ (-1266772003 * this.coordZ & 0x1ff));
	}

	static int getFormatVersion() {
		return 13;
	}

	/**
	 * The level gets the same raw 377118757 that a packed -1 produces, and the coordinates stay 0.
	 */
	public WorldTile() {
		this.level = 377118757;
	}

	void copyFrom(WorldTile other, int signature) {
		try {
            this.level = 1 * other.level;
            this.coordX = 1 * other.coordX;
            this.coordY = 1 * other.coordY;
            this.coordZ = 1 * other.coordZ;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ahg.r(" + ')');
        }
	}

	public static WorldTile obtainPacked(int i, boolean bool) {
		synchronized (pool) {
			// obtainPacked and acquirePacked behave the same way: a fresh packed tile when the
			// counter decodes to 0, otherwise a pooled tile reset by unpack.
			if (0 == CacheManager.frameCounter * -429817305) {
				return new WorldTile(i, bool);
			}
			(pool[(CacheManager.frameCounter -= -276443753)
					* -429817305])
					.unpack(i, bool, -1271523228);
			return (pool
					[CacheManager.frameCounter * -429817305]);
		}
	}

	public static WorldTile acquirePacked(int i, boolean bool) {
		synchronized (pool) {
			if (0 == CacheManager.frameCounter * -429817305) {
				return new WorldTile(i, bool);
			}
			(pool[(CacheManager.frameCounter -= -276443753)
					* -429817305])
					.unpack(i, bool, -1271523228);
			return (pool
					[CacheManager.frameCounter * -429817305]);
		}
	}

	void encode(PacketBuffer buffer) {
		buffer.writeByte(2127905875 * this.level, 1006120059);
		buffer.writeInt((950175855 * this.coordX), (byte) 108);
		buffer.writeInt((1540680107 * this.coordY), (byte) 96);
		buffer.writeInt((-1266772003 * this.coordZ), (byte) 74);
	}

	public static WorldTile obtainCopy(WorldTile other) {
		synchronized (pool) {
			// obtainCopy and acquireCopy both copy raw fields from other, either into a new tile
			// or into the pooled slot chosen by the updated counter.
			if (0 == CacheManager.frameCounter * -429817305) {
				return new WorldTile(other);
			}
			(pool[(CacheManager.frameCounter -= -276443753)
					* -429817305])
					.copyFrom(other, 1340080904);
			return (pool
					[-429817305 * CacheManager.frameCounter]);
		}
	}

	public static WorldTile acquireCopy(WorldTile other) {
		synchronized (pool) {
			if (0 == CacheManager.frameCounter * -429817305) {
				return new WorldTile(other);
			}
			(pool[(CacheManager.frameCounter -= -276443753)
					* -429817305])
					.copyFrom(other, 2025294831);
			return (pool
					[-429817305 * CacheManager.frameCounter]);
		}
	}

	static final void pushVarValue(ScriptState cs, int signature) {
		try {
            // This bumps depth before writing, so the long local lands in the slot just below the
            // new depth. The local chosen is the one that branchStack holds at the decoded seed.
            cs.longStack[((cs.depth += 1842016777) * -2115617735) - 1] = cs.longLocals[cs.branchStack[(cs.seed * -1802477309)]];
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ahg.al(" + ')');
        }
	}

	static final void sendPosition(ScriptState cs, int signature) throws ClientException {
		try {
            // This drops the pointer by two slots, but only the lower value is read, and it is
            // used for all three Vector3 components.
            cs.stackPointer -= -488956642;
            int value = cs.intStack[(cs.stackPointer * -1658466193)];
            Vector3 vec = Vector3.obtain(value, value, value);
            PlayerState.sharedContext.setBaseTargetAlt(vec, (byte) -16);
            // This returns the pooled vector after setBaseTargetAlt has used it, so vec must not
            // be touched after this call.
            vec.recycle();
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ahg.akz(" + ')');
        }
	}

	/**
	 * This takes a model id and a key, searches data.keys linearly over the first count entries,
	 * and pushes the value paired with the first match. For example, with keys {5, 9}, values {50,
	 * 90} and key 9, it pushes 90.
	 */
	static final void lookupIndex(ScriptState cs, int i) {
		try {
            cs.stackPointer -= -488956642;
            ModelData data = VmSettings.sharedState.getModel(cs.intStack[(cs.stackPointer * -1658466193)], 1549290435);
            int key = cs.intStack[1 + (cs.stackPointer * -1658466193)];
            // This stays -1 when no key matches or count decodes to 0, so -1 is what the script
            // receives for a missing key.
            int result = -1;
            for (int index = 0; index < (data.count * -1633576469); index++) {
                if (key == (data.keys[index])) {
                    result = data.values[index];
                    break;
                }
            }
            // This makes the same net move as the other handlers: two values popped and one result
            // pushed.
            cs.stackPointer -= 244478321;
            cs.intStack[(cs.stackPointer * -1658466193) - 1] = result;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapError(runtimeexception, "ahg.un(" + ')');
        }
	}
}
