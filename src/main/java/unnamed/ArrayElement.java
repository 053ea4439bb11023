/*
 * Packet-decoded widget that draws a sprite definition, picked by its group index, at a stored
 * origin and size; tickUpdate and execute make the same drawAt call. The constructor reads a group
 * index, one int holding both origin coordinates, and two size fields. Static helpers handle a
 * quit request and find a ViewMode by id.
 */
package unnamed;

public class ArrayElement extends Widget {

	final int
		groupId;

	final int
		originX;

	final int
		originY;

	final int
		width;

	final int
		height;

	public static int
		pendingCount;

	@Override
	public void tickUpdate() {
		// Same call as execute, without the wrapping of RuntimeException.
		DefinitionLoader.spriteDefs[-1369831223 * this.groupId].drawAt(735138959 * this.originX, this.originY * -988811915, 1631872969 * this.width, this.height * -363687245, -1442849686);
	}

	@Override
	public void execute(byte ctx) {
		try {
			DefinitionLoader.spriteDefs[-1369831223 * this.groupId].drawAt(735138959 * this.originX, this.originY * -988811915, 1631872969 * this.width, this.height * -363687245, -1107089100);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ada.d(" + ')');
		}
	}

	ArrayElement(PacketBuffer buf) {
		super(buf);
		try {
			this.groupId = 146313593 * buf.readUnsignedShort(-1207314256);
			// One int carries both coordinates: 0x00050003 gives 5 from the upper 16 bits for
			// originX and 3 from the lower 16 bits for originY, each then multiplied by its
			// constant.
			int packed = buf.readIntAC((byte) 46);
			this.originX = (packed >>> 16) * 956648047;
			this.originY = (packed & '\uffff') * 1605745373;
			this.width = 2003853945 * buf.readUnsignedByte(-1606254058);
			this.height = -1848611717 * buf.readSmartB(-1307729028);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ada.<init>(" + ')');
		}
	}

	static final void handleQuitRequest(ScriptState state, int ctx) {
		try {
			// Only in full-screen mode with a frame present is the current shared-cache value
			// forwarded before quitting.
			if (FullScreen.enabled && Registry.frame != null) {
				ClientState.forwardRequest(ConfigDefinition.sharedCache.current.getValue(-679125103), -1, -1, false, 454451150);
			}

			// EXIT opens the welcome view and ends the process; every other behavior goes to
			// ClientLifecycle.handleQuit.
			if (RangeActionHandler.getSharedConfig((byte) 96) == QuitBehavior.EXIT) {
				MiscUtils.openWelcome(492621727);
				// The process ends here, so nothing after openWelcome runs on this path.
				System.exit(0);
			} else {
				ClientLifecycle.handleQuit(1185912832);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ada.ail(" + ')');
		}
	}

	static ViewMode findTypeById(int id, int ctx) {
		try {
			ViewMode[] types = LocRenderState.getDefaultModes(279682347);

			// Linear scan of the default modes that returns the first whose scaled id equals id,
			// or null when none matches.
			for (int i = 0; i < types.length; ++i) {
				ViewMode type = types[i];
				if (id == 1775152547 * type.id) {
					return type;
				}
			}

			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ada.d(" + ')');
		}
	}
}
