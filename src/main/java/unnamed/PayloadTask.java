package unnamed;

/**
 * The queued task EventQueue.enqueuePayload posts for a Payload; flushQueue runs onSelect. Like
 * SettingActionHandler it would send the payload, but the packet it sends is not in this tree.
 */
public class PayloadTask implements ActionListener {

	/**
	 * Kept as given; nothing in this class copies or checks it.
	 */
	final Payload payload;

	/**
	 * Package-private, so only code in this package can queue a payload task.
	 */
	PayloadTask(Payload payload) {
		this.payload = payload;
	}

	@Override
	public void onActivate() {
		throw new IllegalStateException("PayloadTask.onActivate: not in this tree");
	}

	@Override
	public void onSelect(int index) {
		throw new IllegalStateException("PayloadTask.onSelect: not in this tree");
	}

	@Override
	public void onCancel() {
		throw new IllegalStateException("PayloadTask.onCancel: not in this tree");
	}
}
