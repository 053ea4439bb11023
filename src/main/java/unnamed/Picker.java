/*
 * Picker is a SlotType2 slot whose value comes from an attached target, and it holds two static
 * helpers. readRaw and readChecked return -1 when the target is the OffsetHelperB.NONE sentinel
 * and otherwise ask the target's getValue. findNearestMatch scans MapScene.elements for the
 * SlotConfig closest to a point. applyLevel sets a filter mode and picks a level from 1 to 4 from
 * a score. Runtime failures are rethrown through ErrorWrapper.wrapError with a fixed tag.
 */
package unnamed;

final class Picker extends SlotType2 {
    public static ModelCache3 menuSlot;

    @Override
    Object readRaw(ScriptNode obj) {
        // The test is by reference, so only that exact sentinel instance yields -1, boxed as an
        // Integer.
        return obj.target == OffsetHelperB.NONE ? -1 : obj.target.getValue(-2107214657);
    }

    @Override
    Object readChecked(ScriptNode obj, int guard) {
        try {
            return obj.target == OffsetHelperB.NONE ? -1 : obj.target.getValue(1711869196);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "agz.v(" + ')');
        }
    }

    Picker(Constants constants, int id, boolean flag, boolean secondFlag) {
        super(constants, id, flag, secondFlag, null);
    }

    // Returns the packed position of the closest slot with the given id, or -2 if none is found.
    public static int findNearestMatch(int slotId, int x, int y, int guard) {
        try {
            // Below a load state of 100 the scan is skipped and -2 is returned, the same result as
            // when nothing matches.
            if (MapScene.loadState * -463850967 < 100) {
                return -2;
            } else {
                int maskIndex = -2;
                int minimalDistance = 2147483647;
                // Distances are measured relative to the scene origin, but the returned position
                // is absolute.
                int cx = x - MapScene.originX;
                int cy = y - MapScene.originY;
                for (SlotConfig chunkSlot = (SlotConfig) MapScene.elements.nextNodeOrNull((byte) 44); null != chunkSlot; chunkSlot = (SlotConfig) MapScene.elements.pollCursor(1652899969)) {
                    if (slotId == chunkSlot.slotId * 1049159937) {
                        int chunkX = -547594891 * chunkSlot.slotCount;
                        int chunkY = chunkSlot.slotKind * -1897067683;
                        // Addition binds tighter than shift, and shift tighter than or. With
                        // originX 10, chunkX 5, originY 20 and chunkY 3 this is (15 << 14) | 23 =
                        // 245783, with X in the high bits and Y in the low bits.
                        int packedPos = MapScene.originX + chunkX << 14 | MapScene.originY + chunkY;
                        int dx = cx - chunkX;
                        int dy = cy - chunkY;
                        int dist = dx * dx + dy * dy;
                        // Squared distance needs no square root. The maskIndex < 0 test accepts
                        // the first match at any distance, and the strict less-than keeps the
                        // first of equally close matches.
                        if (maskIndex < 0 || dist < minimalDistance) {
                            maskIndex = packedPos;
                            minimalDistance = dist;
                        }
                    }
                }

                return maskIndex;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "agz.ee(" + ')');
        }
    }

    static void applyLevel(ClientSettings settings, int mode, int score, int guard) {
        try {
            settings.setFilter(mode, 643683871);
            int level;
            // The thresholds are exclusive: a score of exactly 50000 fails this test and ends at
            // level 2.
            if (score > 100000) {
                IndexTable.refreshCacheFlags(1007178150);
                level = 4;
            } else if (score > 50000) {
                SettingsDecoder.applySettings((byte) 0);
                level = 3;
            } else if (score > 10000) {
                EntityDefinitionList.configureDatabase(-2115419427);
                level = 2;
            } else {
                OutgoingPacket.resetSettings(true, -2126579888);
                level = 1;
            }

            // Only the mismatch branch writes the new mode; a matching state just sets the flag on
            // pathSettingsAlt.
            if (ConfigDefinition.sharedCache.pathSettingsAlt.getStateValue(461047351) != mode) {
                ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.pathSettings, mode, -1367642012);
                StackUtils.applyToggle(mode, false, (byte) 11);
            } else {
                ConfigDefinition.sharedCache.setFlag(ConfigDefinition.sharedCache.pathSettingsAlt, true, 287972302);
            }

            Calendar2.refresh(-147442626);
            settings.setModeWide(level, -437917472);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "agz.e(" + ')');
        }
    }
}
