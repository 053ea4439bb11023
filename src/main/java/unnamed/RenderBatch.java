/*
 * Renders into a target owned by a RenderContext. Each binding method asks that context to prepare
 * the target and reports success, without touching GL itself.
 */
package unnamed;

public abstract class RenderBatch extends Batch {
	RenderContext target;

	@Override
	boolean apply() {
			this.target.prepareTarget();
			return true;
	}

	@Override
	boolean sync() {
			this.target.prepareTarget();
			return true;
	}

	void refreshOwner() {
			// The viewport is refreshed only when this batch is the context's current target.
			if (this == this.target.getCurrentTarget((byte) 5))
					this.target.refreshViewport();
	}

	@Override
	boolean commit() {
			this.target.prepareTarget();
			return true;
	}

	@Override
	boolean start() {
			this.target.prepareTarget();
			return true;
	}

	RenderBatch(RenderContext owner) {
			this.target = owner;
	}

	@Override
	boolean initialize() {
			this.target.prepareTarget();
			return true;
	}

	@Override
	boolean flush() {
			this.target.prepareTarget();
			return true;
	}
}
