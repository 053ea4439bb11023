/*
 * Pairs a decoded OptionalText with four callbacks that each queue it onto the given PacketRecord,
 * and also holds several static script operations. The constructor reads one unsigned byte from
 * the PacketBuffer to decide whether the text is present, adjusts the reader's position when it
 * is, and then lets OptionalText read from the same reader. The static operations take a
 * ScriptState and read or write its intStack and objectLocals at positions computed from the
 * stackPointer and counter fields after adjusting them, so each must leave those fields consistent
 * for the next operation. Most methods rethrow a RuntimeException through ErrorWrapper.wrap with a
 * fixed tag.
 */
package unnamed;

import java.awt.Canvas;

public class ScriptCanvasHandler implements BufferedActionType {

    final PacketCodec codec;
    /**
     * Decoded once by the constructor; every callback passes this same instance to queueExtra, so
     * all four events share it.
     */
    final OptionalText model;
    public static Canvas canvas;

    @Override
    public void onEnter(PacketRecord b) {
        b.queueExtra(this.model, -1174031691);
    }

    @Override
    public void onUpdate(PacketRecord b, int nanoTime) {
        try {
            b.queueExtra(this.model, -1174962207);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ft.p(" + ')');
        }
    }

    @Override
    public void onLeave(PacketRecord b) {
        b.queueExtra(this.model, -1701288995);
    }

    /**
     * A marker byte of 255 means absent, and OptionalText is then built with present false from
     * the current position; any other value, such as 7, means present, and reader.position is
     * adjusted before OptionalText reads, so where its reads start depends on the marker.
     */
    ScriptCanvasHandler(PacketCodec codec, PacketBuffer reader) {
        try {
            this.codec = codec;
            boolean present = reader.readUnsignedByte(1355288229) != 255;
            if (present) {
                reader.position -= 442822891;
            }

            this.model = new OptionalText(reader, present, true);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ft.<init>(" + ')');
        }
    }

    @Override
    public void onSelect(PacketRecord b) {
        b.queueExtra(this.model, -1537401086);
    }

    /**
     * The script string is read from objectLocals only after counter is adjusted, since the read
     * uses the updated value. If ScriptArgs.popIntArray returns non-null for it, the last
     * character is dropped (a string "ab" becomes "a") before SlotStateA.readArgs parses it.
     * hasScriptHooks is set whatever readArgs returned.
     */
    static final void setAltListener(ClientState target, ItemContainer context,
            ScriptState state, int dummy) {
        try {
            String script = (String) state.objectLocals[(state.counter -= 673486479)
                    * 1858979951];
            if (ScriptArgs.popIntArray(script, state, (byte) -107) != null) {
                script = script.substring(0, script.length() - 1);
            }

            target.altListenerArgs = SlotStateA.readArgs(script, state, 1759333411);
            target.hasScriptHooks = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ft.pi(" + ')');
        }
    }

    /**
     * stackPointer is adjusted once, and the two adjacent intStack slots at the resulting position
     * are the two keys passed to ComponentCache2.getDefinition.
     */
    static final void pushDefinitionInfo(ScriptState state, int dummy) {
        try {
            state.stackPointer -= -488956642;
            Definition definition = ComponentCache2.getDefinition(
                    state.intStack[-1658466193 * state.stackPointer],
                    state.intStack[1 + state.stackPointer * -1658466193],
                    -2049060151);
            // Results are written in a fixed interleaved order: three ints from flags, childId and
            // index, four strings target, action, name and tooltip, one int from count, then
            // extraInfo. A null string is written as an empty one. Scripts reading these results
            // depend on this order.
            if (null != definition) {
                state.intStack[(state.stackPointer -= 244478321)
                        * -1658466193 - 1] = definition.flags
                                * 1118268941;
                state.intStack[(state.stackPointer -= 244478321)
                        * -1658466193 - 1] = definition.childId
                                * 1215519291;
                state.intStack[(state.stackPointer -= 244478321)
                        * -1658466193 - 1] = 441794653
                                * definition.index;
                state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = definition.target != null
                        ? definition.target
                        : "";
                state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = definition.action != null
                        ? definition.action
                        : "";
                state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = definition.name != null
                        ? definition.name
                        : "";
                state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = definition.tooltip != null
                        ? definition.tooltip
                        : "";
                state.intStack[(state.stackPointer -= 244478321)
                        * -1658466193 - 1] = definition.count
                                * -846827123;
                state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = definition.extraInfo != null
                        ? definition.extraInfo
                        : "";
            }
            else {
                state.intStack[(state.stackPointer -= 244478321)
                        * -1658466193 - 1] = -1;
                state.intStack[(state.stackPointer -= 244478321)
                        * -1658466193 - 1] = 0;
                state.intStack[(state.stackPointer -= 244478321)
                        * -1658466193 - 1] = 0;
                state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = "";
                state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = "";
                state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = "";
                state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = "";
                state.intStack[(state.stackPointer -= 244478321)
                        * -1658466193 - 1] = 0;
                state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = "";
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ft.aeg(" + ')');
        }
    }

    /**
     * The state is not read; the call only delegates to ClientReset.resetClientState.
     */
    static final void resetClient(ScriptState state, byte dummy) {
        try {
            ClientReset.resetClientState((byte) 73);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ft.akc(" + ')');
        }
    }

    /**
     * Writes the shared levelSetting value to intStack without reading any operand first.
     */
    static final void pushLevelSetting(ScriptState state, byte dummy) {
        try {
            state.intStack[(state.stackPointer -= 244478321)
                    * -1658466193 - 1] = ConfigDefinition.sharedCache.levelSetting
                            .getValue(1516546647);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ft.apg(" + ')');
        }
    }

    /**
     * The id read from intStack is resolved through ComponentLookup, and its upper bits pick the
     * cache entry: id 0x00050003 selects ClientWorker.cache[5]. Both go to SlotKind.runScriptJump
     * with true and 2.
     */
    static final void runApplyComponent(ScriptState state, int dummy) {
        try {
            int id = state.intStack[(state.stackPointer -= -244478321)
                    * -1658466193];
            SlotKind.runScriptJump(ComponentLookup.resolve(id, -887212230),
                    ClientWorker.cache[id >> 16], true, 2, state,
                    1599230975);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ft.gn(" + ')');
        }
    }
}
