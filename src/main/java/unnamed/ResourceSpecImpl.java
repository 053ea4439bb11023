package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The connector SocketConnector.create hands out: it opens the socket through the proxy that the
 * system ProxySelector names for host and port (a SOCKS proxy directly, an HTTP proxy through a
 * CONNECT tunnel), and connects directly when none is named.
 */
public class ResourceSpecImpl extends SocketConnector {

    /**
     * All three opening variants go through the proxy lookup; none adds anything of its own.
     */
    @Override
    public Socket openSocket() throws IOException {
        return this.openProxySocket();
    }

    /**
     * timeout is not used.
     */
    @Override
    public Socket openSocket(short timeout) throws IOException {
        return this.openProxySocket();
    }

    @Override
    public Socket openSecureSocket() throws IOException {
        return this.openProxySocket();
    }

    @Override
    public Socket openLocalSocket() throws IOException {
        // Skips the proxy lookup and connects directly, as openProxySocket does when no proxy is
        // named.
        return this.connect(0);
    }

    @Override
    public Socket openProxySocket() throws IOException {
        // The port field is kept scaled; this product is the port dialled and put in the URI.
        int target = this.port * -1745249909;
        ProxySelector selector = ProxySelector.getDefault();
        // With no default selector the list is null, which falls through to a direct connect.
        List<Proxy> proxies = selector == null ? null : selector.select(URI.create("socket://" + this.host + ":" + target));
        if (proxies != null) {
            // The first SOCKS entry or HTTP entry with a socket address wins; DIRECT entries are
            // passed over.
            for (Proxy proxy : proxies) {
                if (proxy.type() == Proxy.Type.SOCKS) {
                    Socket socket = new Socket(proxy);
                    // An unresolved address leaves resolving host to the SOCKS proxy.
                    socket.connect(InetSocketAddress.createUnresolved(this.host, target));
                    return socket;
                }
                if (proxy.type() == Proxy.Type.HTTP && proxy.address() instanceof InetSocketAddress) {
                    return this.openTunnel((InetSocketAddress) proxy.address(), target);
                }
            }
        }
        return this.connect(0);
    }

    /**
     * Asks the HTTP proxy to CONNECT to host:target and returns the socket once it answers 200; the
     * rest of the answer, up to its blank line, is read off so the stream starts at the server's data.
     */
    Socket openTunnel(InetSocketAddress proxyAddress, int target) throws IOException {
        Socket socket = new Socket(proxyAddress.getHostString(), proxyAddress.getPort());
        OutputStream out = socket.getOutputStream();
        // One byte per character; the empty line ends the request.
        out.write(("CONNECT " + this.host + ":" + target + " HTTP/1.0\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        InputStream in = socket.getInputStream();
        String status = readLine(in);
        String[] parts = status.split(" ");
        // Only the second word of the status line is checked, so any line whose code is 200
        // passes.
        if (parts.length < 2 || !parts[1].equals("200")) {
            socket.close();
            throw new IOException("proxy refused: " + status);
        }
        // Header lines are dropped up to the empty line; bytes after it stay in the stream.
        while (!readLine(in).isEmpty()) {
        }
        return socket;
    }

    static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        // One byte at a time, so nothing past the line is pulled off the socket, as a buffered
        // reader could.
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b == -1) {
                throw new IOException("proxy closed the connection");
            }
            // Carriage returns are dropped wherever they occur, so both CRLF and a bare LF end a
            // line.
            if (b != '\r') {
                line.append((char) b);
            }
        }
        return line.toString();
    }
}
