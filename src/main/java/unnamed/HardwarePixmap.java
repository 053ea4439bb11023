package unnamed;

/**
 * A pixmap of the hardware toolkits (RenderContext makes them for Direct3D and OpenGL alike): its
 * pixels are a texture of the toolkit, drawn as textured quads through the toolkit's sprite batch,
 * the quad colour multiplying the texels. As a colour attachment of a layer the texture's first
 * level is what the layer draws into. Modes and blends are those of SoftwarePixmap: mode 1
 * multiplies by color, mode 2 replaces the colour keeping the coverage; blend 0 replaces the
 * target, 1 blends by alpha, 2 adds.
 */
public class HardwarePixmap extends Pixmap {

	final RenderContext owner;
	final ItemContainerSource texture;
	final int width;
	final int height;
	int offsetX;
	int offsetY;
	int boxWidth;
	int boxHeight;
	/**
	 * The texture's coverage in white, which mode 2 draws in its colour; made on first use.
	 */
	ItemContainerSource silhouette;

	HardwarePixmap(RenderContext owner, ItemContainerSource texture, int width, int height) {
		this.owner=owner;
		this.texture=texture;
		this.width=width;
		this.height=height;
		// The box starts as the pixmap's own size, with offsets 0, so every margin is 0 until the
		// offsets are set.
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
		// Right and bottom margins are what the box leaves past the pixels: box 40, width 30,
		// offsetX 4 gives 6.
		offsets[2]=this.boxWidth-this.width-this.offsetX;
		offsets[3]=this.boxHeight-this.height-this.offsetY;
	}

	/**
	 * Shows the pixmap at x, y (a cached view is put back at its place so).
	 */
	@Override public void setPosition(int x, int y) {
		this.draw(x,y);
	}

	@Override public void draw(int x, int y) {
		this.quad(x+this.offsetX,y+this.offsetY,this.width,this.height,0,-1,1);
	}

	@Override public void draw(int x, int y, int mode, int color, int blend) {
		this.quad(x+this.offsetX,y+this.offsetY,this.width,this.height,mode,color,blend);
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

	@Override public void drawRotated(float centerX, float centerY, int scale, int angle) {
		// Turns about the box centre, so a 40 by 30 box turns about 20, 15.
		this.rotated(centerX,centerY,this.boxWidth/2,this.boxHeight/2,scale,angle,0,-1,1);
	}

	/**
	 * Tiles the pixmap over the rectangle, the clip narrowed to it meanwhile.
	 */
	@Override public void drawRect(int x, int y, int width, int height) {
		// A zero or negative size would make the tile step 0 and never end the loops.
		if(this.width<=0||this.height<=0) {
			return;
		}
		// The last tile in a row or column may run past the rectangle; the narrowed clip cuts it
		// off.
		int[] clip=this.narrowClip(x,y,x+width,y+height);
		for(int ty=y;ty<y+height;ty+=this.height) {
			for(int tx=x;tx<x+width;tx+=this.width) {
				this.quad(tx,ty,this.width,this.height,0,-1,1);
			}
		}
		this.restoreClip(clip);
	}

	@Override public void drawClipped(int x, int y, CharUtil mask, int maskX, int maskY) {
		SoftwareToolkit.ClipMask rows=RenderContext.rowsOf(mask);
		for(int row=0;row<rows.height;row++) {
			// Each mask row becomes its own one-pixel-high clip, so the pixmap is drawn once per
			// row.
			int[] clip=this.narrowClip(maskX+rows.rowStarts[row],maskY+row,maskX+rows.rowStarts[row]+rows.rowWidths[row],maskY+row+1);
			this.draw(x,y);
			this.restoreClip(clip);
		}
	}

	/**
	 * Drawn once for each row of the mask (placed at maskX, maskY), the clip narrowed to the row.
	 */
	@Override public void drawRegion(float x, float y, int centerX, int centerY, int zoom, int angle, CharUtil mask, int maskX, int maskY) {
		SoftwareToolkit.ClipMask rows=RenderContext.rowsOf(mask);
		for(int row=0;row<rows.height;row++) {
			int[] clip=this.narrowClip(maskX+rows.rowStarts[row],maskY+row,maskX+rows.rowStarts[row]+rows.rowWidths[row],maskY+row+1);
			this.rotated(x,y,centerX,centerY,zoom,angle,0,-1,1);
			this.restoreClip(clip);
		}
	}

	@Override public void drawRegionPlain(float x, float y, int centerX, int centerY, int zoom, int angle, int mode, int color, int blend) {
		this.rotated(x,y,centerX,centerY,zoom,angle,mode,color,blend);
	}

	/**
	 * Copies a region of the bound target at destX, destY into this pixmap at x, y, as
	 * SoftwarePixmap (ModelLoader4 copies a minimap cell drawn at destX, destY to x, y).
	 */
	@Override public void copyRegion(int x, int y, int width, int height, int destX, int destY) {
		int[] pixels=this.owner.readPixels(destX,destY,width,height);
		if(pixels!=null) {
			this.texture.drawIntsClipped(x,y,width,height,pixels,0,width);
			// The texels changed, so the cached silhouette is dropped and rebuilt on the next mode
			// 2 draw.
			this.silhouette=null;
		}
	}

	@Override public Advanceable getSurface() {
		// The caller may draw into the surface, so the silhouette is dropped now, before it can go
		// stale.
		this.silhouette=null;
		return this.texture.getFirstGroup(0);
	}

	/**
	 * The quad colour for a mode: color, opaque for mode 2 and for mode 1 with alpha 0 (mode 0
	 * keeps its alpha: the callers fade with alpha over white).
	 */
	static int tint(int mode, int color) {
		if(mode==0) {
			return color;
		}
		// Alpha 0 counts as opaque for mode 1: 0x00ff0000 gives 0xffff0000, while 0x80ff0000 stays
		// as it is.
		return mode==2||(color>>>24)==0?color|0xff000000:color;
	}

	/**
	 * The texture that mode draws: mode 2 the silhouette, built from the texture's pixels.
	 */
	PixelSurface source(int mode) {
		if(mode!=2) {
			return this.texture;
		}
		if(this.silhouette==null) {
			// Built once and kept until the texels change.
			int[] pixels=new int[this.width*this.height];
			this.texture.drawIntsMasked(0,0,this.width,this.height,pixels,0);
			for(int i=0;i<pixels.length;i++) {
				// Keeps each texel's alpha and whitens its colour: 0x80123456 becomes 0x80ffffff.
				pixels[i]=pixels[i]|0xffffff;
			}
			this.silhouette=this.owner.newArgbTexture(this.width,this.height,false,pixels,0,this.width);
		}
		return this.silhouette;
	}

	void quad(float x, float y, float width, float height, int mode, int color, int blend) {
		PixelSurface source=this.source(mode);
		this.owner.spriteQuads(blend).addQuad(x,y,x+width,y+height,0.0F,0.0F,source.getAlpha(),source.getSharpness(),source,tint(mode,color));
	}

	private void scaled(int x, int y, int width, int height, int mode, int color, int blend) {
		if(width<=0||height<=0) {
			return;
		}
		// Offsets and size scale by drawn size over box size, multiplied first so integer division
		// keeps precision. Box 40, width 30, offsetX 5, drawn 80: left x+10, width 60.
		int left=x+this.offsetX*width/this.boxWidth;
		int top=y+this.offsetY*height/this.boxHeight;
		this.quad(left,top,this.width*width/this.boxWidth,this.height*height/this.boxHeight,mode,color,blend);
	}

	/**
	 * The box point centerX, centerY goes to x, y; the pixmap turns by angle (65536 units a turn)
	 * about it at zoom/4096, as SoftwarePixmap draws it.
	 */
	private void rotated(float x, float y, int centerX, int centerY, int zoom, int angle, int mode, int color, int blend) {
		// zoom 4096 is 1:1; zoom 0 or below draws nothing.
		double scale=zoom/4096.0D;
		if(scale<=0.0D) {
			return;
		}
		// 16384 units are a quarter turn.
		double radians=angle*Math.PI*2.0D/65536.0D;
		double cos=Math.cos(radians);
		// With sin negated, a positive angle turns counter-clockwise on a y-down screen.
		double sin=-Math.sin(radians);
		float[] corners=new float[8];
		// Bit 0 of i picks the right edge and bit 1 the bottom, giving top-left, top-right,
		// bottom-left, bottom-right. The texture corners passed below follow the same order.
		for(int i=0;i<4;i++) {
			// The offset shifts the pixels inside the box, so the centre is measured in box
			// coordinates.
			double a=(i&1)*this.width-centerX+this.offsetX;
			double b=(i>>1)*this.height-centerY+this.offsetY;
			corners[i*2]=(float)(x+scale*(a*cos-b*sin));
			corners[i*2+1]=(float)(y+scale*(a*sin+b*cos));
		}
		PixelSurface source=this.source(mode);
		float u=source.getAlpha();
		float v=source.getSharpness();
		this.owner.spriteQuads(blend).addClippedQuad(corners[0],corners[1],corners[2],corners[3],corners[4],corners[5],corners[6],corners[7],0.0F,0.0F,u,0.0F,0.0F,v,u,v,source,tint(mode,color));
	}

	/**
	 * Narrows the clip to its intersection with the rectangle; returns the clip it replaced.
	 */
	private int[] narrowClip(int left, int top, int right, int bottom) {
		int[] clip=new int[4];
		this.owner.getClipBounds(clip);
		// Quads already batched are flushed first, so they are drawn under the clip they were
		// queued with.
		this.owner.flushBatch();
		// Right and bottom never fall below left and top, so a rectangle outside the clip gives an
		// empty clip rather than an inverted one.
		this.owner.setScissorRect(Math.max(clip[0],left),Math.max(clip[1],top),Math.max(Math.max(clip[0],left),Math.min(clip[2],right)),Math.max(Math.max(clip[1],top),Math.min(clip[3],bottom)));
		return clip;
	}

	private void restoreClip(int[] clip) {
		// Quads drawn under the narrowed clip are flushed before it is widened again.
		this.owner.flushBatch();
		this.owner.setScissorRect(clip[0],clip[1],clip[2],clip[3]);
	}
}
