package unnamed;

/**
 * One floor setup of a Vorbis stream (floor type 1). read takes the setup from the header; per
 * packet, decode reads a channel's curve points, render turns them into amplitudes and apply
 * multiplies the channel's spectrum by the curve.
 */
public class Floor {
   // Linear amplitude of each of the 256 curve steps: a geometric run from about -140 dB to 0 dB.
   static final float[] INVERSE_DB = new float[256];
   /**
    * The amplitude range for multiplier 1..4, indexed by multiplier - 1. Its values take
    * ilog(range - 1) bits each: 8 for 256, 7 for 128 or 86, 6 for 64.
    */
   static final int[] RANGES = {256, 128, 86, 64};

   static {
      // INVERSE_DB[0] is exp(low) = 1.0649863E-7 (about -140 dB); INVERSE_DB[255] is exp(0) = 1.
      double low = Math.log(1.0649863E-7D);
      for(int i = 0; i < 256; ++i) {
         INVERSE_DB[i] = (float)Math.exp(low * (255 - i) / 255.0D);
      }
   }

   VorbisDecoder decoder;
   int[] partitionClasses;
   int[] classDimensions;
   int[] classSubclasses;
   int[] classMasterbooks;
   int[][] subclassBooks;
   int multiplier;
   int[] xList;
   // per channel: the coded values of the last packet, then the rendered curve points
   int[][] coded;
   int[][] points;
   boolean[][] used;

   Floor() {
   }

   static int ilog(int value) {
      // The bits needed to hold value: ilog(0) = 0, ilog(1) = 1, ilog(255) = 8.
      return 32 - Integer.numberOfLeadingZeros(value);
   }

   void read(VorbisDecoder decoder, int channels) {
      this.decoder = decoder;
      int type = decoder.readBits(16);
      if(type != 1) {
         // Only floor type 1 is decoded; any other type stops the setup read.
         throw new RuntimeException("floor type " + type);
      }

      int partitions = decoder.readBits(5);
      this.partitionClasses = new int[partitions];
      int maxClass = -1;
      for(int i = 0; i < partitions; ++i) {
         this.partitionClasses[i] = decoder.readBits(4);
         maxClass = Math.max(maxClass, this.partitionClasses[i]);
      }

      // With no partitions, maxClass stays -1 and the class arrays are empty.
      this.classDimensions = new int[maxClass + 1];
      this.classSubclasses = new int[maxClass + 1];
      this.classMasterbooks = new int[maxClass + 1];
      this.subclassBooks = new int[maxClass + 1][];
      for(int c = 0; c <= maxClass; ++c) {
         this.classDimensions[c] = decoder.readBits(3) + 1;
         this.classSubclasses[c] = decoder.readBits(2);
         if(this.classSubclasses[c] != 0) {
            // A class without subclasses has no master book; its entry stays 0 and decode never
            // reads it.
            this.classMasterbooks[c] = decoder.readBits(8);
         }
         this.subclassBooks[c] = new int[1 << this.classSubclasses[c]];
         for(int j = 0; j < this.subclassBooks[c].length; ++j) {
            // Stored minus one, so -1 means no book, and decode then yields 0 for that value.
            this.subclassBooks[c][j] = decoder.readBits(8) - 1;
         }
      }

      this.multiplier = decoder.readBits(2) + 1;
      int rangeBits = decoder.readBits(4);
      int count = 2;
      // The two end points, plus one x per class dimension of each partition.
      for(int i = 0; i < partitions; ++i) {
         count += this.classDimensions[this.partitionClasses[i]];
      }
      this.xList = new int[count];
      this.xList[0] = 0;
      // The curve's end points are x 0 and x 1 << rangeBits, e.g. 256 for rangeBits 8.
      this.xList[1] = 1 << rangeBits;
      int n = 2;
      for(int i = 0; i < partitions; ++i) {
         for(int j = 0; j < this.classDimensions[this.partitionClasses[i]]; ++j) {
            this.xList[n++] = decoder.readBits(rangeBits);
         }
      }

      // Buffers are sized per channel here, so decode, render and apply only take channels below
      // the count given to read.
      this.coded = new int[channels][count];
      this.points = new int[channels][count];
      this.used = new boolean[channels][count];
   }

   /**
    * Reads the channel's curve points from the packet. False when the channel is unused in this
    * packet (its spectrum is then left silent).
    */
   boolean decode(int channel) {
      VorbisDecoder in = this.decoder;
      // A zero flag bit means the channel has no floor in this packet.
      if(in.readBit() == 0) {
         return false;
      }
      int[] y = this.coded[channel];
      int bits = ilog(RANGES[this.multiplier - 1] - 1);
      y[0] = in.readBits(bits);
      y[1] = in.readBits(bits);
      int offset = 2;
      for(int i = 0; i < this.partitionClasses.length; ++i) {
         int c = this.partitionClasses[i];
         int cbits = this.classSubclasses[c];
         // csub masks one subclass index, and cval gives cbits bits per dimension, low bits first.
         // E.g. cbits 2 gives csub 3.
         int csub = (1 << cbits) - 1;
         int cval = 0;
         if(cbits > 0) {
            cval = in.codebooks[this.classMasterbooks[c]].decodeValue(in);
         }
         for(int j = 0; j < this.classDimensions[c]; ++j) {
            int book = this.subclassBooks[c][cval & csub];
            cval >>>= cbits;
            // A book of -1 gives a coded value of 0 and reads no bits.
            y[offset + j] = book >= 0 ? in.codebooks[book].decodeValue(in) : 0;
         }
         offset += this.classDimensions[c];
      }
      return true;
   }

   static int renderPoint(int x0, int y0, int x1, int y1, int x) {
      int dy = y1 - y0;
      // Integer division truncates, so the point rounds toward y0 whichever way the line runs.
      // E.g. from (0,10) to (10,0) at x 3: err = 10 * 3 / 10 = 3, giving 7.
      int err = Math.abs(dy) * (x - x0) / (x1 - x0);
      return dy < 0 ? y0 - err : y0 + err;
   }

   /**
    * Turns the coded values into curve points, each predicted from its neighbours and corrected
    * by its coded value; points whose value and neighbours are all unused are left out of the line.
    */
   void render(int channel) {
      int[] y = this.coded[channel];
      int[] out = this.points[channel];
      boolean[] step = this.used[channel];
      int range = RANGES[this.multiplier - 1];
      step[0] = true;
      step[1] = true;
      out[0] = y[0];
      out[1] = y[1];
      for(int i = 2; i < this.xList.length; ++i) {
         int low = 0;
         int high = 1;
         int lowX = -1;
         int highX = Integer.MAX_VALUE;
         // The neighbours are the nearest x below and above among earlier points only, so each
         // prediction uses points already rendered.
         for(int j = 0; j < i; ++j) {
            int x = this.xList[j];
            if(x < this.xList[i] && x > lowX) {
               low = j;
               lowX = x;
            }
            if(x > this.xList[i] && x < highX) {
               high = j;
               highX = x;
            }
         }
         int predicted = renderPoint(lowX, out[low], highX, out[high], this.xList[i]);
         int value = y[i];
         // The room above and below the prediction. A value of at least twice the smaller room
         // counts as an offset into the larger side. E.g. range 256, predicted 250, value 20: room
         // 12, so the result is 250 - 20 + 6 - 1 = 235.
         int highRoom = range - predicted;
         int lowRoom = predicted;
         int room = Math.min(highRoom, lowRoom) * 2;
         if(value != 0) {
            // A nonzero value keeps this point and both of its neighbours in the line.
            step[low] = true;
            step[high] = true;
            step[i] = true;
            if(value >= room) {
               out[i] = highRoom > lowRoom ? value - lowRoom + predicted : predicted - value + highRoom - 1;
            } else if((value & 1) != 0) {
               out[i] = predicted - (value + 1) / 2;
            } else {
               out[i] = predicted + value / 2;
            }
         } else {
            // The point stays at its prediction and out of the line, unless a later point marks it
            // as a neighbour.
            step[i] = false;
            out[i] = predicted;
         }
      }
   }

   /**
    * Draws the curve through the used points in x order and multiplies the first n values of the
    * channel by it.
    */
   void apply(ChannelState buffer, int n, int channel) {
      int[] out = this.points[channel];
      boolean[] step = this.used[channel];
      int count = this.xList.length;
      Integer[] order = new Integer[count];
      for(int i = 0; i < count; ++i) {
         order[i] = i;
      }
      // xList is in setup order, but the curve is drawn left to right. The subtraction cannot
      // overflow, because x values stay within 0..32768.
      java.util.Arrays.sort(order, (a, b) -> this.xList[a] - this.xList[b]);
      float[] values = buffer.values;
      int lx = 0;
      // The sort is stable and xList[0] is 0, so the line starts at point 0, which render always
      // marks used.
      int ly = out[order[0]] * this.multiplier;
      for(int k = 1; k < count; ++k) {
         int i = order[k];
         if(step[i]) {
            int hx = this.xList[i];
            int hy = out[i] * this.multiplier;
            this.line(lx, ly, hx, hy, values, n);
            lx = hx;
            ly = hy;
         }
      }
      // Holds the last level flat out to n when the spectrum reaches past the last x.
      this.line(lx, ly, n, ly, values, n);
   }

   // Bresenham-style integer line of the spec, multiplying values[x0..x1) by the curve.
   void line(int x0, int y0, int x1, int y1, float[] values, int n) {
      int dy = y1 - y0;
      int adx = x1 - x0;
      // A segment of zero width (a repeated x) draws nothing.
      if(adx <= 0) {
         return;
      }
      int ady = Math.abs(dy);
      // base is the whole step per x, and ady keeps only the remainder that the error term
      // spreads. E.g. dy 7 over adx 3: base 2, sy 3, ady 1.
      int base = dy / adx;
      int sy = dy < 0 ? base - 1 : base + 1;
      int x = x0;
      int y = y0;
      int err = 0;
      ady -= Math.abs(base * adx);
      // Writes stop at n, so a segment reaching past the buffer is cut; y & 255 keeps the table
      // index within 256 entries.
      int end = Math.min(x1, n);
      if(x < end) {
         values[x] *= INVERSE_DB[y & 255];
      }
      for(++x; x < end; ++x) {
         err += ady;
         if(err >= adx) {
            err -= adx;
            y += sy;
         } else {
            y += base;
         }
         values[x] *= INVERSE_DB[y & 255];
      }
   }
}
