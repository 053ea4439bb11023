/*
 * Static helpers with no shared state between them. They cover a branch handler for the script
 * engine, two ways of building strings, a reset of the PooledObjectInfo pool, and a noise sampler.
 * The sampler reads four smoothNoise corners around a point and blends them via
 * CacheLoader.interpolate. The class cannot be instantiated.
 */
package unnamed;

public class Utils {

   static final int code7 = 7;
   static final int code2 = 2;
   static final int code1 = 1;
   static final int code10 = 10;
   static final int code6 = 6;
   static final int code5 = 5;
   static final int code3 = 3;
   static final int code11 = 11;
   static final int code9 = 9;
   static final int code8 = 8;
   static final int code12 = 12;
   static final int code13 = 13;
   static final int code4 = 4;
   public static Pixmap cachedPixmap;


   /**
    * Always throws. The Error is not a RuntimeException, so the catch never applies.
    */
   Utils() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mk.<init>(" + ')');
      }
   }

   static final void jumpIfLess(ScriptState ctx, int dummy) {
      try {
         // pops two ints and branches when the first is less than the second
         ctx.stackPointer -= -488956642;
         // Compares the deeper of the two popped values with the one above it. Pushing 3 then 5
         // branches, since 3 < 5.
         if(ctx.intStack[-1658466193 * ctx.stackPointer] < ctx.intStack[1 + -1658466193 * ctx.stackPointer]) {
            // When the branch is taken, seed moves by the operand stored at its current
            // branchStack slot; otherwise seed is left unchanged here.
            ctx.seed += 554308011 * ctx.branchStack[-1802477309 * ctx.seed];
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mk.az(" + ')');
      }
   }

   public static String bytesToString(byte[] bytes, int dummy) {
      try {
         // Encodes the whole array (offset 0, length bytes.length). A null array throws, and the
         // exception is wrapped.
         return ScriptEngine.encodeBase64(bytes, 0, bytes.length, -350483412);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mk.d(" + ')');
      }
   }

   public static String replaceChar(String source, char target, String replacement, int dummy) {
      try {
         int sourceLength = source.length();
         int replacementLength = replacement.length();
         int capacity = sourceLength;
         // A one-character replacement keeps the length, so counting is skipped. An empty
         // replacement gives growth -1 and shrinks the estimate.
         int growth = replacementLength - 1;
         if(0 != growth) {
            int searchFrom = 0;

            while(true) {
               searchFrom = source.indexOf(target, searchFrom);
               if(searchFrom < 0) {
                  break;
               }

               // Searching resumes one past each match, so no position is counted twice.
               ++searchFrom;
               capacity += growth;
            }
         }

         // Example: source a.b.c, target '.', replacement :: gives capacity 5 + 2 * 1 = 7 and the
         // result a::b::c.
         StringBuilder builder = new StringBuilder(capacity);
         int start = 0;

         while(true) {
            int found = source.indexOf(target, start);
            if(found < 0) {
               // With no match left, the tail is appended. A source without the target comes back
               // as an equal copy.
               builder.append(source.substring(start));
               return builder.toString();
            }

            builder.append(source.substring(start, found));
            builder.append(replacement);
            start = 1 + found;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mk.t(" + ')');
      }
   }

   static void initAnfArray(int poolSize, int dummy) {
      try {
         // Points the pool at a new empty array of poolSize and restarts the count at 0. A
         // negative size throws NegativeArraySizeException, which is wrapped.
         PooledObjectInfo.poolCapacity = poolSize * -268731549;
         PooledObjectInfo.pool = new PooledObjectInfo[poolSize];
         PooledObjectInfo.poolCount = 0;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mk.au(" + ')');
      }
   }

   static final int interpolate(int x, int y, int scale, int dummy) {
      try {
         int cellX = x / scale;
         // x & scale - 1 parses as x & (scale - 1), which is the remainder of x / scale only when
         // scale is a power of two. For example, x = 37 and scale = 8 give cell 4 and fraction 5.
         int fracX = x & scale - 1;
         int cellY = y / scale;
         int fracY = y & scale - 1;
         int bottomLeft = LinkedNode2.smoothNoise(cellX, cellY, (byte)-79);
         int bottomRight = LinkedNode2.smoothNoise(cellX + 1, cellY, (byte)-61);
         int topLeft = LinkedNode2.smoothNoise(cellX, cellY + 1, (byte)20);
         int topRight = LinkedNode2.smoothNoise(1 + cellX, 1 + cellY, (byte)-24);
         // bilinear blend of the four corner values
         int bottom = CacheLoader.interpolate(bottomLeft, bottomRight, fracX, scale, (byte)-1);
         int top = CacheLoader.interpolate(topLeft, topRight, fracX, scale, (byte)-58);
         // The bottom and top blends along x are blended once more along y by fracY.
         return CacheLoader.interpolate(bottom, top, fracY, scale, (byte)-109);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mk.x(" + ')');
      }
   }
}
