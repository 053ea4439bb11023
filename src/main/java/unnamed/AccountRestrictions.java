package unnamed;

/**
 * What an account created for a player under 13 is limited to, applied by SessionManager after the
 * creation packet is sent and client.chatRestricted is set.
 */
public class AccountRestrictions {

	// Which limits follow from client.chatRestricted is not in this tree.
	static void apply(int unused) {
		// Every call throws, and the int argument is never read.
		throw new IllegalStateException("AccountRestrictions.apply: not in this tree");
	}
}
