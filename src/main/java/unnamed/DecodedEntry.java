/*
 * Decodes a tile spawn entry that carries an extra ticks value. It reads the common entry fields
 * through Physics.readEntry and then the ticks value that follows in the buffer. The result is a
 * DecodedEntry reporting Renderer2.KIND_U for all three type queries.
 */
package unnamed;

public class DecodedEntry extends TileSpawn {

    public final int ticks;


    /**
     * Reads in a fixed order, the base entry first and the ticks second. Swapping the reads would
     * misalign the buffer. The returned object is a fresh DecodedEntry, not the temporary entry
     * read first.
     */
    public static TileSpawn readFrom(PacketBuffer buffer) {
        TileSpawn spawntype = Physics.readEntry(buffer, (byte) 54);
        int ticks = buffer.readMediumAB(-1333084821);
        // Copies the key, kind, model and both sizes from the temporary entry, passing key and
        // sizes through the same multipliers shown here.
        return new DecodedEntry(
                spawntype.key * -455966463,
                spawntype.kind,
                spawntype.model,
                spawntype.sizeX * 1559824221,
                spawntype.sizeY * -695193715,
                ticks
        );
    }

    @Override
    public Renderer2 getTypeAt(int i) {
        try {
            return Renderer2.KIND_U;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "afe.d(" + ')');
        }
    }

    @Override
    public Renderer2 getSecondaryType() {
        return Renderer2.KIND_U;
    }

    /**
     * Same decoding as readFrom. Only the byte passed to readEntry and the int passed to
     * readMediumAB differ.
     */
    public static TileSpawn readFromAlt(PacketBuffer buffer) {
        TileSpawn spawntype = Physics.readEntry(buffer, (byte) 30);
        int ticks = buffer.readMediumAB(-1630445669);
        return new DecodedEntry(
                spawntype.key * -455966463,
                spawntype.kind,
                spawntype.model,
                spawntype.sizeX * 1559824221,
                spawntype.sizeY * -695193715,
                ticks
        );
    }

    DecodedEntry(int key, SpriteDefinition kind, LocationDefinition model, int sizeX, int sizeY, int ticks) {
        super(key, kind, model, sizeX, sizeY);
        try {
            // The ticks field is final, so it is set once here from the constructor argument.
            this.ticks = ticks * -1748813383;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "afe.<init>(" + ')');
        }
    }

    @Override
    public Renderer2 getPrimaryType() {
        return Renderer2.KIND_U;
    }

}
