package unnamed;

/**
 * Turns a typed value into display text for Painter2; null means "no special form". The three
 * methods give the same result (see NameFormatter).
 */
public interface Formatter {

	/**
	 * All three share one signature, so a formatter can answer each the same way.
	 */
	String formatFirst(TypeEntry variant, int[] args, long value);

	String formatSecond(TypeEntry variant, int[] args, long value);

	String formatThird(TypeEntry variant, int[] args, long value);
}
