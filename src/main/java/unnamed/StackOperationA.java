/*
 * Gives RenderTarget2 fixed answers. Every query override returns 1, getKind returns 0 and size
 * returns 0. The lifecycle hooks onTick, onLoad, onExit, onUnload and onEnter do nothing. Only
 * setAt and reset change state, storing the scaled index that readIndex and getIndex read back.
 * Two static helpers sit alongside: pushFieldValue writes a ScriptState field onto its int stack,
 * and linkNode splices a LinkNode into a doubly linked list directly after a cursor node.
 */
package unnamed;

public class StackOperationA extends RenderTarget2 {
    static int instanceCount;

    public void onTick(int dt) {
    }

    public void onLoad() {
    }

    @Override
    int size() {
        return 0;
    }

    @Override
    int countAt(int index) {
        // Always 1, whatever the index, as are readAt, peek, lengthOf and probe.
        return 1;
    }

    @Override
    int readAt(int index) {
        return 1;
    }

    @Override
    void setAt(int index, byte ignored) {
        try {
            this.stackIndex = 1718501881 * index;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajg.i(" + ')');
        }
    }

    @Override
    void reset(int totalIterations) {
        this.stackIndex = 1718501881 * totalIterations;
    }

    @Override
    int peek(int index) {
        return 1;
    }

    public int readIndex(byte ignored) {
        try {
            return -204165047 * this.stackIndex;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajg.n(" + ')');
        }
    }

    public void onExit() {
    }

    public void onUnload() {
    }

    public void onEnter() {
    }

    @Override
    int lengthOf(int index) {
        return 1;
    }

    @Override
    int getKind(int index) {
        try {
            // Returns 0; since no clamp method exists here, this default is not applied
            // automatically.
            return 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajg.p(" + ')');
        }
    }

    @Override
    int probe(int first, int second) {
        try {
            return 1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajg.d(" + ')');
        }
    }

    public int getIndex() {
        return -204165047 * this.stackIndex;
    }

    public StackOperationA(ObjectCache cache) {
        super(cache);
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajg.<init>(" + ')');
        }
    }

    public StackOperationA(int index, ObjectCache cache) {
        super(index, cache);
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajg.<init>(" + ')');
        }
    }

    static final void pushFieldValue(ScriptState state, int ignored) {
        try {
            // Same pointer pattern as the other push handlers: the pointer is adjusted first, then
            // the slot below it receives source.extraCount multiplied by 1597011281.
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 1597011281 * state.source.extraCount;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajg.aai(" + ')');
        }
    }

    public static void linkNode(LinkNode linkNode, LinkNode linkCursor, byte ignored) {
        try {
            // Detach the node if it is linked, then link it in beside the cursor
            if (null != linkNode.next) {
                // A null next is taken to mean the node is not linked, so unlinkChecked runs only
                // for a node that is linked.
                linkNode.unlinkChecked((byte) 1);
            }
            // The cursor's old successor must be read before anything is rewired. The two cast
            // lines then point that successor back at linkNode and the cursor forward to it.
            // Example: cursor C followed by D becomes C, linkNode, D.
            linkNode.next = linkCursor.next;
            linkNode.prev = linkCursor;
            ((LinkNode)linkNode.next).prev = linkNode;
            ((LinkNode)linkNode.prev).next = linkNode;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajg.a(" + ')');
        }
    }
}
