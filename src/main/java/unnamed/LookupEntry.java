/*
 * Holds a title, subtitle, hint and visibility flag for one entry, with no behaviour of its own.
 * The static helpers are independent of each other: a registry lookup cast to Definition, two
 * script operations that push values onto the int stack, and readSettingsValue, which fills a
 * fresh buffer through EffectManager.applyState and returns what finish yields.
 */
package unnamed;

public class LookupEntry {
    public String title;
    public String subtitle;
    public String hint;
    public boolean visible;

    LookupEntry() {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "g.<init>(" + ')');
        }
    }

    public static Definition findAnnotation(int id, byte dummy) {
        try {
            // Casts whatever findEntry returns; an entry of another type throws
            // ClassCastException, which the catch below wraps.
            return (Definition) Registry.primaryCache.findEntry(id);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "g.u(" + ')');
        }
    }

    static final void pushStoredValue(ScriptState script, int dummy) {
        try {
            // Pushes loginTimer without popping anything, so the stack grows by one.
            script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = -1150410585 * Player2.loginTimer;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "g.amu(" + ')');
        }
    }

    static final void lookupPlayerStat(ScriptState script, int dummy) {
        try {
            // Pops a value and pushes the option's probe answer for it in its place.
            int key = script.intStack[(script.stackPointer -= -244478321) * -1658466193];
            script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = ConfigDefinition.sharedCache.varValues.probe(key, -405869110);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "g.auv(" + ')');
        }
    }

    public static int readSettingsValue(int dummy) {
        try {
            OutBuffer buffer = BufferFactory.create(1291549472);
            // applyState writes into the buffer before finish produces the returned int.
            EffectManager.applyState(buffer, 1602010788);
            return buffer.finish(-187030789);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "g.a(" + ')');
        }
    }

}
