/*
 * Turns one square block of BlockMap cells into a GPU buffer of 16-bit values. It also keeps a
 * lazily built 128 by 128 single-byte texture, taken from a TileMap region, that is bound before
 * each draw. The constructor sums the lengths of the non-null cell arrays, writes every value in
 * the context's byte order and passes the bytes to context.createBuffer. Each draw method skips a
 * zero count, calls rebuildEdges so the texture is current, binds it and calls drawElements over
 * the given buffer. The texture is rebuilt only while dirty is set, and is uploaded again only
 * when the occupancy checksum differs from cachedHash.
 */
package unnamed;

public class ChunkMesh {
   /**
    * Reused by uploadIndices on each call; created only when the block has at least one value.
    */
   ByteArrayVertexBuffer indexBuffer;
   static final int size = 128;
   final GlContext context;
   /**
    * Checksum from the last rebuild; -1 before any rebuild.
    */
   int cachedHash = -1;
   /**
    * Number of 16-bit values written to vertexBuffer across all cells; zero means neither buffer
    * was created.
    */
   final int vertexCount;
   final TileMap source;
   /**
    * Together with rowIndex * source.width, gives the index in source.data of the texture's
    * top-left cell.
    */
   final int originOffset;
   BufferAccess vertexBuffer;
   static final int maxLevel = 7;
   final int rowIndex;
   /**
    * Null until the first rebuild, and set to null by the constructor when the block has no
    * values.
    */
   GlTexture2 texture;
   /**
    * Starts true so the first draw builds the texture; the rebuild methods clear it.
    */
   boolean dirty = true;

   /**
    * Same as drawBatch; count is passed to drawElements as the number of elements.
    */
   void drawRegion(BufferAccess buffer, int count) {
      if(count != 0) {
         this.rebuildEdges();
         this.context.bindTexture(this.texture);
         this.context.drawElements(buffer, 4, 0, count);
      }
   }

   /**
    * Draws the whole vertexBuffer; with vertexCount zero, drawBatch returns at once and the null
    * buffer is never touched.
    */
   void drawAll() {
      this.drawBatch(this.vertexBuffer, this.vertexCount);
   }

   /**
    * indices holds count 16-bit entries, so count * 2 bytes are uploaded before the same count is
    * drawn from indexBuffer.
    */
   void uploadIndices(byte[] indices, int count) {
      this.indexBuffer.uploadData(5123, indices, count * 2);
      this.drawBatch(this.indexBuffer, count);
   }

   /**
    * Rebuilding before binding means the bound texture reflects the current TileMap data.
    */
   void drawBatch(BufferAccess buffer, int count) {
      if(count != 0) {
         this.rebuildEdges();
         this.context.bindTexture(this.texture);
         this.context.drawElements(buffer, 4, 0, count);
      }
   }

   /**
    * shift sets the block side to 1 << shift cells, and blockX and blockY are scaled by the same
    * shift into cell coordinates. Example: shift 3 and blockX 2 give 8 cells per side, starting at
    * column 16.
    */
   ChunkMesh(GlContext manager, TileMap tileMap, BlockMap blockMap, int blockX, int blockY, int shift, int originOffset, int rowIndex) {
      this.context = manager;
      this.source = tileMap;
      this.originOffset = originOffset;
      this.rowIndex = rowIndex;
      int cellsPerSide = 1 << shift;
      int total = 0;
      int startX = blockX << shift;
      int startY = blockY << shift;

      // The first pass only counts, so the writer can be sized exactly before any value is
      // written.
      for(int row = 0; row < cellsPerSide; ++row) {
         // Start of the row in blockMap.cells; index then advances one cell per column.
         int index = (startY + row) * (blockMap.width * -1751393729) + startX;

         for(int col = 0; col < cellsPerSide; ++col) {
            short[] cell = blockMap.cells[index++];
            // Null cells add nothing in either pass.
            if(cell != null) {
               total += cell.length;
            }
         }
      }

      this.vertexCount = total;
      if(total > 0) {
         // Two bytes per value.
         PacketBuffer writer = new PacketBuffer(total * 2);
         int y;
         int offset;
         int x;
         int value;
         short[] cells;
         int k;
         // context.bigEndian picks the write order; both loops visit cells in the same order as
         // the counting pass.
         if(this.context.bigEndian) {
            for(y = 0; y < cellsPerSide; ++y) {
               offset = (startY + y) * (blockMap.width * -1751393729) + startX;

               for(x = 0; x < cellsPerSide; ++x) {
                  cells = blockMap.cells[offset++];
                  if(cells != null) {
                     for(k = 0; k < cells.length; ++k) {
                        // The mask keeps the value unsigned, 0 to 65535, before it is written.
                        value = cells[k] & 0xffff;
                        writer.writeShortBigEndian(value, -1055866616);
                     }
                  }
               }
            }
         } else {
            for(y = 0; y < cellsPerSide; ++y) {
               offset = (startY + y) * (blockMap.width * -1751393729) + startX;

               for(x = 0; x < cellsPerSide; ++x) {
                  cells = blockMap.cells[offset++];
                  if(cells != null) {
                     for(k = 0; k < cells.length; ++k) {
                        value = cells[k] & 0xffff;
                        writer.writeShortLittleEndian(value, -1677825759);
                     }
                  }
               }
            }
         }

         this.vertexBuffer = this.context.createBuffer(5123, writer.data, writer.position * -108120125, false);
         // The index buffer starts with no data; uploadIndices fills it on each call.
         this.indexBuffer = new ByteArrayVertexBuffer(this.context, 5123, null, 1);
      } else {
         // An empty block gets no texture and leaves both buffers null.
         this.texture = null;
      }

   }

   /**
    * Same as drawBatch.
    */
   void drawSection(BufferAccess buffer, int count) {
      if(count != 0) {
         this.rebuildEdges();
         this.context.bindTexture(this.texture);
         this.context.drawElements(buffer, 4, 0, count);
      }
   }

   /**
    * Rebuilds the 128 by 128 texture from the TileMap flags. The scan starts at originOffset +
    * rowIndex * stride and moves down by one stride per row, so source.width must be at least 128
    * and the region must fit in source.data.
    */
   void rebuildMask() {
      if(this.dirty) {
         this.dirty = false;
         byte[] flags = this.source.data;
         // Shared through the context; it must hold at least 16384 bytes, one byte per texel,
         // while the image is built.
         byte[] scratch = this.context.scratchBytes;
         int hash = 0;
         int stride = this.source.width;
         int offset = this.originOffset + this.rowIndex * stride;

         int i;
         int j;
         // checksum of the block's occupancy, used to skip unchanged rebuilds
         for(i = -128; i < 0; ++i) {
            // Multiplies the running hash by 255 before adding this row's count of non-zero flags.
            // Example: 3 set cells in the first row give 3, then 2 in the second row give 3 * 255
            // + 2 = 767.
            hash = (hash << 8) - hash;

            for(j = -128; j < 0; ++j) {
               if(flags[offset++] != 0) {
                  ++hash;
               }
            }

            // Skips the rest of the source row to reach the first column of the next row.
            offset += stride - 128;
         }

         // A matching checksum skips the upload only if a texture exists; without a texture the
         // build always goes ahead.
         if(this.texture != null && this.cachedHash == hash) {
            this.dirty = false;
            return;
         }

         this.cachedHash = hash;
         i = 0;
         j = this.originOffset + this.rowIndex * stride;

         int neighbours;
         int col;
         for(int row = -128; row < 0; ++row) {
            for(col = -128; col < 0; ++col) {
               // Occupied cells get 68. Empty cells get 17 for each occupied neighbour among left,
               // right, above and below, so 0, 17, 34, 51 or 68. Example: an empty cell with
               // occupied cells above and to its left gets 34.
               if(flags[j] != 0) {
                  scratch[i++] = 68;
               } else {
                  neighbours = 0;
                  // Neighbour reads reach one index before and after each row and one stride above
                  // and below the region, so all of these must be valid indices in source.data.
                  if(flags[j - 1] != 0) {
                     ++neighbours;
                  }

                  if(flags[j + 1] != 0) {
                     ++neighbours;
                  }

                  if(flags[j - stride] != 0) {
                     ++neighbours;
                  }

                  if(flags[j + stride] != 0) {
                     ++neighbours;
                  }

                  scratch[i++] = (byte)(17 * neighbours);
               }

               ++j;
            }

            j += stride - 128;
         }

         // The first build creates the texture from scratchBytes, calls setWrap(false, false) and
         // sets linear filtering; later builds overwrite the whole 128 by 128 area in place.
         if(this.texture == null) {
            this.texture = new GlTexture2(this.context, 3553, PixelFormat.TYPE_EIGHT, TextureSize.standard, 128, 128, false, this.context.scratchBytes, PixelFormat.TYPE_EIGHT, false);
            this.texture.setWrap(false, false);
            this.texture.setLinear(true);
         } else {
            this.texture.uploadSub(0, 0, 128, 128, this.context.scratchBytes, PixelFormat.TYPE_EIGHT, 0, 0, false);
         }

      }
   }

   /**
    * Same steps as rebuildMask; this is the variant that every draw method calls.
    */
   void rebuildEdges() {
      if(this.dirty) {
         this.dirty = false;
         byte[] flags = this.source.data;
         byte[] scratch = this.context.scratchBytes;
         int hash = 0;
         int stride = this.source.width;
         int offset = this.originOffset + this.rowIndex * stride;

         int i;
         int j;
         for(i = -128; i < 0; ++i) {
            hash = (hash << 8) - hash;

            for(j = -128; j < 0; ++j) {
               if(flags[offset++] != 0) {
                  ++hash;
               }
            }

            offset += stride - 128;
         }

         if(this.texture != null && this.cachedHash == hash) {
            this.dirty = false;
            return;
         }

         this.cachedHash = hash;
         i = 0;
         j = this.originOffset + this.rowIndex * stride;

         int neighbours;
         int col;
         for(int row = -128; row < 0; ++row) {
            for(col = -128; col < 0; ++col) {
               if(flags[j] != 0) {
                  scratch[i++] = 68;
               } else {
                  neighbours = 0;
                  if(flags[j - 1] != 0) {
                     ++neighbours;
                  }

                  if(flags[j + 1] != 0) {
                     ++neighbours;
                  }

                  if(flags[j - stride] != 0) {
                     ++neighbours;
                  }

                  if(flags[j + stride] != 0) {
                     ++neighbours;
                  }

                  scratch[i++] = (byte)(17 * neighbours);
               }

               ++j;
            }

            j += stride - 128;
         }

         if(this.texture == null) {
            this.texture = new GlTexture2(this.context, 3553, PixelFormat.TYPE_EIGHT, TextureSize.standard, 128, 128, false, this.context.scratchBytes, PixelFormat.TYPE_EIGHT, false);
            this.texture.setWrap(false, false);
            this.texture.setLinear(true);
         } else {
            this.texture.uploadSub(0, 0, 128, 128, this.context.scratchBytes, PixelFormat.TYPE_EIGHT, 0, 0, false);
         }

      }
   }

   /**
    * Same steps and effect as rebuildMask.
    */
   void rebuildTiles() {
      if(this.dirty) {
         this.dirty = false;
         byte[] flags = this.source.data;
         byte[] scratch = this.context.scratchBytes;
         int hash = 0;
         int stride = this.source.width;
         int offset = this.originOffset + this.rowIndex * stride;

         int i;
         int j;
         for(i = -128; i < 0; ++i) {
            hash = (hash << 8) - hash;

            for(j = -128; j < 0; ++j) {
               if(flags[offset++] != 0) {
                  ++hash;
               }
            }

            offset += stride - 128;
         }

         if(this.texture != null && this.cachedHash == hash) {
            this.dirty = false;
            return;
         }

         this.cachedHash = hash;
         i = 0;
         j = this.originOffset + this.rowIndex * stride;

         int neighbours;
         int col;
         for(int row = -128; row < 0; ++row) {
            for(col = -128; col < 0; ++col) {
               if(flags[j] != 0) {
                  scratch[i++] = 68;
               } else {
                  neighbours = 0;
                  if(flags[j - 1] != 0) {
                     ++neighbours;
                  }

                  if(flags[j + 1] != 0) {
                     ++neighbours;
                  }

                  if(flags[j - stride] != 0) {
                     ++neighbours;
                  }

                  if(flags[j + stride] != 0) {
                     ++neighbours;
                  }

                  scratch[i++] = (byte)(17 * neighbours);
               }

               ++j;
            }

            j += stride - 128;
         }

         if(this.texture == null) {
            this.texture = new GlTexture2(this.context, 3553, PixelFormat.TYPE_EIGHT, TextureSize.standard, 128, 128, false, this.context.scratchBytes, PixelFormat.TYPE_EIGHT, false);
            this.texture.setWrap(false, false);
            this.texture.setLinear(true);
         } else {
            this.texture.uploadSub(0, 0, 128, 128, this.context.scratchBytes, PixelFormat.TYPE_EIGHT, 0, 0, false);
         }

      }
   }

   /**
    * Same steps and effect as rebuildMask.
    */
   void rebuildOverlay() {
      if(this.dirty) {
         this.dirty = false;
         byte[] flags = this.source.data;
         byte[] scratch = this.context.scratchBytes;
         int hash = 0;
         int stride = this.source.width;
         int offset = this.originOffset + this.rowIndex * stride;

         int i;
         int j;
         for(i = -128; i < 0; ++i) {
            hash = (hash << 8) - hash;

            for(j = -128; j < 0; ++j) {
               if(flags[offset++] != 0) {
                  ++hash;
               }
            }

            offset += stride - 128;
         }

         if(this.texture != null && this.cachedHash == hash) {
            this.dirty = false;
            return;
         }

         this.cachedHash = hash;
         i = 0;
         j = this.originOffset + this.rowIndex * stride;

         int neighbours;
         int col;
         for(int row = -128; row < 0; ++row) {
            for(col = -128; col < 0; ++col) {
               if(flags[j] != 0) {
                  scratch[i++] = 68;
               } else {
                  neighbours = 0;
                  if(flags[j - 1] != 0) {
                     ++neighbours;
                  }

                  if(flags[j + 1] != 0) {
                     ++neighbours;
                  }

                  if(flags[j - stride] != 0) {
                     ++neighbours;
                  }

                  if(flags[j + stride] != 0) {
                     ++neighbours;
                  }

                  scratch[i++] = (byte)(17 * neighbours);
               }

               ++j;
            }

            j += stride - 128;
         }

         if(this.texture == null) {
            this.texture = new GlTexture2(this.context, 3553, PixelFormat.TYPE_EIGHT, TextureSize.standard, 128, 128, false, this.context.scratchBytes, PixelFormat.TYPE_EIGHT, false);
            this.texture.setWrap(false, false);
            this.texture.setLinear(true);
         } else {
            this.texture.uploadSub(0, 0, 128, 128, this.context.scratchBytes, PixelFormat.TYPE_EIGHT, 0, 0, false);
         }

      }
   }
}
