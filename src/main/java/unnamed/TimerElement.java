package unnamed;

/**
 * Widget that owns an animator built from its stream data; the animator lives until reset or
 * releaseEffect hands it back.
 */
public class TimerElement extends Widget
{
	Animator model;
	final int plane;
	final int variant;
	final int tileX;
	final int tileY;
	
	@Override
	void reset(byte dummy) 
	{
		try 
		{
			if (null != this.model) 
			{
				// The model is stepped once more before release, then the field is cleared so a
				// repeated reset or releaseEffect does nothing.
				this.model.step(50, -190044402);
				ScriptEngine.sharedPool.trackSprite(this.model, (byte) 67);
				this.model = null;
			}
		} 
		catch (final RuntimeException e) 
		{
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ady.a(").append(')').toString());
		}
	}
	
	@Override
	public void execute(byte dummy)
	{
		try
		{
			if (this.model != null)
			{
				this.model.refreshState(-781437183);
			}
		}
		catch (final RuntimeException e)
		{
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ady.d(").append(')').toString());
		}
	}
	
	TimerElement(final PacketBuffer reader)
	{
		super(reader);
		try
		{
			// Read order is one short, then three bytes; changing it shifts every later read.
			this.tileX = reader.readUnsignedShort(-1207314256) * -1521943843;
			this.plane = reader.readUnsignedByte(-1133215734) * 1602233973;
			this.variant = reader.readUnsignedByte(-780534104) * -2030415161;
			this.tileY = reader.readUnsignedByte(1038894564) * 24180885;
			this.model = ScriptEngine.sharedPool.createSprite(SpriteKind.EFFECTS, this, -944329355 * this.tileX, -1205464387 * this.tileY,
					1547434461 * this.plane, Settings.active.resolve(-416286443), GameRenderer.instanceQ, 0.0F, 0.0F, null, 0,
					2100481783 * this.variant, false, -840767013);
			
			// createAnimator may return null, so every use of model checks for it.
			if (null != this.model)
			{
				this.model.updateIfReady(-1176267392);
			}
		}
		catch (final RuntimeException e)
		{
			throw ErrorWrapper.wrapError(e, new StringBuilder().append("ady.<init>(").append(')').toString());
		}
	}
	
	@Override
	public void tickUpdate()
	{
		if (this.model != null)
		{
			this.model.refreshState(1447016077);
		}
	}
	
	@Override
	void releaseEffect()
	{
		if (null != this.model)
		{
			this.model.step(50, -1968292029);
			ScriptEngine.sharedPool.trackSprite(this.model, (byte) 88);
			this.model = null;
		}
	}
}
