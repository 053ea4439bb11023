package unnamed;

/** An entry of client.typeTable; a script op tests whether its state is 5. */
public interface TypeState {
	int getState(int check);
}
