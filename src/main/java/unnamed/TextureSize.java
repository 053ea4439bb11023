package unnamed;

/**
 * Data type of texture components, depth buffers and indices: id is the type's place in the
 * native format tables (0 unsigned byte, 4 16 bits, 5 24 bits, 7 float), bytesPerComponent the
 * bytes one component takes. Both are stored multiplied; read them as id * 2061045809 and
 * bytesPerComponent * 1969826715.
 */
public class TextureSize {

	public static final TextureSize UNSIGNED_BYTE=new TextureSize(0,1);
	public static final TextureSize BITS_16=new TextureSize(4,2);
	public static final TextureSize BITS_24=new TextureSize(5,3);
	public static final TextureSize FLOAT=new TextureSize(7,4);
	/**
	 * These aliases are the same instances, so == holds among them. They must stay below the four
	 * constructors: static fields initialise in order, and an alias placed above them would be
	 * null.
	 */
	public static final TextureSize DEFAULT=UNSIGNED_BYTE;
	public static final TextureSize STANDARD=UNSIGNED_BYTE;
	public static final TextureSize standard=UNSIGNED_BYTE;
	public static final TextureSize DEFAULT_SIZE=UNSIGNED_BYTE;
	/**
	 * Index buffers of this type take two bytes per index.
	 */
	public static final TextureSize SHORT_INDEX=BITS_16;
	public static final TextureSize BYTE=UNSIGNED_BYTE;
	/**
	 * The background tile of the framed tooltip box (SessionController.drawTooltip).
	 */
	public static Raster background;

	final int id;
	final int bytesPerComponent;

	TextureSize(int id, int bytesPerComponent) {
		this.id=id*956057809;
		this.bytesPerComponent=bytesPerComponent*-956677485;
	}

	// Not in this tree: the interface frame step calls it with (-1, -1).
	static void refresh(int first, int second, byte check) {
		throw new IllegalStateException("TextureSize.refresh: not in this tree");
	}

	// Not in this tree: the viewport step calls it with the view's x and y.
	static void setSize(int x, int y, byte check) {
		throw new IllegalStateException("TextureSize.setSize: not in this tree");
	}

	// Not in this tree: a script op on a component (popped, WidgetGroup; active, PacketType).
	static final void runScript(ClientState component, ScriptState state, int check) {
		throw new IllegalStateException("TextureSize.runScript: not in this tree");
	}
}
