/*
 * Nine scene types, each holding a stored number derived from 0 through 8, with five aliases
 * naming the first five as map files. Two script operations share the class: one pops a component
 * id and hands the matching state and cache entry on to movement parsing, and the other only sends
 * a keep-alive. applyCameraFlags builds one bit mask from two settings and passes it to each
 * rendering subsystem, then syncs the world view.
 */
package unnamed;

public class SceneType {
	public static final SceneType FIRST = new SceneType(0);

	public static final SceneType SECOND = new SceneType(1);

	public static final SceneType THIRD = new SceneType(2);

	public static final SceneType FOURTH = new SceneType(3);

	public static final SceneType FIFTH = new SceneType(4);

	static final SceneType SIXTH = new SceneType(5);

	static final SceneType SEVENTH = new SceneType(6);

	static final SceneType EIGHTH = new SceneType(7);

	static final SceneType NINTH = new SceneType(8);

	// The map files of a region group, in the order the scene reads them.
	public static final SceneType FLOOR = FIRST;

	public static final SceneType LOCATIONS = SECOND;

	public static final SceneType OVERLAY = THIRD;

	public static final SceneType UNDERLAY = FOURTH;

	public static final SceneType OBJECTS = FIFTH;

	public final int value;

	SceneType(int value) {
		try {
			this.value = value * -1980139905;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oe.<init>(" + ')');
		}
	}

	static final void opLoadItem(ScriptState state, int ignored) {
		try {
			// Pops the component id. Its upper bits, taken by shifting right 16, pick the cache
			// entry, so an id of 327683 uses entry 5.
			int componentId = state.intStack[-1658466193 * (state.stackPointer -= -244478321)];
			ClientState name = ComponentLookup.get(componentId, -1840279414);
			ItemContainer definition = ClientWorker.cache[componentId >> 16];
			ScriptOps7.popMovementParams(name, definition, state, (byte) 1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oe.iy(" + ')');
		}
	}

	static final void opClearScreen(ScriptState state, int ignored) {
		try {
			RenderTask.sendKeepAlive(-1587058638);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oe.ye(" + ')');
		}
	}

	public static int lastIndex;

	public static void applyCameraFlags(byte ignored) {
		try {
			int flags = 0;
			// Detail value 1 sets bits 1, 2, 4, 16 and 32, which gives 55; effects value 0 adds
			// 64, so both together give 119.
			if (ConfigDefinition.sharedCache.detailSetting.getValue((byte) -24) == 1) {
				flags |= 1;
				flags |= 16;
				flags |= 32;
				flags |= 2;
				flags |= 4;
			}

			if (ConfigDefinition.sharedCache.effectsSetting.getValue((byte) -51) == 0) {
				flags |= 64;
			}

			FontStyle.resetCycle(flags, (byte) -13);
			client.worldView.getRenderer(-31474102).setRenderFlags(flags, (byte) 7);
			ModelLoader4.loaderRef.fetchHandler(-2045255702).getRenderer(2037096952).setRenderFlags(flags, (byte) 7);
			WidgetRegistry.instance.setRenderFlags(flags, (byte) -98);
			Hud.instance.setRenderFlags(flags, (byte) 62);
			ImageSpec.resourceLoader.setRenderFlags(flags, (byte) 3);
			MinimapDrawer.setTickCounter(flags, (byte) -23);
			Group.setRenderFlags(flags, -2124093110);
			ValueKind.setRandomSeed(flags, -1745323715);
			Tabs.setRenderFlags(flags, -1991229800);
			ByteUtils.setRenderFlags(flags, (byte) -96);
			// Syncs only after every subsystem has the new flags.
			client.worldView.syncFromClientOrNotify(-1962974320);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oe.fs(" + ')');
		}
	}
}
