package unnamed;

/**
 * An animated decoration fixed to a tile edge (the animated form of LocEntity2). Its model, frame
 * and sequence live in a LocRenderState, as for SceneObject2. It never takes part in tile linking.
 */
public class GroundDecor extends FixedTile implements ItemRef {

	boolean flagged;
	public LocRenderState movement;
	/**
	 * Whether the last rendered model had alpha or a renderer was attached. Starts true, so the
	 * flag queries report true until the first render.
	 */
	boolean translucent;
	/**
	 * Null until one of the render methods has run once.
	 */
	CircleBounds overlay;

	/**
	 * The placement mapping matches LocEntity2; the last two values start the animation.
	 */
	public GroundDecor(World world, Canvas2 canvas, ObjectLoader loader, ObjectDef def, int plane, int renderLevel, int x, int y, int z, boolean hidden, int offsetX, int offsetZ, int type, int rotation, int animationId, int animationFrame) {
		super(world, x, y, z, plane, renderLevel, offsetX, offsetZ);
		try {
			this.translucent = true;
			this.movement = new LocRenderState(canvas, loader, def, type, rotation, renderLevel, this, hidden, animationId, animationFrame);
			// Hidden decorations are never flagged, whatever the definition's flag bits say.
			this.flagged = 698353127 * def.interactType != 0 && !hidden;
			// The render methods write through slots[0].
			allocateTiles(1, (byte) -79);
		} catch (RuntimeException e) {
			// Any runtime failure in the constructor is rethrown wrapped with a fixed tag.
			throw ErrorWrapper.wrapError(e, "agk.<init>(" + ')');
		}
	}

	@Override
	public int getId(int check) {
		return movement.locId * 1717507771;
	}

	@Override
	public int getType(int check) {
		return movement.locKind * -1113424949;
	}

	@Override
	public int getRotation(byte check) {
		return movement.sizeY * -1466274599;
	}

	@Override
	public boolean isDynamicLoad(int check) {
		return movement.isRenderableAt(-790979113);
	}

	/**
	 * As for SceneObject2 and LocRenderable: the model lives in movement, which keeps no state to
	 * reset here.
	 */
	@Override
	public void reset(int check) {
	}

	@Override
	public boolean canInteract(int check) {
		// Always true, whatever flagged says.
		return true;
	}

	@Override
	public void attachPendingAlt(Canvas2 canvas, int check) {
		movement.refreshModel(canvas, -1118255779);
	}

	@Override
	public void detachPendingAlt(Canvas2 canvas, int check) {
		this.movement.releaseModel(canvas, (byte) 0);
	}

	public void bindListener(ProfileInfo profile, int check) {
		movement.setTargetReset(profile, (byte) 102);
	}

	/**
	 * Never solid and never a place to move onto.
	 */
	@Override
	boolean isSolidAt(int check) {
		return false;
	}

	@Override
	boolean canMoveHere() {
		return false;
	}

	/**
	 * These six queries share one flag: each reports translucent, true until the first render.
	 */
	@Override
	boolean isBlockedAt(byte check) {
		return this.translucent;
	}

	@Override
	boolean isWaterAt() {
		return this.translucent;
	}

	@Override
	boolean isBridgeAt() {
		return this.translucent;
	}

	@Override
	boolean isEmpty() {
		return this.translucent;
	}

	@Override
	boolean isOpen() {
		return this.translucent;
	}

	@Override
	boolean canFollow() {
		return this.translucent;
	}

	/**
	 * All four size getters return the same frame count; only the byte arguments differ.
	 */
	@Override
	public int getDepth() {
		return movement.getFrameCount((byte) 50);
	}

	@Override
	public int getHeight() {
		return movement.getFrameCount((byte) -12);
	}

	@Override
	public int getWidth() {
		return movement.getFrameCount((byte) 42);
	}

	@Override
	public int getPlaneOffset(byte check) {
		return movement.getFrameCount((byte) -69);
	}

	/**
	 * All four lookups return the same overlay object, null before the first render.
	 */
	@Override
	public CircleBounds getPathAt(Canvas2 canvas) {
		return overlay;
	}

	@Override
	public CircleBounds getTileInfo(Canvas2 canvas, int check) {
		return overlay;
	}

	@Override
	public CircleBounds findTileAt(Canvas2 canvas) {
		return overlay;
	}

	@Override
	public CircleBounds getRouteAt(Canvas2 canvas) {
		return overlay;
	}

	/**
	 * Both tile hooks draw the still model; neither touches slots[0].
	 */
	@Override
	void setTileFlag(Canvas2 canvas, int check) {
		drawStill(canvas);
	}

	@Override
	void unlinkTile(Canvas2 canvas) {
		drawStill(canvas);
	}

	/**
	 * Draws the model at its tile without rendering it into slots[0]. Nothing happens when the
	 * model is not loaded.
	 */
	void drawStill(Canvas2 canvas) {
		Model model = movement.loadModel(canvas, 262144, true, true, -2063100314);
		if (model != null) {
			Vector3 position = getTransform().vector;
			// 512 units per tile.
			int tileX = (int) position.vx >> 9;
			// The cast happens before the shift: a z of 1536 gives tile 3, and -1 gives tile -1,
			// since the shift rounds down.
			int tileZ = (int) position.vz >> 9;
			movement.drawModel(canvas, model, getMatrix(), tileX, tileX, tileZ, tileZ, false, 659330132);
		}
	}

	@Override
	boolean canPlaceAt(Canvas2 canvas, int x, int y, int check) {
		return checkFlagsAt(canvas, x, y);
	}

	/**
	 * A clip shape in the definition is tested instead of the model; a model that has not loaded
	 * counts as no hit.
	 */
	@Override
	boolean checkFlagsAt(Canvas2 canvas, int x, int y) {
		ObjectDef def = movement.getLocTypeOf(-458122604);
		if (null != def.clipShape) {
			return canvas.intersects(x, y, getMatrix(), def.clipShape, (byte) -2);
		}
		Model model = movement.loadModel(canvas, 131072, false, false, -1992007955);
		if (null == model) {
			return false;
		}
		return model.hitTest(x, y, getMatrix(), false, 0);
	}

	/**
	 * All three lookups render, so each call redraws the model and refreshes the overlay.
	 */
	@Override
	PathWalker getLayerAt(Canvas2 canvas) {
		return render(canvas);
	}

	@Override
	PathWalker getSlotAt(Canvas2 canvas) {
		return render(canvas);
	}

	@Override
	PathWalker findLayerAt(Canvas2 canvas, byte check) {
		return render(canvas);
	}

	/**
	 * Builds the model, places it, renders it into slots[0] and updates the overlay bounds. It
	 * returns null, with no other effect, when the model is not loaded.
	 */
	PathWalker render(Canvas2 canvas) {
		Model model = movement.loadModel(canvas, 2048, false, true, -1991093798);
		if (model == null) {
			return null;
		}
		Matrix4 matrix = getMatrix();
		Vector3 position = getTransform().vector;
		// Acquired only once the model is known to be loaded, so a null return leaves nothing
		// acquired.
		PathWalker segment = LoadingScreen.acquireBuffer(flagged, (byte) -36);
		int tileX = (int) position.vx >> 9;
		int tileZ = (int) position.vz >> 9;
		movement.drawModel(canvas, model, matrix, tileX, tileX, tileZ, tileZ, true, -1345780565);
		// With a clip shape the model renders with no target and the shape is sampled into
		// slots[0].
		ObjectDef def = movement.getLocTypeOf(-458122604);
		if (def.clipShape != null) {
			model.renderWith(matrix, null, 0);
			canvas.sampleInto(matrix, slots[0], def.clipShape);
		} else {
			model.renderWith(matrix, slots[0], 0);
		}
		if (null != movement.renderer) {
			// With no renderer attached the canvas keeps its current paint.
			canvas.setPaint(movement.renderer.getPaint());
		}
		// Updated only after a successful load; a missing model leaves the previous value.
		this.translucent = model.hasAlpha() || movement.renderer != null;
		// Created on the first render only, so the getters that return it keep one identity.
		if (overlay == null) {
			overlay = NewsFetcher.createNewsEntry((int) position.vx, (int) position.vy, (int) position.vz, model, (byte) 10);
		} else {
			// Later renders pass the existing overlay with the new position and model instead of
			// making a new one.
			ComponentDefinition3.pushDataEvent(overlay, (int) position.vx, (int) position.vy, (int) position.vz, model, 440829854);
		}
		return segment;
	}
}
