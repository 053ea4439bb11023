/*
 * Holds six integer colour-adjustment values and copies them in two ways. assignFrom, setFrom,
 * overwriteWith, copyValuesFrom and loadFrom overwrite every field of this instance from another
 * one. copy, duplicate and snapshot instead return a new instance built through the six-argument
 * constructor. A null argument to any in-place copier throws NullPointerException at its first
 * read.
 */
package unnamed;

public class ColorState {

   int saturation = 128;

   int brightness;

   int contrast;

   int gamma;

   int hue;

   int tint;

   void assignFrom(ColorState other) {
      this.saturation = other.saturation;
      this.brightness = other.brightness;
      this.contrast = other.contrast;
      this.gamma = other.gamma;
      this.hue = other.hue;
      this.tint = other.tint;
   }

   ColorState copy() {
      // Arguments go in the constructor's order, hue first, so the new instance holds the same six
      // values, and later changes to either object leave the other alone.
      return new ColorState(this.hue, this.saturation, this.brightness, this.contrast, this.gamma, this.tint);
   }

   void setFrom(ColorState other) {
      this.saturation = other.saturation;
      this.brightness = other.brightness;
      this.contrast = other.contrast;
      this.gamma = other.gamma;
      this.hue = other.hue;
      this.tint = other.tint;
   }

   ColorState duplicate() {
      return new ColorState(this.hue, this.saturation, this.brightness, this.contrast, this.gamma, this.tint);
   }

   ColorState snapshot() {
      return new ColorState(this.hue, this.saturation, this.brightness, this.contrast, this.gamma, this.tint);
   }

   /**
    * Saturation and brightness start at 128 here, while contrast, gamma and tint start at zero.
    */
   ColorState(int hue) {
      this.brightness = 128;
      this.hue = hue;
   }

   ColorState(int hue, int saturation, int brightness, int contrast, int gamma, int tint) {
      // This 128 is overwritten below by the brightness argument, so it never survives
      // construction.
      this.brightness = 128;
      this.hue = hue;
      this.saturation = saturation;
      this.brightness = brightness;
      this.contrast = contrast;
      this.gamma = gamma;
      this.tint = tint;
   }

   void overwriteWith(ColorState other) {
      this.saturation = other.saturation;
      this.brightness = other.brightness;
      this.contrast = other.contrast;
      this.gamma = other.gamma;
      this.hue = other.hue;
      this.tint = other.tint;
   }

   void copyValuesFrom(ColorState other) {
      this.saturation = other.saturation;
      this.brightness = other.brightness;
      this.contrast = other.contrast;
      this.gamma = other.gamma;
      this.hue = other.hue;
      this.tint = other.tint;
   }

   void loadFrom(ColorState other) {
      this.saturation = other.saturation;
      this.brightness = other.brightness;
      this.contrast = other.contrast;
      this.gamma = other.gamma;
      this.hue = other.hue;
      this.tint = other.tint;
   }
}
