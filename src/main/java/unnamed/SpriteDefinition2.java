/*
 * Descriptor variant whose three type getters all report Renderer2.KIND_I, and which adds six
 * stored ints. It also holds a script op that pushes a queue node's clipX onto the int stack. A
 * decoder here fills two DefinitionLoader fields from an opcode stream.
 */
package unnamed;

public class SpriteDefinition2 extends Descriptor {
   public final int frameCount;
   public final int sizeX;
   public final int sizeY;
   public final int offsetX;
   public final int offsetY;
   public final int flags2;

   @Override
   public Renderer2 getSecondaryType() {
      return Renderer2.KIND_I;
   }

   @Override
   public Renderer2 getPrimaryType() {
      return Renderer2.KIND_I;
   }

   @Override
   public Renderer2 getTypeAt(int dummy) {
      try {
         return Renderer2.KIND_I;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "afi.d(" + ')');
      }
   }

   static final void pushFieldValue(ScriptState state, int dummy) {
      try {
         // When debugMode is set the node comes from the secondary queue, otherwise from the
         // primary one. Its clipX, scaled by a constant, goes to the top of the int stack.
         ClientState entity = (state.debugMode ? state.secondaryQueue : state.primaryQueue).node;
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = entity.clipX * 999783899;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "afi.pu(" + ')');
      }
   }

   SpriteDefinition2(SpriteDefinition sprite, LocationDefinition location, int x0, int y0, int regionWidth, int flags, int regionHeight, int plane, int level, int frameCount, int offsetX, int offsetY, int flags2, int sizeX, int sizeY) {
      super(sprite, location, x0, y0, regionWidth, flags, regionHeight, plane, level);

      try {
         // Each value is kept as the argument times its own fixed constant.
         this.frameCount = frameCount * -2102544843;
         this.offsetX = 172011175 * offsetX;
         this.offsetY = offsetY * 1553810765;
         this.flags2 = flags2 * 1432796111;
         this.sizeX = sizeX * -1906910435;
         this.sizeY = sizeY * -967244767;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "afi.<init>(" + ')');
      }
   }

   static void decodeSettings(PacketBuffer reader, byte dummy) {
      try {
         // Opcode 0 carries two values, 255 ends the block; other opcodes are skipped.
         while(true) {
            // Other opcodes read no payload, so only their byte is consumed. A repeated opcode 0
            // overwrites both fields, so the last one wins.
            int opcode = reader.readUnsignedByte(2077346210);
            if (opcode == 0) {
               DefinitionLoader.lockedCount = reader.readUnsignedShort(-1207314256) * 60225955;
               DefinitionLoader.pendingSize = reader.readUnsignedShort(-1207314256) * -746267229;
            } else if (opcode == 255) {
               return;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "afi.d(" + ')');
      }
   }
}
