package unnamed;

/**
 * A friend's status change waiting in client.notices to be shown in chat (ComponentCanvas shows it
 * once it is more than 5 seconds old and then unlinks it). status > 0: came online, 0: went
 * offline, < 0: dropped without a message. timestamp is in seconds, stored multiplied by
 * -745623495 and read back with * -272744951.
 */
public class PendingNotice extends LinkedNode2 {
	// The value is not in this tree.
	String name;
	// The value is not in this tree.
	int status;
	// The value is not in this tree.
	int timestamp;
}
