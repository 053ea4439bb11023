/*
 * Spawns an effect sprite at a position read from a packet and keeps it refreshed; it also has a
 * static pass that updates animated objects. The constructor reads four position values and asks
 * ScriptEngine.sharedPool.createSprite for an EFFECTS sprite, calling updateIfReady if one comes
 * back. execute and tickUpdate refresh the sprite. releaseEffect and reset both step it by 50,
 * hand it to trackSprite and drop the reference, so a second call does nothing. updateAllEntities
 * walks three AnimatedObject lists and passes each entry to
 * LimitedRandomAccessFile.updateSpriteEffects with the listener position.
 */
package unnamed;

public class EffectSpawn extends Widget {
   /**
    * Set to null by releaseEffect and reset once the sprite has been handed back to the pool.
    */
   Animator renderable;
   final int originX;
   final int originY;
   final int heightOffset;
   final int originZ;
   static int lastTickCounter;

   /**
    * Steps the sprite by 50, passes it to trackSprite and nulls the field, so the same sprite is
    * never handed back twice.
    */
   @Override
   void releaseEffect() {
      if(null != this.renderable) {
         this.renderable.step(50, -1888859909);
         ScriptEngine.sharedPool.trackSprite(this.renderable, (byte)88);
         this.renderable = null;
      }

   }

   @Override
   public void execute(byte dummy) {
      try {
         if(this.renderable != null) {
            this.renderable.refreshState(-1232569949);
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "adi.d(" + ')');
      }
   }

   /**
    * Does the same release as releaseEffect, but wraps a RuntimeException with a location tag.
    */
   @Override
   void reset(byte dummy) {
      try {
         if(null != this.renderable) {
            this.renderable.step(50, -1125078569);
            ScriptEngine.sharedPool.trackSprite(this.renderable, (byte)22);
            this.renderable = null;
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "adi.a(" + ')');
      }
   }

   @Override
   public void tickUpdate() {
      if(this.renderable != null) {
         this.renderable.refreshState(-1977649637);
      }

   }

   EffectSpawn(PacketBuffer reader) {
      super(reader);

      try {
         // originX is unsigned (0 to 65535), while originY, heightOffset and originZ are signed
         // shorts, read in that order.
         this.originX = reader.readUnsignedShort(-1207314256) * 461563033;
         this.originY = reader.readShort(-196031495) * 275614283;
         this.heightOffset = reader.readShort(-514764300) * -497574001;
         this.originZ = reader.readShort(272715573) * -403971167;
         // The three coordinates are passed in the order originX, originZ, originY, with
         // heightOffset given further along the argument list.
         this.renderable = ScriptEngine.sharedPool.createSprite(SpriteKind.EFFECTS, this, -1745408087 * this.originX, -1960394655 * this.originZ, -135827613 * this.originY, GameContext.instance.resolve(-416286443), GameRenderer.instanceQ, 0.0F, 0.0F, null, 0, -1650942097 * this.heightOffset, false, -840767013);
         // createSprite may return null, so every later use of renderable is guarded.
         if(null != this.renderable) {
            this.renderable.updateIfReady(-1941495767);
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "adi.<init>(" + ')');
      }
   }

   /**
    * Makes three passes against the listener position. Scene objects are forwarded unchanged.
    * Entries of the other two lists first get a mode, a possible change of id and model, and a
    * bounding box taken from their entity.
    */
   public static void updateAllEntities(int listenerX, int listenerY, int listenerZ, int listenerPlane, int dummy) {
      try {
         for(AnimatedObject objectSound = (AnimatedObject)AnimatedObject.sceneAnimations.first((byte)61); objectSound != null; objectSound = (AnimatedObject)AnimatedObject.sceneAnimations.next(1104923693)) {
            LimitedRandomAccessFile.updateSpriteEffects(objectSound, listenerX, listenerY, listenerZ, listenerPlane, 2110086212);
         }

         for(AnimatedObject npcSound = (AnimatedObject)AnimatedObject.playerAnimations.first((byte)98); npcSound != null; npcSound = (AnimatedObject)AnimatedObject.playerAnimations.next(786769202)) {
            // mode is 0 when no sequence plays or the path finder has finished. It is 2 when the
            // sequence matches offsetY, soundId, colorA or priority, 3 when it matches colorB,
            // ambient, colorD or colorC, and 1 for any other sequence. The first group is checked
            // first, so a sequence that appears in both groups gives 2.
            int mode = 1;
            ObjectDefinition4 animations = npcSound.player.getConfig((short)16018);
            int animationId = npcSound.player.pathFinder.currentSequenceId(2016501070);
            if(animationId != -1 && !npcSound.player.pathFinder.finished) {
               if(animations.offsetY * 460556421 != animationId && animationId != animations.soundId * 1533329737 && 1523923169 * animations.colorA != animationId && animationId != 450910463 * animations.priority) {
                  if(animationId == -1118532863 * animations.colorB || animationId == -2001292653 * animations.ambient || animations.colorD * 374134711 == animationId || animationId == animations.colorC * 2120303397) {
                     mode = 3;
                  }
               } else {
                  mode = 2;
               }
            } else {
               mode = 0;
            }

            // Nothing below changes unless mode differs from the stored state. When soundId is -1
            // or no definition resolves, animationId is reset and the mode is stored at once.
            if(mode != -1276417083 * npcSound.state) {
               int soundId = ScriptHelpers.computeTargetIndex(npcSound.player, (byte)23);
               ObjectDefinition3 definition = npcSound.player.definition;
               // When the definition has multiChildIds, resolveVariant picks the current variant,
               // which may be null.
               if(null != definition.multiChildIds) {
                  definition = definition.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, -315415017);
               }

               if(definition != null && -1 != soundId) {
                  // A different id takes effect only after the old primaryModel is gone. delay is
                  // stepped on each call, and once it reads 0 or less the model is stepped by 100,
                  // returned through trackSprite and cleared. Only then are delay, animationId and
                  // state set, so state keeps its old value and this branch is reached again on
                  // later calls.
                  if(soundId != npcSound.animationId * 1896250127) {
                     boolean expired = false;
                     if(null != npcSound.primaryModel) {
                        npcSound.delay -= -1944023552;
                        if(npcSound.delay * -1691575945 <= 0) {
                           npcSound.primaryModel.step(100, 222794446);
                           ScriptEngine.sharedPool.trackSprite(npcSound.primaryModel, (byte)111);
                           npcSound.primaryModel = null;
                           expired = true;
                        }
                     } else {
                        expired = true;
                     }

                     if(expired) {
                        npcSound.delay = definition.fogDepth * -1325627707;
                        npcSound.animationId = soundId * 1461654511;
                        npcSound.state = -1810703603 * mode;
                     }
                  } else {
                     // Same id: only state and delay are refreshed, with no model swap.
                     npcSound.state = mode * -1810703603;
                     npcSound.delay = -1325627707 * definition.fogDepth;
                  }
               } else {
                  npcSound.animationId = -1461654511;
                  npcSound.state = mode * -1810703603;
               }
            }

            // The box starts at the entity's x and z and spans getSize() shifted left by 8; size 1
            // at x 1024 gives minX 1024 and maxX 1280.
            Transform2 itab = npcSound.player.getTransform();
            Vector3 pos = itab.vector;
            npcSound.minX = (int)pos.vx * -403401049;
            npcSound.maxX = ((int)pos.vx + (npcSound.player.getSize((byte)1) << 8)) * 64715387;
            npcSound.minY = 1540597873 * (int)pos.vz;
            npcSound.maxY = ((int)pos.vz + (npcSound.player.getSize((byte)1) << 8)) * -1006802603;
            npcSound.plane = ((NpcEntity)npcSound.player).plane * -1329656725;
            LimitedRandomAccessFile.updateSpriteEffects(npcSound, listenerX, listenerY, listenerZ, listenerPlane, 2109328408);
         }

         // The mode rules match the loop above. Here, though, the new id comes from
         // AnimatedObject.findNpcModelId, no definition is resolved, there is no -1 check, and
         // delay comes from the entity's feetSlot.
         for(AnimatedObject playerSound = (AnimatedObject)AnimatedObject.npcAnimations.rewindNext((byte)-52); playerSound != null; playerSound = (AnimatedObject)AnimatedObject.npcAnimations.nextFromCursor(-51805690)) {
            int playerMode = 1;
            ObjectDefinition4 playerAnimations = playerSound.npc.getConfig((short)27832);
            int playerAnimationId = playerSound.npc.pathFinder.currentSequenceId(623113179);
            if(playerAnimationId != -1 && !playerSound.npc.pathFinder.finished) {
               if(playerAnimations.offsetY * 460556421 != playerAnimationId && playerAnimationId != playerAnimations.soundId * 1533329737 && playerAnimations.colorA * 1523923169 != playerAnimationId && playerAnimationId != 450910463 * playerAnimations.priority) {
                  if(-1118532863 * playerAnimations.colorB == playerAnimationId || -2001292653 * playerAnimations.ambient == playerAnimationId || playerAnimations.colorD * 374134711 == playerAnimationId || playerAnimationId == playerAnimations.colorC * 2120303397) {
                     playerMode = 3;
                  }
               } else {
                  playerMode = 2;
               }
            } else {
               playerMode = 0;
            }

            if(playerMode != playerSound.state * -1276417083) {
               int playerSoundId = AnimatedObject.findNpcModelId(playerSound.npc, -2131464368);
               if(1896250127 * playerSound.animationId != playerSoundId) {
                  boolean playerExpired = false;
                  if(null != playerSound.primaryModel) {
                     playerSound.delay -= -1944023552;
                     if(playerSound.delay * -1691575945 <= 0) {
                        playerSound.primaryModel.step(100, -913381743);
                        ScriptEngine.sharedPool.trackSprite(playerSound.primaryModel, (byte)6);
                        playerSound.primaryModel = null;
                        playerExpired = true;
                     }
                  } else {
                     playerExpired = true;
                  }

                  if(playerExpired) {
                     playerSound.delay = 200434249 * playerSound.npc.feetSlot;
                     playerSound.animationId = 1461654511 * playerSoundId;
                     playerSound.state = -1810703603 * playerMode;
                  }
               } else {
                  playerSound.delay = 200434249 * playerSound.npc.feetSlot;
                  playerSound.state = -1810703603 * playerMode;
               }
            }

            // The bounding box and plane are computed as in the loop above before the object goes
            // to updateSpriteEffects.
            Vector3 playerPos = playerSound.npc.getTransform().vector;
            playerSound.minX = -403401049 * (int)playerPos.vx;
            playerSound.maxX = ((int)playerPos.vx + (playerSound.npc.getSize((byte)1) << 8)) * 64715387;
            playerSound.minY = (int)playerPos.vz * 1540597873;
            playerSound.maxY = ((int)playerPos.vz + (playerSound.npc.getSize((byte)1) << 8)) * -1006802603;
            playerSound.plane = -1329656725 * ((Player)playerSound.npc).plane;
            LimitedRandomAccessFile.updateSpriteEffects(playerSound, listenerX, listenerY, listenerZ, listenerPlane, 2144921691);
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "adi.k(" + ')');
      }
   }
}
