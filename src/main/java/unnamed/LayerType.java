/*
 * Defines three LayerType constants built with ids 0, 1 and 2; the constructor does not store the
 * id. Static helpers resolve a component's parent, clear the model and frame caches, and set the
 * camera X offset from a script value.
 */
package unnamed;

public class LayerType {
	public static final LayerType FIXED = new LayerType(0);

	public static final LayerType RESIZABLE = new LayerType(1);

	public static final LayerType DEFAULT = new LayerType(2);

	public static Archive fontArchive;

	LayerType(int id) {
		try {
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "tw.<init>(" + ')');
		}
	}

	/**
	 * Prefers the state that client.lookupState returns, and falls back to the component's own
	 * parentDefinition when that is null.
	 */
	static ClientState resolveParent(ClientState component, byte check) {
		try {
			ClientState parent = client.lookupState(component);
			if (parent == null) {
				parent = component.parentDefinition;
			}

			return parent;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "tw.kw(" + ')');
		}
	}

	/**
	 * Each cache is locked only while it is being expired, so the two are cleared one after the
	 * other rather than together.
	 */
	public static void clearCaches(int check) {
		try {
			synchronized (ModelLoader4.modelCache) {
				ModelLoader4.modelCache.expireAll(-1908059250);
			}

			synchronized (ModelLoader4.frameCache) {
				ModelLoader4.frameCache.expireAll(-2026204546);
			}

		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "tw.y(" + ')');
		}
	}

	/**
	 * Pops one int, raises negative values to 0, and stores a value combining it with the scroll
	 * base in client.cameraXOffset.
	 */
	static final void clampScrollPosition(ScriptState script, int check) {
		try {
			int pointer = script.stackPointer -= -244478321;
			int value = script.intStack[-1658466193 * pointer];
			if (value < 0) {
				value = 0;
			}

			client.cameraXOffset = (682428459 * (value + client.scrollBase
					* -1451425419));
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "tw.ajq(" + ')');
		}
	}
}
