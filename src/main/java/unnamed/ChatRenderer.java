package unnamed;

/**
 * Marks the tile the local player was sent to, once an option has queued its move packet: the
 * same destination (local tile, flag cleared) that openSpawnDialog stores, which the minimap flag
 * is drawn from.
 */
public class ChatRenderer {

	static void markDestination(int localX, int localY, int unused) {
		// The same scaled form openSpawnDialog stores, so the minimap flag reads back the local
		// tile.
		PlayerState.lastTileX = localX * 909535585;
		PlayerState.lastTileY = localY * -629026549;
		PlayerState.destinationFlag = false;
		ViewControl.refresh(-1345052967);
	}
}
