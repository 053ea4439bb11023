package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.Test;

class UiResourceSlotTest {

	@Test
	void persistentSlotIsNeverActiveAndStopCancelsTheCurrentChannel() {
		int[] cancels = new int[1];
		// The proxy counts onCancel calls and answers null to every method. A method returning a
		// primitive would throw if called on it.
		InputChannelSet channel = (InputChannelSet) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { InputChannelSet.class }, (proxy, method, args) -> {
					if (method.getName().equals("onCancel")) {
						cancels[0]++;
					}
					return null;
				});
		// A persistent slot reports inactive even with active set.
		ResourceSlot persistent = new ResourceSlot(true);
		persistent.active = true;
		assertFalse(persistent.isActive());

		ResourceSlot slot = new ResourceSlot(false);
		slot.active = true;
		slot.current = channel;
		assertTrue(slot.isActive());
		// stop cancels the current channel once and clears active. It keeps the channel reference,
		// as the last assert shows.
		slot.stop();
		assertFalse(slot.isActive());
		assertEquals(1, cancels[0]);
		assertSame(channel, slot.current);
	}

	// IF_CLOSE_SUB (TaskRunner.refreshLinkedItems) drops the event flags IF_SET_EVENTS_RANGE stored
	// for the closed group's components (client.componentEvents, keyed component id << 32 + child)
	// and keeps those of the group it sat on.
	@Test
	void closingASubInterfaceDropsItsGroupsEventFlags() {
		// Every global touched here is saved and restored in finally, so other tests see their own
		// state.
		ItemContainer[] groups = ClientWorker.cache;
		boolean[] loaded = Console.flags;
		PlayerState subInterfaces = client.subInterfaces;
		PlayerState events = client.componentEvents;
		NodeRing entries = ActionMenu.entryList;
		Archive store = SceneObjectFinder.instanceCache;
		int root = client.rootInterface;
		try {
			ClientWorker.cache = new ItemContainer[100];
			Console.flags = new boolean[100];
			client.subInterfaces = new PlayerState(8);
			client.componentEvents = new PlayerState(512);
			ActionMenu.entryList = new NodeRing();
			SceneObjectFinder.instanceCache = ConfigItemLinkTest.archiveOf(new byte[0], new byte[0]);
			client.rootInterface = -749820427; // none (-1)
			for (int group : new int[] { 40, 50 }) {
				ClientState component = new ClientState();
				component.uniqueSeed = (group << 16) * -1070360865;
				ClientWorker.cache[group] = new ItemContainer(false, new ClientState[] { component });
				Console.flags[group] = true;
				// Component id group << 16 with child 0, so the key is the id shifted up 32 bits.
				client.componentEvents.insertNode(new PackedFlags(1, -1), (long) (group << 16) << 32);
			}
			IndexCount sub = new IndexCount(50, 0);
			// Group 50 is open as a sub-interface on a component of group 40.
			client.subInterfaces.insertNode(sub, 40 << 16);

			// Closing 50 must drop 50's flags and keep those of 40, which it sat on.
			TaskRunner.refreshLinkedItems(sub, true, false, (byte) 0);
			assertNull(client.componentEvents.findEntry((long) (50 << 16) << 32));
			assertNotNull(client.componentEvents.findEntry((long) (40 << 16) << 32));
		} finally {
			ClientWorker.cache = groups;
			Console.flags = loaded;
			client.subInterfaces = subInterfaces;
			client.componentEvents = events;
			ActionMenu.entryList = entries;
			SceneObjectFinder.instanceCache = store;
			client.rootInterface = root;
		}
	}
}
