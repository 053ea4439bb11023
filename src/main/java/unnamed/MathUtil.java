/*
 * Script-interpreter handlers that each take a ScriptState, pop inputs from its int or object
 * stack and push one result back, plus a bit test and a routine that stops the static watcher. The
 * opcode constants name small int codes and are not read by the methods here.
 */
package unnamed;

public class MathUtil {

   public static final int opcode9 = 9;
   public static final int opcode1 = 1;
   public static final int opcode17 = 17;
   public static final int opcode3 = 3;
   public static final int opcode2 = 2;
   public static final int opcode5 = 5;
   public static final int opcode6 = 6;
   public static final int opcode0 = 0;
   public static final int opcode42 = 42;
   public static final int opcode45 = 45;
   public static final int opcode18 = 18;
   public static final int opcode19 = 19;
   public static final int opcode20 = 20;
   public static final int opcode22 = 22;
   public static final int opcode23 = 23;
   public static final int opcode24 = 24;
   public static final int opcode25 = 25;
   public static final int opcode41 = 41;
   public static final int opcode4 = 4;
   public static final int opcode43 = 43;
   public static final int opcode44 = 44;
   public static final int opcode7 = 7;
   public static final int opcode46 = 46;
   public static final int opcode98 = 98;
   public static final int opcode99 = 99;


   /**
    * Always throws. An Error is not a RuntimeException, so the catch never applies and no instance
    * can be built.
    */
   MathUtil() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mj.<init>(" + ')');
      }
   }

   static final void applyIfTargetOp(ScriptState ctx, byte dummy) {
      try {
         // Pops a component id. Its high 16 bits pick the cache group, e.g. 0x00050003 uses
         // cache[5].
         int componentId = ctx.intStack[(ctx.stackPointer -= -244478321) * -1658466193];
         ScriptHelpers.applyIfTarget(ComponentLookup.getComponent(componentId, -733097079), ClientWorker.cache[componentId >> 16], ctx, (byte)59);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mj.iv(" + ')');
      }
   }

   static final void pushArrayElement(ScriptState ctx, int dummy) {
      try {
         // The array id is the instruction's operand, read from branchStack at seed, not popped
         // from the int stack.
         int arrayId = ctx.branchStack[-1802477309 * ctx.seed];
         int elementIndex = ctx.intStack[(ctx.stackPointer -= -244478321) * -1658466193];
         // The index must lie in 0 to frameSizes[arrayId] - 1. For example, size 4 allows 0 to 3,
         // while 4 or -1 throws, and that exception reaches the caller wrapped.
         if(elementIndex >= 0 && elementIndex < ctx.frameSizes[arrayId]) {
            ctx.intStack[(ctx.stackPointer -= 244478321) * -1658466193 - 1] = ctx.intArrays[arrayId][elementIndex];
         } else {
            throw new RuntimeException();
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mj.ad(" + ')');
      }
   }

   static final void pushCounter(ScriptState ctx, int dummy) {
      try {
         ctx.intStack[(ctx.stackPointer -= 244478321) * -1658466193 - 1] = 2056349299 * AngleMath.activeCount;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mj.asw(" + ')');
      }
   }

   public static boolean isPowerOfTwo(int value, byte dummy) {
      try {
         // value & -value keeps only the lowest set bit, so it equals value only when at most one
         // bit is set. 8 & -8 = 8 gives true and 12 & -12 = 4 gives false; 0 and Integer.MIN_VALUE
         // also give true.
         return value == (value & -value);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mj.a(" + ')');
      }
   }

   static final void parseIdFromPrefix(ScriptState ctx, int dummy) {
      try {
         String text = (String)ctx.objectLocals[(ctx.counter -= 673486479) * 1858979951];
         // A string beginning with formatImageTag(0) or formatImageTag(1) has its first seven
         // characters dropped before the digits are parsed.
         if(text.startsWith(ConfigDecoder.formatImageTag(0, -1823829055)) || text.startsWith(ConfigDecoder.formatImageTag(1, -1823829055))) {
            text = text.substring(7);
         }

         ctx.intStack[(ctx.stackPointer -= 244478321) * -1658466193 - 1] = ScriptNode.parseIntSequence(text, (byte)0);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mj.yp(" + ')');
      }
   }

   static final void pushBoolFlag(ScriptState ctx, int dummy) {
      try {
         ctx.intStack[(ctx.stackPointer -= 244478321) * -1658466193 - 1] = ConfigDefinition.sharedCache.flagSetting.isEnabled((byte)-78)?1:0;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mj.atk(" + ')');
      }
   }

   public static void shutdownApplet(int dummy) {
      try {
         // With no watcher there is nothing to stop, and the method returns at once.
         if(null == WatcherStarter.watcher) {
            return;
         }

         try {
            // Any Throwable from quit is ignored, so the field is still cleared and a later call
            // returns early.
            WatcherStarter.watcher.quit();
         } catch (Throwable ignored) {
            ;
         }

         WatcherStarter.watcher = null;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mj.u(" + ')');
      }
   }
}
