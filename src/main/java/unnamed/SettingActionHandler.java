/*
 * Whenever any of the three ActionListener callbacks fires, sends an optionAction packet holding
 * widgetId, written with writeShortLECopy. The class also carries unrelated static helpers. Script
 * handlers put a flag, a load check or a tile's coordZ on a ScriptState int stack. Others are a
 * day counter, a percent-decoding routine, a script-hook setter and a setter for a shared
 * ServerAddress.
 */
package unnamed;

public class SettingActionHandler implements ActionListener {
	/**
	 * Set once in the constructor; every read multiplies it by -109004273, so a new read must do
	 * the same.
	 */
	final int widgetId;

	@Override
	public void onSelect(int index) {
		try {
			OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.optionAction, client.connection.cipher,
					655005846);
			packet.buffer.writeShortLECopy(-109004273 * widgetId, -412407536);
			client.connection.queuePacket(packet, 156920421);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "sm.p(" + ')');
		}
	}

	SettingActionHandler(int widgetId) {
		try {
			this.widgetId = 1422193903 * widgetId;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "sm.<init>(" + ')');
		}
	}

	@Override
	public void onActivate() {
		OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.optionAction, client.connection.cipher,
				-1555461843);
		packet.buffer.writeShortLECopy(-109004273 * widgetId, 1214950646);
		client.connection.queuePacket(packet, 2001566096);
	}

	@Override
	public void onCancel() {
		OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.optionAction, client.connection.cipher,
				1233306121);
		packet.buffer.writeShortLECopy(-109004273 * widgetId, 1270911132);
		client.connection.queuePacket(packet, 1650345878);
	}

	static final void pushPlayerFlag(ScriptState script, byte unused) {
		try {
			ClientState clientState = ComponentLookup
					.find(script.intStack[(script.stackPointer -= -244478321) * -1658466193], -1495215132);
			// The lookup key is the int taken from the stack; a null result throws here and is
			// wrapped below.
			script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = clientState.primaryFlag ? 1 : 0;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "sm.rs(" + ')');
		}
	}

	static final void pushIsMaxLevel(ScriptState script, int unused) {
		try {
			// Result is 1 only when the loadState product equals exactly 100, and 0 for any other
			// value.
			script.intStack[(script.stackPointer -= 244478321) * -1658466193
					- 1] = -463850967 * MapScene.loadState == 100 ? 1 : 0;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "sm.ahj(" + ')');
		}
	}

	static CodeEnum[] allCodeEnums(int unused) {
		try {
			// Order is fixed as ONE, TWO, NONE, and a new array is built on each call.
			return new CodeEnum[] { CodeEnum.ONE, CodeEnum.TWO, CodeEnum.NONE };
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sm.p(" + ')');
		}
	}

	public static int daysSinceEpoch(long millis) {
		try {
			// Whole days come from integer division by 86400000 ms, minus 11745, so millis =
			// 86400000 * 11746 + 5 gives 1. Division truncates toward zero, so -1 ms gives 0 -
			// 11745 = -11745.
			return (int) (millis / 86400000L) - 11745;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sm.q(" + ')');
		}
	}

	public static String decodePercentEncoding(String text, int unused) {
		try {
			StringBuilder builder = new StringBuilder();
			int length = text.length();
			for (int index = 0; index < length; index++) {
				char c = text.charAt(index);
				// A '%' is decoded only when at least two characters follow; a '%4' at the end
				// falls through to the last branch and is copied as is.
				if ('%' == c && length > 2 + index) {
					int value = 0;
					char highChar = text.charAt(index + 1);
					int highDigit;
					if (highChar >= '0' && highChar <= '9') {
						highDigit = highChar - '0';
					} else if (highChar >= 'a' && highChar <= 'f') {
						highDigit = 10 + highChar - 'a';
					} else if (highChar >= 'A' && highChar <= 'F') {
						highDigit = 10 + highChar - 'A';
					} else {
						// On a bad digit only the '%' is emitted and index is not advanced, so the
						// following characters are copied literally and '%zz' stays '%zz'.
						builder.append('%');
						continue;
					}
					int highByte = highDigit * 16;
					char lowChar = text.charAt(2 + index);
					int lowDigit;
					if (lowChar >= '0' && lowChar <= '9') {
						lowDigit = lowChar - '0';
					} else if (lowChar >= 'a' && lowChar <= 'f') {
						lowDigit = 10 + lowChar - 'a';
					} else if (lowChar >= 'A' && lowChar <= 'F') {
						lowDigit = 10 + lowChar - 'A';
					} else {
						builder.append('%');
						continue;
					}
					// For '%41' this gives 4 * 16 + 1 = 65.
					value = highByte + lowDigit;
					// A zero byte, or one rejected by isPrintableChar, is dropped silently, yet
					// all three characters are still consumed.
					if (0 != value && Component2.isPrintableChar((byte) value, (byte) 2)) {
						builder.append(ScoreComparator.decodeCp1252Char((byte) value, (byte) -12));
					}
					// Skips the two hex digits; the loop's own increment moves past the '%'.
					index += 2;
				} else if ('+' == c) {
					builder.append(' ');
				} else {
					builder.append(c);
				}
			}
			return builder.toString();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sm.p(" + ')');
		}
	}

	static final void applyLinkedTexts(ClientState clientState, ItemContainer container, ScriptState script,
			byte dummy) {
		try {
			// Takes a String from objectLocals through the counter.
			String text = (String) script.objectLocals[(script.counter -= 673486479) * 1858979951];
			int[] ints = ScriptArgs.popIntArray(text, script, (byte) 67);
			// When popIntArray returns an array, the text's last character is removed before
			// parsing; with null the text is parsed whole.
			if (ints != null) {
				text = text.substring(0, text.length() - 1);
			}
			clientState.scriptArgs = SlotStateA.readArgs(text, script, 1203604748);
			clientState.scriptTriggers = ints;
			clientState.hasScriptHooks = true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sm.of(" + ')');
		}
	}

	public static void setSessionInfo(String host, int id, byte dummy) {
		try {
			// One ServerAddress is created lazily and reused, so each call overwrites host, id and
			// both ports on the shared object.
			if (Session3.tempEntry == null) {
				Session3.tempEntry = new ServerAddress();
			}
			Session3.tempEntry.host = host;
			Session3.tempEntry.id = (id + 1099) * 1160657923;
			// Both ports are derived from the id stored just above, so the id must be assigned
			// first.
			Session3.tempEntry.basePort = 566009024 + 281022561 * Session3.tempEntry.id;
			Session3.tempEntry.altPort = -1626160592 + Session3.tempEntry.id * -1815846403;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sm.a(" + ')');
		}
	}

	static final void pushActionValue(ScriptState script, int dummy) {
		try {
			// The object taken from objectLocals must be a WorldTile, otherwise the cast throws
			// and is wrapped.
			WorldTile tile = (WorldTile) script.objectLocals[(script.counter -= 673486479) * 1858979951];
			script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = -1266772003 * tile.coordZ;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "sm.ue(" + ')');
		}
	}
}
