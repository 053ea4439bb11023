package unnamed;

public class ModeState2 extends RenderTarget2 {

   public static final int STATE_IDLE = 0;
   public static final int STATE_ACTIVE = 1;


   @Override
   void reset(int value) {
      this.stackIndex = value * 1718501881;
   }

   public void clampState(int dummy) {
      try {
         // Forced to 1 unless the source is in the active context
         if(this.source.getContext(-443578617) != Config.ACTIVE) {
            this.stackIndex = 1718501881;
         }

         if(this.stackIndex * -204165047 != 0 && -204165047 * this.stackIndex != 1) {
            this.stackIndex = this.getKind(1983864166) * 1718501881;
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ajy.j(" + ')');
      }
   }

   public ModeState2(ObjectCache cache) {
      super(cache);
   }

   @Override
   int getKind(int dummy) {
      try {
         return 1;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ajy.p(" + ')');
      }
   }

   public boolean isActiveState(int dummy) {
      try {
         return this.source.getContext(-117951929) == Config.ACTIVE?true:false;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ajy.n(" + ')');
      }
   }

   public boolean isRunning() {
      return this.source.getContext(-374008552) == Config.ACTIVE?true:false;
   }

   @Override
   void setAt(int value, byte dummy) {
      try {
         this.stackIndex = value * 1718501881;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ajy.i(" + ')');
      }
   }

   public int getValue(byte check) {
      return this.stackIndex * -204165047;
   }

   public int getTimer() {
      return this.stackIndex * -204165047;
   }

   @Override
   int size() {
      return 1;
   }

   public int getWeight() {
      return this.stackIndex * -204165047;
   }

   @Override
   public int countAt(int value) {
      return this.source.getContext(1543561497) == Config.ACTIVE?('\u0000' == value?(this.source.lightSettings.getState(-2050249765) == 1?2:(this.source.animSettings.getValueCopy((byte)-82) == 1?2:(this.source.tileSettings.getValue((byte)44) > 0?2:1))):1):3;
   }

   @Override
   public int lengthOf(int value) {
      return this.source.getContext(1012502973) == Config.ACTIVE?('\u0000' == value?(this.source.lightSettings.getState(-981366087) == 1?2:(this.source.animSettings.getValueCopy((byte)-75) == 1?2:(this.source.tileSettings.getValue((byte)56) > 0?2:1))):1):3;
   }

   @Override
   public int peek(int value) {
      return this.source.getContext(-297778450) == Config.ACTIVE?('\u0000' == value?(this.source.lightSettings.getState(-1359726123) == 1?2:(this.source.animSettings.getValueCopy((byte)-42) == 1?2:(this.source.tileSettings.getValue((byte)56) > 0?2:1))):1):3;
   }

   public void resetState() {
      if(this.source.getContext(-1360415775) != Config.ACTIVE) {
         this.stackIndex = 1718501881;
      }

      if(this.stackIndex * -204165047 != 0 && -204165047 * this.stackIndex != 1) {
         this.stackIndex = this.getKind(2072143808) * 1718501881;
      }

   }

   @Override
   public int readAt(int value) {
      return this.source.getContext(-1348428842) == Config.ACTIVE?('\u0000' == value?(this.source.lightSettings.getState(-1446008524) == 1?2:(this.source.animSettings.getValueCopy((byte)-51) == 1?2:(this.source.tileSettings.getValue((byte)98) > 0?2:1))):1):3;
   }

   public boolean isSleeping() {
      return this.source.getContext(-716891618) == Config.ACTIVE?true:false;
   }

   public ModeState2(int initialValue, ObjectCache cache) {
      super(initialValue, cache);
   }

   public int getStateByte(byte dummy) {
      try {
         return this.stackIndex * -204165047;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ajy.y(" + ')');
      }
   }

   @Override
   public int probe(int value, int dummy) {
      try {
         return this.source.getContext(2053271508) == Config.ACTIVE?('\u0000' == value?(this.source.lightSettings.getState(-1801602698) == 1?2:(this.source.animSettings.getValueCopy((byte)-67) == 1?2:(this.source.tileSettings.getValue((byte)83) > 0?2:1))):1):3;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ajy.d(" + ')');
      }
   }

   static final void varLookup(ScriptState state, int dummy) {
      try {
         int id = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ConfigDefinition.sharedCache.table.probe(id, 709832363);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ajy.auz(" + ')');
      }
   }

   static final String replaceAllOccurrences(String text, String target, String replacement, short dummy) {
      try {
         int index = text.indexOf(target);

         while(index != -1) {
            text = text.substring(0, index) + replacement + text.substring(index + target.length());
            index = text.indexOf(target, index + replacement.length());
         }

         return text;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ajy.q(" + ')');
      }
   }

}
