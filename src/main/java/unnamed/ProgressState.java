package unnamed;

/**
 * The version of the running Java, read once: count is the major version ("1.6.0_10" gives 6,
 * "17.0.2" gives 17) and level the update ("1.6.0_10" gives 10, "17.0.2" gives 2). Both are 0 when
 * the text does not parse. RenderBase.pushRankCheck tests them against 6 and 10.
 */
public class ProgressState {

	/** Read as count * -207497301. */
	int count;

	/** Read as level * 787329805. */
	int level;

	static final ProgressState current = new ProgressState(HardwareReport.property("java.version"));

	ProgressState(String version) {
		int major = 0;
		int update = 0;
		try {
			// Splitting on '.', '_', '-' and '+' turns "1.6.0_10" into [1, 6, 0, 10] and
			// "17.0.2-ea" into [17, 0, 2, ea].
			String[] parts = version.split("[._\\-+]");
			int first = Integer.parseInt(parts[0]);
			// This is the old "1.major.minor_update" form, so the major version is the second part
			// and the update the fourth.
			if (first == 1 && parts.length > 1) {
				major = Integer.parseInt(parts[1]);
				if (parts.length > 3) {
					update = Integer.parseInt(parts[3]);
				}
			} else {
				// This is the newer form, so the major version is the first part and the update
				// the third. "17-ea" gives 17 and 0.
				major = first;
				if (parts.length > 2) {
					update = Integer.parseInt(parts[2]);
				}
			}
		} catch (RuntimeException e) {
			// An unreadable version keeps what was parsed so far.
		}
		this.count = major * 1373793027;
		this.level = update * 942166981;
	}
}
