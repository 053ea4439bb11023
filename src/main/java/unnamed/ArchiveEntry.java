package unnamed;

/**
 * One loading screen of a loader profile: the group of the loader archive it is built from and the
 * progress values it starts and ends at. Stored multiplied by 1088648899, -1675587227 and
 * 481061171; read as groupId * 1859414507, startValue * -238798739 and endValue * 794147323.
 */
public class ArchiveEntry {
	// The value is not in this tree.
	int groupId;
	// The value is not in this tree.
	int startValue;
	// The value is not in this tree.
	int endValue;
}
