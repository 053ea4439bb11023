/*
 * Paints one layer of a cross-faded background and also holds a few static script-stack handlers
 * and a menu-drawing routine. Each frame, update or updateAndDraw re-filters and sorts the active
 * child layers when the width changes, prepares them, and loads or drops a 3D mesh depending on
 * the detail level. One of the draw entry points then works out the blend between this node and
 * its partner (parent) and runs drawLayer for each. drawLayer paints either a tiled 2D texture or
 * the rotated mesh, then the children. Most integer fields are written through one multiplier
 * constant and read through another, so copy an existing access when adding one.
 */
package unnamed;

public class RenderNode {
   public static String jsUrl;
   static String jsTarget;
   /**
    * Archive that the loadSprite variants query for the mesh entry named by resourceId; installed
    * by setDependencies.
    */
   static Archive engine;
   /**
    * Matches the literal 512 that update and updateAndDraw use as the upper clamp for pageSize.
    */
   static final int MAX_SIZE = 512;
   /**
    * Sprite definition id; a read value of -1 means no texture, so drawLayer fills a flat colour
    * and draw pre-fills an opaque background.
    */
   final int spriteId;
   /**
    * spacing, offsetX and offsetY are passed both to RenderLayer.isActive when children are
    * filtered and to every child's draw call.
    */
   final int spacing;
   final int offsetX;
   final int offsetY;
   /**
    * Handed to prepare on each active child; null when the constructor gets no children or a
    * negative primary index.
    */
   RenderLayer primaryChild;
   /**
    * Full set of candidate layers as given to the constructor; the active subset is rebuilt from
    * it whenever the width changes.
    */
   RenderLayer[] children;
   /**
    * Same length as children, so filtering can never overflow it; only the first childCount slots
    * are current, sorted by sortKey.
    */
   RenderLayer[] childNodes;
   /**
    * FlagType.ONE draws a single horizontal strip of tiles with top and bottom border fills; any
    * other value tiles a full grid.
    */
   FlagType layoutMode;
   /**
    * Partner node for the cross-fade: draw paints this node and parent together with complementary
    * alphas.
    */
   RenderNode parent;
   /**
    * Set by attachParent and cleared by reset and clearParent; only while true does opacity feed
    * the blend in draw.
    */
   boolean attached;
   /**
    * Mesh entry id in engine; a negative read value means no mesh, so update never tries to load
    * one.
    */
   int resourceId;
   /**
    * Starts true and is set again on every width change and whenever a child's prepare fails, so
    * preparation is retried next update.
    */
   boolean dirty;
   int childCount = 0;
   /**
    * Tile texture built lazily at pageSize by drawLayer; nulled whenever pageSize changes so it is
    * rebuilt at the new size.
    */
   Pixmap cachedModel;
   /**
    * Loaded mesh; while non-null, drawLayer takes the 3D path instead of the texture path.
    */
   Model frame;
   /**
    * Copy of the mesh alphas taken at load time, given to applyAlpha each time the fade level
    * changes.
    */
   byte[] pixelCopy;
   /**
    * Fade level last handed to applyAlpha; starts at zero.
    */
   int lastLayer;
   /**
    * Edge length of the square tile texture, clamped to 1..512 by update; zero before the first
    * update, which disables the texture path.
    */
   int pageSize;
   int lastWidth;
   /**
    * Cross-fade amount; draw uses it as blend, and drawLayer subtracts it from 255 to get a
    * layer's alpha.
    */
   int opacity;
   /**
    * Starting point for the setOpacity interpolations, chosen in attachParent.
    */
   int baseOpacity;
   /**
    * topBorder and bottomBorder hold the first and last texture pixel; the strip layout fills
    * above and below the tiles with them.
    */
   int topBorder;
   int bottomBorder;

   /**
    * Builds the mesh for resourceId only once the archive reports the entry cached; otherwise it
    * does nothing, and because frame stays null a later update retries through loadSpriteAt. The
    * alpha array is copied so applyTransform can hand unaltered values to applyAlpha. Any
    * exception is swallowed, and frame keeps whatever was assigned before the throw.
    */
   void loadSprite(Canvas2 canvas) {
      try {
         if (engine.isEntryCached(this.resourceId * -687049845, (byte)-4)) {
            canvas.drawCurve(16777215, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
            this.frame = canvas.createGlyphCache(MeshBuilder.loadFromStore(engine, this.resourceId * -687049845, 0), 1099776, 0, 255, 1);
            byte[] alphas = this.frame.getAlphas();
            if (null != alphas) {
               this.pixelCopy = new byte[alphas.length];
               System.arraycopy(alphas, 0, this.pixelCopy, 0, alphas.length);
            } else {
               this.pixelCopy = null;
            }

         }
      } catch (Exception ex) {
      }
   }

   /**
    * Interpolates linearly from baseOpacity toward target by amount/255, with integer division
    * truncating. Example: base 100, target 200, amount 128 gives 128*100/255 = 50, plus 100 = 150;
    * amount 255 lands on target and amount 0 stays at base.
    */
   public void setOpacityScaled(int amount, int target, short dummy) {
      try {
         if (!this.attached) {
            ;
         }

         this.opacity = (amount * (target - 1438606579 * this.baseOpacity) / 255 + 1438606579 * this.baseOpacity) * -1793114329;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "qr.a(" + ')');
      }
   }

   /**
    * Stores ids and geometry through their write multipliers. When children is given, childNodes
    * gets the same length so the filtering in update always fits, and primaryIndex must either be
    * negative (no primary child) or a valid index into children. dirty starts true so the first
    * update prepares the active children. With null children, childNodes stays null and childCount
    * stays zero, so no child loop runs.
    */
   public RenderNode(int spriteId, RenderLayer[] children, int primaryIndex, int offsetX, int offsetY, int spacing, FlagType layoutMode, int resourceId) {
      try {
         this.lastWidth = -642375373;
         this.dirty = true;
         this.offsetX = offsetX * -625956951;
         this.offsetY = offsetY * 794657337;
         this.spacing = spacing * 300533327;
         this.children = children;
         this.spriteId = spriteId * -1294545655;
         this.layoutMode = layoutMode;
         this.resourceId = resourceId * -954524637;
         if (children != null) {
            this.childNodes = new RenderLayer[children.length];
            if (primaryIndex >= 0) {
               this.primaryChild = children[primaryIndex];
            } else {
               this.primaryChild = null;
            }
         } else {
            this.childNodes = null;
            this.primaryChild = null;
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "qr.<init>(" + ')');
      }
   }

   /**
    * Same loading logic as loadSprite, but with an extra error wrapper; this is the variant that
    * update and updateAndDraw call when a mesh is wanted and missing.
    */
   void loadSpriteAt(Canvas2 canvas, int dummy) {
      try {
         try {
            if (engine.isEntryCached(this.resourceId * -687049845, (byte)-73)) {
               canvas.drawCurve(16777215, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
               this.frame = canvas.createGlyphCache(MeshBuilder.loadFromStore(engine, this.resourceId * -687049845, 0), 1099776, 0, 255, 1);
               byte[] alphas = this.frame.getAlphas();
               if (null != alphas) {
                  this.pixelCopy = new byte[alphas.length];
                  System.arraycopy(alphas, 0, this.pixelCopy, 0, alphas.length);
               } else {
                  this.pixelCopy = null;
               }

            }
         } catch (Exception ex) {
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "qr.l(" + ')');
      }
   }

   /**
    * Saves the canvas transform, installs a rotation-only matrix, renders the mesh and restores
    * the saved transform, so callers find the canvas transform unchanged. Angles are negated and
    * masked to 0..16383 before conversion; for example angleY 1000 becomes -1000 & 16383 = 15384.
    * Rotations are applied about Y, then X, then Z. The frame parameter is the fade level (callers
    * pass layerA) and is cast to byte for applyAlpha.
    */
   void applyTransform(Canvas2 canvas, int angleX, int angleY, int angleZ,
                        int frame, byte dummy) {
      try {
         Matrix4 savedMatrix = canvas.getTransform();
         Matrix4 rotationMatrix = new Matrix4();
         rotationMatrix.setTranslation(0.0F, 0.0F, 0.0F);
         rotationMatrix.rotate(0.0F, -1.0F, 0.0F, TrigTable.indexToRadians(-angleY & 16383));
         rotationMatrix.rotate(-1.0F, 0.0F, 0.0F, TrigTable.indexToRadians(-angleX & 16383));
         rotationMatrix.rotate(0.0F, 0.0F, -1.0F, TrigTable.indexToRadians(-angleZ & 16383));
         canvas.setTransform(rotationMatrix);
         Matrix4 transformMatrix = new Matrix4();
         // re-apply the alpha values only when they changed since the last call
         if (frame != this.lastLayer * 1000320977) {
            this.frame.applyAlpha((byte)frame, this.pixelCopy);
            // Remembers the level so later frames at the same fade skip applyAlpha; because
            // lastLayer starts at zero, a first call with level zero also skips it and keeps the
            // loaded alphas.
            this.lastLayer = frame * -26146511;
         }

         // Renders with a freshly built matrix while the rotation sits in the canvas transform,
         // which is restored on the next line.
         this.frame.render(transformMatrix, null, 0);
         canvas.setTransform(savedMatrix);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "qr.n(" + ')');
      }
   }

   /**
    * Paints one node at alpha 255 - layerA, between endScene and commitScene. Without a mesh it
    * takes the 2D path: a flat fill, or the wrapped tile texture offset by yaw and pitch. With a
    * mesh it renders that through applyTransform, optionally under an edited projection. Children
    * are drawn last so they sit on top.
    */
   void drawLayer(Canvas2 canvas, int baseAngle, int x, int y, int width,
                  int height, int pitch, int yaw, int roll, int color,
                  boolean fill, boolean transform, int layerA, int layerB) {
      try {
         int opacity = 255 - layerA;
         canvas.endScene();
         if (null == this.frame) {
            canvas.setSize(2, 0);
            // Addition binds tighter than &, so the sum of baseAngle and yaw is wrapped into
            // 0..16383; for example 16000 + 1000 = 17000 becomes 616.
            yaw = baseAngle + yaw & 16383;
            int rowOffset;
            int columnOffset;
            int column;
            // The texture path needs both a sprite id and a nonzero pageSize, so before the first
            // update the flat-fill branch below is used.
            if (-1 != this.spriteId * -997666503
                  && 0 != this.pageSize * 122377165) {

               GameConstants sprite = GameRenderer.cachedSprite
                     .getEntry(this.spriteId * -997666503, -1453176044);
               // The texture is built once per pageSize. If canPlaceAt returns false, cachedModel
               // stays null, tiling is skipped this frame and the check runs again next call.
               if (this.cachedModel == null
                     && ClientCounters.textureProvider.canPlaceAt(
                           sprite.seed * 1855810045,
                           sprite.defaultState == MathUtil2.ZERO
                                 ? LayerType.RESIZABLE
                                 : LayerType.FIXED,
                           0.7F, this.pageSize * 122377165,
                           this.pageSize * 122377165, false, (byte) 10)) {

                  // defaultState picks between the two pixel getters; both produce a square of
                  // pageSize by pageSize.
                  int[] pixelData = MathUtil2.ZERO == sprite.defaultState
                        ? ClientCounters.textureProvider.getIndexRowSized(sprite.seed * 1855810045, 0.7F,
                              this.pageSize * 122377165,
                              this.pageSize * 122377165, false, 2080228392)
                        : ClientCounters.textureProvider.getIntRowShort(sprite.seed * 1855810045, 0.7F,
                              this.pageSize * 122377165,
                              this.pageSize * 122377165, false, (short) 7839);

                  // The first and last pixels become the border colours that fill above and below
                  // the strip in the FlagType.ONE layout.
                  this.topBorder = -311459993 * pixelData[0];
                  this.bottomBorder = pixelData[pixelData.length - 1]
                        * -378646513;
                  this.cachedModel = canvas.createTextureFromArray(pixelData, 0,
                        sprite.counter * -1183005005, sprite.counter * -1183005005,
                        sprite.counter * -1183005005, 1088631199);
               }

               // A background fill is needed whenever the layer is partly transparent; at full
               // opacity only a defaultState of ZERO still needs one. The same flag is passed as
               // the last drawTinted argument.
               boolean requiresFill = true;
               if (255 == opacity) {
                  requiresFill = sprite.defaultState == MathUtil2.ZERO;
               }

               if (requiresFill && fill) {
                  canvas.fillRegion(x, y, width, height, color, 0);
               }

               if (this.cachedModel != null) {
                  // The vertical offset scales pitch by height/4096 with the sign flipped: pitch
                  // 1024, height 400 gives -100. The horizontal offset centres the tile and adds
                  // yaw scaled the same way: width 800, height 400, yaw 8192 gives 200 + 800 =
                  // 1000.
                  rowOffset = pitch * height / -4096;
                  columnOffset = (width - height) / 2 + yaw * height / 4096;

                  // Wraps the column offset into 0..height by whole tile widths; in the example,
                  // 1000 becomes 600 and then 200.
                  while (columnOffset > height) {
                     columnOffset -= height;
                  }

                  while (columnOffset < 0) {
                     columnOffset += height;
                  }

                  // The strip layout draws one row of square tiles, starting one tile left of
                  // columnOffset so the tile crossing the left edge is covered.
                  if (this.layoutMode == FlagType.ONE) {
                     for (column = columnOffset - height; column < width; column += height) {
                        // The tint is white with the layer alpha in the top byte; opacity 128
                        // gives 0x80FFFFFF.
                        this.cachedModel.drawTinted(x + column, y + rowOffset, height, height,
                              0, 16777215 | opacity << 24, requiresFill ? 1 : 0);
                     }

                     // The band above the strip is drawn only when the top border colour has a
                     // nonzero alpha byte; it runs from the canvas origin to one pixel into the
                     // tile row.
                     if ((-312857513 * this.topBorder & -16777216) != 0) {
                        canvas.fillBox(0, 0, width, y + rowOffset + 1,
                              -312857513 * this.topBorder, 453341820);
                     }

                     // The band below starts at the tile row's bottom edge, with the same
                     // alpha-byte test on the bottom border colour.
                     if (0 != (-540631313 * this.bottomBorder & -16777216)) {
                        canvas.fillBox(0, y + rowOffset + height, width,
                              height - (y + rowOffset + height),
                              -540631313 * this.bottomBorder, 536556242);
                     }
                  } else {
                     // Grid mode also wraps the row offset into 0..height, then tiles in both
                     // directions from one tile before each offset.
                     while (rowOffset > height) {
                        rowOffset -= height;
                     }

                     while (rowOffset < 0) {
                        rowOffset += height;
                     }

                     for (column = columnOffset - height; column < width; column += height) {
                        for (int row = rowOffset - height; row < height; row += height) {
                           this.cachedModel.drawTinted(x + column, row + y, height,
                                 height, 0, 16777215 | opacity << 24,
                                 requiresFill ? 1 : 0);
                        }
                     }
                  }

               }
            } else {
               // Flat fallback: the fill colour carries the layer alpha, and the last argument is
               // 0 when fill is set and 1 otherwise.
               canvas.fillRegion(x, y, width, height, color | opacity << 24,
                     fill ? 0 : 1);
            }
         } else {
            Matrix projection;
            // With transform set, the edited projection is active only while the mesh renders; the
            // projection fetched second is put back afterwards.
            if (transform) {
               projection = canvas.getProjection();
               Matrix savedProjection = canvas.getProjection();
               // copy the fourth column into the third
               projection.values[2] = projection.values[3];
               projection.values[6] = projection.values[7];
               projection.values[10] = projection.values[11];
               projection.values[14] = projection.values[15];
               canvas.setProjection(projection);
               this.applyTransform(canvas, pitch, yaw, roll, layerA,
                     (byte)14);
               canvas.setProjection(savedProjection);
            } else {
               if (fill) {
                  // Without transform, setSize mode 3 with the fill colour is used only when fill
                  // is requested, before the mesh renders.
                  canvas.setSize(3, color);
               }

               this.applyTransform(canvas, pitch, yaw, roll, layerA,
                     (byte)57);
            }
         }

         // Active children are drawn from the last sorted slot down to the first, each given this
         // node's offsets, spacing and the computed opacity, not layerA.
         for (int index = this.childCount * -977683209 - 1; index >= 0;
               --index) {
            this.childNodes[index].draw(canvas, x, y, width, height, pitch, yaw,
                  -595792743 * this.offsetX, this.offsetY * 1836698633,
                  -1345613649 * this.spacing, opacity);
         }

         // Returns the canvas to size mode 2 before committing, matching the mode set at the start
         // of the 2D path.
         canvas.setSize(2, 0);
         canvas.commitScene();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "qr.j(" + ')');
      }
   }

   /**
    * Returns the cross-fade partner, or null after reset or clearParent.
    */
   public RenderNode getParent(short dummy) {
      try {
         return this.parent;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "qr.u(" + ')');
      }
   }

   /**
    * Detaches the node and zeroes opacity but leaves baseOpacity. update calls this on the partner
    * before updating it, which also clears the partner's own link, so the recursion stops one
    * level deep.
    */
   public void reset(byte dummy) {
      try {
         this.attached = false;
         this.parent = null;
         this.opacity = 0;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "qr.q(" + ')');
      }
   }

   /**
    * Chooses the starting point of the next fade. If already attached, the base comes from this
    * node's current opacity, so a fade in progress continues from where it is; otherwise, if the
    * new partner is attached, it comes from the partner's opacity; otherwise it is zero. opacity
    * is then zeroed, so a following setOpacity call with amount 0 yields the base.
    */
   public void attachParent(RenderNode node, byte dummy) {
      try {
         if (this.attached) {
            this.baseOpacity = -816025907 * this.opacity;
         } else if (null != node && node.attached) {
            this.baseOpacity = 438822597 - node.opacity * -816025907;
         } else {
            this.baseOpacity = 0;
         }

         this.attached = true;
         this.parent = node;
         this.opacity = 0;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "qr.i(" + ')');
      }
   }

   /**
    * Draws with fill on, transform off and roll forced to 0; the roll argument is not passed on.
    */
   public void drawWithOpacity(Canvas2 canvas, int baseAngle, int x, int y,
                               int width, int height, int pitch, int yaw, int roll,
                               int color, int dummy) {
      try {
         this.draw(canvas, baseAngle, x, y, width, height, pitch, yaw, 0, color,
               true, false, 813531086);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "qr.v(" + ')');
      }
   }

   /**
    * blend is the attached opacity, or zero when detached. With a partner, the two nodes are
    * ordered by hashCode so the same one is painted first whichever node calls. On a swap, blend
    * becomes 255 - blend so each node keeps its own share. Example: blend 60 and no swap: this
    * node is drawn with layerA 60 (alpha 195), then the partner with layerA 195 (alpha 60); after
    * a swap the partner goes first with alpha 60 and this node still gets 195.
    */
   public void draw(Canvas2 canvas, int baseAngle, int x, int y, int width,
                     int height, int pitch, int yaw, int roll, int color,
                     boolean fill, boolean transform, int dummy) {
      try {
         int blend = 0;
         if (this.attached) {
            blend = -1409793897 * this.opacity;
         }

         if (this.parent != null) {
            Object first = this;
            RenderNode second = this.parent;
            // draw the two nodes in a stable order
            if (first.hashCode() > second.hashCode()) {
               RenderNode swap = (RenderNode) first;
               first = second;
               second = swap;
               blend = 255 - blend;
            }

            ((RenderNode) first).drawLayer(canvas, baseAngle, x, y, width,
                  height, pitch, yaw, roll, color, fill, transform, blend,
                  -161156857);
            // Only the first node receives the fill flag, so the background is filled once per
            // pair.
            second.drawLayer(canvas, baseAngle, x, y, width, height, pitch, yaw,
                  roll, color, false, transform, 255 - blend, 673191176);
         } else {
            // A single node without a sprite gets an opaque background first; OR-ing 0xff000000
            // forces full alpha whatever the colour's top byte.
            if (-1 == this.spriteId * -997666503) {
               canvas.fillRegion(x, y, width, height, 0xff000000 | color, 0);
            }

            this.drawLayer(canvas, baseAngle, x, y, width, height, pitch, yaw,
                  roll, color, fill, transform, blend, 1083489128);
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "qr.h(" + ')');
      }
   }

   /**
    * Same painting steps as drawLayer, but opacity here is the amount subtracted from 255 and
    * there is no error wrapper. It clears and commits the scene the same way and draws children
    * with alpha.
    */
   void drawSpriteBase(Canvas2 canvas, int baseAngle, int x, int y, int width, int height,
                    int pitch, int yaw, int roll, int color, boolean fill,
                    boolean transform, int opacity) {
      int alpha = 255 - opacity;
      canvas.endScene();
      if (null == this.frame) {
         canvas.setSize(2, 0);
         yaw = baseAngle + yaw & 16383;
         int rowOffset;
         int columnOffset;
         if (-1 != this.spriteId * -997666503
               && 0 != this.pageSize * 122377165) {

            GameConstants sprite = GameRenderer.cachedSprite
                  .getEntry(this.spriteId * -997666503, 531643427);

            if (this.cachedModel == null
                  && ClientCounters.textureProvider.canPlaceAt(
                        sprite.seed * 1855810045,
                        sprite.defaultState == MathUtil2.ZERO ? LayerType.RESIZABLE
                              : LayerType.FIXED,
                        0.7F, this.pageSize * 122377165,
                        this.pageSize * 122377165, false, (byte) 10)) {

               int[] pixels = MathUtil2.ZERO == sprite.defaultState
                     ? ClientCounters.textureProvider.getIndexRowSized(sprite.seed * 1855810045, 0.7F,
                           this.pageSize * 122377165,
                           this.pageSize * 122377165, false, 2080228392)
                     : ClientCounters.textureProvider.getIntRowShort(sprite.seed * 1855810045, 0.7F,
                           this.pageSize * 122377165,
                           this.pageSize * 122377165, false, (short) 29052);

               this.topBorder = -311459993 * pixels[0];
               this.bottomBorder = pixels[pixels.length - 1] * -378646513;
               this.cachedModel = canvas.createTextureFromArray(pixels, 0,
                     sprite.counter * -1183005005, sprite.counter * -1183005005,
                     sprite.counter * -1183005005, -192458984);
            }

            boolean requiresFill = true;
            if (255 == alpha) {
               requiresFill = sprite.defaultState == MathUtil2.ZERO;
            }

            if (requiresFill && fill) {
               canvas.fillRegion(x, y, width, height, color, 0);
            }

            if (this.cachedModel != null) {
               rowOffset = pitch * height / -4096;
               columnOffset = (width - height) / 2 + yaw * height / 4096;

               while (columnOffset > height) {
                  columnOffset -= height;
               }

               while (columnOffset < 0) {
                  columnOffset += height;
               }

               int column;
               if (this.layoutMode == FlagType.ONE) {
                  for (column = columnOffset - height; column < width; column += height) {
                     this.cachedModel.drawTinted(column + x, rowOffset + y, height, height, 0,
                           alpha << 24 | 16777215, requiresFill ? 1 : 0);
                  }

                  if ((-312857513 * this.topBorder & -16777216) != 0) {
                     canvas.fillBox(0, 0, width, y + rowOffset + 1,
                           -312857513 * this.topBorder, -2143574893);
                  }

                  if (0 != (-540631313 * this.bottomBorder & -16777216)) {
                     canvas.fillBox(0, y + rowOffset + height, width,
                           height - (rowOffset + y + height),
                           -540631313 * this.bottomBorder, -2105198437);
                  }
               } else {
                  while (rowOffset > height) {
                     rowOffset -= height;
                  }

                  while (rowOffset < 0) {
                     rowOffset += height;
                  }

                  for (column = columnOffset - height; column < width; column += height) {
                     for (int row = rowOffset - height; row < height;
                           row += height) {
                        this.cachedModel.drawTinted(x + column, row + y, height, height,
                              0, alpha << 24 | 16777215, requiresFill ? 1 : 0);
                     }
                  }
               }

            }
         } else {
            canvas.fillRegion(x, y, width, height, alpha << 24 | color,
                  fill ? 0 : 1);
         }
      } else {
         Matrix projection;
         if (transform) {
            projection = canvas.getProjection();
            Matrix savedProjection = canvas.getProjection();
            projection.values[2] = projection.values[3];
            projection.values[6] = projection.values[7];
            projection.values[10] = projection.values[11];
            projection.values[14] = projection.values[15];
            canvas.setProjection(projection);
            this.applyTransform(canvas, pitch, yaw, roll, opacity, (byte)26);
            canvas.setProjection(savedProjection);
         } else {
            if (fill) {
               canvas.setSize(3, color);
            }

            this.applyTransform(canvas, pitch, yaw, roll, opacity, (byte)121);
         }
      }

      for (int index = this.childCount * -977683209 - 1; index >= 0; --index) {
         this.childNodes[index].draw(canvas, x, y, width, height, pitch, yaw,
               -595792743 * this.offsetX, this.offsetY * 1836698633,
               this.spacing * -1345613649, alpha);
      }

      canvas.setSize(2, 0);
      canvas.commitScene();
   }

   /**
    * When the width differs from the last seen one, it recomputes the texture size, re-filters and
    * sorts the active children and marks the node dirty. It then prepares children if dirty, loads
    * or drops the mesh by detail level, and updates the partner. It returns true if any child
    * prepared successfully here or in the partner's update.
    */
   public boolean update(Canvas2 canvas, int width, int detail) {
      if (-587383291 * this.lastWidth != width) {
         this.lastWidth = width * 642375373;
         // The size is clamped to 1..512: a toSize result of 700 becomes 512 and 0 becomes 1.
         int size = ByteUtils.toSize(width, -223949926);
         if (size > 512) {
            size = 512;
         }

         if (size <= 0) {
            size = 1;
         }

         // Only a real size change discards the texture; a width change that maps to the same size
         // keeps it.
         if (this.pageSize * 122377165 != size) {
            this.pageSize = size * 2039599365;
            this.cachedModel = null;
         }

         // The active list is rebuilt from scratch, using the new width as the last isActive
         // argument.
         if (this.children != null) {
            this.childCount = 0;
            int[] keys = new int[this.children.length];

            for (int index = 0; index < this.children.length; ++index) {
               RenderLayer layer = this.children[index];
               if (layer.isActive(this.offsetX * -595792743,
                     this.offsetY * 1836698633, -1345613649 * this.spacing,
                     this.lastWidth * -587383291)) {
                  // The key goes in the slot at the current count, and the layer in the slot just
                  // below the advanced count, so keys and childNodes stay aligned for the sort.
                  keys[this.childCount * -977683209] = layer.sortKey;
                  this.childNodes[((this.childCount += 542622919)
                        * -977683209) - 1] = layer;
               }
            }

            // Sorts the layers by their keys, passing the last filled index; with no active layers
            // it passes -1.
            ArraySorter.sortIntObjects(keys, this.childNodes, 0, this.childCount * -977683209 - 1);
         }

         this.dirty = true;
      }

      boolean changed = false;
      // dirty is cleared first and set again by any failed prepare, so failures are retried on the
      // next call while successes report a change.
      if (this.dirty) {
         this.dirty = false;

         for (int index = this.childCount * -977683209 - 1; index >= 0;
               --index) {
            boolean success = this.childNodes[index].prepare(canvas, this.primaryChild);
            this.dirty |= !success;
            changed |= success;
         }
      }

      // Meshes are kept only when detail is nonzero and the canvas supports models; otherwise
      // frame is dropped and drawing falls back to the 2D path.
      if (0 != detail && canvas.supportsModels()) {
         if (null == this.frame && -687049845 * this.resourceId >= 0) {
            this.loadSpriteAt(canvas, -2001924205);
         }
      } else {
         this.frame = null;
      }

      // The self check prevents infinite recursion. Resetting the partner first clears its own
      // link, so its update does not recurse further.
      if (null != this.parent && this != this.parent) {
         this.parent.reset((byte)71);
         changed |= this.parent.updateAndDraw(canvas, width, detail, -1457637581);
      }

      return changed;
   }

   /**
    * Installs the archive, sprite definitions and texture provider that the mesh and texture paths
    * read through static fields.
    */
   public static void setDependencies(Archive archive,
         RenderSettings definitions, CollisionMap3 textures) {
      engine = archive;
      GameRenderer.cachedSprite = definitions;
      ClientCounters.textureProvider = textures;
   }

   /**
    * Same result as getParent, without the error wrapper.
    */
   public RenderNode getParentNode() {
      return this.parent;
   }

   /**
    * Same interpolation as setOpacityScaled: amount 255 reaches target and amount 0 stays at
    * baseOpacity.
    */
   public void setOpacityLerp(int amount, int target) {
      if (!this.attached) {
         ;
      }

      this.opacity = (amount * (target - 1438606579 * this.baseOpacity) / 255 + 1438606579 * this.baseOpacity) * -1793114329;
   }

   /**
    * Another accessor for the cross-fade partner; returns null once detached.
    */
   public RenderNode getParentLink() {
      return this.parent;
   }

   /**
    * Reports the flag set by attachParent.
    */
   public boolean isAttached(int dummy) {
      try {
         return this.attached;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "qr.e(" + ')');
      }
   }

   /**
    * Returns attached, so a node counts as visible only between attachParent and reset or
    * clearParent.
    */
   public boolean isVisible() {
      return this.attached;
   }

   /**
    * Same effect as reset: detaches, drops the partner and zeroes opacity, keeping baseOpacity.
    */
   public void clearParent() {
      this.attached = false;
      this.parent = null;
      this.opacity = 0;
   }

   /**
    * Same pairing and blend logic as draw, without the error wrapper; see draw for the worked
    * blend example.
    */
   public void drawPair(Canvas2 canvas, int baseAngle, int x, int y, int width,
                        int height, int pitch, int yaw, int roll, int color,
                        boolean fill, boolean transform) {
      int blend = 0;
      if (this.attached) {
         blend = -1409793897 * this.opacity;
      }

      if (this.parent != null) {
         Object first = this;
         RenderNode second = this.parent;
         if (first.hashCode() > second.hashCode()) {
            RenderNode swap = (RenderNode) first;
            first = second;
            second = swap;
            blend = 255 - blend;
         }

         ((RenderNode) first).drawLayer(canvas, baseAngle, x, y, width, height, pitch,
               yaw, roll, color, fill, transform, blend, 1249944299);
         second.drawLayer(canvas, baseAngle, x, y, width, height, pitch, yaw, roll,
               color, false, transform, 255 - blend, 435809014);
      } else {
         if (-1 == this.spriteId * -997666503) {
            canvas.fillRegion(x, y, width, height, 0xff000000 | color, 0);
         }

         this.drawLayer(canvas, baseAngle, x, y, width, height, pitch, yaw, roll,
               color, fill, transform, blend, 1048768203);
      }

   }

   /**
    * Third copy of the opacity interpolation; the result matches setOpacityScaled for the same
    * inputs.
    */
   public void setOpacityLerpAlt(int amount, int target) {
      if (!this.attached) {
         ;
      }

      this.opacity = (amount * (target - 1438606579 * this.baseOpacity) / 255 + 1438606579 * this.baseOpacity) * -1793114329;
   }

   /**
    * Same loading steps as loadSprite: loads only when the entry is cached, copies the alphas and
    * swallows any exception.
    */
   void loadSpriteAlt(Canvas2 canvas) {
      try {
         if (engine.isEntryCached(this.resourceId * -687049845, (byte)-112)) {
            canvas.drawCurve(16777215, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
            this.frame = canvas.createGlyphCache(MeshBuilder.loadFromStore(engine, this.resourceId * -687049845, 0), 1099776, 0, 255, 1);
            byte[] alphas = this.frame.getAlphas();
            if (null != alphas) {
               this.pixelCopy = new byte[alphas.length];
               System.arraycopy(alphas, 0, this.pixelCopy, 0, alphas.length);
            } else {
               this.pixelCopy = null;
            }

         }
      } catch (Exception ex) {
      }
   }

   /**
    * Same painting steps as drawSpriteBase: alpha is 255 - opacity, mesh or texture path, then
    * children and commit.
    */
   void drawSpriteAlt(Canvas2 canvas, int baseAngle, int x, int y, int width, int height,
                    int pitch, int yaw, int roll, int color, boolean fill,
                    boolean transform, int opacity) {
      int alpha = 255 - opacity;
      canvas.endScene();
      if (null == this.frame) {
         canvas.setSize(2, 0);
         yaw = baseAngle + yaw & 16383;
         int rowOffset;
         int columnOffset;
         if (-1 != this.spriteId * -997666503
               && 0 != this.pageSize * 122377165) {

            GameConstants sprite = GameRenderer.cachedSprite
                  .getEntry(this.spriteId * -997666503, -702288207);

            if (this.cachedModel == null
                  && ClientCounters.textureProvider.canPlaceAt(
                        sprite.seed * 1855810045,
                        sprite.defaultState == MathUtil2.ZERO ? LayerType.RESIZABLE
                              : LayerType.FIXED,
                        0.7F, this.pageSize * 122377165,
                        this.pageSize * 122377165, false, (byte) 10)) {

               int[] pixels = MathUtil2.ZERO == sprite.defaultState
                     ? ClientCounters.textureProvider.getIndexRowSized(sprite.seed * 1855810045, 0.7F,
                           this.pageSize * 122377165,
                           this.pageSize * 122377165, false, 2080228392)
                     : ClientCounters.textureProvider.getIntRowShort(sprite.seed * 1855810045, 0.7F,
                           this.pageSize * 122377165,
                           this.pageSize * 122377165, false, (short) -24984);

               this.topBorder = -311459993 * pixels[0];
               this.bottomBorder = pixels[pixels.length - 1] * -378646513;
               this.cachedModel = canvas.createTextureFromArray(pixels, 0,
                     sprite.counter * -1183005005, sprite.counter * -1183005005,
                     sprite.counter * -1183005005, -581473503);
            }

            boolean requiresFill = true;
            if (255 == alpha) {
               requiresFill = sprite.defaultState == MathUtil2.ZERO;
            }

            if (requiresFill && fill) {
               canvas.fillRegion(x, y, width, height, color, 0);
            }

            if (this.cachedModel != null) {
               rowOffset = pitch * height / -4096;
               columnOffset = (width - height) / 2 + yaw * height / 4096;

               while (columnOffset > height) {
                  columnOffset -= height;
               }

               while (columnOffset < 0) {
                  columnOffset += height;
               }

               int column;
               if (this.layoutMode == FlagType.ONE) {
                  for (column = columnOffset - height; column < width; column += height) {
                     this.cachedModel.drawTinted(column + x, rowOffset + y, height, height, 0,
                           alpha << 24 | 16777215, requiresFill ? 1 : 0);
                  }

                  if ((-312857513 * this.topBorder & -16777216) != 0) {
                     canvas.fillBox(0, 0, width, y + rowOffset + 1,
                           -312857513 * this.topBorder, 131633505);
                  }

                  if (0 != (-540631313 * this.bottomBorder & -16777216)) {
                     canvas.fillBox(0, y + rowOffset + height, width,
                           height - (rowOffset + y + height),
                           -540631313 * this.bottomBorder, 599151678);
                  }
               } else {
                  while (rowOffset > height) {
                     rowOffset -= height;
                  }

                  while (rowOffset < 0) {
                     rowOffset += height;
                  }

                  for (column = columnOffset - height; column < width; column += height) {
                     for (int row = rowOffset - height; row < height;
                           row += height) {
                        this.cachedModel.drawTinted(x + column, row + y, height, height,
                              0, alpha << 24 | 16777215, requiresFill ? 1 : 0);
                     }
                  }
               }

            }
         } else {
            canvas.fillRegion(x, y, width, height, alpha << 24 | color,
                  fill ? 0 : 1);
         }
      } else {
         Matrix projection;
         if (transform) {
            projection = canvas.getProjection();
            Matrix savedProjection = canvas.getProjection();
            projection.values[2] = projection.values[3];
            projection.values[6] = projection.values[7];
            projection.values[10] = projection.values[11];
            projection.values[14] = projection.values[15];
            canvas.setProjection(projection);
            this.applyTransform(canvas, pitch, yaw, roll, opacity, (byte)23);
            canvas.setProjection(savedProjection);
         } else {
            if (fill) {
               canvas.setSize(3, color);
            }

            this.applyTransform(canvas, pitch, yaw, roll, opacity, (byte)91);
         }
      }

      for (int index = this.childCount * -977683209 - 1; index >= 0; --index) {
         this.childNodes[index].draw(canvas, x, y, width, height, pitch, yaw,
               -595792743 * this.offsetX, this.offsetY * 1836698633,
               this.spacing * -1345613649, alpha);
      }

      canvas.setSize(2, 0);
      canvas.commitScene();
   }

   /**
    * Same pairing and blend logic as draw and drawPair; the node with the smaller hashCode is
    * painted first and receives the fill flag.
    */
   public void drawPairAlt(Canvas2 canvas, int baseAngle, int x, int y, int width,
                           int height, int pitch, int yaw, int roll, int color,
                           boolean fill, boolean transform) {
      int blend = 0;
      if (this.attached) {
         blend = -1409793897 * this.opacity;
      }

      if (this.parent != null) {
         Object first = this;
         RenderNode second = this.parent;
         if (first.hashCode() > second.hashCode()) {
            RenderNode swap = (RenderNode) first;
            first = second;
            second = swap;
            blend = 255 - blend;
         }

         ((RenderNode) first).drawLayer(canvas, baseAngle, x, y, width, height, pitch,
               yaw, roll, color, fill, transform, blend, 1689348010);
         second.drawLayer(canvas, baseAngle, x, y, width, height, pitch, yaw, roll,
               color, false, transform, 255 - blend, 725180430);
      } else {
         if (-1 == this.spriteId * -997666503) {
            canvas.fillRegion(x, y, width, height, 0xff000000 | color, 0);
         }

         this.drawLayer(canvas, baseAngle, x, y, width, height, pitch, yaw, roll,
               color, fill, transform, blend, 1648814872);
      }

   }

   /**
    * Same wiring as setDependencies.
    */
   public static void setDependenciesAlt(Archive archive,
         RenderSettings definitions, CollisionMap3 textures) {
      engine = archive;
      GameRenderer.cachedSprite = definitions;
      ClientCounters.textureProvider = textures;
   }

   /**
    * Same painting steps as drawSpriteBase and drawSpriteAlt.
    */
   void drawSpriteDefault(Canvas2 canvas, int baseAngle, int x, int y, int width, int height,
                    int pitch, int yaw, int roll, int color, boolean fill,
                    boolean transform, int opacity) {
      int alpha = 255 - opacity;
      canvas.endScene();
      if (null == this.frame) {
         canvas.setSize(2, 0);
         yaw = baseAngle + yaw & 16383;
         int rowOffset;
         int columnOffset;
         if (-1 != this.spriteId * -997666503
               && 0 != this.pageSize * 122377165) {

            GameConstants sprite = GameRenderer.cachedSprite
                  .getEntry(this.spriteId * -997666503, 3200587);

            if (this.cachedModel == null
                  && ClientCounters.textureProvider.canPlaceAt(
                        sprite.seed * 1855810045,
                        sprite.defaultState == MathUtil2.ZERO ? LayerType.RESIZABLE
                              : LayerType.FIXED,
                        0.7F, this.pageSize * 122377165,
                        this.pageSize * 122377165, false, (byte) 10)) {

               int[] pixels = MathUtil2.ZERO == sprite.defaultState
                     ? ClientCounters.textureProvider.getIndexRowSized(sprite.seed * 1855810045, 0.7F,
                           this.pageSize * 122377165,
                           this.pageSize * 122377165, false, 2080228392)
                     : ClientCounters.textureProvider.getIntRowShort(sprite.seed * 1855810045, 0.7F,
                           this.pageSize * 122377165,
                           this.pageSize * 122377165, false, (short) -11728);

               this.topBorder = -311459993 * pixels[0];
               this.bottomBorder = pixels[pixels.length - 1] * -378646513;
               this.cachedModel = canvas.createTextureFromArray(pixels, 0,
                     sprite.counter * -1183005005, sprite.counter * -1183005005,
                     sprite.counter * -1183005005, 1033122133);
            }

            boolean requiresFill = true;
            if (255 == alpha) {
               requiresFill = sprite.defaultState == MathUtil2.ZERO;
            }

            if (requiresFill && fill) {
               canvas.fillRegion(x, y, width, height, color, 0);
            }

            if (this.cachedModel != null) {
               rowOffset = pitch * height / -4096;
               columnOffset = (width - height) / 2 + yaw * height / 4096;

               while (columnOffset > height) {
                  columnOffset -= height;
               }

               while (columnOffset < 0) {
                  columnOffset += height;
               }

               int column;
               if (this.layoutMode == FlagType.ONE) {
                  for (column = columnOffset - height; column < width; column += height) {
                     this.cachedModel.drawTinted(column + x, rowOffset + y, height, height, 0,
                           alpha << 24 | 16777215, requiresFill ? 1 : 0);
                  }

                  if ((-312857513 * this.topBorder & -16777216) != 0) {
                     canvas.fillBox(0, 0, width, y + rowOffset + 1,
                           -312857513 * this.topBorder, -1408164392);
                  }

                  if (0 != (-540631313 * this.bottomBorder & -16777216)) {
                     canvas.fillBox(0, y + rowOffset + height, width,
                           height - (rowOffset + y + height),
                           -540631313 * this.bottomBorder, -1852033866);
                  }
               } else {
                  while (rowOffset > height) {
                     rowOffset -= height;
                  }

                  while (rowOffset < 0) {
                     rowOffset += height;
                  }

                  for (column = columnOffset - height; column < width; column += height) {
                     for (int row = rowOffset - height; row < height;
                           row += height) {
                        this.cachedModel.drawTinted(x + column, row + y, height, height,
                              0, alpha << 24 | 16777215, requiresFill ? 1 : 0);
                     }
                  }
               }

            }
         } else {
            canvas.fillRegion(x, y, width, height, alpha << 24 | color,
                  fill ? 0 : 1);
         }
      } else {
         Matrix projection;
         if (transform) {
            projection = canvas.getProjection();
            Matrix savedProjection = canvas.getProjection();
            projection.values[2] = projection.values[3];
            projection.values[6] = projection.values[7];
            projection.values[10] = projection.values[11];
            projection.values[14] = projection.values[15];
            canvas.setProjection(projection);
            this.applyTransform(canvas, pitch, yaw, roll, opacity, (byte)61);
            canvas.setProjection(savedProjection);
         } else {
            if (fill) {
               canvas.setSize(3, color);
            }

            this.applyTransform(canvas, pitch, yaw, roll, opacity, (byte)28);
         }
      }

      for (int index = this.childCount * -977683209 - 1; index >= 0; --index) {
         this.childNodes[index].draw(canvas, x, y, width, height, pitch, yaw,
               -595792743 * this.offsetX, this.offsetY * 1836698633,
               this.spacing * -1345613649, alpha);
      }

      canvas.setSize(2, 0);
      canvas.commitScene();
   }

   /**
    * Draws with fill on, transform off and roll forced to 0; the roll argument is not passed on.
    */
   public void drawDefault(Canvas2 canvas, int baseAngle, int x, int y, int width,
                           int height, int pitch, int yaw, int roll, int color) {
      this.draw(canvas, baseAngle, x, y, width, height, pitch, yaw, 0, color,
            true, false, 433912290);
   }

   /**
    * Picks the node from the secondary queue in debug mode and from the primary queue otherwise.
    * It then moves the stack pointer to open one new slot and stores that node's contourA on top
    * of the int stack.
    */
   static final void pushProperty(ScriptState state, int dummy) {
      try {
         ClientState clientState = state.debugMode ? state.secondaryQueue.node : state.primaryQueue.node;
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -1667035909 * clientState.contourA;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "qr.pf(" + ')');
      }
   }

   /**
    * Pops two ints. The second is split into two 14-bit fields: bits 14..27 and bits 0..13.
    * Example: packed 49157 gives 3 and 5. Both fields are passed to setViewState together with the
    * first value.
    */
   static final void invokeEngineCall(ScriptState state, byte dummy) {
      try {
         state.stackPointer -= -488956642;
         int first = state.intStack[-1658466193 * state.stackPointer];
         int packed = state.intStack[-1658466193 * state.stackPointer + 1];
         DateFormatter.setViewState(first, packed >> 14 & 16383, packed & 16383, true, 282424047);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "qr.ahc(" + ')');
      }
   }

   /**
    * Pops one index and writes it to the shared selection setting only when it differs. On a
    * change it refreshes and clears client.settingsChanged; an equal value does nothing.
    */
   static final void setSelectedIndex(ScriptState state, byte dummy) {
      try {
         state.stackPointer -= -244478321;
         int index = state.intStack[state.stackPointer * -1658466193];
         if (ConfigDefinition.sharedCache.selection.getValue(2104764727) != index) {
            ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.selection, index, 419139491);
            Calendar2.refresh(667566059);
            client.settingsChanged = false;
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "qr.anp(" + ')');
      }
   }

   /**
    * Same logic as update, wrapped for errors; it prepares and loads but draws nothing itself. It
    * returns whether any child prepared successfully, including in the partner's update.
    */
   public boolean updateAndDraw(Canvas2 canvas, int width, int detail, int dummy) {
      try {
         if (this.lastWidth * -587383291 != width) {
            this.lastWidth = width * 642375373;
            int size = ByteUtils.toSize(width, 1093781795);
            if (size > 512) {
               size = 512;
            }

            if (size <= 0) {
               size = 1;
            }

            if (this.pageSize * 122377165 != size) {
               this.pageSize = size * 2039599365;
               this.cachedModel = null;
            }

            if (this.children != null) {
               this.childCount = 0;
               int[] keys = new int[this.children.length];

               for (int index = 0; index < this.children.length; ++index) {
                  RenderLayer layer = this.children[index];
                  if (layer.isActive(this.offsetX * -595792743, this.offsetY * 1836698633, this.spacing * -1345613649, this.lastWidth * -587383291)) {
                     keys[this.childCount * -977683209] = layer.sortKey;
                     this.childNodes[((this.childCount += 542622919) * -977683209) - 1] = layer;
                  }
               }

               ArraySorter.sortIntObjects(keys, this.childNodes, 0, this.childCount * -977683209 - 1);
            }

            this.dirty = true;
         }

         boolean changed = false;
         if (this.dirty) {
            this.dirty = false;

            for (int index = this.childCount * -977683209 - 1; index >= 0; --index) {
               boolean success = this.childNodes[index].prepare(canvas, this.primaryChild);
               this.dirty |= !success;
               changed |= success;
            }
         }

         if (0 != detail && canvas.supportsModels()) {
            if (null == this.frame && -687049845 * this.resourceId >= 0) {
               this.loadSpriteAt(canvas, -525819959);
            }
         } else {
            this.frame = null;
         }

         if (null != this.parent && this != this.parent) {
            this.parent.reset((byte)122);
            changed |= this.parent.updateAndDraw(canvas, width, detail, -1697436699);
         }

         return changed;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "qr.w(" + ')');
      }
   }

   static final void openInterface(ScriptState state, byte dummy) {
      try {
         // Pops a component id. Its upper 16 bits choose the ClientWorker.cache entry, so id
         // 327683 uses cache[5], and the full id is looked up for the component to open.
         int componentId = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
         InterfaceOps.openComponent(ComponentLookup.find(componentId, -1053148938), ClientWorker.cache[componentId >> 16], state, 1704978882);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "qr.jp(" + ')');
      }
   }

   /**
    * Forwards to ActionMenu.openUrl with the fixed tag "openjs".
    */
   public static void openUrl(String url, boolean external, boolean popup, int dummy) {
      try {
         ActionMenu.openUrl(url, external, "openjs", popup, -85047270);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "qr.d(" + ')');
      }
   }

   /**
    * Draws the right-click style menu in two passes: row highlights under the mouse first, then
    * border tiles, then row contents, so highlights sit beneath the text. In flat mode the rows
    * come from entryList; in sub-menu mode they come from channelList, with an optional side
    * column for activeChannel. When the menu font is missing it tries to load it, and on success
    * re-lays the menu and returns without drawing.
    */
   static void drawMenuPanel(Canvas2 canvas, int unused) {
      try {
         int columnX = ScriptOps4.stateCounter * -1297430053;
         int baseY = MenuLayout.menuY * -1453961095;
         int columnWidth = NodeTable.nextId * 948444857;
         int columnHeight = CanvasBuffer.instanceCount * -502834981 - 3;
         int margin = 20;

         // Loads both font pieces only when either is missing; if both arrive, the menu is re-laid
         // out with the new font and drawing waits for the next call.
         if (ActionMenu.cachedSprite == null || SimplePanel.spriteCache == null) {
            ActionMenu.cachedSprite = (TextRenderer) DataStores.assetLoader.getEntryObject(
                  client.screen, BufferPool.bufferLimit * -677998187,
                  true, true, 1185167863);
            SimplePanel.spriteCache = DataStores.assetLoader.getMetaEntry(
                  client.screen, BufferPool.bufferLimit * -677998187, (byte) -35);

            if (null != ActionMenu.cachedSprite && null != SimplePanel.spriteCache) {
               FieldSetOp.resetClientState((byte) 1);
               // The anchor is kept on screen. Example: columnX 700, width 120, canvas 765 gives
               // 760; 760 + 120 exceeds 765, so it becomes 645; a negative result is raised to 0.
               int anchorX = columnWidth / 2 + columnX;

               if (anchorX + columnWidth > client.canvasWidth * -958661803) {
                  anchorX = client.canvasWidth * -958661803 - columnWidth;
               }

               if (anchorX < 0) {
                  anchorX = 0;
               }

               MenuLayout.layoutMenu(anchorX, MenuLayout.menuY * -1453961095, 790495314);
               return;
            }
         }

         TextRenderer font;
         // Uses the loaded font when both pieces are present, otherwise the fallback fontB12.
         if (null != ActionMenu.cachedSprite && null != SimplePanel.spriteCache) {
            font = ActionMenu.cachedSprite;
         } else {
            font = FontHolder.fontB12;
         }

         Archive2 fontMetrics = Packets.pickCurrentSettings(1767747018);

         ActionMenu.drawHeader(canvas, ScriptOps4.stateCounter * -1297430053,
               MenuLayout.menuY * -1453961095, NodeTable.nextId * 948444857,
               CanvasBuffer.instanceCount * -502834981, margin, font,
               fontMetrics,
               Config2.titleText.get(Language.current, (byte) 0)
               );

         // Highlight alpha is 255 minus two fade terms, floored at 0 so the shift into the top
         // byte never takes a negative value.
         int fade = 255 - FourIntPayload.globalValue * 683825743
               - ActionMenu.fadeAmount * -1881336137;
         if (fade < 0) {
            fade = 0;
         }

         int mouseX = ScriptState.keyboard.getX(-270357030);
         int mouseY = ScriptState.keyboard.getY(-1884343167);
         int rowIndex;
         int rowY;

         // highlight the row under the mouse
         if (!ActionMenu.hasSubMenu) {
            // Flat mode counts rows upward: the first list entry gets the lowest row because its
            // offset uses entryCount - 1 - rowIndex.
            rowIndex = 0;
            EntityDef entry = (EntityDef) ActionMenu.entryList.first((byte) 53);

            while (entry != null) {
               rowY = margin + MenuLayout.menuY * -1453961095
                     + 1
                     + ActionMenu.rowHeight * -358083351
                     * (ActionMenu.entryCount * 891295323 - 1 - rowIndex)
                     + fontMetrics.ascent * 720847107;

               // A row is highlighted only for a visible entry, with the mouse strictly inside the
               // column and between one pixel above the row's ascent and its descent line.
               if (mouseX > -1297430053 * ScriptOps4.stateCounter
                     && mouseX < -1297430053 * ScriptOps4.stateCounter
                     + 948444857 * NodeTable.nextId
                     && mouseY > rowY - 720847107 * fontMetrics.ascent - 1
                     && mouseY < rowY + 1181388821 * fontMetrics.descent
                     && entry.visible) {

                  canvas.fillRegion(ScriptOps4.stateCounter * -1297430053,
                        rowY - fontMetrics.ascent * 720847107,
                        NodeTable.nextId * 948444857,
                        ActionMenu.rowHeight * -358083351,
                        fade << 24 | ArrayElement.pendingCount * -384965881, 1);
               }

               entry = (EntityDef) ActionMenu.entryList.next(1697216196);
               rowIndex++;
            }
         } else {
            // Sub-menu mode lists channels top-down from the menu's top margin.
            rowIndex = 0;
            NodeQueue channel = (NodeQueue) ActionMenu.channelList.getFirst(-2139877759);

            while (channel != null) {
               rowY = rowIndex * (-358083351 * ActionMenu.rowHeight)
                     + margin + MenuLayout.menuY * -1453961095
                     + fontMetrics.ascent * 720847107 + 1;

               // A channel row is highlighted when it groups more than one entry or when its entry
               // (the list's last, reached through the sentinel) is visible.
               if (mouseX > -1297430053 * ScriptOps4.stateCounter
                     && mouseX < -1297430053 * ScriptOps4.stateCounter
                     + 948444857 * NodeTable.nextId
                     && mouseY > rowY - fontMetrics.ascent * 720847107 - 1
                     && mouseY < rowY + 1181388821 * fontMetrics.descent
                     && (channel.refCount * -1194292711 > 1
                     || ((EntityDef) channel.list.sentinel.prev).visible)) {

                  canvas.fillRegion(
                        -1297430053 * ScriptOps4.stateCounter,
                        rowY - fontMetrics.ascent * 720847107,
                        948444857 * NodeTable.nextId,
                        -358083351 * ActionMenu.rowHeight,
                        fade << 24 | ArrayElement.pendingCount * -384965881, 1);
               }

               channel = (NodeQueue) ActionMenu.channelList.getNext(-1515004742);
               rowIndex++;
            }

            // The open channel gets its own column: header, highlights and border tiles at the
            // sub-menu position.
            if (ActionMenu.activeChannel != null) {
               ActionMenu.drawHeader(canvas, IndexFile.readCount * 1454785987,
                     ParamConfig.counter * -1889774485,
                     StackUtils.frameCounter * 859112719,
                     UiState.subMenuHeight * -601051981, margin, font, fontMetrics,
                     ActionMenu.activeChannel.queueName
                     );

               rowIndex = 0;
               EntityDef entry = (EntityDef) ActionMenu.activeChannel.list.getFirst(-2079219790);

               while (null != entry) {
                  rowY = margin + -1889774485 * ParamConfig.counter
                        + ActionMenu.rowHeight * -358083351 * rowIndex
                        + 720847107 * fontMetrics.ascent + 1;

                  if (mouseX > 1454785987 * IndexFile.readCount
                        && mouseX < 1454785987 * IndexFile.readCount
                        + 859112719 * StackUtils.frameCounter
                        && mouseY > rowY - 720847107 * fontMetrics.ascent - 1
                        && mouseY < rowY + fontMetrics.descent * 1181388821
                        && entry.visible) {

                     canvas.fillRegion(
                           1454785987 * IndexFile.readCount, rowY - fontMetrics.ascent * 720847107,
                           StackUtils.frameCounter * 859112719,
                           ActionMenu.rowHeight * -358083351,
                           fade << 24 | ArrayElement.pendingCount * -384965881, 1);
                  }

                  entry = (EntityDef) ActionMenu.activeChannel.list.getNext(-1515004742);
                  rowIndex++;
               }

               ActionMenu.drawBorderTiles(canvas, IndexFile.readCount * 1454785987,
                     ParamConfig.counter * -1889774485,
                     StackUtils.frameCounter * 859112719,
                     UiState.subMenuHeight * -601051981, margin, -1344774826);
            }
         }

         // Border tiles for the main column are drawn after all highlights and before any row
         // text.
         ActionMenu.drawBorderTiles(canvas, ScriptOps4.stateCounter * -1297430053,
               MenuLayout.menuY * -1453961095, NodeTable.nextId * 948444857,
               CanvasBuffer.instanceCount * -502834981, margin, -1620107644);

         // draw the row contents
         if (!ActionMenu.hasSubMenu) {
            // Row y matches the highlight pass, so the text lands in the rows that were
            // hit-tested.
            rowIndex = 0;
            EntityDef entry = (EntityDef) ActionMenu.entryList.first((byte) 104);

            while (entry != null) {
               // Both text colours are OR-ed with 0xff000000 so they are drawn fully opaque.
               ActionMenu.drawEntryRow(mouseX, mouseY, columnX,
                     baseY, columnWidth,
                     columnHeight,
                     baseY + margin + fontMetrics.ascent * 720847107 + 1 +
                     (891295323 * ActionMenu.entryCount - 1 - rowIndex)
                           * (ActionMenu.rowHeight * -358083351),
                     entry, font, fontMetrics,
                     DefinitionLoader.pendingBytes * -1276923757 | -16777216,
                     -16777216 | GraphicElement.pendingTasks * 2055423447,
                     (byte) 102);

               entry = (EntityDef) ActionMenu.entryList.next(480732204);
               rowIndex++;
            }
         } else {
            rowIndex = 0;
            NodeQueue channel = (NodeQueue) ActionMenu.channelList.getFirst(-2144625293);

            while (channel != null) {
               rowY = rowIndex * (-358083351 * ActionMenu.rowHeight)
                     + 1 + fontMetrics.ascent * 720847107
                     + (margin + MenuLayout.menuY * -1453961095);

               // A channel holding exactly one entry is drawn as that entry's own row; larger
               // channels are drawn as a group row by PingWorker.drawEntry.
               if (channel.refCount * -1194292711 == 1) {
                  ActionMenu.drawEntryRow(mouseX, mouseY,
                        -1297430053 * ScriptOps4.stateCounter,
                        -1453961095 * MenuLayout.menuY,
                        NodeTable.nextId * 948444857,
                        -502834981 * CanvasBuffer.instanceCount, rowY,
                        (EntityDef) channel.list.sentinel.prev, font,
                        fontMetrics,
                        DefinitionLoader.pendingBytes * -1276923757 | -16777216,
                        -16777216 | GraphicElement.pendingTasks * 2055423447,
                         (byte) 6);
               } else {
                  PingWorker.drawEntry(mouseX, mouseY,
                        -1297430053 * ScriptOps4.stateCounter, -1453961095 * MenuLayout.menuY,
                        NodeTable.nextId * 948444857,
                        -502834981 * CanvasBuffer.instanceCount, rowY, channel, font,
                        fontMetrics,
                        DefinitionLoader.pendingBytes * -1276923757 | -16777216,
                        -16777216 | GraphicElement.pendingTasks * 2055423447,
                         2124992683);
               }

               channel = (NodeQueue) ActionMenu.channelList.getNext(-1515004742);
               rowIndex++;
            }

            if (null != ActionMenu.activeChannel) {
               // Rows of the open channel are drawn top-down from the sub-menu's top, matching its
               // highlight pass.
               rowIndex = 0;
               EntityDef entry = (EntityDef) ActionMenu.activeChannel.list.getFirst(-2097323680);

               while (entry != null) {
                  rowY = margin + -1889774485 * ParamConfig.counter
                        + 1 + fontMetrics.ascent * 720847107 + rowIndex
                              * (ActionMenu.rowHeight * -358083351);
                  ActionMenu.drawEntryRow(mouseX, mouseY,
                        1454785987 * IndexFile.readCount,
                        ParamConfig.counter * -1889774485,
                        StackUtils.frameCounter * 859112719,
                        UiState.subMenuHeight * -601051981, rowY, entry, font,
                        fontMetrics,
                        DefinitionLoader.pendingBytes * -1276923757 | -16777216,
                        -16777216 | GraphicElement.pendingTasks * 2055423447,
                         (byte) 106);

                  entry = (EntityDef) ActionMenu.activeChannel.list.getNext(-1515004742);
                  rowIndex++;
               }
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "qr.bn(" + ')');
      }
   }
}
