/*
 * Orders KeyedEntry objects by stamp for an ExpiringCache. compare and its variants cast both
 * arguments and return 1, -1 or 0 from the stamps each multiplied by one long constant, so the
 * order is that of the products. The equals variants use Object identity. Static script handlers
 * here also edit MapScene's hidden set, push client coordinates, set a display option and remove
 * or place map objects.
 */
package unnamed;

import java.util.Comparator;

class StampComparator implements Comparator {

    final ExpiringCache outer;

    @Override
    public boolean equals(Object other) {
        try {
            return super.equals(other);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "pi.equals(" + ')');
        }
    }

    /**
     * Equal stamps always give 0. A non-KeyedEntry argument to compare fails the cast, and that
     * error is rethrown wrapped.
     */
    int compareByKey(KeyedEntry a, KeyedEntry b, int dummy) {
        try {
            return a.stamp * 6210081688917220637L > 6210081688917220637L * b.stamp ? 1 : (a.stamp * 6210081688917220637L < b.stamp * 6210081688917220637L ? -1 : 0);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "pi.p(" + ')');
        }
    }

    @Override
    public int compare(Object first, Object second) {
        try {
            return this.compareByKey((KeyedEntry) first, (KeyedEntry) second, -1783363387);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "pi.compare(" + ')');
        }
    }

    /**
     * Same result as compareByKey; compareEntriesB and compareEntriesC do likewise.
     */
    public int compareEntriesA(Object first, Object second) {
        return this.compareByKey((KeyedEntry) first, (KeyedEntry) second, -2002031351);
    }

    public int compareEntriesB(Object first, Object second) {
        return this.compareByKey((KeyedEntry) first, (KeyedEntry) second, -1668492340);
    }

    /**
     * Same comparison as compareByKey without the error wrapping; compareKeysAlt is the same
     * again.
     */
    int compareKeys(KeyedEntry a, KeyedEntry b) {
        return a.stamp * 6210081688917220637L > 6210081688917220637L * b.stamp ? 1 : (a.stamp * 6210081688917220637L < b.stamp * 6210081688917220637L ? -1 : 0);
    }

    public int compareEntriesC(Object first, Object second) {
        return this.compareByKey((KeyedEntry) first, (KeyedEntry) second, -1800390086);
    }

    /**
     * Object identity, as in equals and the other equalsDefault methods.
     */
    public boolean equalsDefaultA(Object other) {
        return super.equals(other);
    }

    public boolean equalsDefaultB(Object other) {
        return super.equals(other);
    }

    public boolean equalsDefaultC(Object other) {
        return super.equals(other);
    }

    public boolean equalsDefaultD(Object other) {
        return super.equals(other);
    }

    int compareKeysAlt(KeyedEntry a, KeyedEntry b) {
        return a.stamp * 6210081688917220637L > 6210081688917220637L * b.stamp ? 1 : (a.stamp * 6210081688917220637L < b.stamp * 6210081688917220637L ? -1 : 0);
    }

    StampComparator(ExpiringCache outer) {
        this.outer = outer;
    }

    static final void updateCacheFlag(ScriptState scriptState, int dummy) {
        try {
            // Pops two ints: the object id, then a flag that counts as enabled only when it is 1.
            scriptState.stackPointer -= -488956642;
            int objectId = scriptState.intStack[-1658466193 * scriptState.stackPointer];
            int enable = 1 == scriptState.intStack[scriptState.stackPointer * -1658466193 + 1] ? 1 : 0;
            // With no hiddenById table, the two values are popped and nothing else changes.
            if (null != MapScene.hiddenById) {
                LinkedNode2 existing = MapScene.hiddenById.findEntry(objectId);
                // Unlinks an existing entry only when disabling and inserts a new node only when
                // enabling an absent id, so repeating a call changes nothing: id 42 with flag 1 is
                // inserted once and then left alone.
                if (null != existing && enable == 0) {
                    existing.unlinkChecked(-70324557);
                } else if (null == existing && enable != 0) {
                    LinkedNode2 newNode = new LinkedNode2();
                    MapScene.hiddenById.insertNode(newNode, objectId);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "pi.aht(" + ')');
        }
    }

    static final void pushClientCoords(ScriptState script, int dummy) {
        try {
            // Pushes coordX and then coordY, leaving coordY on top.
            script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = client.coordX;
            script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = client.coordY;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "pi.aqg(" + ')');
        }
    }

    static void selectDisplayMode(byte dummy) {
        try {
            // The gamma setting becomes 4 when the FrameTimer level test exceeds 1, and 2
            // otherwise.
            if(FrameTimer.level * -421242491 > 1) {
                ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.gammaSettings, 4, -1361584356);
            } else {
                ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.gammaSettings, 2, 150277821);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "pi.h(" + ')');
        }
    }

    static final void setBooleanFromStack(ClientState state, ItemContainer container, ScriptState script, int dummy) {
        try {
            // Pops one int; primaryFlag becomes true only for exactly 1, so 0 and 2 both give
            // false.
            state.primaryFlag = script.intStack[-1658466193 * (script.stackPointer -= -244478321)] == 1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "pi.ct(" + ')');
        }
    }

    static final void sendMapAction(int plane, int mark, int x, int y, int id, int extra1, int extra2, int extra3, int extra4, int dummy) {
        try {
            // Works only away from the map edges: with a map width of 104, x must fall within 1 to
            // 102, and outside that range nothing happens.
            if(x >= 1 && y >= 1 && x <= client.worldView.getMapWidth((short)7499) - 2 && y <= client.worldView.getMapHeight(1529318686) - 2) {
                int effectivePlane = plane;
                // Where plane is below 3 and the collision grid reports the tile walkable, the new
                // object goes one plane up, while the removal below still uses the original plane.
                if(plane < 3 && client.worldView.getCollisionGrid(2054484688).isWalkableChecked(x, y, (byte)96)) {
                    effectivePlane = plane + 1;
                }

                // Returns before any change when there is no scene renderer, so nothing is
                // removed.
                if(client.worldView.getSceneRendererWithFlag(-1522409321) == null) {
                    return;
                }

                Session packet = client.worldView.getScene((byte)104);
                packet.removeObject(ChartElement.sharedBuffer, plane, mark, x, y, (byte)11);
                // The removal always happens, but a negative id places no new object.
                if(id >= 0) {
                    // the option is forced to 1 while the object is written, then restored
                    int savedValue = ConfigDefinition.sharedCache.renderOption.getValue((byte)3);
                    ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.renderOption, 1, -668003781);
                    packet = client.worldView.getScene((byte)105);
                    packet.placeTileObject(ChartElement.sharedBuffer, effectivePlane, plane, x, y, id, extra1, extra2, extra3, extra4, -1377193542);
                    ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.renderOption, savedValue, 225542645);
                }

                // Runs after every edit inside the bounds, using the local player's plane.
                Token.markReachable(((Player) client.sharedBuffer).plane, (byte) 59);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "pi.u(" + ')');
        }
    }
}
