package unnamed;

/**
 * The position carried by a type 14 interface update (WeakIdentityMap): set and flagged active
 * when one arrives. x and y are stored multiplied; read them back as x * -1103532719 and
 * y * -2009537323.
 */
public class PendingPosition {

	static boolean active;
	static int x;
	static int y;
}
