/*
 * Implements StorageAccess as a read-only view of a PropertyStore. Each numeric read builds a key
 * from client.mode.code and the node's index and asks the store. When the store has nothing, it
 * falls back to the node's own resolveIndexed value. Object reads return the store's string, but
 * only for nodes aimed at OffsetHelperB.objectTarget. The codec reads fetch the int of the codec's
 * decodedValue node and let the codec extract bits from it, while every write throws
 * UnsupportedOperationException.
 */
package unnamed;

public class DefaultDecoder implements StorageAccess {

   // Values are keyed by the scope index in the high 16 bits and the node index in the low bits.
   @Override
   public long readLongSigned(ScriptNode node) {
      Long stored = this.store.getLong(client.mode.code * -288771205 << 16 | -1086992919 * node.nodeIndex, (short) 18307);
      // A stored value wins; resolveIndexed must yield a Long here, or the cast throws
      // ClassCastException.
      return null == stored?((Long)node.resolveIndexed(485169619)).longValue():stored.longValue();
   }

   @Override
   public int evaluateSecond(ScriptNode node, int index) {
      try {
         // Key example: a mode code of 2 and a node index of 5 give 2 << 16 | 5 = 131077; a node
         // index of 65536 or more would overlap the mode bits.
         Integer stored = this.store.getInt(-288771205 * client.mode.code << 16 | -1086992919 * node.nodeIndex, 1066512245);
         // Same fallback as the long reads, but here resolveIndexed must yield an Integer; the
         // index argument is not used.
         return null == stored?((Integer)node.resolveIndexed(838635291)).intValue():stored.intValue();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "wv.w(" + ')');
      }
   }

   @Override
   public int evaluateWithOffset(FieldCodec codec, int offset) {
      try {
         // The codec decides which bits of the node's int to return; the offset argument is not
         // used.
         return codec.extractBits(this.evaluateSecond(codec.decodedValue, -1868753918), (byte) -2);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "wv.l(" + ')');
      }
   }

   @Override
   public Object readObject(ScriptNode node, int index) {
      try {
         // Unlike the numeric reads there is no resolveIndexed fallback; whatever getString
         // returns is passed on.
         if(node.target != OffsetHelperB.objectTarget) {
            throw new IllegalArgumentException("");
         } else {
            return this.store.getString(-288771205 * client.mode.code << 16 | -1086992919 * node.nodeIndex, 583221834);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "wv.i(" + ')');
      }
   }

   @Override
   public long readLongUnsigned(ScriptNode node) {
      Long stored = this.store.getLong(client.mode.code * -288771205 << 16 | -1086992919 * node.nodeIndex, (short) 30693);
      return null == stored?((Long)node.resolveIndexed(1160118167)).longValue():stored.longValue();
   }

   /**
    * All the write methods, and readArray, throw UnsupportedOperationException, so this class
    * never changes the store; some throw it bare and some pass it through ErrorWrapper.wrapError.
    */
   @Override
   public void writeLongExtra(ScriptNode node, long value) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void writeLong(ScriptNode node, long value) {
      try {
         throw new UnsupportedOperationException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "wv.a(" + ')');
      }
   }

   @Override
   public void writeInt(ScriptNode node, int value) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void writeArray(FieldCodec codec, int index, int value) {
      try {
         throw new UnsupportedOperationException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "wv.e(" + ')');
      }
   }

   @Override
   public int evaluateFirst(ScriptNode node) {
      Integer stored = this.store.getInt(client.mode.code * -288771205 << 16 | -1086992919 * node.nodeIndex, 1619579799);
      return null == stored?((Integer)node.resolveIndexed(745076151)).intValue():stored.intValue();
   }

   @Override
   public int evaluateLast(FieldCodec codec) {
      // Same read as evaluateWithOffset, differing only in the byte constant given to extractBits.
      return codec.extractBits(this.evaluateSecond(codec.decodedValue, -1868753918), (byte) -12);
   }

   DefaultDecoder(PropertyStore store) {
      try {
         this.store = store;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "wv.<init>(" + ')');
      }
   }

   @Override
   public long readLongAt(ScriptNode node, int index) {
      try {
         // The five long reads build the same key and share the same fallback, differing only in
         // the short constant passed to getLong.
         Long stored = this.store.getLong(-288771205 * client.mode.code << 16 | -1086992919 * node.nodeIndex, (short) 24526);
         return null == stored?((Long)node.resolveIndexed(1599032992)).longValue():stored.longValue();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "wv.d(" + ')');
      }
   }

   @Override
   public void writeIntRaw(ScriptNode node, int value) {
      throw new UnsupportedOperationException();
   }

   @Override
   public long readLong(ScriptNode node) {
      Long stored = this.store.getLong(client.mode.code * -288771205 << 16 | -1086992919 * node.nodeIndex, (short) 24496);
      return null == stored?((Long)node.resolveIndexed(937738486)).longValue():stored.longValue();
   }

   @Override
   public long readLongRaw(ScriptNode node) {
      Long stored = this.store.getLong(-288771205 * client.mode.code << 16 | -1086992919 * node.nodeIndex, (short) 18746);
      return null == stored?((Long)node.resolveIndexed(-34834538)).longValue():stored.longValue();
   }

   @Override
   public void writeObject(ScriptNode node, Object value, int index) {
      try {
         throw new UnsupportedOperationException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "wv.q(" + ')');
      }
   }

   @Override
   public void writeObjectRaw(ScriptNode node, Object value) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void writeLongAlt(ScriptNode node, long value) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void writeLongValue(ScriptNode node, long value) {
      throw new UnsupportedOperationException();
   }

   @Override
   public Object readObjectRaw(ScriptNode node) {
      // Same target check and lookup as readObject, without the ErrorWrapper wrapping.
      if(node.target != OffsetHelperB.objectTarget) {
         throw new IllegalArgumentException("");
      } else {
         return this.store.getString(client.mode.code * -288771205 << 16 | -1086992919 * node.nodeIndex, 1574742805);
      }
   }

   @Override
   public void writeByteSlot(ScriptNode node, int value, byte slot) {
      try {
         throw new UnsupportedOperationException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "wv.p(" + ')');
      }
   }

   @Override
   public void readArray(FieldCodec codec, int index) {
      throw new UnsupportedOperationException();
   }

   static final void executeScriptCommand(ScriptState state, int unused) {
      try {
         // Pops one int from the script stack and stores it in the shared cache under its
         // currently active key; Calendar2.refresh runs only after that write.
         ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.activeKey, state.intStack[(state.stackPointer -= -244478321) * -1658466193], 1726047413);
         Calendar2.refresh(-460780158);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "wv.aot(" + ')');
      }
   }

   /**
    * Set once by the constructor; every read queries it.
    */
   PropertyStore store;
}
