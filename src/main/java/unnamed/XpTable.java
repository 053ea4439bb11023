/*
 * Maps experience to levels through one shared table of 120 cumulative thresholds, filled once in
 * the static block. Level lookups scan the table from the start until a threshold exceeds the
 * given experience or the instance's level cap is reached; xpForLevel does the reverse lookup, and
 * the scaled variants divide or multiply by 10. Each instance keeps a level cap, start level,
 * members flag and a base and current value fixed at construction, each numeric one stored through
 * a multiplier and exposed by several accessors with identical results. The class also carries
 * static helpers for script stacks, handler selection, list linking, minimap tile drawing and
 * message types.
 */
package unnamed;

public class XpTable {
    static final int[] xpTable = new int[120];

    public static int keyCounter;
    boolean members;
    /**
     * Holds the cap multiplied by 1517506533; every use reads it as maxLevel * 1196971501.
     */
    final int maxLevel;
    final int currentXp;
    final int startLevel;
    final int baseXp;

    public int computeUncapped(int xp, int dummy) {
        try {
            int level = 1;
            // Each pass that finds xp at or above xpTable[index] adds one level. The loop stops at
            // the first higher threshold or after cap - 1 steps, so the result lies between 1 and
            // the cap. For example, xp 100 passes xpTable[0] = 83 and fails xpTable[1] = 174,
            // returning 2; xp 0 returns 1.
            for (int index = 0; index < maxLevel * 1196971501 - 1 && xp >= xpTable[index]; ++level) {
                ++index;
            }

            return level;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "um.e(" + ')');
        }
    }

    /**
     * Same scan as computeUncapped, without the exception wrapping.
     */
    public int xpToLevel(int xp) {
        int level = 1;
        for (int index = 0; index < maxLevel * 1196971501 - 1 && xp >= xpTable[index]; ++level) {
            ++index;
        }

        return level;
    }

    public boolean isLimited(int dummy) {
        try {
            return members;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "um.d(" + ')');
        }
    }

    XpTable(int start, int max, boolean membersOnly, boolean ignoredFlag, int level) {
        try {
            startLevel = -281056897 * start;
            maxLevel = 1517506533 * max;
            members = membersOnly;
            if (membersOnly) {
                baseXp = level * -1809727139;
                // maxLevel is assigned above because xpForLevelScaled clamps against it; run
                // before that assignment, the call would see a cap of 0 and yield 0.
                currentXp = -661783257 * xpForLevelScaled(level, 578474478);
            } else {
                // Without membersOnly, both fields get fixed constants instead of level-derived
                // values; hasCurrentXp, isXpSet, isTargetSet and isActive compare the read-back
                // currentXp with -1.
                baseXp = 1809727139;
                currentXp = 661783257;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "um.<init>(" + ')');
        }
    }

    public int getCacheLimit(byte dummy) {
        try {
            return -320824587 * baseXp;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "um.i(" + ')');
        }
    }

    public int getValueLimit(int dummy) {
        try {
            return -945053033 * currentXp;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "um.a(" + ')');
        }
    }

    public boolean isMembers() {
        return members;
    }

    public int computeCapped(int scaledXp, byte dummy) {
        try {
            // Integer division drops the last digit: 835 becomes 83 and gives level 2, while 829
            // becomes 82 and gives level 1.
            return computeUncapped(scaledXp / 10, -351382653);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "um.u(" + ')');
        }
    }

    int xpForLevel(int level, int dummy) {
        try {
            // The level is clamped to 0 up to the cap; levels 0 and 1 need no experience, and
            // level L needs xpTable[L - 2]. Level 2 gives xpTable[0] = 83, matching the first
            // level-up in computeUncapped.
            if (level < 0) {
                level = 0;
            }

            if (level > 1196971501 * maxLevel) {
                level = maxLevel * 1196971501;
            }

            if (level < 2) {
                return 0;
            } else {
                return xpTable[level - 2];
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "um.w(" + ')');
        }
    }

    /**
     * Result is in tenths of XP, the inverse of the /10 in computeCapped.
     */
    int xpForLevelScaled(int level, int dummy) {
        try {
            // Example: level 2 gives 83 * 10 = 830, and computeCapped(830) returns 2 again.
            return xpForLevel(level, -2037638121) * 10;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "um.l(" + ')');
        }
    }

    public int getBaseXp() {
        return -320824587 * baseXp;
    }

    int getStartLevel() {
        return startLevel * -957983105;
    }

    public boolean hasMembers() {
        return members;
    }

    public int levelFromScaledXpAlt(int xpScaled) {
        return computeUncapped(xpScaled / 10, -1447691065);
    }

    public boolean isMembersWorld() {
        return members;
    }

    public int getCurrentXp() {
        return -945053033 * currentXp;
    }

    public int getNextXp() {
        return -945053033 * currentXp;
    }

    public int getTargetXp() {
        return -945053033 * currentXp;
    }

    public int xpToLevelAlt(int earnedXp) {
        int level = 1;
        // xpToLevel, levelOf, levelForXp and this method repeat computeUncapped's loop; any change
        // to the scan must be made in all five for their results to agree.
        for (int i = 0; i < maxLevel * 1196971501 - 1 && earnedXp >= xpTable[i]; ++level) {
            ++i;
        }
        return level;
    }

    public int getBaseXpValue() {
        return -320824587 * baseXp;
    }

    public boolean hasCurrentXp() {
        // isXpSet, isTargetSet and isActive test exactly this condition.
        return -945053033 * currentXp != -1;
    }

    public boolean isXpSet() {
        return -945053033 * currentXp != -1;
    }

    public boolean isTargetSet() {
        return -945053033 * currentXp != -1;
    }

    int getStartLevelValue() {
        return startLevel * -957983105;
    }

    public int levelOf(int xp) {
        int level = 1;
        for (int i = 0; i < maxLevel * 1196971501 - 1 && xp >= xpTable[i]; ++level) {
            ++i;
        }
        return level;
    }

    public int levelForXp(int xp) {
        int level = 1;
        for (int index = 0; index < maxLevel * 1196971501 - 1 && xp >= xpTable[index]; ++level) {
            ++index;
        }

        return level;
    }

    int getStartLevelRaw(byte dummy) {
        try {
            int value = -957983105 * startLevel + 0;
            return value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "um.p(" + ')');
        }
    }

    int xpForLevelAlt(int level) {
        return xpForLevel(level, 34374983) * 10;
    }

    public boolean isActive(int dummy) {
        try {
            boolean result = -945053033 * currentXp != -1;
            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "um.q(" + ')');
        }
    }

    public static void initHandler(VmSettings settings, byte dummy) {
        try {
            // Picks the implementation by the identity of settings.host: secondaryInstance gets a
            // SoundEngine, primaryInstance an AsyncResourceLoader, and any other host throws,
            // which the catch below wraps.
            if (InterfaceSlotManager.secondaryInstance == settings.host) {
                Client2.implementation = new SoundEngine(settings);
            } else {
                if (settings.host != InterfaceSlotManager.primaryInstance) {
                    throw new RuntimeException();
                }

                Client2.implementation = new AsyncResourceLoader(settings);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "um.p(" + ')');
        }
    }

    // cumulative experience thresholds, stored divided by 4
    static {
        int total = 0;

        for (int index = 0; index < 120; ++index) {
            int level = index + 1;
            // Each level adds level + 300 * 2^(level/7), truncated; the running total keeps every
            // truncated step, and only the stored entry is divided. Level 1 adds (int)(1 + 331.23)
            // = 332, so xpTable[0] = 332 / 4 = 83; level 2 adds 367 for a total of 699, so
            // xpTable[1] = 174.
            int step = (int) ((double) level + (double) 300.0F * Math.pow((double) 2.0F, (double) level / (double) 7.0F));
            total += step;
            xpTable[index] = total / 4;
        }

    }

    static final void updateInteractionState(ClientState state, ItemContainer con, ScriptState script, int dummy) {
        try {
            state.modelType = -1883012301;
            // Reads the model id from intStack at the adjusted stackPointer; modelType is set
            // before it, and invalidate runs only after both are set.
            state.modelId = script.intStack[(script.stackPointer -= -244478321) * -1658466193] * 1580629427;
            Helper.invalidate(state, 1962314952);
            // writeValue runs only when recolorHashSeed, read through its multiplier, is -1 and
            // the container is not mutable.
            if (state.recolorHashSeed * -757604573 == -1 && !con.mutable) {
                Renderer.writeValue(state.uniqueSeed * 635282719, (byte) 0);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "um.di(" + ')');
        }
    }

    static final void pushStringOp(ScriptState script, byte dummy) {
        try {
            ClientState node = (script.debugMode ? script.secondaryQueue : script.primaryQueue).node;
            // The script numbers actions from 1: the value read is decremented before indexing, so
            // 1 selects actions[0].
            int actionIndex = script.intStack[(script.stackPointer -= -244478321) * -1658466193];
            --actionIndex;
            // A null actions array, an index at or past its length, or a null entry all push an
            // empty string, so the object stack always grows by one.
            if (null != node.actions && actionIndex < node.actions.length && null != node.actions[actionIndex]) {
                script.objectLocals[(script.counter += 673486479) * 1858979951 - 1] = node.actions[actionIndex];
            } else {
                script.objectLocals[(script.counter += 673486479) * 1858979951 - 1] = "";
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "um.ql(" + ')');
        }
    }

    public static void linkAfter(LinkNode node, LinkNode handler, byte dummy) {
        try {
            if (null != node.next) {
                node.unlinkChecked((byte) 1);
            }

            // Unlinks first if the node is already in a list, then places it between handler.prev
            // and handler. The node's own links are set before the neighbours are updated through
            // them, so this order must hold; handler.prev must be non-null.
            node.next = handler;
            node.prev = handler.prev;
            node.next.prev = node;
            node.prev.next = node;

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "um.u(" + ')');
        }
    }

    static void drawTileDecorations(Canvas2 canvas, int level, int tileX, int tileY, int drawX, int drawY, int color, int alternateColor, byte dummy) {
        try {
            World world = client.worldView.getSceneRendererWithFlag(-1522409321);
            ItemRef objectRef = (ItemRef) world.findObjectA(level, tileX, tileY, 720199409);
            ObjectDef definition;
            if (null != objectRef) {
                definition = client.worldView.getWorldData(-203493756).getOrLoadObject(objectRef.getId(-1896538884), -1914767539);
                // & 3 keeps the low two bits, so rotation is 0 to 3, and each case below draws at
                // offsets 0 or 3 within the 4-pixel cell.
                int rotation = objectRef.getRotation((byte) -21) & 3;
                int type = objectRef.getType(2001880023);
                // A definition with a map-scene id other than -1 draws its sprite instead of any
                // line drawing.
                if (949999183 * definition.mapSceneId != -1) {
                    ObjectStoreAccessor.drawSprite(canvas, definition, rotation, drawX, drawY, (byte) 29);
                } else {
                    int lineColor = color;
                    // Objects with interactType above 0 use alternateColor instead of color.
                    if (698353127 * definition.interactType > 0) {
                        lineColor = alternateColor;
                    }

                    if (Ranges.NONE.id * -307609735 == type || type == -307609735 * Ranges.TRAVEL.id) {
                        if (rotation == 0) {
                            canvas.drawSprite(drawX, drawY, 4, lineColor, -1517255170);
                        } else if (1 == rotation) {
                            canvas.fillTile(drawX, drawY, 4, lineColor, (byte) 35);
                        } else if (rotation == 2) {
                            canvas.drawSprite(drawX + 3, drawY, 4, lineColor, -2065465298);
                        } else if (rotation == 3) {
                            canvas.fillTile(drawX, 3 + drawY, 4, lineColor, (byte) 51);
                        }
                    }

                    // ACTIVE (a pillar) draws a single 1x1 pixel in the corner picked by rotation.
                    if (type == -307609735 * Ranges.ACTIVE.id) {
                        if (0 == rotation) {
                            canvas.fillBox(drawX, drawY, 1, 1, lineColor, -245117940);
                        } else if (rotation == 1) {
                            canvas.fillBox(drawX + 3, drawY, 1, 1, lineColor, -1424066534);
                        } else if (rotation == 2) {
                            canvas.fillBox(3 + drawX, drawY + 3, 1, 1, lineColor, -1875542359);
                        } else if (rotation == 3) {
                            canvas.fillBox(drawX, drawY + 3, 1, 1, lineColor, 151737792);
                        }
                    }

                    // TRAVEL also matched the first block, so it draws two segments per rotation;
                    // for rotation 0 that is drawSprite at (drawX, drawY) followed by fillTile at
                    // the same point.
                    if (-307609735 * Ranges.TRAVEL.id == type) {
                        if (rotation == 0) {
                            canvas.fillTile(drawX, drawY, 4, lineColor, (byte) 78);
                        } else if (rotation == 1) {
                            canvas.drawSprite(drawX + 3, drawY, 4, lineColor, -2048584297);
                        } else if (rotation == 2) {
                            canvas.fillTile(drawX, 3 + drawY, 4, lineColor, (byte) 33);
                        } else if (3 == rotation) {
                            canvas.drawSprite(drawX, drawY, 4, lineColor, 544089287);
                        }
                    }
                }
            }

            // This second lookup also passes client.currentLevel; only SPECIAL objects without a
            // map-scene sprite are drawn as lines.
            objectRef = (ItemRef) world.findSceneryObject(level, tileX, tileY, client.currentLevel, -1477005447);
            if (null != objectRef) {
                definition = client.worldView.getWorldData(1463461968).getOrLoadObject(objectRef.getId(-1942488334), -1599763969);
                int decorRotation = objectRef.getRotation((byte) 77) & 3;
                int decorType = objectRef.getType(1286085536);
                if (definition.mapSceneId * 949999183 != -1) {
                    ObjectStoreAccessor.drawSprite(canvas, definition, decorRotation, drawX, drawY, (byte) 5);
                } else if (decorType == -307609735 * Ranges.SPECIAL.id) {
                    // Fixed values; the second replaces the first when interactType is above 0.
                    int decorColor = -1118482;
                    if (698353127 * definition.interactType > 0) {
                        decorColor = -1179648;
                    }

                    // Rotations 0 and 2 draw from (drawX, drawY + 3) to (drawX + 3, drawY);
                    // rotations 1 and 3 draw from (drawX, drawY) to (drawX + 3, drawY + 3).
                    if (0 == decorRotation || 2 == decorRotation) {
                        canvas.drawRegionB(drawX, drawY + 3, drawX + 3, drawY, decorColor, (byte) -114);
                    } else {
                        canvas.drawRegionB(drawX, drawY, drawX + 3, 3 + drawY, decorColor, (byte) -19);
                    }
                }
            }

            objectRef = (ItemRef) world.findGroundDecoration(level, tileX, tileY, 1607605514);
            if (null != objectRef) {
                definition = client.worldView.getWorldData(295954567).getOrLoadObject(objectRef.getId(-1753361472), -1708071663);
                int groundRotation = objectRef.getRotation((byte) -4) & 3;
                // Ground decorations appear only as map-scene sprites; without one, nothing is
                // drawn for them.
                if (-1 != definition.mapSceneId * 949999183) {
                    ObjectStoreAccessor.drawSprite(canvas, definition, groundRotation, drawX, drawY, (byte) -92);
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "um.j(" + ')');
        }
    }

    static final void processPendingLists(byte dummy) {
        try {
            // Stored objects are processed with false, and all of them before any temporary object
            // is processed with true.
            for (SceneObject3 object = (SceneObject3) SceneObject3.storedObjects.first((byte) 120); null != object; object = (SceneObject3) SceneObject3.storedObjects.next(798441558)) {
                Flags3.processMovement(object, false, -2099733761);
            }

            for (SceneObject3 object = (SceneObject3) SceneObject3.temporaryObjects.first((byte) 12); null != object; object = (SceneObject3) SceneObject3.temporaryObjects.next(932052475)) {
                Flags3.processMovement(object, true, -2099733761);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "um.q(" + ')');
        }
    }

    static boolean isMessageType(int type, int dummy) {
        try {
            // Returns true for 8, 9, 10, 11, 12, 13 and 1003, and false for any other value, for
            // example 14.
            if (9 != type && 10 != type && 11 != type && 12 != type && 13 != type && 1003 != type) {
                if (type == 8) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "um.bi(" + ')');
        }
    }
}
