/*
 * Holds a scaled x/y pair on a linked node. Also provides script handlers and a lookup that
 * returns a cached EntityNode for a type and id, creating and inserting one when it is absent.
 */
package unnamed;

public class TileCoord extends LinkedNode2 {
    public int x;
    int y;

    TileCoord(int x, int y) {
        try {
            this.x = x * -1830670405;
            this.y = y * -696898035;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agh.<init>(" + ')');
        }
    }

    static final void dispatchCommand(ScriptState state, int ignored) {
        try {
            int componentId = state.intStack[((state.stackPointer -= -244478321) * -1658466193)];
            ScriptRunner.setStringAttr(ComponentLookup.getComponent(componentId, -644339786), ClientWorker.cache[componentId >> 16], state, 2041453768);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agh.mv(" + ')');
        }
    }

    static EntityNode getCachedEntry(int type, long id) {
        try {
            // created is cleared first and set true only when a new entry was inserted, so callers
            // can read it right after the call to tell a hit from a miss.
            EntityNode.created = false;
            // The key puts type above bit 56 and ORs in id, so type 2 with id 5 gives
            // 0x0200000000000005; id bits at 56 or above would mix with type.
            EntityNode cached = (EntityNode) EntityNode.entityCache.findEntry(((long) type << 56) | id);
            if (cached == null) {
                cached = new EntityNode(type, id);
                EntityNode.entityCache.insertNode(cached, cached.key * 9213653822186543839L);
                EntityNode.created = true;
            }

            return cached;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agh.p(" + ')');
        }
    }

    static final void runInit(ScriptState state, int ignored) {
        try {
            MovementScripts.spawnModel(state, client.sharedBuffer, -1719077144);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "agh.akt(" + ')');
        }
    }
}
