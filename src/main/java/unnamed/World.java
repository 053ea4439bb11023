package unnamed;

/**
 * The scene of the loaded map area: its planes of tile nodes and height grids, the tile size and
 * the camera's tile, as the tile scenes (mapData), the occlusion mesher and the scene manager read
 * them. Int fields are stored multiplied by the inverse of the constant their readers multiply by.
 */
public class World {

   /** The renderer the scene was built for; the shell also draws on it while loading. */
   static Canvas2 renderer;
   /** log2 of tileSize; read as tileShift * -361780049. */
   int tileShift;
   /** Read as tileSize * -1031533599. */
   int tileSize;
   /** Read as halfTileSize * 1391148823. */
   int halfTileSize;
   /** Read as planeCount * 1345628899. */
   int planeCount;
   /** The z extent in tiles; read as tilesX * -2136598347. */
   int tilesX;
   /** The x extent in tiles (lightCache and nodes take x first); read as tilesZ * 587140359. */
   int tilesZ;
   /** Tiles drawn each side of the camera tile; read as viewRadius * -1354004927. */
   // The value is not in this tree.
   int viewRadius;
   /** Read as cameraTileX * 1359413615. */
   // The value is not in this tree.
   int cameraTileX;
   /** Read as cameraTileZ * 2113891197. */
   // The value is not in this tree.
   int cameraTileZ;
   /** Read as cameraX * -1216342457. */
   // The value is not in this tree.
   int cameraX;
   /** Read as cameraY * 461864811. */
   // The value is not in this tree.
   int cameraY;
   /** Read as cameraZ * -645211571. */
   // The value is not in this tree.
   int cameraZ;
   /** Read as visibilityCycle * 349560925. */
   // The value is not in this tree.
   int visibilityCycle;
   /** Visible tiles around the camera tile, indexed [x - cameraTileX + viewRadius][z - ...]. */
   // The value is not in this tree.
   boolean[][] visibleTiles;
   /** Tile nodes by plane, x and z: primaryTiles, or secondaryTiles while underwater. */
   SceneNode[][][] nodes;
   /** The tile nodes of the scene above water. */
   SceneNode[][][] primaryTiles;
   /** The tile nodes of the underwater scene; null when the map has no water. */
   SceneNode[][][] secondaryTiles;
   /** Ground height grids by plane. */
   TileGrid[] heightMaps;
   /** Height grids of the layer under water, by plane. */
   TileGrid[] secondaryGrids;
   /** heightMaps, or secondaryGrids while the camera is under water. */
   TileGrid[] activeHeightMaps;
   /** Up to four 16-bit 1-based indices into layerEntries per tile, packed into a long. */
   long[][][] layerIndices;
   /** The light meshes that layerIndices point at. */
   // The value is not in this tree.
   TileLightMesh[] layerEntries;
   /** The occlusion test the tile scenes ask whether their tiles and regions are hidden. */
   LightMesher occlusion;
   /** The texture detail level the scene is drawn at. */
   int detailLevel;
   /**
    * The walkers of the actors and locs drawn in the scene, front first, that the action menu and
    * the cursor test for hover; one entry per drawn object.
    */
   EventQueue2 hoverTargets;
   /** Timing marks the occlusion passes leave while their debug flag is set. */
   final Profiler profiler = new Profiler();
   /** The scene lights (Oscillator) the region streams attach, in the order attached. */
   final java.util.ArrayList lights = new java.util.ArrayList();
   /** Models built for this scene; cleared when the scene is released. */
   final LruCache modelCache = new LruCache(64);
   /**
    * State handed from a released scene to the next one (exportCache, importCache); never null
    * after importCache.
    */
   java.util.HashMap carriedState;

   /**
    * A world of planeCount planes of sizeX by sizeZ tiles, each tile 1 << tileShift units wide.
    */
   World(Canvas2 canvas, int tileShift, int planeCount, int sizeX, int sizeZ, int detail, boolean hasWater, boolean multisample) {
      renderer = canvas;
      this.tileShift = tileShift * -44357041;
      // For example, tileShift 9 reads back as tileSize 512 and halfTileSize 256. This matches the
      // >> 9 in sampleHeight.
      this.tileSize = (1 << tileShift) * 747206689;
      this.halfTileSize = (1 << tileShift >> 1) * -441718617;
      this.planeCount = planeCount * -1759253813;
      // sizeX goes into tilesZ and sizeZ into tilesX. addScenery and sampleHeight therefore bound
      // x by tilesZ and z by tilesX.
      this.tilesZ = sizeX * -2010591049;
      this.tilesX = sizeZ * 791418269;
      this.detailLevel = detail;
      this.primaryTiles = new SceneNode[planeCount][sizeX][sizeZ];
      // Without water this stays null, and setUnderwater then keeps using primaryTiles.
      this.secondaryTiles = hasWater ? new SceneNode[planeCount][sizeX][sizeZ] : null;
      // nodes starts as the same array as primaryTiles, so writes through nodes land in the
      // above-water scene until setUnderwater switches it.
      this.nodes = this.primaryTiles;
      this.layerIndices = new long[planeCount][sizeX][sizeZ];
      this.heightMaps = new TileGrid[planeCount];
      this.secondaryGrids = new TileGrid[planeCount];
      this.activeHeightMaps = this.heightMaps;
      // Every array is set above this line, so LightMesher already sees a full World when it
      // receives this.
      this.occlusion = new LightMesher(this);
      this.hoverTargets = new EventQueue2(true);
   }

   /**
    * Under water the scene is tested against the under-water height grids, otherwise against the
    * ground grids.
    */
   void setUnderwater(boolean underwater, int check) {
      // The height grids switch even when there is no secondaryTiles. A waterless map under water
      // then reads secondaryGrids with the primary nodes.
      this.activeHeightMaps = underwater ? this.secondaryGrids : this.heightMaps;
      this.nodes = underwater && this.secondaryTiles != null ? this.secondaryTiles : this.primaryTiles;
   }

   void setDetailLevel(int level, int check) {
      this.detailLevel = level;
   }

   /** The shadow renderer SceneManager hands over with the detail level; null when detail is 0. */
   Object shadowRenderer;

   void setShadowRenderer(Object shadow, byte check) {
      this.shadowRenderer = shadow;
   }

   // Draws the scene for the frame (ModeType.drawGameScene): the scene renderer is not in this tree.
   void drawScene(Object mapData, int cameraX, int cameraY, int cameraZ, int tickBudget, int seedA, int seedB, int seedC, int seedD, int seedE, int topLevel, byte frameSeed, int tileX, int tileZ, boolean toggle, boolean flagA, int mode, boolean flagB) {
      throw new IllegalStateException("World.drawScene: not in this tree");
   }

   /**
    * Lays a loc's ground layer (its shadow) onto the height grid of plane at the scene point
    * (x, z). Where planes is given, the planes the layer went onto are marked in it, so that
    * playEffect takes it off the same grids later.
    */
   void queueEffect(StackOpcodes layer, int plane, int x, int z, Object planes, int check) {
      // Takes the grid chosen by setUnderwater at this moment. plane must be within 0 to
      // planeCount - 1.
      TileGrid grid = this.activeHeightMaps[plane];
      if (grid != null) {
         grid.applyLayer(layer, x, grid.sampleChecked(x, z, (byte) 0), z, 0, false);
         // A plane is marked only when a grid existed, so playEffect skips planes that got
         // nothing.
         if (planes != null) {
            ((boolean[]) planes)[plane] = true;
         }
      }
   }

   /**
    * Takes a layer laid by queueEffect off again: off the grids marked in planes where given (and
    * clears the marks), else off the grid of plane.
    */
   void playEffect(StackOpcodes layer, int plane, int x, int z, Object planes, int check) {
      boolean[] marked = (boolean[]) planes;
      // Walks every plane, so marks on planes other than plane are undone too.
      for (int p = 0; p < this.activeHeightMaps.length; p++) {
         TileGrid grid = this.activeHeightMaps[p];
         if (grid != null && (marked == null ? p == plane : marked[p])) {
            grid.removeLayer(layer, x, grid.sampleChecked(x, z, (byte) 0), z, 0, false);
            if (marked != null) {
               // Clearing the mark stops a second playEffect with the same array from removing the
               // layer twice.
               marked[p] = false;
            }
         }
      }
   }

   /**
    * The pool node of the scene node at (x, z) on plane, or null where there is none.
    */
   PoolNode getNodeAt(int plane, int x, int z, byte check) {
      // There is no bounds check here; plane, x and z must lie inside the scene or the array
      // access throws.
      SceneNode node = this.nodes[plane][x][z];
      return node == null ? null : node.scene;
   }

   /**
    * The wall decoration on tile (x, z) of plane (a LocEntity2 or GroundDecor), or null.
    */
   TileScene findWallDecoration(int plane, int x, int z, int check) {
      SceneNode node = this.nodes[plane][x][z];
      return node == null ? null : node.primaryFrames;
   }

   /**
    * The floor decoration on tile (x, z) of plane (a LocEntity or SceneObject2), or null.
    */
   TileScene findGroundDecoration(int plane, int x, int z, int check) {
      SceneNode node = this.nodes[plane][x][z];
      return node == null ? null : node.anim;
   }

   /**
    * The node of tile (x, z) on plane; one is made where there is none yet.
    */
   SceneNode nodeAt(int plane, int x, int z) {
      SceneNode node = this.nodes[plane][x][z];
      if (node == null) {
         // New nodes go into whichever tile set setUnderwater last chose.
         node = this.nodes[plane][x][z] = new SceneNode(plane);
      }
      return node;
   }

   /**
    * Puts a wall on tile (x, z) of plane. A corner wall brings its second piece, otherwise second
    * is null.
    */
   void addWall(int plane, int x, int z, SceneTile wall, SceneTile second, int check) {
      SceneNode node = this.nodeAt(plane, x, z);
      // Overwrites any wall already on the tile; the old pieces are simply dropped.
      node.primary = wall;
      node.secondary = second;
   }

   /**
    * The wall on tile (x, z) of plane (its first piece), or null.
    */
   SceneTile findObjectA(int plane, int x, int z, int check) {
      SceneNode node = this.nodes[plane][x][z];
      return node == null ? null : node.primary;
   }

   /**
    * Takes both pieces of the wall off tile (x, z) of plane.
    */
   void removeWall(int plane, int x, int z, int check) {
      SceneNode node = this.nodes[plane][x][z];
      if (node != null) {
         node.primary = null;
         node.secondary = null;
      }
   }

   /**
    * Puts a wall decoration on tile (x, z) of plane; a double decoration brings its inner piece,
    * otherwise inner is null.
    */
   void addLocation(int plane, int x, int z, FixedTile decoration, FixedTile inner, byte check) {
      SceneNode node = this.nodeAt(plane, x, z);
      node.primaryFrames = decoration;
      node.secondaryFrames = inner;
   }

   /**
    * Takes both pieces of the wall decoration off tile (x, z) of plane.
    */
   /**
    * A wall of the given kind now stands on tile (x, z): the wall decorations already there are
    * pushed off it as the decoration builders push them when they find the wall, kind + 1 units
    * straight out, or kind / 2 + 1 on each axis for a diagonal decoration.
    */
   void setDecorationOffset(int plane, int x, int z, int kind, int check) {
      SceneNode node = this.nodes[plane][x][z];
      if (node != null) {
         pushDecoration(node.primaryFrames, kind);
         pushDecoration(node.secondaryFrames, kind);
      }
   }

   static void pushDecoration(FixedTile decoration, int kind) {
      if (decoration != null) {
         // Diagonal pieces have orientation 4-7 (LocEntity2) or a push on both axes.
         boolean diagonal = decoration instanceof LocEntity2 ? ((LocEntity2) decoration).sizeY >= 4 : decoration.layer != 0 && decoration.width != 0;
         // For example, kind 6 pushes a straight piece 7 units, and a diagonal piece 6 / 2 + 1 = 4
         // units on each axis.
         int push = diagonal ? kind / 2 + 1 : kind + 1;
         // signum keeps the direction of the existing offset. An axis at 0 stays 0, so a piece
         // with no offset does not move.
         decoration.layer = (short) (Integer.signum(decoration.layer) * push);
         decoration.width = (short) (Integer.signum(decoration.width) * push);
      }
   }

   void removeDecoration(int plane, int x, int z, int check) {
      SceneNode node = this.nodes[plane][x][z];
      if (node != null) {
         node.primaryFrames = null;
         node.secondaryFrames = null;
      }
   }

   /**
    * Puts a floor decoration on tile (x, z) of plane.
    */
   void addFloorDecoration(int plane, int x, int z, SceneTile decoration, int check) {
      this.nodeAt(plane, x, z).anim = decoration;
   }

   /**
    * Takes the floor decoration off tile (x, z) of plane.
    */
   void removeFloorDecoration(int plane, int x, int z, byte check) {
      SceneNode node = this.nodes[plane][x][z];
      if (node != null) {
         node.anim = null;
      }
   }

   /**
    * The ground-item pile object on tile (x, z) of plane (a SpawnedSprite), or null.
    */
   AbstractTileMover getObject(int plane, int x, int z, byte check) {
      SceneNode node = this.nodes[plane][x][z];
      return node == null ? null : node.frameState;
   }

   /**
    * Puts a ground-item pile object on tile (x, z) of plane. The caller has already placed it at
    * height, so only the tile slot is set here.
    */
   void addGroundObject(int plane, int x, int z, int height, AbstractTileMover object, byte check) {
      this.nodeAt(plane, x, z).frameState = object;
   }

   /**
    * Takes the ground-item pile object off tile (x, z) of plane and returns it, or null.
    */
   AbstractTileMover removeGroundObject(int plane, int x, int z, int check) {
      SceneNode node = this.nodes[plane][x][z];
      if (node == null) {
         return null;
      }
      AbstractTileMover object = node.frameState;
      node.frameState = null;
      return object;
   }

   /** The scenery added for the current frame only (addScenery's flag); flush takes it off. */
   final java.util.ArrayList<TileRegionEntity> frameScenery = new java.util.ArrayList<>();

   /**
    * Adds a piece of scenery to the scenery list of every tile it covers (minX..maxX by
    * minY..maxY on its plane). Scenery reaching outside the scene is not added, and false is
    * returned. With flag set it stays for this frame only: the graphics the frame re-adds each
    * time (ValueEnum.dispatchPending) are taken off by flush after drawScene.
    */
   boolean addScenery(TileRegionEntity scenery, boolean flag, int check) {
      int plane = scenery.plane;
      // The scene's x extent is held in tilesZ. For example, with tilesZ reading back as 104, maxX
      // 104 is rejected. Nothing is linked when scenery is rejected.
      if (scenery.minX < 0 || scenery.minY < 0 || scenery.maxX >= this.tilesZ * 587140359 || scenery.maxY >= this.tilesX * -2136598347) {
         return false;
      }
      for (int x = scenery.minX; x <= scenery.maxX; x++) {
         for (int z = scenery.minY; z <= scenery.maxY; z++) {
            SceneNode node = this.nodeAt(plane, x, z);
            // Each covered tile gets its own pool entry, which unlinkScenery releases separately.
            PoolNode entry = PoolNode.obtainNode(scenery);
            // Entries are pushed at the head, so the scenery added last is the first that
            // findSceneryObject meets.
            entry.next = node.scene;
            node.scene = entry;
         }
      }
      if (flag) {
         // Only frame scenery is remembered here. Lasting scenery comes off only through
         // removeScenery or unlinkScenery.
         this.frameScenery.add(scenery);
      }
      return true;
   }

   /**
    * The first loc (an ItemRef) whose footprint starts at tile (x, z) on plane, or null; actors
    * and the locs that only reach over the tile are passed over. A NodeFilter picks the first
    * entry it matches instead.
    */
   TileScene findSceneryObject(int plane, int x, int z, Object filter, int check) {
      SceneNode node = this.nodes[plane][x][z];
      if (node != null) {
         for (PoolNode entry = node.scene; entry != null; entry = entry.next) {
            // A NodeFilter replaces the footprint-start test entirely, so it can also match actors
            // and locs that only reach over the tile.
            if (filter instanceof NodeFilter ? ((NodeFilter) filter).matches(entry.item) : entry.item instanceof ItemRef && entry.item.minX == x && entry.item.minY == z) {
               return entry.item;
            }
         }
      }
      return null;
   }

   /**
    * Takes the loc that findSceneryObject finds on tile (x, z) of plane off every tile it covers.
    */
   void removeScenery(int plane, int x, int z, Object filter, byte check) {
      TileRegionEntity scenery = (TileRegionEntity) this.findSceneryObject(plane, x, z, filter, 0);
      if (scenery != null) {
         this.unlinkScenery(scenery, plane);
      }
   }

   /**
    * Takes scenery's entry off the scenery list of every tile it covers on plane.
    */
   void unlinkScenery(TileRegionEntity scenery, int plane) {
      for (int tileX = scenery.minX; tileX <= scenery.maxX; tileX++) {
         for (int tileZ = scenery.minY; tileZ <= scenery.maxY; tileZ++) {
            SceneNode node = this.nodes[plane][tileX][tileZ];
            PoolNode previous = null;
            // A tile with no node is skipped, and at most one matching entry per tile is unlinked.
            for (PoolNode entry = node == null ? null : node.scene; entry != null; entry = entry.next) {
               if (entry.item == scenery) {
                  if (previous == null) {
                     node.scene = entry.next;
                  } else {
                     previous.next = entry.next;
                  }
                  // The break comes straight after the release, so the released entry's next is
                  // never followed.
                  entry.releaseNode();
                  break;
               }
               previous = entry;
            }
         }
      }
   }

   /**
    * Makes tile (x, z) a bridge: the nodes of the planes above move down one plane, and the node
    * that stood on plane 0 is kept under the bridge as the new plane 0 node's parent. The height
    * grids stay where they are, so a bridged tile reads its heights one plane up.
    */
   void linkBridge(int x, int z, int check) {
      // Made before the shift, so there is always an old plane 0 node to keep under the bridge.
      SceneNode under = this.nodeAt(0, x, z);
      // For example, with 4 planes the nodes move 1 to 0, 2 to 1 and 3 to 2, and plane 3 is
      // emptied.
      int planes = this.planeCount * 1345628899;
      for (int plane = 0; plane < planes - 1; plane++) {
         SceneNode node = this.nodes[plane][x][z] = this.nodes[plane + 1][x][z];
         if (node != null) {
            node.layer--;
         }
      }
      // If plane 1 had no node, plane 0 is empty after the shift; a fresh node is made to carry
      // the parent.
      if (this.nodes[0][x][z] == null) {
         this.nodes[0][x][z] = new SceneNode(0);
      }
      // After this, the former plane 0 node can be reached only through this parent link.
      this.nodes[0][x][z].parent = under;
      this.nodes[planes - 1][x][z] = null;
   }
   /**
    * The token table that frame definitions index by their kind: a fresh copy of Token.values().
    */
   static Token[] getTokens(byte check) {
      // values() returns a new array on each call, so a caller may write to it.
      return Token.values();
   }

   /**
    * The ground height at fine position (x, z) (512 units a tile) on plane, read from the height
    * grids of the world view's scene. A bridged tile (bit 2 of plane 1's collision flags) reads
    * the plane above, as its nodes were moved down by linkBridge. Off the scene, or with no scene
    * or grid, the height is 0.
    */
   static int sampleHeight(int x, int z, int plane, byte check) {
      World world = client.worldView.getSceneRendererWithFlag(-1522409321);
      if (world == null) {
         return 0;
      }
      // >> 9 divides by 512, so x 1300 is tile 2. Negative positions give negative tiles, which
      // the test below rejects.
      int tileX = x >> 9;
      int tileZ = z >> 9;
      if (tileX < 0 || tileZ < 0 || tileX > world.tilesZ * 587140359 - 1 || tileZ > world.tilesX * -2136598347 - 1) {
         return 0;
      }
      int level = plane;
      CollisionMap flags = client.worldView.getCollisionGrid(2054484688);
      // level < 3 caps the step up at plane 3.
      if (level < 3 && flags != null && flags.isWalkable(tileX, tileZ)) {
         level++;
      }
      // Reads heightMaps, not activeHeightMaps, so this gives the ground height even while the
      // camera is under water.
      TileGrid grid = world.heightMaps[level];
      return grid == null ? 0 : grid.sampleChecked(x, z, (byte) 0);
   }

   /**
    * Keeps a scene light that a region stream placed (its plane in flags, its track bounds set).
    */
   void attachOscillator(Oscillator light, int check) {
      this.lights.add(light);
   }

   /**
    * The state the next scene takes over through importCache.
    */
   java.util.HashMap exportCache(int check) {
      return this.carriedState;
   }

   void importCache(java.util.HashMap state, int check) {
      // A null hand-over becomes an empty map, so exportCache never returns null after
      // importCache.
      this.carriedState = state == null ? new java.util.HashMap() : state;
   }

   // Called after removeWall. removeWall already clears the tile's wall; no other state of the
   // World in this tree depends on it.
   void resetWall(int plane, int x, int z, byte check) {
   }

   // Called after removeDecoration, which already clears the tile's decorations; no other state
   // of the World in this tree depends on them.
   void resetDecoration(int plane, int x, int z, int check) {
   }

   // Starts the final build pass (Session.finishBuild); the World keeps no build state in this
   // tree.
   void beginBuild() {
   }

   // Ends the scene build (SceneManager); the World keeps no build state in this tree.
   void complete(byte check) {
   }

   /**
    * Called after the frame's drawScene: the scenery added for this frame only comes off again.
    */
   void flush(int check) {
      // Each entry is unlinked from the tiles its bounds give now, before the list is cleared.
      for (TileRegionEntity scenery : this.frameScenery) {
         this.unlinkScenery(scenery, scenery.plane);
      }
      this.frameScenery.clear();
   }

   // The loc animation packet (loc id, packed position, animation); not in this tree.
   void animateLoc(int locId, int packedPosition, int animation, int check) {
      throw new IllegalStateException("World.animateLoc: not in this tree");
   }

   /**
    * Debug timing: mark records the time of the latest mark and the time since the one before.
    */
   static final class Profiler {
      long lastMark;
      long lastSpan;

      void mark(byte check) {
         long now = System.nanoTime();
         // The first mark has no earlier one, so its span is 0.
         this.lastSpan = this.lastMark == 0L ? 0L : now - this.lastMark;
         this.lastMark = now;
      }
   }
}
