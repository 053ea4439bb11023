package unnamed;

/**
 * Contract for a decoder that keeps PacketBuffer entries, several DecoderState layers and
 * PacketListener targets. drawSprite, drawSpriteClipped and renderSpriteAt share one signature;
 * each implementation decides how they differ.
 */
public interface AudioDecoder {
  int getCapacity();

  DecoderState getPrimaryLayer();

  void setFocusTarget(PacketListener listener);

  void addEntry(PacketBuffer reader);

  void drawSprite(int targetX, SampleFormat spriteId, Endianness targetY, int height);

  SampleFormat getDepthMode();

  Endianness getBounds();

  void drawSpriteClipped(int targetX, SampleFormat spriteId, Endianness targetY, int height);

  void reset();

  int getWidthBound();

  PacketBuffer getEntryAt(int index);

  DecoderState getSecondaryLayer();

  int getIndexOf(int entry);

  boolean isVisible();

  void removeFocusTarget(PacketListener listener);

  void setClipRegion(boolean x, int y, int height, int hueOffset);

  void setEnabledFlag(boolean b);

  void flushBuffer();

  DecoderState getTertiaryLayer();

  void attachFocusTarget(PacketListener listener);

  void setVisible(boolean visible);

  DecoderState getQuaternaryLayer();

  PacketBuffer getEntryByKey(int key);

  void detachListener(PacketListener listener);

  void removeEntry(PacketBuffer reader);

  void clearAll();

  void unlinkTarget(PacketListener listener);

  int countMatching(int v);

  void updateState();

  PacketBuffer findEntry(int entryId);

  int getMode();

  void closeSession();

  int computeOffset(int y);

  SampleFormat getFillMode();

  SampleFormat getStrokeMode();

  SampleFormat getBlendMode();

  Endianness getOrigin();

  void discardEntry(PacketBuffer b);

  DecoderState getRootLayer();

  int measureExtent(int y);

  boolean isDirty();

  void dropEntry(PacketBuffer reader);

  void renderSpriteAt(int targetX, SampleFormat spriteId, Endianness targetY, int height);

  void releaseEntry(PacketBuffer b);

  void disposeEntry(PacketBuffer b);

  int lookupIndex(int y);

  /**
   * The start and end indices and the direction apply only while active is true, as each
   * implementation defines.
   */
  void setScrollRegion(boolean active, int startIndex, int endIndex, int direction);
}
