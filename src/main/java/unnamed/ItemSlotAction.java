/*
 * Checks whether an actor keyed by the stored slot index is in client.actorList and, when it is,
 * dispatches a VAR_N widget event with that actor. All three overrides do the same thing and
 * return whether the actor was found, so each query also fires the event as a side effect.
 */
package unnamed;

public class ItemSlotAction extends IndexCount {

    final int slotIndex;

    public ItemSlotAction(int index, int count, int slotIndex) {
        super(index, count);
        try {
            // Stored encoded and decoded with its paired constant at each lookup.
            this.slotIndex = 422177681 * slotIndex;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "anp.<init>(" + (')'));
        }
    }

    @Override
    public boolean isValid(byte flag) {
        try {
            final ObjectHolder holder = (ObjectHolder) client.actorList.findByKey(-1441122959 * slotIndex);
            if (null != holder) {
                // The event gets the decoded inherited index, -1, the actor and the decoded slot.
                ObjectDefinition5.dispatchWidgetEvent(VarType2.VAR_N, index * -1223449959, -1, (Actor) holder.value, -1441122959 * slotIndex, 820555691);
                return true;
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "anp.p(" + (')'));
        }
    }

    @Override
    public boolean isEnabled() {
        final ObjectHolder holder = (ObjectHolder) client.actorList.findByKey(-1441122959 * slotIndex);
        if (null != holder) {
            ObjectDefinition5.dispatchWidgetEvent(VarType2.VAR_N, index * -1223449959, -1, (Actor) holder.value, -1441122959 * slotIndex, 1895886442);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isVisible() {
        final ObjectHolder holder = (ObjectHolder) client.actorList.findByKey(-1441122959 * slotIndex);
        if (null != holder) {
            ObjectDefinition5.dispatchWidgetEvent(VarType2.VAR_N, index * -1223449959, -1, (Actor) holder.value, -1441122959 * slotIndex, 413035226);
            return true;
        } else {
            return false;
        }
    }
}
