package unnamed;

/**
 * One entry of the table that TypeEntryTable.entries lists: a type id (read as id * 1169046189)
 * and the number of values that follow that id in a component definition (read as
 * valueCount * 1525224291).
 */
public class TypeEntry {

	int id;
	int valueCount;
}
