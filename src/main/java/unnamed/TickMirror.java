package unnamed;

/**
 * Camera yaw saved by ClientReset when an easing starts (EventQueue.tickCount), read as
 * savedTickCount * 1086174067 by ScriptOpsA.applyCameraInterp as the start value.
 */
public class TickMirror {

	/**
	 * Overwritten at each easing start, so only the latest easing's start yaw is kept.
	 */
	static int savedTickCount;
}
