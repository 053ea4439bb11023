/*
 * Builds a cube texture from six faces for one definition index and caches it once it succeeds.
 * Each of the three overriding getters runs the same build. It looks up the entry in
 * owner.objectDefs and copies six ids from its valueArray into a static scratch array. It then
 * checks every id with the collision maps, fetches each face's pixel array and checks that the
 * array is square, and hands the six arrays to owner.newCubeTexture. Any failed check returns null
 * without caching, so a later call tries again.
 */
package unnamed;

public class FaceSetLoader extends AbstractFontSet {

   /**
    * Static scratch holder for the six face pixel arrays, shared by every instance and refilled on
    * each build attempt before it is passed to newCubeTexture.
    */
   static final int[][] cubeFaceData = new int[6][];
   final RenderContext owner;
   final int index;
   /**
    * Static scratch holder for the six face ids copied from the definition's valueArray, shared by
    * all instances.
    */
   static final int[] cubeVertexIndices = new int[6];
   /**
    * Stays null until one build succeeds; from then on all three getters return this value without
    * reading the definition again.
    */
   AdvancedMenuHandler cachedModel;

   @Override
   AdvancedMenuHandler getItalicFont() {
      if(this.cachedModel == null) {
         CollisionMap3 collision = this.owner.collisionMaps;
         GameConstants definition = this.owner.objectDefs.getEntry(this.index, -1023307128);
         if(definition == null) {
            return null;
         }

         if(definition.valueArray == null) {
            return null;
         }

         // Only the first six entries are read, so valueArray must hold at least six values or the
         // copy throws ArrayIndexOutOfBoundsException.
         cubeVertexIndices[0] = definition.valueArray[0];
         cubeVertexIndices[1] = definition.valueArray[1];
         cubeVertexIndices[2] = definition.valueArray[2];
         cubeVertexIndices[3] = definition.valueArray[3];
         cubeVertexIndices[4] = definition.valueArray[4];
         cubeVertexIndices[5] = definition.valueArray[5];

         byte face;
         // All six ids are validated before any face is fetched; one negative id or one id that
         // canPlaceAt rejects aborts the whole build.
         for(face = 0; face < 6; ++face) {
            if(cubeVertexIndices[face] < 0) {
               return null;
            }

            if(!collision.canPlaceAt(cubeVertexIndices[face], LayerType.FIXED, 1.0F, definition.counter * -1183005005, definition.counter * -1183005005, false, (byte) 10)) {
               return null;
            }
         }

         for(face = 0; face < 6; ++face) {
            cubeFaceData[face] = collision.getIntRowShort(cubeVertexIndices[face], 1.0F, definition.counter * -1183005005, definition.counter * -1183005005, false, (short) -3775);
            // Each face must hold exactly size times size values, with size taken from
            // definition.counter; for example, a size of 64 needs 4096 ints, and a null or shorter
            // array aborts.
            if(cubeFaceData[face] == null || cubeFaceData[face].length != definition.counter * -1183005005 * (definition.counter * -1183005005)) {
               return null;
            }
         }

         // A nonzero mask becomes the boolean flag for the texture, and the same size used in the
         // checks above is passed on.
         this.cachedModel = this.owner.newCubeTexture(definition.counter * -1183005005, definition.mask != 0, cubeFaceData);
      }

      return this.cachedModel;
   }

   FaceSetLoader(RenderContext owner, int index) {
      this.owner = owner;
      this.index = index;
   }

   /**
    * Runs the same build as getItalicFont and shares cachedModel, so whichever getter succeeds
    * first fixes the model that all three return.
    */
   @Override
   AdvancedMenuHandler getBoldFont() {
      if(this.cachedModel == null) {
         CollisionMap3 collision = this.owner.collisionMaps;
         GameConstants definition = this.owner.objectDefs.getEntry(this.index, -1192455685);
         if(definition == null) {
            return null;
         }

         if(definition.valueArray == null) {
            return null;
         }

         cubeVertexIndices[0] = definition.valueArray[0];
         cubeVertexIndices[1] = definition.valueArray[1];
         cubeVertexIndices[2] = definition.valueArray[2];
         cubeVertexIndices[3] = definition.valueArray[3];
         cubeVertexIndices[4] = definition.valueArray[4];
         cubeVertexIndices[5] = definition.valueArray[5];

         byte face;
         for(face = 0; face < 6; ++face) {
            if(cubeVertexIndices[face] < 0) {
               return null;
            }

            if(!collision.canPlaceAt(cubeVertexIndices[face], LayerType.FIXED, 1.0F, definition.counter * -1183005005, definition.counter * -1183005005, false, (byte) 10)) {
               return null;
            }
         }

         for(face = 0; face < 6; ++face) {
            cubeFaceData[face] = collision.getIntRowShort(cubeVertexIndices[face], 1.0F, definition.counter * -1183005005, definition.counter * -1183005005, false, (short) -8413);
            if(cubeFaceData[face] == null || cubeFaceData[face].length != definition.counter * -1183005005 * (definition.counter * -1183005005)) {
               return null;
            }
         }

         this.cachedModel = this.owner.newCubeTexture(definition.counter * -1183005005, definition.mask != 0, cubeFaceData);
      }

      return this.cachedModel;
   }

   /**
    * Same build again; once cachedModel is set, the definition lookup is skipped entirely.
    */
   @Override
   AdvancedMenuHandler getPrimaryFont() {
      if(this.cachedModel == null) {
         CollisionMap3 collision = this.owner.collisionMaps;
         GameConstants definition = this.owner.objectDefs.getEntry(this.index, -1920710242);
         if(definition == null) {
            return null;
         }

         if(definition.valueArray == null) {
            return null;
         }

         cubeVertexIndices[0] = definition.valueArray[0];
         cubeVertexIndices[1] = definition.valueArray[1];
         cubeVertexIndices[2] = definition.valueArray[2];
         cubeVertexIndices[3] = definition.valueArray[3];
         cubeVertexIndices[4] = definition.valueArray[4];
         cubeVertexIndices[5] = definition.valueArray[5];

         byte face;
         for(face = 0; face < 6; ++face) {
            if(cubeVertexIndices[face] < 0) {
               return null;
            }

            if(!collision.canPlaceAt(cubeVertexIndices[face], LayerType.FIXED, 1.0F, definition.counter * -1183005005, definition.counter * -1183005005, false, (byte) 10)) {
               return null;
            }
         }

         for(face = 0; face < 6; ++face) {
            cubeFaceData[face] = collision.getIntRowShort(cubeVertexIndices[face], 1.0F, definition.counter * -1183005005, definition.counter * -1183005005, false, (short) -12373);
            if(cubeFaceData[face] == null || cubeFaceData[face].length != definition.counter * -1183005005 * (definition.counter * -1183005005)) {
               return null;
            }
         }

         this.cachedModel = this.owner.newCubeTexture(definition.counter * -1183005005, definition.mask != 0, cubeFaceData);
      }

      return this.cachedModel;
   }
}
