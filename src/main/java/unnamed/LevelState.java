/*
 * Keeps a level in the range STATE_NONE to STATE_FOUR (0 to 4), stored encoded in the inherited
 * stackIndex field. setAt and reset write an encoded value without checks. clampState,
 * refreshState, checkState, resetState, clampLevel, ensureState and updateState apply one shared
 * repair: a decoded value below 0 or above 4 is replaced by getKind's default. That default, and
 * size, depend on the platform count read from source: the result is 4 when that count exceeds 1
 * and 2 otherwise. probe, readAt, countAt, lengthOf and peek return STATE_ONE. The static
 * sendMessage builds a MESSAGE packet and sends it over the client connection.
 */
package unnamed;

// stackIndex holds the state multiplied by 1718501881; multiplying by -204165047 reads it back.
public class LevelState extends RenderTarget2 {
    public static final int STATE_THREE = 3;
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_NONE = 0;
    public static final int STATE_FOUR = 4;

    public void clampState() {
        // Example: a decoded 7 exceeds STATE_FOUR, so the field becomes the encoded default; a
        // decoded 0 through 4 passes unchanged, because both bounds are inclusive.
        if (-204165047 * this.stackIndex < STATE_NONE || this.stackIndex * -204165047 > STATE_FOUR) {
            this.stackIndex = this.getKind(1694219687) * 1718501881;
            return;
        }
    }

    public LevelState(int stackIndex, ObjectCache source) {
        super(stackIndex, source);
    }

    @Override
    void reset(int value) {
        this.stackIndex = value * 1718501881;
    }

    @Override
    int getKind(int dummy) {
        try {
            // Picks the repair default: a getCount above 1 gives STATE_FOUR, and a count of 1 or
            // less, including 0, gives STATE_TWO.
            if (source.getPlatform(-631400750).getCount(218488400) > 1) {
                return STATE_FOUR;
            } else {
                return STATE_TWO;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajq.p(" + ')');
        }
    }

    @Override
    int probe(int state, int dummy) {
        try {
            return STATE_ONE;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajq.d(" + ')');
        }
    }

    @Override
    void setAt(int value, byte dummy) {
        try {
            this.stackIndex = value * 1718501881;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajq.i(" + ')');
        }
    }

    public int getState(int dummy) {
        try {
            return -204165047 * this.stackIndex;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajq.n(" + ')');
        }
    }

    public int getStateValue() {
        return -204165047 * this.stackIndex;
    }

    @Override
    int size() {
        // Uses the same platform test as getKind, so size and the repair default match as long as
        // the count does not change between the two calls.
        if (source.getPlatform(-1209620832).getCount(218488400) > 1) {
            return STATE_FOUR;
        } else {
            return STATE_TWO;
        }
    }

    @Override
    int readAt(int state) {
        return STATE_ONE;
    }

    @Override
    int countAt(int state) {
        return STATE_ONE;
    }

    @Override
    int lengthOf(int state) {
        return STATE_ONE;
    }

    @Override
    int peek(int state) {
        return STATE_ONE;
    }

    public void refreshState() {
        if (-204165047 * this.stackIndex < STATE_NONE || this.stackIndex * -204165047 > STATE_FOUR) {
            this.stackIndex = this.getKind(2115024193) * 1718501881;
            return;
        }
    }

    public LevelState(ObjectCache source) {
        super(source);
    }

    public void checkState() {
        if (-204165047 * this.stackIndex < STATE_NONE || this.stackIndex * -204165047 > STATE_FOUR) {
            this.stackIndex = this.getKind(1843508712) * 1718501881;
        }
    }

    public void resetState() {
        if (-204165047 * this.stackIndex < STATE_NONE || this.stackIndex * -204165047 > STATE_FOUR) {
            this.stackIndex = this.getKind(2076671520) * 1718501881;
        }
    }

    public void clampLevel() {
        if (-204165047 * this.stackIndex < STATE_NONE || this.stackIndex * -204165047 > STATE_FOUR) {
            this.stackIndex = this.getKind(1852466842) * 1718501881;
        }
    }

    public void ensureState() {
        if (-204165047 * this.stackIndex < STATE_NONE || this.stackIndex * -204165047 > STATE_FOUR) {
            this.stackIndex = this.getKind(1995229567) * 1718501881;
        }
    }

    public int getStateCode() {
        return -204165047 * this.stackIndex;
    }

    public int getStateValue2() {
        return -204165047 * this.stackIndex;
    }

    public void updateState(int newState) {
        try {
            if (-204165047 * this.stackIndex < STATE_NONE || this.stackIndex * -204165047 > STATE_FOUR) {
                this.stackIndex = this.getKind(1958787737) * 1718501881;
            }

        } catch (RuntimeException e) {
            // Any runtime failure during the check or the reset is wrapped with the updateState
            // tag.
            throw ErrorWrapper.wrapError(e, "ajq.j(" + ')');
        }
    }

    public int getStateIndex() {
        return -204165047 * this.stackIndex;
    }

    public static void sendMessage(int value, int target, int dummy) {
        try {
            // The packet is created with the connection's cipher; target is written into its
            // buffer before value, and that order fixes the order of the two fields in the buffer.
            OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.MESSAGE, client.connection.cipher, 882506234);
            packet.buffer.createRaster(target, -2048365289);
            packet.buffer.getMatrix(value, 519196104);
            client.connection.send(packet, 354022602);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajq.jb(" + ')');
        }
    }
}
