package unnamed;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;

/**
 * The software toolkit: draws into an int[] ARGB pixel buffer (with a float depth buffer) and
 * shows it on the canvas at endFrame. Blend modes: 0 replaces the target, 1 blends by the source
 * alpha, 2 adds. Everything is clipped to clipLeft..clipRight, clipTop..clipBottom (exclusive
 * ends). 3D setup (camera, lights, fog, projection) is kept as state for the scene code to read.
 */
public class SoftwareToolkit extends Canvas2 {

	/**
	 * May be null: the toolkit then keeps its own buffers and endFrame and present show nothing.
	 */
	final Canvas canvas;
	final CollisionMap3 textures;
	final EntryLookup entryLookup;
	final ProjectileSource projectileSource;
	final int mode;
	/**
	 * The pixel buffer drawn to: the frame buffer, or a layer's colour attachment while one is
	 * pushed. width and height are its size.
	 */
	int[] drawTarget;
	/**
	 * One float per pixel; 0 means nothing drawn yet, so the first triangle over a pixel always
	 * passes the test.
	 */
	float[] depths;
	int width;
	int height;
	/**
	 * setClip and resetClip keep the clip inside the buffer; a left past its right just draws
	 * nothing.
	 */
	int clipLeft;
	int clipTop;
	int clipRight;
	int clipBottom;
	/**
	 * Each entry holds the layer and the buffer, depths, width and height to restore at popLayer,
	 * last pushed first popped.
	 */
	final ArrayDeque<Object[]> layers=new ArrayDeque<>();
	/**
	 * The canvas's surface (CanvasBuffer.create): its arrays are the frame buffer, kept while the
	 * size stays; null without a canvas.
	 */
	CanvasBuffer surface;
	Matrix projection=new Matrix();
	Matrix4 camera=new Matrix4();
	Matrix4 modelMatrix=new Matrix4();
	Matrix4 transform=new Matrix4();
	RenderQueue paint;
	float strokeWidth=1.0F;
	boolean smooth;
	boolean depthTest=true;
	boolean depthWrite=true;
	int viewportX;
	int viewportY;
	int viewportWidth;
	int viewportHeight;
	float ambientIntensity;
	int lightColor;
	float lightIntensity;
	float backLightIntensity;
	final float[] lightPosition=new float[3];
	int sunColor;
	float sunIntensity;
	float sunBackIntensity;
	final float[] sunDirection=new float[3];
	final int[] lightDirection=new int[3];
	int fogColor;
	int fogDepth;
	final float[] cameraSetup=new float[5];
	final float[] translation=new float[3];
	StackUtils matrixSource;
	boolean inScene;
	boolean batching;
	boolean destroyed;
	/**
	 * Made at endFrame and dropped by attachBuffers, so a new size gets a new image.
	 */
	BufferedImage image;

	SoftwareToolkit(Canvas canvas, RenderSettings definitions, CollisionMap3 textures, EntryLookup entryLookup, ObjectLookup objectLookup, ProjectileSource projectileSource, int mode) {
		this.canvas=canvas;
		this.objectDefs=definitions;
		this.textures=textures;
		this.entryLookup=entryLookup;
		this.objectLookup=objectLookup;
		this.projectileSource=projectileSource;
		this.mode=mode;
		if(canvas!=null) {
			// The canvas's surface, made and started at start as the other toolkits make theirs.
			this.surface=CanvasBuffer.create(this,canvas,Math.max(1,canvas.getWidth()),Math.max(1,canvas.getHeight()));
			this.surface.start();
		} else {
			// Without a canvas, 1x1 buffers of its own so draw calls always have an array.
			this.resizeBuffers(1,1);
		}
	}

	/**
	 * Makes the arrays the buffers drawn to, as a canvas surface hands over its own.
	 */
	void attachBuffers(int width, int height, int[] pixels, float[] depths) {
		// The clip goes back to the whole buffer, since the old clip may lie outside a smaller new
		// one.
		this.width=width;
		this.height=height;
		this.drawTarget=pixels;
		this.depths=depths;
		this.image=null;
		this.resetClip();
	}

	void resetClip() {
		this.clipLeft=0;
		this.clipTop=0;
		this.clipRight=this.width;
		this.clipBottom=this.height;
	}

	/**
	 * Per channel product over 255: 0x80 with 0xff stays 0x80, 0x80 with 0x80 gives 0x40. The
	 * alpha byte comes out 0.
	 */
	static int multiply(int rgb, int color) {
		int r=(rgb>>16&0xff)*(color>>16&0xff)/255;
		int g=(rgb>>8&0xff)*(color>>8&0xff)/255;
		int b=(rgb&0xff)*(color&0xff)/255;
		return r<<16|g<<8|b;
	}

	/**
	 * Writes one ARGB pixel inside the clip with a blend mode.
	 */
	final void plot(int x, int y, int argb, int blend) {
		// The last guard for every write, so callers may pass any coordinates.
		if(x<this.clipLeft||y<this.clipTop||x>=this.clipRight||y>=this.clipBottom) {
			return;
		}
		int i=y*this.width+x;
		int dst=this.drawTarget[i];
		if(blend==0) {
			// Blend 0 writes the ARGB as given, alpha included.
			this.drawTarget[i]=argb;
			return;
		}
		// Unsigned shift, so an alpha of 0xff reads as 255, not -1.
		int a=argb>>>24;
		if(blend==2) {
			// Additive, scaled by alpha and capped at 255: 200 plus 100 at alpha 255 gives 255.
			int r=Math.min(255,(dst>>16&0xff)+(argb>>16&0xff)*a/255);
			int g=Math.min(255,(dst>>8&0xff)+(argb>>8&0xff)*a/255);
			int b=Math.min(255,(dst&0xff)+(argb&0xff)*a/255);
			// Blend 1 and 2 always leave an opaque pixel.
			this.drawTarget[i]=0xff000000|r<<16|g<<8|b;
			return;
		}
		// Any blend other than 0 and 2 blends over: source 255 onto 0 at alpha 128 gives 128.
		int r=((argb>>16&0xff)*a+(dst>>16&0xff)*(255-a))/255;
		int g=((argb>>8&0xff)*a+(dst>>8&0xff)*(255-a))/255;
		int b=((argb&0xff)*a+(dst&0xff)*(255-a))/255;
		this.drawTarget[i]=0xff000000|r<<16|g<<8|b;
	}

	/**
	 * The loop bounds are clipped first so no time is spent outside the clip.
	 */
	@Override public void fillRect(int x, int y, int width, int height, int color, int mode) {
		for(int py=Math.max(y,this.clipTop);py<Math.min(y+height,this.clipBottom);py++) {
			for(int px=Math.max(x,this.clipLeft);px<Math.min(x+width,this.clipRight);px++) {
				this.plot(px,py,color,mode);
			}
		}
	}

	@Override public void fillRegion(int x, int y, int width, int height, int color, int mode) {
		this.fillRect(x,y,width,height,color,mode);
	}

	@Override public void fillBox(int x, int y, int width, int height, int color, int check) {
		// fillBox, and the outline calls below, always blend by alpha whatever check holds.
		this.fillRect(x,y,width,height,color,1);
	}

	@Override public void fillRectBlended(int x, int y, int width, int height, int color, int mode) {
		this.fillRect(x,y,width,height,color,mode);
	}

	/**
	 * The outline: ObjectPool's map view box fills with fillRegion then calls this, where its four
	 * MapScene twins call fillRectBlended then drawRectBlended (Checker's loading-bar border too).
	 */
	@Override public void fillClipped(int x, int y, int width, int height, int color, int mode) {
		this.drawRectBlended(x,y,width,height,color,mode);
	}

	@Override public void drawRect(int x, int y, int width, int height, int color, int check) {
		this.drawRectBlended(x,y,width,height,color,1);
	}

	@Override public void drawBox(int x, int y, int width, int height, int color, int check) {
		this.drawRectBlended(x,y,width,height,color,1);
	}

	/**
	 * The outline of the rectangle, one pixel wide.
	 */
	@Override public void drawRectBlended(int x, int y, int width, int height, int color, int mode) {
		// Zero or negative sizes draw nothing.
		if(width<=0||height<=0) {
			return;
		}
		// The sides start at y+1 and run height-2, so no corner is drawn twice and blended twice.
		this.fillRect(x,y,width,1,color,mode);
		// A one-row rectangle draws its row once.
		if(height>1) {
			this.fillRect(x,y+height-1,width,1,color,mode);
		}
		this.fillRect(x,y+1,1,height-2,color,mode);
		if(width>1) {
			this.fillRect(x+width-1,y+1,1,height-2,color,mode);
		}
	}

	/**
	 * A horizontal line width pixels long.
	 */
	@Override public void fillTile(int x, int y, int width, int color, int check) {
		this.fillRect(x,y,width,1,color,1);
	}

	@Override public void fillCircle(int x, int y, int radius, int color, int check) {
		// A pixel is inside when its squared distance is at most radius squared: radius 2 covers
		// 13 pixels, radius 0 the centre only.
		for(int py=y-radius;py<=y+radius;py++) {
			for(int px=x-radius;px<=x+radius;px++) {
				int dx=px-x;
				int dy=py-y;
				if(dx*dx+dy*dy<=radius*radius) {
					this.plot(px,py,color,1);
				}
			}
		}
	}

	/**
	 * A filled disc: MapIconRenderer's marker glow, whose twin in MapScene draws with fillCircle.
	 */
	@Override public void drawTile(int x, int y, int radius, int color, int check) {
		this.fillCircle(x,y,radius,color,check);
	}

	/**
	 * A vertical line height pixels long (the minimap's wall edges, the input cursor).
	 */
	@Override public void drawSprite(int x, int y, int height, int color, int check) {
		this.fillRect(x,y,1,height,color,1);
	}

	@Override public void drawRegionB(int x1, int y1, int x2, int y2, int color, int check) {
		this.drawLine(x1,y1,x2,y2,color,1);
	}

	@Override public void drawLine(int x1, int y1, int x2, int y2, int color, int mode) {
		this.drawDashedLineClipped(x1,y1,x2,y2,color,mode,null,0,0,1,0,0);
	}

	@Override public void drawLineClipped(int x1, int y1, int x2, int y2, int color, int mode, CharUtil mask, int maskX, int maskY) {
		this.drawDashedLineClipped(x1,y1,x2,y2,color,mode,mask,maskX,maskY,1,0,0);
	}

	@Override public void drawDashedLine(int x1, int y1, int x2, int y2, int color, int mode, int dash, int gap, int offset) {
		this.drawDashedLineClipped(x1,y1,x2,y2,color,mode,null,0,0,dash,gap,offset);
	}

	/**
	 * A line with Bresenham steps: dash pixels drawn then gap skipped, starting offset pixels into
	 * the pattern; pixels outside the mask (placed at maskX, maskY) are skipped.
	 */
	@Override public void drawDashedLineClipped(int x1, int y1, int x2, int y2, int color, int mode, CharUtil mask, int maskX, int maskY, int dash, int gap, int offset) {
		int dx=Math.abs(x2-x1);
		// dy is kept negative so one error term serves both axes.
		int dy=-Math.abs(y2-y1);
		int sx=x1<x2?1:-1;
		int sy=y1<y2?1:-1;
		int err=dx+dy;
		// At least 1, so floorMod never divides by zero; dash 1 and gap 0 give a solid line.
		int period=Math.max(1,dash+gap);
		int step=offset;
		int x=x1;
		int y=y1;
		while(true) {
			// floorMod keeps a negative offset inside the pattern; dash 3, gap 2, offset 4 skips
			// the first pixel and draws from the second.
			if(Math.floorMod(step,period)<dash&&(mask==null||((ClipMask)mask).contains(x-maskX,y-maskY))) {
				this.plot(x,y,color,mode);
			}
			// Tested after the plot, so both ends are drawn and equal ends draw one pixel.
			if(x==x2&&y==y2) {
				break;
			}
			int e2=2*err;
			if(e2>=dy) {
				err+=dy;
				x+=sx;
			}
			if(e2<=dx) {
				err+=dx;
				y+=sy;
			}
			step++;
		}
	}

	/**
	 * A flat-interpolated triangle: each pixel takes the colour of the vertices weighted by its
	 * barycentric coordinates; with depth test on, nearer z wins.
	 */
	@Override public void drawGlyphs(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int color1, int color2, int color3, int mode) {
		// Twice the signed area; zero for a degenerate triangle. Dividing by it keeps the weights
		// positive inside for either winding.
		int area=(x2-x1)*(y3-y1)-(x3-x1)*(y2-y1);
		if(area==0) {
			return;
		}
		int minX=Math.max(this.clipLeft,Math.min(x1,Math.min(x2,x3)));
		// The clip's right and bottom are exclusive, hence the -1 for the inclusive loop.
		int maxX=Math.min(this.clipRight-1,Math.max(x1,Math.max(x2,x3)));
		int minY=Math.max(this.clipTop,Math.min(y1,Math.min(y2,y3)));
		int maxY=Math.min(this.clipBottom-1,Math.max(y1,Math.max(y2,y3)));
		for(int y=minY;y<=maxY;y++) {
			for(int x=minX;x<=maxX;x++) {
				float w1=((x2-x)*(y3-y)-(x3-x)*(y2-y))/(float)area;
				float w2=((x3-x)*(y1-y)-(x1-x)*(y3-y))/(float)area;
				float w3=1.0F-w1-w2;
				// Pixels outside are skipped; a weight of exactly 0 is on an edge and is drawn.
				if(w1<0.0F||w2<0.0F||w3<0.0F) {
					continue;
				}
				float z=w1*z1+w2*z2+w3*z3;
				int i=y*this.width+x;
				// Smaller z is nearer; equal z still draws.
				if(this.depthTest&&this.depths!=null&&this.depths[i]!=0.0F&&z>this.depths[i]) {
					continue;
				}
				// Depth is written even when the depth test is off.
				if(this.depthWrite&&this.depths!=null) {
					this.depths[i]=z;
				}
				this.plot(x,y,mix(color1,color2,color3,w1,w2,w3),mode);
			}
		}
	}

	/**
	 * All four bytes, alpha included, are mixed, rounded and clamped: a third each of 0xff, 0 and
	 * 0 gives 85.
	 */
	static int mix(int c1, int c2, int c3, float w1, float w2, float w3) {
		int result=0;
		for(int shift=0;shift<32;shift+=8) {
			int v=Math.round((c1>>>shift&0xff)*w1+(c2>>>shift&0xff)*w2+(c3>>>shift&0xff)*w3);
			result|=Math.min(255,Math.max(0,v))<<shift;
		}
		return result;
	}

	@Override public Pixmap createFromSource(Raster raster, boolean alpha) {
		return this.createPixmap(raster,alpha);
	}

	/**
	 * A pixmap of the frame's pixels, keeping its offsets and box.
	 */
	@Override public Pixmap createPixmap(Raster raster, boolean alpha) {
		// Cloned, so later changes to the raster's array do not reach the pixmap.
		SoftwarePixmap pixmap=new SoftwarePixmap(this,raster.getPixels(false).clone(),raster.getWidth(),raster.getHeight(),alpha);
		pixmap.offsetX=raster.offsetX;
		pixmap.offsetY=raster.offsetY;
		// Offset, pixels and pad make the box: offset 2, width 10, pad 3 gives 15.
		pixmap.boxWidth=raster.offsetX+raster.width+raster.padX;
		pixmap.boxHeight=raster.offsetY+raster.height+raster.padY;
		return pixmap;
	}

	@Override public Pixmap loadPixmap(Raster raster, boolean alpha) {
		return this.createPixmap(raster,alpha);
	}

	@Override public Pixmap createAnimation(Raster raster, boolean alpha) {
		return this.createPixmap(raster,alpha);
	}

	@Override public Pixmap createSprite(Raster source, boolean alpha) {
		return this.createPixmap(source,alpha);
	}

	@Override public Pixmap createPixmap(int width, int height, boolean alpha, int check) {
		// Zeroed, so blank pixmaps are transparent with or without alpha.
		return new SoftwarePixmap(this,new int[width*height],width,height,alpha);
	}

	@Override public Pixmap createRaster(int width, int height, boolean alpha, boolean depth) {
		return new SoftwarePixmap(this,new int[width*height],width,height,alpha);
	}

	/**
	 * A pixmap of width by height pixels read from pixels at offset, scanWidth apart.
	 */
	@Override public Pixmap createSprite(int[] pixels, int offset, int scanWidth, int width, int height, int check) {
		// Copied row by row because source rows are scanWidth apart: offset 0, scanWidth 100,
		// width 10 reads 0 to 9 then 100 to 109.
		int[] copy=new int[width*height];
		for(int row=0;row<height;row++) {
			System.arraycopy(pixels,offset+row*scanWidth,copy,row*width,width);
		}
		return new SoftwarePixmap(this,copy,width,height,true);
	}

	@Override public Pixmap toPixmap(int[] pixels, int offset, int scanWidth, int width, int height, int check) {
		return this.createSprite(pixels,offset,scanWidth,width,height,check);
	}

	@Override public Pixmap createTextureFromArray(int[] pixels, int offset, int scanWidth, int width, int height, int check) {
		return this.createSprite(pixels,offset,scanWidth,width,height,check);
	}

	public Pixmap createPixmapFromArgb(int[] pixels, int offset, int scanWidth, int width, int height, boolean alpha) {
		SoftwarePixmap pixmap=(SoftwarePixmap)this.createSprite(pixels,offset,scanWidth,width,height,0);
		// The non-alpha pixmap shares the copy just made instead of copying again.
		return alpha?pixmap:new SoftwarePixmap(this,pixmap.pixels,width,height,false);
	}

	/**
	 * A pixmap holding a copy of the buffer's rectangle.
	 */
	@Override public Pixmap grabRegion(int x, int y, int width, int height, boolean alpha) {
		SoftwarePixmap pixmap=new SoftwarePixmap(this,new int[width*height],width,height,alpha);
		// Parts of the rectangle outside the buffer stay 0.
		pixmap.copyRegion(0,0,width,height,x,y);
		return pixmap;
	}

	@Override public Pixmap createView(int x, int y, int width, int height, boolean alpha) {
		return this.grabRegion(x,y,width,height,alpha);
	}

	/**
	 * A plain stand-in (PlainModel): this toolkit draws no models.
	 */
	@Override public Model createModel(MeshBuilder mesh, int flags, int ambient, int contrast, int shadow) {
		return new PlainModel(mesh,flags,ambient,contrast,shadow);
	}

	@Override public Model createGlyphCache(MeshBuilder mesh, int flags, int ambient, int contrast, int shadow) {
		return this.createModel(mesh,flags,ambient,contrast,shadow);
	}

	/**
	 * The pushed layer, else the frame buffer itself: callers (EntityDef's icons) read its size.
	 */
	@Override public Batch getRenderTarget(int check) {
		// A new wrapper each call over the live buffer, not a copy; drawing to its colour draws to
		// the frame.
		Object[] top=this.layers.peek();
		if(top!=null) {
			return (Batch)top[0];
		}
		ScriptBlock frame=new ScriptBlock();
		frame.color=new SoftwarePixmap(this,this.drawTarget,this.width,this.height,false);
		return frame;
	}

	/**
	 * Keeps the matrix as the transform; the software toolkit projects no bounds.
	 */
	@Override public void sampleInto(Matrix4 matrix, ProjectedBounds bounds, ProjectedBounds2 shape) {
		this.transform.copyFrom(matrix);
	}

	@Override public void setProjection(Matrix projection) {
		this.projection=new Matrix(projection);
	}

	/**
	 * A copy: callers save it to restore after a draw (EntityDef, RenderNode) or change it and set it.
	 */
	@Override public Matrix getProjection() {
		return new Matrix(this.projection);
	}

	@Override public Matrix newProjection() {
		return new Matrix();
	}

	@Override public Matrix getClipRectF() {
		return new Matrix(this.projection);
	}

	@Override public void setPaint(RenderQueue paint) {
		this.paint=paint;
	}

	/**
	 * Clip to the rectangle within the buffer; right and bottom are exclusive.
	 */
	@Override public void setClip(int left, int top, int right, int bottom) {
		// Clamped to the buffer; the order of left and right is not checked.
		this.clipLeft=Math.max(0,left);
		this.clipTop=Math.max(0,top);
		this.clipRight=Math.min(this.width,right);
		this.clipBottom=Math.min(this.height,bottom);
	}

	@Override public void setClip(Matrix clip) {
		// The matrix form stores the matrix as the projection and leaves the pixel clip as it is.
		this.projection=new Matrix(clip);
	}

	/**
	 * Sets the clip, as setClip: ModeType passes the view's corners here (after a setClip handed
	 * the view's width and height), the view clip PositionTracker restores with setClip.
	 */
	@Override public void setClipRect(int left, int top, int right, int bottom) {
		this.setClip(left,top,right,bottom);
	}

	@Override public void strokeFrame(int x, int y, int width, int height) {
		// Width and height become the exclusive right and bottom.
		this.setClip(x,y,x+width,y+height);
	}

	@Override public void strokeRect(int x, int y, int width, int height) {
		this.setClipRect(x,y,x+width,y+height);
	}

	@Override public Matrix4 getMatrix() {
		// The live object, not a copy; changes made by the caller act on this toolkit.
		return this.camera;
	}

	@Override public Matrix4 getModelMatrix() {
		return this.modelMatrix;
	}

	@Override public Matrix4 getTransform() {
		Matrix4 copy = new Matrix4();
		copy.copy(this.transform);
		return copy;
	}

	@Override public void setTransform(Matrix4 transform) {
		this.transform.copyFrom(transform);
	}

	@Override public void setCamera(Matrix4 camera) {
		this.transform.copyFrom(camera);
	}

	/**
	 * New zeroed buffers of the size; the clip becomes the whole buffer. The surface makes them only
	 * for a new size and keeps the frame otherwise.
	 */
	void resizeBuffers(int width, int height) {
		if(this.surface!=null) {
			this.surface.setFillBounds(width,height);
			return;
		}
		// Fresh arrays, so the previous frame is lost.
		this.attachBuffers(width,height,new int[width*height],new float[width*height]);
	}

	/**
	 * The callers' clear (RenderNode passes 2, 0 for the depth), as D3dRenderer's clear2.
	 */
	@Override public void setSize(int flags, int color) {
		this.clear(flags,color);
	}

	@Override public boolean intersects(int x, int y, Matrix4 matrix, ProjectedBounds2 shape, int check) {
		// Tests the point against the clip only; the matrix and shape are not read.
		return x>=this.clipLeft&&y>=this.clipTop&&x<this.clipRight&&y<this.clipBottom;
	}

	/**
	 * Parts outside the buffer stay 0.
	 */
	@Override public int[] readPixels(int x, int y, int width, int height) {
		int[] result=new int[width*height];
		for(int row=0;row<height;row++) {
			for(int col=0;col<width;col++) {
				int sx=x+col;
				int sy=y+row;
				if(sx>=0&&sy>=0&&sx<this.width&&sy<this.height) {
					result[row*width+col]=this.drawTarget[sy*this.width+sx];
				}
			}
		}
		return result;
	}

	/**
	 * The clip as left, top, right, bottom.
	 */
	@Override public void getClipBounds(int[] bounds) {
		bounds[0]=this.clipLeft;
		bounds[1]=this.clipTop;
		bounds[2]=this.clipRight;
		bounds[3]=this.clipBottom;
	}

	@Override public void drawCurve(int color, float intensity, float backIntensity, float x, float y, float z) {
		this.setLight(color,intensity,backIntensity,x,y,z);
	}

	@Override public void setLight(int color, float intensity, float backIntensity, float x, float y, float z) {
		this.lightColor=color;
		this.lightIntensity=intensity;
		this.backLightIntensity=backIntensity;
		this.lightPosition[0]=x;
		this.lightPosition[1]=y;
		this.lightPosition[2]=z;
	}

	@Override public void setSunLight(int color, float intensity, float backIntensity, float x, float y, float z) {
		this.sunColor=color;
		this.sunIntensity=intensity;
		this.sunBackIntensity=backIntensity;
		this.sunDirection[0]=x;
		this.sunDirection[1]=y;
		this.sunDirection[2]=z;
	}

	@Override public void setAmbientLight(float intensity) {
		this.ambientIntensity=intensity;
	}

	@Override public void setLightDirection(int x, int y, int z) {
		this.lightDirection[0]=x;
		this.lightDirection[1]=y;
		this.lightDirection[2]=z;
	}

	/**
	 * Fog colour and depth; a depth of -1 turns fog off.
	 */
	@Override public void setPixel(int color, int depth, int check) {
		// Kept for the scene code only; nothing here fogs.
		this.fogColor=color;
		this.fogDepth=depth;
	}

	@Override public void drawTriangle(float a, float b, float c, float d, float e) {
		this.cameraSetup[0]=a;
		this.cameraSetup[1]=b;
		this.cameraSetup[2]=c;
		this.cameraSetup[3]=d;
		this.cameraSetup[4]=e;
	}

	@Override public void setTranslationScaled(float x, float y, float z, int check) {
		this.translation[0]=x;
		this.translation[1]=y;
		this.translation[2]=z;
	}

	/**
	 * Frees the toolkit, as destroy: every caller drops the renderer after it (WorldRenderer's
	 * disposeRenderer, where IndexedSlotPayload.clearSlot calls destroy on the same field).
	 */
	@Override public void releaseAll(int check) {
		this.destroy(check);
	}

	/**
	 * The ambient light: ModelLoader2 passes its scene ambient here, then the sun to drawCurve.
	 */
	@Override public void setStrokeWidth(float width) {
		this.setAmbientLight(width);
	}

	@Override public void setMatrixFrom(StackUtils source) {
		this.matrixSource=source;
	}

	@Override public void transformMatrix(StaticHelpers first, float firstWeight, StaticHelpers second, float secondWeight, StaticHelpers third, float thirdWeight) {
		this.matrixSource=null;
	}

	@Override public StackUtils interpolate(StackUtils from, StackUtils to, float t, StackUtils out) {
		// No blend: the nearer end is returned, and t of 0.5 gives to.
		return t<0.5F?from:to;
	}

	@Override public StackUtils getVertexB(int id) {
		return this.matrixSource;
	}

	@Override public void flush() {
		this.endBatch();
	}

	@Override public int getState() {
		return this.destroyed?0:1;
	}

	@Override public boolean isReady() {
		// Stays true after destroy, which leaves an empty array; isBufferReady checks the length.
		return this.drawTarget!=null;
	}

	/**
	 * The depth write switch: NpcEntity turns it off around its shadow as Player does with
	 * setDepthWrite around the same shadow model.
	 */
	@Override public void setSmooth(boolean smooth) {
		this.setDepthWrite(smooth);
	}

	@Override public void getCurrentSize(int[] size) {
		size[0]=this.viewportWidth;
		size[1]=this.viewportHeight;
	}

	@Override public void setViewport(int x, int y, int width, int height) {
		this.viewportX=x;
		this.viewportY=y;
		this.viewportWidth=width;
		this.viewportHeight=height;
	}

	/**
	 * Flag 1 clears the colour buffer to color, flag 2 the depth buffer, inside the clip as the
	 * hardware clears keep to the scissor (EntityDef clips to the 36x32 icon before it clears).
	 */
	@Override public void clear(int flags, int color) {
		for(int y=this.clipTop;y<this.clipBottom;y++) {
			// Only the clip is cleared, row by row.
			for(int i=y*this.width+this.clipLeft;i<y*this.width+this.clipRight;i++) {
				if((flags&1)!=0) {
					this.drawTarget[i]=color;
				}
				if((flags&2)!=0&&this.depths!=null) {
					this.depths[i]=0.0F;
				}
			}
		}
	}

	@Override public void clear() {
		// Both flags; the colour becomes 0, which is transparent black.
		this.clear(3,0);
	}

	/**
	 * A mask open on each row y from rowStarts[y] for rowWidths[y] pixels.
	 */
	@Override public CharUtil createClipMask(int width, int height, int[] rowStarts, int[] rowWidths) {
		return new ClipMask(width,height,rowStarts,rowWidths);
	}

	/**
	 * Each mask row is filled with alpha blending, its start taken from x.
	 */
	@Override public void setBuffer(int color, CharUtil buffer, int x, int y) {
		ClipMask mask=(ClipMask)buffer;
		for(int row=0;row<mask.height;row++) {
			this.fillRect(x+mask.rowStarts[row],y+row,mask.rowWidths[row],1,color,1);
		}
	}

	@Override public void beginBatch() {
		this.batching=true;
	}

	@Override public void endBatch() {
		this.batching=false;
	}

	@Override public TextRenderer create(Archive2 metrics, Raster[] glyphs, boolean alpha) {
		int[] widths=new int[glyphs.length];
		int[] heights=new int[glyphs.length];
		RgbFrame[] frames=new RgbFrame[glyphs.length];
		for(int i=0;i<glyphs.length;i++) {
			// The whole cell, offsets at 0: GlyphRenderer adds a frame's offsets itself, and a
			// pixmap keeps them too, so a trimmed frame would sit at twice its offset.
			widths[i]=glyphs[i].offsetX+glyphs[i].getWidth()+glyphs[i].padX;
			heights[i]=glyphs[i].offsetY+glyphs[i].getHeight()+glyphs[i].padY;
			frames[i]=new RgbFrame(widths[i],heights[i],glyphs[i].getPixels(true));
		}
		return new GlyphRenderer(this,metrics,frames,widths,heights);
	}

	@Override public TextRenderer createTextRenderer(Archive2 metrics, Raster[] glyphs, boolean alpha) {
		return this.create(metrics,glyphs,alpha);
	}

	@Override public TextRenderer createShader(Archive2 metrics, Raster[] glyphs, boolean alpha) {
		return this.create(metrics,glyphs,alpha);
	}

	@Override public StaticHelpers createPalette(int[] pixels) {
		return new Palette(pixels);
	}

	@Override public void beginScene() {
		this.inScene=true;
	}

	@Override public void endScene() {
		this.inScene=false;
	}

	@Override public void commitScene() {
		this.endScene();
	}

	@Override public boolean isActive() {
		return this.inScene;
	}

	@Override public boolean isAlive() {
		return !this.destroyed;
	}

	@Override public boolean isScaled() {
		return false;
	}

	@Override public void setDepthTest(boolean enabled) {
		this.depthTest=enabled;
	}

	@Override public void setDepthWrite(boolean enabled) {
		this.depthWrite=enabled;
	}

	@Override public void setCanvas(Object rect) {
		if(rect instanceof Canvas) {
			Canvas target=(Canvas)rect;
			// Anything that is not a Canvas is ignored.
			this.resizeBuffers(Math.max(1,target.getWidth()),Math.max(1,target.getHeight()));
		}
	}

	@Override public void ensureInit(int check) {
		// Rebuilds only when no buffer was ever set; after destroy the empty array counts as set.
		if(this.drawTarget==null) {
			this.resizeBuffers(1,1);
		}
	}

	@Override public boolean supportsModels() {
		return false;
	}

	@Override public boolean supportsCaching() {
		return false;
	}

	@Override public boolean isSupported(int check) {
		return false;
	}

	@Override public Mover createStyle(int first, int second, int third, int fourth, int fifth, float weight) {
		return new Mover(first,second,third,fourth,fifth,weight);
	}

	/**
	 * The ambient light, as in RenderContext.setAlpha.
	 */
	@Override public void setAlpha(float alpha) {
		this.setAmbientLight(alpha);
	}

	/**
	 * The view's clear when there is no sky: ModeType passes 3 and the sky colour, where the sky's
	 * draw (RenderNode) fills the view with it. Flag 1 is the colour, flag 2 the depth, inside the
	 * clip (ModeType's view) only.
	 */
	@Override public void drawEmpty(int mode, int seed) {
		for(int y=this.clipTop;y<this.clipBottom;y++) {
			for(int x=this.clipLeft;x<this.clipRight;x++) {
				if((mode&1)!=0) {
					this.drawTarget[y*this.width+x]=seed;
				}
				if((mode&2)!=0&&this.depths!=null) {
					this.depths[y*this.width+x]=0.0F;
				}
			}
		}
	}

	@Override public boolean isClipped() {
		return this.clipLeft>0||this.clipTop>0||this.clipRight<this.width||this.clipBottom<this.height;
	}

	@Override public void beginFrame(Canvas canvas, int check) {
		// A canvas of zero size keeps the old buffer; a same-size one keeps the frame.
		if(canvas.getWidth()>0&&canvas.getHeight()>0&&(canvas.getWidth()!=this.width||canvas.getHeight()!=this.height)) {
			this.resizeBuffers(canvas.getWidth(),canvas.getHeight());
		}
	}

	@Override public void resize(Canvas canvas, int width, int height, int check) {
		this.resizeBuffers(Math.max(1,width),Math.max(1,height));
	}

	/**
	 * Shows the buffer on the canvas.
	 */
	@Override public void endFrame(Canvas canvas, int check) {
		if(this.image==null) {
			// An RGB image, so the alpha byte of each pixel is ignored when shown.
			this.image=new BufferedImage(this.width,this.height,BufferedImage.TYPE_INT_RGB);
		}
		// The whole buffer is copied into the image each frame.
		this.image.setRGB(0,0,this.width,this.height,this.drawTarget,0,this.width);
		// getGraphics gives null while the canvas is not displayable; the frame is then dropped.
		Graphics g=canvas.getGraphics();
		if(g!=null) {
			g.drawImage(this.image,0,0,null);
			// Each getGraphics call makes a new context, released here.
			g.dispose();
		}
	}

	@Override public boolean isOpen() {
		return !this.destroyed;
	}

	@Override public void reset() {
		this.resetClip();
		// Saved layers are dropped without restoring them, so the buffer in use stays the current
		// one.
		this.layers.clear();
	}

	@Override public int getSize() {
		return this.width*this.height;
	}

	@Override public void destroy(int check) {
		this.destroyed=true;
		// An empty array rather than null, and width 0 empties the clip, so later draws do
		// nothing.
		this.drawTarget=new int[0];
		this.depths=null;
		this.width=0;
		this.height=0;
		this.resetClip();
	}

	@Override public boolean isEnabled() {
		return true;
	}

	@Override public boolean needsUpdate() {
		return this.canvas!=null&&(this.canvas.getWidth()!=this.width||this.canvas.getHeight()!=this.height);
	}

	@Override public void update() {
		if(this.needsUpdate()) {
			this.resizeBuffers(Math.max(1,this.canvas.getWidth()),Math.max(1,this.canvas.getHeight()));
		}
	}

	@Override public Batch newLayer() {
		return new ScriptBlock();
	}

	/**
	 * The depth attachment of a layer: TerrainGrid, one float cell per pixel (the first commit's
	 * grid that implements Renderable2 with no native object behind it).
	 */
	@Override public Renderable2 createFilter(int width, int height) {
		return new TerrainGrid(width,height);
	}

	/**
	 * Draws into the layer's colour attachment until popLayer; the current buffer is kept.
	 */
	@Override public void pushLayer(Batch layer, int check) {
		// Saved before start, which swaps in the layer's buffer through attachBuffers.
		this.layers.push(new Object[] {layer,this.drawTarget,this.depths,this.width,this.height});
		// With no colour attachment start returns false and the buffer stays; the entry is still
		// pushed, so popLayer still matches.
		layer.start();
	}

	@Override public void popLayer(Batch layer, int check) {
		// Pops the top entry whatever layer is passed, so pushes and pops must nest; popping an
		// empty stack throws NoSuchElementException.
		Object[] saved=this.layers.pop();
		layer.unbind();
		// The clip becomes the whole restored buffer; the clip from before the push is not kept.
		this.attachBuffers((Integer)saved[3],(Integer)saved[4],(int[])saved[1],(float[])saved[2]);
	}

	@Override public boolean isVisible() {
		return this.canvas!=null&&this.canvas.isShowing();
	}

	@Override public boolean isBufferReady() {
		return this.drawTarget!=null&&this.drawTarget.length>0;
	}

	@Override public boolean canFlush() {
		return this.canvas!=null;
	}

	@Override public void flushBuffer() {
		if(this.canvas!=null) {
			this.endFrame(this.canvas,0);
		}
	}

	@Override public void present(int check) {
		this.flushBuffer();
	}

	/**
	 * The pixel buffer keeps the last frame; only a new size leaves it to be drawn whole.
	 */
	@Override public boolean needsRedraw() {
		return this.needsUpdate();
	}

	/**
	 * The software toolkit is the low-detail one.
	 */
	@Override public boolean isHighDetail() {
		return false;
	}

	@Override public int getSampleCount() {
		return 0;
	}

	@Override public ConfigEntry2 currentEntry() {
		return new ConfigEntry2(0,"Pure Java",0,"",0L,false);
	}

	/**
	 * Rows of a shape: row y is open from rowStarts[y] for rowWidths[y] pixels.
	 */
	static class ClipMask extends CharUtil {
		final int width;
		final int height;
		final int[] rowStarts;
		final int[] rowWidths;

		ClipMask(int width, int height, int[] rowStarts, int[] rowWidths) {
			this.width=width;
			this.height=height;
			this.rowStarts=rowStarts;
			this.rowWidths=rowWidths;
		}

		boolean contains(int x, int y) {
			// Rows outside 0 to height are outside; x is checked only against the row's span,
			// never against width.
			return y>=0&&y<this.height&&x>=this.rowStarts[y]&&x<this.rowStarts[y]+this.rowWidths[y];
		}
	}

	/**
	 * A colour table.
	 */
	static class Palette extends StaticHelpers {
		final int[] colors;

		Palette(int[] colors) {
			this.colors=colors;
		}
	}

	/**
	 * A render target whose colour attachment 0 is a pixmap of this toolkit.
	 */
	class ScriptBlock extends Batch {
		SoftwarePixmap color;
		TerrainGrid depth;

		@Override public int getWidth() {
			// 0 by 0 until a colour is attached.
			return this.color==null?0:this.color.width;
		}

		@Override public int getHeight() {
			return this.color==null?0:this.color.height;
		}

		@Override public void attachColor(int slot, Advanceable attachment) {
			// Only slot 0 is kept; other slots are ignored.
			if(slot==0) {
				this.color=(SoftwarePixmap)attachment;
			}
		}

		@Override public void attachDepth(Renderable2 attachment) {
			this.depth=(TerrainGrid)attachment;
		}

		/**
		 * Copies from the layer's colour into the toolkit's current buffer.
		 */
		@Override public void blit(int srcX, int srcY, int width, int height, int dstX, int dstY, boolean copyColor, boolean copyDepth) {
			SoftwareToolkit t=SoftwareToolkit.this;
			for(int row=0;row<height;row++) {
				for(int col=0;col<width;col++) {
					int sx=srcX+col;
					int sy=srcY+row;
					int dx=dstX+col;
					int dy=dstY+row;
					// Pixels outside either the layer or the current buffer are skipped.
					if(sx<0||sy<0||sx>=this.getWidth()||sy>=this.getHeight()||dx<0||dy<0||dx>=t.width||dy>=t.height) {
						continue;
					}
					if(copyColor) {
						t.drawTarget[dy*t.width+dx]=this.color.pixels[sy*this.color.width+sx];
					}
					// Depth is copied only when the grid is as wide as the colour, so both use the
					// same row index.
					if(copyDepth&&this.depth!=null&&t.depths!=null&&this.depth.getWidth()==this.color.width) {
						t.depths[dy*t.width+dx]=this.depth.cells[sy*this.depth.getWidth()+sx];
					}
				}
			}
		}

		/**
		 * Drops the references only; the pixmap and grid themselves are untouched.
		 */
		@Override public void release() {
			this.color=null;
			this.depth=null;
		}

		@Override public boolean isComplete() {
			return this.color!=null;
		}

		@Override boolean start() {
			if(this.color==null) {
				return false;
			}
			// A grid of another width is not attached, and the layer draws without depth.
			SoftwareToolkit.this.attachBuffers(this.color.width,this.color.height,this.color.pixels,this.depth!=null&&this.depth.getWidth()==this.color.width?this.depth.cells:null);
			return true;
		}

		@Override boolean unbind() {
			// Nothing to undo here: popLayer restores the saved buffer.
			return true;
		}
	}
}
