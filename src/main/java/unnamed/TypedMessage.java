package unnamed;

/**
 * A chat message's type, read before its text: the text is decoded by this type.
 */
public class TypedMessage {

	/**
	 * Stored multiplied by 1749838983; read back as typeId * 1703450935.
	 */
	int typeId;

	ComponentDefinition type;
}
