/*
 * A list op that PacketCodec builds for index 3 from two unsigned shorts, plus static helpers that
 * drive client state from the script stack. All four of its callbacks make the same two calls:
 * configureEntry for the entry keyed by fieldX with fieldY, then markChanged on the entry that
 * getEntry returns for fieldX. Each static helper reads its inputs from the script stack or client
 * globals and passes them to another class.
 */
package unnamed;

public class FieldSetOp implements ListenerCallbacks {
	final PacketCodec codec;
	/**
	 * Both fields are stored multiplied by constants; the callbacks read fieldX times -209099535
	 * and fieldY times 389362899.
	 */
	final int fieldX;
	final int fieldY;

	@Override
	public void onLeave(PacketRecord buffer) {
		// The calls are identical in onUpdate, onSelect and onEnter; only the ignored int and byte
		// arguments differ.
		buffer.configureEntry( -209099535 * this.fieldX , this.fieldY * 389362899, -723696449
		);
		buffer.getEntry(this.fieldX * -209099535, (byte) -29).markChanged( 963657347);
	}

	@Override
	public void onUpdate(PacketRecord buffer, int dummy) {
		try {
			buffer.configureEntry(-209099535 * this.fieldX, 389362899 * this.fieldY,
				  -723696449);
			buffer.getEntry(this.fieldX * -209099535, (byte) -86).markChanged(-2056890043);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "fj.p(" + ')');
		}
	}

	/**
	 * Reads exactly two unsigned shorts, fieldX then fieldY. PacketCodec's constructor reads the
	 * next subopcode byte right after this returns, so the operand count must stay two.
	 */
	FieldSetOp(PacketCodec codec, PacketBuffer record) {
		try {
			this.codec = codec;
			this.fieldX = record.readUnsignedShort(-1207314256) * 1366625297;
			this.fieldY = record.readUnsignedShort(-1207314256) * -1580121253;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "fj.<init>(" + ')');
		}
	}

	@Override
	public void onSelect(PacketRecord buffer) {
		buffer.configureEntry( -209099535 * this.fieldX , this.fieldY * 389362899, -723696449
		);
		buffer.getEntry(this.fieldX * -209099535, (byte) -62).markChanged( 1285244679);
	}

	@Override
	public void onEnter(PacketRecord buffer) {
		buffer.configureEntry( -209099535 * this.fieldX , this.fieldY * 389362899, -723696449
		);
		buffer.getEntry(this.fieldX * -209099535, (byte) -68).markChanged( -527473996);
	}

	public static void resetClientState(byte dummy) {
		try {
			// Resets the sound state, deactivates the action menu, passes four global values to
			// ScriptOpHandler.markOverlappingRects, and finally drops the current menu message and
			// the PlayerState2 instance.
			PropertyDecoder.resetSoundState((byte) 33);
			ActionMenu.active = false;
			ScriptOpHandler.markOverlappingRects(
				  ScriptOps4.stateCounter * -1297430053, MenuLayout.menuY
					    * -1453961095, 948444857 * NodeTable.nextId, CanvasBuffer.instanceCount
					    * -502834981, 1267611755
			);
			ActionMenu.currentMessage = null;
			PlayerState2.instance = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "fj.n(" + ')');
		}
	}

	static final void pushOpFr( ScriptState stack, int dummy) {
		try {
			// The popped id addresses the component, and its high 16 bits also pick the
			// ClientWorker.cache slot; for example, id 0x00050003 selects cache[5].
			int componentId = stack.intStack[(stack.stackPointer -= -244478321) * -1658466193];
			ComponentOpcode.setFlagFromStack(ComponentLookup
				.getComponent( componentId, -2113411988),
				ClientWorker.cache[componentId >> 16]
				, stack, -1531527660);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "fj.fr(" + ')');
		}
	}

	static final void pushOpNx( ScriptState stack, int dummy) {
		try {
			int componentId = stack.intStack[(stack.stackPointer -= -244478321) * -1658466193];
			// Same id split as pushOpFr, but the component, its cache entry and the stack go to
			// ScriptValue.setListener.
			ScriptValue.setListener(
				ComponentLookup.getComponent( componentId
					, -407028263),
				ClientWorker.cache[componentId >> 16], stack, (byte) 88
			);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "fj.nx(" + ')');
		}
	}

	static final void pushTargetDepth( ScriptState stack, int dummy) {
		try {
			// Reads a paramDefs index from the stack and writes that definition's paramB to the
			// stack; an out-of-range index throws and is wrapped.
			int index = stack.intStack[(stack.stackPointer -= -244478321) * -1658466193];
			stack.intStack[(stack.stackPointer -= 244478321) * -1658466193 - 1] = client.paramDefs[index]
				  .paramB * 836275033;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "fj.abg(" + ')');
		}
	}

	static final void swapStackValues( ScriptState stack, @SuppressWarnings("unused") byte dummy) {
		try {
			// Adjusts stackPointer once, then reads the int at the resulting position and the one
			// after it, passing both to ModelModifier.applyCameraRotation with 0 as the third
			// argument.
			stack.stackPointer -= -488956642;
			ModelModifier.applyCameraRotation(
				stack.intStack[stack.stackPointer * -1658466193],
				stack.intStack[1 + stack.stackPointer * -1658466193], 0
				, 906596014);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "fj.ajo(" + ')');
		}
	}

	static final void resetMinTimes( ClientState component, int index, ScriptState stack
			, @SuppressWarnings("unused") byte dummy) {
		try {
			// overrideColors must already exist, or a bare RuntimeException is thrown and wrapped.
			// colorIndices is created lazily with the same length as overrideColors, so an index
			// at or past that length throws.
			if (null == component.overrideColors) {
				throw new RuntimeException();
			} else {
				if (component.colorIndices == null) {
					component.colorIndices = new int[component.overrideColors.length];
				}

				component.colorIndices[index] = Integer.MAX_VALUE;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "fj.kk(" + ')');
		}
	}

	static final void openInterfaceWithFlag( TileScene scene, int index, boolean flag
			, @SuppressWarnings("unused") byte dummy) {
		try {
			// Forwards to PlayerState2.placeEntity, with its third argument fixed to false.
			PlayerState2.placeEntity(scene, index, false, flag, (byte) -122);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "fj.ic(" + ')');
		}
	}

	static final void runScriptFromFrame( ScriptState stack, @SuppressWarnings("unused") byte dummy) {
		try {
			// Uses the secondary queue in debugMode and the primary otherwise, handing its node
			// and source to ArrayReverseIterator.popIntoField.
			ScriptBlock layer = stack.debugMode ? stack.secondaryQueue : stack.primaryQueue;
			ArrayReverseIterator.popIntoField(layer.node, layer.source, stack, 1879950864);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "fj.jd(" + ')');
		}
	}
}
