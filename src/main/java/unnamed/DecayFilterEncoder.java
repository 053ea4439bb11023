/*
 * Sums weighted per-octave samples into an accumulator and turns each sum into one output byte.
 * The sample hooks add each value times its octave weight, shifted down 12 bits. The row and frame
 * hooks take the absolute sum, clamp it, write it at position and then clear the accumulator. The
 * reset hooks zero both position and accumulator.
 */
package unnamed;

public class DecayFilterEncoder extends NoiseGenerator {
   int accumulator;
   int position;
   // Per-octave weight in 12-bit fixed point.
   final int[] weights;
   byte[] output;

   @Override
   void resetState() {
      this.position = 0;
      this.accumulator = 0;
   }

   @Override
   void prepareFrame() {
      this.position = 0;
      this.accumulator = 0;
   }

   @Override
   void writeSample(int octave, int value) {
      // Multiplication binds tighter than the shift, so a weight of 2048 and a value of 1000 add
      // 2048000 >> 12 = 500.
      this.accumulator += value * this.weights[octave] >> 12;
   }

   @Override
   void endRow() {
      // Dropping the sign and capping the sum at 4095 makes the shift by 4 yield 0..255. For
      // example, -5000 becomes 4095, then 255, then 254 after writeNibble.
      this.accumulator = Math.abs(this.accumulator);
      if (this.accumulator >= 4096) {
         this.accumulator = 4095;
      }

      this.writeNibble(this.position++, (byte)(this.accumulator >> 4));
      this.accumulator = 0;
   }

   DecayFilterEncoder(int seed, int octaveCount, int frequency, int width, int height, float persistence) {
      super(seed, octaveCount, frequency, width, height);
      this.weights = new int[this.octaves];

      for(int octave = 0; octave < this.octaves; ++octave) {
         // This is persistence^octave scaled by 4096. With persistence 0.5, octave 0 gives 4096,
         // octave 1 gives 2048 and octave 2 gives 1024.
         this.weights[octave] = (short)((int)(Math.pow(persistence, octave) * 4096.0D));
      }

   }

   void writeBiased(int index, byte value) {
      // Uses the same 127..254 mapping as writeNibble, but ignores index and advances position
      // itself.
      this.output[this.position++] = (byte)(127 + ((255 & value) >> 1));
   }

   @Override
   void processBlock(int octave, int value) {
      this.accumulator += value * this.weights[octave] >> 12;
   }

   void writeBiasedAlt(int index, byte value) {
      this.output[this.position++] = (byte)(127 + ((255 & value) >> 1));
   }

   @Override
   void finishFrame() {
      this.accumulator = Math.abs(this.accumulator);
      if (this.accumulator >= 4096) {
         this.accumulator = 4095;
      }

      this.writeNibble(this.position++, (byte)(this.accumulator >> 4));
      this.accumulator = 0;
   }

   @Override
   void beginFrame() {
      this.accumulator = Math.abs(this.accumulator);
      if (this.accumulator >= 4096) {
         this.accumulator = 4095;
      }

      this.writeNibble(this.position++, (byte)(this.accumulator >> 4));
      this.accumulator = 0;
   }

   void writeNibble(int index, byte value) {
      // Maps 0..255 to 127..254 and stores it at index; the caller moves position on.
      this.output[index] = (byte)(127 + ((255 & value) >> 1));
   }

   @Override
   void processPair(int octave, int value) {
      this.accumulator += value * this.weights[octave] >> 12;
   }
}
