package unnamed;

/**
 * A Descriptor record with two unsigned shorts and an int after the base entity
 * (UpdateLoop.decodeRecord reads it). Nothing in this tree reads the three values back, so they are
 * kept as read and the type queries stay those of Descriptor.
 */
public class ExtendedDescriptor extends Descriptor {

	public final int first;
	public final int second;
	public final int last;

	ExtendedDescriptor(SpriteDefinition sceneSet, LocationDefinition group, int x0, int y0, int regionWidth, int flags, int regionHeight, int plane, int level, int first, int second, int last) {
		// The base fields go to Descriptor unchanged; the three extra values are stored exactly as
		// passed, with no range check.
		super(sceneSet, group, x0, y0, regionWidth, flags, regionHeight, plane, level);
		this.first = first;
		this.second = second;
		this.last = last;
	}
}
