/*
 * Loads images by id from a primary archive, decodes them with ImageIO into int pixel arrays, and
 * hands them out as raw ARGB, as ARGB with alpha forced from the colour bits, or as RGBA float
 * quadruples brightened by an optional image of the same id from a secondary archive. Readiness
 * checks ask the secondary archive only when it reports the id, and always require the primary one
 * to be loaded. The interface methods ignore every argument except the id and route to one of
 * those loaders. The file also holds two BufferedImage-to-ARGB converters, a menu drawing routine
 * that reads shared UI state, and a script operation that pushes a formatted number.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Holds no decoded data: every call re-reads and re-decodes from the archives, so repeated calls
 * with the same id repeat the work.
 */
public class SpriteImageLoader implements CollisionMap3 {
   /**
    * Source of the colour image for each id; readiness checks always require it to be loaded.
    */
   Archive primaryArchive;
   /**
    * Optional per-id intensity source; an id it does not report simply gets no brightening.
    */
   Archive secondaryArchive;

   /**
    * Decodes with ImageIO, then converts with SceneNode.toPixelArray; the byte argument is not
    * used. IOException propagates so callers can turn unreadable data into null, while
    * RuntimeExceptions are rethrown as whatever ErrorWrapper.wrapError returns, tagged with a
    * short method label.
    */
   int[] decodeImage(byte[] data, byte dummy) throws IOException {
      try {
         BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
         return SceneNode.toPixelArray(image, (short)6455);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "cq.l(" + ')');
      }
   }

   @Override
   public boolean isBlockedAt(int id, LayerType type, float factor, int width, int height, boolean flag) {
      boolean ready = true;
      // When the secondary archive does not report the id, ready stays true and the primary
      // archive alone decides.
      if(this.secondaryArchive.isSubReady(id, 1153604790)) {
         ready = this.secondaryArchive.isLoaded(id, 2070510151);
      }

      // The non-short-circuit & means the primary archive is queried even when the secondary one
      // is not loaded.
      return ready & this.primaryArchive.isLoaded(id, 1832658637);
   }

   /**
    * Returns null when loadPixels does; otherwise rewrites the alpha byte of the decoded array in
    * place and returns that same array. The byte argument is unused.
    */
   int[] loadOpaquePixels(int id, byte dummy) {
      try {
         int[] pixels = this.loadPixels(id, -2016380027);
         if(null == pixels) {
            return null;
         } else {
            // Any non-black pixel becomes fully opaque; black stays transparent
            for(int index = 0; index < pixels.length; ++index) {
               // Example: 0x00102030 has non-zero RGB and becomes 0xFF102030, while 0x7F000000 has
               // zero RGB and becomes 0x00000000, whatever alpha it was decoded with.
               if((pixels[index] & 16777215) != 0) {
                  pixels[index] |= -16777216;
               } else {
                  pixels[index] &= 16777215;
               }
            }

            return pixels;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "cq.d(" + ')');
      }
   }

   /**
    * Returns null both when the primary archive has no data for the id and when ImageIO fails with
    * IOException, so callers cannot tell a missing image from a corrupt one. The int argument is
    * unused.
    */
   int[] loadPixels(int id, int dummy) {
      try {
         byte[] data = this.primaryArchive.getFileData(id, -65011317);
         if(data == null) {
            return null;
         } else {
            try {
               return this.decodeImage(data, (byte)23);
            } catch (IOException e) {
               return null;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "cq.a(" + ')');
      }
   }

   /**
    * No-op: the loader keeps no decoded images or per-id state, so there is nothing to release.
    */
   @Override
   public void clear() {
   }

   @Override
   public void reset(byte dummy) {
      // The try body is empty, so this call has no effect.
      try {
         ;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "cq.q(" + ')');
      }
   }

   /**
    * Same result as loadFloatColorsSafe, but runtime failures propagate unwrapped.
    */
   float[] loadFloatColors(int id) {
      int[] pixels = this.loadPixels(id, 1266487830);
      if(pixels == null) {
         return null;
      } else {
         int[] intensity = null;
         int index;
         if(this.secondaryArchive.isSubReady(id, -2071298044)) {
            byte[] data = this.secondaryArchive.getFileData(id, 49526299);
            if(null != data) {
               try {
                  intensity = this.decodeImage(data, (byte)-12);

                  for(index = 0; index < intensity.length; ++index) {
                     intensity[index] &= 4095;
                  }
               } catch (IOException e) {
                  ;
               }
            }
         }

         if(intensity == null) {
            intensity = new int[pixels.length];
         }

         float[] colors = new float[pixels.length * 4];
         int offset = 0;

         // RGBA floats; the secondary image brightens the color channels
         for(index = 0; index < pixels.length; ++index) {
            int pixel = pixels[index];
            int alpha = pixel >>> 24;
            int red = (pixel & 16711680) >> 16;
            int green = (pixel & '\uff00') >> 8;
            int blue = pixel & 255;
            float scale = (float)intensity[index] * 31.0F / 4096.0F + 1.0F;
            colors[offset++] = (float)red * scale / 255.0F;
            colors[offset++] = (float)green * scale / 255.0F;
            colors[offset++] = (float)blue * scale / 255.0F;
            colors[offset++] = (float)alpha / 255.0F;
         }

         return colors;
      }
   }

   /**
    * Same decode as decodeImage apart from the short passed to SceneNode.toPixelArray and the lack
    * of error wrapping.
    */
   int[] decodeImageBytes(byte[] data) throws IOException {
      BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
      return SceneNode.toPixelArray(image, (short)7359);
   }

   /**
    * Only id matters; returns loadFloatColorsSafe's RGBA floats, or null.
    */
   @Override
   public float[] getFloatRowByte(int id, float factor, int width, int height, boolean flag, byte dummy) {
      try {
         byte check = -25;
         return this.loadFloatColorsSafe(id, check);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "cq.w(" + ')');
      }
   }

   /**
    * Returns the raw decoded pixels for id; the size, factor and flag arguments have no effect.
    */
   @Override
   public int[] getIndexRowSized(int id, float factor, int width, int height, boolean flag, int dummy) {
      try {
         return this.loadPixels(id, -1427364102);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "cq.u(" + ')');
      }
   }

   /**
    * Same readiness rule as isBlockedAt: the secondary archive is consulted only if it reports the
    * id, the primary is always required.
    */
   @Override
   public boolean canMoveTo(int id, LayerType type, float factor, int width, int height, boolean flag) {
      boolean ready = true;
      if(this.secondaryArchive.isSubReady(id, -1947467512)) {
         ready = this.secondaryArchive.isLoaded(id, 1761329212);
      }

      return ready & this.primaryArchive.isLoaded(id, 2087420324);
   }

   /**
    * Alpha-forced pixels as produced by loadOpaquePixels; only id is used.
    */
   @Override
   public int[] getBlockRow(int id, float factor, int width, int height, boolean flag) {
      byte check = 115;
      return this.loadOpaquePixels(id, check);
   }

   /**
    * Same readiness rule as isBlockedAt.
    */
   @Override
   public boolean canMoveFrom(int id, LayerType type, float factor, int width, int height, boolean flag) {
      boolean ready = true;
      if(this.secondaryArchive.isSubReady(id, 674796114)) {
         ready = this.secondaryArchive.isLoaded(id, 1907804317);
      }

      return ready & this.primaryArchive.isLoaded(id, 1835922297);
   }

   /**
    * Same result as loadOpaquePixels, without wrapping runtime failures.
    */
   int[] loadOpaqueArgb(int id) {
      int[] pixels = this.loadPixels(id, -1544266261);
      if(null == pixels) {
         return null;
      } else {
         for(int index = 0; index < pixels.length; ++index) {
            if((pixels[index] & 16777215) != 0) {
               pixels[index] |= -16777216;
            } else {
               pixels[index] &= 16777215;
            }
         }

         return pixels;
      }
   }

   /**
    * Same as loadPixels without error wrapping: null for missing data or an IOException.
    */
   int[] loadSpritePixels(int id) {
      byte[] data = this.primaryArchive.getFileData(id, -235400773);
      if(data == null) {
         return null;
      } else {
         try {
            return this.decodeImage(data, (byte)77);
         } catch (IOException e) {
            return null;
         }
      }
   }

   /**
    * Same as loadPixels without error wrapping.
    */
   int[] loadMaskPixels(int id) {
      byte[] data = this.primaryArchive.getFileData(id, 379328650);
      if(data == null) {
         return null;
      } else {
         try {
            return this.decodeImage(data, (byte)-17);
         } catch (IOException e) {
            return null;
         }
      }
   }

   /**
    * Same as loadPixels without error wrapping.
    */
   int[] loadFramePixels(int id) {
      byte[] data = this.primaryArchive.getFileData(id, 380113136);
      if(data == null) {
         return null;
      } else {
         try {
            return this.decodeImage(data, (byte)36);
         } catch (IOException e) {
            return null;
         }
      }
   }

   /**
    * Raw decoded pixels for id; other arguments are ignored.
    */
   @Override
   public int[] getIndexRow(int id, float factor, int width, int height, boolean flag) {
      return this.loadPixels(id, -1164969234);
   }

   /**
    * Same result as loadFloatColorsSafe, without error wrapping.
    */
   float[] loadFloatColorsAlt(int id) {
      int[] pixels = this.loadPixels(id, 1146375457);
      if(pixels == null) {
         return null;
      } else {
         int[] intensity = null;
         int index;
         if(this.secondaryArchive.isSubReady(id, 817813661)) {
            byte[] data = this.secondaryArchive.getFileData(id, -1525849152);
            if(null != data) {
               try {
                  intensity = this.decodeImage(data, (byte)44);

                  for(index = 0; index < intensity.length; ++index) {
                     intensity[index] &= 4095;
                  }
               } catch (IOException e) {
                  ;
               }
            }
         }

         if(intensity == null) {
            intensity = new int[pixels.length];
         }

         float[] colors = new float[pixels.length * 4];
         int offset = 0;

         for(index = 0; index < pixels.length; ++index) {
            int pixel = pixels[index];
            int alpha = pixel >>> 24;
            int red = (pixel & 16711680) >> 16;
            int green = (pixel & '\uff00') >> 8;
            int blue = pixel & 255;
            float scale = (float)intensity[index] * 31.0F / 4096.0F + 1.0F;
            colors[offset++] = (float)red * scale / 255.0F;
            colors[offset++] = (float)green * scale / 255.0F;
            colors[offset++] = (float)blue * scale / 255.0F;
            colors[offset++] = (float)alpha / 255.0F;
         }

         return colors;
      }
   }

   /**
    * Same result as loadFloatColorsSafe, without error wrapping.
    */
   float[] loadFloatColorsSecond(int id) {
      int[] pixels = this.loadPixels(id, -132898150);
      if(pixels == null) {
         return null;
      } else {
         int[] intensity = null;
         int index;
         if(this.secondaryArchive.isSubReady(id, 94038543)) {
            byte[] data = this.secondaryArchive.getFileData(id, 1313770443);
            if(null != data) {
               try {
                  intensity = this.decodeImage(data, (byte)-16);

                  for(index = 0; index < intensity.length; ++index) {
                     intensity[index] &= 4095;
                  }
               } catch (IOException e) {
                  ;
               }
            }
         }

         if(intensity == null) {
            intensity = new int[pixels.length];
         }

         float[] colors = new float[pixels.length * 4];
         int offset = 0;

         for(index = 0; index < pixels.length; ++index) {
            int pixel = pixels[index];
            int alpha = pixel >>> 24;
            int red = (pixel & 16711680) >> 16;
            int green = (pixel & '\uff00') >> 8;
            int blue = pixel & 255;
            float scale = (float)intensity[index] * 31.0F / 4096.0F + 1.0F;
            colors[offset++] = (float)red * scale / 255.0F;
            colors[offset++] = (float)green * scale / 255.0F;
            colors[offset++] = (float)blue * scale / 255.0F;
            colors[offset++] = (float)alpha / 255.0F;
         }

         return colors;
      }
   }

   /**
    * Only id matters; delegates to loadFloatColorsSafe.
    */
   @Override
   public float[] getDistanceRow(int id, float factor, int width, int height, boolean flag) {
      byte check = -14;
      return this.loadFloatColorsSafe(id, check);
   }

   /**
    * Does nothing, like clear.
    */
   @Override
   public void compact() {
   }

   /**
    * Alpha-forced pixels from loadOpaquePixels; only id is used.
    */
   @Override
   public int[] getCostRow(int id, float factor, int width, int height, boolean flag) {
      byte check = 51;
      return this.loadOpaquePixels(id, check);
   }

   /**
    * Builds four floats per pixel (red, green, blue, alpha) from the primary image and returns
    * null only when that image is missing or unreadable; a missing or unreadable intensity image
    * just leaves brightening off.
    */
   float[] loadFloatColorsSafe(int id, byte dummy) {
      try {
         int[] pixels = this.loadPixels(id, -2084409115);
         if(pixels == null) {
            return null;
         } else {
            int[] intensity = null;
            int index;
            // Only ids the secondary archive reports are fetched; an IOException during their
            // decode is swallowed and intensity stays null.
            if(this.secondaryArchive.isSubReady(id, 505047519)) {
               byte[] data = this.secondaryArchive.getFileData(id, 172858557);
               if(null != data) {
                  try {
                     intensity = this.decodeImage(data, (byte)-118);

                     for(index = 0; index < intensity.length; ++index) {
                        // Keeping the low 12 bits bounds each intensity to 0..4095.
                        intensity[index] &= 4095;
                     }
                  } catch (IOException e) {
                     ;
                  }
               }
            }

            // A zero-filled array gives a scale of exactly 1.0, so colours come out as plain
            // channel/255.
            if(intensity == null) {
               intensity = new int[pixels.length];
            }

            float[] colors = new float[pixels.length * 4];
            int offset = 0;

            // Intensity is read at the same index as the primary pixel, so both images are taken
            // to share one pixel layout and size.
            for(index = 0; index < pixels.length; ++index) {
               int pixel = pixels[index];
               // The unsigned shift keeps alpha in 0..255 even when the top bit is set.
               int alpha = pixel >>> 24;
               int red = (pixel & 16711680) >> 16;
               int green = (pixel & '\uff00') >> 8;
               int blue = pixel & 255;
               // Scale runs from 1.0 at intensity 0 to about 31.99 at 4095. Example: intensity
               // 2048 gives 2048*31/4096+1 = 16.5, so red 200 becomes 200*16.5/255 ≈ 12.94; colour
               // floats can exceed 1.0 while alpha stays within 0..1.
               float scale = (float)intensity[index] * 31.0F / 4096.0F + 1.0F;
               colors[offset++] = (float)red * scale / 255.0F;
               colors[offset++] = (float)green * scale / 255.0F;
               colors[offset++] = (float)blue * scale / 255.0F;
               colors[offset++] = (float)alpha / 255.0F;
            }

            return colors;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "cq.i(" + ')');
      }
   }

   /**
    * Same decode as decodeImage apart from the short argument and the lack of error wrapping.
    */
   int[] decodeArgbImage(byte[] data) throws IOException {
      BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
      return SceneNode.toPixelArray(image, (short)-26468);
   }

   /**
    * Raw decoded pixels for id; other arguments are ignored.
    */
   @Override
   public int[] getIntRow(int id, float factor, int width, int height, boolean flag) {
      return this.loadPixels(id, 1644535862);
   }

   /**
    * Stores both archives as given; a null archive fails only later, when a method first uses it.
    */
   public SpriteImageLoader(Archive primaryArchive, Archive secondaryArchive) {
      try {
         this.primaryArchive = primaryArchive;
         this.secondaryArchive = secondaryArchive;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "cq.<init>(" + ')');
      }
   }

   /**
    * Only id matters; delegates to loadFloatColorsSafe.
    */
   @Override
   public float[] getFloatRow(int id, float factor, int width, int height, boolean flag) {
      byte check = -59;
      return this.loadFloatColorsSafe(id, check);
   }

   /**
    * Only id matters; delegates to loadFloatColorsSafe.
    */
   @Override
   public float[] getWeightRow(int id, float factor, int width, int height, boolean flag) {
      byte check = 16;
      return this.loadFloatColorsSafe(id, check);
   }

   /**
    * Only id matters; delegates to loadFloatColorsSafe.
    */
   @Override
   public float[] getScoreRow(int id, float factor, int width, int height, boolean flag) {
      byte check = -3;
      return this.loadFloatColorsSafe(id, check);
   }

   /**
    * Same readiness rule as isBlockedAt, with runtime failures wrapped.
    */
   @Override
   public boolean canPlaceAt(int id, LayerType type, float factor, int width, int height, boolean flag, byte dummy) {
      try {
         boolean ready = true;
         if(this.secondaryArchive.isSubReady(id, -1798577474)) {
            ready = this.secondaryArchive.isLoaded(id, 2116687903);
         }

         return ready & this.primaryArchive.isLoaded(id, 1947486537);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "cq.p(" + ')');
      }
   }

   /**
    * Alpha-forced pixels from loadOpaquePixels; only id is used.
    */
   @Override
   public int[] getIntRowShort(int id, float factor, int width, int height, boolean flag, short dummy) {
      try {
         byte check = 37;
         return this.loadOpaquePixels(id, check);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "cq.e(" + ')');
      }
   }

   /**
    * Image types other than TYPE_BYTE_GRAY (10) and TYPE_CUSTOM (0) go through getRGB, which
    * returns default-model ARGB with rows width pixels long.
    */
   public static int[] bufferedImageToArgb(BufferedImage image) {
      if(image.getType() != 10 && image.getType() != 0) {
         return image.getRGB(0, 0, image.getWidth(), image.getHeight(), (int[])null, 0, image.getWidth());
      } else {
         // getPixels returns every band sample of each pixel, pixels in row order.
         int[] samples = image.getRaster().getPixels(0, 0, image.getWidth(), image.getHeight(), (int[])null);
         int[] argb = new int[image.getWidth() * image.getHeight()];
         int index;
         if(image.getType() == 10) {
            // Opaque grayscale
            for(index = 0; index < argb.length; ++index) {
               // Subtracting 0x1000000 from a 24-bit value equals adding 0xFF000000 modulo 2^32.
               // Example: gray 0x80 gives 0x808080 - 0x1000000 = 0xFF808080.
               argb[index] = (samples[index] << 16) + (samples[index] << 8) + samples[index] - 16777216;
            }
         } else {
            // Gray plus alpha sample pairs
            for(index = 0; index < argb.length; ++index) {
               // This layout needs exactly two samples per pixel. Example: gray 0x40 with alpha
               // 0x80 gives 0x80000000 + 0x404040 = 0x80404040.
               argb[index] = (samples[1 + 2 * index] << 24) + (samples[2 * index + 0] + (samples[2 * index + 0] << 8) + (samples[2 * index + 0] << 16));
            }
         }

         return argb;
      }
   }

   /**
    * Same conversion as bufferedImageToArgb, case for case.
    */
   public static int[] bufferedImageToArgbCopy(BufferedImage image) {
      if(image.getType() != 10 && image.getType() != 0) {
         return image.getRGB(0, 0, image.getWidth(), image.getHeight(), (int[])null, 0, image.getWidth());
      } else {
         int[] samples = image.getRaster().getPixels(0, 0, image.getWidth(), image.getHeight(), (int[])null);
         int[] argb = new int[image.getWidth() * image.getHeight()];
         int index;
         if(image.getType() == 10) {
            for(index = 0; index < argb.length; ++index) {
               argb[index] = (samples[index] << 16) + (samples[index] << 8) + samples[index] - 16777216;
            }
         } else {
            for(index = 0; index < argb.length; ++index) {
               argb[index] = (samples[1 + 2 * index] << 24) + (samples[2 * index + 0] + (samples[2 * index + 0] << 8) + (samples[2 * index + 0] << 16));
            }
         }

         return argb;
      }
   }

   /**
    * Draws the action menu onto canvas from shared static state: a frame and title, then either
    * the flat entry list or one row per group, plus the open group's entries in a second frame.
    * The byte argument is unused.
    */
   static void renderScene(Canvas2 canvas, byte dummy) {
      try {
         int color = -10660793;
         SpriteLoader.drawFrame(canvas, ScriptOps4.stateCounter * -1297430053, MenuLayout.menuY * -1453961095, NodeTable.nextId * 948444857, CanvasBuffer.instanceCount * -502834981, color, -16777216, (byte)-2);
         FontHolder.fontB12.drawText(Config2.titleText.get(Language.current, (byte)0), ScriptOps4.stateCounter * -1297430053 + 3, MenuLayout.menuY * -1453961095 + 14, color, -1, (byte)90);
         // Mouse position is read once, so every row is drawn against the same point.
         int mouseX = ScriptState.keyboard.getX(-270357030);
         int mouseY = ScriptState.keyboard.getY(-1761105754);
         EntityDef entity;
         int row;
         int rowY;
         // Without a submenu, rows come straight from entryList; with one, each queue in
         // channelList gets a row.
         if(!ActionMenu.hasSubMenu) {
            row = 0;

            // Entries are listed bottom-up
            for(entity = (EntityDef)ActionMenu.entryList.first((byte)75); entity != null; entity = (EntityDef)ActionMenu.entryList.next(1395566484)) {
               // Row 0 gets the largest offset: with three entries, the first entity lands two row
               // heights below the top slot at menuY + 31 and the third sits on that slot.
               rowY = MenuLayout.menuY * -1453961095 + 31 + ActionMenu.rowHeight * -358083351 * (891295323 * ActionMenu.entryCount - 1 - row);
               ActionMenu.drawEntryRow(mouseX, mouseY, -1297430053 * ScriptOps4.stateCounter, MenuLayout.menuY * -1453961095, 948444857 * NodeTable.nextId, -502834981 * CanvasBuffer.instanceCount, rowY, entity, FontHolder.fontB12, GraphicElement.loader, -1, -256, (byte)20);
               ++row;
            }
         } else {
            row = 0;

            for(NodeQueue queue = (NodeQueue)ActionMenu.channelList.first(-2116684738); null != queue; queue = (NodeQueue)ActionMenu.channelList.next(-1515004742)) {
               // Grouped rows run top-down, unlike the flat list.
               rowY = MenuLayout.menuY * -1453961095 + 31 + ActionMenu.rowHeight * -358083351 * row;
               // A queue whose count reads 1 is drawn as its lone entity, taken as the node linked
               // before the list sentinel, rather than as a group row.
               if(1 == -1194292711 * queue.refCount) {
                  int menuX = ScriptOps4.stateCounter * -1297430053;
                  int menuY = MenuLayout.menuY * -1453961095;
                  int menuWidth = NodeTable.nextId * 948444857;
                  int menuHeight = CanvasBuffer.instanceCount * -502834981;
                  LinkNode head = (LinkNode)queue.list.sentinel;
                  EntityDef single = (EntityDef)head.prev;
                  ActionMenu.drawEntryRow(mouseX, mouseY, menuX, menuY, menuWidth, menuHeight, rowY, single, FontHolder.fontB12, GraphicElement.loader, -1, -256, (byte)81);
               } else {
                  PingWorker.drawEntry(mouseX, mouseY, -1297430053 * ScriptOps4.stateCounter, MenuLayout.menuY * -1453961095, NodeTable.nextId * 948444857, CanvasBuffer.instanceCount * -502834981, rowY, queue, FontHolder.fontB12, GraphicElement.loader, -1, -256, 2009236203);
               }

               ++row;
            }

            // The open group gets its own frame, titled with the queue name, with its entries
            // listed top-down from 31 below that frame's top.
            if(null != ActionMenu.activeChannel) {
               SpriteLoader.drawFrame(canvas, IndexFile.readCount * 1454785987, ParamConfig.counter * -1889774485, StackUtils.frameCounter * 859112719, UiState.subMenuHeight * -601051981, color, -16777216, (byte)-46);
               FontHolder.fontB12.drawText(ActionMenu.activeChannel.queueName, 1454785987 * IndexFile.readCount + 3, ParamConfig.counter * -1889774485 + 14, color, -1, (byte)84);
               int subRow = 0;

               for(entity = (EntityDef)ActionMenu.activeChannel.list.first(-2087740086); null != entity; entity = (EntityDef)ActionMenu.activeChannel.list.next(-1515004742)) {
                  rowY = 31 + ParamConfig.counter * -1889774485 + -358083351 * ActionMenu.rowHeight * subRow;
                  ActionMenu.drawEntryRow(mouseX, mouseY, IndexFile.readCount * 1454785987, ParamConfig.counter * -1889774485, StackUtils.frameCounter * 859112719, UiState.subMenuHeight * -601051981, rowY, entity, FontHolder.fontB12, GraphicElement.loader, -1, -256, (byte)105);
                  ++subRow;
               }
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "cq.aa(" + ')');
      }
   }

   /**
    * Pops a flag from the top of the stack and then an int value, formats the value with
    * separators for the current language, and pushes the result onto objectLocals; scripts must
    * therefore push the value first and the flag second. The int argument is unused.
    */
   static final void executeStackOp(ScriptState state, int dummy) {
      try {
         // Any non-zero stack entry counts as true.
         boolean flag = state.intStack[(state.stackPointer -= -244478321) * -1658466193] != 0;
         int value = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
         byte mode = 0;
         // The slot index comes from the counter after it is advanced, minus one, so the result
         // lands in the newly claimed slot.
         state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = DefinitionHistory.formatLongWithSeparators(value, mode, flag, Language.current, 241566355);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "cq.adz(" + ')');
      }
   }
}
