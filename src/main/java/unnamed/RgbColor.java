/*
 * Holds red, green and blue ints; the constructor leaves all three at zero.
 */
package unnamed;

public class RgbColor {
   int green;
   int red;
   int blue;

   RgbColor() {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "bw.<init>(" + ')');
      }
   }
}
