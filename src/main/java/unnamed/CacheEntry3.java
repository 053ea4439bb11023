/*
 * Holds one record read from a signed index: three integers, each stored multiplied by a fixed
 * constant, and a byte block. The static methods are script handlers that pop arguments from a
 * ScriptState integer stack, call into shared client objects and push a result back. dispatchFrame
 * forwards route inputs together with a freshly obtained frame.
 */
package unnamed;

public class CacheEntry3 {

    final int sizeMod;

    final byte[] data;

    final int idMod;

    final int extraId;

    /**
     * The spare argument is not stored, and data keeps the caller's array reference, so later
     * changes to that array show through this entry.
     */
    CacheEntry3(int id, int size, int extra, int spare, byte[] data) {
        try {
            this.idMod = -1348846487 * id;
            this.sizeMod = 1948691909 * size;
            this.extraId = extra * 1672271701;
            this.data = data;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("oy.<init>(").append(')').toString());
        }
    }

    /**
     * Passes a frame from FloatIntSorter.obtainFrame along with the route inputs.
     */
    public static void dispatchFrame(VarType2 varType, int x, int y, int flags) {
        try {
            // A new frame is obtained on every call before populateRouteData runs, and the flags
            // argument is not passed on.
            SerialDecoder.populateRouteData(
                    varType, x, y,
                    FloatIntSorter.obtainFrame((byte) -126), (byte) 73
            );
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("oy.v(").append(')').toString());
        }
    }

    static final void pushTextMetric(ClientState state, ScriptState scriptState, int flags) {
        try {
            Archive2 archive = state.fetchSprite(DataStores.assetLoader,
                    client.screen, -2147101135);
            // Each read moves the pointer down first, so topValue is the value pushed last and
            // nextValue the one beneath it; measureLines receives them deeper value first.
            int topValue = scriptState.intStack[(scriptState.stackPointer -= -244478321) * -1658466193];
            int nextValue = scriptState.intStack[(scriptState.stackPointer -= -244478321) * -1658466193];
            int result = archive.measureLines(state.interactLabel, 208508383 * state.width,
                    1433419555 * state.textMode, nextValue, topValue, Settings.iconSprites, (byte) -106);
            // Moving the pointer the opposite way frees one slot for the result, so the handler
            // consumes two values and leaves one.
            scriptState.intStack[(scriptState.stackPointer -= 244478321) * -1658466193 - 1] = result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("oy.qt(").append(')').toString());
        }
    }

    static final void pushCurrentOption(ScriptState state, byte b) {
        try {
            // Pushes the current option value from the shared config cache without popping
            // anything.
            state.intStack[(state.stackPointer -= 244478321)
                    * -1658466193 - 1] = (ConfigDefinition.sharedCache.currentOption
                    .getValue(631976638));
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("oy.ait(").append(')').toString());
        }
    }

    static final void setSecondaryOption(ScriptState state, int flags) {
        try {
            // The popped value becomes the secondary option; refresh runs only after the store, so
            // it sees the new value.
            ConfigDefinition.sharedCache.setValue(
                    ConfigDefinition.sharedCache.secondaryOption,
                    state.intStack[(state.stackPointer -= -244478321) * -1658466193],
                    397725516
            );
            Calendar2.refresh(557771315);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("oy.aos(").append(')').toString());
        }
    }
}
