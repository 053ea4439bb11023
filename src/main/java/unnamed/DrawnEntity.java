package unnamed;

/** An entry of client.entities: drawn unless hidden, then attached to the scene renderer. */
public interface DrawnEntity {
	boolean isHidden(byte check);

	boolean drawEntity(Canvas2 canvas, short check);

	void attachScene(Object renderer, byte check);
}
