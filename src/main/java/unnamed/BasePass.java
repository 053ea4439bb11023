package unnamed;

/**
 * One fixed-function pass of the OpenGL renderer: it keeps the context whose texture units and
 * combine state it sets, and its subclasses set that state up and tear it down.
 */
public abstract class BasePass {

	/**
	 * Fixed for the pass's life; texture unit and combine state a pass sets stays on this context
	 * until its own tear-down resets it.
	 */
	final GlContext manager;

	BasePass(GlContext manager) {
		this.manager = manager;
	}

	abstract void endPass(boolean flag);

	abstract boolean isAlwaysOn();

	abstract void beginPass(boolean flag);

	abstract void clearPass();

	abstract void applyTexGen(int baseAddr, int offset);

	abstract void bindNone(GlTexture texture, int index);

	/**
	 * These report what a subclass needs from the geometry; the base class makes no default
	 * choice.
	 */
	abstract boolean requiresTexCoords();

	abstract void beginSphereMap(boolean flag);

	abstract void restoreBlend(boolean flag);

	abstract void unbindStage(GlTexture texture, int index);

	abstract void endGeometry();

	abstract void finishSphereMap(boolean flag);

	abstract void applyTexCoords(int baseAddr, int offset);

	abstract void resetPass();

	abstract void releaseStage(GlTexture texture, int index);

	abstract void detachStage(GlTexture texture, int index);

	abstract void applyTexMatrix(int baseAddr, int offset);

	abstract boolean requiresNormals();

	abstract boolean usesSphereMap();

	abstract void endSphereMap(boolean flag);
}
