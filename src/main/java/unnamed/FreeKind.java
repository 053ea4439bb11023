package unnamed;

/** The archive EffectManager loads non-members entries from. */
public class FreeKind {

	// The value is not in this tree.
	static Archive FREE;
}
