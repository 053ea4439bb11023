/*
 * Decodes a compressed, versioned index table into arrays indexed by entry id, after checking the
 * raw bytes against an expected checksum and an optional 64-byte digest. The constructor runs the
 * checks and then calls parseTable; readTable, readTableLegacy and readTableAlt decode the same
 * layout but do not wrap their exceptions. Entry ids are delta-coded, flag bits switch optional
 * sections on, and every section is read from one buffer in a fixed order. The static methods act
 * on shared client state: script stack operations, a settings reset, camera setup, a scroll
 * offset, a range check and a panel queue call. The constructor, parseTable and every static
 * method pass RuntimeException to ErrorWrapper.wrapError with a tag.
 */
package unnamed;

/**
 * The parse methods fill the fields. Most per-entry arrays are indexed by entry id, not by
 * position in entryIds, so slots that no entry names keep their default values.
 */
public class IndexTable {

   /**
    * Entry ids in stream order. Each is the running sum of the deltas read so far, so position k
    * holds the id whose data is the k-th item in every later per-entry section.
    */
   int[] entryIds;
   int checksum;
   /**
    * Assigned only when the constructor receives a non-null expected digest; it then holds the
    * computed digest of the whole input.
    */
   byte[] digest;
   int revision;
   /**
    * Read once from the header. Most per-entry loops are bounded by it rather than by slotCount.
    */
   int entryCount;
   /**
    * One table per slot, built from that slot's subValues. Assigned only when flag bit 1 is set,
    * and null at slots that no entry names.
    */
   IntHashTable[] subIndexes;
   /**
    * Indexed by entry id, with -1 at ids that no entry claims. Present only when flag bit 1 is
    * set.
    */
   int[] flagValues;
   IntHashTable flagIndex;
   /**
    * Derived from the largest entry id plus one. It sizes the id-indexed arrays.
    */
   int slotCount;
   int[] extraValues;
   int[] primaryValues;
   /**
    * For each slot, an array of keyLengths[slot] values. Sub-values go to the positions given by
    * keyOffsets, and every other position holds -1.
    */
   int[][] subValues;
   int[] valueCounts;
   int[] firstValues;
   int[] secondValues;
   int[] keyCounts;
   /**
    * For each slot, absolute key positions rebuilt from deltas. Set to null when the key count
    * equals keyLengths; readers then use the loop index as the position.
    */
   int[][] keyOffsets;
   /**
    * Matches the highest format that the parse methods accept.
    */
   static final int maxFormat = 7;
   /**
    * One 64-byte block per entry, allocated only when flag bit 2 is set.
    */
   byte[][] blockData;
   /**
    * The largest key offset plus one for each slot, or 0 when the slot has no keys.
    */
   int[] keyLengths;

   /**
    * Decodes the decompressed bytes section by section. The reads must stay in this order, because
    * each section begins where the previous one ended in the same buffer.
    */
   void readTable(byte[] data) {
      PacketBuffer reader = new PacketBuffer(CompressionMode.decompressBytes(data, -394141521));
      int version = reader.readUnsignedByte(375043299);
      // The format byte gates both acceptance and field widths. Format 5 has no revision, 6 adds
      // one, and 7 reads counts and ids with readId instead of unsigned shorts.
      if(version >= 5 && version <= 7) {
         if(version >= 6) {
            this.revision = reader.readIntAC((byte) 43) * -1667159955;
         } else {
            // Reset explicitly, so a format-5 parse leaves no revision from an earlier call in
            // place.
            this.revision = 0;
         }

         // Each of the four low bits switches on one optional section: 1 for flag values and
         // sub-values, 2 for 64-byte blocks, 4 for paired first and second values, and 8 for extra
         // values. Higher bits are ignored.
         int flags = reader.readUnsignedByte(132255006);
         int hasFlagValues = ((flags & 1) != 0?1:0);
         int hasBlockData = 0 != (flags & 2)?1:0;
         int hasSecondary = 0 != (flags & 4)?1:0;
         int hasExtra = ((flags & 8) != 0?1:0);
         if(version >= 7) {
            this.entryCount = reader.readId(-435026391) * -1282181901;
         } else {
            this.entryCount = reader.readUnsignedShort(-1207314256) * -1282181901;
         }

         // Ids are delta-coded: deltas 3, 1, 4 give ids 3, 4, 8, and maxIndex ends at 8. Because
         // maxIndex starts at -1, an empty table produces zero-length arrays.
         int running = 0;
         int maxIndex = -1;
         this.entryIds = new int[-1323383749 * this.entryCount];
         int k;
         if(version >= 7) {
            for(k = 0; k < -1323383749 * this.entryCount; ++k) {
               this.entryIds[k] = running += reader.readId(-2090444184);
               if(this.entryIds[k] > maxIndex) {
                  maxIndex = this.entryIds[k];
               }
            }
         } else {
            for(k = 0; k < -1323383749 * this.entryCount; ++k) {
               this.entryIds[k] = running += reader.readUnsignedShort(-1207314256);
               if(this.entryIds[k] > maxIndex) {
                  maxIndex = this.entryIds[k];
               }
            }
         }

         // Arrays sized from this must reach index maxIndex, since they are indexed directly by
         // entry id. Ids that no entry names leave gaps at default values.
         this.slotCount = (1 + maxIndex) * 37132563;
         this.primaryValues = new int[266934555 * this.slotCount];
         if(hasExtra != 0) {
            this.extraValues = new int[266934555 * this.slotCount];
         }

         if(hasBlockData != 0) {
            this.blockData = new byte[this.slotCount * 266934555][];
         }

         this.valueCounts = new int[this.slotCount * 266934555];
         this.keyCounts = new int[266934555 * this.slotCount];
         this.keyOffsets = new int[this.slotCount * 266934555][];
         this.keyLengths = new int[266934555 * this.slotCount];
         // Filled with -1 first, so ids without an entry hold -1 rather than 0 when the whole
         // array, gaps included, is passed to IntHashTable.
         if(hasFlagValues != 0) {
            this.flagValues = new int[this.slotCount * 266934555];

            for(k = 0; k < 266934555 * this.slotCount; ++k) {
               this.flagValues[k] = -1;
            }

            for(k = 0; k < this.entryCount * -1323383749; ++k) {
               this.flagValues[this.entryIds[k]] = reader.readIntAC((byte) -85);
            }

            this.flagIndex = new IntHashTable(this.flagValues);
         }

         int slot;
         int count;
         int m;
         int next;
         int[] offsets;
         int cur;
         // Primary values are always present. They come before every optional per-entry section.
         for(k = 0; k < -1323383749 * this.entryCount; ++k) {
            this.primaryValues[this.entryIds[k]] = reader.readIntAC((byte) -52);
         }

         if(hasExtra != 0) {
            for(k = 0; k < this.entryCount * -1323383749; ++k) {
               this.extraValues[this.entryIds[k]] = reader.readIntAC((byte) -42);
            }
         }

         // Each entry gets its own new 64-byte array, read as a fixed-width run with no length
         // prefix.
         if(hasBlockData != 0) {
            for(k = 0; k < -1323383749 * this.entryCount; ++k) {
               byte[] block = new byte[64];
               reader.readBytesAW(block, 0, 64, (byte) 14);
               this.blockData[this.entryIds[k]] = block;
            }
         }

         if(hasSecondary != 0) {
            this.firstValues = new int[this.slotCount * 266934555];
            this.secondValues = new int[this.slotCount * 266934555];

            // First and second values are interleaved per entry, so the two reads in each
            // iteration must keep this order.
            for(k = 0; k < -1323383749 * this.entryCount; ++k) {
               this.firstValues[this.entryIds[k]] = reader.readIntAC((byte) -13);
               this.secondValues[this.entryIds[k]] = reader.readIntAC((byte) -15);
            }
         }

         for(k = 0; k < this.entryCount * -1323383749; ++k) {
            this.valueCounts[this.entryIds[k]] = reader.readIntAC((byte) 12);
         }

         // The key counts for all entries form one run before any offsets. The offset loop below
         // relies on every count already being stored.
         if(version >= 7) {
            for(k = 0; k < -1323383749 * this.entryCount; ++k) {
               this.keyCounts[this.entryIds[k]] = reader.readId(-1687515453);
            }

            for(k = 0; k < this.entryCount * -1323383749; ++k) {
               slot = this.entryIds[k];
               count = this.keyCounts[slot];
               int sum = 0;
               int max = -1;
               this.keyOffsets[slot] = new int[count];

               // Offsets are running sums. Deltas 0, 2, 1 give offsets 0, 2, 3, so max is 3 and
               // keyLengths is 4; the count of 3 differs from 4, so the offsets are kept. Deltas
               // 0, 1, 1 give 0, 1, 2, so the length of 3 equals the count and the array is
               // dropped.
               for(m = 0; m < count; ++m) {
                  offsets = this.keyOffsets[slot];
                  next = sum + reader.readId(-904729639);
                  sum = next;
                  offsets[m] = next;
                  cur = next;
                  if(cur > max) {
                     max = cur;
                  }
               }

               // With zero keys, max stays -1, so keyLengths is 0 and the equal-count test also
               // nulls the empty offset array.
               this.keyLengths[slot] = 1 + max;
               if(count == 1 + max) {
                  this.keyOffsets[slot] = null;
               }
            }
         } else {
            for(k = 0; k < -1323383749 * this.entryCount; ++k) {
               this.keyCounts[this.entryIds[k]] = reader.readUnsignedShort(-1207314256);
            }

            for(k = 0; k < -1323383749 * this.entryCount; ++k) {
               slot = this.entryIds[k];
               count = this.keyCounts[slot];
               int sum = 0;
               int max = -1;
               this.keyOffsets[slot] = new int[count];

               for(m = 0; m < count; ++m) {
                  offsets = this.keyOffsets[slot];
                  next = sum + reader.readUnsignedShort(-1207314256);
                  sum = next;
                  offsets[m] = next;
                  cur = next;
                  if(cur > max) {
                     max = cur;
                  }
               }

               this.keyLengths[slot] = max + 1;
               if(1 + max == count) {
                  this.keyOffsets[slot] = null;
               }
            }
         }

         // Sub-values share flag bit 1 with flagValues and come last in the stream. They can only
         // be placed once keyLengths and keyOffsets are known for every slot.
         if(hasFlagValues != 0) {
            this.subValues = new int[maxIndex + 1][];
            this.subIndexes = new IntHashTable[1 + maxIndex];

            for(k = 0; k < this.entryCount * -1323383749; ++k) {
               slot = this.entryIds[k];
               count = this.keyCounts[slot];
               // Positions that no offset names stay -1. With offsets 0, 2, 3 the array becomes
               // [v0, -1, v1, v2].
               this.subValues[slot] = new int[this.keyLengths[slot]];

               for(m = 0; m < this.keyLengths[slot]; ++m) {
                  this.subValues[slot][m] = -1;
               }

               for(m = 0; m < count; ++m) {
                  int pos;
                  // A null offset array means the values fill positions 0 to count-1 in order.
                  if(null != this.keyOffsets[slot]) {
                     pos = this.keyOffsets[slot][m];
                  } else {
                     pos = m;
                  }

                  this.subValues[slot][pos] = reader.readIntAC((byte) -16);
               }

               // Built only after all of the slot's values are placed, so the -1 gaps are part of
               // the array it receives.
               this.subIndexes[slot] = new IntHashTable(this.subValues[slot]);
            }
         }

      } else {
         // Any format outside 5 to 7 is rejected before anything after the format byte is read.
         throw new RuntimeException();
      }
   }

   /**
    * The checksum over the whole array must equal expectedChecksum. When expectedDigest is given,
    * it must be exactly 64 bytes long and match the computed digest byte for byte. Any mismatch
    * throws before parseTable runs, so a rejected input sets no parsed fields.
    */
   IndexTable(byte[] data, int expectedChecksum, byte[] expectedDigest) {
      try {
         this.checksum = PacketBuffer.checksum(data, data.length) * 527738293;
         if(expectedChecksum != -577183587 * this.checksum) {
            throw new RuntimeException();
         } else {
            // A null expected digest skips the digest check entirely and leaves digest unset.
            if(null != expectedDigest) {
               if(expectedDigest.length != 64) {
                  throw new RuntimeException();
               }

               this.digest = Checker.digestRange(data, 0, data.length, -284668678);

               for(int k = 0; k < 64; ++k) {
                  if(expectedDigest[k] != this.digest[k]) {
                     throw new RuntimeException();
                  }
               }
            }

            // Reached only after every check has passed.
            this.parseTable(data, 321076928);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "on.<init>(" + ')');
      }
   }

   /**
    * Decodes the same layout, in the same section order, as readTable. Failures reach the caller
    * as raw exceptions, unlike in parseTable.
    */
   void readTableLegacy(byte[] data) {
      PacketBuffer reader = new PacketBuffer(CompressionMode.decompressBytes(data, 1850922264));
      int version = reader.readUnsignedByte(1864116553);
      if(version >= 5 && version <= 7) {
         if(version >= 6) {
            this.revision = reader.readIntAC((byte) 39) * -1667159955;
         } else {
            this.revision = 0;
         }

         int flags = reader.readUnsignedByte(-899244629);
         int hasFlagValues = ((flags & 1) != 0?1:0);
         int hasBlockData = 0 != (flags & 2)?1:0;
         int hasSecondary = 0 != (flags & 4)?1:0;
         int hasExtra = ((flags & 8) != 0?1:0);
         if(version >= 7) {
            this.entryCount = reader.readId(-2106336856) * -1282181901;
         } else {
            this.entryCount = reader.readUnsignedShort(-1207314256) * -1282181901;
         }

         // maxIndex stays -1 when there are no entries, which gives empty id-indexed arrays and an
         // empty subValues array.
         int running = 0;
         int maxIndex = -1;
         this.entryIds = new int[-1323383749 * this.entryCount];
         int k;
         if(version >= 7) {
            for(k = 0; k < -1323383749 * this.entryCount; ++k) {
               this.entryIds[k] = running += reader.readId(-1850253418);
               if(this.entryIds[k] > maxIndex) {
                  maxIndex = this.entryIds[k];
               }
            }
         } else {
            for(k = 0; k < -1323383749 * this.entryCount; ++k) {
               this.entryIds[k] = running += reader.readUnsignedShort(-1207314256);
               if(this.entryIds[k] > maxIndex) {
                  maxIndex = this.entryIds[k];
               }
            }
         }

         this.slotCount = 37132563 * (1 + maxIndex);
         this.primaryValues = new int[266934555 * this.slotCount];
         if(hasExtra != 0) {
            this.extraValues = new int[266934555 * this.slotCount];
         }

         if(hasBlockData != 0) {
            this.blockData = new byte[this.slotCount * 266934555][];
         }

         this.valueCounts = new int[this.slotCount * 266934555];
         this.keyCounts = new int[266934555 * this.slotCount];
         this.keyOffsets = new int[this.slotCount * 266934555][];
         this.keyLengths = new int[266934555 * this.slotCount];
         if (hasFlagValues != 0) {
            this.flagValues = new int[this.slotCount * 266934555];

            for(k = 0; k < 266934555 * this.slotCount; ++k) {
               this.flagValues[k] = -1;
            }

            // Flag values arrive in entryIds order, so entry k's value is stored at slot
            // entryIds[k], not at slot k.
            for (k = 0; k < this.entryCount * -1323383749; ++k) {
               this.flagValues[this.entryIds[k]] = reader.readIntAC((byte) -63);
            }

            this.flagIndex = new IntHashTable(this.flagValues);
         }

         int slot;
         int count;
         int m;
         int next;
         int[] offsets;
         int cur;
         for(k = 0; k < -1323383749 * this.entryCount; ++k) {
            this.primaryValues[this.entryIds[k]] = reader.readIntAC((byte) -19);
         }

         if(hasExtra != 0) {
            for(k = 0; k < this.entryCount * -1323383749; ++k) {
               this.extraValues[this.entryIds[k]] = reader.readIntAC((byte) 85);
            }
         }

         if(hasBlockData != 0) {
            for(k = 0; k < -1323383749 * this.entryCount; ++k) {
               byte[] block = new byte[64];
               reader.readBytesAW(block, 0, 64, (byte) 14);
               this.blockData[this.entryIds[k]] = block;
            }
         }

         // Both secondary arrays are allocated together and read alternately, first then second,
         // for each entry.
         if(hasSecondary != 0) {
            this.firstValues = new int[this.slotCount * 266934555];
            this.secondValues = new int[this.slotCount * 266934555];

            for(k = 0; k < -1323383749 * this.entryCount; ++k) {
               this.firstValues[this.entryIds[k]] = reader.readIntAC((byte) -11);
               this.secondValues[this.entryIds[k]] = reader.readIntAC((byte) 61);
            }
         }

         for(k = 0; k < this.entryCount * -1323383749; ++k) {
            this.valueCounts[this.entryIds[k]] = reader.readIntAC((byte) 38);
         }

         if(version >= 7) {
            for(k = 0; k < -1323383749 * this.entryCount; ++k) {
               this.keyCounts[this.entryIds[k]] = reader.readId(-1227912415);
            }

            // An entry's offsets follow directly after the previous entry's offsets, in entryIds
            // order.
            for(k = 0; k < this.entryCount * -1323383749; ++k) {
               slot = this.entryIds[k];
               count = this.keyCounts[slot];
               int sum = 0;
               int max = -1;
               this.keyOffsets[slot] = new int[count];

               for(m = 0; m < count; ++m) {
                  offsets = this.keyOffsets[slot];
                  next = sum + reader.readId(-457679418);
                  sum = next;
                  offsets[m] = next;
                  cur = next;
                  if(cur > max) {
                     max = cur;
                  }
               }

               this.keyLengths[slot] = 1 + max;
               if(count == 1 + max) {
                  this.keyOffsets[slot] = null;
               }
            }
         } else {
            for(k = 0; k < -1323383749 * this.entryCount; ++k) {
               this.keyCounts[this.entryIds[k]] = reader.readUnsignedShort(-1207314256);
            }

            for(k = 0; k < -1323383749 * this.entryCount; ++k) {
               slot = this.entryIds[k];
               count = this.keyCounts[slot];
               int sum = 0;
               int max = -1;
               this.keyOffsets[slot] = new int[count];

               for(m = 0; m < count; ++m) {
                  offsets = this.keyOffsets[slot];
                  next = sum + reader.readUnsignedShort(-1207314256);
                  sum = next;
                  offsets[m] = next;
                  cur = next;
                  if(cur > max) {
                     max = cur;
                  }
               }

               this.keyLengths[slot] = max + 1;
               if(1 + max == count) {
                  this.keyOffsets[slot] = null;
               }
            }
         }

         if(hasFlagValues != 0) {
            this.subValues = new int[maxIndex + 1][];
            this.subIndexes = new IntHashTable[1 + maxIndex];

            // Each entry's sub-values are read for m from 0 to count-1 and stored at the offset
            // position, not at m, unless the offset array was dropped.
            for(k = 0; k < this.entryCount * -1323383749; ++k) {
               slot = this.entryIds[k];
               count = this.keyCounts[slot];
               this.subValues[slot] = new int[this.keyLengths[slot]];

               for(m = 0; m < this.keyLengths[slot]; ++m) {
                  this.subValues[slot][m] = -1;
               }

               for(m = 0; m < count; ++m) {
                  int pos;
                  if(null != this.keyOffsets[slot]) {
                     pos = this.keyOffsets[slot][m];
                  } else {
                     pos = m;
                  }

                  this.subValues[slot][pos] = reader.readIntAC((byte) 52);
               }

               this.subIndexes[slot] = new IntHashTable(this.subValues[slot]);
            }
         }

      } else {
         throw new RuntimeException();
      }
   }

   // Parses a table of formats 5 to 7: delta-coded entry ids followed by per-entry value blocks.
   void parseTable(byte[] data, int seed) {
      // Every failure inside, including the format rejection, goes to ErrorWrapper.wrapError with
      // this method's tag.
      try {
         PacketBuffer reader = new PacketBuffer(CompressionMode.decompressBytes(data, 434446805));
         int version = reader.readUnsignedByte(1084259532);
         // Only formats 5, 6 and 7 continue. Any other format reaches the throw at the end, and
         // the catch below wraps it.
         if(version >= 5 && version <= 7) {
            if(version >= 6) {
               this.revision = reader.readIntAC((byte) -63) * -1667159955;
            } else {
               this.revision = 0;
            }

            // The flag bits are independent. With flags 5, for example, flag values, sub-values
            // and the paired first and second values are read, while blocks and extra values are
            // skipped and their arrays stay unassigned.
            int flags = reader.readUnsignedByte(-1872646481);
            int hasFlagValues = ((flags & 1) != 0?1:0);
            int hasBlockData = 0 != (flags & 2)?1:0;
            int hasSecondary = 0 != (flags & 4)?1:0;
            int hasExtra = ((flags & 8) != 0?1:0);
            if(version >= 7) {
               this.entryCount = reader.readId(-1810864164) * -1282181901;
            } else {
               this.entryCount = reader.readUnsignedShort(-1207314256) * -1282181901;
            }

            int running = 0;
            int maxIndex = -1;
            this.entryIds = new int[-1323383749 * this.entryCount];
            int k;
            if(version >= 7) {
               for(k = 0; k < -1323383749 * this.entryCount; ++k) {
                  // The running total carries over from entry to entry, so a single wrong delta
                  // shifts every id after it.
                  this.entryIds[k] = running += reader.readId(-342340374);
                  if(this.entryIds[k] > maxIndex) {
                     maxIndex = this.entryIds[k];
                  }
               }
            } else {
               for(k = 0; k < -1323383749 * this.entryCount; ++k) {
                  this.entryIds[k] = running += reader.readUnsignedShort(-1207314256);
                  if(this.entryIds[k] > maxIndex) {
                     maxIndex = this.entryIds[k];
                  }
               }
            }

            // Computed from the largest id rather than the entry count, so sparse ids such as 0
            // and 500 still need slots up to 500.
            this.slotCount = (1 + maxIndex) * 37132563;
            this.primaryValues = new int[266934555 * this.slotCount];
            if(hasExtra != 0) {
               this.extraValues = new int[266934555 * this.slotCount];
            }

            if(hasBlockData != 0) {
               this.blockData = new byte[this.slotCount * 266934555][];
            }

            this.valueCounts = new int[this.slotCount * 266934555];
            this.keyCounts = new int[266934555 * this.slotCount];
            this.keyOffsets = new int[this.slotCount * 266934555][];
            this.keyLengths = new int[266934555 * this.slotCount];
            if(hasFlagValues != 0) {
               this.flagValues = new int[this.slotCount * 266934555];

               for(k = 0; k < 266934555 * this.slotCount; ++k) {
                  this.flagValues[k] = -1;
               }

               // The k-th flag value belongs to entryIds[k], which keeps this section aligned with
               // the id list.
               for(k = 0; k < this.entryCount * -1323383749; ++k) {
                  this.flagValues[this.entryIds[k]] = reader.readIntAC((byte) -10);
               }

               this.flagIndex = new IntHashTable(this.flagValues);
            }

            int slot;
            int count;
            int m;
            int next;
            int[] offsets;
            int cur;
            for(k = 0; k < -1323383749 * this.entryCount; ++k) {
               this.primaryValues[this.entryIds[k]] = reader.readIntAC((byte) 40);
            }

            if(hasExtra != 0) {
               for(k = 0; k < this.entryCount * -1323383749; ++k) {
                  this.extraValues[this.entryIds[k]] = reader.readIntAC((byte) -64);
               }
            }

            if(hasBlockData != 0) {
               for(k = 0; k < -1323383749 * this.entryCount; ++k) {
                  byte[] block = new byte[64];
                  reader.readBytesAW(block, 0, 64, (byte) 14);
                  this.blockData[this.entryIds[k]] = block;
               }
            }

            if(hasSecondary != 0) {
               this.firstValues = new int[this.slotCount * 266934555];
               this.secondValues = new int[this.slotCount * 266934555];

               for(k = 0; k < -1323383749 * this.entryCount; ++k) {
                  this.firstValues[this.entryIds[k]] = reader.readIntAC((byte) -17);
                  this.secondValues[this.entryIds[k]] = reader.readIntAC((byte) 18);
               }
            }

            // Value counts are read for every entry, whatever the flags are.
            for(k = 0; k < this.entryCount * -1323383749; ++k) {
               this.valueCounts[this.entryIds[k]] = reader.readIntAC((byte) 41);
            }

            if(version >= 7) {
               for(k = 0; k < -1323383749 * this.entryCount; ++k) {
                  this.keyCounts[this.entryIds[k]] = reader.readId(-321857665);
               }

               for(k = 0; k < this.entryCount * -1323383749; ++k) {
                  slot = this.entryIds[k];
                  count = this.keyCounts[slot];
                  int sum = 0;
                  int max = -1;
                  this.keyOffsets[slot] = new int[count];

                  // Deltas 1, 2 give offsets 1, 3, so max is 3 and keyLengths is 4. The count of 2
                  // is not 4, so the offsets are kept, and positions 0 and 2 of subValues later
                  // stay -1.
                  for(m = 0; m < count; ++m) {
                     offsets = this.keyOffsets[slot];
                     next = sum + reader.readId(-940271769);
                     sum = next;
                     offsets[m] = next;
                     cur = next;
                     if(cur > max) {
                        max = cur;
                     }
                  }

                  this.keyLengths[slot] = 1 + max;
                  if(count == 1 + max) {
                     this.keyOffsets[slot] = null;
                  }
               }
            } else {
               for(k = 0; k < -1323383749 * this.entryCount; ++k) {
                  this.keyCounts[this.entryIds[k]] = reader.readUnsignedShort(-1207314256);
               }

               for(k = 0; k < -1323383749 * this.entryCount; ++k) {
                  slot = this.entryIds[k];
                  count = this.keyCounts[slot];
                  int sum = 0;
                  int max = -1;
                  this.keyOffsets[slot] = new int[count];

                  for(m = 0; m < count; ++m) {
                     offsets = this.keyOffsets[slot];
                     next = sum + reader.readUnsignedShort(-1207314256);
                     sum = next;
                     offsets[m] = next;
                     cur = next;
                     if(cur > max) {
                        max = cur;
                     }
                  }

                  this.keyLengths[slot] = max + 1;
                  if(1 + max == count) {
                     this.keyOffsets[slot] = null;
                  }
               }
            }

            if(hasFlagValues != 0) {
               // Sized maxIndex + 1, so every entry id is a valid slot.
               this.subValues = new int[maxIndex + 1][];
               this.subIndexes = new IntHashTable[1 + maxIndex];

               for(k = 0; k < this.entryCount * -1323383749; ++k) {
                  slot = this.entryIds[k];
                  count = this.keyCounts[slot];
                  this.subValues[slot] = new int[this.keyLengths[slot]];

                  for(m = 0; m < this.keyLengths[slot]; ++m) {
                     this.subValues[slot][m] = -1;
                  }

                  for(m = 0; m < count; ++m) {
                     int pos;
                     if(null != this.keyOffsets[slot]) {
                        pos = this.keyOffsets[slot][m];
                     } else {
                        pos = m;
                     }

                     // The position is always within the array, because keyLengths is the largest
                     // offset plus one.
                     this.subValues[slot][pos] = reader.readIntAC((byte) 89);
                  }

                  this.subIndexes[slot] = new IntHashTable(this.subValues[slot]);
               }
            }

         } else {
            throw new RuntimeException();
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "on.p(" + ')');
      }
   }

   /**
    * Same decoding as readTable. A bad format or a short buffer reaches the caller as the raw
    * exception.
    */
   void readTableAlt(byte[] data) {
      PacketBuffer reader = new PacketBuffer(CompressionMode.decompressBytes(data, 1068816299));
      int version = reader.readUnsignedByte(-787760811);
      if(version >= 5 && version <= 7) {
         if(version >= 6) {
            this.revision = reader.readIntAC((byte) -24) * -1667159955;
         } else {
            this.revision = 0;
         }

         int flags = reader.readUnsignedByte(5266551);
         int hasFlagValues = ((flags & 1) != 0?1:0);
         int hasBlockData = 0 != (flags & 2)?1:0;
         int hasSecondary = 0 != (flags & 4)?1:0;
         int hasExtra = ((flags & 8) != 0?1:0);
         if(version >= 7) {
            this.entryCount = reader.readId(-2018837846) * -1282181901;
         } else {
            this.entryCount = reader.readUnsignedShort(-1207314256) * -1282181901;
         }

         int running = 0;
         int maxIndex = -1;
         this.entryIds = new int[-1323383749 * this.entryCount];
         int k;
         // Format 7 reads deltas with readId; lower formats read them as unsigned shorts.
         if(version >= 7) {
            for(k = 0; k < -1323383749 * this.entryCount; ++k) {
               this.entryIds[k] = running += reader.readId(-1553605474);
               if(this.entryIds[k] > maxIndex) {
                  maxIndex = this.entryIds[k];
               }
            }
         } else {
            for(k = 0; k < -1323383749 * this.entryCount; ++k) {
               this.entryIds[k] = running += reader.readUnsignedShort(-1207314256);
               if(this.entryIds[k] > maxIndex) {
                  maxIndex = this.entryIds[k];
               }
            }
         }

         this.slotCount = 37132563 * (1 + maxIndex);
         this.primaryValues = new int[266934555 * this.slotCount];
         if(hasExtra != 0) {
            this.extraValues = new int[266934555 * this.slotCount];
         }

         if(hasBlockData != 0) {
            this.blockData = new byte[this.slotCount * 266934555][];
         }

         this.valueCounts = new int[this.slotCount * 266934555];
         this.keyCounts = new int[266934555 * this.slotCount];
         this.keyOffsets = new int[this.slotCount * 266934555][];
         this.keyLengths = new int[266934555 * this.slotCount];
         if(hasFlagValues != 0) {
            this.flagValues = new int[this.slotCount * 266934555];

            for(k = 0; k < 266934555 * this.slotCount; ++k) {
               this.flagValues[k] = -1;
            }

            for(k = 0; k < this.entryCount * -1323383749; ++k) {
               this.flagValues[this.entryIds[k]] = reader.readIntAC((byte) 25);
            }

            this.flagIndex = new IntHashTable(this.flagValues);
         }

         int slot;
         int count;
         int m;
         int next;
         int[] offsets;
         int cur;
         for(k = 0; k < -1323383749 * this.entryCount; ++k) {
            this.primaryValues[this.entryIds[k]] = reader.readIntAC((byte) -103);
         }

         if(hasExtra != 0) {
            for(k = 0; k < this.entryCount * -1323383749; ++k) {
               this.extraValues[this.entryIds[k]] = reader.readIntAC((byte) -67);
            }
         }

         // Blocks are read only when flag bit 2 is set, so the buffer position after this section
         // depends on the flags.
         if(hasBlockData != 0) {
            for(k = 0; k < -1323383749 * this.entryCount; ++k) {
               byte[] block = new byte[64];
               reader.readBytesAW(block, 0, 64, (byte) 14);
               this.blockData[this.entryIds[k]] = block;
            }
         }

         if(hasSecondary != 0) {
            this.firstValues = new int[this.slotCount * 266934555];
            this.secondValues = new int[this.slotCount * 266934555];

            for(k = 0; k < -1323383749 * this.entryCount; ++k) {
               this.firstValues[this.entryIds[k]] = reader.readIntAC((byte) -26);
               this.secondValues[this.entryIds[k]] = reader.readIntAC((byte) 107);
            }
         }

         for(k = 0; k < this.entryCount * -1323383749; ++k) {
            this.valueCounts[this.entryIds[k]] = reader.readIntAC((byte) -96);
         }

         if (version >= 7) {
            for(k = 0; k < -1323383749 * this.entryCount; ++k) {
               this.keyCounts[this.entryIds[k]] = reader.readId(-893783307);
            }

            for(k = 0; k < this.entryCount * -1323383749; ++k) {
               slot = this.entryIds[k];
               count = this.keyCounts[slot];
               int sum = 0;
               int max = -1;
               this.keyOffsets[slot] = new int[count];

               for(m = 0; m < count; ++m) {
                  offsets = this.keyOffsets[slot];
                  next = sum + reader.readId(-856026658);
                  sum = next;
                  offsets[m] = next;
                  cur = next;
                  if(cur > max) {
                     max = cur;
                  }
               }

               this.keyLengths[slot] = 1 + max;
               // Dropping the offsets here makes the sub-value loop below use m as the position.
               if(count == 1 + max) {
                  this.keyOffsets[slot] = null;
               }
            }
         } else {
            for(k = 0; k < -1323383749 * this.entryCount; ++k) {
               this.keyCounts[this.entryIds[k]] = reader.readUnsignedShort(-1207314256);
            }

            for(k = 0; k < -1323383749 * this.entryCount; ++k) {
               slot = this.entryIds[k];
               count = this.keyCounts[slot];
               int sum = 0;
               int max = -1;
               this.keyOffsets[slot] = new int[count];

               for(m = 0; m < count; ++m) {
                  offsets = this.keyOffsets[slot];
                  next = sum + reader.readUnsignedShort(-1207314256);
                  sum = next;
                  offsets[m] = next;
                  cur = next;
                  if(cur > max) {
                     max = cur;
                  }
               }

               this.keyLengths[slot] = 1 + max;
               if(1 + max == count) {
                  this.keyOffsets[slot] = null;
               }
            }
         }

         if(hasFlagValues != 0) {
            // One sub-value array per slot. Slots without an entry stay null here, unlike
            // flagValues, which marks them with -1.
            this.subValues = new int[1 + maxIndex][];
            this.subIndexes = new IntHashTable[1 + maxIndex];

            for(k = 0; k < this.entryCount * -1323383749; ++k) {
               slot = this.entryIds[k];
               count = this.keyCounts[slot];
               this.subValues[slot] = new int[this.keyLengths[slot]];

               for(m = 0; m < this.keyLengths[slot]; ++m) {
                  this.subValues[slot][m] = -1;
               }

               for(m = 0; m < count; ++m) {
                  int pos;
                  if(null != this.keyOffsets[slot]) {
                     pos = this.keyOffsets[slot][m];
                  } else {
                     pos = m;
                  }

                  this.subValues[slot][pos] = reader.readIntAC((byte) -12);
               }

               this.subIndexes[slot] = new IntHashTable(this.subValues[slot]);
            }
         }

      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Uses the secondary queue when the state is in debug mode and the primary queue otherwise. It
    * passes that block's node and source, together with the state, to ModelLoader2.applyStackFlag.
    */
   static final void runScriptOp(ScriptState state, int flag) {
      try {
         ScriptBlock block = state.debugMode?state.secondaryQueue:state.primaryQueue;
         ModelLoader2.applyStackFlag(block.node, block.source, state, 1753417625);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "on.ed(" + ')');
      }
   }

   /**
    * Takes an index from intStack, then writes state.source.values at that index back into
    * intStack, moving stackPointer before each access. An index outside values throws, and the
    * catch wraps the exception.
    */
   static final void pushArrayElement(ScriptState state, int flag) {
      try {
         int index = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = state.source.values[index];
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "on.aap(" + ')');
      }
   }

   /**
    * Resets a fixed set of shared settings, then requests a reconnect and marks the settings changed.
    */
   public static void refreshCacheFlags(int flag) {
      try {
         // Each setting is written separately through setValue on the shared cache. Most get fixed
         // values of 0, 1, 2 or 4.
         ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.detailLevel, 2, -634374979);
         ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.textureQuality, 2, -465515278);
         ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.shadowQuality, 1, -1069834767);
         ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.waterQuality, 1, -501480463);
         ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.fogEnabled, 1, 2044057965);
         ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.bloomEnabled, 1, 117781697);
         ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.antiAliasing, 1, -1860461146);
         ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.ambientOcclusion, 1, 1026666650);
         ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.depthOfField, 2, -2078973079);
         ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.particleQuality, 1, -150920488);
         ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.groundBlending, 2, 596643509);
         ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.groundDecoration, 1, 443739726);
         ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.characterShadows, 0, -102411132);
         ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.flickeringEffects, 0, 1800540048);
         ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.lightDetail, 2, -1412256357);
         // The audio value comes from CompressionMode.NONE's id rather than from a literal.
         ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.audioSettings, CompressionMode.NONE.id * -1792202137, -153430965);
         ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.textureFiltering, 0, -1768249760);
         // The shared buffer is flushed only when it exists, is ready and is visible. Otherwise
         // the reset continues without flushing.
         if(null != ChartElement.sharedBuffer && ChartElement.sharedBuffer.isReady() && ChartElement.sharedBuffer.isVisible()) {
            ChartElement.sharedBuffer.flush();
         }

         ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.frameRateCap, 1, 1786951566);
         ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.interfaceScaling, 1, 345594786);
         // Runs after the frame-rate and interface-scaling writes and before displayMode is
         // written.
         StampComparator.selectDisplayMode((byte) 29);
         ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.displayMode, 0, 264221472);
         ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.cpuUsage, 4, 1228010608);
         SceneType.applyCameraFlags((byte) 0);
         // Saving follows every setValue call and the camera flag step in this method.
         ClientHelper.saveSettingsToFile();
         // Set last, so the settings are marked changed only when every step above completed
         // without throwing.
         client.settingsChanged = true;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "on.u(" + ')');
      }
   }

   /**
    * Stores the offsets of x and y from MapScene.originX and originY in the scroll target fields.
    * For example, x equal to originX stores 0.
    */
   public static void setMouseOffset(int x, int y, byte flag) {
      try {
         MapScene.scrollTargetX = -1393970299 * (x - MapScene.originX);
         MapScene.scrollTargetY = -697035581 * (y - MapScene.originY);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "on.ek(" + ')');
      }
   }

   /**
    * The range is inclusive at both ends, so a value equal to either bound returns true.
    */
   public static boolean inRange(int value, int flag) {
      try {
         return value >= Ranges.MIN_BANK.id * -307609735 && value <= Ranges.MAX_BANK.id * -307609735;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "on.v(" + ')');
      }
   }

   static void initEntity(WorldTile tile, int flag) {
      try {
         // Each call replaces SceneRenderer4.scene with a new Camera on the client's render device
         // before configuring it.
         SceneRenderer4.scene = new Camera(client.renderDevice);
         SceneRenderer4.scene.setOrientation(Orientation.SECONDARY, 1215973444);

         // A ClientException from creating or positioning the controller and projection is
         // swallowed, so the pointer, yaw and sceneReady updates below still run. A failed cast is
         // a RuntimeException and goes to the outer catch instead.
         try {
            PositionTracker tracker = (PositionTracker)SceneRenderer4.scene.createControllerChecked(SpawnMode.FLAT, false, -717058291);
            SceneActor sceneActor = (SceneActor)SceneRenderer4.scene.createProjectionChecked(FlagEnum.TYPE_THREE, false, (byte) 2);
            tracker.applyLocation(tile, -1051144712);
            sceneActor.setTransform(new Quaternion(0.0F, 0.0F, 0.0F), -1874958909);
            // Each of the four vectors is set to 99999 or to positive infinity on every axis,
            // alternating between the two.
            SceneRenderer4.scene.setBaseTargetAlt(Vector3.obtain(99999.0F, 99999.0F, 99999.0F), (byte) -83);
            SceneRenderer4.scene.setPrevPositionChecked(Vector3.obtain(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), -1076600632);
            SceneRenderer4.scene.setBaseOffset(Vector3.obtain(99999.0F, 99999.0F, 99999.0F), -1875630958);
            SceneRenderer4.scene.setBaseTarget(Vector3.obtain(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), 1388091233);
         } catch (ClientException ex) {
            ;
         }

         // The pointer x and camera yaw come from the keyboard object's getX and getY. sceneReady
         // is set only after the camera and these values are in place.
         ClientEvents.lastPointerX = ScriptState.keyboard.getX(-270357030) * -1441677039;
         SceneRenderer4.cameraYaw = 714277155 * ScriptState.keyboard.getY(941771393);
         SceneRenderer4.sceneReady = true;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "on.p(" + ')');
      }
   }

   /**
    * Looks up the cached entry for 8 and panelId and calls returnToBackQueue on it. If the lookup
    * returns null, the NullPointerException is wrapped like any other RuntimeException.
    */
   public static void notifyPanel(int panelId, int flag) {
      try {
         TileCoord.getCachedEntry(8, panelId).returnToBackQueue(-1163754946);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "on.r(" + ')');
      }
   }

   /**
    * Writes clientCount and then clientStatus into intStack, moving stackPointer before each
    * write, so the two values are stored in that order.
    */
   static final void pushClientState(ScriptState state, int flag) {
      try {
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = client.clientCount;
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = client.clientStatus;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "on.aqy(" + ')');
      }
   }

}
