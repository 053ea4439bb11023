/*
 * Runs a shader pass over a color surface, feeding it one gamma value and four range values held
 * in static fields that every instance shares. isAlive or checkReady must succeed first: they load
 * the FilterLevels program, look up its five variables and its techAdjust child, and set ready
 * only when all of that works. Each of the four draw methods then builds one oversized triangle
 * with texture coordinates, writes it and the current static values into the program, and draws a
 * quad over the viewport. Most other overrides return fixed numbers or the ready flag.
 */
package unnamed;

public class LevelsFilter extends Renderable {
	/**
	 * Handle for the program's paramsRanges variable; every draw writes rangeOffset, rangeScale,
	 * rangeBias and rangeGamma to it, in that order.
	 */
	SettingDefinition rangesUniform;

	/**
	 * Handle for PosAndTexCoords, which receives the 12-float triangle array built in each draw
	 * method.
	 */
	SettingDefinition posCoordsUniform;

	/**
	 * Handle for sceneTex, the variable the incoming color surface is passed for.
	 */
	SettingDefinition sceneTexture;

	/**
	 * Handle for pixelOffset; it is always written as four zeros, and the texel shift goes into
	 * the vertex positions instead.
	 */
	SettingDefinition offsetUniform;

	/**
	 * Set true only at the end of a fully successful isAlive or checkReady; nothing in this class
	 * sets it back to false.
	 */
	boolean ready;

	/**
	 * The techAdjust child of filterProgram; if it fails isValid() the filter never becomes ready.
	 */
	DrawSurface adjustShader;

	/**
	 * Null until isAlive or checkReady loads it, so the draw methods, setMode and setAlpha throw a
	 * NullPointerException if called before then.
	 */
	WidgetGroup filterProgram;

	/**
	 * Static, so one value is shared by every instance; 1.0 is its default.
	 */
	public static float gammaValue;

	SettingDefinition gammaUniform;

	/**
	 * The range values are static like gammaValue and are always sent together to paramsRanges.
	 */
	public static float rangeOffset;

	public static float rangeScale;

	public static float rangeBias;

	public static float rangeGamma;

	static {
		// These five defaults are the exact values that isEnabled and isVisible compare against.
		gammaValue = 1.0F;
		rangeOffset = 0.0F;
		rangeScale = 1.0F;
		rangeBias = 0.0F;
		rangeGamma = 1.0F;
	}

	/**
	 * Identical to canInitLevels, canRunLevels and canApplyLevels; of the four, only canInitLevels
	 * is called in this class.
	 */
	boolean canUseLevels() {
		return this.scene.useRenderTargets && this.scene.supportsShaders();
	}

	public LevelsFilter(RenderContext context) {
      super(context);
   }

	/**
	 * Many overrides here do nothing or return constants: 0 for the offsets, count and speed, and
	 * 1 for level, width, scale, priority, index and depth.
	 */
	@Override
	void onTick() {}

	@Override
	boolean isOpen() {
		// isOpen, isPaused, isLocked and isHidden all return ready, so each becomes true only
		// after a successful isAlive or checkReady.
		return this.ready;
	}

	@Override
	void setPosition(int x, int y) {
	}

	@Override
	boolean isPaused() {
		return this.ready;
	}

	@Override
	int getOffsetX() {
		return 0;
	}

	@Override
	int getOffsetY() {
		return 0;
	}

	@Override
	int getLevel() {
		return 1;
	}

	@Override
	boolean isLocked() {
		return this.ready;
	}

	@Override
	boolean isEnabled() {
		// True only when all five statics equal their defaults exactly; float == is exact, so
		// gammaValue 1.0000001F already makes this false. isVisible runs the same test.
		return gammaValue == 1.0F && rangeOffset == 0.0F && rangeScale == 1.0F && rangeBias == 0.0F && rangeGamma == 1.0F;
	}

	@Override
	boolean isHidden() {
		return this.ready;
	}

	@Override
	int getWidth() {
		return 1;
	}

	@Override
	int getCount() {
		return 0;
	}

	@Override
	int getSpeed() {
		return 0;
	}

	@Override
	void resize(int width, int height) {
	}

	@Override
	int getScale() {
		return 1;
	}

	@Override
	boolean isVisible() {
		return gammaValue == 1.0F && rangeOffset == 0.0F && rangeScale == 1.0F && rangeBias == 0.0F && rangeGamma == 1.0F;
	}

	@Override
	void renderFrame(int pass, Batch viewport, PixelSurface color, Renderable2 renderable, PixelSurface secondary, boolean fitTarget) {
		// Converts the scene's sub-pixel shift to clip space, which spans 2 units across the
		// viewport: offset 0.5 on an 800-wide viewport gives offsetX = 0.5 * 2 / 800 = 0.00125.
		// The Y shift has the opposite sign.
		float pixelOffset = this.scene.getTexelOffset();
		float width = viewport.getWidth();
		float height = viewport.getHeight();
		float offsetX = pixelOffset * 2.0F / width;
		float offsetY = -pixelOffset * 2.0F / height;
		// Three vertices of x, y, u, v: (-1,1) with uv (0,0), (-1,-3) with (0,2), and (3,1) with
		// (2,0). This one triangle covers the whole -1..1 square, and u and v interpolate to 1
		// where its long edges cross the square's border.
		float[] coords = new float[]{-1.0F + offsetX, 1.0F + offsetY, 0.0F, 0.0F, -1.0F + offsetX, -3.0F + offsetY, 0.0F, 2.0F, 3.0F + offsetX, 1.0F + offsetY, 2.0F, 0.0F};
		// Truncated pixel sizes for the quad and the scale factors, so 800.7 becomes 800.
		int viewWidth = (int)width;
		int viewHeight = (int)height;
		// With fitTarget, the texture-coordinate scale comes from a render target's size instead
		// of the viewport's.
		int targetWidth = fitTarget?this.scene.getRenderTarget(1807001269).getWidth():viewWidth;
		int targetHeight = fitTarget?this.scene.getRenderTarget(232206885).getHeight():viewHeight;
		this.filterProgram.containsChild(this.adjustShader);
		this.filterProgram.reset();
		// Truncated size over exact size: 1 for whole-number viewports, and below 1 otherwise, for
		// example 800 / 800.5 ≈ 0.99938.
		float scaleX = (float)viewWidth / width;
		float scaleY = (float)viewHeight / height;
		float texScaleX = (float)targetWidth / width;
		float texScaleY = (float)targetHeight / height;
		// Index 8 is the third vertex's x and index 5 is the second vertex's y. They are rescaled
		// around the -1 and +1 edges so the covered area ends at the truncated size. For a
		// whole-number size, x stays at 3 + offsetX.
		coords[8] = (coords[8] + 1.0F) * scaleX - 1.0F;
		coords[5] = (coords[5] - 1.0F) * scaleY + 1.0F;
		// Index 10 is the third vertex's u and index 7 the second vertex's v. With a 1024-wide
		// target and an 800-wide viewport, texScaleX is 1.28, so u becomes 2.56 and reaches 1.28
		// at the right screen edge.
		coords[10] *= texScaleX;
		coords[7] *= texScaleY;
		// Every draw reads the static gamma and range values afresh, so a change to them shows on
		// the next call.
		this.filterProgram.applyFloats(this.posCoordsUniform, coords, 752973366);
		this.filterProgram.applyKuAt(this.sceneTexture, 0, color, (byte) 62);
		this.filterProgram.applyFloat(this.gammaUniform, gammaValue, 972944037);
		this.filterProgram.applyRectF(this.rangesUniform, rangeOffset, rangeScale, rangeBias, rangeGamma, 1988359184);
		this.filterProgram.applyRectF(this.offsetUniform, 0.0F, 0.0F, 0.0F, 0.0F, 2102550295);
		// Covers the truncated viewport rectangle from 0,0.
		this.scene.drawQuad(0, 0, viewWidth, viewHeight);
	}

	@Override
	int getPriority() {
		return 1;
	}

	@Override
	int getIndex() {
		return 1;
	}

	@Override
	int getDepth() {
		return 1;
	}

	@Override
	void moveTo(int x, int y) {
	}

	@Override
	void release() {
	}

	/**
	 * When this is false, isAlive and checkReady return false without assigning any field.
	 */
	boolean canInitLevels() {
		return this.scene.useRenderTargets && this.scene.supportsShaders();
	}

	@Override
	boolean isAlive() {
		// Steps run in order: load the program, look up the five variables, find techAdjust. A
		// failure at any step returns false and leaves ready as it was, but fields assigned before
		// the failure keep their new values. Each call reloads the program, even after an earlier
		// success.
		if(this.canInitLevels()) {
			this.filterProgram = this.scene.loadShader("FilterLevels");
			if(this.filterProgram == null) {
				return false;
			} else {
				try {
					this.sceneTexture = this.filterProgram.getVariableOrThrow("sceneTex", 1696916636);
					this.gammaUniform = this.filterProgram.getVariableOrThrow("paramsGamma", 2028270412);
					this.rangesUniform = this.filterProgram.getVariableOrThrow("paramsRanges", 2084459336);
					this.offsetUniform = this.filterProgram.getVariableOrThrow("pixelOffset", 2060562032);
					this.posCoordsUniform = this.filterProgram.getVariableOrThrow("PosAndTexCoords", 1450661283);
					this.adjustShader = this.filterProgram.findChildByName("techAdjust", -725073901);
				} catch (LabeledResource e) {
					return false;
				} catch (TextEntry e) {
					return false;
				}

				// A techAdjust child that is found but not valid also fails setup.
				if(!this.adjustShader.isValid()) {
					return false;
				} else {
					this.ready = true;
					return true;
				}
			}
		} else {
			return false;
		}
	}

	@Override
	void paintWith(int pass, Batch viewport, PixelSurface color, Renderable2 renderable, PixelSurface secondary, boolean fitTarget) {
		// Same steps as renderFrame; only the trailing constant arguments differ. A change to the
		// pass must be repeated in renderFrame, paintWith, drawLayer and renderOverlay.
		float pixelOffset = this.scene.getTexelOffset();
		float width = viewport.getWidth();
		float height = viewport.getHeight();
		float offsetX = pixelOffset * 2.0F / width;
		float offsetY = -pixelOffset * 2.0F / height;
		float[] coords = new float[]{-1.0F + offsetX, 1.0F + offsetY, 0.0F, 0.0F, -1.0F + offsetX, -3.0F + offsetY, 0.0F, 2.0F, 3.0F + offsetX, 1.0F + offsetY, 2.0F, 0.0F};
		int viewWidth = (int)width;
		int viewHeight = (int)height;
		int targetWidth = fitTarget?this.scene.getRenderTarget(1830236189).getWidth():viewWidth;
		int targetHeight = fitTarget?this.scene.getRenderTarget(1850215386).getHeight():viewHeight;
		this.filterProgram.containsChild(this.adjustShader);
		this.filterProgram.reset();
		float scaleX = (float)viewWidth / width;
		float scaleY = (float)viewHeight / height;
		float texScaleX = (float)targetWidth / width;
		float texScaleY = (float)targetHeight / height;
		coords[8] = (coords[8] + 1.0F) * scaleX - 1.0F;
		coords[5] = (coords[5] - 1.0F) * scaleY + 1.0F;
		coords[10] *= texScaleX;
		coords[7] *= texScaleY;
		this.filterProgram.applyFloats(this.posCoordsUniform, coords, -412285323);
		this.filterProgram.applyKuAt(this.sceneTexture, 0, color, (byte) 74);
		this.filterProgram.applyFloat(this.gammaUniform, gammaValue, -1135811986);
		this.filterProgram.applyRectF(this.rangesUniform, rangeOffset, rangeScale, rangeBias, rangeGamma, 2050351403);
		this.filterProgram.applyRectF(this.offsetUniform, 0.0F, 0.0F, 0.0F, 0.0F, 2104053835);
		this.scene.drawQuad(0, 0, viewWidth, viewHeight);
	}

	@Override
	void drawLayer(int pass, Batch viewport, PixelSurface color, Renderable2 renderable, PixelSurface secondary, boolean fitTarget) {
		// Copy of renderFrame's steps; the coordinate math is explained there.
		float pixelOffset = this.scene.getTexelOffset();
		float width = viewport.getWidth();
		float height = viewport.getHeight();
		float offsetX = pixelOffset * 2.0F / width;
		float offsetY = -pixelOffset * 2.0F / height;
		float[] coords = new float[]{-1.0F + offsetX, 1.0F + offsetY, 0.0F, 0.0F, -1.0F + offsetX, -3.0F + offsetY, 0.0F, 2.0F, 3.0F + offsetX, 1.0F + offsetY, 2.0F, 0.0F};
		int viewWidth = (int)width;
		int viewHeight = (int)height;
		int targetWidth = fitTarget?this.scene.getRenderTarget(533679470).getWidth():viewWidth;
		int targetHeight = fitTarget?this.scene.getRenderTarget(1343169223).getHeight():viewHeight;
		this.filterProgram.containsChild(this.adjustShader);
		this.filterProgram.reset();
		float scaleX = (float)viewWidth / width;
		float scaleY = (float)viewHeight / height;
		float texScaleX = (float)targetWidth / width;
		float texScaleY = (float)targetHeight / height;
		coords[8] = (coords[8] + 1.0F) * scaleX - 1.0F;
		coords[5] = (coords[5] - 1.0F) * scaleY + 1.0F;
		coords[10] *= texScaleX;
		coords[7] *= texScaleY;
		this.filterProgram.applyFloats(this.posCoordsUniform, coords, 289468344);
		this.filterProgram.applyKuAt(this.sceneTexture, 0, color, (byte) 81);
		this.filterProgram.applyFloat(this.gammaUniform, gammaValue, -1889745824);
		this.filterProgram.applyRectF(this.rangesUniform, rangeOffset, rangeScale, rangeBias, rangeGamma, 2045669807);
		this.filterProgram.applyRectF(this.offsetUniform, 0.0F, 0.0F, 0.0F, 0.0F, 2027586222);
		this.scene.drawQuad(0, 0, viewWidth, viewHeight);
	}

	@Override
	void renderOverlay(int pass, Batch viewport, PixelSurface color, Renderable2 renderable, PixelSurface secondary, boolean fitTarget) {
		// Copy of renderFrame's steps; the coordinate math is explained there.
		float pixelOffset = this.scene.getTexelOffset();
		float width = viewport.getWidth();
		float height = viewport.getHeight();
		float offsetX = pixelOffset * 2.0F / width;
		float offsetY = -pixelOffset * 2.0F / height;
		float[] coords = new float[]{-1.0F + offsetX, 1.0F + offsetY, 0.0F, 0.0F, -1.0F + offsetX, -3.0F + offsetY, 0.0F, 2.0F, 3.0F + offsetX, 1.0F + offsetY, 2.0F, 0.0F};
		int viewWidth = (int)width;
		int viewHeight = (int)height;
		int targetWidth = fitTarget?this.scene.getRenderTarget(1527526912).getWidth():viewWidth;
		int targetHeight = fitTarget?this.scene.getRenderTarget(879435239).getHeight():viewHeight;
		this.filterProgram.containsChild(this.adjustShader);
		this.filterProgram.reset();
		float scaleX = (float)viewWidth / width;
		float scaleY = (float)viewHeight / height;
		float texScaleX = (float)targetWidth / width;
		float texScaleY = (float)targetHeight / height;
		coords[8] = (coords[8] + 1.0F) * scaleX - 1.0F;
		coords[5] = (coords[5] - 1.0F) * scaleY + 1.0F;
		coords[10] *= texScaleX;
		coords[7] *= texScaleY;
		this.filterProgram.applyFloats(this.posCoordsUniform, coords, -2121228372);
		this.filterProgram.applyKuAt(this.sceneTexture, 0, color, (byte) 58);
		this.filterProgram.applyFloat(this.gammaUniform, gammaValue, 1109541401);
		this.filterProgram.applyRectF(this.rangesUniform, rangeOffset, rangeScale, rangeBias, rangeGamma, 2019330780);
		this.filterProgram.applyRectF(this.offsetUniform, 0.0F, 0.0F, 0.0F, 0.0F, 2075647910);
		this.scene.drawQuad(0, 0, viewWidth, viewHeight);
	}

	boolean canRunLevels() {
		return this.scene.useRenderTargets && this.scene.supportsShaders();
	}

	@Override
	void setMode(int mode) {
		// setMode and setAlpha both just call layout() on the loaded program, whatever argument
		// they get.
		this.filterProgram.layout();
	}

	@Override
	void setAlpha(int alpha) {
		this.filterProgram.layout();
	}

	boolean canApplyLevels() {
		return this.scene.useRenderTargets && this.scene.supportsShaders();
	}

	@Override
	boolean checkReady() {
		// Same sequence and results as isAlive, written with early returns; keep the two in step.
		if(this.canInitLevels()) {
			this.filterProgram = this.scene.loadShader("FilterLevels");
			if(this.filterProgram == null) {
				return false;
			}

			try {
				this.sceneTexture = this.filterProgram.getVariableOrThrow("sceneTex", 2000441383);
				this.gammaUniform = this.filterProgram.getVariableOrThrow("paramsGamma", 1922028744);
				this.rangesUniform = this.filterProgram.getVariableOrThrow("paramsRanges", 1832456941);
				this.offsetUniform = this.filterProgram.getVariableOrThrow("pixelOffset", 1513117337);
				this.posCoordsUniform = this.filterProgram.getVariableOrThrow("PosAndTexCoords", 1654025519);
				this.adjustShader = this.filterProgram.findChildByName("techAdjust", -1272749881);
			} catch (LabeledResource e) {
				return false;
			} catch (TextEntry e) {
				return false;
			}

			if(!this.adjustShader.isValid()) {
				return false;
			}

			this.ready = true;
			return true;
		}

		return false;
	}
}
