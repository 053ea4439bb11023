package unnamed;

/** The archive EffectManager loads members entries from. */
public class MembersKind {

	// The value is not in this tree.
	static Archive MEMBERS;
}
