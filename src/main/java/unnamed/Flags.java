/*
 * Defines eleven fixed Flags instances, each pairing an id stored in bits with a HashSet of
 * SortOrder2 members that hasFlag and containsFlag test. FLAGS_4 comes from its field initializer
 * with an empty set before the static block runs, since Java runs static initialisers in textual
 * order. Every IntCoded getter returns the same product of bits and one constant. The five values
 * methods each build a new array of all eleven in one fixed order. The remaining static methods
 * are script and scene helpers that share no state with the instances.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Fixed instances, each with an id and a set of SortOrder2 values. All Keyed getters return the same
 * product from bits.
 */
public class Flags implements IntCoded {

   static final Flags FLAGS_8;
   public static final Flags FLAGS_3;
   static final Flags FLAGS_11;
   public static final Flags FLAGS_5;
   static final Flags FLAGS_6;
   public static final Flags FLAGS_2;
   public static final Flags FLAGS_1;
   final int bits;
   public static final Flags FLAGS_4 = new Flags("", 4);
   public static final Flags FLAGS_0;
   public static final Flags FLAGS_10;
   static final Flags FLAGS_9;
   final Set flagSet;

   static {
      FLAGS_3 = new Flags("", 3, new SortOrder2[]{SortOrder2.firstInstance});
      FLAGS_11 = new Flags("", 11, new SortOrder2[]{SortOrder2.firstInstance});
      FLAGS_5 = new Flags("", 5, new SortOrder2[]{SortOrder2.firstInstance, SortOrder2.secondInstance});
      FLAGS_8 = new Flags("", 8, new SortOrder2[]{SortOrder2.firstInstance, SortOrder2.secondInstance});
      FLAGS_2 = new Flags("", 2, new SortOrder2[]{SortOrder2.firstInstance, SortOrder2.thirdInstance});
      FLAGS_9 = new Flags("", 9, new SortOrder2[]{SortOrder2.firstInstance, SortOrder2.thirdInstance});
      FLAGS_1 = new Flags("", 1, new SortOrder2[]{SortOrder2.firstInstance, SortOrder2.secondInstance});
      FLAGS_6 = new Flags("", 6, new SortOrder2[]{SortOrder2.secondInstance});
      FLAGS_0 = new Flags("", 0, new SortOrder2[]{SortOrder2.secondInstance});
      FLAGS_10 = new Flags("", 10, new SortOrder2[]{SortOrder2.firstInstance});
      // The returned array is discarded; the call only builds and drops it.
      valuesCopy(-1658466193);
   }


   static final void setFlagFromStack(ScriptState state, int unused) {
      try {
         // The value is popped even when appearance is null, so the stack stays balanced on the
         // early return; any nonzero int means true.
         boolean enabled = state.intStack[(state.stackPointer -= -244478321) * -1658466193] != 0;
         if(null == client.sharedBuffer.appearance) {
            return;
         }

         client.sharedBuffer.appearance.setUseAltBuffers(enabled, 457492927);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "wd.bx(" + ')');
      }
   }

   Flags(String name, int id) {
      try {
         this.flagSet = new HashSet();
         // The name argument is not kept; the id is stored multiplied by a constant, and every
         // getter reads it back through a second multiplier.
         this.bits = id * 2034568195;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "wd.<init>(" + ')');
      }
   }

   Flags(String name, int id, SortOrder2[] kinds) {
      try {
         this.flagSet = new HashSet();
         this.bits = id * 2034568195;
         // A null kinds array throws and is wrapped; duplicate kinds collapse to one entry because
         // the set is a HashSet.
         for(int index = 0; index < kinds.length; ++index) {
            SortOrder2 kind = kinds[index];
            this.flagSet.add(kind);
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "wd.<init>(" + ')');
      }
   }

   @Override
   public int getId(int unused) {
      try {
         return this.bits * -1940717909;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "wd.d(" + ')');
      }
   }

   public boolean hasFlag(SortOrder2 kind, byte unused) {
      try {
         // Membership relies on SortOrder2's equals and hashCode; containsFlag gives the same
         // answer without the wrapper.
         return this.flagSet.contains(kind);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "wd.a(" + ')');
      }
   }

   public static Flags[] valuesArray() {
      // Each call allocates a new array, so a caller may reorder or overwrite it without affecting
      // other callers; valuesAll, valuesCopy, valuesList and valuesBits use this same order.
      return new Flags[]{FLAGS_5, FLAGS_8, FLAGS_1, FLAGS_9, FLAGS_3, FLAGS_11, FLAGS_6, FLAGS_10, FLAGS_4, FLAGS_0, FLAGS_2};
   }

   @Override
   public int getOrdinal() {
      return -1940717909 * this.bits;
   }

   @Override
   public int getCount() {
      return this.bits * -1940717909;
   }

   @Override
   public int getWidth() {
      return this.bits * -1940717909;
   }

   @Override
   public int getDepth() {
      return -1940717909 * this.bits;
   }

   public static Flags[] valuesAll() {
      return new Flags[]{FLAGS_5, FLAGS_8, FLAGS_1, FLAGS_9, FLAGS_3, FLAGS_11, FLAGS_6, FLAGS_10, FLAGS_4, FLAGS_0, FLAGS_2};
   }

   public static Flags[] valuesCopy(int unused) {
      try {
         return new Flags[]{FLAGS_5, FLAGS_8, FLAGS_1, FLAGS_9, FLAGS_3, FLAGS_11, FLAGS_6, FLAGS_10, FLAGS_4, FLAGS_0, FLAGS_2};
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "wd.p(" + ')');
      }
   }

   public static Flags[] valuesList() {
      return new Flags[]{FLAGS_5, FLAGS_8, FLAGS_1, FLAGS_9, FLAGS_3, FLAGS_11, FLAGS_6, FLAGS_10, FLAGS_4, FLAGS_0, FLAGS_2};
   }

   public static Flags[] valuesBits() {
      return new Flags[]{FLAGS_5, FLAGS_8, FLAGS_1, FLAGS_9, FLAGS_3, FLAGS_11, FLAGS_6, FLAGS_10, FLAGS_4, FLAGS_0, FLAGS_2};
   }

   public boolean containsFlag(SortOrder2 kind) {
      return this.flagSet.contains(kind);
   }

   @Override
   public int getHeight() {
      return this.bits * -1940717909;
   }

   public static int getCountForTime(long time) {
      try {
         // setDateTime is called before field 1 is read from the shared Calendar2.calendar; keep
         // this order, since the get sees whatever state that call left.
         Cp1252.setDateTime(time);
         return Calendar2.calendar.get(1);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "wd.h(" + ')');
      }
   }

   public static void releaseMarked(int unused) {
      try {
         // Scene objects are handled before player objects; in each list only entries with
         // transforming set get reloadState.
         for(AnimatedObject sceneObject = (AnimatedObject)AnimatedObject.sceneAnimations.first((byte)54); sceneObject != null; sceneObject = (AnimatedObject)AnimatedObject.sceneAnimations.next(1292382692)) {
            if(sceneObject.transforming) {
               sceneObject.reloadState(-1031680704);
            }
         }

         for(AnimatedObject playerObject = (AnimatedObject)AnimatedObject.playerAnimations.first((byte)71); null != playerObject; playerObject = (AnimatedObject)AnimatedObject.playerAnimations.next(559679665)) {
            if(playerObject.transforming) {
               playerObject.reloadState(667641387);
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "wd.d(" + ')');
      }
   }

   /** The game state compared with Node.sharedBuffer (RequestWorker.flushRequests). The value is not in this tree. */
   static Flags activeBuffer;
   /** The game state compared with Node.sharedBuffer (Physics). The value is not in this tree. */
   static Flags emptyBuffer;
}
