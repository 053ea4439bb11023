/*
 * Declares the contract for a linked handler bound to one GlContext. Subclasses apply actions,
 * transforms and steps from a source texture into a render target, and report readiness and state.
 * The shared active flag backs isActive, isQueued, isPending and isAttached, so those four always
 * agree. Other queries have fixed defaults (one step, not looping, not deferred, DEFAULT texture
 * size) that subclasses may override.
 */
package unnamed;

public abstract class AbstractActionHandler extends LinkedNode2 {
    final GlContext context;
    /**
     * Starts false, so all four active-backed queries report false until something sets it.
     */
    boolean active;

    abstract void applyAction(int step, GlTexture2 renderTarget, GlTexture2 source);

    abstract boolean isReady();

    abstract boolean canStart();

    abstract void start();

    abstract void reset(int step);

    abstract void restart();

    abstract int getPhase();

    int getStepCount() {
        return 1;
    }

    abstract boolean isPaused();

    boolean isLooping() {
        return false;
    }

    abstract boolean isBusy();

    abstract boolean isReversed();

    abstract boolean isStalled();

    boolean isActive() {
        return active;
    }

    abstract void applyTransform(int step, GlTexture2 renderTarget, GlTexture2 source);

    abstract int getIndex();

    TextureSize getMode() {
        return TextureSize.DEFAULT;
    }

    abstract boolean isEnabled();

    abstract void finish();

    abstract void setBounds(int width, int height);

    abstract void adjustDelta(int dx, int dy);

    abstract void scrollBy(int dx, int dy);

    abstract void applyStep(int step, GlTexture2 renderTarget, GlTexture2 source);

    abstract boolean isFull();

    abstract void setIndex(int index);

    boolean isQueued() {
        return active;
    }

    abstract int getMin();

    abstract int getMax();

    boolean isDeferred() {
        return false;
    }

    TextureSize getDefaultMode() {
        return TextureSize.DEFAULT;
    }

    TextureSize getFallbackMode() {
        return TextureSize.DEFAULT;
    }

    boolean isPending() {
        return active;
    }

    AbstractActionHandler(GlContext context) {
        this.context = context;
    }

    boolean isAttached() {
        return active;
    }

    abstract boolean isReleased();
}
