package unnamed;

/**
 * Holds the camera pitch that ScriptOpsA.applyCameraInterp eases toward its target, read as
 * count * 628371967. ClientReset saves it into StateSnapshot.savedCount when an easing starts.
 */
public class StateSource {

	static int count;
}
