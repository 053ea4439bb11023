/*
 * Callbacks through which an ItemEntry reports completion, cancellation, progress, updates and
 * removal; Console calls onComplete.
 */
package unnamed;

public interface ItemListener {
    void onComplete(ItemEntry entry, int progress, int index, boolean complete, int dummy);

    void onCancel(ItemEntry entry, byte dummy);

    void onProgress(ItemEntry entry, int progress, int index, boolean success);

    void onUpdate(ItemEntry entry, int progress, int index, boolean success);

    void onRemove(ItemEntry entry);
}
