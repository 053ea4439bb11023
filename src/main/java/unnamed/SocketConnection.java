/*
 * Adapts a TCP Socket to BufferedStream. Reads are served from a ReadAheadBuffer over the socket
 * input, and writes are queued into a CircularOutputBuffer over the socket output, both sized by
 * the constructor's size argument. Several overrides share one body regardless of name: the
 * count-style methods return input.bytesAvailable and the read-style methods call
 * input.readChecked. setTimeout, clearBuffer, shutdown and finalize all run the same teardown, and
 * writeByte, flushBuffer, reset and discard all run the same reset of both buffers.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public class SocketConnection extends BufferedStream {
    CircularOutputBuffer output;
    ReadAheadBuffer input;
    Socket socket;

    @Override
    public int available() throws IOException {
        return this.input.bytesAvailable(2141172883);
    }

    @Override
    public boolean hasBytes(int count, byte dummy) throws IOException {
        try {
            return this.input.hasAvailable(count, (byte) 104);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aim.d(").append(')').toString());
        }
    }

    @Override
    public int readBuffered(byte[] dest, int off, int len) throws IOException {
        return this.input.readChecked(dest, off, len, 1436498856);
    }

    @Override
    public int readChunk(byte[] dest, int off, int len, int dummy) throws IOException {
        try {
            return this.input.readChecked(dest, off, len, 1436498856);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aim.i(").append(')').toString());
        }
    }

    @Override
    public void writeBytes(byte[] src, int off, int len, byte dummy) throws IOException {
        try {
            this.output.queueBytes(src, off, len, -921242070);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aim.q(").append(')').toString());
        }
    }

    @Override
    public void setTimeout(int timeout) {
        try {
            this.output.shutdownWriter((byte) 36);

            try {
                this.socket.close();
            } catch (IOException e) {
            }

            this.input.shutdown(-1042801301);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aim.e(").append(')').toString());
        }
    }

    @Override
    public void writeByte(byte value) {
        try {
            this.input.resetSourceWith((byte) 0);
            this.output.initOutput(2003531974);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aim.u(").append(')').toString());
        }
    }

    @Override
    public void write(byte[] src, int off, int len) throws IOException {
        this.output.queueBytes(src, off, len, 1000789959);
    }

    @Override
    public int skipBytes(int count) throws IOException {
        try {
            return this.input.bytesAvailable(2114376617);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aim.a(").append(')').toString());
        }
    }

    @Override
    public boolean canWrite(int count) throws IOException {
        return this.input.hasAvailable(count, (byte) 88);
    }

    @Override
    public int readFully(byte[] dest, int off, int len) throws IOException {
        return this.input.readChecked(dest, off, len, 1436498856);
    }

    @Override
    public int readUnsignedByte() throws IOException {
        return this.input.bytesAvailable(2104345107);
    }

    @Override
    public int readBytes(byte[] dest, int off, int len) throws IOException {
        return this.input.readChecked(dest, off, len, 1436498856);
    }

    SocketConnection(Socket socket, int size) throws IOException {
        try {
            this.socket = socket;
            // Blocking reads on the socket stream give up with a SocketTimeoutException after 30
            // seconds, and TCP_NODELAY disables Nagle batching so small writes go out without
            // delay.
            this.socket.setSoTimeout(30000);
            this.socket.setTcpNoDelay(true);
            // Both buffers are created with the same size.
            this.input = new ReadAheadBuffer(this.socket.getInputStream(), size);
            this.output = new CircularOutputBuffer(this.socket.getOutputStream(), size);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aim.<init>(").append(')').toString());
        }
    }

    @Override
    protected void finalize() {
        try {
            this.setTimeout(-1658466193);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("aim.finalize(").append(')').toString());
        }
    }

    void shutdown() {
        // Same teardown as setTimeout, reachable within the package.
        this.setTimeout(-1658466193);
    }

    @Override
    public int bytesPending() throws IOException {
        return this.input.bytesAvailable(2107939173);
    }

    @Override
    public void clearBuffer() {
        // Same teardown as setTimeout.
        this.output.shutdownWriter((byte) -58);

        try {
            this.socket.close();
        } catch (IOException e) {
        }

        this.input.shutdown(-1240002565);
    }

    @Override
    public void flushBuffer() {
        this.input.resetSourceWith((byte) 0);
        this.output.initOutput(1917266931);
    }

    @Override
    public void reset() {
        this.input.resetSourceWith((byte) 0);
        this.output.initOutput(1557554326);
    }

    @Override
    public void discard() {
        this.input.resetSourceWith((byte) 0);
        this.output.initOutput(1564608676);
    }
}
