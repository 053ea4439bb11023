/*
 * Sets up texture units and draws through the owner render context. Each draw method sets unit 1's
 * color and alpha sources, then runs setupDefault, which binds target on unit 0 with KIND_THREE
 * sources and additive blending, copies pendingState into the texture matrix and sets the
 * priority. The count-based methods then draw indexed triangles, while the flag-only ones first
 * select stateIndex and draw the current state. The matrix setters replace only the first matrix
 * and keep the owner's view and projection matrices.
 */
package unnamed;

public final class SpriteRenderer extends AbstractWidget {

    /**
     * setupBase, setupDefault, setupAlt and setupBasic run the same steps; the draw methods in
     * this class call setupDefault.
     */
    void setupBase() {
        owner.setActiveUnit(0);
        owner.bindTexture(target);
        owner.setColorSource(0, ScreenKind.KIND_THREE);
        owner.setAlphaSource(0, ScreenKind.KIND_THREE);
        owner.setBlendModes(BlendMode3.Additive, BlendMode3.Additive);
        owner.getTextureMatrix().copyFrom(pendingState);
        owner.setPriority(PriorityLevel3.LEVEL_FIVE);
    }

    public SpriteRenderer(RenderContext renderContext) {
        super(renderContext);
    }

    /**
     * renderQuads, renderSprites, renderBatch and renderStrip are identical: unit 1 takes KIND_TWO
     * for color and alpha before setupDefault sets up unit 0. For count 3 the draw call gets 12
     * and 6, four and two per item, and a count of 0 passes zeros.
     */
    @Override
    public void renderQuads(int count, boolean flag) {
        owner.setColorSource(1, ScreenKind.KIND_TWO);
        owner.setAlphaSource(1, ScreenKind.KIND_TWO);
        setupDefault();
        owner.drawIndexedPrimitive(PrimitiveType.Triangles, 0, count * 4, 0, count * 2);
    }

    /**
     * Selects stateIndex before any texture setup, gives unit 1 KIND_ZERO sources and then draws
     * the current state; renderCached, renderStored, renderSaved and renderPrepared do the same.
     */
    @Override
    public void renderState(boolean flag) {
        owner.useState(stateIndex);
        owner.setColorSource(1, ScreenKind.KIND_ZERO);
        owner.setAlphaSource(1, ScreenKind.KIND_ZERO);
        setupDefault();
        owner.drawCurrent();
    }

    @Override
    public void renderSprites(int count, boolean flag) {
        owner.setColorSource(1, ScreenKind.KIND_TWO);
        owner.setAlphaSource(1, ScreenKind.KIND_TWO);
        setupDefault();
        owner.drawIndexedPrimitive(PrimitiveType.Triangles, 0, count * 4, 0, count * 2);
    }

    /**
     * Replaces the first of the three matrices with matrix and passes the owner's current view and
     * projection matrices back unchanged; loadMatrix and setMatrix are identical.
     */
    @Override
    public void applyMatrix(Matrix matrix) {
        owner.setMatrices(matrix, owner.viewMatrix, owner.projectionMatrix);
    }

    @Override
    public void loadMatrix(Matrix matrix) {
        owner.setMatrices(matrix, owner.viewMatrix, owner.projectionMatrix);
    }

    @Override
    public void renderBatch(int count, boolean flag) {
        owner.setColorSource(1, ScreenKind.KIND_TWO);
        owner.setAlphaSource(1, ScreenKind.KIND_TWO);
        setupDefault();
        owner.drawIndexedPrimitive(PrimitiveType.Triangles, 0, count * 4, 0, count * 2);
    }

    @Override
    public void renderCached(boolean flag) {
        owner.useState(stateIndex);
        owner.setColorSource(1, ScreenKind.KIND_ZERO);
        owner.setAlphaSource(1, ScreenKind.KIND_ZERO);
        setupDefault();
        owner.drawCurrent();
    }

    @Override
    public void renderStrip(int count, boolean flag) {
        owner.setColorSource(1, ScreenKind.KIND_TWO);
        owner.setAlphaSource(1, ScreenKind.KIND_TWO);
        setupDefault();
        owner.drawIndexedPrimitive(PrimitiveType.Triangles, 0, count * 4, 0, count * 2);
    }

    @Override
    public void renderStored(boolean flag) {
        owner.useState(stateIndex);
        owner.setColorSource(1, ScreenKind.KIND_ZERO);
        owner.setAlphaSource(1, ScreenKind.KIND_ZERO);
        setupDefault();
        owner.drawCurrent();
    }

    @Override
    public void renderSaved(boolean flag) {
        owner.useState(stateIndex);
        owner.setColorSource(1, ScreenKind.KIND_ZERO);
        owner.setAlphaSource(1, ScreenKind.KIND_ZERO);
        setupDefault();
        owner.drawCurrent();
    }

    @Override
    public void setMatrix(Matrix matrix) {
        owner.setMatrices(matrix, owner.viewMatrix, owner.projectionMatrix);
    }

    /**
     * Copies pendingState into the texture matrix on every call, so a change to pendingState shows
     * up at the next draw.
     */
    void setupDefault() {
        owner.setActiveUnit(0);
        owner.bindTexture(target);
        owner.setColorSource(0, ScreenKind.KIND_THREE);
        owner.setAlphaSource(0, ScreenKind.KIND_THREE);
        owner.setBlendModes(BlendMode3.Additive, BlendMode3.Additive);
        owner.getTextureMatrix().copyFrom(pendingState);
        owner.setPriority(PriorityLevel3.LEVEL_FIVE);
    }

    void setupAlt() {
        owner.setActiveUnit(0);
        owner.bindTexture(target);
        owner.setColorSource(0, ScreenKind.KIND_THREE);
        owner.setAlphaSource(0, ScreenKind.KIND_THREE);
        owner.setBlendModes(BlendMode3.Additive, BlendMode3.Additive);
        owner.getTextureMatrix().copyFrom(pendingState);
        owner.setPriority(PriorityLevel3.LEVEL_FIVE);
    }

    @Override
    public void renderPrepared(boolean flag) {
        owner.useState(stateIndex);
        owner.setColorSource(1, ScreenKind.KIND_ZERO);
        owner.setAlphaSource(1, ScreenKind.KIND_ZERO);
        setupDefault();
        owner.drawCurrent();
    }

    void setupBasic() {
        owner.setActiveUnit(0);
        owner.bindTexture(target);
        owner.setColorSource(0, ScreenKind.KIND_THREE);
        owner.setAlphaSource(0, ScreenKind.KIND_THREE);
        owner.setBlendModes(BlendMode3.Additive, BlendMode3.Additive);
        owner.getTextureMatrix().copyFrom(pendingState);
        owner.setPriority(PriorityLevel3.LEVEL_FIVE);
    }

}
