package unnamed;

/**
 * Queues a text change (type 3, applied by WeakIdentityMap.processUpdates) for a component.
 */
public class ComponentTooltips {

	static void set(int componentId, String text, int check) {
		// check is passed through unchanged.
		SpanList.createLabel(componentId, text, check);
	}
}
