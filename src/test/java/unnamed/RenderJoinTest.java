package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class RenderJoinTest {

	@Test
	void aLocSequenceCallbackPlaysTheAreaFormOfTheSound() throws Exception {
		LocDefinition definition = new LocDefinition();
		definition.groups = new int[][] {{5 << 8 | 2 << 5 | 1}};
		Object[] played = new Object[2];
		EffectManager manager = new EffectManager() {
			@Override
			public void spawnSimpleEffect(LocDefinition def, int effectIndex, int dummy) {
				played[0] = def;
				played[1] = effectIndex;
			}
		};
		EffectManager saved = ScriptEngine.sharedPool;
		ScriptEngine.sharedPool = manager;
		try {
			// The target is a loc, not an actor.
			new ForwardingHandler(EntityPathQueueTest.bare(SpawnedSprite.class), false).onSequenceStep(definition, 0);
		} finally {
			ScriptEngine.sharedPool = saved;
		}

		assertSame(definition, played[0]);
		assertEquals(0, played[1]);
	}

	/** A canvas that records the colour of each filled rectangle. */
	private static SoftwareToolkit colourRecorder(List<Integer> colours) {
		return new SoftwareToolkit(null, null, null, null, null, null, 0) {
			@Override
			public void fillRect(int x, int y, int width, int height, int color, int mode) {
				colours.add(color);
			}
		};
	}

	/**
	 * The minimap hue grid (PositionTracker) and strips (MinimapDrawer) read each cell under a hold
	 * on the second shared colour table: that table (RGB) is read, made opaque, and the first table
	 * is not needed.
	 */
	@Test
	void minimapColoursReadTheTableTheirHoldBuilds() {
		int[] savedValues = LifecycleHandler.values;
		int[] savedPalette = ColorPalette.hsvTable;
		int savedCounter = RenderCounters.secondaryCounter;
		try {
			LifecycleHandler.values = null;
			ColorPalette.hsvTable = null;
			RenderCounters.secondaryCounter = 0;
			// Hold the table across the drawing so it is built once.
			ChunkedResource.resetCounters(false, true, 0);
			List<Integer> colours = new ArrayList<>();
			ClientState state = new ClientState();
			state.width = 128 * 1669096991;
			state.height = 8 * 1755524559;
			PositionTracker.drawMinimapTile(colourRecorder(colours), 0, 0, state, 5, (byte) 0);

			assertEquals(8 * 128, colours.size());
			// Row 7, column 127 is drawn first; row 0, column 0 last.
			assertEquals(0xff000000 | LifecycleHandler.values[5 << 10 | 7 << 7 | 127], (int) colours.get(0));
			assertEquals(0xff000000 | LifecycleHandler.values[5 << 10], (int) colours.get(colours.size() - 1));
			// row 6, column 63
			assertEquals(0xff000000 | LifecycleHandler.values[5 << 10 | 6 << 7 | 63], (int) colours.get(128 + 64));

			colours.clear();
			state.width = 64 * 1669096991;
			state.height = 64 * 1755524559;
			MinimapDrawer.drawTilesA(colourRecorder(colours), 0, 0, state);
			assertEquals(64, colours.size());
			assertEquals(0xff000000 | LifecycleHandler.values[63 << 10 | 7 << 7 | 127], (int) colours.get(0));

			PriorityLevel.clearPendingFlags(false, true, 0);
			assertNull(LifecycleHandler.values);
		} finally {
			LifecycleHandler.values = savedValues;
			ColorPalette.hsvTable = savedPalette;
			RenderCounters.secondaryCounter = savedCounter;
		}
	}

	/**
	 * A layer with a depth attachment, set up as the batched minimap bake does (ModelLoader4):
	 * the software toolkit's createFilter is the first commit's float grid, and the layer's
	 * triangles are depth-tested against its cells.
	 */
	@Test
	void aLayerDepthAttachmentIsTheFloatGridItsTrianglesTestAgainst() {
		SoftwareToolkit canvas = new SoftwareToolkit(null, null, null, null, null, null, 0);
		Pixmap raster = canvas.createRaster(4, 4, false, true);
		Batch layer = canvas.newLayer();
		layer.attachColor(0, raster.asTarget());
		TerrainGrid depth = (TerrainGrid) canvas.createFilter(4, 4);
		layer.attachDepth(depth);
		canvas.pushLayer(layer, -1497077538);
		canvas.drawGlyphs(0, 0, 2.0F, 8, 0, 2.0F, 0, 8, 2.0F, 0xff0000, 0xff0000, 0xff0000, 0);
		// Farther than what the first triangle left in the cells: hidden.
		canvas.drawGlyphs(0, 0, 6.0F, 8, 0, 6.0F, 0, 8, 6.0F, 0x00ff00, 0x00ff00, 0x00ff00, 0);
		canvas.popLayer(layer, 0);

		assertEquals(4, depth.getWidth());
		assertEquals(2.0F, depth.cells[0]);
		assertEquals(0xff0000, ((SoftwarePixmap) raster).pixels[0] & 0xffffff);
	}

	/** Without a pushed layer the software render target is the frame buffer: EntityDef's icons size their projection from it. */
	@Test
	void withoutALayerTheSoftwareRenderTargetIsTheFrameBuffer() {
		SoftwareToolkit canvas = new SoftwareToolkit(null, null, null, null, null, null, 0);
		canvas.attachBuffers(36, 32, new int[36 * 32], new float[36 * 32]);
		Batch target = canvas.getRenderTarget((byte) 5);
		assertEquals(36, target.getWidth());
		assertEquals(32, target.getHeight());
	}

	/**
	 * RenderNode takes the projection twice, changes one and sets it for a draw, then sets the
	 * other back (EntityDef saves and restores it the same way): getProjection gives a copy.
	 */
	@Test
	void aProjectionTakenBeforeADrawSetsItBack() throws Exception {
		GlContext gl = EntityPathQueueTest.bare(GlContext.class);
		java.lang.reflect.Field matrix = RenderContext.class.getDeclaredField("projectionMatrix");
		matrix.setAccessible(true);
		matrix.set(gl, new Matrix());
		for (Canvas2 canvas : new Canvas2[] {new SoftwareToolkit(null, null, null, null, null, null, 0), gl}) {
			Matrix projection = canvas.getProjection();
			Matrix saved = canvas.getProjection();
			projection.values[2] = projection.values[3] + 7.0F;
			canvas.setProjection(projection);
			canvas.setProjection(saved);
			assertEquals(0.0F, canvas.getProjection().values[2]);
		}
	}

	/** The interface's re-apply of the scene camera (ReadAheadBuffer.applySettings) reaches the view, after an icon set its own. */
	@Test
	void setTransformPutsBackTheSceneCamera() throws Exception {
		GlContext gl = EntityPathQueueTest.bare(GlContext.class);
		for (java.lang.reflect.Field field : RenderContext.class.getDeclaredFields()) {
			if (field.getType() == Matrix.class || field.getType() == Matrix4.class) {
				field.setAccessible(true);
				field.set(gl, field.getType().getDeclaredConstructor().newInstance());
			}
		}
		gl.setCamera(new Matrix4());
		Matrix4 camera = new Matrix4();
		camera.m03 = 5.0F;
		gl.setTransform(camera);
		assertEquals(5.0F, gl.getViewMatrix().values[12]);
	}

	/** ModelLoader2 sets the scene's ambient with setStrokeWidth before drawCurve, as EntityDef does with setAmbientLight before setSunLight. */
	@Test
	void setStrokeWidthIsTheSceneAmbientLight() throws Exception {
		SoftwareToolkit canvas = new SoftwareToolkit(null, null, null, null, null, null, 0);
		GlContext gl = EntityPathQueueTest.bare(GlContext.class);
		canvas.setStrokeWidth(0.8F);
		gl.setStrokeWidth(0.8F);
		assertEquals(0.8F, canvas.ambientIntensity);
		assertEquals(0.8F, gl.ambientIntensity);
	}

	/** ModeType lights the sky with setAlpha before setLight, as EntityDef does with setAmbientLight before setSunLight. */
	@Test
	void setAlphaIsTheSkysAmbientLight() throws Exception {
		GlContext gl = EntityPathQueueTest.bare(GlContext.class);
		gl.setAlpha(1.0F);
		assertEquals(1.0F, gl.ambientIntensity);
	}

	/** Every releaseAll caller drops the renderer after it, as IndexedSlotPayload does after destroy on the same field. */
	@Test
	void releaseAllFreesTheToolkitAsDestroyDoes() {
		SoftwareToolkit canvas = new SoftwareToolkit(null, null, null, null, null, null, 0);
		canvas.releaseAll(-75);
		assertFalse(canvas.isAlive());
	}

	/** NpcEntity's shadow pass switches setSmooth where Player's twin switches setDepthWrite. */
	@Test
	void setSmoothSwitchesDepthWritesAsPlayersShadowPassDoes() throws Exception {
		SoftwareToolkit canvas = new SoftwareToolkit(null, null, null, null, null, null, 0);
		GlContext gl = EntityPathQueueTest.bare(GlContext.class);
		canvas.setSmooth(false);
		gl.setSmooth(true);
		assertFalse(canvas.depthWrite);
		assertTrue(gl.depthWriteEnabled);
	}

	/** ModeType sets the scene clip with setClip(x, y, width, height) and then setClipRect with the view's corners. */
	@Test
	void setClipRectGivesModeTypeTheWholeView() {
		SoftwareToolkit canvas = new SoftwareToolkit(null, null, null, null, null, null, 0);
		canvas.attachBuffers(100, 100, new int[100 * 100], new float[100 * 100]);
		canvas.setClip(10, 10, 50, 50);
		canvas.setClipRect(10, 10, 60, 60);
		int[] clip = new int[4];
		canvas.getClipBounds(clip);
		assertArrayEquals(new int[] {10, 10, 60, 60}, clip);
	}

	/** Without a sky ModeType calls drawEmpty(3, sky colour) on its view, where the sky's draw (RenderNode) fills the view with that colour. */
	@Test
	void drawEmptyClearsTheViewToTheSkyColour() {
		SoftwareToolkit canvas = new SoftwareToolkit(null, null, null, null, null, null, 0);
		int[] pixels = new int[2];
		canvas.attachBuffers(2, 1, pixels, new float[2]);
		canvas.setClip(1, 0, 2, 1);
		canvas.drawEmpty(3, 0xff336699);
		assertArrayEquals(new int[] {0, 0xff336699}, pixels);
	}

	/** ObjectPool's map view box: a translucent fill, then fillClipped outlines it (MapScene's twins: drawRectBlended). */
	@Test
	void fillClippedOutlinesTheViewBoxItsFillLeavesTranslucent() {
		SoftwareToolkit canvas = new SoftwareToolkit(null, null, null, null, null, null, 0);
		int[] pixels = new int[4 * 4];
		canvas.attachBuffers(4, 4, pixels, new float[pixels.length]);
		int colour = -1996554240;
		canvas.fillRegion(0, 0, 4, 4, colour, 1);
		int inside = pixels[5];
		canvas.fillClipped(0, 0, 4, 4, colour, 0);
		assertEquals(inside, pixels[5]);
		assertEquals(colour, pixels[0]);
	}

	/**
	 * The Direct3D render target set takes its colour targets as BufferHandles: a texture level
	 * (what the scene renderer attaches) fixes the set's size and, once bound, is the device's
	 * render target.
	 */
	@Test
	void aTextureLevelIsTheColourTargetOfADirect3DTargetSet() throws Exception {
		D3dRenderer renderer = EntityPathQueueTest.bare(D3dRenderer.class);
		renderer.device = 9100L;
		D3dTexture texture = new D3dTexture(renderer, PixelFormat.TYPE_SIX, TextureSize.DEFAULT, 64, 32);
		Advanceable level = texture.getFirstGroup(1);
		RenderTargetSet set = new RenderTargetSet(renderer);
		set.bound = true;
		set.attachColor(0, level);

		assertEquals(32, set.getWidth());
		assertEquals(16, set.getHeight());
		assertEquals(((BufferHandle) level).getAddress(), jagdx.IDirect3DDevice.GetRenderTarget(renderer.device, 0));
	}

	/**
	 * A Direct3D buffer lock gives an address to write at, as the driver's does: fillRect writes
	 * its corners (the whole view, -1 to 1 in clip space) through the shape buffer's lock, and the
	 * sprite batch writes its quads through its lock without a check.
	 */
	@Test
	void aDirect3DFillWritesItsCornersThroughTheLockedVertexBuffer() {
		D3dRenderer d3d = direct3D(9300L);
		d3d.fillRect(0, 0, 64, 48, 0xff0000, 0);
		long corners = d3d.shapeBuffer.getLong(0, 64);
		assertNotEquals(0L, corners, "the lock gave no address to write the corners at");
		assertEquals(2.0F, d3d.unsafe.getFloat(corners + 16) - d3d.unsafe.getFloat(corners), 1e-6F);
		assertEquals(-2.0F, d3d.unsafe.getFloat(corners + 52) - d3d.unsafe.getFloat(corners + 4), 1e-6F);
	}

	/** A Direct3D context on a 64 by 48 canvas, built as D3dRenderer.create builds it once the device is made. */
	static D3dRenderer direct3D(long device) {
		jagdx.D3DCAPS caps = new jagdx.D3DCAPS();
		caps.MaxSimultaneousTextures = 2;
		D3dRenderer d3d = new D3dRenderer(0, 1, 0L, device, new jagdx.D3DPRESENT_PARAMETERS(null), caps, null, null, null, null, null, null, 0);
		java.awt.Canvas canvas = new java.awt.Canvas();
		d3d.addSurface(canvas, new D3dRenderSurface(d3d, canvas, 64, 48, true), 0);
		d3d.selectSurface(canvas, (byte) 0);
		d3d.initState();
		return d3d;
	}

	/** copyRegion(x, y, w, h, destX, destY) puts the target's destX, destY at x, y, as SoftwarePixmap: ModelLoader4 draws a minimap cell at destX, destY and copies it to x, y. */
	@Test
	void aHardwarePixmapCopiesTheTargetRegionToItsXY() throws Exception {
		GlContext gl = EntityPathQueueTest.bare(GlContext.class);
		java.lang.reflect.Field target = RenderContext.class.getDeclaredField("renderTarget");
		target.setAccessible(true);
		target.set(gl, EntityPathQueueTest.bare(Framebuffer.class));
		int[] at = new int[2];
		ItemContainerSource texture = (ItemContainerSource) java.lang.reflect.Proxy.newProxyInstance(ItemContainerSource.class.getClassLoader(), new Class<?>[] {ItemContainerSource.class}, (proxy, method, args) -> {
			if (method.getName().equals("drawIntsClipped")) {
				at[0] = (Integer) args[0];
				at[1] = (Integer) args[1];
			}
			return null;
		});
		new HardwarePixmap(gl, texture, 8, 8).copyRegion(5, 6, 1, 1, 0, 0);
		assertArrayEquals(new int[] {5, 6}, at);
	}

	/** The scene targets' medium type (SceneRenderer2) is half float on both toolkits. */
	@Test
	void theSixteenBitColourTypeIsHalfFloatOnDirect3DAsOnGl() {
		assertEquals(34842, GlContext.getInternalFormat(PixelFormat.TYPE_SIX, TextureSize.BITS_16)); // RGBA16F
		assertEquals(113, D3dRenderer.getTextureFormat(PixelFormat.TYPE_SIX, TextureSize.BITS_16)); // A16B16G16R16F
	}

	// SphereMapPass passes setCombineSourceOperand a colour operand (768) and EnvironmentMapPass
	// pairs it, on argument 2, with setTexEnvAlphaSource: it sets the colour argument.
	@Test
	void setCombineSourceOperandSetsTheColourArgument() throws Exception {
		EntityPathQueueTest.bare(GlContext.class).setCombineSourceOperand(2, 34168, 770);
		int[] value = new int[1];
		jaggl.OpenGL.glGetIntegerv(34178, value, 0); // GL_SOURCE2_RGB
		assertEquals(34168, value[0]);
	}

	// D3dRenderer.setColorArg puts argument 0 in COLORARG1, 1 in COLORARG2 and 2 in COLORARG0 (the
	// interpolation factor): GL's combine arguments 0, 1 and 2.
	@Test
	void combineArgumentsFollowTheDirect3DArgumentOrder() {
		assertArrayEquals(new int[] {0, 1, 2}, new int[] {GlContext.combineArgument(0), GlContext.combineArgument(1), GlContext.combineArgument(2)});
	}

	// ShaderMaterial multiplies (model, view), (modelView, projection) and (model, viewProjection):
	// Matrix.multiply takes the transform applied first first, and so do the context's products.
	@Test
	void theContextsProductsApplyTheModelThenTheCameraThenTheProjection() throws Exception {
		D3dRenderer context = EntityPathQueueTest.bare(D3dRenderer.class);
		for (String name : new String[] {"viewMatrix", "projectionMatrix", "modelMatrix", "modelViewMatrix", "viewProjectionMatrix"}) {
			java.lang.reflect.Field field = RenderContext.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(context, name.equals("modelMatrix") ? new Matrix4() : new Matrix());
		}
		context.modelMatrix.m03 = 1.0F; // x + 1
		context.viewMatrix.setScale(2.0F, 2.0F, 2.0F, 1.0F); // times 2
		context.projectionMatrix.values[12] = 5.0F; // x + 5
		assertEquals(2.0F, context.getModelViewMatrix().values[12]); // the origin: (0 + 1) * 2
		assertEquals(5.0F, context.getViewProjectionMatrix().values[12]); // 0 * 2 + 5
	}

	// D3dRenderer.mapPrimitiveType draws ids 0 to 5 as POINTLIST, LINELIST, TRIANGLESTRIP,
	// TRIANGLEFAN, TRIANGLELIST, LINESTRIP (1, 2, 5, 6, 4, 3); GL draws each id the same.
	@Test
	void glDrawsEachPrimitiveIdAsDirect3DDoes() {
		int[] glOfD3d = {-1, 0, 1, 3, 4, 5, 6};
		for (PrimitiveType type : new PrimitiveType[] {PrimitiveType.Empty, PrimitiveType.Points, PrimitiveType.Lines, PrimitiveType.LineStrip, PrimitiveType.Triangles, PrimitiveType.TriangleFan}) {
			assertEquals(glOfD3d[D3dRenderer.mapPrimitiveType(type)], GlContext.glPrimitive(type), "id " + type.id);
		}
	}

	/** SpriteBatch swaps red and blue for colorOrder 1, and SpriteBatcher writes B, G, R, A for 0 (Direct3D's order); the GL colour array reads R, G, B, A. */
	@Test
	void theGlContextWritesVertexColoursRedFirst() {
		GlContext gl = new GlContext(null, null, 0L, null, null, null, null, null, null, 0);
		assertEquals(0xff332211, gl.deviceColor(0xff112233));
	}

	/** TextureLoader asks supportsFloatTextures, which asks the toolkit's format check: GL answers from its format table (RGBA32F), as Texture2D uploads floats. */
	@Test
	void theGlContextAnswersWhetherFloatTexturesAreSupported() throws Exception {
		GlContext gl = EntityPathQueueTest.bare(GlContext.class);
		assertTrue(gl.supportsFloatTextures());
	}

	/** A depth bin past its own 64 slots and its overflow row's 768 drops the extra sprites, as a full set of overflow rows does. */
	@Test
	void aFullOverflowRowDropsTheSprite() {
		SpriteBatcher batcher = new SpriteBatcher(RenderVertexAttributeTest.started(new java.awt.Canvas()));
		for (int i = 0; i < 64 + 768 + 1; i++) {
			batcher.addToBin(0, new SpriteEntry());
		}
		assertEquals(768, batcher.overflowCounts[0]);
	}

	/** SpriteBatcher sets its vertices as stream 0 and its normals as stream 1 before the two-stream layout: the vertices stay stream 0. */
	@Test
	void aSecondVertexStreamLeavesTheFirstBound() throws Exception {
		GlContext gl = new GlContext(null, null, 0L, null, null, null, null, null, null, 0);
		VertexBuffer vertices = EntityPathQueueTest.bare(VertexBuffer.class);
		VertexBuffer normals = EntityPathQueueTest.bare(VertexBuffer.class);
		gl.setStreamSource(0, vertices);
		gl.setStreamSource(1, normals);
		assertSame(vertices, gl.streams[0]);
	}

	// walkTowards' first-commit isFinished(int) test of the movement sequence takes an int check:
	// of ModelModifier's two int-check tests, hasSequence is the isActive beside it, so this one is
	// hasDelay (OverlayComponent's first-commit guard pairs isActive and isPaused, now hasDelay, the
	// same way). A sequence that forbids walking stalls the walk once it plays, not during its delay.
	@Test
	void aMovementSequenceStallsTheWalkOnlyAfterItsStartDelay() throws Exception {
		for (int delay : new int[] {2, 0}) {
			Player player = EntityWalkMotionTest.standing();
			player.pushWaypoint(11, 20, AttackStyle.walk.code, 0);
			ModelModifier sequence = new ModelModifier(false);
			sequence.definition = new LocDefinition();
			sequence.definition.cacheB = 0;
			sequence.definition.cacheC = 0;
			sequence.setDelayCount(delay);
			player.movementHandler = sequence;
			ViewportController.walkTowards(player, false, 0);
			assertEquals(10 * 512 + 256 + (delay > 0 ? 16 : 0), player.getTransform().vector.vx, "delay " + delay);
			// a stalled tick is counted, so the walk catches up at 32 once it may go on
			assertEquals(delay > 0 ? 0 : 1, player.idleTimer * 1700890547, "delay " + delay);
		}
	}

	// The occlusion's clip boxes are the region bounds MapUtil marks around the player: a wall
	// inside box 0 (box 1 unused) is skipped before it is projected.
	@Test
	void aWallInsideTheMarkedRegionIsClippedFromTheOcclusion() throws Exception {
		int[][] saved = {client.regionMinA, client.regionMinB, client.regionMaxA, client.regionMinC, client.regionMaxB};
		client.regionMinA = new int[] {0, -1000000};
		client.regionMinB = new int[] {0, 0};
		client.regionMaxA = new int[] {1024, 0};
		client.regionMinC = new int[] {0, 0};
		client.regionMaxB = new int[] {1024, 0};
		try {
			World world = EntityPathQueueTest.bare(World.class);
			world.visibleTiles = new boolean[][] {{true}};
			LightMesher occlusion = new LightMesher(world);
			occlusion.collectQuad(null, new ModelHeader(world, 1, 0, 0, 0, 0, 0, -100, -100, -300, -300, 0, 768, 768, 0), 0);
			assertEquals(0, occlusion.visibleCount);
		} finally {
			client.regionMinA = saved[0];
			client.regionMinB = saved[1];
			client.regionMaxA = saved[2];
			client.regionMinC = saved[3];
			client.regionMaxB = saved[4];
		}
	}

	// An atlas glyph drawn while the blend is opaque is placed by a matrix that maps pixel x over
	// the target's width and y over its height, as SpriteBatch.toClipX/toClipY map sprites.
	@Test
	void anOpaqueAtlasGlyphMapsXOverTheTargetWidth() throws Exception {
		D3dRenderer context = EntityPathQueueTest.bare(D3dRenderer.class);
		context.blendMode = BlendMode2.OPAQUE;
		context.renderTarget = new Batch() {
			@Override public int getWidth() { return 800; }
			@Override public int getHeight() { return 600; }
			@Override public void attachColor(int slot, Advanceable attachment) {}
			@Override public void attachDepth(Renderable2 attachment) {}
			@Override public void blit(int a, int b, int c, int d, int e, int f, boolean g, boolean h) {}
			@Override public void release() {}
			@Override public boolean isComplete() { return true; }
			@Override boolean start() { return true; }
			@Override boolean unbind() { return true; }
		};
		float[] placed = new float[16];
		context.renderPass = new GlyphPass(context) {
			@Override public void onDispose() {
				System.arraycopy(this.pendingQueue.values, 0, placed, 0, 16);
			}
		};
		AtlasTextRenderer text = EntityPathQueueTest.bare(AtlasTextRenderer.class);
		java.lang.reflect.Field owner = AtlasTextRenderer.class.getDeclaredField("context");
		owner.setAccessible(true);
		owner.set(text, context);
		text.font = RenderTextLayoutTest.font();
		// The baseline 312 puts the glyph's top (ascent 12) at y 300; D3D's texel offset is -0.5.
		text.drawString("a", 400, 312, -1, -1, (byte) 0);
		assertEquals(2.0F / 800, placed[0], 1e-6F);
		assertEquals(2.0F / 600, placed[5], 1e-6F);
		assertEquals(2.0F * 399.5F / 800 - 1.0F, placed[12], 1e-6F);
		assertEquals(2.0F * 299.5F / 600 - 1.0F, placed[13], 1e-6F);
	}

	/** A renderbuffer of another size replacing a framebuffer's only color slot (a resize) gives the framebuffer that size, as setColorAttachment does. */
	@Test
	void aFramebufferTakesTheSizeOfARenderbufferReplacingItsOnlySlot() throws Exception {
		class Sized implements Renderbuffer {
			final int width, height;
			Sized(int width, int height) { this.width = width; this.height = height; }
			@Override public int getWidth() { return width; }
			@Override public int getHeight() { return height; }
			@Override public void attachTo(int attachment) {}
			@Override public void release() {}
		}
		GlContext gl = EntityPathQueueTest.bare(GlContext.class);
		gl.framebufferSupported = true;
		Framebuffer framebuffer = new Framebuffer(gl);
		framebuffer.attachColor(0, new Sized(800, 600));
		framebuffer.attachColor(0, new Sized(1024, 768));
		assertEquals(1024, framebuffer.getWidth());
		assertEquals(768, framebuffer.getHeight());
	}
}
