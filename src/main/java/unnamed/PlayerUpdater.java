/*
 * Adapts a ComponentDef and two archives to the ControlSurface interface so the component's name
 * can be drawn as text. reset and setIndex build the text renderer held in model from an archive
 * loaded out of primaryStore and sprites loaded out of secondaryStore, both keyed by the same id
 * taken from playerState.paddingY. model is assigned nowhere else, so one of those two must run
 * before setVisible, setState or setLocked is called with true. isPressed, matchesKey, isHovered
 * and isEnabled all report whether both stores have that id loaded.
 */
package unnamed;

public class PlayerUpdater implements ControlSurface {

   final Archive primaryStore;

   final Archive secondaryStore;

   final ComponentDef playerState;

   TextRenderer model;

   @Override
   public void setVisible(boolean active) {
      if(active) {
         // x is the alignment's clipped offset for the flags term within the client viewport
         // width, shifted by the originX term. y is computed the same way through layoutRef, using
         // the paddingX term, the viewport height and the sizeX term.
         int x = this.playerState.alignment.startOffsetClipped(-1616776245 * this.playerState.flags, client.viewportWidth * -257889199, 511993919) + 397568491 * this.playerState.originX;
         int y = this.playerState.layoutRef.computeAlignedOffsetWithLimit(338946113 * this.playerState.paddingX, client.viewportHeight * -696918711, 920752287) + 250527491 * this.playerState.sizeX;
         // Draws playerState.name at (x, y), passing on to wrapTextGuarded the same flags and
         // paddingX terms used for positioning, together with the zIndex, spacing, origin and size
         // terms.
         this.model.wrapTextGuarded(this.playerState.name, x, y, -1616776245 * this.playerState.flags, 338946113 * this.playerState.paddingX, this.playerState.zIndex * 537281861, this.playerState.spacingY * 238229163, -1377109325 * this.playerState.originY, 1384477457 * this.playerState.sizeY, -1622841427 * this.playerState.spacingX, null, null, null, 0, 0, (byte)1);
      }

   }

   @Override
   public void setIndex(int index) {
      try {
         // The index argument is ignored; which archive and sprite set to load comes only from
         // playerState.
         Archive2 archive = StreamLoader.loadArchive(this.primaryStore, 1707071441 * this.playerState.paddingY, 350497164);
         this.model = ChartElement.sharedBuffer.createTextRenderer(archive, RasterLoader.loadSpriteArray(this.secondaryStore, 1707071441 * this.playerState.paddingY), true);
      } catch (RuntimeException e) {
         // Any runtime failure while loading is rethrown wrapped, tagged with this method's
         // identifier.
         throw ErrorWrapper.wrapError(e, "jf.p(" + ')');
      }
   }

   @Override
   public boolean isPressed() {
      boolean loaded = true;
      // Both stores are queried with no early return, and the result stays true only if neither
      // reports the id missing.
      if(!this.secondaryStore.isLoaded(1707071441 * this.playerState.paddingY, 1987877099)) {
         loaded = false;
      }

      if(!this.primaryStore.isLoaded(1707071441 * this.playerState.paddingY, 2062997184)) {
         loaded = false;
      }

      return loaded;
   }

   @Override
   public void setState(boolean active, int state) {
      try {
         if(active) {
            // Same positioning and drawing as setVisible, with any runtime failure rethrown
            // wrapped.
            int x = this.playerState.alignment.startOffsetClipped(-1616776245 * this.playerState.flags, client.viewportWidth * -257889199, 511993919) + 397568491 * this.playerState.originX;
            int y = this.playerState.layoutRef.computeAlignedOffsetWithLimit(338946113 * this.playerState.paddingX, client.viewportHeight * -696918711, 920752287) + 250527491 * this.playerState.sizeX;
            this.model.wrapTextGuarded(this.playerState.name, x, y, -1616776245 * this.playerState.flags, 338946113 * this.playerState.paddingX, this.playerState.zIndex * 537281861, this.playerState.spacingY * 238229163, -1377109325 * this.playerState.originY, 1384477457 * this.playerState.sizeY, -1622841427 * this.playerState.spacingX, null, null, null, 0, 0, (byte)1);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "jf.d(" + ')');
      }
   }

   /**
    * Stores the three references without loading anything; callers must pass the secondary store
    * first and the primary second.
    */
   PlayerUpdater(Archive secondaryStore, Archive primaryStore, ComponentDef playerState) {
      try {
         this.playerState = playerState;
         this.secondaryStore = secondaryStore;
         this.primaryStore = primaryStore;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "jf.<init>(" + ')');
      }
   }

   @Override
   public void setLocked(boolean active) {
      if(active) {
         int x = this.playerState.alignment.startOffsetClipped(-1616776245 * this.playerState.flags, client.viewportWidth * -257889199, 511993919) + 397568491 * this.playerState.originX;
         int y = this.playerState.layoutRef.computeAlignedOffsetWithLimit(338946113 * this.playerState.paddingX, client.viewportHeight * -696918711, 920752287) + 250527491 * this.playerState.sizeX;
         this.model.wrapTextGuarded(this.playerState.name, x, y, -1616776245 * this.playerState.flags, 338946113 * this.playerState.paddingX, this.playerState.zIndex * 537281861, this.playerState.spacingY * 238229163, -1377109325 * this.playerState.originY, 1384477457 * this.playerState.sizeY, -1622841427 * this.playerState.spacingX, null, null, null, 0, 0, (byte)1);
      }

   }

   @Override
   public void reset() {
      // Same load as setIndex, but exceptions propagate unwrapped.
      Archive2 archive = StreamLoader.loadArchive(this.primaryStore, 1707071441 * this.playerState.paddingY, 350497164);
      this.model = ChartElement.sharedBuffer.createTextRenderer(archive, RasterLoader.loadSpriteArray(this.secondaryStore, 1707071441 * this.playerState.paddingY), true);
   }

   @Override
   public boolean matchesKey(byte key) {
      try {
         // Same readiness test as isPressed; the key argument plays no part in the result.
         boolean loaded = true;
         if(!this.secondaryStore.isLoaded(1707071441 * this.playerState.paddingY, 1792119791)) {
            loaded = false;
         }

         if(!this.primaryStore.isLoaded(1707071441 * this.playerState.paddingY, 1963400592)) {
            loaded = false;
         }

         return loaded;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "jf.a(" + ')');
      }
   }

   @Override
   public boolean isHovered() {
      boolean loaded = true;
      if(!this.secondaryStore.isLoaded(1707071441 * this.playerState.paddingY, 1797895615)) {
         loaded = false;
      }

      if(!this.primaryStore.isLoaded(1707071441 * this.playerState.paddingY, 2028232525)) {
         loaded = false;
      }

      return loaded;
   }

   @Override
   public boolean isEnabled() {
      boolean loaded = true;
      if(!this.secondaryStore.isLoaded(1707071441 * this.playerState.paddingY, 1896638640)) {
         loaded = false;
      }

      if(!this.primaryStore.isLoaded(1707071441 * this.playerState.paddingY, 1931535821)) {
         loaded = false;
      }

      return loaded;
   }

   static final void opArrayLength(ScriptState state, int guard) {
      try {
         // Takes an index from the script int stack and leaves in its place either 0, when
         // ClientWorker.cache has no entry at that index, or that entry's items length. An index
         // outside the cache array throws and is rethrown wrapped.
         int index = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
         if(null == ClientWorker.cache[index]) {
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
         } else {
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ClientWorker.cache[index].items.length;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "jf.arf(" + ')');
      }
   }

   static final void opSetFlag(ClientState target, ItemContainer container, ScriptState state, int guard) {
      try {
         // isWalkable becomes true only when the value taken from the int stack is exactly 1; 0, 2
         // or any negative value gives false. The target is then passed to Helper.invalidate.
         target.isWalkable = state.intStack[(state.stackPointer -= -244478321) * -1658466193] == 1;
         Helper.invalidate(target, -2140665239);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "jf.fy(" + ')');
      }
   }

}
