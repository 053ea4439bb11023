/*
 * Rebuilds the shared rendering surface for a requested mode and routes three script operations to
 * their handlers. loadGame can paint a title on a temporary mode-0 surface, then tear down the
 * client and create ChartElement.sharedBuffer for the mode. If that throws, it writes mode 0 into
 * the shared settings and calls itself again with the mode that was stored before. Once a surface
 * exists, it saves the mode and flag to ConfigDefinition.sharedCache and resets UI and redraw
 * state.
 */
package unnamed;

public class ClientBootstrap2 {

	public static final int LIMIT = 5;

	static int[] buffer;

	static int counter;

	/**
	 * Construction always ends in an Error, because the catch only covers RuntimeException and so
	 * never wraps it.
	 */
	ClientBootstrap2() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("hg.<init>(" + ')').toString());
		}
	}

	/**
	 * Passes the node and source of whichever queue debugMode selects to runScriptJump.
	 */
	static final void openWidget(ScriptState state, int opcode) {
		try {
			ScriptBlock frame = state.debugMode ? state.secondaryQueue : state.primaryQueue;
			SlotKind.runScriptJump(frame.node, frame.source, false, 2, state, 2065291696);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, (new StringBuilder()).append("hg.gl(" + ')').toString());
		}
	}

	static final void conditionalJump(ScriptState state, short dummy) {
		try {
			// Depth moves first, so the comparison reads the two adjacent longStack entries at the
			// new scaled index.
			state.depth -= -610933742;

			// The branch is taken only when the first value is less than or equal to the second;
			// it adds the branchStack entry at the scaled seed index to seed.
			if (state.longStack[state.depth * -2115617735] <= state.longStack[state.depth * -2115617735 + 1]) {
				state.seed += 554308011 * state.branchStack[-1802477309 * state.seed];
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hg.bn(" + ')');
		}
	}

	/**
	 * Appends the entry to ActionMenu.entryList and files it under a NodeQueue named by its
	 * category, so entries that share a category and key land in one group.
	 */
	static void cacheNamedEntry(EntityDef entry, int dummy) {
		try {
			if (null == entry) {
				return;
			}

			ActionMenu.entryList.appendNode(entry, (byte) 42);
			ActionMenu.entryCount -= 2076497453;
			NodeQueue group = null;

			// Locked entries and entries with an empty category get a fresh group that never goes
			// into channelTable, so they are never merged with others.
			if (entry.locked || "".equals(entry.category)) {
				group = new NodeQueue(entry.category);
				ActionMenu.visibleCount += 2105142357;
			} else {
				// Entries with the same duration share a key, so the loop must also compare queue
				// names to separate categories under one key.
				long key = -3528506571256460869L * entry.duration;

				for (group = (NodeQueue) ActionMenu.channelTable.findEntry(key); null != group && !group.queueName.equals(entry.category); group = (NodeQueue) ActionMenu.channelTable.nextMatchingNode(-2123585386)) {
					;
				}

				if (group == null) {
					// Falls back to channelCache, but a cached group is reused only when its name
					// matches; otherwise a new one is made, and either way it is inserted into
					// channelTable.
					group = (NodeQueue) ActionMenu.channelCache.get(key);

					if (null != group && !group.queueName.equals(entry.category)) {
						group = null;
					}

					if (group == null) {
						group = new NodeQueue(entry.category);
					}

					ActionMenu.channelTable.insertNode(group, key);
					ActionMenu.visibleCount += 2105142357;
				}
			}

			// insertChannel runs only when insertOrFind returns true.
			if (group.insertOrFind(entry, (byte) 42)) {
				ActionMenu.insertChannel(group, 1478348147);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hg.b(" + ')');
		}
	}

	/**
	 * Mode 0 takes the direct path at the bottom, while any other mode goes through teardown and
	 * fallback. A non-null title is drawn during the switch, and flag sets the order of the final
	 * setting writes.
	 */
	public static void loadGame(int mode, String title, boolean flag, int dummy) {
		try {
			if (0 != mode) {
				Canvas2 gameLoader = null;

				if (null != title) {
					// This temporary mode-0 surface only shows the title while the real one is
					// built; it is released and nulled right after drawing.
					gameLoader = CanvasFactory.create(0, ScriptCanvasHandler.canvas, ResourceLoader.sharedStore, AnimSetup.frames, Helper.fallback, NodeTable.sharedBuffer, SlotKind.handlers, LocShape.sharedList, 0, -1689030289);
					gameLoader.setSize(1, 0);
					Archive2 fontArchive = CountResolver.loadArchive(FontArchives.fonts, MinimapHintSettings.interfaceP12 * 1080161087, 0, -274671167);
					TextRenderer textRenderer = gameLoader.createShader(fontArchive, RasterLoader.loadSpriteArrayIndexed(SpriteArchives.sprites, MinimapHintSettings.interfaceP12 * 1080161087, 0), true);
					DrawSurface.drawLetterbox(-1451747700);
					SessionController.drawTooltip(title, true, gameLoader, textRenderer, fontArchive, (byte) -67);
					try {
						gameLoader.releaseAll((byte) -120);
						gameLoader = null;
					} catch (Throwable e) {
						;
					}
				}

				try {
					try {
						Triple.unloadClient(-1802477309);
						System.gc();
						ChartElement.sharedBuffer = CanvasFactory.create(mode, ScriptCanvasHandler.canvas, ResourceLoader.sharedStore, AnimSetup.frames, Helper.fallback, NodeTable.sharedBuffer, SlotKind.handlers, LocShape.sharedList, ConfigDefinition.sharedCache.displayConfig.readIndex(-834825178) * 2, -1054319476);

						if (ChartElement.sharedBuffer.isSync()) {
							boolean largeCache = true;
							try {
								// When the scaled memoryMb value exceeds 256, the larger native
								// heap is chosen, otherwise the smaller; if reading it throws, the
								// larger is kept.
								largeCache = (Tables.systemInfo.memoryMb * -973969045) > 256;
							} catch (Throwable e) {
								;
							}

							NativeHeapBase result;
							if (largeCache) {
								result = ChartElement.sharedBuffer.getTexture(146800640);
							} else {
								result = ChartElement.sharedBuffer.getTexture(104857600);
							}

							ChartElement.sharedBuffer.setNativeHeap(result);
						}
					} catch (Throwable t) {
						// Modes 1 and 3 submit a report before the fallback; other modes go
						// straight to it.
						switch (mode) {
						case 1:
							ToggleMode.submit(SlotType3.VALUE_3, (byte) 116);
							break;
						case 3:
							ToggleMode.submit(SlotType3.VALUE_4, (byte) 57);
						}

						if (t instanceof ContextException) {
							ConfigDefinition.sharedCache.layoutConfig.setAt(0, (byte) 4);
							ConfigDefinition.sharedCache.displayConfig.setAt(0, (byte) 4);
						}

						// The stored mode is read before 0 is written, so the retry uses the mode
						// from the last successful call; for example, a stored 2 makes a failing
						// mode 3 retry as 2.
						int previousMode = ConfigDefinition.sharedCache.pathSettingsAlt.getStateValue(-404893346);
						ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.pathSettingsAlt, 0, -1310895183);
						if (gameLoader != null) {
							try {
								gameLoader.releaseAll((byte) -97);
								gameLoader = null;
							} catch (Throwable e) {
								;
							}
						}

						Triple.unloadClient(-1802477309);
						System.gc();
						// The recursive call does the whole setup, settings writes included, so
						// this call returns without repeating them.
						loadGame(previousMode, title, flag, -880669272);
						if (gameLoader != null) {
							try {
								gameLoader.releaseAll((byte) -45);
							} catch (Throwable e) {
								;
							}
						}
						return;
					}
				} catch (Throwable failure) {
					// Any failure escaping the fallback is rethrown after the loader is released,
					// and release errors are ignored.
					if (gameLoader != null) {
						try {
							gameLoader.releaseAll((byte) -90);
						} catch (Throwable e) {
							;
						}
					}

					throw failure;
				}

				if (gameLoader != null) {
					try {
						gameLoader.releaseAll((byte) -116);
					} catch (Throwable e) {
						;
					}
				}
			} else {
				// Mode 0 builds the shared surface in place and draws the title straight on it,
				// with no teardown and no fallback.
				ChartElement.sharedBuffer = CanvasFactory.create(0, ScriptCanvasHandler.canvas, ResourceLoader.sharedStore, AnimSetup.frames, Helper.fallback, NodeTable.sharedBuffer, SlotKind.handlers, LocShape.sharedList, ConfigDefinition.sharedCache.displayConfig.readIndex(-834825178) * 2, -1493354519);
				if (null != title) {
					ChartElement.sharedBuffer.setSize(1, 0);
					Archive2 fontArchive = CountResolver.loadArchive(FontArchives.fonts, MinimapHintSettings.interfaceP12 * 1080161087, 0, 151225327);
					TextRenderer textRenderer = ChartElement.sharedBuffer.createShader(fontArchive, RasterLoader.loadSpriteArrayIndexed(SpriteArchives.sprites, 1080161087 * MinimapHintSettings.interfaceP12, 0), true);
					DrawSurface.drawLetterbox(-1389103351);
					SessionController.drawTooltip(title, true, ChartElement.sharedBuffer, textRenderer, fontArchive, (byte) -83);
				}
			}

			// The value written is always the opposite of flag: true writes false before the mode
			// is stored, and false writes true after it.
			if (flag) {
				ConfigDefinition.sharedCache.setFlag(ConfigDefinition.sharedCache.pathSettingsAlt, !flag, -1876709021);
			}

			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.pathSettingsAlt, mode, 1297419798);

			if (!flag) {
				ConfigDefinition.sharedCache.setFlag(ConfigDefinition.sharedCache.pathSettingsAlt, !flag, -498406800);
			}

			IndexedSlotPayload.clearSlot(-1499914186);
			ChartElement.sharedBuffer.setBlend(20000);
			ChartElement.sharedBuffer.setFont(32);
			client.uiManager.flush(1043141716);
			// The toggle is applied only when the new surface reports ready, passing whether
			// settingsFlag equals 1.
			if (ChartElement.sharedBuffer.isReady())  {
				WorldLoader.toggleSetting(ConfigDefinition.sharedCache.settingsFlag.getValue((byte) -65) == 1, 1001542622);
			}
			
			client.uiManager.setActive(true, (byte) 12);
			client.uiManager.getPanel(-2065003860).open(226108517);
			ConfigLoader.initCollisionGrid((byte) 62);
			client.targetModeActive = false;
			client.needsRedraw = true;
			FrameDefinition.cachedArray = null;
			ChartElement.sharedBuffer.moveCursor(0.0F, 1.0F);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("hg.fu(" + ')').toString());
		}
	}

}
