/*
 * Holds a record of five ints and a flag byte decoded from a PacketBuffer, and offers static
 * decoders that turn a 255-terminated sequence of typed groups into a MapBackedStore. The low
 * three bits of flags give a kind from 0 to 7, and bit value 8 is a separate flag. Script handlers
 * that read and write ScriptState's stacks also live here.
 */
package unnamed;

public class ParamDef {

    public int paramA;
    public int paramB;
    public int paramC;
    public int paramD;
    public int paramE;
    byte flags;

    /**
     * Reads groups until a type byte of 255. Each type byte is resolved to a ValueKind, and that
     * group's entries follow until another 255 byte. For the bytes t, e, 255, 255, the group of
     * type t gets one entry e and the final 255 ends the stream.
     */
    static MapBackedStore readMapEntries(PacketBuffer reader, TypedParamCodec codec) {
        MapBackedStore store = new MapBackedStore(codec);

        while(true) {
            int typeCode = reader.readUnsignedByte(903516819);
            if(255 == typeCode) {
                return store;
            }

            ValueKind kind = (ValueKind) SceneRenderer.findByKey(ValueKind.valuesCopy((byte) -8), typeCode, 885125405);

            while(255 != reader.readUnsignedByte(-993787421)) {
                // The position is moved back before the codec reads, so the byte just tested
                // against 255 is read again as part of the entry.
                reader.position -= 442822891;
                HashKey keyPair = codec.readParamTyped(reader, kind, (byte) 0);
                // Entries the codec returns as null are skipped instead of stored.
                if(null != keyPair) {
                    store.setObject( -1207783521 * keyPair.id, keyPair.value, 1442505359);
                }
            }
        }
    }

    /**
     * Fields are read in a fixed wire order (flags, paramB as an unsigned short, then paramC,
     * paramD, paramE and paramA as ints), and changing the order would misread the stream.
     */
    public ParamDef(PacketBuffer reader, TypedParamCodec codec) {
        try {
            this.flags = reader.readByte(-31360489);
            this.paramB = reader.readUnsignedShort(-1207314256) * -683078423;
            this.paramC = reader.readIntAC((byte) -66) * 381474045;
            this.paramD = reader.readIntAC((byte) 49) * -1905573111;
            this.paramE = reader.readIntAC((byte) 6) * 232325671;
            this.paramA = reader.readIntAC((byte) 18) * -1771239995;
            // The trailing map section is consumed only when a codec is supplied; without one,
            // reading stops after paramA.
            if(codec != null) {
                MapUtil.decodeLocationMap(reader, codec, -1479244096);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "pp.<init>(" + ')');
        }
    }

    /**
     * Masks the signed flag byte, so the result is always 0 to 7 even when flags is negative; for
     * flags 13 it gives 5.
     */
    public int getSubType(int dummy) {
        try {
            return this.flags & 7;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "pp.d(" + ')');
        }
    }

    /**
     * Returns 1 only when bit value 8 is set: flags 13 (8 + 4 + 1) gives 1, and flags 5 gives 0.
     */
    public int isFlagSet(int dummy) {
        try {
            return 8 == (this.flags & 8)?1:0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "pp.a(" + ')');
        }
    }

    /**
     * Same byte format and result as readMapEntries, as is readGroupEntriesAlt below.
     */
    static MapBackedStore readGroupEntries(PacketBuffer reader, TypedParamCodec codec) {
        MapBackedStore store = new MapBackedStore(codec);

        while(true) {
            int typeCode = reader.readUnsignedByte(2101893990);
            if(255 == typeCode) {
                return store;
            }

            ValueKind kind = (ValueKind) SceneRenderer.findByKey(ValueKind.valuesCopy((byte) -100), typeCode, 885125405);

            while(255 != reader.readUnsignedByte(-1459116367)) {
                reader.position -= 442822891;
                HashKey keyPair = codec.readParamTyped(reader, kind, (byte) 0);
                if(null != keyPair) {
                    store.setObject( -1207783521 * keyPair.id, keyPair.value, 1442505359);
                }
            }
        }
    }

    static MapBackedStore readGroupEntriesAlt(PacketBuffer reader, TypedParamCodec codec) {
        MapBackedStore store = new MapBackedStore(codec);

        while(true) {
            int typeCode = reader.readUnsignedByte(-157766870);
            if(255 == typeCode) {
                return store;
            }

            ValueKind kind = (ValueKind) SceneRenderer.findByKey(ValueKind.valuesCopy((byte) -7), typeCode, 885125405);

            while(255 != reader.readUnsignedByte(10246881)) {
                reader.position -= 442822891;
                HashKey keyPair = codec.readParamTyped(reader, kind, (byte) 0);
                if(null != keyPair) {
                    store.setObject( -1207783521 * keyPair.id, keyPair.value, 1442505359);
                }
            }
        }
    }

    /**
     * Same result as getSubType, as are getKindA, getKindB and getKindC.
     */
    public int getKind() {
        return this.flags & 7;
    }

    public int getKindA() {
        return this.flags & 7;
    }

    public int getKindB() {
        return this.flags & 7;
    }

    public int getKindC() {
        return this.flags & 7;
    }

    /**
     * Leaves every field at zero.
     */
    public ParamDef() {
        try {
            ;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "pp.<init>(" + ')');
        }
    }

    /**
     * Uses secondaryQueue in debug mode and primaryQueue otherwise, passing that block's node and
     * source to applyLocState.
     */
    static final void dispatchLocState(ScriptState scriptState, int dummy) {
        try {
            ScriptBlock layer = scriptState.debugMode ? scriptState.secondaryQueue : scriptState.primaryQueue;
            applyLocState(layer.node, layer.source, scriptState, (byte) 121);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "pp.eb(" + ')');
        }
    }

    /**
     * Pushes the client instance's text, or an empty string when there is no instance or it
     * returns null, so this handler never pushes null.
     */
    static final void pushTextValue(ScriptState scriptState, int dummy) {
        try {
            String value = null;
            if(client.instance != null) {
                value = client.instance.getText( -447149659);
            }

            if(value == null) {
                value = "";
            }

            scriptState.objectLocals[1858979951 * (scriptState.counter += 673486479) - 1] = value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "pp.asa(" + ')');
        }
    }

    static final void applyLocState(ClientState state, ItemContainer container, ScriptState script, byte dummy) {
        try {
            // Pops one int; flagged becomes true only for exactly 1.
            state.flagged = script.intStack[-1658466193 * (script.stackPointer -= -244478321)] == 1;
            Helper.invalidate(state, -1900179088);
            // NoopPass.applyState runs only when the recolorHashSeed test equals -1 and the
            // container is not mutable.
            if(-1 == -757604573 * state.recolorHashSeed && !container.mutable) {
                NoopPass.applyState(635282719 * state.uniqueSeed, -2069677631);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "pp.eg(" + ')');
        }
    }
}
