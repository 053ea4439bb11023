/*
 * Forwards item events to an enclosing EffectManager's stores and adds a few script operations.
 * The completion, progress and update callbacks follow one path: the item goes onto the expired
 * list, then into the small store when flag is set, or otherwise into the large store with a
 * weight read from the item. Cancel and remove take the item's key out of the large store and
 * ignore a null item. The static methods push values from shared caches, the clock and config onto
 * a ScriptState.
 */
package unnamed;

import java.io.File;

class ScriptOpsC implements ItemListener {
    final EffectManager this$0;
    static File cacheFile;

    @Override
    public void onComplete(ItemEntry item, int count, int index, boolean flag, int i) {
        try {
            this$0.getExpired(1860481153).add(item);
            if (flag) {
                this$0.getSmallStore((short) 16383).putPlain(item, index);
            } else {
                // The weight given to putEvicting comes from item.readInt, while removal keys the
                // same store by item.readVarInt.
                this$0.getLargeStore(-1198000311).putEvicting(item, index, item.readInt(-277770069), -927145946);
            }
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrap(exc, "fh.p(" + ')');
        }
    }

    ScriptOpsC(EffectManager manager) {
        this$0 = manager;
    }

    @Override
    public void onCancel(ItemEntry item, byte i) {
        try {
            if (null == item) {
                return;
            }
            // A null item returns early, so nothing is removed and nothing is thrown.
            this$0.getLargeStore(-1823583636).removeByKey(item.readVarInt((byte) 34));
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrap(exc, "fh.d(" + ')');
        }
    }

    @Override
    public void onProgress(ItemEntry item, int count, int index, boolean flag) {
        this$0.getExpired(1944605230).add(item);
        if (flag) {
            this$0.getSmallStore((short) 16383).putPlain(item, index);
        } else {
            this$0.getLargeStore(1049267962).putEvicting(item, index, item.readInt(-2083723077), -1331095955);
        }
    }

    @Override
    public void onUpdate(ItemEntry item, int count, int index, boolean flag) {
        this$0.getExpired(2111004147).add(item);
        if (flag) {
            this$0.getSmallStore((short) 16383).putPlain(item, index);
        } else {
            this$0.getLargeStore(1712325045).putEvicting(item, index, item.readInt(1620518558), -972826442);
        }
    }

    @Override
    public void onRemove(ItemEntry item) {
        if (null == item) {
            return;
        }
        this$0.getLargeStore(-1721642609).removeByKey(item.readVarInt((byte) 58));
    }

    /**
     * Pops an index and pushes the auctions probe result in its place, so the stack depth stays
     * the same.
     */
    static final void pushAuctionItem(ScriptState state, int i) {
        try {
            int index = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ConfigDefinition.sharedCache.auctions.probe(index, -1311010749);
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrap(exc, "fh.aur(" + ')');
        }
    }

    static boolean isQuestOpen(int i) {
        try {
            // True when ScreenDraw.isOpen accepts the state held in QuestFlags.current.
            return ScreenDraw.isOpen(QuestFlags.current.state, -597565136);
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrap(exc, "fh.a(" + ')');
        }
    }

    static final void pushTunnelValue(ScriptState state, int i) {
        try {
            // Pushes the clock's tick count without popping anything.
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = Clock.instance.getTicks((byte) 127);
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrap(exc, "fh.zo(" + ')');
        }
    }

    static final void pushSelectedItemId(ScriptState state, int i) {
        try {
            // Pushes -1 when the context has no controller kind; otherwise the controller kind is
            // fetched again and its code is pushed.
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = PlayerState.sharedContext.getControllerKindCopy((short) 255) == null ? -1
                    : PlayerState.sharedContext.getControllerKindCopy((short) 255).code * 658686979;
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrap(exc, "fh.alh(" + ')');
        }
    }

    static final void pushVarValue(ScriptState state, int i) {
        try {
            // The entity comes from the secondary queue when debugMode is set and from the primary
            // queue otherwise.
            ClientState entity = (state.debugMode ? state.secondaryQueue : state.primaryQueue).node;
            int varId = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            ConfigEntry config = StreamLoader.sharedLoader.loadEntryFlagged(varId, -296846435);
            // Flagged configs push a string onto objectLocals, read with config.name; all other
            // configs push an int onto intStack, read with config.value. Which stack grows
            // therefore depends on the config, not on the caller.
            if (config.isSpecialFlag(-823132816)) {
                state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = entity.getAttributeString(varId, config.name, 119038813);
            } else {
                state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = entity.getAttributeInt(varId, config.value * 926133733, 561252823);
            }
        } catch (RuntimeException exc) {
            throw ErrorWrapper.wrap(exc, "fh.qx(" + ')');
        }
    }
}
