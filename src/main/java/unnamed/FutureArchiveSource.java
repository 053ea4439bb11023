/*
 * Exposes the result of an asynchronous load as an archive source: pending holds a Future whose
 * value is cast to StreamLoader, and each byte[] getter asks that loader for one segment picked by
 * a fixed selector. Until the Future is done, the getters return null and getCount and getSize
 * return 0; afterwards both counts jump to 100. Failures from get() are printed and become null.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class FutureArchiveSource extends ArchiveSource {
	final int key4;
	/**
	 * getCount and getSize report 0 while this is null.
	 */
	Future pending;
	
	void setPending(Future pending) {
		this.pending = pending;
	}

	@Override
	int getCount() {
		if(null == pending) {
			return 0;
		}
		return pending.isDone() ? 100 : 0;
	}

	@Override
	byte[] getDataRange(byte block) {
		try {
			// Checking isDone first means get() returns without waiting, so this call never blocks
			// the caller.
			if(pending.isDone()) {
				try {
					return ((StreamLoader) pending.get()).getDataAt(-296801066);
				} catch(InterruptedException e) {
					e.printStackTrace();
					return null;
				} catch(ExecutionException e) {
					e.printStackTrace();
					return null;
				}
			}
			return null;
		} catch(RuntimeException e) {
			// Runtime failures, including a cast that fails, are rethrown through ErrorWrapper
			// with a tag naming the method.
			throw ErrorWrapper.wrapError(
					e,
					"app.p(" + ')');
		}
	}

	@Override
	int getSize(int shift) {
		try {
			if(null == pending) {
				return 0;
			}
			return pending.isDone() ? 100 : 0;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(
					e,
					"app.d(" + ')');
		}
	}

	@Override
	byte[] getCompressed() {
		if(pending.isDone()) {
			try {
				return ((StreamLoader) pending.get()).getDataAt(-1297507445);
			} catch(InterruptedException e) {
				e.printStackTrace();
				return null;
			} catch(ExecutionException e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}

	@Override
	byte[] getData() {
		if(pending.isDone()) {
			try {
				return ((StreamLoader) pending.get()).getDataAt(1057389997);
			} catch(InterruptedException e) {
				e.printStackTrace();
				return null;
			} catch(ExecutionException e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}

	@Override
	byte[] getRaw() {
		if(pending.isDone()) {
			try {
				return ((StreamLoader) pending.get()).getDataAt(479738224);
			} catch(InterruptedException e) {
				e.printStackTrace();
				return null;
			} catch(ExecutionException e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}

	FutureArchiveSource(int index) {
		try {
			// the value is stored in multiplied form
			this.key4 = index * -1450106211;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(
					e,
					"app.<init>(" + ')');
		}
	}

	/**
	 * Replaces the pending load exactly as setPending and assignPending do.
	 */
	void resetPending(Future pending) {
		this.pending = pending;
	}

	void assignPending(Future pending, byte block) {
		try {
			this.pending = pending;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapError(
					e,
					"app.u(" + ')');
		}
	}
}
