package unnamed;

/**
 * Adds three group lookups keyed by y to a PixelSurface.
 */
public interface ItemContainerSource extends PixelSurface {
  Advanceable getFirstGroup(int y);

  Advanceable getSecondGroup(int y);

  Advanceable getThirdGroup(int y);

  /**
   * Called by the post-effect chain (SceneRenderer2) on its spare target before it is drawn to
   * again. The implementations in this tree keep nothing to reset, so the default does nothing.
   */
  default void clear() {
  }
}
