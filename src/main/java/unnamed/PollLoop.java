package unnamed;

import java.util.HashMap;

/**
 * Feeds every sound player of the owner on each channel that is not paused, until the owner is
 * stopped. UpdateLoop ticks the same players on the other thread, as EventPoller and UpdateLoop2
 * share the work for a SoundEngine.
 */
class PollLoop implements Runnable {

	final AsyncResourceLoader owner;

	PollLoop(AsyncResourceLoader owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			// Checked once per pass, so a stop takes effect only after the current pass finishes.
			while (!owner.shutdown) {
				// Fetched again on every pass, so a change made between passes shows up on the
				// next one.
				HashMap players = owner.getCacheLocked(1417162495);
				for (Object key : players.keySet()) {
					// Channels with hasAlpha set are paused and get no write this pass.
					if (((PixelBlendMode) key).hasAlpha) {
						continue;
					}
					SoundPlayer[] arr = (SoundPlayer[]) players.get(key);
					for (int i = 0; i < arr.length; i++) {
						arr[i].writeTrack((byte) -11);
					}
				}
				ScriptEngine.flushTicks(6L);
			}
		} catch (Exception e) {
			// The try encloses the whole loop. After this report the thread ends, and no further
			// passes run.
			ErrorWrapper.report(null, e, 1666442022);
		}
	}
}
