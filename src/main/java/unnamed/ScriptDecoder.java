/*
 * Decodes a small record of opcode-tagged fields from an archive file, and also holds three static
 * client routines: a script op that swaps an animation id on the script int stack for a looked-up
 * value, a server packet reader and dispatcher, and a routine that condenses a Throwable's stack
 * trace into one line. The constructor builds the table, loads the file and decodes it at once.
 * The three other decoding loops accept the same layout into the same int fields and 3-by-5 table.
 * readPacket keeps a partly read packet's type and length on the Connection, so it can return
 * false while bytes are missing and resume at the same stage on the next call; each handled packet
 * clears connection.packetType so the following call starts a new header. Most fields are kept in
 * scaled form: a constant multiplies the value when it is stored and another when it is read, so
 * any new read or write of such a field must use the same constants as the existing ones.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

public class ScriptDecoder {
    /**
     * Sets the number of table rows and also the bit width that splits a table index: the row mask
     * is 2^3 - 1 = 7 and the column is index >> 3.
     */
    static final int MAX_LOCAL_SLOTS = 3;
    /**
     * Filled by opcode 2 in the decoding loops, as the read int times 1825390659.
     */
    public int sizeX;
    public static final int TYPE_SHORT = 2;
    public static final int TYPE_INT = 3;
    /**
     * Filled by opcode 6, as the read int times -385376113.
     */
    public int sizeY;
    public static final int TYPE_BOOL = 1;
    public static final int TYPE_BYTE = 2;
    public static final int TYPE_STRING = 3;
    public static final int TYPE_LONG = 4;
    public static final int TYPE_ARRAY = 5;
    public static final int FLAG_SET = 1;
    static final int TABLE_OFFSET = 100;
    public static final int OP_END = 0;
    /**
     * Filled by opcode 1, as the read int times -1156203065.
     */
    public int width;
    public static final int OP_NOP = 0;
    /**
     * Filled by opcode 3, as the read int times 65745623.
     */
    public int flags;
    /**
     * Filled by opcode 5 from a single unsigned byte, so the unscaled value is 0 to 255.
     */
    public int mode;
    /**
     * Filled by opcode 4 from a single unsigned byte, so the unscaled value is 0 to 255.
     */
    public int kind;
    /**
     * Filled by opcode 7, as the read int times 1810109543.
     */
    public int extra;
    /**
     * Receives the unsigned-short values of opcodes 100 and up. It has to exist before any
     * decoding loop runs, because those opcodes write straight into it with no null check.
     */
    public int[][] tables;

    /**
     * Builds the table, then loads one archive file and decodes it, so a new instance is fully
     * populated when the constructor returns. Any RuntimeException from loading or decoding leaves
     * wrapped by ErrorWrapper.wrapError.
     */
    public ScriptDecoder(Archive archive) {
        try {
            // Created before decode runs, because opcodes of 100 and up index straight into this
            // array.
            this.tables = new int[MAX_LOCAL_SLOTS][5];
            // The returned bytes back the PacketBuffer that decode reads from.
            byte[] bytes = archive.getFileData(ModeType.tenth.value * -1316945805, 1172528320);
            // decode stops only at opcode 0, so the whole record has to end with that terminator.
            this.decode(new PacketBuffer(bytes), -204291913);
            return;
        } catch (RuntimeException e) {
            // The label names this constructor, and the caught exception is passed along with it.
            throw ErrorWrapper.wrapError(e, "uk.<init>(" + ')');
        }
    }

    // Reads opcode-tagged properties until opcode 0; opcodes from 100 fill the table.
    void decode(PacketBuffer reader, int unused) {
        // The try covers the whole loop, so a RuntimeException from any reader call, or from an
        // index outside the table, surfaces tagged with this method's label.
        try {
            int index;
            // Each pass reads one opcode byte (0 to 255) and then its payload: opcodes 1, 2, 3, 6
            // and 7 read an int, 4 and 5 an unsigned byte, and 100 and up an unsigned short.
            do {
                int opcode = reader.readUnsignedByte(-945198838);
                // Opcode 0 ends the record. Fields that do not appear in the stream keep their
                // earlier values, so decoding a second record lays it over the first.
                if (opcode == 0) {
                    return;
                }

                // Opcode 2 fails the != 2 test and goes to the final else, which fills sizeX. It
                // is handled last in this chain but has the same meaning as in the other loops.
                if (opcode == 1) {
                    this.width = reader.readInt((byte) -9) * -1156203065;
                } else if (opcode != 2) {
                    if (opcode == 3) {
                        this.flags = reader.readInt((byte) 73) * 65745623;
                    } else if (opcode == 4) {
                        this.kind = reader.readUnsignedByte(-2010102072) * -415928911;
                    } else if (5 == opcode) {
                        this.mode = reader.readUnsignedByte(815889871) * 1906336761;
                    } else if (opcode == 6) {
                        this.sizeY = reader.readInt((byte) -31) * -385376113;
                    } else if (7 == opcode) {
                        this.extra = reader.readInt((byte) 50) * 1810109543;
                    } else if (opcode >= 100) {
                        // The index is split as row = index & 7 and column = index >> 3. Opcode
                        // 117 gives index 17, which is row 1, column 2. Only rows 0 to 2 and
                        // columns 0 to 4 exist, and an index outside them throws
                        // ArrayIndexOutOfBoundsException, which the catch below rethrows wrapped.
                        index = opcode - 100;
                        // Math.pow(2.0, 3) - 1.0 is 7.0, and the cast makes it the int mask 7.
                        this.tables[index & (int) (Math.pow(2.0D, (double) MAX_LOCAL_SLOTS) - 1.0D)][index >> MAX_LOCAL_SLOTS] =
                            reader.readUnsignedShort(-1207314256);
                    }
                } else {
                    this.sizeX = reader.readInt((byte) -53) * 1825390659;
                }
            } while (true);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "uk.p(" + ')');
        }
    }

    /**
     * Accepts the same opcode layout as decode and writes the same fields. It has no try block, so
     * a RuntimeException from the reader reaches the caller unwrapped.
     */
    void decodeData(PacketBuffer reader) {
        while (true) {
            // The same byte values apply: 0 ends, 1 to 7 fill the int fields, 8 to 99 carry
            // nothing and 100 and up fill the table.
            int opcode = reader.readUnsignedByte(1941237612);
            if (opcode == 0) {
                return;
            }

            if (opcode == 1) {
                this.width = reader.readInt((byte) 10) * -1156203065;
            } else if (opcode == 2) {
                this.sizeX = reader.readInt((byte) -56) * 1825390659;
            } else if (opcode == 3) {
                this.flags = reader.readInt((byte) 78) * 65745623;
            } else if (opcode == 4) {
                this.kind = reader.readUnsignedByte(886758587) * -415928911;
            } else if (5 == opcode) {
                this.mode = reader.readUnsignedByte(-1559833452) * 1906336761;
            } else if (opcode == 6) {
                this.sizeY = reader.readInt((byte) -74) * -385376113;
            } else if (7 == opcode) {
                this.extra = reader.readInt((byte) 18) * 1810109543;
            } else if (opcode >= 100) {
                // Here the opcode variable itself is rebased to the table index. It is not read
                // again in this pass, so overwriting it has no other effect.
                opcode -= 100;
                this.tables[opcode & (int) (Math.pow(2.0D, (double) MAX_LOCAL_SLOTS) - 1.0D)][opcode >> MAX_LOCAL_SLOTS] =
                    reader.readUnsignedShort(-1207314256);
            }
        }
    }

    /**
     * Same layout and field writes as decodeData. If an opcode's payload size differed between
     * these loops, the same bytes would decode differently depending on which entry point read
     * them.
     */
    void readData(PacketBuffer reader) {
        while (true) {
            int opcode = reader.readUnsignedByte(-1358034600);
            if (opcode == 0) {
                return;
            }

            if (opcode == 1) {
                this.width = reader.readInt((byte) -13) * -1156203065;
            } else if (opcode == 2) {
                this.sizeX = reader.readInt((byte) -7) * 1825390659;
            } else if (opcode == 3) {
                this.flags = reader.readInt((byte) -11) * 65745623;
            } else if (opcode == 4) {
                this.kind = reader.readUnsignedByte(939225882) * -415928911;
            } else if (5 == opcode) {
                this.mode = reader.readUnsignedByte(-1902062083) * 1906336761;
            } else if (opcode == 6) {
                this.sizeY = reader.readInt((byte) 31) * -385376113;
            } else if (7 == opcode) {
                this.extra = reader.readInt((byte) 21) * 1810109543;
            } else if (opcode >= 100) {
                opcode -= 100;
                this.tables[opcode & (int) (Math.pow(2.0D, (double) MAX_LOCAL_SLOTS) - 1.0D)][opcode >> MAX_LOCAL_SLOTS] =
                    reader.readUnsignedShort(-1207314256);
            }
        }
    }

    /**
     * Fourth copy of the layout, also without a try block. Each record passed here must end with
     * opcode 0, or the loop keeps asking the reader for more bytes.
     */
    void parseData(PacketBuffer reader) {
        while (true) {
            int opcode = reader.readUnsignedByte(245799772);
            if (opcode == 0) {
                return;
            }

            if (opcode == 1) {
                this.width = reader.readInt((byte) -98) * -1156203065;
            } else if (opcode == 2) {
                this.sizeX = reader.readInt((byte) -87) * 1825390659;
            } else if (opcode == 3) {
                this.flags = reader.readInt((byte) -17) * 65745623;
            } else if (opcode == 4) {
                this.kind = reader.readUnsignedByte(1105557855) * -415928911;
            } else if (5 == opcode) {
                this.mode = reader.readUnsignedByte(-2017018555) * 1906336761;
            } else if (opcode == 6) {
                this.sizeY = reader.readInt((byte) -30) * -385376113;
            } else if (7 == opcode) {
                this.extra = reader.readInt((byte) 43) * 1810109543;
            } else if (opcode >= 100) {
                opcode -= 100;
                this.tables[opcode & (int) (Math.pow(2.0D, (double) MAX_LOCAL_SLOTS) - 1.0D)][opcode >> MAX_LOCAL_SLOTS] =
                    reader.readUnsignedShort(-1207314256);
            }
        }
    }

    /**
     * Wraps the source in a DefaultDecoder. The byte argument is never read.
     */
    static StorageAccess create(PropertyStore source, byte unused) {
        try {
            // The source goes straight to the DefaultDecoder constructor, and the new object is
            // returned as the StorageAccess.
            return new DefaultDecoder(source);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "uk.avq(" + ')');
        }
    }

    /**
     * Script op: takes an animation id from the script int stack and puts the checksum field of
     * the entry that SceneRenderer.sharedHandle loads for that id into a stack slot, stored times
     * 1472812059.
     */
    static final void loadAnimationLength(ScriptState state, int unused) {
        try {
            // stackPointer is kept in scaled form. It is changed by the given step, and that value
            // times -1658466193 is the slot read as the animation id.
            int animationId = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            // The two adjustments use opposite steps, so stackPointer ends with the value it had
            // on entry. The result is written at that entry value's scaled index minus one.
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] =
                SceneRenderer.sharedHandle.loadEntry(animationId, (byte) 127).checksum * 1472812059;
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "uk.aev(" + ')');
        }
    }

    // Reads one server packet and dispatches it; returns false when no complete packet is ready
    // or when the packet ends processing for this cycle.
    static final boolean readPacket(Connection connection, int unused) throws IOException {
        // Header progress lives on the Connection (packetType, packetLength, needsOpcode) rather
        // than in locals. That is why any return of false for missing bytes resumes at the same
        // stage on the next call.
        try {
            // With no socket nothing can be read, and whatever header state is already on the
            // Connection stays as it is.
            BufferedStream socket = connection.getSocket(982167316);
            // buffer is connection.packetBuffer itself. The opcode, the length and the body are
            // each read into its data array starting at offset 0.
            BitBuffer buffer = connection.packetBuffer;
            if (socket == null) {
                return false;
            }
            // A null packetType means the previous packet was fully handled, so a new opcode must
            // be read before anything else.
            if (null == connection.packetType) {
                // needsOpcode stays false when the first opcode byte was read but the call then
                // returned while waiting for a second byte. In that case the stored byte in
                // data[0] is not read again.
                if (connection.needsOpcode) {
                    if (!socket.hasBytes(1, (byte) 8)) {
                        return false;
                    }
                    // The first opcode byte goes into data[0]. A second byte, when one is needed,
                    // goes into data[1].
                    socket.readChunk(connection.packetBuffer.data, 0, 1, 1023376361);
                    // Whenever bytes are taken from the socket, bytesRead is updated and idleTicks
                    // goes back to 0.
                    connection.bytesRead += 1883089771;
                    connection.idleTicks = 0;
                    connection.needsOpcode = false;
                }
                // Rewinding makes isNextByteSmall and readOpcode start at data[0], the first
                // opcode byte.
                buffer.position = 0;
                // When isNextByteSmall returns true, a second opcode byte is fetched into data[1]
                // before decoding. When it returns false, the single byte already holds the whole
                // opcode.
                if (buffer.isNextByteSmall(1172104172)) {
                    if (!socket.hasBytes(1, (byte) 69)) {
                        return false;
                    }
                    socket.readChunk(connection.packetBuffer.data, 1, 1, 541625994);
                    connection.bytesRead += 1883089771;
                    connection.idleTicks = 0;
                }
                // Set back before decoding, so that once this packet is handled the next one
                // starts by reading a fresh first byte.
                connection.needsOpcode = true;
                ServerPacket[] types = ServerPacket.values(-52432340);
                // The decoded opcode is used directly as an index into ServerPacket.values.
                int opcode = buffer.readOpcode(-753481933);
                // An opcode outside the enum's range cannot be dispatched. The IOException message
                // carries the opcode and the buffer position, and packetType is left null.
                if (opcode < 0 || opcode >= types.length) {
                    throw new IOException(opcode + " " + buffer.position * -108120125);
                }
                connection.packetType = types[opcode];
                // packetLength starts as the type's declared size in scaled form. A fixed size
                // skips both variable-length steps below and goes straight to the body.
                connection.packetLength = -796534539 * connection.packetType.size;
            }
            // A length of -1 or -2 means the real length follows as one or two bytes.
            if (-2131922027 * connection.packetLength == -1) {
                // If the length byte has not arrived, packetType stays set, so the next call skips
                // the header and retries only this step.
                if (!socket.hasBytes(1, (byte) 4)) {
                    return false;
                }
                socket.readChunk(buffer.data, 0, 1, -967622005);
                // Masking with 0xff makes the byte unsigned (0 to 255). Storing a non-negative
                // length means this step does not run again for the same packet.
                connection.packetLength = (buffer.data[0] & 0xff) * -1941946435;
                connection.bytesRead += 1883089771;
                connection.idleTicks = 0;
            }
            if (-2 == connection.packetLength * -2131922027) {
                // A two-byte length (0 to 65535) is read as an unsigned short from data[0] and
                // data[1].
                if (!socket.hasBytes(2, (byte) 83)) {
                    return false;
                }
                socket.readChunk(buffer.data, 0, 2, 306876899);
                // The position is reset so that readUnsignedShort reads the two bytes just placed
                // at the start of data.
                buffer.position = 0;
                connection.packetLength = buffer.readUnsignedShort(-1207314256) * -1941946435;
                connection.bytesRead -= 528787754;
                connection.idleTicks = 0;
            }
            if (connection.packetLength * -2131922027 > 0) {
                // The body is read only once all of it is available; until then the call returns
                // false and resumes here. A length of 0 skips this block, so handlers for empty
                // packets start with nothing to read.
                if (!socket.hasBytes(-2131922027 * connection.packetLength, (byte) 65)) {
                    return false;
                }
                // The body is placed at data[0] and the position reset. Handlers therefore read
                // from the start of this packet's body, and bytes an earlier handler left unread
                // never matter.
                buffer.position = 0;
                socket.readChunk(buffer.data, 0, connection.packetLength * -2131922027, 630781533);
                connection.bytesRead += 972346951 * connection.packetLength;
                connection.idleTicks = 0;
            }
            // The last three packet types move along one place before dispatch. The fallback error
            // report at the end prints them.
            connection.thirdLastType = connection.secondLastType;
            connection.secondLastType = connection.lastType;
            connection.lastType = connection.packetType;
            if (connection.packetType == ServerPacket.RUN_CLIENT_SCRIPT) {
                // Each signature character stands for one argument: 's' for a string and anything
                // else for an int. The reads go from the last character back to the first, so for
                // signature "is" the body holds the string, then the int, then the int that ends
                // up in args[0].
                String signature = buffer.readString(2007858539);
                // args[0] is kept for the int read after the loop, and signature position i lands
                // at args[i + 1]. An empty signature gives a one-element array.
                Object[] args = new Object[signature.length() + 1];
                for (int index = signature.length() - 1; index >= 0; index--) {
                    if (signature.charAt(index) == 's') {
                        args[index + 1] = buffer.readString(2007858539);
                    } else {
                        args[1 + index] = new Integer(buffer.readInt((byte) 11));
                    }
                }
                args[0] = new Integer(buffer.readInt((byte) -12));
                // flushAllPools runs before the script request is queued, as it does before most
                // interface changes in this method.
                EntityNode.flushAllPools(-1585879101);
                ScriptFrame event = new ScriptFrame();
                event.stack = args;
                // The frame's stack is the args array itself, so the int read last reaches
                // requestLoad as stack entry 0.
                ObjectTable.requestLoad(event, 1610658194);
                // Clearing packetType before returning is what lets the next call read a new
                // header. The branches below follow the same pattern.
                connection.packetType = null;
                return true;
            } else if (ServerPacket.RESET_VARPS == connection.packetType) {
                // No body is read. The shared store is reset and changedCount is moved on in its
                // scaled form.
                NodeCache.sharedAzone.store.reset(-1492949187);
                client.changedCount += 590658496;
                connection.packetType = null;
                return true;
            } else if (ServerPacket.ZONE_LOC_ADD == connection.packetType) {
                // This branch reads nothing itself. TerrainGrid.handleAction receives only the
                // Slot2 value for this zone update, and the other zone branches below work the
                // same way.
                TerrainGrid.handleAction(Slot2.SIX, 310175695);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.SET_DISPLAY_MODE) {
                // An id with no entry in the display-mode list falls back to DisplayMode.DEFAULT
                // instead of failing.
                int modeId = buffer.readUnsignedByte(632552621);
                DisplayMode displayMode = (DisplayMode) SceneRenderer.findByKey(EnumLists.displayModes((byte) 0), modeId, 1905798469);
                if (null == displayMode) {
                    displayMode = DisplayMode.DEFAULT;
                }
                DisplayController.setMode(displayMode, (byte) 0);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.IF_SET_COMPONENT_VALUE) {
                // The value comes first in little-endian form, then the component id through
                // readInt. Swapping these reads would pair each value with the wrong component.
                int value = buffer.readIntLE(2111639135);
                int componentId = buffer.readInt((byte) 9);
                EntityNode.flushAllPools(1527315259);
                WorldLoader.createObject(componentId, value, 2010041253);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.IF_SET_LOC) {
                // The type byte packs the shape in its upper six bits and the rotation in its low
                // two: 46 gives shape 11 and rotation 2.
                int packedType = buffer.readUnsignedByteAdd(544438208);
                int shape = packedType >> 2;
                int rotation = packedType & 3;
                // objectLayers maps each shape to the layer that is passed on to the preview.
                int layer = client.objectLayers[shape];
                int locId = buffer.readIntLE(1047783973);
                int extra = buffer.readUnsignedByteAdd(544438208);
                // The position int packs the plane in bits 28-29, x in bits 14-27 and y in bits
                // 0-13. Plane 1, x 3200 and y 3232 arrive as (1 << 28) | (3200 << 14) | 3232.
                int packedPosition = buffer.readInt((byte) -25);
                int plane = packedPosition >> 28 & 3;
                int x = packedPosition >> 14 & 0x3fff;
                int y = packedPosition & 0x3fff;
                // x and y are absolute. Subtracting the world view's origin tile makes them local
                // to the loaded map.
                Tile base = client.worldView.getOrigin(1713859435);
                LocPreview.show(plane, x - base.x * 1173341559, y - base.y * -2081556113, layer, shape, rotation, locId,
                    extra, 588404989);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.SET_CAMERA_MODE) {
                // Same fallback rule as the display mode: an unknown id becomes
                // MemberResolver.DEFAULT.
                int modeId = buffer.readUnsignedByte(1255916927);
                MemberResolver cameraMode = WidgetRegistry.getByIndex(modeId, 1641840817);
                if (null == cameraMode) {
                    cameraMode = MemberResolver.DEFAULT;
                }
                SceneRenderer.setMode(cameraMode, 1636505632);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.UPDATE_CLAN_MEMBER) {
                // A second name follows only when the flag byte is 1. Otherwise the display name
                // is the same string as the first name.
                String name = buffer.readString(2007858539);
                String displayName;
                if (buffer.readUnsignedByte(1381612753) == 1) {
                    displayName = buffer.readString(2007858539);
                } else {
                    displayName = name;
                }
                int world = buffer.readUnsignedShort(-1207314256);
                // A rank byte of -128 marks a removal, and a removal carries no world name.
                byte rank = buffer.readByte(-1903697296);
                boolean removed = false;
                if (rank == -128) {
                    removed = true;
                }
                if (!removed) {
                    String worldName = buffer.readString(2007858539);
                    ClanMember member = new ClanMember();
                    member.name = name;
                    member.displayName = displayName;
                    // normalizedName is the key the member array is kept sorted on, here and in
                    // UPDATE_CLAN_CHANNEL.
                    member.normalizedName = GameRenderer.sanitizeName(member.displayName, SpringSolver.resourcePool, 647986817);
                    member.world = 917765435 * world;
                    member.rank = rank;
                    member.worldName = worldName;
                    int index;
                    // Members are held in ascending normalizedName order. The scan starts at the
                    // end: an equal name updates that entry in place, and the first smaller name
                    // stops the scan so the new member goes just after it. For [b, d, f] and a new
                    // e, f compares greater, d compares smaller, index stops at 1 and e is placed
                    // at slot 2.
                    for (index = 945743223 * ClanChat.memberCount - 1; index >= 0; index--) {
                        int comparison = ClanMemberList.members[index].normalizedName.compareTo(member.normalizedName);
                        if (0 == comparison) {
                            // A member already listed keeps its entry object. Only world, rank and
                            // world name change, and its stored names stay as they were.
                            ClanMemberList.members[index].world = world * 917765435;
                            ClanMemberList.members[index].rank = rank;
                            ClanMemberList.members[index].worldName = worldName;
                            if (displayName.equals(client.sharedBuffer.name)) {
                                ClanInfo.localRank = rank;
                            }
                            client.clanUpdateCycle = client.cycle * 281938489;
                            connection.packetType = null;
                            return true;
                        }
                        if (comparison < 0) {
                            break;
                        }
                    }
                    // When the array is already full, the new member is not added and the list
                    // stays unchanged.
                    if (945743223 * ClanChat.memberCount >= ClanMemberList.members.length) {
                        connection.packetType = null;
                        return true;
                    }
                    // Entries after the insertion point move up one slot, working from the top
                    // down so that none is overwritten. With no members, this loop does not run.
                    for (int shift = ClanChat.memberCount * 945743223 - 1; shift > index; shift--) {
                        ClanMemberList.members[shift + 1] = ClanMemberList.members[shift];
                    }
                    // With no members, a 100-slot array is allocated at this point, after the
                    // shift that did not touch the array.
                    if (0 == 945743223 * ClanChat.memberCount) {
                        ClanMemberList.members = new ClanMember[100];
                    }
                    ClanMemberList.members[1 + index] = member;
                    // Raises memberCount by one in the scaled form that UPDATE_CLAN_CHANNEL stores
                    // (count times -691305401).
                    ClanChat.memberCount -= 691305401;
                    if (displayName.equals(client.sharedBuffer.name)) {
                        ClanInfo.localRank = rank;
                    }
                } else {
                    // Removing from an empty list changes nothing.
                    if (ClanChat.memberCount * 945743223 == 0) {
                        connection.packetType = null;
                        return true;
                    }
                    int ignoredSlot = 0;
                    int index;
                    // Removal matches on display name and world together, not on normalizedName,
                    // so an entry whose world differs is left in place.
                    for (index = 0; index < ClanChat.memberCount * 945743223
                        && (!ClanMemberList.members[index].displayName.equals(displayName)
                        || world != ClanMemberList.members[index].world * -2124557325); index++) {
                    }
                    if (index < 945743223 * ClanChat.memberCount) {
                        // The tail shifts down one slot, the count drops by one and the freed top
                        // slot is set to null. The used part of the array stays contiguous and
                        // still sorted.
                        for (; index < 945743223 * ClanChat.memberCount - 1; index++) {
                            ClanMemberList.members[index] = ClanMemberList.members[1 + index];
                        }
                        ClanChat.memberCount -= -691305401;
                        ClanMemberList.members[945743223 * ClanChat.memberCount] = null;
                    }
                }
                // Both the insert path and the removal path stamp clanUpdateCycle with the current
                // cycle before returning.
                client.clanUpdateCycle = client.cycle * 281938489;
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.UPDATE_REBOOT_TIMER) {
                // A little-endian short is stored in client.cameraLock in scaled form, and nothing
                // else changes.
                client.cameraLock = buffer.readShortLE(-1829689078) * 581098987;
                connection.packetType = null;
                return true;
            } else if (ServerPacket.IF_SET_OBJECT_MODEL == connection.packetType) {
                // The model id is split across the body: high half, then the component id, then
                // the low half. They are joined as high << 16 | low, so 1 and 5 give 65541.
                int extra = buffer.readUnsignedShortLE((byte) 44);
                int highBits = buffer.readUnsignedShortLE((byte) 13);
                int componentId = buffer.readInt((byte) -2);
                int lowBits = buffer.readUnsignedShortAdd(1786886016);
                EntityNode.flushAllPools(-101950438);
                // configureEffect is called with type 7 here. The other component-model branches
                // pass 1, 2, 3 and 5.
                ObjectLoader.configureEffect(componentId, 7, highBits << 16 | lowBits, extra, (byte) 117);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.MIDI_SONG) {
                // Hands the song to setSong straight away, whereas MIDI_SONG_QUEUED passes it to
                // queueSong.
                int songId = buffer.readUnsignedShort(-1207314256);
                ScriptEngine.sharedPool.setSong(songId, (byte) 27);
                connection.packetType = null;
                return true;
            } else if (ServerPacket.NPC_SET_MODEL == connection.packetType) {
                // Slot, NPC index, model and a signed recolour short, in that wire order. All four
                // are read even when the NPC turns out to be absent.
                int slot = buffer.readUnsignedByteNeg((byte) 41);
                int npcIndex = buffer.readUnsignedShort(-1207314256);
                int model = buffer.readInt((byte) -19);
                int recolor = buffer.readShortAdd((byte) -4);
                // actorList is keyed by NPC index. An absent NPC skips the update, and its bytes
                // are simply left behind.
                ObjectHolder node = (ObjectHolder) client.actorList.findEntry(npcIndex);
                if (null != node) {
                    NpcEntity npc = (NpcEntity) node.value;
                    // The per-NPC override object is created on first use from the NPC's
                    // definition. After that, only the given slot's entries are overwritten.
                    if (npc.interactionTarget == null) {
                        npc.interactionTarget = new ItemSlots(npc.definition);
                    }
                    npc.interactionTarget.slotIds[slot] = model;
                    // The recolour is narrowed to a short, so only its low 16 bits are kept.
                    npc.interactionTarget.slotValues[slot] = (short) recolor;
                }
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.IF_SET_EVENTS) {
                // Covers children from first up to but not including last. first 2 and last 5 read
                // three medium values, one each for children 2, 3 and 4.
                int groupId = buffer.readUnsignedShort(-1207314256);
                int first = buffer.readUnsignedShort(-1207314256);
                int last = buffer.readUnsignedShort(-1207314256);
                EntityNode.flushAllPools(-78219457);
                // If the group is not in the cache, no values are read at all. The unread bytes do
                // no harm, because the next packet's body is read from offset 0.
                if (null != ClientWorker.cache[groupId]) {
                    for (int child = first; child < last; child++) {
                        int events = buffer.readMedium(1289630078);
                        // A child past the group's item array, or an empty slot, still has its
                        // value read, which keeps the values for the following children aligned.
                        if (child < ClientWorker.cache[groupId].items.length
                            && null != ClientWorker.cache[groupId].items[child]) {
                            ClientWorker.cache[groupId].items[child].events = -1682573807 * events;
                        }
                    }
                }
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.EMPTY) {
                // EMPTY has no body. It is one of the branches that return false.
                connection.packetType = null;
                return false;
            } else if (ServerPacket.IF_SET_MODEL == connection.packetType) {
                // configureEffect is called with type 1 and -1 as the extra argument. The model id
                // uses the readIntIME byte order.
                int componentId = buffer.readInt((byte) 4);
                int modelId = buffer.readIntIME(319527887);
                EntityNode.flushAllPools(1566564582);
                ObjectLoader.configureEffect(componentId, 1, modelId, -1, (byte) 55);
                connection.packetType = null;
                return true;
            } else if (ServerPacket.ZONE_LOC_DEL == connection.packetType) {
                TerrainGrid.handleAction(Slot2.TWO, 310175695);
                connection.packetType = null;
                return true;
            } else if (ServerPacket.SOUND_EFFECT_SCHEDULED == connection.packetType) {
                // 65535 is the wire value for no sound and is turned into -1.
                int soundId = buffer.readUnsignedShort(-1207314256);
                if (soundId == 65535) {
                    soundId = -1;
                }
                // Loops, delay, volume, range and the target slot follow in that order.
                int loops = buffer.readUnsignedByte(-78537196);
                int delay = buffer.readUnsignedShort(-1207314256);
                int volume = buffer.readUnsignedByte(-6458437);
                int range = buffer.readUnsignedShort(-1207314256);
                int slot = buffer.readUnsignedShort(-1207314256);
                // createSprite builds the effect with the effect-volume setting and no position.
                // The delay is not given here; it goes to addSpriteToLayer together with the slot.
                Animator handle = ScriptEngine.sharedPool.createSprite(SpriteKind.EFFECTS, ScriptEngine.sharedPool, soundId, loops, volume,
                    Environment.effectVolume.resolve(-416286443), GameRenderer.instanceQ, 0.0F, 0.0F, null, 0, range, false,
                    -840767013);
                // createSprite may return null, and in that case nothing is scheduled.
                if (handle != null) {
                    ScriptEngine.sharedPool.addSpriteToLayer(handle, slot, delay, 1553843359);
                }
                connection.packetType = null;
                return true;
            } else if (ServerPacket.FRIENDLIST_LOADED == connection.packetType) {
                // No body. The friend-list state is set and friendsUpdateCycle is stamped with the
                // current cycle.
                client.entryListState = -1865951155;
                client.friendsUpdateCycle = client.cycle * -1997005425;
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.IF_SET_COLOR) {
                // The colour is an unsigned short (0 to 65535) and is passed with the component id
                // to createEntry.
                int componentId = buffer.readIntIME(319527887);
                int color = buffer.readUnsignedShort(-1207314256);
                EntityNode.flushAllPools(-1437577537);
                NullOutputStream.createEntry(componentId, color, -159729405);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.IF_SET_HIDE) {
                int componentId = buffer.readIntIME(319527887);
                // Any byte other than 1 means shown. The flag is passed on as 1 or 0.
                boolean hidden = buffer.readUnsignedByte(-715534563) == 1;
                EntityNode.flushAllPools(1657254831);
                Priority2.setSlotValue(componentId, hidden ? 1 : 0, (short) -29922);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.ZONE_LOC_ANIM) {
                TerrainGrid.handleAction(Slot2.SEVEN_THIRD, 310175695);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.NPC_SET_TINT) {
                // Four ints fill the tint array before the duration byte and the NPC index, so the
                // order of these reads must follow the body.
                int[] tint = new int[4];
                for (int index = 0; index < 4; index++) {
                    tint[index] = buffer.readIntME((short) 23030);
                }
                int duration = buffer.readUnsignedByteAdd(544438208);
                int npcIndex = buffer.readUnsignedShortAdd(1297552760);
                ObjectHolder node = (ObjectHolder) client.actorList.findEntry(npcIndex);
                // An unknown NPC index leaves the tint unused. Otherwise it is applied to the
                // actor with the duration and true as its flag.
                if (node != null) {
                    ScriptOpsA.setSelection((Actor) node.value, tint, duration, true, (byte) 28);
                }
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.IF_OPEN_TOP) {
                // Group id and open mode are both unsigned shorts. applyCameraRotation receives
                // them with 0 as its third argument.
                int groupId = buffer.readUnsignedShort(-1207314256);
                int openMode = buffer.readUnsignedShort(-1207314256);
                EntityNode.flushAllPools(-1395312760);
                ModelModifier.applyCameraRotation(groupId, openMode, 0, 906596014);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.RESET_STATE) {
                // RESET_STATE passes false and RESET_STATE_FULL passes true to the same
                // resetClientState call.
                StringIntSorter.resetClientState(false, 432621514);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.IF_OPEN_SUB) {
                // The four keys arrive out of order (key3, key2, key4, then the parent, then key1)
                // and are put back into key order for openInterfaceTab.
                int type = buffer.readUnsignedByteSub(996271860);
                int groupId = buffer.readUnsignedShort(-1207314256);
                int key3 = buffer.readIntIME(319527887);
                int key2 = buffer.readIntLE(902778836);
                int key4 = buffer.readInt((byte) -42);
                int parentId = buffer.readIntIME(319527887);
                int key1 = buffer.readInt((byte) 16);
                EntityNode.flushAllPools(1415432434);
                // The IndexCount pairs the group id with the type byte. false is passed for the
                // flag, as in the other sub-interface open branches.
                SoundPlayer.openInterfaceTab(parentId, new IndexCount(groupId, type), new int[]{key1, key2, key3, key4}, false,
                    (byte) 18);
                connection.packetType = null;
                return true;
            } else if (ServerPacket.CLAN_SETTINGS_DELTA == connection.packetType) {
                // The cycle stamp is taken before the delta runs, so it is set even if
                // runOpsChecked throws.
                client.clanSettingsCycle = 1792328459 * client.cycle;
                // The codec reads its operations from the rest of this body and applies them to
                // Clock.uiState with the shared value defaults.
                new PacketCodec(buffer, client.valueDefaults).runOpsChecked(Clock.uiState, -1818245754);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.UPDATE_STAT) {
                // The level comes before the skill index on the wire, and the experience after it.
                int level = buffer.readUnsignedByte(-251173965);
                int skill = buffer.readUnsignedByteSub(705775401);
                // The skill is marked dirty before its values change. Experience is then set
                // before level.
                GameValues.stats.markDirty(skill, -1074246470);
                int experience = buffer.readIntME((short) 18427);
                // skill is an unsigned byte used directly as an index into skills, so it must fall
                // within that array.
                PlayerState.current.skills[skill].setExperience(experience, 100678500);
                PlayerState.current.skills[skill].setLevel(level, 2138890982);
                // The skill id is recorded in changedStats, a ring of 64 entries. The counter is
                // moved on, and the slot is (count - 1) & 0x3f, so the 65th entry overwrites the
                // first.
                client.changedStats[(client.changedStatCount -= 2112260259) * 405509365 - 1 & 0x3f] = skill;
                connection.packetType = null;
                return true;
            } else if (ServerPacket.IF_SET_SCROLL == connection.packetType) {
                // Both the component id and the scroll value use the readIntIME byte order.
                int componentId = buffer.readIntIME(319527887);
                int scroll = buffer.readIntIME(319527887);
                EntityNode.flushAllPools(-592381498);
                // The component found by ComponentLookup.get takes the scroll in its auxDelta
                // field, in scaled form.
                ComponentLookup.get(componentId, -950601593).auxDelta = scroll * 2094052715;
                connection.packetType = null;
                return true;
            } else if (ServerPacket.UPDATE_INV_FULL == connection.packetType) {
                // Only bit 0 of the flag byte is used. The inventory is cleared first, then
                // refilled slot by slot from 0 up to size - 1.
                int inventoryId = buffer.readUnsignedShort(-1207314256);
                boolean flag = (buffer.readUnsignedByte(810831457) & 1) == 1;
                AsyncResourceLoader.clearCollection(inventoryId, flag, -1134033088);
                int size = buffer.readUnsignedShort(-1207314256);
                for (int slot = 0; slot < size; slot++) {
                    // Counts below 255 fit in the byte. 255 escapes to a following int, so a stack
                    // of 1000 is sent as 255 and then 1000.
                    int count = buffer.readUnsignedByte(-807202208);
                    if (255 == count) {
                        count = buffer.readIntME((short) 22159);
                    }
                    // Item ids are sent plus one so that 0 can mean an empty slot: 0 is stored as
                    // -1 and 996 as 995.
                    SpriteLoader.setPixelEntry(inventoryId, slot, buffer.readUnsignedShort(-1207314256) - 1, count, flag,
                        1605705765);
                }
                // Same 64-entry ring as changedStats, here recording the inventory id that
                // changed.
                client.changedInventories[(client.changedInventoryCount -= 432840797) * -1687696373 - 1 & 0x3f] =
                    inventoryId;
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.CLAN_CHANNEL_MESSAGE) {
                // The guest byte decides which of the two channel lists the message belongs to.
                boolean guest = buffer.readUnsignedByte(-1179025810) == 1;
                String sender = buffer.readString(2007858539);
                // The message id joins a 16-bit high part and a 24-bit low part as (high << 32) +
                // low; high 1 and low 2 give 4294967298.
                long high = buffer.readUnsignedShort(-1207314256);
                long low = buffer.readMedium(-808159846);
                OptionMode rank = (OptionMode) SceneRenderer.findByKey(Painter2.getModeValues(-1158030388),
                    buffer.readUnsignedByte(-1457488419), 1201852961);
                long messageId = low + (high << 32);
                boolean ignored = false;
                Object unusedRef = null;
                // If there is no channel of the chosen kind, the message is dropped and its text
                // is never read.
                NamedList channel = guest ? Session.sharedRenderer : ClientStateHandler.loginSession;
                if (channel != null) {
                    // recentMessageIds holds the last 100 message ids. All of them are checked
                    // first; a repeat is dropped, and only a new id goes on to the rank and name
                    // checks.
                    int index = 0;
                    while (true) {
                        if (index >= 100) {
                            // The chat-setting and name-list checks apply only when the rank's
                            // visible flag is set. Messages of other ranks pass straight through.
                            if (rank.visible) {
                                // The message is filtered when chat is restricted and not permitted,
                                // or when it is locked.
                                if (client.chatRestricted && !client.chatPermitted || client.chatLocked) {
                                    ignored = true;
                                    break;
                                }
                                // The name list is consulted only when the chat settings have not
                                // already dropped the message.
                                if (TileDataLoader.isNameInList(sender, -1796637699)) {
                                    ignored = true;
                                }
                            }
                            break;
                        }
                        if (messageId == client.recentMessageIds[index]) {
                            ignored = true;
                            break;
                        }
                        index++;
                    }
                } else {
                    ignored = true;
                }
                // A message that is kept writes its id into the ring slot at recentMessageIndex,
                // and the index moves on modulo 100, so after slot 99 it wraps to 0.
                if (!ignored) {
                    client.recentMessageIds[304447047 * client.recentMessageIndex] = messageId;
                    client.recentMessageIndex = 118541175 * ((1 + client.recentMessageIndex * 304447047) % 100);
                    // The text is read only for kept messages, through FileChooserTask.readString,
                    // with its tags stripped.
                    String text = Cp1252.stripTags(FileChooserTask.readString(buffer, -308012954), (byte) 50);
                    // Chat type 41 is used for the guest channel and 44 for the other.
                    int type = guest ? 41 : 44;
                    // A rank group other than -1 puts that group's image tag in front of the
                    // sender in both display-name arguments.
                    if (-1 != 1337488449 * rank.group) {
                        PixelTable.registerEntry(type, 0, ConfigDecoder.formatImageTag(rank.group * 1337488449, -1823829055) + sender,
                            ConfigDecoder.formatImageTag(rank.group * 1337488449, -1823829055) + sender, sender, text,
                            channel.name, -1, 1410910776);
                    } else {
                        PixelTable.registerEntry(type, 0, sender, sender, sender, text, channel.name, -1, 1703966700);
                    }
                }
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.MIDI_SONG_QUEUED) {
                int songId = buffer.readUnsignedShort(-1207314256);
                ScriptEngine.sharedPool.queueSong(songId, -2085223286);
                connection.packetType = null;
                return true;
            } else if (ServerPacket.SET_MAP_FOCUS == connection.packetType) {
                // -1 means no focus: both focus values are set to fixed scaled constants instead
                // of a position.
                int packed = buffer.readIntLE(1085986636);
                EntityNode.flushAllPools(-277177460);
                if (packed == -1) {
                    InputState.totalWeight = 1414003965;
                    HeaderElement.tickFlag = 965250537;
                } else {
                    Tile base = client.worldView.getOrigin(-281806267);
                    // Uses the same 14-bit x and y fields as the other packed positions. No plane
                    // is taken from this value.
                    int x = packed >> 14 & 0x3fff;
                    int y = packed & 0x3fff;
                    int localX = x - base.x * 1173341559;
                    // Local coordinates are clamped to the range 0 up to the map width or height
                    // inclusive, so a focus off the loaded map lands on its edge.
                    if (localX < 0) {
                        localX = 0;
                    } else if (localX >= client.worldView.getMapWidth((short) 911)) {
                        localX = client.worldView.getMapWidth((short) 4776);
                    }
                    int localY = y - -2081556113 * base.y;
                    if (localY < 0) {
                        localY = 0;
                    } else if (localY >= client.worldView.getMapHeight(1529318686)) {
                        localY = client.worldView.getMapHeight(1529318686);
                    }
                    // Tiles become scene units as tile * 512 + 256, so a local x of 10 becomes
                    // 5376.
                    InputState.totalWeight = ((localX << 9) + 256) * -1414003965;
                    HeaderElement.tickFlag = (256 + (localY << 9)) * -965250537;
                }
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.RECONNECT) {
                // No body. A reconnect is requested and the method returns false.
                LoginFlow.INSTANCE.reconnect(1673832705);
                connection.packetType = null;
                return false;
            } else if (ServerPacket.MIDI_FADE == connection.packetType) {
                // Two unsigned shorts go to setSpriteScale in the order they were read.
                int first = buffer.readUnsignedShort(-1207314256);
                int second = buffer.readUnsignedShort(-1207314256);
                ScriptEngine.sharedPool.setSpriteScale(first, second, -533256943);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.IF_SET_POSITION) {
                // x and y are unsigned shorts. The mode byte uses the negated byte form.
                int x = buffer.readUnsignedShort(-1207314256);
                int y = buffer.readUnsignedShort(-1207314256);
                int mode = buffer.readUnsignedByteNeg((byte) 52);
                int componentId = buffer.readInt((byte) -48);
                EntityNode.flushAllPools(21762386);
                FlagsStatePayload.setFlagsAt(componentId, mode, x, y, -818708549);
                connection.packetType = null;
                return true;
            } else if (ServerPacket.BINARY_DATA == connection.packetType) {
                boolean flag = buffer.readUnsignedByte(143364651) == 1;
                // After the one-byte flag, the rest of the body is copied out: a 10-byte body
                // yields 9 data bytes.
                byte[] bytes = new byte[-2131922027 * connection.packetLength - 1];
                buffer.readBytes(bytes, 0, -2131922027 * connection.packetLength - 1, (byte) 14);
                EntityDefinition2.loadDefinitions(flag, bytes, (byte) -47);
                connection.packetType = null;
                return true;
            } else if (ServerPacket.LOGOUT_TRANSFER == connection.packetType) {
                int worldId = buffer.readUnsignedShort(-1207314256);
                String host = buffer.readString(2007858539);
                boolean active = buffer.readUnsignedByte(1790546625) == 1;
                // The current session entry is saved as lastEntry before a new session is set up
                // for the given world and host. Game state 9 is then set and the method returns
                // false.
                Session3.lastEntry = Session3.createdEntry;
                TransferState.active = active;
                ScriptOp2.initSession(worldId, host, 1751030551);
                Object unusedRef = null;
                ScrollElement.setGameState(9, -718683714);
                connection.packetType = null;
                return false;
            } else if (ServerPacket.VARP_LARGE == connection.packetType) {
                // The value comes before the varp id. The id is resolved to its definition, and
                // the value is stored in the shared store as pending.
                int value = buffer.readIntLE(1734148484);
                int varpId = buffer.readUnsignedShortLE((byte) 30);
                NodeCache.sharedAzone.store.setPendingSlot(LabelElement.sharedTracker.findDefinition(varpId, (byte) 10), value, (short) 4250);
                connection.packetType = null;
                return true;
            } else if (ServerPacket.CLAN_SETTINGS_MESSAGE == connection.packetType) {
                // Same id, dedup and filter steps as CLAN_CHANNEL_MESSAGE, but the rank byte comes
                // before the guest byte. The target is Clock.uiState, and its label is used as the
                // channel name.
                String sender = buffer.readString(2007858539);
                long high = buffer.readUnsignedShort(-1207314256);
                long low = buffer.readMedium(-1192062047);
                OptionMode rank = (OptionMode) SceneRenderer.findByKey(Painter2.getModeValues(-373482300),
                    buffer.readUnsignedByte(-2003789462), 1630257636);
                boolean guest = buffer.readUnsignedByte(-1728122054) == 1;
                long messageId = (high << 32) + low;
                boolean ignored = false;
                if (null != Clock.uiState) {
                    int index = 0;
                    while (true) {
                        if (index >= 100) {
                            if (rank.visible) {
                                if (client.chatRestricted && !client.chatPermitted || client.chatLocked) {
                                    ignored = true;
                                    break;
                                }
                                if (TileDataLoader.isNameInList(sender, -1683743768)) {
                                    ignored = true;
                                }
                            }
                            break;
                        }
                        if (messageId == client.recentMessageIds[index]) {
                            ignored = true;
                            break;
                        }
                        index++;
                    }
                } else {
                    ignored = true;
                }
                if (!ignored) {
                    client.recentMessageIds[client.recentMessageIndex * 304447047] = messageId;
                    client.recentMessageIndex = (304447047 * client.recentMessageIndex + 1) % 100 * 118541175;
                    String text = Cp1252.stripTags(FileChooserTask.readString(buffer, -1567411912), (byte) 50);
                    // Chat type 22 for guest messages and 24 otherwise.
                    int type = guest ? 22 : 24;
                    if (rank.group * 1337488449 != -1) {
                        PixelTable.registerEntry(type, 0, ConfigDecoder.formatImageTag(1337488449 * rank.group, -1823829055) + sender,
                            ConfigDecoder.formatImageTag(rank.group * 1337488449, -1823829055) + sender, sender, text,
                            Clock.uiState.getLabel(-1853189101), -1, -1524463480);
                    } else {
                        PixelTable.registerEntry(type, 0, sender, sender, sender, text,
                            Clock.uiState.getLabel(-1853189101), -1, -104132412);
                    }
                }
                connection.packetType = null;
                return true;
            } else if (ServerPacket.PRIVATE_MESSAGE_FULL == connection.packetType) {
                // Body order: display-name flag, sender, optional display name, an extra string,
                // the two message-id parts, rank, and a text template id.
                boolean hasDisplayName = buffer.readUnsignedByte(-1130969485) == 1;
                String sender = buffer.readString(2007858539);
                String displayName = sender;
                if (hasDisplayName) {
                    displayName = buffer.readString(2007858539);
                }
                String extra = buffer.readString(2007858539);
                long high = buffer.readUnsignedShort(-1207314256);
                long low = buffer.readMedium(-1676237505);
                OptionMode rank = (OptionMode) SceneRenderer.findByKey(Painter2.getModeValues(-1814330833),
                    buffer.readUnsignedByte(2102402834), 1893204177);
                int typeId = buffer.readUnsignedShort(-1207314256);
                long messageId = low + (high << 32);
                boolean ignored = false;
                int index = 0;
                while (true) {
                    if (index >= 100) {
                        // Only the name list is checked, against the display name. The chat
                        // restriction settings do not apply to this type.
                        if (rank.visible && TileDataLoader.isNameInList(displayName, -1085797396)) {
                            ignored = true;
                        }
                        break;
                    }
                    if (messageId == client.recentMessageIds[index]) {
                        ignored = true;
                        break;
                    }
                    index++;
                }
                if (!ignored) {
                    client.recentMessageIds[304447047 * client.recentMessageIndex] = messageId;
                    client.recentMessageIndex = (client.recentMessageIndex * 304447047 + 1) % 100 * 118541175;
                    // The text is built by the template that typeId selects, and that template
                    // reads its own parts from the buffer.
                    String text = StringUtils.sharedHolder.loadEntryIndexed(typeId, 1327150291).buildText(buffer, (byte) 22);
                    if (1337488449 * rank.group != -1) {
                        // Chat type 20, with the extra string and typeId passed through.
                        PixelTable.registerEntry(20, 0, ConfigDecoder.formatImageTag(rank.group * 1337488449, -1823829055) + sender,
                            ConfigDecoder.formatImageTag(rank.group * 1337488449, -1823829055) + displayName, sender, text,
                            extra, typeId, -940214430);
                    } else {
                        PixelTable.registerEntry(20, 0, sender, displayName, sender, text, extra, typeId, 873483555);
                    }
                }
                connection.packetType = null;
                return true;
            } else if (ServerPacket.IF_MOVE_COMPONENT == connection.packetType) {
                // The target id comes first, then the component to move. moveComponent takes them
                // in the reverse order.
                int targetId = buffer.readIntME((short) 24264);
                int componentId = buffer.readIntIME(319527887);
                EntityNode.flushAllPools(254695069);
                InterfaceState.moveComponent(componentId, targetId, 2105074551);
                connection.packetType = null;
                return true;
            } else if (ServerPacket.CAM_SHAKE == connection.packetType) {
                // axis indexes every shake array, so it must be below their length. All five
                // values are stored under that axis, and shakeActive turns it on.
                int axis = buffer.readUnsignedByteNeg((byte) 7);
                int cycle = buffer.readUnsignedShort(-1207314256);
                int random = buffer.readUnsignedByteAdd(544438208);
                int amplitude = buffer.readUnsignedByteAdd(544438208);
                int speed = buffer.readUnsignedByteAdd(544438208);
                EntityNode.flushAllPools(1759422800);
                client.shakeActive[axis] = true;
                client.shakeAmount[axis] = amplitude;
                client.shakeSpeed[axis] = speed;
                client.shakeRange[axis] = random;
                client.shakePhase[axis] = cycle;
                connection.packetType = null;
                return true;
            } else if (ServerPacket.PING == connection.packetType) {
                int first = buffer.readInt((byte) -21);
                int second = buffer.readInt((byte) -67);
                // The reply goes through the connection's cipher. It carries the client's fps as a
                // short, then echoes both received ints in order.
                OutgoingPacket reply = PacketBuilder.create(PacketType.PING_REPLY, connection.cipher, -1147067334);
                reply.buffer.writeShort(-1373138503 * client.fps, 1813834237);
                reply.buffer.writeInt(first, (byte) 58);
                reply.buffer.writeInt(second, (byte) 69);
                connection.send(reply, 917472584);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.UPDATE_RUN_ENERGY) {
                // When the game-state flag is set, the value is multiplied by 2.5 and truncated:
                // 100 gives 250 and 3 gives 7.
                if (WorldFlags.isSet(client.gameState * -1525874127, 1441856635)) {
                    client.resetCountdown = (int) (buffer.readUnsignedShort(-1207314256) * 2.5F) * 1083737169;
                } else {
                    client.resetCountdown = buffer.readUnsignedShort(-1207314256) * 1083737169;
                }
                // statusUpdateCycle records the cycle in which this status value changed, as
                // UPDATE_WEIGHT and SET_ENERGY_STATUS also do.
                client.statusUpdateCycle = client.cycle * -612203443;
                connection.packetType = null;
                return true;
            } else if (ServerPacket.ZONE_UPDATES == connection.packetType) {
                // The zone base is set first: y from an add-form byte and x from a
                // complement-signed byte, each multiplied by 8, so a byte of 5 gives tile 40.
                PoolNode.spareCountB = (buffer.readByteAdd(-445306111) << 3) * 1829396997;
                ArraySorter.sortDepth = buffer.readUnsignedByte(-544375654) * 1744015119;
                SceneX.zoneX = (buffer.readByteComplementSigned((byte) 48) << 3) * 2034140047;
                while (buffer.position * -108120125 < connection.packetLength * -2131922027) {
                    // Each remaining sub-update starts with a byte that indexes TaskRunner's value
                    // list. The loop ends only once position reaches the body length, so every
                    // handleAction call must use up its own bytes.
                    TerrainGrid.handleAction(TaskRunner.getValues((byte) 1)[buffer.readUnsignedByte(-369881912)], 310175695);
                }
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.SET_HINT_MODE) {
                // Same fallback rule as the other mode packets: an unknown id becomes
                // HintMode.DEFAULT.
                int modeId = buffer.readUnsignedByte(1414969289);
                HintMode hintMode = (HintMode) SceneRenderer.findByKey(EnumLists.hintModes(-2058539928), modeId, -1214632313);
                if (hintMode == null) {
                    hintMode = HintMode.DEFAULT;
                }
                ClanChannelDelta.setHintMode(hintMode, 1187168337);
                connection.packetType = null;
                return true;
            } else if (ServerPacket.UPDATE_FRIENDS == connection.packetType) {
                // The body is a run of friend records, read until the position reaches the body
                // length.
                while (-108120125 * buffer.position < connection.packetLength * -2131922027) {
                    boolean renamed = buffer.readUnsignedByte(1527268248) == 1;
                    String name = buffer.readString(2007858539);
                    String previousName = buffer.readString(2007858539);
                    int world = buffer.readUnsignedShort(-1207314256);
                    int rank = buffer.readUnsignedByte(-2065867499);
                    // Bit 1 of flags sets isNew and bit 0 sets isReferred.
                    int flags = buffer.readUnsignedByte(-875723117);
                    boolean isNew = (flags & 2) != 0;
                    boolean isReferred = (flags & 1) != 0;
                    String worldName = "";
                    int worldType = -1;
                    int worldFlags = 0;
                    // World name, world type and world flags are sent only when the world is above
                    // 0. Otherwise they stay "", -1 and 0.
                    if (world > 0) {
                        worldName = buffer.readString(2007858539);
                        worldType = buffer.readUnsignedByte(-1019870131);
                        worldFlags = buffer.readInt((byte) 77);
                    }
                    String note = buffer.readString(2007858539);
                    // A plain record matches a friend by name and updates all its fields. A
                    // renamed record matches on the old name and changes only the two names.
                    // Setting name to null marks the record as handled.
                    for (int index = 0; index < client.friendCount * 961736107; index++) {
                        Friend friend = client.friends[index];
                        if (!renamed) {
                            if (name.equals(friend.name)) {
                                if (world != friend.world * 246219629) {
                                    // A world change queues a notice unless a pending notice for
                                    // the same name goes the opposite way (online versus offline).
                                    // Such notices are removed and no new one is added, so logging
                                    // in and straight back out leaves none. Every notice in the
                                    // list is checked, not just the first match.
                                    boolean addNotice = true;
                                    for (FriendNotice notice = (FriendNotice) client.friendNotices.getFirst(-199170075);
                                         null != notice;
                                         notice = (FriendNotice) client.friendNotices.getNext(707647093)) {
                                        if (notice.name.equals(name)) {
                                            if (0 != world && notice.world == 0) {
                                                notice.unlink();
                                                addNotice = false;
                                            } else if (world == 0 && 0 != notice.world) {
                                                notice.unlink();
                                                addNotice = false;
                                            }
                                        }
                                    }
                                    if (addNotice) {
                                        client.friendNotices.add(new FriendNotice(name, world), 1784684947);
                                    }
                                    friend.world = world * 1871085157;
                                }
                                friend.previousName = previousName;
                                friend.worldName = worldName;
                                friend.rank = -78951877 * rank;
                                friend.worldType = 983860859 * worldType;
                                friend.isNew = isNew;
                                friend.isReferred = isReferred;
                                friend.note = note;
                                friend.worldFlags = worldFlags * -462253531;
                                name = null;
                                break;
                            }
                        } else if (previousName.equals(friend.name)) {
                            friend.name = name;
                            friend.previousName = previousName;
                            name = null;
                            break;
                        }
                    }
                    // An unmatched record is appended while fewer than 400 friends are held, and
                    // that includes a renamed record whose old name was not found.
                    if (null != name && client.friendCount * 961736107 < 400) {
                        Friend friend = new Friend();
                        client.friends[961736107 * client.friendCount] = friend;
                        friend.name = name;
                        friend.previousName = previousName;
                        friend.world = 1871085157 * world;
                        friend.worldName = worldName;
                        friend.rank = -78951877 * rank;
                        friend.worldType = worldType * 983860859;
                        friend.isNew = isNew;
                        friend.isReferred = isReferred;
                        friend.note = note;
                        friend.worldFlags = worldFlags * -462253531;
                        // Moves friendCount on for the appended entry, in its scaled form.
                        client.friendCount -= 628579069;
                    }
                }
                client.entryListState = 563064986;
                client.friendsUpdateCycle = -1997005425 * client.cycle;
                int unusedIndex = 0;
                // Bubble sort: friends on the current world first, then online, then flagged entries.
                int remaining = client.friendCount * 961736107;
                // Each pass compares neighbours and swaps a pair on the first check that favours
                // the later entry. The unsorted range shrinks by one per pass, and a pass with no
                // swaps ends the sort early.
                while (remaining > 0) {
                    boolean sorted = true;
                    remaining--;
                    for (int index = 0; index < remaining; index++) {
                        boolean swap = false;
                        Friend current = client.friends[index];
                        Friend next = client.friends[1 + index];
                        // Session3.createdEntry's id is the world compared against in the first
                        // check.
                        if (Session3.createdEntry.id * 88559275 != current.world * 246219629
                            && 246219629 * next.world == Session3.createdEntry.id * 88559275) {
                            swap = true;
                        }
                        if (!swap && 0 == current.world * 246219629 && next.world * 246219629 != 0) {
                            swap = true;
                        }
                        if (!swap && !current.isNew && next.isNew) {
                            swap = true;
                        }
                        if (!swap && !current.isReferred && next.isReferred) {
                            swap = true;
                        }
                        if (swap) {
                            Friend swapped = client.friends[index];
                            client.friends[index] = client.friends[index + 1];
                            client.friends[1 + index] = swapped;
                            sorted = false;
                        }
                    }
                    if (sorted) {
                        break;
                    }
                }
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.ZONE_OBJ_ADD) {
                TerrainGrid.handleAction(Slot2.FIVE, 310175695);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.UPDATE_CLAN_CHANNEL) {
                // An empty body clears the channel: both names, the count and the member array.
                client.clanUpdateCycle = client.cycle * 281938489;
                if (0 == -2131922027 * connection.packetLength) {
                    client.clanChannelName = null;
                    client.clanOwnerName = null;
                    ClanChat.memberCount = 0;
                    ClanMemberList.members = null;
                    connection.packetType = null;
                    return true;
                }
                // The owner name is followed by an optional second name, which is read and thrown
                // away when its flag is 1.
                client.clanOwnerName = buffer.readString(2007858539);
                if (buffer.readUnsignedByte(721035430) == 1) {
                    buffer.readString(2007858539);
                }
                client.clanChannelName = buffer.readString(2007858539);
                ClanRules.kickRank = buffer.readByte(-2016332416);
                // A count of 255 stops here. Owner, channel name and kick rank are already
                // updated, but the member list is left as it was.
                int count = buffer.readUnsignedByte(-61289849);
                if (count == 255) {
                    connection.packetType = null;
                    return true;
                }
                ClanChat.memberCount = -691305401 * count;
                // The members go into a fresh 100-slot array, which replaces
                // ClanMemberList.members only after sorting.
                ClanMember[] members = new ClanMember[100];
                for (int index = 0; index < 945743223 * ClanChat.memberCount; index++) {
                    members[index] = new ClanMember();
                    members[index].name = buffer.readString(2007858539);
                    if (buffer.readUnsignedByte(556458423) == 1) {
                        members[index].displayName = buffer.readString(2007858539);
                    } else {
                        members[index].displayName = members[index].name;
                    }
                    members[index].normalizedName = GameRenderer.sanitizeName(members[index].displayName,
                        SpringSolver.resourcePool, -1064149556);
                    members[index].world = buffer.readUnsignedShort(-1207314256) * 917765435;
                    members[index].rank = buffer.readByte(1776645789);
                    members[index].worldName = buffer.readString(2007858539);
                    // The local player's rank is taken from whichever member carries the local
                    // player's name as display name.
                    if (members[index].displayName.equals(client.sharedBuffer.name)) {
                        ClanInfo.localRank = members[index].rank;
                    }
                }
                int unusedIndex = 0;
                // Bubble sort by normalized name.
                int remaining = 945743223 * ClanChat.memberCount;
                while (remaining > 0) {
                    boolean sorted = true;
                    remaining--;
                    for (int index = 0; index < remaining; index++) {
                        if (members[index].normalizedName.compareTo(members[1 + index].normalizedName) > 0) {
                            ClanMember swapped = members[index];
                            members[index] = members[1 + index];
                            members[1 + index] = swapped;
                            sorted = false;
                        }
                    }
                    if (sorted) {
                        break;
                    }
                }
                // Publishing the sorted array sets up the ascending normalizedName order that
                // UPDATE_CLAN_MEMBER's backward scan relies on.
                ClanMemberList.members = members;
                connection.packetType = null;
                return true;
            } else if (ServerPacket.SET_VARC_INT == connection.packetType) {
                // An unsigned short id and an int value in readIntME order, passed to
                // openInterfaceChild. SET_VARC_SMALL makes the same call with a signed byte.
                int varId = buffer.readUnsignedShort(-1207314256);
                int value = buffer.readIntME((short) 26240);
                EntityNode.flushAllPools(752738078);
                PropertyDecoder.openInterfaceChild(varId, value, 242868203);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.IF_SET_FLAG) {
                // The flag uses the negated byte form, and only 1 means enabled.
                boolean enabled = buffer.readUnsignedByteNeg((byte) 97) == 1;
                int componentId = buffer.readInt((byte) -24);
                EntityNode.flushAllPools(-1807958086);
                RenderBase.sendFlag(componentId, enabled, 1040158265);
                connection.packetType = null;
                return true;
            } else if (ServerPacket.SET_PLAYER_FLAG == connection.packetType) {
                // Only a byte of 1 sets playerFlag. Any other value clears it.
                client.playerFlag = buffer.readUnsignedByteNeg((byte) 42) == 1;
                connection.packetType = null;
                return true;
            } else if (ServerPacket.SPOT_ANIM == connection.packetType) {
                // A graphic id of 65535 means remove and is stored as -1.
                int graphicId = buffer.readUnsignedShortAdd(2048121001);
                if (65535 == graphicId) {
                    graphicId = -1;
                }
                // The flag byte holds depth in bits 0-2, a layer in bits 3-6 with 15 meaning none,
                // and a forced flag in bit 7: 251 gives depth 3, layer -1 and forced true.
                int packedFlags = buffer.readUnsignedByteAdd(544438208);
                int slot = buffer.readUnsignedByteNeg((byte) 6);
                int target = buffer.readIntLE(1458412762);
                int delay = buffer.readUnsignedShortAdd(1806958765);
                int height = buffer.readUnsignedShortAddLE(368560303);
                int depth = packedFlags & 7;
                int layer = packedFlags >> 3 & 0xf;
                if (15 == layer) {
                    layer = -1;
                }
                boolean forced = (packedFlags >> 7 & 1) == 1;
                // The target's high bits choose what it points at: any bit from 30 up means a
                // tile, packed as in the other positions; otherwise bit 29 means an NPC, and
                // otherwise bit 28 a player, with the index in the low 16 bits. A target with none
                // of these bits set does nothing.
                if (target >> 30 != 0) {
                    Tile base = client.worldView.getOrigin(-1285125010);
                    int plane = target >> 28 & 3;
                    int localX = (target >> 14 & 0x3fff) - base.x * 1173341559;
                    int localY = (target & 0x3fff) - -2081556113 * base.y;
                    // Tiles outside the loaded map are skipped.
                    if (localX >= 0 && localY >= 0 && localX < client.worldView.getMapWidth((short) 32697)
                        && localY < client.worldView.getMapHeight(1529318686)) {
                        if (-1 == graphicId) {
                            // Tile graphics are keyed by localX << 16 | localY. For removal, the
                            // stored entry's source stops rendering and the node is unlinked.
                            CacheFlusher node = (CacheFlusher) client.graphicsTable.findEntry(localX << 16 | localY);
                            if (node != null) {
                                node.source.stopRender(-2119066900);
                                node.unlink(-1068540716);
                            }
                        } else {
                            // Scene coordinates are tile * 512 + 256. The height passed is the
                            // ground height sampled at that point minus the packet's height.
                            int sceneX = 256 + 512 * localX;
                            int sceneY = 256 + 512 * localY;
                            int renderPlane = plane;
                            // The render plane is raised by one, up to 3, when the collision
                            // grid's isWalkableChecked returns true for the tile.
                            if (renderPlane < 3 && client.worldView.getCollisionGrid(2054484688).isWalkableChecked(localX, localY, (byte) 96)) {
                                renderPlane++;
                            }
                            AnimatedModelEntity graphic = new AnimatedModelEntity(client.worldView.getSceneRendererWithFlag(-1522409321), graphicId, delay,
                                plane, renderPlane, sceneX, World.sampleHeight(sceneX, sceneY, plane, (byte) -67) - height,
                                sceneY, localX, localX, localY, localY, depth, forced, 0);
                            client.graphicsTable.insertNode(new CacheFlusher(graphic), localX << 16 | localY);
                        }
                    }
                } else if (0 != target >> 29) {
                    ObjectHolder node = (ObjectHolder) client.actorList.findEntry(target & 0xffff);
                    if (node != null) {
                        // slot indexes the NPC's partSlots, so it must be within that array.
                        SpotAnimSlot spotAnim = ((NpcEntity) node.value).partSlots[slot];
                        if (65535 == graphicId) {
                            graphicId = -1;
                        }
                        // replace starts true and stays true when clearing, when the slot is
                        // empty, or when either definition lacks an animation. The same id is
                        // replayed unless its animation's yaw field is 0 or 2. A different id is
                        // refused when its animation's widthScale is below the current one's.
                        boolean replace = true;
                        int currentId = 180471803 * spotAnim.spriteId;
                        if (-1 != graphicId && currentId != -1) {
                            if (currentId == graphicId) {
                                SceneObjectType definition = ImageSpec.resourceLoader.lookup(graphicId, 880479774);
                                if (definition.interactive && -1 != definition.modelColor * -1954934127) {
                                    int restartMode = -940494607 * SceneRenderer.sharedHandle.loadEntry(definition.modelColor * -1954934127, (byte) 121).yaw;
                                    if (0 != restartMode && restartMode != 2) {
                                        if (restartMode == 1) {
                                            replace = true;
                                        }
                                    } else {
                                        replace = false;
                                    }
                                }
                            } else {
                                SceneObjectType newDefinition = ImageSpec.resourceLoader.lookup(graphicId, 1172812871);
                                SceneObjectType currentDefinition = ImageSpec.resourceLoader.lookup(currentId, 1613906629);
                                if (-1 != newDefinition.modelColor * -1954934127 && -1 != currentDefinition.modelColor * -1954934127) {
                                    LocDefinition newAnimation = SceneRenderer.sharedHandle.loadEntry(-1954934127 * newDefinition.modelColor, (byte) 97);
                                    LocDefinition currentAnimation = SceneRenderer.sharedHandle.loadEntry(currentDefinition.modelColor * -1954934127, (byte) 93);
                                    if (1887558359 * newAnimation.widthScale < 1887558359 * currentAnimation.widthScale) {
                                        replace = false;
                                    }
                                }
                            }
                        }
                        // On replace, all four slot fields are rewritten before playback starts or
                        // stops.
                        if (replace) {
                            spotAnim.spriteId = graphicId * 1292512051;
                            spotAnim.lift = 1344308939 * height;
                            spotAnim.slot = layer * 1460701567;
                            spotAnim.angle = depth * 1222565689;
                            if (graphicId != -1) {
                                SceneObjectType definition = ImageSpec.resourceLoader.lookup(graphicId, 1852592899);
                                // Play mode is 0 for interactive definitions and 2 otherwise, and
                                // the forced flag overrides both with 1.
                                int playMode = definition.interactive ? 0 : 2;
                                if (forced) {
                                    playMode = 1;
                                }
                                spotAnim.animator.playInternal(-1954934127 * definition.modelColor, delay, playMode, false, -1850672540);
                            } else {
                                // Clearing stops the slot's animator with playAt(-1).
                                spotAnim.animator.playAt(-1, (byte) 1);
                            }
                        }
                    }
                } else if (target >> 28 != 0) {
                    // The local player's index resolves to client.sharedBuffer instead of the
                    // players array. From here on the path mirrors the NPC one.
                    int playerIndex = target & 0xffff;
                    Player player;
                    if (playerIndex == -1170901053 * client.localPlayerIndex) {
                        player = client.sharedBuffer;
                    } else {
                        player = client.players[playerIndex];
                    }
                    if (null != player) {
                        SpotAnimSlot spotAnim = player.partSlots[slot];
                        if (65535 == graphicId) {
                            graphicId = -1;
                        }
                        boolean replace = true;
                        int currentId = 180471803 * spotAnim.spriteId;
                        if (-1 != graphicId && currentId != -1) {
                            if (graphicId == currentId) {
                                SceneObjectType definition = ImageSpec.resourceLoader.lookup(graphicId, 1424616942);
                                if (definition.interactive && -1 != definition.modelColor * -1954934127) {
                                    int restartMode = SceneRenderer.sharedHandle.loadEntry(definition.modelColor * -1954934127, (byte) 49).yaw * -940494607;
                                    if (0 != restartMode && 2 != restartMode) {
                                        if (restartMode == 1) {
                                            replace = true;
                                        }
                                    } else {
                                        replace = false;
                                    }
                                }
                            } else {
                                SceneObjectType newDefinition = ImageSpec.resourceLoader.lookup(graphicId, 949091744);
                                SceneObjectType currentDefinition = ImageSpec.resourceLoader.lookup(currentId, 915956895);
                                if (newDefinition.modelColor * -1954934127 != -1 && -1954934127 * currentDefinition.modelColor != -1) {
                                    LocDefinition newAnimation = SceneRenderer.sharedHandle.loadEntry(-1954934127 * newDefinition.modelColor, (byte) 56);
                                    LocDefinition currentAnimation = SceneRenderer.sharedHandle.loadEntry(-1954934127 * currentDefinition.modelColor, (byte) 20);
                                    if (1887558359 * newAnimation.widthScale < currentAnimation.widthScale * 1887558359) {
                                        replace = false;
                                    }
                                }
                            }
                        }
                        if (replace) {
                            spotAnim.spriteId = 1292512051 * graphicId;
                            spotAnim.lift = height * 1344308939;
                            spotAnim.slot = 1460701567 * layer;
                            spotAnim.angle = depth * 1222565689;
                            if (graphicId != -1) {
                                SceneObjectType definition = ImageSpec.resourceLoader.lookup(graphicId, 1703317386);
                                int playMode = definition.interactive ? 0 : 2;
                                if (forced) {
                                    playMode = 1;
                                }
                                spotAnim.animator.playInternal(-1954934127 * definition.modelColor, delay, playMode, false, -1937045168);
                            } else {
                                spotAnim.animator.playAt(-1, (byte) 1);
                            }
                        }
                    }
                }
                connection.packetType = null;
                return true;
            } else if (ServerPacket.AREA_SOUND == connection.packetType) {
                // Sound id, radius, volume and loop count, then a packed position. Its plane is
                // the value >> 28, and x and y are the usual 14-bit fields.
                int soundId = buffer.readIntIME(319527887);
                int radius = buffer.readUnsignedByte(-1403273806);
                int volume = buffer.readUnsignedByteSub(-1588809221);
                int loops = buffer.readUnsignedByteNeg((byte) 68);
                int packedPosition = buffer.readIntLE(274210256);
                // Position, volume and radius are all shifted left by 9 (times 512) before being
                // passed, so an x of 3200 becomes 1638400.
                ScriptEngine.sharedPool.switchSprite(soundId, loops, true, packedPosition >> 28,
                    (packedPosition >> 14 & 0x3fff) << 9, (packedPosition & 0x3fff) << 9, volume << 9, radius << 9,
                    91317476);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.SET_HINT) {
                // A type of 255 clears the hint by setting both type and index to -1.
                int index = buffer.readUnsignedByteAdd(544438208);
                int type = buffer.readUnsignedByteNeg((byte) 100);
                if (type == 255) {
                    type = -1;
                    index = -1;
                }
                HintArrows.set(type, index, 874695285);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.IF_SET_EVENTS_RANGE) {
                // Both ends of the range use 65535 for -1. The range is inclusive, so first 0 and
                // last 3 covers four children, and first and last both -1 covers only the
                // component's own entry.
                int last = buffer.readUnsignedShortAdd(1490573211);
                if (last == 65535) {
                    last = -1;
                }
                int eventFlags = buffer.readInt((byte) 84);
                int componentId = buffer.readIntLE(-90031942);
                int first = buffer.readUnsignedShortAddLE(-1307444639);
                if (65535 == first) {
                    first = -1;
                }
                EntityNode.flushAllPools(-1870046951);
                for (int child = first; child <= last; child++) {
                    // Event entries are keyed by componentId << 32 plus the child. Child 3 of
                    // component 0x10002 gives 0x1000200000003, and child -1 gives componentId <<
                    // 32 minus 1.
                    long key = ((long) componentId << 32) + child;
                    PackedFlags existing = (PackedFlags) client.componentEvents.findEntry(key);
                    PackedFlags replacement;
                    // A new entry gets the packet's event flags. For the component itself (child
                    // -1) it also gets the component's own extra value, and other new children get
                    // -1. An existing entry passes on its extra value and is unlinked before the
                    // replacement is inserted.
                    if (existing == null) {
                        if (child == -1) {
                            replacement = new PackedFlags(eventFlags,
                                ComponentLookup.get(componentId, -1810725006).packedInfo.extra * -1759241069);
                        } else {
                            replacement = new PackedFlags(eventFlags, -1);
                        }
                    } else {
                        replacement = new PackedFlags(eventFlags, -1759241069 * existing.extra);
                        existing.unlinkChecked(64296204);
                    }
                    client.componentEvents.insertNode(replacement, key);
                }
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.UPDATE_WEIGHT) {
                // A signed short in the sub form. statusUpdateCycle is stamped the same way as for
                // the run-energy update.
                client.weight = buffer.readShortSub(-1852664359) * 488160683;
                client.statusUpdateCycle = client.cycle * -612203443;
                connection.packetType = null;
                return true;
            } else if (ServerPacket.ZONE_OBJ_DEL == connection.packetType) {
                TerrainGrid.handleAction(Slot2.THREE, 310175695);
                connection.packetType = null;
                return true;
            } else if (ServerPacket.SET_LANGUAGE == connection.packetType) {
                // The language byte is mapped through Languages.forId, and the result replaces
                // Language.current.
                Language.current = Languages.forId(buffer.readUnsignedByte(453827748), 21665348);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.SHOW_MESSAGE) {
                // The string goes to openUrl with both flags false. OPEN_URL passes true and the
                // new-window setting.
                RenderNode.openUrl(buffer.readString(2007858539), false, false, 1286437070);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.PLAYER_INFO) {
                // The whole body and its length go to verifyPosition, which reads the buffer
                // itself.
                Status.verifyPosition(buffer, connection.packetLength * -2131922027, (byte) 111);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.VARBIT_LARGE) {
                // Varbit id first, then an int value. VARBIT_SMALL sends a negated byte in place
                // of the int.
                int varbitId = buffer.readUnsignedShortAddLE(1411930318);
                int value = buffer.readIntME((short) 20904);
                NodeCache.sharedAzone.store.transferPendingSlot(FieldCodec.sharedRegistry.loadEntry(varbitId, (byte) 110), value,
                    1615596366);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.SET_WORLD) {
                // Updates the world host and id and recomputes the view offsets. It does not
                // retarget the connector the way CHANGE_WORLD does.
                String host = buffer.readString(2007858539);
                int worldId = buffer.readUnsignedShort(-1207314256);
                ClientUtil.primaryFontSource.host = host;
                ClientUtil.primaryFontSource.id = 1160657923 * worldId;
                ViewMode.updateViewOffsets(1823251931);
                connection.packetType = null;
                return true;
            } else if (ServerPacket.SOUND_EFFECT == connection.packetType) {
                // The same fields as SOUND_EFFECT_SCHEDULED minus the slot. Here the delay goes to
                // spawnEffect directly.
                int soundId = buffer.readUnsignedShort(-1207314256);
                if (soundId == 65535) {
                    soundId = -1;
                }
                int loops = buffer.readUnsignedByte(821981478);
                int delay = buffer.readUnsignedShort(-1207314256);
                int volume = buffer.readUnsignedByte(-1905592735);
                int range = buffer.readUnsignedShort(-1207314256);
                ScriptEngine.sharedPool.spawnEffect(SpriteKind.EFFECTS, soundId, loops, volume,
                    Environment.effectVolume.resolve(-416286443), GameRenderer.instanceQ, 0.0F, 0.0F, null, 0, range, delay,
                    433394621);
                connection.packetType = null;
                return true;
            } else if (ServerPacket.IF_SET_ANGLE == connection.packetType) {
                // Zoom, then angle y, then angle x. configureAnim takes them as angleY, angleX,
                // zoom.
                int componentId = buffer.readIntME((short) 24196);
                int zoom = buffer.readUnsignedShort(-1207314256);
                int angleY = buffer.readUnsignedShortAdd(1427016641);
                int angleX = buffer.readUnsignedShortLE((byte) 90);
                EntityNode.flushAllPools(-1615228748);
                ConfigDecoder.configureAnim(componentId, angleY, angleX, zoom, 16711680);
                connection.packetType = null;
                return true;
            } else if (ServerPacket.GAME_MESSAGE_FILTERED == connection.packetType) {
                String sender = buffer.readString(2007858539);
                // Chat type 6 with the sender in all three name arguments. 65280 is passed as the
                // last argument, as GAME_MESSAGE also does.
                ScriptOpHandler.showMessage(6, 0, sender, sender, sender, Cp1252.stripTags(FileChooserTask.readString(buffer, -307529660), (byte) 50),
                    65280);
                connection.packetType = null;
                return true;
            } else if (ServerPacket.SOUND_EFFECT_AREA == connection.packetType) {
                // There is no range field, so a fixed 256 is used, and the ambient-volume setting
                // takes the place of the effect volume.
                int soundId = buffer.readUnsignedShort(-1207314256);
                if (65535 == soundId) {
                    soundId = -1;
                }
                int loops = buffer.readUnsignedByte(-1982837963);
                int delay = buffer.readUnsignedShort(-1207314256);
                int volume = buffer.readUnsignedByte(-1628744190);
                ScriptEngine.sharedPool.spawnEffect(SpriteKind.EFFECTS, soundId, loops, volume,
                    Environment.ambientVolume.resolve(-416286443), GameRenderer.instanceQ, 0.0F, 0.0F, null, 0, 256, delay,
                    1527395756);
                connection.packetType = null;
                return true;
            } else if (ServerPacket.SET_TAB == connection.packetType) {
                // The tab is a sub-form byte and is stored in selectedTab in scaled form.
                int tab = buffer.readUnsignedByteSub(-1383149862);
                EntityNode.flushAllPools(-311078767);
                client.selectedTab = 442802927 * tab;
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.MIDI_JINGLE) {
                // 65535 becomes -1. The delay is an add-form byte.
                int jingleId = buffer.readUnsignedShort(-1207314256);
                if (jingleId == 65535) {
                    jingleId = -1;
                }
                int delay = buffer.readUnsignedByteAdd(544438208);
                ScriptEngine.sharedPool.startSpriteC(jingleId, delay, -1369907190);
                connection.packetType = null;
                return true;
            } else if (ServerPacket.REBUILD_REGION == connection.packetType) {
                // Records the region, sets the load state and starts MapLoader for it. Scene and
                // display state are cleared before the trailing bytes are read.
                int regionId = buffer.readUnsignedShort(-1207314256);
                client.loadStartCycle = -551984447;
                client.selectedIndex = regionId * 1115530623;
                client.clientMode = -455406262;
                MapLoader.INSTANCE.load(client.selectedIndex * -2061231489, 2101203990);
                SceneReset.clear((byte) 1);
                Display.reset((byte) 90);
                // The archive count follows the region id and comes before the length-prefixed
                // block.
                client.archiveCount = buffer.readUnsignedShort(-1207314256) * 519498591;
                // A length byte is followed by that many bytes. They are copied into ItemContainer.sharedLoader,
                // and then the read position is moved past them.
                int length = buffer.readUnsignedByte(-1773921350);
                ItemContainer.sharedLoader = new PacketBuffer(length);
                ItemContainer.sharedLoader.writeBytes(buffer.data, -108120125 * buffer.position, length, -1337443338);
                buffer.position += length * 442822891;
                connection.packetType = null;
                // Returns false, like the other rebuild and logout packets.
                return false;
            } else if (ServerPacket.PRIVATE_MESSAGE_SHORT == connection.packetType) {
                // Like PRIVATE_MESSAGE_FULL without the extra string. It uses chat type 18 and
                // passes null in that argument's place.
                boolean hasDisplayName = buffer.readUnsignedByte(234472910) == 1;
                String sender = buffer.readString(2007858539);
                String displayName = sender;
                if (hasDisplayName) {
                    displayName = buffer.readString(2007858539);
                }
                long high = buffer.readUnsignedShort(-1207314256);
                long low = buffer.readMedium(-1907702090);
                OptionMode rank = (OptionMode) SceneRenderer.findByKey(Painter2.getModeValues(41541287),
                    buffer.readUnsignedByte(1251773353), 214549852);
                int typeId = buffer.readUnsignedShort(-1207314256);
                long messageId = (high << 32) + low;
                boolean ignored = false;
                int index = 0;
                while (true) {
                    if (index >= 100) {
                        if (rank.visible && TileDataLoader.isNameInList(displayName, -1541667162)) {
                            ignored = true;
                        }
                        break;
                    }
                    if (client.recentMessageIds[index] == messageId) {
                        ignored = true;
                        break;
                    }
                    index++;
                }
                if (!ignored) {
                    client.recentMessageIds[304447047 * client.recentMessageIndex] = messageId;
                    client.recentMessageIndex = (1 + client.recentMessageIndex * 304447047) % 100 * 118541175;
                    String text = StringUtils.sharedHolder.loadEntryIndexed(typeId, 1327150291).buildText(buffer, (byte) 92);
                    if (-1 != rank.group * 1337488449) {
                        PixelTable.registerEntry(18, 0, ConfigDecoder.formatImageTag(rank.group * 1337488449, -1823829055) + sender,
                            ConfigDecoder.formatImageTag(rank.group * 1337488449, -1823829055) + displayName, sender, text, null,
                            typeId, -485478762);
                    } else {
                        PixelTable.registerEntry(18, 0, sender, displayName, sender, text, null, typeId, -1109353364);
                    }
                }
                connection.packetType = null;
                return true;
            } else if (ServerPacket.OPEN_URL == connection.packetType) {
                // In full screen with a frame present, the window-mode setting is forwarded before
                // the URL is read and opened.
                if (FullScreen.enabled && Registry.frame != null) {
                    ClientState.forwardRequest(ConfigDefinition.sharedCache.windowMode.getValue(-2009847564), -1, -1, false, -606932421);
                }
                // The whole body is the URL text.
                // Read through the packet cipher: the first commit's int check selects BitBuffer's reader.
                byte[] bytes = new byte[-2131922027 * connection.packetLength];
                buffer.readBytes(bytes, 0, connection.packetLength * -2131922027, 1913153736);
                RenderNode.openUrl(Cp1252.decode(bytes, 0, connection.packetLength * -2131922027, (byte) 0), true,
                    client.openInNewWindow, -1578179113);
                connection.packetType = null;
                return true;
            } else if (ServerPacket.PLAY_JINGLE == connection.packetType) {
                // The track id is an unsigned short passed straight to playTrack.
                int trackId = buffer.readUnsignedShort(-1207314256);
                ScriptEngine.sharedPool.playTrack(trackId, (byte) 119);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.ZONE_RESET) {
                // Sets the zone's plane and base like ZONE_UPDATES, but in a different field order
                // (plane, y, x) and with no sub-updates after them.
                ArraySorter.sortDepth = buffer.readUnsignedByteAdd(544438208) * 1744015119;
                PoolNode.spareCountB = (buffer.readByteComplementSigned((byte) 48) << 3) * 1829396997;
                SceneX.zoneX = (buffer.readByteNeg((byte) -1) << 3) * 2034140047;
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.STATUS_TEXT) {
                // The whole string goes to StatusText.set.
                StatusText.set(buffer.readString(2007858539), 417996465);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.LOGOUT) {
                // Logs out with false and returns false. LOGOUT_FULL does the same with true.
                LogoutHandler.logout(false, 1795553534);
                connection.packetType = null;
                return false;
            } else if (ServerPacket.SET_CHAT_MODES == connection.packetType) {
                // Two bytes: a negated byte for clientFlag and a plain one for menuMode.
                client.clientFlag = buffer.readUnsignedByteNeg((byte) 15) * -1900881963;
                client.menuMode = buffer.readUnsignedByte(1109202248) * 1865508263;
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.ZONE_OBJ_COUNT) {
                TerrainGrid.handleAction(Slot2.SEVEN_SECOND, 310175695);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.IF_SET_TEXT) {
                // Here the component id is an unsigned little-endian short read before the text.
                // IF_SET_TEXT_ALT sends the text first and then a plain short.
                int componentId = buffer.readUnsignedShortLE((byte) 126);
                String text = buffer.readString(2007858539);
                EntityNode.flushAllPools(-376345792);
                WidgetBase.sendStringCommand(componentId, text, -323278993);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.SOUND_EFFECT_MAX) {
                int effectId = buffer.readUnsignedShort(-1207314256);
                if (effectId == 65535) {
                    effectId = -1;
                }
                // 65535 becomes -1, and 255 is passed as the second value.
                ScriptEngine.sharedPool.setFocus(effectId, 255, 940769030);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.IF_CLOSE_ALL) {
                EntityNode.flushAllPools(1874849174);
                // No body. The pools are flushed and every interface is closed.
                InterfaceCloser.closeAll((byte) 87);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.LOGOUT_FULL) {
                LogoutHandler.logout(true, 1477682550);
                connection.packetType = null;
                return false;
            } else if (ServerPacket.UPDATE_SESSION_VALUE == connection.packetType) {
                // The SESSION event is dispatched only when the value differs from the stored one.
                // A repeated value does nothing.
                int value = buffer.readInt((byte) 18);
                if (value != -650878453 * NodeTable.pendingCount) {
                    NodeTable.pendingCount = 474454435 * value;
                    CacheEntry3.dispatchFrame(EventTypes.SESSION, -1, -1, 280046796);
                }
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.ZONE_MAP_ANIM) {
                TerrainGrid.handleAction(Slot2.TEN, 310175695);
                connection.packetType = null;
                return true;
            } else if (ServerPacket.IF_OPEN_SUB_MODAL == connection.packetType) {
                // Keys arrive as key4, then type, group, key2, a flags short, the parent and key3,
                // with key1 last. They are put back into key order for openInterfaceTab.
                int key4 = buffer.readIntME((short) 20285);
                int type = buffer.readUnsignedByteAdd(544438208);
                int groupId = buffer.readUnsignedShortLE((byte) 33);
                int key2 = buffer.readIntLE(1875824126);
                int flags = buffer.readUnsignedShortAdd(1339560031);
                int parentId = buffer.readIntLE(1339006276);
                int key3 = buffer.readInt((byte) 82);
                int key1 = buffer.readIntME((short) 24165);
                EntityNode.flushAllPools(-95770081);
                SoundPlayer.openInterfaceTab(parentId, new ItemSlotAction(groupId, type, flags), new int[]{key1, key2, key3, key4},
                    false, (byte) 20);
                connection.packetType = null;
                return true;
            } else if (ServerPacket.SET_WINDOW_STATE == connection.packetType) {
                // A byte of 1 resets with 6, and anything else resets with 1.
                if (buffer.readUnsignedByte(231077276) == 1) {
                    StereoPanner2.reset(6, 21498649);
                } else {
                    StereoPanner2.reset(1, 21498649);
                }
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.SET_ROOFS_HIDDEN) {
                // The flag is read before the flush, and RoofSettings.hidden takes it afterwards.
                boolean hidden = buffer.readUnsignedByte(-1111061430) == 1;
                EntityNode.flushAllPools(-773555574);
                RoofSettings.hidden = hidden;
                connection.packetType = null;
                return true;
            } else if (ServerPacket.PRIVATE_MESSAGE == connection.packetType) {
                // Unlike the templated private messages, this one applies the chat restriction
                // settings as well as the name list.
                boolean hasDisplayName = buffer.readUnsignedByte(-185911444) == 1;
                String sender = buffer.readString(2007858539);
                String displayName = sender;
                if (hasDisplayName) {
                    displayName = buffer.readString(2007858539);
                }
                long high = buffer.readUnsignedShort(-1207314256);
                long low = buffer.readMedium(-1995579744);
                OptionMode rank = (OptionMode) SceneRenderer.findByKey(Painter2.getModeValues(-43296996),
                    buffer.readUnsignedByte(898334473), 986515082);
                long messageId = low + (high << 32);
                boolean ignored = false;
                int index = 0;
                while (true) {
                    if (index >= 100) {
                        if (rank.visible) {
                            if (client.chatRestricted && !client.chatPermitted || client.chatLocked) {
                                ignored = true;
                            } else if (TileDataLoader.isNameInList(displayName, -891901321)) {
                                ignored = true;
                            }
                        }
                        break;
                    }
                    if (messageId == client.recentMessageIds[index]) {
                        ignored = true;
                        break;
                    }
                    index++;
                }
                if (!ignored) {
                    client.recentMessageIds[client.recentMessageIndex * 304447047] = messageId;
                    client.recentMessageIndex = 118541175 * ((1 + client.recentMessageIndex * 304447047) % 100);
                    String text = Cp1252.stripTags(FileChooserTask.readString(buffer, -1272222532), (byte) 50);
                    // Sticky ranks use chat type 7 and other ranks type 3.
                    int type = rank.sticky ? 7 : 3;
                    if (-1 != 1337488449 * rank.group) {
                        PixelTable.registerEntry(type, 0, ConfigDecoder.formatImageTag(1337488449 * rank.group, -1823829055) + sender,
                            ConfigDecoder.formatImageTag(1337488449 * rank.group, -1823829055) + displayName, sender, text, null,
                            -1, 1972377589);
                    } else {
                        PixelTable.registerEntry(type, 0, sender, displayName, sender, text, null, -1, 1114937956);
                    }
                }
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.SET_CHAT_FILTER) {
                // Same fallback rule as the other mode packets: an unknown id becomes
                // ChatFilterMode.DEFAULT.
                int modeId = buffer.readUnsignedByte(-421786441);
                ChatFilterMode filterMode = (ChatFilterMode) SceneRenderer.findByKey(ChatFilterModeList.values(-900848425), modeId,
                    -411784643);
                if (null == filterMode) {
                    filterMode = ChatFilterMode.DEFAULT;
                }
                TextUtils.setChatFilter(filterMode, -1915109130);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.CLAN_SETTINGS_UPDATE) {
                // The guest byte chooses which stored settings receive the delta read from the
                // rest of the body.
                client.channelSettingsCycle = -1608433561 * client.cycle;
                boolean guest = buffer.readUnsignedByte(1252660018) == 1;
                EntityDefinitionList delta = new EntityDefinitionList(buffer);
                PropertyStore source;
                if (guest) {
                    source = LoadingManager.resourceHandle;
                } else {
                    source = SingleKeyframeTrack.sharedLogger;
                }
                delta.runEntriesChecked(source, -1383619081);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.UPDATE_ACCOUNT_VALUE) {
                // Same change-only rule as UPDATE_SESSION_VALUE, but it dispatches the ACCOUNT
                // event.
                int value = buffer.readIntLE(1966695284);
                if (value != AccountValues.value * -2015561455) {
                    AccountValues.value = -1391912975 * value;
                    CacheEntry3.dispatchFrame(EventTypes.ACCOUNT, -1, -1, 280046796);
                }
                connection.packetType = null;
                return true;
            } else if (ServerPacket.CLAN_SETTINGS_TYPED_MESSAGE == connection.packetType) {
                // Templated form of CLAN_SETTINGS_MESSAGE. Only the name list is checked, and chat
                // types 23 and 25 are used.
                String sender = buffer.readString(2007858539);
                long high = buffer.readUnsignedShort(-1207314256);
                long low = buffer.readMedium(246102661);
                OptionMode rank = (OptionMode) SceneRenderer.findByKey(Painter2.getModeValues(253350158),
                    buffer.readUnsignedByte(1916043890), 2137509938);
                boolean guest = buffer.readUnsignedByte(-2118433302) == 1;
                int typeId = buffer.readUnsignedShort(-1207314256);
                long messageId = (high << 32) + low;
                boolean ignored = false;
                if (null != Clock.uiState) {
                    int index = 0;
                    while (true) {
                        if (index >= 100) {
                            if (rank.visible && TileDataLoader.isNameInList(sender, -398460449)) {
                                ignored = true;
                            }
                            break;
                        }
                        if (messageId == client.recentMessageIds[index]) {
                            ignored = true;
                            break;
                        }
                        index++;
                    }
                } else {
                    ignored = true;
                }
                if (!ignored) {
                    client.recentMessageIds[client.recentMessageIndex * 304447047] = messageId;
                    client.recentMessageIndex = 118541175 * ((1 + 304447047 * client.recentMessageIndex) % 100);
                    String text = StringUtils.sharedHolder.loadEntryIndexed(typeId, 1327150291).buildText(buffer, (byte) 77);
                    int type = guest ? 23 : 25;
                    if (-1 != rank.group * 1337488449) {
                        PixelTable.registerEntry(type, 0, ConfigDecoder.formatImageTag(rank.group * 1337488449, -1823829055) + sender,
                            ConfigDecoder.formatImageTag(1337488449 * rank.group, -1823829055) + sender, sender, text,
                            Clock.uiState.getLabel(-1853189101), typeId, 1614343781);
                    } else {
                        PixelTable.registerEntry(type, 0, sender, sender, sender, text,
                            Clock.uiState.getLabel(-1853189101), typeId, 1405537486);
                    }
                }
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.SET_TITLE) {
                // The body length decides what was sent. More than 2 bytes holds a title string
                // and then a colour short, 1 or 2 bytes only the colour, and 0 nothing. A missing
                // title uses the default text for the current language, and a missing colour is
                // -1.
                ModelGroups.lastLabel = connection.packetLength * -2131922027 > 2 ? buffer.readString(2007858539)
                    : Config2.defaultTitleText.get(Language.current, (byte) 0);
                client.titleColor = (connection.packetLength * -2131922027 > 0 ? buffer.readUnsignedShort(-1207314256) : -1)
                    * 1861439181;
                // A colour of 65535 is replaced by -1 * 1861439181, the same stored value as a
                // missing colour.
                if (372329989 * client.titleColor == 65535) {
                    client.titleColor = -1861439181;
                }
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.IF_SET_BOUNDS) {
                // Width, size mode, height, then the component id. queueEvent takes them as size
                // mode, width, height.
                int width = buffer.readUnsignedShortAdd(2038609629);
                int sizeMode = buffer.readUnsignedByteSub(-1886288589);
                int height = buffer.readUnsignedShortLE((byte) 26);
                int componentId = buffer.readIntLE(-463652004);
                EntityNode.flushAllPools(1358950548);
                SceneEntity.queueEvent(componentId, sizeMode, width, height, (byte) 15);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.ZONE_PROJECTILE) {
                TerrainGrid.handleAction(Slot2.EIGHTEEN, 310175695);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.IF_SET_VALUE) {
                // The value is an unsigned little-endian short, read before the component id.
                int value = buffer.readUnsignedShortLE((byte) 62);
                int componentId = buffer.readIntME((short) 16981);
                EntityNode.flushAllPools(176808827);
                EntityNode.prepareSlot15Value(componentId, value);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.CLAN_SETTINGS_FULL) {
                // A body of exactly one byte holds only the guest flag and clears the chosen
                // settings. A longer body builds a new PropertyStore from the rest.
                client.channelSettingsCycle = client.cycle * -1608433561;
                boolean guest = buffer.readUnsignedByte(1990071168) == 1;
                if (-2131922027 * connection.packetLength == 1) {
                    if (guest) {
                        LoadingManager.resourceHandle = null;
                    } else {
                        SingleKeyframeTrack.sharedLogger = null;
                    }
                    connection.packetType = null;
                    return true;
                }
                if (guest) {
                    LoadingManager.resourceHandle = new PropertyStore(buffer);
                } else {
                    SingleKeyframeTrack.sharedLogger = new PropertyStore(buffer);
                }
                connection.packetType = null;
                return true;
            } else if (ServerPacket.CHANNEL_STATE == connection.packetType) {
                // index chooses the paramDefs slot. If the byte after it is 0, an empty ParamDef
                // is stored.
                int index = buffer.readUnsignedByte(797262576);
                if (buffer.readUnsignedByte(1685847609) == 0) {
                    client.paramDefs[index] = new ParamDef();
                } else {
                    // Otherwise the position steps back one byte, the same per-byte unit
                    // REBUILD_REGION adds, so ParamDef's reader sees that non-zero byte itself.
                    buffer.position -= 442822891;
                    client.paramDefs[index] = new ParamDef(buffer, null);
                }
                client.channelUpdateCycle = -2141452391 * client.cycle;
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.CLAN_SETTINGS_LOAD) {
                client.clanSettingsCycle = client.cycle * 1792328459;
                // An empty body clears Clock.uiState. Otherwise the whole body builds a new
                // PacketRecord with id 0.
                if (0 == -2131922027 * connection.packetLength) {
                    Clock.uiState = null;
                } else {
                    Clock.uiState = new PacketRecord(0L, buffer, true, client.valueDefaults);
                }
                connection.packetType = null;
                return true;
            } else if (ServerPacket.SET_VARC_SMALL == connection.packetType) {
                // The value is a signed byte, so it covers -128 to 127 before openInterfaceChild
                // receives it.
                byte value = buffer.readByteNeg((byte) -1);
                int varId = buffer.readUnsignedShort(-1207314256);
                EntityNode.flushAllPools(1456711008);
                PropertyDecoder.openInterfaceChild(varId, value, -360718128);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.CAM_MOVE_TO) {
                // Local tile x and y, speed, a height shifted left by 2 (100 becomes 400), and
                // acceleration. true is passed to applyViewport.
                int localX = buffer.readUnsignedByteNeg((byte) 39);
                int localY = buffer.readUnsignedByteSub(-471574000);
                int speed = buffer.readUnsignedByteNeg((byte) 48);
                int height = buffer.readUnsignedShortAddLE(-1711196470) << 2;
                int acceleration = buffer.readUnsignedByteSub(481451681);
                EntityNode.flushAllPools(-1830588290);
                PathWalker.applyViewport(localX, localY, height, speed, acceleration, true, (byte) 4);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.REBUILD_NORMAL) {
                // The body is copied out because the shared buffer is overwritten from offset 0 by
                // the next packet, while the queued event may be handled later.
                BitBuffer copy = new BitBuffer(-2131922027 * connection.packetLength);
                System.arraycopy(connection.packetBuffer.data, connection.packetBuffer.position * -108120125, copy.data, 0,
                    -2131922027 * connection.packetLength);
                LoadingScreen.show(-2135710675);
                // Load mode 1 hands the rebuild to the loader thread (ModelLoader4.loaderRef). Any other
                // mode dispatches it on the world at once.
                if (ConfigDefinition.sharedCache.loadMode.getValue((byte) 65) == 1) {
                    ModelLoader4.loaderRef.dispatchPacket(new QueuedEvent(FlagPreset.SECOND_MIXED, copy), (byte) -54);
                } else {
                    client.worldView.dispatchUpdateWithFlag(new QueuedEvent(FlagPreset.SECOND_MIXED, copy), (byte) -109);
                }
                connection.packetType = null;
                return false;
            } else if (ServerPacket.STOP_SOUNDS == connection.packetType) {
                // The ambient-volume setting is passed to notifyMatching, and nothing is read from
                // the body.
                ScriptEngine.sharedPool.notifyMatching(Environment.ambientVolume.resolve(-416286443), -984755841);
                connection.packetType = null;
                return true;
            } else if (ServerPacket.GAME_MESSAGE == connection.packetType) {
                // Mask bit 0 means a sender name follows and bit 1 a separate display name. With
                // bit 0 clear, both stay empty strings.
                int type = buffer.readUShortSmart((byte) 14);
                int extra = buffer.readInt((byte) 12);
                int mask = buffer.readUnsignedByte(-1476256609);
                String sender = "";
                String senderDisplay = sender;
                if (0 != (mask & 1)) {
                    sender = buffer.readString(2007858539);
                    if (0 != (mask & 2)) {
                        senderDisplay = buffer.readString(2007858539);
                    } else {
                        senderDisplay = sender;
                    }
                }
                String message = buffer.readString(2007858539);
                // Type 99 goes to the debug console and type 98 sets a label. Neither reaches
                // showMessage or the name-list check.
                if (type == 99) {
                    DebugConsole.addLine(message, -1788925518);
                } else if (98 == type) {
                    Oscillator.setLabel(message, (byte) -23);
                } else {
                    // A non-empty display name found on the name list drops the message. An empty
                    // one skips the check.
                    if (!senderDisplay.equals("") && TileDataLoader.isNameInList(senderDisplay, -782272151)) {
                        connection.packetType = null;
                        return true;
                    }
                    ScriptOpHandler.showMessage(type, extra, sender, senderDisplay, sender, message, 65280);
                }
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.ENTITY_INFO) {
                // The whole body and its length go to the entity decoder.
                EntityInfo.INSTANCE.decode(buffer, -2131922027 * connection.packetLength, -2106225355);
                connection.packetType = null;
                return true;
            } else if (ServerPacket.IF_SET_TOOLTIP == connection.packetType) {
                int componentId = buffer.readIntME((short) 16913);
                String text = buffer.readString(2007858539);
                EntityNode.flushAllPools(717745790);
                ComponentTooltips.set(componentId, text, 214840345);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.IF_SET_PLAYER_HEAD) {
                int componentId = buffer.readInt((byte) -55);
                EntityNode.flushAllPools(-1413505702);
                // configureEffect is called with type 3, the local player's index, and 0 as extra.
                ObjectLoader.configureEffect(componentId, 3, client.localPlayerIndex * -1170901053, 0, (byte) 32);
                connection.packetType = null;
                return true;
            } else if (ServerPacket.ZONE_SOUND == connection.packetType) {
                TerrainGrid.handleAction(Slot2.NINE, 310175695);
                connection.packetType = null;
                return true;
            } else if (ServerPacket.IF_OPEN_TOP_KEYED == connection.packetType) {
                // Keys arrive as key2, key4, the group, a byte that is read only to step over it,
                // then key3 and key1.
                int key2 = buffer.readIntIME(319527887);
                int key4 = buffer.readIntIME(319527887);
                int groupId = buffer.readUnsignedShort(-1207314256);
                buffer.readUnsignedByteNeg((byte) 101);
                int key3 = buffer.readInt((byte) -89);
                int key1 = buffer.readInt((byte) 91);
                EntityNode.flushAllPools(1761898886);
                int[] keys = {key1, key2, key3, key4};
                // The group becomes the root interface before its children are cleared and the
                // keys are processed.
                client.rootInterface = 749820427 * groupId;
                ActionMenu.clearWidgetChildren(groupId, keys, -357995295);
                SimpleOp.sendClientFlags(false, 1750387336);
                TypeTag.processIndex(client.rootInterface * -959389277, keys, 1043342485);
                // All 102 redraw flags are raised.
                for (int index = 0; index < 102; index++) {
                    client.redrawFlags[index] = true;
                }
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.IF_SET_ANIMATION) {
                int componentId = buffer.readIntIME(319527887);
                int animation = buffer.readUnsignedByteAdd(544438208);
                EntityNode.flushAllPools(861809916);
                BoundedCounter.sendPacketWithValue(componentId, animation, (byte) 0);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.START_TASK) {
                // Each such packet replaces LocationTable.instance and starts a new thread for it
                // at priority 1, which is Thread.MIN_PRIORITY.
                int interval = buffer.readInt((byte) -78);
                LocationTable.instance = new LocationTable(interval);
                Thread thread = new Thread(LocationTable.instance);
                thread.setPriority(1);
                thread.start();
                connection.packetType = null;
                return true;
            } else if (ServerPacket.PRIVATE_MESSAGE_EXTENDED == connection.packetType) {
                // Plain-text counterpart of PRIVATE_MESSAGE_FULL. The restriction settings apply,
                // and chat type 9 is used with the extra string.
                boolean hasDisplayName = buffer.readUnsignedByte(266167041) == 1;
                String sender = buffer.readString(2007858539);
                String displayName = sender;
                if (hasDisplayName) {
                    displayName = buffer.readString(2007858539);
                }
                String extra = buffer.readString(2007858539);
                long high = buffer.readUnsignedShort(-1207314256);
                long low = buffer.readMedium(-243810710);
                OptionMode rank = (OptionMode) SceneRenderer.findByKey(Painter2.getModeValues(329927192),
                    buffer.readUnsignedByte(-287312636), 121605740);
                long messageId = (high << 32) + low;
                boolean ignored = false;
                int index = 0;
                while (true) {
                    if (index >= 100) {
                        if (rank.visible) {
                            if (client.chatRestricted && !client.chatPermitted || client.chatLocked) {
                                ignored = true;
                            } else if (TileDataLoader.isNameInList(displayName, -1088394924)) {
                                ignored = true;
                            }
                        }
                        break;
                    }
                    if (client.recentMessageIds[index] == messageId) {
                        ignored = true;
                        break;
                    }
                    index++;
                }
                if (!ignored) {
                    client.recentMessageIds[client.recentMessageIndex * 304447047] = messageId;
                    client.recentMessageIndex = (1 + client.recentMessageIndex * 304447047) % 100 * 118541175;
                    String text = Cp1252.stripTags(FileChooserTask.readString(buffer, -262442120), (byte) 50);
                    if (-1 != rank.group * 1337488449) {
                        PixelTable.registerEntry(9, 0, ConfigDecoder.formatImageTag(1337488449 * rank.group, -1823829055) + sender,
                            ConfigDecoder.formatImageTag(rank.group * 1337488449, -1823829055) + displayName, sender, text,
                            extra, -1, -1915019801);
                    } else {
                        PixelTable.registerEntry(9, 0, sender, displayName, sender, text, extra, -1, -1034835466);
                    }
                }
                connection.packetType = null;
                return true;
            } else if (ServerPacket.SOUND_EFFECT_DELAYED == connection.packetType) {
                // Same fields and call as SOUND_EFFECT. The delay and range go to spawnEffect with
                // the effect-volume setting.
                int soundId = buffer.readUnsignedShort(-1207314256);
                if (soundId == 65535) {
                    soundId = -1;
                }
                int loops = buffer.readUnsignedByte(-1129792558);
                int delay = buffer.readUnsignedShort(-1207314256);
                int volume = buffer.readUnsignedByte(2113972206);
                int range = buffer.readUnsignedShort(-1207314256);
                ScriptEngine.sharedPool.spawnEffect(SpriteKind.EFFECTS, soundId, loops, volume,
                    Environment.effectVolume.resolve(-416286443), GameRenderer.instanceQ, 0.0F, 0.0F, null, 0, range, delay,
                    634683153);
                connection.packetType = null;
                return true;
            } else if (ServerPacket.IF_SET_TEXT_ALT == connection.packetType) {
                // The text comes before a plain unsigned-short component id, the reverse of
                // IF_SET_TEXT.
                String text = buffer.readString(2007858539);
                int componentId = buffer.readUnsignedShort(-1207314256);
                EntityNode.flushAllPools(1022167239);
                WidgetBase.sendStringCommand(componentId, text, -1324916796);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.VARBIT_SMALL) {
                // Varbit id in the add little-endian form, then a negated byte value, stored
                // through the same path as VARBIT_LARGE.
                int varbitId = buffer.readUnsignedShortAddLE(-604344148);
                int value = buffer.readUnsignedByteNeg((byte) 112);
                NodeCache.sharedAzone.store.transferPendingSlot(FieldCodec.sharedRegistry.loadEntry(varbitId, (byte) -8), value,
                    1896727304);
                connection.packetType = null;
                return true;
            } else if (ServerPacket.HINT_MARKER == connection.packetType) {
                // The header byte packs the marker index in bits 5-7 and its type in bits 0-4:
                // 0x43 gives index 2 and type 3. Type 0 clears that index.
                int header = buffer.readUnsignedByte(-1952629550);
                int index = header >> 5;
                int type = header & 0x1f;
                if (0 == type) {
                    client.hintArrows[index] = null;
                    connection.packetType = null;
                    return true;
                }
                ModelCache marker = new ModelCache();
                marker.frameIndex = -356172553 * type;
                marker.offsetY = buffer.readUnsignedByte(2127562233) * -304401431;
                // The next byte has to be a valid index into CameraPitch.entries; otherwise
                // nothing is stored and the rest of the body is left unread.
                if (marker.offsetY * 245290073 >= 0 && 245290073 * marker.offsetY < CameraPitch.entries.length) {
                    // Types 1 and 10 read a width and a flash rate and skip four bytes. Types 2 to
                    // 6 set two offsets by type, then read a tile position that is added to them.
                    // Any other type reads only the trailing int.
                    if (1 != 342115527 * marker.frameIndex && 342115527 * marker.frameIndex != 10) {
                        if (342115527 * marker.frameIndex >= 2 && marker.frameIndex * 342115527 <= 6) {
                            if (2 == marker.frameIndex * 342115527) {
                                marker.padX = -1106577664;
                                marker.flags = -668361472;
                            }
                            if (342115527 * marker.frameIndex == 3) {
                                marker.padX = 0;
                                marker.flags = -668361472;
                            }
                            if (marker.frameIndex * 342115527 == 4) {
                                marker.padX = 2081811968;
                                marker.flags = -668361472;
                            }
                            if (marker.frameIndex * 342115527 == 5) {
                                marker.padX = -1106577664;
                                marker.flags = 0;
                            }
                            if (342115527 * marker.frameIndex == 6) {
                                marker.padX = -1106577664;
                                marker.flags = -1336722944;
                            }
                            marker.frameIndex = -712345106;
                            marker.height = buffer.readUnsignedByte(-1023431201) * -1089822481;
                            Tile base = client.worldView.getOrigin(1983806798);
                            // Absolute tile x and y are made local and shifted left by 9 (times
                            // 512) before being added to the preset offsets.
                            marker.padX += (buffer.readUnsignedShort(-1207314256) - 1173341559 * base.x << 9) * 1589512951;
                            marker.flags += (buffer.readUnsignedShort(-1207314256) - -2081556113 * base.y << 9) * 181938589;
                            marker.depth = (buffer.readUnsignedByte(799584425) << 2) * -1605098217;
                            marker.padY = buffer.readUnsignedShort(-1207314256) * -1473975843;
                        }
                    } else {
                        marker.width = buffer.readUnsignedShort(-1207314256) * 1710407857;
                        marker.flashRate = buffer.readUnsignedShort(-1207314256) * 1730274723;
                        // Adds 4 * 442822891, four of the per-byte units REBUILD_REGION uses, so
                        // four bytes are skipped.
                        buffer.position += 1771291564;
                    }
                    // Every stored marker ends with an int read into rotation.
                    marker.rotation = buffer.readInt((byte) 30) * 1782920413;
                    client.hintArrows[index] = marker;
                }
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.CHECKSUM) {
                // The position is moved back before the checksum check. On success, the buffer
                // goes on to sendPacket with the position minus 28.
                buffer.position -= 485860940;
                if (buffer.verifyChecksum(-1939555939)) {
                    Benchmarks.sendPacket(buffer, -108120125 * buffer.position - 28, -1296616435);
                }
                connection.packetType = null;
                return true;
            } else if (ServerPacket.CLEAR_CLIENT_VARS == connection.packetType) {
                // Drops the client-var tracker. SET_CLIENT_VAR and INIT_CLIENT_VARS build a new
                // one.
                WorldUpdates.clientVars = null;
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.CLAN_SYSTEM_MESSAGE) {
                // Carries no sender or rank, only the guest byte, the message id and the text, but
                // the dedup ring still applies.
                boolean guest = buffer.readUnsignedByte(462507292) == 1;
                long high = buffer.readUnsignedShort(-1207314256);
                long messageId = buffer.readMedium(242606704) + (high << 32);
                boolean ignored = false;
                NamedList channel = guest ? Session.sharedRenderer : ClientStateHandler.loginSession;
                if (null != channel) {
                    for (int index = 0; index < 100; index++) {
                        if (client.recentMessageIds[index] == messageId) {
                            ignored = true;
                            break;
                        }
                    }
                } else {
                    ignored = true;
                }
                if (!ignored) {
                    client.recentMessageIds[client.recentMessageIndex * 304447047] = messageId;
                    client.recentMessageIndex = 118541175 * ((1 + 304447047 * client.recentMessageIndex) % 100);
                    // Chat types 43 and 46, with empty name fields and the channel's name.
                    PixelTable.registerEntry(guest ? 43 : 46, 0, "", "", "", FileChooserTask.readString(buffer, -378863797), channel.name, -1,
                        310777010);
                }
                connection.packetType = null;
                return true;
            } else if (ServerPacket.WORLD_OVERLAY == connection.packetType) {
                // An existing overlay in the slot is passed to addEffects and removed before any
                // new one is made. An id of -1 leaves the slot empty.
                int slot = buffer.readUnsignedByte(1341171564);
                int overlayId = buffer.readSignedSmart(-1487065431);
                if (null != client.overlays[slot]) {
                    client.overlays[slot].addEffects(client.worldView.getSceneRendererWithFlag(-1522409321), -1511651865);
                    client.overlays[slot] = null;
                }
                if (overlayId != -1) {
                    client.overlays[slot] = new RoutePath(ChartElement.sharedBuffer, buffer, overlayId);
                }
                connection.packetType = null;
                return true;
            } else if (ServerPacket.SET_COMPONENT_VALUE_SMALL == connection.packetType) {
                // A negated signed byte and a little-endian id, passed to setVarp. The LARGE form
                // sends an int.
                byte value = buffer.readByteNeg((byte) -1);
                int varId = buffer.readUnsignedShortLE((byte) 66);
                EntityNode.flushAllPools(-860901699);
                Archive.setVarp(varId, value, 1882634636);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.MIDI_CROSSFADE) {
                // Three unsigned shorts passed to spawnAt in the order they were read.
                int first = buffer.readUnsignedShort(-1207314256);
                int second = buffer.readUnsignedShort(-1207314256);
                int third = buffer.readUnsignedShort(-1207314256);
                ScriptEngine.sharedPool.spawnAt(first, second, third, -2051218105);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.UPDATE_INV_PARTIAL) {
                // Records of slot, item id plus one, and count run to the end of the body. Item 0
                // empties the slot with count 0 and no count bytes; other counts use the
                // 255-then-int escape.
                int inventoryId = buffer.readUnsignedShort(-1207314256);
                boolean flag = (buffer.readUnsignedByte(1539852941) & 1) == 1;
                while (-108120125 * buffer.position < -2131922027 * connection.packetLength) {
                    int slot = buffer.readUShortSmart((byte) 14);
                    int itemId = buffer.readUnsignedShort(-1207314256);
                    int count = 0;
                    if (0 != itemId) {
                        count = buffer.readUnsignedByte(-1793616458);
                        if (count == 255) {
                            count = buffer.readInt((byte) -44);
                        }
                    }
                    SpriteLoader.setPixelEntry(inventoryId, slot, itemId - 1, count, flag, 1605705765);
                }
                client.changedInventories[(client.changedInventoryCount -= 432840797) * -1687696373 - 1 & 0x3f] =
                    inventoryId;
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.UPDATE_APPEARANCE) {
                // A signed size byte, after which the local player's appearance is decoded from
                // the rest of the body.
                byte size = buffer.readByte(-990362993);
                client.sharedBuffer.decodeAppearance(buffer, size, -1587572706);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.DISCARDED) {
                // The three fields are read and thrown away, and nothing else changes.
                buffer.readUnsignedShort(-1207314256);
                buffer.readUnsignedByte(-919966567);
                buffer.readString(2007858539);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.CLAN_CHANNEL_DELTA) {
                // The cycle stamp comes first. The guest byte then chooses which channel the delta
                // read from the rest is applied to.
                client.clanChannelCycle = client.cycle * 530415803;
                boolean guest = buffer.readUnsignedByte(-1456344568) == 1;
                RecordSet delta = new RecordSet(buffer);
                NamedList channel;
                if (guest) {
                    channel = Session.sharedRenderer;
                } else {
                    channel = ClientStateHandler.loginSession;
                }
                delta.applyChecked(channel, (byte) -87);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.IF_SET_PLAYER_MODEL) {
                // configureEffect is called with type 3, the player index read here and the extra
                // int.
                int extra = buffer.readInt((byte) -97);
                int componentId = buffer.readIntLE(600579810);
                int playerIndex = buffer.readUnsignedShortAdd(1188382075);
                EntityNode.flushAllPools(-1851089860);
                ObjectLoader.configureEffect(componentId, 3, playerIndex, extra, (byte) 105);
                connection.packetType = null;
                return true;
            } else if (ServerPacket.ZONE_CLEAR == connection.packetType) {
                // Sets the zone's plane and base, then clears every object stack, stored object
                // and temporary object inside that 8-by-8 tile area on that plane.
                ArraySorter.sortDepth = buffer.readUnsignedByte(-1960612449) * 1744015119;
                SceneX.zoneX = (buffer.readByteNeg((byte) -1) << 3) * 2034140047;
                PoolNode.spareCountB = (buffer.readByte(321232512) << 3) * 1829396997;
                Tile base = client.worldView.getOrigin(-1272696001);
                for (LogoutHandler loc = (LogoutHandler) client.objectStacks.rewindNext((byte) -74); null != loc;
                     loc = (LogoutHandler) client.objectStacks.nextFromCursor(730121062)) {
                    // The stack key packs the plane in bits 28-29, x in bits 0-13 and y in bits
                    // 14-27, which is a different x and y order from the packet positions.
                    int plane = (int) (9213653822186543839L * loc.key >> 28 & 3L);
                    int localX = (int) (loc.key * 9213653822186543839L & 0x3fffL) - base.x * 1173341559;
                    int localY = (int) (9213653822186543839L * loc.key >> 14 & 0x3fffL) - -2081556113 * base.y;
                    // A stack is removed when it lies on the zone's plane and between base and
                    // base + 7 on both axes. Its tile is then refreshed only if it is inside the
                    // loaded map.
                    if (1712029679 * ArraySorter.sortDepth == plane && localX >= 1270692719 * SceneX.zoneX
                        && localX < 8 + 1270692719 * SceneX.zoneX
                        && localY >= -1279321395 * PoolNode.spareCountB && localY < 8 + -1279321395 * PoolNode.spareCountB) {
                        loc.unlink(-1393763055);
                        if (localX >= 0 && localY >= 0 && localX < client.worldView.getMapWidth((short) 8836)
                            && localY < client.worldView.getMapHeight(1529318686)) {
                            FloatIntSorter.updateTile(ArraySorter.sortDepth * 1712029679, localX, localY, 2069135042);
                        }
                    }
                }
                for (SceneObject3 object = (SceneObject3) SceneObject3.storedObjects.first((byte) 17); object != null;
                     object = (SceneObject3) SceneObject3.storedObjects.next(1785997419)) {
                    // Objects in the same area are only flagged as removed, not unlinked. Their
                    // objectId is compared with the zone's plane.
                    if (-375532855 * object.tileX >= 1270692719 * SceneX.zoneX
                        && object.tileX * -375532855 < 1270692719 * SceneX.zoneX + 8
                        && object.tileY * 822421721 >= PoolNode.spareCountB * -1279321395
                        && 822421721 * object.tileY < 8 + PoolNode.spareCountB * -1279321395
                        && ArraySorter.sortDepth * 1712029679 == object.objectId * -737967777) {
                        object.removed = true;
                    }
                }
                for (SceneObject3 object = (SceneObject3) SceneObject3.temporaryObjects.first((byte) 111); null != object;
                     object = (SceneObject3) SceneObject3.temporaryObjects.next(1516968413)) {
                    if (object.tileX * -375532855 >= 1270692719 * SceneX.zoneX
                        && -375532855 * object.tileX < 8 + SceneX.zoneX * 1270692719
                        && object.tileY * 822421721 >= -1279321395 * PoolNode.spareCountB
                        && object.tileY * 822421721 < 8 + -1279321395 * PoolNode.spareCountB
                        && 1712029679 * ArraySorter.sortDepth == -737967777 * object.objectId) {
                        object.removed = true;
                    }
                }
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.PUBLIC_CHAT) {
                // The local player's index resolves to client.sharedBuffer. An unknown player
                // skips the rest of the body.
                int playerIndex = buffer.readUnsignedShort(-1207314256);
                Player player;
                if (-1170901053 * client.localPlayerIndex == playerIndex) {
                    player = client.sharedBuffer;
                } else {
                    player = client.players[playerIndex];
                }
                if (null == player) {
                    connection.packetType = null;
                    return true;
                }
                int effects = buffer.readUnsignedShort(-1207314256);
                OptionMode rank = (OptionMode) SceneRenderer.findByKey(Painter2.getModeValues(-490202246),
                    buffer.readUnsignedByte(1787624969), -1688746830);
                // Bit 15 of the effects short marks a templated message, and that bit is cleared
                // before the effects are used.
                boolean typed = 0 != (effects & 0x8000);
                // Players without a name or an appearance show no message.
                if (null != player.name && player.appearance != null) {
                    boolean ignored = false;
                    if (rank.visible) {
                        // Templated messages skip the chat restriction check but are still checked
                        // against the name list.
                        if (!typed && (client.chatRestricted && !client.chatPermitted || client.chatLocked)) {
                            ignored = true;
                        } else if (TileDataLoader.isNameInList(player.name, -1804897492)) {
                            ignored = true;
                        }
                    }
                    if (!ignored) {
                        int typeId = -1;
                        String text;
                        if (typed) {
                            effects &= 0x7fff;
                            ViewState message = LinkedNode2.readEntry(buffer, (byte) 0);
                            typeId = 1703450935 * message.index;
                            text = message.definition.buildText(buffer, (byte) 62);
                        } else {
                            text = Cp1252.stripTags(FileChooserTask.readString(buffer, -957916787), (byte) 50);
                        }
                        // The trimmed text is shown with the effects split into high and low byte,
                        // so 0x0102 passes 1 and 2.
                        player.showText(text.trim(), effects >> 8, effects & 0xff, 1342873114);
                        int type;
                        // Templated messages use type 17. Plain ones use 1 for sticky ranks and 2
                        // otherwise.
                        if (rank.sticky) {
                            type = typed ? 17 : 1;
                        } else {
                            type = typed ? 17 : 2;
                        }
                        if (-1 != 1337488449 * rank.group) {
                            PixelTable.registerEntry(type, 0,
                                ConfigDecoder.formatImageTag(rank.group * 1337488449, -1823829055) + player.getFullName(true, -1963379945),
                                ConfigDecoder.formatImageTag(rank.group * 1337488449, -1823829055) + player.selectName(false, 849157537),
                                player.displayName, text, null, typeId, 98400318);
                        } else {
                            PixelTable.registerEntry(type, 0, player.getFullName(true, -1985853189),
                                player.selectName(false, 758378154), player.displayName, text, null, typeId, 1219794236);
                        }
                    }
                }
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.TILE_UPDATE) {
                // Position, loc id and animation go to the scene renderer's animateLoc without any
                // local conversion here.
                int packedPosition = buffer.readIntLE(733139321);
                int locId = buffer.readUnsignedShortLE((byte) 91);
                int animation = buffer.readUnsignedShortAddLE(1310407977);
                client.worldView.getSceneRendererWithFlag(-1522409321).animateLoc(locId, packedPosition, animation, -1234239813);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.IF_SET_SPRITE) {
                int spriteId = buffer.readIntME((short) 25346);
                int componentId = buffer.readInt((byte) -40);
                EntityNode.flushAllPools(1118500928);
                SkippableIntPayload.setIndexAt(componentId, spriteId, (byte) 4);
                connection.packetType = null;
                return true;
            } else if (ServerPacket.UPDATE_INV_CLEAR == connection.packetType) {
                // The inventory is cleared with bit 0 of the next byte as its flag and is recorded
                // in the changed-inventory ring.
                int inventoryId = buffer.readUnsignedShortAddLE(1371394044);
                SlotAccessor.clearCachedEntry(inventoryId, (buffer.readUnsignedByteNeg((byte) 43) & 1) == 1, -1495994684);
                client.changedInventories[(client.changedInventoryCount -= 432840797) * -1687696373 - 1 & 0x3f] =
                    inventoryId;
                connection.packetType = null;
                return true;
            } else if (ServerPacket.IF_SET_ITEM_MODEL == connection.packetType) {
                // configureEffect is called with type 5, the item id and the amount.
                int componentId = buffer.readInt((byte) 25);
                int amount = buffer.readIntME((short) 17687);
                int itemId = buffer.readUnsignedShortLE((byte) 94);
                EntityNode.flushAllPools(187979409);
                ObjectLoader.configureEffect(componentId, 5, itemId, amount, (byte) 116);
                connection.packetType = null;
                return true;
            } else if (ServerPacket.IF_OPEN_SUB_OVERLAY == connection.packetType) {
                // Keys arrive as key4, key1, key2 and key3 between the other fields, and are put
                // back into key order for openInterfaceTab.
                int groupId = buffer.readUnsignedShortLE((byte) 45);
                int key4 = buffer.readIntME((short) 18420);
                int type = buffer.readUnsignedByteSub(-2671760);
                int targetId = buffer.readUnsignedShortAddLE(-1609648707);
                int key1 = buffer.readIntIME(319527887);
                int key2 = buffer.readInt((byte) 34);
                int parentId = buffer.readIntLE(221218594);
                int key3 = buffer.readIntME((short) 25750);
                EntityNode.flushAllPools(-1327000460);
                SoundPlayer.openInterfaceTab(parentId, new OverlayParent(targetId, type, groupId), new int[]{key1, key2, key3, key4},
                    false, (byte) 10);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.INTERFACE_EVENT_CLOSE) {
                // Reloads the root interface with 0 when one is set. IF_MOVE_SUB makes the same
                // call with 1.
                if (-959389277 * client.rootInterface != -1) {
                    NetworkManager.loadInterface(-959389277 * client.rootInterface, 0, 2112565623);
                }
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.IF_SET_LOCAL_PLAYER_MODEL) {
                // configureEffect is called with type 5, the local player's index, and 0.
                int componentId = buffer.readIntLE(1924163110);
                EntityNode.flushAllPools(1364794597);
                ObjectLoader.configureEffect(componentId, 5, -1170901053 * client.localPlayerIndex, 0, (byte) 85);
                connection.packetType = null;
                return true;
            } else if (ServerPacket.RESET_STATE_FULL == connection.packetType) {
                StringIntSorter.resetClientState(true, 1142914609);
                connection.packetType = null;
                return true;
            } else if (ServerPacket.VARP_SMALL == connection.packetType) {
                int varpId = buffer.readUnsignedShortAdd(1623848090);
                byte value = buffer.readByteNeg((byte) -1);
                // A negated byte value under an add-form varp id, stored as pending like
                // VARP_LARGE.
                NodeCache.sharedAzone.store.setPendingSlot(LabelElement.sharedTracker.findDefinition(varpId, (byte) -21), value, (short) 15999);
                connection.packetType = null;
                return true;
            } else if (ServerPacket.ZONE_LOC_MERGE == connection.packetType) {
                TerrainGrid.handleAction(Slot2.TWENTY_ONE, 310175695);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.REBUILD_EXTENDED) {
                // Same as REBUILD_NORMAL, except that the queued event uses FlagPreset.FULL.
                BitBuffer copy = new BitBuffer(connection.packetLength * -2131922027);
                System.arraycopy(connection.packetBuffer.data, -108120125 * connection.packetBuffer.position, copy.data, 0,
                    -2131922027 * connection.packetLength);
                LoadingScreen.show(-1614564208);
                if (ConfigDefinition.sharedCache.loadMode.getValue((byte) 28) == 1) {
                    ModelLoader4.loaderRef.dispatchPacket(new QueuedEvent(FlagPreset.FULL, copy), (byte) -82);
                } else {
                    client.worldView.dispatchUpdateWithFlag(new QueuedEvent(FlagPreset.FULL, copy), (byte) -91);
                }
                connection.packetType = null;
                return false;
            } else if (connection.packetType == ServerPacket.IF_SET_EVENTS_TARGET) {
                // Mirrors IF_SET_EVENTS_RANGE with the two values swapped in role. Existing or
                // default event bits are kept, and the packet's target mask fills the second
                // value; a new child other than -1 starts with 0 bits.
                int componentId = buffer.readIntME((short) 19186);
                int last = buffer.readUnsignedShort(-1207314256);
                if (last == 65535) {
                    last = -1;
                }
                int first = buffer.readUnsignedShortLE((byte) 122);
                if (65535 == first) {
                    first = -1;
                }
                int targetMask = buffer.readUnsignedShortAddLE(-1540594165);
                EntityNode.flushAllPools(-1176983007);
                for (int child = first; child <= last; child++) {
                    long key = child + ((long) componentId << 32);
                    PackedFlags existing = (PackedFlags) client.componentEvents.findEntry(key);
                    PackedFlags replacement;
                    if (existing == null) {
                        if (-1 == child) {
                            replacement = new PackedFlags(
                                ComponentLookup.get(componentId, -285877917).packedInfo.packedBits * -1619013879, targetMask);
                        } else {
                            replacement = new PackedFlags(0, targetMask);
                        }
                    } else {
                        replacement = new PackedFlags(-1619013879 * existing.packedBits, targetMask);
                        existing.unlinkChecked(-1196743132);
                    }
                    client.componentEvents.insertNode(replacement, key);
                }
                connection.packetType = null;
                return true;
            } else if (ServerPacket.CLAN_TYPED_MESSAGE == connection.packetType) {
                // No dedup and no filtering. Chat type 19 is used with the template-built text.
                String sender = buffer.readString(2007858539);
                int typeId = buffer.readUnsignedShort(-1207314256);
                PixelTable.registerEntry(19, 0, sender, sender, sender,
                    StringUtils.sharedHolder.loadEntryIndexed(typeId, 1327150291).buildText(buffer, (byte) 61), null, typeId, -169699661);
                connection.packetType = null;
                return true;
            } else if (ServerPacket.SET_STATUS == connection.packetType) {
                // The whole string goes to Announcements.show.
                Announcements.show(buffer.readString(2007858539), -1961898245);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.INIT_CLIENT_VARS) {
                // Replaces any existing tracker with an empty one.
                WorldUpdates.clientVars = new PendingUpdateTracker(WidgetScripts.activeHandler);
                connection.packetType = null;
                return true;
            } else if (ServerPacket.STOP_ALL_MUSIC == connection.packetType) {
                ScriptEngine.sharedPool.clearCurrent((byte) 12);
                connection.packetType = null;
                return true;
            } else if (ServerPacket.IF_SET_OBJECT == connection.packetType) {
                // 65535 becomes -1. The item's definition sets rotation and zoom on the component,
                // then its translation offsets.
                int componentId = buffer.readIntLE(1714617665);
                int itemId = buffer.readUnsignedShortAdd(1181537308);
                if (65535 == itemId) {
                    itemId = -1;
                }
                int amount = buffer.readIntLE(1714922398);
                EntityNode.flushAllPools(-469853806);
                EntityNode.prepareSlot9Pair(componentId, itemId, amount);
                EntityDef item = WidgetRegistry.streamCache.loadDefinition(itemId, -1863874402);
                ConfigDecoder.configureAnim(componentId, item.rotationX * -1968556909, 1988291689 * item.rotationY,
                    item.scaleY * -1895384545, 16711680);
                ClientBootstrap.setAnimationParams(componentId, item.translateX * -1401609933, item.translateZ * -367108929,
                    816375433 * item.rotationZ, -292163500);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.ZONE_OBJ_FILTER) {
                TerrainGrid.handleAction(Slot2.SEVEN, 310175695);
                connection.packetType = null;
                return true;
            } else if (ServerPacket.ZONE_OBJ_CUSTOMIZE == connection.packetType) {
                TerrainGrid.handleAction(Slot2.FIVE_SECOND, 310175695);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.SYNTH_SOUND) {
                // A sub-form delay byte, then the sound id, with 65535 meaning -1.
                int delay = buffer.readUnsignedByteSub(-1924668999);
                int soundId = buffer.readUnsignedShortAdd(1654673547);
                if (65535 == soundId) {
                    soundId = -1;
                }
                ScriptEngine.sharedPool.startSprite(soundId, delay, (byte) 36);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.IF_OPEN_SUB_LOC) {
                // The loc target bundles a packed tile, the shape and rotation from a type byte,
                // and the loc id. The mode byte comes last.
                int locId = buffer.readIntME((short) 27905);
                int groupId = buffer.readUnsignedShortLE((byte) 31);
                int key2 = buffer.readIntIME(319527887);
                Tile position = new Tile(buffer.readIntIME(319527887));
                int packedType = buffer.readUnsignedByteAdd(544438208);
                int shape = packedType >> 2;
                int rotation = packedType & 3;
                int key4 = buffer.readIntIME(319527887);
                int key3 = buffer.readInt((byte) 24);
                int parentId = buffer.readIntIME(319527887);
                int key1 = buffer.readIntME((short) 23089);
                int mode = buffer.readUnsignedByte(-860249459);
                EntityNode.flushAllPools(-1691228064);
                SoundPlayer.openInterfaceTab(parentId, new ItemActionTask(groupId, mode, new LocTarget(position, shape, rotation, locId)),
                    new int[]{key1, key2, key3, key4}, false, (byte) -82);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.SET_CHAT_PRIVACY) {
                // Also sets chatRestricted, which the chat branches check together with
                // chatPermitted and chatLocked.
                PrivacySettings.chatMode = buffer.readShort(-1237089346) * 1998205537;
                client.chatRestricted = buffer.readUnsignedByte(-2092386420) == 1;
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.IF_OPEN_SUB_ACTOR) {
                int parentId = buffer.readIntME((short) 31300);
                int key4 = buffer.readInt((byte) -25);
                // The actor target pairs a packed tile with the actor index; the four keys are put
                // back into key order.
                int actorIndex = buffer.readUnsignedShortLE((byte) 118);
                int groupId = buffer.readUnsignedShort(-1207314256);
                int key1 = buffer.readInt((byte) 49);
                int mode = buffer.readUnsignedByte(-1810072986);
                int key2 = buffer.readInt((byte) 36);
                Tile position = new Tile(buffer.readIntME((short) 22582));
                int key3 = buffer.readIntIME(319527887);
                EntityNode.flushAllPools(1186285565);
                SoundPlayer.openInterfaceTab(parentId, new ObjectAction(groupId, mode, new SceneObjectFinder(position, actorIndex)),
                    new int[]{key1, key2, key3, key4}, false, (byte) -99);
                connection.packetType = null;
                return true;
            } else if (ServerPacket.SET_ENERGY_STATUS == connection.packetType) {
                // The byte is stored in pendingWorld and statusUpdateCycle is stamped.
                client.pendingWorld = buffer.readUnsignedByte(2043005607) * -472718831;
                client.statusUpdateCycle = client.cycle * -612203443;
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.SET_PLAYER_OPTION) {
                // Slots 1 to 8 map to indexes 0 to 7, and any other slot is ignored. The text
                // "null", in any letter case, clears the option; a cursor of 65535 becomes -1;
                // priority 0 sets the priority flag.
                int priority = buffer.readUnsignedByte(-785291563);
                String option = buffer.readString(2007858539);
                int cursor = buffer.readUnsignedShortLE((byte) 88);
                if (65535 == cursor) {
                    cursor = -1;
                }
                int slot = buffer.readUnsignedByte(-1618570047);
                if (slot >= 1 && slot <= 8) {
                    if (option.equalsIgnoreCase("null")) {
                        option = null;
                    }
                    client.playerOptions[slot - 1] = option;
                    client.playerOptionCursors[slot - 1] = cursor;
                    client.playerOptionsPriority[slot - 1] = priority == 0;
                }
                connection.packetType = null;
                return true;
            } else if (ServerPacket.MAP_TEMPLATE == connection.packetType) {
                // If readUpdate fails, null is passed as the target, though the template's
                // revision is still passed.
                Checker template = new Checker();
                boolean decoded = template.readUpdate(buffer, -93159059);
                client.worldView.getMapLoaderWithFlag(1309246193).setTarget(client.worldView, decoded ? template : null,
                    template.getRevisionAlt(-1631299152), (byte) -111);
                connection.packetType = null;
                return true;
            } else if (ServerPacket.CAM_LOOK_AT == connection.packetType) {
                // All four positional bytes use the sub form, and the height is shifted left by 2.
                int acceleration = buffer.readUnsignedByteSub(824114807);
                int speed = buffer.readUnsignedByteSub(441148913);
                int localX = buffer.readUnsignedByteSub(-761231493);
                int localY = buffer.readUnsignedByteSub(722206544);
                int height = buffer.readUnsignedShortAdd(1656909178) << 2;
                EntityNode.flushAllPools(635242834);
                SpawnMode.setCameraTarget(localX, localY, height, speed, acceleration, (byte) -70);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.NPC_INFO) {
                // The whole body and its length go to NpcInfo.decode.
                NpcInfo.decode(buffer, connection.packetLength * -2131922027, 2061053867);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.ZONE_OBJ_RESET) {
                TerrainGrid.handleAction(Slot2.EIGHT, 310175695);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.RESET_ANIMS) {
                // Every player slot that is filled loses its target offsets, and its movement
                // animation is stopped with playAt(-1).
                for (int index = 0; index < client.players.length; index++) {
                    if (null != client.players[index]) {
                        client.players[index].targetOffsets = null;
                        client.players[index].movementHandler.playAt(-1, (byte) 1);
                    }
                }
                // Only the first actorCount entries of the NPC list are reset.
                for (int index = 0; index < -1257965121 * client.actorCount; index++) {
                    ((Actor) client.actorArray[index].value).targetOffsets = null;
                    ((Actor) client.actorArray[index].value).movementHandler.playAt(-1, (byte) 1);
                }
                connection.packetType = null;
                return true;
            } else if (ServerPacket.SET_MINIMAP_STATE == connection.packetType) {
                // The byte is stored in PlayerState.mode in scaled form.
                PlayerState.mode = buffer.readUnsignedByte(-2013479486) * -473097109;
                connection.packetType = null;
                return true;
            } else if (ServerPacket.CLAN_CHANNEL_TYPED_MESSAGE == connection.packetType) {
                // Templated channel message: only the name list is checked, and chat types 42 and
                // 45 are used.
                boolean guest = buffer.readUnsignedByte(1694714020) == 1;
                String sender = buffer.readString(2007858539);
                long high = buffer.readUnsignedShort(-1207314256);
                long low = buffer.readMedium(951123628);
                OptionMode rank = (OptionMode) SceneRenderer.findByKey(Painter2.getModeValues(-1999817669),
                    buffer.readUnsignedByte(1108157400), 1177078901);
                int typeId = buffer.readUnsignedShort(-1207314256);
                long messageId = low + (high << 32);
                boolean ignored = false;
                Object unusedRef = null;
                NamedList channel = guest ? Session.sharedRenderer : ClientStateHandler.loginSession;
                if (null != channel) {
                    int index = 0;
                    while (true) {
                        if (index >= 100) {
                            if (rank.visible && TileDataLoader.isNameInList(sender, -1919168099)) {
                                ignored = true;
                            }
                            break;
                        }
                        if (messageId == client.recentMessageIds[index]) {
                            ignored = true;
                            break;
                        }
                        index++;
                    }
                } else {
                    ignored = true;
                }
                if (!ignored) {
                    client.recentMessageIds[304447047 * client.recentMessageIndex] = messageId;
                    client.recentMessageIndex = 118541175 * ((1 + 304447047 * client.recentMessageIndex) % 100);
                    String text = StringUtils.sharedHolder.loadEntryIndexed(typeId, 1327150291).buildText(buffer, (byte) 107);
                    int type = guest ? 42 : 45;
                    if (1337488449 * rank.group != -1) {
                        PixelTable.registerEntry(type, 0, ConfigDecoder.formatImageTag(1337488449 * rank.group, -1823829055) + sender,
                            ConfigDecoder.formatImageTag(1337488449 * rank.group, -1823829055) + sender, sender, text,
                            channel.name, typeId, -1099818676);
                    } else {
                        PixelTable.registerEntry(type, 0, sender, sender, sender, text, channel.name, typeId, -373440870);
                    }
                }
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.IF_SET_NPC_HEAD) {
                // configureEffect is called with type 2, the NPC id, and -1 as extra.
                int componentId = buffer.readIntIME(319527887);
                int npcId = buffer.readIntIME(319527887);
                EntityNode.flushAllPools(544804151);
                ObjectLoader.configureEffect(componentId, 2, npcId, -1, (byte) 45);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.RESTORE_WINDOW_STATE) {
                EntityNode.flushAllPools(795175392);
                // The scale returned by pickScale is passed to the same reset call that
                // SET_WINDOW_STATE uses.
                StereoPanner2.reset(UpdateLoop2.pickScale((byte) -21), 21498649);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.ZONE_LOC_CUSTOMIZE) {
                TerrainGrid.handleAction(Slot2.NEG_ONE, 310175695);
                connection.packetType = null;
                return true;
            } else if (ServerPacket.OPEN_URL_CHOICE == connection.packetType) {
                // The flag byte is read before the remaining body (length - 1 bytes) is copied and
                // parsed as one or two strings.
                if (FullScreen.enabled && Registry.frame != null) {
                    ClientState.forwardRequest(ConfigDefinition.sharedCache.windowMode.getValue(-1983066992), -1, -1, false, 1943438615);
                }
                byte[] bytes = new byte[connection.packetLength * -2131922027 - 1];
                boolean hasFallback = buffer.readUnsignedByte(1189233543) == 1;
                buffer.readBytes(bytes, 0, connection.packetLength * -2131922027 - 1, 1913153736);
                PacketBuffer reader = new PacketBuffer(bytes);
                String url = reader.readString(2007858539);
                if (hasFallback) {
                    String fallbackUrl = reader.readString(2007858539);
                    // An empty fallback uses the main URL instead.
                    if (fallbackUrl.length() == 0) {
                        fallbackUrl = url;
                    }
                    // The fallback is opened unless the client is an applet, the OS name does not
                    // start with "mac", and BrowserLauncher.open succeeds with the main URL.
                    if (!client.isApplet || SystemInfo.OS_NAME.startsWith("mac")
                        || !BrowserLauncher.open(url, 1, BrowserTargets.DEFAULT.getName(-723700515), -664764638)) {
                        RenderNode.openUrl(fallbackUrl, true, client.openInNewWindow, -1578179113);
                    }
                } else {
                    RenderNode.openUrl(url, true, client.openInNewWindow, -1578179113);
                }
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.IF_SET_SIZE) {
                // Height and width are signed shorts in two little-endian forms, and the component
                // id comes last.
                int height = buffer.readShortAddLE((byte) -60);
                int width = buffer.readShortLE(40122224);
                int componentId = buffer.readIntLE(2103779768);
                EntityNode.flushAllPools(-1956452822);
                SettingsPacketSender.applyWidgetOffsets(componentId, width, height, (byte) 79);
                connection.packetType = null;
                return true;
            } else if (ServerPacket.DISCONNECT == connection.packetType) {
                // Hands off to Disconnects.handle and returns false.
                Disconnects.handle((byte) 5);
                connection.packetType = null;
                return false;
            } else if (ServerPacket.IF_CLOSE_SUB == connection.packetType) {
                int componentId = buffer.readIntME((short) 30194);
                EntityNode.flushAllPools(-378814237);
                // Whatever sub-interface is attached at this component is refreshed with true and
                // false as its flags. A pending component is then invalidated and cleared.
                IndexCount sub = (IndexCount) client.subInterfaces.findEntry(componentId);
                if (sub != null) {
                    TaskRunner.refreshLinkedItems(sub, true, false, (byte) 0);
                }
                if (client.pendingComponent != null) {
                    Helper.invalidate(client.pendingComponent, 828887450);
                    client.pendingComponent = null;
                }
                connection.packetType = null;
                return true;
            } else if (ServerPacket.CHANGE_WORLD == connection.packetType) {
                // Sets the world as SET_WORLD does. It also points Connector at the new host and
                // active port and resets the reconnect state, yet still returns true.
                String host = buffer.readString(2007858539);
                int worldId = buffer.readUnsignedShort(-1207314256);
                ClientUtil.primaryFontSource.host = host;
                ClientUtil.primaryFontSource.id = worldId * 1160657923;
                ViewMode.updateViewOffsets(1823251931);
                Connector.INSTANCE.setTarget(ClientUtil.primaryFontSource.host, ClientUtil.primaryFontSource.getActivePort(-1919982781),
                    (byte) 57);
                ReconnectState.INSTANCE.reset((byte) -46);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.MUSIC_VOLUME) {
                // The unsigned short goes straight to releaseKey.
                ScriptEngine.sharedPool.releaseKey(buffer.readUnsignedShort(-1207314256), 1679716416);
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.IF_MOVE_SUB) {
                // Whatever is attached at the target is refreshed first, with true unless the
                // source holds the same index. The source entry is then moved under the target
                // key, both components are invalidated, and the target is run through
                // forwardInput.
                int targetId = buffer.readIntLE(940516834);
                int sourceId = buffer.readIntME((short) 22514);
                EntityNode.flushAllPools(-2122027425);
                IndexCount source = (IndexCount) client.subInterfaces.findEntry(sourceId);
                IndexCount target = (IndexCount) client.subInterfaces.findEntry(targetId);
                if (null != target) {
                    TaskRunner.refreshLinkedItems(target,
                        source == null || target.index * -1223449959 != source.index * -1223449959, false, (byte) 0);
                }
                if (source != null) {
                    source.unlinkChecked(-261769899);
                    client.subInterfaces.insertNode(source, targetId);
                }
                ClientState sourceComponent = ComponentLookup.get(sourceId, -852473759);
                if (sourceComponent != null) {
                    Helper.invalidate(sourceComponent, -1567350716);
                }
                ClientState targetComponent = ComponentLookup.get(targetId, -1638106885);
                if (targetComponent != null) {
                    Helper.invalidate(targetComponent, -1747722228);
                    // The target's uniqueSeed, unscaled and shifted right by 16 without sign,
                    // gives the index into ClientWorker.cache.
                    SceneEntity.forwardInput(ClientWorker.cache[targetComponent.uniqueSeed * 635282719 >>> 16], targetComponent,
                        true, (byte) 32);
                }
                if (-1 != -959389277 * client.rootInterface) {
                    NetworkManager.loadInterface(client.rootInterface * -959389277, 1, 2112565623);
                }
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.UPDATE_IGNORES) {
                // A renamed record renames the entry that matches the old name. Other records
                // update the matching entry's names and note. Unmatched records are appended while
                // fewer than 400 ignores are held.
                while (buffer.position * -108120125 < connection.packetLength * -2131922027) {
                    int flags = buffer.readUnsignedByte(-1276571614);
                    // Flags bit 0 means renamed. Bit 1 sets visible (new), and only on newly added
                    // entries.
                    boolean renamed = 1 == (flags & 1);
                    String name = buffer.readString(2007858539);
                    String previousName = buffer.readString(2007858539);
                    String note = buffer.readString(2007858539);
                    for (int index = 0; index < client.ignoreCount * 1101385297; index++) {
                        LookupEntry ignore = client.ignores[index];
                        if (renamed) {
                            if (previousName.equals(ignore.title)) {
                                ignore.title = name;
                                ignore.subtitle = previousName;
                                name = null;
                                break;
                            }
                        } else if (name.equals(ignore.title)) {
                            ignore.title = name;
                            ignore.subtitle = previousName;
                            ignore.hint = note;
                            name = null;
                            break;
                        }
                    }
                    if (null != name && 1101385297 * client.ignoreCount < 400) {
                        LookupEntry ignore = new LookupEntry();
                        client.ignores[1101385297 * client.ignoreCount] = ignore;
                        ignore.title = name;
                        ignore.subtitle = previousName;
                        ignore.hint = note;
                        ignore.visible = 2 == (flags & 2);
                        client.ignoreCount -= 734119247;
                    }
                }
                client.friendsUpdateCycle = client.cycle * -1997005425;
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.SET_CLIENT_VAR) {
                // The tracker is created on demand, so a var sent before INIT_CLIENT_VARS is still
                // kept.
                if (WorldUpdates.clientVars == null) {
                    WorldUpdates.clientVars = new PendingUpdateTracker(WidgetScripts.activeHandler);
                }
                HashKey entry = WidgetScripts.activeHandler.readParam(buffer, 213724135);
                WorldUpdates.clientVars.store.setObject(-1207783521 * entry.id, entry.value, 1442505359);
                // The var id goes into a 64-entry changed-var ring, like the stat and inventory
                // rings.
                client.changedClientVars[(client.changedClientVarCount -= 1574750881) * 971138719 - 1 & 0x3f] =
                    entry.id * -1207783521;
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.SET_COMPONENT_VALUE_LARGE) {
                // An unsigned short id and an int value passed to setVarp, the int form of
                // SET_COMPONENT_VALUE_SMALL.
                int varId = buffer.readUnsignedShort(-1207314256);
                int value = buffer.readIntIME(319527887);
                EntityNode.flushAllPools(-2113102927);
                Archive.setVarp(varId, value, 1961560835);
                connection.packetType = null;
                return true;
            } else if (ServerPacket.PROJECTILE == connection.packetType) {
                // Fourteen fields are read in a fixed, shuffled order, and a source index of 255
                // becomes -1.
                int arrivalCycle = buffer.readShortLE(-39732263);
                int startCycle = buffer.readUnsignedShortAddLE(1294992306);
                int flags = buffer.readUnsignedByteSub(109548314);
                byte deltaY = buffer.readByteComplementSigned((byte) 48);
                int startY = buffer.readUnsignedShortAddLE(-428079782);
                byte deltaX = buffer.readByteComplementSigned((byte) 48);
                int graphicId = buffer.readUnsignedShortLE((byte) 100);
                int startHeightRaw = buffer.readUnsignedByteNeg((byte) 109);
                int endHeight = buffer.readUnsignedByteAdd(544438208) * 4;
                int targetIndex = buffer.readShortAdd((byte) -89);
                int startX = buffer.readUnsignedShortLE((byte) 23);
                int slope = buffer.readUnsignedShortLE((byte) 43);
                int distance = buffer.readUnsignedShortAddLE(-956979861);
                int sourceIndex = buffer.readUnsignedByteNeg((byte) 117);
                if (255 == sourceIndex) {
                    sourceIndex = -1;
                }
                // Flag bit 0 sets flagged and bit 1 directional. A directional projectile takes
                // its direction from flags >> 2 and its start height as a signed byte; others get
                // -1 and the unsigned byte times 4.
                boolean flagged = (flags & 1) != 0;
                boolean directional = (flags & 2) != 0;
                int direction = directional ? flags >> 2 : -1;
                int startHeight;
                if (directional) {
                    startHeight = (byte) startHeightRaw;
                } else {
                    startHeight = startHeightRaw * 4;
                }
                Tile base = client.worldView.getOrigin(643412618);
                int localStartX = startX - base.x * -1948284178;
                int localStartY = startY - 131855070 * base.y;
                // The end points are the start plus the signed deltas. The projectile is added
                // only if both points are inside twice the map width and height and the graphic id
                // is not 65535.
                int localEndX = deltaX + localStartX;
                int localEndY = deltaY + localStartY;
                if (localStartX >= 0 && localStartY >= 0 && localStartX < client.worldView.getMapWidth((short) 32528) * 2
                    && localStartY < client.worldView.getMapHeight(1529318686) * 2
                    && localEndX >= 0 && localEndY >= 0 && localEndX < client.worldView.getMapWidth((short) 17027) * 2
                    && localEndY < client.worldView.getMapHeight(1529318686) * 2 && graphicId != 65535) {
                    // Positions are passed multiplied by 256, and the heights and distance shifted
                    // left by 2.
                    ComponentLookup.addProjectile(graphicId, targetIndex, arrivalCycle, direction, startHeight << 2,
                        endHeight << 2, 256 * localStartX, 256 * localStartY, localEndX * 256, localEndY * 256,
                        startCycle, slope, sourceIndex, distance << 2, flagged, 0, 1620910618);
                }
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.CLAN_SETTINGS_VARS) {
                client.clanVarsCycle = 1204380421 * client.cycle;
                // start is the position before the group id, so the loop below reads params until
                // all packetLength bytes counted from there are used.
                int start = -108120125 * buffer.position;
                int groupId = buffer.readUnsignedShort(-1207314256);
                boolean reset = buffer.readUnsignedByte(-2063162587) == 1;
                ObjectState group = Clock.uiState.getEntry(groupId, (byte) -80);
                MapBackedStore values = group.getValues(-1411033193);
                // A group without values, or a reset flag of 1, gets fresh values built from the
                // defaults before the params are applied.
                if (values == null || reset) {
                    group.createValues(client.valueDefaults, (byte) 10);
                    values = group.getValues(-918663087);
                }
                while (connection.packetLength * -2131922027 - (-108120125 * buffer.position - start) > 0) {
                    HashKey entry = LabelElement.sharedTracker.readParam(buffer, 213724135);
                    values.setObject(entry.id * -1207783521, entry.value, 1442505359);
                }
                connection.packetType = null;
                return true;
            } else if (connection.packetType == ServerPacket.PLAY_SOUND_TRACK) {
                // The track id goes straight to SoundTracks.play.
                SoundTracks.play(buffer.readUnsignedShort(-1207314256), 1476049798);
                connection.packetType = null;
                return true;
            } else if (ServerPacket.CLAN_CHANNEL_FULL == connection.packetType) {
                // A one-byte body clears the chosen channel. Otherwise a new NamedList is built
                // from the rest.
                client.clanChannelCycle = 530415803 * client.cycle;
                boolean guest = buffer.readUnsignedByte(-370739058) == 1;
                if (connection.packetLength * -2131922027 == 1) {
                    if (guest) {
                        Session.sharedRenderer = null;
                    } else {
                        ClientStateHandler.loginSession = null;
                    }
                    connection.packetType = null;
                    return true;
                }
                if (guest) {
                    Session.sharedRenderer = new NamedList(buffer);
                } else {
                    ClientStateHandler.loginSession = new NamedList(buffer);
                }
                connection.packetType = null;
                return true;
            } else {
                // lastType equals packetType at this point, so the report lists the current,
                // second-last and third-last types and the length.
                ErrorWrapper.report((null != connection.packetType ? connection.packetType.id * -753656537 : -1)
                    + ScriptOps6.COMMA
                    + (null != connection.secondLastType ? connection.secondLastType.id * -753656537 : -1)
                    + ScriptOps6.COMMA
                    + (connection.thirdLastType != null ? connection.thirdLastType.id * -753656537 : -1) + " "
                    + -2131922027 * connection.packetLength, new RuntimeException(), -1415364575);
                // An unrecognised type logs out instead of skipping its body.
                LogoutHandler.logout(false, 711405940);
                return true;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "uk.jc(" + ')');
        }
    }

    // Condenses a stack trace into "method:line" entries separated by spaces.
    static String formatStackTrace(Throwable t, int unused) throws IOException {
        try {
            String prefix;
            // A WrappedException puts its context in front as a prefix, and the trace of the
            // wrapped cause is used.
            if (t instanceof WrappedException) {
                WrappedException ex = (WrappedException) t;
                prefix = ex.context + " | ";
                t = ex.wrapped;
            } else {
                prefix = "";
            }

            StringWriter strWriter = new StringWriter();
            PrintWriter prtWriter = new PrintWriter(strWriter);
            // printStackTrace's output is read back line by line. Its first line is the
            // exception's own description.
            t.printStackTrace(prtWriter);
            prtWriter.close();
            String stackTrace = strWriter.toString();
            BufferedReader bufReader = new BufferedReader(new StringReader(stackTrace));
            String firstLine = bufReader.readLine();

            // Each later line adds an entry, and the entries build up in prefix, separated by
            // spaces.
            while (true) {
                String line = bufReader.readLine();
                if (line == null) {
                    // The result is the entries, then "| ", then the first line: two frames give
                    // "a.B.c:10 d.E.f:20 | java.lang.RuntimeException: msg".
                    return prefix + "| " + firstLine;
                }
                // 40 is '(' and 41 is ')'. The closing one is searched for only after the opening
                // one.
                int open = line.indexOf(40);
                int close = line.indexOf(41, open + 1);
                // The name is the text before '(' with the leading "at" and tabs removed (32 is
                // space and 9 is tab), so "\tat foo.Bar.baz(" gives foo.Bar.baz. A line without
                // '(', such as "... 3 more", keeps only its last word.
                String method = open != -1 ? line.substring(0, open) : line;
                method = method.trim();
                method = method.substring(method.lastIndexOf(32) + 1);
                method = method.substring(method.lastIndexOf(9) + 1);
                String entry = prefix + method;
                if (open != -1 && -1 != close) {
                    // The line number runs from ".java:" to ')'. fileIndex + 5 is the colon, so
                    // "(Bar.java:42)" adds ":42", while "(Native Method)" adds nothing.
                    int fileIndex = line.indexOf(".java:", open);
                    if (fileIndex >= 0) {
                        entry = entry + line.substring(fileIndex + 5, close);
                    }
                }
                prefix = entry + ' ';
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "uk.a(" + ')');
        }
    }

}
