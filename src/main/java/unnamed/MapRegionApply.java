/*
 * Reads an unsigned short paramX and a signed short paramY from a packet. Both execute and
 * tickUpdate pass them to ScriptEngine.sharedPool.startSpriteC; only execute wraps a
 * RuntimeException with a location tag.
 */
package unnamed;

public class MapRegionApply extends Widget {
   final int paramY;
   final int paramX;

   MapRegionApply(PacketBuffer reader) {
      super(reader);

      try {
         // paramX is read before paramY, which is the reverse of the field declaration order.
         this.paramX = reader.readUnsignedShort(-1207314256) * 1003176681;
         this.paramY = reader.readShort(-1711820213) * -1594432419;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "adm.<init>(" + ')');
      }
   }

   @Override
   public void execute(byte dummy) {
      try {
         ScriptEngine.sharedPool.startSpriteC(this.paramX * 1970255193, this.paramY * 139333621, -1369907190);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "adm.d(" + ')');
      }
   }

   @Override
   public void tickUpdate() {
      ScriptEngine.sharedPool.startSpriteC(this.paramX * 1970255193, this.paramY * 139333621, -1369907190);
   }
}
