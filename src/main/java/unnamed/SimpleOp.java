/*
 * Op that PacketCodec builds for index 12 from one unsigned short stored as fieldX. Each of its
 * four callbacks calls resetEntry for that key and then getEntry, discarding what getEntry
 * returns. Static helpers pass values between the script stack and client state.
 */
package unnamed;

public class SimpleOp implements ListenerCallbacks {

	/**
	 * Stored multiplied by a constant and read back as fieldX times 714436645.
	 */
	final int fieldX;
	final PacketCodec codec;

	@Override
	public void onEnter(PacketRecord buffer) {
		// onUpdate, onSelect and onLeave make the same two calls; only the ignored arguments
		// differ.
		buffer.resetEntry(714436645 * this.fieldX, -2147374604);
		buffer.getEntry(this.fieldX * 714436645, (byte) -13);
	}

	@Override
	public void onUpdate(PacketRecord buffer, int dummy2) {
		try {
			buffer.resetEntry(714436645 * this.fieldX, -814163923);
			buffer.getEntry(this.fieldX * 714436645, (byte) -82);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "fm.p(" + ')');
		}
	}

	/**
	 * Reads exactly one unsigned short, leaving the record at the next subopcode byte for
	 * PacketCodec's loop.
	 */
	SimpleOp(PacketCodec codec, PacketBuffer record) {
		try {
			this.codec = codec;
			this.fieldX = -1603720275 * record.readUnsignedShort(-1207314256);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "fm.<init>(" + ')');
		}
	}

	@Override
	public void onSelect(PacketRecord buffer) {
		buffer.resetEntry(714436645 * this.fieldX, -1542471805);
		buffer.getEntry(this.fieldX * 714436645, (byte) -69);
	}

	@Override
	public void onLeave(PacketRecord buffer) {
		buffer.resetEntry(714436645 * this.fieldX, 1912755665);
		buffer.getEntry(this.fieldX * 714436645, (byte) -87);
	}

	static final void pushCharToString( ScriptState stack, @SuppressWarnings("unused") int dummy) {
		try {
			// Takes a component id from the stack and passes the component it resolves to, along
			// with the stack, to PingWorker.loadSelectedItem.
			int componentId = stack.intStack[(stack.stackPointer -= -244478321) * -1658466193];
			PingWorker
				  .loadSelectedItem(ComponentLookup
							  .getComponent( componentId
									    , -1520148354),
						stack, (short) -19739);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "fm.bu(" + ')');
		}
	}

	static final void stopComponentHandler( ScriptState stack, @SuppressWarnings("unused") byte dummy) {
		try {
			// Does not touch the stack; it calls invokeQueryVoid on the shared
			// ComponentHandler.ALLOC.
			ComponentHandler.ALLOC.invokeQueryVoid( 974854644);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "fm.aic(" + ')');
		}
	}

	static final void pushClientPresence( ScriptState stack, @SuppressWarnings("unused") int dummy) {
		try {
			// Writes 1 when client.presence is set and 0 when it is null, both into the same
			// adjusted stack slot.
			if (null != client.presence) {
				stack.intStack[(stack.stackPointer -= 244478321) * -1658466193 - 1] = 1;
			} else {
				stack.intStack[(stack.stackPointer -= 244478321) * -1658466193 - 1] = 0;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "fm.amt(" + ')');
		}
	}

	static final void sendClientFlags(boolean flag, @SuppressWarnings("unused") int dummy) {
		try {
			// Passes the root interface id, canvas width and canvas height, each multiplied by its
			// read constant, along with the flag, to Settings.applyFlags.
			Settings.applyFlags(
				  client.rootInterface * -959389277
						  , client.canvasWidth
								* -958661803, client.canvasHeight * -2060788219, flag, (byte) -97
			);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "fm.kd(" + ')');
		}
	}
}
