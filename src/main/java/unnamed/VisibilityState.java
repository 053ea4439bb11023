/*
 * Keeps a CompressionMode-keyed state in the inherited stackIndex field and adjusts it using a
 * level read from source's platform through getIndexByte. updateState, checkState, resetState,
 * refreshState, ensureState and clampState share three steps. First, a level below 245 sets the
 * field from the NONE id. Second, a stored RAW value with a level below 500 is set from the BZIP2
 * id. Third, a decoded value outside the NONE to DEFLATE ids falls back to getKind's value. probe,
 * readAt, countAt, lengthOf and peek return 3 under the same level conditions and 1 otherwise.
 * hasEnoughLevel, isAboveThreshold, hasAccess, isVisible and isLow each test level >= 245.
 */
package unnamed;

// stackIndex holds the state multiplied by 1718501881; multiplying by -204165047 reads it back.
public class VisibilityState extends RenderTarget2 {
    public VisibilityState(ObjectCache source) {
        super(source);
    }

    public boolean hasEnoughLevel() {
        return this.source.getPlatform(-1353196566).getIndexByte((byte) -1) >= 245;
    }

    public void updateState(byte newState) {
        try {
            int level = this.source.getPlatform(-522799585).getIndexByte((byte) -1);
            // The order of the steps matters. The low-level write comes first, so the RAW test
            // reads the field as that write left it, and the range check runs last so it sees
            // whatever the first two steps stored.
            if (level < 245) {
                this.stackIndex = -755735249 * CompressionMode.NONE.id;
            }

            // Both conditions are needed: a RAW state with a level of 500 or more is kept as it
            // is.
            if (-1792202137 * CompressionMode.RAW.id == -204165047 * this.stackIndex && level < 500) {
                this.stackIndex = -755735249 * CompressionMode.BZIP2.id;
            }

            // The range bounds are the decoded NONE and DEFLATE ids, both inclusive; anything
            // outside them is replaced by the value from getKind.
            if (-204165047 * this.stackIndex < -1792202137 * CompressionMode.NONE.id || -204165047 * this.stackIndex > -1792202137 * CompressionMode.DEFLATE.id) {
                this.stackIndex = 1718501881 * this.getKind(1672576293);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajr.j(" + ')');
        }
    }

    public VisibilityState(int stackIndex, ObjectCache source) {
        super(stackIndex, source);
    }

    public void checkState() {
        // Same three steps as updateState without the exception wrapping. The level is read fresh
        // on each call, so the result follows the platform's current value.
        int level = this.source.getPlatform(-1616675097).getIndexByte((byte) -1);
        if (level < 245) {
            this.stackIndex = -755735249 * CompressionMode.NONE.id;
        }

        if (-1792202137 * CompressionMode.RAW.id == -204165047 * this.stackIndex && level < 500) {
            this.stackIndex = -755735249 * CompressionMode.BZIP2.id;
        }

        if (-204165047 * this.stackIndex < -1792202137 * CompressionMode.NONE.id || -204165047 * this.stackIndex > -1792202137 * CompressionMode.DEFLATE.id) {
            this.stackIndex = this.getKind(2054326088) * 1718501881;
        }

    }

    @Override
    public int probe(int state, int dummy) {
        try {
            int level = this.source.getPlatform(-1608093745).getIndexByte((byte) -1);
            // Example: a level of 200 gives 3 for any state. A level of 300 gives 3 only when
            // state equals the decoded RAW id, and 1 otherwise. A level of 600 always gives 1.
            if (level < 245) {
                return 3;
            } else if (state == -1792202137 * CompressionMode.RAW.id && level < 500) {
                return 3;
            } else {
                return 1;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajr.d(" + ')');
        }
    }

    @Override
    void setAt(int value, byte dummy) {
        try {
            this.stackIndex = value * 1718501881;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajr.i(" + ')');
        }
    }

    public void resetState() {
        int level = this.source.getPlatform(38092208).getIndexByte((byte) -1);
        if (level < 245) {
            this.stackIndex = -755735249 * CompressionMode.NONE.id;
        }

        if (-1792202137 * CompressionMode.RAW.id == -204165047 * this.stackIndex && level < 500) {
            this.stackIndex = -755735249 * CompressionMode.BZIP2.id;
        }

        if (-204165047 * this.stackIndex < -1792202137 * CompressionMode.NONE.id || -204165047 * this.stackIndex > -1792202137 * CompressionMode.DEFLATE.id) {
            this.stackIndex = this.getKind(1837546500) * 1718501881;
        }

    }

    @Override
    void reset(int value) {
        this.stackIndex = value * 1718501881;
    }

    public int getStateValue() {
        return this.stackIndex * -204165047;
    }

    @Override
    public int readAt(int state) {
        // Applies the same level rules as probe, keyed on the state argument.
        int level = this.source.getPlatform(454540610).getIndexByte((byte) -1);
        if (level < 245) {
            return 3;
        } else if (state == -1792202137 * CompressionMode.RAW.id && level < 500) {
            return 3;
        } else {
            return 1;
        }
    }

    @Override
    public int countAt(int state) {
        int level = this.source.getPlatform(576758825).getIndexByte((byte) -1);
        if (level < 245) {
            return 3;
        } else if (state == -1792202137 * CompressionMode.RAW.id && level < 500) {
            return 3;
        } else {
            return 1;
        }
    }

    @Override
    public int lengthOf(int state) {
        int level = this.source.getPlatform(-1453721898).getIndexByte((byte) -1);
        if (level < 245) {
            return 3;
        } else if (state == -1792202137 * CompressionMode.RAW.id && level < 500) {
            return 3;
        } else {
            return 1;
        }
    }

    @Override
    public int peek(int state) {
        int level = this.source.getPlatform(-966633679).getIndexByte((byte) -1);
        if (level < 245) {
            return 3;
        } else if (state == -1792202137 * CompressionMode.RAW.id && level < 500) {
            return 3;
        } else {
            return 1;
        }
    }

    public void refreshState() {
        int level = this.source.getPlatform(-1592951183).getIndexByte((byte) -1);
        if (level < 245) {
            this.stackIndex = -755735249 * CompressionMode.NONE.id;
        }

        if (-1792202137 * CompressionMode.RAW.id == -204165047 * this.stackIndex && level < 500) {
            this.stackIndex = -755735249 * CompressionMode.BZIP2.id;
        }

        if (-204165047 * this.stackIndex < -1792202137 * CompressionMode.NONE.id || -204165047 * this.stackIndex > -1792202137 * CompressionMode.DEFLATE.id) {
            this.stackIndex = this.getKind(1935950147) * 1718501881;
        }

    }

    @Override
    int getKind(int dummy) {
        try {
            // The fallback is the decoded NONE id, which is also the lower range bound, so an
            // invalid state ends at the bottom of the range.
            return -1792202137 * CompressionMode.NONE.id;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajr.p(" + ')');
        }
    }

    @Override
    int size() {
        return -1792202137 * CompressionMode.NONE.id;
    }

    public void ensureState() {
        int level = this.source.getPlatform(-14021258).getIndexByte((byte) -1);
        if (level < 245) {
            this.stackIndex = -755735249 * CompressionMode.NONE.id;
        }

        if (-1792202137 * CompressionMode.RAW.id == -204165047 * this.stackIndex && level < 500) {
            this.stackIndex = -755735249 * CompressionMode.BZIP2.id;
        }

        if (-204165047 * this.stackIndex < -1792202137 * CompressionMode.NONE.id || -204165047 * this.stackIndex > -1792202137 * CompressionMode.DEFLATE.id) {
            this.stackIndex = this.getKind(2139235626) * 1718501881;
        }

    }

    public void clampState() {
        int level = this.source.getPlatform(795309493).getIndexByte((byte) -1);
        if (level < 245) {
            this.stackIndex = -755735249 * CompressionMode.NONE.id;
        }

        if (-1792202137 * CompressionMode.RAW.id == -204165047 * this.stackIndex && level < 500) {
            this.stackIndex = -755735249 * CompressionMode.BZIP2.id;
        }

        if (-204165047 * this.stackIndex < -1792202137 * CompressionMode.NONE.id || -204165047 * this.stackIndex > -1792202137 * CompressionMode.DEFLATE.id) {
            this.stackIndex = this.getKind(1727674065) * 1718501881;
        }

    }

    public boolean isAboveThreshold() {
        // Same test as hasEnoughLevel: true at 245 or above, so a level of 244 gives false.
        return this.source.getPlatform(-1703591238).getIndexByte((byte) -1) >= 245;
    }

    public int getStateRaw(byte dummy) {
        try {
            return this.stackIndex * -204165047;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajr.y(" + ')');
        }
    }

    public boolean hasAccess() {
        return this.source.getPlatform(-687200279).getIndexByte((byte) -1) >= 245;
    }

    public boolean isVisible() {
        return this.source.getPlatform(-66126555).getIndexByte((byte) -1) >= 245;
    }

    public int getStateValue2() {
        return this.stackIndex * -204165047;
    }

    public boolean isLow(byte dummy) {
        try {
            // Returns true at a level of 245 or more, the same result as hasAccess and isVisible.
            return this.source.getPlatform(-1784500609).getIndexByte((byte) -1) >= 245;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ajr.n(" + ')');
        }
    }

    public int getStateValue3() {
        return this.stackIndex * -204165047;
    }
}
