package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartSettingsTest {

	// Settings wait in the queue outside game states 2 and 12. (The packet they build ends with an
	// int written with an int check, whose byte order is not in this tree.)
	@Test
	void settingsWaitInTheQueueOutsideGameStates2And12() {
		ClientSettings settings = new ClientSettings();
		Connection connection = client.connection;
		int state = client.gameState;
		// The queue and the pending list start empty, so the checks see only this test's settings.
		connection.packetQueue.unlinkAll((byte) 0);
		EventQueue.pending.clear();
		try {
			EventQueue.pending.add(settings);
			// A game state outside 2 and 12.
			client.gameState = 536942289 * 10;
			EventQueue.flushQueue();
			// Nothing is sent, and the settings stay at the head of the pending list.
			assertNull(connection.packetQueue.removeHead(0));
			assertSame(settings, EventQueue.pending.peek());
		} finally {
			EventQueue.pending.clear();
			connection.packetQueue.unlinkAll((byte) 0);
			client.gameState = state;
		}
	}

	private static byte[] record(ObjectCache settings) {
		PacketBuffer out = settings.writeState(0);
		// Only the written bytes form the record, not the buffer's spare capacity.
		return Arrays.copyOf(out.data, out.position * -108120125);
	}

	// A saved value outside a setting's range is read back as its default, as the other settings
	// do (tileSettings, byte 26 of the record: 0 to 2, default 1).
	@Test
	void anOutOfRangeSavedSettingIsReadBackAsItsDefault() {
		byte[] saved = record(new ObjectCache(Config.FIRST, 0));
		// A 7 is above the range 0 to 2.
		saved[26] = 7;
		assertEquals(1, new ObjectCache(new PacketBuffer(saved), Config.FIRST, 0).tileSettings.getValue((byte) 0));
		saved[26] = 2; // the top of the range is kept
		assertEquals(2, new ObjectCache(new PacketBuffer(saved), Config.FIRST, 0).tileSettings.getValue((byte) 0));
	}

	// The settings' platform figures hold the most memory the program may use, in MB, which the
	// memory-bound settings test (it was always 0).
	@Test
	void theSettingsKeepTheMachinesMemory() {
		// maxMemory is in bytes, at 1048576 bytes per MB.
		assertEquals((int) (Runtime.getRuntime().maxMemory() / 1048576L),
				new ObjectCache(Config.FIRST, 0).getPlatform(0).getIndexByte((byte) -1));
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
			// Flipping the low bit of byte 2 makes a record that differs from the defaults.
			changed[2] ^= 1;
			ConfigDefinition.sharedCache = new ObjectCache(new PacketBuffer(changed), Config.FIRST, 0);
			byte[] saved = record(ConfigDefinition.sharedCache);
			// not the defaults a failed load falls back to
			assertFalse(Arrays.equals(defaults, saved));

			// a changed setting is written at once to preferences.dat, the record and nothing more
			ClientUtil.refresh(0);
			assertArrayEquals(saved, Files.readAllBytes(dir.resolve("preferences.dat")));
			// Loading at the next start gives back the same record.
			assertArrayEquals(saved, record(DrawSurface.loadArchive(0)));
		} finally {
			ScreenType.cacheDirectory = directory;
			client.mode = mode;
			ConfigDefinition.sharedCache = settings;
		}
	}

	// Op 330 (CharUtil.clearSession), run through the interpreter, stores the popped session option,
	// saves the settings to preferences.dat and ends the session. The session option is not one of
	// the record's bytes (writeState leaves it out), so the file holds the record as it stands.
	@Test
	void op330SavesTheSettingsAndEndsTheSession(@TempDir Path dir) throws Exception {
		File directory = ScreenType.cacheDirectory;
		Config mode = client.mode;
		ObjectCache settings = ConfigDefinition.sharedCache;
		boolean active = client.sessionActive;
		try {
			ScreenType.cacheDirectory = dir.toFile();
			client.mode = Config.FIRST;
			ConfigDefinition.sharedCache = new ObjectCache(Config.FIRST, 0);
			client.sessionActive = true;
			ScriptState state = new ScriptState();
			// The session option the op pops.
			ScriptControlFlowTest.pushInt(state, 2);
			ScriptControlFlowTest.run(ScriptOpcode.OP_330, state);
			// The op pops its one argument and pushes nothing.
			assertEquals(0, ScriptControlFlowTest.ints(state));
			assertEquals(2, ConfigDefinition.sharedCache.sessionOption.getValue());
			assertArrayEquals(record(ConfigDefinition.sharedCache), Files.readAllBytes(dir.resolve("preferences.dat")));
			assertFalse(client.sessionActive);
		} finally {
			ScreenType.cacheDirectory = directory;
			client.mode = mode;
			ConfigDefinition.sharedCache = settings;
			client.sessionActive = active;
		}
	}
}
