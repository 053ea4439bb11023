package unnamed;

/**
 * The GL vertex layout (RenderContext.newVertexDeclaration): the attribute lists of the streams;
 * GlContext.setVertexDeclaration points the client arrays at them.
 */
public class GlVertexLayout extends VertexLayout {

	GlVertexLayout(NibblePacker[] attributes) {
		super(attributes);
	}

	/**
	 * Selecting and cancelling do nothing for this layout.
	 */
	@Override
	public void onSelect() {
	}

	@Override
	public void onCancel() {
	}
}
