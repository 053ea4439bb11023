package unnamed;

/**
 * A loc placed in the scene (wall, wall decoration, scenery, ground decoration): its definition
 * id, its shape type and rotation, and whether it holds a pending model/effect that the two
 * hooks attach or detach. The trailing int/byte arguments are check values.
 */
public interface ItemRef {

	int getId(int check);

	int getType(int check);

	int getRotation(byte check);

	/**
	 * Whether the loc has a pending model/effect to load.
	 */
	boolean isDynamicLoad(int check);

	void attachPendingAlt(Canvas2 canvas, int check);

	void detachPendingAlt(Canvas2 canvas, int check);
}
