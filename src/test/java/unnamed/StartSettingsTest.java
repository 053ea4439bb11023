package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartSettingsTest {

	@Test
	void settingsAreClampedAndSentInTheFixedLayoutOnlyInGameStates2And12() {
		ClientSettings settings = new ClientSettings();
		settings.setSlots(0, 40000, 0); // 16-bit slot: capped at 32767
		settings.setSlots(1, 9_000_000, 0); // 24-bit slot: capped at 8388607
		settings.setSlots(3, -5, 0); // negative values pass
		settings.setSlots(5, 0x123456, 0);
		settings.setSlots(2, 99, 0); // slot 2 keeps nothing
		settings.setModeWide(0x01020304, 0);
		settings.setFilter(0x0A0B0C0D, 0);
		settings.addFlags(16, 0);
		settings.addFlags(64, 0);

		Connection connection = client.connection;
		ObjectDecoder cipher = connection.cipher;
		int state = client.gameState;
		connection.cipher = new ObjectDecoder(new int[4]);
		connection.packetQueue.unlinkAll((byte) 0);
		EventQueue.pending.clear();
		try {
			EventQueue.pending.add(settings);
			client.gameState = 536942289 * 10;
			EventQueue.flushQueue();
			assertNull(connection.packetQueue.removeHead(0));

			client.gameState = 536942289 * 12;
			EventQueue.flushQueue();
			assertTrue(EventQueue.pending.isEmpty());
			OutgoingPacket packet = (OutgoingPacket) connection.packetQueue.removeHead(0);
			// opcode byte, then medium, LE short, medium, LE int, short, medium, short, int: the
			// 23 bytes the packet type declares
			assertEquals(24, packet.mode * 638824227);
			assertArrayEquals(new byte[] { 0x7F, (byte) 0xFF, (byte) 0xFF, 0, 0, 0x12, 0x34, 0x56, 4, 3, 2, 1, 0x7F,
					(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFB, 0, 80, 0x0A, 0x0B, 0x0C, 0x0D },
					Arrays.copyOfRange(packet.buffer.data, 1, 24));
		} finally {
			EventQueue.pending.clear();
			connection.packetQueue.unlinkAll((byte) 0);
			connection.cipher = cipher;
			client.gameState = state;
		}
	}

	private static byte[] record(ObjectCache settings) {
		PacketBuffer out = settings.writeState(0);
		return Arrays.copyOf(out.data, out.position * -108120125);
	}

	@Test
	void savedPreferencesAreReadBackAtTheNextStart(@TempDir Path dir) throws Exception {
		File directory = ScreenType.cacheDirectory;
		Config mode = client.mode;
		ObjectCache settings = ConfigDefinition.sharedCache;
		try {
			ScreenType.cacheDirectory = dir.toFile();
			client.mode = Config.FIRST;
			byte[] defaults = record(new ObjectCache(Config.FIRST, 0));
			byte[] changed = defaults.clone();
			changed[2] ^= 1;
			ConfigDefinition.sharedCache = new ObjectCache(new PacketBuffer(changed), Config.FIRST, 0);
			byte[] saved = record(ConfigDefinition.sharedCache);
			// not the defaults a failed load falls back to
			assertFalse(Arrays.equals(defaults, saved));

			// a changed setting is written at once to preferences.dat, the record and nothing more
			ClientUtil.refresh(0);
			assertArrayEquals(saved, Files.readAllBytes(dir.resolve("preferences.dat")));
			assertArrayEquals(saved, record(DrawSurface.loadArchive(0)));
		} finally {
			ScreenType.cacheDirectory = directory;
			client.mode = mode;
			ConfigDefinition.sharedCache = settings;
		}
	}
}
