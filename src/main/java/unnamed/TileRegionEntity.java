/*
 * Models a rectangular tile region on one plane, bounded inclusively by minX..maxX and minY..maxY,
 * and answers two kinds of query about it. The boolean tile checks scan the rectangle and return
 * true as soon as one tile lands on a set cell of mapData.visibleTiles. The Canvas2 checks hand
 * the flags and bounds to the occlusion region test. The four layer methods share one cache in
 * entries and count. While dirty is set, they rebuild it with up to four distinct movers
 * referenced by the region's tiles, optionally filter those by mode, and clear dirty. They then
 * copy the cached movers into the caller's array and return how many there are.
 */
package unnamed;

public abstract class TileRegionEntity extends TileScene 
{
  public boolean flagged;

  /**
   * The bounds are inclusive, because every scan uses <=. A region whose min equals its max covers
   * one tile, and a min above its max covers none.
   */
  public short maxX;

  public short minY;

  public short minX;

  public short maxY;

  /**
   * Zero skips neighbour filtering in the layer methods. The value 1 and any other nonzero value
   * choose different pairs of tiles next to (minX, minY).
   */
  byte mode;

  // stored scaled: multiplying by 544142971 gives the real count, adding 648050867 adds one
  int count;

  /**
   * Four-slot cache of distinct movers, allocated by the constructor. After each rebuild, the
   * slots at and beyond the real count hold null.
   */
  Mover[] entries;

  // true when any tile of the region lies in the visible area
  @Override
  boolean isBlocking() 
  {
     for(int x = minX; x <= maxX; ++ x)
        for(int y = minY; y <= maxY; ++ y)
        {
           // ax and ay turn the tile coordinate into a visibleTiles index by subtracting the
           // camera tile term and adding the view radius term. Tiles that fall outside the grid
           // are skipped instead of failing.
           int ax = x - this.mapData.cameraTileX * 1359413615 + this.mapData.viewRadius * -1354004927;
           if(ax >= 0 && ax < this.mapData.visibleTiles.length)
           {
              int ay = y - this.mapData.cameraTileZ * 2113891197 + this.mapData.viewRadius * -1354004927;
              if(ay >= 0 && ay < this.mapData.visibleTiles.length && this.mapData.visibleTiles[ax][ay])
                 return true;
           }
        }
     // Also returns false when the rectangle is empty, because the loops then never run.
     return false;
  
  }

  /**
   * Rebuilds the cache only when dirty. It then copies count movers into m from index 0 and
   * returns that count, which is between 0 and 4.
   */
  @Override
  int fillLayers(Mover[] m, int off) 
  {
    try
    {
      if(dirty) 
      {
        // A scaled count of zero is zero real movers, so collection starts from an empty cache.
        this.count = 0;
        // Clamps the scan to layerIndices. The column height used for y2 is read from column x1
        // and reused for every later column.
        int x1 = Math.max(0, this.minX);
        int x2 = Math.min(this.mapData.layerIndices[plane].length - 1, this.maxX);
        int y1 = Math.max(0, this.minY);
        int y2 = Math.min(this.mapData.layerIndices[this.plane][x1].length - 1, this.maxY);
        
        // collect up to four distinct movers; y1 is reset for each column
        outer: for(; x1 <= x2; ++x1, y1 = Math.max(0, this.minY)) 
        {
          for(; y1 <= y2; ++y1) 
          {
            // Each tile value packs up to four 16-bit ids, lowest first, and a zero id ends the
            // list. Id n maps to layerEntries[n - 1], so 0x0003_0005 yields layerEntries[4] and then
            // layerEntries[2].
            long uid = this.mapData.layerIndices[plane][x1][y1];
            long shift = 0L;
            
            // A tile holds at most four 16-bit ids, so shift takes the values 0, 16, 32 and 48.
            next: while(shift <= 48L) 
            {
              int id = (int)(uid >>> (int)shift & '\uffff');
              if(id <= 0) 
              {
                break;
              }
              
              TileLightMesh mesh = this.mapData.layerEntries[id - 1];
              // A mover that is already cached is skipped, so each mover is stored once. For
              // example, two ids whose meshes share one mover add a single entry.
              for(int i = 0; i < 544142971 * this.count; ++i) 
              {
                if(this.entries[i] == mesh.mover) 
                {
                  shift += 16L;
                  continue next;
                }
              }
              
              // count is raised by one step first, and the mover is stored at the new real count
              // minus one. That is the next free slot: with a real count of 2, the store goes to
              // entries[2].
              this.entries[(this.count += 648050867) * 544142971 - 1] = mesh.mover;
              // Stops the whole tile scan once four movers are held, since entries has only four
              // slots.
              if(this.count * 544142971 == 4) 
              {
                break outer;
              }
              
              shift += 16L;
            }
          }
        }
        
        // Nulls the unused slots so that movers from an earlier, larger rebuild do not linger past
        // the new count.
        for(int k = 544142971 * this.count; k < 4; ++k) 
        {
          this.entries[k] = null;
        }
        
        // Keeps only movers that also appear on one of two tiles next to (minX, minY). dx and dy
        // are that corner relative to the base. The neighbour coordinates are not clamped, so they
        // must fall inside layerIndices.
        if(0 != this.mode) 
        {
          int dx = this.minX - 1359413615 * this.mapData.cameraTileX;
          int dy = this.minY - 2113891197 * this.mapData.cameraTileZ;
          int nx;
          int y;
          int x;
          int ny;
          // Mode 1 compares dy with dx. When dy > dx it tests (minX, minY-1) and (minX+1, minY);
          // otherwise it tests (minX, minY+1) and (minX-1, minY). For example, dx=2 and dy=5 takes
          // the first pair.
          if(1 == this.mode) 
          {
            if(dy > dx) 
            {
              x = this.minX;
              y = this.minY - 1;
              nx = this.minX + 1;
              ny = this.minY;
            } 
            else 
            {
              x = this.minX;
              y = this.minY + 1;
              nx = this.minX - 1;
              ny = this.minY;
            }
          } 
          else if(dy > -dx) 
          {
            // Any other nonzero mode compares dy with -dx. True picks (minX, minY-1) and (minX-1,
            // minY); false picks (minX, minY+1) and (minX+1, minY).
            x = this.minX;
            y = this.minY - 1;
            nx = this.minX - 1;
            ny = this.minY;
          } 
          else 
          {
            x = this.minX;
            y = this.minY + 1;
            nx = 1 + this.minX;
            ny = this.minY;
          }
          
          // drop movers found on neither neighbouring tile
          int k = 0;
          while(k < this.count * 544142971) 
          {
            // Walks the first tile's ids from the lowest 16 bits up. A match with entries[k] falls
            // through to the ++k below and keeps the mover.
            long first = this.mapData.layerIndices[plane][x][y];
            
            while(true) 
            {
              if(first == 0L) 
              {
                // The second tile is searched only after the first tile's ids are used up without
                // a match.
                long second = this.mapData.layerIndices[plane][nx][ny];
                TileLightMesh secondMesh;
                do 
                {
                  // When neither tile holds the mover, the later entries are shifted left by one
                  // and count drops by one step. k is stepped back so that the ++k below revisits
                  // the same slot, which now holds the next mover.
                  if(0L == second) 
                  {
                    for(int index = k; index < this.count * 544142971 - 1; ++index) 
                    {
                      this.entries[index] = this.entries[1 + index];
                    }
                    this.count -= 648050867;
                    --k;
                    break;
                  }
                  secondMesh = this.mapData.layerEntries[(int)((second & 65535L) - 1L)];
                  second >>>= 16;
                } while(secondMesh.mover != this.entries[k]);
              } 
              else 
              {
                TileLightMesh firstMesh = this.mapData.layerEntries[(int)((first & 65535L) - 1L)];
                first >>>= 16;
                if(firstMesh.mover != this.entries[k]) 
                {
                  continue;
                }
              }
              
              ++k;
              break;
            }
          }
        }
        
        // After this, every layer method reuses entries unchanged until dirty is set again.
        this.dirty = false;
      }
      
      // m needs at least as many slots as the real count, at most four. The copy always starts at
      // m[0].
      for(int k = 0; k < this.count * 544142971; ++k) 
      {
        m[k] = this.entries[k];
      }
      
      return 544142971 * this.count;
    }
    catch(RuntimeException e)
    {
      // A runtime failure is rethrown through ErrorWrapper.wrap with a fixed label, so the call
      // site shows up in the wrapped error.
      throw ErrorWrapper.wrap(e, new StringBuilder().append("aoh.gx(").append(')').toString());
    }
  }

  /**
   * Runs the same visible-tile scan as isBlocking: true when any tile of the region maps onto a
   * set visibleTiles cell.
   */
  @Override
  boolean isClimbable() 
  {
     for(int x = minX; x <= maxX; ++ x)
        for(int y = minY; y <= maxY; ++ y)
        {
           int ax = x - this.mapData.cameraTileX * 1359413615 + this.mapData.viewRadius * -1354004927;
           if(ax >= 0 && ax < this.mapData.visibleTiles.length)
           {
              int ay = y - this.mapData.cameraTileZ * 2113891197 + this.mapData.viewRadius * -1354004927;
              if(ay >= 0 && ay < this.mapData.visibleTiles.length && this.mapData.visibleTiles[ax][ay])
                 return true;
           }
        }
     return false;
  
  }

  @Override
  boolean canAccept(Canvas2 xform) 
  {
     // The region test gets the bounds, flags and a tile resolved from the transform; the constant
     // passed to getTileInfo differs in each overriding method.
     return this.mapData.occlusion.isRegionVisible(flags,minX,maxX,minY,maxY,getTileInfo(xform, 49901385));
  }

  /**
   * Runs the same visible-tile scan as isBlocking. The only difference is that failures are
   * rethrown through ErrorWrapper.
   */
  @Override
  boolean isInBounds(int mo) 
  {
    try
    {
      for(int x = minX; x <= maxX; ++ x)
        for(int y = minY; y <= maxY; ++ y)
        {
           int ax = x - this.mapData.cameraTileX * 1359413615 + this.mapData.viewRadius * -1354004927;
           if(ax >= 0 && ax < this.mapData.visibleTiles.length)
           {
              int ay = y - this.mapData.cameraTileZ * 2113891197 + this.mapData.viewRadius * -1354004927;
              if(ay >= 0 && ay < this.mapData.visibleTiles.length && this.mapData.visibleTiles[ax][ay])
                 return true;
           }
        }
      return false;
    }
    catch(RuntimeException e)
    {
      throw ErrorWrapper.wrap(e, new StringBuilder().append("aoh.gu(").append(')').toString());
    }
  }

  void onStart() 
  {
  }

  void onStop() 
  {
  }

  void onUpdate() 
  {
  }

  /**
   * Performs the same rebuild and copy as fillLayers, without the ErrorWrapper handling. It shares
   * the entries cache and the dirty flag, so whichever layer method runs first after dirty is set
   * does the rebuild, and the others just copy.
   */
  @Override
  int countLayers(Mover[] m) 
  {
    if(this.dirty) {
      this.count = 0;
      int x1 = Math.max(0, this.minX);
      int x2 = Math.min(this.mapData.layerIndices[plane].length - 1, this.maxX);
      int y1 = Math.max(0, this.minY);
      int y2 = Math.min(this.mapData.layerIndices[this.plane][x1].length - 1, this.maxY);

      outer:
      for(; x1 <= x2; ++x1, y1 = Math.max(0, this.minY)) {
        for(; y1 <= y2; ++y1) {
          long uid = this.mapData.layerIndices[this.plane][x1][y1];
          long shift = 0L;

          next:
          while(shift <= 48L) {
            int id = (int)(uid >>> (int)shift & '\uffff');
            if(id <= 0) {
              break;
            }

            TileLightMesh mesh = this.mapData.layerEntries[id - 1];
            for(int k = 0; k < 544142971 * this.count; ++k) {
              if(this.entries[k] == mesh.mover) {
                shift += 16L;
                continue next;
              }
            }

            this.entries[(this.count += 648050867) * 544142971 - 1] = mesh.mover;
            if(this.count * 544142971 == 4) {
              break outer;
            }

            shift += 16L;
          }
        }
      }

      for(int k = 544142971 * this.count; k < 4; ++k) {
        this.entries[k] = null;
      }

      // Keeps a mover only if it is referenced by one of the two tiles chosen from dx and dy.
      // Those neighbour coordinates are not clamped.
      if(0 != this.mode) {
        int dx = this.minX - 1359413615 * this.mapData.cameraTileX;
        int dy = this.minY - 2113891197 * this.mapData.cameraTileZ;
        int x;
        int y;
        int nx;
        int ny;
        if(1 == this.mode) {
          if(dy > dx) {
            x = this.minX;
            y = this.minY - 1;
            nx = this.minX + 1;
            ny = this.minY;
          } else {
            x = this.minX;
            y = this.minY + 1;
            nx = this.minX - 1;
            ny = this.minY;
          }
        } else if(dy > -dx) {
          x = this.minX;
          y = this.minY - 1;
          nx = this.minX - 1;
          ny = this.minY;
        } else {
          x = this.minX;
          y = this.minY + 1;
          nx = 1 + this.minX;
          ny = this.minY;
        }

        int index = 0;
        // Removing a mover lowers count while index steps back, so the loop bound is re-read each
        // pass and ends once every remaining mover has been confirmed.
        while(index < this.count * 544142971) {
          long first = this.mapData.layerIndices[this.plane][x][y];

          while(true) {
            if(first == 0L) {
              long second = this.mapData.layerIndices[this.plane][nx][ny];
              TileLightMesh secondMesh;
              do {
                if(0L == second) {
                  for(int shiftIndex = index; shiftIndex < this.count * 544142971 - 1; ++shiftIndex) {
                    this.entries[shiftIndex] = this.entries[1 + shiftIndex];
                  }
                  this.count -= 648050867;
                  --index;
                  break;
                }
                secondMesh = this.mapData.layerEntries[(int)((second & 65535L) - 1L)];
                second >>>= 16;
              } while(secondMesh.mover != this.entries[index]);
            } else {
              TileLightMesh firstMesh = this.mapData.layerEntries[(int)((first & 65535L) - 1L)];
              first >>>= 16;
              if(firstMesh.mover != this.entries[index]) {
                continue;
              }
            }

            ++index;
            break;
          }
        }
      }

      this.dirty = false;
    }

    for(int k = 0; k < this.count * 544142971; ++k) {
      m[k] = this.entries[k];
    }

    return 544142971 * this.count;
  }

  /**
   * Behaves like countLayers: it rebuilds the shared cache when dirty and returns the real count
   * after copying the movers into m.
   */
  @Override
  int getCountAt(Mover[] m) 
  {
    if(this.dirty) {
      this.count = 0;
      int x1 = Math.max(0, this.minX);
      int x2 = Math.min(this.mapData.layerIndices[plane].length - 1, this.maxX);
      int y1 = Math.max(0, this.minY);
      int y2 = Math.min(this.mapData.layerIndices[this.plane][x1].length - 1, this.maxY);

      outer:
      for(; x1 <= x2; ++x1, y1 = Math.max(0, this.minY)) {
        for(; y1 <= y2; ++y1) {
          long uid = this.mapData.layerIndices[this.plane][x1][y1];
          long shift = 0L;

          next:
          while(shift <= 48L) {
            int id = (int)(uid >>> (int)shift & '\uffff');
            if(id <= 0) {
              break;
            }

            TileLightMesh mesh = this.mapData.layerEntries[id - 1];
            for(int k = 0; k < 544142971 * this.count; ++k) {
              if(this.entries[k] == mesh.mover) {
                shift += 16L;
                continue next;
              }
            }

            this.entries[(this.count += 648050867) * 544142971 - 1] = mesh.mover;
            if(this.count * 544142971 == 4) {
              break outer;
            }

            shift += 16L;
          }
        }
      }

      for(int k = 544142971 * this.count; k < 4; ++k) {
        this.entries[k] = null;
      }

      // Uses the same mode filter as fillLayers. Mode 0 leaves every collected mover in place.
      if(0 != this.mode) {
        int dx = this.minX - 1359413615 * this.mapData.cameraTileX;
        int dy = this.minY - 2113891197 * this.mapData.cameraTileZ;
        int x;
        int y;
        int nx;
        int ny;
        if(1 == this.mode) {
          if(dy > dx) {
            x = this.minX;
            y = this.minY - 1;
            nx = this.minX + 1;
            ny = this.minY;
          } else {
            x = this.minX;
            y = this.minY + 1;
            nx = this.minX - 1;
            ny = this.minY;
          }
        } else if(dy > -dx) {
          x = this.minX;
          y = this.minY - 1;
          nx = this.minX - 1;
          ny = this.minY;
        } else {
          x = this.minX;
          y = this.minY + 1;
          nx = 1 + this.minX;
          ny = this.minY;
        }

        int index = 0;
        while(index < this.count * 544142971) {
          long first = this.mapData.layerIndices[this.plane][x][y];

          while(true) {
            if(first == 0L) {
              long second = this.mapData.layerIndices[this.plane][nx][ny];
              TileLightMesh secondMesh;
              do {
                if(0L == second) {
                  for(int shiftIndex = index; shiftIndex < this.count * 544142971 - 1; ++shiftIndex) {
                    this.entries[shiftIndex] = this.entries[1 + shiftIndex];
                  }
                  this.count -= 648050867;
                  --index;
                  break;
                }
                secondMesh = this.mapData.layerEntries[(int)((second & 65535L) - 1L)];
                second >>>= 16;
              } while(secondMesh.mover != this.entries[index]);
            } else {
              TileLightMesh firstMesh = this.mapData.layerEntries[(int)((first & 65535L) - 1L)];
              first >>>= 16;
              if(firstMesh.mover != this.entries[index]) {
                continue;
              }
            }

            ++index;
            break;
          }
        }
      }

      this.dirty = false;
    }

    for(int k = 0; k < this.count * 544142971; ++k) {
      m[k] = this.entries[k];
    }

    return 544142971 * this.count;
  }

  /**
   * Behaves like countLayers, sharing the same cache, dirty flag and four-slot limit.
   */
  @Override
  int getLayerCount(Mover[] m) 
  {
    if(this.dirty) {
      this.count = 0;
      int x1 = Math.max(0, this.minX);
      int x2 = Math.min(this.mapData.layerIndices[plane].length - 1, this.maxX);
      int y1 = Math.max(0, this.minY);
      int y2 = Math.min(this.mapData.layerIndices[this.plane][x1].length - 1, this.maxY);

      outer:
      for(; x1 <= x2; ++x1, y1 = Math.max(0, this.minY)) {
        for(; y1 <= y2; ++y1) {
          long uid = this.mapData.layerIndices[this.plane][x1][y1];
          long shift = 0L;

          next:
          while(shift <= 48L) {
            int id = (int)(uid >>> (int)shift & '\uffff');
            if(id <= 0) {
              break;
            }

            TileLightMesh mesh = this.mapData.layerEntries[id - 1];
            for(int k = 0; k < 544142971 * this.count; ++k) {
              if(this.entries[k] == mesh.mover) {
                shift += 16L;
                continue next;
              }
            }

            this.entries[(this.count += 648050867) * 544142971 - 1] = mesh.mover;
            if(this.count * 544142971 == 4) {
              break outer;
            }

            shift += 16L;
          }
        }
      }

      for(int k = 544142971 * this.count; k < 4; ++k) {
        this.entries[k] = null;
      }

      if(0 != this.mode) {
        int dx = this.minX - 1359413615 * this.mapData.cameraTileX;
        int dy = this.minY - 2113891197 * this.mapData.cameraTileZ;
        int x;
        int y;
        int nx;
        int ny;
        if(1 == this.mode) {
          if(dy > dx) {
            x = this.minX;
            y = this.minY - 1;
            nx = this.minX + 1;
            ny = this.minY;
          } else {
            x = this.minX;
            y = this.minY + 1;
            nx = this.minX - 1;
            ny = this.minY;
          }
        } else if(dy > -dx) {
          x = this.minX;
          y = this.minY - 1;
          nx = this.minX - 1;
          ny = this.minY;
        } else {
          x = this.minX;
          y = this.minY + 1;
          nx = 1 + this.minX;
          ny = this.minY;
        }

        // Walks the entries in order, confirming or removing one mover per outer pass.
        int index = 0;
        while(index < this.count * 544142971) {
          long first = this.mapData.layerIndices[this.plane][x][y];

          while(true) {
            if(first == 0L) {
              long second = this.mapData.layerIndices[this.plane][nx][ny];
              TileLightMesh secondMesh;
              do {
                if(0L == second) {
                  for(int shiftIndex = index; shiftIndex < this.count * 544142971 - 1; ++shiftIndex) {
                    this.entries[shiftIndex] = this.entries[1 + shiftIndex];
                  }
                  this.count -= 648050867;
                  --index;
                  break;
                }
                secondMesh = this.mapData.layerEntries[(int)((second & 65535L) - 1L)];
                second >>>= 16;
              } while(secondMesh.mover != this.entries[index]);
            } else {
              TileLightMesh firstMesh = this.mapData.layerEntries[(int)((first & 65535L) - 1L)];
              first >>>= 16;
              if(firstMesh.mover != this.entries[index]) {
                continue;
              }
            }

            ++index;
            break;
          }
        }
      }

      this.dirty = false;
    }

    for(int k = 0; k < this.count * 544142971; ++k) {
      m[k] = this.entries[k];
    }

    return 544142971 * this.count;
  }

  /**
   * Uses the same occlusion region test as canAccept, passing its own constant to getTileInfo.
   */
  @Override
  boolean hasFlagAt(Canvas2 xform) 
  {
     return this.mapData.occlusion.isRegionVisible(flags,minX,maxX,minY,maxY,getTileInfo(xform, 1251466217));
  }

  /**
   * plane and flags are narrowed to byte and the bounds to short, so larger values wrap when
   * stored. setPosition receives px, py and pz after plane and flags are set.
   */
  TileRegionEntity(World world,int plane,int flags,int px,int py,int pz,int sx,int ex,int sy,int ey,boolean flagged,byte mode) 
  {
    super(world);
    try
    {
      // Starts with an empty cache: a scaled count of zero and four null slots.
      this.count = 0;
      this.entries = new Mover[4];
      this.plane = (byte) plane;
      this.flags = (byte) flags;
      setPosition(px, py, pz);
      this.minX = (short) sx;
      this.maxX = (short) ex;
      this.minY = (short) sy;
      this.maxY = (short) ey;
      this.flagged = flagged;
      this.mode = mode;
      
      for(int x = 0; x < 4; ++x) 
      {
        this.entries[x] = null;
      }
    }
    catch(RuntimeException e)
    {
      throw ErrorWrapper.wrap(e, new StringBuilder().append("aoh.<init>(").append(')').toString());
    }
  }

  /**
   * Uses the same occlusion region test over the flags and bounds, with its own getTileInfo
   * constant.
   */
  @Override
  boolean hasObjectAt(Canvas2 xform) 
  {
     return this.mapData.occlusion.isRegionVisible(flags,minX,maxX,minY,maxY,getTileInfo(xform, 162003952));
  }

  void tick(int ticks) 
  {
     try
     {
        return;
     }
     catch(RuntimeException e)
     {
        throw ErrorWrapper.wrap(e, new StringBuilder().append("aoh.bg(").append(')').toString());
     }
  }

  /**
   * Runs the same visible-tile scan as isBlocking, returning at the first visible tile of the
   * region.
   */
  @Override
  boolean isPassable() 
  {
     for(int x = minX; x <= maxX; ++ x)
        for(int y = minY; y <= maxY; ++ y)
        {
           int ax = x - this.mapData.cameraTileX * 1359413615 + this.mapData.viewRadius * -1354004927;
           if(ax >= 0 && ax < this.mapData.visibleTiles.length)
           {
              int ay = y - this.mapData.cameraTileZ * 2113891197 + this.mapData.viewRadius * -1354004927;
              if(ay >= 0 && ay < this.mapData.visibleTiles.length && this.mapData.visibleTiles[ax][ay])
                 return true;
           }
        }
     return false;
  
  }

  /**
   * Uses the same occlusion region test, with failures rethrown through ErrorWrapper under a fixed
   * label.
   */
  @Override
  boolean checkDoorAt(Canvas2 xform, int debug_unknown) 
  {
    try
    {
      return this.mapData.occlusion.isRegionVisible(flags,minX,maxX,minY,maxY,getTileInfo(xform, 933087923));
    }
    catch(RuntimeException e)
    {
      throw ErrorWrapper.wrap(e, new StringBuilder().append("aoh.gl(").append(')').toString());
    }
  }

  /**
   * Uses the same occlusion region test, with its own constant passed to getTileInfo.
   */
  @Override
  boolean canRelease(Canvas2 xform) 
  {
     return this.mapData.occlusion.isRegionVisible(flags,minX,maxX,minY,maxY,getTileInfo(xform, 1877823653));
  }
}
