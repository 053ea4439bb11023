/*
 * Places a cluster of up to three models on the map, lifts it onto whatever lies under its tile,
 * tilts it to the terrain slope when nothing lies under it, and renders it. Three identical render
 * methods first work out the height offset from a ground node or scene tile. With no offset, they
 * tilt and lift a placement matrix from four heightmap samples. They then draw the optional B and
 * A models and the base model into slots 2, 1 and 0. Each render records the largest model radius,
 * which sizes the sample footprint of the next render, and whether any model was animated, which
 * most boolean queries return. Hit tests and y-offset lookups walk the same three models.
 */
package unnamed;

/**
 * The model set is the base model plus two optional ones. Each carries its own id, variant and
 * optional pre-transform, and all share one set of randomized size values.
 */
public class SpawnedSprite extends AbstractTileMover {

	/**
	 * Always loaded by render, hit test and offset lookups, with no absent check, so it must name
	 * a loadable definition.
	 */
	public int baseModelId;

	/**
	 * Optional model shown in slot 1. Every use skips it when its read value is -1.
	 */
	public int modelIdA = 1675901099;

	/**
	 * Optional model shown in slot 2. It is rendered first, so it alone sets radius directly,
	 * while the others can only raise it.
	 */
	public int modelIdB = 541470243;

	/**
	 * Variant numbers go to getRenderModelE together with their matching model id: base, A and B
	 * respectively.
	 */
	public int baseModelVariant;

	public int modelVariantA;

	public int modelVariantB;

	/**
	 * Extra per-model transforms. A null one acts as identity. A non-null one is copied into
	 * tempTransform and then multiplied by the placement matrix, so it is applied in the model's
	 * own frame before placement.
	 */
	public Matrix4 baseTransform = null;

	public Matrix4 altTransform = null;

	public Matrix4 thirdTransform = null;

	/**
	 * baseSize, scaleStep, spacing and jitter are filled by randomizeSize and randomizeAppearance.
	 * They are passed unchanged to every render-model request, but hit tests pass zeros in their
	 * place.
	 */
	int baseSize;

	int scaleStep;

	int spacing;

	/**
	 * Height offset from the ground object under the tile, as last applied to the position. While
	 * its read value is nonzero, render skips terrain tilting and lift.
	 */
	public int heightOffset;

	int jitter;

	/**
	 * Cleared to 0 when the object is placed (FloatIntSorter); nothing in this tree reads it.
	 */
	int branchSlot;

	/**
	 * True when any model drawn by the last render reported isAnimated(). It is cleared at the
	 * start of each render, and the boolean queries below return it.
	 */
	boolean dirty;

	/**
	 * Largest model radius seen in the last render. It starts at 0, so the first render samples
	 * the heightmap at a single point and applies no tilt.
	 */
	int radius;

	/**
	 * Static scratch matrix shared by every instance. Each use first loads it with setIdentity or
	 * copy before multiplying, so nothing carries over between uses.
	 */
	static Matrix4 tempTransform = new Matrix4();

	/**
	 * Starts with no height offset, no radius and not animated, then picks random size values so
	 * that separate sprites look different.
	 */
	public SpawnedSprite(World world, int level, int x, int y, int z,
			int typeId) {
		super(world, level, x, y, z, typeId);
		this.heightOffset = 0;
		this.radius = 0;
		this.dirty = false;
		this.allocateTiles(3, (byte) -54);
		this.randomizeSize(-1553635393);
	}

	/**
	 * Fits the sprite to what is under it and renders its models. The ground node's offset counts
	 * only when its item is a flagged TileRegionEntity; a node item of any other class throws
	 * ClassCastException at the cast. A scene tile overrides the offset when its layer is higher.
	 * Example: node offset -10 and tile layer 30 give 30 > 10, so offset becomes -30.
	 */
	@Override
	PathWalker getLayerAt(Canvas2 canvas) {
		Vector3 position = Vector3.obtainCopy(this.getTransform().vector);
		PoolNode node = this.mapData.getNodeAt(this.plane, (int) position.vx >> 9,
				(int) position.vz >> 9, (byte) 14);
		SceneTile sceneTile = (SceneTile) this.mapData.findGroundDecoration(this.plane, (int) position.vx >> 9,
				(int) position.vz >> 9, -1342166728);
		int offset = 0;
		if (null != node && ((TileRegionEntity) node.item).flagged) {
			offset = node.item.getPlaneOffset((byte) 0);
		}
		if (null != sceneTile && sceneTile.layer > -offset) {
			offset = -sceneTile.layer;
		}
		// Only a change moves the sprite: the position shifts by the difference between the new
		// and the old offset. Example: going from 0 to -30 moves vy by -30 once; later frames with
		// -30 leave it alone.
		if (offset != -172144279 * this.heightOffset) {
			position.vy += (float) (offset - -172144279 * this.heightOffset);
			this.setPosition(position);
			this.heightOffset = 1356322521 * offset;
		}
		Matrix4 matrix = canvas.getMatrix();
		matrix.setIdentity();
		// Ground tilt applies only when nothing raises the sprite, so a sprite lifted by a node or
		// scene tile stays level.
		if (-172144279 * this.heightOffset == 0) {
			int tiltX = 0;
			int tiltZ = 0;
			int heightShift = 0;
			TileGrid heightmap = this.mapData.heightMaps[this.flags];
			// The footprint is a square twice the previous render's radius. Example: radius 50
			// gives width and depth 100, and corners sampled at ±50 from the position on x and z.
			int width = this.radius * 1987297375 << 1;
			int depth = width << 0;
			int dx00 = -width / 2;
			int dz00 = -depth / 2;
			int height00 = heightmap.sampleChecked((int) position.vx + dx00,
					(int) position.vz + dz00, (byte) -27);
			int dx10 = width / 2;
			int dz10 = -depth / 2;
			int height10 = heightmap.sampleChecked(dx10 + (int) position.vx,
					dz10 + (int) position.vz, (byte) -91);
			int dx01 = -width / 2;
			int dz01 = depth / 2;
			int height01 = heightmap.sampleChecked((int) position.vx + dx01,
					(int) position.vz + dz01, (byte) -112);
			int dx11 = width / 2;
			int dz11 = depth / 2;
			int height11 = heightmap.sampleChecked(dx11 + (int) position.vx,
					dz11 + (int) position.vz, (byte) -82);
			// The lower corner of each edge is used: minZ0 for the near z edge, minZ1 for the far
			// one, and minX0 and minX1 for the two x edges. The slope then follows the lowest
			// ground on each side.
			int minZ0 = height00 < height10 ? height00 : height10;
			int minZ1 = height01 < height11 ? height01 : height11;
			int minX1 = height10 < height11 ? height10 : height11;
			int minX0 = height00 < height01 ? height00 : height01;
			if (depth != 0) {
				// atan2 of the height drop over the depth becomes a trig-table index. Masking with
				// 16383 wraps a negative angle to the top of the index range instead of leaving it
				// negative. A zero index skips the rotation call.
				int angle = (int) (Math.atan2(minZ0 - minZ1, depth) * 2607.5945876176133) & 16383;
				if (angle != 0) {
					matrix.rotate(1.0F, 0.0F, 0.0F,
							TrigTable.indexToRadians(angle));
				}
			}
			if (width != 0) {
				// Same as the x-axis tilt, but across the width. The negated index rotates around
				// z in the opposite sense to the x-axis tilt.
				int angle = (int) (Math.atan2(minX0 - minX1, width) * 2607.5945876176133) & 16383;
				if (angle != 0) {
					matrix.rotate(0.0F, 0.0F, 1.0F,
							TrigTable.indexToRadians(-angle));
				}
			}
			// Uses the smaller diagonal sum. Example: corners 0, 10, 40 and 50 give sums 50
			// (00+11) and 50 (01+10), so half is 25, and the lift is 25 minus the current y.
			int heightSum = height00 + height11;
			if (height01 + height10 < heightSum) {
				heightSum = height10 + height01;
			}
			int lift = (heightSum >> 1) - (int) position.vy;
			if (0 != lift) {
				matrix.translate(0.0F, lift, 0.0F);
			}
		}
		// The pooled vector goes back here, so the placement translation reads a fresh origin from
		// getTransform(), which already includes any offset move made above.
		position.recycle();
		Vector3 origin = this.getTransform().vector;
		// Tilt and lift are built around the local origin first, then moved to the world position
		// dropped by 10, which matches the 10-unit drop used in the hit tests.
		matrix.translate(origin.vx, origin.vy - 10.0F, origin.vz);
		PathWalker walker = LoadingScreen.acquireBuffer(true, (byte) -60);
		// Both values are rebuilt from scratch by the three model draws below.
		this.dirty = false;
		this.radius = 0;
		Model model;
		// Each model gets its own pre-transform multiplied by the shared placement matrix and is
		// drawn into its slot. A definition that yields no model is skipped without touching
		// radius or dirty.
		if (-1 != 837619317 * this.modelIdB) {
			model = WidgetRegistry.streamCache
					.loadDefinition(837619317 * this.modelIdB, -1504255327)
					.getRenderModelE(canvas, 526336,
							this.modelVariantB * -1317197875, null, null, 1411617927
									* this.baseSize, this.scaleStep * -114259629, this.spacing * 2061685339,
							this.jitter * 1471748767, -1271951951);
			if (null != model) {
				if (this.thirdTransform == null) {
					tempTransform.setIdentity();
				} else {
					tempTransform.copy(this.thirdTransform);
				}
				tempTransform.multiply(matrix);
				model.render(tempTransform, this.slots[2], 0);
				this.dirty |= model.isAnimated();
				this.radius = model.getRadius() * 580819871;
			}
		}
		// Model A only raises the radius, so the kept value is the largest of the drawn models.
		if (408550909 * this.modelIdA != -1) {
			model = WidgetRegistry.streamCache
					.loadDefinition(408550909 * this.modelIdA, 626275068).getRenderModelE(
							canvas, 526336,
							this.modelVariantA * 451401853, null, null, 1411617927 * this.baseSize,
							-114259629 * this.scaleStep, this.spacing * 2061685339,
							1471748767 * this.jitter, -2104937738);
			if (null != model) {
				if (this.altTransform == null) {
					tempTransform.setIdentity();
				} else {
					tempTransform.copy(this.altTransform);
				}
				tempTransform.multiply(matrix);
				model.render(tempTransform, this.slots[1], 0);
				this.dirty |= model.isAnimated();
				if (model.getRadius() > this.radius * 1987297375) {
					this.radius = model.getRadius() * 580819871;
				}
			}
		}
		// The base model is drawn last and is not checked for -1.
		model = WidgetRegistry.streamCache
				.loadDefinition(648493435 * this.baseModelId, -711532070)
				.getRenderModelE(canvas, 526336,
						this.baseModelVariant * 1337734845, null, null, 1411617927 * this.baseSize,
						-114259629 * this.scaleStep, this.spacing * 2061685339,
						1471748767 * this.jitter, -1505418295);
		if (null != model) {
			if (null == this.baseTransform) {
				tempTransform.setIdentity();
			} else {
				tempTransform.copy(this.baseTransform);
			}
			tempTransform.multiply(matrix);
			model.render(tempTransform, this.slots[0], 0);
			this.dirty |= model.isAnimated();
			if (model.getRadius() > 1987297375 * this.radius) {
				this.radius = model.getRadius() * 580819871;
			}
		}
		// The buffer comes from LoadingScreen.acquireBuffer and is handed back without being
		// filled here.
		return walker;
	}

	/**
	 * Runs exactly the steps of getLayerAt: offset from the tile, terrain tilt and lift, then
	 * draws of B, A and the base model. It updates heightOffset, radius and dirty the same way.
	 */
	@Override
	PathWalker getSlotAt(Canvas2 canvas) {
		Vector3 position = Vector3.obtainCopy(this.getTransform().vector);
		PoolNode node = this.mapData.getNodeAt(this.plane, (int) position.vx >> 9,
				(int) position.vz >> 9, (byte) 63);
		SceneTile sceneTile = (SceneTile) this.mapData.findGroundDecoration(this.plane, (int) position.vx >> 9,
				(int) position.vz >> 9, -777871864);
		int offset = 0;
		if (null != node && ((TileRegionEntity) node.item).flagged) {
			offset = node.item.getPlaneOffset((byte) 0);
		}
		if (null != sceneTile && sceneTile.layer > -offset) {
			offset = -sceneTile.layer;
		}
		if (offset != -172144279 * this.heightOffset) {
			position.vy += (float) (offset - -172144279 * this.heightOffset);
			this.setPosition(position);
			this.heightOffset = 1356322521 * offset;
		}
		Matrix4 matrix = canvas.getMatrix();
		matrix.setIdentity();
		if (-172144279 * this.heightOffset == 0) {
			int tiltX = 0;
			int tiltZ = 0;
			int heightShift = 0;
			TileGrid heightmap = this.mapData.heightMaps[this.flags];
			int width = this.radius * 1987297375 << 1;
			int depth = width << 0;
			int dx00 = -width / 2;
			int dz00 = -depth / 2;
			int height00 = heightmap.sampleChecked((int) position.vx + dx00,
					(int) position.vz + dz00, (byte) -85);
			int dx10 = width / 2;
			int dz10 = -depth / 2;
			int height10 = heightmap.sampleChecked(dx10 + (int) position.vx,
					dz10 + (int) position.vz, (byte) -5);
			int dx01 = -width / 2;
			int dz01 = depth / 2;
			int height01 = heightmap.sampleChecked((int) position.vx + dx01,
					(int) position.vz + dz01, (byte) -106);
			int dx11 = width / 2;
			int dz11 = depth / 2;
			int height11 = heightmap.sampleChecked(dx11 + (int) position.vx,
					dz11 + (int) position.vz, (byte) -75);
			int minZ0 = height00 < height10 ? height00 : height10;
			int minZ1 = height01 < height11 ? height01 : height11;
			int minX1 = height10 < height11 ? height10 : height11;
			int minX0 = height00 < height01 ? height00 : height01;
			if (depth != 0) {
				int angle = (int) (Math.atan2(minZ0 - minZ1, depth) * 2607.5945876176133) & 16383;
				if (angle != 0) {
					matrix.rotate(1.0F, 0.0F, 0.0F,
							TrigTable.indexToRadians(angle));
				}
			}
			if (width != 0) {
				int angle = (int) (Math.atan2(minX0 - minX1, width) * 2607.5945876176133) & 16383;
				if (angle != 0) {
					matrix.rotate(0.0F, 0.0F, 1.0F,
							TrigTable.indexToRadians(-angle));
				}
			}
			int heightSum = height00 + height11;
			if (height01 + height10 < heightSum) {
				heightSum = height10 + height01;
			}
			int lift = (heightSum >> 1) - (int) position.vy;
			if (0 != lift) {
				matrix.translate(0.0F, lift, 0.0F);
			}
		}
		position.recycle();
		Vector3 origin = this.getTransform().vector;
		matrix.translate(origin.vx, origin.vy - 10.0F, origin.vz);
		PathWalker walker = LoadingScreen.acquireBuffer(true, (byte) -12);
		this.dirty = false;
		this.radius = 0;
		Model model;
		if (-1 != 837619317 * this.modelIdB) {
			model = WidgetRegistry.streamCache
					.loadDefinition(837619317 * this.modelIdB, -700047791)
					.getRenderModelE(canvas, 526336,
							this.modelVariantB * -1317197875, null, null, 1411617927
									* this.baseSize, this.scaleStep * -114259629, this.spacing * 2061685339,
							this.jitter * 1471748767, -1477210751);
			if (null != model) {
				if (this.thirdTransform == null) {
					tempTransform.setIdentity();
				} else {
					tempTransform.copy(this.thirdTransform);
				}
				tempTransform.multiply(matrix);
				model.render(tempTransform, this.slots[2], 0);
				this.dirty |= model.isAnimated();
				this.radius = model.getRadius() * 580819871;
			}
		}
		if (408550909 * this.modelIdA != -1) {
			model = WidgetRegistry.streamCache
					.loadDefinition(408550909 * this.modelIdA, 322895546).getRenderModelE(
							canvas, 526336,
							this.modelVariantA * 451401853, null, null, 1411617927 * this.baseSize,
							-114259629 * this.scaleStep, this.spacing * 2061685339,
							1471748767 * this.jitter, -1861589133);
			if (null != model) {
				if (this.altTransform == null) {
					tempTransform.setIdentity();
				} else {
					tempTransform.copy(this.altTransform);
				}
				tempTransform.multiply(matrix);
				model.render(tempTransform, this.slots[1], 0);
				this.dirty |= model.isAnimated();
				if (model.getRadius() > this.radius * 1987297375) {
					this.radius = model.getRadius() * 580819871;
				}
			}
		}
		model = WidgetRegistry.streamCache
				.loadDefinition(648493435 * this.baseModelId, -102140763)
				.getRenderModelE(canvas, 526336,
						this.baseModelVariant * 1337734845, null, null, 1411617927 * this.baseSize,
						-114259629 * this.scaleStep, this.spacing * 2061685339,
						1471748767 * this.jitter, -1736267705);
		if (null != model) {
			if (null == this.baseTransform) {
				tempTransform.setIdentity();
			} else {
				tempTransform.copy(this.baseTransform);
			}
			tempTransform.multiply(matrix);
			model.render(tempTransform, this.slots[0], 0);
			this.dirty |= model.isAnimated();
			if (model.getRadius() > 1987297375 * this.radius) {
				this.radius = model.getRadius() * 580819871;
			}
		}
		return walker;
	}

	/**
	 * These queries all report whether the last render drew an animated model. Before any render
	 * they return false.
	 */
	@Override
	boolean isOpen() {
		return this.dirty;
	}

	@Override
	boolean isEmpty() {
		return this.dirty;
	}

	@Override
	boolean isBlockedAt(byte check) {
		try {
			return this.dirty;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "aps.bu(" + ')');
		}
	}

	@Override
	boolean canFollow() {
		return this.dirty;
	}

	@Override
	boolean isWaterAt() {
		return this.dirty;
	}

	/**
	 * Always false: the sprite is never treated as solid.
	 */
	@Override
	boolean isSolidAt(int check) {
		try {
			return false;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "aps.bp(" + ')');
		}
	}

	/**
	 * Each of these returns the stored height offset minus the fixed plane offset of -10. Example:
	 * an offset of -30 yields -20, and no offset yields 10.
	 */
	@Override
	public int getInvertedOffset() {
		return -172144279 * this.heightOffset - this.getPlaneOffset((byte) 0);
	}

	@Override
	public int getNegatedOffset(byte check) {
		try {
			return -172144279 * this.heightOffset - this.getPlaneOffset((byte) 0);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "aps.bo(" + ')');
		}
	}

	@Override
	public int getReverseOffset() {
		return -172144279 * this.heightOffset - this.getPlaneOffset((byte) 0);
	}

	@Override
	public int getNegatedDepth() {
		return -172144279 * this.heightOffset - this.getPlaneOffset((byte) 0);
	}

	// The counter a script reads off the attached sprite (CacheLoader2.pushCounter) is not in this
	// tree.
	public int getCounter(byte check) {
		throw new IllegalStateException("SpawnedSprite.getCounter: not in this tree");
	}

	/**
	 * A fixed -10, the same for every sprite, whatever check is.
	 */
	@Override
	public int getPlaneOffset(byte check) {
		try {
			return -10;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "aps.bd(" + ')');
		}
	}

	/**
	 * Width, height and depth are each fixed at -10 and do not follow model size.
	 */
	@Override
	public int getWidth() {
		return -10;
	}

	@Override
	public int getHeight() {
		return -10;
	}

	/**
	 * None of the bounds queries supplies a shape; each returns null.
	 */
	@Override
	public CircleBounds getPathAt(Canvas2 canvas) {
		return null;
	}

	@Override
	public CircleBounds findTileAt(Canvas2 canvas) {
		return null;
	}

	@Override
	public CircleBounds getRouteAt(Canvas2 canvas) {
		return null;
	}

	@Override
	public CircleBounds getTileInfo(Canvas2 canvas, int check) {
		try {
			return null;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "aps.fj(" + ')');
		}
	}

	@Override
	public int getDepth() {
		return -10;
	}

	/**
	 * Tile unlinking and flag setting do nothing for this sprite.
	 */
	@Override
	void unlinkTile(Canvas2 canvas) {

	}

	@Override
	void setTileFlag(Canvas2 canvas, int check) {
		try {

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "aps.gb(" + ')');
		}
	}

	/**
	 * Same steps as getLayerAt, but any RuntimeException is rethrown through
	 * ErrorWrapper.wrapError.
	 */
	@Override
	PathWalker findLayerAt(Canvas2 canvas, byte check) {
		try {
			Vector3 position = Vector3.obtainCopy(this.getTransform().vector);
			PoolNode node = this.mapData.getNodeAt(this.plane, (int) position.vx >> 9,
					(int) position.vz >> 9, (byte) 34);
			SceneTile sceneTile = (SceneTile) this.mapData.findGroundDecoration(this.plane, (int) position.vx >> 9,
					(int) position.vz >> 9, 1867994099);
			int offset = 0;
			if (null != node && ((TileRegionEntity) node.item).flagged) {
				offset = node.item.getPlaneOffset((byte) 0);
			}
			if (null != sceneTile && sceneTile.layer > -offset) {
				offset = -sceneTile.layer;
			}
			if (offset != -172144279 * this.heightOffset) {
				position.vy += (float) (offset - -172144279 * this.heightOffset);
				this.setPosition(position);
				this.heightOffset = 1356322521 * offset;
			}
			Matrix4 matrix = canvas.getMatrix();
			matrix.setIdentity();
			if (-172144279 * this.heightOffset == 0) {
				int tiltX = 0;
				int tiltZ = 0;
				int heightShift = 0;
				TileGrid heightmap = this.mapData.heightMaps[this.flags];
				int width = this.radius * 1987297375 << 1;
				int depth = width << 0;
				int dx00 = -width / 2;
				int dz00 = -depth / 2;
				int height00 = heightmap.sampleChecked((int) position.vx + dx00,
						(int) position.vz + dz00, (byte) -97);
				int dx10 = width / 2;
				int dz10 = -depth / 2;
				int height10 = heightmap.sampleChecked(dx10 + (int) position.vx,
						dz10 + (int) position.vz, (byte) -36);
				int dx01 = -width / 2;
				int dz01 = depth / 2;
				int height01 = heightmap.sampleChecked((int) position.vx + dx01,
						(int) position.vz + dz01, (byte) -77);
				int dx11 = width / 2;
				int dz11 = depth / 2;
				int height11 = heightmap.sampleChecked(dx11 + (int) position.vx,
						dz11 + (int) position.vz, (byte) -118);
				int minZ0 = height00 < height10 ? height00 : height10;
				int minZ1 = height01 < height11 ? height01 : height11;
				int minX1 = height10 < height11 ? height10 : height11;
				int minX0 = height00 < height01 ? height00 : height01;
				if (depth != 0) {
					int angle = (int) (Math.atan2(minZ0 - minZ1, depth) * 2607.5945876176133) & 16383;
					if (angle != 0) {
						matrix.rotate(1.0F, 0.0F, 0.0F,
								TrigTable.indexToRadians(angle));
					}
				}
				if (width != 0) {
					int angle = (int) (Math.atan2(minX0 - minX1, width) * 2607.5945876176133) & 16383;
					if (angle != 0) {
						matrix.rotate(0.0F, 0.0F, 1.0F,
								TrigTable.indexToRadians(-angle));
					}
				}
				int heightSum = height00 + height11;
				if (height01 + height10 < heightSum) {
					heightSum = height10 + height01;
				}
				int lift = (heightSum >> 1) - (int) position.vy;
				if (0 != lift) {
					matrix.translate(0.0F, lift, 0.0F);
				}
			}
			position.recycle();
			Vector3 origin = this.getTransform().vector;
			matrix.translate(origin.vx, origin.vy - 10.0F, origin.vz);
			PathWalker walker = LoadingScreen.acquireBuffer(true, (byte) -24);
			this.dirty = false;
			this.radius = 0;
			Model model;
			if (-1 != 837619317 * this.modelIdB) {
				model = WidgetRegistry.streamCache
						.loadDefinition(837619317 * this.modelIdB,
								-1477183142)
						.getRenderModelE(canvas, 526336,
								this.modelVariantB * -1317197875, null, null, 1411617927 * this.baseSize,
								this.scaleStep * -114259629, this.spacing * 2061685339,
								this.jitter * 1471748767, -1485498244);
				if (null != model) {
					if (this.thirdTransform == null) {
						tempTransform.setIdentity();
					} else {
						tempTransform.copy(this.thirdTransform);
					}
					tempTransform.multiply(matrix);
					model.render(tempTransform, this.slots[2], 0);
					this.dirty |= model.isAnimated();
					this.radius = model.getRadius() * 580819871;
				}
			}
			if (408550909 * this.modelIdA != -1) {
				model = WidgetRegistry.streamCache
						.loadDefinition(408550909 * this.modelIdA,
								633839955)
						.getRenderModelE(canvas, 526336,
								this.modelVariantA * 451401853, null, null, 1411617927
										* this.baseSize, -114259629 * this.scaleStep,
								this.spacing * 2061685339, 1471748767
										* this.jitter, -1280874767);
				if (null != model) {
					if (this.altTransform == null) {
						tempTransform.setIdentity();
					} else {
						tempTransform.copy(this.altTransform);
					}
					tempTransform.multiply(matrix);
					model.render(tempTransform, this.slots[1], 0);
					this.dirty |= model.isAnimated();
					if (model.getRadius() > this.radius * 1987297375) {
						this.radius = model.getRadius() * 580819871;
					}
				}
			}
			model = WidgetRegistry.streamCache
					.loadDefinition(648493435 * this.baseModelId,
							-1568679478)
					.getRenderModelE(canvas, 526336,
							this.baseModelVariant * 1337734845, null, null, 1411617927 * this.baseSize,
							-114259629 * this.scaleStep, this.spacing * 2061685339,
							1471748767 * this.jitter, -1880747594);
			if (null != model) {
				if (null == this.baseTransform) {
					tempTransform.setIdentity();
				} else {
					tempTransform.copy(this.baseTransform);
				}
				tempTransform.multiply(matrix);
				model.render(tempTransform, this.slots[0], 0);
				this.dirty |= model.isAnimated();
				if (model.getRadius() > 1987297375 * this.radius) {
					this.radius = model.getRadius() * 580819871;
				}
			}
			return walker;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "aps.fw(" + ')');
		}
	}

	/**
	 * Returns the largest y offset among the base definition and each present optional one.
	 * Example: base 20, A 35 and B absent give 35. An absent model's definition is never loaded.
	 */
	@Override
	int getBaseOffset() {
		int maxOffset = 1972316511 * WidgetRegistry.streamCache
				.loadDefinition(this.baseModelId * 648493435, -1488579487).yOffset;
		if (408550909 * this.modelIdA != -1) {
			EntityDef def = WidgetRegistry.streamCache.loadDefinition(408550909
					* this.modelIdA, 786259730);
			if (def.yOffset * 1972316511 > maxOffset) {
				maxOffset = 1972316511 * def.yOffset;
			}
		}
		if (837619317 * this.modelIdB != -1) {
			EntityDef def = WidgetRegistry.streamCache.loadDefinition(this.modelIdB
					* 837619317, -2120775515);
			if (1972316511 * def.yOffset > maxOffset) {
				maxOffset = 1972316511 * def.yOffset;
			}
		}
		return maxOffset;
	}

	/**
	 * Same maximum y offset as getBaseOffset.
	 */
	@Override
	int getStartIndex() {
		int maxOffset = 1972316511 * WidgetRegistry.streamCache
				.loadDefinition(this.baseModelId * 648493435, -307044767).yOffset;
		if (408550909 * this.modelIdA != -1) {
			EntityDef def = WidgetRegistry.streamCache.loadDefinition(408550909
					* this.modelIdA, -1155596449);
			if (def.yOffset * 1972316511 > maxOffset) {
				maxOffset = 1972316511 * def.yOffset;
			}
		}
		if (837619317 * this.modelIdB != -1) {
			EntityDef def = WidgetRegistry.streamCache.loadDefinition(this.modelIdB
					* 837619317, -1523549067);
			if (1972316511 * def.yOffset > maxOffset) {
				maxOffset = 1972316511 * def.yOffset;
			}
		}
		return maxOffset;
	}

	/**
	 * Same maximum y offset as getBaseOffset.
	 */
	@Override
	int getEndIndex() {
		int maxOffset = 1972316511 * WidgetRegistry.streamCache
				.loadDefinition(this.baseModelId * 648493435, -729749389).yOffset;
		if (408550909 * this.modelIdA != -1) {
			EntityDef def = WidgetRegistry.streamCache.loadDefinition(408550909
					* this.modelIdA, -1252954273);
			if (def.yOffset * 1972316511 > maxOffset) {
				maxOffset = 1972316511 * def.yOffset;
			}
		}
		if (837619317 * this.modelIdB != -1) {
			EntityDef def = WidgetRegistry.streamCache.loadDefinition(this.modelIdB
					* 837619317, -1728823380);
			if (1972316511 * def.yOffset > maxOffset) {
				maxOffset = 1972316511 * def.yOffset;
			}
		}
		return maxOffset;
	}

	/**
	 * Always false, whatever the state.
	 */
	@Override
	boolean canMoveHere() {
		return false;
	}

	@Override
	boolean isBridgeAt() {
		return this.dirty;
	}

	/**
	 * Same maximum y offset as getBaseOffset, with runtime errors wrapped.
	 */
	@Override
	int getFlagsAt(int check) {
		try {
			int maxOffset = 1972316511 * WidgetRegistry.streamCache
					.loadDefinition(this.baseModelId * 648493435, -851762023).yOffset;
			if (408550909 * this.modelIdA != -1) {
				EntityDef def = WidgetRegistry.streamCache.loadDefinition(408550909
						* this.modelIdA, -2105332311);
				if (def.yOffset * 1972316511 > maxOffset) {
					maxOffset = 1972316511 * def.yOffset;
				}
			}
			if (837619317 * this.modelIdB != -1) {
				EntityDef def = WidgetRegistry.streamCache.loadDefinition(this.modelIdB
						* 837619317, 52679);
				if (1972316511 * def.yOffset > maxOffset) {
					maxOffset = 1972316511 * def.yOffset;
				}
			}
			return maxOffset;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "aps.go(" + ')');
		}
	}

	/**
	 * Tests a screen point against the models in the order base, A, B, and returns true on the
	 * first hit. Unlike rendering, the matrix carries only the object transform and the 10-unit
	 * drop, with no terrain tilt or lift. The models are requested with zeros for the size values.
	 */
	@Override
	boolean canPlaceAt(Canvas2 canvas, int screenX, int screenY, int check) {
		try {
			Model baseModel;
			Matrix4 matrix = canvas.getMatrix();
			matrix.setTransform(this.getTransform());
			matrix.translate(0.0F, -10.0F, 0.0F);
			baseModel = WidgetRegistry.streamCache
					.loadDefinition(648493435 * this.baseModelId, -2012421663)
					.getRenderModelE(canvas, 131072, this.baseModelVariant * 1337734845, null, null, 0, 0, 0, 0,
							-2064706304);
			Model model;
			if (null != baseModel) {
				if (this.baseTransform == null) {
					tempTransform.setIdentity();
				} else {
					tempTransform.copy(this.baseTransform);
				}
				tempTransform.multiply(matrix);
				// An early return skips the remaining models once one is hit. A null model counts
				// as no hit.
				if (baseModel.hitTest(screenX, screenY, tempTransform, true, 0)) {
					return true;
				}
			}
			if (-1 != 408550909 * this.modelIdA) {
				model = WidgetRegistry.streamCache
						.loadDefinition(408550909 * this.modelIdA,
								-2003404840)
						.getRenderModelE(canvas, 131072, 451401853 * this.modelVariantA, null, null, 0, 0, 0, 0,
								-1325581203);
				if (model != null) {
					if (null == this.altTransform) {
						tempTransform.setIdentity();
					} else {
						tempTransform.copy(this.altTransform);
					}
					tempTransform.multiply(matrix);
					if (model.hitTest(screenX, screenY, tempTransform, true, 0)) {
						return true;
					}
				}
			}
			if (837619317 * this.modelIdB != -1) {
				model = WidgetRegistry.streamCache
						.loadDefinition(837619317 * this.modelIdB,
								909292743)
						.getRenderModelE(canvas, 131072, -1317197875 * this.modelVariantB, null, null, 0, 0, 0, 0,
								-1390968117);
				if (null != model) {
					if (null == this.thirdTransform) {
						tempTransform.setIdentity();
					} else {
						tempTransform.copy(this.thirdTransform);
					}
					tempTransform.multiply(matrix);
					if (model.hitTest(screenX, screenY, tempTransform, true, 0)) {
						return true;
					}
				}
			}
			return false;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "aps.ge(" + ')');
		}
	}

	/**
	 * Integer truncation of Math.random() gives baseSize 32 to 35, scaleStep 3 to 4, spacing 16 to
	 * 18, and jitter 0 to 9 when the shared option reads 1, else 0 to 19.
	 */
	void randomizeSize(int check) {
		try {
			this.baseSize = (32 + (int) (Math.random() * 4.0)) * -1875316425;
			this.scaleStep = (3 + (int) (Math.random() * 2.0)) * 446472923;
			this.spacing = (16 + (int) (Math.random() * 3.0)) * 1232735699;
			if (ConfigDefinition.sharedCache.option.getValue((byte) -113) == 1) {
				this.jitter = (int) (Math.random() * 10.0) * -1359249057;
			} else {
				this.jitter = (int) (Math.random() * 20.0) * -1359249057;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "aps.p(" + ')');
		}
	}

	/**
	 * Rerolls the same four values with the same ranges as randomizeSize, without the error
	 * wrapping.
	 */
	void randomizeAppearance() {
		this.baseSize = (32 + (int) (Math.random() * 4.0)) * -1875316425;
		this.scaleStep = (3 + (int) (Math.random() * 2.0)) * 446472923;
		this.spacing = (16 + (int) (Math.random() * 3.0)) * 1232735699;
		if (ConfigDefinition.sharedCache.option.getValue((byte) -60) == 1) {
			this.jitter = (int) (Math.random() * 10.0) * -1359249057;
		} else {
			this.jitter = (int) (Math.random() * 20.0) * -1359249057;
		}
	}

	/**
	 * Same hit test as canPlaceAt: base, then A, then B, with the object transform and the 10-unit
	 * drop.
	 */
	@Override
	boolean checkFlagsAt(Canvas2 canvas, int screenX, int screenY) {
		Model baseModel;
		Matrix4 matrix = canvas.getMatrix();
		matrix.setTransform(this.getTransform());
		matrix.translate(0.0F, -10.0F, 0.0F);
		baseModel = WidgetRegistry.streamCache
				.loadDefinition(648493435 * this.baseModelId, 1072034096)
				.getRenderModelE(canvas, 131072, this.baseModelVariant * 1337734845, null, null, 0, 0, 0, 0, -2005526560);
		Model model;
		if (null != baseModel) {
			if (this.baseTransform == null) {
				tempTransform.setIdentity();
			} else {
				tempTransform.copy(this.baseTransform);
			}
			tempTransform.multiply(matrix);
			if (baseModel.hitTest(screenX, screenY, tempTransform, true, 0)) {
				return true;
			}
		}
		if (-1 != 408550909 * this.modelIdA) {
			model = WidgetRegistry.streamCache
					.loadDefinition(408550909 * this.modelIdA,
							-1619077360)
					.getRenderModelE(canvas, 131072, 451401853 * this.modelVariantA, null, null, 0, 0, 0, 0,
							-1894125911);
			if (model != null) {
				if (null == this.altTransform) {
					tempTransform.setIdentity();
				} else {
					tempTransform.copy(this.altTransform);
				}
				tempTransform.multiply(matrix);
				if (model.hitTest(screenX, screenY, tempTransform, true, 0)) {
					return true;
				}
			}
		}
		if (837619317 * this.modelIdB != -1) {
			model = WidgetRegistry.streamCache
					.loadDefinition(837619317 * this.modelIdB,
							615068920)
					.getRenderModelE(canvas, 131072, -1317197875 * this.modelVariantB, null, null, 0, 0, 0, 0,
							-1703509920);
			if (null != model) {
				if (null == this.thirdTransform) {
					tempTransform.setIdentity();
				} else {
					tempTransform.copy(this.thirdTransform);
				}
				tempTransform.multiply(matrix);
				if (model.hitTest(screenX, screenY, tempTransform, true, 0)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Builds a new matrix from a random rotation about y, an x offset and a second random rotation
	 * about y. Each angle lies in [0, 2π).
	 */
	public static Matrix4 createRandomTransform() {
		Matrix4 transform = new Matrix4();
		transform.setRotation(0.0F, 1.0F, 0.0F,
				(float) (Math.random() * 3.141592653589793 * 2.0));
		// (0.5 + r*0.5)*256 - 128 spans from 0 at r = 0 up to just below 128 as r nears 1.
		transform.translate((float) (0.5 + Math.random() * 0.5) * 256.0F - 128.0F, 0.0F,
				0.0F);
		transform.rotate(0.0F, 1.0F, 0.0F,
				(float) (Math.random() * 3.141592653589793 * 2.0));
		return transform;
	}
}
