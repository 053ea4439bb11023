package unnamed;

/**
 * One fixed-function texture pass of the OpenGL renderer: it keeps the context whose texture units
 * and combine state it sets, and its subclasses switch that state on and off.
 */
public abstract class RenderPass {

    /**
     * Final and set once, so every state change the pass makes goes to the context it was built
     * with.
     */
    final GlContext textureManager;

    RenderPass(GlContext textureManager) {
        this.textureManager = textureManager;
    }

    /**
     * Each subclass decides what its reset, apply, configure and bind variants set on that
     * context.
     */
    abstract void resetState();

    abstract void applyOff(boolean enabled);

    abstract void applyMapped(boolean enabled);

    abstract void applyOffB(boolean enabled);

    abstract void resetStateB();

    abstract void configureRangeA(int from, int to);

    abstract void bindWithMode(GlTexture texture, int mode);

    abstract void applyMappedB(boolean enabled);

    abstract boolean supportsModeA();

    abstract void applyOffC(boolean enabled);

    abstract void bindWithModeB(GlTexture texture, int mode);

    abstract void resetStateC();

    abstract boolean requiresFlush();

    abstract void configureRangeB(int from, int to);

    abstract void configureRangeC(int from, int to);

    abstract void applyMappedC(boolean enabled);

    abstract void bindWithModeC(GlTexture texture, int mode);

    abstract void bindWithModeD(GlTexture texture, int mode);

    abstract boolean supportsA();

    abstract boolean supportsB();
}
