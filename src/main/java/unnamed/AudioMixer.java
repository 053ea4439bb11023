/*
 * Mixes several PacketBuffer2 sample streams into one signed 16-bit little-endian output ring and
 * writes it to a Java Sound SourceDataLine; static script and client helpers sit alongside. The
 * constructor opens the line and sizes the ring to the requested buffer size. A refresh method
 * stores how many bytes the line can take, and flushToLine then runs one mix pass and writes the
 * mixed bytes from writeOffset onward. Each pass holds the mixer's monitor and picks the smallest
 * positive amount any stream can supply, capped by the line's free space. It adds every stream
 * that can supply that much onto the ring with clamping, resampling streams whose rate differs.
 * Written ring bytes are zeroed, so each pass adds onto silence.
 */
package unnamed;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

/**
 * Holds the output line, the output ring and the streams it mixes; open is set only after the line
 * has started and both buffers exist.
 */
public class AudioMixer {
   final SoundEngine engine;
   SourceDataLine line;
   /**
    * Ring position where the next write to the line begins; every stream in a pass starts adding
    * here, and flushToLine moves it forward and wraps it.
    */
   int writeOffset;
   float sampleRate;
   int channelCount;
   int sampleSizeBits;
   boolean open;
   /**
    * Raw list of PacketBuffer2 entries walked in order by every mix pass; the remove methods drop
    * only the first equal entry, and a missing entry leaves the list unchanged.
    */
   List streams;
   /**
    * Free space the line last reported; a mix pass never mixes more bytes than this.
    */
   int availableBytes;
   /**
    * Holds the bytes of one output sample, used to read the value already in the ring before a
    * stream is added to it.
    */
   byte[] frameBuffer;
   /**
    * Ring of mixed samples, sized to the requested line buffer.
    */
   byte[] outputBuffer;
   /**
    * Bytes produced by the last mix pass that flushToLine still has to write.
    */
   int pendingBytes;

   /**
    * When the line cannot be obtained or opened, the constructor returns without error, leaving
    * open false and outputBuffer and frameBuffer null; only a sample width over 16 bits throws.
    */
   AudioMixer(SoundEngine engine, float sampleRate, int bufferSize) {
      try {
         this.engine = engine;
         this.sampleSizeBits = -371362928;
         this.channelCount = -633821458;
         this.streams = new ArrayList();
         if(this.open) {
            return;
         }

         this.sampleRate = sampleRate;
         // Mixed samples are stored as two bytes each, so wider samples are refused; the outer
         // catch rewraps the exception with the method tag.
         if(this.sampleSizeBits * 842524425 > 16) {
            throw new RuntimeException("");
         }

         try {
            // Signed and little-endian, matching how the mix loops assemble and store each sample
            // byte by byte.
            AudioFormat format = new AudioFormat(this.sampleRate, this.sampleSizeBits * 842524425, this.channelCount * -1179355577, true, false);

            try {
               // IllegalArgumentException comes back when the system has no line for this format;
               // returning leaves the mixer closed.
               this.line = (SourceDataLine)AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, format, bufferSize));
            } catch (IllegalArgumentException e) {
               return;
            }

            // The ring below is created with the same requested size, so one ring length matches
            // the buffer asked of the line.
            this.line.open(format, bufferSize);
            this.line.start();
         } catch (LineUnavailableException e) {
            return;
         }

         this.outputBuffer = new byte[bufferSize];
         // One sample's bytes, the width in bits divided by 8; a 16-bit width gives 2.
         this.frameBuffer = new byte[842524425 * this.sampleSizeBits / 8];
         this.writeOffset = 0;
         // Set last, so it is true only if every earlier step succeeded.
         this.open = true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "rb.<init>(" + ')');
      }
   }

   void removeStream(PacketBuffer2 stream) {
      this.streams.remove(stream);
   }

   /**
    * Stores SourceDataLine.available, the bytes the line can accept without blocking; the next mix
    * pass is capped by whatever value was stored last. The argument is not used.
    */
   void refreshAvailable(int dummy) {
      try {
         // Before a successful constructor availableBytes stays at its default zero, which caps
         // every mix pass to zero bytes so the pass returns at once.
         if(!this.open) {
            return;
         }

         if(this.line != null) {
            this.availableBytes = this.line.available() * -447178147;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "rb.p(" + ')');
      }
   }

   void detachStream(PacketBuffer2 stream) {
      this.streams.remove(stream);
   }

   /**
    * One mix pass. The first loop stores in each stream's limit how many output bytes it can
    * supply and keeps the smallest positive amount as mixBytes. The second loop adds each stream
    * that can supply all of mixBytes onto the ring. pendingBytes then tells flushToLine how much
    * to write. The byte argument is not used.
    */
   void mixStreams(byte dummy) {
      try {
         // Locking the mixer keeps two passes from interleaving their changes to the ring and the
         // stream marks.
         synchronized(this) {
            int mixBytes = Integer.MAX_VALUE;
            // One output frame in bytes, channels times bytes per sample; resampled amounts are
            // rounded up to whole frames with it.
            double frameBytes = -1179355577 * this.channelCount * (842524425 * this.sampleSizeBits / 8);
            boolean hasData = false;

            for(PacketBuffer2 stream : (List<PacketBuffer2>)this.streams) {
               // Readable bytes are the buffer length minus the remaining count.
               int available = stream.buffer.length - -1619242897 * stream.remaining;
               if(stream.scale != this.sampleRate) {
                  // Converts source bytes to output bytes by the rate ratio and rounds up to a
                  // whole frame. For example, 1001 bytes at 11025 Hz into 22050 Hz gives 2002;
                  // with 4-byte frames ceil(500.5) is 501 frames, so 2004.
                  available = (int)(frameBytes * Math.ceil((int)(available * (this.sampleRate / stream.scale)) / frameBytes));
               }

               stream.limit = available * -1241518713;
               // Only positive amounts can lower mixBytes, so an empty stream does not hold back
               // the others.
               if(available > 0 && available < mixBytes) {
                  hasData = true;
                  mixBytes = available;
               }
            }

            // Keeps the amount within the line's last reported free space, so the write in
            // flushToLine fits.
            if(mixBytes > 1903364597 * this.availableBytes) {
               mixBytes = 1903364597 * this.availableBytes;
            }

            // Returns before pendingBytes is set; flushToLine clears it first, so nothing is
            // written in this case.
            if(0 == mixBytes || !hasData) {
               return;
            }

            int sampleBytes = 842524425 * this.sampleSizeBits / 8;
            for(PacketBuffer2 stream : (List<PacketBuffer2>)this.streams) {
               // A stream that cannot supply all of mixBytes, including an empty one, is left out
               // of this pass, and its mark and remaining stay as they were.
               if(stream.limit * -1197848521 < mixBytes) {
                  continue;
               }

               // Every stream starts at the same ring position, so their samples sum into the same
               // slots.
               int offset = this.writeOffset * 2052605215;
               // This stream's own bytes per sample; the loop counter advances by it.
               int streamSampleBytes = stream.capacity * -1223101139 / 8;
               double frame = 0.0;
               int channel = 0;
               double outputRate = this.sampleRate;
               double inputRate = stream.scale;
               // Read position when the pass starts; the resampling path indexes from here and
               // moves mark only once, after the loop.
               int startMark = -1094898329 * stream.mark;

               for(int written = 0; -1197848521 * stream.limit > 0 && written < mixBytes; written += streamSampleBytes) {
                  short existing = 0;
                  short incoming = 0;
                  byte[] current = this.frameBuffer;
                  for(int j = 0; j < current.length; j++) {
                     current[j] = this.outputBuffer[offset + j];
                     // Assembles the ring sample little-endian: bytes 0x34, 0x12 give 0x1234.
                     // Because the result is a short, the high byte carries the sign, so 0x00,
                     // 0x80 reads as -32768.
                     existing |= (current[j] & 0xff) << 8 * j;
                  }

                  if(this.sampleRate != stream.scale) {
                     // Linear interpolation between the two nearest source frames.
                     byte[] scratch = stream.scratch;
                     // Maps the output frame index to a fractional source frame. With output 22050
                     // Hz, source 11025 Hz and frame 3, position is 1.5, so source frames 1 and 2
                     // are read and blended half and half.
                     float position = (float)(frame / outputRate * inputRate);
                     float floorPosition = (float)Math.floor(position);
                     short lower = 0;
                     short upper = 0;
                     int lowerFrame = (int)Math.floor(position);
                     int upperFrame = (int)Math.ceil(position);
                     // Byte offset of this channel in the lower source frame: the frame index
                     // times (bytes per sample times the stream's channel count taken from flags),
                     // plus the channel's slot. Both offsets are counted from startMark and
                     // wrapped modulo the buffer length.
                     int lowerOffset = lowerFrame * (scratch.length * (1772633503 * stream.flags)) + scratch.length * channel;
                     int upperOffset = channel * scratch.length + scratch.length * (stream.flags * 1772633503) * upperFrame;
                     int lowerStart = lowerOffset + startMark;
                     int upperStart = upperOffset + startMark;
                     int lowerIndex = lowerStart % stream.buffer.length;
                     int upperIndex = upperStart % stream.buffer.length;
                     // The bytes of one sample are read from lowerIndex onward without further
                     // wrapping.
                     for(int j = 0; j < scratch.length; j++) {
                        scratch[j] = stream.buffer[j + lowerIndex];
                        lower |= (scratch[j] & 0xff) << 8 * j;
                     }

                     for(int j = 0; j < scratch.length; j++) {
                        scratch[j] = stream.buffer[j + upperIndex];
                        upper |= (scratch[j] & 0xff) << 8 * j;
                     }

                     float fraction = position - floorPosition;
                     if(fraction < 0.0F || fraction > 1.0F) {
                        throw new RuntimeException("");
                     }

                     // Linear blend; with lower 100, upper 300 and fraction 0.5 the sample is 200.
                     incoming = (short)(int)(fraction * (upper - lower) + lower);
                     channel++;
                     // Each output frame takes one sample per stream channel, and frame advances
                     // only after the last channel, so all channels of a frame share one position.
                     channel %= stream.flags * 1772633503;
                     if(0 == channel) {
                        frame += 1.0;
                     }
                  } else {
                     byte[] scratch = stream.scratch;
                     for(int j = 0; j < scratch.length; j++) {
                        // Copies the sample at the current mark; unlike the resampling path, this
                        // path moves mark and remaining after every sample.
                        scratch[j] = stream.buffer[stream.mark * -1094898329 + j];
                        incoming |= (scratch[j] & 0xff) << j * 8;
                     }

                     stream.mark += 953196119 * streamSampleBytes;
                     // Wraps mark back into the buffer after the advance.
                     stream.mark = -1094898329 * stream.mark % stream.buffer.length * 953196119;
                     // remaining grows by the bytes consumed, which shrinks the readable amount
                     // computed at the top of the next pass.
                     stream.remaining += streamSampleBytes * -2014900593;
                  }

                  // Summing as an int lets overflow be caught: 30000 + 5000 = 35000 is clamped to
                  // 32767 rather than wrapping negative.
                  int mixed = incoming + existing;
                  if(mixed > 32767) {
                     mixed = Short.MAX_VALUE;
                  }

                  if(mixed < -32768) {
                     mixed = -32768;
                  }

                  // Low byte first, then high byte, matching the little-endian line format.
                  this.outputBuffer[offset] = (byte)mixed;
                  this.outputBuffer[1 + offset] = (byte)(mixed >> 8);
                  // Advances by one output sample and wraps at the end of the ring.
                  offset = (offset + sampleBytes) % this.outputBuffer.length;
               }

               if(stream.scale != this.sampleRate) {
                  // Moves a resampled stream's mark by the source bytes that mixBytes of output
                  // needed, rounded up to whole frames of the mixer's frame size. For example,
                  // 2000 output bytes from 11025 Hz into 22050 Hz is 1000 source bytes, which is
                  // exactly 250 frames of 4 bytes.
                  int consumed = (int)(frameBytes * Math.ceil(mixBytes * (inputRate / outputRate) / frameBytes));
                  stream.mark += 953196119 * consumed;
                  stream.mark = -1094898329 * stream.mark % stream.buffer.length * 953196119;
                  stream.remaining += consumed * -2014900593;
               }
            }

            // The same for every stream, since only streams that could supply all of mixBytes were
            // added.
            this.pendingBytes = -1624381737 * mixBytes;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "rb.a(" + ')');
      }
   }

   /**
    * The same pass as mixStreams, step for step, but a RuntimeException such as an out-of-range
    * index reaches the caller without being rewrapped.
    */
   void mixBuffers() {
      synchronized(this) {
         int mixBytes = Integer.MAX_VALUE;
         double frameBytes = -1179355577 * this.channelCount * (842524425 * this.sampleSizeBits / 8);
         boolean hasData = false;

         for(PacketBuffer2 stream : (List<PacketBuffer2>)this.streams) {
            int available = stream.buffer.length - -1619242897 * stream.remaining;
            if(stream.scale != this.sampleRate) {
               available = (int)(frameBytes * Math.ceil((int)(available * (this.sampleRate / stream.scale)) / frameBytes));
            }

            stream.limit = available * -1241518713;
            if(available > 0 && available < mixBytes) {
               hasData = true;
               mixBytes = available;
            }
         }

         if(mixBytes > 1903364597 * this.availableBytes) {
            mixBytes = 1903364597 * this.availableBytes;
         }

         if(0 == mixBytes || !hasData) {
            return;
         }

         int sampleBytes = 842524425 * this.sampleSizeBits / 8;
         for(PacketBuffer2 stream : (List<PacketBuffer2>)this.streams) {
            if(stream.limit * -1197848521 < mixBytes) {
               continue;
            }

            int offset = this.writeOffset * 2052605215;
            int streamSampleBytes = stream.capacity * -1223101139 / 8;
            double frame = 0.0;
            int channel = 0;
            double outputRate = this.sampleRate;
            double inputRate = stream.scale;
            int startMark = -1094898329 * stream.mark;

            for(int written = 0; -1197848521 * stream.limit > 0 && written < mixBytes; written += streamSampleBytes) {
               short existing = 0;
               short incoming = 0;
               byte[] current = this.frameBuffer;
               for(int j = 0; j < current.length; j++) {
                  current[j] = this.outputBuffer[offset + j];
                  existing |= (current[j] & 0xff) << 8 * j;
               }

               if(this.sampleRate != stream.scale) {
                  // Linear interpolation between the two nearest source frames.
                  byte[] scratch = stream.scratch;
                  float position = (float)(frame / outputRate * inputRate);
                  float floorPosition = (float)Math.floor(position);
                  short lower = 0;
                  short upper = 0;
                  int lowerFrame = (int)Math.floor(position);
                  int upperFrame = (int)Math.ceil(position);
                  int lowerOffset = lowerFrame * (scratch.length * (1772633503 * stream.flags)) + scratch.length * channel;
                  int upperOffset = channel * scratch.length + scratch.length * (stream.flags * 1772633503) * upperFrame;
                  int lowerStart = lowerOffset + startMark;
                  int upperStart = upperOffset + startMark;
                  int lowerIndex = lowerStart % stream.buffer.length;
                  int upperIndex = upperStart % stream.buffer.length;
                  for(int j = 0; j < scratch.length; j++) {
                     scratch[j] = stream.buffer[j + lowerIndex];
                     lower |= (scratch[j] & 0xff) << 8 * j;
                  }

                  for(int j = 0; j < scratch.length; j++) {
                     scratch[j] = stream.buffer[j + upperIndex];
                     upper |= (scratch[j] & 0xff) << 8 * j;
                  }

                  float fraction = position - floorPosition;
                  if(fraction < 0.0F || fraction > 1.0F) {
                     throw new RuntimeException("");
                  }

                  incoming = (short)(int)(fraction * (upper - lower) + lower);
                  channel++;
                  channel %= stream.flags * 1772633503;
                  if(0 == channel) {
                     frame += 1.0;
                  }
               } else {
                  byte[] scratch = stream.scratch;
                  for(int j = 0; j < scratch.length; j++) {
                     scratch[j] = stream.buffer[stream.mark * -1094898329 + j];
                     incoming |= (scratch[j] & 0xff) << j * 8;
                  }

                  stream.mark += 953196119 * streamSampleBytes;
                  stream.mark = -1094898329 * stream.mark % stream.buffer.length * 953196119;
                  stream.remaining += streamSampleBytes * -2014900593;
               }

               int mixed = incoming + existing;
               if(mixed > 32767) {
                  mixed = Short.MAX_VALUE;
               }

               if(mixed < -32768) {
                  mixed = -32768;
               }

               this.outputBuffer[offset] = (byte)mixed;
               this.outputBuffer[1 + offset] = (byte)(mixed >> 8);
               offset = (offset + sampleBytes) % this.outputBuffer.length;
            }

            if(stream.scale != this.sampleRate) {
               int consumed = (int)(frameBytes * Math.ceil(mixBytes * (inputRate / outputRate) / frameBytes));
               stream.mark += 953196119 * consumed;
               stream.mark = -1094898329 * stream.mark % stream.buffer.length * 953196119;
               stream.remaining += consumed * -2014900593;
            }
         }

         this.pendingBytes = -1624381737 * mixBytes;
      }
   }

   /**
    * Appends with no check for duplicates; a stream listed twice is read twice in each pass.
    */
   void addStream(PacketBuffer2 stream) {
      this.streams.add(stream);
   }

   /**
    * Same as refreshAvailable, without the unused argument or the error rewrapping.
    */
   void updateAvailable() {
      if(!this.open) {
         return;
      } else {
         if(this.line != null) {
            this.availableBytes = this.line.available() * -447178147;
         }

      }
   }

   /**
    * Same as refreshAvailable, without the unused argument or the error rewrapping.
    */
   void syncAvailable() {
      if(!this.open) {
         return;
      } else {
         if(this.line != null) {
            this.availableBytes = this.line.available() * -447178147;
         }

      }
   }

   /**
    * Another copy of the mixStreams pass, with no rewrapping of errors.
    */
   void mixChannels() {
      synchronized(this) {
         int mixBytes = Integer.MAX_VALUE;
         double frameBytes = -1179355577 * this.channelCount * (842524425 * this.sampleSizeBits / 8);
         boolean hasData = false;

         for(PacketBuffer2 stream : (List<PacketBuffer2>)this.streams) {
            int available = stream.buffer.length - -1619242897 * stream.remaining;
            if(stream.scale != this.sampleRate) {
               available = (int)(frameBytes * Math.ceil((int)(available * (this.sampleRate / stream.scale)) / frameBytes));
            }

            stream.limit = available * -1241518713;
            if(available > 0 && available < mixBytes) {
               hasData = true;
               mixBytes = available;
            }
         }

         if(mixBytes > 1903364597 * this.availableBytes) {
            mixBytes = 1903364597 * this.availableBytes;
         }

         if(0 == mixBytes || !hasData) {
            return;
         }

         int sampleBytes = 842524425 * this.sampleSizeBits / 8;
         for(PacketBuffer2 stream : (List<PacketBuffer2>)this.streams) {
            if(stream.limit * -1197848521 < mixBytes) {
               continue;
            }

            int offset = this.writeOffset * 2052605215;
            int streamSampleBytes = stream.capacity * -1223101139 / 8;
            double frame = 0.0;
            int channel = 0;
            double outputRate = this.sampleRate;
            double inputRate = stream.scale;
            int startMark = -1094898329 * stream.mark;

            for(int written = 0; -1197848521 * stream.limit > 0 && written < mixBytes; written += streamSampleBytes) {
               short existing = 0;
               short incoming = 0;
               byte[] current = this.frameBuffer;
               for(int j = 0; j < current.length; j++) {
                  current[j] = this.outputBuffer[offset + j];
                  existing |= (current[j] & 0xff) << 8 * j;
               }

               if(this.sampleRate != stream.scale) {
                  // Linear interpolation between the two nearest source frames.
                  byte[] scratch = stream.scratch;
                  float position = (float)(frame / outputRate * inputRate);
                  float floorPosition = (float)Math.floor(position);
                  short lower = 0;
                  short upper = 0;
                  int lowerFrame = (int)Math.floor(position);
                  int upperFrame = (int)Math.ceil(position);
                  int lowerOffset = lowerFrame * (scratch.length * (1772633503 * stream.flags)) + scratch.length * channel;
                  int upperOffset = channel * scratch.length + scratch.length * (stream.flags * 1772633503) * upperFrame;
                  int lowerStart = lowerOffset + startMark;
                  int upperStart = upperOffset + startMark;
                  int lowerIndex = lowerStart % stream.buffer.length;
                  int upperIndex = upperStart % stream.buffer.length;
                  for(int j = 0; j < scratch.length; j++) {
                     scratch[j] = stream.buffer[j + lowerIndex];
                     lower |= (scratch[j] & 0xff) << 8 * j;
                  }

                  for(int j = 0; j < scratch.length; j++) {
                     scratch[j] = stream.buffer[j + upperIndex];
                     upper |= (scratch[j] & 0xff) << 8 * j;
                  }

                  float fraction = position - floorPosition;
                  if(fraction < 0.0F || fraction > 1.0F) {
                     throw new RuntimeException("");
                  }

                  incoming = (short)(int)(fraction * (upper - lower) + lower);
                  channel++;
                  channel %= stream.flags * 1772633503;
                  if(0 == channel) {
                     frame += 1.0;
                  }
               } else {
                  byte[] scratch = stream.scratch;
                  for(int j = 0; j < scratch.length; j++) {
                     scratch[j] = stream.buffer[stream.mark * -1094898329 + j];
                     incoming |= (scratch[j] & 0xff) << j * 8;
                  }

                  stream.mark += 953196119 * streamSampleBytes;
                  stream.mark = -1094898329 * stream.mark % stream.buffer.length * 953196119;
                  stream.remaining += streamSampleBytes * -2014900593;
               }

               int mixed = incoming + existing;
               if(mixed > 32767) {
                  mixed = Short.MAX_VALUE;
               }

               if(mixed < -32768) {
                  mixed = -32768;
               }

               this.outputBuffer[offset] = (byte)mixed;
               this.outputBuffer[1 + offset] = (byte)(mixed >> 8);
               offset = (offset + sampleBytes) % this.outputBuffer.length;
            }

            if(stream.scale != this.sampleRate) {
               int consumed = (int)(frameBytes * Math.ceil(mixBytes * (inputRate / outputRate) / frameBytes));
               stream.mark += 953196119 * consumed;
               stream.mark = -1094898329 * stream.mark % stream.buffer.length * 953196119;
               stream.remaining += consumed * -2014900593;
            }
         }

         this.pendingBytes = -1624381737 * mixBytes;
      }
   }

   /**
    * Another copy of the mixStreams pass, with no rewrapping of errors.
    */
   void mixSamples() {
      synchronized(this) {
         int mixBytes = Integer.MAX_VALUE;
         double frameBytes = -1179355577 * this.channelCount * (842524425 * this.sampleSizeBits / 8);
         boolean hasData = false;

         for(PacketBuffer2 stream : (List<PacketBuffer2>)this.streams) {
            int available = stream.buffer.length - -1619242897 * stream.remaining;
            if(stream.scale != this.sampleRate) {
               available = (int)(frameBytes * Math.ceil((int)(available * (this.sampleRate / stream.scale)) / frameBytes));
            }

            stream.limit = available * -1241518713;
            if(available > 0 && available < mixBytes) {
               hasData = true;
               mixBytes = available;
            }
         }

         if(mixBytes > 1903364597 * this.availableBytes) {
            mixBytes = 1903364597 * this.availableBytes;
         }

         if(0 == mixBytes || !hasData) {
            return;
         }

         int sampleBytes = 842524425 * this.sampleSizeBits / 8;
         for(PacketBuffer2 stream : (List<PacketBuffer2>)this.streams) {
            if(stream.limit * -1197848521 < mixBytes) {
               continue;
            }

            int offset = this.writeOffset * 2052605215;
            int streamSampleBytes = stream.capacity * -1223101139 / 8;
            double frame = 0.0;
            int channel = 0;
            double outputRate = this.sampleRate;
            double inputRate = stream.scale;
            int startMark = -1094898329 * stream.mark;

            for(int written = 0; -1197848521 * stream.limit > 0 && written < mixBytes; written += streamSampleBytes) {
               short existing = 0;
               short incoming = 0;
               byte[] current = this.frameBuffer;
               for(int j = 0; j < current.length; j++) {
                  current[j] = this.outputBuffer[offset + j];
                  existing |= (current[j] & 0xff) << 8 * j;
               }

               if(this.sampleRate != stream.scale) {
                  // Linear interpolation between the two nearest source frames.
                  byte[] scratch = stream.scratch;
                  float position = (float)(frame / outputRate * inputRate);
                  float floorPosition = (float)Math.floor(position);
                  short lower = 0;
                  short upper = 0;
                  int lowerFrame = (int)Math.floor(position);
                  int upperFrame = (int)Math.ceil(position);
                  int lowerOffset = lowerFrame * (scratch.length * (1772633503 * stream.flags)) + scratch.length * channel;
                  int upperOffset = channel * scratch.length + scratch.length * (stream.flags * 1772633503) * upperFrame;
                  int lowerStart = lowerOffset + startMark;
                  int upperStart = upperOffset + startMark;
                  int lowerIndex = lowerStart % stream.buffer.length;
                  int upperIndex = upperStart % stream.buffer.length;
                  for(int j = 0; j < scratch.length; j++) {
                     scratch[j] = stream.buffer[j + lowerIndex];
                     lower |= (scratch[j] & 0xff) << 8 * j;
                  }

                  for(int j = 0; j < scratch.length; j++) {
                     scratch[j] = stream.buffer[j + upperIndex];
                     upper |= (scratch[j] & 0xff) << 8 * j;
                  }

                  float fraction = position - floorPosition;
                  if(fraction < 0.0F || fraction > 1.0F) {
                     throw new RuntimeException("");
                  }

                  incoming = (short)(int)(fraction * (upper - lower) + lower);
                  channel++;
                  channel %= stream.flags * 1772633503;
                  if(0 == channel) {
                     frame += 1.0;
                  }
               } else {
                  byte[] scratch = stream.scratch;
                  for(int j = 0; j < scratch.length; j++) {
                     scratch[j] = stream.buffer[stream.mark * -1094898329 + j];
                     incoming |= (scratch[j] & 0xff) << j * 8;
                  }

                  stream.mark += 953196119 * streamSampleBytes;
                  stream.mark = -1094898329 * stream.mark % stream.buffer.length * 953196119;
                  stream.remaining += streamSampleBytes * -2014900593;
               }

               int mixed = incoming + existing;
               if(mixed > 32767) {
                  mixed = Short.MAX_VALUE;
               }

               if(mixed < -32768) {
                  mixed = -32768;
               }

               this.outputBuffer[offset] = (byte)mixed;
               this.outputBuffer[1 + offset] = (byte)(mixed >> 8);
               offset = (offset + sampleBytes) % this.outputBuffer.length;
            }

            if(stream.scale != this.sampleRate) {
               int consumed = (int)(frameBytes * Math.ceil(mixBytes * (inputRate / outputRate) / frameBytes));
               stream.mark += 953196119 * consumed;
               stream.mark = -1094898329 * stream.mark % stream.buffer.length * 953196119;
               stream.remaining += consumed * -2014900593;
            }
         }

         this.pendingBytes = -1624381737 * mixBytes;
      }
   }

   void attachStream(PacketBuffer2 stream) {
      this.streams.add(stream);
   }

   void insertStream(PacketBuffer2 stream) {
      this.streams.add(stream);
   }

   /**
    * Runs one pass through mixStreams and writes its bytes from writeOffset, splitting at the ring
    * end. With a 4096-byte ring, writeOffset 4000 and 300 pending, the first chunk is 96 bytes up
    * to the end; writeOffset then wraps to 0 and the remaining 204 follow.
    */
   void flushToLine(int dummy) {
      try {
         // Cleared before mixing so that an early return from the pass leaves nothing to write.
         this.pendingBytes = 0;
         this.mixStreams((byte)88);

         while(this.pendingBytes * 1159621863 > 0) {
            int chunk = 1159621863 * this.pendingBytes;
            if(this.writeOffset * 2052605215 + chunk >= this.outputBuffer.length) {
               chunk = this.outputBuffer.length - this.writeOffset * 2052605215;
            }

            // SourceDataLine.write blocks until the chunk is queued; the pass limited the amount
            // to the line's reported free space.
            this.line.write(this.outputBuffer, 2052605215 * this.writeOffset, chunk);

            // Zeroes what was just written so the next pass adds streams onto silence instead of
            // old output.
            for(int j = 0; j < chunk; ++j) {
               this.outputBuffer[j + 2052605215 * this.writeOffset] = 0;
            }

            this.writeOffset += chunk * -548342049;
            // Wraps writeOffset to 0 when the chunk ended exactly at the ring end.
            this.writeOffset = this.writeOffset * 2052605215 % this.outputBuffer.length * -548342049;
            this.pendingBytes -= chunk * -1624381737;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "rb.d(" + ')');
      }
   }

   /**
    * addStream with RuntimeException rewrapped under its own tag.
    */
   void addStream(PacketBuffer2 stream, byte dummy) {
      try {
         this.streams.add(stream);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "rb.i(" + ')');
      }
   }

   void removeStream(PacketBuffer2 stream, int dummy) {
      try {
         this.streams.remove(stream);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "rb.q(" + ')');
      }
   }

   void unlinkStream(PacketBuffer2 stream) {
      this.streams.remove(stream);
   }

   void dropStream(PacketBuffer2 stream) {
      this.streams.remove(stream);
   }

   /**
    * Pops one int from the script stack and stores it in the selected VarDb entry, then refreshes
    * and clears client.settingsChanged.
    */
   static final void closeDbEntry(ScriptState script, int dummy) {
      try {
         // The popped int is stored in the entry the shared cache has selected; the stack pointer
         // is updated before it serves as the index.
         ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.selectedEntry, script.intStack[(script.stackPointer -= -244478321) * -1658466193], -4436720);
         Calendar2.refresh(-989397782);
         client.settingsChanged = false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "rb.anm(" + ')');
      }
   }

   /**
    * Stores the current entry's value in the slot just below the updated stack pointer.
    */
   static final void pushDbValue(ScriptState script, int dummy) {
      try {
         script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = ConfigDefinition.sharedCache.currentEntry.getValue(-970310755);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "rb.aoi(" + ')');
      }
   }

   /**
    * Calls setFlag on the current implementation and then clears the static reference, so a second
    * call does nothing.
    */
   public static void closeActiveLine(byte dummy) {
      try {
         if(Client2.implementation != null) {
            Client2.implementation.setFlag((byte)-121);
            Client2.implementation = null;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "rb.d(" + ')');
      }
   }

   /**
    * Uses the secondary queue's node when the script is in debug mode and the primary queue's node
    * otherwise, and hands it with the script to SceneNode.setArrayElement.
    */
   static final void runScriptHandler(ScriptState script, int dummy) {
      try {
         SceneNode.setArrayElement((script.debugMode?script.secondaryQueue:script.primaryQueue).node, script, 1753258583);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "rb.rz(" + ')');
      }
   }

   /**
    * Takes a string from the object locals slot chosen after counter moves, drops its last
    * character when ScriptArgs.popIntArray returns non-null for it, parses the result with
    * SlotStateA.readArgs into cachedArray, and sets hasScriptHooks.
    */
   static final void setWidgetText(ClientState clientState, ItemContainer container, ScriptState script, int dummy) {
      try {
         String text = (String)script.objectLocals[(script.counter -= 673486479) * 1858979951];
         if(ScriptArgs.popIntArray(text, script, (byte)-53) != null) {
            // With empty text this substring throws, and the catch rewraps the exception.
            text = text.substring(0, text.length() - 1);
         }

         clientState.cachedArray = SlotStateA.readArgs(text, script, 2076464681);
         clientState.hasScriptHooks = true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "rb.mb(" + ')');
      }
   }

   /**
    * Switches between a custom sprite cursor and the system cursor. When the cursor config entry
    * reads 0, any request is treated as -1, the reset request.
    */
   static void setCursor(int cursorId, int dummy) {
      try {
         if(ConfigDefinition.sharedCache.cursorEntry.getValue(1255813094) == 0) {
            cursorId = -1;
         }

         // Nothing changes when the requested id is already the current one.
         if(client.cursorId * -1690477229 == cursorId) {
            return;
         }

         if(cursorId != -1) {
            CursorDef entry = ScriptOpcode.cursorDefinitions.loadEntryChecked(cursorId, -1049214553);
            Raster sprite = entry.getRasterChecked(-1329685646);
            if(sprite != null) {
               client.gameShell.setcustomcursor(ScriptCanvasHandler.canvas, sprite.toImage(true), sprite.getWidth(), sprite.getHeight(), new Point(entry.offsetX * -1217908181, entry.offsetY * 942122163));
               client.cursorId = cursorId * -309661989;
            } else {
               // A definition with no sprite falls through to the reset branch below.
               cursorId = -1;
            }
         }

         // Resets only when a custom cursor is set; passing a null image restores the system
         // cursor.
         if(cursorId == -1 && -1 != -1690477229 * client.cursorId) {
            client.gameShell.setcustomcursor(ScriptCanvasHandler.canvas, null, -1, -1, new Point());
            client.cursorId = 309661989;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "rb.ff(" + ')');
      }
   }

   /**
    * Pushes 1 and stores the actor in menuState when the active session classifies as type 4 and
    * its stamp is found in actorList. It pushes 0 otherwise, including for a type-4 session with
    * no matching actor.
    */
   static final void lookupLinkedObject(ScriptState script, int dummy) {
      try {
         EntityDef session = ItemInfo.getActiveSession(-361593752);
         if(RenderSettings.classifyType(session, 1971062510) == 4) {
            ObjectHolder holder = (ObjectHolder)client.actorList.findEntry(session.getStamp(428094186));
            if(holder != null) {
               script.menuState = (Actor)holder.value;
               script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = 1;
               return;
            }
         }

         script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "rb.wb(" + ')');
      }
   }

   /**
    * Writes 0 into the slot just below the updated stack pointer, the same slot pushDbValue uses.
    */
   static final void pushZero(ScriptState script, int dummy) {
      try {
         script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "rb.ajs(" + ')');
      }
   }
}
