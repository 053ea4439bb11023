package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class RenderVertexAttributeTest {

	/** The stride of a vertex attribute: float components take 4 bytes, the colour 4 bytes in all. */
	@Test
	void attributeStrideCountsBytesPerComponent() {
		// Three 4-byte floats make 12 and two make 8. The colour's four components share four
		// bytes.
		assertEquals(12, Category.kindZero.hashScale);
		assertEquals(8, Category.kindFour.hashScale);
		assertEquals(4, Category.kindTwo.hashScale);
	}

	/** Every caller sets the units' op to code 3 (modulate in D3dRenderer.mapTextureOp) and GlyphRenderer2 puts GL_MODULATE back after its draws: the units start there. */
	@Test
	void theTextureUnitsStartAtTheModulateOpTheirCallersSet() {
		GlContext gl = new GlContext(null, null, 0L, null, null, null, null, null, null, 0);
		gl.maxTextureUnits = 1;
		gl.initState();
		int[] op = new int[1];
		jaggl.OpenGL.glGetIntegerv(34161, op, 0); // GL_COMBINE_RGB
		assertEquals(8448, op[0]); // GL_MODULATE
	}

	/** A context started as GlContextFactory starts it takes a texture on unit 1, where GlyphRenderer2 binds the page texture of masked text. */
	@Test
	void aStartedGlContextBindsATextureOnTheSecondUnit() {
		GlContext context = started(new java.awt.Canvas());
		// Unit 1 must exist once the context is started, and the binding is recorded in that
		// unit's slot.
		context.setActiveUnit(1);
		context.bindTexture(context.defaultTexture);
		assertEquals(context.defaultTexture, context.boundTextures[1]);
	}

	/** ClientWorker's fade between states on a started GL context: a pixmap drawn into a layer, then drawn tinted through the sprite batch (which maps its vertex buffer). */
	@Test
	void aStartedGlContextFadesThroughALayerAndItsSpriteBatch() {
		java.awt.Canvas canvas = new java.awt.Canvas();
		canvas.setSize(64, 48);
		GlContext context = started(canvas);
		Pixmap frame = context.createPixmap(64, 48, true, 0);
		Batch target = context.newLayer();
		target.attachColour(0, frame.getSurface());
		context.pushLayer(target, 0);
		context.popLayer(target, (byte) 0);
		frame.drawTinted(0, 0, 0, 0x80ffffff, 1);
		// drawTinted queues one quad instead of drawing at once.
		assertEquals(1, context.spriteBatch.count);
		// the quad's corners (x, y, u, v) cover the canvas, in clip space with y up; the 48 rows fill 3/4 of the 64-high texture
		assertArrayEquals(new float[] {-1, 1, 0, 0, 1, 1, 1, 0, -1, -1, 0, 0.75F, 1, -1, 1, 0.75F}, java.util.Arrays.copyOf(context.spriteBatch.vertices, 16));
		// Flushing draws the queue and empties it, so the count returns to 0.
		context.flushBatch();
		assertEquals(0, context.spriteBatch.count);
	}

	/** The minimap's clip mask (ClientState) clips its labels and its pixmaps: on a started GL context GlyphRenderer2 reads the mask as a BitmapSprite, the hardware pixmap its rows. */
	@Test
	void aGlClipMaskClipsTextAndPixmaps() {
		GlContext context = started(new java.awt.Canvas());
		CharUtil mask = context.createClipMask(4, 2, new int[] {1, 0}, new int[] {2, 4});
		Raster[] glyphs = new Raster[256];
		java.util.Arrays.fill(glyphs, new RgbFrame(6, 12, new int[72]));
		TextRenderer text = context.create(RenderTextLayoutTest.font(), glyphs, false);
		text.drawText("a", 0, 0, 20, 20, 0xffffff, -1, 0, 0, 12, null, null, mask, 0, 0, (byte) 0);
		context.createPixmap(4, 2, true, 0).drawClipped(0, 0, mask, 0, 0);
		// Neither clipped draw leaves a quad queued in the sprite batch.
		assertEquals(0, context.spriteBatch.count);
	}

	/** EntityDef's icon draws the item sprite, then the stack amount over it: GL text (drawn at once) comes after the sprites queued before it. */
	@Test
	void glTextIsDrawnOverTheSpritesQueuedBeforeIt() {
		GlContext context = started(new java.awt.Canvas());
		Raster[] glyphs = new Raster[256];
		java.util.Arrays.fill(glyphs, new RgbFrame(6, 12, new int[72]));
		TextRenderer font = context.create(RenderTextLayoutTest.font(), glyphs, false);
		context.createSprite(new int[36 * 32], 0, 36, 36, 32, 0).draw(0, 0);
		assertEquals(1, context.spriteBatch.count);
		// The text draw flushes the queued sprite first. The count drops to 0 and the amount lands
		// on top.
		font.drawString("10", 0, 9, -256, -16777215, (byte) 122);
		assertEquals(0, context.spriteBatch.count);
	}

	/** The settings' toolkit switch destroys the toolkit (Triple.unloadClient) and makes another: the sprite batch's GL buffer goes with the toolkit it was made for. */
	@Test
	void aReleasedGlContextDeletesItsSpriteBuffer() {
		GlContext context = started(new java.awt.Canvas());
		BufferObject buffer = (BufferObject) context.spriteBatch.vertexBuffer;
		context.releaseAll(0);
		// After release the handle is -1, so the buffer no longer names a GL object.
		assertEquals(-1, buffer.handle);
	}

	/** ClientBootstrap2.loadGame gives each hardware toolkit a native heap of 100 or 140 MB, and the toolkit switch destroys it before the next gets its own: the old heap is freed with its toolkit (forty switches ran out of memory). */
	@Test
	void aReleasedGlContextFreesItsNativeHeap() {
		GlContext context = started(new java.awt.Canvas());
		NativeHeapCache heap = (NativeHeapCache) context.getTexture(1024);
		context.setNativeHeap(heap);
		context.releaseAll(0);
		// Allocating from the freed heap fails, even for one byte.
		assertThrows(OutOfMemoryError.class, () -> heap.heap.allocate(1));
	}

	/** A GL context on canvas, started as GlContextFactory starts it. */
	static GlContext started(java.awt.Canvas canvas) {
		jaggl.OpenGL gl = new jaggl.OpenGL();
		GlContext context = new GlContext(gl, canvas, gl.init(canvas, 8, 8, 8, 24, 0, 0), null, null, null, null, null, null, 0);
		context.initialize();
		return context;
	}
}
