package unnamed;

/**
 * Per-variable value store: int values set, read and changed through a FieldCodec's bits, with
 * long and object slots beside them. SlotCache is the store a script context keeps.
 */
public interface SlotStore {

	/**
	 * The int setters and getters below differ only by name here; which slot each touches is up to
	 * the implementation.
	 */
	void setValueTimed(ScriptNode collection, int value, byte dummy);

	void setValue(ScriptNode collection, int value);

	void setValueAlt(ScriptNode collection, int value);

	int getValue(ScriptNode collection, int dummy);

	int getValueUnchecked(ScriptNode collection);

	/**
	 * The FieldCodec variants address a value through the codec's bits rather than by node.
	 */
	void transferValueSlot(FieldCodec action, int value);

	void transferValue(FieldCodec action, int value, int dummy);

	int convertValue(FieldCodec action);

	int convertValueAlt(FieldCodec action, int dummy);

	/**
	 * Long and object values sit in slots beside the int ones, each pair of get and set keyed by
	 * node.
	 */
	long getTimeA(ScriptNode collection, int dummy);

	void setTimeA(ScriptNode collection, long value);

	void setTimeB(ScriptNode collection, long value);

	long getTimeB(ScriptNode collection);

	long getTimeC(ScriptNode collection);

	long getTime(ScriptNode collection);

	void setTime(ScriptNode collection, long value);

	void setLongA(ScriptNode collection, long value);

	long getLongValue(ScriptNode collection);

	Object getObjectA(ScriptNode collection, int dummy);

	void setObjectA(ScriptNode collection, Object value, int dummy);

	void setObject(ScriptNode collection, Object value);

	Object getObject(ScriptNode collection);
}
