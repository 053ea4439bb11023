/*
 * A widget that reads five unsigned shorts. Its execute and tickUpdate set the viewport through
 * PathWalker.applyViewport with fixed 100, 100 arguments, apply a camera rotation, and set
 * client.needsRedraw. Static helpers advance one actor per tick, format and open a teleport
 * command, and draw nearby NPCs. The per-tick update covers movement, edge snap-back, facing,
 * animation and orientation. The NPCs drawn are the visible, solid ones on the same plane as
 * client.sharedBuffer.
 */
package unnamed;

public class VideoElement extends Widget {
   final int plane;
   public static int lastCount = 0;
   final int centerY;
   final int rotation;
   final int centerX;
   final int radius;

   VideoElement(PacketBuffer reader) {
      super(reader);

      try {
         this.plane = reader.readUnsignedShort(-1207314256) * -1760763681;
         this.centerX = reader.readUnsignedShort(-1207314256) * -709083667;
         this.centerY = reader.readUnsignedShort(-1207314256) * 1959931097;
         this.radius = reader.readUnsignedShort(-1207314256) * 875342829;
         this.rotation = reader.readUnsignedShort(-1207314256) * 117453723;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "adv.<init>(" + ')');
      }
   }

   @Override
   public void execute(byte dummy) {
      try {
         // centerY is passed before centerX, the reverse of the order the constructor reads them.
         PathWalker.applyViewport(-684795105 * this.plane, 730043241 * this.centerY, -600594459 * this.centerX, 100, 100, false, (byte)4);
         ModelModifier.applyCameraRotation(this.radius * 1390307813, 835189395 * this.rotation, 0, 906596014);
         client.needsRedraw = true;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "adv.d(" + ')');
      }
   }

   @Override
   public void tickUpdate() {
      // Same steps as execute, but exceptions are not wrapped.
      PathWalker.applyViewport(-684795105 * this.plane, 730043241 * this.centerY, -600594459 * this.centerX, 100, 100, false, (byte)4);
      ModelModifier.applyCameraRotation(this.radius * 1390307813, 835189395 * this.rotation, 0, 906596014);
      client.needsRedraw = true;
   }

   static final void updateSceneEntity(Actor actor, boolean walkFlag, byte dummy) {
      try {
         // The defaults are normal mode with no delta. Only the walking branch replaces them, with
         // values read after walkTowards returns.
         int movementMode = AttackStyle.normal.code;
         int delta = 0;
         // The branch is chosen against client.cycle. A pending step counter takes priority, then
         // camera-driven updates while deltaTicks has not passed, and walking otherwise.
         if(424656557 * actor.stepCounter > client.cycle) {
            ScriptLinkedHandler.updateMovement(actor, 2109535892);
         } else if(23932725 * actor.deltaTicks >= client.cycle) {
            VarpCondition.updateCamera(actor, -306294572);
         } else {
            ViewportController.walkTowards(actor, walkFlag, 2095735930);
            movementMode = ScriptEngine.bufferSize * -635641061;
            delta = OpcodeHelper.lastDelta * 1168670957;
         }

         Vector3 position = actor.getTransform().vector;
         // Outside the map: snap back to the first path step.
         if((int)position.vx < 512 || (int)position.vz < 512 || (int)position.vx >= (client.worldView.getMapWidth((short)14240) - 1) * 512 || (int)position.vz >= (client.worldView.getMapHeight(1529318686) - 1) * 512) {
            actor.movementHandler.playAt(-1, (byte)1);

            for(int slot = 0; slot < actor.partSlots.length; ++slot) {
               actor.partSlots[slot].spriteId = -1292512051;
               actor.partSlots[slot].animator.playAt(-1, (byte) 1);
            }

            actor.targetOffsets = null;
            actor.stepCounter = 0;
            actor.deltaTicks = 0;
            movementMode = AttackStyle.normal.code;
            delta = 0;
            // The actor is placed on its first path tile, offset by half its size. Its height vy
            // is kept unchanged.
            actor.teleportTo(actor.getSizeCode((byte)1) * 256 + actor.pathX[0] * 512, position.vy, actor.getSizeCode((byte)1) * 256 + 512 * actor.pathY[0]);
            actor.resetCounters(167567168);
         }

         // Only for client.sharedBuffer, a stricter 12-tile margin applies: 6144 = 12*512, and
         // width 104 gives an upper limit of 92*512 = 47104.
         if(client.sharedBuffer == actor && ((int)position.vx < 6144 || (int)position.vz < 6144 || (int)position.vx >= (client.worldView.getMapWidth((short)6271) - 12) * 512 || (int)position.vz >= (client.worldView.getMapHeight(1529318686) - 12) * 512)) {
            actor.movementHandler.playAt(-1, (byte)1);

            for(int slot = 0; slot < actor.partSlots.length; ++slot) {
               actor.partSlots[slot].spriteId = -1292512051;
               actor.partSlots[slot].animator.playAt(-1, (byte) 1);
            }

            actor.targetOffsets = null;
            actor.stepCounter = 0;
            actor.deltaTicks = 0;
            movementMode = AttackStyle.normal.code;
            delta = 0;
            actor.teleportTo(512 * actor.pathX[0] + actor.getSizeCode((byte)1) * 256, position.vy, 512 * actor.pathY[0] + actor.getSizeCode((byte)1) * 256);
            actor.resetCounters(167567168);
         }

         // Facing is computed first because the animation selection below takes it as an argument,
         // together with the mode and delta chosen above.
         int facing = Cp1252.updateFacing(actor, 16711935);
         StreamLoader.updatePathing(actor, -507436074);
         NetworkUtil.selectPlayerAnimation(actor, movementMode, delta, facing, (byte)-122);
         ClientBootstrap.updateSlotSelection(actor, movementMode, 1694570331);
         PositionTracker.updateEntityTimers(actor, -1405380246);
         // The quaternion comes from acquire and is handed back through recycle once
         // setOrientation has used it.
         Quaternion orientation = Quaternion.acquire();
         orientation.setEulerAngles(TrigTable.indexToRadians(actor.facingInterp.maskPosition(646127904)), TrigTable.indexToRadians(actor.strafeTimer.maskPosition(646127904)), TrigTable.indexToRadians(actor.rotateTimer.maskPosition(646127904)));
         actor.setOrientation(orientation);
         orientation.recycle();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "adv.gn(" + ')');
      }
   }

   static final void sendTeleportCommand(int level, int worldX, int worldZ, int dummy) {
      try {
         // Each coordinate is split into a 64-unit block and an offset within it. worldX 3222
         // becomes block 50 (3222>>6) and offset 22 (3222&63).
         String command = "tele " + level + ScriptOps6.COMMA + (worldX >> 6) + ScriptOps6.COMMA + (worldZ >> 6) + ScriptOps6.COMMA + (worldX & 63) + ScriptOps6.COMMA + (worldZ & 63);
         System.out.println(command);
         UrlLauncher.open(command, true, false, 598917666);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "adv.gh(" + ')');
      }
   }

   static void drawNearbyEntities(Canvas2 canvas, int originX, int originZ, ClientState setup, CharUtil character, int screenX, int screenY, int dummy) {
      try {
         // The entries to visit come from client.trackedIndices, up to the decoded tracked count.
         // Any index with no entry in actorList is skipped.
         for(int index = 0; index < client.trackedCount * 830902889; ++index) {
            ObjectHolder holder = (ObjectHolder)client.actorList.findEntry(client.trackedIndices[index]);
            if(holder != null) {
               NpcEntity npc = (NpcEntity)holder.value;
               if(npc.isDefinitionLoaded(-659889623) && npc.plane == client.sharedBuffer.plane) {
                  ObjectDefinition3 definition = npc.definition;
                  if(null != definition && null != definition.multiChildIds) {
                     // Definitions with multiChildIds are resolved to a variant, and a null result
                     // stops the draw.
                     definition = definition.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, -773917237);
                  }

                  if(null != definition && definition.visible && definition.solid) {
                     Vector3 position = npc.getTransform().vector;
                     // Each coordinate is divided by 128 before subtracting. vx 1000 with originX
                     // 900 gives 7-7 = 0.
                     int tileX = (int)position.vx / 128 - originX / 128;
                     int tileZ = (int)position.vz / 128 - originZ / 128;
                     // A cull distance of -1 selects the fixed sprite in cacheEntries[1]. Any
                     // other value draws a model with that distance.
                     if(-1 != definition.cullDistance * 1111501745) {
                        CacheIndexFile.drawModel(canvas, character, setup, screenX, screenY, tileX, tileZ, definition.cullDistance * 1111501745, (byte)-3);
                     } else {
                        GameRenderer.drawSprite(setup, character, screenX, screenY, tileX, tileZ, ScriptConstants.cacheEntries[1], (byte)-36);
                     }
                  }
               }
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "adv.c(" + ')');
      }
   }
}
