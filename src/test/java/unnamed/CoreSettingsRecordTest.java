package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** The saved settings record (ObjectCache): a version byte, then one byte per stored setting. */
class CoreSettingsRecordTest {

	private static byte[] record(ObjectCache settings) {
		PacketBuffer out = settings.writeState(0);
		return Arrays.copyOf(out.data, out.position * -108120125);
	}

	@Test
	void aRecordOfAnUnknownVersionOrAShortLegacyRecordGivesTheDefaults() {
		byte[] defaults = record(new ObjectCache(Config.FIRST, 0));
		byte[] newer = Arrays.copyOf(defaults, defaults.length);
		newer[0] = 35;
		newer[5] ^= 1;
		assertArrayEquals(defaults, record(new ObjectCache(new PacketBuffer(newer), Config.FIRST, 0)));
		assertArrayEquals(defaults, record(new ObjectCache(new PacketBuffer(new byte[] { 22, 1 }), Config.FIRST, 0)));
		assertArrayEquals(defaults, record(new ObjectCache(null, Config.FIRST, 0)));
	}

	// The effects group's volume is the level stored in the slot its index names (2: healthSlot),
	// over 255.
	@Test
	void theEffectsGroupVolumeIsTheLevelOfItsStoredSlot() {
		ObjectCache settings = ConfigDefinition.sharedCache;
		int slot = EffectsGroupListener.level;
		try {
			ConfigDefinition.sharedCache = new ObjectCache(Config.FIRST, 0);
			ConfigDefinition.sharedCache.healthSlot = new BoundedCounter(204, ConfigDefinition.sharedCache);
			EffectsGroupListener.level = 2;
			assertEquals(0.8F, new EffectsGroupListener(null).getCurrent());
		} finally {
			ConfigDefinition.sharedCache = settings;
			EffectsGroupListener.level = slot;
		}
	}

	// The focus group's volume is the level stored in the slot its index names (3: armorSlot), over
	// 255.
	@Test
	void theFocusGroupVolumeIsTheLevelOfItsStoredSlot() {
		ObjectCache settings = ConfigDefinition.sharedCache;
		int slot = FocusGroupListener.level;
		try {
			ConfigDefinition.sharedCache = new ObjectCache(Config.FIRST, 0);
			ConfigDefinition.sharedCache.armorSlot = new BoundedCounter(51, ConfigDefinition.sharedCache);
			FocusGroupListener.level = 3;
			assertEquals(0.2F, new FocusGroupListener(null).sample((byte) 0));
		} finally {
			ConfigDefinition.sharedCache = settings;
			FocusGroupListener.level = slot;
		}
	}

	@Test
	void theAlternateGroupVolumeIsTheLevelOfItsStoredSlot() {
		ObjectCache settings = ConfigDefinition.sharedCache;
		int slot = AlternateGroupListener.level;
		try {
			ConfigDefinition.sharedCache = new ObjectCache(Config.FIRST, 0);
			ConfigDefinition.sharedCache.energySlot = new BoundedCounter(102, ConfigDefinition.sharedCache);
			AlternateGroupListener.level = 4;
			assertEquals(0.4F, new AlternateGroupListener(null).getMax());
		} finally {
			ConfigDefinition.sharedCache = settings;
			AlternateGroupListener.level = slot;
		}
	}
}
