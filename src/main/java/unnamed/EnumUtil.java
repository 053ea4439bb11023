/*
 * Looks up IntCoded values by id. Three identical linear scans return the first array element with
 * a matching id, or null. lookupEnum builds one id map per enum class on first use and caches it
 * in enumCache. The class itself cannot be constructed, and defaultOcs supplies a fixed ScreenMode
 * array.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class EnumUtil {

    // Per enum class, its constants keyed by id.
    static Map enumCache = new HashMap();

    /**
     * With duplicate ids the earliest element wins, unlike lookupEnum; an empty array gives null.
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

    EnumUtil() throws Throwable {
        try {
            // An Error is not a RuntimeException, so it escapes the catch unwrapped and every
            // construction fails.
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "wx.<init>(" + ')');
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

    public static IntCoded lookupEnum(Class enumClass, int id) {
        IntCoded result;
        // Because the map is built inside the lock, each class's map is built at most once, even
        // when first calls run at the same time.
        synchronized(enumCache) {
            Map byId = (Map) enumCache.get(enumClass);
            if(null == byId) {
                byId = new HashMap();
                // enumClass must be an enum whose constants implement IntCoded. If two constants
                // share an id, the later one wins.
                IntCoded[] constants = (IntCoded[]) enumClass.getEnumConstants();

                for(int i = 0; i < constants.length; ++i) {
                    IntCoded constant = constants[i];
                    byId.put(Integer.valueOf(constant.getId(-1242102347)), constant);
                }

                enumCache.put(enumClass, byId);
            }

            result = (IntCoded) byId.get(id);
        }

        return result;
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

    public static ScreenMode[] defaultOcs(int unused) {
        try {
            // A fresh array each call, in FIRST, THIRD, SECOND order.
            return new ScreenMode[]{ScreenMode.FIRST, ScreenMode.THIRD, ScreenMode.SECOND};
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "wx.p(" + ')');
        }
    }
}
