/*
 * Keeps a named list of EntityDef nodes and a refCount moved by a fixed step on each add and
 * release. addNode and insertOrFind unlink the node from any earlier list. They then link it to
 * the first member with matching flags, or insert it into the list. tryRelease and removeNode
 * unlink a node and step refCount back. When refCount returns to 0, the queue unlinks itself,
 * lowers ActionMenu.visibleCount and is stored in ActionMenu.channelCache under a key derived from
 * the released node's duration.
 */
package unnamed;

public class NodeQueue extends LinkNode {

    // Fields
    final String queueName;
    final EntryList2 list;
    /**
     * Starts at 0. Each add subtracts 288804311 and each release adds it back, so the decoded
     * value is 0 again only once releases match adds. The multiplier is odd, so only 0 decodes to
     * 0.
     */
    int refCount;

    // Methods
    boolean tryRelease(EntityDef node) {
        // Key at the list's prev end before removal, compared afterwards to report whether that
        // end changed.
        int r = this.peekLinkedKey((byte)59);
        node.unlinkChecked((byte)1);
        boolean bl = -1194292711 * (this.refCount -= -288804311) == 0;
        if (bl) {
            this.unlink(-883134298);
            this.unlinkChecked((byte)1);
            ActionMenu.visibleCount -= 2105142357;
            // Once the count is back to 0, this queue leaves its own links and is cached, keyed
            // from the released node's duration.
            ActionMenu.channelCache.put(this, -3528506571256460869L * node.duration);
            return false;
        }
        // True only when the node at the prev end changed, so releasing a node elsewhere returns
        // false.
        return r != this.peekLinkedKey((byte)2);
    }

    int peekLinkedKey(byte dummy) {
        try {
            // A sentinel that links to itself means the list is empty, which gives -1.
            if (this.list.sentinel != this.list.sentinel.prev) {
                return ((EntityDef)this.list.sentinel.prev).flags * 602645439;
            }
            return -1;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "ane.p(" + ')');
        }
    }

    boolean insertOrFind(EntityDef node, byte dummy) {
        try {
            boolean absent = true;
            node.unlinkChecked((byte)1);
            EntityDef current;
            // absent turns false after the first non-matching node. The result is false when the
            // head matches or a non-empty list has no match. It is true when a later node matches
            // or the list was empty.
            for (current = (EntityDef)this.list.first(-2102750653); current != null; current = (EntityDef)this.list.next(-1515004742)) {
                if (Equality.matches(node.flags * 602645439, current.flags * 602645439, -377055615)) {
                    // A match gets the node linked to it instead of the node entering the list,
                    // but refCount still moves one step.
                    StackOperationA.linkNode(node, current, (byte)1);
                    this.refCount -= 288804311;
                    return !absent;
                }
                absent = false;
            }
            this.list.insert(node, -1942815202);
            this.refCount -= 288804311;
            return absent;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "ane.d(" + ')');
        }
    }

    boolean removeNode(EntityDef node, short dummy) {
        try {
            // Same release steps as tryRelease, with failures rethrown wrapped.
            int r = this.peekLinkedKey((byte)61);
            node.unlinkChecked((byte)1);
            boolean bl = -1194292711 * (this.refCount -= -288804311) == 0;
            if (bl) {
                this.unlink(-1499446846);
                this.unlinkChecked((byte)1);
                ActionMenu.visibleCount -= 2105142357;
                ActionMenu.channelCache.put(this, -3528506571256460869L * node.duration);
                return false;
            }
            return r != this.peekLinkedKey((byte)-3);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "ane.a(" + ')');
        }
    }

    NodeQueue(String name) {
        try {
            this.queueName = name;
            this.list = new EntryList2();
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "ane.<init>(" + ')');
        }
    }

    boolean addNode(EntityDef node) {
        boolean absent = true;
        node.unlinkChecked((byte)1);
        EntityDef current;
        // Same search and insert as insertOrFind, without wrapping.
        for (current = (EntityDef)this.list.first(-2142807520); current != null; current = (EntityDef)this.list.next(-1515004742)) {
            if (Equality.matches(node.flags * 602645439, current.flags * 602645439, -541879243)) {
                StackOperationA.linkNode(node, current, (byte)1);
                this.refCount -= 288804311;
                return !absent;
            }
            absent = false;
        }
        this.list.insert(node, -1883495512);
        this.refCount -= 288804311;
        return absent;
    }

    int peekKey() {
        // Same empty check and key lookup as peekLinkedKey.
        if (this.list.sentinel != this.list.sentinel.prev) {
            return ((EntityDef)this.list.sentinel.prev).flags * 602645439;
        }
        return -1;
    }
}
