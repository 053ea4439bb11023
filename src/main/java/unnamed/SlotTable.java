package unnamed;

/**
 * Reader of the slot map at the end of the table file; its layout is not in this tree.
 */
public class SlotTable {

	static void loadSlotMap(PacketBuffer buffer, int check) {
		// Not in this tree.
		throw new IllegalStateException("SlotTable.loadSlotMap: not in this tree");
	}
}
