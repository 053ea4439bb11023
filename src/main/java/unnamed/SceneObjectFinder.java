/*
 * Finds the scene object at one world tile when that tile's object stack holds an entry matching
 * the stored index. The stack is looked up in client.objectStacks by a key packed from plane, y
 * and x. The tile is then converted to coordinates relative to client.worldView's origin, and the
 * object is fetched from the scene renderer only when those coordinates fall inside the map and a
 * renderer exists. findSceneObject and findSceneObjectAt follow the same steps; only the first
 * wraps runtime errors.
 */
package unnamed;

public class SceneObjectFinder {

   final Tile position;
   final int index;
   static Archive instanceCache;


   public SceneObjectFinder(Tile position, int index) {
      try {
         this.position = position;
         this.index = index * -1486323565;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "wc.<init>(" + ')');
      }
   }

   public SpawnedSprite findSceneObject(int unused) {
      try {
         // The key is plane<<28 | y<<14 | x; plane 1, y 3200, x 3222 gives 320867478. x and y must
         // fit in 14 bits, or they spill into the next field.
         LogoutHandler stack = (LogoutHandler)client.objectStacks.findEntry(this.position.plane * -232386677 << 28 | this.position.y * -2081556113 << 14 | this.position.x * 1173341559);
         if(null == stack) {
            return null;
         } else {
            Tile base = client.worldView.getOrigin(949519065);
            int localX = this.position.x * 1173341559 - base.x * 1173341559;
            int localY = this.position.y * -2081556113 - base.y * -2081556113;
            // Negative or too-large local coordinates, or a missing renderer, skip the search and
            // return null.
            if(localX >= 0 && localY >= 0 && localX < client.worldView.getMapWidth((short)27333) && localY < client.worldView.getMapHeight(1529318686) && client.worldView.getSceneRendererWithFlag(-1522409321) != null) {
               for(TileCoord entry = (TileCoord)stack.cacheBuffer.first((byte)96); null != entry; entry = (TileCoord)stack.cacheBuffer.next(458677329)) {
                  // Any matching entry returns the renderer's object for the whole tile, not
                  // something taken from the entry itself.
                  if(entry.x * 541015411 == this.index * -1415537253) {
                     return (SpawnedSprite)client.worldView.getSceneRendererWithFlag(-1522409321).getObject(this.position.plane * -232386677, localX, localY, (byte)120);
                  }
               }
            }

            return null;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "wc.p(" + ')');
      }
   }

   public SpawnedSprite findSceneObjectAt() {
      LogoutHandler stack = (LogoutHandler)client.objectStacks.findEntry(this.position.plane * -232386677 << 28 | this.position.y * -2081556113 << 14 | this.position.x * 1173341559);
      if(null == stack) {
         return null;
      } else {
         Tile base = client.worldView.getOrigin(372240167);
         int localX = this.position.x * 1173341559 - base.x * 1173341559;
         int localY = this.position.y * -2081556113 - base.y * -2081556113;
         if(localX >= 0 && localY >= 0 && localX < client.worldView.getMapWidth((short)2498) && localY < client.worldView.getMapHeight(1529318686) && client.worldView.getSceneRendererWithFlag(-1522409321) != null) {
            for(TileCoord entry = (TileCoord)stack.cacheBuffer.first((byte)64); null != entry; entry = (TileCoord)stack.cacheBuffer.next(783362829)) {
               if(entry.x * 541015411 == this.index * -1415537253) {
                  return (SpawnedSprite)client.worldView.getSceneRendererWithFlag(-1522409321).getObject(this.position.plane * -232386677, localX, localY, (byte)26);
               }
            }
         }

         return null;
      }
   }
}
