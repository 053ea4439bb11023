/*
 * Declares four ways to turn a byte array, given an Archive2 and a boolean flag, into an Object;
 * one of them also takes a trailing int.
 */
package unnamed;

public interface BlobDecoder {

	public abstract Object decodeWithLength(byte[] data, Archive2 archive, boolean flag, int ignored);

	public abstract Object decode(byte[] data, Archive2 archive, boolean flag);

	public abstract Object decodeChecked(byte[] data, Archive2 archive, boolean flag);

	public abstract Object decodeRaw(byte[] data, Archive2 archive, boolean flag);
}
