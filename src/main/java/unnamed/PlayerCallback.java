package unnamed;

/**
 * The listener a SoundPlayer hands to its decoder. The decoder sends onByte(1) when it has run out
 * of input; that lets the player's fillQueue submit its next chunk, since fillQueue clears the
 * flag after each submission.
 */
class PlayerCallback implements PacketListener {

	final SoundPlayer player;

	PlayerCallback(SoundPlayer player) {
		this.player = player;
	}

	@Override
	public void onByte(byte value) {
		// Only a byte of 1 sets the flag. Any other byte clears it, which holds back fillQueue's
		// next chunk.
		player.setPlaying(value == 1, -264979003);
	}

	// The decoder sends only onByte; the other events need nothing from the player.
	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onReset() {
	}
}
