/*
 * Holds a map of settings values, reset to a single default entry, for an InterfaceSlotManager
 * host, and gathers static helpers used by the client. The helpers are script operations that pop
 * from and push to a ScriptState's integer stack, decoding of a ComponentDef from a packet buffer,
 * a case-insensitive friend-name lookup, writing the settings cookie through the browser, and
 * building and encrypting an outbound request packet. It also fills a 2D pixel grid row by row
 * from a configured Synthesizer. The instance part and the static helpers share no state; the
 * helpers read and write fields on client directly.
 */
package unnamed;

import java.util.HashMap;

public class VmSettings {
	public VmSettings(InterfaceSlotManager host) {
		try {
			// reset runs before host is assigned, so it must not depend on host; it gives the map
			// its one default entry.
			reset(270315541);
			this.host = host;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vm.<init>()");
		}
	}

	void initValues() {
		values = new HashMap<>();
		values.put(PixelBlendMode.MODE_ONE, 50);
	}

	void reset(int ignored) {
		try {
			// A fresh map replaces the old one instead of clearing it, so anyone still holding the
			// previous map keeps its old entries; initValues and restoreValues do the same.
			values = new HashMap<>();
			values.put(PixelBlendMode.MODE_ONE, 50);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vm.p()");
		}
	}

	void restoreValues() {
		values = new HashMap<>();
		values.put(PixelBlendMode.MODE_ONE, 50);
	}

	static final void readClientBounds(ScriptState state, int ignored) {
		try {
			// pops two values; values that are not positive fall back to the defaults
			state.stackPointer -= -488956642;
			// The cast keeps only the low 16 bits: a popped 40000 becomes -25536, which is not
			// positive and so turns into the default 256.
			client.boundWidth = (short) state.intStack[-1658466193 * state.stackPointer];
			if (client.boundWidth <= 0) {
				client.boundWidth = 256;
			}

			// The second popped slot is the height; the first is the width.
			client.boundHeight = (short) state.intStack[1 + -1658466193 * state.stackPointer];
			if (client.boundHeight <= 0) {
				client.boundHeight = 205;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vm.aqw()");
		}

	}

	public static ComponentDef decodeEntry(PacketBuffer reader, int ignored) {
		try {
			// Fields are read in a fixed order that must match the writer: a string, two unsigned
			// bytes used as enum indexes, two ints, three unsigned bytes, two unsigned shorts, a
			// signed short and two signed bytes. An index past the end of either enum array
			// throws, and that exception is wrapped below.
			String name = reader.readString(2007858539);
			SpriteDefinition entryType = SpriteDefinition.values()[reader.readUnsignedByte(-433481665)];
			LocationDefinition entryKind = LocationTable.getModes((byte) 46)[reader.readUnsignedByte(1286480497)];
			int firstInt = reader.readInt(-1852664359);
			int secondInt = reader.readInt(-1852664359);
			int firstByte = reader.readUnsignedByte(-1840082108);
			int secondByte = reader.readUnsignedByte(-522126539);
			int thirdByte = reader.readUnsignedByte(-752303311);
			int firstShort = reader.readUnsignedShort(-1207314256);
			int secondShort = reader.readUnsignedShort(-1207314256);
			int signedShort = reader.readShort(-1622679306);
			int firstSigned = reader.readSignedByte((byte) -49);
			int secondSigned = reader.readSignedByte((byte) 36);
			return new ComponentDef(name, entryType, entryKind, firstInt, secondInt, firstByte, secondByte, thirdByte, firstShort, secondShort, signedShort, firstSigned, secondSigned);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vm.p()");
		}
	}

	public static final int indexOfName(String name, int ignored) {
		try {
			if (name == null) {
				return -1;
			} else {
				// Linear, case-insensitive scan over the first friendCount entries; with duplicate
				// names the lowest index wins, and no match gives -1, as does a null name.
				for (int index = 0; index < client.friendCount * 961736107; ++index) {
					if (name.equalsIgnoreCase(client.friends[index].name)) {
						return index;
					}
				}

				return -1;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vm.lk()");
		}
	}

	static final void invokeScript(ScriptState state, int ignored) {
		try {
			// Pops a string from the object locals and an int, passing true only when that int is
			// 1; both pops happen before the next line pushes the instance count.
			Lane.searchAndSetFilter((String) state.objectLocals[1858979951 * (state.counter -= 673486479)], 1 == state.intStack[(state.stackPointer -= -244478321) * -1658466193], 2012539703);
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = StatusHintPanel.instanceCount * -273407857;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vm.ads()");
		}
	}

	static void setCookie(String cookieValue, int ignored) {
		try {
			// Stored on client first, so the field changes even when the cookie is not written or
			// writing it fails.
			client.settingsCookie = cookieValue;
			if (RangeActionHandler.getSharedConfig((byte) 96) != QuitBehavior.disabled) {
				try {
					String prefix = GameShell.applet.getParameter(AppletParameter.cookiePrefix.key);
					String domain = GameShell.applet.getParameter(AppletParameter.cookieDomain.key);
					String base = prefix + "settings=" + cookieValue + "; version=1; path=/; domain=" + domain;
					String cookie;
					// an empty value deletes the cookie, otherwise it is kept for three years
					if (cookieValue.length() == 0) {
						cookie = base + "; Expires=Thu, 01-Jan-1970 00:00:00 GMT; Max-Age=0";
					} else {
						// The lifetime is 94608000 seconds, that is, 1095 days of 86400 seconds,
						// and the expiry date adds the same span in milliseconds to the current
						// time.
						cookie = base + "; Expires=" + DateFormatter.formatHttpDate(MonotonicClock.currentTime(1304152453) + 94608000000L) + "; Max-Age=" + 94608000L;
					}

					// Any failure while reading the applet parameters or running the script is
					// swallowed by the catch below, so it is not reported to the caller.
					JsBridge.evalScript(GameShell.applet, "document.cookie=\"" + cookie + "\"", -661054046);
				} catch (Throwable ignoredError) {
				}

			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vm.mu()");
		}
	}

	public static void sendRequest(String key, String value, int type, boolean flag, String label, int ignored) {
		try {
			// Any game state other than 13 makes this a no-op, and no packet is built.
			if (client.gameState * -1525874127 != 13) {
				return;
			}
			OutgoingPacket packet = PacketBuilder.create(PacketType.opcode87, client.connection.cipher, -714750275);
			// A zero byte is written before start is recorded, so it lies outside the encrypted
			// span.
			packet.buffer.writeByte(0, -1154860748);
			int start = packet.buffer.position * -108120125;
			packet.buffer.writeString(key, (short) -9743);
			packet.buffer.writeString(value, (short) -26580);
			packet.buffer.writeValue(type, 699046186);
			packet.buffer.writeValue(flag ? 1 : 0, 1258190260);
			packet.buffer.writeString(label, (short) -18292);
			packet.buffer.position -= 1195207059;
			// Encrypts the bytes between start and the adjusted position with the session keys;
			// writeLengthByte then receives the size of that span.
			packet.buffer.encryptXtea(SessionManager.sessionKeys, start, packet.buffer.position * -108120125, 1014576103);
			packet.buffer.writeLengthByte(packet.buffer.position * -108120125 - start, (byte) 11);
			client.connection.send(packet, 1919050253);
			// As in SessionManager's account request: a value below 13 restricts chat, and the
			// request state becomes pending for every request sent.
			if (type < 13) {
				client.chatRestricted = true;
				AccountRestrictions.apply(893130485);
			}

			ViewMode.sharedTable = MoveType.PENDING;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vm.u()");
		}
	}

	public static int[][] buildPixelGrid(int width, int height, int reserved, int offsetX, int offsetY, int rotation, float scale, boolean smooth, byte ignored) {
		try {
			// The grid is indexed [row][column], with height rows of width ints each, and each row
			// is filled by one renderBlock call in row order.
			int[][] grid = new int[height][width];
			Synthesizer renderer = new Synthesizer();
			renderer.fullRange = smooth;
			renderer.detune = 980236955 * offsetX;
			renderer.spread = offsetY * 2100639667;
			renderer.harmonics = rotation * 988421723;
			// Scale is turned into fixed point with 4096 as one, truncating, before the field's
			// own multiplier is applied: 1.5 gives 6144, and 0.0001 gives 0.
			renderer.decayRate = -676261215 * (int) (scale * 4096.0F);
			// prepare and the ratio-table setup for width and height both run before any row is
			// rendered.
			renderer.prepare(953684834);
			FloatIntSorter.initRatioTablesChecked(width, height, 2013963284);

			for (int row = 0; row < height; ++row) {
				renderer.renderBlock(row, grid[row], (byte) 76);
			}

			return grid;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vm.e()");
		}
	}

	static final void pushToggleState(ScriptState state, int ignored) {
		try {
			// Pushes 1 only when the tick count reads exactly 1, and 0 otherwise.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 387947611 * VarpCondition.tickCount == 1 ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vm.akr()");
		}
	}

	/**
	 * A raw map that reset and its two twins replace wholesale; after each of them it holds only
	 * the MODE_ONE entry with 50.
	 */
	public HashMap values;
	/**
	 * Set once in the constructor, after reset has run.
	 */
	InterfaceSlotManager host;
	public static ModelLoader sharedState;
}
