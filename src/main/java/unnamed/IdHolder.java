/*
 * Stores a long id in scaled form and, as a static helper, resets ClientState's listener queue for
 * a render mode clamped to 0–2.
 */
package unnamed;

public class IdHolder extends LinkedNode2 {
    public long id;

    public IdHolder(long value) {
        try {
            this.id = value * 3583039867473678871L;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ahy.<init>(" + ')');
        }
    }

    public static void initRenderState(int mode, int variant) {
        try {
            // Any mode outside 0..2 becomes 0 before it is scaled and used to pick the queue
            // length.
            if (mode < 0 || mode > 2) {
                mode = 0;
            }

            ClientState.slotMode = mode * 1263271241;
            ClientState.queue = new ClientListener[1 + TileMapUtil.SMALL_BIT_MASKS[ClientState.slotMode * -510294791]];
            ClientState.head = 0;
            ClientState.tail = 0;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ahy.e(" + ')');
        }
    }
}
