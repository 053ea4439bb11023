package unnamed;

/**
 * Holds one frame's placement, size, flags and timing; id and duration are stored multiplied by a
 * constant and must be multiplied back before use.
 */
public class FrameHeader {

	final short offsetX;
	final int id;
	final short width;
	final short offsetY;
	final byte flags;
	final byte height;
	final boolean mirrored;
	final int duration;


	FrameHeader(int id, int unused, int unused2, int unused3, int offsetX, int offsetY, int width, int height, int flags, boolean mirrored, int duration) {
		try {
			this.id = 685704581 * id;
			this.offsetX = (short) offsetX;
			this.offsetY = (short) offsetY;
			this.width = (short) width;
			this.height = (byte) height;
			this.flags = (byte) flags;
			this.mirrored = mirrored;
			this.duration = duration * 1068409737;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "aa.<init>(" + ')');
		}
	}

	/**
	 * Runs the secondary block's script when the state is in debug mode, otherwise the primary
	 * block's.
	 */
	static final void mr(ScriptState state, int unused) {
		try {
			ScriptBlock block = state.debugMode ? state.secondaryQueue : state.primaryQueue;
			ScriptRunner.setStringAttr(block.node, block.source, state, -1446687417);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "aa.mr(" + ')');
		}
	}

	static final void execute(ClientState component, ItemContainer container, ScriptState state, int unused) {
		try {
			// Pops one int and sets the component active only when it equals 1; any other value
			// clears it.
			component.primaryFlag = state.intStack[(state.stackPointer -= -244478321) * -1658466193] == 1;
			Helper.invalidate(component, 294248614);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "aa.et(" + ')');
		}
	}
}
