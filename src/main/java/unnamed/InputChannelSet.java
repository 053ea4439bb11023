/*
 * Adds volume and pan setters to KeyValueStore and Listener2, plus five TextureSize channel
 * getters.
 */
package unnamed;

public interface InputChannelSet extends KeyValueStore, Listener2 {
  void setVolume(int volume);

  @Override
  void onCancel();

  TextureSize getLeftChannel();

  @Override
  void onSelect();

  void setPan(int pan);

  TextureSize getRightChannel();

  TextureSize getCenterChannel();

  TextureSize getSubChannel();

  TextureSize getEffectChannel();
}
