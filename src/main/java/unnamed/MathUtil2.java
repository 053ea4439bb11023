package unnamed;

/**
 * One of the three texture states read by key (0 to 2) from a texture entry.
 */
public class MathUtil2 implements IntCoded {

	/**
	 * Each constant's key equals its position, 0 to 2, and every getter returns that key.
	 */
	public static final MathUtil2 ZERO = new MathUtil2(0);

	public static final MathUtil2 ONE = new MathUtil2(1);

	public static final MathUtil2 TWO = new MathUtil2(2);

	final int key;

	MathUtil2(int key) {
		this.key = key;
	}

	@Override
	public int getId(int dummy) {
		return key;
	}

	@Override
	public int getOrdinal() {
		return key;
	}

	@Override
	public int getWidth() {
		return key;
	}

	@Override
	public int getHeight() {
		return key;
	}

	@Override
	public int getDepth() {
		return key;
	}

	@Override
	public int getCount() {
		return key;
	}

	/**
	 * The resizable-mode branch of CollisionMap.resizeWindow (the fixed branch sizes the canvas to
	 * the viewport and centres it): the canvas takes the whole container, at 0, 0.
	 */
	static void applyResizableLayout(int check) {
		client.canvasWidth = 510617201 * client.containerWidth * -1208473091;
		client.canvasHeight = 707913343 * client.containerHeight * -587514163;
		// No centring offset here, unlike the fixed branch.
		client.canvasX = 0;
		client.canvasY = 0;
	}

	// The script op of SceneObject3 that runs an entity's script; not in this tree.
	static void runScript(EntityDef entity, ScriptState state, byte check) {
		// Every call throws IllegalStateException.
		throw new IllegalStateException("MathUtil2.runScript: not in this tree");
	}
}
