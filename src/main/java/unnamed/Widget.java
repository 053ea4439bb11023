package unnamed;

/**
 * One timed entry of the loading sequence (DefinitionLoader.entityDefs, built by
 * ModelFactory.createWidget). Once the cycles elapsed since loading started reach triggerCycle,
 * execute runs it; isReady says whether what it needs is loaded, reset releases what it holds.
 *
 * Each subclass overrides these three, plus one unchecked copy of each (tickUpdate,
 * isReady()/isActive(), releaseEffect) that nothing calls.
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
		// readUnsignedShort gives 0 to 65535. The value is kept scaled, so read it back as
		// triggerCycle * -1914499821 before comparing it with elapsed cycles.
		this.triggerCycle = buffer.readUnsignedShort(-1207314256) * -439696101;
	}

	/**
	 * Runs the entry; each subclass implements it.
	 */
	abstract void execute(byte check);

	/**
	 * The unchecked copy of execute that each subclass carries.
	 */
	void tickUpdate() {
		// Passes 0 as check, so a subclass's execute must accept that value.
		this.execute((byte) 0);
	}

	/**
	 * Whether what the entry needs is loaded. An entry that needs nothing loaded is always ready.
	 */
	boolean isReady(short check) {
		// Subclasses that wait for data override this; by default the entry never holds up the
		// sequence.
		return true;
	}

	/**
	 * The unchecked copies of isReady(short).
	 */
	boolean isReady() {
		// Both unchecked copies pass 0 and return exactly what isReady(short) returns.
		return this.isReady((short) 0);
	}

	boolean isActive() {
		return this.isReady((short) 0);
	}

	/**
	 * Releases what the entry holds; an entry that holds nothing has nothing to release.
	 */
	void reset(byte check) {
	}

	/**
	 * The unchecked copy of reset.
	 */
	void releaseEffect() {
		// Passes 0, like the other unchecked copies.
		this.reset((byte) 0);
	}

	static int mapIndex(int value, int check) {
		// Not in this tree.
		throw new IllegalStateException("Widget.mapIndex: not in this tree");
	}
}
