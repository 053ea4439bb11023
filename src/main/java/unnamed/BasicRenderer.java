/*
 * Sets a fixed render state on the layer's context: default matrices, the listener texture bound
 * on unit 0, unit 0 color and alpha from KIND_THREE, unit 1 from KIND_TWO, and additive blending.
 */
package unnamed;

public class BasicRenderer extends AbstractLayer {

    public BasicRenderer(RenderContext view) {
        super(view);
    }

    @Override
    public void handleStart() {
        context.setMatrices(Matrix.DEFAULT, Matrix.DEFAULT, Matrix.DEFAULT);
        context.setActiveUnit(0);
        context.bindTexture(listener);
        context.setColorSource(0, ScreenKind.KIND_THREE);
        context.setAlphaSource(0, ScreenKind.KIND_THREE);
        context.setColorSource(1, ScreenKind.KIND_TWO);
        context.setAlphaSource(1, ScreenKind.KIND_TWO);
        context.setBlendModes(BlendMode3.Additive, BlendMode3.Additive);
    }

    @Override
    public void handleUpdate() {
        // handleUpdate repeats every step of handleStart, so the whole state is applied again on
        // each update, even if other code changed the context in between.
        context.setMatrices(Matrix.DEFAULT, Matrix.DEFAULT, Matrix.DEFAULT);
        context.setActiveUnit(0);
        context.bindTexture(listener);
        context.setColorSource(0, ScreenKind.KIND_THREE);
        context.setAlphaSource(0, ScreenKind.KIND_THREE);
        context.setColorSource(1, ScreenKind.KIND_TWO);
        context.setAlphaSource(1, ScreenKind.KIND_TWO);
        context.setBlendModes(BlendMode3.Additive, BlendMode3.Additive);
    }

}
