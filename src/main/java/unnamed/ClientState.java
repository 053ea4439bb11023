/*
 * Holds one interface component's definition and runtime state: it decodes the component from a
 * cache record and builds its sprites, models and per-row pixel span tables through four shared
 * LRU caches. decodeDefinition (or readStateParams) fills the fields from a PacketBuffer in a
 * fixed order, and the layout type byte chooses which block of fields follows. The build methods
 * then key cache entries on those fields and set the shared cacheMiss flag when a resource could
 * not be loaded. Static helpers load and unload whole component groups by the upper 16 bits of a
 * packed id, using ClientWorker.cache and Console.flags, which initStreams must size first. Many
 * int fields are stored multiplied by one constant and read back through a partner constant, so
 * each write and its reads must use the matching pair. The end of the class holds script ops that
 * work on a ScriptState's stacks, and a static list of ClientListener sessions that tickQueue
 * retires into a ring.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class ClientState {
	// Script argument lists that the component-op handlers set (each from SlotStateA.readArgs) and
	// the event code queues. Nothing in the tree ties them to the decoded scriptHook/triggerHook
	// arrays, so they stand as the callers name them.
	public Object[] cachedArray;
	public Object[] cachedArgs;
	public Object[] cachedArrayEd;
	public Object[] cachedArrayEg;
	// The value is not in this tree.
	public Object[] cachedArrayEo;
	public Object[] cachedArrayEp;
	public Object[] cachedArrayEr;
	public Object[] cachedArrayEz;
	public Object[] cachedArrayFc;
	public Object[] cachedArrayFf;
	public Object[] cachedArrayFn;
	public Object[] cachedArrayFt;
	public Object[] primaryHandlerArgs;
	public Object[] secondaryHandlerArgs;
	public Object[] listenerArgs;
	public Object[] altListenerArgs;
	// The value is not in this tree.
	public Object[] primaryListener;
	// The value is not in this tree.
	public Object[] secondaryListener;
	// The value is not in this tree.
	public Object[] onDragHandler;
	// The value is not in this tree.
	public Object[] onDragCompleteHandler;
	// The value is not in this tree.
	public Object[] resizeHandler;
	// The value is not in this tree.
	public Object[] target;
	// The value is not in this tree.
	public Object[] targetArgs;
	public Object[] sourceName;
	public Object[] scriptArgs;
	public Object[] triggeredArgs;
	public Object[] parsedArgs;
	public Object[] interactArgs;
	/** Trigger ids set with an argument list (by the ops that set cachedArgs or parsedArgs). */
	public int[] decodedInts;
	public int[] argTriggers;
	public int[] scriptTriggers;
	/** The label sent with a component action (Packets), with the component it targets. */
	// The value is not in this tree.
	public String mapLabel;
	// The value is not in this tree.
	public ClientState childLookup;
	public boolean shadowed;
	public boolean flipped;
	/** Compared with a component's version (ExtraElement, PropertyDecoder); read through 1661152589 and 1256006799. */
	// The value is not in this tree.
	public static int focusStateFlags;
	// The value is not in this tree.
	public static int animatedContentType;
	public Object[] scriptHook24;
	public static int secondVarbitIndex;
	public static int thirdVarbitIndex;
	/**
	 * Key-to-value table for int attributes (ValueHolder) and string attributes (ObjectHolder),
	 * keyed by 24-bit ids in decoded records. It is null until the first set call or a decode of
	 * version 0 or above, and every getter treats null as "return the default".
	 */
	PlayerState attributeMap;
	/**
	 * Texture replacement pairs, with textureTo beside it. setTexture makes both five-slot arrays
	 * together, and buildRenderable hashes and applies every slot, so slots never set apply as 0
	 * to 0.
	 */
	short[] textureFrom;
	public static int seedEcho;
	public Object[] scriptHook15;
	public static int seedWhiskey;
	public static int seedLima;
	public static int seedVictor;
	public static int seedHotel;
	public static int seedJuliett;
	public static int seedNovember;
	public static int seedYankee;
	/**
	 * Packed id of a related component in the same interface, or -1. Decoding adds the 16-bit
	 * value to the upper half of this component's own packed id. The field is stored times
	 * 733025315 and read times 743586699, so the default -733025315 is -1 in stored form.
	 */
	public int packedFlags;
	public static int seedBravo;
	public boolean extendedTransform;
	public static final int SLOT_COUNT = 5;
	public boolean spriteOption;
	public byte shadowLevel;
	/**
	 * Holds CacheEntry2 results from getCachedModel, keyed by four 16-bit fields.
	 */
	static LruCache smallCache;
	// The two caches debug command 10 (TextEffect) reports. The value is not in this tree.
	static LruCache mainLoop;
	// The value is not in this tree.
	static LruCache renderLoop;
	/**
	 * Built Model overlays for modelType 1, keyed by canvas, type, model id and a
	 * recolour/retexture hash. setCacheSeed empties it whenever the detail level changes.
	 */
	public static LruCache objectCache;
	/**
	 * Shared by every instance. Each build or fetch call clears it, or sets it to whether its
	 * result is null, and sets it when a needed resource failed to load. A caller must read it
	 * right after its own call, before another component builds.
	 */
	public static boolean cacheMiss;
	public boolean hasColorBlend;
	/**
	 * Up to 11 override slots, created together with overrideColors, overrideAlphas and
	 * overrideWeights when a decoded record lists any. -1 marks an entry whose 12-bit id was 4095.
	 */
	public int[] overrideIds;
	/** The model id of each override slot, beside overrideIds (RequestWorker sizes both to 11). */
	public int[] modelIds;
	/** One int per overrideColors slot, created on first use (FieldSetOp.resetMinTimes). */
	public int[] colorIndices;
	/**
	 * Stored form of the component's packed id, read back as uniqueSeed * 635282719 (see
	 * getValue). Decoding needs it already set, because packedFlags borrows its upper half, and it
	 * forms the upper 32 bits of the tinyCache key.
	 */
	public int uniqueSeed = 1070360865;
	/**
	 * The constructor and every clearCachedArrays variant set this to the same stored constant.
	 */
	public int resetStamp;
	/**
	 * Component kind, stored as the type times 1551349631 and read back times 220203135. Each of
	 * the values 0, 3, 4, 5, 6 and 9 selects its own block of fields in decodeDefinition, and any
	 * other value reads none of them.
	 */
	public int layoutType;
	public int triggerCount5;
	public String name;
	public byte ambientValue;
	public Object[] clientScripts;
	public byte mapSceneType;
	public int textMode;
	public int heightOffset;
	public int sizeX;
	/**
	 * Supplies the lower 32 bits of the tinyCache key used by getMesh and its variants, read
	 * through -757604573.
	 */
	public int recolorHashSeed = -509102219;
	public Object[] scriptHook5;
	public boolean toggleAlpha;
	public int stateAlpha;
	// Event mask per component: ScriptDecoder stores it (* -1682573807), CellState reads it back (* -1891910927).
	public int events;
	public static int defaultVarbitIndex = 0;
	public int aspectWidth;
	public int stateGamma;
	public String examine;
	public int varbitIndex;
	public int varbitIdLow;
	public int varbitIdHigh;
	public int varpIndex;
	public boolean hasAltModels;
	public static final int TYPE_EIGHT = 8;
	public static final int TYPE_TWO = 2;
	public int clipX;
	public int[] auxValues;
	public int interactType;
	public boolean isInteractive;
	public int scaleHeight;
	public int clipDepth;
	public boolean hasShadowFlag;
	public int tintColor;
	public int animIndex;
	public boolean isSolid;
	public int brightness;
	public static int seedQuebec;
	public boolean castsShadow;
	public boolean hasBakedLight;
	public boolean isWalkable;
	public ComponentExtra extra;
	public ModelOptions modelOptions;
	public int stateDelta;
	public int modelVariant;
	public int stateEpsilon;
	public int stateZeta;
	public int stateEta;
	public int contourA;
	public int contourB;
	public int contourC;
	public int contourD;
	public int contourE;
	public boolean toggleBeta;
	public int contourF;
	public int shadowSteps;
	public int lightIntensity;
	public boolean hasLowLod;
	public boolean hasHighLod;
	public int ambientLevel;
	/**
	 * Colour replacement pairs, with recolorTo beside it. setRecolor creates both five-slot arrays
	 * together, and buildRenderable walks all five slots for the hash and for the recolour calls.
	 */
	short[] recolorFrom;
	short[] recolorTo;
	public int stateIota;
	short[] textureTo;
	public int stateKappa;
	public int stateLambda;
	/**
	 * Model id, read through 2012772731. For modelType 1, -1 means no model; type 7 splits the id
	 * into two 16-bit halves.
	 */
	public int modelId;
	public String auxText;
	public int modelKey;
	public int stateMu;
	public int stateNu;
	public Object[] scriptHook13;
	public int stateXi;
	public int stateOmicron;
	public Object[] scriptHook2;
	/**
	 * IntervalTable span tables from getMesh, keyed by packed id and recolorHashSeed. Each read
	 * checks the table against modelKey, because modelKey is not part of the key.
	 */
	static LruCache tinyCache;
	public int statePi;
	public int animationId;
	public int stateRho;
	public int keyVariant;
	/**
	 * Child components addressed by index in getChildDefinition, where a child index of -1 means
	 * the component itself.
	 */
	public ClientState[] childDefinitions;
	public int cacheVersion;
	public int modelScale;
	public boolean isMirrored;
	public int ambientHeight;
	public int lodLevel;
	/** The amount of the item lodLevel names, kept multiplied (pair 1122623241 / 270622521). */
	public int lodOffset;
	public boolean lodEnabled;
	public PackedFlags packedInfo;
	public int version = 0;
	/**
	 * One one-byte array per override slot, holding the blend byte read with that slot;
	 * overrideAlphas holds the alpha byte the same way.
	 */
	public byte[][] overrideColors;
	public byte[][] overrideAlphas;
	public int keyGroup;
	public int stateUpsilon;
	public int[] overrideWeights;
	public static final int TYPE_ONE = 1;
	public int statePhi;
	public static final int TYPE_FOUR = 4;
	public int stateChi;
	public int cacheKeyId;
	/**
	 * Selects the builder buildRenderable uses, read through -1058525189. Type 1 loads a mesh
	 * directly, 2 and 6 go through a ConfigRegistry definition, 3 and 7 through animationBase, and
	 * 4 through animationCache. 0 and every other value give null. A layout 6 record stores the
	 * same constant the constructor uses.
	 */
	public int modelType;
	public String actionVerb;
	/**
	 * Sparse table indexed by param key. -1 marks the empty slots that decoding and setParamInt's
	 * gap fill create.
	 */
	public int[] paramIndexes;
	public Object[] scriptHook8;
	/**
	 * Listener held for the model's overlays and tree nodes. applyRenderState replaces it when it
	 * is absent or released.
	 */
	public ClientListener renderSession;
	/**
	 * Action strings, counted by the low nibble of the decoded record (up to 15) or grown one
	 * index at a time by setActionAt. Slots never written stay null.
	 */
	public String[] actions;
	public int soundId;
	public String interactLabel;
	public int footprintType;
	/**
	 * readObjectArray sets this whenever it reads a nonempty argument list. None of the clear
	 * methods resets it.
	 */
	public boolean hasScriptHooks;
	public Object[] scriptHook1;
	public Object[] scriptHook10;
	public Object[] scriptHook11;
	public Object[] scriptHook12;
	public byte surfaceType;
	public int stateOmega;
	public Object[] scriptHook9;
	public Object[] scriptHook3;
	public Object[] scriptHook14;
	public int lightLevel;
	public static int seedCharlie;
	public Object[] scriptHook4;
	public Object[] triggerHook1;
	public int[] triggerIds1;
	public Object[] triggerHook2;
	public int[] triggerIds2;
	public Object[] triggerHook3;
	public int[] triggerIds3;
	public Object[] triggerHook4;
	public int[] triggerIds4;
	public Object[] triggerHook5;
	public int[] triggerIds5;
	public Object[] triggerHook6;
	public int[] triggerIds6;
	public Object[] scriptHook6;
	public Object[] scriptHook7;
	public int actionMode;
	public int width;
	/** The x offset and the height as decoded (pairs 1353168933 / -973757523 and -135654223 / 861123665); width and height are the laid-out size. */
	public int rawX;
	public int rawHeight;
	/** The model's offset in the component (pairs -1539672347 / 608392941 and -47077063 / -1875217143). */
	public int offsetX;
	public int offsetY;
	/** The laid-out position (pairs -1740190639 / 1692269745 and -1146997163 / -1829693699) and scroll offsets (1946156361 / 1327596793, -303512741 / 1347531987). */
	public int layoutX;
	public int layoutY;
	public int scrollX;
	public int scrollY;
	/** The item sprite's outline setting beside lodLevel and lodOffset (pair -246057141 / -2114463133). */
	public int lightSeed;
	/** A load counter saved for the progress scale (read through -1417649297). */
	public static int savedLoadCounter;
	public Object[] scriptHook17;
	public Object[] scriptHook18;
	public Object[] scriptHook19;
	public Object[] scriptHook20;
	public Object[] scriptHook21;
	public Object[] scriptHook16;
	public Object[] scriptHook23;
	public int contourExtra;
	public Object[] scriptHook25;
	public Object[] scriptHook26;
	public Object[] scriptHook27;
	public Object[] scriptHook28;
	public Object[] scriptHook29;
	public int varIndex;
	public ClientState parentDefinition;
	public boolean primaryFlag;
	public int auxAlpha;
	public Object[] scriptHook22;
	public static final int TYPE_FIVE = 5;
	public boolean toggleGamma;
	public static int seedUniform;
	public int auxBeta;
	public int auxGamma;
	public boolean fontOption;
	/**
	 * Sprites from buildModelWithTransforms and buildModelB, each charged width * height * 4
	 * through putEvicting.
	 */
	public static LruCache largeCache;
	public int keyTint;
	public int auxDelta;
	public int minimapFlag;
	public ModelModifier animator;
	/**
	 * The per-component copy of the model's part indices that scripts override (built on first
	 * use from the model's definition); apart from animator, which plays the model's sequence.
	 */
	public ModelCopy modelCopy;
	public int auxEpsilon;
	public ClientState[] childDefinitionsB;
	public boolean toggleDelta;
	public boolean toggleEpsilon;
	public int auxZeta;
	public int triggerCount1;
	public int triggerCount2;
	public int triggerCount3;
	public int triggerCount4;
	public int height;
	public int triggerCount6;
	public int groupR;
	public String modelName;
	public int[] auxIds;
	/*
	 * Set by component script ops and nowhere read in this tree; each int is stored as value * A,
	 * so it reads back as value * the inverse given.
	 */
	/** State.setEffectParams: isRotatable is set, then ten values in stack order. */
	public boolean isRotatable;
	/** Read as * 1697099713. */
	public int effectRange;
	/** Read as * 737372423. */
	public int fogDistance;
	/** Read as * -1148476375. */
	public int dataVersion;
	/** A 0xRRGGBB colour, read as * -2098880017. */
	public int scaleX;
	/** Read as * -2018754983. */
	public int animSpeed;
	/** Read as * -149497555. */
	public int rotationSpeed;
	/** Read as * 1255712557. */
	public int shadowRadius;
	/** Read as * -265715237. */
	public int wallOffset;
	/** ViewMode.loadRectangle; read as * 250115843, -2131468699, -1624782629, 976054491. */
	public int rectX;
	public int rectY;
	public int rectWidth;
	public int rectHeight;
	/** WorldLoader.setPosition; read as * -2001754495 and * -1429201647. */
	public int posX;
	public int posY;
	/** ScriptOps7 (with the model), AnimationSlot.setToggleState. */
	public boolean flagEnabled;
	public boolean toggleState;
	/** Component update type 23 (WeakIdentityMap.processUpdates) and ParamDef.applyLocState. */
	public boolean flagged;
	public int scriptValue;
	public static int fourthVarbitIndex;
	static boolean initDone;
	static int tickLength;

	static {
		secondVarbitIndex = 1123752077;
		thirdVarbitIndex = 1304607770;
		fourthVarbitIndex = 1434480369;
		seedQuebec = -178987464;
		seedEcho = -433606243;
		seedUniform = 1459985681;
		seedWhiskey = -823724846;
		seedLima = 135944521;
		seedVictor = -1913322456;
		seedHotel = 109838409;
		seedJuliett = 29826263;
		seedNovember = 268418818;
		seedYankee = -1763606455;
		seedCharlie = 1723221888;
		seedBravo = -666378707;
		// largeCache is created with two numbers and filled through putEvicting with a weight per
		// entry. The other three caches are created with one number each and filled with put.
		largeCache = new LruCache(6000000, 200);
		tinyCache = new LruCache(8);
		smallCache = new LruCache(4);
		objectCache = new LruCache(50);
		cacheMiss = false;
	}

	/**
	 * Replaces any entry under key with a new ObjectHolder. The old node is unlinked before the
	 * insert, so the table never holds two nodes for one key. A first call creates the table as
	 * PlayerState(16), the same size decoding uses.
	 */
	public void setAttributeString(int key, String value) {
		if (null == attributeMap) {
			attributeMap = new PlayerState(16);
			attributeMap.insertNode(new ObjectHolder(value), key);
		} else {
			ObjectHolder holder = (ObjectHolder) attributeMap.findEntry(key);
			if (null != holder) {
				holder.unlink(-1776329772);
			}
			attributeMap.insertNode(new ObjectHolder(value), key);
		}
	}

	/**
	 * Returns the component's layout 5 sprite, built from the raster modelKey names, with
	 * mirroring, flipping, outlines and a tinted shadow applied, and cached in largeCache.
	 */
	public Pixmap buildModelWithTransforms(Canvas2 canvas, short flags) {
		try {
			cacheMiss = false;
			// The key packs the raster id into the low bits, isWalkable at bit 35, brightness from
			// bit 36, castsShadow at bit 38, hasBakedLight at bit 39 and tintColor from bit 40.
			// Example: id 100, walkable, brightness 1 and no tint give 100 + 2^35 + 2^36.
			long cacheKey = ((castsShadow ? 1L : 0L) << 38) + ((long) (modelKey * 556371095) + ((isWalkable ? 1L : 0L) << 35) + ((long) (brightness * -1623540463) << 36)) + ((hasBakedLight ? 1L : 0L) << 39) + ((long) (tintColor * -778269907) << 40);
			Pixmap cached = (Pixmap) largeCache.get(cacheKey);
			if (null != cached) {
				return cached;
			}
			Raster model = RasterLoader.load(ModeFlag.buffer, modelKey * 556371095, 0);
			// Only this path sets cacheMiss, so a caller can tell a raster that failed to load
			// apart from a finished build.
			if (model == null) {
				cacheMiss = true;
				return null;
			}
			// The orientation steps run first, so the outline and shadow below are drawn around
			// pixels that are already mirrored or flipped.
			if (castsShadow) {
				model.mirror();
			}
			if (hasBakedLight) {
				model.flipVertical();
			}
			// Brightness sets the expand amount. With brightness 0 and a nonzero tint it expands
			// by 1, and with both 0 nothing below changes the raster apart from the orientation
			// steps.
			if (brightness * -1623540463 > 0) {
				model.expand(brightness * -1623540463);
			} else if (0 != tintColor * -778269907) {
				model.expand(1);
			}
			// Brightness 1 draws one outline with 1. Brightness 2 or more adds a second outline
			// with 16777215 (0xFFFFFF), drawn after the first.
			if (brightness * -1623540463 >= 1) {
				model.drawOutline(1);
			}
			if (brightness * -1623540463 >= 2) {
				model.drawOutline(16777215);
			}
			if (tintColor * -778269907 != 0) {
				// OR-ing 0xff000000 sets the top byte of the colour passed to drawShadow;
				// tintColor itself keeps its decoded value.
				model.drawShadow(0xff000000 | tintColor * -778269907);
			}
			Pixmap result = canvas.createSprite(model, true);
			// The weight is width * height * 4, so a 36 x 32 sprite is charged 4608.
			largeCache.putEvicting(result, cacheKey, result.getWidth() * result.getHeight() * 4, -1135052944);
			return result;
		} catch (RuntimeException ex) {
			// Any RuntimeException is rethrown through ErrorWrapper.wrap with a tag naming this
			// method. The other wrapped methods here follow the same pattern.
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("gq.j(").append(')').toString());
		}
	}

	/**
	 * Returns true once a group's components are loaded. A set Console.flags entry answers at
	 * once. Otherwise Language.loadGroup is given the slot's current contents, and the flag is set
	 * only when it yields a container. A false result leaves the flag clear, so the next call asks
	 * again. initStreams must run first so both arrays exist and archiveIndex is below their
	 * length.
	 */
	public static boolean ensureArchiveLoaded(int archiveIndex, int[] requiredChildren) {
		if (Console.flags[archiveIndex]) {
			return true;
		}
		ClientWorker.cache[archiveIndex] = Language.loadGroup(archiveIndex, requiredChildren, ClientWorker.cache[archiveIndex], false, (byte) -86);
		if (ClientWorker.cache[archiveIndex] == null) {
			return false;
		}
		Console.flags[archiveIndex] = true;
		return true;
	}

	/**
	 * Reads a count byte, then that many 4-byte ints, so at most 255 values. A count of 0 gives
	 * null, not an empty array, and the triggerIds fields are null in that case.
	 */
	int[] readIntArray(PacketBuffer buf, short guard) {
		try {
			int count = buf.readUnsignedByte(-659602203);
			if (count == 0) {
				return null;
			}
			int[] values = new int[count];
			for (int i = 0; i < count; i++) {
				values[i] = buf.readInt((byte) 85);
			}
			return values;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("gq.h(").append(')').toString());
		}
	}

	/**
	 * Grows actions to index + 1 when it is too short, copying the existing entries, and the new
	 * slots stay null. An array already long enough is written in place and never shrinks. A
	 * negative index fails on the final store.
	 */
	public void setActionAt(int index, String action, int param) {
		try {
			if (actions == null || actions.length <= index) {
				String[] expanded = new String[index + 1];
				if (null != actions) {
					for (int i = 0; i < actions.length; i++) {
						expanded[i] = actions[i];
					}
				}
				actions = expanded;
			}
			actions[index] = action;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("gq.m(").append(')').toString());
		}
	}

	/**
	 * Asks the cache for the text renderer named by animationId (read through 656348585), passing
	 * fontOption, and sets cacheMiss to whether the result is null. The constructor's animationId,
	 * -1807244953, is -1 * 1807244953, so an undecoded component asks for id -1.
	 */
	public TextRenderer fetchEntity(EntryCache2 cache, BlobDecoder entityParams, byte guard) {
		try {
			TextRenderer entity = (TextRenderer) cache.getEntryObject(entityParams, 656348585 * animationId, false, fontOption, -80468969);
			cacheMiss = null == entity;
			return entity;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("gq.n(").append(')').toString());
		}
	}

	/**
	 * Fetches the sprite entry for the same animationId and sets cacheMiss the same way as
	 * fetchEntity.
	 */
	public Archive2 fetchSprite(EntryCache2 cache, BlobDecoder spriteParams, int guard) {
		try {
			Archive2 sprite = cache.getMetaEntry(spriteParams, animationId * 656348585, (byte) -92);
			cacheMiss = sprite == null;
			return sprite;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("gq.y(").append(')').toString());
		}
	}

	/**
	 * Builds a Model through the branch modelType selects. cacheMiss is cleared on entry and set
	 * only where a loader returned null. A null caused by type 0, an unhandled type, modelId -1 or
	 * an absent animationBase leaves it false.
	 */
	public Model buildRenderable(Canvas2 canvas, int modelFlags, CacheManager renderTransforms, CacheLoader spriteResolver,
								 ConfigRegistry clientDefinitions, AnimationCache animationCache, ArchiveCache2 objectRenders,
								 ValueSource worldDefinitions, Evaluator overlayDefinitions, ModelModifier components,
								 ModelLoader4 animationBase, int animUsed) {
		try {
			cacheMiss = false;
			if (0 == -1058525189 * modelType) {
				return null;
			}
			// Kept apart from modelFlags, because overlayKey below grows with extra bits while
			// setFlags must receive only the caller's value.
			int rotation = modelFlags;
			if (1 == -1058525189 * modelType && 2012772731 * modelId == -1) {
				return null;
			}
			if (-1058525189 * modelType == 1) {
				// overlayKey gathers the model flags needed: the caller's, any the modifier needs,
				// then 0x4000 when recolours apply and 0x8000 when retextures apply.
				int overlayKey = modelFlags;
				if (components != null) {
					overlayKey |= components.getFlags(-2130524878);
				}
				// overlayHash is a CRC-64 over each pair's bytes, high byte then low byte, "from"
				// value then "to" value, starting from -1. Only its low 38 bits enter the key.
				long overlayHash = -1L;
				long[] crcTable = PacketBuffer.CRC64_TABLE;
				if (recolorFrom != null) {
					for (int i = 0; i < recolorFrom.length; i++) {
						overlayHash = crcTable[(int) ((overlayHash ^ recolorFrom[i] >> 8) & 0xffL)] ^ overlayHash >>> 8;
						overlayHash = crcTable[(int) ((overlayHash ^ recolorFrom[i]) & 0xffL)] ^ overlayHash >>> 8;
						overlayHash = crcTable[(int) ((overlayHash ^ recolorTo[i] >> 8) & 0xffL)] ^ overlayHash >>> 8;
						overlayHash = crcTable[(int) ((overlayHash ^ recolorTo[i]) & 0xffL)] ^ overlayHash >>> 8;
					}
					overlayKey |= 0x4000;
				}
				if (null != textureFrom) {
					for (int i = 0; i < textureFrom.length; i++) {
						overlayHash = crcTable[(int) ((overlayHash ^ textureFrom[i] >> 8) & 0xffL)] ^ overlayHash >>> 8;
						overlayHash = crcTable[(int) ((overlayHash ^ textureFrom[i]) & 0xffL)] ^ overlayHash >>> 8;
						overlayHash = crcTable[(int) ((overlayHash ^ textureTo[i] >> 8) & 0xffL)] ^ overlayHash >>> 8;
						overlayHash = crcTable[(int) ((overlayHash ^ textureTo[i]) & 0xffL)] ^ overlayHash >>> 8;
					}
					overlayKey |= 0x8000;
				}
				// Key layout: canvas id from bit 59, modelType from bit 55, modelId from bit 38,
				// hash in bits 0 to 37. Components with the same canvas, mesh and replacements
				// share one cached overlay.
				long overlayKeyLong = (long) (canvas.id * 1705471061) << 59 | (long) (-1058525189 * modelType) << 55 | (long) (2012772731 * modelId) << 38 | (overlayHash & 0x3fffffffffL);
				Model overlay = (Model) objectCache.get(overlayKeyLong);
				// A cached overlay is reused only when diffFlags between its flags and overlayKey
				// is 0. Otherwise it is rebuilt with mergeFlags of both sets, so a rebuilt entry
				// keeps the flags an earlier caller needed.
				if (null == overlay || canvas.diffFlags(overlay.getFlags(), overlayKey) != 0) {
					if (null != overlay) {
						overlayKey = canvas.mergeFlags(overlayKey, overlay.getFlags());
					}
					MeshBuilder overlayMesh = MeshBuilder.load(ScriptLinkedHandler.archive, 2012772731 * modelId, 0);
					if (overlayMesh == null) {
						// A mesh that cannot be loaded yet returns null with cacheMiss set, and
						// nothing is cached.
						cacheMiss = true;
						return null;
					}
					// Meshes with a modelVersion below 13 are scaled by 2 before the model is
					// made.
					if (overlayMesh.modelVersion < 13) {
						overlayMesh.scale(2);
					}
					// Uses the detail level last set by setCacheSeed or clearAllCachesStatic,
					// which is why those methods empty objectCache.
					overlay = canvas.createModel(overlayMesh, overlayKey, 1326057737 * ModelEntry.detailLevel, 64, 768);
					// Recolours and retextures are baked into the cached model, which is why their
					// hash is part of the key.
					if (recolorFrom != null) {
						for (int i = 0; i < recolorFrom.length; i++) {
							overlay.recolor(recolorFrom[i], recolorTo[i]);
						}
					}
					if (null != textureFrom) {
						for (int i = 0; i < textureFrom.length; i++) {
							overlay.retexture(textureFrom[i], textureTo[i]);
						}
					}
					objectCache.put(overlay, overlayKeyLong);
				}
				// With a modifier, the cached overlay is copied before components.apply, so the
				// cached entry stays unmodified. Without one, the cached object itself is returned
				// and receives setFlags.
				if (null != components) {
					overlay = overlay.copy((byte) 1, overlayKey, true);
					components.apply(overlay, 0, 967937308);
				}
				overlay.setFlags(rotation);
				return overlay;
			}
			if (modelType * -1058525189 == 2) {
				// Types 2 and 6 resolve modelId through clientDefinitions and pass modelCopy
				// along. Type 6 also passes renderTransforms.
				Model overlay = clientDefinitions.getDefinition(2012772731 * modelId, (byte) 7).buildCachedModel(canvas, modelFlags, worldDefinitions, overlayDefinitions, components, modelCopy, 48727558);
				if (overlay == null) {
					cacheMiss = true;
					return null;
				}
				return overlay;
			}
			// Types 3 and 7 need animationBase. Without it they return null and leave cacheMiss
			// false.
			if (-1058525189 * modelType == 3) {
				if (null == animationBase) {
					return null;
				}
				Model overlay = animationBase.buildSimpleModel(canvas, modelFlags, spriteResolver, clientDefinitions, animationCache, worldDefinitions, overlayDefinitions, components, -391619131);
				if (overlay == null) {
					cacheMiss = true;
					return null;
				}
				return overlay;
			}
			if (4 == -1058525189 * modelType) {
				Model overlay = animationCache.loadDefinition(2012772731 * modelId, -160046888).getRenderModelE(canvas, modelFlags, 10, animationBase, components, 0, 0, 0, 0, -1888993068);
				if (overlay == null) {
					cacheMiss = true;
					return null;
				}
				return overlay;
			}
			if (6 == -1058525189 * modelType) {
				Model overlay = clientDefinitions.getDefinition(2012772731 * modelId, (byte) 7).buildModelTimed(canvas, modelFlags, renderTransforms, worldDefinitions, overlayDefinitions, components, null, null, null, 0, modelCopy, -2035701511);
				if (null == overlay) {
					cacheMiss = true;
					return null;
				}
				return overlay;
			}
			if (7 == -1058525189 * modelType) {
				if (animationBase == null) {
					return null;
				}
				// Type 7 passes modelId's upper and lower 16 bits separately, plus modelVariant
				// (read through -1278815261). Example: 0x00050003 gives 5 and 3.
				Model overlay = animationBase.buildFromThreeParts(canvas, modelFlags, spriteResolver, objectRenders, components, 2012772731 * modelId >>> 16, 2012772731 * modelId & 0xFFFF, -1278815261 * modelVariant, -95605154);
				if (null == overlay) {
					cacheMiss = true;
					return null;
				}
				return overlay;
			}
			// Type 5 and any value outside 0 to 7 end here.
			return null;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("gq.c(").append(')').toString());
		}
	}

	/**
	 * Gives the model its context, then keeps one ClientListener per component for the model's
	 * overlays and tree nodes. A new listener is obtained only when none is held, or the held one
	 * is released, and the model has overlays or tree nodes. A held live listener is updated on
	 * every call, even for a model with neither.
	 */
	public void applyRenderState(Canvas2 canvas, Model model, ModelContext context, int slotIndex, int guard) {
		try {
			model.setContext(context);
			NodeTemplate[] recolors = model.getOverlays();
			TreeNode[] textures = model.getTreeNodes();
			if ((renderSession == null || renderSession.released) && (recolors != null || null != textures)) {
				renderSession = ClientListener.obtain(slotIndex, false);
			}
			if (renderSession != null) {
				renderSession.update(canvas, slotIndex, recolors, textures, false);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("gq.b(").append(')').toString());
		}
	}

	/**
	 * Passes the same cacheId to removeStale on all four caches, so sprites, overlays, span tables
	 * and model entries are pruned together.
	 */
	public static void clearCachesFor(int cacheId) {
		largeCache.removeStale(cacheId, (short) -3222);
		objectCache.removeStale(cacheId, (short) -14105);
		tinyCache.removeStale(cacheId, (short) -23827);
		smallCache.removeStale(cacheId, (short) -1738);
	}

	/**
	 * Same growth as setActionAt, but the gap slots from the old length up to key - 1 become -1.
	 * Example: length 2 and key 5 give indexes 2 to 4 as -1 and index 5 as value. When
	 * paramIndexes was null there is no old part, so every slot below key stays 0.
	 */
	public void setParamInt(int key, int value, int guard) {
		try {
			if (paramIndexes == null || paramIndexes.length <= key) {
				int[] expanded = new int[key + 1];
				if (paramIndexes != null) {
					for (int i = 0; i < paramIndexes.length; i++) {
						expanded[i] = paramIndexes[i];
					}
					for (int i = paramIndexes.length; i < key; i++) {
						expanded[i] = -1;
					}
				}
				paramIndexes = expanded;
			}
			paramIndexes[key] = value;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("gq.o(").append(')').toString());
		}
	}

	/**
	 * Fills this definition from one record. Each field is read in stream order, so skipping or
	 * reordering any conditional read shifts every later field. uniqueSeed must already be set.
	 */
	void decodeDefinition(PacketBuffer buf, int guard) {
		try {
			// A version byte of 255 marks the oldest format and becomes -1. Later checks for 0, 2
			// and 3 decide whether optional fields are present.
			int version = buf.readUnsignedByte(-1706924430);
			if (255 == version) {
				version = -1;
			}
			// The high bit of the type byte means a name string follows, and the low 7 bits are
			// the type. Example: 0x85 gives type 5 followed by a name.
			this.layoutType = buf.readUnsignedByte(-2122627446) * 1551349631;
			if ((220203135 * this.layoutType & 128) != 0) {
				this.layoutType = 1551349631 * (220203135 * this.layoutType & 127);
				this.modelName = buf.readString(2007858539);
			}
			this.version = buf.readUnsignedShort(-1207314256) * 1001908243;
			// rawX and heightOffset are signed shorts; sizeX and rawHeight are unsigned.
			this.rawX = buf.readShort(-1852664359) * 1353168933;
			this.heightOffset = buf.readShort(-1852664359) * -571080155;
			this.sizeX = buf.readUnsignedShort(-1207314256) * -994473175;
			this.rawHeight = buf.readUnsignedShort(-1207314256) * -135654223;
			this.surfaceType = buf.readByte(-1471214545);
			this.mapSceneType = buf.readByte(-643486560);
			this.shadowLevel = buf.readByte(-36330613);
			this.ambientValue = buf.readByte(-1432252684);
			// 65535 means none and stores -1. Any other value is added to the upper half of this
			// component's packed id. Example: packed id 0x002A0003 and value 7 give 0x002A0007.
			this.packedFlags = buf.readUnsignedShort(-1207314256) * 733025315;
			if (65535 == 743586699 * this.packedFlags) {
				this.packedFlags = -733025315;
			} else {
				this.packedFlags = 733025315 * (this.packedFlags * 743586699 + (this.uniqueSeed * 635282719 & -65536));
			}
			// Bit 0 is primaryFlag. Bit 1 is hasAltModels only from version 0; the oldest format
			// sends that flag as its own byte in the layout 0 block.
			int crSwColumnFlags = buf.readUnsignedByte(-1580173659);
			this.primaryFlag = 0 != (crSwColumnFlags & 1);
			if (version >= 0) {
				this.hasAltModels = 0 != (crSwColumnFlags & 2);
			}
			if (this.layoutType * 220203135 == 0) {
				this.clipX = buf.readUnsignedShort(-1207314256) * 987903571;
				this.varIndex = buf.readUnsignedShort(-1207314256) * -1698843517;
				if (version < 0) {
					this.hasAltModels = buf.readUnsignedByte(1869346149) == 1;
				}
			}
			// The layout 5 fields are the ones buildModelWithTransforms and getMesh key and draw
			// with. spriteOption is read only from version 3 and otherwise keeps its true default.
			if (220203135 * this.layoutType == 5) {
				this.modelKey = buf.readInt((byte) -25) * -1420643545;
				this.animIndex = buf.readUnsignedShort(-1207314256) * -1710045717;
				int tileFlags = buf.readUnsignedByte(-793430010);
				this.isSolid = 0 != (tileFlags & 1);
				this.isWalkable = 0 != (tileFlags & 2);
				this.lightLevel = buf.readUnsignedByte(598831718) * 1477536091;
				this.brightness = buf.readUnsignedByte(-910073165) * 1575998449;
				this.tintColor = buf.readInt((byte) -43) * -909968219;
				this.castsShadow = buf.readUnsignedByte(610173781) == 1;
				this.hasBakedLight = buf.readUnsignedByte(236443328) == 1;
				this.interactType = buf.readInt((byte) 55) * 1006165113;
				if (version >= 3) {
					this.spriteOption = buf.readUnsignedByte(-886588977) == 1;
				}
			}
			// When flag bit 0 is set, two signed and four unsigned values follow. Only when bit 0
			// is clear does bit 1 add contourExtra, and in that block contourF is read signed.
			if (6 == this.layoutType * 220203135) {
				this.modelType = -1883012301;
				this.modelId = buf.readSmartInt(-1480952144) * 1580629427;
				int flags = buf.readUnsignedByte(1133414972);
				boolean active = (flags & 1) == 1;
				this.extendedTransform = (flags & 2) == 2;
				this.hasLowLod = (flags & 4) == 4;
				this.hasHighLod = (flags & 8) == 8;
				if (active) {
					this.contourD = buf.readShort(-1852664359) * 1490513279;
					this.contourE = buf.readShort(-1852664359) * -477294941;
					this.contourA = buf.readUnsignedShort(-1207314256) * -238215629;
					this.contourB = buf.readUnsignedShort(-1207314256) * 658817541;
					this.contourC = buf.readUnsignedShort(-1207314256) * -1682047145;
					this.contourF = buf.readUnsignedShort(-1207314256) * 1403491597;
				} else if (this.extendedTransform) {
					this.contourD = buf.readShort(-1852664359) * 1490513279;
					this.contourE = buf.readShort(-1852664359) * -477294941;
					this.contourExtra = buf.readShort(-1852664359) * -1376813395;
					this.contourA = buf.readUnsignedShort(-1207314256) * -238215629;
					this.contourB = buf.readUnsignedShort(-1207314256) * 658817541;
					this.contourC = buf.readUnsignedShort(-1207314256) * -1682047145;
					this.contourF = buf.readShort(-1852664359) * 1403491597;
				}
				// minimapFlag is a smart int. The constructor's -1558532587 is its stored -1.
				this.minimapFlag = buf.readSmartInt(-1801164775) * 1558532587;
				// These two shorts are present only when the surfaceType and mapSceneType bytes
				// read earlier in this record are nonzero. Moving those earlier reads would
				// desynchronise the stream.
				if (0 != this.surfaceType) {
					this.shadowSteps = buf.readUnsignedShort(-1207314256) * 833691265;
				}
				if (0 != this.mapSceneType) {
					this.lightIntensity = buf.readUnsignedShort(-1207314256) * 1518291341;
				}
			}
			if (this.layoutType * 220203135 == 4) {
				// animationId is what fetchEntity and fetchSprite look up. fontOption is read only
				// from version 2 and otherwise stays true.
				this.animationId = buf.readSmartInt(-1994938687) * 1807244953;
				if (version >= 2) {
					this.fontOption = buf.readUnsignedByte(1920055261) == 1;
				}
				this.interactLabel = buf.readString(2007858539);
				this.textMode = buf.readUnsignedByte(875972683) * 439543947;
				this.scaleHeight = buf.readUnsignedByte(2004168066) * -582057621;
				this.modelScale = buf.readUnsignedByte(1829065011) * 421487231;
				this.isMirrored = buf.readUnsignedByte(1048256328) == 1;
				this.interactType = buf.readInt((byte) 0) * 1006165113;
				this.lightLevel = buf.readUnsignedByte(189918053) * 1477536091;
				if (version >= 0) {
					this.ambientHeight = buf.readUnsignedByte(-372439598) * 1393390689;
				}
			}
			// Layouts 3 and 9 each read an interactType; layouts 4 and 5 read one as well, at
			// their own place in the block.
			if (this.layoutType * 220203135 == 3) {
				this.interactType = buf.readInt((byte) 20) * 1006165113;
				this.isInteractive = buf.readUnsignedByte(1015739803) == 1;
				this.lightLevel = buf.readUnsignedByte(-132295059) * 1477536091;
			}
			if (220203135 * this.layoutType == 9) {
				this.clipDepth = buf.readUnsignedByte(-1033008677) * 1393710999;
				this.interactType = buf.readInt((byte) -2) * 1006165113;
				this.hasShadowFlag = buf.readUnsignedByte(-52034401) == 1;
			}
			// The 24-bit objectSeed goes into PackedFlags at the end, and unpackLevel on it
			// decides whether the varbit block is present.
			int objectSeed = buf.readMedium(438740954);
			int colorCount = buf.readUnsignedByte(416792972);
			// The list ends with a zero byte, which the loop update reads. Each entry's first byte
			// carries the slot in its high nibble (slot + 1), so it must be 1 to 11 for slots 0 to
			// 10; a larger nibble fails on the arrays of 11.
			if (colorCount != 0) {
				this.overrideColors = new byte[11][];
				this.overrideAlphas = new byte[11][];
				this.overrideIds = new int[11];
				this.overrideWeights = new int[11];
				for (; 0 != colorCount; colorCount = buf.readUnsignedByte(1380559496)) {
					int slotIndex = (colorCount >> 4) - 1;
					// The low nibble of the first byte and the next byte form a 12-bit id.
					// Example: bytes 0x23, 0x45 give slot 1 and id 0x345 = 837.
					int packed = (colorCount << 8 | buf.readUnsignedByte(629378230)) & 4095;
					if (4095 == packed) {
						packed = -1;
					}
					// Any nonzero blend byte in the list sets hasColorBlend; the alpha byte
					// follows it.
					byte colorBlend = buf.readByte(-369544795);
					if (colorBlend != 0) {
						this.hasColorBlend = true;
					}
					byte alpha = buf.readByte(1645249443);
					this.overrideIds[slotIndex] = packed;
					this.overrideColors[slotIndex] = new byte[]{colorBlend};
					this.overrideAlphas[slotIndex] = new byte[]{alpha};
				}
			}
			this.name = buf.readString(2007858539);
			// The low nibble counts the action strings and the high nibble counts param pairs, but
			// at most two pairs are read.
			int actionPacked = buf.readUnsignedByte(-643033255);
			int actionSlots = actionPacked & 15;
			int paramCount = actionPacked >> 4;
			if (actionSlots > 0) {
				this.actions = new String[actionSlots];
				for (int i = 0; i < actionSlots; i++) {
					this.actions[i] = buf.readString(2007858539);
				}
			}
			if (paramCount > 0) {
				// The first param index sizes the table to index + 1, filled with -1, so a second
				// index larger than the first fails.
				int paramIdx = buf.readUnsignedByte(640056616);
				this.paramIndexes = new int[paramIdx + 1];
				for (int i = 0; i < this.paramIndexes.length; i++) {
					this.paramIndexes[i] = -1;
				}
				this.paramIndexes[paramIdx] = buf.readUnsignedShort(-1207314256);
			}
			if (paramCount > 1) {
				int paramIdx = buf.readUnsignedByte(-1505016295);
				this.paramIndexes[paramIdx] = buf.readUnsignedShort(-1207314256);
			}
			this.actionVerb = buf.readString(2007858539);
			// An empty verb is stored as null, not as the empty string.
			if (this.actionVerb.equals("")) {
				this.actionVerb = null;
			}
			this.actionMode = buf.readUnsignedByte(-791076008) * -1026971033;
			this.soundId = buf.readUnsignedByte(2143566081) * 744035715;
			this.varbitIndex = buf.readUnsignedByte(723525797) * -25502343;
			this.examine = buf.readString(2007858539);
			// When unpackLevel is nonzero, three shorts follow, and 65535 in any of them means -1.
			// varbitIdLow and varbitIdHigh then take the stored form of -1, the same value as
			// their defaults.
			int resolvedVarbit = -1;
			if (PackedFlags.unpackLevel(objectSeed, -1120259601) != 0) {
				resolvedVarbit = buf.readUnsignedShort(-1207314256);
				if (resolvedVarbit == 65535) {
					resolvedVarbit = -1;
				}
				this.varbitIdLow = buf.readUnsignedShort(-1207314256) * -1091026621;
				if (2136757099 * this.varbitIdLow == 65535) {
					this.varbitIdLow = 1091026621;
				}
				this.varbitIdHigh = buf.readUnsignedShort(-1207314256) * -1054302075;
				if (22173773 * this.varbitIdHigh == 65535) {
					this.varbitIdHigh = 1054302075;
				}
			}
			if (version >= 0) {
				this.varpIndex = buf.readUnsignedShort(-1207314256) * -509717527;
				if (this.varpIndex * 1965929561 == 65535) {
					this.varpIndex = 509717527;
				}
			}
			// Built only after resolvedVarbit is known. It stays -1 when the varbit block was
			// absent.
			this.packedInfo = new PackedFlags(objectSeed, resolvedVarbit);
			if (version >= 0) {
				// Attribute keys are 24-bit mediums. The int pairs come first, then the string
				// pairs, each list with its own count byte, into a table made as the setters make it.
				this.attributeMap = new PlayerState(16);
				// Rebuilt from scratch for version 0 and above, so attributes set before decoding
				// are discarded.
				int intValues = buf.readUnsignedByte(-1926996703);
				for (int i = 0; i < intValues; i++) {
					int key = buf.readMedium(1413713627);
					int value = buf.readInt((byte) -23);
					this.attributeMap.insertNode(new ValueHolder(value), key);
				}
				int stringValues = buf.readUnsignedByte(-1275729078);
				for (int i = 0; i < stringValues; i++) {
					int key = buf.readMedium(1965664806);
					String value = buf.readStringValue(-234814508);
					this.attributeMap.insertNode(new ObjectHolder(value), key);
				}
			}
			// The lists follow in this fixed order. scriptHook8 is present only from version 0,
			// and triggerHook6 and triggerIds6 are never read here.
			this.scriptHook1 = readObjectArray(buf, -856673890);
			this.scriptHook2 = readObjectArray(buf, -1719718);
			this.scriptHook3 = readObjectArray(buf, -2080348582);
			this.scriptHook4 = readObjectArray(buf, -2066439001);
			this.scriptHook5 = readObjectArray(buf, 249618098);
			this.triggerHook1 = readObjectArray(buf, 1204044358);
			this.triggerHook2 = readObjectArray(buf, -1528086393);
			this.triggerHook3 = readObjectArray(buf, 253911589);
			this.scriptHook6 = readObjectArray(buf, -1278648858);
			this.scriptHook7 = readObjectArray(buf, 1054387107);
			if (version >= 0) {
				this.scriptHook8 = readObjectArray(buf, -2020037929);
			}
			this.scriptHook9 = readObjectArray(buf, -1619912474);
			this.scriptHook10 = readObjectArray(buf, -1916977101);
			this.scriptHook11 = readObjectArray(buf, 1388527147);
			this.scriptHook12 = readObjectArray(buf, 1051736940);
			this.scriptHook13 = readObjectArray(buf, -145902062);
			this.scriptHook14 = readObjectArray(buf, 1644317541);
			this.scriptHook15 = readObjectArray(buf, -1261698320);
			this.scriptHook16 = readObjectArray(buf, 1753758265);
			this.triggerHook4 = readObjectArray(buf, -472369888);
			this.triggerHook5 = readObjectArray(buf, 1345602582);
			// Five id lists close the record, each read with readIntArray's count-byte rule.
			this.triggerIds1 = readIntArray(buf, (short) 9864);
			this.triggerIds2 = readIntArray(buf, (short) 32084);
			this.triggerIds3 = readIntArray(buf, (short) 24256);
			this.triggerIds4 = readIntArray(buf, (short) 26028);
			this.triggerIds5 = readIntArray(buf, (short) 14446);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("gq.l(").append(')').toString());
		}
	}

	/**
	 * Same reading as readIntArray without the wrapper: a zero count gives null.
	 */
	int[] readIntArraySimple(PacketBuffer buf) {
		int count = buf.readUnsignedByte(260705557);
		if (count == 0) {
			return null;
		}
		int[] values = new int[count];
		for (int i = 0; i < count; i++) {
			values[i] = buf.readInt((byte) 29);
		}
		return values;
	}

	/**
	 * The first archive becomes SceneObjectFinder.instanceCache, and its group count sizes
	 * ClientWorker.cache and Console.flags. The next two go to ScriptLinkedHandler.archive (meshes
	 * for buildRenderable) and ModeFlag.buffer (rasters for the sprite and span builders). Calling
	 * it again discards every loaded group and every loaded flag.
	 */
	public static void initStreams(Archive rsCache, Archive renderCache, Archive instanceCache, Archive entityCache) {
		SceneObjectFinder.instanceCache = rsCache;
		ScriptLinkedHandler.archive = renderCache;
		ModeFlag.buffer = instanceCache;
		ClientWorker.cache = new ItemContainer[SceneObjectFinder.instanceCache.getGroupCount(1304199555)];
		Console.flags = new boolean[SceneObjectFinder.instanceCache.getGroupCount(261633544)];
	}

	/**
	 * Returns defaultValue when there is no table or no entry for key. A stored value is read back
	 * through -1823829055, the partner of the -1640006591 the int setters write with.
	 */
	public int getAttributeInt(int key, int defaultValue, int guard) {
		try {
			if (null == attributeMap) {
				return defaultValue;
			}
			ValueHolder holder = (ValueHolder) attributeMap.findEntry(key);
			if (holder == null) {
				return defaultValue;
			}
			return holder.value * -1823829055;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("gq.az(").append(')').toString());
		}
	}

	/**
	 * Returns defaultValue when there is no table or no entry for key, otherwise the string held
	 * in the ObjectHolder.
	 */
	public String getAttributeString(int key, String defaultValue, int guard) {
		try {
			if (attributeMap == null) {
				return defaultValue;
			}
			ObjectHolder holder = (ObjectHolder) attributeMap.findEntry(key);
			if (holder == null) {
				return defaultValue;
			}
			return (String) holder.value;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("gq.ae(").append(')').toString());
		}
	}

	/**
	 * Stores the detail level that buildRenderable passes to createModel, then empties
	 * objectCache, because its overlays were built at the previous level.
	 */
	public static void setCacheSeed(int seed) {
		ModelEntry.detailLevel = seed * 144987449;
		objectCache.clear(-1395084115);
	}

	/**
	 * Same replace-by-unlink steps as setAttributeString, with the exception wrapper.
	 */
	public void setAttributeStringSized(int key, String value, int guard) {
		try {
			if (null == attributeMap) {
				attributeMap = new PlayerState(16);
				attributeMap.insertNode(new ObjectHolder(value), key);
			} else {
				ObjectHolder holder = (ObjectHolder) attributeMap.findEntry(key);
				if (null != holder) {
					holder.unlink(-827391312);
				}
				attributeMap.insertNode(new ObjectHolder(value), key);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("gq.au(").append(')').toString());
		}
	}

	/**
	 * Unlinks the entry if there is one. An absent table or key does nothing, and the table stays
	 * even when it is left empty.
	 */
	public void removeAttribute(int key, int guard) {
		try {
			if (attributeMap != null) {
				LinkedNode2 holder = attributeMap.findEntry(key);
				if (null != holder) {
					holder.unlink(-1474120529);
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("gq.as(").append(')').toString());
		}
	}

	/**
	 * Slots 5 and up are silently ignored. Both arrays are created together, so recolorTo is never
	 * null while recolorFrom is set, which buildRenderable's pairwise reads rely on.
	 */
	public void setRecolor(int slot, short from, short to, int guard) {
		try {
			if (slot >= 5) {
				return;
			}
			if (recolorFrom == null) {
				recolorFrom = new short[5];
				recolorTo = new short[5];
			}
			recolorFrom[slot] = from;
			recolorTo[slot] = to;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("gq.ar(").append(')').toString());
		}
	}

	/**
	 * Texture counterpart of setRecolor, with the same five-slot limit and the same paired
	 * creation of textureFrom and textureTo.
	 */
	public void setTexture(int slot, short from, short to, int guard) {
		try {
			if (slot >= 5) {
				return;
			}
			if (textureFrom == null) {
				textureFrom = new short[5];
				textureTo = new short[5];
			}
			textureFrom[slot] = from;
			textureTo[slot] = to;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("gq.aj(").append(')').toString());
		}
	}

	/**
	 * The component's packed id (interface id in the upper 16 bits, as client.lookupState reads
	 * it): what the script ops push for a component and Packets sends for a target.
	 */
	public int getValue(int check) {
		return this.uniqueSeed * 635282719;
	}

	/**
	 * Drops every script argument list and trigger list, zeroes the six trigger counts and
	 * restores resetStamp to its constructor value. Attributes, actions, params and hasScriptHooks
	 * are left as they are.
	 */
	public void clearCachedArrays(int guard) {
		try {
			scriptHook1 = null;
			scriptHook10 = null;
			scriptHook11 = null;
			scriptHook12 = null;
			scriptHook13 = null;
			scriptHook2 = null;
			scriptHook9 = null;
			scriptHook3 = null;
			scriptHook14 = null;
			scriptHook15 = null;
			scriptHook5 = null;
			scriptHook4 = null;
			triggerHook1 = null;
			triggerIds1 = null;
			triggerCount1 = 0;
			triggerHook2 = null;
			triggerIds2 = null;
			triggerCount2 = 0;
			triggerHook3 = null;
			triggerIds3 = null;
			triggerCount3 = 0;
			triggerHook4 = null;
			triggerIds4 = null;
			triggerCount4 = 0;
			triggerHook5 = null;
			triggerIds5 = null;
			triggerCount5 = 0;
			triggerHook6 = null;
			triggerIds6 = null;
			triggerCount6 = 0;
			scriptHook6 = null;
			scriptHook7 = null;
			scriptHook8 = null;
			scriptHook16 = null;
			scriptHook17 = null;
			scriptHook18 = null;
			scriptHook19 = null;
			scriptHook20 = null;
			scriptHook21 = null;
			scriptHook22 = null;
			scriptHook23 = null;
			scriptHook24 = null;
			scriptHook25 = null;
			scriptHook26 = null;
			scriptHook27 = null;
			scriptHook28 = null;
			scriptHook29 = null;
			clientScripts = null;
			this.resetStamp = 2137304007;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("gq.x(").append(')').toString());
		}
	}

	/**
	 * Returns null when cacheKeyId reads back as -1. Otherwise it looks in smallCache and, on a
	 * miss, loads through modelCache and stores the result under the same key.
	 */
	public CacheEntry2 getCachedModel(ModelCache modelCache, LoadFlags clientRef) {
		if (-1155630039 * cacheKeyId == -1) {
			return null;
		}
		// Four 16-bit fields: keyGroup in bits 48 to 63, keyVariant in 32 to 47, keyTint in 16 to
		// 31, cacheKeyId in 0 to 15. Example: 2, 0, 0, 7 give 0x0002000000000007.
		long cacheKey = ((1916939437 * keyGroup) & 65535L) << 48 | ((keyVariant * 42954333) & 65535L) << 32 | ((keyTint * 542354839) & 65535L) << 16 | (cacheKeyId * -1155630039) & 65535L;
		CacheEntry2 cached = (CacheEntry2) smallCache.get(cacheKey);
		if (cached == null) {
			cached = modelCache.load(cacheKeyId * -1155630039, 1916939437 * keyGroup, keyVariant * 42954333, keyTint * 542354839, clientRef, (byte) -19);
			smallCache.put(cached, cacheKey);
		}
		return cached;
	}

	/**
	 * The group is the upper 16 bits of the id. A group that already holds the item returns it at
	 * once. Otherwise loadIndexedResource is tried, and on success the item is read again, which
	 * may still be null. Example: id 0x01230004 looks in group 0x123 (291).
	 */
	public static ClientState lookupObject(int objectId) {
		int chunkX = objectId >> 16;
		if (ClientWorker.cache[chunkX] != null && ClientWorker.cache[chunkX].getItemSafe(objectId, (byte) -1) != null || TextRenderer.loadIndexedResource(chunkX, null, (short) 860)) {
			return ClientWorker.cache[chunkX].getItemSafe(objectId, (byte) -1);
		}
		return null;
	}

	/**
	 * Same lookup as lookupObject; only the constant passed to loadIndexedResource differs.
	 */
	public static ClientState lookupObjectAlt(int objectId) {
		int chunkX = objectId >> 16;
		if (ClientWorker.cache[chunkX] != null && ClientWorker.cache[chunkX].getItemSafe(objectId, (byte) -1) != null || TextRenderer.loadIndexedResource(chunkX, null, (short) 9900)) {
			return ClientWorker.cache[chunkX].getItemSafe(objectId, (byte) -1);
		}
		return null;
	}

	/**
	 * Same steps and same key as buildModelWithTransforms, without the exception wrapper.
	 * -16777216 equals 0xff000000.
	 */
	public Pixmap buildModelB(Canvas2 canvas) {
		cacheMiss = false;
		long cacheKey = ((castsShadow ? 1L : 0L) << 38) + ((long) (modelKey * 556371095) + ((isWalkable ? 1L : 0L) << 35) + ((long) (brightness * -1623540463) << 36)) + ((hasBakedLight ? 1L : 0L) << 39) + ((long) (tintColor * -778269907) << 40);
		Pixmap pixmap = (Pixmap) largeCache.get(cacheKey);
		if (null != pixmap) {
			return pixmap;
		}
		Raster sprite = RasterLoader.load(ModeFlag.buffer, modelKey * 556371095, 0);
		if (sprite == null) {
			cacheMiss = true;
			return null;
		}
		if (castsShadow) {
			sprite.mirror();
		}
		if (hasBakedLight) {
			sprite.flipVertical();
		}
		if (brightness * -1623540463 > 0) {
			sprite.expand(brightness * -1623540463);
		} else if (0 != tintColor * -778269907) {
			sprite.expand(1);
		}
		if (brightness * -1623540463 >= 1) {
			sprite.drawOutline(1);
		}
		if (brightness * -1623540463 >= 2) {
			sprite.drawOutline(16777215);
		}
		if (tintColor * -778269907 != 0) {
			sprite.drawShadow(-16777216 | tintColor * -778269907);
		}
		Pixmap result = canvas.createSprite(sprite, true);
		largeCache.putEvicting(result, cacheKey, result.getWidth() * result.getHeight() * 4, -1580257149);
		return result;
	}

	/**
	 * A child index of -1 returns the component itself, even when it is null. Otherwise the child
	 * is returned only when the parent exists, has children and the index is below their count;
	 * the index is checked only from above.
	 */
	public static ClientState getChildDefinition(int defId, int childIndex) {
		ClientState def = ComponentLookup.get(defId, -489988850);
		if (-1 == childIndex) {
			return def;
		}
		if (null != def && def.childDefinitions != null && childIndex < def.childDefinitions.length) {
			return def.childDefinitions[childIndex];
		}
		return null;
	}

	/**
	 * Reads a count byte, then a type byte per entry: 0 reads a boxed int and 1 a string. Any
	 * other type leaves that entry null and reads nothing, so the next type byte follows at once.
	 * A count of 0 gives null and leaves hasScriptHooks unchanged.
	 */
	Object[] readObjectArray(PacketBuffer buf, int guard) {
		try {
			int count = buf.readUnsignedByte(-236284891);
			if (count == 0) {
				return null;
			}
			Object[] values = new Object[count];
			for (int i = 0; i < count; i++) {
				int type = buf.readUnsignedByte(818660934);
				if (0 == type) {
					values[i] = Integer.valueOf(buf.readInt((byte) 105));
				} else if (type == 1) {
					values[i] = buf.readString(2007858539);
				}
			}
			hasScriptHooks = true;
			return values;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("gq.v(").append(')').toString());
		}
	}

	/**
	 * Same child resolution as getChildDefinition, with a different constant passed to
	 * ComponentLookup.get.
	 */
	public static ClientState getChildDefinitionB(int defId, int childIndex) {
		ClientState def = ComponentLookup.get(defId, -1221429759);
		if (-1 == childIndex) {
			return def;
		}
		if (null != def && def.childDefinitions != null && childIndex < def.childDefinitions.length) {
			return def.childDefinitions[childIndex];
		}
		return null;
	}

	/**
	 * Same load-once logic as ensureArchiveLoaded: the flag short-circuits, and a null container
	 * leaves it clear so the load is retried.
	 */
	public static boolean ensureArchiveLoadedB(int archiveIndex, int[] requiredIds) {
		if (Console.flags[archiveIndex]) {
			return true;
		}
		ClientWorker.cache[archiveIndex] = Language.loadGroup(archiveIndex, requiredIds, ClientWorker.cache[archiveIndex], false, (byte) -98);
		if (ClientWorker.cache[archiveIndex] == null) {
			return false;
		}
		Console.flags[archiveIndex] = true;
		return true;
	}

	/**
	 * -1 means no group. A group whose loaded flag is set is kept. Only a group whose flag is
	 * clear, because it never loaded or markUnloaded cleared it, has its archive data unloaded and
	 * its container slot emptied.
	 */
	public static void unloadArchive(int archiveIndex) {
		if (-1 == archiveIndex) {
			return;
		}
		if (Console.flags[archiveIndex]) {
			return;
		}
		SceneObjectFinder.instanceCache.unloadGroup(archiveIndex, 1705862712);
		ClientWorker.cache[archiveIndex] = null;
	}

	/**
	 * Same steps as unloadArchive, with a different constant passed to unloadGroup.
	 */
	public static void unloadArchiveB(int archiveIndex) {
		if (-1 == archiveIndex) {
			return;
		}
		if (Console.flags[archiveIndex]) {
			return;
		}
		SceneObjectFinder.instanceCache.unloadGroup(archiveIndex, 2054581723);
		ClientWorker.cache[archiveIndex] = null;
	}

	/**
	 * Clears the loaded flag, so ensureArchiveLoaded loads the group again and unloadArchive may
	 * release it, then clears the group's slot in InterfaceSlotManager. The container in
	 * ClientWorker.cache stays until unloadArchive runs.
	 */
	public static void markUnloaded(int id) {
		Console.flags[id] = false;
		InterfaceSlotManager.clearSlot(id, 932029994);
	}

	/**
	 * Same as markUnloaded with a different constant for clearSlot.
	 */
	public static void markUnloadedB(int id) {
		Console.flags[id] = false;
		InterfaceSlotManager.clearSlot(id, -507467734);
	}

	/**
	 * Reads the same record format as decodeDefinition, field for field, without the exception
	 * wrapper. The two must change together, or one of them will read later fields from the wrong
	 * bytes.
	 */
	void readStateParams(PacketBuffer buf) {
		int version = buf.readUnsignedByte(320744552);
		if (255 == version) {
			version = -1;
		}
		this.layoutType = buf.readUnsignedByte(1328735466) * 1551349631;
		if ((220203135 * this.layoutType & 128) != 0) {
			this.layoutType = 1551349631 * (220203135 * this.layoutType & 127);
			this.modelName = buf.readString(2007858539);
		}
		this.version = buf.readUnsignedShort(-1207314256) * 1001908243;
		this.rawX = buf.readShort(-1852664359) * 1353168933;
		this.heightOffset = buf.readShort(-1852664359) * -571080155;
		this.sizeX = buf.readUnsignedShort(-1207314256) * -994473175;
		this.rawHeight = buf.readUnsignedShort(-1207314256) * -135654223;
		this.surfaceType = buf.readByte(2057513112);
		this.mapSceneType = buf.readByte(2408282);
		this.shadowLevel = buf.readByte(534545053);
		this.ambientValue = buf.readByte(288440312);
		this.packedFlags = buf.readUnsignedShort(-1207314256) * 733025315;
		if (65535 == 743586699 * this.packedFlags) {
			this.packedFlags = -733025315;
		} else {
			// As in decodeDefinition, the related component inherits this component's upper 16
			// bits, so uniqueSeed must be set before this runs.
			this.packedFlags = 733025315 * (this.packedFlags * 743586699 + (this.uniqueSeed * 635282719 & -65536));
		}
		int crSwColumnFlags = buf.readUnsignedByte(566942817);
		this.primaryFlag = 0 != (crSwColumnFlags & 1);
		if (version >= 0) {
			this.hasAltModels = 0 != (crSwColumnFlags & 2);
		}
		if (this.layoutType * 220203135 == 0) {
			this.clipX = buf.readUnsignedShort(-1207314256) * 987903571;
			this.varIndex = buf.readUnsignedShort(-1207314256) * -1698843517;
			if (version < 0) {
				this.hasAltModels = buf.readUnsignedByte(-585004275) == 1;
			}
		}
		if (220203135 * this.layoutType == 5) {
			this.modelKey = buf.readInt((byte) -10) * -1420643545;
			this.animIndex = buf.readUnsignedShort(-1207314256) * -1710045717;
			int tileFlags = buf.readUnsignedByte(687969744);
			this.isSolid = 0 != (tileFlags & 1);
			this.isWalkable = 0 != (tileFlags & 2);
			this.lightLevel = buf.readUnsignedByte(993204990) * 1477536091;
			this.brightness = buf.readUnsignedByte(-299264167) * 1575998449;
			this.tintColor = buf.readInt((byte) 23) * -909968219;
			this.castsShadow = buf.readUnsignedByte(-650602029) == 1;
			this.hasBakedLight = buf.readUnsignedByte(-1499009618) == 1;
			this.interactType = buf.readInt((byte) -22) * 1006165113;
			if (version >= 3) {
				this.spriteOption = buf.readUnsignedByte(807418784) == 1;
			}
		}
		if (6 == this.layoutType * 220203135) {
			this.modelType = -1883012301;
			this.modelId = buf.readSmartInt(-1625787756) * 1580629427;
			int flags = buf.readUnsignedByte(436970403);
			boolean active = (flags & 1) == 1;
			this.extendedTransform = (flags & 2) == 2;
			this.hasLowLod = (flags & 4) == 4;
			this.hasHighLod = (flags & 8) == 8;
			if (active) {
				this.contourD = buf.readShort(-1852664359) * 1490513279;
				this.contourE = buf.readShort(-1852664359) * -477294941;
				this.contourA = buf.readUnsignedShort(-1207314256) * -238215629;
				this.contourB = buf.readUnsignedShort(-1207314256) * 658817541;
				this.contourC = buf.readUnsignedShort(-1207314256) * -1682047145;
				this.contourF = buf.readUnsignedShort(-1207314256) * 1403491597;
			} else if (this.extendedTransform) {
				this.contourD = buf.readShort(-1852664359) * 1490513279;
				this.contourE = buf.readShort(-1852664359) * -477294941;
				this.contourExtra = buf.readShort(-1852664359) * -1376813395;
				this.contourA = buf.readUnsignedShort(-1207314256) * -238215629;
				this.contourB = buf.readUnsignedShort(-1207314256) * 658817541;
				this.contourC = buf.readUnsignedShort(-1207314256) * -1682047145;
				this.contourF = buf.readShort(-1852664359) * 1403491597;
			}
			this.minimapFlag = buf.readSmartInt(-1606278055) * 1558532587;
			if (0 != this.surfaceType) {
				this.shadowSteps = buf.readUnsignedShort(-1207314256) * 833691265;
			}
			if (0 != this.mapSceneType) {
				this.lightIntensity = buf.readUnsignedShort(-1207314256) * 1518291341;
			}
		}
		if (this.layoutType * 220203135 == 4) {
			this.animationId = buf.readSmartInt(-1481487224) * 1807244953;
			if (version >= 2) {
				this.fontOption = buf.readUnsignedByte(-100484609) == 1;
			}
			this.interactLabel = buf.readString(2007858539);
			this.textMode = buf.readUnsignedByte(-621681858) * 439543947;
			this.scaleHeight = buf.readUnsignedByte(-1360690268) * -582057621;
			this.modelScale = buf.readUnsignedByte(511514565) * 421487231;
			this.isMirrored = buf.readUnsignedByte(-100248343) == 1;
			this.interactType = buf.readInt((byte) 57) * 1006165113;
			this.lightLevel = buf.readUnsignedByte(1112613070) * 1477536091;
			if (version >= 0) {
				this.ambientHeight = buf.readUnsignedByte(-1170355865) * 1393390689;
			}
		}
		if (this.layoutType * 220203135 == 3) {
			this.interactType = buf.readInt((byte) 52) * 1006165113;
			this.isInteractive = buf.readUnsignedByte(-1531992495) == 1;
			this.lightLevel = buf.readUnsignedByte(-1857063301) * 1477536091;
		}
		if (220203135 * this.layoutType == 9) {
			this.clipDepth = buf.readUnsignedByte(-1017340488) * 1393710999;
			this.interactType = buf.readInt((byte) 48) * 1006165113;
			this.hasShadowFlag = buf.readUnsignedByte(-1562960164) == 1;
		}
		int objectSeed = buf.readMedium(-2113350300);
		int colorCount = buf.readUnsignedByte(1693192174);
		if (colorCount != 0) {
			this.overrideColors = new byte[11][];
			this.overrideAlphas = new byte[11][];
			this.overrideIds = new int[11];
			this.overrideWeights = new int[11];
			for (; 0 != colorCount; colorCount = buf.readUnsignedByte(-1372835732)) {
				// Example: a list byte of 0x1F with a next byte of 0xFF gives slot 0 and id 0xFFF,
				// which becomes -1.
				int slotIndex = (colorCount >> 4) - 1;
				int packed = (colorCount << 8 | buf.readUnsignedByte(350981931)) & 4095;
				if (4095 == packed) {
					packed = -1;
				}
				byte colorBlend = buf.readByte(447217511);
				if (colorBlend != 0) {
					this.hasColorBlend = true;
				}
				byte alpha = buf.readByte(-376335785);
				this.overrideIds[slotIndex] = packed;
				this.overrideColors[slotIndex] = new byte[]{colorBlend};
				this.overrideAlphas[slotIndex] = new byte[]{alpha};
			}
		}
		this.name = buf.readString(2007858539);
		int actionPacked = buf.readUnsignedByte(-477580414);
		int actionSlots = actionPacked & 15;
		int paramCount = actionPacked >> 4;
		if (actionSlots > 0) {
			this.actions = new String[actionSlots];
			for (int i = 0; i < actionSlots; i++) {
				this.actions[i] = buf.readString(2007858539);
			}
		}
		if (paramCount > 0) {
			int paramIdx = buf.readUnsignedByte(1400886607);
			this.paramIndexes = new int[paramIdx + 1];
			for (int i = 0; i < this.paramIndexes.length; i++) {
				this.paramIndexes[i] = -1;
			}
			this.paramIndexes[paramIdx] = buf.readUnsignedShort(-1207314256);
		}
		if (paramCount > 1) {
			int paramIdx = buf.readUnsignedByte(-312773116);
			this.paramIndexes[paramIdx] = buf.readUnsignedShort(-1207314256);
		}
		this.actionVerb = buf.readString(2007858539);
		if (this.actionVerb.equals("")) {
			this.actionVerb = null;
		}
		this.actionMode = buf.readUnsignedByte(-2060558237) * -1026971033;
		this.soundId = buf.readUnsignedByte(-1516046741) * 744035715;
		this.varbitIndex = buf.readUnsignedByte(-957404872) * -25502343;
		this.examine = buf.readString(2007858539);
		int resolvedVarbit = -1;
		if (PackedFlags.unpackLevel(objectSeed, -1601816278) != 0) {
			resolvedVarbit = buf.readUnsignedShort(-1207314256);
			if (resolvedVarbit == 65535) {
				resolvedVarbit = -1;
			}
			this.varbitIdLow = buf.readUnsignedShort(-1207314256) * -1091026621;
			if (2136757099 * this.varbitIdLow == 65535) {
				this.varbitIdLow = 1091026621;
			}
			this.varbitIdHigh = buf.readUnsignedShort(-1207314256) * -1054302075;
			if (22173773 * this.varbitIdHigh == 65535) {
				this.varbitIdHigh = 1054302075;
			}
		}
		if (version >= 0) {
			this.varpIndex = buf.readUnsignedShort(-1207314256) * -509717527;
			if (this.varpIndex * 1965929561 == 65535) {
				this.varpIndex = 509717527;
			}
		}
		this.packedInfo = new PackedFlags(objectSeed, resolvedVarbit);
		if (version >= 0) {
			this.attributeMap = new PlayerState(16);
			int intValues = buf.readUnsignedByte(-192697699);
			for (int i = 0; i < intValues; i++) {
				int key = buf.readMedium(-1989575393);
				int value = buf.readInt((byte) 85);
				this.attributeMap.insertNode(new ValueHolder(value), key);
			}
			int stringValues = buf.readUnsignedByte(-1488488405);
			for (int i = 0; i < stringValues; i++) {
				int key = buf.readMedium(1508790741);
				String value = buf.readStringValue(-556911202);
				this.attributeMap.insertNode(new ObjectHolder(value), key);
			}
		}
		this.scriptHook1 = readObjectArray(buf, -847993265);
		this.scriptHook2 = readObjectArray(buf, 142347009);
		this.scriptHook3 = readObjectArray(buf, -2107434540);
		this.scriptHook4 = readObjectArray(buf, -1973946449);
		this.scriptHook5 = readObjectArray(buf, 984322551);
		this.triggerHook1 = readObjectArray(buf, -1998203052);
		this.triggerHook2 = readObjectArray(buf, -1871107514);
		this.triggerHook3 = readObjectArray(buf, 1418036846);
		this.scriptHook6 = readObjectArray(buf, 327698149);
		this.scriptHook7 = readObjectArray(buf, -1629259625);
		if (version >= 0) {
			this.scriptHook8 = readObjectArray(buf, 1220962523);
		}
		this.scriptHook9 = readObjectArray(buf, 1876028762);
		this.scriptHook10 = readObjectArray(buf, -1585907863);
		this.scriptHook11 = readObjectArray(buf, -972119556);
		this.scriptHook12 = readObjectArray(buf, 323309133);
		this.scriptHook13 = readObjectArray(buf, -518008752);
		this.scriptHook14 = readObjectArray(buf, -741777119);
		this.scriptHook15 = readObjectArray(buf, -1487910267);
		this.scriptHook16 = readObjectArray(buf, -1273412705);
		this.triggerHook4 = readObjectArray(buf, 1904182264);
		this.triggerHook5 = readObjectArray(buf, 1735059195);
		this.triggerIds1 = readIntArray(buf, (short) 31493);
		this.triggerIds2 = readIntArray(buf, (short) 12519);
		this.triggerIds3 = readIntArray(buf, (short) 18569);
		this.triggerIds4 = readIntArray(buf, (short) 19280);
		this.triggerIds5 = readIntArray(buf, (short) 24251);
	}

	/**
	 * Same entry rules as readObjectArray, without the wrapper: type bytes other than 0 or 1 leave
	 * a null entry.
	 */
	Object[] readObjectArrayB(PacketBuffer buf) {
		int count = buf.readUnsignedByte(2120349750);
		if (count == 0) {
			return null;
		}
		Object[] values = new Object[count];
		for (int i = 0; i < count; i++) {
			int type = buf.readUnsignedByte(1672684158);
			if (0 == type) {
				values[i] = Integer.valueOf(buf.readInt((byte) 9));
			} else if (type == 1) {
				values[i] = buf.readString(2007858539);
			}
		}
		hasScriptHooks = true;
		return values;
	}

	/**
	 * Same entry rules as readObjectArray; a count of 0 gives null and leaves hasScriptHooks
	 * unchanged.
	 */
	Object[] readObjectArrayC(PacketBuffer buf) {
		int count = buf.readUnsignedByte(1419958047);
		if (count == 0) {
			return null;
		}
		Object[] values = new Object[count];
		for (int i = 0; i < count; i++) {
			int type = buf.readUnsignedByte(604034914);
			if (0 == type) {
				values[i] = Integer.valueOf(buf.readInt((byte) -59));
			} else if (type == 1) {
				values[i] = buf.readString(2007858539);
			}
		}
		hasScriptHooks = true;
		return values;
	}

	/**
	 * Clears the same script and trigger state as clearCachedArrays, without the wrapper; the four
	 * static caches are not touched.
	 */
	public void clearAllCachesFields() {
		scriptHook1 = null;
		scriptHook10 = null;
		scriptHook11 = null;
		scriptHook12 = null;
		scriptHook13 = null;
		scriptHook2 = null;
		scriptHook9 = null;
		scriptHook3 = null;
		scriptHook14 = null;
		scriptHook15 = null;
		scriptHook5 = null;
		scriptHook4 = null;
		triggerHook1 = null;
		triggerIds1 = null;
		triggerCount1 = 0;
		triggerHook2 = null;
		triggerIds2 = null;
		triggerCount2 = 0;
		triggerHook3 = null;
		triggerIds3 = null;
		triggerCount3 = 0;
		triggerHook4 = null;
		triggerIds4 = null;
		triggerCount4 = 0;
		triggerHook5 = null;
		triggerIds5 = null;
		triggerCount5 = 0;
		triggerHook6 = null;
		triggerIds6 = null;
		triggerCount6 = 0;
		scriptHook6 = null;
		scriptHook7 = null;
		scriptHook8 = null;
		scriptHook16 = null;
		scriptHook17 = null;
		scriptHook18 = null;
		scriptHook19 = null;
		scriptHook20 = null;
		scriptHook21 = null;
		scriptHook22 = null;
		scriptHook23 = null;
		scriptHook24 = null;
		scriptHook25 = null;
		scriptHook26 = null;
		scriptHook27 = null;
		scriptHook28 = null;
		scriptHook29 = null;
		clientScripts = null;
		resetStamp = 2137304007;
	}

	/**
	 * Same assignments as initStreams; calling it discards all loaded groups and flags.
	 */
	public static void initStreamsB(Archive rsCache, Archive renderCache, Archive instanceCache, Archive entityCache) {
		SceneObjectFinder.instanceCache = rsCache;
		ScriptLinkedHandler.archive = renderCache;
		ModeFlag.buffer = instanceCache;
		ClientWorker.cache = new ItemContainer[SceneObjectFinder.instanceCache.getGroupCount(-598220493)];
		Console.flags = new boolean[SceneObjectFinder.instanceCache.getGroupCount(-1262613768)];
	}

	/**
	 * Returns from tinyCache, or builds, an IntervalTable with each row's first set column and
	 * span width for the raster modelKey names, plus a clip mask from canvas. Because modelKey is
	 * not part of the key, a cached table whose extra differs from the current modelKey is evicted
	 * and rebuilt.
	 */
	public IntervalTable getMesh(Canvas2 canvas) {
		long cacheKey = (long) (635282719 * uniqueSeed) << 32 | -757604573 * recolorHashSeed & 0xffffffffL;
		IntervalTable bounds = (IntervalTable) tinyCache.get(cacheKey);
		if (bounds != null) {
			if (-1998219601 * bounds.extra != 556371095 * modelKey) {
				tinyCache.remove(cacheKey);
				bounds = null;
			}
			if (bounds != null) {
				return bounds;
			}
		}
		Raster sprite = RasterLoader.load(ModeFlag.buffer, modelKey * 556371095, 0);
		// Unlike the sprite builders, a null raster here returns null without setting cacheMiss.
		if (sprite == null) {
			return null;
		}
		int fullWidth = sprite.getFullWidth();
		int fullHeight = sprite.getFullHeight();
		int[] rowStarts = new int[fullHeight];
		int[] rowWidths = new int[fullHeight];
		// Rows are scanned within the trimmed raster and written at their offset in the full size.
		// Rows outside the trimmed area keep start 0 and width 0. Example: pixels at columns 3 to
		// 7 with offsetX 2 give start 5, width 5.
		for (int y = 0; y < sprite.getHeight(); y++) {
			int start = 0;
			int end = sprite.getWidth();
			for (int x = 0; x < sprite.getWidth(); x++) {
				if (sprite.getPixel(x, y) != 0) {
					start = x;
					break;
				}
			}
			// The right scan stops at start, so it never passes the left edge found above. A row
			// with no set pixel keeps start 0 and end equal to width, so it is recorded as fully
			// covered.
			for (int x = sprite.getWidth() - 1; x >= start; x--) {
				if (sprite.getPixel(x, y) != 0) {
					end = x + 1;
					break;
				}
			}
			rowStarts[y + sprite.getOffsetY()] = start + sprite.getOffsetX();
			rowWidths[y + sprite.getOffsetY()] = end - start;
		}
		// A null mask returns null and caches nothing, so the next call builds again.
		CharUtil clipMask = canvas.createClipMask(fullWidth, fullHeight, rowStarts, rowWidths);
		if (null == clipMask) {
			return null;
		}
		// The table stores modelKey as extra for the staleness check above.
		bounds = new IntervalTable(fullWidth, fullHeight, rowWidths, rowStarts, clipMask, 556371095 * modelKey);
		tinyCache.put(bounds, cacheKey);
		return bounds;
	}

	/**
	 * Same lookup as fetchEntity: the result's null-ness becomes cacheMiss.
	 */
	public TextRenderer fetchEntityC(EntryCache2 cache, BlobDecoder params) {
		TextRenderer entity = (TextRenderer) cache.getEntryObject(params, 656348585 * animationId, false, fontOption, 851938336);
		cacheMiss = null == entity;
		return entity;
	}

	/**
	 * Same sprite lookup as fetchSprite, setting cacheMiss to whether the result is null.
	 */
	public Archive2 fetchSpriteB(EntryCache2 cache, BlobDecoder params) {
		Archive2 sprite = cache.getMetaEntry(params, animationId * 656348585, (byte) -4);
		cacheMiss = sprite == null;
		return sprite;
	}

	/**
	 * Same listener handling as applyRenderState, without the wrapper: a new listener is obtained
	 * only when needed, and a held live one is always updated.
	 */
	public void setAnimationState(Canvas2 canvas, Model model, ModelContext overlayCache, int slotIndex) {
		model.setContext(overlayCache);
		NodeTemplate[] overlays = model.getOverlays();
		TreeNode[] textures = model.getTreeNodes();
		if ((renderSession == null || renderSession.released) && (overlays != null || null != textures)) {
			renderSession = ClientListener.obtain(slotIndex, false);
		}
		if (renderSession != null) {
			renderSession.update(canvas, slotIndex, overlays, textures, false);
		}
	}

	/**
	 * Same four-field smallCache key and load-on-miss as getCachedModel; cacheKeyId -1 gives null.
	 */
	public CacheEntry2 getCachedModelFromHost(ModelCache modelCache, LoadFlags clientRef) {
		if (-1155630039 * cacheKeyId == -1) {
			return null;
		}
		long cacheKey = ((1916939437 * keyGroup) & 65535L) << 48 | ((keyVariant * 42954333) & 65535L) << 32 | ((keyTint * 542354839) & 65535L) << 16 | (cacheKeyId * -1155630039) & 65535L;
		CacheEntry2 cached = (CacheEntry2) smallCache.get(cacheKey);
		if (cached == null) {
			cached = modelCache.load(cacheKeyId * -1155630039, 1916939437 * keyGroup, keyVariant * 42954333, keyTint * 542354839, clientRef, (byte) -31);
			smallCache.put(cached, cacheKey);
		}
		return cached;
	}

	/**
	 * Same lookup as getAttributeInt: an absent table or entry yields defaultValue.
	 */
	public int getAttributeIntB(int key, int defaultValue) {
		if (null == attributeMap) {
			return defaultValue;
		}
		ValueHolder holder = (ValueHolder) attributeMap.findEntry(key);
		if (holder == null) {
			return defaultValue;
		}
		return holder.value * -1823829055;
	}

	/**
	 * Same span table build and modelKey check as getMesh.
	 */
	public IntervalTable getMeshB(Canvas2 canvas) {
		long cacheKey = (long) (635282719 * uniqueSeed) << 32 | -757604573 * recolorHashSeed & 0xffffffffL;
		IntervalTable bounds = (IntervalTable) tinyCache.get(cacheKey);
		if (bounds != null) {
			if (-1998219601 * bounds.extra != 556371095 * modelKey) {
				tinyCache.remove(cacheKey);
				bounds = null;
			}
			if (bounds != null) {
				return bounds;
			}
		}
		Raster sprite = RasterLoader.load(ModeFlag.buffer, modelKey * 556371095, 0);
		if (sprite == null) {
			return null;
		}
		int fullWidth = sprite.getFullWidth();
		int fullHeight = sprite.getFullHeight();
		int[] rowStarts = new int[fullHeight];
		int[] rowWidths = new int[fullHeight];
		for (int y = 0; y < sprite.getHeight(); y++) {
			int start = 0;
			int end = sprite.getWidth();
			for (int x = 0; x < sprite.getWidth(); x++) {
				if (sprite.getPixel(x, y) != 0) {
					start = x;
					break;
				}
			}
			for (int x = sprite.getWidth() - 1; x >= start; x--) {
				if (sprite.getPixel(x, y) != 0) {
					end = x + 1;
					break;
				}
			}
			rowStarts[y + sprite.getOffsetY()] = start + sprite.getOffsetX();
			rowWidths[y + sprite.getOffsetY()] = end - start;
		}
		CharUtil clipMask = canvas.createClipMask(fullWidth, fullHeight, rowStarts, rowWidths);
		if (null == clipMask) {
			return null;
		}
		bounds = new IntervalTable(fullWidth, fullHeight, rowWidths, rowStarts, clipMask, 556371095 * modelKey);
		tinyCache.put(bounds, cacheKey);
		return bounds;
	}

	/**
	 * Same effect as setCacheSeed: new detail level, then objectCache emptied so no overlay built
	 * at the old level survives.
	 */
	public static void clearAllCachesStatic(int seed) {
		ModelEntry.detailLevel = seed * 144987449;
		objectCache.clear(-1395084115);
	}

	/**
	 * Empties all four caches with clear. clearAllCachesB calls purge on the same four instead.
	 */
	public static void clearAllCaches() {
		largeCache.clear(-1395084115);
		objectCache.clear(-1395084115);
		tinyCache.clear(-1395084115);
		smallCache.clear(-1395084115);
	}

	/**
	 * Same text renderer lookup as fetchEntity, setting cacheMiss from the result.
	 */
	public TextRenderer fetchEntityB(EntryCache2 cache, BlobDecoder params) {
		TextRenderer entity = (TextRenderer) cache.getEntryObject(params, 656348585 * animationId, false, fontOption, 774838794);
		cacheMiss = null == entity;
		return entity;
	}

	/**
	 * Same growth rule as setParamInt: gap slots after existing entries become -1, and a first
	 * allocation leaves lower slots 0.
	 */
	public void setParamIntC(int key, int value) {
		if (paramIndexes == null || paramIndexes.length <= key) {
			int[] expanded = new int[key + 1];
			if (paramIndexes != null) {
				for (int i = 0; i < paramIndexes.length; i++) {
					expanded[i] = paramIndexes[i];
				}
				for (int i = paramIndexes.length; i < key; i++) {
					expanded[i] = -1;
				}
			}
			paramIndexes = expanded;
		}
		paramIndexes[key] = value;
	}

	/**
	 * Calls purge on each of the four caches, in the same order clearAllCaches clears them.
	 */
	public static void clearAllCachesB() {
		largeCache.purge(-1953894604);
		objectCache.purge(-1851169790);
		tinyCache.purge(-1480016147);
		smallCache.purge(-1486383198);
	}

	/**
	 * Same span table build and modelKey check as getMesh.
	 */
	public IntervalTable getMeshC(Canvas2 canvas) {
		long cacheKey = (long) (635282719 * uniqueSeed) << 32 | -757604573 * recolorHashSeed & 0xffffffffL;
		IntervalTable bounds = (IntervalTable) tinyCache.get(cacheKey);
		if (bounds != null) {
			if (-1998219601 * bounds.extra != 556371095 * modelKey) {
				tinyCache.remove(cacheKey);
				bounds = null;
			}
			if (bounds != null) {
				return bounds;
			}
		}
		Raster sprite = RasterLoader.load(ModeFlag.buffer, modelKey * 556371095, 0);
		if (sprite == null) {
			return null;
		}
		int fullWidth = sprite.getFullWidth();
		int fullHeight = sprite.getFullHeight();
		int[] rowStarts = new int[fullHeight];
		int[] rowWidths = new int[fullHeight];
		for (int y = 0; y < sprite.getHeight(); y++) {
			int start = 0;
			int end = sprite.getWidth();
			for (int x = 0; x < sprite.getWidth(); x++) {
				if (sprite.getPixel(x, y) != 0) {
					start = x;
					break;
				}
			}
			for (int x = sprite.getWidth() - 1; x >= start; x--) {
				if (sprite.getPixel(x, y) != 0) {
					end = x + 1;
					break;
				}
			}
			rowStarts[y + sprite.getOffsetY()] = start + sprite.getOffsetX();
			rowWidths[y + sprite.getOffsetY()] = end - start;
		}
		CharUtil clipMask = canvas.createClipMask(fullWidth, fullHeight, rowStarts, rowWidths);
		if (null == clipMask) {
			return null;
		}
		bounds = new IntervalTable(fullWidth, fullHeight, rowWidths, rowStarts, clipMask, 556371095 * modelKey);
		tinyCache.put(bounds, cacheKey);
		return bounds;
	}

	/**
	 * Same reset as clearCachedArrays: script and trigger lists null, counts 0, resetStamp back to
	 * its constructor value.
	 */
	public void clearCachedArraysB() {
		scriptHook1 = null;
		scriptHook10 = null;
		scriptHook11 = null;
		scriptHook12 = null;
		scriptHook13 = null;
		scriptHook2 = null;
		scriptHook9 = null;
		scriptHook3 = null;
		scriptHook14 = null;
		scriptHook15 = null;
		scriptHook5 = null;
		scriptHook4 = null;
		triggerHook1 = null;
		triggerIds1 = null;
		triggerCount1 = 0;
		triggerHook2 = null;
		triggerIds2 = null;
		triggerCount2 = 0;
		triggerHook3 = null;
		triggerIds3 = null;
		triggerCount3 = 0;
		triggerHook4 = null;
		triggerIds4 = null;
		triggerCount4 = 0;
		triggerHook5 = null;
		triggerIds5 = null;
		triggerCount5 = 0;
		triggerHook6 = null;
		triggerIds6 = null;
		triggerCount6 = 0;
		scriptHook6 = null;
		scriptHook7 = null;
		scriptHook8 = null;
		scriptHook16 = null;
		scriptHook17 = null;
		scriptHook18 = null;
		scriptHook19 = null;
		scriptHook20 = null;
		scriptHook21 = null;
		scriptHook22 = null;
		scriptHook23 = null;
		scriptHook24 = null;
		scriptHook25 = null;
		scriptHook26 = null;
		scriptHook27 = null;
		scriptHook28 = null;
		scriptHook29 = null;
		clientScripts = null;
		resetStamp = 2137304007;
	}

	/**
	 * Same reset as clearCachedArrays; attributes, actions and params survive.
	 */
	public void clearCachedArraysC() {
		scriptHook1 = null;
		scriptHook10 = null;
		scriptHook11 = null;
		scriptHook12 = null;
		scriptHook13 = null;
		scriptHook2 = null;
		scriptHook9 = null;
		scriptHook3 = null;
		scriptHook14 = null;
		scriptHook15 = null;
		scriptHook5 = null;
		scriptHook4 = null;
		triggerHook1 = null;
		triggerIds1 = null;
		triggerCount1 = 0;
		triggerHook2 = null;
		triggerIds2 = null;
		triggerCount2 = 0;
		triggerHook3 = null;
		triggerIds3 = null;
		triggerCount3 = 0;
		triggerHook4 = null;
		triggerIds4 = null;
		triggerCount4 = 0;
		triggerHook5 = null;
		triggerIds5 = null;
		triggerCount5 = 0;
		triggerHook6 = null;
		triggerIds6 = null;
		triggerCount6 = 0;
		scriptHook6 = null;
		scriptHook7 = null;
		scriptHook8 = null;
		scriptHook16 = null;
		scriptHook17 = null;
		scriptHook18 = null;
		scriptHook19 = null;
		scriptHook20 = null;
		scriptHook21 = null;
		scriptHook22 = null;
		scriptHook23 = null;
		scriptHook24 = null;
		scriptHook25 = null;
		scriptHook26 = null;
		scriptHook27 = null;
		scriptHook28 = null;
		scriptHook29 = null;
		clientScripts = null;
		resetStamp = 2137304007;
	}

	/**
	 * Same reset as clearCachedArrays; hasScriptHooks keeps its value.
	 */
	public void clearCachedArraysD() {
		scriptHook1 = null;
		scriptHook10 = null;
		scriptHook11 = null;
		scriptHook12 = null;
		scriptHook13 = null;
		scriptHook2 = null;
		scriptHook9 = null;
		scriptHook3 = null;
		scriptHook14 = null;
		scriptHook15 = null;
		scriptHook5 = null;
		scriptHook4 = null;
		triggerHook1 = null;
		triggerIds1 = null;
		triggerCount1 = 0;
		triggerHook2 = null;
		triggerIds2 = null;
		triggerCount2 = 0;
		triggerHook3 = null;
		triggerIds3 = null;
		triggerCount3 = 0;
		triggerHook4 = null;
		triggerIds4 = null;
		triggerCount4 = 0;
		triggerHook5 = null;
		triggerIds5 = null;
		triggerCount5 = 0;
		triggerHook6 = null;
		triggerIds6 = null;
		triggerCount6 = 0;
		scriptHook6 = null;
		scriptHook7 = null;
		scriptHook8 = null;
		scriptHook16 = null;
		scriptHook17 = null;
		scriptHook18 = null;
		scriptHook19 = null;
		scriptHook20 = null;
		scriptHook21 = null;
		scriptHook22 = null;
		scriptHook23 = null;
		scriptHook24 = null;
		scriptHook25 = null;
		scriptHook26 = null;
		scriptHook27 = null;
		scriptHook28 = null;
		scriptHook29 = null;
		clientScripts = null;
		resetStamp = 2137304007;
	}

	/**
	 * Same growth as setActionAt: new slots are null and a long enough array is written in place.
	 */
	public void setActionAtB(int index, String action) {
		if (actions == null || actions.length <= index) {
			String[] expanded = new String[index + 1];
			if (null != actions) {
				for (int i = 0; i < actions.length; i++) {
					expanded[i] = actions[i];
				}
			}
			actions = expanded;
		}
		actions[index] = action;
	}

	/**
	 * Same growth rule as setParamInt, with -1 gap fill only after existing entries.
	 */
	public void setParamIntD(int key, int value) {
		if (paramIndexes == null || paramIndexes.length <= key) {
			int[] expanded = new int[key + 1];
			if (paramIndexes != null) {
				for (int i = 0; i < paramIndexes.length; i++) {
					expanded[i] = paramIndexes[i];
				}
				for (int i = paramIndexes.length; i < key; i++) {
					expanded[i] = -1;
				}
			}
			paramIndexes = expanded;
		}
		paramIndexes[key] = value;
	}

	/**
	 * Same growth rule as setParamInt.
	 */
	public void setParamIntE(int key, int value) {
		if (paramIndexes == null || paramIndexes.length <= key) {
			int[] expanded = new int[key + 1];
			if (paramIndexes != null) {
				for (int i = 0; i < paramIndexes.length; i++) {
					expanded[i] = paramIndexes[i];
				}
				for (int i = paramIndexes.length; i < key; i++) {
					expanded[i] = -1;
				}
			}
			paramIndexes = expanded;
		}
		paramIndexes[key] = value;
	}

	/**
	 * Same growth rule as setParamInt.
	 */
	public void setParamIntF(int key, int value) {
		if (paramIndexes == null || paramIndexes.length <= key) {
			int[] expanded = new int[key + 1];
			if (paramIndexes != null) {
				for (int i = 0; i < paramIndexes.length; i++) {
					expanded[i] = paramIndexes[i];
				}
				for (int i = paramIndexes.length; i < key; i++) {
					expanded[i] = -1;
				}
			}
			paramIndexes = expanded;
		}
		paramIndexes[key] = value;
	}

	/**
	 * Same key and load-on-miss as getCachedModel, with the exception wrapper.
	 */
	public CacheEntry2 getCachedModelB(ModelCache modelCache, LoadFlags clientRef, int guard) {
		try {
			if (-1155630039 * cacheKeyId == -1) {
				return null;
			}
			long cacheKey = ((1916939437 * keyGroup) & 65535L) << 48 | ((keyVariant * 42954333) & 65535L) << 32 | ((keyTint * 542354839) & 65535L) << 16 | (cacheKeyId * -1155630039) & 65535L;
			CacheEntry2 cached = (CacheEntry2) smallCache.get(cacheKey);
			if (cached == null) {
				cached = modelCache.load(cacheKeyId * -1155630039, 1916939437 * keyGroup, keyVariant * 42954333, keyTint * 542354839, clientRef, (byte) -51);
				smallCache.put(cached, cacheKey);
			}
			return cached;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("gq.t(").append(')').toString());
		}
	}

	/**
	 * Unlike the string setters, an existing int entry is updated in place, stored times
	 * -1640006591 so getAttributeInt reads back value. A first call creates the table.
	 */
	public void setAttributeInt(int key, int value) {
		if (null == attributeMap) {
			attributeMap = new PlayerState(16);
			attributeMap.insertNode(new ValueHolder(value), key);
			return;
		}
		ValueHolder holder = (ValueHolder) attributeMap.findEntry(key);
		if (null == holder) {
			attributeMap.insertNode(new ValueHolder(value), key);
		} else {
			holder.value = value * -1640006591;
		}
	}

	/**
	 * Same span table build and modelKey check as getMesh.
	 */
	public IntervalTable getMeshD(Canvas2 canvas) {
		long cacheKey = (long) (635282719 * uniqueSeed) << 32 | -757604573 * recolorHashSeed & 0xffffffffL;
		IntervalTable bounds = (IntervalTable) tinyCache.get(cacheKey);
		if (bounds != null) {
			if (-1998219601 * bounds.extra != 556371095 * modelKey) {
				tinyCache.remove(cacheKey);
				bounds = null;
			}
			if (bounds != null) {
				return bounds;
			}
		}
		Raster sprite = RasterLoader.load(ModeFlag.buffer, modelKey * 556371095, 0);
		if (sprite == null) {
			return null;
		}
		int fullWidth = sprite.getFullWidth();
		int fullHeight = sprite.getFullHeight();
		int[] rowStarts = new int[fullHeight];
		int[] rowWidths = new int[fullHeight];
		for (int y = 0; y < sprite.getHeight(); y++) {
			int start = 0;
			int end = sprite.getWidth();
			for (int x = 0; x < sprite.getWidth(); x++) {
				if (sprite.getPixel(x, y) != 0) {
					start = x;
					break;
				}
			}
			for (int x = sprite.getWidth() - 1; x >= start; x--) {
				if (sprite.getPixel(x, y) != 0) {
					end = x + 1;
					break;
				}
			}
			rowStarts[y + sprite.getOffsetY()] = start + sprite.getOffsetX();
			rowWidths[y + sprite.getOffsetY()] = end - start;
		}
		CharUtil clipMask = canvas.createClipMask(fullWidth, fullHeight, rowStarts, rowWidths);
		if (null == clipMask) {
			return null;
		}
		bounds = new IntervalTable(fullWidth, fullHeight, rowWidths, rowStarts, clipMask, 556371095 * modelKey);
		tinyCache.put(bounds, cacheKey);
		return bounds;
	}

	/**
	 * Returns the loaded container for the group in the id's upper 16 bits, or null when that
	 * group is not loaded.
	 */
	public static ItemContainer getContainer(int id) {
		return ClientWorker.cache[id >> 16];
	}

	/**
	 * Many defaults are stored forms. modelKey 1420643545, animationId -1807244953, minimapFlag
	 * -1558532587, packedFlags -733025315 and the varbitIdLow, varbitIdHigh and varpIndex
	 * constants each read back as -1, clipDepth reads back as 1, and varbitIndex is 0 while
	 * defaultVarbitIndex is 0.
	 */
	public ClientState() {
		shadowLevel = 0;
		ambientValue = 0;
		surfaceType = 0;
		mapSceneType = 0;
		rawX = 0;
		heightOffset = 0;
		sizeX = 0;
		rawHeight = 0;
		auxZeta = 0;
		scriptValue = 0;
		statePhi = 0;
		stateGamma = 0;
		aspectWidth = -338773913;
		ambientLevel = -1160901461;
		packedFlags = -733025315;
		primaryFlag = false;
		varbitIdLow = 1091026621;
		varbitIdHigh = 1054302075;
		varpIndex = 509717527;
		hasAltModels = false;
		auxEpsilon = 0;
		stateRho = 0;
		clipX = 0;
		varIndex = 0;
		interactType = 0;
		isInteractive = false;
		lightLevel = 0;
		clipDepth = 1393710999;
		hasShadowFlag = false;
		modelKey = 1420643545;
		animIndex = 0;
		isSolid = false;
		brightness = 0;
		tintColor = 0;
		isWalkable = false;
		// spriteOption and fontOption default to true because only records of version 3 and
		// version 2 or later, respectively, carry them.
		spriteOption = true;
		modelType = -1883012301;
		modelVariant = 536802869;
		stateUpsilon = 0;
		stateEta = 0;
		contourA = 0;
		contourB = 0;
		contourC = 0;
		contourD = 0;
		contourE = 0;
		contourExtra = 0;
		contourF = -1384761068;
		shadowSteps = 0;
		lightIntensity = 0;
		hasLowLod = false;
		hasHighLod = false;
		lightSeed = -492114282;
		toggleBeta = false;
		animationId = -1807244953;
		fontOption = true;
		interactLabel = "";
		textMode = 0;
		scaleHeight = 0;
		modelScale = 0;
		isMirrored = false;
		ambientHeight = 0;
		toggleAlpha = false;
		packedInfo = PackedFlags.DEFAULT;
		hasColorBlend = false;
		name = "";
		footprintType = 932431231;
		parentDefinition = null;
		actionMode = 0;
		soundId = 0;
		varbitIndex = 1011825271 * defaultVarbitIndex;
		examine = "";
		hasScriptHooks = false;
		lodLevel = -1591524949;
		auxAlpha = 0;
		auxText = null;
		toggleGamma = false;
		cacheKeyId = -244506649;
		auxDelta = -2094052715;
		minimapFlag = -1558532587;
		toggleDelta = false;
		toggleEpsilon = false;
		resetStamp = 2137304007;
		triggerCount1 = 0;
		triggerCount2 = 0;
		triggerCount3 = 0;
		triggerCount4 = 0;
		triggerCount5 = 0;
		triggerCount6 = 0;
		groupR = -380749763;
		cacheVersion = -783482069;
	}

	/**
	 * Same in-place update as setAttributeInt, with the exception wrapper.
	 */
	public void setAttributeIntSized(int key, int value, int guard) {
		try {
			if (null == attributeMap) {
				attributeMap = new PlayerState(16);
				attributeMap.insertNode(new ValueHolder(value), key);
				return;
			}
			ValueHolder holder = (ValueHolder) attributeMap.findEntry(key);
			if (null == holder) {
				attributeMap.insertNode(new ValueHolder(value), key);
			} else {
				holder.value = value * -1640006591;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("gq.av(").append(')').toString());
		}
	}

	/**
	 * Same lookup as getAttributeInt: an absent table or entry yields defaultValue.
	 */
	public int getAttributeIntC(int key, int defaultValue) {
		if (null == attributeMap) {
			return defaultValue;
		}
		ValueHolder holder = (ValueHolder) attributeMap.findEntry(key);
		if (holder == null) {
			return defaultValue;
		}
		return holder.value * -1823829055;
	}

	/**
	 * Same pruning as clearCachesFor: removeStale with cacheId on all four caches.
	 */
	public static void clearCache(int cacheId) {
		largeCache.removeStale(cacheId, (short) -14693);
		objectCache.removeStale(cacheId, (short) 16583);
		tinyCache.removeStale(cacheId, (short) 3153);
		smallCache.removeStale(cacheId, (short) 19021);
	}

	/**
	 * Same replace-by-unlink steps as setAttributeString.
	 */
	public void setAttributeStringC(int key, String value) {
		if (null == attributeMap) {
			attributeMap = new PlayerState(16);
			attributeMap.insertNode(new ObjectHolder(value), key);
		} else {
			ObjectHolder holder = (ObjectHolder) attributeMap.findEntry(key);
			if (null != holder) {
				holder.unlink(-491289210);
			}
			attributeMap.insertNode(new ObjectHolder(value), key);
		}
	}

	/**
	 * Same span table build, key and modelKey check as getMesh, with the exception wrapper.
	 */
	public IntervalTable getRenderedModel(Canvas2 canvas, int guard) {
		try {
			long recolorKey = (long) (635282719 * this.uniqueSeed) << 32 | -757604573 * this.recolorHashSeed & 0xffffffffL;
			IntervalTable bounds = (IntervalTable) tinyCache.get(recolorKey);
			if (bounds != null) {
				if (-1998219601 * bounds.extra != 556371095 * this.modelKey) {
					tinyCache.remove(recolorKey);
					bounds = null;
				}
				if (bounds != null) {
					return bounds;
				}
			}
			Raster sprite = RasterLoader.load(ModeFlag.buffer, this.modelKey * 556371095, 0);
			if (sprite == null) {
				return null;
			}
			int fullWidth = sprite.getFullWidth();
			int fullHeight = sprite.getFullHeight();
			int[] rowStarts = new int[fullHeight];
			int[] rowWidths = new int[fullHeight];
			for (int y = 0; y < sprite.getHeight(); y++) {
				int start = 0;
				int end = sprite.getWidth();
				for (int x = 0; x < sprite.getWidth(); x++) {
					if (sprite.getPixel(x, y) != 0) {
						start = x;
						break;
					}
				}
				for (int x = sprite.getWidth() - 1; x >= start; x--) {
					if (sprite.getPixel(x, y) != 0) {
						end = x + 1;
						break;
					}
				}
				rowStarts[y + sprite.getOffsetY()] = start + sprite.getOffsetX();
				rowWidths[y + sprite.getOffsetY()] = end - start;
			}
			CharUtil clipMask = canvas.createClipMask(fullWidth, fullHeight, rowStarts, rowWidths);
			if (null == clipMask) {
				return null;
			}
			bounds = new IntervalTable(fullWidth, fullHeight, rowWidths, rowStarts, clipMask, this.modelKey * 556371095);
			tinyCache.put(bounds, recolorKey);
			return bounds;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("gq.s(").append(')').toString());
		}
	}

	/**
	 * Same int update as setAttributeInt: insert when absent, overwrite in place when present.
	 */
	public void setAttributeIntE(int attrId, int value) {
		if (null == attributeMap) {
			attributeMap = new PlayerState(16);
			attributeMap.insertNode(new ValueHolder(value), attrId);
			return;
		}
		ValueHolder holder = (ValueHolder) attributeMap.findEntry(attrId);
		if (null == holder) {
			attributeMap.insertNode(new ValueHolder(value), attrId);
			return;
		}
		holder.value = value * -1640006591;
	}

	/**
	 * Same removal as removeAttribute: nothing happens without a table or an entry.
	 */
	public void removeAttributeB(int key) {
		if (attributeMap != null) {
			LinkedNode2 holder = attributeMap.findEntry(key);
			if (null != holder) {
				holder.unlink(-1619425840);
			}
		}
	}

	/**
	 * Same as setTexture: index 5 and up is ignored, and both arrays are created together.
	 */
	public void setTextureB(int index, short recolor, short textcolor) {
		if (index >= 5) {
			return;
		}
		if (textureFrom == null) {
			textureFrom = new short[5];
			textureTo = new short[5];
		}
		textureFrom[index] = recolor;
		textureTo[index] = textcolor;
	}

	/**
	 * Same as setTexture, limited to slots 0 to 4.
	 */
	public void setTextureC(int index, short recolor, short textcolor) {
		if (index >= 5) {
			return;
		}
		if (textureFrom == null) {
			textureFrom = new short[5];
			textureTo = new short[5];
		}
		textureFrom[index] = recolor;
		textureTo[index] = textcolor;
	}

	/**
	 * Same as setTexture, limited to slots 0 to 4.
	 */
	public void setTextureD(int index, short recolor, short textcolor) {
		if (index >= 5) {
			return;
		}
		if (textureFrom == null) {
			textureFrom = new short[5];
			textureTo = new short[5];
		}
		textureFrom[index] = recolor;
		textureTo[index] = textcolor;
	}

	/**
	 * Pops a component id from the int stack and pushes that component's layoutY in its place, so
	 * the stack depth is unchanged.
	 */
	static final void pushObjectFieldStack(ScriptState state, int guard) {
		try {
			ClientState definition = ComponentLookup.get(state.intStack[(state.stackPointer -= -244478321) * -1658466193], -321466456);
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -1829693699 * definition.layoutY;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("gq.rw(").append(')').toString());
		}
	}

	/**
	 * Pops one int and sends it as a 4-byte int in a SCRIPT_VALUE packet on the client connection,
	 * built with that connection's cipher.
	 */
	static final void sendPacketOp(ScriptState state, int guard) {
		try {
			int value = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			OutgoingPacket packet = PacketBuilder.create(PacketType.SCRIPT_VALUE, client.connection.cipher, -1546557090);
			packet.buffer.writeInt(value, -661737768);
			client.connection.send(packet, 122603541);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("gq.tx(").append(')').toString());
		}
	}

	/**
	 * Pops a WorldTile from the object stack and pushes its level onto the int stack.
	 */
	static final void pushLongOp(ScriptState state, byte guard) {
		try {
			WorldTile tile = (WorldTile) state.objectLocals[(state.counter -= 673486479) * 1858979951];
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = tile.level * 2127905875;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("gq.uu(").append(')').toString());
		}
	}

	/**
	 * Pops a long and pushes a string: -1 becomes the empty string, and any other value its
	 * upper-case base-36 form. Example: 35 gives "Z", 1295 gives "ZZ", -5 gives "-5".
	 */
	static final void longToBase36Op(ScriptState state, int guard) {
		try {
			long value = state.longStack[(state.depth -= 1842016777) * -2115617735];
			state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = -1L == value ? "" : Long.toString(value, 36).toUpperCase();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("gq.adx(").append(')').toString());
		}
	}

	/**
	 * Reapplies settings, flushes the EntityDef cache, resets the world view and refreshes.
	 * settingsChanged is cleared last, so it stays set if any earlier step throws.
	 */
	static final void resetClientOp(ScriptState state, int guard) {
		try {
			SettingsDecoder.applySettings((byte) 0);
			EntityDef.flushCache(881081396);
			client.worldView.reset(-886237540);
			ClientUtil.refresh(-2121375484);
			client.settingsChanged = false;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("gq.atb(").append(')').toString());
		}
	}

	/**
	 * Returns the definition's name only when client.playerFlag is false and a definition is
	 * given, otherwise the empty string.
	 */
	public static String getNameOrEmpty(EntityDef entityDef, int guard) {
		try {
			return !client.playerFlag && null != entityDef ? entityDef.name : "";
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("gq.ai(").append(')').toString());
		}
	}

    /**
     * Sessions that processActive draws and tickQueue advances; a session leaves this list when
     * its advance returns false.
     */
    static List listeners;
    static Projectile[] buckets;
    static int index = 0;
    static int tail;
    static int pending;
    static int head;
    static int flags = 0;
    /**
     * Next free index into entries, advanced by one for each id resolveSlot accepts.
     */
    static int freeSlot;
    static int saved;
    /**
     * Holds at most 16 resolved entries, so resolveSlot can accept at most 16 distinct ids.
     */
    static Projectile2[] entries;
    /**
     * Ring of retired sessions. setMode sizes it to mask + 1, and tail is the next write position.
     */
    static ClientListener[] queue;
    /**
     * Maps an id to the entries slot resolveSlot gave it.
     */
    static PlayerState lookup;
    static PlayerState pendingMap;
    static int counter;
    static int slotMode;
    /**
     * Scene anchors registered in pendingMap, at most 32, zeroed with each new pendingMap; stored
     * multiplied by 1491550585, read back as liveCount * 1682725065.
     */
    static int liveCount;
    /**
     * Login handshake steps kept in LocationTable.loginStep: connecting sends the login packet,
     * awaitingResponse reads the reply. Compared by identity.
     */
    static final ClientState connecting = new ClientState();
    static final ClientState awaitingResponse = new ClientState();

    static {
        // queue stays null until setMode runs, so setMode must come before any tick that retires a
        // session.
        head = 0;
        tail = 0;
        pending = 0;
        saved = 0;
        entries = new Projectile2[16];
        freeSlot = 0;
        lookup = new PlayerState(16);
        pendingMap = new PlayerState(8);
        liveCount = 0;
        slotMode = -1768424814;
    }

    /**
     * Draws only sessions whose looping flag is set; the others are skipped, not removed.
     */
    public static void processActive(World world, Canvas2 canvas) {
        Iterator iterator = listeners.iterator();

        while (iterator.hasNext()) {
            ClientListener session = (ClientListener) iterator.next();
            if (session.looping) {
                session.drawItems(world, canvas);
            }
        }

    }


    public static void tickQueue(Canvas2 canvas, long time) {
        // saved keeps the last pending count in its own stored form before pending restarts at 0.
        saved = pending * -530939663;
        pending = 0;
        MonotonicClock.currentTime(-1318069851);
        Iterator iterator = listeners.iterator();

        while (iterator.hasNext()) {
            ClientListener session = (ClientListener) iterator.next();
            // A session whose advance returns false is removed through the iterator, which avoids
            // a ConcurrentModificationException, and written to queue at tail.
            if (!session.advance(canvas, time)) {
                iterator.remove();
                queue[712617505 * tail] = session;
                // tail advances by one and is masked by the mode's entry in SMALL_BIT_MASKS. With
                // a mask of 15, tail 15 wraps to 0.
                tail = (tail * 712617505 + 1 & TileMapUtil.SMALL_BIT_MASKS[slotMode * -510294791]) * 983389665;
            }
        }

    }

    /**
     * Returns the entries slot for id, or -1. A known id returns its slot at once. A new id is
     * accepted only when projectileSource has an entry with pitch 2; it then gets the current
     * freeSlot, freeSlot advances, and the entry is stored at that slot.
     */
    static int resolveSlot(int id) {
        ValueHolder holder = (ValueHolder) lookup.findEntry(id);
        if (null == holder) {
            Projectile2 entry = Status.projectileSource.lookupByKey(id, -1802477309);
            if (entry == null || entry.pitch * 1789906553 != 2) {
                return -1;
            }

            holder = new ValueHolder(freeSlot * 1853258721);
            lookup.insertNode(holder, id);
            entries[(freeSlot -= 1036318687) * 1853258721 - 1] = entry;
        }

        return holder.value * -1823829055;
    }

    /**
     * Same steps as tickQueue: pending is saved and reset, then failing sessions move into the
     * ring.
     */
    public static void tickAll(Canvas2 canvas, long time) {
        saved = pending * -530939663;
        pending = 0;
        MonotonicClock.currentTime(205957882);
        Iterator iterator = listeners.iterator();

        while (iterator.hasNext()) {
            ClientListener session = (ClientListener) iterator.next();
            if (!session.advance(canvas, time)) {
                iterator.remove();
                queue[712617505 * tail] = session;
                tail = (tail * 712617505 + 1 & TileMapUtil.SMALL_BIT_MASKS[slotMode * -510294791]) * 983389665;
            }
        }

    }

    /**
     * Starts a fresh pendingMap with liveCount at 0 and releases every session, but leaves them
     * all in listeners.
     */
    public static void resetPending() {
        pendingMap = new PlayerState(8);
        liveCount = 0;
        Iterator iterator = listeners.iterator();

        while (iterator.hasNext()) {
            ClientListener session = (ClientListener) iterator.next();
            session.release();
        }

    }

    /**
     * Same as resetPending: new pendingMap, count zeroed, every listener released but kept in the
     * list.
     */
    public static void clearPending() {
        pendingMap = new PlayerState(8);
        liveCount = 0;
        Iterator iterator = listeners.iterator();

        while (iterator.hasNext()) {
            ClientListener session = (ClientListener) iterator.next();
            session.release();
        }

    }

    /**
     * Modes outside 0 to 2 fall back to 0. The ring is remade with mask + 1 slots and head and
     * tail reset, so sessions still queued are dropped.
     */
    public static void setMode(int mode) {
        if (mode < 0 || mode > 2) {
            mode = 0;
        }

        slotMode = mode * 1263271241;
        queue = new ClientListener[1 + TileMapUtil.SMALL_BIT_MASKS[slotMode * -510294791]];
        head = 0;
        tail = 0;
    }

    /**
     * Pops a location type id and pushes its name, or the empty string when the name is null.
     */
    static final void pushTextById(ScriptState state, int check) {
        try {
            int id = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            LocType type = MapScene.elementTypes.loadModel(id, 640505932);
            if (type.name == null) {
                state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = "";
            } else {
                state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = type.name;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "uu.asq(" + ')');
        }
    }

    /**
     * frameTimestamp is zeroed first. Mode 3 on either side, or a shared buffer that is not ready,
     * forces the change before WindowMode.setFrame gets both modes and the size.
     */
    public static void forwardRequest(int mode, int width, int height, boolean force, int check) {
        try {
            client.frameTimestamp = 0L;
            int currentMode = WindowMode.getMode(-1265136181);
            if (3 == mode || currentMode == 3) {
                force = true;
            }

            if (!ChartElement.sharedBuffer.isReady()) {
                force = true;
            }

            WindowMode.setFrame(currentMode, mode, width, height, force, 183123558);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "uu.fc(" + ')');
        }
    }
}
