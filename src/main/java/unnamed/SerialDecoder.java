/*
 * Decodes raw bytes into a sprite block and passes it, with the archive and the flag, to
 * ChartElement.sharedBuffer.create; all four interface methods share this one path. Static helpers
 * alongside set up and run a loaded script with seeded locals, push the client's current text onto
 * a script state, and queue an outgoing packet.
 */
package unnamed;

final class SerialDecoder implements BlobDecoder {

   public static ObjectDefinition2 sharedCodecHandler;


   @Override
   public Object decodeChecked(byte[] data, Archive2 archive, boolean flag) {
      return ChartElement.sharedBuffer.create(archive, RasterLoader.decodeSpriteBlock(data), flag);
   }

   /**
    * The length argument is not read; only this variant wraps runtime exceptions through
    * ErrorWrapper.
    */
   @Override
   public Object decodeWithLength(byte[] data, Archive2 archive, boolean flag, int length) {
      try {
         return ChartElement.sharedBuffer.create(archive, RasterLoader.decodeSpriteBlock(data), flag);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "i.p(" + ')');
      }
   }

   @Override
   public Object decodeRaw(byte[] data, Archive2 archive, boolean flag) {
      return ChartElement.sharedBuffer.create(archive, RasterLoader.decodeSpriteBlock(data), flag);
   }

   @Override
   public Object decode(byte[] data, Archive2 archive, boolean flag) {
      return ChartElement.sharedBuffer.create(archive, RasterLoader.decodeSpriteBlock(data), flag);
   }

   /**
    * A null MethodInfo only calls NodeLookup.decrementCounter, and no script runs. Otherwise
    * intLocals and objectStack are replaced by fresh arrays sized from the decoded maxLocals and
    * maxStack. The locals are then seeded according to the metadata kind before runScript is
    * called with 200000.
    */
   static void populateRouteData(VarType2 varType, int value, int slot, ScriptState scriptState, byte unused) {
      try {
         MethodInfo info = QuestElement.loadObjectModel(varType, value, slot, -262787280);
         if(info == null) {
            NodeLookup.decrementCounter((byte)1);
         } else {
            scriptState.intLocals = new int[info.maxLocals * -127314223];
            scriptState.objectStack = new Object[-738891401 * info.maxStack];
            if(info.metadata == VarType2.VAR_K || VarType2.VAR_H == info.metadata || VarType2.VAR_O == info.metadata) {
               // Both offsets stay 0 when there is no scene graph, so the raw keyboard getX and
               // getY values are stored; this branch needs at least three int locals.
               int offsetX = 0;
               int offsetY = 0;
               if(null != BoxElement.sceneGraph) {
                  offsetX = BoxElement.sceneGraph.layoutX * 1692269745;
                  offsetY = -1829693699 * BoxElement.sceneGraph.layoutY;
               }

               scriptState.intLocals[0] = value;
               scriptState.intLocals[1] = ScriptState.keyboard.getX(-270357030) - offsetX;
               scriptState.intLocals[2] = ScriptState.keyboard.getY(-1459066668) - offsetY;
            } else if(info.metadata != VarType2.VAR_A && info.metadata != VarType2.VAR_B && info.metadata != VarType2.VAR_C && info.metadata != VarType2.VAR_D && info.metadata != VarType2.VAR_E) {
               if(info.metadata == VarType2.VAR_F) {
                  scriptState.intLocals[0] = -1618357569 * scriptState.opCount;
               }
            } else {
               scriptState.intLocals[0] = value;
            }

            ScriptOpsB.runScript(info, 200000, scriptState, (short)52);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "i.h(" + ')');
      }
   }

   /**
    * Advances the encoded counter and stores into objectLocals just below the decoded counter;
    * when client.currentText is null it stores an empty string, so the slot never holds null.
    */
   static final void pushClientString(ScriptState scriptState, byte unused) {
      try {
         scriptState.counter += 673486479;
         if(null != client.currentText) {
            scriptState.objectLocals[scriptState.counter * 1858979951 - 1] = client.currentText;
         } else {
            scriptState.objectLocals[scriptState.counter * 1858979951 - 1] = "";
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "i.anj(" + ')');
      }
   }

   /**
    * Builds a scriptAction packet with the connection's cipher and queues it; no payload is
    * written before queueing.
    */
   static final void sendPacketFromQueue(ScriptState scriptState, short unused) {
      try {
         OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.scriptAction, client.connection.cipher, 848423042);
         client.connection.queue(packet, 1255720537);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "i.tg(" + ')');
      }
   }
}
