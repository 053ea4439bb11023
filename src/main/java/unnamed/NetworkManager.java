package unnamed;

/**
 * Picks the connection that outgoing packets go to: the lobby connection while the game state is
 * one of the lobby states (PingWorker.isTargetType), the game connection in every other state.
 */
public class NetworkManager {

    static Connection getConnection(int dummy) {
        // gameState is stored scaled; the product is the real state that the lobby check takes.
        // Either connection field may be null if it is not open.
        return PingWorker.isTargetType(-1525874127 * client.gameState, 1406980729) ? client.lobbyConnection : client.connection;
    }

    /**
     * Fires the mode listeners of an interface's components (mode 0 the primary, 1 the secondary),
     * with their children and mounted sub-interfaces. An interface that cannot be loaded yet is
     * skipped, as PreferenceSlotType.tryLoadPreference does for the plain update.
     */
    static void loadInterface(int id, int mode, int dummy) {
        // An interface that is not loaded yet is skipped silently, with no retry and no signal to
        // the caller.
        if (!TextRenderer.loadIndexedResource(id, null, (short) 16247)) {
            return;
        }
        // Reached only after loading succeeded, so cache[id] is filled.
        KeyedEntry.updateWidgets(ClientWorker.cache[id].items, mode, (byte) -49);
    }
}
