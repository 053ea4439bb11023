package unnamed;

public class ActionMenu {

  static int counter;
  static MenuState entryList;
  /**
   * Returns the model id list for the entity, chosen by the first matching branch in this order.
   * The result is null when no branch matches, the NPC is not in npcTable, or variant resolution
   * yields null.
   */
  static int[] resolveModelIds(EntityDef entityDef) {
    int[] result = null;
    if (ModelFlags.isSpecialType(entityDef.flags * 602645439, (byte) -22)) {
      result = WidgetRegistry.streamCache.getByIndex((int) (entityDef.stamp * 320680673629404209L), -1725556165).modelIds;
    } else if (-1 != entityDef.sizeY * 1323518139) {
      result = WidgetRegistry.streamCache.getByIndex(1323518139 * entityDef.sizeY, -19287977).modelIds;
    } else if (XpTable.isMessageType(602645439 * entityDef.flags, -178916389)) {
      ObjectHolder cacheEntry = (ObjectHolder) client.npcTable.get
          ((int) (320680673629404209L * entityDef.stamp));
      if (cacheEntry != null) {
        ScriptNode def = ((NpcEntity) cacheEntry.value).definition;
        // Only definitions with multiChildIds are resolved to a variant. That can return null,
        // which the next check guards.
        if (def.multiChildIds != null) {
          def = def.resolveVariant(
              NodeCache.sharedAzone,
              NodeCache.sharedAzone,
              -1893605835
          );
        }
        if (null != def) {
          result = def.groupLabels;
        }
      }
    } else if (WidgetBase.isSignalType(entityDef.flags * 602645439, -197457553)) {
      // The object id sits in the upper half of the packed key
      ObjectDef def = client.worldView.objectDefinitions(2045499509).get((int) (entityDef.stamp * 320680673629404209L >>> 32 & 0x7fffffffL), -1584997522);
      if (def.multiChildIds != null) {
        def = def.resolveVariant(
            NodeCache.sharedAzone,
            NodeCache.sharedAzone,
            (byte) 87
        );
      }
      if (null != def) {
        result = def.modelIds;
      }
    }
    return result;
  }

  /**
   * Sends the server packet for a chosen menu entry, keyed by its opcode. The opcode blocks are
   * separate ifs, but the opcodes are distinct, so at most one fires. The target-mode clear and
   * the state refresh at the end then run for every opcode except 25.
   */
  static void processMenuAction(EntityDef entityDef, int screenX, int screenY) {
    if (null != entityDef) {
      // Re-dispatching the entry that is already current does nothing.
      if (entryList.current == entityDef) {
        return;
      }
      int count1 = -2009787019 * entityDef.count;
      int pageCount = entityDef.pageCount * -147825563;
      int opcode = 602645439 * entityDef.flags;
      // The cast keeps only the low 32 bits of the stamp. For object entries the id lives in the
      // upper half, which is why packedKey keeps the full value.
      int entityIndex = (int) (entityDef.stamp * 320680673629404209L);
      long packedKey = entityDef.stamp * 320680673629404209L;
      // Opcodes shifted by 2000 are handled like their base opcode
      if (opcode >= 2000) {
        // Only values of 2000 and above are shifted, so 2044 is handled as 44. The 1001..1012
        // opcodes stay as they are.
        opcode -= 2000;
      }
      // Menu coordinates are local to this base. Every packet below adds baseX or baseY to count1
      // or pageCount to get world coordinates.
      Tile tile = client.worldView.getBase(-433037228);
      // Opcode 23 teleports directly when the access level is positive and the quest check passes.
      // Otherwise it sends a move packet and marks the destination.
      if (23 == opcode) {
        if (-2009623703 * client.accessLevel > 0 && ScriptOpsC.isQuestOpen(-1396659982)) {
          VideoElement.sendTeleportCommand(((Player) client.sharedBuffer).name,
              count1 + 1173341559 * tile.baseX,
              pageCount + tile.baseY * -2081556113,
              1488174594
          );
        } else {
          OutgoingPacket packet = Benchmarks.buildMoveTarget(
              count1, pageCount, entityIndex, -1397770658
          );
          // Only entityIndex 1 appends the extra mouse and local-position bytes. Any other index
          // sets the click marker instead.
          if (1 == entityIndex) {
            packet.buffer.writeByte(-1, 1678362635);
            packet.buffer.writeByte(-1, 1873091087);
            packet.buffer.writeShort((int) client.clickTime, -1772276595);
            packet.buffer.writeByte(57, 1051972846);
            packet.buffer.writeByte(920752287 * client.lastMouseX, 112260256);
            packet.buffer.writeByte(1930878681 * client.lastMouseY, 543707925);
            packet.buffer.writeByte(89, 1679911872);
            Vector3 position = client.sharedBuffer.getTransform().position;
            packet.buffer.writeShort((int) position.x, -1770387953);
            packet.buffer.writeShort((int) position.y, -1335270355);
            packet.buffer.writeByte(63, 1491573234);
          } else {
            // Tile-targeted actions (23, 59, 60) use a different marker state value from the
            // entity interactions below.
            client.clickMarkerX = screenX * -114241421;
            client.clickMarkerY = screenY * -593726741;
            client.clickMarkerState = -1120707737;
            client.clickMarkerTimer = 0;
          }

          client.connection.send(packet, -85860320);
          ChatRenderer.markDestination(count1, pageCount, -752467400);
        }
      }

      PacketType packetType1 = null;
      if (opcode == 44) {
        packetType1 = PacketType.playerOption1;
      } else if (opcode == 45) {
        packetType1 = PacketType.playerOption2;
      } else if (46 == opcode) {
        packetType1 = PacketType.playerOption3;
      } else if (47 == opcode) {
        packetType1 = PacketType.playerOption4;
      } else if (opcode == 48) {
        packetType1 = PacketType.playerOption5;
      } else if (49 == opcode) {
        packetType1 = PacketType.playerOption6;
      } else if (opcode == 50) {
        packetType1 = PacketType.playerOption7;
      } else if (opcode == 51) {
        packetType1 = PacketType.playerOption8;
      } else if (52 == opcode) {
        packetType1 = PacketType.playerOption9;
      } else if (53 == opcode) {
        packetType1 = PacketType.playerOption10;
      }

      if (packetType1 != null) {
        // If the player slot is empty, nothing is sent and no marker is set.
        Player player = client.players[entityIndex];
        if (player != null) {
          client.clickMarkerX = screenX * -114241421;
          client.clickMarkerY = screenY * -593726741;
          client.clickMarkerState = 2053551822;
          client.clickMarkerTimer = 0;
          OutgoingPacket packet = PacketFactory.createBuffer(
              packetType1, client.connection.cipher, -1659385376
          );
          // Write order and encoding variant (Add, Neg, LE and so on) define the wire layout for
          // each packet type. Reordering or swapping a write variant breaks how the packet is
          // read.
          packet.buffer.writeShort(entityIndex, -772574294);
          packet.buffer.writeByteAdd(ClientBootstrap.isFlagEnabled(-632062893) ? 1 : 0, -1066236927);
          client.connection.send(packet, 1042283796);
          // The destination is the player's current first path tile, not the clicked screen point.
          ChatRenderer.markDestination(player.pathX[0], player.pathY[0], -2094030775);
        }
      }

      if (16 == opcode) {
        client.clickMarkerX = screenX * -114241421;
        client.clickMarkerY = screenY * -593726741;
        client.clickMarkerState = 2053551822;
        client.clickMarkerTimer = 0;
        OutgoingPacket packet = PacketFactory.createBuffer(
            PacketType.useOnPlayer, client.connection.cipher, 164862092
        );
        packet.buffer.writeByteNeg(ClientBootstrap.isFlagEnabled(-593888788) ? 1 : 0, -890518477);
        packet.buffer.writeShortAdd(client.selectedItemSlot * -1270826421, 2044145694);
        packet.buffer.writeShortLE(-1525745155 * client.selectedItemId, 695833609);
        // Opcode 16 targets the local player's own index, unlike opcode 15, which targets
        // entityIndex.
        packet.buffer.writeShort(client.sharedBuffer.localPlayerIndex * -1419426153, -446462208);
        packet.buffer.writeInt(SceneBase2.objectCount * 1007365709, (byte) 44);
        client.connection.send(packet, -437756152);
      }

      PacketType packetType2 = null;
      if (9 == opcode) {
        packetType2 = PacketType.npcOption1;
      } else if (10 == opcode) {
        packetType2 = PacketType.npcOption2;
      } else if (opcode == 11) {
        packetType2 = PacketType.npcOption3;
      } else if (12 == opcode) {
        packetType2 = PacketType.npcOption4;
      } else if (opcode == 13) {
        packetType2 = PacketType.npcOption5;
      } else if (1003 == opcode) {
        packetType2 = PacketType.npcOption6;
      }

      if (null != packetType2) {
        // An NPC missing from npcTable makes the option a no-op.
        ObjectHolder cacheEntry = (ObjectHolder) client.npcTable.get(entityIndex);
        if (null != cacheEntry) {
          NpcEntity npc = (NpcEntity) cacheEntry.value;
          client.clickMarkerX = -114241421 * screenX;
          client.clickMarkerY = -593726741 * screenY;
          client.clickMarkerState = 2053551822;
          client.clickMarkerTimer = 0;
          OutgoingPacket packet = PacketFactory.createBuffer(
              packetType2, client.connection.cipher, -404024245
          );
          packet.buffer.writeByteSub(ClientBootstrap.isFlagEnabled(-1725643066) ? 1 : 0, 1810381600);
          packet.buffer.writeShort(entityIndex, -1663709122);
          client.connection.send(packet, 1462805332);
          ChatRenderer.markDestination(npc.pathX[0], npc.pathY[0], 1099048140);
        }
      }

      if (25 == opcode) {
        ClientState entity = BoxHitFalloffEffect.getChildComponent(pageCount, count1, (byte) 43);
        if (null != entity) {
          TargetMode.clear(-1900515951);
          PackedFlags flags = client.getWidgetFlags(entity);
          Display.beginTargeting(entity, flags.getTargetMask(1327862045), flags.targetParam * -1759241069, (byte) 28);
          client.selectedAction = EntityNameResolver.getDisplayedName(entity, -261470290);
          // Falls back to "Null" so selectedAction is never null when it is concatenated into the
          // target-mode menu text.
          if (null == client.selectedAction) {
            client.selectedAction = "Null";
          }

          client.selectedName = entity.name + ColorFormatter.colorTag(16777215, 1690232790);
        }
        // Returns early so the target mode started just above is not cleared by the
        // targetModeActive check at the end of this method.
        return;
      }

      if (15 == opcode) {
        Player player = client.players[entityIndex];
        if (player != null) {
          client.clickMarkerX = screenX * -114241421;
          client.clickMarkerY = -593726741 * screenY;
          client.clickMarkerState = 2053551822;
          client.clickMarkerTimer = 0;
          OutgoingPacket packet = PacketFactory.createBuffer(
              PacketType.useOnPlayer, client.connection.cipher, 1414110911
          );
          packet.buffer.writeByteNeg(ClientBootstrap.isFlagEnabled(-2130859576) ? 1 : 0, -642370303);
          packet.buffer.writeShortAdd(-1270826421 * client.selectedItemSlot, -1060388767);
          packet.buffer.writeShortLE(client.selectedItemId * -1525745155, -191793371);
          packet.buffer.writeShort(entityIndex, -396517826);
          packet.buffer.writeInt(SceneBase2.objectCount * 1007365709, (byte) 3);
          client.connection.send(packet, -296878584);
          ChatRenderer.markDestination(player.pathX[0], player.pathY[0], 437413749);
        }
      }

      PacketType packetType3 = null;
      if (3 == opcode) {
        packetType3 = PacketType.objectOption1;
      } else if (opcode == 4) {
        packetType3 = PacketType.objectOption2;
      } else if (opcode == 5) {
        packetType3 = PacketType.objectOption3;
      } else if (6 == opcode) {
        packetType3 = PacketType.objectOption4;
      } else if (1001 == opcode) {
        packetType3 = PacketType.objectOption5;
      } else if (1002 == opcode) {
        packetType3 = PacketType.objectOption6;
      }

      if (packetType3 != null) {
        client.clickMarkerX = -114241421 * screenX;
        client.clickMarkerY = screenY * -593726741;
        client.clickMarkerState = 2053551822;
        client.clickMarkerTimer = 0;
        OutgoingPacket packet = PacketFactory.createBuffer(
            packetType3, client.connection.cipher, -194542251
        );
        // The mask 0x7fffffff drops the sign bit that packObjectKey may set, leaving just the
        // object id from the high half. The low half is already in entityIndex.
        packet.buffer.writeIntME((int) (packedKey >>> 32) & 0x7fffffff, -1051207454);
        packet.buffer.writeByteAdd(ClientBootstrap.isFlagEnabled(-2070826261) ? 1 : 0, -1770662826);
        packet.buffer.writeShort(pageCount + tile.baseY * -2081556113, -869105448);
        packet.buffer.writeShortLEAdd(count1 + 1173341559 * tile.baseX, (byte) 63);
        client.connection.send(packet, -370739582);
        ChatRenderer.markDestination(count1, pageCount, -77572362);
      }

      if (17 == opcode) {
        client.clickMarkerX = -114241421 * screenX;
        client.clickMarkerY = screenY * -593726741;
        client.clickMarkerState = 2053551822;
        client.clickMarkerTimer = 0;
        OutgoingPacket packet = PacketFactory.createBuffer(
            PacketType.useOnTileItem, client.connection.cipher, -858906392
        );
        packet.buffer.writeShortLEAdd(count1 + tile.baseX * 1173341559, (byte) 92);
        packet.buffer.writeIntME(1007365709 * SceneBase2.objectCount, -201344827);
        packet.buffer.writeShort(-1525745155 * client.selectedItemId, -1893242408);
        packet.buffer.writeByteAdd(ClientBootstrap.isFlagEnabled(-1779865405) ? 1 : 0, -792762067);
        packet.buffer.writeShort(-2081556113 * tile.baseY + pageCount, -1126886625);
        packet.buffer.writeShortAdd(entityIndex, 1897597744);
        packet.buffer.writeShort(-1270826421 * client.selectedItemSlot, -646102977);
        client.connection.send(packet, 844307843);
        ChatRenderer.markDestination(count1, pageCount, -96041823);
      }

      if (opcode == 59) {
        client.clickMarkerX = -114241421 * screenX;
        client.clickMarkerY = -593726741 * screenY;
        client.clickMarkerState = -1120707737;
        client.clickMarkerTimer = 0;
        OutgoingPacket packet = PacketFactory.createBuffer(
            PacketType.useOnTile, client.connection.cipher, 463404933
        );
        packet.buffer.writeIntME(SceneBase2.objectCount * 1007365709, -1506386427);
        packet.buffer.writeShort(count1 + 1173341559 * tile.baseX, -1213781621);
        packet.buffer.writeShortAdd(-2081556113 * tile.baseY + pageCount, -599542563);
        packet.buffer.writeShortLE(client.selectedItemId * -1525745155, 229930667);
        packet.buffer.writeShortLE(-1270826421 * client.selectedItemSlot, -565538024);
        client.connection.send(packet, 107835004);
        ChatRenderer.markDestination(count1, pageCount, 1118083046);
      }

      if (opcode == 2) {
        client.clickMarkerX = -114241421 * screenX;
        client.clickMarkerY = screenY * -593726741;
        client.clickMarkerState = 2053551822;
        client.clickMarkerTimer = 0;
        OutgoingPacket packet = PacketFactory.createBuffer(
            PacketType.useOnObject, client.connection.cipher, -179159552
        );
        packet.buffer.writeShortLE(-1525745155 * client.selectedItemId, -556490883);
        packet.buffer.writeInt(1007365709 * SceneBase2.objectCount, (byte) 21);
        packet.buffer.writeShortLEAdd(-2081556113 * tile.baseY + pageCount, (byte) 101);
        packet.buffer.writeByteNeg(ClientBootstrap.isFlagEnabled(-1487024372) ? 1 : 0, 704792395);
        packet.buffer.writeShortLE(tile.baseX * 1173341559 + count1, 750889756);
        packet.buffer.writeIntLE((int) (packedKey >>> 32) & 0x7fffffff, 1818380921);
        packet.buffer.writeShort(-1270826421 * client.selectedItemSlot, -1930063722);
        client.connection.send(packet, 1405508208);
        ChatRenderer.markDestination(count1, pageCount, 2096848832);
      }

      // While a widget is pending, further opcode 30 clicks are ignored.
      if (30 == opcode && null == client.pendingWidget) {
        LevelState.sendMessage(pageCount, count1, 416179615);
        client.pendingWidget = BoxHitFalloffEffect.getChildComponent(pageCount, count1, (byte) 22);
        if (client.pendingWidget != null) {
          EntityUpdater.refresh(client.pendingWidget, -883319252);
        }
      }

      if (58 == opcode) {
        ClientState entity = BoxHitFalloffEffect.getChildComponent(pageCount, count1, (byte) 71);
        if (entity != null) {
          RangeFadeEffect.sendObjectPacket(entity, -486483650);
        }
      }

      if (opcode == 1008 || opcode == 1009 || 1010 == opcode || 1011 == opcode
          || 1012 == opcode) {
        ObjectPool.dispatchMenuAction(opcode, entityIndex, count1, -1705127609);
      }

      // These are the opcodes addEntityMenuOptions uses for options 0..4 (57) and 5..9 (1007).
      if (opcode == 57 || 1007 == opcode) {
        Packets.handleObjectAction(entityIndex, pageCount, count1, entityDef.category, -777184815);
      }

      if (60 == opcode) {
        if (-2009623703 * client.accessLevel > 0 && ScriptOpsC.isQuestOpen(-1396659982)) {
          VideoElement.sendTeleportCommand(((Player) client.sharedBuffer).name,
              count1 + 1173341559 * tile.baseX,
              pageCount + tile.baseY * -2081556113,
              1570485457
          );
        } else {
          client.clickMarkerX = screenX * -114241421;
          client.clickMarkerY = screenY * -593726741;
          client.clickMarkerState = -1120707737;
          client.clickMarkerTimer = 0;
          OutgoingPacket packet = PacketFactory.createBuffer(
              PacketType.tileAction, client.connection.cipher, -1634255975
          );
          packet.buffer.writeShortLEAdd(tile.baseY * -2081556113 + pageCount, (byte) 52);
          packet.buffer.writeShort(1173341559 * tile.baseX + count1, -811772124);
          client.connection.send(packet, 296231933);
        }
      }

      if (8 == opcode) {
        ObjectHolder cacheEntry = (ObjectHolder) client.npcTable.get(entityIndex);
        if (cacheEntry != null) {
          NpcEntity npc = (NpcEntity) cacheEntry.value;
          client.clickMarkerX = -114241421 * screenX;
          client.clickMarkerY = screenY * -593726741;
          client.clickMarkerState = 2053551822;
          client.clickMarkerTimer = 0;
          OutgoingPacket packet = PacketFactory.createBuffer(
              PacketType.useOnNpc, client.connection.cipher, -709128783
          );
          packet.buffer.writeByteAdd(ClientBootstrap.isFlagEnabled(-1902710944) ? 1 : 0, -1094866176);
          packet.buffer.writeInt(1007365709 * SceneBase2.objectCount, (byte) 0);
          packet.buffer.writeShortLEAdd(client.selectedItemSlot * -1270826421, (byte) 39);
          packet.buffer.writeShortAdd(entityIndex, 176514690);
          packet.buffer.writeShort(client.selectedItemId * -1525745155, -579167953);
          client.connection.send(packet, 152936878);
          ChatRenderer.markDestination(npc.pathX[0], npc.pathY[0], 1724790063);
        }
      }

      PacketType packetType4 = null;
      if (opcode == 18) {
        packetType4 = PacketType.tileItemOption1;
      } else if (19 == opcode) {
        packetType4 = PacketType.tileItemOption2;
      } else if (20 == opcode) {
        packetType4 = PacketType.tileItemOption3;
      } else if (opcode == 21) {
        packetType4 = PacketType.tileItemOption4;
      } else if (22 == opcode) {
        packetType4 = PacketType.tileItemOption5;
      } else if (1004 == opcode) {
        packetType4 = PacketType.tileItemOption6;
      }

      if (packetType4 != null) {
        client.clickMarkerX = -114241421 * screenX;
        client.clickMarkerY = screenY * -593726741;
        client.clickMarkerState = 2053551822;
        client.clickMarkerTimer = 0;
        OutgoingPacket packet = PacketFactory.createBuffer(
            packetType4, client.connection.cipher, -9710109
        );
        packet.buffer.writeByteAdd(ClientBootstrap.isFlagEnabled(-1394094417) ? 1 : 0, -1058876169);
        packet.buffer.writeShortAdd(entityIndex, -1555203864);
        packet.buffer.writeShortLE(-2081556113 * tile.baseY + pageCount, -1081659112);
        packet.buffer.writeShortLEAdd(count1 + tile.baseX * 1173341559, (byte) 113);
        client.connection.send(packet, 1638662663);
        ChatRenderer.markDestination(count1, pageCount, 1788700402);
      }

      // Any completed action leaves target mode.
      if (client.targetModeActive) {
        TargetMode.clear(-1527259494);
      }

      // The current state is refreshed only when no drag is in progress.
      if (PriorityLevel.currentState != null && client.dragState * -459674327 == 0) {
        EntityUpdater.refresh(PriorityLevel.currentState, 1422812055);
      }
    }
  }

  /**
   * Submits menu entries for an entity in this order: the target option, options 9..5, the
   * displayed-name entry, options 4..0, then the resume entry.
   */
  static void addEntityMenuOptions(ClientState entity, int count, int offset) {
    ConfigEntry config;
    if (client.targetModeActive) {
      if (-1479396119 * TargetConfig.configId != -1) {
        config = ConfigTables.entries.get(-1479396119 * TargetConfig.configId, -2079319000);
      } else {
        config = null;
      }

      // The target option is offered only when the entity is targetable, bit 0x20 of instanceCount
      // is set, and the entity's config value differs from the configured one (or there is no
      // config).
      if (client.getWidgetFlags(entity)
          .isTargetable(1365096383) &&
          0 != (-1584676143 * Camera.instanceCount & 0x20) &&
          (config == null || entity.getConfigValue(-1479396119 * TargetConfig.configId, config.value * 926133733, 1970589356) != 926133733 * config.value)) {
        NodeLookup.submitRequest(client.selectedAction,
            client.selectedName + " " + ScriptOps6.arrow + " " + entity.name,
            -374590559 * BinaryStateMachine.lastInstanceIndex,
            58,
            1282559741 * entity.lodLevel,
            0L,
            -757604573 * entity.recolorHashSeed,
            635282719 * entity.uniqueSeed,
            true,
            false,
            -757604573 * entity.recolorHashSeed << 32 | 635282719 * entity.uniqueSeed,
            false,
            -2088279515
        );
      }
    }

    // Options 5..9 go out with opcode 1007, and the long argument carries index + 1, so option 5
    // is sent as 6.
    for (int index = 9; index >= 5; --index) {
      String text = IdTable.getOptionText(entity, index, 2030655251);
      if (text != null) {
        NodeLookup.submitRequest(text,
            entity.name,
            ComponentDef.getOptionValue(entity, index, -1042130805),
            1007,
            entity.lodLevel * 1282559741,
            index + 1,
            entity.recolorHashSeed * -757604573,
            635282719 * entity.uniqueSeed,
            true,
            false,
            -757604573 * entity.recolorHashSeed << 32 | 635282719 * entity.uniqueSeed,
            false,
            -2088279515
        );
      }
    }

    String text = EntityNameResolver.getDisplayedName(entity, -180059517);
    // The displayed-name entry uses opcode 25, which processMenuAction turns into entering target
    // mode.
    if (null != text) {
      NodeLookup.submitRequest(text,
          entity.name,
          -1487796863 * entity.footprintType,
          25,
          1282559741 * entity.lodLevel,
          0L,
          -757604573 * entity.recolorHashSeed,
          entity.uniqueSeed * 635282719,
          true,
          false,
          -757604573 * entity.recolorHashSeed << 32 | entity.uniqueSeed * 635282719,
          false,
          -2088279515
      );
    }

    // Options 0..4 use opcode 57 with the same index + 1 numbering.
    for (int index = 4; index >= 0; --index) {
      String text2 = IdTable.getOptionText(entity, index, 2030655251);
      if (text2 != null) {
        NodeLookup.submitRequest(text2,
            entity.name,
            ComponentDef.getOptionValue(entity, index, -2137283898),
            57,
            1282559741 * entity.lodLevel,
            1 + index,
            -757604573 * entity.recolorHashSeed,
            635282719 * entity.uniqueSeed,
            true,
            false,
            entity.recolorHashSeed * -757604573 << 32 | 635282719 * entity.uniqueSeed,
            false,
            -2088279515
        );
      }
    }

    if (client.getWidgetFlags(entity).isResumable(409791196)) {
      if (null != entity.actionVerb) {
        NodeLookup.submitRequest(entity.actionVerb,
            "",
            -1,
            30,
            entity.lodLevel * 1282559741,
            0L,
            entity.recolorHashSeed * -757604573,
            635282719 * entity.uniqueSeed,
            true,
            false,
            entity.recolorHashSeed * -757604573 << 32 | 635282719 * entity.uniqueSeed,
            false,
            -2088279515
        );
      } else {
        // When the entity has no actionVerb of its own, the verb comes from the shared string
        // table.
        NodeLookup.submitRequest(Config2.strings.get(TaskRunner.pendingTask, (byte) 0),
            "",
            -1,
            30,
            1282559741 * entity.lodLevel,
            0L,
            entity.recolorHashSeed * -757604573,
            entity.uniqueSeed * 635282719,
            true,
            false,
            entity.recolorHashSeed * -757604573 << 32 | 635282719 * entity.uniqueSeed,
            false,
            -2088279515
        );
      }
    }

  }

  // Packs position, type and orientation into the low bits and the object id into the high 32 bits
  static long packObjectKey(ItemRef item, int x, int y) {
    long bit22 = 1L << 22;
    long signBit = Long.MIN_VALUE;
    ObjectDef definition = client.worldView
        .objectDefinitions(1549436004)
        .get(
            item.getId(-2006751829),
            -1913220441
        );
    // The fields are ORed without masking, so x and y must each fit in 7 bits (0..127), and the
    // type must fit below bit 20. A larger value spills into the next field. Bit 30 is always set.
    // The expression is int arithmetic, widened to long only after the OR.
    long packed =
        x | y << 7 | item.getType(-1143351257) << 14 | item.getOrientation(
            (byte) -53
        ) << 20 | 0x40000000;
    // Sets bit 63 for objects whose interactType is 0, which makes the key negative. Readers of
    // the id must mask it off.
    if (0 == 698353127 * definition.interactType) {
      packed |= signBit;
    }

    // Bit 22 (value 4194304) is set only when blockFlag is 1. The orientation field therefore has
    // to stay within bits 20 and 21.
    if (-1546969821 * definition.blockFlag == 1) {
      packed |= bit22;
    }

    // The cast to long must come before the shift: on an int, Java masks the shift count to five
    // bits, so << 32 would shift by 0 and OR the id into the low fields. With the cast, id 5 lands
    // as 5L << 32 = 21474836480.
    return packed | (long) item.getId(-1995549731) << 32;
  }

  /**
   * Fills the whole box with borderColor, then a 16-pixel header inset by one pixel. A one-pixel
   * border row at y + 17 separates the header from the body, which starts at y + 18. For height
   * 100 the body spans 81 rows, ending one row above the bottom edge. This needs width of at least
   * 2 and height of at least 19.
   */
  static void drawBorderedBox(Canvas2 canvas, int x, int y, int width, int height, int borderColor, int fillColor) {
    canvas.fillRect(x, y, width, height, borderColor, -333490809);
    canvas.fillRect(x + 1, 1 + y, width - 2, 16, fillColor, -1365490193);
    canvas.drawRect(x + 1, y + 18, width - 2, height - 19, fillColor, -853807849);
  }
}
