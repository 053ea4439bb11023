package unnamed;

/**
 * The path strategy of mode SPECIAL (CameraPitch.readPair): two unsigned bytes. How it tests a step
 * is not in this tree.
 */
class IntPair implements PathStrategy {

	/**
	 * The two unsigned bytes as read, 0..255 each.
	 */
	final int first;
	final int second;

	IntPair(int first, int second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public boolean tryStep(AbstractModeSource source, ValueSource2[] values, int count, RenderBase base, byte dummy) {
		// Both step tests throw IllegalStateException, so any path using this strategy fails at
		// its first test.
		throw new IllegalStateException("IntPair.tryStep: not in this tree");
	}

	@Override
	public boolean canStep(AbstractModeSource source, ValueSource2[] values, int count, RenderBase base) {
		throw new IllegalStateException("IntPair.canStep: not in this tree");
	}
}
