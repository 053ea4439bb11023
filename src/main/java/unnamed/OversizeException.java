package unnamed;

/**
 * Thrown by ByteStreamReader.readString when a string's stored length is over 256 bytes.
 */
public class OversizeException extends RuntimeException {
}
