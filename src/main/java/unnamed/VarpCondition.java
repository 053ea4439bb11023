/*
 * Abstract Widget read from a packet as a widget id (short), a varp id (short) and flags (byte).
 * All three readiness hooks give the same answer. They look up the scene object type for widgetId
 * and require both that its model is loaded and that the sharedHandle entry for its modelColor is
 * ready. Static helpers cover script and actor work. updateCamera moves an actor linearly between
 * two positions and then faces it. isCursorType tests a cursor code. resetSpriteRefs clears a
 * component's child definition arrays. pushStringParam pushes an entity option string or an empty
 * string.
 */
package unnamed;

public abstract class VarpCondition extends Widget {
   final int widgetId;
   final int varpId;
   final int flags;
   public static int tickCount = 0;

   @Override
   boolean isReady(short unused) {
      try {
         SceneObjectType type = ImageSpec.resourceLoader.getObjectType(widgetId * -1667949621, 1544406405);
         // The non-short-circuit & means loadEntry and isReady run even when the model is not
         // loaded.
         return type.isModelLoadedSafe(-966572089) & SceneRenderer.sharedHandle
            .loadEntry(-1954934127 * type.modelColor, (byte) 93)
            .isReady((byte) 99);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("ade.i(").append(')').toString());
      }
   }

   @Override
   boolean isReady() {
      SceneObjectType type = ImageSpec.resourceLoader.getObjectType(widgetId * -1667949621, 820652026);
      return type.isModelLoadedSafe(1780251273) & SceneRenderer.sharedHandle
         .loadEntry(-1954934127 * type.modelColor, (byte) 29)
         .isReady((byte) 91);
   }

   @Override
   boolean isActive() {
      SceneObjectType type = ImageSpec.resourceLoader.getObjectType(widgetId * -1667949621, 1673334047);
      return type.isModelLoadedSafe(-1702164189) & SceneRenderer.sharedHandle
         .loadEntry(-1954934127 * type.modelColor, (byte) 79)
         .isReady((byte) 120);
   }

   VarpCondition(PacketBuffer reader) {
      super(reader);

      try {
         // Reads two unsigned shorts and then one unsigned byte, following the superclass's own
         // fields.
         this.widgetId = reader.readUnsignedShort(-1207314256) * 244560355;
         this.varpId = reader.readUnsignedShort(-1207314256) * 379303407;
         this.flags = reader.readUnsignedByte(490123749) * -1001916525;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("ade.<init>(").append(')').toString());
      }
   }

   static final void updateCamera(Actor actor, int unused) {
      try {
         ModelModifier animationSequence = actor.movementHandler;
         // Interpolation runs when the cycle equals the step end, when there is no sequence, or
         // when the sequence can advance. The idle reset and facing below run regardless.
         if (client.cycle == 23932725 * actor.deltaTicks
            || !animationSequence.hasSequence(411223221)
            || animationSequence.canAdvanceTo(1, (byte) 110)) {
            // Interpolate linearly between the start and end positions over the step duration
            int duration = actor.deltaTicks * 23932725 - 424656557 * actor.stepCounter;
            int elapsed = client.cycle - actor.stepCounter * 424656557;
            // getSizeCode() * 256 is added to every start and end coordinate.
            int startX = 1564276224 * actor.offsetX + actor.getSizeCode((byte) 1) * 256;
            int startZ = actor.targetY * 356598272 + actor.getSizeCode((byte) 1) * 256;
            int endX = 424603136 * actor.targetX + actor.getSizeCode((byte) 1) * 256;
            int endZ = 1182077440 * actor.maxSpeed + actor.getSizeCode((byte) 1) * 256;
            Vector3 position = actor.getTransform().vector;
            // Example: startX 0, endX 1024, duration 10, elapsed 5 gives 512. When elapsed equals
            // duration the result is exactly endX. The division requires duration to be non-zero.
            int x = (startX * (duration - elapsed) + endX * elapsed) / duration;
            int z = (startZ * (duration - elapsed) + endZ * elapsed) / duration;
            // Height is taken from the current transform, so only x and z change.
            int y = (int)position.vy;
            actor.setPosition(x, y, z);
         }

         actor.idleTimer = 0;
         actor.faceTowardsFlagged(760401603 * actor.soundVolume, false, (byte) 0);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("ade.hv(").append(')').toString());
      }
   }

   public static boolean isCursorType(int cursorType, int unused) {
      try {
         // True only for 1, 3 and 5.
         return 1 == cursorType || cursorType == 3 || 5 == cursorType;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("ade.a(").append(')').toString());
      }
   }

   static final void resetSpriteRefs(ScriptState scriptState, int unused) {
      try {
         // Pops one component id from the int stack.
         int componentId = scriptState.intStack[(scriptState.stackPointer -= -244478321) * -1658466193];
         ClientState definition = ComponentLookup.find(componentId, -980847224);
         // Clears both child arrays before invalidate runs, so the component is invalidated with
         // its children already gone.
         definition.childDefinitions = null;
         definition.childDefinitionsB = null;
         Helper.invalidate(definition, -1335797722);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("ade.be(").append(')').toString());
      }
   }

   static final void pushStringParam(ScriptState scriptState, int unused) {
      try {
         scriptState.stackPointer -= -488956642;
         // The first popped value, count, is passed to loadDefinition as the definition id. The
         // second selects an option.
         int count = scriptState.intStack[-1658466193 * scriptState.stackPointer];
         int index = scriptState.intStack[scriptState.stackPointer * -1658466193 + 1];
         EntityDef entityDef = WidgetRegistry.streamCache.loadDefinition(count, -459683959);
         // Index 1..5 maps to options[0..4]. The range test runs before the array access. An
         // out-of-range index or a null option pushes an empty string.
         if (index >= 1 && index <= 5 && null != entityDef.options[index - 1]) {
            scriptState.objectLocals[1858979951 * (scriptState.counter += 673486479) - 1] = entityDef.options[index - 1];
         } else {
            scriptState.objectLocals[1858979951 * (scriptState.counter += 673486479) - 1] = "";
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("ade.adp(").append(')').toString());
      }
   }
}
