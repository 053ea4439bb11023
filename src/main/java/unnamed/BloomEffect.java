/*
 * A bloom post-process filter on top of the "FilterBloom" shader. Loading binds six named shader
 * variables and five techniques, and sets loaded only when every technique reports valid. Loaded
 * then drives several of the boolean state queries. Rendering runs in passes selected by number: 0
 * is bright-pass, 1 and 2 blur along x and then y, all drawn into a 256x256 viewport, and 3
 * composites at full size. The public static tuning fields are shared by every instance and read
 * on every pass.
 */
package unnamed;

public class BloomEffect extends Renderable {

    DrawSurface compositeTech;
    /**
     * The passes below hard-code 256 for their target size. This constant feeds only the
     * pixel-offset parameter, so the two must be changed together.
     */
    static final int TEXTURE_SIZE = 256;
    /**
     * Read on each pass and sent as the params vector (exposure, bloomThreshold, bloomStrength,
     * 0). Changes take effect on the next pass without reloading the shader.
     */
    public static float bloomThreshold = 0.25F;
    public static float bloomStrength = 1.0F;
    public static float exposure = 1.0F;
    /**
     * Multiplies the blur sample step: the step is blurScale / width on pass 1 and blurScale /
     * height on pass 2.
     */
    public static float blurScale = 1.0F;
    WidgetGroup bloomShader;
    DrawSurface fullscreenTech;
    /**
     * Set to true only after a successful load, and not cleared by any method shown here.
     */
    boolean loaded;
    SettingDefinition posTexCoordsParam;
    DrawSurface brightpassTech;
    DrawSurface defaultTech;
    SettingDefinition sceneTexParam;
    SettingDefinition bloomTexParam;
    SettingDefinition paramsParam;
    SettingDefinition sampleSizeParam;
    SettingDefinition pixelOffsetParam;
    DrawSurface blurTech;

    public BloomEffect(RenderContext toolkit) {
        super(toolkit);
    }

    /**
     * The int getters all return fixed constants, so this filter's reported metrics never depend
     * on state.
     */
    @Override
    int getIndex() {
        return 4;
    }

    @Override
    int getScale() {
        return 4;
    }

    @Override
    int getWidth() {
        return 0;
    }

    @Override
    int getSpeed() {
        return 1;
    }

    @Override
    int getOffsetY() {
        return 1;
    }

    @Override
    int getPriority() {
        return 4;
    }

    @Override
    int getOffsetX() {
        return 1;
    }

    @Override
    int getCount() {
        return 1;
    }

    @Override
    int getLevel() {
        return 0;
    }

    @Override
    int getDepth() {
        return 4;
    }

    @Override
    void release() {

    }

    @Override
    boolean isAlive() {
        if (isReady()) {
            bloomShader = scene.loadShader("FilterBloom");
            if (bloomShader == null) {
                return false;
            }

            try {
                // Variable lookups throw rather than return null, so a renamed shader variable
                // takes the catch path and returns false instead of leaving a null parameter.
                sceneTexParam = bloomShader.getVariableOrThrow("sceneTex", 1626465330);
                bloomTexParam = bloomShader.getVariableOrThrow("bloomTex1", 1849651372);
                paramsParam = bloomShader.getVariableOrThrow("params", 1397367425);
                sampleSizeParam = bloomShader.getVariableOrThrow("sampleSize", 1567717228);
                pixelOffsetParam = bloomShader.getVariableOrThrow("pixelOffsetAndBloomScale", 2111475215);
                posTexCoordsParam = bloomShader.getVariableOrThrow("PosAndTexCoords", 1922216044);
                bloomShader.findChildByName("test", -865991440);
                fullscreenTech = bloomShader.findChildByName("techFullscreenTri", -899603404);
                brightpassTech = bloomShader.findChildByName("brightpass", -1569869689);
                blurTech = bloomShader.findChildByName("blur", -2003847058);
                compositeTech = bloomShader.findChildByName("composite", -1582621002);
                defaultTech = bloomShader.findChildByName("techDefault", -1163509453);
            } catch (LabeledResource e) {
                return false;
            } catch (TextEntry e) {
                return false;
            }

            // Validity is checked in a fixed order and the first invalid technique stops the load,
            // so loaded stays false.
            if (!fullscreenTech.isValid()) {
                return false;
            } else if (!brightpassTech.isValid()) {
                return false;
            } else if (!blurTech.isValid()) {
                return false;
            } else if (!compositeTech.isValid()) {
                return false;
            } else if (!defaultTech.isValid()) {
                return false;
            } else {
                loaded = true;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * The same capability test as isUsable, isReady and canRender: render targets enabled and
     * shaders supported.
     */
    boolean isAvailable() {
        return scene.useRenderTargets && scene.supportsShaders();
    }

    @Override
    boolean isLocked() {
        return loaded;
    }

    @Override
    boolean isPaused() {
        return loaded;
    }

    @Override
    boolean isVisible() {
        return false;
    }

    @Override
    boolean isOpen() {
        return loaded;
    }

    @Override
    boolean isEnabled() {
        return false;
    }

    @Override
    boolean isHidden() {
        return loaded;
    }

    boolean isUsable() {
        return scene.useRenderTargets && scene.supportsShaders();
    }

    boolean isReady() {
        return scene.useRenderTargets && scene.supportsShaders();
    }

    @Override
    boolean checkReady() {
        if (isReady()) {
            bloomShader = scene.loadShader("FilterBloom");
            if (bloomShader == null) {
                return false;
            }

            try {
                sceneTexParam = bloomShader.getVariableOrThrow("sceneTex", 1888354899);
                bloomTexParam = bloomShader.getVariableOrThrow("bloomTex1", 1511609897);
                paramsParam = bloomShader.getVariableOrThrow("params", 1904313473);
                sampleSizeParam = bloomShader.getVariableOrThrow("sampleSize", 1925934385);
                pixelOffsetParam = bloomShader.getVariableOrThrow("pixelOffsetAndBloomScale", 1605731241);
                posTexCoordsParam = bloomShader.getVariableOrThrow("PosAndTexCoords", 1691240293);
                bloomShader.findChildByName("test", -1739993595);
                fullscreenTech = bloomShader.findChildByName("techFullscreenTri", -1780497712);
                brightpassTech = bloomShader.findChildByName("brightpass", -886978349);
                blurTech = bloomShader.findChildByName("blur", -1495425669);
                compositeTech = bloomShader.findChildByName("composite", -1109891963);
                defaultTech = bloomShader.findChildByName("techDefault", -1937977362);
            } catch (LabeledResource e) {
                return false;
            } catch (TextEntry e) {
                return false;
            }

            if (!fullscreenTech.isValid()) {
                return false;
            } else if (!brightpassTech.isValid()) {
                return false;
            } else if (!blurTech.isValid()) {
                return false;
            } else if (!compositeTech.isValid()) {
                return false;
            } else if (!defaultTech.isValid()) {
                return false;
            } else {
                loaded = true;
                return true;
            }
        } else {
            return false;
        }
    }

    boolean canRender() {
        return scene.useRenderTargets && scene.supportsShaders();
    }

    @Override
    void setMode(int i) {
        bloomShader.layout();
    }

    @Override
    void setAlpha(int alpha) {
        bloomShader.layout();
    }

    @Override
    void resize(int i, int j) {

    }

    @Override
    void setPosition(int i, int j) {

    }

    @Override
    void moveTo(int i, int j) {

    }

    @Override
    void onTick() {

    }

    @Override
    void renderFrame(int pass, Batch batch, PixelSurface srcSurface, Renderable2 target, PixelSurface dstSurface, boolean fromScene) {
        // The texel offset is converted to clip-space units by 2 / size. For example, 0.5 at width
        // 1024 gives about 0.00098.
        float texelOffset = scene.getTexelOffset();
        float width = (float) batch.getWidth();
        float height = (float) batch.getHeight();
        PixelSurface surface = srcSurface;
        // Three vertices of (x, y, u, v): (-1, 1, 0, 0), (-1, -3, 0, 2) and (3, 1, 2, 0), each
        // shifted by the texel offset. This one oversized triangle covers the whole [-1, 1] clip
        // square, where u and v run from 0 to 1.
        float[] posUVs = new float[]{texelOffset * 2.0F / width + -1.0F, -texelOffset * 2.0F / height + 1.0F, 0.0F, 0.0F, texelOffset * 2.0F / width + -1.0F, -texelOffset * 2.0F / height + -3.0F, 0.0F, 2.0F, texelOffset * 2.0F / width + 3.0F, -texelOffset * 2.0F / height + 1.0F, 2.0F, 0.0F};
        int targetWidth = (int) width;
        int targetHeight = (int) height;
        // With fromScene, the source extent comes from the scene render target rather than the
        // batch. This extent later scales the far u and v coordinates.
        int currentWidth = fromScene ? scene.getRenderTarget(641765553).getWidth() : targetWidth;
        int currentHeight = fromScene ? scene.getRenderTarget(1803388236).getHeight() : targetHeight;
        // Bright-pass reads the full-size source and draws into the 256x256 region.
        if (pass == 0) {
            bloomShader.containsChild(brightpassTech);
            targetWidth = 256;
            targetHeight = 256;
            bloomShader.reset();
        } else if (pass == 1) {
            bloomShader.containsChild(blurTech);
            targetWidth = 256;
            targetHeight = 256;
            currentWidth = targetWidth;
            currentHeight = targetHeight;
            bloomShader.reset();
            bloomShader.applyVec2(sampleSizeParam, blurScale / width, 0.0F, (byte) 1);
        } else if (pass == 2) {
            bloomShader.containsChild(blurTech);
            targetWidth = 256;
            targetHeight = 256;
            currentWidth = targetWidth;
            currentHeight = targetHeight;
            bloomShader.reset();
            bloomShader.applyVec2(sampleSizeParam, 0.0F, blurScale / height, (byte) 1);
        } else if (pass == 3) {
            bloomShader.containsChild(compositeTech);
            surface = dstSurface;
            bloomShader.applyKuAt(bloomTexParam, 1, srcSurface, (byte) 87);
            bloomShader.reset();
        }

        // These ratios equal 1 when the target or source is the full batch size, so pass 3 leaves
        // the vertices unchanged.
        float adjustedWidth = (float) targetWidth / width;
        float adjustedHeight = (float) targetHeight / height;
        float widthScale = (float) currentWidth / width;
        float heightScale = (float) currentHeight / height;
        // Moves only the third vertex's x so the triangle spans the target width. For width 1024
        // and target 256, 3 becomes (3 + 1) * 0.25 - 1 = 0.
        posUVs[8] = (posUVs[8] + 1.0F) * adjustedWidth - 1.0F;
        posUVs[5] = (posUVs[5] - 1.0F) * adjustedHeight + 1.0F;
        // Scales the far u and v so sampling covers only the source extent. For a 256 source in a
        // batch 1024 wide, u goes from 2 to 0.5.
        posUVs[10] *= widthScale;
        posUVs[7] *= heightScale;
        bloomShader.applyFloats(posTexCoordsParam, posUVs, 55908913);
        bloomShader.applyKuAt(sceneTexParam, 0, surface, (byte) 78);
        bloomShader.applyRectF(paramsParam, exposure, bloomThreshold, bloomStrength, 0.0F, 2113619359);
        // The last two components are 256 divided by the batch size. For example, a batch of
        // 1024x768 gives 0.25 and about 0.333.
        bloomShader.applyRectF(pixelOffsetParam, 0.0F, 0.0F, (float) TEXTURE_SIZE / width, (float) TEXTURE_SIZE / height, 2116493873);
        // The viewport is set last, after every shader value is in place, and it uses the per-pass
        // target size.
        scene.setViewport(0, 0, targetWidth, targetHeight);
    }

    @Override
    void drawLayer(int pass, Batch batch, PixelSurface srcSurface, Renderable2 target, PixelSurface dstSurface, boolean fromScene) {
        float texelOffset = scene.getTexelOffset();
        float width = (float) batch.getWidth();
        float height = (float) batch.getHeight();
        PixelSurface surface = srcSurface;
        float[] posUVs = new float[]{texelOffset * 2.0F / width + -1.0F, -texelOffset * 2.0F / height + 1.0F, 0.0F, 0.0F, texelOffset * 2.0F / width + -1.0F, -texelOffset * 2.0F / height + -3.0F, 0.0F, 2.0F, texelOffset * 2.0F / width + 3.0F, -texelOffset * 2.0F / height + 1.0F, 2.0F, 0.0F};
        int targetWidth = (int) width;
        int targetHeight = (int) height;
        int currentWidth = fromScene ? scene.getRenderTarget(935926259).getWidth() : targetWidth;
        int currentHeight = fromScene ? scene.getRenderTarget(364236047).getHeight() : targetHeight;
        if (pass == 0) {
            bloomShader.containsChild(brightpassTech);
            targetWidth = 256;
            // Bright-pass target is 256x256 here, the same as in renderFrame.
            targetHeight = 256;
            bloomShader.reset();
        } else if (pass == 1) {
            bloomShader.containsChild(blurTech);
            targetWidth = 256;
            targetHeight = 256;
            currentWidth = targetWidth;
            currentHeight = targetHeight;
            bloomShader.reset();
            bloomShader.applyVec2(sampleSizeParam, blurScale / width, 0.0F, (byte) 1);
        } else if (pass == 2) {
            bloomShader.containsChild(blurTech);
            targetWidth = 256;
            targetHeight = 256;
            currentWidth = targetWidth;
            currentHeight = targetHeight;
            bloomShader.reset();
            bloomShader.applyVec2(sampleSizeParam, 0.0F, blurScale / height, (byte) 1);
        } else if (pass == 3) {
            bloomShader.containsChild(compositeTech);
            surface = dstSurface;
            bloomShader.applyKuAt(bloomTexParam, 1, srcSurface, (byte) 24);
            bloomShader.reset();
        }

        float adjustedWidth = (float) targetWidth / width;
        float adjustedHeight = (float) targetHeight / height;
        float widthScale = (float) currentWidth / width;
        float heightScale = (float) currentHeight / height;
        posUVs[8] = (posUVs[8] + 1.0F) * adjustedWidth - 1.0F;
        posUVs[5] = (posUVs[5] - 1.0F) * adjustedHeight + 1.0F;
        posUVs[10] *= widthScale;
        posUVs[7] *= heightScale;
        bloomShader.applyFloats(posTexCoordsParam, posUVs, -1835389883);
        bloomShader.applyKuAt(sceneTexParam, 0, surface, (byte) 60);
        bloomShader.applyRectF(paramsParam, exposure, bloomThreshold, bloomStrength, 0.0F, 2137445407);
        bloomShader.applyRectF(pixelOffsetParam, 0.0F, 0.0F, (float) TEXTURE_SIZE / width, (float) TEXTURE_SIZE / height, 2026674594);
        scene.setViewport(0, 0, targetWidth, targetHeight);
    }

    @Override
    void paintWith(int pass, Batch batch, PixelSurface srcSurface, Renderable2 target, PixelSurface dstSurface, boolean fromScene) {
        float texelOffset = scene.getTexelOffset();
        float width = (float) batch.getWidth();
        float height = (float) batch.getHeight();
        PixelSurface surface = srcSurface;
        float[] posUVs = new float[]{texelOffset * 2.0F / width + -1.0F, -texelOffset * 2.0F / height + 1.0F, 0.0F, 0.0F, texelOffset * 2.0F / width + -1.0F, -texelOffset * 2.0F / height + -3.0F, 0.0F, 2.0F, texelOffset * 2.0F / width + 3.0F, -texelOffset * 2.0F / height + 1.0F, 2.0F, 0.0F};
        int targetWidth = (int) width;
        int targetHeight = (int) height;
        int currentWidth = fromScene ? scene.getRenderTarget(2055967023).getWidth() : targetWidth;
        int currentHeight = fromScene ? scene.getRenderTarget(1502694455).getHeight() : targetHeight;
        if (pass == 0) {
            bloomShader.containsChild(brightpassTech);
            targetWidth = 256;
            targetHeight = 256;
            bloomShader.reset();
        } else if (pass == 1) {
            bloomShader.containsChild(blurTech);
            targetWidth = 256;
            targetHeight = 256;
            currentWidth = targetWidth;
            currentHeight = targetHeight;
            bloomShader.reset();
            bloomShader.applyVec2(sampleSizeParam, blurScale / width, 0.0F, (byte) 1);
        } else if (pass == 2) {
            bloomShader.containsChild(blurTech);
            targetWidth = 256;
            targetHeight = 256;
            currentWidth = targetWidth;
            currentHeight = targetHeight;
            bloomShader.reset();
            bloomShader.applyVec2(sampleSizeParam, 0.0F, blurScale / height, (byte) 1);
        } else if (pass == 3) {
            bloomShader.containsChild(compositeTech);
            surface = dstSurface;
            bloomShader.applyKuAt(bloomTexParam, 1, srcSurface, (byte) 33);
            // Composite binds the bloom texture before reset, in the same order as the other pass
            // methods.
            bloomShader.reset();
        }

        float adjustedWidth = (float) targetWidth / width;
        float adjustedHeight = (float) targetHeight / height;
        float widthScale = (float) currentWidth / width;
        float heightScale = (float) currentHeight / height;
        posUVs[8] = (posUVs[8] + 1.0F) * adjustedWidth - 1.0F;
        posUVs[5] = (posUVs[5] - 1.0F) * adjustedHeight + 1.0F;
        posUVs[10] *= widthScale;
        posUVs[7] *= heightScale;
        bloomShader.applyFloats(posTexCoordsParam, posUVs, -705405272);
        bloomShader.applyKuAt(sceneTexParam, 0, surface, (byte) 58);
        bloomShader.applyRectF(paramsParam, exposure, bloomThreshold, bloomStrength, 0.0F, 2014303989);
        bloomShader.applyRectF(pixelOffsetParam, 0.0F, 0.0F, (float) TEXTURE_SIZE / width, (float) TEXTURE_SIZE / height, 2035462303);
        scene.setViewport(0, 0, targetWidth, targetHeight);
    }

    @Override
    void renderOverlay(int pass, Batch batch, PixelSurface srcSurface, Renderable2 target, PixelSurface dstSurface, boolean fromScene) {
        float texelOffset = scene.getTexelOffset();
        float width = (float) batch.getWidth();
        float height = (float) batch.getHeight();
        PixelSurface surface = srcSurface;
        float[] posUVs = new float[]{texelOffset * 2.0F / width + -1.0F, -texelOffset * 2.0F / height + 1.0F, 0.0F, 0.0F, texelOffset * 2.0F / width + -1.0F, -texelOffset * 2.0F / height + -3.0F, 0.0F, 2.0F, texelOffset * 2.0F / width + 3.0F, -texelOffset * 2.0F / height + 1.0F, 2.0F, 0.0F};
        int targetWidth = (int) width;
        int targetHeight = (int) height;
        int currentWidth = fromScene ? scene.getRenderTarget(1326888893).getWidth() : targetWidth;
        int currentHeight = fromScene ? scene.getRenderTarget(1648493371).getHeight() : targetHeight;
        if (pass == 0) {
            bloomShader.containsChild(brightpassTech);
            targetWidth = 256;
            targetHeight = 256;
            bloomShader.reset();
        } else if (pass == 1) {
            bloomShader.containsChild(blurTech);
            targetWidth = 256;
            targetHeight = 256;
            currentWidth = targetWidth;
            currentHeight = targetHeight;
            bloomShader.reset();
            bloomShader.applyVec2(sampleSizeParam, blurScale / width, 0.0F, (byte) 1);
        } else if (pass == 2) {
            bloomShader.containsChild(blurTech);
            targetWidth = 256;
            targetHeight = 256;
            currentWidth = targetWidth;
            currentHeight = targetHeight;
            bloomShader.reset();
            bloomShader.applyVec2(sampleSizeParam, 0.0F, blurScale / height, (byte) 1);
        } else if (pass == 3) {
            bloomShader.containsChild(compositeTech);
            surface = dstSurface;
            bloomShader.applyKuAt(bloomTexParam, 1, srcSurface, (byte) 88);
            bloomShader.reset();
        }

        float adjustedWidth = (float) targetWidth / width;
        float adjustedHeight = (float) targetHeight / height;
        float widthScale = (float) currentWidth / width;
        float heightScale = (float) currentHeight / height;
        // Same vertex adjustment as renderFrame. A target of 256 in a batch 512 wide moves x from
        // 3 to (4 * 0.5) - 1 = 1.
        posUVs[8] = (posUVs[8] + 1.0F) * adjustedWidth - 1.0F;
        posUVs[5] = (posUVs[5] - 1.0F) * adjustedHeight + 1.0F;
        posUVs[10] *= widthScale;
        posUVs[7] *= heightScale;
        bloomShader.applyFloats(posTexCoordsParam, posUVs, -1858426360);
        bloomShader.applyKuAt(sceneTexParam, 0, surface, (byte) 17);
        bloomShader.applyRectF(paramsParam, exposure, bloomThreshold, bloomStrength, 0.0F, 2017170179);
        bloomShader.applyRectF(pixelOffsetParam, 0.0F, 0.0F, (float) TEXTURE_SIZE / width, (float) TEXTURE_SIZE / height, 2070093426);
        // The viewport is sized to the pass target, so passes 0–2 draw into the 0..256 corner.
        scene.setViewport(0, 0, targetWidth, targetHeight);
    }
}
