package unnamed;

/**
 * One of six kinds a render-settings entry names by its key (0 to 5), listed by
 * ModelCache2.getSupportedKinds; RenderSettings reads the key and looks it up through
 * SceneRenderer.findByKey.
 */
public class SupportedKind implements IntCoded {
	public static final SupportedKind A = new SupportedKind(0);
	public static final SupportedKind B = new SupportedKind(1);
	public static final SupportedKind C = new SupportedKind(2);
	public static final SupportedKind D = new SupportedKind(3);
	public static final SupportedKind E = new SupportedKind(4);
	public static final SupportedKind F = new SupportedKind(5);

	/**
	 * Each key from 0 to 5 is used once, so a key names exactly one kind.
	 */
	final int key;

	SupportedKind(int key) {
		this.key = key;
	}

	/**
	 * Every accessor returns key and ignores its argument, so id, ordinal and all size values of a
	 * kind are equal.
	 */
	@Override
	public int getId(int unused) {
		return this.key;
	}

	@Override
	public int getOrdinal() {
		return this.key;
	}

	@Override
	public int getWidth() {
		return this.key;
	}

	@Override
	public int getHeight() {
		return this.key;
	}

	@Override
	public int getDepth() {
		return this.key;
	}

	@Override
	public int getCount() {
		return this.key;
	}
}
