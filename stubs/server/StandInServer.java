// Stands in for the game's update (archive) server and login server, on localhost, for runs and tests.
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

/**
 * Usage: StandInServer CACHE_DIR UPDATE_TYPE [PORT]. CACHE_DIR holds one file per group,
 * CACHE_DIR/ARCHIVE/GROUP, each a stored container (compression byte, int length, an int
 * unpacked length unless uncompressed, the body; trailing bytes are not sent); the master index
 * is 255/255. UPDATE_TYPE is the first byte of an update connection (the client's update connect
 * code is not in the tree); PORT defaults to 43594, the base port of ServerAddress.
 *
 * Update connection: UPDATE_TYPE, a 16-bit revision; answered by one byte, 0 when the revision is
 * REVISION. Then 6-byte messages: opcode 0 or 1 with a 40-bit key (archive << 32 | group) asks for
 * a group; 4 sets the XOR byte for all later replies; 2, 3, 6 and 7 need no answer. A reply is cut
 * into 512-byte blocks, each starting with the archive byte and the group int (top bit set for
 * opcode 0), as PacketStream reads them.
 *
 * Login connection (any other first byte): a 16-bit length, then that many bytes starting with
 * the revision. The body
 * is encrypted with a key this server does not hold, so it cannot check an account and never
 * answers SUCCESS (2): it answers ERROR (37) and closes.
 */
public class StandInServer {

    static final int REVISION = 812;
    static final int ERROR = 37;

    final File cacheDir;
    final int updateType;

    StandInServer(File cacheDir, int updateType) {
        this.cacheDir = cacheDir;
        this.updateType = updateType;
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: StandInServer CACHE_DIR UPDATE_TYPE [PORT]");
            System.exit(2);
        }
        StandInServer server = new StandInServer(new File(args[0]), Integer.parseInt(args[1]));
        int port = args.length > 2 ? Integer.parseInt(args[2]) : 43594;
        try (ServerSocket listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
            System.out.println("listening on " + listener.getLocalSocketAddress());
            while (true) {
                Socket socket = listener.accept();
                Thread thread = new Thread(() -> server.serve(socket));
                thread.setDaemon(true);
                thread.start();
            }
        }
    }

    void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            int type = in.readUnsignedByte();
            if (type == updateType) {
                serveUpdate(in, out);
            } else {
                serveLogin(in, out);
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    void serveLogin(DataInputStream in, OutputStream out) throws IOException {
        int length = in.readUnsignedShort();
        byte[] body = new byte[length];
        in.readFully(body);
        out.write(ERROR);
        out.flush();
    }

    void serveUpdate(DataInputStream in, OutputStream out) throws IOException {
        int revision = in.readUnsignedShort();
        out.write(revision == REVISION ? 0 : 1);
        out.flush();
        if (revision != REVISION) {
            return;
        }
        int xor = 0;
        byte[] message = new byte[6];
        while (true) {
            in.readFully(message);
            int opcode = message[0] & 255;
            if (opcode == 0 || opcode == 1) {
                int archive = message[1] & 255;
                int group = (message[2] & 255) << 24 | (message[3] & 255) << 16 | (message[4] & 255) << 8 | message[5] & 255;
                byte[] reply = reply(archive, group, opcode == 0, xor);
                if (reply == null) {
                    System.err.println("no group " + archive + "/" + group);
                } else {
                    out.write(reply);
                    out.flush();
                }
            } else if (opcode == 4) {
                xor = message[1] & 255;
            }
        }
    }

    /**
     * The blocks that answer one request, or null when the cache folder lacks the group.
     */
    byte[] reply(int archive, int group, boolean flagged, int xor) throws IOException {
        File file = new File(new File(cacheDir, Integer.toString(archive)), Integer.toString(group));
        if (!file.isFile()) {
            return null;
        }
        byte[] stored = Files.readAllBytes(file.toPath());
        if (stored.length < 5) {
            return null;
        }
        int length = (stored[1] & 255) << 24 | (stored[2] & 255) << 16 | (stored[3] & 255) << 8 | stored[4] & 255;
        int size = 5 + (stored[0] == 0 ? 0 : 4) + length;
        if (length < 0 || size > stored.length) {
            return null;
        }
        ByteArrayOutputStream blocks = new ByteArrayOutputStream(size + size / 507 * 5 + 5);
        int groupField = flagged ? group | 0x80000000 : group;
        for (int sent = 0; sent < size; ) {
            blocks.write(archive);
            blocks.write(groupField >>> 24);
            blocks.write(groupField >>> 16);
            blocks.write(groupField >>> 8);
            blocks.write(groupField);
            int chunk = Math.min(507, size - sent);
            blocks.write(stored, sent, chunk);
            sent += chunk;
        }
        byte[] bytes = blocks.toByteArray();
        if (xor != 0) {
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] ^= xor;
            }
        }
        return bytes;
    }
}
