package unnamed;

/** Where the scene's screen box is read from (client.viewport). */
public interface BoxSource {
	ScreenBox getBox(byte check);
}
