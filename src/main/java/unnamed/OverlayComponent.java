/*
 * Forwards sequence callbacks for one Actor: each of the four overrides passes its definition and
 * index to ScriptEngine.sharedPool.applySequence for the host unless the call is suppressed. A
 * call is suppressed only when enabled is true, the host's movement handler is active and hasDelay
 * is false. Because enabled starts false, a new instance forwards every callback until it is set.
 * A static helper separately fills ColorPalette.hsvTable with 65536 opaque ARGB colours.
 */
package unnamed;

public class OverlayComponent extends ModelModifier {

   Actor host;
   /**
    * Public and mutable; setting it true lets the movement handler's state suppress forwarding.
    */
   public boolean enabled;


   @Override
   void onSequenceReset(LocDefinition definition, int i) {
      // With enabled false the call is always forwarded. With enabled true it is forwarded only
      // when the handler is inactive or hasDelay reports true.
      if(!this.enabled || !host.movementHandler.isActive() || host.movementHandler.hasDelay(1192055456)) {
         ScriptEngine.sharedPool.applySequence(definition, i, host, -1093733149);
      }

   }

   @Override
   void onFrameChanged(LocDefinition definition, int i, int unused) {
      try {
         // Same condition as onSequenceReset, with RuntimeExceptions wrapped with this method's
         // tag.
         if(!this.enabled || !host.movementHandler.isActive() || host.movementHandler.hasDelay(-633353527)) {
            ScriptEngine.sharedPool.applySequence(definition, i, host, -1793869550);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "akq.s(" + ')');
      }
   }

   @Override
   void onSequenceEnd(LocDefinition definition, int i) {
      if(!this.enabled || !host.movementHandler.isActive() || host.movementHandler.hasDelay(1440536456)) {
         ScriptEngine.sharedPool.applySequence(definition, i, host, -684508619);
      }

   }

   /**
    * The flag goes to ModelModifier; the actor is kept as host for every callback.
    */
   OverlayComponent(Actor npc, boolean flag) {
      super(flag);
      try {
         this.enabled = false;
         this.host = npc;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "akq.<init>(" + ')');
      }
   }

   @Override
   void onSequenceStep(LocDefinition definition, int i) {
      if(!this.enabled || !host.movementHandler.isActive() || host.movementHandler.hasDelay(1978563008)) {
         ScriptEngine.sharedPool.applySequence(definition, i, host, 815098552);
      }

   }

   // Builds the 512x128 HSV to ARGB lookup table with a slightly randomized gamma.
   static void initColorTable(int ignored) {
      try {
         // The table is built once; later calls do nothing while it is non-null.
         if(ColorPalette.hsvTable == null) {
            ColorPalette.hsvTable = new int[65536];
            // Gamma is 0.7 plus or minus up to 0.015, so it falls in [0.685, 0.715) and can differ
            // between runs.
            double gamma = 0.7D + (Math.random() * 0.03D - 0.015D);
            int index = 0;

            // The upper 6 bits of hueSat give 64 hue steps and the low 3 bits give 8 saturation
            // steps. With the inner loop, the table index is hueSat * 128 + level, filling all
            // 65536 slots.
            for(int hueSat = 0; hueSat < 512; ++hueSat) {
               // The added 0.0078125 is half a hue step, centring each bucket. For example, hueSat
               // 8 gives (1/64 + 1/128) * 360 = 8.4375 degrees, and 511 gives 357.1875.
               float hue = ((float)(hueSat >> 3) / 64.0F + 0.0078125F) * 360.0F;
               // Saturation runs from 0.0625 to 0.9375, never reaching 0 or 1.
               float saturation = 0.0625F + (float)(hueSat & 7) / 8.0F;

               for(int level = 0; level < 128; ++level) {
                  // Brightness runs from 0 to 127/128, so it never reaches 1.
                  float brightness = (float)level / 128.0F;
                  float red = 0.0F;
                  float green = 0.0F;
                  float blue = 0.0F;
                  // With hue below 360, sector is below 6 and sectorIndex is 0 to 5, so one branch
                  // below always assigns all three channels.
                  float sector = hue / 60.0F;
                  int sectorBase = (int)sector;
                  int sectorIndex = sectorBase % 6;
                  float fraction = sector - (float)sectorBase;
                  float low = brightness * (1.0F - saturation);
                  float falling = brightness * (1.0F - saturation * fraction);
                  float rising = brightness * (1.0F - saturation * (1.0F - fraction));
                  if(sectorIndex == 0) {
                     red = brightness;
                     green = rising;
                     blue = low;
                  } else if(1 == sectorIndex) {
                     red = falling;
                     green = brightness;
                     blue = low;
                  } else if(sectorIndex == 2) {
                     red = low;
                     green = brightness;
                     blue = rising;
                  } else if(3 == sectorIndex) {
                     red = low;
                     green = falling;
                     blue = brightness;
                  } else if(sectorIndex == 4) {
                     red = rising;
                     green = low;
                     blue = brightness;
                  } else if(5 == sectorIndex) {
                     red = brightness;
                     green = low;
                     blue = falling;
                  }

                  // Each channel is at most 127/128 and gamma is positive, so the powered value
                  // stays below 1 and the byte below 256. For example, channel 0.5 with gamma 0.7
                  // gives about 0.6156 * 256, which truncates to 157.
                  int redByte = (int)((float)Math.pow((double)red, gamma) * 256.0F);
                  int greenByte = (int)((float)Math.pow((double)green, gamma) * 256.0F);
                  int blueByte = (int)((float)Math.pow((double)blue, gamma) * 256.0F);
                  // -16777216 is 0xFF000000, which makes alpha fully opaque; the three channels
                  // fill the low 24 bits without carrying into it.
                  int argb = -16777216 + (redByte << 16) + (greenByte << 8) + blueByte;
                  ColorPalette.hsvTable[index++] = argb;
               }
            }

         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "akq.a(" + ')');
      }
   }
}
