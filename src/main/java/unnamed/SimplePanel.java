/*
 * Draws a text panel from a news entry: the entry chosen by model.baseX is fetched from the shared
 * NewsFetcher, and its group name, entry name and key are wrapped inside the model's box one under
 * another. When model.hidden is set the box is filled and a divider is drawn under the group name.
 * setState, setVisible and setLocked draw the same thing, and the four readiness checks report
 * ensureStarted on the fetcher; setIndex and reset do nothing, so no loading step precedes
 * drawing. acquire takes OutgoingPacket objects from a static pool.
 */
package unnamed;

public class SimplePanel implements ControlSurface {

   static Archive2 spriteCache;
   final SceneryLocation model;
   final NewsFetcher widgetCache;

   /**
    * Wraps text into the model's box inset by padding on every side and returns the number of
    * lines, which callers multiply by 12 to advance y. Example: with padding 5, a box 200 wide
    * leaves 190 for the text. drawLabel and drawBlock do the same.
    */
   int drawText(TextRenderer renderer, String text, int x, int y, int padding, int color) {
      try {
         int lines = renderer.wrapTextGuarded(text, padding + x, y + padding, model.sizeX * 1129745395 - padding * 2, model.sizeY * 83655037 - padding * 2, model.rotation * -1155814127, -835127293 * model.clipFlags, 0, 0, 0, null, null, null, 0, 0, (byte)1);
         return lines;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "in.v(" + ')');
      }
   }

   /**
    * Reuses a pooled packet when any remain, decreasing poolCount first so it indexes the last
    * filled slot; an empty pool gives a new packet.
    */
   static OutgoingPacket acquire(byte guard) {
      try {
         if(OutgoingPacket.poolCount * -338257507 == 0) {
            return new OutgoingPacket();
         } else {
            OutgoingPacket packet = OutgoingPacket.pool[(OutgoingPacket.poolCount -= 207598773) * -338257507];
            return packet;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "in.p(" + ')');
      }
   }

   @Override
   public boolean isEnabled() {
      return this.widgetCache.ensureStarted(-344229933);
   }

   @Override
   public boolean isHovered() {
      return this.widgetCache.ensureStarted(1720237770);
   }

   @Override
   public void setState(boolean active, int guard) {
      try {
         // A null entry draws nothing at all, not even the background.
         Triple entry = this.widgetCache.getNewsEntry(model.baseX * 169456737, (short)20918);
         if(null != entry) {
            int x = this.model.shapeType.startOffsetClipped(this.model.sizeX * 1129745395, -257889199 * client.viewportWidth, 511993919) + this.model.baseY * -621676275;
            int y = this.model.layerType.computeAlignedOffsetWithLimit(83655037 * this.model.sizeY, client.viewportHeight * -696918711, 920752287) + this.model.plane * 1591234675;
            if(this.model.hidden) {
               // The fill and divider appear only when model.hidden is true; the text is drawn
               // either way.
               ChartElement.sharedBuffer.fillRect(x, y, 1129745395 * this.model.sizeX, 83655037 * this.model.sizeY, -2078384885 * this.model.animFrame, 0);
            }

            // Example: a group name of 2 lines moves y down 24, then 8 more before the divider and
            // 1 after it, so the entry name starts 33 below where the group name started.
            y += 12 * this.drawText(FontHolder.fontB12, entry.groupName, x, y, 5, 16777215);
            y += 8;
            if(this.model.hidden) {
               ChartElement.sharedBuffer.drawLine(x, y, x + 1129745395 * this.model.sizeX - 1, y, this.model.animFrame * -2078384885, 0);
            }

            ++y;
            y += 12 * this.drawText(FontHolder.fontB12, entry.entryName, x, y, 5, 16777215);
            // A smaller gap of 5 separates entry name from key, with no divider.
            y += 5;
            y += 12 * this.drawText(FontHolder.fontB12, entry.key, x, y, 5, 16777215);
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "in.d(" + ')');
      }
   }

   int drawLabel(TextRenderer renderer, String text, int x, int y, int padding) {
      int lines = renderer.wrapTextGuarded(text, padding + x, y + padding, model.sizeX * 1129745395 - padding * 2, model.sizeY * 83655037 - padding * 2, model.rotation * -1155814127, -835127293 * model.clipFlags, 0, 0, 0, null, null, null, 0, 0, (byte)1);
      return lines;
   }

   int drawBlock(TextRenderer renderer, String text, int x, int y, int padding) {
      int lines = renderer.wrapTextGuarded(text, padding + x, y + padding, model.sizeX * 1129745395 - padding * 2, model.sizeY * 83655037 - padding * 2, model.rotation * -1155814127, -835127293 * model.clipFlags, 0, 0, 0, null, null, null, 0, 0, (byte)1);
      return lines;
   }

   @Override
   public void setVisible(boolean active) {
      // Draws exactly what setState draws.
      Triple entry = this.widgetCache.getNewsEntry(model.baseX * 169456737, (short)13012);
      if(null != entry) {
         int x = this.model.shapeType.startOffsetClipped(this.model.sizeX * 1129745395, -257889199 * client.viewportWidth, 511993919) + this.model.baseY * -621676275;
         int y = this.model.layerType.computeAlignedOffsetWithLimit(83655037 * this.model.sizeY, client.viewportHeight * -696918711, 920752287) + this.model.plane * 1591234675;
         if(this.model.hidden) {
            ChartElement.sharedBuffer.fillRect(x, y, 1129745395 * this.model.sizeX, 83655037 * this.model.sizeY, -2078384885 * this.model.animFrame, 0);
         }

         y += 12 * this.drawText(FontHolder.fontB12, entry.groupName, x, y, 5, 16777215);
         y += 8;
         if(this.model.hidden) {
            ChartElement.sharedBuffer.drawLine(x, y, x + 1129745395 * this.model.sizeX - 1, y, this.model.animFrame * -2078384885, 0);
         }

         ++y;
         y += 12 * this.drawText(FontHolder.fontB12, entry.entryName, x, y, 5, 16777215);
         y += 5;
         y += 12 * this.drawText(FontHolder.fontB12, entry.key, x, y, 5, 16777215);
      }

   }

   @Override
   public void setIndex(int guard) {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "in.p(" + ')');
      }
   }

   SimplePanel(NewsFetcher widgetCache, SceneryLocation model) {
      super();
      this.model = model;
      this.widgetCache = widgetCache;
   }

   @Override
   public void setLocked(boolean active) {
      Triple entry = this.widgetCache.getNewsEntry(model.baseX * 169456737, (short)30507);
      if(null != entry) {
         int x = this.model.shapeType.startOffsetClipped(this.model.sizeX * 1129745395, -257889199 * client.viewportWidth, 511993919) + this.model.baseY * -621676275;
         int y = this.model.layerType.computeAlignedOffsetWithLimit(83655037 * this.model.sizeY, client.viewportHeight * -696918711, 920752287) + this.model.plane * 1591234675;
         if(this.model.hidden) {
            ChartElement.sharedBuffer.fillRect(x, y, 1129745395 * this.model.sizeX, 83655037 * this.model.sizeY, -2078384885 * this.model.animFrame, 0);
         }

         y += 12 * this.drawText(FontHolder.fontB12, entry.groupName, x, y, 5, 16777215);
         y += 8;
         if(this.model.hidden) {
            ChartElement.sharedBuffer.drawLine(x, y, x + 1129745395 * this.model.sizeX - 1, y, this.model.animFrame * -2078384885, 0);
         }

         ++y;
         y += 12 * this.drawText(FontHolder.fontB12, entry.entryName, x, y, 5, 16777215);
         y += 5;
         y += 12 * this.drawText(FontHolder.fontB12, entry.key, x, y, 5, 16777215);
      }

   }

   @Override
   public void reset() {
   }

   @Override
   public boolean matchesKey(byte guard) {
      try {
         // Each readiness check returns ensureStarted on the fetcher; only this one wraps errors.
         return this.widgetCache.ensureStarted(-553537641);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "in.a(" + ')');
      }
   }

   @Override
   public boolean isPressed() {
      return this.widgetCache.ensureStarted(738745222);
   }
}
