package unnamed;

/**
 * Groups of the defaults archive read by the loader; the ids are ModeType ids (read with
 * -1316945805, like ModeType.value).
 */
public class DefaultsGroups {
	// One of the groups 1 to 3. The value is not in this tree.
	static ModeType settings;
}
