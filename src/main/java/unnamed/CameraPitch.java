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
	public static short[] cloneShorts(short[] var0) {
		if (null == var0) {
			return null;
		} else {
			short[] var1 = new short[var0.length];
			System.arraycopy(var0, 0, var1, 0, var0.length);
			return var1;
		}
	}

	public static byte[] cloneBytes(byte[] var0) {
		if (var0 == null) {
			return null;
		} else {
			byte[] var1 = new byte[var0.length];
			System.arraycopy(var0, 0, var1, 0, var0.length);
			return var1;
		}
	}

	public static short[] cloneShortsCopy(short[] var0) {
		if (null == var0) {
			return null;
		} else {
			short[] var1 = new short[var0.length];
			System.arraycopy(var0, 0, var1, 0, var0.length);
			return var1;
		}
	}

	public static short[] cloneShortsAgain(short[] var0) {
		if (null == var0) {
			return null;
		} else {
			short[] var1 = new short[var0.length];
			System.arraycopy(var0, 0, var1, 0, var0.length);
			return var1;
		}
	}

	/**
	 * Always throws, so no instance can exist and only the static members are usable.
	 */
	CameraPitch() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException var2) {
			throw ErrorWrapper.wrapError(var2, "xj.<init>(" + ')');
		}
	}

	/**
	 * Returns true at the first entry that passes the message-type check on its flags and whose
	 * stamp equals var0. An empty list returns false.
	 */
	public static boolean hasEntryWithKey(int var0, int var1) {
		try {
			for (EntityDef var2 = (EntityDef) ActionMenu.entryList.nextNodeOrNull((byte) 127); null != var2; var2 = (EntityDef) ActionMenu.entryList.pollCursor(276698328)) {
				if (XpTable.isMessageType(602645439 * var2.flags, 314032584) && 320680673629404209L * var2.stamp == (long) var0) {
					return true;
				}
			}

			return false;
		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrapError(var3, "xj.o(" + ')');
		}
	}

	/**
	 * The SPECIAL path strategy: the two leading bytes of ColorChannelSource.readColorMap (level,
	 * bound) with no id list, i.e. a ConditionChecker whose id check passes.
	 */
	static IntPair readPair(PacketBuffer var0, byte var1) {
		try {
			int var2 = var0.readUnsignedByte(-1272879044);
			int var3 = var0.readUnsignedByte(808642794);
			return new IntPair(var2, var3);
		} catch (RuntimeException var5) {
			throw ErrorWrapper.wrapError(var5, "xj.a(" + ')');
		}
	}
}
