package unnamed;

import java.awt.Canvas;

/**
 * Base of the graphics toolkits (software, OpenGL and Direct3D). Callers draw 2D shapes and
 * sprites, build models and set up the 3D view through it; each toolkit implements the drawing.
 * Model feature flags are bit sets: a model built with some flags must be rebuilt when a caller
 * asks for a bit it lacks.
 */
public abstract class Canvas2 {

	/**
	 * Slot of this toolkit, read as 1705471061 * id and used in model cache keys.
	 */
	int id;

	/**
	 * Only the low three bits are kept, so slots run 0 to 7 and the ninth toolkit reuses slot 0.
	 */
	static int nextSlot;

	/**
	 * The texture definitions and the particle emitter configs the toolkit was made with; each
	 * toolkit's constructor sets them.
	 */
	RenderSettings objectDefs;
	ObjectLookup objectLookup;

	Canvas2() {
		int slot=nextSlot++&0x7;
		// The slot is stored times -1437454083; reading it as 1705471061 * id undoes that
		// multiplier, so slot 3 reads back as 3.
		this.id=slot*-1437454083;
	}

	/**
	 * The native heap the loader gives a toolkit that draws through native memory
	 * (ClientBootstrap2: 140 MB, or 100 MB with 256 MB of memory or less); see isSync.
	 */
	NativeHeapBase nativeHeap;

	/**
	 * Whether this toolkit draws through native memory and so wants a heap (getTexture,
	 * setNativeHeap); the hardware toolkits do, the software one does not.
	 */
	public boolean isSync() {
		// False here; a toolkit that draws through native memory overrides it to ask for a heap.
		return false;
	}

	/**
	 * A native heap of size bytes for setNativeHeap.
	 */
	public NativeHeapBase getTexture(int size) {
		// Each call makes a new heap; setNativeHeap decides whether it replaces the current one.
		return new NativeHeapCache(size);
	}

	/**
	 * Keeps heap as this toolkit's native heap, freeing the one it had.
	 */
	public void setNativeHeap(NativeHeapBase heap) {
		// Passing the heap already held keeps it; releasing it here would free the heap still in
		// use.
		if(this.nativeHeap!=null&&this.nativeHeap!=heap) {
			this.nativeHeap.release();
		}
		this.nativeHeap=heap;
	}

	/**
	 * Values the loader sets after a toolkit switch (setBlend(20000), setFont(32), moveCursor(0, 1))
	 * and the debug toggle of command 25 (setEnabled): kept as given; nothing in the tree reads
	 * them back.
	 */
	int blend;
	int font;
	float cursorX;
	float cursorY;
	boolean enabled;

	public void setBlend(int blend) {
		this.blend=blend;
	}

	public void setFont(int font) {
		this.font=font;
	}

	public void moveCursor(float x, float y) {
		this.cursorX=x;
		this.cursorY=y;
	}

	public void setEnabled(boolean enabled) {
		this.enabled=enabled;
	}

	/**
	 * The bits of wanted that have are missing; non-zero means the model must be rebuilt.
	 */
	public final int measureHeight(int have, int wanted) {
		// Example: have 0b0101, wanted 0b0110 gives 0b0010. Bits in have that nobody wants never
		// force a rebuild.
		return wanted&~have;
	}

	/**
	 * compareFlags, missingFlags, compareLevel and diffFlags all return measureHeight's result
	 * unchanged.
	 */
	public final int compareFlags(int have, int wanted) {
		return this.measureHeight(have,wanted);
	}

	public final int missingFlags(int have, int wanted) {
		return this.measureHeight(have,wanted);
	}

	public final int compareLevel(int have, int wanted) {
		return this.measureHeight(have,wanted);
	}

	public final int diffFlags(int have, int wanted) {
		return this.measureHeight(have,wanted);
	}

	/**
	 * The union of both flag sets.
	 */
	public final int measureWidth(int flags, int more) {
		// Example: 0b0101 and 0b0011 give 0b0111. mergeFlags and combineFlags return the same.
		return flags|more;
	}

	public final int mergeFlags(int flags, int more) {
		return this.measureWidth(flags,more);
	}

	public final int combineFlags(int flags, int more) {
		return this.measureWidth(flags,more);
	}

	public abstract void fillRect(int x, int y, int width, int height, int color, int mode);

	/**
	 * Every caller passes corners (left, top, right, bottom) and restores a clip read with
	 * getClipBounds through it: it sets the clip, as setClip does.
	 */
	public void fillRect(int left, int top, int right, int bottom) {
		// The arguments are corners, not sizes: (10, 20, 110, 70) sets a 100 by 50 clip and draws
		// nothing.
		this.setClip(left, top, right, bottom);
	}

	public abstract Pixmap createFromSource(Raster raster, boolean alpha);

	public abstract void fillRegion(int x, int y, int width, int height, int color, int mode);

	public abstract void fillBox(int x, int y, int width, int height, int color, int check);

	public abstract Model createModel(MeshBuilder mesh, int flags, int ambient, int contrast, int shadow);

	public abstract Model createGlyphCache(MeshBuilder mesh, int flags, int ambient, int contrast, int shadow);

	public abstract Batch getRenderTarget(int check);

	public abstract void sampleInto(Matrix4 matrix, ProjectedBounds bounds, ProjectedBounds2 shape);

	public abstract void setProjection(Matrix projection);

	public abstract Matrix getProjection();

	public abstract Matrix newProjection();

	public abstract Matrix getClipRectF();

	public abstract void fillTile(int x, int y, int radius, int color, int check);

	public abstract void setPaint(RenderQueue paint);

	/**
	 * Corners in the order left, top, right, bottom, the same order the four-int fillRect
	 * forwards.
	 */
	public abstract void setClip(int left, int top, int right, int bottom);

	public abstract void setClip(Matrix clip);

	public abstract void setClipRect(int left, int top, int right, int bottom);

	public abstract Matrix4 getMatrix();

	public abstract Matrix4 getModelMatrix();

	public abstract Matrix4 getTransform();

	public abstract void setTransform(Matrix4 transform);

	public abstract void setSize(int flags, int color);

	public abstract boolean intersects(int x, int y, Matrix4 matrix, ProjectedBounds2 shape, int check);

	public abstract int[] readPixels(int x, int y, int width, int height);

	/**
	 * Writes the current clip corners into bounds, in the order fillRect(left, top, right, bottom)
	 * takes them back.
	 */
	public abstract void getClipBounds(int[] bounds);

	public abstract void drawCurve(int color, float intensity, float backIntensity, float x, float y, float z);

	public abstract void setLight(int color, float intensity, float backIntensity, float x, float y, float z);

	public abstract void setSunLight(int color, float intensity, float backIntensity, float x, float y, float z);

	public abstract void releaseAll(int check);

	public abstract void drawRect(int x, int y, int width, int height, int color, int check);

	public abstract Pixmap createPixmap(Raster raster, boolean alpha);

	public abstract Pixmap createPixmap(int width, int height, boolean alpha, int check);

	public abstract Pixmap loadPixmap(Raster raster, boolean alpha);

	public abstract Pixmap createAnimation(Raster raster, boolean alpha);

	public abstract void setStrokeWidth(float width);

	public abstract void setMatrixFrom(StackUtils source);

	public abstract void fillCircle(int x, int y, int radius, int color, int check);

	public abstract void setCamera(Matrix4 camera);

	public abstract void flush();

	public abstract int getState();

	public abstract boolean isReady();

	public abstract void strokeFrame(int x, int y, int width, int height);

	public abstract void strokeRect(int x, int y, int width, int height);

	public abstract void setSmooth(boolean smooth);

	public abstract void setPixel(int color, int depth, int check);

	public abstract void transformMatrix(StaticHelpers first, float firstWeight, StaticHelpers second, float secondWeight, StaticHelpers third, float thirdWeight);

	public abstract void fillRectBlended(int x, int y, int width, int height, int color, int mode);

	public abstract void drawRectBlended(int x, int y, int width, int height, int color, int mode);

	public abstract void setViewport(int x, int y, int width, int height);

	public abstract void setAmbientLight(float intensity);

	public abstract void clear(int flags, int color);

	public abstract void clear();

	public abstract void setLightDirection(int x, int y, int z);

	public abstract Pixmap createSprite(int[] pixels, int offset, int scanWidth, int width, int height, int check);

	public abstract Pixmap createSprite(Raster source, boolean alpha);

	public abstract Pixmap toPixmap(int[] pixels, int offset, int scanWidth, int width, int height, int check);

	public abstract void drawLine(int x1, int y1, int x2, int y2, int color, int mode);

	public abstract void drawLineClipped(int x1, int y1, int x2, int y2, int color, int mode, CharUtil mask, int maskX, int maskY);

	public abstract void drawDashedLine(int x1, int y1, int x2, int y2, int color, int mode, int dash, int gap, int offset);

	public abstract void drawDashedLineClipped(int x1, int y1, int x2, int y2, int color, int mode, CharUtil mask, int maskX, int maskY, int dash, int gap, int offset);

	public abstract void drawSprite(int x, int y, int height, int color, int check);

	public abstract void drawTile(int x, int y, int radius, int color, int check);

	public abstract void drawRegionB(int x1, int y1, int x2, int y2, int color, int check);

	public abstract CharUtil createClipMask(int width, int height, int[] rowStarts, int[] rowWidths);

	public abstract Pixmap createTextureFromArray(int[] pixels, int offset, int scanWidth, int width, int height, int check);

	public abstract void beginBatch();

	public abstract void endBatch();

	public abstract TextRenderer create(Archive2 metrics, Raster[] glyphs, boolean alpha);

	public abstract TextRenderer createTextRenderer(Archive2 metrics, Raster[] glyphs, boolean alpha);

	public abstract TextRenderer createShader(Archive2 metrics, Raster[] glyphs, boolean alpha);

	public abstract StaticHelpers createPalette(int[] pixels);

	public abstract void drawTriangle(float a, float b, float c, float d, float e);

	public abstract void setTranslationScaled(float x, float y, float z, int check);

	public abstract void beginScene();

	public abstract void endScene();

	public abstract void commitScene();

	public abstract Pixmap grabRegion(int x, int y, int width, int height, boolean alpha);

	public abstract Pixmap createView(int x, int y, int width, int height, boolean alpha);

	public abstract StackUtils interpolate(StackUtils from, StackUtils to, float t, StackUtils out);

	public abstract void drawBox(int x, int y, int width, int height, int color, int check);

	public abstract void fillClipped(int x, int y, int width, int height, int color, int mode);

	public abstract void drawGlyphs(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int color1, int color2, int color3, int mode);

	public abstract boolean isActive();

	public abstract boolean isAlive();

	public abstract StackUtils getVertexB(int id);

	public abstract boolean isScaled();

	public abstract void setDepthTest(boolean enabled);

	public abstract void setDepthWrite(boolean enabled);

	public abstract void setCanvas(Object rect);

	public abstract void ensureInit(int check);

	public abstract boolean supportsModels();

	public abstract boolean supportsCaching();

	public abstract boolean isSupported(int check);

	public abstract Mover createStyle(int first, int second, int third, int fourth, int fifth, float weight);

	public abstract void setAlpha(float alpha);

	public abstract void drawEmpty(int mode, int seed);

	public abstract boolean isClipped();

	public abstract void beginFrame(Canvas canvas, int check);

	public abstract void resize(Canvas canvas, int width, int height, int check);

	public abstract void endFrame(Canvas canvas, int check);

	public abstract boolean isOpen();

	public abstract void reset();

	public abstract int getSize();

	public abstract void destroy(int check);

	public abstract boolean isEnabled();

	public abstract boolean needsUpdate();

	public abstract void update();

	public abstract void setBuffer(int color, CharUtil buffer, int x, int y);

	public abstract Pixmap createRaster(int width, int height, boolean alpha, boolean depth);

	public abstract Batch newLayer();

	public abstract Renderable2 createFilter(int width, int height);

	public abstract void pushLayer(Batch layer, int check);

	public abstract void popLayer(Batch layer, int check);

	public abstract boolean isVisible();

	public abstract boolean isBufferReady();

	public abstract boolean canFlush();

	public abstract void flushBuffer();

	/**
	 * Shows the frame drawn so far on the selected canvas.
	 */
	public abstract void present(int check) throws RenderException;

	/**
	 * Whether the next frame must be drawn whole, because what was drawn before is not kept.
	 */
	public abstract boolean needsRedraw();

	/**
	 * Whether this toolkit draws the finer details (textured particles, a longer scene tick).
	 */
	public abstract boolean isHighDetail();

	/**
	 * The number of samples per pixel of the multisampled surface; 0 without multisampling.
	 */
	public abstract int getSampleCount();

	public abstract ConfigEntry2 currentEntry();

	// Not in this tree: a script op on a component.
	static final void opAssignString(ClientState component, ItemContainer container, ScriptState state, byte check) {
		// Every call throws IllegalStateException, so this script op never completes through here.
		throw new IllegalStateException("Canvas2.opAssignString: not in this tree");
	}

	/**
	 * The viewport's width and height (as setViewport set them) into size[0] and size[1];
	 * LightMesher sizes its occlusion grid from them.
	 */
	public abstract void getCurrentSize(int[] size);

	// Not in this tree: the screen x, y and depth of world point (x, y, z) through the current
	// camera into out (LightMesher rejects depths below 50).
	public void transformNormals(int x, int y, int z, float[] out) {
		// Throws IllegalStateException for every point, leaving out unwritten.
		throw new IllegalStateException("Canvas2.transformNormals: not in this tree");
	}
}
