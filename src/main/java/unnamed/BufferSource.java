/*
 * Serves one in-memory byte array, data, through every accessor of the archive source, guarded by
 * the inherited active flag. While that flag is set, the byte getters throw, and the count and
 * size getters report 0. Otherwise the byte getters return data and the count and size getters
 * report a fixed 100.
 */
package unnamed;

public class BufferSource extends ArchiveSource {

    BufferSource() {
    }

    BufferSource(Canvas2 owner, MixerState state) {
        this();
    }

    @Override
    byte[] getData() {
        if (super.active) {
            throw new RuntimeException();
        }
        return data;
    }

    @Override
    byte[] getCompressed() {
        if (super.active) {
            throw new RuntimeException();
        }
        return data;
    }

    @Override
    byte[] getDataRange(byte check) {
        try {
            if (super.active) {
                throw new RuntimeException();
            }
            return data;
        } catch (RuntimeException e) {
            // Rethrows through ErrorWrapper, tagged with a method label, so a failure here can be
            // told apart from the other getters; getData, getCompressed and getRaw throw their
            // exception unwrapped.
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("apv.p(").append(')').toString());
        }
    }

    @Override
    byte[] getRaw() {
        if (super.active) {
            throw new RuntimeException();
        }
        return data;
    }

    @Override
    int getCount() {
        if (super.active) {
            return 0;
        }
        return 100;
    }

    @Override
    int getSize(int index) {
        try {
            if (super.active) {
                return 0;
            }
            return 100;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, new StringBuilder().append("apv.d(").append(')').toString());
        }
    }

    /**
     * data is handed out directly, not copied, so a change a caller makes to it is seen by every
     * later getter.
     */
    CacheIndexFile source;byte[] data;int count;final static int STATE_IDLE = 2;final static int STATE_DONE = 1;final static int STATE_BUSY = 3;
}
