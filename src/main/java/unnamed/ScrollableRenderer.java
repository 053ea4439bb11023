/*
 * Lays out a viewport that shifts sideways with the load value. The shift is the spacing-derived
 * value times getLoadValue, divided by 10, modulo the viewport width. For example, with a width of
 * 100, a product of 250 gives an offset of 50; with x 0 and width 300, the bounds become -50 to
 * 300.
 */
package unnamed;

public class ScrollableRenderer extends ScrollRendererBase {

   @Override
   void layoutContent(int x, int y, int width, int height) {
      int viewportWidth = this.viewport.getWidth();
      // A viewport width of zero makes the modulo throw ArithmeticException.
      int scrollOffset = -2108369849 * ((ScrollableSpec)this.config).spacing * SkippableIntPayload.getLoadValue(863370881) / 10 % viewportWidth;
      // The left edge starts one viewport width left of x plus the offset, and the width is
      // widened so the right edge still reaches x plus width.
      this.viewport.setBounds(x - viewportWidth + scrollOffset, y, viewportWidth + width - scrollOffset, height);
   }

   @Override
   void layoutContentAt(int x, int y, int width, int height, byte dummy) {
      try {
         int viewportWidth = this.viewport.getWidth();
         int scrollOffset = -2108369849 * ((ScrollableSpec)this.config).spacing * SkippableIntPayload.getLoadValue(880435821) / 10 % viewportWidth;
         this.viewport.setBounds(x - viewportWidth + scrollOffset, y, viewportWidth + width - scrollOffset, height);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "alw.f(" + ')');
      }
   }

   ScrollableRenderer(Archive primaryArchive, Archive secondaryArchive, ScrollableSpec config) {
      super(primaryArchive, secondaryArchive, config);

      try {
         ;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "alw.<init>(" + ')');
      }
   }
}
