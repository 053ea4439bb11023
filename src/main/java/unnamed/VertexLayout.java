package unnamed;

/**
 * Keeps the attribute bindings this layout was created with.
 */
public abstract class VertexLayout implements Listener2 {
   public final VertexBinding[] attributes;

   VertexLayout(VertexBinding[] attributes) {
      this.attributes = attributes;
   }
}
