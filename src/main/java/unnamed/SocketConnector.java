/*
 * A source of TCP sockets to one host and port. The abstract opening variants are left to
 * subclasses, and several concrete ones each open a plain java.net.Socket. create is the factory:
 * it builds a ResourceSpecImpl and fills in host and port, which the concrete openers then read.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public abstract class SocketConnector {
    String host;
    /**
     * create stores the port multiplied by one constant, and each opener multiplies it by another
     * before connecting, so the field holds a scaled value rather than the port as passed.
     */
    int port;

    public abstract Socket openSocket() throws IOException;

    public abstract Socket openSocket(short timeout) throws IOException;

    Socket connect(int timeout) throws IOException {
        try {
            // The Socket constructor connects at once and blocks until it succeeds or throws
            // IOException. timeout does not enter the call. An out-of-range port raises
            // IllegalArgumentException, which is wrapped.
            return new Socket(host, port * -1745249909);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("zy.a(").append(')').toString());
        }
    }

    public abstract Socket openSecureSocket() throws IOException;

    SocketConnector() {
        try {
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("zy.<init>(").append(')').toString());
        }
    }

    public abstract Socket openLocalSocket() throws IOException;

    public abstract Socket openProxySocket() throws IOException;

    public static SocketConnector create(String host, int port, byte b) {
        // The concrete subclass is fixed, and the byte argument is not read.
        SocketConnector connector = new ResourceSpecImpl();
        connector.host = host;
        connector.port = port * 1596737059;
        return connector;
    }

    Socket openDirectSocket() throws IOException {
        // Same connection as connect, without the exception wrapping.
        return new Socket(host, port * -1745249909);
    }

    Socket openRawSocket() throws IOException {
        return new Socket(host, port * -1745249909);
    }

    Socket openBufferedSocket() throws IOException {
        return new Socket(host, port * -1745249909);
    }
}
