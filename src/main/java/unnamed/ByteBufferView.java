/*
 * Hands out a PacketBuffer's backing array as archive data only when the source is inactive and
 * the buffer's scaled position has reached the array length minus offset; otherwise each data
 * getter throws a plain RuntimeException. The count methods return 0 with no buffer, else the
 * scaled position divided by that same length. A length equal to offset makes the division throw
 * ArithmeticException.
 */
package unnamed;

public class ByteBufferView extends ArchiveSource {

	PacketBuffer buffer;

	/**
	 * Subtracted from data.length to give the length that position is compared with and divided
	 * by.
	 */
	byte offset;

	@Override
	byte[] getData() {
		if (!this.active && this.buffer.position * -108120125 >= this.buffer.data.length - this.offset) {
			return this.buffer.data;
		} else {
			throw new RuntimeException();
		}
	}

	@Override
	byte[] getCompressed() {
		if (!this.active && this.buffer.position * -108120125 >= this.buffer.data.length - this.offset) {
			return this.buffer.data;
		} else {
			throw new RuntimeException();
		}
	}

	@Override
	byte[] getDataRange(byte check) {
		try {
			if (!this.active && this.buffer.position * -108120125 >= this.buffer.data.length - this.offset) {
				return this.buffer.data;
			} else {
				throw new RuntimeException();
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "apk.p(" + ')');
		}
	}

	@Override
	byte[] getRaw() {
		if (!this.active && this.buffer.position * -108120125 >= this.buffer.data.length - this.offset) {
			return this.buffer.data;
		} else {
			throw new RuntimeException();
		}
	}

	@Override
	int getCount() {
		if (null == this.buffer) {
			return 0;
		} else {
			return this.buffer.position * 2072889388 / (this.buffer.data.length - this.offset);
		}
	}

	@Override
	int getSize(int check) {
		try {
			if (null == this.buffer) {
				return 0;
			} else {
				return this.buffer.position * 2072889388 / (this.buffer.data.length - this.offset);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "apk.d(" + ')');
		}
	}

	ByteBufferView() {
	}
}
