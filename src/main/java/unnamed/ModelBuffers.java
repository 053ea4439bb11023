/*
 * Holds vertex, texture and face index arrays plus face type bytes; the constructor leaves all
 * four null.
 */
package unnamed;

public class ModelBuffers {
   short[] vertexIndices;
   short[] textureIds;
   short[] faceIndices;
   byte[] faceTypes;

   ModelBuffers() {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.forwardError(ex, "ct.<init>(" + ')');
      }
   }
}
