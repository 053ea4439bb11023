/*
 * Decodes a definition from a stream of opcode records into a name and two tables, A and B, each
 * mapping a key char to an int value. Each table is a pair of parallel arrays. Lookups scan a
 * table linearly, and applyHighBit and its copies OR 0x8000 into every stored value. Many members
 * are identical copies of one reader, lookup or bit-setter. They differ only in an unread extra
 * argument and in whether a RuntimeException is rethrown wrapped with a tag.
 */
package unnamed;

public class CharIndexTable extends LinkNode {

   /**
    * Parallel to valuesA: charKeysA[i] is the key for valuesA[i]. Opcode 2 allocates both with the
    * same length.
    */
   public char[] charKeysA;
   public String name;
   public int[] valuesA;
   public int[] valuesB;
   /**
    * Parallel to valuesB. Opcode 3 fills both together.
    */
   public char[] charKeysB;

   /**
    * Handles one opcode's payload. Opcodes 2 and 3 each read a count byte, then that many records
    * of an unsigned short value followed by one key byte. Any other opcode reads nothing, so the
    * next byte is taken as the next opcode.
    */
   void readOption(PacketBuffer reader, int opcode) {
      if(1 == opcode) {
         this.name = reader.readCString(2007858539);
      } else if(opcode == 2) {
         int count = reader.readUnsignedByte(232676671);
         // A repeated opcode 2 replaces both arrays instead of appending. A count of 0 gives empty
         // arrays, which lookups treat as no match, the same as null.
         this.valuesA = new int[count];
         this.charKeysA = new char[count];

         for(int i = 0; i < count; ++i) {
            this.valuesA[i] = reader.readUnsignedShort(-1207314256);
            byte ch = reader.readByte(-1054552827);
            // Key byte 0 is stored as char 0 without going through decodeCp1252Char. Every other
            // byte is converted by that call.
            this.charKeysA[i] = 0 == ch?0:ScoreComparator.decodeCp1252Char(ch, (byte) -83);
         }
      } else if(opcode == 3) {
         int count = reader.readUnsignedByte(549714795);
         this.valuesB = new int[count];
         this.charKeysB = new char[count];

         for(int i = 0; i < count; ++i) {
            this.valuesB[i] = reader.readUnsignedShort(-1207314256);
            byte ch = reader.readByte(1768154957);
            this.charKeysB[i] = 0 == ch?0:ScoreComparator.decodeCp1252Char(ch, (byte) -24);
         }
      }

   }

   // Reads options until the terminating zero opcode
   void readOptions(PacketBuffer reader) {
      // Each record is an opcode byte followed by its payload, and opcode 0 ends the definition.
      // Decoding goes through readOptionAt, not readOption.
      while(true) {
         int opcode = reader.readUnsignedByte(312006387);
         if(0 == opcode) {
            return;
         }

         this.readOptionAt(reader, opcode, 1545980170);
      }
   }

   /**
    * Same decoding as readOption, with any RuntimeException wrapped in a tagged error.
    */
   void readOptionAt(PacketBuffer reader, int opcode, int extra) {
      try {
         if(1 == opcode) {
            this.name = reader.readCString(2007858539);
         } else if(opcode == 2) {
            int count = reader.readUnsignedByte(-555332895);
            this.valuesA = new int[count];
            this.charKeysA = new char[count];

            for(int i = 0; i < count; ++i) {
               this.valuesA[i] = reader.readUnsignedShort(-1207314256);
               byte ch = reader.readByte(249402893);
               this.charKeysA[i] = 0 == ch?0:ScoreComparator.decodeCp1252Char(ch, (byte) -101);
            }
         } else if(opcode == 3) {
            int count = reader.readUnsignedByte(-780428986);
            this.valuesB = new int[count];
            this.charKeysB = new char[count];

            for(int i = 0; i < count; ++i) {
               this.valuesB[i] = reader.readUnsignedShort(-1207314256);
               byte ch = reader.readByte(-971145594);
               this.charKeysB[i] = 0 == ch?0:ScoreComparator.decodeCp1252Char(ch, (byte) -105);
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("anh.d(").append(')').toString());
      }

   }

   /**
    * Returns the value paired with the first matching key, so with duplicate keys the earlier
    * entry wins. It returns -1 when opcode 2 never appeared or no key matches. Stored values are
    * unsigned shorts, possibly with 0x8000 set, so -1 never clashes with one.
    */
   public int lookupA(char key, int extra) {
      try {
         // Only valuesA is tested; every reader here assigns charKeysA together with it.
         if(this.valuesA == null) {
            return -1;
         } else {
            for(int i = 0; i < this.valuesA.length; ++i) {
               if(key == this.charKeysA[i]) {
                  return this.valuesA[i];
               }
            }

            return -1;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("anh.a(").append(')').toString());
      }
   }

   /**
    * Same lookup as lookupA, over the opcode-3 table.
    */
   public int lookupB(char key, byte extra) {
      try {
         if(null == this.valuesB) {
            return -1;
         } else {
            for(int i = 0; i < this.valuesB.length; ++i) {
               if(this.charKeysB[i] == key) {
                  return this.valuesB[i];
               }
            }

            return -1;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("anh.i(").append(')').toString());
      }
   }

   /**
    * Same opcode loop as readOptions, with failures wrapped in a tagged error.
    */
   void readOptionsLoop(PacketBuffer reader, int extra) {
      try {
         while(true) {
            int opcode = reader.readUnsignedByte(-1353504068);
            if(0 == opcode) {
               return;
            }

            this.readOptionAt(reader, opcode, 1977990346);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("anh.p(").append(')').toString());
      }
   }

   // Sets bit 0x8000 on every stored value
   void applyHighBit() {
      int i;
      if(null != this.valuesB) {
         for(i = 0; i < this.valuesB.length; ++i) {
            // OR is idempotent, so a second call changes nothing. Example: 0x0123 becomes 0x8123,
            // and 0x8123 stays 0x8123.
            this.valuesB[i] |= '耀';
         }
      }

      if(null != this.valuesA) {
         for(i = 0; i < this.valuesA.length; ++i) {
            this.valuesA[i] |= '耀';
         }
      }

   }

   /**
    * Same as applyHighBit, with failures wrapped.
    */
   void applyHighBitAt(int extra) {
      try {
         int i;
         if(null != this.valuesB) {
            for(i = 0; i < this.valuesB.length; ++i) {
               this.valuesB[i] |= '耀';
            }
         }

         if(null != this.valuesA) {
            for(i = 0; i < this.valuesA.length; ++i) {
               this.valuesA[i] |= '耀';
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("anh.q(").append(')').toString());
      }

   }

   /**
    * Identical loop to readOptions.
    */
   void readOptionsAll(PacketBuffer reader) {
      while(true) {
         int opcode = reader.readUnsignedByte(-925272749);
         if(0 == opcode) {
            return;
         }

         this.readOptionAt(reader, opcode, 1826977658);
      }
   }

   /**
    * Identical decoding to readOption.
    */
   void readOptionValue(PacketBuffer reader, int opcode) {
      if(1 == opcode) {
         this.name = reader.readCString(2007858539);
      } else if(opcode == 2) {
         int count = reader.readUnsignedByte(216151961);
         this.valuesA = new int[count];
         this.charKeysA = new char[count];

         for(int i = 0; i < count; ++i) {
            this.valuesA[i] = reader.readUnsignedShort(-1207314256);
            byte ch = reader.readByte(-71771454);
            this.charKeysA[i] = 0 == ch?0:ScoreComparator.decodeCp1252Char(ch, (byte) -58);
         }
      } else if(opcode == 3) {
         int count = reader.readUnsignedByte(-1996543955);
         this.valuesB = new int[count];
         this.charKeysB = new char[count];

         for(int i = 0; i < count; ++i) {
            this.valuesB[i] = reader.readUnsignedShort(-1207314256);
            byte ch = reader.readByte(459661903);
            this.charKeysB[i] = 0 == ch?0:ScoreComparator.decodeCp1252Char(ch, (byte) -21);
         }
      }

   }

   /**
    * Identical to lookupA without the wrapping.
    */
   public int lookupAChar(char key) {
      if(this.valuesA == null) {
         return -1;
      } else {
         for(int i = 0; i < this.valuesA.length; ++i) {
            if(key == this.charKeysA[i]) {
               return this.valuesA[i];
            }
         }

         return -1;
      }
   }

   /**
    * Another identical copy of the table-A lookup.
    */
   public int lookupAValue(char key) {
      if(this.valuesA == null) {
         return -1;
      } else {
         for(int i = 0; i < this.valuesA.length; ++i) {
            if(key == this.charKeysA[i]) {
               return this.valuesA[i];
            }
         }

         return -1;
      }
   }

   /**
    * Identical to lookupB without the wrapping.
    */
   public int lookupBChar(char key) {
      if(null == this.valuesB) {
         return -1;
      } else {
         for(int i = 0; i < this.valuesB.length; ++i) {
            if(this.charKeysB[i] == key) {
               return this.valuesB[i];
            }
         }

         return -1;
      }
   }

   /**
    * Another identical copy of the table-B lookup.
    */
   public int lookupBValue(char key) {
      if(null == this.valuesB) {
         return -1;
      } else {
         for(int i = 0; i < this.valuesB.length; ++i) {
            if(this.charKeysB[i] == key) {
               return this.valuesB[i];
            }
         }

         return -1;
      }
   }

   /**
    * Leaves every field null; the tables stay absent until an opcode 2 or 3 is read.
    */
   CharIndexTable() {}

   /**
    * A third identical copy of the table-B lookup.
    */
   public int lookupBKey(char key) {
      if(null == this.valuesB) {
         return -1;
      } else {
         for(int i = 0; i < this.valuesB.length; ++i) {
            if(this.charKeysB[i] == key) {
               return this.valuesB[i];
            }
         }

         return -1;
      }
   }

   /**
    * Identical to applyHighBit.
    */
   void applyHighBitAll() {
      int i;
      if(null != this.valuesB) {
         for(i = 0; i < this.valuesB.length; ++i) {
            this.valuesB[i] |= '耀';
         }
      }

      if(null != this.valuesA) {
         for(i = 0; i < this.valuesA.length; ++i) {
            this.valuesA[i] |= '耀';
         }
      }

   }
}
