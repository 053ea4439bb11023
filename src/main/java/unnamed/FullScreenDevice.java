package unnamed;

import java.awt.DisplayMode;
import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;

/**
 * The full-screen display of FullScreen (display-mode list, enter, leave), on the JDK's default
 * screen device. Modes are listed as four ints each: width, height, refresh rate, bit depth, the
 * order FullScreen.readEntries and EventPump.createFullScreenFrame read them in.
 */
public class FullScreenDevice {

	GraphicsDevice device;
	DisplayMode previousMode;

	GraphicsDevice device() {
		if (this.device == null) {
			// Looked up once and reused by every later call.
			this.device = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
		}
		return this.device;
	}

	/**
	 * The display modes; none on a headless machine.
	 */
	public int[] readIntArray(int check) {
		if (GraphicsEnvironment.isHeadless()) {
			// Screen access throws on a headless JDK, so an empty list is returned there instead.
			return new int[0];
		}
		DisplayMode[] modes = this.device().getDisplayModes();
		// Four ints per mode, so mode i starts at i * 4; e.g. mode 2 starts at index 8.
		int[] ints = new int[modes.length * 4];
		for (int i = 0; i < modes.length; i++) {
			ints[i * 4] = modes[i].getWidth();
			ints[i * 4 + 1] = modes[i].getHeight();
			ints[i * 4 + 2] = modes[i].getRefreshRate();
			ints[i * 4 + 3] = modes[i].getBitDepth();
		}
		return ints;
	}

	/**
	 * Makes frame the full-screen window and switches to the mode asked for, where the device
	 * allows it; 0 for the rate or depth keeps the current one.
	 */
	public void setupFrame(Frame frame, int width, int height, int refreshRate, int bitDepth, int check) {
		GraphicsDevice screen = this.device();
		if (this.previousMode == null) {
			// Only the first setup records the mode, so repeated setups still restore the mode
			// from before full screen.
			this.previousMode = screen.getDisplayMode();
		}
		// The window goes full screen before the mode change, because a display change is only
		// supported in full-screen exclusive mode.
		screen.setFullScreenWindow(frame);
		if (screen.isDisplayChangeSupported()) {
			DisplayMode current = screen.getDisplayMode();
			// DisplayMode takes depth before rate, the reverse of this method's arguments.
			screen.setDisplayMode(new DisplayMode(width, height, bitDepth == 0 ? current.getBitDepth() : bitDepth, refreshRate == 0 ? current.getRefreshRate() : refreshRate));
		}
	}

	/**
	 * Leaves full screen and restores the mode that was current before setupFrame.
	 */
	public void clear(byte check) {
		// Full screen was never set up, so there is nothing to leave.
		if (this.device == null) {
			return;
		}
		if (this.previousMode != null && this.device.isDisplayChangeSupported()) {
			this.device.setDisplayMode(this.previousMode);
		}
		// Cleared so the next setupFrame records a fresh mode.
		this.previousMode = null;
		this.device.setFullScreenWindow(null);
	}
}
