/*
 * Six fixed instances, each holding an ordinal built from 0 to 5, together with static script
 * handlers. One handler passes the active queue block to StringIntSorter, one pushes a random
 * power-of-two value, and one appends a character to a string on the object stack.
 */
package unnamed;

public class WorkItemType {

    static final WorkItemType TYPE_2 = new WorkItemType(2);
    static final WorkItemType TYPE_1 = new WorkItemType(1);
    static final WorkItemType TYPE_4 = new WorkItemType(4);
    static final WorkItemType TYPE_0 = new WorkItemType(0);
    static final WorkItemType TYPE_5 = new WorkItemType(5);
    static final WorkItemType TYPE_3 = new WorkItemType(3);
    final int ordinal;

    WorkItemType(int value) {
        try {
            this.ordinal = value * -945488491;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "pk.<init>(" + ')');
        }
    }

    static final void dispatchWindow(ScriptState script, int dummy) {
        try {
            // Uses secondaryQueue in debug mode and primaryQueue otherwise.
            ScriptBlock layer = script.debugMode ? script.secondaryQueue : script.primaryQueue;
            StringIntSorter.applyByteOperands(layer.node, layer.source, script, (byte) 14);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "pk.kz(" + ')');
        }
    }

    static final void pushRandomPitch(ScriptState script, byte dummy) {
        try {
            // Pops two ints, low and high; one result is pushed in their place.
            script.stackPointer -= -488956642;
            int low = script.intStack[-1658466193 * script.stackPointer];
            int high = script.intStack[script.stackPointer * -1658466193 + 1];
            // When either value exceeds 700, the fixed result 256 is pushed.
            if(low > 700 || high > 700) {
                script.intStack[-1658466193 * (script.stackPointer -= 244478321) - 1] = 256;
                return;
            }

            // The exponent lies in the range (800 - low) / 100 up to, but not including, (800 +
            // high) / 100, and the result is 2 to that power, rounded. With low and high both 100,
            // it falls between 128 and 512; with both 0, it is always 256.
            double exponent = (Math.random() * (low + high) - low + 800.0D) / 100.0D;
            script.intStack[-1658466193 * (script.stackPointer -= 244478321) - 1] = (int)(Math.pow(2.0D, exponent) + 0.5D);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "pk.aci(" + ')');
        }
    }

    static final void appendCharToString(ScriptState script, byte dummy) {
        try {
            // Pops the string first and then the char code, so the char code must be on top of the
            // int stack.
            String prefix = (String) script.objectLocals[1858979951 * (script.counter -= 673486479)];
            int charCode = script.intStack[-1658466193 * (script.stackPointer -= -244478321)];
            // A char code of -1 raises an exception, which is rethrown wrapped.
            if(charCode == -1) {
                throw new RuntimeException("");
            } else {
                // Pushes the prefix with the char appended: "ab" with 99 gives "abc".
                script.objectLocals[1858979951 * (script.counter += 673486479) - 1] = prefix + (char) charCode;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "pk.acu(" + ')');
        }
    }
}
