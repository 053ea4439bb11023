/*
 * An immutable key of five ints whose hash comes from the packed field. Each field is stored
 * multiplied by its own constant, and getPacked and hashCode multiply packed by a further
 * constant. The class also holds two script opcodes: one pushes a long from the rule set's object
 * values, and one checks a name and id pair.
 */
package unnamed;

public class RegionKey {
	public int getPacked() {
		return 120532163 * this.packed;
	}

	@Override
	public int hashCode() {
		try {
			return this.packed * 120532163;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zc.hashCode(" + ')');
		}
	}

	RegionKey(int packed, int startY, int extent, int startX, int level) {
		try {
			this.packed = -722738197 * packed;
			this.startY = 418883109 * startY;
			this.extent = extent * 811440355;
			this.startX = startX * 1324571757;
			this.level = level * 1435306255;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zc.<init>(" + ')');
		}
	}

	final int packed;
	final int startY;
	final int extent;
	final int startX;
	final int level;

	static final void opLoadLongStack(ScriptState state, byte unused) {
		try {
			// The objectValues slot is chosen by seed and must hold a Long; any other type throws
			// ClassCastException, which is then wrapped.
			state.longStack[(state.depth += 1842016777) * -2115617735 - 1] = (Long) state.ruleSet.objectValues[state.seed * -1802477309];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zc.an(" + ')');
		}
	}

	static final void opMatchName(ScriptState state, int value) {
		try {
			// The int is popped before the string, and the result is written only after both pops.
			int id = (state.intStack[(state.stackPointer -= -244478321) * -1658466193]);
			String name = ((String) state.objectLocals[(state.counter -= 673486479) * 1858979951]);
			// When gameState is not 1 or TextRenderer reports enabled, 0 is pushed and initSession
			// is not called.
			if (-1525874127 * client.gameState == 1 && !TextRenderer.isEnabled(-2115972869)) {
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ScriptOp2.initSession(id, name,
						1851887972) ? 1 : 0;
			} else {
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zc.arb(" + ')');
		}
	}
}
