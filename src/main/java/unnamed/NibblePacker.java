/*
 * Packs Category slot values into one long, each shifted by its position times Category.HASH_SEED.
 * Values are read back four bits at a time through getNibbleAt or readNibble and mapped by
 * Category.fromIndex. pushValue, appendValue and addValue all append at count and then increment
 * it.
 */
package unnamed;

public class NibblePacker {

    long packedValues;
    int count;

    final int getNibbleAt(int index) {
        // Masking with 15 keeps four bits, so each slot read back lies in 0..15.
        return (int)(packedValues >> (index * Category.HASH_SEED)) & 15;
    }

    NibblePacker(Category category) {
        this.packedValues = (long)category.slot;
        this.count = 1;
    }

    public final int getCount() {
        return this.count;
    }

    public final Category getValueAt(int index) {
        return Category.fromIndex(this.getNibbleAt(index));
    }

    final void pushValue(Category value) {
        this.packedValues |= (long)(value.slot << (this.count++ * Category.HASH_SEED));
    }

    /**
     * count starts at 0 here, so the first value sits at shift 0. That is the position the
     * single-Category constructor fills before setting count to 1.
     */
    NibblePacker(Category[] values) {
        int index = 0;
        for(index = 0; index < values.length; index += 1) {
            this.pushValue(values[index]);
        }
    }

    final int readNibble(int nibbleIndex) {
        return (int)(this.packedValues >> (Category.HASH_SEED * nibbleIndex)) & 15;
    }

    final void appendValue(Category value) {
        this.packedValues |= (long)(value.slot << (Category.HASH_SEED * this.count++));
    }

    final void addValue(Category value) {
        this.packedValues |= (long)(value.slot << (this.count++ * Category.HASH_SEED));
    }
}
