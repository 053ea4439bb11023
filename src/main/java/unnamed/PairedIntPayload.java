/*
 * Reads two ints and passes them to PropertyStore.setIntNode, each scaled by a constant; parseData
 * and writeData are unwrapped twins of readFrom and writeTo. Two static script helpers sit
 * alongside. checkEquals compares a string local with LocGraphics.storedName. pushMatchWeight
 * looks up a LocType from an int on the stack and writes its scale back.
 */
package unnamed;

/**
 * Two ints read in order, first then second, and passed to setIntNode.
 */
public class PairedIntPayload extends StreamCodec {

    int first;
    int second;
    final EntityDefinitionList definitionList;
    public static boolean enabled;

    @Override
    void writeData(PropertyStore store) {
        store.setIntNode(-590251837 * first, 1257429843 * second, (byte) -117);
    }

    @Override
    void writeTo(PropertyStore store, short unused) {
        try {
            store.setIntNode(-590251837 * first, 1257429843 * second, (byte) -15);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "amo.d(" + ')');
        }
    }

    PairedIntPayload(EntityDefinitionList definitionList) {
        try {
            this.definitionList = definitionList;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "amo.<init>(" + ')');
        }
    }

    @Override
    void parseData(PacketBuffer reader) {
        first = reader.readIntAC((byte) -4) * 2078734315;
        second = reader.readIntAC((byte) -41) * -681828133;
    }

    @Override
    void readFrom(PacketBuffer reader, int unused) {
        try {
            first = reader.readIntAC((byte) 18) * 2078734315;
            second = reader.readIntAC((byte) 77) * -681828133;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "amo.p(" + ')');
        }
    }

    static final void checkEquals(ScriptState state, int unused) {
        try {
            // Both branches move stackPointer by the same step before writing, so only the stored
            // 1 or 0 differs. A null storedName gives 0 without calling equalsIgnoreCase.
            String s = (String) state.objectLocals[(state.counter -= 673486479) * 1858979951];
            if (null != LocGraphics.storedName && LocGraphics.storedName.equalsIgnoreCase(s)) {
                state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 1;
            } else {
                state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
            }

        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "amo.wd(" + ')');
        }
    }

    static final void pushMatchWeight(ScriptState state, byte unused) {
        try {
            // This line subtracts a negative constant and the write below subtracts the positive
            // one, so stackPointer ends where it started. The read uses the pointer after the
            // first move; the write uses the restored pointer minus one.
            int index = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            LocType type = MapScene.elementTypes.loadModel(index, 789137326);
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -1209491061 * type.scale;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "amo.asn(" + ')');
        }
    }
}
