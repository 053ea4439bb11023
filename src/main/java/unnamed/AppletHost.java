/*
 * Declares what an implementing host must supply: start-up and shutdown calls, several drawing
 * steps that each take a Graphics, and two ways to hand over an Applet.
 */
package unnamed;

import java.applet.Applet;
import java.awt.Graphics;

public abstract interface AppletHost {
	void clearState();
	void closeConnections();
	void stop();
	void destroy();
	void releaseResources();
	void drawBackground(Graphics p_graphics);
	void drawFrame(Graphics p_graphics);
	void drawForeground(Graphics p_graphics);
	void flushBuffer();
	void refreshDisplay();
	void init();
	void start();
	void update(Graphics p_graphics);
	void drawDebug(Graphics graphics);
	void layoutComponents();
	void pauseDisplay();
	void paint(Graphics graphics);

	void supplyApplet(Applet applet);
	void attachApplet(Applet applet);
}
