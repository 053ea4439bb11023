/*
 * Holds two script-stack handlers and a loading-screen painter. The handlers read the ScriptState
 * int stack and then either store a value on a ClientState and invalidate it, or write back a
 * value taken from client.valueSources. drawLoadingBar centres a bordered progress bar on the
 * shared canvas. It reuses one off-screen image (ClientHelper.cachedImage) and one font
 * (FontStyle.font), each created on first use.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

public class ProgressPainter {
	public static final int delayMillis = 1700;
	public static final int cacheCapacity = 125000;

	ProgressPainter() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException var2) {
			throw ErrorWrapper.wrapError(var2,
					"hw.<init>(" + ')');
		}
	}

	/**
	 * Reads a value from the script's int stack, stores it multiplied by a constant as
	 * state.clipDepth, and then calls Helper.invalidate on the state.
	 */
	static final void copyStackValueTo(ClientState state, ItemContainer unused,
			ScriptState script, int dummy) {
		try {
			int idx = (script.stackPointer -= -244478321)
					* -1658466193;
			state.clipDepth = 1393710999 * script.intStack[idx];
			Helper.invalidate(state, -1874430083);
		} catch (RuntimeException var5) {
			throw ErrorWrapper.wrapError(var5,
					"hw.cg(" + ')');
		}
	}

	/**
	 * Pops an index and pushes the value reported by the source at that index.
	 */
	static final void pushEntryValue(ScriptState script, int dummy) {
		try {
			int idx = (script.stackPointer -= -244478321)
					* -1658466193;
			int value = script.intStack[idx];
			// The popped value indexes client.valueSources directly, so an out-of-range index
			// throws and is rethrown through ErrorWrapper.
			script.intStack[(script.stackPointer -= 244478321) * -1658466193
					- 1] = client.valueSources[value].getValue(964200960);
		} catch (RuntimeException var4) {
			throw ErrorWrapper.wrapError(var4,
					"hw.aao(" + ')');
		}
	}

	/**
	 * Draws a loading bar with a status text and an optional title line.
	 * Paints into an off-screen image first; if that fails, paints straight
	 * onto the canvas, and if that fails too, requests a repaint.
	 */
	public static final void drawLoadingBar(int progressPercent,
			String statusText, Color barColor, Color borderColor,
			Color bgColor, int dummy) {
		try {
			try {
				// AWT returns null from getGraphics for a component that isn't displayable. In
				// that case both drawing paths throw, and the outer catch only asks the canvas to
				// repaint.
				Graphics gfx = ScriptCanvasHandler.canvas.getGraphics();
				// Null inputs fall back to defaults: a bold 13-point Helvetica font, dark red for
				// the bar and border, and white for bgColor, which colours the text.
				if (FontStyle.font == null)
					FontStyle.font = new Font("Helvetica", 1, 13);
				if (null == barColor)
					barColor = new Color(140, 17, 17);
				if (borderColor == null)
					borderColor = new Color(140, 17, 17);
				if (null == bgColor)
					bgColor = new Color(255, 255, 255);
				try {
					// The image is created once, at the canvas size at that moment, and is reused
					// on later calls.
					if (ClientHelper.cachedImage == null)
						ClientHelper.cachedImage = ScriptCanvasHandler.canvas
								.createImage(-958661803 * client.canvasWidth,
										client.canvasHeight * -2060788219);
					Graphics cacheGfx = ClientHelper.cachedImage
							.getGraphics();
					cacheGfx.setColor(Color.black);
					cacheGfx.fillRect(0, 0, client.canvasWidth * -958661803,
							-2060788219 * client.canvasHeight);
					int halfWidth = -958661803 * client.canvasWidth / 2;
					int halfHeight = client.canvasHeight * -2060788219 / 2;
					// On an 800 by 600 canvas, barX is 248 and barY is 282, and the border covers
					// 304 by 34 pixels.
					int barX = halfWidth - 152;
					int barY = halfHeight - 18;
					cacheGfx.setColor(borderColor);
					cacheGfx.drawRect(barX, barY, 303, 33);
					cacheGfx.setColor(barColor);
					// The bar fills 3 pixels per percent, and the black fill below covers the rest
					// of the 300-pixel track. At 40 percent that is 120 red pixels and 180 black
					// ones.
					cacheGfx.fillRect(barX + 2, barY + 2,
							progressPercent * 3, 30);
					cacheGfx.setColor(Color.black);
					cacheGfx.drawRect(barX + 1, 1 + barY, 301, 31);
					cacheGfx.fillRect(barX + 2 + progressPercent * 3,
							barY + 2, 300 - 3 * progressPercent, 30);
					cacheGfx.setFont(FontStyle.font);
					cacheGfx.setColor(bgColor);
					// Text is centred assuming 6 pixels per character. A 10-character status
					// starts at barX + (304 - 60) / 2 = barX + 122.
					cacheGfx.drawString(statusText,
							(304 - statusText.length() * 6) / 2 + barX,
							barY + 22);
					if (null != GameFrame.loadingTitle) {
						cacheGfx.setFont(FontStyle.font);
						cacheGfx.setColor(bgColor);
						cacheGfx.drawString(GameFrame.loadingTitle,
								-958661803 * client.canvasWidth / 2
										- GameFrame.loadingTitle.length() * 6 / 2,
								-2060788219 * client.canvasHeight / 2 - 26);
					}
					gfx.drawImage(ClientHelper.cachedImage, 0, 0, null);
				} catch (Exception var16) {
					// This branch draws the same layout straight onto the canvas whenever any step
					// of the image path throws.
					gfx.setColor(Color.black);
					gfx.fillRect(0, 0, -958661803 * client.canvasWidth,
							-2060788219 * client.canvasHeight);
					int halfWidth = -958661803 * client.canvasWidth / 2;
					int halfHeight = client.canvasHeight * -2060788219 / 2;
					int barX = halfWidth - 152;
					int barY = halfHeight - 18;
					gfx.setColor(borderColor);
					gfx.drawRect(barX, barY, 303, 33);
					gfx.setColor(barColor);
					gfx.fillRect(barX + 2, barY + 2, progressPercent * 3, 30);
					gfx.setColor(Color.black);
					gfx.drawRect(barX + 1, barY + 1, 301, 31);
					gfx.fillRect(barX + 2 + progressPercent * 3, barY + 2,
							300 - 3 * progressPercent, 30);
					gfx.setFont(FontStyle.font);
					gfx.setColor(bgColor);
					if (GameFrame.loadingTitle != null) {
						gfx.setFont(FontStyle.font);
						gfx.setColor(bgColor);
						gfx.drawString(GameFrame.loadingTitle,
								-958661803 * client.canvasWidth / 2
										- GameFrame.loadingTitle.length() * 6 / 2,
								-2060788219 * client.canvasHeight / 2 - 26);
					}
					gfx.drawString(statusText,
							(304 - statusText.length() * 6) / 2 + barX,
							barY + 22);
				}
			} catch (Exception var17) {
				ScriptCanvasHandler.canvas.repaint();
			}
		} catch (RuntimeException var18) {
			throw ErrorWrapper.wrapError(var18,
					"hw.aj(" + ')');
		}
	}
}
