/*
 * Reports Renderer2 kinds: a primary, a secondary and one per index.
 */
package unnamed;

public interface ShapeProvider {
    Renderer2 getPrimaryType();

    Renderer2 getSecondaryType();

    Renderer2 getTypeAt(int index);
}
