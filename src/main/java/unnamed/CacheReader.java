/*
 * Provides random-access reads and writes over a LimitedRandomAccessFile through two in-memory
 * byte arrays: a read cache holding a contiguous run of file bytes from bufferStart, and a pending
 * region from pendingStart that gathers small writes before they reach the file. Every transfer
 * uses one logical offset, position, which the seek methods set and the read and write methods
 * advance. flushedPosition records where the file is believed to sit, so source is asked to seek
 * only when that differs from the wanted offset. Reads consult pending bytes first, then the
 * cache, then the file; writes go to the pending region unless longer than it, and bytes written
 * to the file are also copied over any overlapping cached bytes. Two static helpers rewrite the
 * top of a ScriptState integer stack.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

/**
 * Buffered random-access wrapper around a file, with a read cache and a pending write buffer.
 * Field values are kept scaled by fixed multipliers.
 */
public class CacheReader {

	/**
	 * The file every read, write, seek and length query goes to; set once by the constructor.
	 */
	LimitedRandomAccessFile source;

	/**
	 * Logical length reported by the length getters: starts at the file length and grows whenever
	 * a write ends past it, even while the bytes are still pending.
	 */
	long length;

	/**
	 * Read cache; only its first bufferLimit bytes are valid, and they mirror the file from
	 * bufferStart onward.
	 */
	byte[] buffer;

	/**
	 * File offset of buffer[0]; meaningful together with bufferLimit, so a zero bufferLimit makes
	 * every cache range test fail.
	 */
	long bufferStart;

	/**
	 * Offset the file is believed to be at after the last seek, read or write on source; compared
	 * with the target offset to skip redundant seeks.
	 */
	long flushedPosition;

	/**
	 * Holds bytes written but not yet sent to the file; its length caps how far one pending region
	 * can extend.
	 */
	byte[] pendingBuffer;

	/**
	 * Highest file offset reached by a write to source, raised after each direct or flushed write.
	 */
	long maxPosition;

	/**
	 * Count of valid bytes in pendingBuffer, always counted from index 0; zero when no region is
	 * open.
	 */
	int pendingCount;

	/**
	 * File offset of pendingBuffer[0]; the value that compares as -1 after scaling means no
	 * pending region is open.
	 */
	long pendingStart;

	/**
	 * Number of valid bytes in buffer, rebuilt from zero by each refill.
	 */
	int bufferLimit;

	/**
	 * The per-request cap of the refill loops.
	 */
	static final int MAX_CHUNK = 200000000;

	/**
	 * Logical offset where the next read or write begins; independent of flushedPosition until a
	 * transfer needs the file.
	 */
	long position;

	/**
	 * Sets position to the absolute offset pos; no file access happens until the next transfer.
	 */
	public void seek(final long pos)
		throws IOException {
		// Negative offsets are rejected before position changes, so a failed call leaves the old
		// offset in place.
		if (pos < 0L)
			throw new IOException();
		position = -4684061311189497965L * pos;
	}

	/**
	 * Writes out any pending region and then calls closeFile on source; the pending data must go
	 * first or it would be lost.
	 */
	public void flush(int flag_0)
		throws IOException {
		try {
			flushPendingBuffer(351827113);
			source.closeFile(2139084869);
		} catch (RuntimeException runtimeexception) {
			// Runtime failures are rethrown through ErrorWrapper.wrapError with a fixed tag
			// string; IOException passes through unchanged.
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder("yb.p(").append(')').toString());
		}
	}

	/**
	 * Sends the open pending region to the file, patches the read cache where the two ranges
	 * overlap, and closes the region; does nothing when no region is open.
	 */
	void flushPendingBuffer(int i)
		throws IOException {
		try {
			// Only an open pending region has bytes to write.
			if (pendingStart * -4232545608731196397L != -1L) {
				// Seeks only when the file is not already at pendingStart, for example right after
				// an earlier flush that ended exactly there.
				if (-2948795163837912287L * flushedPosition != -4232545608731196397L * pendingStart) {
					source.seekTo(-4232545608731196397L * pendingStart);
					flushedPosition = -5787199410868101965L * pendingStart;
				}
				// All pendingCount bytes go out in one call starting from index 0, which matches
				// the invariant that the region always begins at pendingBuffer[0].
				source.writeBounded(pendingBuffer, 0, 1719358243 * pendingCount, 1013401120);
				// The file now sits just past the written bytes, so later sequential writes can
				// skip their seek.
				flushedPosition += pendingCount * 1719358243 * -468332849345193759L;
				// maxPosition only rises; a flush that ends inside already-written data leaves it
				// alone.
				if (-2948795163837912287L * flushedPosition > maxPosition * 1969568680683762795L)
					maxPosition = flushedPosition * -2418424998962896477L;
				// copy the written bytes into the read cache where the ranges overlap
				long overlapStart = -1L;
				// overlapStart is the later of the two range starts and overlapEnd the earlier of
				// the two ends, each found by checking which start or end falls inside the other
				// range; -1 means no overlap.
				long overlapEnd = -1L;
				// Example: cache 0..4096 and pending 4000..4100 give overlapStart 4000 from this
				// branch and overlapEnd 4096 from the second end branch, so 96 bytes are copied
				// into buffer[4000..4096).
				if (pendingStart * -4232545608731196397L >= 6500461968746231091L * bufferStart && -4232545608731196397L * pendingStart < 6500461968746231091L * bufferStart + 1169167529 * bufferLimit)
					overlapStart = pendingStart * -4232545608731196397L;
				else if (6500461968746231091L * bufferStart >= pendingStart * -4232545608731196397L && bufferStart * 6500461968746231091L < -4232545608731196397L * pendingStart + pendingCount * 1719358243)
					overlapStart = 6500461968746231091L * bufferStart;
				// The end test uses <= so a pending region ending exactly at the cache end still
				// counts as inside it.
				if (pendingCount * 1719358243 + pendingStart * -4232545608731196397L > 6500461968746231091L * bufferStart && 1719358243 * pendingCount + pendingStart * -4232545608731196397L <= 1169167529 * bufferLimit + 6500461968746231091L * bufferStart)
					overlapEnd = pendingStart * -4232545608731196397L + pendingCount * 1719358243;
				else if (bufferStart * 6500461968746231091L + bufferLimit * 1169167529 > -4232545608731196397L * pendingStart && bufferLimit * 1169167529 + bufferStart * 6500461968746231091L <= pendingStart * -4232545608731196397L + pendingCount * 1719358243)
					overlapEnd = bufferStart * 6500461968746231091L + bufferLimit * 1169167529;
				// Without this copy a later read served from the cache would return the old file
				// bytes instead of the ones just written.
				if (overlapStart > -1L && overlapEnd > overlapStart)
					System.arraycopy(pendingBuffer, (int) (overlapStart - pendingStart * -4232545608731196397L), buffer, (int) (overlapStart - 6500461968746231091L * bufferStart), (int) (overlapEnd - overlapStart));
				// Resets pendingStart to the same empty-region constant the constructor uses, and
				// empties the count, so the next small write opens a new region.
				pendingStart = -4629691766364202523L;
				pendingCount = 0;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder("yb.w(").append(')').toString());
		}
	}

	/**
	 * Fills all of data by calling read from the current position, so it throws EOFException if
	 * the file and pending bytes run out first.
	 */
	public void writeAll(byte[] data)
		throws IOException {
		read(data, 0, data.length, -1592748698);
	}

	/**
	 * Same full read as writeAll, but runtime failures are wrapped with a tag; i is not read.
	 */
	public void writeWithMark(byte[] data, byte i)
		throws IOException {
		try {
			read(data, 0, data.length, -1592748698);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder("yb.i(").append(')').toString());
		}
	}

	/**
	 * Another full-array read of data from position through read.
	 */
	public void writeCopy(byte[] data)
		throws IOException {
		read(data, 0, data.length, -1592748698);
	}

	/**
	 * Reloads the read cache with up to buffer.length bytes starting at position; bufferLimit ends
	 * below buffer.length only when source reports end of data with -1.
	 */
	void fillBuffer(byte i)
		throws IOException {
		try {
			// The cache is marked empty before any I/O, so if a read fails the old contents cannot
			// be served for the new bufferStart.
			bufferLimit = 0;
			// Skips the seek when the file already sits at position, as after a sequential read.
			if (position * 5577976016872730267L != flushedPosition * -2948795163837912287L) {
				source.seekTo(position * 5577976016872730267L);
				flushedPosition = 4821998578754797115L * position;
			}
			bufferStart = position * 3268226072281092345L;
			// Loops because a single readChecked may return fewer bytes than asked for.
			while (bufferLimit * 1169167529 < buffer.length) {
				int toRead = buffer.length - bufferLimit * 1169167529;
				// Each request is capped at MAX_CHUNK; for caches at or below that size the cap
				// never applies.
				if (toRead > MAX_CHUNK)
					toRead = MAX_CHUNK;
				int read = source.readChecked(buffer, bufferLimit * 1169167529, toRead, (byte) 0);
				// -1 ends the fill early, leaving a short cache that ends at the end of the file
				// data.
				if (-1 == read)
					break;
				flushedPosition += read * -468332849345193759L;
				bufferLimit += read * -84422759;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder("yb.e(").append(')').toString());
		}
	}

	/**
	 * Writes len bytes from data[i..] at position, either through the pending region or straight
	 * to the file, and advances position by len; flag is not read.
	 */
	public void write(byte[] data, int i, int len, int flag)
		throws IOException {
		try {
			try {
				// Grows the logical length at once, so getLength covers bytes still pending.
				if (position * 5577976016872730267L + len > 3371253185029639197L * length)
					length = (len + position * 5577976016872730267L) * -791229028068846027L;
				// A region is kept only if the write starts inside it or exactly at its end; any
				// other start flushes it first, since one region must stay contiguous from
				// pendingBuffer[0].
				if (pendingStart * -4232545608731196397L != -1L && (position * 5577976016872730267L < -4232545608731196397L * pendingStart || position * 5577976016872730267L > pendingCount * 1719358243 + pendingStart * -4232545608731196397L))
					flushPendingBuffer(351827113);
				// The write would pass the capacity end of pendingBuffer, so it is topped up to
				// full and flushed, and the rest continues as a new write.
				if (-1L != pendingStart * -4232545608731196397L && len + position * 5577976016872730267L > pendingBuffer.length + -4232545608731196397L * pendingStart) {
					// Example: capacity 100, pendingStart 1000, position 1040, len 80 gives
					// remaining 60; the region fills to 1100 and is flushed, leaving 20 bytes to
					// place from 1100.
					int remaining = (int) (pendingBuffer.length - (position * 5577976016872730267L - pendingStart * -4232545608731196397L));
					System.arraycopy(data, i, pendingBuffer, (int) (position * 5577976016872730267L - -4232545608731196397L * pendingStart), remaining);
					position += -4684061311189497965L * remaining;
					i += remaining;
					len -= remaining;
					// Marks the whole array valid, since it now holds bytes from pendingStart up
					// to the capacity end.
					pendingCount = 2114614411 * pendingBuffer.length;
					flushPendingBuffer(351827113);
				}
				// Writes longer than the pending capacity bypass the region and go straight to the
				// file; any region is already flushed at this point.
				if (len > pendingBuffer.length) {
					if (flushedPosition * -2948795163837912287L != position * 5577976016872730267L) {
						source.seekTo(position * 5577976016872730267L);
						flushedPosition = 4821998578754797115L * position;
					}
					// The direct write must precede the cache patch so the cache is only changed
					// to bytes now in the file.
					source.writeBounded(data, i, len, 1013401120);
					flushedPosition += len * -468332849345193759L;
					if (-2948795163837912287L * flushedPosition > maxPosition * 1969568680683762795L)
						maxPosition = flushedPosition * -2418424998962896477L;
					// Same overlap search as in flushPendingBuffer, with the write range
					// position..position+len instead of the pending range.
					long overlapStart = -1L;
					long overlapEnd = -1L;
					if (position * 5577976016872730267L >= 6500461968746231091L * bufferStart && position * 5577976016872730267L < 6500461968746231091L * bufferStart + bufferLimit * 1169167529)
						overlapStart = position * 5577976016872730267L;
					else if (bufferStart * 6500461968746231091L >= position * 5577976016872730267L && bufferStart * 6500461968746231091L < len + position * 5577976016872730267L)
						overlapStart = bufferStart * 6500461968746231091L;
					if (len + position * 5577976016872730267L > 6500461968746231091L * bufferStart && len + position * 5577976016872730267L <= bufferStart * 6500461968746231091L + bufferLimit * 1169167529)
						overlapEnd = position * 5577976016872730267L + len;
					else if (bufferStart * 6500461968746231091L + bufferLimit * 1169167529 > position * 5577976016872730267L && bufferLimit * 1169167529 + 6500461968746231091L * bufferStart <= position * 5577976016872730267L + len)
						overlapEnd = bufferLimit * 1169167529 + 6500461968746231091L * bufferStart;
					// Source index adds i because the write range starts at data[i], not data[0].
					if (overlapStart > -1L && overlapEnd > overlapStart)
						System.arraycopy(data, (int) (overlapStart + i - position * 5577976016872730267L), buffer, (int) (overlapStart - 6500461968746231091L * bufferStart), (int) (overlapEnd - overlapStart));
					position += -4684061311189497965L * len;
				} else if (len > 0) {
					if (-1L == -4232545608731196397L * pendingStart)
						pendingStart = position * 8409131967882390617L;
					// The offset into pendingBuffer is position minus pendingStart; the earlier
					// checks guarantee it lies between 0 and pendingCount and that len more bytes
					// fit.
					System.arraycopy(data, i, pendingBuffer, (int) (position * 5577976016872730267L - -4232545608731196397L * pendingStart), len);
					position += len * -4684061311189497965L;
					// pendingCount only grows, so rewriting bytes inside the region keeps the
					// region's length.
					if (position * 5577976016872730267L - -4232545608731196397L * pendingStart > 1719358243 * pendingCount)
						pendingCount = 2114614411 * (int) (position * 5577976016872730267L - pendingStart * -4232545608731196397L);
				}
			} catch (IOException ioexception) {
				// On an I/O failure flushedPosition is overwritten with a fixed constant before
				// rethrowing, discarding the offset tracked during the failed transfer.
				flushedPosition = 468332849345193759L;
				throw ioexception;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder("yb.u(").append(')').toString());
		}
	}

	/**
	 * Sets position to the absolute offset pos, the same as seek.
	 */
	public void setMark(final long pos)
		throws IOException {
		if (pos < 0L)
			throw new IOException();
		position = -4684061311189497965L * pos;
	}

	/**
	 * Fills data[start..start+len) from position, merging pending bytes, cached bytes and file
	 * bytes, and throws EOFException if any byte cannot be supplied; flag is not read.
	 */
	public void read(byte[] data, int start, int len, int flag)
		throws IOException {
		try {
			try {
				// The exception carries how many bytes the request overruns data by; position is
				// still unchanged here.
				if (len + start > data.length)
					throw new ArrayIndexOutOfBoundsException(len + start - data.length);
				// The original start, length and offset are kept so the pending overlay below can
				// map file offsets back into data after the loops have moved start and len.
				int origStart = start;
				int origLen = len;
				long startPosition = position * 5577976016872730267L;
				// Fast path: the whole request lies inside the pending region, so no cache or file
				// access is needed.
				if (-1L != pendingStart * -4232545608731196397L && position * 5577976016872730267L >= pendingStart * -4232545608731196397L && position * 5577976016872730267L + len <= pendingStart * -4232545608731196397L + pendingCount * 1719358243) {
					System.arraycopy(pendingBuffer, (int) (position * 5577976016872730267L - pendingStart * -4232545608731196397L), data, start, len);
					position += len * -4684061311189497965L;
					return;
				}
				// Serves the front of the request from the cache when position lies inside it, up
				// to the cache end or len, whichever is smaller.
				if (position * 5577976016872730267L >= bufferStart * 6500461968746231091L && position * 5577976016872730267L < bufferLimit * 1169167529 + 6500461968746231091L * bufferStart) {
					// Example: bufferStart 0, bufferLimit 4096, position 4000, len 200 gives count
					// 96, leaving 104 bytes for the file.
					int count = (int) (bufferLimit * 1169167529 - (position * 5577976016872730267L - 6500461968746231091L * bufferStart));
					if (count > len)
						count = len;
					System.arraycopy(buffer, (int) (position * 5577976016872730267L - 6500461968746231091L * bufferStart), data, start, count);
					position += count * -4684061311189497965L;
					start += count;
					len -= count;
				}
				// What is left is longer than the cache, so it is read straight into data without
				// replacing the cache contents.
				if (len > buffer.length) {
					source.seekTo(position * 5577976016872730267L);
					flushedPosition = position * 4821998578754797115L;
					// Stops at -1; len then stays above zero and the pending or zero-fill steps
					// below may still supply the rest.
					while (len > 0) {
						int read = source.readChecked(data, start, len, (byte) 0);
						if (read == -1)
							break;
						flushedPosition += read * -468332849345193759L;
						position += read * -4684061311189497965L;
						start += read;
						len -= read;
					}
				} else if (len > 0) {
					fillBuffer((byte) -9);
					int count = len;
					if (count > bufferLimit * 1169167529)
						count = bufferLimit * 1169167529;
					System.arraycopy(buffer, 0, data, start, count);
					start += count;
					len -= count;
					position += count * -4684061311189497965L;
				}
				// Pending bytes override whatever the cache or file returned, since they are newer
				// than the file.
				if (-1L != pendingStart * -4232545608731196397L) {
					// bytes before the pending region that are not on disk yet read as zero
					if (-4232545608731196397L * pendingStart > position * 5577976016872730267L && len > 0) {
						// Zero-fills from position up to pendingStart, clipped to the request.
						// Example: position 500, pendingStart 520, start 10, len 50 gives zeroEnd
						// 30, so data[10..30) becomes 0 and len drops to 30.
						int zeroEnd = (int) (pendingStart * -4232545608731196397L - position * 5577976016872730267L) + start;
						if (zeroEnd > len + start)
							zeroEnd = start + len;
						while (start < zeroEnd) {
							data[start++] = (byte) 0;
							len--;
							position += -4684061311189497965L;
						}
					}
					// Overlap of the whole original request startPosition..startPosition+origLen
					// with the pending range, found as in the flush methods.
					long overlapStart = -1L;
					long overlapEnd = -1L;
					if (pendingStart * -4232545608731196397L >= startPosition && -4232545608731196397L * pendingStart < origLen + startPosition)
						overlapStart = pendingStart * -4232545608731196397L;
					else if (startPosition >= pendingStart * -4232545608731196397L && startPosition < -4232545608731196397L * pendingStart + 1719358243 * pendingCount)
						overlapStart = startPosition;
					if (pendingStart * -4232545608731196397L + pendingCount * 1719358243 > startPosition && 1719358243 * pendingCount + pendingStart * -4232545608731196397L <= origLen + startPosition)
						overlapEnd = pendingCount * 1719358243 + -4232545608731196397L * pendingStart;
					else if (startPosition + origLen > pendingStart * -4232545608731196397L && origLen + startPosition <= -4232545608731196397L * pendingStart + pendingCount * 1719358243)
						overlapEnd = origLen + startPosition;
					if (overlapStart > -1L && overlapEnd > overlapStart) {
						// Copies pending bytes over the matching part of data, replacing older
						// bytes read from the cache or file.
						System.arraycopy(pendingBuffer, (int) (overlapStart - pendingStart * -4232545608731196397L), data, (int) (overlapStart - startPosition) + origStart, (int) (overlapEnd - overlapStart));
						// If the overlap reaches past position, those bytes count as delivered:
						// len shrinks and position jumps to overlapEnd.
						if (overlapEnd > position * 5577976016872730267L) {
							len = (int) (len - (overlapEnd - position * 5577976016872730267L));
							position = overlapEnd * -4684061311189497965L;
						}
					}
				}
			} catch (IOException ioexception) {
				flushedPosition = 468332849345193759L;
				throw ioexception;
			}
			// Any byte still unsupplied means the data ran out before the request was met.
			if (len > 0)
				throw new EOFException();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder("yb.q(").append(')').toString());
		}
	}

	/**
	 * Wraps fileAccess with a read cache of szBuffer bytes and a pending region of szPending
	 * bytes, starting at offset 0 with both regions empty; a negative size fails in array
	 * allocation and is wrapped.
	 */
	public CacheReader(LimitedRandomAccessFile fileAccess, final int szBuffer, final int szPending)
		throws IOException {
		try {
			// bufferStart gets a fixed starting value while bufferLimit stays 0, so the first read
			// always refills the cache.
			bufferStart = -524671340690066939L;
			pendingStart = -4629691766364202523L;
			pendingCount = 0;
			source = fileAccess;
			// Both the logical length and maxPosition start from the length source reports.
			length = (maxPosition = source.getLengthChecked(737171970) * 637218506420983875L) * 1413474473765915687L;
			buffer = new byte[szBuffer];
			pendingBuffer = new byte[szPending];
			position = 0L;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder("yb.<init>(").append(')').toString());
		}
	}

	/**
	 * Returns the logical length, which already counts pending writes past the end of the file.
	 */
	public long getLength() {
		return length * 3371253185029639197L;
	}

	/**
	 * Sets position to the absolute offset pos; negative values throw IOException.
	 */
	public void seekTo(final long pos)
		throws IOException {
		if (pos < 0L)
			throw new IOException();
		position = -4684061311189497965L * pos;
	}

	/**
	 * Sets position to the absolute offset pos; negative values throw IOException.
	 */
	public void seekAbsolute(final long pos)
		throws IOException {
		if (pos < 0L)
			throw new IOException();
		position = -4684061311189497965L * pos;
	}

	/**
	 * Returns the same logical length as getLength.
	 */
	public long getSize() {
		return length * 3371253185029639197L;
	}

	/**
	 * Same merge of pending, cached and file bytes as read, without the flag parameter and without
	 * runtime-error wrapping.
	 */
	public void readChunk(byte[] data, int start, int len)
		throws IOException {
		try {
			if (len + start > data.length)
				throw new ArrayIndexOutOfBoundsException(len + start - data.length);
			int origStart = start;
			int origLen = len;
			long startPosition = position * 5577976016872730267L;
			// The whole request lies inside the pending region, so it is copied from there and the
			// method returns.
			if (-1L != pendingStart * -4232545608731196397L && position * 5577976016872730267L >= pendingStart * -4232545608731196397L && position * 5577976016872730267L + len <= pendingStart * -4232545608731196397L + pendingCount * 1719358243) {
				System.arraycopy(pendingBuffer, (int) (position * 5577976016872730267L - pendingStart * -4232545608731196397L), data, start, len);
				position += len * -4684061311189497965L;
				return;
			}
			// Takes what the cache holds at position, up to len bytes.
			if (position * 5577976016872730267L >= bufferStart * 6500461968746231091L && position * 5577976016872730267L < bufferLimit * 1169167529 + 6500461968746231091L * bufferStart) {
				int count = (int) (bufferLimit * 1169167529 - (position * 5577976016872730267L - 6500461968746231091L * bufferStart));
				if (count > len)
					count = len;
				System.arraycopy(buffer, (int) (position * 5577976016872730267L - 6500461968746231091L * bufferStart), data, start, count);
				position += count * -4684061311189497965L;
				start += count;
				len -= count;
			}
			// A remainder longer than the cache is read directly into data, leaving the cache
			// unchanged.
			if (len > buffer.length) {
				source.seekTo(position * 5577976016872730267L);
				flushedPosition = position * 4821998578754797115L;
				while (len > 0) {
					int read = source.readChecked(data, start, len, (byte) 0);
					if (read == -1)
						break;
					flushedPosition += read * -468332849345193759L;
					position += read * -4684061311189497965L;
					start += read;
					len -= read;
				}
			} else if (len > 0) {
				fillBuffer((byte) -111);
				int count = len;
				if (count > bufferLimit * 1169167529)
					count = bufferLimit * 1169167529;
				System.arraycopy(buffer, 0, data, start, count);
				start += count;
				len -= count;
				position += count * -4684061311189497965L;
			}
			// Zero-fills up to pendingStart, then overlays pending bytes on the whole original
			// request, as read does.
			if (-1L != pendingStart * -4232545608731196397L) {
				if (-4232545608731196397L * pendingStart > position * 5577976016872730267L && len > 0) {
					int zeroEnd = (int) (pendingStart * -4232545608731196397L - position * 5577976016872730267L) + start;
					if (zeroEnd > len + start)
						zeroEnd = start + len;
					while (start < zeroEnd) {
						data[start++] = (byte) 0;
						len--;
						position += -4684061311189497965L;
					}
				}
				long overlapStart = -1L;
				long overlapEnd = -1L;
				if (pendingStart * -4232545608731196397L >= startPosition && -4232545608731196397L * pendingStart < origLen + startPosition)
					overlapStart = pendingStart * -4232545608731196397L;
				else if (startPosition >= pendingStart * -4232545608731196397L && startPosition < -4232545608731196397L * pendingStart + 1719358243 * pendingCount)
					overlapStart = startPosition;
				if (pendingStart * -4232545608731196397L + pendingCount * 1719358243 > startPosition && 1719358243 * pendingCount + pendingStart * -4232545608731196397L <= origLen + startPosition)
					overlapEnd = pendingCount * 1719358243 + -4232545608731196397L * pendingStart;
				else if (startPosition + origLen > pendingStart * -4232545608731196397L && origLen + startPosition <= -4232545608731196397L * pendingStart + pendingCount * 1719358243)
					overlapEnd = origLen + startPosition;
				// Advances position and reduces len when the copied pending bytes extend beyond
				// the bytes already supplied.
				if (overlapStart > -1L && overlapEnd > overlapStart) {
					System.arraycopy(pendingBuffer, (int) (overlapStart - pendingStart * -4232545608731196397L), data, (int) (overlapStart - startPosition) + origStart, (int) (overlapEnd - overlapStart));
					if (overlapEnd > position * 5577976016872730267L) {
						len = (int) (len - (overlapEnd - position * 5577976016872730267L));
						position = overlapEnd * -4684061311189497965L;
					}
				}
			}
		} catch (IOException ioexception) {
			// Overwrites flushedPosition with the fixed constant before rethrowing, as read does.
			flushedPosition = 468332849345193759L;
			throw ioexception;
		}
		// Thrown outside the IOException handler, so a short read leaves flushedPosition as
		// tracked.
		if (len > 0)
			throw new EOFException();
	}

	/**
	 * Sets position to the absolute offset pos, not an offset from the current position; negative
	 * values throw IOException.
	 */
	public void seekRelative(final long pos)
		throws IOException {
		try {
			if (pos < 0L)
				throw new IOException();
			position = -4684061311189497965L * pos;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder("yb.d(").append(')').toString());
		}
	}

	/**
	 * Another copy of the read algorithm without the flag parameter or runtime-error wrapping.
	 */
	public void readSlice(byte[] data, int start, int len)
		throws IOException {
		try {
			if (len + start > data.length)
				throw new ArrayIndexOutOfBoundsException(len + start - data.length);
			int origStart = start;
			int origLen = len;
			long startPosition = position * 5577976016872730267L;
			// Fast path for a request fully inside the pending region.
			if (-1L != pendingStart * -4232545608731196397L && position * 5577976016872730267L >= pendingStart * -4232545608731196397L && position * 5577976016872730267L + len <= pendingStart * -4232545608731196397L + pendingCount * 1719358243) {
				System.arraycopy(pendingBuffer, (int) (position * 5577976016872730267L - pendingStart * -4232545608731196397L), data, start, len);
				position += len * -4684061311189497965L;
				return;
			}
			// Serves the front of the request from the cache when position is inside it.
			if (position * 5577976016872730267L >= bufferStart * 6500461968746231091L && position * 5577976016872730267L < bufferLimit * 1169167529 + 6500461968746231091L * bufferStart) {
				int count = (int) (bufferLimit * 1169167529 - (position * 5577976016872730267L - 6500461968746231091L * bufferStart));
				if (count > len)
					count = len;
				System.arraycopy(buffer, (int) (position * 5577976016872730267L - 6500461968746231091L * bufferStart), data, start, count);
				position += count * -4684061311189497965L;
				start += count;
				len -= count;
			}
			// Long remainders read straight from the file into data; short ones go through a cache
			// refill.
			if (len > buffer.length) {
				source.seekTo(position * 5577976016872730267L);
				flushedPosition = position * 4821998578754797115L;
				while (len > 0) {
					int read = source.readChecked(data, start, len, (byte) 0);
					if (read == -1)
						break;
					flushedPosition += read * -468332849345193759L;
					position += read * -4684061311189497965L;
					start += read;
					len -= read;
				}
			} else if (len > 0) {
				fillBuffer((byte) -107);
				int count = len;
				if (count > bufferLimit * 1169167529)
					count = bufferLimit * 1169167529;
				System.arraycopy(buffer, 0, data, start, count);
				start += count;
				len -= count;
				position += count * -4684061311189497965L;
			}
			// Pending bytes and the zero gap before them take precedence over cache and file
			// bytes, as in read.
			if (-1L != pendingStart * -4232545608731196397L) {
				if (-4232545608731196397L * pendingStart > position * 5577976016872730267L && len > 0) {
					int zeroEnd = (int) (pendingStart * -4232545608731196397L - position * 5577976016872730267L) + start;
					if (zeroEnd > len + start)
						zeroEnd = start + len;
					while (start < zeroEnd) {
						data[start++] = (byte) 0;
						len--;
						position += -4684061311189497965L;
					}
				}
				long overlapStart = -1L;
				long overlapEnd = -1L;
				if (pendingStart * -4232545608731196397L >= startPosition && -4232545608731196397L * pendingStart < origLen + startPosition)
					overlapStart = pendingStart * -4232545608731196397L;
				else if (startPosition >= pendingStart * -4232545608731196397L && startPosition < -4232545608731196397L * pendingStart + 1719358243 * pendingCount)
					overlapStart = startPosition;
				if (pendingStart * -4232545608731196397L + pendingCount * 1719358243 > startPosition && 1719358243 * pendingCount + pendingStart * -4232545608731196397L <= origLen + startPosition)
					overlapEnd = pendingCount * 1719358243 + -4232545608731196397L * pendingStart;
				else if (startPosition + origLen > pendingStart * -4232545608731196397L && origLen + startPosition <= -4232545608731196397L * pendingStart + pendingCount * 1719358243)
					overlapEnd = origLen + startPosition;
				if (overlapStart > -1L && overlapEnd > overlapStart) {
					System.arraycopy(pendingBuffer, (int) (overlapStart - pendingStart * -4232545608731196397L), data, (int) (overlapStart - startPosition) + origStart, (int) (overlapEnd - overlapStart));
					if (overlapEnd > position * 5577976016872730267L) {
						len = (int) (len - (overlapEnd - position * 5577976016872730267L));
						position = overlapEnd * -4684061311189497965L;
					}
				}
			}
		} catch (IOException ioexception) {
			// Overwrites flushedPosition with the fixed constant before rethrowing.
			flushedPosition = 468332849345193759L;
			throw ioexception;
		}
		if (len > 0)
			throw new EOFException();
	}

	/**
	 * Returns the logical length; i is not read.
	 */
	public long length(int i) {
		try {
			return length * 3371253185029639197L;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder("yb.a(").append(')').toString());
		}
	}

	/**
	 * Same cache refill as fillBuffer: empty the cache, seek if needed, set bufferStart to
	 * position, read until full or -1; no runtime-error wrapping.
	 */
	void loadBuffer()
		throws IOException {
		bufferLimit = 0;
		if (position * 5577976016872730267L != flushedPosition * -2948795163837912287L) {
			source.seekTo(position * 5577976016872730267L);
			flushedPosition = 4821998578754797115L * position;
		}
		bufferStart = position * 3268226072281092345L;
		while (bufferLimit * 1169167529 < buffer.length) {
			int toRead = buffer.length - bufferLimit * 1169167529;
			if (toRead > MAX_CHUNK)
				toRead = MAX_CHUNK;
			int read = source.readChecked(buffer, bufferLimit * 1169167529, toRead, (byte) 0);
			if (-1 == read)
				break;
			flushedPosition += read * -468332849345193759L;
			bufferLimit += read * -84422759;
		}
	}

	/**
	 * Same cache refill as fillBuffer, without runtime-error wrapping.
	 */
	void reloadBuffer()
		throws IOException {
		bufferLimit = 0;
		if (position * 5577976016872730267L != flushedPosition * -2948795163837912287L) {
			source.seekTo(position * 5577976016872730267L);
			flushedPosition = 4821998578754797115L * position;
		}
		bufferStart = position * 3268226072281092345L;
		while (bufferLimit * 1169167529 < buffer.length) {
			int toRead = buffer.length - bufferLimit * 1169167529;
			if (toRead > MAX_CHUNK)
				toRead = MAX_CHUNK;
			int read = source.readChecked(buffer, bufferLimit * 1169167529, toRead, (byte) 0);
			if (-1 == read)
				break;
			flushedPosition += read * -468332849345193759L;
			bufferLimit += read * -84422759;
		}
	}

	/**
	 * Same cache refill as fillBuffer, without runtime-error wrapping.
	 */
	void refillBuffer()
		throws IOException {
		bufferLimit = 0;
		if (position * 5577976016872730267L != flushedPosition * -2948795163837912287L) {
			source.seekTo(position * 5577976016872730267L);
			flushedPosition = 4821998578754797115L * position;
		}
		bufferStart = position * 3268226072281092345L;
		while (bufferLimit * 1169167529 < buffer.length) {
			int toRead = buffer.length - bufferLimit * 1169167529;
			if (toRead > MAX_CHUNK)
				toRead = MAX_CHUNK;
			int read = source.readChecked(buffer, bufferLimit * 1169167529, toRead, (byte) 0);
			if (-1 == read)
				break;
			flushedPosition += read * -468332849345193759L;
			bufferLimit += read * -84422759;
		}
	}

	/**
	 * Same cache refill as fillBuffer, without runtime-error wrapping.
	 */
	void resetBuffer()
		throws IOException {
		bufferLimit = 0;
		if (position * 5577976016872730267L != flushedPosition * -2948795163837912287L) {
			source.seekTo(position * 5577976016872730267L);
			flushedPosition = 4821998578754797115L * position;
		}
		bufferStart = position * 3268226072281092345L;
		while (bufferLimit * 1169167529 < buffer.length) {
			int toRead = buffer.length - bufferLimit * 1169167529;
			if (toRead > MAX_CHUNK)
				toRead = MAX_CHUNK;
			int read = source.readChecked(buffer, bufferLimit * 1169167529, toRead, (byte) 0);
			if (-1 == read)
				break;
			flushedPosition += read * -468332849345193759L;
			bufferLimit += read * -84422759;
		}
	}

	/**
	 * Same write algorithm as write, taking offset instead of i and without runtime-error
	 * wrapping; the parameter named buffer shadows the cache field, which is reached as
	 * this.buffer.
	 */
	public void writeFrom(final byte[] buffer, int offset, int len)
		throws IOException {
		try {
			if (position * 5577976016872730267L + len > 3371253185029639197L * length)
				length = (len + position * 5577976016872730267L) * -791229028068846027L;
			// Flushes an open region unless the write starts inside it or exactly at its end.
			if (pendingStart * -4232545608731196397L != -1L && (position * 5577976016872730267L < -4232545608731196397L * pendingStart || position * 5577976016872730267L > pendingCount * 1719358243 + pendingStart * -4232545608731196397L))
				flushPendingBuffer(351827113);
			// Tops up and flushes a region the write would overflow, then handles the rest.
			if (-1L != pendingStart * -4232545608731196397L && len + position * 5577976016872730267L > pendingBuffer.length + -4232545608731196397L * pendingStart) {
				int remaining = (int) (pendingBuffer.length - (position * 5577976016872730267L - pendingStart * -4232545608731196397L));
				System.arraycopy(buffer, offset, pendingBuffer, (int) (position * 5577976016872730267L - -4232545608731196397L * pendingStart), remaining);
				position += -4684061311189497965L * remaining;
				offset += remaining;
				len -= remaining;
				pendingCount = 2114614411 * pendingBuffer.length;
				flushPendingBuffer(351827113);
			}
			// Writes longer than the pending capacity go straight to the file and patch the read
			// cache.
			if (len > pendingBuffer.length) {
				if (flushedPosition * -2948795163837912287L != position * 5577976016872730267L) {
					source.seekTo(position * 5577976016872730267L);
					flushedPosition = 4821998578754797115L * position;
				}
				source.writeBounded(buffer, offset, len, 1013401120);
				flushedPosition += len * -468332849345193759L;
				if (-2948795163837912287L * flushedPosition > maxPosition * 1969568680683762795L)
					maxPosition = flushedPosition * -2418424998962896477L;
				long overlapStart = -1L;
				long overlapEnd = -1L;
				if (position * 5577976016872730267L >= 6500461968746231091L * bufferStart && position * 5577976016872730267L < 6500461968746231091L * bufferStart + bufferLimit * 1169167529)
					overlapStart = position * 5577976016872730267L;
				else if (bufferStart * 6500461968746231091L >= position * 5577976016872730267L && bufferStart * 6500461968746231091L < len + position * 5577976016872730267L)
					overlapStart = bufferStart * 6500461968746231091L;
				if (len + position * 5577976016872730267L > 6500461968746231091L * bufferStart && len + position * 5577976016872730267L <= bufferStart * 6500461968746231091L + bufferLimit * 1169167529)
					overlapEnd = position * 5577976016872730267L + len;
				else if (bufferStart * 6500461968746231091L + bufferLimit * 1169167529 > position * 5577976016872730267L && bufferLimit * 1169167529 + 6500461968746231091L * bufferStart <= position * 5577976016872730267L + len)
					overlapEnd = bufferLimit * 1169167529 + 6500461968746231091L * bufferStart;
				if (overlapStart > -1L && overlapEnd > overlapStart)
					System.arraycopy(buffer, (int) (overlapStart + offset - position * 5577976016872730267L), this.buffer, (int) (overlapStart - 6500461968746231091L * bufferStart), (int) (overlapEnd - overlapStart));
				position += -4684061311189497965L * len;
			} else if (len > 0) {
				if (-1L == -4232545608731196397L * pendingStart)
					pendingStart = position * 8409131967882390617L;
				System.arraycopy(buffer, offset, pendingBuffer, (int) (position * 5577976016872730267L - -4232545608731196397L * pendingStart), len);
				position += len * -4684061311189497965L;
				if (position * 5577976016872730267L - -4232545608731196397L * pendingStart > 1719358243 * pendingCount)
					pendingCount = 2114614411 * (int) (position * 5577976016872730267L - pendingStart * -4232545608731196397L);
			}
		} catch (IOException ioexception) {
			// Overwrites flushedPosition with the fixed constant before rethrowing.
			flushedPosition = 468332849345193759L;
			throw ioexception;
		}
	}

	/**
	 * Same flush as flushPendingBuffer: write the region, raise maxPosition, patch the cache
	 * overlap, reset the region; no runtime-error wrapping.
	 */
	void flushPending()
		throws IOException {
		if (pendingStart * -4232545608731196397L != -1L) {
			if (-2948795163837912287L * flushedPosition != -4232545608731196397L * pendingStart) {
				source.seekTo(-4232545608731196397L * pendingStart);
				flushedPosition = -5787199410868101965L * pendingStart;
			}
			source.writeBounded(pendingBuffer, 0, 1719358243 * pendingCount, 1013401120);
			flushedPosition += pendingCount * 1719358243 * -468332849345193759L;
			if (-2948795163837912287L * flushedPosition > maxPosition * 1969568680683762795L)
				maxPosition = flushedPosition * -2418424998962896477L;
			long overlapStart = -1L;
			long overlapEnd = -1L;
			if (pendingStart * -4232545608731196397L >= 6500461968746231091L * bufferStart && -4232545608731196397L * pendingStart < 6500461968746231091L * bufferStart + 1169167529 * bufferLimit)
				overlapStart = pendingStart * -4232545608731196397L;
			else if (6500461968746231091L * bufferStart >= pendingStart * -4232545608731196397L && bufferStart * 6500461968746231091L < -4232545608731196397L * pendingStart + pendingCount * 1719358243)
				overlapStart = 6500461968746231091L * bufferStart;
			if (pendingCount * 1719358243 + pendingStart * -4232545608731196397L > 6500461968746231091L * bufferStart && 1719358243 * pendingCount + pendingStart * -4232545608731196397L <= 1169167529 * bufferLimit + 6500461968746231091L * bufferStart)
				overlapEnd = pendingStart * -4232545608731196397L + pendingCount * 1719358243;
			else if (bufferStart * 6500461968746231091L + bufferLimit * 1169167529 > -4232545608731196397L * pendingStart && bufferLimit * 1169167529 + bufferStart * 6500461968746231091L <= pendingStart * -4232545608731196397L + pendingCount * 1719358243)
				overlapEnd = bufferStart * 6500461968746231091L + bufferLimit * 1169167529;
			if (overlapStart > -1L && overlapEnd > overlapStart)
				System.arraycopy(pendingBuffer, (int) (overlapStart - pendingStart * -4232545608731196397L), buffer, (int) (overlapStart - 6500461968746231091L * bufferStart), (int) (overlapEnd - overlapStart));
			pendingStart = -4629691766364202523L;
			pendingCount = 0;
		}
	}

	/**
	 * Same flush as flushPendingBuffer, without runtime-error wrapping.
	 */
	void flushRemaining()
		throws IOException {
		if (pendingStart * -4232545608731196397L != -1L) {
			if (-2948795163837912287L * flushedPosition != -4232545608731196397L * pendingStart) {
				source.seekTo(-4232545608731196397L * pendingStart);
				flushedPosition = -5787199410868101965L * pendingStart;
			}
			source.writeBounded(pendingBuffer, 0, 1719358243 * pendingCount, 1013401120);
			flushedPosition += pendingCount * 1719358243 * -468332849345193759L;
			if (-2948795163837912287L * flushedPosition > maxPosition * 1969568680683762795L)
				maxPosition = flushedPosition * -2418424998962896477L;
			long overlapStart = -1L;
			long overlapEnd = -1L;
			if (pendingStart * -4232545608731196397L >= 6500461968746231091L * bufferStart && -4232545608731196397L * pendingStart < 6500461968746231091L * bufferStart + 1169167529 * bufferLimit)
				overlapStart = pendingStart * -4232545608731196397L;
			else if (6500461968746231091L * bufferStart >= pendingStart * -4232545608731196397L && bufferStart * 6500461968746231091L < -4232545608731196397L * pendingStart + pendingCount * 1719358243)
				overlapStart = 6500461968746231091L * bufferStart;
			if (pendingCount * 1719358243 + pendingStart * -4232545608731196397L > 6500461968746231091L * bufferStart && 1719358243 * pendingCount + pendingStart * -4232545608731196397L <= 1169167529 * bufferLimit + 6500461968746231091L * bufferStart)
				overlapEnd = pendingStart * -4232545608731196397L + pendingCount * 1719358243;
			else if (bufferStart * 6500461968746231091L + bufferLimit * 1169167529 > -4232545608731196397L * pendingStart && bufferLimit * 1169167529 + bufferStart * 6500461968746231091L <= pendingStart * -4232545608731196397L + pendingCount * 1719358243)
				overlapEnd = bufferStart * 6500461968746231091L + bufferLimit * 1169167529;
			if (overlapStart > -1L && overlapEnd > overlapStart)
				System.arraycopy(pendingBuffer, (int) (overlapStart - pendingStart * -4232545608731196397L), buffer, (int) (overlapStart - 6500461968746231091L * bufferStart), (int) (overlapEnd - overlapStart));
			pendingStart = -4629691766364202523L;
			pendingCount = 0;
		}
	}

	/**
	 * Replaces the top int stack value v with element v of the array from
	 * state.source.getSortedOrder, leaving the stack depth unchanged; an index outside that array
	 * throws and is wrapped. Example: top 2 and array {7, 3, 9} leave 9 on top.
	 */
	final static void applyLookup(ScriptState state, int i) {
		try {
			state.intStack[state.stackPointer * -1658466193 - 1] = (state.source.getSortedOrder((byte) -25)[state.intStack[state.stackPointer * -1658466193 - 1]]);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder("yb.aat(").append(')').toString());
		}
	}

	/**
	 * Adjusts the stack pointer, reads five stack values from there, adjusts it again and writes
	 * (xDst - xSrc) * (xVal - ySrc) / (yDst - ySrc) + xSrc at the new top. Example: xSrc 0, xDst
	 * 100, ySrc 0, yDst 10, xVal 5 give 50. Integer division truncates toward zero, and equal ySrc
	 * and yDst throw ArithmeticException, which is wrapped.
	 */
	final static void interpolateStack(ScriptState state, int i) {
		try {
			state.stackPointer -= -1222391605;
			int xSrc = state.intStack[-1658466193 * state.stackPointer];
			int xDst = state.intStack[1 + -1658466193 * state.stackPointer];
			int ySrc = state.intStack[-1658466193 * state.stackPointer + 2];
			int yDst = state.intStack[state.stackPointer * -1658466193 + 3];
			int xVal = state.intStack[4 + state.stackPointer * -1658466193];
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ((xDst - xSrc) * (xVal - ySrc) / (yDst - ySrc) + xSrc);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, new StringBuilder("yb.abt(").append(')').toString());
		}
	}

}
