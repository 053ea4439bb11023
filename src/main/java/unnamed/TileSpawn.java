/*
 * Holds a record of a key, two enum references and two sizes decoded from a PacketBuffer, and
 * reports Renderer2.KIND_E for every ShapeProvider query. decode reads the fields in stream order,
 * and the constructor stores the ints through fixed multipliers. The static helpers build an
 * EntryKind table and run two script ops.
 */
package unnamed;

public class TileSpawn implements ShapeProvider {

    public final LocationDefinition model;
    public final SpriteDefinition kind;
    public final int key;
    public final int sizeX;
    public final int sizeY;

    /**
     * Wire order is: a smart-minus-one key, a shape byte and a layer byte that each index their
     * enum array, then two signed shorts for sizeX and sizeY.
     */
    public static TileSpawn decode(PacketBuffer reader) {
        int key = reader.readSmartMinusOne(-1234339110);
        SpriteDefinition kind = SpriteDefinition.values()[reader.readUnsignedByte(1658385105)];
        LocationDefinition model = LocationTable.getModes((byte) 5)[reader.readUnsignedByte(770631030)];
        int sizeX = reader.readSignedShort(-1852664359);
        int sizeY = reader.readSignedShort(-1852664359);
        return new TileSpawn(key, kind, model, sizeX, sizeY);
    }

    /**
     * All three ShapeProvider methods return KIND_E regardless of index.
     */
    @Override
    public Renderer2 getTypeAt(int index) {
        try {
            return Renderer2.KIND_E;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "lo.d(" + ')');
        }
    }

    @Override
    public Renderer2 getPrimaryType() {
        return Renderer2.KIND_E;
    }

    TileSpawn(int key, SpriteDefinition kind, LocationDefinition model, int sizeX, int sizeY) {
        try {
            this.key = key * 2133753601;
            this.kind = kind;
            this.model = model;
            this.sizeX = -1755282187 * sizeX;
            this.sizeY = 1088465733 * sizeY;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "lo.<init>(" + ')');
        }
    }

    @Override
    public Renderer2 getSecondaryType() {
        return Renderer2.KIND_E;
    }

    /**
     * Builds a new 41-entry array on each call, so a caller can change its copy without affecting
     * others; the order of entries is fixed.
     */
    public static EntryKind[] getKindTable(byte dummy) {
        try {
            return new EntryKind[]{EntryKind.KIND_M, EntryKind.KIND_AP, EntryKind.KIND_AQ, EntryKind.KIND_S, EntryKind.KIND_Q, EntryKind.KIND_B, EntryKind.KIND_G, EntryKind.KIND_AU, EntryKind.KIND_D, EntryKind.KIND_J, EntryKind.KIND_AH, EntryKind.KIND_N, EntryKind.KIND_AE, EntryKind.KIND_C, EntryKind.KIND_O, EntryKind.KIND_V, EntryKind.KIND_AT, EntryKind.KIND_W, EntryKind.KIND_AS, EntryKind.KIND_T, EntryKind.KIND_R, EntryKind.KIND_Y, EntryKind.KIND_P, EntryKind.KIND_A, EntryKind.KIND_F, EntryKind.KIND_AB, EntryKind.KIND_AI, EntryKind.KIND_Z, EntryKind.KIND_X, EntryKind.KIND_U, EntryKind.KIND_E, EntryKind.KIND_AZ, EntryKind.KIND_AC, EntryKind.KIND_H, EntryKind.KIND_AV, EntryKind.KIND_AJ, EntryKind.KIND_L, EntryKind.KIND_I, EntryKind.KIND_K, EntryKind.KIND_AK, EntryKind.KIND_AR};
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "lo.p(" + ')');
        }
    }

    static final void opDispatchSlot(ClientState clientState, byte[] firstBuffer, byte[] secondBuffer, ScriptState state, byte dummy) {
        try {
            // The popped value is made zero-based: 1 through 10 become slots 0 through 9, while 0
            // or 11 throw a RuntimeException that the catch below wraps.
            int index = state.intStack[(state.stackPointer -= -244478321) * -1658466193] - 1;
            if (index < 0 || index > 9) {
                throw new RuntimeException();
            }
            MapBaseX.runSlot(clientState, index, firstBuffer, secondBuffer, state, -703800575);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "lo.kd(" + ')');
        }
    }

    static final void opResetState(ScriptState state, int dummy) {
        try {
            // Ignores the script state and only calls AnimatedObject.clearResources.
            AnimatedObject.clearResources(-731690265);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "lo.anz(" + ')');
        }
    }
}
