/*
 * Static client helpers: two factories that build a StringOps renderer from the same arguments,
 * and a reset that nulls a set of shared static references. The others are script operations on a
 * ScriptState int stack, a session phase getter with a default, connection retry handling and a
 * membership test on type codes. The constructor always throws, so the class is never instantiated
 * and every member is used statically.
 */
package unnamed;

import java.awt.Canvas;

public class RenderUtil {
	
	/**
	 * Identical to newRenderer; both would build the same toolkit from the same arguments.
	 */
	public static Canvas2 createRenderer(Canvas targetCanvas, RenderSettings config, CollisionMap3 texConfig, EntryLookup shaderConfig, ObjectLookup matConfig, ProjectileSource lightConfig, int instanceCount, int sampleCount) {
		return new StringOps(targetCanvas, config, texConfig, shaderConfig, matConfig, lightConfig, instanceCount, sampleCount);
	}
	
	/**
	 * Error is not a RuntimeException, so the catch does not apply and the Error itself reaches
	 * the caller.
	 */
	RenderUtil() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException var2) {
			throw ErrorWrapper.wrapError(var2, "ay.<init>(" + ')');
		}
	}
	
	public static Canvas2 newRenderer(Canvas targetCanvas, RenderSettings config, CollisionMap3 texConfig, EntryLookup shaderConfig, ObjectLookup matConfig, ProjectileSource lightConfig, int instanceCount, int sampleCount) {
		return new StringOps(targetCanvas, config, texConfig, shaderConfig, matConfig, lightConfig, instanceCount, sampleCount);
	}
	
	/**
	 * Drops references to cached handlers, models, fonts and registries; any code that reads these
	 * fields afterwards must handle null until they are set again.
	 */
	static void clearStaticState(int dummy) {
		try {
			WidgetUtils.sharedHandler = null;
			FlagPreset.activeSlot = null;
			FontHolder.fontB12 = null;
			CameraPitch.entries = null;
			MinimapHintSettings.mapMarkerModels = null;
			ScriptNode.registry = null;
			MinimapHintSettings.crossModels = null;
			ScriptConstants.cacheEntries = null;
			Textures.nameIconModels = null;
			RangeFadeEffect.sharedState = null;
			MinimapHintSettings.compassModel = null;
			PlayerSync.pendingPlayerTypes = null;
		} catch (RuntimeException var2) {
			throw ErrorWrapper.wrapError(var2, "ay.w(" + ')');
		}
	}
	
	static final void pushArrayLength(ScriptState s, int dummy) {
		try {
			// Pops the array index and writes its pair count back into the same slot, leaving the
			// stack depth unchanged; an array of 10 ints gives 5, and an odd length rounds down.
			s.stackPointer -= -244478321;
			int arrIdx = s.intStack[s.stackPointer * -1658466193];
			// entries are stored in pairs
			int length = client.scriptArrays[arrIdx].length >> 1;
			s.intStack[-1 + (s.stackPointer -= 244478321) * -1658466193] = length;
		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrapError(var3, "ay.aiq(" + ')');
		}
	}
	
	static final void pushClientDimensions(ScriptState s, int dummy) {
		try {
			// Pushes width, then height, so a script that pops them gets height first.
			s.intStack[-1 + (s.stackPointer -= 244478321) * -1658466193] = client.clientWidth * -1801536403;
			s.intStack[-1 + (s.stackPointer -= 244478321) * -1658466193] = client.clientHeight * 1583720829;
		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrapError(var3, "ay.amg(" + ')');
		}
	}
	
	public static Token2 getCurrentState(int dummy) {
		try {
			// Never returns null: MINUS_TWO is returned while no session phase is set.
			if (SessionManager.sessionPhase == null) {
				return Token2.MINUS_TWO;
			} else {
				return SessionManager.sessionPhase;
			}
		} catch (RuntimeException var2) {
			throw ErrorWrapper.wrapError(var2, "ay.j(" + ')');
		}
	}
	
	static void advanceState(int dummy) {
		try {
			// The connection is closed on both branches, before the retry decision.
			client.connection.close(-1688788169);
			// retry a limited number of times before switching to state 19
			if (1686608823 * SessionManager.tickCounter < 2) {
				// A retry cycles the temp entry, resets retryCounter, advances tickCounter and
				// points LocationTable.pendingLoader at StackOps.primary.
				Session3.tempEntry.cycleStateChecked(-1138162308);
				SessionManager.retryCounter = 0;
				SessionManager.tickCounter += 1294414343;
				LocationTable.pendingLoader = StackOps.primary;
			} else {
				// Out of retries: clears the pending loader and records FAIL in
				// NetworkUtil.sharedCache before switching the game state.
				LocationTable.pendingLoader = null;
				NetworkUtil.sharedCache = ScriptOp2.FAIL;
				ScrollElement.setGameState(19, -415529293);
			}
		} catch (RuntimeException var2) {
			throw ErrorWrapper.wrapError(var2, "ay.r(" + ')');
		}
	}
	
	public static boolean isSpecialType(int type, byte skip) {
		try {
			// True for exactly seven codes: 4, 6, 11, 13, 15, 17 and 19. Any other value,
			// negatives included, gives false.
			return type == 19 || 17 == type || type == 15 || 6 == type || 13 == type || 4 == type || type == 11;
		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrapError(var3, "ay.ex(" + ')');
		}
	}
}
