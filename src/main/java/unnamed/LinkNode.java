/*
 * Node of a doubly linked list that carries a long stamp; unlinking joins its neighbours and
 * clears both of its own links. It also holds a static encoder that writes the login
 * authentication mode and its token to a packet buffer.
 */
package unnamed;

public class LinkNode extends LinkedNode2 {
    public long stamp;

    public LinkNode next;
    public LinkNode prev;

    /**
     * A node whose next is null counts as unlinked, so a second call returns at once; prev must be
     * non-null whenever next is.
     */
    public void unlink() {
        if (null == next) {
            return;
        }

        ((LinkNode) next).prev = prev;
        ((LinkNode) prev).next = next;
        prev = null;
        next = null;
    }

    /**
     * Same splice as unlink, with any runtime failure wrapped with a tag.
     */
    public void unlinkChecked(byte b) {
        try {
            if (null == next) {
                return;
            }

            ((LinkNode) next).prev = prev;
            ((LinkNode) prev).next = next;
            prev = null;
            next = null;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ahb.x(" + ')');
        }
    }

    /**
     * Writes a mode byte, then a payload chosen by the mode's type. Type 1 or 2 writes the login
     * token parsed as an int, type 3 writes the stored token for activeUid, and type 0 only moves
     * position. A six-character token that is not numeric makes parseInt throw, and that failure
     * is wrapped.
     */
    static void encodeAccountField(PacketBuffer reader, long activeUid) {
        try {
            Constants2 mode;
            // The token must be exactly six characters; rememberLogin then chooses between the two
            // code modes.
            if (Player2.loginToken != null && Player2.loginToken.length() == 6) {
                if (Player2.rememberLogin) {
                    mode = Constants2.REMEMBERED_CODE;
                } else {
                    mode = Constants2.SINGLE_CODE;
                }
            } else if (AuthCache.tokens.contains(activeUid)) {
                mode = Constants2.STORED_TOKEN;
            } else {
                mode = Constants2.NONE;
            }

            reader.writeByte(mode.getId(-1242102347), 1031898602);
            switch (mode.type * -2075292541) {
                case 0:
                    reader.position += 1771291564;
                    break;
                case 1:
                case 2:
                    reader.writeInt(Integer.parseInt(Player2.loginToken), (byte) -42);
                    reader.position += 442822891;
                    break;
                case 3:
                    reader.writeLong(AuthCache.tokens.get(activeUid));
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ahb.o(" + ')');
        }
    }
}
