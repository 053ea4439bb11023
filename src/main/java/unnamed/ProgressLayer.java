package unnamed;

import java.awt.Graphics;

/**
 * The loading-screen layer for a "progress=" entry: a flag, a name, three parsed int sequences and
 * a decoded number, in config order. How it draws is not in this tree; its draw methods throw,
 * which LoadingScreen catches and answers with the plain loading bar.
 */
public class ProgressLayer extends WidgetBase {
	/**
	 * All six fields are fixed at construction, and the layer keeps no other state of its own.
	 */
	final boolean flag;
	final String name;
	final int first;
	final int decoded;
	final int second;
	final int third;

	/**
	 * The arguments follow config order: flag, name, first, decoded, second, third. Decoded sits
	 * between first and second, so a swap of ints compiles silently.
	 */
	ProgressLayer(LoadingScreen screen, boolean flag, String name, int first, int decoded, int second, int third) {
		super(screen, 0, 0);
		this.flag = flag;
		this.name = name;
		this.first = first;
		this.decoded = decoded;
		this.second = second;
		this.third = third;
	}

	@Override
	void drawAt(Graphics graphics, int ignored) {
		throw new IllegalStateException("ProgressLayer.drawAt: not in this tree");
	}

	@Override
	void drawFrame(Graphics graphics) {
		throw new IllegalStateException("ProgressLayer.drawFrame: not in this tree");
	}

	@Override
	void drawContents(Graphics graphics) {
		throw new IllegalStateException("ProgressLayer.drawContents: not in this tree");
	}

	@Override
	void drawHighlight(Graphics graphics) {
		throw new IllegalStateException("ProgressLayer.drawHighlight: not in this tree");
	}
}
