/*
 * Holds a 0/1 state that may be non-zero only when the source's path-settings mode is 3 or 5 and
 * its platform count is at least 2. The option queries lengthOf, probe, readAt, countAt and peek
 * share one rule built from those same two inputs. clampState and the identical resetState,
 * resetToDefault, resetToBase and resetToFallback first force 0 when either condition fails. They
 * then replace anything other than 0 or 1 with getKind's result. getKind and size read the mode
 * but return 0 in every case.
 */
package unnamed;

public class ThresholdState extends RenderTarget2 {

   public static final int STATE_ACTIVE = 1;
   static final int STATE_IDLE = 0;


   @Override
   void reset(int value) {
      this.stackIndex = value * 1718501881;
   }

   @Override
   int lengthOf(int value) {
      // Option 0 answers 1 without consulting the source. Example: option 2 with platform count 1
      // gives 3; with count 2 and mode 5 it gives 1; with count 2 and mode 4 it gives 3.
      if(value == 0) {
         return 1;
      } else if(this.source.getPlatform(-441519122).getCount(218488400) < 2) {
         return 3;
      } else {
         int mode = this.source.pathSettings.getStateValue(-903521373);
         return 3 == mode || 5 == mode?1:3;
      }
   }

   public void clampState(int dummy) {
      try {
         // Only path modes 3 and 5 on a capable platform keep a non-zero state
         int mode = this.source.pathSettings.getStateValue(-189694555);
         // Both checks run independently, so an allowed mode still ends at 0 on a platform count
         // below 2.
         if(3 != mode && 5 != mode) {
            this.stackIndex = 0;
         }

         if(this.source.getPlatform(734674524).getCount(218488400) < 2) {
            this.stackIndex = 0;
         }

         if(-204165047 * this.stackIndex != 0 && 1 != -204165047 * this.stackIndex) {
            // Reached with a value such as 2 left by setAt when the mode is 3 and the count is 2;
            // that value becomes getKind's 0.
            this.stackIndex = this.getKind(1959729307) * 1718501881;
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ajz.j(" + ')');
      }
   }

   @Override
   int getKind(int dummy) {
      try {
         int mode = this.source.pathSettings.getStateValue(-1499864921);
         // Both branches yield 0, so the clamp fallback always stores 0.
         return 3 != mode && 5 != mode?0:0;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ajz.p(" + ')');
      }
   }

   @Override
   int probe(int value, int dummy) {
      try {
         if(value == 0) {
            // Same rule as lengthOf, with failures from the source lookups rethrown through
            // ErrorWrapper.
            return 1;
         } else if(this.source.getPlatform(-1756686983).getCount(218488400) < 2) {
            return 3;
         } else {
            int mode = this.source.pathSettings.getStateValue(-1977298093);
            return 3 == mode || 5 == mode?1:3;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ajz.d(" + ')');
      }
   }

   @Override
   void setAt(int value, byte dummy) {
      try {
         // No range or mode check; the value stays as given until a clamp method runs.
         this.stackIndex = value * 1718501881;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ajz.i(" + ')');
      }
   }

   public ThresholdState(ObjectCache cache) {
      super(cache);
   }

   public int getStateByte(byte dummy) {
      try {
         // Returns the stored field times -204165047, the read side of setAt's encoding.
         return -204165047 * this.stackIndex;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ajz.n(" + ')');
      }
   }

   @Override
   int size() {
      int mode = this.source.pathSettings.getStateValue(47728925);
      // Like getKind, this is 0 for every mode.
      return 3 != mode && 5 != mode?0:0;
   }

   @Override
   int readAt(int value) {
      // Same rule as lengthOf; countAt and peek repeat it.
      if(value == 0) {
         return 1;
      } else if(this.source.getPlatform(-1422038420).getCount(218488400) < 2) {
         return 3;
      } else {
         int mode = this.source.pathSettings.getStateValue(-603837269);
         return 3 == mode || 5 == mode?1:3;
      }
   }

   @Override
   int countAt(int value) {
      if(value == 0) {
         return 1;
      } else if(this.source.getPlatform(-1375693450).getCount(218488400) < 2) {
         return 3;
      } else {
         int mode = this.source.pathSettings.getStateValue(-1134293002);
         return 3 == mode || 5 == mode?1:3;
      }
   }

   /**
    * Same three steps as clampState, without the exception wrapping.
    */
   public void resetState() {
      int mode = this.source.pathSettings.getStateValue(-1264640447);
      if(3 != mode && 5 != mode) {
         this.stackIndex = 0;
      }

      if(this.source.getPlatform(-918347332).getCount(218488400) < 2) {
         this.stackIndex = 0;
      }

      if(-204165047 * this.stackIndex != 0 && 1 != -204165047 * this.stackIndex) {
         this.stackIndex = this.getKind(1865409983) * 1718501881;
      }

   }

   @Override
   int peek(int value) {
      if(value == 0) {
         return 1;
      } else if(this.source.getPlatform(-1621335699).getCount(218488400) < 2) {
         return 3;
      } else {
         int mode = this.source.pathSettings.getStateValue(-1694861440);
         return 3 == mode || 5 == mode?1:3;
      }
   }

   public void resetToDefault() {
      int mode = this.source.pathSettings.getStateValue(-1238104649);
      if(3 != mode && 5 != mode) {
         this.stackIndex = 0;
      }

      if(this.source.getPlatform(-1170297601).getCount(218488400) < 2) {
         this.stackIndex = 0;
      }

      if(-204165047 * this.stackIndex != 0 && 1 != -204165047 * this.stackIndex) {
         this.stackIndex = this.getKind(2068305781) * 1718501881;
      }

   }

   public void resetToBase() {
      int mode = this.source.pathSettings.getStateValue(-1091224299);
      if(3 != mode && 5 != mode) {
         this.stackIndex = 0;
      }

      if(this.source.getPlatform(-644735558).getCount(218488400) < 2) {
         this.stackIndex = 0;
      }

      if(-204165047 * this.stackIndex != 0 && 1 != -204165047 * this.stackIndex) {
         this.stackIndex = this.getKind(1717170091) * 1718501881;
      }

   }

   public ThresholdState(int initialValue, ObjectCache cache) {
      super(initialValue, cache);
   }

   public void resetToFallback() {
      int mode = this.source.pathSettings.getStateValue(-1044319367);
      if(3 != mode && 5 != mode) {
         this.stackIndex = 0;
      }

      if(this.source.getPlatform(260172797).getCount(218488400) < 2) {
         this.stackIndex = 0;
      }

      if(-204165047 * this.stackIndex != 0 && 1 != -204165047 * this.stackIndex) {
         this.stackIndex = this.getKind(1975525415) * 1718501881;
      }

   }

}
