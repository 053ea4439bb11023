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
	int targetDepth=-1;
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
	int fogOffset;
	int fogRange;
	int fogMinimum;
	boolean lightingEnabled;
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
	PointLight[] pointLights;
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
	 * The 3D view: camera (world to view) as setCamera left it, the same widened to 4x4, the
	 * projection, and the model transform that models are drawn with.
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
	final RenderSettings objectDefs;
	final CollisionMap3 collisionMaps;
	final EntryLookup idOverrides;
	final ObjectLookup objectOverrides;
	final ProjectileSource projectileSource;
	final Archive archive;
	/**
	 * Passed by the toolkit; 0 for Direct3D.
	 */
	final int flags;

	RenderContext(RenderSettings objectDefs, CollisionMap3 collisionMaps, EntryLookup idOverrides, ObjectLookup objectOverrides, ProjectileSource projectileSource, Archive archive, int multisampleCount, int flags) {
		this.objectDefs=objectDefs;
		this.collisionMaps=collisionMaps;
		this.idOverrides=idOverrides;
		this.objectOverrides=objectOverrides;
		this.projectileSource=projectileSource;
		this.archive=archive;
		this.multisampleCount=multisampleCount;
		this.flags=flags;
		this.scratchBuffer=ByteBuffer.allocateDirect(2*SCRATCH_HALF).order(ByteOrder.nativeOrder());
		this.scratchAddress=this.unsafe.getLong(this.scratchBuffer,RenderContext.bufferAddressOffset());
	}

	/**
	 * The Unsafe instance, read from its private static field.
	 */
	static Unsafe loadUnsafe() {
		try {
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
		AbstractPixelCanvas surface=this.surfaces.get(canvas);
		if(surface==null) {
			throw new IllegalArgumentException();
		}

		this.mainSurface=surface;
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
		if(this.targetDepth>=this.targetStack.length-1) {
			throw new RuntimeException();
		}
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
		if(this.targetDepth<0||this.targetStack[this.targetDepth]!=target) {
			throw new RuntimeException();
		}
		target.unbind();
		this.targetStack[this.targetDepth--]=null;
		this.renderTarget=this.targetDepth<0?null:this.targetStack[this.targetDepth];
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
		Batch target=this.renderTarget;
		this.viewportX=0;
		this.viewportY=0;
		this.viewportWidth=target.getWidth();
		this.viewportHeight=target.getHeight();
		this.updateViewport();
		this.updateScissorRect();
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
		this.colorOps=new BlendMode3[this.maxTextureUnits];
		this.alphaOps=new BlendMode3[this.maxTextureUnits];
		this.texCoordModes=new PriorityLevel3[this.maxTextureUnits];
		this.textureMatrices=new Matrix[this.maxTextureUnits];
		for(int i=0;i<this.maxTextureUnits;i++) {
			this.colorOps[i]=BlendMode3.Multiply;
			this.alphaOps[i]=BlendMode3.Multiply;
			this.texCoordModes[i]=PriorityLevel3.LEVEL_ZERO;
			this.textureMatrices[i]=new Matrix();
		}
		this.pointLights=new PointLight[this.maxLights];
		this.renderState=new SpriteRenderer(this);
		this.resetStates();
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
		this.lightRed=(color>>16&0xff)/255.0F;
		this.lightGreen=(color>>8&0xff)/255.0F;
		this.lightBlue=(color&0xff)/255.0F;
		this.sunIntensity=intensity;
		this.backLightIntensity=backIntensity;
		float length=(float)Math.sqrt(x*x+y*y+z*z);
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
		this.setScissorRect(left,top,right,bottom);
		this.setScissorEnabled(true);
	}

	/**
	 * Narrows the clip to its intersection with the rectangle.
	 */
	@Override public void setClipRect(int left, int top, int right, int bottom) {
		this.setClip(Math.max(this.scissorX,left),Math.max(this.scissorY,top),Math.min(this.scissorX+this.scissorWidth,right),Math.min(this.scissorY+this.scissorHeight,bottom));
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
		this.scissorWidth=right-left;
		this.scissorHeight=bottom-top;
		this.updateScissorRect();
	}

	@Override public void setCamera(Matrix4 camera) {
		this.camera.copyFrom(camera);
		this.viewMatrix.copyFrom(camera);
		this.cameraRotation.copyFrom(camera);
		this.cameraRotation.m03=0.0F;
		this.cameraRotation.m13=0.0F;
		this.cameraRotation.m23=0.0F;
		this.cameraRotation.invert();
		this.cameraPlacement.copyFrom(camera);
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
		return this.transform;
	}

	@Override public void setTransform(Matrix4 transform) {
		this.transform.copyFrom(transform);
	}

	@Override public void setProjection(Matrix projection) {
		this.projectionMatrix.copyFrom(projection);
	}

	@Override public Matrix getProjection() {
		return this.projectionMatrix;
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
		this.modelViewMatrix.multiply(this.viewMatrix,this.modelViewMatrix);
		return this.modelViewMatrix;
	}

	/**
	 * The camera followed by the projection.
	 */
	final Matrix getViewProjectionMatrix() {
		this.viewProjectionMatrix.multiply(this.projectionMatrix,this.viewMatrix);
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
	 * Textures from whole, tightly packed images (offset 0, rows width long).
	 */
	final ItemContainerSource createIntTexture(int width, int height, boolean mipmaps, int[] pixels) {
		return this.newArgbTexture(width,height,mipmaps,pixels,0,width);
	}

	final ItemContainerSource createTexture(PixelFormat format, int width, int height, boolean mipmaps, byte[] data) {
		return this.newByteTexture(format,width,height,mipmaps,data,0,width);
	}

	final ItemContainerSource createSpriteFromFloats(PixelFormat format, int width, int height, boolean mipmaps, float[] data) {
		return this.newFloatTexture(format,width,height,mipmaps,data,0,width);
	}

	final Selectable createVolumeTexture(PixelFormat format, int width, int height, int depth, boolean mipmaps, byte[] data) {
		return this.newVolumeTexture(format,width,height,depth,mipmaps,data);
	}

	protected void finalize() {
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

	abstract AdvancedMenuHandler newCubeTexture2(int size, boolean mipmaps, int[][] faces);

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

	abstract void updateLightAmbient2();

	abstract void updateLightDiffuse();

	abstract ItemContainerSource newFloatTexture(PixelFormat format, int width, int height, boolean mipmaps, float[] data, int offset, int scanWidth);

	abstract void updateScissorRect();

	abstract void updateLights();

	abstract void updatePointLights();

	abstract boolean isTextureFormatSupported(PixelFormat format, TextureSize type);

	public abstract boolean isPixelShaderSupported2();

	abstract ItemContainerSource newEmptyTexture(PixelFormat format, TextureSize type, int width, int height);

	abstract ItemContainerSource newArgbTexture(int width, int height, boolean mipmaps, int[] pixels, int offset, int scanWidth);

	abstract ItemContainerSource newByteTexture(PixelFormat format, int width, int height, boolean mipmaps, byte[] data, int offset, int scanWidth);

	abstract ItemContainerSource newFloatTexture2(PixelFormat format, int width, int height, boolean mipmaps, float[] data, int offset, int scanWidth);

	abstract void dispose2();

	abstract AdvancedMenuHandler newCubeTexture3(int size, boolean mipmaps, int[][] faces);

	abstract Selectable newVolumeTexture(PixelFormat format, int width, int height, int depth, boolean mipmaps, byte[] data);

	public abstract void setVertexDeclaration(VertexLayout declaration);

	/**
	 * Shows the selected surface at its origin.
	 */
	@Override public final void present(int check) throws RenderException {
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

	abstract void refreshRenderState2();

	abstract void updateLightDirections();

	abstract void updateAlphaTest();

	abstract void updateBlendMode();

	abstract void updateAlphaBlend();

	abstract void updateFogEnable2();

	abstract ItemContainerSource newRenderTexture(PixelFormat format, TextureSize type, int width, int height);

	abstract void updateAlphaBlend2();

	abstract InputChannelSet newIndexBuffer(boolean dynamic);

	abstract Interactable newVertexBuffer(boolean dynamic);

	abstract AdvancedMenuHandler newCubeTexture4(int size, boolean mipmaps, int[][] faces);

	public abstract void setVertexDeclaration2(VertexLayout declaration);

	public abstract Batch newRenderTargetSet2();

	abstract void setIndexBuffer3(InputChannelSet ibo);

	abstract void drawIndexed(InputChannelSet ibo, PrimitiveType type, int minIndex, int numVertices, int startIndex, int primitiveCount);

	public abstract void drawIndexedPrimitive(PrimitiveType type, int minIndex, int numVertices, int startIndex, int primitiveCount);

	abstract ItemContainerSource newByteTexture2(PixelFormat format, int width, int height, boolean mipmaps, byte[] data, int offset, int scanWidth);

	abstract void restoreDeviceResources2();

	abstract void updateViewport2();

	public abstract void setOption2(boolean enabled);

	abstract void updateLighting2();

	abstract void setFillMode(int flags);

	public abstract String describeCaps();

	abstract void updateLightState2();

	abstract void updateTextureTransform2();

	abstract void dispose3();

	public abstract void waitForGpu2();

	public abstract boolean isVertexShaderSupported2();

	public abstract void flushPending2(int mode);

	public abstract void flushPending3(int mode);

	public abstract void flushPending4(int mode);

	public abstract String describeCaps2();

	public abstract void setOption3(boolean enabled);

	public abstract void setOption4(boolean enabled);

	public abstract WidgetGroup loadShader(String name);

	public abstract Advanceable newRenderBuffer(int width, int height, PixelFormat format, TextureSize type, int samples);

	public abstract int[] readPixels2(int x, int y, int width, int height);

	public abstract void finish();

	public abstract void clear2(int flags, int color);

	public abstract StackUtils interpolate2(StackUtils from, StackUtils to, float t, StackUtils out);

	public abstract Renderable2 newDepthStencil2(int width, int height);

	public abstract void unbindTexture();

	public abstract Renderable2 newMultisampleDepthStencil2(int width, int height, int samples);

	public abstract Renderable2 newMultisampleDepthStencil3(int width, int height, int samples);

	abstract void updateDepthWrite();

	abstract void dispose4();

	abstract void updateLightState3();

	public abstract void drawIndexedPrimitive2(PrimitiveType type, int minIndex, int numVertices, int startIndex, int primitiveCount);

	public abstract void setMatrices(Matrix world, Matrix view, Matrix projection);

	public abstract Batch newRenderTargetSet3();

	public abstract Advanceable newRenderBuffer2(int width, int height, PixelFormat format, TextureSize type, int samples);

	public abstract Advanceable newRenderBuffer3(int width, int height, PixelFormat format, TextureSize type, int samples);

	public abstract boolean isVertexShaderSupported3();

	public abstract boolean supportsVertexShader();

	abstract void setFillMode2(int flags);

	public abstract boolean isPixelShaderSupported3();

	public abstract boolean isPixelShaderSupported4();

	abstract VertexLayout newVertexDeclaration2(NibblePacker[] elements);

	abstract void updateDepthWrite2();

	public abstract WidgetGroup loadShader2(String name);

	abstract void resetStates2();

	public abstract float getTexelOffset2();

	public abstract float getTexelOffset3();

	public abstract float getTexelOffset4();

	public abstract float getTexelOffset5();

	public abstract float getTexelOffset6();

	public abstract float getTexelOffset7();

	public abstract Renderable2 newDepthStencil3(int width, int height);

	public abstract String describeCaps3();

	public abstract void copyProjectionAdjust(Matrix matrix);

	public abstract void copyProjectionAdjust2(Matrix matrix);

	public abstract void copyProjectionAdjust3(Matrix matrix);

	public abstract void copyProjectionAdjust4(Matrix matrix);

	abstract void updateDepthTest2();

	abstract void updateDepthTest3();

	abstract void updateDepthWrite3();

	abstract void updateAlphaTest2();

	abstract void updateLightAmbient3();

	abstract void updateLightDiffuse2();

	public abstract void setStreamSource(int streamIndex, Interactable stream);

	abstract void updateLightDirections2();

	abstract void updateLights2();

	abstract void updateLights3();

	abstract void releaseDeviceResources2();

	public abstract int[] readPixels3(int x, int y, int width, int height);

	abstract void updateLightState4();

	abstract AdvancedMenuHandler newCubeTexture5(int size, boolean mipmaps, int[][] faces);

	abstract void updateLightState5();

	abstract void updatePointLights2();

	public abstract ConfigEntry2 getAdapterInfo2();

	abstract boolean isVolumeTextureFormatSupported(PixelFormat format, TextureSize type);

	abstract boolean isVolumeTextureFormatSupported2(PixelFormat format, TextureSize type);

	abstract ItemContainerSource newEmptyTexture2(PixelFormat format, TextureSize type, int width, int height);

	abstract ItemContainerSource newFloatTexture3(PixelFormat format, int width, int height, boolean mipmaps, float[] data, int offset, int scanWidth);

	abstract void updateColorOp();

	abstract ItemContainerSource newArgbTexture2(int width, int height, boolean mipmaps, int[] pixels, int offset, int scanWidth);

	public abstract void setVertexDeclaration3(VertexLayout declaration);

	abstract AdvancedMenuHandler newCubeTexture6(int size, boolean mipmaps, int[][] faces);

	abstract void releaseDeviceResources3();

	public abstract void waitForGpu3();

	abstract Selectable newVolumeTexture2(PixelFormat format, int width, int height, int depth, boolean mipmaps, byte[] data);

	abstract void releaseDeviceResources4();

	abstract void setColorArg2(int argIndex, ScreenKind source, boolean alphaReplicate, boolean complement);

	abstract void updateLights4();

	abstract void syncState2();

	abstract void syncState3();

	abstract void syncState4();

	abstract void updateColorOp2();

	abstract void updateColorOp3();

	abstract void updateAlphaOp2();

	abstract void updateAlphaOp3();

	abstract void setColorWriteMask2(int mask);

	abstract void setColorWriteMask3(int mask);

	abstract void updateAlphaTest3();

	abstract void present2(int x, int y) throws RenderException;

	abstract void updateBlendMode2();

	abstract void updateAlphaBlend3();

	public abstract void setStreamSource2(int streamIndex, Interactable stream);

	public abstract WidgetGroup loadShader3(String name);

	abstract void updateFogEnable3();

	public abstract void unbindTexture2();

	abstract void setMultisample(boolean enabled);

	abstract void setMultisample2(boolean enabled);

	abstract Interactable newVertexBuffer2(boolean dynamic);

	abstract Interactable newVertexBuffer3(boolean dynamic);

	abstract void setAlphaArg(int argIndex, ScreenKind source, boolean complement);

	abstract VertexLayout newVertexDeclaration3(NibblePacker[] elements);

	public abstract void setVertexDeclaration4(VertexLayout declaration);

	public abstract void setVertexDeclaration5(VertexLayout declaration);

	public abstract void setVertexDeclaration6(VertexLayout declaration);

	public abstract void setVertexDeclaration7(VertexLayout declaration);

	abstract void updateScissorRect2();

	abstract void updateFog();

	abstract ItemContainerSource newRenderTexture2(PixelFormat format, TextureSize type, int width, int height);

	public abstract void setStreamSource3(int streamIndex, Interactable stream);

	public abstract WidgetGroup loadShader4(String name);

	public abstract void drawPrimitive(PrimitiveType type, int startVertex, int primitiveCount);

	public abstract void drawPrimitive2(PrimitiveType type, int startVertex, int primitiveCount);

	abstract void drawIndexed2(InputChannelSet ibo, PrimitiveType type, int minIndex, int numVertices, int startIndex, int primitiveCount);

	abstract void drawIndexed3(InputChannelSet ibo, PrimitiveType type, int minIndex, int numVertices, int startIndex, int primitiveCount);

	abstract boolean isTextureFormatSupported2(PixelFormat format, TextureSize type);

	abstract void setFillMode3(int flags);

	abstract void setIndexBuffer4(InputChannelSet ibo);

	abstract InputChannelSet newIndexBuffer2(boolean dynamic);

	abstract void restoreDeviceResources3();

	abstract void setMultisample3(boolean enabled);

	abstract void updateColorOp4();

	abstract void updateAlphaBlend4();

	public abstract void drawPrimitive3(PrimitiveType type, int startVertex, int primitiveCount);

	public abstract Renderable2 newDepthStencil4(int width, int height);

	abstract void updateViewport3();

	abstract void updateViewport4();

	abstract AbstractPixelCanvas createSurface2(Canvas canvas, int width, int height);

	abstract void updateViewport5();

	abstract void updateScissorRect3();

	public abstract void setMatrices2(Matrix world, Matrix view, Matrix projection);

	public abstract void setMatrices3(Matrix world, Matrix view, Matrix projection);

	public abstract void setMatrices4(Matrix world, Matrix view, Matrix projection);

	abstract ItemContainerSource newByteTexture3(PixelFormat format, int width, int height, boolean mipmaps, byte[] data, int offset, int scanWidth);

	abstract void setColorArg3(int argIndex, ScreenKind source, boolean alphaReplicate, boolean complement);

	abstract void updateScissorEnable2();

	abstract boolean isVolumeTextureFormatSupported3(PixelFormat format, TextureSize type);

	abstract void updateTextureTransform3();

	abstract void present3(int x, int y) throws RenderException;

	abstract void refreshRenderState3();

	abstract void refreshRenderState4();

	abstract void refreshRenderState5();

	abstract void drawIndexed4(InputChannelSet ibo, PrimitiveType type, int minIndex, int numVertices, int startIndex, int primitiveCount);

	public abstract void unbindTexture3();

	public abstract void finish2();

	abstract void updateFog2();

	abstract void updateFog3();

	abstract void updateFog4();

	abstract InputChannelSet newIndexBuffer3(boolean dynamic);

	abstract InputChannelSet newIndexBuffer4(boolean dynamic);

	abstract InputChannelSet newIndexBuffer5(boolean dynamic);

	public abstract void copyProjectionAdjust5(Matrix matrix);

	abstract void updateTextureTransform4();

	abstract void disposeNative();

	public abstract void copyProjectionAdjust6(Matrix matrix);

	abstract void setAlphaArg2(int argIndex, ScreenKind source, boolean complement);
}
