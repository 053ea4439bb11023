package unnamed;

/**
 * Holds the map archive, set when the loader opens it; the map label and area tables read it.
 */
public class MapArchives {
   /**
    * Static, so null until the loader opens the map archive.
    */
   public static Archive mapData;
}
