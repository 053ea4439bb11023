/*
 * Linked node holding a short code, plus two static script helpers: a conditional branch on two
 * popped ints, and a widget draw that only flags areas for redraw while its interface is not
 * loaded.
 */
package unnamed;

public class ScriptInstructions extends LinkedNode2 {
    public short value;

    public ScriptInstructions(short code) {
        this.value = code;
    }

    /**
     * Pops two ints; when they differ, seed advances by the offset stored in branchStack at the
     * current seed, and equal values fall through.
     */
    static final void branchIfNotEqual(ScriptState executor, int unused) {
        try {
            executor.stackPointer -= -488956642;

            int left = executor.intStack[executor.stackPointer * -1658466193];
            int right = executor.intStack[1 + -1658466193 * executor.stackPointer];

            if (left != right) {
                executor.seed += 554308011 * executor.branchStack[executor.seed * -1802477309];
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "ahd.o(" + ')');
        }
    }

    /**
     * While the interface cannot be loaded, only redraw flags are set and nothing is drawn; once
     * it loads, its items are drawn inside the clip box with the given offsets.
     */
    static final void dispatchWidgetAction(int interfaceId, int clipLeft, int clipTop, int clipRight, int clipBottom, int offsetX, int offsetY, int rectIndex, int unused) {
        try {
            if (!TextRenderer.loadIndexedResource(interfaceId, null, (short) 20321)) {
                // Interface not loaded yet: mark the affected area for redraw
                if (-1 != rectIndex) {
                    client.redrawFlags[rectIndex] = true;
                } else {
                    // A rectIndex of -1 marks all 102 redraw slots.
                    for (int index = 0; index < 102; ++index) {
                        client.redrawFlags[index] = true;
                    }
                }

                return;
            }

            // rectIndex < 0 is passed as a separate flag alongside the index itself.
            ByteUtils.drawInterface(ClientWorker.cache[interfaceId].getItemsView((byte) -45), -1, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, rectIndex, rectIndex < 0, -1896423952);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "ahd.ja(" + ')');
        }
    }
}
