package unnamed;

/**
 * Camera pitch saved by ClientReset when an easing starts (ObjectDefinition5.cacheKey), read as
 * savedCount * 807674845 by ScriptOpsA.applyCameraInterp as the start value.
 */
public class StateSnapshot {

	/**
	 * Overwritten at each easing start, so only the latest easing's start pitch is kept.
	 */
	static int savedCount;
}
