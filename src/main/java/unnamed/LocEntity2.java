/*
 * Represents one placed loc on a map level. The constructor resolves its ObjectDef through
 * locTypes, builds a model and an optional StackOpcodes effect from the terrain grids of its
 * level, and stores both. Hit tests, the boolean model queries and the extent getters read that
 * stored model, while getModelForRender and its copies build a new model when the requested flags
 * don't fit it. The attach and detach methods hand the pending effect to mapData at most once,
 * building a fresh one when dynamicLoad is set and none is stored. A static processOpcode pops a
 * component id for script handling.
 */
package unnamed;

/**
 * Holds one loc's model, an optional pending StackOpcodes handed off to the world, and a
 * CircleBounds built on first request and then reused.
 */
public class LocEntity2 extends FixedTile implements ItemRef {

	/**
	 * Kept as a byte, so a constructor argument outside -128..127 wraps. It is passed to
	 * buildModel and returned by both getType methods.
	 */
	final byte sizeX;

	ObjectLoader locTypes;

	Model model;

	StackOpcodes pendingModel;

	// Stored multiplied; read back with * -599344343.
	final int typeIndex;

	/**
	 * Byte-cast like sizeX. It is passed to buildModel and returned by both getRotation methods.
	 */
	final byte sizeY;

	/**
	 * Fixed in the constructor. When no effect is stored, the attach and detach methods build a
	 * new one only if this is true.
	 */
	boolean dynamicLoad;

	/**
	 * A flipped loc is never solid or dynamically loaded, and it builds its model from
	 * the world's secondaryGrids.
	 */
	final boolean flipped;

	/**
	 * Passed to LoadingScreen.acquireBuffer each time a layer is drawn. It is true only when the
	 * def's decoded interactType is nonzero.
	 */
	boolean solid;

	/**
	 * Filled by the first of getTileInfo, findTileAt, getRouteAt or getPathAt to run. The shown
	 * methods assign it only while it is null, so all four return the same object built from the
	 * position and model at that first call.
	 */
	CircleBounds cachedSprite;

	public LocEntity2(World world, Canvas2 canvas, ObjectLoader locTypes, ObjectDef def, int x, int z, int level, int plane, int height, boolean flipped, int startX, int startZ, int sizeX, int sizeY) {
		// The FixedTile fields (mapData, flags, transform) must be set by super before
		// buildModelResult runs below.
		super(world, level, plane, height, x, z, startX, startZ);
		try {
			this.locTypes = locTypes;
			// Every reader multiplies by -599344343 to recover def.id, so this multiplier and
			// those readers must change together.
			this.typeIndex = def.id * -2057084459;
			// Assigned before dynamicLoad, which reads this.flipped, and before buildModelResult,
			// which picks its grids from it.
			this.flipped = flipped;
			this.sizeY = (byte) sizeY;
			this.sizeX = (byte) sizeX;
			this.solid = def.interactType * 698353127 != 0 && !flipped;
			// All four conditions must hold: the canvas is alive, the def has an effect, the loc
			// is not flipped, and the shared options value is nonzero.
			this.dynamicLoad = canvas.isAlive() && def.hasEffect && !this.flipped && ConfigDefinition.sharedCache.options.getValue((byte) -1) != 0;
			// Flags for the first model build. usesScreenBounds adds one more bit, which is then
			// also used for the copy made below.
			int modelFlags = 2048;
			if (def.usesScreenBounds) {
				modelFlags |= 524288;
			}

			// The pair's key is the model and its value the pending effect. If the pair is null,
			// both fields stay null, so every model query falls back to its default (false, true
			// or 0).
			ObjectPair pair = this.buildModelResult(canvas, modelFlags, this.dynamicLoad, -1670182747);
			if (pair != null) {
				this.model = (Model) pair.key;
				this.pendingModel = (StackOpcodes) pair.value;
				if (def.usesScreenBounds) {
					// The built model is replaced by its copy, and the viewport box's layout is
					// applied to that copy. The stored model therefore carries the layout, while
					// models rebuilt later by getModelForRender do not.
					this.model = this.model.copy((byte) 0, modelFlags, false);
					if (def.usesScreenBounds) {
						ScreenBox box = client.viewport.getBox((byte) 25);
						this.model.applyLayout(-1632553051 * box.width, 690320579 * box.height, -769731627 * box.padding, 1717687347 * box.spacing);
					}
				}
			}

			this.allocateTiles(1, (byte) -42);
		} catch (RuntimeException e) {
			// Any runtime failure here is rethrown through ErrorWrapper with this method's tag.
			// The other try blocks in this class follow the same pattern.
			throw ErrorWrapper.wrapError(e, "agd.<init>(" + ')');
		}
	}

	@Override
	public int getRotation(byte dummy) {
		try {
			return this.sizeY;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "agd.a(" + ')');
		}
	}

	@Override
	boolean checkFlagsAt(Canvas2 canvas, int x, int y) {
		// The def's clipShape, when present, takes priority over the model. The point is tested
		// against that shape with the entity matrix.
		ProjectedBounds2 bounds = this.locTypes.getOrLoadObject(-599344343 * this.typeIndex, -2064342527).clipShape;
		if (null != bounds) {
			return canvas.intersects(x, y, this.getMatrix(), bounds, (byte) -88);
		} else {
			// Otherwise a model with the hit-test flags is used, which may be built fresh. When
			// none can be built, the result is false.
			Model candidate = this.getModelForRender(canvas, 131072, (byte) 1);
			return null != candidate ? candidate.hitTest(x, y, this.getMatrix(), false, 0) : false;
		}
	}

	@Override
	public boolean canInteract() {
		return true;
	}

	@Override
	boolean isOpen() {
		// isOpen, canFollow, isBlockedAt, isWaterAt, isEmpty and isBridgeAt all give
		// model.isActive(), or false when no model exists.
		return null != this.model ? this.model.isActive() : false;
	}

	@Override
	boolean canFollow() {
		return null != this.model ? this.model.isActive() : false;
	}

	@Override
	boolean isBlockedAt(byte dummy) {
		try {
			return null != this.model ? this.model.isActive() : false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "agd.bu(" + ')');
		}
	}

	@Override
	boolean canMoveHere() {
		// canMoveHere and isSolidAt answer the opposite way: true with no model, otherwise the
		// negation of blocksMovement.
		return null != this.model ? !this.model.blocksMovement() : true;
	}

	@Override
	boolean isSolidAt(int dummy) {
		try {
			return null != this.model ? !this.model.blocksMovement() : true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "agd.bp(" + ')');
		}
	}

	@Override
	public CircleBounds getTileInfo(Canvas2 canvas, int dummy) {
		try {
			// The position is read on every call but is used only when the cache is still empty.
			Vector3 position = this.getTransform().vector;
			if (this.cachedSprite == null) {
				// The (int) casts drop any fraction, so 130.75 becomes 130. Flags 0 let
				// getModelForRender reuse the stored model when it fits.
				this.cachedSprite = NewsFetcher.createNewsEntry((int) position.vx, (int) position.vy, (int) position.vz, this.getModelForRender(canvas, 0, (byte) 1), (byte) 10);
			}

			return this.cachedSprite;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "agd.fj(" + ')');
		}
	}

	@Override
	void unlinkTile(Canvas2 canvas) {
	}

	@Override
	public void attachPendingAlt(Canvas2 canvas, int dummy) {
		try {
			StackOpcodes pending = null;
			// A stored effect is handed over and cleared, so it is used at most once. Only when
			// none is stored and dynamicLoad is set is a new one built; its model half is
			// discarded.
			if (null == this.pendingModel && this.dynamicLoad) {
				ObjectPair pair = this.buildModelResult(canvas, 262144, true, -1775109274);
				pending = null != pair ? (StackOpcodes) pair.value : null;
			} else {
				pending = this.pendingModel;
				this.pendingModel = null;
			}

			Vector3 position = this.getTransform().vector;
			if (pending != null) {
				// This variant and attachPendingAlt(Canvas2) queue the effect; the detachPending variants play it.
				this.mapData.queueEffect(pending, this.flags, (int) position.vx, (int) position.vz, null, 1377178339);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "agd.u(" + ')');
		}
	}

	@Override
	public void attachPendingAlt(Canvas2 canvas) {
		StackOpcodes pending = null;
		if (null == this.pendingModel && this.dynamicLoad) {
			ObjectPair pair = this.buildModelResult(canvas, 262144, true, -1673289082);
			pending = null != pair ? (StackOpcodes) pair.value : null;
		} else {
			pending = this.pendingModel;
			this.pendingModel = null;
		}

		Vector3 position = this.getTransform().vector;
		if (pending != null) {
			this.mapData.queueEffect(pending, this.flags, (int) position.vx, (int) position.vz, null, 988256696);
		}
	}

	@Override
	public void detachPendingAlt(Canvas2 canvas, int dummy) {
		try {
			StackOpcodes pending = null;
			// Same selection as the attach variants. Without dynamicLoad and with no stored
			// effect, pending stays null and nothing is played.
			if (this.pendingModel == null && this.dynamicLoad) {
				ObjectPair pair = this.buildModelResult(canvas, 262144, true, -1956109432);
				pending = null != pair ? (StackOpcodes) pair.value : null;
			} else {
				pending = this.pendingModel;
				this.pendingModel = null;
			}

			Vector3 position = this.getTransform().vector;
			if (pending != null) {
				// Unlike the attach variants, this hands the effect to playEffect.
				this.mapData.playEffect(pending, this.flags, (int) position.vx, (int) position.vz, null, -380506097);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "agd.w(" + ')');
		}
	}

	@Override
	void setTileFlag(Canvas2 canvas, int dummy) {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "agd.gb(" + ')');
		}
	}

	@Override
	boolean isWaterAt() {
		return null != this.model ? this.model.isActive() : false;
	}

	@Override
	public int getId(int dummy) {
		try {
			// Decodes the stored index back to the def id, the same value getId() and getIdB()
			// return.
			return -599344343 * this.typeIndex;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "agd.p(" + ')');
		}
	}

	@Override
	public boolean canInteract(int dummy) {
		try {
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "agd.e(" + ')');
		}
	}

	@Override
	public boolean isDynamicLoad(int dummy) {
		try {
			return this.dynamicLoad;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "agd.q(" + ')');
		}
	}

	@Override
	public boolean canInteractB() {
		return true;
	}

	@Override
	boolean canPlaceAt(Canvas2 canvas, int x, int y, int dummy) {
		try {
			// Same test as checkFlagsAt: the clip shape when the def has one, otherwise a hit-test
			// model.
			ProjectedBounds2 bounds = this.locTypes.getOrLoadObject(-599344343 * this.typeIndex, -1615963738).clipShape;
			if (null != bounds) {
				return canvas.intersects(x, y, this.getMatrix(), bounds, (byte) -12);
			} else {
				Model candidate = this.getModelForRender(canvas, 131072, (byte) 1);
				return null != candidate ? candidate.hitTest(x, y, this.getMatrix(), false, 0) : false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "agd.ge(" + ')');
		}
	}

	@Override
	public CircleBounds findTileAt(Canvas2 canvas) {
		// Shares cachedSprite with getTileInfo, getRouteAt and getPathAt.
		Vector3 position = this.getTransform().vector;
		if (this.cachedSprite == null) {
			this.cachedSprite = NewsFetcher.createNewsEntry((int) position.vx, (int) position.vy, (int) position.vz, this.getModelForRender(canvas, 0, (byte) 1), (byte) 10);
		}

		return this.cachedSprite;
	}

	@Override
	public CircleBounds getRouteAt(Canvas2 canvas) {
		Vector3 position = this.getTransform().vector;
		if (this.cachedSprite == null) {
			this.cachedSprite = NewsFetcher.createNewsEntry((int) position.vx, (int) position.vy, (int) position.vz, this.getModelForRender(canvas, 0, (byte) 1), (byte) 10);
		}

		return this.cachedSprite;
	}

	@Override
	public CircleBounds getPathAt(Canvas2 canvas) {
		Vector3 position = this.getTransform().vector;
		if (this.cachedSprite == null) {
			this.cachedSprite = NewsFetcher.createNewsEntry((int) position.vx, (int) position.vy, (int) position.vz, this.getModelForRender(canvas, 0, (byte) 1), (byte) 10);
		}

		return this.cachedSprite;
	}

	/**
	 * The grid pair passed to buildModel depends on flipped and the level in flags. Unflipped at
	 * flags 1 uses heightMaps[1] and heightMaps[2]. Unflipped at flags 3 uses heightMaps[3] and no
	 * grid above. Flipped at flags 1 uses secondaryGrids[1] and heightMaps[0].
	 */
	ObjectPair buildModelResult(Canvas2 canvas, int modelFlags, boolean dynamic, int dummy) {
		try {
			ObjectDef def = this.locTypes.getOrLoadObject(-599344343 * this.typeIndex, -1819605979);
			TileGrid grid;
			TileGrid nextGrid;
			if (this.flipped) {
				// A flipped loc always pairs its secondary grid with the ground height map,
				// whatever its level.
				grid = this.mapData.secondaryGrids[this.flags];
				nextGrid = this.mapData.heightMaps[0];
			} else {
				grid = this.mapData.heightMaps[this.flags];
				// Only levels 0 to 2 get the next level's height map. Any higher level passes null
				// as the grid above.
				if (this.flags < 3) {
					nextGrid = this.mapData.heightMaps[1 + this.flags];
				} else {
					nextGrid = null;
				}
			}

			Vector3 position = this.getTransform().vector;
			return def.buildModel(canvas, modelFlags, this.sizeX, this.sizeY, grid, nextGrid, (int) position.vx, (int) position.vy, (int) position.vz, dynamic, null, 69298691);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "agd.bw(" + ')');
		}
	}

	/**
	 * Produces the same result as buildModelResult, but without the error wrapping.
	 */
	ObjectPair buildModelPair(Canvas2 canvas, int modelFlags, boolean dynamic) {
		ObjectDef def = this.locTypes.getOrLoadObject(-599344343 * this.typeIndex, -2121896608);
		TileGrid grid;
		TileGrid nextGrid;
		if (this.flipped) {
			grid = this.mapData.secondaryGrids[this.flags];
			nextGrid = this.mapData.heightMaps[0];
		} else {
			grid = this.mapData.heightMaps[this.flags];
			if (this.flags < 3) {
				nextGrid = this.mapData.heightMaps[1 + this.flags];
			} else {
				nextGrid = null;
			}
		}

		Vector3 position = this.getTransform().vector;
		return def.buildModel(canvas, modelFlags, this.sizeX, this.sizeY, grid, nextGrid, (int) position.vx, (int) position.vy, (int) position.vz, dynamic, null, 220300867);
	}

	/**
	 * Identical to buildModelPair, apart from the last argument passed to def.buildModel.
	 */
	ObjectPair buildModel(Canvas2 canvas, int modelFlags, boolean dynamic) {
		ObjectDef def = this.locTypes.getOrLoadObject(-599344343 * this.typeIndex, -1671124843);
		TileGrid grid;
		TileGrid nextGrid;
		if (this.flipped) {
			grid = this.mapData.secondaryGrids[this.flags];
			nextGrid = this.mapData.heightMaps[0];
		} else {
			grid = this.mapData.heightMaps[this.flags];
			if (this.flags < 3) {
				nextGrid = this.mapData.heightMaps[1 + this.flags];
			} else {
				nextGrid = null;
			}
		}

		Vector3 position = this.getTransform().vector;
		return def.buildModel(canvas, modelFlags, this.sizeX, this.sizeY, grid, nextGrid, (int) position.vx, (int) position.vy, (int) position.vz, dynamic, null, -962589897);
	}

	@Override
	PathWalker findLayerAt(Canvas2 canvas, byte dummy) {
		try {
			if (null == this.model) {
				return null;
			} else {
				// The canvas matrix is overwritten with this entity's matrix and then offset by
				// layer and width. Its earlier contents are therefore lost for any other caller
				// holding it.
				Matrix4 matrix = canvas.getMatrix();
				matrix.copyFrom(this.getMatrix());
				matrix.translate(this.layer, 0.0F, this.width);

				PathWalker walker;
				walker = LoadingScreen.acquireBuffer(this.solid, (byte) -68);
				ProjectedBounds2 bounds = this.locTypes.getOrLoadObject(this.typeIndex * -599344343, -1875738771).clipShape;
				// With a clip shape, the model is drawn without a slot and the shape is sampled
				// into slots[0]. Without one, the model draws straight into slots[0].
				if (null != bounds) {
					this.model.draw(matrix, null, 0);
					canvas.sampleInto(matrix, this.slots[0], bounds);
				} else {
					this.model.draw(matrix, this.slots[0], 0);
				}

				return walker;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "agd.fw(" + ')');
		}
	}

	@Override
	PathWalker getLayerAt(Canvas2 canvas) {
		if (null == this.model) {
			return null;
		} else {
			Matrix4 matrix = canvas.getMatrix();
			matrix.copyFrom(this.getMatrix());
			matrix.translate(this.layer, 0.0F, this.width);

			PathWalker walker;
			walker = LoadingScreen.acquireBuffer(this.solid, (byte) -49);
			ProjectedBounds2 bounds = this.locTypes.getOrLoadObject(this.typeIndex * -599344343, -1953335461).clipShape;
			if (null != bounds) {
				this.model.draw(matrix, null, 0);
				canvas.sampleInto(matrix, this.slots[0], bounds);
			} else {
				this.model.draw(matrix, this.slots[0], 0);
			}

			return walker;
		}
	}

	@Override
	PathWalker getSlotAt(Canvas2 canvas) {
		if (null == this.model) {
			return null;
		} else {
			Matrix4 matrix = canvas.getMatrix();
			matrix.copyFrom(this.getMatrix());
			matrix.translate(this.layer, 0.0F, this.width);

			PathWalker walker;
			walker = LoadingScreen.acquireBuffer(this.solid, (byte) -124);
			ProjectedBounds2 bounds = this.locTypes.getOrLoadObject(this.typeIndex * -599344343, -1832513008).clipShape;
			if (null != bounds) {
				this.model.draw(matrix, null, 0);
				canvas.sampleInto(matrix, this.slots[0], bounds);
			} else {
				this.model.draw(matrix, this.slots[0], 0);
			}

			return walker;
		}
	}

	// Reuses the current model when its flags already match, else builds a new one.
	Model getModelForRender(Canvas2 canvas, int modelFlags, byte dummy) {
		try {
			// Reuse requires canvas.measureHeight of the two flag sets to return exactly 0. Any
			// other value causes a build with dynamic off. That build's effect is dropped, and the
			// new model is not stored.
			if (null != this.model && canvas.measureHeight(this.model.getRenderFlags(), modelFlags) == 0) {
				return this.model;
			} else {
				ObjectPair pair = this.buildModelResult(canvas, modelFlags, false, -1632236163);
				return null != pair ? (Model) pair.key : null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "agd.bf(" + ')');
		}
	}

	/**
	 * getModelAt, findModel, lookupModel, resolveModel and getCurrentModel all repeat
	 * getModelForRender without the error wrapping.
	 */
	Model getModelAt(Canvas2 canvas, int modelFlags) {
		if (null != this.model && canvas.measureHeight(this.model.getRenderFlags(), modelFlags) == 0) {
			return this.model;
		} else {
			ObjectPair pair = this.buildModelResult(canvas, modelFlags, false, -1639832837);
			return null != pair ? (Model) pair.key : null;
		}
	}

	Model findModel(Canvas2 canvas, int modelFlags) {
		if (null != this.model && canvas.measureHeight(this.model.getRenderFlags(), modelFlags) == 0) {
			return this.model;
		} else {
			ObjectPair pair = this.buildModelResult(canvas, modelFlags, false, -1980178668);
			return null != pair ? (Model) pair.key : null;
		}
	}

	Model lookupModel(Canvas2 canvas, int modelFlags) {
		if (null != this.model && canvas.measureHeight(this.model.getRenderFlags(), modelFlags) == 0) {
			return this.model;
		} else {
			ObjectPair pair = this.buildModelResult(canvas, modelFlags, false, -2044384484);
			return null != pair ? (Model) pair.key : null;
		}
	}

	Model resolveModel(Canvas2 canvas, int modelFlags) {
		if (null != this.model && canvas.measureHeight(this.model.getRenderFlags(), modelFlags) == 0) {
			return this.model;
		} else {
			ObjectPair pair = this.buildModelResult(canvas, modelFlags, false, -2018147738);
			return null != pair ? (Model) pair.key : null;
		}
	}

	@Override
	public int getId() {
		return this.typeIndex * -599344343;
	}

	@Override
	public int getIdB() {
		return this.typeIndex * -599344343;
	}

	@Override
	public int getType(int dummy) {
		try {
			return this.sizeX;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "agd.d(" + ')');
		}
	}

	@Override
	public boolean isDynamicLoad() {
		return this.dynamicLoad;
	}

	@Override
	boolean isEmpty() {
		return null != this.model ? this.model.isActive() : false;
	}

	@Override
	boolean isBridgeAt() {
		return null != this.model ? this.model.isActive() : false;
	}

	@Override
	public void reset(int dummy) {
		try {
			// The model is released, but the field keeps its reference, so later queries still
			// consult it.
			if (this.model != null) {
				this.model.release();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "agd.i(" + ')');
		}
	}

	@Override
	public int getRotation() {
		return this.sizeY;
	}

	@Override
	public int getPlaneOffset(byte dummy) {
		try {
			// getWidth, getHeight and getDepth return this same getExtent value, or 0 with no
			// model.
			return this.model != null ? this.model.getExtent() : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "agd.bd(" + ')');
		}
	}

	@Override
	public void reset() {
		if (this.model != null) {
			this.model.release();
		}
	}

	@Override
	public int getWidth() {
		return this.model != null ? this.model.getExtent() : 0;
	}

	@Override
	public int getHeight() {
		return this.model != null ? this.model.getExtent() : 0;
	}

	@Override
	public int getDepth() {
		return this.model != null ? this.model.getExtent() : 0;
	}

	@Override
	public int getType() {
		return this.sizeX;
	}

	@Override
	public void detachPendingAlt(Canvas2 canvas) {
		// Same as detachPendingAlt(Canvas2, int), without the error wrapping. detachPendingB to
		// detachPendingF repeat it exactly.
		StackOpcodes pending = null;
		if (null == this.pendingModel && this.dynamicLoad) {
			ObjectPair pair = this.buildModelResult(canvas, 262144, true, -2069900256);
			pending = null != pair ? (StackOpcodes) pair.value : null;
		} else {
			pending = this.pendingModel;
			this.pendingModel = null;
		}

		Vector3 position = this.getTransform().vector;
		if (pending != null) {
			this.mapData.playEffect(pending, this.flags, (int) position.vx, (int) position.vz, null, -1482486979);
		}
	}

	@Override
	public void detachPendingB(Canvas2 canvas) {
		StackOpcodes pending = null;
		if (null == this.pendingModel && this.dynamicLoad) {
			ObjectPair pair = this.buildModelResult(canvas, 262144, true, -1840388738);
			pending = null != pair ? (StackOpcodes) pair.value : null;
		} else {
			pending = this.pendingModel;
			this.pendingModel = null;
		}

		Vector3 position = this.getTransform().vector;
		if (pending != null) {
			this.mapData.playEffect(pending, this.flags, (int) position.vx, (int) position.vz, null, -333981651);
		}
	}

	@Override
	public void detachPendingC(Canvas2 canvas) {
		StackOpcodes pending = null;
		if (null == this.pendingModel && this.dynamicLoad) {
			ObjectPair pair = this.buildModelResult(canvas, 262144, true, -2061011293);
			pending = null != pair ? (StackOpcodes) pair.value : null;
		} else {
			pending = this.pendingModel;
			this.pendingModel = null;
		}

		Vector3 position = this.getTransform().vector;
		if (pending != null) {
			this.mapData.playEffect(pending, this.flags, (int) position.vx, (int) position.vz, null, -450201876);
		}
	}

	@Override
	public void detachPendingD(Canvas2 canvas) {
		StackOpcodes pending = null;
		if (null == this.pendingModel && this.dynamicLoad) {
			ObjectPair pair = this.buildModelResult(canvas, 262144, true, -1747758232);
			pending = null != pair ? (StackOpcodes) pair.value : null;
		} else {
			pending = this.pendingModel;
			this.pendingModel = null;
		}

		Vector3 position = this.getTransform().vector;
		if (pending != null) {
			this.mapData.playEffect(pending, this.flags, (int) position.vx, (int) position.vz, null, -1302069778);
		}
	}

	@Override
	public void detachPendingE(Canvas2 canvas) {
		StackOpcodes pending = null;
		if (null == this.pendingModel && this.dynamicLoad) {
			ObjectPair pair = this.buildModelResult(canvas, 262144, true, -1955746050);
			pending = null != pair ? (StackOpcodes) pair.value : null;
		} else {
			pending = this.pendingModel;
			this.pendingModel = null;
		}

		Vector3 position = this.getTransform().vector;
		if (pending != null) {
			this.mapData.playEffect(pending, this.flags, (int) position.vx, (int) position.vz, null, -813652500);
		}
	}

	@Override
	public void detachPendingF(Canvas2 canvas) {
		StackOpcodes pending = null;
		if (null == this.pendingModel && this.dynamicLoad) {
			ObjectPair pair = this.buildModelResult(canvas, 262144, true, -1705745326);
			pending = null != pair ? (StackOpcodes) pair.value : null;
		} else {
			pending = this.pendingModel;
			this.pendingModel = null;
		}

		Vector3 position = this.getTransform().vector;
		if (pending != null) {
			this.mapData.playEffect(pending, this.flags, (int) position.vx, (int) position.vz, null, -184842094);
		}
	}

	Model getCurrentModel(Canvas2 canvas, int modelFlags) {
		if (null != this.model && canvas.measureHeight(this.model.getRenderFlags(), modelFlags) == 0) {
			return this.model;
		} else {
			ObjectPair pair = this.buildModelResult(canvas, modelFlags, false, -1818806357);
			return null != pair ? (Model) pair.key : null;
		}
	}

	static final void processOpcode(ScriptState state, int dummy) {
		try {
			// Pops the top int of state.intStack as the component id. Its high half selects the
			// ClientWorker.cache entry, so id 327683 (0x00050003) gives id >> 16 = 5.
			int id = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			Display.handleComponent(ComponentLookup.lookup(id, -1748017180), ClientWorker.cache[id >> 16], state, (byte) 85);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "agd.np(" + ')');
		}
	}
}
