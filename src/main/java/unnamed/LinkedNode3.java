/*
 * Pairs a doubly linked list node with static handlers that work on a ScriptState's stacks. The
 * node's unlink methods detach it from its neighbours and clear its own links. Each handler pops
 * its arguments from the int stack, checks them, and then does one job: it updates a component's
 * model copy, sorts two script int arrays together, pushes a config table's count, or queues one
 * of ten option packets. quickSort sorts a key array and a parallel object array together, in
 * place.
 */
package unnamed;

public class LinkedNode3 {

   public LinkedNode3 prev;
   public LinkedNode3 next;


   /**
    * A node whose prev is null counts as already detached and is left alone. Otherwise its two
    * neighbours are joined to each other and both of its links are cleared, so a second call does
    * nothing. When prev is set, next must be set too, because next.prev is written without a
    * check.
    */
   public void unlink(int dummy) {
      try {
         if(this.prev == null) {
            ;
         } else {
            this.prev.next = this.next;
            this.next.prev = this.prev;
            this.next = null;
            this.prev = null;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ru.p(" + ')');
      }
   }

   /**
    * Same steps and preconditions as unlink, without the exception wrapping.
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
    * Same steps and preconditions as unlink. It also tests prev, not next.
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

   static final void setAnimIndex(ClientState component, ScriptState state, byte dummy) {
      try {
         // The first pop is the value to store. The second pop is a one-based slot, turned into a
         // zero-based index on the next line.
         int value = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
         int slot = state.intStack[(state.stackPointer -= -244478321) * -1658466193] - 1;
         // The component's model type must pass this check, or the handler throws before anything
         // is changed.
         if(2 != -1058525189 * component.modelType) {
            throw new RuntimeException("");
         } else {
            ObjectDefinition3 definition = ConfigEntry3.registryRef.getDefinition(component.modelId * 2012772731, (byte)7);
            // The model copy is built from the definition on first use and reused on later calls.
            if(null == component.modelCopy) {
               component.modelCopy = new ModelCopy(definition, false);
            }

            // A new hash is stored before the slot is checked, so it changes even when the call
            // then throws for a bad slot.
            component.modelCopy.hash = PacketCodec.nextLongKey(2011820728) * 9078330572112385281L;
            // The definition's conditionIds length bounds the slot. For example, popping value 7
            // and then slot 3 writes 7 into indices[2], while slot 0 becomes -1 and throws.
            if(slot >= 0 && slot < definition.conditionIds.length) {
               component.modelCopy.indices[slot] = value;
               // Invalidation happens only after a successful write.
               Helper.invalidate(component, -391099722);
            } else {
               throw new RuntimeException("");
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ru.rx(" + ')');
      }
   }

   static void sortIntArrays(ScriptState state, int dummy) {
      try {
         // The three arguments sit on top of the stack with valuesArrayId on top. They are read in
         // place, and the pointer is lowered once afterwards.
         int count = state.intStack[-1658466193 * state.stackPointer - 3];
         int keysArrayId = state.intStack[state.stackPointer * -1658466193 - 2];
         int valuesArrayId = state.intStack[-1658466193 * state.stackPointer - 1];
         state.stackPointer -= -733434963;
         // count must not exceed either array's frame size. The two ids must differ so that keys
         // and values are two distinct arrays.
         if(count > state.frameSizes[keysArrayId]) {
            throw new RuntimeException();
         } else if(count > state.frameSizes[valuesArrayId]) {
            throw new RuntimeException();
         } else if(keysArrayId == valuesArrayId) {
            throw new RuntimeException();
         } else {
            // The range passed is 0 to count - 1 inclusive, so exactly the first count entries are
            // sorted.
            PacketCodec.sortParallel(state.intArrays[keysArrayId], state.intArrays[valuesArrayId], 0, count - 1, 202149681);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ru.avy(" + ')');
      }
   }

   static final void readTableCount(ScriptState state, byte dummy) {
      try {
         int tableId = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
         ConfigTable table = IndexTables.pendingBuffer.getDefinitionSized(tableId, -1745094902);
         // The table id was just popped, so the count is pushed back into the same stack slot.
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = table.getCount(1400445750);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ru.wl(" + ')');
      }
   }

   /**
    * option picks one of ten option packets. At most one is sent, and a value outside 1 to 10 sends
    * nothing. Each packet carries componentId, childIndex and the component's lodLevel.
    */
   static void sendMoveOp(Connection connection, ClientState component, int option, int componentId, int childIndex, int dummy) {
      try {
         OutgoingPacket packet;
         if(option == 1) {
            packet = PacketBuilder.createBuffer(PacketType.option1Packet, connection.cipher, 545217611);
            // Every branch uses the same writer and the same three values. Only the packet type
            // differs, so a new option needs only a packet type and a matching branch.
            LocationTable.writeEncoderValues(packet, componentId, childIndex, component.lodLevel * 1282559741, -1042164308);
            connection.enqueuePacket(packet, 328384974);
         }

         if(2 == option) {
            packet = PacketBuilder.createBuffer(PacketType.option2Packet, connection.cipher, 992240377);
            LocationTable.writeEncoderValues(packet, componentId, childIndex, component.lodLevel * 1282559741, 2144164663);
            connection.enqueuePacket(packet, 665798908);
         }

         if(3 == option) {
            packet = PacketBuilder.createBuffer(PacketType.option3Packet, connection.cipher, -175968761);
            LocationTable.writeEncoderValues(packet, componentId, childIndex, 1282559741 * component.lodLevel, -2112439352);
            connection.enqueuePacket(packet, 594368830);
         }

         if(option == 4) {
            packet = PacketBuilder.createBuffer(PacketType.option4Packet, connection.cipher, 1337217694);
            LocationTable.writeEncoderValues(packet, componentId, childIndex, component.lodLevel * 1282559741, -465571957);
            connection.enqueuePacket(packet, 1150458334);
         }

         if(5 == option) {
            packet = PacketBuilder.createBuffer(PacketType.option5Packet, connection.cipher, -355901516);
            LocationTable.writeEncoderValues(packet, componentId, childIndex, 1282559741 * component.lodLevel, -1558962037);
            connection.enqueuePacket(packet, 1080034482);
         }

         if(6 == option) {
            packet = PacketBuilder.createBuffer(PacketType.option6Packet, connection.cipher, -1593955811);
            LocationTable.writeEncoderValues(packet, componentId, childIndex, 1282559741 * component.lodLevel, 1010096796);
            connection.enqueuePacket(packet, 1206795204);
         }

         if(option == 7) {
            packet = PacketBuilder.createBuffer(PacketType.option7Packet, connection.cipher, 104498982);
            LocationTable.writeEncoderValues(packet, componentId, childIndex, 1282559741 * component.lodLevel, 1896969068);
            connection.enqueuePacket(packet, 344429478);
         }

         if(8 == option) {
            packet = PacketBuilder.createBuffer(PacketType.option8Packet, connection.cipher, -637834942);
            LocationTable.writeEncoderValues(packet, componentId, childIndex, component.lodLevel * 1282559741, 1512146920);
            connection.enqueuePacket(packet, 574334274);
         }

         if(9 == option) {
            packet = PacketBuilder.createBuffer(PacketType.option9Packet, connection.cipher, 688905944);
            LocationTable.writeEncoderValues(packet, componentId, childIndex, 1282559741 * component.lodLevel, 335053082);
            connection.enqueuePacket(packet, -83264902);
         }

         if(10 == option) {
            packet = PacketBuilder.createBuffer(PacketType.option10Packet, connection.cipher, -872931150);
            LocationTable.writeEncoderValues(packet, componentId, childIndex, component.lodLevel * 1282559741, 1546104737);
            connection.enqueuePacket(packet, 396557722);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ru.jm(" + ')');
      }
   }

   // Sorts the keys and the parallel values array together.
   public static void quickSort(int[] keys, Object[] values, int low, int high, byte dummy) {
      try {
         // low and high are inclusive. A range of zero or one element ends the recursion.
         if(low < high) {
            int mid = (low + high) / 2;
            int store = low;
            // The middle element is the pivot. It is parked at high while the rest is partitioned.
            int pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            Object pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;
            // Tie-break on index parity, skipped when the pivot would overflow
            int parityBit = pivot == Integer.MAX_VALUE?0:1;

            int i;
            for(i = low; i < high; ++i) {
               // With parityBit 1, a key equal to the pivot moves left only at an odd index. For
               // example, with pivot 5, keys[3]=5 gives 5 < 6 and is moved, but keys[2]=5 gives 5
               // < 5 and stays. This spreads equal keys over both sides.
               if(keys[i] < (i & parityBit) + pivot) {
                  int key = keys[i];
                  keys[i] = keys[store];
                  keys[store] = key;
                  Object value = values[i];
                  values[i] = values[store];
                  // store advances only after a swap, so every slot below store holds a key that
                  // went left. Each value moves with its key.
                  values[store++] = value;
               }
            }

            // store is the pivot's final slot. It is left out of both recursive calls.
            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            // The recursive calls pass arbitrary byte values, as all callers do for this trailing
            // argument.
            quickSort(keys, values, low, store - 1, (byte)50);
            quickSort(keys, values, 1 + store, high, (byte)62);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "ru.j(" + ')');
      }
   }
}
