/*
 * Holds a profile record (a timestamp and three arrays) beside unrelated static client helpers.
 * requestLogin stores a message and switches the game state; two script helpers read an id from a
 * ScriptState int stack and write derived values back. drawOverlay paints a 350-pixel console
 * panel from scroll, line and input state in ClientCounters. createGpuProfile probes renderer
 * modes by writing each mode into the shared config, measuring a rate, and restoring mode 0 before
 * it chooses a level.
 */
package unnamed;

public class ProfileInfo {
    long timestamp;
    int[] values;
    short[] keys;
    short[] flags;

    static boolean pending;

    /**
     * The arrays are kept by reference, not copied, so later changes by the caller show through
     * this object; the timestamp is stored after multiplying by a fixed constant.
     */
    public ProfileInfo(long timestamp, int[] values, short[] keys, short[] flags) {
        try {
            this.timestamp = 0 + timestamp * -4079343987613696629L;
            this.values = values;
            this.keys = keys;
            this.flags = flags;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("to.<init>(").append(')').toString());
        }
    }

    public static void requestLogin(String message, boolean obfuscated, byte var) {
        try {
            // Acts only in game state 1, and only when TextRenderer is not enabled and the client
            // is not loaded; otherwise the message is dropped.
            if (1 == client.gameState * -1525874127) {
                if (!TextRenderer.isEnabled(-1427083707) && !ComponentHandler.isClientLoaded(306148863)) {
                    Player2.message = message;
                    Player2.obfuscated = obfuscated;
                    ScrollElement.setGameState(14, -1842643063);
                }

            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("to.j(").append(')').toString());
        }
    }

    static final void pushSceneLocation(ScriptState script, byte var) {
        try {
            // Reads the object id from the int stack, then writes two results back, n first and
            // then s.
            int id = script.intStack[(script.stackPointer -= -244478321) * -1658466193];
            ClientState objectDefinition = ComponentLookup.get(id, -542884255);
            int n = -1;
            int s = -1;
            IntervalTable modelOverrides = objectDefinition.getRenderedModel(ChartElement.sharedBuffer, 176509716);
            // With no rendered model both results stay -1, so the script always gets two values.
            if (modelOverrides != null) {
                n = modelOverrides.baseIndex * -1121919011;
                s = 144888477 * modelOverrides.count;
            }
            script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = n;
            script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = s;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("to.sn(").append(')').toString());
        }
    }

    static final void pushItemValue(ScriptState script, byte var) {
        try {
            int itemId = script.intStack[(script.stackPointer -= -244478321) * -1658466193];
            // Takes the flags field of the model for this item, scaled by a constant, as the value
            // written back.
            int cost = VmSettings.sharedState.getModel(itemId, 1264947224).flags * 1686953451;
            script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = cost;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("to.us(").append(')').toString());
        }
    }

    static void drawOverlay(Canvas2 canvas, int var) {
        try {
            canvas.fillRect(0, 0, -958661803 * client.canvasWidth, 350);
            // The colour puts the scaled ClientCounters.alpha in the top byte over the fixed RGB
            // 0x332277.
            canvas.fillRegion(0, 0, client.canvasWidth * -958661803, 350, ClientCounters.alpha * -1688758269 << 24 | 0x332277, 1);
            // Number of text rows that fit in the 350-pixel panel; for a line height of 14 this is
            // 25.
            int visibleLines = 350 / (ClientCounters.lineHeight * 997219659);
            if (ClientCounters.lineCount * -1854474913 > 0) {
                // Trace with line height 14, 100 lines and scroll offset 0: track is 346 - 14 - 4
                // = 328 and thumb is 25 * 328 / (100 + 25 - 1) = 66 pixels.
                int trackHeight = 346 - ClientCounters.lineHeight * 997219659 - 4;
                int thumbHeight = visibleLines * trackHeight / (ClientCounters.lineCount * -1854474913 + visibleLines - 1);
                int thumbY = 4;
                // Guarding on more than one line keeps the divisor lineCount - 1 above zero.
                // Continuing the trace, offset 0 gives thumbY = 4 + 262 * 99 / 99 = 266, the
                // bottom of the track, which matches row scrollOffset being drawn lowest.
                if (ClientCounters.lineCount * -1854474913 > 1) {
                    thumbY += (trackHeight - thumbHeight) * (-1854474913 * ClientCounters.lineCount - 1 - ClientCounters.scrollOffset * -816343785) / (ClientCounters.lineCount * -1854474913 - 1);
                }

                canvas.fillRegion(-958661803 * client.canvasWidth - 16, thumbY, 12, thumbHeight, -1688758269 * ClientCounters.alpha << 24 | 0x332277, 2);

                // Draws rows from the scroll offset upward: each step away from the offset moves
                // the baseline up one line height, and the loop stops at the visible count or the
                // last line.
                for (int line = -816343785 * ClientCounters.scrollOffset; line < ClientCounters.scrollOffset * -816343785 + visibleLines && line < -1854474913 * ClientCounters.lineCount; ++line) {
                    String[] columns = SceneRenderer.splitString(ClientCounters.lines[line], '\b', (byte) 67);
                    // Columns are split on the backspace character and share the width left after
                    // an 8-pixel left margin and a 16-pixel strip for the scrollbar.
                    int columnWidth = (-958661803 * client.canvasWidth - 8 - 16) / columns.length;

                    for (int column = 0; column < columns.length; ++column) {
                        int x = column * columnWidth + 8;
                        canvas.fillRect(x, 0, x + columnWidth - 8, 350);
                        FlagPreset.activeSlot.drawString(ItemInfo.maskDirectLogin(columns[column], (byte) 15), x,
                                350 - ClientCounters.inputHeight * -610336353 - 2 - ScriptFrame.activeScript.descent * 1181388821
                                - (line - ClientCounters.scrollOffset * -816343785) * (997219659 * ClientCounters.lineHeight), -1, -16777216, (byte) 122);
                    }
                }
            }

            // Draws a fixed label right-aligned 25 pixels from the right edge at y 330.
            WidgetUtils.sharedHandler.drawRightAligned("812 1", client.canvasWidth * -958661803 - 25, 330, -1, -16777216, -469439854);
            canvas.fillRect(0, 0, client.canvasWidth * -958661803, 350);
            // The input row fills the bottom inputHeight pixels of the panel.
            canvas.fillTile(0, 350 - -610336353 * ClientCounters.inputHeight, client.canvasWidth * -958661803, -1, (byte) 102);
            FontHolder.fontB12.drawString("--> " + ItemInfo.maskDirectLogin(ClientCounters.inputText, (byte) 95), 10, 350 - GraphicElement.loader.descent * 1181388821 - 1, -1, -16777216, (byte) 98);
            if (PacketRecord.strictMode) {
                int cursorColor = -1;
                // The cursor colour is 0xFFFFFF when cycle % 30 is 16 to 29, 14 of every 30
                // cycles, and -1 otherwise.
                if (client.cycle % 30 > 15) {
                    cursorColor = 16777215;
                }

                // The cursor x is 10 plus the width of the prompt and the input text up to the
                // cursor position.
                canvas.drawSprite(10 + GraphicElement.loader.measureText("--> " + ItemInfo.maskDirectLogin(ClientCounters.inputText, (byte) 101).substring(0, ClientCounters.cursor * 2094032837), (byte) -30),
                        350 - 1181388821 * GraphicElement.loader.descent - 11, 12, cursorColor, -1541573411);
            }

            canvas.endBatch();
            ValueTracker.doNothing(365674403);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("to.n(").append(')').toString());
        }
    }

    // Probes renderer modes 3, 5 and 1, records their measured rates and picks one.
    static ClientSettings createGpuProfile(int var) {
        try {
            ClientSettings settings = new ClientSettings();
            boolean tryMode3 = false;
            boolean tryMode1;
            boolean tryMode5;
            // Mode 3 is only tried when the OS name starts with "win". Modes 1 and 5 are tried
            // either way.
            if (SystemInfo.OS_NAME.startsWith("win")) {
                tryMode3 = true;
                tryMode1 = true;
                tryMode5 = true;
            } else {
                tryMode1 = true;
                tryMode5 = true;
            }

            // Each disable switch records its own flag bit in the settings and drops one mode from
            // probing.
            if (ClientHelper.disableOptionA) {
                settings.addFlags(16, -678247210);
                tryMode1 = false;
            }

            if (ClientHelper.disableOptionB) {
                settings.addFlags(32, 1945975465);
                tryMode3 = false;
            }

            if (ClientHelper.disableEffects) {
                settings.addFlags(16384, 1878936287);
                tryMode5 = false;
            }

            // With neither mode 1 nor mode 3 left, the settings are applied at once and no mode is
            // probed, even if mode 5 is still allowed.
            if (!tryMode1 && !tryMode3) {
                ModelCopy.applyGraphics(settings, -901028079);
                return settings;
            }

            int mode1Rate = -1;
            int mode3Rate = -1;
            int mode5Rate = -1;
            if (tryMode3) {
                try {
                    // Each probe writes the mode into the shared setting, refreshes, then measures
                    // a rate; an exception leaves that rate at -1 and records a failure bit (4096,
                    // 32768 or 2048 by mode).
                    ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.modeSetting, 3, 1889451199);
                    Calendar2.refresh(-1221450405);
                    mode3Rate = OpcodeHelper.measureFrameRate(3, 1000, (short) 278);
                    // A second flag bit is added only when the path setting reports that the
                    // requested mode is really in use.
                    if (ConfigDefinition.sharedCache.pathSettingsAlt.getStateValue(299656951) == 3) {
                        settings.addFlags(4, -1003714358);
                        ConfigEntry2 entry = ChartElement.sharedBuffer.currentEntry();
                        // Only the low 48 bits of the entry's timestamp are compared. For the two
                        // listed ids a value below the threshold drops mode 1 and records bit 512
                        // or 256. This is why mode 3 is probed before mode 1.
                        long version = 1032472853904139577L * entry.timestamp & 0xffffffffffffL;
                        switch (entry.id * 648169289) {
                            case 4098: {
                                boolean supported = version >= 60129613779L;
                                tryMode1 &= supported;
                                if (!supported) {
                                    settings.addFlags(512, 2021553026);
                                }
                                break;
                            }
                            case 4318: {
                                boolean supported = version >= 64425238954L;
                                tryMode1 &= supported;
                                if (!supported) {
                                    settings.addFlags(256, -1766311478);
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    }
                } catch (Exception e) {
                    settings.addFlags(4096, -876725991);
                }
            }

            if (tryMode5) {
                try {
                    ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.modeSetting, 5, -1319582891);
                    Calendar2.refresh(1930489861);
                    mode5Rate = OpcodeHelper.measureFrameRate(5, 1000, (short) 4862);
                    if (ConfigDefinition.sharedCache.pathSettingsAlt.getStateValue(-759598148) == 5) {
                        settings.addFlags(8192, 1236664232);
                    }
                } catch (Exception e) {
                    settings.addFlags(32768, -1927573754);
                }
            }

            if (tryMode1) {
                try {
                    ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.modeSetting, 1, -1168735913);
                    Calendar2.refresh(568873366);
                    mode1Rate = OpcodeHelper.measureFrameRate(1, 1000, (short) -7391);
                    if (ConfigDefinition.sharedCache.pathSettingsAlt.getStateValue(-715753645) == 1) {
                        settings.addFlags(2, -784398075);
                    }
                } catch (Exception e) {
                    settings.addFlags(2048, -161399231);
                }
            }

            // The mode setting goes back to 0 after probing, whatever the outcome.
            ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.modeSetting, 0, -238895769);
            // Neither mode 1 nor mode 3 gave a rate (both skipped or failed), so the settings are
            // applied without a level.
            if (mode1Rate == -1 && -1 == mode3Rate) {
                ModelCopy.applyGraphics(settings, -299275124);
                return settings;
            }

            settings.setSlots(3, mode3Rate, 1284000604);
            settings.setSlots(1, mode1Rate, 1284000604);
            settings.setSlots(5, mode5Rate, 1284000604);
            // Mode 3's rate gets a 1.3 weighting. For 1000 against mode 1's 1200, 1300 > 1200
            // picks mode 3 at level 1200. An unmeasured mode 3 gives (int)(-1.3F) = -1, which
            // never beats mode 1. An unmeasured mode 1 with mode 3 at 500 picks mode 3 at 650.
            // Both over 100000 always picks mode 3.
            int scaledRate = (int) ((float) mode3Rate * 1.3F);
            if (scaledRate > 100000 && mode1Rate > 100000 || scaledRate > mode1Rate) {
                Picker.applyLevel(settings, 3, mode1Rate == -1 ? scaledRate : mode1Rate, 1181429970);
            } else {
                Picker.applyLevel(settings, 1, -1 == scaledRate ? mode1Rate : scaledRate, 482745543);
            }

            return settings;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("to.i(").append(')').toString());
        }
    }
}
