/*
 * Wraps one integer decoded from a PacketBuffer and answers every ShapeProvider query with
 * Renderer2.KIND_L. Its static helpers look up named entries in an Archive and store their indices
 * in static fields, and count the unset ids of a cached entry.
 */
package unnamed;

public class LayerRef implements ShapeProvider {
   public final int value;

   LayerRef(int value) {
      try {
         // Stored multiplied by a constant, so value does not equal the constructor argument.
         this.value = value * 2084536593;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lh.<init>(" + ')');
      }
   }

   @Override
   public Renderer2 getPrimaryType() {
      return Renderer2.KIND_L;
   }

   @Override
   public Renderer2 getSecondaryType() {
      return Renderer2.KIND_L;
   }

   @Override
   public Renderer2 getTypeAt(int index) {
      try {
         return Renderer2.KIND_L;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lh.d(" + ')');
      }
   }

   public static LayerRef decode(PacketBuffer buffer) {
      // The raw field is read with readSmartMinusOne and then scaled by the constructor.
      int value = buffer.readSmartMinusOne(-2098433890);
      return new LayerRef(value);
   }

   public static void loadHintSettings(Archive archive, int check) {
      try {
         // Each name is resolved with indexOfString and stored in its own static field, multiplied
         // by a constant specific to that field.
         MinimapHintSettings.headIcons = archive.indexOfString("hint_headicons", (byte)2) * -360628273;
         MinimapHintSettings.mapMarkers = archive.indexOfString("hint_mapmarkers", (byte)2) * -1831592245;
         MinimapHintSettings.mapFlag = archive.indexOfString("mapflag", (byte)2) * -1474719537;
         ScriptOpsB.counter = archive.indexOfString("cross", (byte)2) * -1879322511;
         SlotCache.instanceCount = archive.indexOfString("mapdots", (byte)2) * 1942937515;
         StackOperationA.instanceCount = archive.indexOfString("name_icons", (byte)2) * 671547959;
         MinimapHintSettings.floorShadows = archive.indexOfString("floorshadows", (byte)2) * 1216636761;
         Rect.nextId = archive.indexOfString("compass", (byte)2) * 1368658623;
         ItemContainer.instanceCount = archive.indexOfString("otherlevel", (byte)2) * 1678367919;
         ModelGroups.cursorIndex = archive.indexOfString("hint_mapedge", (byte)2) * -1503765161;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lh.d(" + ')');
      }
   }

   /**
    * With skip true it returns 0 and does no lookup. With no cached entry, the result is the
    * model's flags value (multiplied back). Otherwise it counts the -1 slots in ids and adds the
    * gap between flags and ids.length. Example: ids [3,-1,-1] with flags 5 gives 2 + (5-3) = 4.
    */
   public static int countMissing(int id, boolean skip, int check) {
      try {
         if(skip) {
            return 0;
         } else {
            PixelTable entry = ViewMode.lookupCachedEntry(id, skip, 588346542);
            if(entry == null) {
               return VmSettings.sharedState.getModel(id, 1417464626).flags * 1686953451;
            } else {
               int missing = 0;

               int index;
               for(index = 0; index < entry.ids.length; ++index) {
                  if(-1 == entry.ids[index]) {
                     ++missing;
                  }
               }

               return missing + (VmSettings.sharedState.getModel(id, -211291265).flags * 1686953451 - entry.ids.length);
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "lh.e(" + ')');
      }
   }
}
