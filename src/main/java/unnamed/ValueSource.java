/*
 * Declares lookups that return a ScriptNode by slot type and id, or a FieldCodec by index,
 * including Alt and position-taking variants.
 */
package unnamed;

public interface ValueSource {
   ScriptNode findRecord(SlotType2 slot, int id);
   FieldCodec findRecordByIndex(int index, int id);
   ScriptNode findRecordAlt(SlotType2 slot, int id);
   FieldCodec findRecordByIndexAlt(int index);
   ScriptNode findEntry(SlotType2 slot, int id);
   FieldCodec findEntryByIndex(int index);
   ScriptNode findEntryAt(SlotType2 slot, int id, int position);
}
