/*
 * Defines 21 fixed VarType2 constants, VAR_A to VAR_U, each holding a code, together with several
 * static helpers that read from and write to a ScriptState int stack. The static block assigns the
 * codes 10 to 28 plus 73 and 76, each exactly once. The helpers change the stack pointer inside
 * the index expression itself, so the order of statements decides which slot each one touches.
 * isParsableRadix stands apart: it checks whether text forms a valid int in a given radix, without
 * touching any script state.
 */
package unnamed;

public class VarType2 implements LevelLimits {
   /**
    * Holds the code argument multiplied by a constant, not the raw value.
    */
   public final int code;
   public static final VarType2 VAR_U;
   static final VarType2 VAR_L;
   public static final VarType2 VAR_A;
   static final VarType2 VAR_I;
   public static final VarType2 VAR_B;
   public static final VarType2 VAR_J;
   public static final VarType2 VAR_T;
   public static final VarType2 VAR_C;
   public static final VarType2 VAR_D;
   public static final VarType2 VAR_K;
   public static final VarType2 VAR_O;
   public static final VarType2 VAR_R;
   public static final VarType2 VAR_G;
   public static final VarType2 VAR_M;
   public static final VarType2 VAR_Q;
   public static final VarType2 VAR_E;
   static final VarType2 VAR_H;
   // MapScene's hover events. Which types they are is not in this tree.
   static VarType2 MOUSE_ENTER, MOUSE_REPEAT, MOUSE_LEAVE;
   // PacketBuilder's hover events. Which types they are is not in this tree.
   static VarType2 ENTER, HOVER, LEAVE;
   public static final VarType2 VAR_S;
   public static final VarType2 VAR_F;
   public static final VarType2 VAR_N;
   public static final VarType2 VAR_P;

   static {
      VAR_A = new VarType2("", 10);
      VAR_B = new VarType2("", 11);
      VAR_C = new VarType2("", 12);
      VAR_D = new VarType2("", 13);
      VAR_E = new VarType2("", 14);
      VAR_F = new VarType2("", 23);
      VAR_G = new VarType2("", 21);
      VAR_H = new VarType2("", 18);
      VAR_I = new VarType2("", 73);
      VAR_J = new VarType2("", 19);
      VAR_K = new VarType2("", 15);
      VAR_L = new VarType2("", 76);
      VAR_M = new VarType2("", 22);
      VAR_N = new VarType2("", 24);
      VAR_O = new VarType2("", 16);
      VAR_P = new VarType2("", 25);
      VAR_Q = new VarType2("", 26);
      VAR_R = new VarType2("", 27);
      VAR_S = new VarType2("", 28);
      VAR_T = new VarType2("", 20);
      VAR_U = new VarType2("", 17);
   }

   VarType2(String name, int code) {
      try {
         this.code = code * 2064091213;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "aau.<init>(" + ')');
      }
   }

   /**
    * Reads one value and writes its bitwise complement back; for example, 5 becomes -6 and 0
    * becomes -1.
    */
   static final void pushBitwiseNot(ScriptState state, int unused) {
      try {
         int value = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ~value;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "aau.acw(" + ')');
      }
   }

   /**
    * Writes client.localPlayerIndex, multiplied by a constant, into the int stack.
    */
   static final void pushWorldId(ScriptState state, byte unused) {
      try {
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -1170901053 * client.localPlayerIndex;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "aau.wj(" + ')');
      }
   }

   static final void pushCameraPosition(ScriptState state, int unused) {
      try {
         // One value is taken with the read step, then three coordinates are pushed in the order
         // 0, 1, 2, so index 2 ends on top.
         AnimationSlot.calculatePosition(state.menuState, state.intStack[(state.stackPointer -= -244478321) * -1658466193], true, -1885097909);
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = client.cameraPosition[0];
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = client.cameraPosition[1];
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = client.cameraPosition[2];
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "aau.ave(" + ')');
      }
   }

   /**
    * Accepts an optional leading '-', or a leading '+' when allowPlus is set, followed by at least
    * one digit, where letters of either case count from 10. Empty text or a lone sign gives false.
    * A radix outside 2 to 36 throws IllegalArgumentException, which the catch below wraps.
    */
   static boolean isParsableRadix(CharSequence text, int radix, boolean allowPlus, int unused) {
      try {
         if (radix >= 2 && radix <= 36) {
            int negative = 0;
            boolean hasDigits = false;
            int result = 0;
            int length = text.length();
            for (int i = 0; i < length; ++i) {
               int digit = text.charAt(i);
               if (i == 0) {
                  if (45 == digit) {
                     negative = 1;
                     continue;
                  }
                  if (digit == 43 && allowPlus) {
                     continue;
                  }
               }
               if (digit >= 48 && digit <= 57) {
                  digit -= 48;
               } else if (digit >= 65 && digit <= 90) {
                  digit -= 55;
               } else {
                  if (digit < 97 || digit > 122) {
                     return false;
                  }
                  digit -= 87;
               }
               if (digit >= radix) {
                  return false;
               }
               // Negative numbers are accumulated downward so that the most negative int still
               // fits: '-2147483648' in radix 10 builds -2147483640 - 8 = -2147483648 and passes
               // the check.
               if (negative != 0) {
                  digit = -digit;
               }
               // For '2147483648' in radix 10, the last step computes 2147483640 + 8, which wraps
               // to -2147483648; dividing that by 10 gives -214748364, not 214748364, so the
               // method returns false.
               int next = result * radix + digit;
               // overflow check
               if (next / radix != result) {
                  return false;
               }
               result = next;
               hasDigits = true;
            }
            // For example, '-7f' in radix 16 gives -7 and then -7 * 16 - 15 = -127, which passes
            // every check, so the result is true.
            return hasDigits;
         } else {
            throw new IllegalArgumentException("" + radix);
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "aau.i(" + ')');
      }
   }

   /**
    * Consumes four ints in a single pointer change and passes them to Triple.resetRange: slots 0
    * and 2 go as ints, and slots 1 and 3 as booleans that are true only when the value is exactly
    * 1.
    */
   static final void openInterfaceFlags(ScriptState state, byte unused) {
      try {
         state.stackPointer -= -977913284;
         Triple.resetRange(state.intStack[state.stackPointer * -1658466193], 1 == state.intStack[state.stackPointer * -1658466193 + 1], state.intStack[2 + state.stackPointer * -1658466193], 1 == state.intStack[3 + -1658466193 * state.stackPointer], 1178267696);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapError(exception, "aau.arc(" + ')');
      }
   }
}
