/*
 * Six shared instances that carry levels 0 through 5 in a final int. The constructor is
 * package-private, so only this package can create others.
 */
package unnamed;

public class PriorityLevel3 {
	public static final PriorityLevel3 LEVEL_ZERO = new PriorityLevel3(0);
	static final PriorityLevel3 LEVEL_ONE = new PriorityLevel3(1);
	static final PriorityLevel3 LEVEL_TWO = new PriorityLevel3(2);
	static final PriorityLevel3 LEVEL_THREE = new PriorityLevel3(3);
	static final PriorityLevel3 LEVEL_FOUR = new PriorityLevel3(4);
	public static final PriorityLevel3 LEVEL_FIVE = new PriorityLevel3(5);
	public final int level;

	PriorityLevel3(int level) {
		try {
			this.level = level;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, new StringBuilder().append("kc.<init>(").append(')').toString());
		}
	}
}
