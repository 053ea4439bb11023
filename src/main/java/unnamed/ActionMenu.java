package unnamed;

import java.awt.Desktop;
import java.net.URI;
import java.util.List;

public class ActionMenu {
   /**
    * Groups keyed by a value derived from each entry's duration. Several categories can share one
    * key, so every lookup steps through nextMatchingNode until a group whose queueName equals the
    * entry's category turns up.
    */
   static PlayerState channelTable = new PlayerState(16);
   /**
    * Ordered list of all NodeQueue groups, kept in order by insertChannel; its order is the
    * top-down row order when the menu is drawn in grouped mode (hasSubMenu).
    */
   static EntryList2 channelList;
   /**
    * Scratch lists for handleMenuClick and updateSelection. Each call empties both, fills them
    * with the entries whose opcode is under 1000, then moves them back into entryList, A before B.
    */
   static NodeRing cullListA;
   static NodeRing cullListB;
   /**
    * Tooltip text origin stored by setMenuTarget and read back by drawHoverTooltip.
    */
   static int menuX;
   static int menuY;
   /**
    * Component whose box, font and text style drawHoverTooltip uses; while it is null no tooltip
    * is drawn at all.
    */
   static ClientState menuTarget;
   /**
    * Group whose popup is open, or null. openMenuLayout, openMenuAlt and layoutChannelPopup set it
    * together with the popup rectangle fields, and clearSelection clears it; the draw and hit-test
    * paths check it before they read the popup rectangle.
    */
   static NodeQueue activeChannel;
   /**
    * Menu font loaded from DataStores.assetLoader together with SimplePanel.spriteCache. The pair
    * is used only when both are non-null, otherwise drawing falls back to FontHolder.fontB12;
    * clearCaches nulls both so they load again.
    */
   static TextRenderer cachedSprite;
   /** Menu frame sprites, loaded on first draw and nulled by clearCaches. */
   static Pixmap titleLeft;
   /**
    * Header tile repeated between titleLeft and its mirrored copy; drawHeader loads it together
    * with titleLeft and only draws the sprite header when both exist.
    */
   static Pixmap titleMiddle;
   /**
    * Left side tile repeated down the menu by drawBorderTiles; Status.sharedHandle holds the
    * right-hand copy made from the same raster.
    */
   static Pixmap cachedLayer;
   /**
    * Bottom-left corner sprite. Its width and height also place the bottom-right corner and limit
    * how many bottom and side tiles fit.
    */
   static Pixmap bottomLeft;
   /**
    * Icon pixmaps keyed by sprite id, shared by buildImageTags, buildImageTags2 and buildIconTags,
    * so a sprite is rasterized again only after it drops out of the 8-entry cache.
    */
   static LruCache iconCache;
   /**
    * Projection matrix copied in by enqueueAction or enqueueTarget. While it is null, handleHover,
    * drawMinimap, drawMinimapAlt, drawMinimapClip and applyViewClip return at once, so no hover
    * entries exist before the first enqueue.
    */
   static Matrix menuSpecial;
   /**
    * Emptied multi-entry groups parked by the clear methods under the same kind of key
    * channelTable uses, so a later entry of the same category reuses its old NodeQueue (capacity
    * 30).
    */
   static LruCache channelCache;
   /**
    * Width and height of the 3D view, set by enqueueAction; handleHover divides the view-relative
    * cursor by them to reach the -1..1 range.
    */
   static int viewWidth;
   static int viewHeight;
   /**
    * Deferred click code. handleMenuClick stores one of two codes here when a widget or item
    * selection is pending; applyPendingAction later either dispatches pendingHoverEntry or lays
    * out the menu, then resets this to 0.
    */
   static int count;
   static final int MAX_MENU_HEIGHT = 400;
   /**
    * True while the menu is open. It freezes hasSubMenu, and addEntry(String...), addMessage,
    * queueMessage and the remove methods return early while it is set.
    */
   public static boolean active;
   /**
    * Cancel entry, with 1006 in the opcode position, rebuilt by setupPendingEntry and its twins
    * and put back by resetChannels and flushEntriesAndNotify after they empty the menu.
    */
   static EntityDef currentTarget;
   /**
    * Last entry of entryList after regrouping, or null with fewer than two entries; isQueueDone
    * and its twins test it for opcode 1007.
    */
   static EntityDef headNode;
   static final int ROW_BASE_OFFSET = 31;
   static final int HEADER_HEIGHT = 31;
   static final int SORT_ASCENDING = 1;
   /**
    * When true the main menu lists groups from channelList instead of single entries.
    * handleMenuClick decides it only while the menu is closed, so the layout cannot switch under
    * an open menu.
    */
   static boolean hasSubMenu;
   static final int ALIGN_LEFT = 0;
   static final int ALIGN_RIGHT = 1;
   /**
    * Four-float scratch for Matrix.unproject in handleHover: x, y, z and w, with x, y and z
    * divided by w to get a world point.
    */
   static float[] colorBuffer;
   /**
    * Entry a primary click runs without opening the menu, and the one drawHoverTooltip describes;
    * null with fewer than two entries.
    */
   static EntityDef currentMessage;
   public static final int COLOR_CHANNELS = 4;
   /**
    * Number of entries in entryList, compared with MAX_ENTRIES by the add methods and with 400 by
    * the option builders.
    */
   public static int entryCount;
   /**
    * Every current entry. The regroup pass in handleMenuClick reorders it each cycle before the
    * menu reads it.
    */
   static NodeRing entryList;
   static final int SORT_DESCENDING = 2;
   /**
    * Left edge of the 3D view despite its name: setPanelOrigin writes it, drawMinimap draws from
    * it and handleHover subtracts it from mouseX.
    */
   static int menuHeight;
   /**
    * Height of one menu row, recomputed from font ascent and descent by selectViewport; every row
    * position and hit band is a multiple of it.
    */
   static int rowHeight = -668977776;
   static Matrix menuMetrics;
   static Matrix4 matrix;
   /**
    * Selects row geometry. Compact rows put the baseline at top + 20 + ascent + 1 and hit-test by
    * ascent and descent; the other layout uses top + 31 and, in handleMenuClick, a fixed band from
    * 13 above to 3 below the baseline.
    */
   public static boolean compactLayout;
   static final int ALIGN_CENTER = 2;
   /**
    * Subtracted from 255 together with another counter to get the highlight and header alpha,
    * which is floored at 0.
    */
   static int fadeAmount;
   /**
    * Entry-count threshold for grouped mode; when it reads -1 the threshold test is off and only
    * the height test in handleMenuClick can turn grouping on.
    */
   public static int cycleCounter;
   static final int MAX_ENTRIES = 506;
   static final int SORT_NONE = 0;
   /**
    * Entry a deferred primary click will run; set together with count and cleared with it.
    */
   static EntityDef pendingHoverEntry;
   /**
    * Number of groups, which is the row count in grouped mode.
    */
   public static int visibleCount;
   static final int SUBMENU_DEPTH = 3;
   public static final int MAX_SUBMENUS = 7;
   static final int FADE_STEPS = 5;
   static final int ICON_GAP = 6;
   /**
    * Top edge of the 3D view, paired with menuHeight as the view's left edge.
    */
   static int originY;
   static final int ICON_CACHE_SIZE = 8;

   /**
    * Refreshes every entry whose type passes isNpcActionOp, in list order.
    */
   static void runPendingActions() {
      EntityDef entry;
      for (entry = (EntityDef)entryList.nextNodeOrNull((byte)79); entry != null; entry = (EntityDef)entryList.pollCursor(1062888909)) {
         // The opcode is read from flags; only the component-option opcodes 57, 58, 1007, 25 and
         // 30 pass.
         if (isNpcActionOp(entry.flags * 602645439)) {
            DrawSurface.refreshNode(entry, 840226028);
         }
      }

   }

   /**
    * Draws one row with its baseline at top: the text from az.bq plus any icon tags, three pixels
    * in from left. colourB replaces colourA while the pointer is over the row and the entry is
    * visible, which gives text its hover colour in every menu style.
    */
   static void drawEntryRow(int mouseX, int mouseY, int left, int spare4, int width, int spare6, int top, EntityDef entry, TextRenderer renderer, Archive2 font, int colourA, int colourB, byte check) {
      // The row box is open on all sides: x strictly between left and left + width, y strictly
      // between top - ascent - 1 and top + descent. With top 100, ascent 12 and descent 3, mouseY
      // 88 through 102 counts as inside.
      if (mouseX > left && mouseX < left + width && mouseY > top - font.ascent * 720847107 - 1 && mouseY < font.descent * 1181388821 + top && entry.visible) {
         colourA = colourB;
      }

      // Icon ids for the entry, or null; their tags are appended the same way measureEntryWidth
      // does, so the measured width matches what is drawn.
      int[] ids = ImageSpec.resolvePixels(entry, (byte)103);
      String text = az.bq(entry, 1178831363);
      if (null != ids) {
         text = text + Projectile2.buildChatIcons(ids, 1234749003);
      }

      // Drawn with the shared text random seed and key counter, and with Settings.iconSprites so
      // each <img=n> tag renders the glyph stored at slot n.
      renderer.drawRandomizedText(text, left + 3, top, colourA, 0, client.textRandom, XpTable.keyCounter, Settings.iconSprites, IconMetrics.widths, (byte)1);
      // Entries flagged loop get the compass model five pixels after the measured text,
      // top-aligned with the glyphs at top - ascent.
      if (entry.loop) {
         MinimapHintSettings.compassModel.drawAt(5 + left + font.measureText(text, (byte)-87), top - 720847107 * font.ascent);
      }

   }

   /**
    * Stores the component and text position that drawHoverTooltip later uses.
    */
   static void setMenuTarget(ClientState target, int x, int y) {
      menuTarget = target;
      menuX = x * 2133881457;
      menuY = 1832557049 * y;
   }

   /**
    * Returns the second-to-last entry chosen by the regroup pass, null with two or fewer entries;
    * peekSecondaryEntry and several other getters return the same field.
    */
   public static EntityDef getTargetEntry() {
      return PlayerState2.instance;
   }

   /**
    * Tests one bit of the session flags through FlagUtil.isSet; isAltModeOn, checkReady and
    * isViewportReady do the same with other arguments.
    */
   static boolean isAltModeHeld() {
      return FlagUtil.isSet(GameConstants2.sessionRef.flags, 141578322);
   }

   static boolean isAltModeOn() {
      return FlagUtil.isSet(GameConstants2.sessionRef.flags, 709609470);
   }

   /**
    * Asks OpcodeTable.checkInteraction whether the binding fires, passing no input event.
    */
   static boolean isBindingTriggered(PathStrategy binding) {
      return OpcodeTable.checkInteraction(binding, null, -466239958);
   }

   /**
    * Draws the plain menu style: a framed box with the title, then rows of entries or groups, then
    * the open group popup on top, all in FontHolder.fontB12 with normal colour -1 and hover colour
    * -256.
    */
   static void drawMenu(Canvas2 canvas) {
      int colour = -10660793;
      // SpriteLoader.drawFrame gets the same rectangle the hit tests in handleMenuClick use, so
      // the visible frame and the clickable area agree.
      SpriteLoader.drawFrame(canvas, -1297430053 * ScriptOps4.stateCounter, -1453961095 * MenuLayout.menuY, NodeTable.nextId * 948444857, CanvasBuffer.instanceCount * -502834981, colour, -16777216, (byte)-22);
      // Title baseline 14 pixels below the menu top and 3 pixels in from the left.
      FontHolder.fontB12.drawString(Config2.titleText.get(Language.current, (byte)0), -1297430053 * ScriptOps4.stateCounter + 3, 14 + MenuLayout.menuY * -1453961095, colour, -1, (byte)103);
      int mouseX = ScriptState.keyboard.getX(-270357030);
      int mouseY = ScriptState.keyboard.getY(580776450);
      if (!hasSubMenu) {
         int row = 0;

         for (EntityDef entry = (EntityDef)entryList.nextNodeOrNull((byte)34); entry != null; entry = (EntityDef)entryList.pollCursor(1345495098)) {
            // Single-list rows run bottom-up, so the first entry is on the lowest row. With the
            // menu at y 100, 15-pixel rows and three entries, rows 0, 1 and 2 get baselines 161,
            // 146 and 131.
            int rowY = MenuLayout.menuY * -1453961095 + 31 + rowHeight * -358083351 * (891295323 * entryCount - 1 - row);
            drawEntryRow(mouseX, mouseY, -1297430053 * ScriptOps4.stateCounter, MenuLayout.menuY * -1453961095, 948444857 * NodeTable.nextId, -502834981 * CanvasBuffer.instanceCount, rowY, entry, FontHolder.fontB12, GraphicElement.loader, -1, -256, (byte)50);
            ++row;
         }
      } else {
         int row = 0;

         for (NodeQueue channel = (NodeQueue)channelList.first(-2102394232); null != channel; channel = (NodeQueue)channelList.next(-1515004742)) {
            // Group rows run top-down from the menu top + 31, one per group in channelList order.
            int rowY = row * (-358083351 * rowHeight) + (-1453961095 * MenuLayout.menuY + 31);
            // A group with exactly one entry is drawn as that entry, whose first and last nodes
            // are the same; larger groups are drawn by PingWorker.drawEntry.
            if (1 == -1194292711 * channel.refCount) {
               drawEntryRow(mouseX, mouseY, ScriptOps4.stateCounter * -1297430053, MenuLayout.menuY * -1453961095, NodeTable.nextId * 948444857, CanvasBuffer.instanceCount * -502834981, rowY, (EntityDef)channel.list.sentinel.next, FontHolder.fontB12, GraphicElement.loader, -1, -256, (byte)38);
            } else {
               PingWorker.drawEntry(mouseX, mouseY, -1297430053 * ScriptOps4.stateCounter, MenuLayout.menuY * -1453961095, NodeTable.nextId * 948444857, -502834981 * CanvasBuffer.instanceCount, rowY, channel, FontHolder.fontB12, GraphicElement.loader, -1, -256, 1666598162);
            }

            ++row;
         }

         // The popup is drawn after the main rows so it covers them where they overlap.
         if (activeChannel != null) {
            SpriteLoader.drawFrame(canvas, IndexFile.readCount * 1454785987, ParamConfig.counter * -1889774485, StackUtils.frameCounter * 859112719, UiState.subMenuHeight * -601051981, colour, -16777216, (byte)-43);
            FontHolder.fontB12.drawString(activeChannel.queueName, 1454785987 * IndexFile.readCount + 3, ParamConfig.counter * -1889774485 + 14, colour, -1, (byte)97);
            int subRow = 0;

            for (EntityDef entry = (EntityDef)activeChannel.list.first(-2091463591); null != entry; entry = (EntityDef)activeChannel.list.next(-1515004742)) {
               // Popup rows run top-down from the popup top + 31, one per entry of the group.
               int rowY = 31 + -1889774485 * ParamConfig.counter + -358083351 * rowHeight * subRow;
               drawEntryRow(mouseX, mouseY, IndexFile.readCount * 1454785987, ParamConfig.counter * -1889774485, StackUtils.frameCounter * 859112719, UiState.subMenuHeight * -601051981, rowY, entry, FontHolder.fontB12, GraphicElement.loader, -1, -256, (byte)1);
               ++subRow;
            }
         }
      }

   }

   /**
    * Rebuilds the cancel entry in currentTarget from the localized cancel text, in the current
    * group and with 1006 in the opcode position; resetPendingEntry, createStatusMessage and
    * initPlaceholder build the same entry.
    */
   static void setupPendingEntry() {
      currentTarget = new EntityDef(Config2.cancelText.get(Language.current, (byte)0), "", client.currentGroupId * -1481846041, 1006, -1, 0L, 0, 0, true, false, 0L, true);
   }

   /**
    * Returns PlayerState2.instance, the second-to-last entry after regrouping, or null.
    */
   public static EntityDef peekSecondaryEntry() {
      return PlayerState2.instance;
   }

   /**
    * Same construction as setupPendingEntry.
    */
   static void resetPendingEntry() {
      currentTarget = new EntityDef(Config2.cancelText.get(Language.current, (byte)0), "", client.currentGroupId * -1481846041, 1006, -1, 0L, 0, 0, true, false, 0L, true);
   }

   /**
    * Tags are numbered from PoolNode.spareCountA and fill the shared Settings.iconSprites array from
    * there. Ids whose definition has icon -1, or whose sprite cannot be loaded, add no tag and use
    * no index.
    */
   static String buildImageTags(int[] ids) {
      StringBuilder builder = new StringBuilder();
      // Example: ids [a, b] where a has a loadable icon and b's icon is -1 give " <img=base>" and
      // use one slot.
      int iconIndex = PoolNode.spareCountA * 1465685927;

      for (int index = 0; index < ids.length; ++index) {
         ByteUtils def = ClientUpdater.sharedFrame.getEntry(ids[index], 263916207);
         // Definitions without an icon add nothing and consume no slot.
         if (-1 != def.spriteId * 313209825) {
            // The cache is checked before loading, so the raster is read and converted only when
            // the sprite is not cached.
            Pixmap pixmap = (Pixmap)iconCache.findObject(313209825 * def.spriteId);
            if (null == pixmap) {
               // Frame 0 of the sprite group; null when the archive cannot supply it, in which
               // case this id adds no tag.
               Raster raster = RasterLoader.load(SpriteArchives.sprites, def.spriteId * 313209825, 0);
               if (null != raster) {
                  pixmap = ChartElement.sharedBuffer.createPixmap(raster, true);
                  iconCache.putPlain(pixmap, 313209825 * def.spriteId);
               }
            }

            if (pixmap != null) {
               // The glyph slot and the tag number are the same value, which is how the text
               // renderer finds the glyph for the tag.
               Settings.iconSprites[iconIndex] = pixmap;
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
    * at once while a modal selection is set (selectedIndex >= 0).
    */
   static void handleMenuClick() {
      // A selected index of 0 or more means a modal selection owns the input this cycle, so
      // neither regrouping nor clicks happen.
      if (-2061231489 * client.selectedIndex >= 0) {
         return;
      }

      // Font metrics for the compact-layout hit bands used below.
      Archive2 font = Packets.pickCurrentSettings(-1849997286);
      if (!active) {
         // Grouped mode when the count reaches cycleCounter (unless it reads -1) or when the rows
         // would not fit: row height times entry count plus 26 (compact) or 22. With 15-pixel
         // rows, 40 entries and the normal layout, 622 exceeds a 503-pixel canvas, so groups are
         // shown.
         hasSubMenu = -1 != cycleCounter * -245679257 && 891295323 * entryCount >= -245679257 * cycleCounter || -358083351 * rowHeight * (entryCount * 891295323) + (compactLayout ? 26 : 22) > -2060788219 * client.canvasHeight;
      }

      // Both scratch lists start empty so only this cycle's entries are moved back.
      cullListA.unlinkAll((byte)0);
      cullListB.unlinkAll((byte)0);

      EntityDef entry;
      // Entries with opcode 1000 or more are left where they are; every other entry is unlinked
      // and appended to one of the scratch lists, keeping relative order.
      for (entry = (EntityDef)entryList.nextNodeOrNull((byte)118); null != entry; entry = (EntityDef)entryList.pollCursor(2077015578)) {
         int type = 602645439 * entry.flags;
         if (type < 1000) {
            entry.unlink(-38285588);
            // The targeted-use opcodes 59, 2, 8, 17, 15, 16 and 58, the isSpecialOpcode set, go to
            // cullListB; every other opcode under 1000 goes to cullListA.
            if (type != 59 && type != 2 && 8 != type && 17 != type && 15 != type && 16 != type && type != 58) {
               cullListA.appendNode(entry, (byte)14);
            } else {
               cullListB.appendNode(entry, (byte)-10);
            }
         }
      }

      // A is moved back first and B second. The last entry of entryList becomes headNode and sits
      // on the top row, so this order decides which entry becomes the default.
      cullListA.moveAllTo(entryList, -236213415);
      cullListB.moveAllTo(entryList, -1049716695);
      // Example: entries E1..E4 in list order give headNode E4 and PlayerState2.instance E3;
      // currentMessage is E3 when ByteStreamReader.isFlagSet holds and E4 otherwise. With exactly
      // two entries both currentMessage and headNode are E2.
      if (891295323 * entryCount > 1) {
         if (ByteStreamReader.isFlagSet(1909920026) && entryCount * 891295323 > 2) {
            currentMessage = (EntityDef)entryList.sentinel.prev.prev;
         } else {
            currentMessage = (EntityDef)entryList.sentinel.prev;
         }

         headNode = (EntityDef)entryList.sentinel.prev;
         if (entryCount * 891295323 > 2) {
            PlayerState2.instance = (EntityDef)headNode.prev;
         } else {
            PlayerState2.instance = null;
         }
      } else {
         currentMessage = null;
         headNode = null;
         PlayerState2.instance = null;
      }

      // The first queued mouse event supplies the click position; with none queued, the live
      // pointer position is used.
      AbstractModeSource target = (AbstractModeSource)client.mouseEvents.nextNodeOrNull((byte)122);
      int mouseX;
      int mouseY;
      if (null != target) {
         mouseX = target.getDepth(1408548873);
         mouseY = target.getAlpha(1916203463);
      } else {
         mouseX = ScriptState.keyboard.getX(-270357030);
         mouseY = ScriptState.keyboard.getY(-1669748059);
      }

      if (active) {
         // Only a press matching the session's overrideModel selects a row while the menu is open;
         // anything else is handled as hover below.
         if (OpcodeTable.checkInteraction(GameConstants2.sessionRef.overrideModel, target, 1300267818)) {
            // Pointer inside the open group popup, edges included.
            if (null != activeChannel && mouseX >= IndexFile.readCount * 1454785987 && mouseX <= 859112719 * StackUtils.frameCounter + 1454785987 * IndexFile.readCount && mouseY >= -1889774485 * ParamConfig.counter && mouseY <= ParamConfig.counter * -1889774485 + UiState.subMenuHeight * -601051981) {
               int hit = -1;

               // Rows are tested without break, so where bands overlap the later row wins. Normal
               // layout with the popup top at 200 and 15-pixel rows: slot 2 has baseline 261 and
               // is hit for mouseY 249 through 263.
               for (int slot = 0; slot < activeChannel.refCount * -1194292711; ++slot) {
                  int rowY;
                  if (compactLayout) {
                     rowY = font.ascent * 720847107 + (20 + -1889774485 * ParamConfig.counter) + 1 + slot * (-358083351 * rowHeight);
                     if (mouseY > rowY - font.ascent * 720847107 - 1 && mouseY < rowY + 1181388821 * font.descent) {
                        hit = slot;
                     }
                  } else {
                     rowY = rowHeight * -358083351 * slot + (-1889774485 * ParamConfig.counter + 31);
                     if (mouseY > rowY - 13 && mouseY < 3 + rowY) {
                        hit = slot;
                     }
                  }
               }

               if (hit != -1) {
                  // The hit slot is turned into an entry by walking the group's list from its
                  // first node.
                  int slot = 0;
                  LinkedNodeIterator iter = new LinkedNodeIterator(activeChannel.list);

                  for (entry = (EntityDef)iter.resetAndNext((byte)-112); entry != null; entry = (EntityDef)iter.next()) {
                     if (hit == slot) {
                        NodeRing.dispatchMenuAction(entry, mouseX, mouseY, 837279253);
                        break;
                     }

                     ++slot;
                  }
               }

               // Client state is reset after any press inside the popup, whether or not it landed
               // on a row.
               FieldSetOp.resetClientState((byte)1);
            } else if (mouseX >= -1297430053 * ScriptOps4.stateCounter && mouseX <= NodeTable.nextId * 948444857 + ScriptOps4.stateCounter * -1297430053 && mouseY >= -1453961095 * MenuLayout.menuY && mouseY <= -1453961095 * MenuLayout.menuY + -502834981 * CanvasBuffer.instanceCount) {
               if (hasSubMenu) {
                  int hit = -1;

                  // Group rows stop at the first matching band.
                  for (int slot = 0; slot < visibleCount * 1391177981; ++slot) {
                     int rowY;
                     if (compactLayout) {
                        rowY = slot * (rowHeight * -358083351) + (720847107 * font.ascent + (20 + -1453961095 * MenuLayout.menuY) + 1);
                        if (mouseY > rowY - font.ascent * 720847107 - 1 && mouseY < 1181388821 * font.descent + rowY) {
                           hit = slot;
                           break;
                        }
                     } else {
                        rowY = -358083351 * rowHeight * slot + (MenuLayout.menuY * -1453961095 + 31);
                        if (mouseY > rowY - 13 && mouseY < 3 + rowY) {
                           hit = slot;
                           break;
                        }
                     }
                  }

                  if (hit != -1) {
                     int slot = 0;
                     LinkedNodeIterator iter = new LinkedNodeIterator(channelList);

                     for (NodeQueue channel = (NodeQueue)iter.resetAndNext((byte)-121); null != channel; channel = (NodeQueue)iter.next()) {
                        if (slot == hit) {
                           // Pressing a group row runs the group's last entry (sentinel.prev);
                           // groups with several entries are opened by hover instead.
                           NodeRing.dispatchMenuAction((EntityDef)channel.list.sentinel.prev, mouseX, mouseY, -2093859791);
                           FieldSetOp.resetClientState((byte)1);
                           return;
                        }

                        ++slot;
                     }
                  }
               } else {
                  int hit = -1;

                  // Single-list slots are numbered bottom-up like the drawing, so slot 0 is the
                  // lowest row and maps to the first entry of entryList.
                  for (int slot = 0; slot < 891295323 * entryCount; ++slot) {
                     int rowY;
                     if (compactLayout) {
                        rowY = -358083351 * rowHeight * (entryCount * 891295323 - 1 - slot) + (font.ascent * 720847107 + (MenuLayout.menuY * -1453961095 + 20) + 1);
                        if (mouseY > rowY - 720847107 * font.ascent - 1 && mouseY < 1181388821 * font.descent + rowY) {
                           hit = slot;
                        }
                     } else {
                        rowY = 31 + MenuLayout.menuY * -1453961095 + rowHeight * -358083351 * (entryCount * 891295323 - 1 - slot);
                        if (mouseY > rowY - 13 && mouseY < 3 + rowY) {
                           hit = slot;
                        }
                     }
                  }

                  // ListEntryIterator walks entryList from its first entry, so slot n reaches the
                  // n-th entry.
                  if (-1 != hit) {
                     int slot = 0;
                     ListEntryIterator iter2 = new ListEntryIterator(entryList);

                     for (entry = (EntityDef)iter2.nextEntry((byte)-1); entry != null; entry = (EntityDef)iter2.next()) {
                        if (slot == hit) {
                           NodeRing.dispatchMenuAction(entry, mouseX, mouseY, 1290090301);
                           break;
                        }

                        ++slot;
                     }
                  }

                  FieldSetOp.resetClientState((byte)1);
               }
            }
         } else {
            // No selecting press: the pointer is handled as hover. hit becomes 1 when it is inside
            // the popup or its 10-pixel margin.
            int hit = 0;
            if (null != activeChannel) {
               // The popup keeps a 10-pixel margin so small overshoots do not leave it; moving
               // beyond the margin calls PropertyDecoder.resetSoundState.
               if (mouseX >= IndexFile.readCount * 1454785987 - 10 && mouseX <= IndexFile.readCount * 1454785987 + StackUtils.frameCounter * 859112719 + 10 && mouseY >= ParamConfig.counter * -1889774485 - 10 && mouseY <= -601051981 * UiState.subMenuHeight + -1889774485 * ParamConfig.counter + 10) {
                  hit = 1;
               } else {
                  PropertyDecoder.resetSoundState((byte)54);
               }
            }

            if (hit == 0) {
               // The main menu has the same 10-pixel margin; moving beyond it resets client state.
               if (mouseX >= ScriptOps4.stateCounter * -1297430053 - 10 && mouseX <= -1297430053 * ScriptOps4.stateCounter + NodeTable.nextId * 948444857 + 10 && mouseY >= -1453961095 * MenuLayout.menuY - 10 && mouseY <= 10 + (-502834981 * CanvasBuffer.instanceCount + MenuLayout.menuY * -1453961095)) {
                  if (hasSubMenu) {
                     int slot = -1;
                     int rowTop = -1;

                     int entryRow;
                     // Find the group row under the pointer and remember the top edge of its band,
                     // which the popup is aligned to.
                     for (entryRow = 0; entryRow < visibleCount * 1391177981; ++entryRow) {
                        int rowY;
                        if (compactLayout) {
                           rowY = font.ascent * 720847107 + (MenuLayout.menuY * -1453961095 + 20) + 1 + entryRow * (rowHeight * -358083351);
                           if (mouseY > rowY - font.ascent * 720847107 - 1 && mouseY < rowY + 1181388821 * font.descent) {
                              slot = entryRow;
                              // Top of the compact band, ascent + 1 above the baseline.
                              rowTop = rowY - font.ascent * 720847107 - 1;
                              break;
                           }
                        } else {
                           rowY = entryRow * (-358083351 * rowHeight) + (31 + MenuLayout.menuY * -1453961095);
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

                        for (NodeQueue channel = (NodeQueue)iter.resetAndNext((byte)-26); null != channel; channel = (NodeQueue)iter.next()) {
                           if (entryRow == slot) {
                              // Only groups with more than one entry open a popup; a single-entry
                              // row acts directly when pressed.
                              if (-1194292711 * channel.refCount > 1) {
                                 CompressionType.layoutMenu(channel, rowTop, 694717191);
                              }
                              break;
                           }

                           ++entryRow;
                        }
                     }
                  }
               } else {
                  FieldSetOp.resetClientState((byte)1);
               }
            }
         }
      } else {
         // Three bindings tested against the same event: primary press, secondary press and
         // explicit menu open.
         boolean primary = OpcodeTable.checkInteraction(GameConstants2.sessionRef.primaryModel, target, -946926547);
         boolean secondary = OpcodeTable.checkInteraction(GameConstants2.sessionRef.secondaryModel, target, 1746864427);
         boolean tertiary = OpcodeTable.checkInteraction(GameConstants2.sessionRef.tertiaryModel, target, 814191074);
         // A primary or secondary press opens the menu instead when client.mouseButtons reads 1
         // and there are more than two entries, or when NetworkUtil.isStatusComplete holds.
         if ((primary || secondary) && (1563665635 * client.mouseButtons == 1 && entryCount * 891295323 > 2 || NetworkUtil.isStatusComplete((byte)8))) {
            tertiary = true;
         }

         // The menu opens only with at least one entry; while a widget or an item selection is
         // pending, the open is stored in count for applyPendingAction.
         if (tertiary && 891295323 * entryCount > 0) {
            if (client.pendingWidget == null && 0 == 1596525721 * client.itemSelectionState) {
               MenuLayout.layoutMenu(mouseX, mouseY, 912001799);
            } else {
               count = 611977142;
            }
         } else if (secondary) {
            // A secondary press runs the second-to-last entry if one exists, without opening the
            // menu.
            if (PlayerState2.instance != null) {
               NodeRing.dispatchMenuAction(PlayerState2.instance, mouseX, mouseY, -951568848);
            }
         } else if (primary) {
            if (currentMessage != null) {
               // A primary press runs currentMessage now, or defers it when a widget is pending or
               // itemSelectionState is positive.
               if ((client.pendingWidget == null && 1596525721 * client.itemSelectionState <= 0 ? 0 : 1) != 0) {
                  count = -1841495077;
                  pendingHoverEntry = currentMessage;
               } else {
                  NodeRing.dispatchMenuAction(currentMessage, mouseX, mouseY, 833308392);
               }
            } else if (client.commitOnEmptyClick) {
               ScriptNode.commitCachedFrame(-1755558482);
            }
         }

         // Deferred state is cleared only when nothing is pending, which excludes the deferral
         // case at the menu open above, so that stored code reaches applyPendingAction.
         if (client.pendingWidget == null && 0 == 1596525721 * client.itemSelectionState) {
            count = 0;
            pendingHoverEntry = null;
         }
      }

   }

   /**
    * Fills the whole box with outer, then a 16-pixel title bar one pixel in with inner, then
    * outlines the body from y + 18 with inner. For x 10, y 20, width 100 and height 80 the bar
    * covers y 21..36 and the outline starts at y 38 with height 61.
    */
   static void drawFrame(Canvas2 canvas, int x, int y, int width, int height, int outer, int inner) {
      canvas.fillBox(x, y, width, height, outer, -855785592);
      canvas.fillBox(x + 1, 1 + y, width - 2, 16, inner, -1583616352);
      canvas.drawBox(x + 1, y + 18, width - 2, height - 19, inner, -1206251783);
   }

   /**
    * Player-option opcodes: processMenuAction sends playerOption1..10 for 44 to 53 and a
    * use-on-player packet for 15.
    */
   static boolean isWidgetActionOp(int code) {
      return 44 == code || code == 45 || 46 == code || 47 == code || 48 == code || 49 == code || 50 == code || code == 51 || code == 52 || 53 == code || 15 == code;
   }

   /**
    * Adds an entry unless the menu is open or already holds MAX_ENTRIES (506); a groupId of -1
    * means the current group. The entry goes to ClientBootstrap2.cacheNamedEntry rather than
    * straight into entryList.
    */
   static void addEntry(String name, String label, int groupId, int opcodeA, int opcodeB, long timeA, int flagA, int flagB, boolean cancelable, boolean hidden, long timeB, boolean visibleOnly) {
      if (!active && entryCount * 891295323 < MAX_ENTRIES) {
         int parentId = -1 != groupId ? groupId : -1481846041 * client.currentGroupId;
         ClientBootstrap2.cacheNamedEntry(new EntityDef(name, label, parentId, opcodeA, opcodeB, timeA, flagA, flagB, cancelable, hidden, timeB, visibleOnly), 509226939);
      }
   }

   static {
      // Starting state: menu closed and empty, no open popup, no deferred action, empty caches;
      // the menu and view position fields also get their starting values here.
      active = false;
      hasSubMenu = false;
      activeChannel = null;
      count = 0;
      entryCount = 0;
      visibleCount = 0;
      entryList = new NodeRing();
      channelList = new EntryList2();
      cullListA = new NodeRing();
      cullListB = new NodeRing();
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
      // actionQueue, declared further down, is the camera matrix drawMinimap applies and
      // handleHover loads first.
      actionQueue = new Matrix4();
      compactLayout = false;
      fadeAmount = 0;
      cycleCounter = 1533497257;
      iconCache = new LruCache(8);
      colorBuffer = new float[4];
   }

    static final int ROW_OFFSET = 31;

    static final int BUTTON_ACTION = 2;

    static final int ENTRY_CAP = 506;


    /**
     * Same per-cycle flow as handleMenuClick, appending to the scratch lists with appendNodeAlt
     * and returning straight out of the grouped branches; the row geometry and default-entry rules
     * are identical.
     */
    static void updateSelection() {
        if (-2061231489 * client.selectedIndex >= 0) {
            return;
        }
        // Metrics for compact hit bands, picked the same way as in handleMenuClick.
        Archive2 archive = Packets.pickCurrentSettings(-320976243);
        if (!active) {
            // Grouping is recomputed only while closed: with cycleCounter reading 30, a thirtieth
            // entry switches to groups even when the rows would fit.
            hasSubMenu = -1 != cycleCounter * -245679257 && 891295323 * entryCount >= -245679257 * cycleCounter
                    || -358083351 * rowHeight * (entryCount * 891295323) + (compactLayout ? 26 : 22) > -2060788219 * client.canvasHeight;
        }
        cullListA.unlinkAll((byte) 0);
        cullListB.unlinkAll((byte) 0);
        for (EntityDef entity = (EntityDef) entryList.nextNodeOrNull((byte) 78); null != entity; entity = (EntityDef) entryList.pollCursor(489857172)) {
            int i1 = 602645439 * entity.flags;
            if (i1 < 1000) {
                entity.unlink(-1353170709);
                // Entries with these action types are moved behind the others
                if (i1 != 59 && i1 != 2 && 8 != i1 && 17 != i1 && 15 != i1 && 16 != i1 && i1 != 58) {
                    cullListA.appendNodeAlt(entity, (byte) -85);
                } else {
                    cullListB.appendNodeAlt(entity, (byte) 16);
                }
            }
        }
        cullListA.moveAllTo(entryList, -2053329416);
        cullListB.moveAllTo(entryList, 1737661657);
        // With zero or one entry, all three targets are null. With two, both currentMessage and
        // headNode are the last entry. With more than two, PlayerState2.instance is the second to last
        // entry, and so is currentMessage when MenuSettings is enabled.
        if (891295323 * entryCount > 1) {
            if (ByteStreamReader.isFlagSet(1483573113) && entryCount * 891295323 > 2) {
                currentMessage = (EntityDef) entryList.sentinel.prev.prev;
            } else {
                currentMessage = (EntityDef) ActionMenu.entryList.sentinel.prev;
            }
            headNode = (EntityDef) entryList.sentinel.prev;
            if (entryCount * 891295323 > 2) {
                PlayerState2.instance = (EntityDef) headNode.prev;
            } else {
                PlayerState2.instance = null;
            }
        } else {
            currentMessage = null;
            headNode = null;
            PlayerState2.instance = null;
        }
        // A queued mouse event wins over the live pointer position.
        AbstractModeSource event = (AbstractModeSource) client.mouseEvents.nextNodeOrNull((byte) 98);
        int mouseX;
        int mouseY;
        if (null != event) {
            mouseX = event.getDepth(1453689667);
            mouseY = event.getAlpha(1418609594);
        } else {
            mouseX = ScriptState.keyboard.getX(-270357030);
            mouseY = ScriptState.keyboard.getY(1532725875);
        }
        if (active) {
            if (OpcodeTable.checkInteraction(GameConstants2.sessionRef.overrideModel, event, 225809043)) {
                // Popup press: the compact band per row runs from baseline - ascent - 1 to
                // baseline + descent, exclusive.
                if (null != activeChannel && mouseX >= IndexFile.readCount * 1454785987 && mouseX <= 859112719 * StackUtils.frameCounter + 1454785987 * IndexFile.readCount
                        && mouseY >= -1889774485 * ParamConfig.counter && mouseY <= ParamConfig.counter * -1889774485 + UiState.subMenuHeight * -601051981) {
                    int selected = -1;
                    for (int row = 0; row < activeChannel.refCount * -1194292711; row++) {
                        if (compactLayout) {
                            int rowY = archive.ascent * 720847107 + (20 + -1889774485 * ParamConfig.counter) + 1 + row * (-358083351 * rowHeight);
                            if (mouseY > rowY - archive.ascent * 720847107 - 1 && mouseY < rowY + 1181388821 * archive.descent) {
                                selected = row;
                            }
                        } else {
                            int rowY = rowHeight * -358083351 * row + (-1889774485 * ParamConfig.counter + 31);
                            if (mouseY > rowY - 13 && mouseY < 3 + rowY) {
                                selected = row;
                            }
                        }
                    }
                    if (selected != -1) {
                        // The row found above becomes an entry by counting nodes of
                        // activeChannel's list from the start.
                        int index = 0;
                        LinkedNodeIterator iterator = new LinkedNodeIterator(activeChannel.list);
                        for (EntityDef entity = (EntityDef) iterator.resetAndNext((byte) -53); entity != null; entity = (EntityDef) iterator.next()) {
                            if (selected == index) {
                                NodeRing.dispatchMenuAction(entity, mouseX, mouseY, 802482196);
                                break;
                            }
                            index++;
                        }
                    }
                    // State is reset after any press inside the popup.
                    FieldSetOp.resetClientState((byte) 1);
                } else if (mouseX >= -1297430053 * ScriptOps4.stateCounter && mouseX <= NodeTable.nextId * 948444857 + ScriptOps4.stateCounter * -1297430053
                        && mouseY >= -1453961095 * MenuLayout.menuY && mouseY <= -1453961095 * MenuLayout.menuY + -502834981 * CanvasBuffer.instanceCount) {
                    if (hasSubMenu) {
                        int selected = -1;
                        // Grouped rows run top-down and stop at the first match.
                        for (int row = 0; row < visibleCount * 1391177981; row++) {
                            if (compactLayout) {
                                int rowY = row * (rowHeight * -358083351) + (720847107 * archive.ascent + (20 + -1453961095 * MenuLayout.menuY) + 1);
                                if (mouseY > rowY - archive.ascent * 720847107 - 1 && mouseY < 1181388821 * archive.descent + rowY) {
                                    selected = row;
                                    break;
                                }
                            } else {
                                int rowY = -358083351 * rowHeight * row + (MenuLayout.menuY * -1453961095 + 31);
                                if (mouseY > rowY - 13 && mouseY < 3 + rowY) {
                                    selected = row;
                                    break;
                                }
                            }
                        }
                        if (selected != -1) {
                            int index = 0;
                            LinkedNodeIterator iterator = new LinkedNodeIterator(channelList);
                            for (NodeQueue queue = (NodeQueue) iterator.resetAndNext((byte) -25); null != queue; queue = (NodeQueue) iterator.next()) {
                                if (index == selected) {
                                    // A group row press runs its last entry and resets client
                                    // state.
                                    NodeRing.dispatchMenuAction((EntityDef) queue.list.sentinel.prev, mouseX, mouseY, 710915017);
                                    FieldSetOp.resetClientState((byte) 1);
                                    return;
                                }
                                index++;
                            }
                            return;
                        }
                        return;
                    }
                    int selected = -1;
                    // Bottom-up slots, so the band for slot 0 lies lowest; with 4 entries slot 0
                    // sits three rows below the top row.
                    for (int row = 0; row < 891295323 * entryCount; row++) {
                        if (compactLayout) {
                            int rowY = -358083351 * rowHeight * (entryCount * 891295323 - 1 - row)
                                    + (archive.ascent * 720847107 + (MenuLayout.menuY * -1453961095 + 20) + 1);
                            if (mouseY > rowY - 720847107 * archive.ascent - 1 && mouseY < 1181388821 * archive.descent + rowY) {
                                selected = row;
                            }
                        } else {
                            int rowY = 31 + MenuLayout.menuY * -1453961095 + rowHeight * -358083351 * (entryCount * 891295323 - 1 - row);
                            if (mouseY > rowY - 13 && mouseY < 3 + rowY) {
                                selected = row;
                            }
                        }
                    }
                    if (-1 != selected) {
                        int index = 0;
                        // Slot n is reached by counting from entryList's first entry.
                        ListEntryIterator iterator = new ListEntryIterator(entryList);
                        for (EntityDef entity = (EntityDef) iterator.nextEntry((byte) -1); entity != null; entity = (EntityDef) iterator.next()) {
                            if (index == selected) {
                                NodeRing.dispatchMenuAction(entity, mouseX, mouseY, 755895393);
                                break;
                            }
                            index++;
                        }
                    }
                    FieldSetOp.resetClientState((byte) 1);
                }
            } else {
                // Hover handling: 1 means the pointer is within the popup plus its 10-pixel
                // margin.
                int insideSubMenu = 0;
                if (null != activeChannel) {
                    if (mouseX >= IndexFile.readCount * 1454785987 - 10 && mouseX <= IndexFile.readCount * 1454785987 + StackUtils.frameCounter * 859112719 + 10
                            && mouseY >= ParamConfig.counter * -1889774485 - 10 && mouseY <= -601051981 * UiState.subMenuHeight + -1889774485 * ParamConfig.counter + 10) {
                        insideSubMenu = 1;
                    } else {
                        // Leaving the popup margin calls PropertyDecoder.resetSoundState, as in
                        // handleMenuClick.
                        PropertyDecoder.resetSoundState((byte) -42);
                    }
                }
                if (insideSubMenu == 0) {
                    if (mouseX >= ScriptOps4.stateCounter * -1297430053 - 10 && mouseX <= -1297430053 * ScriptOps4.stateCounter + NodeTable.nextId * 948444857 + 10
                            && mouseY >= -1453961095 * MenuLayout.menuY - 10 && mouseY <= 10 + (-502834981 * CanvasBuffer.instanceCount + MenuLayout.menuY * -1453961095)) {
                        // In grouped mode hovering a multi-entry group row opens its popup at the
                        // row's band top.
                        if (hasSubMenu) {
                            int hovered = -1;
                            int hoveredTop = -1;
                            for (int row = 0; row < visibleCount * 1391177981; row++) {
                                if (compactLayout) {
                                    int rowY = archive.ascent * 720847107 + (MenuLayout.menuY * -1453961095 + 20) + 1 + row * (rowHeight * -358083351);
                                    if (mouseY > rowY - archive.ascent * 720847107 - 1 && mouseY < rowY + 1181388821 * archive.descent) {
                                        hovered = row;
                                        hoveredTop = rowY - archive.ascent * 720847107 - 1;
                                        break;
                                    }
                                } else {
                                    int rowY = row * (-358083351 * rowHeight) + (31 + MenuLayout.menuY * -1453961095);
                                    if (mouseY > rowY - 13 && mouseY < 3 + rowY) {
                                        hovered = row;
                                        hoveredTop = rowY - 13;
                                        break;
                                    }
                                }
                            }
                            if (hovered != -1) {
                                int index = 0;
                                LinkedNodeIterator iterator = new LinkedNodeIterator(channelList);
                                for (NodeQueue queue = (NodeQueue) iterator.resetAndNext((byte) -12); null != queue; queue = (NodeQueue) iterator.next()) {
                                    if (index == hovered) {
                                        if (-1194292711 * queue.refCount > 1) {
                                            CompressionType.layoutMenu(queue, hoveredTop, 694717191);
                                        }
                                        return;
                                    }
                                    index++;
                                }
                                return;
                            }
                            return;
                        }
                    } else {
                        // Outside the main menu and its margin, client state is reset.
                        FieldSetOp.resetClientState((byte) 1);
                    }
                }
            }
        } else {
            boolean primaryPressed = OpcodeTable.checkInteraction(GameConstants2.sessionRef.primaryModel, event, 978671442);
            boolean secondaryPressed = OpcodeTable.checkInteraction(GameConstants2.sessionRef.secondaryModel, event, 1547534777);
            boolean menuPressed = OpcodeTable.checkInteraction(GameConstants2.sessionRef.tertiaryModel, event, 1788293185);
            // A primary or secondary press counts as a menu open when client.mouseButtons is 1 with more
            // than two entries, or when the ClientPrefs flag is on.
            if ((primaryPressed || secondaryPressed) && (1563665635 * client.mouseButtons == 1 && entryCount * 891295323 > 2 || NetworkUtil.isStatusComplete((byte) 8))) {
                menuPressed = true;
            }
            // The menu opens only with entries; a pending widget or item selection defers it.
            if (menuPressed && 891295323 * entryCount > 0) {
                if (client.pendingWidget == null && 0 == 1596525721 * client.itemSelectionState) {
                    MenuLayout.layoutMenu(mouseX, mouseY, 759180478);
                } else {
                    count = 611977142;
                }
            } else if (secondaryPressed) {
                // Secondary press runs PlayerState2.instance when set.
                if (PlayerState2.instance != null) {
                    NodeRing.dispatchMenuAction(PlayerState2.instance, mouseX, mouseY, 582705795);
                }
            } else if (primaryPressed) {
                // Primary press runs or defers currentMessage.
                if (currentMessage != null) {
                    if ((client.pendingWidget == null && 1596525721 * client.itemSelectionState <= 0 ? 0 : 1) != 0) {
                        count = -1841495077;
                        pendingHoverEntry = currentMessage;
                    } else {
                        NodeRing.dispatchMenuAction(currentMessage, mouseX, mouseY, 1751731887);
                    }
                } else if (client.commitOnEmptyClick) {
                    ScriptNode.commitCachedFrame(-1683412521);
                }
            }
            // Clears the deferral only when nothing is pending.
            if (client.pendingWidget == null && 0 == 1596525721 * client.itemSelectionState) {
                count = 0;
                pendingHoverEntry = null;
            }
        }
    }


    /**
     * Runs a click deferred by handleMenuClick at the given position: one code dispatches
     * pendingHoverEntry, the other opens the menu there, and any other value does nothing. Both
     * fields are cleared afterwards, so a deferral runs at most once.
     */
    static void applyPendingAction(int mouseX, int mouseY) {
        if (1 == count * -468500397) {
            NodeRing.dispatchMenuAction(pendingHoverEntry, mouseX, mouseY, 212960706);
        } else if (2 == count * -468500397) {
            MenuLayout.layoutMenu(mouseX, mouseY, 1948156118);
        }
        count = 0;
        pendingHoverEntry = null;
    }


    /**
     * Reports whether headNode carries opcode 1007, the component option addEntityMenuOptions
     * submits for slots 5 to 9. It first rewrites headNode.flags in place when the opcode is 2000
     * or more, so the entry keeps the changed value after the call. isQueueFinished, isQueueReady
     * and isTooltipExpired behave the same.
     */
    static boolean isQueueDone() {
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


    static boolean isQueueFinished() {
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


    /**
     * Lays out the popup for a group and makes it activeChannel; does nothing while the menu is
     * closed. The second argument is the top of the hovered group row, which the popup lines up
     * with.
     */
    static void openMenuLayout(NodeQueue queue, int mouseX) {
        if (!active) {
            return;
        }
        Archive2 archive = Packets.pickCurrentSettings(1758416534);
        // Popup width is the widest entry as measured by CompressionMode.measureTextWidth plus 8
        // pixels.
        int maxWidth = 0;
        for (EntityDef entity = (EntityDef) queue.list.firstEntry(-2093557221); entity != null; entity = (EntityDef) queue.list.nextEntry(-1515004742)) {
            int width = CompressionMode.measureTextWidth(entity, archive, 356598272);
            if (width > maxWidth) {
                maxWidth = width;
            }
        }
        maxWidth += 8;
        // Bottom clamping uses 21 + rows times row height, while the stored popup height uses 26
        // (compact) or 22 instead of 21.
        int menuHeightA = 21 + queue.refCount * -1194292711 * (-358083351 * rowHeight);
        UiState.subMenuHeight = -249437573 * ((compactLayout ? 26 : 22) + queue.refCount * -1194292711 * (-358083351 * rowHeight));
        // The popup opens right of the main menu; if that passes the canvas edge it flips to end
        // at the menu's left edge. Menu x 500, width 150, popup width 120 and canvas 765: 650 +
        // 120 exceeds 765, so x becomes 380.
        int menuX = -1297430053 * ScriptOps4.stateCounter + NodeTable.nextId * 948444857;
        if (menuX + maxWidth > -958661803 * client.canvasWidth) {
            menuX = ScriptOps4.stateCounter * -1297430053 - maxWidth;
        }
        if (menuX < 0) {
            menuX = 0;
        }
        // Offset so the popup's first row lines up with the hovered row: compact puts its top at
        // anchor - 20, the normal layout at anchor + ascent - 30.
        int padding = compactLayout ? 1 + (20 + 720847107 * archive.ascent) : 31;
        int menuWidth = archive.ascent * 720847107 + (mouseX - padding) + 1;
        // A popup that would run past the canvas bottom is moved up to end there, then clamped at
        // 0.
        if (menuHeightA + menuWidth > client.canvasHeight * -2060788219) {
            menuWidth = -2060788219 * client.canvasHeight - menuHeightA;
        }
        if (menuWidth < 0) {
            menuWidth = 0;
        }
        // Popup rectangle fields that the draw and hit-test code read; activeChannel is set last.
        IndexFile.readCount = 494719723 * menuX;
        ParamConfig.counter = 1555806275 * menuWidth;
        StackUtils.frameCounter = maxWidth * 302074351;
        activeChannel = queue;
    }


    static boolean isQueueReady() {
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


    /**
     * Same popup layout as openMenuLayout.
     */
    static void openMenuAlt(NodeQueue queue, int mouseX) {
        if (!active) {
            return;
        }
        Archive2 archive = Packets.pickCurrentSettings(128932741);
        // Widest entry decides the width, 8 pixels added after the loop.
        int maxWidth = 0;
        for (EntityDef entity = (EntityDef) queue.list.firstEntry(-2130544116); entity != null; entity = (EntityDef) queue.list.nextEntry(-1515004742)) {
            int width = CompressionMode.measureTextWidth(entity, archive, 356598272);
            if (width > maxWidth) {
                maxWidth = width;
            }
        }
        maxWidth += 8;
        int menuHeightA = 21 + queue.refCount * -1194292711 * (-358083351 * rowHeight);
        UiState.subMenuHeight = -249437573 * ((compactLayout ? 26 : 22) + queue.refCount * -1194292711 * (-358083351 * rowHeight));
        // Right of the main menu, flipped left past the canvas edge, never below 0.
        int menuX = -1297430053 * ScriptOps4.stateCounter + NodeTable.nextId * 948444857;
        if (menuX + maxWidth > -958661803 * client.canvasWidth) {
            menuX = ScriptOps4.stateCounter * -1297430053 - maxWidth;
        }
        if (menuX < 0) {
            menuX = 0;
        }
        // Compact offset 21 + ascent, normal offset 31, as in openMenuLayout.
        int padding = compactLayout ? 1 + (20 + 720847107 * archive.ascent) : 31;
        int menuWidth = archive.ascent * 720847107 + (mouseX - padding) + 1;
        if (menuHeightA + menuWidth > client.canvasHeight * -2060788219) {
            menuWidth = -2060788219 * client.canvasHeight - menuHeightA;
        }
        if (menuWidth < 0) {
            menuWidth = 0;
        }
        // Writes the popup x, y and width before making the group active.
        IndexFile.readCount = 494719723 * menuX;
        ParamConfig.counter = 1555806275 * menuWidth;
        StackUtils.frameCounter = maxWidth * 302074351;
        activeChannel = queue;
    }


    /**
     * Same walk as runPendingActions: component-option entries are refreshed through
     * DrawSurface.refreshNode.
     */
    static void processVisibleNodes() {
        for (EntityDef entity = (EntityDef) entryList.nextNodeOrNull((byte) 46); entity != null; entity = (EntityDef) entryList.pollCursor(1259029359)) {
            if (isNpcActionOp(entity.flags * 602645439)) {
                DrawSurface.refreshNode(entity, -120233447);
            }
        }
    }


    /**
     * Draws the sprite style of the menu: header, translucent hover highlights, tiled borders,
     * then entry text, with the popup when a group is open.
     */
    static void drawOverlay(Canvas2 canvas) {
        int x0 = ScriptOps4.stateCounter * -1297430053;
        int y0 = MenuLayout.menuY * -1453961095;
        int w = NodeTable.nextId * 948444857;
        int h = -502834981 * CanvasBuffer.instanceCount - 3;
        int padding = 20;
        // The menu font and its metrics load together. On the first call where both become
        // available, client state is reset and the menu is laid out again around its centre, and
        // nothing is drawn this frame, since selectViewport then takes row height from these
        // metrics.
        if (cachedSprite == null || SimplePanel.spriteCache == null) {
            cachedSprite = (TextRenderer) DataStores.assetLoader.getEntryObject(client.screen, BufferPool.bufferLimit * -677998187, true, true, 1521148413);
            SimplePanel.spriteCache = DataStores.assetLoader.getMetaEntry(client.screen, BufferPool.bufferLimit * -677998187, (byte) -26);
            if (cachedSprite != null && null != SimplePanel.spriteCache) {
                FieldSetOp.resetClientState((byte) 1);
                // New x is the menu centre clamped to the canvas: x0 300 and width 160 give 380,
                // and on a 500-pixel canvas 380 + 160 exceeds it, so x becomes 340.
                int mx = w / 2 + x0;
                if (w + mx > -958661803 * client.canvasWidth) {
                    mx = -958661803 * client.canvasWidth - w;
                }
                if (mx < 0) {
                    mx = 0;
                }
                MenuLayout.layoutMenu(mx, MenuLayout.menuY * -1453961095, 1021033150);
                return;
            }
        }
        TextRenderer font;
        // Falls back to FontHolder.fontB12 while the cached font is not loaded.
        if (null != cachedSprite && null != SimplePanel.spriteCache) {
            font = cachedSprite;
        } else {
            font = FontHolder.fontB12;
        }
        Archive2 archive = Packets.pickCurrentSettings(2014360025);
        drawHeader(canvas, ScriptOps4.stateCounter * -1297430053, MenuLayout.menuY * -1453961095, 948444857 * NodeTable.nextId, -502834981 * CanvasBuffer.instanceCount, padding, font, archive,
                Config2.titleText.get(Language.current, (byte) 0));
        // Highlight alpha starts at 255 and drops by FourIntPayload.globalValue and fadeAmount,
        // floored at 0.
        int alpha = 255 - 683825743 * FourIntPayload.globalValue - -1881336137 * fadeAmount;
        if (alpha < 0) {
            alpha = 0;
        }
        int mouseX = ScriptState.keyboard.getX(-270357030);
        int mouseY = ScriptState.keyboard.getY(934447305);
        if (!hasSubMenu) {
            int counter = 0;
            for (EntityDef entity = (EntityDef) entryList.nextNodeOrNull((byte) 116); entity != null; entity = (EntityDef) entryList.pollCursor(295377237)) {
                // Highlights use the same bottom-up order and hit band as the text drawn later, so
                // the highlighted row is the one that a press would pick.
                int slotY = rowHeight * -358083351 * (entryCount * 891295323 - 1 - counter) + (archive.ascent * 720847107 + (y0 + padding) + 1);
                if (mouseX > -1297430053 * ScriptOps4.stateCounter && mouseX < 948444857 * NodeTable.nextId + ScriptOps4.stateCounter * -1297430053 && mouseY > slotY - 720847107 * archive.ascent - 1 && mouseY < archive.descent * 1181388821 + slotY && entity.visible) {
                    // A highlight is one row tall from the glyph top, coloured by
                    // ArrayElement.pendingCount with the alpha above in the top byte.
                    canvas.fillRegion(ScriptOps4.stateCounter * -1297430053, slotY - 720847107 * archive.ascent, NodeTable.nextId * 948444857, rowHeight * -358083351, alpha << 24 | ArrayElement.pendingCount * -384965881, 1);
                }
                counter++;
            }
        } else {
            int counter = 0;
            for (NodeQueue entry = (NodeQueue) channelList.firstEntry(-2123533779); entry != null; entry = (NodeQueue) channelList.nextEntry(-1515004742)) {
                int slotY = counter * (-358083351 * rowHeight) + (1 + (archive.ascent * 720847107 + (y0 + padding)));
                // A group row highlights when it holds several entries or its single entry is
                // visible.
                if (mouseX > -1297430053 * ScriptOps4.stateCounter && mouseX < -1297430053 * ScriptOps4.stateCounter + 948444857 * NodeTable.nextId && mouseY > slotY - archive.ascent * 720847107 - 1 && mouseY < slotY + 1181388821 * archive.descent && (entry.refCount * -1194292711 > 1 || ((EntityDef) entry.list.sentinel.prev).visible)) {
                    canvas.fillRegion(-1297430053 * ScriptOps4.stateCounter, slotY - 720847107 * archive.ascent, NodeTable.nextId * 948444857, rowHeight * -358083351, alpha << 24 | -384965881 * ArrayElement.pendingCount, 1);
                }
                counter++;
            }
            if (activeChannel != null) {
                drawHeader(canvas, IndexFile.readCount * 1454785987, -1889774485 * ParamConfig.counter, StackUtils.frameCounter * 859112719, -601051981 * UiState.subMenuHeight, padding, font,
                        archive, activeChannel.queueName);
                int counter2 = 0;
                for (EntityDef entity = (EntityDef) activeChannel.list.firstEntry(-2128280306); null != entity; entity = (EntityDef) activeChannel.list.nextEntry(-1515004742)) {
                    int slotY = rowHeight * -358083351 * counter2 + (720847107 * archive.ascent + (padding + -1889774485 * ParamConfig.counter) + 1);
                    if (mouseX > 1454785987 * IndexFile.readCount && mouseX < 859112719 * StackUtils.frameCounter + 1454785987 * IndexFile.readCount && mouseY > slotY - 720847107 * archive.ascent - 1 && mouseY < slotY + archive.descent * 1181388821 && entity.visible) {
                        canvas.fillRegion(1454785987 * IndexFile.readCount, slotY - archive.ascent * 720847107, StackUtils.frameCounter * 859112719, -358083351 * rowHeight, alpha << 24 | ArrayElement.pendingCount * -384965881, 1);
                    }
                    counter2++;
                }
                // The popup border is drawn after its highlights and before the main border.
                drawBorderTilesVariant(canvas, IndexFile.readCount * 1454785987, ParamConfig.counter * -1889774485, 859112719 * StackUtils.frameCounter, UiState.subMenuHeight * -601051981, padding, -86020586);
            }
        }
        // Main border over the highlights; text comes last so it stays on top of both.
        drawBorderTilesVariant(canvas, ScriptOps4.stateCounter * -1297430053, MenuLayout.menuY * -1453961095, NodeTable.nextId * 948444857, -502834981 * CanvasBuffer.instanceCount, padding, 316277345);
        if (!hasSubMenu) {
            int counter = 0;
            for (EntityDef entity = (EntityDef) entryList.nextNodeOrNull((byte) 125); entity != null; entity = (EntityDef) entryList.pollCursor(1361627820)) {
                // Normal and hover text colours come from DefinitionLoader.pendingBytes and
                // GraphicElement.pendingTasks with the alpha byte forced to 0xff.
                drawEntryRow(mouseX, mouseY, x0, y0, w, h, (entryCount * 891295323 - 1 - counter) * (rowHeight * -358083351) + (y0 + padding + 720847107 * archive.ascent + 1), entity, font, archive, -1276923757 * DefinitionLoader.pendingBytes | 0xff000000, GraphicElement.pendingTasks * 2055423447 | 0xff000000, (byte) 78);
                counter++;
            }
        } else {
            int counter = 0;
            for (NodeQueue entry = (NodeQueue) channelList.firstEntry(-2110534393); entry != null; entry = (NodeQueue) channelList.nextEntry(-1515004742)) {
                int slotY = rowHeight * -358083351 * counter + (720847107 * archive.ascent + (-1453961095 * MenuLayout.menuY + padding) + 1);
                if (entry.refCount * -1194292711 == 1) {
                    drawEntryRow(mouseX, mouseY, -1297430053 * ScriptOps4.stateCounter, MenuLayout.menuY * -1453961095, NodeTable.nextId * 948444857, -502834981 * CanvasBuffer.instanceCount, slotY, (EntityDef) entry.list.sentinel.prev, font, archive, -1276923757 * DefinitionLoader.pendingBytes | 0xff000000, GraphicElement.pendingTasks * 2055423447 | 0xff000000, (byte) 123);
                } else {
                    PingWorker.drawEntry(mouseX, mouseY, -1297430053 * ScriptOps4.stateCounter, -1453961095 * MenuLayout.menuY, NodeTable.nextId * 948444857, -502834981 * CanvasBuffer.instanceCount, slotY, entry, font, archive, DefinitionLoader.pendingBytes * -1276923757 | 0xff000000, 2055423447 * GraphicElement.pendingTasks | 0xff000000, 1750583104);
                }
                counter++;
            }
            if (null != activeChannel) {
                int counter2 = 0;
                for (EntityDef entity = (EntityDef) activeChannel.list.firstEntry(-2144061003); entity != null; entity = (EntityDef) activeChannel.list.nextEntry(-1515004742)) {
                    int slotY = -358083351 * rowHeight * counter2 + (1 + (padding + -1889774485 * ParamConfig.counter + 720847107 * archive.ascent));
                    drawEntryRow(mouseX, mouseY, 1454785987 * IndexFile.readCount, ParamConfig.counter * -1889774485, 859112719 * StackUtils.frameCounter, -601051981 * UiState.subMenuHeight, slotY, entity, font, archive, -1276923757 * DefinitionLoader.pendingBytes | 0xff000000, 2055423447 * GraphicElement.pendingTasks | 0xff000000, (byte) 68);
                    counter2++;
                }
            }
        }
    }

	static Matrix4 actionQueue;

	public static int channelCount;

	public static final int ACTION_CANCEL = 7;

	static final int ACTION_USE = 6;




	/**
	 * False for a null strategy; otherwise tryStep decides, given the timed events, their count
	 * and PingWorker.sharedRk.
	 */
	static boolean isVisibleFor(PathStrategy strategy, AbstractModeSource source) {
		return null != strategy && strategy.tryStep(source, client.timedEvents, client.timedEventCount * 2021435273, PingWorker.sharedRk, (byte) 126);
	}


	/**
	 * Adds the menu entries for one player: its option entries and a target-mode use entry, or a
	 * single label line when summaryOnly. The label is the name plus a level in brackets, coloured
	 * by the level difference when within range.
	 */
	static void buildPlayerMenuEntry(Player player, boolean summaryOnly) {
		// No entries are added once the menu holds 400.
		if (entryCount * 891295323 >= 400) return;
		// The local player never gets action options. At most it gets one target entry, when bit 16
		// of the input flags is set.
		if (client.sharedBuffer == player) {
			// That single entry uses opcode 16, which processMenuAction sends with the local
			// player's own index.
			if (client.targetModeActive && 0 != (InputState.instanceCount * -1584676143 & 16))
				NodeLookup.submitRequest(client.selectedAction, client.selectedName + " " + ScriptOps6.ACTION_ARROW + " " + HuffmanCodec.colorTag(16777215, 1690232790) + Config2.selfLabel.get(Language.current, (byte) 0), BinaryStateMachine.lastInstanceIndex * -374590559, 16, -1, 0L, 0, 0, true, false, player.index * -1419426153, false, -2088279515);
			return;
		}
		String label;
		// healthTarget 0 shows a level, -1 shows the bare name, and any other value is shown under
		// altLevelLabel.
		if (0 == player.healthTarget * -1493380213) {
			boolean inRange = true;
			// When both players have a healthScale, the level gap must not exceed the smaller
			// scale, otherwise a neutral tag replaces the delta colour. Scales 10 and 15 with
			// ranks 80 and 95: the gap 15 exceeds 10, so the neutral tag is used.
			if (-1 != client.sharedBuffer.healthScale * 1714151589 && -1 != player.healthScale * 1714151589) {
				int range = client.sharedBuffer.healthScale * 1714151589 < player.healthScale * 1714151589 ? client.sharedBuffer.healthScale * 1714151589 : player.healthScale * 1714151589;
				int levelGap = client.sharedBuffer.rank * 1734039473 - player.rank * 1734039473;
				if (levelGap < 0) levelGap = -levelGap;
				if (levelGap > range) inRange = false;
			}
			String levelText = client.mode == Config.FIRST ? Config2.levelLabel.get(Language.current, (byte) 0) : Config2.secondaryLevelLabel.get(Language.current, (byte) 0);
			// A rank below targetTick is shown as rank+extra: rank 90 with targetTick 100 gives
			// "90+10".
			if (player.rank * 1734039473 >= player.targetTick * 318016789) label = player.getFullName(true, -142082219) + (inRange ? ScriptRunner.colorForDelta(player.rank * 1734039473, 1734039473 * client.sharedBuffer.rank, -957321990) : HuffmanCodec.colorTag(16777215, 1690232790)) + ScriptOps6.OPEN_PAREN + levelText + player.rank * 1734039473 + ScriptOps6.CLOSE_PAREN;
			else label = player.getFullName(true, -1794319336) + (inRange ? ScriptRunner.colorForDelta(player.rank * 1734039473, client.sharedBuffer.rank * 1734039473, -355716433) : HuffmanCodec.colorTag(16777215, 1690232790)) + ScriptOps6.OPEN_PAREN + levelText + player.rank * 1734039473 + "+" + (player.targetTick * 318016789 - player.rank * 1734039473) + ScriptOps6.CLOSE_PAREN;
		} else if (-1 == player.healthTarget * -1493380213) label = player.getFullName(true, 407044622);
		else label = player.getFullName(true, -740679155) + ScriptOps6.OPEN_PAREN + Config2.altLevelLabel.get(Language.current, (byte) 0) + player.healthTarget * -1493380213 + ScriptOps6.CLOSE_PAREN;
		boolean transformed = false;
		// A transform whose definition clipsTerrain replaces the label with the definition's name,
		// plus a level when ambientStrength is non-zero; transformed players get no summary line
		// and leave the tile entry's label alone.
		if (player.appearance.sequenceId * -2073943615 != -1) {
			ObjectDefinition3 definition = ConfigEntry3.registryRef.getDefinition(-2073943615 * player.appearance.sequenceId, (byte) 7);
			if (definition.clipsTerrain) {
				transformed = true;
				label = ConfigEntry3.registryRef.getDefinition(-2073943615 * player.appearance.sequenceId, (byte) 7).name;
				if (0 != definition.ambientStrength * 1272687193) {
					String levelText = Config.FIRST == client.mode ? Config2.levelLabel.get(Language.current, (byte) 0) : Config2.secondaryLevelLabel.get(Language.current, (byte) 0);
					label += ScriptRunner.colorForDelta(definition.ambientStrength * 1272687193, 1734039473 * client.sharedBuffer.rank, -1364253982) + ScriptOps6.OPEN_PAREN + levelText + definition.ambientStrength * 1272687193 + ScriptOps6.CLOSE_PAREN;
				}
			}
		}
		// Target mode offers the selected action on this player with opcode 15 when bit 8 of the
		// input flags is set.
		if (client.targetModeActive && !summaryOnly && 0 != (InputState.instanceCount * -1584676143 & 8)) NodeLookup.submitRequest(client.selectedAction, client.selectedName + " " + ScriptOps6.ACTION_ARROW + " " + HuffmanCodec.colorTag(16777215, 1690232790) + label, BinaryStateMachine.lastInstanceIndex * -374590559, 15, -1, player.index * -1419426153, 0, 0, true, false, player.index * -1419426153, false, -2088279515);
		if (!summaryOnly) {
			// Options are submitted from slot 7 down to slot 0.
			for (int i = 7; i >= 0; i--) {
				if (null != client.playerOptions[i]) {
					int priority = 0;
					if (Config.attackPriorityMode == client.mode && client.playerOptions[i].equalsIgnoreCase(Config2.attackOption.get(Language.current, (byte) 0))) {
						// On the attack option, a shared nonzero team overrides the level rule. So
						// does a different team, which resets priority to 0. pendingRemoval is consulted
						// only when either team is 0.
						if (client.deprioritizeHigherLevels && 1734039473 * player.rank > 1734039473 * client.sharedBuffer.rank) priority = 2000;
						if (0 != client.sharedBuffer.pendingDelay * -1943679739 && 0 != player.pendingDelay * -1943679739) {
							if (client.sharedBuffer.pendingDelay * -1943679739 == player.pendingDelay * -1943679739) priority = 2000;
							else priority = 0;
						} else if (player.pendingRemoval) priority = 2000;
					} else if (client.playerOptionsPriority[i]) priority = 2000;
					// The opcode position carries messageTimes[i] plus priority, cut to a short,
					// so 45 with priority 2000 becomes 2045; processMenuAction lowers any opcode
					// of 2000 or more by 2000 before matching.
					short order = (short) (client.messageTimes[i] + priority);
					// Cursor from playerOptionCursors[i], or the default cursor when that slot is
					// -1.
					int color = -1 != client.playerOptionCursors[i] ? client.playerOptionCursors[i] : client.defaultCursor * 1257745633;
					// Transformed players get one label colour, everyone else another.
					int textColor = transformed ? 16776960 : 16777215;
					NodeLookup.submitRequest(client.playerOptions[i], HuffmanCodec.colorTag(textColor, 1690232790) + label, color, order, -1, player.index * -1419426153, 0, 0, true, false, player.index * -1419426153, false, -2088279515);
				}
			}
		} else if (transformed == false) NodeLookup.submitRequest(HuffmanCodec.colorTag(13421772, 1690232790) + label, "", -1, -1, 0, 0L, 0, 0, false, true, player.index * -1419426153, false, -2088279515);
		if (!summaryOnly && transformed == false) {
			// Afterwards the first entry with opcode 23, the tile entry handleHover adds, takes
			// this player's label.
			for (EntityDef message = (EntityDef) entryList.first((byte) 37); null != message; message = (EntityDef) entryList.next(678450469)) {
				if (message.flags * 602645439 == 23) {
					message.label = HuffmanCodec.colorTag(16777215, 1690232790) + label;
					break;
				}
			}
		}
	}


	/**
	 * Object-option opcodes 3 to 6, 1001 and 1002 plus 2, the use-on-object opcode, as
	 * processMenuAction maps them.
	 */
	static boolean isInteractionType(int type) {
		if (type == 3 || 4 == type || type == 5 || 6 == type || type == 1001 || 1002 == type) return true;
		else if (type == 2) return true;
		else return false;
	}


	public static EntityDef getDefaultMessage() {
		return PlayerState2.instance;
	}


	/**
	 * Like addEntry: skipped while open or at MAX_ENTRIES, and a type of -1 means the current
	 * group.
	 */
	static void addMessage(String sender, String content, int type, int cycle, int tab, long chatPrefix, int isFriend, int isIgnored, boolean visible, boolean forceMenu, long icon, boolean persistent) {
		if (!active && entryCount * 891295323 < MAX_ENTRIES) {
			if (-1 == type) type = client.currentGroupId * -1481846041;
			ClientBootstrap2.cacheNamedEntry(new EntityDef(sender, content, type, cycle, tab, chatPrefix, isFriend, isIgnored, visible, forceMenu, icon, persistent), 1222406180);
		}
	}


	static OutgoingPacket openSpawnDialog(int localX, int localY, int controlId) {
		OutgoingPacket packet = null;
		// controlId 0 or 1 picks the packet type; the returned packet is not sent here.
		if (0 == controlId) packet = PacketBuilder.createBuffer(PacketType.primaryOpcode, client.connection.cipher, -909733503);
		if (controlId == 1) packet = PacketBuilder.createBuffer(PacketType.secondaryOpcode, client.connection.cipher, -1300380440);
		Tile characterBuildConfirm = client.worldView.getOrigin(-1092196519);
		// Fields are written as Y int, flag byte, X short, and the reading side depends on this
		// order. X and Y are offsets from the tile base.
		// Y takes the int-check writer (the first commit's int literal); its byte order is not in this tree.
		packet.buffer.writeInt(characterBuildConfirm.y * -2081556113 + localY, 693761280);
		// Flag byte is 1 when ClientBootstrap.isFlagEnabled holds, else 0.
		packet.buffer.writeByte(ClientBootstrap.isFlagEnabled(-1559819465) ? 1 : 0, -1921564163);
		packet.buffer.writeShort(characterBuildConfirm.x * 1173341559 + localX, (byte) 30);

		// The local tile is stored and destinationFlag cleared, then ViewControl.refresh runs; the
		// caller is left to send the packet.
		PlayerState.lastTileX = localX * 909535585;
		PlayerState.lastTileY = localY * -629026549;
		PlayerState.destinationFlag = false;
		ViewControl.refresh(-1345052967);
		return packet;
	}


	/**
	 * Links an entry into entryList and its category group; same steps as addEntry(EntityDef)
	 * except that it appends with appendNode and reads the cache with channelCache.get.
	 */
	static void addMessageToChannel(EntityDef entity) {
		if (null == entity) return;
		entryList.appendNode(entity, (byte) -50);
		entryCount -= 2076497453;
		Object unused = null;
		NodeQueue server;
		// A locked or empty-category entry gets a private group that is counted as a row but never
		// registered for sharing.
		if (entity.locked || "".equals(entity.category)) {
			server = new NodeQueue(entity.category);
			visibleCount += 2105142357;
		} else {
			long l = entity.duration * -3528506571256460869L;
			// Several categories can share a key, so the chain is walked until a group with the
			// same name turns up.
			for (server = (NodeQueue) channelTable.findEntry(l); null != server && !server.queueName.equals(entity.category); server = (NodeQueue) channelTable.nextMatchingNode(-2130566181)) {}
			if (server == null) {
				server = (NodeQueue) channelCache.get(l);
				// A cached group stored under this key with another name is not reused.
				if (null != server && !server.queueName.equals(entity.category)) server = null;
				if (server == null) server = new NodeQueue(entity.category);
				// The group, reused or new, is registered under the key and counted as a row.
				channelTable.insertNode(server, l);
				visibleCount += 2105142357;
			}
		}
		// A true result from insertOrFind moves the group to its ordered place in channelList.
		if (server.insertOrFind(entity, (byte) 88)) insertChannel(server, 45641837);
	}


	/**
	 * Same steps as addMessageToChannel.
	 */
	static void addMessageAndNotify(EntityDef entity) {
		if (null == entity) return;
		entryList.appendNode(entity, (byte) 18);
		entryCount -= 2076497453;
		Object unused = null;
		NodeQueue server;
		if (entity.locked || "".equals(entity.category)) {
			// Private group for a locked or empty-category entry.
			server = new NodeQueue(entity.category);
			visibleCount += 2105142357;
		} else {
			long l = entity.duration * -3528506571256460869L;
			for (server = (NodeQueue) channelTable.findEntry(l); null != server && !server.queueName.equals(entity.category); server = (NodeQueue) channelTable.nextMatchingNode(-2131285707)) {}
			if (server == null) {
				// Parked groups are tried before a new one is made.
				server = (NodeQueue) channelCache.get(l);
				if (null != server && !server.queueName.equals(entity.category)) server = null;
				if (server == null) server = new NodeQueue(entity.category);
				channelTable.insertNode(server, l);
				visibleCount += 2105142357;
			}
		}
		// Reorders the group in channelList when insertOrFind reports true.
		if (server.insertOrFind(entity, (byte) 109)) insertChannel(server, -1311467770);
	}


	/**
	 * The queue is reset first. It is then linked before the first channel whose key its own key
	 * is ordered before (isOrderedBefore). With no match it goes at the end.
	 */
	static void insertChannel(NodeQueue server, int check) {
		boolean foundServer = false;
		server.unlinkChecked((byte) 1);
		for (NodeQueue action = (NodeQueue) channelList.first(-2114761331); null != action; action = (NodeQueue) channelList.next(-1515004742)) {
			// Each listed group is compared by the opcode keys from peekLinkedKey using
			// isOrderedBefore; the first match ends the search.
			if (isOrderedBefore(server.peekLinkedKey((byte) 43), action.peekLinkedKey((byte) -30))) {
				XpTable.linkAfter(server, action, (byte) 52);
				foundServer = true;
				break;
			}
		}
		if (!foundServer) channelList.add(server, -766535157);
	}


	/**
	 * Like insertChannel, this links before the matching channel.
	 */
	static void insertChannelBefore(NodeQueue server) {
		boolean foundServer = false;
		server.unlinkChecked((byte) 1);
		for (NodeQueue action = (NodeQueue) channelList.first(-2136978271); null != action; action = (NodeQueue) channelList.next(-1515004742)) {
			if (isOrderedBefore(server.peekLinkedKey((byte) 15), action.peekLinkedKey((byte) -12))) {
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
	 * Classifies the entry's opcode: 6 while the menu is open, 0 for null, 1 for component
	 * options, 2, 3, 4 and 7 by the LocShape, WidgetBase, XpTable and StreamLoader tests in that
	 * order, 8 for opcode 16, else 5. getMessageCategory and getActionCategory compute the same
	 * mapping.
	 */
	public static int getMessageType(EntityDef entity) {
		if (active) return 6;
		if (entity == null) return 0;
		int messageTypeId = entity.flags * 602645439;
		if (isNpcActionOp(messageTypeId)) return 1;
		if (LocShape.isSpecialType(messageTypeId, (byte) -10)) return 2;
		if (WidgetBase.isSignalType(messageTypeId, 1898494165)) return 3;
		if (XpTable.isMessageType(messageTypeId, -1017675040)) return 4;
		if (StreamLoader.isSpecialKey(messageTypeId, 61655102)) return 7;
		if (16 == messageTypeId) return 8;
		return 5;
	}


	/**
	 * Draws the 3D view rectangle with menuSpecial as clip and actionQueue as transform; nothing
	 * happens until enqueueAction has set menuSpecial. fillRect gets left, top, right and bottom,
	 * strokeFrame left, top, width and height.
	 */
	static void drawMinimap(Canvas2 renderer) {
		if (menuSpecial == null) return;
		renderer.setClip(menuSpecial);
		renderer.setTransform(actionQueue);
		renderer.fillRect(menuHeight * -1319338039, originY * 1478670715, menuHeight * -1319338039 + viewWidth * 861980811, originY * 1478670715 + viewHeight * -860353277);
		renderer.strokeFrame(menuHeight * -1319338039, originY * 1478670715, viewWidth * 861980811, viewHeight * -860353277);
	}


	/**
	 * Same drawing as drawMinimap.
	 */
	static void drawMinimapAlt(Canvas2 renderer) {
        if (menuSpecial == null) return;
        renderer.setClip(menuSpecial);
        renderer.setTransform(actionQueue);
        renderer.fillRect(menuHeight * -1319338039, originY * 1478670715, menuHeight * -1319338039 + viewWidth * 861980811, originY * 1478670715 + viewHeight * -860353277);
        renderer.strokeFrame(menuHeight * -1319338039, originY * 1478670715, viewWidth * 861980811, viewHeight * -860353277);
    }


	/**
	 * Same drawing as drawMinimap.
	 */
	static void drawMinimapClip(Canvas2 renderer) {
        if (menuSpecial == null) return;
        renderer.setClip(menuSpecial);
        renderer.setTransform(actionQueue);
        renderer.fillRect(menuHeight * -1319338039, originY * 1478670715, menuHeight * -1319338039 + viewWidth * 861980811, originY * 1478670715 + viewHeight * -860353277);
        renderer.strokeFrame(menuHeight * -1319338039, originY * 1478670715, viewWidth * 861980811, viewHeight * -860353277);
    }


	/**
	 * Every construction ends by throwing an Error, which the RuntimeException handler does not
	 * catch, so no instance is ever made.
	 */
	ActionMenu() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "n.<init>(" + ')');
		}
	}


	/**
	 * Same test as isVisibleFor.
	 */
	static boolean isVisibleTo(PathStrategy strategy, AbstractModeSource source) {
		return null != strategy && strategy.tryStep(source, client.timedEvents, client.timedEventCount * 2021435273, PingWorker.sharedRk, (byte) 107);
	}


	/**
	 * Compact layout draws the panel through RenderNode.drawMenuPanel; the other layout renders
	 * through SpriteImageLoader.renderScene.
	 */
	static void drawLayout(Canvas2 canvas) {
		if (!compactLayout) SpriteImageLoader.renderScene(canvas, (byte) 6);
		else RenderNode.drawMenuPanel(canvas, -582681452);
	}


	/**
	 * Removes an entry from entryList and from its group; skipped while the menu is open.
	 */
	static void removeMessageFromChannel(EntityDef entity) {
		if (active) return;
		entity.unlink(256685465);
		entryCount -= -2076497453;
		NodeQueue channel;
		// Unlocked entries find their group by key and name; when tryRelease reports true the
		// group is put back in order.
		if (!entity.locked) {
			long l = -3528506571256460869L * entity.duration;
			for (channel = (NodeQueue) channelTable.findEntry(l); null != channel && !channel.queueName.equals(entity.category); channel = (NodeQueue) channelTable.nextMatchingNode(-2124923776)) {}
			if (channel != null && channel.tryRelease(entity)) insertChannel(channel, -1044030342);
		} else {
			// Locked entries have unregistered groups, so the groups in channelList are scanned by
			// name and then for this exact entry; the first group holding it is released and the
			// scan stops.
			for (channel = (NodeQueue) channelList.first(-2109813978); channel != null; channel = (NodeQueue) channelList.next(-1515004742)) {
				if (channel.queueName.equals(entity.category)) {
					boolean found = false;
					EntityDef entry = (EntityDef) channel.list.first(-2141579840);
					for (;;) {
						if (null == entry) break;
						if (entry == entity) {
							if (channel.tryRelease(entity)) insertChannel(channel, 1763956929);
							found = true;
							break;
						}
						entry = (EntityDef) channel.list.next(-1515004742);
					}
					if (found) break;
				}
			}
		}
	}


	/**
	 * Same removal as removeMessageFromChannel.
	 */
	static void removeMessageWithin(EntityDef entity) {
		if (active) return;
		entity.unlink(229735872);
		entryCount -= -2076497453;
		NodeQueue channel;
		if (!entity.locked) {
			long l = -3528506571256460869L * entity.duration;
			for (channel = (NodeQueue) channelTable.findEntry(l); null != channel && !channel.queueName.equals(entity.category); channel = (NodeQueue) channelTable.nextMatchingNode(-2139362578)) {}
			// Group found by key and name; reordered only if tryRelease reports true.
			if (channel != null && channel.tryRelease(entity)) insertChannel(channel, -2131279940);
		} else {
			// Private groups are searched by name and entry identity.
			for (channel = (NodeQueue) channelList.first(-2108896675); channel != null; channel = (NodeQueue) channelList.next(-1515004742)) {
				if (channel.queueName.equals(entity.category)) {
					boolean found = false;
					EntityDef entry = (EntityDef) channel.list.first(-2138390252);
					for (;;) {
						if (null == entry) break;
						if (entry == entity) {
							if (channel.tryRelease(entity)) insertChannel(channel, 355823398);
							found = true;
							break;
						}
						entry = (EntityDef) channel.list.next(-1515004742);
					}
					if (found) break;
				}
			}
		}
	}


	/**
	 * Same removal as removeMessageFromChannel.
	 */
	static void removeMessageFromList(EntityDef entity) {
		if (active) return;
		entity.unlink(-1055326538);
		entryCount -= -2076497453;
		NodeQueue channel;
		if (!entity.locked) {
			long l = -3528506571256460869L * entity.duration;
			for (channel = (NodeQueue) channelTable.findEntry(l); null != channel && !channel.queueName.equals(entity.category); channel = (NodeQueue) channelTable.nextMatchingNode(-2098141112)) {}
			// Reorders the group after tryRelease reports true.
			if (channel != null && channel.tryRelease(entity)) insertChannel(channel, 834167187);
		} else {
			for (channel = (NodeQueue) channelList.first(-2117088050); channel != null; channel = (NodeQueue) channelList.next(-1515004742)) {
				if (channel.queueName.equals(entity.category)) {
					boolean found = false;
					EntityDef entry = (EntityDef) channel.list.first(-2089811689);
					for (;;) {
						if (null == entry) break;
						if (entry == entity) {
							if (channel.tryRelease(entity)) insertChannel(channel, 60317346);
							found = true;
							break;
						}
						entry = (EntityDef) channel.list.next(-1515004742);
					}
					if (found) break;
				}
			}
		}
	}


	/**
	 * Chooses the metrics for row layout: the cached menu font's metrics in compact mode once both
	 * cache fields are loaded, otherwise GraphicElement.loader. rowHeight is recomputed from the
	 * chosen ascent and descent on every call.
	 */
	static Archive2 selectViewport() {
		Archive2 displayInfo = null;
		if (compactLayout) {
			if (null != cachedSprite && SimplePanel.spriteCache != null) displayInfo = SimplePanel.spriteCache;
			else displayInfo = GraphicElement.loader;
		} else displayInfo = GraphicElement.loader;
		rowHeight = displayInfo.ascent * 4104971 + -161065395 * displayInfo.descent;
		return displayInfo;
	}


	static void createStatusMessage() {
		// Same cancel entry as setupPendingEntry.
		currentTarget = new EntityDef(Config2.cancelText.get(Language.current, (byte) 0), "", client.currentGroupId * -1481846041, 1006, -1, 0L, 0, 0, true, false, 0L, true);
	}


	/**
	 * Same popup layout as openMenuLayout, with anchorY the top of the hovered group row.
	 */
	static void layoutChannelPopup(NodeQueue server, int anchorY) {
		if (!active) return;
		Archive2 displayInfo = Packets.pickCurrentSettings(773550819);
		int width = 0;
		for (EntityDef entry = (EntityDef) server.list.first(-2127966586); null != entry; entry = (EntityDef) server.list.next(-1515004742)) {
			int entryWidth = CompressionMode.measureTextWidth(entry, displayInfo, 356598272);
			if (entryWidth > width) width = entryWidth;
		}
		width += 8;
		// Used only for the bottom clamp; the stored height below uses 26 or 22.
		int height = 21 + server.refCount * -1194292711 * (-358083351 * rowHeight);
		UiState.subMenuHeight = -249437573 * (((compactLayout) ? 26 : 22) + server.refCount * -1194292711 * (-358083351 * rowHeight));
		int x = -1297430053 * ScriptOps4.stateCounter + 948444857 * NodeTable.nextId;
		// Keep the popup inside the canvas
		if (x + width > -958661803 * client.canvasWidth) x = ScriptOps4.stateCounter * -1297430053 - width;
		if (x < 0) x = 0;
		// Compact anchor 140 gives y 120; the normal layout with anchor 140 and ascent 12 gives y
		// 122.
		int offset = (compactLayout) ? 1 + (20 + 720847107 * displayInfo.ascent) : 31;
		int y = displayInfo.ascent * 720847107 + (anchorY - offset) + 1;
		// Height 96 and y 450 on a 503-pixel canvas move y to 407.
		if (height + y > client.canvasHeight * -2060788219) y = -2060788219 * client.canvasHeight - height;
		if (y < 0) y = 0;
		IndexFile.readCount = 494719723 * x;
		ParamConfig.counter = y * 1555806275;
		StackUtils.frameCounter = width * 302074351;
		activeChannel = server;
	}


	/**
	 * While the menu is open ScreenType.refreshPanel draws; otherwise ScriptOps6.drawInfoBox.
	 */
	static void drawInterface(Canvas2 canvas) {
		if (active) {
			ScreenType.refreshPanel(canvas, (short) -13404);
		} else ScriptOps6.drawInfoBox(canvas, -1799904195);
	}


	static String getWidgetOption(ClientState state, int index) {
		// An option counts if it is enabled or the state has a cachedArray.
		if (!client.getPackedFlags(state).testBit(index, -2051577368) && (null == state.cachedArray)) return null;
		// A non-blank action string is returned unchanged.
		if (state.actions != null && state.actions.length > index && state.actions[index] != null && state.actions[index].trim().length() != 0) return state.actions[index];
		// A blank or missing action shows as "Hidden-" plus the index when client.showHidden is
		// set, for example "Hidden-3"; otherwise there is no option.
		if (client.showHidden) return "Hidden-" + index;
		return null;
	}


	/**
	 * Empties the menu but leaves active unchanged and re-adds the cancel entry; groups with more
	 * than one entry are parked in channelCache first.
	 */
	static void resetChannels() {
		for (NodeQueue server = (NodeQueue) channelList.first(-2117390876); null != server; server = (NodeQueue) channelList.next(-1515004742)) {
			if (server.refCount * -1194292711 > 1) {
				server.refCount = 0;
				// Stored with put here, where the clear methods use putPlain.
				channelCache.put(server, -3528506571256460869L * ((EntityDef) server.list.sentinel.prev).duration);
				server.list.clear(-488839357);
			}
		}
		visibleCount = 0;
		entryCount = 0;
		entryList.unlinkAll((byte) 0);
		channelTable.clearBuckets(-1272331555);
		channelList.clear(-488839357);
		// currentTarget goes back in through cacheNamedEntry, so the emptied menu still holds the
		// cancel entry.
		ClientBootstrap2.cacheNamedEntry(currentTarget, -1105420089);
	}


    static int menuCounter;


    public static final int DEFAULT_STYLE = 4;


    static final int DEFAULT_OFFSET = 0;


    /**
     * Same tagging as buildImageTags, loading through loadFirstSpriteIndexed and createFromSource.
     */
    static String buildImageTags2(int[] imageIds) {
        StringBuilder imageTags = new StringBuilder();
        // Tag numbering starts at the shared base on every call.
        int startIndex = PoolNode.spareCountA * 1465685927;
        for (int i = 0; i < imageIds.length; ++i) {
            ByteUtils imageDef = ClientUpdater.sharedFrame.getEntry(imageIds[i], -8169139);

            if (-1 != 313209825 * imageDef.spriteId) {
                Pixmap image = (Pixmap) iconCache.findObject(313209825 * imageDef.spriteId);

                if (null == image) {
                    Raster imageSprite = RasterLoader.loadFirstSpriteIndexed(SpriteArchives.sprites, 313209825 * imageDef.spriteId, 0);

                    if (null != imageSprite) {
                        image = ChartElement.sharedBuffer.createFromSource(imageSprite, true);
                        iconCache.putPlain(image, 313209825 * imageDef.spriteId);
                    }
                }

                if (image != null) {
                    // Glyph stored in the slot its tag names.
                    Settings.iconSprites[startIndex] = image;
                    imageTags.append(" <img=").append(startIndex).append(">");
                    ++startIndex;
                }
            }
        }

        return imageTags.toString();
    }


    public static void clearEntries() {
        // Only groups holding more than one entry are parked in channelCache. Each is emptied and
        // keyed by its representative entry's duration, so addEntry can reuse it for the same
        // category. Single-entry groups are dropped. This must run before channelList.clear, which
        // would lose them.
        for (NodeQueue expiredNodes = (NodeQueue) channelList.first(-2095667668); null != expiredNodes; expiredNodes = (NodeQueue) channelList.next(-1515004742)) {
            if (-1194292711 * expiredNodes.refCount > 1) {
                expiredNodes.refCount = 0;
                channelCache.putPlain(expiredNodes, -3528506571256460869L * ((EntityDef) expiredNodes.list.sentinel.prev).duration);
                expiredNodes.list.clear(-488839357);
            }
        }

        // Counts reset, entries unlinked, table buckets and group list cleared, and the menu
        // closed.
        visibleCount = 0;
        entryCount = 0;
        entryList.unlinkAll((byte) 0);
        channelTable.clearBuckets(-1743902624);
        channelList.clear(-488839357);
        active = false;
    }


    /**
     * Builds and hands on one entry, unless the menu is open or full.
     */
    static void queueMessage(
        String text,
        String source,
        int duration,
        int eventType,
        int entryCode,
        long uniqueId,
        int flags,
        int option,
        boolean isPrivate,
        boolean isInstant,
        long tag,
        boolean isForce) {
        if (active || entryCount * 891295323 >= MAX_ENTRIES) {
            return;
        }
        // A duration of -1 means the current group id is used instead.
        int resolvedDuration = -1 != duration ? duration : -1481846041 * client.currentGroupId;
        // The entry goes to ClientBootstrap2.cacheNamedEntry like the other add methods.
        EntityDef packet = new EntityDef(text, source, resolvedDuration, eventType, entryCode, uniqueId, flags, option, isPrivate, isInstant, tag, isForce);
        ClientBootstrap2.cacheNamedEntry(packet, 49922073);
    }


    /**
     * Same teardown as clearEntries.
     */
    public static void flushEntries() {
        for (NodeQueue expiredNodes = (NodeQueue) channelList.first(-2143032951); null != expiredNodes; expiredNodes = (NodeQueue) channelList.next(-1515004742)) {
            // Only multi-entry groups are parked for reuse.
            if (-1194292711 * expiredNodes.refCount > 1) {
                expiredNodes.refCount = 0;
                channelCache.putPlain(expiredNodes, -3528506571256460869L * ((EntityDef) expiredNodes.list.sentinel.prev).duration);
                expiredNodes.list.clear(-488839357);
            }
        }

        visibleCount = 0;
        entryCount = 0;
        entryList.unlinkAll((byte) 0);
        channelTable.clearBuckets(-727067238);
        channelList.clear(-488839357);
        active = false;
    }


    /**
     * Drops every cached menu sprite and the cached font, so drawHeader, drawBorderTiles and
     * drawOverlay load them again on their next call.
     */
    public static void clearCaches() {
        ActionMenu.titleLeft = null;
        ResourceCache4.sharedInstance = null;
        ActionMenu.titleMiddle = null;
        ActionMenu.cachedLayer = null;
        Status.sharedHandle = null;
        GameRenderer.lastWidget = null;
        ActionMenu.bottomLeft = null;
        ComponentDef.cache = null;
        cachedSprite = null;
        SimplePanel.spriteCache = null;
    }


    /**
     * Resets the shared caches and drops Settings.iconSprites; releaseTagsTwo to releaseTagsFour
     * differ only in the argument to Cache.resetCaches.
     */
    public static void releaseTagsOne() {
        Cache.resetCaches((byte) -98);
        Settings.iconSprites = null;
    }


    public static void releaseTagsTwo() {
        Cache.resetCaches((byte) -99);
        Settings.iconSprites = null;
    }


    public static void releaseTagsThree() {
        Cache.resetCaches((byte) -117);
        Settings.iconSprites = null;
    }


    public static void releaseTagsFour() {
        Cache.resetCaches((byte) -6);
        Settings.iconSprites = null;
    }


    /**
     * The first argument becomes the view's left edge and the second its top, as drawMinimap and
     * handleHover read them; setPanelPosition does the same.
     */
    static void setPanelOrigin(
        int totalHeight,
        int visibleHeight) {
        menuHeight = -1302607239 * totalHeight;
        originY = -961397325 * visibleHeight;
    }


    static void setPanelPosition(
        int totalHeight,
        int visibleHeight) {
        menuHeight = -1302607239 * totalHeight;
        originY = -961397325 * visibleHeight;
    }


    /**
     * Checks the binding with no event, like isBindingTriggered.
     */
    static boolean canShow(
        PathStrategy menuRef) {
        return OpcodeTable.checkInteraction(menuRef, null, 2094440434);
    }


    /**
     * Decides whether a group keyed by leftOpcode is placed at a group keyed by rightOpcode when
     * insertChannel scans channelList.
     */
    static boolean isOrderedBefore(
        int leftOpcode,
        int rightOpcode) {
        // An opcode under 1000 against one of 1000 or more: (5, 1003) is true, while (1003, 5)
        // falls through to false.
        if (rightOpcode >= 1000 && leftOpcode < 1000) {
            return true;
        }

        // Both under 1000: an opaque left code gives true, otherwise an opaque right code gives
        // false, otherwise true.
        if (rightOpcode < 1000 && leftOpcode < 1000) {
            if (AbstractPixelCanvas.isOpaqueCode(leftOpcode, 621324342)) {
                return true;
            }

            if (AbstractPixelCanvas.isOpaqueCode(rightOpcode, 422236646)) {
                return false;
            }
            return true;
        }

        // Both 1000 or more always gives true.
        if (rightOpcode >= 1000 && leftOpcode >= 1000) {
            return true;
        }

        return false;
    }


    // Id of the entry under the mouse while the menu is open, else of the default entry; -1 if none.
    static int getHoveredEntryId() {
        // Returns -1 while a component is active. With the menu closed, the player instance's id
        // wins when the session is active, otherwise headNode's id.
        if (client.activeComponent == null) {
            if (!active) {
                if (GameConstants2.sessionRef.enabled) {
                    if (null != PlayerState2.instance) {
                        return -1225566943 * PlayerState2.instance.sizeX;
                    }
                } else if (null != headNode) {
                    return -1225566943 * headNode.sizeX;
                }
            } else {
                // Open menu: find the row under the live pointer in whichever list is shown and
                // return that entry's id.
                Archive2 fontMetrics = Packets.pickCurrentSettings(-701349416);
                int mouseX = ScriptState.keyboard.getX(-270357030);
                int mouseY = ScriptState.keyboard.getY(-639955565);
                if (!hasSubMenu) {
                    // Single list: the pointer must be strictly inside the menu's x range.
                    if (mouseX > -1297430053 * ScriptOps4.stateCounter && mouseX < -1297430053 * ScriptOps4.stateCounter + 948444857 * NodeTable.nextId) {
                        int hovered = -1;
                        // Unlike handleMenuClick, the normal layout here also hit-tests with the
                        // font's ascent and descent, and every row is checked, so the last match
                        // wins.
                        for (int row = 0; row < 891295323 * entryCount; row++) {
                            if (compactLayout) {
                                int rowY = 20 + -1453961095 * MenuLayout.menuY + 720847107 * fontMetrics.ascent + 1
                                        + (891295323 * entryCount - 1 - row) * (-358083351 * rowHeight);
                                if (mouseY > rowY - fontMetrics.ascent * 720847107 - 1 && mouseY < fontMetrics.descent * 1181388821 + rowY) {
                                    hovered = row;
                                }
                            } else {
                                // Normal layout, menu y 100, 15-pixel rows, three entries, ascent
                                // 12 and descent 3: row 0 has baseline 161 and is hit for mouseY
                                // 149 to 163.
                                int rowY = 31 + MenuLayout.menuY * -1453961095 + (891295323 * entryCount - 1 - row) * (rowHeight * -358083351);
                                if (mouseY > rowY - fontMetrics.ascent * 720847107 - 1 && mouseY < rowY + fontMetrics.descent * 1181388821) {
                                    hovered = row;
                                }
                            }
                        }
                        if (hovered != -1) {
                            int index = 0;
                            ListEntryIterator iterator = new ListEntryIterator(entryList);
                            for (EntityDef entry = (EntityDef) iterator.nextEntry((byte) -1); null != entry; entry = (EntityDef) iterator.next()) {
                                if (index++ == hovered) {
                                    return entry.sizeX * -1225566943;
                                }
                            }
                        }
                    }
                } else if (mouseX > ScriptOps4.stateCounter * -1297430053 && mouseX < ScriptOps4.stateCounter * -1297430053 + NodeTable.nextId * 948444857) {
                    int hovered = -1;
                    // Group rows run top-down, so row n is the n-th group in channelList.
                    for (int row = 0; row < 1391177981 * visibleCount; row++) {
                        if (compactLayout) {
                            int rowY = 1 + (fontMetrics.ascent * 720847107 + (20 + MenuLayout.menuY * -1453961095)) + -358083351 * rowHeight * row;
                            if (mouseY > rowY - fontMetrics.ascent * 720847107 - 1 && mouseY < 1181388821 * fontMetrics.descent + rowY) {
                                hovered = row;
                            }
                        } else {
                            int rowY = 31 + -1453961095 * MenuLayout.menuY + row * (-358083351 * rowHeight);
                            if (mouseY > rowY - fontMetrics.ascent * 720847107 - 1 && mouseY < rowY + fontMetrics.descent * 1181388821) {
                                hovered = row;
                            }
                        }
                    }
                    if (-1 != hovered) {
                        int index = 0;
                        LinkedNodeIterator iterator = new LinkedNodeIterator(channelList);
                        for (NodeQueue group = (NodeQueue) iterator.resetAndNext((byte) -70); group != null; group = (NodeQueue) iterator.next()) {
                            if (index++ == hovered) {
                                // A group is identified by the entry just before its list
                                // sentinel, the same one whose duration keys it in channelCache.
                                return -1225566943 * ((EntityDef) group.list.sentinel.prev).sizeX;
                            }
                        }
                    }
                } else if (null != activeChannel && mouseX > IndexFile.readCount * 1454785987 && mouseX < 1454785987 * IndexFile.readCount + 859112719 * StackUtils.frameCounter) {
                    // Popup rows are tested only when the pointer is outside the main menu's x
                    // range but inside the popup's.
                    int hovered = -1;
                    for (int row = 0; row < -1194292711 * activeChannel.refCount; row++) {
                        if (compactLayout) {
                            int rowY = row * (rowHeight * -358083351) + (fontMetrics.ascent * 720847107 + (-1889774485 * ParamConfig.counter + 20) + 1);
                            if (mouseY > rowY - 720847107 * fontMetrics.ascent - 1 && mouseY < fontMetrics.descent * 1181388821 + rowY) {
                                hovered = row;
                            }
                        } else {
                            int rowY = 31 + ParamConfig.counter * -1889774485 + row * (rowHeight * -358083351);
                            if (mouseY > rowY - 720847107 * fontMetrics.ascent - 1 && mouseY < fontMetrics.descent * 1181388821 + rowY) {
                                hovered = row;
                            }
                        }
                    }
                    if (-1 != hovered) {
                        int index = 0;
                        LinkedNodeIterator iterator = new LinkedNodeIterator(activeChannel.list);
                        for (EntityDef entry = (EntityDef) iterator.resetAndNext((byte) -106); null != entry; entry = (EntityDef) iterator.next()) {
                            if (index++ == hovered) {
                                return -1225566943 * entry.sizeX;
                            }
                        }
                    }
                }
            }
        }
        // -1 when a component is active, no default entry exists, or no row is under the pointer.
        return -1;
    }


    /**
     * Same lookup as getHoveredEntryId.
     */
    static int findHoveredEntryId() {
        if (client.activeComponent == null) {
            if (!active) {
                if (GameConstants2.sessionRef.enabled) {
                    if (null != PlayerState2.instance) {
                        return -1225566943 * PlayerState2.instance.sizeX;
                    }
                } else if (null != headNode) {
                    return -1225566943 * headNode.sizeX;
                }
            } else {
                Archive2 fontMetrics = Packets.pickCurrentSettings(-1217241180);
                int mouseX = ScriptState.keyboard.getX(-270357030);
                int mouseY = ScriptState.keyboard.getY(-1586707709);
                if (!hasSubMenu) {
                    if (mouseX > -1297430053 * ScriptOps4.stateCounter && mouseX < -1297430053 * ScriptOps4.stateCounter + 948444857 * NodeTable.nextId) {
                        int hovered = -1;
                        // Bottom-up slots with the font's band, last match kept.
                        for (int row = 0; row < 891295323 * entryCount; row++) {
                            if (compactLayout) {
                                int rowY = 20 + -1453961095 * MenuLayout.menuY + 720847107 * fontMetrics.ascent + 1
                                        + (891295323 * entryCount - 1 - row) * (-358083351 * rowHeight);
                                if (mouseY > rowY - fontMetrics.ascent * 720847107 - 1 && mouseY < fontMetrics.descent * 1181388821 + rowY) {
                                    hovered = row;
                                }
                            } else {
                                int rowY = 31 + MenuLayout.menuY * -1453961095 + (891295323 * entryCount - 1 - row) * (rowHeight * -358083351);
                                if (mouseY > rowY - fontMetrics.ascent * 720847107 - 1 && mouseY < rowY + fontMetrics.descent * 1181388821) {
                                    hovered = row;
                                }
                            }
                        }
                        if (hovered != -1) {
                            int index = 0;
                            ListEntryIterator iterator = new ListEntryIterator(entryList);
                            for (EntityDef entry = (EntityDef) iterator.nextEntry((byte) -1); null != entry; entry = (EntityDef) iterator.next()) {
                                if (index++ == hovered) {
                                    return entry.sizeX * -1225566943;
                                }
                            }
                        }
                    }
                } else if (mouseX > ScriptOps4.stateCounter * -1297430053 && mouseX < ScriptOps4.stateCounter * -1297430053 + NodeTable.nextId * 948444857) {
                    int hovered = -1;
                    // Group rows top-down, last match kept.
                    for (int row = 0; row < 1391177981 * visibleCount; row++) {
                        if (compactLayout) {
                            int rowY = 1 + (fontMetrics.ascent * 720847107 + (20 + MenuLayout.menuY * -1453961095)) + -358083351 * rowHeight * row;
                            if (mouseY > rowY - fontMetrics.ascent * 720847107 - 1 && mouseY < 1181388821 * fontMetrics.descent + rowY) {
                                hovered = row;
                            }
                        } else {
                            int rowY = 31 + -1453961095 * MenuLayout.menuY + row * (-358083351 * rowHeight);
                            if (mouseY > rowY - fontMetrics.ascent * 720847107 - 1 && mouseY < rowY + fontMetrics.descent * 1181388821) {
                                hovered = row;
                            }
                        }
                    }
                    if (-1 != hovered) {
                        int index = 0;
                        LinkedNodeIterator iterator = new LinkedNodeIterator(channelList);
                        for (NodeQueue group = (NodeQueue) iterator.resetAndNext((byte) -16); group != null; group = (NodeQueue) iterator.next()) {
                            if (index++ == hovered) {
                                // A group row reports its last entry's id.
                                return -1225566943 * ((EntityDef) group.list.sentinel.prev).sizeX;
                            }
                        }
                    }
                } else if (null != activeChannel && mouseX > IndexFile.readCount * 1454785987 && mouseX < 1454785987 * IndexFile.readCount + 859112719 * StackUtils.frameCounter) {
                    int hovered = -1;
                    // Popup rows top-down from the popup's top.
                    for (int row = 0; row < -1194292711 * activeChannel.refCount; row++) {
                        if (compactLayout) {
                            int rowY = row * (rowHeight * -358083351) + (fontMetrics.ascent * 720847107 + (-1889774485 * ParamConfig.counter + 20) + 1);
                            if (mouseY > rowY - 720847107 * fontMetrics.ascent - 1 && mouseY < fontMetrics.descent * 1181388821 + rowY) {
                                hovered = row;
                            }
                        } else {
                            int rowY = 31 + ParamConfig.counter * -1889774485 + row * (rowHeight * -358083351);
                            if (mouseY > rowY - 720847107 * fontMetrics.ascent - 1 && mouseY < fontMetrics.descent * 1181388821 + rowY) {
                                hovered = row;
                            }
                        }
                    }
                    if (-1 != hovered) {
                        int index = 0;
                        LinkedNodeIterator iterator = new LinkedNodeIterator(activeChannel.list);
                        for (EntityDef entry = (EntityDef) iterator.resetAndNext((byte) -81); null != entry; entry = (EntityDef) iterator.next()) {
                            if (index++ == hovered) {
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
     * Reports whether the open menu holds a component-option entry for the given component.
     * widgetId packs the interface in the upper 16 bits and the child in the lower 16: 0x00A30005
     * is interface 163, child 5.
     */
    public static boolean hasMatchingEntry(
        int widgetId,
        int opcode) {
        if (!active) {
            return false;
        } else {
            int parentId = widgetId >> 16;
            int childIndex = widgetId & 65535;
            // A missing interface or child means no match.
            if (ClientWorker.cache[parentId] == null || ClientWorker.cache[parentId].items[childIndex] == null) {
                return false;
            }
            ClientState targetWidget = ClientWorker.cache[parentId].items[childIndex];
            // With opcode -1 on a layoutType 0 component, an entry for the component or any
            // component under it matches: each entry's component is walked up through its parents.
            if (-1 == opcode && 0 == 220203135 * targetWidget.layoutType) {
                for (EntityDef entry = (EntityDef) entryList.nextNodeOrNull((byte) 30); entry != null; entry = (EntityDef) entryList.pollCursor(1904718919)) {
                    if (58 == 602645439 * entry.flags || 602645439 * entry.flags == 1007 || 25 == 602645439 * entry.flags || 602645439 * entry.flags == 57 || entry.flags * 602645439 == 30) {
                        for (ClientState parent = ComponentLookup.find(-147825563 * entry.pageCount, -1271076306); parent != null; parent = ScriptHelpers.resolveParentComponent(ClientWorker.cache[parent.uniqueSeed * 635282719 >> 16], parent, 894474877)) {
                            if (635282719 * targetWidget.uniqueSeed == 635282719 * parent.uniqueSeed) {
                                return true;
                            }
                        }
                    }
                }
            } else {
                // Otherwise an entry matches only when its count equals opcode and its page is
                // this exact component.
                for (EntityDef entry = (EntityDef) entryList.nextNodeOrNull((byte) 92); null != entry; entry = (EntityDef) entryList.pollCursor(558858907)) {
                    if (opcode == -2009787019 * entry.count && -147825563 * entry.pageCount == targetWidget.uniqueSeed * 635282719 && (entry.flags * 602645439 == 58 || 1007 == 602645439 * entry.flags || 602645439 * entry.flags == 25 || 57 == entry.flags * 602645439 || 30 == 602645439 * entry.flags)) {
                        return true;
                    }
                }
            }

            return false;
        }
    }


    /**
     * Returns headNode, the last entry after regrouping, not currentMessage.
     */
    public static EntityDef getCurrentMessage() {
        return headNode;
    }


    static void addEntry(
        EntityDef entry) {
        if (null == entry) {
            return;
        }

        // entryCount is updated here, whether the group turns out shared or private.
        entryList.appendNodeAlt(entry, (byte) 14);
        entryCount -= 2076497453;
        NodeQueue category = null;
        // Locked entries and entries with an empty category always get a fresh group of their own.
        // Such groups are never put in channelTable, so they are never shared.
        if (entry.locked || "".equals(entry.category)) {
            category = new NodeQueue(entry.category);
            visibleCount += 2105142357;
        } else {
            // Groups are found by a key derived from duration and confirmed by name.
            long categoryKey = entry.duration * -3528506571256460869L;
            category = (NodeQueue) channelTable.findEntry(categoryKey);
            while (null != category && !category.queueName.equals(entry.category)) {
                category = (NodeQueue) channelTable.nextMatchingNode(-2121733324);
            }

            if (category == null) {
                // A parked group is reused only when its name matches the category.
                category = (NodeQueue) channelCache.findObject(categoryKey);

                if (null != category && !category.queueName.equals(entry.category)) {
                    category = null;
                }

                if (category == null) {
                    category = new NodeQueue(entry.category);
                }

                // Whether reused from the cache or new, the group is registered and counted once.
                // Later entries of the same category then find it in channelTable.
                channelTable.insertNode(category, categoryKey);
                visibleCount += 2105142357;
            }
        }

        // insertChannel runs only when insertOrFind reports true.
        if (category.insertOrFind(entry, (byte) 18)) {
            insertChannel(category, -1829801811);
        }
    }


    public static EntityDef getActiveMessage() {
        return PlayerState2.instance;
    }


    public static void flushEntriesAlt() {
        for (NodeQueue expiredNodes = (NodeQueue) channelList.first(-2081518874); null != expiredNodes; expiredNodes = (NodeQueue) channelList.next(-1515004742)) {
            if (-1194292711 * expiredNodes.refCount > 1) {
                expiredNodes.refCount = 0;
                channelCache.putPlain(expiredNodes, -3528506571256460869L * ((EntityDef) expiredNodes.list.sentinel.prev).duration);
                expiredNodes.list.clear(-488839357);
            }
        }

        visibleCount = 0;
        entryCount = 0;
        entryList.unlinkAll((byte) 0);
        channelTable.clearBuckets(-222788686);
        channelList.clear(-488839357);
        active = false;
    }


    public static EntityDef getPrimaryMessage() {
        return PlayerState2.instance;
    }


    public static EntityDef getSecondaryMessage() {
        return PlayerState2.instance;
    }


    /**
     * Closes the popup. The popup rectangle fields keep their last values, which are passed to
     * ScriptOpHandler.markOverlappingRects after activeChannel is cleared.
     */
    static void clearSelection() {
        if (activeChannel == null) {
            return;
        }

        activeChannel = null;
        ScriptOpHandler.markOverlappingRects(1454785987 * IndexFile.readCount, ParamConfig.counter * -1889774485, 859112719 * StackUtils.frameCounter, -601051981 * UiState.subMenuHeight, 1267611755);
    }


    /**
     * Draws a sprite-style header bar with the title and fills the body below it with a
     * translucent colour.
     */
    static void drawHeader(
        Canvas2 canvas,
        int x,
        int y,
        int width,
        int height,
        int headerHeight,
        TextRenderer font,
        Archive2 fontMetrics,
        String title) {
        // Alpha is 255 minus NodeLookup.appliedCount and fadeAmount, floored at 0; it is used for
        // the body and for the plain fallback bar.
        int gradientAlpha = 255 - NodeLookup.appliedCount * -977630199 - fadeAmount * -1881336137;

        if (gradientAlpha < 0) {
            gradientAlpha = 0;
        }

        // Sprites load lazily once both sprite groups are in the archive; until then a plain
        // translucent bar stands in for the header.
        if (ActionMenu.titleMiddle == null || null == ActionMenu.titleLeft) {
            if (SpriteArchives.sprites.isLoaded(Packets.frameCounter * -2009037549, 1765957255) && SpriteArchives.sprites.isLoaded(LayoutSpec.counter * 229095585, 1768236557)) {
                ActionMenu.titleMiddle = canvas.createFromSource(RasterLoader.loadFirstSpriteIndexed(SpriteArchives.sprites, -2009037549 * Packets.frameCounter, 0), true);
                Raster gradientRaster = RasterLoader.loadFirstSpriteIndexed(SpriteArchives.sprites, 229095585 * LayoutSpec.counter, 0);
                ActionMenu.titleLeft = canvas.createFromSource(gradientRaster, true);
                // The raster is mirrored only after titleLeft has been made from it, so the left
                // cap keeps the raster's orientation and ResourceCache4.sharedInstance gets the
                // mirrored right cap.
                gradientRaster.mirror();
                ResourceCache4.sharedInstance = canvas.createFromSource(gradientRaster, true);
            } else {
                canvas.fillRegion(x, y, width, headerHeight, ModelCache2.sharedCount * 1447094909 | gradientAlpha << 24, 1);
            }
        }

        if (null != ActionMenu.titleMiddle && null != ActionMenu.titleLeft) {
            // Middle tiles fill the space between the caps with whole tiles only: width 200, cap
            // width 10 and tile width 16 give 11 tiles covering x + 10 to x + 186, with the right
            // cap at x + 190.
            int tileCount = (width - ActionMenu.titleLeft.getWidth() * 2) / ActionMenu.titleMiddle.getWidth();

            for (int tile = 0; tile < tileCount; ++tile) {
                ActionMenu.titleMiddle.draw(x + ActionMenu.titleLeft.getWidth() + tile * ActionMenu.titleMiddle.getWidth(), y);
            }

            ActionMenu.titleLeft.draw(x, y);
            ResourceCache4.sharedInstance.draw(x + width - ResourceCache4.sharedInstance.getWidth(), y);
        }

        // Title baseline is centred in a 20-pixel band: ascent 12 puts it at y + 12 + 4, that is y
        // + 16.
        font.drawString(title, 3 + x, (20 - 720847107 * fontMetrics.ascent) / 2 + (720847107 * fontMetrics.ascent + y), -1276923757 * DefinitionLoader.pendingBytes | 0xFF000000, -1, (byte) 115);
        // The body fill starts headerHeight below y and covers the rest of the height.
        canvas.fillRegion(x, headerHeight + y, width, height - headerHeight, ModelCache2.sharedCount * 1447094909 | gradientAlpha << 24, 1);
    }


    static void flushEntriesAndNotify() {
        // Same teardown as clearEntries, but active is left unchanged and currentTarget is queued
        // again at the end.
        for (NodeQueue expiredNodes = (NodeQueue) channelList.first(-2099361214); null != expiredNodes; expiredNodes = (NodeQueue) channelList.next(-1515004742)) {
            if (-1194292711 * expiredNodes.refCount > 1) {
                expiredNodes.refCount = 0;
                channelCache.putPlain(expiredNodes, -3528506571256460869L * ((EntityDef) expiredNodes.list.sentinel.prev).duration);
                expiredNodes.list.clear(-488839357);
            }
        }

        visibleCount = 0;
        entryCount = 0;
        entryList.unlinkAll((byte) 0);
        channelTable.clearBuckets(-1470507476);
        channelList.clear(-488839357);
        ClientBootstrap2.cacheNamedEntry(currentTarget, 636986739);
    }


    /**
     * Returns the entry's name, or "" while the menu is open or for null.
     */
    public static String getMessageText(
        EntityDef entry) {
        if (!active && entry != null) {
            return entry.name;
        } else {
            return "";
        }
    }


    /**
     * Returns the category when it is non-empty, else the label; when the label is null or empty
     * the category is returned anyway, possibly null. Category "" with label "Bob" gives "Bob".
     */
    public static String getDisplayName(
        EntityDef entry) {
        if (!active && entry != null) {
            if (null != entry.category && entry.category.length() != 0 || entry.label == null || entry.label.length() <= 0) {
                return entry.category;
            }
            return entry.label;
        } else {
            return "";
        }
    }


    /**
     * Same choice of category or label as getDisplayName(EntityDef).
     */
    public static String getSenderName(
        EntityDef entry) {
        if (!active && entry != null) {
            if (null != entry.category && entry.category.length() != 0 || entry.label == null || entry.label.length() <= 0) {
                return entry.category;
            }
            return entry.label;
        } else {
            return "";
        }
    }


    /**
     * True when an entry passing XpTable.isMessageType has a stamp equal to entryId; the int id is
     * widened to long for the comparison.
     */
    public static boolean hasEntryWithId(
        int entryId) {
        for (EntityDef entry = (EntityDef) entryList.nextNodeOrNull((byte) 17); null != entry; entry = (EntityDef) entryList.pollCursor(562818954)) {
            if (XpTable.isMessageType(entry.flags * 602645439, -159915842) && entry.stamp * 320680673629404209L == entryId) {
                return true;
            }
        }

        return false;
    }


    /**
     * Same search as hasEntryWithId.
     */
    public static boolean hasEntryWithIdAlt(
        int entryId) {
        for (EntityDef entry = (EntityDef) entryList.nextNodeOrNull((byte) 95); null != entry; entry = (EntityDef) entryList.pollCursor(2143832099)) {
            if (XpTable.isMessageType(entry.flags * 602645439, -1915136436) && entry.stamp * 320680673629404209L == entryId) {
                return true;
            }
        }

        return false;
    }


    /**
     * Same mapping as getMessageType.
     */
    public static int getMessageCategory(
        EntityDef entry) {
        if (active) {
            return 6;
        }

        if (entry == null) {
            return 0;
        }

        int flags = 602645439 * entry.flags;
        if (isNpcActionOp(flags)) {
            return 1;
        } else if (LocShape.isSpecialType(flags, (byte) 14)) {
            return 2;
        } else if (WidgetBase.isSignalType(flags, 1845026249)) {
            return 3;
        } else if (XpTable.isMessageType(flags, -721749198)) {
            return 4;
        } else if (StreamLoader.isSpecialKey(flags, 561973227)) {
            return 7;
        } else {
            return 16 == flags ? 8 : 5;
        }
    }


    static boolean checkReady() {
        return FlagUtil.isSet(GameConstants2.sessionRef.flags, -529897763);
    }


    /**
     * Only the icon tags for the entry, not its text; "" while open, for null, or when it has no
     * icons.
     */
    public static String getFormattedText(
        EntityDef entry) {
        if (!active && null != entry) {
            int[] resolved = ImageSpec.resolvePixels(entry, (byte) 105);
            return resolved == null ? "" : Projectile2.buildChatIcons(resolved, 1234749003);
        } else {
            return "";
        }
    }


    /**
     * Same icon-tag text as getFormattedText.
     */
    public static String textOfPrimary(EntityDef entityDef) {
        if (!active && null != entityDef) {
            int[] ids = ImageSpec.resolvePixels(entityDef, (byte) 77);
            if (null == ids) {
                return "";
            } else {
                return Projectile2.buildChatIcons(ids, 1234749003);
            }
        } else {
            return "";
        }
    }


    /**
     * Same icon-tag text as getFormattedText.
     */
    public static String textOfSecondary(EntityDef entityDef) {
        if (!active && null != entityDef) {
            int[] ids = ImageSpec.resolvePixels(entityDef, (byte) 117);
            if (null == ids) {
                return "";
            } else {
                return Projectile2.buildChatIcons(ids, 1234749003);
            }
        } else {
            return "";
        }
    }


    /**
     * Stores the view's projection in menuSpecial (allocated on first use, copied over
     * afterwards), the camera in actionQueue, and the view width and height from i and i2.
     */
    static void enqueueAction(Matrix4 matrix42, Matrix matrix, int i, int i2) {
        if (menuSpecial == null) {
            menuSpecial = new Matrix(matrix);
        } else {
            menuSpecial.copyFrom(matrix);
        }
        actionQueue.setFrom(matrix42);
        viewWidth = i * 539713315;
        viewHeight = 2030355883 * i2;
    }


    /**
     * Same as enqueueAction, with x and y as the view width and height.
     */
    static void enqueueTarget(Matrix4 matrix4, Matrix matrix, int x, int y) {
        if (menuSpecial == null) {
            menuSpecial = new Matrix(matrix);
        } else {
            menuSpecial.copyFrom(matrix);
        }
        actionQueue.setFrom(matrix4);
        viewWidth = x * 539713315;
        viewHeight = 2030355883 * y;
    }


    /**
     * Copies the matrix into menuMetrics.
     */
    static void addToSecondaryQueue(Matrix matrix) {
        menuMetrics.copyFrom(matrix);
    }


    static void initPlaceholder() {
        currentTarget = new EntityDef(
                Config2.cancelText.get(Language.current, (byte) 0),
                "",
                client.currentGroupId * -1481846041,
                1006,
                -1,
                0L,
                0,
                0,
                true,
                false,
                0L,
                true
        );
    }


    /**
     * Same choice as drawLayout.
     */
    static void renderOverlayA(Canvas2 canvas2) {
        if (!compactLayout) {
            SpriteImageLoader.renderScene(canvas2, (byte) 6);
        } else {
            RenderNode.drawMenuPanel(canvas2, 1287783867);
        }
    }


    static void renderOverlayB(Canvas2 canvas2) {
        if (!compactLayout) {
            SpriteImageLoader.renderScene(canvas2, (byte) 6);
        } else {
            RenderNode.drawMenuPanel(canvas2, 1386743176);
        }
    }


    static void drawHoverTooltip(Canvas2 canvas2) {
        // Nothing is drawn with fewer than two entries unless target mode is on, and never while a
        // pending menu exists.
        if (891295323 * entryCount < 2 && !client.targetModeActive || (null != client.pendingMenu)) {
            return;
        }
        String str;
        // Target mode with fewer than two entries shows the selected action and name and an arrow.
        if (client.targetModeActive && 891295323 * entryCount < 2) {
            str = client.selectedAction + Config2.selectedActionLabel.get(Language.current, (byte) 0) + client.selectedName + " " + ScriptOps6.ACTION_ARROW;
        } else if (ByteStreamReader.isFlagSet(-195402703) && 891295323 * entryCount > 2) {
            str = az.bq(currentMessage, -1320360767);
        } else {
            // Otherwise currentMessage's text plus icon tags; with no default entry nothing is
            // drawn.
            EntityDef actionMenu = currentMessage;
            if (null == actionMenu) {
                return;
            } else {
                str = az.bq(actionMenu, 656845612);
                int[] ids = ImageSpec.resolvePixels(actionMenu, (byte) 101);
                if (null != ids) {
                    String icons = Projectile2.buildChatIcons(ids, 1234749003);
                    str += icons;
                }
            }
        }
        // More than two entries append a count of the rest: five entries give " / 3" followed by
        // the localized suffix.
        if (891295323 * entryCount > 2) {
            str += HuffmanCodec.colorTag(16777215, 1690232790) + " / " + (891295323 * entryCount - 2) + Config2.moreOptionsLabel.get(Language.current, (byte) 0);
        }
        // Drawn only with a target component; its font is used when it loads, else
        // FontHolder.fontB12.
        if (null != menuTarget) {
            TextRenderer font = menuTarget.fetchEntity(DataStores.assetLoader, client.screen, (byte) 57);
            if (null == font) {
                font = FontHolder.fontB12;
            }
            font.drawJitterText(str, 547163793 * menuX, menuY * -1017063351,
                    menuTarget.width * 208508383,
                    menuTarget.height * 789625135,
                    menuTarget.interactType * -1442918967,
                    menuTarget.tintColor * -778269907,
                    -1838701757 * menuTarget.scaleHeight,
                    menuTarget.modelScale * 2119851391,
                    client.textRandom,
                    XpTable.keyCounter,
                    client.clipRect,
                    Settings.iconSprites,
                    IconMetrics.widths,
                    -1322534103
            );
            // client.clipRect, also handed to drawJitterText, is passed on to
            // markOverlappingRects.
            ScriptOpHandler.markOverlappingRects(
                    client.clipRect[0],
                    client.clipRect[1],
                    client.clipRect[2],
                    client.clipRect[3],
                    1267611755
            );
        }
    }


    /**
     * Same sprite-style menu as drawOverlay, with borders drawn by drawBorderTiles.
     */
    static void drawInventoryPanel(Canvas2 canvas2) {
        int x = ScriptOps4.stateCounter * -1297430053;
        int y = MenuLayout.menuY * -1453961095;
        int w = NodeTable.nextId * 948444857;
        int h = -502834981 * CanvasBuffer.instanceCount - 3;
        // color1 is the 20-pixel header height passed to drawHeader, not a colour.
        int color1 = 20;
        if (cachedSprite == null || SimplePanel.spriteCache == null) {
            cachedSprite = (TextRenderer) DataStores.assetLoader.getEntryObject(
                    client.screen,
                    BufferPool.bufferLimit * -677998187,
                    true,
                    true,
                    -1584247118
            );
            SimplePanel.spriteCache = DataStores.assetLoader.getMetaEntry(client.screen, BufferPool.bufferLimit * -677998187, (byte) -1);
            if (cachedSprite != null && null != SimplePanel.spriteCache) {
                FieldSetOp.resetClientState((byte) 1);
                // Relayout around the menu centre once the font loads, clamped to the canvas, then
                // nothing is drawn this frame.
                int x2 = x + w / 2;
                if (x2 + w > -958661803 * client.canvasWidth) {
                    x2 = -958661803 * client.canvasWidth - w;
                }
                if (x2 < 0) {
                    x2 = 0;
                }
                MenuLayout.layoutMenu(x2, MenuLayout.menuY * -1453961095, 2135139015);
                return;
            }
        }
        TextRenderer font;
        if (null != cachedSprite && null != SimplePanel.spriteCache) {
            font = cachedSprite;
        } else {
            font = FontHolder.fontB12;
        }

        Archive2 sprite = Packets.pickCurrentSettings(-822654332);
        drawHeader(canvas2, ScriptOps4.stateCounter * -1297430053, MenuLayout.menuY * -1453961095, 948444857 * NodeTable.nextId, -502834981 * CanvasBuffer.instanceCount, color1, font, sprite, Config2.titleText.get(Language.current, (byte) 0));
        // Same alpha rule as drawOverlay, floored at 0.
        int alpha = 255 - 683825743 * FourIntPayload.globalValue - -1881336137 * fadeAmount;
        if (alpha < 0) {
            alpha = 0;
        }
        int mouseX = ScriptState.keyboard.getX(-270357030);
        int mouseY = ScriptState.keyboard.getY(-960755418);
        if (!hasSubMenu) {
            int row = 0;

            // entries are listed bottom-up, so the first one sits on the last row
            for (EntityDef entityDef = (EntityDef) entryList.nextNodeOrNull((byte) 76); entityDef != null; entityDef = (EntityDef) entryList.pollCursor(1516487901)) {
                int rowY = MenuLayout.menuY * -1453961095 + color1 + (891295323 * entryCount - 1 - row) * (rowHeight * -358083351) + sprite.ascent * 720847107 + 1;
                if (mouseX > -1297430053 * ScriptOps4.stateCounter && mouseX < 948444857 * NodeTable.nextId + ScriptOps4.stateCounter * -1297430053 && mouseY > rowY - 720847107 * sprite.ascent - 1 && mouseY < sprite.descent * 1181388821 + rowY && entityDef.visible) {
                    canvas2.fillRegion(ScriptOps4.stateCounter * -1297430053, rowY - sprite.ascent * 720847107, 948444857 * NodeTable.nextId, rowHeight * -358083351, alpha << 24 | ArrayElement.pendingCount * -384965881, 1);
                }
                row++;
            }
        } else {
            int row = 0;

            // Group highlight when the group has several entries or its one entry is visible.
            for (NodeQueue nodeQueue = (NodeQueue) channelList.firstEntry(-2130646597); nodeQueue != null; nodeQueue = (NodeQueue) channelList.nextEntry(-1515004742)) {
                int rowY = MenuLayout.menuY * -1453961095 + color1 + row * (rowHeight * -358083351) + sprite.ascent * 720847107 + 1;
                if (mouseX > -1297430053 * ScriptOps4.stateCounter && mouseX < -1297430053 * ScriptOps4.stateCounter + 948444857 * NodeTable.nextId && mouseY > rowY - sprite.ascent * 720847107 - 1 && mouseY < rowY + 1181388821 * sprite.descent && (nodeQueue.refCount * -1194292711 > 1 || ((EntityDef) nodeQueue.list.sentinel.prev).visible)) {
                    canvas2.fillRegion(-1297430053 * ScriptOps4.stateCounter, rowY - 720847107 * sprite.ascent, NodeTable.nextId * 948444857, rowHeight * -358083351, alpha << 24 | -384965881 * ArrayElement.pendingCount, 1);
                }
                row++;
            }

            // Popup header, highlights and border are drawn before the main border.
            if (activeChannel != null) {
                drawHeader(canvas2, IndexFile.readCount * 1454785987, -1889774485 * ParamConfig.counter, 859112719 * StackUtils.frameCounter, -601051981 * UiState.subMenuHeight, color1, font, sprite, activeChannel.queueName);
                row = 0;

                for (EntityDef entityDef = (EntityDef) activeChannel.list.first(-2112727820); null != entityDef; entityDef = (EntityDef) activeChannel.list.next(-1515004742)) {
                    int rowY = -1889774485 * ParamConfig.counter + color1 + row * (rowHeight * -358083351) + sprite.ascent * 720847107 + 1;
                    if (mouseX > 1454785987 * IndexFile.readCount && mouseX < 859112719 * StackUtils.frameCounter + 1454785987 * IndexFile.readCount && mouseY > rowY - 720847107 * sprite.ascent - 1 && mouseY < rowY + sprite.descent * 1181388821 && entityDef.visible) {
                        canvas2.fillRegion(1454785987 * IndexFile.readCount, rowY - sprite.ascent * 720847107, 859112719 * StackUtils.frameCounter, -358083351 * rowHeight, alpha << 24 | ArrayElement.pendingCount * -384965881, 1);
                    }
                    row++;
                }

                drawBorderTiles(canvas2, 1454785987 * IndexFile.readCount, ParamConfig.counter * -1889774485, 859112719 * StackUtils.frameCounter, UiState.subMenuHeight * -601051981, color1, 527593124);
            }
        }

        // Main border over all highlights.
        drawBorderTiles(canvas2, ScriptOps4.stateCounter * -1297430053, MenuLayout.menuY * -1453961095, NodeTable.nextId * 948444857, CanvasBuffer.instanceCount * -502834981, color1, -1383853728);
        int row;
        if (!hasSubMenu) {
            row = 0;

            for (EntityDef entityDef = (EntityDef) entryList.nextNodeOrNull((byte) 83); entityDef != null; entityDef = (EntityDef) entryList.pollCursor(1513882037)) {
                // Text rows bottom-up, matching the highlights above.
                int rowY = MenuLayout.menuY * -1453961095 + color1 + (891295323 * entryCount - 1 - row) * (rowHeight * -358083351) + sprite.ascent * 720847107 + 1;
                drawEntryRow(mouseX, mouseY, x, y, w, h, rowY, entityDef, font, sprite, -1276923757 * DefinitionLoader.pendingBytes | 0xff000000, GraphicElement.pendingTasks * 2055423447 | 0xff000000, (byte) 121);
                row++;
            }
        } else {
            row = 0;

            for (NodeQueue nodeQueue = (NodeQueue) channelList.firstEntry(-2094076070); nodeQueue != null; nodeQueue = (NodeQueue) channelList.nextEntry(-1515004742)) {
                int rowY = MenuLayout.menuY * -1453961095 + color1 + row * (rowHeight * -358083351) + sprite.ascent * 720847107 + 1;
                // A one-entry group is drawn as its entry, larger groups by PingWorker.drawEntry.
                if (nodeQueue.refCount * -1194292711 == 1) {
                    drawEntryRow(mouseX, mouseY, -1297430053 * ScriptOps4.stateCounter, MenuLayout.menuY * -1453961095, 948444857 * NodeTable.nextId, -502834981 * CanvasBuffer.instanceCount, rowY, (EntityDef) nodeQueue.list.sentinel.prev, font, sprite, -1276923757 * DefinitionLoader.pendingBytes | 0xff000000, GraphicElement.pendingTasks * 2055423447 | 0xff000000, (byte) 53);
                } else {
                    PingWorker.drawEntry(mouseX, mouseY, -1297430053 * ScriptOps4.stateCounter, MenuLayout.menuY * -1453961095, 948444857 * NodeTable.nextId, -502834981 * CanvasBuffer.instanceCount, rowY, nodeQueue, font, sprite, -1276923757 * DefinitionLoader.pendingBytes | 0xff000000, GraphicElement.pendingTasks * 2055423447 | 0xff000000, 1693388467);
                }

                row++;
            }

            // Popup text rows last, top-down.
            if (null != activeChannel) {
                row = 0;

                for (EntityDef entityDef = (EntityDef) activeChannel.list.first(-2112630473); entityDef != null; entityDef = (EntityDef) activeChannel.list.next(-1515004742)) {
                    int rowY = -1889774485 * ParamConfig.counter + color1 + row * (-358083351 * rowHeight) + sprite.ascent * 720847107 + 1;
                    drawEntryRow(mouseX, mouseY, 1454785987 * IndexFile.readCount, ParamConfig.counter * -1889774485, 859112719 * StackUtils.frameCounter, UiState.subMenuHeight * -601051981, rowY, entityDef, font, sprite, -1276923757 * DefinitionLoader.pendingBytes | 0xff000000, GraphicElement.pendingTasks * 2055423447 | 0xff000000, (byte) 11);
                    row++;
                }
            }
        }
    }


    /**
     * Returns model ids for an entry's target by the first matching test: LocShape.isSpecialType
     * loads the definition for the stamp, a sizeY other than -1 loads that definition,
     * XpTable.isMessageType uses the NPC in client.actorList, and WidgetBase.isSignalType uses the
     * world object. getChatModelIds, getHeadModelIds, getSiteColors and resolveModelIds work the
     * same.
     */
    static int[] getModelIds(EntityDef entityDef) {
        int[] ids = null;
        if (LocShape.isSpecialType(602645439 * entityDef.flags, (byte) -121)) {
            ids = WidgetRegistry.streamCache.loadDefinition((int) (entityDef.stamp * 320680673629404209L), -1837345105).sequencedModels;
        } else if (-1 != 1323518139 * entityDef.sizeY) {
            ids = WidgetRegistry.streamCache.loadDefinition(entityDef.sizeY * 1323518139, 1088570123).sequencedModels;
        } else if (XpTable.isMessageType(602645439 * entityDef.flags, -312210962)) {
            ObjectHolder nodeHash = (ObjectHolder) client.actorList.findByKey((int) (entityDef.stamp * 320680673629404209L));
            if (null != nodeHash) {
                // An NPC with variants is resolved first; a null variant leaves the result null.
                ObjectDefinition3 npcType = ((NpcEntity) nodeHash.value).definition;
                if (npcType.multiChildIds != null) {
                    npcType = npcType.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, 566905477);
                }
                if (null != npcType) {
                    ids = npcType.groupLabels;
                }
            }
        } else if (WidgetBase.isSignalType(602645439 * entityDef.flags, -1622897491)) {
            // The object id is bits 32 to 62 of the stamp, the high half packObjectKey writes; a
            // stamp built from id 1234 yields 1234 whatever the low bits hold.
            ObjectDef locType = client.worldView.getWorldData(336524382).getOrLoadObject((int) (entityDef.stamp * 320680673629404209L >>> 32 & 2147483647L), -1951820649);
            if (locType.transformIds != null) {
                locType = locType.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, (byte) 16);
            }

            if (null != locType) {
                ids = locType.modelIds;
            }
        }
        return ids;
    }


    /**
     * Same plain-style menu as drawMenu.
     */
    static void drawEntityLabels(Canvas2 canvas2) {
        int headColor = -10660793;
        int panelColor = -16777216;
        SpriteLoader.drawFrame(canvas2, -1297430053 * ScriptOps4.stateCounter, -1453961095 * MenuLayout.menuY, 948444857 * NodeTable.nextId, -502834981 * CanvasBuffer.instanceCount, headColor, panelColor, (byte) -107);
        FontHolder.fontB12.drawString(Config2.titleText.get(Language.current, (byte) 0), -1297430053 * ScriptOps4.stateCounter + 3, MenuLayout.menuY * -1453961095 + 14, headColor, -1, (byte) 124);
        int mouseX = ScriptState.keyboard.getX(-270357030);
        int mouseY = ScriptState.keyboard.getY(911591804);
        if (!hasSubMenu) {
            int row = 0;

            for (EntityDef entityDef = (EntityDef) entryList.nextNodeOrNull((byte) 90); entityDef != null; entityDef = (EntityDef) entryList.pollCursor(356968632)) {
                // Bottom-up rows from menu top + 31.
                int rowY = MenuLayout.menuY * -1453961095 + 31 + rowHeight * -358083351 * (891295323 * entryCount - 1 - row);
                drawEntryRow(mouseX, mouseY, -1297430053 * ScriptOps4.stateCounter, MenuLayout.menuY * -1453961095, 948444857 * NodeTable.nextId, -502834981 * CanvasBuffer.instanceCount, rowY, entityDef, FontHolder.fontB12, GraphicElement.loader, -1, -256, (byte) 21);
                row++;
            }
        } else {
            int row = 0;
            for (NodeQueue nodeQueue = (NodeQueue) channelList.firstEntry(-2124570792); null != nodeQueue; nodeQueue = (NodeQueue) channelList.nextEntry(-1515004742)) {
                // Top-down group rows from menu top + 31.
                int rowY = -1453961095 * MenuLayout.menuY + 31 + row * (rowHeight * -358083351);
                if (1 == -1194292711 * nodeQueue.refCount) {
                    drawEntryRow(mouseX, mouseY, ScriptOps4.stateCounter * -1297430053, MenuLayout.menuY * -1453961095, NodeTable.nextId * 948444857, CanvasBuffer.instanceCount * -502834981, rowY, (EntityDef) nodeQueue.list.sentinel.prev, FontHolder.fontB12, GraphicElement.loader, -1, -256, (byte) 30);
                } else {
                    PingWorker.drawEntry(mouseX, mouseY, -1297430053 * ScriptOps4.stateCounter, MenuLayout.menuY * -1453961095, 948444857 * NodeTable.nextId, -502834981 * CanvasBuffer.instanceCount, rowY, nodeQueue, FontHolder.fontB12, GraphicElement.loader, -1, -256, 1888073772);
                }

                row++;
            }

            // Popup frame and title, then its rows, drawn over the main rows.
            if (null != activeChannel) {
                SpriteLoader.drawFrame(canvas2, IndexFile.readCount * 1454785987, ParamConfig.counter * -1889774485, StackUtils.frameCounter * 859112719, UiState.subMenuHeight * -601051981, headColor, panelColor, (byte) -120);
                FontHolder.fontB12.drawString(activeChannel.queueName, 1454785987 * IndexFile.readCount + 3, ParamConfig.counter * -1889774485 + 14, headColor, -1, (byte) 95);
                row = 0;

                for (EntityDef entityDef = (EntityDef) activeChannel.list.first(-2138581025); null != entityDef; entityDef = (EntityDef) activeChannel.list.next(-1515004742)) {
                    int rowY = -1889774485 * ParamConfig.counter + 31 + -358083351 * rowHeight * row;
                    drawEntryRow(mouseX, mouseY, IndexFile.readCount * 1454785987, ParamConfig.counter * -1889774485, StackUtils.frameCounter * 859112719, UiState.subMenuHeight * -601051981, rowY, entityDef, FontHolder.fontB12, GraphicElement.loader, -1, -256, (byte) 40);
                    row++;
                }
            }
        }
    }


    /**
     * Same lookup as getModelIds.
     */
    static int[] getChatModelIds(EntityDef entityDef) {
        int[] ids = null;
        if (LocShape.isSpecialType(602645439 * entityDef.flags, (byte) -73)) {
            ids = WidgetRegistry.streamCache.loadDefinition((int) (entityDef.stamp * 320680673629404209L), -533437563).sequencedModels;
        } else if (-1 != 1323518139 * entityDef.sizeY) {
            ids = WidgetRegistry.streamCache.loadDefinition(entityDef.sizeY * 1323518139, -419317048).sequencedModels;
        } else if (XpTable.isMessageType(602645439 * entityDef.flags, 1999701621)) {
            ObjectHolder nodeHash = (ObjectHolder) client.actorList.findByKey((int) (entityDef.stamp * 320680673629404209L));
            if (null != nodeHash) {
                // Variant NPCs are resolved before their ids are read.
                ObjectDefinition3 npcType = ((NpcEntity) nodeHash.value).definition;
                if (npcType.multiChildIds != null) {
                    npcType = npcType.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, -1662852864);
                }
                if (null != npcType) {
                    ids = npcType.groupLabels;
                }
            }
        } else if (WidgetBase.isSignalType(602645439 * entityDef.flags, -1674787277)) {
            // Object id from the stamp's high half, sign bit masked off.
            ObjectDef locType = client.worldView.getWorldData(816291083).getOrLoadObject((int) (entityDef.stamp * 320680673629404209L >>> 32 & 2147483647L), -1777917208);
            if (locType.transformIds != null) {
                locType = locType.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, (byte) 58);
            }

            if (null != locType) {
                ids = locType.modelIds;
            }
        }
        return ids;
    }


    /**
     * Same lookup as getModelIds.
     */
    static int[] getHeadModelIds(EntityDef entityDef) {
        int[] ids = null;
        if (LocShape.isSpecialType(602645439 * entityDef.flags, (byte) -53)) {
            ids = WidgetRegistry.streamCache.loadDefinition((int) (entityDef.stamp * 320680673629404209L), 1143049223).sequencedModels;
        } else if (-1 != 1323518139 * entityDef.sizeY) {
            ids = WidgetRegistry.streamCache.loadDefinition(entityDef.sizeY * 1323518139, 1144722354).sequencedModels;
        } else if (XpTable.isMessageType(602645439 * entityDef.flags, -203216380)) {
            ObjectHolder nodeHash = (ObjectHolder) client.actorList.findByKey((int) (entityDef.stamp * 320680673629404209L));
            if (null != nodeHash) {
                ObjectDefinition3 npcType = ((NpcEntity) nodeHash.value).definition;
                if (npcType.multiChildIds != null) {
                    npcType = npcType.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, 446963339);
                }
                if (null != npcType) {
                    ids = npcType.groupLabels;
                }
            }
        } else if (WidgetBase.isSignalType(602645439 * entityDef.flags, 859910693)) {
            // Objects with transforms are resolved to their current variant first.
            ObjectDef locType = client.worldView.getWorldData(584690474).getOrLoadObject((int) (entityDef.stamp * 320680673629404209L >>> 32 & 2147483647L), -1811618141);
            if (locType.transformIds != null) {
                locType = locType.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, (byte) 24);
            }

            if (null != locType) {
                ids = locType.modelIds;
            }
        }
        return ids;
    }


    /**
     * Adds the entries for a component: target-mode use (opcode 58), option slots 9 to 5 (opcode
     * 1007), the displayed name (opcode 25), option slots 4 to 0 (opcode 57) and the examine line
     * (opcode 30). addEntityMenuOptions does the same.
     */
    static void drawGroundItemLabels(ClientState playerEntity, int limit, int flags) {
        if (client.targetModeActive) {
            ConfigEntry varbitEntry = LogoutActionHandler.pendingCount * -1479396119 != -1 ? StreamLoader.sharedLoader.loadEntryFlagged(-1479396119 * LogoutActionHandler.pendingCount, 112565169) : null;
            // Offered only when the component is targetable, bit 32 of the input flags is set, and
            // either no param config applies or the component's attribute differs from the config
            // value.
            if (client.getPackedFlags(playerEntity).isTargetable(-563929938) && (InputState.instanceCount * -1584676143 & 32) != 0 && (null == varbitEntry || playerEntity.getAttributeInt(-1479396119 * LogoutActionHandler.pendingCount, varbitEntry.value * 926133733, -790262525) != 926133733 * varbitEntry.value)) {
                NodeLookup.submitRequest(client.selectedAction, client.selectedName + " " + ScriptOps6.ACTION_ARROW + " " + playerEntity.name, -374590559 * BinaryStateMachine.lastInstanceIndex, 58, 1282559741 * playerEntity.lodLevel, 0L, playerEntity.recolorHashSeed * -757604573, playerEntity.uniqueSeed * 635282719, true, false, -757604573 * playerEntity.recolorHashSeed << 32 | 635282719 * playerEntity.uniqueSeed, false, -2088279515);
            }
        }

        for (int posQ = 9; posQ >= 5; --posQ) {
            String option = getWidgetOption(playerEntity, posQ);
            if (null != option) {
                // The slot number plus one is passed along, so slot 9 passes 10.
                NodeLookup.submitRequest(option, playerEntity.name, ComponentDef.getGroupValue(playerEntity, posQ, 516131523), 1007, 1282559741 * playerEntity.lodLevel, posQ + 1, playerEntity.recolorHashSeed * -757604573, 635282719 * playerEntity.uniqueSeed, true, false, -757604573 * playerEntity.recolorHashSeed << 32 | 635282719 * playerEntity.uniqueSeed, false, -2088279515);
            }
        }

        String displayName = ScriptOp2.getDisplayedName(playerEntity, -1181816978);
        if (null != displayName) {
            // The display-name entry uses the component's footprintType as its cursor.
            NodeLookup.submitRequest(displayName, playerEntity.name, -1487796863 * playerEntity.footprintType, 25, 1282559741 * playerEntity.lodLevel, 0L, -757604573 * playerEntity.recolorHashSeed, playerEntity.uniqueSeed * 635282719, true, false, -757604573 * playerEntity.recolorHashSeed << 32 | playerEntity.uniqueSeed * 635282719, false, -2088279515);
        }

        for (int posR = 4; posR >= 0; --posR) {
            String option = getWidgetOption(playerEntity, posR);
            if (null != option) {
                // Lower slots 4 to 0 get opcode 57, which processMenuAction handles like 1007.
                NodeLookup.submitRequest(option, playerEntity.name, ComponentDef.getGroupValue(playerEntity, posR, 294939607), 57, 1282559741 * playerEntity.lodLevel, 1 + posR, -757604573 * playerEntity.recolorHashSeed, 635282719 * playerEntity.uniqueSeed, true, false, playerEntity.recolorHashSeed * -757604573 << 32 | 635282719 * playerEntity.uniqueSeed, false, -2088279515);
            }
        }

        // Friends get one extra entry: their actionVerb, or the examine text when it is null.
        if (client.getPackedFlags(playerEntity).hasExamineOption(721182598)) {
            if (null != playerEntity.actionVerb) {
                NodeLookup.submitRequest(playerEntity.actionVerb, "", -1, 30, 1282559741 * playerEntity.lodLevel, 0L, playerEntity.recolorHashSeed * -757604573, 635282719 * playerEntity.uniqueSeed, true, false, playerEntity.recolorHashSeed * -757604573 << 32 | 635282719 * playerEntity.uniqueSeed, false, -2088279515);
            } else {
                NodeLookup.submitRequest(Config2.examineOption.get(Language.current, (byte) 0), "", -1, 30, 1282559741 * playerEntity.lodLevel, 0L, playerEntity.recolorHashSeed * -757604573, playerEntity.uniqueSeed * 635282719, true, false, playerEntity.recolorHashSeed * -757604573 << 32 | 635282719 * playerEntity.uniqueSeed, false, -2088279515);
            }
        }
    }


  static int counter;

  /**
   * Returns the model id list for the entity, chosen by the first matching branch in this order.
   * The result is null when no branch matches, the NPC is not in client.actorList, or variant resolution
   * yields null.
   */
  static int[] resolveModelIds(EntityDef entityDef) {
    int[] result = null;
    // Stamp read as an int gives the definition id for the special-type branch.
    if (LocShape.isSpecialType(entityDef.flags * 602645439, (byte) -22)) {
      result = WidgetRegistry.streamCache.loadDefinition((int) (entityDef.stamp * 320680673629404209L), -1725556165).sequencedModels;
    } else if (-1 != entityDef.sizeY * 1323518139) {
      result = WidgetRegistry.streamCache.loadDefinition(1323518139 * entityDef.sizeY, -19287977).sequencedModels;
    } else if (XpTable.isMessageType(602645439 * entityDef.flags, -178916389)) {
      ObjectHolder cacheEntry = (ObjectHolder) client.actorList.findEntry
          ((int) (320680673629404209L * entityDef.stamp));
      if (cacheEntry != null) {
        ObjectDefinition3 def = ((NpcEntity) cacheEntry.value).definition;
        if (def.multiChildIds != null) {
          def = def.resolveVariant(
              NodeCache.sharedAzone,
              NodeCache.sharedAzone,
              -1893605835
          );
        }
        if (null != def) {
          result = def.groupLabels;
        }
      }
    } else if (WidgetBase.isSignalType(entityDef.flags * 602645439, -197457553)) {
      // The object id sits in the upper half of the packed key
      ObjectDef def = client.worldView.getWorldData(2045499509).getOrLoadObject((int) (entityDef.stamp * 320680673629404209L >>> 32 & 0x7fffffffL), -1584997522);
      if (def.transformIds != null) {
        def = def.resolveVariant(
            NodeCache.sharedAzone,
            NodeCache.sharedAzone,
            (byte) 87
        );
      }
      if (null != def) {
        result = def.modelIds;
      }
    }
    return result;
  }


  /**
   * Runs one menu entry: reads its coordinates, opcode and stamp, then sends the packet or local
   * action the opcode selects. Opcodes are tested one after another rather than as a switch, and
   * only opcode 25 returns early.
   */
  static void processMenuAction(EntityDef entityDef, int screenX, int screenY) {
    if (null != entityDef) {
      // The list sentinel is not a real entry and does nothing.
      if (entryList.sentinel == entityDef) {
        return;
      }
      // count and pageCount are added to the origin tile below, so for tile and object opcodes
      // they are local x and y; component opcodes use them as child and page.
      int count1 = -2009787019 * entityDef.count;
      int pageCount = entityDef.pageCount * -147825563;
      int opcode = 602645439 * entityDef.flags;
      int entityIndex = (int) (entityDef.stamp * 320680673629404209L);
      long packedKey = entityDef.stamp * 320680673629404209L;
      // Opcodes shifted by 2000 are handled like their base opcode
      if (opcode >= 2000) {
        opcode -= 2000;
      }
      // The world view's origin tile turns local coordinates into absolute ones.
      Tile tile = client.worldView.getOrigin(-433037228);
      // Opcode 23 moves to the tile; with modeLevel above 0 and ScriptOpsC.isQuestOpen, a teleport
      // command is sent instead of a move packet.
      if (23 == opcode) {
        if (-2009623703 * client.modeLevel > 0 && ScriptOpsC.isQuestOpen(-1396659982)) {
          VideoElement.sendTeleportCommand(client.sharedBuffer.plane,
              count1 + 1173341559 * tile.x,
              pageCount + tile.y * -2081556113,
              1488174594
          );
        } else {
          OutgoingPacket packet = Benchmarks.buildMoveTarget(
              count1, pageCount, entityIndex, -1397770658
          );
          // Stamp 1 appends camera yaw, offsets, zoom and the local player's position with fixed
          // marker bytes; any other stamp sets the click marker instead.
          if (1 == entityIndex) {
            packet.buffer.writeByte(-1, 1678362635);
            packet.buffer.writeByte(-1, 1873091087);
            packet.buffer.writeShort((int) client.cameraYaw, -1772276595);
            packet.buffer.writeByte(57, 1051972846);
            packet.buffer.writeByte(920752287 * client.yawOffset, 112260256);
            packet.buffer.writeByte(1930878681 * client.zoomLevel, 543707925);
            packet.buffer.writeByte(89, 1679911872);
            Vector3 position = client.sharedBuffer.getTransform().vector;
            packet.buffer.writeShort((int) position.vx, -1770387953);
            packet.buffer.writeShort((int) position.vz, -1335270355);
            packet.buffer.writeByte(63, 1491573234);
          } else {
            client.clickMarkerX = screenX * -114241421;
            client.clickMarkerY = screenY * -593726741;
            client.flashState = -1120707737;
            client.flashTimer = 0;
          }

          client.connection.send(packet, -85860320);
          // ChatRenderer.markDestination records the target tile after the packet is sent.
          ChatRenderer.markDestination(count1, pageCount, -752467400);
        }
      }

      PacketType packetType1 = null;
      // Opcodes 44 to 53 choose playerOption1..10; the packet goes only when client.players holds
      // that index.
      if (opcode == 44) {
        packetType1 = PacketType.playerOption1;
      } else if (opcode == 45) {
        packetType1 = PacketType.playerOption2;
      } else if (46 == opcode) {
        packetType1 = PacketType.playerOption3;
      } else if (47 == opcode) {
        packetType1 = PacketType.playerOption4;
      } else if (opcode == 48) {
        packetType1 = PacketType.playerOption5;
      } else if (49 == opcode) {
        packetType1 = PacketType.playerOption6;
      } else if (opcode == 50) {
        packetType1 = PacketType.playerOption7;
      } else if (opcode == 51) {
        packetType1 = PacketType.playerOption8;
      } else if (52 == opcode) {
        packetType1 = PacketType.playerOption9;
      } else if (53 == opcode) {
        packetType1 = PacketType.playerOption10;
      }

      if (packetType1 != null) {
        Player player = client.players[entityIndex];
        if (player != null) {
          client.clickMarkerX = screenX * -114241421;
          client.clickMarkerY = screenY * -593726741;
          client.flashState = 2053551822;
          client.flashTimer = 0;
          OutgoingPacket packet = PacketBuilder.createBuffer(
              packetType1, client.connection.cipher, -1659385376
          );
          // Body: player index, then a flag byte that is 1 when ClientBootstrap.isFlagEnabled
          // holds.
          packet.buffer.writeShort(entityIndex, -772574294);
          packet.buffer.writeByteAdd(ClientBootstrap.isFlagEnabled(-632062893) ? 1 : 0, -1066236927);
          client.connection.send(packet, 1042283796);
          ChatRenderer.markDestination(player.pathX[0], player.pathY[0], -2094030775);
        }
      }

      // Opcode 16 uses the selected item or spell on the local player, writing its own index.
      if (16 == opcode) {
        client.clickMarkerX = screenX * -114241421;
        client.clickMarkerY = screenY * -593726741;
        client.flashState = 2053551822;
        client.flashTimer = 0;
        OutgoingPacket packet = PacketBuilder.createBuffer(
            PacketType.useOnPlayer, client.connection.cipher, 164862092
        );
        // Body: flag byte, spell, item, player index, then SceneBase2.objectCount, each with its
        // own byte transform.
        packet.buffer.writeNegByte(ClientBootstrap.isFlagEnabled(-593888788) ? 1 : 0, -890518477);
        packet.buffer.writeShortAdd(client.activeSpell * -1270826421, 2044145694);
        packet.buffer.writeShortLE(-1525745155 * client.activeItem, 695833609);
        packet.buffer.writeShort(client.sharedBuffer.index * -1419426153, -446462208);
        packet.buffer.writeInt(SceneBase2.objectCount * 1007365709, (byte) 44);
        client.connection.send(packet, -437756152);
      }

      PacketType packetType2 = null;
      // Opcodes 9 to 13 and 1003 choose npcOption1..6 for NPC options 0 to 5, as addMenuOptions
      // assigns them.
      if (9 == opcode) {
        packetType2 = PacketType.npcOption1;
      } else if (10 == opcode) {
        packetType2 = PacketType.npcOption2;
      } else if (opcode == 11) {
        packetType2 = PacketType.npcOption3;
      } else if (12 == opcode) {
        packetType2 = PacketType.npcOption4;
      } else if (opcode == 13) {
        packetType2 = PacketType.npcOption5;
      } else if (1003 == opcode) {
        packetType2 = PacketType.npcOption6;
      }

      if (null != packetType2) {
        // An NPC missing from client.actorList makes the option a no-op.
        ObjectHolder cacheEntry = (ObjectHolder) client.actorList.findEntry(entityIndex);
        if (null != cacheEntry) {
          NpcEntity npc = (NpcEntity) cacheEntry.value;
          client.clickMarkerX = -114241421 * screenX;
          client.clickMarkerY = -593726741 * screenY;
          client.flashState = 2053551822;
          client.flashTimer = 0;
          OutgoingPacket packet = PacketBuilder.createBuffer(
              packetType2, client.connection.cipher, -404024245
          );
          packet.buffer.writeByteComplement(ClientBootstrap.isFlagEnabled(-1725643066) ? 1 : 0, 1810381600);
          packet.buffer.writeShort(entityIndex, -1663709122);
          client.connection.send(packet, 1462805332);
          ChatRenderer.markDestination(npc.pathX[0], npc.pathY[0], 1099048140);
        }
      }

      // Opcode 25 makes the component the selection target and stores its displayed name (or
      // "Null") and its name for the target-mode labels, then returns.
      if (25 == opcode) {
        ClientState entity = BoxHitFalloffEffect.getChildComponent(pageCount, count1, (byte) 43);
        if (null != entity) {
          ScriptNode.commitCachedFrame(-1900515951);
          PackedFlags flags = client.getPackedFlags(entity);
          Display.selectTarget(entity, flags.unpackA(1327862045), flags.extra * -1759241069, (byte) 28);
          client.selectedAction = ScriptOp2.getDisplayedName(entity, -261470290);
          if (null == client.selectedAction) {
            client.selectedAction = "Null";
          }

          client.selectedName = entity.name + HuffmanCodec.colorTag(16777215, 1690232790);
        }
        return;
      }

      // Opcode 15 uses the selected item or spell on another player.
      if (15 == opcode) {
        Player player = client.players[entityIndex];
        if (player != null) {
          client.clickMarkerX = screenX * -114241421;
          client.clickMarkerY = -593726741 * screenY;
          client.flashState = 2053551822;
          client.flashTimer = 0;
          OutgoingPacket packet = PacketBuilder.createBuffer(
              PacketType.useOnPlayer, client.connection.cipher, 1414110911
          );
          packet.buffer.writeNegByte(ClientBootstrap.isFlagEnabled(-2130859576) ? 1 : 0, -642370303);
          packet.buffer.writeShortAdd(-1270826421 * client.activeSpell, -1060388767);
          packet.buffer.writeShortLE(client.activeItem * -1525745155, -191793371);
          packet.buffer.writeShort(entityIndex, -396517826);
          packet.buffer.writeInt(SceneBase2.objectCount * 1007365709, (byte) 3);
          client.connection.send(packet, -296878584);
          ChatRenderer.markDestination(player.pathX[0], player.pathY[0], 437413749);
        }
      }

      PacketType packetType3 = null;
      // Opcodes 3 to 6, 1001 and 1002 choose objectOption1..6 for object options 0 to 5, as
      // handleHover assigns them.
      if (3 == opcode) {
        packetType3 = PacketType.objectOption1;
      } else if (opcode == 4) {
        packetType3 = PacketType.objectOption2;
      } else if (opcode == 5) {
        packetType3 = PacketType.objectOption3;
      } else if (6 == opcode) {
        packetType3 = PacketType.objectOption4;
      } else if (1001 == opcode) {
        packetType3 = PacketType.objectOption5;
      } else if (1002 == opcode) {
        packetType3 = PacketType.objectOption6;
      }

      if (packetType3 != null) {
        client.clickMarkerX = -114241421 * screenX;
        client.clickMarkerY = screenY * -593726741;
        client.flashState = 2053551822;
        client.flashTimer = 0;
        OutgoingPacket packet = PacketBuilder.createBuffer(
            packetType3, client.connection.cipher, -194542251
        );
        // The object id from the stamp's high half, without the sign bit, is written first.
        packet.buffer.writeIntMiddle((int) (packedKey >>> 32) & 0x7fffffff, -1051207454);
        packet.buffer.writeByteAdd(ClientBootstrap.isFlagEnabled(-2070826261) ? 1 : 0, -1770662826);
        packet.buffer.writeShort(pageCount + tile.y * -2081556113, -869105448);
        packet.buffer.writeShortLEOffset(count1 + 1173341559 * tile.x, (byte) 63);
        client.connection.send(packet, -370739582);
        ChatRenderer.markDestination(count1, pageCount, -77572362);
      }

      // Opcode 17 uses the selection on a ground item.
      if (17 == opcode) {
        client.clickMarkerX = -114241421 * screenX;
        client.clickMarkerY = screenY * -593726741;
        client.flashState = 2053551822;
        client.flashTimer = 0;
        OutgoingPacket packet = PacketBuilder.createBuffer(
            PacketType.useOnTileItem, client.connection.cipher, -858906392
        );
        packet.buffer.writeShortLEOffset(count1 + tile.x * 1173341559, (byte) 92);
        packet.buffer.writeIntMiddle(1007365709 * SceneBase2.objectCount, -201344827);
        packet.buffer.writeShort(-1525745155 * client.activeItem, -1893242408);
        packet.buffer.writeByteAdd(ClientBootstrap.isFlagEnabled(-1779865405) ? 1 : 0, -792762067);
        packet.buffer.writeShort(-2081556113 * tile.y + pageCount, -1126886625);
        packet.buffer.writeShortAdd(entityIndex, 1897597744);
        packet.buffer.writeShort(-1270826421 * client.activeSpell, -646102977);
        client.connection.send(packet, 844307843);
        ChatRenderer.markDestination(count1, pageCount, -96041823);
      }

      // Opcode 59 uses the selection on a tile.
      if (opcode == 59) {
        client.clickMarkerX = -114241421 * screenX;
        client.clickMarkerY = -593726741 * screenY;
        client.flashState = -1120707737;
        client.flashTimer = 0;
        OutgoingPacket packet = PacketBuilder.createBuffer(
            PacketType.useOnTile, client.connection.cipher, 463404933
        );
        packet.buffer.writeIntMiddle(SceneBase2.objectCount * 1007365709, -1506386427);
        packet.buffer.writeShort(count1 + 1173341559 * tile.x, -1213781621);
        packet.buffer.writeShortAdd(-2081556113 * tile.y + pageCount, -599542563);
        packet.buffer.writeShortLE(client.activeItem * -1525745155, 229930667);
        packet.buffer.writeShortLE(-1270826421 * client.activeSpell, -565538024);
        client.connection.send(packet, 107835004);
        ChatRenderer.markDestination(count1, pageCount, 1118083046);
      }

      // Opcode 2 uses the selection on an object.
      if (opcode == 2) {
        client.clickMarkerX = -114241421 * screenX;
        client.clickMarkerY = screenY * -593726741;
        client.flashState = 2053551822;
        client.flashTimer = 0;
        OutgoingPacket packet = PacketBuilder.createBuffer(
            PacketType.useOnObject, client.connection.cipher, -179159552
        );
        packet.buffer.writeShortLE(-1525745155 * client.activeItem, -556490883);
        packet.buffer.writeInt(1007365709 * SceneBase2.objectCount, (byte) 21);
        packet.buffer.writeShortLEOffset(-2081556113 * tile.y + pageCount, (byte) 101);
        packet.buffer.writeNegByte(ClientBootstrap.isFlagEnabled(-1487024372) ? 1 : 0, 704792395);
        packet.buffer.writeShortLE(tile.x * 1173341559 + count1, 750889756);
        packet.buffer.writeIntLE((int) (packedKey >>> 32) & 0x7fffffff, 1818380921);
        packet.buffer.writeShort(-1270826421 * client.activeSpell, -1930063722);
        client.connection.send(packet, 1405508208);
        ChatRenderer.markDestination(count1, pageCount, 2096848832);
      }

      // Opcode 30 acts only when no widget is pending: it sends LevelState.sendMessage and makes
      // the component the pending widget.
      if (30 == opcode && null == client.pendingWidget) {
        LevelState.sendMessage(pageCount, count1, 416179615);
        client.pendingWidget = BoxHitFalloffEffect.getChildComponent(pageCount, count1, (byte) 22);
        if (client.pendingWidget != null) {
          Helper.invalidate(client.pendingWidget, -883319252);
        }
      }

      // Opcode 58 sends the component's object packet through RangeFadeEffect.
      if (58 == opcode) {
        ClientState entity = BoxHitFalloffEffect.getChildComponent(pageCount, count1, (byte) 71);
        if (entity != null) {
          RangeFadeEffect.sendObjectPacket(entity, -486483650);
        }
      }

      // Opcodes 1008 to 1012 go to ObjectPool.dispatchMenuAction.
      if (opcode == 1008 || opcode == 1009 || 1010 == opcode || 1011 == opcode
          || 1012 == opcode) {
        ObjectPool.dispatchMenuAction(opcode, entityIndex, count1, -1705127609);
      }

      // Opcodes 57 and 1007, the component options, go to Packets.handleObjectAction with the
      // category text.
      if (opcode == 57 || 1007 == opcode) {
        Packets.handleObjectAction(entityIndex, pageCount, count1, entityDef.category, -777184815);
      }

      // Opcode 60, the walk-here entry, follows opcode 23's teleport rule and otherwise sends a
      // plain tile packet.
      if (60 == opcode) {
        if (-2009623703 * client.modeLevel > 0 && ScriptOpsC.isQuestOpen(-1396659982)) {
          VideoElement.sendTeleportCommand(client.sharedBuffer.plane,
              count1 + 1173341559 * tile.x,
              pageCount + tile.y * -2081556113,
              1570485457
          );
        } else {
          client.clickMarkerX = screenX * -114241421;
          client.clickMarkerY = screenY * -593726741;
          client.flashState = -1120707737;
          client.flashTimer = 0;
          OutgoingPacket packet = PacketBuilder.createBuffer(
              PacketType.tileAction, client.connection.cipher, -1634255975
          );
          packet.buffer.writeShortLEOffset(tile.y * -2081556113 + pageCount, (byte) 52);
          packet.buffer.writeShort(1173341559 * tile.x + count1, -811772124);
          client.connection.send(packet, 296231933);
        }
      }

      // Opcode 8 uses the selection on an NPC; nothing is sent when the NPC is not in
      // client.actorList.
      if (8 == opcode) {
        ObjectHolder cacheEntry = (ObjectHolder) client.actorList.findEntry(entityIndex);
        if (cacheEntry != null) {
          NpcEntity npc = (NpcEntity) cacheEntry.value;
          client.clickMarkerX = -114241421 * screenX;
          client.clickMarkerY = screenY * -593726741;
          client.flashState = 2053551822;
          client.flashTimer = 0;
          OutgoingPacket packet = PacketBuilder.createBuffer(
              PacketType.useOnNpc, client.connection.cipher, -709128783
          );
          packet.buffer.writeByteAdd(ClientBootstrap.isFlagEnabled(-1902710944) ? 1 : 0, -1094866176);
          packet.buffer.writeInt(1007365709 * SceneBase2.objectCount, (byte) 0);
          packet.buffer.writeShortLEOffset(client.activeSpell * -1270826421, (byte) 39);
          packet.buffer.writeShortAdd(entityIndex, 176514690);
          packet.buffer.writeShort(client.activeItem * -1525745155, -579167953);
          client.connection.send(packet, 152936878);
          ChatRenderer.markDestination(npc.pathX[0], npc.pathY[0], 1724790063);
        }
      }

      PacketType packetType4 = null;
      // Opcodes 18 to 22 and 1004 choose groundItemOption1..6 for item options 0 to 5.
      if (opcode == 18) {
        packetType4 = PacketType.groundItemOption1;
      } else if (19 == opcode) {
        packetType4 = PacketType.groundItemOption2;
      } else if (20 == opcode) {
        packetType4 = PacketType.groundItemOption3;
      } else if (opcode == 21) {
        packetType4 = PacketType.groundItemOption4;
      } else if (22 == opcode) {
        packetType4 = PacketType.groundItemOption5;
      } else if (1004 == opcode) {
        packetType4 = PacketType.groundItemOption6;
      }

      if (packetType4 != null) {
        client.clickMarkerX = -114241421 * screenX;
        client.clickMarkerY = screenY * -593726741;
        client.flashState = 2053551822;
        client.flashTimer = 0;
        OutgoingPacket packet = PacketBuilder.createBuffer(
            packetType4, client.connection.cipher, -9710109
        );
        packet.buffer.writeByteAdd(ClientBootstrap.isFlagEnabled(-1394094417) ? 1 : 0, -1058876169);
        packet.buffer.writeShortAdd(entityIndex, -1555203864);
        packet.buffer.writeShortLE(-2081556113 * tile.y + pageCount, -1081659112);
        packet.buffer.writeShortLEOffset(count1 + tile.x * 1173341559, (byte) 113);
        client.connection.send(packet, 1638662663);
        ChatRenderer.markDestination(count1, pageCount, 1788700402);
      }

      // In target mode the cached frame is committed after whatever the opcode did.
      if (client.targetModeActive) {
        ScriptNode.commitCachedFrame(-1527259494);
      }

      // PriorityLevel.currentState is invalidated when stateTimer reads 0.
      if (PriorityLevel.currentState != null && client.stateTimer * -459674327 == 0) {
        Helper.invalidate(PriorityLevel.currentState, 1422812055);
      }
    }
  }


  /**
   * Same entries as drawGroundItemLabels, in the same order.
   */
  static void addEntityMenuOptions(ClientState entity, int count, int offset) {
    ConfigEntry config;
    if (client.targetModeActive) {
      if (-1479396119 * LogoutActionHandler.pendingCount != -1) {
        config = StreamLoader.sharedLoader.loadEntryFlagged(-1479396119 * LogoutActionHandler.pendingCount, -2079319000);
      } else {
        config = null;
      }

      // Target-mode use needs a targetable component, bit 32 and a differing attribute.
      if (client.getPackedFlags(entity)
          .isTargetable(1365096383) &&
          0 != (-1584676143 * InputState.instanceCount & 0x20) &&
          (config == null || entity.getAttributeInt(-1479396119 * LogoutActionHandler.pendingCount, config.value * 926133733, 1970589356) != 926133733 * config.value)) {
        NodeLookup.submitRequest(client.selectedAction,
            client.selectedName + " " + ScriptOps6.ACTION_ARROW + " " + entity.name,
            -374590559 * BinaryStateMachine.lastInstanceIndex,
            58,
            1282559741 * entity.lodLevel,
            0L,
            -757604573 * entity.recolorHashSeed,
            635282719 * entity.uniqueSeed,
            true,
            false,
            -757604573 * entity.recolorHashSeed << 32 | 635282719 * entity.uniqueSeed,
            false,
            -2088279515
        );
      }
    }

    // Option slots 9 down to 5 with opcode 1007.
    for (int index = 9; index >= 5; --index) {
      String text = getWidgetOption(entity, index);
      if (text != null) {
        NodeLookup.submitRequest(text,
            entity.name,
            ComponentDef.getGroupValue(entity, index, -1042130805),
            1007,
            entity.lodLevel * 1282559741,
            index + 1,
            entity.recolorHashSeed * -757604573,
            635282719 * entity.uniqueSeed,
            true,
            false,
            -757604573 * entity.recolorHashSeed << 32 | 635282719 * entity.uniqueSeed,
            false,
            -2088279515
        );
      }
    }

    String text = ScriptOp2.getDisplayedName(entity, -180059517);
    if (null != text) {
      NodeLookup.submitRequest(text,
          entity.name,
          -1487796863 * entity.footprintType,
          25,
          1282559741 * entity.lodLevel,
          0L,
          -757604573 * entity.recolorHashSeed,
          entity.uniqueSeed * 635282719,
          true,
          false,
          -757604573 * entity.recolorHashSeed << 32 | entity.uniqueSeed * 635282719,
          false,
          -2088279515
      );
    }

    // Option slots 4 down to 0 with opcode 57.
    for (int index = 4; index >= 0; --index) {
      String text2 = getWidgetOption(entity, index);
      if (text2 != null) {
        NodeLookup.submitRequest(text2,
            entity.name,
            ComponentDef.getGroupValue(entity, index, -2137283898),
            57,
            1282559741 * entity.lodLevel,
            1 + index,
            -757604573 * entity.recolorHashSeed,
            635282719 * entity.uniqueSeed,
            true,
            false,
            entity.recolorHashSeed * -757604573 << 32 | 635282719 * entity.uniqueSeed,
            false,
            -2088279515
        );
      }
    }

    // Examine line, or the component's actionVerb when set, with opcode 30.
    if (client.getPackedFlags(entity).hasExamineOption(409791196)) {
      if (null != entity.actionVerb) {
        NodeLookup.submitRequest(entity.actionVerb,
            "",
            -1,
            30,
            entity.lodLevel * 1282559741,
            0L,
            entity.recolorHashSeed * -757604573,
            635282719 * entity.uniqueSeed,
            true,
            false,
            entity.recolorHashSeed * -757604573 << 32 | 635282719 * entity.uniqueSeed,
            false,
            -2088279515
        );
      } else {
        NodeLookup.submitRequest(Config2.examineOption.get(Language.current, (byte) 0),
            "",
            -1,
            30,
            1282559741 * entity.lodLevel,
            0L,
            entity.recolorHashSeed * -757604573,
            entity.uniqueSeed * 635282719,
            true,
            false,
            entity.recolorHashSeed * -757604573 << 32 | 635282719 * entity.uniqueSeed,
            false,
            -2088279515
        );
      }
    }

  }


  // Packs position, type and orientation into the low bits and the object id into the high 32 bits
  static long packObjectKey(ItemRef item, int x, int y) {
    long bit22 = 1L << 22;
    long signBit = Long.MIN_VALUE;
    ObjectDef definition = client.worldView
        .getWorldData(1549436004)
        .getOrLoadObject(
            item.getId(-2006751829),
            -1913220441
        );
    // Low bits: x in bits 0 to 6, y from bit 7, type from bit 14, rotation from bit 20, and bit 30
    // always set; x 10, y 20, type 0 and rotation 1 give 0x40100A0A before the flags.
    long packed =
        x | y << 7 | item.getType(-1143351257) << 14 | item.getRotation(
            (byte) -53
        ) << 20 | 0x40000000;
    // Objects with interactType 0 get the sign bit, which readers drop by masking with 0x7fffffff
    // after shifting.
    if (0 == 698353127 * definition.interactType) {
      packed |= signBit;
    }

    // shadowMode 1 sets bit 22.
    if (-1546969821 * definition.shadowMode == 1) {
      packed |= bit22;
    }

    return packed | (long) item.getId(-1995549731) << 32;
  }


  /**
   * Same frame as drawFrame, drawn through fillRect and drawRect.
   */
  static void drawBorderedBox(Canvas2 canvas, int x, int y, int width, int height, int borderColor, int fillColor) {
    canvas.fillRect(x, y, width, height, borderColor, -333490809);
    canvas.fillRect(x + 1, 1 + y, width - 2, 16, fillColor, -1365490193);
    canvas.drawRect(x + 1, y + 18, width - 2, height - 19, fillColor, -853807849);
  }


	// Places menu rows by the font's ascent instead of a fixed offset.
	public static boolean alignRowsToFont;


	/**
	 * Another session flag test through FlagUtil.isSet.
	 */
	static boolean isViewportReady() {
		return FlagUtil.isSet(GameConstants2.sessionRef.flags, -137868324);
	}


	/**
	 * Same headNode test as isQueueDone, including the in-place rewrite of its flags.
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



	/**
	 * Same icon-tag text as getFormattedText.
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
	 * Builds " <img=n>" tags for the given ids, storing each glyph in Settings.iconSprites at the slot
	 * its tag names. Slots start from the same shared value on every call, so a later call
	 * overwrites earlier glyphs.
	 */
	static String buildIconTags(int[] ids){
		StringBuilder builder = new StringBuilder();
		int slot = PoolNode.spareCountA * 1465685927;

		for(int k = 0; k < ids.length; ++k) {
			ByteUtils def = ClientUpdater.sharedFrame.getEntry(ids[k], -188998778);
			if (-1 != def.spriteId * 313209825) {
				Pixmap glyph = (Pixmap) iconCache.findObject(313209825 * def.spriteId);
				if (null == glyph) {
					Raster raw = RasterLoader.loadFirstSpriteIndexed(SpriteArchives.sprites, def.spriteId * 313209825, 0);
					if (null != raw) {
						glyph = ChartElement.sharedBuffer.createFromSource(raw, true);
						iconCache.putPlain(glyph, 313209825 * def.spriteId);
					}
				}

				if (glyph != null) {
					Settings.iconSprites[slot] = glyph;
					builder.append(" <img=").append(slot).append(">");
					++slot;
				}
			}
		}
		return builder.toString();
	}


	/**
	 * Same sprite-style menu as drawOverlay with borders from drawBorderTiles; group rows and
	 * their highlights read each group's first entry (sentinel.next).
	 */
	static void drawMenu2(Canvas2 canvas) {
		int xPosition = ScriptOps4.stateCounter * -1297430053;
		int yPosition = MenuLayout.menuY * -1453961095;
		int width = NodeTable.nextId * 948444857;
		int height = -502834981 * CanvasBuffer.instanceCount - 3;
		int padding = 20;
		// On the first frame with the font loaded, the menu is laid out again and nothing is
		// drawn.
		if (cachedSprite == null || SimplePanel.spriteCache == null) {
			cachedSprite = (TextRenderer) DataStores.assetLoader.getEntryObject(client.screen, BufferPool.bufferLimit * -677998187, true, true, 118768004);
			SimplePanel.spriteCache = DataStores.assetLoader.getMetaEntry(client.screen, BufferPool.bufferLimit * -677998187, (byte) -26);
			if (cachedSprite != null && null != SimplePanel.spriteCache) {
				FieldSetOp.resetClientState((byte) 1);
				// Centre x, clamped so the menu stays on the canvas.
				int scrollX = width / 2 + xPosition;
				if (width + scrollX > -958661803 * client.canvasWidth) {
					scrollX = -958661803 * client.canvasWidth - width;
				}
				if (scrollX < 0) {
					scrollX = 0;
				}
				MenuLayout.layoutMenu(scrollX, MenuLayout.menuY * -1453961095, 162662929);
				return;
			}
		}

		TextRenderer sprite;
		if (null != cachedSprite && null != SimplePanel.spriteCache) {
			sprite = cachedSprite;
		} else {
			sprite = FontHolder.fontB12;
		}

		Archive2 font = Packets.pickCurrentSettings(-1509237654);
		drawHeader(canvas, ScriptOps4.stateCounter * -1297430053, MenuLayout.menuY * -1453961095, 948444857 * NodeTable.nextId, -502834981 * CanvasBuffer.instanceCount, padding, sprite, font,
				Config2.titleText.get(Language.current, (byte) 0));
		// Alpha floored at 0.
		int alpha = 255 - 683825743 * FourIntPayload.globalValue - -1881336137 * fadeAmount;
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

			// Bottom-up highlight rows.
			for (entry = (EntityDef) entryList.nextNodeOrNull((byte) 51); entry != null; entry = (EntityDef) entryList.pollCursor(1429252883)) {
				rowY = rowHeight * -358083351 * (entryCount * 891295323 - 1 - pos2) + (font.ascent * 720847107 + (yPosition + padding) + 1);
				if (mouseX > ScriptOps4.stateCounter * -1297430053 && mouseX < 948444857 * NodeTable.nextId + ScriptOps4.stateCounter * -1297430053 && mouseY > rowY - 720847107 * font.ascent - 1 && mouseY < font.descent * 1181388821 + rowY && entry.visible) {
					canvas.fillRegion(ScriptOps4.stateCounter * -1297430053, rowY - 720847107 * font.ascent, NodeTable.nextId * 948444857, rowHeight * -358083351, alpha << 24 | ArrayElement.pendingCount * -384965881, 1);
				}

				++pos2;
			}
		} else {
			pos2 = 0;

			for (NodeQueue node = (NodeQueue) channelList.first(-2101404856); node != null; node = (NodeQueue) channelList.next(-1515004742)) {
				rowY = pos2 * (-358083351 * rowHeight) + (1 + (font.ascent * 720847107 + (yPosition + padding)));
				// A group highlights when it has several entries or its first entry is visible.
				if (mouseX > ScriptOps4.stateCounter * -1297430053 && mouseX < -1297430053 * ScriptOps4.stateCounter + 948444857 * NodeTable.nextId && mouseY > rowY - font.ascent * 720847107 - 1 && mouseY < rowY + 1181388821 * font.descent && (node.refCount * -1194292711 > 1 || ((EntityDef) node.list.sentinel.next).visible)) {
					canvas.fillRegion(-1297430053 * ScriptOps4.stateCounter, rowY - 720847107 * font.ascent, NodeTable.nextId * 948444857, rowHeight * -358083351, alpha << 24 | -384965881 * ArrayElement.pendingCount, 1);
				}

				++pos2;
			}

			if (activeChannel != null) {
				drawHeader(canvas, IndexFile.readCount * 1454785987, -1889774485 * ParamConfig.counter, StackUtils.frameCounter * 859112719, -601051981 * UiState.subMenuHeight, padding, sprite,
						font, activeChannel.queueName);
				pos2 = 0;

				for (entry = (EntityDef) activeChannel.list.first(-2127538744); null != entry; entry = (EntityDef) activeChannel.list.next(-1515004742)) {
					rowY = rowHeight * -358083351 * pos2 + (720847107 * font.ascent + (padding + -1889774485 * ParamConfig.counter) + 1);
					if (mouseX > 1454785987 * IndexFile.readCount && mouseX < 859112719 * StackUtils.frameCounter + 1454785987 * IndexFile.readCount && mouseY > rowY - 720847107 * font.ascent - 1 && mouseY < rowY + font.descent * 1181388821 && entry.visible) {
						canvas.fillRegion(1454785987 * IndexFile.readCount, rowY - font.ascent * 720847107, StackUtils.frameCounter * 859112719, -358083351 * rowHeight, alpha << 24 | ArrayElement.pendingCount * -384965881, 1);
					}

					++pos2;
				}

				drawBorderTiles(canvas, IndexFile.readCount * 1454785987, ParamConfig.counter * -1889774485, 859112719 * StackUtils.frameCounter, UiState.subMenuHeight * -601051981, padding,
						-1451569411);
			}
		}

		// Main border over the highlights.
		drawBorderTiles(canvas, ScriptOps4.stateCounter * -1297430053, MenuLayout.menuY * -1453961095, NodeTable.nextId * 948444857, -502834981 * CanvasBuffer.instanceCount, padding, -977222366);
		if (!hasSubMenu) {
			pos2 = 0;

			for (entry = (EntityDef) entryList.nextNodeOrNull((byte) 99); entry != null; entry = (EntityDef) entryList.pollCursor(404517455)) {
				drawEntryRow(
						mouseX, mouseY,
						xPosition,
						yPosition, width, height,
						(891295323 * entryCount - 1 - pos2) * (rowHeight * -358083351) + (yPosition + padding + 720847107 * font.ascent + 1),
						entry, sprite,
						font, -1276923757 * DefinitionLoader.pendingBytes | 0xff000000, GraphicElement.pendingTasks * 2055423447 | 0xff000000, (byte) 30);
				++pos2;
			}
		} else {
			pos2 = 0;

			// Group text rows top-down; one-entry groups drawn as their entry.
			for (NodeQueue node = (NodeQueue) channelList.first(-2088634620); node != null; node = (NodeQueue) channelList.next(-1515004742)) {
				rowY = rowHeight * -358083351 * pos2 + (720847107 * font.ascent + (-1453961095 * MenuLayout.menuY + padding) + 1);
				if (node.refCount * -1194292711 == 1) {
					drawEntryRow(
							mouseX, mouseY,
							-1297430053 * ScriptOps4.stateCounter,
							MenuLayout.menuY * -1453961095, 948444857 * NodeTable.nextId, -502834981 * CanvasBuffer.instanceCount,
							rowY,
							(EntityDef) node.list.sentinel.next,
							sprite,
							font, -1276923757 * DefinitionLoader.pendingBytes | 0xff000000, GraphicElement.pendingTasks * 2055423447 | 0xff000000, (byte) 65);
				} else {
					PingWorker.drawEntry(
							mouseX, mouseY,
							-1297430053 * ScriptOps4.stateCounter,
							-1453961095 * MenuLayout.menuY,
							NodeTable.nextId * 948444857,
							-502834981 * CanvasBuffer.instanceCount,
							rowY,
							node,
							sprite,
							font,
							DefinitionLoader.pendingBytes * -1276923757 | 0xff000000,
							2055423447 * GraphicElement.pendingTasks | 0xff000000, 1898686054);
				}

				++pos2;
			}

			if (null != activeChannel) {
				pos2 = 0;

				// Popup text rows, one per entry.
				for (entry = (EntityDef) activeChannel.list.first(-2145611233); entry != null; entry = (EntityDef) activeChannel.list.next(-1515004742)) {
					rowY = -358083351 * rowHeight * pos2 + (1 + (padding + -1889774485 * ParamConfig.counter + 720847107 * font.ascent));
					drawEntryRow(
							mouseX, mouseY,
							1454785987 * IndexFile.readCount,
							ParamConfig.counter * -1889774485, 859112719 * StackUtils.frameCounter, -601051981 * UiState.subMenuHeight,
							rowY,
							entry,
							sprite,
							font, -1276923757 * DefinitionLoader.pendingBytes | 0xff000000, 2055423447 * GraphicElement.pendingTasks | 0xff000000, (byte) 55);
					++pos2;
				}
			}
		}

	}


	/**
	 * Group row label: the name, a colour tag and " >"; getNodeLabel and getDisplayName(NodeQueue)
	 * build the same text.
	 */
	static String getSubMenuLabel(NodeQueue node){
		return node.queueName + HuffmanCodec.colorTag(16777215, 1690232790) + " >";
	}


	static String getNodeLabel(NodeQueue node) {
		return node.queueName + HuffmanCodec.colorTag(16777215, 1690232790) + " >";
	}

	/**
	 * Pixel width of SceneNode.formatLabel's text for the group, measured with the icon glyphs;
	 * the two following methods differ only in arguments.
	 */
	static int measureNodeText(NodeQueue node, Archive2 font) {
		return font.measureText(SceneNode.formatLabel(node, (byte) -34), Settings.iconSprites, (byte) 38);
	}

	static int measureNodeTextAlt(NodeQueue node, Archive2 font) {
		return font.measureText(SceneNode.formatLabel(node, (byte) -24), Settings.iconSprites, (byte) 71);
	}

	static int measureNodeTextShort(NodeQueue node, Archive2 font) {
		return font.measureText(SceneNode.formatLabel(node, (byte) -102), Settings.iconSprites, (byte) 45);
	}

	/**
	 * Width of an entry row's content: text, icon tags and, for loop entries, the compass model
	 * plus 4. Text 80 and a 12-pixel compass give 96.
	 */
	static int measureEntryWidth(EntityDef entry, Archive2 font) {
		String s = az.bq(entry, -733387122);
		int[] ids = ImageSpec.resolvePixels(entry, (byte) 121);
		if (ids != null) {
			s = s + Projectile2.buildChatIcons(ids, 1234749003);
		}
		int width = font.measureText(s, Settings.iconSprites, (byte) 97);
		if (entry.loop) {
			width += MinimapHintSettings.compassModel.getWidth() + 4;
		}
		return width;
	}

	/**
	 * Like getHoveredEntryId, but with the menu closed and the session disabled it reports
	 * currentMessage, and group rows report their first entry.
	 */
	static int getEntryAtMouse() {
		if(null == client.activeComponent) {
			if (!active) {

				if (GameConstants2.sessionRef.enabled) {
					if (null != PlayerState2.instance) {
						return -1225566943 * PlayerState2.instance.sizeX;
					}
				} else if (null != currentMessage) {
					return -1225566943 * currentMessage.sizeX;
				}
			} else {
				Archive2 font = Packets.pickCurrentSettings(1068585997);
				int mouseX = ScriptState.keyboard.getX(-270357030);
				int mouseY  = ScriptState.keyboard.getY(-475552615);
				int rowY;
				if (!hasSubMenu) {
					if(mouseX > -1297430053 * ScriptOps4.stateCounter && mouseX < -1297430053 * ScriptOps4.stateCounter + 948444857 * NodeTable.nextId) {
						int hit = -1;
						// Bottom-up rows with the font's band; the last matching row wins.
						for(int left = 0; left < 891295323 * entryCount; ++left) {
							if (compactLayout) {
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
				else if(mouseX > ScriptOps4.stateCounter * -1297430053 && mouseX < ScriptOps4.stateCounter * -1297430053+ NodeTable.nextId * 948444857) {
					int hit = -1;
					// Group rows top-down from menu top + 31 in the normal layout.
					for(int right = 0; right < 1391177981 * visibleCount; ++right) {
						if (compactLayout) {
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
								return -1225566943 * ((EntityDef) node.list.sentinel.next).sizeX;
							}
						}
					}
				} else if(null != activeChannel && mouseX > IndexFile.readCount * 1454785987 && mouseX < 1454785987 * IndexFile.readCount + 859112719 * StackUtils.frameCounter) {
					int hit = -1;
					// Popup rows, tested only when the pointer is in the popup's x range.
					for(int right = 0; right < -1194292711 * activeChannel.refCount; ++right) {
						if (compactLayout) {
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
						LinkedNodeIterator iterator = new LinkedNodeIterator(activeChannel.list);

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
	 * Draws the tiled sides and bottom of a sprite-style menu, with the side tiles starting offset
	 * pixels below y.
	 */
	static void drawBorderTiles(Canvas2 canvas, int x, int y, int width, int height, int offset, int check) {
		// Loads all pieces once the three sprite groups are present: left and right side tiles,
		// bottom tile, and left and right corners, each right-hand piece made from the same raster
		// after release().
		if ((null == GameRenderer.lastWidget || null == ActionMenu.cachedLayer || null == ActionMenu.bottomLeft) && SpriteArchives.sprites.contains(214005861 * ScriptOps.tileFileId, 2132894139) && SpriteArchives.sprites.contains(Lane.sessionCount * 1303915645, 1794029808) && SpriteArchives.sprites.contains(Cache.sharedCounter * 1788981583, 2039691877)) {
			Raster tileRaw = RasterLoader.loadFirstSpriteIndexed(SpriteArchives.sprites, 1303915645 * Lane.sessionCount, 0);
			ActionMenu.cachedLayer = canvas.createFromSource(tileRaw, true);
			tileRaw.release();
			Status.sharedHandle = canvas.createFromSource(tileRaw, true);
			GameRenderer.lastWidget = canvas.createFromSource(RasterLoader.loadFirstSpriteIndexed(SpriteArchives.sprites, ScriptOps.tileFileId * 214005861, 0), true);
			Raster cornerRaw = RasterLoader.loadFirstSpriteIndexed(SpriteArchives.sprites, Cache.sharedCounter * 1788981583, 0);
			ActionMenu.bottomLeft = canvas.createFromSource(cornerRaw, true);
			cornerRaw.release();
			ComponentDef.cache = canvas.createFromSource(cornerRaw, true);
		}

		if (null != GameRenderer.lastWidget && ActionMenu.cachedLayer != null && null != ActionMenu.bottomLeft) {
			// Bottom edge: whole tiles between the corners, aligned to the bottom.
			int tileCount = (width - ActionMenu.bottomLeft.getWidth() * 2) / GameRenderer.lastWidget.getWidth();

			int t;
			for(t = 0; t < tileCount; ++t) {
				GameRenderer.lastWidget.drawAt(x + ActionMenu.bottomLeft.getWidth() + t * GameRenderer.lastWidget.getWidth(), y + height - GameRenderer.lastWidget.getHeight());
			}

			// Side rows are (height - offset - corner height) / tile height, for example (100 - 20
			// - 16) / 8 gives 8 rows from y + offset.
			t = (height - offset - ActionMenu.bottomLeft.getHeight()) / ActionMenu.cachedLayer.getHeight();

			int row;
			for(row = 0; row < t; ++row) {
				ActionMenu.cachedLayer.drawAt(x, y + offset + row * ActionMenu.cachedLayer.getHeight());
				Status.sharedHandle.drawAt(x + width - Status.sharedHandle.getWidth(), y + offset + row * ActionMenu.cachedLayer.getHeight());
			}

			// Corners go last at the bottom; the right corner is placed by the left corner's
			// width.
			ActionMenu.bottomLeft.drawAt(x, y + height - ActionMenu.bottomLeft.getHeight());
			ComponentDef.cache.drawAt(x + width - ActionMenu.bottomLeft.getWidth(), height + y - ActionMenu.bottomLeft.getHeight());
		}
	}

	/**
	 * Same as drawBorderTiles.
	 */
	static void drawBorderTilesVariant(Canvas2 canvas, int x, int y, int width, int height, int offset, int check) {
		if ((null == GameRenderer.lastWidget || null == ActionMenu.cachedLayer || null == ActionMenu.bottomLeft) && SpriteArchives.sprites.contains(214005861 * ScriptOps.tileFileId, 1863012280) && SpriteArchives.sprites.contains(Lane.sessionCount * 1303915645, 1995705719) && SpriteArchives.sprites.contains(Cache.sharedCounter * 1788981583, 2066633108)) {
			Raster tileRaw = RasterLoader.loadFirstSpriteIndexed(SpriteArchives.sprites, 1303915645 * Lane.sessionCount, 0);
			ActionMenu.cachedLayer = canvas.createFromSource(tileRaw, true);
			tileRaw.release();
			Status.sharedHandle = canvas.createFromSource(tileRaw, true);
			GameRenderer.lastWidget = canvas.createFromSource(RasterLoader.loadFirstSpriteIndexed(SpriteArchives.sprites, ScriptOps.tileFileId * 214005861, 0), true);
			Raster cornerRaw = RasterLoader.loadFirstSpriteIndexed(SpriteArchives.sprites, Cache.sharedCounter * 1788981583, 0);
			ActionMenu.bottomLeft = canvas.createFromSource(cornerRaw, true);
			cornerRaw.release();
			ComponentDef.cache = canvas.createFromSource(cornerRaw, true);
		}

		if (null != GameRenderer.lastWidget && ActionMenu.cachedLayer != null && null != ActionMenu.bottomLeft) {
			int tileCount = (width - ActionMenu.bottomLeft.getWidth() * 2) / GameRenderer.lastWidget.getWidth();

			int t;
			for(t = 0; t < tileCount; ++t) {
				GameRenderer.lastWidget.drawAt(x + ActionMenu.bottomLeft.getWidth() + t * GameRenderer.lastWidget.getWidth(), y + height - GameRenderer.lastWidget.getHeight());
			}

			t = (height - offset - ActionMenu.bottomLeft.getHeight()) / ActionMenu.cachedLayer.getHeight();

			int row;
			for(row = 0; row < t; ++row) {
				ActionMenu.cachedLayer.drawAt(x, y + offset + row * ActionMenu.cachedLayer.getHeight());
				Status.sharedHandle.drawAt(x + width - Status.sharedHandle.getWidth(), y + offset + row * ActionMenu.cachedLayer.getHeight());
			}

			ActionMenu.bottomLeft.drawAt(x, y + height - ActionMenu.bottomLeft.getHeight());
			ComponentDef.cache.drawAt(x + width - ActionMenu.bottomLeft.getWidth(), height + y - ActionMenu.bottomLeft.getHeight());
		}
	}


	static final int ACTION_WALK = 5;



	/**
	 * Runs on mouse hover. Unprojects the cursor onto the terrain and adds the walk (or
	 * targeted) entry for the tile under it, then adds the entries of every hover target
	 * hit by the cursor.
	 */
	static void handleHover(Canvas2 canvas, int mouseX, int mouseY) {
		// Nothing happens for a negative cursor coordinate or before a view has been enqueued.
		if (mouseX < 0 || mouseY < 0 || null == menuSpecial) {
			return;
		}
		Tile baseTile = client.worldView.getOrigin(1568333192);

		// Combined matrix: actionQueue loaded, multiplied by menuSpecial and finished before the
		// unproject calls use it.
		Matrix matrix = canvas.getClipRectF();
		ReadAheadBuffer.applySettings(canvas, -126083991);
		matrix.load(actionQueue);
		matrix.multiply(menuSpecial);
		matrix.finish();

		// Cursor relative to the view's top-left corner.
		int viewX = mouseX - ActionMenu.menuHeight * -1319338039;
		int viewY = mouseY - originY * 1478670715;
		if (null != (client.worldView.getSceneRendererWithFlag(-1522409321))) {
			// Tile entries are built unless target mode is on with bit 64 of the input flags
			// clear.
			if (!client.targetModeActive || 0 != (InputState.instanceCount * -1584676143 & 64)) {
				int tileX = -1;
				int tileY = -1;
				// Maps into -1..1: viewX 600 in an 800-pixel view gives 0.5.
				float ndcX = 2.0F * viewX / (ActionMenu.viewWidth * 861980811) - 1.0F;
				float ndcY = 2.0F * viewY / (ActionMenu.viewHeight * -860353277) - 1.0F;
				// Unproject through the near and far planes, then intersect the ray with the terrain.
				matrix.unproject(ndcX, ndcY, -1.0F, ActionMenu.colorBuffer);
				// Dividing by w leaves a world point; the near point uses depth -1 and the far
				// point +1.
				float nearX = ActionMenu.colorBuffer[0] / ActionMenu.colorBuffer[3];
				float nearY = ActionMenu.colorBuffer[1] / ActionMenu.colorBuffer[3];
				float nearZ = ActionMenu.colorBuffer[2] / ActionMenu.colorBuffer[3];
				matrix.unproject(ndcX, ndcY, 1.0F, ActionMenu.colorBuffer);
				float farX = ActionMenu.colorBuffer[0] / ActionMenu.colorBuffer[3];
				float farY = ActionMenu.colorBuffer[1] / ActionMenu.colorBuffer[3];
				float farZ = ActionMenu.colorBuffer[2] / ActionMenu.colorBuffer[3];
				// raycastTerrain returns a fraction along the near-to-far segment; 0 or less means
				// no hit, and the tile stays -1.
				float hit = ModelLoader4.raycastTerrain(nearX, nearY, nearZ, farX, farY, farZ, 4, 1410193481);
				if (hit > 0.0F) {
					float dirX = farX - nearX;
					float dirZ = farZ - nearZ;
					int worldX = (int) (nearX + hit * dirX);
					int worldZ = (int) (dirZ * hit + nearZ);
					// World units are 512 per tile. A size-1 player uses worldX >> 9, so 5000
					// gives 9; size 2 adds 256 first, so 5256 >> 9 gives 10.
					tileX = worldX + (client.sharedBuffer.getSizeCode((byte) 1) - 1 << 8) >> 9;
					tileY = worldZ + (client.sharedBuffer.getSizeCode((byte) 1) - 1 << 8) >> 9;
					int plane = client.sharedBuffer.plane;
					if (plane < 3 && 0 != (client.worldView.getCollisionGrid(2054484688).flags[1][worldX >> 9][worldZ >> 9] & 2)) {
						plane++;
					}
				}

				if (-1 != tileX && -1 != tileY) {
					// Outside target mode this adds walk-here (opcode 60, only while
					// SceneNode.dirty) and the tile entry (opcode 23).
					if (!client.targetModeActive || 0 == (-1584676143 * InputState.instanceCount & 64)) {
						if (SceneNode.dirty) {
							NodeLookup.submitRequest(Config2.walkHereText.get(Language.current, (byte) 0), "", -1, 60, -1, 0L, tileX, tileY, true, false, tileX << 32 | tileY, true, -2088279515);
						}

						NodeLookup.submitRequest(ModelGroups.lastLabel, "", client.titleColor * 372329989, 23, -1, 0L, tileX, tileY, true, false, tileX << 32 | tileY, true, -2088279515);
					} else if (null != BoxHitFalloffEffect.getChildComponent(SceneBase2.objectCount * 1007365709, client.activeItem * -1525745155, (byte) 51)) {
						NodeLookup.submitRequest(client.selectedAction, " " + ScriptOps6.ACTION_ARROW + " ", BinaryStateMachine.lastInstanceIndex * -374590559, 59, -1, 0L, tileX, tileY, true, false, tileX << 32 | tileY, true, -2088279515);
					} else {
						ScriptNode.commitCachedFrame(-1628524865);
					}
				}
			}

			EventQueue2 targets = client.worldView.getSceneRendererWithFlag(-1522409321).hoverTargets;
			int hoverX = mouseX;
			int hoverY = mouseY;

			// Each hover target under the cursor adds its entries; an actor's speedParam is set
			// from client.cycle once listed, and actors already matching the cycle are skipped.
			for (PathWalker walker : (List<PathWalker>) targets.entries) {
				// Targets on another plane are skipped unless client.hideOthers is set, as are
				// targets canPlaceAt rejects at the cursor.
				if (!client.hideOthers && walker.grid.plane != client.sharedBuffer.plane
						|| !walker.canPlaceAt(canvas, hoverX, hoverY, -1923787136)) {
					continue;
				}

				int offsetX = 0;
				int offsetY = 0;
				int gridX;
				int gridY;
				// Tile position: region entities use their minimum corner, everything else its
				// position shifted down by 9 bits.
				if (walker.grid instanceof TileRegionEntity) {
					gridX = ((TileRegionEntity) walker.grid).minX;
					gridY = ((TileRegionEntity) walker.grid).minY;
				} else {
					Vector3 position = walker.grid.getTransform().vector;
					gridX = (int) position.vx >> 9;
					gridY = (int) position.vz >> 9;
				}

				if (walker.grid instanceof Player) {
					Player player = (Player) walker.grid;
					int sizeCode = player.getSizeCode((byte) 1);
					Vector3 position = player.getTransform().vector;
					// A centred player also lists the NPCs and players standing inside its footprint.
					if (0 == (sizeCode & 1) && 0 == ((int) position.vx & 511) && 0 == ((int) position.vz & 511)
							|| (sizeCode & 1) == 1 && 256 == ((int) position.vx & 511) && ((int) position.vz & 511) == 256) {
						// Centred means an even size on a tile corner (low 9 bits 0) or an odd
						// size on a tile centre (256). startX is the footprint corner: size 2 at x
						// 5120 gives 4864.
						int startX = (int) position.vx - (player.getSizeCode((byte) 1) - 1 << 8);
						int startZ = (int) position.vz - (player.getSizeCode((byte) 1) - 1 << 8);

						for (int index = 0; index < client.trackedCount * 830902889; ++index) {
							ObjectHolder holder = (ObjectHolder) client.actorList.findEntry(client.trackedIndices[index]);
							if (null != holder) {
								NpcEntity npc = (NpcEntity) holder.value;
								if (2020540237 * npc.speedParam != client.cycle && npc.visible) {
									Vector3 npcPosition = npc.getTransform().vector;
									int npcX = (int) npcPosition.vx - (1064386295 * npc.definition.mapIcon - 1 << 8);
									int npcZ = (int) npcPosition.vz - (npc.definition.mapIcon * 1064386295 - 1 << 8);
									// Contained when the NPC starts inside the footprint and its
									// size fits in what remains: player size 3 with a size-1 NPC
									// one tile in gives 1 <= 3 - 1.
									if (npcX >= startX && 1064386295 * npc.definition.mapIcon <= player.getSizeCode((byte) 1) - ((npcX - startX) >> 9) && npcZ >= startZ && 1064386295 * npc.definition.mapIcon <= player.getSizeCode((byte) 1) - ((npcZ - startZ) >> 9)) {
										ClientHelper.addChatMessages(npc, walker.grid.plane != client.sharedBuffer.plane, (byte) 0);
										npc.speedParam = client.cycle * 1120293253;
									}
								}
							}
						}

						// Players updated this cycle are checked against the same footprint.
						int playerCount = 49142585 * PlayerSync.updatedCount;
						int[] playerIndices = PlayerSync.updatedIndices;

						for (int index = 0; index < playerCount; ++index) {
							Player other = client.players[playerIndices[index]];
							if (null != other && other.speedParam * 2020540237 != client.cycle && other != player && other.visible) {
								Vector3 otherPosition = other.getTransform().vector;
								int otherX = (int) otherPosition.vx - (other.getSizeCode((byte) 1) - 1 << 8);
								int otherZ = (int) otherPosition.vz - (other.getSizeCode((byte) 1) - 1 << 8);
								if (otherX >= startX && other.getSizeCode((byte) 1) <= player.getSizeCode((byte) 1) - ((otherX - startX) >> 9) && otherZ >= startZ && other.getSizeCode((byte) 1) <= player.getSizeCode((byte) 1) - ((otherZ - startZ) >> 9)) {
									OpcodeTable.buildActionMenu(other, walker.grid.plane != client.sharedBuffer.plane, 1703862554);
									other.speedParam = client.cycle * 1120293253;
								}
							}
						}
					}

					// An actor already listed this cycle, for example inside another footprint, is
					// skipped.
					if (client.cycle == 2020540237 * player.speedParam) {
						continue;
					}
					OpcodeTable.buildActionMenu(player, client.sharedBuffer.plane != walker.grid.plane, 1703862554);
					player.speedParam = 1120293253 * client.cycle;
				}

				// NPC targets follow the same footprint rule, using the definition's size.
				if (walker.grid instanceof NpcEntity) {
					NpcEntity actor = (NpcEntity) walker.grid;
					if (null != actor.definition) {
						Vector3 position = actor.getTransform().vector;
						// A centred NPC also lists the NPCs and players standing inside its footprint.
						if ((actor.definition.mapIcon * 1064386295 & 1) == 0 && 0 == ((int) position.vx & 511)
								&& ((int) position.vz & 511) == 0 || 1 == (actor.definition.mapIcon * 1064386295 & 1)
								&& 256 == ((int) position.vx & 511) && ((int) position.vz & 511) == 256) {
							int startX = (int) position.vx - (1064386295 * actor.definition.mapIcon - 1 << 8);
							int startZ = (int) position.vz - (1064386295 * actor.definition.mapIcon - 1 << 8);

							for (int index = 0; index < client.trackedCount * 830902889; ++index) {
								ObjectHolder holder = (ObjectHolder) client.actorList.findEntry(client.trackedIndices[index]);
								if (null != holder) {
									NpcEntity npc = (NpcEntity) holder.value;
									if (client.cycle != 2020540237 * npc.speedParam && actor != npc && npc.visible) {
										Vector3 npcPosition = npc.getTransform().vector;
										int npcX = (int) npcPosition.vx - (1064386295 * npc.definition.mapIcon - 1 << 8);
										int npcZ = (int) npcPosition.vz - (1064386295 * npc.definition.mapIcon - 1 << 8);
										// Another NPC counts when it starts inside and fits the
										// remaining size.
										if (npcX >= startX && 1064386295 * npc.definition.mapIcon <= actor.definition.mapIcon * 1064386295 - ((npcX - startX) >> 9) && npcZ >= startZ && npc.definition.mapIcon * 1064386295 <= actor.definition.mapIcon * 1064386295 - ((npcZ - startZ) >> 9)) {
											ClientHelper.addChatMessages(npc, walker.grid.plane != client.sharedBuffer.plane, (byte) 0);
											npc.speedParam = client.cycle * 1120293253;
										}
									}
								}
							}

							int playerCount = 49142585 * PlayerSync.updatedCount;
							int[] playerIndices = PlayerSync.updatedIndices;

							for (int index = 0; index < playerCount; ++index) {
								Player other = client.players[playerIndices[index]];
								if (null != other && client.cycle != 2020540237 * other.speedParam && other.visible) {
									Vector3 otherPosition = other.getTransform().vector;
									int otherX = (int) otherPosition.vx - (other.getSizeCode((byte) 1) - 1 << 8);
									int otherZ = (int) otherPosition.vz - (other.getSizeCode((byte) 1) - 1 << 8);
									if (otherX >= startX && other.getSizeCode((byte) 1) <= actor.definition.mapIcon * 1064386295 - ((otherX - startX) >> 9) && otherZ >= startZ && other.getSizeCode((byte) 1) <= 1064386295 * actor.definition.mapIcon - ((otherZ - startZ) >> 9)) {
										OpcodeTable.buildActionMenu(other, walker.grid.plane != client.sharedBuffer.plane, 1703862554);
										other.speedParam = client.cycle * 1120293253;
									}
								}
							}
						}

						// Skipped when already listed this cycle.
						if (client.cycle == actor.speedParam * 2020540237) {
							continue;
						}
						ClientHelper.addChatMessages(actor, walker.grid.plane != client.sharedBuffer.plane, (byte) 0);
						actor.speedParam = 1120293253 * client.cycle;
					}
				}

				// Ground item pile under the target, looked up in absolute tiles.
				if (walker.grid instanceof SpawnedSprite) {
					int itemX = gridX + baseTile.x * 1173341559;
					int itemY = -2081556113 * baseTile.y + gridY;
					// Piles are keyed by plane << 28 | y << 14 | x.
					LogoutHandler pile = (LogoutHandler) client.objectStacks.findEntry(walker.grid.plane << 28 | itemY << 14 | itemX);
					if (null != pile) {
						int slot = 0;
						TileCoord entry = (TileCoord) pile.cacheBuffer.first((byte) 114);
						while (entry != null) {
							EntityDef itemDef = WidgetRegistry.streamCache.loadDefinition(entry.x * 541015411, 105470083);
							int color;
							// Name colour: the item's resize value when resizeFlag is set, else
							// one of two session colours.
							if (itemDef.resizeFlag) {
								color = 236804207 * itemDef.resizeValue;
							} else if (itemDef.castsShadow) {
								color = GameConstants2.sessionRef.count * 1528446281;
							} else {
								color = GameConstants2.sessionRef.flags * 503638183;
							}
							// Targeting mode: offer the selected action on this item.
							if (client.targetModeActive && walker.grid.plane == client.sharedBuffer.plane) {
								ConfigEntry target = LogoutActionHandler.pendingCount * -1479396119 != -1 ? StreamLoader.sharedLoader.loadEntryFlagged(-1479396119 * LogoutActionHandler.pendingCount, -244310906) : null;
								// Requires bit 1 of the input flags; with a param config, items
								// whose param equals the config value are left out.
								if (0 != (InputState.instanceCount * -1584676143 & 0x1)) {
									if (null == target || itemDef.getParamInt(-1479396119 * LogoutActionHandler.pendingCount, 926133733 * target.value, 1740425465) != 926133733 * target.value) {
										NodeLookup.submitRequest(client.selectedAction, client.selectedName + " " + ScriptOps6.ACTION_ARROW + " " + HuffmanCodec.colorTag(color, 1690232790) + itemDef.name, BinaryStateMachine.lastInstanceIndex * -374590559, 17, -1, entry.x * 541015411, gridX, gridY, true, false, slot, false, -2088279515);
									}
								}
							}

							if (walker.grid.plane == client.sharedBuffer.plane) {
								String[] actions = itemDef.actions;

								// Actions go from the last index to the first; indices 0 to 4 map
								// to 18 to 22 and 5 to 1004, any higher index keeps 0.
								for (int actionIndex = actions.length - 1; actionIndex >= 0; --actionIndex) {
									if (null != actions[actionIndex]) {
										int opcode = 0;
										int cursor = client.defaultCursor * 1257745633;
										if (actionIndex == 0) {
											opcode = 18;
										}

										if (1 == actionIndex) {
											opcode = 19;
										}

										if (actionIndex == 2) {
											opcode = 20;
										}

										if (3 == actionIndex) {
											opcode = 21;
										}

										if (actionIndex == 4) {
											opcode = 22;
										}

										if (actionIndex == 5) {
											opcode = 1004;
										}

										// A per-action cursor overrides the default when it is not
										// -1.
										int actionCursor = itemDef.getAsValue(actionIndex, 883740554);
										if (-1 != actionCursor) {
											cursor = actionCursor;
										}
										// The pile slot is the entry's key, so items in one pile
										// stay distinct.
										NodeLookup.submitRequest(actions[actionIndex], HuffmanCodec.colorTag(color, 1690232790) + itemDef.name, cursor, opcode, -1, entry.x * 541015411, gridX, gridY, true, false, slot, false, -2088279515);
									}
								}
							}

							entry = (TileCoord) pile.cacheBuffer.next(870999763);
							// slot counts the position in the pile.
							slot++;
						}
					}
				}

				if (walker.grid instanceof ItemRef) {
					ItemRef loc = (ItemRef) walker.grid;
					// Loc definition resolved to its current variant when it has transforms.
					ObjectDef locDef = client.worldView.getWorldData(810174678).getOrLoadObject(loc.getId(-1904556701), -1729663964);
					if (null != locDef.transformIds) {
						locDef = locDef.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, (byte) 51);
					}

					// A loc whose variant resolves to null adds nothing.
					if (null == locDef) {
						continue;
					}

					// Targeting mode: offer the selected action on this loc.
					if (client.targetModeActive && walker.grid.plane == client.sharedBuffer.plane) {
						ConfigEntry target = -1 != -1479396119 * LogoutActionHandler.pendingCount ? StreamLoader.sharedLoader.loadEntryFlagged(-1479396119 * LogoutActionHandler.pendingCount, -1253672962) : null;
						// Requires bit 4 of the input flags and the same param exclusion as items.
						if (0 != (InputState.instanceCount * -1584676143 & 0x4) && (null == target || locDef.getParamInt(-1479396119 * LogoutActionHandler.pendingCount, 926133733 * target.value, 1253275209) != target.value * 926133733)) {
							NodeLookup.submitRequest(client.selectedAction, client.selectedName + " " + ScriptOps6.ACTION_ARROW + " " + HuffmanCodec.colorTag(65535, 1690232790) + locDef.name, -374590559 * BinaryStateMachine.lastInstanceIndex, 2, -1, LocRenderState.buildFlagsKey(loc, gridX, gridY, -1796760130), gridX, gridY, true, false, loc.hashCode(), false, -2088279515);
						}
					}

					if (client.sharedBuffer.plane == walker.grid.plane) {
						String[] actions = locDef.options;
						if (actions != null) {
							// Options map indices 0 to 3 to opcodes 3 to 6 and 4, 5 to 1001, 1002,
							// added last to first.
							for (int actionIndex = actions.length - 1; actionIndex >= 0; --actionIndex) {
								if (null != actions[actionIndex]) {
									int opcode = 0;
									int cursor = client.defaultCursor * 1257745633;
									if (actionIndex == 0) {
										opcode = 3;
									}

									if (actionIndex == 1) {
										opcode = 4;
									}

									if (2 == actionIndex) {
										opcode = 5;
									}

									if (actionIndex == 3) {
										opcode = 6;
									}

									if (4 == actionIndex) {
										opcode = 1001;
									}

									if (5 == actionIndex) {
										opcode = 1002;
									}

									// Per-option cursor, -1 meaning the default.
									int actionCursor = locDef.getActionCursor(actionIndex, (byte) 37);
									if (-1 != actionCursor) {
										cursor = actionCursor;
									}
									NodeLookup.submitRequest(actions[actionIndex], HuffmanCodec.colorTag(65535, 1690232790) + locDef.name, cursor, opcode, -1, LocRenderState.buildFlagsKey(loc, gridX, gridY, -69276820), gridX, gridY, true, false, loc.hashCode(), false, -2088279515);
								}
							}
						}
					}
				}
			}
		}
		return;
	}



	// ------------------------------------------------------------------------
	// Opcode classification predicates.
	//
	// NPC ops      57, 58, 1007, 25, 30
	// Item ops     18, 19, 20, 21, 22, 1004, 17
	// Ground ops   44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 15
	// ------------------------------------------------------------------------
	static boolean isNpcActionOp(int opcodeID) {
		// Component-option opcodes, the ones addEntityMenuOptions submits.
		return 57 == opcodeID || 58 == opcodeID || 1007 == opcodeID || 25 == opcodeID || 30 == opcodeID;
	}


	static boolean isNpcTalkOp(int opcodeID) {
		// Same set as isNpcActionOp.
		return 57 == opcodeID || 58 == opcodeID || 1007 == opcodeID || 25 == opcodeID || 30 == opcodeID;
	}


	static boolean isInventoryOp(int opcodeID) {
		// Ground-item opcodes: options 18 to 22 and 1004 from handleHover, plus 17, use on a
		// ground item.
		if (opcodeID != 18 && opcodeID != 19 && opcodeID != 20 && opcodeID != 21 && opcodeID != 22 && opcodeID != 1004) {
			if (17 == opcodeID) {
				return true;
			}
			return false;
		}
		return true;
	}


	static boolean isEquipmentOp(int opcodeID) {
		// Same set as isInventoryOp.
		if (opcodeID != 18 && opcodeID != 19 && opcodeID != 20 && opcodeID != 21 && opcodeID != 22 && opcodeID != 1004) {
			if (17 == opcodeID) {
				return true;
			}
			return false;
		}
		return true;
	}


	static boolean isGroundOp(int opcodeID) {
		// Player opcodes 44 to 53 and 15.
		return 44 == opcodeID || 45 == opcodeID || 46 == opcodeID || 47 == opcodeID || 48 == opcodeID
				|| 49 == opcodeID || 50 == opcodeID || 51 == opcodeID || 52 == opcodeID
				|| 53 == opcodeID || 15 == opcodeID;
	}



	// True when the source is present and accepts the strategy for the current client state.
	static boolean isAllowed(AbstractModeSource source, PathStrategy strategy) {
		// A null strategy yields false without calling tryStep.
		return null != strategy && strategy.tryStep(source, client.timedEvents, (2021435273 * client.timedEventCount), PingWorker.sharedRk, (byte) 114);
	}



	/**
	 * Applies the menu view's clip and transform to the canvas and draws its rect.
	 */
	static void applyViewClip(Canvas2 canvas) {
		if (menuSpecial == null) {
			return;
		}
		canvas.setClip(menuSpecial);
		canvas.setTransform(actionQueue);
		canvas.fillRect(
				-1319338039 * menuHeight,
				originY * 1478670715,
				(-1319338039 * menuHeight + 861980811 * viewWidth),
				(viewHeight * -860353277 + originY * 1478670715));
		canvas.strokeRect(-1319338039 * menuHeight, 1478670715 * originY, viewWidth * 861980811, (-860353277 * viewHeight));
	}



	/**
	 * Maps an entity's flags to its action category; the first matching test wins.
	 */
	public static int getActionCategory(EntityDef entity) {
		// Same mapping as getMessageType.
		if (active) {
			return 6;
		} else if (entity == null) {
			return 0;
		} else {
			int flags = (602645439 * entity.flags);
			if (isNpcActionOp(flags)) {
				return 1;
			} else if (LocShape.isSpecialType(flags, (byte) -51)) {
				return 2;
			} else if (WidgetBase.isSignalType(flags, (-1539536902))) {
				return 3;
			} else if (XpTable.isMessageType(flags, (-925471215))) {
				return 4;
			} else if (StreamLoader.isSpecialKey(flags, (1074537696))) {
				return 7;
			} else {
				return 16 == flags ? 8 : 5;
			}
		}
	}


    /**
     * Adds an NPC's entries: a target-mode use line (opcode 8) and its options (9 to 13, 1003).
     * Variants are resolved first, and NPCs whose definition is not solid get nothing.
     */
    static void addMenuOptions(NpcEntity entity, boolean source) {
        // The menu holds at most 400 entries
        if (entryCount * 891295323 >= 400) {
            return;
        }
        ObjectDefinition3 type = entity.definition;
        String name = entity.displayName;
        if (null != type.multiChildIds) {
            // A multi NPC shows the resolved variant's name; a null variant adds nothing.
            type = type.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, -855334042);
            if (null == type) {
                return;
            }
            name = type.name;
        }
        if (!type.solid) {
            return;
        }
        // A non-zero npcId is appended in brackets, coloured against the player's rank by
        // ScriptRunner.colorForDelta, under useText or selectText by client mode.
        if (-1776320079 * entity.npcId != 0) {
            String header = Config.FIRST == client.mode ? Config2.useText.get(Language.current, (byte) 0) : Config2.selectText.get(Language.current, (byte) 0);
            name = name + ScriptRunner.colorForDelta(-1776320079 * entity.npcId, 1734039473 * client.sharedBuffer.rank, -1142258179) + ScriptOps6.OPEN_PAREN + header + entity.npcId * -1776320079 + ScriptOps6.CLOSE_PAREN;
        }
        // The "use with" line (opcode 8) is added only in target mode and when source is false.
        if (client.targetModeActive && !source) {
            ConfigEntry param = -1479396119 * LogoutActionHandler.pendingCount != -1 ? StreamLoader.sharedLoader.loadEntryFlagged(-1479396119 * LogoutActionHandler.pendingCount, -566306590) : null;
            // Requires bit 2 of the input flags; NPCs whose param equals the config value are left
            // out.
            if ((-1584676143 * InputState.instanceCount & 2) != 0 && (null == param || type.getParamOr(-1479396119 * LogoutActionHandler.pendingCount, param.value * 926133733, 1216346505) != param.value * 926133733)) {
                NodeLookup.submitRequest(client.selectedAction, client.selectedName + " " + ScriptOps6.ACTION_ARROW + " " + HuffmanCodec.colorTag(16776960, 1690232790) + name, BinaryStateMachine.lastInstanceIndex * -374590559, 8, -1, -1419426153 * entity.index, 0, 0, true, false, entity.index * -1419426153, false, -2088279515);
            }
        }
        if (!source) {
            String[] options = type.actions;
            // client.sortEnabled swaps in the array from ChartElement.buildPrefixedArray.
            if (client.sortEnabled) {
                options = ChartElement.buildPrefixedArray(options, (byte) 66);
            }
            if (options != null) {
                for (int i = options.length - 1; i >= 0; i--) {
                    // With loadMode 0 every option is added here; otherwise options reading as
                    // cancel or walk-here are held back for the pass below.
                    if (null != options[i] && (0 == type.loadMode || !options[i].equalsIgnoreCase(Config2.cancelText.get(Language.current, (byte) 0)) && !options[i].equalsIgnoreCase(Config2.walkHereText.get(Language.current, (byte) 0)))) {
                        int opcode = 0;
                        int color = 1257745633 * client.defaultCursor;
                        if (i == 0) {
                            opcode = 9;
                        }
                        if (1 == i) {
                            opcode = 10;
                        }
                        if (2 == i) {
                            opcode = 11;
                        }
                        if (i == 3) {
                            opcode = 12;
                        }
                        if (4 == i) {
                            opcode = 13;
                        }
                        if (i == 5) {
                            opcode = 1003;
                        }
                        // A per-option cursor overrides the default when it is not -1.
                        int override = type.getMultiIdChecked(i, -2089234010);
                        if (override != -1) {
                            color = override;
                        }
                        // An option matching the cancel text uses the definition's viewDistance as
                        // its cursor.
                        NodeLookup.submitRequest(options[i], HuffmanCodec.colorTag(16776960, 1690232790) + name, options[i].equalsIgnoreCase(Config2.cancelText.get(Language.current, (byte) 0)) ? -373359017 * type.viewDistance : color, opcode, -1, -1419426153 * entity.index, 0, 0, true, false, entity.index * -1419426153, false, -2088279515);
                    }
                }
                // loadMode 1 adds the held-back options, lifting the opcode by 2000 when npcId
                // exceeds the player's rank: option 1 becomes 2010.
                if (type.loadMode == 1) {
                    for (int ix = 0; ix < options.length; ix++) {
                        if (options[ix] != null && (options[ix].equalsIgnoreCase(Config2.cancelText.get(Language.current, (byte) 0)) || options[ix].equalsIgnoreCase(Config2.walkHereText.get(Language.current, (byte) 0)))) {
                            int sort = 0;
                            if (entity.npcId * -1776320079 > 1734039473 * client.sharedBuffer.rank) {
                                sort = 2000;
                            }
                            // A short holds the largest value, 1003 + 2000.
                            short opcode = 0;
                            int color = client.defaultCursor * 1257745633;
                            if (0 == ix) {
                                opcode = 9;
                            }
                            if (ix == 1) {
                                opcode = 10;
                            }
                            if (2 == ix) {
                                opcode = 11;
                            }
                            if (ix == 3) {
                                opcode = 12;
                            }
                            if (4 == ix) {
                                opcode = 13;
                            }
                            if (5 == ix) {
                                opcode = 1003;
                            }
                            // Indices past 5 keep opcode 0 and get no lift.
                            if (0 != opcode) {
                                opcode += sort;
                            }
                            int override = type.getMultiIdChecked(ix, -2089234010);
                            if (override != -1) {
                                color = override;
                            }
                            NodeLookup.submitRequest(options[ix], HuffmanCodec.colorTag(16776960, 1690232790) + name, options[ix].equalsIgnoreCase(Config2.cancelText.get(Language.current, (byte) 0)) ? -373359017 * type.viewDistance : color, opcode, -1, entity.index * -1419426153, 0, 0, true, false, -1419426153 * entity.index, false, -2088279515);
                        }
                    }
                }
            }
        }
    }


    /**
     * Same as addMenuOptions.
     */
    static void addMenuOptionsAlt(NpcEntity entity, boolean source) {
        if (entryCount * 891295323 >= 400) {
            return;
        }
        ObjectDefinition3 type = entity.definition;
        String name = entity.displayName;
        // Variant resolution first; a null variant ends the call.
        if (null != type.multiChildIds) {
            type = type.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, 150383075);
            if (null == type) {
                return;
            }
            name = type.name;
        }
        if (!type.solid) {
            return;
        }
        if (-1776320079 * entity.npcId != 0) {
            String header = Config.FIRST == client.mode ? Config2.useText.get(Language.current, (byte) 0) : Config2.selectText.get(Language.current, (byte) 0);
            name = name + ScriptRunner.colorForDelta(-1776320079 * entity.npcId, 1734039473 * client.sharedBuffer.rank, -625040578) + ScriptOps6.OPEN_PAREN + header + entity.npcId * -1776320079 + ScriptOps6.CLOSE_PAREN;
        }
        // Target-mode use line under the same flag and param rules.
        if (client.targetModeActive && !source) {
            ConfigEntry param = -1479396119 * LogoutActionHandler.pendingCount != -1 ? StreamLoader.sharedLoader.loadEntryFlagged(-1479396119 * LogoutActionHandler.pendingCount, -1012128105) : null;
            if ((-1584676143 * InputState.instanceCount & 2) != 0 && (null == param || type.getParamOr(-1479396119 * LogoutActionHandler.pendingCount, param.value * 926133733, 1216346505) != param.value * 926133733)) {
                NodeLookup.submitRequest(client.selectedAction, client.selectedName + " " + ScriptOps6.ACTION_ARROW + " " + HuffmanCodec.colorTag(16776960, 1690232790) + name, BinaryStateMachine.lastInstanceIndex * -374590559, 8, -1, -1419426153 * entity.index, 0, 0, true, false, entity.index * -1419426153, false, -2088279515);
            }
        }
        if (!source) {
            String[] options = type.actions;
            if (client.sortEnabled) {
                options = ChartElement.buildPrefixedArray(options, (byte) -80);
            }
            if (options != null) {
                for (int i = options.length - 1; i >= 0; i--) {
                    if (null != options[i] && (0 == type.loadMode || !options[i].equalsIgnoreCase(Config2.cancelText.get(Language.current, (byte) 0)) && !options[i].equalsIgnoreCase(Config2.walkHereText.get(Language.current, (byte) 0)))) {
                        int opcode = 0;
                        int color = 1257745633 * client.defaultCursor;
                        if (i == 0) {
                            opcode = 9;
                        }
                        if (1 == i) {
                            opcode = 10;
                        }
                        if (2 == i) {
                            opcode = 11;
                        }
                        if (i == 3) {
                            opcode = 12;
                        }
                        if (4 == i) {
                            opcode = 13;
                        }
                        if (i == 5) {
                            opcode = 1003;
                        }
                        int override = type.getMultiIdChecked(i, -2089234010);
                        if (override != -1) {
                            color = override;
                        }
                        NodeLookup.submitRequest(options[i], HuffmanCodec.colorTag(16776960, 1690232790) + name, options[i].equalsIgnoreCase(Config2.cancelText.get(Language.current, (byte) 0)) ? -373359017 * type.viewDistance : color, opcode, -1, -1419426153 * entity.index, 0, 0, true, false, entity.index * -1419426153, false, -2088279515);
                    }
                }
                // Held-back cancel and walk-here options, lifted by 2000 for higher levels.
                if (type.loadMode == 1) {
                    for (int ix = 0; ix < options.length; ix++) {
                        if (options[ix] != null && (options[ix].equalsIgnoreCase(Config2.cancelText.get(Language.current, (byte) 0)) || options[ix].equalsIgnoreCase(Config2.walkHereText.get(Language.current, (byte) 0)))) {
                            int sort = 0;
                            if (entity.npcId * -1776320079 > 1734039473 * client.sharedBuffer.rank) {
                                sort = 2000;
                            }
                            short opcode = 0;
                            int color = client.defaultCursor * 1257745633;
                            if (0 == ix) {
                                opcode = 9;
                            }
                            if (ix == 1) {
                                opcode = 10;
                            }
                            if (2 == ix) {
                                opcode = 11;
                            }
                            if (ix == 3) {
                                opcode = 12;
                            }
                            if (4 == ix) {
                                opcode = 13;
                            }
                            if (5 == ix) {
                                opcode = 1003;
                            }
                            if (0 != opcode) {
                                opcode += sort;
                            }
                            int override = type.getMultiIdChecked(ix, -2089234010);
                            if (override != -1) {
                                color = override;
                            }
                            NodeLookup.submitRequest(options[ix], HuffmanCodec.colorTag(16776960, 1690232790) + name, options[ix].equalsIgnoreCase(Config2.cancelText.get(Language.current, (byte) 0)) ? -373359017 * type.viewDistance : color, opcode, -1, entity.index * -1419426153, 0, 0, true, false, -1419426153 * entity.index, false, -2088279515);
                        }
                    }
                }
            }
        }
    }


    /**
     * Same teardown as clearEntries, using unlinkAll and clearAll.
     */
    public static void resetState() {
        for (NodeQueue entry = (NodeQueue) channelList.first(-2108140459); null != entry; entry = (NodeQueue) channelList.nextEntry(-1515004742)) {
            if (entry.refCount * -1194292711 > 1) {
                entry.refCount = 0;
                channelCache.putPlain(entry, -3528506571256460869L * ((EntityDef) entry.list.sentinel.prev).duration);
                entry.list.unlinkAll(-488839357);
            }
        }
        visibleCount = 0;
        entryCount = 0;
        entryList.unlinkAll((byte) 0);
        channelTable.clearBuckets(-835895433);
        channelList.clearAll(-488839357);
        active = false;
    }


    /**
     * Same set as isGroundOp.
     */
    static boolean isMovementOpcode(int entryList) {
        return entryList == 44 || entryList == 45 || entryList == 46 || entryList == 47 || entryList == 48 || entryList == 49 || entryList == 50 || entryList == 51 || entryList == 52 || entryList == 53 || entryList == 15;
    }


    /**
     * Colour tag for the difference current - target in nine bands: below -9, -9 to -7, -6 to -4,
     * -3 to -1, 0, 1 to 3, 4 to 6, 7 to 9 and above 9. current 50 and target 58 give -8, the
     * second band.
     */
    static String getLevelColor(int target, int current) {
        int diff = current - target;
        if (diff < -9) {
            return HuffmanCodec.colorTag(16711680, 1690232790);
        }
        if (diff < -6) {
            return HuffmanCodec.colorTag(16723968, 1690232790);
        }
        if (diff < -3) {
            return HuffmanCodec.colorTag(16740352, 1690232790);
        }
        if (diff < 0) {
            return HuffmanCodec.colorTag(16756736, 1690232790);
        }
        if (diff > 9) {
            return HuffmanCodec.colorTag(65280, 1690232790);
        }
        if (diff > 6) {
            return HuffmanCodec.colorTag(4259584, 1690232790);
        }
        if (diff > 3) {
            return HuffmanCodec.colorTag(8453888, 1690232790);
        }
        if (diff > 0) {
            return HuffmanCodec.colorTag(12648192, 1690232790);
        }
        return HuffmanCodec.colorTag(16776960, 1690232790);
    }


    static int[] getSiteColors(EntityDef target) {
        int[] colors = null;
        if (LocShape.isSpecialType(602645439 * target.flags, (byte) 45)) {
            colors = WidgetRegistry.streamCache.loadDefinition((int) (target.stamp * 320680673629404209L), -580581574).sequencedModels;
        } else if (-1 != target.sizeY * 1323518139) {
            colors = WidgetRegistry.streamCache.loadDefinition(1323518139 * target.sizeY, 522524536).sequencedModels;
        } else if (XpTable.isMessageType(602645439 * target.flags, 1570433139)) {
            ObjectHolder holder = (ObjectHolder) client.actorList.findByKey((int) (320680673629404209L * target.stamp));
            if (holder != null) {
                ObjectDefinition3 entity = ((NpcEntity) holder.value).definition;
                if (entity.multiChildIds != null) {
                    entity = entity.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, -1082919264);
                }
                if (null != entity) {
                    colors = entity.groupLabels;
                }
            }
        } else if (WidgetBase.isSignalType(target.flags * 602645439, -1661979925)) {
            ObjectDef objectDef = client.worldView.getWorldData(572903361).getOrLoadObject((int) (target.stamp * 320680673629404209L >>> 32 & 2147483647L), -2071599030);
            if (objectDef.transformIds != null) {
                objectDef = objectDef.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, (byte) 23);
            }
            if (null != objectDef) {
                colors = objectDef.modelIds;
            }
        }
        return colors;
    }


    /**
     * Returns currentMessage.
     */
    public static EntityDef getHoveredNode() {
        return currentMessage;
    }


    /**
     * Same packet as openSpawnDialog: Y, flag byte and X offset by the origin tile, local tile
     * stored, and the packet returned unsent.
     */
    static OutgoingPacket openInterface(int current, int self, int ident) {
        OutgoingPacket packet = null;
        if (0 == ident) {
            packet = PacketBuilder.createBuffer(PacketType.primaryOpcode, client.connection.cipher, 658551249);
        }
        if (ident == 1) {
            packet = PacketBuilder.createBuffer(PacketType.secondaryOpcode, client.connection.cipher, 1164081447);
        }
        Tile tile = client.worldView.getOrigin(-1443403341);
        packet.buffer.writeInt(tile.y * -2081556113 + self, 2098029479);
        packet.buffer.writeByte(ClientBootstrap.isFlagEnabled(-1804785256) ? 1 : 0, -580570695);
        packet.buffer.writeShort(1173341559 * tile.x + current, (byte) 57);
        PlayerState.lastTileX = 909535585 * current;
        PlayerState.lastTileY = -629026549 * self;
        PlayerState.destinationFlag = false;
        ViewControl.refresh(1765222558);
        return packet;
    }


    static String getDisplayName(NodeQueue node) {
        return node.queueName + HuffmanCodec.colorTag(16777215, 1690232790) + " >";
    }


    /**
     * Same rules as isOrderedBefore.
     */
    static boolean isPreferredOrder(int entryList, int protocol) {
        if (protocol >= 1000 && entryList < 1000) {
            return true;
        }
        if (protocol < 1000 && entryList < 1000) {
            if (AbstractPixelCanvas.isOpaqueCode(entryList, -298256720)) {
                return true;
            }
            if (AbstractPixelCanvas.isOpaqueCode(protocol, 1957663550)) {
                return false;
            }
            return true;
        } else if (protocol >= 1000 && entryList >= 1000) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Same rules as isOrderedBefore.
     */
    static boolean isPreferredOrderAlt(int entryList, int protocol) {
        if (protocol >= 1000 && entryList < 1000) {
            return true;
        }
        if (protocol < 1000 && entryList < 1000) {
            if (AbstractPixelCanvas.isOpaqueCode(entryList, 997533736)) {
                return true;
            }
            if (AbstractPixelCanvas.isOpaqueCode(protocol, -610190352)) {
                return false;
            }
            return true;
        } else return protocol >= 1000 && entryList >= 1000;
    }


    /**
     * Targeted-use opcodes that the regroup pass moves into cullListB.
     */
    static boolean isSpecialOpcode(int opcode) {
        return opcode == 59 || opcode == 2 || opcode == 8 || opcode == 17 || opcode == 15 || opcode == 16 || opcode == 58;
    }


    /**
     * Largest SlotKind code, computed once from Constants.getTypeOrder and cached in
     * SlotKind.cachedMaxCode; a cached value of -1 means not yet computed, and the result is
     * adjusted once more before it is stored.
     */
    public static int getMaxAt(byte top) {
        try {
            if (SlotKind.cachedMaxCode * 1940057403 == -1) {
                SlotKind[] types = Constants.getTypeOrder(-596763273);
                for (int i = 0; i < types.length; i++) {
                    SlotKind type = types[i];
                    if (type.code * 1022847175 > SlotKind.cachedMaxCode * 1940057403) {
                        SlotKind.cachedMaxCode = type.code * -1945867803;
                    }
                }
                SlotKind.cachedMaxCode = SlotKind.cachedMaxCode - 1843305485;
            }
            return SlotKind.cachedMaxCode * 1940057403;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "n.i(" + ')');
        }
    }


    static final void runScript(ScriptState state, int i) {
        try {
            // Pops a component id from the int stack; its upper 16 bits name the interface passed
            // to runScriptJump.
            int id = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            SlotKind.runScriptJump(ComponentLookup.lookup(id, -595645916), ClientWorker.cache[id >> 16], true, 1, state, 1328979761);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "n.hm(" + ')');
        }
    }


    static final void clearWidgetChildren(int i, int[] args, int i2) {
        try {
            // Animators are rewound only when TextRenderer.loadIndexedResource reports the
            // interface loaded.
            if (!TextRenderer.loadIndexedResource(i, args, (short) 16247)) {
                return;
            }
            ClientState[] components = ClientWorker.cache[i].items;
            for (int i3 = 0; i3 < components.length; i3++) {
                ClientState component = components[i3];
                if (null != component && null != component.animator) {
                    component.animator.rewind(1547883514);
                }
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "n.kp(" + ')');
        }
    }


    public static void openUrl(String url, boolean force, String fallback, boolean useFallbackOnly, int i) {
        try {
            // force tries Desktop.browse first unless useFallbackOnly; if that is unavailable or
            // throws, Windows without useFallbackOnly uses mode 0, macOS uses BrowserLauncher with
            // the fallback, and anything else mode 2. Without force, mode 3 is used directly.
            if (force) {
                if (!useFallbackOnly && Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                    try {
                        Desktop.getDesktop().browse(new URI(url));
                        return;
                    } catch (Exception ignored) {
                    }
                }
                // Windows with useFallbackOnly fails this test and, not matching "mac", reaches
                // the mode 2 call.
                if (SystemInfo.OS_NAME.startsWith("win") && !useFallbackOnly) {
                    MovementScripts.isOpenJsCommand(url, 0, (byte) 7);
                } else if (SystemInfo.OS_NAME.startsWith("mac")) {
                    BrowserLauncher.open(url, 1, fallback, -25741304);
                } else {
                    MovementScripts.isOpenJsCommand(url, 2, (byte) 13);
                }
            } else {
                MovementScripts.isOpenJsCommand(url, 3, (byte) -2);
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "n.a(" + ')');
        }
    }


    static final void requestExit(ScriptState state, int i) {
        try {
            // exitRequested is set before ShutdownHelper.shutdown runs.
            client.exitRequested = true;
            ShutdownHelper.shutdown(-882752541);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "n.anv(" + ')');
        }
    }
}
