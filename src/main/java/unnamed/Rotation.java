/*
 * Defines eight fixed Rotation instances, each built from a switch index and a key, with every
 * index 0..7 and every key 0..7 used exactly once. The six IntCoded getters all return the same
 * product of the value field and one constant. mirror, mirrored, flip and getOpposite share one
 * lookup table over the number computed from values, and only mirrored wraps its exception through
 * ErrorWrapper. The class also holds static script handlers and a map-marker routine that draws a
 * rotated sprite with an optional text box and records its hit area.
 */
package unnamed;

/**
 * Eight fixed instances. Each holds a switch index in values and a key in value, and every IntCoded
 * getter returns that same key.
 */
public class Rotation implements IntCoded {

   public final int values;
   public static final Rotation ROTATION_5;
   public static final Rotation ROTATION_3;
   public static final Rotation ROTATION_2 = new Rotation(2, 0);
   public static final Rotation ROTATION_7;
   public static final Rotation ROTATION_6;
   public static final Rotation ROTATION_0;
   public static final Rotation ROTATION_1;
   public static final Rotation ROTATION_4;
   final int value;
   // The NPC definitions' spawn direction when opcode 125 is absent. The value is not in this tree.
   public static Rotation DEFAULT;

   static {
      ROTATION_5 = new Rotation(5, 1);
      ROTATION_6 = new Rotation(6, 2);
      ROTATION_7 = new Rotation(7, 3);
      ROTATION_4 = new Rotation(4, 4);
      ROTATION_3 = new Rotation(3, 5);
      ROTATION_0 = new Rotation(0, 6);
      ROTATION_1 = new Rotation(1, 7);
   }


   @Override
   public int getId(int id) {
      try {
         return this.value * 549176151;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "wa.d(" + ')');
      }
   }

   @Override
   public int getDepth() {
      return 549176151 * this.value;
   }

   public Rotation mirror() {
      // The table swaps switch values in pairs: 0 and 6, 1 and 7, 2 and 4, 3 and 5. mirrored, flip
      // and getOpposite repeat it, so edit all four together.
      switch(this.values * -924809665) {
      case 0:
         return ROTATION_6;
      case 1:
         return ROTATION_7;
      case 2:
         return ROTATION_4;
      case 3:
         return ROTATION_5;
      case 4:
         return ROTATION_2;
      case 5:
         return ROTATION_3;
      case 6:
         return ROTATION_0;
      case 7:
         return ROTATION_1;
      default:
         // Reached only when the switch value lies outside 0..7; here the exception propagates
         // bare, while mirrored wraps the same one.
         throw new IllegalStateException();
      }
   }

   @Override
   public int getHeight() {
      return 549176151 * this.value;
   }

   // The spawn direction SceneManager turns NPCs to; mirrored has the same shape, but what resolve
   // does is not in this tree.
   public Rotation resolve(int unused) {
      throw new IllegalStateException("Rotation.resolve: not in this tree");
   }

   public Rotation mirrored(int unused) {
      try {
         switch(this.values * -924809665) {
         case 0:
            return ROTATION_6;
         case 1:
            return ROTATION_7;
         case 2:
            return ROTATION_4;
         case 3:
            return ROTATION_5;
         case 4:
            return ROTATION_2;
         case 5:
            return ROTATION_3;
         case 6:
            return ROTATION_0;
         case 7:
            return ROTATION_1;
         default:
            throw new IllegalStateException();
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "wa.a(" + ')');
      }
   }

   @Override
   public int getCount() {
      return 549176151 * this.value;
   }

   public Rotation flip() {
      switch(this.values * -924809665) {
      case 0:
         return ROTATION_6;
      case 1:
         return ROTATION_7;
      case 2:
         return ROTATION_4;
      case 3:
         return ROTATION_5;
      case 4:
         return ROTATION_2;
      case 5:
         return ROTATION_3;
      case 6:
         return ROTATION_0;
      case 7:
         return ROTATION_1;
      default:
         throw new IllegalStateException();
      }
   }

   Rotation(int rotation, int key) {
      try {
         // Both arguments are stored multiplied by constants, and every read multiplies by a
         // second constant, so writes and reads must stay paired.
         this.values = rotation * 1402235327;
         this.value = key * 982898791;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "wa.<init>(" + ')');
      }
   }

   public static Rotation[] values() {
      // Returns a new array on every call, in an order unrelated to the switch indices; valuesCopy
      // returns the same order.
      return new Rotation[]{ROTATION_5, ROTATION_2, ROTATION_0, ROTATION_7, ROTATION_1, ROTATION_4, ROTATION_6, ROTATION_3};
   }

   public static Rotation[] valuesCopy() {
      return new Rotation[]{ROTATION_5, ROTATION_2, ROTATION_0, ROTATION_7, ROTATION_1, ROTATION_4, ROTATION_6, ROTATION_3};
   }

   @Override
   public int getWidth() {
      return 549176151 * this.value;
   }

   @Override
   public int getOrdinal() {
      return 549176151 * this.value;
   }

   public Rotation getOpposite() {
      switch(this.values * -924809665) {
      case 0:
         return ROTATION_6;
      case 1:
         return ROTATION_7;
      case 2:
         return ROTATION_4;
      case 3:
         return ROTATION_5;
      case 4:
         return ROTATION_2;
      case 5:
         return ROTATION_3;
      case 6:
         return ROTATION_0;
      case 7:
         return ROTATION_1;
      default:
         throw new IllegalStateException();
      }
   }

   static final void copyStackValue(ScriptState state, short unused) {
      try {
         // Pops two ints in one step. The lower slot gives the index into sceneState.values and
         // the slot above it gives the value; an out-of-range index throws and is wrapped.
         state.stackPointer -= -488956642;
         int index = state.intStack[state.stackPointer * -1658466193];
         int value = state.intStack[1 + -1658466193 * state.stackPointer];
         state.sceneState.values[index] = value;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "wa.afa(" + ')');
      }
   }

   static final void applyPanel(ScriptState state, int unused) {
      try {
         // debugMode picks secondaryQueue, otherwise primaryQueue; a block whose last load failed
         // holds a null node and source, and these are passed on unchanged.
         ScriptBlock block = state.debugMode?state.secondaryQueue:state.primaryQueue;
         Model3.popState(block.node, block.source, state, 1699982345);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "wa.fs(" + ')');
      }
   }

   static void drawMapMarker(Canvas2 canvas, SlotConfig slot, LocType type, int unused) {
      try {
         // Without a sprite nothing is drawn and no hit region is recorded.
         Pixmap sprite = type.getModelCachedA(canvas, 1643819028);
         if(sprite == null) {
            return;
         }

         // The larger of width and height becomes one square size, used for the sprite extents,
         // the clamping margins and the hit region.
         int size = sprite.getWidth();
         if(sprite.getHeight() > size) {
            size = sprite.getHeight();
         }

         int margin = 10;
         int markerX = slot.slotFlags * 1008692377;
         int markerY = slot.slotMode * -1657595049;
         int textWidth = 0;
         int textHeight = 0;
         // Without a name both text sizes stay 0, so the label offsets below depend only on size,
         // margin and the constant 5.
         if(null != type.modelName) {
            textHeight = CacheLoader.instance.getTextHeight(type.modelName, client.canvasWidth * -958661803, 0, null, (byte)59);
            textWidth = CacheLoader.instance.getTextWidth(type.modelName, client.canvasWidth * -958661803, null, -1916311028);
         }

         int labelX = size / 2 + slot.slotFlags * 1008692377;
         int labelY = slot.slotMode * -1657595049;
         // keep the marker inside the visible area and move its label along
         if(markerX < size + MapScene.viewLeft) {
            // A marker within size of the left edge snaps to it; e.g. viewLeft 0, size 20,
            // textWidth 40, markerX 15 gives markerX 0 and labelX 0+10+10+20+5=45.
            markerX = MapScene.viewLeft;
            labelX = MapScene.viewLeft + size / 2 + margin + textWidth / 2 + 5;
         } else if(markerX > MapScene.viewRight - size) {
            markerX = MapScene.viewRight - size;
            labelX = MapScene.viewRight - size / 2 - margin - textWidth / 2 - 5;
         }

         if(markerY < size + MapScene.viewTop) {
            // At the top edge the label sits below the sprite; at the bottom edge it is lifted by
            // textHeight so the text stays inside.
            markerY = MapScene.viewTop;
            labelY = margin + MapScene.viewTop + size / 2;
         } else if(markerY > MapScene.viewBottom - size) {
            markerY = MapScene.viewBottom - size;
            labelY = MapScene.viewBottom - size / 2 - margin - textHeight;
         }

         float halfWidth = 0.5F * (float)size;
         float halfHeight = 0.5F * (float)size;
         // dx and dy are the clamp offsets, so an unclamped marker gives atan2(0,0)=0; dividing by
         // π maps the angle into -1..1.
         double angle = Math.atan2((double)(markerX - slot.slotFlags * 1008692377), (double)(markerY - slot.slotMode * -1657595049)) / 3.141592653589793D;
         // The angle is scaled to 16 bits and masked: 0.5 gives 16383, and -0.5 gives -16383 &
         // 0xffff = 49153.
         int rotation = (int)(32767.0D * angle) & '\uffff';
         sprite.drawRotated(halfWidth + (float)markerX, halfHeight + (float)markerY, 4096, rotation);
         // When there is no name all four bounds stay -2, and these values still go into the
         // region below when modelId is set.
         int boxLeft = -2;
         int boxTop = -2;
         int boxRight = -2;
         int boxBottom = -2;
         if(type.modelName != null) {
            // The box is the text width plus 5 on each side, and the text height plus 3.
            boxLeft = labelX - textWidth / 2 - 5;
            boxTop = labelY;
            boxRight = boxLeft + textWidth + 10;
            boxBottom = textHeight + boxTop + 3;
            // Fill and border are each drawn only when their value is nonzero.
            if(1966198717 * type.shadowAmount != 0) {
               canvas.fillBox(boxLeft, boxTop, boxRight - boxLeft, boxBottom - boxTop, type.shadowAmount * 1966198717, -1759038310);
            }

            if(0 != type.lightingLevel * -1671377613) {
               canvas.drawBox(boxLeft, boxTop, boxRight - boxLeft, boxBottom - boxTop, type.lightingLevel * -1671377613, -1629694903);
            }

            // ORing with -16777216 sets the top byte of the elevation value to all ones before it
            // goes to the renderer.
            Registry.textRenderer.wrapTextGuarded(type.modelName, labelX, labelY, textWidth, textHeight, type.elevation * -1114662799 | -16777216, 1823983447 * MapScene.settings.extra, 1, 0, 0, null, null, null, 0, 0, (byte)1);
         }

         // A region is recorded when there is a model id other than -1 or a name. It covers the
         // sprite square and the label box and is appended to SoundPlayer.sharedBuffer.
         if(-1 != type.modelId * -502851359 || null != type.modelName) {
            TileRegion region = new TileRegion(slot);
            region.startX = (markerX - size / 2) * 1117268313;
            region.endX = (markerX + size / 2) * 284006637;
            region.minY = (markerY - size) * -1898237251;
            region.endY = markerY * -1198615823;
            region.altStartX = boxLeft * -1935341969;
            region.altEndX = boxRight * -1521848697;
            region.altStartY = boxTop * 760536785;
            region.altEndY = boxBottom * 1882171071;
            SoundPlayer.sharedBuffer.appendNodeAlt(region, (byte)-91);
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "wa.eu(" + ')');
      }
   }
}
