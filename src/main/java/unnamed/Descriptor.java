/*
 * Immutable record pairing a SpriteDefinition and a LocationDefinition with seven integers, each
 * multiplied by a constant when the record is built. As a ShapeProvider it returns null for every
 * renderer-type query. The static helpers are unrelated to the record. One writes entry values
 * from many shared stores into a BitBuffer. One returns a two-element FlagType array. One pushes a
 * counter onto a script's int stack. One draws a boxed, coloured text overlay on a Canvas2.
 */
package unnamed;

public class Descriptor implements ShapeProvider {
   public final SpriteDefinition sceneSet;
   public final LocationDefinition group;
   public final int x0;
   public final int y0;
   public final int regionWidth;
   public final int flags;
   public final int regionHeight;
   public final int plane;
   public final int level;

   /**
    * Every int argument is multiplied by its own constant before it is stored, so no field holds
    * the raw argument.
    */
   Descriptor(SpriteDefinition sceneSet, LocationDefinition group, int x0, int y0, int regionWidth, int flags, int regionHeight, int plane, int level) {
      try {
         this.sceneSet = sceneSet;
         this.group = group;
         this.x0 = 318200775 * x0;
         this.y0 = 6674497 * y0;
         this.regionWidth = regionWidth * 1543223541;
         this.flags = -234846351 * flags;
         this.regionHeight = regionHeight * 720861011;
         this.plane = -581655521 * plane;
         this.level = level * -1641441473;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ld.<init>(" + ')');
      }
   }

   /**
    * getPrimaryType, getSecondaryType and getTypeAt all return null whatever the index, so callers
    * get no Renderer2 from this provider.
    */
   @Override
   public Renderer2 getPrimaryType() {
      return null;
   }

   @Override
   public Renderer2 getSecondaryType() {
      return null;
   }

   @Override
   public Renderer2 getTypeAt(int index) {
      try {
         return null;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ld.d(" + ')');
      }
   }

   /**
    * Writes the entry of each store as an int in a fixed order. Two of the writes happen only when
    * MiscHelper.enabled is false, so the number of ints written depends on that flag.
    */
   static void addDefaultMenus(BitBuffer buffer, int check) {
      try {
         buffer.writeInt(ClientUtil.fontSet.getEntry((byte)-103), (byte)74);
         buffer.writeInt(SceneNode.renderer.getEntry((byte)-55), (byte)102);
         buffer.writeInt(SlotType.typeCache.getEntry((byte)5), (byte)72);
         buffer.writeInt(FontStyle.cacheStore.getEntry((byte)45), (byte)57);
         buffer.writeInt(SceneManager.fileStore.getEntry((byte)-44), (byte)5);
         buffer.writeInt(ModelArchives.models.getEntry((byte)-3), (byte)28);
         buffer.writeInt(Fonts.secondaryFonts.getEntry((byte)59), (byte)23);
         buffer.writeInt(ItemSlots.fileStore.getEntry((byte)46), (byte)76);
         buffer.writeInt(NodeTable.archive.getEntry((byte)-15), (byte)7);
         buffer.writeInt(WorldTable.scripts.getEntry((byte)-39), (byte)91);
         buffer.writeInt(FontArchives.fonts.getEntry((byte)-18), (byte)100);
         // When the flag is set, this value is left out rather than written as a placeholder, and
         // every later value lands one slot earlier.
         if(!MiscHelper.enabled) {
            buffer.writeInt(SceneObjectLoader.sharedStore.getEntry((byte)-89), (byte)70);
         }

         buffer.writeInt(SpawnMode.layerOwner.getEntry((byte)37), (byte)110);
         buffer.writeInt(ShapeDefinition.sharedLoader.getEntry((byte)35), (byte)48);
         buffer.writeInt(LayerType.fontArchive.getEntry((byte)-91), (byte)115);
         buffer.writeInt(IntervalTable.archive.getEntry((byte)56), (byte)61);
         buffer.writeInt(ClientRegistry.sharedArchive.getEntry((byte)-9), (byte)118);
         buffer.writeInt(MiscUtils.fxHandler.getEntry((byte)-76), (byte)45);
         buffer.writeInt(OptionMode.clientCallback.getEntry((byte)45), (byte)13);
         buffer.writeInt(WorldArchives.world.getEntry((byte)-28), (byte)124);
         buffer.writeInt(SpriteTable.sharedStore.getEntry((byte)30), (byte)48);
         buffer.writeInt(StereoPanner2.panDefaults.getEntry((byte)4), (byte)28);
         buffer.writeInt(ScriptOpcodes2.activeScreen.getEntry((byte)27), (byte)24);
         buffer.writeInt(FlagEnum.platform.getEntry((byte)-54), (byte)88);
         buffer.writeInt(Events.archive.getEntry((byte)46), (byte)104);
         buffer.writeInt(PacketCodec.sharedBuffer.getEntry((byte)-35), (byte)126);
         buffer.writeInt(LinkedNode.sharedCache.getEntry((byte)-14), (byte)58);
         buffer.writeInt(LocShape.sharedList.getEntry((byte)-43), (byte)39);
         // These two values come from static getters rather than from a store's getEntry.
         buffer.writeInt(PackedHeader.getConstant(597174117), (byte)95);
         buffer.writeInt(RecentLongIntMap.getSessionCount(-1786759921), (byte)45);
         buffer.writeInt(ModelData.sharedSink.getEntry((byte)-96), (byte)74);
         buffer.writeInt(BoxElement.fontsCache.getEntry((byte)5), (byte)29);
         // Two literal zeros are written after the store values and before the optional last
         // entry.
         buffer.writeInt(0, (byte)87);
         buffer.writeInt(0, (byte)66);
         if(!MiscHelper.enabled) {
            buffer.writeInt(SlotType.fallbackTypes.getEntry((byte)37), (byte)124);
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ld.av(" + ')');
      }
   }

   static FlagType[] defaultModes(int check) {
      try {
         // A new array is built on each call, so a caller that changes it affects no other caller.
         return new FlagType[]{FlagType.ONE, FlagType.NONE};
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ld.p(" + ')');
      }
   }

   static final void pushConstant(ScriptState state, int check) {
      try {
         int[] stack = state.intStack;
         // Grows the int stack by one slot and stores DebugFlags.stepCount, multiplied by a
         // constant, in the slot that is now on top.
         int index = (state.stackPointer -= 244478321) * -1658466193;
         stack[0 + index - 1] = DebugFlags.stepCount * 847281667;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ld.ash(" + ')');
      }
   }

   static void drawOverlay(Canvas2 canvas, SlotConfig config, LocType type, int x, int y, int height, int width, int check) {
      try {
         // The box starts 5 px left of x and 2 px below y, and it is width+10 wide, which leaves a
         // 5 px margin on each side of the text. Its height, height+y-boxY+1, comes to height-1.
         // Example: y=20 and height=12 give boxY=22 and a box 11 px tall.
         int boxX = x - 5;
         int boxY = 2 + y;
         // The box is filled only when shadowAmount (multiplied back) is non-zero, and outlined
         // only when lightingLevel is non-zero, so either part, both or neither may be drawn.
         if(0 != type.shadowAmount * 1966198717) {
            canvas.fillBox(boxX, boxY, width + 10, height + y - boxY + 1, type.shadowAmount * 1966198717, -1608613211);
         }

         if(-1671377613 * type.lightingLevel != 0) {
            canvas.drawBox(boxX, boxY, width + 10, height + y - boxY + 1, type.lightingLevel * -1671377613, -1103319366);
         }

         int color = type.elevation * -1114662799;
         // The elevation-derived colour is replaced by thickness only while config.active is true
         // and thickness is not -1.
         if(config.active && -1 != type.thickness * 641038493) {
            color = 641038493 * type.thickness;
         }

         // OR-ing in 0xff000000 sets the alpha byte to full, so the text is drawn opaque whatever
         // colour was chosen.
         Registry.textRenderer.drawText(type.modelName, x, y, width, height, 0xff000000 | color, 1823983447 * MapScene.settings.extra, 1, 0, 0, null, null, null, 0, 0, (byte)1);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "ld.ea(" + ')');
      }
   }
}
