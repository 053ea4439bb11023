/*
 * Callbacks for activation, selection of an indexed item, and cancellation.
 */
package unnamed;

public interface ActionListener {
	void onActivate();

	void onSelect(int index);

	void onCancel();
}
