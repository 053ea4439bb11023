package unnamed;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

/**
 * The software toolkit's surface on an AWT canvas: presenting copies the pixels to the canvas.
 */
final class DefaultCanvasBuffer extends CanvasBuffer {
	BufferedImage image;

	DefaultCanvasBuffer(SoftwareToolkit target, Canvas canvas, int width, int height) {
		super(target,canvas,width,height);
		this.reallocateBuffers(0);
	}

	@Override
	public int getPixelAt(int x, int y) {
		// Pixels are row-major: x + y * width.
		return this.pixels[x+y*this.getWidth()];
	}

	@Override
	public int measurePixel(int x, int y) {
		return this.getPixelAt(x,y);
	}

	/**
	 * Shows the pixels on the canvas; the result is always 0 (success).
	 */
	@Override
	public int getWidthValue() {
		int width=this.getWidth();
		int height=this.getHeight();
		// The image is rebuilt only when the size has changed, and is otherwise reused.
		if(this.image==null||this.image.getWidth()!=width||this.image.getHeight()!=height) {
			this.image=new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
		}
		this.image.setRGB(0,0,width,height,this.pixels,0,width);
		// AWT gives null while the canvas is not displayable; the frame is then skipped, and 0 is
		// still returned.
		Graphics g=this.canvas.getGraphics();
		if(g!=null) {
			g.drawImage(this.image,0,0,null);
			g.dispose();
		}
		return 0;
	}

	@Override
	public int getHeightValue() {
		// Same as getWidthValue: it presents and returns 0.
		return this.getWidthValue();
	}

	@Override
	public int getStrideValue() {
		return this.getWidthValue();
	}

	@Override
	public void release() {
		// The pixel reads index into pixels, so they must not run after this.
		this.pixels=null;
		this.depths=null;
		this.image=null;
	}
}
