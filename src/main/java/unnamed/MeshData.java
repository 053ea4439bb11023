/*
 * Groups mesh arrays and two material shorts as package fields, all left at their defaults by the
 * empty constructor.
 */
package unnamed;

public class MeshData {
   short[] vertexX;
   int[] colorData;
   int[] uvV;
   short[] vertexZ;
   short[] uvU;
   short faceMaterial;
   short[] normals;
   byte[] faceFlags;
   short[] indexData;
   short materialIndex;
   short[] vertexY;

   MeshData() {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "bv.<init>(" + ')');
      }
   }
}
