/*
 * Holds a decoded layout record that read builds from a PacketBuffer, and answers KIND_H to each
 * ShapeProvider query. Its static helpers map a footprint coordinate under one of four rotations
 * and queue a SettingsPacketSender built from client and PacketBuilder state read at the time of
 * the call.
 */
package unnamed;

public class LayoutSpec implements ShapeProvider {

   static Thread worker;
   public static int counter;
   public static final int ALIGN_START = 1;
   public final SpriteDefinition align;
   public final LocationDefinition kind;
   public final int hash;
   public final int offsetX;
   public final int offsetY;
   public final int width;
   public final int height;
   public static final int ALIGN_NONE = 0;
   public static final int ALIGN_END = 2;

   @Override
   public Renderer2 getSecondaryType() {
      return Renderer2.KIND_H;
   }

   /**
    * Each int field is the argument times a fixed constant, so the fields are not the raw decoded
    * values.
    */
   LayoutSpec(SpriteDefinition align, LocationDefinition kind, int hash, int offsetY, int width, int offsetX, int height) {
      try {
         this.align = align;
         this.kind = kind;
         this.hash = 1479086689 * hash;
         this.offsetY = offsetY * 879200515;
         this.width = width * -886961665;
         this.offsetX = -284484421 * offsetX;
         this.height = -3987285 * height;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lr.<init>(" + ')');
      }
   }

   @Override
   public Renderer2 getTypeAt(int dummy) {
      try {
         return Renderer2.KIND_H;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lr.d(" + ')');
      }
   }

   @Override
   public Renderer2 getPrimaryType() {
      return Renderer2.KIND_H;
   }

   /**
    * Reads alignment and kind as byte indexes, then hash and offsetY as signed shorts, width as a
    * smart value, offsetX as an int and height as an unsigned byte, matching the constructor's
    * parameter order.
    */
   public static LayoutSpec read(PacketBuffer reader) {
      SpriteDefinition alignment = SpriteDefinition.values()[reader.readUnsignedByte(1006473380)];
      LocationDefinition kind = LocationTable.getModes((byte)-104)[reader.readUnsignedByte(-1074620361)];
      int hash = reader.readSignedShort(-1852664359);
      int offsetY = reader.readSignedShort(-1852664359);
      int width = reader.readSmartMinusOne(-1356280406);
      int offsetX = reader.readIntAC((byte)9);
      int height = reader.readUnsignedByte(1926791275);
      return new LayoutSpec(alignment, kind, hash, offsetY, width, offsetX, height);
   }

   /**
    * Bit 0 of flags swaps sizeX and sizeY first, and rotation is reduced to 0..3. Rotation 0
    * returns y and 3 returns x, while 1 and 2 mirror x or y within 0..7. With x 2 and sizeX 2,
    * rotation 1 gives 7-2-1 = 4; with flags 1 and sizeY 1, the swap makes it 7-2-0 = 5.
    */
   public static int rotateCoord(int x, int y, int rotation, int sizeX, int sizeY, int flags, int dummy) {
      try {
         if(1 == (flags & 1)) {
            int swap = sizeX;
            sizeX = sizeY;
            sizeY = swap;
         }

         rotation &= 3;
         if(0 == rotation) {
            return y;
         } else if(1 == rotation) {
            return 7 - x - (sizeX - 1);
         } else if(2 == rotation) {
            return 7 - y - (sizeY - 1);
         } else {
            return x;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lr.e(" + ')');
      }
   }

   /**
    * Every extra constructor argument is evaluated when this is called, so the event gets the
    * level and PacketBuilder state as they were at queue time.
    */
   public static void sendLayoutPacket(int id, int value, int mode, byte dummy) {
      try {
         SpawnMode.pushRecentEvent(new SettingsPacketSender(id, value, mode, -1362913815 * client.currentLevel, 2103147353 * PacketBuilder.sharedState.pendingMode, 2073843407 * PacketBuilder.sharedState.busyFlag, PacketBuilder.sharedState.hasEnoughQueued(1241957017), PacketBuilder.sharedState.hasEnoughPrimary(372562726), NodeRing.events.getPendingCountLocked(1420077396)), -1326901453);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lr.i(" + ')');
      }
   }
}
