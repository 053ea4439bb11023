/*
 * Tracks pending changes to scene locs in two rings, storedObjects and temporaryObjects, and
 * applies them to the rendered scene. addOrUpdateLoc and addLocChange find or create the stored
 * entry for an object, tile and plane. They record the scene's current id, frame and rotation
 * through updateAnimationState and set the requested new values with changed raised. The flush
 * methods re-mark live entries as changed and unlink removed ones, and the processing methods pass
 * each entry of both rings to Flags3.processMovement. applyLocChange either sends a map action for
 * a stored entry or rebinds a profile through operateLocAt for a temporary one. Entry fields are
 * stored multiplied by one constant and read back through another.
 */
package unnamed;

public final class SceneObject3 extends LinkedNode2 {
   int objectId;
   int plane;
   public int tileX;
   public int tileY;
   /**
    * animationId, animationIndex and animationFrame hold the state found in the scene when the
    * entry was captured. applyLocChange compares them with the new fields.
    */
   int animationId;
   int animationIndex;
   int animationFrame;
   /**
    * The new fields hold the requested model, orientation and frame, written by addOrUpdateLoc or
    * addLocChange.
    */
   public int newModelId;
   public int newOrientation;
   int newAnimationFrame;
   static long hashSeed;
   /**
    * changed means the new state still has to be applied. applyLocChange clears it only after the
    * action is sent, so an entry blocked by the checks there is retried.
    */
   boolean changed;
   boolean removed;
   ProfileInfo model;
   static NodeRing storedObjects;
   static NodeRing temporaryObjects;

   public static final void flushDeletedLocs() {
      // For each stored entry, a live one is marked changed again and, if it lies inside the full
      // map (0 to size - 1), its scene state is re-read. A removed entry is unlinked instead.
      SceneObject3 loc = (SceneObject3)storedObjects.nextNodeOrNull((byte)55);

      while(null != loc) {
         if(!loc.removed) {
            loc.changed = true;
            if(-375532855 * loc.tileX >= 0 && loc.tileY * 822421721 >= 0 && -375532855 * loc.tileX < client.worldView.getMapWidth((short)25680) && loc.tileY * 822421721 < client.worldView.getMapHeight(1529318686)) {
               SceneObject3.updateAnimationState(loc, -1338378609);
            }
         } else {
            loc.unlinkChecked(216712787);
         }

         loc = (SceneObject3)storedObjects.pollCursor(1260544051);
      }

      loc = (SceneObject3)temporaryObjects.nextNodeOrNull((byte)113);

      while(loc != null) {
         if(!loc.removed) {
            // Temporary entries are only re-marked or unlinked. Their recorded scene state is
            // never refreshed here.
            loc.changed = true;
         } else {
            loc.unlinkChecked(-1365366106);
         }

         loc = (SceneObject3)temporaryObjects.pollCursor(1521476753);
      }

   }

   static {
      hashSeed = 6848993556297840777L;
      storedObjects = new NodeRing();
      temporaryObjects = new NodeRing();
   }

   static final void spawnObjectAt(int plane, int layer, int tileX, int tileY, int locId, int shape, int rotation, int animation, int animationDelay) {
      // Only inner tiles are accepted, from 1 to size - 2, so a one-tile border on each side is
      // ignored.
      if(tileX >= 1 && tileY >= 1 && tileX <= client.worldView.getMapWidth((short)6793) - 2 && tileY <= client.worldView.getMapHeight(1529318686) - 2) {
         int renderPlane = plane;
         // Below the top plane, a tile that passes isWalkableChecked is placed one plane higher
         // for rendering, while removal still uses the original plane.
         if(plane < 3 && client.worldView.getCollisionGrid(2054484688).isWalkableChecked(tileX, tileY, (byte)96)) {
            renderPlane = plane + 1;
         }

         // Without a scene renderer the method returns before touching the scene or the
         // reachability state.
         if(client.worldView.getSceneRendererWithFlag(-1522409321) == null) {
            return;
         }

         // The old object is always removed first, so a negative locId results in a plain removal.
         client.worldView.getScene((byte)127).removeObject(ChartElement.sharedBuffer, plane, layer, tileX, tileY, (byte)11);
         if(locId >= 0) {
            // The render option is forced to 1 only for this placement. The saved value is
            // restored right after, so other code sees the setting unchanged.
            int savedMode = ConfigDefinition.sharedCache.renderOption.getValue((byte)3);
            ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.renderOption, 1, -1253516730);
            client.worldView.getScene((byte)50).placeTileObject(ChartElement.sharedBuffer, renderPlane, plane, tileX, tileY, locId, shape, rotation, animation, animationDelay, -1377193542);
            ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.renderOption, savedMode, 54490897);
         }

         // Reachability is recomputed for the local player's plane after each accepted spawn,
         // whether or not a new object was placed.
         Token.markReachable(((Player)client.sharedBuffer).plane, (byte)-15);
      }

   }

   static final void updateAnimationState(SceneObject3 loc, int check) {
      // With no renderer the entry's recorded state is left untouched.
      World world = client.worldView.getSceneRendererWithFlag(-1522409321);
      if(world == null) {
         return;
      }

      ItemRef ref = null;
      // The decoded plane picks the lookup: 0 object, 1 wall decoration, 2 scenery (searched on
      // client.plane), 3 ground decoration. Any other value leaves ref null.
      if(0 == 1920870245 * loc.plane) {
         ref = (ItemRef)world.findObjectA(loc.objectId * -737967777, -375532855 * loc.tileX, loc.tileY * 822421721, 624517273);
      }

      if(1 == 1920870245 * loc.plane) {
         ref = (ItemRef)world.findWallDecoration(-737967777 * loc.objectId, loc.tileX * -375532855, 822421721 * loc.tileY, -253738971);
      }

      if(loc.plane * 1920870245 == 2) {
         ref = (ItemRef)world.findSceneryObject(-737967777 * loc.objectId, -375532855 * loc.tileX, loc.tileY * 822421721, client.plane, 916225881);
      }

      if(3 == 1920870245 * loc.plane) {
         ref = (ItemRef)world.findGroundDecoration(loc.objectId * -737967777, loc.tileX * -375532855, loc.tileY * 822421721, -1369182069);
      }

      // A found object supplies id, type and rotation. Without one, the recorded state is reset:
      // animationId to a fixed value and the other two fields to zero.
      if(ref != null) {
         loc.animationId = ref.getId(-2089941618) * 1780812941;
         loc.animationFrame = ref.getType(67290025) * 655817665;
         loc.animationIndex = ref.getRotation((byte)64) * -126065453;
      } else {
         loc.animationId = -1780812941;
         loc.animationFrame = 0;
         loc.animationIndex = 0;
      }

   }

   /**
    * Searches linearly for an entry with the same object id, tile and plane, and the first match
    * wins, so each key has at most one entry in storedObjects.
    */
   public static void addOrUpdateLoc(int objectId, int tileX, int tileY, int plane, int modelId, int animationFrame, int orientation) {
      SceneObject3 found = null;
      SceneObject3 node = (SceneObject3)storedObjects.nextNodeOrNull((byte)125);

      while(node != null) {
         if(objectId == -737967777 * node.objectId && node.tileX * -375532855 == tileX && tileY == 822421721 * node.tileY && node.plane * 1920870245 == plane) {
            found = node;
            break;
         }

         node = (SceneObject3)storedObjects.pollCursor(1913661247);
      }

      if(found == null) {
         found = new SceneObject3();
         found.objectId = objectId * -55502177;
         found.plane = plane * -2088652179;
         found.tileX = 1469376377 * tileX;
         found.tileY = tileY * 800380777;
         // Scene state is captured only for tiles inside the map. Outside it, the recorded fields
         // keep their zero defaults.
         if(tileX >= 0 && tileY >= 0 && tileX < client.worldView.getMapWidth((short)31219) && tileY < client.worldView.getMapHeight(1529318686)) {
            SceneObject3.updateAnimationState(found, 802609251);
         }

         storedObjects.appendNodeAlt(found, (byte)-66);
      }

      // Setting new values always re-raises changed and clears removed, so a request revives an
      // entry that was marked for removal.
      found.newModelId = 585009561 * modelId;
      found.newAnimationFrame = 937887127 * animationFrame;
      found.newOrientation = 687662909 * orientation;
      found.changed = true;
      found.removed = false;
   }

   SceneObject3() {
      // A new entry starts as changed and not removed.
      this.changed = true;
      this.removed = false;
   }

   static final void processDeletions() {
      SceneObject3 loc = (SceneObject3)storedObjects.nextNodeOrNull((byte)84);

      while(null != loc) {
         // Stored entries are processed with the temporary flag false and temporary entries with
         // it true, always in that order.
         Flags3.processMovement(loc, false, -2099733761);
         loc = (SceneObject3)storedObjects.pollCursor(807537010);
      }

      loc = (SceneObject3)temporaryObjects.nextNodeOrNull((byte)58);

      while(null != loc) {
         Flags3.processMovement(loc, true, -2099733761);
         loc = (SceneObject3)temporaryObjects.pollCursor(1639547308);
      }

   }

   public static final void flushPendingLocs() {
      // Same pass as flushDeletedLocs: live stored entries are re-marked and refreshed within map
      // bounds, removed ones are unlinked, and temporary entries are only re-marked or unlinked.
      SceneObject3 loc = (SceneObject3)storedObjects.nextNodeOrNull((byte)7);

      while(null != loc) {
         if(!loc.removed) {
            loc.changed = true;
            if(-375532855 * loc.tileX >= 0 && loc.tileY * 822421721 >= 0 && -375532855 * loc.tileX < client.worldView.getMapWidth((short)15080) && loc.tileY * 822421721 < client.worldView.getMapHeight(1529318686)) {
               SceneObject3.updateAnimationState(loc, -1665777789);
            }
         } else {
            loc.unlinkChecked(-2057715929);
         }

         loc = (SceneObject3)storedObjects.pollCursor(640936760);
      }

      loc = (SceneObject3)temporaryObjects.nextNodeOrNull((byte)26);

      while(loc != null) {
         if(!loc.removed) {
            loc.changed = true;
         } else {
            loc.unlinkChecked(-1950900774);
         }

         loc = (SceneObject3)temporaryObjects.pollCursor(297564897);
      }

   }

   public static final void flushLocChanges() {
      // Identical to flushPendingLocs, including the map-bounds check before updateAnimationState.
      SceneObject3 loc = (SceneObject3)storedObjects.nextNodeOrNull((byte)51);

      while(null != loc) {
         if(!loc.removed) {
            loc.changed = true;
            if(-375532855 * loc.tileX >= 0 && loc.tileY * 822421721 >= 0 && -375532855 * loc.tileX < client.worldView.getMapWidth((short)4150) && loc.tileY * 822421721 < client.worldView.getMapHeight(1529318686)) {
               SceneObject3.updateAnimationState(loc, -1553859152);
            }
         } else {
            loc.unlinkChecked(-498712732);
         }

         loc = (SceneObject3)storedObjects.pollCursor(1991822278);
      }

      loc = (SceneObject3)temporaryObjects.nextNodeOrNull((byte)23);

      while(loc != null) {
         if(!loc.removed) {
            loc.changed = true;
         } else {
            loc.unlinkChecked(28132337);
         }

         loc = (SceneObject3)temporaryObjects.pollCursor(654746739);
      }

   }

   static final void processAllDeletions() {
      // Same two passes as processDeletions, stored ring first.
      SceneObject3 loc = (SceneObject3)storedObjects.nextNodeOrNull((byte)82);

      while(null != loc) {
         Flags3.processMovement(loc, false, -2099733761);
         loc = (SceneObject3)storedObjects.pollCursor(1618064431);
      }

      loc = (SceneObject3)temporaryObjects.nextNodeOrNull((byte)112);

      while(null != loc) {
         Flags3.processMovement(loc, true, -2099733761);
         loc = (SceneObject3)temporaryObjects.pollCursor(302079820);
      }

   }

   static final void applyLocChange(SceneObject3 loc, boolean temporary) {
      if(loc.removed) {
         // A negative animationId needs no check. Otherwise an entry that fails isBlockedType
         // stays linked and is retried on a later pass.
         if(loc.animationId * 428709445 < 0 || Session.isBlockedType(client.worldView.getWorldData(1810693064), 428709445 * loc.animationId, 322901057 * loc.animationFrame)) {
            if(!temporary) {
               StampComparator.sendMapAction(-737967777 * loc.objectId, loc.plane * 1920870245, -375532855 * loc.tileX, 822421721 * loc.tileY, 428709445 * loc.animationId, loc.animationIndex * 1488032603, 322901057 * loc.animationFrame, -1, 0, -836615640);
            } else {
               SceneObject3.operateLocAt(-737967777 * loc.objectId, loc.plane * 1920870245, -375532855 * loc.tileX, loc.tileY * 822421721, (ProfileInfo)null, 903951236);
            }

            loc.unlinkChecked(-1224853171);
         }
      } else if(loc.changed && loc.tileX * -375532855 >= 1 && loc.tileY * 822421721 >= 1 && loc.tileX * -375532855 <= client.worldView.getMapWidth((short)27347) - 2 && loc.tileY * 822421721 <= client.worldView.getMapHeight(1529318686) - 2 && (1657715369 * loc.newModelId < 0 || Session.isBlockedType(client.worldView.getWorldData(700612571), 1657715369 * loc.newModelId, loc.newAnimationFrame * 946063911))) {
         if(!temporary) {
            StampComparator.sendMapAction(loc.objectId * -737967777, loc.plane * 1920870245, -375532855 * loc.tileX, loc.tileY * 822421721, loc.newModelId * 1657715369, -1181374443 * loc.newOrientation, loc.newAnimationFrame * 946063911, -1, 0, -836615640);
         } else {
            SceneObject3.operateLocAt(-737967777 * loc.objectId, loc.plane * 1920870245, loc.tileX * -375532855, loc.tileY * 822421721, loc.model, 1177259044);
         }

         // changed is cleared only after the action has gone out.
         loc.changed = false;
         // A stored entry is unlinked when its new model id and recorded id are both -1, or when
         // new id, orientation and frame equal the recorded ones. Otherwise it remains in the
         // ring.
         if(!temporary && loc.newModelId * 1657715369 == 428709445 * loc.animationId && 428709445 * loc.animationId == -1) {
            loc.unlinkChecked(-2077951228);
         } else if(!temporary && 428709445 * loc.animationId == loc.newModelId * 1657715369 && loc.newOrientation * -1181374443 == loc.animationIndex * 1488032603 && 322901057 * loc.animationFrame == loc.newAnimationFrame * 946063911) {
            loc.unlinkChecked(-1034985487);
         }
      }

   }

   /**
    * Same lookup and insert as addOrUpdateLoc: match on object id, tile and plane, create and
    * capture scene state if none is found, then set the new values and raise changed.
    */
   public static void addLocChange(int objectId, int tileX, int tileY, int plane, int modelId, int animationFrame, int orientation) {
      SceneObject3 found = null;
      SceneObject3 node = (SceneObject3)storedObjects.nextNodeOrNull((byte)82);

      while(node != null) {
         if(objectId == -737967777 * node.objectId && node.tileX * -375532855 == tileX && tileY == 822421721 * node.tileY && node.plane * 1920870245 == plane) {
            found = node;
            break;
         }

         node = (SceneObject3)storedObjects.pollCursor(461675638);
      }

      if(found == null) {
         found = new SceneObject3();
         found.objectId = objectId * -55502177;
         found.plane = plane * -2088652179;
         found.tileX = 1469376377 * tileX;
         found.tileY = tileY * 800380777;
         if(tileX >= 0 && tileY >= 0 && tileX < client.worldView.getMapWidth((short)2673) && tileY < client.worldView.getMapHeight(1529318686)) {
            SceneObject3.updateAnimationState(found, 1341718356);
         }

         storedObjects.appendNodeAlt(found, (byte)-13);
      }

      found.newModelId = 585009561 * modelId;
      found.newAnimationFrame = 937887127 * animationFrame;
      found.newOrientation = 687662909 * orientation;
      found.changed = true;
      found.removed = false;
   }

   static final void operateLocAt(int plane, int layer, int tileX, int tileY, ProfileInfo profile, int check) {
      // Acts only on inner tiles and only when a scene renderer exists. Otherwise it returns with
      // no effect.
      if(tileX >= 1 && tileY >= 1 && tileX <= client.worldView.getMapWidth((short)16380) - 2 && tileY <= client.worldView.getMapHeight(1529318686) - 2) {
         if(client.worldView.getSceneRendererWithFlag(-1522409321) == null) {
            return;
         }

         ItemRef loc = client.worldView.getScene((byte)79).getObject(plane, layer, tileX, tileY, 1169396620);
         if(loc != null) {
            // The object's runtime type picks the method that receives the profile, and the first
            // matching instanceof wins. Objects of any other type are ignored.
            if(loc instanceof SceneLocModel) {
               ((SceneLocModel)loc).applyTransform(profile, (byte)-1);
            } else if(loc instanceof SceneObject2) {
               ((SceneObject2)loc).bindListener(profile, -1496203103);
            } else if(loc instanceof LocRenderable) {
               ((LocRenderable)loc).resetTarget(profile, -76293944);
            } else if(loc instanceof GroundDecor) {
               ((GroundDecor)loc).bindListener(profile, 674705014);
            }
         }
      }

   }

   static final void examineLocAt(int plane, int layer, int tileX, int tileY, ProfileInfo profile) {
      // Same bounds check, lookup and type dispatch as operateLocAt.
      if(tileX >= 1 && tileY >= 1 && tileX <= client.worldView.getMapWidth((short)6344) - 2 && tileY <= client.worldView.getMapHeight(1529318686) - 2) {
         if(client.worldView.getSceneRendererWithFlag(-1522409321) == null) {
            return;
         }

         ItemRef loc = client.worldView.getScene((byte)112).getObject(plane, layer, tileX, tileY, 1983315200);
         if(loc != null) {
            if(loc instanceof SceneLocModel) {
               ((SceneLocModel)loc).applyTransform(profile, (byte)-1);
            } else if(loc instanceof SceneObject2) {
               ((SceneObject2)loc).bindListener(profile, -1496203103);
            } else if(loc instanceof LocRenderable) {
               ((LocRenderable)loc).resetTarget(profile, -1170484502);
            } else if(loc instanceof GroundDecor) {
               ((GroundDecor)loc).bindListener(profile, 674705014);
            }
         }
      }

   }

   static final void useLocAt(int plane, int layer, int tileX, int tileY, ProfileInfo profile) {
      // Same bounds check, lookup and type dispatch as operateLocAt and examineLocAt.
      if(tileX >= 1 && tileY >= 1 && tileX <= client.worldView.getMapWidth((short)28859) - 2 && tileY <= client.worldView.getMapHeight(1529318686) - 2) {
         if(client.worldView.getSceneRendererWithFlag(-1522409321) == null) {
            return;
         }

         ItemRef loc = client.worldView.getScene((byte)8).getObject(plane, layer, tileX, tileY, 1644069869);
         if(loc != null) {
            if(loc instanceof SceneLocModel) {
               ((SceneLocModel)loc).applyTransform(profile, (byte)-1);
            } else if(loc instanceof SceneObject2) {
               ((SceneObject2)loc).bindListener(profile, -1496203103);
            } else if(loc instanceof LocRenderable) {
               ((LocRenderable)loc).resetTarget(profile, 1304076704);
            } else if(loc instanceof GroundDecor) {
               ((GroundDecor)loc).bindListener(profile, 674705014);
            }
         }
      }

   }

   static final void sendScriptRequest(ScriptState state, byte guard) {
      try {
         // Runs the script with the EntityDef returned by ObjectPool.getTextureSource and the
         // given state.
         MathUtil2.runScript(ObjectPool.getTextureSource(34680586), state, (byte)1);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "agr.wh(" + ')');
      }
   }

   static final void executeLocCommand(ScriptState state, int guard) {
      try {
         // The counter is stepped down before indexing, so the string read is the entry the
         // lowered counter names in objectLocals, and that string is passed to
         // executeStringCommand.
         NodeList2.executeStringCommand((String)state.objectLocals[(state.counter -= 673486479) * 1858979951], -494412626);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "agr.yu(" + ')');
      }
   }
}
