/*
 * Turns sound on by calling SoundControl.setActive(true, ...) from both execute and tickUpdate;
 * its constructor reads no fields of its own.
 */
package unnamed;

public class AudioToggle extends Widget {
   AudioToggle(PacketBuffer reader) {
      super(reader);
   }

   @Override
   public void execute(byte dummy) {
      try {
         SoundControl.setActive(true, 89222456);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrap(exception, "adk.d(" + ')');
      }
   }

   @Override
   public void tickUpdate() {
      SoundControl.setActive(true, -624044864);
   }
}
