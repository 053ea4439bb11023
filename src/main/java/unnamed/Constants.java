/*
 * Defines a table of shared constants, each pairing an index with a bit width, and methods that
 * use the width to split, mask or bound integers. It also holds static script handlers that work
 * on a ScriptState's stacks, a file accessor and a fixed slot-kind list. Both index and width are
 * stored scaled by multipliers, so every method reads bitWidth through the paired factor. The
 * script handlers move the stack pointer and counter by fixed amounts before each read or write,
 * so the order of those adjustments and accesses must be kept as written.
 */
package unnamed;

import java.awt.Point;
import java.io.File;

public class Constants {


    /**
     * Where a name has a second number, that number is the width passed to the constructor; every
     * other constant gets width 0.
     */
    public static final Constants BITS_1 = new Constants(1);

    static final Constants BITS_2 = new Constants(2);

    public static final Constants BITS_3 = new Constants(3);

    public static final Constants BITS_4 = new Constants(4);

    /**
     * Gives width 0. A zero stays zero under any multiplier, so for these constants the shift
     * methods return the value unchanged, the mask methods return 0 and the bound methods return
     * 1.
     */
    Constants(int index) {
        this(index, 0);
	}

    Constants(int index, int width) {
		// Both fields are kept scaled, so anything reading index directly must undo its multiplier
		// as the width readers do.
		this.index = -1703624309 * index;
        this.bitWidth = -517804679 * width;
	}

	public static final Constants BITS_5 = new Constants(5);

	public static final Constants BITS_6_8 = new Constants(6, 8);

	static final Constants BITS_7 = new Constants(7);

	public static final Constants BITS_8_8 = new Constants(8, 8);

    public static final Constants BITS_9_7 = new Constants(9, 7);

	public static final Constants BITS_10_8 = new Constants(10, 8);

	public static final Constants BITS_11 = new Constants(11);

    public static final Constants BITS_12_7 = new Constants(12, 7);

	public static final Constants BITS_13_8 = new Constants(13, 8);

	static final Constants BITS_14_10 = new Constants(14, 10);

	static final Constants BITS_15 = new Constants(15);

	static final Constants BITS_16 = new Constants(16);

	static final Constants BITS_17 = new Constants(17);

	static final Constants BITS_18 = new Constants(18);

	static final Constants BITS_19 = new Constants(19);

	static final Constants BITS_20 = new Constants(20);

	static final Constants BITS_21 = new Constants(21);

	static final Constants BITS_22 = new Constants(22);

	static final Constants BITS_23 = new Constants(23);

	static final Constants BITS_24 = new Constants(24);

	static final Constants BITS_25 = new Constants(25);

	public static final Constants BITS_26_5 = new Constants(26, 5);

	static final Constants BITS_27 = new Constants(27);

	static final Constants BITS_28 = new Constants(28);

	public static final Constants BITS_29 = new Constants(29);

	public static final Constants BITS_30 = new Constants(30);

	public static final Constants BITS_31 = new Constants(31);

	public static final Constants BITS_32 = new Constants(32);

	public static final Constants BITS_33 = new Constants(33);

	public static final Constants BITS_34 = new Constants(34);

	public static final Constants BITS_35 = new Constants(35);

	public static final Constants BITS_36 = new Constants(36);

	static final Constants BITS_37 = new Constants(37);

	static final Constants BITS_38 = new Constants(38);

	static final Constants BITS_39 = new Constants(39);

	static final Constants BITS_40 = new Constants(40);

	static final Constants BITS_41 = new Constants(41);

	static final Constants BITS_42 = new Constants(42);

	static final Constants BITS_43 = new Constants(43);

	static final Constants BITS_44 = new Constants(44);

	static final Constants BITS_45 = new Constants(45);

	public static final Constants BITS_46 = new Constants(46);

	static final Constants BITS_47 = new Constants(47);

	static final Constants BITS_48 = new Constants(48);

	static final Constants BITS_49 = new Constants(49);

	static final Constants BITS_50 = new Constants(50);

	static final Constants BITS_51 = new Constants(51);

	static final Constants BITS_53 = new Constants(53);

	static final Constants BITS_54 = new Constants(54);

	public static final Constants BITS_60 = new Constants(60);

	public static final Constants BITS_61 = new Constants(61);

	public static final Constants BITS_62 = new Constants(62);

	public static final Constants BITS_63 = new Constants(63);

	public static final Constants BITS_64 = new Constants(64);

	public static final Constants BITS_65 = new Constants(65);

	public static final Constants BITS_66 = new Constants(66);

	public static final Constants BITS_67 = new Constants(67);

	public static final Constants BITS_68 = new Constants(68);

	public static final Constants BITS_69 = new Constants(69);

	static final Constants BITS_70 = new Constants(70);

	public static final Constants BITS_72 = new Constants(72);

	static final Constants BITS_73 = new Constants(73);

	static final Constants BITS_74 = new Constants(74);

	public static final Constants BITS_75 = new Constants(75);

	static final Constants BITS_76 = new Constants(76);

	public static final Constants BITS_77 = new Constants(77);

	static final Constants BITS_78 = new Constants(78);

	static final Constants BITS_79 = new Constants(79);

	public static final Constants BITS_80 = new Constants(80);
    public final int index;
    // stored multiplied by a constant; read back with the inverse multiplier
    final int bitWidth;

    // The config-archive group ArchiveCache reads ConfigDefinitions from; its number is not in this tree, set where that cache's archive is opened.
    public static Constants configGroup;

    // The groups ResourceCache and ModelLoader read; their numbers are not in this tree.
    public static Constants directories;
    // The value is not in this tree.
    public static Constants models;

    // The entry ScriptOpsA tests. The value is not in this tree.
    public static Constants defaultEntry;
    // The split of ArchiveCache2's ids into group and file (one of the unused widths BITS_12_7,
    // BITS_13_8, BITS_14_10). The value is not in this tree.
    public static Constants entryIndex;
    // The var storage ScriptOpsB puts under Keys.primary, a static like its neighbours
    // ContextBlock.value and BlockB.value. The value is not in this tree.
    public static StorageAccess defaultValue;

    /**
     * Drops the low bitWidth bits by an unsigned shift, leaving the part of a packed value above
     * the width. Java uses only the low five bits of the shift count. The second argument is
     * ignored.
     */
    public int shiftRight(int value, int unused) {
        try {
            return value >>> -1410798391 * bitWidth;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "gm.d(" + ')');
        }
    }

    /**
     * Returns two to the power of the width, the count of values that fit in it. The argument is
     * ignored.
     */
    public int getBitValue(int unused) {
	    try {
            return 1 << bitWidth * -1410798391;
	    } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "gm.p(" + ')');
        }
    }
    /**
     * Keeps only the low bitWidth bits by masking with one less than the bound from getBitValue.
     * With width 0 the mask is 0 and the result is 0. The byte argument is ignored.
     */
    public int maskBits(int value, byte unused) {
        try {
            return value & (1 << bitWidth * -1410798391) - 1;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "gm.a(" + ')');
        }
    }
    /**
     * Same mask as maskBits, without the error wrapper.
     */
    public int clipToWidth(int value) {
        return value & (1 << bitWidth * -1410798391) - 1;
    }

    public int keepLowBits(int value) {
        return value & (1 << bitWidth * -1410798391) - 1;
    }

    /**
     * Same unsigned shift as shiftRight, without the error wrapper. Together with keepLowBits it
     * splits a value into the part above the width and the part within it.
     */
    public int shiftOut(int value) {
        return value >>> bitWidth * -1410798391;
    }

    public int shiftDown(int value) {
        return value >>> bitWidth * -1410798391;
    }

    /**
     * Same bound as getBitValue, without the error wrapper.
     */
    public int getMaxValue() {
        return 1 << bitWidth * -1410798391;
    }
    /**
     * Picks a queue by the state's debug flag and passes that block's node and source, with the
     * state, to RangeFadeEffect.setLocationFromStack.
     */
    static final void updateWidgetState(ScriptState state, byte unused) {
        try {
            ScriptBlock block;
            if (state.debugMode) {
                block = state.secondaryQueue;
            } else {
                block = state.primaryQueue;
            }

            RangeFadeEffect.setLocationFromStack(block.node, block.source, state, 348489618);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "gm.fz(" + ')');
        }
    }

    /**
     * Reads a string from objectLocals at the adjusted counter, drops a prefix if the string
     * starts with either of two formatted tags, and writes the result of VmSettings.indexOfName
     * into intStack.
     */
    static final void stripUrlScheme(ScriptState state, int unused) {
        try {
            state.counter -= 673486479;
            String text = (String)state.objectLocals[state.counter * 1858979951];
            // Both tags come from ConfigDecoder.formatImageTag, with only the first argument
            // differing.
            if (text.startsWith(ConfigDecoder.formatImageTag(0, -1823829055)) || text.startsWith(ConfigDecoder.formatImageTag(1, -1823829055))) {
                // The cut is a fixed seven characters, whichever of the two tags matched.
                text = text.substring(7);
            }

            // Moves the stack pointer first so that the write lands one slot below the new
            // position.
            state.stackPointer -= 244478321;
            state.intStack[state.stackPointer * -1658466193 - 1] = VmSettings.indexOfName(text, 744403817);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "gm.yy(" + ')');
        }
    }

    /**
     * Takes a position from intStack, asks the fetched sprite archive for a Point at that
     * position, and writes the point's x and then its y back to intStack.
     */
    static final void pushScreenPoint(ClientState clientState, ScriptState state, int unused) {
        try {
            Archive2 archive = clientState.fetchSprite(DataStores.assetLoader, client.screen, -1972145156);
            // This adjustment has the opposite sign to the two below. The read uses the position
            // it reaches, and the later writes move the pointer back the other way.
            state.stackPointer -= -244478321;
            int position = state.intStack[state.stackPointer * -1658466193];
            // The width and text mode are read through their own multipliers before being passed
            // on.
            Point point = archive.pointAt(clientState.interactLabel, clientState.width * 208508383, 1433419555 * clientState.textMode, position, Settings.iconSprites, (byte)31);
            // Each coordinate gets its own pointer move, so x is written first and y goes in the
            // slot set by the second move.
            state.stackPointer -= 244478321;
            state.intStack[state.stackPointer * -1658466193 - 1] = point.x;
            state.stackPointer -= 244478321;
            state.intStack[state.stackPointer * -1658466193 - 1] = point.y;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "gm.qf(" + ')');
        }
    }

    /**
     * Returns ScreenType.cacheDirectory as it is at call time. The argument is ignored.
     */
    public static File getDataFile(byte unused) {
        try {
            return ScreenType.cacheDirectory;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "gm.u(" + ')');
        }
    }

    /**
     * Builds a new array of 34 slot kinds on every call, so a caller can reorder or change its
     * copy without affecting other callers. The order shown is the order returned.
     */
    static SlotKind[] getTypeOrder(int unused) {
        try {
            return new SlotKind[]{SlotKind.SLOT_7, SlotKind.BELT, SlotKind.GLOVES, SlotKind.LEGS, SlotKind.SLOT_17, SlotKind.HANDS, SlotKind.EMPTY, SlotKind.AMULET, SlotKind.SLOT_30, SlotKind.FEET, SlotKind.SLOT_31, SlotKind.RING, SlotKind.SLOT_32, SlotKind.SHIELD, SlotKind.HELM, SlotKind.QUIVER, SlotKind.TWOHANDED, SlotKind.SLOT_33, SlotKind.NONE, SlotKind.CAPE, SlotKind.WEAPON, SlotKind.BOLT, SlotKind.SLOT_34, SlotKind.SPECIAL, SlotKind.SLOT_35, SlotKind.SLOT_37, SlotKind.AMMO, SlotKind.LEFTHAND, SlotKind.TORSO, SlotKind.BOOTS, SlotKind.ARROW, SlotKind.SLOT_40, SlotKind.BODY, SlotKind.NECK};
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "gm.p(" + ')');
        }
    }

}
