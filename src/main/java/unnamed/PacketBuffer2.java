package unnamed;

/**
 * Fixed-size byte ring that is filled two bytes per step. remaining starts at the full buffer
 * length.
 */
public class PacketBuffer2 {

   final SoundEngine soundEngine;
   AudioMixer owner;
   byte[] buffer;
   int position;
   int mark;
   int remaining;
   int limit;
   byte[] scratch;
   final float scale;
   final int capacity;
   final int flags;


   int getRemaining() {
      return -1619242897 * this.remaining;
   }

   // Copies two bytes at a time into the ring buffer
   void writeEncoded(byte[] var1, int var2, int var3, int var4) {
      // An odd var3 reads var1[var2 + var3], one byte past the given range. remaining is not
      // checked here.
      try {
         // position wraps modulo the buffer length only after a pair is written. The second byte
         // of a pair is never wrapped.
         for(int var5 = var2; var5 < var2 + var3; position = 433466821 * position % this.buffer.length * -2140092147) {
            this.buffer[this.position * 433466821] = var1[var5];
            this.buffer[1 + this.position * 433466821] = var1[var5 + 1];
            var5 += 2;
            this.position += 14783002;
            this.remaining -= 265166110;
         }

      } catch (RuntimeException var6) {
         throw ErrorWrapper.wrapError(var6, "rv.p(" + ')');
      }
   }

   int getRemainingByte(byte var1) {
      try {
         return -1619242897 * this.remaining;
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrapError(var3, "rv.d(" + ')');
      }
   }

   /**
    * Same loop as writeEncoded, without error wrapping.
    */
   void writeBytes(byte[] var1, int var2, int var3) {
      for(int var4 = var2; var4 < var2 + var3; this.position = this.position * 433466821 % this.buffer.length * -2140092147) {
         this.buffer[this.position * 433466821] = var1[var4];
         this.buffer[1 + this.position * 433466821] = var1[var4 + 1];
         var4 += 2;
         this.position += 14783002;
         this.remaining -= 265166110;
      }

   }

   /**
    * Same loop as writeBytes.
    */
   void writeBytesAlt(byte[] var1, int var2, int var3) {
      for(int var4 = var2; var4 < var2 + var3; this.position = this.position * 433466821 % this.buffer.length * -2140092147) {
         this.buffer[this.position * 433466821] = var1[var4];
         this.buffer[1 + this.position * 433466821] = var1[var4 + 1];
         var4 += 2;
         this.position += 14783002;
         this.remaining -= 265166110;
      }

   }

   int getRemainingEnd() {
      return -1619242897 * this.remaining;
   }

   PacketBuffer2(SoundEngine var1, AudioMixer var2, int var3, float var4, int var5, int var6, boolean var7, boolean var8) {
      try {
         this.soundEngine = var1;
         this.owner = var2;
         this.buffer = new byte[var3];
         // Integer division: var5 of 12 gives a 1-byte scratch, and anything below 8 gives an
         // empty one.
         this.scratch = new byte[var5 / 8];
         this.remaining = -2014900593 * this.buffer.length;
         this.scale = var4;
         this.capacity = 167912101 * var5;
         this.flags = 1289199199 * var6;
         this.position = 0;
         this.mark = 0;
         this.limit = 0;
      } catch (RuntimeException var10) {
         throw ErrorWrapper.wrapError(var10, "rv.<init>(" + ')');
      }
   }

   int getLimit() {
      return -1619242897 * this.remaining;
   }

   /**
    * Runs its reset once. The flag is set only after the tiles are reset, so a failure leaves it
    * false and the next call tries again.
    */
   public static void loadAll(int var0) {
      try {
         if(ClientBootstrap.initialized) {
            ;
         } else {
            ClientUtil.resetTiles(client.worldView.getSceneRendererWithFlag(-1522409321).primaryTiles, -1706811714);
            if(client.worldView.getSceneRendererWithFlag(-1522409321).secondaryTiles != null) {
               ClientUtil.resetTiles(client.worldView.getSceneRendererWithFlag(-1522409321).secondaryTiles, -1706811714);
            }

            ClientBootstrap.initialized = true;
         }
      } catch (RuntimeException var2) {
         throw ErrorWrapper.wrapError(var2, "rv.p(" + ')');
      }
   }

   // Saves the current frame and switches execution to the called script
   static final void enterScript(ScriptState var0, int var1) {
      try {
         // A script that cannot be loaded throws before any state changes.
         MethodInfo var2 = SceneNode.lookupMethodInfo(var0.branchStack[-1802477309 * var0.seed], -1599601365);
         if(var2 == null) {
            throw new RuntimeException();
         } else {
            int[] var3 = new int[-127314223 * var2.maxLocals];
            Object[] var4 = new Object[-738891401 * var2.maxStack];
            long[] var5 = new long[-1759121377 * var2.codeLength];

            int var6;
            // Arguments are copied from the top of each caller stack into slots 0 onward of the
            // new locals. Each new array must be at least as long as its count.
            for(var6 = 0; var6 < 716820139 * var2.exceptionCount; ++var6) {
               var3[var6] = var0.intStack[var6 + (var0.stackPointer * -1658466193 - var2.exceptionCount * 716820139)];
            }

            for(var6 = 0; var6 < 427469111 * var2.flags; ++var6) {
               var4[var6] = var0.objectLocals[1858979951 * var0.counter - var2.flags * 427469111 + var6];
            }

            for(var6 = 0; var6 < var2.attributeCount * 1799444469; ++var6) {
               var5[var6] = var0.longStack[var6 + (var0.depth * -2115617735 - var2.attributeCount * 1799444469)];
            }

            // The caller's stacks shrink by the argument counts. This happens before the depth
            // check, so a frame overflow still consumes the arguments.
            var0.stackPointer -= var2.exceptionCount * -398701691;
            var0.counter -= var2.flags * 2120662969;
            var0.depth -= var2.attributeCount * 1120121245;
            // The saved frame keeps the caller's script, position and locals so they can be
            // restored later.
            Buffer2 var7 = new Buffer2();
            var7.lock = var0.ruleSet;
            var7.capacity = var0.seed * 1108337817;
            var7.ints = var0.intLocals;
            var7.objects = var0.objectStack;
            var7.longs = var0.longLocals;
            if(var0.arraySize * 1834290931 >= var0.callFrames.length) {
               throw new RuntimeException();
            } else {
               var0.callFrames[(var0.arraySize -= 1449936325) * 1834290931 - 1] = var7;
               var0.ruleSet = var2;
               var0.frames = var0.ruleSet.varTypes;
               var0.branchStack = var0.ruleSet.intValues;
               var0.seed = -554308011;
               var0.intLocals = var3;
               var0.objectStack = var4;
               var0.longLocals = var5;
            }
         }
      } catch (RuntimeException var8) {
         throw ErrorWrapper.wrapError(var8, "rv.ac(" + ')');
      }
   }

   static final void pushCombatLevel(ScriptState var0, int var1) {
      try {
         // menuState must be an NpcEntity, otherwise the cast throws.
         var0.intStack[(var0.stackPointer -= 244478321) * -1658466193 - 1] = -4094111 * ((NpcEntity)var0.menuState).definition.typeId;
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrapError(var3, "rv.avh(" + ')');
      }
   }
}
