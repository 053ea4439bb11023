/*
 * Holds a fixed-size byte ring buffer along with the sound engine, mixer and format values given
 * to the constructor, plus static scene and script helpers. The write methods copy input two bytes
 * at a time at the current position, wrap the position around the buffer length, and lower the
 * remaining count, which the getters read back. loadAll resets the scene's tile arrays once.
 * enterScript saves the caller's frame and switches to a called script's locals. pushCombatLevel
 * pushes a value taken from an NPC definition.
 */
package unnamed;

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
   void writeEncoded(byte[] data, int offset, int length, int var4) {
      // An odd length reads data[offset + length], one byte past the given range. remaining is not
      // checked here.
      try {
         // Each pass writes one pair, advances position and lowers remaining. Position then wraps
         // modulo buffer.length, so writing carries on from the start of the buffer.
         for(int i = offset; i < offset + length; position = 433466821 * position % this.buffer.length * -2140092147) {
            this.buffer[this.position * 433466821] = data[i];
            this.buffer[1 + this.position * 433466821] = data[i + 1];
            i += 2;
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
    * Same loop as writeEncoded without the exception wrapping. The same odd-length and remaining
    * rules apply.
    */
   void writeBytes(byte[] data, int offset, int length) {
      for(int i = offset; i < offset + length; this.position = this.position * 433466821 % this.buffer.length * -2140092147) {
         this.buffer[this.position * 433466821] = data[i];
         this.buffer[1 + this.position * 433466821] = data[i + 1];
         i += 2;
         this.position += 14783002;
         this.remaining -= 265166110;
      }

   }

   /**
    * Identical to writeBytes.
    */
   void writeBytesAlt(byte[] data, int offset, int length) {
      for(int i = offset; i < offset + length; this.position = this.position * 433466821 % this.buffer.length * -2140092147) {
         this.buffer[this.position * 433466821] = data[i];
         this.buffer[1 + this.position * 433466821] = data[i + 1];
         i += 2;
         this.position += 14783002;
         this.remaining -= 265166110;
      }

   }

   int getRemainingEnd() {
      return -1619242897 * this.remaining;
   }

   PacketBuffer2(SoundEngine engine, AudioMixer mixer, int size, float rate, int bitDepth, int channels, boolean var7, boolean var8) {
      try {
         this.soundEngine = engine;
         this.owner = mixer;
         this.buffer = new byte[size];
         // Integer division: bitDepth of 12 gives a 1-byte scratch, and anything below 8 gives an
         // empty one.
         this.scratch = new byte[bitDepth / 8];
         // remaining is derived from the buffer length, while position, mark and limit all start
         // at zero.
         this.remaining = -2014900593 * this.buffer.length;
         this.scale = rate;
         this.capacity = 167912101 * bitDepth;
         this.flags = 1289199199 * channels;
         this.position = 0;
         this.mark = 0;
         this.limit = 0;
      } catch (RuntimeException var10) {
         throw ErrorWrapper.wrapError(var10, "rv.<init>(" + ')');
      }
   }

   /**
    * Returns the remaining count, the same value getRemaining returns. The limit field is not
    * read.
    */
   int getLimit() {
      return -1619242897 * this.remaining;
   }

   public static void loadAll(int var0) {
      try {
         // Once the flag is set, later calls return at once.
         if(ClientBootstrap.initialized) {
            ;
         } else {
            ClientUtil.resetTiles(client.worldView.getSceneRendererWithFlag(-1522409321).primaryTiles, -1706811714);
            // secondaryTiles may be null, so it is reset only when present. primaryTiles is reset
            // every time.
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
   static final void enterScript(ScriptState state, int var1) {
      try {
         // The called method is looked up from branchStack at the current seed index. If no method
         // is found, the call throws.
         MethodInfo method = SceneNode.lookupMethodInfo(state.branchStack[-1802477309 * state.seed], -1599601365);
         if(method == null) {
            throw new RuntimeException();
         } else {
            int[] newIntLocals = new int[-127314223 * method.maxLocals];
            Object[] newObjectLocals = new Object[-738891401 * method.maxStack];
            long[] newLongLocals = new long[-1759121377 * method.codeLength];

            int i;
            for(i = 0; i < 716820139 * method.exceptionCount; ++i) {
               // Arguments are copied from the top of the caller's stacks in push order. With
               // three int arguments, the deepest one becomes local 0 and the top one becomes
               // local 2. The object and long loops below follow the same rule.
               newIntLocals[i] = state.intStack[i + (state.stackPointer * -1658466193 - method.exceptionCount * 716820139)];
            }

            for(i = 0; i < 427469111 * method.flags; ++i) {
               newObjectLocals[i] = state.objectLocals[1858979951 * state.counter - method.flags * 427469111 + i];
            }

            for(i = 0; i < method.attributeCount * 1799444469; ++i) {
               newLongLocals[i] = state.longStack[i + (state.depth * -2115617735 - method.attributeCount * 1799444469)];
            }

            // The arguments are popped only after copying, so the loops above read them in place.
            state.stackPointer -= method.exceptionCount * -398701691;
            state.counter -= method.flags * 2120662969;
            state.depth -= method.attributeCount * 1120121245;
            // The frame stores the caller's method, position and locals arrays before they are
            // replaced.
            Buffer2 frame = new Buffer2();
            frame.lock = state.ruleSet;
            frame.capacity = state.seed * 1108337817;
            frame.ints = state.intLocals;
            frame.objects = state.objectStack;
            frame.longs = state.longLocals;
            if(state.arraySize * 1834290931 >= state.callFrames.length) {
               throw new RuntimeException();
            } else {
               state.callFrames[(state.arraySize -= 1449936325) * 1834290931 - 1] = frame;
               state.ruleSet = method;
               state.frames = state.ruleSet.varTypes;
               state.branchStack = state.ruleSet.intValues;
               // seed is reset, so execution starts over inside the called method with its fresh
               // locals.
               state.seed = -554308011;
               state.intLocals = newIntLocals;
               state.objectStack = newObjectLocals;
               state.longLocals = newLongLocals;
            }
         }
      } catch (RuntimeException var8) {
         throw ErrorWrapper.wrapError(var8, "rv.ac(" + ')');
      }
   }

   static final void pushCombatLevel(ScriptState state, int var1) {
      try {
         // menuState is cast to NpcEntity, so a state that is not an NPC raises a
         // ClassCastException. That is wrapped like any other RuntimeException.
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -4094111 * ((NpcEntity)state.menuState).definition.typeId;
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrapError(var3, "rv.avh(" + ')');
      }
   }
}
