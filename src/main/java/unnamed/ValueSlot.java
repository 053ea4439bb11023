/*
 * Base for slot entries that expose a value, key, owner and active state. Subclasses supply every
 * accessor, and the constructor stores the slot number encoded.
 */
package unnamed;

public abstract class ValueSlot extends LinkNode {

    abstract boolean hasValue();

    abstract Object getValue(int i);

    abstract boolean tryAccept(byte flag);

    abstract Object getKey();

    abstract Object getOwner();

    final int slot;

    ValueSlot(int slot) {
        try {
            this.slot = slot * -1771878255;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "anq.<init>(" + (')'));
        }
    }

    abstract boolean isActive();
}
