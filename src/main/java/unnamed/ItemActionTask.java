/*
 * Pairs an index and count with an owner that supplies an item reference. Each of the three checks
 * asks the owner for the current item. If one exists, it sends a VAR_Q message with the stored
 * index and -1 and returns true. Otherwise it returns false and sends nothing.
 */
package unnamed;

public class ItemActionTask extends IndexCount {

   final ItemRefProvider owner;

   public ItemActionTask(int index, int count, ItemRefProvider owner) {
      super(index, count);
      this.owner = owner;
   }

   /**
    * The check has a side effect: each call that finds an item sends another message.
    */
   @Override
   public boolean isValid(byte extra) {
      try {
         ItemRef item = this.owner.getItemRef(-436429693);
         if(null != item) {
            SessionController.sendMessage(VarType2.VAR_Q, -1223449959 * this.index, -1, item, (byte)49);
            return true;
         } else {
            return false;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ank.p(").append(')').toString());
      }
   }

   @Override
   public boolean isEnabled() {
      ItemRef item = this.owner.getItemRef(615769749);
      if(null != item) {
         SessionController.sendMessage(VarType2.VAR_Q, this.index * -1223449959, -1, item, (byte)73);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean isVisible() {
      ItemRef item = this.owner.getItemRef(1647460557);
      if(null != item) {
         SessionController.sendMessage(VarType2.VAR_Q, this.index * -1223449959, -1, item, (byte)40);
         return true;
      } else {
         return false;
      }
   }
}
