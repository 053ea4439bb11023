/*
 * Defines a fixed set of flag instances for the powers of two from 1 to 16384, each created once
 * during class initialisation. Each instance keeps its power of two in a scaled form in bits.
 * drawMarker places one map marker relative to the centre of a view, rotated by the current
 * heading and shrunk by zoom. When the marker falls outside the view or the clip area, drawMarker
 * draws a rotated pointer toward it instead. The last two methods forward to a resource limit and
 * to the current UI state.
 */
package unnamed;

public class SceneFlag {
   public static final SceneFlag FLAG_1 = new SceneFlag(1);
   public static final SceneFlag FLAG_2 = new SceneFlag(2);
   public static final SceneFlag FLAG_4 = new SceneFlag(4);
   public static final SceneFlag FLAG_8 = new SceneFlag(8);
   public static final SceneFlag FLAG_16 = new SceneFlag(16);
   public static final SceneFlag FLAG_32 = new SceneFlag(32);
   public static final SceneFlag FLAG_64 = new SceneFlag(64);
   /**
    * Holds the constructor argument multiplied by 2003396701 rather than the plain power of two.
    */
   public final int bits;
   public static final SceneFlag FLAG_128 = new SceneFlag(128);
   static final SceneFlag FLAG_RATE_Y;
   static final SceneFlag FLAG_VOLUME;
   static final SceneFlag FLAG_TIMING;
   static final SceneFlag FLAG_SLOT_0;
   static final SceneFlag FLAG_SLOT_1;
   static final SceneFlag FLAG_SLOT_2;
   static final SceneFlag FLAG_256 = new SceneFlag(256);

   static {
      FLAG_RATE_Y = new SceneFlag(512);
      FLAG_VOLUME = new SceneFlag(1024);
      FLAG_TIMING = new SceneFlag(2048);
      FLAG_SLOT_0 = new SceneFlag(4096);
      FLAG_SLOT_1 = new SceneFlag(8192);
      FLAG_SLOT_2 = new SceneFlag(16384);
   }

   /**
    * Both the public constants and the later ones set in the static block go through this
    * constructor.
    */
   SceneFlag(int value) {
      try {
         this.bits = 2003396701 * value;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "vp.<init>(" + ')');
      }
   }

   /**
    * The offset dx, dy runs from the view centre to the marker in map units. Markers farther than
    * the square root of maxDistanceSq are skipped, so dx 3 and dy 4 give 25 and pass only when the
    * limit is at least 25.
    */
   static void drawMarker(ClientState view, IntervalTable clip, int x, int y, int dx, int dy, int markerIndex, long maxDistanceSq) {
      try {
         if (dx * dx + dy * dy > maxDistanceSq) {
            return;
         }

         int angle;
         // Mode 6 adds yawOffset to the context heading, mode 2 uses the camera yaw alone, and every
         // other mode adds yawOffset to it. The 16383 mask keeps the index inside the trig tables.
         if (6 == 387947611 * VarpCondition.tickCount) {
            angle = (int)(PlayerState.sharedContext.computeHeading(428991867) * 2607.5945876176133) + client.yawOffset * 920752287 & 16383;
         } else if (2 == 387947611 * VarpCondition.tickCount) {
            angle = (int)client.cameraYaw & 16383;
         } else {
            angle = (int)client.cameraYaw + 920752287 * client.yawOffset & 16383;
         }

         // Table indices run from 0 to 16383, which the masks above enforce.
         int sin = TrigTable.sinTable[angle];
         int cos = TrigTable.cosTable[angle];
         if (VarpCondition.tickCount * 387947611 != 2) {
            // Outside mode 2, a scaled zoom value z multiplies both terms by 256/(z+256), so z 0
            // leaves them unchanged and z 256 halves them.
            sin = sin * 256 / (1930878681 * client.zoomLevel + 256);
            cos = cos * 256 / (client.zoomLevel * 1930878681 + 256);
         }

         // Rotates the offset by the heading; the shift by 14 divides the products by 16384.
         int rotX = cos * dx + sin * dy >> 14;
         int rotY = cos * dy - sin * dx >> 14;
         Pixmap model = MinimapHintSettings.mapMarkerModels[markerIndex];
         int width = model.getWidth();
         int height = model.getHeight();
         // Centres the sprite horizontally on the rotated point relative to the view centre.
         // Vertically the sprite's bottom edge sits on the point, and rotY is subtracted because
         // screen y grows downward.
         int left = rotX + 208508383 * view.width / 2 - width / 2;
         int right = left + width;
         int top = 789625135 * view.height / 2 - rotY - height;
         int bottom = top + height;
         boolean offscreen = false;
         boolean inside;
         if (clip != null) {
            // With a clip table, all four sprite corners must lie inside it, and a single corner
            // outside switches to the pointer.
            inside = clip.inSegmentChecked(left, top, (byte)2) && clip.inSegmentChecked(right, top, (byte)2) && clip.inSegmentChecked(left, bottom, (byte)2) && clip.inSegmentChecked(right, bottom, (byte)2);
            offscreen = !inside;
         } else {
            inside = false;
            int heightMargin = height;
            int halfWidth = width / 2;
            // Without a clip table, the sprite may overhang the view by its full height vertically
            // and by half its width horizontally before it counts as off the view.
            offscreen = top <= -heightMargin || bottom >= 789625135 * view.height || left <= -halfWidth || right >= view.width * 208508383 + halfWidth;
         }

         if (offscreen) {
            // Marker is outside the view: draw a rotated pointer at the edge instead
            double direction = Math.atan2((double)rotX, (double)rotY);
            double absDirection = Math.atan2((double)Math.abs(rotX), (double)Math.abs(rotY));
            double cornerAngle = Math.atan2((double)(208508383 * view.width / 2), (double)(789625135 * view.height / 2));
            int edgeDistance = 0;
            double unusedValue = 0.0D;
            double edgeAngle;
            // Compares the marker's direction from vertical with the angle to the view corner.
            // Smaller means the ray leaves through the top or bottom edge and is measured against
            // half the height; otherwise it is measured against half the width.
            if (absDirection < cornerAngle) {
               edgeAngle = 3.141592653589793D / 2D - direction;
               edgeDistance = 789625135 * view.height / 2;
            } else {
               edgeAngle = direction;
               edgeDistance = 208508383 * view.width / 2;
            }

            // Distance from the centre to the view edge along the ray: the edge distance divided
            // by the sine of edgeAngle. For a marker straight up, edgeAngle is pi/2 and the result
            // is exactly half the height.
            int arrowDistance = Math.abs((int)(-((double)edgeDistance * Math.sin(3.141592653589793D / 2D)) / Math.sin(edgeAngle)));
            // Draws the pointer sprite with the same index as the marker, centred on the view
            // offset by x and y, pivoting at half its height. The rotation maps a full turn of
            // -direction onto 0 to 65535.
            PlayerSync.pendingPlayerTypes[markerIndex].drawRotated(0.0F + (float)x + (float)(view.width * 208508383) / 2.0F, (float)y + (float)(view.height * 789625135) / 2.0F - 0.0F, (float)PlayerSync.pendingPlayerTypes[markerIndex].getHeight() / 2.0F, arrowDistance, 4096, (int)(-direction / 6.283185307179586D * 65535.0D));
         } else if (clip != null) {
            // Draws inside the clip table's owner, so parts outside the clipped region are not
            // painted.
            model.drawClipped(x + left, y + top, clip.owner, x, y);
         } else {
            model.drawAt(x + left, top + y);
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "vp.f(" + ')');
      }
   }

   static final void applyFadeLimit(ScriptState state, short dummy) {
      try {
         // Passes MapScene.defaultFadeTicks, after scaling, as the new limit; nothing is read from
         // the script state.
         ChunkedResource.setLimit(1048927393 * MapScene.defaultFadeTicks, 1147945912);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "vp.awb(" + ')');
      }
   }

   static void resetAll(short dummy) {
      try {
         // Clears the current UI state through its own clear method.
         UiState.current.clear(-1395084115);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "vp.p(" + ')');
      }
   }
}
