/*
 * Declares two callbacks, onSelect and onCancel, for implementers to supply.
 */
package unnamed;

public interface Listener2 {
   void onSelect();

   void onCancel();
}
