/*
 * Holds a small definition record (id, base index and count, size index, offset and two flags) and
 * fills it from a PacketBuffer stream of opcode-tagged fields. Each read loop takes one unsigned
 * byte as the opcode and hands it to a decoder until it reads 0, which ends the record. The
 * decoder reads that opcode's operands and stores them multiplied by fixed constants. The
 * constructor sets defaults first, so any field whose opcode never appears keeps its default. The
 * static helpers are separate: one moves a ClientState to the end of its sibling array, one builds
 * an image tag, and two act on entries fetched from TileCoord.
 */
package unnamed;

import java.net.Socket;

public class ConfigDecoder {
   public int id;
   public int baseIndex;
   public int count;
   public int sizeIndex;
   public int offset;
   public boolean solid;
   public boolean transparent;
   static final int defaultValue = 0;
   static Socket socket;

   /**
    * Reads the operands of one opcode, so the buffer must sit just past that opcode byte. Opcode 1
    * reads an unsigned short. Opcode 2 reads two unsigned shorts and adds one to each. Opcode 3
    * reads one byte and drops it. Opcodes 4 and 5 read one unsigned byte each. Opcodes 6 and 7
    * take no operands and only set a flag. Any other opcode consumes nothing and changes nothing.
    */
   void decodeOp(PacketBuffer buffer, int opcode, int context, byte check) {
      try {
         if(1 == opcode) {
            this.id = buffer.readUnsignedShort(-1207314256) * 1164084799;
            // When the stored id, multiplied back by this second constant, equals 65535, id is
            // reset to the same value the constructor assigns, so an all-ones short leaves the
            // default in place.
            if(this.id * 504523199 == 65535) {
               this.id = -1164084799;
            }
         } else if(2 == opcode) {
            // One is added before scaling, so a stored 0 becomes 1 and a stored 65535 becomes
            // 65536.
            this.baseIndex = (buffer.readUnsignedShort(-1207314256) + 1) * -1303545457;
            this.count = (buffer.readUnsignedShort(-1207314256) + 1) * 1949193719;
         } else if(opcode == 3) {
            // The byte is read only to move the buffer past it, which keeps the following opcode
            // byte aligned.
            buffer.readByte(-2073928690);
         } else if(opcode == 4) {
            this.sizeIndex = buffer.readUnsignedByte(-619557502) * -983053235;
         } else if(opcode == 5) {
            this.offset = buffer.readUnsignedByte(1303269488) * -1633447251;
         } else if(6 == opcode) {
            this.solid = true;
         } else if(opcode == 7) {
            this.transparent = true;
         }

      } catch (RuntimeException ex) {
         // Any RuntimeException from the reads is rethrown through ErrorWrapper with a fixed label
         // string.
         throw ErrorWrapper.wrapError(ex, "lc.d(" + ')');
      }
   }

   /**
    * Decodes exactly like decodeOp but has no catch, so a failure reaches the caller as the raw
    * exception.
    */
   void applyOpcode(PacketBuffer buffer, int opcode, int context) {
      if(1 == opcode) {
         this.id = buffer.readUnsignedShort(-1207314256) * 1164084799;
         if(this.id * 504523199 == 65535) {
            this.id = -1164084799;
         }
      } else if(2 == opcode) {
         this.baseIndex = (buffer.readUnsignedShort(-1207314256) + 1) * -1303545457;
         this.count = (buffer.readUnsignedShort(-1207314256) + 1) * 1949193719;
      } else if(opcode == 3) {
         buffer.readByte(153817529);
      } else if(opcode == 4) {
         this.sizeIndex = buffer.readUnsignedByte(-1382114285) * -983053235;
      } else if(opcode == 5) {
         this.offset = buffer.readUnsignedByte(299330915) * -1633447251;
      } else if(6 == opcode) {
         this.solid = true;
      } else if(opcode == 7) {
         this.transparent = true;
      }

   }

   /**
    * Same decoding as applyOpcode, again with no wrapping catch.
    */
   void applyOpcodeFast(PacketBuffer buffer, int opcode, int context) {
      if(1 == opcode) {
         this.id = buffer.readUnsignedShort(-1207314256) * 1164084799;
         if(this.id * 504523199 == 65535) {
            this.id = -1164084799;
         }
      } else if(2 == opcode) {
         this.baseIndex = (buffer.readUnsignedShort(-1207314256) + 1) * -1303545457;
         this.count = (buffer.readUnsignedShort(-1207314256) + 1) * 1949193719;
      } else if(opcode == 3) {
         buffer.readByte(-1273512502);
      } else if(opcode == 4) {
         this.sizeIndex = buffer.readUnsignedByte(1631766656) * -983053235;
      } else if(opcode == 5) {
         this.offset = buffer.readUnsignedByte(-1524598636) * -1633447251;
      } else if(6 == opcode) {
         this.solid = true;
      } else if(opcode == 7) {
         this.transparent = true;
      }

   }

   /**
    * Defaults that last until the opcode stream overrides them. The id default is also the value
    * opcode 1 falls back to when it reads 65535.
    */
   ConfigDecoder() {
      try {
         this.id = -1164084799;
         this.baseIndex = -1822530624;
         this.count = 194346432;
         this.sizeIndex = -1966106470;
         this.offset = -1633447251;
         this.solid = false;
         this.transparent = false;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lc.<init>(" + ')');
      }
   }

   /**
    * Fields are applied in stream order, so if an opcode repeats, the later value overwrites the
    * earlier one. A record with no fields is the single byte 0.
    */
   void readOpcodes(PacketBuffer buffer, int context) {
      while(true) {
         int opcode = buffer.readUnsignedByte(1465789652);
         if(0 == opcode) {
            return;
         }

         this.decodeOp(buffer, opcode, context, (byte)-104);
      }
   }

   /**
    * Same loop as readOpcodes, except that failures are wrapped before they propagate.
    */
   void readOpcodesChecked(PacketBuffer buffer, int context, byte check) {
      try {
         while(true) {
            int opcode = buffer.readUnsignedByte(1486900324);
            if(0 == opcode) {
               return;
            }

            this.decodeOp(buffer, opcode, context, (byte)-17);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lc.p(" + ')');
      }
   }

   /**
    * Same terminator-driven loop as readOpcodes. Only the constant byte handed to decodeOp
    * differs.
    */
   void readOpcodesPlain(PacketBuffer buffer, int context) {
      while(true) {
         int opcode = buffer.readUnsignedByte(-511062997);
         if(0 == opcode) {
            return;
         }

         this.decodeOp(buffer, opcode, context, (byte)-75);
      }
   }

   /**
    * Same loop again. Each call consumes the buffer up to and including the 0 opcode.
    */
   void readOpcodesFast(PacketBuffer buffer, int context) {
      while(true) {
         int opcode = buffer.readUnsignedByte(-1323052462);
         if(0 == opcode) {
            return;
         }

         this.decodeOp(buffer, opcode, context, (byte)-11);
      }
   }

   // Moves the element to the end of its parent's (or the container's) ordering.
   static void removeFromChain(ItemContainer container, ClientState element, int check) {
      try {
         if(element != null) {
            // A stored index (multiplied back) other than -1 means the element sits in a parent's
            // child array, and that parent is found in the container through packedFlags. With -1
            // the element is in the container's own item array. If no parent is found, nothing
            // happens.
            if(element.recolorHashSeed * -757604573 != -1) {
               ClientState parent = container.getItemSafe(743586699 * element.packedFlags, (byte)-1);
               if(null != parent) {
                  // While the two child arrays are the same object, a fresh array is built, so
                  // childDefinitions keeps the old order. The element goes in the last slot, the
                  // children before its index are copied unchanged, and the ones after it move
                  // down one. Example: [A,B,C,D] with B at index 1 gives [A,C,D,B].
                  if(parent.childDefinitionsB == parent.childDefinitions) {
                     parent.childDefinitionsB = new ClientState[parent.childDefinitions.length];
                     parent.childDefinitionsB[parent.childDefinitionsB.length - 1] = element;
                     System.arraycopy(parent.childDefinitions, 0, parent.childDefinitionsB, 0, element.recolorHashSeed * -757604573);
                     System.arraycopy(parent.childDefinitions, element.recolorHashSeed * -757604573 + 1, parent.childDefinitionsB, element.recolorHashSeed * -757604573, parent.childDefinitions.length - element.recolorHashSeed * -757604573 - 1);
                  } else {
                     int index;
                     // Linear search by reference. If the element is not present, the method
                     // returns and leaves the array unchanged.
                     for(index = 0; index < parent.childDefinitionsB.length && element != parent.childDefinitionsB[index]; ++index) {
                        ;
                     }

                     if(index >= parent.childDefinitionsB.length) {
                        return;
                     }

                     // Moves every later entry left by one and puts the element last. Example:
                     // [A,B,C] with A gives [B,C,A].
                     System.arraycopy(parent.childDefinitionsB, index + 1, parent.childDefinitionsB, index, parent.childDefinitionsB.length - index - 1);
                     parent.childDefinitionsB[parent.childDefinitionsB.length - 1] = element;
                  }
               }
            } else {
               // The array returned here is reordered in place with the same search, shift and
               // append-last steps as the parent branch.
               ClientState[] items = container.copyItemsIfNeeded(-1103859434);

               int index;
               for(index = 0; index < items.length && element != items[index]; ++index) {
                  ;
               }

               if(index >= items.length) {
                  return;
               }

               System.arraycopy(items, 1 + index, items, index, items.length - index - 1);
               items[items.length - 1] = element;
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lc.c(" + ')');
      }
   }

   /**
    * Wraps the id in an img tag; 5 gives "<img=5>".
    */
   public static String formatImageTag(int imageId, int check) {
      try {
         return "<img=" + imageId + ">";
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lc.p(" + ')');
      }
   }

   public static void triggerInterface(int id, int check) {
      try {
         // Fetches the TileCoord entry stored under key 22 for this id and calls returnToBackQueue
         // on it. A null entry would throw, and the exception is wrapped.
         TileCoord.getCachedEntry(22, id).returnToBackQueue(826365538);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lc.ar(" + ')');
      }
   }

   static void configureAnim(int id, int valueA, int valueB, int valueC, int check) {
      try {
         // The entry is moved first with retireToFront, then given the three values, each
         // multiplied by its own constant.
         EntityNode node = TileCoord.getCachedEntry(8, id);
         node.retireToFront((byte)63);
         node.valueA = valueA * -961633103;
         node.valueB = -23545305 * valueB;
         node.valueC = valueC * -1929223407;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lc.ag(" + ')');
      }
   }
}
