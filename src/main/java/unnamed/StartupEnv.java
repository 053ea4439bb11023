package unnamed;

/** The update service client the opening cache loader is given; null when there is none. */
public class StartupEnv {
	public static ClientInit env;
}
