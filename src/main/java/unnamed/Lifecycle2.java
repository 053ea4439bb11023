package unnamed;

/**
 * Defines only the method set; no call order between these methods is enforced here.
 */
public interface Lifecycle2 {
   boolean isReady();

   void update();

   boolean isRunning();

   void process();

   boolean isEmpty();

   void finish();

   void flush();

   void reset();

   void pause();

   void resume();

   boolean isFinished();

   void open();

   void close();

   boolean isPaused();

   void stop();

   void start();

   /**
    * Frees the device-dependent part before the Direct3D device is reset.
    */
   void release();

   /**
    * Recreates the device-dependent part after the device has been reset.
    */
   void restore();

   /**
    * Binds this resource again when it is the renderer's current render target.
    */
   void activate();
}
