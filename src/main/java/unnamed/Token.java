/*
 * Defines a closed set of Token constants, each built once during class initialization from an int
 * id and kept in value after scaling by a fixed multiplier. The three array methods return the
 * same constants in one fixed order that is not numeric, each time as a fresh array. The class
 * also carries static client helpers. sendSignal forwards to ClientUpdates.updateActiveMap, and
 * sendMessage queues a textMessage packet carrying two strings and a byte on the current
 * connection. markReachable walks every tile of the current map across a range of levels and
 * offers the objects it finds to WindowElement.queueSound.
 */
package unnamed;

public class Token {
   /**
    * Constants are created in declaration order while the class initializes; index positions come
    * from the order in values(), not from this declaration order.
    */
   static final Token TOKEN_42 = new Token(42);
   static final Token TOKEN_48 = new Token(48);
   static final Token TOKEN_77 = new Token(77);
   static final Token TOKEN_47 = new Token(47);
   static final Token TOKEN_68 = new Token(68);
   static final Token TOKEN_15 = new Token(15);
   static final Token TOKEN_39 = new Token(39);
   static final Token TOKEN_73 = new Token(73);
   static final Token TOKEN_62 = new Token(62);
   static final Token TOKEN_8 = new Token(8);
   static final Token TOKEN_6 = new Token(6);
   static final Token TOKEN_44 = new Token(44);
   static final Token TOKEN_111 = new Token(111);
   static final Token TOKEN_12 = new Token(12);
   static final Token TOKEN_25 = new Token(25);
   static final Token TOKEN_61 = new Token(61);
   static final Token TOKEN_9 = new Token(9);
   static final Token TOKEN_67 = new Token(67);
   static final Token TOKEN_120 = new Token(120);
   static final Token TOKEN_38 = new Token(38);
   static final Token TOKEN_34 = new Token(34);
   static final Token TOKEN_59 = new Token(59);
   static final Token TOKEN_1 = new Token(1);
   static final Token TOKEN_41 = new Token(41);
   static final Token TOKEN_123 = new Token(123);
   public static final Token TOKEN_27 = new Token(27);
   public static final Token TOKEN_7 = new Token(7);
   public static final Token TOKEN_98 = new Token(98);
   public static final Token TOKEN_37 = new Token(37);
   static final Token TOKEN_29 = new Token(29);
   static final Token TOKEN_121 = new Token(121);
   static final Token TOKEN_43 = new Token(43);
   static final Token TOKEN_115 = new Token(115);
   static final Token TOKEN_103 = new Token(103);
   static final Token TOKEN_2 = new Token(2);
   static final Token TOKEN_83 = new Token(83);
   static final Token TOKEN_109 = new Token(109);
   static final Token TOKEN_117 = new Token(117);
   static final Token TOKEN_70 = new Token(70);
   static final Token TOKEN_80 = new Token(80);
   static final Token TOKEN_20 = new Token(20);
   static final Token TOKEN_53 = new Token(53);
   static final Token TOKEN_89 = new Token(89);
   static final Token TOKEN_40 = new Token(40);
   static final Token TOKEN_108 = new Token(108);
   static final Token TOKEN_119 = new Token(119);
   static final Token TOKEN_45 = new Token(45);
   static final Token TOKEN_100 = new Token(100);
   static final Token TOKEN_79 = new Token(79);
   static final Token TOKEN_26 = new Token(26);
   static final Token TOKEN_60 = new Token(60);
   static final Token TOKEN_33 = new Token(33);
   static final Token TOKEN_88 = new Token(88);
   static final Token TOKEN_46 = new Token(46);
   static final Token TOKEN_84 = new Token(84);
   static final Token TOKEN_16 = new Token(16);
   static final Token TOKEN_113 = new Token(113);
   static final Token TOKEN_50 = new Token(50);
   static final Token TOKEN_91 = new Token(91);
   static final Token TOKEN_36 = new Token(36);
   static final Token TOKEN_10 = new Token(10);
   static final Token TOKEN_18 = new Token(18);
   static final Token TOKEN_96 = new Token(96);
   static final Token TOKEN_63 = new Token(63);
   public static final Token TOKEN_56 = new Token(56);
   static final Token TOKEN_55 = new Token(55);
   static final Token TOKEN_30 = new Token(30);
   static final Token TOKEN_87 = new Token(87);
   static final Token TOKEN_28 = new Token(28);
   static final Token TOKEN_58 = new Token(58);
   static final Token TOKEN_81 = new Token(81);
   static final Token TOKEN_32 = new Token(32);
   static final Token TOKEN_107 = new Token(107);
   static final Token TOKEN_106 = new Token(106);
   static final Token TOKEN_78 = new Token(78);
   static final Token TOKEN_4 = new Token(4);
   public static final Token TOKEN_116 = new Token(116);
   static final Token TOKEN_85 = new Token(85);
   static final Token TOKEN_102 = new Token(102);
   static final Token TOKEN_114 = new Token(114);
   static final Token TOKEN_54 = new Token(54);
   static final Token TOKEN_11 = new Token(11);
   static final Token TOKEN_0 = new Token(0);
   static final Token TOKEN_22 = new Token(22);
   static final Token TOKEN_51 = new Token(51);
   static final Token TOKEN_35 = new Token(35);
   static final Token TOKEN_122 = new Token(122);
   static final Token TOKEN_49 = new Token(49);
   static final Token TOKEN_69 = new Token(69);
   static final Token TOKEN_74 = new Token(74);
   static final Token TOKEN_104 = new Token(104);
   static final Token TOKEN_99 = new Token(99);
   public static final Token TOKEN_71 = new Token(71);
   static final Token TOKEN_24 = new Token(24);
   static final Token TOKEN_82 = new Token(82);
   static final Token TOKEN_101 = new Token(101);
   static final Token TOKEN_93 = new Token(93);
   static final Token TOKEN_17 = new Token(17);
   static final Token TOKEN_19 = new Token(19);
   public static final Token TOKEN_3 = new Token(3);
   // The one-register uniform kinds the shader programs name: by ShaderProgram's register switch
   // they are the public TOKEN_7/27/37/56/98, but which is which is not in this tree (INT is FLOAT_ALT).
   // The other public tokens are the array kind (TOKEN_3, in no case) and the matrices (TOKEN_71, TOKEN_116).
   // The value is not in this tree.
   static Token FLOAT, VEC2, VEC3, VEC4, INT, FLOAT_ALT;
   static final Token TOKEN_90 = new Token(90);
   static final Token TOKEN_23 = new Token(23);
   static final Token TOKEN_112 = new Token(112);
   static final Token TOKEN_65 = new Token(65);
   static final Token TOKEN_86 = new Token(86);
   static final Token TOKEN_75 = new Token(75);
   static final Token TOKEN_64 = new Token(64);
   static final Token TOKEN_95 = new Token(95);
   static final Token TOKEN_94 = new Token(94);
   static final Token TOKEN_57 = new Token(57);
   static final Token TOKEN_124 = new Token(124);
   static final Token TOKEN_92 = new Token(92);
   static final Token TOKEN_52 = new Token(52);
   static final Token TOKEN_97 = new Token(97);
   static final Token TOKEN_66 = new Token(66);
   static final Token TOKEN_105 = new Token(105);
   static final Token TOKEN_31 = new Token(31);
   static final Token TOKEN_5 = new Token(5);
   static final Token TOKEN_13 = new Token(13);
   static final Token TOKEN_21 = new Token(21);
   static final Token TOKEN_14 = new Token(14);
   static final Token TOKEN_72 = new Token(72);
   static final Token TOKEN_110 = new Token(110);
   static final Token TOKEN_118 = new Token(118);
   static final Token TOKEN_76 = new Token(76);
   /**
    * Holds id times 12364003 with int overflow. Because the multiplier is odd, the mapping is
    * one-to-one over int, so distinct ids give distinct values and TOKEN_0 holds 0, but value is
    * not the id itself.
    */
   public final int value;

   /**
    * Builds a new array on every call, so a caller may sort or overwrite it without affecting
    * other callers; TOKEN_11 sits at index 0 and TOKEN_3 at index 2.
    */
   static Token[] values() {
      return new Token[]{TOKEN_11, TOKEN_48, TOKEN_3, TOKEN_47, TOKEN_86, TOKEN_77, TOKEN_39, TOKEN_121, TOKEN_62, TOKEN_8, TOKEN_6, TOKEN_114, TOKEN_111, TOKEN_72, TOKEN_67, TOKEN_61, TOKEN_9, TOKEN_60, TOKEN_70, TOKEN_38, TOKEN_40, TOKEN_59, TOKEN_78, TOKEN_41, TOKEN_37, TOKEN_27, TOKEN_7, TOKEN_98, TOKEN_107, TOKEN_29,
            TOKEN_14, TOKEN_43, TOKEN_75, TOKEN_103, TOKEN_2, TOKEN_58, TOKEN_35, TOKEN_117, TOKEN_54, TOKEN_80, TOKEN_20, TOKEN_71, TOKEN_1, TOKEN_116, TOKEN_17, TOKEN_119, TOKEN_45, TOKEN_120, TOKEN_79, TOKEN_26, TOKEN_100, TOKEN_33, TOKEN_123, TOKEN_46, TOKEN_84,
            TOKEN_16, TOKEN_113, TOKEN_50, TOKEN_91, TOKEN_36, TOKEN_10, TOKEN_18, TOKEN_96, TOKEN_63, TOKEN_83, TOKEN_55, TOKEN_122, TOKEN_53, TOKEN_28, TOKEN_13, TOKEN_56, TOKEN_108, TOKEN_32, TOKEN_109, TOKEN_87, TOKEN_4, TOKEN_12, TOKEN_85, TOKEN_102, TOKEN_15, TOKEN_106,
            TOKEN_81, TOKEN_115, TOKEN_22, TOKEN_51, TOKEN_88, TOKEN_105, TOKEN_49, TOKEN_69, TOKEN_74, TOKEN_104, TOKEN_25, TOKEN_34, TOKEN_24, TOKEN_82, TOKEN_101, TOKEN_93, TOKEN_89, TOKEN_19, TOKEN_73, TOKEN_90, TOKEN_23, TOKEN_112, TOKEN_65, TOKEN_0, TOKEN_44, TOKEN_64,
            TOKEN_99, TOKEN_94, TOKEN_57, TOKEN_124, TOKEN_92, TOKEN_52, TOKEN_97, TOKEN_66, TOKEN_5, TOKEN_31, TOKEN_30, TOKEN_95, TOKEN_21, TOKEN_42, TOKEN_68, TOKEN_110, TOKEN_118, TOKEN_76};
   }

   /**
    * Returns the same constants in the same order as values(), also as a fresh array.
    */
   static Token[] valuesCopy() {
      return new Token[]{TOKEN_11, TOKEN_48, TOKEN_3, TOKEN_47, TOKEN_86, TOKEN_77, TOKEN_39, TOKEN_121, TOKEN_62, TOKEN_8, TOKEN_6, TOKEN_114, TOKEN_111, TOKEN_72, TOKEN_67, TOKEN_61, TOKEN_9, TOKEN_60, TOKEN_70, TOKEN_38, TOKEN_40, TOKEN_59, TOKEN_78, TOKEN_41, TOKEN_37, TOKEN_27, TOKEN_7, TOKEN_98, TOKEN_107, TOKEN_29,
            TOKEN_14, TOKEN_43, TOKEN_75, TOKEN_103, TOKEN_2, TOKEN_58, TOKEN_35, TOKEN_117, TOKEN_54, TOKEN_80, TOKEN_20, TOKEN_71, TOKEN_1, TOKEN_116, TOKEN_17, TOKEN_119, TOKEN_45, TOKEN_120, TOKEN_79, TOKEN_26, TOKEN_100, TOKEN_33, TOKEN_123, TOKEN_46, TOKEN_84,
            TOKEN_16, TOKEN_113, TOKEN_50, TOKEN_91, TOKEN_36, TOKEN_10, TOKEN_18, TOKEN_96, TOKEN_63, TOKEN_83, TOKEN_55, TOKEN_122, TOKEN_53, TOKEN_28, TOKEN_13, TOKEN_56, TOKEN_108, TOKEN_32, TOKEN_109, TOKEN_87, TOKEN_4, TOKEN_12, TOKEN_85, TOKEN_102, TOKEN_15, TOKEN_106,
            TOKEN_81, TOKEN_115, TOKEN_22, TOKEN_51, TOKEN_88, TOKEN_105, TOKEN_49, TOKEN_69, TOKEN_74, TOKEN_104, TOKEN_25, TOKEN_34, TOKEN_24, TOKEN_82, TOKEN_101, TOKEN_93, TOKEN_89, TOKEN_19, TOKEN_73, TOKEN_90, TOKEN_23, TOKEN_112, TOKEN_65, TOKEN_0, TOKEN_44, TOKEN_64,
            TOKEN_99, TOKEN_94, TOKEN_57, TOKEN_124, TOKEN_92, TOKEN_52, TOKEN_97, TOKEN_66, TOKEN_5, TOKEN_31, TOKEN_30, TOKEN_95, TOKEN_21, TOKEN_42, TOKEN_68, TOKEN_110, TOKEN_118, TOKEN_76};
   }

   /**
    * Identical in content and order to values() and valuesCopy(); a change to one list must be
    * copied to the other two, or positions will disagree.
    */
   static Token[] allValues() {
      return new Token[]{TOKEN_11, TOKEN_48, TOKEN_3, TOKEN_47, TOKEN_86, TOKEN_77, TOKEN_39, TOKEN_121, TOKEN_62, TOKEN_8, TOKEN_6, TOKEN_114, TOKEN_111, TOKEN_72, TOKEN_67, TOKEN_61, TOKEN_9, TOKEN_60, TOKEN_70, TOKEN_38, TOKEN_40, TOKEN_59, TOKEN_78, TOKEN_41, TOKEN_37, TOKEN_27, TOKEN_7, TOKEN_98, TOKEN_107, TOKEN_29,
            TOKEN_14, TOKEN_43, TOKEN_75, TOKEN_103, TOKEN_2, TOKEN_58, TOKEN_35, TOKEN_117, TOKEN_54, TOKEN_80, TOKEN_20, TOKEN_71, TOKEN_1, TOKEN_116, TOKEN_17, TOKEN_119, TOKEN_45, TOKEN_120, TOKEN_79, TOKEN_26, TOKEN_100, TOKEN_33, TOKEN_123, TOKEN_46, TOKEN_84,
            TOKEN_16, TOKEN_113, TOKEN_50, TOKEN_91, TOKEN_36, TOKEN_10, TOKEN_18, TOKEN_96, TOKEN_63, TOKEN_83, TOKEN_55, TOKEN_122, TOKEN_53, TOKEN_28, TOKEN_13, TOKEN_56, TOKEN_108, TOKEN_32, TOKEN_109, TOKEN_87, TOKEN_4, TOKEN_12, TOKEN_85, TOKEN_102, TOKEN_15, TOKEN_106,
            TOKEN_81, TOKEN_115, TOKEN_22, TOKEN_51, TOKEN_88, TOKEN_105, TOKEN_49, TOKEN_69, TOKEN_74, TOKEN_104, TOKEN_25, TOKEN_34, TOKEN_24, TOKEN_82, TOKEN_101, TOKEN_93, TOKEN_89, TOKEN_19, TOKEN_73, TOKEN_90, TOKEN_23, TOKEN_112, TOKEN_65, TOKEN_0, TOKEN_44, TOKEN_64,
            TOKEN_99, TOKEN_94, TOKEN_57, TOKEN_124, TOKEN_92, TOKEN_52, TOKEN_97, TOKEN_66, TOKEN_5, TOKEN_31, TOKEN_30, TOKEN_95, TOKEN_21, TOKEN_42, TOKEN_68, TOKEN_110, TOKEN_118, TOKEN_76};
   }

   /**
    * Package-private, so constants can only be created from within package unnamed; the id itself
    * is not kept, only the scaled result.
    */
   Token(int id) {
      try {
         this.value = id * 12364003;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "gu.<init>(" + ')');
      }
   }

   /**
    * Passes true to ClientUpdates.updateActiveMap and does nothing else.
    */
   public static void sendSignal(int dummy) {
      try {
         ClientUpdates.updateActiveMap(true, (byte)118);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "gu.ei(" + ')');
      }
   }

   /**
    * Does nothing when client.connection is null, so the text is dropped while there is no
    * connection. Otherwise the packet body is a size byte, then secondText, then byteValue, then
    * firstText, and the packet is enqueued on the connection rather than written directly.
    */
   static void sendMessage(int byteValue, String firstText, String secondText, byte dummy) {
      try {
         if(null != client.connection) {
            OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.textMessage, client.connection.cipher, -1305821530);
            // The size byte is 1 plus TextElement.getCodeLength of each string, computed before
            // either string is written; changing what follows means keeping this sum in step.
            packet.buffer.writeByte(1 + TextElement.getCodeLength(firstText, (byte)0) + TextElement.getCodeLength(secondText, (byte)0), -403654792);
            // secondText is written before byteValue and firstText, so the order on the wire does
            // not match the parameter order.
            packet.buffer.writeStringAZ(secondText, 16711935);
            packet.buffer.writeByte(byteValue, 1224071695);
            packet.buffer.writeStringAZ(firstText, 16711935);
            client.connection.enqueuePacket(packet, 1743653146);
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "gu.avz(" + ')');
      }
   }

   /**
    * Clears PlayerState.pathCount, then visits every tile of the current map and, for each level
    * in a window around plane, offers the tile's objects to WindowElement.queueSound.
    */
   static void markReachable(int plane, byte dummy) {
      try {
         PlayerState.pathCount = 0;
         int sizeX = client.worldView.getMapWidth((short)23532);
         int sizeY = client.worldView.getMapHeight(1529318686);
         CollisionMap collision = client.worldView.getCollisionGrid(2054484688);
         World world = client.worldView.getSceneRendererWithFlag(-1522409321);
         ObjectLoader tileGrid = client.worldView.getWorldData(-275924352);
         int startPlane = plane;
         // With a shared path buffer present, the first path point is reduced to a chunk by
         // shifting right 3 (x 50 gives chunk 6); if that chunk is inside visibilityGrid and
         // marked, scanning starts from level 0 instead of plane.
         if(null != client.sharedBuffer) {
            int chunkX = client.sharedBuffer.pathX[0] >> 3;
            int chunkY = client.sharedBuffer.pathY[0] >> 3;
            // Both coordinates are bounds-checked against the grid, and the row length is checked
            // for each chunkX, so a negative or off-grid point keeps startPlane at plane instead
            // of throwing.
            if(chunkX >= 0 && chunkX < RenderState.visibilityGrid.length && chunkY >= 0 && chunkY < RenderState.visibilityGrid[chunkX].length && RenderState.visibilityGrid[chunkX][chunkY]) {
               startPlane = 0;
            }
         }

         // sizeX and sizeY are fetched from the world view on each call, so the scan covers the
         // whole current map rather than a region around one point.
         for(int x = 0; x < sizeX; ++x) {
            for(int y = 0; y < sizeY; ++y) {
               // Levels run from startPlane to plane + 1, capped at 3; with plane 2 and startPlane
               // 0 that is levels 0 to 3, and with plane 3 and startPlane 3 it is level 3 alone.
               for(int level = startPlane; level <= plane + 1 && level <= 3; ++level) {
                  // the calls are made for their side effects; evaluation stops at the first hit
                  if((level < plane || collision.isStepAllowed(plane, level, x, y, 156537999)) && !WindowElement.queueSound((ItemRef)world.findObjectA(level, x, y, -734514549), tileGrid, x, y, (byte)52) && !WindowElement.queueSound((ItemRef)world.findSceneryObject(level, x, y, client.viewIndex, -1487011561), tileGrid, x, y, (byte)54) && !WindowElement.queueSound((ItemRef)world.findGroundDecoration(level, x, y, -1086407781), tileGrid, x, y, (byte)87) && !WindowElement.queueSound((ItemRef)world.findWallDecoration(level, x, y, 623985111), tileGrid, x, y, (byte)26)) {
                     // Levels below plane skip the collision test entirely; at plane and plane +
                     // 1, a tile's objects are offered only when collision.isStepAllowed passes
                     // for that tile.
                     ;
                  }
               }
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "gu.w(" + ')');
      }
   }
}
