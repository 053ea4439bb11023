/*
 * Maps an index to an id through two parallel int tables taken from the frame definition. The
 * primary table wins, and the secondary table is used only where the primary entry is -1.
 * getDepth, getWeight and getPriority share that rule. The read methods index the tables with
 * whatever index indexSource reports at call time, and every boolean predicate answers true for
 * any index.
 */
package unnamed;

public final class IndexedLookup extends SettingDefinition {

	ShaderBindings indexSource;

	int[] primaryTable;

	int[] secondaryTable;

	IndexedLookup(ShaderBindings indexSource, FrameDefinition definition) {
		super(definition);
		primaryTable = null;
		secondaryTable = null;
		this.indexSource = indexSource;
		primaryTable = definition.firstIds;
		secondaryTable = definition.secondIds;
	}

	/**
	 * The element kind of a COMPOUND parameter, as read from its definition.
	 */
	Token getAltKind(int dummy) {
		return definition.secondaryKind;
	}

	/**
	 * The element count of a COMPOUND parameter: the definition's offset, stored times 414464709.
	 */
	int getLevel(int dummy) {
		return definition.offset * 433402893;
	}

	@Override
	public boolean accepts(int index) {
		return true;
	}

	final int readPrimaryA() {
		// The index comes from indexSource on each call; an index outside the table throws
		// ArrayIndexOutOfBoundsException.
		return this.primaryTable[this.indexSource.getIndex((short) 255)];
	}

	final int readSecondaryA() {
		return this.secondaryTable[this.indexSource.getIndex((short) 255)];
	}

	final int readPrimaryB() {
		return this.primaryTable[this.indexSource.getIndex((short) 255)];
	}

	final int readSecondaryB() {
		return this.secondaryTable[this.indexSource.getIndex((short) 255)];
	}

	final int readSecondaryC() {
		return this.secondaryTable[this.indexSource.getIndex((short) 255)];
	}

	// secondary ids are tagged with bit 16
	@Override
	public final int getDepth(int index) {
		// Primary 7 gives 7 whatever the secondary holds; primary -1 with secondary 5 gives 5 |
		// 0x10000 = 65541; both -1 give -1.
		int primary = this.primaryTable[index];
		int secondary = this.secondaryTable[index];
		if (primary != -1) {
			return primary;
		} else {
			return secondary != -1 ? secondary | 0x10000 : -1;
		}
	}

	@Override
	public final int getWeight(int index) {
		int primary = this.primaryTable[index];
		int secondary = this.secondaryTable[index];
		if (primary != -1) {
			return primary;
		} else {
			return secondary != -1 ? secondary | 0x10000 : -1;
		}
	}

	@Override
	public final int getPriority(int index) {
		int primary = this.primaryTable[index];
		int secondary = this.secondaryTable[index];
		if (primary != -1) {
			return primary;
		} else {
			return secondary != -1 ? secondary | 0x10000 : -1;
		}
	}

	@Override
	public boolean isHandled(int index) {
		return true;
	}

	@Override
	public boolean isLocked(int index) {
		return true;
	}

	@Override
	public boolean isSelectable(int index) {
		return true;
	}

	@Override
	public boolean isActive(int index) {
		return true;
	}
}
