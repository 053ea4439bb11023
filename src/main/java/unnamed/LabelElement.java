/*
 * A VarpCondition read from a stream that, when run, applies a target action to the active entry
 * of one sprite definition. The constructor reads the superclass fields first, then spriteId,
 * flags3 and bottomOffset. execute and tickUpdate make the same setTargetAction call from
 * widgetId, flags shifted left 16 bits, varpId, bottomOffset, false and flags3.
 */
package unnamed;

public class LabelElement extends VarpCondition
{

    final int bottomOffset;
    final int spriteId;
    final int flags3;
    public static ResourceCache4 sharedTracker;

    @Override
    public void execute(byte dummy)
    {
        try
        {
            DefinitionLoader.spriteDefs[spriteId * -201744437].getActive(1951543811).setTargetAction(-1667949621 * widgetId, -1755660645 * flags << 16, -979101425 * varpId, -330112081 * bottomOffset, false, flags3 * -1196272509, (byte) -56);
        } catch (RuntimeException e)
        {
            throw ErrorWrapper.wrapError(e, "alb.d(" + ')');
        }
    }


    LabelElement(PacketBuffer stream)
    {
        super(stream);

        try
        {
            // Read order is unsigned short, unsigned byte, unsigned short and must match the
            // stream; each value is stored scaled and is scaled back where it is used.
            spriteId = stream.readUnsignedShort(-1207314256) * -262271517;
            flags3 = stream.readUnsignedByte(-1669186753) * -68707797;
            bottomOffset = stream.readUnsignedShort(-1207314256) * -1954131121;
        } catch (RuntimeException e)
        {
            throw ErrorWrapper.wrapError(e, "alb.<init>(" + ')');
        }
    }


    @Override
    public void tickUpdate()
    {
        DefinitionLoader.spriteDefs[spriteId * -201744437].getActive(1720010765).setTargetAction(-1667949621 * widgetId, -1755660645 * flags << 16, -979101425 * varpId, -330112081 * bottomOffset, false, flags3 * -1196272509, (byte) -64);
    }


    public static void sendEventMessage(int markVar, int markBit)
    {
        try
        {
            TileCoord.getCachedEntry(6, markVar).returnToBackQueue(-1585445568);
        } catch (RuntimeException e)
        {
            throw ErrorWrapper.wrapError(e, "alb.y(" + ')');
        }
    }
}
