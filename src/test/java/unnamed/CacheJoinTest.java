package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.ByteBuffer;

import org.junit.jupiter.api.Test;

/** Cache part joins: the world map load waiting on its area's group in the world archive (CacheManager.updateScene); ResourceCache2's periodic age sweep; the ignore-list name check; the gzip trailer size; the font metrics' line wrap. */
class CacheJoinTest {

	/** A world archive with one named group (7, one file) that is 45% fetched and not yet in. */
	static Archive worldArchive(String areaName) {
		// With the flag byte 1, the group carries a name hash ahead of its CRC, which is how
		// areaName finds group 7. CRC 0 and version 1 follow. 32 bytes leave room for the 26
		// written.
		ByteBuffer table = ByteBuffer.allocate(32);
		table.put((byte) 5).put((byte) 1).putShort((short) 1).putShort((short) 7);
		table.putInt(ActorCheckOp.hashString(areaName, 0)).putInt(0).putInt(1);
		// File count 1, file id delta 0, and a file name hash of 0.
		table.putShort((short) 1).putShort((short) 0).putInt(0);
		byte[] index = ConfigItemLinkTest.container(ConfigItemLinkTest.bytes(table));
		OpcodeHelper source = new OpcodeHelper() {
			IndexTable getEntry(short dummy) { return new IndexTable(index, ConfigItemLinkTest.crc(index), null); }
			byte[] readBytesB(int id, int dummy) { return null; }
			byte[] readBytesA(int id) { return null; }
			IndexTable getCurrentEntry() { return getEntry((short) 0); }
			// Only group 7 reports progress, and it stops at 45, so the group never finishes
			// loading.
			int readIndex(int index, byte dummy) { return index == 7 ? 45 : 0; }
			void setFlagValue(int value, short dummy) { }
			void writeIndex(int index) { }
			void setCounter(int value) { }
			int readCounter(int dummy) { return 0; }
		};
		return new Archive(source, false, 0);
	}

	@Test
	void mapLoadWaitsWithTheProgressOfTheAreaGroupInTheWorldArchive() {
		// These statics are shared with other tests, so each is restored in the finally block.
		Archive savedWorld = WorldArchives.world;
		CollisionMap2 savedArea = MapScene.currentArea;
		TextRenderer[][] savedFrames = MapScene.mapFrames;
		int savedState = MapScene.loadState;
		try {
			WorldArchives.world = worldArchive("area");
			MapScene.currentArea = new CollisionMap2(7, "area", "label", 0, 0, true, 100, 0);
			MapScene.mapFrames = new TextRenderer[0][];
			MapScene.loadState = 0;
			CacheManager.updateScene(null, null, 0);
			// 45% gives waiting state 4
			assertEquals(4, MapScene.loadState * -463850967);
		} finally {
			WorldArchives.world = savedWorld;
			MapScene.currentArea = savedArea;
			MapScene.mapFrames = savedFrames;
			MapScene.loadState = savedState;
		}
	}

	/** The gzip trailer's size is read little-endian (readIntLE), as java.util.zip writes it. */
	@Test
	void gzipDecompressSizesTheOutputFromTheLittleEndianTrailer() throws Exception {
		byte[] text = "first commit".getBytes(java.nio.charset.StandardCharsets.US_ASCII);
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		// Closing the stream is what writes the gzip trailer. Without the try block, the size that
		// decompress reads would be missing.
		try (java.util.zip.GZIPOutputStream gz = new java.util.zip.GZIPOutputStream(out)) { gz.write(text); }
		assertArrayEquals(text, new GzipDecompressor().decompress(out.toByteArray(), 0));
	}

	/** A line breaks at the last space that keeps it within the width; the space is dropped, so it is not measured. */
	@Test
	void fontWrapKeepsTheLastWordThatFitsWithoutItsTrailingSpace() {
		// Only the first 256 entries are filled, as per-character widths. Every character is 6
		// wide except space, which is 4.
		byte[] metrics = new byte[259];
		java.util.Arrays.fill(metrics, 0, 256, (byte) 6);
		metrics[' '] = 4;
		String[] lines = new String[4];
		// "aa bb" is 28 wide and fits in 30; with its trailing space it would be 32
		assertEquals(2, new Archive2(metrics).wrapLines("aa bb cc", new int[] { 30 }, lines, null, 0));
		assertEquals("aa bb", lines[0]);
		assertEquals("cc", lines[1]);
	}

	/** ScoreComparator.updateCaches sweeps every cache with age 5; ResourceCache2's sweep (setEntry) ages its two caches and keeps the entry keyed 5. */
	@Test
	void resourceCache2SweepAgesItsCachesAndKeepsTheEntryKeyedByTheAge() throws Exception {
		ResourceCache2 resources = EntityPathQueueTest.bare(ResourceCache2.class);
		for (String name : new String[] { "entryCache", "auxCache" }) {
			LruCache cache = new LruCache(16);
			// The key 5L matches the age that setEntry gets below. An entry under that key has to
			// survive the sweep.
			cache.putPlain("five", 5L);
			java.lang.reflect.Field field = ResourceCache2.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(resources, cache);
		}
		resources.setEntry(5, 0);
		assertEquals("five", resources.entryCache.findObject(5L));
		assertEquals("five", resources.auxCache.findObject(5L));
	}
}
