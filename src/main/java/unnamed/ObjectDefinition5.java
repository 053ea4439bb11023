/*
 * Decodes an opcode-based definition record from the archive file chosen by ModeType.sixth, and
 * also holds unrelated static helpers for script frames and session state. The constructor sets
 * starting width and height, decodes with decodeAll, then insists that opcode 1 appeared. Opcode 0
 * ends the record; 1, 5 and 6 each read a count byte and then that many unsigned bytes into
 * recolorFrom, modelIds and textureIds; 3 and 4 read one byte each for width and height.
 * decodeFields, decodeBody and decodeTail repeat decodeAll without the wrapper.
 */
package unnamed;

public class ObjectDefinition5 {

	public static final int TYPE_END = 0;
	public static final int TYPE_SET = 1;
	static int cacheKey;
	static int cacheSlot;
	public int width;
	public int height;
	/**
	 * Each array is replaced whole when its opcode repeats, and a count byte of zero gives an
	 * empty array rather than null.
	 */
	public int[] modelIds;
	public int[] recolorFrom;
	public int[] textureIds;
	static final int TYPE_LIST = 2;

	void decodeAll(PacketBuffer buffer, byte flag) {
		try {
			while (true) {
				// Opcodes other than 0, 1, 3, 4, 5 and 6 read nothing more, so any payload after
				// an unknown opcode would be read as further opcodes.
				int opcode = buffer.readUnsignedByte(1643049100);
				if (TYPE_END == opcode) {
					break;
				}
				if (opcode == TYPE_SET) {
					this.recolorFrom = new int[buffer.readUnsignedByte(-452915887)];
					for (int index = 0; index < this.recolorFrom.length; index++) {
						this.recolorFrom[index] = buffer.readUnsignedByte(1813237563);
						if (0 == this.recolorFrom[index] || 2 == this.recolorFrom[index]) {
						}
					}
				} else if (opcode == 3) {
					// Stored multiplied by a constant, like height below, so it must be read back
					// through the matching multiplier.
					this.width = buffer.readUnsignedByte(-1060595280) * -1374533701;
				} else if (opcode == 4) {
					this.height = buffer.readUnsignedByte(1074458428) * -135889051;
				} else if (opcode == 5) {
					this.modelIds = new int[buffer.readUnsignedByte(1384811325)];
					for (int index = 0; index < this.modelIds.length; index++) {
						this.modelIds[index] = buffer.readUnsignedByte(-280970375);
					}
				} else if (6 == opcode) {
					this.textureIds = new int[buffer.readUnsignedByte(-225323472)];
					for (int index = 0; index < this.textureIds.length; index++) {
						this.textureIds[index] = buffer.readUnsignedByte(1142131292);
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "uf.p(" + ')');
		}
	}

	void decodeFields(PacketBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(1274417321);
			if (TYPE_END == opcode) {
				break;
			}
			if (opcode == TYPE_SET) {
				this.recolorFrom = new int[buffer.readUnsignedByte(-2004667169)];
				for (int index = 0; index < this.recolorFrom.length; index++) {
					this.recolorFrom[index] = buffer.readUnsignedByte(-1668872126);
					if (0 == this.recolorFrom[index] || 2 == this.recolorFrom[index]) {
					}
				}
			} else if (opcode == 3) {
				this.width = buffer.readUnsignedByte(1202261663) * -1374533701;
			} else if (opcode == 4) {
				this.height = buffer.readUnsignedByte(78782621) * -135889051;
			} else if (opcode == 5) {
				this.modelIds = new int[buffer.readUnsignedByte(-1099084055)];
				for (int index = 0; index < this.modelIds.length; index++) {
					this.modelIds[index] = buffer.readUnsignedByte(613747445);
				}
			} else if (6 == opcode) {
				this.textureIds = new int[buffer.readUnsignedByte(430963403)];
				for (int index = 0; index < this.textureIds.length; index++) {
					this.textureIds[index] = buffer.readUnsignedByte(-115710287);
				}
			}
		}
	}

	void decodeBody(PacketBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(-1163108315);
			if (TYPE_END == opcode) {
				break;
			}
			if (opcode == TYPE_SET) {
				this.recolorFrom = new int[buffer.readUnsignedByte(-1288316181)];
				for (int index = 0; index < this.recolorFrom.length; index++) {
					this.recolorFrom[index] = buffer.readUnsignedByte(-1371590219);
					if (0 == this.recolorFrom[index] || 2 == this.recolorFrom[index]) {
					}
				}
			} else if (opcode == 3) {
				this.width = buffer.readUnsignedByte(-1524745971) * -1374533701;
			} else if (opcode == 4) {
				this.height = buffer.readUnsignedByte(1959285806) * -135889051;
			} else if (opcode == 5) {
				this.modelIds = new int[buffer.readUnsignedByte(1992112212)];
				for (int index = 0; index < this.modelIds.length; index++) {
					this.modelIds[index] = buffer.readUnsignedByte(2002938945);
				}
			} else if (6 == opcode) {
				this.textureIds = new int[buffer.readUnsignedByte(1148541548)];
				for (int index = 0; index < this.textureIds.length; index++) {
					this.textureIds[index] = buffer.readUnsignedByte(1476083121);
				}
			}
		}
	}

	public ObjectDefinition5(Archive archive) {
		try {
			// Starting values used when the record has no opcode 3 or 4; they are overwritten if
			// it does.
			this.width = 1374533701;
			this.height = 135889051;
			byte[] data = archive.getFileData(ModeType.sixth.value * -1316945805, -1447156948);
			this.decodeAll(new PacketBuffer(data), (byte) 1);
			// A record without opcode 1 is rejected; the exception with an empty message is then
			// wrapped by the handler below.
			if (this.recolorFrom == null) {
				throw new RuntimeException("");
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "uf.<init>(" + ')');
		}
	}

	void decodeTail(PacketBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(1389857010);
			if (TYPE_END == opcode) {
				break;
			}
			if (opcode == TYPE_SET) {
				this.recolorFrom = new int[buffer.readUnsignedByte(351857507)];
				for (int index = 0; index < this.recolorFrom.length; index++) {
					this.recolorFrom[index] = buffer.readUnsignedByte(1743453204);
					if (0 == this.recolorFrom[index] || 2 == this.recolorFrom[index]) {
					}
				}
			} else if (opcode == 3) {
				this.width = buffer.readUnsignedByte(750332011) * -1374533701;
			} else if (opcode == 4) {
				this.height = buffer.readUnsignedByte(-129828333) * -135889051;
			} else if (opcode == 5) {
				this.modelIds = new int[buffer.readUnsignedByte(184052255)];
				for (int index = 0; index < this.modelIds.length; index++) {
					this.modelIds[index] = buffer.readUnsignedByte(340197342);
				}
			} else if (6 == opcode) {
				this.textureIds = new int[buffer.readUnsignedByte(-1560270042)];
				for (int index = 0; index < this.textureIds.length; index++) {
					this.textureIds[index] = buffer.readUnsignedByte(-641015143);
				}
			}
		}
	}

	public static void dispatchWidgetEvent(VarType2 target, int x, int y, Actor actor, int opCount, int unused) {
		try {
			// Borrows a script frame and attaches the actor and operation count only for
			// populateRouteData, then clears both so the frame keeps no reference to the actor
			// afterwards.
			ScriptState frame = FloatIntSorter.obtainFrame((byte) 2);
			frame.menuState = actor;
			frame.opCount = -1129669313 * opCount;
			SerialDecoder.populateRouteData(target, x, y, frame, (byte) 29);
			frame.menuState = null;
			frame.opCount = 1129669313;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "uf.u(" + ')');
		}
	}

	static final void refreshSharedContext(ScriptState state, int unused) {
		try {
			PlayerState.sharedContext.clearNodesB(-168802197);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "uf.all(" + ')');
		}
	}

	/**
	 * Does nothing unless Checker.canProceed allows it. A change of session id discards the saved
	 * token before the new id, name and flag are stored, while reusing the same id keeps it; then
	 * the session handler is reset and the game state is set to 15.
	 */
	public static void setSessionInfo(int id, String name, boolean flag, short unused) {
		try {
			if (!Checker.canProceed((byte) 2)) {
				return;
			}
			if (id != Player2.sessionId * -1427590019) {
				Player2.savedToken = -9197633418845442457L;
			}
			Player2.sessionId = id * 674587861;
			Player2.sessionName = name;
			Player2.sessionFlag = flag;
			client.sessionHandler.reset(-1039675302);
			ScrollElement.setGameState(15, 1677431917);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "uf.h(" + ')');
		}
	}

	static final void runComponentScript(ScriptState state, int unused) {
		try {
			// debugMode selects which queue supplies the node and source that receive the text.
			ScriptBlock layer = state.debugMode ? state.secondaryQueue : state.primaryQueue;
			WidgetScripts.setTextFromStack(layer.node, layer.source, state, -1317644335);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "uf.mw(" + ')');
		}
	}
}
