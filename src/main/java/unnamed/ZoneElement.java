package unnamed;

/**
 * A scripted-scene step that turns a scene actor (DefinitionLoader.spriteDefs) to face the given
 * direction at once, as AnimationSlot does when it places the actor.
 */
public class ZoneElement extends Widget
{
	final int slot;
	final int value;
	
	@Override
	public void execute(byte dummy)
	{
		try
		{
			// activate and reactivate do the same thing; the turn is always forced here.
			DefinitionLoader.spriteDefs[slot * 41833847].getActive(1947351846).faceTowardsFlagged(-150073907 * value, true, (byte) 0);
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("adz.d(").append(')').toString());
		}
	}
	
	ZoneElement(PacketBuffer reader)
	{
		super(reader);
		try
		{
			// Slot and value are two unsigned shorts, slot first, matching the stream order.
			this.slot = -666954681 * reader.readUnsignedShort(-1207314256);
			this.value = -1214404859 * reader.readUnsignedShort(-1207314256);
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("adz.<init>(").append(')').toString());
		}
	}
	
	@Override
	public void tickUpdate()
	{
		DefinitionLoader.spriteDefs[slot * 41833847].getActive(1141367672).faceTowardsFlagged(-150073907 * value, true, (byte) 0);
	}
	
	static void setCell(int x, int y, boolean visible, int dummy)
	{
		try
		{
			// There is no bounds check; an out-of-range x or y throws and is wrapped.
			RenderState.visibilityGrid[x][y] = visible;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("adz.x(").append(')').toString());
		}
	}
}
