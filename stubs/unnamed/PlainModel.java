// Stand-in for a renderer's model: keeps the mesh's geometry and colours, transforms, recolours and bounds them, draws nothing.
package unnamed;

import java.util.Arrays;

/**
 * Both toolkits' createModel return this. It copies the mesh's vertices, face colours, textures
 * and alphas, so the mesh is not altered, and works on its copies only. Angles are 14-bit and go
 * through TrigTable in MeshBuilder.rotate's axis order: rotateZ is its roll, rotateX its pitch,
 * rotateY (and rotate) its yaw; tilt is rotateX, as buildQuadModel's twin in NetworkUtil shows.
 * Scale units are 128 (SceneObjectType, ModelFactory); resize is a scale too, since EntityDef
 * asks for flag 1, 2 or 4 for each of its three values that differs from 128.
 *
 * The flags are the capability bits the callers pass: a shared copy shares the face colours
 * unless bit 0x4000 (recolour) is set and the textures unless 0x8000 (retexture) is set, the bits
 * EntityDef sets before it recolours and retextures; vertices and alphas are always copied.
 *
 * Nothing is drawn or lit, so the draw members, the matrix hand-overs, the lighting and tint
 * members and the normal merging (linkModel, mergeWith) do nothing, and hitTest answers false.
 * The animation members leave the geometry as it is: the tree reads the frames (AnimationData,
 * ShapeDefinition) but nothing in it tells how a frame moves the labelled vertices; applyPose
 * too, as nothing tells how each modelType sits on the height grids. The grouped applyTransform
 * is left for the same reason: whether its last argument inverts the matrix is a tie.
 *
 * The size getters the scene reads as an entity's plane offset (getHeight, getWidth, getExtent,
 * getCount, getVertexCount, getFrameCount: TileScene's negated offsets, Actor's leaning centre,
 * the icon's half-height) answer the top of the model, minY (y grows downwards: ground items
 * report -10). The boolean getters the scene reads where SceneObject2 reads hasAlpha (isReady,
 * isActive, isComplete, isBusy, isBoundsReady) answer hasAlpha; those read only through the
 * entities' canMoveHere and isSolidAt, which nothing calls, answer false, as no model does there.
 */
public class PlainModel extends Model {
	private int flags;
	private final int vertexCount;
	private final int faceCount;
	private int[] vertexX;
	private int[] vertexY;
	private int[] vertexZ;
	private short[] faceColors;
	private short[] faceTextures;
	private byte[] faceAlphas;

	/**
	 * The lighting values (ambient, contrast, shadow) are not kept: nothing is lit. A mesh whose
	 * bytes were refused (not format 1) has no arrays and gives an empty model, as its callers
	 * build on it (EntityDef).
	 */
	public PlainModel(MeshBuilder mesh, int flags, int ambient, int contrast, int shadow) {
		this.flags = flags;
		this.vertexCount = mesh.vertexCount;
		this.faceCount = mesh.faceCount;
		this.vertexX = mesh.vertexX == null ? new int[0] : Arrays.copyOf(mesh.vertexX, this.vertexCount);
		this.vertexY = mesh.vertexY == null ? new int[0] : Arrays.copyOf(mesh.vertexY, this.vertexCount);
		this.vertexZ = mesh.vertexZ == null ? new int[0] : Arrays.copyOf(mesh.vertexZ, this.vertexCount);
		this.faceColors = mesh.faceColors == null ? null : Arrays.copyOf(mesh.faceColors, this.faceCount);
		this.faceTextures = mesh.faceTextures == null ? null : Arrays.copyOf(mesh.faceTextures, this.faceCount);
		this.faceAlphas = mesh.faceAlphas == null ? null : Arrays.copyOf(mesh.faceAlphas, this.faceCount);
	}

	private PlainModel(PlainModel from, int flags, boolean shared) {
		this.flags = flags;
		this.vertexCount = from.vertexCount;
		this.faceCount = from.faceCount;
		this.vertexX = from.vertexX.clone();
		this.vertexY = from.vertexY.clone();
		this.vertexZ = from.vertexZ.clone();
		this.faceColors = shared && (flags & 0x4000) == 0 || from.faceColors == null ? from.faceColors : from.faceColors.clone();
		this.faceTextures = shared && (flags & 0x8000) == 0 || from.faceTextures == null ? from.faceTextures : from.faceTextures.clone();
		this.faceAlphas = from.faceAlphas == null ? null : from.faceAlphas.clone();
	}

	@Override public Model copy(byte slot, int flags, boolean shared) { return new PlainModel(this, flags, shared); }
	@Override public Model copyWith(byte slot, int flags, boolean shared) { return new PlainModel(this, flags, shared); }
	@Override public Model copyWithFlags(byte slot, int flags, boolean shared) { return new PlainModel(this, flags, shared); }

	/** No ground layer (shadow) of its own is made: the entry passed in stays queued. */
	@Override public StackOpcodes bind(StackOpcodes target) { return target; }
	@Override public int getFlags() { return this.flags; }

	@Override public void setFlags(int flags) { this.flags = flags; }

	@Override public void applyFlags(int flags) { this.flags = flags; }

	@Override public int getRenderFlags() { return this.flags; }

	@Override public void translate(int x, int y, int z) {
		for (int i = 0; i < this.vertexCount; i++) {
			this.vertexX[i] += x;
			this.vertexY[i] += y;
			this.vertexZ[i] += z;
		}
	}

	@Override public void translateX(int x) { this.translate(x, 0, 0); }

	@Override public void translateY(int y) { this.translate(0, y, 0); }

	@Override public void scale(int x, int y, int z) {
		for (int i = 0; i < this.vertexCount; i++) {
			this.vertexX[i] = this.vertexX[i] * x / 128;
			this.vertexY[i] = this.vertexY[i] * y / 128;
			this.vertexZ[i] = this.vertexZ[i] * z / 128;
		}
	}

	@Override public void resize(int x, int y, int z) { this.scale(x, y, z); }

	@Override public void rotate(int angle) { this.rotateY(angle); }

	@Override public void tilt(int angle) { this.rotateX(angle); }

	@Override public void rotateX(int angle) {
		int sin = TrigTable.sine[angle & 0x3fff];
		int cos = TrigTable.cosine[angle & 0x3fff];
		for (int i = 0; i < this.vertexCount; i++) {
			int y = this.vertexY[i] * cos - this.vertexZ[i] * sin >> 14;
			this.vertexZ[i] = this.vertexY[i] * sin + this.vertexZ[i] * cos >> 14;
			this.vertexY[i] = y;
		}
	}

	@Override public void rotateY(int angle) {
		int sin = TrigTable.sine[angle & 0x3fff];
		int cos = TrigTable.cosine[angle & 0x3fff];
		for (int i = 0; i < this.vertexCount; i++) {
			int x = this.vertexZ[i] * sin + this.vertexX[i] * cos >> 14;
			this.vertexZ[i] = this.vertexZ[i] * cos - this.vertexX[i] * sin >> 14;
			this.vertexX[i] = x;
		}
	}

	@Override public void rotateZ(int angle) {
		int sin = TrigTable.sine[angle & 0x3fff];
		int cos = TrigTable.cosine[angle & 0x3fff];
		for (int i = 0; i < this.vertexCount; i++) {
			int x = this.vertexY[i] * sin + this.vertexX[i] * cos >> 14;
			this.vertexY[i] = this.vertexY[i] * cos - this.vertexX[i] * sin >> 14;
			this.vertexX[i] = x;
		}
	}

	@Override public void recolor(short from, short to) {
		replace(this.faceColors, this.faceCount, from, to);
	}

	@Override public void replaceColor(short from, short to) {
		replace(this.faceColors, this.faceCount, from, to);
	}

	@Override public void setColorOverride(short from, short to) {
		replace(this.faceColors, this.faceCount, from, to);
	}

	@Override public void retexture(short from, short to) {
		replace(this.faceTextures, this.faceCount, from, to);
	}

	private static void replace(short[] values, int count, short from, short to) {
		if (values != null) {
			for (int i = 0; i < count; i++) {
				if (values[i] == from) {
					values[i] = to;
				}
			}
		}
	}

	@Override public void applyTint(int hue, int saturation, int luminance, int opacity) {}
	@Override public void setTint(int hue, int saturation, int luminance, int opacity) {}

	/**
	 * Without per-face alphas every face takes alpha. With them the faces take those; how the
	 * renderer mixes alpha into them is not in the tree.
	 */
	@Override public void setAlpha(byte alpha, byte[] faceAlphas) {
		if (faceAlphas != null) {
			this.faceAlphas = Arrays.copyOf(faceAlphas, this.faceCount);
		} else {
			this.faceAlphas = new byte[this.faceCount];
			Arrays.fill(this.faceAlphas, alpha);
		}
	}

	@Override public void applyAlpha(byte alpha, byte[] faceAlphas) { this.setAlpha(alpha, faceAlphas); }

	@Override public byte[] getAlphas() { return this.faceAlphas; }

	/** Read in the slot where TileScene passes getRadius to CircleBounds.setBounds. */
	@Override public int getColor() { return this.getRadius(); }
	@Override public void setLightDirection(byte x, byte y, byte z, int intensity) {}
	@Override public void applyLayout(int width, int height, int padding, int spacing) {}
	@Override public void setBounds(int width, int height, int padding, int spacing) {}
	@Override public void setMatrix(Matrix4 matrix) {}
	@Override public void applyMatrix(Matrix4 matrix) {}
	@Override public void applyTransform(Matrix4 matrix) {}
	@Override public void applyTransform(Matrix4 matrix, int groupMask, boolean relative) {}
	@Override public void applyTransform(Matrix4 matrix, ProjectedBounds bounds, int pass) {}
	@Override public void attachTo(Matrix4 matrix, ProjectedBounds bounds, int pass) {}
	@Override public void render(Matrix4 matrix, ProjectedBounds bounds, int pass) {}
	@Override public void renderWith(Matrix4 matrix, ProjectedBounds bounds, int pass) {}
	@Override public void draw(Matrix4 matrix, ProjectedBounds bounds, int pass) {}
	@Override public void updateBounds(Matrix4 matrix, ProjectedBounds bounds, int pass) {}

	/** The bounds are worked out from the vertices at each read. */
	@Override public void updateBounds() {}
	@Override public boolean hitTest(int x, int y, Matrix4 matrix, boolean exact, int pass) { return false; }
	@Override public void prepare() {}
	@Override public void prepare(Matrix4 matrix) {}
	@Override public void finish() {}
	@Override public void finalizeBuild() {}
	@Override public void release() {}
	@Override public void reset() {}
	@Override public void clearCache() {}
	@Override public void refreshModel() {}
	@Override public void applyPose(byte modelType, int scale, TileGrid pose0, TileGrid pose1, int mask, int color, int scaleY) {}
	@Override public void linkModel(Model other, int x, int y, int z, boolean flag) {}
	@Override public void mergeWith(Model other, int x, int y, int z, boolean flag) {}
	@Override public void applyLayer(ModelLoader2 frames, int frame) {}
	@Override public void drawLayer(ModelLoader2 frames, int frame, ModelLoader2 nextFrames, int nextFrame, int subFrame, int frameLength, int x, int y, boolean visible, int[] groupIds) {}
	@Override public void drawLayerShort(ModelLoader2 frames, int frame, ModelLoader2 nextFrames, int nextFrame, int subFrame, int frameLength, int offset, boolean visible) {}
	@Override public void drawLayerPair(ModelLoader2 frames, int frame, ModelLoader2 nextFrames, int nextFrame, int subFrame, int frameLength, ModelLoader2 frames2, int frame2, ModelLoader2 nextFrames2, int nextFrame2, int subFrame2, int frameLength2, boolean[] groupIds, boolean visible) {}

	/*
	 * The emitters and effectors a renderer hands on are its own placed copies of the mesh's
	 * (their parents); nothing is placed here, and the callers skip a null.
	 */
	@Override public NodeTemplate[] getTemplates() { return null; }
	@Override public NodeTemplate[] getNodeTemplates() { return null; }
	@Override public TreeNode[] getTreeNodes() { return null; }
	@Override public TreeNode[] getTrees() { return null; }
	@Override public NodeTemplate[] getOverlays() { return null; }
	@Override public void setContext(ModelContext context) {}

	/** The largest distance of a vertex from the y axis, rounded up. */
	@Override public int getRadius() {
		long max = 0;
		for (int i = 0; i < this.vertexCount; i++) {
			max = Math.max(max, (long) this.vertexX[i] * this.vertexX[i] + (long) this.vertexZ[i] * this.vertexZ[i]);
		}
		return (int) Math.ceil(Math.sqrt(max));
	}

	@Override public int getHeight() { return this.getMinY(); }

	/**
	 * SceneLocation's shade level is this over 4, and 15 where it has no model or an animated
	 * one; how a model's own shade is measured is not in the tree, so it gives that 15.
	 */
	@Override public int getHeightUnits() { return 60; }
	@Override public int getWidth() { return this.getMinY(); }
	@Override public int getExtent() { return this.getMinY(); }
	@Override public int getMinX() { return min(this.vertexX, this.vertexCount); }
	@Override public int getMaxX() { return max(this.vertexX, this.vertexCount); }
	@Override public int getMinY() { return min(this.vertexY, this.vertexCount); }
	@Override public int getMaxY() { return max(this.vertexY, this.vertexCount); }
	@Override public int getMinZ() { return min(this.vertexZ, this.vertexCount); }
	@Override public int getMaxZ() { return max(this.vertexZ, this.vertexCount); }

	private static int min(int[] values, int count) {
		int min = count == 0 ? 0 : Integer.MAX_VALUE;
		for (int i = 0; i < count; i++) {
			min = Math.min(min, values[i]);
		}
		return min;
	}

	private static int max(int[] values, int count) {
		int max = count == 0 ? 0 : Integer.MIN_VALUE;
		for (int i = 0; i < count; i++) {
			max = Math.max(max, values[i]);
		}
		return max;
	}

	@Override public int getFrameCount() { return this.getMinY(); }
	@Override public int getVertexCount() { return this.getMinY(); }
	@Override public int getCount() { return this.getMinY(); }
	@Override public boolean isAnimated() { return false; }

	@Override public boolean hasAlpha() {
		if (this.faceAlphas != null) {
			for (int i = 0; i < this.faceCount; i++) {
				if (this.faceAlphas[i] != 0) {
					return true;
				}
			}
		}
		return false;
	}

	@Override public boolean isLoaded() { return true; }
	@Override public boolean isReady() { return this.hasAlpha(); }
	@Override public boolean isActive() { return this.hasAlpha(); }
	@Override public boolean isBusy() { return this.hasAlpha(); }
	@Override public boolean isComplete() { return this.hasAlpha(); }
	@Override public boolean isEmpty() { return false; }
	@Override public boolean isBoundsReady() { return this.hasAlpha(); }
	@Override public boolean isBlocking() { return false; }
	@Override public boolean blocksMovement() { return false; }
	@Override public boolean isIdleModel() { return false; }
}
