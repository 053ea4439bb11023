package unnamed;

/** An entry of client.typeTable; script ops test its state (Frame2 for 5, ViewportController 2). */
public interface TypeState {
	int getState(int check);
}
