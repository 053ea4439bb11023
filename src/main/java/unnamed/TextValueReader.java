package unnamed;

/**
 * Reads SceneConfig's text fields (opcodes 5 to 7).
 */
public class TextValueReader {

	// How the text is encoded in the stream is not in this tree.
	static TextValue read(PacketBuffer buffer, byte check) {
		throw new IllegalStateException("TextValueReader.read: not in this tree");
	}
}
