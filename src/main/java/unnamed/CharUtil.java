/*
 * Holds script-side helpers. One takes a stack value into a session option and ends the session,
 * one raises the redraw flags, and one classifies chars as printable.
 */
package unnamed;

public abstract class CharUtil {

    CharUtil() {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cj.<init>(" + ')');
        }
    }

    static final void clearSession(ScriptState script, int unused) {
        try {
            // The option value comes from intStack at the adjusted stack pointer; it is written
            // before sessionData is cleared and refresh is called, and sessionActive is cleared
            // last.
            int value = script.intStack[(script.stackPointer -= -244478321) * -1658466193];
            ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.sessionOption, value, -1263374758);
            client.sessionData.clear(494936678);
            ClientUtil.refresh(1362113821);
            client.sessionActive = false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cj.and(" + ')');
        }
    }

    public static void enableAllTabs(byte unused) {
        try {
            // Sets the first 102 entries of redrawFlags to true; an array shorter than 102 throws
            // inside the try and is wrapped.
            for (int index = 0; index < 102; index++) {
                client.redrawFlags[index] = true;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cj.kr(" + ')');
        }
    }

    public static boolean isPrintableChar(char c, int unused) {
        try {
            // Accepts printable ASCII (space through tilde), the range 0xA0 to 0xFF and five
            // further code points; for example 'A' (65) gives true and a tab (9) gives false.
            if (c >= ' ' && c <= '~') {
                return true;
            }
            if (c >= '\u00a0' && c <= '\u00ff') {
                return true;
            }
            if (8364 == c || c == 338 || 8212 == c || c == 339 || 376 == c) {
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cj.f(" + ')');
        }
    }
}
