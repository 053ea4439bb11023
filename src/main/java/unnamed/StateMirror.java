package unnamed;

/**
 * Camera roll saved by ClientReset when an easing starts (NodeHandler.sharedLimit), read as
 * mirroredValue * 1017587059 by ScriptOpsA.applyCameraInterp as the start value.
 */
public class StateMirror {

	/**
	 * Overwritten at each easing start, so only the latest easing's start roll is kept.
	 */
	static int mirroredValue;
}
