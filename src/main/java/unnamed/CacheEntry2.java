package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Weak reference that also carries an encoded slot number and a link to
 * another entry. The final constructor argument is not used.
 */
public class CacheEntry2 extends WeakReference {

	/** Next entry in a chain ({@code null} at the end). */
	CacheEntry2 next;

	/** Slot number, stored encoded. */
	final int slot;

	CacheEntry2(Object referent, ReferenceQueue queue, int slot, Object unused) {
		super(referent, queue);

		try {
			// Stored encoded. The slot survives clearing of the referent, so an entry taken from
			// the queue can still be matched.
			this.slot = 1389865561 * slot;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "aou.<init>(" + ')');
		}
	}
}
