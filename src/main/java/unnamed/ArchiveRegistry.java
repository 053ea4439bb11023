package unnamed;

/**
 * The loader of each open archive, indexed by archive id. A slot stays null until its archive is
 * opened.
 */
public class ArchiveRegistry {
   public static DataLoader[] archives;

   /**
    * The mean of the loaded percent of every open archive, or 100 when none is open.
    */
   static int overallPercent(int unused) {
      int total = 0;
      int count = 0;
      if (archives != null) {
         for (int index = 0; index < archives.length; index++) {
            if (archives[index] != null) {
               total += archives[index].percent((byte) 0);
               count++;
            }
         }
      }
      // The integer mean rounds down: open archives at 100, 50 and 0 give 50, and at 100 and 99
      // give 99. Slots still null do not count.
      return count == 0 ? 100 : total / count;
   }
}
