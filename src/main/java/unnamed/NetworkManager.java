package unnamed;

/**
 * Picks the connection that outgoing packets go to: the lobby connection while the game state is
 * one of the lobby states (PingWorker.isTargetType), the game connection in every other state.
 */
public class NetworkManager {

    static Connection getConnection(int dummy) {
        return PingWorker.isTargetType(-1525874127 * client.gameState, 1406980729) ? client.lobbyConnection : client.connection;
    }
}
