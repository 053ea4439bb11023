package unnamed;

/**
 * One client setting kept in an ObjectCache. The value is stored multiplied by 1718501881 and
 * read back through -204165047. getKind gives the default value, probe whether a value may be
 * chosen, setAt stores a chosen value and reset stores one as loaded.
 */
public abstract class RenderTarget2 {

	int stackIndex;

	final ObjectCache source;

	/**
	 * Starts at the setting's default.
	 */
	RenderTarget2(ObjectCache source) {
		this.source = source;
		this.stackIndex = this.getKind(-1) * 1718501881;
	}

	RenderTarget2(int value, ObjectCache source) {
		this.source = source;
		this.stackIndex = value * 1718501881;
	}

	abstract int getKind(int check);

	abstract int probe(int value, int check);

	abstract void setAt(int value, byte check);

	abstract void reset(int value);

	abstract int size();

	abstract int readAt(int value);

	abstract int countAt(int value);

	abstract int lengthOf(int value);

	abstract int peek(int value);
}
