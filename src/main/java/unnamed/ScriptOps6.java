/*
 * Holds string constants and static routines for text, UI drawing, buffers and script stacks.
 * drawInfoBox builds the hover text from the menu state and draws it with the target's font.
 * writeString writes a length-prefixed encoded string and reports how many bytes it used. The push
 * handlers each put one value on a script stack: a display-mode index, clipboard text or a global
 * value. readLocalPlayers decodes the initial bit-packed state of the local player and of every
 * other player index.
 */
package unnamed;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

public class ScriptOps6 {
	static String TRUE_STRING = "true";
	static String COMMA = ",";
	static String OPEN_PAREN = " (";
	static String CLOSE_PAREN = ")";
   static String ACTION_ARROW = "->";
	static String LOCALHOST = "127.0.0.1";
	public static String LINE_BREAK_TAG = "<br>";
	static String COLOR_END_TAG = "</col>";
	
	/**
	 * For example, spriteId 5 yields "<img=5>".
	 */
	public static String imageTag(int spriteId) {
		return "<img=" + spriteId + ">";
	}

	/**
	 * Construction always fails because Error is not a RuntimeException, so it skips the catch and
	 * reaches the caller.
	 */
	ScriptOps6() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "d.<init>(" + ')');
		}
	}

	/**
	 * Draws nothing when an overlay is active or when there are fewer than two entries outside
	 * target mode.
	 */
	static void drawInfoBox(Canvas2 canvas, int transparency) {
		try {
			if ((891295323 * ActionMenu.entryCount >= 2 || client.targetModeActive) && client.activeOverlay == null) {
				String infoText;
				// Target mode with fewer than two entries shows the selected action and name,
				// followed by the arrow.
				if (client.targetModeActive && 891295323 * ActionMenu.entryCount < 2) {
					infoText = client.selectedAction + Config2.selectedActionLabel.get(Language.current, (byte) 0) + client.selectedName + " " + ACTION_ARROW;
				} else if (ByteStreamReader.isFlagSet(-749639730) && 891295323 * ActionMenu.entryCount > 2) {
					infoText = az.bq(ActionMenu.currentMessage, -1179754292);
				} else {
					EntityDef target = ActionMenu.currentMessage;
					// With no current message there is no text to draw, so the method returns
					// early.
					if (null == target) {
						return;
					}

					infoText = az.bq(target, 1297209782);
					int[] chatIcons = ImageSpec.resolvePixels(target, (byte) 85);
					if (null != chatIcons) {
						infoText = infoText + Projectile2.buildChatIcons(chatIcons, 1234749003);
					}
				}

				// The count excludes two entries: with 5 entries, " / 3" and the more-options
				// label are appended.
				if (891295323 * ActionMenu.entryCount > 2) {
					infoText = infoText + HuffmanCodec.colorTag(16777215, 1690232790) + " / " + (891295323 * ActionMenu.entryCount - 2) + Config2.moreOptionsLabel.get(Language.current, (byte) 0);
				}

				if (null != ActionMenu.menuTarget) {
					// When the target supplies no font, fontB12 is used instead.
					TextRenderer mouseQueue = ActionMenu.menuTarget.fetchEntity(DataStores.assetLoader, client.screen, (byte) 105);
					if (null == mouseQueue) {
						mouseQueue = FontHolder.fontB12;
					}

					mouseQueue.drawJitterText(infoText, 547163793 * ActionMenu.menuX, ActionMenu.menuY * -1017063351, ActionMenu.menuTarget.width * 208508383, ActionMenu.menuTarget.height * 789625135, ActionMenu.menuTarget.interactType * -1442918967, ActionMenu.menuTarget.tintColor * -778269907, -1838701757 * ActionMenu.menuTarget.scaleHeight, ActionMenu.menuTarget.modelScale * 2119851391, client.textRandom, XpTable.keyCounter, client.infoTextBounds, Settings.iconSprites, IconMetrics.widths, -1351549334);
					// Reads the four values of client.infoTextBounds, the array that was just
					// passed to the draw call.
					ScriptOpHandler.markOverlappingRects(client.infoTextBounds[0], client.infoTextBounds[1], client.infoTextBounds[2], client.infoTextBounds[3], 1267611755);
				}

			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "d.an(" + ')');
		}
	}

	/**
	 * Returns the bytes written, counting the length prefix. For example, a 1-byte prefix plus 7
	 * encoded bytes returns 8.
	 */
	public static int writeString(PacketBuffer reader, String label, int value) {
		try {
			int start = -108120125 * reader.position;
			byte[] labelBytes = ComponentOpcode.encodeCp1252(label, -1705598641);
			// The prefix holds the unencoded byte count, not the encoded length.
			reader.writeSmartOrShort(labelBytes.length, (byte) 76);
			// The position advances by the count that encode returns, not by labelBytes.length.
			reader.position += 442822891 * WidgetRegistry.loader.encode(labelBytes, 0, labelBytes.length, reader.data, -108120125 * reader.position, 1861787397);
			return -108120125 * reader.position - start;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "d.d(" + ')');
		}
	}

	/**
	 * debugMode chooses which queue's node and source are passed on.
	 */
	static final void drawWidget(ScriptState state, int canvas) {
		try {
			ScriptBlock layer = state.debugMode ? state.secondaryQueue : state.primaryQueue;
			XpTable.updateInteractionState(layer.node, layer.source, state, -2099431674);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "d.do(" + ')');
		}
	}

	/**
	 * Pushes -1 when not in full screen or when no mode matches.
	 */
	static final void pushSelectedIndex(ScriptState state, int amount) {
		try {
			int canvas = FontHolder.screenWidth * 670629741;
			int selected = -248349805 * VideoElement.lastCount;
			int selectedIndex = -1;
			if (FullScreen.enabled) {
				ClientReset[] modes = ResourceCache5.getDisplayModes(23123102);

				for (int i = 0; i < modes.length; i++) {
					ClientReset modeInfo = modes[i];
					// A mode matches on both the screen width and lastCount, and the first match
					// wins.
					if (canvas == 462084707 * modeInfo.pendingA && -106879565 * modeInfo.pendingD == selected) {
						selectedIndex = i;
						break;
					}
				}
			}

			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = selectedIndex;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, new StringBuilder().append("d.aiw(").append(')').toString());
		}
	}

	static final void pushClipboardText(ScriptState state, int amount) {
		try {
			String clipboardText = "";
			if (WorldRenderer.clipboard != null) {
				Transferable contents = WorldRenderer.clipboard.getContents(null);
				if (contents != null) {
					try {
						// An absent clipboard, no contents, a null string, or any exception from
						// getTransferData all leave the text as "".
						clipboardText = (String) contents.getTransferData(DataFlavor.stringFlavor);
						if (null == clipboardText) {
							clipboardText = "";
						}
					} catch (Exception ex) {
						// ignore
					}
				}
			}

			// The text goes on the object stack, tracked by counter, not on the int stack.
			state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = clipboardText;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "d.aju(" + ')');
		}
	}

	static final void readLocalPlayers(BitBuffer bitBuffer, byte misc) {
		try {
			bitBuffer.startBitAccessChecked((byte) 2);
			int localIndex = client.localPlayerIndex * -1170901053;
			Player localPlayer = client.players[localIndex] = new Player(client.worldView.getSceneRendererWithFlag(-1522409321));
			client.sharedBuffer = localPlayer;
			localPlayer.index = localIndex * -1527867097;
			// plane in the top bits, then 14 bits of x and 14 bits of y
			int packed = bitBuffer.readBitsChecked(30, -390201055);
			// For example, packed = (1<<28)|(3200<<14)|3400 gives plane 1, x 3200 and y 3400.
			byte localPlane = (byte) (packed >> 28);
			int localX = (packed >> 14) & 16383;
			int localY = packed & 16383;
			Tile localTile = client.worldView.getOrigin(-1604859329);
			// Path coordinates are relative to the world view's origin tile.
			localPlayer.pathX[0] = localX - localTile.x * 1173341559;
			localPlayer.pathY[0] = localY - -2081556113 * localTile.y;
			// A tile is 512 units, and size<<8 adds half the footprint, which centres the player
			// on it. The vertical coordinate is kept from the current transform.
			localPlayer.setPosition((localPlayer.pathX[0] << 9) + (localPlayer.getSize((byte) 1) << 8), localPlayer.getTransform().vector.vy, (localPlayer.pathY[0] << 9) + (localPlayer.getSize((byte) 1) << 8));
			localPlayer.flags = localPlane;
			localPlayer.plane = localPlane;
			SpriteLoader.nextHandle = localPlane * -1247310493;
			// plane keeps the raw plane. Only flags is raised when the tile has a bridge, so
			// this must come after both are set.
			if (client.worldView.getCollisionGrid(2054484688).isWalkableChecked(localPlayer.pathX[0], localPlayer.pathY[0], (byte) 96)) {
				localPlayer.flags++;
			}

			// Stored appearance and effect data are applied only when present for this index.
			if (PlayerSync.appearanceBuffers[localIndex] != null) {
				localPlayer.readFullUpdate(PlayerSync.appearanceBuffers[localIndex], (byte) -28);
			}

			if (null != PlayerSync.secondaryBuffers[localIndex]) {
				localPlayer.readEffects(PlayerSync.secondaryBuffers[localIndex], (byte) -8);
			}

			// The update list is reset so that it holds only the local index.
			PlayerSync.updatedCount = 0;
			PlayerSync.updatedIndices[(PlayerSync.updatedCount -= 176250103) * 49142585 - 1] = localIndex;
			PlayerSync.indexFlags[localIndex] = 0;
			PlayerSync.idleCount = 0;

			// Index 0 and the local index are skipped, and every other index gets a fresh pending
			// state.
			for (int i = 1; i < 2048; i++) {
				if (i != localIndex) {
					// Uses 18 bits: 2 for the plane and 8 each for x and y. For example,
					// (2<<16)|(50<<8)|60 gives plane 2, x 50 and y 60.
					int packedRemote = bitBuffer.readBitsChecked(18, -390201055);
					int remotePlane = packedRemote >> 16 & 3;
					int remoteX = packedRemote >> 8 & 255;
					int remoteY = packedRemote & 255;
					Packets packets = PlayerSync.pendingStates[i] = new Packets();
					// The remote position is repacked into the same layout as the local 30-bit
					// value: plane<<28 | x<<14 | y.
					int remotePos = remotePlane << 28;
					remotePos |= remoteX << 14;
					remotePos |= remoteY;
					packets.pendingCount = 1002525973 * remotePos;
					packets.pendingDelay = 0;
					packets.activeIndex = 988092717;
					packets.source = ScriptValue.NONE;
					packets.enabled = false;
					PlayerSync.otherIndices[(PlayerSync.idleCount -= 1463832243) * -999624827 - 1] = i;
					PlayerSync.indexFlags[i] = 0;
				}
			}

			// Bit access ends before the controller and projection are refreshed, and each is
			// reloaded only when its kind matches.
			bitBuffer.endBitAccess((byte) 123);
			if (PlayerState.sharedContext.getControllerKindCopy((short) 255) == SpawnMode.ALTERNATE) {
				((SceneEntity) PlayerState.sharedContext.getControllerAlt(-1106347597)).updateModel(1066557067);
			}

			if (PlayerState.sharedContext.getProjectionKindCopy((byte) -57) == FlagEnum.TYPE_ONE) {
				((Entity3D) PlayerState.sharedContext.getProjection(114365094)).reload((byte) 0);
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, new StringBuilder().append("d.p(").append(')').toString());
		}
	}

	static final void pushGlobalValue(ScriptState state, short canvas) {
		try {
			// Pushes Player2.scriptValue after multiplying it by a fixed constant.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -316831097 * Player2.scriptValue;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, new StringBuilder().append("d.ani(").append(')').toString());
		}
	}
}
