/*
 * Keeps a static free list of ObjectPool nodes for reuse and also holds a few separate static
 * client routines. Each obtain method takes the first node from objectPool and lowers poolSize, or
 * allocates a new node when the list is empty. Each release method clears pooledNode, then appends
 * the node and raises poolSize only while the size check passes. The other methods draw the map
 * overview with its viewport box and markers, map menu action codes to VarType2 values, and return
 * PlayerState2.instance; each rethrows a RuntimeException through ErrorWrapper with a short tag.
 */
package unnamed;

public class ObjectPool extends LinkedNode3 {
   /**
    * Shared by every obtain and release method: nodes leave through pollFirst and come back
    * through appendNode, so the list only changes in those eight methods.
    */
   static LinkedNodeList objectPool = new LinkedNodeList();
   int layerIndex;
   Actor pooledNode;
   int tileX;
   int tileY;
   int sizeBand;
   // pool size, kept in encoded form
   static int poolSize = 0;

   static ObjectPool obtainFirst() {
      // The obtain variants differ only in the byte passed to pollFirst. A non-null result was a
      // pooled node, so poolSize drops by one step before the node is returned.
      ObjectPool pooled = (ObjectPool)objectPool.pollFirst((byte)-89);
      if(null != pooled) {
         poolSize -= 1190604787;
         return pooled;
      } else {
         // An empty list yields a fresh node with Java default fields, so callers cannot rely on
         // any values left from earlier use.
         return new ObjectPool();
      }
   }

   static ObjectPool obtainSecond() {
      ObjectPool pooled = (ObjectPool)objectPool.pollFirst((byte)-26);
      if(null != pooled) {
         poolSize -= 1190604787;
         return pooled;
      } else {
         return new ObjectPool();
      }
   }

   static void releaseFirst(ObjectPool entry) {
      // pooledNode is cleared before the size check, so the Actor reference is dropped even when
      // the node is not kept.
      entry.pooledNode = null;
      // The value tested against 20 is poolSize times -389545669. Once the check fails, the entry
      // is not linked and is left to the garbage collector, so the list stops growing.
      if(poolSize * -389545669 < 20) {
         objectPool.appendNode(entry, 2128369460);
         // Adding 1190604787 undoes the subtraction in the obtain methods, so one release followed
         // by one obtain leaves poolSize as it was.
         poolSize += 1190604787;
      }

   }

   static ObjectPool obtainThird() {
      ObjectPool pooled = (ObjectPool)objectPool.pollFirst((byte)-13);
      if(null != pooled) {
         poolSize -= 1190604787;
         return pooled;
      } else {
         return new ObjectPool();
      }
   }

   static ObjectPool obtainFourth() {
      ObjectPool pooled = (ObjectPool)objectPool.pollFirst((byte)-58);
      if(null != pooled) {
         poolSize -= 1190604787;
         return pooled;
      } else {
         return new ObjectPool();
      }
   }

   static void releaseSecond(ObjectPool entry) {
      entry.pooledNode = null;
      if(poolSize * -389545669 < 20) {
         objectPool.appendNode(entry, 2120829983);
         poolSize += 1190604787;
      }

   }

   ObjectPool() {
   }

   static void releaseThird(ObjectPool entry) {
      entry.pooledNode = null;
      if(poolSize * -389545669 < 20) {
         objectPool.appendNode(entry, 2141848880);
         poolSize += 1190604787;
      }

   }

   static void releaseFourth(ObjectPool entry) {
      entry.pooledNode = null;
      if(poolSize * -389545669 < 20) {
         objectPool.appendNode(entry, 1810467663);
         poolSize += 1190604787;
      }

   }

   public static EntityDef getTextureSource(int guard) {
      try {
         return PlayerState2.instance;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ags.ah(" + ')');
      }
   }

   static final void drawMinimapBackdrop(Canvas2 canvas, int x, int y, int width, int height, short guard) {
      try {
         // fillRect gets the right and bottom edges (x + width, y + height) rather than a size.
         // fillBox then paints the whole box with the backdrop colour.
         canvas.fillRect(x, y, width + x, y + height);
         canvas.fillBox(x, y, width, height, -16777216, -1573132640);
         // While the product of MapScene.loadState and -463850967 is below 100, only the plain
         // backdrop is drawn.
         if(-463850967 * MapScene.loadState < 100) {
            return;
         }

         // The map is fitted inside the box while keeping its aspect ratio. For example, on a
         // 200x100 box a map 400 wide and 800 high has aspect 2.0, so drawWidth = 100 / 2 = 50 and
         // drawHeight stays 100.
         float aspect = (float)MapScene.mapHeight / (float)MapScene.mapWidth;
         int drawWidth = width;
         int drawHeight = height;
         if(aspect < 1.0F) {
            drawHeight = (int)((float)width * aspect);
         } else {
            drawWidth = (int)((float)height / aspect);
         }

         // Centres the fitted image. With the numbers above, left = x + (200 - 50) / 2 = x + 75,
         // and top = y because the height fills the box.
         int left = x + (width - drawWidth) / 2;
         int top = y + (height - drawHeight) / 2;
         // The full map render is costly, so it runs only when no cached view exists or when the
         // fitted size has changed. In every other call the cached view is just repositioned.
         if(SceneNode.cache == null || SceneNode.cache.getWidth() != drawWidth || SceneNode.cache.getHeight() != drawHeight) {
            MapScene.activeStats = MapScene.overviewStats;
            // The top map edge (originY + mapHeight) is passed before originY, so map y grows
            // upward while screen y grows downward.
            MapScene.setViewBounds(MapScene.originX, MapScene.originY + MapScene.mapHeight, MapScene.mapWidth + MapScene.originX, MapScene.originY, left, top, left + drawWidth, top + drawHeight);
            MapScene.renderMap(canvas, false, false, client.membersWorld, true);
            canvas.beginScene();
            SceneNode.cache = canvas.createView(left, top, drawWidth, drawHeight, true);
         }

         SceneNode.cache.setPosition(left, top);
         // Viewport size and position are scaled from map units by drawWidth / mapWidth and
         // drawHeight / mapHeight. For example, a view 104 units wide on an 800-unit map drawn 200
         // pixels wide gives 26 pixels.
         int viewWidth = drawWidth * (ClientStateHandler.loginTimer * 1754497661) / MapScene.mapWidth;
         int viewHeight = ContentIndex.cacheHits * -558928091 * drawHeight / MapScene.mapHeight;
         int viewX = left + drawWidth * (MapScene.minimapOffsetX * 255960453) / MapScene.mapWidth;
         // Because map y is measured from the bottom edge, the offset is subtracted from top +
         // drawHeight. Then viewHeight is subtracted so that viewY is the rectangle's upper screen
         // edge.
         int viewY = top + drawHeight - drawHeight * (1380567009 * ViewBounds.offsetY) / MapScene.mapHeight - viewHeight;
         int viewColour = -1996554240;
         if(client.mode == Config.alternateMode) {
            viewColour = -1996488705;
         }

         // The same rectangle is drawn twice with one colour, once through fillRegion and once
         // through fillClipped, which differ in their last argument.
         canvas.fillRegion(viewX, viewY, viewWidth, viewHeight, viewColour, 1);
         canvas.fillClipped(viewX, viewY, viewWidth, viewHeight, viewColour, 0);

         // Walks every map element. A marker is drawn only when its LocType passes
         // isElementVisible and a marker entry is found for it.
         for(SlotConfig marker = (SlotConfig)MapScene.elements.nextNodeOrNull((byte)121); null != marker; marker = (SlotConfig)MapScene.elements.pollCursor(1117087140)) {
            LocType locType = MapScene.elementTypes.loadModel(1049159937 * marker.slotId, -69958555);
            if(MapScene.isElementVisible(locType)) {
               CacheEntry markerInfo = (CacheEntry)MapScene.npcMarkers.get(marker.slotId * 1049159937);
               // When no entry is keyed by the element's slot id, the lookup falls back to one
               // keyed by its LocType category; if both are missing the element is skipped.
               if(null == markerInfo) {
                  markerInfo = (CacheEntry)MapScene.objectMarkers.get(774867957 * locType.category);
               }

               if(null != markerInfo) {
                  int alpha;
                  // The alpha is an integer quotient over the fade period. It is computed one way
                  // while the entry's frame is within the first half of fadeTicks and another way
                  // after that, and then shifted into the top byte over colour 16776960.
                  if(1801882713 * markerInfo.frame > MapScene.fadeTicks * -228651021 / 2) {
                     alpha = (MapScene.fadeTicks * 1823531789 - -81408857 * markerInfo.frame) / (-228651021 * MapScene.fadeTicks);
                  } else {
                     alpha = markerInfo.frame * -81408857 / (MapScene.fadeTicks * -228651021);
                  }

                  // The 4x4 box starts 2 pixels left of and above the scaled point, so it is
                  // centred on the element. Its y is mirrored through mapHeight - slotKind, in the
                  // same way as the viewport.
                  canvas.fillBox(drawWidth * (-547594891 * marker.slotCount) / MapScene.mapWidth + left - 2, drawHeight * (MapScene.mapHeight - -1897067683 * marker.slotKind) / MapScene.mapHeight + top - 2, 4, 4, alpha << 24 | 16776960, -1618295366);
               }
            }
         }

         // After drawing, expireNodes is called on overviewStats, the stats object that
         // activeStats was set to before a cache rebuild.
         MapScene.overviewStats.expireNodes(5, (short)-4584);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ags.ef(" + ')');
      }
   }

   static void dispatchMenuAction(int action, int x, int y, int guard) {
      try {
         // Codes 1008 to 1012 map in order to VAR_A through VAR_E, passing the click position
         // along. Any other code does nothing.
         if(1008 == action) {
            CacheEntry3.dispatchFrame(VarType2.VAR_A, x, y, 280046796);
         } else if(action == 1009) {
            CacheEntry3.dispatchFrame(VarType2.VAR_B, x, y, 280046796);
         } else if(1010 == action) {
            CacheEntry3.dispatchFrame(VarType2.VAR_C, x, y, 280046796);
         } else if(1011 == action) {
            CacheEntry3.dispatchFrame(VarType2.VAR_D, x, y, 280046796);
         } else if(action == 1012) {
            CacheEntry3.dispatchFrame(VarType2.VAR_E, x, y, 280046796);
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ags.em(" + ')');
      }
   }
}
