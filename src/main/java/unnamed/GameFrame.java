package unnamed;

/**
 * The heading that ProgressPainter.drawLoadingBar centres 26 px above the loading bar; nothing is
 * drawn there while it is null.
 */
public class GameFrame {

	// The value is not in this tree.
	public static String loadingTitle;
}
