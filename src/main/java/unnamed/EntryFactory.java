package unnamed;

/** Makes the entry ComponentCanvas installs as ScriptState.activeEntry. */
public interface EntryFactory {
	Flags3 createEntry(int id, int check);
}
