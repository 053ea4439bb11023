package unnamed;

/**
 * A named shader parameter built from its FrameDefinition: the kind and label come from the
 * definition, and each subclass resolves the parameter per program index.
 */
public abstract class SettingDefinition extends ScriptOps5 {

	/**
	 * Kept, not copied: the kind and label are read from it on every call.
	 */
	final FrameDefinition definition;

	SettingDefinition(FrameDefinition definition) {
		this.definition = definition;
	}

	/**
	 * The value kind of the parameter, as read from its definition.
	 */
	Token getKind(int dummy) {
		return definition.kind;
	}

	/**
	 * The parameter's name in the program source.
	 */
	String getLabel(byte dummy) {
		return definition.label;
	}

	/**
	 * Each abstract query below takes a program index and is answered per program by the subclass.
	 */
	public abstract int getDepth(int index);

	public abstract int getWeight(int index);

	public abstract int getPriority(int index);

	public abstract boolean isHandled(int index);

	public abstract boolean isLocked(int index);

	public abstract boolean isSelectable(int index);

	public abstract boolean isActive(int index);

	public abstract boolean accepts(int index);
}
