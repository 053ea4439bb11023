package unnamed;

/**
 * The loading-screen element record that ComponentFactory builds a ScrollableRenderer for
 * (Renderer2.KIND_V). Nothing in this tree decodes it; only the member ScrollableRenderer reads is
 * declared.
 */
public class ScrollableSpec extends Descriptor {
	// Kept scaled; ScrollableRenderer reads it * -2108369849.
	public final int spacing;

	ScrollableSpec(SpriteDefinition sceneSet, LocationDefinition group, int x0, int y0, int regionWidth, int flags, int regionHeight, int plane, int level, int spacing) {
		super(sceneSet, group, x0, y0, regionWidth, flags, regionHeight, plane, level);
		// The product wraps silently; spacing has no range check.
		this.spacing = spacing * 1927058807;
	}

	@Override
	public Renderer2 getTypeAt(int index) {
		// Every index and both type getters give KIND_V, so ComponentFactory always builds a
		// ScrollableRenderer for this record.
		return Renderer2.KIND_V;
	}

	@Override
	public Renderer2 getPrimaryType() {
		return Renderer2.KIND_V;
	}

	@Override
	public Renderer2 getSecondaryType() {
		return Renderer2.KIND_V;
	}
}
