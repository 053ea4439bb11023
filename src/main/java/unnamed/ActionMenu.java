package unnamed;

public class ActionMenu {
   static EngineState channelTable = new EngineState(16);
   static EntryList2 channelList;
   static MenuState cullListA;
   static MenuState cullListB;
   static int menuX;
   static int menuY;
   static ClientState menuTarget;
   static NodeQueue activeChannel;
   static TextRenderer cachedSprite;
   static LruCache iconCache;
   static Matrix menuSpecial;
   static LruCache channelCache;
   static int viewWidth;
   static int viewHeight;
   static int count;
   static final int MAX_MENU_HEIGHT = 400;
   public static boolean active;
   static EntityDef currentTarget;
   static EntityDef headNode;
   static final int ROW_BASE_OFFSET = 31;
   static final int HEADER_HEIGHT = 31;
   static final int SORT_ASCENDING = 1;
   static boolean hasSubMenu;
   static final int ALIGN_LEFT = 0;
   static final int ALIGN_RIGHT = 1;
   static float[] colorBuffer;
   static EntityDef currentMessage;
   public static final int COLOR_CHANNELS = 4;
   public static int entryCount;
   static MenuState entryList;
   static final int SORT_DESCENDING = 2;
   static int menuHeight;
   static int rowHeight = -668977776;
   static Matrix menuMetrics;
   static Matrix4 matrix;
   public static boolean compactLayout;
   static final int ALIGN_CENTER = 2;
   static int fadeAmount;
   public static int cycleCounter;
   static final int MAX_ENTRIES = 506;
   static final int SORT_NONE = 0;
   static EntityDef pendingHoverEntry;
   public static int visibleCount;
   static final int SUBMENU_DEPTH = 3;
   public static final int MAX_SUBMENUS = 7;
   static final int FADE_STEPS = 5;
   static final int ICON_GAP = 6;
   static int originY;
   static final int ICON_CACHE_SIZE = 8;

   /**
    * Refreshes every entry whose type passes ResourceRef.shouldRefresh, in list order.
    */
   static void runPendingActions() {
      EntityDef entry;
      for (entry = (EntityDef)entryList.nextNodeOrNull((byte)79); entry != null; entry = (EntityDef)entryList.pollCursor(1062888909)) {
         if (ResourceRef.shouldRefresh(entry.flags * 602645439, (byte)0)) {
            DrawSurface.refreshNode(entry, 840226028);
         }
      }

   }

   /**
    * Highlights the row (colourB replaces colourA) only when the entry is visible and the pointer
    * lies strictly inside the row's width and inside the band from ascent + 1 above the baseline
    * to descent below it.
    */
   static void drawEntryRow(int mouseX, int mouseY, int left, int spare4, int width, int spare6, int top, EntityDef entry, TextRenderer renderer, Archive2 font, int colourA, int colourB) {
      if (mouseX > left && mouseX < left + width && mouseY > top - font.ascent * 720847107 - 1 && mouseY < font.descent * 1181388821 + top && entry.visible) {
         colourA = colourB;
      }

      int[] ids = ImageSpec.resolvePixels(entry, (byte)103);
      String text = NameFormatter.buildFullName(entry, 1178831363);
      if (null != ids) {
         text = text + Projectile2.buildChatIcons(ids, 1234749003);
      }

      renderer.drawRandomizedText(text, left + 3, top, colourA, 0, client.textRandom, TextOffsets.horizontal, TickCounter.chatIcons, TextShadows.shadowOffsets, (byte)1);
      if (entry.loop) {
         // The compass model is drawn 5 pixels past the end of the full text, icons included.
         MinimapHintSettings.compassModel.drawAt(5 + left + font.stringWidth(text, (byte)-87), top - 720847107 * font.ascent);
      }

   }

   static void setMenuTarget(ClientState target, int x, int y) {
      menuTarget = target;
      menuX = x * 2133881457;
      menuY = 1832557049 * y;
   }

   public static EntityDef getTargetEntry() {
      return PlayerState2.secondaryEntry;
   }

   static boolean isAltModeHeld() {
      return FlagUtil.isHeld(GameConstants2.keyBindings.modifierKey, 141578322);
   }

   /**
    * Same test as isAltModeHeld.
    */
   static boolean isAltModeOn() {
      return FlagUtil.isHeld(GameConstants2.keyBindings.modifierKey, 709609470);
   }

   static boolean isBindingTriggered(ResourceRef binding) {
      return OpcodeTable.isTriggered(binding, null, -466239958);
   }

   static void drawMenu(Canvas2 canvas) {
      int colour = -10660793;
      MenuFrame.draw(canvas, -1297430053 * ScriptOps4.boxX, -1453961095 * MenuLayout.boxY, NodeTable.boxWidth * 948444857, CanvasBuffer.boxHeight * -502834981, colour, -16777216, (byte)-22);
      FontRegistry.menuFont.drawString(Config2.titleText.get(TaskRunner.language, (byte)0), -1297430053 * ScriptOps4.boxX + 3, 14 + MenuLayout.boxY * -1453961095, colour, -1, (byte)103);
      int mouseX = ScriptState.mouse.getX(-270357030);
      int mouseY = ScriptState.mouse.getY(580776450);
      if (!hasSubMenu) {
         int row = 0;

         for (EntityDef entry = (EntityDef)entryList.nextNodeOrNull((byte)34); entry != null; entry = (EntityDef)entryList.pollCursor(1345495098)) {
            // Rows are drawn bottom-up: the first list entry lands on the lowest row, and the last
            // one is on the top row 31 pixels under the box top.
            int rowY = MenuLayout.boxY * -1453961095 + 31 + rowHeight * -358083351 * (891295323 * entryCount - 1 - row);
            MenuRows.drawEntryRow(mouseX, mouseY, -1297430053 * ScriptOps4.boxX, MenuLayout.boxY * -1453961095, 948444857 * NodeTable.boxWidth, -502834981 * CanvasBuffer.boxHeight, rowY, entry, FontRegistry.menuFont, FontMetricsRegistry.menuFontMetrics, -1, -256, (byte)50);
            ++row;
         }
      } else {
         int row = 0;

         for (NodeQueue channel = (NodeQueue)channelList.first(-2102394232); null != channel; channel = (NodeQueue)channelList.next(-1515004742)) {
            int rowY = row * (-358083351 * rowHeight) + (-1453961095 * MenuLayout.boxY + 31);
            // A channel with exactly one entry is drawn as that entry's own row. Larger channels
            // get a grouped channel row.
            if (1 == -1194292711 * channel.refCount) {
               MenuRows.drawEntryRow(mouseX, mouseY, ScriptOps4.boxX * -1297430053, MenuLayout.boxY * -1453961095, NodeTable.boxWidth * 948444857, CanvasBuffer.boxHeight * -502834981, rowY, (EntityDef)((LinkNode)channel.list.sentinel).next, FontRegistry.menuFont, FontMetricsRegistry.menuFontMetrics, -1, -256, (byte)38);
            } else {
               ChannelRows.drawChannelRow(mouseX, mouseY, -1297430053 * ScriptOps4.boxX, MenuLayout.boxY * -1453961095, NodeTable.boxWidth * 948444857, -502834981 * CanvasBuffer.boxHeight, rowY, channel, FontRegistry.menuFont, FontMetricsRegistry.menuFontMetrics, -1, -256, 1666598162);
            }

            ++row;
         }

         if (activeChannel != null) {
            MenuFrame.draw(canvas, IndexFile.subBoxX * 1454785987, ParamConfig.subBoxY * -1889774485, StackUtils.subBoxWidth * 859112719, UiState.subBoxHeight * -601051981, colour, -16777216, (byte)-43);
            FontRegistry.menuFont.drawString(activeChannel.name, 1454785987 * IndexFile.subBoxX + 3, ParamConfig.subBoxY * -1889774485 + 14, colour, -1, (byte)97);
            int subRow = 0;

            for (EntityDef entry = (EntityDef)activeChannel.list.first(-2091463591); null != entry; entry = (EntityDef)activeChannel.list.next(-1515004742)) {
               int rowY = 31 + -1889774485 * ParamConfig.subBoxY + -358083351 * rowHeight * subRow;
               MenuRows.drawEntryRow(mouseX, mouseY, IndexFile.subBoxX * 1454785987, ParamConfig.subBoxY * -1889774485, StackUtils.subBoxWidth * 859112719, UiState.subBoxHeight * -601051981, rowY, entry, FontRegistry.menuFont, FontMetricsRegistry.menuFontMetrics, -1, -256, (byte)1);
               ++subRow;
            }
         }
      }

   }

   /**
    * Builds the cancel entry (opcode 1006) for the current group. resetPendingEntry builds the
    * same entry.
    */
   static void setupPendingEntry() {
      currentTarget = new EntityDef(Config2.cancelText.get(TaskRunner.language, (byte)0), "", client.currentGroupId * -1481846041, 1006, -1, 0L, 0, 0, true, false, 0L, true);
   }

   public static EntityDef peekSecondaryEntry() {
      return PlayerState2.secondaryEntry;
   }

   static void resetPendingEntry() {
      currentTarget = new EntityDef(Config2.cancelText.get(TaskRunner.language, (byte)0), "", client.currentGroupId * -1481846041, 1006, -1, 0L, 0, 0, true, false, 0L, true);
   }

   /**
    * Tags are numbered from ChatIconState.firstFreeIndex and fill the shared chatIcons array from
    * there. Ids whose definition has icon -1, or whose sprite cannot be loaded, add no tag and use
    * no index.
    */
   static String buildImageTags(int[] ids) {
      StringBuilder builder = new StringBuilder();
      int iconIndex = ChatIconState.firstFreeIndex * 1465685927;

      for (int index = 0; index < ids.length; ++index) {
         WidgetDef def = Settings2.widgetDefs.get(ids[index], 263916207);
         if (-1 != def.iconId * 313209825) {
            // Sprites are built once per icon id and kept in the 8-slot icon cache.
            Pixmap pixmap = (Pixmap)iconCache.findObject(313209825 * def.iconId);
            if (null == pixmap) {
               Raster raster = RasterLoader.load(Fonts.spriteArchive, def.iconId * 313209825, 0);
               if (null != raster) {
                  pixmap = ChartElement.spriteFactory.createPixmap(raster, true);
                  iconCache.putPlain(pixmap, 313209825 * def.iconId);
               }
            }

            if (pixmap != null) {
               TickCounter.chatIcons[iconIndex] = pixmap;
               builder.append(" <img=").append(iconIndex).append(">");
               ++iconIndex;
            }
         }
      }

      return builder.toString();
   }

   /**
    * Runs once per input cycle. It regroups the entries, picks the default actions, then either
    * handles a click in the open menu or decides what a click does when no menu is open. Returns
    * at once while a drag target is set (dragTarget >= 0).
    */
   static void handleMenuClick() {
      if (-2061231489 * client.dragTarget >= 0) {
         return;
      }

      Archive2 font = Packets.getMenuFont(-1849997286);
      // The layout choice is only recomputed while the menu is closed, so an open menu keeps its
      // flat or channel layout even if entries change. Channels are used when the entry count
      // reaches the cycleCounter threshold (unless that is -1), or when all rows plus 26 (compact)
      // or 22 pixels of chrome are taller than the canvas.
      if (!active) {
         hasSubMenu = -1 != cycleCounter * -245679257 && 891295323 * entryCount >= -245679257 * cycleCounter || -358083351 * rowHeight * (entryCount * 891295323) + (compactLayout ? 26 : 22) > -2060788219 * FrameTimer.canvasHeight;
      }

      cullListA.clear((byte)0);
      cullListB.clear((byte)0);

      // Only entries with a type below 1000 are unlinked, so entries of type 1000 and up stay
      // where they are. The rest are put back through cullListA first, then cullListB, so the
      // listed types (2, 8, 15, 16, 17, 58, 59) follow all other low types.
      EntityDef entry;
      for (entry = (EntityDef)entryList.nextNodeOrNull((byte)118); null != entry; entry = (EntityDef)entryList.pollCursor(2077015578)) {
         int type = 602645439 * entry.flags;
         if (type < 1000) {
            entry.unlink(-38285588);
            if (type != 59 && type != 2 && 8 != type && 17 != type && 15 != type && 16 != type && type != 58) {
               cullListA.add(entry, (byte)14);
            } else {
               cullListB.add(entry, (byte)-10);
            }
         }
      }

      cullListA.moveAllTo(entryList, -236213415);
      cullListB.moveAllTo(entryList, -1049716695);
      // The last list entry is the default primary action. With swapping on and at least three
      // entries, the one before it is used instead. A secondary entry exists only with three or
      // more entries. With one or no entries, all three are cleared.
      if (891295323 * entryCount > 1) {
         if (ClientCounters.isSwapEnabled(1909920026) && entryCount * 891295323 > 2) {
            currentMessage = (EntityDef)entryList.sentinel.prev.prev;
         } else {
            currentMessage = (EntityDef)entryList.sentinel.prev;
         }

         headNode = (EntityDef)entryList.sentinel.prev;
         if (entryCount * 891295323 > 2) {
            PlayerState2.secondaryEntry = (EntityDef)headNode.prev;
         } else {
            PlayerState2.secondaryEntry = null;
         }
      } else {
         currentMessage = null;
         headNode = null;
         PlayerState2.secondaryEntry = null;
      }

      // A queued pointer event takes precedence over the live mouse position, so clicks are
      // resolved where they happened.
      AbstractModeSource target = (AbstractModeSource)client.pointerEvents.peekFirst((byte)122);
      int mouseX;
      int mouseY;
      if (null != target) {
         mouseX = target.getDepth(1408548873);
         mouseY = target.getAlpha(1916203463);
      } else {
         mouseX = ScriptState.mouse.getX(-270357030);
         mouseY = ScriptState.mouse.getY(-1669748059);
      }

      if (active) {
         if (OpcodeTable.isTriggered(GameConstants2.keyBindings.selectKey, target, 1300267818)) {
            // Sub-box clicks scan every slot without breaking, so if row bands overlap the last
            // matching slot wins. The menu closes whether or not a row was hit.
            if (null != activeChannel && mouseX >= IndexFile.subBoxX * 1454785987 && mouseX <= 859112719 * StackUtils.subBoxWidth + 1454785987 * IndexFile.subBoxX && mouseY >= -1889774485 * ParamConfig.subBoxY && mouseY <= ParamConfig.subBoxY * -1889774485 + UiState.subBoxHeight * -601051981) {
               int hit = -1;

               for (int slot = 0; slot < activeChannel.refCount * -1194292711; ++slot) {
                  int rowY;
                  if (compactLayout) {
                     rowY = font.ascent * 720847107 + (20 + -1889774485 * ParamConfig.subBoxY) + 1 + slot * (-358083351 * rowHeight);
                     if (mouseY > rowY - font.ascent * 720847107 - 1 && mouseY < rowY + 1181388821 * font.descent) {
                        hit = slot;
                     }
                  } else {
                     rowY = rowHeight * -358083351 * slot + (-1889774485 * ParamConfig.subBoxY + 31);
                     if (mouseY > rowY - 13 && mouseY < 3 + rowY) {
                        hit = slot;
                     }
                  }
               }

               if (hit != -1) {
                  int slot = 0;
                  LinkedNodeIterator iter = new LinkedNodeIterator(activeChannel.list);

                  for (entry = (EntityDef)iter.first((byte)-112); entry != null; entry = (EntityDef)iter.next()) {
                     if (hit == slot) {
                        MenuState.performAction(entry, mouseX, mouseY, 837279253);
                        break;
                     }

                     ++slot;
                  }
               }

               FieldSetOp.closeMenu((byte)1);
            } else if (mouseX >= -1297430053 * ScriptOps4.boxX && mouseX <= NodeTable.boxWidth * 948444857 + ScriptOps4.boxX * -1297430053 && mouseY >= -1453961095 * MenuLayout.boxY && mouseY <= -1453961095 * MenuLayout.boxY + -502834981 * CanvasBuffer.boxHeight) {
               if (hasSubMenu) {
                  int hit = -1;

                  for (int slot = 0; slot < visibleCount * 1391177981; ++slot) {
                     int rowY;
                     if (compactLayout) {
                        rowY = slot * (rowHeight * -358083351) + (720847107 * font.ascent + (20 + -1453961095 * MenuLayout.boxY) + 1);
                        if (mouseY > rowY - font.ascent * 720847107 - 1 && mouseY < 1181388821 * font.descent + rowY) {
                           hit = slot;
                           break;
                        }
                     } else {
                        rowY = -358083351 * rowHeight * slot + (MenuLayout.boxY * -1453961095 + 31);
                        if (mouseY > rowY - 13 && mouseY < 3 + rowY) {
                           hit = slot;
                           break;
                        }
                     }
                  }

                  if (hit != -1) {
                     int slot = 0;
                     LinkedNodeIterator iter = new LinkedNodeIterator(channelList);

                     for (NodeQueue channel = (NodeQueue)iter.first((byte)-121); null != channel; channel = (NodeQueue)iter.next()) {
                        if (slot == hit) {
                           MenuState.performAction((EntityDef)((LinkNode)channel.list.sentinel).next, mouseX, mouseY, -2093859791);
                           FieldSetOp.closeMenu((byte)1);
                           return;
                        }

                        ++slot;
                     }
                  }
               } else {
                  int hit = -1;

                  // Slot i is drawn (entryCount - 1 - i) rows down, matching drawMenu. With 4
                  // entries, slot 0 sits three rows below the top row. The list order and the
                  // screen order are reversed.
                  for (int slot = 0; slot < 891295323 * entryCount; ++slot) {
                     int rowY;
                     if (compactLayout) {
                        rowY = -358083351 * rowHeight * (entryCount * 891295323 - 1 - slot) + (font.ascent * 720847107 + (MenuLayout.boxY * -1453961095 + 20) + 1);
                        if (mouseY > rowY - 720847107 * font.ascent - 1 && mouseY < 1181388821 * font.descent + rowY) {
                           hit = slot;
                        }
                     } else {
                        rowY = 31 + MenuLayout.boxY * -1453961095 + rowHeight * -358083351 * (entryCount * 891295323 - 1 - slot);
                        if (mouseY > rowY - 13 && mouseY < 3 + rowY) {
                           hit = slot;
                        }
                     }
                  }

                  if (-1 != hit) {
                     int slot = 0;
                     ListEntryIterator iter2 = new ListEntryIterator(entryList);

                     for (entry = (EntityDef)iter2.first((byte)-1); entry != null; entry = (EntityDef)iter2.next()) {
                        if (slot == hit) {
                           MenuState.performAction(entry, mouseX, mouseY, 1290090301);
                           break;
                        }

                        ++slot;
                     }
                  }

                  FieldSetOp.closeMenu((byte)1);
               }
            }
         } else {
            // Hover handling with no click: leaving the sub box by more than 10 pixels closes the
            // submenu. Leaving the main box by more than 10 pixels closes the whole menu.
            int hit = 0;
            if (null != activeChannel) {
               if (mouseX >= IndexFile.subBoxX * 1454785987 - 10 && mouseX <= IndexFile.subBoxX * 1454785987 + StackUtils.subBoxWidth * 859112719 + 10 && mouseY >= ParamConfig.subBoxY * -1889774485 - 10 && mouseY <= -601051981 * UiState.subBoxHeight + -1889774485 * ParamConfig.subBoxY + 10) {
                  hit = 1;
               } else {
                  PropertyDecoder.closeSubMenu((byte)54);
               }
            }

            if (hit == 0) {
               if (mouseX >= ScriptOps4.boxX * -1297430053 - 10 && mouseX <= -1297430053 * ScriptOps4.boxX + NodeTable.boxWidth * 948444857 + 10 && mouseY >= -1453961095 * MenuLayout.boxY - 10 && mouseY <= 10 + (-502834981 * CanvasBuffer.boxHeight + MenuLayout.boxY * -1453961095)) {
                  if (hasSubMenu) {
                     int slot = -1;
                     int rowTop = -1;

                     int entryRow;
                     for (entryRow = 0; entryRow < visibleCount * 1391177981; ++entryRow) {
                        int rowY;
                        if (compactLayout) {
                           rowY = font.ascent * 720847107 + (MenuLayout.boxY * -1453961095 + 20) + 1 + entryRow * (rowHeight * -358083351);
                           if (mouseY > rowY - font.ascent * 720847107 - 1 && mouseY < rowY + 1181388821 * font.descent) {
                              slot = entryRow;
                              rowTop = rowY - font.ascent * 720847107 - 1;
                              break;
                           }
                        } else {
                           rowY = entryRow * (-358083351 * rowHeight) + (31 + MenuLayout.boxY * -1453961095);
                           if (mouseY > rowY - 13 && mouseY < 3 + rowY) {
                              slot = entryRow;
                              rowTop = rowY - 13;
                              break;
                           }
                        }
                     }

                     if (slot != -1) {
                        entryRow = 0;
                        LinkedNodeIterator iter = new LinkedNodeIterator(channelList);

                        for (NodeQueue channel = (NodeQueue)iter.first((byte)-26); null != channel; channel = (NodeQueue)iter.next()) {
                           if (entryRow == slot) {
                              // A submenu opens only for channels holding more than one entry.
                              // Single-entry channels act as plain rows. rowTop is passed so the
                              // submenu lines up with the hovered row.
                              if (-1194292711 * channel.refCount > 1) {
                                 CompressionType.openSubMenu(channel, rowTop, 694717191);
                              }
                              break;
                           }

                           ++entryRow;
                        }
                     }
                  }
               } else {
                  FieldSetOp.closeMenu((byte)1);
               }
            }
         }
      } else {
         boolean primary = OpcodeTable.isTriggered(GameConstants2.keyBindings.primaryKey, target, -946926547);
         boolean secondary = OpcodeTable.isTriggered(GameConstants2.keyBindings.secondaryKey, target, 1746864427);
         boolean tertiary = OpcodeTable.isTriggered(GameConstants2.keyBindings.menuKey, target, 814191074);
         // In touch mode, or with one mouse button and three or more entries, a primary or
         // secondary press opens the menu instead of acting.
         if ((primary || secondary) && (1563665635 * client.mouseButtons == 1 && entryCount * 891295323 > 2 || NetworkUtil.isTouchMode((byte)8))) {
            tertiary = true;
         }

         if (tertiary && 891295323 * entryCount > 0) {
            // A pending widget target or item selection stops the menu from opening, and count is
            // set instead.
            if (client.targetWidget == null && 0 == 1596525721 * client.itemSelectionState) {
               MenuLayout.openMenu(mouseX, mouseY, 912001799);
            } else {
               count = 611977142;
            }
         } else if (secondary) {
            if (PlayerState2.secondaryEntry != null) {
               MenuState.performAction(PlayerState2.secondaryEntry, mouseX, mouseY, -951568848);
            }
         } else if (primary) {
            if (currentMessage != null) {
               // While a widget or item selection is pending, the default entry is stored in
               // pendingHoverEntry rather than run. It is cleared below once neither is pending.
               if ((client.targetWidget == null && 1596525721 * client.itemSelectionState <= 0 ? 0 : 1) != 0) {
                  count = -1841495077;
                  pendingHoverEntry = currentMessage;
               } else {
                  MenuState.performAction(currentMessage, mouseX, mouseY, 833308392);
               }
            } else if (client.emptyClickEnabled) {
               ControlSurface.handleEmptyClick(-1755558482);
            }
         }

         if (client.targetWidget == null && 0 == 1596525721 * client.itemSelectionState) {
            count = 0;
            pendingHoverEntry = null;
         }
      }

   }

   /**
    * Outer fill, then a 16-pixel title strip at y+1, then an outline from y+18 that is height-19
    * tall. For height 100 this spans y+18 to y+98.
    */
   static void drawFrame(Canvas2 canvas, int x, int y, int width, int height, int outer, int inner) {
      canvas.fillBox(x, y, width, height, outer, -855785592);
      canvas.fillBox(x + 1, 1 + y, width - 2, 16, inner, -1583616352);
      canvas.drawBox(x + 1, y + 18, width - 2, height - 19, inner, -1206251783);
   }

   /**
    * True for opcodes 44 through 53 and for 15.
    */
   static boolean isWidgetActionOp(int code) {
      return 44 == code || code == 45 || 46 == code || 47 == code || 48 == code || 49 == code || 50 == code || code == 51 || code == 52 || 53 == code || 15 == code;
   }

   /**
    * Ignored while the menu is open or once 506 entries exist. A groupId of -1 falls back to the
    * current group.
    */
   static void addEntry(String name, String label, int groupId, int opcodeA, int opcodeB, long timeA, int flagA, int flagB, boolean cancelable, boolean hidden, long timeB, boolean visibleOnly) {
      if (!active && entryCount * 891295323 < 506) {
         int parentId = -1 != groupId ? groupId : -1481846041 * client.currentGroupId;
         ClientBootstrap2.insertEntry(new EntityDef(name, label, parentId, opcodeA, opcodeB, timeA, flagA, flagB, cancelable, hidden, timeB, visibleOnly), 509226939);
      }
   }

   static {
      active = false;
      hasSubMenu = false;
      activeChannel = null;
      count = 0;
      entryCount = 0;
      visibleCount = 0;
      entryList = new MenuState();
      channelList = new EntryList2();
      cullListA = new MenuState();
      cullListB = new MenuState();
      channelCache = new LruCache(30);
      menuTarget = null;
      menuX = -2133881457;
      menuY = -1832557049;
      menuHeight = 1302607239;
      originY = 961397325;
      viewWidth = 0;
      viewHeight = 0;
      menuSpecial = null;
      menuMetrics = new Matrix();
      matrix = new Matrix4();
      compactLayout = false;
      fadeAmount = 0;
      cycleCounter = 1533497257;
      iconCache = new LruCache(8);
      colorBuffer = new float[4];
   }
}
