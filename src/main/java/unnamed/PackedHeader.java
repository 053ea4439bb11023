package unnamed;

public class PackedHeader extends LinkedNode2 {
	public final int destX;
	public final int destPlane;
	public final int destY;
	public final int width;
	public final int sourceY;
	public final int sourceX;
	public final int sourcePlane;
	public final int rotation;
	public final int height;

	/**
	 * The first int packs three fields: the top 4 bits are sourcePlane, the next 14 are sourceX, and the low
	 * 14 are sourceY. Example: 0x30004005 gives sourcePlane 3, sourceX 1, sourceY 5. Six unsigned bytes follow,
	 * each in the range 0..255.
	 */
	PackedHeader(PacketBuffer buf) {
		try {
			int packed = buf.readIntAC((byte) -75);
			// The unsigned shift keeps sourcePlane in the range 0..15 even when the top bit is set.
			this.sourcePlane = (packed >>> 28) * -1406070569;
			this.sourceX = 428937173 * (packed >>> 14 & 0x3fff);
			this.sourceY = -1349803973 * (packed & 0x3fff);
			this.width = buf.readUnsignedByte(576024045) * 752888069;
			this.height = buf.readUnsignedByte(-309357799) * 1770714997;
			this.destPlane = buf.readUnsignedByte(1600383603) * 475018581;
			this.destX = buf.readUnsignedByte(896829216) * 1559343581;
			this.destY = buf.readUnsignedByte(-2053480556) * -1270502667;
			this.rotation = buf.readUnsignedByte(1601758713) * -2015480541;
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "ahs.<init>(" + ')');
		}
	}

	public static int getConstant(int i) {
		try {
			return ComponentFactory.instanceCount * -1124965045;
		} catch (final RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "ahs.y(" + ')');
		}
	}
}
