package unnamed;

/**
 * Redeclares Renderable3's render and advance, and gives the surface's size.
 * Implementers also repeat the size under other names (getHeightValue, getWidthCopy,
 * getSampleCount); those copies give the same values, as the defaults here say.
 */
public interface Renderable2 extends Renderable3 {
	@Override
	void render();

	@Override
	void advance();

	int getWidth();

	int getHeight();

	default int getHeightValue() {
		return this.getHeight();
	}

	default int getWidthCopy() {
		return this.getWidth();
	}

	default int getSampleCount() {
		return this.getWidth();
	}
}
