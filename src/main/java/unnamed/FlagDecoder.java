/*
 * Decodes an opcode stream into a boolean flag table, alongside several script operations and a
 * packet-read wrapper. readAll reads opcode bytes until a 0 and hands each to readOpcode. Opcode 2
 * fills flags from a list of ids, opcode 3 is read through and dropped, and other opcodes read
 * nothing. tryReadPacket turns read failures into either a connection reset or an error report
 * followed by logout.
 */
package unnamed;

import java.io.IOException;

public class FlagDecoder {
	/**
	 * Null until opcode 2 is read; each opcode 2 replaces the whole table with 400 new false
	 * entries.
	 */
	public boolean[] flags;

	/**
	 * Opcodes other than 2 and 3 consume no bytes, so whatever follows an unknown opcode is read
	 * as the next opcode.
	 */
	void readOpcode(final PacketBuffer buffer, final int opcode, final int dummy) {
		try {
			if (opcode == 2) {
				// Ids must be below 400; a larger id throws ArrayIndexOutOfBoundsException, which
				// is rethrown wrapped.
				flags = new boolean[400];
				final int count = buffer.readUnsignedSmart((byte) 14);
				for (int flag = 0; flag < count; ++flag) {
					final int id = buffer.readUnsignedSmart((byte) 14);
					flags[id] = true;
				}
			} else if (3 == opcode) {
				// Read and discarded
				buffer.readUnsignedByte(1198864531);
				// Each entry here is a smart followed by a byte, read only to move the buffer on.
				final int count = buffer.readUnsignedSmart((byte) 14);
				for (int flag = 0; flag < count; ++flag) {
					buffer.readUnsignedSmart((byte) 14);
					buffer.readUnsignedByte(-1537039299);
				}
			}
		} catch (final RuntimeException re) {
			throw ErrorWrapper.wrap(re,"sz.d(" + ')');
		}
	}

	void readAll(final PacketBuffer buffer, final short dummy) {
		try {
			while (true) {
				final int opcode = buffer.readUnsignedByte(522683001);
				if (opcode == 0) {
					return;
				}

				readOpcode(buffer, opcode, 876746012);
			}
		} catch (final RuntimeException re) {
			throw ErrorWrapper.wrap(re,"sz.p(" + ')');
		}
	}

	FlagDecoder() {
		try {
		} catch (final RuntimeException re) {
			throw ErrorWrapper.wrap(re,"sz.<init>(" + ')');
		}
	}

	/**
	 * Copies the WorldTile from objectLocals into a new Tile and writes its encodeHash result to
	 * the int stack.
	 */
	static final void pushTypeName(final ScriptState state, final int b) {
		try {
			final WorldTile location = (WorldTile) state.objectLocals[(state.counter -= 673486479) * 1858979951];

			final Tile tile = new Tile();
			tile.setFrom(location, -2020103373);

			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = tile.encodeHash((byte) 8);
		} catch (final RuntimeException re) {
			throw ErrorWrapper.wrap(re,"sz.vi(" + ')');
		}
	}

	static final void applyTransform(final ScriptState state, final int b) throws ClientException {
		try {
			// A single adjustment moves the pointer once, and the four operands are then read from
			// consecutive slots starting at the new position.
			state.stackPointer -= -977913284;
			final float x = state.intStack[state.stackPointer * -1658466193];
			final float y = state.intStack[1 + -1658466193 * state.stackPointer];
			final float z = state.intStack[-1658466193 * state.stackPointer + 2];
			// The fourth operand is in thousandths: 1500 becomes 1.5F.
			final float factor = state.intStack[3 + state.stackPointer * -1658466193] / 1000.0F;
			final Vector3 direction = Vector3.obtain(x, y, z);
			PlayerState.sharedContext.setUpAndOffset(direction, factor, -402950178);
		} catch (final RuntimeException re) {
			throw ErrorWrapper.wrap(re,"sz.alt(" + ')');
		}
	}

	static final void runScript(final ScriptState state, final byte b) {
		try {
			// The id's upper 16 bits choose the ClientWorker.cache slot passed to
			// ComponentScripts.execute.
			final int componentId = state.intStack[(state.stackPointer -= -244478321) * -1658466193];

			final ClientState component = ComponentLookup.lookup(componentId, -1200202684);

			ComponentScripts.execute(component, ClientWorker.cache[componentId >> 16], state, -2065833254);
		} catch (final RuntimeException re) {
			throw ErrorWrapper.wrap(re,"sz.lb(" + ')');
		}
	}

	static final void pushIntString(final ScriptState state, final byte b) {
		try {
			// Writes the int as decimal text into objectLocals; for example, -42 becomes the
			// string -42.
			final int value = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = Integer.toString(value);
		} catch (final RuntimeException re) {
			throw ErrorWrapper.wrap(re,"sz.aco(" + ')');
		}
	}

	/**
	 * Returns at once unless the clientMode test equals 3. Otherwise it forwards the seven values
	 * to every listed player and every tracked NPC found in actorList, skipping null entries.
	 */
	static final void broadcastUpdate(final int first, final int second, final int third, final int fourth, final int fifth, final int sixth, final int seventh, final int dummy) {
		try {
			if (-1733889747 * client.clientMode != 3) {
				return;
			}

			int count = PlayerSync.updatedCount * 49142585;
			int[] indices = PlayerSync.updatedIndices;
			for (int id = 0; id < count; ++id) {
				int index = indices[id];
				Player player = client.players[index];
				if (player != null) {
					player.sendSound(first, second, third, fourth, fifth, sixth, seventh, 334042783);
				}
			}

			for (int id = 0; id < 830902889 * client.trackedCount; ++id) {
				int index = client.trackedIndices[id];
				ObjectHolder node = (ObjectHolder) client.actorList.findEntry(index);
				if (node != null) {
					((NpcEntity) node.value).sendSound(first, second, third, fourth, fifth, sixth, seventh, 1791962414);
				}
			}
		} catch (final RuntimeException re) {
			throw ErrorWrapper.wrap(re,"sz.ir(" + ')');
		}
	}

	static final void pushSum(final ScriptState state, final int b) {
		try {
			// Writes two results in order: scrollX plus originX, then frameCounter plus originY.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 1631761671 * Fonts.scrollX
					+ MapScene.originX;
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -1600505593 * OpcodeHelper.frameCounter
					+ MapScene.originY;
		} catch (final RuntimeException re) {
			throw ErrorWrapper.wrap(re,"sz.agr(" + ')');
		}
	}

	static final boolean tryReadPacket(final Connection connection, final byte b) {
		try {
			// IOException is caught before the general Exception handler, and RuntimeExceptions
			// from readPacket land in the Exception branch, so the outer handler only wraps
			// failures raised inside these handlers.
			try {
				return ScriptDecoder.readPacket(connection, -1513719264);
			} catch (final IOException e) {
				// In game state 14 only the connection is reset and false is returned; otherwise
				// resetConnection runs and true is returned.
				if (client.gameState * -1525874127 == 14) {
					connection.reset(184481079);
					return false;
				} else {
					Painter2.resetConnection(-2132021335);
					return true;
				}
			} catch (final Exception e) {
				// Build a diagnostic line from the recent packet state and report it
				final Tile tile = client.worldView.getOrigin(976607625);
				String details = "";
				// Each of the three recent packet types is written as -1 when absent.
				details += null != connection.lastType ? -753656537 * connection.lastType.id : -1;
				details += ScriptOps6.COMMA;
				details += null != connection.secondLastType ? -753656537 * connection.secondLastType.id : -1;
				details += ScriptOps6.COMMA;
				details += null != connection.thirdLastType ? -753656537 * connection.thirdLastType.id : -1;
				details += " ";
				details += -2131922027 * connection.packetLength;
				details += ScriptOps6.COMMA;
				details += tile.x * 1173341559 + client.sharedBuffer.pathX[0];
				details += ScriptOps6.COMMA;
				details += -2081556113 * tile.y + client.sharedBuffer.pathY[0];
				details += " ";

				// Appends at most the first 50 packet bytes, each followed by ScriptOps6.COMMA.
				for (int index = 0; index < -2131922027 * connection.packetLength && index < 50; ++index) {
					details += connection.packetBuffer.data[index] + ScriptOps6.COMMA;
				}

				// After the report the client logs out and true is returned.
				ErrorWrapper.report(details, e, -1259947721);
				LogoutHandler.logout(false, 917261624);
				return true;
			}
		} catch (final RuntimeException re) {
			throw ErrorWrapper.wrap(re,"sz.jn(" + ')');
		}
	}
}
