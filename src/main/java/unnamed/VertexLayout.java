/*
 * Abstract base that keeps a vertex format's attribute list.
 */
package unnamed;

public abstract class VertexLayout implements Listener2 {
   public final NibblePacker[] attributes;

   VertexLayout(NibblePacker[] attributes) {
      this.attributes = attributes;
   }
}
