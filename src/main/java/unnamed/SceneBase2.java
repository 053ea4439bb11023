/*
 * Base for a scene-queue object that holds four EntryList2 lists and three PacketBuffer fields;
 * subclasses supply the lifecycle and queue operations. The logic shown counts two pairs of lists:
 * mainQueue plus primaryList, capped at 100, and secondaryList plus tertiaryList, capped at 20.
 * createNode packs a 64-bit key into a new ByteBufferView and appends it to mainQueue or
 * secondaryList, and throws once the matching cap is reached. The static opcode handlers read
 * operands from a ScriptState stack or pass its active block on to other helpers.
 */
package unnamed;

public abstract class SceneBase2 {
   PacketBuffer sceneQueue;
   static final int MAX_SCENE_SIZE = 100;
   static final int MIN_VIEW_COUNT = 20;
   static final int BUFFER_SIZE = 512;
   static final int MIN_SPAWN_LIMIT = 5;
   static final int MAX_SPAWN_LIMIT = 5;
   /**
    * The volatile int fields are read without locking, and the language guarantees other threads
    * see their latest writes.
    */
   public volatile int pendingMode;
   EntryList2 primaryList;
   EntryList2 secondaryList;
   EntryList2 tertiaryList;
   long lastTick;
   EntryList2 mainQueue;
   PacketBuffer nodeCache;
   int heightLevel;
   public volatile int stateFlags;
   public volatile int busyFlag;
   byte modeByte;
   public volatile int idleTicks;
   static final int PRIORITY_LEVEL = 3;
   PacketBuffer historyQueue;
   int cursorIndex;
   ByteBufferView currentNode;
   static int objectCount;
   static int tickDelay;

   public abstract void setHeight(int height);

   public abstract void resetAll();

   /**
    * Counts secondaryList plus tertiaryList, whatever the name says, and is true at 20 or more,
    * the point at which createNode refuses non-primary nodes.
    */
   public boolean hasEnoughPrimary(int dummy) {
      try {
         return this.countSecondary(131072) >= 20;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "oq.d(" + ')');
      }
   }

   /**
    * True at 100 or more nodes in mainQueue plus primaryList, the point at which createNode
    * refuses primary nodes.
    */
   public boolean hasEnoughQueued(int dummy) {
      try {
         return this.countMain(864426937) >= 100;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "oq.a(" + ')');
      }
   }

   int countSecondary(int dummy) {
      try {
         return this.secondaryList.size(-84343171) + this.tertiaryList.size(1972844938);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "oq.i(" + ')');
      }
   }

   public int countMain(int dummy) {
      try {
         return this.mainQueue.size(-108945699) + this.primaryList.size(-1130729202);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "oq.q(" + ')');
      }
   }

   public abstract void startScene();

   public abstract boolean tryAdvance(int value);

   public abstract void autoUpdate();

   public abstract void setMode(boolean enabled, byte dummy);

   public abstract void setLevel(int level);

   abstract void adjustLevel(int level, int delta);

   public boolean hasMainSurplus() {
      return this.countMain(-138010271) >= 100;
   }

   public boolean hasSecondarySurplus() {
      return this.countSecondary(131072) >= 20;
   }

   public abstract void updateTick(int tick);

   int countSecondaryTotal() {
      return this.secondaryList.size(-632854142) + this.tertiaryList.size(2122798587);
   }

   public abstract void pushEntry(Object entry, boolean flag, int dummy);

   /**
    * Gives the same sum as countMain, mainQueue plus primaryList; tertiaryList is not included.
    */
   public int countTertiaryTotal() {
      return this.mainQueue.size(198323198) + this.primaryList.size(-74270905);
   }

   public abstract void removeEntry(Object entry, boolean flag);

   public int countAll() {
      return this.mainQueue.size(-1562455793) + this.primaryList.size(-1853134138);
   }

   ByteBufferView createNode(int hi, int lo, byte offset, boolean primary, int extra) {
      try {
         // lo is sign-extended before the add, so a negative lo borrows from hi; for example, hi 1
         // and lo -1 give 0xFFFFFFFF.
         long packed = lo + ((long)hi << 32);
         ByteBufferView node = new ByteBufferView();
         // The stamp stores the packed key multiplied by a constant, not the key itself.
         node.stamp = -3571761144534650495L * packed;
         node.offset = offset;
         node.flagB = primary;
         if (primary) {
            // The cap is checked before appending, so a full pair throws and the node is never
            // linked.
            if (this.countMain(164253983) >= 100) {
               throw new RuntimeException();
            }

            this.mainQueue.append(node, -987128791);
         } else {
            if (this.countSecondary(131072) >= 20) {
               throw new RuntimeException();
            }

            this.secondaryList.append(node, -1514043827);
         }

         return node;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "oq.p(" + ')');
      }
   }

   /**
    * Starts with four empty lists, cursor 0 and no currentNode; stateFlags and idleTicks start at
    * fixed non-zero values.
    */
   SceneBase2() {
      try {
         this.mainQueue = new EntryList2();
         this.primaryList = new EntryList2();
         this.secondaryList = new EntryList2();
         this.tertiaryList = new EntryList2();
         this.nodeCache = new PacketBuffer(6);
         this.modeByte = 0;
         this.pendingMode = 0;
         this.busyFlag = 0;
         this.stateFlags = 1149880147;
         this.idleTicks = -1860722807;
         this.sceneQueue = new PacketBuffer(5);
         this.historyQueue = new PacketBuffer(5);
         this.cursorIndex = 0;
         this.currentNode = null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "oq.<init>(" + ')');
      }
   }

   public abstract void enqueueItem(Object item, boolean flag);

   public abstract void dequeueItem(Object item, boolean flag);

   public abstract void setFlag(boolean flag);

   public abstract void setAltFlag(boolean flag);

   public abstract void flushQueues();

   public abstract void resetState();

   public abstract void finishScene();

   public int countMainTotal() {
      return this.mainQueue.size(35614227) + this.primaryList.size(-586536651);
   }

   public abstract void stopScene();

   int countSecondaryPending() {
      return this.secondaryList.size(-543959202) + this.tertiaryList.size(-1306741393);
   }

   public abstract void pauseScene();

   public abstract void resumeScene();

   abstract void applyOffset(int offsetX, int offsetY, int offsetZ);

   public abstract boolean isActive();

   public abstract boolean isPaused();

   static final void runSceneOpcode(ScriptState state, byte mode) {
      try {
         // In debug mode the secondary block is used, otherwise the primary, and it is passed to
         // InterfaceOps.openComponent.
         ScriptBlock block = state.debugMode ? state.secondaryQueue : state.primaryQueue;
         InterfaceOps.openComponent(block.node, block.source, state, 1479487652);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "oq.js(" + ')');
      }
   }

   static final void runToUpperOpcode(ScriptState state, short dummy) {
      try {
         // Only a popped value of exactly 1 sets pendingFlag and triggers onFlagSet; any other
         // value clears the flag with no call.
         client.pendingFlag = state.intStack[(state.stackPointer -= -244478321) * -1658466193] == 1;
         if (client.pendingFlag) {
            FlagEvents.onFlagSet((byte) -72);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "oq.avu(" + ')');
      }
   }

   static final void runPushAoOpcode(ScriptState state, int dummy) {
      try {
         // Pushes Player2.cameraOffset, multiplied by a constant, onto intStack.
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 1724921865 * Player2.cameraOffset;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "oq.amo(" + ')');
      }
   }
}
