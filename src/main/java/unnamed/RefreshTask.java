package unnamed;

/**
 * The listener SyncTaskHub registers with the watcher once it starts. What it does with each
 * change it is told of is not in this tree.
 */
public class RefreshTask implements Layout {

	/**
	 * Each Layout method here throws IllegalStateException, so any caller that reaches one stops
	 * with that exception.
	 */
	@Override
	public void setBounds(int x, int y, int width, int height) {
		throw new IllegalStateException("RefreshTask.setBounds: not in this tree");
	}

	@Override
	public void setSize(int width, int height, int mode) {
		throw new IllegalStateException("RefreshTask.setSize: not in this tree");
	}

	@Override
	public void setVisible(boolean visible) {
		throw new IllegalStateException("RefreshTask.setVisible: not in this tree");
	}

	@Override
	public void setEnabled(boolean enabled) {
		throw new IllegalStateException("RefreshTask.setEnabled: not in this tree");
	}

	@Override
	public void setState(boolean state, int value) {
		throw new IllegalStateException("RefreshTask.setState: not in this tree");
	}
}
