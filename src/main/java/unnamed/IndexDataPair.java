/*
 * List node that pairs an int index array with a byte array, both kept by reference.
 */
package unnamed;

public class IndexDataPair extends LinkedNode2 {
    int[] indices;
    byte[] bytes;

    IndexDataPair(int[] indices, byte[] bytes) {
        this.indices = indices;
        this.bytes = bytes;
    }
}
