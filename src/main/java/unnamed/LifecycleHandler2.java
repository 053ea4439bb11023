package unnamed;

/**
 * Subclasses must implement the abstract methods. The others are hooks that do nothing by default.
 * renderContext is set once.
 */
public abstract class LifecycleHandler2 {
   protected final RenderContext renderContext;

   void onPhaseChanged(int phase) {
   }

   abstract void onWake();

   void onGrow() {
   }

   void onBegin() {
   }

   void onCreate() {
   }

   LifecycleHandler2(RenderContext context) {
      this.renderContext = context;
   }

   void onTick(int tick) {
   }

   abstract void onPause();

   abstract void onFinish();

   abstract void onStop();

   abstract void onDestroy();

   void onClear() {
   }

   void onEventCode(int code) {
   }

   void onFlush() {
   }

   void onReset() {
   }

   abstract void onRelease();

   abstract void onInitialize();

   void onIdle() {
   }

   abstract void onDispose();

   abstract void onFocus();

   abstract void onResume();
}
