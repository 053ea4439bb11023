/*
 * Holds script-opcode handlers and the builder for a Player's menu entries. runJumpOpcode and
 * checkInteraction hand their work to other helpers. buildActionMenu builds a coloured label from
 * level data or from an appearance definition, submits entries through NodeLookup.submitRequest,
 * and can relabel an existing menu entry. The constructor always throws, so the class is used only
 * through its static members.
 */
package unnamed;

public class OpcodeTable {
   static final int OP_7 = 7;
   static final int OP_1 = 1;
   static final int OP_0 = 0;
   static final int OP_2 = 2;
   static final int OP_4 = 4;
   static final int OP_3 = 3;
   static final int OP_6 = 6;

   /**
    * An Error is not a RuntimeException, so it passes through the handler unwrapped, and no
    * instance can be created.
    */
   OpcodeTable() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "or.<init>(" + ')');
      }
   }

   static final void runJumpOpcode(ScriptState state, byte mode) {
      try {
         // In debug mode the secondary block is used, otherwise the primary; its node and source
         // go to popPairIntoFields along with the state.
         ScriptBlock block = state.debugMode ? state.secondaryQueue : state.primaryQueue;
         ScriptOpcodes2.popPairIntoFields(block.node, block.source, state, (byte) 1);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "or.ju(" + ')');
      }
   }

   static boolean checkInteraction(PathStrategy strategy, AbstractModeSource mode, int dummy) {
      try {
         // A null strategy gives false without calling tryStep; otherwise the result comes from
         // stepping with the client's timed events.
         return null != strategy && strategy.tryStep(mode, client.timedEvents, 2021435273 * client.timedEventCount, PingWorker.sharedRk, (byte) 109);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "or.q(" + ')');
      }
   }

   static void buildActionMenu(Player player, boolean quiet, int dummy) {
      try {
         // Once the menu holds 400 entries, nothing more is added for this player.
         if (ActionMenu.entryCount * 891295323 >= 400) {
            return;
         }

         // The local player never gets the regular options, only the optional target entry.
         if (client.sharedBuffer == player) {
            // The entry on the local player requires bit 16 of the scaled instanceCount, while the
            // target entry on other players requires bit 8.
            if (client.targetModeActive && 0 != (-1584676143 * InputState.instanceCount & 16)) {
               NodeLookup.submitRequest(client.selectedAction, client.selectedName + " " + ScriptOps6.ACTION_ARROW + " " + HuffmanCodec.colorTag(16777215, 1690232790) + Config2.selfLabel.get(Language.current, (byte) 0), -374590559 * BinaryStateMachine.lastInstanceIndex, 16, -1, 0L, 0, 0, true, false, -1419426153 * player.index, false, -2088279515);
            }

            return;
         }

         String label;
         // A healthTarget of 0 selects the level label, -1 selects the bare name, and any other
         // value shows the name with that value in parentheses.
         if (0 == -1493380213 * player.healthTarget) {
            boolean canAttackUnderLevel = true;
            // When both healthScale values are set, the smaller one caps the allowed rank gap. For
            // example, scales 10 and 15 give a limit of 10, so ranks 50 and 62 (gap 12) lose the
            // delta colour and fall back to white.
            if (-1 != 1714151589 * client.sharedBuffer.healthScale && -1 != 1714151589 * player.healthScale) {
               int healthDeltaLimit = 1714151589 * client.sharedBuffer.healthScale < 1714151589 * player.healthScale ? 1714151589 * client.sharedBuffer.healthScale : 1714151589 * player.healthScale;
               int levelDifference = client.sharedBuffer.rank * 1734039473 - player.rank * 1734039473;
               if (levelDifference < 0) {
                  levelDifference = -levelDifference;
               }

               if (levelDifference > healthDeltaLimit) {
                  canAttackUnderLevel = false;
               }
            }

            String worldName = client.mode == Config.FIRST ? Config2.altLevelLabel.get(Language.current, (byte) 0) : Config2.levelLabel.get(Language.current, (byte) 0);
            // When rank has reached targetTick only the rank is shown; otherwise the label shows
            // rank plus the shortfall, so rank 40 with targetTick 45 reads 40+5.
            if (player.rank * 1734039473 >= player.targetTick * 318016789) {
               label = player.getFullName(true, 164401799) + (canAttackUnderLevel ? ScriptRunner.colorForDelta(player.rank * 1734039473, 1734039473 * client.sharedBuffer.rank, -389285598) : HuffmanCodec.colorTag(16777215, 1690232790)) + ScriptOps6.OPEN_PAREN + worldName + 1734039473 * player.rank + ScriptOps6.CLOSE_PAREN;
            } else {
               label = player.getFullName(true, -1665491565) + (canAttackUnderLevel ? ScriptRunner.colorForDelta(1734039473 * player.rank, client.sharedBuffer.rank * 1734039473, -935996365) : HuffmanCodec.colorTag(16777215, 1690232790)) + ScriptOps6.OPEN_PAREN + worldName + player.rank * 1734039473 + "+" + (318016789 * player.targetTick - player.rank * 1734039473) + ScriptOps6.CLOSE_PAREN;
            }
         } else if (-1 == player.healthTarget * -1493380213) {
            label = player.getFullName(true, 146031629);
         } else {
            label = player.getFullName(true, -447474259) + ScriptOps6.OPEN_PAREN + Config2.altLevelLabel.get(Language.current, (byte) 0) + player.healthTarget * -1493380213 + ScriptOps6.CLOSE_PAREN;
         }

         boolean isSpecial = false;
         // If the appearance names a definition with clipsTerrain, that definition's name replaces
         // the label and the entry becomes special. A nonzero ambientStrength appends it, coloured
         // against the local rank.
         if (-2073943615 * player.appearance.sequenceId != -1) {
            ObjectDefinition3 node = ConfigEntry3.registryRef.getDefinition(-2073943615 * player.appearance.sequenceId, (byte) 7);
            if (node.clipsTerrain) {
               isSpecial = true;
               label = ConfigEntry3.registryRef.getDefinition(-2073943615 * player.appearance.sequenceId, (byte) 7).name;
               if (0 != node.ambientStrength * 1272687193) {
                  String worldName = Config.FIRST == client.mode ? Config2.altLevelLabel.get(Language.current, (byte) 0) : Config2.levelLabel.get(Language.current, (byte) 0);
                  label = label + ScriptRunner.colorForDelta(1272687193 * node.ambientStrength, 1734039473 * client.sharedBuffer.rank, -1862728551) + ScriptOps6.OPEN_PAREN + worldName + node.ambientStrength * 1272687193 + ScriptOps6.CLOSE_PAREN;
               }
            }
         }

         // In target mode, when not quiet, an entry for the selected action on this player is
         // added before the regular options.
         if (client.targetModeActive && !quiet && 0 != (-1584676143 * InputState.instanceCount & 8)) {
            NodeLookup.submitRequest(client.selectedAction, client.selectedName + " " + ScriptOps6.ACTION_ARROW + " " + HuffmanCodec.colorTag(16777215, 1690232790) + label, -374590559 * BinaryStateMachine.lastInstanceIndex, 15, -1, -1419426153 * player.index, 0, 0, true, false, -1419426153 * player.index, false, -2088279515);
         }

         if (!quiet) {
            // Slots are walked from 7 down to 0, and each non-null option is submitted once.
            for(int i = 7; i >= 0; --i) {
               if (client.playerOptions[i] != null) {
                  int playerPriority = 0;
                  // For the attack option in attackPriorityMode, a higher rank than the local
                  // player gives 2000 when deprioritizeHigherLevels is set. If both pendingDelay
                  // values are nonzero, equal values give 2000 and different values reset to 0,
                  // overriding the rank rule. Otherwise pendingRemoval alone gives 2000.
                  if (Config.attackPriorityMode == client.mode && client.playerOptions[i].equalsIgnoreCase(Config2.attackOption.get(Language.current, (byte) 0))) {
                     if (client.deprioritizeHigherLevels && 1734039473 * player.rank > 1734039473 * client.sharedBuffer.rank) {
                        playerPriority = 2000;
                     }

                     if (0 != client.sharedBuffer.pendingDelay * -1943679739 && 0 != player.pendingDelay * -1943679739) {
                        if (-1943679739 * client.sharedBuffer.pendingDelay == player.pendingDelay * -1943679739) {
                           playerPriority = 2000;
                        } else {
                           playerPriority = 0;
                        }
                     } else if (player.pendingRemoval) {
                        playerPriority = 2000;
                     }
                  } else if (client.playerOptionsPriority[i]) {
                     playerPriority = 2000;
                  }

                  // The priority is added to the slot's messageTimes value and cast to short; for
                  // example, 2000 plus 10 gives 2010.
                  short crownId = (short)(playerPriority + client.messageTimes[i]);
                  // A cursor of -1 falls back to the client's default cursor.
                  int color = -1 != client.playerOptionCursors[i] ? client.playerOptionCursors[i] : 1257745633 * client.defaultCursor;
                  int nameColor = isSpecial ? 16776960 : 16777215;
                  NodeLookup.submitRequest(client.playerOptions[i], HuffmanCodec.colorTag(nameColor, 1690232790) + label, color, crownId, -1, -1419426153 * player.index, 0, 0, true, false, -1419426153 * player.index, false, -2088279515);
               }
            }
         } else if (!isSpecial) {
            // In quiet mode a non-special player gets a single grey entry that carries only the
            // label.
            NodeLookup.submitRequest(HuffmanCodec.colorTag(13421772, 1690232790) + label, "", -1, -1, 0, 0L, 0, 0, false, true, -1419426153 * player.index, false, -2088279515);
         }

         if (!quiet && !isSpecial) {
            // Only the first entry with flags 23 takes this label, and the method returns at that
            // match.
            for(EntityDef entry = (EntityDef)ActionMenu.entryList.first((byte) 72); entry != null; entry = (EntityDef)ActionMenu.entryList.next(908679790)) {
               if (entry.flags * 602645439 == 23) {
                  entry.label = HuffmanCodec.colorTag(16777215, 1690232790) + label;
                  return;
               }
            }

         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "or.bf(" + ')');
      }
   }

}
