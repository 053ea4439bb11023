/*
 * Decodes every file of group 0 in an archive into a GameConstants entry, keeping null where the
 * data is missing or fails to parse. Each file is read strictly in sequence, so fields that are
 * not kept are still read to advance the buffer. Static helpers serve script handlers, menu
 * classification and building two packed colour tables from a 16-bit colour index. Guarded methods
 * rethrow runtime failures through ErrorWrapper.wrapError with a label.
 */
package unnamed;

import java.awt.EventQueue;

public class RenderSettings {

    public RenderSettings(Archive sceneArchive) {
        try {
            // count is stored scaled; every use below multiplies it by the same constant to get
            // the number of files.
            this.count = 1135259475 * sceneArchive.getSubCount(0, (byte) -1);
            this.entries = new GameConstants[960982235 * this.count];

            for (int i = 0; i < this.count * 960982235; i++) {
                PacketBuffer data = new PacketBuffer(sceneArchive.getData(0, i, (byte) 64));

                // A file with no data yields a null entry rather than an exception, so callers of
                // getEntry must handle null.
                if (null == data.data) {
                    this.entries[i] = null;
                } else {
                    try {
                        GameConstants entry = new GameConstants();
                        int typeCode = data.readUnsignedByte(1945378821);

                        // Type codes 0 to 4 each select a fixed counter value; any other code
                        // leaves counter at its default.
                        if (0 == typeCode) {
                            entry.counter = -246014272;
                        }
                        else if (typeCode == 1) {
                            entry.counter = -492028544;
                        }
                        else if (typeCode == 2) {
                            entry.counter = -984057088;
                        }
                        else if (typeCode == 3) {
                            entry.counter = -1968114176;
                        }
                        else if (4 == typeCode) {
                            entry.counter = 358738944;
                        }

                        // The flag bits decide which optional records follow; they are read in the
                        // order written, with 0x1000 coming right after 0x1, not in bit order.
                        int flags = data.readInt((byte) 61);

                        // Bit 0x1 keeps the short as seed and drops the byte after it.
                        if (0 != (flags & 0x1)) {
                            entry.seed = data.readUnsignedShort(-1207314256) * -946816171;
                            data.readUnsignedByte(-493088582);
                        }

                        // Bit 0x1000 brings six short and byte pairs, stored side by side in
                        // valueArray and dataBytes.
                        if ((flags & 0x1000) != 0) {
                            entry.valueArray = new int[6];
                            entry.dataBytes = new byte[6];

                            for (int slot = 0; slot < 6; slot++) {
                                entry.valueArray[slot] = data.readUnsignedShort(-1207314256);
                                entry.dataBytes[slot] = (byte) data.readUnsignedByte(-341817758);
                            }
                        }

                        // Bits 0x2 to 0x800 are read and dropped; each read still moves the
                        // buffer, so skipping one would shift every later field.
                        if (0 != (flags & 0x2)) {
                            data.readUnsignedShort(-1207314256);
                            data.readUnsignedByte(223744342);
                        }

                        if (0 != (flags & 0x4)) {
                            data.readUnsignedShort(-1207314256);

                            data.readUnsignedByte(-1132547066);
                        }

                        // Unlike its neighbours, bit 0x8 carries only a short with no byte after
                        // it.
                        if ((flags & 0x8) != 0) {
                            data.readUnsignedShort(-1207314256);
                        }

                        if ((flags & 0x10) != 0) {
                            data.readUnsignedShort(-1207314256);

                            data.readUnsignedByte(-436438703);
                        }

                        if ((flags & 0x20) != 0) {
                            data.readUnsignedShort(-1207314256);

                            data.readUnsignedByte(174625352);
                        }

                        if ((flags & 0x40) != 0) {
                            data.readUnsignedShort(-1207314256);

                            data.readUnsignedByte(1411687421);
                        }

                        if ((flags & 0x80) != 0) {
                            data.readUnsignedShort(-1207314256);

                            data.readUnsignedByte(277327586);
                        }

                        if (0 != (flags & 0x100)) {
                            data.readUnsignedShort(-1207314256);

                            data.readUnsignedByte(-834461059);
                        }

                        if ((flags & 0x200) != 0) {
                            data.readUnsignedShort(-1207314256);

                            data.readUnsignedByte(-619921156);
                        }

                        if ((flags & 0x400) != 0) {
                            data.readUnsignedShort(-1207314256);

                            data.readUnsignedByte(-903827642);
                        }

                        if (0 != (flags & 0x800)) {
                            data.readUnsignedShort(-1207314256);

                            data.readUnsignedByte(-1901400258);
                        }

                        // The byte splits into two 4-bit halves. For example, 0xA3 gives stepByte
                        // 3 and phaseByte 10.
                        int nibble = data.readUnsignedByte(1740688057);
                        entry.stepByte = (byte) (nibble & 0xF);
                        entry.phaseByte = (byte) (nibble >> 4 & 0xF);
                        // A second flag word: bit 0x10 brings two floats, and bits 0x20 to 0x200
                        // bring one int each; all of them are read and dropped.
                        int extraFlags = data.readInt((byte) -5);
                        if (0 != (extraFlags & 0x10)) {
                            data.readFloat(1919944500);
                            data.readFloat(-1899595319);
                        }
                        if (0 != (extraFlags & 0x20)) {
                            data.readInt((byte) -10);
                        }
                        if ((extraFlags & 0x40) != 0) {
                            data.readInt((byte) 99);
                        }
                        if (0 != (extraFlags & 0x80)) {
                            data.readInt((byte) -36);
                        }
                        if ((extraFlags & 0x100) != 0) {
                            data.readInt((byte) 40);
                        }
                        if (0 != (extraFlags & 0x200)) {
                            data.readInt((byte) -34);
                        }
                        entry.enabled = (1 == data.readUnsignedByte(2035001061));
                        // Three bytes are looked up as keys in three enum lists; only the third
                        // result is kept, as defaultState.
                        SceneRenderer.findByKey(ScriptOps2.getTypes(-1304008397), data.readUnsignedByte(931893424), -708360227);
                        SceneRenderer.findByKey(ModelCache2.getSupportedKinds((short) 256), data.readUnsignedByte(1368314830), 1095510923);
                        entry.defaultState =
                                (MathUtil2) SceneRenderer.findByKey(ScreenType2.getStates(-2109471638), data.readUnsignedByte(-1911204083), 810017568);
                        // An extra priority byte is present only when defaultState is
                        // MathUtil2.TWO.
                        if (MathUtil2.TWO == entry.defaultState) {
                            entry.priorityByte = (byte) data.readUnsignedByte(366774660);
                        }
                        // Bits 0x1 and 0x2 keep modeByte and flagsByte; bits 0x4 and 0x8 each skip
                        // one byte.
                        int mask4 = data.readUnsignedByte(1492624716);
                        if ((mask4 & 0x1) != 0) {
                            entry.modeByte = (byte) data.readUnsignedByte(-384946857);
                        }
                        if ((mask4 & 0x2) != 0) {
                            entry.flagsByte = (byte) data.readUnsignedByte(1104680210);
                        }
                        if (0 != (mask4 & 0x4)) {
                            data.readUnsignedByte(721826148);
                        }
                        if ((mask4 & 0x8) != 0) {
                            data.readUnsignedByte(401779643);
                        }
                        // A byte equal to 1 means a trailing block of eleven fields follows; any
                        // other value ends the record there.
                        if (data.readUnsignedByte(-1150803) == 1) {
                            entry.pendingByte = (byte) data.readUnsignedByte(2118532335);
                            entry.cursorByte = (byte) data.readUnsignedByte(-1304019934);
                            entry.tickCount = 365934483 * data.readInt((byte) -94);
                            entry.spinByte = (byte) data.readUnsignedByte(-707107283);
                            data.readUnsignedByte(459942069);
                            entry.mask = (byte) data.readUnsignedByte(-243289251);
                            entry.clipped = (1 == data.readUnsignedByte(-724521366));
                            entry.dirty = (1 == data.readUnsignedByte(-1948025757));
                            entry.levelByte = (byte) data.readUnsignedByte(-1026054045);
                            entry.lastRotation = (byte) data.readUnsignedByte(-2099639386);
                            entry.shortValue = (short) data.readUnsignedShort(-1207314256);
                        }
                        this.entries[i] = entry;
                    } catch (Exception ex) {
                        this.entries[i] = null;
                    }
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "dv.<init>(" + ')');
        }
    }

    int count;
    GameConstants[] entries;
    /**
     * Returns the stored entry, possibly null; an index outside the array is rethrown wrapped.
     */
    public GameConstants getEntry(int i, int dummy) {
        try {
            return this.entries[i];
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "dv.p(" + ')');
        }
    }

    /**
     * Pops a string from objectLocals and reads arguments described by it into ct.clientScripts; a
     * trailing 'Y' is removed only when popIntArray produced an array, which needs a positive
     * count on the stack.
     */
    static final void handleStringArg(ClientState ct, ItemContainer matchInfo, ScriptState stack, int dummy) {
        try {
            stack.counter -= 673486479;

            String str = (String) stack.objectLocals[stack.counter * 1858979951];

            int[] arr = ScriptArgs.popIntArray(str, stack, (byte) 70);

            if (arr != null) {
                str = str.substring(0, str.length() - 1);
            }

            Object[] vals = SlotStateA.readArgs(str, stack, 1722983270);

            ct.clientScripts = vals;

            ct.hasScriptHooks = true;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "dv.pz(" + ')');
        }
    }

    static EventQueue eventQueue;
    /**
     * Writes 1 to the int stack when the shared option's value is exactly 1, and 0 for any other
     * value.
     */
    static final void pushBooleanResult(ScriptState script, byte dummy) {
        try {
            script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] =
                    ConfigDefinition.sharedCache.option.getValue((byte) -86) == 1 ? 1 : 0;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "dv.apm(" + ')');
        }
    }

    /**
     * Checks run in a fixed order and the first match wins: an active ActionMenu gives 6 even for
     * a null node, null gives 0, type 16 gives 8 only if no earlier test matched, and anything
     * else gives 5.
     */
    public static int classifyType(EntityDef node, int dummy) {
        try {
            if (ActionMenu.active) {
                return 6;
            }
            if (node == null) {
                return 0;
            }
            int type = 602645439 * node.flags;

            if (ActionMenu.isNpcActionOp(type)) {
                return 1;
            }
            if (LocShape.isSpecialType(type, (byte) -16)) {
                return 2;
            }
            if (WidgetBase.isSignalType(type, -8857750)) {
                return 3;
            }
            if (XpTable.isMessageType(type, 1340667694)) {
                return 4;
            }
            if (StreamLoader.isSpecialKey(type, 2022938283)) {
                return 7;
            }
            if (16 == type) {
                return 8;
            }
            return 5;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "dv.ac(" + ')');
        }
    }

    /**
     * Uses secondaryQueue when debugMode is set, otherwise primaryQueue, and passes that block's
     * node and source on.
     */
    static final void runScriptCall(ScriptState script, int dummy) {
        try {
            ScriptBlock block = script.debugMode ? script.secondaryQueue : script.primaryQueue;

            TileRotation.setSourceName(block.node, block.source, script, 1008047609);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "dv.on(" + ')');
        }
    }

    // Builds the RGB and BGR lookup tables for all packed HSL colours
    static void initColorTables(int dummy) {
        try {
            // The tables are built once. Later calls return while LifecycleHandler.values is
            // non-null.
            if (LifecycleHandler.values != null) {

            } else {
                LifecycleHandler.values = new int[65536];

                ColorTables.bgrPalette = new int[65536];

                // The exponent lies between 0.685 and 0.715 and is drawn afresh on each build, so
                // the tables differ slightly from run to run.
                double gamma = Math.random() * 0.03D - 0.015D + 0.7D;

                // Index 0 has l 0, so s2 and lower are 0 and both tables hold 0 for it.
                for (int i = 0; i < 65536; i++) {
                    // Bits 10 to 15 give the hue-like value, bits 7 to 9 the saturation, bits 0 to
                    // 6 the level l; the small offsets keep hue and saturation off 0.
                    double lightness = (i >> 10 & 0x3F) / 64.0D + 0.0078125D;
                    double saturation = (i >> 7 & 0x7) / 8.0D + 0.0625D;
                    double l = (i & 0x7F) / 128.0D;

                    double r = l;
                    double g = l;
                    double b = l;

                    if (saturation != 0.0D) {
                        double s2;
                        // Standard HSL step: below half level the upper bound scales with l, above
                        // it the bound closes toward 1.
                        if (l < 0.5D) {
                            s2 = (1.0D + saturation) * l;
                        } else {
                            s2 = l + saturation - l * saturation;
                        }

                        double lower = 2.0D * l - s2;

                        // The three channels sample hue one third apart, wrapped into 0 to 1.
                        double t1 = lightness + 0.3333333333333333D;
                        if (t1 > 1.0D) {
                            t1--;
                        }
                        double t2 = lightness;
                        double t3 = lightness - 0.3333333333333333D;
                        if (t3 < 0.0D) {
                            t3++;
                        }

                        // Each channel follows the same piecewise ramp: rising below 1/6, flat at
                        // s2 up to 1/2, falling up to 2/3, then flat at lower.
                        if (6.0D * t1 < 1.0D) {
                            r = t1 * ((s2 - lower) * 6.0D) + lower;
                        }
                        else if (2.0D * t1 < 1.0D) {
                            r = s2;
                        }
                        else if (t1 * 3.0D < 2.0D) {
                            r = 6.0D * ((s2 - lower) * (0.6666666666666666D - t1)) + lower;
                        } else {
                            r = lower;
                        }

                        if (6.0D * t2 < 1.0D) {
                            g = 6.0D * (s2 - lower) * t2 + lower;
                        }
                        else if (2.0D * t2 < 1.0D) {
                            g = s2;
                        }
                        else if (t2 * 3.0D < 2.0D) {
                            g = lower + 6.0D * ((0.6666666666666666D - t2) * (s2 - lower));
                        } else {
                            g = lower;
                        }

                        if (6.0D * t3 < 1.0D) {
                            b = lower + 6.0D * (s2 - lower) * t3;
                        }
                        else if (2.0D * t3 < 1.0D) {
                            b = s2;
                        }
                        else if (t3 * 3.0D < 2.0D) {
                            b = 6.0D * ((s2 - lower) * (0.6666666666666666D - t3)) + lower;
                        } else {
                            b = lower;
                        }
                    }

                    // Raising each channel below 1 to a power under 1 brightens the darker values.
                    r = Math.pow(r, gamma);
                    g = Math.pow(g, gamma);
                    b = Math.pow(b, gamma);

                    // Channels below 1 scale into 0 to 255 before packing.
                    int ir = (int) (r * 256.0D);
                    int ig = (int) (g * 256.0D);
                    int ib = (int) (b * 256.0D);

                    // Red in bits 16 to 23, green in 8 to 15, blue in 0 to 7.
                    int color8 = (ir << 16) + (ig << 8) + ib;

                    LifecycleHandler.values[i] = color8 & 0xFFFFFF;

                    // The second table swaps the ends, putting blue in the top byte and red in the
                    // bottom.
                    color8 = ir + ((ib << 16) + (ig << 8));

                    ColorTables.bgrPalette[i] = color8;
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "dv.i(" + ')');
        }
    }
}
