// Stand-in for jagdx.IUnknown of the native Direct3D binding: handles of native objects and their reference counts.
package jagdx;

import java.util.HashMap;
import java.util.Map;

public class IUnknown {

	private static long next=1L;
	private static final Map<Long,Integer> references=new HashMap<>();

	static synchronized long create() {
		long handle=next++;
		references.put(handle,1);
		return handle;
	}

	static synchronized boolean exists(long handle) {
		return references.containsKey(handle);
	}

	static synchronized void addRef(long handle) {
		references.computeIfPresent(handle,(k,v) -> v+1);
	}

	/** Drops one reference and returns the references left; the object goes at 0. */
	public static synchronized int Release(long handle) {
		Integer count=references.get(handle);
		if(count==null) {
			return 0;
		}
		if(count<=1) {
			references.remove(handle);
			return 0;
		}
		references.put(handle,count-1);
		return count-1;
	}
}
