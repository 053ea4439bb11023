package unnamed;

import java.util.HashMap;
import java.util.Map;

public class EnumUtil {

    // Per enum class, its constants keyed by id.
    static Map enumCache = new HashMap();

    /**
     * Linear scan that returns the first constant with a matching id. It returns null when nothing
     * matches or the array is empty. findByValue and findByKey behave identically.
     */
    public static IntCoded findById(IntCoded[] values, int id) {
        IntCoded rv;
        for(int i = 0; i < values.length; ++i) {
            rv = values[i];
            if(id == rv.getId(-1242102347)) {
                return rv;
            }
        }

        return null;
    }

    /**
     * Error is not a RuntimeException, so it passes this catch unwrapped and construction always
     * fails.
     */
    EnumUtil() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException var2) {
            throw ErrorWrapper.wrapError(var2, "wx.<init>(" + ')');
        }
    }

    public static IntCoded findByValue(IntCoded[] values, int id) {
        IntCoded rv;
        for(int i = 0; i < values.length; ++i) {
            rv = values[i];
            if(id == rv.getId(-1242102347)) {
                return rv;
            }
        }

        return null;
    }

    public static IntCoded lookupEnum(Class var0, int var1) {
        IntCoded var9;
        // Building and reading a class's table happen under one lock, so two threads never build
        // the same table.
        synchronized(enumCache) {
            Map var3 = (Map) enumCache.get(var0);
            if(null == var3) {
                var3 = new HashMap();
                // var0 must be an enum whose constants implement IntCoded. If two constants share
                // an id, the later one wins.
                IntCoded[] var4 = (IntCoded[]) var0.getEnumConstants();

                for(int var5 = 0; var5 < var4.length; ++var5) {
                    IntCoded var6 = var4[var5];
                    var3.put(Integer.valueOf(var6.getId(-1242102347)), var6);
                }

                enumCache.put(var0, var3);
            }

            // Returns null for an id that no constant carries.
            var9 = (IntCoded) var3.get(var1);
        }

        return var9;
    }

    public static IntCoded findByKey(IntCoded[] values, int id) {
        for(int i = 0; i < values.length; ++i) {
            IntCoded rv = values[i];
            if(id == rv.getId(-1242102347)) {
                return rv;
            }
        }

        return null;
    }

    public static ScreenMode[] defaultOcs(int var0) {
        try {
            return new ScreenMode[]{ScreenMode.FIRST, ScreenMode.THIRD, ScreenMode.SECOND};
        } catch (RuntimeException var2) {
            throw ErrorWrapper.wrapError(var2, "wx.p(" + ')');
        }
    }
}
