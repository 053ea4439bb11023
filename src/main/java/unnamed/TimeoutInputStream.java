/*
 * An InputStream that never yields data: each read method first calls ScriptEngine.flushTicks with
 * 30000 and then returns -1, the end-of-stream value, so callers stop reading at once.
 */
package unnamed;

import java.io.InputStream;

public class TimeoutInputStream extends InputStream {
    @Override
    public int read() {
        try {
            ScriptEngine.flushTicks(30000L);
            return -1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "akd.read(" + ')');
        }
    }

    public int readWithTimeout() {
        ScriptEngine.flushTicks(30000L);
        return -1;
    }

    public int readByteWithTimeout() {
        ScriptEngine.flushTicks(30000L);
        return -1;
    }

    public int readIntWithTimeout() {
        ScriptEngine.flushTicks(30000L);
        return -1;
    }

    TimeoutInputStream() {
        super();

        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "akd.<init>(" + ')');
        }
    }
}
