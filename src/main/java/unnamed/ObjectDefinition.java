/*
 * Defines a fixed set of 31 ObjectDefinition constants, each pairing an index with a code. The
 * static block creates them once: the indices 0 to 30 are each used exactly once, and all 31 codes
 * differ. values, listValues and allValues each build a new array of all 31 constants in the same
 * fixed order, which is not the declaration order. fromCode instead searches whatever array
 * MenuType.allObjectDefinitions supplies. Both fields hold their constructor argument multiplied
 * by a constant, and fromCode multiplies code by a second constant before comparing.
 */
package unnamed;

public class ObjectDefinition {
   static final ObjectDefinition STAT_1;
   static final ObjectDefinition STAT_2;
   static final ObjectDefinition STAT_3;
   static final ObjectDefinition STAT_4;
   static final ObjectDefinition STAT_5;
   static final ObjectDefinition STAT_6;
   static final ObjectDefinition STAT_7;
   /**
    * Holds the code argument times a constant, not the raw value; fromCode multiplies it again
    * before comparing.
    */
   int code;
   static final ObjectDefinition STAT_9;
   static final ObjectDefinition STAT_10;
   static final ObjectDefinition STAT_11;
   static final ObjectDefinition STAT_12;
   static final ObjectDefinition STAT_13;
   static final ObjectDefinition STAT_8;
   static final ObjectDefinition STAT_14;
   static final ObjectDefinition STAT_15;
   static final ObjectDefinition STAT_16;
   static final ObjectDefinition STAT_17;
   static final ObjectDefinition STAT_18;
   static final ObjectDefinition STAT_19;
   static final ObjectDefinition STAT_20;
   static final ObjectDefinition STAT_21;
   static final ObjectDefinition STAT_22;
   static final ObjectDefinition STAT_23;
   static final ObjectDefinition STAT_24;
   static final ObjectDefinition STAT_25;
   static final ObjectDefinition STAT_26;
   static final ObjectDefinition STAT_27;
   static final ObjectDefinition STAT_28;
   static final ObjectDefinition STAT_29;
   static final ObjectDefinition STAT_30;
   /**
    * Holds the index argument multiplied by a constant.
    */
   public final int index;
   static final ObjectDefinition STAT_31;

   static {
      // Each constant is built here once, at class load; the codes range from 0 to 255 with gaps
      // between them.
      STAT_1 = new ObjectDefinition(0, 21);
      STAT_2 = new ObjectDefinition(17, 1);
      STAT_3 = new ObjectDefinition(14, 2);
      STAT_4 = new ObjectDefinition(21, 3);
      STAT_5 = new ObjectDefinition(10, 0);
      STAT_6 = new ObjectDefinition(9, 41);
      STAT_7 = new ObjectDefinition(7, 12);
      STAT_8 = new ObjectDefinition(11, 13);
      STAT_9 = new ObjectDefinition(20, 14);
      STAT_10 = new ObjectDefinition(4, 20);
      STAT_11 = new ObjectDefinition(13, 31);
      STAT_12 = new ObjectDefinition(25, 17);
      STAT_13 = new ObjectDefinition(16, 11);
      STAT_14 = new ObjectDefinition(22, 22);
      STAT_15 = new ObjectDefinition(18, 10);
      STAT_16 = new ObjectDefinition(30, 70);
      STAT_17 = new ObjectDefinition(28, 32);
      STAT_18 = new ObjectDefinition(23, 33);
      STAT_19 = new ObjectDefinition(24, 40);
      STAT_20 = new ObjectDefinition(2, 15);
      STAT_21 = new ObjectDefinition(29, 42);
      STAT_22 = new ObjectDefinition(8, 43);
      STAT_23 = new ObjectDefinition(1, 30);
      STAT_24 = new ObjectDefinition(15, 51);
      STAT_25 = new ObjectDefinition(5, 52);
      STAT_26 = new ObjectDefinition(12, 53);
      STAT_27 = new ObjectDefinition(26, 16);
      STAT_28 = new ObjectDefinition(19, 60);
      STAT_29 = new ObjectDefinition(6, 61);
      STAT_30 = new ObjectDefinition(27, 255);
      STAT_31 = new ObjectDefinition(3, 50);
   }

   /**
    * A linear search over the array from MenuType.allObjectDefinitions. It returns null
    * when no code matches, for example fromCode(99).
    */
   public static ObjectDefinition fromCode(int code) {
      ObjectDefinition[] definitions = MenuType.allObjectDefinitions(2097838957);
      for (int i = 0; i < definitions.length; ++i) {
         ObjectDefinition definition = definitions[i];
         // The first definition whose adjusted code equals the argument is returned, so array
         // order decides the result if more than one matches.
         if (definition.code * -253401643 == code) {
            return definition;
         }
      }
      return null;
   }

   ObjectDefinition(int index, int code) {
      try {
         this.index = index * 1161715581;
         this.code = code * -1256674435;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "aan.<init>(" + ')');
      }
   }

   /**
    * Builds a new array on every call, so a caller may reorder or overwrite it without affecting
    * other callers; listValues and allValues return the same order.
    */
   static ObjectDefinition[] values() {
      return new ObjectDefinition[]{STAT_6, STAT_1, STAT_3, STAT_22, STAT_5, STAT_2, STAT_8, STAT_14, STAT_7, STAT_17, STAT_31, STAT_9, STAT_18, STAT_15, STAT_25, STAT_28, STAT_11, STAT_27, STAT_20, STAT_29, STAT_30, STAT_26, STAT_10, STAT_16, STAT_4, STAT_19, STAT_21, STAT_24, STAT_13, STAT_12, STAT_23};
   }

   static ObjectDefinition[] listValues() {
      return new ObjectDefinition[]{STAT_6, STAT_1, STAT_3, STAT_22, STAT_5, STAT_2, STAT_8, STAT_14, STAT_7, STAT_17, STAT_31, STAT_9, STAT_18, STAT_15, STAT_25, STAT_28, STAT_11, STAT_27, STAT_20, STAT_29, STAT_30, STAT_26, STAT_10, STAT_16, STAT_4, STAT_19, STAT_21, STAT_24, STAT_13, STAT_12, STAT_23};
   }

   static ObjectDefinition[] allValues() {
      return new ObjectDefinition[]{STAT_6, STAT_1, STAT_3, STAT_22, STAT_5, STAT_2, STAT_8, STAT_14, STAT_7, STAT_17, STAT_31, STAT_9, STAT_18, STAT_15, STAT_25, STAT_28, STAT_11, STAT_27, STAT_20, STAT_29, STAT_30, STAT_26, STAT_10, STAT_16, STAT_4, STAT_19, STAT_21, STAT_24, STAT_13, STAT_12, STAT_23};
   }

   /**
    * Divides the clock reading by 60000 and truncates the result, so a reading of 125000 gives 2.
    */
   static final void pushPlaytimeMinutes(ScriptState state, int unused) {
      try {
         long time = MonotonicClock.currentTime(-1824127302);
         // The stack pointer is changed first, inside the index expression, and the value is
         // written one slot below the new scaled pointer.
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = (int) (time / 60000L);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "aan.aqp(" + ')');
      }
   }
}
