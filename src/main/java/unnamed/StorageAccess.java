/*
 * Extends Evaluator with reads and writes of long, int and Object values on a ScriptNode, and with
 * array reads and writes through a FieldCodec. Several of these take an extra index or slot.
 */
package unnamed;

public interface StorageAccess extends Evaluator {
   long readLong(ScriptNode node);
   long readLongSigned(ScriptNode node);
   long readLongAt(ScriptNode node, int index);
   void writeLong(ScriptNode node, long value);
   Object readObject(ScriptNode node, int index);
   void writeObject(ScriptNode node, Object value, int index);
   @Override
   int evaluateWithOffset(FieldCodec codec, int offset);
   @Override
   int evaluateSecond(ScriptNode node, int index);
   void writeInt(ScriptNode node, int value);
   @Override
   int evaluateLast(FieldCodec codec);
   void writeByteSlot(ScriptNode node, int value, byte slot);
   /**
    * Only these two array operations declare the checked LoadException, so every caller of them
    * must catch or rethrow it.
    */
   void writeArray(FieldCodec codec, int index, int value) throws LoadException;
   void readArray(FieldCodec codec, int index) throws LoadException;
   @Override
   int evaluateFirst(ScriptNode node);
   long readLongRaw(ScriptNode node);
   long readLongUnsigned(ScriptNode node);
   void writeLongValue(ScriptNode node, long value);
   void writeLongAlt(ScriptNode node, long value);
   void writeLongExtra(ScriptNode node, long value);
   Object readObjectRaw(ScriptNode node);
   void writeObjectRaw(ScriptNode node, Object value);
   void writeIntRaw(ScriptNode node, int value);
}
