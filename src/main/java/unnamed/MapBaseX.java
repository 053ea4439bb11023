package unnamed;

/**
 * The component op that sets one slot of a component's 11-slot override arrays from two byte
 * arrays (TileSpawn.opDispatchSlot for slots 0 to 9, StringIntSorter.applyByteOperands for slot
 * 10), as RequestWorker.initSlotArrays sets a slot's weight.
 */
public class MapBaseX {

	/**
	 * slot must be 0 to 10. The arrays hold 11 entries, so a slot of 11 or more throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static void runSlot(ClientState component, int slot, byte[] colors, byte[] alphas, ScriptState state, int check) {
		// The arrays are allocated together on first use, as initSlotArrays and the component
		// decoder allocate them.
		if (null == component.overrideWeights) {
			component.overrideColors = new byte[11][];
			component.overrideAlphas = new byte[11][];
			component.overrideIds = new int[11];
			component.modelIds = new int[11];
			component.overrideWeights = new int[11];
		}

		// The arrays are stored by reference, not copied, so later writes to them show on the
		// component.
		component.overrideColors[slot] = colors;
		component.overrideAlphas[slot] = alphas;
		// As the component decoder does: a non-zero blend byte marks the component blended. The
		// key-pair op passes both arrays null when its first key is negative.
		for (byte blend : colors == null ? new byte[0] : colors) {
			// This loop never clears hasColorBlend, so a slot later set to all zeros leaves it
			// true.
			if (blend != 0) {
				component.hasColorBlend = true;
			}
		}
	}
}
