/*
 * Stores four points given as x, y and z coordinates. It derives start and end indices from points
 * 0 and 2 by shifting with the World's tile shift. It also hosts two static script handlers that
 * each take an int from a ScriptState stack. One sets a ClientState's lightLevel and invalidates
 * it; the other resolves a component and passes it to ModeFlag.applyName.
 */
package unnamed;

public class ModelHeader {
	public static final int TILE_SIZE = 8;
	public static final int FLAG_ONE = 1;
	public static final int FLAG_TWO = 2;
	public static final int FLAG_FOUR = 4;
	public static final int FLAG_SIXTEEN = 16;
	final byte originX;
	final byte originY;
	final int[] xCoords;
	final int[] yCoords;
	final int[] zCoords;
	final short startX;
	final short startY;
	final short endX;
	final short endY;
	final short[] coarseC;
	final short[] coarseA;
	final short[] coarseB;

	ModelHeader(World world, int originX, int originY, int xCoord0, int xCoord1, int xCoord2, int xCoord3, int yCoord0,
			int yCoord1, int yCoord2, int yCoord3, int zCoord0, int zCoord1, int zCoord2, int zCoord3) {
		try {
			// The cast keeps only the low 8 bits, so 300 becomes 44 and 200 becomes -56.
			this.originX = (byte) originX;
			this.originY = (byte) originY;
			this.xCoords = new int[4];
			this.yCoords = new int[4];
			this.zCoords = new int[4];
			this.xCoords[0] = xCoord0;
			this.xCoords[1] = xCoord1;
			this.xCoords[2] = xCoord2;
			this.xCoords[3] = xCoord3;
			this.yCoords[0] = yCoord0;
			this.yCoords[1] = yCoord1;
			this.yCoords[2] = yCoord2;
			this.yCoords[3] = yCoord3;
			this.zCoords[0] = zCoord0;
			this.zCoords[1] = zCoord1;
			this.zCoords[2] = zCoord2;
			this.zCoords[3] = zCoord3;
			// Bounds come from points 0 and 2 only, and the Y bounds use z values, not y. With a
			// shift of 7, xCoord0 = 1000 gives 1000 >> 7 = 7.
			this.startX = (short) (xCoord0 >> world.tileShift * -361780049);
			this.endX = (short) (xCoord2 >> world.tileShift * -361780049);
			this.startY = (short) (zCoord0 >> world.tileShift * -361780049);
			this.endY = (short) (zCoord2 >> world.tileShift * -361780049);
			// These arrays start as four zeros; nothing here fills them.
			this.coarseB = new short[4];
			this.coarseC = new short[4];
			this.coarseA = new short[4];
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "sf.<init>(" + ')');
		}
	}

	static final void popIntoActor(ClientState clientState, ItemContainer container, ScriptState script, int unused) {
		try {
			clientState.lightLevel = script.intStack[(script.stackPointer -= -244478321) * -1658466193] * 1477536091;
			// Invalidation runs after the field write, so it sees the new light level.
			Helper.invalidate(clientState, -149937461);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "sf.cu(" + ')');
		}
	}

	static final void dispatchWidgetFromStack(ScriptState script, int unused) {
		try {
			int value = script.intStack[(script.stackPointer -= -244478321) * -1658466193];
			// The upper 16 bits of the value select the ClientWorker.cache entry, so 0x00050003
			// picks cache[5], while the full value goes to ComponentLookup.find.
			ModeFlag.applyName(ComponentLookup.find(value, -1472145688), ClientWorker.cache[value >> 16], script,
					890273357);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "sf.ea(" + ')');
		}
	}
}
