/*
 * Doubly linked node that removes itself from a list by joining its neighbours. Also holds a
 * script handler that pops three ints into a Vector3 and passes it to the shared player context.
 */
package unnamed;

public class LinkedNode extends LinkedNode3 {
    public LinkedNode prev;
    public LinkedNode next;
    public static Archive sharedCache;

    public void unlink() {
        // A null next means the node is already unlinked, so the call does nothing. Clearing both
        // links afterwards makes a repeated unlink harmless.
        if (null == this.next) {
        } else {
            this.next.prev = this.prev;
            this.prev.next = this.next;
            this.prev = null;
            this.next = null;
        }
    }

    public void unlinkChecked(int ignored) {
        try {
            if (null == this.next) {
                return;
            }

            this.next.prev = this.prev;
            this.prev.next = this.next;
            this.prev = null;
            this.next = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agi.i(" + ')');
        }
    }

    public void unlinkSafe() {
        if (null == this.next) {
        } else {
            this.next.prev = this.prev;
            this.prev.next = this.next;
            this.prev = null;
            this.next = null;
        }
    }

    static final void spawnEntity(ScriptState state, int ignored) throws ClientException {
        try {
            // The Vector3 comes from obtain and is handed back with recycle once setBaseTargetAlt
            // returns, so it is only in use during that call.
            state.stackPointer -= -733434963;
            Vector3 worldType = Vector3.obtain(state.intStack[-1658466193 * state.stackPointer], state.intStack[state.stackPointer * -1658466193 + 1], state.intStack[state.stackPointer * -1658466193 + 2]);
            PlayerState.sharedContext.setBaseTargetAlt(worldType, (byte) -3);
            worldType.recycle();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agi.ald(" + ')');
        }
    }
}
