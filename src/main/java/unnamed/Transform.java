/*
 * Holds a transform's type, horizontal and vertical scale, position and height, with the int
 * fields stored scaled by constants in the constructor. The copy methods build a new Transform
 * from the current fields, passing each int through a multiplier before the constructor scales it
 * again, while copyFrom copies the stored values directly. The class also carries static script
 * handlers that read component ids and the level, and checks of play and modal state.
 */
package unnamed;

public class Transform {
    float alpha;

    float scaleX;

    float scaleY;

    int typeId;

    int flagsV;

    int lengthL;

    int positionX;

    int positionY;

    int widthW;

    int heightE;

    int layer;

    /**
     * Scales are set to 1 and then replaced by the arguments, verticalScale going to scaleY and
     * horizontalScale to scaleX; alpha, flagsV, lengthL, widthW and layer are not set and keep
     * their defaults.
     */
    Transform(int type, float verticalScale, float horizontalScale, int x, int y, int height) {
        try {
            this.scaleY = 1.0F;
            this.scaleX = 1.0F;
            this.typeId = 890273357 * type;
            this.scaleY = verticalScale;
            this.scaleX = horizontalScale;
            this.positionX = 848360363 * x;
            this.positionY = y * -784799155;
            this.heightE = -652433749 * height;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ax.<init>(" + ')');
        }
    }

    /**
     * Carries over type, both scales, x, y and height; the other fields of the new Transform keep
     * their defaults. duplicate, duplicateA and cloneTransform build it the same way.
     */
    Transform copy(byte dummy) {
        try {
            return new Transform(-1662195067 * this.typeId, this.scaleY, this.scaleX, -1510838525 * this.positionX, 738090629 * this.positionY, 1873683459 * this.heightE);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ax.p(" + ')');
        }
    }

    /**
     * Scales default to 1.0 and every other field keeps its zero default.
     */
    Transform(int type) {
        try {
            this.scaleY = 1.0F;
            this.scaleX = 1.0F;
            this.typeId = type * 890273357;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ax.<init>(" + ')');
        }
    }

    /**
     * Values are copied as stored, with no multiplier, since both objects hold them in the same
     * scaled form; the same six fields as in copy are taken and the rest of this Transform stays
     * unchanged.
     */
    void copyFrom(Transform other, int dummy) {
        try {
            this.scaleY = other.scaleY;
            this.scaleX = other.scaleX;
            this.positionX = 1 * other.positionX;
            this.positionY = 1 * other.positionY;
            this.typeId = 1 * other.typeId;
            this.heightE = 1 * other.heightE;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ax.d(" + ')');
        }
    }

    Transform duplicate() {
        return new Transform(-1662195067 * this.typeId, this.scaleY, this.scaleX, -1510838525 * this.positionX, 738090629 * this.positionY, 1873683459 * this.heightE);
    }

    Transform duplicateA() {
        return new Transform(-1662195067 * this.typeId, this.scaleY, this.scaleX, -1510838525 * this.positionX, 738090629 * this.positionY, 1873683459 * this.heightE);
    }

    Transform cloneTransform() {
        return new Transform(-1662195067 * this.typeId, this.scaleY, this.scaleX, -1510838525 * this.positionX, 738090629 * this.positionY, 1873683459 * this.heightE);
    }

    /**
     * Returns null when Client2.implementation is null, otherwise the result of findWidgetById for
     * id in the current session.
     */
    public static Node lookupEntry(int id, int dummy) {
        try {
            return null != Client2.implementation ? Client2.implementation.sessionFor(1848270795).findWidgetById(id, -1197985330) : null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ax.e(" + ')');
        }
    }

    /**
     * Writes LevelInfo.level, passed through a multiplier, into intStack at the adjusted stack
     * pointer.
     */
    static final void pushLevelOp(ScriptState state, byte dummy) {
        try {
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 2037909201 * LevelInfo.level;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ax.ya(" + ')');
        }
    }

    /**
     * The high 16 bits of the id pick the container in ClientWorker.cache, and the component and
     * its container go to setTextValue together with the state.
     */
    static final void notifyOp(ScriptState state, byte dummy) {
        try {
            int componentId = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            PriorityLevel2.setTextValue(ComponentLookup.lookup(componentId, -515702471), ClientWorker.cache[componentId >> 16], state, -928166542);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ax.nv(" + ')');
        }
    }

    public static void checkPlayState(int dummy) {
        try {
            // Acts only in game state 19, and only when both TextRenderer.isEnabled and
            // ComponentHandler.isClientLoaded are false; then the game state is set to 4.
            if (client.gameState * -1525874127 != 19) {
                return;
            }

            if (TextRenderer.isEnabled(-1266824692) || ComponentHandler.isClientLoaded(306148863)) {
                return;
            }

            ScrollElement.setGameState(4, 358974300);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ax.p(" + ')');
        }
    }

    /**
     * True exactly when peek on ReflectionLoader.reflectCache gives a non-null entry; an entry
     * that is not a MemberTable fails the cast, and the exception is wrapped.
     */
    public static boolean hasActiveModal(int dummy) {
        try {
            return (MemberTable) ReflectionLoader.reflectCache.peek((byte) 73) == null ? false : true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ax.d(" + ')');
        }
    }

    /**
     * Same lookup as notifyOp, but the component and its container go to Cache.setBrightness.
     */
    static final void evaluateOp(ScriptState state, int dummy) {
        try {
            int componentId = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            Cache.setBrightness(ComponentLookup.lookup(componentId, -1859002080), ClientWorker.cache[componentId >> 16], state, 1006848264);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ax.ev(" + ')');
        }
    }

    /**
     * Forwards to FieldSetOp.resetMinTimes with 10 as its second argument.
     */
    static final void dispatchKeyOp(ClientState entity, ScriptState state, byte dummy) {
        try {
            FieldSetOp.resetMinTimes(entity, 10, state, (byte) -3);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ax.kt(" + ')');
        }
    }
}
