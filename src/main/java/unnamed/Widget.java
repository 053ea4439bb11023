package unnamed;

/**
 * One timed entry of the loading sequence (DefinitionLoader.entityDefs, built by
 * ModelFactory.createWidget). Once the cycles elapsed since loading started reach triggerCycle,
 * execute runs it; isReady says whether what it needs is loaded, reset releases what it holds.
 *
 * Each subclass implements these three under one of several names. execute passes down the
 * checked forms in turn until it reaches the one the subclass overrides; the unchecked forms are
 * copies of the checked ones and go back through execute. isReady and reset work the same way.
 */
public abstract class Widget {

	public static boolean useModernIndex;

	/**
	 * Stored multiplied by -439696101; read back as triggerCycle * -1914499821.
	 */
	int triggerCycle;

	/**
	 * Reads the trigger cycle; the subclass constructors read the rest.
	 */
	Widget(PacketBuffer buffer) {
		this.triggerCycle = buffer.readUnsignedShort(-1207314256) * -439696101;
	}

	void execute(byte check) {
		this.runWithErrorHandling(check);
	}

	void runWithErrorHandling(byte check) {
		this.deactivate(check);
	}

	void deactivate(byte check) {
		this.applyEntry(check);
	}

	void applyEntry(byte check) {
		this.activate(check);
	}

	void activate(byte check) {
		this.dispose(check);
	}

	void dispose(byte check) {
		this.triggerEffect(check);
	}

	void triggerEffect(byte check) {
		this.dispatch(check);
	}

	/**
	 * The last of the checked forms: a subclass that overrides none of them cannot run.
	 */
	void dispatch(byte check) {
		throw new IllegalStateException(this.getClass().getName());
	}

	void run() {
		this.execute((byte) 0);
	}

	void tickUpdate() {
		this.execute((byte) 0);
	}

	void applyEntryNow() {
		this.execute((byte) 0);
	}

	void reactivate() {
		this.execute((byte) 0);
	}

	void refresh() {
		this.execute((byte) 0);
	}

	void replay() {
		this.execute((byte) 0);
	}

	void dispatchDefault() {
		this.execute((byte) 0);
	}

	/**
	 * An entry that needs nothing loaded is always ready.
	 */
	boolean isReady(short check) {
		return this.apply(check);
	}

	boolean apply(short check) {
		return this.isComplete(check);
	}

	boolean isComplete(short check) {
		return true;
	}

	boolean isReady() {
		return this.isReady((short) 0);
	}

	boolean isActive() {
		return this.isReady((short) 0);
	}

	boolean isPending() {
		return this.isReady((short) 0);
	}

	boolean isVisible() {
		return this.isReady((short) 0);
	}

	/**
	 * An entry that holds nothing has nothing to release.
	 */
	void reset(byte check) {
		this.release(check);
	}

	void release(byte check) {
	}

	void releaseEffect() {
		this.reset((byte) 0);
	}

	void destroy() {
		this.reset((byte) 0);
	}
}
