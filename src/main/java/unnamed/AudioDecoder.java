package unnamed;

/**
 * Contract for a decoder that keeps PacketBuffer entries, several DecoderState layers and
 * PacketListener targets. drawSprite, configure and configureB share one signature (rate, format, order, channels);
 * each implementation decides how they differ.
 */
public interface AudioDecoder {
  int getOutputChannels();

  DecoderState getState();

  void setListener(PacketListener listener);

  void submit(PacketBuffer reader);

  void drawSprite(int targetX, SampleFormat spriteId, Endianness targetY, int height);

  SampleFormat getSampleFormat();

  Endianness getByteOrder();

  void configure(int targetX, SampleFormat spriteId, Endianness targetY, int height);

  void start();

  int getOutputChannelsB();

  PacketBuffer read(int index);

  DecoderState getStateB();

  int samplesToBytes(int entry);

  boolean isReady();

  void setListenerB(PacketListener listener);

  void setLoop(boolean x, int y, int height, int hueOffset);

  void replay(boolean b);

  void startB();

  DecoderState getStateC();

  void setListenerC(PacketListener listener);

  void replayB(boolean visible);

  DecoderState getStateD();

  PacketBuffer readB(int key);

  void setListenerD(PacketListener listener);

  void submitB(PacketBuffer reader);

  void stop();

  void setListenerE(PacketListener listener);

  int samplesToBytesB(int v);

  void stopB();

  PacketBuffer readC(int entryId);

  int getQueuedSamples();

  void stopC();

  int samplesToBytesC(int y);

  SampleFormat getSampleFormatB();

  SampleFormat getSampleFormatC();

  SampleFormat getSampleFormatD();

  Endianness getByteOrderB();

  void submitD(PacketBuffer b);

  DecoderState getStateE();

  int bytesToSamples(int y);

  boolean isReadyB();

  void submitC(PacketBuffer reader);

  void configureB(int targetX, SampleFormat spriteId, Endianness targetY, int height);

  void submitE(PacketBuffer b);

  void submitF(PacketBuffer b);

  int bytesToSamplesB(int y);

  /**
   * The start and end indices and the direction apply only while active is true, as each
   * implementation defines.
   */
  void setLoopB(boolean active, int startIndex, int endIndex, int direction);

  /** Decodes queued input into output while the stream is running. */
  void pump();
}
