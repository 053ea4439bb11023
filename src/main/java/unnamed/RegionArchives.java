package unnamed;

/**
 * Holds the regions archive, set when the loader opens it.
 */
public class RegionArchives {
   public static Archive regions;
}
