package unnamed;

/**
 * A mode the server names by an id that SceneRenderer.findByKey looks up; every IntCoded getter
 * returns that id.
 */
public abstract class CodedMode implements IntCoded {

	final int id;

	CodedMode(int id) {
		this.id = id;
	}

	/**
	 * Every getter returns the same id, so findByKey finds the mode by whichever getter it reads.
	 */
	@Override
	public int getId(int check) {
		return this.id;
	}

	@Override
	public int getOrdinal() {
		return this.id;
	}

	@Override
	public int getCount() {
		return this.id;
	}

	@Override
	public int getDepth() {
		return this.id;
	}

	@Override
	public int getWidth() {
		return this.id;
	}

	@Override
	public int getHeight() {
		return this.id;
	}
}
