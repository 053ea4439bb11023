/*
 * Draws an image layer that spins about its own centre. Each of the four draw overrides moves
 * angle forward by rotationSpeed, keeps it in [0, 360) and rotates the Graphics2D about the image
 * centre. That centre is placed by loadingScreen offsets plus the origin. The image is drawn and
 * loadingScreen.transform is restored afterwards. Because every draw call advances the angle, each
 * call is one step of the animation. Static helpers also work on script state, a block queue and
 * entity caches.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

public class RotatingSprite extends ImageLayer {

   final LoadingScreen loadingScreen;
   float angle;
   float rotationSpeed;
   static long lastFrameTime;

   @Override
   void drawFrame(Graphics graphics) {
      this.angle += this.rotationSpeed;
      // Java's % keeps the sign of the dividend, so a negative angle is raised first; for example,
      // 5 plus a speed of -10 gives -5, which becomes 355. This holds only while the speed is at
      // most 360 in size.
      if(this.angle < 0.0F) {
         this.angle += 360.0F;
      }

      // Overflow past a full turn wraps around; for example, 350 plus 20 gives 370, which becomes
      // 10.
      this.angle %= 360.0F;
      double radians = Math.toRadians((double)this.angle);
      int width = this.image.getWidth(null);
      int height = this.image.getHeight(null);
      Graphics2D g2d = (Graphics2D)graphics;
      // The pivot is the image centre on screen: the screen offset for this size, plus half the
      // size, plus the origin.
      g2d.rotate(radians, (double)(this.loadingScreen.computeXOffset(width, -1307068938) + width / 2 + this.originX * 1953112171), (double)(this.loadingScreen.computeYOffset(height, -310805243) + height / 2 + 1276046239 * this.originY));
      // The translation is applied after the rotation, so the image's top-left sits at its
      // unrotated position and the whole image turns about the pivot.
      g2d.translate(this.loadingScreen.computeXOffset(width, 224017965) + 1953112171 * this.originX, this.loadingScreen.computeYOffset(height, -1572939979) + 1276046239 * this.originY);
      g2d.drawImage(this.image, null, null);
      // Restoring the screen's transform stops the rotation from carrying over to later drawing on
      // the same Graphics.
      g2d.setTransform(this.loadingScreen.transform);
   }

   @Override
   void drawAt(Graphics graphics, int dummy) {
      try {
         this.angle += this.rotationSpeed;
         if(this.angle < 0.0F) {
            this.angle += 360.0F;
         }

         this.angle %= 360.0F;
         double radians = Math.toRadians((double)this.angle);
         int width = this.image.getWidth(null);
         int height = this.image.getHeight(null);
         Graphics2D g2d = (Graphics2D)graphics;
         g2d.rotate(radians, (double)(this.loadingScreen.computeXOffset(width, 835035221) + width / 2 + this.originX * 1953112171), (double)(this.loadingScreen.computeYOffset(height, -550007489) + height / 2 + 1276046239 * this.originY));
         g2d.translate(this.loadingScreen.computeXOffset(width, 893398459) + 1953112171 * this.originX, this.loadingScreen.computeYOffset(height, -430351417) + 1276046239 * this.originY);
         g2d.drawImage(this.image, null, null);
         g2d.setTransform(this.loadingScreen.transform);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "alt.p(" + ')');
      }
   }

   @Override
   void drawContents(Graphics graphics) {
      this.angle += this.rotationSpeed;
      if(this.angle < 0.0F) {
         this.angle += 360.0F;
      }

      this.angle %= 360.0F;
      double radians = Math.toRadians((double)this.angle);
      int width = this.image.getWidth(null);
      int height = this.image.getHeight(null);
      Graphics2D g2d = (Graphics2D)graphics;
      g2d.rotate(radians, (double)(this.loadingScreen.computeXOffset(width, -1125329930) + width / 2 + this.originX * 1953112171), (double)(this.loadingScreen.computeYOffset(height, -1730484145) + height / 2 + 1276046239 * this.originY));
      g2d.translate(this.loadingScreen.computeXOffset(width, 1233651613) + 1953112171 * this.originX, this.loadingScreen.computeYOffset(height, -1208564534) + 1276046239 * this.originY);
      g2d.drawImage(this.image, null, null);
      g2d.setTransform(this.loadingScreen.transform);
   }

   RotatingSprite(LoadingScreen screen, Image image, int x, int y, float speed) {
      super(screen, image, x, y);

      try {
         this.loadingScreen = screen;
         this.rotationSpeed = speed;
         // The angle starts at minus the speed, so the first draw call moves it to 0 and the first
         // frame is drawn unrotated.
         this.angle = -this.rotationSpeed;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "alt.<init>(" + ')');
      }
   }

   @Override
   void drawHighlight(Graphics graphics) {
      this.angle += this.rotationSpeed;
      if(this.angle < 0.0F) {
         this.angle += 360.0F;
      }

      this.angle %= 360.0F;
      double radians = Math.toRadians((double)this.angle);
      int width = this.image.getWidth(null);
      int height = this.image.getHeight(null);
      Graphics2D g2d = (Graphics2D)graphics;
      g2d.rotate(radians, (double)(this.loadingScreen.computeXOffset(width, -1415042411) + width / 2 + this.originX * 1953112171), (double)(this.loadingScreen.computeYOffset(height, -333127315) + height / 2 + 1276046239 * this.originY));
      g2d.translate(this.loadingScreen.computeXOffset(width, 330896031) + 1953112171 * this.originX, this.loadingScreen.computeYOffset(height, -109865422) + 1276046239 * this.originY);
      g2d.drawImage(this.image, null, null);
      g2d.setTransform(this.loadingScreen.transform);
   }

   static final void pushIntToLabel(ScriptState state, byte dummy) {
      try {
         // Reads an id from intStack at the adjusted stackPointer, then stores that entry's joined
         // names in objectLocals at the slot before the adjusted counter.
         int id = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
         state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = StringUtils.sharedHolder.loadEntryIndexed(id, 1327150291).joinNamesSafe(-202942301);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "alt.afw(" + ')');
      }
   }

   static final void invokeComponentAction(boolean remove, ScriptState state, short dummy) {
      try {
         // debugMode chooses the secondary queue; otherwise the primary queue is used.
         ScriptBlock block = state.debugMode?state.secondaryQueue:state.primaryQueue;
         ClientState node = block.node;
         ItemContainer source = block.source;
         // When remove is true the node is unlinked from the source chain; otherwise it is moved
         // to the front.
         if(remove) {
            ConfigDecoder.removeFromChain(source, node, 2094621908);
         } else {
            PacketCodec.moveToFront(source, node, 1581760323);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "alt.bp(" + ')');
      }
   }

   static void clearStaticCaches(byte dummy) {
      try {
         // Empties the entity cache buckets and resets both queues.
         EntityNode.entityCache.clearBuckets(-2105247746);
         EntityNode.backQueue.reset(-488839357);
         EntityNode.frontQueue.reset(-488839357);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "alt.d(" + ')');
      }
   }

   public static void openFrame(int id, int dummy) {
      try {
         // Looks up the cached entry for category 5 and this id, then returns it to the back
         // queue.
         TileCoord.getCachedEntry(5, id).returnToBackQueue(-67567348);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "alt.l(" + ')');
      }
   }

   static final void pushDataValue(ScriptState state, byte dummy) {
      try {
         // Writes the clipboard value into intStack at the slot before the adjusted stackPointer.
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ConfigDefinition.sharedCache.clipboard.getValue(-1394251307);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "alt.aph(" + ')');
      }
   }
}
