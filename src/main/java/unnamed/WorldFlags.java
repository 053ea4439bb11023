package unnamed;

/**
 * The flag test of the UPDATE_RUN_ENERGY packet (ScriptDecoder): when it holds, the value is
 * scaled by 2.5.
 */
public class WorldFlags {

	// Nothing in this tree says which flag it tests.
	static boolean isSet(int flags, int check) {
		// Every call throws IllegalStateException, so the run energy path gets no flag result from
		// here.
		throw new IllegalStateException("WorldFlags.isSet: not in this tree");
	}
}
