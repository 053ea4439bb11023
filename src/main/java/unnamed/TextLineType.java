/*
 * Two fixed instances, each holding an ordinal built from 0 or 1, together with static helpers.
 * One helper picks out a line of ClientCounters.lines that holds the "--> " marker, and the other
 * pops a string from a script's object stack into a ClientState's name.
 */
package unnamed;

public class TextLineType {

    final int ordinal;
    public static final TextLineType TYPE_0 = new TextLineType(0);
    static final TextLineType TYPE_1 = new TextLineType(1);

    TextLineType(int value) {
        try {
            this.ordinal = value * -421450941;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "pm.<init>(" + ')');
        }
    }

    /**
     * Counts the marker lines and takes the one whose 1-based count matches the selectedIndex
     * test. With lines "a", "--> x", "b --> y" and a match count of 2, the third line is chosen
     * and selectedText becomes "y". If no line matches, selectedText keeps its old value; a test
     * of zero or less empties it.
     */
    static void extractSelectedText(int dummy) {
        try {
            if(1960985909 * ClientCounters.selectedIndex > 0) {
                int matches = 0;

                for(int index = 0; index < ClientCounters.lines.length; ++index) {
                    if(ClientCounters.lines[index].indexOf("--> ") != -1) {
                        ++matches;
                        if(matches == 1960985909 * ClientCounters.selectedIndex) {
                            // text after the '>' and the following space
                            ClientCounters.selectedText = ClientCounters.lines[index].substring(ClientCounters.lines[index].indexOf(62) + 2);
                            return;
                        }
                    }
                }

            } else {
                ClientCounters.selectedText = "";
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "pm.l(" + ')');
        }
    }

    static final void pushStringField(ClientState state, ItemContainer container, ScriptState script, byte dummy) {
        try {
            // Pops a string reference; a non-String value fails the cast, and a null is stored as
            // is.
            String value = (String) script.objectLocals[(script.counter -= 673486479) * 1858979951];
            state.name = value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "pm.ih(" + ')');
        }
    }
}
