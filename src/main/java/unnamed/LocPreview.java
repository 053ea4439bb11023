package unnamed;

/**
 * The handler of the IF_SET_LOC packet (ScriptDecoder): a loc id with shape, rotation and layer at
 * a tile given relative to the world base, plus one extra byte.
 */
public class LocPreview {

	// Nothing in this tree says where the loc goes or what the extra byte is.
	static void show(int plane, int x, int y, int layer, int shape, int rotation, int locId, int extra, int check) {
		// Every call throws IllegalStateException, so handling an IF_SET_LOC packet stops here.
		throw new IllegalStateException("LocPreview.show: not in this tree");
	}
}
