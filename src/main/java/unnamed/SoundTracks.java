package unnamed;

/**
 * Plays a music track by id (ServerPacket.PLAY_SOUND_TRACK).
 */
public class SoundTracks {

	/**
	 * Starts the track at the default volume through EffectManager.startSpriteDefault (fp.ar,
	 * which nothing else calls): startSprite(id, 255), the same start DefinitionLoader.logout uses to
	 * put the saved track back, and the unpositioned form of the AREA_SOUND packet's switchSprite.
	 */
	static void play(int trackId, int check) {
		// check is passed through unchanged. Any volume other than the default needs startSprite
		// called directly.
		ScriptEngine.sharedPool.startSpriteDefault(trackId, check);
	}
}
