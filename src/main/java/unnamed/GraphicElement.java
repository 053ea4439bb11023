/*
 * Widget built from a packet that carries a file id (unsigned short) and a mode (unsigned byte).
 * Its lifecycle hooks only touch that file's entry in ScriptEngine.sharedPool. Two static helpers
 * are also here. setViewportSize fits a viewport rectangle inside ratio limits, filling any
 * cut-off borders in black on request, and writes the result into client fields. pushClientTime
 * pushes the frame time onto a script's int stack.
 */
package unnamed;

/**
 * tickUpdate and execute both clear the pool entry for fileId. isReady and isActive set the
 * entry's mode and always return true.
 */
public class GraphicElement extends Widget {
   /**
    * Both fields are read once in the constructor and then passed to sharedPool as they are
    * stored.
    */
   final int fileId;
   final int mode;
   static int[] scratchBuffer;
   static Archive2 loader;
   public static int pendingTasks = 0;

   @Override
   public void tickUpdate() {
      ScriptEngine.sharedPool.clear(fileId * 1938662725, 878660252);
   }

   @Override
   boolean isReady(short unused) {
      try {
         // The stored mode is what gets applied to the pool entry.
         ScriptEngine.sharedPool.setFocus(1938662725 * fileId, mode * -1977400579, 2146986266);
         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("adg.i(").append(')').toString());
      }
   }

   @Override
   public void execute(byte unused) {
      try {
         ScriptEngine.sharedPool.clear(fileId * 1938662725, 878660252);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("adg.d(").append(')').toString());
      }
   }

   /**
    * The superclass reads its own fields first. The unsigned short and then the unsigned byte must
    * follow in the stream in that order.
    */
   GraphicElement(PacketBuffer reader) {
      super(reader);

      try {
         this.fileId = reader.readUnsignedShort(-1207314256) * 616899981;
         this.mode = reader.readUnsignedByte(1497267298) * 589720149;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("adg.<init>(").append(')').toString());
      }
   }

   @Override
   boolean isActive() {
      ScriptEngine.sharedPool.setFocus(1938662725 * fileId, mode * -1977400579, -868862943);
      return true;
   }

   @Override
   boolean isReady() {
      ScriptEngine.sharedPool.setFocus(1938662725 * fileId, mode * -1977400579, -1902570544);
      return true;
   }

   /**
    * Width and height are raised to at least 1 so that the divisions below never divide by zero.
    * zoomPercent = height - 334, clamped to 0..100, picks a point between client.minScale and
    * client.maxScale. For example, height 384 gives 50, the midpoint.
    */
   public static final void setViewportSize(int x, int y, int width, int height, boolean fill, byte unused) {
      try {
         if (width < 1) {
            width = 1;
         }

         if (height < 1) {
            height = 1;
         }

         int zoomPercent = height - 334;
         if (zoomPercent < 0) {
            zoomPercent = 0;
         } else if (zoomPercent > 100) {
            zoomPercent = 100;
         }

         int scale = (client.maxScale - client.minScale) * zoomPercent / 100 + client.minScale;
         int numerator = 512 * (height * scale);
         int denominator = 334 * width;
         // The ratio compares 512 * height * scale with 334 * width. Its limits come from
         // client.minRatio and client.maxRatio.
         int ratio = numerator / denominator;
         // Outside the allowed ratio range the viewport is narrowed and the borders are filled black
         if (ratio < client.minRatio) {
            // Solves for the scale that gives exactly minRatio. Only when that scale goes above
            // maxViewScale is it clamped, and then the lost width becomes two equal side borders.
            scale = client.minRatio * width * 334 / (height * 512);
            if (scale > client.maxViewScale) {
               scale = client.maxViewScale;
               int border = (width - height * scale * 512 / (client.minRatio * 334)) / 2;
               // fill only decides whether the borders are painted. x and width shrink either way.
               if (fill) {
                  ChartElement.sharedBuffer.clear();
                  ChartElement.sharedBuffer.fillRect(x, y, border, height, -16777216, 387890786);
                  ChartElement.sharedBuffer.fillRect(x + width - border, y, border, height, -16777216, -798386124);
               }

               x += border;
               width -= border * 2;
            }
         } else if (ratio > client.maxRatio) {
            // The mirror case: the scale that gives maxRatio is clamped at minViewScale, and the
            // lost height becomes top and bottom borders.
            scale = client.maxRatio * width * 334 / (height * 512);
            if (scale < client.minViewScale) {
               scale = client.minViewScale;
               int border = (height - 334 * (width * client.maxRatio) / (512 * scale)) / 2;
               if (fill) {
                  ChartElement.sharedBuffer.clear();
                  ChartElement.sharedBuffer.fillRect(x, y, width, border, -16777216, -1519329607);
                  ChartElement.sharedBuffer.fillRect(x, height + y - border, width, border, -16777216, 378879669);
               }

               y += border;
               height -= border * 2;
            }
         }

         // Zoom is scale * height / 334, taken after any border adjustment to height.
         client.zoom = 1478296619 * (scale * height / 334);
         client.viewX = x * -1271752377;
         client.viewY = y * -395918313;
         // Width and height are cast to short before they are stored.
         client.viewW = (short)width * -1539116991;
         client.viewH = 1465978331 * (short)height;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("adg.hx(").append(')').toString());
      }
   }

   static final void pushClientTime(ScriptState scriptState, int unused) {
      try {
         // Casts frameTime to int, shifts it right by 3 (divides by 8) and writes it to the slot
         // below the updated stack pointer.
         scriptState.intStack[(scriptState.stackPointer -= 244478321) * -1658466193 - 1] = (int)client.frameTime >> 3;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("adg.ajn(").append(')').toString());
      }
   }
}
