/*
 * Holds the placement and size parameters of an image, clamping width and depth as they are
 * stored, and provides two static helpers. `resolvePixels` picks an int array for an entry from
 * one of four sources, chosen by the entry's type and fields. `pushLookupResult` answers a script
 * request with an area's plane.
 */
package unnamed;

public abstract class ImageSpec {

	protected final int offsetX;
	protected final int offsetY;
	protected final int width;
	protected final int height;
	protected final int depth;
	protected final int layer;
	protected final boolean flipX;
	protected final boolean flipY;
	protected final int padding;
	public static ClientContext resourceLoader;

	ImageSpec(int offsetX, int offsetY, int width, int height, int depth, int layer, boolean flipX,
			boolean flipY, int padding) {
		try {
			this.offsetX = -2031208559 * offsetX;
			this.offsetY = -853959203 * offsetY;
			// Width is capped at 65535 and depth at 255 before storing. For example, a width of
			// 70000 is stored as 65535. Height and the other values are not clamped.
			this.width = 712056505 * (width > 65535 ? 65535 : width);
			this.height = height * -1375408141;
			this.depth = (depth > 255 ? 255 : depth) * 1771272135;
			this.layer = layer * 324317917;
			this.flipX = flipX;
			this.flipY = flipY;
			this.padding = padding * -1915818923;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zt.<init>(" + ')');
		}
	}

	/**
	 * The branches are tried in order and the first match decides the source. The sources are: a
	 * definition loaded by stamp, then a definition by `sizeY` when that is not -1, then an NPC
	 * found in the actor list by stamp, then a world object whose id is taken from the stamp.
	 * Returns null when no branch applies or the target cannot be found or resolved.
	 */
	static int[] resolvePixels(EntityDef entry, byte unusedArg) {
		try {
			int[] pixels = null;
			if (LocShape.isSpecialType(entry.flags * 602645439, (byte) -52)) {
				pixels = WidgetRegistry.streamCache
						.loadDefinition((int) (entry.stamp * 320680673629404209L), 263530693).sequencedModels;
			} else if (-1 != entry.sizeY * 1323518139) {
				pixels = WidgetRegistry.streamCache.loadDefinition(entry.sizeY * 1323518139, -1449658199).sequencedModels;
			} else if (XpTable.isMessageType(entry.flags * 602645439, -631708972)) {
				ObjectHolder entry2 = (ObjectHolder) client.actorList.findEntry((int) (entry.stamp * 320680673629404209L));
				if (entry2 == null) {
					pixels = null;
				} else {
					ObjectDefinition3 node = ((NpcEntity) entry2.value).definition;
					// Only definitions with child ids are resolved to a variant. The resolved
					// result can be null, hence the check that follows.
					if (node.multiChildIds != null) {
						node = node.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, 1107241337);
					}

					if (null == node) {
						pixels = null;
					} else {
						pixels = node.groupLabels;
					}
				}
			} else if (WidgetBase.isSignalType(entry.flags * 602645439, -1496549837)) {
				// The definition id sits in the upper 32 bits of the stamp
				ObjectDef def2 = client.worldView.getWorldData(225546269)
						.getOrLoadObject((int) (entry.stamp * 320680673629404209L >>> 32 & 2147483647L), -2061962959);
				if (def2.transformIds != null) {
					def2 = def2.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, (byte) 11);
				}

				if (null == def2) {
					pixels = null;
				} else {
					pixels = def2.modelIds;
				}
			}

			return pixels;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zt.al(" + ')');
		}
	}

	/**
	 * Reads an area id from the script's int stack and looks the area up. It writes -1 when none
	 * exists, otherwise the area's plane. The two pointer updates cancel, leaving the pointer
	 * where it began, and the result goes into the slot one below it.
	 */
	static final void pushLookupResult(ScriptState populator, int unusedArg) {
		try {
			int plane = populator.intStack[(populator.stackPointer -= -244478321) * -1658466193];
			CollisionMap2 locationResult = MapScene.getAreaById(plane);
			if (null == locationResult) {
				populator.intStack[(populator.stackPointer -= 244478321) * -1658466193 - 1] = -1;
			} else {
				populator.intStack[(populator.stackPointer -= 244478321) * -1658466193 - 1] = locationResult.plane
						* -1580779491;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zt.ahx(" + ')');
		}
	}
}
