/*
 * Tracks whether a slot is active and whether it is persistent. isActive, isPending and isBusy all
 * return active and not persistent. stop, reset and clear each call onCancel on the current
 * channel set when there is one, then mark the slot inactive.
 */
package unnamed;

public class ResourceSlot {

   InputChannelSet pending;

   boolean persistent;

   boolean active;

   InputChannelSet current;

   boolean isActive() {
      return this.active && !this.persistent;
   }

   void stop() {
      if(this.current != null) {
         this.current.onCancel();
      }

      this.active = false;
   }

   boolean isPending() {
      return this.active && !this.persistent;
   }

   boolean isBusy() {
      return this.active && !this.persistent;
   }

   ResourceSlot(boolean persistent) {
      this.persistent = persistent;
   }

   void reset() {
      if(this.current != null) {
         this.current.onCancel();
      }

      this.active = false;
   }

   void clear() {
      if(this.current != null) {
         this.current.onCancel();
      }

      this.active = false;
   }
}
