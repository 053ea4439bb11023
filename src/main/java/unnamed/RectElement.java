/*
 * Widget that reads an overlay slot and a config id, and when run or ticked spawns a graphic with
 * the overlay definition's position, sprite and rotation, tagged with the config id.
 */
package unnamed;

public class RectElement extends Widget {

    final int configId;
    final int slot;

    @Override
    public void execute(byte ignored) {

        try {
            // A null entry at slot, or a null sprite on it, makes this throw, and the error is
            // wrapped by ErrorWrapper.
            Graphics2 graphic = DefinitionLoader.overlayDefs[-969176217 * this.slot];
            Config.spawnGraphic(-1846823251 * graphic.x, -2080773571 * graphic.y, 1895669715 * graphic.z, graphic.sprite.group * -633351901,
                    graphic.sprite.id * -307609735, graphic.rotation * 2093162643, 1168655615 * this.configId, 0, 1236646528);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "adr.d(" + ')');
        }
    }

    /**
     * isReady (both forms) and isActive report the same check: whether the configId
     * definition's assets are loaded.
     */
    @Override
    boolean isReady() {
        return SceneRenderer.sharedHandle.loadEntry(1168655615 * this.configId, (byte) 118).isReady((byte) 3);
    }

    @Override
    boolean isReady(final short ignored) {
        try {
            return SceneRenderer.sharedHandle.loadEntry(1168655615 * this.configId, (byte) 70).isReady((byte) 65);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "adr.i(" + ')');
        }
    }

    @Override
    public void tickUpdate() {
        Graphics2 graphic = DefinitionLoader.overlayDefs[-969176217 * this.slot];
        // Same spawn as execute; only the last argument differs.
        Config.spawnGraphic(-1846823251 * graphic.x, -2080773571 * graphic.y, 1895669715 * graphic.z, graphic.sprite.group * -633351901,
                graphic.sprite.id * -307609735, graphic.rotation * 2093162643, 1168655615 * this.configId, 0, 312966197);
    }

    @Override
    boolean isActive() {
        return SceneRenderer.sharedHandle.loadEntry(1168655615 * this.configId, (byte) 27).isReady((byte) 97);
    }

    RectElement(PacketBuffer reader) {
        super(reader);
        try {
            // The stream order is fixed: a two-byte unsigned slot first, then the config id from
            // readSmartMinusOne.
            this.slot = 897278039 * reader.readUnsignedShort(-1207314256);
            this.configId = -625034497 * reader.readSmartMinusOne(-1202418880);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "adr.<init>(" + ')');
        }
    }
}
