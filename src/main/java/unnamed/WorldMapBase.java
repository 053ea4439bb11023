package unnamed;

/**
 * The world map's shared static state that MapScene reads and writes: the zoom and its target,
 * the loaded area and its map extent, and the mapping of a world rectangle onto a screen
 * rectangle that the element, label and overlay drawing use.
 */
public class WorldMapBase {

   /**
    * The world map's settings from the defaults archive, made by LoadingManager: extra is the
    * label shadow colour, sizeY the default area id and tables[style][size] the font ids.
    */
   static ScriptDecoder settings;
   /** The zoom the map eases towards (2, 3, 4, 6, 8 or 16; 8 is 100%). */
   static float targetZoom;
   /** The zoom the map is drawn at; eased towards targetZoom each tick. */
   static float zoom;
   /** Half of the target zoom, the size of the tile masks. */
   static int halfZoom;
   /** The tile masks built for halfZoom. */
   static byte[][][] tileMasks;
   /** The area whose map is open, or null. */
   static CollisionMap2 currentArea;
   /** The static elements of the open area. */
   static ScriptRunner staticElements;
   /** The open area's map extent in tiles, rounded out to whole 64-tile squares. */
   static int originX;
   /**
    * originY pairs with originX as the extent's corner in tiles.
    */
   static int originY;
   /**
    * The extent's width and height in tiles, rounded out to whole 64-tile squares, so both are
    * multiples of 64.
    */
   static int mapWidth;
   static int mapHeight;
   /** The random colour drift of the map image, kept within -8..8 and -16..16. */
   static int hueOffset;
   /**
    * Paired with hueOffset; from the order of the ranges in the comment above, lightness is the
    * one kept within -16..16.
    */
   static int lightnessOffset;
   /** Whether the map image is built a part per call instead of all at once. */
   static boolean incrementalBuild;
   /** Whether members-only parts of the area are hidden on a free world. */
   // The value is not in this tree.
   static boolean areaRestricted;
   static int buildProgress;
   /** The world rectangle being drawn. */
   static int worldMinX;
   /**
    * With worldMinX these make the world rectangle; setViewBounds writes all four at once.
    */
   static int worldMinY;
   static int worldMaxX;
   static int worldMaxY;
   /** The screen rectangle it is drawn into; world y grows upwards, screen y downwards. */
   static int viewLeft;
   /**
    * With viewLeft these make the screen rectangle that the world rectangle is mapped onto.
    */
   static int viewTop;
   static int viewRight;
   static int viewBottom;

   /**
    * Maps the world rectangle (minX, minY)..(maxX, maxY) onto the screen rectangle
    * (left, top)..(right, bottom): worldMinX lands on left and worldMaxY on top.
    */
   static void setViewBounds(int minX, int maxY, int maxX, int minY, int left, int top, int right, int bottom) {
      // The arguments arrive as minX, maxY, maxX, minY. A caller that passes minX, minY, maxX,
      // maxY sets the wrong corners and gets a mirrored mapping.
      worldMinX = minX;
      worldMaxY = maxY;
      worldMaxX = maxX;
      worldMinY = minY;
      viewLeft = left;
      viewTop = top;
      viewRight = right;
      viewBottom = bottom;
   }
}
