package unnamed;

/**
 * One input event waiting in client.pendingInputs to be sent: its event code and the time it
 * happened. ClientUpdater.sendClientState writes the code and the time since the previous event.
 */
public class TimedInput {
	int code;
	long time;

	TimedInput(int code, long time) {
		this.code = code;
		this.time = time;
	}

	public long getTime(int dummy) {
		return this.time;
	}

	public int getCode(int dummy) {
		return this.code;
	}
}
