package unnamed;

/**
 * State of the script interpreter's run loop (ScriptOpsB): the count of ops executed in the
 * current run, and the trace switch with its script-name filter.
 */
public class DebugFlags {

	/**
	 * Ops run so far in the current script run, stored times -159998805 and read back times
	 * 847281667. The run loop clears it, steps it once per op and ends the run once it passes
	 * the depth limit; Descriptor.pushConstant pushes it.
	 */
	static int stepCount;

	/**
	 * When set, the run loop traces the ops of the scripts whose source name contains
	 * traceFilter, or of every script while traceFilter is null.
	 */
	// The value is not in this tree.
	static boolean traceEnabled;

	// The value is not in this tree.
	static String traceFilter;
}
