package unnamed;

/**
 * A queue of script frames: RenderBase and ExtraElement queue them, ComponentCanvas polls them and
 * casts what it takes to ScriptFrame. A NodeRing: enqueue appends at the tail, poll takes the head
 * out (the frame loop skips a stale frame with continue, so poll must remove it).
 */
public interface FrameQueue {
	void enqueue(LinkedNode2 frame, byte check);

	/**
	 * Must take the head out, or the frame loop would see it again.
	 */
	LinkedNode2 poll(int check);
}
