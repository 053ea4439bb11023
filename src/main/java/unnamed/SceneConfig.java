/*
 * Decodes a scene definition from a byte stream of opcode-tagged properties into public fields,
 * and also holds a script helper that pushes entity angles. The constructor fetches one file from
 * an archive and hands it to readSectionOne. readSectionTwo, readSectionThree and readSectionFour
 * parse the same opcode layout into the same fields, differing in constant arguments and in that
 * readSectionOne alone wraps failures. Fields whose opcode never appears keep their Java defaults.
 * The static writeSamples works on the shared player context and a script state, not on a
 * SceneConfig instance.
 */
package unnamed;

/**
 * Holds one definition's decoded values; running a decoder again on the same instance overwrites
 * only the fields whose opcodes appear and leaves the rest unchanged.
 */
public class SceneConfig {
    /** Built over the first config table when the definitions are finished; loading queries are added to it. */
    public static TableIndex index;
    public TextValue title;
    public PathStrategy primaryModel;
    public PathStrategy secondaryModel;
    public PathStrategy tertiaryModel;
    public TextValue label;
    /**
     * Set by opcode 13 to the int read times a fixed constant in wrapping int arithmetic, so the
     * stored value is not the raw int.
     */
    public int flags;
    public TextValue description;
    /**
     * Set by opcode 12 the same way, with its own constant; stays 0 when opcode 12 is absent.
     */
    public int count;
    /**
     * Filled by opcode 2, whereas the other three model fields come from opcodes 1, 3 and 4.
     */
    public PathStrategy overrideModel;
    /**
     * Only opcode 11 touches this, and it carries no payload, so the stream can turn it on but
     * never back off.
     */
    public boolean enabled;

    // Reads opcode-tagged properties until opcode 0; opcodes 8-10 are read and discarded.
    void readSectionFour(PacketBuffer buffer) {
        while (true) {
            int opcode = buffer.readOpcode(-533928426);
            // Opcode 0 ends the property list; apart from an exception thrown by a read, it is the
            // loop's only exit.
            if (0 == opcode) {
                return;
            }
            if (1 == opcode) {
                // Opcodes 1 to 4 each decode a path strategy through AbstractOverlay.createFor; if
                // an opcode repeats, the later value replaces the earlier one.
                this.primaryModel = AbstractOverlay.createFor(buffer, -657500103);
                continue;
            }
            if (opcode == 2) {
                this.overrideModel = AbstractOverlay.createFor(buffer, -657500103);
                continue;
            }
            if (3 == opcode) {
                this.secondaryModel = AbstractOverlay.createFor(buffer, -657500103);
                continue;
            }
            if (opcode == 4) {
                this.tertiaryModel = AbstractOverlay.createFor(buffer, -657500103);
                continue;
            }
            if (5 == opcode) {
                // Opcodes 5 to 7 read text values through TextValueReader; only the byte argument
                // differs between these calls.
                this.label = TextValueReader.read(buffer, (byte) -53);
                continue;
            }
            if (6 == opcode) {
                this.description = TextValueReader.read(buffer, (byte) -90);
                continue;
            }
            if (7 == opcode) {
                this.title = TextValueReader.read(buffer, (byte) -26);
                continue;
            }
            if (opcode == 8) {
                // The value still has to be parsed so that the buffer moves past its bytes and the
                // next opcode is read from the right position.
                AbstractOverlay.createFor(buffer, -657500103);
                continue;
            }
            if (9 == opcode) {
                AbstractOverlay.createFor(buffer, -657500103);
                continue;
            }
            if (opcode == 10) {
                AbstractOverlay.createFor(buffer, -657500103);
                continue;
            }
            if (11 == opcode) {
                // No payload follows opcode 11, so the buffer position is left unchanged.
                this.enabled = true;
                continue;
            }
            if (opcode == 12) {
                // Example: a read of 1 stores -795130631, and a read of 0 stores 0.
                this.count = buffer.readInt((byte) -62) * -795130631;
                continue;
            }
            if (13 == opcode) {
                // As the last test, opcode 13 needs no continue; control reaches the end of the
                // loop body either way.
                this.flags = buffer.readInt((byte) 39) * 1627537175;
            }
        }
    }

    /**
     * Builds an instance by decoding one archive file.
     */
    public SceneConfig(Archive archive) {
        try {
            // The file id is ModeType.ninth.value multiplied by a constant; the returned bytes are
            // wrapped in a new PacketBuffer and decoded from its start.
            byte[] data = archive.getFileData(-1316945805 * ModeType.ninth.value, -909598214);
            readSectionOne(new PacketBuffer(data), 662296192);
        } catch (RuntimeException exception) {
            // Any RuntimeException from fetching or decoding is rethrown through ErrorWrapper.wrap
            // with the tag uz.<init>() attached.
            throw ErrorWrapper.wrap(exception,
                    new StringBuilder().append("uz.<init>(").append(')').toString());
        }
    }

    /**
     * Same opcode layout and field assignments as readSectionOne, but a RuntimeException raised
     * while reading propagates unwrapped.
     */
    void readSectionTwo(PacketBuffer buffer) {
        while (true) {
            int opcode = buffer.readOpcode(-784349746);
            if (0 == opcode) {
                return;
            }
            if (1 == opcode) {
                this.primaryModel = AbstractOverlay.createFor(buffer, -657500103);
                continue;
            }
            if (opcode == 2) {
                this.overrideModel = AbstractOverlay.createFor(buffer, -657500103);
                continue;
            }
            if (3 == opcode) {
                this.secondaryModel = AbstractOverlay.createFor(buffer, -657500103);
                continue;
            }
            if (opcode == 4) {
                this.tertiaryModel = AbstractOverlay.createFor(buffer, -657500103);
                continue;
            }
            if (5 == opcode) {
                this.label = TextValueReader.read(buffer, (byte) -128);
                continue;
            }
            if (6 == opcode) {
                this.description = TextValueReader.read(buffer, (byte) -35);
                continue;
            }
            if (7 == opcode) {
                this.title = TextValueReader.read(buffer, (byte) -58);
                continue;
            }
            if (opcode == 8) {
                AbstractOverlay.createFor(buffer, -657500103);
                continue;
            }
            if (9 == opcode) {
                AbstractOverlay.createFor(buffer, -657500103);
                continue;
            }
            if (opcode == 10) {
                AbstractOverlay.createFor(buffer, -657500103);
                continue;
            }
            if (11 == opcode) {
                this.enabled = true;
                continue;
            }
            if (opcode == 12) {
                // As in the other decoders, opcode 12 stores the int read times -795130631, so a
                // read of 2 stores -1590261262.
                this.count = buffer.readInt((byte) 42) * -795130631;
                continue;
            }
            if (13 == opcode) {
                this.flags = buffer.readInt((byte) 38) * 1627537175;
            }
        }
    }

    /**
     * Another copy of the decoder; only the constant arguments passed to readOpcode,
     * TextValueReader.read and readInt differ from the other versions.
     */
    void readSectionThree(PacketBuffer buffer) {
        while (true) {
            int opcode = buffer.readOpcode(-1363332694);
            if (0 == opcode) {
                return;
            }
            if (1 == opcode) {
                this.primaryModel = AbstractOverlay.createFor(buffer, -657500103);
                continue;
            }
            if (opcode == 2) {
                this.overrideModel = AbstractOverlay.createFor(buffer, -657500103);
                continue;
            }
            if (3 == opcode) {
                this.secondaryModel = AbstractOverlay.createFor(buffer, -657500103);
                continue;
            }
            if (opcode == 4) {
                this.tertiaryModel = AbstractOverlay.createFor(buffer, -657500103);
                continue;
            }
            if (5 == opcode) {
                this.label = TextValueReader.read(buffer, (byte) -4);
                continue;
            }
            if (6 == opcode) {
                this.description = TextValueReader.read(buffer, (byte) -58);
                continue;
            }
            if (7 == opcode) {
                this.title = TextValueReader.read(buffer, (byte) -87);
                continue;
            }
            if (opcode == 8) {
                AbstractOverlay.createFor(buffer, -657500103);
                continue;
            }
            if (9 == opcode) {
                AbstractOverlay.createFor(buffer, -657500103);
                continue;
            }
            if (opcode == 10) {
                AbstractOverlay.createFor(buffer, -657500103);
                continue;
            }
            if (11 == opcode) {
                this.enabled = true;
                continue;
            }
            if (opcode == 12) {
                this.count = buffer.readInt((byte) 10) * -795130631;
                continue;
            }
            if (13 == opcode) {
                this.flags = buffer.readInt((byte) -38) * 1627537175;
            }
        }
    }

    /**
     * The decoder the constructor calls; unlike the other three, it wraps any RuntimeException
     * raised during decoding with the tag uz.p().
     */
    void readSectionOne(PacketBuffer buffer, int unused) {
        try {
            while (true) {
                int opcode = buffer.readOpcode(-597533006);
                if (0 == opcode) {
                    return;
                }
                if (1 == opcode) {
                    this.primaryModel = AbstractOverlay.createFor(buffer, -657500103);
                    continue;
                }
                if (opcode == 2) {
                    this.overrideModel = AbstractOverlay.createFor(buffer, -657500103);
                    continue;
                }
                if (3 == opcode) {
                    this.secondaryModel = AbstractOverlay.createFor(buffer, -657500103);
                    continue;
                }
                if (opcode == 4) {
                    this.tertiaryModel = AbstractOverlay.createFor(buffer, -657500103);
                    continue;
                }
                if (5 == opcode) {
                    this.label = TextValueReader.read(buffer, (byte) -126);
                    continue;
                }
                if (6 == opcode) {
                    this.description = TextValueReader.read(buffer, (byte) -104);
                    continue;
                }
                if (7 == opcode) {
                    this.title = TextValueReader.read(buffer, (byte) -95);
                    continue;
                }
                if (opcode == 8) {
                    AbstractOverlay.createFor(buffer, -657500103);
                    continue;
                }
                if (9 == opcode) {
                    AbstractOverlay.createFor(buffer, -657500103);
                    continue;
                }
                if (opcode == 10) {
                    AbstractOverlay.createFor(buffer, -657500103);
                    continue;
                }
                if (11 == opcode) {
                    // Opcode 11 is a bare marker, so nothing is read from the buffer here.
                    this.enabled = true;
                    continue;
                }
                if (opcode == 12) {
                    this.count = buffer.readInt((byte) -48) * -795130631;
                    continue;
                }
                if (13 == opcode) {
                    this.flags = buffer.readInt((byte) 90) * 1627537175;
                }
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception,
                    new StringBuilder().append("uz.p(").append(')').toString());
        }
    }

    // Pushes the current entity's two angles onto the script's int stack, scaled to 14 bits.
    static final void writeSamples(ScriptState state, int unused) {
        try {
            // The controller kind must be SpawnMode.ALTERNATE; any other kind throws a bare
            // RuntimeException, which the catch below wraps.
            if (PlayerState.sharedContext.getControllerKindCopy((short) 255) != SpawnMode.ALTERNATE) {
                throw new RuntimeException();
            }
            // The cast expects the controller to be a SceneEntity; a ClassCastException is also a
            // RuntimeException and is wrapped the same way.
            SceneEntity entity = (SceneEntity) PlayerState.sharedContext.getControllerAlt(-1106347597);
            // Each store first adjusts stackPointer by a fixed constant and then derives the slot
            // index from the new value, so yaw goes into the slot from the first adjustment and
            // roll into the slot from the second.
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1]
                    = (int) (entity.getYaw(-1165875233) * 2607.5945876176133) & 16383;
            // The product is truncated toward zero and then masked with 16383 into 0..16383; for
            // example 16385.7 becomes 16385 and masks to 1, while -1.2 becomes -1 and masks to
            // 16383.
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1]
                    = (int) (entity.getRoll(858357927) * 2607.5945876176133) & 16383;

        } catch (RuntimeException exception) {
            // Failures from the guard, the cast or the angle reads leave with the tag uz.alg().
            throw ErrorWrapper.wrap(exception,
                    new StringBuilder().append("uz.alg(").append(')').toString());
        }
    }
}
