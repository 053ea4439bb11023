/*
 * Pairs a listener that writes a boolean flag into a PacketRecord slot with the script interpreter
 * loop and several script operations. The listener reads its slot and flag once, at construction;
 * each callback sets the flag and then finishes the entry. runScript resets a ScriptState for a
 * definition, fills its handle maps from current context, then fetches and dispatches opcodes
 * until END is reached with no active call frames, reporting any failure. The remaining methods
 * push strings or ints, and two of them choose the primary or secondary queue by the debugMode
 * flag that runScript sets for each instruction.
 */
package unnamed;

public class ScriptOpsB implements ListenerCallbacks {

    final int slot;
    final boolean flag;
    final PacketCodec owner;

    static int counter;

    @Override
    public void onLeave(PacketRecord buffer) {
        buffer.setFlag(1017249929 * slot, flag, -1695734545);
        buffer.getEntry(1017249929 * slot, (byte) -21).finish(-1400760154);
    }

    @Override
    public void onUpdate(PacketRecord buffer, int i) {
        try {
            buffer.setFlag(1017249929 * slot, flag, -1448131354);
            buffer.getEntry(1017249929 * slot, (byte) -76).finish(-174483779);
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrap(exc, "fg.p(" + ')');
        }
    }

    @Override
    public void onEnter(PacketRecord buffer) {
        buffer.setFlag(1017249929 * slot, flag, -671698198);
        buffer.getEntry(1017249929 * slot, (byte) -17).finish(-2131394335);
    }

    @Override
    public void onSelect(PacketRecord buffer) {
        buffer.setFlag(1017249929 * slot, flag, -543758884);
        buffer.getEntry(1017249929 * slot, (byte) -81).finish(-183563624);
    }

    ScriptOpsB(PacketCodec codec, PacketBuffer reader) {
        try {
            owner = codec;
            slot = reader.readUnsignedShort(-1207314256) * 2104980921;
            // Any byte other than 1 reads as false, so both 0 and 2 give false.
            flag = reader.readByte(-478156907) == 1;
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrap(exc, "fg.<init>(" + ')');
        }
    }

    /**
     * depth caps how many instructions may run. Going over it throws, and the inner catch turns
     * that into an error report instead of letting the exception propagate.
     */
    static void runScript(MethodInfo def, int depth, ScriptState state, short i) {
        try {
            ScriptOpcode opcode = null;
            // Every interpreter register is reset so a reused ScriptState starts fresh. frames and
            // branchStack are parallel arrays from the definition, read at the same position.
            state.stackPointer = 0;
            state.counter = 0;
            state.seed = -554308011;
            state.ruleSet = def;
            state.frames = state.ruleSet.varTypes;
            state.branchStack = state.ruleSet.intValues;
            state.arraySize = 0;
            // The handles are rebuilt from current globals. The extra, NPC and clock entries are
            // added only when their source exists, and a player's controller goes into nameMap
            // instead of handles.
            state.handles.clear();
            state.handles.put(Keys.primary, Constants.defaultEntry.defaultValue);
            state.handles.put(Keys.secondary, ContextBlock.value);
            state.handles.put(Keys.tertiary, BlockB.value);
            if (null != state.stateMachine) {
                state.handles.put(Keys.extra, ConfigCodec.convert(state.stateMachine, (byte) -1));
            }
            if (state.menuState instanceof NpcEntity) {
                state.handles.put(Keys.callFrame, state.menuState.movementController);
            }
            if (state.menuState instanceof Player) {
                state.nameMap.put(Keys.primary, state.menuState.movementController);
            }
            if (Clock.instance != null) {
                state.handles.put(Keys.clock, Clock.instance.getState((byte) 99));
            }
            try {
                // stepCount is reset on each run, so the cap applies to this call alone.
                DebugFlags.stepCount = 0;
                while (true) {
                    DebugFlags.stepCount -= 159998805;
                    if (DebugFlags.stepCount * 847281667 > depth) {
                        throw new RuntimeException("");
                    }
                    opcode = state.frames[(state.seed += 554308011) * -1802477309];
                    // When tracing is on, each opcode is printed; if traceFilter is set, only
                    // scripts whose sourceName contains it are printed.
                    if (DebugFlags.traceEnabled) {
                        if (DebugFlags.traceFilter == null || state.ruleSet.sourceName != null && state.ruleSet.sourceName.indexOf(DebugFlags.traceFilter) != -1) {
                            System.out.println(state.ruleSet.sourceName + ": " + opcode);
                        }
                    }
                    // A 1 in branchStack at the current position sets debugMode for this one
                    // instruction, which makes ops such as runCanvasOp use the secondary queue.
                    if (state.branchStack[-1802477309 * state.seed] == 1) {
                        state.debugMode = true;
                    } else {
                        state.debugMode = false;
                    }
                    // END returns only when arraySize is zero; while call frames are active it
                    // goes to az.f like any other opcode.
                    if (opcode == ScriptOpcode.END && state.arraySize * 1834290931 == 0) {
                        return;
                    }
                    az.f(opcode, state, (short) 16384);
                }
            } catch (Exception exc) {
                // The report lists the script key, then the key of each active call frame from the
                // innermost outward, then the current opcode's argCount.
                StringBuilder sb = new StringBuilder(30);
                sb.append("").append(9213653822186543839L * state.ruleSet.key).append(" ");
                for (int i2 = state.arraySize * 1834290931 - 1; i2 >= 0; i2--) {
                    sb.append("").append(9213653822186543839L * state.callFrames[i2].lock.key).append(" ");
                }
                sb.append("").append(Integer.valueOf(opcode.argCount * -892746481));
                ErrorWrapper.reportError(sb.toString(), exc, 176993732);
            } finally {
                // Runs on return, error or normal exit, so the script frame is always handed back.
                NodeLookup.decrementCounter((byte) 1);
            }
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrap(exc, "fg.n(" + ')');
        }
    }

    static final void pushStringAt(ScriptState state, byte i) {
        try {
            int index = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            // Pushes the clan member's world name, or "" when there is no member list or the index
            // is past the member count; negative indexes are not checked.
            if (null == ClanMemberList.members || index >= ClanChat.memberCount * 945743223) {
                state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = "";
            } else {
                state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = ClanMemberList.members[index].worldName;
            }
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrap(exc, "fg.yv(" + ')');
        }
    }

    /**
     * Pushes the active session's id without popping anything, so the stack grows by one.
     */
    static final void pushLoginState(ScriptState state, int i) {
        try {
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ScriptArgs.getActiveSession(1548295896).getId(-1242102347);
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrap(exc, "fg.amz(" + ')');
        }
    }

    static final void pushAccountName(ScriptState state, int i) {
        try {
            // Pushes the settings value from the shared config cache; nothing is popped.
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ConfigDefinition.sharedCache.settings.getValue((byte) 0);
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrap(exc, "fg.aqi(" + ')');
        }
    }

    /**
     * Uses the secondary queue when the current instruction's debugMode is set and the primary
     * queue otherwise, then passes that block's node and source on with the state.
     */
    static final void runCanvasOp(ScriptState state, int i) {
        try {
            ScriptBlock block = state.debugMode ? state.secondaryQueue : state.primaryQueue;
            ModelLoader4.setStringOperand(block.node, block.source, state, -1164830642);
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrap(exc, "fg.ng(" + ')');
        }
    }

    /**
     * Pops an id from the int stack and pushes the looked-up entry's name onto the object stack,
     * so the two stacks move in opposite directions.
     */
    static void pushStaticField(ScriptState state, byte i) {
        try {
            state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = SceneState.state.lookup(state.intStack[(state.stackPointer -= -244478321) * -1658466193], -930137404).name;
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrap(exc, "fg.d(" + ')');
        }
    }

    /**
     * Chooses the queue the same way as runCanvasOp, but hands the block to State.setEffectParams.
     */
    static final void runPaintOp(ScriptState state, int i) {
        try {
            ScriptBlock block = state.debugMode ? state.secondaryQueue : state.primaryQueue;
            State.setEffectParams(block.node, block.source, state, (byte) 98);
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrap(exc, "fg.dg(" + ')');
        }
    }
}
