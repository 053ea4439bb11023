/*
 * Three screen modes built from 0, 1 and 2, each exposing the same product of its stored value
 * through every IntCoded getter; valueArray returns a new array in the order FIRST, THIRD, SECOND.
 * dispatchOp picks the secondary queue in debug mode and otherwise the primary one, then loads a
 * position from it. disableRepaint asks a canvas to ignore repaint requests.
 */
package unnamed;

import java.awt.Canvas;
import java.lang.reflect.Method;

public class ScreenMode implements IntCoded {

	static final ScreenMode FIRST = new ScreenMode(0);

	static final ScreenMode SECOND = new ScreenMode(1);

	static final ScreenMode THIRD = new ScreenMode(2);

	final int value;

	ScreenMode(int value) {
		try {
			this.value = value * 2082474539;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oc.<init>(" + ')');
		}
	}

	public static ScreenMode[] valueArray() {
		return new ScreenMode[] { FIRST, THIRD, SECOND };
	}

	@Override
	public int getId(int ignored) {
		try {
			return -1678205 * this.value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oc.d(" + ')');
		}
	}

	@Override
	public int getOrdinal() {
		return -1678205 * this.value;
	}

	@Override
	public int getCount() {
		return -1678205 * this.value;
	}

	@Override
	public int getDepth() {
		return -1678205 * this.value;
	}

	@Override
	public int getWidth() {
		return -1678205 * this.value;
	}

	@Override
	public int getHeight() {
		return -1678205 * this.value;
	}

	static final void dispatchOp(ScriptState state, int ignored) {
		try {
			ScriptBlock layer = state.debugMode ? state.secondaryQueue : state.primaryQueue;
			MovementScripts.loadPosition(layer.node, layer.source, state, -671611654);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oc.eo(" + ')');
		}
	}

	static String sharedText;

	public static void disableRepaint(Canvas canvas, int ignored) {
		try {
			try {
				// The method is looked up by name through reflection. Any Exception from the
				// lookup or the call is swallowed, so the canvas stays unchanged if either fails.
				Class canvasClass = Class.forName("java.awt.Canvas");
				Method setIgnoreRepaint = canvasClass.getMethod("setIgnoreRepaint", Boolean.TYPE);
				setIgnoreRepaint.invoke(canvas, Boolean.TRUE);
			} catch (Exception unsupported) {
				/* empty */
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oc.m(" + ')');
		}
	}
}
