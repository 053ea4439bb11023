/*
 * Holds one object under a key passed to the superclass. getValue, getOwner and getKey all return
 * that same stored object and ignore any index, while isActive, hasValue and tryAccept report
 * false.
 */
package unnamed;

public class ValueHolder2 extends ValueSlot {
    Object value;

    @Override
    boolean isActive() {
        return false;
    }

    @Override
    Object getValue(int index) {
        try {
            return value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("apy.p(").append(')').toString());
        }
    }

    @Override
    boolean tryAccept(byte check) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("apy.d(").append(')').toString());
        }
    }

    @Override
    boolean hasValue() {
        return false;
    }

    @Override
    Object getOwner() {
        return value;
    }

    ValueHolder2(Object value, int key) {
        super(key);
        // Stored as given, with no copy or null check, so a null value comes back from every
        // getter.
        this.value = value;
    }

    @Override
    Object getKey() {
        return value;
    }
}
