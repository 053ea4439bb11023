/*
 * Decodes one record of parallel per-element arrays from a byte array: for each element, a type, a
 * flag, a 16-bit value and a variable-length list of child ints. Fields are read section by
 * section rather than element by element. The byte layout is therefore every type, then every
 * flag, then every value, then every child-list length, then all child entries.
 */
package unnamed;

public class ShapeDefinition extends LinkedNode2 {
    int elementCount;
    int key2;
    public static final int KIND_TWO = 2;
    public static final int KIND_ONE = 1;
    public static final int KIND_FIVE = 5;
    public static final int KIND_ZERO = 0;
    public static final int KIND_SEVEN = 7;
    public static final int KIND_EIGHT = 8;
    public static final int KIND_NINE = 9;
    public static final int KIND_TEN = 10;
    int[] values;
    static final int KIND_SIX = 6;
    int[] types;
    int[][] children;
    boolean[] flags;
    public static final int KIND_THREE = 3;
    public static Archive sharedLoader;

    /**
     * A RuntimeException raised while reading is rethrown wrapped by ErrorWrapper with a tag
     * naming this constructor.
     */
    ShapeDefinition(int key, byte[] data) {
        try {
            this.key2 = key * 449500461;
            PacketBuffer reader = new PacketBuffer(data);
            this.elementCount = reader.readUnsignedShort(-1207314256) * -1042096023;
            this.types = new int[this.elementCount * -1408716839];
            this.children = new int[this.elementCount * -1408716839][];
            this.flags = new boolean[this.elementCount * -1408716839];
            this.values = new int[this.elementCount * -1408716839];

            int index;
            for (index = 0; index < this.elementCount * -1408716839; ++index) {
                this.types[index] = reader.readUnsignedByte(-2021678147);
                // Type 6 is stored as 2, so the value 6 never remains in types.
                if (6 == this.types[index]) {
                    this.types[index] = 2;
                }
            }

            for (index = 0; index < this.elementCount * -1408716839; ++index) {
                // Only a byte of exactly 1 counts as true; any other value gives false.
                this.flags[index] = reader.readUnsignedByte(2036431495) == 1;
            }

            for (index = 0; index < this.elementCount * -1408716839; ++index) {
                this.values[index] = reader.readUnsignedShort(-1207314256);
            }

            // All lengths are read before any entries. For example, two elements with lengths 2
            // and 1 are followed by three entries, the first two belonging to element 0.
            for (index = 0; index < this.elementCount * -1408716839; ++index) {
                this.children[index] = new int[reader.readSmartE((byte) 14)];
            }

            for (index = 0; index < this.elementCount * -1408716839; ++index) {
                for (int sub = 0; sub < this.children[index].length; ++sub) {
                    this.children[index][sub] = reader.readSmartE((byte) 14);
                }
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ahx.<init>(" + ')');
        }
    }
}
