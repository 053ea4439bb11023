/*
 * Holds a step that applies a layout from one DefinitionLoader.tileDefs entry to one
 * DefinitionLoader.spriteDefs entry. It also has two static helpers: sendKeepAlive queues a
 * one-byte keep-alive packet, and countLoadedArchives counts the ready groups in an archive.
 */
package unnamed;

/**
 * A scripted-scene step that walks a scene actor (DefinitionLoader.spriteDefs) along a path
 * (DefinitionLoader.tileDefs) on the given plane, doing the same thing on tick and on deactivate.
 */
public class RenderTask extends Widget {
   /**
    * Index into DefinitionLoader.spriteDefs; the constructor reads it first, as an unsigned short.
    */
   final int sourceIndex;
   final int targetIndex;
   /**
    * Read as a signed short and passed to applyLayoutFull, so it can be negative.
    */
   final int slotOffset;

   @Override
   public void tickUpdate() {
      // Neither array index is range-checked, so an index past the end throws
      // ArrayIndexOutOfBoundsException; execute wraps that exception, while tickUpdate lets it
      // through.
      AnimationSlot component = DefinitionLoader.spriteDefs[-1870592201 * this.sourceIndex];
      TileDataLoader slot = DefinitionLoader.tileDefs[this.targetIndex * -1646789973];
      slot.applyLayoutFull(component, -1780654311 * this.slotOffset, 1583002374);
   }

   RenderTask(PacketBuffer reader) {
      super(reader);

      try {
         this.sourceIndex = reader.readUnsignedShort(-1207314256) * -1733730681;
         this.targetIndex = reader.readUnsignedShort(-1207314256) * 1986539523;
         this.slotOffset = reader.readShort(2092751091) * -1746694871;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "adl.<init>(" + ')');
      }
   }

   @Override
   public void execute(byte dummy) {
      try {
         AnimationSlot component = DefinitionLoader.spriteDefs[-1870592201 * this.sourceIndex];
         TileDataLoader slot = DefinitionLoader.tileDefs[this.targetIndex * -1646789973];
         slot.applyLayoutFull(component, -1780654311 * this.slotOffset, 923062924);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "adl.d(" + ')');
      }
   }

   public static final void sendKeepAlive(int dummy) {
      try {
         Connection connection = NetworkManager.getConnection(714991365);

         // The packet is built with the game connection's outgoing cipher and carries a single
         // zero byte. It is queued but not flushed here.
         OutgoingPacket packet = PacketBuilder.create(PacketType.keepAlive, connection.cipher, 702077948);
         packet.buffer.writeByte(0, 508048409);
         connection.queuePacket(packet, 1209209143);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "adl.lo(" + ')');
      }
   }

   /**
    * Checks ten group ids taken from static fields and returns how many are ready, from 0 to 10.
    * If two fields hold the same id, that group counts twice.
    */
   public static int countLoadedArchives(Archive archive, short dummy) {
      try {
         int loaded = 0;
         if (archive.isGroupReady(MinimapHintSettings.headIcons * -367565009, 1933243210)) {
            ++loaded;
         }
         if (archive.isGroupReady(MinimapHintSettings.mapMarkers * 203544291, 2051249667)) {
            ++loaded;
         }
         if (archive.isGroupReady(MinimapHintSettings.mapFlag * -1975421393, 2054192155)) {
            ++loaded;
         }
         if (archive.isGroupReady(ScriptOpsB.counter * 2026238097, 1751593922)) {
            ++loaded;
         }
         if (archive.isGroupReady(SlotCache.instanceCount * -251845885, 1866188201)) {
            ++loaded;
         }
         if (archive.isGroupReady(StackOperationA.instanceCount * 1125798791, 1945864379)) {
            ++loaded;
         }
         if (archive.isGroupReady(MinimapHintSettings.floorShadows * -1298173719, 2008612814)) {
            ++loaded;
         }
         if (archive.isGroupReady(Rect.nextId * 239099199, 2006029051)) {
            ++loaded;
         }
         if (archive.isGroupReady(ItemContainer.instanceCount * -1473316273, 1931557487)) {
            ++loaded;
         }
         if (archive.isGroupReady(ModelGroups.cursorIndex * -1203642777, 1813823295)) {
            ++loaded;
         }

         return loaded;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "adl.q(" + ')');
      }
   }
}
