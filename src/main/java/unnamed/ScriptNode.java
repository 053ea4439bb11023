/*
 * Declares an abstract node that belongs to an owner and is configured from a stream of opcode
 * bytes. readOpcodes or readOpcodesChecked loops over the opcodes until it reads a 0: recognised
 * kinds set target, enabled or displayMode, and any other opcode goes to the subclass's readExtra.
 * isReady and its twins report whether both owner and target are set, and the resolve methods pass
 * this node to owner.getValue. The static members are separate helpers: a per-platform native
 * library name, script-stack operations and a target-mode commit step.
 */
package unnamed;

public abstract class ScriptNode implements ValueProvider {
    /**
     * In this class only opcode 5 assigns it, and it is assigned only when the lookup finds a
     * match; a node is ready only once it is set.
     */
    public OffsetHelperB target;
    public final int nodeIndex;
    public boolean enabled;
    /**
     * Starts as SlotType.SLOT_PLAIN and is replaced only when opcode 3 is read.
     */
    public SlotType displayMode;
    public final SlotType2 owner;
    static Pixmap[] registry;

    /**
     * Ready means both an owner and a target are present; checkReady and testReady run the same
     * test, and checkReady also wraps any runtime failure.
     */
    boolean isReady() {
        if (null == this.owner || this.target == null) {
            return false;
        }

        return true;
    }

    /**
     * The defaults (plain display mode, enabled) are set before any opcode stream is read, so
     * opcodes 2 and 3 only ever change them from these values.
     */
    ScriptNode(SlotType2 owner, int nodeIndex) {
        try {
            this.displayMode = SlotType.SLOT_PLAIN;
            this.enabled = true;
            this.owner = owner;
            this.nodeIndex = nodeIndex * -696526247;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ca.<init>(" + ')');
        }
    }

    /**
     * Asks the owner for this node's value, so calling it on a node whose owner is null throws
     * NullPointerException.
     */
    public Object resolveValue() {
        return this.owner.getValue(this, 2010976529);
    }

    boolean checkReady(int unused) {
        try {
            if (null == this.owner || this.target == null) {
                return false;
            }

            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ca.a(" + ')');
        }
    }

    public Object resolveIndexed(int unused) {
        try {
            return this.owner.getValue(this, 1796429168);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ca.i(" + ')');
        }
    }

    /**
     * Reads until it meets a zero opcode byte and leaves the reader just past that byte; the
     * fields set by earlier opcodes stay in place if a later opcode throws.
     */
    public void readOpcodes(PacketBuffer reader) {
        while (true){
            int opcode = reader.readUnsignedByte(-36687127);
            // A zero byte ends the block, so an empty block is just one 0 byte and leaves the
            // constructor defaults unchanged.
            if (opcode == 0) {
                return;
            }

            Kind kind = (Kind) SceneRenderer.findByKey(Kind.values(), opcode, -1490740974);
            // Opcodes that SceneRenderer.findByKey cannot match to a Kind are handed to the
            // subclass, which must consume that opcode's own payload bytes.
            if (kind == null) {
                this.readExtra(reader, opcode, (byte) 1);
            } else{
                switch (kind.index * 1925811989) {
                    case 1:
                        // Kind 1 reads one byte and looks it up, but keeps nothing from the
                        // result.
                        SceneRenderer.findByKey(EnumUtil.defaultOcs(-580759349), reader.readUnsignedByte(-1537627596), 652774719);
                        break;
                    case 2:
                        this.enabled = false;
                        break;
                    case 3:
                        // Kind 3 reads a one-byte key and replaces displayMode with the slot type
                        // found for that key.
                        this.displayMode = (SlotType) SceneRenderer.findByKey(Renderer2.getSlotTypes(-1279380465), reader.readUnsignedByte(643718269), -1981522630);
                        break;
                    case 4:
                    // Kind 4, and any index not listed, stops parsing with IllegalStateException.
                    default:
                        throw new IllegalStateException("");
                    case 5:
                        int targetId = reader.readUnsignedByte(1094222376);
                        this.target = (OffsetHelperB) SceneRenderer.findByKey(OffsetHelperB.entries(-2038838721), targetId, 503966692);
                        // An unknown target key is rejected here, so after opcode 5 the target is
                        // never null.
                        if (this.target == null) {
                            throw new IllegalStateException("");
                        }
                        break;
                    case 6:
                        // Kind 6 reads one C-string and drops it; reading it still moves the
                        // reader past the string.
                        reader.readCString(1461142309);
                        break;
                    case 0:
                }
            }
        }
    }

    abstract void readPayload(PacketBuffer reader, int value);

    /**
     * Follows the same opcode rules as readOpcodes, but each pass of the loop is wrapped, so any
     * runtime failure leaves through ErrorWrapper with this method's tag.
     */
    public void readOpcodesChecked(PacketBuffer reader, int unused) {
        while (true) {
            try {
                int opcode = reader.readUnsignedByte(1774397602);
                if (opcode == 0) {
                    return;
                }

                Kind kind = (Kind) SceneRenderer.findByKey(Kind.values(), opcode, 1636829828);
                if (kind == null) {
                    this.readExtra(reader, opcode, (byte) 1);
                } else {
                    switch(kind.index * 1925811989) {
                        case 1:
                            SceneRenderer.findByKey(EnumUtil.defaultOcs(-1325755031), reader.readUnsignedByte(-381530292), -1558644940);
                            break;
                        case 2:
                            this.enabled = false;
                            break;
                        case 3:
                            this.displayMode = (SlotType) SceneRenderer.findByKey(Renderer2.getSlotTypes(1970035034), reader.readUnsignedByte(-1265435663), -249908761);
                            break;
                        case 4:
                        default:
                            throw new IllegalStateException("");
                        case 5:
                            int targetId = reader.readUnsignedByte(927006294);
                            this.target = (OffsetHelperB) SceneRenderer.findByKey(OffsetHelperB.entries(-795026968), targetId, -1991440139);
                            if (this.target == null) {
                                throw new IllegalStateException("");
                            }
                            break;
                        case 6:
                            reader.readCString(1533414825);
                            break;
                        case 0:
                    }
                }
            } catch (RuntimeException e) {
                // Rethrows the failure wrapped with a tag naming this method, for any opcode that
                // fails.
                throw ErrorWrapper.wrapError(e, "ca.p(" + ')');
            }
        }
    }

    boolean testReady() {
        if (null == this.owner || this.target == null) {
            return false;
        }

        return true;
    }

    abstract void readExtra(PacketBuffer reader, int opcode, byte flag);

    abstract void readTrailer(PacketBuffer reader, int value);
    public Object resolveAlternate() {
        return this.owner.getValue(this, 1834344437);
    }

    /**
     * Picks the native library file name from the OS-name prefix, with case-sensitive matching:
     * for name "foo" this gives "foo.dll" on win, "libfoo.so" on linux and "libfoo.dylib" on mac.
     */
    static String platformLibraryName(String name, int unused) {
        try {
            if (SystemInfo.OS_NAME.startsWith("win")) {
                return name + ".dll";
            } else if (SystemInfo.OS_NAME.startsWith("linux")) {
                return "lib" + name + ".so";
            } else if (SystemInfo.OS_NAME.startsWith("mac")) {
                return "lib" + name + ".dylib";
            } else {
                // Any other OS name yields null, so callers must check the result before loading
                // the library.
                return null;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ca.v(" + ')');
        }
    }

    /**
     * Lowers the stack pointer and compares the two adjacent int-stack entries there; only when
     * the first is less than or equal to the second is the branch-stack entry added to seed.
     */
    static final void opSkipIfLessOrEqual(ScriptState state, int unused) {
        try {
            state.stackPointer -= -488956642;
            if (state.intStack[-1658466193 * state.stackPointer] <= state.intStack[1 + -1658466193 * state.stackPointer]) {
                state.seed += state.branchStack[-1802477309 * state.seed] * 554308011;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ca.ar(" + ')');
        }
    }

    /**
     * Takes five ints from the stack: expected second char, expected first char, table id, array
     * key and element index. It pushes one element of the table's int array, and any failed check
     * becomes a RuntimeException wrapped with this method's tag.
     */
    static final void opFetchIntArrayElement(ScriptState state, byte unused) {
        try {
            state.stackPointer -= -1222391605;
            int expectedSecond = state.intStack[-1658466193 * state.stackPointer];
            int expectedFirst = state.intStack[state.stackPointer * -1658466193 + 1];
            int tableId = state.intStack[state.stackPointer * -1658466193 + 2];
            int arrayKey = state.intStack[3 + -1658466193 * state.stackPointer];
            int elementIndex = state.intStack[state.stackPointer * -1658466193 + 4];
            // A table id of -1 is rejected before any table is loaded.
            if (tableId == -1) {
                throw new RuntimeException();
            } else {
                ConfigTable table = IndexTables.pendingBuffer.getDefinitionSized(tableId, 205239595);
                // Both chars stored in the table must equal the expected values read from the
                // stack, or the call fails.
                if (expectedFirst != table.firstChar) {
                    throw new RuntimeException();
                } else if (table.secondChar != expectedSecond) {
                    throw new RuntimeException();
                } else {
                    int[] values = table.findIndicesChecked(arrayKey, (byte) -48);
                    // The index must fall inside the array, with a null array also rejected: for a
                    // three-element array, indexes 0 to 2 succeed and index 3 or -1 throws.
                    if (elementIndex >= 0 && null != values && values.length > elementIndex) {
                        state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = values[elementIndex];
                    } else {
                        throw new RuntimeException();
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ca.xu(" + ')');
        }
    }

    /**
     * Reads an index from the int stack and pushes 1 when client.flagEntries at that index is
     * active, otherwise 0; an index outside the array throws.
     */
    static final void opReadClientFlag(ScriptState state, int unused) {
        try {
            int index = state.intStack[-1658466193 * (state.stackPointer -= -244478321)];
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = client.flagEntries[index].active ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ca.yt(" + ')');
        }
    }

    /**
     * Parses the text as a radix-10 integer through ClientUtil.parseRadixInt, and wraps any
     * runtime failure.
     */
    public static int parseIntSequence(CharSequence sequence, int unused) {
        try {
            return ClientUtil.parseRadixInt(sequence, 10, true, -558582219);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ca.q(" + ')');
        }
    }

    /**
     * Does nothing unless target mode is active; it then queues the component's cached script, if
     * there is one, and always leaves target mode.
     */
    public static void commitCachedFrame(int unused) {
        try {
            if (!client.targetModeActive) {
                return;
            }

            ClientState component = BoxHitFalloffEffect.getChildComponent(SceneBase2.objectCount * 1007365709, client.activeItem * -1525745155, (byte) 15);
            // The frame is queued only when the component exists and holds a cached array, which
            // becomes the frame's stack while the component becomes its args.
            if (null != component && null != component.cachedArray) {
                ScriptFrame frame = new ScriptFrame();
                frame.argsStack = component;
                frame.stack = component.cachedArray;

                ObjectTable.requestLoad(frame, 76403110);
            }

            // These resets run even when no component was found, so target mode is always cleared
            // once this point is reached.
            client.activeSpell = 2085699741;
            client.currentGroupId = 1630396201;
            client.targetModeActive = false;
            if (null != component) {
                Helper.invalidate(component, 2072590935);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ca.jv(" + ')');
        }
    }

    /**
     * Pushes client.scriptString onto the object stack, or "" when it is null, so this op never
     * pushes null.
     */
    static final void opGetClientString(ScriptState state, int unused) {
        try {
            if (client.scriptString != null) {
                state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = client.scriptString;
            } else {
                state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = "";
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ca.yg(" + ')');
        }
    }
}
