/*
 * Hands work items to SpawnMode.pushRecentEvent and runs queued ActionListener tasks from the
 * static pending list. Each enqueue method wraps its arguments in a task object
 * (SettingActionHandler, PayloadTask, SettingsPacketSender or LogTask) and passes it on with a
 * different integer argument. flushQueue and drainQueue poll pending and run each task, but only
 * in game states 2 and 12 with a non-null connection. The remaining static methods are script
 * operations on a ScriptState.
 */
package unnamed;

import java.util.LinkedList;

public class EventQueue {
	/**
	 * Tasks stay here until flushQueue or drainQueue runs in an allowed state.
	 */
	static LinkedList pending = new LinkedList();
	public static int status;
	/**
	 * The camera's yaw, 0 to 16383; stored multiplied by 564092739, read back as
	 * tickCount * 1304405355.
	 */
	public static int tickCount;

	public static void enqueueIndex(final int index) {
		SpawnMode.pushRecentEvent(new SettingActionHandler(index), -821245517);
	}

	public static void enqueuePayload(final Payload payload) {
		SpawnMode.pushRecentEvent(new PayloadTask(payload), -1222249071);
	}

	public static void enqueueTimed(final int index) {
		SpawnMode.pushRecentEvent(new SettingActionHandler(index), -2062221905);
	}

	public static void enqueueLater(final int index) {
		SpawnMode.pushRecentEvent(new SettingActionHandler(index), -1196349252);
	}

	/**
	 * Always throws an Error, which the RuntimeException handler does not catch, so the class is
	 * used only through its static members.
	 */
	EventQueue() throws Throwable {
		try {
			throw new Error();
		} catch (final RuntimeException re) {
			throw ErrorWrapper.wrap(re,"sx.<init>(" + ')');
		}
	}

	/**
	 * Runs pending tasks from the head until poll returns null. In any other state, or with no
	 * connection, nothing is removed. drainQueue performs the same steps.
	 */
	public static void flushQueue() {
		if (client.gameState * -1525874127 == 2 || -1525874127 * client.gameState == 12) {
			if (client.connection == null) {
				return;
			}

			while (true) {
				final ActionListener task = (ActionListener) pending.poll();
				if (task == null) {
					return;
				}

				task.onSelect(1107596400);
			}
		}
	}

	public static void enqueuePayloadAlt(final Payload payload) {
		SpawnMode.pushRecentEvent(new PayloadTask(payload), -1328965766);
	}

	/**
	 * The level, mode, busy flag, both queue checks and the pending count are evaluated now, so
	 * the task carries the state from the time of this call rather than from when it runs;
	 * postSetRequest builds the same task.
	 */
	public static void postAddRequest(final int x, final int y, final int z) {
		SpawnMode.pushRecentEvent(new SettingsPacketSender(
				x,
				y,
				z,
				-1362913815 * client.currentLevel,
				2103147353 * PacketBuilder.sharedState.pendingMode,
				2073843407 * PacketBuilder.sharedState.busyFlag,
				PacketBuilder.sharedState.hasEnoughQueued(-1196924933),
				PacketBuilder.sharedState.hasEnoughPrimary(1604926245),
				NodeRing.events.getPendingCountLocked(1049631942)
		), -746118492);
	}

	public static void postSetRequest(final int x, final int y, final int z) {
		SpawnMode.pushRecentEvent(new SettingsPacketSender(
				x,
				y,
				z,
				-1362913815 * client.currentLevel,
				2103147353 * PacketBuilder.sharedState.pendingMode,
				2073843407 * PacketBuilder.sharedState.busyFlag,
				PacketBuilder.sharedState.hasEnoughQueued(-1933553925),
				PacketBuilder.sharedState.hasEnoughPrimary(978886769),
				NodeRing.events.getPendingCountLocked(-1894892554)
		), -1074637301);
	}

	public static void logErrorFatal(final LogLevel level, final String message, final int code, final Throwable throwable) {
		SpawnMode.pushRecentEvent(new LogTask(level, message, code, throwable), -828171047);
	}

	public static void logErrorWarn(final LogLevel level, final String message, final int code, final Throwable throwable) {
		SpawnMode.pushRecentEvent(new LogTask(level, message, code, throwable), -1634397917);
	}

	public static void drainQueue() {
		if (client.gameState * -1525874127 == 2 || -1525874127 * client.gameState == 12) {
			if (client.connection == null) {
				return;
			}

			while (true) {
				final ActionListener task = (ActionListener) pending.poll();
				if (task == null) {
					return;
				}

				task.onSelect(1311570198);
			}
		}
	}

	static final void runOpen(final ScriptState state, final short b) {
		try {
			final int componentId = state.intStack[(state.stackPointer -= -244478321) * -1658466193];

			final ClientState component = ComponentLookup.lookup(componentId, -1266107844);

			// componentId >> 16 picks the cache slot from the id's upper 16 bits; for example,
			// 0x00030005 uses slot 3.
			ResourceCache4.parseConfig(component, ClientWorker.cache[componentId >> 16], state, 367289674);
		} catch (final RuntimeException re) {
			throw ErrorWrapper.wrap(re,"sx.ou(" + ')');
		}
	}

	static final void pushBool(final ScriptState state, final byte b) {
		try {
			// Any toggleOption value other than 1 is written as 0.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] =ConfigDefinition.sharedCache.toggleOption.getValue(-914332598) == 1 ? 1 : 0;
		} catch (final RuntimeException re) {
			throw ErrorWrapper.wrap(re,"sx.apt(" + ')');
		}
	}

	/**
	 * Writes 1, makes LoadingManager.resourceHandle the script's source and stores
	 * ScriptDecoder.create's result for it under Keys.targetKey; writes 0 when there is no handle.
	 */
	static final void captureThrowable(final ScriptState state, final byte b) {
		try {
			if (null != LoadingManager.resourceHandle) {
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 1;
				state.source =LoadingManager.resourceHandle;
				state.handles.put(Keys.targetKey, ScriptDecoder.create(state.source, (byte) -1));
			} else {
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
			}
		} catch (final RuntimeException re) {
			throw ErrorWrapper.wrap(re,"sx.zw(" + ')');
		}
	}

	static void resetHandler(final byte b) {
		try {
			ModelCache.modelCache.expireAll(-1917173442);
		} catch (final RuntimeException re) {
			throw ErrorWrapper.wrap(re,"sx.q(" + ')');
		}
	}

	/**
	 * Uses whatever LayoutState.active holds at the time of the call.
	 */
	static void dispatchNode(final DisplayNode node, final byte b) {
		try {
			LayoutState.active.handle(node);
		} catch (final RuntimeException re) {
			throw ErrorWrapper.wrap(re,"sx.ax(" + ')');
		}
	}

	static final void pushValueB(final ScriptState state, final int b) {
		try {
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] =ConfigDefinition.sharedCache.modeOption.getValue((byte) -1);
		} catch (final RuntimeException re) {
			throw ErrorWrapper.wrap(re,"sx.apb(" + ')');
		}
	}
}
