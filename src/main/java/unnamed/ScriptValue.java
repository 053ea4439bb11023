/*
 * Defines three fixed instances, NONE, FIRST and SECOND, each built from a code and a value, and
 * exposes the value through six getters. Five static methods each return a new array of the three
 * in the same order, so a caller can change its array without touching the constants. The other
 * static helpers do not use the instances: a scene reset, a mode refresh, one-time provider
 * registration, and script operations over a ScriptState.
 */
package unnamed;

public class ScriptValue implements IntCoded {

    final int value;
    public static final ScriptValue NONE = new ScriptValue(0, 0);
    public static final ScriptValue SECOND;
    final int code;
    public static final ScriptValue FIRST = new ScriptValue(1, 1);

    static {
        SECOND = new ScriptValue(2, 2);
    }

    public static ScriptValue[] values() {
        return new ScriptValue[] {NONE, FIRST, SECOND};
    }

    public static ScriptValue[] copyValues(byte dummy) {
        try {
            return new ScriptValue[] {NONE, FIRST, SECOND};
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fo.p(" + ')');
        }
    }

    /**
     * All six getters return the same value-derived number, so an instance's count, ordinal,
     * width, depth, height and id are always equal.
     */
    @Override
    public int getCount() {
        return -1007405491 * this.value;
    }

    /**
     * The three constants pass equal code and value: 0, 1 and 2.
     */
    ScriptValue(int code, int value) {
        try {
            this.code = code * 1971156067;
            this.value = -42470779 * value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fo.<init>(" + ')');
        }
    }

    @Override
    public int getOrdinal() {
        return -1007405491 * this.value;
    }

    @Override
    public int getWidth() {
        return -1007405491 * this.value;
    }

    /**
     * Afterwards the scene is null and sceneReady is false together.
     */
    static void clearScene(byte dummy) {
        try {
            SceneRenderer4.scene = null;
            SceneRenderer4.sceneReady = false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fo.d(" + ')');
        }
    }

    @Override
    public int getDepth() {
        return -1007405491 * this.value;
    }

    @Override
    public int getId(int dummy) {
        try {
            return -1007405491 * this.value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fo.d(" + ')');
        }
    }

    public static ScriptValue[] allValues() {
        return new ScriptValue[] {NONE, FIRST, SECOND};
    }

    @Override
    public int getHeight() {
        return -1007405491 * this.value;
    }

    public static ScriptValue[] listValues() {
        return new ScriptValue[] {NONE, FIRST, SECOND};
    }

    public static ScriptValue[] valueArray() {
        return new ScriptValue[] {NONE, FIRST, SECOND};
    }

    /**
     * When modeSetting reads 1, a CLEAR QueuedEvent is dispatched through loaderRef; any other
     * value closes the game session and then clears the scene cache.
     */
    static void refreshMode(int dummy) {
        try {
            if (ConfigDefinition.sharedCache.modeSetting.getValue((byte) 0) == 1) {
                ModelLoader4.loaderRef
                        .dispatchPacket(new QueuedEvent(FlagPreset.CLEAR, null), (byte) -8);
            }
            else {
                client.gameSession.close(-1888767492);
                Session.clearSceneCache((byte) -83);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fo.g(" + ')');
        }
    }

    /**
     * A provider can be registered only once: a second call while ProviderHolder.provider is
     * non-null throws IllegalStateException, which is rethrown wrapped like other runtime
     * failures. Passing null leaves the slot open for a later call.
     */
    public static void setProvider(FileStore provider, int dummy) {
        try {
            if (ProviderHolder.provider != null) {
                throw new IllegalStateException("");
            }
            ProviderHolder.provider = provider;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fo.p(" + ')');
        }
    }

    /**
     * The id read from intStack is resolved and paired with ClientWorker.cache[id >> 16] for
     * PriorityLevel2.setTargetAndRefresh.
     */
    static final void runComponentUpdate(ScriptState state, byte dummy) {
        try {
            int id = state.intStack[(state.stackPointer -= -244478321)
                    * -1658466193];
            PriorityLevel2.setTargetAndRefresh(ComponentLookup.resolve(id, -1060893289),
                    ClientWorker.cache[id >> 16], state, 1407778500);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fo.em(" + ')');
        }
    }

    /**
     * Works like setAltListener in ScriptCanvasHandler but stores the parsed arguments in
     * target.listenerArgs; hasScriptHooks is set either way.
     */
    static final void setListener(ClientState target, ItemContainer context, ScriptState state,
            byte dummy) {
        try {
            String script = (String) state.objectLocals[(state.counter -= 673486479)
                    * 1858979951];
            if (ScriptArgs.popIntArray(script, state, (byte) 36) != null) {
                script = script.substring(0, script.length() - 1);
            }

            target.listenerArgs = SlotStateA.readArgs(script, state, 1674753728);
            target.hasScriptHooks = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fo.nk(" + ')');
        }
    }

    /**
     * The cast to char keeps only the low 16 bits, so 0x10031 is tested as 0x0031. The result is
     * written as 1 or 0.
     */
    static final void pushIsDigit(ScriptState state, int dummy) {
        try {
            int character = state.intStack[(state.stackPointer -= -244478321)
                    * -1658466193];
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = NanoClock
                    .isDigit((char) character, 1268555265) ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fo.acx(" + ')');
        }
    }

    /**
     * state.scriptInfo must be a TileScene; any other object makes the cast throw, and the
     * exception is rethrown wrapped.
     */
    static final void runBoundingBox(ScriptState state, int dummy) {
        try {
            TileScene scene = (TileScene) state.scriptInfo;
            InterfaceOps.computeBoundingBox(scene, state, 519432422);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fo.avc(" + ')');
        }
    }
}
