/*
 * Positions a pixmap loaded from an archive, relative to the client viewport, using a TileSpawn's
 * kind, model and size fields. The readiness queries all ask the archive whether the config's
 * decoded key is loaded. setIndex and reset load current from FrameDefinition.loadCached, and the
 * three positioning methods compute x and y from current's size when passed true. current must be
 * loaded before positioning, because positioning reads its width and height. Static script
 * handlers cover branch skipping, sprite submission, palette updates and parsing a byte stream of
 * discard commands.
 */
package unnamed;

public class ViewController implements ControlSurface {

   final Archive owner;
   final TileSpawn config;
   /**
    * Null until setIndex or reset runs; every positioning call dereferences it.
    */
   Pixmap current;
   static Raster sharedState;


   /**
    * isPressed, isHovered, isEnabled and matchesKey all make the same archive load check; they
    * differ only in the constant passed, and matchesKey also wraps exceptions.
    */
   @Override
   public boolean isPressed() {
      return owner.isLoaded(config.key * -455966463, 2043196976);
   }

   @Override
   public void setIndex(int index) {
      try {
         this.current = FrameDefinition.loadCached(owner, config.key * -455966463, 2084504939);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ic.p(" + ')');
      }
   }

   /**
    * x is the clipped start offset of current's width within the viewport width plus the decoded
    * sizeX; y is the aligned offset within the viewport height plus the decoded sizeY. With false
    * the position stays as it was. setLocked and setVisible repeat these steps exactly.
    */
   @Override
   public void setState(boolean enabled, int unused) {
      try {
         if(enabled) {
            int x = config.kind.startOffsetClipped(current.getWidth(), client.viewportWidth * -257889199, 511993919) + config.sizeX * 1559824221;
            int y = config.model.computeAlignedOffsetWithLimit(current.getHeight(), client.viewportHeight * -696918711, 920752287) + -695193715 * config.sizeY;
            current.setPosition(x, y);
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ic.d(" + ')');
      }
   }

   @Override
   public void reset() {
      current = FrameDefinition.loadCached(owner, config.key * -455966463, 2063079792);
   }

   @Override
   public boolean isHovered() {
      return owner.isLoaded(config.key * -455966463, 1794613055);
   }

   @Override
   public void setLocked(boolean enabled) {
      if(enabled) {
         int x = config.kind.startOffsetClipped(current.getWidth(), client.viewportWidth * -257889199, 511993919) + config.sizeX * 1559824221;
         int y = config.model.computeAlignedOffsetWithLimit(current.getHeight(), client.viewportHeight * -696918711, 920752287) + -695193715 * config.sizeY;
         current.setPosition(x, y);
      }

   }

   @Override
   public void setVisible(boolean enabled) {
      if(enabled) {
         int x = config.kind.startOffsetClipped(current.getWidth(), client.viewportWidth * -257889199, 511993919) + config.sizeX * 1559824221;
         int y = config.model.computeAlignedOffsetWithLimit(current.getHeight(), client.viewportHeight * -696918711, 920752287) + -695193715 * config.sizeY;
         current.setPosition(x, y);
      }

   }

   @Override
   public boolean matchesKey(byte unused) {
      try {
         return owner.isLoaded(config.key * -455966463, 2023604183);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ic.a(" + ')');
      }
   }

   ViewController(Archive owner, TileSpawn config) {
      try {
         this.owner = owner;
         this.config = config;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ic.<init>(" + ')');
      }
   }

   @Override
   public boolean isEnabled() {
      return owner.isLoaded(config.key * -455966463, 1944216637);
   }

   /**
    * Reads a key from the int stack and looks it up in the rule-set group chosen by branchStack at
    * the decoded seed. A hit advances seed by the holder's value times a fixed constant; a miss
    * leaves seed unchanged.
    */
   static final void skipBranch(ScriptState scriptState, byte unused) {
      try {
         ValueHolder holder = (ValueHolder)scriptState.ruleSet.groups[scriptState.branchStack[-1802477309 * scriptState.seed]].findEntry(scriptState.intStack[(scriptState.stackPointer -= -244478321) * -1658466193]);
         if(holder != null) {
            scriptState.seed += -47545621 * holder.value;
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ic.ag(" + ')');
      }
   }

   /**
    * Reads four adjacent ints as x, y, alpha and id, but submit takes x, y, id, and then alpha
    * further down the list; if the stack layout changes, update both sides together.
    */
   static final void drawSprite(ScriptState scriptState, int unused) {
      try {
         scriptState.stackPointer -= -977913284;
         int x = scriptState.intStack[-1658466193 * scriptState.stackPointer];
         int y = scriptState.intStack[1 + scriptState.stackPointer * -1658466193];
         int alpha = scriptState.intStack[2 + -1658466193 * scriptState.stackPointer];
         int id = scriptState.intStack[-1658466193 * scriptState.stackPointer + 3];
         ScriptEngine.sharedPool.submit(Slot.defaultSlot, x, y, id, Resources.current.resolve(-416286443), GameRenderer.instanceQ, 0.0F, 0.0F, null, 0, 256, alpha, 2015834607);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ic.tp(" + ')');
      }
   }

   /**
    * Writes the level setting's maskPosition result into the slot just below the decoded pointer.
    */
   static final void pushDisplayFlag(ScriptState scriptState, int unused) {
      try {
         scriptState.stackPointer -= 244478321;
         scriptState.intStack[scriptState.stackPointer * -1658466193 - 1] = client.sharedBuffer.levelSetting.maskPosition(646127904);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ic.uz(" + ')');
      }
   }

   /**
    * Reads an index and an RGB value from two adjacent slots. The packed HSL result is narrowed to
    * short, keeping its low 16 bits, and stored in ShadePalette.table at that index. The cache
    * clears, the registry refresh and enableAllTabs run only after that store succeeds.
    */
   static final void setPlayerVariableAndRefresh(ScriptState scriptState, int unused) {
      try {
         scriptState.stackPointer -= -488956642;
         ShadePalette.table[scriptState.intStack[scriptState.stackPointer * -1658466193]] = (short)PaletteActionHandler.rgbToHslPacked(scriptState.intStack[scriptState.stackPointer * -1658466193 + 1], (byte)46);
         WidgetRegistry.streamCache.clearSecondary(-2117170352);
         WidgetRegistry.streamCache.clearAllCachesAlt(344934968);
         ConfigEntry3.registryRef.refresh((short)-12956);
         CharUtil.enableAllTabs((byte)-78);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ic.aia(" + ')');
      }
   }

   /**
    * Same packed-id handling as applyItemDisplay, here feeding TileScene.setupRequest.
    */
   static final void pushDrawObject(ScriptState scriptState, int unused) {
      try {
         int packed = scriptState.intStack[(scriptState.stackPointer -= -244478321) * -1658466193];
         TileScene.setupRequest(ComponentLookup.get(packed, -770355471), ClientWorker.cache[packed >> 16], scriptState, 761715636);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ic.gy(" + ')');
      }
   }

   /**
    * Reads one-byte command types until a type of 0. Type 1 is followed by an unsigned short id
    * that is discarded from the shared pool, and any other nonzero type is consumed with no
    * payload. For example, type 1 with id 5 followed by type 0 discards id 5 and returns.
    */
   static void processMessageBytes(byte[] bytes, byte unused) {
      try {
         PacketBuffer reader = new PacketBuffer(bytes);

         do {
            int type = reader.readUnsignedByte(1031864280);
            if(type == 0) {
               return;
            }

            if(type == 1) {
               int id = reader.readUnsignedShort(-1207314256);
               ScriptEngine.sharedPool.discard(id, 1615510565);
            }
         } while(true);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ic.h(" + ')');
      }
   }
}
