package unnamed;

/**
 * How a loc's model follows the ground under it. Session gives a CHILD loc its contour flag when
 * its definition's mode is anything but NONE.
 */
public class ContourMode {
   /**
    * Only this instance counts as NONE, so compare by identity.
    */
   public static final ContourMode NONE = new ContourMode();
}
