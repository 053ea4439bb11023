/*
 * Reads an InputStream ahead of its consumers. The constructor starts a daemon worker thread that
 * runs run(), which fills a byte ring buffer from the source while callers take bytes out without
 * waiting, through readAvailable and its copies. The worker and the callers share readPos,
 * writePos, buffer and error under the object's monitor. The filling loops move only the write
 * index and the read methods move only the read index, and each side calls notifyAll after
 * changing the ring so the other side checks again. A failed read or end of stream is kept in
 * error, which ends the worker; the stop methods set error themselves and then join the worker.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class ReadAheadBuffer implements Runnable {

	/**
	 * Every use multiplies this by the same constant before using it as an index into buffer, and
	 * each update stores it through a matching constant, so any edit must keep both in step.
	 */
	int readPos;
	/**
	 * The filling loops read this field again for each chunk, so replacing it takes effect at the
	 * next read.
	 */
	InputStream source;
	Thread worker;
	/**
	 * Ring storage. The fill sizes leave one slot empty, so equal read and write indexes always
	 * mean the ring is empty and never that it is full.
	 */
	byte[] buffer;
	int writePos;
	/**
	 * The buffer length is this field times its constant, and every wraparound in this class uses
	 * that product.
	 */
	int capacity;
	/**
	 * The first failure, or the marker set by a stop method. Once it is non-null the worker
	 * returns and readers throw as soon as no bytes are left.
	 */
	IOException error;

	/**
	 * Runs the same fill steps as run, without wrapping RuntimeException.
	 */
	public void readLoop() {
		for (;;) {
			int chunkSize;
			synchronized (this) {
				for (;;) {
					if (null != error)
						return;
					// Sizes the next contiguous free chunk. For example, with a ring of 8: read 0
					// and write 6 gives 8-6-1 = 1, because filling slot 7 would wrap write onto
					// read; read 3 and write 6 gives 2, the slots up to the end; read 5 and write
					// 2 gives 5-2-1 = 2.
					if (0 == readPos * -1034713049)
						chunkSize = (capacity * 346036021) - (writePos * 860263909) - 1;
					else if (readPos * -1034713049 <= 860263909 * writePos)
						chunkSize = 346036021 * capacity - (860263909 * writePos);
					else
						chunkSize = readPos * -1034713049 - (writePos * 860263909) - 1;
					if (chunkSize > 0)
						break;
					// wait gives up the monitor until a reader frees space and calls notifyAll.
					// Interrupts are ignored, and the loop checks error and the free space again.
					try {
						wait();
					} catch (InterruptedException _ex) {
					}
				}
			}
			int bytesRead;
			try {
				// The read happens outside the lock so a slow source does not block readers. It
				// writes only slots that the read index cannot reach.
				bytesRead = source.read(buffer, writePos * 860263909, chunkSize);
				// End of stream is turned into an EOFException so that it is stored and reported
				// like any other failure.
				if (-1 == bytesRead)
					throw new EOFException();
			} catch (IOException ioException) {
				synchronized (this) {
					error = ioException;
				}
				return;
			}
			synchronized (this) {
				// Advances write modulo the ring length. For example, write 6 plus 2 bytes in a
				// ring of 8 gives (6+2)%8 = 0.
				writePos = -1518952467
						* ((860263909 * writePos + bytesRead) % (capacity * 346036021));
			}
		}
	}

	void reinitSource() {
		this.source = new TimeoutInputStream();
	}

	int pendingCount() throws IOException {
		synchronized (this) {
			int n = (readPos * -1034713049 <= writePos * 860263909) ? (writePos * 860263909 - (readPos * -1034713049))
					: ((writePos * 860263909)
							+ (capacity * 346036021 - readPos * -1034713049));
			if (this.error != null)
				throw new IOException(this.error.toString());
			notifyAll();
			return n;
		}
	}

	/**
	 * Body of the daemon worker started by the constructor. Its steps match readLoop, and a
	 * RuntimeException is rethrown through ErrorWrapper.wrapError with a tag.
	 */
	public void run() {
		try {

			while (true) {
				{
					int l;
					synchronized (this) {
						for (;;) {
							if (null != error)
								return;
							if (0 == readPos * -1034713049)
								l = (capacity * 346036021) - (writePos * 860263909) - 1;
							else if (readPos * -1034713049 <= writePos * 860263909)
								l = 346036021 * capacity - (860263909 * writePos);
							else
								l = readPos * -1034713049 - (860263909 * writePos) - 1;
							if (l > 0)
								break;
							try {
								wait();
							} catch (InterruptedException _ex) {
							}
						}
					}
					int bytesRead;
					try {
						bytesRead = source.read(buffer, 860263909 * writePos, l);
						if (-1 == bytesRead)
							throw new EOFException();
					} catch (IOException throwable) {
						synchronized (this) {
							error = throwable;
						}
						return;
					}
					synchronized (this) {
						writePos = -1518952467 * ((writePos * 860263909 + bytesRead) % (capacity * 346036021));
					}
				}
			}
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrapError(runtimeException, (new StringBuilder("rm.run(")).append(')').toString());
		}
	}

	/**
	 * Returns true when at least l bytes are buffered. When fewer are buffered it throws the
	 * stored error if there is one, otherwise it wakes the worker and returns false, so callers
	 * can poll before a fixed-size read.
	 */
	boolean hasAvailable(int l, byte flag) throws IOException {
		try {
			// l must be between 1 and one less than the ring length, since the ring never holds a
			// full buffer.
			if (l <= 0 || l >= 346036021 * capacity)
				throw new IOException();
			synchronized (this) {
				// Counts the buffered bytes, allowing for wraparound. For example, with a ring of
				// 8, read 6 and write 2 gives 2+(8-6) = 4.
				int avail = (readPos * -1034713049 <= 860263909 * writePos) ? (860263909 * writePos - (readPos * -1034713049))
						: (860263909 * writePos + (346036021 * capacity - readPos * -1034713049));
				// Bytes left over after a failure still count, so this returns true after end of
				// stream until the buffer runs short.
				if (avail < l)
					if (error != null)
						throw new IOException(error.toString());
					else {
						notifyAll();
						return false;
					}
				return true;
			}
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrapError(runtimeException, (new StringBuilder("rm.p(")).append(')').toString());
		}
	}

	/**
	 * Replaces the source with a new TimeoutInputStream. The worker reads from it on its next
	 * fill.
	 */
	void resetSource() {
		this.source = new TimeoutInputStream();
	}

	/**
	 * Sets up an empty ring, with both indexes at 0, whose length comes from pBufferSize + 1, then
	 * starts the worker last so that it sees every field already set.
	 */
	ReadAheadBuffer(InputStream is, int pBufferSize)
	{
		try {
			readPos = 0;
			writePos = 0;
			source = is;
			capacity = (pBufferSize + 1) * 1836106525;
			buffer = new byte[capacity * 346036021];
			worker = new Thread(this);
			worker.setDaemon(true);
			worker.start();
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrapError(runtimeException, (new StringBuilder("rm.<init>(")).append(')').toString());
		}
	}

	/**
	 * Stops the worker. It sets a marker error only when none is stored, so an earlier failure is
	 * kept, then wakes the worker and joins it.
	 */
	void shutdown(int i) {
		try {
			synchronized (this) {
				if (error == null)
					error = new IOException("");
				notifyAll();
			}
			try {
				// join returns only after the worker leaves its loop. The worker checks error
				// before each read, not during one.
				worker.join();
			} catch (InterruptedException _ex) {
			}
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrapError(runtimeException, (new StringBuilder("rm.i(")).append(')').toString());
		}
	}

	/**
	 * Copies up to pLength buffered bytes into dst and returns how many it copied, which is 0 when
	 * the ring is empty and no error is stored. It never waits for data.
	 */
	int readAvailable(byte dst[], int pOffset, int pLength) throws IOException {

		if (pLength < 0 || pOffset < 0 || pOffset + pLength > dst.length)
			throw new IOException();
		synchronized (this)
		{
			int avail;
			if (readPos * -1034713049 <= writePos * 860263909)
				avail = writePos * 860263909 - (readPos * -1034713049);
			else
				avail = writePos * 860263909 + (346036021 * capacity - readPos * -1034713049);
			// Shortens the request to what is buffered, so a short result is normal and is not an
			// error.
			if (pLength > avail)
				pLength = avail;
			// Throws only when nothing is left, so bytes read before a failure are still handed
			// out first.
			if (0 == pLength && null != error)
				throw new IOException(error.toString());
			// The wrap branch is needed when the bytes run past the end of the array. For example,
			// with a ring of 8, read 6 and length 4 copy slots 6 and 7, then slots 0 and 1, and
			// read becomes (6+4)%8 = 2.
			if (pLength + -1034713049 * readPos <= capacity * 346036021) {
				System.arraycopy(buffer, -1034713049 * readPos, dst, pOffset, pLength);
			} else {
				// the data wraps around the end of the ring buffer
				int availInArray = 346036021 * capacity - readPos * -1034713049;
				System.arraycopy(buffer, readPos * -1034713049, dst, pOffset, availInArray);
				System.arraycopy(buffer, 0, dst, pOffset + availInArray, pLength - availInArray);
			}
			readPos = -262838377 * ((readPos * -1034713049 + pLength) % (capacity * 346036021));
			notifyAll(); // wake the reader thread, there is free space now
			return pLength;
		}
	}

	/**
	 * Returns the buffered byte count. Unlike the read methods, it throws as soon as an error is
	 * stored, even if bytes are still buffered.
	 */
	int available() throws IOException {
		synchronized (this) {
			int avail = (readPos * -1034713049 <= 860263909 * writePos) ? (writePos * 860263909 - (readPos * -1034713049))
					: ((860263909 * writePos)
							+ (346036021 * capacity - readPos * -1034713049));
			if (error != null)
				throw new IOException(error.toString());
			notifyAll();
			return avail;
		}
	}

	/**
	 * Runs the same fill steps as readLoop and run.
	 */
	public void fillLoop() {
		for (;;) {
			int chunkSize;
			synchronized (this) {
				for (;;) {
					if (null != error)
						return;
					if (0 == readPos * -1034713049)
						chunkSize = (capacity * 346036021) - (writePos * 860263909) - 1;
					else if (readPos * -1034713049 <= 860263909 * writePos)
						chunkSize = 346036021 * capacity - (860263909 * writePos);
					else
						chunkSize = readPos * -1034713049 - (writePos * 860263909) - 1;
					if (chunkSize > 0)
						break;
					try {
						wait();
					} catch (InterruptedException _ex) {
					}
				}
			}
			int bytesRead;
			try {
				bytesRead = source.read(buffer, writePos * 860263909, chunkSize);
				if (-1 == bytesRead)
					throw new EOFException();
			} catch (IOException ioException) {
				synchronized (this) {
					error = ioException;
				}
				return;
			}
			synchronized (this) {
				writePos = -1518952467
						* ((860263909 * writePos + bytesRead) % (capacity * 346036021));
			}
		}
	}

	/**
	 * Runs the same check as hasAvailable, without wrapping RuntimeException.
	 */
	boolean canRead(int bytesNeeded) throws IOException {
		if (bytesNeeded <= 0 || bytesNeeded >= capacity * 346036021)
			throw new IOException();
		synchronized (this) {
			int avail = (readPos * -1034713049 <= 860263909 * writePos) ? (860263909 * writePos - readPos * -1034713049)
					: ((860263909 * writePos)
							+ (capacity * 346036021 - -1034713049 * readPos));
			if (avail < bytesNeeded)
				if (error != null)
					throw new IOException(error.toString());
				else {
					notifyAll();
					return false;
				}
			return true;
		}
	}

	/**
	 * Runs the same count as available.
	 */
	int unreadCount() throws IOException {
		synchronized (this) {
			int n = (readPos * -1034713049 <= writePos * 860263909) ? (writePos * 860263909 - (readPos * -1034713049))
					: ((writePos * 860263909)
							+ (capacity * 346036021 - readPos * -1034713049));
			if (this.error != null)
				throw new IOException(this.error.toString());
			notifyAll();
			return n;
		}
	}

	/**
	 * Runs the same non-waiting copy as readAvailable.
	 */
	int readBuffered(byte[] dst, int offset, int len) throws IOException {
		if (len < 0 || offset < 0 || offset + len > dst.length)
			throw new IOException();
		synchronized (this) {
			int n = (readPos * -1034713049 <= writePos * 860263909) ? (writePos * 860263909 - (readPos * -1034713049))
					: ((writePos * 860263909)
							+ (346036021 * capacity - readPos * -1034713049));
			if (len > n)
				len = n;
			if (0 == len && null != error)
				throw new IOException(error.toString());
			if (len + -1034713049 * readPos <= capacity * 346036021)
				System.arraycopy(buffer, -1034713049 * readPos, dst, offset,
						len);
			else {
				int part1 = 346036021 * capacity - readPos * -1034713049;
				System.arraycopy(buffer, readPos * -1034713049, dst, offset,
						part1);
				System.arraycopy(buffer, 0, dst, offset + part1, len - part1);
			}
			readPos = -262838377
					* ((readPos * -1034713049 + len) % (capacity * 346036021));
			notifyAll();
			return len;
		}
	}

	/**
	 * Runs the same count as available, and rethrows a RuntimeException through ErrorWrapper.
	 */
	int bytesAvailable(int i) throws IOException {
		try {
			synchronized (this) {
				int j = readPos * -1034713049 <= writePos * 860263909 ? 860263909
						* writePos
						- readPos * -1034713049
						: 860263909
								* writePos
								+ (346036021 * capacity - readPos
										* -1034713049);
				if (error != null)
					throw new IOException(error.toString());
				notifyAll();
				return j;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					(new StringBuilder("rm.d(")).append(')').toString());
		}
	}

	/**
	 * Runs the same copy as readAvailable, and rethrows a RuntimeException through ErrorWrapper.
	 */
	int readChecked(byte[] dst, int offset, int len, int reserved)
			throws IOException {
		try {
			if (len < 0 || offset < 0 || offset + len > dst.length)
				throw new IOException();
			synchronized (this) {
				int n = (readPos * -1034713049 <= writePos * 860263909)
						? (writePos * 860263909 - (readPos * -1034713049))
						: ((writePos * 860263909)
								+ (346036021 * capacity
										- readPos * -1034713049));
				if (len > n)
					len = n;
				if (0 == len && null != error)
					throw new IOException(error.toString());
				if (len + -1034713049 * readPos <= capacity * 346036021)
					System.arraycopy(buffer, -1034713049 * readPos, dst,
							offset, len);
				else {
					int firstPart = 346036021 * capacity - readPos
							* -1034713049;
					System.arraycopy(buffer, readPos * -1034713049, dst,
							offset, firstPart);
					System.arraycopy(buffer, 0, dst, offset + firstPart, len
							- firstPart);
				}
				readPos = -262838377
						* ((readPos * -1034713049 + len) % (capacity
								* 346036021));
				notifyAll();
				return len;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					(new StringBuilder("rm.a(")).append(')').toString());
		}
	}

	/**
	 * Runs the same stop-and-join steps as shutdown. stopAndWait and closeStream repeat them.
	 */
	void stopAndJoin() {
		synchronized (this) {
			if (null == this.error)
				this.error = new IOException("");
			notifyAll();
		}
		try {
			worker.join();
		} catch (InterruptedException interruptedexception) {
		}
	}

	void stopAndWait() {
		synchronized (this) {
			if (null == this.error)
				this.error = new IOException("");
			notifyAll();
		}
		try {
			worker.join();
		} catch (InterruptedException interruptedexception) {
		}
	}

	void closeStream() {
		synchronized (this) {
			if (null == this.error)
				this.error = new IOException("");
			notifyAll();
		}
		try {
			worker.join();
		} catch (InterruptedException interruptedexception) {
		}
	}

	void clearSource() {
		this.source = new TimeoutInputStream();
	}

	void resetSourceWith(byte flag) {
		try {
			this.source = new TimeoutInputStream();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					(new StringBuilder("rm.q(")).append(')').toString());
		}
	}

	/**
	 * Uses secondaryQueue in debug mode and primaryQueue otherwise, and passes that block's node
	 * and source to PriorityLevel.trimLastCharAndStore.
	 */
	static final void drawComponent(ScriptState scriptState, int i) {
		try {
			ScriptBlock layer = scriptState.debugMode ? scriptState.secondaryQueue
					: scriptState.primaryQueue;
			PriorityLevel.trimLastCharAndStore(layer.node, layer.source,
					scriptState, -545660078);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					(new StringBuilder("rm.nc(")).append(')').toString());
		}
	}

	static final void dispatchPair(ScriptState scriptState, byte flag)
			throws ClientException {
		try {
			// Pops two values: left is the entry at the new top index and right is the entry just
			// above it.
			scriptState.stackPointer -= -488956642;
			int left = scriptState.intStack[-1658466193
					* scriptState.stackPointer];
			int right = scriptState.intStack[-1658466193
					* scriptState.stackPointer + 1];
			PlayerState.sharedContext.setFovChecked(left, right, (byte) 105);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					(new StringBuilder("rm.akf(")).append(')').toString());
		}
	}

	/**
	 * Does nothing when ActionMenu.menuSpecial is null. Otherwise it clips and transforms the
	 * canvas, then fills and outlines the menu area.
	 */
	static void applySettings(Canvas2 canvas, int i) {
		try {
			if (ActionMenu.menuSpecial == null) {
				return;
			}
			canvas.setClip(ActionMenu.menuSpecial);
			canvas.setTransform(ActionMenu.actionQueue);
			// fillRect receives the far corner, x plus width and y plus height, while strokeFrame
			// below receives the width and height themselves.
			canvas.fillRect(-1319338039 * ActionMenu.menuHeight,
					1478670715 * ActionMenu.originY, 861980811
							* ActionMenu.viewWidth
							+ (-1319338039 * ActionMenu.menuHeight),
					-860353277 * ActionMenu.viewHeight
							+ (1478670715 * ActionMenu.originY));
			canvas.strokeFrame(-1319338039 * ActionMenu.menuHeight,
					1478670715 * ActionMenu.originY, 861980811
							* ActionMenu.viewWidth,
					-860353277 * ActionMenu.viewHeight);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					(new StringBuilder("rm.z(")).append(')').toString());
		}
	}

	/**
	 * Compares two strings in stages. First it compares them with ligature and case folding; if
	 * they still tie, it compares them position by position ignoring case, optionally from the
	 * end; then by length; and last by exact characters. A non-zero result is a weight difference
	 * or a plus or minus one.
	 */
	public static int compareText(CharSequence s1, CharSequence s2, Language options, int flags) {
		try {
			int i, j, len1 = s1.length(), len2 = s2.length();
			int k = 0, l = 0;
			// characters carried over into the next step of the comparison
			char c1 = '\0', c2 = '\0';
			for (;;) {
				// A non-zero carried character makes k - c1 far below len1, so a string with a
				// pending carried character never counts as finished.
				if (k - c1 >= len1 && l - c2 >= len2) break;
				if (k - c1 >= len1) return -1;
				if (l - c2 >= len2) return 1;
				if ('\0' != c1) {
					i = c1;
				} else i = s1.charAt(k++);
				if ('\0' != c2) {
					j = c2;
				} else j = s2.charAt(l++);
				c1 = KeyedEntry.foldLigatureChar((char) i, 615533546);
				c2 = KeyedEntry.foldLigatureChar((char) j, 615533546);
				i = WatcherStarter.foldCase((char) i, options, 1665225650);
				j = WatcherStarter.foldCase((char) j, options, 1996929125);
				// Characters that differ in case only are treated as equal here. Other differences
				// return the difference of the two CharOrdering weights.
				if (j != i) {
					i = Character.toUpperCase((char) i);
					j = Character.toUpperCase((char) j);
					if (j != i) {
						i = Character.toLowerCase((char) i);
						j = Character.toLowerCase((char) j);
						if (j != i) return CharOrdering.weight((char) i, options, -1902352966) - CharOrdering.weight((char) j, options, -1902352966);
					}
				}
			}
			int range = Math.min(len1, len2);
			for (int n = 0; n < range; n++) {
				int idx1, idx2;
				// Language.REVERSED compares from the last character backwards; any other option
				// compares from the front.
				if (options == Language.REVERSED) {
					idx1 = len1 - 1 - n;
					idx2 = len2 - 1 - n;
				} else idx1 = idx2 = n;
				char charOne = s1.charAt(idx1);
				char charTwo = s2.charAt(idx2);
				if (charTwo != charOne) {
					charOne = Character.toUpperCase(charOne);
					charTwo = Character.toUpperCase(charTwo);
					if (charTwo != charOne) {
						charOne = Character.toLowerCase(charOne);
						charTwo = Character.toLowerCase(charTwo);
						if (charTwo != charOne) return CharOrdering.weight(charOne, options, -1902352966) - CharOrdering.weight(charTwo, options, -1902352966);
					}
				}
			}
			// Strings that tie ignoring case are ordered by length first. For example, "ab" and
			// "ABC" give -1 if no earlier step decides.
			if (len1 - len2 != 0) return len1 - len2;
			// Runs only for strings of equal length that are equal ignoring case, so "abc" and
			// "ABC" are ordered by the weights of 'a' and 'A'.
			for (int p = 0; p < range; p++) {
				char charL = s1.charAt(p);
				char charR = s2.charAt(p);
				if (charR != charL) return CharOrdering.weight(charL, options, -1902352966) - CharOrdering.weight(charR, options, -1902352966);
			}
			return 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					(new StringBuilder("rm.p(")).append(')').toString());
		}
	}

	static final void dispatchLookup(ScriptState scriptState, int i) {
		try {
			// Pops one value. Its upper 16 bits select the ClientWorker.cache entry: for example,
			// 0x00050012 >> 16 gives entry 5.
			int stackVal = scriptState.intStack[(scriptState.stackPointer -= -244478321)
					* -1658466193];
			ClientState curImageId = ComponentLookup.lookup(stackVal, -828920473);
			ColorChannel.setInputText(curImageId,
					ClientWorker.cache[stackVal >> 16],
					scriptState, 1233696711);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					(new StringBuilder("rm.lp(")).append(')').toString());
		}
	}
}
