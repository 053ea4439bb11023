/*
 * Immutable index and count pair, stored multiplied by constants, whose three predicates always
 * return true.
 */
package unnamed;

public class IndexCount extends LinkedNode2 {

    public final int index;
    public final int count;

    public IndexCount(int index, int count) {
        this.index = index * -1004957271;
        this.count = -854877167 * count;
    }

    public boolean isValid(byte opaque) {
        return true;
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean isVisible() {
        return true;
    }

}
