/*
 * Holds two int-coded constants, NONE and ONE, plus static helpers for scripts and client state.
 * The constructor stores its argument scaled by one constant, and each IntCoded getter multiplies
 * the stored field by another constant, so for NONE every getter yields 0. activateLogin inserts a
 * keyframe on the shared projection and raises client.cameraMoved. resetClientState clears
 * connection, player and actor state before moving to game state 2, and multiplyDivideStack runs
 * one script stack operation. Each method that catches RuntimeException rethrows it through
 * ErrorWrapper.wrap with a short label.
 */
package unnamed;

public class FlagType implements IntCoded {

	static final FlagType NONE = new FlagType(0);

	public static final FlagType ONE = new FlagType(1);

	/**
	 * Builds a fresh array on each call, listing ONE before NONE, so a caller that changes the
	 * array does not touch the constants.
	 */
	static FlagType[] values() {
		return (new FlagType[] { ONE, NONE });
	}

	/**
	 * Every IntCoded getter returns the same expression, so depth, height, width, ordinal, count and
	 * id are always equal.
	 */
	@Override
	public int getDepth() {
		return 760362459 * value;
	}

	@Override
	public int getHeight() {
		return 760362459 * value;
	}

	@Override
	public int getOrdinal() {
		return 760362459 * value;
	}

	FlagType(int value) {
		try {
			// The argument is kept only in scaled form, and int multiplication wraps on overflow;
			// the getters apply their own constant rather than returning the field as it is.
			this.value = value * 1562426963;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("sa.<init>(").append(')').toString());
		}
	}

	int value;

	@Override
	public int getWidth() {
		return 760362459 * value;
	}

	@Override
	public int getId(int b) {
		try {
			return 760362459 * value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("sa.d(").append(')').toString());
		}
	}

	@Override
	public int getCount() {
		return 760362459 * value;
	}

	/**
	 * The cast below fails with ClassCastException when the shared projection is not a
	 * KeyframeTrack; that is a RuntimeException, so it is wrapped as well.
	 */
	static final void activateLogin(ScriptState state, int b) {
		try {
			boolean ready=(PlayerState.sharedContext.getProjectionKindCopy((byte) -12)
					.isEnabledSafe((byte) 1));
			// Throws before the keyframe is inserted, so cameraMoved is set only after a
			// successful insert.
			if (!ready) {
				throw new RuntimeException();
			}
			((KeyframeTrack) PlayerState.sharedContext.getProjection(869486090))
			.insertKeyframe(FontType.selected, -1, 0.0F, (byte) -17);

			client.cameraMoved = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("sa.ake(").append(')').toString());
		}
	}

	/**
	 * Clears the connection's packet state, all 2048 player slots and the shared buffer, and
	 * resets actor animation ids. It then sets game state 2, flags all 102 redraw slots and sends
	 * a status packet on the freshly cleared connection.
	 */
	static void resetClientState(int b) {
		try {
			client.connection
			.reset(-889896624);

			client.connection.packetBuffer.position = 0;

			client.connection.packetType = null;

			client.connection.lastType = null;

			client.connection.secondLastType = null;

			client.connection.thirdLastType = null;

			client.connection.packetLength = 0;

			client.connection.idleTicks = 0;

			client.stateCounter = 0;

			Fonts.resetCaches(1324932092);

			SplineAnimator.resetState(1570005191);

			for (int i = 0; i < 2048; ++i) {
				client.players[i] = null;
			}

			client.sharedBuffer = null;

			// Actor slots whose value is null are skipped; every other actor gets the same fixed
			// animationId.
			for (int i = 0; i < client.actorCount
					* -1257965121; ++i) {
				Actor a = (Actor) (client.actorArray[i])
						.value;

				if (null != a) {
					a.animationId = 33613065;
				}
			}

			ScriptOp2.resetCache(-11133917);

			StereoPanner2
			.reset(UpdateLoop2.pickScale((byte) -28), 21498649);

			ScrollElement.setGameState(2, -1449037174);

			for (int i = 0; i < 102; ++i) {
				client.redrawFlags[i] = true;
			}

			Renderer2.sendStatusPacket(client.connection, (byte) 30);

			ScriptState.activeEntry = null;

			RotatingSprite.lastFrameTime = 0L;
			ComponentDef.resetClientState(792831325);

			BoxElement.textureCache.clearTracking(-1351125941);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("sa.aj(").append(')').toString());
		}
	}

	/**
	 * Pops three ints (value, divisor, multiplier), widened to long, and pushes
	 * multiplier * value / divisor.
	 * Example: 10 * 6 / 4 = 15, since division truncates toward zero.
	 */
	static final void multiplyDivideStack(ScriptState arg,
			int b) {
		try {
			arg.stackPointer -= -733434963;

			long value = arg.intStack[arg.stackPointer * -1658466193];

			long toBeDivide = arg.intStack[1 + arg.stackPointer
			                                * -1658466193];

			long toMultiply = arg.intStack[arg.stackPointer * -1658466193 + 2];
			// Working in long keeps the product from overflowing before the division: for example,
			// 100000 * 100000 = 10000000000 fits in a long. The cast back to int keeps only the
			// low 32 bits. A zero divisor throws ArithmeticException, which the catch wraps.
			long result = toMultiply * value / toBeDivide;

			arg.intStack[-1658466193
			              * (arg.stackPointer -= 244478321) - 1] = (int) result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("sa.acn(").append(')').toString());
		}
	}

}
