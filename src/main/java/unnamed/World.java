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
   int viewRadius;
   /** Read as cameraTileX * 1359413615. */
   int cameraTileX;
   /** Read as cameraTileZ * 2113891197. */
   int cameraTileZ;
   /** Read as cameraX * -1216342457. */
   int cameraX;
   /** Read as cameraY * 461864811. */
   int cameraY;
   /** Read as cameraZ * -645211571. */
   int cameraZ;
   /** Read as visibilityCycle * 349560925. */
   int visibilityCycle;
   /** Visible tiles around the camera tile, indexed [x - cameraTileX + viewRadius][z - ...]. */
   boolean[][] visibleTiles;
   /** Tile nodes by plane, x and z. */
   SceneNode[][][] nodes;
   /** Ground height grids by plane. */
   TileGrid[] heightMaps;
   /** Height grids of the layer under water, by plane. */
   TileGrid[] secondaryGrids;
   /** heightMaps, or secondaryGrids while the camera is under water. */
   TileGrid[] activeHeightMaps;
   /** Up to four 16-bit 1-based indices into layerEntries per tile, packed into a long. */
   long[][][] layerIndices;
   /** The light meshes that layerIndices point at. */
   TileLightMesh[] layerEntries;
   /** The occlusion test the tile scenes ask whether their tiles and regions are hidden. */
   LightMesher occlusion;
   /** The texture detail level the scene is drawn at. */
   int detailLevel;

   /**
    * A world of planeCount planes of sizeX by sizeZ tiles, each tile 1 << tileShift units wide.
    */
   World(Canvas2 canvas, int tileShift, int planeCount, int sizeX, int sizeZ, int detail, boolean hasWater, boolean multisample) {
      renderer = canvas;
      this.tileShift = tileShift * -44357041;
      this.tileSize = (1 << tileShift) * 747206689;
      this.halfTileSize = (1 << tileShift >> 1) * -441718617;
      this.planeCount = planeCount * -1759253813;
      this.tilesZ = sizeX * -2010591049;
      this.tilesX = sizeZ * 791418269;
      this.detailLevel = detail;
      this.nodes = new SceneNode[planeCount][sizeX][sizeZ];
      this.layerIndices = new long[planeCount][sizeX][sizeZ];
      this.heightMaps = new TileGrid[planeCount];
      this.secondaryGrids = new TileGrid[planeCount];
      this.activeHeightMaps = this.heightMaps;
      this.occlusion = new LightMesher(this);
   }

   /**
    * Under water the scene is tested against the under-water height grids, otherwise against the
    * ground grids.
    */
   void setUnderwater(boolean underwater, int check) {
      this.activeHeightMaps = underwater ? this.secondaryGrids : this.heightMaps;
   }

   void setDetailLevel(int level, int check) {
      this.detailLevel = level;
   }

   /**
    * Lays a loc's ground layer (its shadow) onto the height grid of plane at the scene point
    * (x, z). Where planes is given, the planes the layer went onto are marked in it, so that
    * playEffect takes it off the same grids later.
    */
   void queueEffect(StackOpcodes layer, int plane, int x, int z, Object planes, int check) {
      TileGrid grid = this.activeHeightMaps[plane];
      if (grid != null) {
         grid.applyLayer(layer, x, grid.sampleChecked(x, z, (byte) 0), z, 0, false);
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
      for (int p = 0; p < this.activeHeightMaps.length; p++) {
         TileGrid grid = this.activeHeightMaps[p];
         if (grid != null && (marked == null ? p == plane : marked[p])) {
            grid.removeLayer(layer, x, grid.sampleChecked(x, z, (byte) 0), z, 0, false);
            if (marked != null) {
               marked[p] = false;
            }
         }
      }
   }

   /**
    * The pool node of the scene node at (x, z) on plane, or null where there is none.
    */
   PoolNode getNodeAt(int plane, int x, int z, byte check) {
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
}
