/*
 * Holds one decoded layout record: read takes its fields from a PacketBuffer in a fixed order and
 * passes them to the constructor, which stores each int multiplied by a fixed constant rather than
 * as read. As a ShapeProvider it answers KIND_W to every type query. The remaining static helpers
 * serve the script engine and client: some take an int from ScriptState.intStack and store a
 * result back, one fills a ScriptRunner from an Archive group, one resets client session fields,
 * and one looks up a component parameter guarded by a flag bit.
 */
package unnamed;

public class ComponentDef implements ShapeProvider {

   public static Pixmap cache;
   public final String name;
   public final SpriteDefinition alignment;
   public final LocationDefinition layoutRef;
   public final int originX;
   public final int sizeX;
   public final int originY;
   public final int sizeY;
   public final int spacingX;
   public final int flags;
   public final int paddingX;
   public final int paddingY;
   public final int zIndex;
   public final int spacingY;

   /**
    * All three ShapeProvider queries answer KIND_W whatever the argument; Renderer2 builds KIND_W
    * with id 2.
    */
   @Override
   public Renderer2 getSecondaryType() {
      return Renderer2.KIND_W;
   }

   @Override
   public Renderer2 getTypeAt(int dummy) {
      try {
         return Renderer2.KIND_W;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lu.d(" + ')');
      }
   }

   @Override
   public Renderer2 getPrimaryType() {
      return Renderer2.KIND_W;
   }

   /**
    * Field order is C string, two unsigned bytes used as indexes, two signed shorts, three
    * unsigned bytes, two unsigned shorts, a smart value and two ints; reordering shifts every
    * later field. There is no wrapping here, so a bad index throws ArrayIndexOutOfBoundsException
    * directly.
    */
   public static ComponentDef read(PacketBuffer reader) {
      String name = reader.readCString(2007858539);
      // SpriteDefinition.values() is ordered LEFT, RIGHT, CENTER, so byte 0 gives LEFT, 1 RIGHT, 2
      // CENTER, and 3 or more throws.
      SpriteDefinition alignment = SpriteDefinition.values()[reader.readUnsignedByte(-468385805)];
      LocationDefinition layoutRef = LocationTable.getModes((byte)-53)[reader.readUnsignedByte(-1039783141)];
      int originX = reader.readSignedShort(-1852664359);
      int sizeX = reader.readSignedShort(-1852664359);
      int originY = reader.readUnsignedByte(-582336069);
      int sizeY = reader.readUnsignedByte(-1149083439);
      int spacingX = reader.readUnsignedByte(1759328638);
      int flags = reader.readUnsignedShort(-1207314256);
      int paddingX = reader.readUnsignedShort(-1207314256);
      int paddingY = reader.readSmartMinusOne(-2122275908);
      int zIndex = reader.readIntAC((byte)20);
      int spacingY = reader.readIntAC((byte)-27);
      return new ComponentDef(name, alignment, layoutRef, originX, sizeX, originY, sizeY, spacingX, flags, paddingX, paddingY, zIndex, spacingY);
   }

   /**
    * Each multiplication wraps on int overflow, so the fields generally do not hold the raw
    * decoded values.
    */
   ComponentDef(String name, SpriteDefinition alignment, LocationDefinition layoutRef, int originX, int sizeX, int originY, int sizeY, int spacingX, int flags, int paddingX, int paddingY, int zIndex, int spacingY) {
      try {
         this.name = name;
         this.alignment = alignment;
         this.layoutRef = layoutRef;
         this.originX = originX * -1844087101;
         this.sizeX = 388178859 * sizeX;
         this.originY = 762725499 * originY;
         this.sizeY = sizeY * 695852529;
         this.spacingX = 1210618917 * spacingX;
         this.flags = flags * -788391453;
         this.paddingX = 494675905 * paddingX;
         this.paddingY = paddingY * 793370929;
         this.zIndex = zIndex * -339507827;
         this.spacingY = spacingY * -832293885;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lu.<init>(" + ')');
      }
   }

   /**
    * A group name the archive does not know (index -1) yields an empty ScriptRunner of size 0
    * rather than null.
    */
   public static ScriptRunner loadEntries(Archive archive, String name, boolean includeAll, int dummy) {
      try {
         int group = archive.indexOfString(name, (byte)2);
         if(group == -1) {
            return new ScriptRunner(0);
         } else {
            // The runner's arrays are sized to the file count up front; skipped entries leave
            // trailing slots unused.
            int[] files = archive.getSubIndexesChecked(group, -478591489);
            ScriptRunner runner = new ScriptRunner(files.length);
            int written = 0;

            for(int fileIndex = 0; written < runner.count * -1249826189;) {
               // Each file is read as an int id, then an unsigned short value, then an unsigned
               // byte type.
               PacketBuffer reader = new PacketBuffer(archive.getData(group, files[fileIndex++], (byte)64));
               int id = reader.readIntAC((byte)-11);
               int value = reader.readUnsignedShort(-1207314256);
               int type = reader.readUnsignedByte(1108999128);
               // Without includeAll, type 1 entries are dropped and runner.count is adjusted
               // instead of a slot being filled, so kept pairs stay packed from index 0 in file
               // order: types 0, 1, 0 put the first and third file at indexes 0 and 1.
               if(!includeAll && type == 1) {
                  runner.count -= 170691259;
               } else {
                  runner.ids[written] = id;
                  runner.values[written] = value;
                  ++written;
               }
            }

            return runner;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lu.p(" + ')');
      }
   }

   /**
    * Looks up a component by an int taken from the script int stack and stores its clipX, times a
    * constant, back on the stack.
    */
   static final void pushClipX(ScriptState state, byte dummy) {
      try {
         ClientState component = ComponentLookup.getComponent(state.intStack[(state.stackPointer -= -244478321) * -1658466193], -682194348);
         state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 999783899 * component.clipX;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lu.rl(" + ')');
      }
   }

   /**
    * Options 0, 1 and 2 map to hideTypeA, hideTypeB and hideTypeC as 1 or 0; any other option
    * throws and is rewrapped by the catch.
    */
   static final void pushSettingFlag(ScriptState state, byte dummy) {
      try {
         int option = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
         if(0 == option) {
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = MapScene.hideTypeA?1:0;
         } else if(option == 1) {
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = MapScene.hideTypeB?1:0;
         } else {
            if(option != 2) {
               throw new RuntimeException();
            }

            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = MapScene.hideTypeC?1:0;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lu.ahe(" + ')');
      }
   }

   /**
    * Puts selectedIndex and clientMode back to fixed values and drops sharedLoader before
    * Helper.resetSessionState runs.
    */
   static final void resetClientState(int dummy) {
      try {
         client.selectedIndex = -1115530623;
         client.clientMode = -683109393;
         ItemContainer.sharedLoader = null;
         Helper.resetSessionState(-1271547465);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lu.fm(" + ')');
      }
   }

   /**
    * Gives -1 when the index bit is clear and there is no cachedArray; otherwise
    * paramIndexes[index], or -1 if paramIndexes is null or too short, so length 3 with index 3
    * gives -1.
    */
   static int getGroupValue(ClientState component, int index, int dummy) {
      try {
         if(!client.getPackedFlags(component).testBit(index, -521533456) && component.cachedArray == null) {
            return -1;
         } else {
            return component.paramIndexes != null && component.paramIndexes.length > index?component.paramIndexes[index]:-1;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lu.mx(" + ')');
      }
   }
}
