package unnamed;

/**
 * each instance pairs an id with a length; ids 0 to 118 each get exactly one constant, and lengths
 * include 0 and the negatives -1 and -2 besides positive sizes
 */
public class PacketType {

   public static final PacketType opcode114;
   public static final PacketType opcode1;
   public static final PacketType opcode108;
   public static final PacketType opcode3;
   public static final PacketType opcode38;
   public static final PacketType opcode5;
   public static final PacketType opcode6;
   public static final PacketType opcode78;
   public static final PacketType opcode70;
   public static final PacketType opcode9;
   public static final PacketType opcode10;
   public static final PacketType opcode104;
   public static final PacketType opcode12;
   public static final PacketType opcode76;
   public static final PacketType opcode14;
   public static final PacketType opcode4;
   public static final PacketType opcode67;
   public static final PacketType opcode37;
   public static final PacketType opcode18;
   public static final PacketType opcode19;
   public static final PacketType opcode20;
   public static final PacketType opcode21;
   public static final PacketType opcode22;
   public static final PacketType opcode23;
   public static final PacketType opcode24;
   public static final PacketType opcode25;
   public static final PacketType opcode26;
   public static final PacketType opcode27;
   public static final PacketType opcode91;
   public static final PacketType opcode56;
   public static final PacketType opcode30;
   public static final PacketType opcode90;
   public static final PacketType opcode32;
   public static final PacketType opcode112;
   public static final PacketType opcode34;
   public static final PacketType opcode35;
   public static final PacketType opcode36;
   public static final PacketType opcode93;
   public static final PacketType opcode83;
   public static final PacketType opcode39;
   static final PacketType opcode98;
   public static final PacketType opcode41;
   public static final PacketType opcode100;
   public static final PacketType opcode42;
   public static final PacketType opcode44;
   public static final PacketType opcode45;
   public static final PacketType opcode46;
   /**
    * holds the id times the constructor's constant, so never compare it with a plain id without
    * undoing that multiplication
    */
   final int idCode;
   public static final PacketType opcode48;
   public static final PacketType opcode49;
   public static final PacketType opcode50;
   public static final PacketType opcode51;
   public static final PacketType opcode52;
   public static final PacketType opcode53;
   public static final PacketType opcode54;
   public static final PacketType opcode55;
   public static final PacketType opcode92;
   public static final PacketType opcode57;
   public static final PacketType opcode73;
   public static final PacketType opcode59;
   public static final PacketType opcode60;
   public static final PacketType opcode110;
   public static final PacketType opcode28;
   public static final PacketType opcode63;
   public static final PacketType opcode64;
   public static final PacketType opcode65;
   public static final PacketType opcode66;
   public static final PacketType opcode101;
   public static final PacketType opcode68;
   public static final PacketType opcode47;
   public static final PacketType opcode115;
   public static final PacketType opcode71;
   public static final PacketType opcode72;
   public static final PacketType opcode17;
   public static final PacketType opcode74;
   /**
    * only opcode0 is built at its declaration; the rest are assigned in the static block, and
    * since the constructor reads no static state the order does not matter
    */
   public static final PacketType opcode0 = new PacketType(0, 2);
   public static final PacketType opcode16;
   public static final PacketType opcode77;
   static final PacketType opcode7;
   public static final PacketType opcode79;
   public static final PacketType opcode80;
   public static final PacketType opcode81;
   public static final PacketType opcode82;
   public static final PacketType opcode2;
   public static final PacketType opcode84;
   public static final PacketType opcode85;
   public static final PacketType opcode86;
   public static final PacketType opcode87;
   public static final PacketType opcode88;
   public static final PacketType opcode89;
   public static final PacketType opcode11;
   public static final PacketType opcode31;
   public static final PacketType opcode105;
   public static final PacketType opcode33;
   public static final PacketType opcode94;
   public static final PacketType opcode95;
   public static final PacketType opcode96;
   public static final PacketType opcode97;
   public static final PacketType opcode15;
   public static final PacketType opcode99;
   public static final PacketType opcode75;
   public static final PacketType opcode69;
   public static final PacketType opcode102;
   public static final PacketType opcode103;
   public static final PacketType opcode40;
   public static final PacketType opcode58;
   public static final PacketType opcode106;
   public static final PacketType opcode107;
   public static final PacketType opcode8;
   public static final PacketType opcode109;
   public static final PacketType opcode29;
   public static final PacketType opcode111;
   public static final PacketType opcode13;
   public static final PacketType opcode113;
   public static final PacketType opcode62;
   public static final PacketType opcode61;
   public static final PacketType opcode116;
   public static final PacketType opcode117;
   static final PacketType opcode118;
   public static final PacketType opcode43;
   /**
    * holds the length times the constructor's constant, so a length of 0 is stored as 0 and
    * negative lengths keep their scrambled form too
    */
   final int idValue;


   static {
      // every final constant declared above must be assigned exactly once here, and the compiler
      // rejects a missed or repeated one; declaration order differs from id order on purpose of
      // nothing, so add new ids here by number
      opcode1 = new PacketType(1, 3);
      opcode2 = new PacketType(2, 6);
      opcode3 = new PacketType(3, 4);
      opcode4 = new PacketType(4, 6);
      opcode5 = new PacketType(5, 4);
      opcode6 = new PacketType(6, 1);
      opcode7 = new PacketType(7, 1);
      opcode8 = new PacketType(8, 6);
      opcode9 = new PacketType(9, 8);
      opcode10 = new PacketType(10, 5);
      opcode11 = new PacketType(11, -1);
      opcode12 = new PacketType(12, 4);
      opcode13 = new PacketType(13, -2);
      opcode14 = new PacketType(14, -1);
      opcode15 = new PacketType(15, 0);
      opcode16 = new PacketType(16, 0);
      opcode17 = new PacketType(17, 3);
      opcode18 = new PacketType(18, -1);
      opcode19 = new PacketType(19, 8);
      opcode20 = new PacketType(20, 16);
      opcode21 = new PacketType(21, 8);
      opcode22 = new PacketType(22, 2);
      opcode23 = new PacketType(23, 8);
      opcode24 = new PacketType(24, -2);
      opcode25 = new PacketType(25, 8);
      opcode26 = new PacketType(26, 11);
      opcode27 = new PacketType(27, -2);
      opcode28 = new PacketType(28, 15);
      opcode29 = new PacketType(29, -1);
      opcode30 = new PacketType(30, -1);
      opcode31 = new PacketType(31, 3);
      opcode32 = new PacketType(32, -1);
      opcode33 = new PacketType(33, 8);
      opcode34 = new PacketType(34, 3);
      opcode35 = new PacketType(35, 17);
      opcode36 = new PacketType(36, 7);
      opcode37 = new PacketType(37, 7);
      opcode38 = new PacketType(38, 7);
      opcode39 = new PacketType(39, 9);
      opcode40 = new PacketType(40, -2);
      opcode41 = new PacketType(41, 9);
      opcode42 = new PacketType(42, 9);
      opcode43 = new PacketType(43, 11);
      opcode44 = new PacketType(44, 1);
      opcode45 = new PacketType(45, 3);
      opcode46 = new PacketType(46, 8);
      opcode47 = new PacketType(47, 7);
      opcode48 = new PacketType(48, -1);
      opcode49 = new PacketType(49, 3);
      opcode50 = new PacketType(50, -1);
      opcode51 = new PacketType(51, 3);
      opcode52 = new PacketType(52, -2);
      opcode53 = new PacketType(53, 4);
      opcode54 = new PacketType(54, 9);
      opcode55 = new PacketType(55, 9);
      opcode56 = new PacketType(56, -2);
      opcode57 = new PacketType(57, 0);
      opcode58 = new PacketType(58, 1);
      opcode59 = new PacketType(59, 3);
      opcode60 = new PacketType(60, -2);
      opcode61 = new PacketType(61, 4);
      opcode62 = new PacketType(62, 4);
      opcode63 = new PacketType(63, -2);
      opcode64 = new PacketType(64, -1);
      opcode65 = new PacketType(65, 8);
      opcode66 = new PacketType(66, 16);
      opcode67 = new PacketType(67, 3);
      opcode68 = new PacketType(68, -1);
      opcode69 = new PacketType(69, 9);
      opcode70 = new PacketType(70, -1);
      opcode71 = new PacketType(71, 3);
      opcode72 = new PacketType(72, 15);
      opcode73 = new PacketType(73, -1);
      opcode74 = new PacketType(74, -1);
      opcode75 = new PacketType(75, -1);
      opcode76 = new PacketType(76, 12);
      opcode77 = new PacketType(77, -1);
      opcode78 = new PacketType(78, -1);
      opcode79 = new PacketType(79, 3);
      opcode80 = new PacketType(80, -1);
      opcode81 = new PacketType(81, 2);
      opcode82 = new PacketType(82, 3);
      opcode83 = new PacketType(83, -1);
      opcode84 = new PacketType(84, 7);
      opcode85 = new PacketType(85, -1);
      opcode86 = new PacketType(86, 0);
      opcode87 = new PacketType(87, -1);
      opcode88 = new PacketType(88, -1);
      opcode89 = new PacketType(89, 7);
      opcode90 = new PacketType(90, 4);
      opcode91 = new PacketType(91, 4);
      opcode92 = new PacketType(92, -1);
      opcode93 = new PacketType(93, -1);
      opcode94 = new PacketType(94, 18);
      opcode95 = new PacketType(95, -1);
      opcode96 = new PacketType(96, -2);
      opcode97 = new PacketType(97, 8);
      opcode98 = new PacketType(98, 9);
      opcode99 = new PacketType(99, 3);
      opcode100 = new PacketType(100, 3);
      opcode101 = new PacketType(101, 8);
      opcode102 = new PacketType(102, 3);
      opcode103 = new PacketType(103, 9);
      opcode104 = new PacketType(104, 18);
      opcode105 = new PacketType(105, 4);
      opcode106 = new PacketType(106, 3);
      opcode107 = new PacketType(107, -1);
      opcode108 = new PacketType(108, 1);
      opcode109 = new PacketType(109, -1);
      opcode110 = new PacketType(110, -1);
      opcode111 = new PacketType(111, 1);
      opcode112 = new PacketType(112, -1);
      opcode113 = new PacketType(113, 3);
      opcode114 = new PacketType(114, 0);
      opcode115 = new PacketType(115, 7);
      opcode116 = new PacketType(116, 4);
      opcode117 = new PacketType(117, 0);
      opcode118 = new PacketType(118, -2);
   }

   /**
    * int multiplication wraps instead of overflowing, so any id or length is accepted; id 0 always
    * gives an idCode of 0 whatever the constant
    */
   PacketType(int id, int length) {
      try {
         // both values are stored multiplied by scrambling constants
         this.idCode = id * -1794260707;
         this.idValue = length * 502598777;
      } catch (RuntimeException ex) {
         // any runtime failure is rethrown through ErrorWrapper with a tag naming this method
         throw ErrorWrapper.wrapError(ex, "mg.<init>(" + ')');
      }
   }

   /**
    * reads the component id at the pointer after moving it the opposite way from a push, then
    * passes both the component and the cache entry chosen by the id's upper 16 bits
    */
   static final void setSlotPositionOp(ScriptState ctx, int dummy) {
      try {
         int componentId = ctx.intStack[(ctx.stackPointer -= -244478321) * -1658466193];
         // the shift is arithmetic, so for example 327683 (0x00050003) selects cache[5], and a
         // negative id gives a negative index that throws and is wrapped
         IndexedLoader.setSlotPosition(ComponentLookup.getComponent(componentId, -1865236368), ClientWorker.cache[componentId >> 16], ctx, -772481036);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mg.gh(" + ')');
      }
   }

   static final void pushGetValue(ScriptState ctx, byte dummy) {
      try {
         ctx.intStack[(ctx.stackPointer -= 244478321) * -1658466193 - 1] = ConfigDefinition.sharedCache.valueSetting.getValue(-16948758);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mg.aqk(" + ')');
      }
   }

   /**
    * both branches must write the same layout, int, int, string, int, string, int, int, string,
    * because scripts read these slots by position
    */
   static final void pushPlayerInfo(ScriptState ctx, byte dummy) {
      try {
         NamedDefinition definition = ModelLoader3.createDefault(1795611756);
         if(definition != null) {
            // the definition's fields are stored scrambled, so each is multiplied back before it
            // is pushed
            ctx.intStack[(ctx.stackPointer -= 244478321) * -1658466193 - 1] = definition.id * 1657526625;
            ctx.intStack[(ctx.stackPointer -= 244478321) * -1658466193 - 1] = -1001656401 * definition.typeId;
            ctx.objectLocals[(ctx.counter += 673486479) * 1858979951 - 1] = definition.name;
            ctx.intStack[(ctx.stackPointer -= 244478321) * -1658466193 - 1] = definition.getTypeHashCode(-551946959);
            ctx.objectLocals[(ctx.counter += 673486479) * 1858979951 - 1] = definition.getCachedName(-1658466193);
            ctx.intStack[(ctx.stackPointer -= 244478321) * -1658466193 - 1] = definition.amount * 206519011;
            ctx.intStack[(ctx.stackPointer -= 244478321) * -1658466193 - 1] = 620395575 * definition.flags;
            ctx.objectLocals[(ctx.counter += 673486479) * 1858979951 - 1] = definition.text;
         } else {
            // with no definition the first int is -1 and every other slot gets 0 or an empty
            // string, so the script can test the first value to tell the cases apart
            ctx.intStack[(ctx.stackPointer -= 244478321) * -1658466193 - 1] = -1;
            ctx.intStack[(ctx.stackPointer -= 244478321) * -1658466193 - 1] = 0;
            ctx.objectLocals[(ctx.counter += 673486479) * 1858979951 - 1] = "";
            ctx.intStack[(ctx.stackPointer -= 244478321) * -1658466193 - 1] = 0;
            ctx.objectLocals[(ctx.counter += 673486479) * 1858979951 - 1] = "";
            ctx.intStack[(ctx.stackPointer -= 244478321) * -1658466193 - 1] = 0;
            ctx.intStack[(ctx.stackPointer -= 244478321) * -1658466193 - 1] = 0;
            ctx.objectLocals[(ctx.counter += 673486479) * 1858979951 - 1] = "";
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mg.aqh(" + ')');
      }
   }

   /**
    * pushes 1 unless the host query is enabled and returns Boolean false
    */
   static final void pushFlagState(ScriptState ctx, int dummy) {
      try {
         boolean flag = true;
         if(client.hostQueryEnabled) {
            try {
               // a null result, a non-Boolean result that fails the cast, or any thrown error all
               // leave the flag at its default of true
               Object result = ComponentHandler.LOAD.query((byte)14);
               if(result != null) {
                  flag = ((Boolean)result).booleanValue();
               }
            } catch (Throwable ignored) {
               ;
            }
         }

         ctx.intStack[(ctx.stackPointer -= 244478321) * -1658466193 - 1] = flag?1:0;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mg.atm(" + ')');
      }
   }

   /**
    * same pop and cache selection as setSlotPositionOp, with the upper 16 bits of the id picking
    * the cache entry
    */
   static final void applyNamedOptionOp(ScriptState ctx, int dummy) {
      try {
         int componentId = ctx.intStack[(ctx.stackPointer -= -244478321) * -1658466193];
         ScriptOpcodes2.applyNamedOption(ComponentLookup.getComponent(componentId, -1661329671), ClientWorker.cache[componentId >> 16], ctx, -277250067);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mg.fj(" + ')');
      }
   }

   static final void applyRenderFlags(ScriptState ctx, int dummy) {
      try {
         // debugMode selects the secondary queue's target instead of the primary one
         TextureSize.applyFlags((ctx.debugMode?ctx.secondaryQueue:ctx.primaryQueue).target, ctx, 805022114);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mg.kv(" + ')');
      }
   }
}
