package unnamed;

/**
 * Adds three group lookups keyed by y to a PixelSurface.
 */
public interface ItemContainerSource extends PixelSurface {
  Advanceable getFirstGroup(int y);

  Advanceable getSecondGroup(int y);

  Advanceable getThirdGroup(int y);
}
