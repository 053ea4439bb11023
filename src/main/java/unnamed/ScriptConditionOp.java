/*
 * A script slot reader whose readRaw and readChecked return -1 only when the target is
 * OffsetHelperB.NONE; unlike the DEFAULT-and-NONE check elsewhere, DEFAULT falls through to getId.
 * The static handleInstruction pops a packed component id from the script's int stack and passes
 * the component, the cache entry at its upper 16 bits, and the script state to
 * LocRemover.handleComponent.
 */
package unnamed;

final class ScriptConditionOp extends SlotType2 {

	static int pendingTotal;

	ScriptConditionOp(Constants constants, int i, boolean bool, boolean determineLast) {
		super(constants, i, bool, determineLast, null);
	}

	static final void handleInstruction(ScriptState widget, byte b) {
		try {
			// Adjusts stackPointer and then reads the operand at the resulting slot, so the pop
			// happens even if the later lookup throws.
			int packed = widget.intStack[(widget.stackPointer -= -244478321) * -1658466193];
			// The upper 16 bits select the cache entry and the full value selects the component.
			// For example, 327683 gives cache index 5 (327683 >> 16). A group outside the cache's
			// bounds throws, and the exception is wrapped.
			LocRemover.handleComponent(ComponentLookup.getComponent(packed, -533592155), ClientWorker.cache[packed >> 16], widget, 1581218824);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "aff.dj(" + ')');
		}
	}

	@Override
	Object readRaw(ScriptNode node) {
		// A DEFAULT target is not special here, so its own getId result is returned.
		if(node.target == OffsetHelperB.NONE){
			return -1;
		}
		return node.target.getId(536258108);
	}

	@Override
	Object readChecked(ScriptNode node, int i) {
		try {
			if(node.target == OffsetHelperB.NONE){
				return -1;
			}
			return node.target.getId(-563704658);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "aff.v(" + ')');
		}
	}
}
