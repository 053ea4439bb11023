/*
 * Holds one residue setup's type, sample range, partition size, class count and codebook array in
 * final fields, each set once by the constructor.
 */
package unnamed;

public class SetupCacheEntry {
   final int begin;
   final int end;
   final int partitionSize;
   final int classificationCount;
   final int type;
   final Codebook[] books;

   SetupCacheEntry(int type, int begin, int end, int partitionSize, int classificationCount, Codebook[] books) {
      this.type = type;
      this.begin = begin;
      this.end = end;
      this.partitionSize = partitionSize;
      this.classificationCount = classificationCount;
      this.books = books;
   }
}
