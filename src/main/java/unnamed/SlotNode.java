package unnamed;

/**
 * A timed entry of SlotCache's node table, keyed by its slot index. expiryTick is the tick after
 * which it expires; SlotCache.FLAG_SET_BIT set in it marks a pending value to commit then.
 */
public class SlotNode extends LinkedNode2 {

	/**
	 * Stored multiplied by 3583039867473678871L; read back as expiryTick * 4010135995692582311L.
	 */
	long expiryTick;

	SlotNode(long expiryTick) {
		this.expiryTick = expiryTick * 3583039867473678871L;
	}
}
