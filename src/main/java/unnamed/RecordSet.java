/*
 * Reads a list of typed entries from a PacketBuffer into a NodeRing of MessageHandler objects and
 * later replays them onto a NamedList. Each read method stores two scaled longs, then builds one
 * handler per type byte, passes it the buffer and appends it to children. applyTo and applyChecked
 * run the handlers only when both scaled longs match the list's key and lastStamp, and then they
 * advance lastStamp. The constructor must create children before its read, because the read
 * appends to it.
 */
package unnamed;

public class RecordSet {
   long startTime;
   NodeRing children;
   long stamp;
   static final int TYPE_ONE = 1;
   static final int TYPE_TWO = 2;
   static final int TYPE_THREE = 3;
   static final int TYPE_FOUR = 4;
   static final int TYPE_FIVE = 5;

   /**
    * Overwrites startTime and stamp but keeps the existing children, so calling it again appends
    * more handlers; readHeader, readRecords and readEntriesSafe follow the same steps.
    */
   void readEntries(PacketBuffer data) {
      // Each long is kept multiplied by a fixed constant, and applyTo scales it again before
      // comparing, so the stored value is never the raw value that was read.
      this.startTime = data.readLongA(-1627514304) * 2868496948247107187L;

      this.stamp = data.readLongA(-2018842981) * -7318257620932434759L;

      // Each entry starts with a type byte; a zero byte ends the list.
      for(int type = data.readUnsignedByte(-685526494); 0 != type; type = data.readUnsignedByte(35994933)) {
         MessageHandler handler;
         if(1 == type) {
            handler = new NamedRef(this);
         } else if(4 == type) {
            handler = new StringParamCodec(this);
         } else if(type == 3) {
            handler = new SkippableIntPayload(this);
         } else if(2 == type) {
            handler = new IndexedSlotPayload(this);
         } else {
            // Any type outside 1 to 5 throws, and handlers already appended stay in children.
            if(type != 5) {
               throw new RuntimeException("");
            }

            handler = new ParamConfig(this);
         }

         // The handler gets the buffer positioned right after its type byte, and the next type
         // byte is read from wherever this call leaves the buffer.
         handler.writeValue(data, 1480644895);

         this.children.appendNodeAlt(handler, (byte)57);
      }

   }

   void readEntriesSafe(PacketBuffer data, int unused) {
      try {
         this.startTime = data.readLongA(-1447404789) * 2868496948247107187L;

         this.stamp = data.readLongA(-1919910511) * -7318257620932434759L;

         for(int type = data.readUnsignedByte(1723394845); 0 != type; type = data.readUnsignedByte(474751148)) {
            MessageHandler handler;
            if(1 == type) {
               handler = new NamedRef(this);
            } else if(4 == type) {
               handler = new StringParamCodec(this);
            } else if(type == 3) {
               handler = new SkippableIntPayload(this);
            } else if(2 == type) {
               handler = new IndexedSlotPayload(this);
            } else {
               if(type != 5) {
                  throw new RuntimeException("");
               }

               handler = new ParamConfig(this);
            }

            handler.writeValue(data, 993366001);
            this.children.appendNodeAlt(handler, (byte)1);
         }

      } catch (RuntimeException e) {
         // Rethrows what ErrorWrapper.wrapError returns for any RuntimeException from reading,
         // including the unknown-type case, tagged with a label string.
         throw ErrorWrapper.wrapError(e, "jt.p(" + ')');
      }
   }

   public void applyChecked(NamedList list, byte unused) {
      try {
         // Both sides are scaled before comparing: startTime against key, and stamp against
         // lastStamp. A mismatch throws before any handler runs.
         if(this.startTime * -3124774578370511173L == list.key * 9213653822186543839L && -3594692126357462647L * this.stamp == list.lastStamp * -411391800332440633L) {
            for(MessageHandler handler = (MessageHandler)this.children.nextNodeOrNull((byte)25); null != handler; handler = (MessageHandler)this.children.pollCursor(1092148401)) {
               handler.handleEvent(list, (byte)40);
            }

            // After this step the stamp check fails for the same set: the multiplier on lastStamp
            // is odd, so a changed lastStamp always scales to a different value, and a second
            // apply to the same list throws.
            list.lastStamp += -5784367715578731017L;
         } else {
            throw new RuntimeException("");
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "jt.d(" + ')');
      }
   }

   void readHeader(PacketBuffer data) {
      this.startTime = data.readLongA(-1885192716) * 2868496948247107187L;

      this.stamp = data.readLongA(-1633916227) * -7318257620932434759L;

      for(int type = data.readUnsignedByte(181442362); 0 != type; type = data.readUnsignedByte(1694619124)) {
         MessageHandler handler;
         if(1 == type) {
            handler = new NamedRef(this);
         } else if(4 == type) {
            handler = new StringParamCodec(this);
         } else if(type == 3) {
            handler = new SkippableIntPayload(this);
         } else if(2 == type) {
            handler = new IndexedSlotPayload(this);
         } else {
            if(type != 5) {
               throw new RuntimeException("");
            }

            handler = new ParamConfig(this);
         }

         handler.writeValue(data, 1908290913);

         this.children.appendNodeAlt(handler, (byte)82);
      }

   }

   public RecordSet(PacketBuffer data) {
      try {
         // This starting value is overwritten by the read below, unless the read fails before
         // reaching the stamp.
         this.stamp = 7318257620932434759L;
         // children must exist before the read, because each parsed handler is appended to it.
         this.children = new NodeRing();
         this.readEntriesSafe(data, -1374027165);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "jt.<init>(" + ')');
      }
   }

   public void applyTo(NamedList list) {
      // Same check and replay as applyChecked, without the error wrapping.
      if(this.startTime * -3124774578370511173L == list.key * 9213653822186543839L && -3594692126357462647L * this.stamp == list.lastStamp * -411391800332440633L) {
         for(MessageHandler handler = (MessageHandler)this.children.nextNodeOrNull((byte)12); null != handler; handler = (MessageHandler)this.children.pollCursor(1468047549)) {
            handler.handleEvent(list, (byte)40);
         }

         list.lastStamp += -5784367715578731017L;
      } else {
         throw new RuntimeException("");
      }
   }

   void readRecords(PacketBuffer data) {
      this.startTime = data.readLongA(-1381158979) * 2868496948247107187L;

      this.stamp = data.readLongA(-1546678110) * -7318257620932434759L;

      for(int type = data.readUnsignedByte(3198998); 0 != type; type = data.readUnsignedByte(-744374440)) {
         MessageHandler handler;
         if(1 == type) {
            handler = new NamedRef(this);
         } else if(4 == type) {
            handler = new StringParamCodec(this);
         } else if(type == 3) {
            handler = new SkippableIntPayload(this);
         } else if(2 == type) {
            handler = new IndexedSlotPayload(this);
         } else {
            if(type != 5) {
               throw new RuntimeException("");
            }

            handler = new ParamConfig(this);
         }

         handler.writeValue(data, 1672583272);

         this.children.appendNodeAlt(handler, (byte) -99);
      }

   }

   static void assignHandle(Token2 token, int unused) {
      try {
         // Stores the token in the static SessionManager.sessionPhase, replacing whatever token
         // was there before.
         SessionManager.sessionPhase = token;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "jt.t(" + ')');
      }
   }
}
