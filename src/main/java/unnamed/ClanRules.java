package unnamed;

/**
 * The rules of the clan channel the player is in: kickRank is the lowest rank allowed to kick
 * members, as the channel's full update packet sends it.
 */
public class ClanRules {

	/**
	 * A byte in the same form as ClanMember.rank, as the full update sends it.
	 */
	public static byte kickRank;
}
