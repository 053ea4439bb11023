/*
 * Keeps a history of at most CAPACITY Definition entries in an array. Each new entry goes in at
 * the front, and older entries shift toward the end. Once the array is full, the entry at index 99
 * is reused rather than a new one allocated, so every add method reads that slot before shifting.
 * Lookups check bounds against the decoded count, and an index outside it yields null. Static
 * helpers that touch no instance state sit alongside.
 */
package unnamed;

// Newest entries are kept at index 0; the size field is stored scaled by an encoding multiplier.
public class DefinitionHistory {

   /**
    * Slots at or past the decoded count stay null until a shift first writes them.
    */
   Definition[] entries;
   static final int CAPACITY = 100;
   int size;


   /**
    * Reads entries[99] before the shift, because the shift overwrites that slot; at capacity this
    * captured entry is the one reused. The loop walks from the decoded count down to 1, copying
    * each slot from its lower neighbour, and skips slot CAPACITY because the array has no index
    * 100. Example: with a count of 3 it sets [3]=[2], [2]=[1] and [1]=[0], and then [0] receives
    * the new entry.
    */
   Definition addEntry(int widgetId, int index, String target, String action, String name, String extraInfo, String tooltip, int count) {
      Definition entry = entries[99];

      for(int slot = size * 1055728605; slot > 0; --slot) {
         if(slot != CAPACITY) {
            entries[slot] = entries[slot - 1];
         }
      }

      if(entry == null) {
         // entries[99] is still null below capacity, so each add allocates; extraInfo moves to the
         // last argument, after tooltip and count, here and in assignWithFlag.
         entry = new Definition(widgetId, index, target, action, name, tooltip, count, extraInfo);
      } else {
         // At capacity, both unlink calls run on the old entry first, and only then does
         // assignWithFlag rewrite its fields with the new values.
         entry.unlink(-653704016);
         entry.unlinkChecked((byte)1);
         entry.assignWithFlag(widgetId, index, target, action, name, tooltip, count, extraInfo, (short)255);
      }

      entries[0] = entry;
      // At capacity the count is left alone, so the reused entry takes index 0 without the history
      // growing.
      if(size * 1055728605 < CAPACITY) {
         size += 734874741;
      }

      return entry;
   }

   /**
    * Same steps as addEntry, but any runtime exception is rethrown through ErrorWrapper.wrapError
    * under a fixed tag.
    */
   Definition addEntryChecked(int widgetId, int index, String target, String action, String name, String extraInfo, String tooltip, int count, byte unused) {
      try {
         Definition entry = entries[99];

         for(int slot = size * 1055728605; slot > 0; --slot) {
            if(slot != CAPACITY) {
               entries[slot] = entries[slot - 1];
            }
         }

         if(entry == null) {
            entry = new Definition(widgetId, index, target, action, name, tooltip, count, extraInfo);
         } else {
            entry.unlink(-467965487);
            entry.unlinkChecked((byte)1);
            entry.assignWithFlag(widgetId, index, target, action, name, tooltip, count, extraInfo, (short)255);
         }

         entries[0] = entry;
         if(size * 1055728605 < CAPACITY) {
            size += 734874741;
         }

         return entry;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "hz.p(" + ')');
      }
   }

   /**
    * Returns the decoded count; getSizeSafe, getLength and getCount compute the same value.
    */
   int getSize() {
      return 1055728605 * size;
   }

   int getSizeSafe(byte unused) {
      try {
         return 1055728605 * size;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "hz.a(" + ')');
      }
   }

   Definition addEntryTop(int widgetId, int index, String target, String action, String name, String extraInfo, String tooltip, int count) {
      Definition entry = entries[99];

      for(int slot = size * 1055728605; slot > 0; --slot) {
         if(slot != CAPACITY) {
            entries[slot] = entries[slot - 1];
         }
      }

      if(entry == null) {
         entry = new Definition(widgetId, index, target, action, name, tooltip, count, extraInfo);
      } else {
         entry.unlink(-864642966);
         entry.unlinkChecked((byte)1);
         entry.assignWithFlag(widgetId, index, target, action, name, tooltip, count, extraInfo, (short)255);
      }

      entries[0] = entry;
      if(size * 1055728605 < CAPACITY) {
         size += 734874741;
      }

      return entry;
   }

   /**
    * Only allocates the slot array; size starts at 0, so the history begins empty.
    */
   DefinitionHistory() {
      try {
         entries = new Definition[CAPACITY];
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "hz.<init>(" + ')');
      }
   }

   Definition addEntryLogged(int widgetId, int index, String target, String action, String name, String extraInfo, String tooltip, int count) {
      Definition entry = entries[99];

      for(int slot = size * 1055728605; slot > 0; --slot) {
         if(slot != CAPACITY) {
            entries[slot] = entries[slot - 1];
         }
      }

      if(entry == null) {
         entry = new Definition(widgetId, index, target, action, name, tooltip, count, extraInfo);
      } else {
         entry.unlink(-1799128234);
         entry.unlinkChecked((byte)1);
         entry.assignWithFlag(widgetId, index, target, action, name, tooltip, count, extraInfo, (short)255);
      }

      entries[0] = entry;
      if(size * 1055728605 < CAPACITY) {
         size += 734874741;
      }

      return entry;
   }

   /**
    * Checks the index against the decoded count, not the array length, so it returns null for
    * negative indexes and for slots not yet filled, such as index 5 when only 3 entries exist.
    */
   Definition getEntry(int index) {
      return index >= 0 && index < size * 1055728605?entries[index]:null;
   }

   /**
    * This is one of five identical copies of the addEntry steps; a change to the shift or the
    * reuse logic has to be made in all five.
    */
   Definition addEntryQuiet(int widgetId, int index, String target, String action, String name, String extraInfo, String tooltip, int count) {
      Definition entry = entries[99];

      for(int slot = size * 1055728605; slot > 0; --slot) {
         if(slot != CAPACITY) {
            entries[slot] = entries[slot - 1];
         }
      }

      if(entry == null) {
         entry = new Definition(widgetId, index, target, action, name, tooltip, count, extraInfo);
      } else {
         entry.unlink(-238295838);
         entry.unlinkChecked((byte)1);
         entry.assignWithFlag(widgetId, index, target, action, name, tooltip, count, extraInfo, (short)255);
      }

      entries[0] = entry;
      if(size * 1055728605 < CAPACITY) {
         size += 734874741;
      }

      return entry;
   }

   Definition peekEntry(int index) {
      return index >= 0 && index < size * 1055728605?entries[index]:null;
   }

   int getLength() {
      return 1055728605 * size;
   }

   Definition getEntryChecked(int index, short flag) {
      try {
         return index >= 0 && index < size * 1055728605?entries[index]:null;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "hz.d(" + ')');
      }
   }

   int getCount() {
      return 1055728605 * size;
   }

   /**
    * Zeros NativeLoader.stage and NativeLoader.baseline and reads no DefinitionHistory state.
    */
   public static void resetStatics(byte unused) {
      try {
         NativeLoader.stage = 0;
         NativeLoader.baseline = 0;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "hz.d(" + ')');
      }
   }

   /**
    * Adjusts the encoded stack pointer, then reads the interface id at the resulting decoded
    * position. The refresh runs only when client.subInterfaces has an entry for that id whose
    * decoded count equals 3.
    */
   static final void openInterfaceFromStack(ScriptState scriptState, int unused) {
      try {
         scriptState.stackPointer -= -244478321;
         int interfaceId = scriptState.intStack[-1658466193 * scriptState.stackPointer];
         IndexCount indexCount = (IndexCount)client.subInterfaces.findEntry(interfaceId);
         if(null != indexCount && 3 == 294966513 * indexCount.count) {
            TaskRunner.refreshLinkedItems(indexCount, true, true, (byte)0);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "hz.tt(" + ')');
      }
   }

   /**
    * Moves the pointer the opposite way from openInterfaceFromStack and writes into the slot just
    * below the decoded pointer: 1 only when the mode setting's value is exactly 2, otherwise 0.
    */
   static final void pushBoolVarbitTwo(ScriptState scriptState, byte unused) {
      try {
         scriptState.stackPointer -= 244478321;
         scriptState.intStack[scriptState.stackPointer * -1658466193 - 1] = ConfigDefinition.sharedCache.modeSetting.getValue(-526817349) == 2?1:0;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "hz.aor(" + ')');
      }
   }

   /**
    * Same stack handling as pushBoolVarbitTwo; it pushes 1 when the toggle setting reports
    * enabled.
    */
   static final void pushBoolFlagState(ScriptState scriptState, int unused) {
      try {
         scriptState.stackPointer -= 244478321;
         scriptState.intStack[scriptState.stackPointer * -1658466193 - 1] = ConfigDefinition.sharedCache.toggleSetting.isEnabled(469180523)?1:0;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "hz.atz(" + ')');
      }
   }

   /**
    * The lowest fractionDigits digits become the fraction, so 1234567 with 2 fraction digits means
    * 12345.67. Traced with grouping and default options: 7 and 6 are appended, then ',', then 5,
    * 4, 3, '.', 2 and 1, giving 76,543.21, which reverses to 12.345,67.
    */
   public static String formatLongWithSeparators(long value, int fractionDigits, boolean grouping, Language options, int unused) {
      try {
         // By default ',' separates decimals and '.' separates groups; DECIMAL_POINT swaps them,
         // and SPACE_GROUPING then makes the group separator a no-break space.
         int decimalSep = 44;
         int groupSep = 46;
         if(options == Language.DECIMAL_POINT) {
            decimalSep = 46;
            groupSep = 44;
         }

         if(Language.SPACE_GROUPING == options) {
            groupSep = 160;
         }

         int negative = 0;
         // The sign is stripped here and appended as '-' after the last digit, so the reversal
         // puts it in front.
         if(value < 0L) {
            negative = 1;
            value = -value;
         }

         // digits are appended least significant first and the result is reversed at the end
         StringBuilder builder = new StringBuilder(26);
         int strlen;
         int idx;
         if(fractionDigits > 0) {
            for(strlen = 0; strlen < fractionDigits; ++strlen) {
               idx = (int)value;
               value /= 10L;
               builder.append((char)(48 + idx - (int)value * 10));
            }

            builder.append((char)decimalSep);
         }

         strlen = 0;

         // The loop emits at least one digit, so zero formats as 0; a group separator is added
         // only when another digit follows, so none ever leads the number.
         while(true) {
            idx = (int)value;
            value /= 10L;
            builder.append((char)(48 + idx - (int)value * 10));
            if(value == 0L) {
               if(negative != 0) {
                  builder.append('-');
               }

               return builder.reverse().toString();
            }

            if(grouping) {
               ++strlen;
               if(0 == strlen % 3) {
                  builder.append((char)groupSep);
               }
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "hz.q(" + ')');
      }
   }

   /**
    * Any radix outside 2 to 36 throws IllegalArgumentException, which the catch then wraps like
    * other runtime exceptions. Only non-negative values with withSign get a hand-built leading
    * '+'; everything else comes from Integer.toString.
    */
   static String toRadixString(int value, int radix, boolean withSign, byte unused) {
      try {
         if(radix >= 2 && radix <= 36) {
            if(withSign && value >= 0) {
               // digits starts at 2 to cover the '+' and the lowest digit, then adds one for each
               // further division. Example: 255 in radix 16 gives 3 and fills +ff from the right;
               // 0 gives +0.
               int digits = 2;

               for(int chars = value / radix; chars != 0; ++digits) {
                  chars /= radix;
               }

               char[] buffer = new char[digits];
               buffer[0] = '+';
               int pos = digits - 1;

               while(pos > 0) {
                  int rem = value;
                  value /= radix;
                  int rem2 = rem - value * radix;
                  if(rem2 >= 10) {
                     buffer[pos] = (char)(97 + rem2 - 10);
                  } else {
                     buffer[pos] = (char)(rem2 + 48);
                  }

                  --pos;
               }

               return new String(buffer);
            } else {
               return Integer.toString(value, radix);
            }
         } else {
            throw new IllegalArgumentException("" + radix);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "hz.l(" + ')');
      }
   }
}
