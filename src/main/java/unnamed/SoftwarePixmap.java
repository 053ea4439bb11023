package unnamed;

/**
 * A pixmap of the software toolkit: ARGB pixels drawn into the toolkit's current pixel buffer,
 * honouring its clip. As a colour attachment of a layer its pixels are the layer's buffer, and
 * render draws it at the position setPosition gave.
 */
public class SoftwarePixmap extends Pixmap implements Advanceable {

	/**
	 * All drawing goes through the owner's plot and its current clip.
	 */
	final SoftwareToolkit owner;
	/**
	 * Row-major, width by height; as a layer or frame colour it is the toolkit's own buffer, so
	 * writes show there at once.
	 */
	final int[] pixels;
	final int width;
	final int height;
	/**
	 * True when the top byte of each pixel is alpha; otherwise a pixel of 0 is transparent.
	 */
	final boolean alpha;
	/**
	 * Where the pixels sit inside the box; the box may be larger than the pixels by trimmed
	 * margins.
	 */
	int offsetX;
	int offsetY;
	int boxWidth;
	int boxHeight;
	int positionX;
	int positionY;

	SoftwarePixmap(SoftwareToolkit owner, int[] pixels, int width, int height, boolean alpha) {
		this.owner=owner;
		this.pixels=pixels;
		this.width=width;
		this.height=height;
		this.alpha=alpha;
		// The box starts equal to the pixel size with no offsets; createPixmap widens it for a
		// trimmed frame.
		this.boxWidth=width;
		this.boxHeight=height;
	}

	@Override public int getWidth() {
		return this.width;
	}

	@Override public int getHeight() {
		return this.height;
	}

	@Override public int getScaledWidth() {
		return this.boxWidth;
	}

	@Override public int getScaledHeight() {
		return this.boxHeight;
	}

	@Override public void getOffsets(int[] offsets) {
		offsets[0]=this.offsetX;
		offsets[1]=this.offsetY;
		// The right and bottom margins: a box 40 wide holding 32 pixels at offset 3 leaves 5 on
		// the right.
		offsets[2]=this.boxWidth-this.width-this.offsetX;
		offsets[3]=this.boxHeight-this.height-this.offsetY;
	}

	/**
	 * Records the position for render and draws there at once.
	 */
	@Override public void setPosition(int x, int y) {
		this.positionX=x;
		this.positionY=y;
		this.draw(x,y);
	}

	@Override public void draw(int x, int y) {
		// Mode 0 with color -1 multiplies by white at alpha 255, so pixels come out unchanged,
		// alpha-blended.
		this.blit(x+this.offsetX,y+this.offsetY,this.width,this.height,0,-1,null,0,0);
	}

	/**
	 * Mode 0 multiplies each pixel by color, its alpha included (the callers fade with alpha over
	 * white, 0xffffff); mode 1 multiplies by color (an alpha of 0 counting as opaque); mode 2
	 * replaces the colour by color keeping the pixel's coverage. blend is the toolkit blend mode
	 * (0 replace, 1 alpha, 2 add).
	 */
	@Override public void draw(int x, int y, int mode, int color, int blend) {
		this.blit(x+this.offsetX,y+this.offsetY,this.width,this.height,mode,color,null,0,0,blend);
	}

	@Override public void draw(int x, int y, int width, int height) {
		this.drawScaled(x,y,width,height);
	}

	@Override public void drawTinted(int x, int y, int mode, int color, int blend) {
		this.draw(x,y,mode,color,blend);
	}

	@Override public void drawTinted(int x, int y, int width, int height, int mode, int color, int blend) {
		this.scaled(x,y,width,height,mode,color,blend);
	}

	@Override public void drawScaled(int x, int y, int width, int height) {
		this.scaled(x,y,width,height,0,-1,1);
	}

	/**
	 * Rotates about the pixmap's centre by angle (65536 units a turn) at scale/4096, centred on
	 * centerX, centerY.
	 */
	@Override public void drawRotated(float centerX, float centerY, int scale, int angle) {
		// Half the box, not half the pixels, so a trimmed frame turns about the same point as the
		// untrimmed one.
		this.rotated(centerX,centerY,this.boxWidth/2,this.boxHeight/2,scale,angle,null,0,0,0,-1,1);
	}

	/**
	 * Tiles the pixmap over the rectangle.
	 */
	@Override public void drawRect(int x, int y, int width, int height) {
		SoftwareToolkit t=this.owner;
		for(int py=Math.max(y,t.clipTop);py<Math.min(y+height,t.clipBottom);py++) {
			for(int px=Math.max(x,t.clipLeft);px<Math.min(x+width,t.clipRight);px++) {
				// The tile repeats every width pixels from x: width 16 and px-x 35 reads column 3.
				int sx=Math.floorMod(px-x,this.width);
				int sy=Math.floorMod(py-y,this.height);
				// Drawn unchanged (mode 0, white) with alpha blending.
				this.put(px,py,this.pixels[sy*this.width+sx],0,-1,1);
			}
		}
	}

	@Override public void drawClipped(int x, int y, CharUtil mask, int maskX, int maskY) {
		this.blit(x+this.offsetX,y+this.offsetY,this.width,this.height,0,-1,(SoftwareToolkit.ClipMask)mask,maskX,maskY);
	}

	@Override public void drawRegion(float x, float y, int centerX, int centerY, int zoom, int angle, CharUtil mask, int maskX, int maskY) {
		this.rotated(x,y,centerX,centerY,zoom,angle,(SoftwareToolkit.ClipMask)mask,maskX,maskY,0,-1,1);
	}

	@Override public void drawRegionPlain(float x, float y, int centerX, int centerY, int zoom, int angle, int mode, int color, int blend) {
		this.rotated(x,y,centerX,centerY,zoom,angle,null,0,0,mode,color,blend);
	}

	/**
	 * Copies the region of the toolkit's buffer at destX, destY into this pixmap at x, y: ModelLoader4
	 * draws a minimap cell at (destX, destY) and copies it to its place (x, y) in the texture.
	 */
	@Override public void copyRegion(int x, int y, int width, int height, int destX, int destY) {
		SoftwareToolkit t=this.owner;
		for(int row=0;row<height;row++) {
			for(int col=0;col<width;col++) {
				int sx=destX+col;
				int sy=destY+row;
				int dx=x+col;
				int dy=y+row;
				// Pixels outside either buffer are skipped, leaving this pixmap's old value there.
				if(sx>=0&&sy>=0&&sx<t.width&&sy<t.height&&dx>=0&&dy>=0&&dx<this.width&&dy<this.height) {
					// A raw copy: no blending, alpha included.
					this.pixels[dy*this.width+dx]=t.drawTarget[sy*t.width+sx];
				}
			}
		}
	}

	@Override public Advanceable getSurface() {
		return this;
	}

	@Override public void render() {
		this.draw(this.positionX,this.positionY);
	}

	/**
	 * A still image has no frames to advance.
	 */
	@Override public void advance() {
	}

	private void blit(int x, int y, int width, int height, int mode, int color, SoftwareToolkit.ClipMask mask, int maskX, int maskY) {
		this.blit(x,y,width,height,mode,color,mask,maskX,maskY,1);
	}

	/**
	 * A row outside the clip is skipped whole before any column is looked at.
	 */
	private void blit(int x, int y, int width, int height, int mode, int color, SoftwareToolkit.ClipMask mask, int maskX, int maskY, int blend) {
		SoftwareToolkit t=this.owner;
		for(int row=0;row<height;row++) {
			int py=y+row;
			if(py<t.clipTop||py>=t.clipBottom) {
				continue;
			}
			for(int col=0;col<width;col++) {
				int px=x+col;
				// The mask is tested in its own coordinates, placed at maskX, maskY.
				if(px<t.clipLeft||px>=t.clipRight||mask!=null&&!mask.contains(px-maskX,py-maskY)) {
					continue;
				}
				this.put(px,py,this.pixels[row*this.width+col],mode,color,blend);
			}
		}
	}

	private void scaled(int x, int y, int width, int height, int mode, int color, int blend) {
		// A zero or negative target size draws nothing.
		if(width<=0||height<=0) {
			return;
		}
		// Offsets and pixels scale with the box: box 40, pixels 32, offset 4, target 80 gives left
		// x+8 and w 64.
		int left=x+this.offsetX*width/this.boxWidth;
		int top=y+this.offsetY*height/this.boxHeight;
		int w=this.width*width/this.boxWidth;
		int h=this.height*height/this.boxHeight;
		SoftwareToolkit t=this.owner;
		for(int py=Math.max(top,t.clipTop);py<Math.min(top+h,t.clipBottom);py++) {
			// Nearest-neighbour: each target row reads the source row it falls on, rounded down.
			int sy=(py-top)*this.height/h;
			for(int px=Math.max(left,t.clipLeft);px<Math.min(left+w,t.clipRight);px++) {
				int sx=(px-left)*this.width/w;
				this.put(px,py,this.pixels[sy*this.width+sx],mode,color,blend);
			}
		}
	}

	private void rotated(float x, float y, int centerX, int centerY, int zoom, int angle, SoftwareToolkit.ClipMask mask, int maskX, int maskY, int mode, int color, int blend) {
		// 65536 units a turn, so 16384 is a quarter turn; a zoom of 4096 is scale 1.
		double radians=angle*Math.PI*2.0D/65536.0D;
		double scale=zoom/4096.0D;
		// A zero or negative zoom draws nothing; it would otherwise divide by zero below.
		if(scale<=0.0D) {
			return;
		}
		double cos=Math.cos(radians);
		// Each target pixel is turned back into source space, so every covered pixel is filled
		// with no gaps.
		double sin=-Math.sin(radians);
		// The box diagonal times the scale bounds how far any pixel can land from the centre
		// point: 30x40 at scale 1 scans 50 pixels each way.
		int reach=(int)Math.ceil(Math.hypot(this.boxWidth,this.boxHeight)*scale);
		SoftwareToolkit t=this.owner;
		for(int py=Math.max((int)y-reach,t.clipTop);py<Math.min((int)y+reach,t.clipBottom);py++) {
			for(int px=Math.max((int)x-reach,t.clipLeft);px<Math.min((int)x+reach,t.clipRight);px++) {
				if(mask!=null&&!mask.contains(px-maskX,py-maskY)) {
					continue;
				}
				double dx=(px-x)/scale;
				double dy=(py-y)/scale;
				// centerX and centerY are box coordinates, so the offset is taken off to index the
				// pixels.
				int sx=(int)Math.floor(dx*cos+dy*sin)+centerX-this.offsetX;
				int sy=(int)Math.floor(dy*cos-dx*sin)+centerY-this.offsetY;
				if(sx>=0&&sy>=0&&sx<this.width&&sy<this.height) {
					this.put(px,py,this.pixels[sy*this.width+sx],mode,color,blend);
				}
			}
		}
	}

	private void put(int x, int y, int pixel, int mode, int color, int blend) {
		// Without alpha, a pixel of exactly 0 is the only transparent value and every other pixel
		// is opaque.
		int coverage=this.alpha?pixel>>>24:(pixel==0?0:255);
		if(coverage==0) {
			return;
		}
		int rgb=pixel&0xffffff;
		if(mode==0) {
			rgb=SoftwareToolkit.multiply(rgb,color);
			// The colour's alpha scales the coverage: coverage 255 and colour alpha 128 gives 128;
			// alpha 0 hides the pixel.
			coverage=coverage*(color>>>24)/255;
		} else if(mode==1) {
			rgb=SoftwareToolkit.multiply(rgb,color);
			// An alpha of 0 counts as 255 here, so a plain RGB colour such as 0xff8040 still
			// draws.
			coverage=coverage*((color>>>24)==0?255:color>>>24)/255;
		} else if(mode==2) {
			// Only the colour is replaced; coverage stays the pixel's own.
			rgb=color&0xffffff;
		}
		// Modes other than 0 to 2 leave the colour as it is.
		this.owner.plot(x,y,coverage<<24|rgb,blend);
	}
}
