/*
 * Keeps a state in the range STATE_LOW to STATE_HIGH (1 to 3), stored encoded in the inherited
 * stackIndex field. updateState and refreshState replace any decoded value outside 1 to 3 with
 * getKind's default. That default is STATE_HIGH when the platform from source reports isEnabled,
 * and STATE_MID otherwise. setAt and reset store without checks, and probe, readAt, countAt,
 * lengthOf and peek return 1. The static loadAssets fetches three text renderers, and a metadata
 * entry for each, from the asset loader into shared static fields.
 */
package unnamed;

// stackIndex holds the state multiplied by 1718501881; multiplying by -204165047 reads it back.
public class TriState extends RenderTarget2 {
    public static final int STATE_MID = 2;
    public static final int STATE_LOW = 1;
    public static final int STATE_HIGH = 3;

    public TriState(int stackIndex, ObjectCache source) {
        super(stackIndex, source);
    }

    @Override
    void setAt(int value, byte dummy) {
        try {
            this.stackIndex = value * 1718501881;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajp.i(" + ')');
        }
    }

    @Override
    int size() {
        // Shares its platform test with getKind: 3 when isEnabled is true, otherwise 2.
        return this.source.getPlatform(-774968321).isEnabled((byte) 1)
                ? STATE_HIGH : STATE_MID;
    }

    @Override
    int getKind(int dummy) {
        try {
            return this.source.getPlatform(-2028992441).isEnabled((byte) 1)
                    ? STATE_HIGH : STATE_MID;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajp.p(" + ')');
        }
    }

    @Override
    int probe(int state, int dummy) {
        try {
            return 1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajp.d(" + ')');
        }
    }

    public void updateState(byte newState) {
        try {
            // Example: a decoded 0 is below STATE_LOW, so the field becomes encoded 3 if the
            // platform is enabled, or 2 if not; a decoded 1, 2 or 3 is kept.
            if (stackIndex * -204165047 < STATE_LOW || stackIndex * -204165047 > STATE_HIGH) {
                stackIndex = 1718501881 * getKind(1771678142);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajp.j(" + ')');
        }
    }

    public int getState(int dummy) {
        try {
            return stackIndex * -204165047;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajp.n(" + ')');
        }
    }

    @Override
    void reset(int value) {
        this.stackIndex = value * 1718501881;
    }

    public TriState(ObjectCache source) {
        super(source);
    }

    @Override
    int readAt(int state) {
        return 1;
    }

    @Override
    int countAt(int state) {
        return 1;
    }

    @Override
    int lengthOf(int state) {
        return 1;
    }

    @Override
    int peek(int state) {
        return 1;
    }

    public void refreshState() {
        if (stackIndex * -204165047 < STATE_LOW || stackIndex * -204165047 > STATE_HIGH) {
            stackIndex = 1718501881 * getKind(2106451948);
        }
    }

    public static void loadAssets(Canvas2 canvas, int dummy) {
        try {
            // Each id expression is used twice, once for the renderer object and once for its
            // metadata entry. If a call fails partway through, the fields assigned before it keep
            // their new values.
            WidgetUtils.sharedHandler = (TextRenderer) DataStores.assetLoader.getEntryObject(client.screen,
                    MinimapHintSettings.interfaceP11 * 199199009, true, true, 1160784804);
            ConfigEntry2.sharedCache = DataStores.assetLoader.getMetaEntry(client.screen,
                    MinimapHintSettings.interfaceP11 * 199199009, (byte) -46);
            // The cast to TextRenderer throws ClassCastException if the loader returns another
            // type, and that exception is wrapped by the catch below.
            FlagPreset.activeSlot = (TextRenderer) DataStores.assetLoader.getEntryObject(client.screen, 1080161087 * MinimapHintSettings.interfaceP12,
                    true, true, 1812137719);
            ScriptFrame.activeScript = DataStores.assetLoader.getMetaEntry(client.screen,
                    MinimapHintSettings.interfaceP12 * 1080161087, (byte) -66);
            FontHolder.fontB12 = (TextRenderer) DataStores.assetLoader.getEntryObject(client.screen, -722311347 * SequenceException.instanceCount,
                    true, true, -653865828);
            GraphicElement.loader = DataStores.assetLoader.getMetaEntry(client.screen,
                    -722311347 * SequenceException.instanceCount, (byte) -118);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajp.i(" + ')');
        }
    }
}
