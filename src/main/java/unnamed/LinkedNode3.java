package unnamed;

/**
 * Node of an intrusive doubly linked list. A null prev marks a node that is not in a list.
 */
public class LinkedNode3 {

   public LinkedNode3 prev;
   public LinkedNode3 next;


   /**
    * A node with no prev is left alone. A linked node must also have a non-null next. Neighbours
    * are joined before this node's links are cleared, so a second call does nothing.
    */
   public void unlink(int var1) {
      try {
         if(this.prev == null) {
            ;
         } else {
            this.prev.next = this.next;
            this.next.prev = this.prev;
            this.next = null;
            this.prev = null;
         }
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrapError(var3, "ru.p(" + ')');
      }
   }

   /**
    * Same as unlink, but exceptions are not wrapped. It also checks only prev.
    */
   public void unlinkPrev() {
      if(this.prev == null) {
         ;
      } else {
         this.prev.next = this.next;
         this.next.prev = this.prev;
         this.next = null;
         this.prev = null;
      }
   }

   /**
    * Same as unlinkPrev. It checks prev, not next.
    */
   public void unlinkNext() {
      if(this.prev == null) {
         ;
      } else {
         this.prev.next = this.next;
         this.next.prev = this.prev;
         this.next = null;
         this.prev = null;
      }
   }

   /**
    * Only a model of type 2 is accepted. The animator is built on first use from the looked-up
    * definition.
    */
   static final void setAnimIndex(ClientState var0, ScriptState var1, byte var2) {
      try {
         int var3 = var1.intStack[(var1.stackPointer -= -244478321) * -1658466193];
         // This value is one-based: 1 selects slot 0, and 0 or anything above conditionIds.length
         // throws.
         int var4 = var1.intStack[(var1.stackPointer -= -244478321) * -1658466193] - 1;
         if(2 != -1058525189 * var0.modelType) {
            throw new RuntimeException("");
         } else {
            ObjectDefinition3 var5 = ConfigEntry3.registryRef.getDefinition(var0.modelId * 2012772731, (byte)7);
            if(null == var0.modelCopy) {
               var0.modelCopy = new ModelCopy(var5, false);
            }

            // The hash changes before the range check, so a rejected index still replaces it.
            var0.modelCopy.hash = PacketCodec.nextLongKey(2011820728) * 9078330572112385281L;
            if(var4 >= 0 && var4 < var5.conditionIds.length) {
               var0.modelCopy.indices[var4] = var3;
               Helper.invalidate(var0, -391099722);
            } else {
               throw new RuntimeException("");
            }
         }
      } catch (RuntimeException var6) {
         throw ErrorWrapper.wrapError(var6, "ru.rx(" + ')');
      }
   }

   /**
    * Reads a count and two array ids below the stack pointer. The count may not exceed either
    * array's frame size. The ids must differ because the arrays are reordered in step.
    */
   static void sortIntArrays(ScriptState var0, int var1) {
      try {
         int var2 = var0.intStack[-1658466193 * var0.stackPointer - 3];
         int var3 = var0.intStack[var0.stackPointer * -1658466193 - 2];
         int var4 = var0.intStack[-1658466193 * var0.stackPointer - 1];
         var0.stackPointer -= -733434963;
         if(var2 > var0.frameSizes[var3]) {
            throw new RuntimeException();
         } else if(var2 > var0.frameSizes[var4]) {
            throw new RuntimeException();
         } else if(var3 == var4) {
            throw new RuntimeException();
         } else {
            // The upper bound is inclusive, so a count of 5 sorts indices 0 to 4.
            PacketCodec.sortParallel(var0.intArrays[var3], var0.intArrays[var4], 0, var2 - 1, 202149681);
         }
      } catch (RuntimeException var5) {
         throw ErrorWrapper.wrapError(var5, "ru.avy(" + ')');
      }
   }

   static final void readTableCount(ScriptState var0, byte var1) {
      try {
         int var2 = var0.intStack[(var0.stackPointer -= -244478321) * -1658466193];
         // The looked-up table is used without a null check.
         ConfigTable var3 = IndexTables.pendingBuffer.getDefinitionSized(var2, -1745094902);
         var0.intStack[(var0.stackPointer -= 244478321) * -1658466193 - 1] = var3.getCount(1400445750);
      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrapError(var4, "ru.wl(" + ')');
      }
   }

   /**
    * var2 picks one of ten option packets. At most one is sent, and a value outside 1 to 10 sends
    * nothing. Each packet carries var3, var4 and the client's lodLevel.
    */
   static void sendMoveOp(Connection var0, ClientState var1, int var2, int var3, int var4, int var5) {
      try {
         OutgoingPacket var6;
         if(var2 == 1) {
            var6 = PacketBuilder.createBuffer(PacketType.option1Packet, var0.cipher, 545217611);
            LocationTable.writeEncoderValues(var6, var3, var4, var1.lodLevel * 1282559741, -1042164308);
            var0.enqueuePacket(var6, 328384974);
         }

         if(2 == var2) {
            var6 = PacketBuilder.createBuffer(PacketType.option2Packet, var0.cipher, 992240377);
            LocationTable.writeEncoderValues(var6, var3, var4, var1.lodLevel * 1282559741, 2144164663);
            var0.enqueuePacket(var6, 665798908);
         }

         if(3 == var2) {
            var6 = PacketBuilder.createBuffer(PacketType.option3Packet, var0.cipher, -175968761);
            LocationTable.writeEncoderValues(var6, var3, var4, 1282559741 * var1.lodLevel, -2112439352);
            var0.enqueuePacket(var6, 594368830);
         }

         if(var2 == 4) {
            var6 = PacketBuilder.createBuffer(PacketType.option4Packet, var0.cipher, 1337217694);
            LocationTable.writeEncoderValues(var6, var3, var4, var1.lodLevel * 1282559741, -465571957);
            var0.enqueuePacket(var6, 1150458334);
         }

         if(5 == var2) {
            var6 = PacketBuilder.createBuffer(PacketType.option5Packet, var0.cipher, -355901516);
            LocationTable.writeEncoderValues(var6, var3, var4, 1282559741 * var1.lodLevel, -1558962037);
            var0.enqueuePacket(var6, 1080034482);
         }

         if(6 == var2) {
            var6 = PacketBuilder.createBuffer(PacketType.option6Packet, var0.cipher, -1593955811);
            LocationTable.writeEncoderValues(var6, var3, var4, 1282559741 * var1.lodLevel, 1010096796);
            var0.enqueuePacket(var6, 1206795204);
         }

         if(var2 == 7) {
            var6 = PacketBuilder.createBuffer(PacketType.option7Packet, var0.cipher, 104498982);
            LocationTable.writeEncoderValues(var6, var3, var4, 1282559741 * var1.lodLevel, 1896969068);
            var0.enqueuePacket(var6, 344429478);
         }

         if(8 == var2) {
            var6 = PacketBuilder.createBuffer(PacketType.option8Packet, var0.cipher, -637834942);
            LocationTable.writeEncoderValues(var6, var3, var4, var1.lodLevel * 1282559741, 1512146920);
            var0.enqueuePacket(var6, 574334274);
         }

         if(9 == var2) {
            var6 = PacketBuilder.createBuffer(PacketType.option9Packet, var0.cipher, 688905944);
            LocationTable.writeEncoderValues(var6, var3, var4, 1282559741 * var1.lodLevel, 335053082);
            var0.enqueuePacket(var6, -83264902);
         }

         if(10 == var2) {
            var6 = PacketBuilder.createBuffer(PacketType.option10Packet, var0.cipher, -872931150);
            LocationTable.writeEncoderValues(var6, var3, var4, var1.lodLevel * 1282559741, 1546104737);
            var0.enqueuePacket(var6, 396557722);
         }

      } catch (RuntimeException var7) {
         throw ErrorWrapper.wrapError(var7, "ru.jm(" + ')');
      }
   }

   // Sorts the keys and the parallel values array together.
   public static void quickSort(int[] var0, Object[] var1, int var2, int var3, byte var4) {
      try {
         if(var2 < var3) {
            int var5 = (var2 + var3) / 2;
            int var6 = var2;
            // The middle element is the pivot. It is parked at var3 while the rest is partitioned.
            int var7 = var0[var5];
            var0[var5] = var0[var3];
            var0[var3] = var7;
            Object var8 = var1[var5];
            var1[var5] = var1[var3];
            var1[var3] = var8;
            // Tie-break on index parity, skipped when the pivot would overflow
            int var9 = var7 == Integer.MAX_VALUE?0:1;

            int var10;
            for(var10 = var2; var10 < var3; ++var10) {
               // With pivot 7, a key of 7 at index 3 is compared against 8 and moves left. At
               // index 4 it stays right, so equal keys split across both sides.
               if(var0[var10] < (var10 & var9) + var7) {
                  int var11 = var0[var10];
                  var0[var10] = var0[var6];
                  var0[var6] = var11;
                  Object var12 = var1[var10];
                  var1[var10] = var1[var6];
                  var1[var6++] = var12;
               }
            }

            // var6 is the pivot's final slot. It is left out of both recursive calls.
            var0[var3] = var0[var6];
            var0[var6] = var7;
            var1[var3] = var1[var6];
            var1[var6] = var8;
            quickSort(var0, var1, var2, var6 - 1, (byte)50);
            quickSort(var0, var1, 1 + var6, var3, (byte)62);
         }

      } catch (RuntimeException var13) {
         throw ErrorWrapper.wrapError(var13, "ru.j(" + ')');
      }
   }
}
