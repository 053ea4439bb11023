package unnamed;

/**
 * The EXTENDED path strategy (OutgoingPacket.readIntArray): a bare id list. It makes the id check of
 * ConditionChecker without its level and offset bounds, so it passes when the target allows every
 * listed id; an empty list passes.
 */
public class ResourceRef implements PathStrategy {

	final int[] ids;

	ResourceRef(int[] ids) {
		this.ids = ids;
	}

	@Override
	public boolean tryStep(AbstractModeSource source, ValueSource2[] values, int count, RenderBase target, byte dummy) {
		// The byte argument is ignored; both entry points run the same check.
		return canStep(source, values, count, target);
	}

	@Override
	public boolean canStep(AbstractModeSource source, ValueSource2[] values, int count, RenderBase target) {
		for (int i = 0; i < this.ids.length; i++) {
			// The first id the target refuses ends the check; later ids are not asked.
			if (!target.isAllowed(this.ids[i], 2147077574)) {
				return false;
			}
		}
		return true;
	}
}
