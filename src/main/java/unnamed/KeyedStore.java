/*
 * Answers SlotIndex queries from an Archive and a name. size and indexFor return 100 once the
 * named entry is loaded and 0 before, and every Status getter returns SECOND. The class also holds
 * static helpers: two script-stack operations, one that writes a 24-byte block into a packet, and
 * one that renders an int array with a Synthesizer. Each try-wrapped method rethrows
 * RuntimeExceptions through ErrorWrapper with its own tag.
 */
package unnamed;

import java.io.IOException;

public class KeyedStore implements SlotIndex {

	final Archive store;
	
	final String key;

	KeyedStore(Archive provider, String key) {
		try {
			this.store = provider;
			this.key = key;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nf.<init>(" + ')');
		}
	}

	@Override
	public int size() {
		// Only two values are possible, with no partial progress between them.
		if(!store.isNamedLoaded(key, -525433115)) 
			return 0;
		return 100;
	}

	@Override
	public int indexFor(byte dummy) {
		try {
			if (!store.isNamedLoaded(key, -1099870799))
				return 0;
			return 100;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nf.p(" + ')');
		}
	}

	@Override
	public Status getAt(int index) {
		try {
			// The result does not depend on index.
			return Status.SECOND;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nf.d(" + ')');
		}
	}

	@Override
	public Status peekFirst() {
		return Status.SECOND;
	}

	@Override
	public Status peekLast() {
		return Status.SECOND;
	}

	static final void setClientString(ClientState clientState, ItemContainer container,
			ScriptState state, int unused) {
		try {
			// The counter is changed before the cast, so a non-String entry throws and leaves the
			// counter already moved.
			clientState.interactLabel = (String) state.objectLocals[(state.counter -= 673486479) * 1858979951];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nf.jz(" + ')');
		}
	}

	/**
	 * Always writes exactly 24 bytes, taken from the start of FrameTimer.reader.
	 */
	public static void writeInfo(PacketBuffer packet, int unused) {
		try {
			byte[] buffer = new byte[24];

			try {
				FrameTimer.reader.seek(0L);
				FrameTimer.reader.read(buffer, 0, buffer.length, 1);

				int index;
				// Stops at the first non-zero byte; reaching 24 means every byte was zero.
				for (index = 0; index < 24 && 0 == buffer[index]; ++index) {
				}

				// an all-zero block counts as missing
				if (index >= 24) {
					throw new IOException();
				}
			} catch (Exception ex) {
				// Any failure, including a read that fails halfway or the all-zero case, replaces
				// the whole block with -1 bytes.
				for (int i = 0; i < 24; ++i) {
					buffer[i] = -1;
				}
			}

			packet.writeBytes(buffer, 0, 24, -1337443338);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nf.v(" + ')');
		}
	}

	static final void pop(ScriptState state,
			int unused) {
		try {
			int value = state.intStack[(state.stackPointer -= -244478321)
					* -1658466193];
			
			// The boolean argument tells whether the script's event handler is
			// Session.sharedRenderer.
			ConfirmDialogAction.sendIgnoreListRequest(Session.sharedRenderer == state.eventHandler, value, (byte) 63);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nf.aay(" + ')');
		}

	}

	static final void pushFieldValue(ScriptState state, int unused) {

		try {
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = Player2.altCameraOffset * 600691461;
		
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nf.amd(" + ')');
		}
	}

	/**
	 * Builds a Synthesizer from the arguments and renders length samples into a new array from
	 * index 0. decay is scaled by 4096 and truncated first, so 0.5 gives 2048 before the further
	 * multiplier. Ratio tables are set up for length before rendering.
	 */
	public static int[] generateIntArray(int length, int offset, int detune, int spread, int harmonics, float decay, 
			boolean flag, int unused) {
		try {
			int[] returns = new int[length];
			Synthesizer synth = new Synthesizer();
			synth.offset = offset * -1879644533;
			synth.fullRange = flag;
			
			synth.detune = detune * 980236955;
			synth.spread = spread * 2100639667;
			synth.harmonics = harmonics * 988421723;
			synth.decayRate = -676261215 * (int) (4096.0F * decay);
			synth.prepare(-717464148);
			FloatIntSorter.initRatioTablesChecked(length, 1, 2063292387);
			synth.renderBlock(0, returns, (byte) 53);
			return returns;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "nf.q(" + ')');
		}
	}
}
