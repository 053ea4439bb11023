package unnamed;

/**
 * What a scene built on the loader thread hands the current scene manager before the swap
 * (SceneManager); not in this tree.
 */
public class StartLoader {

	static StartLoader instance = new StartLoader();

	void prepare(SceneManager current, int check) {
		throw new IllegalStateException("StartLoader.prepare: not in this tree");
	}
}
