/*
 * Drives a Direct3D device through the jagdx bindings for the RenderContext base class. create
 * checks the first adapter's capabilities, lets findDisplayConfig pick back-buffer, depth and
 * multisample formats, makes the device (retrying with other behaviour flags) and builds the
 * renderer around it. Most methods copy state held in the base class to the device, using
 * per-texture-unit caches and a lightsApplied flag so values are resent only when they change.
 * Native handles queued by addPendingRelease are freed together in flushPending. A scene stays
 * open between presents; a failed present marks the device lost, and the next present releases
 * registered resources, resets the device, restores them and resends default states.
 */
package unnamed;

import jagdx.D3DADAPTER_IDENTIFIER;
import jagdx.D3DCAPS;
import jagdx.D3DDISPLAYMODE;
import jagdx.D3DLIGHT;
import jagdx.D3DPRESENT_PARAMETERS;
import jagdx.IDirect3D;
import jagdx.IDirect3DDevice;
import jagdx.IDirect3DEventQuery;
import jagdx.IDirect3DSurface;
import jagdx.IUnknown;

import java.awt.Canvas;

/**
 * The base class holds the requested state (textureUnit, fixedFunctionEnabled, fog, light and
 * viewport values); the update methods here read it and send it to the device. Many methods appear
 * as numbered copies with identical bodies.
 */
public class D3dRenderer extends RenderContext {

	/**
	 * Capabilities of the first adapter as read in create; the constructor and the shader-support
	 * queries read it again.
	 */
	final D3DCAPS caps;
	/**
	 * Native handles waiting for release; only the first pendingCount entries are live, and the
	 * array is replaced by one twice as long when full.
	 */
	long[] pendingReleases;
	/**
	 * A value of 0 means no object, which is how dispose tells what still needs freeing.
	 */
	long direct3d=0L;
	/**
	 * Every device call in this class goes through this handle; dispose sets it back to 0.
	 */
	long device=0L;
	/**
	 * Kept and changed in place: tryResetDevice writes the new back-buffer size and
	 * findDisplayConfig the formats before each Reset.
	 */
	final D3DPRESENT_PARAMETERS presentParams;
	/**
	 * Lifecycle2 resources wrapped in ObjectHolder nodes, at most one node per resource; released
	 * before a device reset and restored after it.
	 */
	NodeRing resources=new NodeRing();
	/**
	 * Passed unchanged to every IDirect3D query; create always uses 1.
	 */
	final int deviceType;
	/**
	 * Per-unit cache of the U address value last sent: true after value 1, false after value 3;
	 * sized by maxTextureUnits.
	 */
	boolean[] samplerUSet;
	/**
	 * Native light struct for slot 1, lit with the negated back-light values; freed in dispose.
	 */
	long light1;
	/**
	 * One native light struct that updatePointLights refills for each point-light slot.
	 */
	long pointLight;
	/**
	 * Cleared by any change to light0 or light1, which tells updateLights to send both again; set
	 * once they are sent.
	 */
	boolean lightsApplied;
	/**
	 * True when CheckDeviceFormat accepts the 'ATOC' code for the back-buffer format; read by
	 * updateAlphaTest and describeCaps.
	 */
	final boolean atocSupported;
	/**
	 * Last handle given to setVertexShader; while it is 0, updateTextureTransform programs the
	 * texture transform itself.
	 */
	long vertexShader;
	/**
	 * Per-unit cache of the V address value last sent, with the same meaning as samplerUSet.
	 */
	boolean[] samplerVSet;
	/**
	 * Cleared per unit in resetStates.
	 */
	boolean[] texStageDirty;
	/**
	 * Reset to Sentinel.emptyInstance per unit in resetStates.
	 */
	Sentinel[] texGenModes;
	/**
	 * Per-unit copy of the value last sent as texture stage state 24, so updateTextureTransform
	 * can skip repeats.
	 */
	int[] texTransformFlags;
	/**
	 * Built once in the constructor; callers only ever receive copies through
	 * copyProjectionAdjust.
	 */
	Matrix projectionAdjust;
	/**
	 * When set, its constants are uploaded before every draw call so the draw sees them.
	 */
	ShaderProgram drawHook;
	final boolean supportsMipCubeMap;
	long light0;
	/**
	 * True when caps.TextureCaps lacks bit 2.
	 */
	final boolean noPowerOf2Tex;
	final boolean supportsMipMap;
	/**
	 * Per unit: whether a texture is marked bound by bindTexture or unbindTexture; the color and
	 * alpha ops fall back to op 1 while it is false.
	 */
	boolean[] textureBound;
	final boolean supportsMipVolumeMap;
	/**
	 * Count of live entries in pendingReleases; read and written only under the monitor of this
	 * renderer.
	 */
	int pendingCount;
	final boolean supportsA2M1;
	final boolean supportsSsaa;
	/**
	 * While true, setFillMode leaves the device's fill mode as it is.
	 */
	boolean fillModeLocked;
	/**
	 * Scratch for texture matrices; every updateTextureTransform call overwrites it before
	 * sending.
	 */
	final float[] tmpMatrix;
	/**
	 * Set when presenting fails; present then tries a reset before anything else is shown.
	 */
	boolean deviceLost=false;
	/**
	 * Starts at 128 and doubles each time the queue fills.
	 */
	int pendingCapacity;
	final int adapterIndex;
	/**
	 * Tried in order by findDisplayConfig: 77, the code getDepthFormat gives for BITS_24, before
	 * 80, its code for BITS_16.
	 */
	static final int[] depthFormats={77,80};
	/**
	 * Back-buffer codes tried in order; the first that passes every check for a multisample count
	 * wins.
	 */
	static final int[] backBufferFormats={22,23};

	/**
	 * Binds a volume texture and makes both U and V use address value 1, sending each sampler
	 * state only when its cache says that axis was last set to 3.
	 */
	final void applySamplerDefaults(D3dVolumeTexture texture) {
		this.bindTexture(texture);
		if(!this.samplerUSet[super.textureUnit]) {
			IDirect3DDevice.SetSamplerState(this.device,super.textureUnit,1,1);
			this.samplerUSet[super.textureUnit]=true;
		}

		if(!this.samplerVSet[super.textureUnit]) {
			IDirect3DDevice.SetSamplerState(this.device,super.textureUnit,2,1);
			this.samplerVSet[super.textureUnit]=true;
		}
	}

	/**
	 * A four-character code as the device reads it: the first character in the lowest byte.
	 */
	static int fourCc(char a, char b, char c, char d) {
		// Example: fourCc('A','T','O','C') packs 0x41, 0x54, 0x4F and 0x43 into 0x434F5441.
		return a|b<<8|c<<16|d<<24;
	}

	@Override public boolean isPixelShaderSupported() {
		// Compares the low 16 bits of the pixel shader version with 257 (0x0101): a low half of
		// 0x0200 passes, 0x0100 fails.
		return (this.caps.PixelShaderVersion&0xffff)>=257;
	}

	/**
	 * Builds a renderer for the canvas or throws: the checks below reject adapters missing a
	 * required capability, and any RuntimeException after the renderer exists disposes it before
	 * being rethrown.
	 */
	static Canvas2 create(Canvas target, RenderSettings objectDefs, CollisionMap3 collisionMaps, EntryLookup idOverrides, ObjectLookup objectOverrides, ProjectileSource projectileSource, Archive archive, Integer preferredMultisample) {
		D3dRenderer ctx=null;

		try {
			// Always the first adapter and device type 1; the constructor stores both so a later
			// reset queries the same pair.
			int adapterIndex=0;
			int deviceType=1;
			long direct3d=IDirect3D.Direct3DCreate();
			D3DCAPS caps=new D3DCAPS();
			IDirect3D.GetDeviceCaps(direct3d,adapterIndex,deviceType,caps);
			// Each failed check throws a RuntimeException with an empty message, which leaves
			// create through the catch below.
			if((caps.RasterCaps&0x1000000)==0) {
				throw new RuntimeException("");
			}

			// At least two simultaneous textures are required.
			if(caps.MaxSimultaneousTextures<2) {
				throw new RuntimeException("");
			}

			if((caps.TextureOpCaps&2)==0) {
				throw new RuntimeException("");
			}

			if((caps.TextureOpCaps&8)==0) {
				throw new RuntimeException("");
			}

			if((caps.TextureOpCaps&0x40)==0) {
				throw new RuntimeException("");
			}

			if((caps.TextureOpCaps&0x200)==0) {
				throw new RuntimeException("");
			}

			if((caps.TextureOpCaps&0x2000000)==0) {
				throw new RuntimeException("");
			}

			// The blend bit must be present in both the source and the destination caps, since the
			// two masks are ANDed first.
			if((caps.SrcBlendCaps&caps.DestBlendCaps&0x10)==0) {
				throw new RuntimeException("");
			}

			if((caps.SrcBlendCaps&caps.DestBlendCaps&0x20)==0) {
				throw new RuntimeException("");
			}

			if((caps.SrcBlendCaps&caps.DestBlendCaps&2)==0) {
				throw new RuntimeException("");
			}

			// Zero lights passes this check; the constructor then assumes 8 lights.
			if(caps.MaxActiveLights>0&&caps.MaxActiveLights<2) {
				throw new RuntimeException("");
			}

			// At least five vertex streams are required.
			if(caps.MaxStreams<5) {
				throw new RuntimeException("");
			}

			// The present parameters start with the canvas size, a windowed mode, one back buffer
			// and an automatic depth-stencil; formats and multisample are left to
			// findDisplayConfig.
			D3DPRESENT_PARAMETERS presentParams=new D3DPRESENT_PARAMETERS(target);
			presentParams.Windowed=true;
			presentParams.EnableAutoDepthStencil=true;
			presentParams.BackBufferWidth=target.getWidth();
			presentParams.BackBufferHeight=target.getHeight();
			presentParams.BackBufferCount=1;
			presentParams.PresentationInterval=Integer.MIN_VALUE;
			// preferredMultisample is unboxed here, so null ends in a NullPointerException, which
			// the catch below rethrows.
			if(!findDisplayConfig(adapterIndex,deviceType,direct3d,preferredMultisample,presentParams)) {
				throw new RuntimeException("");
			}

			// Adds 0x10 when DevCaps has bit 0x100000; otherwise the flags start at 0.
			int behaviorFlags=0;
			if((caps.DevCaps&0x100000)!=0) {
				behaviorFlags|=0x10;
			}

			long device=0L;

			try {
				// The first attempt adds 0x40 to the flags; on jagdx.w the second attempt is made
				// with 0x20 in its place.
				device=IDirect3D.CreateDeviceContext(direct3d,adapterIndex,deviceType,target,behaviorFlags|0x40,presentParams);
			} catch(jagdx.w e) {
				// fall back to software vertex processing
				device=IDirect3D.CreateDeviceContext(direct3d,adapterIndex,deviceType,target,behaviorFlags&~0x100000|0x20,presentParams);
			}

			// preferredMultisample is unboxed again for the constructor's int parameter.
			ctx=new D3dRenderer(adapterIndex,deviceType,direct3d,device,presentParams,caps,objectDefs,collisionMaps,idOverrides,objectOverrides,projectileSource,archive,preferredMultisample);
			// Adds a main surface for the canvas only when the renderer has none for it, stopping
			// the canvas's repainting first.
			if(!ctx.surfaces.containsKey(target)) {
				ScreenMode.disableRepaint(target,1582667070);
				ctx.addSurface(target,new D3dRenderSurface(ctx,target,target.getWidth(),target.getHeight(),true),-2084155226);
			}

			// The surface must be selected before initState runs.
			ctx.selectSurface(target,(byte)-65);
			ctx.initState();
			return ctx;
		} catch(RuntimeException failure) {
			// Only a constructed renderer is disposed; a failure before this point rethrows with
			// nothing disposed here.
			if(ctx!=null) {
				ctx.dispose();
			}

			throw failure;
		}
	}

	@Override VertexLayout newVertexDeclaration(NibblePacker[] elements) {
		return new VertexDeclaration(this,elements);
	}

	static final int getDepthFormat(TextureSize type) {
		// BITS_16 gives 80 and BITS_24 gives 77; any other size throws IllegalArgumentException.
		if(type==TextureSize.BITS_16) {
			return 80;
		}
		if(type==TextureSize.BITS_24) {
			return 77;
		}
		throw new IllegalArgumentException("");
	}

	@Override void releaseDeviceResources() {
		// Releases every registered resource in ring order, then lets the base class release its
		// own.
		for(ObjectHolder holder=(ObjectHolder)this.resources.nextNodeOrNull((byte)48);holder!=null;holder=(ObjectHolder)this.resources.pollCursor(317843828)) {
			((Lifecycle2)holder.value).release();
		}

		super.releaseDeviceResources();
	}

	/**
	 * Returns false without releasing anything when TestCooperativeLevel gives neither 0 nor the
	 * reset-ready code; deviceLost then stays set and present tries again on its next call.
	 */
	boolean tryResetDevice(int width, int height) {
		int result=IDirect3DDevice.TestCooperativeLevel(this.device);
		// -2005530519: the device was lost but can be reset now
		if(result==0||result==-2005530519) {
			// Unbinds the depth-stencil, render targets 1 to 3, streams 0 to 3, textures 0 to 3
			// and the index buffer, so the device holds none of them across the release and Reset
			// below; render target 0 stays bound.
			IDirect3DDevice.SetDepthStencilSurface(this.device,0L);

			for(int i=1;i<4;i++) {
				IDirect3DDevice.SetRenderTarget(this.device,i,0L);
			}

			for(int i=0;i<4;i++) {
				IDirect3DDevice.SetStreamSource(this.device,i,0L,0,0);
			}

			for(int i=0;i<4;i++) {
				IDirect3DDevice.SetTexture(this.device,i,0L);
			}

			IDirect3DDevice.SetIndices(this.device,0L);
			// Resources are released before Reset and restored only after it succeeds.
			this.releaseDeviceResources();
			// The new size goes into the same present parameters; findDisplayConfig then searches
			// again from multisampleCount downward and may settle on a lower count.
			this.presentParams.BackBufferWidth=width;
			this.presentParams.BackBufferHeight=height;
			this.presentParams.BackBufferCount=1;
			// If either step fails, resources stay released, deviceLost stays set and false is
			// returned.
			if(findDisplayConfig(this.adapterIndex,this.deviceType,this.direct3d,super.multisampleCount,this.presentParams)&&jagdx.p.d(IDirect3DDevice.Reset(this.device,this.presentParams))) {
				// On success the flag clears, resources come back, and resetStates resends the
				// default states the Reset discarded.
				this.deviceLost=false;
				this.restoreDeviceResources();
				this.resetStates();
				return true;
			}
		}

		return false;
	}

	@Override final void refreshRenderState() {
		// textureFactor is sent as render state 60 only in fixed-function mode.
		if(super.fixedFunctionEnabled) {
			IDirect3DDevice.SetRenderState(this.device,60,super.textureFactor);
		}
	}

	/**
	 * Binds the texture and sends its wrap flags per axis as address value 1 when wrapping and 3
	 * otherwise, only when the cached flag differs. Example: cached U true, texture wrapU false:
	 * value 3 is sent and the cache becomes false.
	 */
	final void applySamplerState(D3dTexture texture) {
		this.bindTexture(texture);
		if(this.samplerUSet[super.textureUnit]!=texture.wrapU) {
			IDirect3DDevice.SetSamplerState(this.device,super.textureUnit,1,texture.wrapU?1:3);
			this.samplerUSet[super.textureUnit]=texture.wrapU;
		}

		if(this.samplerVSet[super.textureUnit]!=texture.wrapV) {
			IDirect3DDevice.SetSamplerState(this.device,super.textureUnit,2,texture.wrapV?1:3);
			this.samplerVSet[super.textureUnit]=texture.wrapV;
		}
	}

	@Override AdvancedMenuHandler newCubeTexture(int size, boolean mipmaps, int[][] faces) {
		return new CubeMapTexture(this,size,mipmaps,faces);
	}

	/**
	 * Issues an event query and yields the thread while IsSignaled returns 1; if Issue fails there
	 * is no wait. The query is released either way.
	 */
	@Override public void waitForGpu() {
		long query=IDirect3DDevice.CreateEventQuery(this.device);
		if(jagdx.p.d(IDirect3DEventQuery.Issue(query))) {
			while(IDirect3DEventQuery.IsSignaled(query)==1) {
				Thread.yield();
			}
		}

		IUnknown.Release(query);
	}

	@Override void setIndexBuffer(InputChannelSet ibo) {
		// Casts to IndexBufferImpl, so only buffers made by newIndexBuffer can be passed.
		IDirect3DDevice.SetIndices(this.device,((IndexBufferImpl)ibo).native0);
	}

	@Override protected void finalize() {
		super.finalize();
	}

	@Override public float getTexelOffset() {
		// A fixed offset of -0.5.
		return -0.5F;
	}

	/**
	 * Reads capability flags into fields and sizes the per-unit caches; any Throwable inside is
	 * printed, shutdown frees what was made, and a RuntimeException with an empty message is
	 * thrown instead.
	 */
	D3dRenderer(int adapterIndex, int deviceType, long direct3d, long device, D3DPRESENT_PARAMETERS presentParams, D3DCAPS caps, RenderSettings objectDefs, CollisionMap3 collisionMaps, EntryLookup idOverrides, ObjectLookup objectOverrides, ProjectileSource projectileSource, Archive archive, int multisampleCount) {
		super(objectDefs,collisionMaps,idOverrides,objectOverrides,projectileSource,archive,multisampleCount,0);
		// Light handles start at 0 so dispose, if reached from the catch, skips any not yet
		// created.
		this.light0=0L;
		this.light1=0L;
		this.pointLight=0L;
		this.lightsApplied=false;
		this.tmpMatrix=new float[16];
		// The pending-release queue starts with room for 128 handles.
		this.pendingCapacity=128;
		this.pendingCount=0;
		this.pendingReleases=new long[this.pendingCapacity];

		try {
			this.adapterIndex=adapterIndex;
			this.deviceType=deviceType;
			this.direct3d=direct3d;
			this.device=device;
			this.presentParams=presentParams;
			this.caps=caps;
			this.light0=D3DLIGHT.Create();
			this.light1=D3DLIGHT.Create();
			this.pointLight=D3DLIGHT.Create();
			super.maxTextureUnits=this.caps.MaxSimultaneousTextures;
			// MaxActiveLights of 0 becomes 8.
			super.maxLights=this.caps.MaxActiveLights>0?this.caps.MaxActiveLights:8;
			this.noPowerOf2Tex=(this.caps.TextureCaps&2)==0;
			super.supportsCubeTextures=(this.caps.TextureCaps&0x800)!=0;
			super.supportsVolumeTextures=(this.caps.TextureCaps&0x2000)!=0;
			this.supportsMipVolumeMap=(this.caps.TextureCaps&0x8000)!=0;
			this.supportsMipCubeMap=(this.caps.TextureCaps&0x10000)!=0;
			this.supportsMipMap=(this.caps.TextureCaps&0x4000)!=0;
			super.supportsMultipleRenderTargets=this.caps.NumSimultaneousRTs>0;
			// useRenderTargets starts equal to supportsMultipleRenderTargets.
			super.useRenderTargets=super.supportsMultipleRenderTargets;
			super.supportsOffscreenTargets=this.caps.NumSimultaneousRTs>0;
			// True when multisampling was requested or the back-buffer format passes the
			// multisample check with type 2.
			super.supportsMultisample=super.multisampleCount>0||IDirect3D.CheckDeviceMultiSampleType(this.direct3d,this.adapterIndex,this.deviceType,this.presentParams.BackBufferFormat,true,2)==0;
			// Reads as (render targets and a requested multisample count) or a passing type-2
			// check on format 113, the code getTextureFormat gives TYPE_SIX under case 4.
			super.supportsFloatMultisample=this.caps.NumSimultaneousRTs>0&&super.multisampleCount>0||IDirect3D.CheckDeviceMultiSampleType(this.direct3d,this.adapterIndex,this.deviceType,113,true,2)==0;
			// Each of the three driver codes counts as supported when CheckDeviceFormat returns 0
			// for it on the back-buffer format.
			this.atocSupported=IDirect3D.CheckDeviceFormat(this.direct3d,this.adapterIndex,this.deviceType,this.presentParams.BackBufferFormat,0,1,fourCc('A','T','O','C'))==0;
			this.supportsA2M1=IDirect3D.CheckDeviceFormat(this.direct3d,this.adapterIndex,this.deviceType,this.presentParams.BackBufferFormat,0,1,fourCc('A','2','M','1'))==0;
			this.supportsSsaa=IDirect3D.CheckDeviceFormat(this.direct3d,this.adapterIndex,this.deviceType,this.presentParams.BackBufferFormat,0,1,fourCc('S','S','A','A'))==0;
			super.supportsSeparateAlphaBlend=(this.caps.PrimitiveMiscCaps&0x20000)!=0;
			// Every per-unit array has maxTextureUnits entries, so textureUnit must stay below
			// that count.
			this.samplerUSet=new boolean[super.maxTextureUnits];
			this.samplerVSet=new boolean[super.maxTextureUnits];
			this.textureBound=new boolean[super.maxTextureUnits];
			this.texGenModes=new Sentinel[super.maxTextureUnits];
			this.texStageDirty=new boolean[super.maxTextureUnits];
			this.texTransformFlags=new int[super.maxTextureUnits];
			super.glConventions=false;
			// maps clip-space depth from [-1, 1] to [0, 1] and flips Y
			Matrix4 flip=new Matrix4();
			flip.setScale(1.0F,-1.0F,0.5F);
			flip.translate(0.0F,0.0F,0.5F);
			this.projectionAdjust=new Matrix();
			this.projectionAdjust.setTransform(flip);
			// Opens the first scene, which the first present closes with EndScene.
			IDirect3DDevice.BeginScene(this.device);
		} catch(Throwable throwable) {
			throwable.printStackTrace();
			this.shutdown((byte)-84);
			throw new RuntimeException("");
		}
	}

	@Override AbstractPixelCanvas createSurface(Canvas canvas, int width, int height) {
		// Surfaces made here pass false; create passes true for the canvas it starts with.
		return new D3dRenderSurface(this,canvas,width,height,false);
	}

	@Override AdvancedMenuHandler newCubeTexture2(int size, boolean mipmaps, int[][] faces) {
		return new CubeMapTexture(this,size,mipmaps,faces);
	}

	@Override public Renderable2 createFilter(int width, int height) {
		// A BITS_24 depth-stencil with 0 samples, the same as newDepthStencil2.
		return new DepthStencilSurface(this,TextureSize.BITS_24,width,height,0);
	}

	@Override public Renderable2 newMultisampleDepthStencil(int width, int height, int samples) {
		// A BITS_24 depth-stencil with the given sample count.
		return new DepthStencilSurface(this,TextureSize.BITS_24,width,height,samples);
	}

	ObjectHolder findResource(Lifecycle2 resource) {
		// Linear search by identity over the ring; returns the holder or null.
		for(ObjectHolder holder=(ObjectHolder)this.resources.nextNodeOrNull((byte)95);holder!=null;holder=(ObjectHolder)this.resources.pollCursor(1134829413)) {
			if(holder.value==resource) {
				return holder;
			}
		}

		return null;
	}

	void addResource(Lifecycle2 resource) {
		// Appends only when the resource is not already held, so each resource has at most one
		// holder.
		if(this.findResource(resource)==null) {
			this.resources.appendNodeAlt(new ObjectHolder(resource),(byte)6);
		}
	}

	/**
	 * Vertex and index buffers, declarations and shaders made on this device, held here until they
	 * release themselves, so none is collected while the device may still use it.
	 */
	final java.util.Set<Object> heldObjects=java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

	void registerBuffer(D3DVertexBuffer buffer) {
		// Identity set: adding the same buffer twice keeps one entry, and equals overrides play no
		// part.
		this.heldObjects.add(buffer);
	}

	void unregisterBuffer(D3DVertexBuffer buffer) {
		// Removing a buffer that is not held does nothing.
		this.heldObjects.remove(buffer);
	}

	void registerIndexBuffer(IndexBufferImpl buffer) {
		this.heldObjects.add(buffer);
	}

	void unregisterIndexBuffer(IndexBufferImpl buffer) {
		this.heldObjects.remove(buffer);
	}

	void registerDeclaration(VertexDeclaration declaration) {
		this.heldObjects.add(declaration);
	}

	void unregisterDeclaration(VertexDeclaration declaration) {
		this.heldObjects.remove(declaration);
	}

	void registerShader(ShaderProgram program) {
		this.heldObjects.add(program);
	}

	void unregisterShader(ShaderProgram program) {
		this.heldObjects.remove(program);
	}

	void removeResource(Lifecycle2 resource) {
		// Unlinks the holder when the resource is held; otherwise nothing happens.
		ObjectHolder holder=this.findResource(resource);
		if(holder!=null) {
			holder.unlinkChecked(-1806009523);
		}
	}

	/**
	 * Copies a rectangle of render target 0 into a new width-by-height surface and reads it back
	 * as ints. For example, 100x50 gives 5000 ints read with a 400-byte pitch. scratchBuffer must
	 * hold at least width*height ints.
	 */
	@Override public int[] readPixels(int x, int y, int width, int height) {
		// Flushes batched drawing first so the copy includes it.
		this.flushBatch();
		int[] result=null;
		// Both the current target and the copy surface are released at the end, whether the copy
		// succeeds or not.
		long surface=IDirect3DDevice.GetRenderTarget(this.device,0);
		// The copy surface uses format code 21 and the requested size.
		long dest=IDirect3DDevice.CreateRenderTarget(this.device,width,height,21,0,0,true);
		// When StretchRect fails the result stays null and nothing is read.
		if(jagdx.p.d(IDirect3DDevice.StretchRect(this.device,surface,x,y,width,height,dest,0,0,width,height,1))) {
			result=new int[width*height];
			IDirect3DSurface.Download(dest,0,0,width,height,width*4,16,super.scratchAddress);
			// Clearing resets the buffer position so the int view starts at byte 0.
			super.scratchBuffer.clear();
			super.scratchBuffer.asIntBuffer().get(result);
		}

		IUnknown.Release(surface);
		IUnknown.Release(dest);
		return result;
	}

	@Override void updateFogEnable() {
		if(super.fixedFunctionEnabled) {
			// Fog is on only when enabled, allowed and fogRange is not negative; fogRange -1 turns
			// it off even when the other two are true.
			IDirect3DDevice.d(this.device,28,super.fogEnabled&&super.fogAllowed&&super.fogRange>=0);
		}
	}

	@Override public StackUtils interpolate(StackUtils from, StackUtils to, float t, StackUtils out) {
		// No blending: t below 0.5 returns from and anything else to, so t = 0.5 gives to.
		return t<0.5F?from:to;
	}

	@Override public void clear(int flags, int color) {
		// Always clears depth to 1.0 and stencil to 0 for whichever flags are passed.
		IDirect3DDevice.Clear(this.device,flags,color,1.0F,0);
	}

	@Override void updateViewport() {
		// Skipped without a render target; the target offset is added, so targetOffsetX 100 and
		// viewportX 20 give x 120.
		if(super.renderTarget!=null) {
			IDirect3DDevice.SetViewport(this.device,super.targetOffsetX+super.viewportX,super.targetOffsetY+super.viewportY,super.viewportWidth,super.viewportHeight,super.viewportMinZ,super.viewportMaxZ);
		}
	}

	@Override void bindIndexBuffer(InputChannelSet ibo) {
		IDirect3DDevice.SetIndices(this.device,((IndexBufferImpl)ibo).native0);
	}

	@Override void updateScissorEnable() {
		IDirect3DDevice.d(this.device,174,super.scissorEnabled);
	}

	@Override void updateLightAmbient() {
		// Ambient goes only into light0, as the light color scaled by ambientIntensity; the device
		// sees it on the next updateLights.
		if(super.fixedFunctionEnabled) {
			D3DLIGHT.SetAmbient(this.light0,super.lightRed*super.ambientIntensity,super.lightGreen*super.ambientIntensity,super.lightBlue*super.ambientIntensity,0.0F);
			this.lightsApplied=false;
		}
	}

	final void setPixelShader(long shader) {
		// Unlike setVertexShader, the handle is not remembered.
		IDirect3DDevice.SetPixelShader(this.device,shader);
	}

	@Override public boolean isVertexShaderSupported() {
		// Same 257 threshold on the low 16 bits as the pixel shader test.
		return (this.caps.VertexShaderVersion&0xffff)>=257;
	}

	@Override void setColorWriteMask(int mask) {
		IDirect3DDevice.SetRenderState(this.device,168,mask);
	}

	@Override void updateDepthTest() {
		IDirect3DDevice.d(this.device,7,super.depthTestEnabled);
	}

	@Override public Batch newLayer() {
		return new RenderTargetSet(this);
	}

	@Override void updateLighting() {
		if(super.fixedFunctionEnabled) {
			// Lighting stays off while unlit is set, whatever lightingEnabled says.
			IDirect3DDevice.d(this.device,137,super.lightingEnabled&&!super.unlit);
		}
	}

	@Override void updateLightAmbient2() {
		if(super.fixedFunctionEnabled) {
			D3DLIGHT.SetAmbient(this.light0,super.lightRed*super.ambientIntensity,super.lightGreen*super.ambientIntensity,super.lightBlue*super.ambientIntensity,0.0F);
			this.lightsApplied=false;
		}
	}

	@Override void updateLightDiffuse() {
		// With the sun enabled light0 gets the color times sunIntensity and light1 the color times
		// the negated backLightIntensity: intensities 1.2 and 0.3 with red 1.0 give red 1.2 and
		// -0.3. With the sun disabled both become black.
		if(super.fixedFunctionEnabled) {
			float sun=super.sunEnabled?super.sunIntensity:0.0F;
			float back=super.sunEnabled?-super.backLightIntensity:0.0F;
			D3DLIGHT.SetDiffuse(this.light0,sun*super.lightRed,sun*super.lightGreen,sun*super.lightBlue,0.0F);
			D3DLIGHT.SetDiffuse(this.light1,back*super.lightRed,back*super.lightGreen,back*super.lightBlue,0.0F);
			this.lightsApplied=false;
		}
	}

	@Override ItemContainerSource newFloatTexture(PixelFormat format, int width, int height, boolean mipmaps, float[] data, int offset, int scanWidth) {
		return new D3dTexture(this,format,width,height,mipmaps,data,offset,scanWidth);
	}

	@Override void updateScissorRect() {
		// Adds the target offset like updateViewport, but without checking for a render target.
		IDirect3DDevice.SetScissorRect(this.device,super.targetOffsetX+super.scissorX,super.targetOffsetY+super.scissorY,super.scissorWidth,super.scissorHeight);
	}

	@Override void updateLights() {
		// Lights 0 and 1 are disabled, refilled and enabled again only when lightsApplied is
		// false; afterwards repeat calls do nothing until a light setting changes.
		if(super.fixedFunctionEnabled&&!this.lightsApplied) {
			IDirect3DDevice.LightEnable(this.device,0,false);
			IDirect3DDevice.LightEnable(this.device,1,false);
			IDirect3DDevice.SetLight(this.device,0,this.light0);
			IDirect3DDevice.SetLight(this.device,1,this.light1);
			IDirect3DDevice.LightEnable(this.device,0,true);
			IDirect3DDevice.LightEnable(this.device,1,true);
			this.lightsApplied=true;
		}
	}

	/**
	 * Point light i goes to slot i + 2, and slots from pointLightCount up to pointLightSlots are
	 * switched off: a count of 3 with 5 slots enables slots 2 to 4 and disables 5 and 6.
	 */
	@Override void updatePointLights() {
		int i;
		// slots 0 and 1 hold the directional lights
		for(i=0;i<super.pointLightCount;i++) {
			Mover light=super.pointLights[i];
			int index=i+2;
			// The packed color comes from getPosition with red in bits 16 to 23; getAlpha over 255
			// scales all three channels.
			int color=light.getPosition(815272441);
			float intensity=light.getAlpha((byte)-8)/255.0F;
			D3DLIGHT.SetPosition(this.pointLight,light.getTrackStart(17388487),light.getTrackEnd((byte)67),light.getTrackSpan((short)16264));
			// Example: color 0xFF8000 with alpha 128 gives about 128.0, 64.3 and 0.
			D3DLIGHT.SetDiffuse(this.pointLight,(color>>16&0xff)*intensity,(color>>8&0xff)*intensity,(color&0xff)*intensity,0.0F);
			// Attenuation is purely quadratic at 1/d², where d comes from getDuration and is also
			// the range: d = 512 gives 1/262144.
			D3DLIGHT.SetAttenuation(this.pointLight,0.0F,0.0F,1.0F/(light.getDuration(1735155213)*light.getDuration(1735155213)));
			D3DLIGHT.SetRange(this.pointLight,light.getDuration(1735155213));
			// The single pointLight struct is refilled for each slot before SetLight.
			IDirect3DDevice.SetLight(this.device,index,this.pointLight);
			IDirect3DDevice.LightEnable(this.device,index,true);
		}

		for(;i<super.pointLightSlots;i++) {
			IDirect3DDevice.LightEnable(this.device,i+2,false);
		}
	}

	@Override boolean isTextureFormatSupported(PixelFormat format, TextureSize type) {
		// Checks the getTextureFormat code against the adapter's current display format with
		// resource type 3; a failed display-mode query gives false, while a pair getTextureFormat
		// cannot map throws.
		D3DDISPLAYMODE mode=new D3DDISPLAYMODE();
		return jagdx.p.d(IDirect3D.GetAdapterDisplayMode(this.direct3d,this.adapterIndex,mode))&&jagdx.p.d(IDirect3D.CheckDeviceFormat(this.direct3d,this.adapterIndex,this.deviceType,mode.Format,0,3,getTextureFormat(format,type)));
	}

	@Override public boolean isPixelShaderSupported2() {
		// Same test as isPixelShaderSupported.
		return (this.caps.PixelShaderVersion&0xffff)>=257;
	}

	@Override ItemContainerSource newEmptyTexture(PixelFormat format, TextureSize type, int width, int height) {
		return new D3dTexture(this,format,type,width,height);
	}

	@Override ItemContainerSource newArgbTexture(int width, int height, boolean mipmaps, int[] pixels, int offset, int scanWidth) {
		return new D3dTexture(this,width,height,mipmaps,pixels,offset,scanWidth);
	}

	@Override ItemContainerSource newByteTexture(PixelFormat format, int width, int height, boolean mipmaps, byte[] data, int offset, int scanWidth) {
		return new D3dTexture(this,format,width,height,mipmaps,data,offset,scanWidth);
	}

	@Override ItemContainerSource newFloatTexture2(PixelFormat format, int width, int height, boolean mipmaps, float[] data, int offset, int scanWidth) {
		return new D3dTexture(this,format,width,height,mipmaps,data,offset,scanWidth);
	}

	@Override void dispose2() {
		// Same steps as dispose.
		super.dispose();
		if(this.light0!=0L) {
			D3DLIGHT.Destroy(this.light0);
			this.light0=0L;
		}

		if(this.light1!=0L) {
			D3DLIGHT.Destroy(this.light1);
			this.light1=0L;
		}

		if(this.pointLight!=0L) {
			D3DLIGHT.Destroy(this.pointLight);
			this.pointLight=0L;
		}

		if(this.device!=0L) {
			IDirect3DDevice.Destroy(this.device);
			this.device=0L;
		}

		if(this.direct3d!=0L) {
			IUnknown.Release(this.direct3d);
			this.direct3d=0L;
		}
	}

	@Override AdvancedMenuHandler newCubeTexture3(int size, boolean mipmaps, int[][] faces) {
		return new CubeMapTexture(this,size,mipmaps,faces);
	}

	@Override Selectable newVolumeTexture(PixelFormat format, int width, int height, int depth, boolean mipmaps, byte[] data) {
		return new D3dVolumeTexture(this,format,width,height,depth,mipmaps,data);
	}

	final void bindTexture(D3dTextureBase texture) {
		// Always sends the handle; only the first bind on a unit in fixed-function mode marks it
		// bound and refreshes the alpha and color ops, which read that mark. unbindTexture acts
		// only on marked units, and nothing is marked while fixed function is off.
		IDirect3DDevice.SetTexture(this.device,super.textureUnit,texture.getHandle());
		if(super.fixedFunctionEnabled&&!this.textureBound[super.textureUnit]) {
			this.textureBound[super.textureUnit]=true;
			this.updateAlphaOp();
			this.updateColorOp();
		}
	}

	@Override public void setVertexDeclaration(VertexLayout declaration) {
		// Casts to VertexDeclaration and sends its native handle.
		VertexDeclaration dxDecl=(VertexDeclaration)declaration;
		IDirect3DDevice.SetVertexDeclaration(this.device,dxDecl.handle);
	}

	/**
	 * Same steps as applySamplerDefaults.
	 */
	final void applySamplerDefaults2(D3dVolumeTexture texture) {
		this.bindTexture(texture);
		if(!this.samplerUSet[super.textureUnit]) {
			IDirect3DDevice.SetSamplerState(this.device,super.textureUnit,1,1);
			this.samplerUSet[super.textureUnit]=true;
		}

		if(!this.samplerVSet[super.textureUnit]) {
			IDirect3DDevice.SetSamplerState(this.device,super.textureUnit,2,1);
			this.samplerVSet[super.textureUnit]=true;
		}
	}

	/**
	 * Ends the open scene and presents the main surface; a failed present marks the device and
	 * surface lost and returns with no scene open, so the next call resets instead of calling
	 * EndScene.
	 */
	@Override void present(int x, int y) throws RenderException {
		if(this.deviceLost) {
			// While lost, nothing is presented until a reset at the main surface's size succeeds;
			// the surface is then recreated.
			if(!this.tryResetDevice(super.mainSurface.getWidth(),super.mainSurface.getHeight())) {
				return;
			}

			((D3dRenderSurface)super.mainSurface).recreate();
		} else {
			IDirect3DDevice.EndScene(this.device);
		}

		if(jagdx.p.p(super.mainSurface.present())) {
			this.deviceLost=true;
			super.mainSurface.markLost();
			return;
		}

		// A new scene is opened for the next frame before the frame listener is told.
		IDirect3DDevice.BeginScene(this.device);
		if(super.frameListener!=null) {
			super.frameListener.onFrameStart((byte)105);
		}
	}

	@Override void updateTextureTransform() {
		// Only without a vertex shader and with a texture coordinate mode other than LEVEL_ZERO is
		// transform 16 + unit loaded (unit 1 uses 17), as a 2D matrix for LEVEL_FIVE and 3D
		// otherwise; the stage flags go out only when they change. In the other case stage state
		// 24 is cleared on every call.
		if(this.vertexShader==0L&&super.texCoordModes[super.textureUnit]!=PriorityLevel3.LEVEL_ZERO) {
			if(super.texCoordModes[super.textureUnit]==PriorityLevel3.LEVEL_FIVE) {
				IDirect3DDevice.SetTransform(this.device,16+super.textureUnit,super.textureMatrices[super.textureUnit].toMatrix2d(this.tmpMatrix));
			} else {
				IDirect3DDevice.SetTransform(this.device,16+super.textureUnit,super.textureMatrices[super.textureUnit].toMatrix3d(this.tmpMatrix));
			}

			int transformFlags=mapTransformFlags(super.texCoordModes[super.textureUnit]);
			if(transformFlags!=this.texTransformFlags[super.textureUnit]) {
				IDirect3DDevice.SetTextureStageState(this.device,super.textureUnit,24,transformFlags);
				this.texTransformFlags[super.textureUnit]=transformFlags;
			}
		} else {
			IDirect3DDevice.SetTextureStageState(this.device,super.textureUnit,24,0);
			this.texTransformFlags[super.textureUnit]=0;
		}
	}

	@Override void syncState() {
	}

	@Override public void setOption(boolean enabled) {
	}

	@Override void updateAlphaOp() {
		if(super.fixedFunctionEnabled) {
			// Uses the unit's alpha op through mapTextureOp while a texture is marked bound, else
			// op 1, sent as stage state 4.
			int texOp=this.textureBound[super.textureUnit]?mapTextureOp(super.alphaOps[super.textureUnit]):1;
			IDirect3DDevice.SetTextureStageState(this.device,super.textureUnit,4,texOp);
		}
	}

	/**
	 * argIndex 1 selects stage state 3, 2 selects 26 and any other value 2; alphaReplicate ORs in
	 * 0x20 and complement 0x10. Example: argIndex 1, a source mapped to 1, complement set: state 3
	 * receives 0x11.
	 */
	@Override final void setColorArg(int argIndex, ScreenKind source, boolean alphaReplicate, boolean complement) {
		if(super.fixedFunctionEnabled) {
			int modifiers=0;
			int state;
			switch(argIndex) {
			case 1:
				state=3;
				break;
			case 2:
				state=26;
				break;
			default:
				state=2;
				break;
			}

			if(alphaReplicate) {
				modifiers|=0x20;
			}

			if(complement) {
				modifiers|=0x10;
			}

			IDirect3DDevice.SetTextureStageState(this.device,super.textureUnit,state,mapTextureArg(source)|modifiers);
		}
	}

	@Override void updateLightState() {
		// Sends the diffuse changes first, then the lights themselves.
		this.updateLightDiffuse();
		this.updateLights();
	}

	@Override final void refreshRenderState2() {
		if(super.fixedFunctionEnabled) {
			IDirect3DDevice.SetRenderState(this.device,60,super.textureFactor);
		}
	}

	static final int mapTextureOp(BlendMode3 op) {
		// Op codes 0 to 4 map to 10, 2, 26, 4 and 7; any other code throws
		// IllegalArgumentException.
		switch(op.code) {
		case 0:
			return 10;
		case 1:
			return 2;
		case 2:
			return 26;
		case 3:
			return 4;
		case 4:
			return 7;
		default:
			throw new IllegalArgumentException();
		}
	}

	static final int mapTextureArg(ScreenKind source) {
		// Source codes 0 to 3 map to 3, 1, 0 and 2; any other code throws
		// IllegalArgumentException.
		switch(source.code) {
		case 0:
			return 3;
		case 1:
			return 1;
		case 2:
			return 0;
		case 3:
			return 2;
		default:
			throw new IllegalArgumentException();
		}
	}

	static final int mapTransformFlags(PriorityLevel3 mode) {
		// Levels 1 to 5 map to 256, 3, 1, 4 and 2; any other level, 0 included, gives 0 without
		// throwing.
		switch(mode.level) {
		case 1:
			return 256;
		case 2:
			return 3;
		case 3:
			return 1;
		case 4:
			return 4;
		case 5:
			return 2;
		default:
			return 0;
		}
	}

	@Override void updateLightDirections() {
		// Both directions are negated component by component before being stored: (1, -1, 0.5)
		// becomes (-1, 1, -0.5). The device sees them on the next updateLights.
		if(super.fixedFunctionEnabled) {
			D3DLIGHT.SetDirection(this.light0,-super.sunDirection[0],-super.sunDirection[1],-super.sunDirection[2]);
			D3DLIGHT.SetDirection(this.light1,-super.backLightDirection[0],-super.backLightDirection[1],-super.backLightDirection[2]);
			this.lightsApplied=false;
		}
	}

	@Override void updateAlphaTest() {
		// The reference is masked to its low 8 bits, so 300 becomes 44.
		IDirect3DDevice.d(this.device,15,super.alphaTestEnabled);
		IDirect3DDevice.SetRenderState(this.device,24,super.alphaTestRef&0xff);
		// The driver switches are touched only for a multisampled back buffer, preferring SSAA,
		// then ATOC, then A2M1.
		if(this.presentParams.MultiSampleType>0) {
			// driver-specific alpha-to-coverage switches
			if(super.alphaTestEnabled&&super.alphaTestRef!=0) {
				if(this.supportsSsaa) {
					IDirect3DDevice.SetRenderState(this.device,181,fourCc('S','S','A','A'));
				} else if(this.atocSupported) {
					IDirect3DDevice.SetRenderState(this.device,181,fourCc('A','T','O','C'));
				} else if(this.supportsA2M1) {
					IDirect3DDevice.SetRenderState(this.device,154,fourCc('A','2','M','1'));
				}
			} else if(!this.supportsSsaa&&!this.atocSupported) {
				if(this.supportsA2M1) {
					IDirect3DDevice.p(this.device,154,1.0F);
				}
			} else {
				IDirect3DDevice.SetRenderState(this.device,181,0);
			}
		}
	}

	@Override void updateBlendMode() {
		// Each blendMode id sets states 19 and 20 as a pair, and each alphaBlendMode sets 207 and
		// 208; unknown values leave the device as it was.
		switch(super.blendMode.id) {
		case 0:
			IDirect3DDevice.SetRenderState(this.device,19,2);
			IDirect3DDevice.SetRenderState(this.device,20,2);
			break;
		case 1:
			IDirect3DDevice.SetRenderState(this.device,19,9);
			IDirect3DDevice.SetRenderState(this.device,20,2);
			break;
		case 2:
			IDirect3DDevice.SetRenderState(this.device,19,5);
			IDirect3DDevice.SetRenderState(this.device,20,6);
			break;
		case 3:
			IDirect3DDevice.SetRenderState(this.device,19,2);
			IDirect3DDevice.SetRenderState(this.device,20,1);
			break;
		default:
			break;
		}

		switch(super.alphaBlendMode) {
		case 0:
			IDirect3DDevice.SetRenderState(this.device,207,1);
			IDirect3DDevice.SetRenderState(this.device,208,1);
			break;
		case 1:
			IDirect3DDevice.SetRenderState(this.device,207,2);
			IDirect3DDevice.SetRenderState(this.device,208,1);
			break;
		case 2:
			IDirect3DDevice.SetRenderState(this.device,207,2);
			IDirect3DDevice.SetRenderState(this.device,208,2);
			break;
		case 3:
			IDirect3DDevice.SetRenderState(this.device,207,1);
			IDirect3DDevice.SetRenderState(this.device,208,2);
			break;
		default:
			break;
		}
	}

	@Override void updateAlphaBlend() {
		IDirect3DDevice.d(this.device,27,super.alphaBlendEnabled);
	}

	@Override void updateFogEnable2() {
		if(super.fixedFunctionEnabled) {
			IDirect3DDevice.d(this.device,28,super.fogEnabled&&super.fogAllowed&&super.fogRange>=0);
		}
	}

	@Override ItemContainerSource newRenderTexture(PixelFormat format, TextureSize type, int width, int height) {
		return new D3dRenderTexture(this,format,type,width,height);
	}

	@Override void updateAlphaBlend2() {
		IDirect3DDevice.d(this.device,27,super.alphaBlendEnabled);
	}

	@Override final InputChannelSet newIndexBuffer(boolean dynamic) {
		// Index buffers are always made with BITS_16 indices.
		return new IndexBufferImpl(this,TextureSize.BITS_16,dynamic);
	}

	@Override final Interactable newVertexBuffer(boolean dynamic) {
		return new D3DVertexBuffer(this,dynamic);
	}

	@Override AdvancedMenuHandler newCubeTexture4(int size, boolean mipmaps, int[][] faces) {
		return new CubeMapTexture(this,size,mipmaps,faces);
	}

	@Override public void setVertexDeclaration2(VertexLayout declaration) {
		VertexDeclaration dxDecl=(VertexDeclaration)declaration;
		IDirect3DDevice.SetVertexDeclaration(this.device,dxDecl.handle);
	}

	@Override public Batch newRenderTargetSet2() {
		return new RenderTargetSet(this);
	}

	@Override void setIndexBuffer3(InputChannelSet ibo) {
		IDirect3DDevice.SetIndices(this.device,((IndexBufferImpl)ibo).native0);
	}

	/**
	 * Resets every unit's sampler states and sets the U and V caches to true to match the value 1
	 * just sent; the render states and light types follow, lightsApplied is cleared so the lights
	 * go out again, and the base class runs last.
	 */
	@Override void resetStates() {
		for(int i=0;i<super.maxTextureUnits;i++) {
			IDirect3DDevice.SetSamplerState(this.device,i,7,2);
			IDirect3DDevice.SetSamplerState(this.device,i,6,2);
			IDirect3DDevice.SetSamplerState(this.device,i,5,2);
			IDirect3DDevice.SetSamplerState(this.device,i,1,1);
			IDirect3DDevice.SetSamplerState(this.device,i,2,1);
			this.texGenModes[i]=Sentinel.emptyInstance;
			this.samplerUSet[i]=this.samplerVSet[i]=true;
			this.texStageDirty[i]=false;
			this.texTransformFlags[i]=0;
		}

		IDirect3DDevice.SetTextureStageState(this.device,0,6,1);
		IDirect3DDevice.SetRenderState(this.device,9,2);
		IDirect3DDevice.SetRenderState(this.device,23,4);
		IDirect3DDevice.SetRenderState(this.device,25,5);
		IDirect3DDevice.SetRenderState(this.device,24,0);
		IDirect3DDevice.d(this.device,206,true);
		IDirect3DDevice.SetRenderState(this.device,181,0);
		IDirect3DDevice.SetRenderState(this.device,22,2);
		IDirect3DDevice.SetRenderState(this.device,147,1);
		IDirect3DDevice.SetRenderState(this.device,145,1);
		IDirect3DDevice.p(this.device,38,0.95F);
		IDirect3DDevice.SetRenderState(this.device,35,3);
		IDirect3DDevice.p(this.device,154,1.0F);
		// light0 and light1 get type 3, the shared point light type 1.
		D3DLIGHT.SetType(this.light0,3);
		D3DLIGHT.SetType(this.light1,3);
		D3DLIGHT.SetType(this.pointLight,1);
		IDirect3DDevice.SetRenderState(this.device,206,1);
		this.lightsApplied=false;
		super.resetStates();
	}

	/**
	 * Uploads drawHook constants, then draws from the given buffer's native handle with primitive
	 * code 4.
	 */
	@Override final void drawIndexed(InputChannelSet ibo, PrimitiveType type, int minIndex, int numVertices, int startIndex, int primitiveCount) {
		if(this.drawHook!=null) {
			this.drawHook.uploadConstants();
		}

		IDirect3DDevice.DrawIndexedPrimitiveIB(this.device,((IndexBufferImpl)ibo).native0,4,0,minIndex,numVertices,startIndex,primitiveCount);
	}

	/**
	 * Maps the type through mapPrimitiveType; an unknown type throws before anything is drawn.
	 */
	@Override public final void drawIndexedPrimitive(PrimitiveType type, int minIndex, int numVertices, int startIndex, int primitiveCount) {
		if(this.drawHook!=null) {
			this.drawHook.uploadConstants();
		}

		IDirect3DDevice.DrawIndexedPrimitive(this.device,mapPrimitiveType(type),0,minIndex,numVertices,startIndex,primitiveCount);
	}

	byte[] readShaderBytes(String name) {
		// Reads shader data under the "dx" prefix.
		return this.loadShaderData("dx",name);
	}

	@Override ItemContainerSource newByteTexture2(PixelFormat format, int width, int height, boolean mipmaps, byte[] data, int offset, int scanWidth) {
		return new D3dTexture(this,format,width,height,mipmaps,data,offset,scanWidth);
	}

	/**
	 * Releases queued handles and resets the count under the same monitor as addPendingRelease, so
	 * a handle queued from another thread waits until the loop and reset are done and is not
	 * dropped.
	 */
	@Override public final synchronized void flushPending(int mode) {
		for(int i=0;i<this.pendingCount;i++) {
			IUnknown.Release(this.pendingReleases[i]);
		}

		this.pendingCount=0;
		super.flushPending(mode);
	}

	/**
	 * Maps a format and size pair to a device format code; cases 4 and 7 accept only TYPE_SIX,
	 * giving 113 and 116, and any pair left unmatched throws IllegalArgumentException.
	 */
	static final int getTextureFormat(PixelFormat format, TextureSize type) {
		switch(type.id*2061045809) {
		case 0:
			switch(format.index*959270031) {
			case 0:
				return 22;
			case 2:
				return jagdx.a.y*1764677357;
			case 4:
				return 50;
			case 5:
				return 77;
			case 6:
				return 21;
			case 7:
				return jagdx.a.c*-650227839;
			case 8:
				return 28;
			case 9:
				return 51;
			default:
				break;
			}
			break;
		case 4:
			if(format==PixelFormat.TYPE_SIX) {
				return 113;
			}
			break;
		case 7:
			if(format==PixelFormat.TYPE_SIX) {
				return 116;
			}
			break;
		default:
			break;
		}

		throw new IllegalArgumentException("");
	}

	/**
	 * Same steps as restoreDeviceResources.
	 */
	@Override void restoreDeviceResources2() {
		for(ObjectHolder holder=(ObjectHolder)this.resources.nextNodeOrNull((byte)86);holder!=null;holder=(ObjectHolder)this.resources.pollCursor(1645291506)) {
			Lifecycle2 resource=(Lifecycle2)holder.value;
			resource.restore();
			if(resource==super.renderTarget) {
				resource.activate();
			}
		}

		super.restoreDeviceResources();
	}

	/**
	 * Same steps as updateViewport.
	 */
	@Override void updateViewport2() {
		if(super.renderTarget!=null) {
			IDirect3DDevice.SetViewport(this.device,super.targetOffsetX+super.viewportX,super.targetOffsetY+super.viewportY,super.viewportWidth,super.viewportHeight,super.viewportMinZ,super.viewportMaxZ);
		}
	}

	@Override public void setOption2(boolean enabled) {
	}

	@Override void updateLighting2() {
		// Same rule as updateLighting.
		if(super.fixedFunctionEnabled) {
			IDirect3DDevice.d(this.device,137,super.lightingEnabled&&!super.unlit);
		}
	}

	/**
	 * When full the array is replaced by one twice as long: the 129th handle copies the first 128
	 * into a 256-slot array.
	 */
	synchronized void addPendingRelease(long handle) {
		if(this.pendingCount==this.pendingCapacity) {
			this.pendingCapacity*=2;
			long[] grown=new long[this.pendingCapacity];
			System.arraycopy(this.pendingReleases,0,grown,0,this.pendingCount);
			this.pendingReleases=grown;
		}

		this.pendingReleases[this.pendingCount]=handle;
		this.pendingCount++;
	}

	/**
	 * Frees what a failed constructor had made: the base resources, the lights, the device and the
	 * Direct3D object.
	 */
	final void shutdown(byte check) {
		this.dispose();
	}

	/**
	 * Queues the texture's handle for release; a released texture is left alone.
	 */
	final void deleteTexture(D3dTextureBase texture) {
		if(texture.handle!=0L) {
			this.addPendingRelease(texture.handle);
			texture.handle=0L;
		}
	}

	/**
	 * Binds, on the active unit, a texture that the shaders hold as a MenuHandler.
	 */
	final void bind(MenuHandler texture) {
		this.bindTexture((D3dTextureBase)texture);
	}

	@Override void setFillMode(int flags) {
		// Bit 2 of flags selects mode 2 and its absence mode 3: flags 3 give 2, flags 1 give 3.
		if(!this.fillModeLocked) {
			int mode=(flags&2)!=0?2:3;
			IDirect3DDevice.SetRenderState(this.device,8,mode);
		}
	}

	/**
	 * Builds "Caps: 3:" followed by 19 values joined by ":", three counts and then 16 flags
	 * written as 1 or 0, with no trailing separator; multisample 2, 8 units and 8 lights begin
	 * "Caps: 3:2:8:8:".
	 */
	@Override public String describeCaps() {
		String result="Caps: 3:";
		String separator=":";
		result=result+super.multisampleCount+separator;
		result=result+super.maxTextureUnits+separator;
		result=result+super.maxLights+separator;
		result=result+(super.supportsMultisample?1:0)+separator;
		result=result+(this.supportsVertexShader()?1:0)+separator;
		result=result+(this.isPixelShaderSupported()?1:0)+separator;
		result=result+(super.supportsVolumeTextures?1:0)+separator;
		result=result+(super.supportsCubeTextures?1:0)+separator;
		result=result+(this.noPowerOf2Tex?1:0)+separator;
		result=result+(this.supportsMipVolumeMap?1:0)+separator;
		result=result+(this.supportsMipCubeMap?1:0)+separator;
		result=result+(this.supportsMipMap?1:0)+separator;
		result=result+(super.supportsMultipleRenderTargets?1:0)+separator;
		result=result+(super.supportsOffscreenTargets?1:0)+separator;
		result=result+(super.supportsFloatMultisample?1:0)+separator;
		result=result+(this.atocSupported?1:0)+separator;
		result=result+(this.supportsA2M1?1:0)+separator;
		result=result+(this.supportsSsaa?1:0)+separator;
		return result+(super.supportsSeparateAlphaBlend?1:0);
	}

	@Override void updateLightState2() {
		// Same as updateLightState.
		this.updateLightDiffuse();
		this.updateLights();
	}

	@Override void updateTextureTransform2() {
		// Same steps as updateTextureTransform.
		if(this.vertexShader==0L&&super.texCoordModes[super.textureUnit]!=PriorityLevel3.LEVEL_ZERO) {
			if(super.texCoordModes[super.textureUnit]==PriorityLevel3.LEVEL_FIVE) {
				IDirect3DDevice.SetTransform(this.device,16+super.textureUnit,super.textureMatrices[super.textureUnit].toMatrix2d(this.tmpMatrix));
			} else {
				IDirect3DDevice.SetTransform(this.device,16+super.textureUnit,super.textureMatrices[super.textureUnit].toMatrix3d(this.tmpMatrix));
			}

			int transformFlags=mapTransformFlags(super.texCoordModes[super.textureUnit]);
			if(transformFlags!=this.texTransformFlags[super.textureUnit]) {
				IDirect3DDevice.SetTextureStageState(this.device,super.textureUnit,24,transformFlags);
				this.texTransformFlags[super.textureUnit]=transformFlags;
			}
		} else {
			IDirect3DDevice.SetTextureStageState(this.device,super.textureUnit,24,0);
			this.texTransformFlags[super.textureUnit]=0;
		}
	}

	/**
	 * Same steps as dispose.
	 */
	@Override void dispose3() {
		super.dispose();
		if(this.light0!=0L) {
			D3DLIGHT.Destroy(this.light0);
			this.light0=0L;
		}

		if(this.light1!=0L) {
			D3DLIGHT.Destroy(this.light1);
			this.light1=0L;
		}

		if(this.pointLight!=0L) {
			D3DLIGHT.Destroy(this.pointLight);
			this.pointLight=0L;
		}

		if(this.device!=0L) {
			IDirect3DDevice.Destroy(this.device);
			this.device=0L;
		}

		if(this.direct3d!=0L) {
			IUnknown.Release(this.direct3d);
			this.direct3d=0L;
		}
	}

	/**
	 * Same steps as waitForGpu.
	 */
	@Override public void waitForGpu2() {
		long query=IDirect3DDevice.CreateEventQuery(this.device);
		if(jagdx.p.d(IDirect3DEventQuery.Issue(query))) {
			while(IDirect3DEventQuery.IsSignaled(query)==1) {
				Thread.yield();
			}
		}

		IUnknown.Release(query);
	}

	@Override public boolean isVertexShaderSupported2() {
		return (this.caps.VertexShaderVersion&0xffff)>=257;
	}

	/**
	 * Same as flushPending; every variant drains the same queue.
	 */
	@Override public final synchronized void flushPending2(int mode) {
		for(int i=0;i<this.pendingCount;i++) {
			IUnknown.Release(this.pendingReleases[i]);
		}

		this.pendingCount=0;
		super.flushPending(mode);
	}

	@Override public final synchronized void flushPending3(int mode) {
		for(int i=0;i<this.pendingCount;i++) {
			IUnknown.Release(this.pendingReleases[i]);
		}

		this.pendingCount=0;
		super.flushPending(mode);
	}

	@Override public final synchronized void flushPending4(int mode) {
		for(int i=0;i<this.pendingCount;i++) {
			IUnknown.Release(this.pendingReleases[i]);
		}

		this.pendingCount=0;
		super.flushPending(mode);
	}

	/**
	 * Same steps as applySamplerState.
	 */
	final void applySamplerState2(D3dTexture texture) {
		this.bindTexture(texture);
		if(this.samplerUSet[super.textureUnit]!=texture.wrapU) {
			IDirect3DDevice.SetSamplerState(this.device,super.textureUnit,1,texture.wrapU?1:3);
			this.samplerUSet[super.textureUnit]=texture.wrapU;
		}

		if(this.samplerVSet[super.textureUnit]!=texture.wrapV) {
			IDirect3DDevice.SetSamplerState(this.device,super.textureUnit,2,texture.wrapV?1:3);
			this.samplerVSet[super.textureUnit]=texture.wrapV;
		}
	}

	/**
	 * Same string as describeCaps.
	 */
	@Override public String describeCaps2() {
		String result="Caps: 3:";
		String separator=":";
		result=result+super.multisampleCount+separator;
		result=result+super.maxTextureUnits+separator;
		result=result+super.maxLights+separator;
		result=result+(super.supportsMultisample?1:0)+separator;
		result=result+(this.supportsVertexShader()?1:0)+separator;
		result=result+(this.isPixelShaderSupported()?1:0)+separator;
		result=result+(super.supportsVolumeTextures?1:0)+separator;
		result=result+(super.supportsCubeTextures?1:0)+separator;
		result=result+(this.noPowerOf2Tex?1:0)+separator;
		result=result+(this.supportsMipVolumeMap?1:0)+separator;
		result=result+(this.supportsMipCubeMap?1:0)+separator;
		result=result+(this.supportsMipMap?1:0)+separator;
		result=result+(super.supportsMultipleRenderTargets?1:0)+separator;
		result=result+(super.supportsOffscreenTargets?1:0)+separator;
		result=result+(super.supportsFloatMultisample?1:0)+separator;
		result=result+(this.atocSupported?1:0)+separator;
		result=result+(this.supportsA2M1?1:0)+separator;
		result=result+(this.supportsSsaa?1:0)+separator;
		return result+(super.supportsSeparateAlphaBlend?1:0);
	}

	@Override public void setOption3(boolean enabled) {
	}

	@Override public void setOption4(boolean enabled) {
	}

	/**
	 * Returns null when no data is found for the name; otherwise parses the container and binds it
	 * to this renderer.
	 */
	@Override public WidgetGroup loadShader(String name) {
		byte[] data=this.readShaderBytes(name);
		if(data==null) {
			return null;
		} else {
			IndexFile container=this.parseShaderContainer(data);
			return new ShaderBindings(this,container);
		}
	}

	@Override public Advanceable newRenderBuffer(int width, int height, PixelFormat format, TextureSize type, int samples) {
		return new D3dRenderBuffer(this,format,type,width,height,samples);
	}

	/**
	 * Same steps as readPixels, including a null result when the copy fails.
	 */
	@Override public int[] readPixels2(int x, int y, int width, int height) {
		this.flushBatch();
		int[] result=null;
		long surface=IDirect3DDevice.GetRenderTarget(this.device,0);
		long dest=IDirect3DDevice.CreateRenderTarget(this.device,width,height,21,0,0,true);
		if(jagdx.p.d(IDirect3DDevice.StretchRect(this.device,surface,x,y,width,height,dest,0,0,width,height,1))) {
			result=new int[width*height];
			IDirect3DSurface.Download(dest,0,0,width,height,width*4,16,super.scratchAddress);
			super.scratchBuffer.clear();
			super.scratchBuffer.asIntBuffer().get(result);
		}

		IUnknown.Release(surface);
		IUnknown.Release(dest);
		return result;
	}

	/**
	 * Same sequence as tryResetDevice: unbind, release, rebuild the present parameters, Reset,
	 * then restore and resend states only on success.
	 */
	boolean recoverDevice(int width, int height) {
		int result=IDirect3DDevice.TestCooperativeLevel(this.device);
		if(result==0||result==-2005530519) {
			IDirect3DDevice.SetDepthStencilSurface(this.device,0L);

			for(int i=1;i<4;i++) {
				IDirect3DDevice.SetRenderTarget(this.device,i,0L);
			}

			for(int i=0;i<4;i++) {
				IDirect3DDevice.SetStreamSource(this.device,i,0L,0,0);
			}

			for(int i=0;i<4;i++) {
				IDirect3DDevice.SetTexture(this.device,i,0L);
			}

			IDirect3DDevice.SetIndices(this.device,0L);
			this.releaseDeviceResources();
			this.presentParams.BackBufferWidth=width;
			this.presentParams.BackBufferHeight=height;
			this.presentParams.BackBufferCount=1;
			if(findDisplayConfig(this.adapterIndex,this.deviceType,this.direct3d,super.multisampleCount,this.presentParams)&&jagdx.p.d(IDirect3DDevice.Reset(this.device,this.presentParams))) {
				this.deviceLost=false;
				this.restoreDeviceResources();
				this.resetStates();
				return true;
			}
		}

		return false;
	}

	@Override public void finish() {
	}

	@Override public void clear2(int flags, int color) {
		// Same as clear.
		IDirect3DDevice.Clear(this.device,flags,color,1.0F,0);
	}

	@Override public StackUtils interpolate2(StackUtils from, StackUtils to, float t, StackUtils out) {
		return t<0.5F?from:to;
	}

	byte[] readShaderBytes2(String name) {
		return this.loadShaderData("dx",name);
	}

	@Override public Renderable2 newDepthStencil2(int width, int height) {
		return new DepthStencilSurface(this,TextureSize.BITS_24,width,height,0);
	}

	/**
	 * Does nothing unless the unit is marked bound; otherwise unbinds it and refreshes the ops,
	 * which now fall back to op 1.
	 */
	@Override public void unbindTexture() {
		if(this.textureBound[super.textureUnit]) {
			this.textureBound[super.textureUnit]=false;
			IDirect3DDevice.SetTexture(this.device,super.textureUnit,0L);
			this.updateAlphaOp();
			this.updateColorOp();
		}
	}

	@Override public Renderable2 newMultisampleDepthStencil2(int width, int height, int samples) {
		return new DepthStencilSurface(this,TextureSize.BITS_24,width,height,samples);
	}

	@Override public Renderable2 newMultisampleDepthStencil3(int width, int height, int samples) {
		return new DepthStencilSurface(this,TextureSize.BITS_24,width,height,samples);
	}

	@Override void updateDepthWrite() {
		// Depth writes need both depthWriteEnabled and depthWriteAllowed.
		IDirect3DDevice.d(this.device,14,super.depthWriteEnabled&&super.depthWriteAllowed);
	}

	/**
	 * Same steps as dispose.
	 */
	@Override void dispose4() {
		super.dispose();
		if(this.light0!=0L) {
			D3DLIGHT.Destroy(this.light0);
			this.light0=0L;
		}

		if(this.light1!=0L) {
			D3DLIGHT.Destroy(this.light1);
			this.light1=0L;
		}

		if(this.pointLight!=0L) {
			D3DLIGHT.Destroy(this.pointLight);
			this.pointLight=0L;
		}

		if(this.device!=0L) {
			IDirect3DDevice.Destroy(this.device);
			this.device=0L;
		}

		if(this.direct3d!=0L) {
			IUnknown.Release(this.direct3d);
			this.direct3d=0L;
		}
	}

	@Override void updateLightState3() {
		this.updateLightDiffuse();
		this.updateLights();
	}

	@Override public final void drawIndexedPrimitive2(PrimitiveType type, int minIndex, int numVertices, int startIndex, int primitiveCount) {
		if(this.drawHook!=null) {
			this.drawHook.uploadConstants();
		}

		IDirect3DDevice.DrawIndexedPrimitive(this.device,mapPrimitiveType(type),0,minIndex,numVertices,startIndex,primitiveCount);
	}

	/**
	 * World goes to transform 256, view to 2 and projection to 3, each straight from the matrix's
	 * values array.
	 */
	@Override public void setMatrices(Matrix world, Matrix view, Matrix projection) {
		IDirect3DDevice.SetTransform(this.device,256,world.values);
		IDirect3DDevice.SetTransform(this.device,2,view.values);
		IDirect3DDevice.SetTransform(this.device,3,projection.values);
	}

	@Override public Batch newRenderTargetSet3() {
		return new RenderTargetSet(this);
	}

	@Override public Advanceable newRenderBuffer2(int width, int height, PixelFormat format, TextureSize type, int samples) {
		return new D3dRenderBuffer(this,format,type,width,height,samples);
	}

	@Override public Advanceable newRenderBuffer3(int width, int height, PixelFormat format, TextureSize type, int samples) {
		return new D3dRenderBuffer(this,format,type,width,height,samples);
	}

	/**
	 * Same as addResource: appended only when not already held.
	 */
	void addResource2(Lifecycle2 resource) {
		if(this.findResource(resource)==null) {
			this.resources.appendNodeAlt(new ObjectHolder(resource),(byte)59);
		}
	}

	@Override public boolean isVertexShaderSupported3() {
		return (this.caps.VertexShaderVersion&0xffff)>=257;
	}

	@Override public boolean supportsVertexShader() {
		// Same test as isVertexShaderSupported; describeCaps reports this one.
		return (this.caps.VertexShaderVersion&0xffff)>=257;
	}

	@Override void setFillMode2(int flags) {
		// Same rule as setFillMode.
		if(!this.fillModeLocked) {
			int mode=(flags&2)!=0?2:3;
			IDirect3DDevice.SetRenderState(this.device,8,mode);
		}
	}

	@Override public boolean isPixelShaderSupported3() {
		return (this.caps.PixelShaderVersion&0xffff)>=257;
	}

	@Override public boolean isPixelShaderSupported4() {
		return (this.caps.PixelShaderVersion&0xffff)>=257;
	}

	@Override VertexLayout newVertexDeclaration2(NibblePacker[] elements) {
		return new VertexDeclaration(this,elements);
	}

	@Override void updateDepthWrite2() {
		IDirect3DDevice.d(this.device,14,super.depthWriteEnabled&&super.depthWriteAllowed);
	}

	@Override public WidgetGroup loadShader2(String name) {
		byte[] data=this.readShaderBytes(name);
		if(data==null) {
			return null;
		} else {
			IndexFile container=this.parseShaderContainer(data);
			return new ShaderBindings(this,container);
		}
	}

	/**
	 * Same steps as resetStates.
	 */
	@Override void resetStates2() {
		for(int i=0;i<super.maxTextureUnits;i++) {
			IDirect3DDevice.SetSamplerState(this.device,i,7,2);
			IDirect3DDevice.SetSamplerState(this.device,i,6,2);
			IDirect3DDevice.SetSamplerState(this.device,i,5,2);
			IDirect3DDevice.SetSamplerState(this.device,i,1,1);
			IDirect3DDevice.SetSamplerState(this.device,i,2,1);
			this.texGenModes[i]=Sentinel.emptyInstance;
			this.samplerUSet[i]=this.samplerVSet[i]=true;
			this.texStageDirty[i]=false;
			this.texTransformFlags[i]=0;
		}

		IDirect3DDevice.SetTextureStageState(this.device,0,6,1);
		IDirect3DDevice.SetRenderState(this.device,9,2);
		IDirect3DDevice.SetRenderState(this.device,23,4);
		IDirect3DDevice.SetRenderState(this.device,25,5);
		IDirect3DDevice.SetRenderState(this.device,24,0);
		IDirect3DDevice.d(this.device,206,true);
		IDirect3DDevice.SetRenderState(this.device,181,0);
		IDirect3DDevice.SetRenderState(this.device,22,2);
		IDirect3DDevice.SetRenderState(this.device,147,1);
		IDirect3DDevice.SetRenderState(this.device,145,1);
		IDirect3DDevice.p(this.device,38,0.95F);
		IDirect3DDevice.SetRenderState(this.device,35,3);
		IDirect3DDevice.p(this.device,154,1.0F);
		D3DLIGHT.SetType(this.light0,3);
		D3DLIGHT.SetType(this.light1,3);
		D3DLIGHT.SetType(this.pointLight,1);
		IDirect3DDevice.SetRenderState(this.device,206,1);
		this.lightsApplied=false;
		super.resetStates();
	}

	@Override public float getTexelOffset2() {
		return -0.5F;
	}

	@Override public float getTexelOffset3() {
		return -0.5F;
	}

	@Override public float getTexelOffset4() {
		return -0.5F;
	}

	@Override public float getTexelOffset5() {
		return -0.5F;
	}

	@Override public float getTexelOffset6() {
		return -0.5F;
	}

	@Override public float getTexelOffset7() {
		return -0.5F;
	}

	@Override public Renderable2 newDepthStencil3(int width, int height) {
		return new DepthStencilSurface(this,TextureSize.BITS_24,width,height,0);
	}

	/**
	 * Same string as describeCaps.
	 */
	@Override public String describeCaps3() {
		String result="Caps: 3:";
		String separator=":";
		result=result+super.multisampleCount+separator;
		result=result+super.maxTextureUnits+separator;
		result=result+super.maxLights+separator;
		result=result+(super.supportsMultisample?1:0)+separator;
		result=result+(this.supportsVertexShader()?1:0)+separator;
		result=result+(this.isPixelShaderSupported()?1:0)+separator;
		result=result+(super.supportsVolumeTextures?1:0)+separator;
		result=result+(super.supportsCubeTextures?1:0)+separator;
		result=result+(this.noPowerOf2Tex?1:0)+separator;
		result=result+(this.supportsMipVolumeMap?1:0)+separator;
		result=result+(this.supportsMipCubeMap?1:0)+separator;
		result=result+(this.supportsMipMap?1:0)+separator;
		result=result+(super.supportsMultipleRenderTargets?1:0)+separator;
		result=result+(super.supportsOffscreenTargets?1:0)+separator;
		result=result+(super.supportsFloatMultisample?1:0)+separator;
		result=result+(this.atocSupported?1:0)+separator;
		result=result+(this.supportsA2M1?1:0)+separator;
		result=result+(this.supportsSsaa?1:0)+separator;
		return result+(super.supportsSeparateAlphaBlend?1:0);
	}

	final void setPixelShader2(long shader) {
		IDirect3DDevice.SetPixelShader(this.device,shader);
	}

	@Override public void copyProjectionAdjust(Matrix matrix) {
		// Copies into the caller's matrix, so projectionAdjust itself is never handed out.
		matrix.copyFrom(this.projectionAdjust);
	}

	@Override public void copyProjectionAdjust2(Matrix matrix) {
		matrix.copyFrom(this.projectionAdjust);
	}

	@Override public void copyProjectionAdjust3(Matrix matrix) {
		matrix.copyFrom(this.projectionAdjust);
	}

	@Override public void copyProjectionAdjust4(Matrix matrix) {
		matrix.copyFrom(this.projectionAdjust);
	}

	/**
	 * Records the handle before sending it; updateTextureTransform checks it for 0.
	 */
	final void setVertexShader(long shader) {
		this.vertexShader=shader;
		IDirect3DDevice.SetVertexShader(this.device,shader);
	}

	@Override void updateDepthTest2() {
		IDirect3DDevice.d(this.device,7,super.depthTestEnabled);
	}

	@Override void updateDepthTest3() {
		IDirect3DDevice.d(this.device,7,super.depthTestEnabled);
	}

	@Override void updateDepthWrite3() {
		IDirect3DDevice.d(this.device,14,super.depthWriteEnabled&&super.depthWriteAllowed);
	}

	@Override public ConfigEntry2 currentEntry() {
		// Describes the first adapter from its identifier, naming the path "Direct3D FF" when
		// usesFixedFunction is true and "Direct3D" otherwise.
		D3DADAPTER_IDENTIFIER identifier=new D3DADAPTER_IDENTIFIER();
		IDirect3D.GetAdapterIdentifier(this.direct3d,this.adapterIndex,0,identifier);
		return new ConfigEntry2(identifier.VendorID,this.usesFixedFunction()?"Direct3D FF":"Direct3D",9,identifier.Description,identifier.DriverVersion,this.usesFixedFunction());
	}

	/**
	 * Same steps as updateAlphaTest.
	 */
	@Override void updateAlphaTest2() {
		IDirect3DDevice.d(this.device,15,super.alphaTestEnabled);
		IDirect3DDevice.SetRenderState(this.device,24,super.alphaTestRef&0xff);
		if(this.presentParams.MultiSampleType>0) {
			if(super.alphaTestEnabled&&super.alphaTestRef!=0) {
				if(this.supportsSsaa) {
					IDirect3DDevice.SetRenderState(this.device,181,fourCc('S','S','A','A'));
				} else if(this.atocSupported) {
					IDirect3DDevice.SetRenderState(this.device,181,fourCc('A','T','O','C'));
				} else if(this.supportsA2M1) {
					IDirect3DDevice.SetRenderState(this.device,154,fourCc('A','2','M','1'));
				}
			} else if(!this.supportsSsaa&&!this.atocSupported) {
				if(this.supportsA2M1) {
					IDirect3DDevice.p(this.device,154,1.0F);
				}
			} else {
				IDirect3DDevice.SetRenderState(this.device,181,0);
			}
		}
	}

	@Override void updateLightAmbient3() {
		// Same as updateLightAmbient.
		if(super.fixedFunctionEnabled) {
			D3DLIGHT.SetAmbient(this.light0,super.lightRed*super.ambientIntensity,super.lightGreen*super.ambientIntensity,super.lightBlue*super.ambientIntensity,0.0F);
			this.lightsApplied=false;
		}
	}

	@Override void updateLightDiffuse2() {
		// Same as updateLightDiffuse.
		if(super.fixedFunctionEnabled) {
			float sun=super.sunEnabled?super.sunIntensity:0.0F;
			float back=super.sunEnabled?-super.backLightIntensity:0.0F;
			D3DLIGHT.SetDiffuse(this.light0,sun*super.lightRed,sun*super.lightGreen,sun*super.lightBlue,0.0F);
			D3DLIGHT.SetDiffuse(this.light1,back*super.lightRed,back*super.lightGreen,back*super.lightBlue,0.0F);
			this.lightsApplied=false;
		}
	}

	@Override public void setStreamSource(int streamIndex, Interactable stream) {
		// Binds the buffer at offset 0 with its own stride; the cast means only buffers made by
		// newVertexBuffer can be passed.
		D3DVertexBuffer dxStream=(D3DVertexBuffer)stream;
		IDirect3DDevice.SetStreamSource(this.device,streamIndex,dxStream.handle,0,dxStream.getStride());
	}

	@Override void updateLightDirections2() {
		// Same as updateLightDirections.
		if(super.fixedFunctionEnabled) {
			D3DLIGHT.SetDirection(this.light0,-super.sunDirection[0],-super.sunDirection[1],-super.sunDirection[2]);
			D3DLIGHT.SetDirection(this.light1,-super.backLightDirection[0],-super.backLightDirection[1],-super.backLightDirection[2]);
			this.lightsApplied=false;
		}
	}

	@Override void updateLights2() {
		// Same as updateLights.
		if(super.fixedFunctionEnabled&&!this.lightsApplied) {
			IDirect3DDevice.LightEnable(this.device,0,false);
			IDirect3DDevice.LightEnable(this.device,1,false);
			IDirect3DDevice.SetLight(this.device,0,this.light0);
			IDirect3DDevice.SetLight(this.device,1,this.light1);
			IDirect3DDevice.LightEnable(this.device,0,true);
			IDirect3DDevice.LightEnable(this.device,1,true);
			this.lightsApplied=true;
		}
	}

	@Override void updateLights3() {
		if(super.fixedFunctionEnabled&&!this.lightsApplied) {
			IDirect3DDevice.LightEnable(this.device,0,false);
			IDirect3DDevice.LightEnable(this.device,1,false);
			IDirect3DDevice.SetLight(this.device,0,this.light0);
			IDirect3DDevice.SetLight(this.device,1,this.light1);
			IDirect3DDevice.LightEnable(this.device,0,true);
			IDirect3DDevice.LightEnable(this.device,1,true);
			this.lightsApplied=true;
		}
	}

	@Override void releaseDeviceResources2() {
		// Same steps as releaseDeviceResources.
		for(ObjectHolder holder=(ObjectHolder)this.resources.nextNodeOrNull((byte)45);holder!=null;holder=(ObjectHolder)this.resources.pollCursor(1152515057)) {
			((Lifecycle2)holder.value).release();
		}

		super.releaseDeviceResources();
	}

	/**
	 * Same steps as readPixels.
	 */
	@Override public int[] readPixels3(int x, int y, int width, int height) {
		this.flushBatch();
		int[] result=null;
		long surface=IDirect3DDevice.GetRenderTarget(this.device,0);
		long dest=IDirect3DDevice.CreateRenderTarget(this.device,width,height,21,0,0,true);
		if(jagdx.p.d(IDirect3DDevice.StretchRect(this.device,surface,x,y,width,height,dest,0,0,width,height,1))) {
			result=new int[width*height];
			IDirect3DSurface.Download(dest,0,0,width,height,width*4,16,super.scratchAddress);
			super.scratchBuffer.clear();
			super.scratchBuffer.asIntBuffer().get(result);
		}

		IUnknown.Release(surface);
		IUnknown.Release(dest);
		return result;
	}

	@Override void updateLightState4() {
		this.updateLightDiffuse();
		this.updateLights();
	}

	@Override AdvancedMenuHandler newCubeTexture5(int size, boolean mipmaps, int[][] faces) {
		return new CubeMapTexture(this,size,mipmaps,faces);
	}

	@Override void updateLightState5() {
		this.updateLightDiffuse();
		this.updateLights();
	}

	/**
	 * Same slot layout as updatePointLights: point light i in slot i + 2, the rest up to
	 * pointLightSlots disabled.
	 */
	@Override void updatePointLights2() {
		int i;
		for(i=0;i<super.pointLightCount;i++) {
			Mover light=super.pointLights[i];
			int index=i+2;
			int color=light.getPosition(962825378);
			float intensity=light.getAlpha((byte)-40)/255.0F;
			D3DLIGHT.SetPosition(this.pointLight,light.getTrackStart(17388487),light.getTrackEnd((byte)29),light.getTrackSpan((short)848));
			D3DLIGHT.SetDiffuse(this.pointLight,(color>>16&0xff)*intensity,(color>>8&0xff)*intensity,(color&0xff)*intensity,0.0F);
			D3DLIGHT.SetAttenuation(this.pointLight,0.0F,0.0F,1.0F/(light.getDuration(1735155213)*light.getDuration(1735155213)));
			D3DLIGHT.SetRange(this.pointLight,light.getDuration(1735155213));
			IDirect3DDevice.SetLight(this.device,index,this.pointLight);
			IDirect3DDevice.LightEnable(this.device,index,true);
		}

		for(;i<super.pointLightSlots;i++) {
			IDirect3DDevice.LightEnable(this.device,i+2,false);
		}
	}

	@Override public ConfigEntry2 getAdapterInfo2() {
		// Same as currentEntry.
		D3DADAPTER_IDENTIFIER identifier=new D3DADAPTER_IDENTIFIER();
		IDirect3D.GetAdapterIdentifier(this.direct3d,this.adapterIndex,0,identifier);
		return new ConfigEntry2(identifier.VendorID,this.usesFixedFunction()?"Direct3D FF":"Direct3D",9,identifier.Description,identifier.DriverVersion,this.usesFixedFunction());
	}

	@Override boolean isVolumeTextureFormatSupported(PixelFormat format, TextureSize type) {
		// Like isTextureFormatSupported, but with resource type 4 in the format check.
		D3DDISPLAYMODE mode=new D3DDISPLAYMODE();
		return jagdx.p.d(IDirect3D.GetAdapterDisplayMode(this.direct3d,this.adapterIndex,mode))&&jagdx.p.d(IDirect3D.CheckDeviceFormat(this.direct3d,this.adapterIndex,this.deviceType,mode.Format,0,4,getTextureFormat(format,type)));
	}

	@Override boolean isVolumeTextureFormatSupported2(PixelFormat format, TextureSize type) {
		D3DDISPLAYMODE mode=new D3DDISPLAYMODE();
		return jagdx.p.d(IDirect3D.GetAdapterDisplayMode(this.direct3d,this.adapterIndex,mode))&&jagdx.p.d(IDirect3D.CheckDeviceFormat(this.direct3d,this.adapterIndex,this.deviceType,mode.Format,0,4,getTextureFormat(format,type)));
	}

	@Override ItemContainerSource newEmptyTexture2(PixelFormat format, TextureSize type, int width, int height) {
		return new D3dTexture(this,format,type,width,height);
	}

	@Override ItemContainerSource newFloatTexture3(PixelFormat format, int width, int height, boolean mipmaps, float[] data, int offset, int scanWidth) {
		return new D3dTexture(this,format,width,height,mipmaps,data,offset,scanWidth);
	}

	@Override void updateColorOp() {
		// Uses the unit's color op through mapTextureOp while a texture is marked bound, else op
		// 1, sent as stage state 1.
		if(super.fixedFunctionEnabled) {
			int texOp=this.textureBound[super.textureUnit]?mapTextureOp(super.colorOps[super.textureUnit]):1;
			IDirect3DDevice.SetTextureStageState(this.device,super.textureUnit,1,texOp);
		}
	}

	@Override ItemContainerSource newArgbTexture2(int width, int height, boolean mipmaps, int[] pixels, int offset, int scanWidth) {
		return new D3dTexture(this,width,height,mipmaps,pixels,offset,scanWidth);
	}

	static final int mapPrimitiveType(PrimitiveType type) {
		// Type ids 0 to 5 map to 1, 2, 5, 6, 4 and 3; any other id throws
		// IllegalArgumentException.
		switch(type.id) {
		case 0:
			return 1;
		case 1:
			return 2;
		case 2:
			return 5;
		case 3:
			return 6;
		case 4:
			return 4;
		case 5:
			return 3;
		default:
			throw new IllegalArgumentException("");
		}
	}

	@Override public void setVertexDeclaration3(VertexLayout declaration) {
		VertexDeclaration dxDecl=(VertexDeclaration)declaration;
		IDirect3DDevice.SetVertexDeclaration(this.device,dxDecl.handle);
	}

	@Override AdvancedMenuHandler newCubeTexture6(int size, boolean mipmaps, int[][] faces) {
		return new CubeMapTexture(this,size,mipmaps,faces);
	}

	/**
	 * Same steps as releaseDeviceResources.
	 */
	@Override void releaseDeviceResources3() {
		for(ObjectHolder holder=(ObjectHolder)this.resources.nextNodeOrNull((byte)119);holder!=null;holder=(ObjectHolder)this.resources.pollCursor(2147417175)) {
			((Lifecycle2)holder.value).release();
		}

		super.releaseDeviceResources();
	}

	/**
	 * Same steps as waitForGpu.
	 */
	@Override public void waitForGpu3() {
		long query=IDirect3DDevice.CreateEventQuery(this.device);
		if(jagdx.p.d(IDirect3DEventQuery.Issue(query))) {
			while(IDirect3DEventQuery.IsSignaled(query)==1) {
				Thread.yield();
			}
		}

		IUnknown.Release(query);
	}

	@Override Selectable newVolumeTexture2(PixelFormat format, int width, int height, int depth, boolean mipmaps, byte[] data) {
		return new D3dVolumeTexture(this,format,width,height,depth,mipmaps,data);
	}

	/**
	 * Same as removeResource.
	 */
	void removeResource2(Lifecycle2 resource) {
		ObjectHolder holder=this.findResource(resource);
		if(holder!=null) {
			holder.unlinkChecked(-78739424);
		}
	}

	/**
	 * Walks the multisample count from the request down to 0, skipping 1, and for each count takes
	 * the first back-buffer format and then the first depth format passing every check; all checks
	 * run against the adapter's current display format.
	 */
	static boolean findDisplayConfig(int adapterIndex, int deviceType, long direct3d, int multisample, D3DPRESENT_PARAMETERS presentParams) {
		int selectedDepthStencil=0;
		int selectedBackBuffer=0;
		int selectedMultisample=0;

		try {
			D3DDISPLAYMODE mode=new D3DDISPLAYMODE();
			if(jagdx.p.p(IDirect3D.GetAdapterDisplayMode(direct3d,adapterIndex,mode))) {
				return false;
			}

			// Example: a request of 4 tries 4, 3, 2 and then 0; a success exits with multisample
			// still at that count.
			search:
			for(;multisample>=0;multisample--) {
				// multisample type 1 is the non-maskable type and is skipped
				if(multisample!=1) {
					selectedMultisample=multisample;
					for(int i=0;i<backBufferFormats.length;i++) {
						// The multisample checks are skipped at count 0, so only format support
						// decides there.
						if(IDirect3D.CheckDeviceType(direct3d,adapterIndex,deviceType,mode.Format,backBufferFormats[i],true)==0&&IDirect3D.CheckDeviceFormat(direct3d,adapterIndex,deviceType,mode.Format,1,1,backBufferFormats[i])==0&&(multisample==0||IDirect3D.CheckDeviceMultiSampleType(direct3d,adapterIndex,deviceType,backBufferFormats[i],true,selectedMultisample)==0)) {
							for(int j=0;j<depthFormats.length;j++) {
								if(IDirect3D.CheckDeviceFormat(direct3d,adapterIndex,deviceType,mode.Format,2,1,depthFormats[j])==0&&IDirect3D.CheckDepthStencilMatch(direct3d,adapterIndex,deviceType,mode.Format,backBufferFormats[i],depthFormats[j])==0&&(multisample==0||IDirect3D.CheckDeviceMultiSampleType(direct3d,adapterIndex,deviceType,depthFormats[j],true,selectedMultisample)==0)) {
									selectedBackBuffer=backBufferFormats[i];
									selectedDepthStencil=depthFormats[j];
									break search;
								}
							}
						}
					}
				}
			}

			// When no count succeeds the loop leaves multisample at -1 and false is returned with
			// presentParams unchanged.
			if(multisample>=0&&selectedBackBuffer!=0&&selectedDepthStencil!=0) {
				presentParams.BackBufferFormat=selectedBackBuffer;
				presentParams.AutoDepthStencilFormat=selectedDepthStencil;
				presentParams.MultiSampleType=selectedMultisample;
				presentParams.MultiSampleQuality=0;
				return true;
			}

			return false;
		} catch(Throwable e) {
			return false;
		}
	}

	/**
	 * Same steps as releaseDeviceResources.
	 */
	@Override void releaseDeviceResources4() {
		for(ObjectHolder holder=(ObjectHolder)this.resources.nextNodeOrNull((byte)124);holder!=null;holder=(ObjectHolder)this.resources.pollCursor(1405194532)) {
			((Lifecycle2)holder.value).release();
		}

		super.releaseDeviceResources();
	}

	/**
	 * Same mapping as setColorArg.
	 */
	@Override final void setColorArg2(int argIndex, ScreenKind source, boolean alphaReplicate, boolean complement) {
		if(super.fixedFunctionEnabled) {
			int modifiers=0;
			int state;
			switch(argIndex) {
			case 1:
				state=3;
				break;
			case 2:
				state=26;
				break;
			default:
				state=2;
				break;
			}

			if(alphaReplicate) {
				modifiers|=0x20;
			}

			if(complement) {
				modifiers|=0x10;
			}

			IDirect3DDevice.SetTextureStageState(this.device,super.textureUnit,state,mapTextureArg(source)|modifiers);
		}
	}

	/**
	 * Same as updateLights.
	 */
	@Override void updateLights4() {
		if(super.fixedFunctionEnabled&&!this.lightsApplied) {
			IDirect3DDevice.LightEnable(this.device,0,false);
			IDirect3DDevice.LightEnable(this.device,1,false);
			IDirect3DDevice.SetLight(this.device,0,this.light0);
			IDirect3DDevice.SetLight(this.device,1,this.light1);
			IDirect3DDevice.LightEnable(this.device,0,true);
			IDirect3DDevice.LightEnable(this.device,1,true);
			this.lightsApplied=true;
		}
	}

	@Override void syncState2() {
	}

	@Override void syncState3() {
	}

	@Override void syncState4() {
	}

	/**
	 * Same as updateColorOp.
	 */
	@Override void updateColorOp2() {
		if(super.fixedFunctionEnabled) {
			int texOp=this.textureBound[super.textureUnit]?mapTextureOp(super.colorOps[super.textureUnit]):1;
			IDirect3DDevice.SetTextureStageState(this.device,super.textureUnit,1,texOp);
		}
	}

	/**
	 * Same table as mapTransformFlags.
	 */
	static final int mapTransformFlags2(PriorityLevel3 mode) {
		switch(mode.level) {
		case 1:
			return 256;
		case 2:
			return 3;
		case 3:
			return 1;
		case 4:
			return 4;
		case 5:
			return 2;
		default:
			return 0;
		}
	}

	@Override void updateColorOp3() {
		if(super.fixedFunctionEnabled) {
			int texOp=this.textureBound[super.textureUnit]?mapTextureOp(super.colorOps[super.textureUnit]):1;
			IDirect3DDevice.SetTextureStageState(this.device,super.textureUnit,1,texOp);
		}
	}

	/**
	 * Same as updateAlphaOp.
	 */
	@Override void updateAlphaOp2() {
		if(super.fixedFunctionEnabled) {
			int texOp=this.textureBound[super.textureUnit]?mapTextureOp(super.alphaOps[super.textureUnit]):1;
			IDirect3DDevice.SetTextureStageState(this.device,super.textureUnit,4,texOp);
		}
	}

	@Override void updateAlphaOp3() {
		if(super.fixedFunctionEnabled) {
			int texOp=this.textureBound[super.textureUnit]?mapTextureOp(super.alphaOps[super.textureUnit]):1;
			IDirect3DDevice.SetTextureStageState(this.device,super.textureUnit,4,texOp);
		}
	}

	@Override void setColorWriteMask2(int mask) {
		IDirect3DDevice.SetRenderState(this.device,168,mask);
	}

	@Override void setColorWriteMask3(int mask) {
		IDirect3DDevice.SetRenderState(this.device,168,mask);
	}

	/**
	 * Same steps as updateAlphaTest.
	 */
	@Override void updateAlphaTest3() {
		IDirect3DDevice.d(this.device,15,super.alphaTestEnabled);
		IDirect3DDevice.SetRenderState(this.device,24,super.alphaTestRef&0xff);
		if(this.presentParams.MultiSampleType>0) {
			if(super.alphaTestEnabled&&super.alphaTestRef!=0) {
				if(this.supportsSsaa) {
					IDirect3DDevice.SetRenderState(this.device,181,fourCc('S','S','A','A'));
				} else if(this.atocSupported) {
					IDirect3DDevice.SetRenderState(this.device,181,fourCc('A','T','O','C'));
				} else if(this.supportsA2M1) {
					IDirect3DDevice.SetRenderState(this.device,154,fourCc('A','2','M','1'));
				}
			} else if(!this.supportsSsaa&&!this.atocSupported) {
				if(this.supportsA2M1) {
					IDirect3DDevice.p(this.device,154,1.0F);
				}
			} else {
				IDirect3DDevice.SetRenderState(this.device,181,0);
			}
		}
	}

	/**
	 * Same steps as present.
	 */
	@Override void present2(int x, int y) throws RenderException {
		if(this.deviceLost) {
			if(!this.tryResetDevice(super.mainSurface.getWidth(),super.mainSurface.getHeight())) {
				return;
			}

			((D3dRenderSurface)super.mainSurface).recreate();
		} else {
			IDirect3DDevice.EndScene(this.device);
		}

		if(jagdx.p.p(super.mainSurface.present())) {
			this.deviceLost=true;
			super.mainSurface.markLost();
			return;
		}

		IDirect3DDevice.BeginScene(this.device);
		if(super.frameListener!=null) {
			super.frameListener.onFrameStart((byte)68);
		}
	}

	/**
	 * Same states as updateBlendMode.
	 */
	@Override void updateBlendMode2() {
		switch(super.blendMode.id) {
		case 0:
			IDirect3DDevice.SetRenderState(this.device,19,2);
			IDirect3DDevice.SetRenderState(this.device,20,2);
			break;
		case 1:
			IDirect3DDevice.SetRenderState(this.device,19,9);
			IDirect3DDevice.SetRenderState(this.device,20,2);
			break;
		case 2:
			IDirect3DDevice.SetRenderState(this.device,19,5);
			IDirect3DDevice.SetRenderState(this.device,20,6);
			break;
		case 3:
			IDirect3DDevice.SetRenderState(this.device,19,2);
			IDirect3DDevice.SetRenderState(this.device,20,1);
			break;
		default:
			break;
		}

		switch(super.alphaBlendMode) {
		case 0:
			IDirect3DDevice.SetRenderState(this.device,207,1);
			IDirect3DDevice.SetRenderState(this.device,208,1);
			break;
		case 1:
			IDirect3DDevice.SetRenderState(this.device,207,2);
			IDirect3DDevice.SetRenderState(this.device,208,1);
			break;
		case 2:
			IDirect3DDevice.SetRenderState(this.device,207,2);
			IDirect3DDevice.SetRenderState(this.device,208,2);
			break;
		case 3:
			IDirect3DDevice.SetRenderState(this.device,207,1);
			IDirect3DDevice.SetRenderState(this.device,208,2);
			break;
		default:
			break;
		}
	}

	@Override void updateAlphaBlend3() {
		IDirect3DDevice.d(this.device,27,super.alphaBlendEnabled);
	}

	/**
	 * Same as setStreamSource.
	 */
	@Override public void setStreamSource2(int streamIndex, Interactable stream) {
		D3DVertexBuffer dxStream=(D3DVertexBuffer)stream;
		IDirect3DDevice.SetStreamSource(this.device,streamIndex,dxStream.handle,0,dxStream.getStride());
	}

	/**
	 * Same as loadShader.
	 */
	@Override public WidgetGroup loadShader3(String name) {
		byte[] data=this.readShaderBytes(name);
		if(data==null) {
			return null;
		} else {
			IndexFile container=this.parseShaderContainer(data);
			return new ShaderBindings(this,container);
		}
	}

	@Override void updateFogEnable3() {
		if(super.fixedFunctionEnabled) {
			IDirect3DDevice.d(this.device,28,super.fogEnabled&&super.fogAllowed&&super.fogRange>=0);
		}
	}

	/**
	 * Same as unbindTexture.
	 */
	@Override public void unbindTexture2() {
		if(this.textureBound[super.textureUnit]) {
			this.textureBound[super.textureUnit]=false;
			IDirect3DDevice.SetTexture(this.device,super.textureUnit,0L);
			this.updateAlphaOp();
			this.updateColorOp();
		}
	}

	@Override void setMultisample(boolean enabled) {
		// Sends the flag as render state 161.
		IDirect3DDevice.d(this.device,161,enabled);
	}

	@Override void setMultisample2(boolean enabled) {
		IDirect3DDevice.d(this.device,161,enabled);
	}

	@Override final Interactable newVertexBuffer2(boolean dynamic) {
		return new D3DVertexBuffer(this,dynamic);
	}

	@Override final Interactable newVertexBuffer3(boolean dynamic) {
		return new D3DVertexBuffer(this,dynamic);
	}

	/**
	 * argIndex 1 selects stage state 6, 2 selects 27 and any other value 5; only the complement
	 * modifier 0x10 applies, so argIndex 2 with a source mapped to 0 and complement set sends 0x10
	 * to state 27.
	 */
	@Override final void setAlphaArg(int argIndex, ScreenKind source, boolean complement) {
		if(super.fixedFunctionEnabled) {
			int modifiers=0;
			int state;
			switch(argIndex) {
			case 1:
				state=6;
				break;
			case 2:
				state=27;
				break;
			default:
				state=5;
				break;
			}

			if(complement) {
				modifiers|=0x10;
			}

			IDirect3DDevice.SetTextureStageState(this.device,super.textureUnit,state,mapTextureArg(source)|modifiers);
		}
	}

	@Override VertexLayout newVertexDeclaration3(NibblePacker[] elements) {
		return new VertexDeclaration(this,elements);
	}

	@Override public void setVertexDeclaration4(VertexLayout declaration) {
		VertexDeclaration dxDecl=(VertexDeclaration)declaration;
		IDirect3DDevice.SetVertexDeclaration(this.device,dxDecl.handle);
	}

	@Override public void setVertexDeclaration5(VertexLayout declaration) {
		VertexDeclaration dxDecl=(VertexDeclaration)declaration;
		IDirect3DDevice.SetVertexDeclaration(this.device,dxDecl.handle);
	}

	/**
	 * Base resources go first, then each native object whose handle is not 0, device before the
	 * Direct3D object; each handle is zeroed so a second call skips it.
	 */
	@Override void dispose() {
		super.dispose();
		if(this.light0!=0L) {
			D3DLIGHT.Destroy(this.light0);
			this.light0=0L;
		}

		if(this.light1!=0L) {
			D3DLIGHT.Destroy(this.light1);
			this.light1=0L;
		}

		if(this.pointLight!=0L) {
			D3DLIGHT.Destroy(this.pointLight);
			this.pointLight=0L;
		}

		if(this.device!=0L) {
			IDirect3DDevice.Destroy(this.device);
			this.device=0L;
		}

		if(this.direct3d!=0L) {
			IUnknown.Release(this.direct3d);
			this.direct3d=0L;
		}
	}

	@Override public void setVertexDeclaration6(VertexLayout declaration) {
		VertexDeclaration dxDecl=(VertexDeclaration)declaration;
		IDirect3DDevice.SetVertexDeclaration(this.device,dxDecl.handle);
	}

	@Override public void setVertexDeclaration7(VertexLayout declaration) {
		VertexDeclaration dxDecl=(VertexDeclaration)declaration;
		IDirect3DDevice.SetVertexDeclaration(this.device,dxDecl.handle);
	}

	/**
	 * Same table as mapTextureOp.
	 */
	static final int mapTextureOp2(BlendMode3 op) {
		switch(op.code) {
		case 0:
			return 10;
		case 1:
			return 2;
		case 2:
			return 26;
		case 3:
			return 4;
		case 4:
			return 7;
		default:
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Same as updateScissorRect.
	 */
	@Override void updateScissorRect2() {
		IDirect3DDevice.SetScissorRect(this.device,super.targetOffsetX+super.scissorX,super.targetOffsetY+super.scissorY,super.scissorWidth,super.scissorHeight);
	}

	@Override void updateFog() {
		// fogEnd is fogDistance minus fogOffset and fogStart lies fogRange before it, raised to
		// fogMinimum when lower: distance 3000, offset 200 and range 1000 give 2800 and 1800, and
		// a minimum of 2000 lifts the start to 2000.
		super.fogEnd=super.fogDistance-super.fogOffset;
		super.fogStart=super.fogEnd-super.fogRange;
		if(super.fogStart<super.fogMinimum) {
			super.fogStart=super.fogMinimum;
		}

		// The fields are updated in every mode, but the device receives them only in
		// fixed-function mode.
		if(super.fixedFunctionEnabled) {
			IDirect3DDevice.p(this.device,36,super.fogStart);
			IDirect3DDevice.p(this.device,37,super.fogEnd);
			IDirect3DDevice.SetRenderState(this.device,34,super.fogColor);
		}
	}

	@Override ItemContainerSource newRenderTexture2(PixelFormat format, TextureSize type, int width, int height) {
		return new D3dRenderTexture(this,format,type,width,height);
	}

	@Override public void setStreamSource3(int streamIndex, Interactable stream) {
		D3DVertexBuffer dxStream=(D3DVertexBuffer)stream;
		IDirect3DDevice.SetStreamSource(this.device,streamIndex,dxStream.handle,0,dxStream.getStride());
	}

	@Override public WidgetGroup loadShader4(String name) {
		byte[] data=this.readShaderBytes(name);
		if(data==null) {
			return null;
		} else {
			IndexFile container=this.parseShaderContainer(data);
			return new ShaderBindings(this,container);
		}
	}

	/**
	 * Non-indexed draw from startVertex, after uploading drawHook constants.
	 */
	@Override public final void drawPrimitive(PrimitiveType type, int startVertex, int primitiveCount) {
		if(this.drawHook!=null) {
			this.drawHook.uploadConstants();
		}

		IDirect3DDevice.DrawPrimitive(this.device,mapPrimitiveType(type),startVertex,primitiveCount);
	}

	/**
	 * Same as drawPrimitive.
	 */
	@Override public final void drawPrimitive2(PrimitiveType type, int startVertex, int primitiveCount) {
		if(this.drawHook!=null) {
			this.drawHook.uploadConstants();
		}

		IDirect3DDevice.DrawPrimitive(this.device,mapPrimitiveType(type),startVertex,primitiveCount);
	}

	/**
	 * Same as drawIndexed.
	 */
	@Override final void drawIndexed2(InputChannelSet ibo, PrimitiveType type, int minIndex, int numVertices, int startIndex, int primitiveCount) {
		if(this.drawHook!=null) {
			this.drawHook.uploadConstants();
		}

		IDirect3DDevice.DrawIndexedPrimitiveIB(this.device,((IndexBufferImpl)ibo).native0,4,0,minIndex,numVertices,startIndex,primitiveCount);
	}

	@Override final void drawIndexed3(InputChannelSet ibo, PrimitiveType type, int minIndex, int numVertices, int startIndex, int primitiveCount) {
		if(this.drawHook!=null) {
			this.drawHook.uploadConstants();
		}

		IDirect3DDevice.DrawIndexedPrimitiveIB(this.device,((IndexBufferImpl)ibo).native0,4,0,minIndex,numVertices,startIndex,primitiveCount);
	}

	/**
	 * Same table as mapPrimitiveType.
	 */
	static final int mapPrimitiveType2(PrimitiveType type) {
		switch(type.id) {
		case 0:
			return 1;
		case 1:
			return 2;
		case 2:
			return 5;
		case 3:
			return 6;
		case 4:
			return 4;
		case 5:
			return 3;
		default:
			throw new IllegalArgumentException("");
		}
	}

	/**
	 * Same check as isTextureFormatSupported.
	 */
	@Override boolean isTextureFormatSupported2(PixelFormat format, TextureSize type) {
		D3DDISPLAYMODE mode=new D3DDISPLAYMODE();
		return jagdx.p.d(IDirect3D.GetAdapterDisplayMode(this.direct3d,this.adapterIndex,mode))&&jagdx.p.d(IDirect3D.CheckDeviceFormat(this.direct3d,this.adapterIndex,this.deviceType,mode.Format,0,3,getTextureFormat(format,type)));
	}

	/**
	 * Same rule as setFillMode.
	 */
	@Override void setFillMode3(int flags) {
		if(!this.fillModeLocked) {
			int mode=(flags&2)!=0?2:3;
			IDirect3DDevice.SetRenderState(this.device,8,mode);
		}
	}

	@Override void setIndexBuffer4(InputChannelSet ibo) {
		IDirect3DDevice.SetIndices(this.device,((IndexBufferImpl)ibo).native0);
	}

	@Override final InputChannelSet newIndexBuffer2(boolean dynamic) {
		return new IndexBufferImpl(this,TextureSize.BITS_16,dynamic);
	}

	/**
	 * Same steps as restoreDeviceResources.
	 */
	@Override void restoreDeviceResources3() {
		for(ObjectHolder holder=(ObjectHolder)this.resources.nextNodeOrNull((byte)116);holder!=null;holder=(ObjectHolder)this.resources.pollCursor(1512352209)) {
			Lifecycle2 resource=(Lifecycle2)holder.value;
			resource.restore();
			if(resource==super.renderTarget) {
				resource.activate();
			}
		}

		super.restoreDeviceResources();
	}

	/**
	 * Same sequence as tryResetDevice.
	 */
	boolean recoverDevice2(int width, int height) {
		int result=IDirect3DDevice.TestCooperativeLevel(this.device);
		if(result==0||result==-2005530519) {
			IDirect3DDevice.SetDepthStencilSurface(this.device,0L);

			for(int i=1;i<4;i++) {
				IDirect3DDevice.SetRenderTarget(this.device,i,0L);
			}

			for(int i=0;i<4;i++) {
				IDirect3DDevice.SetStreamSource(this.device,i,0L,0,0);
			}

			for(int i=0;i<4;i++) {
				IDirect3DDevice.SetTexture(this.device,i,0L);
			}

			IDirect3DDevice.SetIndices(this.device,0L);
			this.releaseDeviceResources();
			this.presentParams.BackBufferWidth=width;
			this.presentParams.BackBufferHeight=height;
			this.presentParams.BackBufferCount=1;
			if(findDisplayConfig(this.adapterIndex,this.deviceType,this.direct3d,super.multisampleCount,this.presentParams)&&jagdx.p.d(IDirect3DDevice.Reset(this.device,this.presentParams))) {
				this.deviceLost=false;
				this.restoreDeviceResources();
				this.resetStates();
				return true;
			}
		}

		return false;
	}

	@Override void setMultisample3(boolean enabled) {
		IDirect3DDevice.d(this.device,161,enabled);
	}

	/**
	 * Restores every registered resource in ring order and reactivates the one that is the current
	 * render target, then the base class restores its own.
	 */
	@Override void restoreDeviceResources() {
		for(ObjectHolder holder=(ObjectHolder)this.resources.nextNodeOrNull((byte)73);holder!=null;holder=(ObjectHolder)this.resources.pollCursor(1305952938)) {
			Lifecycle2 resource=(Lifecycle2)holder.value;
			resource.restore();
			if(resource==super.renderTarget) {
				resource.activate();
			}
		}

		super.restoreDeviceResources();
	}

	@Override void updateColorOp4() {
		if(super.fixedFunctionEnabled) {
			int texOp=this.textureBound[super.textureUnit]?mapTextureOp(super.colorOps[super.textureUnit]):1;
			IDirect3DDevice.SetTextureStageState(this.device,super.textureUnit,1,texOp);
		}
	}

	/**
	 * Same search as findDisplayConfig.
	 */
	static boolean findDisplayConfig2(int adapterIndex, int deviceType, long direct3d, int multisample, D3DPRESENT_PARAMETERS presentParams) {
		int selectedDepthStencil=0;
		int selectedBackBuffer=0;
		int selectedMultisample=0;

		try {
			D3DDISPLAYMODE mode=new D3DDISPLAYMODE();
			if(jagdx.p.p(IDirect3D.GetAdapterDisplayMode(direct3d,adapterIndex,mode))) {
				return false;
			}

			search:
			for(;multisample>=0;multisample--) {
				if(multisample!=1) {
					selectedMultisample=multisample;
					for(int i=0;i<backBufferFormats.length;i++) {
						if(IDirect3D.CheckDeviceType(direct3d,adapterIndex,deviceType,mode.Format,backBufferFormats[i],true)==0&&IDirect3D.CheckDeviceFormat(direct3d,adapterIndex,deviceType,mode.Format,1,1,backBufferFormats[i])==0&&(multisample==0||IDirect3D.CheckDeviceMultiSampleType(direct3d,adapterIndex,deviceType,backBufferFormats[i],true,selectedMultisample)==0)) {
							for(int j=0;j<depthFormats.length;j++) {
								if(IDirect3D.CheckDeviceFormat(direct3d,adapterIndex,deviceType,mode.Format,2,1,depthFormats[j])==0&&IDirect3D.CheckDepthStencilMatch(direct3d,adapterIndex,deviceType,mode.Format,backBufferFormats[i],depthFormats[j])==0&&(multisample==0||IDirect3D.CheckDeviceMultiSampleType(direct3d,adapterIndex,deviceType,depthFormats[j],true,selectedMultisample)==0)) {
									selectedBackBuffer=backBufferFormats[i];
									selectedDepthStencil=depthFormats[j];
									break search;
								}
							}
						}
					}
				}
			}

			if(multisample>=0&&selectedBackBuffer!=0&&selectedDepthStencil!=0) {
				presentParams.BackBufferFormat=selectedBackBuffer;
				presentParams.AutoDepthStencilFormat=selectedDepthStencil;
				presentParams.MultiSampleType=selectedMultisample;
				presentParams.MultiSampleQuality=0;
				return true;
			}

			return false;
		} catch(Throwable e) {
			return false;
		}
	}

	@Override void updateAlphaBlend4() {
		IDirect3DDevice.d(this.device,27,super.alphaBlendEnabled);
	}

	/**
	 * Same as drawPrimitive.
	 */
	@Override public final void drawPrimitive3(PrimitiveType type, int startVertex, int primitiveCount) {
		if(this.drawHook!=null) {
			this.drawHook.uploadConstants();
		}

		IDirect3DDevice.DrawPrimitive(this.device,mapPrimitiveType(type),startVertex,primitiveCount);
	}

	/**
	 * Same as addResource.
	 */
	void addResource3(Lifecycle2 resource) {
		if(this.findResource(resource)==null) {
			this.resources.appendNodeAlt(new ObjectHolder(resource),(byte)-1);
		}
	}

	/**
	 * Same as removeResource.
	 */
	void removeResource3(Lifecycle2 resource) {
		ObjectHolder holder=this.findResource(resource);
		if(holder!=null) {
			holder.unlinkChecked(32024235);
		}
	}

	void removeResource4(Lifecycle2 resource) {
		ObjectHolder holder=this.findResource(resource);
		if(holder!=null) {
			holder.unlinkChecked(219866194);
		}
	}

	@Override public Renderable2 newDepthStencil4(int width, int height) {
		return new DepthStencilSurface(this,TextureSize.BITS_24,width,height,0);
	}

	void removeResource5(Lifecycle2 resource) {
		ObjectHolder holder=this.findResource(resource);
		if(holder!=null) {
			holder.unlinkChecked(-153699877);
		}
	}

	void removeResource6(Lifecycle2 resource) {
		ObjectHolder holder=this.findResource(resource);
		if(holder!=null) {
			holder.unlinkChecked(-952490943);
		}
	}

	/**
	 * Same as updateViewport.
	 */
	@Override void updateViewport3() {
		if(super.renderTarget!=null) {
			IDirect3DDevice.SetViewport(this.device,super.targetOffsetX+super.viewportX,super.targetOffsetY+super.viewportY,super.viewportWidth,super.viewportHeight,super.viewportMinZ,super.viewportMaxZ);
		}
	}

	@Override void updateViewport4() {
		if(super.renderTarget!=null) {
			IDirect3DDevice.SetViewport(this.device,super.targetOffsetX+super.viewportX,super.targetOffsetY+super.viewportY,super.viewportWidth,super.viewportHeight,super.viewportMinZ,super.viewportMaxZ);
		}
	}

	/**
	 * Same as createSurface.
	 */
	@Override AbstractPixelCanvas createSurface2(Canvas canvas, int width, int height) {
		return new D3dRenderSurface(this,canvas,width,height,false);
	}

	@Override void updateViewport5() {
		if(super.renderTarget!=null) {
			IDirect3DDevice.SetViewport(this.device,super.targetOffsetX+super.viewportX,super.targetOffsetY+super.viewportY,super.viewportWidth,super.viewportHeight,super.viewportMinZ,super.viewportMaxZ);
		}
	}

	/**
	 * Same as setVertexShader: records the handle before sending it.
	 */
	final void setVertexShader2(long shader) {
		this.vertexShader=shader;
		IDirect3DDevice.SetVertexShader(this.device,shader);
	}

	final void setVertexShader3(long shader) {
		this.vertexShader=shader;
		IDirect3DDevice.SetVertexShader(this.device,shader);
	}

	final void setVertexShader4(long shader) {
		this.vertexShader=shader;
		IDirect3DDevice.SetVertexShader(this.device,shader);
	}

	final void setPixelShader3(long shader) {
		IDirect3DDevice.SetPixelShader(this.device,shader);
	}

	@Override void updateScissorRect3() {
		IDirect3DDevice.SetScissorRect(this.device,super.targetOffsetX+super.scissorX,super.targetOffsetY+super.scissorY,super.scissorWidth,super.scissorHeight);
	}

	/**
	 * Same transforms as setMatrices.
	 */
	@Override public void setMatrices2(Matrix world, Matrix view, Matrix projection) {
		IDirect3DDevice.SetTransform(this.device,256,world.values);
		IDirect3DDevice.SetTransform(this.device,2,view.values);
		IDirect3DDevice.SetTransform(this.device,3,projection.values);
	}

	@Override public void setMatrices3(Matrix world, Matrix view, Matrix projection) {
		IDirect3DDevice.SetTransform(this.device,256,world.values);
		IDirect3DDevice.SetTransform(this.device,2,view.values);
		IDirect3DDevice.SetTransform(this.device,3,projection.values);
	}

	@Override public void setMatrices4(Matrix world, Matrix view, Matrix projection) {
		IDirect3DDevice.SetTransform(this.device,256,world.values);
		IDirect3DDevice.SetTransform(this.device,2,view.values);
		IDirect3DDevice.SetTransform(this.device,3,projection.values);
	}

	@Override ItemContainerSource newByteTexture3(PixelFormat format, int width, int height, boolean mipmaps, byte[] data, int offset, int scanWidth) {
		return new D3dTexture(this,format,width,height,mipmaps,data,offset,scanWidth);
	}

	/**
	 * Same mapping as setColorArg.
	 */
	@Override final void setColorArg3(int argIndex, ScreenKind source, boolean alphaReplicate, boolean complement) {
		if(super.fixedFunctionEnabled) {
			int modifiers=0;
			int state;
			switch(argIndex) {
			case 1:
				state=3;
				break;
			case 2:
				state=26;
				break;
			default:
				state=2;
				break;
			}

			if(alphaReplicate) {
				modifiers|=0x20;
			}

			if(complement) {
				modifiers|=0x10;
			}

			IDirect3DDevice.SetTextureStageState(this.device,super.textureUnit,state,mapTextureArg(source)|modifiers);
		}
	}

	/**
	 * Same as bindTexture.
	 */
	final void bindTexture2(D3dTextureBase texture) {
		IDirect3DDevice.SetTexture(this.device,super.textureUnit,texture.getHandle());
		if(super.fixedFunctionEnabled&&!this.textureBound[super.textureUnit]) {
			this.textureBound[super.textureUnit]=true;
			this.updateAlphaOp();
			this.updateColorOp();
		}
	}

	final void bindTexture3(D3dTextureBase texture) {
		IDirect3DDevice.SetTexture(this.device,super.textureUnit,texture.getHandle());
		if(super.fixedFunctionEnabled&&!this.textureBound[super.textureUnit]) {
			this.textureBound[super.textureUnit]=true;
			this.updateAlphaOp();
			this.updateColorOp();
		}
	}

	final void bindTexture4(D3dTextureBase texture) {
		IDirect3DDevice.SetTexture(this.device,super.textureUnit,texture.getHandle());
		if(super.fixedFunctionEnabled&&!this.textureBound[super.textureUnit]) {
			this.textureBound[super.textureUnit]=true;
			this.updateAlphaOp();
			this.updateColorOp();
		}
	}

	/**
	 * Same as applySamplerState.
	 */
	final void applySamplerState3(D3dTexture texture) {
		this.bindTexture(texture);
		if(this.samplerUSet[super.textureUnit]!=texture.wrapU) {
			IDirect3DDevice.SetSamplerState(this.device,super.textureUnit,1,texture.wrapU?1:3);
			this.samplerUSet[super.textureUnit]=texture.wrapU;
		}

		if(this.samplerVSet[super.textureUnit]!=texture.wrapV) {
			IDirect3DDevice.SetSamplerState(this.device,super.textureUnit,2,texture.wrapV?1:3);
			this.samplerVSet[super.textureUnit]=texture.wrapV;
		}
	}

	@Override void updateScissorEnable2() {
		IDirect3DDevice.d(this.device,174,super.scissorEnabled);
	}

	/**
	 * Same as applySamplerDefaults.
	 */
	final void applySamplerDefaults3(D3dVolumeTexture texture) {
		this.bindTexture(texture);
		if(!this.samplerUSet[super.textureUnit]) {
			IDirect3DDevice.SetSamplerState(this.device,super.textureUnit,1,1);
			this.samplerUSet[super.textureUnit]=true;
		}

		if(!this.samplerVSet[super.textureUnit]) {
			IDirect3DDevice.SetSamplerState(this.device,super.textureUnit,2,1);
			this.samplerVSet[super.textureUnit]=true;
		}
	}

	/**
	 * Same steps as create, with the same capability checks and disposal on failure.
	 */
	static Canvas2 createDevice2(Canvas target, RenderSettings objectDefs, CollisionMap3 collisionMaps, EntryLookup idOverrides, ObjectLookup objectOverrides, ProjectileSource projectileSource, Archive archive, Integer preferredMultisample) {
		D3dRenderer ctx=null;

		try {
			int adapterIndex=0;
			int deviceType=1;
			long direct3d=IDirect3D.Direct3DCreate();
			D3DCAPS caps=new D3DCAPS();
			IDirect3D.GetDeviceCaps(direct3d,adapterIndex,deviceType,caps);
			if((caps.RasterCaps&0x1000000)==0) {
				throw new RuntimeException("");
			}

			if(caps.MaxSimultaneousTextures<2) {
				throw new RuntimeException("");
			}

			if((caps.TextureOpCaps&2)==0) {
				throw new RuntimeException("");
			}

			if((caps.TextureOpCaps&8)==0) {
				throw new RuntimeException("");
			}

			if((caps.TextureOpCaps&0x40)==0) {
				throw new RuntimeException("");
			}

			if((caps.TextureOpCaps&0x200)==0) {
				throw new RuntimeException("");
			}

			if((caps.TextureOpCaps&0x2000000)==0) {
				throw new RuntimeException("");
			}

			if((caps.SrcBlendCaps&caps.DestBlendCaps&0x10)==0) {
				throw new RuntimeException("");
			}

			if((caps.SrcBlendCaps&caps.DestBlendCaps&0x20)==0) {
				throw new RuntimeException("");
			}

			if((caps.SrcBlendCaps&caps.DestBlendCaps&2)==0) {
				throw new RuntimeException("");
			}

			if(caps.MaxActiveLights>0&&caps.MaxActiveLights<2) {
				throw new RuntimeException("");
			}

			if(caps.MaxStreams<5) {
				throw new RuntimeException("");
			}

			D3DPRESENT_PARAMETERS presentParams=new D3DPRESENT_PARAMETERS(target);
			presentParams.Windowed=true;
			presentParams.EnableAutoDepthStencil=true;
			presentParams.BackBufferWidth=target.getWidth();
			presentParams.BackBufferHeight=target.getHeight();
			presentParams.BackBufferCount=1;
			presentParams.PresentationInterval=Integer.MIN_VALUE;
			if(!findDisplayConfig(adapterIndex,deviceType,direct3d,preferredMultisample,presentParams)) {
				throw new RuntimeException("");
			}

			int behaviorFlags=0;
			if((caps.DevCaps&0x100000)!=0) {
				behaviorFlags|=0x10;
			}

			long device=0L;

			try {
				device=IDirect3D.CreateDeviceContext(direct3d,adapterIndex,deviceType,target,behaviorFlags|0x40,presentParams);
			} catch(jagdx.w e) {
				device=IDirect3D.CreateDeviceContext(direct3d,adapterIndex,deviceType,target,behaviorFlags&~0x100000|0x20,presentParams);
			}

			ctx=new D3dRenderer(adapterIndex,deviceType,direct3d,device,presentParams,caps,objectDefs,collisionMaps,idOverrides,objectOverrides,projectileSource,archive,preferredMultisample);
			if(!ctx.surfaces.containsKey(target)) {
				ScreenMode.disableRepaint(target,1788317659);
				ctx.addSurface(target,new D3dRenderSurface(ctx,target,target.getWidth(),target.getHeight(),true),-2092949958);
			}

			ctx.selectSurface(target,(byte)-83);
			ctx.initState();
			return ctx;
		} catch(RuntimeException failure) {
			if(ctx!=null) {
				ctx.dispose();
			}

			throw failure;
		}
	}

	/**
	 * Same check as isVolumeTextureFormatSupported.
	 */
	@Override boolean isVolumeTextureFormatSupported3(PixelFormat format, TextureSize type) {
		D3DDISPLAYMODE mode=new D3DDISPLAYMODE();
		return jagdx.p.d(IDirect3D.GetAdapterDisplayMode(this.direct3d,this.adapterIndex,mode))&&jagdx.p.d(IDirect3D.CheckDeviceFormat(this.direct3d,this.adapterIndex,this.deviceType,mode.Format,0,4,getTextureFormat(format,type)));
	}

	/**
	 * Same steps as updateTextureTransform.
	 */
	@Override void updateTextureTransform3() {
		if(this.vertexShader==0L&&super.texCoordModes[super.textureUnit]!=PriorityLevel3.LEVEL_ZERO) {
			if(super.texCoordModes[super.textureUnit]==PriorityLevel3.LEVEL_FIVE) {
				IDirect3DDevice.SetTransform(this.device,16+super.textureUnit,super.textureMatrices[super.textureUnit].toMatrix2d(this.tmpMatrix));
			} else {
				IDirect3DDevice.SetTransform(this.device,16+super.textureUnit,super.textureMatrices[super.textureUnit].toMatrix3d(this.tmpMatrix));
			}

			int transformFlags=mapTransformFlags(super.texCoordModes[super.textureUnit]);
			if(transformFlags!=this.texTransformFlags[super.textureUnit]) {
				IDirect3DDevice.SetTextureStageState(this.device,super.textureUnit,24,transformFlags);
				this.texTransformFlags[super.textureUnit]=transformFlags;
			}
		} else {
			IDirect3DDevice.SetTextureStageState(this.device,super.textureUnit,24,0);
			this.texTransformFlags[super.textureUnit]=0;
		}
	}

	/**
	 * Same steps as present.
	 */
	@Override void present3(int x, int y) throws RenderException {
		if(this.deviceLost) {
			if(!this.tryResetDevice(super.mainSurface.getWidth(),super.mainSurface.getHeight())) {
				return;
			}

			((D3dRenderSurface)super.mainSurface).recreate();
		} else {
			IDirect3DDevice.EndScene(this.device);
		}

		if(jagdx.p.p(super.mainSurface.present())) {
			this.deviceLost=true;
			super.mainSurface.markLost();
			return;
		}

		IDirect3DDevice.BeginScene(this.device);
		if(super.frameListener!=null) {
			super.frameListener.onFrameStart((byte)66);
		}
	}

	/**
	 * Same as refreshRenderState.
	 */
	@Override final void refreshRenderState3() {
		if(super.fixedFunctionEnabled) {
			IDirect3DDevice.SetRenderState(this.device,60,super.textureFactor);
		}
	}

	@Override final void refreshRenderState4() {
		if(super.fixedFunctionEnabled) {
			IDirect3DDevice.SetRenderState(this.device,60,super.textureFactor);
		}
	}

	@Override final void refreshRenderState5() {
		if(super.fixedFunctionEnabled) {
			IDirect3DDevice.SetRenderState(this.device,60,super.textureFactor);
		}
	}

	/**
	 * Same as drawIndexed.
	 */
	@Override final void drawIndexed4(InputChannelSet ibo, PrimitiveType type, int minIndex, int numVertices, int startIndex, int primitiveCount) {
		if(this.drawHook!=null) {
			this.drawHook.uploadConstants();
		}

		IDirect3DDevice.DrawIndexedPrimitiveIB(this.device,((IndexBufferImpl)ibo).native0,4,0,minIndex,numVertices,startIndex,primitiveCount);
	}

	/**
	 * Same as unbindTexture.
	 */
	@Override public void unbindTexture3() {
		if(this.textureBound[super.textureUnit]) {
			this.textureBound[super.textureUnit]=false;
			IDirect3DDevice.SetTexture(this.device,super.textureUnit,0L);
			this.updateAlphaOp();
			this.updateColorOp();
		}
	}

	/**
	 * Same table as mapTextureOp.
	 */
	static final int mapTextureOp3(BlendMode3 op) {
		switch(op.code) {
		case 0:
			return 10;
		case 1:
			return 2;
		case 2:
			return 26;
		case 3:
			return 4;
		case 4:
			return 7;
		default:
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Same table as mapTextureArg.
	 */
	static final int mapTextureArg2(ScreenKind source) {
		switch(source.code) {
		case 0:
			return 3;
		case 1:
			return 1;
		case 2:
			return 0;
		case 3:
			return 2;
		default:
			throw new IllegalArgumentException();
		}
	}

	static final int mapTextureArg3(ScreenKind source) {
		switch(source.code) {
		case 0:
			return 3;
		case 1:
			return 1;
		case 2:
			return 0;
		case 3:
			return 2;
		default:
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Same table as mapTransformFlags.
	 */
	static final int mapTransformFlags3(PriorityLevel3 mode) {
		switch(mode.level) {
		case 1:
			return 256;
		case 2:
			return 3;
		case 3:
			return 1;
		case 4:
			return 4;
		case 5:
			return 2;
		default:
			return 0;
		}
	}

	@Override public void finish2() {
	}

	/**
	 * Same steps as updateFog.
	 */
	@Override void updateFog2() {
		super.fogEnd=super.fogDistance-super.fogOffset;
		super.fogStart=super.fogEnd-super.fogRange;
		if(super.fogStart<super.fogMinimum) {
			super.fogStart=super.fogMinimum;
		}

		if(super.fixedFunctionEnabled) {
			IDirect3DDevice.p(this.device,36,super.fogStart);
			IDirect3DDevice.p(this.device,37,super.fogEnd);
			IDirect3DDevice.SetRenderState(this.device,34,super.fogColor);
		}
	}

	@Override void updateFog3() {
		super.fogEnd=super.fogDistance-super.fogOffset;
		super.fogStart=super.fogEnd-super.fogRange;
		if(super.fogStart<super.fogMinimum) {
			super.fogStart=super.fogMinimum;
		}

		if(super.fixedFunctionEnabled) {
			IDirect3DDevice.p(this.device,36,super.fogStart);
			IDirect3DDevice.p(this.device,37,super.fogEnd);
			IDirect3DDevice.SetRenderState(this.device,34,super.fogColor);
		}
	}

	@Override void updateFog4() {
		super.fogEnd=super.fogDistance-super.fogOffset;
		super.fogStart=super.fogEnd-super.fogRange;
		if(super.fogStart<super.fogMinimum) {
			super.fogStart=super.fogMinimum;
		}

		if(super.fixedFunctionEnabled) {
			IDirect3DDevice.p(this.device,36,super.fogStart);
			IDirect3DDevice.p(this.device,37,super.fogEnd);
			IDirect3DDevice.SetRenderState(this.device,34,super.fogColor);
		}
	}

	/**
	 * Same as newIndexBuffer: BITS_16 indices.
	 */
	@Override final InputChannelSet newIndexBuffer3(boolean dynamic) {
		return new IndexBufferImpl(this,TextureSize.BITS_16,dynamic);
	}

	@Override final InputChannelSet newIndexBuffer4(boolean dynamic) {
		return new IndexBufferImpl(this,TextureSize.BITS_16,dynamic);
	}

	@Override final InputChannelSet newIndexBuffer5(boolean dynamic) {
		return new IndexBufferImpl(this,TextureSize.BITS_16,dynamic);
	}

	/**
	 * Same mapping as getDepthFormat.
	 */
	static final int getDepthFormat2(TextureSize type) {
		if(type==TextureSize.BITS_16) {
			return 80;
		}
		if(type==TextureSize.BITS_24) {
			return 77;
		}
		throw new IllegalArgumentException("");
	}

	@Override public void copyProjectionAdjust5(Matrix matrix) {
		matrix.copyFrom(this.projectionAdjust);
	}

	/**
	 * Same mapping as getTextureFormat.
	 */
	static final int getTextureFormat2(PixelFormat format, TextureSize type) {
		switch(type.id*2061045809) {
		case 0:
			switch(format.index*959270031) {
			case 0:
				return 22;
			case 2:
				return jagdx.a.y*1764677357;
			case 4:
				return 50;
			case 5:
				return 77;
			case 6:
				return 21;
			case 7:
				return jagdx.a.c*-650227839;
			case 8:
				return 28;
			case 9:
				return 51;
			default:
				break;
			}
			break;
		case 4:
			if(format==PixelFormat.TYPE_SIX) {
				return 113;
			}
			break;
		case 7:
			if(format==PixelFormat.TYPE_SIX) {
				return 116;
			}
			break;
		default:
			break;
		}

		throw new IllegalArgumentException("");
	}

	/**
	 * Same mapping as getTextureFormat.
	 */
	static final int getTextureFormat3(PixelFormat format, TextureSize type) {
		switch(type.id*2061045809) {
		case 0:
			switch(format.index*959270031) {
			case 0:
				return 22;
			case 2:
				return jagdx.a.y*1764677357;
			case 4:
				return 50;
			case 5:
				return 77;
			case 6:
				return 21;
			case 7:
				return jagdx.a.c*-650227839;
			case 8:
				return 28;
			case 9:
				return 51;
			default:
				break;
			}
			break;
		case 4:
			if(format==PixelFormat.TYPE_SIX) {
				return 113;
			}
			break;
		case 7:
			if(format==PixelFormat.TYPE_SIX) {
				return 116;
			}
			break;
		default:
			break;
		}

		throw new IllegalArgumentException("");
	}

	static final int getDepthFormat3(TextureSize type) {
		if(type==TextureSize.BITS_16) {
			return 80;
		}
		if(type==TextureSize.BITS_24) {
			return 77;
		}
		throw new IllegalArgumentException("");
	}

	/**
	 * Same steps as updateTextureTransform.
	 */
	@Override void updateTextureTransform4() {
		if(this.vertexShader==0L&&super.texCoordModes[super.textureUnit]!=PriorityLevel3.LEVEL_ZERO) {
			if(super.texCoordModes[super.textureUnit]==PriorityLevel3.LEVEL_FIVE) {
				IDirect3DDevice.SetTransform(this.device,16+super.textureUnit,super.textureMatrices[super.textureUnit].toMatrix2d(this.tmpMatrix));
			} else {
				IDirect3DDevice.SetTransform(this.device,16+super.textureUnit,super.textureMatrices[super.textureUnit].toMatrix3d(this.tmpMatrix));
			}

			int transformFlags=mapTransformFlags(super.texCoordModes[super.textureUnit]);
			if(transformFlags!=this.texTransformFlags[super.textureUnit]) {
				IDirect3DDevice.SetTextureStageState(this.device,super.textureUnit,24,transformFlags);
				this.texTransformFlags[super.textureUnit]=transformFlags;
			}
		} else {
			IDirect3DDevice.SetTextureStageState(this.device,super.textureUnit,24,0);
			this.texTransformFlags[super.textureUnit]=0;
		}
	}

	@Override void disposeNative() {
		// Calls the base class finalize directly.
		super.finalize();
	}

	@Override public void copyProjectionAdjust6(Matrix matrix) {
		matrix.copyFrom(this.projectionAdjust);
	}

	/**
	 * Same search as findDisplayConfig.
	 */
	static boolean findDisplayConfig3(int adapterIndex, int deviceType, long direct3d, int multisample, D3DPRESENT_PARAMETERS presentParams) {
		int selectedDepthStencil=0;
		int selectedBackBuffer=0;
		int selectedMultisample=0;

		try {
			D3DDISPLAYMODE mode=new D3DDISPLAYMODE();
			if(jagdx.p.p(IDirect3D.GetAdapterDisplayMode(direct3d,adapterIndex,mode))) {
				return false;
			}

			search:
			for(;multisample>=0;multisample--) {
				if(multisample!=1) {
					selectedMultisample=multisample;
					for(int i=0;i<backBufferFormats.length;i++) {
						if(IDirect3D.CheckDeviceType(direct3d,adapterIndex,deviceType,mode.Format,backBufferFormats[i],true)==0&&IDirect3D.CheckDeviceFormat(direct3d,adapterIndex,deviceType,mode.Format,1,1,backBufferFormats[i])==0&&(multisample==0||IDirect3D.CheckDeviceMultiSampleType(direct3d,adapterIndex,deviceType,backBufferFormats[i],true,selectedMultisample)==0)) {
							for(int j=0;j<depthFormats.length;j++) {
								if(IDirect3D.CheckDeviceFormat(direct3d,adapterIndex,deviceType,mode.Format,2,1,depthFormats[j])==0&&IDirect3D.CheckDepthStencilMatch(direct3d,adapterIndex,deviceType,mode.Format,backBufferFormats[i],depthFormats[j])==0&&(multisample==0||IDirect3D.CheckDeviceMultiSampleType(direct3d,adapterIndex,deviceType,depthFormats[j],true,selectedMultisample)==0)) {
									selectedBackBuffer=backBufferFormats[i];
									selectedDepthStencil=depthFormats[j];
									break search;
								}
							}
						}
					}
				}
			}

			if(multisample>=0&&selectedBackBuffer!=0&&selectedDepthStencil!=0) {
				presentParams.BackBufferFormat=selectedBackBuffer;
				presentParams.AutoDepthStencilFormat=selectedDepthStencil;
				presentParams.MultiSampleType=selectedMultisample;
				presentParams.MultiSampleQuality=0;
				return true;
			}

			return false;
		} catch(Throwable e) {
			return false;
		}
	}

	/**
	 * Same search as findDisplayConfig.
	 */
	static boolean findDisplayConfig4(int adapterIndex, int deviceType, long direct3d, int multisample, D3DPRESENT_PARAMETERS presentParams) {
		int selectedDepthStencil=0;
		int selectedBackBuffer=0;
		int selectedMultisample=0;

		try {
			D3DDISPLAYMODE mode=new D3DDISPLAYMODE();
			if(jagdx.p.p(IDirect3D.GetAdapterDisplayMode(direct3d,adapterIndex,mode))) {
				return false;
			}

			search:
			for(;multisample>=0;multisample--) {
				if(multisample!=1) {
					selectedMultisample=multisample;
					for(int i=0;i<backBufferFormats.length;i++) {
						if(IDirect3D.CheckDeviceType(direct3d,adapterIndex,deviceType,mode.Format,backBufferFormats[i],true)==0&&IDirect3D.CheckDeviceFormat(direct3d,adapterIndex,deviceType,mode.Format,1,1,backBufferFormats[i])==0&&(multisample==0||IDirect3D.CheckDeviceMultiSampleType(direct3d,adapterIndex,deviceType,backBufferFormats[i],true,selectedMultisample)==0)) {
							for(int j=0;j<depthFormats.length;j++) {
								if(IDirect3D.CheckDeviceFormat(direct3d,adapterIndex,deviceType,mode.Format,2,1,depthFormats[j])==0&&IDirect3D.CheckDepthStencilMatch(direct3d,adapterIndex,deviceType,mode.Format,backBufferFormats[i],depthFormats[j])==0&&(multisample==0||IDirect3D.CheckDeviceMultiSampleType(direct3d,adapterIndex,deviceType,depthFormats[j],true,selectedMultisample)==0)) {
									selectedBackBuffer=backBufferFormats[i];
									selectedDepthStencil=depthFormats[j];
									break search;
								}
							}
						}
					}
				}
			}

			if(multisample>=0&&selectedBackBuffer!=0&&selectedDepthStencil!=0) {
				presentParams.BackBufferFormat=selectedBackBuffer;
				presentParams.AutoDepthStencilFormat=selectedDepthStencil;
				presentParams.MultiSampleType=selectedMultisample;
				presentParams.MultiSampleQuality=0;
				return true;
			}

			return false;
		} catch(Throwable e) {
			return false;
		}
	}

	/**
	 * Same growth rule as addPendingRelease, under the same monitor.
	 */
	synchronized void addPendingRelease2(long handle) {
		if(this.pendingCount==this.pendingCapacity) {
			this.pendingCapacity*=2;
			long[] grown=new long[this.pendingCapacity];
			System.arraycopy(this.pendingReleases,0,grown,0,this.pendingCount);
			this.pendingReleases=grown;
		}

		this.pendingReleases[this.pendingCount]=handle;
		this.pendingCount++;
	}

	/**
	 * Same mapping as setAlphaArg.
	 */
	@Override final void setAlphaArg2(int argIndex, ScreenKind source, boolean complement) {
		if(super.fixedFunctionEnabled) {
			int modifiers=0;
			int state;
			switch(argIndex) {
			case 1:
				state=6;
				break;
			case 2:
				state=27;
				break;
			default:
				state=5;
				break;
			}

			if(complement) {
				modifiers|=0x10;
			}

			IDirect3DDevice.SetTextureStageState(this.device,super.textureUnit,state,mapTextureArg(source)|modifiers);
		}
	}
}
