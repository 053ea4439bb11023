package unnamed;

/**
 * The clan channel's member list: ClanMember entries kept sorted by normalizedName, the first
 * ClanChat.memberCount of them in use. ScriptDecoder builds (100 slots), replaces and nulls it;
 * the script ops read it by index.
 */
public class ClanMemberList {
	/**
	 * Only the first ClanChat.memberCount entries are in use; the field itself is null once
	 * ScriptDecoder drops it.
	 */
	public static ClanMember[] members;
}
