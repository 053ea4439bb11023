package unnamed;

/**
 * A loc (scenery object) definition, as ObjectLoader caches it and the scene code places it. Int
 * fields are stored scaled and read back through the factor their callers use (noted on each).
 */
public class ObjectDef {
	/**
	 * Written as id * -2138861515 and read as * -1046527459; the loader sets it from the requested id.
	 */
	public int id;
	public ObjectLoader loader;
	/**
	 * A per-def copy of the loader's default options; null for a members def while members are
	 * not allowed.
	 */
	public String[] options;
	/**
	 * Set by the loader for a dynamic def, which is cached in slot 0.
	 */
	// The value is not in this tree.
	public boolean dynamic;
	public int cacheSlot;
	// The value is not in this tree.
	public boolean membersOnly;

	/**
	 * Footprint in tiles along x (read as * -1777135567) and along y (read as * -416286443);
	 * quarter turns 1 and 3 swap them.
	 */
	// The value is not in this tree.
	public int sizeX;
	// The value is not in this tree.
	public int sizeY;
	/**
	 * The placement kind (read as * 1736663361).
	 */
	// The value is not in this tree.
	public int kind;
	/**
	 * Read as * -488839357; -1 is tested for apart from the other values.
	 */
	// The value is not in this tree.
	public int solidType;
	/**
	 * Read as * 698353127; 0 means the loc takes no interaction.
	 */
	// The value is not in this tree.
	public int interactType;
	/**
	 * Read as * 371036207.
	 */
	// The value is not in this tree.
	public int clipType;
	/**
	 * The wall occluder's height (read as * 1862199005) and depth (read as * 308923519).
	 */
	// The value is not in this tree.
	public int occluderHeight;
	// The value is not in this tree.
	public int occluderDepth;
	/**
	 * Read as * -1546969821; 1 gives the placed loc its shadow flag and tag bit 22.
	 */
	// The value is not in this tree.
	public int shadowMode;
	/**
	 * The layer the placed loc's scene tile takes (read as * 822448001).
	 */
	// The value is not in this tree.
	public int sceneFlags;
	/**
	 * How the model follows the ground; a def that names none keeps NONE.
	 */
	public ContourMode contourMode = ContourMode.NONE;
	// The value is not in this tree.
	public boolean castsShadow;
	// The value is not in this tree.
	public boolean alwaysVisible;
	// The value is not in this tree.
	public boolean lowDetailHidden;
	// The value is not in this tree.
	public boolean blendsGround;
	// The value is not in this tree.
	public boolean animationOptional;
	// The value is not in this tree.
	public boolean dynamicModel;
	// The value is not in this tree.
	public boolean alwaysDynamic;
	/**
	 * The shape hit tests and picking use in place of the model when set.
	 */
	// The value is not in this tree.
	public ProjectedBounds2 clipShape;
	/**
	 * The placed model is copied (flag 0x80000) and takes the viewport box as its bounds.
	 */
	// The value is not in this tree.
	public boolean usesScreenBounds;
	/**
	 * The model is built with its pending effect stack, on a live canvas with the option on.
	 */
	// The value is not in this tree.
	public boolean hasEffect;
	/**
	 * The variant ids of a loc that changes with a var; null for a loc that never transforms.
	 */
	// The value is not in this tree.
	public int[] transformIds;

	/**
	 * The ambient sound: the looping sound id (read as * -1441601755, -1 for none), the ids of the
	 * sounds picked at random every delayMin (* -1482329591) to delayMax (* 666315939), the
	 * sound's range above the loc (elevation, * 219317227), delay (* 1027918649), the volume
	 * bounds volumeMin (* 1797962139) and volumeMax (* -385085439) and the height (* 912758897).
	 */
	// The value is not in this tree.
	public int animationId;
	// The value is not in this tree.
	public int[] modelIds;
	// The value is not in this tree.
	public int elevation;
	// The value is not in this tree.
	public int delay;
	// The value is not in this tree.
	public int delayMin;
	// The value is not in this tree.
	public int delayMax;
	// The value is not in this tree.
	public int volumeMin;
	// The value is not in this tree.
	public int volumeMax;
	// The value is not in this tree.
	public int height;

	/**
	 * True when the loc plays a looping sound or random sounds: an emitter with neither plays
	 * nothing. A loc with variants asks its variants, as the NPC twin
	 * (ObjectDefinition3.hasConditionalChildren) asks its children.
	 */
	public boolean hasAmbientSound(byte dummy) {
		if (null != this.transformIds) {
			for (int i = 0; i < this.transformIds.length; i++) {
				if (-1 != this.transformIds[i]) {
					ObjectDef variant = this.loader.getOrLoadObject(this.transformIds[i], -1536352826);
					if (-1441601755 * variant.animationId != -1 || variant.modelIds != null) {
						return true;
					}
				}
			}
			return false;
		}
		return -1441601755 * animationId != -1 || modelIds != null;
	}

	/**
	 * The palette shared with the other definition types (set once by Helper).
	 */
	public static short[] colorTable;
	/**
	 * The loc's name and the cursor id of each option (-1: the default cursor).
	 */
	// The value is not in this tree.
	public String name;
	// The value is not in this tree.
	public int[] actionCursors;
	/**
	 * The map function icon (read as * 1584282135) and the map scene sprite (read as * 949999183);
	 * -1 for none.
	 */
	public int mapFunction = 95904345;
	public int mapSceneId = 690257745;
	/**
	 * How the map scene sprite is drawn: turned with the loc (mirror) by the loc's quarter turns
	 * plus offsetX (read as * -1306118387), and flipped.
	 */
	// The value is not in this tree.
	public boolean mirror;
	// The value is not in this tree.
	public int offsetX;
	// The value is not in this tree.
	public boolean flipped;
	/**
	 * The var that picks the variant among transformIds: a varbit when transformVarbit is not -1,
	 * else a varp. The last transformIds entry is the fallback.
	 */
	public int transformVarbit = -1;
	public int transformVarp = -1;
	/**
	 * The model ids of each shape kind in modelShapes (null shapes: the models are kind 10's), their
	 * recolours, and the lighting added to the base ambient 64 and contrast 768.
	 */
	public int[][] models;
	// The value is not in this tree.
	public int[] modelShapes;
	// The value is not in this tree.
	public short[] recolorFrom;
	// The value is not in this tree.
	public short[] recolorTo;
	// The value is not in this tree.
	public int ambient;
	// The value is not in this tree.
	public int contrast;
	/**
	 * The animations the loc may play; null for a static loc.
	 */
	// The value is not in this tree.
	public int[] animations;
	/**
	 * Param values by key (int params as ValueHolder).
	 */
	// The value is not in this tree.
	public PlayerState params;

	/**
	 * The variant the current var value picks, or null where the picked entry is -1; this def
	 * itself when it has no variants.
	 */
	public final ObjectDef resolveVariant(ValueSource valueSource, Evaluator evaluator, byte dummy) {
		try {
			if (null == this.transformIds) {
				return this;
			}
			int index = -1;
			if (-1 != this.transformVarbit) {
				FieldCodec varbit = valueSource.findRecordByIndex(this.transformVarbit, -881598643);
				if (null != varbit) {
					index = evaluator.evaluateWithOffset(varbit, -1961019873);
				}
			} else if (-1 != this.transformVarp) {
				ScriptNode varp = valueSource.findEntryAt(SlotType2.KIND_DEFAULT, this.transformVarp, 1018498551);
				if (null != varp) {
					index = evaluator.evaluateSecond(varp, -1868753918);
				}
			}
			int variantId = index >= 0 && index < this.transformIds.length - 1 ? this.transformIds[index] : this.transformIds[this.transformIds.length - 1];
			return -1 != variantId ? this.loader.getOrLoadObject(variantId, -1536352826) : null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ObjectDef.resolveVariant(" + ')');
		}
	}

	/**
	 * True when the def has a model for the shape kind: any listed shape, or kind 10 alone when
	 * the models carry no shapes.
	 */
	public boolean blocksType(int kind, short dummy) {
		if (null == this.modelShapes) {
			return null != this.models && 10 == kind;
		}
		for (int i = 0; i < this.modelShapes.length; i++) {
			if (kind == this.modelShapes[i]) {
				return true;
			}
		}
		return false;
	}

	public boolean hasAnimation(int dummy) {
		if (null != this.animations) {
			for (int i = 0; i < this.animations.length; i++) {
				if (-1 != this.animations[i]) {
					return true;
				}
			}
		}
		return false;
	}

	public int getParamInt(int key, int defaultValue, int dummy) {
		if (null == this.params) {
			return defaultValue;
		}
		ValueHolder entry = (ValueHolder) this.params.findEntry(key);
		return null == entry ? defaultValue : entry.value * -1823829055;
	}

	public int getActionCursor(int index, byte dummy) {
		return null != this.actionCursors && index >= 0 && index < this.actionCursors.length ? this.actionCursors[index] : -1;
	}

	/**
	 * Builds the model of the shape kind turned by rotation quarter turns: the key is the built
	 * model, the value the pending effect stack (none is built here). Null while a mesh is not
	 * loaded yet or when the def has no model of that kind. Models are cached per canvas, kind and
	 * rotation in the loader's model cache.
	 */
	public final ObjectPair buildModel(Canvas2 canvas, int flags, int kind, int rotation, TileGrid grid, TileGrid nextGrid, int x, int y, int z, boolean withEffect, Object effect, int dummy) {
		try {
			int[] ids = null;
			if (null == this.modelShapes) {
				if (10 == kind && null != this.models) {
					ids = this.models[0];
				}
			} else {
				for (int i = 0; i < this.modelShapes.length; i++) {
					if (kind == this.modelShapes[i]) {
						ids = this.models[i];
						break;
					}
				}
			}
			if (null == ids) {
				return null;
			}
			long key = (long) (this.id * -1046527459) << 10 | (long) (kind << 3 | rotation & 3) | (long) (canvas.id * 1705471061) << 42;
			Model model;
			synchronized (this.loader.modelCache) {
				model = (Model) this.loader.modelCache.get(key);
			}
			if (null == model || 0 != canvas.compareFlags(model.getFlags(), flags)) {
				int modelFlags = null != model ? canvas.combineFlags(flags, model.getFlags()) : flags;
				MeshBuilder[] parts = new MeshBuilder[ids.length];
				for (int i = 0; i < ids.length; i++) {
					parts[i] = MeshBuilder.loadFromStore(this.loader.dataStore, ids[i], 0);
					if (null == parts[i]) {
						return null;
					}
					if (parts[i].modelVersion < 13) {
						parts[i].shiftLeft(2);
					}
				}
				MeshBuilder mesh = 1 == parts.length ? parts[0] : new MeshBuilder(parts, parts.length);
				model = canvas.createModel(mesh, null != this.recolorFrom ? modelFlags | 0x4000 : modelFlags, 64, 64 + this.ambient, 768 + this.contrast);
				if (null != this.recolorFrom) {
					for (int i = 0; i < this.recolorFrom.length; i++) {
						model.recolor(this.recolorFrom[i], this.recolorTo[i]);
					}
				}
				model.setFlags(modelFlags);
				synchronized (this.loader.modelCache) {
					this.loader.modelCache.put(model, key);
				}
			}
			Model result = model.copy((byte) 0, flags, true);
			// A quarter turn is 4096 steps of the 16384-step circle.
			if (0 != (rotation & 3)) {
				result.rotate((rotation & 3) * 4096);
			}
			result.setFlags(flags);
			return new ObjectPair(result, null);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "ObjectDef.buildModel(" + ')');
		}
	}

	public final Model buildModel(Canvas2 canvas, int flags, int kind, int rotation, TileGrid grid, TileGrid nextGrid, int x, int y, int z, ModelModifier anim, Object effect, int dummy) {
		int wanted = flags;
		if (anim != null)
			wanted |= anim.getFlags(-2126400191);
		ObjectPair pair = this.buildModel(canvas, wanted, kind, rotation, grid, nextGrid, x, y, z, false, effect, dummy);
		if (pair == null)
			return null;
		Model result = ((Model) pair.key).copy((byte) 1, wanted, true);
		if (anim != null)
			anim.apply(result, 0, 1318439463);
		result.setFlags(flags);
		return result;
	}

	/**
	 * Decoder-set flags (the loc decoder is not in this tree, so they keep false): whether a placed
	 * loc's animation starts with a delay, whether it loops from its start (loop mode 0) and whether
	 * the placed loc may keep a cached render state.
	 */
	// The value is not in this tree.
	public boolean flagReset;
	// The value is not in this tree.
	boolean solidFlag;
	// The value is not in this tree.
	public boolean allowsCache;

	// The loc opcode stream's layout is not in this tree.
	void decodeData(PacketBuffer buffer, int dummy) {
		throw new IllegalStateException("ObjectDef.decodeData: not in this tree");
	}

	// The post-decode step's rules are not in this tree.
	void finish(int dummy) {
		throw new IllegalStateException("ObjectDef.finish: not in this tree");
	}

	// A script op handler not in this tree.
	static final void dispatch(ClientState node, ScriptState state, int dummy) {
		throw new IllegalStateException("ObjectDef.dispatch: not in this tree");
	}

	/**
	 * True once every model mesh of every shape kind is loaded, as buildModel reads them (group
	 * = model id, file 0); asking loads the missing groups.
	 */
	public boolean isReady(LoadTracker tracker, short dummy) {
		if (null == this.models) {
			return true;
		}
		boolean ready = true;
		for (int[] ids : this.models) {
			if (null == ids) {
				continue;
			}
			for (int id : ids) {
				ready &= this.loader.dataStore.isAvailable(id, 0);
			}
		}
		return ready;
	}

	/** True when seqId is one of the loc's animations. */
	public boolean matchesSlot(int seqId, int dummy) {
		if (null != this.animations) {
			for (int i = 0; i < this.animations.length; i++) {
				if (seqId == this.animations[i]) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The animation a placed loc plays: the first listed one (any choosing among several is not
	 * in this tree); -1 for none.
	 */
	public int getSlotIndex(int dummy) {
		if (null != this.animations) {
			for (int i = 0; i < this.animations.length; i++) {
				if (-1 != this.animations[i]) {
					return this.animations[i];
				}
			}
		}
		return -1;
	}

	public boolean isSolidFlag(byte dummy) {
		return this.solidFlag;
	}
}
