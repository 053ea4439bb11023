package unnamed;

public class ActionMenu {

	public static boolean active;
	static NodeRing entryList;
	static NodeQueue activeChannel;
	static int count;
	static EntryList2 channelList;
	public static int entryCount;
	static boolean hasSubMenu;

	// Places menu rows by the font's ascent instead of a fixed offset.
	public static boolean alignRowsToFont;

	public static int visibleCount;
	static int fadeAmount;

	static boolean isViewportReady() {
		return FlagUtil.isSet(GameConstants2.sessionRef.flags, -137868324);
	}

	static EntityDef headNode;

	/**
	 * Returns false when there is no head node. Otherwise values at or above 2000 are reduced
	 * first, and the result is true only at exactly 1007.
	 */
	static boolean isTooltipExpired() {
		if (headNode == null) {
			return false;
		}
		if (headNode.flags * 602645439 >= 2000) {
			headNode.flags -= 1567861808;
		}
		if (1007 == 602645439 * headNode.flags) {
			return true;
		}
		return false;
	}

	static int rowHeight = -668977776;
	static EntityDef currentMessage;
	static float[]colorBuffer;

	/**
	 * Returns "" while the menu is active, for a null entry, or when the entry resolves no ids.
	 */
	public static String getEntryLabel(EntityDef entry) {
		if(active || null == entry) {
			return "";
		} else {
			int[] ids = ImageSpec.resolvePixels(entry, (byte) 99);
			if (ids == null) {
				return "";
			} else {
				return Projectile2.buildChatIcons(ids, 1234749003);
			}
		}

	}

	/**
	 * Builds " <img=n>" tags for the given ids, storing each glyph in Settings.glyphs at the slot
	 * its tag names. Slots start from the same shared value on every call, so a later call
	 * overwrites earlier glyphs.
	 */
	static String buildIconTags(int[] ids){
		StringBuilder builder = new StringBuilder();
		int slot = SearchCount.spareCountA * 1465685927;

		for(int k = 0; k < ids.length; ++k) {
			ByteUtils def = ClientUpdater.sharedFrame.getWidgetDef(ids[k], -188998778);
			// Ids whose sprite id is -1 add nothing.
			if (-1 != def.spriteId * 313209825) {
				Pixmap glyph = (Pixmap) iconCache.findObject(313209825 * def.spriteId);
				// On a cache miss the sprite is loaded and cached under its sprite id. If loading
				// fails, no tag is added and the slot does not advance.
				if (null == glyph) {
					Raster raw = RasterLoader.loadFirstSpriteIndexed(Fonts.fontStore, def.spriteId * 313209825, 0);
					if (null != raw) {
						glyph = ChartElement.sharedBuffer.createFromSource(raw, true);
						iconCache.putPlain(glyph, 313209825 * def.spriteId);
					}
				}

				if (glyph != null) {
					Settings.glyphs[slot] = glyph;
					builder.append(" <img=").append(slot).append(">");
					++slot;
				}
			}
		}
		return builder.toString();
	}

	static LruCache iconCache;

	static TextRenderer cachedSprite;

	/**
	 * Draws the open menu. On the frame where both sprites first become available, this resets
	 * client state, recentres the menu and returns without drawing, so nothing is painted that
	 * frame.
	 */
	static void drawMenu2(Canvas2 canvas) {
		int xPosition = TriggeredSettings.menuX * -1297430053;
		int yPosition = MenuLayout.menuY * -1453961095;
		int width = Mouse.nextId * 948444857;
		int height = -502834981 * CanvasBuffer.instanceCount - 3;
		int padding = 20;
		if (cachedSprite == null || SimplePanel.spriteCache == null) {
			cachedSprite = (TextRenderer) Events.spriteSource.getSprite(client.clientHandle, BufferPool.bufferLimit * -677998187, true, true, 118768004);
			SimplePanel.spriteCache = Events.spriteSource.getSpriteRaw(client.clientHandle, BufferPool.bufferLimit * -677998187, (byte) -26);
			if (cachedSprite != null && null != SimplePanel.spriteCache) {
				FieldSetOp.resetClientState((byte) 1);
				// Centres on the menu's midpoint, then keeps it within [0, maxWidth - width]. With
				// x 50 and width 100, scrollX is 100; if maxWidth is 180, it drops to 80.
				int scrollX = width / 2 + xPosition;
				if (width + scrollX > -958661803 * FrameTimer.maxWidth) {
					scrollX = -958661803 * FrameTimer.maxWidth - width;
				}
				if (scrollX < 0) {
					scrollX = 0;
				}
				MenuLayout.layoutMenu(scrollX, MenuLayout.menuY * -1453961095, 162662929);
				return;
			}
		}

		TextRenderer sprite;
		// Falls back to the default renderer whenever either sprite is still missing.
		if (null != cachedSprite && null != SimplePanel.spriteCache) {
			sprite = cachedSprite;
		} else {
			sprite = FontHolder.defaultRenderer;
		}

		PixelFont font = Packets.pickCurrentSettings(-1509237654);
		Keys.drawPanel(canvas, TriggeredSettings.menuX * -1297430053, MenuLayout.menuY * -1453961095, 948444857 * Mouse.nextId, -502834981 * CanvasBuffer.instanceCount, padding, sprite, font,
				Config2.loader.getTexture(TaskRunner.pendingTask, (byte) 0), 1680716546);
		// Highlight opacity is 255 minus two terms, floored at 0. It is shifted into the top byte
		// of the ARGB fill colour below.
		int alpha = 255 - 683825743 * FourIntPayload.counter - -1881336137 * fadeAmount;
		if (alpha < 0) {
			alpha = 0;
		}

		int pos2;
		int rowY;
		EntityDef entry;
		int mouseX = ScriptState.keyboard.getX(-270357030);
		int mouseY = ScriptState.keyboard.getY(1154107279);
		if (!hasSubMenu) {
			pos2 = 0;

			// The flat list is laid out bottom-up. The first entry gets row entryCount - 1, so it
			// sits lowest. getEntryAtMouse inverts the index the same way and must stay in step
			// with this.
			for (entry = (EntityDef) entryList.nextNodeOrNull((byte) 51); entry != null; entry = (EntityDef) entryList.pollCursor(1429252883)) {
				rowY = rowHeight * -358083351 * (entryCount * 891295323 - 1 - pos2) + (font.ascent * 720847107 + (yPosition + padding) + 1);
				// A row's hit band runs from rowY - ascent - 1 to rowY + descent, both exclusive.
				// Hidden entries never highlight.
				if (mouseX > TriggeredSettings.menuX * -1297430053 && mouseX < 948444857 * Mouse.nextId + TriggeredSettings.menuX * -1297430053 && mouseY > rowY - 720847107 * font.ascent - 1 && mouseY < font.descent * 1181388821 + rowY && entry.visible) {
					canvas.fillRegion(TriggeredSettings.menuX * -1297430053, rowY - 720847107 * font.ascent, Mouse.nextId * 948444857, rowHeight * -358083351, alpha << 24 | ArrayElement.pendingCount * -384965881, 1);
				}

				++pos2;
			}
		} else {
			pos2 = 0;

			for (NodeQueue node = (NodeQueue) channelList.first(-2101404856); node != null; node = (NodeQueue) channelList.next(-1515004742)) {
				rowY = pos2 * (-358083351 * rowHeight) + (1 + (font.ascent * 720847107 + (yPosition + padding)));
				// A channel row highlights if it holds more than one entry, or if its single first
				// entry is visible.
				if (mouseX > TriggeredSettings.menuX * -1297430053 && mouseX < -1297430053 * TriggeredSettings.menuX + 948444857 * Mouse.nextId && mouseY > rowY - font.ascent * 720847107 - 1 && mouseY < rowY + 1181388821 * font.descent && (node.refCount * -1194292711 > 1 || ((EntityDef) ((LinkNode) node.entries.head).next).visible)) {
					canvas.fillRegion(-1297430053 * TriggeredSettings.menuX, rowY - 720847107 * font.ascent, Mouse.nextId * 948444857, rowHeight * -358083351, alpha << 24 | -384965881 * ArrayElement.pendingCount, 1);
				}

				++pos2;
			}

			if (activeChannel != null) {
				Keys.drawPanel(canvas, IndexFile.readCount * 1454785987, -1889774485 * ParamConfig.counter, StackUtils.frameCounter * 859112719, -601051981 * UiState.panelHeight, padding, sprite,
						font, activeChannel.key3, 1680716546);
				pos2 = 0;

				for (entry = (EntityDef) activeChannel.entries.first(-2127538744); null != entry; entry = (EntityDef) activeChannel.entries.next(-1515004742)) {
					rowY = rowHeight * -358083351 * pos2 + (720847107 * font.ascent + (padding + -1889774485 * ParamConfig.counter) + 1);
					if (mouseX > 1454785987 * IndexFile.readCount && mouseX < 859112719 * StackUtils.frameCounter + 1454785987 * IndexFile.readCount && mouseY > rowY - 720847107 * font.ascent - 1 && mouseY < rowY + font.descent * 1181388821 && entry.visible) {
						canvas.fillRegion(1454785987 * IndexFile.readCount, rowY - font.ascent * 720847107, StackUtils.frameCounter * 859112719, -358083351 * rowHeight, alpha << 24 | ArrayElement.pendingCount * -384965881, 1);
					}

					++pos2;
				}

				Borders.drawBorder(canvas, IndexFile.readCount * 1454785987, ParamConfig.counter * -1889774485, 859112719 * StackUtils.frameCounter, UiState.panelHeight * -601051981, padding,
						-1451569411);
			}
		}

		// The main border goes on after the highlight fills so the fills sit beneath it. All text
		// is drawn after both borders.
		Borders.drawBorder(canvas, TriggeredSettings.menuX * -1297430053, MenuLayout.menuY * -1453961095, Mouse.nextId * 948444857, -502834981 * CanvasBuffer.instanceCount, padding, -977222366);
		if (!hasSubMenu) {
			pos2 = 0;

			for (entry = (EntityDef) entryList.nextNodeOrNull((byte) 99); entry != null; entry = (EntityDef) entryList.pollCursor(404517455)) {
				RefreshTask.drawEntryAt(
						mouseX, mouseY,
						xPosition,
						yPosition, width, height,
						(891295323 * entryCount - 1 - pos2) * (rowHeight * -358083351) + (yPosition + padding + 720847107 * font.ascent + 1),
						entry, sprite,
						font, -1276923757 * PrimaryColor.rgb | 0xff000000, SecondaryColor.rgb * 2055423447 | 0xff000000, (byte) 30);
				++pos2;
			}
		} else {
			pos2 = 0;

			for (NodeQueue node = (NodeQueue) channelList.first(-2088634620); node != null; node = (NodeQueue) channelList.next(-1515004742)) {
				rowY = rowHeight * -358083351 * pos2 + (720847107 * font.ascent + (-1453961095 * MenuLayout.menuY + padding) + 1);
				// A channel with exactly one entry is drawn as that entry itself. Larger channels
				// are drawn as a group row.
				if (node.refCount * -1194292711 == 1) {
					RefreshTask.drawEntryAt(
							mouseX, mouseY,
							-1297430053 * TriggeredSettings.menuX,
							MenuLayout.menuY * -1453961095, 948444857 * Mouse.nextId, -502834981 * CanvasBuffer.instanceCount,
							rowY,
							(EntityDef) ((LinkNode) node.entries.head).next,
							sprite,
							font, -1276923757 * PrimaryColor.rgb | 0xff000000, SecondaryColor.rgb * 2055423447 | 0xff000000, (byte) 65);
				} else {
					PingWorker.drawEntry(
							mouseX, mouseY,
							-1297430053 * TriggeredSettings.menuX,
							-1453961095 * MenuLayout.menuY,
							Mouse.nextId * 948444857,
							-502834981 * CanvasBuffer.instanceCount,
							rowY,
							node,
							sprite,
							font,
							PrimaryColor.rgb * -1276923757 | 0xff000000,
							2055423447 * SecondaryColor.rgb | 0xff000000, 1898686054);
				}

				++pos2;
			}

			if (null != activeChannel) {
				pos2 = 0;

				for (entry = (EntityDef) activeChannel.entries.first(-2145611233); entry != null; entry = (EntityDef) activeChannel.entries.next(-1515004742)) {
					rowY = -358083351 * rowHeight * pos2 + (1 + (padding + -1889774485 * ParamConfig.counter + 720847107 * font.ascent));
					RefreshTask.drawEntryAt(
							mouseX, mouseY,
							1454785987 * IndexFile.readCount,
							ParamConfig.counter * -1889774485, 859112719 * StackUtils.frameCounter, -601051981 * UiState.panelHeight,
							rowY,
							entry,
							sprite,
							font, -1276923757 * PrimaryColor.rgb | 0xff000000, 2055423447 * SecondaryColor.rgb | 0xff000000, (byte) 55);
					++pos2;
				}
			}
		}

	}

	/**
	 * Gives the channel's key followed by a colour tag and " >", which marks a row that opens a
	 * sub-menu.
	 */
	static String getSubMenuLabel(NodeQueue node){
		return node.key3 + HuffmanCodec.colorTag(16777215, 1690232790) + " >";
	}

	static String getNodeLabel(NodeQueue node) {
		return node.key3 + HuffmanCodec.colorTag(16777215, 1690232790) + " >";
	}
	static int measureNodeText(NodeQueue node, PixelFont font) {
		return font.measureString(SceneNode.formatLabel(node, (byte) -34), Settings.glyphs, (byte) 38);
	}
	static int measureNodeTextAlt(NodeQueue node, PixelFont font) {
		return font.measureString(SceneNode.formatLabel(node, (byte) -24), Settings.glyphs, (byte) 71);
	}
	static int measureNodeTextShort(NodeQueue node, PixelFont font) {
		return font.measureString(SceneNode.formatLabel(node, (byte) -102), Settings.glyphs, (byte) 45);
	}
	/**
	 * Measures the full name plus any icon tags. Entries flagged loop reserve room for the compass
	 * model plus 4 pixels.
	 */
	static int measureEntryWidth(EntityDef entry, PixelFont font) {
		String s = SlotTable.buildFullName(entry, -733387122);
		int[] ids = ImageSpec.resolvePixels(entry, (byte) 121);
		if (ids != null) {
			s = s + Projectile2.buildChatIcons(ids, 1234749003);
		}
		int width = font.measureString(s, Settings.glyphs, (byte) 97);
		if (entry.loop) {
			width += MinimapHintSettings.compassModel.getWidth() + 4;
		}
		return width;
	}
	/**
	 * Returns the id under the cursor, or -1. With a pending selection it is always -1. When the
	 * menu is closed it gives the player's id if the session is ready, otherwise the current
	 * message's value.
	 */
	static int getEntryAtMouse() {
		if(null == client.pendingSelection) {
			if (!active) {

				if (GameConstants2.sessionRef.ready) {
					if (null != PlayerState2.instance) {
						return -1225566943 * PlayerState2.instance.id;
					}
				} else if (null != currentMessage) {
					return -1225566943 * currentMessage.sizeX;
				}
			} else {
				PixelFont font = Packets.pickCurrentSettings(1068585997);
				int mouseX = ScriptState.keyboard.getX(-270357030);
				int mouseY  = ScriptState.keyboard.getY(-475552615);
				int rowY;
				if (!hasSubMenu) {
					// In flat mode the cursor must be inside the menu's horizontal span, otherwise
					// the result is -1.
					if(mouseX > -1297430053 * TriggeredSettings.menuX && mouseX < -1297430053 * TriggeredSettings.menuX + 948444857 * Mouse.nextId) {
						int hit = -1;
						// Every row is tested and a later match overwrites an earlier one, so if
						// bands overlap the higher index wins.
						for(int left = 0; left < 891295323 * entryCount; ++left) {
							// Both branches give the same row position when ascent is 10: 20 + 10
							// + 1 = 31.
							if (alignRowsToFont) {
								rowY = 20 + -1453961095 * MenuLayout.menuY + 720847107 * font.ascent + 1 + (891295323 * entryCount - 1 - left) * (-358083351 * rowHeight);
								if (mouseY > rowY - font.ascent * 720847107 - 1 && mouseY < font.descent * 1181388821 + rowY) {
									hit = left;
								}
							} else {
								rowY = 31 + MenuLayout.menuY * -1453961095 + (891295323 * entryCount - 1 - left) * (rowHeight * -358083351);
								if (mouseY > rowY - font.ascent * 720847107 - 1 && mouseY < rowY + font.descent * 1181388821) {
									hit = left;
								}
							}
						}
						// Walks the list to the hit index. This relies on the list order matching
						// the row order used by drawMenu2.
						if(hit != -1) {
							int pos2 = 0;
							ListEntryIterator iterator = new ListEntryIterator(entryList);

							for (EntityDef entry = (EntityDef) iterator.nextEntry((byte) -1); null != entry; entry = (EntityDef) iterator.next()) {
								if (pos2++ == hit) {
									return entry.sizeX * -1225566943;
								}
							}
						}
					}
				}
				else if(mouseX > TriggeredSettings.menuX * -1297430053 && mouseX < TriggeredSettings.menuX * -1297430053+ Mouse.nextId * 948444857) {
					int hit = -1;
					for(int right = 0; right < 1391177981 * visibleCount; ++right) {
						if (alignRowsToFont) {
							rowY = 1 + (font.ascent * 720847107 + (20 + MenuLayout.menuY * -1453961095)) + -358083351 * rowHeight * right;
							if (mouseY > rowY - font.ascent * 720847107 - 1 && mouseY < 1181388821 * font.descent + rowY) {
								hit = right;
							}
						} else {
							rowY = 31 + -1453961095 * MenuLayout.menuY + right * (-358083351 * rowHeight);
							if (mouseY > rowY - font.ascent * 720847107 - 1 && mouseY < rowY + font.descent * 1181388821) {
								hit = right;
							}
						}
					}
					if(-1 != hit) {
						int pos2 = 0;
						LinkedNodeIterator iterator = new LinkedNodeIterator(channelList);

						for (NodeQueue node = (NodeQueue) iterator.resetAndNext((byte) -113); node != null; node = (NodeQueue) iterator.next()) {
							if (pos2++ == hit) {
								// A hit on a channel row resolves to the first entry in that
								// channel.
								return -1225566943 * ((EntityDef) ((LinkNode) node.entries.head).next).sizeX;
							}
						}
					}
				} else if(null != activeChannel && mouseX > IndexFile.readCount * 1454785987 && mouseX < 1454785987 * IndexFile.readCount + 859112719 * StackUtils.frameCounter) {
					int hit = -1;
					for(int right = 0; right < -1194292711 * activeChannel.refCount; ++right) {
						if (alignRowsToFont) {
							rowY = right * (rowHeight * -358083351) + (font.ascent * 720847107 + (-1889774485 * ParamConfig.counter + 20) + 1);
							if (mouseY > rowY - 720847107 * font.ascent - 1 && mouseY < font.descent * 1181388821 + rowY) {
								hit = right;
							}
						} else {
							rowY = 31 + ParamConfig.counter * -1889774485 + right * (rowHeight * -358083351);
							if (mouseY > rowY - 720847107 * font.ascent - 1 && mouseY < font.descent * 1181388821 + rowY) {
								hit = right;
							}
						}
					}
					if(-1 != hit) {
						int pos2 = 0;
						LinkedNodeIterator iterator = new LinkedNodeIterator(activeChannel.entries);

						for (EntityDef entry = (EntityDef) iterator.resetAndNext((byte) -95); null != entry; entry = (EntityDef) iterator.next()) {
							if (pos2++ == hit) {
								return -1225566943 * entry.sizeX;
							}
						}
					}
				}
			}
		}
		return -1;
	}
	/**
	 * Draws a tiled frame: a bottom edge between two bottom corners, plus left and right edges
	 * from offset down to the corners.
	 */
	static void drawBorderTiles(Canvas2 canvas, int x, int y, int width, int height, int offset) {
		// Sprites load together, and only when one is missing and all three files are present.
		// Until then nothing is drawn.
		if ((null == GameRenderer.lastWidget || null == ValueEnum.cachedLayer || null == StateHolderG.bottomLeft) && Fonts.fontStore.contains(214005861 * ScriptOps.tileFileId, 2132894139) && Fonts.fontStore.contains(Lane.sessionCount * 1303915645, 1794029808) && Fonts.fontStore.contains(Cache.sharedCounter * 1788981583, 2039691877)) {
			Raster tileRaw = RasterLoader.loadFirstSpriteIndexed(Fonts.fontStore, 1303915645 * Lane.sessionCount, 0);
			ValueEnum.cachedLayer = canvas.createFromSource(tileRaw, true);
			tileRaw.release();
			Status.sharedHandle = canvas.createFromSource(tileRaw, true);
			GameRenderer.lastWidget = canvas.createFromSource(RasterLoader.loadFirstSpriteIndexed(Fonts.fontStore, ScriptOps.tileFileId * 214005861, 0), true);
			Raster cornerRaw = RasterLoader.loadFirstSpriteIndexed(Fonts.fontStore, Cache.sharedCounter * 1788981583, 0);
			StateHolderG.bottomLeft = canvas.createFromSource(cornerRaw, true);
			cornerRaw.release();
			ComponentDef.cache = canvas.createFromSource(cornerRaw, true);
		}

		if (null != GameRenderer.lastWidget && ValueEnum.cachedLayer != null && null != StateHolderG.bottomLeft) {
			// Integer division leaves any remainder uncovered. With width 100, corner 16 and tile
			// 10, (100 - 32) / 10 = 6 tiles cover 60 of the 68 pixels.
			int tileCount = (width - StateHolderG.bottomLeft.getWidth() * 2) / GameRenderer.lastWidget.getWidth();

			int t;
			for(t = 0; t < tileCount; ++t) {
				GameRenderer.lastWidget.drawAt(x + StateHolderG.bottomLeft.getWidth() + t * GameRenderer.lastWidget.getWidth(), y + height - GameRenderer.lastWidget.getHeight());
			}

			// Side tiles stop above the bottom corner's height and start at offset from the top.
			t = (height - offset - StateHolderG.bottomLeft.getHeight()) / ValueEnum.cachedLayer.getHeight();

			int row;
			for(row = 0; row < t; ++row) {
				ValueEnum.cachedLayer.drawAt(x, y + offset + row * ValueEnum.cachedLayer.getHeight());
				Status.sharedHandle.drawAt(x + width - Status.sharedHandle.getWidth(), y + offset + row * ValueEnum.cachedLayer.getHeight());
			}

			StateHolderG.bottomLeft.drawAt(x, y + height - StateHolderG.bottomLeft.getHeight());
			ComponentDef.cache.drawAt(x + width - StateHolderG.bottomLeft.getWidth(), height + y - StateHolderG.bottomLeft.getHeight());
		}
	}
	/**
	 * Same layout and shared sprite fields as drawBorderTiles, so whichever method runs first
	 * loads the sprites for both.
	 */
	static void drawBorderTilesVariant(Canvas2 canvas, int x, int y, int width, int height, int offset) {
		if ((null == GameRenderer.lastWidget || null == ValueEnum.cachedLayer || null == StateHolderG.bottomLeft) && Fonts.fontStore.contains(214005861 * ScriptOps.tileFileId, 1863012280) && Fonts.fontStore.contains(Lane.sessionCount * 1303915645, 1995705719) && Fonts.fontStore.contains(Cache.sharedCounter * 1788981583, 2066633108)) {
			Raster tileRaw = RasterLoader.loadFirstSpriteIndexed(Fonts.fontStore, 1303915645 * Lane.sessionCount, 0);
			ValueEnum.cachedLayer = canvas.createFromSource(tileRaw, true);
			tileRaw.release();
			Status.sharedHandle = canvas.createFromSource(tileRaw, true);
			GameRenderer.lastWidget = canvas.createFromSource(RasterLoader.loadFirstSpriteIndexed(Fonts.fontStore, ScriptOps.tileFileId * 214005861, 0), true);
			Raster cornerRaw = RasterLoader.loadFirstSpriteIndexed(Fonts.fontStore, Cache.sharedCounter * 1788981583, 0);
			StateHolderG.bottomLeft = canvas.createFromSource(cornerRaw, true);
			cornerRaw.release();
			ComponentDef.cache = canvas.createFromSource(cornerRaw, true);
		}

		if (null != GameRenderer.lastWidget && ValueEnum.cachedLayer != null && null != StateHolderG.bottomLeft) {
			int tileCount = (width - StateHolderG.bottomLeft.getWidth() * 2) / GameRenderer.lastWidget.getWidth();

			int t;
			for(t = 0; t < tileCount; ++t) {
				GameRenderer.lastWidget.drawAt(x + StateHolderG.bottomLeft.getWidth() + t * GameRenderer.lastWidget.getWidth(), y + height - GameRenderer.lastWidget.getHeight());
			}

			t = (height - offset - StateHolderG.bottomLeft.getHeight()) / ValueEnum.cachedLayer.getHeight();

			int row;
			for(row = 0; row < t; ++row) {
				ValueEnum.cachedLayer.drawAt(x, y + offset + row * ValueEnum.cachedLayer.getHeight());
				Status.sharedHandle.drawAt(x + width - Status.sharedHandle.getWidth(), y + offset + row * ValueEnum.cachedLayer.getHeight());
			}

			StateHolderG.bottomLeft.drawAt(x, y + height - StateHolderG.bottomLeft.getHeight());
			ComponentDef.cache.drawAt(x + width - StateHolderG.bottomLeft.getWidth(), height + y - StateHolderG.bottomLeft.getHeight());
		}
	}
}
