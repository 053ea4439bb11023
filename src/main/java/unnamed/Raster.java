package unnamed;

import java.awt.image.BufferedImage;

/**
 * A decoded sprite frame: width by height pixels placed offsetX, offsetY into a box that is
 * offsetX + width + padX wide and offsetY + height + padY high. RasterLoader fills the fields;
 * the toolkits turn frames into pixmaps.
 */
public abstract class Raster {

	int offsetX;
	int offsetY;
	int width;
	int height;
	int padX;
	int padY;

	public int getWidth() {
		return this.width;
	}

	public int getHeight() {
		return this.height;
	}

	public int getX() {
		return this.offsetX;
	}

	public int getY() {
		return this.offsetY;
	}

	public int getOffsetX() {
		return this.offsetX;
	}

	public int getOffsetY() {
		return this.offsetY;
	}

	public abstract boolean isIndexed();

	/**
	 * The frame as ARGB pixels, width * height of them; with full set, the whole box with the
	 * frame at its offsets and transparent padding.
	 */
	public int[] getPixels(boolean full) {
		int[] pixels=this.argb();
		if(!full) {
			return pixels;
		}
		// Example: offsetX 2, width 3, padX 1 give a box 6 wide; frame row y lands at (y +
		// offsetY) * 6 + 2. Box cells not copied stay 0, transparent.
		int boxWidth=this.offsetX+this.width+this.padX;
		int[] box=new int[boxWidth*(this.offsetY+this.height+this.padY)];
		for(int y=0;y<this.height;y++) {
			System.arraycopy(pixels,y*this.width,box,(y+this.offsetY)*boxWidth+this.offsetX,this.width);
		}
		return box;
	}

	public int[] toPixels(boolean full) {
		return this.getPixels(full);
	}

	public BufferedImage toImage(boolean full) {
		int[] pixels=this.getPixels(full);
		// w and h must match the array getPixels returned, since setRGB reads w * h entries with w
		// as the scan width.
		int w=full?this.offsetX+this.width+this.padX:this.width;
		int h=full?this.offsetY+this.height+this.padY:this.height;
		BufferedImage image=new BufferedImage(w,h,BufferedImage.TYPE_INT_ARGB);
		image.setRGB(0,0,w,h,pixels,0,w);
		return image;
	}

	abstract int[] argb();

	/**
	 * Grows the frame to its whole box, so the offsets and padding become 0.
	 */
	public void prepare() {
		// The box size is taken here, before the margins are cleared at the end.
		int boxWidth=this.offsetX+this.width+this.padX;
		int boxHeight=this.offsetY+this.height+this.padY;
		// With no margins the frame already fills its box, and the pixels are left as they are.
		if(boxWidth!=this.width||boxHeight!=this.height) {
			int[] map=new int[boxWidth*boxHeight];
			// -1 marks box cells with no source pixel; remap leaves them transparent.
			java.util.Arrays.fill(map,-1);
			for(int y=0;y<this.height;y++) {
				for(int x=0;x<this.width;x++) {
					map[(y+this.offsetY)*boxWidth+x+this.offsetX]=x+y*this.width;
				}
			}
			this.remap(map,boxWidth,boxHeight);
		}
		this.offsetX=this.offsetY=this.padX=this.padY=0;
	}

	/**
	 * Flips the frame left to right.
	 */
	public void mirror() {
		int[] map=new int[this.width*this.height];
		for(int y=0;y<this.height;y++) {
			for(int x=0;x<this.width;x++) {
				// Example: with width 4, pixel x 0 takes old x 3.
				map[x+y*this.width]=this.width-1-x+y*this.width;
			}
		}
		// Flipping swaps the left margin with the right one, so the frame keeps its place in the
		// box.
		int pad=this.padX;
		this.padX=this.offsetX;
		this.offsetX=pad;
		this.remap(map,this.width,this.height);
	}

	/**
	 * Flips the frame top to bottom.
	 */
	public void flipVertical() {
		int[] map=new int[this.width*this.height];
		for(int y=0;y<this.height;y++) {
			for(int x=0;x<this.width;x++) {
				map[x+y*this.width]=x+(this.height-1-y)*this.width;
			}
		}
		// The top and bottom margins swap, as the left and right ones do in mirror.
		int pad=this.padY;
		this.padY=this.offsetY;
		this.offsetY=pad;
		this.remap(map,this.width,this.height);
	}

	/**
	 * Turns the frame a quarter clockwise.
	 */
	public void rotate() {
		int[] map=new int[this.width*this.height];
		// A quarter turn swaps the axes: the new frame is old height wide and old width high.
		int newWidth=this.height;
		for(int y=0;y<this.width;y++) {
			for(int x=0;x<newWidth;x++) {
				// New cell x, y takes old column y, row height - 1 - x. Example: width 2, height
				// 3: new 0, 0 takes old 0, 2, the bottom-left pixel.
				map[x+y*newWidth]=y+(this.height-1-x)*this.width;
			}
		}
		// The margins turn with the frame: left becomes top, bottom becomes left, right becomes
		// bottom, top becomes right.
		int top=this.offsetY;
		this.offsetY=this.offsetX;
		this.offsetX=this.padY;
		this.padY=this.padX;
		this.padX=top;
		this.remap(map,newWidth,this.width);
	}

	/**
	 * Rebuilds the pixels: new pixel i takes old pixel map[i], or stays transparent for -1.
	 */
	abstract void remap(int[] map, int newWidth, int newHeight);

	/**
	 * Shifts the red, green and blue channels by the given amounts, clamped to 0..255.
	 */
	public abstract void adjustColors(int red, int green, int blue);

	public void translate(int red, int green, int blue) {
		this.adjustColors(red,green,blue);
	}

	static int shiftColor(int rgb, int red, int green, int blue) {
		// Alpha is kept as it is. Each channel is clamped, so red 0xFA shifted by +10 stays 0xFF,
		// and 0x05 shifted by -10 becomes 0.
		int r=Math.max(0,Math.min(255,(rgb>>16&0xff)+red));
		int g=Math.max(0,Math.min(255,(rgb>>8&0xff)+green));
		int b=Math.max(0,Math.min(255,(rgb&0xff)+blue));
		return rgb&0xff000000|r<<16|g<<8|b;
	}

	/**
	 * Mirrors the frame left to right, as mirror does: the menu's border makes its left edge and
	 * corner from the raster, calls this, and makes the right-hand ones from the same raster.
	 */
	public abstract void release();

	/**
	 * Width and height of the whole box, padding included.
	 */
	public int getFullWidth() {
		return this.offsetX+this.width+this.padX;
	}

	public int getFullHeight() {
		return this.offsetY+this.height+this.padY;
	}

	/**
	 * The pixel at x, y of the frame; 0 is transparent.
	 */
	public abstract int getPixel(int x, int y);

	/**
	 * Sets the pixel at x, y of the frame to an opaque RGB colour.
	 */
	abstract void setPixel(int x, int y, int rgb);

	/**
	 * Adds amount transparent pixels on every side of the frame, taken from the offsets and
	 * padding as far as they reach.
	 */
	public void expand(int amount) {
		int newWidth=this.width+2*amount;
		int newHeight=this.height+2*amount;
		int[] map=new int[newWidth*newHeight];
		java.util.Arrays.fill(map,-1);
		for(int y=0;y<this.height;y++) {
			for(int x=0;x<this.width;x++) {
				map[(y+amount)*newWidth+x+amount]=x+y*this.width;
			}
		}
		// Margins shrink by amount but not below 0, so the box grows wherever a margin is smaller
		// than amount. Example: offsetX 1, padX 5, amount 3 widen the box by 2.
		this.offsetX=Math.max(0,this.offsetX-amount);
		this.offsetY=Math.max(0,this.offsetY-amount);
		this.padX=Math.max(0,this.padX-amount);
		this.padY=Math.max(0,this.padY-amount);
		this.remap(map,newWidth,newHeight);
	}

	/**
	 * Gives each transparent pixel next to an opaque one (left, right, above or below) the
	 * colour rgb.
	 */
	public void drawOutline(int rgb) {
		// Edges are found in one pass and coloured in a second, so pixels coloured here never
		// count as opaque neighbours and the outline stays one pixel wide.
		boolean[] edge=new boolean[this.width*this.height];
		for(int y=0;y<this.height;y++) {
			for(int x=0;x<this.width;x++) {
				if(this.getPixel(x,y)==0) {
					edge[x+y*this.width]=x>0&&this.getPixel(x-1,y)!=0||x<this.width-1&&this.getPixel(x+1,y)!=0||y>0&&this.getPixel(x,y-1)!=0||y<this.height-1&&this.getPixel(x,y+1)!=0;
				}
			}
		}
		for(int i=0;i<edge.length;i++) {
			if(edge[i]) {
				this.setPixel(i%this.width,i/this.width,rgb);
			}
		}
	}

	/**
	 * Gives each transparent pixel whose upper-left neighbour is opaque the colour rgb: a shadow
	 * one pixel down and right.
	 */
	public void drawShadow(int rgb) {
		// The walk runs from bottom right to top left, so a pixel coloured here is never tested
		// again as another's upper-left neighbour, and the shadow does not chain. Row 0 and column
		// 0 are never shaded.
		for(int y=this.height-1;y>0;y--) {
			for(int x=this.width-1;x>0;x--) {
				if(this.getPixel(x,y)==0&&this.getPixel(x-1,y-1)!=0) {
					this.setPixel(x,y,rgb);
				}
			}
		}
	}
}
