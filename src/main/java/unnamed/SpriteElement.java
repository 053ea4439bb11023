/*
 * A widget that spawns a moving WalkingEntity and adds it to client.projectiles through a
 * SourceRef. The constructor reads a source and a target. Each is either a packed pair of 16-bit
 * tile coordinates or an index into DefinitionLoader.spriteDefs, depending on sourceMode and
 * targetMode. Shared parameters follow. execute and tickUpdate resolve both ends to scene
 * coordinates, start the entity at client.cycle, and move it toward the end point. The three
 * readiness checks require both the object type's model and its modelColor entry to be loaded.
 */
package unnamed;

public class SpriteElement extends Widget {
   // Constructor modes for the source and target: tile coordinates or an entity index.
   static final int ANCHOR_TILE = 0;
   static final int ANCHOR_ENTITY = 1;
   final int spawnHeight;
   final int regionId;
   final int widthTiles;
   final int spawnX;
   final int spawnZ;
   final int spawnKind;
   final int flags;
   final int offsetB;
   final int rotation;
   final int spawnLevel;
   final int spawnDirection;
   final int tileFlags;
   final int offsetA;

   SpriteElement(PacketBuffer reader, int sourceMode, int targetMode) {
      super(reader);

      try {
         // In tile mode the high 16 bits of the int become spawnX and the low 16 bits become
         // spawnDirection, and spawnKind gets a fixed constant. Index mode does the reverse.
         // execute later tells the modes apart by the sign of the decoded spawnX.
         if(0 == sourceMode) {
            int packedSource = reader.readInt((byte)43);
            this.spawnX = (packedSource >>> 16) * -2125671785;
            this.spawnDirection = -1818038255 * (packedSource & 65535);
            this.spawnKind = 1656986841;
         } else {
            this.spawnX = 2125671785;
            this.spawnDirection = 1818038255;
            this.spawnKind = reader.readUnsignedShort(-1207314256) * -1656986841;
         }

         // The target side follows the same scheme: offsetA and offsetB hold the packed tile pair,
         // and spawnLevel holds the index.
         if(targetMode == 0) {
            int packedTarget = reader.readInt((byte)53);
            this.offsetA = 1011139061 * (packedTarget >>> 16);
            this.offsetB = (packedTarget & 65535) * 999367453;
            this.spawnLevel = 1868943165;
         } else {
            this.offsetA = -1011139061;
            this.offsetB = -999367453;
            this.spawnLevel = reader.readUnsignedShort(-1207314256) * -1868943165;
         }

         // The flags byte is present only when both ends are tiles. Reading it in any other case
         // would shift every field that follows.
         if(0 == sourceMode && targetMode == 0) {
            this.flags = reader.readUnsignedByte(-419379252) * 803502845;
         } else {
            this.flags = -803502845;
         }

         // These six fields come after the mode-dependent part, in a fixed order, whatever the
         // modes are.
         this.regionId = reader.readUnsignedShort(-1207314256) * 479427659;
         this.spawnZ = reader.readUnsignedByte(724024234) * -552698147;
         this.rotation = reader.readUnsignedByte(428237565) * 1958209721;
         this.spawnHeight = reader.readMedium(-1383386845) * -1315409095;
         this.widthTiles = reader.readUnsignedShort(-1207314256) * -132003751;
         this.tileFlags = reader.readUnsignedByte(-885045541) * 1843384421;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ads.<init>(" + ')');
      }
   }

   @Override
   public void execute(byte dummy) {
      try {
         int startX;
         int startZ;
         int anchorId;
         // A non-negative value selects the tile branch. Anything else uses the current position
         // and plane of the indexed actor.
         if(-423637721 * this.spawnX >= 0) {
            startX = 256 + 2140818944 * this.spawnX;
            startZ = spawnDirection * -1207836160 + 256;
            anchorId = this.flags * 1449194069;
         } else {
            // An indexed source uses the active actor's current position, truncated to int, and
            // that actor's plane as the anchor.
            Actor sourceActor = DefinitionLoader.spriteDefs[771021975 * this.spawnKind].getActive(2039433509);
            Vector3 sourcePos = sourceActor.getTransform().vector;
            startX = (int)sourcePos.vx;
            startZ = (int)sourcePos.vz;
            anchorId = sourceActor.plane;
         }

         int endX;
         int endZ;
         if(1935090269 * this.offsetA >= 0) {
            endX = 256 + -1371227648 * this.offsetA;
            endZ = 256 + 1164864000 * this.offsetB;
         } else {
            Actor targetActor = DefinitionLoader.spriteDefs[-429785109 * this.spawnLevel].getActive(1595428583);
            Vector3 targetPos = targetActor.getTransform().vector;
            endX = (int)targetPos.vx;
            endZ = (int)targetPos.vz;
            // The target actor's plane is used only when the source step left a negative anchor,
            // which can happen when a tile source carries a negative flags value.
            if(anchorId < 0) {
               anchorId = targetActor.plane;
            }
         }

         // tileFlags, spawnZ and rotation are each shifted left by 2 before use, multiplying them
         // by four.
         int shiftedFlags = this.tileFlags * 65429869 << 2;
         // The entity lives from client.cycle to client.cycle plus the decoded spawnHeight.
         // moveTowards receives the same end cycle and rotation, so the motion spans the whole
         // lifetime.
         WalkingEntity entity = new WalkingEntity(client.worldView.getSceneRendererWithFlag(-1522409321), -935236253 * this.regionId, anchorId, anchorId, startX, startZ, 2119125365 * this.spawnZ << 2, client.cycle, client.cycle + this.spawnHeight * -1347122423, 1110507497 * this.widthTiles, shiftedFlags, 1 + 771021975 * this.spawnKind, 1 + -429785109 * this.spawnLevel, rotation * -80503415 << 2, false, 0, 0);
         entity.moveTowards(endX, endZ, rotation * -80503415 << 2, client.cycle + this.spawnHeight * -1347122423, (byte)8);
         client.projectiles.add(new SourceRef(entity), (byte)-43);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ads.d(" + ')');
      }
   }

   @Override
   public void tickUpdate() {
      // Duplicates execute step for step, except that exceptions are not wrapped. Any change to
      // one path must also be made to the other.
      int startX;
      int startZ;
      int anchorId;
      if(-423637721 * this.spawnX >= 0) {
         startX = 256 + 2140818944 * this.spawnX;
         startZ = spawnDirection * -1207836160 + 256;
         anchorId = this.flags * 1449194069;
      } else {
         Actor sourceActor = DefinitionLoader.spriteDefs[this.spawnKind * 771021975].getActive(279856187);
         Vector3 sourcePos = sourceActor.getTransform().vector;
         startX = (int)sourcePos.vx;
         startZ = (int)sourcePos.vz;
         anchorId = sourceActor.plane;
      }

      int endX;
      int endZ;
      if(1935090269 * this.offsetA >= 0) {
         endX = 256 + -1371227648 * this.offsetA;
         endZ = 256 + 1164864000 * this.offsetB;
      } else {
         Actor targetActor = DefinitionLoader.spriteDefs[-429785109 * this.spawnLevel].getActive(1818415836);
         Vector3 targetPos = targetActor.getTransform().vector;
         endX = (int)targetPos.vx;
         endZ = (int)targetPos.vz;
         if(anchorId < 0) {
            anchorId = targetActor.plane;
         }
      }

      int shiftedFlags = this.tileFlags * 65429869 << 2;
      WalkingEntity entity = new WalkingEntity(client.worldView.getSceneRendererWithFlag(-1522409321), -935236253 * this.regionId, anchorId, anchorId, startX, startZ, 2119125365 * this.spawnZ << 2, client.cycle, client.cycle + this.spawnHeight * -1347122423, 1110507497 * this.widthTiles, shiftedFlags, 1 + 771021975 * this.spawnKind, 1 + -429785109 * this.spawnLevel, rotation * -80503415 << 2, false, 0, 0);
      entity.moveTowards(endX, endZ, rotation * -80503415 << 2, client.cycle + this.spawnHeight * -1347122423, (byte)8);
      client.projectiles.add(new SourceRef(entity), (byte)-76);
   }

   @Override
   boolean isReady(short dummy) {
      try {
         // The non-short-circuit & means loadEntry is called on every check, even when the model
         // is not yet loaded.
         SceneObjectType objectType = ImageSpec.resourceLoader.getObjectType(-935236253 * this.regionId, 996825249);
         return objectType.isModelLoadedSafe(-1038745352) & SceneRenderer.sharedHandle.loadEntry(-1954934127 * objectType.modelColor, (byte)65).isReady((byte)73);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ads.i(" + ')');
      }
   }

   @Override
   boolean isReady() {
      // Same condition as isReady(short), without error wrapping.
      SceneObjectType objectType = ImageSpec.resourceLoader.getObjectType(-935236253 * this.regionId, 917268119);
      return objectType.isModelLoadedSafe(-229527016) & SceneRenderer.sharedHandle.loadEntry(-1954934127 * objectType.modelColor, (byte)94).isReady((byte)70);
   }

   @Override
   boolean isActive() {
      // Uses the same readiness condition as both isReady overloads.
      SceneObjectType objectType = ImageSpec.resourceLoader.getObjectType(-935236253 * this.regionId, 1182263522);
      return objectType.isModelLoadedSafe(637126080) & SceneRenderer.sharedHandle.loadEntry(-1954934127 * objectType.modelColor, (byte)50).isReady((byte)22);
   }

   static boolean isClientIdle(int dummy) {
      try {
         // Returns true exactly when the decoded game state is not a special mode.
         return ScriptConstants.isSpecialMode(-1525874127 * client.gameState, 917600583)?false:true;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ads.p(" + ')');
      }
   }
}
