package unnamed;

/**
 * The string command script op of SceneObject3.
 */
public class NodeList2 {

	// What the command does is not in this tree.
	static void executeStringCommand(String command, int check) {
		// Always throws, so a script reaching this op fails with this message.
		throw new IllegalStateException("NodeList2.executeStringCommand: not in this tree");
	}
}
