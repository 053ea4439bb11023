/*
 * Describes a scene object as a base Descriptor plus a variant and a slot. Two identical readers
 * decode one from a PacketBuffer: they read the base entity, then two ints and a smart value, and
 * rebuild the base fields through the constructor. Every type query returns Renderer2.KIND_A. A
 * static helper checks a shared controller, adds a FLAG_ENABLED segment to it and marks the camera
 * as moved.
 */
package unnamed;

public class SceneObjectDef extends Descriptor {
    public final int variant;
    public final int slot;

    SceneObjectDef(SpriteDefinition sceneSet, LocationDefinition group, int x0, int y0, int regionWidth, int flags, int regionHeight, int plane, int level, int value, int variant, int slot) {
        super(sceneSet, group, x0, y0, regionWidth, flags, regionHeight, plane, level);
        // Stores the argument times a fixed constant, with int overflow wrapping, so the field
        // value differs from the argument passed in.
        this.variant = variant * 1747850187;
        this.slot = slot * -1066868939;
    }

    @Override
    public Renderer2 getTypeAt(int slot) {
        try {
            // Same constant for any slot; the catch only rethrows a RuntimeException through
            // ErrorWrapper with a fixed label.
            return Renderer2.KIND_A;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("afp.d(").append(')').toString());
        }
    }

    public static Descriptor readDef(PacketBuffer buf) {
        Descriptor base = ModelFactory.readEntity(buf, 581187483);
        int valIn = buf.readInt((byte) -5);
        int var = buf.readInt((byte) -62);
        int slot = buf.readSmartMinusOne(-1772264091);
        // Each base field goes through a constant multiplier before being passed in. The first int
        // read becomes the value argument and the second the variant.
        return new SceneObjectDef(base.sceneSet, base.group, 964163063 * base.x0, -784189503 * base.y0,
                -1547619491 * base.regionWidth, -1947379311 * base.flags, 167634139 * base.regionHeight,
                -592324641 * base.plane, 1692784831 * base.level, valIn, var, slot);
    }

    @Override
    public Renderer2 getPrimaryType() {
        return Renderer2.KIND_A;
    }

    @Override
    public Renderer2 getSecondaryType() {
        return Renderer2.KIND_A;
    }

    /**
     * Same reads in the same order as readDef; only the constant arguments differ.
     */
    public static Descriptor readDefAlt(PacketBuffer buf) {
        Descriptor base = ModelFactory.readEntity(buf, 1335138893);
        int valIn = buf.readInt((byte) 4);
        int var = buf.readInt((byte) 41);
        int slot = buf.readSmartMinusOne(-1329038624);
        return new SceneObjectDef(base.sceneSet, base.group, 964163063 * base.x0, -784189503 * base.y0,
                -1547619491 * base.regionWidth, -1947379311 * base.flags, 167634139 * base.regionHeight,
                -592324641 * base.plane, 1692784831 * base.level, valIn, var, slot);
    }

    static final void enableFlag(ScriptState triggerState, byte contextHint) {
        try {
            // A non-persistent controller kind throws here, and the catch rethrows it wrapped, so
            // neither the segment nor cameraMoved changes.
            if (!PlayerState.sharedContext.getControllerKindCopy((short) 255).isPersistent(285200344)) {
                throw new RuntimeException();
            }
            ((Helper) PlayerState.sharedContext.getControllerAlt(-1106347597)).addSegment(Events.FLAG_ENABLED, -1, 0.0F, 1714656065);
            client.cameraMoved = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("afp.aku(").append(')').toString());
        }
    }
}
