// Stand-in for jagdx.D3DLIGHT of the native Direct3D binding: light records kept by handle.
package jagdx;

import java.util.HashMap;
import java.util.Map;

public class D3DLIGHT {

	private static long next=1L;
	private static final Map<Long,float[]> lights=new HashMap<>();

	/** Slots: type, diffuse r g b a, ambient r g b a, direction x y z, position x y z, attenuation 0 1 2, range. */
	public static synchronized long Create() {
		long handle=next++;
		lights.put(handle,new float[21]);
		return handle;
	}

	public static synchronized void Destroy(long light) {
		lights.remove(light);
	}

	private static synchronized void set(long light, int slot, float... values) {
		float[] record=lights.get(light);
		if(record!=null) {
			System.arraycopy(values,0,record,slot,values.length);
		}
	}

	public static void SetType(long light, int type) {
		set(light,0,type);
	}

	public static void SetDiffuse(long light, float r, float g, float b, float a) {
		set(light,1,r,g,b,a);
	}

	public static void SetAmbient(long light, float r, float g, float b, float a) {
		set(light,5,r,g,b,a);
	}

	public static void SetDirection(long light, float x, float y, float z) {
		set(light,9,x,y,z);
	}

	public static void SetPosition(long light, float x, float y, float z) {
		set(light,12,x,y,z);
	}

	public static void SetAttenuation(long light, float constant, float linear, float quadratic) {
		set(light,15,constant,linear,quadratic);
	}

	public static void SetRange(long light, float range) {
		set(light,18,range);
	}
}
