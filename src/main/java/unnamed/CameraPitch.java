package unnamed;

/**
 * Static helpers: array copies that keep null as null, a pair reader, and a search over the action
 * menu entries.
 */
public class CameraPitch {

	static int lastTime;
	static Pixmap[] entries;

	/**
	 * Returns a new array with the same contents. Null gives null, and an empty input gives a new
	 * empty array, so edits to the result never reach the input.
	 */
	public static short[] cloneShorts(short[] source) {
		if (null == source) {
			return null;
		} else {
			short[] copy = new short[source.length];
			System.arraycopy(source, 0, copy, 0, source.length);
			return copy;
		}
	}

	public static byte[] cloneBytes(byte[] source) {
		if (source == null) {
			return null;
		} else {
			byte[] copy = new byte[source.length];
			System.arraycopy(source, 0, copy, 0, source.length);
			return copy;
		}
	}

	public static short[] cloneShortsCopy(short[] source) {
		if (null == source) {
			return null;
		} else {
			short[] copy = new short[source.length];
			System.arraycopy(source, 0, copy, 0, source.length);
			return copy;
		}
	}

	public static short[] cloneShortsAgain(short[] source) {
		if (null == source) {
			return null;
		} else {
			short[] copy = new short[source.length];
			System.arraycopy(source, 0, copy, 0, source.length);
			return copy;
		}
	}

	/**
	 * Always throws, so no instance can exist and only the static members are usable.
	 */
	CameraPitch() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xj.<init>(" + ')');
		}
	}

	/**
	 * Returns true at the first entry that passes the message-type check on its flags and whose
	 * stamp equals key. An empty list returns false.
	 */
	public static boolean hasEntryWithKey(int key, int unused) {
		try {
			for (EntityDef entry = (EntityDef) ActionMenu.entryList.nextNodeOrNull((byte) 127); null != entry; entry = (EntityDef) ActionMenu.entryList.pollCursor(276698328)) {
				if (XpTable.isMessageType(602645439 * entry.flags, 314032584) && 320680673629404209L * entry.stamp == (long) key) {
					return true;
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xj.o(" + ')');
		}
	}

	/**
	 * The SPECIAL path strategy: the two leading bytes of ColorChannelSource.readColorMap (level,
	 * bound) with no id list, i.e. a ConditionChecker whose id check passes.
	 */
	static IntPair readPair(PacketBuffer reader, byte unused) {
		try {
			int level = reader.readUnsignedByte(-1272879044);
			int bound = reader.readUnsignedByte(808642794);
			return new IntPair(level, bound);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "xj.a(" + ')');
		}
	}
}
