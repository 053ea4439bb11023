package unnamed;

/**
 * A loc placed in the scene (wall, wall decoration, scenery, ground decoration): its definition
 * id, its shape type and rotation, and whether it holds a pending model/effect that the two
 * hooks attach or detach. The trailing int/byte arguments are check values.
 * Each implementer also repeats these methods without the check value (getId(), getIdB(), ...,
 * detachPendingB..F); those copies do the same work, as the defaults here say.
 */
public interface ItemRef extends Resettable {

	int getId(int check);

	int getType(int check);

	int getRotation(byte check);

	/**
	 * Whether the loc has a pending model/effect to load.
	 */
	boolean isDynamicLoad(int check);

	/**
	 * Resets the loc's model state (ClientBootstrap resets every loc it finds in the scene).
	 */
	void reset(int check);

	boolean canInteract(int check);

	void attachPendingAlt(Canvas2 canvas, int check);

	void detachPendingAlt(Canvas2 canvas, int check);

	/**
	 * Each default forwards with 0 as the check value, so the checked and unchecked forms must do
	 * the same work and accept 0.
	 */
	default int getId() {
		return this.getId(0);
	}

	/**
	 * Alias: gives the same result as getId().
	 */
	default int getIdB() {
		return this.getId(0);
	}

	default int getType() {
		return this.getType(0);
	}

	default int getRotation() {
		return this.getRotation((byte) 0);
	}

	default boolean isDynamicLoad() {
		return this.isDynamicLoad(0);
	}

	default void reset() {
		this.reset(0);
	}

	default boolean canInteract() {
		return this.canInteract(0);
	}

	/**
	 * Alias: gives the same result as canInteract().
	 */
	default boolean canInteractB() {
		return this.canInteract(0);
	}

	default void attachPendingAlt(Canvas2 canvas) {
		this.attachPendingAlt(canvas, 0);
	}

	default void detachPendingAlt(Canvas2 canvas) {
		this.detachPendingAlt(canvas, 0);
	}

	/**
	 * B through F all detach, like detachPendingAlt; none of them attaches.
	 */
	default void detachPendingB(Canvas2 canvas) {
		this.detachPendingAlt(canvas, 0);
	}

	default void detachPendingC(Canvas2 canvas) {
		this.detachPendingAlt(canvas, 0);
	}

	default void detachPendingD(Canvas2 canvas) {
		this.detachPendingAlt(canvas, 0);
	}

	default void detachPendingE(Canvas2 canvas) {
		this.detachPendingAlt(canvas, 0);
	}

	default void detachPendingF(Canvas2 canvas) {
		this.detachPendingAlt(canvas, 0);
	}
}
