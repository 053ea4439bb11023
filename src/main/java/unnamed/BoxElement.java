/*
 * Packet-decoded widget that, on tickUpdate or execute, takes the sprite definition at its group
 * index and queues an event on its active object with the stored offset, size and current client
 * cycle. A flag byte in the packet decides which optional fields the constructor reads. Static
 * helpers release a player's animation entry, rebuild the icon sprite and width tables, and apply
 * script text input to a client state.
 */
package unnamed;

public class BoxElement extends Widget {

	final int
		groupIndex;

	final int
		offsetX;

	final int
		offsetY;

	final int
		sizeX;

	final int
		sizeY;

	public static Archive
		fontsCache;

	public static PendingUpdateTracker
		textureCache;

	public static ClientState
		sceneGraph;

	@Override
	public void tickUpdate() {
		// Queues an event on the slot's actor, stamped with the current cycle.
		DefinitionLoader.spriteDefs[this.groupIndex * -104758231].getActive(644793290).enqueueEventB(this.offsetX * 1537008747, this.offsetY * -2132021335, 137977153 * this.sizeX, this.sizeY * -2064998281, client.cycle, 0, 1891548123);
	}

	@Override
	public void execute(byte ctx) {
		try {
			DefinitionLoader.spriteDefs[this.groupIndex * -104758231].getActive(627881369).enqueueEventB(this.offsetX * 1537008747, this.offsetY * -2132021335, 137977153 * this.sizeX, this.sizeY * -2064998281, client.cycle, 0, -1872702831);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "adb.d(" + ')');
		}
	}

	BoxElement(PacketBuffer buf) {
		super(buf);
		try {
			this.groupIndex = 1456232473 * buf.readUnsignedShort(-1207314256);
			// Bit 1 adds an offset pair and bit 2 a size pair; when a bit is clear, the pair gets
			// fixed constants instead of being read.
			int flags = buf.readUnsignedByte(1142277645);
			if ((flags & 1) != 0) {
				this.offsetX = buf.readUnsignedShort(-1207314256) * -1029789629;
				this.offsetY = buf.readUnsignedShort(-1207314256) * 1362764953;
			} else {
				this.offsetX = 1029789629;
				this.offsetY = -1362764953;
			}

			if ((flags & 2) != 0) {
				this.sizeX = -200658239 * buf.readUnsignedShort(-1207314256);
				this.sizeY = buf.readUnsignedShort(-1207314256) * -333104825;
			} else {
				this.sizeX = 200658239;
				this.sizeY = 333104825;
			}

			// Bit 4 adds two shorts that are taken from the buffer but not stored; a second value
			// of 0 makes the division throw, and the catch wraps that.
			if ((flags & 4) != 0) {
				int value = buf.readUnsignedShort(-1207314256);
				int ratio = 255 * value / buf.readUnsignedShort(-1207314256);
				if (value > 0 && ratio < 1) {
					int minimum = 1;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "adb.<init>(" + ')');
		}
	}

	public static void clearCurrentWidget(Player player, byte ctx) {
		try {
			// Looks up the animation entry keyed by the player's index; with no entry there,
			// nothing happens.
			AnimatedObject model = (AnimatedObject) AnimatedObject.npcAnimations.findEntry(player.index * -1419426153);
			if (null != model) {
				// The primary model is stepped, passed to the shared pool and nulled before the
				// entry is unlinked.
				if (model.primaryModel != null) {
					model.primaryModel.step(100, 1975699220);
					ScriptEngine.sharedPool.trackSprite(model.primaryModel, (byte) 104);
					model.primaryModel = null;
				}

				model.unlink(-1468668755);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "adb.u(" + ')');
		}
	}

	public static void rebuildSpriteLists(Pixmap[] sprites, int ctx) {
		try {
			// The tables hold the sprite count plus 10 spare slots. With 4 sprites the arrays have
			// 14 entries: widths 0 to 3 come from the sprites and widths 4 to 13 are set to 12.
			PoolNode.spareCountA = 900374551 * sprites.length;
			Settings.iconSprites = new Pixmap[PoolNode.spareCountA * 1465685927 + 10];
			IconMetrics.widths = new int[1465685927 * PoolNode.spareCountA + 10];
			System.arraycopy(sprites, 0, Settings.iconSprites, 0, PoolNode.spareCountA * 1465685927);

			for (int index = 0; index < PoolNode.spareCountA * 1465685927; ++index) {
				IconMetrics.widths[index] = Settings.iconSprites[index].getWidth();
			}

			for (int i = PoolNode.spareCountA * 1465685927; i < Settings.iconSprites.length; ++i) {
				IconMetrics.widths[i] = 12;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "adb.ar(" + ')');
		}
	}

	static final void applyTextInput(ClientState clientState, ItemContainer container, ScriptState state, byte ctx) {
		try {
			// Takes a string from objectLocals after moving counter; when popIntArray returns
			// non-null, the last character is cut off before the arguments are parsed.
			String text = (String) state.objectLocals[(state.counter -= 673486479) * 1858979951];
			if (ScriptArgs.popIntArray(text, state, (byte) 38) != null) {
				text = text.substring(0, text.length() - 1);
			}

			clientState.cachedArrayEp = SlotStateA.readArgs(text, state, 1143938027);
			clientState.hasScriptHooks = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "adb.lo(" + ')');
		}

	}
}
