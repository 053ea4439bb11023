package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.Test;

class UiResourceSlotTest {

	@Test
	void persistentSlotIsNeverActiveAndStopCancelsTheCurrentChannel() {
		int[] cancels = new int[1];
		InputChannelSet channel = (InputChannelSet) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { InputChannelSet.class }, (proxy, method, args) -> {
					if (method.getName().equals("onCancel")) {
						cancels[0]++;
					}
					return null;
				});
		ResourceSlot persistent = new ResourceSlot(true);
		persistent.active = true;
		assertFalse(persistent.isActive());

		ResourceSlot slot = new ResourceSlot(false);
		slot.active = true;
		slot.current = channel;
		assertTrue(slot.isActive());
		slot.stop();
		assertFalse(slot.isActive());
		assertEquals(1, cancels[0]);
		assertSame(channel, slot.current);
	}
}
