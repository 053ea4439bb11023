package unnamed;

/**
 * A fixed constant that answers one int under several names; each implementation returns the
 * same value from every getter.
 */
public interface Keyed {

	int getId(int dummy);

	int getOrdinal();

	int getWidth();

	int getHeight();

	int getDepth();

	int getCount();
}
