/*
 * Builds a volume of summed-octave noise as a byte array of width*height*depth entries, filled one
 * depth slice after another. Each public build method allocates the array and passes it to
 * renderRows, which walks z from 0 to depth-1 and moves the write offset on by width*height per
 * slice. For each slice, accumulateLayers has the QuadRenderer fill a float scratch array with one
 * octave, adds it into the slice's bytes, and finally lifts the whole slice by 127. The only state
 * shared between these calls is the caller's buffer.
 */
package unnamed;

public class NoiseFieldBuilder {
   /**
    * Slice z ends up at bytes z*width*height through (z+1)*width*height-1; with any dimension 0
    * the returned array is empty and no noise is drawn.
    */
   public static byte[] buildBuffer(int width, int height, int depth, int octaves, QuadRenderer noise, float scaleX, float scaleY, float scaleZ, float amplitude, float persistence) {
      byte[] buffer = new byte[width * height * depth];
      renderRows(width, height, depth, octaves, noise, scaleX, scaleY, scaleZ, amplitude, persistence, buffer, 0);
      return buffer;
   }

   // Sums the octaves of one slice into the buffer, doubling frequency and scaling amplitude by persistence each step.
   static void accumulateLayers(int z, int width, int height, int depth, int octaves, QuadRenderer noise, float scaleX, float scaleY, float scaleZ, float amplitude, float persistence, byte[] buffer, int offset) {
      int area = width * height;
      // A fresh scratch array is made for each call and holds one octave at a time, since drawQuad
      // rewrites it from index 0 on every octave.
      float[] layer = new float[area];
      for(int octave = 0; octave < octaves; ++octave) {
         int index = offset;
         // Per-axis frequency is scale divided by the axis length, and peak amplitude is
         // amplitude*127; scaleX 4 with width 64 gives 0.0625 on octave 0 and 0.125 on octave 1,
         // and amplitude 1 with persistence 0.5 gives peaks 127, 63.5 and 31.75.
         noise.drawQuad(z, width, height, depth, scaleX / (float)width, scaleY / (float)height, scaleZ / (float)depth, amplitude * 127.0F, layer, 0);
         for(int i = 0; i < area; ++i) {
            // The float sum is truncated to int and then narrowed to byte, which keeps the low 8
            // bits, so totals past the byte range wrap: 100 plus 50.7 gives 150, stored as -106.
            buffer[index] = (byte)((int)(buffer[index] + layer[i]));
            ++index;
         }

         // Scale and amplitude are parameters, so these changes stay local and every slice starts
         // again from the caller's base values.
         scaleX *= 2.0F;
         scaleY *= 2.0F;
         scaleZ *= 2.0F;
         amplitude *= persistence;
      }

      // Shift the slice from signed to unsigned range.
      int index = offset;
      for(int i = 0; i < area; ++i) {
         // Compound addition narrows again, so a stored -127 becomes 0 and 0 becomes 127; read as
         // unsigned, sums from -127 to 127 map to 0 to 254. With zero octaves, every byte in the
         // slice ends at 127.
         buffer[index] += 127;
         ++index;
      }

   }

   /**
    * Runs the same octave loop and final lift as accumulateLayers on the slice that starts at
    * offset.
    */
   static void accumulateLayersAlt(int z, int width, int height, int depth, int octaves, QuadRenderer noise, float scaleX, float scaleY, float scaleZ, float amplitude, float persistence, byte[] buffer, int offset) {
      int area = width * height;
      float[] layer = new float[area];
      for(int octave = 0; octave < octaves; ++octave) {
         int index = offset;
         noise.drawQuad(z, width, height, depth, scaleX / (float)width, scaleY / (float)height, scaleZ / (float)depth, amplitude * 127.0F, layer, 0);
         for(int i = 0; i < area; ++i) {
            buffer[index] = (byte)((int)(buffer[index] + layer[i]));
            ++index;
         }

         scaleX *= 2.0F;
         scaleY *= 2.0F;
         scaleZ *= 2.0F;
         amplitude *= persistence;
      }

      int index = offset;
      for(int i = 0; i < area; ++i) {
         buffer[index] += 127;
         ++index;
      }

   }

   /**
    * Passes the same base scale and amplitude to every slice, and offset is the buffer index where
    * slice 0 is written.
    */
   static void renderRows(int width, int height, int depth, int octaves, QuadRenderer noise, float scaleX, float scaleY, float scaleZ, float amplitude, float persistence, byte[] buffer, int offset) {
      for(int z = 0; z < depth; ++z) {
         accumulateLayers(z, width, height, depth, octaves, noise, scaleX, scaleY, scaleZ, amplitude, persistence, buffer, offset);
         offset += width * height;
      }

   }

   /**
    * Always throws, so no instance can be built and the class is reached only through its static
    * methods.
    */
   NoiseFieldBuilder() throws Throwable {
      throw new Error();
   }

   /**
    * Same slice walk as renderRows, handing each slice to accumulateLayers.
    */
   static void renderRowsAlt(int width, int height, int depth, int octaves, QuadRenderer noise, float scaleX, float scaleY, float scaleZ, float amplitude, float persistence, byte[] buffer, int offset) {
      for(int z = 0; z < depth; ++z) {
         accumulateLayers(z, width, height, depth, octaves, noise, scaleX, scaleY, scaleZ, amplitude, persistence, buffer, offset);
         offset += width * height;
      }

   }

   /**
    * Same steps as accumulateLayers: octaves are summed into the slice at offset, then the slice
    * is lifted by 127.
    */
   static void accumulateLayersCopy(int z, int width, int height, int depth, int octaves, QuadRenderer noise, float scaleX, float scaleY, float scaleZ, float amplitude, float persistence, byte[] buffer, int offset) {
      int area = width * height;
      float[] layer = new float[area];
      for(int octave = 0; octave < octaves; ++octave) {
         int index = offset;
         noise.drawQuad(z, width, height, depth, scaleX / (float)width, scaleY / (float)height, scaleZ / (float)depth, amplitude * 127.0F, layer, 0);
         for(int i = 0; i < area; ++i) {
            buffer[index] = (byte)((int)(buffer[index] + layer[i]));
            ++index;
         }

         scaleX *= 2.0F;
         scaleY *= 2.0F;
         scaleZ *= 2.0F;
         amplitude *= persistence;
      }

      int index = offset;
      for(int i = 0; i < area; ++i) {
         buffer[index] += 127;
         ++index;
      }

   }

   /**
    * Same allocation and fill as buildBuffer, through renderRows from offset 0.
    */
   public static byte[] buildBufferWide(int width, int height, int depth, int octaves, QuadRenderer noise, float scaleX, float scaleY, float scaleZ, float amplitude, float persistence) {
      byte[] buffer = new byte[width * height * depth];
      renderRows(width, height, depth, octaves, noise, scaleX, scaleY, scaleZ, amplitude, persistence, buffer, 0);
      return buffer;
   }

   /**
    * Same allocation and fill as buildBuffer, through renderRows from offset 0.
    */
   public static byte[] buildBufferTall(int width, int height, int depth, int octaves, QuadRenderer noise, float scaleX, float scaleY, float scaleZ, float amplitude, float persistence) {
      byte[] buffer = new byte[width * height * depth];
      renderRows(width, height, depth, octaves, noise, scaleX, scaleY, scaleZ, amplitude, persistence, buffer, 0);
      return buffer;
   }

   /**
    * Same slice walk as renderRows, handing each slice to accumulateLayers.
    */
   static void renderRowsCopy(int width, int height, int depth, int octaves, QuadRenderer noise, float scaleX, float scaleY, float scaleZ, float amplitude, float persistence, byte[] buffer, int offset) {
      for(int z = 0; z < depth; ++z) {
         accumulateLayers(z, width, height, depth, octaves, noise, scaleX, scaleY, scaleZ, amplitude, persistence, buffer, offset);
         offset += width * height;
      }

   }

   /**
    * Same slice walk as renderRows, handing each slice to accumulateLayers.
    */
   static void renderRowsDeep(int width, int height, int depth, int octaves, QuadRenderer noise, float scaleX, float scaleY, float scaleZ, float amplitude, float persistence, byte[] buffer, int offset) {
      for(int z = 0; z < depth; ++z) {
         accumulateLayers(z, width, height, depth, octaves, noise, scaleX, scaleY, scaleZ, amplitude, persistence, buffer, offset);
         offset += width * height;
      }

   }

   /**
    * Same allocation and fill as buildBuffer, through renderRows from offset 0.
    */
   public static byte[] buildBufferDeep(int width, int height, int depth, int octaves, QuadRenderer noise, float scaleX, float scaleY, float scaleZ, float amplitude, float persistence) {
      byte[] buffer = new byte[width * height * depth];
      renderRows(width, height, depth, octaves, noise, scaleX, scaleY, scaleZ, amplitude, persistence, buffer, 0);
      return buffer;
   }

   /**
    * Same slice walk as renderRows, handing each slice to accumulateLayers.
    */
   static void renderRowsWide(int width, int height, int depth, int octaves, QuadRenderer noise, float scaleX, float scaleY, float scaleZ, float amplitude, float persistence, byte[] buffer, int offset) {
      for(int z = 0; z < depth; ++z) {
         accumulateLayers(z, width, height, depth, octaves, noise, scaleX, scaleY, scaleZ, amplitude, persistence, buffer, offset);
         offset += width * height;
      }

   }
}
