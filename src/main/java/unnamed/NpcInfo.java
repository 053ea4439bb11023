package unnamed;

/**
 * The NPC update packet (ScriptDecoder, NPC_INFO).
 */
public class NpcInfo {

	// Of its passes only the tracked-NPC movement one is in this tree
	// (EntryList.processPlayerUpdates); adding NPCs and reading their update masks are not.
	static void decode(BitBuffer buffer, int length, int check) {
		// Always throws, so handling an NPC update packet ends here with this message.
		throw new IllegalStateException("NpcInfo.decode: not in this tree");
	}
}
