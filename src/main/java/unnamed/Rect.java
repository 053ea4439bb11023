/*
 * Rect stores a rectangle's position and size as a linked node, and holds a script-stack step that
 * allocates a region block table.
 */
package unnamed;

public class Rect extends LinkedNode3 {

    public int x;

    public int y;

    public int width;

    public int height;
    static int nextId;

    /**
     * The arguments come in the order width, x, y, height. Each value is stored scaled by a fixed
     * multiplier, so the fields must be read back through their matching constants.
     */
    Rect(int width, int x, int y, int height) {
        try {
            this.width = width * 924460889;
            this.x = x * 364046757;
            this.y = y * -1864974701;
            this.height = height * 946838387;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "agy.<init>(" + ')');
        }
    }

    void setBounds(int width, int x, int y, int height, byte guard) {
        try {
            this.width = width * 924460889;
            this.x = x * 364046757;
            this.y = y * -1864974701;
            this.height = height * 946838387;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "agy.i(" + ')');
        }
    }

    static final void allocateLookup(ScriptState state, int flags) {
        try {
            state.stackPointer -= -488956642;

            // After stackPointer is lowered, the two operands sit at stackPointer and stackPointer
            // + 1, with the table id first and the size second.
            int lookupId = state.intStack[state.stackPointer * -1658466193];
            int size = state.intStack[1 + -1658466193 * state.stackPointer];

            if (lookupId >= 0 && lookupId < 2) {
                // Only ids 0 and 1 are accepted, and other ids are ignored although their operands
                // are still consumed. A size of 5 gives 10 rows of four ints, and a negative size
                // throws and is wrapped.
                client.regionBlocks[lookupId] = new int[size << 1][4];
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "agy.aik(" + ')');
        }
    }
}
