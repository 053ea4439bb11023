package unnamed;

/**
 * Read-only StorageAccess over a PropertyStore. Every write method throws
 * UnsupportedOperationException. Reads use the stored value when present and otherwise fall back
 * to the node's own resolved value.
 */
public class DefaultDecoder implements StorageAccess {

   // Values are keyed by the scope index in the high 16 bits and the node index in the low bits.
   @Override
   public long readLongSigned(ScriptNode var1) {
      Long var2 = this.store.getLong(client.mode.code * -288771205 << 16 | -1086992919 * var1.nodeIndex, (short) 18307);
      // A null from the store means nothing is stored, so the node's resolved value is used
      // instead. That value must be a Long, or the cast throws ClassCastException.
      return null == var2?((Long)var1.resolveIndexed(485169619)).longValue():var2.longValue();
   }

   @Override
   public int evaluateSecond(ScriptNode var1, int var2) {
      try {
         Integer var3 = this.store.getInt(-288771205 * client.mode.code << 16 | -1086992919 * var1.nodeIndex, 1066512245);
         return null == var3?((Integer)var1.resolveIndexed(838635291)).intValue():var3.intValue();
      } catch (RuntimeException var4) {
         // Runtime failures are rethrown through ErrorWrapper with a tag that names this method.
         throw ErrorWrapper.wrapError(var4, "wv.w(" + ')');
      }
   }

   @Override
   public int evaluateWithOffset(FieldCodec var1, int var2) {
      try {
         // This reads the whole int for the slice's underlying node, then extracts bits from it.
         // evaluateLast does the same and differs only in the last argument to extractBits.
         return var1.extractBits(this.evaluateSecond(var1.decodedValue, -1868753918), (byte) -2);
      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrapError(var4, "wv.l(" + ')');
      }
   }

   @Override
   public Object readObject(ScriptNode var1, int var2) {
      try {
         // Only nodes whose target is OffsetHelperB.objectTarget are read as strings. Any other
         // node is rejected with IllegalArgumentException instead of yielding a value of the wrong
         // type.
         if(var1.target != OffsetHelperB.objectTarget) {
            throw new IllegalArgumentException("");
         } else {
            // Unlike the numeric reads, there is no fallback to the node here; the store's result
            // is returned as is.
            return this.store.getString(-288771205 * client.mode.code << 16 | -1086992919 * var1.nodeIndex, 583221834);
         }
      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrapError(var4, "wv.i(" + ')');
      }
   }

   @Override
   public long readLongUnsigned(ScriptNode var1) {
      Long var2 = this.store.getLong(client.mode.code * -288771205 << 16 | -1086992919 * var1.nodeIndex, (short) 30693);
      return null == var2?((Long)var1.resolveIndexed(1160118167)).longValue():var2.longValue();
   }

   @Override
   public void writeLongExtra(ScriptNode var1, long var2) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void writeLong(ScriptNode var1, long var2) {
      try {
         // The write still fails, but the failure reaches the caller through ErrorWrapper, like
         // the other wrapped methods.
         throw new UnsupportedOperationException();
      } catch (RuntimeException var5) {
         throw ErrorWrapper.wrapError(var5, "wv.a(" + ')');
      }
   }

   @Override
   public void writeInt(ScriptNode var1, int var2) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void writeArray(FieldCodec var1, int var2, int var3) {
      try {
         throw new UnsupportedOperationException();
      } catch (RuntimeException var5) {
         throw ErrorWrapper.wrapError(var5, "wv.e(" + ')');
      }
   }

   @Override
   public int evaluateFirst(ScriptNode var1) {
      Integer var2 = this.store.getInt(client.mode.code * -288771205 << 16 | -1086992919 * var1.nodeIndex, 1619579799);
      return null == var2?((Integer)var1.resolveIndexed(745076151)).intValue():var2.intValue();
   }

   @Override
   public int evaluateLast(FieldCodec var1) {
      return var1.extractBits(this.evaluateSecond(var1.decodedValue, -1868753918), (byte) -12);
   }

   DefaultDecoder(PropertyStore var1) {
      try {
         this.store = var1;
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrapError(var3, "wv.<init>(" + ')');
      }
   }

   @Override
   public long readLongAt(ScriptNode var1, int var2) {
      try {
         Long var3 = this.store.getLong(-288771205 * client.mode.code << 16 | -1086992919 * var1.nodeIndex, (short) 24526);
         return null == var3?((Long)var1.resolveIndexed(1599032992)).longValue():var3.longValue();
      } catch (RuntimeException var5) {
         throw ErrorWrapper.wrapError(var5, "wv.d(" + ')');
      }
   }

   @Override
   public void writeIntRaw(ScriptNode var1, int var2) {
      throw new UnsupportedOperationException();
   }

   @Override
   public long readLong(ScriptNode var1) {
      Long var2 = this.store.getLong(client.mode.code * -288771205 << 16 | -1086992919 * var1.nodeIndex, (short) 24496);
      return null == var2?((Long)var1.resolveIndexed(937738486)).longValue():var2.longValue();
   }

   @Override
   public long readLongRaw(ScriptNode var1) {
      Long var2 = this.store.getLong(-288771205 * client.mode.code << 16 | -1086992919 * var1.nodeIndex, (short) 18746);
      return null == var2?((Long)var1.resolveIndexed(-34834538)).longValue():var2.longValue();
   }

   @Override
   public void writeObject(ScriptNode var1, Object var2, int var3) {
      try {
         throw new UnsupportedOperationException();
      } catch (RuntimeException var6) {
         throw ErrorWrapper.wrapError(var6, "wv.q(" + ')');
      }
   }

   @Override
   public void writeObjectRaw(ScriptNode var1, Object var2) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void writeLongAlt(ScriptNode var1, long var2) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void writeLongValue(ScriptNode var1, long var2) {
      throw new UnsupportedOperationException();
   }

   @Override
   public Object readObjectRaw(ScriptNode var1) {
      if(var1.target != OffsetHelperB.objectTarget) {
         throw new IllegalArgumentException("");
      } else {
         return this.store.getString(client.mode.code * -288771205 << 16 | -1086992919 * var1.nodeIndex, 1574742805);
      }
   }

   @Override
   public void writeByteSlot(ScriptNode var1, int var2, byte var3) {
      try {
         throw new UnsupportedOperationException();
      } catch (RuntimeException var5) {
         throw ErrorWrapper.wrapError(var5, "wv.p(" + ')');
      }
   }

   @Override
   public void readArray(FieldCodec var1, int var2) {
      throw new UnsupportedOperationException();
   }

   /**
    * Pops one int from the script stack and stores it in the shared cache under its active key.
    * Calendar2.update runs only after the set.
    */
   static final void executeScriptCommand(ScriptState var0, int var1) {
      try {
         // The pointer moves before indexing. Here the slot at the new pointer is read, which is a
         // pop. The push form writes the slot one below the new pointer.
         ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.activeKey, var0.intStack[(var0.stackPointer -= -244478321) * -1658466193], 1726047413);
         Calendar2.refresh(-460780158);
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrapError(var3, "wv.aot(" + ')');
      }
   }

   PropertyStore store;
}
