package unnamed;

/**
 * The pass of the hardware toolkits that draws a prebuilt quad (RenderContext.renderPass): the four
 * vertices of listener from stateFlags on, laid out as renderer says (position, texture
 * coordinate) and transformed by pendingQueue, with frontBuffer on unit 0 multiplied by the colour
 * that onMouseMove set. AtlasTextRenderer draws its glyphs so while the blend is opaque.
 */
public class GlyphPass extends BaseWidget {

	/**
	 * The texture unit the colour is taken on, and the colour.
	 */
	int unit;
	int colour;

	GlyphPass(RenderContext host) {
		super(host);
	}

	/**
	 * Sets the colour (y) that the texels are multiplied by, on unit x.
	 */
	@Override public void onMouseMove(int x, int y) {
		// No range check: x goes straight to setActiveUnit when drawing.
		this.unit=x;
		this.colour=y;
	}

	/**
	 * Draws the quad: two triangles fanned from its first vertex.
	 */
	@Override public void onDispose() {
		RenderContext context=this.host;
		// The pending batch is flushed before any state changes, so queued draws keep the state
		// they were queued with.
		context.flushBatch();
		context.setMatrices(this.pendingQueue,Matrix.IDENTITY,Matrix.IDENTITY);
		context.setActiveUnit(this.unit);
		context.bindTexture(this.frontBuffer);
		// The colour is stored as the context's texture factor before the state refresh.
		context.textureFactor=this.colour;
		context.refreshRenderState();
		context.setColorSource(0,ScreenKind.KIND_THREE);
		context.setAlphaSource(0,ScreenKind.KIND_THREE);
		context.setColorSource(1,ScreenKind.KIND_ZERO);
		context.setAlphaSource(1,ScreenKind.KIND_ZERO);
		context.setBlendModes(BlendMode3.Additive,BlendMode3.Additive);
		context.setStreamSource(0,this.listener);
		context.setVertexDeclaration(this.renderer);
		// Two fanned triangles use four vertices, stateFlags to stateFlags + 3.
		context.drawPrimitive(PrimitiveType.LineStrip,this.stateFlags,2); // id 3: the triangle fan (D3dRenderer.mapPrimitiveType)
	}

	/**
	 * The hooks below carry no state of the pass.
	 */
	@Override public void onInit() {
	}

	@Override public void onUpdate() {
	}

	@Override public void onMouseDown(int x, int y) {
	}

	@Override public void onFocusLost() {
	}

	@Override public void onShow() {
	}

	@Override public void onHide() {
	}

	@Override public void onTick() {
	}

	@Override public void onMouseUp(int x, int y) {
	}
}
