/*
 * Checked exception; the constructor ignores all three of its arguments.
 */
package unnamed;

public final class LoadException extends Exception {

   LoadException(String message, int value, int extra) {
      super("");
   }
}
