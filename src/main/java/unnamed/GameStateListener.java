/*
 * Passes canvas events on to the owning RenderContext. Press, release, drag, hover and focus mark
 * the owner dirty and report the event as handled. Offset, bounds, clip and scale changes refresh
 * the owner's layout only when this canvas is the owner's active canvas.
 */
package unnamed;

public abstract class GameStateListener extends AbstractPixelCanvas {

   RenderContext owner;

   @Override
   boolean onPress() {
      this.owner.markDirty();
      return true;
   }

   @Override
   boolean onRelease() {
      this.owner.markDirty();
      return true;
   }

   @Override
   void setOriginOffset(int x, int y) {
      // Geometry changes on a canvas that is not active are ignored, so only the active canvas
      // drives a layout refresh; x and y are not used here.
      if(this == this.owner.getActiveCanvas((byte) 5)) {
         this.owner.refreshLayout();
      }

   }

   @Override
   boolean onDrag() {
      this.owner.markDirty();
      return true;
   }

   @Override
   boolean onHover() {
      this.owner.markDirty();
      return true;
   }

   GameStateListener(RenderContext owner) {
      this.owner = owner;
   }

   @Override
   void setFillBounds(int x, int y) {
      if(this == this.owner.getActiveCanvas((byte) 5)) {
         this.owner.refreshLayout();
      }

   }

   @Override
   void setClipBounds(int x, int y) {
      if(this == this.owner.getActiveCanvas((byte) 5)) {
         this.owner.refreshLayout();
      }

   }

   @Override
   boolean onFocus() {
      this.owner.markDirty();
      return true;
   }

   @Override
   void setScaleFactors(int x, int y) {
      if(this == this.owner.getActiveCanvas((byte) 5)) {
         this.owner.refreshLayout();
      }

   }
}
