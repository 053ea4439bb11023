/*
 * Keeps pools of SoundPlayer objects keyed by PixelBlendMode and runs two low-priority background
 * threads built from UpdateLoop and PollLoop tasks that receive this instance. The pools are sized
 * from VmSettings in the constructor, and the map holding them doubles as the lock for handing out
 * players. getSlot, getSlotAlt and getHandle start and return the first player in Status.ONE.
 * reset, close and setDefault run one shared maintenance pass that refreshes, re-sorts and replays
 * players. flushPending, finish and setFlag stop players, wait until every one is back in
 * Status.ONE, then set the volatile shutdown flag and join both threads. Most byte and array
 * overrides of Host have empty bodies or return a new Object.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

public class AsyncResourceLoader extends Host {

   /**
    * Stored as the clock value multiplied by a fixed long constant; readInt and sizeOf multiply it
    * by a second constant before subtracting it from the current time, and both overwrite it, so
    * they share one interval.
    */
   long lastTick;
   /**
    * Maps each PixelBlendMode to its SoundPlayer[] pool; the map object is also the monitor locked
    * by the lookup and stop methods, while reset, close and setDefault walk it without that lock.
    */
   HashMap cache;
   static final float DEFAULT_SCALE = 2.0F;
   /**
    * Volatile so the write made by the stop methods is visible across threads; it is set only
    * after every pooled player reports Status.ONE.
    */
   volatile boolean shutdown;
   Runnable workerTask;
   Thread workerThread;
   /**
    * The single ComponentCache returned by getWriter, getReader, openSession and sessionFor; each
    * maintenance pass calls refreshAll on it first when it is non-null.
    */
   ComponentCache state;
   Thread pollThread;
   Runnable pollTask;
   public static int loadCount;

   /**
    * Nothing runs in the try, so the wrapper never fires; the same try and ErrorWrapper tag
    * pattern repeats in the other guarded overrides.
    */
   @Override
   public void fillBytes(Object target, byte[] bytes, int offset, int length, byte guard) {
      try {
         ;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "afm.i(" + ')');
      }
   }

   public AsyncResourceLoader(VmSettings settings) {
      try {
         this.shutdown = false;
         // Seeds lastTick so that the first readInt or sizeOf call measures from construction
         // time.
         this.lastTick = MonotonicClock.currentTime(-1325600496) * -1553605829303739285L;
         this.workerTask = new UpdateLoop(this);
         this.pollTask = new PollLoop(this);
         this.state = new ComponentCache(this);
         this.cache = new HashMap();
         // First pass: one empty array per settings key, with the mapped Integer as its length,
         // e.g. a key mapped to 4 gets four slots.
         Iterator iterator = settings.values.keySet().iterator();

         PixelBlendMode mode;
         while(iterator.hasNext()) {
            mode = (PixelBlendMode)iterator.next();
            this.cache.put(mode, new SoundPlayer[((Integer)settings.values.get(mode)).intValue()]);
         }

         // Second pass over the new map fills every slot, so no pool holds a null entry once the
         // constructor returns.
         iterator = this.cache.keySet().iterator();

         while(iterator.hasNext()) {
            mode = (PixelBlendMode)iterator.next();
            SoundPlayer[] players = (SoundPlayer[])this.cache.get(mode);

            for(int index = 0; index < players.length; ++index) {
               // Every player gets its own decoder, configured through drawSprite before the
               // player is built around it.
               AudioDecoder decoder = new VorbisDecoder(2.0F);
               decoder.drawSprite(0, SampleFormat.DEPTH_16A, Endianness.EMPTY, 2);
               players[index] = new SoundPlayer(mode, 32768, 3, decoder, this);
            }
         }

         // Both threads are created and started only after every pool is filled; priority 1 equals
         // Thread.MIN_PRIORITY.
         this.pollThread = new Thread(this.pollTask);
         this.workerThread = new Thread(this.workerTask);
         this.pollThread.setPriority(1);
         this.workerThread.setPriority(1);
         this.pollThread.start();
         this.workerThread.start();
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "afm.<init>(" + ')');
      }
   }

   @Override
   public void copyToArray(Object target, byte[] bytes, int offset, int length) {
   }

   @Override
   public int readInt(Object target, int guard) {
      try {
         // Example: 500 ms since the last call gives 180000 / 0.5 = 360000, and 1000 ms gives
         // 180000; an elapsed time of zero makes the float quotient Infinity, which the int cast
         // turns into Integer.MAX_VALUE.
         long now = MonotonicClock.currentTime(928492028);
         // Rate derived from the time elapsed since the previous call
         int rate = (int)(180000.0F / ((float)(now - lastTick * -82240496112504765L) / 1000.0F));
         // Overwriting lastTick here means the next call, from this method or sizeOf, measures
         // only from now.
         this.lastTick = -1553605829303739285L * now;
         return rate;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "afm.q(" + ')');
      }
   }

   @Override
   public Object allocateBuffer(int start, int count, SampleFormat format, Endianness order, int size, float scale, int guard) {
      try {
         return new Object();
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "afm.d(" + ')');
      }
   }

   @Override
   public SoundPlayer getHandle(PixelBlendMode mode, int guard) {
      try {
         synchronized(this.cache) {
            SoundPlayer[] players = (SoundPlayer[])this.cache.get(mode);
            if(null == players) {
               return null;
            }

            for(int index = 0; index < players.length; ++index) {
               SoundPlayer player = players[index];
               Status status = player.getStateSynced(51342697);
               if(Status.ONE == status) {
                  player.start(2125253141);
                  return player;
               }
            }

            return null;
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "afm.e(" + ')');
      }
   }

   @Override
   public void setFlag(byte guard) {
      try {
         HashMap map = this.getCacheLocked(1403576910);
         boolean done;
         synchronized(map) {
            Iterator iterator = map.keySet().iterator();

            while(iterator.hasNext()) {
               PixelBlendMode mode = (PixelBlendMode)iterator.next();
               SoundPlayer[] players = (SoundPlayer[])map.get(mode);

               for(int index = 0; index < players.length; ++index) {
                  if(players[index].getStateSynced(-1236179854) != Status.ONE) {
                     players[index].playIfIdle(673486479);
                     players[index].stop((byte)-30);
                  }
               }
            }

            // Starting false guarantees the polling loop below runs at least once.
            done = false;
         }

         // Keep refreshing until every player reports Status.ONE
         while(!done) {
            // Assumed finished until any player is still not in Status.ONE; the lock is released
            // and ScriptEngine.flushTicks(10L) runs between passes, so other threads can take the
            // map meanwhile.
            done = true;
            synchronized(map) {
               Iterator iterator = map.keySet().iterator();

               while(iterator.hasNext()) {
                  PixelBlendMode mode = (PixelBlendMode)iterator.next();
                  SoundPlayer[] players = (SoundPlayer[])map.get(mode);

                  for(int index = 0; index < players.length; ++index) {
                     if(players[index].getStateSynced(2140761844) != Status.ONE) {
                        players[index].refresh(-1896261906);
                        done = false;
                     }
                  }
               }
            }

            ScriptEngine.flushTicks(10L);
         }

         // Raised only after the loop confirms every player is in Status.ONE.
         this.shutdown = true;

         try {
            // The poll thread is joined before the worker; an InterruptedException is printed and
            // not rethrown, so the second join still runs.
            this.pollThread.join();
         } catch (InterruptedException exception) {
            exception.printStackTrace();
         }

         try {
            this.workerThread.join();
         } catch (InterruptedException exception) {
            exception.printStackTrace();
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "afm.l(" + ')');
      }
   }

   @Override
   public void getBytes(Object target, byte[] bytes, int offset, int length) {
   }

   @Override
   Object resolveField(Node node, int guard) {
      try {
         return null;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "afm.u(" + ')');
      }
   }

   @Override
   public void setByte(Object target, byte value) {
      try {
         ;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "afm.a(" + ')');
      }
   }

   @Override
   public ComponentCache getWriter() {
      return this.state;
   }

   /**
    * getCache, getCacheView, getCacheMap and getCacheLocked all return the same live map object.
    */
   HashMap getCache() {
      return this.cache;
   }

   HashMap getCacheView() {
      return this.cache;
   }

   HashMap getCacheMap() {
      return this.cache;
   }

   @Override
   public void reset() {
      if(null != this.state) {
         this.state.refreshAll((byte)54);
      }

      Iterator iterator = this.cache.keySet().iterator();

      while(iterator.hasNext()) {
         PixelBlendMode mode = (PixelBlendMode)iterator.next();
         SoundPlayer[] players = (SoundPlayer[])this.cache.get(mode);

         if(!mode.hasAlpha) {
            boolean finished = false;

            for(int index = 0; index < players.length; ++index) {
               players[index].refresh(-2095578065);
               // The OR accumulates across the pool, so a single finished player is enough to sort
               // the whole array with ScoreComparator.
               finished |= players[index].isFinished((byte)57);
            }

            if(finished) {
               Arrays.sort(players, new ScoreComparator(this));
            }
         }

         int tailSize = 3;
         boolean done = false;
         // The backward walk visits the slot that first shows a non-negative gain and still
         // decrements past it.
         int slot = players.length - 1;

         // Walk back from the end while gains are negative
         while(!done) {
            float gain = players[slot].getGain(-881258650);
            Status status = players[slot].getStateSynced(-461191745);
            if(gain < 0.0F) {
               if(Status.FIVE == status || Status.THREE == status || Status.FOUR == status) {
                  players[slot].playIfIdle(673486479);
               }
            } else {
               done = true;
            }

            --slot;
            if(slot < 0) {
               done = true;
            }
         }

         // Continues only inside the last tailSize slots. Example with length 5: gains -2 at 4, -1
         // at 3 and 1 at 2 leave slot at 1, which is below 5 - 3 = 2, so this loop is skipped; a
         // non-negative gain at 4 leaves slot at 3, so slots 3 and 2 are checked here.
         while(slot >= 0 && slot >= players.length - tailSize) {
            if(players[slot].getStateSynced(82635093) == Status.FIVE) {
               players[slot].playIfIdle(673486479);
            }

            --slot;
         }
      }
   }

   @Override
   public void close() {
      if(null != this.state) {
         this.state.refreshAll((byte)50);
      }

      Iterator iterator = this.cache.keySet().iterator();

      while(iterator.hasNext()) {
         PixelBlendMode mode = (PixelBlendMode)iterator.next();
         SoundPlayer[] players = (SoundPlayer[])this.cache.get(mode);

         if(!mode.hasAlpha) {
            boolean finished = false;

            for(int index = 0; index < players.length; ++index) {
               players[index].refresh(-1986552852);
               finished |= players[index].isFinished((byte)21);
            }

            if(finished) {
               Arrays.sort(players, new ScoreComparator(this));
            }
         }

         int tailSize = 3;
         boolean done = false;
         int slot = players.length - 1;

         while(!done) {
            float gain = players[slot].getGain(-1287177111);
            Status status = players[slot].getStateSynced(1276388352);
            if(gain < 0.0F) {
               if(Status.FIVE == status || Status.THREE == status || Status.FOUR == status) {
                  players[slot].playIfIdle(673486479);
               }
            } else {
               done = true;
            }

            --slot;
            if(slot < 0) {
               done = true;
            }
         }

         while(slot >= 0 && slot >= players.length - tailSize) {
            if(players[slot].getStateSynced(-613611593) == Status.FIVE) {
               players[slot].playIfIdle(673486479);
            }

            --slot;
         }
      }
   }

   @Override
   public int sizeOf(Object target) {
      long now = MonotonicClock.currentTime(34296188);
      int rate = (int)(180000.0F / ((float)(now - lastTick * -82240496112504765L) / 1000.0F));
      this.lastTick = -1553605829303739285L * now;
      return rate;
   }

   @Override
   public Object readArray(int start, int count, SampleFormat format, Endianness order, int size, float scale) {
      return new Object();
   }

   @Override
   public Object writeArray(int start, int count, SampleFormat format, Endianness order, int size, float scale) {
      return new Object();
   }

   @Override
   public void free(Object target) {
   }

   @Override
   public void loadBytes(Object target, byte[] bytes, int offset, int length) {
   }

   @Override
   public void putBytes(Object target, byte[] bytes, int offset, int length) {
   }

   /**
    * Returns the map without locking it; setFlag, flushPending and finish synchronize on the
    * object this returns.
    */
   HashMap getCacheLocked(int guard) {
      try {
         return this.cache;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "afm.as(" + ')');
      }
   }

   @Override
   public ComponentCache sessionFor(int guard) {
      try {
         return this.state;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "afm.w(" + ')');
      }
   }

   @Override
   public void copyFromArray(Object target, byte[] bytes, int offset, int length) {
   }

   @Override
   public void storeBytes(Object target, byte[] bytes, int offset, int length) {
   }

   @Override
   Object getFieldAlt(Node node) {
      return null;
   }

   @Override
   public SoundPlayer getSlotAlt(PixelBlendMode mode) {
      synchronized(this.cache) {
         SoundPlayer[] players = (SoundPlayer[])this.cache.get(mode);
         if(null == players) {
            return null;
         }

         for(int index = 0; index < players.length; ++index) {
            SoundPlayer player = players[index];
            Status status = player.getStateSynced(-615491074);
            if(Status.ONE == status) {
               player.start(1739814382);
               return player;
            }
         }

         return null;
      }
   }

   @Override
   Object getField(Node node) {
      return null;
   }

   @Override
   public SoundPlayer getSlot(PixelBlendMode mode) {
      synchronized(this.cache) {
         SoundPlayer[] players = (SoundPlayer[])this.cache.get(mode);
         if(null == players) {
            return null;
         }

         for(int index = 0; index < players.length; ++index) {
            SoundPlayer player = players[index];
            Status status = player.getStateSynced(-1099190267);
            if(Status.ONE == status) {
               player.start(-1129354856);
               return player;
            }
         }

         return null;
      }
   }

   @Override
   public ComponentCache openSession() {
      return this.state;
   }

   @Override
   public ComponentCache getReader() {
      return this.state;
   }

   @Override
   public void setDefault(byte guard) {
      try {
         if(null != this.state) {
            this.state.refreshAll((byte)-61);
         }

         Iterator iterator = this.cache.keySet().iterator();

         while(iterator.hasNext()) {
            PixelBlendMode mode = (PixelBlendMode)iterator.next();
            SoundPlayer[] players = (SoundPlayer[])this.cache.get(mode);

            if(!mode.hasAlpha) {
               boolean finished = false;

               for(int index = 0; index < players.length; ++index) {
                  players[index].refresh(-2006519454);
                  finished |= players[index].isFinished((byte)52);
               }

               if(finished) {
                  Arrays.sort(players, new ScoreComparator(this));
               }
            }

            int tailSize = 3;
            boolean done = false;
            int slot = players.length - 1;

            while(!done) {
               float gain = players[slot].getGain(-1198274557);
               Status status = players[slot].getStateSynced(-518652886);
               if(gain < 0.0F) {
                  if(Status.FIVE == status || Status.THREE == status || Status.FOUR == status) {
                     players[slot].playIfIdle(673486479);
                  }
               } else {
                  done = true;
               }

               --slot;
               if(slot < 0) {
                  done = true;
               }
            }

            while(slot >= 0 && slot >= players.length - tailSize) {
               if(players[slot].getStateSynced(-1173597560) == Status.FIVE) {
                  players[slot].playIfIdle(673486479);
               }

               --slot;
            }
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "afm.p(" + ')');
      }
   }

   @Override
   public void flushPending() {
      HashMap map = this.getCacheLocked(316371066);
      boolean done;
      synchronized(map) {
         Iterator iterator = map.keySet().iterator();

         while(iterator.hasNext()) {
            PixelBlendMode mode = (PixelBlendMode)iterator.next();
            SoundPlayer[] players = (SoundPlayer[])map.get(mode);

            for(int index = 0; index < players.length; ++index) {
               if(players[index].getStateSynced(-20647127) != Status.ONE) {
                  players[index].playIfIdle(673486479);
                  players[index].stop((byte)0);
               }
            }
         }

         done = false;
      }

      // Loops until a full locked pass finds every player in Status.ONE; the 10-tick flush runs
      // outside the lock on each round.
      while(!done) {
         done = true;
         synchronized(map) {
            Iterator iterator = map.keySet().iterator();

            while(iterator.hasNext()) {
               PixelBlendMode mode = (PixelBlendMode)iterator.next();
               SoundPlayer[] players = (SoundPlayer[])map.get(mode);

               for(int index = 0; index < players.length; ++index) {
                  if(players[index].getStateSynced(1243564376) != Status.ONE) {
                     players[index].refresh(-1883782651);
                     done = false;
                  }
               }
            }
         }

         ScriptEngine.flushTicks(10L);
      }

      this.shutdown = true;

      try {
         this.pollThread.join();
      } catch (InterruptedException exception) {
         exception.printStackTrace();
      }

      try {
         this.workerThread.join();
      } catch (InterruptedException exception) {
         exception.printStackTrace();
      }

   }

   @Override
   public void finish() {
      HashMap map = this.getCacheLocked(-501646461);
      boolean done;
      synchronized(map) {
         Iterator iterator = map.keySet().iterator();

         while(iterator.hasNext()) {
            PixelBlendMode mode = (PixelBlendMode)iterator.next();
            SoundPlayer[] players = (SoundPlayer[])map.get(mode);

            for(int index = 0; index < players.length; ++index) {
               if(players[index].getStateSynced(1966133248) != Status.ONE) {
                  players[index].playIfIdle(673486479);
                  players[index].stop((byte)-42);
               }
            }
         }

         done = false;
      }

      while(!done) {
         done = true;
         synchronized(map) {
            Iterator iterator = map.keySet().iterator();

            while(iterator.hasNext()) {
               PixelBlendMode mode = (PixelBlendMode)iterator.next();
               SoundPlayer[] players = (SoundPlayer[])map.get(mode);

               for(int index = 0; index < players.length; ++index) {
                  if(players[index].getStateSynced(-717909388) != Status.ONE) {
                     players[index].refresh(-2121939648);
                     done = false;
                  }
               }
            }
         }

         ScriptEngine.flushTicks(10L);
      }

      this.shutdown = true;

      try {
         this.pollThread.join();
      } catch (InterruptedException exception) {
         exception.printStackTrace();
      }

      try {
         this.workerThread.join();
      } catch (InterruptedException exception) {
         exception.printStackTrace();
      }

   }

   /**
    * Looks up a PixelTable and resets each entry to id -1 and value 0; a null lookup leaves
    * nothing to clear. The loop is bounded by ids.length, so values must be at least that long.
    */
   static void clearCollection(int id, boolean alternate, int guard) {
      try {
         PixelTable table = ViewMode.lookupCachedEntry(id, alternate, 1746433913);
         if(table == null) {
            return;
         }

         for(int index = 0; index < table.ids.length; ++index) {
            table.ids[index] = -1;
            table.values[index] = 0;
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "afm.l(" + ')');
      }
   }

   static final void opcodeIsVisible(ScriptState state, int guard) {
      try {
         // Pops the friend index operand from the int stack by adjusting stackPointer before it is
         // scaled into an array index.
         int index = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
         // The result is 0 unless client.entryListState is 2 and the index is below client.friendCount.
         if(2 == client.entryListState * -215015291 && index < 961736107 * client.friendCount) {
            // Both branches adjust stackPointer the same way and write one int, so the stack
            // effect is identical; this branch writes 1 when the friend entry at that index is
            // visible, otherwise 0.
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = client.friends[index].visible?1:0;
         } else {
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "afm.ym(" + ')');
      }
   }
}
