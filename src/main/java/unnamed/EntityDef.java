/*
 * Decodes a definition from an opcode stream, where readFrom, decode and decodeAll loop over
 * decodeOpcode until they meet opcode 0, and then serves three kinds of output from the decoded
 * fields. It builds MeshBuilder meshes for the normal and alternate model slots, cached Model
 * instances keyed by cacheKey and canvas id, and 36x32 ARGB icon pixel arrays. An amount above 1
 * can redirect a variant lookup or a render to another definition loaded through engine, chosen by
 * varpIds and tintThresholds. The copy methods fill this definition from a source (model and pose)
 * and a template (name, slots, options), picking fields by a Physics mode. All model paths read
 * through engine.secondaryArchive, and the readiness checks report whether those same files are
 * present before a build.
 */
package unnamed;

import java.util.Arrays;

/**
 * Holds the values given at construction; only flags and label can change afterwards.
 *
 * Item-like definition decoded from an opcode stream. It can build meshes and cached render
 * models, draw 36x32 inventory icons, and be derived from other definitions through the copy
 * methods. Most int fields are stored multiplied by a constant. Every read of a field multiplies
 * by one constant and every write by another, and each use in this class keeps the same pair. New
 * code touching a field must copy the constants from an existing read or write of that field.
 */
public class EntityDef extends LinkNode implements Definable {

	/**
	 * Decodes duration with its read multiplier; any RuntimeException is rethrown wrapped with
	 * this method's tag.
	 */
	public long getDuration(int i) {
		try {
			return -3528506571256460869L * duration;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ano.d(" + ')');
		}
	}

	/**
	 * Decodes stamp the same way getDuration decodes duration.
	 */
	public long getStamp(int i) {
		try {
			return 320680673629404209L * stamp;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ano.p(" + ')');
		}
	}

	/**
	 * Unwrapped form of getDuration(int).
	 */
	public long getDuration() {
		return -3528506571256460869L * duration;
	}

	int count;

	String category;

	public String name;

	int sizeX;

	long stamp;

	int flags;

	int sizeY;

	long duration;

	int pageCount;

	boolean visible;

	String label;

	boolean loop;

	boolean locked;

	/**
	 * Each int and long argument is stored times its write constant, and strings and booleans as
	 * given; no other field is touched, so the model and opcode fields keep Java defaults.
	 */
	EntityDef(String name, String category, int sizeX, int flags, int sizeY, long stamp, int count, int pageCount, boolean visible, boolean loop, long duration, boolean locked) {
		try {
			this.category = category;
			this.name = name;
			this.sizeX = -2050068767 * sizeX;
			this.flags = 756698175 * flags;
			this.sizeY = -1775780749 * sizeY;
			this.stamp = -6431830311635100463L * stamp;
			this.count = count * -1854319907;
			this.pageCount = pageCount * 1112339821;
			this.visible = visible;
			this.loop = loop;
			this.duration = duration * -2638579323572333709L;
			this.locked = locked;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ano.<init>(" + (')'));
		}
	}

    public static final int VARIANT_ALTERNATE = 1;
    public int ambientSoundRadius;
    public static final int VARIANT_SECONDARY = 2;
    public int price;
    public int animationSpeed;
    public int scaleY;
    AnimationCache engine;
    PlayerState params;
    public int contrast;
    public int animationIdC;
    /**
     * Five ids from opcodes 150 to 154, at index opcode - 150. The array is null until the first
     * of those opcodes is read and holds -1 in every slot not given.
     */
    int[] alternateIds;
    /**
     * Replacement colours paired by index with recolorFrom; opcode 40 sizes both arrays from the
     * same count.
     */
    short[] recolorTo;
    /**
     * Opcode 42 palette indices. In the render-model and icon paths, entry i, read as unsigned,
     * picks palette[i] for recolorFrom[i] instead of recolorTo[i]; buildModel ignores it.
     */
    byte[] recolorIndices;
    /**
     * Texture ids to replace, paired by index with textureTo; opcode 41 sizes both.
     */
    short[] textureFrom;
    short[] textureTo;
    /**
     * For opcode 44, one entry per mask bit up to the highest set bit: the running count of set
     * bits below it, or -1 where the bit is clear.
     */
    byte[] modelLayerA;
    int shadowLevel;
    int translateXB;
    public int rotationX;
    public int rotationY;
    public int rotationZ;
    public int translateX;
    public boolean castsShadow;
    int offsetBZ;
    /**
     * Colours to find in the mesh or model; a null array means no recolouring in any build path.
     */
    short[] recolorFrom;
    int offsetBY;
    /**
     * Ten definition ids from opcodes 100 to 109, paired by slot with tintThresholds; non-null
     * only after one of those opcodes.
     */
    int[] varpIds;
    int underlayA;
    /**
     * Opcodes 35 to 39 write into index opcode - 35 without creating the array; the copy methods
     * always give it five entries.
     */
    public String[] options;
    /**
     * Six slots filled with -1 on first use; opcodes 142 to 146 write indices 0 to 4, so index 5
     * stays -1.
     */
    int[] multiVarpIds;
    /**
     * 256 entries, so any byte masked with 0xff is a valid index.
     */
    public static short[] palette = new short[256];
    public int width;
    public int height;
    /**
     * Low part of the modelCache key; the canvas id is shifted in above bit 29.
     */
    int cacheKey;
    int alt0;
    int alt1;
    int base0;
    int base1;
    static final int MULTI_ID_COUNT = 6;
    int base2;
    int alt2;
    int offsetBX;
    int offsetAY;
    public int transformDivisor;
    int offsetAZ;
    public int ambientSound;
    int overlayA;
    int underlayB;
    int brightness;
    int offsetAX;
    int modelId;
    /**
     * Minimum amount for the same slot of varpIds; a zero threshold disables its slot.
     */
    int[] tintThresholds;
    public int animationFrameA;
    public int animationIdA;
    int animationFrameB;
    public int animationIdB;
    public int animationFrameD;
    public int animationIdD;
    String transformName;
    int overlayB;
    public static final int VARIANT_NORMAL = 0;
    /**
     * Opcodes 30 to 34 write into index opcode - 30; decodeOpcode does not create this array, so
     * it must exist before those opcodes are read.
     */
    public String[] actions;
    int saturation;
    public int interactType;
    int translateZB;
    public int translateZ;
    public boolean mirror;
    public int minimapLevel;
    /**
     * Same layout as modelLayerA, built from opcode 45.
     */
    byte[] modelLayerB;
    /**
     * Opcode 132 list of unsigned-short ids, sized by the count byte before them.
     */
    public int[] sequencedModels;
    public int yOffset;
    int animationFrameC;
    static final int ALTERNATE_ID_COUNT = 5;
    public boolean resizeFlag;
    public int resizeValue;
    public boolean clipped;
    /**
     * Closing tag appended by each formatAmount variant.
     */
    static String colEnd = "</col>";

    /**
     * Sets every field to its default in encoded form. name and transformName default to the text
     * "null", and opcode arrays stay null until their opcodes are read.
     */
    EntityDef() {
        try {
            this.contrast = -1429242119;
            this.name = "null";
            this.scaleY = 945987120;
            this.rotationX = 0;
            this.rotationY = 0;
            this.rotationZ = 0;
            this.translateX = 0;
            this.translateZ = 0;
            this.interactType = 0;
            this.ambientSoundRadius = 576603621;
            this.price = 999897811;
            this.castsShadow = false;
            this.width = -640503757;
            this.height = -1230603083;
            this.ambientSound = 24551515;
            this.alt0 = 298539809;
            this.alt1 = -1899331125;
            this.base0 = 750281083;
            this.base1 = 986491397;
            this.alt2 = 870453133;
            this.base2 = -618416993;
            this.offsetAX = 0;
            this.offsetBX = 0;
            this.offsetAY = 0;
            this.offsetBY = 0;
            this.offsetAZ = 0;
            this.offsetBZ = 0;
            this.underlayA = 1443890287;
            this.underlayB = -1342286445;
            this.overlayA = 620872615;
            this.overlayB = -86863601;
            this.animationFrameA = 747578019;
            this.animationIdA = 361436573;
            this.animationFrameB = -1458670571;
            this.animationIdB = -1394396719;
            this.animationFrameD = 24198601;
            this.animationIdD = -263899719;
            this.transformName = "null";
            this.transformDivisor = 0;
            this.brightness = -598528640;
            this.shadowLevel = -2126936192;
            this.saturation = 698164096;
            this.translateXB = 0;
            this.translateZB = 0;
            this.animationSpeed = 0;
            this.mirror = false;
            this.minimapLevel = 0;
            this.yOffset = 0;
            this.animationFrameC = -1868235533;
            this.animationIdC = 680350409;
            this.resizeFlag = false;
            this.clipped = false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("zk.<init>(").append(')').toString());
        }
    }

    /**
     * Returns multiVarpIds[index], or -1 when no opcode 142 to 146 was decoded. An index outside 0
     * to 5 throws, and the exception is rethrown wrapped.
     */
    public int getAsValue(int index, int dummy) {
        try {
            return this.multiVarpIds == null ? -1 : this.multiVarpIds[index];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("zk.r(").append(')').toString());
        }
    }

    /**
     * Returns the definition to use for a stack of amount items. The scan keeps the last slot
     * whose nonzero threshold the amount reaches and loads that id through engine. Example:
     * thresholds {10, 100, 0, ...} give slot 1 for amount 150, slot 0 for amount 50 and this
     * definition for amount 5.
     */
    public EntityDef resolveVariant(int amount, byte dummy) {
        try {
            if (null != this.varpIds && amount > 1) {
                int variantId = -1;
                // All ten slots are scanned without an early exit, so a later matching slot
                // overrides an earlier one whatever their threshold sizes.
                for (int slot = 0; slot < 10; ++slot) {
                    // A threshold of 0 never matches, which keeps slots that no opcode set out of
                    // the scan.
                    if (amount >= this.tintThresholds[slot] && this.tintThresholds[slot] != 0) {
                        variantId = this.varpIds[slot];
                    }
                }
                // varpIds entries are unsigned shorts and cannot be -1, so -1 here means no slot
                // matched.
                if (variantId != -1) {
                    return this.engine.loadDefinition(variantId, 648479880);
                }
            }
            return this;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("zk.v(").append(')').toString());
        }
    }

    /**
     * Unwrapped form of resolveVariant.
     */
    public EntityDef resolveVariantD(int amount) {
        if (null != this.varpIds && amount > 1) {
            int variantId = -1;
            for (int slot = 0; slot < 10; ++slot) {
                if (amount >= this.tintThresholds[slot] && this.tintThresholds[slot] != 0) {
                    variantId = this.varpIds[slot];
                }
            }
            if (variantId != -1) {
                return this.engine.loadDefinition(variantId, -344313145);
            }
        }
        return this;
    }

    /**
     * Another unwrapped copy of resolveVariant; the scan and return rules are identical.
     */
    public EntityDef resolveVariantB(int amount) {
        if (null != this.varpIds && amount > 1) {
            int variantId = -1;
            for (int slot = 0; slot < 10; ++slot) {
                if (amount >= this.tintThresholds[slot] && this.tintThresholds[slot] != 0) {
                    variantId = this.varpIds[slot];
                }
            }
            if (variantId != -1) {
                return this.engine.loadDefinition(variantId, 939784835);
            }
        }
        return this;
    }

    /**
     * Another unwrapped copy of resolveVariant.
     */
    public EntityDef resolveVariantC(int amount) {
        if (null != this.varpIds && amount > 1) {
            int variantId = -1;
            for (int slot = 0; slot < 10; ++slot) {
                if (amount >= this.tintThresholds[slot] && this.tintThresholds[slot] != 0) {
                    variantId = this.varpIds[slot];
                }
            }
            if (variantId != -1) {
                return this.engine.loadDefinition(variantId, -252930229);
            }
        }
        return this;
    }

    /**
     * Builds the up-to-three-part mesh for one slot. alternate picks layout.offsetsB or base0 to
     * base2; otherwise layout.offsetsA or alt0 to alt2 are used. A present layout array replaces
     * all three ids at once. Returns null when the first id is -1 or the first part cannot be
     * loaded. The parts are then merged, shifted by the slot's offsets, recoloured and retextured.
     */
    public final MeshBuilder buildModel(boolean alternate, DecodedLayout layout) {
        int firstId;
        int secondId;
        int thirdId;
        // The layout is consulted first, and only its offsets array for the requested slot
        // matters; a layout without that array falls back to this definition's ids.
        if (alternate) {
            if (layout != null && null != layout.offsetsB) {
                firstId = layout.offsetsB[0];
                secondId = layout.offsetsB[1];
                thirdId = layout.offsetsB[2];
            } else {
                firstId = 750627405 * this.base0;
                secondId = this.base1 * -1956745933;
                thirdId = this.base2 * 1016305825;
            }
        } else if (null != layout && layout.offsetsA != null) {
            firstId = layout.offsetsA[0];
            secondId = layout.offsetsA[1];
            thirdId = layout.offsetsA[2];
        } else {
            firstId = -584050913 * this.alt0;
            secondId = 764699677 * this.alt1;
            thirdId = -384944965 * this.alt2;
        }

        // -1 in the first id means the slot has no model, so nothing is loaded.
        if (-1 == firstId) {
            return null;
        }
        // Parts come from engine.secondaryArchive, so engine must be set before any build.
        MeshBuilder mesh = MeshBuilder.loadFromStore(this.engine.secondaryArchive, firstId, 0);
        if (mesh == null) {
            return null;
        }
        // Every loaded part with modelVersion below 13 gets shiftLeft(2) before merging, each
        // checked on its own.
        if (mesh.modelVersion < 13) {
            mesh.shiftLeft(2);
        }
        // The third id is looked at only when a second id is present, so a third part without a
        // second is dropped.
        if (-1 != secondId) {
            MeshBuilder secondMesh = MeshBuilder.loadFromStore(this.engine.secondaryArchive, secondId, 0);
            if (secondMesh.modelVersion < 13) {
                secondMesh.shiftLeft(2);
            }
            if (-1 != thirdId) {
                MeshBuilder thirdMesh = MeshBuilder.loadFromStore(this.engine.secondaryArchive, thirdId, 0);
                if (thirdMesh.modelVersion < 13) {
                    thirdMesh.shiftLeft(2);
                }
                MeshBuilder[] parts = new MeshBuilder[]{mesh, secondMesh, thirdMesh};
                // The merged MeshBuilder replaces the first part as the result; the count argument
                // matches the array length.
                mesh = new MeshBuilder(parts, 3);
            } else {
                MeshBuilder[] parts = new MeshBuilder[]{mesh, secondMesh};
                mesh = new MeshBuilder(parts, 2);
            }
        }
        // Offsets A apply only to the normal slot and offsets B only to the alternate one, and
        // nothing is called when all three decoded values are 0.
        if (!alternate && (-449134229 * this.offsetAX != 0 || this.offsetAY * 413478097 != 0 || 0 != this.offsetAZ * 2019278315)) {
            mesh.translateVertices(-449134229 * this.offsetAX, this.offsetAY * 413478097, this.offsetAZ * 2019278315);
        }
        if (alternate && (0 != this.offsetBX * 408693221 || 0 != this.offsetBY * 667761231 || 0 != this.offsetBZ * -731069439)) {
            mesh.translateVertices(408693221 * this.offsetBX, 667761231 * this.offsetBY, -731069439 * this.offsetBZ);
        }
        // The replacement colours come from the layout's recolorTable when it has one, but the
        // colours to find always come from recolorFrom, so that table must be at least as long as
        // recolorFrom.
        if (null != this.recolorFrom) {
            short[] colors;
            if (layout != null && layout.recolorTable != null) {
                colors = layout.recolorTable;
            } else {
                colors = this.recolorTo;
            }
            // Colours are replaced one pair at a time in array order, so a later pair can recolour
            // faces an earlier pair just produced.
            for (int index = 0; index < this.recolorFrom.length; ++index) {
                mesh.replaceFaceColors(this.recolorFrom[index], colors[index]);
            }
        }
        // Texture replacement follows the same rule: layout.textureTable replaces textureTo, and
        // textureFrom drives the loop length.
        if (null != this.textureFrom) {
            short[] textures;
            if (layout != null && null != layout.textureTable) {
                textures = layout.textureTable;
            } else {
                textures = this.textureTo;
            }
            for (int index = 0; index < this.textureFrom.length; ++index) {
                mesh.replaceTextures(this.textureFrom[index], textures[index]);
            }
        }
        return mesh;
    }

    /**
     * Duplicate of buildModel, with the same id choice, shift, merge, offset and recolour steps.
     */
    public final MeshBuilder buildModelB(boolean alternate, DecodedLayout layout) {
        int firstId;
        int secondId;
        int thirdId;
        if (alternate) {
            if (layout != null && null != layout.offsetsB) {
                firstId = layout.offsetsB[0];
                secondId = layout.offsetsB[1];
                thirdId = layout.offsetsB[2];
            } else {
                firstId = 750627405 * this.base0;
                secondId = this.base1 * -1956745933;
                thirdId = this.base2 * 1016305825;
            }
        } else if (null != layout && layout.offsetsA != null) {
            firstId = layout.offsetsA[0];
            secondId = layout.offsetsA[1];
            thirdId = layout.offsetsA[2];
        } else {
            firstId = -584050913 * this.alt0;
            secondId = 764699677 * this.alt1;
            thirdId = -384944965 * this.alt2;
        }

        if (-1 == firstId) {
            return null;
        }
        MeshBuilder mesh = MeshBuilder.loadFromStore(this.engine.secondaryArchive, firstId, 0);
        if (mesh == null) {
            return null;
        }
        if (mesh.modelVersion < 13) {
            mesh.shiftLeft(2);
        }
        if (-1 != secondId) {
            MeshBuilder secondMesh = MeshBuilder.loadFromStore(this.engine.secondaryArchive, secondId, 0);
            if (secondMesh.modelVersion < 13) {
                secondMesh.shiftLeft(2);
            }
            if (-1 != thirdId) {
                MeshBuilder thirdMesh = MeshBuilder.loadFromStore(this.engine.secondaryArchive, thirdId, 0);
                if (thirdMesh.modelVersion < 13) {
                    thirdMesh.shiftLeft(2);
                }
                MeshBuilder[] parts = new MeshBuilder[]{mesh, secondMesh, thirdMesh};
                mesh = new MeshBuilder(parts, 3);
            } else {
                MeshBuilder[] parts = new MeshBuilder[]{mesh, secondMesh};
                mesh = new MeshBuilder(parts, 2);
            }
        }
        if (!alternate && (-449134229 * this.offsetAX != 0 || this.offsetAY * 413478097 != 0 || 0 != this.offsetAZ * 2019278315)) {
            mesh.translateVertices(-449134229 * this.offsetAX, this.offsetAY * 413478097, this.offsetAZ * 2019278315);
        }
        if (alternate && (0 != this.offsetBX * 408693221 || 0 != this.offsetBY * 667761231 || 0 != this.offsetBZ * -731069439)) {
            mesh.translateVertices(408693221 * this.offsetBX, 667761231 * this.offsetBY, -731069439 * this.offsetBZ);
        }
        if (null != this.recolorFrom) {
            short[] colors;
            if (layout != null && layout.recolorTable != null) {
                colors = layout.recolorTable;
            } else {
                colors = this.recolorTo;
            }
            for (int index = 0; index < this.recolorFrom.length; ++index) {
                mesh.replaceFaceColors(this.recolorFrom[index], colors[index]);
            }
        }
        if (null != this.textureFrom) {
            short[] textures;
            if (layout != null && null != layout.textureTable) {
                textures = layout.textureTable;
            } else {
                textures = this.textureTo;
            }
            for (int index = 0; index < this.textureFrom.length; ++index) {
                mesh.replaceTextures(this.textureFrom[index], textures[index]);
            }
        }
        return mesh;
    }

    /**
     * Returns a render Model for this definition on canvas. The method redirects to a variant
     * first, then looks in engine.modelCache. It rebuilds when the cached model lacks required
     * flags, and finally works on a copy when animation or tint must be applied. Returns null only
     * when the mesh for modelId cannot be loaded.
     */
    public final Model getRenderModelB(Canvas2 canvas, int flags, int amount, ModelLoader4 appearance, ModelModifier animator, int tintHue, int tintSaturation, int tintLuminance, int tintOpacity) {
        // Same variant scan as resolveVariant: the last slot whose nonzero threshold the amount
        // reaches wins.
        if (null != this.varpIds && amount > 1) {
            int variantId = -1;
            for (int slot = 0; slot < 10; ++slot) {
                if (amount >= this.tintThresholds[slot] && this.tintThresholds[slot] != 0) {
                    variantId = this.varpIds[slot];
                }
            }
            if (variantId != -1) {
                // The variant is rendered with amount 1 so it cannot redirect again, and it goes
                // through getRenderModelE, the wrapped form of this method.
                return this.engine.loadDefinition(variantId, -1598552666).getRenderModelE(canvas, flags, 1, appearance, animator, tintHue, tintSaturation, tintLuminance, tintOpacity, -1270476311);
            }
        }
        // The model must carry the caller's flags plus whatever the animator needs to apply its
        // changes.
        int requiredFlags = flags;
        if (null != animator) {
            requiredFlags |= animator.getFlags(-2143452219);
        }
        Model model;
        // The cache is shared across threads, so each get and put holds the cache's monitor; the
        // build between them does not.
        synchronized (this.engine.modelCache) {
            // Key layout: decoded cacheKey ORed with the decoded canvas id shifted left 29.
            // Example: cacheKey 5 on canvas 2 gives 5 | 2<<29 = 1073741829. A cacheKey reaching
            // bit 29 would overlap the id bits.
            model = (Model) this.engine.modelCache.get(this.cacheKey * 35057875 | canvas.id * 1705471061 << 29);
        }
        // A cache miss, or a hit missing any required flag, forces a rebuild; otherwise the cached
        // model is reused untouched.
        if (null == model || canvas.missingFlags(model.getFlags(), requiredFlags) != 0) {
            if (model != null) {
                // Merging keeps the flags the old model had, so the rebuilt model serves both its
                // earlier users and this call.
                requiredFlags = canvas.mergeFlags(requiredFlags, model.getFlags());
            }
            int buildFlags = requiredFlags;
            // Extra build bits: 0x8000 when there are textures to replace, 0x4000 when there are
            // colours to replace or appearance colours, and 1, 2 and 4 for a decoded brightness,
            // shadowLevel or saturation other than 128.
            if (null != this.textureFrom) {
                buildFlags |= 0x8000;
            }
            if (this.recolorFrom != null || null != appearance) {
                buildFlags |= 0x4000;
            }
            // Each of the three values adds its own bit, unlike the icon path, which adds all
            // three together.
            if (-1934616109 * this.brightness != 128) {
                buildFlags |= 1;
            }
            if (this.shadowLevel * -1339286545 != 128) {
                buildFlags |= 2;
            }
            if (-150188169 * this.saturation != 128) {
                buildFlags |= 4;
            }
            // The render model always comes from modelId; the slot ids used by buildModel play no
            // part here.
            MeshBuilder mesh = MeshBuilder.loadFromStore(this.engine.secondaryArchive, 9405097 * this.modelId, 0);
            if (mesh == null) {
                return null;
            }
            if (mesh.modelVersion < 13) {
                mesh.shiftLeft(2);
            }
            // Builds the model with engine.generation and two values derived from translateXB and
            // translateZB, offset by 64 and 850; the icon path uses 768 in place of 850.
            model = canvas.createModel(mesh, buildFlags, 856622325 * this.engine.generation, 64 + -1570050595 * this.translateXB, 850 + 402234117 * this.translateZB);
            // resize runs only when some value differs from 128, matching the build bits set
            // above.
            if (-1934616109 * this.brightness != 128 || this.shadowLevel * -1339286545 != 128 || 128 != -150188169 * this.saturation) {
                model.resize(this.brightness * -1934616109, this.shadowLevel * -1339286545, this.saturation * -150188169);
            }
            if (null != this.recolorFrom) {
                for (int index = 0; index < this.recolorFrom.length; ++index) {
                    // A palette index exists only for entries that opcode 42 covered; later
                    // entries fall back to recolorTo.
                    if (this.recolorIndices != null && index < this.recolorIndices.length) {
                        // Masking with 0xff turns negative bytes into 128 to 255, so every byte
                        // selects one of the 256 palette entries.
                        model.recolor(this.recolorFrom[index], palette[this.recolorIndices[index] & 0xff]);
                    } else {
                        model.recolor(this.recolorFrom[index], this.recolorTo[index]);
                    }
                }
            }
            if (this.textureFrom != null) {
                for (int index = 0; index < this.textureFrom.length; ++index) {
                    model.retexture(this.textureFrom[index], this.textureTo[index]);
                }
            }
            // For each of ten parts, the colours in ModelLoader4.bonePairs[part] are replaced by
            // the colour that appearance.animFrames[part] picks from the matching
            // WorldRenderer.tileHeights row. A frame index beyond that row is skipped.
            if (appearance != null) {
                for (int part = 0; part < 10; ++part) {
                    for (int colorIndex = 0; colorIndex < ModelLoader4.bonePairs[part].length; ++colorIndex) {
                        if (appearance.animFrames[part] < WorldRenderer.tileHeights[part][colorIndex].length) {
                            model.recolor(ModelLoader4.bonePairs[part][colorIndex], WorldRenderer.tileHeights[part][colorIndex][appearance.animFrames[part]]);
                        }
                    }
                }
            }
            // The cached model records the flags it was built with; the final setFlags below
            // changes them again.
            model.setFlags(requiredFlags);
            synchronized (this.engine.modelCache) {
                this.engine.modelCache.put(model, this.cacheKey * 35057875 | 1705471061 * canvas.id << 29);
            }
        }
        // Animation and tint are applied to the object model.copy returns rather than to the
        // cached instance, so later cache hits see the plain model.
        if (animator != null || tintOpacity != 0) {
            // The copy is made with requiredFlags, the set that includes the animator's flags.
            model = model.copy((byte) 1, requiredFlags, true);
            if (null != animator) {
                animator.apply(model, 0, -550505413);
            }
            if (0 != tintOpacity) {
                model.applyTint(tintHue, tintSaturation, tintLuminance, tintOpacity);
            }
        }
        // The returned model, cached or copied, ends with exactly the caller's flags.
        model.setFlags(flags);
        return model;
    }

    /**
     * Duplicate of getRenderModelB; the variant redirect, cache key, rebuild rules and copy step
     * are identical.
     */
    public final Model getRenderModelC(Canvas2 canvas, int flags, int amount, ModelLoader4 appearance, ModelModifier animator, int tintHue, int tintSaturation, int tintLuminance, int tintOpacity) {
        if (null != this.varpIds && amount > 1) {
            int variantId = -1;
            for (int slot = 0; slot < 10; ++slot) {
                if (amount >= this.tintThresholds[slot] && this.tintThresholds[slot] != 0) {
                    variantId = this.varpIds[slot];
                }
            }
            if (variantId != -1) {
                return this.engine.loadDefinition(variantId, 1082605451).getRenderModelE(canvas, flags, 1, appearance, animator, tintHue, tintSaturation, tintLuminance, tintOpacity, -1470649358);
            }
        }
        int requiredFlags = flags;
        if (null != animator) {
            requiredFlags |= animator.getFlags(-2124807789);
        }
        Model model;
        synchronized (this.engine.modelCache) {
            model = (Model) this.engine.modelCache.get(this.cacheKey * 35057875 | canvas.id * 1705471061 << 29);
        }
        if (null == model || canvas.missingFlags(model.getFlags(), requiredFlags) != 0) {
            if (model != null) {
                requiredFlags = canvas.mergeFlags(requiredFlags, model.getFlags());
            }
            int buildFlags = requiredFlags;
            if (null != this.textureFrom) {
                buildFlags |= 0x8000;
            }
            if (this.recolorFrom != null || null != appearance) {
                buildFlags |= 0x4000;
            }
            if (-1934616109 * this.brightness != 128) {
                buildFlags |= 1;
            }
            if (this.shadowLevel * -1339286545 != 128) {
                buildFlags |= 2;
            }
            if (-150188169 * this.saturation != 128) {
                buildFlags |= 4;
            }
            MeshBuilder mesh = MeshBuilder.loadFromStore(this.engine.secondaryArchive, 9405097 * this.modelId, 0);
            if (mesh == null) {
                return null;
            }
            if (mesh.modelVersion < 13) {
                mesh.shiftLeft(2);
            }
            model = canvas.createModel(mesh, buildFlags, 856622325 * this.engine.generation, 64 + -1570050595 * this.translateXB, 850 + 402234117 * this.translateZB);
            if (-1934616109 * this.brightness != 128 || this.shadowLevel * -1339286545 != 128 || 128 != -150188169 * this.saturation) {
                model.resize(this.brightness * -1934616109, this.shadowLevel * -1339286545, this.saturation * -150188169);
            }
            if (null != this.recolorFrom) {
                for (int index = 0; index < this.recolorFrom.length; ++index) {
                    if (this.recolorIndices != null && index < this.recolorIndices.length) {
                        model.recolor(this.recolorFrom[index], palette[this.recolorIndices[index] & 0xff]);
                    } else {
                        model.recolor(this.recolorFrom[index], this.recolorTo[index]);
                    }
                }
            }
            if (this.textureFrom != null) {
                for (int index = 0; index < this.textureFrom.length; ++index) {
                    model.retexture(this.textureFrom[index], this.textureTo[index]);
                }
            }
            if (appearance != null) {
                for (int part = 0; part < 10; ++part) {
                    for (int colorIndex = 0; colorIndex < ModelLoader4.bonePairs[part].length; ++colorIndex) {
                        if (appearance.animFrames[part] < WorldRenderer.tileHeights[part][colorIndex].length) {
                            model.recolor(ModelLoader4.bonePairs[part][colorIndex], WorldRenderer.tileHeights[part][colorIndex][appearance.animFrames[part]]);
                        }
                    }
                }
            }
            model.setFlags(requiredFlags);
            synchronized (this.engine.modelCache) {
                this.engine.modelCache.put(model, this.cacheKey * 35057875 | 1705471061 * canvas.id << 29);
            }
        }
        if (animator != null || tintOpacity != 0) {
            model = model.copy((byte) 1, requiredFlags, true);
            if (null != animator) {
                animator.apply(model, 0, 851715217);
            }
            if (0 != tintOpacity) {
                model.applyTint(tintHue, tintSaturation, tintLuminance, tintOpacity);
            }
        }
        model.setFlags(flags);
        return model;
    }

    /**
     * Another duplicate of getRenderModelB.
     */
    public final Model getRenderModelD(Canvas2 canvas, int flags, int amount, ModelLoader4 appearance, ModelModifier animator, int tintHue, int tintSaturation, int tintLuminance, int tintOpacity) {
        if (null != this.varpIds && amount > 1) {
            int variantId = -1;
            for (int slot = 0; slot < 10; ++slot) {
                if (amount >= this.tintThresholds[slot] && this.tintThresholds[slot] != 0) {
                    variantId = this.varpIds[slot];
                }
            }
            if (variantId != -1) {
                return this.engine.loadDefinition(variantId, -132266225).getRenderModelE(canvas, flags, 1, appearance, animator, tintHue, tintSaturation, tintLuminance, tintOpacity, -1615453838);
            }
        }
        int requiredFlags = flags;
        if (null != animator) {
            requiredFlags |= animator.getFlags(-1970728436);
        }
        Model model;
        synchronized (this.engine.modelCache) {
            model = (Model) this.engine.modelCache.get(this.cacheKey * 35057875 | canvas.id * 1705471061 << 29);
        }
        if (null == model || canvas.missingFlags(model.getFlags(), requiredFlags) != 0) {
            if (model != null) {
                requiredFlags = canvas.mergeFlags(requiredFlags, model.getFlags());
            }
            int buildFlags = requiredFlags;
            if (null != this.textureFrom) {
                buildFlags |= 0x8000;
            }
            if (this.recolorFrom != null || null != appearance) {
                buildFlags |= 0x4000;
            }
            if (-1934616109 * this.brightness != 128) {
                buildFlags |= 1;
            }
            if (this.shadowLevel * -1339286545 != 128) {
                buildFlags |= 2;
            }
            if (-150188169 * this.saturation != 128) {
                buildFlags |= 4;
            }
            MeshBuilder mesh = MeshBuilder.loadFromStore(this.engine.secondaryArchive, 9405097 * this.modelId, 0);
            if (mesh == null) {
                return null;
            }
            if (mesh.modelVersion < 13) {
                mesh.shiftLeft(2);
            }
            model = canvas.createModel(mesh, buildFlags, 856622325 * this.engine.generation, 64 + -1570050595 * this.translateXB, 850 + 402234117 * this.translateZB);
            if (-1934616109 * this.brightness != 128 || this.shadowLevel * -1339286545 != 128 || 128 != -150188169 * this.saturation) {
                model.resize(this.brightness * -1934616109, this.shadowLevel * -1339286545, this.saturation * -150188169);
            }
            if (null != this.recolorFrom) {
                for (int index = 0; index < this.recolorFrom.length; ++index) {
                    if (this.recolorIndices != null && index < this.recolorIndices.length) {
                        model.recolor(this.recolorFrom[index], palette[this.recolorIndices[index] & 0xff]);
                    } else {
                        model.recolor(this.recolorFrom[index], this.recolorTo[index]);
                    }
                }
            }
            if (this.textureFrom != null) {
                for (int index = 0; index < this.textureFrom.length; ++index) {
                    model.retexture(this.textureFrom[index], this.textureTo[index]);
                }
            }
            if (appearance != null) {
                for (int part = 0; part < 10; ++part) {
                    for (int colorIndex = 0; colorIndex < ModelLoader4.bonePairs[part].length; ++colorIndex) {
                        if (appearance.animFrames[part] < WorldRenderer.tileHeights[part][colorIndex].length) {
                            model.recolor(ModelLoader4.bonePairs[part][colorIndex], WorldRenderer.tileHeights[part][colorIndex][appearance.animFrames[part]]);
                        }
                    }
                }
            }
            model.setFlags(requiredFlags);
            synchronized (this.engine.modelCache) {
                this.engine.modelCache.put(model, this.cacheKey * 35057875 | 1705471061 * canvas.id << 29);
            }
        }
        if (animator != null || tintOpacity != 0) {
            model = model.copy((byte) 1, requiredFlags, true);
            if (null != animator) {
                animator.apply(model, 0, -899809521);
            }
            if (0 != tintOpacity) {
                model.applyTint(tintHue, tintSaturation, tintLuminance, tintOpacity);
            }
        }
        model.setFlags(flags);
        return model;
    }

    /**
     * Wrapped version of the render-model build and the target of every variant redirect, which
     * always passes amount 1. The dummy argument does not affect the result.
     */
    public final Model getRenderModelE(Canvas2 canvas, int flags, int amount, ModelLoader4 appearance, ModelModifier animator, int tintHue, int tintSaturation, int tintLuminance, int tintOpacity, int dummy) {
        try {
            if (null != this.varpIds && amount > 1) {
                int variantId = -1;
                for (int slot = 0; slot < 10; ++slot) {
                    if (amount >= this.tintThresholds[slot] && this.tintThresholds[slot] != 0) {
                        variantId = this.varpIds[slot];
                    }
                }
                if (variantId != -1) {
                    // The redirect recurses into this same method on the loaded definition with
                    // amount 1, so the chain is at most one level deep.
                    return this.engine.loadDefinition(variantId, -536292444).getRenderModelE(canvas, flags, 1, appearance, animator, tintHue, tintSaturation, tintLuminance, tintOpacity, -1913683965);
                }
            }
            int requiredFlags = flags;
            if (null != animator) {
                requiredFlags |= animator.getFlags(-2094035873);
            }
            Model model;
            synchronized (this.engine.modelCache) {
                model = (Model) this.engine.modelCache.get(this.cacheKey * 35057875 | canvas.id * 1705471061 << 29);
            }
            if (null == model || canvas.missingFlags(model.getFlags(), requiredFlags) != 0) {
                if (model != null) {
                    requiredFlags = canvas.mergeFlags(requiredFlags, model.getFlags());
                }
                int buildFlags = requiredFlags;
                if (null != this.textureFrom) {
                    buildFlags |= 0x8000;
                }
                if (this.recolorFrom != null || null != appearance) {
                    buildFlags |= 0x4000;
                }
                if (-1934616109 * this.brightness != 128) {
                    buildFlags |= 1;
                }
                if (this.shadowLevel * -1339286545 != 128) {
                    buildFlags |= 2;
                }
                if (-150188169 * this.saturation != 128) {
                    buildFlags |= 4;
                }
                MeshBuilder mesh = MeshBuilder.loadFromStore(this.engine.secondaryArchive, 9405097 * this.modelId, 0);
                if (mesh == null) {
                    return null;
                }
                if (mesh.modelVersion < 13) {
                    mesh.shiftLeft(2);
                }
                model = canvas.createModel(mesh, buildFlags, 856622325 * this.engine.generation, 64 + -1570050595 * this.translateXB, 850 + 402234117 * this.translateZB);
                if (-1934616109 * this.brightness != 128 || this.shadowLevel * -1339286545 != 128 || 128 != -150188169 * this.saturation) {
                    model.resize(this.brightness * -1934616109, this.shadowLevel * -1339286545, this.saturation * -150188169);
                }
                if (null != this.recolorFrom) {
                    for (int index = 0; index < this.recolorFrom.length; ++index) {
                        if (this.recolorIndices != null && index < this.recolorIndices.length) {
                            model.recolor(this.recolorFrom[index], palette[this.recolorIndices[index] & 0xff]);
                        } else {
                            model.recolor(this.recolorFrom[index], this.recolorTo[index]);
                        }
                    }
                }
                if (this.textureFrom != null) {
                    for (int index = 0; index < this.textureFrom.length; ++index) {
                        model.retexture(this.textureFrom[index], this.textureTo[index]);
                    }
                }
                if (appearance != null) {
                    for (int part = 0; part < 10; ++part) {
                        for (int colorIndex = 0; colorIndex < ModelLoader4.bonePairs[part].length; ++colorIndex) {
                            if (appearance.animFrames[part] < WorldRenderer.tileHeights[part][colorIndex].length) {
                                model.recolor(ModelLoader4.bonePairs[part][colorIndex], WorldRenderer.tileHeights[part][colorIndex][appearance.animFrames[part]]);
                            }
                        }
                    }
                }
                model.setFlags(requiredFlags);
                synchronized (this.engine.modelCache) {
                    this.engine.modelCache.put(model, this.cacheKey * 35057875 | 1705471061 * canvas.id << 29);
                }
            }
            if (animator != null || tintOpacity != 0) {
                model = model.copy((byte) 1, requiredFlags, true);
                if (null != animator) {
                    animator.apply(model, 0, 1324551986);
                }
                if (0 != tintOpacity) {
                    model.applyTint(tintHue, tintSaturation, tintLuminance, tintOpacity);
                }
            }
            model.setFlags(flags);
            return model;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("zk.l(").append(')').toString());
        }
    }

    /**
     * Another duplicate of getRenderModelB.
     */
    public final Model getRenderModelA(Canvas2 canvas, int flags, int amount, ModelLoader4 appearance, ModelModifier animator, int tintHue, int tintSaturation, int tintLuminance, int tintOpacity) {
        if (null != this.varpIds && amount > 1) {
            int variantId = -1;
            for (int slot = 0; slot < 10; ++slot) {
                if (amount >= this.tintThresholds[slot] && this.tintThresholds[slot] != 0) {
                    variantId = this.varpIds[slot];
                }
            }
            if (variantId != -1) {
                return this.engine.loadDefinition(variantId, -1155946780).getRenderModelE(canvas, flags, 1, appearance, animator, tintHue, tintSaturation, tintLuminance, tintOpacity, -2029264784);
            }
        }
        int requiredFlags = flags;
        if (null != animator) {
            requiredFlags |= animator.getFlags(-2140945749);
        }
        Model model;
        synchronized (this.engine.modelCache) {
            model = (Model) this.engine.modelCache.get(this.cacheKey * 35057875 | canvas.id * 1705471061 << 29);
        }
        if (null == model || canvas.missingFlags(model.getFlags(), requiredFlags) != 0) {
            if (model != null) {
                requiredFlags = canvas.mergeFlags(requiredFlags, model.getFlags());
            }
            int buildFlags = requiredFlags;
            if (null != this.textureFrom) {
                buildFlags |= 0x8000;
            }
            if (this.recolorFrom != null || null != appearance) {
                buildFlags |= 0x4000;
            }
            if (-1934616109 * this.brightness != 128) {
                buildFlags |= 1;
            }
            if (this.shadowLevel * -1339286545 != 128) {
                buildFlags |= 2;
            }
            if (-150188169 * this.saturation != 128) {
                buildFlags |= 4;
            }
            MeshBuilder mesh = MeshBuilder.loadFromStore(this.engine.secondaryArchive, 9405097 * this.modelId, 0);
            if (mesh == null) {
                return null;
            }
            if (mesh.modelVersion < 13) {
                mesh.shiftLeft(2);
            }
            model = canvas.createModel(mesh, buildFlags, 856622325 * this.engine.generation, 64 + -1570050595 * this.translateXB, 850 + 402234117 * this.translateZB);
            if (-1934616109 * this.brightness != 128 || this.shadowLevel * -1339286545 != 128 || 128 != -150188169 * this.saturation) {
                model.resize(this.brightness * -1934616109, this.shadowLevel * -1339286545, this.saturation * -150188169);
            }
            if (null != this.recolorFrom) {
                for (int index = 0; index < this.recolorFrom.length; ++index) {
                    if (this.recolorIndices != null && index < this.recolorIndices.length) {
                        model.recolor(this.recolorFrom[index], palette[this.recolorIndices[index] & 0xff]);
                    } else {
                        model.recolor(this.recolorFrom[index], this.recolorTo[index]);
                    }
                }
            }
            if (this.textureFrom != null) {
                for (int index = 0; index < this.textureFrom.length; ++index) {
                    model.retexture(this.textureFrom[index], this.textureTo[index]);
                }
            }
            if (appearance != null) {
                for (int part = 0; part < 10; ++part) {
                    for (int colorIndex = 0; colorIndex < ModelLoader4.bonePairs[part].length; ++colorIndex) {
                        if (appearance.animFrames[part] < WorldRenderer.tileHeights[part][colorIndex].length) {
                            model.recolor(ModelLoader4.bonePairs[part][colorIndex], WorldRenderer.tileHeights[part][colorIndex][appearance.animFrames[part]]);
                        }
                    }
                }
            }
            model.setFlags(requiredFlags);
            synchronized (this.engine.modelCache) {
                this.engine.modelCache.put(model, this.cacheKey * 35057875 | 1705471061 * canvas.id << 29);
            }
        }
        if (animator != null || tintOpacity != 0) {
            model = model.copy((byte) 1, requiredFlags, true);
            if (null != animator) {
                animator.apply(model, 0, 845093149);
            }
            if (0 != tintOpacity) {
                model.applyTint(tintHue, tintSaturation, tintLuminance, tintOpacity);
            }
        }
        model.setFlags(flags);
        return model;
    }

    /**
     * Clears the static ModelFactory.cache while holding its monitor, so no render thread reads it
     * mid-clear.
     */
    public static void flushCache(int unused) {
        try {
            synchronized (ModelFactory.cache) {
                ModelFactory.cache.clear(-1395084115);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("zk.i(").append(')').toString());
        }
    }

    /**
     * Looks up an int parameter from the opcode 249 table and returns defaultValue when there is
     * no table or no entry for key. A key stored as a string fails the cast, and the exception is
     * rethrown wrapped.
     */
    public int getParamInt(int key, int defaultValue, int dummy) {
        try {
            if (null == this.params) {
                return defaultValue;
            }
            // Int entries are ValueHolder nodes whose value is encoded, so it is decoded on
            // return.
            ValueHolder holder = (ValueHolder) this.params.findEntry(key);
            return null == holder ? defaultValue : holder.value * -1823829055;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("zk.z(").append(')').toString());
        }
    }

    /**
     * String counterpart of getParamInt. Entries are ObjectHolder nodes, and a key holding an int
     * fails the cast.
     */
    public String getParamString(int key, String defaultValue, byte dummy) {
        try {
            if (this.params == null) {
                return defaultValue;
            }
            ObjectHolder holder = (ObjectHolder) this.params.findEntry(key);
            return holder == null ? defaultValue : (String) holder.value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("zk.k(").append(')').toString());
        }
    }

    /**
     * Wrapped duplicate of buildModel.
     */
    public final MeshBuilder buildModelCopy(boolean alternate, DecodedLayout layout, byte dummy) {
        try {
            int firstId;
            int secondId;
            int thirdId;
            if (alternate) {
                if (layout != null && null != layout.offsetsB) {
                    firstId = layout.offsetsB[0];
                    secondId = layout.offsetsB[1];
                    thirdId = layout.offsetsB[2];
                } else {
                    firstId = 750627405 * this.base0;
                    secondId = this.base1 * -1956745933;
                    thirdId = this.base2 * 1016305825;
                }
            } else if (null != layout && layout.offsetsA != null) {
                firstId = layout.offsetsA[0];
                secondId = layout.offsetsA[1];
                thirdId = layout.offsetsA[2];
            } else {
                firstId = -584050913 * this.alt0;
                secondId = 764699677 * this.alt1;
                thirdId = -384944965 * this.alt2;
            }

            if (-1 == firstId) {
                return null;
            }
            MeshBuilder mesh = MeshBuilder.loadFromStore(this.engine.secondaryArchive, firstId, 0);
            if (mesh == null) {
                return null;
            }
            if (mesh.modelVersion < 13) {
                mesh.shiftLeft(2);
            }
            if (-1 != secondId) {
                MeshBuilder secondMesh = MeshBuilder.loadFromStore(this.engine.secondaryArchive, secondId, 0);
                if (secondMesh.modelVersion < 13) {
                    secondMesh.shiftLeft(2);
                }
                if (-1 != thirdId) {
                    MeshBuilder thirdMesh = MeshBuilder.loadFromStore(this.engine.secondaryArchive, thirdId, 0);
                    if (thirdMesh.modelVersion < 13) {
                        thirdMesh.shiftLeft(2);
                    }
                    MeshBuilder[] parts = new MeshBuilder[]{mesh, secondMesh, thirdMesh};
                    mesh = new MeshBuilder(parts, 3);
                } else {
                    MeshBuilder[] parts = new MeshBuilder[]{mesh, secondMesh};
                    mesh = new MeshBuilder(parts, 2);
                }
            }
            if (!alternate && (-449134229 * this.offsetAX != 0 || this.offsetAY * 413478097 != 0 || 0 != this.offsetAZ * 2019278315)) {
                mesh.translateVertices(-449134229 * this.offsetAX, this.offsetAY * 413478097, this.offsetAZ * 2019278315);
            }
            if (alternate && (0 != this.offsetBX * 408693221 || 0 != this.offsetBY * 667761231 || 0 != this.offsetBZ * -731069439)) {
                mesh.translateVertices(408693221 * this.offsetBX, 667761231 * this.offsetBY, -731069439 * this.offsetBZ);
            }
            if (null != this.recolorFrom) {
                short[] colors;
                if (layout != null && layout.recolorTable != null) {
                    colors = layout.recolorTable;
                } else {
                    colors = this.recolorTo;
                }
                for (int index = 0; index < this.recolorFrom.length; ++index) {
                    mesh.replaceFaceColors(this.recolorFrom[index], colors[index]);
                }
            }
            if (null != this.textureFrom) {
                short[] textures;
                if (layout != null && null != layout.textureTable) {
                    textures = layout.textureTable;
                } else {
                    textures = this.textureTo;
                }
                for (int index = 0; index < this.textureFrom.length; ++index) {
                    mesh.replaceTextures(this.textureFrom[index], textures[index]);
                }
            }
            return mesh;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("zk.t(").append(')').toString());
        }
    }

    /**
     * Builds the two-part model for a slot. alternate uses layout.rangesB or overlayA and
     * overlayB, otherwise layout.rangesA or underlayA and underlayB. It applies colour and texture
     * replacement but no offsets, and returns null when the first id is -1 or the first part is
     * missing.
     */
    public final MeshBuilder buildIconModel(boolean alternate, DecodedLayout layout, int dummy) {
        try {
            int firstId;
            int secondId;
            // Here the layout's ranges arrays, not its offsets arrays, override this definition's
            // ids.
            if (alternate) {
                if (layout != null && layout.rangesB != null) {
                    firstId = layout.rangesB[0];
                    secondId = layout.rangesB[1];
                } else {
                    firstId = this.overlayA * -927642647;
                    secondId = 1786364433 * this.overlayB;
                }
            } else if (null != layout && layout.rangesA != null) {
                firstId = layout.rangesA[0];
                secondId = layout.rangesA[1];
            } else {
                firstId = this.underlayA * -1688853135;
                secondId = -525537435 * this.underlayB;
            }
            // As in buildModel, -1 means the slot has no model.
            if (-1 == firstId) {
                return null;
            }
            MeshBuilder mesh = MeshBuilder.loadFromStore(this.engine.secondaryArchive, firstId, 0);
            if (mesh == null) {
                return null;
            }
            if (mesh.modelVersion < 13) {
                mesh.shiftLeft(2);
            }
            if (-1 != secondId) {
                MeshBuilder secondMesh = MeshBuilder.loadFromStore(this.engine.secondaryArchive, secondId, 0);
                if (secondMesh.modelVersion < 13) {
                    secondMesh.shiftLeft(2);
                }
                MeshBuilder[] parts = new MeshBuilder[]{mesh, secondMesh};
                mesh = new MeshBuilder(parts, 2);
            }
            if (this.recolorFrom != null) {
                short[] colors;
                if (null != layout && layout.recolorTable != null) {
                    colors = layout.recolorTable;
                } else {
                    colors = this.recolorTo;
                }
                for (int index = 0; index < this.recolorFrom.length; ++index) {
                    mesh.replaceFaceColors(this.recolorFrom[index], colors[index]);
                }
            }
            if (null != this.textureFrom) {
                short[] textures;
                if (layout != null && layout.textureTable != null) {
                    textures = layout.textureTable;
                } else {
                    textures = this.textureTo;
                }
                for (int index = 0; index < this.textureFrom.length; ++index) {
                    mesh.replaceTextures(this.textureFrom[index], textures[index]);
                }
            }
            return mesh;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("zk.f(").append(')').toString());
        }
    }

    /**
     * Reads opcodes until a 0 byte; each opcode's payload is consumed by decodeOpcode. The stream
     * must end with 0, or the reads run past its end.
     */
    void readFrom(PacketBuffer buffer, int dummy) {
        try {
            while (true) {
                // Opcode 0 ends the definition and is not passed on, so no opcode handler ever
                // sees it.
                int opcode = buffer.readUnsignedByte(1107546769);
                if (opcode == 0) {
                    return;
                }
                decodeOpcode(buffer, opcode, -544783541);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("zk.d(").append(')').toString());
        }
    }

    // Reads the value of one attribute, identified by its opcode, from the buffer.
    void decodeOpcode(PacketBuffer buffer, int opcode, int dummy) {
        // The chain tests opcodes one at a time; each branch reads exactly its payload, and the
        // order of reads inside a branch must match the stream layout.
        try {
            if (1 == opcode) {
                // Model ids use the variable-size smart encoding, like every model-slot opcode
                // below.
                this.modelId = buffer.readSmartInt(-1572272304) * 1079919001;
            } else if (2 == opcode) {
                this.name = buffer.readString(2007858539);
            } else if (opcode == 4) {
                this.scaleY = buffer.readUnsignedShort(-1207314256) * 333332959;
            } else if (opcode == 5) {
                this.rotationX = buffer.readUnsignedShort(-1207314256) * 86182299;
            } else if (opcode == 6) {
                this.rotationY = buffer.readUnsignedShort(-1207314256) * 766600153;
            } else if (opcode == 7) {
                this.translateX = buffer.readUnsignedShort(-1207314256) * -94649861;
                // Only a decoded value above 32767 triggers the adjustment, which is applied to
                // the encoded field; opcode 8 does the same for translateZ.
                if (this.translateX * -1401609933 > 32767) {
                    this.translateX -= -1040515072;
                }
            } else if (opcode == 8) {
                this.translateZ = buffer.readUnsignedShort(-1207314256) * -2036657345;
                if (-367108929 * this.translateZ > 32767) {
                    this.translateZ -= 322895872;
                }
            } else if (opcode == 11) {
                // Opcode 11 has no payload; it sets interactType to the same encoded value
                // copyInternal writes in two of its modes, and icon drawing compares the decoded
                // interactType with 1.
                this.interactType = 1984106479;
            } else if (12 == opcode) {
                // Four-byte signed int, stored encoded.
                this.price = buffer.readInt((byte) 59) * 999897811;
            } else if (13 == opcode) {
                this.width = buffer.readUnsignedByte(1616302411) * 640503757;
            } else if (14 == opcode) {
                this.height = buffer.readUnsignedByte(1349834144) * 1230603083;
            } else if (16 == opcode) {
                this.castsShadow = true;
            } else if (opcode == 18) {
                this.ambientSoundRadius = buffer.readUnsignedShort(-1207314256) * -576603621;
            } else if (23 == opcode) {
                this.alt0 = buffer.readSmartInt(-1583549743) * -298539809;
            } else if (opcode == 24) {
                this.alt1 = buffer.readSmartInt(-1811431367) * 1899331125;
            } else if (opcode == 25) {
                this.base0 = buffer.readSmartInt(-1811613721) * -750281083;
            } else if (26 == opcode) {
                this.base1 = buffer.readSmartInt(-2062164535) * -986491397;
            } else if (27 == opcode) {
                this.ambientSound = buffer.readUnsignedByte(-84736234) * -24551515;
            } else if (opcode >= 30 && opcode < 35) {
                // The five action opcodes fill slots 0 to 4 individually, so any subset may be
                // set.
                this.actions[opcode - 30] = buffer.readString(2007858539);
            } else if (opcode >= 35 && opcode < 40) {
                // The options array must already exist, as with actions.
                this.options[opcode - 35] = buffer.readString(2007858539);
            } else if (40 == opcode) {
                // A count byte is followed by count pairs of unsigned shorts, find colour then
                // replacement colour, so both arrays always have the same length.
                int count = buffer.readUnsignedByte(1763814958);
                this.recolorFrom = new short[count];
                this.recolorTo = new short[count];
                for (int index = 0; index < count; ++index) {
                    // Casting to short keeps the 16 bits, so values above 32767 become negative
                    // shorts; comparisons elsewhere use these short values.
                    this.recolorFrom[index] = (short) buffer.readUnsignedShort(-1207314256);
                    this.recolorTo[index] = (short) buffer.readUnsignedShort(-1207314256);
                }
            } else if (opcode == 41) {
                int count = buffer.readUnsignedByte(193014405);
                this.textureFrom = new short[count];
                this.textureTo = new short[count];
                for (int index = 0; index < count; ++index) {
                    this.textureFrom[index] = (short) buffer.readUnsignedShort(-1207314256);
                    this.textureTo[index] = (short) buffer.readUnsignedShort(-1207314256);
                }
            } else if (opcode == 42) {
                int count = buffer.readUnsignedByte(885570804);
                // Palette indices are signed bytes here; every reader masks them with 0xff.
                this.recolorIndices = new byte[count];
                for (int index = 0; index < count; ++index) {
                    this.recolorIndices[index] = buffer.readByte(217676913);
                }
            } else if (43 == opcode) {
                // Opcode 43 stores a four-byte value and marks resizeFlag so readers know it was
                // given.
                this.resizeValue = buffer.readInt((byte) -51) * 1703347855;
                this.resizeFlag = true;
            } else if (44 == opcode) {
                // Opcode 44 reads a 16-bit mask. bitCount is the position of the highest set bit
                // plus one; each set bit gets the next layer number and each clear bit -1.
                // Example: mask 11 (binary 1011) gives [0, 1, -1, 2], and mask 0 gives an empty
                // array.
                int mask = buffer.readUnsignedShort(-1207314256);
                int bitCount = 0;
                int remaining = mask;
                while (remaining > 0) {
                    ++bitCount;
                    remaining >>= 1;
                }
                this.modelLayerA = new byte[bitCount];
                byte layer = 0;
                for (int bit = 0; bit < bitCount; ++bit) {
                    if ((mask & 1 << bit) > 0) {
                        this.modelLayerA[bit] = layer;
                        ++layer;
                    } else {
                        this.modelLayerA[bit] = -1;
                    }
                }
            } else if (opcode == 45) {
                // Same mask-to-layer mapping as opcode 44, stored in modelLayerB.
                int mask = buffer.readUnsignedShort(-1207314256);
                int bitCount = 0;
                int remaining = mask;
                while (remaining > 0) {
                    ++bitCount;
                    remaining >>= 1;
                }
                this.modelLayerB = new byte[bitCount];
                byte layer = 0;
                for (int bit = 0; bit < bitCount; ++bit) {
                    if ((mask & 1 << bit) > 0) {
                        this.modelLayerB[bit] = layer;
                        ++layer;
                    } else {
                        this.modelLayerB[bit] = -1;
                    }
                }
            } else if (65 == opcode) {
                this.mirror = true;
            } else if (opcode == 78) {
                this.alt2 = buffer.readSmartInt(-2143232057) * -870453133;
            } else if (79 == opcode) {
                this.base2 = buffer.readSmartInt(-1424246349) * 618416993;
            } else if (opcode == 90) {
                this.underlayA = buffer.readSmartInt(-1489498837) * -1443890287;
            } else if (opcode == 91) {
                this.overlayA = buffer.readSmartInt(-1423508821) * -620872615;
            } else if (92 == opcode) {
                this.underlayB = buffer.readSmartInt(-1500077294) * 1342286445;
            } else if (opcode == 93) {
                this.overlayB = buffer.readSmartInt(-1913025516) * 86863601;
            } else if (opcode == 94) {
                this.contrast = buffer.readUnsignedShort(-1207314256) * 1429242119;
            } else if (opcode == 95) {
                this.rotationZ = buffer.readUnsignedShort(-1207314256) * -1961070663;
            } else if (opcode == 96) {
                this.minimapLevel = buffer.readUnsignedByte(-1669062114) * 951781251;
            } else if (opcode == 97) {
                this.animationFrameA = buffer.readUnsignedShort(-1207314256) * -747578019;
            } else if (98 == opcode) {
                this.animationIdA = buffer.readUnsignedShort(-1207314256) * -361436573;
            } else if (opcode >= 100 && opcode < 110) {
                // Both arrays are created together on the first opcode from 100 to 109. Slots
                // never given keep id 0 and threshold 0, and the zero threshold keeps them out of
                // every variant scan.
                if (this.varpIds == null) {
                    this.varpIds = new int[10];
                    this.tintThresholds = new int[10];
                }
                // Each of these opcodes carries an id followed by its threshold, both unsigned
                // shorts, stored unencoded.
                this.varpIds[opcode - 100] = buffer.readUnsignedShort(-1207314256);
                this.tintThresholds[opcode - 100] = buffer.readUnsignedShort(-1207314256);
            } else if (110 == opcode) {
                this.brightness = buffer.readUnsignedShort(-1207314256) * -1346853285;
            } else if (111 == opcode) {
                this.shadowLevel = buffer.readUnsignedShort(-1207314256) * -1425902833;
            } else if (opcode == 112) {
                this.saturation = buffer.readUnsignedShort(-1207314256) * 39008839;
            } else if (113 == opcode) {
                // Opcodes 113 and 114 read signed bytes, so these two offsets may be negative.
                this.translateXB = buffer.readByte(1044044770) * 183161461;
            } else if (opcode == 114) {
                this.translateZB = buffer.readByte(-2022556767) * 2086396161;
            } else if (opcode == 115) {
                this.animationSpeed = buffer.readUnsignedByte(-466494674) * 1879263153;
            } else if (121 == opcode) {
                this.animationFrameB = buffer.readUnsignedShort(-1207314256) * 1458670571;
            } else if (opcode == 122) {
                this.animationIdB = buffer.readUnsignedShort(-1207314256) * 1394396719;
            } else if (opcode == 125) {
                // Each offset is a signed byte shifted left 2, that is, times 4. Example: byte -3
                // becomes -12 before encoding.
                this.offsetAX = (buffer.readByte(1062848688) << 2) * -1472634045;
                this.offsetAY = (buffer.readByte(-2070623985) << 2) * 57060401;
                this.offsetAZ = (buffer.readByte(1690938616) << 2) * -825785661;
            } else if (opcode == 126) {
                this.offsetBX = (buffer.readByte(-340820561) << 2) * -1814500371;
                this.offsetBY = (buffer.readByte(-32213495) << 2) * 1606655151;
                this.offsetBZ = (buffer.readByte(-851984959) << 2) * -509395967;
            } else if (opcode != 127 && opcode != 128 && 129 != opcode && 130 != opcode) {
                if (opcode == 132) {
                    int count = buffer.readUnsignedByte(-508968540);
                    this.sequencedModels = new int[count];
                    for (int index = 0; index < count; ++index) {
                        this.sequencedModels[index] = buffer.readUnsignedShort(-1207314256);
                    }
                } else if (134 == opcode) {
                    this.yOffset = buffer.readUnsignedByte(946692107) * 1341616799;
                } else if (opcode == 139) {
                    this.animationFrameC = buffer.readUnsignedShort(-1207314256) * 1868235533;
                } else if (140 == opcode) {
                    this.animationIdC = buffer.readUnsignedShort(-1207314256) * -680350409;
                } else if (opcode >= 142 && opcode < 147) {
                    // On first use the array is filled with -1, so getAsValue reports -1 for slots
                    // no opcode set.
                    if (null == this.multiVarpIds) {
                        this.multiVarpIds = new int[6];
                        Arrays.fill(this.multiVarpIds, -1);
                    }
                    this.multiVarpIds[opcode - 142] = buffer.readUnsignedShort(-1207314256);
                } else if (opcode >= 150 && opcode < 155) {
                    // Same lazy creation and -1 fill for the five alternate ids.
                    if (null == this.alternateIds) {
                        this.alternateIds = new int[5];
                        Arrays.fill(this.alternateIds, -1);
                    }
                    this.alternateIds[opcode - 150] = buffer.readUnsignedShort(-1207314256);
                } else if (156 != opcode) {
                    if (157 == opcode) {
                        this.clipped = true;
                    } else if (161 == opcode) {
                        this.animationFrameD = buffer.readUnsignedShort(-1207314256) * -24198601;
                    } else if (162 == opcode) {
                        this.animationIdD = buffer.readUnsignedShort(-1207314256) * 263899719;
                    } else if (opcode == 163) {
                        this.transformDivisor = buffer.readUnsignedShort(-1207314256) * 2134419567;
                    } else if (opcode == 164) {
                        this.transformName = buffer.readString(2007858539);
                    } else if (165 == opcode) {
                        // Opcode 165 sets interactType to a second fixed encoded value, different
                        // from opcode 11's.
                        this.interactType = -326754338;
                    } else if (opcode == 249) {
                        // Opcode 249 carries a count byte, then count entries. Each entry is a
                        // byte (1 means string), a three-byte key, and then a string or a
                        // four-byte int.
                        int count = buffer.readUnsignedByte(-1942826811);
                        if (null == this.params) {
                            // The table is sized from the first 249 block's count; later 249
                            // blocks insert into the same table instead of replacing it.
                            int capacity = ResourceCache.nextPowerOfTwo(count, -1011509348);
                            this.params = new PlayerState(capacity);
                        }
                        for (int index = 0; index < count; ++index) {
                            boolean isString = buffer.readUnsignedByte(585966908) == 1;
                            int key = buffer.readMedium(-333212271);
                            LinkedNode2 node;
                            if (isString) {
                                node = new ObjectHolder(buffer.readString(2007858539));
                            } else {
                                node = new ValueHolder(buffer.readInt((byte) 49));
                            }
                            // Entries go in under their three-byte key; both holder types share
                            // the table, so the getters' casts depend on how each key was stored.
                            this.params.insertNode(node, key);
                        }
                    }
                }
            } else {
                // The dropped byte and short are read only to stay aligned with the stream.
                buffer.readUnsignedByte(-948548782);
                buffer.readUnsignedShort(-1207314256);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("zk.a(").append(')').toString());
        }
    }

    /**
     * Builds an opening colour tag with Integer.toHexString, which gives lowercase hex without
     * leading zeros: 0xff0000 gives "<col=ff0000>", 0x00ff00 gives "<col=ff00>", and a negative
     * colour gives eight digits.
     */
    static String colorTag(int color) {
        return "<col=" + Integer.toHexString(color) + ">";
    }

    /**
     * Same tag as colorTag.
     */
    static String colorTagB(int color) {
        return "<col=" + Integer.toHexString(color) + ">";
    }

    /**
     * Same tag as colorTag.
     */
    static String colorTagC(int color) {
        return "<col=" + Integer.toHexString(color) + ">";
    }

    /**
     * Same tag as colorTag.
     */
    static String colorTagD(int color) {
        return "<col=" + Integer.toHexString(color) + ">";
    }

    /**
     * Unwrapped form of readFrom with the same 0-terminated loop.
     */
    void decode(PacketBuffer buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte(-1832891986);
            if (opcode == 0) {
                return;
            }
            decodeOpcode(buffer, opcode, -1558501261);
        }
    }

    /**
     * Reports whether the files for buildIconModel's slot are present, using the same id choice.
     * It is true when the first id is -1, since there is nothing to load. Every id is checked,
     * without stopping at the first missing one, which may matter if isFileReady also requests the
     * file.
     */
    public final boolean isCostumeReady(boolean alternate, DecodedLayout layout) {
        int firstId;
        int secondId;
        if (alternate) {
            if (layout != null && layout.rangesB != null) {
                firstId = layout.rangesB[0];
                secondId = layout.rangesB[1];
            } else {
                firstId = -927642647 * this.overlayA;
                secondId = this.overlayB * 1786364433;
            }
        } else if (null != layout && null != layout.rangesA) {
            firstId = layout.rangesA[0];
            secondId = layout.rangesA[1];
        } else {
            firstId = this.underlayA * -1688853135;
            secondId = this.underlayB * -525537435;
        }
        // A slot without a first model counts as ready even when its second id is set.
        if (-1 == firstId) {
            return true;
        }
        boolean ready = true;
        // Files are checked in group 0 of engine.secondaryArchive, the same place the build loads
        // them from.
        if (!this.engine.secondaryArchive.isFileReady(firstId, 0, -1987293211)) {
            ready = false;
        }
        if (-1 != secondId && !this.engine.secondaryArchive.isFileReady(secondId, 0, -929941941)) {
            ready = false;
        }
        return ready;
    }

    /**
     * Wrapped duplicate of isCostumeReady.
     */
    public final boolean isIconModelReady(boolean alternate, DecodedLayout layout, byte dummy) {
        try {
            int firstId;
            int secondId;
            if (alternate) {
                if (layout != null && layout.rangesB != null) {
                    firstId = layout.rangesB[0];
                    secondId = layout.rangesB[1];
                } else {
                    firstId = -927642647 * this.overlayA;
                    secondId = this.overlayB * 1786364433;
                }
            } else if (null != layout && null != layout.rangesA) {
                firstId = layout.rangesA[0];
                secondId = layout.rangesA[1];
            } else {
                firstId = this.underlayA * -1688853135;
                secondId = this.underlayB * -525537435;
            }
            if (-1 == firstId) {
                return true;
            }
            boolean ready = true;
            if (!this.engine.secondaryArchive.isFileReady(firstId, 0, -533938855)) {
                ready = false;
            }
            if (-1 != secondId && !this.engine.secondaryArchive.isFileReady(secondId, 0, -665458982)) {
                ready = false;
            }
            return ready;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("zk.g(").append(')').toString());
        }
    }

    /**
     * Readiness check matching buildModel's id choice. It covers up to three files, and a missing
     * third file makes the result false even though the build would not load it without a second
     * id.
     */
    public final boolean isSkinReady(boolean alternate, DecodedLayout layout) {
        int firstId;
        int secondId;
        int thirdId;
        if (alternate) {
            if (layout != null && layout.offsetsB != null) {
                firstId = layout.offsetsB[0];
                secondId = layout.offsetsB[1];
                thirdId = layout.offsetsB[2];
            } else {
                firstId = this.base0 * 750627405;
                secondId = -1956745933 * this.base1;
                thirdId = 1016305825 * this.base2;
            }
        } else if (null != layout && layout.offsetsA != null) {
            firstId = layout.offsetsA[0];
            secondId = layout.offsetsA[1];
            thirdId = layout.offsetsA[2];
        } else {
            firstId = -584050913 * this.alt0;
            secondId = 764699677 * this.alt1;
            thirdId = -384944965 * this.alt2;
        }

        if (firstId == -1) {
            return true;
        }
        boolean ready = true;
        if (!this.engine.secondaryArchive.isFileReady(firstId, 0, -348096435)) {
            ready = false;
        }
        if (secondId != -1 && !this.engine.secondaryArchive.isFileReady(secondId, 0, -258314334)) {
            ready = false;
        }
        // The third id is checked even when the second is -1.
        if (-1 != thirdId && !this.engine.secondaryArchive.isFileReady(thirdId, 0, -230763042)) {
            ready = false;
        }
        return ready;
    }

    /**
     * Duplicate of isSkinReady.
     */
    public final boolean isSkinReadyB(boolean alternate, DecodedLayout layout) {
        int firstId;
        int secondId;
        int thirdId;
        if (alternate) {
            if (layout != null && layout.offsetsB != null) {
                firstId = layout.offsetsB[0];
                secondId = layout.offsetsB[1];
                thirdId = layout.offsetsB[2];
            } else {
                firstId = this.base0 * 750627405;
                secondId = -1956745933 * this.base1;
                thirdId = 1016305825 * this.base2;
            }
        } else if (null != layout && layout.offsetsA != null) {
            firstId = layout.offsetsA[0];
            secondId = layout.offsetsA[1];
            thirdId = layout.offsetsA[2];
        } else {
            firstId = -584050913 * this.alt0;
            secondId = 764699677 * this.alt1;
            thirdId = -384944965 * this.alt2;
        }

        if (firstId == -1) {
            return true;
        }
        boolean ready = true;
        if (!this.engine.secondaryArchive.isFileReady(firstId, 0, -1630405079)) {
            ready = false;
        }
        if (secondId != -1 && !this.engine.secondaryArchive.isFileReady(secondId, 0, -949689637)) {
            ready = false;
        }
        if (-1 != thirdId && !this.engine.secondaryArchive.isFileReady(thirdId, 0, -1299932899)) {
            ready = false;
        }
        return ready;
    }

    /**
     * Duplicate of isSkinReady.
     */
    public final boolean isSkinReadyC(boolean alternate, DecodedLayout layout) {
        int firstId;
        int secondId;
        int thirdId;
        if (alternate) {
            if (layout != null && layout.offsetsB != null) {
                firstId = layout.offsetsB[0];
                secondId = layout.offsetsB[1];
                thirdId = layout.offsetsB[2];
            } else {
                firstId = this.base0 * 750627405;
                secondId = -1956745933 * this.base1;
                thirdId = 1016305825 * this.base2;
            }
        } else if (null != layout && layout.offsetsA != null) {
            firstId = layout.offsetsA[0];
            secondId = layout.offsetsA[1];
            thirdId = layout.offsetsA[2];
        } else {
            firstId = -584050913 * this.alt0;
            secondId = 764699677 * this.alt1;
            thirdId = -384944965 * this.alt2;
        }

        if (firstId == -1) {
            return true;
        }
        boolean ready = true;
        if (!this.engine.secondaryArchive.isFileReady(firstId, 0, -510124289)) {
            ready = false;
        }
        if (secondId != -1 && !this.engine.secondaryArchive.isFileReady(secondId, 0, -1016992559)) {
            ready = false;
        }
        if (-1 != thirdId && !this.engine.secondaryArchive.isFileReady(thirdId, 0, -1029789387)) {
            ready = false;
        }
        return ready;
    }

    /**
     * Duplicate of isCostumeReady.
     */
    public final boolean isModelsReady(boolean alternate, DecodedLayout layout) {
        int firstId;
        int secondId;
        if (alternate) {
            if (layout != null && layout.rangesB != null) {
                firstId = layout.rangesB[0];
                secondId = layout.rangesB[1];
            } else {
                firstId = -927642647 * this.overlayA;
                secondId = this.overlayB * 1786364433;
            }
        } else if (null != layout && null != layout.rangesA) {
            firstId = layout.rangesA[0];
            secondId = layout.rangesA[1];
        } else {
            firstId = this.underlayA * -1688853135;
            secondId = this.underlayB * -525537435;
        }
        if (-1 == firstId) {
            return true;
        }
        boolean ready = true;
        if (!this.engine.secondaryArchive.isFileReady(firstId, 0, -1006150884)) {
            ready = false;
        }
        if (-1 != secondId && !this.engine.secondaryArchive.isFileReady(secondId, 0, -1532107849)) {
            ready = false;
        }
        return ready;
    }

    /**
     * Duplicate of isCostumeReady.
     */
    public final boolean isAllReady(boolean alternate, DecodedLayout layout) {
        int firstId;
        int secondId;
        if (alternate) {
            if (layout != null && layout.rangesB != null) {
                firstId = layout.rangesB[0];
                secondId = layout.rangesB[1];
            } else {
                firstId = -927642647 * this.overlayA;
                secondId = this.overlayB * 1786364433;
            }
        } else if (null != layout && null != layout.rangesA) {
            firstId = layout.rangesA[0];
            secondId = layout.rangesA[1];
        } else {
            firstId = this.underlayA * -1688853135;
            secondId = this.underlayB * -525537435;
        }

        if (-1 == firstId) {
            return true;
        }
        boolean ready = true;
        if (!this.engine.secondaryArchive.isFileReady(firstId, 0, -1769157569)) {
            ready = false;
        }
        if (-1 != secondId && !this.engine.secondaryArchive.isFileReady(secondId, 0, -219396836)) {
            ready = false;
        }
        return ready;
    }

    /**
     * Wrapped duplicate of isSkinReady.
     */
    public final boolean isReady(boolean alternate, DecodedLayout layout, int dummy) {
        try {
            int firstId;
            int secondId;
            int thirdId;
            if (alternate) {
                if (layout != null && layout.offsetsB != null) {
                    firstId = layout.offsetsB[0];
                    secondId = layout.offsetsB[1];
                    thirdId = layout.offsetsB[2];
                } else {
                    firstId = this.base0 * 750627405;
                    secondId = -1956745933 * this.base1;
                    thirdId = 1016305825 * this.base2;
                }
            } else if (null != layout && layout.offsetsA != null) {
                firstId = layout.offsetsA[0];
                secondId = layout.offsetsA[1];
                thirdId = layout.offsetsA[2];
            } else {
                firstId = -584050913 * this.alt0;
                secondId = 764699677 * this.alt1;
                thirdId = -384944965 * this.alt2;
            }
            if (firstId == -1) {
                return true;
            }
            boolean ready = true;
            if (!this.engine.secondaryArchive.isFileReady(firstId, 0, -678665435)) {
                ready = false;
            }
            if (secondId != -1 && !this.engine.secondaryArchive.isFileReady(secondId, 0, -1735276025)) {
                ready = false;
            }
            if (-1 != thirdId && !this.engine.secondaryArchive.isFileReady(thirdId, 0, -1944664758)) {
                ready = false;
            }
            return ready;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("zk.b(").append(')').toString());
        }
    }

    /**
     * Renders this definition into a 36x32 icon and returns it as ARGB pixels. The steps are:
     * build and recolour the mesh, create the model, pick an optional overlay sprite, set up a
     * temporary projection and lights, render, add borders and shadow, draw overlays and the
     * amount text, then read back and set alpha. Returns null when the mesh, the model or a needed
     * overlay is not available. The canvas's projection is left as it was, but viewport, camera,
     * lights and clip are changed.
     */
    int[] renderIcon(Canvas2 canvas, Canvas2 spriteCanvas, int amount, int outline, int shadowColor, boolean large, int amountMode, TextRenderer font, ModelLoader4 appearance, ObjectDefinition2 textColors, int dummy) {
        try {
            // Icons always use modelId, with no variant redirect by amount.
            MeshBuilder mesh = MeshBuilder.loadFromStore(this.engine.secondaryArchive, this.modelId * 9405097, 0);
            if (null == mesh) {
                return null;
            }
            if (mesh.modelVersion < 13) {
                mesh.shiftLeft(2);
            }
            // Recolouring happens on the mesh before the model is created, unlike the render-model
            // path, which recolours the model.
            if (null != this.recolorFrom) {
                for (int index = 0; index < this.recolorFrom.length; ++index) {
                    if (null != this.recolorIndices && index < this.recolorIndices.length) {
                        mesh.replaceFaceColors(this.recolorFrom[index], palette[this.recolorIndices[index] & 0xff]);
                    } else {
                        mesh.replaceFaceColors(this.recolorFrom[index], this.recolorTo[index]);
                    }
                }
            }
            if (null != this.textureFrom) {
                for (int index = 0; index < this.textureFrom.length; ++index) {
                    mesh.replaceTextures(this.textureFrom[index], this.textureTo[index]);
                }
            }
            // Appearance colours follow the same ten-part table walk as the render-model path.
            if (appearance != null) {
                for (int part = 0; part < 10; ++part) {
                    for (int colorIndex = 0; colorIndex < ModelLoader4.bonePairs[part].length; ++colorIndex) {
                        if (appearance.animFrames[part] < WorldRenderer.tileHeights[part][colorIndex].length) {
                            mesh.replaceFaceColors(ModelLoader4.bonePairs[part][colorIndex], WorldRenderer.tileHeights[part][colorIndex][appearance.animFrames[part]]);
                        }
                    }
                }
            }
            // Base flag 2048. Bits 1, 2 and 4 are added together when any of brightness,
            // shadowLevel or saturation differs from 128, and resize then runs once with all
            // three.
            int buildFlags = 2048;
            boolean resized = false;
            if (128 != this.brightness * -1934616109 || 128 != this.shadowLevel * -1339286545 || 128 != -150188169 * this.saturation) {
                resized = true;
                buildFlags |= 7;
            }
            // Uses fixed 64 and offsets of 64 and 768, where the render-model path passes
            // engine.generation and 850.
            Model model = canvas.createModel(mesh, buildFlags, 64, -1570050595 * this.translateXB + 64, this.translateZB * 402234117 + 768);
            // A model that is not loaded yet makes the whole icon return null, with nothing drawn.
            if (!model.isLoaded()) {
                return null;
            }
            if (resized) {
                model.resize(-1934616109 * this.brightness, this.shadowLevel * -1339286545, this.saturation * -150188169);
            }
            Pixmap overlay = null;
            // Only the first present animation id is used, in the order A, B, C, D. Overlays for A
            // and D are requested with fixed amount 10, outline 1 and no shadow. Overlays for B
            // and C pass the caller's values through.
            if (-1027545269 * this.animationIdA != -1) {
                // getSprite is called again for the overlay's frame, so overlay icons are built
                // through the engine. A missing overlay makes this icon return null as well.
                overlay = this.engine.getSprite(canvas, spriteCanvas, -1824235787 * this.animationFrameA, 10, 1, 0, true, true, 0, font, appearance, textColors, -1004487185);
                if (overlay == null) {
                    return null;
                }
            } else if (-1 != 1196767439 * this.animationIdB) {
                // Only one overlay is chosen; if both A and B are set, only A's frame is fetched.
                overlay = this.engine.getSprite(canvas, spriteCanvas, -662158141 * this.animationFrameB, amount, outline, shadowColor, false, true, 0, font, appearance, textColors, -654824244);
                if (overlay == null) {
                    return null;
                }
            } else if (this.animationIdC * 952277127 != -1) {
                overlay = this.engine.getSprite(canvas, spriteCanvas, -1337752635 * this.animationFrameC, amount, outline, shadowColor, false, true, 0, font, appearance, textColors, -2112114172);
                if (null == overlay) {
                    return null;
                }
            } else if (842514295 * this.animationIdD != -1) {
                overlay = this.engine.getSprite(canvas, spriteCanvas, -815885433 * this.animationFrameD, 10, 1, 0, true, true, 0, font, appearance, textColors, 1968029024);
                if (overlay == null) {
                    return null;
                }
            }
            int zoom;
            // Zoom is the decoded scaleY, scaled and then times 4. Example: scaleY 1000 gives 6000
            // when large, 4160 for outline 2 (1040 times 4) and 4000 otherwise; large wins over
            // outline 2.
            if (large) {
                zoom = (int) (-1895384545 * this.scaleY * 1.5) << 2;
            } else if (outline == 2) {
                zoom = (int) (this.scaleY * -1895384545 * 1.04) << 2;
            } else {
                zoom = -1895384545 * this.scaleY << 2;
            }
            // The current projection is saved and put back right after rendering, so the caller's
            // projection survives the icon pass.
            Matrix oldClip = canvas.getProjection();
            Matrix clip = canvas.newProjection();

            // Perspective parameters are fixed and sized to the canvas's render target, not to the
            // 36x32 icon.
            clip.setPerspective(16.0F, 16.0F, 512.0F, 512.0F, 50.0F, 2.1474836E09F, canvas.getRenderTarget((byte) 5).getWidth(), canvas.getRenderTarget((byte) 5).getHeight());

            canvas.setProjection(clip);
            canvas.setViewport(0, 0, canvas.getRenderTarget((byte) 5).getWidth(), canvas.getRenderTarget((byte) 5).getHeight());
            canvas.setCamera(new Matrix4());
            // Ambient light is 0.95 plus up to 0.1 from Math.random, in the range 0.95 to 1.05, so
            // two renders of the same item can differ slightly.
            canvas.setAmbientLight(0.95F + (float) (Math.random() / 10.0));
            // Sun colour 16777215 with two more independently jittered intensities and a fixed
            // direction.
            canvas.setSunLight(16777215, 0.95F + (float) (Math.random() / 10.0), 0.95F + (float) (Math.random() / 10.0), -50.0F, -10.0F, -50.0F);

            // calc matrix
            Matrix4 matrix = canvas.getModelMatrix();
            // Rotations are decoded, shifted left 3 and converted with TrigTable.toRadians. The Z
            // angle is negated, and setRotation replaces any previous contents of the model
            // matrix.
            matrix.setRotation(0.0F, 0.0F, 1.0F, TrigTable.toRadians(-(816375433 * this.rotationZ) << 3));
            matrix.rotate(0.0F, 1.0F, 0.0F, TrigTable.toRadians(this.rotationY * 1988291689 << 3));
            // Y combines the zoom times the sine table at rotationX, shifted right 14, minus half
            // the model height, plus translateZ times 4. Z combines translateZ times 4 with the
            // zoom times the cosine table, shifted right 14.
            matrix.translate(-1401609933 * this.translateX << 2, (zoom * TrigTable.sinTable[-1968556909 * this.rotationX << 3] >> 14) - model.getHeight() / 2 + (-367108929 * this.translateZ << 2), (this.translateZ * -367108929 << 2) + (zoom * TrigTable.cosTable[-1968556909 * this.rotationX << 3] >> 14));
            // The X rotation is applied after the translation, so it tilts the model about its
            // shifted origin.
            matrix.rotate(1.0F, 0.0F, 0.0F, TrigTable.toRadians(this.rotationX * -1968556909 << 3));

            // Everything below is confined to the top-left 36x32 area and starts from black.
            canvas.setClip(0, 0, 36, 32);
            canvas.clear(2, 0);
            canvas.fillRect(0, 0, 36, 32, 0, 0);
            canvas.setLightDirection(0, -1, 0);
            // Rendering happens before the projection is restored, since it needs the icon
            // projection.
            model.render(matrix, null, 1);
            canvas.setProjection(oldClip);
            // The first readback holds only the rendered model, without overlay or text.
            int[] img = canvas.readPixels(0, 0, 36, 32);
            // outline 1 adds one border ring in -16777214; outline 2 adds a second ring in -1
            // around the first.
            if (outline >= 1) {
                img = this.expandTiles(img, -16777214, -1237533879);
                if (outline >= 2) {
                    img = this.expandTiles(img, -1, -396456057);
                }
            }
            // The shadow is painted after the borders, so it falls outside them and never
            // overwrites them.
            if (0 != shadowColor) {
                this.outlineSprite(img, shadowColor, -724109714);
            }
            // Overlays for B and C go under the item image; overlays for A and D go on top.
            if (this.animationIdB * 1196767439 != -1) {
                overlay.draw(0, 0);
            } else if (-1 != this.animationIdC * 952277127) {
                overlay.draw(0, 0);
            }
            // The item image is drawn after the B or C overlay and before the A or D overlay,
            // giving the order the earlier comment describes.
            canvas.createSprite(img, 0, 36, 36, 32, -987529913).draw(0, 0);
            if (-1 != this.animationIdA * -1027545269) {
                overlay.draw(0, 0);
            }
            if (-1 != 842514295 * this.animationIdD) {
                overlay.draw(0, 0);
            }
            // Mode 1 always draws the amount, even -1. Mode 2 draws it only when the decoded
            // interactType is 1 or the amount is not 1, and never for -1. Example: mode 2, amount
            // 1, interactType 0 draws nothing; amount 5 draws text.
            if (amountMode == 1 || 2 == amountMode && (1 == this.interactType * -620888305 || amount != 1) && -1 != amount) {
                font.drawString(Host.formatCount(amount, this.engine.indexSource, textColors, (byte) 118), 0, 9, -256, -16777215, (byte) 122);
            }
            // The second readback captures overlays and text together with the item.
            int[] pixels = canvas.readPixels(0, 0, 36, 32);
            // Any pixel whose RGB is 0 becomes fully transparent 0 and all others get alpha 0xff,
            // so pure black in the item also turns transparent.
            for (int index = 0; index < pixels.length; ++index) {
                if (0 == (pixels[index] & 0xffffff)) {
                    pixels[index] = 0;
                } else {
                    pixels[index] |= 0xff000000;
                }
            }
            return pixels;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("zk.h(").append(')').toString());
        }
    }

    // Surrounds the non-empty pixels of a 36x32 image with a one-pixel border of the given colour.
    int[] expandTiles(int[] pixels, int color, int dummy) {
        try {
            // 1152 is 36 times 32. The result is a new array, so borders added in this pass are
            // not seen as content and do not spread further within it.
            int[] result = new int[1152];
            int offset = 0;
            // Row-major walk, so offset equals y times 36 plus x.
            for (int y = 0; y < 32; ++y) {
                for (int x = 0; x < 36; ++x) {
                    int pixel = pixels[offset];
                    if (pixel == 0) {
                        // Only empty pixels change; a pixel becomes the border colour when any of
                        // its four edge neighbours has content, and the bounds checks keep the
                        // walk inside the image.
                        if (x > 0 && 0 != pixels[offset - 1]) {
                            pixel = color;
                        } else if (y > 0 && pixels[offset - 36] != 0) {
                            pixel = color;
                        } else if (x < 35 && 0 != pixels[offset + 1]) {
                            pixel = color;
                        } else if (y < 31 && pixels[36 + offset] != 0) {
                            pixel = color;
                        }
                    }
                    result[offset++] = pixel;
                }
            }
            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("zk.j(").append(')').toString());
        }
    }

    // Paints a drop shadow to the lower right of the non-empty pixels of a 36x32 image.
    void outlineSprite(int[] pixels, int color, int dummy) {
        try {
            // Works in place, scanning from the bottom-right corner. The up-left neighbour read at
            // (x-1, y-1) is visited later, so the shadow does not feed itself; row 0 and column 0
            // are never painted.
            for (int y = 31; y > 0; --y) {
                int rowOffset = y * 36;
                for (int x = 35; x > 0; --x) {
                    // The neighbour offset is minus 37, one row up and one column left.
                    if (0 == pixels[x + rowOffset] && 0 != pixels[rowOffset + x - 1 - 36]) {
                        pixels[rowOffset + x] = color;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("zk.n(").append(')').toString());
        }
    }

    /**
     * Fills this definition from source and template by mode. Model id, scale, rotation and
     * translation always come from source; name and castsShadow always from template. The arrays
     * are shared by reference. The fallback and tertiary modes stop early; every other mode copies
     * the slot, offset and option fields.
     */
    void copyInternal(Physics mode, EntityDef source, EntityDef template, Config2 optionText, int dummy) {
        try {
            // Multiplying by 1 keeps the encoded value; source and target use the same constants,
            // so no decoding is needed.
            this.modelId = source.modelId * 1;
            this.scaleY = 1 * source.scaleY;
            this.rotationX = 1 * source.rotationX;
            this.rotationY = source.rotationY * 1;
            this.rotationZ = 1 * source.rotationZ;
            this.translateX = source.translateX * 1;
            this.translateZ = 1 * source.translateZ;
            // Colours and textures follow source in fallback mode and template in every other
            // mode.
            EntityDef colorSource = Physics.fallbackInstance == mode ? source : template;
            this.recolorFrom = colorSource.recolorFrom;
            this.recolorTo = colorSource.recolorTo;
            this.recolorIndices = colorSource.recolorIndices;
            this.textureFrom = colorSource.textureFrom;
            this.textureTo = colorSource.textureTo;
            // name may be replaced again in tertiary mode.
            this.name = template.name;
            this.castsShadow = template.castsShadow;
            // Fallback mode: price from template and the fixed interactType, then return;
            // optionText is never used, so null is accepted here.
            if (Physics.fallbackInstance == mode) {
                this.price = 1 * template.price;
                this.interactType = 1984106479;
                return;
            }
            // Tertiary mode takes a transformed name and price from template and keeps source's
            // contrast and id tables.
            if (Physics.tertiaryInstance == mode) {
                this.name = template.transformName;
                // Decoded price divided by decoded transformDivisor with int division, then
                // re-encoded; Math.floor does not change an int quotient. Example: price 1000 and
                // divisor 3 give 333. A divisor of 0 throws ArithmeticException, which is rethrown
                // wrapped.
                this.price = (int) Math.floor(template.price * -1452593829 / (template.transformDivisor * -778717553)) * 999897811;
                this.interactType = 1984106479;
                this.mirror = template.mirror;
                this.contrast = source.contrast * 1;
                this.multiVarpIds = source.multiVarpIds;
                this.alternateIds = source.alternateIds;
                // Only slots 0 and 4 get text in this mode; 1 to 3 stay null.
                this.options = new String[5];
                // Reads text through engine.indexSource, so engine must be set before copying.
                this.options[0] = Config2.primaryOptionText.get(this.engine.indexSource, (byte) 0);
                this.options[4] = optionText.get(this.engine.indexSource, (byte) 0);
                return;
            }
            // Every other mode sets price to 0 and copies the rest from template.
            this.price = 0;
            this.interactType = 1 * template.interactType;
            this.width = template.width * 1;
            this.height = 1 * template.height;
            this.ambientSound = template.ambientSound * 1;
            this.alt0 = template.alt0 * 1;
            this.alt1 = 1 * template.alt1;
            this.alt2 = template.alt2 * 1;
            this.base0 = 1 * template.base0;
            this.base1 = template.base1 * 1;
            this.base2 = template.base2 * 1;
            this.offsetAX = template.offsetAX * 1;
            this.offsetBX = template.offsetBX * 1;
            this.offsetAY = template.offsetAY * 1;
            this.offsetBY = template.offsetBY * 1;
            this.offsetAZ = template.offsetAZ * 1;
            this.offsetBZ = 1 * template.offsetBZ;
            this.underlayA = template.underlayA * 1;
            this.underlayB = 1 * template.underlayB;
            this.overlayA = 1 * template.overlayA;
            this.overlayB = 1 * template.overlayB;
            this.contrast = 1 * template.contrast;
            this.animationSpeed = 1 * template.animationSpeed;
            // actions and params are shared with template, so changes to either array later show
            // in both definitions.
            this.actions = template.actions;
            this.params = template.params;
            this.options = new String[5];
            // Slots 0 to 3 come from template.options, which must then have at least four entries;
            // when it is null, those slots stay null.
            if (null != template.options) {
                for (int index = 0; index < 4; ++index) {
                    this.options[index] = template.options[index];
                }
            }
            // Slot 4 always holds the mode's option text.
            this.options[4] = optionText.get(this.engine.indexSource, (byte) 0);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("zk.i(").append(')').toString());
        }
    }

    /**
     * Unwrapped form of copyInternal taking the mode directly; both must be changed together.
     */
    void copyFrom(Physics mode, EntityDef source, EntityDef template, Config2 optionText) {
        this.modelId = source.modelId * 1;
        this.scaleY = 1 * source.scaleY;
        this.rotationX = 1 * source.rotationX;
        this.rotationY = source.rotationY * 1;
        this.rotationZ = 1 * source.rotationZ;
        this.translateX = source.translateX * 1;
        this.translateZ = 1 * source.translateZ;
        EntityDef colorSource = Physics.fallbackInstance == mode ? source : template;
        this.recolorFrom = colorSource.recolorFrom;
        this.recolorTo = colorSource.recolorTo;
        this.recolorIndices = colorSource.recolorIndices;
        this.textureFrom = colorSource.textureFrom;
        this.textureTo = colorSource.textureTo;
        this.name = template.name;
        this.castsShadow = template.castsShadow;
        if (Physics.fallbackInstance == mode) {
            this.price = 1 * template.price;
            this.interactType = 1984106479;
            return;
        }
        if (Physics.tertiaryInstance == mode) {
            this.name = template.transformName;
            this.price = (int) Math.floor(template.price * -1452593829 / (template.transformDivisor * -778717553)) * 999897811;
            this.interactType = 1984106479;
            this.mirror = template.mirror;
            this.contrast = source.contrast * 1;
            this.multiVarpIds = source.multiVarpIds;
            this.alternateIds = source.alternateIds;
            this.options = new String[5];
            this.options[0] = Config2.primaryOptionText.get(this.engine.indexSource, (byte) 0);
            this.options[4] = optionText.get(this.engine.indexSource, (byte) 0);
            return;
        }
        this.price = 0;
        this.interactType = 1 * template.interactType;
        this.width = template.width * 1;
        this.height = 1 * template.height;
        this.ambientSound = template.ambientSound * 1;
        this.alt0 = template.alt0 * 1;
        this.alt1 = 1 * template.alt1;
        this.alt2 = template.alt2 * 1;
        this.base0 = 1 * template.base0;
        this.base1 = template.base1 * 1;
        this.base2 = template.base2 * 1;
        this.offsetAX = template.offsetAX * 1;
        this.offsetBX = template.offsetBX * 1;
        this.offsetAY = template.offsetAY * 1;
        this.offsetBY = template.offsetBY * 1;
        this.offsetAZ = template.offsetAZ * 1;
        this.offsetBZ = 1 * template.offsetBZ;
        this.underlayA = template.underlayA * 1;
        this.underlayB = 1 * template.underlayB;
        this.overlayA = 1 * template.overlayA;
        this.overlayB = 1 * template.overlayB;
        this.contrast = 1 * template.contrast;
        this.animationSpeed = 1 * template.animationSpeed;
        this.actions = template.actions;
        this.params = template.params;
        this.options = new String[5];
        if (null != template.options) {
            for (int index = 0; index < 4; ++index) {
                this.options[index] = template.options[index];
            }
        }
        this.options[4] = optionText.get(this.engine.indexSource, (byte) 0);
    }

    /**
     * Fallback-mode copy; passing null text is safe because that mode returns before reading it.
     */
    void copyFromShort(EntityDef source, EntityDef template, short dummy) {
        try {
            copyInternal(Physics.fallbackInstance, source, template, null, 890368447);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("zk.q(").append(')').toString());
        }
    }

    /**
     * Secondary-mode copy with the secondary option text in slot 4.
     */
    void copyDefault(EntityDef source, EntityDef template, int dummy) {
        try {
            copyInternal(Physics.secondaryInstance, source, template, Config2.secondaryOptionText, 890368447);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("zk.e(").append(')').toString());
        }
    }

    /**
     * Default-mode copy with the alternate option text in slot 4.
     */
    void copyAlt(EntityDef source, EntityDef template, byte dummy) {
        try {
            copyInternal(Physics.defaultInstance, source, template, Config2.alternateOptionText, 890368447);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("zk.u(").append(')').toString());
        }
    }

    /**
     * Tertiary-mode copy; the template must have a nonzero transformDivisor.
     */
    void copyWorn(EntityDef source, EntityDef template, int dummy) {
        try {
            copyInternal(Physics.tertiaryInstance, source, template, Config2.tertiaryOptionText, 890368447);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("zk.w(").append(')').toString());
        }
    }

    /**
     * Unwrapped form of copyWorn.
     */
    void copyWornB(EntityDef source, EntityDef template) {
        copyInternal(Physics.tertiaryInstance, source, template, Config2.tertiaryOptionText, 890368447);
    }

    /**
     * Unwrapped form of getAsValue.
     */
    public int getAsValueB(int index) {
        if (this.multiVarpIds == null) {
            return -1;
        }
        return this.multiVarpIds[index];
    }

    /**
     * Returns alternateIds[index], or -1 when no opcode 150 to 154 was read; valid indices are 0
     * to 4.
     */
    public int getByteParamInt(int index) {
        if (null == this.alternateIds) {
            return -1;
        }
        return this.alternateIds[index];
    }

    /**
     * Wrapped form of getByteParamInt.
     */
    public int getArValue(int index, short dummy) {
        try {
            return null == this.alternateIds ? -1 : this.alternateIds[index];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("zk.x(").append(')').toString());
        }
    }

    /**
     * Unwrapped form of getParamString.
     */
    public String getParamStringB(int key, String defaultValue) {
        if (this.params == null) {
            return defaultValue;
        }
        ObjectHolder holder = (ObjectHolder) this.params.findEntry(key);
        return holder == null ? defaultValue : (String) holder.value;
    }

    /**
     * Unwrapped form of getParamInt.
     */
    public int getParamIntC(int key, int defaultValue) {
        if (null == this.params) {
            return defaultValue;
        }
        ValueHolder holder = (ValueHolder) this.params.findEntry(key);
        return null == holder ? defaultValue : holder.value * -1823829055;
    }

    /**
     * Same as copyFromShort without wrapping.
     */
    void copyPrimary(EntityDef source, EntityDef template) {
        copyInternal(Physics.fallbackInstance, source, template, null, 890368447);
    }

    /**
     * Same as copyDefault without wrapping.
     */
    void copyDefaultB(EntityDef source, EntityDef template) {
        copyInternal(Physics.secondaryInstance, source, template, Config2.secondaryOptionText, 890368447);
    }

    /**
     * Same as copyAlt without wrapping.
     */
    void copyAltB(EntityDef source, EntityDef template) {
        copyInternal(Physics.defaultInstance, source, template, Config2.alternateOptionText, 890368447);
    }

    /**
     * Same as copyDefault without wrapping.
     */
    void copyDefaultC(EntityDef source, EntityDef template) {
        copyInternal(Physics.secondaryInstance, source, template, Config2.secondaryOptionText, 890368447);
    }

    /**
     * Same as copyDefault without wrapping.
     */
    void copyDefaultD(EntityDef source, EntityDef template) {
        copyInternal(Physics.secondaryInstance, source, template, Config2.secondaryOptionText, 890368447);
    }

    /**
     * Same as copyDefault without wrapping.
     */
    void copyDefaultE(EntityDef source, EntityDef template) {
        copyInternal(Physics.secondaryInstance, source, template, Config2.secondaryOptionText, 890368447);
    }

    /**
     * Unwrapped duplicate of renderIcon; every step, constant and draw order matches it.
     */
    int[] renderIconB(Canvas2 canvas, Canvas2 spriteCanvas, int amount, int outline, int shadowColor, boolean large, int amountMode, TextRenderer font, ModelLoader4 appearance, ObjectDefinition2 textColors) {
        MeshBuilder mesh = MeshBuilder.loadFromStore(this.engine.secondaryArchive, this.modelId * 9405097, 0);
        if (null == mesh) {
            return null;
        }
        if (mesh.modelVersion < 13) {
            mesh.shiftLeft(2);
        }
        if (null != this.recolorFrom) {
            for (int index = 0; index < this.recolorFrom.length; ++index) {
                if (null != this.recolorIndices && index < this.recolorIndices.length) {
                    mesh.replaceFaceColors(this.recolorFrom[index], palette[this.recolorIndices[index] & 0xff]);
                } else {
                    mesh.replaceFaceColors(this.recolorFrom[index], this.recolorTo[index]);
                }
            }
        }
        if (null != this.textureFrom) {
            for (int index = 0; index < this.textureFrom.length; ++index) {
                mesh.replaceTextures(this.textureFrom[index], this.textureTo[index]);
            }
        }
        if (appearance != null) {
            for (int part = 0; part < 10; ++part) {
                for (int colorIndex = 0; colorIndex < ModelLoader4.bonePairs[part].length; ++colorIndex) {
                    if (appearance.animFrames[part] < WorldRenderer.tileHeights[part][colorIndex].length) {
                        mesh.replaceFaceColors(ModelLoader4.bonePairs[part][colorIndex], WorldRenderer.tileHeights[part][colorIndex][appearance.animFrames[part]]);
                    }
                }
            }
        }
        int buildFlags = 2048;
        boolean resized = false;
        if (128 != this.brightness * -1934616109 || 128 != this.shadowLevel * -1339286545 || 128 != -150188169 * this.saturation) {
            resized = true;
            buildFlags |= 7;
        }
        Model model = canvas.createModel(mesh, buildFlags, 64, -1570050595 * this.translateXB + 64, this.translateZB * 402234117 + 768);
        if (!model.isLoaded()) {
            return null;
        }
        if (resized) {
            model.resize(-1934616109 * this.brightness, this.shadowLevel * -1339286545, this.saturation * -150188169);
        }
        Pixmap overlay = null;
        if (-1027545269 * this.animationIdA != -1) {
            overlay = this.engine.getSprite(canvas, spriteCanvas, -1824235787 * this.animationFrameA, 10, 1, 0, true, true, 0, font, appearance, textColors, -1648004251);
            if (overlay == null) {
                return null;
            }
        } else if (-1 != 1196767439 * this.animationIdB) {
            overlay = this.engine.getSprite(canvas, spriteCanvas, -662158141 * this.animationFrameB, amount, outline, shadowColor, false, true, 0, font, appearance, textColors, 1140321798);
            if (overlay == null) {
                return null;
            }
        } else if (this.animationIdC * 952277127 != -1) {
            overlay = this.engine.getSprite(canvas, spriteCanvas, -1337752635 * this.animationFrameC, amount, outline, shadowColor, false, true, 0, font, appearance, textColors, -343354672);
            if (null == overlay) {
                return null;
            }
        } else if (842514295 * this.animationIdD != -1) {
            overlay = this.engine.getSprite(canvas, spriteCanvas, -815885433 * this.animationFrameD, 10, 1, 0, true, true, 0, font, appearance, textColors, 139086051);
            if (overlay == null) {
                return null;
            }
        }
        int zoom;
        if (large) {
            zoom = (int) (-1895384545 * this.scaleY * 1.5) << 2;
        } else if (outline == 2) {
            zoom = (int) (this.scaleY * -1895384545 * 1.04) << 2;
        } else {
            zoom = -1895384545 * this.scaleY << 2;
        }
        Matrix oldClip = canvas.getProjection();
        Matrix clip = canvas.newProjection();

        clip.setPerspective(16.0F, 16.0F, 512.0F, 512.0F, 50.0F, 2.1474836E09F, canvas.getRenderTarget((byte) 5).getWidth(), canvas.getRenderTarget((byte) 5).getHeight());

        canvas.setProjection(clip);
        canvas.setViewport(0, 0, canvas.getRenderTarget((byte) 5).getWidth(), canvas.getRenderTarget((byte) 5).getHeight());
        canvas.setCamera(new Matrix4());
        canvas.setAmbientLight(0.95F + (float) (Math.random() / 10.0));
        canvas.setSunLight(16777215, 0.95F + (float) (Math.random() / 10.0), 0.95F + (float) (Math.random() / 10.0), -50.0F, -10.0F, -50.0F);

        // calc matrix
        Matrix4 matrix = canvas.getModelMatrix();
        matrix.setRotation(0.0F, 0.0F, 1.0F, TrigTable.toRadians(-(816375433 * this.rotationZ) << 3));
        matrix.rotate(0.0F, 1.0F, 0.0F, TrigTable.toRadians(this.rotationY * 1988291689 << 3));
        matrix.translate(-1401609933 * this.translateX << 2, (zoom * TrigTable.sinTable[-1968556909 * this.rotationX << 3] >> 14) - model.getHeight() / 2 + (-367108929 * this.translateZ << 2), (this.translateZ * -367108929 << 2) + (zoom * TrigTable.cosTable[-1968556909 * this.rotationX << 3] >> 14));
        matrix.rotate(1.0F, 0.0F, 0.0F, TrigTable.toRadians(this.rotationX * -1968556909 << 3));

        canvas.setClip(0, 0, 36, 32);
        canvas.clear(2, 0);
        canvas.fillRect(0, 0, 36, 32, 0, 0);
        canvas.setLightDirection(0, -1, 0);
        model.render(matrix, null, 1);
        canvas.setProjection(oldClip);
        int[] img = canvas.readPixels(0, 0, 36, 32);
        if (outline >= 1) {
            img = this.expandTiles(img, -16777214, -1286202525);
            if (outline >= 2) {
                img = this.expandTiles(img, -1, -476218284);
            }
        }
        if (0 != shadowColor) {
            this.outlineSprite(img, shadowColor, -1712430051);
        }
        if (this.animationIdB * 1196767439 != -1) {
            overlay.draw(0, 0);
        } else if (-1 != this.animationIdC * 952277127) {
            overlay.draw(0, 0);
        }
        canvas.createSprite(img, 0, 36, 36, 32, -1441146394).draw(0, 0);
        if (-1 != this.animationIdA * -1027545269) {
            overlay.draw(0, 0);
        }
        if (-1 != 842514295 * this.animationIdD) {
            overlay.draw(0, 0);
        }
        if (amountMode == 1 || 2 == amountMode && (1 == this.interactType * -620888305 || amount != 1) && -1 != amount) {
            font.drawString(Host.formatCount(amount, this.engine.indexSource, textColors, (byte) 121), 0, 9, -256, -16777215, (byte) 83);
        }
        int[] pixels = canvas.readPixels(0, 0, 36, 32);
        for (int index = 0; index < pixels.length; ++index) {
            if (0 == (pixels[index] & 0xffffff)) {
                pixels[index] = 0;
            } else {
                pixels[index] |= 0xff000000;
            }
        }
        return pixels;
    }

    /**
     * Unwrapped duplicate of renderIcon.
     */
    int[] renderIconC(Canvas2 canvas, Canvas2 spriteCanvas, int amount, int outline, int shadowColor, boolean large, int amountMode, TextRenderer font, ModelLoader4 appearance, ObjectDefinition2 textColors) {
        MeshBuilder mesh = MeshBuilder.loadFromStore(this.engine.secondaryArchive, this.modelId * 9405097, 0);
        if (null == mesh) {
            return null;
        }
        if (mesh.modelVersion < 13) {
            mesh.shiftLeft(2);
        }
        if (null != this.recolorFrom) {
            for (int index = 0; index < this.recolorFrom.length; ++index) {
                if (null != this.recolorIndices && index < this.recolorIndices.length) {
                    mesh.replaceFaceColors(this.recolorFrom[index], palette[this.recolorIndices[index] & 0xff]);
                } else {
                    mesh.replaceFaceColors(this.recolorFrom[index], this.recolorTo[index]);
                }
            }
        }
        if (null != this.textureFrom) {
            for (int index = 0; index < this.textureFrom.length; ++index) {
                mesh.replaceTextures(this.textureFrom[index], this.textureTo[index]);
            }
        }
        if (appearance != null) {
            for (int part = 0; part < 10; ++part) {
                for (int colorIndex = 0; colorIndex < ModelLoader4.bonePairs[part].length; ++colorIndex) {
                    if (appearance.animFrames[part] < WorldRenderer.tileHeights[part][colorIndex].length) {
                        mesh.replaceFaceColors(ModelLoader4.bonePairs[part][colorIndex], WorldRenderer.tileHeights[part][colorIndex][appearance.animFrames[part]]);
                    }
                }
            }
        }
        int buildFlags = 2048;
        boolean resized = false;
        if (128 != this.brightness * -1934616109 || 128 != this.shadowLevel * -1339286545 || 128 != -150188169 * this.saturation) {
            resized = true;
            buildFlags |= 7;
        }
        Model model = canvas.createModel(mesh, buildFlags, 64, -1570050595 * this.translateXB + 64, this.translateZB * 402234117 + 768);
        if (!model.isLoaded()) {
            return null;
        }
        if (resized) {
            model.resize(-1934616109 * this.brightness, this.shadowLevel * -1339286545, this.saturation * -150188169);
        }
        Pixmap overlay = null;
        if (-1027545269 * this.animationIdA != -1) {
            overlay = this.engine.getSprite(canvas, spriteCanvas, -1824235787 * this.animationFrameA, 10, 1, 0, true, true, 0, font, appearance, textColors, -168909423);
            if (overlay == null) {
                return null;
            }
        } else if (-1 != 1196767439 * this.animationIdB) {
            overlay = this.engine.getSprite(canvas, spriteCanvas, -662158141 * this.animationFrameB, amount, outline, shadowColor, false, true, 0, font, appearance, textColors, 638840690);
            if (overlay == null) {
                return null;
            }
        } else if (this.animationIdC * 952277127 != -1) {
            overlay = this.engine.getSprite(canvas, spriteCanvas, -1337752635 * this.animationFrameC, amount, outline, shadowColor, false, true, 0, font, appearance, textColors, -2086520476);
            if (null == overlay) {
                return null;
            }
        } else if (842514295 * this.animationIdD != -1) {
            overlay = this.engine.getSprite(canvas, spriteCanvas, -815885433 * this.animationFrameD, 10, 1, 0, true, true, 0, font, appearance, textColors, 1706224073);
            if (overlay == null) {
                return null;
            }
        }
        int zoom;
        if (large) {
            zoom = (int) (-1895384545 * this.scaleY * 1.5) << 2;
        } else if (outline == 2) {
            zoom = (int) (this.scaleY * -1895384545 * 1.04) << 2;
        } else {
            zoom = -1895384545 * this.scaleY << 2;
        }
        Matrix oldClip = canvas.getProjection();
        Matrix clip = canvas.newProjection();

        clip.setPerspective(16.0F, 16.0F, 512.0F, 512.0F, 50.0F, 2.1474836E09F, canvas.getRenderTarget((byte) 5).getWidth(), canvas.getRenderTarget((byte) 5).getHeight());

        canvas.setProjection(clip);
        canvas.setViewport(0, 0, canvas.getRenderTarget((byte) 5).getWidth(), canvas.getRenderTarget((byte) 5).getHeight());
        canvas.setCamera(new Matrix4());
        canvas.setAmbientLight(0.95F + (float) (Math.random() / 10.0));
        canvas.setSunLight(16777215, 0.95F + (float) (Math.random() / 10.0), 0.95F + (float) (Math.random() / 10.0), -50.0F, -10.0F, -50.0F);

        // calc matrix
        Matrix4 matrix = canvas.getModelMatrix();
        matrix.setRotation(0.0F, 0.0F, 1.0F, TrigTable.toRadians(-(816375433 * this.rotationZ) << 3));
        matrix.rotate(0.0F, 1.0F, 0.0F, TrigTable.toRadians(this.rotationY * 1988291689 << 3));
        matrix.translate(-1401609933 * this.translateX << 2, (zoom * TrigTable.sinTable[-1968556909 * this.rotationX << 3] >> 14) - model.getHeight() / 2 + (-367108929 * this.translateZ << 2), (this.translateZ * -367108929 << 2) + (zoom * TrigTable.cosTable[-1968556909 * this.rotationX << 3] >> 14));
        matrix.rotate(1.0F, 0.0F, 0.0F, TrigTable.toRadians(this.rotationX * -1968556909 << 3));

        canvas.setClip(0, 0, 36, 32);
        canvas.clear(2, 0);
        canvas.fillRect(0, 0, 36, 32, 0, 0);
        canvas.setLightDirection(0, -1, 0);
        model.render(matrix, null, 1);
        canvas.setProjection(oldClip);
        int[] img = canvas.readPixels(0, 0, 36, 32);
        if (outline >= 1) {
            img = this.expandTiles(img, -16777214, 699916068);
            if (outline >= 2) {
                img = this.expandTiles(img, -1, 572881972);
            }
        }
        if (0 != shadowColor) {
            this.outlineSprite(img, shadowColor, -474983973);
        }
        if (this.animationIdB * 1196767439 != -1) {
            overlay.draw(0, 0);
        } else if (-1 != this.animationIdC * 952277127) {
            overlay.draw(0, 0);
        }
        canvas.createSprite(img, 0, 36, 36, 32, -733381510).draw(0, 0);
        if (-1 != this.animationIdA * -1027545269) {
            overlay.draw(0, 0);
        }
        if (-1 != 842514295 * this.animationIdD) {
            overlay.draw(0, 0);
        }
        if (amountMode == 1 || 2 == amountMode && (1 == this.interactType * -620888305 || amount != 1) && -1 != amount) {
            font.drawString(Host.formatCount(amount, this.engine.indexSource, textColors, (byte) 26), 0, 9, -256, -16777215, (byte) 96);
        }
        int[] pixels = canvas.readPixels(0, 0, 36, 32);
        for (int index = 0; index < pixels.length; ++index) {
            if (0 == (pixels[index] & 0xffffff)) {
                pixels[index] = 0;
            } else {
                pixels[index] |= 0xff000000;
            }
        }
        return pixels;
    }

    /**
     * Unwrapped duplicate of renderIcon.
     */
    int[] renderIconD(Canvas2 canvas, Canvas2 spriteCanvas, int amount, int outline, int shadowColor, boolean large, int amountMode, TextRenderer font, ModelLoader4 appearance, ObjectDefinition2 textColors) {
        MeshBuilder mesh = MeshBuilder.loadFromStore(this.engine.secondaryArchive, this.modelId * 9405097, 0);
        if (null == mesh) {
            return null;
        }
        if (mesh.modelVersion < 13) {
            mesh.shiftLeft(2);
        }
        if (null != this.recolorFrom) {
            for (int index = 0; index < this.recolorFrom.length; ++index) {
                if (null != this.recolorIndices && index < this.recolorIndices.length) {
                    mesh.replaceFaceColors(this.recolorFrom[index], palette[this.recolorIndices[index] & 0xff]);
                } else {
                    mesh.replaceFaceColors(this.recolorFrom[index], this.recolorTo[index]);
                }
            }
        }
        if (null != this.textureFrom) {
            for (int index = 0; index < this.textureFrom.length; ++index) {
                mesh.replaceTextures(this.textureFrom[index], this.textureTo[index]);
            }
        }
        if (appearance != null) {
            for (int part = 0; part < 10; ++part) {
                for (int colorIndex = 0; colorIndex < ModelLoader4.bonePairs[part].length; ++colorIndex) {
                    if (appearance.animFrames[part] < WorldRenderer.tileHeights[part][colorIndex].length) {
                        mesh.replaceFaceColors(ModelLoader4.bonePairs[part][colorIndex], WorldRenderer.tileHeights[part][colorIndex][appearance.animFrames[part]]);
                    }
                }
            }
        }
        int buildFlags = 2048;
        boolean resized = false;
        if (128 != this.brightness * -1934616109 || 128 != this.shadowLevel * -1339286545 || 128 != -150188169 * this.saturation) {
            resized = true;
            buildFlags |= 7;
        }
        Model model = canvas.createModel(mesh, buildFlags, 64, -1570050595 * this.translateXB + 64, this.translateZB * 402234117 + 768);
        if (!model.isLoaded()) {
            return null;
        }
        if (resized) {
            model.resize(-1934616109 * this.brightness, this.shadowLevel * -1339286545, this.saturation * -150188169);
        }
        Pixmap overlay = null;
        if (-1027545269 * this.animationIdA != -1) {
            overlay = this.engine.getSprite(canvas, spriteCanvas, -1824235787 * this.animationFrameA, 10, 1, 0, true, true, 0, font, appearance, textColors, 1081237310);
            if (overlay == null) {
                return null;
            }
        } else if (-1 != 1196767439 * this.animationIdB) {
            overlay = this.engine.getSprite(canvas, spriteCanvas, -662158141 * this.animationFrameB, amount, outline, shadowColor, false, true, 0, font, appearance, textColors, 1248065821);
            if (overlay == null) {
                return null;
            }
        } else if (this.animationIdC * 952277127 != -1) {
            overlay = this.engine.getSprite(canvas, spriteCanvas, -1337752635 * this.animationFrameC, amount, outline, shadowColor, false, true, 0, font, appearance, textColors, -152157574);
            if (null == overlay) {
                return null;
            }
        } else if (842514295 * this.animationIdD != -1) {
            overlay = this.engine.getSprite(canvas, spriteCanvas, -815885433 * this.animationFrameD, 10, 1, 0, true, true, 0, font, appearance, textColors, -1543559303);
            if (overlay == null) {
                return null;
            }
        }
        int zoom;
        if (large) {
            zoom = (int) (-1895384545 * this.scaleY * 1.5) << 2;
        } else if (outline == 2) {
            zoom = (int) (this.scaleY * -1895384545 * 1.04) << 2;
        } else {
            zoom = -1895384545 * this.scaleY << 2;
        }
        Matrix oldClip = canvas.getProjection();
        Matrix clip = canvas.newProjection();

        clip.setPerspective(16.0F, 16.0F, 512.0F, 512.0F, 50.0F, 2.1474836E09F, canvas.getRenderTarget((byte) 5).getWidth(), canvas.getRenderTarget((byte) 5).getHeight());

        canvas.setProjection(clip);
        canvas.setViewport(0, 0, canvas.getRenderTarget((byte) 5).getWidth(), canvas.getRenderTarget((byte) 5).getHeight());
        canvas.setCamera(new Matrix4());
        canvas.setAmbientLight(0.95F + (float) (Math.random() / 10.0));
        canvas.setSunLight(16777215, 0.95F + (float) (Math.random() / 10.0), 0.95F + (float) (Math.random() / 10.0), -50.0F, -10.0F, -50.0F);

        // calc matrix
        Matrix4 matrix = canvas.getModelMatrix();
        matrix.setRotation(0.0F, 0.0F, 1.0F, TrigTable.toRadians(-(816375433 * this.rotationZ) << 3));
        matrix.rotate(0.0F, 1.0F, 0.0F, TrigTable.toRadians(this.rotationY * 1988291689 << 3));
        matrix.translate(-1401609933 * this.translateX << 2, (zoom * TrigTable.sinTable[-1968556909 * this.rotationX << 3] >> 14) - model.getHeight() / 2 + (-367108929 * this.translateZ << 2), (this.translateZ * -367108929 << 2) + (zoom * TrigTable.cosTable[-1968556909 * this.rotationX << 3] >> 14));
        matrix.rotate(1.0F, 0.0F, 0.0F, TrigTable.toRadians(this.rotationX * -1968556909 << 3));

        canvas.setClip(0, 0, 36, 32);
        canvas.clear(2, 0);
        canvas.fillRect(0, 0, 36, 32, 0, 0);
        canvas.setLightDirection(0, -1, 0);
        model.render(matrix, null, 1);
        canvas.setProjection(oldClip);
        int[] img = canvas.readPixels(0, 0, 36, 32);
        if (outline >= 1) {
            img = this.expandTiles(img, -16777214, -34296304);
            if (outline >= 2) {
                img = this.expandTiles(img, -1, -1587147583);
            }
        }
        if (0 != shadowColor) {
            this.outlineSprite(img, shadowColor, 752970717);
        }
        if (this.animationIdB * 1196767439 != -1) {
            overlay.draw(0, 0);
        } else if (-1 != this.animationIdC * 952277127) {
            overlay.draw(0, 0);
        }
        canvas.createSprite(img, 0, 36, 36, 32, 955078166).draw(0, 0);
        if (-1 != this.animationIdA * -1027545269) {
            overlay.draw(0, 0);
        }
        if (-1 != 842514295 * this.animationIdD) {
            overlay.draw(0, 0);
        }
        if (amountMode == 1 || 2 == amountMode && (1 == this.interactType * -620888305 || amount != 1) && -1 != amount) {
            font.drawString(Host.formatCount(amount, this.engine.indexSource, textColors, (byte) 41), 0, 9, -256, -16777215, (byte) 119);
        }
        int[] pixels = canvas.readPixels(0, 0, 36, 32);
        for (int index = 0; index < pixels.length; ++index) {
            if (0 == (pixels[index] & 0xffffff)) {
                pixels[index] = 0;
            } else {
                pixels[index] |= 0xff000000;
            }
        }
        return pixels;
    }

    /**
     * Unwrapped duplicate of renderIcon.
     */
    int[] renderIconE(Canvas2 canvas, Canvas2 spriteCanvas, int amount, int outline, int shadowColor, boolean large, int amountMode, TextRenderer font, ModelLoader4 appearance, ObjectDefinition2 textColors) {
        MeshBuilder mesh = MeshBuilder.loadFromStore(this.engine.secondaryArchive, this.modelId * 9405097, 0);
        if (null == mesh) {
            return null;
        }
        if (mesh.modelVersion < 13) {
            mesh.shiftLeft(2);
        }
        if (null != this.recolorFrom) {
            for (int index = 0; index < this.recolorFrom.length; ++index) {
                if (null != this.recolorIndices && index < this.recolorIndices.length) {
                    mesh.replaceFaceColors(this.recolorFrom[index], palette[this.recolorIndices[index] & 0xff]);
                } else {
                    mesh.replaceFaceColors(this.recolorFrom[index], this.recolorTo[index]);
                }
            }
        }
        if (null != this.textureFrom) {
            for (int index = 0; index < this.textureFrom.length; ++index) {
                mesh.replaceTextures(this.textureFrom[index], this.textureTo[index]);
            }
        }
        if (appearance != null) {
            for (int part = 0; part < 10; ++part) {
                for (int colorIndex = 0; colorIndex < ModelLoader4.bonePairs[part].length; ++colorIndex) {
                    if (appearance.animFrames[part] < WorldRenderer.tileHeights[part][colorIndex].length) {
                        mesh.replaceFaceColors(ModelLoader4.bonePairs[part][colorIndex], WorldRenderer.tileHeights[part][colorIndex][appearance.animFrames[part]]);
                    }
                }
            }
        }
        int buildFlags = 2048;
        boolean resized = false;
        if (128 != this.brightness * -1934616109 || 128 != this.shadowLevel * -1339286545 || 128 != -150188169 * this.saturation) {
            resized = true;
            buildFlags |= 7;
        }
        Model model = canvas.createModel(mesh, buildFlags, 64, -1570050595 * this.translateXB + 64, this.translateZB * 402234117 + 768);
        if (!model.isLoaded()) {
            return null;
        }
        if (resized) {
            model.resize(-1934616109 * this.brightness, this.shadowLevel * -1339286545, this.saturation * -150188169);
        }
        Pixmap overlay = null;
        if (-1027545269 * this.animationIdA != -1) {
            overlay = this.engine.getSprite(canvas, spriteCanvas, -1824235787 * this.animationFrameA, 10, 1, 0, true, true, 0, font, appearance, textColors, 1046275646);
            if (overlay == null) {
                return null;
            }
        } else if (-1 != 1196767439 * this.animationIdB) {
            overlay = this.engine.getSprite(canvas, spriteCanvas, -662158141 * this.animationFrameB, amount, outline, shadowColor, false, true, 0, font, appearance, textColors, 1432434724);
            if (overlay == null) {
                return null;
            }
        } else if (this.animationIdC * 952277127 != -1) {
            overlay = this.engine.getSprite(canvas, spriteCanvas, -1337752635 * this.animationFrameC, amount, outline, shadowColor, false, true, 0, font, appearance, textColors, -1320729385);
            if (null == overlay) {
                return null;
            }
        } else if (842514295 * this.animationIdD != -1) {
            overlay = this.engine.getSprite(canvas, spriteCanvas, -815885433 * this.animationFrameD, 10, 1, 0, true, true, 0, font, appearance, textColors, -2001649991);
            if (overlay == null) {
                return null;
            }
        }
        int zoom;
        if (large) {
            zoom = (int) (-1895384545 * this.scaleY * 1.5) << 2;
        } else if (outline == 2) {
            zoom = (int) (this.scaleY * -1895384545 * 1.04) << 2;
        } else {
            zoom = -1895384545 * this.scaleY << 2;
        }
        Matrix oldClip = canvas.getProjection();
        Matrix clip = canvas.newProjection();

        clip.setPerspective(16.0F, 16.0F, 512.0F, 512.0F, 50.0F, 2.1474836E09F, canvas.getRenderTarget((byte) 5).getWidth(), canvas.getRenderTarget((byte) 5).getHeight());

        canvas.setProjection(clip);
        canvas.setViewport(0, 0, canvas.getRenderTarget((byte) 5).getWidth(), canvas.getRenderTarget((byte) 5).getHeight());
        canvas.setCamera(new Matrix4());
        canvas.setAmbientLight(0.95F + (float) (Math.random() / 10.0));
        canvas.setSunLight(16777215, 0.95F + (float) (Math.random() / 10.0), 0.95F + (float) (Math.random() / 10.0), -50.0F, -10.0F, -50.0F);

        // calc matrix
        Matrix4 matrix = canvas.getModelMatrix();
        matrix.setRotation(0.0F, 0.0F, 1.0F, TrigTable.toRadians(-(816375433 * this.rotationZ) << 3));
        matrix.rotate(0.0F, 1.0F, 0.0F, TrigTable.toRadians(this.rotationY * 1988291689 << 3));
        matrix.translate(-1401609933 * this.translateX << 2, (zoom * TrigTable.sinTable[-1968556909 * this.rotationX << 3] >> 14) - model.getHeight() / 2 + (-367108929 * this.translateZ << 2), (this.translateZ * -367108929 << 2) + (zoom * TrigTable.cosTable[-1968556909 * this.rotationX << 3] >> 14));
        matrix.rotate(1.0F, 0.0F, 0.0F, TrigTable.toRadians(this.rotationX * -1968556909 << 3));

        canvas.setClip(0, 0, 36, 32);
        canvas.clear(2, 0);
        canvas.fillRect(0, 0, 36, 32, 0, 0);
        canvas.setLightDirection(0, -1, 0);
        model.render(matrix, null, 1);
        canvas.setProjection(oldClip);
        int[] img = canvas.readPixels(0, 0, 36, 32);
        if (outline >= 1) {
            img = this.expandTiles(img, -16777214, -271119752);
            if (outline >= 2) {
                img = this.expandTiles(img, -1, -1149799630);
            }
        }
        if (0 != shadowColor) {
            this.outlineSprite(img, shadowColor, -1891038328);
        }
        if (this.animationIdB * 1196767439 != -1) {
            overlay.draw(0, 0);
        } else if (-1 != this.animationIdC * 952277127) {
            overlay.draw(0, 0);
        }
        canvas.createSprite(img, 0, 36, 36, 32, -1985249007).draw(0, 0);
        if (-1 != this.animationIdA * -1027545269) {
            overlay.draw(0, 0);
        }
        if (-1 != 842514295 * this.animationIdD) {
            overlay.draw(0, 0);
        }
        if (amountMode == 1 || 2 == amountMode && (1 == this.interactType * -620888305 || amount != 1) && -1 != amount) {
            font.drawString(Host.formatCount(amount, this.engine.indexSource, textColors, (byte) 79), 0, 9, -256, -16777215, (byte) 88);
        }
        int[] pixels = canvas.readPixels(0, 0, 36, 32);
        for (int index = 0; index < pixels.length; ++index) {
            if (0 == (pixels[index] & 0xffffff)) {
                pixels[index] = 0;
            } else {
                pixels[index] |= 0xff000000;
            }
        }
        return pixels;
    }

    /**
     * Unwrapped duplicate of renderIcon.
     */
    int[] renderIconF(Canvas2 canvas, Canvas2 spriteCanvas, int amount, int outline, int shadowColor, boolean large, int amountMode, TextRenderer font, ModelLoader4 appearance, ObjectDefinition2 textColors) {
        MeshBuilder mesh = MeshBuilder.loadFromStore(this.engine.secondaryArchive, this.modelId * 9405097, 0);
        if (null == mesh) {
            return null;
        }
        if (mesh.modelVersion < 13) {
            mesh.shiftLeft(2);
        }
        if (null != this.recolorFrom) {
            for (int index = 0; index < this.recolorFrom.length; ++index) {
                if (null != this.recolorIndices && index < this.recolorIndices.length) {
                    mesh.replaceFaceColors(this.recolorFrom[index], palette[this.recolorIndices[index] & 0xff]);
                } else {
                    mesh.replaceFaceColors(this.recolorFrom[index], this.recolorTo[index]);
                }
            }
        }
        if (null != this.textureFrom) {
            for (int index = 0; index < this.textureFrom.length; ++index) {
                mesh.replaceTextures(this.textureFrom[index], this.textureTo[index]);
            }
        }
        if (appearance != null) {
            for (int part = 0; part < 10; ++part) {
                for (int colorIndex = 0; colorIndex < ModelLoader4.bonePairs[part].length; ++colorIndex) {
                    if (appearance.animFrames[part] < WorldRenderer.tileHeights[part][colorIndex].length) {
                        mesh.replaceFaceColors(ModelLoader4.bonePairs[part][colorIndex], WorldRenderer.tileHeights[part][colorIndex][appearance.animFrames[part]]);
                    }
                }
            }
        }
        int buildFlags = 2048;
        boolean resized = false;
        if (128 != this.brightness * -1934616109 || 128 != this.shadowLevel * -1339286545 || 128 != -150188169 * this.saturation) {
            resized = true;
            buildFlags |= 7;
        }
        Model model = canvas.createModel(mesh, buildFlags, 64, -1570050595 * this.translateXB + 64, this.translateZB * 402234117 + 768);
        if (!model.isLoaded()) {
            return null;
        }
        if (resized) {
            model.resize(-1934616109 * this.brightness, this.shadowLevel * -1339286545, this.saturation * -150188169);
        }
        Pixmap overlay = null;
        if (-1027545269 * this.animationIdA != -1) {
            overlay = this.engine.getSprite(canvas, spriteCanvas, -1824235787 * this.animationFrameA, 10, 1, 0, true, true, 0, font, appearance, textColors, 1289198017);
            if (overlay == null) {
                return null;
            }
        } else if (-1 != 1196767439 * this.animationIdB) {
            overlay = this.engine.getSprite(canvas, spriteCanvas, -662158141 * this.animationFrameB, amount, outline, shadowColor, false, true, 0, font, appearance, textColors, -1315270817);
            if (overlay == null) {
                return null;
            }
        } else if (this.animationIdC * 952277127 != -1) {
            overlay = this.engine.getSprite(canvas, spriteCanvas, -1337752635 * this.animationFrameC, amount, outline, shadowColor, false, true, 0, font, appearance, textColors, -1108771913);
            if (null == overlay) {
                return null;
            }
        } else if (842514295 * this.animationIdD != -1) {
            overlay = this.engine.getSprite(canvas, spriteCanvas, -815885433 * this.animationFrameD, 10, 1, 0, true, true, 0, font, appearance, textColors, 1625297353);
            if (overlay == null) {
                return null;
            }
        }
        int zoom;
        if (large) {
            zoom = (int) (-1895384545 * this.scaleY * 1.5) << 2;
        } else if (outline == 2) {
            zoom = (int) (this.scaleY * -1895384545 * 1.04) << 2;
        } else {
            zoom = -1895384545 * this.scaleY << 2;
        }
        Matrix oldClip = canvas.getProjection();
        Matrix clip = canvas.newProjection();

        clip.setPerspective(16.0F, 16.0F, 512.0F, 512.0F, 50.0F, 2.1474836E09F, canvas.getRenderTarget((byte) 5).getWidth(), canvas.getRenderTarget((byte) 5).getHeight());

        canvas.setProjection(clip);
        canvas.setViewport(0, 0, canvas.getRenderTarget((byte) 5).getWidth(), canvas.getRenderTarget((byte) 5).getHeight());
        canvas.setCamera(new Matrix4());
        canvas.setAmbientLight(0.95F + (float) (Math.random() / 10.0));
        canvas.setSunLight(16777215, 0.95F + (float) (Math.random() / 10.0), 0.95F + (float) (Math.random() / 10.0), -50.0F, -10.0F, -50.0F);

        // calc matrix
        Matrix4 matrix = canvas.getModelMatrix();
        matrix.setRotation(0.0F, 0.0F, 1.0F, TrigTable.toRadians(-(816375433 * this.rotationZ) << 3));
        matrix.rotate(0.0F, 1.0F, 0.0F, TrigTable.toRadians(this.rotationY * 1988291689 << 3));
        matrix.translate(-1401609933 * this.translateX << 2, (zoom * TrigTable.sinTable[-1968556909 * this.rotationX << 3] >> 14) - model.getHeight() / 2 + (-367108929 * this.translateZ << 2), (this.translateZ * -367108929 << 2) + (zoom * TrigTable.cosTable[-1968556909 * this.rotationX << 3] >> 14));
        matrix.rotate(1.0F, 0.0F, 0.0F, TrigTable.toRadians(this.rotationX * -1968556909 << 3));

        canvas.setClip(0, 0, 36, 32);
        canvas.clear(2, 0);
        canvas.fillRect(0, 0, 36, 32, 0, 0);
        canvas.setLightDirection(0, -1, 0);
        model.render(matrix, null, 1);
        canvas.setProjection(oldClip);
        int[] img = canvas.readPixels(0, 0, 36, 32);
        if (outline >= 1) {
            img = this.expandTiles(img, -16777214, 1537515041);
            if (outline >= 2) {
                img = this.expandTiles(img, -1, -1388453738);
            }
        }
        if (0 != shadowColor) {
            this.outlineSprite(img, shadowColor, -800541541);
        }
        if (this.animationIdB * 1196767439 != -1) {
            overlay.draw(0, 0);
        } else if (-1 != this.animationIdC * 952277127) {
            overlay.draw(0, 0);
        }
        canvas.createSprite(img, 0, 36, 36, 32, 1724291477).draw(0, 0);
        if (-1 != this.animationIdA * -1027545269) {
            overlay.draw(0, 0);
        }
        if (-1 != 842514295 * this.animationIdD) {
            overlay.draw(0, 0);
        }
        if (amountMode == 1 || 2 == amountMode && (1 == this.interactType * -620888305 || amount != 1) && -1 != amount) {
            font.drawString(Host.formatCount(amount, this.engine.indexSource, textColors, (byte) 113), 0, 9, -256, -16777215, (byte) 103);
        }
        int[] pixels = canvas.readPixels(0, 0, 36, 32);
        for (int index = 0; index < pixels.length; ++index) {
            if (0 == (pixels[index] & 0xffffff)) {
                pixels[index] = 0;
            } else {
                pixels[index] |= 0xff000000;
            }
        }
        return pixels;
    }

    /**
     * Unwrapped duplicate of expandTiles, with the same four-neighbour rule on a new 1152-entry
     * array.
     */
    int[] expandTilesA(int[] pixels, int color) {
        int[] result = new int[1152];
        int offset = 0;
        for (int y = 0; y < 32; ++y) {
            for (int x = 0; x < 36; ++x) {
                int pixel = pixels[offset];
                if (pixel == 0) {
                    if (x > 0 && 0 != pixels[offset - 1]) {
                        pixel = color;
                    } else if (y > 0 && pixels[offset - 36] != 0) {
                        pixel = color;
                    } else if (x < 35 && 0 != pixels[offset + 1]) {
                        pixel = color;
                    } else if (y < 31 && pixels[36 + offset] != 0) {
                        pixel = color;
                    }
                }
                result[offset++] = pixel;
            }
        }
        return result;
    }

    /**
     * Unwrapped duplicate of expandTiles.
     */
    int[] expandTilesB(int[] pixels, int color) {
        int[] result = new int[1152];
        int offset = 0;
        for (int y = 0; y < 32; ++y) {
            for (int x = 0; x < 36; ++x) {
                int pixel = pixels[offset];
                if (pixel == 0) {
                    if (x > 0 && 0 != pixels[offset - 1]) {
                        pixel = color;
                    } else if (y > 0 && pixels[offset - 36] != 0) {
                        pixel = color;
                    } else if (x < 35 && 0 != pixels[offset + 1]) {
                        pixel = color;
                    } else if (y < 31 && pixels[36 + offset] != 0) {
                        pixel = color;
                    }
                }
                result[offset++] = pixel;
            }
        }
        return result;
    }

    /**
     * Unwrapped duplicate of expandTiles.
     */
    int[] expandTilesC(int[] pixels, int color) {
        int[] result = new int[1152];
        int offset = 0;
        for (int y = 0; y < 32; ++y) {
            for (int x = 0; x < 36; ++x) {
                int pixel = pixels[offset];
                if (pixel == 0) {
                    if (x > 0 && 0 != pixels[offset - 1]) {
                        pixel = color;
                    } else if (y > 0 && pixels[offset - 36] != 0) {
                        pixel = color;
                    } else if (x < 35 && 0 != pixels[offset + 1]) {
                        pixel = color;
                    } else if (y < 31 && pixels[36 + offset] != 0) {
                        pixel = color;
                    }
                }
                result[offset++] = pixel;
            }
        }
        return result;
    }

    /**
     * Unwrapped duplicate of expandTiles.
     */
    int[] expandTilesD(int[] pixels, int color) {
        int[] result = new int[1152];
        int offset = 0;
        for (int y = 0; y < 32; ++y) {
            for (int x = 0; x < 36; ++x) {
                int pixel = pixels[offset];
                if (pixel == 0) {
                    if (x > 0 && 0 != pixels[offset - 1]) {
                        pixel = color;
                    } else if (y > 0 && pixels[offset - 36] != 0) {
                        pixel = color;
                    } else if (x < 35 && 0 != pixels[offset + 1]) {
                        pixel = color;
                    } else if (y < 31 && pixels[36 + offset] != 0) {
                        pixel = color;
                    }
                }
                result[offset++] = pixel;
            }
        }
        return result;
    }

    /**
     * Unwrapped duplicate of outlineSprite, working in place.
     */
    void fillEdges(int[] pixels, int color) {
        for (int y = 31; y > 0; --y) {
            int rowOffset = y * 36;
            for (int x = 35; x > 0; --x) {
                if (0 == pixels[x + rowOffset] && 0 != pixels[rowOffset + x - 1 - 36]) {
                    pixels[rowOffset + x] = color;
                }
            }
        }
    }

    /**
     * Formats an amount in three bands, each wrapped in its own colour from textColors and closed
     * with colEnd. Integer division truncates: 99999 shows in full, 123456 shows as 123 with the
     * thousands suffix, and 15500000 shows as 15 with the millions suffix.
     */
    static String formatAmount(int amount, Language language, ObjectDefinition2 textColors) {
        // Negative amounts also fall into this first band.
        if (amount < 100000) {
            return PacketBuffer.toColorTag(-119522505 * textColors.minimapColor, -2035964374) + amount + colEnd;
        }
        // The middle band covers 100000 up to 9999999, so the thousands figure runs from 100 to
        // 9999.
        if (amount < 10000000) {
            return PacketBuffer.toColorTag(1456837853 * textColors.ambientLight, -2089194410) + amount / 1000 + Config2.thousandsSuffix.get(language, (byte) 0) + colEnd;
        }
        // The suffix text comes from the language passed in, not from engine.
        return PacketBuffer.toColorTag(2022288309 * textColors.mapColor, -1876883284) + amount / 1000000 + Config2.millionsSuffix.get(language, (byte) 0) + colEnd;
    }

    /**
     * Duplicate of formatAmount.
     */
    static String formatAmountB(int amount, Language language, ObjectDefinition2 textColors) {
        if (amount < 100000) {
            return PacketBuffer.toColorTag(-119522505 * textColors.minimapColor, -1705736157) + amount + colEnd;
        }
        if (amount < 10000000) {
            return PacketBuffer.toColorTag(1456837853 * textColors.ambientLight, -2142365883) + amount / 1000 + Config2.thousandsSuffix.get(language, (byte) 0) + colEnd;
        }
        return PacketBuffer.toColorTag(2022288309 * textColors.mapColor, -1594103293) + amount / 1000000 + Config2.millionsSuffix.get(language, (byte) 0) + colEnd;
    }

    /**
     * Duplicate of formatAmount.
     */
    static String formatAmountC(int amount, Language language, ObjectDefinition2 textColors) {
        if (amount < 100000) {
            return PacketBuffer.toColorTag(-119522505 * textColors.minimapColor, -1811015560) + amount + colEnd;
        }
        if (amount < 10000000) {
            return PacketBuffer.toColorTag(1456837853 * textColors.ambientLight, -1651985418) + amount / 1000 + Config2.thousandsSuffix.get(language, (byte) 0) + colEnd;
        }
        return PacketBuffer.toColorTag(2022288309 * textColors.mapColor, -2024512578) + amount / 1000000 + Config2.millionsSuffix.get(language, (byte) 0) + colEnd;
    }

    /**
     * Pushes StringOps.nextValue onto the int stack.
     */
    static final void pushStringOp(ScriptState state, int dummy) {
        try {
            // The pointer moves the opposite way to the pop form used by applyStackFlag, and the
            // value goes into the slot just below the new decoded pointer.
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = StringOps.nextValue(1817160032);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("zk.air(").append(')').toString());
        }
    }

    /**
     * Does nothing after decoding; the wrapper covers only the return.
     */
    void postDecode(int dummy) {
        try {
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("zk.p(").append(')').toString());
        }
    }

    /**
     * Empty hook.
     */
    void reset() {
    }

    /**
     * Unwrapped duplicate of decodeOpcode with identical opcode handling; a format change must be
     * made in both.
     */
    void decodeOpcodeB(PacketBuffer buffer, int opcode) {
        if (1 == opcode) {
            this.modelId = buffer.readSmartInt(-1405968624) * 1079919001;
        } else if (2 == opcode) {
            this.name = buffer.readString(2007858539);
        } else if (opcode == 4) {
            this.scaleY = buffer.readUnsignedShort(-1207314256) * 333332959;
        } else if (opcode == 5) {
            this.rotationX = buffer.readUnsignedShort(-1207314256) * 86182299;
        } else if (opcode == 6) {
            this.rotationY = buffer.readUnsignedShort(-1207314256) * 766600153;
        } else if (opcode == 7) {
            this.translateX = buffer.readUnsignedShort(-1207314256) * -94649861;
            if (this.translateX * -1401609933 > 32767) {
                this.translateX -= -1040515072;
            }
        } else if (opcode == 8) {
            this.translateZ = buffer.readUnsignedShort(-1207314256) * -2036657345;
            if (-367108929 * this.translateZ > 32767) {
                this.translateZ -= 322895872;
            }
        } else if (opcode == 11) {
            this.interactType = 1984106479;
        } else if (12 == opcode) {
            this.price = buffer.readInt((byte) -47) * 999897811;
        } else if (13 == opcode) {
            this.width = buffer.readUnsignedByte(1007814715) * 640503757;
        } else if (14 == opcode) {
            this.height = buffer.readUnsignedByte(-742841767) * 1230603083;
        } else if (16 == opcode) {
            this.castsShadow = true;
        } else if (opcode == 18) {
            this.ambientSoundRadius = buffer.readUnsignedShort(-1207314256) * -576603621;
        } else if (23 == opcode) {
            this.alt0 = buffer.readSmartInt(-1282887758) * -298539809;
        } else if (opcode == 24) {
            this.alt1 = buffer.readSmartInt(-1545179290) * 1899331125;
        } else if (opcode == 25) {
            this.base0 = buffer.readSmartInt(-1656397534) * -750281083;
        } else if (26 == opcode) {
            this.base1 = buffer.readSmartInt(-1480194368) * -986491397;
        } else if (27 == opcode) {
            this.ambientSound = buffer.readUnsignedByte(555208219) * -24551515;
        } else if (opcode >= 30 && opcode < 35) {
            this.actions[opcode - 30] = buffer.readString(2007858539);
        } else if (opcode >= 35 && opcode < 40) {
            this.options[opcode - 35] = buffer.readString(2007858539);
        } else if (40 == opcode) {
            int count = buffer.readUnsignedByte(-2069857176);
            this.recolorFrom = new short[count];
            this.recolorTo = new short[count];
            for (int index = 0; index < count; ++index) {
                this.recolorFrom[index] = (short) buffer.readUnsignedShort(-1207314256);
                this.recolorTo[index] = (short) buffer.readUnsignedShort(-1207314256);
            }
        } else if (opcode == 41) {
            int count = buffer.readUnsignedByte(-1121702175);
            this.textureFrom = new short[count];
            this.textureTo = new short[count];
            for (int index = 0; index < count; ++index) {
                this.textureFrom[index] = (short) buffer.readUnsignedShort(-1207314256);
                this.textureTo[index] = (short) buffer.readUnsignedShort(-1207314256);
            }
        } else if (opcode == 42) {
            int count = buffer.readUnsignedByte(638232403);
            this.recolorIndices = new byte[count];
            for (int index = 0; index < count; ++index) {
                this.recolorIndices[index] = buffer.readByte(588821958);
            }
        } else if (43 == opcode) {
            this.resizeValue = buffer.readInt((byte) -32) * 1703347855;
            this.resizeFlag = true;
        } else if (44 == opcode) {
            int mask = buffer.readUnsignedShort(-1207314256);
            int bitCount = 0;
            int remaining = mask;
            while (remaining > 0) {
                ++bitCount;
                remaining >>= 1;
            }
            this.modelLayerA = new byte[bitCount];
            byte layer = 0;
            for (int bit = 0; bit < bitCount; ++bit) {
                if ((mask & 1 << bit) > 0) {
                    this.modelLayerA[bit] = layer;
                    ++layer;
                } else {
                    this.modelLayerA[bit] = -1;
                }
            }
        } else if (opcode == 45) {
            int mask = buffer.readUnsignedShort(-1207314256);
            int bitCount = 0;
            int remaining = mask;
            while (remaining > 0) {
                ++bitCount;
                remaining >>= 1;
            }
            this.modelLayerB = new byte[bitCount];
            byte layer = 0;
            for (int bit = 0; bit < bitCount; ++bit) {
                if ((mask & 1 << bit) > 0) {
                    this.modelLayerB[bit] = layer;
                    ++layer;
                } else {
                    this.modelLayerB[bit] = -1;
                }
            }
        } else if (65 == opcode) {
            this.mirror = true;
        } else if (opcode == 78) {
            this.alt2 = buffer.readSmartInt(-1794297292) * -870453133;
        } else if (79 == opcode) {
            this.base2 = buffer.readSmartInt(-1396615424) * 618416993;
        } else if (opcode == 90) {
            this.underlayA = buffer.readSmartInt(-1736488084) * -1443890287;
        } else if (opcode == 91) {
            this.overlayA = buffer.readSmartInt(-1851564027) * -620872615;
        } else if (92 == opcode) {
            this.underlayB = buffer.readSmartInt(-2105352907) * 1342286445;
        } else if (opcode == 93) {
            this.overlayB = buffer.readSmartInt(-2034484872) * 86863601;
        } else if (opcode == 94) {
            this.contrast = buffer.readUnsignedShort(-1207314256) * 1429242119;
        } else if (opcode == 95) {
            this.rotationZ = buffer.readUnsignedShort(-1207314256) * -1961070663;
        } else if (opcode == 96) {
            this.minimapLevel = buffer.readUnsignedByte(-374854389) * 951781251;
        } else if (opcode == 97) {
            this.animationFrameA = buffer.readUnsignedShort(-1207314256) * -747578019;
        } else if (98 == opcode) {
            this.animationIdA = buffer.readUnsignedShort(-1207314256) * -361436573;
        } else if (opcode >= 100 && opcode < 110) {
            if (this.varpIds == null) {
                this.varpIds = new int[10];
                this.tintThresholds = new int[10];
            }
            this.varpIds[opcode - 100] = buffer.readUnsignedShort(-1207314256);
            this.tintThresholds[opcode - 100] = buffer.readUnsignedShort(-1207314256);
        } else if (110 == opcode) {
            this.brightness = buffer.readUnsignedShort(-1207314256) * -1346853285;
        } else if (111 == opcode) {
            this.shadowLevel = buffer.readUnsignedShort(-1207314256) * -1425902833;
        } else if (opcode == 112) {
            this.saturation = buffer.readUnsignedShort(-1207314256) * 39008839;
        } else if (113 == opcode) {
            this.translateXB = buffer.readByte(782778526) * 183161461;
        } else if (opcode == 114) {
            this.translateZB = buffer.readByte(788739831) * 2086396161;
        } else if (opcode == 115) {
            this.animationSpeed = buffer.readUnsignedByte(17872041) * 1879263153;
        } else if (121 == opcode) {
            this.animationFrameB = buffer.readUnsignedShort(-1207314256) * 1458670571;
        } else if (opcode == 122) {
            this.animationIdB = buffer.readUnsignedShort(-1207314256) * 1394396719;
        } else if (opcode == 125) {
            this.offsetAX = (buffer.readByte(413795729) << 2) * -1472634045;
            this.offsetAY = (buffer.readByte(917210777) << 2) * 57060401;
            this.offsetAZ = (buffer.readByte(2120598942) << 2) * -825785661;
        } else if (opcode == 126) {
            this.offsetBX = (buffer.readByte(91079215) << 2) * -1814500371;
            this.offsetBY = (buffer.readByte(317239898) << 2) * 1606655151;
            this.offsetBZ = (buffer.readByte(1626405649) << 2) * -509395967;
        } else if (opcode != 127 && opcode != 128 && 129 != opcode && 130 != opcode) {
            if (opcode == 132) {
                int count = buffer.readUnsignedByte(779998563);
                this.sequencedModels = new int[count];
                for (int index = 0; index < count; ++index) {
                    this.sequencedModels[index] = buffer.readUnsignedShort(-1207314256);
                }
            } else if (134 == opcode) {
                this.yOffset = buffer.readUnsignedByte(-1460192343) * 1341616799;
            } else if (opcode == 139) {
                this.animationFrameC = buffer.readUnsignedShort(-1207314256) * 1868235533;
            } else if (140 == opcode) {
                this.animationIdC = buffer.readUnsignedShort(-1207314256) * -680350409;
            } else if (opcode >= 142 && opcode < 147) {
                if (null == this.multiVarpIds) {
                    this.multiVarpIds = new int[6];
                    Arrays.fill(this.multiVarpIds, -1);
                }
                this.multiVarpIds[opcode - 142] = buffer.readUnsignedShort(-1207314256);
            } else if (opcode >= 150 && opcode < 155) {
                if (null == this.alternateIds) {
                    this.alternateIds = new int[5];
                    Arrays.fill(this.alternateIds, -1);
                }
                this.alternateIds[opcode - 150] = buffer.readUnsignedShort(-1207314256);
            } else if (156 != opcode) {
                if (157 == opcode) {
                    this.clipped = true;
                } else if (161 == opcode) {
                    this.animationFrameD = buffer.readUnsignedShort(-1207314256) * -24198601;
                } else if (162 == opcode) {
                    this.animationIdD = buffer.readUnsignedShort(-1207314256) * 263899719;
                } else if (opcode == 163) {
                    this.transformDivisor = buffer.readUnsignedShort(-1207314256) * 2134419567;
                } else if (opcode == 164) {
                    this.transformName = buffer.readString(2007858539);
                } else if (165 == opcode) {
                    this.interactType = -326754338;
                } else if (opcode == 249) {
                    int count = buffer.readUnsignedByte(-526039182);
                    if (null == this.params) {
                        int capacity = ResourceCache.nextPowerOfTwo(count, -1553134686);
                        this.params = new PlayerState(capacity);
                    }
                    for (int index = 0; index < count; ++index) {
                        boolean isString = buffer.readUnsignedByte(1910435683) == 1;
                        int key = buffer.readMedium(240406975);
                        LinkedNode2 node;
                        if (isString) {
                            node = new ObjectHolder(buffer.readString(2007858539));
                        } else {
                            node = new ValueHolder(buffer.readInt((byte) 92));
                        }
                        this.params.insertNode(node, key);
                    }
                }
            }
        } else {
            buffer.readUnsignedByte(598841373);
            buffer.readUnsignedShort(-1207314256);
        }
    }

    /**
     * Another copy of readFrom's loop.
     */
    void decodeAll(PacketBuffer buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte(-1553173905);
            if (opcode == 0) {
                return;
            }
            decodeOpcode(buffer, opcode, 1634503836);
        }
    }

    /**
     * Same as getByteParamInt.
     */
    public int getArValueB(int index) {
        return null == this.alternateIds ? -1 : this.alternateIds[index];
    }

    /**
     * Same as getByteParamInt.
     */
    public int getArValueD(int index) {
        return null == this.alternateIds ? -1 : this.alternateIds[index];
    }

    /**
     * Same as getParamStringB.
     */
    public String getParamStringC(int key, String defaultValue) {
        if (this.params == null) {
            return defaultValue;
        }
        ObjectHolder holder = (ObjectHolder) this.params.findEntry(key);
        return holder == null ? defaultValue : (String) holder.value;
    }
}
