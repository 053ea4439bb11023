package unnamed;

public class ActionMenu {
	public static boolean active;
	static EntityDef currentTarget;
	static NodeQueue activeChannel;
	static int count;
	static Matrix menuSpecial;
	static EntryList2 channelList;
	public static int entryCount;
	static NodeHashTable channelTable;
	static MenuState entryList;
	static LruCache channelCache;
	static int visibleCount;
	static SpriteData cachedSprite;
	static int menuHeight;
	static int viewWidth;
	static int viewHeight;
	static int rowHeight = -668977776;
	static Matrix4 actionQueue;
	public static boolean compactLayout;
	public static int channelCount;
	public static final int ACTION_CANCEL = 7;
	static final int ACTION_USE = 6;
	static int originY;



	static boolean isVisibleFor(PathStrategy strategy, AbstractModeSource source) {
		// A null strategy is never visible.
		return null != strategy && strategy.tryStep(source, client.pathContext, client.pathLevel * 2021435273, Settings.pathConfig, (byte) 126);
	}

	static void buildPlayerMenuEntry(Player player, boolean summaryOnly) {
		// Player entries stop being built once 400 menu entries exist. The eight-option loop below
		// can still push past 400, but addMessage refuses new entries from 506 upward.
		if (entryCount * 891295323 >= 400) return;
		// The local player never gets action options. At most it gets one debug entry, when bit 16
		// of the input flags is set.
		if (client.localPlayer == player) {
			if (client.debugEnabled && 0 != (InputState.instanceCount * -1584676143 & 16))
				NodeLookup.addMenuEntry(client.messageSource, client.messagePrefix + " " + ScriptOps6.arrow + " " + HuffmanCodec.colorTag(16777215, 1690232790) + Config2.selfLabel.get(TaskRunner.pendingTask, (byte) 0), BinaryStateMachine.lastInstanceIndex * -374590559, 16, -1, 0L, 0, 0, true, false, player.index * -1419426153, false, -2088279515);
			return;
		}
		String label;
		// An altLevel of 0 means the normal level label, and -1 means the name alone. Any other
		// value is shown with the alternate level label.
		if (0 == player.altLevel * -1493380213) {
			boolean inRange = true;
			// A value of -1 on either side means no limit, and the smaller of the two ranges
			// applies. Example: ranges 10 and 15 give 10, and levels 50 and 62 differ by 12, so
			// the player counts as out of range.
			if (-1 != client.localPlayer.levelRange * 1714151589 && -1 != player.levelRange * 1714151589) {
				int range = client.localPlayer.levelRange * 1714151589 < player.levelRange * 1714151589 ? client.localPlayer.levelRange * 1714151589 : player.levelRange * 1714151589;
				int levelGap = client.localPlayer.level * 1734039473 - player.level * 1734039473;
				if (levelGap < 0) levelGap = -levelGap;
				if (levelGap > range) inRange = false;
			}
			String levelText = client.sourceMode == ConfigSource.sourceB ? Config2.levelLabel.get(TaskRunner.pendingTask, (byte) 0) : Config2.secondaryLevelLabel.get(TaskRunner.pendingTask, (byte) 0);
			// When level is below fullLevel, the label shows the difference. Example: level 40 and
			// fullLevel 45 give "40+5".
			if (player.level * 1734039473 >= player.fullLevel * 318016789) label = player.getPrefixedName(true, -142082219) + (inRange ? ScriptRunner.colorForDelta(player.level * 1734039473, 1734039473 * client.localPlayer.level, -957321990) : HuffmanCodec.colorTag(16777215, 1690232790)) + ScriptOps6.openParen + levelText + player.level * 1734039473 + ScriptOps6.closeParen;
			else label = player.getPrefixedName(true, -1794319336) + (inRange ? ScriptRunner.colorForDelta(player.level * 1734039473, client.localPlayer.level * 1734039473, -355716433) : HuffmanCodec.colorTag(16777215, 1690232790)) + ScriptOps6.openParen + levelText + player.level * 1734039473 + "+" + (player.fullLevel * 318016789 - player.level * 1734039473) + ScriptOps6.closeParen;
		} else if (-1 == player.altLevel * -1493380213) label = player.getPrefixedName(true, 407044622);
		else label = player.getPrefixedName(true, -740679155) + ScriptOps6.openParen + Config2.altLevelLabel.get(TaskRunner.pendingTask, (byte) 0) + player.altLevel * -1493380213 + ScriptOps6.closeParen;
		boolean transformed = false;
		if (player.appearance.transformId * -2073943615 != -1) {
			ObjectDefinition3 definition = Hud.definitions.lookup(-2073943615 * player.appearance.transformId, (byte) 7);
			// Only a definition with clipsTerrain replaces the player's name. Otherwise the label
			// built above stays.
			if (definition.clipsTerrain) {
				transformed = true;
				label = Hud.definitions.lookup(-2073943615 * player.appearance.transformId, (byte) 7).name;
				// A zero ambientStrength adds no level suffix to the definition name.
				if (0 != definition.ambientStrength * 1272687193) {
					String levelText = ConfigSource.sourceB == client.sourceMode ? Config2.levelLabel.get(TaskRunner.pendingTask, (byte) 0) : Config2.secondaryLevelLabel.get(TaskRunner.pendingTask, (byte) 0);
					label += ScriptRunner.colorForDelta(definition.ambientStrength * 1272687193, 1734039473 * client.localPlayer.level, -1364253982) + ScriptOps6.openParen + levelText + definition.ambientStrength * 1272687193 + ScriptOps6.closeParen;
				}
			}
		}
		if (client.debugEnabled && !summaryOnly && 0 != (InputState.instanceCount * -1584676143 & 8)) NodeLookup.addMenuEntry(client.messageSource, client.messagePrefix + " " + ScriptOps6.arrow + " " + HuffmanCodec.colorTag(16777215, 1690232790) + label, BinaryStateMachine.lastInstanceIndex * -374590559, 15, -1, player.index * -1419426153, 0, 0, true, false, player.index * -1419426153, false, -2088279515);
		if (!summaryOnly) {
			// Slots run from 7 down to 0, so slot 0 is added last.
			for (int i = 7; i >= 0; i--) {
				if (null != client.messages[i]) {
					int priority = 0;
					if (ConfigSource.sourceA == client.sourceMode && client.messages[i].equalsIgnoreCase(Config2.attackOption.get(TaskRunner.pendingTask, (byte) 0))) {
						// On the attack option, a shared nonzero team overrides the level rule. So
						// does a different team, which resets priority to 0. isAlly is consulted
						// only when either team is 0.
						if (client.hideTimestamps && 1734039473 * player.level > 1734039473 * client.localPlayer.level) priority = 2000;
						if (0 != client.localPlayer.team * -1943679739 && 0 != player.team * -1943679739) {
							if (client.localPlayer.team * -1943679739 == player.team * -1943679739) priority = 2000;
							else priority = 0;
						} else if (player.isAlly) priority = 2000;
					} else if (client.ignored[i]) priority = 2000;
					// The sum is cast to short. If messageTimes[i] plus 2000 exceeds 32767, it
					// wraps negative.
					short order = (short) (client.messageTimes[i] + priority);
					// A colour of -1 in messageColors falls back to the client default.
					int color = -1 != client.messageColors[i] ? client.messageColors[i] : client.defaultColor * 1257745633;
					// Transformed players get a different text colour from plain players.
					int textColor = transformed ? 16776960 : 16777215;
					NodeLookup.addMenuEntry(client.messages[i], HuffmanCodec.colorTag(textColor, 1690232790) + label, color, order, -1, player.index * -1419426153, 0, 0, true, false, player.index * -1419426153, false, -2088279515);
				}
			}
		} else if (transformed == false) NodeLookup.addMenuEntry(HuffmanCodec.colorTag(13421772, 1690232790) + label, "", -1, -1, 0, 0L, 0, 0, false, true, player.index * -1419426153, false, -2088279515);
		if (!summaryOnly && transformed == false) {
			// Only the first type-23 entry is relabelled, and the loop stops there.
			for (EntityDef message = (EntityDef) entryList.first((byte) 37); null != message; message = (EntityDef) entryList.next(678450469)) {
				if (message.type * 602645439 == 23) {
					message.text = HuffmanCodec.colorTag(16777215, 1690232790) + label;
					break;
				}
			}
		}
	}

	static boolean isInteractionType(int type) {
		// Types 2 to 6, 1001 and 1002 count as interactions, and any other value does not.
		if (type == 3 || 4 == type || type == 5 || 6 == type || type == 1001 || 1002 == type) return true;
		else if (type == 2) return true;
		else return false;
	}

	public static EntityDef getDefaultMessage() {
		return PlayerState2.instance;
	}

	static void addMessage(String sender, String content, int type, int cycle, int tab, long chatPrefix, int isFriend, int isIgnored, boolean visible, boolean forceMenu, long icon, boolean persistent) {
		// While active, entries are never added. No entries are added once 506 exist.
		if (!active && entryCount * 891295323 < 506) {
			// A type of -1 is replaced by the current messageSeq.
			if (-1 != type) type = type;
			else type = client.messageSeq * -1481846041;
			ClientBootstrap2.cacheNamedEntry(new EntityDef(sender, content, type, cycle, tab, chatPrefix, isFriend, isIgnored, visible, forceMenu, icon, persistent), 1222406180);
		}
	}

	static OutgoingPacket openSpawnDialog(int localX, int localY, int controlId) {
		OutgoingPacket packet = null;
		if (0 == controlId) packet = PacketFactory.createBuffer(PacketType.primaryOpcode, client.packetSource.encoder, -909733503);
		if (controlId == 1) packet = PacketFactory.createBuffer(PacketType.secondaryOpcode, client.packetSource.encoder, -1300380440);
		Tile characterBuildConfirm = client.tileSource.get(-1092196519);
		// Fields are written as Y int, flag byte, X short, and the reading side depends on this
		// order. X and Y are offsets from the tile base.
		packet.buffer.writeInt(characterBuildConfirm.baseY * -2081556113 + localY, 693761280);
		packet.buffer.writeByte(ClientBootstrap.isFlagEnabled(-1559819465) ? 1 : 0, -1921564163);
		packet.buffer.writeShort(characterBuildConfirm.baseX * 1173341559 + localX, (byte) 30);

		// The stored destination holds the local coordinates, not the base-adjusted ones.
		PlayerState.destinationX = localX * 909535585;
		PlayerState.destinationY = localY * -629026549;
		PlayerState.destinationFlag = false;
		ViewControl.refresh(-1345052967);
		return packet;
	}

	/**
	 * Ungrouped entries and entries with an empty group name always get a new queue. That queue is
	 * never stored in channelTable.
	 */
	static void addMessageToChannel(EntityDef entity) {
		if (null == entity) return;
		entryList.add(entity, (byte) -50);
		entryCount -= 2076497453;
		Object unused = null;
		NodeQueue server;
		if (entity.ungrouped || "".equals(entity.groupName)) {
			server = new NodeQueue(entity.groupName);
			channelCount += 2105142357;
		} else {
			long l = entity.groupKey * -3528506571256460869L;
			// Different names can share one group key, so the table chain is walked until the
			// names match.
			for (server = (NodeQueue) channelTable.get(l); null != server && !server.name.equals(entity.groupName); server = (NodeQueue) channelTable.next(-2130566181)) {}
			if (server == null) {
				// A cached queue is reused only when its name matches. Otherwise a fresh queue is
				// created and registered under the key.
				server = (NodeQueue) channelCache.get(l);
				if (null != server && !server.name.equals(entity.groupName)) server = null;
				if (server == null) server = new NodeQueue(entity.groupName);
				channelTable.put(server, l);
				channelCount += 2105142357;
			}
		}
		// The channel is refreshed only when add reports a change.
		if (server.add(entity, (byte) 88)) Config2.refreshChannel(server, 45641837);
	}

	/**
	 * This method repeats addMessageToChannel step for step.
	 */
	static void addMessageAndNotify(EntityDef entity) {
		if (null == entity) return;
		entryList.add(entity, (byte) 18);
		entryCount -= 2076497453;
		Object unused = null;
		NodeQueue server;
		if (entity.ungrouped || "".equals(entity.groupName)) {
			server = new NodeQueue(entity.groupName);
			channelCount += 2105142357;
		} else {
			long l = entity.groupKey * -3528506571256460869L;
			for (server = (NodeQueue) channelTable.get(l); null != server && !server.name.equals(entity.groupName); server = (NodeQueue) channelTable.next(-2131285707)) {}
			if (server == null) {
				server = (NodeQueue) channelCache.get(l);
				if (null != server && !server.name.equals(entity.groupName)) server = null;
				if (server == null) server = new NodeQueue(entity.groupName);
				channelTable.put(server, l);
				channelCount += 2105142357;
			}
		}
		if (server.add(entity, (byte) 109)) Config2.refreshChannel(server, -1311467770);
	}

	/**
	 * The queue is reset first. It is then linked after the first channel with an equal key, so
	 * channels sharing a key stay adjacent. With no match it goes at the end.
	 */
	static void insertChannel(NodeQueue server) {
		boolean foundServer = false;
		server.reset((byte) 1);
		for (NodeQueue action = (NodeQueue) channelList.first(-2114761331); null != action; action = (NodeQueue) channelList.next(-1515004742)) {
			if (Equality.equal(server.getKey((byte) 43), action.getKey((byte) -30), -2095513559)) {
				XpTable.linkAfter(server, action, (byte) 52);
				foundServer = true;
				break;
			}
		}
		if (!foundServer) channelList.add(server, -766535157);
	}

	/**
	 * Like insertChannel, this links after the matching channel.
	 */
	static void insertChannelBefore(NodeQueue server) {
		boolean foundServer = false;
		server.reset((byte) 1);
		for (NodeQueue action = (NodeQueue) channelList.first(-2136978271); null != action; action = (NodeQueue) channelList.next(-1515004742)) {
			if (Equality.equal(server.getKey((byte) 15), action.getKey((byte) -12), -1550601903)) {
				XpTable.linkAfter(server, action, (byte) -9);
				foundServer = true;
				break;
			}
		}
		if (!foundServer) channelList.add(server, -2132909718);
	}

	public static EntityDef getSpareMessage() {
		return PlayerState2.instance;
	}

	/**
	 * While active, this returns 6 for any entity, null included. Otherwise checks run in order
	 * and the first match wins, with 5 as the fallback.
	 */
	public static int getMessageType(EntityDef entity) {
		if (active) return 6;
		if (entity == null) return 0;
		int messageTypeId = entity.type * 602645439;
		if (ResourceRef.isType(messageTypeId, (byte) 0)) return 1;
		if (LocShape.isSpecialType(messageTypeId, (byte) -10)) return 2;
		if (WidgetBase.isSignalType(messageTypeId, 1898494165)) return 3;
		if (XpTable.isMessageType(messageTypeId, -1017675040)) return 4;
		if (StreamLoader.isSpecialKey(messageTypeId, 61655102)) return 7;
		if (16 == messageTypeId) return 8;
		return 5;
	}

	static void drawMinimap(Canvas2 renderer) {
		// Nothing is drawn until a clip matrix exists.
		if (menuSpecial == null) return;
		renderer.setClip(menuSpecial);
		renderer.setTransform(actionQueue);
		// fillRect takes corner coordinates, while strokeFrame takes width and height.
		renderer.fillRect(menuHeight * -1319338039, originY * 1478670715, menuHeight * -1319338039 + viewWidth * 861980811, originY * 1478670715 + viewHeight * -860353277);
		renderer.strokeFrame(menuHeight * -1319338039, originY * 1478670715, viewWidth * 861980811, viewHeight * -860353277);
	}

	static void drawMinimapAlt(Canvas2 renderer) {
        if (menuSpecial == null) return;
        renderer.setClip(menuSpecial);
        renderer.setTransform(actionQueue);
        renderer.fillRect(menuHeight * -1319338039, originY * 1478670715, menuHeight * -1319338039 + viewWidth * 861980811, originY * 1478670715 + viewHeight * -860353277);
        renderer.strokeFrame(menuHeight * -1319338039, originY * 1478670715, viewWidth * 861980811, viewHeight * -860353277);
    }

	static void drawMinimapClip(Canvas2 renderer) {
        if (menuSpecial == null) return;
        renderer.setClip(menuSpecial);
        renderer.setTransform(actionQueue);
        renderer.fillRect(menuHeight * -1319338039, originY * 1478670715, menuHeight * -1319338039 + viewWidth * 861980811, originY * 1478670715 + viewHeight * -860353277);
        renderer.strokeFrame(menuHeight * -1319338039, originY * 1478670715, viewWidth * 861980811, viewHeight * -860353277);
    }

	/**
	 * Construction always fails, and the class is used only through its static members.
	 */
	ActionMenu() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "n.<init>(" + ')');
		}
	}

	static boolean isVisibleTo(PathStrategy strategy, AbstractModeSource source) {
		return null != strategy && strategy.tryStep(source, client.pathContext, client.pathLevel * 2021435273, Settings.pathConfig, (byte) 107);
	}

	static void drawLayout(Canvas2 canvas) {
		if (!compactLayout) SpriteImageLoader.renderScene(canvas, (byte) 6);
		else RenderNode.drawMenuPanel(canvas, -582681452);
	}

	/**
	 * The entity must be non-null. entryCount drops even when no channel holds the entity.
	 */
	static void removeMessageFromChannel(EntityDef entity) {
		if (active) return;
		entity.unlink(256685465);
		entryCount -= -2076497453;
		NodeQueue channel;
		if (!entity.ungrouped) {
			long l = -3528506571256460869L * entity.groupKey;
			for (channel = (NodeQueue) channelTable.get(l); null != channel && !channel.name.equals(entity.groupName); channel = (NodeQueue) channelTable.next(-2124923776)) {}
			if (channel != null && channel.remove(entity, (short) -5102)) Config2.refreshChannel(channel, -1044030342);
		} else {
			// Ungrouped entries are not keyed, so each channel with the same name is searched by
			// identity. The search stops at the first channel that holds the entity.
			for (channel = (NodeQueue) channelList.first(-2109813978); channel != null; channel = (NodeQueue) channelList.next(-1515004742)) {
				if (channel.name.equals(entity.groupName)) {
					boolean found = false;
					EntityDef entry = (EntityDef) channel.entries.first(-2141579840);
					for (;;) {
						if (null == entry) break;
						if (entry == entity) {
							if (channel.remove(entity, (short) -6590)) Config2.refreshChannel(channel, 1763956929);
							found = true;
							break;
						}
						entry = (EntityDef) channel.entries.next(-1515004742);
					}
					if (found) break;
				}
			}
		}
	}

	/**
	 * This method repeats removeMessageFromChannel step for step.
	 */
	static void removeMessageWithin(EntityDef entity) {
		if (active) return;
		entity.unlink(229735872);
		entryCount -= -2076497453;
		NodeQueue channel;
		if (!entity.ungrouped) {
			long l = -3528506571256460869L * entity.groupKey;
			for (channel = (NodeQueue) channelTable.get(l); null != channel && !channel.name.equals(entity.groupName); channel = (NodeQueue) channelTable.next(-2139362578)) {}
			if (channel != null && channel.remove(entity, (short) -4809)) Config2.refreshChannel(channel, -2131279940);
		} else {
			for (channel = (NodeQueue) channelList.first(-2108896675); channel != null; channel = (NodeQueue) channelList.next(-1515004742)) {
				if (channel.name.equals(entity.groupName)) {
					boolean found = false;
					EntityDef entry = (EntityDef) channel.entries.first(-2138390252);
					for (;;) {
						if (null == entry) break;
						if (entry == entity) {
							if (channel.remove(entity, (short) -18029)) Config2.refreshChannel(channel, 355823398);
							found = true;
							break;
						}
						entry = (EntityDef) channel.entries.next(-1515004742);
					}
					if (found) break;
				}
			}
		}
	}

	/**
	 * This method repeats removeMessageFromChannel step for step.
	 */
	static void removeMessageFromList(EntityDef entity) {
		if (active) return;
		entity.unlink(-1055326538);
		entryCount -= -2076497453;
		NodeQueue channel;
		if (!entity.ungrouped) {
			long l = -3528506571256460869L * entity.groupKey;
			for (channel = (NodeQueue) channelTable.get(l); null != channel && !channel.name.equals(entity.groupName); channel = (NodeQueue) channelTable.next(-2098141112)) {}
			if (channel != null && channel.remove(entity, (short) 30625)) Config2.refreshChannel(channel, 834167187);
		} else {
			for (channel = (NodeQueue) channelList.first(-2117088050); channel != null; channel = (NodeQueue) channelList.next(-1515004742)) {
				if (channel.name.equals(entity.groupName)) {
					boolean found = false;
					EntityDef entry = (EntityDef) channel.entries.first(-2089811689);
					for (;;) {
						if (null == entry) break;
						if (entry == entity) {
							if (channel.remove(entity, (short) -8779)) Config2.refreshChannel(channel, 60317346);
							found = true;
							break;
						}
						entry = (EntityDef) channel.entries.next(-1515004742);
					}
					if (found) break;
				}
			}
		}
	}

	static Archive2 selectViewport() {
		Archive2 displayInfo = null;
		if (compactLayout) {
			// The compact layout uses the text renderer's sprite only when both cached sprites
			// exist.
			if (null != cachedSprite && TextRenderer.cachedSprite != null) displayInfo = TextRenderer.cachedSprite;
			else displayInfo = GraphicElement.loader;
		} else displayInfo = GraphicElement.loader;
		// The row height is the chosen font's ascent plus descent.
		rowHeight = displayInfo.ascent * 4104971 + -161065395 * displayInfo.descent;
		return displayInfo;
	}

	static void createStatusMessage() {
		// The entry is persistent and uses type 1006 with the current messageSeq.
		currentTarget = new EntityDef(Config2.defaultOption.get(TaskRunner.pendingTask, (byte) 0), "", client.messageSeq * -1481846041, 1006, -1, 0L, 0, 0, true, false, 0L, true);
	}

	static void layoutChannelPopup(NodeQueue server, int anchorY) {
		if (!active) return;
		Archive2 displayInfo = Packets.pickCurrentSettings(773550819);
		int width = 0;
		for (EntityDef entry = (EntityDef) server.entries.first(-2127966586); null != entry; entry = (EntityDef) server.entries.next(-1515004742)) {
			int entryWidth = CompressionMode.measureTextWidth(entry, displayInfo, 356598272);
			if (entryWidth > width) width = entryWidth;
		}
		// Eight pixels of padding go onto the widest entry.
		width += 8;
		// Example: 3 entries with rowHeight 15 give height 66. popupHeight instead uses 26 in
		// compact layout, giving 71, or 22 otherwise.
		int height = 21 + server.count * -1194292711 * (-358083351 * rowHeight);
		UiState.popupHeight = -249437573 * (((compactLayout) ? 26 : 22) + server.count * -1194292711 * (-358083351 * rowHeight));
		int x = -1297430053 * ScriptOps4.stateCounter + 948444857 * Mouse.xOffset;
		// Keep the popup inside the canvas
		if (x + width > -958661803 * FrameTimer.canvasWidth) x = ScriptOps4.stateCounter * -1297430053 - width;
		if (x < 0) x = 0;
		int offset = (compactLayout) ? 1 + (20 + 720847107 * displayInfo.ascent) : 31;
		int y = displayInfo.ascent * 720847107 + (anchorY - offset) + 1;
		// The bottom edge is pulled up to the canvas height. A popup taller than the canvas ends
		// at y 0.
		if (height + y > FrameTimer.canvasHeight * -2060788219) y = -2060788219 * FrameTimer.canvasHeight - height;
		if (y < 0) y = 0;
		IndexFile.readCount = 494719723 * x;
		ParamConfig.counter = y * 1555806275;
		StackUtils.frameCounter = width * 302074351;
		activeChannel = server;
	}

	static boolean isQueueDone() {
		return FlagUtil.isSet(QuietPlaceholder.entry.id, 361027913);
	}

	static boolean isQueueFinished() {
		// This returns true as long as any entry exists.
		if (entryCount * 891295323 > 0) return true;
		return false;
	}

	static void drawInterface(Canvas2 canvas) {
		if (active) {
			ScreenType.refreshPanel(canvas, (short) -13404);
		} else ScriptOps6.drawInfoBox(canvas, -1799904195);
	}

	static String getWidgetOption(GameState state, int index) {
		// An option counts if it is enabled or the state has an opHandler.
		if (!client.stateOf(state).isOptionEnabled(index, -2051577368) && (null == state.opHandler)) return null;
		// Null, missing or whitespace-only actions count as absent.
		if (state.actions != null && state.actions.length > index && state.actions[index] != null && state.actions[index].trim().length() != 0) return state.actions[index];
		// With showHidden, an absent action still returns a placeholder such as "Hidden-2".
		if (client.showHidden) return "Hidden-" + index;
		return null;
	}

	static void resetChannels() {
		for (NodeQueue server = (NodeQueue) channelList.first(-2117390876); null != server; server = (NodeQueue) channelList.next(-1515004742)) {
			// Channels with more than one entry are cached under the last entry's group key. The
			// key is read before the entries are cleared, because clearing removes that entry.
			// Single-entry channels are dropped.
			if (server.count * -1194292711 > 1) {
				server.count = 0;
				channelCache.put(server, -3528506571256460869L * ((EntityDef) ((LinkNode) server.entries.sentinel).prev).groupKey);
				server.entries.clear(-488839357);
			}
		}
		channelCount = 0;
		entryCount = 0;
		entryList.clear((byte) 0);
		channelTable.clear(-1272331555);
		channelList.clear(-488839357);
		// The default entry is re-added after every reset, so the list is never left empty.
		ClientBootstrap2.cacheNamedEntry(currentTarget, -1105420089);
	}
}
