/*
 * Implements the four PacketRecord callbacks so that each one calls resetAllEntries on the record,
 * and adds two static script operations. pushOptionText reads an index operand and writes the text
 * of the matching extra as a string result, while invokeWidgetMatch hands the whole state to
 * Slot2.checkWidgetMatch.
 */
package unnamed;

public class ScriptHandlerA implements ListenerCallbacks {

    final PacketCodec codec;

    @Override
    public void onEnter(PacketRecord b) {
        b.resetAllEntries(-1843412892);
    }

    @Override
    public void onUpdate(PacketRecord b, int nanoTime) {
        try {
            b.resetAllEntries(-1915536592);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fn.p(" + ')');
        }
    }

    ScriptHandlerA(PacketCodec codec) {
        try {
            this.codec = codec;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fn.<init>(" + ')');
        }
    }

    @Override
    public void onSelect(PacketRecord b) {
        b.resetAllEntries(-158751215);
    }

    @Override
    public void onLeave(PacketRecord b) {
        b.resetAllEntries(1522084376);
    }

    /**
     * The entry found at the index must be an OptionalText: any other type makes the cast throw a
     * ClassCastException, which is rethrown through ErrorWrapper.wrap.
     */
    static final void pushOptionText(ScriptState state, int dummy) {
        try {
            int index = state.intStack[(state.stackPointer -= -244478321)
                    * -1658466193];
            String text = ((OptionalText) Clock.uiState.getExtras((byte) 94).get(index))
                    .getTextChecked(104250881);
            state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = text;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fn.zg(" + ')');
        }
    }

    static final void invokeWidgetMatch(ScriptState state, int dummy) {
        try {
            Slot2.checkWidgetMatch(state, -1317853069);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fn.sm(" + ')');
        }
    }
}
