/*
 * Shows a scene object type as a model on a tile region, optionally driven by the type's
 * animation. The constructor looks up the type, starts the animation when the type defines one,
 * and asks the base class for one tile slot. Each render builds a model from the type, the height
 * grids and the entity position, passing the animator only while it runs. applyModel refreshes a
 * shared render state and, for the slot and layer queries, the model is then rendered into a
 * pooled buffer. After that render, ready and lastFrame are updated and the model is released. The
 * tile-linking lifecycle methods all throw, and route and placement queries answer false or null.
 */
package unnamed;

public class AnimatedModelEntity extends TileRegionEntity {

	/**
	 * Set in the constructor to typeId times -277264675; every reader passes configId * -497106571
	 * to the type lookup.
	 */
	int configId;

	int speed;

	/**
	 * Stays null when the type's scaled modelColor is -1, so every animation query then treats the
	 * entity as idle or inactive.
	 */
	ModelModifier animator;

	/**
	 * Overwritten with the rendered model's frame count after each slot or layer render; getDepth,
	 * getHeight, getWidth and getPlaneOffset all return it times 659493763.
	 */
	int lastFrame;

	/**
	 * Starts true and is replaced by model.isReady() after each slot or layer render; isBlockedAt,
	 * isEmpty, isLocked, isOpen, canFollow and isWaterAt return it directly.
	 */
	boolean ready;

	/**
	 * Obtained only inside applyModel or applyModelChecked, and only when a model carries
	 * templates or tree nodes; it is replaced once the held one reports released.
	 */
	ClientListener renderState;

	/**
	 * Its scaled value picks the render flags: 0 gives 0x800, anything else gives 0x800 | 5 =
	 * 0x805.
	 */
	int sizeIndex;

	/**
	 * This entity does not take part in tile linking: initTiles, linkTiles, connectTiles,
	 * reconnectTiles, resetTiles, clearLinks and updateEntry all throw IllegalStateException.
	 */
	@Override
	final void initTiles() {
		throw new IllegalStateException();
	}

	@Override
	void unlinkTile(Canvas2 canvas) {
		// Builds the model with no flags only to refresh the render state; nothing is drawn, and
		// ready and lastFrame keep their values.
		Model model = this.createRenderableSafe(canvas, 0, configId * -497106571, -1106325735);
		if (model != null) {
			applyModelChecked(canvas, model, this.getMatrix(), 291721618);
		}
	}

	@Override
	boolean isBlockedAt(byte check) {
		try {
			return ready;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "apc.bu(" + ')');
		}
	}

	public final boolean isIdle() {
		// True with no animator or a finished one; isIdleChecked and isAnimationStopped run the
		// same test.
		return null == this.animator || this.animator.isFinished((byte) -128);
	}

	public int getSpeed(byte check) {
		try {
			return speed * -1783218273;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "apc.p(" + ')');
		}
	}

	@Override
	public CircleBounds getTileInfo(Canvas2 canvas, int check) {
		try {
			return null;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "apc.fj(" + ')');
		}
	}

	public final void setFrame(int frames, int check) {
		try {
			if (null != this.animator && !this.animator.isFinished((byte) -116)) {
				// Frames go only to a running animator; once it finishes, these calls have no
				// effect.
				this.animator.advance(frames, 16711935);
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "apc.d(" + ')');
		}
	}

	/**
	 * Reads the height grid of the entity's own plane and the truncated integer position, then
	 * asks the type for a model. The animator is passed only while it is unfinished, so a finished
	 * animation builds the same model as an entity without one.
	 */
	Model createRenderable(Canvas2 canvas, int flags, int typeId) {
		SceneObjectType type = ImageSpec.resourceLoader.lookupType(typeId, 953232395);
		TileGrid grid = this.mapData.heightMaps[this.plane];
		// Only tiers below 3 get the grid one tier up, so the highest heightMaps index read here is
		// 3.
		TileGrid upperGrid = this.flags < 3 ? this.mapData.heightMaps[1 + this.flags] : null;
		Vector3 position = this.getTransform().vector;
		return null != this.animator && !this.animator.isFinished((byte) -72) ? type.getModelWithTransform(canvas, flags, sizeIndex * 776833024, grid, upperGrid, (int) position.vx, (int) position.vy, (int) position.vz, this.animator, (byte) 2, (byte) 28) : type.getModelWithTransform(canvas, flags, sizeIndex * 776833024, grid, upperGrid, (int) position.vx, (int) position.vy, (int) position.vz, null, (byte) 2, (byte) -8);
	}

	public final boolean isIdleChecked(int check) {
		try {
			return null == this.animator || this.animator.isFinished((byte) -50);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "apc.i(" + ')');
		}
	}

	/**
	 * Same build as createRenderable, createRenderableWithAnim and createRenderableFast, with
	 * exceptions wrapped; the render and refresh paths in this class all call this one.
	 */
	Model createRenderableSafe(Canvas2 canvas, int flags, int typeId, int check) {
		try {
			SceneObjectType type = ImageSpec.resourceLoader.lookupType(typeId, 1245165602);
			TileGrid grid = this.mapData.heightMaps[this.plane];
			TileGrid upperGrid = this.flags < 3 ? this.mapData.heightMaps[1 + this.flags] : null;
			Vector3 position = this.getTransform().vector;
			return null != this.animator && !this.animator.isFinished((byte) -69) ? type.getModelWithTransform(canvas, flags, sizeIndex * 776833024, grid, upperGrid, (int) position.vx, (int) position.vy, (int) position.vz, this.animator, (byte) 2, (byte) 87) : type.getModelWithTransform(canvas, flags, sizeIndex * 776833024, grid, upperGrid, (int) position.vx, (int) position.vy, (int) position.vz, null, (byte) 2, (byte) -32);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "apc.q(" + ')');
		}
	}

	@Override
	PathWalker findLayerAt(Canvas2 canvas, byte check) {
		try {
			// a non-zero size adds the extra model flags
			Model model = this.createRenderableSafe(canvas, 0x800 | (sizeIndex * -117061199 != 0 ? 5 : 0), configId * -497106571, -1072814653);
			if (null == model) {
				return null;
			} else {
				Matrix4 matrix = this.getMatrix();
				applyModelChecked(canvas, model, matrix, 410334958);
				// The pooled buffer is what the caller gets back; null is returned instead when
				// the type yields no model.
				PathWalker buffer = LoadingScreen.acquireBuffer(false, (byte) -21);
				model.render(matrix, slots[0], 0);
				// Paint is set only when a render state exists, which needs templates or tree
				// nodes on this or an earlier model.
				if (this.renderState != null) {
					canvas.setPaint(this.renderState.getRootScene());
				}

				// Both values are read while the model is still held; it is released two lines
				// below and not touched afterwards.
				this.ready = model.isReady();
				this.lastFrame = model.getFrameCount() * -677965013;
				model.release();
				return buffer;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "apc.fw(" + ')');
		}
	}

	@Override
	void setTileFlag(Canvas2 canvas, int check) {
		try {
			Model model = this.createRenderableSafe(canvas, 0, configId * -497106571, 1448066446);
			if (model != null) {
				applyModelChecked(canvas, model, this.getMatrix(), -1505209430);
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "apc.gb(" + ')');
		}
	}

	void applyModelChecked(Canvas2 canvas, Model model, Matrix4 matrix, int check) {
		try {
			model.prepare(matrix);
			NodeTemplate[] templates = model.getTemplates();
			TreeNode[] treeNodes = model.getTreeNodes();
			// A new state is taken only when none is held or the held one is released, and only if
			// the model has templates or tree nodes. A model with neither still updates an
			// existing live state.
			if ((this.renderState == null || this.renderState.released) && (templates != null || null != treeNodes)) {
				this.renderState = ClientListener.obtain(client.cycle, true);
			}

			if (null != this.renderState) {
				this.renderState.update(canvas, client.cycle, templates, treeNodes, false);
				// Bounds are pushed on every update, so changes to the plane or extents take
				// effect on the next build.
				this.renderState.setCount(this.plane, this.minX, this.maxX, this.minY, this.maxY);
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "apc.e(" + ')');
		}
	}

	/**
	 * Marks the state dirty without dropping it; does nothing before a state exists. resetRender
	 * behaves the same.
	 */
	public void stopRender(int check) {
		try {
			if (this.renderState != null) {
				this.renderState.markDirty();
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "apc.u(" + ')');
		}
	}

	/**
	 * Like canStep, canMoveHere, checkFlagsAt, isBridgeAt, canPlaceAt and isSolidAt, this always
	 * answers false, and every CircleBounds query here returns null.
	 */
	@Override
	final boolean isReachable() {
		return false;
	}

	@Override
	final boolean canStep(int check) {
		try {
			return false;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "apc.gw(" + ')');
		}
	}

	@Override
	final void linkTiles(Canvas2 canvas, TileScene scene, int x, int y, int z, boolean flag, int check) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "apc.gs(" + ')');
		}
	}

	@Override
	final void updateEntry(int check) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "apc.gh(" + ')');
		}
	}

	/**
	 * True only while an animator exists and hasDelay reports false; hasActiveAnimation and
	 * isAnimationActive run the same test.
	 */
	public final boolean hasAnimation() {
		return null != this.animator && !this.animator.hasDelay(1062889562);
	}

	/**
	 * Same value as getSpeed and getScaledSpeed: the stored speed times -1783218273.
	 */
	public int getBaseSpeed() {
		return speed * -1783218273;
	}

	@Override
	boolean isEmpty() {
		return ready;
	}

	@Override
	public CircleBounds getPathAt(Canvas2 canvas) {
		return null;
	}

	@Override
	boolean isLocked() {
		return ready;
	}

	@Override
	boolean isOpen() {
		return ready;
	}

	@Override
	boolean canMoveHere() {
		return false;
	}

	Model createRenderableWithAnim(Canvas2 canvas, int flags, int typeId) {
		SceneObjectType type = ImageSpec.resourceLoader.lookupType(typeId, 1457500012);
		TileGrid grid = this.mapData.heightMaps[this.plane];
		TileGrid upperGrid = this.flags < 3 ? this.mapData.heightMaps[1 + this.flags] : null;
		Vector3 position = this.getTransform().vector;
		return null != this.animator && !this.animator.isFinished((byte) -70) ? type.getModelWithTransform(canvas, flags, sizeIndex * 776833024, grid, upperGrid, (int) position.vx, (int) position.vy, (int) position.vz, this.animator, (byte) 2, (byte) -15) : type.getModelWithTransform(canvas, flags, sizeIndex * 776833024, grid, upperGrid, (int) position.vx, (int) position.vy, (int) position.vz, null, (byte) 2, (byte) -93);
	}

	public AnimatedModelEntity(World world, int typeId, int animationFrame, int lightIndex, int lightTier, int x, int y, int z, int minX, int maxX, int minY, int maxY, int size, boolean restart, int speedValue) {
		super(world, lightIndex, lightTier, x, y, z, minX, maxX, minY, maxY, false, (byte) 0);
		try {
			// Defaults are set before the arguments are stored; ready starts true so the state
			// queries answer true until the first render.
			sizeIndex = 0;
			lastFrame = 0;
			ready = true;
			speed = 0;
			configId = typeId * -277264675;
			sizeIndex = -1231364271 * size;
			speed = -520676257 * speedValue;

			// look up the scene object type this entity shows
			SceneObjectType type = ImageSpec.resourceLoader.lookupType(configId * -497106571, 1255045658);

			// start the type's animation when it defines one
			int animation = type.modelColor * -1954934127;
			if (animation != -1) {
				// The handler is given this entity, so it can refer back to its owner.
				animator = new ForwardingHandler(this, false);
				// Play mode is 0 for interactive types and 2 otherwise, and restart forces 1; a
				// non-interactive type built with restart false plays in mode 2.
				int mode = type.interactive ? 0 : 2;
				if (restart) {
					mode = 1;
				}

				animator.playInternal(animation, animationFrame, mode, false, 1474296402);
			}

			// Runs last, after the animator is set up; the render methods later pass slots[0] to
			// the model.
			allocateTiles(1, (byte) -42);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "apc.<init>(" + ')');
		}
	}

	@Override
	PathWalker getSlotAt(Canvas2 canvas) {
		// Unlike unlinkTile and setTileFlag, this path draws: it renders into slots[0] and records
		// ready and lastFrame.
		Model model = this.createRenderableSafe(canvas, 0x800 | (sizeIndex * -117061199 != 0 ? 5 : 0), configId * -497106571, 1880105758);
		if (null == model) {
			return null;
		} else {
			Matrix4 matrix = this.getMatrix();
			applyModelChecked(canvas, model, matrix, -595536550);
			PathWalker buffer = LoadingScreen.acquireBuffer(false, (byte) -16);
			model.render(matrix, slots[0], 0);
			if (this.renderState != null) {
				canvas.setPaint(this.renderState.getRootScene());
			}

			this.ready = model.isReady();
			this.lastFrame = model.getFrameCount() * -677965013;
			model.release();
			return buffer;
		}
	}

	@Override
	public CircleBounds findTileAt(Canvas2 canvas) {
		return null;
	}

	public void resetRender() {
		if (this.renderState != null) {
			this.renderState.markDirty();
		}
	}

	@Override
	public int getDepth() {
		return 659493763 * this.lastFrame;
	}

	@Override
	PathWalker getLayerAt(Canvas2 canvas) {
		Model model = this.createRenderableSafe(canvas, 0x800 | (sizeIndex * -117061199 != 0 ? 5 : 0), configId * -497106571, 439027955);
		if (null == model) {
			return null;
		} else {
			Matrix4 matrix = this.getMatrix();
			applyModelChecked(canvas, model, matrix, -484966230);
			PathWalker buffer = LoadingScreen.acquireBuffer(false, (byte) -97);
			model.render(matrix, slots[0], 0);
			if (this.renderState != null) {
				canvas.setPaint(this.renderState.getRootScene());
			}

			this.ready = model.isReady();
			this.lastFrame = model.getFrameCount() * -677965013;
			model.release();
			return buffer;
		}
	}

	public final boolean isAnimationStopped() {
		return null == this.animator || this.animator.isFinished((byte) -94);
	}

	@Override
	boolean checkFlagsAt(Canvas2 canvas, int x, int y) {
		return false;
	}

	public final boolean hasActiveAnimation(int check) {
		try {
			return null != this.animator && !this.animator.hasDelay(-672090676);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "apc.a(" + ')');
		}
	}

	@Override
	final boolean isBridgeAt() {
		return false;
	}

	@Override
	final void connectTiles(Canvas2 canvas, TileScene scene, int x, int y, int z, boolean flag) {
		throw new IllegalStateException();
	}

	@Override
	public int getPlaneOffset(byte check) {
		try {
			return 659493763 * this.lastFrame;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "apc.bd(" + ')');
		}
	}

	@Override
	final void resetTiles() {
		throw new IllegalStateException();
	}

	@Override
	final void clearLinks() {
		throw new IllegalStateException();
	}

	@Override
	boolean canFollow() {
		return ready;
	}

	@Override
	boolean canPlaceAt(Canvas2 canvas, int x, int y, int z) {
		try {
			return false;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "apc.ge(" + ')');
		}
	}

	public int getScaledSpeed() {
		return speed * -1783218273;
	}

	/**
	 * setAnimSequence, setAnimSubframe, setAnimDelay and setFrame all advance a running animator
	 * by the same number of frames.
	 */
	public final void setAnimSequence(int frames) {
		if (null != this.animator && !this.animator.isFinished((byte) -74)) {
			this.animator.advance(frames, 16711935);
		}

	}

	public final void setAnimSubframe(int frames) {
		if (null != this.animator && !this.animator.isFinished((byte) -68)) {
			this.animator.advance(frames, 16711935);
		}

	}

	public final void setAnimDelay(int frames) {
		if (null != this.animator && !this.animator.isFinished((byte) -20)) {
			this.animator.advance(frames, 16711935);
		}

	}

	@Override
	boolean isWaterAt() {
		return ready;
	}

	public final boolean isAnimationActive() {
		return null != this.animator && !this.animator.hasDelay(132303349);
	}

	@Override
	boolean isSolidAt(int check) {
		try {
			return false;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "apc.bp(" + ')');
		}
	}

	@Override
	public CircleBounds getRouteAt(Canvas2 canvas) {
		return null;
	}

	/**
	 * Same steps as applyModelChecked without exception wrapping; createRenderable and the other
	 * unwrapped builders pair with it.
	 */
	void applyModel(Canvas2 canvas, Model model, Matrix4 matrix) {
		model.prepare(matrix);
		NodeTemplate[] templates = model.getTemplates();
		TreeNode[] treeNodes = model.getTreeNodes();
		if ((this.renderState == null || this.renderState.released) && (templates != null || null != treeNodes)) {
			this.renderState = ClientListener.obtain(client.cycle, true);
		}

		if (null != this.renderState) {
			this.renderState.update(canvas, client.cycle, templates, treeNodes, false);
			this.renderState.setCount(this.plane, this.minX, this.maxX, this.minY, this.maxY);
		}

	}

	@Override
	public int getHeight() {
		return 659493763 * this.lastFrame;
	}

	@Override
	final void reconnectTiles(Canvas2 canvas, TileScene scene, int x, int y, int z, boolean flag) {
		throw new IllegalStateException();
	}

	@Override
	public int getWidth() {
		return 659493763 * this.lastFrame;
	}

	Model createRenderableFast(Canvas2 canvas, int flags, int typeId) {
		SceneObjectType type = ImageSpec.resourceLoader.lookupType(typeId, 1467877123);
		TileGrid grid = this.mapData.heightMaps[this.plane];
		TileGrid upperGrid = this.flags < 3 ? this.mapData.heightMaps[1 + this.flags] : null;
		Vector3 position = this.getTransform().vector;
		return null != this.animator && !this.animator.isFinished((byte) -87) ? type.getModelWithTransform(canvas, flags, sizeIndex * 776833024, grid, upperGrid, (int) position.vx, (int) position.vy, (int) position.vz, this.animator, (byte) 2, (byte) -48) : type.getModelWithTransform(canvas, flags, sizeIndex * 776833024, grid, upperGrid, (int) position.vx, (int) position.vy, (int) position.vz, null, (byte) 2, (byte) 61);
	}
}
