package unnamed;

public class PackedHeader extends LinkedNode2 {
	public final int offsetB;
	public final int offsetA;
	public final int scaleA;
	public final int sizeA;
	public final int mapY;
	public final int mapX;
	public final int kind;
	public final int scaleB;
	public final int sizeB;

	/**
	 * The first int packs three fields: the top 4 bits are kind, the next 14 are mapX, and the low
	 * 14 are mapY. Example: 0x30004005 gives kind 3, mapX 1, mapY 5. Six unsigned bytes follow,
	 * each in the range 0..255.
	 */
	PackedHeader(PacketBuffer buf) {
		try {
			int packed = buf.readIntAC((byte) -75);
			// The unsigned shift keeps kind in the range 0..15 even when the top bit is set.
			this.kind = (packed >>> 28) * -1406070569;
			this.mapX = 428937173 * (packed >>> 14 & 0x3fff);
			this.mapY = -1349803973 * (packed & 0x3fff);
			this.sizeA = buf.readUnsignedByte(576024045) * 752888069;
			this.sizeB = buf.readUnsignedByte(-309357799) * 1770714997;
			this.offsetA = buf.readUnsignedByte(1600383603) * 475018581;
			this.offsetB = buf.readUnsignedByte(896829216) * 1559343581;
			this.scaleA = buf.readUnsignedByte(-2053480556) * -1270502667;
			this.scaleB = buf.readUnsignedByte(1601758713) * -2015480541;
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
