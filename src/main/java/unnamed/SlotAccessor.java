/*
 * SlotAccessor reads and writes per-node values in a ValueStack, keying every slot by the node's
 * nodeIndex multiplied by the same fixed constant. Int, long and object accessors pass straight
 * through to the store's typed getters and setters. The FieldCodec methods read the int slot of
 * the codec's decodedValue node through evaluateSecond, then extract bits from it or insert bits
 * into it via the codec, writing the result back through writeByteSlot. Every constructor path
 * ends in the two-argument constructor, which keeps only the backing store. The static methods are
 * script-stack operations and small helpers that share no state with the instance.
 */
package unnamed;

public class SlotAccessor implements StorageAccess {
   /**
    * Set once at construction; every instance accessor goes through it.
    */
   public final ValueStack store;

   @Override
   public void writeLongAlt(ScriptNode node, long value) {
      // writeLong, writeLongValue and writeLongExtra make this same setLong call on the same key,
      // so all four store to one slot.
      this.store.setLong(-1086992919 * node.nodeIndex, value);
   }

   SlotAccessor(TypedParamCodec codec, MapBackedStore backing) {
      // Passes codec.owner on as the SlotType2 argument.
      this(codec.owner, backing);
   }

   public SlotAccessor(SlotType2 type, MapBackedStore backing) {
      try {
         this.store = backing;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "co.<init>(" + ')');
      }
   }

   @Override
   public int evaluateLast(FieldCodec codec) {
      // Same result as evaluateWithOffset, just without the error wrapping: it reads the whole int
      // slot, and codec.extractBits takes the codec's field out of it.
      return codec.extractBits(this.evaluateSecond(codec.decodedValue, -1868753918), (byte)-112);
   }

   @Override
   public void writeByteSlot(ScriptNode node, int value, byte unused) {
      try {
         this.store.setIntTriple(-1086992919 * node.nodeIndex, value, 2077136508);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "co.p(" + ')');
      }
   }

   @Override
   public long readLongAt(ScriptNode node, int unused) {
      try {
         // The other long readers make this same getLongPair call on the same key; only the
         // trailing constant differs.
         return this.store.getLongPair(-1086992919 * node.nodeIndex, -199048682);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "co.d(" + ')');
      }
   }

   @Override
   public void writeLong(ScriptNode node, long value) {
      try {
         this.store.setLong(node.nodeIndex * -1086992919, value);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "co.a(" + ')');
      }
   }

   @Override
   public Object readObject(ScriptNode node, int unused) {
      try {
         return this.store.getObject(-1086992919 * node.nodeIndex, (short)-14217);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "co.i(" + ')');
      }
   }

   @Override
   public void writeObject(ScriptNode node, Object value, int unused) {
      try {
         this.store.setObject(node.nodeIndex * -1086992919, value, 1442505359);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "co.q(" + ')');
      }
   }

   @Override
   public int evaluateWithOffset(FieldCodec codec, int unused) {
      try {
         return codec.extractBits(this.evaluateSecond(codec.decodedValue, -1868753918), (byte)-122);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "co.l(" + ')');
      }
   }

   @Override
   public void writeArray(FieldCodec codec, int value, int unused) throws LoadException {
      try {
         // The current slot value is read first and handed to insertBits, so the codec can combine
         // the new value with it before the combined int is written back.
         this.writeByteSlot(codec.decodedValue, codec.insertBits(this.evaluateSecond(codec.decodedValue, -1868753918), value, (byte)82), (byte)-97);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "co.e(" + ')');
      }
   }

   @Override
   public int evaluateFirst(ScriptNode node) {
      // The same getFlag read as evaluateSecond, minus the error wrapping.
      return this.store.getFlag(node.nodeIndex * -1086992919, (byte)0);
   }

   @Override
   public void writeLongValue(ScriptNode node, long value) {
      this.store.setLong(node.nodeIndex * -1086992919, value);
   }

   @Override
   public void readArray(FieldCodec codec, int value) throws LoadException {
      // Despite its name, this writes: it does the same read-modify-write as writeArray.
      this.writeByteSlot(codec.decodedValue, codec.insertBits(this.evaluateSecond(codec.decodedValue, -1868753918), value, (byte)42), (byte)-87);
   }

   @Override
   public void writeIntRaw(ScriptNode node, int value) {
      this.store.setIntTriple(-1086992919 * node.nodeIndex, value, 2077136508);
   }

   @Override
   public long readLongSigned(ScriptNode node) {
      return this.store.getLongPair(-1086992919 * node.nodeIndex, -812287787);
   }

   @Override
   public long readLong(ScriptNode node) {
      return this.store.getLongPair(-1086992919 * node.nodeIndex, -872768407);
   }

   @Override
   public long readLongRaw(ScriptNode node) {
      return this.store.getLongPair(-1086992919 * node.nodeIndex, -1251083738);
   }

   @Override
   public long readLongUnsigned(ScriptNode node) {
      return this.store.getLongPair(-1086992919 * node.nodeIndex, -1263533173);
   }

   public SlotAccessor(TypedParamCodec codec) {
      // Each accessor made this way gets its own new MapBackedStore built from the codec.
      this(codec, new MapBackedStore(codec));
   }

   @Override
   public int evaluateSecond(ScriptNode node, int unused) {
      try {
         return this.store.getFlag(node.nodeIndex * -1086992919, (byte)0);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "co.w(" + ')');
      }
   }

   @Override
   public void writeLongExtra(ScriptNode node, long value) {
      this.store.setLong(node.nodeIndex * -1086992919, value);
   }

   @Override
   public Object readObjectRaw(ScriptNode node) {
      return this.store.getObject(-1086992919 * node.nodeIndex, (short)-5809);
   }

   @Override
   public void writeObjectRaw(ScriptNode node, Object value) {
      this.store.setObject(-1086992919 * node.nodeIndex, value, 1442505359);
   }

   @Override
   public void writeInt(ScriptNode node, int value) {
      this.store.setIntTriple(-1086992919 * node.nodeIndex, value, 2077136508);
   }

   static final void runActiveBlock(ScriptState state, byte unused) {
      try {
         // When debugMode is set, secondaryQueue is used; otherwise primaryQueue. The chosen
         // block's node and source go to applyStringArgument.
         ScriptBlock block = state.debugMode?state.secondaryQueue:state.primaryQueue;
         LocRenderable.applyStringArgument(block.node, block.source, state, -915193572);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "co.ox(" + ')');
      }
   }

   static final void pushCombined(ScriptState state, int unused) {
      try {
         state.stackPointer -= -488956642;
         // Both operands come from adjacent stack slots, read after the first pointer update.
         int first = state.intStack[-1658466193 * state.stackPointer];
         int second = state.intStack[1 + state.stackPointer * -1658466193];
         // The combined value is written one slot below the index given by the second pointer
         // update.
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = SpawnMode.sumWeightedValues(first, second, false, false, 63834191);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "co.vr(" + ')');
      }
   }

   public static short[] archiveCRCs(short[] source, int unused) {
      try {
         // Null in gives null out. An empty array yields a new empty array.
         if(null == source) {
            return null;
         } else {
            // The result is a new array with the same contents, so later writes to either array do
            // not affect the other.
            short[] copy = new short[source.length];
            System.arraycopy(source, 0, copy, 0, source.length);
            return copy;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "co.d(" + ')');
      }
   }

   static final void drawTargetMarkers(int x, int y, int extra1, int extra2, int extra3, int extra4, int extra5) {
      try {
         ModelCache[] caches = client.hintArrows;

         for(int index = 0; index < caches.length; ++index) {
            ModelCache cache = caches[index];
            // Skips null slots, and skips entries whose scaled frameIndex is not 2.
            if(null != cache && 342115527 * cache.frameIndex == 2) {
               Fonts.computeScreenPosition(816090639 * cache.height, cache.padX * -771893561, cache.flags * -974478155, 0, cache.depth * -805386930, false, false, -1465045905);
               // A marker is drawn only when mouseOffsets[0] is above -1 after
               // computeScreenPosition, and only in the first half of each 20-cycle window. For
               // example, cycle 25 gives 5, so it draws; cycle 35 gives 15, so it skips.
               if(client.mouseOffsets[0] > -1.0F && client.cycleCounter % 20 < 10) {
                  // The sprite is offset 12 left and 28 up from the computed point.
                  CameraPitch.entries[245290073 * cache.offsetY].draw((int)(x + client.mouseOffsets[0] - 12.0F), (int)(y + client.mouseOffsets[1] - 28.0F));
               }
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "co.if(" + ')');
      }
   }

   static void clearCachedEntry(int id, boolean flag, int unused) {
      try {
         PixelTable entry = ViewMode.lookupCachedEntry(id, flag, 462880663);
         // An id with no cached entry is ignored silently; otherwise the found entry is unlinked.
         if(null == entry) {
            return;
         }

         entry.unlink(-1043552074);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "co.y(" + ')');
      }

   }

}
