package unnamed;

/** The drag mode ViewMode compares client.dragMode with. */
final class HitTest {

	// The value is not in this tree.
	static Ranges DRAG;

	/**
	 * No instances; DRAG is read statically and is null until assigned.
	 */
	private HitTest() {
	}
}
