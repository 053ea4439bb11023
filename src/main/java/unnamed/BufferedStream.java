/*
 * Declares the byte-stream contract for socket I/O: reads, writes, buffering and a timeout,
 * implemented by SocketConnection. Both static factories return that implementation for a given
 * socket and buffer size. The file also holds static script helpers that take a ScriptState, read
 * their arguments from its intStack or pick its primary or secondary queue, and pass the work to
 * other classes. Every helper rethrows a RuntimeException through ErrorWrapper.wrapError with a
 * short tag naming the method.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public abstract class BufferedStream {

	public abstract int readBytes(byte[] dst, int offset, int length)
			throws IOException;

	public abstract boolean hasBytes(int threshold, byte dummy)
			throws IOException;

	public abstract int skipBytes(int count) throws IOException;

	public abstract int readChunk(byte[] buffer, int offset, int length, int dummy)
			throws IOException;

	public abstract int available() throws IOException;

	public abstract void setTimeout(int ms);

	public abstract void writeBytes(byte[] data, int offset, int length, byte dummy)
			throws IOException;

	public abstract boolean canWrite(int minBytes) throws IOException;

	/**
	 * Package-private constructor, so subclasses can only be declared inside this package.
	 */
	BufferedStream() {
	}

	public abstract void reset();

	public abstract int readUnsignedByte() throws IOException;

	public abstract int readFully(byte[] dst, int offset, int length)
			throws IOException;

	public abstract void writeByte(byte value);

	public abstract void flushBuffer();

	public abstract void write(byte[] source, int offset, int length)
			throws IOException;

	public abstract void clearBuffer();

	public abstract void discard();

	public abstract int bytesPending() throws IOException;

	public abstract int readBuffered(byte[] dst, int offset, int length)
			throws IOException;

	public static BufferedStream openSocket(Socket socket, int bufferSize)
			throws IOException {
		return new SocketConnection(socket, bufferSize);
	}

	/**
	 * Identical to openSocket, so callers may use either one.
	 */
	public static BufferedStream connect(Socket socket, int bufferSize)
			throws IOException {
		return new SocketConnection(socket, bufferSize);
	}

	/**
	 * progress is cast to int before blending, so fractions truncate toward zero: 0.75 becomes 0
	 * and 1.5 becomes 1. The start and end values go to PixelBlendMode.blendColors together with a
	 * fixed mask.
	 */
	public static int interpolate(int start, int end, float progress, short dummy) {
		try {
			return PixelBlendMode.blendColors(start, end, (int) progress,
					-16711936);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "re.l(" + ')');
		}
	}

	static final void pushWidgetCy(ScriptState state, byte dummy) {
		try {
			// Moves stackPointer and reads the widget id from the resulting intStack slot; the
			// looked-up widget's scaled contourF is then written back into intStack at the
			// adjusted pointer.
			int widgetId = state.intStack[(state.stackPointer -= -244478321)
					* -1658466193];
			ClientState widget = ComponentLookup.lookup(widgetId, -1989144620);
			state.intStack[(state.stackPointer -= 244478321)
					* -1658466193 - 1] = 2004500933
					* widget.contourF;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "re.rf(" + ')');
		}
	}

	static final void pushMixedInt(ScriptState state, byte dummy) {
		try {
			int lower = state.intStack[(state.stackPointer -= -488956642)
					* -1658466193];
			int upper = state.intStack[state.stackPointer * -1658466193
					+ 1];
			state.intStack[(state.stackPointer -= 244478321)
					* -1658466193 - 1] = NewsFetcher.getNewsValue(lower,
					upper, true, 822185604);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "re.vf(" + ')');
		}
	}

	static final void invokeWidgetEvent(ScriptState state, int dummy) {
		try {
			// debugMode selects secondaryQueue, otherwise primaryQueue; the chosen block's node
			// and source go to ScriptExecutor.handleOpen together with state.
			ScriptBlock queueEntry = state.debugMode ? state.secondaryQueue
					: state.primaryQueue;
			ScriptExecutor.handleOpen(queueEntry.node, queueEntry.source,
					state, -1487407648);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "re.og(" + ')');
		}
	}
}
