package unnamed;

import java.awt.Canvas;
import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Hashtable;

import sun.misc.Unsafe;

/**
 * Base of the hardware toolkits. It keeps the device state (viewport, scissor, depth, blending,
 * fog, lights and the per-unit texture state) and a toolkit pushes each part of it to its device
 * in the matching update hook.
 */
public abstract class RenderContext extends Canvas2 {

	/**
	 * ItemContainerSource unit that the per-unit state below and the update hooks refer to.
	 */
	int textureUnit;
	int maxTextureUnits;
	int maxLights;
	int multisampleCount;
	/**
	 * True while drawing goes through the fixed-function pipeline rather than shaders.
	 */
	boolean fixedFunctionEnabled=true;
	boolean glConventions=true;
	boolean useRenderTargets;
	boolean supportsMultipleRenderTargets;
	boolean supportsOffscreenTargets;
	boolean supportsMultisample;
	boolean supportsFloatMultisample;
	boolean supportsVolumeTextures;
	boolean supportsCubeTextures;
	boolean supportsSeparateAlphaBlend;
	AbstractPixelCanvas mainSurface;
	Batch renderTarget;
	/**
	 * Targets bound one over another, the selected surface at the bottom; renderTarget is the top.
	 */
	final Batch[] targetStack=new Batch[4];
	/**
	 * -1 means nothing is bound, 0 means only the selected surface is bound, and each layer adds
	 * one.
	 */
	int targetDepth=-1;
	// The value is not in this tree.
	FrameListener frameListener;
	/**
	 * Draws the sprite and particle batches; made by initState.
	 */
	AbstractWidget renderState;
	/**
	 * Direct-memory access for the code that fills vertex, index and pixel data in place.
	 */
	final Unsafe unsafe=RenderContext.loadUnsafe();
	/**
	 * Shared scratch for data on its way to the device (vertices, indices, constants, read-back
	 * pixels): two halves of SCRATCH_HALF bytes, the second often holding indices. scratchAddress
	 * is its native address.
	 */
	ByteBuffer scratchBuffer;
	long scratchAddress;
	/**
	 * 2 MiB a half, so the scratch buffer holds 4194304 bytes.
	 */
	static final int SCRATCH_HALF=2097152;
	/**
	 * Byte order of pixels written to device memory: 0 puts red in the first byte, any other value
	 * blue (the device's ARGB colour as little-endian bytes).
	 */
	int byteOrder=1;
	/**
	 * Byte order of vertex colours: 1 puts red first, 0 blue.
	 */
	int colorOrder=0;
	/**
	 * Offset of the bound render target within the device's surface; added to viewport and
	 * scissor positions.
	 */
	int targetOffsetX;
	int targetOffsetY;
	int viewportX;
	int viewportY;
	int viewportWidth;
	int viewportHeight;
	float viewportMinZ=0.0F;
	float viewportMaxZ=1.0F;
	boolean scissorEnabled;
	int scissorX;
	int scissorY;
	int scissorWidth;
	int scissorHeight;
	boolean depthTestEnabled=true;
	boolean depthWriteEnabled=true;
	boolean depthWriteAllowed=true;
	boolean alphaTestEnabled;
	// The value is not in this tree.
	int alphaTestRef;
	boolean alphaBlendEnabled;
	/**
	 * Starts as the device default, source replacing the target.
	 */
	BlendMode2 blendMode=BlendMode2.OPAQUE;
	int alphaBlendMode;
	int textureFactor;
	/**
	 * Fog: fogEnd is fogDistance - fogOffset and fogStart is fogEnd - fogRange, never below
	 * fogMinimum. A negative range turns fog off.
	 */
	boolean fogEnabled;
	boolean fogAllowed=true;
	int fogColor;
	int fogStart;
	int fogEnd;
	int fogDistance;
	// The value is not in this tree.
	int fogOffset;
	// The value is not in this tree.
	int fogRange;
	// The value is not in this tree.
	int fogMinimum;
	// SpriteBatcher's fog test. The value is not in this tree.
	int fogDensity;
	// The plane transform SpriteBatcher applies for fog. The value is not in this tree.
	Matrix fogSettings;
	/**
	 * Milliseconds of animation time that the water and sphere-map passes cycle on.
	 */
	// The value is not in this tree.
	int clock;
	boolean lightingEnabled;
	// The value is not in this tree.
	boolean unlit;
	float lightRed=1.0F;
	float lightGreen=1.0F;
	float lightBlue=1.0F;
	float ambientIntensity;
	boolean sunEnabled=true;
	float sunIntensity;
	float backLightIntensity;
	final float[] sunDirection=new float[3];
	final float[] backLightDirection=new float[3];
	Mover[] pointLights;
	// The value is not in this tree.
	int pointLightCount;
	/**
	 * Number of device light slots used by point lights in the last update; slots past
	 * pointLightCount are switched off.
	 */
	int pointLightSlots;
	BlendMode3[] colorOps;
	BlendMode3[] alphaOps;
	PriorityLevel3[] texCoordModes;
	Matrix[] textureMatrices;
	/**
	 * The 3D view: scratch that getMatrix hands out (its callers overwrite it), the camera (world
	 * to view) widened to 4x4, the projection, the model transform that models are drawn with,
	 * and the camera as setCamera or setTransform left it, which getTransform gives.
	 */
	final Matrix4 camera=new Matrix4();
	final Matrix viewMatrix=new Matrix();
	final Matrix projectionMatrix=new Matrix();
	final Matrix4 modelMatrix=new Matrix4();
	final Matrix4 transform=new Matrix4();
	/**
	 * The camera's rotation undone (no translation): turns a quad in the view plane to face the
	 * camera in world space. billboardMatrix is the copy the sprite passes work on.
	 */
	final Matrix4 cameraRotation=new Matrix4();
	/**
	 * The camera's placement in the world (the camera undone): the eye sits at its translation.
	 */
	final Matrix4 cameraPlacement=new Matrix4();
	final Matrix4 billboardMatrix=new Matrix4();
	/**
	 * Scratch in which the sprite passes build a rotated sprite's corner axes.
	 */
	final Matrix4 spriteMatrix=new Matrix4();
	final Matrix modelViewMatrix=new Matrix();
	final Matrix viewProjectionMatrix=new Matrix();
	/**
	 * Scratch for getEyeMatrix.
	 */
	final Matrix eyeMatrix=new Matrix();
	/**
	 * Scratch for getModelTransform.
	 */
	final Matrix modelTransform=new Matrix();
	/**
	 * Surface of each canvas drawn to; mainSurface is the one selected.
	 */
	final Hashtable<Canvas, AbstractPixelCanvas> surfaces=new Hashtable<>();
	final CollisionMap3 collisionMaps;
	final EntryLookup idOverrides;
	final ProjectileSource projectileSource;
	final Archive archive;
	/**
	 * Passed by the toolkit; 0 for Direct3D.
	 */
	final int flags;
	/**
	 * The textures built from the texture definitions (the sprite passes draw with them).
	 */
	final TextureCache textureCache;

	RenderContext(RenderSettings objectDefs, CollisionMap3 collisionMaps, EntryLookup idOverrides, ObjectLookup objectOverrides, ProjectileSource projectileSource, Archive archive, int multisampleCount, int flags) {
		this.objectDefs=objectDefs;
		this.collisionMaps=collisionMaps;
		this.idOverrides=idOverrides;
		this.objectLookup=objectOverrides;
		this.projectileSource=projectileSource;
		this.archive=archive;
		this.multisampleCount=multisampleCount;
		this.flags=flags;
		this.textureCache=new TextureCache(this,collisionMaps);
		// Native byte order, so values put through the buffer and values written through unsafe at
		// scratchAddress lay out the same bytes.
		this.scratchBuffer=ByteBuffer.allocateDirect(2*SCRATCH_HALF).order(ByteOrder.nativeOrder());
		// The address is valid only while scratchBuffer keeps the buffer reachable; dispose clears
		// both together.
		this.scratchAddress=this.unsafe.getLong(this.scratchBuffer,RenderContext.bufferAddressOffset());
	}

	/**
	 * The Unsafe instance, read from its private static field.
	 */
	static Unsafe loadUnsafe() {
		try {
			// The instance is read by reflection because Unsafe.getUnsafe refuses callers that are
			// not loaded by the boot loader.
			Field field=Unsafe.class.getDeclaredField("theUnsafe");
			field.setAccessible(true);
			return (Unsafe)field.get(null);
		} catch(ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Offset of java.nio.Buffer's native address field, for reading a direct buffer's address.
	 */
	static long bufferAddressOffset() {
		try {
			// Buffer.address holds a direct buffer's native address. Each call does its own Unsafe
			// lookup.
			return RenderContext.loadUnsafe().objectFieldOffset(Buffer.class.getDeclaredField("address"));
		} catch(NoSuchFieldException e) {
			throw new IllegalStateException(e);
		}
	}

	final void addSurface(Canvas canvas, AbstractPixelCanvas surface, int check) {
		this.surfaces.put(canvas,surface);
	}

	/**
	 * Makes the canvas's surface the one drawn to and presented.
	 */
	final void selectSurface(Canvas canvas, byte check) {
		// Only canvases given a surface through addSurface (setCanvas does so) can be selected;
		// any other canvas throws.
		AbstractPixelCanvas surface=this.surfaces.get(canvas);
		if(surface==null) {
			throw new IllegalArgumentException();
		}

		this.mainSurface=surface;
		// Selecting is refused while layers are bound over the surface. With the surface alone
		// bound, it is unbound first and the new one takes the bottom of the stack.
		if(this.targetDepth>0) {
			throw new IllegalStateException();
		}
		if(this.targetDepth==0) {
			this.targetStack[0].unbind();
		}
		this.targetDepth=0;
		this.targetStack[0]=surface;
		this.renderTarget=surface;
		surface.start();
	}

	/**
	 * Binds target over the one drawn to so far, which is unbound and kept beneath it.
	 */
	final void bindBatch(Batch target, int check) {
		// The stack has four entries, the surface plus at most three layers, so binding a fourth
		// layer throws.
		if(this.targetDepth>=this.targetStack.length-1) {
			throw new RuntimeException();
		}
		// With nothing bound yet (depth -1), target goes to entry 0 and nothing is unbound.
		if(this.targetDepth>=0) {
			this.targetStack[this.targetDepth].unbind();
		}
		this.targetStack[++this.targetDepth]=target;
		this.renderTarget=target;
		target.start();
	}

	/**
	 * Unbinds target, which must be the one bound last, and binds again the one beneath it.
	 */
	final void unbindBatch(Batch target, byte check) {
		// Targets are unbound strictly last in, first out.
		if(this.targetDepth<0||this.targetStack[this.targetDepth]!=target) {
			throw new RuntimeException();
		}
		target.unbind();
		this.targetStack[this.targetDepth--]=null;
		this.renderTarget=this.targetDepth<0?null:this.targetStack[this.targetDepth];
		// Binding target unbound the one beneath it, so that one is started again.
		if(this.renderTarget!=null) {
			this.renderTarget.start();
		}
	}

	/**
	 * The target drawn to: the one bound last, else the selected surface.
	 */
	final Batch getCurrentTarget(byte check) {
		return this.renderTarget;
	}

	final Batch getActiveCanvas(byte check) {
		return this.getCurrentTarget(check);
	}

	final Batch getSurface(byte check) {
		return this.getCurrentTarget(check);
	}

	/**
	 * Told by a target that it was just bound: the viewport and scissor follow its size.
	 */
	void onTargetBound() {
		this.resetViewport2();
	}

	final void prepareTarget() {
		this.onTargetBound();
	}

	final void markDirty() {
		this.onTargetBound();
	}

	/**
	 * Told by the current target that its size changed: the viewport covers it again.
	 */
	final void resetViewport2() {
		// This needs a bound target; with renderTarget null it throws NullPointerException.
		Batch target=this.renderTarget;
		this.viewportX=0;
		this.viewportY=0;
		this.viewportWidth=target.getWidth();
		this.viewportHeight=target.getHeight();
		this.updateViewport();
		// The scissor rectangle covers the whole target, but whether scissoring is on stays as it
		// was.
		this.setScissorRect(0,0,target.getWidth(),target.getHeight());
	}

	final void refreshViewport() {
		this.resetViewport2();
	}

	final void refreshLayout() {
		this.resetViewport2();
	}

	/**
	 * Told when a new frame begins on the device.
	 */
	interface FrameListener {
		void onFrameStart(byte check);
	}

	/**
	 * Sizes the per-unit state for maxTextureUnits units once the device caps are known, then
	 * pushes the whole state to the device.
	 */
	final void initState() {
		// The per-unit arrays are sized from maxTextureUnits here, so the device caps must be set
		// before this runs. ensureInit takes a non-null renderState to mean this has run.
		this.colorOps=new BlendMode3[this.maxTextureUnits];
		this.alphaOps=new BlendMode3[this.maxTextureUnits];
		this.texCoordModes=new PriorityLevel3[this.maxTextureUnits];
		this.textureMatrices=new Matrix[this.maxTextureUnits];
		for(int i=0;i<this.maxTextureUnits;i++) {
			// Code 3, modulate (D3dRenderer.mapTextureOp): the op every caller sets and the one
			// GlyphRenderer2 puts back after its draws.
			this.colorOps[i]=BlendMode3.Additive;
			this.alphaOps[i]=BlendMode3.Additive;
			this.texCoordModes[i]=PriorityLevel3.LEVEL_ZERO;
			this.textureMatrices[i]=new Matrix();
		}
		this.pointLights=new Mover[this.maxLights];
		this.renderState=new SpriteRenderer(this);
		this.textureStage=new BasicRenderer(this);
		this.spriteBatch=new SpriteBatch(this,SPRITE_BATCH_QUADS);
		this.renderPass=new GlyphPass(this);
		this.renderer=this.newVertexDeclaration(new NibblePacker[] {new NibblePacker(new Category[] {Category.kindZero,Category.kindFour})});
		this.lightmapId=this.newVertexDeclaration(new NibblePacker[] {new NibblePacker(new Category[] {Category.kindZero,Category.kindTwo})});
		// This comes last, so the device receives every value set above, including the default
		// ops.
		this.resetStates();
	}

	/**
	 * The hardware toolkits draw through native memory.
	 */
	@Override public boolean isSync() {
		return true;
	}

	final boolean usesFixedFunction() {
		return this.fixedFunctionEnabled;
	}

	/**
	 * The data of the named file in the group of the toolkit's archive, or null when there is
	 * none.
	 */
	final byte[] loadShaderData(String group, String name) {
		return this.archive.getFileByName(group,name);
	}

	/**
	 * Reads the index of a shader container; data that does not parse is a fault of the archive.
	 */
	final IndexFile parseShaderContainer(byte[] data) {
		try {
			return new IndexFile(data);
		} catch(LoadFailure failure) {
			throw new RuntimeException(failure);
		}
	}

	/**
	 * Pushes the whole cached state to the device, after the device was created or reset.
	 */
	void resetStates() {
		this.updateViewport();
		this.updateScissorRect();
		this.updateScissorEnable();
		this.updateDepthTest();
		this.updateDepthWrite();
		this.updateAlphaTest();
		this.updateBlendMode();
		this.updateAlphaBlend();
		this.updateFog();
		this.updateFogEnable();
		this.updateLighting();
		this.updateLightAmbient();
		this.updateLightDiffuse();
		this.updateLightDirections();
		this.updateLights();
		this.updatePointLights();
		// The update hooks read textureUnit, so it is stepped through every unit from the highest
		// down to 0, then put back.
		int unit=this.textureUnit;
		for(int i=this.maxTextureUnits-1;i>=0;i--) {
			this.textureUnit=i;
			this.updateTextureTransform();
			this.updateColorOp();
			this.updateAlphaOp();
		}

		this.textureUnit=unit;
		this.refreshRenderState();
	}

	/**
	 * The base keeps no device resource of its own; a toolkit frees its resources before calling
	 * this.
	 */
	void releaseDeviceResources() {
	}

	/**
	 * The base holds no device resource to restore; the state follows in resetStates.
	 */
	void restoreDeviceResources() {
	}

	/**
	 * Releases the handles still queued and drops the read-back buffer.
	 */
	void dispose() {
		// Queued handles are released first. The buffer and its address are then cleared together,
		// so no stale address remains.
		this.flushPending(0);
		this.scratchBuffer=null;
		this.scratchAddress=0L;
		this.mainSurface=null;
		this.renderTarget=null;
		java.util.Arrays.fill(this.targetStack,null);
		this.targetDepth=-1;
	}

	/**
	 * The base queues no handles of its own; a toolkit releases its queue, then calls this.
	 */
	public synchronized void flushPending(int mode) {
	}

	BlendMode2 getBlendMode() {
		return this.blendMode;
	}

	/**
	 * Makes unit the one that the following per-unit calls refer to.
	 */
	void setActiveUnit(int unit) {
		this.textureUnit=unit;
	}

	int getActiveTextureUnit() {
		return this.textureUnit;
	}

	@Override public void setDepthWrite(boolean enabled) {
		// The setters push only on a change, so a device that has lost its state gets it back only
		// through resetStates.
		if(this.depthWriteEnabled!=enabled) {
			this.depthWriteEnabled=enabled;
			this.updateDepthWrite();
		}
	}

	/**
	 * Scales the sun colour into the ambient term; the sprite passes draw unlit runs at 1.0.
	 */
	@Override public void setAmbientLight(float intensity) {
		if(this.ambientIntensity!=intensity) {
			this.ambientIntensity=intensity;
			this.updateLightAmbient();
		}
	}

	@Override public void setDepthTest(boolean enabled) {
		if(this.depthTestEnabled!=enabled) {
			this.depthTestEnabled=enabled;
			this.updateDepthTest();
		}
	}

	/**
	 * The sun: its colour, its intensity and the back light's, and the direction (x, y, z) towards
	 * it; the back light shines from the opposite side.
	 */
	@Override public void setSunLight(int color, float intensity, float backIntensity, float x, float y, float z) {
		// Colour channels go to 0..1: 0xFF8000 gives 1.0, about 0.502, and 0.0.
		this.lightRed=(color>>16&0xff)/255.0F;
		this.lightGreen=(color>>8&0xff)/255.0F;
		this.lightBlue=(color&0xff)/255.0F;
		this.sunIntensity=intensity;
		this.backLightIntensity=backIntensity;
		float length=(float)Math.sqrt(x*x+y*y+z*z);
		// A zero-length direction is kept as 0, 0, 0 rather than divided by zero.
		if(length>0.0F) {
			x/=length;
			y/=length;
			z/=length;
		}
		this.sunDirection[0]=x;
		this.sunDirection[1]=y;
		this.sunDirection[2]=z;
		this.backLightDirection[0]=-x;
		this.backLightDirection[1]=-y;
		this.backLightDirection[2]=-z;
		this.updateLightAmbient();
		this.updateLightDiffuse();
		this.updateLightDirections();
	}

	@Override public void setLight(int color, float intensity, float backIntensity, float x, float y, float z) {
		this.setSunLight(color,intensity,backIntensity,x,y,z);
	}

	@Override public void drawCurve(int color, float intensity, float backIntensity, float x, float y, float z) {
		this.setSunLight(color,intensity,backIntensity,x,y,z);
	}

	@Override public void getCurrentSize(int[] size) {
		size[0]=this.viewportWidth;
		size[1]=this.viewportHeight;
	}

	@Override public void setViewport(int x, int y, int width, int height) {
		this.viewportX=x;
		this.viewportY=y;
		this.viewportWidth=width;
		this.viewportHeight=height;
		this.updateViewport();
	}

	/**
	 * The 2D clip is the scissor rectangle; right and bottom are exclusive.
	 */
	@Override public void setClip(int left, int top, int right, int bottom) {
		// Example: setClip(10, 20, 110, 70) keeps a 100 by 50 scissor at 10, 20.
		this.setScissorRect(left,top,right,bottom);
		this.setScissorEnabled(true);
	}

	/**
	 * Sets the clip, as setClip: ModeType passes the view's corners here (after a setClip handed
	 * the view's width and height), the view clip PositionTracker restores with setClip.
	 */
	@Override public void setClipRect(int left, int top, int right, int bottom) {
		this.setClip(left,top,right,bottom);
	}

	@Override public void strokeFrame(int x, int y, int width, int height) {
		this.setClip(x,y,x+width,y+height);
	}

	@Override public void strokeRect(int x, int y, int width, int height) {
		this.setClipRect(x,y,x+width,y+height);
	}

	/**
	 * The clip as left, top, right, bottom.
	 */
	@Override public void getClipBounds(int[] bounds) {
		// This gives back the exclusive right and bottom that setClip took.
		bounds[0]=this.scissorX;
		bounds[1]=this.scissorY;
		bounds[2]=this.scissorX+this.scissorWidth;
		bounds[3]=this.scissorY+this.scissorHeight;
	}

	/**
	 * Sets the texture op of the active unit for colour and for alpha.
	 */
	final void setBlendModes(BlendMode3 colorOp, BlendMode3 alphaOp) {
		this.colorOps[this.textureUnit]=colorOp;
		// Both ops apply to textureUnit, so select the unit first with setActiveUnit.
		this.alphaOps[this.textureUnit]=alphaOp;
		this.updateColorOp();
		this.updateAlphaOp();
	}

	final void setColorSource(int argIndex, ScreenKind source) {
		this.setColorArg(argIndex,source,false,false);
	}

	final void setAlphaSource(int argIndex, ScreenKind source) {
		this.setAlphaArg(argIndex,source,false);
	}

	final void setScissorEnabled(boolean enabled) {
		if(this.scissorEnabled!=enabled) {
			this.scissorEnabled=enabled;
			this.updateScissorEnable();
		}
	}

	/**
	 * Takes the clip edges; the rectangle is kept as position and size.
	 */
	final void setScissorRect(int left, int top, int right, int bottom) {
		this.scissorX=left;
		this.scissorY=top;
		// A right edge left of the left one gives a negative width, and it is stored as it is.
		this.scissorWidth=right-left;
		this.scissorHeight=bottom-top;
		this.updateScissorRect();
	}

	@Override public void setCamera(Matrix4 camera) {
		this.transform.copyFrom(camera);
		this.viewMatrix.copyFrom(camera);
		this.cameraRotation.copyFrom(camera);
		// Clearing the translation column before inverting undoes only the rotation, so billboards
		// face the camera wherever it sits.
		this.cameraRotation.m03=0.0F;
		this.cameraRotation.m13=0.0F;
		this.cameraRotation.m23=0.0F;
		this.cameraRotation.invert();
		this.cameraPlacement.copyFrom(camera);
		// Full inverse, whose translation is the eye position in the world.
		this.cameraPlacement.invert();
	}

	final Matrix4 getCamera() {
		return this.cameraPlacement;
	}

	@Override public Matrix4 getMatrix() {
		return this.camera;
	}

	@Override public Matrix4 getModelMatrix() {
		return this.modelMatrix;
	}

	@Override public Matrix4 getTransform() {
		// A new matrix on each call, so callers cannot change the stored camera through it.
		Matrix4 copy = new Matrix4();
		copy.copy(this.transform);
		return copy;
	}

	/**
	 * The camera, as setCamera: ActionMenu and ReadAheadBuffer put back the scene's camera and
	 * projection (client.camera, client.canvasRect) with setTransform and setClip, where ModeType
	 * sets them with setCamera and setCanvas.
	 */
	@Override public void setTransform(Matrix4 transform) {
		this.transform.copyFrom(transform);
		this.setCamera(transform);
	}

	@Override public void setProjection(Matrix projection) {
		this.projectionMatrix.copyFrom(projection);
	}

	/**
	 * A copy: callers save it to restore after a draw (EntityDef, RenderNode) or change it and set it.
	 */
	@Override public Matrix getProjection() {
		// A copy, so a saved projection stays as it was while the live one changes, and
		// setProjection can restore it.
		return new Matrix(this.projectionMatrix);
	}

	@Override public Matrix newProjection() {
		return new Matrix();
	}

	@Override public Matrix getClipRectF() {
		return new Matrix(this.projectionMatrix);
	}

	/**
	 * The camera's placement in the world (the inverse of the view, its translation the eye
	 * position), in scratch that callers may change.
	 */
	final Matrix getEyeMatrix() {
		this.eyeMatrix.copyFrom(this.cameraPlacement);
		return this.eyeMatrix;
	}

	/**
	 * The model transform as a Matrix, in scratch.
	 */
	final Matrix getModelTransform() {
		this.modelTransform.copyFrom(this.modelMatrix);
		return this.modelTransform;
	}

	final Matrix getViewMatrix() {
		return this.viewMatrix;
	}

	final Matrix getProjectionMatrix() {
		return this.projectionMatrix;
	}

	/**
	 * The model transform followed by the camera.
	 */
	final Matrix getModelViewMatrix() {
		this.modelViewMatrix.copyFrom(this.modelMatrix);
		this.modelViewMatrix.multiply(this.modelViewMatrix,this.viewMatrix);
		return this.modelViewMatrix;
	}

	/**
	 * The camera followed by the projection.
	 */
	final Matrix getViewProjectionMatrix() {
		this.viewProjectionMatrix.multiply(this.viewMatrix,this.projectionMatrix);
		return this.viewProjectionMatrix;
	}

	/**
	 * The texture transform of the selected unit.
	 */
	final Matrix getTextureMatrix() {
		return this.textureMatrices[this.textureUnit];
	}

	/**
	 * Sets how the selected unit's texture coordinates go through its texture matrix (LEVEL_ZERO:
	 * not at all) and pushes the matrix, which callers set just before.
	 */
	final void setPriority(PriorityLevel3 mode) {
		// The mode applies to textureUnit, the unit selected last.
		this.texCoordModes[this.textureUnit]=mode;
		this.updateTextureTransform();
	}

	final void setPriorityLevel(PriorityLevel3 mode) {
		this.setPriority(mode);
	}

	/**
	 * The environment (source of the environment cube map) that setMatrixFrom selected; null for
	 * none.
	 */
	StackUtils environment;

	@Override public void setMatrixFrom(StackUtils source) {
		this.environment=source;
	}

	/**
	 * The environment of cube map id; it builds the cube map on first use.
	 */
	@Override public StackUtils getVertexB(int id) {
		return new FaceSetLoader(this,id);
	}

	/**
	 * The cube map of the selected environment; null without one or while it cannot be built.
	 */
	MenuHandler getEnvironmentMap() {
		// Any environment that is not an AbstractFontSet throws ClassCastException here.
		return this.environment==null?null:((AbstractFontSet)this.environment).getPrimaryFont();
	}

	/**
	 * Dynamic index buffer that getTempIndexBuffer hands out, made on first use.
	 */
	InputChannelSet tempIndexBuffer;

	/**
	 * The shared dynamic index buffer, sized for count indices; its contents last until the next
	 * call.
	 */
	final InputChannelSet getTempIndexBuffer(int count) {
		if(this.tempIndexBuffer==null) {
			// Made once and reused; setVolume sizes it for each caller, so a second caller
			// overwrites the first one's indices.
			this.tempIndexBuffer=this.newIndexBuffer(true);
		}
		this.tempIndexBuffer.setVolume(count);
		return this.tempIndexBuffer;
	}

	/**
	 * Whether shader programs can run: both vertex and pixel shaders are supported.
	 */
	final boolean supportsShaders() {
		return this.isVertexShaderSupported()&&this.isPixelShaderSupported();
	}

	final boolean supportsCubeMaps() {
		return this.supportsCubeTextures;
	}

	/**
	 * Whether textures can hold float RGBA pixels (the procedural textures are made that way when
	 * their descriptor allows it).
	 */
	final boolean supportsFloatTextures() {
		return this.isTextureFormatSupported(PixelFormat.TYPE_SIX,TextureSize.FLOAT);
	}

	/**
	 * Textures from whole, tightly packed images: offset 0 and pitch 0 (rows width long), the form
	 * GL's Texture2D builds the mipmaps of.
	 */
	final ItemContainerSource createIntTexture(int width, int height, boolean mipmaps, int[] pixels) {
		return this.newArgbTexture(width,height,mipmaps,pixels,0,0);
	}

	final ItemContainerSource createTexture(PixelFormat format, int width, int height, boolean mipmaps, byte[] data) {
		return this.newByteTexture(format,width,height,mipmaps,data,0,0);
	}

	final ItemContainerSource createSpriteFromFloats(PixelFormat format, int width, int height, boolean mipmaps, float[] data) {
		return this.newFloatTexture(format,width,height,mipmaps,data,0,0);
	}

	final Selectable createVolumeTexture(PixelFormat format, int width, int height, int depth, boolean mipmaps, byte[] data) {
		return this.newVolumeTexture(format,width,height,depth,mipmaps,data);
	}

	/**
	 * Binds each run's texture for the sprite batch and sets up unit 0 to draw it; made by
	 * initState.
	 */
	AbstractLayer textureStage;

	/**
	 * The state sprites are drawn in: no depth test or depth writes, no alpha test, fog or
	 * lighting.
	 */
	final void resetRenderState() {
		// The cached flags change along with the device, so later setters see the sprite state and
		// push only real changes.
		this.depthTestEnabled=false;
		this.updateDepthTest();
		this.depthWriteEnabled=false;
		this.updateDepthWrite();
		this.alphaTestEnabled=false;
		this.updateAlphaTest();
		this.fogEnabled=false;
		this.updateFogEnable();
		this.lightingEnabled=false;
		this.updateLighting();
	}

	/**
	 * How the alpha channel is blended (the toolkit's updateBlendMode): 0 keeps neither, 1 writes
	 * the source's, 2 adds both, 3 keeps the target's.
	 */
	final void setDrawMode(int mode) {
		if(this.alphaBlendMode!=mode) {
			this.alphaBlendMode=mode;
			this.updateBlendMode();
		}
	}

	/**
	 * The clip back to the whole of the bound target.
	 */
	final void resetClip() {
		// Without a bound target the clip is left as it is.
		if(this.renderTarget!=null) {
			this.setScissorRect(0,0,this.renderTarget.getWidth(),this.renderTarget.getHeight());
		}
	}

	/**
	 * Binds texture (null: none) on the active unit.
	 */
	abstract void bind(MenuHandler texture);

	final void bindTexture(MenuHandler texture) {
		this.bind(texture);
	}

	/**
	 * Selects the vertex layout of a light mesh before it is drawn.
	 */
	final void bindLightmap(VertexLayout layout) {
		this.setVertexDeclaration(layout);
	}

	/**
	 * The 2D path of the hardware toolkits. Shapes go straight to the device as coloured vertices
	 * in clip space (x, y, z as floats, then the colour: 16 bytes a vertex) through a dynamic
	 * vertex buffer of their own; mode 0 draws opaque, 1 alpha-blended and 2 additive, as the
	 * software toolkit does.
	 */
	Interactable shapeBuffer;
	VertexLayout shapeLayout;
	static final int SHAPE_STRIDE=16;
	/**
	 * Queued sprite quads; drawn first by anything that reads or covers what they would draw.
	 */
	SpriteBatch spriteBatch;
	/**
	 * Quads the sprite batch draws in one pass; its 16-bit indices reach 4 * this.
	 */
	static final int SPRITE_BATCH_QUADS=4096;
	/**
	 * Draws one prebuilt quad of a vertex buffer (GlyphPass); renderer is the layout of such
	 * buffers: position, then one texture coordinate. Both made by initState.
	 */
	BaseWidget renderPass;
	VertexLayout renderer;
	/**
	 * The terrain light meshes (TerrainLightRenderer): lightmapId is their vertex layout, position
	 * then colour in 16 bytes as the shapes, made by initState; targetId is the texture their
	 * camera draws them with, none while null (vertex colour only).
	 */
	VertexLayout lightmapId;
	// The value is not in this tree.
	PixelSurface targetId;
	/**
	 * Three vertices holding only their number (0, 1, 2), for the filter passes whose shader takes
	 * the corners of one triangle covering the target from its constants; made on first use.
	 */
	Interactable filterTriangle;
	VertexLayout filterLayout;
	/**
	 * The blend (0 opaque, 1 alpha, 2 additive) that the queued sprite quads are drawn in.
	 */
	int spriteBlend=-1;
	boolean batching;
	boolean inScene;
	boolean destroyed;
	boolean smooth;
	float strokeWidth=1.0F;
	RenderQueue paint;
	StaticHelpers matrixSource;
	final int[] lightVector=new int[3];
	final float[] translation=new float[3];
	final float[] cameraSetup=new float[5];
	final java.util.ArrayDeque<Batch> layers=new java.util.ArrayDeque<>();

	final void flushBatch() {
		if(this.spriteBatch!=null) {
			this.spriteBatch.flush();
		}
	}

	/**
	 * The sprite batch, to queue quads drawn in blend mode (as drawShape's modes); the quads queued
	 * in another blend are drawn first.
	 */
	final SpriteBatch spriteQuads(int mode) {
		this.ensureInit(0);
		// Both are checked because setBlending and drawShape change blendMode without touching
		// spriteBlend.
		if(this.spriteBlend!=mode||this.blendMode!=blendFor(mode)) {
			// Quads already queued belong to the old blend, so they are drawn before it changes.
			this.flushBatch();
			this.spriteBlend=mode;
			this.blendMode=blendFor(mode);
			this.alphaBlendEnabled=mode!=0;
			this.updateBlendMode();
			this.updateAlphaBlend();
		}
		return this.spriteBatch;
	}

	/**
	 * Draws the filter triangle over the viewport x, y, width by height (the pass's shader and
	 * textures bound by the caller).
	 */
	final void drawQuad(int x, int y, int width, int height) {
		if(this.filterTriangle==null) {
			this.filterTriangle=this.newVertexBuffer(false);
			// Sized for 12 bytes at 4 a vertex: three vertices of one float each.
			this.filterTriangle.canMove(12,4);
			// clear resets the position, so the three floats land at scratchAddress, which
			// setLongIfAbsent copies from.
			this.scratchBuffer.clear();
			this.scratchBuffer.putFloat(0.0F).putFloat(1.0F).putFloat(2.0F);
			this.filterTriangle.setLongIfAbsent(0,12,this.scratchAddress);
			this.filterLayout=this.newVertexDeclaration(new NibblePacker[] {new NibblePacker(Category.kindZero)});
		}
		this.setViewport(x,y,width,height);
		this.setStreamSource(0,this.filterTriangle);
		this.setVertexDeclaration(this.filterLayout);
		this.drawPrimitive(PrimitiveType.Triangles,0,1);
	}

	/**
	 * Blends what is drawn next as drawShape's modes do: 0 opaque, 2 additive, any other
	 * translucent.
	 */
	final void setBlending(int mode) {
		// spriteBlend is left as it is; spriteQuads notices the changed blendMode on its next
		// call.
		this.blendMode=blendFor(mode);
		this.alphaBlendEnabled=mode!=0;
		this.updateBlendMode();
		this.updateAlphaBlend();
	}

	/**
	 * World, view and projection back to the identity, so vertices are given in clip space (as
	 * drawShape draws).
	 */
	final void resetTransform() {
		this.setMatrices(Matrix.IDENTITY,Matrix.IDENTITY,Matrix.IDENTITY);
	}

	/**
	 * Where the drawing sits in the bound target; the viewport and scissor are placed from it.
	 */
	final void setOffset(int x, int y) {
		// The viewport and scissor are pushed again, since both are placed from this offset.
		this.targetOffsetX=x;
		this.targetOffsetY=y;
		this.updateViewport();
		this.updateScissorRect();
	}

	// Not in this tree: SceneRenderer2 turns it on for its post-processing passes and off after.
	final void setPostProcessing(boolean enabled) {
		throw new IllegalStateException("RenderContext.setPostProcessing: not in this tree");
	}

	// Not in this tree: SceneRenderer2 calls it with 0 after setColorWriteMask(15).
	final void setDepthWriteMask(int mask) {
		throw new IllegalStateException("RenderContext.setDepthWriteMask: not in this tree");
	}

	// Not in this tree: selects the saved draw state stateIndex for drawCurrent (SpriteRenderer).
	final void useState(int index) {
		throw new IllegalStateException("RenderContext.useState: not in this tree");
	}

	// Not in this tree: draws with the state useState selected.
	final void drawCurrent() {
		throw new IllegalStateException("RenderContext.drawCurrent: not in this tree");
	}

	static BlendMode2 blendFor(int mode) {
		// Any mode other than 0 and 2 is translucent, so 1 and 3 blend alike.
		return mode==0?BlendMode2.OPAQUE:mode==2?BlendMode2.ADDITIVE:BlendMode2.TRANSLUCENT;
	}

	/**
	 * Vertex colour in the byte order the device reads (colorOrder 1 puts red first).
	 */
	final int deviceColor(int argb) {
		// colorOrder 1 swaps red and blue: 0xFF112233 becomes 0xFF332211.
		return this.colorOrder==0?argb:argb&0xff00ff00|argb>>16&0xff|(argb&0xff)<<16;
	}

	/**
	 * Draws count vertices (x, y pairs in pixels of the bound target, z, and one ARGB colour
	 * each) as primitives of the given type.
	 */
	final void drawShape(PrimitiveType type, int primitives, float[] xy, float[] z, int[] colors, int count, int mode) {
		// Nothing is drawn when there are no vertices, no primitives or no bound target.
		if(count<=0||primitives<=0||this.renderTarget==null) {
			return;
		}
		// Queued sprite quads are drawn first, so they end up under the shape.
		this.flushBatch();
		if(this.shapeBuffer==null) {
			this.shapeBuffer=this.newVertexBuffer(true);
			this.shapeLayout=this.newVertexDeclaration(new NibblePacker[] {new NibblePacker(new Category[] {Category.kindZero,Category.kindTwo})});
		}
		// If the buffer cannot take count * 16 bytes, or the mapping below gives 0, the draw is
		// skipped.
		if(!this.shapeBuffer.canAttack(count*SHAPE_STRIDE,SHAPE_STRIDE)) {
			return;
		}
		float width=this.renderTarget.getWidth();
		float height=this.renderTarget.getHeight();
		float offset=this.getTexelOffset();
		long ptr=this.shapeBuffer.getLong(0,count*SHAPE_STRIDE);
		if(ptr==0L) {
			return;
		}
		for(int i=0;i<count;i++) {
			// Pixels to clip space, with y flipped and the texel offset added first. With width
			// 800, x 0 maps to -1 and x 400 to 0; with height 600, y 0 maps to +1.
			this.unsafe.putFloat(ptr,(xy[i*2]+offset)/width*2.0F-1.0F);
			this.unsafe.putFloat(ptr+4L,(1.0F-(xy[i*2+1]+offset)/height)*2.0F-1.0F);
			this.unsafe.putFloat(ptr+8L,z==null?0.0F:z[i]);
			// A one-entry colours array serves every vertex; otherwise it needs one entry per
			// vertex.
			this.unsafe.putInt(ptr+12L,this.deviceColor(colors[colors.length==1?0:i]));
			ptr+=SHAPE_STRIDE;
		}
		this.shapeBuffer.commit();
		// Blending is set for each draw, and blendMode keeps the shape's mode for spriteQuads to
		// compare against.
		this.blendMode=blendFor(mode);
		this.alphaBlendEnabled=mode!=0;
		this.updateBlendMode();
		this.updateAlphaBlend();
		this.unbindTexture();
		// Identity matrices, since the vertices are already in clip space.
		this.setMatrices(Matrix.IDENTITY,Matrix.IDENTITY,Matrix.IDENTITY);
		this.setStreamSource(0,this.shapeBuffer);
		this.setVertexDeclaration(this.shapeLayout);
		this.drawPrimitive(type,0,primitives);
	}

	@Override public void fillRect(int x, int y, int width, int height, int color, int mode) {
		if(width<=0||height<=0) {
			return;
		}
		// Corners run top-left, top-right, bottom-right, bottom-left: a fan of two triangles.
		float[] xy= {x,y,x+width,y,x+width,y+height,x,y+height};
		// Type id 3 is the triangle fan (D3dRenderer.mapPrimitiveType), whatever the constant's name.
		this.drawShape(PrimitiveType.LineStrip,2,xy,null,new int[] {color},4,mode);
	}

	@Override public void fillRegion(int x, int y, int width, int height, int color, int mode) {
		this.fillRect(x,y,width,height,color,mode);
	}

	@Override public void fillRectBlended(int x, int y, int width, int height, int color, int mode) {
		this.fillRect(x,y,width,height,color,mode);
	}

	/**
	 * The outline: ObjectPool's map view box fills with fillRegion then calls this, where its four
	 * MapScene twins call fillRectBlended then drawRectBlended (Checker's loading-bar border too).
	 */
	@Override public void fillClipped(int x, int y, int width, int height, int color, int mode) {
		this.drawRectBlended(x,y,width,height,color,mode);
	}

	@Override public void fillBox(int x, int y, int width, int height, int color, int check) {
		this.fillRect(x,y,width,height,color,1);
	}

	/**
	 * A one-pixel outline: the top and bottom rows, then the side columns between them.
	 */
	@Override public void drawRectBlended(int x, int y, int width, int height, int color, int mode) {
		if(width<=0||height<=0) {
			return;
		}
		this.fillRect(x,y,width,1,color,mode);
		if(height>1) {
			this.fillRect(x,y+height-1,width,1,color,mode);
		}
		// The side columns span height - 2 rows; at height 1 or 2 that is 0 or less, and fillRect
		// draws nothing.
		this.fillRect(x,y+1,1,height-2,color,mode);
		if(width>1) {
			this.fillRect(x+width-1,y+1,1,height-2,color,mode);
		}
	}

	@Override public void drawRect(int x, int y, int width, int height, int color, int check) {
		this.drawRectBlended(x,y,width,height,color,1);
	}

	@Override public void drawBox(int x, int y, int width, int height, int color, int check) {
		this.drawRectBlended(x,y,width,height,color,1);
	}

	@Override public void drawLine(int x1, int y1, int x2, int y2, int color, int mode) {
		this.drawDashedLineClipped(x1,y1,x2,y2,color,mode,null,0,0,1,0,0);
	}

	@Override public void drawRegionB(int x1, int y1, int x2, int y2, int color, int check) {
		this.drawLine(x1,y1,x2,y2,color,1);
	}

	@Override public void drawLineClipped(int x1, int y1, int x2, int y2, int color, int mode, CharUtil mask, int maskX, int maskY) {
		this.drawDashedLineClipped(x1,y1,x2,y2,color,mode,mask,maskX,maskY,1,0,0);
	}

	@Override public void drawDashedLine(int x1, int y1, int x2, int y2, int color, int mode, int dash, int gap, int offset) {
		this.drawDashedLineClipped(x1,y1,x2,y2,color,mode,null,0,0,dash,gap,offset);
	}

	/**
	 * Walks the line pixel by pixel; the pixels inside a dash (and inside the mask, placed at
	 * maskX, maskY) are joined into runs, and each run is drawn as one line segment.
	 */
	@Override public void drawDashedLineClipped(int x1, int y1, int x2, int y2, int color, int mode, CharUtil mask, int maskX, int maskY, int dash, int gap, int offset) {
		int dx=Math.abs(x2-x1);
		int dy=-Math.abs(y2-y1);
		int sx=x1<x2?1:-1;
		int sy=y1<y2?1:-1;
		int err=dx+dy;
		// At least 1, so floorMod never divides by zero when dash + gap is 0 or less.
		int period=Math.max(1,dash+gap);
		int step=offset;
		int x=x1;
		int y=y1;
		float[] xy=new float[16];
		int points=0;
		int runX=0;
		int runY=0;
		int lastX=0;
		int lastY=0;
		boolean inRun=false;
		while(true) {
			// floorMod keeps a negative offset in range. Example: dash 3, gap 2, offset 0: steps 0
			// to 2 draw, steps 3 and 4 skip, then it repeats. The mask is tested at the pixel less
			// maskX, maskY.
			boolean on=Math.floorMod(step,period)<dash&&(mask==null||rowsOf(mask).contains(x-maskX,y-maskY));
			if(on&&!inRun) {
				runX=x;
				runY=y;
				inRun=true;
			}
			if(!on&&inRun) {
				xy=this.addSegment(xy,points++,runX,runY,lastX,lastY);
				inRun=false;
			}
			lastX=x;
			lastY=y;
			if(x==x2&&y==y2) {
				break;
			}
			// Bresenham step: x and y both advance on a diagonal move. The loop ends on the exact
			// end pixel, which is included.
			int e2=err*2;
			if(e2>=dy) {
				err+=dy;
				x+=sx;
			}
			if(e2<=dx) {
				err+=dx;
				y+=sy;
			}
			step++;
		}
		// A run still open at the end pixel is closed there. With no run at all (dash 0, or fully
		// masked), points stays 0 and drawShape draws nothing.
		if(inRun) {
			xy=this.addSegment(xy,points++,runX,runY,lastX,lastY);
		}
		// Type id 1 is the line list (D3dRenderer.mapPrimitiveType), whatever the constant's name.
		this.drawShape(PrimitiveType.Points,points,xy,null,new int[] {color},points*2,mode);
	}

	/**
	 * Stores segment index from the first pixel to the last, both ends covered (the segment is
	 * taken to the far edge of the last pixel).
	 */
	final float[] addSegment(float[] xy, int index, int fromX, int fromY, int toX, int toY) {
		// Grows by doubling. One doubling is always enough, since each call adds only four floats
		// to an array of at least 16.
		if(xy.length<index*4+4) {
			xy=java.util.Arrays.copyOf(xy,xy.length*2);
		}
		xy[index*4]=fromX;
		xy[index*4+1]=fromY;
		// The end goes one pixel past the last pixel so that pixel is drawn. Example: run 2, 5 to
		// 6, 5 becomes 2, 5 to 7, 5.
		xy[index*4+2]=toX+Integer.signum(toX-fromX);
		xy[index*4+3]=toY+Integer.signum(toY-fromY);
		// A one-pixel run would have zero length, so it is stretched one pixel to the right.
		if(fromX==toX&&fromY==toY) {
			xy[index*4+2]=toX+1;
		}
		return xy;
	}

	/**
	 * A filled disc as a fan around its centre.
	 */
	@Override public void fillCircle(int x, int y, int radius, int color, int check) {
		if(radius<=0) {
			return;
		}
		// At least 8 rim steps, else 2 per pixel of radius. Example: radius 10 gives 20 triangles
		// from 22 vertices.
		int steps=Math.max(8,radius*2);
		float[] xy=new float[(steps+2)*2];
		xy[0]=x;
		xy[1]=y;
		// i runs up to steps inclusive, so the last rim point repeats the first and closes the
		// fan.
		for(int i=0;i<=steps;i++) {
			double a=i*Math.PI*2.0D/steps;
			xy[i*2+2]=(float)(x+Math.cos(a)*radius);
			xy[i*2+3]=(float)(y+Math.sin(a)*radius);
		}
		this.drawShape(PrimitiveType.LineStrip,steps,xy,null,new int[] {color},steps+2,1);
	}

	@Override public void drawSprite(int x, int y, int height, int color, int check) {
		this.fillRect(x,y,1,height,color,1);
	}

	/**
	 * A filled disc, as SoftwareToolkit's (MapScene's twin of its one caller uses fillCircle).
	 */
	@Override public void drawTile(int x, int y, int radius, int color, int check) {
		this.fillCircle(x,y,radius,color,check);
	}

	@Override public void fillTile(int x, int y, int width, int color, int check) {
		this.fillRect(x,y,width,1,color,1);
	}

	/**
	 * A triangle shaded from one corner colour to the next, at the given depths.
	 */
	@Override public void drawGlyphs(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int color1, int color2, int color3, int mode) {
		this.drawShape(PrimitiveType.Triangles,1,new float[] {x1,y1,x2,y2,x3,y3},new float[] {z1,z2,z3},new int[] {color1,color2,color3},3,mode);
	}

	/**
	 * Text drawn from one texture that holds all 256 glyphs.
	 */
	@Override public TextRenderer create(Archive2 metrics, Raster[] glyphs, boolean alpha) {
		return new AtlasTextRenderer(this,metrics,glyphs,alpha);
	}

	@Override public TextRenderer createTextRenderer(Archive2 metrics, Raster[] glyphs, boolean alpha) {
		return this.create(metrics,glyphs,alpha);
	}

	@Override public TextRenderer createShader(Archive2 metrics, Raster[] glyphs, boolean alpha) {
		return this.create(metrics,glyphs,alpha);
	}

	/**
	 * A pixmap of pixels (width by height at offset, scanWidth apart) in a texture; without alpha a
	 * pixel of 0 is transparent and any other opaque.
	 */
	final HardwarePixmap newPixmap(int[] pixels, int offset, int scanWidth, int width, int height, boolean alpha) {
		int[] copy=new int[width*height];
		for(int row=0;row<height;row++) {
			// Rows are packed tightly, so the texture has width pixels a row whatever scanWidth
			// was.
			System.arraycopy(pixels,offset+row*scanWidth,copy,row*width,width);
		}
		if(!alpha) {
			for(int i=0;i<copy.length;i++) {
				// Without alpha, any non-zero pixel becomes opaque (0x00123456 becomes
				// 0xFF123456), and 0 stays transparent.
				copy[i]=copy[i]==0?0:copy[i]|0xff000000;
			}
		}
		return new HardwarePixmap(this,this.newArgbTexture(width,height,false,copy,0,width),width,height);
	}

	/**
	 * A pixmap of the frame's pixels, keeping its offsets and box.
	 */
	@Override public Pixmap createPixmap(Raster raster, boolean alpha) {
		// getPixels(false) is width * height pixels packed tightly, so its scan width is width.
		// The offsets and box are copied to the pixmap after.
		HardwarePixmap pixmap=this.newPixmap(raster.getPixels(false),0,raster.getWidth(),raster.getWidth(),raster.getHeight(),alpha);
		pixmap.offsetX=raster.offsetX;
		pixmap.offsetY=raster.offsetY;
		pixmap.boxWidth=raster.offsetX+raster.width+raster.padX;
		pixmap.boxHeight=raster.offsetY+raster.height+raster.padY;
		return pixmap;
	}

	@Override public Pixmap createFromSource(Raster raster, boolean alpha) {
		return this.createPixmap(raster,alpha);
	}

	@Override public Pixmap loadPixmap(Raster raster, boolean alpha) {
		return this.createPixmap(raster,alpha);
	}

	@Override public Pixmap createAnimation(Raster raster, boolean alpha) {
		return this.createPixmap(raster,alpha);
	}

	@Override public Pixmap createSprite(Raster source, boolean alpha) {
		return this.createPixmap(source,alpha);
	}

	/**
	 * An empty pixmap that a layer can draw into (its surface as the colour attachment).
	 */
	@Override public Pixmap createPixmap(int width, int height, boolean alpha, int check) {
		return new HardwarePixmap(this,this.newRenderTexture(PixelFormat.TYPE_SIX,TextureSize.DEFAULT,width,height),width,height);
	}

	@Override public Pixmap createRaster(int width, int height, boolean alpha, boolean depth) {
		return this.createPixmap(width,height,alpha,0);
	}

	@Override public Pixmap createSprite(int[] pixels, int offset, int scanWidth, int width, int height, int check) {
		return this.newPixmap(pixels,offset,scanWidth,width,height,true);
	}

	@Override public Pixmap toPixmap(int[] pixels, int offset, int scanWidth, int width, int height, int check) {
		return this.createSprite(pixels,offset,scanWidth,width,height,check);
	}

	@Override public Pixmap createTextureFromArray(int[] pixels, int offset, int scanWidth, int width, int height, int check) {
		return this.createSprite(pixels,offset,scanWidth,width,height,check);
	}

	/**
	 * A pixmap holding a copy of the bound target's rectangle.
	 */
	@Override public Pixmap grabRegion(int x, int y, int width, int height, boolean alpha) {
		int[] pixels=this.readPixels(x,y,width,height);
		// A failed read-back gives a transparent block of the same size.
		return this.newPixmap(pixels==null?new int[width*height]:pixels,0,width,width,height,alpha);
	}

	@Override public Pixmap createView(int x, int y, int width, int height, boolean alpha) {
		return this.grabRegion(x,y,width,height,alpha);
	}

	/**
	 * A plain stand-in (PlainModel): this toolkit draws no models.
	 */
	@Override public Model createModel(MeshBuilder mesh, int flags, int ambient, int contrast, int shadow) {
		return new PlainModel(mesh,flags,ambient,contrast,shadow);
	}

	@Override public Model createGlyphCache(MeshBuilder mesh, int flags, int ambient, int contrast, int shadow) {
		return this.createModel(mesh,flags,ambient,contrast,shadow);
	}

	@Override public StaticHelpers createPalette(int[] pixels) {
		return new SoftwareToolkit.Palette(pixels);
	}

	@Override public CharUtil createClipMask(int width, int height, int[] rowStarts, int[] rowWidths) {
		return new SoftwareToolkit.ClipMask(width,height,rowStarts,rowWidths);
	}

	/** The rows of a clip mask, also of the GL context's (a BitmapSprite for its text). */
	static SoftwareToolkit.ClipMask rowsOf(CharUtil mask) {
		// Any CharUtil other than these two kinds throws ClassCastException.
		return mask instanceof GlContext.ClipSprite?((GlContext.ClipSprite)mask).rows:(SoftwareToolkit.ClipMask)mask;
	}

	/**
	 * Fills the rows of the mask, placed at x, y.
	 */
	@Override public void setBuffer(int color, CharUtil buffer, int x, int y) {
		SoftwareToolkit.ClipMask mask=rowsOf(buffer);
		for(int row=0;row<mask.height;row++) {
			this.fillRect(x+mask.rowStarts[row],y+row,mask.rowWidths[row],1,color,1);
		}
	}

	@Override public void clear() {
		this.clear(3,0);
	}

	@Override public boolean intersects(int x, int y, Matrix4 matrix, ProjectedBounds2 shape, int check) {
		// With scissoring off every point passes; the right and bottom edges are exclusive.
		return !this.scissorEnabled||x>=this.scissorX&&y>=this.scissorY&&x<this.scissorX+this.scissorWidth&&y<this.scissorY+this.scissorHeight;
	}

	@Override public boolean isClipped() {
		return this.scissorEnabled;
	}

	@Override public void setClip(Matrix clip) {
		this.setProjection(clip);
	}

	@Override public void sampleInto(Matrix4 matrix, ProjectedBounds bounds, ProjectedBounds2 shape) {
		this.transform.copyFrom(matrix);
	}

	@Override public Batch getRenderTarget(int check) {
		return this.renderTarget;
	}

	/**
	 * Binds layer over the current target; popLayer unbinds it again.
	 */
	@Override public void pushLayer(Batch layer, int check) {
		// Queued quads are drawn before the target changes, so they reach the target they were
		// queued for.
		this.flushBatch();
		this.layers.push(layer);
		this.bindBatch(layer,check);
	}

	@Override public void popLayer(Batch layer, int check) {
		// Flushed first for the same reason as pushLayer.
		this.flushBatch();
		this.layers.remove(layer);
		this.unbindBatch(layer,(byte)check);
	}

	/**
	 * Frees the toolkit, as destroy: every caller drops the renderer after it (WorldRenderer's
	 * disposeRenderer, where IndexedSlotPayload.clearSlot calls destroy on the same field).
	 */
	@Override public void releaseAll(int check) {
		this.destroy(check);
	}

	@Override public void beginBatch() {
		this.batching=true;
	}

	@Override public void endBatch() {
		this.flushBatch();
		this.batching=false;
	}

	@Override public void flush() {
		this.endBatch();
	}

	@Override public void beginScene() {
		this.inScene=true;
	}

	@Override public void endScene() {
		this.flushBatch();
		this.inScene=false;
	}

	@Override public void commitScene() {
		this.endScene();
	}

	@Override public boolean isActive() {
		return this.inScene;
	}

	@Override public boolean isAlive() {
		return !this.destroyed;
	}

	@Override public boolean isOpen() {
		return !this.destroyed;
	}

	@Override public int getState() {
		return this.destroyed?0:1;
	}

	@Override public boolean isReady() {
		return this.renderTarget!=null;
	}

	@Override public boolean isBufferReady() {
		return this.mainSurface!=null;
	}

	@Override public boolean canFlush() {
		return this.mainSurface!=null;
	}

	@Override public boolean isScaled() {
		return false;
	}

	@Override public boolean isEnabled() {
		return true;
	}

	@Override public boolean supportsModels() {
		return true;
	}

	@Override public boolean supportsCaching() {
		return true;
	}

	@Override public boolean isSupported(int check) {
		return this.supportsShaders();
	}

	@Override public int getSize() {
		return this.renderTarget==null?0:this.renderTarget.getWidth()*this.renderTarget.getHeight();
	}

	/**
	 * The ambient light: ModeType sets it before setLight for the sky, as EntityDef does with
	 * setAmbientLight before setSunLight.
	 */
	@Override public void setAlpha(float alpha) {
		this.setAmbientLight(alpha);
	}

	/**
	 * The depth write switch: NpcEntity turns it off around its shadow as Player does with
	 * setDepthWrite around the same shadow model.
	 */
	@Override public void setSmooth(boolean smooth) {
		this.setDepthWrite(smooth);
	}

	/**
	 * The ambient light: ModelLoader2 passes its scene ambient here, then the sun to drawCurve.
	 */
	@Override public void setStrokeWidth(float width) {
		this.setAmbientLight(width);
	}

	@Override public void setPaint(RenderQueue paint) {
		this.paint=paint;
	}

	/**
	 * The view's clear when there is no sky: ModeType passes 3 and the sky colour, where the sky's
	 * draw (RenderNode) clears with setSize(3, colour).
	 */
	@Override public void drawEmpty(int mode, int seed) {
		this.clear(mode,seed);
	}

	/**
	 * Fog colour and the distance at which fog is full.
	 */
	@Override public void setPixel(int color, int depth, int check) {
		this.fogColor=color;
		this.fogDistance=depth;
		this.updateFog();
	}

	@Override public void setLightDirection(int x, int y, int z) {
		this.lightVector[0]=x;
		this.lightVector[1]=y;
		this.lightVector[2]=z;
	}

	@Override public void setTranslationScaled(float x, float y, float z, int check) {
		this.translation[0]=x;
		this.translation[1]=y;
		this.translation[2]=z;
	}

	@Override public void drawTriangle(float a, float b, float c, float d, float e) {
		this.cameraSetup[0]=a;
		this.cameraSetup[1]=b;
		this.cameraSetup[2]=c;
		this.cameraSetup[3]=d;
		this.cameraSetup[4]=e;
	}

	@Override public void transformMatrix(StaticHelpers first, float firstWeight, StaticHelpers second, float secondWeight, StaticHelpers third, float thirdWeight) {
		this.matrixSource=null;
	}

	@Override public Mover createStyle(int first, int second, int third, int fourth, int fifth, float weight) {
		return new Mover(first,second,third,fourth,fifth,weight);
	}

	@Override public void reset() {
		this.flushBatch();
		this.setScissorEnabled(false);
		this.layers.clear();
	}

	@Override public void destroy(int check) {
		// Set first, so isAlive, isOpen and getState report the toolkit as gone from here on.
		this.destroyed=true;
		// The sprite batch's vertex and index buffers go with the toolkit (SpriteBatch.dispose).
		if(this.spriteBatch!=null) {
			this.spriteBatch.dispose();
			this.spriteBatch=null;
		}
		// The native heap the loader gave it (setNativeHeap) goes too, as the one it replaces.
		this.setNativeHeap(null);
		this.dispose();
	}

	/**
	 * The canvas whose surface is selected; null when none is.
	 */
	final Canvas mainCanvas() {
		for(java.util.Map.Entry<Canvas, AbstractPixelCanvas> entry:this.surfaces.entrySet()) {
			// Surfaces are matched by identity. With no selected surface, or one missing from the
			// table, the result is null.
			if(entry.getValue()==this.mainSurface) {
				return entry.getKey();
			}
		}
		return null;
	}

	/**
	 * A canvas gets its surface once and is then selected; a matrix is the projection.
	 */
	@Override public void setCanvas(Object rect) {
		if(rect instanceof Matrix) {
			this.setProjection((Matrix)rect);
		} else if(rect instanceof Canvas) {
			Canvas canvas=(Canvas)rect;
			// A canvas gets its surface once, at the size it has then; resize changes that size
			// later.
			if(!this.surfaces.containsKey(canvas)) {
				this.addSurface(canvas,this.createSurface(canvas,canvas.getWidth(),canvas.getHeight()),0);
			}
			this.selectSurface(canvas,(byte)0);
		}
	}

	@Override public void beginFrame(Canvas canvas, int check) {
		this.setCanvas(canvas);
	}

	/**
	 * Draws what is still queued for the canvas; showing it is present's work.
	 */
	@Override public void endFrame(Canvas canvas, int check) {
		this.flushBatch();
	}

	@Override public void flushBuffer() {
		this.flushBatch();
	}

	@Override public void resize(Canvas canvas, int width, int height, int check) {
		AbstractPixelCanvas surface=this.surfaces.get(canvas);
		if(surface!=null) {
			// Quads queued at the old size are drawn first.
			this.flushBatch();
			// Sizes below 1 are raised to 1, so the surface is never empty.
			surface.setFillBounds(Math.max(1,width),Math.max(1,height));
		}
	}

	@Override public void setSize(int flags, int color) {
		this.clear(flags,color);
	}

	@Override public boolean needsUpdate() {
		Canvas canvas=this.mainCanvas();
		// A resize is needed only while a canvas is selected and its size differs from its
		// surface's.
		return canvas!=null&&(canvas.getWidth()!=this.mainSurface.getWidth()||canvas.getHeight()!=this.mainSurface.getHeight());
	}

	@Override public void update() {
		if(this.needsUpdate()) {
			Canvas canvas=this.mainCanvas();
			this.resize(canvas,canvas.getWidth(),canvas.getHeight(),0);
		}
	}

	@Override public boolean isVisible() {
		Canvas canvas=this.mainCanvas();
		return canvas!=null&&canvas.isShowing();
	}

	/**
	 * Sets up the device state once the device is known, if the toolkit has not done so yet.
	 */
	@Override public void ensureInit(int check) {
		// initState sets renderState, so this runs initState at most once.
		if(this.renderState==null) {
			this.initState();
		}
	}

	protected void finalize() {
		// On collection this runs dispose as destroy would, but without destroy's sprite batch and
		// native heap steps.
		this.dispose();
	}

	public abstract boolean isPixelShaderSupported();

	abstract VertexLayout newVertexDeclaration(NibblePacker[] elements);

	abstract void refreshRenderState();

	abstract AdvancedMenuHandler newCubeTexture(int size, boolean mipmaps, int[][] faces);

	public abstract void waitForGpu();

	abstract void setIndexBuffer(InputChannelSet ibo);

	public abstract float getTexelOffset();

	abstract AbstractPixelCanvas createSurface(Canvas canvas, int width, int height);

	AdvancedMenuHandler newCubeTexture2(int size, boolean mipmaps, int[][] faces) {
		return this.newCubeTexture(size,mipmaps,faces);
	}

	public abstract Renderable2 newMultisampleDepthStencil(int width, int height, int samples);

	abstract void updateFogEnable();

	abstract void updateViewport();

	abstract void bindIndexBuffer(InputChannelSet ibo);

	abstract void updateScissorEnable();

	abstract void updateLightAmbient();

	public abstract boolean isVertexShaderSupported();

	abstract void setColorWriteMask(int mask);

	abstract void updateDepthTest();

	abstract void updateLighting();

	void updateLightAmbient2() {
		this.updateLightAmbient();
	}

	abstract void updateLightDiffuse();

	abstract ItemContainerSource newFloatTexture(PixelFormat format, int width, int height, boolean mipmaps, float[] data, int offset, int scanWidth);

	abstract void updateScissorRect();

	abstract void updateLights();

	abstract void updatePointLights();

	abstract boolean isTextureFormatSupported(PixelFormat format, TextureSize type);

	public boolean isPixelShaderSupported2() {
		return this.isPixelShaderSupported();
	}

	abstract ItemContainerSource newEmptyTexture(PixelFormat format, TextureSize type, int width, int height);

	abstract ItemContainerSource newArgbTexture(int width, int height, boolean mipmaps, int[] pixels, int offset, int scanWidth);

	abstract ItemContainerSource newByteTexture(PixelFormat format, int width, int height, boolean mipmaps, byte[] data, int offset, int scanWidth);

	ItemContainerSource newFloatTexture2(PixelFormat format, int width, int height, boolean mipmaps, float[] data, int offset, int scanWidth) {
		return this.newFloatTexture(format,width,height,mipmaps,data,offset,scanWidth);
	}

	void dispose2() {
		this.dispose();
	}

	AdvancedMenuHandler newCubeTexture3(int size, boolean mipmaps, int[][] faces) {
		return this.newCubeTexture(size,mipmaps,faces);
	}

	abstract Selectable newVolumeTexture(PixelFormat format, int width, int height, int depth, boolean mipmaps, byte[] data);

	public abstract void setVertexDeclaration(VertexLayout declaration);

	/**
	 * Shows the selected surface at its origin.
	 */
	@Override public final void present(int check) throws RenderException {
		// Always shows at the origin; present(x, y) takes any other place.
		this.present(0,0);
	}

	/**
	 * The back buffer's contents are not kept once a frame is shown.
	 */
	@Override public boolean needsRedraw() {
		return true;
	}

	@Override public boolean isHighDetail() {
		return true;
	}

	@Override public int getSampleCount() {
		return this.multisampleCount;
	}

	abstract void present(int x, int y) throws RenderException;

	abstract void updateTextureTransform();

	abstract void syncState();

	public abstract void setOption(boolean enabled);

	abstract void updateAlphaOp();

	abstract void setColorArg(int argIndex, ScreenKind source, boolean alphaReplicate, boolean complement);

	abstract void updateLightState();

	void refreshRenderState2() {
		this.refreshRenderState();
	}

	abstract void updateLightDirections();

	abstract void updateAlphaTest();

	abstract void updateBlendMode();

	abstract void updateAlphaBlend();

	void updateFogEnable2() {
		this.updateFogEnable();
	}

	abstract ItemContainerSource newRenderTexture(PixelFormat format, TextureSize type, int width, int height);

	void updateAlphaBlend2() {
		this.updateAlphaBlend();
	}

	abstract InputChannelSet newIndexBuffer(boolean dynamic);

	abstract Interactable newVertexBuffer(boolean dynamic);

	AdvancedMenuHandler newCubeTexture4(int size, boolean mipmaps, int[][] faces) {
		return this.newCubeTexture(size,mipmaps,faces);
	}

	public void setVertexDeclaration2(VertexLayout declaration) {
		this.setVertexDeclaration(declaration);
	}

	public Batch newRenderTargetSet2() {
		return this.newLayer();
	}

	void setIndexBuffer3(InputChannelSet ibo) {
		this.setIndexBuffer(ibo);
	}

	abstract void drawIndexed(InputChannelSet ibo, PrimitiveType type, int minIndex, int numVertices, int startIndex, int primitiveCount);

	public abstract void drawIndexedPrimitive(PrimitiveType type, int minIndex, int numVertices, int startIndex, int primitiveCount);

	ItemContainerSource newByteTexture2(PixelFormat format, int width, int height, boolean mipmaps, byte[] data, int offset, int scanWidth) {
		return this.newByteTexture(format,width,height,mipmaps,data,offset,scanWidth);
	}

	void restoreDeviceResources2() {
		this.restoreDeviceResources();
	}

	void updateViewport2() {
		this.updateViewport();
	}

	public void setOption2(boolean enabled) {
		this.setOption(enabled);
	}

	void updateLighting2() {
		this.updateLighting();
	}

	abstract void setFillMode(int flags);

	public abstract String describeCaps();

	void updateLightState2() {
		this.updateLightState();
	}

	void updateTextureTransform2() {
		this.updateTextureTransform();
	}

	void dispose3() {
		this.dispose();
	}

	public void waitForGpu2() {
		this.waitForGpu();
	}

	public boolean isVertexShaderSupported2() {
		return this.isVertexShaderSupported();
	}

	public void flushPending2(int mode) {
		this.flushPending(mode);
	}

	public void flushPending3(int mode) {
		this.flushPending(mode);
	}

	public void flushPending4(int mode) {
		this.flushPending(mode);
	}

	public String describeCaps2() {
		return this.describeCaps();
	}

	public void setOption3(boolean enabled) {
		this.setOption(enabled);
	}

	public void setOption4(boolean enabled) {
		this.setOption(enabled);
	}

	public abstract WidgetGroup loadShader(String name);

	public abstract Advanceable newRenderBuffer(int width, int height, PixelFormat format, TextureSize type, int samples);

	public int[] readPixels2(int x, int y, int width, int height) {
		return this.readPixels(x,y,width,height);
	}

	public abstract void finish();

	public void clear2(int flags, int color) {
		this.clear(flags,color);
	}

	public StackUtils interpolate2(StackUtils from, StackUtils to, float t, StackUtils out) {
		return this.interpolate(from,to,t,out);
	}

	public Renderable2 newDepthStencil2(int width, int height) {
		return this.createFilter(width,height);
	}

	public abstract void unbindTexture();

	public Renderable2 newMultisampleDepthStencil2(int width, int height, int samples) {
		return this.newMultisampleDepthStencil(width,height,samples);
	}

	public Renderable2 newMultisampleDepthStencil3(int width, int height, int samples) {
		return this.newMultisampleDepthStencil(width,height,samples);
	}

	abstract void updateDepthWrite();

	void dispose4() {
		this.dispose();
	}

	void updateLightState3() {
		this.updateLightState();
	}

	public void drawIndexedPrimitive2(PrimitiveType type, int minIndex, int numVertices, int startIndex, int primitiveCount) {
		this.drawIndexedPrimitive(type,minIndex,numVertices,startIndex,primitiveCount);
	}

	public abstract void setMatrices(Matrix world, Matrix view, Matrix projection);

	public Batch newRenderTargetSet3() {
		return this.newLayer();
	}

	public Advanceable newRenderBuffer2(int width, int height, PixelFormat format, TextureSize type, int samples) {
		return this.newRenderBuffer(width,height,format,type,samples);
	}

	public Advanceable newRenderBuffer3(int width, int height, PixelFormat format, TextureSize type, int samples) {
		return this.newRenderBuffer(width,height,format,type,samples);
	}

	public boolean isVertexShaderSupported3() {
		return this.isVertexShaderSupported();
	}

	public abstract boolean supportsVertexShader();

	void setFillMode2(int flags) {
		this.setFillMode(flags);
	}

	public boolean isPixelShaderSupported3() {
		return this.isPixelShaderSupported();
	}

	public boolean isPixelShaderSupported4() {
		return this.isPixelShaderSupported();
	}

	VertexLayout newVertexDeclaration2(NibblePacker[] elements) {
		return this.newVertexDeclaration(elements);
	}

	void updateDepthWrite2() {
		this.updateDepthWrite();
	}

	public WidgetGroup loadShader2(String name) {
		return this.loadShader(name);
	}

	void resetStates2() {
		this.resetStates();
	}

	public float getTexelOffset2() {
		return this.getTexelOffset();
	}

	public float getTexelOffset3() {
		return this.getTexelOffset();
	}

	public float getTexelOffset4() {
		return this.getTexelOffset();
	}

	public float getTexelOffset5() {
		return this.getTexelOffset();
	}

	public float getTexelOffset6() {
		return this.getTexelOffset();
	}

	public float getTexelOffset7() {
		return this.getTexelOffset();
	}

	public Renderable2 newDepthStencil3(int width, int height) {
		return this.createFilter(width,height);
	}

	public String describeCaps3() {
		return this.describeCaps();
	}

	public abstract void copyProjectionAdjust(Matrix matrix);

	public void copyProjectionAdjust2(Matrix matrix) {
		this.copyProjectionAdjust(matrix);
	}

	public void copyProjectionAdjust3(Matrix matrix) {
		this.copyProjectionAdjust(matrix);
	}

	public void copyProjectionAdjust4(Matrix matrix) {
		this.copyProjectionAdjust(matrix);
	}

	void updateDepthTest2() {
		this.updateDepthTest();
	}

	void updateDepthTest3() {
		this.updateDepthTest();
	}

	void updateDepthWrite3() {
		this.updateDepthWrite();
	}

	void updateAlphaTest2() {
		this.updateAlphaTest();
	}

	void updateLightAmbient3() {
		this.updateLightAmbient();
	}

	void updateLightDiffuse2() {
		this.updateLightDiffuse();
	}

	public abstract void setStreamSource(int streamIndex, Interactable stream);

	void updateLightDirections2() {
		this.updateLightDirections();
	}

	void updateLights2() {
		this.updateLights();
	}

	void updateLights3() {
		this.updateLights();
	}

	void releaseDeviceResources2() {
		this.releaseDeviceResources();
	}

	public int[] readPixels3(int x, int y, int width, int height) {
		return this.readPixels(x,y,width,height);
	}

	void updateLightState4() {
		this.updateLightState();
	}

	AdvancedMenuHandler newCubeTexture5(int size, boolean mipmaps, int[][] faces) {
		return this.newCubeTexture(size,mipmaps,faces);
	}

	void updateLightState5() {
		this.updateLightState();
	}

	void updatePointLights2() {
		this.updatePointLights();
	}

	public ConfigEntry2 getAdapterInfo2() {
		return this.currentEntry();
	}

	abstract boolean isVolumeTextureFormatSupported(PixelFormat format, TextureSize type);

	boolean isVolumeTextureFormatSupported2(PixelFormat format, TextureSize type) {
		return this.isVolumeTextureFormatSupported(format,type);
	}

	ItemContainerSource newEmptyTexture2(PixelFormat format, TextureSize type, int width, int height) {
		return this.newEmptyTexture(format,type,width,height);
	}

	ItemContainerSource newFloatTexture3(PixelFormat format, int width, int height, boolean mipmaps, float[] data, int offset, int scanWidth) {
		return this.newFloatTexture(format,width,height,mipmaps,data,offset,scanWidth);
	}

	abstract void updateColorOp();

	ItemContainerSource newArgbTexture2(int width, int height, boolean mipmaps, int[] pixels, int offset, int scanWidth) {
		return this.newArgbTexture(width,height,mipmaps,pixels,offset,scanWidth);
	}

	public void setVertexDeclaration3(VertexLayout declaration) {
		this.setVertexDeclaration(declaration);
	}

	AdvancedMenuHandler newCubeTexture6(int size, boolean mipmaps, int[][] faces) {
		return this.newCubeTexture(size,mipmaps,faces);
	}

	void releaseDeviceResources3() {
		this.releaseDeviceResources();
	}

	public void waitForGpu3() {
		this.waitForGpu();
	}

	Selectable newVolumeTexture2(PixelFormat format, int width, int height, int depth, boolean mipmaps, byte[] data) {
		return this.newVolumeTexture(format,width,height,depth,mipmaps,data);
	}

	void releaseDeviceResources4() {
		this.releaseDeviceResources();
	}

	void setColorArg2(int argIndex, ScreenKind source, boolean alphaReplicate, boolean complement) {
		this.setColorArg(argIndex,source,alphaReplicate,complement);
	}

	void updateLights4() {
		this.updateLights();
	}

	void syncState2() {
		this.syncState();
	}

	void syncState3() {
		this.syncState();
	}

	void syncState4() {
		this.syncState();
	}

	void updateColorOp2() {
		this.updateColorOp();
	}

	void updateColorOp3() {
		this.updateColorOp();
	}

	void updateAlphaOp2() {
		this.updateAlphaOp();
	}

	void updateAlphaOp3() {
		this.updateAlphaOp();
	}

	void setColorWriteMask2(int mask) {
		this.setColorWriteMask(mask);
	}

	void setColorWriteMask3(int mask) {
		this.setColorWriteMask(mask);
	}

	void updateAlphaTest3() {
		this.updateAlphaTest();
	}

	void present2(int x, int y) throws RenderException {
		this.present(x,y);
	}

	void updateBlendMode2() {
		this.updateBlendMode();
	}

	void updateAlphaBlend3() {
		this.updateAlphaBlend();
	}

	public void setStreamSource2(int streamIndex, Interactable stream) {
		this.setStreamSource(streamIndex,stream);
	}

	public WidgetGroup loadShader3(String name) {
		return this.loadShader(name);
	}

	void updateFogEnable3() {
		this.updateFogEnable();
	}

	public void unbindTexture2() {
		this.unbindTexture();
	}

	abstract void setMultisample(boolean enabled);

	void setMultisample2(boolean enabled) {
		this.setMultisample(enabled);
	}

	Interactable newVertexBuffer2(boolean dynamic) {
		return this.newVertexBuffer(dynamic);
	}

	Interactable newVertexBuffer3(boolean dynamic) {
		return this.newVertexBuffer(dynamic);
	}

	abstract void setAlphaArg(int argIndex, ScreenKind source, boolean complement);

	VertexLayout newVertexDeclaration3(NibblePacker[] elements) {
		return this.newVertexDeclaration(elements);
	}

	public void setVertexDeclaration4(VertexLayout declaration) {
		this.setVertexDeclaration(declaration);
	}

	public void setVertexDeclaration5(VertexLayout declaration) {
		this.setVertexDeclaration(declaration);
	}

	public void setVertexDeclaration6(VertexLayout declaration) {
		this.setVertexDeclaration(declaration);
	}

	public void setVertexDeclaration7(VertexLayout declaration) {
		this.setVertexDeclaration(declaration);
	}

	void updateScissorRect2() {
		this.updateScissorRect();
	}

	abstract void updateFog();

	ItemContainerSource newRenderTexture2(PixelFormat format, TextureSize type, int width, int height) {
		return this.newRenderTexture(format,type,width,height);
	}

	public void setStreamSource3(int streamIndex, Interactable stream) {
		this.setStreamSource(streamIndex,stream);
	}

	public WidgetGroup loadShader4(String name) {
		return this.loadShader(name);
	}

	public abstract void drawPrimitive(PrimitiveType type, int startVertex, int primitiveCount);

	public void drawPrimitive2(PrimitiveType type, int startVertex, int primitiveCount) {
		this.drawPrimitive(type,startVertex,primitiveCount);
	}

	void drawIndexed2(InputChannelSet ibo, PrimitiveType type, int minIndex, int numVertices, int startIndex, int primitiveCount) {
		this.drawIndexed(ibo,type,minIndex,numVertices,startIndex,primitiveCount);
	}

	void drawIndexed3(InputChannelSet ibo, PrimitiveType type, int minIndex, int numVertices, int startIndex, int primitiveCount) {
		this.drawIndexed(ibo,type,minIndex,numVertices,startIndex,primitiveCount);
	}

	boolean isTextureFormatSupported2(PixelFormat format, TextureSize type) {
		return this.isTextureFormatSupported(format,type);
	}

	void setFillMode3(int flags) {
		this.setFillMode(flags);
	}

	void setIndexBuffer4(InputChannelSet ibo) {
		this.setIndexBuffer(ibo);
	}

	InputChannelSet newIndexBuffer2(boolean dynamic) {
		return this.newIndexBuffer(dynamic);
	}

	void restoreDeviceResources3() {
		this.restoreDeviceResources();
	}

	void setMultisample3(boolean enabled) {
		this.setMultisample(enabled);
	}

	void updateColorOp4() {
		this.updateColorOp();
	}

	void updateAlphaBlend4() {
		this.updateAlphaBlend();
	}

	public void drawPrimitive3(PrimitiveType type, int startVertex, int primitiveCount) {
		this.drawPrimitive(type,startVertex,primitiveCount);
	}

	public Renderable2 newDepthStencil4(int width, int height) {
		return this.createFilter(width,height);
	}

	void updateViewport3() {
		this.updateViewport();
	}

	void updateViewport4() {
		this.updateViewport();
	}

	AbstractPixelCanvas createSurface2(Canvas canvas, int width, int height) {
		return this.createSurface(canvas,width,height);
	}

	void updateViewport5() {
		this.updateViewport();
	}

	void updateScissorRect3() {
		this.updateScissorRect();
	}

	public void setMatrices2(Matrix world, Matrix view, Matrix projection) {
		this.setMatrices(world,view,projection);
	}

	public void setMatrices3(Matrix world, Matrix view, Matrix projection) {
		this.setMatrices(world,view,projection);
	}

	public void setMatrices4(Matrix world, Matrix view, Matrix projection) {
		this.setMatrices(world,view,projection);
	}

	ItemContainerSource newByteTexture3(PixelFormat format, int width, int height, boolean mipmaps, byte[] data, int offset, int scanWidth) {
		return this.newByteTexture(format,width,height,mipmaps,data,offset,scanWidth);
	}

	void setColorArg3(int argIndex, ScreenKind source, boolean alphaReplicate, boolean complement) {
		this.setColorArg(argIndex,source,alphaReplicate,complement);
	}

	void updateScissorEnable2() {
		this.updateScissorEnable();
	}

	boolean isVolumeTextureFormatSupported3(PixelFormat format, TextureSize type) {
		return this.isVolumeTextureFormatSupported(format,type);
	}

	void updateTextureTransform3() {
		this.updateTextureTransform();
	}

	void present3(int x, int y) throws RenderException {
		this.present(x,y);
	}

	void refreshRenderState3() {
		this.refreshRenderState();
	}

	void refreshRenderState4() {
		this.refreshRenderState();
	}

	void refreshRenderState5() {
		this.refreshRenderState();
	}

	void drawIndexed4(InputChannelSet ibo, PrimitiveType type, int minIndex, int numVertices, int startIndex, int primitiveCount) {
		this.drawIndexed(ibo,type,minIndex,numVertices,startIndex,primitiveCount);
	}

	public void unbindTexture3() {
		this.unbindTexture();
	}

	public void finish2() {
		this.finish();
	}

	void updateFog2() {
		this.updateFog();
	}

	void updateFog3() {
		this.updateFog();
	}

	void updateFog4() {
		this.updateFog();
	}

	InputChannelSet newIndexBuffer3(boolean dynamic) {
		return this.newIndexBuffer(dynamic);
	}

	InputChannelSet newIndexBuffer4(boolean dynamic) {
		return this.newIndexBuffer(dynamic);
	}

	InputChannelSet newIndexBuffer5(boolean dynamic) {
		return this.newIndexBuffer(dynamic);
	}

	public void copyProjectionAdjust5(Matrix matrix) {
		this.copyProjectionAdjust(matrix);
	}

	void updateTextureTransform4() {
		this.updateTextureTransform();
	}

	abstract void disposeNative();

	public void copyProjectionAdjust6(Matrix matrix) {
		this.copyProjectionAdjust(matrix);
	}

	void setAlphaArg2(int argIndex, ScreenKind source, boolean complement) {
		this.setAlphaArg(argIndex,source,complement);
	}
}
