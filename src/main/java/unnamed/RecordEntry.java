package unnamed;

/**
 * A record found by EntryRegistry.records.lookup.
 */
public class RecordEntry {
}
