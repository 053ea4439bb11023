/*
 * Abstract base that holds a render context and a public pixel surface; subclasses supply the
 * start and update handlers.
 */
package unnamed;

public abstract class AbstractLayer {

   protected RenderContext context;
   public PixelSurface listener;


   AbstractLayer(RenderContext context) {
      this.context = context;
   }

   public abstract void handleStart();

   public abstract void handleUpdate();
}
