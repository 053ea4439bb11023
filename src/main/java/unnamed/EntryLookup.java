/*
 * Looks up a ConfigDecoder by category, or by category and index.
 */
package unnamed;

public interface EntryLookup {

   ConfigDecoder getEntry(int category);

   ConfigDecoder getEntryAt(int category, int index);
}
