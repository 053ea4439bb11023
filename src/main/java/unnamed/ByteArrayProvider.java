/*
 * Looks up byte arrays by an integer id, through three methods.
 */
package unnamed;

public interface ByteArrayProvider {

    public byte[] getRange(int id, int dummy);

    public byte[] getChunk(int id);

    public byte[] getData(int id);
}
