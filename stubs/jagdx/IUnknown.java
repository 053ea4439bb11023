// Stand-in for jagdx.IUnknown of the native Direct3D binding: handles of native objects and their reference counts.
package jagdx;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import sun.misc.Unsafe;

public class IUnknown {

	private static long next=1L;
	private static final Map<Long,Integer> references=new HashMap<>();
	/** The native storage of the buffers and textures, by handle: address, bytes a row, size (what a lock maps). */
	private static final Map<Long,long[]> memory=new HashMap<>();
	static final Unsafe UNSAFE;

	static {
		try {
			Field field=Unsafe.class.getDeclaredField("theUnsafe");
			field.setAccessible(true);
			UNSAFE=(Unsafe)field.get(null);
		} catch(ReflectiveOperationException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	static synchronized long create() {
		long handle=next++;
		references.put(handle,1);
		return handle;
	}

	/** An object with size bytes of native storage, rowBytes a row, freed with its last reference. */
	static synchronized long create(long size, long rowBytes) {
		long handle=create();
		memory.put(handle,new long[] {UNSAFE.allocateMemory(Math.max(size,1L)),rowBytes,size});
		return handle;
	}

	/** The object's storage (address, bytes a row, size), null when it has none. */
	static synchronized long[] storage(long handle) {
		return memory.get(handle);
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
			long[] storage=memory.remove(handle);
			if(storage!=null) {
				UNSAFE.freeMemory(storage[0]);
			}
			return 0;
		}
		references.put(handle,count-1);
		return count-1;
	}
}
