package unnamed;

/**
 * The local player's own rank in the clan channel, kept as the byte the member list carries. The
 * clan packets set it whenever the member entry whose display name is the local player's is added
 * or updated.
 */
public class ClanInfo {

	/**
	 * A byte in the same form as ClanMember.rank and ClanRules.kickRank.
	 */
	public static byte localRank;
}
