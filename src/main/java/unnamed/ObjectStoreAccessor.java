/*
 * Forwards storage reads and writes for script nodes to the renderer of the wrapped Actor, keyed
 * by each ScriptNode's nodeIndex multiplied by a fixed constant. Int slots go through getFlag and
 * setIntTriple, longs through getLongPair and setLong, and objects through getObject and
 * setObject. The FieldCodec methods read the int slot of record.decodedValue, then either extract
 * bits from it or merge value into it and write the whole int back, so updating a bit field is a
 * read-modify-write of that shared slot. Some methods wrap any RuntimeException through
 * ErrorWrapper with a short tag, while the rest let it pass unchanged. Two static helpers serve a
 * script operation and map-scene sprite drawing.
 */
package unnamed;

public class ObjectStoreAccessor implements StorageAccess {
   /**
    * Every accessor dereferences store.renderer, so the Actor and its renderer must be set before
    * any call.
    */
   Actor store;
   static int instanceCount;

   @Override
   public void readArray(FieldCodec record, int value) throws LoadException {
      // Reads the current int, lets insertBits merge value into it, and stores the merged int
      // back; exceptions here pass unwrapped.
      this.writeByteSlot(record.decodedValue, record.insertBits(this.evaluateSecond(record.decodedValue, -1868753918), value, (byte)116), (byte)-115);
   }

   @Override
   public int evaluateSecond(ScriptNode collection, int guard) {
      try {
         return this.store.renderer.getFlag(collection.nodeIndex * -1086992919, (byte)0);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "rt.w(" + ')');
      }
   }

   @Override
   public long readLongAt(ScriptNode collection, int guard) {
      try {
         return this.store.renderer.getLongPair(-1086992919 * collection.nodeIndex, 1423367902);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "rt.d(" + ')');
      }
   }

   @Override
   public void writeArray(FieldCodec record, int value, int guard) throws LoadException {
      try {
         // Same read-modify-write as readArray, with failures wrapped under the tag rt.e.
         this.writeByteSlot(record.decodedValue, record.insertBits(this.evaluateSecond(record.decodedValue, -1868753918), value, (byte)108), (byte)-45);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "rt.e(" + ')');
      }
   }

   @Override
   public Object readObject(ScriptNode collection, int guard) {
      try {
         return this.store.renderer.getObject(-1086992919 * collection.nodeIndex, (short)-13795);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "rt.i(" + ')');
      }
   }

   @Override
   public void writeByteSlot(ScriptNode collection, int value, byte guard) {
      try {
         this.store.renderer.setIntTriple(-1086992919 * collection.nodeIndex, value, 2077136508);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "rt.p(" + ')');
      }
   }

   @Override
   public void writeLong(ScriptNode collection, long value) {
      try {
         this.store.renderer.setLong(collection.nodeIndex * -1086992919, value);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "rt.a(" + ')');
      }
   }

   @Override
   public void writeObject(ScriptNode collection, Object value, int guard) {
      try {
         this.store.renderer.setObject(collection.nodeIndex * -1086992919, value, 1442505359);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "rt.q(" + ')');
      }
   }

   ObjectStoreAccessor(Actor store) {
      try {
         this.store = store;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "rt.<init>(" + ')');
      }
   }

   @Override
   public int evaluateFirst(ScriptNode collection) {
      // Same slot lookup as evaluateSecond, without the exception wrapping.
      return this.store.renderer.getFlag(collection.nodeIndex * -1086992919, (byte)0);
   }

   @Override
   public int evaluateLast(FieldCodec record) {
      // Returns only the bits that record selects through extractBits; nothing is written back.
      return record.extractBits(this.evaluateSecond(record.decodedValue, -1868753918), (byte)-46);
   }

   @Override
   public void writeLongValue(ScriptNode collection, long value) {
      this.store.renderer.setLong(collection.nodeIndex * -1086992919, value);
   }

   @Override
   public void writeInt(ScriptNode collection, int value) {
      this.store.renderer.setIntTriple(-1086992919 * collection.nodeIndex, value, 2077136508);
   }

   @Override
   public void writeObjectRaw(ScriptNode collection, Object value) {
      this.store.renderer.setObject(collection.nodeIndex * -1086992919, value, 1442505359);
   }

   @Override
   public long readLong(ScriptNode collection) {
      return this.store.renderer.getLongPair(-1086992919 * collection.nodeIndex, -1611096844);
   }

   @Override
   public long readLongSigned(ScriptNode collection) {
      return this.store.renderer.getLongPair(-1086992919 * collection.nodeIndex, 1659584422);
   }

   @Override
   public long readLongRaw(ScriptNode collection) {
      return this.store.renderer.getLongPair(-1086992919 * collection.nodeIndex, 1676575992);
   }

   @Override
   public void writeLongAlt(ScriptNode collection, long value) {
      this.store.renderer.setLong(collection.nodeIndex * -1086992919, value);
   }

   @Override
   public Object readObjectRaw(ScriptNode collection) {
      return this.store.renderer.getObject(-1086992919 * collection.nodeIndex, (short)-9924);
   }

   @Override
   public void writeLongExtra(ScriptNode collection, long value) {
      this.store.renderer.setLong(collection.nodeIndex * -1086992919, value);
   }

   @Override
   public void writeIntRaw(ScriptNode collection, int value) {
      this.store.renderer.setIntTriple(-1086992919 * collection.nodeIndex, value, 2077136508);
   }

   @Override
   public int evaluateWithOffset(FieldCodec record, int guard) {
      try {
         return record.extractBits(this.evaluateSecond(record.decodedValue, -1868753918), (byte)-36);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "rt.l(" + ')');
      }
   }

   @Override
   public long readLongUnsigned(ScriptNode collection) {
      return this.store.renderer.getLongPair(-1086992919 * collection.nodeIndex, 369562489);
   }

   static final void openInterface(ScriptState state, byte guard) {
      try {
         // Updates the script stack pointer, reads the int at the resulting slot, resolves it to a
         // component, and hands that component with the state to pushTextMetric.
         CacheEntry3.pushTextMetric(ComponentLookup.resolve(state.intStack[(state.stackPointer -= -244478321) * -1658466193], -1804977583), state, 1156602663);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "rt.rr(" + ')');
      }
   }

   static void drawSprite(Canvas2 canvas, ObjectDef slot, int orientation, int x, int y, byte guard) {
      try {
         SpriteLoader loader = LoadState.spriteTable.loadEntry(949999183 * slot.mapSceneId, 2096509485);
         // A loader whose sprite id reads as -1 has no image, so nothing is drawn.
         if(-1 == -703537639 * loader.spriteId) {
            return;
         }

         int rotation;
         if(slot.mirror) {
            // The & 3 applies to the whole sum, keeping rotation in 0..3: orientation 3 with
            // offset 2 gives 5 & 3 = 1. When mirror is false the sprite is fetched with rotation
            // 0.
            rotation = orientation + -1306118387 * slot.offsetX & 3;
         } else {
            rotation = 0;
         }

         Pixmap pixmap = loader.getSprite(canvas, rotation, slot.flipped, 1342159798);
         // getSprite may give no pixmap for this canvas and rotation; in that case the call ends
         // without drawing.
         if(null == pixmap) {
            return;
         }

         int tilesWide = slot.sizeX * -1777135567;
         int tilesHigh = -416286443 * slot.sizeY;
         // Odd rotations swap width and height.
         if(1 == (rotation & 1)) {
            tilesWide = -416286443 * slot.sizeY;
            tilesHigh = -1777135567 * slot.sizeX;
         }

         int drawWidth = pixmap.getWidth();
         int drawHeight = pixmap.getHeight();
         if(loader.hidden) {
            // Hidden loaders are stretched to 4 pixels per tile instead of the pixmap's own size,
            // so a 2 by 3 tile object is drawn at 8 by 12.
            drawWidth = tilesWide * 4;
            drawHeight = tilesHigh * 4;
         }

         if(-1031536487 * loader.tint != 0) {
            // The y origin is raised by 4 pixels for each tile row after the first, so a taller
            // object grows upward from y; three rows start 8 pixels higher. ORing with 0xFF000000
            // makes the tint colour fully opaque.
            pixmap.drawTinted(x, y - (tilesHigh - 1) * 4, drawWidth, drawHeight, 0, loader.tint * -1031536487 | -16777216, 1);
         } else {
            pixmap.draw(x, y - 4 * (tilesHigh - 1), drawWidth, drawHeight);
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "rt.n(" + ')');
      }
   }
}
