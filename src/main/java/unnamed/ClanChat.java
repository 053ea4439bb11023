package unnamed;

/**
 * The clan channel's member count: the number of filled entries at the front of
 * ClanMemberList.members. Callers read it times 945743223 and step it with -= 691305401 (one
 * more) or -= -691305401 (one less).
 */
public class ClanChat {

	/**
	 * Example: one member is stored as -691305401, and times 945743223 that reads back as 1; zero
	 * reads as 0.
	 */
	public static int memberCount;
}
