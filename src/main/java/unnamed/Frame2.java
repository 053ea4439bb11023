/*
 * Descriptor variant whose three type getters all report Renderer2.KIND_D, and which carries two
 * extra ints, groupId and subId. Each reader decodes a base descriptor through
 * ModelFactory.readEntity and then reads the two ints. It builds a new Frame2 from the base fields
 * plus those ints. Two static helpers also live here: a per-frame reset of client state and a
 * script stack operation.
 */
package unnamed;

public class Frame2 extends Descriptor {
   public final int groupId;
   public final int subId;

   @Override
   public Renderer2 getTypeAt(int dummy) {
      try {
         return Renderer2.KIND_D;
      } catch (RuntimeException e) {
         // A RuntimeException is rethrown through ErrorWrapper.wrapError with a tag naming the
         // method, as in the other try blocks of this file.
         throw ErrorWrapper.wrapError(e, "afl.d(" + ')');
      }
   }

   public static Descriptor readDefinition(PacketBuffer reader) {
      Descriptor base = ModelFactory.readEntity(reader, -1601374432);
      // groupId and subId are read after the base entity, so they come from the bytes that follow
      // it in the buffer.
      int groupId = reader.readInt((byte)19);
      int subId = reader.readInt((byte)-17);
      return new Frame2(base.sceneSet, base.group, 964163063 * base.x0, -784189503 * base.y0, base.regionWidth * -1547619491, base.flags * -1947379311, base.regionHeight * 167634139, base.plane * -592324641, base.level * 1692784831, groupId, subId);
   }

   @Override
   public Renderer2 getPrimaryType() {
      return Renderer2.KIND_D;
   }

   @Override
   public Renderer2 getSecondaryType() {
      return Renderer2.KIND_D;
   }

   Frame2(SpriteDefinition sprite, LocationDefinition location, int x0, int y0, int regionWidth, int flags, int regionHeight, int plane, int level, int groupId, int subId) {
      super(sprite, location, x0, y0, regionWidth, flags, regionHeight, plane, level);

      try {
         // Both fields keep the argument times a fixed constant, not the value as passed.
         this.groupId = groupId * 1600134449;
         this.subId = subId * -685898423;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "afl.<init>(" + ')');
      }
   }

   public static Descriptor readDefinitionAlt(PacketBuffer reader) {
      Descriptor base = ModelFactory.readEntity(reader, 92785487);
      int groupId = reader.readInt((byte)-49);
      int subId = reader.readInt((byte)6);
      return new Frame2(base.sceneSet, base.group, 964163063 * base.x0, -784189503 * base.y0, base.regionWidth * -1547619491, base.flags * -1947379311, base.regionHeight * 167634139, base.plane * -592324641, base.level * 1692784831, groupId, subId);
   }

   static final void resetFrameState(short dummy) {
      try {
         // One frame's work runs in this order: drain the queue and load the root interface's
         // preference if one is set. Then save and clear the redraw flags, flush and draw the
         // scene, and choose a cursor index.
         TreeNode.drainQueue(ChartElement.sharedBuffer, client.cycle);
         if (-1 != client.rootInterface * -959389277) {
            PreferenceSlotType.tryLoadPreference(client.rootInterface * -959389277, 1017801097);
         }

         // Saves and clears the flags for the old rootComponentCount; this must run before rootComponentCount is
         // zeroed below.
         for(int i = 0; i < client.rootComponentCount * 460806697; ++i) {
            client.componentWasDirty[i] = client.redrawFlags[i];
            client.redrawFlags[i] = false;
         }

         // currentCacheVersion is derived from the current cycle on every call, whether or not a
         // root interface is set.
         client.currentCacheVersion = client.cycle * -1569527843;
         if (-959389277 * client.rootInterface != -1) {
            client.rootComponentCount = 0;
            ScriptOpEquals.resetPendingFrame(1965877235);
         }

         ChartElement.sharedBuffer.flush();
         WorldRenderer.drawScene(ChartElement.sharedBuffer, -1419426153);
         // The cursor index falls back from the selected index to currentGroupId, then to cursorX.
         // Each later source is used only when the one before it gives -1.
         int index = OptionMode.findSelectedIndex(-2018561211);
         if (-1 == index) {
            index = client.currentGroupId * -1481846041;
         }

         if (-1 == index) {
            index = 843384301 * client.cursorX;
         }

         AudioMixer.setCursor(index, -1048978574);
         // elapsedTicks is reset only after the cursor is set and no exception has escaped.
         client.elapsedTicks = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "afl.he(" + ')');
      }
   }

   static final void pushTypeCheck(ScriptState state, byte dummy) {
      try {
         // Takes a slot index from the int stack and looks it up in client.typeTable. It writes 1
         // back when that entry's getState returns 5, otherwise 0.
         int slot = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
         int value = client.typeTable[slot].getState(-2137658263);
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = value == 5 ? 1 : 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "afl.abi(" + ')');
      }
   }
}
