/*
 * Runs a chain of post-processing batches over a rendered scene. beginRender or tryBeginRender
 * rebuilds the offscreen targets when the size or the context's multisample count changes. It then
 * binds the multisampled target if one exists, or the base target otherwise, and sets rendering so
 * the scene can be drawn into it. finishRender or endRender resolves multisampling into the base
 * target and calls drawBatches, which runs each selected batch's passes by ping-ponging between
 * two render textures and sends the final pass to the viewport. Batches stay sorted by level, and
 * the largest offset any batch reports picks the texture precision.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Vector;

public class SceneRenderer2 {
   /**
    * Context that creates every buffer, texture and target here and receives all draw and state
    * calls.
    */
   RenderContext overlayBuffer2;
   /**
    * Texture precision of the offscreen targets, chosen from maxLayer in rebuild.
    */
   TextureSize state;
   int width;
   int height;
   /**
    * Viewport origin stored by beginRender. The final pass draws from here to this origin plus the
    * x and y passed to drawBatches.
    */
   int offsetX;
   int offsetY;
   /**
    * Renderable batches, kept in ascending getLevel order by insertSorted and insertBatch.
    */
   Vector batches;
   /**
    * primaryTarget and secondaryTarget swap after every pass, so the one just written becomes the
    * next pass's input. auxTarget receives the scene and is the input to each batch's first pass.
    */
   ItemContainerSource primaryTarget;
   ItemContainerSource secondaryTarget;
   ItemContainerSource auxTarget;
   Advanceable primaryTexture;
   Advanceable secondaryTexture;
   Advanceable auxTexture;
   /**
    * Highest getOffsetX of any accepted batch. It only grows, and rebuild accepts only 0, 1 or 2.
    */
   int maxLayer;
   /**
    * True from a successful begin call until finishRender or endRender runs the passes.
    */
   boolean rendering;
   Batch baseBuffer;
   /**
    * Only rebuild creates it and dispose resets it to null, so its nullness tells the begin and
    * finish methods which path to take.
    */
   Batch overlayBuffer;
   Advanceable overlayTexture;
   Renderable2 sampler;
   Renderable2 overlaySampler;
   /**
    * Multisample count the targets were last built with. beginRender compares it with the
    * context's count to decide on a rebuild.
    */
   int lastFrame;
   /**
    * Created once and not released by dispose, so it survives every rebuild.
    */
   Interactable vertexBuffer;
   VertexLayout vertexArray;

   /**
    * Builds the vertex data only on first use: the three floats 0, 1 and 2 go into the context's
    * scratch buffer, making buf.position() 12 bytes, followed by a one-attribute declaration.
    * setupBuffers, setupMesh, createBuffers, allocBuffers, initBuffers and initMesh do the same
    * steps.
    */
   void initVertexData() {
      if(this.vertexBuffer == null) {
         this.vertexBuffer = this.overlayBuffer2.newVertexBuffer(false);
         this.vertexBuffer.canMove(12, 4);
         ByteBuffer buf = this.overlayBuffer2.scratchBuffer;
         // Clearing first makes the upload start at offset 0, even if the scratch buffer was used
         // before.
         buf.clear();
         buf.putFloat(0.0F);
         buf.putFloat(1.0F);
         buf.putFloat(2.0F);
         this.vertexBuffer.setLongIfAbsent(0, buf.position(), this.overlayBuffer2.scratchAddress);
         NibblePacker[] attrs = new NibblePacker[]{new NibblePacker(Category.kindZero)};
         this.vertexArray = this.overlayBuffer2.newVertexDeclaration(attrs);
      }
   }

   /**
    * Binds the shared vertex buffer and declaration and draws them as one triangle. drawBatches
    * calls it once per pass, and renderFrame does the same.
    */
   void drawFrame() {
      this.overlayBuffer2.setStreamSource(0, this.vertexBuffer);
      this.overlayBuffer2.setVertexDeclaration(this.vertexArray);
      this.overlayBuffer2.drawPrimitive(PrimitiveType.Triangles, 0, 1);
   }

   /**
    * Creates every size-dependent object for the current width and height. beginRender runs
    * dispose right before it, so the previous objects are released first. For example, maxLayer 1
    * gives 16-bit textures, while 3 or more throws before anything is allocated. Finally each
    * batch is resized to the new size. rebuildLayout repeats these steps.
    */
   void rebuild() {
      // Every pass needs the vertex data, so its creation is ensured here as well.
      this.initVertexData();
      if(this.maxLayer == 0) {
         this.state = TextureSize.UNSIGNED_BYTE;
      } else if(this.maxLayer == 1) {
         this.state = TextureSize.BITS_16;
      } else if(this.maxLayer == 2) {
         this.state = TextureSize.FLOAT;
      } else {
         throw new RuntimeException();
      }

      this.baseBuffer = this.overlayBuffer2.newRenderTargetSet2();
      // The multisampled buffer is made only when more than one sample is requested and
      // multisampling is supported, also for float targets. Otherwise overlayBuffer stays null and
      // drawing goes straight to baseBuffer.
      if(this.overlayBuffer2.multisampleCount > 1 && this.overlayBuffer2.supportsMultisample && this.overlayBuffer2.supportsFloatMultisample) {
         this.overlayBuffer = this.overlayBuffer2.newRenderTargetSet2();
         this.overlayTexture = this.overlayBuffer2.newRenderBuffer(this.width, this.height, PixelFormat.TYPE_SIX, this.state, this.overlayBuffer2.multisampleCount);
         this.overlaySampler = this.overlayBuffer2.newMultisampleDepthStencil(this.width, this.height, this.overlayBuffer2.multisampleCount);
      }

      // Three textures of the same format and size: two for ping-pong and one for the scene input.
      // The depth-stencil takes auxTarget's size.
      this.primaryTarget = this.overlayBuffer2.newRenderTexture(PixelFormat.TYPE_SIX, this.state, this.width, this.height);
      this.primaryTexture = this.primaryTarget.getFirstGroup(0);
      this.secondaryTarget = this.overlayBuffer2.newRenderTexture(PixelFormat.TYPE_SIX, this.state, this.width, this.height);
      this.secondaryTexture = this.secondaryTarget.getFirstGroup(0);
      this.auxTarget = this.overlayBuffer2.newRenderTexture(PixelFormat.TYPE_SIX, this.state, this.width, this.height);
      this.auxTexture = this.auxTarget.getFirstGroup(0);
      this.sampler = this.overlayBuffer2.newDepthStencil2(this.auxTarget.getWidth(), this.auxTarget.getHeight());
      int count = this.batches.size();

      for(int i = 0; i < count; ++i) {
         Renderable batch = (Renderable)this.batches.elementAt(i);
         batch.moveTo(this.width, this.height);
      }

   }

   /**
    * Stores the context and size only. No GPU objects exist until rebuild, and lastFrame starts at
    * 0.
    */
   SceneRenderer2(RenderContext context, int w, int h) {
      this.batches = new Vector();
      this.maxLayer = 0;
      this.lastFrame = 0;
      this.overlayBuffer2 = context;
      this.state = TextureSize.UNSIGNED_BYTE;
      this.width = w;
      this.height = h;
   }

   /**
    * Indexes the sorted list directly, so an index outside 0..size-1 throws from Vector.
    * peekBatch, fetchBatch and indexBatch behave the same.
    */
   Renderable getBatch(int idx) {
      return (Renderable)this.batches.elementAt(idx);
   }

   /**
    * x and y give the viewport extent for the final pass. For one batch with 3 passes that is also
    * last: pass 0 reads auxTarget and writes secondaryTexture, and the swap makes that primary.
    * Pass 1 reads primaryTarget and writes the new secondaryTexture. Pass 2 reads primaryTarget
    * and draws to the viewport.
    */
   void drawBatches(int x, int y) {
      this.overlayBuffer2.setPostProcessing(true);
      this.overlayBuffer2.resetRenderState();
      this.overlayBuffer2.setDepthTest(false);
      this.overlayBuffer2.setBlending(1);
      this.overlayBuffer2.resetTransform();
      // The depth attachment is removed, so the passes draw into color textures only.
      this.baseBuffer.attachDepth((Renderable2)null);
      this.overlayBuffer2.setOffset(0, 0);
      int count = this.batches.size();
      Vector f = this.batches;

      // once any batch is enabled, only the batches that are not enabled are drawn
      for(int ix = 0; ix < count; ++ix) {
         Renderable batch = (Renderable)this.batches.elementAt(ix);
         if(!batch.isEnabled()) {
            continue;
         }

         // Copied or not, f ends up holding exactly the batches whose isEnabled() is false. When
         // none is enabled, f is the full list itself.
         f = new Vector();

         for(int i = 0; i < count; ++i) {
            Renderable b = (Renderable)this.batches.elementAt(i);
            if(!b.isEnabled()) {
               f.addElement(b);
            }
         }

         // From here the pass loop uses the size of the filtered list.
         count = f.size();
         break;
      }

      // auxTarget is cleared once, before the first batch.
      this.auxTarget.clear();

      for(int idx = 0; idx < count; ++idx) {
         Renderable batch = (Renderable)f.elementAt(idx);
         // A batch reporting 0 passes draws nothing and leaves the targets unswapped.
         int passes = batch.getIndex();
         boolean isLast = idx == count - 1;
         boolean pingpong = false;

         for(int j = 0; j < passes; ++j) {
            // The last pass of the last batch goes to the default target and viewport. The last
            // pass of any other batch writes auxTexture, which the next batch's first pass reads.
            // Every other pass writes secondaryTexture.
            if(j == passes - 1) {
               if(isLast) {
                  this.overlayBuffer2.unbindBatch(this.baseBuffer, (byte)-57);
                  this.overlayBuffer2.setViewport(this.offsetX, this.offsetY, this.offsetX + x, this.offsetY + y);
               } else {
                  pingpong = true;
                  this.baseBuffer.attachColor(0, this.auxTexture);
               }
            } else {
               this.baseBuffer.attachColor(0, this.secondaryTexture);
            }

            ItemContainerSource swapTmp = this.primaryTarget;
            // A batch's first pass reads auxTarget. Later passes read primaryTarget, which after
            // the swap holds the previous pass's output.
            if(j == 0) {
               swapTmp = this.auxTarget;
            }

            // The final argument is true only for the pass that draws to the viewport.
            batch.drawLayer(j, this.baseBuffer, swapTmp, this.sampler, this.auxTarget, isLast && j == passes - 1);
            this.drawFrame();
            batch.setMode(j);
            if(pingpong) {
               this.auxTarget.clear();
            }

            // The swap runs after every pass, including passes that wrote auxTexture, so the pair
            // alternates on each pass.
            swapTmp = this.primaryTarget;
            this.primaryTarget = this.secondaryTarget;
            this.secondaryTarget = swapTmp;
            Advanceable texTmp = this.primaryTexture;
            this.primaryTexture = this.secondaryTexture;
            this.secondaryTexture = texTmp;
         }
      }

      // Restores the state changed at the top, so later scene drawing gets depth testing back.
      this.overlayBuffer2.setDepthTest(true);
      this.overlayBuffer2.setBlending(0);
      this.overlayBuffer2.setPostProcessing(false);
      f = null;
   }

   /**
    * Returns false and changes nothing when there are no batches or every batch is enabled.
    * Otherwise it rebuilds on a change of width, height or multisample count, for example a resize
    * from 800x600 to 1024x768. It then binds the target for the scene, stores the viewport origin,
    * clears, sets the write masks and sets rendering. An incomplete base target throws and leaves
    * rendering false.
    */
   boolean beginRender(int x, int y, int w, int h) {
      if(!this.batches.isEmpty() && !this.passAllBatchesCheck()) {
         if(this.width != w || this.height != h || this.overlayBuffer2.multisampleCount != this.lastFrame) {
            // The new count and size are recorded before rebuilding, so a later call with the same
            // values skips this block.
            this.lastFrame = this.overlayBuffer2.multisampleCount;
            this.width = w;
            this.height = h;
            this.dispose();
            this.rebuild();
         }

         // The scene's color goes to auxTexture, which drawBatches reads as the first pass input.
         this.baseBuffer.attachColor(0, this.auxTexture);
         if(this.sampler != null) {
            this.baseBuffer.attachDepth(this.sampler);
         }

         // With multisampling, the scene is drawn to the multisampled set and resolved later in
         // finishRender.
         if(this.overlayBuffer != null) {
            this.overlayBuffer.attachColor(0, this.overlayTexture);
            this.overlayBuffer.attachDepth(this.overlaySampler);
            this.overlayBuffer2.bindBatch(this.overlayBuffer, -1682018992);
         } else {
            this.overlayBuffer2.bindBatch(this.baseBuffer, -1057464489);
         }

         this.offsetX = x;
         this.offsetY = y;
         this.overlayBuffer2.clear(3, -16777216);
         this.overlayBuffer2.setColorWriteMask(15);
         this.overlayBuffer2.setDepthWriteMask(0);
         if(!this.baseBuffer.isComplete()) {
            throw new RuntimeException("");
         } else {
            this.rendering = true;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * True when every batch is enabled, and also when the list is empty. passAllBatchesCheck and
    * verifyAllDone match it, and a true result makes beginRender skip post-processing.
    */
   boolean checkAllDone() {
      int count = this.batches.size();

      for(int i = 0; i < count; ++i) {
         Renderable batch = (Renderable)this.batches.elementAt(i);
         if(!batch.isEnabled()) {
            return false;
         }
      }

      return true;
   }

   // keeps the batches ordered by level
   boolean insertSorted(Renderable batch) {
      // Builds a new list and swaps it in only on success, so a refused batch leaves batches
      // unchanged. The new batch goes before the first batch with a strictly higher level. With
      // levels [1, 3, 3], a level-2 batch lands at index 1 and a level-3 batch at the end, after
      // the equal ones.
      Vector filteredVec = new Vector();
      boolean foundPlace = false;

      int filteredSize;
      for(filteredSize = 0; filteredSize < this.batches.size(); ++filteredSize) {
         if(!foundPlace && batch.getLevel() < this.getBatch(filteredSize).getLevel()) {
            foundPlace = true;
            if(!this.addAt(filteredVec, filteredVec.size(), batch)) {
               return false;
            }
         }

         filteredVec.addElement(this.getBatch(filteredSize));
      }

      filteredSize = filteredVec.size();
      if(!foundPlace && !this.addAt(filteredVec, filteredSize, batch)) {
         return false;
      } else {
         this.batches = filteredVec;
         return true;
      }
   }

   /**
    * Accepts the batch only if it is paused or ready. On acceptance it inserts it at index, sizes
    * it to the current target size, raises maxLayer to its getOffsetX if that is larger, and sets
    * visible. A higher maxLayer changes precision only at the next rebuild.
    */
   boolean addAt(Vector batches, int index, Renderable batch) {
      if(!batch.isPaused() && !batch.checkReady()) {
         return false;
      } else {
         batches.insertElementAt(batch, index);
         batch.moveTo(this.width, this.height);
         int off = batch.getOffsetX();
         if(off > this.maxLayer) {
            this.maxLayer = off;
         }

         batch.visible = true;
         return true;
      }
   }

   /**
    * Calls onTick and clears visible before removing. Vector.removeElement drops only the first
    * match, so for a batch not in the list only those two steps take effect. maxLayer is not
    * lowered.
    */
   void removeBatch(Renderable batch) {
      batch.onTick();
      batch.visible = false;
      this.batches.removeElement(batch);
   }

   /**
    * Frees the size-dependent objects so rebuild can recreate them. The multisample fields are set
    * to null, so the begin and finish methods see no multisampling afterwards. The other fields
    * keep their references until rebuild reassigns them. Each batch then gets onTick, the same
    * call removal makes, but stays in the list.
    */
   void dispose() {
      if(this.overlayBuffer != null) {
         this.overlayBuffer.release();
         this.overlayBuffer = null;
      }

      if(this.overlayTexture != null) {
         this.overlayTexture.release();
         this.overlayTexture = null;
      }

      if(this.overlaySampler != null) {
         this.overlaySampler.render();
         this.overlaySampler = null;
      }

      if(this.baseBuffer != null) {
         this.baseBuffer.release();
      }

      if(this.primaryTexture != null) {
         this.primaryTexture.release();
      }

      if(this.secondaryTexture != null) {
         this.secondaryTexture.release();
      }

      if(this.auxTexture != null) {
         this.auxTexture.release();
      }

      if(this.primaryTarget != null) {
         this.primaryTarget.onClose();
      }

      if(this.secondaryTarget != null) {
         this.secondaryTarget.onClose();
      }

      if(this.auxTarget != null) {
         this.auxTarget.onClose();
      }

      if(this.sampler != null) {
         this.sampler.render();
      }

      int count = this.batches.size();

      for(int i = 0; i < count; ++i) {
         Renderable batch = (Renderable)this.batches.elementAt(i);
         batch.onTick();
      }

   }

   /**
    * Same placement and refusal rules as insertSorted, also through addAt.
    */
   boolean insertBatch(Renderable batch) {
      Vector filteredVec = new Vector();
      boolean foundPlace = false;

      int filteredSize;
      for(filteredSize = 0; filteredSize < this.batches.size(); ++filteredSize) {
         if(!foundPlace && batch.getLevel() < this.getBatch(filteredSize).getLevel()) {
            foundPlace = true;
            if(!this.addAt(filteredVec, filteredVec.size(), batch)) {
               return false;
            }
         }

         filteredVec.addElement(this.getBatch(filteredSize));
      }

      filteredSize = filteredVec.size();
      if(!foundPlace && !this.addAt(filteredVec, filteredSize, batch)) {
         return false;
      } else {
         this.batches = filteredVec;
         return true;
      }
   }

   Renderable peekBatch(int index) {
      return (Renderable)this.batches.elementAt(index);
   }

   /**
    * Same acceptance test and side effects as addAt.
    */
   boolean insertAt(Vector batches, int index, Renderable batch) {
      if(!batch.isPaused() && !batch.checkReady()) {
         return false;
      } else {
         batches.insertElementAt(batch, index);
         batch.moveTo(this.width, this.height);
         int off = batch.getOffsetX();
         if(off > this.maxLayer) {
            this.maxLayer = off;
         }

         batch.visible = true;
         return true;
      }
   }

   /**
    * Same acceptance test and side effects as addAt.
    */
   boolean placeAt(Vector batches, int index, Renderable batch) {
      if(!batch.isPaused() && !batch.checkReady()) {
         return false;
      } else {
         batches.insertElementAt(batch, index);
         batch.moveTo(this.width, this.height);
         int off = batch.getOffsetX();
         if(off > this.maxLayer) {
            this.maxLayer = off;
         }

         batch.visible = true;
         return true;
      }
   }

   /**
    * Same steps as removeBatch.
    */
   void detachBatch(Renderable batch) {
      batch.onTick();
      batch.visible = false;
      this.batches.removeElement(batch);
   }

   /**
    * Same steps as rebuild, including the throw when maxLayer is above 2.
    */
   void rebuildLayout() {
      this.initVertexData();
      if(this.maxLayer == 0) {
         this.state = TextureSize.UNSIGNED_BYTE;
      } else if(this.maxLayer == 1) {
         this.state = TextureSize.BITS_16;
      } else if(this.maxLayer == 2) {
         this.state = TextureSize.FLOAT;
      } else {
         throw new RuntimeException();
      }

      this.baseBuffer = this.overlayBuffer2.newRenderTargetSet2();
      if(this.overlayBuffer2.multisampleCount > 1 && this.overlayBuffer2.supportsMultisample && this.overlayBuffer2.supportsFloatMultisample) {
         this.overlayBuffer = this.overlayBuffer2.newRenderTargetSet2();
         this.overlayTexture = this.overlayBuffer2.newRenderBuffer(this.width, this.height, PixelFormat.TYPE_SIX, this.state, this.overlayBuffer2.multisampleCount);
         this.overlaySampler = this.overlayBuffer2.newMultisampleDepthStencil(this.width, this.height, this.overlayBuffer2.multisampleCount);
      }

      this.primaryTarget = this.overlayBuffer2.newRenderTexture(PixelFormat.TYPE_SIX, this.state, this.width, this.height);
      this.primaryTexture = this.primaryTarget.getFirstGroup(0);
      this.secondaryTarget = this.overlayBuffer2.newRenderTexture(PixelFormat.TYPE_SIX, this.state, this.width, this.height);
      this.secondaryTexture = this.secondaryTarget.getFirstGroup(0);
      this.auxTarget = this.overlayBuffer2.newRenderTexture(PixelFormat.TYPE_SIX, this.state, this.width, this.height);
      this.auxTexture = this.auxTarget.getFirstGroup(0);
      this.sampler = this.overlayBuffer2.newDepthStencil2(this.auxTarget.getWidth(), this.auxTarget.getHeight());
      int count = this.batches.size();

      for(int i = 0; i < count; ++i) {
         Renderable batch = (Renderable)this.batches.elementAt(i);
         batch.moveTo(this.width, this.height);
      }

   }

   /**
    * True when every batch is enabled or the list is empty, which is the case in which both begin
    * methods return false.
    */
   boolean passAllBatchesCheck() {
      int count = this.batches.size();

      for(int i = 0; i < count; ++i) {
         Renderable batch = (Renderable)this.batches.elementAt(i);
         if(!batch.isEnabled()) {
            return false;
         }
      }

      return true;
   }

   /**
    * Same steps as beginRender. A false result means the finish methods will find rendering unset
    * and skip drawing.
    */
   boolean tryBeginRender(int x, int y, int w, int h) {
      if(!this.batches.isEmpty() && !this.passAllBatchesCheck()) {
         if(this.width != w || this.height != h || this.overlayBuffer2.multisampleCount != this.lastFrame) {
            this.lastFrame = this.overlayBuffer2.multisampleCount;
            this.width = w;
            this.height = h;
            this.dispose();
            this.rebuild();
         }

         this.baseBuffer.attachColor(0, this.auxTexture);
         if(this.sampler != null) {
            this.baseBuffer.attachDepth(this.sampler);
         }

         if(this.overlayBuffer != null) {
            this.overlayBuffer.attachColor(0, this.overlayTexture);
            this.overlayBuffer.attachDepth(this.overlaySampler);
            this.overlayBuffer2.bindBatch(this.overlayBuffer, -1752854484);
         } else {
            this.overlayBuffer2.bindBatch(this.baseBuffer, -2147187657);
         }

         this.offsetX = x;
         this.offsetY = y;
         this.overlayBuffer2.clear(3, -16777216);
         this.overlayBuffer2.setColorWriteMask(15);
         this.overlayBuffer2.setDepthWriteMask(0);
         if(!this.baseBuffer.isComplete()) {
            throw new RuntimeException("");
         } else {
            this.rendering = true;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Does nothing unless a begin call succeeded, and clears rendering afterwards, so a second call
    * is a no-op.
    */
   void finishRender(int x, int y) {
      if(this.rendering) {
         // resolve the multisampled buffer into the base buffer before the passes
         if(this.overlayBuffer != null) {
            this.overlayBuffer2.unbindBatch(this.overlayBuffer, (byte)-37);
            this.overlayBuffer2.bindBatch(this.baseBuffer, -776033964);
            // Copies the multisampled image into baseBuffer, where auxTexture is attached as the
            // first pass input. The final flag tells whether a depth-stencil exists.
            this.overlayBuffer.blit(0, 0, this.width, this.height, 0, 0, true, this.sampler != null);
         }

         this.drawBatches(x, y);
         this.rendering = false;
      }
   }

   void setupBuffers() {
      if(this.vertexBuffer == null) {
         this.vertexBuffer = this.overlayBuffer2.newVertexBuffer(false);
         this.vertexBuffer.canMove(12, 4);
         ByteBuffer buf = this.overlayBuffer2.scratchBuffer;
         buf.clear();
         buf.putFloat(0.0F);
         buf.putFloat(1.0F);
         buf.putFloat(2.0F);
         this.vertexBuffer.setLongIfAbsent(0, buf.position(), this.overlayBuffer2.scratchAddress);
         NibblePacker[] attrs = new NibblePacker[]{new NibblePacker(Category.kindZero)};
         this.vertexArray = this.overlayBuffer2.newVertexDeclaration(attrs);
      }
   }

   void setupMesh() {
      if(this.vertexBuffer == null) {
         this.vertexBuffer = this.overlayBuffer2.newVertexBuffer(false);
         this.vertexBuffer.canMove(12, 4);
         ByteBuffer buf = this.overlayBuffer2.scratchBuffer;
         buf.clear();
         buf.putFloat(0.0F);
         buf.putFloat(1.0F);
         buf.putFloat(2.0F);
         this.vertexBuffer.setLongIfAbsent(0, buf.position(), this.overlayBuffer2.scratchAddress);
         NibblePacker[] attrs = new NibblePacker[]{new NibblePacker(Category.kindZero)};
         this.vertexArray = this.overlayBuffer2.newVertexDeclaration(attrs);
      }
   }

   /**
    * Same steps as dispose, including the onTick call on each batch.
    */
   void resetResources() {
      if(this.overlayBuffer != null) {
         this.overlayBuffer.release();
         this.overlayBuffer = null;
      }

      if(this.overlayTexture != null) {
         this.overlayTexture.release();
         this.overlayTexture = null;
      }

      if(this.overlaySampler != null) {
         this.overlaySampler.render();
         this.overlaySampler = null;
      }

      if(this.baseBuffer != null) {
         this.baseBuffer.release();
      }

      if(this.primaryTexture != null) {
         this.primaryTexture.release();
      }

      if(this.secondaryTexture != null) {
         this.secondaryTexture.release();
      }

      if(this.auxTexture != null) {
         this.auxTexture.release();
      }

      if(this.primaryTarget != null) {
         this.primaryTarget.onClose();
      }

      if(this.secondaryTarget != null) {
         this.secondaryTarget.onClose();
      }

      if(this.auxTarget != null) {
         this.auxTarget.onClose();
      }

      if(this.sampler != null) {
         this.sampler.render();
      }

      int count = this.batches.size();

      for(int i = 0; i < count; ++i) {
         Renderable batch = (Renderable)this.batches.elementAt(i);
         batch.onTick();
      }

   }

   void createBuffers() {
      if(this.vertexBuffer == null) {
         this.vertexBuffer = this.overlayBuffer2.newVertexBuffer(false);
         this.vertexBuffer.canMove(12, 4);
         ByteBuffer buf = this.overlayBuffer2.scratchBuffer;
         buf.clear();
         buf.putFloat(0.0F);
         buf.putFloat(1.0F);
         buf.putFloat(2.0F);
         this.vertexBuffer.setLongIfAbsent(0, buf.position(), this.overlayBuffer2.scratchAddress);
         NibblePacker[] attrs = new NibblePacker[]{new NibblePacker(Category.kindZero)};
         this.vertexArray = this.overlayBuffer2.newVertexDeclaration(attrs);
      }
   }

   void allocBuffers() {
      if(this.vertexBuffer == null) {
         this.vertexBuffer = this.overlayBuffer2.newVertexBuffer(false);
         this.vertexBuffer.canMove(12, 4);
         ByteBuffer buf = this.overlayBuffer2.scratchBuffer;
         buf.clear();
         buf.putFloat(0.0F);
         buf.putFloat(1.0F);
         buf.putFloat(2.0F);
         this.vertexBuffer.setLongIfAbsent(0, buf.position(), this.overlayBuffer2.scratchAddress);
         NibblePacker[] attrs = new NibblePacker[]{new NibblePacker(Category.kindZero)};
         this.vertexArray = this.overlayBuffer2.newVertexDeclaration(attrs);
      }
   }

   void initBuffers() {
      if(this.vertexBuffer == null) {
         this.vertexBuffer = this.overlayBuffer2.newVertexBuffer(false);
         this.vertexBuffer.canMove(12, 4);
         ByteBuffer buf = this.overlayBuffer2.scratchBuffer;
         buf.clear();
         buf.putFloat(0.0F);
         buf.putFloat(1.0F);
         buf.putFloat(2.0F);
         this.vertexBuffer.setLongIfAbsent(0, buf.position(), this.overlayBuffer2.scratchAddress);
         NibblePacker[] attrs = new NibblePacker[]{new NibblePacker(Category.kindZero)};
         this.vertexArray = this.overlayBuffer2.newVertexDeclaration(attrs);
      }
   }

   void initMesh() {
      if(this.vertexBuffer == null) {
         this.vertexBuffer = this.overlayBuffer2.newVertexBuffer(false);
         this.vertexBuffer.canMove(12, 4);
         ByteBuffer buf = this.overlayBuffer2.scratchBuffer;
         buf.clear();
         buf.putFloat(0.0F);
         buf.putFloat(1.0F);
         buf.putFloat(2.0F);
         this.vertexBuffer.setLongIfAbsent(0, buf.position(), this.overlayBuffer2.scratchAddress);
         NibblePacker[] attrs = new NibblePacker[]{new NibblePacker(Category.kindZero)};
         this.vertexArray = this.overlayBuffer2.newVertexDeclaration(attrs);
      }
   }

   /**
    * Same draw as drawFrame.
    */
   void renderFrame() {
      this.overlayBuffer2.setStreamSource(0, this.vertexBuffer);
      this.overlayBuffer2.setVertexDeclaration(this.vertexArray);
      this.overlayBuffer2.drawPrimitive(PrimitiveType.Triangles, 0, 1);
   }

   Renderable fetchBatch(int idx) {
      return (Renderable)this.batches.elementAt(idx);
   }

   Renderable indexBatch(int index) {
      return (Renderable)this.batches.elementAt(index);
   }

   /**
    * Same check as checkAllDone.
    */
   boolean verifyAllDone() {
      int count = this.batches.size();

      for(int i = 0; i < count; ++i) {
         Renderable batch = (Renderable)this.batches.elementAt(i);
         if(!batch.isEnabled()) {
            return false;
         }
      }

      return true;
   }

   /**
    * Same as finishRender: resolves multisampling, runs the passes, then clears rendering.
    */
   void endRender(int x, int y) {
      if(this.rendering) {
         if(this.overlayBuffer != null) {
            this.overlayBuffer2.unbindBatch(this.overlayBuffer, (byte)-26);
            this.overlayBuffer2.bindBatch(this.baseBuffer, -744040970);
            this.overlayBuffer.blit(0, 0, this.width, this.height, 0, 0, true, this.sampler != null);
         }

         this.drawBatches(x, y);
         this.rendering = false;
      }
   }
}
