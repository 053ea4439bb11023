package unnamed;

/**
 * Reader of the slot map at the end of the table file.
 */
public class SlotTable {

	/**
	 * The slot map is ObjectTable.loadSlotUpdates: the countB (slot, rank) pairs that FieldCodec's
	 * table header announces, read right after that table.
	 */
	static void loadSlotMap(PacketBuffer buffer, int check) {
		ObjectTable.loadSlotUpdates(buffer);
	}
}
