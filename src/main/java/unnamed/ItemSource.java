/*
 * Looks up objects by int index, with or without a byte flag.
 */
package unnamed;

public interface ItemSource {
   Object getItem(int index);

   Object getItemWithFlag(int index, byte flag);
}
