/*
 * Loads ComponentDefinition entries by id from two Archives, caching them in an LruCache built
 * with 64, and formats long values through an optional Formatter, falling back to Long.toString.
 * Ids at or above 32768 are read from primaryStore by their low 15 bits, and lower ids from
 * secondaryStore. Each loaded entry gets a reference back to this object. Static helpers draw a
 * quad with the client fill style, pick a login path, and close or log out a connection.
 */
package unnamed;

public class Painter2 {

	/**
	 * Filled from secondaryStore's sub-count, not primaryStore's; it stays 0 when that store is
	 * null.
	 */
	public int primaryCount;
	final Archive primaryStore;
	static final int FLAG_LOOKUP = 1;
	final Archive secondaryStore;
	final LruCache entryCache;
	/**
	 * Filled from primaryStore's sub-count; it stays 0 when that store is null.
	 */
	public int secondaryCount;
	/**
	 * Ids from here up map into primaryStore through a mask of 32767; for example, 32773 becomes
	 * 5.
	 */
	static final int LARGE_INDEX_BOUNDARY = 32768;
	Formatter formatter;

	/**
	 * Returns the formatter's first result when it is non-null; with no formatter or a null result
	 * the value is written in decimal, so -42 gives "-42".
	 */
	String formatLongChecked(TypeEntry textStyle, int[] flags, long value) {
		if(formatter != null) {
			String result = formatter.formatFirst(textStyle, flags, value);
			if(null != result) {
				return result;
			}
		}
		return Long.toString(value);
	}

	String formatLongPlain(TypeEntry textStyle, int[] flags, long value) {
		if(formatter != null) {
			String result = formatter.formatSecond(textStyle, flags, value);
			if(null != result) {
				return result;
			}
		}
		return Long.toString(value);
	}

	public Painter2(Language config, Archive secondaryStore, Archive primaryStore, Formatter formatter) {
		primaryCount = 0;
		secondaryCount = 0;
		entryCache = new LruCache(64);
		// Cleared here and set again from the argument below, so a null argument leaves no
		// formatter.
		this.formatter = null;
		this.secondaryStore = secondaryStore;
		this.primaryStore = primaryStore;
		this.formatter = formatter;
		if (this.secondaryStore != null) {
			primaryCount = secondaryStore.getSubCount(FLAG_LOOKUP, (byte) -30) * -2137404779;
		}
		if (this.primaryStore != null) {
			secondaryCount = primaryStore.getSubCount(FLAG_LOOKUP, (byte) -86) * -2091701011;
		}
	}

	public ComponentDefinition loadEntry(int id) {
		ComponentDefinition cached = (ComponentDefinition)this.entryCache.findObject(id);
		if(null != cached) {
			return cached;
		}
		byte[] data;
		// Ids from the boundary upwards come from the primary store
		if(id >= LARGE_INDEX_BOUNDARY) {
			// The mask keeps only the low 15 bits, so id 32768 reads entry 0 of primaryStore.
			data = this.primaryStore.getData(FLAG_LOOKUP, id & 32767, (byte) 64);
		} else {
			data = this.secondaryStore.getData(FLAG_LOOKUP, id, (byte) 64);
		}
		ComponentDefinition entry = new ComponentDefinition();
		entry.formatter = this;
		// With no data the entry keeps its defaults but is still cached, so a missing id is not
		// fetched again while it stays in the cache.
		if(null != data) {
			entry.readAll(new PacketBuffer(data), 3214897);
		}
		if(id >= LARGE_INDEX_BOUNDARY) {
			// Only entries from the primary range get markFlags, and only after decoding.
			entry.markFlags(1847955592);
		}
		// Keyed by the full id, not the masked one, so ids 5 and 32773 are cached separately.
		this.entryCache.putPlain(entry, id);
		return entry;
	}

	/**
	 * Same lookup, decode and cache path as loadEntry.
	 */
	public ComponentDefinition loadEntryLegacy(int id) {
		ComponentDefinition cached = (ComponentDefinition)this.entryCache.findObject(id);
		if(null != cached) {
			return cached;
		}
		byte[] data;
		if(id >= LARGE_INDEX_BOUNDARY) {
			data = this.primaryStore.getData(FLAG_LOOKUP, id & 32767, (byte) 64);
		} else {
			data = this.secondaryStore.getData(FLAG_LOOKUP, id, (byte) 64);
		}
		ComponentDefinition entry = new ComponentDefinition();
		entry.formatter = this;
		if(null != data) {
			entry.readAll(new PacketBuffer(data), 1233080505);
		}
		if(id >= LARGE_INDEX_BOUNDARY) {
			entry.markFlags(1756086217);
		}
		this.entryCache.putPlain(entry, id);
		return entry;
	}

	/**
	 * Same lookup, decode and cache path as loadEntry.
	 */
	public ComponentDefinition loadEntryIndexed(int id, int dummy) {
		ComponentDefinition cached = (ComponentDefinition)this.entryCache.findObject(id);
		if(null != cached) {
			return cached;
		}
		byte[] data;
		if(id >= LARGE_INDEX_BOUNDARY) {
			data = this.primaryStore.getData(FLAG_LOOKUP, id & 32767, (byte) 64);
		} else {
			data = this.secondaryStore.getData(FLAG_LOOKUP, id, (byte) 64);
		}
		ComponentDefinition entry = new ComponentDefinition();
		entry.formatter = this;
		if(null != data) {
			entry.readAll(new PacketBuffer(data), 1387883145);
		}
		if(id >= LARGE_INDEX_BOUNDARY) {
			entry.markFlags(2084218718);
		}
		this.entryCache.putPlain(entry, id);
		return entry;
	}

	String formatLongFallback(TypeEntry textStyle, int[] flags, long value) {
		if(formatter != null) {
			String result = formatter.formatThird(textStyle, flags, value);
			if(null != result) {
				return result;
			}
		}
		return Long.toString(value);
	}

	static void drawQuad(Matrix matrix, boolean flag, float x, float y, float width, float height, int drawFlags, int drawMode, int dummy) {
		// Color and fill mode are read from client.fillStyle at the moment of the call.
		int color = client.fillStyle.getColor(-1487070822);
		matrix.setPerspective(x, y, width, height, client.fillStyle.getFillMode((byte) 59), color, drawFlags, drawMode);
	}

	public static OptionMode[] getModeValues(int dummy) {
		// Each call returns a new array in this fixed order, so callers can change it freely.
		return new OptionMode[]{OptionMode.MODE_THIRD, OptionMode.MODE_FIFTH, OptionMode.MODE_FOURTH, OptionMode.MODE_FIRST, OptionMode.MODE_SECOND, OptionMode.MODE_NONE};
	}

	static boolean prepare(byte dummy) {
		// Tries one path only: an active session first, then a sessionId other than -1, and
		// otherwise callOxGate with the stored login type and flag.
		if(null != client.activeSession) {
			return EffectManager.tryLogin(-1546924685);
		} else if(-1 != Player2.sessionId * -1427590019) {
			return ScriptState.validateLoad(1580725243);
		} else {
			return ComponentSlot.callOxGate(Player2.loginType, Player2.loginFlag, -647795239);
		}
	}

	static final void resetConnection(int dummy) {
		if(!PingWorker.isTargetType(-1525874127 * client.gameState, 1406980729) && !RenderUtil.isSpecialType(client.gameState * -1525874127, (byte) 77)) {
			// The stream is fetched before close is called, so it is taken while the connection is
			// still open; the game state then becomes 10.
			ConnectionHolder.connection = client.connection.getStream(1415543345);
			client.connection.close(1470951817);
			ScrollElement.setGameState(10, -1951586551);
		} else {
			// Game states matched by either check log out instead of keeping the stream.
			LogoutHandler.logout(false, 720316135);
		}
	}
}
