/*
 * Reads an optional name and, only when the name is present, one skipped byte and two signed bytes
 * kept as tier and level. The three read overrides share this format. The two handle overrides
 * copy the name onto a NamedList; a null name still overwrites list.name but leaves typeA and
 * typeB unchanged. Two static script helpers follow.
 */
package unnamed;

public class StringParamCodec extends MessageHandler {

    @Override
    void handleUpdate(NamedList list) {
        list.name = name;
        if (null != this.name) {
            list.typeA = tier;
            list.typeB = this.level;
        }
    }

    @Override
    void writeBody(PacketBuffer reader) {
        // A null name ends the record, so the three bytes below are absent from the stream.
        name = reader.readNullableStringB((byte) 0);
        if (null != name) {
            // This byte is read only to stay aligned with the stream.
            reader.readUnsignedByte(250133977);
            tier = reader.readByte(-159823333);
            this.level = reader.readByte(1994733986);
        }
    }

    @Override
    void handleEvent(NamedList list, byte flag) {
        try {
            list.name = name;
            if (name != null) {
                list.typeA = tier;
                list.typeB = level;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "anv.d(" + (')'));
        }
    }

    @Override
    void readBody(PacketBuffer reader) {
        name = reader.readNullableStringB((byte) 0);
        if (null != name) {
            reader.readUnsignedByte(174994773);
            tier = reader.readByte(-1759836926);
            this.level = reader.readByte(-1747047770);
        }
    }

    String name;

    final RecordSet recordSet;

    byte level;

    byte tier;

    StringParamCodec(RecordSet recordSet) {
        super();
        try {
            this.recordSet = recordSet;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "anv.<init>(" + (')'));
        }
    }

    @Override
    void writeValue(PacketBuffer reader, int flag) {
        // Wrapped form of the same record read.
        try {
            name = reader.readNullableStringB((byte) 0);
            if (null != name) {
                reader.readUnsignedByte(-1638883818);
                tier = reader.readByte(-439812813);
                this.level = reader.readByte(843121299);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "anv.p(" + (')'));
        }
    }

    /**
     * Pushes the decoded recolorHashSeed of the node from the secondary queue in debug mode, or
     * from the primary queue otherwise.
     */
    static final void pushValueLength(ScriptState state, byte flag) {
        try {
            ClientState component = (state.debugMode ? state.secondaryQueue : state.primaryQueue).node;
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = component.recolorHashSeed * -757604573;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "anv.qp(" + (')'));
        }
    }

    static final void invokeLayoutCall(ScriptState stack, byte severity) {
        try {
            // Moves the pointer by twice the single-pop step, dropping two ints.
            stack.stackPointer -= -488956642;
            int interfaceId = stack.intStack[-1658466193 * stack.stackPointer];
            // The first popped value, at the lower slot, is the interface id, and the one above it
            // is the component index.
            int componentIndex = stack.intStack[1 + -1658466193 * stack.stackPointer];
            SoundPlayer.openInterfaceTab(interfaceId, new IndexCount(componentIndex, 3), null, true, (byte) -91);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "anv.tm(" + (')'));
        }
    }
}
