package unnamed;

/** What Clock.instance gives the script engine: its state object and its tick count. */
public interface TickState {
	Object getState(byte check);

	int getTicks(byte check);
}
