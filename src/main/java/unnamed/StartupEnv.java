package unnamed;

/** The update service client the opening cache loader is given; null when there is none. */
public class StartupEnv {
	// The value is not in this tree.
	public static ClientInit env;
}
