/*
 * Adapts an Animator's target to ByteArrayProvider: each lookup method calls readBytes on it with
 * the id and the same fixed byte argument, so all three return the same data. The class also
 * carries static helpers that close and clear PriorityLevel's log stream and push client values
 * onto a script's int stack.
 */
package unnamed;

import java.io.IOException;

class Callback implements ByteArrayProvider {

    final Animator outer;

    @Override
    public byte[] getRange(int id, int dummy) {
        try {
            return this.outer.target.readBytes(id, (byte)4);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "pg.p(" + ')');
        }
    }

    @Override
    public byte[] getChunk(int id) {
        return this.outer.target.readBytes(id, (byte)4);
    }

    Callback(Animator outer) {
        this.outer = outer;
    }

    @Override
    public byte[] getData(int id) {
        return this.outer.target.readBytes(id, (byte)4);
    }

    /**
     * Builds a new three-element array on each call, always in the same order.
     */
    public static ScreenType2[] getValueTypes(int dummy) {
        try {
            return new ScreenType2[]{ScreenType2.tertiary, ScreenType2.values, ScreenType2.zeroValue};
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "pg.p(" + ')');
        }
    }

    /**
     * A failure while closing is ignored, and the field is set to null regardless, so a second
     * call has nothing to close.
     */
    static void closeStream(int dummy) {
        try {
            if(null != PriorityLevel.logStream) {
                try {
                    PriorityLevel.logStream.close();
                } catch (IOException ignored) {
                    ;
                }
            }

            PriorityLevel.logStream = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "pg.q(" + ')');
        }
    }

    static final void pushComponentField(ScriptState script, int dummy) {
        try {
            // Pops the component id from the int stack.
            int componentId = script.intStack[(script.stackPointer -= -244478321) * -1658466193];
            ClientState state = ComponentLookup.lookup(componentId, -438584948);
            // Pushes a value derived from scrollY of the looked-up state into the freed slot, so
            // the stack depth ends where it started.
            script.intStack[-1658466193 * (script.stackPointer -= 244478321) - 1] = state.scrollY * 1347531987;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "pg.rn(" + ')');
        }
    }

    static final void pushClientFlag(ScriptState script, int dummy) {
        try {
            // Pushes 1 when client.optionEnabled is set and 0 otherwise.
            script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = client.optionEnabled?1:0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "pg.aqe(" + ')');
        }
    }
}
