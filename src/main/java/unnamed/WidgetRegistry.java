/*
 * Writes length-prefixed strings through a single static codec, which setProvider must install
 * first. readSafeString decodes through the same codec. A write records the buffer position,
 * writes the byte count, encodes the bytes into the buffer, advances the position by the encoded
 * size and returns the total written. The class also maps an index to one of three MemberResolver
 * values, and has script operations that push a label or run a script block from a queue chosen by
 * debugMode.
 */
package unnamed;

@ObfuscatedName("hm")
public class WidgetRegistry {

	/**
	 * This stays null until setProvider runs; both write methods and readSafeString depend on it.
	 */
	@ObfuscatedName("p")
	static HuffmanCodec loader;
	
	@ObfuscatedName("oi")
	public static long timestamp;
	
	@ObfuscatedName("hm")
	public static AnimationCache streamCache;

	@ObfuscatedName("tk")
	static int counter;

	// client.zoom as saved by ClientReset, kept scaled; read back with * 894495777.
	static int savedValue;

	/*
	 * The shared object that ArchiveCache2 and ValueNode look entries up in,
	 * SceneType passes the render flags to and the debug console reads a clock from. What it
	 * holds is not in this tree: only the members those callers use are declared.
	 */
	public static final Shared instance = new Shared();

	public static class Shared {
		// The value is not in this tree.
		public Timing clock;

		public Entry get(int id, int check) {
			// Not in this tree: nothing here keeps these entries.
			throw new IllegalStateException("WidgetRegistry.instance.get: not in this tree");
		}

		public void setRenderFlags(int flags, byte check) {
			// Not in this tree: nothing here keeps this state.
		}
	}

	public interface Timing {
		float getAverage();

		float getPeak();
	}

	public static class Entry {
		// The value is not in this tree.
		public boolean enabled;

		public String getStringValue(int key, String fallback, byte check) {
			throw new IllegalStateException("WidgetRegistry.Entry.getStringValue: not in this tree");
		}

		public int getIntValue(int key, int fallback, int check) {
			throw new IllegalStateException("WidgetRegistry.Entry.getIntValue: not in this tree");
		}
	}

	/**
	 * Always throws an Error, which the RuntimeException handler does not catch, so no instance
	 * can be created.
	 */
	WidgetRegistry() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hm.<init>(" + ')');
		}
	}

	@ObfuscatedName("q")
	public static void setProvider(HuffmanCodec codec) {
		loader = codec;
	}

	@ObfuscatedName("u")
	public static int writeString(PacketBuffer buffer, String text) {
		// Returns the bytes written, prefix included, counted from the position read here. If the
		// prefix takes 1 byte and the codec writes 7, the result is 8.
		int start = buffer.position * -108120125;
		byte[] bytes = ComponentOpcode.encodeCp1252(text, -1744826732);
		// The prefix holds the byte count before encoding, which is the length readSafeString
		// reads back as its decode count.
		buffer.writeSmartOrShort(bytes.length, (byte) -29);
		buffer.position += loader.encode(bytes, 0, bytes.length, buffer.data, buffer.position * -108120125, 1681575316) * 442822891;
		return -108120125 * buffer.position - start;
	}

	@ObfuscatedName("e")
	public static int writeStringAlt(PacketBuffer buffer, String text) {
		int start = buffer.position * -108120125;
		byte[] bytes = ComponentOpcode.encodeCp1252(text, -1873507397);
		buffer.writeSmartOrShort(bytes.length, (byte) 75);
		buffer.position += loader.encode(bytes, 0, bytes.length, buffer.data, buffer.position * -108120125, 1545438831) * 442822891;
		return -108120125 * buffer.position - start;
	}

	@ObfuscatedName("w")
	public static String readString(PacketBuffer buffer) {
		return SlotType2.readString(buffer, 32767, 855712611);
	}

	@ObfuscatedName("l")
	public static String readStringAlt(PacketBuffer buffer) {
		return SlotType2.readString(buffer, 32767, 228018184);
	}

	@ObfuscatedName("v")
	static String readSafeString(PacketBuffer buffer, int maxLength) {
		try {
			// Clamps the length to maxLength before allocating. Any exception while reading or
			// decoding, including a codec that was never set, returns the fixed string "Cabbage"
			// instead of propagating.
			int length = buffer.readSmartE((byte) 14);
			if (length > maxLength) {
				length = maxLength;
			}

			byte[] bytes = new byte[length];
			buffer.position += loader.decodeRange(buffer.data, buffer.position * -108120125, bytes, 0, length, 235174560) * 442822891;
			return Cp1252.decode(bytes, 0, length, (byte) 0);
		} catch (Exception ignored) {
			return "Cabbage";
		}
	}

	@ObfuscatedName("p")
	public static MemberResolver getByIndex(int id, int dummy) {
		try {
			// Checks FIRST, SECOND and THIRD in turn against their indexes times -717553947 and
			// returns null when none match.
			if (id == -717553947 * MemberResolver.FIRST.index) return MemberResolver.FIRST;
			else if (MemberResolver.SECOND.index * -717553947 == id) return MemberResolver.SECOND;
			else return id == -717553947 * MemberResolver.THIRD.index ? MemberResolver.THIRD : null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hm.p(" + ')');
		}
	}

	@ObfuscatedName("ari")
	static final void pushDisplayName(ScriptState state, int dummy) {
		try {
			String text;
			// Pops an index and pushes one string onto objectLocals. The string is empty when the
			// cache has no entry there or the first item has no label; otherwise "Attack: goblin"
			// yields "Attack".
			int index = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			if (null == ClientWorker.cache[index]) {
				state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = "";
			} else {
				text = ClientWorker.cache[index].items[0].interactLabel;
				if (null == text) {
					state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = "";
				} else {
					// Keeps the text before the first ':'. With no colon, the whole
					// text is kept.
					state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = text.indexOf(58) < 0 ? text : text.substring(0, text.indexOf(58));
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hm.ari(" + ')');
		}

	}

	@ObfuscatedName("mg")
	static final void runClientScript(ScriptState state, byte dummy) {
		try {
			// debugMode selects the secondary queue, otherwise the primary, and the chosen block's
			// node and source go to the script runner.
			ScriptBlock block = state.debugMode ? state.secondaryQueue : state.primaryQueue;
			ScriptDispatcher.runScript(block.node, block.source, state, (byte) 90);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hm.mg(" + ')');
		}

	}

	@ObfuscatedName("jw")
	static final void runWidgetScript(ScriptState state, int dummy) {
		try {
			// Uses the same queue choice as runClientScript, but passes the block to clearTarget.
			ScriptBlock block = state.debugMode ? state.secondaryQueue : state.primaryQueue;
			Priority2.clearTarget(block.node, block.source, state, (byte) 87);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hm.jw(" + ')');
		}

	}
}
