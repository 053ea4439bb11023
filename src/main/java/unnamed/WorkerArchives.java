package unnamed;

/**
 * Holds the workerData archive, set when the loader opens it.
 */
public class WorkerArchives {
   /**
    * Null until the loader assigns it, so earlier readers see null.
    */
   public static Archive workerData;
}
