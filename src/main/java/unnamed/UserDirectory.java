package unnamed;

import java.io.File;

/**
 * The user's home directory, where openCacheFile keeps random.dat when no search root holds a
 * copy. SystemInfo's static setup works it out from the user.home property.
 */
public class UserDirectory {
	/**
	 * Public and mutable. It stays null until the static setup assigns it.
	 */
	public static File directory;
}
