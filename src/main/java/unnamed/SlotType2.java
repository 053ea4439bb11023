/*
 * Defines eleven fixed slot kinds, each pairing a Constants group with an index from 0 to 10; five
 * of them are built as subclass instances. IntCoded's getters and getOrdinal all return the same
 * stored index. The values methods return all eleven in a fixed order that is not index order, so
 * array position and index differ. The read methods take a value from a ScriptNode's target. Some
 * static script-stack helpers and a length-capped string reader are also here.
 */
package unnamed;

public class SlotType2 implements IntCoded {
   static final SlotType2 KIND_3;
   public static final SlotType2 KIND_0;
   public static final SlotType2 KIND_2;
   static final SlotType2 KIND_5;
   static final SlotType2 KIND_4;
   final int index;
   public static final SlotType2 KIND_6;
   public static final SlotType2 KIND_1;
   static final SlotType2 KIND_8;
   public static final SlotType2 KIND_9;
   public static final SlotType2 KIND_DEFAULT;
   final Constants category;
   static final SlotType2 KIND_10;
   public static ResourceCache dhCache;
   // Pushed as is by MenuType.pushSentinel; nothing in this tree sets it.
   // The value is not in this tree.
   static int selectorRank;
   public static Archive sharedArchive;
   public static byte cachedByte;

   @Override
   public int getDepth() {
      return 1865740289 * this.index;
   }

   SlotType2(Constants var1, int var2, boolean var3, boolean var4) {
      try {
         this.category = var1;
         this.index = -238350335 * var2;
      } catch (RuntimeException var6) {
         throw ErrorWrapper.wrapError(var6, "op.<init>(" + ')');
      }
   }

   public Constants getGroup(byte var1) {
      try {
         return this.category;
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrapError(var3, "op.a(" + ')');
      }
   }

   @Override
   public int getId(int var1) {
      try {
         return 1865740289 * this.index;
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrapError(var3, "op.d(" + ')');
      }
   }

   /**
    * Both branches end in target.getId; enabled only routes the call through readChecked.
    */
   public Object getValue(ScriptNode var1, int var2) {
      try {
         return var1.enabled ? this.readChecked(var1, 197080596) : var1.target.getId(-349850923);
      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrapError(var4, "op.l(" + ')');
      }
   }

   /**
    * Builds a new array on each call, so a caller may reorder it without affecting others. KIND_0
    * comes first but has index 7, and KIND_DEFAULT, with index 0, is third.
    */
   public static SlotType2[] values(int var0) {
      try {
         return new SlotType2[]{KIND_0, KIND_5, KIND_DEFAULT, KIND_3, KIND_2, KIND_9, KIND_1, KIND_6, KIND_8, KIND_10, KIND_4};
      } catch (RuntimeException var2) {
         throw ErrorWrapper.wrapError(var2, "op.p(" + ')');
      }
   }

   SlotType2(Constants var1, int var2, boolean var3, boolean var4, ScriptOpEquals var5) {
      this(var1, var2, var3, var4);
   }

   @Override
   public int getHeight() {
      return 1865740289 * this.index;
   }

   public Constants getGroupValue() {
      return this.category;
   }

   @Override
   public int getCount() {
      return 1865740289 * this.index;
   }

   @Override
   public int getWidth() {
      return 1865740289 * this.index;
   }

   /**
    * Same eleven kinds in the same order as values, in a new array.
    */
   public static SlotType2[] valuesCopy() {
      return new SlotType2[]{KIND_0, KIND_5, KIND_DEFAULT, KIND_3, KIND_2, KIND_9, KIND_1, KIND_6, KIND_8, KIND_10, KIND_4};
   }

   /**
    * Same eleven kinds in the same order as values, in a new array.
    */
   public static SlotType2[] valuesAll() {
      return new SlotType2[]{KIND_0, KIND_5, KIND_DEFAULT, KIND_3, KIND_2, KIND_9, KIND_1, KIND_6, KIND_8, KIND_10, KIND_4};
   }

   @Override
   public int getOrdinal() {
      return 1865740289 * this.index;
   }

   /**
    * Same routing as getValue, but without the error-wrapping layer.
    */
   public Object readValue(ScriptNode var1) {
      return var1.enabled ? this.readChecked(var1, -1623406658) : var1.target.getId(-542118563);
   }

   public Constants getGroupName() {
      return this.category;
   }

   Object readChecked(ScriptNode var1, int var2) {
      try {
         return var1.target.getId(-900011561);
      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrapError(var4, "op.v(" + ')');
      }
   }

   Object readRaw(ScriptNode var1) {
      return var1.target.getId(1606075797);
   }

   /**
    * Same routing as getValue, but without the error-wrapping layer.
    */
   public Object readValueSafe(ScriptNode var1) {
      return var1.enabled ? this.readChecked(var1, 1730149508) : var1.target.getId(-1092779272);
   }

   /**
    * Same routing as getValue, but without the error-wrapping layer.
    */
   public Object readValueFast(ScriptNode var1) {
      return var1.enabled ? this.readChecked(var1, 780512835) : var1.target.getId(1848770755);
   }

   public Constants getGroupRef() {
      return this.category;
   }

   /**
    * Pops two ints: an entry id and a param key. The key's ConfigEntry decides the result type.
    * When isSpecialFlag holds, a string param is pushed on the object stack with the entry's name
    * passed along. Otherwise an int param is pushed on the int stack with the entry's value passed
    * along.
    */
   static final void pushLookupResult(ScriptState var0, byte var1) {
      try {
         var0.stackPointer -= -488956642;
         int var2 = var0.intStack[-1658466193 * var0.stackPointer];
         int var3 = var0.intStack[-1658466193 * var0.stackPointer + 1];
         ConfigEntry var4 = StreamLoader.sharedLoader.loadEntryFlagged(var3, 86874786);
         if (var4.isSpecialFlag(2000614393)) {
            var0.objectLocals[(var0.counter += 673486479) * 1858979951 - 1] = SceneRenderer.sharedHandle.loadEntry(var2, (byte)33).getStringParam(var3, var4.name, -401369691);
         } else {
            var0.intStack[(var0.stackPointer -= 244478321) * -1658466193 - 1] = SceneRenderer.sharedHandle.loadEntry(var2, (byte)54).getIntParam(var3, 926133733 * var4.value, (byte)0);
         }

      } catch (RuntimeException var5) {
         throw ErrorWrapper.wrapError(var5, "op.aed(" + ')');
      }
   }

   /**
    * Reads a smart-encoded length and caps it at var1, so a length of 300 with var1 = 80 gives an
    * 80-byte array. It decompresses that many bytes from the buffer's current position through
    * WidgetRegistry.loader, advances position by the count returned, and decodes the bytes as
    * CP-1252.
    */
   static String  readString(PacketBuffer var0, int var1, int var2) {
      try {
         String var10000;
         try {
            int var3 = var0.readSmartE((byte)14);
            if (var3 > var1) {
               var3 = var1;
            }

            byte[] var4 = new byte[var3];
            var0.position += WidgetRegistry.loader.decompress(var0.data, -108120125 * var0.position, var4, 0, var3, -43389105) * 442822891;
            var10000 = Cp1252.decode(var4, 0, var3, (byte)0);
            return var10000;
         } catch (Exception var5) {
            var10000 = "Cabbage";
         }

         return var10000;
      } catch (RuntimeException var6) {
         throw ErrorWrapper.wrapError(var6, "op.i(" + ')');
      }
   }

   /**
    * Reads nothing from the script stack and only calls ScriptNode.commitCachedFrame.
    */
   static final void flushPending(ScriptState var0, int var1) {
      try {
         ScriptNode.commitCachedFrame(-2061436358);
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrapError(var3, "op.asf(" + ')');
      }
   }

   /**
    * Takes a component id from the top of the script int stack, looks the component up and pushes
    * its scrollX.
    */
   static final void pushItemValue(ScriptState var0, short var1) {
      try {
         ClientState var2 = ComponentLookup.forId(var0.intStack[(var0.stackPointer -= -244478321) * -1658466193], -1952454942);
         var0.intStack[(var0.stackPointer -= 244478321) * -1658466193 - 1] = var2.scrollX * 1327596793;
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrapError(var3, "op.rm(" + ')');
      }
   }

   static {
      // Indices 0 to 3 and 8 are created as subclass instances and the rest as SlotType2 itself.
      // Each passes its index and two flags to the constructor.
      KIND_DEFAULT = new ScriptOpEquals(Constants.BITS_60, 0, true, true);
      KIND_1 = new Picker(Constants.BITS_61, 1, false, true);
      KIND_2 = new ActorCheckOp(Constants.BITS_62, 2, true, true);
      KIND_3 = new ScriptConditionOp(Constants.BITS_63, 3, false, false);
      KIND_4 = new SlotType2(Constants.BITS_64, 4, false, false);
      KIND_5 = new SlotType2(Constants.BITS_65, 5, true, false);
      KIND_6 = new SlotType2(Constants.BITS_66, 6, true, true);
      KIND_0 = new SlotType2(Constants.BITS_67, 7, true, false);
      KIND_8 = new PreferenceSlotType(Constants.BITS_68, 8, false, false);
      KIND_9 = new SlotType2(Constants.BITS_80, 9, false, true);
      KIND_10 = new SlotType2(Constants.BITS_75, 10, false, false);
   }
}
