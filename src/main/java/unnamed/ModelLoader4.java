/*
 * Builds and caches composed 3D models for an appearance made of slot words, where each word's low
 * 30 bits hold an id and bit 30 or bit 31 says whether AnimationCache or CacheLoader supplies that
 * slot's mesh. Every setter writes a slot word, a frame index or the buffer choice and then calls
 * crcDebug, so hashKey always reflects the current state before a builder uses it as a cache key.
 * getModel keys the 260-entry modelCache, while the other builders and the three-id builders share
 * the 5-entry frameCache; both caches are static and are touched only inside synchronized blocks
 * on themselves. Every builder checks that all sources are loaded before building, returns null
 * when one is not, then merges meshes, applies the bonePairs recolours and caches the result. When
 * sequenceId is set, the builders hand the whole job to a ConfigRegistry definition instead.
 * Static helpers for script operations, a terrain raycast, a render timing run and minimap baking
 * also live here.
 */
package unnamed;

import java.awt.Canvas;

public class ModelLoader4 {

    /**
     * Held in encoded form: writers store value * 1233383993 and readers use -1177527287 *
     * animIndex. A decoded value of -1 means no transform entry; any other value selects a
     * tileCache entry in getModel and is fed into the hash first, as two bytes (bits 8-15, then
     * 0-7).
     */
    int animIndex;

    /**
     * Per-slot layouts, parallel to slotFlags by index; the array and any of its elements may be
     * null. useAltBuffers picks either the A or the B offset/range arrays of each layout, both for
     * hashing and for building.
     */
    DecodedLayout[] slotModels;

    /**
     * Ten rows of colour values; builders replace colour bonePairs[i][k] with
     * WorldRenderer.tileHeights[i][k][animFrames[i]], so row i is steered by animFrames[i].
     */
    public static short[][] bonePairs;

    /**
     * One word per slot: 0 is empty, bit 30 (locFlag) marks an AnimationCache definition id, bit
     * 31 (objFlag) marks a CacheLoader entry id, and idMask extracts the id. The array is stored
     * by reference from configure, so setters write straight into the caller's array.
     */
    int[] slotFlags;

    /**
     * Frame index per bonePairs row; hashing and every builder read indices 0 to 9, so the array
     * needs at least ten entries or those calls throw.
     */
    public int[] animFrames;

    /**
     * Chooses the B arrays of each DecodedLayout instead of the A arrays; it is passed to the
     * loaders and hashed as a final 0 or 1 byte, so flipping it gives a different cache key.
     */
    public boolean useAltBuffers;

    /**
     * Encoded cache key: readers decode it as hashKey * 7602799032345860563L. It is only current
     * after crcDebug (or one of the identical hash methods) has run since the last state change.
     */
    long hashKey;

    /**
     * Encoded like animIndex: configure stores id * 1823796801 and builders read -2073943615 *
     * sequenceId. The initial value is what configure would store for -1, the value that makes
     * builders use the slot path rather than delegating.
     */
    public int sequenceId = -1823796801;

    /**
     * Encoded key of the last model getModel stored: written as keyHash * -3587196650444971541L
     * and read as lastHashKey * -2532872265214689597L. getModel uses it to show the previous model
     * while new parts are still loading.
     */
    long lastHashKey;

    /**
     * Shared by every builder except getModel, keyed by hashKey or by a packed three-id key;
     * capacity 5 is set in the static block.
     */
    static LruCache frameCache;

    /**
     * Used only by getModel, keyed by the override-adjusted keyHash; capacity 260 is set in the
     * static block.
     */
    static LruCache modelCache;

    /**
     * Maps an external slot number 0-7 to the internal slotFlags index used by the setObjectSlot
     * family; for example external slot 0 writes slotFlags[8] and external slot 7 writes
     * slotFlags[0]. Any other slot number throws an index exception.
     */
    static final int[] slotIndexMap = new int[] { 8, 11, 4, 6, 9, 7, 10, 0 };

    /**
     * Low 30 bits of a slot word: the id; equals the literal 1073741823 the builders mask with.
     */
    static final int idMask = 1073741823;

    /**
     * Bit 30 of a slot word: the id names an AnimationCache definition.
     */
    public static final int locFlag = 1073741824;

    /**
     * Bit 31 of a slot word: the id names a CacheLoader entry.
     */
    public static final int objFlag = -2147483648;

    public static EventPump loaderRef;

    static {
        // The small frameCache size means the simpler builders keep only a handful of recent
        // models, while getModel's cache holds many.
        modelCache = new LruCache(260);
        frameCache = new LruCache(5);
    }

    // CRC-64 over the whole appearance; the field holds the value in encoded form
    void computeHash() {
        long[] crcTable = PacketBuffer.CRC64_TABLE;
        // Fixed seed; every hash starts from it, so equal inputs in the same order always give the
        // same key.
        this.hashKey = -994787612790367835L;
        // Each step decodes the hash, shifts it right by 8, XORs in the table entry chosen by the
        // low byte of (hash XOR input), and re-encodes; the shift binds before the XOR, so this
        // line feeds bits 8-15 of the decoded animIndex and the next line bits 0-7.
        this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ this.animIndex * -1177527287 >> 8) & 0xffL)]) * 994787612790367835L;
        this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ this.animIndex * -1177527287) & 0xffL)]) * 994787612790367835L;
        // Four bytes per slot word, high to low. Example: 0x40000005 feeds 0x40, 0x00, 0x00, 0x05.
        // The shifts are arithmetic, but masking with 0xff keeps only the wanted byte, so
        // 0x80000005 feeds 0x80 first.
        for (int i = 0; i < this.slotFlags.length; i++) {
            this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ this.slotFlags[i] >> 24) & 0xffL)]) * 994787612790367835L;
            this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ this.slotFlags[i] >> 16) & 0xffL)]) * 994787612790367835L;
            this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ this.slotFlags[i] >> 8) & 0xffL)]) * 994787612790367835L;
            this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ this.slotFlags[i]) & 0xffL)]) * 994787612790367835L;
        }
        // Only non-null layouts contribute, and only the arrays matching useAltBuffers, so the
        // same layout hashes differently in the two buffer modes.
        if (null != this.slotModels) {
            for (int i = 0; i < this.slotModels.length; i++) {
                if (null != this.slotModels[i]) {
                    int[] offsets;
                    int[] ranges;
                    if (this.useAltBuffers) {
                        offsets = this.slotModels[i].offsetsB;
                        ranges = this.slotModels[i].rangesB;
                    } else {
                        offsets = this.slotModels[i].offsetsA;
                        ranges = this.slotModels[i].rangesA;
                    }
                    if (offsets != null) {
                        // Each offset, range, recolour and texture value feeds only its low 16
                        // bits (two bytes), so values differing only above bit 15 collide.
                        for (int k = 0; k < offsets.length; k++) {
                            this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ offsets[k] >> 8) & 0xffL)]) * 994787612790367835L;
                            this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ offsets[k]) & 0xffL)]) * 994787612790367835L;
                        }
                    }
                    if (null != ranges) {
                        for (int k = 0; k < ranges.length; k++) {
                            this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ ranges[k] >> 8) & 0xffL)]) * 994787612790367835L;
                            this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ ranges[k]) & 0xffL)]) * 994787612790367835L;
                        }
                    }
                    if (this.slotModels[i].recolorTable != null) {
                        for (int k = 0; k < this.slotModels[i].recolorTable.length; k++) {
                            this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ this.slotModels[i].recolorTable[k] >> 8) & 0xffL)]) * 994787612790367835L;
                            this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ this.slotModels[i].recolorTable[k]) & 0xffL)]) * 994787612790367835L;
                        }
                    }
                    if (this.slotModels[i].textureTable != null) {
                        for (int k = 0; k < this.slotModels[i].textureTable.length; k++) {
                            this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ this.slotModels[i].textureTable[k] >> 8) & 0xffL)]) * 994787612790367835L;
                            this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ this.slotModels[i].textureTable[k]) & 0xffL)]) * 994787612790367835L;
                        }
                    }
                }
            }
        }
        // Only the low byte of each of the ten frame indices is hashed; frame 3 and frame 259 give
        // the same key.
        for (int i = 0; i < 10; i++) {
            this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ this.animFrames[i]) & 0xffL)]) * 994787612790367835L;
        }
        // Buffer choice is hashed last as a single 0 or 1 byte.
        this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ (this.useAltBuffers ? 1 : 0)) & 0xffL)]) * 994787612790367835L;
    }

    /**
     * Places a CacheLoader entry id into the internal slot mapped from slotIndexMap; when
     * getOrLoadEntry returns null the slot keeps its old word and the hash is not recomputed. The
     * id must fit in 30 bits or it overlaps the flag bits.
     */
    public void setObjectSlot(int slot, int id, CacheLoader entries, int unused) {
        try {
            // Looked up before the entry check, so a slot outside 0-7 throws even if the id is
            // valid.
            int mappedSlot = slotIndexMap[slot];
            if (entries.getOrLoadEntry(id, (byte) 1) == null) {
                return;
            }
            // Tagging with bit 31 routes the slot to CacheLoader in every builder; the rehash that
            // follows keeps hashKey matched to the new word.
            this.slotFlags[mappedSlot] = id | -2147483648;
            this.crcDebug((byte) 27);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "va.d(" + ')');
        }
    }

    /**
     * Replaces the whole appearance in one call; arrays are kept by reference, not copied, and
     * hashKey is recomputed at the end so the next build looks up the new state.
     */
    public void configure(int idx, int[] slotFlags, DecodedLayout[] slotModels, int[] animFrames, boolean useAltBuffers, int sequenceId) {
        // Compares against the decoded value and only rewrites animIndex when it differs; the
        // stored form is idx * 1233383993.
        if (idx != -1177527287 * this.animIndex) {
            this.animIndex = idx * 1233383993;
        }
        this.slotFlags = slotFlags;
        this.slotModels = slotModels;
        this.animFrames = animFrames;
        this.useAltBuffers = useAltBuffers;
        // Stored encoded; a sequenceId of -1 keeps the builders on the slot path, anything else
        // makes them delegate to ConfigRegistry.
        this.sequenceId = sequenceId * 1823796801;
        this.crcDebug((byte) 21);
    }

    /**
     * Toggling the buffer choice changes which layout arrays are hashed and built, so the rehash
     * is needed before the next build.
     */
    public void setUseAltBuffers(boolean useAltBuffers, int unused) {
        try {
            this.useAltBuffers = useAltBuffers;
            this.crcDebug((byte) 114);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "va.i(" + ')');
        }
    }

    /**
     * Same effect as configure, with RuntimeExceptions wrapped through ErrorWrapper.
     */
    public void configureChecked(int idx, int[] slotFlags, DecodedLayout[] slotModels, int[] animFrames, boolean useAltBuffers, int sequenceId, int unused) {
        try {
            if (idx != -1177527287 * this.animIndex) {
                this.animIndex = idx * 1233383993;
            }
            this.slotFlags = slotFlags;
            this.slotModels = slotModels;
            this.animFrames = animFrames;
            this.useAltBuffers = useAltBuffers;
            this.sequenceId = sequenceId * 1823796801;
            this.crcDebug((byte) 96);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "va.p(" + ')');
        }
    }

    /**
     * Recomputes hashKey from the current state with the same byte sequence as computeHash and
     * recomputeHash; the byte argument does not enter the result. Every setter in this class calls
     * it after writing state. A null slotFlags or an animFrames shorter than ten ends in a wrapped
     * exception.
     */
    void crcDebug(byte b) {
        try {
            long[] crcTable = PacketBuffer.CRC64_TABLE;
            // Restart from the fixed seed so the key depends only on current state, never on
            // earlier hashes.
            this.hashKey = -994787612790367835L;
            this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ this.animIndex * -1177527287 >> 8) & 0xffL)]) * 994787612790367835L;
            this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ this.animIndex * -1177527287) & 0xffL)]) * 994787612790367835L;
            // Slot words contribute four bytes each, highest first, as in computeHash.
            for (int i = 0; i < this.slotFlags.length; i++) {
                this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ this.slotFlags[i] >> 24) & 0xffL)]) * 994787612790367835L;
                this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ this.slotFlags[i] >> 16) & 0xffL)]) * 994787612790367835L;
                this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ this.slotFlags[i] >> 8) & 0xffL)]) * 994787612790367835L;
                this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ this.slotFlags[i]) & 0xffL)]) * 994787612790367835L;
            }
            // Layout arrays are hashed in slot order; skipping null layouts means an absent layout
            // and a layout with all-null arrays give the same key.
            if (null != this.slotModels) {
                for (int i = 0; i < this.slotModels.length; i++) {
                    if (null != this.slotModels[i]) {
                        int[] offsets;
                        int[] ranges;
                        if (this.useAltBuffers) {
                            offsets = this.slotModels[i].offsetsB;
                            ranges = this.slotModels[i].rangesB;
                        } else {
                            offsets = this.slotModels[i].offsetsA;
                            ranges = this.slotModels[i].rangesA;
                        }
                        if (offsets != null) {
                            for (int k = 0; k < offsets.length; k++) {
                                this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ offsets[k] >> 8) & 0xffL)]) * 994787612790367835L;
                                this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ offsets[k]) & 0xffL)]) * 994787612790367835L;
                            }
                        }
                        if (null != ranges) {
                            for (int k = 0; k < ranges.length; k++) {
                                this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ ranges[k] >> 8) & 0xffL)]) * 994787612790367835L;
                                this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ ranges[k]) & 0xffL)]) * 994787612790367835L;
                            }
                        }
                        if (this.slotModels[i].recolorTable != null) {
                            for (int k = 0; k < this.slotModels[i].recolorTable.length; k++) {
                                this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ this.slotModels[i].recolorTable[k] >> 8) & 0xffL)]) * 994787612790367835L;
                                this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ this.slotModels[i].recolorTable[k]) & 0xffL)]) * 994787612790367835L;
                            }
                        }
                        if (this.slotModels[i].textureTable != null) {
                            for (int k = 0; k < this.slotModels[i].textureTable.length; k++) {
                                this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ this.slotModels[i].textureTable[k] >> 8) & 0xffL)]) * 994787612790367835L;
                                this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ this.slotModels[i].textureTable[k]) & 0xffL)]) * 994787612790367835L;
                            }
                        }
                    }
                }
            }
            // Low byte of each of the ten frame indices.
            for (int i = 0; i < 10; i++) {
                this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ this.animFrames[i]) & 0xffL)]) * 994787612790367835L;
            }
            // Buffer choice closes the sequence.
            this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ (this.useAltBuffers ? 1 : 0)) & 0xffL)]) * 994787612790367835L;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "va.e(" + ')');
        }
    }

    /**
     * Builds the full model for this appearance, keyed into modelCache, with optional per-sequence
     * slot overrides, per-slot mesh transforms, pose, sequence and secondary modifiers, and
     * per-part yaw rotations. Returns null when parts are still loading and no usable earlier
     * model exists. On the slot path the result is a copy, so modifiers never touch the cached
     * instance; with sequenceId set the definition's buildModelTimed result is returned directly.
     */
    public Model getModel(
            Canvas2 canvas,
            int flags,
            CacheManager tileCache,
            CacheLoader entries,
            ConfigRegistry configRegistry,
            AnimationCache anims,
            ValueSource values,
            Evaluator evaluator,
            ModelModifier seqInst,
            ModelModifier secInst,
            ModelModifier[] poseInst,
            int[] rotations,
            int baseRotation,
            boolean cache,
            ObjectDefinition5 objectDef,
            int unused
    ) {
        try {
            // A set sequenceId replaces the whole slot build: the definition's model is returned
            // and neither cache here is read.
            if (-1 != this.sequenceId * -2073943615) {
                return configRegistry.getDefinition(-2073943615 * this.sequenceId, (byte) 7)
                        .buildModelTimed(canvas, flags, tileCache, values, evaluator, seqInst, secInst, poseInst, rotations, baseRotation, null, 215283257);
            } else {
                int drawFlags = flags;
                // Decoded copy of the key; override branches XOR into it so overridden appearances
                // get their own cache entries while hashKey itself stays untouched.
                long keyHash = this.hashKey * 7602799032345860563L;
                // Aliases slotFlags until an override needs to change slots; the copy below keeps
                // the stored appearance, and its hash, unchanged.
                int[] slots = this.slotFlags;
                boolean primaryOverridden = false;
                boolean secondaryOverridden = false;
                if (null != seqInst) {
                    LocDefinition locDef = seqInst.getSequenceRef((byte) -58);
                    // An override applies only when the sequence reference has a decoded offsetX
                    // or offsetY of at least 0; negative values mean no override for that half.
                    if (null != locDef && (locDef.offsetX * -1419240209 >= 0 || -394977413 * locDef.offsetY >= 0)) {
                        slots = new int[this.slotFlags.length];
                        for (int i = 0; i < slots.length; i++) {
                            slots[i] = this.slotFlags[i];
                        }
                        // The primary override needs objectDef.width (decoded) to name a target
                        // slot; objectDef.modelIds lists further slots that are cleared along with
                        // it.
                        if (locDef.offsetX * -1419240209 >= 0 && -1 != objectDef.width * 1579640179) {
                            primaryOverridden = true;
                            // 65535 means remove the part: the target and listed slots become
                            // empty and all 32 high key bits flip. Example: keyHash
                            // 0x0000000100000002 becomes 0xFFFFFFFE00000002.
                            if (65535 == locDef.offsetX * -1419240209) {
                                slots[objectDef.width * 1579640179] = 0;
                                for (int i = 0; i < objectDef.modelIds.length; i++) {
                                    slots[objectDef.modelIds[i]] = 0;
                                }
                                keyHash ^= -1L << 32;
                            } else {
                                // Otherwise the target slot gets the id tagged with bit 30 and
                                // that word is XORed into the high half of the key; offsetX 5
                                // gives slot word 0x40000005 and XORs 0x4000000500000000.
                                slots[1579640179 * objectDef.width] = locDef.offsetX * -1419240209 | 1073741824;
                                for (int i = 0; i < objectDef.modelIds.length; i++) {
                                    slots[objectDef.modelIds[i]] = 0;
                                }
                                keyHash ^= (long) slots[objectDef.width * 1579640179] << 32;
                            }
                        }
                        // Secondary override mirrors the primary one using objectDef.height and
                        // textureIds, and XORs into the low 32 key bits instead, so both overrides
                        // can coexist in one key.
                        if (-394977413 * locDef.offsetY >= 0 && -1 != objectDef.height * 1682283117) {
                            secondaryOverridden = true;
                            if (-394977413 * locDef.offsetY == 65535) {
                                slots[objectDef.height * 1682283117] = 0;
                                for (int i = 0; i < objectDef.textureIds.length; i++) {
                                    slots[objectDef.textureIds[i]] = 0;
                                }
                                keyHash ^= 0xffffffffL;
                            } else {
                                slots[objectDef.height * 1682283117] = -394977413 * locDef.offsetY | 1073741824;
                                for (int i = 0; i < objectDef.textureIds.length; i++) {
                                    slots[objectDef.textureIds[i]] = 0;
                                }
                                keyHash ^= (long) slots[1682283117 * objectDef.height];
                            }
                        }
                    }
                }
                // Draw flags from every present modifier are ORed in, and any modifier marks the
                // result as needing per-call animation on a copy.
                int poseCount = poseInst != null ? poseInst.length : 0;
                boolean animated = false;
                for (int i = 0; i < poseCount; i++) {
                    if (null != poseInst[i]) {
                        drawFlags |= poseInst[i].getDrawFlags(-2096675168);
                        animated = true;
                    }
                }
                if (seqInst != null) {
                    drawFlags |= seqInst.getDrawFlags(-1981324829);
                    animated = true;
                }
                if (null != secInst) {
                    drawFlags |= secInst.getDrawFlags(-2107292331);
                    animated = true;
                }
                boolean rotated = false;
                // Any entry other than -1 adds flag 32 and turns on the rotation steps after the
                // copy; an all -1 array behaves like null.
                if (rotations != null) {
                    for (int i = 0; i < rotations.length; i++) {
                        if (rotations[i] != -1) {
                            drawFlags |= 32;
                            rotated = true;
                        }
                    }
                }
                Model model;
                // Lookup under the cache's own lock because both caches are static and shared by
                // every instance.
                synchronized (modelCache) {
                    model = (Model) modelCache.findObject(keyHash);
                }
                ObjectDefinition4 transforms = null;
                // A decoded animIndex of -1 leaves transforms null, so neither per-slot offsets
                // nor transform matrices are applied.
                if (-1177527287 * this.animIndex != -1) {
                    transforms = tileCache.getEntry(this.animIndex * -1177527287, (byte) 87);
                }
                // Rebuilds on a miss, or when canvas.measureHeight reports nonzero for the cached
                // model's flags against the needed ones; with a cached model present, drawFlags is
                // first replaced by canvas.measureWidth of both.
                if (model == null || canvas.measureHeight(model.getFlags(), drawFlags) != 0) {
                    if (null != model) {
                        drawFlags = canvas.measureWidth(drawFlags, model.getFlags());
                    }
                    int buildFlags = drawFlags;
                    boolean missing = false;
                    // First pass only checks readiness, so nothing is built or cached until every
                    // part is available.
                    for (int slot = 0; slot < slots.length; slot++) {
                        int slotValue = slots[slot];
                        DecodedLayout layout = null;
                        boolean skipLayout = false;
                        // Slots replaced or cleared by an override get no layout, so the original
                        // part's recolours and offsets are not applied to the substituted part.
                        if (primaryOverridden) {
                            if (slot == objectDef.width * 1579640179) {
                                skipLayout = true;
                            } else {
                                for (int k = 0; k < objectDef.modelIds.length; k++) {
                                    if (objectDef.modelIds[k] == slot) {
                                        skipLayout = true;
                                        break;
                                    }
                                }
                            }
                        }
                        if (secondaryOverridden) {
                            if (objectDef.height * 1682283117 == slot) {
                                skipLayout = true;
                            } else {
                                for (int k = 0; k < objectDef.textureIds.length; k++) {
                                    if (slot == objectDef.textureIds[k]) {
                                        skipLayout = true;
                                        break;
                                    }
                                }
                            }
                        }
                        // Bit 30 slots are checked through AnimationCache with their layout, bit
                        // 31 slots through CacheLoader without one; empty words are skipped.
                        if (0 != (slotValue & 1073741824)) {
                            if (!skipLayout && null != this.slotModels && null != this.slotModels[slot]) {
                                layout = this.slotModels[slot];
                            }
                            if (!anims.loadDefinition(slotValue & 1073741823, -150565175).isReady(this.useAltBuffers, layout, 816406494)) {
                                missing = true;
                            }
                        } else if ((slotValue & -2147483648) != 0) {
                            if (!entries.getOrLoadEntry(slotValue & 1073741823, (byte) 1).isModelLoaded((byte) 34)) {
                                missing = true;
                            }
                        }
                    }
                    // While parts load, the model cached under lastHashKey is returned instead if
                    // it exists and passes the same flag check; otherwise the caller gets null.
                    if (missing) {
                        // A decoded value of -1 would skip the fallback lookup.
                        if (-1L != this.lastHashKey * -2532872265214689597L) {
                            synchronized (modelCache) {
                                model = (Model) modelCache.findObject(this.lastHashKey * -2532872265214689597L);
                            }
                        }
                        if (null == model || canvas.measureHeight(model.getFlags(), drawFlags) != 0) {
                            return null;
                        }
                    } else {
                        // Meshes stay at their slot index, leaving nulls for empty slots, because
                        // transforms below address meshes by slot.
                        MeshBuilder[] meshes = new MeshBuilder[slots.length];
                        for (int slot = 0; slot < slots.length; slot++) {
                            int slotValue = slots[slot];
                            DecodedLayout layout = null;
                            boolean skipLayout = false;
                            if (primaryOverridden) {
                                if (slot == objectDef.width * 1579640179) {
                                    skipLayout = true;
                                } else {
                                    for (int k = 0; k < objectDef.modelIds.length; k++) {
                                        if (objectDef.modelIds[k] == slot) {
                                            skipLayout = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (secondaryOverridden) {
                                if (objectDef.height * 1682283117 == slot) {
                                    skipLayout = true;
                                } else {
                                    for (int k = 0; k < objectDef.textureIds.length; k++) {
                                        if (slot == objectDef.textureIds[k]) {
                                            skipLayout = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            if ((slotValue & 1073741824) != 0) {
                                if (!skipLayout && null != this.slotModels && null != this.slotModels[slot]) {
                                    layout = this.slotModels[slot];
                                }
                                // The layout selected above is passed so the copied mesh takes
                                // this appearance's recolours for the chosen buffer.
                                MeshBuilder mesh = anims.loadDefinition(slotValue & 1073741823, 885099754).buildModelCopy(this.useAltBuffers, layout, (byte) -75);
                                if (mesh != null) {
                                    meshes[slot] = mesh;
                                }
                            } else if ((slotValue & -2147483648) != 0) {
                                MeshBuilder mesh = entries.getOrLoadEntry(slotValue & 1073741823, (byte) 1).getModel((byte) -100);
                                if (mesh != null) {
                                    meshes[slot] = mesh;
                                }
                            }
                        }
                        // Each transforms row is tx, ty, tz, rx, ry, rz; rotations are scaled by 8
                        // and applied before translation. Example row {10, 0, -4, 2, 0, 0} rotates
                        // by (16, 0, 0) then moves by (10, 0, -4). The rows must not outnumber the
                        // slots, since meshes is indexed by the row number.
                        if (transforms != null && null != transforms.modelIds) {
                            for (int slot = 0; slot < transforms.modelIds.length; slot++) {
                                if (null != meshes[slot]) {
                                    int tx = 0;
                                    int ty = 0;
                                    int tz = 0;
                                    int rx = 0;
                                    int ry = 0;
                                    int rz = 0;
                                    if (null != transforms.modelIds[slot]) {
                                        tx = transforms.modelIds[slot][0];
                                        ty = transforms.modelIds[slot][1];
                                        tz = transforms.modelIds[slot][2];
                                        rx = transforms.modelIds[slot][3] << 3;
                                        ry = transforms.modelIds[slot][4] << 3;
                                        rz = transforms.modelIds[slot][5] << 3;
                                    }
                                    // Zero rotations and zero offsets are skipped, so a null row
                                    // leaves the mesh as loaded.
                                    if (0 != rx || 0 != ry || 0 != rz) {
                                        meshes[slot].rotate(rx, ry, rz);
                                    }
                                    if (0 != tx || 0 != ty || 0 != tz) {
                                        meshes[slot].translateVertices(tx, ty, tz);
                                    }
                                }
                            }
                        }
                        // Merges all slot meshes into one model; 16384 is always added to the
                        // build flags.
                        model = canvas.createGlyphCache(new MeshBuilder(meshes, meshes.length), buildFlags | 16384, EffectSpawn.lastTickCounter * 740784141, 64, 850);
                        // Recolour pass: for row i, entry k, colour bonePairs[i][k] becomes
                        // tileHeights[i][k][animFrames[i]] when that frame exists. Example:
                        // animFrames[2] = 3 and a five-entry tileHeights[2][0] replace with index
                        // 3; frame 7 would leave the colour as is.
                        for (int i = 0; i < 10; i++) {
                            for (int k = 0; k < bonePairs[i].length; k++) {
                                if (this.animFrames[i] < WorldRenderer.tileHeights[i][k].length) {
                                    model.replaceColor(bonePairs[i][k], WorldRenderer.tileHeights[i][k][this.animFrames[i]]);
                                }
                            }
                        }
                        model.finalizeBuild();
                        // Only cached builds update lastHashKey, so an uncached model is never
                        // used as the loading fallback.
                        if (cache) {
                            model.setFlags(drawFlags);
                            synchronized (modelCache) {
                                modelCache.putPlain(model, keyHash);
                            }
                            this.lastHashKey = -3587196650444971541L * keyHash;
                        }
                    }
                }
                // The returned model is a copy so pose, sequence and rotation changes never alter
                // the cached one.
                Model out = model.copy((byte) 4, drawFlags, true);
                if (!animated && !rotated) {
                    return out;
                } else {
                    // With rotation, matrix i is applied to the vertices in group mask 1 << i
                    // before poses (last argument true) and again after the yaw (false).
                    Matrix4[] matrices = null;
                    if (transforms != null) {
                        matrices = transforms.loadModelsForLevel(1187222615);
                    }
                    if (rotated && null != matrices) {
                        for (int i = 0; i < rotations.length; i++) {
                            if (null != matrices[i]) {
                                out.applyTransform(matrices[i], 1 << i, true);
                            }
                        }
                    }
                    // Each pose modifier gets its own group bit: pose 0 uses 1, pose 1 uses 2,
                    // pose 2 uses 4; null entries still advance the bit.
                    int pose = 0;
                    int bit = 1;
                    while (pose < poseCount) {
                        if (null != poseInst[pose]) {
                            poseInst[pose].drawPrimaryFrame(out, 0, bit, 1271765336);
                        }
                        pose++;
                        bit <<= 1;
                    }
                    if (rotated) {
                        for (int i = 0; i < rotations.length; i++) {
                            if (-1 != rotations[i]) {
                                // Yaw is taken relative to baseRotation and wrapped into 0-16383.
                                // Example: rotation 100 with base 200 gives -100 & 16383 = 16284,
                                // converted to radians by TrigTable and applied about the Y axis.
                                int angle = rotations[i] - baseRotation & 16383;
                                Matrix4 rotation = new Matrix4();
                                rotation.setAxisRotation(0.0F, 1.0F, 0.0F, TrigTable.indexToRadians(angle));
                                out.applyTransform(rotation, 1 << i, false);
                            }
                        }
                    }
                    if (rotated && null != matrices) {
                        for (int i = 0; i < rotations.length; i++) {
                            if (matrices[i] != null) {
                                out.applyTransform(matrices[i], 1 << i, false);
                            }
                        }
                    }
                    // With both sequence and secondary modifiers they are blended; otherwise the
                    // single one present is applied alone.
                    if (null != seqInst && secInst != null) {
                        ModelModifier.blend(out, seqInst, secInst, 1027827308);
                    } else if (seqInst != null) {
                        seqInst.drawSelfChecked(out, 0, -1645118354);
                    } else if (secInst != null) {
                        secInst.drawSelfChecked(out, 0, -490497016);
                    }
                    return out;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "va.u(" + ')');
        }
    }

    /**
     * Builds the frameCache model for this appearance without overrides, transforms, poses or
     * rotations; returns null if any part is not loaded, with no fallback. Without an animator it
     * returns the cached instance itself, with one it returns an animated copy.
     */
    public Model buildSimpleModel(Canvas2 canvas, int flags, CacheLoader entries, ConfigRegistry configRegistry, AnimationCache anims, ValueSource values, Evaluator evaluator, ModelModifier animator, int unused) {
        try {
            if (-1 != -2073943615 * this.sequenceId) {
                return configRegistry.getDefinition(-2073943615 * this.sequenceId, (byte) 7).buildCachedModel(canvas, flags, values, evaluator, animator, null, -20757295);
            } else {
                // The animator's draw flags are part of what the cached model must support.
                int drawFlags = null != animator ? flags | animator.getDrawFlags(-2025591209) : flags;
                Model model;
                synchronized (frameCache) {
                    // Keyed by the decoded hashKey, so the setters' rehash is what makes a changed
                    // appearance miss here.
                    model = (Model) frameCache.findObject(this.hashKey * 7602799032345860563L);
                }
                if (model == null || canvas.measureHeight(model.getFlags(), drawFlags) != 0) {
                    if (model != null) {
                        drawFlags = canvas.measureWidth(drawFlags, model.getFlags());
                    }
                    int buildFlags = drawFlags;
                    boolean missing = false;
                    // Readiness pass: uses the icon and equipment checks rather than getModel's,
                    // and one missing part aborts the whole build.
                    for (int slot = 0; slot < this.slotFlags.length; slot++) {
                        int slotValue = this.slotFlags[slot];
                        DecodedLayout layout = null;
                        if ((slotValue & 1073741824) != 0) {
                            if (this.slotModels != null && this.slotModels[slot] != null) {
                                layout = this.slotModels[slot];
                            }
                            if (!anims.loadDefinition(slotValue & 1073741823, -1468985344).isIconModelReady(this.useAltBuffers, layout, (byte) 1)) {
                                missing = true;
                            }
                        } else if ((slotValue & -2147483648) != 0) {
                            if (!entries.getOrLoadEntry(slotValue & 1073741823, (byte) 1).isEquipmentLoaded(-189963034)) {
                                missing = true;
                            }
                        }
                    }
                    if (missing) {
                        return null;
                    }
                    // Meshes are packed at the front and meshCount passes only the filled part, so
                    // empty slots leave no gaps.
                    MeshBuilder[] meshes = new MeshBuilder[this.slotFlags.length];
                    int meshCount = 0;
                    for (int slot = 0; slot < this.slotFlags.length; slot++) {
                        int slotValue = this.slotFlags[slot];
                        DecodedLayout layout = null;
                        if (0 != (slotValue & 1073741824)) {
                            if (this.slotModels != null && this.slotModels[slot] != null) {
                                layout = this.slotModels[slot];
                            }
                            MeshBuilder mesh = anims.loadDefinition(slotValue & 1073741823, 1049194209).buildIconModel(this.useAltBuffers, layout, 364513486);
                            if (null != mesh) {
                                meshes[meshCount++] = mesh;
                            }
                        } else if ((slotValue & -2147483648) != 0) {
                            MeshBuilder mesh = entries.getOrLoadEntry(slotValue & 1073741823, (byte) 1).getEquipmentModelScaled((byte) 78);
                            if (mesh != null) {
                                meshes[meshCount++] = mesh;
                            }
                        }
                    }
                    // Same merge as getModel but with 768 as the last argument instead of 850.
                    model = canvas.createGlyphCache(new MeshBuilder(meshes, meshCount), buildFlags | 16384, EffectSpawn.lastTickCounter * 740784141, 64, 768);
                    for (int i = 0; i < 10; i++) {
                        for (int k = 0; k < bonePairs[i].length; k++) {
                            if (this.animFrames[i] < WorldRenderer.tileHeights[i][k].length) {
                                model.replaceColor(bonePairs[i][k], WorldRenderer.tileHeights[i][k][this.animFrames[i]]);
                            }
                        }
                    }
                    // Unlike getModel, this always stores the built model; the lock is taken only
                    // around the cache call.
                    model.setFlags(drawFlags);
                    synchronized (frameCache) {
                        frameCache.putPlain(model, this.hashKey * 7602799032345860563L);
                    }
                }
                if (animator == null) {
                    return model;
                } else {
                    Model out = model.copy((byte) 4, drawFlags, true);
                    animator.drawSelfChecked(out, 0, 127929531);
                    return out;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "va.w(" + ')');
        }
    }

    /**
     * Builds a frameCache model from exactly three CacheLoader entry ids rather than from
     * slotFlags; all three must report loaded or null is returned. The recolour pass still uses
     * this instance's animFrames.
     */
    public Model buildFromThreeParts(Canvas2 canvas, int flags, CacheLoader entries, ArchiveCache2 caches, ModelModifier animator, int first, int second, int third, int unused) {
        try {
            int drawFlags = animator != null ? flags | animator.getDrawFlags(-2128786630) : flags;
            // Packs the three ids into one key: third in the top 32 bits, second shifted by 16,
            // first in the low bits. Example: first 5, second 3, third 2 gives 0x0000000200030005.
            long key = (long) third << 32 | second << 16 | first;
            Model model;
            synchronized (frameCache) {
                model = (Model) frameCache.findObject(key);
            }
            if (model == null || canvas.measureHeight(model.getFlags(), drawFlags) != 0) {
                if (null != model) {
                    drawFlags = canvas.measureWidth(drawFlags, model.getFlags());
                }
                int buildFlags = drawFlags;
                MeshBuilder[] meshes = new MeshBuilder[3];
                int meshCount = 0;
                // Readiness is checked for all three before any mesh is fetched, so a partial
                // model is never cached.
                if (!entries.getOrLoadEntry(first, (byte) 1).isEquipmentLoaded(1133287636) || !entries.getOrLoadEntry(second, (byte) 1).isEquipmentLoaded(1202874010) || !entries.getOrLoadEntry(third, (byte) 1).isEquipmentLoaded(1168030532)) {
                    return null;
                }
                // A null mesh is simply left out and meshCount shrinks, so the merge may hold
                // fewer than three meshes.
                MeshBuilder firstMesh = entries.getOrLoadEntry(first, (byte) 1).getEquipmentModelScaled((byte) 62);
                if (null != firstMesh) {
                    meshes[meshCount++] = firstMesh;
                }
                MeshBuilder secondMesh = entries.getOrLoadEntry(second, (byte) 1).getEquipmentModelScaled((byte) 26);
                if (secondMesh != null) {
                    meshes[meshCount++] = secondMesh;
                }
                MeshBuilder thirdMesh = entries.getOrLoadEntry(third, (byte) 1).getEquipmentModelScaled((byte) 72);
                if (thirdMesh != null) {
                    meshes[meshCount++] = thirdMesh;
                }
                model = canvas.createGlyphCache(new MeshBuilder(meshes, meshCount), buildFlags | 16384, EffectSpawn.lastTickCounter * 740784141, 64, 768);
                for (int i = 0; i < 10; i++) {
                    for (int k = 0; k < bonePairs[i].length; k++) {
                        if (this.animFrames[i] < WorldRenderer.tileHeights[i][k].length) {
                            model.replaceColor(bonePairs[i][k], WorldRenderer.tileHeights[i][k][this.animFrames[i]]);
                        }
                    }
                }
                model.setFlags(drawFlags);
                synchronized (frameCache) {
                    frameCache.putPlain(model, key);
                }
            }
            if (null == animator) {
                return model;
            } else {
                Model out = model.copy((byte) 4, drawFlags, true);
                animator.drawSelfChecked(out, 0, -1127563369);
                return out;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "va.l(" + ')');
        }
    }

    /**
     * Writes a raw slot index, not one mapped through slotIndexMap. An id of -1 clears the slot;
     * any other id is kept only when AnimationCache.loadDefinition returns non-null, and is tagged
     * with bit 30.
     */
    public void setSlot(int slot, int id, AnimationCache anims, short unused) {
        try {
            if (-1 == id) {
                this.slotFlags[slot] = 0;
                this.crcDebug((byte) 23);
            } else {
                if (anims.loadDefinition(id, -285533816) == null) {
                    return;
                }
                this.slotFlags[slot] = id | 1073741824;
                this.crcDebug((byte) 23);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "va.q(" + ')');
        }
    }

    /**
     * Same effect as configure: stores the arrays by reference, rewrites animIndex only when it
     * changes, then rehashes.
     */
    public void configureAlt(int idx, int[] slotFlags, DecodedLayout[] slotModels, int[] animFrames, boolean useAltBuffers, int sequenceId) {
        if (idx != -1177527287 * this.animIndex) {
            this.animIndex = idx * 1233383993;
        }
        this.slotFlags = slotFlags;
        this.slotModels = slotModels;
        this.animFrames = animFrames;
        this.useAltBuffers = useAltBuffers;
        this.sequenceId = sequenceId * 1823796801;
        this.crcDebug((byte) 24);
    }

    /**
     * Buffer choice changes the hashed layout arrays, so the rehash must follow.
     */
    public void setAltFlag(boolean flag) {
        this.useAltBuffers = flag;
        this.crcDebug((byte) 51);
    }

    /**
     * Same as setObjectSlot without exception wrapping: mapped slot, null-entry check, bit 31 tag,
     * rehash.
     */
    public void setObjectSlotFast(int slot, int id, CacheLoader entries) {
        int mappedSlot = slotIndexMap[slot];
        if (entries.getOrLoadEntry(id, (byte) 1) == null) {
            return;
        }
        this.slotFlags[mappedSlot] = id | 0x80000000;
        this.crcDebug((byte) 80);
    }

    /**
     * Same steps as buildFromThreeParts without exception wrapping.
     */
    public Model buildFromThreeSlots(Canvas2 canvas, int flags, CacheLoader entries, ArchiveCache2 caches, ModelModifier animator, int first, int second, int third) {
        int drawFlags = animator != null ? flags | animator.getDrawFlags(-1968217683) : flags;
        long key = (long) third << 32 | second << 16 | first;
        Model model;
        synchronized (frameCache) {
            model = (Model) frameCache.findObject(key);
        }
        if (model == null || canvas.measureHeight(model.getFlags(), drawFlags) != 0) {
            if (null != model) {
                drawFlags = canvas.measureWidth(drawFlags, model.getFlags());
            }
            int buildFlags = drawFlags;
            MeshBuilder[] meshes = new MeshBuilder[3];
            int meshCount = 0;
            if (!entries.getOrLoadEntry(first, (byte) 1).isEquipmentLoaded(2046565004) || !entries.getOrLoadEntry(second, (byte) 1).isEquipmentLoaded(1641392203) || !entries.getOrLoadEntry(third, (byte) 1).isEquipmentLoaded(1217894018)) {
                return null;
            }
            MeshBuilder firstMesh = entries.getOrLoadEntry(first, (byte) 1).getEquipmentModelScaled((byte) 65);
            if (null != firstMesh) {
                meshes[meshCount++] = firstMesh;
            }
            MeshBuilder secondMesh = entries.getOrLoadEntry(second, (byte) 1).getEquipmentModelScaled((byte) 25);
            if (secondMesh != null) {
                meshes[meshCount++] = secondMesh;
            }
            MeshBuilder thirdMesh = entries.getOrLoadEntry(third, (byte) 1).getEquipmentModelScaled((byte) 66);
            if (thirdMesh != null) {
                meshes[meshCount++] = thirdMesh;
            }
            model = canvas.createGlyphCache(new MeshBuilder(meshes, meshCount), buildFlags | 16384, EffectSpawn.lastTickCounter * 740784141, 64, 768);
            for (int i = 0; i < 10; i++) {
                for (int k = 0; k < bonePairs[i].length; k++) {
                    if (this.animFrames[i] < WorldRenderer.tileHeights[i][k].length) {
                        model.replaceColor(bonePairs[i][k], WorldRenderer.tileHeights[i][k][this.animFrames[i]]);
                    }
                }
            }
            model.setFlags(drawFlags);
            synchronized (frameCache) {
                frameCache.putPlain(model, key);
            }
        }
        if (null == animator) {
            return model;
        } else {
            Model out = model.copy((byte) 4, drawFlags, true);
            animator.drawSelfChecked(out, 0, -1923171520);
            return out;
        }
    }

    /**
     * Same as setObjectSlotFast: an entry that loads as null leaves the slot unchanged and skips
     * the rehash.
     */
    public void setObjectSlotLazy(int slot, int id, CacheLoader entries) {
        int mappedSlot = slotIndexMap[slot];
        if (entries.getOrLoadEntry(id, (byte) 1) == null) {
            return;
        }
        this.slotFlags[mappedSlot] = id | 0x80000000;
        this.crcDebug((byte) 78);
    }

    /**
     * Same as setObjectSlotFast; slot must be 0-7 for slotIndexMap.
     */
    public void setObjectSlotDirect(int slot, int id, CacheLoader entries) {
        int mappedSlot = slotIndexMap[slot];
        if (entries.getOrLoadEntry(id, (byte) 1) == null) {
            return;
        }
        this.slotFlags[mappedSlot] = id | 0x80000000;
        this.crcDebug((byte) 19);
    }

    /**
     * Same as setObjectSlotFast; the id must fit in 30 bits.
     */
    public void setObjectSlotChecked(int slot, int id, CacheLoader entries) {
        int mappedSlot = slotIndexMap[slot];
        if (entries.getOrLoadEntry(id, (byte) 1) == null) {
            return;
        }
        this.slotFlags[mappedSlot] = id | 0x80000000;
        this.crcDebug((byte) 32);
    }

    /**
     * Same as setSlot without exception wrapping: raw slot index, -1 clears, otherwise bit 30 tag
     * after a non-null definition check.
     */
    public void setLocSlot(int slot, int id, AnimationCache anims) {
        if (-1 == id) {
            this.slotFlags[slot] = 0;
            this.crcDebug((byte) 21);
        } else {
            if (anims.loadDefinition(id, -569084048) == null) {
                return;
            }
            this.slotFlags[slot] = id | 0x40000000;
            this.crcDebug((byte) 21);
        }
    }

    /**
     * Reads the live-entry count of modelCache under its lock.
     */
    public static int getModelCacheCount() {
        synchronized (modelCache) {
            return modelCache.countLiveCapped(-1106411911);
        }
    }

    /**
     * Same byte sequence as crcDebug without exception wrapping; any of the three methods leaves
     * hashKey identical for the same state.
     */
    void recomputeHash() {
        long[] crcTable = PacketBuffer.CRC64_TABLE;
        this.hashKey = -994787612790367835L;
        this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ this.animIndex * -1177527287 >> 8) & 0xffL)]) * 994787612790367835L;
        this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ this.animIndex * -1177527287) & 0xffL)]) * 994787612790367835L;
        for (int i = 0; i < this.slotFlags.length; i++) {
            this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ this.slotFlags[i] >> 24) & 0xffL)]) * 994787612790367835L;
            this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ this.slotFlags[i] >> 16) & 0xffL)]) * 994787612790367835L;
            this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ this.slotFlags[i] >> 8) & 0xffL)]) * 994787612790367835L;
            this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ this.slotFlags[i]) & 0xffL)]) * 994787612790367835L;
        }
        // Layout arrays are hashed in slot order, two bytes per value, using the arrays chosen by
        // useAltBuffers.
        if (null != this.slotModels) {
            for (int i = 0; i < this.slotModels.length; i++) {
                if (null != this.slotModels[i]) {
                    int[] offsets;
                    int[] ranges;
                    if (this.useAltBuffers) {
                        offsets = this.slotModels[i].offsetsB;
                        ranges = this.slotModels[i].rangesB;
                    } else {
                        offsets = this.slotModels[i].offsetsA;
                        ranges = this.slotModels[i].rangesA;
                    }
                    if (offsets != null) {
                        for (int j = 0; j < offsets.length; j++) {
                            this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ offsets[j] >> 8) & 0xffL)]) * 994787612790367835L;
                            this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ offsets[j]) & 0xffL)]) * 994787612790367835L;
                        }
                    }
                    if (null != ranges) {
                        for (int j = 0; j < ranges.length; j++) {
                            this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ ranges[j] >> 8) & 0xffL)]) * 994787612790367835L;
                            this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ ranges[j]) & 0xffL)]) * 994787612790367835L;
                        }
                    }
                    if (this.slotModels[i].recolorTable != null) {
                        for (int j = 0; j < this.slotModels[i].recolorTable.length; j++) {
                            this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ this.slotModels[i].recolorTable[j] >> 8) & 0xffL)]) * 994787612790367835L;
                            this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ this.slotModels[i].recolorTable[j]) & 0xffL)]) * 994787612790367835L;
                        }
                    }
                    if (this.slotModels[i].textureTable != null) {
                        for (int j = 0; j < this.slotModels[i].textureTable.length; j++) {
                            this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ this.slotModels[i].textureTable[j] >> 8) & 0xffL)]) * 994787612790367835L;
                            this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ this.slotModels[i].textureTable[j]) & 0xffL)]) * 994787612790367835L;
                        }
                    }
                }
            }
        }
        for (int i = 0; i < 10; i++) {
            this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ this.animFrames[i]) & 0xffL)]) * 994787612790367835L;
        }
        this.hashKey = (7602799032345860563L * this.hashKey >>> 8 ^ crcTable[(int) ((7602799032345860563L * this.hashKey ^ (this.useAltBuffers ? 1 : 0)) & 0xffL)]) * 994787612790367835L;
    }

    /**
     * Same flow as buildSimpleModel without exception wrapping: delegate when sequenceId is set,
     * otherwise frameCache lookup, readiness pass, packed merge, recolour, store and optional
     * animated copy.
     */
    public Model buildCachedModel(Canvas2 canvas, int flags, CacheLoader entries, ConfigRegistry configRegistry, AnimationCache anims, ValueSource values, Evaluator evaluator, ModelModifier animator) {
        if (-1 != -2073943615 * this.sequenceId) {
            return configRegistry.getDefinition(-2073943615 * this.sequenceId, (byte) 7).buildCachedModel(canvas, flags, values, evaluator, animator, null, -1276886262);
        } else {
            int drawFlags = null != animator ? flags | animator.getDrawFlags(-2131973425) : flags;
            Model model;
            synchronized (frameCache) {
                model = (Model) frameCache.findObject(this.hashKey * 7602799032345860563L);
            }
            if (model == null || canvas.measureHeight(model.getFlags(), drawFlags) != 0) {
                if (model != null) {
                    drawFlags = canvas.measureWidth(drawFlags, model.getFlags());
                }
                int buildFlags = drawFlags;
                boolean missing = false;
                // Any part not yet loaded makes the whole call return null; there is no
                // lastHashKey fallback here.
                for (int slot = 0; slot < this.slotFlags.length; slot++) {
                    int slotValue = this.slotFlags[slot];
                    DecodedLayout layout = null;
                    if ((slotValue & 1073741824) != 0) {
                        if (this.slotModels != null && this.slotModels[slot] != null) {
                            layout = this.slotModels[slot];
                        }
                        if (!anims.loadDefinition(slotValue & 1073741823, -1625111080).isIconModelReady(this.useAltBuffers, layout, (byte) 1)) {
                            missing = true;
                        }
                    } else if ((slotValue & -2147483648) != 0) {
                        if (!entries.getOrLoadEntry(slotValue & 1073741823, (byte) 1).isEquipmentLoaded(621785460)) {
                            missing = true;
                        }
                    }
                }
                if (missing) {
                    return null;
                }
                MeshBuilder[] meshes = new MeshBuilder[this.slotFlags.length];
                int meshCount = 0;
                for (int slot = 0; slot < this.slotFlags.length; slot++) {
                    int slotValue = this.slotFlags[slot];
                    DecodedLayout layout = null;
                    if (0 != (slotValue & 1073741824)) {
                        if (this.slotModels != null && this.slotModels[slot] != null) {
                            layout = this.slotModels[slot];
                        }
                        MeshBuilder mesh = anims.loadDefinition(slotValue & 1073741823, 1024754708).buildIconModel(this.useAltBuffers, layout, 980904153);
                        if (null != mesh) {
                            meshes[meshCount++] = mesh;
                        }
                    } else if ((slotValue & -2147483648) != 0) {
                        MeshBuilder mesh = entries.getOrLoadEntry(slotValue & 1073741823, (byte) 1).getEquipmentModelScaled((byte) 76);
                        if (mesh != null) {
                            meshes[meshCount++] = mesh;
                        }
                    }
                }
                // Merge flags are the possibly widened drawFlags plus 16384.
                model = canvas.createGlyphCache(new MeshBuilder(meshes, meshCount), buildFlags | 16384, EffectSpawn.lastTickCounter * 740784141, 64, 768);
                for (int i = 0; i < 10; i++) {
                    for (int k = 0; k < bonePairs[i].length; k++) {
                        if (this.animFrames[i] < WorldRenderer.tileHeights[i][k].length) {
                            model.replaceColor(bonePairs[i][k], WorldRenderer.tileHeights[i][k][this.animFrames[i]]);
                        }
                    }
                }
                model.setFlags(drawFlags);
                synchronized (frameCache) {
                    frameCache.putPlain(model, this.hashKey * 7602799032345860563L);
                }
            }
            // Without an animator the cached instance itself is returned, so callers must not
            // alter it.
            if (animator == null) {
                return model;
            } else {
                Model out = model.copy((byte) 4, drawFlags, true);
                animator.drawSelfChecked(out, 0, -1945578059);
                return out;
            }
        }
    }

    /**
     * Same flow as buildCachedModel; shares frameCache and the hashKey key with it, so either can
     * hit a model the other built.
     */
    public Model buildCachedModelAlt(Canvas2 canvas, int flags, CacheLoader entries, ConfigRegistry configRegistry, AnimationCache anims, ValueSource values, Evaluator evaluator, ModelModifier animator) {
        if (-1 != -2073943615 * this.sequenceId) {
            return configRegistry.getDefinition(-2073943615 * this.sequenceId, (byte) 7).buildCachedModel(canvas, flags, values, evaluator, animator, null, 1266593979);
        } else {
            int drawFlags = null != animator ? flags | animator.getDrawFlags(-2060049049) : flags;
            Model model;
            synchronized (frameCache) {
                model = (Model) frameCache.findObject(this.hashKey * 7602799032345860563L);
            }
            if (model == null || canvas.measureHeight(model.getFlags(), drawFlags) != 0) {
                if (model != null) {
                    drawFlags = canvas.measureWidth(drawFlags, model.getFlags());
                }
                int buildFlags = drawFlags;
                boolean missing = false;
                for (int slot = 0; slot < this.slotFlags.length; slot++) {
                    int slotValue = this.slotFlags[slot];
                    DecodedLayout layout = null;
                    if ((slotValue & 1073741824) != 0) {
                        if (this.slotModels != null && this.slotModels[slot] != null) {
                            layout = this.slotModels[slot];
                        }
                        if (!anims.loadDefinition(slotValue & 1073741823, -2135336105).isIconModelReady(this.useAltBuffers, layout, (byte) 1)) {
                            missing = true;
                        }
                    } else if ((slotValue & -2147483648) != 0) {
                        if (!entries.getOrLoadEntry(slotValue & 1073741823, (byte) 1).isEquipmentLoaded(421091617)) {
                            missing = true;
                        }
                    }
                }
                if (missing) {
                    return null;
                }
                MeshBuilder[] meshes = new MeshBuilder[this.slotFlags.length];
                int meshCount = 0;
                for (int slot = 0; slot < this.slotFlags.length; slot++) {
                    int slotValue = this.slotFlags[slot];
                    DecodedLayout layout = null;
                    if (0 != (slotValue & 1073741824)) {
                        if (this.slotModels != null && this.slotModels[slot] != null) {
                            layout = this.slotModels[slot];
                        }
                        MeshBuilder mesh = anims.loadDefinition(slotValue & 1073741823, -109292582).buildIconModel(this.useAltBuffers, layout, 1532238972);
                        if (null != mesh) {
                            meshes[meshCount++] = mesh;
                        }
                    } else if ((slotValue & -2147483648) != 0) {
                        MeshBuilder mesh = entries.getOrLoadEntry(slotValue & 1073741823, (byte) 1).getEquipmentModelScaled((byte) 122);
                        if (mesh != null) {
                            meshes[meshCount++] = mesh;
                        }
                    }
                }
                // Only packed meshes are merged; meshCount can be zero when every slot is empty.
                model = canvas.createGlyphCache(new MeshBuilder(meshes, meshCount), buildFlags | 16384, EffectSpawn.lastTickCounter * 740784141, 64, 768);
                for (int i = 0; i < 10; i++) {
                    for (int k = 0; k < bonePairs[i].length; k++) {
                        if (this.animFrames[i] < WorldRenderer.tileHeights[i][k].length) {
                            model.replaceColor(bonePairs[i][k], WorldRenderer.tileHeights[i][k][this.animFrames[i]]);
                        }
                    }
                }
                model.setFlags(drawFlags);
                synchronized (frameCache) {
                    frameCache.putPlain(model, this.hashKey * 7602799032345860563L);
                }
            }
            if (animator == null) {
                return model;
            } else {
                Model out = model.copy((byte) 4, drawFlags, true);
                animator.drawSelfChecked(out, 0, 1669081594);
                return out;
            }
        }
    }

    /**
     * Applies expireNodes with the same threshold to modelCache and then frameCache; each is
     * locked separately, so the two locks are never held together.
     */
    public static void evictModelCaches(int threshold) {
        synchronized (modelCache) {
            modelCache.expireNodes(threshold, (short) 2776);
        }
        synchronized (frameCache) {
            frameCache.expireNodes(threshold, (short) 12282);
        }
    }

    /**
     * Same steps as buildFromThreeParts without exception wrapping; the packed key shares
     * frameCache with the hashKey-keyed builders.
     */
    public Model buildTripleModel(Canvas2 canvas, int flags, CacheLoader entries, ArchiveCache2 caches, ModelModifier animator, int first, int second, int third) {
        int drawFlags = animator != null ? flags | animator.getDrawFlags(-2073721287) : flags;
        long key = (long) third << 32 | second << 16 | first;
        Model model;
        synchronized (frameCache) {
            model = (Model) frameCache.findObject(key);
        }
        if (model == null || canvas.measureHeight(model.getFlags(), drawFlags) != 0) {
            if (null != model) {
                drawFlags = canvas.measureWidth(drawFlags, model.getFlags());
            }
            int buildFlags = drawFlags;
            MeshBuilder[] meshes = new MeshBuilder[3];
            int meshCount = 0;
            if (!entries.getOrLoadEntry(first, (byte) 1).isEquipmentLoaded(1259532258) || !entries.getOrLoadEntry(second, (byte) 1).isEquipmentLoaded(1510516744) || !entries.getOrLoadEntry(third, (byte) 1).isEquipmentLoaded(2069359182)) {
                return null;
            }
            MeshBuilder firstMesh = entries.getOrLoadEntry(first, (byte) 1).getEquipmentModelScaled((byte) 56);
            if (null != firstMesh) {
                meshes[meshCount++] = firstMesh;
            }
            MeshBuilder secondMesh = entries.getOrLoadEntry(second, (byte) 1).getEquipmentModelScaled((byte) 100);
            if (secondMesh != null) {
                meshes[meshCount++] = secondMesh;
            }
            MeshBuilder thirdMesh = entries.getOrLoadEntry(third, (byte) 1).getEquipmentModelScaled((byte) 88);
            if (thirdMesh != null) {
                meshes[meshCount++] = thirdMesh;
            }
            model = canvas.createGlyphCache(new MeshBuilder(meshes, meshCount), buildFlags | 16384, EffectSpawn.lastTickCounter * 740784141, 64, 768);
            for (int i = 0; i < 10; i++) {
                for (int k = 0; k < bonePairs[i].length; k++) {
                    if (this.animFrames[i] < WorldRenderer.tileHeights[i][k].length) {
                        model.replaceColor(bonePairs[i][k], WorldRenderer.tileHeights[i][k][this.animFrames[i]]);
                    }
                }
            }
            model.setFlags(drawFlags);
            synchronized (frameCache) {
                frameCache.putPlain(model, key);
            }
        }
        if (null == animator) {
            return model;
        } else {
            Model out = model.copy((byte) 4, drawFlags, true);
            animator.drawSelfChecked(out, 0, 526739637);
            return out;
        }
    }

    /**
     * Same steps as buildTripleModel; null when any of the three entries is not loaded.
     */
    public Model buildTripleModelAlt(Canvas2 canvas, int flags, CacheLoader entries, ArchiveCache2 caches, ModelModifier animator, int first, int second, int third) {
        int drawFlags = animator != null ? flags | animator.getDrawFlags(-1999971634) : flags;
        long key = (long) third << 32 | second << 16 | first;
        Model model;
        synchronized (frameCache) {
            model = (Model) frameCache.findObject(key);
        }
        if (model == null || canvas.measureHeight(model.getFlags(), drawFlags) != 0) {
            if (null != model) {
                drawFlags = canvas.measureWidth(drawFlags, model.getFlags());
            }
            int buildFlags = drawFlags;
            MeshBuilder[] meshes = new MeshBuilder[3];
            int meshCount = 0;
            if (!entries.getOrLoadEntry(first, (byte) 1).isEquipmentLoaded(1601166590) || !entries.getOrLoadEntry(second, (byte) 1).isEquipmentLoaded(1100751169) || !entries.getOrLoadEntry(third, (byte) 1).isEquipmentLoaded(504189193)) {
                return null;
            }
            MeshBuilder firstMesh = entries.getOrLoadEntry(first, (byte) 1).getEquipmentModelScaled((byte) 78);
            if (null != firstMesh) {
                meshes[meshCount++] = firstMesh;
            }
            MeshBuilder secondMesh = entries.getOrLoadEntry(second, (byte) 1).getEquipmentModelScaled((byte) 11);
            if (secondMesh != null) {
                meshes[meshCount++] = secondMesh;
            }
            MeshBuilder thirdMesh = entries.getOrLoadEntry(third, (byte) 1).getEquipmentModelScaled((byte) 21);
            if (thirdMesh != null) {
                meshes[meshCount++] = thirdMesh;
            }
            model = canvas.createGlyphCache(new MeshBuilder(meshes, meshCount), buildFlags | 16384, EffectSpawn.lastTickCounter * 740784141, 64, 768);
            for (int i = 0; i < 10; i++) {
                for (int k = 0; k < bonePairs[i].length; k++) {
                    if (this.animFrames[i] < WorldRenderer.tileHeights[i][k].length) {
                        model.replaceColor(bonePairs[i][k], WorldRenderer.tileHeights[i][k][this.animFrames[i]]);
                    }
                }
            }
            model.setFlags(drawFlags);
            synchronized (frameCache) {
                frameCache.putPlain(model, key);
            }
        }
        if (null == animator) {
            return model;
        } else {
            Model out = model.copy((byte) 4, drawFlags, true);
            animator.drawSelfChecked(out, 0, 79968638);
            return out;
        }
    }

    /**
     * Empties both caches, each under its own lock; lastHashKey is not reset, so getModel's
     * fallback lookup simply misses afterwards.
     */
    public static void clearModelCaches() {
        synchronized (modelCache) {
            modelCache.clear(-1395084115);
        }
        synchronized (frameCache) {
            frameCache.clear(-1395084115);
        }
    }

    /**
     * Sets the frame for one bonePairs row and rehashes; only indices 0-9 affect hashing and
     * recolouring.
     */
    public void setSlotOffset(int idx, int seq, byte flags) {
        try {
            this.animFrames[idx] = seq;
            this.crcDebug((byte) 40);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "va.a(" + ')');
        }
    }

    /**
     * Same count as getModelCacheCount.
     */
    public static int getCacheCountA() {
        synchronized (modelCache) {
            return modelCache.countLiveCapped(-1311492265);
        }
    }

    /**
     * Same count as getModelCacheCount.
     */
    public static int getCacheCountB() {
        synchronized (modelCache) {
            return modelCache.countLiveCapped(-1925480336);
        }
    }

    /**
     * Same flow as buildCachedModel; a missing part returns null and nothing is cached for that
     * key.
     */
    public Model buildModelSimple(Canvas2 canvas, int flags, CacheLoader entries, ConfigRegistry configRegistry, AnimationCache anims, ValueSource values, Evaluator evaluator, ModelModifier animator) {
        if (-1 != -2073943615 * this.sequenceId) {
            return configRegistry.getDefinition(-2073943615 * this.sequenceId, (byte) 7).buildCachedModel(canvas, flags, values, evaluator, animator, null, 1458204200);
        } else {
            int drawFlags = null != animator ? flags | animator.getDrawFlags(-2061567419) : flags;
            Model model;
            synchronized (frameCache) {
                model = (Model) frameCache.findObject(this.hashKey * 7602799032345860563L);
            }
            if (model == null || canvas.measureHeight(model.getFlags(), drawFlags) != 0) {
                if (model != null) {
                    drawFlags = canvas.measureWidth(drawFlags, model.getFlags());
                }
                int buildFlags = drawFlags;
                boolean missing = false;
                for (int slot = 0; slot < this.slotFlags.length; slot++) {
                    int slotValue = this.slotFlags[slot];
                    DecodedLayout layout = null;
                    if ((slotValue & 1073741824) != 0) {
                        if (this.slotModels != null && this.slotModels[slot] != null) {
                            layout = this.slotModels[slot];
                        }
                        if (!anims.loadDefinition(slotValue & 1073741823, -885564590).isIconModelReady(this.useAltBuffers, layout, (byte) 1)) {
                            missing = true;
                        }
                    } else if ((slotValue & -2147483648) != 0) {
                        if (!entries.getOrLoadEntry(slotValue & 1073741823, (byte) 1).isEquipmentLoaded(1179039231)) {
                            missing = true;
                        }
                    }
                }
                if (missing) {
                    return null;
                }
                // Packed meshes, as in the other frameCache builders.
                MeshBuilder[] meshes = new MeshBuilder[this.slotFlags.length];
                int meshCount = 0;
                for (int slot = 0; slot < this.slotFlags.length; slot++) {
                    int slotValue = this.slotFlags[slot];
                    DecodedLayout layout = null;
                    if (0 != (slotValue & 1073741824)) {
                        if (this.slotModels != null && this.slotModels[slot] != null) {
                            layout = this.slotModels[slot];
                        }
                        MeshBuilder mesh = anims.loadDefinition(slotValue & 1073741823, 974586701).buildIconModel(this.useAltBuffers, layout, 1702527531);
                        if (null != mesh) {
                            meshes[meshCount++] = mesh;
                        }
                    } else if ((slotValue & -2147483648) != 0) {
                        MeshBuilder mesh = entries.getOrLoadEntry(slotValue & 1073741823, (byte) 1).getEquipmentModelScaled((byte) 41);
                        if (mesh != null) {
                            meshes[meshCount++] = mesh;
                        }
                    }
                }
                model = canvas.createGlyphCache(new MeshBuilder(meshes, meshCount), buildFlags | 16384, EffectSpawn.lastTickCounter * 740784141, 64, 768);
                for (int i = 0; i < 10; i++) {
                    for (int k = 0; k < bonePairs[i].length; k++) {
                        if (this.animFrames[i] < WorldRenderer.tileHeights[i][k].length) {
                            model.replaceColor(bonePairs[i][k], WorldRenderer.tileHeights[i][k][this.animFrames[i]]);
                        }
                    }
                }
                model.setFlags(drawFlags);
                synchronized (frameCache) {
                    frameCache.putPlain(model, this.hashKey * 7602799032345860563L);
                }
            }
            if (animator == null) {
                return model;
            } else {
                Model out = model.copy((byte) 4, drawFlags, true);
                animator.drawSelfChecked(out, 0, 58251499);
                return out;
            }
        }
    }

    /**
     * Same as clearModelCaches.
     */
    public static void clearModelCachesAlt() {
        synchronized (modelCache) {
            modelCache.clear(-1395084115);
        }
        synchronized (frameCache) {
            frameCache.clear(-1395084115);
        }
    }

    /**
     * Same as setLocSlot: -1 clears the raw slot, otherwise the id is stored with bit 30 only when
     * the definition loads non-null.
     */
    public void setLocSlotAlt(int slot, int id, AnimationCache anims) {
        if (-1 == id) {
            this.slotFlags[slot] = 0;
            this.crcDebug((byte) 125);
        } else {
            if (anims.loadDefinition(id, -1565260974) == null) {
                return;
            }
            this.slotFlags[slot] = id | 1073741824;
            this.crcDebug((byte) 125);
        }
    }

    /**
     * Same as evictModelCaches: modelCache then frameCache, each under its own lock.
     */
    public static void trimModelCaches(int threshold) {
        synchronized (modelCache) {
            modelCache.expireNodes(threshold, (short) 3873);
        }
        synchronized (frameCache) {
            frameCache.expireNodes(threshold, (short) -21738);
        }
    }

    /**
     * Same as clearModelCaches.
     */
    public static void clearModelCachesFinal() {
        synchronized (modelCache) {
            modelCache.clear(-1395084115);
        }
        synchronized (frameCache) {
            frameCache.clear(-1395084115);
        }
    }

    /**
     * Calls expireAll on modelCache and then frameCache, each under its own lock.
     */
    public static void flushModelCaches() {
        synchronized (modelCache) {
            modelCache.expireAll(-1609218199);
        }
        synchronized (frameCache) {
            frameCache.expireAll(-1513280766);
        }
    }

    /**
     * Same as flushModelCaches.
     */
    public static void flushModelCachesAlt() {
        synchronized (modelCache) {
            modelCache.expireAll(-1985424880);
        }
        synchronized (frameCache) {
            frameCache.expireAll(-1513773500);
        }
    }

    /**
     * Same as flushModelCaches.
     */
    public static void flushModelCachesLast() {
        synchronized (modelCache) {
            modelCache.expireAll(-1723312148);
        }
        synchronized (frameCache) {
            frameCache.expireAll(-2133995166);
        }
    }

    /**
     * Takes the string at the object locals counter after moving the counter down, trims its last
     * character when ScriptArgs.popIntArray returns non-null, and parses the result into the
     * primary handler arguments.
     */
    static final void setStringOperand(ClientState clientState, ItemContainer container, ScriptState scriptState, int unused) {
        try {
            String str = (String) scriptState.objectLocals[(scriptState.counter -= 673486479) * 1858979951];
            if (ScriptArgs.popIntArray(str, scriptState, (byte) -72) != null) {
                str = str.substring(0, str.length() - 1);
            }
            // Setting hasScriptHooks after the arguments are assigned marks the client state as
            // having handlers to run.
            clientState.primaryHandlerArgs = SlotStateA.readArgs(str, scriptState, 1907358135);
            clientState.hasScriptHooks = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "va.ne(" + ')');
        }
    }

    /**
     * Combines four consecutive int stack values into one and writes it back. With values a, b, c,
     * d read from the adjusted pointer the result is a + (b << 14) + (c << 28) + d; for 3, 2, 1, 0
     * that is 3 + 32768 + 268435456 = 268468227.
     */
    static final void readPackedInt(ScriptState scriptState, int unused) {
        try {
            scriptState.stackPointer -= -977913284;
            int pkval = scriptState.intStack[scriptState.stackPointer * -1658466193] + (scriptState.intStack[1 + scriptState.stackPointer * -1658466193] << 14) + (scriptState.intStack[2 + scriptState.stackPointer * -1658466193] << 28) + scriptState.intStack[3 + -1658466193 * scriptState.stackPointer];
            // The pointer is adjusted again and the result goes into the slot just below it.
            scriptState.intStack[(scriptState.stackPointer -= 244478321) * -1658466193 - 1] = pkval;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "va.wg(" + ')');
        }
    }

    /**
     * Starts a lookup: a fresh ViewState takes its index from the int stack, loads the definition
     * through StringUtils.sharedHolder and gets a values array sized by the definition's length. A
     * null definition ends in a wrapped exception.
     */
    static final void initLookupState(ScriptState scriptState, byte unused) {
        try {
            scriptState.sceneState = new ViewState();
            scriptState.sceneState.index = scriptState.intStack[(scriptState.stackPointer -= -244478321) * -1658466193] * 1749838983;
            scriptState.sceneState.definition = StringUtils.sharedHolder.loadEntryIndexed(scriptState.sceneState.index * 1703450935, 1327150291);
            scriptState.sceneState.values = new int[scriptState.sceneState.definition.getLength(665824208)];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "va.afh(" + ')');
        }
    }

    /**
     * Forwards the current window mode setting only when full screen is enabled and a frame
     * exists; otherwise it does nothing.
     */
    static final void maybeSendRequest(ScriptState scriptState, int unused) {
        try {
            if (FullScreen.enabled && null != Registry.frame) {
                ClientState.forwardRequest(ConfigDefinition.sharedCache.windowMode.getValue(47697091), -1, -1, false, -146457048);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "va.aib(" + ')');
        }
    }

    /**
     * Takes a scale and a duration from the int stack and sets them as the camera target and
     * transition time.
     */
    static final void applyCameraZoom(ScriptState scriptState, int unused) throws ClientException {
        try {
            scriptState.stackPointer -= -488956642;
            int scale = scriptState.intStack[-1658466193 * scriptState.stackPointer];
            int durationMs = scriptState.intStack[scriptState.stackPointer * -1658466193 + 1];
            Vector3 target = Vector3.obtain(scale, scale, scale);
            // A component of -1 becomes positive infinity before the target is set.
            if (target.vx == -1.0F) {
                target.vx = Float.POSITIVE_INFINITY;
            }
            if (-1.0F == target.vy) {
                target.vy = Float.POSITIVE_INFINITY;
            }
            if (target.vz == -1.0F) {
                target.vz = Float.POSITIVE_INFINITY;
            }
            PlayerState.sharedContext.setTarget(target, -779940952);
            // Milliseconds become seconds: 1500 gives 1.5.
            PlayerState.sharedContext.setTransitionTime(durationMs / 1000.0F, -920181272);
            // The vector is recycled only after both setters have read it.
            target.recycle();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "va.akg(" + ')');
        }
    }

    /**
     * Marches from the start point toward the target at fractions 0, 0.1, 0.2 and on up to about
     * 1.0, returning the first fraction where the terrain height sample is below the point's y, or
     * -1 when none is. Each depth level from 2 upward refines the hit between the previous and
     * current samples.
     */
    static float raycastTerrain(float x, float y, float z, float targetX, float targetY, float targetZ, int depth, int unused) {
        try {
            float dx = targetX - x;
            float dy = targetY - y;
            float dz = targetZ - z;
            float prevX = 0.0F;
            float prevY = 0.0F;
            float prevZ = 0.0F;
            World tile = client.worldView.getSceneRendererWithFlag(-1522409321);
            float step = 0.0F;
            while (step < 1.1F) {
                float sampleX = x + dx * step;
                float sampleY = y + dy * step;
                float sampleZ = z + dz * step;
                // World units map to tiles by >> 9, so 512 units make one tile; samples on tile 0
                // or outside the map are skipped.
                int tileX = (int) sampleX >> 9;
                int tileZ = (int) sampleZ >> 9;
                if (tileX > 0 && tileZ > 0 && tileX < client.worldView.getMapWidth((short) 17344) && tileZ < client.worldView.getMapHeight(1529318686)) {
                    int plane = ((Player) client.sharedBuffer).plane;
                    // Below plane 3, a tile whose level-1 collision flags have bit 2 set is
                    // sampled one plane higher.
                    if (plane < 3 && (client.worldView.getCollisionGrid(2054484688).flags[1][tileX][tileZ] & 2) != 0) {
                        plane++;
                    }
                    if (tile.heightMaps[plane].sampleChecked((int) sampleX, (int) sampleZ, (byte) -71) < sampleY) {
                        if (depth >= 2) {
                            // Refinement: the recursive fraction scales the last 0.1 interval.
                            // Example: a hit at 0.5 with a sub-result of 0.3 gives 0.4 + 0.03 =
                            // 0.43.
                            return step - 0.1F + raycastTerrain(prevX, prevY, prevZ, sampleX, sampleY, sampleZ, depth - 1, 1410193481) * 0.1F;
                        }
                        return step;
                    }
                }
                prevX = sampleX;
                prevY = sampleY;
                prevZ = sampleZ;
                step += 0.1F;
            }
            return -1.0F;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "va.bc(" + ')');
        }
    }

    /**
     * Draws 10000 glyph batches on a fresh 100x100 canvas and returns the elapsed monotonic time
     * as an int, so a larger result means a slower renderer. The canvas is filled and released
     * before returning.
     */
    public static int benchmarkRender(int unused) {
        try {
            Canvas nativeCanvas = new Canvas();
            nativeCanvas.setSize(100, 100);
            Canvas2 canvas = CanvasFactory.create(0, nativeCanvas, null, null, null, null, null, null, 0, -2034190114);
            long startTime = MonotonicClock.currentTime(-629132516);
            for (int iter = 0; iter < 10000; iter++) {
                canvas.drawGlyphs(5, 10, 100.0F, 75, 50, 100.0F, 15, 90, 100.0F, -65536, -65536, -65536, 1);
            }
            int benchScore = (int) (MonotonicClock.currentTime(-1524003061) - startTime);
            canvas.fillBox(0, 0, 100, 100, -16777216, -224999893);
            canvas.releaseAll((byte) -33);
            return benchScore;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "va.d(" + ')');
        }
    }

    /**
     * Same as setStringOperand but stores the parsed arguments as the secondary handler arguments.
     */
    static final void setSecondaryString(ClientState clientState, ItemContainer container, ScriptState scriptState, byte unused) {
        try {
            String str = (String) scriptState.objectLocals[(scriptState.counter -= 673486479) * 1858979951];
            if (ScriptArgs.popIntArray(str, scriptState, (byte) -7) != null) {
                str = str.substring(0, str.length() - 1);
            }
            clientState.secondaryHandlerArgs = SlotStateA.readArgs(str, scriptState, 1667164621);
            clientState.hasScriptHooks = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "va.lv(" + ')');
        }
    }

    /**
     * Bakes the minimap image for the current map: returns false when the canvas is unsupported or
     * any needed tile cannot be placed yet, otherwise renders each cell and level into
     * NodeCache.viewport, restores canvas state and rebuilds the marker list, then returns true.
     */
    static boolean canRenderMinimap(Canvas2 canvas, int collisionPlane, int unused) {
        try {
            canvas.beginScene();
            MonotonicClock.currentTime(-1407477293);
            if (!canvas.isSupported(-1146505694)) {
                return false;
            }
            int terrainMaxX = client.worldView.getMapWidth((short) 7856);
            int terrainMaxY = client.worldView.getMapHeight(1529318686);
            CollisionMap collisionMap = client.worldView.getCollisionGrid(2054484688);
            World tile = client.worldView.getSceneRendererWithFlag(-1522409321);
            // If the player stands on a tile marked in visibilityGrid, every level from 0 is drawn
            // instead of starting at collisionPlane; path coordinates are shifted by 3 to index
            // the grid.
            int startPlane = collisionPlane;
            if (client.sharedBuffer != null) {
                int playerTileX = client.sharedBuffer.pathX[0] >> 3;
                int playerTileY = client.sharedBuffer.pathY[0] >> 3;
                if (playerTileX >= 0 && playerTileX < RenderState.visibilityGrid.length && playerTileY >= 0 && playerTileY < RenderState.visibilityGrid[playerTileX].length && RenderState.visibilityGrid[playerTileX][playerTileY]) {
                    startPlane = 0;
                }
            }
            // The map is drawn in square cells of half its width; a 104-wide map gives cells
            // starting at 0 and 52. Batched mode below uses one cell of full width.
            int step = terrainMaxX / 2;
            int baseX = 0;
            int baseY = 0;
            boolean collisionReady = true;
            // Readiness pass over every tile and level: levels below collisionPlane always count,
            // others only when isStepAllowed; a walkable tile is checked one level lower, and
            // level -1 is skipped. One false result stops the bake before any image is allocated.
            for (int x = baseX; x < baseX + terrainMaxX; x++) {
                for (int y = baseY; y < terrainMaxY + baseY; y++) {
                    for (int level = startPlane; level <= 3; level++) {
                        if (level < collisionPlane || collisionMap.isStepAllowed(collisionPlane, level, x, y, 1704859296)) {
                            int env = level;
                            if (collisionMap.isWalkableChecked(x, y, (byte) 96)) {
                                env--;
                            }
                            if (env >= 0) {
                                collisionReady &= ColorChannel.canPlaceAt(env, x, y, (byte) 1);
                            }
                        }
                    }
                }
            }
            if (!collisionReady) {
                return false;
            }
            int pad = 48;
            // Four pixels per tile plus a 48-pixel border on each side; a 104-tile map gives 48 +
            // 48 + 416 = 512.
            int imgSize = pad + (pad + terrainMaxX * 4);
            int[] pixels = new int[imgSize * imgSize];
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] = 0;
            }
            Batch layer = null;
            int originOffsetX = 0;
            int originOffsetY = 0;
            // Batched mode draws into a raster layer with its own depth target, offset by the
            // border; otherwise the viewport is a texture built from the pixel array.
            if (PlayerState.batched) {
                NodeCache.viewport = canvas.createRaster(imgSize, imgSize, false, true);
                layer = canvas.newLayer();
                layer.attachColor(0, NodeCache.viewport.asTarget());
                layer.attachDepth(canvas.createFilter(imgSize, imgSize));
                canvas.pushLayer(layer, -1497077538);
                step = terrainMaxX;
                originOffsetX = pad;
                originOffsetY = pad;
                canvas.setSize(1, 0);
            } else {
                NodeCache.viewport = canvas.createTextureFromArray(pixels, 0, imgSize, imgSize, imgSize, 845931314);
            }
            client.worldView.getMapLoaderWithFlag(984120373).initLighting((byte) 6);
            // Border colour: each channel is 238 plus a random offset from -10 to 9, so 228-247,
            // made opaque. The shift binds after the additions.
            int r0 = 238 + (int) (Math.random() * 20.0D) - 10 << 16;
            int g0 = 238 + (int) (Math.random() * 20.0D) - 10 << 8;
            int b0 = 238 + (int) (Math.random() * 20.0D) - 10;
            int border = 0xFF000000 | r0 + g0 + b0;
            // The shade colour gets only a random red channel in the same range, plus full alpha.
            r0 = 238 + (int) (Math.random() * 20.0D) - 10;
            int shade = 0xFF000000 | r0 << 16;
            // Grid colour is a near-black random value of 0-7 per channel, with no alpha bits.
            r0 = (int) (Math.random() * 8.0D) << 16;
            g0 = (int) (Math.random() * 8.0D) << 8;
            b0 = (int) (Math.random() * 8.0D);
            int grid = r0 | g0 | b0;
            // One entry per tile of a cell plus one extra row and column on each side.
            boolean[][] bakeMask = new boolean[step + 1 + 1][step + 1 + 1];
            canvas.getClipBounds(PlayerState.viewBounds);
            canvas.beginBatch();
            for (int cellX = baseX; cellX < terrainMaxX + baseX; cellX += step) {
                for (int cellY = baseY; cellY < terrainMaxY + baseY; cellY += step) {
                    int destX = originOffsetX;
                    int destY = originOffsetY;
                    // The source window grows by one tile on each inner edge so neighbouring cells
                    // overlap; the destination moves 4 pixels (one tile) for a shifted X start or
                    // Y end.
                    int sourceStartX = cellX;
                    if (sourceStartX > 0) {
                        sourceStartX--;
                        destX += 4;
                    }
                    int sourceStartY = cellY;
                    if (sourceStartY > 0) {
                        sourceStartY--;
                    }
                    int sourceEndX = cellX + step;
                    if (sourceEndX < terrainMaxX) {
                        sourceEndX++;
                    }
                    int sourceEndY = cellY + step;
                    if (sourceEndY < terrainMaxY) {
                        sourceEndY++;
                        destY += 4;
                    }
                    // With noClip the batch is closed; otherwise the cell area is filled first.
                    if (PlayerState.noClip) {
                        canvas.endBatch();
                    } else {
                        canvas.fillRect(0, 0, destX + 4 * step, destY + 4 * step);
                    }
                    canvas.setSize(3, -16777216);
                    // Clamped so the mask loops never read past the map width.
                    int localStepX = step;
                    if (localStepX > terrainMaxX - 1) {
                        localStepX = terrainMaxX - 1;
                    }
                    // Per level: fill the walkability mask, draw the height map for the source
                    // window, then draw tile decorations for offsets from -4 up to step - 1 around
                    // the cell.
                    for (int level = startPlane; level <= 3; level++) {
                        for (int px = 0; px <= localStepX; px++) {
                            for (int py = 0; py <= localStepX; py++) {
                                if (level < collisionPlane) {
                                    bakeMask[px][py] = true;
                                } else {
                                    bakeMask[px][py] = collisionMap.isStepAllowed(collisionPlane, level, px + sourceStartX, py + sourceStartY, 614536824);
                                }
                            }
                        }
                        tile.heightMaps[level].drawMinimap(originOffsetX, originOffsetY, 1024, sourceStartX, sourceStartY, sourceEndX, sourceEndY, bakeMask);
                        for (int ox = -4; ox < step; ox++) {
                            for (int oy = -4; oy < step; oy++) {
                                int sampleX = cellX + ox;
                                int sampleY = cellY + oy;
                                if (sampleX >= baseX && sampleY >= baseY) {
                                    boolean allowed;
                                    if (level < collisionPlane) {
                                        allowed = true;
                                    } else {
                                        allowed = collisionMap.isStepAllowed(collisionPlane, level, sampleX, sampleY, 174562756);
                                    }
                                    if (allowed) {
                                        int env = level;
                                        if (collisionMap.isWalkableChecked(sampleX, sampleY, (byte) 96)) {
                                            env = level - 1;
                                        }
                                        if (env >= 0) {
                                            // Y is flipped within the cell: with step 52, oy 0
                                            // lands at destY + 204 and oy 51 at destY.
                                            XpTable.drawTileDecorations(canvas, env, sampleX, sampleY, destX + ox * 4, destY + (step - oy) * 4 - 4, border, shade, (byte) 118);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Overlays the grid colour on the cell in mode 2.
                    canvas.fillRegion(destX, destY, 4 * step, step * 4, grid, 2);
                    canvas.beginScene();
                    if (!PlayerState.batched) {
                        // Non-batched mode copies each finished cell into the viewport, flipping
                        // Y: with a 104-tile height and step 52, cellY 0 goes to y 256 and cellY
                        // 52 to y 48.
                        NodeCache.viewport.copyRegion(4 * (cellX - baseX) + 48, 48 + terrainMaxY * 4 - 4 * (cellY - baseY) - step * 4, step * 4, 4 * step, destX, destY);
                        // With noClip the partial image is shown and ticks are flushed; exceptions
                        // there are swallowed so a preview problem cannot stop the bake.
                        if (PlayerState.noClip) {
                            NodeCache.viewport.drawAt(256, 0);
                            try {
                                canvas.ensureInit(-1093915942);
                                ScriptEngine.flushTicks(2000L);
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            }
            // Batched mode pops the layer once after all cells, then shows the result the same way
            // under noClip.
            if (PlayerState.batched) {
                canvas.popLayer(layer, (byte) -54);
                if (PlayerState.noClip) {
                    NodeCache.viewport.drawAt(256, 0);
                    try {
                        canvas.ensureInit(-1231736774);
                        ScriptEngine.flushTicks(2000L);
                    } catch (Exception ignored) {
                    }
                }
            }
            // Restores normal drawing: closes the batch, refills the view bounds saved before the
            // bake and resets the canvas size setting.
            canvas.endBatch();
            canvas.fillRect(PlayerState.viewBounds[0], PlayerState.viewBounds[1], PlayerState.viewBounds[2], PlayerState.viewBounds[3]);
            canvas.setSize(1, 1);
            CharUtil.enableAllTabs((byte) -99);
            PlayerState.stage = 0;
            PlayerState.valueSink.unlinkAll((byte) 0);
            // Unless entities are skipped, the marker list is rebuilt from the static map elements
            // on the player's plane.
            if (!PlayerState.skipEntities) {
                Token.markReachable(collisionPlane, (byte) -20);
                ScriptRunner markers = client.worldView.getStaticElementsWithFlag((byte) 24);
                if (null != markers) {
                    MapScene.elementTypes.createCaches(1024, 64, (byte) -28);
                    Tile baseTile = client.worldView.getOrigin(1730100937);
                    for (int index = 0; index < markers.count * -1249826189; index++) {
                        // Packed word: plane from bit 28 up, x in bits 14-27, y in bits 0-13.
                        // Example (1 << 28) | (3300 << 14) | 3200 gives plane 1, x 3300, y 3200,
                        // then made local by subtracting the decoded origin.
                        int packed = markers.ids[index];
                        if (packed >> 28 == ((Player) client.sharedBuffer).plane) {
                            int localX = (packed >> 14 & 0x3FFF) - 1173341559 * baseTile.x;
                            int localY = (packed & 0x3FFF) - -2081556113 * baseTile.y;
                            if (localX >= 0 && localX < terrainMaxX && localY >= 0 && localY < terrainMaxY) {
                                PlayerState.valueSink.appendNode(new ValueHolder(index), (byte) 69);
                            } else {
                                // Elements anchored outside the map are still kept when their
                                // type's bounds reach into it.
                                LocType locType = MapScene.elementTypes.loadModel(markers.values[index], 1225523971);
                                if (null != locType.bounds && localX + -342612123 * locType.boundsMaxA >= 0 && localX + 1124622597 * locType.boundsMinA < terrainMaxX && localY + 939235041 * locType.boundsMaxB >= 0 && localY + locType.boundsMinB * 1533103385 < terrainMaxY) {
                                    PlayerState.valueSink.appendNode(new ValueHolder(index), (byte) -49);
                                }
                            }
                        }
                    }
                    // The element type caches are sized 1024 during the scan and set back to 128
                    // afterwards.
                    MapScene.elementTypes.createCaches(128, 64, (byte) 23);
                }
            }
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "va.u(" + ')');
        }
    }
}
