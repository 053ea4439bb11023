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
}
