/*
 * Watches writes into the inherited slot store and records which ones need saving or sending,
 * using a per-slot SlotType table filled from the codec's definitions at construction. A write to
 * a FLAG_DEFAULT_SLOT slot only sets writePending, and writeState later saves every such slot to a
 * file that readState or readStateFromStream load back. A write to a SLOT_ALT slot whose value
 * differs from the stored one adds the slot index to changedSlots. The send methods turn
 * changedSlots into a pendingEntries snapshot and stream it out over later calls in slotUpdate
 * packets, each paced by nextSendTime and sized to the connection's backlog. A fully sent snapshot
 * stays in place and blocks new snapshots until clearFinishedPending, resetPendingIfDone or
 * resetPendingIfDoneAlt drops it, while new changes keep collecting in changedSlots.
 */
package unnamed;

import java.io.EOFException;
import java.util.HashSet;
import java.util.Set;

public final class PendingUpdateTracker extends SlotAccessor {
   /**
    * Gate for the send methods: each returns at once while the clock reading is below this field
    * multiplied by a constant, and every enqueued packet resets it from the clock reading plus
    * 1000.
    */
   long nextSendTime;
   static final int FORMAT_VERSION = 1;
   /**
    * Set by each write override here that hits a FLAG_DEFAULT_SLOT slot, whether or not the value
    * changed, and cleared by writeState.
    */
   public boolean writePending;
   /**
    * Set from the clock by writeState, both after a successful write and after a write that threw
    * an Exception.
    */
   public long lastWriteTime;
   /**
    * Raw Set of Integer slot indexes for SLOT_ALT slots whose value changed since the last
    * snapshot; being a set, repeated changes to one slot give a single entry.
    */
   Set changedSlots;
   /**
    * Snapshot of changed slots paired with their values at snapshot time; null when no batch is in
    * progress, and while non-null no new snapshot is taken.
    */
   HashKey[] pendingEntries;
   /**
    * Position of the next entry of pendingEntries to send; the code reads it only through a
    * multiplied form, both in loop tests and as the array index.
    */
   int pendingIndex;
   /**
    * True once changedSlots has gained an entry since the last snapshot; without it the send
    * methods build no snapshot.
    */
   boolean hasChanges;
   /**
    * SlotType of each slot index, copied from each definition's displayMode; the write overrides
    * index it by the node's slot, so a slot beyond its length throws.
    */
   final SlotType[] slotTypes;

   /**
    * Fills slotTypes first, then creates changedSlots with a capacity taken from the codec; any
    * RuntimeException is rethrown through ErrorWrapper.wrap with a tag.
    */
   public PendingUpdateTracker(TypedParamCodec codec) {
      super(codec);
      try {
         this.writePending = false;
         this.lastWriteTime = -8892172909340859977L;
         this.hasChanges = false;
         this.nextSendTime = 5280177580153290373L;
         this.pendingIndex = 0;
         this.slotTypes = new SlotType[codec.getCachedSize(1732856470)];

         for (int slot = 0; slot < codec.getCachedSize(1633934023); ++slot) {
            // Only the displayMode of each definition is kept; the definition itself is not
            // stored.
            this.slotTypes[slot] = codec.findDefinition(slot, (byte) 54).displayMode;
         }

         this.changedSlots = new HashSet(codec.getCachedSize(1071220423));
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "abs.<init>()");
      }
   }

   /**
    * The comparison with readLongAt must see the old value, so it runs before super.writeLong
    * stores the new one. For example, if the slot holds 5, writing 5 records nothing, while
    * writing 7 adds the slot to changedSlots. Slots of any other type are stored without tracking.
    */
   @Override
   public void writeLong(ScriptNode node, long value) {
      try {
         if(SlotType.FLAG_DEFAULT_SLOT
            == this.slotTypes[node.nodeIndex * -1086992919]) {
            this.writePending = true;
         } else if(SlotType.SLOT_ALT
            == this.slotTypes[node.nodeIndex * -1086992919]) {
            if(this.readLongAt(node, 719029425) != value) {
               this.hasChanges = true;
               this.changedSlots.add(node.nodeIndex * -1086992919);
            }
         }

         super.writeLong(node, value);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "abs.a()");
      }
   }

   /**
    * Same tracking as writeObject, without its exception wrapping, and the value is stored through
    * SlotAccessor's writeObject.
    */
   @Override
   public void writeObjectRaw(ScriptNode node, Object value) {
      if(this.slotTypes[-1086992919 * node.nodeIndex] == SlotType.FLAG_DEFAULT_SLOT) {
         this.writePending = true;
      } else if(SlotType.SLOT_ALT == this.slotTypes[node.nodeIndex * -1086992919]) {
         // Strings are cut to their first 80 characters before both the comparison and the store,
         // so a 95-character string is kept as its first 80; slots of other types keep full
         // strings.
         if(value instanceof String) {
            String text = (String)value;
            if(text.length() > 80) {
               value = text.substring(0, 80);
            }
         }

         Object current = this.readObject(node, 402083896);
         // Null-aware compare: two nulls count as equal, exactly one null counts as a change in
         // the next branch, and two non-null values are compared with equals.
         if(value != null && current != null && !value.equals(current)) {
            this.hasChanges = true;
            this.changedSlots.add(node.nodeIndex * -1086992919);
         } else if((current == null) != (null == value)) {
            this.hasChanges = true;
            this.changedSlots.add(-1086992919 * node.nodeIndex);
         }
      }

      super.writeObject(node, value, 1493284615);
   }

   /**
    * Sends part of the current batch once the pacing time has passed. The first step snapshots
    * changedSlots into pendingEntries when no batch exists; the second writes as many entries as
    * fit into one slotUpdate packet. Each call enqueues at most one packet.
    */
   public void sendPendingUpdatesDelayed() {
      if(MonotonicClock.currentTime(-1550415909) >= -4867225910351465037L * this.nextSendTime) {
         // A batch left in pendingEntries, even a finished one, prevents a new snapshot until a
         // reset method sets it back to null.
         if(null == this.pendingEntries) {
            if(!this.hasChanges) {
               return;
            }

            this.pendingEntries = new HashKey[this.changedSlots.size()];
            int index = 0;

            // Values are read from the store here, so the batch carries each slot's value at
            // snapshot time, not at send time; HashSet iteration order decides entry order.
            for(Integer boxedSlot : (Set<Integer>) this.changedSlots) {
               int slot = boxedSlot.intValue();
               this.pendingEntries[index++] = new HashKey(slot, this.store.getObject(slot, (short) -4041));
            }

            this.pendingIndex = 0;
            this.hasChanges = false;
            // Clearing here lets changes made while this batch is still being sent collect for the
            // next snapshot.
            this.changedSlots.clear();
         }

         if(null != this.pendingEntries
            && -1408022711 * this.pendingIndex < this.pendingEntries.length) {
            Connection connection = NetworkManager.getConnection(714991365);
            // Sends nothing while the connection's bytesPending reading is above 1200, leaving the
            // batch and cursor untouched for a later call.
            if(1063655017 * connection.bytesPending > 1200) {
               return;
            }

            OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.slotUpdate, connection.cipher, -423309179);
            // The zero short is written before flagOffset is captured, so it lies outside the span
            // later passed to writeLengthShort.
            packet.buffer.writeShortQ(0, -622076463);
            int flagOffset = -108120125 * packet.buffer.position;
            // Skips over the byte at flagOffset so entries follow it; that byte is filled in once
            // the loop knows whether the batch is finished.
            packet.buffer.position += 442822891;

            // entries are sent in packets of at most 1500 bytes
            while(-1408022711 * this.pendingIndex < this.pendingEntries.length) {
               HashKey entry = this.pendingEntries[-1408022711 * this.pendingIndex];
               // Worked case: with a bytesPending reading of 900, a buffer position of 400 and a
               // next entry of 250 bytes, 1550 exceeds 1500, so the loop stops and that entry
               // waits. If the first remaining entry does not fit, the packet carries no entries
               // and its flag is 0.
               if(1063655017 * connection.bytesPending
                     + -108120125 * packet.buffer.position
                     + WidgetScripts.activeHandler.sizeWithArgs(entry, (byte) 2)
                  > 1500) {
                  break;
               }

               WidgetScripts.activeHandler.writeParam(packet.buffer, entry, -496924145);
               // Advances past the entry just written.
               this.pendingIndex += 414210809;
            }

            // The length passed covers the flag byte and every entry written, measured from
            // flagOffset.
            packet.buffer.writeLengthShort(-108120125 * packet.buffer.position - flagOffset, (byte) -28);
            // 1 marks the last packet of the batch
            if(this.pendingIndex * -1408022711 >= this.pendingEntries.length) {
               packet.buffer.data[flagOffset] = 1;
            } else {
               packet.buffer.data[flagOffset] = 0;
            }

            connection.enqueuePacket(packet, 1748703697);
            // Pacing restarts after every enqueued packet, so a batch larger than one packet goes
            // out over several calls spaced by the clock reading plus 1000.
            this.nextSendTime = (MonotonicClock.currentTime(-1332816242) + 1000L) * -5280177580153290373L;
         }
      }
   }

   /**
    * Same tracking as writeLong, without exception wrapping: the old value is read through
    * readLongAt before super.writeLong stores the new one.
    */
   @Override
   public void writeLongValue(ScriptNode node, long value) {
      if(SlotType.FLAG_DEFAULT_SLOT == this.slotTypes[node.nodeIndex * -1086992919]) {
         this.writePending = true;
      } else if(SlotType.SLOT_ALT == this.slotTypes[node.nodeIndex * -1086992919]) {
         if(this.readLongAt(node, -1227413757) != value) {
            this.hasChanges = true;
            this.changedSlots.add(node.nodeIndex * -1086992919);
         }
      }

      super.writeLong(node, value);
   }

   /**
    * Loads the FLAG_DEFAULT_SLOT values written by writeState: the whole file is read into memory,
    * then a version byte (0 or 1 accepted), a two-byte count and count entries are parsed. Each
    * exit path closes the file and ignores close failures; a Throwable that is not an Exception is
    * rethrown after closing.
    */
   public void readState(LimitedRandomAccessFile file, byte dummy) {
      try {
         noVersion: {
            badVersion: {
               noCount: {
                  truncated: {
                     try {
                        int length = (int) file.getLengthChecked(659476964);
                        byte[] bytes = new byte[length];

                        int read;
                        // readChecked may return fewer bytes than asked, so reading resumes at the
                        // new offset; a return of -1 before the buffer is full becomes an
                        // EOFException, which the catch below turns into a close and a quiet
                        // return.
                        for(int offset = 0; offset < bytes.length; offset += read) {
                           read = file.readChecked(bytes, offset, bytes.length - offset, (byte) 0);
                           if(-1 == read) {
                              throw new EOFException();
                           }
                        }

                        PacketBuffer reader = new PacketBuffer(bytes);
                        // Each labeled break skips parsing and only closes the file, so an empty
                        // file leaves the store unchanged.
                        if(reader.data.length - reader.position * -108120125 < 1) {
                           break noVersion;
                        }

                        int version = reader.readUnsignedByte(-1816891043);
                        if(version < 0 || version > 1) {
                           break badVersion;
                        }

                        if(reader.data.length - reader.position * -108120125 < 2) {
                           break noCount;
                        }

                        int count = reader.readUnsignedShort(-1207314256);
                        // Size check that assumes at least 6 bytes per entry: a count of 10 needs
                        // 60 bytes after the count, otherwise nothing is applied.
                        if(reader.data.length - -108120125 * reader.position < count * 6) {
                           break truncated;
                        }

                        for(int index = 0; index < count; ++index) {
                           HashKey entry = WidgetScripts.activeHandler.readParam(reader, 213724135);
                           // An entry is applied only if its slot is FLAG_DEFAULT_SLOT and the
                           // definition's value type accepts the decoded value's class; other
                           // entries are skipped. An exception midway, such as an id outside
                           // slotTypes, stops parsing but keeps the entries already applied.
                           if(this.slotTypes[entry.id * -1207783521] == SlotType.FLAG_DEFAULT_SLOT
                              && WidgetScripts.activeHandler
                                 .findDefinition(-1207783521 * entry.id, (byte) 4)
                                 .target.getKind(-724444596)
                                 .valueType.isAssignableFrom(entry.value.getClass())) {
                              this.store.setObject(-1207783521 * entry.id, entry.value, 1442505359);
                           }
                        }
                     } catch (Exception e) {
                        try {
                           file.closeFile(-1442830233);
                           return;
                        } catch (Exception closeError) {
                           return;
                        }
                     } catch (Throwable t) {
                        try {
                           file.closeFile(-1753861721);
                        } catch (Exception closeError) {
                           ;
                        }
                        throw t;
                     }

                     // Normal end of parsing: the file is closed and the method returns.
                     try {
                        file.closeFile(1567341163);
                     } catch (Exception e) {
                        ;
                     }
                     return;
                  }

                  try {
                     file.closeFile(-599009090);
                  } catch (Exception e) {
                     ;
                  }
                  return;
               }

               try {
                  file.closeFile(-1932567636);
               } catch (Exception e) {
                  ;
               }
               return;
            }

            try {
               file.closeFile(660763246);
            } catch (Exception e) {
               ;
            }
            return;
         }

         try {
            file.closeFile(1197413642);
         } catch (Exception e) {
            ;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "abs.x()");
      }
   }

   /**
    * Makes two passes over the store: the first sizes the buffer and counts FLAG_DEFAULT_SLOT
    * entries, the second writes them, so both passes must see the same entries in the same order.
    * The buffer holds version 1, the count and the entries, and is written with a single
    * writeBounded call.
    */
   public void writeState(LimitedRandomAccessFile file, byte dummy) {
      try {
         written: {
            try {
               // 3 covers the version byte and the two-byte count, and sizeWithArgs adds each
               // entry's encoded size; with two entries of 7 and 12 bytes the buffer gets 22
               // bytes.
               int size = 3;
               int count = 0;

               for(HashKey entry : (Iterable<HashKey>) this.store) {
                  if(SlotType.FLAG_DEFAULT_SLOT == this.slotTypes[entry.id * -1207783521]) {
                     size += WidgetScripts.activeHandler.sizeWithArgs(entry, (byte) 2);
                     ++count;
                  }
               }

               PacketBuffer buffer = new PacketBuffer(size);
               // Version 1 equals FORMAT_VERSION and lies in the 0 to 1 range the readers accept.
               buffer.writeByte(1, 549499988);
               buffer.writeShortQ(count, -2002908135);

               for(HashKey entry : (Iterable<HashKey>) this.store) {
                  if(SlotType.FLAG_DEFAULT_SLOT == this.slotTypes[entry.id * -1207783521]) {
                     WidgetScripts.activeHandler.writeParam(buffer, entry, -496924145);
                  }
               }

               // Only the filled part of data, up to the buffer position, is written.
               file.writeBounded(buffer.data, 0, buffer.position * -108120125, 1013401120);
            } catch (Exception e) {
               try {
                  file.closeFile(-1053670025);
               } catch (Exception closeError) {
                  ;
               }
               // After an Exception the file is closed and control leaves the labeled block, so
               // the code after it still runs.
               break written;
            } catch (Throwable t) {
               try {
                  file.closeFile(-1791146616);
               } catch (Exception closeError) {
                  ;
               }
               throw t;
            }

            try {
               file.closeFile(703810571);
            } catch (Exception e) {
               ;
            }
         }

         // Runs after a successful write and after a caught Exception alike, so writePending is
         // cleared in both cases.
         this.lastWriteTime = 8892172909340859977L * MonotonicClock.currentTime(2103893526);
         this.writePending = false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "abs.m()");
      }
   }

   /**
    * Same steps as sendPendingUpdatesDelayed; a call does nothing before the pacing time, when
    * there are no changes and no batch, or when the current batch is fully sent.
    */
   public void sendPendingUpdates() {
      if(MonotonicClock.currentTime(-1910551560) >= -4867225910351465037L * this.nextSendTime) {
         if(null == this.pendingEntries) {
            if(!this.hasChanges) {
               return;
            }

            this.pendingEntries = new HashKey[this.changedSlots.size()];
            int index = 0;

            for(Integer boxedSlot : (Set<Integer>) this.changedSlots) {
               int slot = boxedSlot.intValue();
               this.pendingEntries[index++] = new HashKey(slot, this.store.getObject(slot, (short) 8576));
            }

            this.pendingIndex = 0;
            this.hasChanges = false;
            this.changedSlots.clear();
         }

         if(null != this.pendingEntries
            && -1408022711 * this.pendingIndex < this.pendingEntries.length) {
            Connection connection = NetworkManager.getConnection(714991365);
            // The 1200 backlog check happens once per call, before any packet is built, and is
            // lower than the 1500 limit applied per entry below.
            if(1063655017 * connection.bytesPending > 1200) {
               return;
            }

            OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.slotUpdate, connection.cipher, -1232272358);
            packet.buffer.writeShortQ(0, -1429123192);
            int flagOffset = -108120125 * packet.buffer.position;
            packet.buffer.position += 442822891;

            while(-1408022711 * this.pendingIndex < this.pendingEntries.length) {
               HashKey entry = this.pendingEntries[-1408022711 * this.pendingIndex];
               if(1063655017 * connection.bytesPending
                     + -108120125 * packet.buffer.position
                     + WidgetScripts.activeHandler.sizeWithArgs(entry, (byte) 2)
                  > 1500) {
                  break;
               }

               WidgetScripts.activeHandler.writeParam(packet.buffer, entry, -496924145);
               this.pendingIndex += 414210809;
            }

            packet.buffer.writeLengthShort(-108120125 * packet.buffer.position - flagOffset, (byte) -13);
            // Flag 1 only when the cursor has passed the last entry; even then the finished batch
            // needs a reset call before the next snapshot can be taken.
            if(this.pendingIndex * -1408022711 >= this.pendingEntries.length) {
               packet.buffer.data[flagOffset] = 1;
            } else {
               packet.buffer.data[flagOffset] = 0;
            }

            connection.enqueuePacket(packet, 846782001);
            this.nextSendTime = (MonotonicClock.currentTime(-22297661) + 1000L) * -5280177580153290373L;
         }
      }
   }

   /**
    * Drops pendingEntries only once the cursor has reached its end, so a partly sent batch
    * survives and later send calls resume it; afterwards the next send can snapshot changedSlots
    * again.
    */
   public void clearFinishedPending(int dummy) {
      try {
         if(null != this.pendingEntries && this.pendingIndex * -1408022711 >= this.pendingEntries.length) {
            this.pendingEntries = null;
            this.pendingIndex = 0;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "abs.s()");
      }
   }

   @Override
   public void writeByteSlot(ScriptNode node, int value, byte dummy) {
      try {
         if(SlotType.FLAG_DEFAULT_SLOT
            == this.slotTypes[node.nodeIndex * -1086992919]) {
            this.writePending = true;
         } else if(SlotType.SLOT_ALT
            == this.slotTypes[node.nodeIndex * -1086992919]) {
            // evaluateSecond is read before super.writeByteSlot stores the new value, so writing
            // the value already held leaves tracking unchanged.
            if(this.evaluateSecond(node, -1868753918) != value) {
               this.hasChanges = true;
               this.changedSlots.add(node.nodeIndex * -1086992919);
            }
         }

         super.writeByteSlot(node, value, (byte) -117);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "abs.p()");
      }
   }

   /**
    * Same tracking as writeByteSlot and stored through the same super.writeByteSlot call, without
    * exception wrapping.
    */
   @Override
   public void writeIntRaw(ScriptNode node, int value) {
      if(SlotType.FLAG_DEFAULT_SLOT
         == this.slotTypes[node.nodeIndex * -1086992919]) {
         this.writePending = true;
      } else if(SlotType.SLOT_ALT
         == this.slotTypes[node.nodeIndex * -1086992919]) {
         if(this.evaluateSecond(node, -1868753918) != value) {
            this.hasChanges = true;
            this.changedSlots.add(node.nodeIndex * -1086992919);
         }
      }

      super.writeByteSlot(node, value, (byte) -11);
   }

   /**
    * Calls store.setInt for every SLOT_PLAIN and SLOT_ALT slot, then discards unsent changes and
    * any batch and restores nextSendTime to its constructor value. pendingIndex is left as is
    * here; the next snapshot sets it to 0.
    */
   public void clearTracking(int dummy) {
      try {
         for(int slot = 0; slot < this.slotTypes.length; ++slot) {
            if(SlotType.SLOT_PLAIN == this.slotTypes[slot]
               || SlotType.SLOT_ALT == this.slotTypes[slot]) {
               this.store.setInt(slot, 2120575214);
            }
         }

         this.changedSlots.clear();
         this.hasChanges = false;
         this.pendingEntries = null;
         this.nextSendTime = 5280177580153290373L;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "abs.k()");
      }
   }

   /**
    * Same parsing and closing rules as readState, without the outer RuntimeException wrapping; a
    * Throwable that is not an Exception is rethrown after the file is closed.
    */
   public void readStateFromStream(LimitedRandomAccessFile file) {
      noVersion: {
         badVersion: {
            noCount: {
               truncated: {
                  try {
                     int length = (int) file.getLengthChecked(1678737223);
                     byte[] bytes = new byte[length];

                     int read;
                     for(int offset = 0; offset < bytes.length; offset += read) {
                        read = file.readChecked(bytes, offset, bytes.length - offset, (byte) 0);
                        if(-1 == read) {
                           throw new EOFException();
                        }
                     }

                     PacketBuffer reader = new PacketBuffer(bytes);
                     if(reader.data.length - reader.position * -108120125 < 1) {
                        break noVersion;
                     }

                     int version = reader.readUnsignedByte(1126286854);
                     if(version < 0 || version > 1) {
                        break badVersion;
                     }

                     if(reader.data.length - reader.position * -108120125 < 2) {
                        break noCount;
                     }

                     int count = reader.readUnsignedShort(-1207314256);
                     // readUnsignedShort yields at most 65535, and 65535 times 6 fits in an int,
                     // so this product cannot overflow.
                     if(reader.data.length - -108120125 * reader.position < count * 6) {
                        break truncated;
                     }

                     for(int index = 0; index < count; ++index) {
                        HashKey entry = WidgetScripts.activeHandler.readParam(reader, 213724135);
                        // As in readState, a value whose class the slot's value type cannot accept
                        // is dropped without notice.
                        if(this.slotTypes[entry.id * -1207783521] == SlotType.FLAG_DEFAULT_SLOT
                           && WidgetScripts.activeHandler
                              .findDefinition(-1207783521 * entry.id, (byte) 13)
                              .target.getKind(-1015252978)
                              .valueType.isAssignableFrom(entry.value.getClass())) {
                           this.store.setObject(-1207783521 * entry.id, entry.value, 1442505359);
                        }
                     }
                  } catch (Exception e) {
                     try {
                        file.closeFile(1247649373);
                        return;
                     } catch (Exception closeError) {
                        return;
                     }
                  } catch (Throwable t) {
                     try {
                        file.closeFile(78000987);
                     } catch (Exception closeError) {
                        ;
                     }
                     throw t;
                  }

                  try {
                     file.closeFile(127226968);
                  } catch (Exception e) {
                     ;
                  }
                  return;
               }

               try {
                  file.closeFile(799103890);
               } catch (Exception e) {
                  ;
               }
               return;
            }

            try {
               file.closeFile(38625421);
            } catch (Exception e) {
               ;
            }
            return;
         }

         try {
            file.closeFile(-50903865);
         } catch (Exception e) {
            ;
         }
         return;
      }

      try {
         file.closeFile(-554081293);
      } catch (Exception e) {
         ;
      }
   }

   /**
    * Same send steps as sendPendingUpdatesDelayed, with any RuntimeException wrapped under a tag;
    * a failure after the snapshot leaves changedSlots already cleared and the entries kept in
    * pendingEntries.
    */
   public void sendPendingUpdatesQuiet(byte dummy) {
      try {
         if(MonotonicClock.currentTime(356433222) >= -4867225910351465037L * this.nextSendTime) {
            if(null == this.pendingEntries) {
               if(!this.hasChanges) {
                  return;
               }

               this.pendingEntries = new HashKey[this.changedSlots.size()];
               int index = 0;

               for(Integer boxedSlot : (Set<Integer>) this.changedSlots) {
                  int slot = boxedSlot.intValue();
                  this.pendingEntries[index++] = new HashKey(slot, this.store.getObject(slot, (short) 8396));
               }

               this.pendingIndex = 0;
               this.hasChanges = false;
               this.changedSlots.clear();
            }

            if(null != this.pendingEntries
               && -1408022711 * this.pendingIndex < this.pendingEntries.length) {
               Connection connection = NetworkManager.getConnection(714991365);
               if(1063655017 * connection.bytesPending > 1200) {
                  return;
               }

               OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.slotUpdate, connection.cipher, -66353372);
               packet.buffer.writeShortQ(0, -1810219582);
               int flagOffset = -108120125 * packet.buffer.position;
               packet.buffer.position += 442822891;

               while(-1408022711 * this.pendingIndex < this.pendingEntries.length) {
                  HashKey entry = this.pendingEntries[-1408022711 * this.pendingIndex];
                  if(1063655017 * connection.bytesPending
                        + -108120125 * packet.buffer.position
                        + WidgetScripts.activeHandler.sizeWithArgs(entry, (byte) 2)
                     > 1500) {
                     break;
                  }

                  WidgetScripts.activeHandler.writeParam(packet.buffer, entry, -496924145);
                  this.pendingIndex += 414210809;
               }

               packet.buffer.writeLengthShort(-108120125 * packet.buffer.position - flagOffset, (byte) -28);
               if(this.pendingIndex * -1408022711 >= this.pendingEntries.length) {
                  packet.buffer.data[flagOffset] = 1;
               } else {
                  packet.buffer.data[flagOffset] = 0;
               }

               connection.enqueuePacket(packet, 1841172617);
               this.nextSendTime = (MonotonicClock.currentTime(-1239821466) + 1000L) * -5280177580153290373L;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "abs.o()");
      }
   }

   /**
    * Same send steps as sendPendingUpdatesDelayed, without exception wrapping.
    */
   public void sendPendingUpdatesTimed() {
      if(MonotonicClock.currentTime(771892878) >= -4867225910351465037L * this.nextSendTime) {
         if(null == this.pendingEntries) {
            if(!this.hasChanges) {
               return;
            }

            this.pendingEntries = new HashKey[this.changedSlots.size()];
            int index = 0;

            for(Integer boxedSlot : (Set<Integer>) this.changedSlots) {
               int slot = boxedSlot.intValue();
               this.pendingEntries[index++] = new HashKey(slot, this.store.getObject(slot, (short) 4479));
            }

            this.pendingIndex = 0;
            this.hasChanges = false;
            this.changedSlots.clear();
         }

         if(null != this.pendingEntries
            && -1408022711 * this.pendingIndex < this.pendingEntries.length) {
            Connection connection = NetworkManager.getConnection(714991365);
            if(1063655017 * connection.bytesPending > 1200) {
               return;
            }

            OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.slotUpdate, connection.cipher, -1513512964);
            packet.buffer.writeShortQ(0, -1692854322);
            int flagOffset = -108120125 * packet.buffer.position;
            packet.buffer.position += 442822891;

            while(-1408022711 * this.pendingIndex < this.pendingEntries.length) {
               HashKey entry = this.pendingEntries[-1408022711 * this.pendingIndex];
               if(1063655017 * connection.bytesPending
                     + -108120125 * packet.buffer.position
                     + WidgetScripts.activeHandler.sizeWithArgs(entry, (byte) 2)
                  > 1500) {
                  break;
               }

               WidgetScripts.activeHandler.writeParam(packet.buffer, entry, -496924145);
               this.pendingIndex += 414210809;
            }

            packet.buffer.writeLengthShort(-108120125 * packet.buffer.position - flagOffset, (byte) -91);
            if(this.pendingIndex * -1408022711 >= this.pendingEntries.length) {
               packet.buffer.data[flagOffset] = 1;
            } else {
               packet.buffer.data[flagOffset] = 0;
            }

            connection.enqueuePacket(packet, -498836067);
            this.nextSendTime = (MonotonicClock.currentTime(-1087395033) + 1000L) * -5280177580153290373L;
         }
      }
   }

   /**
    * Rewinds the cursor without touching pendingEntries, so the next send starts the current batch
    * again from its first entry, including entries already sent.
    */
   public void resetPendingIndex(int dummy) {
      try {
         this.pendingIndex = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "abs.r()");
      }
   }

   /**
    * Same tracking as writeLong, without exception wrapping; the old value from readLongAt is
    * compared before super.writeLong stores the new one.
    */
   @Override
   public void writeLongAlt(ScriptNode node, long value) {
      if(SlotType.FLAG_DEFAULT_SLOT == this.slotTypes[node.nodeIndex * -1086992919]) {
         this.writePending = true;
      } else if(SlotType.SLOT_ALT == this.slotTypes[node.nodeIndex * -1086992919]) {
         if(this.readLongAt(node, 360698084) != value) {
            this.hasChanges = true;
            this.changedSlots.add(node.nodeIndex * -1086992919);
         }
      }

      super.writeLong(node, value);
   }

   /**
    * Same tracking as writeLong, without exception wrapping; the old value from readLongAt is
    * compared before super.writeLong stores the new one.
    */
   @Override
   public void writeLongExtra(ScriptNode node, long value) {
      if(SlotType.FLAG_DEFAULT_SLOT == this.slotTypes[node.nodeIndex * -1086992919]) {
         this.writePending = true;
      } else if(SlotType.SLOT_ALT == this.slotTypes[node.nodeIndex * -1086992919]) {
         if(this.readLongAt(node, -504254262) != value) {
            this.hasChanges = true;
            this.changedSlots.add(node.nodeIndex * -1086992919);
         }
      }

      super.writeLong(node, value);
   }

   /**
    * Same send steps as sendPendingUpdatesDelayed; since each call enqueues at most one packet,
    * draining a large batch takes several calls.
    */
   public void sendPendingUpdatesBatched() {
      if(MonotonicClock.currentTime(1736230006) >= -4867225910351465037L * this.nextSendTime) {
         if(null == this.pendingEntries) {
            if(!this.hasChanges) {
               return;
            }

            this.pendingEntries = new HashKey[this.changedSlots.size()];
            int index = 0;

            for(Integer boxedSlot : (Set<Integer>) this.changedSlots) {
               int slot = boxedSlot.intValue();
               this.pendingEntries[index++] = new HashKey(slot, this.store.getObject(slot, (short) -22484));
            }

            this.pendingIndex = 0;
            this.hasChanges = false;
            this.changedSlots.clear();
         }

         if(null != this.pendingEntries
            && -1408022711 * this.pendingIndex < this.pendingEntries.length) {
            Connection connection = NetworkManager.getConnection(714991365);
            if(1063655017 * connection.bytesPending > 1200) {
               return;
            }

            OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.slotUpdate, connection.cipher, -1231879450);
            packet.buffer.writeShortQ(0, -1554990154);
            int flagOffset = -108120125 * packet.buffer.position;
            packet.buffer.position += 442822891;

            while(-1408022711 * this.pendingIndex < this.pendingEntries.length) {
               HashKey entry = this.pendingEntries[-1408022711 * this.pendingIndex];
               if(1063655017 * connection.bytesPending
                     + -108120125 * packet.buffer.position
                     + WidgetScripts.activeHandler.sizeWithArgs(entry, (byte) 2)
                  > 1500) {
                  break;
               }

               WidgetScripts.activeHandler.writeParam(packet.buffer, entry, -496924145);
               this.pendingIndex += 414210809;
            }

            packet.buffer.writeLengthShort(-108120125 * packet.buffer.position - flagOffset, (byte) -69);
            if(this.pendingIndex * -1408022711 >= this.pendingEntries.length) {
               packet.buffer.data[flagOffset] = 1;
            } else {
               packet.buffer.data[flagOffset] = 0;
            }

            connection.enqueuePacket(packet, 864349781);
            this.nextSendTime = (MonotonicClock.currentTime(-126363971) + 1000L) * -5280177580153290373L;
         }
      }
   }

   /**
    * Same rule as clearFinishedPending, without exception wrapping: a batch that is still partly
    * unsent is kept.
    */
   public void resetPendingIfDone() {
      if(null != this.pendingEntries && this.pendingIndex * -1408022711 >= this.pendingEntries.length) {
         this.pendingEntries = null;
         this.pendingIndex = 0;
      }
   }

   /**
    * Compares against evaluateSecond before storing through super.writeByteSlot, so only a
    * differing value marks a SLOT_ALT slot as changed.
    */
   @Override
   public void writeInt(ScriptNode node, int value) {
      if(SlotType.FLAG_DEFAULT_SLOT
         == this.slotTypes[node.nodeIndex * -1086992919]) {
         this.writePending = true;
      } else if(SlotType.SLOT_ALT
         == this.slotTypes[node.nodeIndex * -1086992919]) {
         if(this.evaluateSecond(node, -1868753918) != value) {
            this.hasChanges = true;
            this.changedSlots.add(node.nodeIndex * -1086992919);
         }
      }

      super.writeByteSlot(node, value, (byte) -78);
   }

   /**
    * Same rule as clearFinishedPending, without exception wrapping.
    */
   public void resetPendingIfDoneAlt() {
      if(null != this.pendingEntries && this.pendingIndex * -1408022711 >= this.pendingEntries.length) {
         this.pendingEntries = null;
         this.pendingIndex = 0;
      }
   }

   /**
    * Tracks exactly like writeObjectRaw, including the 80-character cut, then stores through
    * SlotAccessor's writeObject; any RuntimeException is wrapped with a tag.
    */
   @Override
   public void writeObject(ScriptNode node, Object value, int dummy) {
      try {
         if(this.slotTypes[-1086992919 * node.nodeIndex] == SlotType.FLAG_DEFAULT_SLOT) {
            this.writePending = true;
         } else if(SlotType.SLOT_ALT == this.slotTypes[node.nodeIndex * -1086992919]) {
            if(value instanceof String) {
               String text = (String)value;
               if(text.length() > 80) {
                  value = text.substring(0, 80);
               }
            }

            // Read before super.writeObject so the comparison sees the old value.
            Object current = this.readObject(node, -1559623213);
            if(value != null && current != null && !value.equals(current)) {
               this.hasChanges = true;
               this.changedSlots.add(node.nodeIndex * -1086992919);
            } else if((current == null) != (null == value)) {
               this.hasChanges = true;
               this.changedSlots.add(-1086992919 * node.nodeIndex);
            }
         }

         super.writeObject(node, value, 176468309);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "abs.q()");
      }
   }

   /**
    * Uses secondaryQueue when debugMode is set and primaryQueue otherwise, passing that block's
    * node and source along with the state to ScriptCanvasHandler.setAltListener.
    */
   static final void refreshComponent(ScriptState state, byte dummy) {
      try {
         ScriptBlock layer = state.debugMode ? state.secondaryQueue : state.primaryQueue;
         ScriptCanvasHandler.setAltListener(layer.node, layer.source, state, 1249605127);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "abs.pl()");
      }
   }

   /**
    * Returns the constant 13 whatever its argument.
    */
   static int getFixedSize(int dummy) {
      try {
         return 13;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "abs.s()");
      }
   }

   /**
    * Takes an index from intStack, then places two values back. When FullScreen.enabled, they are
    * the pendingA and pendingD fields of the display mode at that index, each multiplied by a
    * constant; otherwise both are 0 and the index goes unused. An index outside the modes array
    * throws, and the exception is wrapped.
    */
   static final void pushSlotInfo(ScriptState state, byte dummy) {
      try {
         int index = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
         if(FullScreen.enabled) {
            ClientReset[] modes = ResourceCache5.getDisplayModes(23123102);
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 462084707 * modes[index].pendingA;
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -106879565 * modes[index].pendingD;
         } else {
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "abs.aif()");
      }
   }
}
