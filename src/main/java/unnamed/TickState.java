package unnamed;

/** What Clock.instance gives the script engine: its state object and its tick count. */
public interface TickState {
	Object getState(byte check);

	int getTicks(byte check);

	// ScriptOps2's sound slot argument. The value is not in this tree.
	int now(int check);
}
