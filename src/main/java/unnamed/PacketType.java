/*
 * Defines the table of packet kinds that callers write, each built with an id and a body length
 * that the constructor stores in idCode and idValue. The static block gives each id from 1 to 132
 * exactly one constant, and opcode0 takes id 0 at its declaration. Related kinds share a length:
 * the player and npc options use 3, numbered options 8, ground item options 7 and object options
 * 9. The ScriptState handlers at the end share the class but never touch the packet table. Each of
 * them pops inputs and pushes results on a script's stacks.
 */
package unnamed;

/**
 * each instance pairs an id with a length; ids 0 to 118 each get exactly one constant, and lengths
 * include 0 and the negatives -1 and -2 besides positive sizes. Ids 119 to 132 follow that table,
 * in the order of ServerPacket and ArchiveIds (the next free number): they hold the names whose
 * callers write a size that none of the table's ids has, with the size those callers write; one
 * whose body holds a length of its own, or a writeValue of no fixed size, is variable (-1 or -2).
 */
public class PacketType {

   /**
    * Field order does not follow id order; each id and length is set in the static block. Since
    * every field is static final, a new constant needs both a declaration here and exactly one
    * assignment there, or the class will not compile.
    */
   public static final PacketType opcodeT;
   public static final PacketType playerOption1;
   public static final PacketType scriptIntPacket;
   public static final PacketType tileAction;
   public static final PacketType groundItemOption3;
   public static final PacketType SCRIPT_VALUE;
   public static final PacketType STRICT_MODE;
   public static final PacketType stringPacket;
   public static final PacketType namedCommand;
   public static final PacketType option1Packet;
   public static final PacketType primaryMove;
   public static final PacketType opcode104;
   public static final PacketType cameraPosition;
   public static final PacketType useOnTile;
   public static final PacketType NAME_ENTRY;
   public static final PacketType opcode4;
   public static final PacketType playerOption9;
   public static final PacketType groundItemOption2;
   public static final PacketType REMOVE_FRIEND;
   public static final PacketType option2Packet;
   public static final PacketType swapSlots;
   public static final PacketType option3Packet;
   public static final PacketType optionAction;
   public static final PacketType option4Packet;
   public static final PacketType nameRequest;
   public static final PacketType option5Packet;
   public static final PacketType useOnPlayer;
   public static final PacketType stringCommand;
   public static final PacketType numberInput;
   public static final PacketType inputEvents;
   public static final PacketType STRING_REQUEST;
   public static final PacketType MAP_BUILD_COMPLETE;
   public static final PacketType addFriend;
   public static final PacketType opcode112;
   public static final PacketType playerOption4;
   public static final PacketType useOnObject;
   public static final PacketType groundItemOption1;
   public static final PacketType stringTriple;
   public static final PacketType opcodeBu;
   public static final PacketType objectOption1;
   static final PacketType opcode98;
   public static final PacketType objectOption2;
   public static final PacketType npcOption4;
   public static final PacketType objectOption3;
   public static final PacketType focusChange;
   public static final PacketType playerOption5;
   public static final PacketType option7Packet;
   /**
    * Set once in the constructor. Together with idValue, it is the only per-instance state, so two
    * constants differ only in these two ints.
    */
   final int idCode;
   public static final PacketType removeIgnore;
   public static final PacketType playerOption6;
   public static final PacketType ignoreListRequest;
   public static final PacketType playerOption7;
   public static final PacketType TIMED_EVENTS;
   public static final PacketType opcodeE;
   public static final PacketType objectOption4;
   public static final PacketType objectOption5;
   public static final PacketType opcode92;
   public static final PacketType disconnect;
   public static final PacketType opcodeAs;
   public static final PacketType playerOption8;
   public static final PacketType opcode60;
   public static final PacketType privateMessage;
   public static final PacketType useOnGroundItem;
   public static final PacketType opcode63;
   public static final PacketType commandRequest;
   public static final PacketType option8Packet;
   public static final PacketType targetOnComponent;
   public static final PacketType option10Packet;
   public static final PacketType SHARED_CACHE_DATA;
   public static final PacketType groundItemOption4;
   public static final PacketType primaryOpcode;
   public static final PacketType playerOption10;
   public static final PacketType useOnTileItem;
   public static final PacketType playerOption2;
   public static final PacketType opcodeBg;
   /**
    * Java runs this initializer in textual order before the static block below, so opcode0 exists
    * before any other constant.
    */
   public static final PacketType opcode0 = new PacketType(0, 2);
   public static final PacketType LOADING_DONE;
   public static final PacketType settings;
   static final PacketType entryAction;
   public static final PacketType npcOption1;
   public static final PacketType chatMessage;
   public static final PacketType opcode81;
   public static final PacketType npcOption2;
   public static final PacketType statusUpdate;
   public static final PacketType groundItemOption5;
   public static final PacketType opcode85;
   public static final PacketType opcodeB;
   public static final PacketType opcode87;
   public static final PacketType opcode88;
   public static final PacketType groundItemOption6;
   public static final PacketType ENTRY_REQUEST;
   public static final PacketType playerOption3;
   public static final PacketType statusRequest;
   public static final PacketType option6Packet;
   public static final PacketType opcode94;
   public static final PacketType opcodeO;
   public static final PacketType opcode96;
   public static final PacketType option9Packet;
   public static final PacketType DEFAULT;
   public static final PacketType npcOption3;
   public static final PacketType opcodeDh;
   public static final PacketType objectOption6;
   public static final PacketType npcOption5;
   public static final PacketType opcode103;
   public static final PacketType slotUpdate;
   public static final PacketType keepAlive;
   public static final PacketType npcOption6;
   public static final PacketType textMessage;
   public static final PacketType opcode8;
   public static final PacketType opcodeComponentAction;
   public static final PacketType STRING_INPUT;
   public static final PacketType sessionClose;
   public static final PacketType loginRequest;
   public static final PacketType opcodeDy;
   public static final PacketType clickTile;
   public static final PacketType hintValue;
   public static final PacketType CAMERA_ANGLE;
   public static final PacketType scriptAction;
   static final PacketType opcode118;
   public static final PacketType useOnNpc;
   public static final PacketType opcodeDa;
   public static final PacketType settingsUpdate;
   public static final PacketType playerOption;
   public static final PacketType secondaryOpcode;
   public static final PacketType alternateMove;
   public static final PacketType opcodeI;
   public static final PacketType emptyUpdate;
   public static final PacketType SET_FOCUS;
   public static final PacketType CLEAR_FOCUS;
   public static final PacketType SEND_INT;
   public static final PacketType INDEX;
   public static final PacketType MESSAGE;
   public static final PacketType SEND_MESSAGE;
   /** The answer to a server PING: fps short, then the two ints echoed. */
   public static final PacketType PING_REPLY;
   final int idValue;


   static {
      // Ids are assigned one by one with no gap or repeat from 1 through 118, then 119 through 132
      // follow the rule in the class comment.
      playerOption1 = new PacketType(1, 3);
      statusUpdate = new PacketType(2, 6);
      tileAction = new PacketType(3, 4);
      opcode4 = new PacketType(4, 6);
      SCRIPT_VALUE = new PacketType(5, 4);
      // Length 1 is shared by six constants: STRICT_MODE, entryAction, focusChange, keepAlive,
      // scriptIntPacket and sessionClose.
      STRICT_MODE = new PacketType(6, 1);
      entryAction = new PacketType(7, 1);
      opcode8 = new PacketType(8, 6);
      // option1Packet to option10Packet (ids 9, 19, 21, 23, 25, 33, 46, 65, 97, 101) each have
      // length 8.
      option1Packet = new PacketType(9, 8);
      primaryMove = new PacketType(10, 5);
      // ENTRY_REQUEST is the first -1 length in id order. loginRequest at id 13 is the first -2.
      ENTRY_REQUEST = new PacketType(11, -1);
      cameraPosition = new PacketType(12, 4);
      loginRequest = new PacketType(13, -2);
      NAME_ENTRY = new PacketType(14, -1);
      // Length 0 means a packet with no body beyond its id. DEFAULT, LOADING_DONE, disconnect,
      // opcodeB, opcodeT and scriptAction are the six with length 0.
      DEFAULT = new PacketType(15, 0);
      LOADING_DONE = new PacketType(16, 0);
      // playerOption1 to playerOption10 (ids 1, 17, 31, 34, 45, 49, 51, 59, 67, 71) all use length
      // 3.
      playerOption2 = new PacketType(17, 3);
      REMOVE_FRIEND = new PacketType(18, -1);
      option2Packet = new PacketType(19, 8);
      // swapSlots and targetOnComponent are the only two packets of length 16.
      swapSlots = new PacketType(20, 16);
      option3Packet = new PacketType(21, 8);
      optionAction = new PacketType(22, 2);
      option4Packet = new PacketType(23, 8);
      nameRequest = new PacketType(24, -2);
      option5Packet = new PacketType(25, 8);
      // The use-on packets differ by target: player and npc take 11, ground item and tile item 15,
      // tile 12, and object 17.
      useOnPlayer = new PacketType(26, 11);
      stringCommand = new PacketType(27, -2);
      useOnGroundItem = new PacketType(28, 15);
      STRING_INPUT = new PacketType(29, -1);
      STRING_REQUEST = new PacketType(30, -1);
      playerOption3 = new PacketType(31, 3);
      addFriend = new PacketType(32, -1);
      option6Packet = new PacketType(33, 8);
      playerOption4 = new PacketType(34, 3);
      useOnObject = new PacketType(35, 17);
      // groundItemOption1 to groundItemOption6 (ids 36, 37, 38, 47, 84, 89) each use length 7.
      groundItemOption1 = new PacketType(36, 7);
      groundItemOption2 = new PacketType(37, 7);
      groundItemOption3 = new PacketType(38, 7);
      // objectOption1 to objectOption6 (ids 39, 41, 42, 54, 55, 69) each use length 9, as do
      // opcode98 and opcode103.
      objectOption1 = new PacketType(39, 9);
      slotUpdate = new PacketType(40, -2);
      objectOption2 = new PacketType(41, 9);
      objectOption3 = new PacketType(42, 9);
      useOnNpc = new PacketType(43, 11);
      focusChange = new PacketType(44, 1);
      playerOption5 = new PacketType(45, 3);
      option7Packet = new PacketType(46, 8);
      groundItemOption4 = new PacketType(47, 7);
      removeIgnore = new PacketType(48, -1);
      playerOption6 = new PacketType(49, 3);
      ignoreListRequest = new PacketType(50, -1);
      playerOption7 = new PacketType(51, 3);
      TIMED_EVENTS = new PacketType(52, -2);
      opcodeE = new PacketType(53, 4);
      objectOption4 = new PacketType(54, 9);
      objectOption5 = new PacketType(55, 9);
      inputEvents = new PacketType(56, -2);
      disconnect = new PacketType(57, 0);
      keepAlive = new PacketType(58, 1);
      playerOption8 = new PacketType(59, 3);
      opcode60 = new PacketType(60, -2);
      hintValue = new PacketType(61, 4);
      clickTile = new PacketType(62, 4);
      opcode63 = new PacketType(63, -2);
      commandRequest = new PacketType(64, -1);
      option8Packet = new PacketType(65, 8);
      targetOnComponent = new PacketType(66, 16);
      playerOption9 = new PacketType(67, 3);
      SHARED_CACHE_DATA = new PacketType(68, -1);
      objectOption6 = new PacketType(69, 9);
      namedCommand = new PacketType(70, -1);
      playerOption10 = new PacketType(71, 3);
      useOnTileItem = new PacketType(72, 15);
      opcodeAs = new PacketType(73, -1);
      opcodeBg = new PacketType(74, -1);
      opcodeDh = new PacketType(75, -1);
      useOnTile = new PacketType(76, 12);
      settings = new PacketType(77, -1);
      stringPacket = new PacketType(78, -1);
      // npcOption1 to npcOption6 (ids 79, 82, 99, 100, 102, 106) share length 3 with the player
      // options.
      npcOption1 = new PacketType(79, 3);
      chatMessage = new PacketType(80, -1);
      opcode81 = new PacketType(81, 2);
      npcOption2 = new PacketType(82, 3);
      opcodeBu = new PacketType(83, -1);
      groundItemOption5 = new PacketType(84, 7);
      opcode85 = new PacketType(85, -1);
      opcodeB = new PacketType(86, 0);
      opcode87 = new PacketType(87, -1);
      opcode88 = new PacketType(88, -1);
      groundItemOption6 = new PacketType(89, 7);
      MAP_BUILD_COMPLETE = new PacketType(90, 4);
      numberInput = new PacketType(91, 4);
      opcode92 = new PacketType(92, -1);
      stringTriple = new PacketType(93, -1);
      // Length 18 is shared by opcode94, opcode104 and alternateMove.
      opcode94 = new PacketType(94, 18);
      opcodeO = new PacketType(95, -1);
      opcode96 = new PacketType(96, -2);
      option9Packet = new PacketType(97, 8);
      opcode98 = new PacketType(98, 9);
      npcOption3 = new PacketType(99, 3);
      npcOption4 = new PacketType(100, 3);
      option10Packet = new PacketType(101, 8);
      npcOption5 = new PacketType(102, 3);
      opcode103 = new PacketType(103, 9);
      opcode104 = new PacketType(104, 18);
      statusRequest = new PacketType(105, 4);
      npcOption6 = new PacketType(106, 3);
      textMessage = new PacketType(107, -1);
      scriptIntPacket = new PacketType(108, 1);
      opcodeComponentAction = new PacketType(109, -1);
      privateMessage = new PacketType(110, -1);
      sessionClose = new PacketType(111, 1);
      opcode112 = new PacketType(112, -1);
      opcodeDy = new PacketType(113, 3);
      opcodeT = new PacketType(114, 0);
      primaryOpcode = new PacketType(115, 7);
      CAMERA_ANGLE = new PacketType(116, 4);
      scriptAction = new PacketType(117, 0);
      opcode118 = new PacketType(118, -2);
      // opcodeDa's 23 is the largest fixed length in the whole table. Every other fixed length is
      // 18 or less.
      opcodeDa = new PacketType(119, 23);
      settingsUpdate = new PacketType(120, 17);
      playerOption = new PacketType(121, 11);
      secondaryOpcode = new PacketType(122, 7);
      alternateMove = new PacketType(123, 18);
      opcodeI = new PacketType(124, 4);
      // The six constants from emptyUpdate through MESSAGE (ids 125 to 130) are all -1.
      // SEND_MESSAGE at 131 is the last -2.
      emptyUpdate = new PacketType(125, -1);
      SET_FOCUS = new PacketType(126, -1);
      CLEAR_FOCUS = new PacketType(127, -1);
      SEND_INT = new PacketType(128, -1);
      INDEX = new PacketType(129, -1);
      MESSAGE = new PacketType(130, -1);
      SEND_MESSAGE = new PacketType(131, -2);
      // 10 = 2 for the fps short plus 4 + 4 for the two echoed ints.
      PING_REPLY = new PacketType(132, 10);
   }

   /**
    * Each constant passes through here once during static initialization. The length argument is a
    * positive size, 0, -1 or -2 across the table.
    */
   PacketType(int id, int length) {
      try {
         // both values are stored multiplied by scrambling constants
         this.idCode = id * -1794260707;
         this.idValue = length * 502598777;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mg.<init>(" + ')');
      }
   }

   static final void setSlotPositionOp(ScriptState ctx, int dummy) {
      try {
         // Pops a component id. Its high 16 bits select the ClientWorker.cache group handed to
         // setSlotPosition along with the component.
         int componentId = ctx.intStack[(ctx.stackPointer -= -244478321) * -1658466193];
         DecoderState.setSlotPosition(ComponentLookup.getComponent(componentId, -1865236368), ClientWorker.cache[componentId >> 16], ctx, -772481036);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mg.gh(" + ')');
      }
   }

   static final void pushGetValue(ScriptState ctx, byte dummy) {
      try {
         // Pushes one int, the state read from the shared cache's gammaSettings, and pops nothing.
         ctx.intStack[(ctx.stackPointer -= 244478321) * -1658466193 - 1] = ConfigDefinition.sharedCache.gammaSettings.getState(-16948758);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mg.aqk(" + ')');
      }
   }

   static final void pushPlayerInfo(ScriptState ctx, byte dummy) {
      try {
         // Pushes five ints and three strings across the two stacks in a fixed order: weight,
         // flags, description, type hash, cached name, rank, groupId, displayName. A script pops
         // them in reverse. Both branches push the same shapes, so stack depths match either way.
         NamedDefinition definition = ModelLoader3.createDefault(1795611756);
         if(definition != null) {
            ctx.intStack[(ctx.stackPointer -= 244478321) * -1658466193 - 1] = definition.weight * 1657526625;
            ctx.intStack[(ctx.stackPointer -= 244478321) * -1658466193 - 1] = -1001656401 * definition.flags;
            ctx.objectLocals[(ctx.counter += 673486479) * 1858979951 - 1] = definition.description;
            ctx.intStack[(ctx.stackPointer -= 244478321) * -1658466193 - 1] = definition.getTypeHashCode(-551946959);
            ctx.objectLocals[(ctx.counter += 673486479) * 1858979951 - 1] = definition.getCachedName(-1658466193);
            ctx.intStack[(ctx.stackPointer -= 244478321) * -1658466193 - 1] = definition.rank * 206519011;
            ctx.intStack[(ctx.stackPointer -= 244478321) * -1658466193 - 1] = 620395575 * definition.groupId;
            ctx.objectLocals[(ctx.counter += 673486479) * 1858979951 - 1] = definition.displayName;
         } else {
            // When createDefault returns null, the first int is -1, the other four ints are 0, and
            // all three strings are empty.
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

   static final void pushFlagState(ScriptState ctx, int dummy) {
      try {
         // Defaults to true. Only an enabled host query that returns non-null can change it.
         boolean flag = true;
         if(client.hostQueryEnabled) {
            try {
               Object result = ComponentHandler.LOAD.invokeAlloc((byte)14);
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

   static final void applyNamedOptionOp(ScriptState ctx, int dummy) {
      try {
         // Uses the same pop and cache group selection as setSlotPositionOp, but hands the pair to
         // applyNamedOption.
         int componentId = ctx.intStack[(ctx.stackPointer -= -244478321) * -1658466193];
         ScriptOpcodes2.applyNamedOption(ComponentLookup.getComponent(componentId, -1661329671), ClientWorker.cache[componentId >> 16], ctx, -277250067);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mg.fj(" + ')');
      }
   }

   static final void applyRenderFlags(ScriptState ctx, int dummy) {
      try {
         // debugMode picks secondaryQueue over primaryQueue, and the chosen queue's node is what
         // gets passed to runScript together with the state.
         TextureSize.runScript((ctx.debugMode?ctx.secondaryQueue:ctx.primaryQueue).node, ctx, 805022114);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mg.kv(" + ')');
      }
   }
}
