package unnamed;

/**
 * The type of NodeCache.sharedSlotTable. The slot map at the end of the table file is read by
 * ObjectTable.loadSlotUpdates.
 */
public class SlotTable {
}
