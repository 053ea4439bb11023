/*
 * Parses a record header from a PacketBuffer in the constructor and exposes its compression kind,
 * size and unpacked size through plain getters and through "Checked" variants that rethrow any
 * RuntimeException via ErrorWrapper with a location tag. Several getters return the same field.
 * The file also holds two static script helpers that pop ints from a ScriptState stack, one to
 * animate the shared camera context and one to fill a palette range, plus a pure function that
 * packs three ints into one.
 */
package unnamed;

/**
 * Header read in a fixed order: the kind byte, the size int, then an unpacked-size int for
 * compressed kinds only.
 */
public class RecordHeader {
    final int unpackedSize;
    final int size;
    final CompressionType kind;

    CompressionType getKind() {
        return this.kind;
    }

    CompressionType getKindChecked(int var1) {
        try {
            return this.kind;
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrapError(var3, "oo.p(" + ')');
        }
    }

    int getUnpackedSize() {
        return 1682333979 * this.unpackedSize;
    }

    int getIdChecked(int var1) {
        try {
            return 1682333979 * this.unpackedSize;
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrapError(var3, "oo.a(" + ')');
        }
    }

    RecordHeader(PacketBuffer reader) {
        try {
            // The kind is found by passing the unsigned byte, as a key, to SceneRenderer.findByKey
            // together with a fresh array of CompressionType values.
            this.kind = (CompressionType)SceneRenderer.findByKey(CompressionType.cloneValues((byte)-11), reader.readUnsignedByte(566422543), 246429285);
            this.size = reader.readIntAC((byte)-25) * -1364861101;
            // For UNCOMPRESSED no further int is read, and unpackedSize is derived from size instead.
            if (CompressionType.UNCOMPRESSED != this.kind) {
                // Compressed kinds carry a second int in the stream, read immediately after the
                // size.
                this.unpackedSize = reader.readIntAC((byte)55) * 1614549267;
            } else {
                this.unpackedSize = 893751105 * this.size;
            }

        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrapError(var3, "oo.<init>(" + ')');
        }
    }

    CompressionType getType() {
        return this.kind;
    }

    int getSize() {
        return -1989952293 * this.size;
    }

    int getSizeChecked(byte var1) {
        try {
            return -1989952293 * this.size;
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrapError(var3, "oo.d(" + ')');
        }
    }

    /**
     * Pops four ints from the script int stack: x, y, z and a duration in milliseconds. The
     * duration is divided by 1000 to give seconds, so 2500 becomes 2.5F. The stack pointer is
     * lowered first, so the four values are read from the new top slot and the three slots above
     * it. A Vector3 is built from the point and handed to the shared context's animateTo.
     */
    static final void setCameraTarget(ScriptState state, byte var1) throws ClientException {
        try {
            state.stackPointer -= -977913284;
            float x = (float)state.intStack[state.stackPointer * -1658466193];
            float y = (float)state.intStack[1 + -1658466193 * state.stackPointer];
            float z = (float)state.intStack[2 + state.stackPointer * -1658466193];
            float seconds = (float)state.intStack[3 + -1658466193 * state.stackPointer] / 1000.0F;
            PlayerState.sharedContext.animateTo(Vector3.obtain(x, y, z), seconds, (byte)48);
        } catch (RuntimeException var6) {
            throw ErrorWrapper.wrapError(var6, "oo.alp(" + ')');
        }
    }

    /**
     * Packs three ints into one. The low byte of var0 keeps its top six bits and goes to bit 10
     * and above. var1 >> 5 goes to bit 7. var2 is halved into the low bits. Example: var0=255,
     * var1=200, var2=100 takes no extra shift, so (63<<10) + (6<<7) + 50 = 64512 + 768 + 50 =
     * 65330.
     */
    public static final int packRgbIndex(int var0, int var1, int var2, int var3) {
        try {
            // The larger var2 is, the more var1 is shifted right before packing: by 4, 3, 2 or 1
            // bits above 243, 217, 192 and 179. For example, var2=200 falls in the >192 branch, so
            // var1=200 becomes 50 and contributes (50>>5)<<7 = 128.
            if (var2 > 243) {
                var1 >>= 4;
            } else if (var2 > 217) {
                var1 >>= 3;
            } else if (var2 > 192) {
                var1 >>= 2;
            } else if (var2 > 179) {
                var1 >>= 1;
            }

            return (var2 >> 1) + (((var0 & 255) >> 2 << 10) + (var1 >> 5 << 7));
        } catch (RuntimeException var5) {
            throw ErrorWrapper.wrapError(var5, "oo.n(" + ')');
        }
    }

    /**
     * Pops two ints and passes them, in stack order, with client.sharedBuffer to
     * DefinitionLoader.fillPaletteRange. Nothing is pushed back.
     */
    static final void playSoundEffect(ScriptState state, int var1) {
        try {
            state.stackPointer -= -488956642;
            DefinitionLoader.fillPaletteRange(client.sharedBuffer, state.intStack[-1658466193 * state.stackPointer], state.intStack[state.stackPointer * -1658466193 + 1], (byte)-33);
        } catch (RuntimeException var2) {
            throw ErrorWrapper.wrapError(var2, "oo.su(" + ')');
        }
    }
}
