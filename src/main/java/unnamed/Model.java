package unnamed;

/**
 * A model as a renderer holds it. Canvas2's createModel makes it (both toolkits here return the
 * plain stand-in PlainModel), and the scene, entities and interfaces transform, recolour, bound
 * and draw it only through these members. Angles are 14-bit (0..16383); flags are the renderer's
 * capability bits.
 */
public abstract class Model {

	/**
	 * A copy sharing what flags leave alone; the first argument selects the copy slot, shared
	 * says whether unchanged data may be shared with this model.
	 */
	public abstract Model copy(byte slot, int flags, boolean shared);

	/**
	 * ObjectDef.buildModel takes a slot-0 copy of its cached model, and the animated path then
	 * takes a slot-1 copy of that copy.
	 */
	public abstract Model copyWith(byte slot, int flags, boolean shared);

	public abstract Model copyWithFlags(byte slot, int flags, boolean shared);

	/**
	 * Joins this model onto the scene layer entry target and returns the entry to queue in its place.
	 */
	public abstract StackOpcodes bind(StackOpcodes target);

	/**
	 * ObjectDef passes this to Canvas2.compareFlags against the requested flags; a nonzero result
	 * makes it rebuild the cached model.
	 */
	public abstract int getFlags();

	/**
	 * ObjectDef stores the combined flag set on the cached model, and only the caller's flags on
	 * each copy it returns.
	 */
	public abstract void setFlags(int flags);

	public abstract void applyFlags(int flags);

	public abstract int getRenderFlags();

	public abstract void translate(int x, int y, int z);

	public abstract void translateX(int x);

	public abstract void translateY(int y);

	public abstract void scale(int x, int y, int z);

	/**
	 * The angle is in 14-bit steps: 4096 is a quarter turn, so ObjectDef turns a loc by (rotation
	 * & 3) * 4096.
	 */
	public abstract void rotate(int angle);

	public abstract void rotateX(int angle);

	public abstract void rotateY(int angle);

	public abstract void rotateZ(int angle);

	public abstract void tilt(int angle);

	/**
	 * ObjectDef applies its recolour pairs in order, on a model it created with flag 0x4000 added.
	 */
	public abstract void recolor(short from, short to);

	public abstract void replaceColor(short from, short to);

	public abstract void setColorOverride(short from, short to);

	public abstract void retexture(short from, short to);

	/**
	 * The arguments are adjustments to the lighting the model was created with.
	 */
	public abstract void resize(int brightness, int shadow, int saturation);

	public abstract void applyTint(int hue, int saturation, int luminance, int opacity);

	public abstract void setTint(int hue, int saturation, int luminance, int opacity);

	public abstract void setAlpha(byte alpha, byte[] faceAlphas);

	public abstract void applyAlpha(byte alpha, byte[] faceAlphas);

	public abstract byte[] getAlphas();

	public abstract int getColor();

	public abstract void setLightDirection(byte x, byte y, byte z, int intensity);

	public abstract void applyLayout(int width, int height, int padding, int spacing);

	public abstract void setBounds(int width, int height, int padding, int spacing);

	public abstract void setMatrix(Matrix4 matrix);

	public abstract void applyMatrix(Matrix4 matrix);

	public abstract void applyTransform(Matrix4 matrix);

	/**
	 * groupMask limits the transform to the masked label groups.
	 */
	public abstract void applyTransform(Matrix4 matrix, int groupMask, boolean relative);

	public abstract void applyTransform(Matrix4 matrix, ProjectedBounds bounds, int pass);

	public abstract void attachTo(Matrix4 matrix, ProjectedBounds bounds, int pass);

	public abstract void render(Matrix4 matrix, ProjectedBounds bounds, int pass);

	public abstract void renderWith(Matrix4 matrix, ProjectedBounds bounds, int pass);

	public abstract void draw(Matrix4 matrix, ProjectedBounds bounds, int pass);

	public abstract void updateBounds(Matrix4 matrix, ProjectedBounds bounds, int pass);

	public abstract void updateBounds();

	/**
	 * exact and pass are passed through unchanged. x and y are tested under the given matrix.
	 */
	public abstract boolean hitTest(int x, int y, Matrix4 matrix, boolean exact, int pass);

	public abstract void prepare();

	public abstract void prepare(Matrix4 matrix);

	public abstract void finish();

	public abstract void finalizeBuild();

	/**
	 * Frees what the model holds. Copies made with shared set may use the same data, so calling
	 * release on a shared copy can affect the copy it came from.
	 */
	public abstract void release();

	public abstract void reset();

	public abstract void clearCache();

	public abstract void refreshModel();

	/**
	 * Poses the model on the height grids pose0 and pose1 (pose1 may be null) in the way the loc
	 * definition's modelType names; SceneObjectType calls it in place of the plain offsets.
	 */
	public abstract void applyPose(byte modelType, int scale, TileGrid pose0, TileGrid pose1, int mask, int color, int scaleY);

	/**
	 * other is joined at the offset x, y, z.
	 */
	public abstract void linkModel(Model other, int x, int y, int z, boolean flag);

	public abstract void mergeWith(Model other, int x, int y, int z, boolean flag);

	/**
	 * Poses the model with frame of the frame set frames.
	 */
	public abstract void applyLayer(ModelLoader2 frames, int frame);

	/**
	 * Poses the model between frame and nextFrame, subFrame of frameLength cycles along; groupIds
	 * (may be null) limits the pose to those label groups.
	 */
	public abstract void drawLayer(ModelLoader2 frames, int frame, ModelLoader2 nextFrames, int nextFrame, int subFrame, int frameLength, int x, int y, boolean visible, int[] groupIds);

	/**
	 * This is the drawLayer variant that takes a single offset in place of x and y, and no group
	 * filter.
	 */
	public abstract void drawLayerShort(ModelLoader2 frames, int frame, ModelLoader2 nextFrames, int nextFrame, int subFrame, int frameLength, int offset, boolean visible);

	/**
	 * Poses the model with two interpolated animations at once; the label groups flagged in
	 * groupIds take the first, the other groups the second.
	 */
	public abstract void drawLayerPair(ModelLoader2 frames, int frame, ModelLoader2 nextFrames, int nextFrame, int subFrame, int frameLength, ModelLoader2 frames2, int frame2, ModelLoader2 nextFrames2, int nextFrame2, int subFrame2, int frameLength2, boolean[] groupIds, boolean visible);

	public abstract NodeTemplate[] getTemplates();

	public abstract NodeTemplate[] getNodeTemplates();

	public abstract TreeNode[] getTreeNodes();

	public abstract TreeNode[] getTrees();

	public abstract NodeTemplate[] getOverlays();

	/** Hands the model the context it is drawn in, before its overlays and tree nodes are read. */
	public abstract void setContext(ModelContext context);

	/**
	 * The bounds getters below are read after the transforms above, so call updateBounds first
	 * when it matters.
	 */
	public abstract int getRadius();

	public abstract int getHeight();

	public abstract int getHeightUnits();

	public abstract int getWidth();

	public abstract int getExtent();

	public abstract int getMinX();

	public abstract int getMaxX();

	public abstract int getMinY();

	public abstract int getMaxY();

	public abstract int getMinZ();

	public abstract int getMaxZ();

	public abstract int getFrameCount();

	public abstract int getVertexCount();

	public abstract int getCount();

	public abstract boolean isAnimated();

	public abstract boolean hasAlpha();

	public abstract boolean isLoaded();

	public abstract boolean isReady();

	public abstract boolean isActive();

	public abstract boolean isBusy();

	public abstract boolean isComplete();

	public abstract boolean isEmpty();

	public abstract boolean isBoundsReady();

	public abstract boolean isBlocking();

	public abstract boolean blocksMovement();

	public abstract boolean isIdleModel();
}
