package unnamed;

/**
 * One screen drawn by the loading thread (ClientWorker): the thread draws the current element each
 * frame, cross-fades from the element it replaced over that one's fade duration, then disposes of
 * it. LoadingManager chains elements and hands the next one over once its progress reaches 100.
 */
public interface LoadingScreenElement {

	void onInit();

	int getFlags();

	boolean isActive(long time);

	boolean isVisible(long time);

	/**
	 * Whether the element has finished, given the time at which it became current.
	 */
	boolean isDone(long time);

	int getState();

	/**
	 * Called on the element a cross-fade replaced, once that fade ends; the loading thread no
	 * longer draws it afterwards.
	 */
	void dispose(byte guard);

	void onDestroy();

	void start(int guard);

	void onPause();

	void onReset();

	void onStart();

	/**
	 * Milliseconds over which the next element fades in over this one; 0 for no cross-fade.
	 */
	int getFadeDuration(byte guard);

	/**
	 * Percent loaded, 0 to 100; the next element is handed over only once this reaches 100.
	 */
	int progress(int guard);

	int getPriority();

	void draw(boolean flag, byte mode);

	void drawFrame(boolean flag);

	void drawFrameAlt(boolean flag);
}
