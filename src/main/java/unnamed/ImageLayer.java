package unnamed;

import java.awt.Graphics;
import java.awt.Image;

/**
 * A loading-screen layer that draws one image at its origin, placed by the screen's alignment
 * (LoadingScreen.computeXOffset/computeYOffset) like the other layers.
 */
public class ImageLayer extends WidgetBase {

   final Image image;

   ImageLayer(LoadingScreen screen, Image image, int x, int y) {
      super(screen, x, y);
      this.image = image;
   }

   @Override
   void drawAt(Graphics graphics, int dummy) {
      // Every draw path draws the same image; the layer has no separate frame or highlight look.
      this.drawFrame(graphics);
   }

   @Override
   void drawFrame(Graphics graphics) {
      // AWT gives -1 for the width or height while the image is still loading, so the offset is
      // then computed from -1.
      int x = this.owner.computeXOffset(this.image.getWidth(null), 224017965) + 1953112171 * this.originX;
      int y = this.owner.computeYOffset(this.image.getHeight(null), -1572939979) + 1276046239 * this.originY;
      // With a null observer, no repaint is asked for when more of the image arrives.
      graphics.drawImage(this.image, x, y, null);
   }

   @Override
   void drawContents(Graphics graphics) {
      this.drawFrame(graphics);
   }

   @Override
   void drawHighlight(Graphics graphics) {
      this.drawFrame(graphics);
   }
}
