package unnamed;

/**
 * The sound categories the world and script sounds are played in (EffectManager slots, read with
 * SpriteSlot.resolve(-416286443)), and two script hooks. Which SpriteSlot each category is, and
 * what the hooks do, is not in this tree.
 */
public class Resources {

	// TerrainGrid's sound packets. The value is not in this tree.
	static SpriteSlot defaultCategory;

	// TerrainGrid's sound packets with the alternate flag. The value is not in this tree.
	static SpriteSlot alternateCategory;

	// ViewController's script sound. The value is not in this tree.
	static SpriteSlot current;

	// NodeIterator.playEffect. The value is not in this tree.
	static SpriteSlot pool;

	// ChartElement's entry value; nothing in the tree describes it.
	static int resolveEntry(int groupId, int columnX, int handle, byte check) {
		// Always throws an IllegalStateException; no entry value is ever returned.
		throw new IllegalStateException("Resources.resolveEntry: not in this tree");
	}

	// MenuLayout.popStringCommand; nothing in the tree describes it.
	static void submit(String text, int check) {
		// Always throws, so the text is never submitted.
		throw new IllegalStateException("Resources.submit: not in this tree");
	}
}
