package unnamed;

/** Where RenderBase queues the script frames it builds. */
public interface FrameQueue {
	void enqueue(ScriptFrame frame, byte check);
}
