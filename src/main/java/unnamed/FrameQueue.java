package unnamed;

/** A queue of script frames: RenderBase and ExtraElement queue them, ComponentCanvas polls them. */
public interface FrameQueue {
	void enqueue(ScriptFrame frame, byte check);

	ScriptFrame poll(int check);
}
