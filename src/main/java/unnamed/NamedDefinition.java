package unnamed;

/**
 * A non-zero cachedHashCode marks a local override: the hash code and name then come from this
 * object. Otherwise they come from the FullScreen.cache entry selected by nodeFlags. Because 0
 * means unset, a stored hash of 0 always falls back to the cache.
 */
public class NamedDefinition extends FlaggedNode {

    public int groupId;
    public String displayName;
    public String description;
    public int weight;
    int rank;
    int cachedHashCode;
    String cachedString;
    public int getHashCode() {
        if(cachedHashCode * 591864337 != 0) {
            return cachedHashCode * 591864337;
        } else {
            DateFormatter type = resolveType(-1022414296);
            return type.index * 6394397;
        }
    }

    DateFormatter resolveType(int unused) {
        try {
            // nodeFlags must select a filled entry. An out-of-range index throws here, and a null
            // entry makes the callers throw NullPointerException.
            return FullScreen.cache[nodeFlags * -1548097609];
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ail.n(" + ')');
        }
    }

    public int getTypeHashCode(int unused) {
        try {
            if(cachedHashCode * 591864337 != 0) {
                return cachedHashCode * 591864337;
            } else {
                DateFormatter type = resolveType(-372849208);
                return type.index * 6394397;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ail.y(" + ')');
        }
    }

    DateFormatter getTypeDefinition() {
        return FullScreen.cache[nodeFlags * -1548097609];
    }

    DateFormatter getCachedType() {
        return FullScreen.cache[nodeFlags * -1548097609];
    }

    public String getCachedName(int unused) {
        try {
            if(cachedHashCode * 591864337 != 0) {
                return cachedString;
            } else {
                DateFormatter type = resolveType(1651437641);
                return type.label;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "ail.c(" + ')');
        }
    }

    public String getName() {
        // cachedString is returned only when cachedHashCode is non-zero, so setting the string
        // alone has no effect. getLabel and getCachedName follow the same rule.
        if(cachedHashCode * 591864337 != 0) {
            return cachedString;
        } else {
            DateFormatter type = resolveType(1382229874);
            return type.label;
        }
    }

    NamedDefinition() {
        this.groupId = 165545593;
    }

    public String getLabel() {
        if(cachedHashCode * 591864337 != 0) {
            return cachedString;
        } else {
            DateFormatter type = resolveType(-409523456);
            return type.label;
        }
    }

    // Sort columns 4 to 7 (Session3, ArrayReverseIterator) each test one bit of flags: 4 and 5 bits
    // 2 and 8 (byte checks, as FlaggedNode's ux.d and ux.i), 6 and 7 bits 1 and 4 (int checks, as
    // ux.p and ux.a). Which bit each column tests: the value is not in this tree.
    static int markedBit;
    // The value is not in this tree.
    static int activeBit;
    // The value is not in this tree.
    static int sharedBit;
    // The value is not in this tree.
    static int pinnedBit;

    boolean isMarked(byte dummy) {
        return (-1001656401 * this.flags & markedBit) != 0;
    }

    boolean isActive(byte dummy) {
        return (-1001656401 * this.flags & activeBit) != 0;
    }

    boolean isShared(int dummy) {
        return (-1001656401 * this.flags & sharedBit) != 0;
    }

    boolean isPinned(int dummy) {
        return (-1001656401 * this.flags & pinnedBit) != 0;
    }
}
