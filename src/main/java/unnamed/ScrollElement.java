/*
 * Widget built from six unsigned shorts; when run or ticked it activates two shared effects on
 * channels 0 and 1, writes a set of hover fields on client, refreshes hover state and marks it
 * dirty. Two static helpers sit beside it. One is a script op that turns a packed coordinate into
 * two stack results through a collision map. The other, setGameState, carries out the side effects
 * of switching the client's game state.
 */
package unnamed;

public class ScrollElement extends Widget {

	final int firstSlot;

	final int secondSlot;

	final int cursorX;

	final int cursorY;

	final int timeout;

	final int mode;

	ScrollElement(PacketBuffer reader) {
		super(reader);

		try {

			// The stream order is firstSlot, secondSlot, timeout, cursorX, cursorY, mode, which
			// differs from the order the fields are declared in.
			firstSlot = reader.readUnsignedShort(-1207314256) * 1887497961;
			secondSlot = reader.readUnsignedShort(-1207314256) * 507391217;
			timeout = reader.readUnsignedShort(-1207314256) * -1211213863;
			cursorX = reader.readUnsignedShort(-1207314256) * -1934952267;
			cursorY = reader.readUnsignedShort(-1207314256) * 1634150655;
			mode = reader.readUnsignedShort(-1207314256) * -1069429671;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ado.<init>(" + ')');
		}
	}

	@Override
	public void execute(final byte ignored) {

		try {

			EffectFilter.sharedEffects[-1680291495 * firstSlot].activate(0, -955404103);
			EffectFilter.sharedEffects[-1797307375 * secondSlot].activate(1, -955404103);
			client.hoverState = 0;
			client.hoverTarget = timeout * 1892802921;
			client.hoverIndex = 0;
			// hoverX takes cursorY, hoverY takes mode and hoverZ takes cursorX; keep this mapping
			// if fields are renamed.
			client.hoverX = -348422715 * cursorY;
			client.hoverY = -942513197 * mode;
			client.hoverFlags = 739813175;
			client.hoverZ = -1727886149 * cursorX;
			VarpCondition.tickCount = -527380660;
			HoverUpdater.refresh((byte) -1);
			client.hoverDirty = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ado.d(" + ')');
		}
	}

	@Override
	public void tickUpdate() {
		EffectFilter.sharedEffects[-1680291495 * firstSlot].activate(0, -955404103);
		EffectFilter.sharedEffects[-1797307375 * secondSlot].activate(1, -955404103);
		client.hoverState = 0;
		client.hoverTarget = timeout * 1892802921;
		client.hoverIndex = 0;
		client.hoverX = -348422715 * cursorY;
		client.hoverY = -942513197 * mode;
		client.hoverFlags = 739813175;
		client.hoverZ = -1727886149 * cursorX;
		VarpCondition.tickCount = -527380660;
		HoverUpdater.refresh((byte) -1);
		client.hoverDirty = true;
	}



	static final void pushHitTestResult(final ScriptState state, int ignoredB) {

		try {

			// The packed argument holds two 14-bit parts; packed = (100 << 14) | 50 yields 100
			// from the high part and 50 from the low part.
			int packed = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			CollisionMap2 collisionMap = GlyphRenderer.getDefaultColorTable((byte) -56);
			int result;
			if (null != collisionMap) {
				// On success applyMask fills FrameCounter.coords, and elements 1 and 2 are written
				// in that order; on failure, or with no map, both results are -1.
				if (collisionMap.applyMask(packed >> 14 & '\u3fff', packed & 16383, FrameCounter.coords, -183198647)) {
					state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = result = FrameCounter.coords[1];
					result = FrameCounter.coords[2];
					state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = result;
				} else {
					result = -1;
					state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = result;
					state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -1;
				}
			} else {
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -1;
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -1;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ado.ahu(" + ')');
		}
	}

	public static void setGameState(int newState, int ignoredB) {

		try {

			// Switching to the current state has no effect at all.
			if (newState == -1525874127 * client.gameState) {
				return;
			}

			client.stateTimer = 0;

			if (newState == 10 || newState == 9) {
				Painter2.prepare((byte) 22);
			}

			// Any target state other than 10 drops the connection.
			if (10 != newState && null != ConnectionHolder.connection) {
				ConnectionHolder.connection.setTimeout(-1658466193);
				ConnectionHolder.connection = null;
			}

			if (newState == 19) {
				boolean isActive = (13 == client.gameState * -1525874127) || (4 == client.gameState * -1525874127)
						|| (-959389277 * client.rootInterface != -20238147 * LoadState.defaults.baseY);
				IndexTables.resetWorld(isActive, (byte) -85);
			}

			if (1 == newState) {
				boolean z;
				if (-1 == LoadState.defaults.baseZ * 1561553449) {
					z = client.gameState * -1525874127 == 15 || -1525874127 * client.gameState == 5;
				} else {
					z = (LoadState.defaults.baseZ * 1561553449 != client.rootInterface * -959389277);
				}

				StringIntSorter.resetClientState(z, -1774256519);
			}

			// If canProceed fails, the method returns with stateTimer already reset and the
			// connection possibly dropped, but gameState unchanged.
			if (15 == newState || 5 == newState) {
				if (!SessionController.canProceed(-1947224012)) {
					return;
				}
			} else if (6 == newState || 14 == newState && client.gameState * -1525874127 != 7) {
				if (!Painter2.prepare((byte) -77)) {
					return;
				}
			} else if (4 == newState) {
				LoadingState.begin(-382280916);
			}

			if (LocShape.isWallType(newState, 2129670054)) {
				client.worldView.resetLoadState(-1187714630);
			}

			if (newState == 12 || newState == 19) {
				RequestWorker.flushRequests(2109292269);
			}

			boolean newGroup;
			// newGroup is true for state 0 and for states accepted by isSpecialType or
			// isTargetType; oldGroup applies the same test to the current state.
			if (0 != newState && !RenderUtil.isSpecialType(newState, (byte) 34) && !PingWorker.isTargetType(newState, -109324105)) {
				newGroup = false;
			} else {
				newGroup = true;
			}

			boolean oldGroup;
			if (0 != client.gameState * -1525874127 && !RenderUtil.isSpecialType(-1525874127 * client.gameState, (byte) -10)
					&& !PingWorker.isTargetType(-1525874127 * client.gameState, -299474853)) {
				oldGroup = false;
			} else {
				oldGroup = true;
			}

			// The update server's logged-in mode is toggled only when the switch crosses between the group of
			// state 0, menu and lobby states and the rest.
			if (oldGroup != newGroup) {
				PacketBuilder.sharedState.setMode(!newGroup, (byte) 68);
			}

			if (LocShape.isWallType(newState, -768667777) || 10 == newState || 9 == newState) {
				ChartElement.shared.clear();
			}

			// The new state is stored last, so every check above still sees the previous state.
			client.gameState = 536942289 * newState;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ado.ep(" + ')');
		}
	}
}
