// Stand-in for jagdx.IDirect3DDevice of the native Direct3D binding: keeps the states, bindings and objects set on a device by handle; draws nothing.
package jagdx;

import java.util.HashMap;
import java.util.Map;

public class IDirect3DDevice {

	private static final Map<Long,Map<Long,Long>> states=new HashMap<>();

	/** Keys: render states as is, other kinds moved into their own ranges. */
	private static synchronized int put(long device, long key, long value) {
		states.computeIfAbsent(device,k -> new HashMap<>()).put(key,value);
		return 0;
	}

	private static synchronized long get(long device, long key) {
		Map<Long,Long> map=states.get(device);
		Long value=map==null?null:map.get(key);
		return value==null?0L:value;
	}

	private static long key(int kind, int index, int state) {
		return (long)kind<<40|(long)index<<20|state&0xfffff;
	}

	public static int SetRenderState(long device, int state, int value) {
		return put(device,key(0,0,state),value);
	}

	/** SetRenderState with a boolean value. */
	public static int d(long device, int state, boolean value) {
		return put(device,key(0,0,state),value?1:0);
	}

	/** SetRenderState with a float value. */
	public static int p(long device, int state, float value) {
		return put(device,key(0,0,state),Float.floatToIntBits(value));
	}

	public static int SetTextureStageState(long device, int stage, int state, int value) {
		return put(device,key(1,stage,state),value);
	}

	public static int SetSamplerState(long device, int sampler, int state, int value) {
		return put(device,key(2,sampler,state),value);
	}

	public static int SetTransform(long device, int state, float[] matrix) {
		return put(device,key(3,0,state),1);
	}

	public static int SetLight(long device, int index, long light) {
		return put(device,key(4,index,0),light);
	}

	public static int LightEnable(long device, int index, boolean enabled) {
		return put(device,key(4,index,1),enabled?1:0);
	}

	public static int SetTexture(long device, int stage, long texture) {
		return put(device,key(5,stage,0),texture);
	}

	public static int SetStreamSource(long device, int stream, long buffer, int offset, int stride) {
		return put(device,key(6,stream,0),buffer);
	}

	public static int SetIndices(long device, long buffer) {
		return put(device,key(7,0,0),buffer);
	}

	public static int SetVertexDeclaration(long device, long declaration) {
		return put(device,key(7,0,1),declaration);
	}

	public static int SetVertexShader(long device, long shader) {
		return put(device,key(7,0,2),shader);
	}

	public static int SetPixelShader(long device, long shader) {
		return put(device,key(7,0,3),shader);
	}

	public static int SetRenderTarget(long device, int index, long surface) {
		return put(device,key(8,index,0),surface);
	}

	public static int SetDepthStencilSurface(long device, long surface) {
		return put(device,key(7,0,4),surface);
	}

	/** The bound colour target, with a reference the caller releases. */
	public static long GetRenderTarget(long device, int index) {
		long surface=get(device,key(8,index,0));
		IUnknown.addRef(surface);
		return surface;
	}

	public static int SetViewport(long device, int x, int y, int width, int height, float minZ, float maxZ) {
		return put(device,key(7,0,5),(long)width<<32|height&0xffffffffL);
	}

	public static int SetScissorRect(long device, int x, int y, int width, int height) {
		return put(device,key(7,0,6),(long)width<<32|height&0xffffffffL);
	}

	public static int SetVertexShaderConstantF(long device, int register, long data, int count) {
		return 0;
	}

	public static int SetPixelShaderConstantF(long device, int register, long data, int count) {
		return 0;
	}

	public static int Clear(long device, int flags, int color, float z, int stencil) {
		return 0;
	}

	public static int BeginScene(long device) {
		return put(device,key(7,0,7),1);
	}

	public static int EndScene(long device) {
		return put(device,key(7,0,7),0);
	}

	public static int DrawPrimitive(long device, int type, int startVertex, int count) {
		return 0;
	}

	public static int DrawIndexedPrimitive(long device, int type, int baseVertex, int minIndex, int numVertices, int startIndex, int count) {
		return 0;
	}

	public static int DrawIndexedPrimitiveIB(long device, long indices, int type, int baseVertex, int minIndex, int numVertices, int startIndex, int count) {
		return 0;
	}

	public static int StretchRect(long device, long source, int x, int y, int width, int height, long dest, int destX, int destY, int destWidth, int destHeight, int filter) {
		return IUnknown.exists(source)&&IUnknown.exists(dest)?0:IDirect3D.NOT_AVAILABLE;
	}

	public static int TestCooperativeLevel(long device) {
		return states.containsKey(device)||IUnknown.exists(device)?0:IDirect3D.NOT_AVAILABLE;
	}

	public static int Reset(long device, D3DPRESENT_PARAMETERS params) {
		return IUnknown.exists(device)?0:IDirect3D.NOT_AVAILABLE;
	}

	public static synchronized void Destroy(long device) {
		states.remove(device);
		IUnknown.Release(device);
	}

	public static long CreateVertexShader(long device, byte[] code) {
		return IUnknown.create();
	}

	public static long CreatePixelShader(long device, byte[] code) {
		return IUnknown.create();
	}

	public static long CreateVertexDeclaration(long device, long elements) {
		return IUnknown.create();
	}

	public static long CreateVertexBuffer(long device, int size, int usage, int fvf, int pool) {
		return IUnknown.create(size,0L);
	}

	public static long CreateIndexBuffer(long device, int size, int usage, int format, int pool) {
		return IUnknown.create();
	}

	public static long CreateCubeTexture(long device, int size, int levels, int usage, int format, int pool) {
		return IUnknown.create();
	}

	public static long CreateRenderTarget(long device, int width, int height, int format, int multisample, int quality, boolean lockable) {
		return IUnknown.create();
	}

	public static long CreateEventQuery(long device) {
		return IUnknown.create();
	}

	/** Level 0 is kept in native storage: 16 bytes a texel for four floats (116), 8 for four half floats (113), else 4 at most. */
	public static long CreateTexture(long device, int width, int height, int levels, int usage, int format, int pool) {
		long texel=format==116?16:format==113?8:4;
		return IUnknown.create(width*height*texel,width*texel);
	}

	public static long CreateVolumeTexture(long device, int width, int height, int depth, int levels, int usage, int format, int pool) {
		return IUnknown.create();
	}

	public static long CreateDepthStencilSurface(long device, int width, int height, int format, int multisample, int quality, boolean discard) {
		return IUnknown.create();
	}

	public static long CreateAdditionalSwapChain(long device, D3DPRESENT_PARAMETERS parameters) {
		return IUnknown.create();
	}

	/** Back buffer index of the device's own swap chain, with a reference the caller releases. */
	public static long GetBackBuffer(long device, int swapChain, int index) {
		return IUnknown.create();
	}

	public static int Present(long device) {
		return IUnknown.exists(device)?0:IDirect3D.NOT_AVAILABLE;
	}
}
