/*
 * Holds one scene object's model definition and turns it into a renderable Model on demand. The
 * definition is read from a byte stream of numbered fields that ends with field 0. The read loops
 * pass each field number to parseFieldChecked, which sets the model id, color, sizes, rotation,
 * two offsets, the recolor and retexture tables and two bit-slot tables. Every build method
 * reaches the same routine: fetch a base model from the context's shared cache, rebuild it from
 * the model archive when it is missing or its flags don't match, then copy it and scale, turn and
 * pose or offset only the copy. isModelLoaded can be asked first, since a build returns null while
 * the mesh can't be loaded.
 */
package unnamed;

public class SceneObjectType {

	final static int flagMask = 8224;
	/**
	 * Supplies the model archive, the shared model cache and the detail level used by every build
	 * and load check.
	 */
	ClientContext context;
	/**
	 * Set only by field 10; no later field clears it.
	 */
	public boolean interactive;
	/**
	 * 0 after construction, and fields 9, 15 and 16 set it to 3. A build applies a pose or offsets
	 * only when it is non-zero and the caller asked for that. It is also passed to applyPose.
	 */
	byte modelType;
	/**
	 * Set together with modelType by fields 9, 15 and 16 and handed to applyPose; field 15 reads
	 * it as 16 bits and field 16 as a full int.
	 */
	int scale;
	int modelId;
	public int modelColor;
	/**
	 * sizeX scales both x and z, and sizeY scales y. When both read as 128 the copy is not scaled.
	 */
	int sizeX;
	int sizeY;
	/**
	 * Only readings of 90, 180 and 270 turn the model, each adding a quarter turn of 4096 units to
	 * the caller's rotation. Any other non-zero reading still widens the flags but adds no turn.
	 */
	int rotation;
	int heightOffset;
	int contourOffset;
	/**
	 * colorsFrom[i] is replaced by colorsTo[i]. Both arrays are always created together from one
	 * count, so their lengths are equal.
	 */
	short[] colorsFrom;
	short[] colorsTo;
	/**
	 * Same pairing rule as the color arrays, applied through retexture instead of recolor.
	 */
	short[] texturesFrom;
	short[] texturesTo;
	/**
	 * Maps each bit position of a 16-bit mask to the next slot number, or to -1 for a clear bit;
	 * slotsB is built the same way from field 45.
	 */
	byte[] slotsA;
	byte[] slotsB;
	/**
	 * Combined with the renderer id to form the model cache key; it is not changed here.
	 */
	int cacheKey;
	
	/**
	 * A model id reading as -1 counts as ready, since there is nothing to load. Otherwise this
	 * asks whether file 0 of that id is present in the archive, the same entry buildModelCore
	 * loads.
	 */
	public final boolean isModelLoaded() {
		if ((-587064949 * modelId) == -1)
			return true;
		return context.modelArchive.isFileReady(modelId * -587064949, 0, -1646347424);
	}

	/**
	 * Reads the payload of one field, matching parseFieldChecked branch for branch but without
	 * wrapping runtime exceptions. A field number with no branch reads nothing and leaves the
	 * object unchanged.
	 */
	void parseField(PacketBuffer buffer, int field) {
		if (field == 1)
			modelId = buffer.readId(-1871862723) * 394249763;
		else if (field == 2)
			modelColor = buffer.readId(-1854016630) * 1537994353;
		else if (field == 4)
			sizeX = buffer.readUnsignedShort(-1207314256) * 429949441;
		else if (field == 5)
			sizeY = buffer.readUnsignedShort(-1207314256) * -1532931125;
		else if (field == 6)
			rotation = buffer.readUnsignedShort(-1207314256) * -481367601;
		else if (field == 7)
			heightOffset = buffer.readUnsignedByte(-259081417) * -618080003;
		else if (8 == field)
			contourOffset = buffer.readUnsignedByte(-1171820292) * -1664560755;
		else if (10 == field)
			interactive = true;
		else if (9 == field) {
			// Field 9 carries no payload: it switches to type 3 with a fixed scale. Fields 15 and
			// 16 read the scale from the stream instead.
			modelType = 3;
			scale = -753469408;
		} else if (15 == field) {
			modelType = 3;
			scale = buffer.readUnsignedShort(-1207314256) * 1017247425;
		} else if (field == 16) {
			modelType = 3;
			scale = buffer.readInt((byte) 19) * 1017247425;
		} else if (40 == field) {
			// The count is one unsigned byte, so there are at most 255 pairs. A count of 0 still
			// creates empty arrays, and the build then still adds the recolor clone bit because
			// the array is non-null.
			int count = buffer.readUnsignedByte(-1602990065);
			colorsFrom = new short[count];
			colorsTo = new short[count];
			for (int index = 0; index < count; index++) {
				// Each value is an unsigned short cast to short, so values above 32767 are stored
				// as negatives with the same 16 bits.
				colorsFrom[index] = (short) buffer.readUnsignedShort(-1207314256);
				colorsTo[index] = (short) buffer.readUnsignedShort(-1207314256);
			}
		} else if (41 == field) {
			int count = buffer.readUnsignedByte(1866054780);
			texturesFrom = new short[count];
			texturesTo = new short[count];
			for (int index = 0; index < count; index++) {
				texturesFrom[index] = (short) buffer.readUnsignedShort(-1207314256);
				texturesTo[index] = (short) buffer.readUnsignedShort(-1207314256);
			}
		} else if (field == 44) {
			// Field 44: length becomes the position of the highest set bit plus one. For example,
			// mask 0b1011 gives length 4 and slots [0, 1, -1, 2]. A mask of 0 gives an empty
			// array.
			int mask = buffer.readUnsignedShort(-1207314256);
			int length = 0;
			for (int bits = mask; bits > 0; bits >>= 1)
				length++;
			slotsA = new byte[length];
			// The counter rises only on set bits, so slot numbers stay dense. With at most 16 bits
			// it stays within byte range.
			byte slot = (byte) 0;
			for (int bit = 0; bit < length; bit++) {
				if ((mask & 1 << bit) > 0) {
					slotsA[bit] = slot;
					slot++;
				} else
					slotsA[bit] = (byte) -1;
			}
		} else if (field == 45) {
			// Field 45 fills slotsB with the same bit-to-slot rule as field 44.
			int mask = buffer.readUnsignedShort(-1207314256);
			int length = 0;
			for (int bits = mask; bits > 0; bits >>= 1)
				length++;
			slotsB = new byte[length];
			byte slot = (byte) 0;
			for (int bit = 0; bit < length; bit++) {
				if ((mask & 1 << bit) > 0) {
					slotsB[bit] = slot;
					slot++;
				} else
					slotsB[bit] = (byte) -1;
			}
		}
	}

	/**
	 * The field parser the read loops use. It has the same branches as parseField, and any
	 * RuntimeException is rethrown through ErrorWrapper with a fixed tag; dummy is not read.
	 */
	void parseFieldChecked(PacketBuffer buffer, int field, byte dummy) {
		try {
			if (field == 1)
				modelId = buffer.readId(-1441718590) * 394249763;
			else if (field == 2)
				modelColor = buffer.readId(-2054202148) * 1537994353;
			else if (field == 4)
				sizeX = buffer.readUnsignedShort(-1207314256) * 429949441;
			else if (field == 5)
				sizeY = buffer.readUnsignedShort(-1207314256) * -1532931125;
			else if (field == 6)
				rotation = buffer.readUnsignedShort(-1207314256) * -481367601;
			else if (field == 7)
				heightOffset = buffer.readUnsignedByte(1067723846) * -618080003;
			else if (8 == field)
				contourOffset = buffer.readUnsignedByte(1787627258) * -1664560755;
			else if (10 == field)
				interactive = true;
			else if (9 == field) {
				modelType = 3;
				scale = -753469408;
			} else if (15 == field) {
				modelType = 3;
				scale = buffer.readUnsignedShort(-1207314256) * 1017247425;
			} else if (field == 16) {
				modelType = 3;
				scale = buffer.readInt((byte) -68) * 1017247425;
			} else if (40 == field) {
				int count = buffer.readUnsignedByte(-1677602134);
				colorsFrom = new short[count];
				colorsTo = new short[count];
				for (int index = 0; index < count; index++) {
					colorsFrom[index] = (short) buffer.readUnsignedShort(-1207314256);
					colorsTo[index] = (short) buffer.readUnsignedShort(-1207314256);
				}
			} else if (41 == field) {
				int count = buffer.readUnsignedByte(1730307930);
				texturesFrom = new short[count];
				texturesTo = new short[count];
				for (int index = 0; index < count; index++) {
					texturesFrom[index] = (short) buffer.readUnsignedShort(-1207314256);
					texturesTo[index] = (short) buffer.readUnsignedShort(-1207314256);
				}
			} else if (field == 44) {
				// Same mask rule as field 44: mask 0b0110 gives length 3 and slots [-1, 0, 1].
				int mask = buffer.readUnsignedShort(-1207314256);
				int length = 0;
				for (int bits = mask; bits > 0; bits >>= 1)
					length++;
				slotsA = new byte[length];
				byte slot = (byte) 0;
				for (int bit = 0; bit < length; bit++) {
					if ((mask & 1 << bit) > 0) {
						slotsA[bit] = slot;
						slot++;
					} else
						slotsA[bit] = (byte) -1;
				}
			} else if (field == 45) {
				int mask = buffer.readUnsignedShort(-1207314256);
				int length = 0;
				for (int bits = mask; bits > 0; bits >>= 1)
					length++;
				slotsB = new byte[length];
				byte slot = (byte) 0;
				for (int bit = 0; bit < length; bit++) {
					if ((mask & 1 << bit) > 0) {
						slotsB[bit] = slot;
						slot++;
					} else
						slotsB[bit] = (byte) -1;
				}
			}
		} catch (RuntimeException ex) {
			// The caught exception is wrapped rather than swallowed, so a failing read still ends
			// the surrounding read loop.
			throw ErrorWrapper.wrap(ex, "wo.d(" + ')');
		}
	}

	/**
	 * Reads field numbers one unsigned byte at a time and parses each until field 0 ends the
	 * definition. Exceptions from the loop are wrapped again with this method's own tag.
	 */
	void parseAllFields(PacketBuffer buffer, int dummy) {
		try {
			for (;;) {
				int field = buffer.readUnsignedByte(29188769);
				if (0 == field)
					break;
				parseFieldChecked(buffer, field, (byte) 112);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "wo.p(" + ')');
		}
	}

	/**
	 * Builds with the caller's rotation. Offsets are passed through only for type-3 definitions;
	 * other types are built with no translation. Exceptions are wrapped with a fixed tag.
	 */
	public final Model getModel(Canvas2 ctx, int flags, int rot, int offX, int offY, int offZ, ModelModifier modifier, byte opacity, byte dummy) {
		try {
			if (modelType != 3)
				return buildModelCore(ctx, flags, false, null, null, 0, 0, 0, rot, 0, 0, 0, modifier, opacity, (byte) -27);
			return buildModelCore(ctx, flags, true, null, null, 0, 0, 0, rot, offX, offY, offZ, modifier, opacity, (byte) -24);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "wo.i(" + ')');
		}
	}

	/**
	 * Always requests the pose path, but applyPose still runs only when modelType is non-zero and
	 * pose0 is non-null. Without pose0 the zero offsets leave the copy in place.
	 */
	public final Model getModelWithTransform(Canvas2 ctx, int flags, int rot, TileGrid pose0, TileGrid pose1, int mask, int color, int scaleY, ModelModifier modifier, byte opacity, byte dummy) {
		try {
			return buildModelCore(ctx, flags, true, pose0, pose1, mask, color, scaleY, rot, 0, 0, 0, modifier, opacity, (byte) -16);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "wo.q(" + ')');
		}
	}

	/**
	 * Shared build path. It works out the flags this request needs, reuses or rebuilds the cached
	 * base model for the key, then returns a transformed copy, or null when the mesh can't be
	 * loaded. The cached model itself is never scaled, turned or posed; every caller-specific
	 * change goes to the copy, so one cache entry serves all calls. dummy is not read.
	 */
	final Model buildModelCore(Canvas2 ctx, int flags, boolean animated, TileGrid pose0, TileGrid pose1, int mask, int color, int scaleY, int rotationX, int offX, int offY, int offZ, ModelModifier modifier, byte opacity, byte dummy) {
		try {
			int modelFlags = flags;
			// Non-short-circuit &, so both sides are evaluated. It is true only when the caller
			// asked for animation and field 9, 15 or 16 set a type.
			boolean hasAnimOrTransform = animated & 0 != modelType;
			if (null != modifier)
				modelFlags |= modifier.getFlags(-2126400191);
			// Each departure from the plain model adds bits before the cache check, so that check
			// compares against everything this call will do: 0x2 for y scaling, 0x5 for x/z
			// scaling or any turn, and 0x7 when a pose or offsets may follow.
			if (sizeY * -1013990941 != 128)
				modelFlags |= 0x2;
			if (sizeX * -1604092415 != 128 || rotation * 156728623 != 0 || rotationX != 0)
				modelFlags |= 0x5;
			if (hasAnimOrTransform)
				modelFlags |= 0x7;
			Model model;
			synchronized (context.modelCache) {
				// The cache key mixes the renderer id into bits 29 and up, so each renderer keeps
				// its own cached model for the same definition; the stored field is left unchanged.
				model = (Model) context.modelCache.get(cacheKey * -1654939165 | ctx.id * 1705471061 << 29);
			}
			// Rebuild when nothing is cached or the renderer reports that the cached flags differ
			// from the needed ones. On a rebuild the renderer combines the needed flags with the
			// cached model's, so the new entry carries both.
			if (model == null || ctx.compareFlags(model.getFlags(), modelFlags) != 0) {
				if (null != model)
					modelFlags = ctx.combineFlags(modelFlags, model.getFlags());
				// The recolor and retexture bits go only to createModel, not into the stored
				// flags. They are set whenever the arrays exist, even when empty.
				int cloneFlags = modelFlags;
				if (null != colorsFrom)
					cloneFlags |= 0x4000;
				if (texturesFrom != null)
					cloneFlags |= 0x8000;
				// Loads file 0 of the model id, the entry isModelLoaded checks. A null here means
				// nothing is built or cached for this call.
				MeshBuilder modeldata = MeshBuilder.load(context.modelArchive, -587064949 * modelId, 0);
				if (modeldata == null)
					return null;
				if (modeldata.modelVersion < 13)
					modeldata.shiftLeft(2);
				model = ctx.createModel(modeldata, cloneFlags, 443343025 * context.modelDetail, -1409547179 * heightOffset + 64, 201054533 * contourOffset + 850);
				// Recolors and retextures are done once on the base model before caching, so every
				// copy inherits them.
				if (null != colorsFrom) {
					for (int i = 0; i < colorsFrom.length; i++)
						model.recolor(colorsFrom[i], colorsTo[i]);
				}
				if (null != texturesFrom) {
					for (int i = 0; i < texturesFrom.length; i++)
						model.retexture(texturesFrom[i], texturesTo[i]);
				}
				// The stored flags leave out the clone bits, so the next lookup compares only the
				// bits gathered above.
				model.setFlags(modelFlags);
				synchronized (context.modelCache) {
					// Stored under the same key as the lookup. The lock is held only for get and
					// put; building happens outside it.
					context.modelCache.put(model, cacheKey * -1654939165 | ctx.id * 1705471061 << 29);
				}
			}
			// The copy carries the widened modelFlags while the transforms below run, and is reset
			// to the caller's flags at the end.
			Model result = model.copy(opacity, modelFlags, true);
			if (null != modifier)
				modifier.apply(result, 0, 1318439463);
			// One scale call covers all axes: sizeX for x and z, sizeY for y. It uses the same two
			// readings as the flag checks above.
			if (sizeX * -1604092415 != 128 || sizeY * -1013990941 != 128)
				result.scale(sizeX * -1604092415, sizeY * -1013990941, -1604092415 * sizeX);
			// Example: a rotation reading of 90 with rot 14000 gives 18096, and the 0x3fff mask
			// wraps that to 1712 within a 16384-unit turn.
			if (0 != rotation * 156728623) {
				if (90 == 156728623 * rotation)
					rotationX += 4096;
				if (180 == 156728623 * rotation)
					rotationX += 8192;
				if (rotation * 156728623 == 270)
					rotationX += 12288;
			}
			if (0 != rotationX)
				result.rotate(rotationX & 0x3fff);

			// A pose takes precedence over offsets. Offsets apply only without pose0 and only when
			// non-zero, with offZ passed as the second argument of translate.
			if (hasAnimOrTransform) {
				if (null != pose0)
					result.applyPose(modelType, scale * -148399807, pose0, pose1, mask, color, scaleY);
				else {
					if (offX != 0)
						result.translateX(offX);
					if (offY != 0)
						result.translateY(offY);
					if (offZ != 0)
						result.translate(0, offZ, 0);
				}
			}
			// The returned copy carries exactly the caller's flags, dropping the bits added for
			// this build.
			result.setFlags(flags);
			return result;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "wo.e(" + ')');
		}
	}
	
	/**
	 * Same answer as isModelLoaded, with exceptions wrapped; dummy is not read.
	 */
	public final boolean isModelLoadedSafe(int dummy) {
		try {
			if ((-587064949 * modelId) == -1)
				return true;
			return context.modelArchive.isFileReady(modelId * -587064949, 0, -1280706183);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "wo.u(" + ')');
		}
	}
	
	/**
	 * Same branches and payload layout as parseField, without exception wrapping.
	 */
	void parseFieldAlt(PacketBuffer buffer, int field) {
		if (field == 1)
			modelId = buffer.readId(-1604617067) * 394249763;
		else if (field == 2)
			modelColor = buffer.readId(-1987553366) * 1537994353;
		else if (field == 4)
			sizeX = buffer.readUnsignedShort(-1207314256) * 429949441;
		else if (field == 5)
			sizeY = buffer.readUnsignedShort(-1207314256) * -1532931125;
		else if (field == 6)
			rotation = buffer.readUnsignedShort(-1207314256) * -481367601;
		else if (field == 7)
			heightOffset = buffer.readUnsignedByte(-1392920348) * -618080003;
		else if (8 == field)
			contourOffset = buffer.readUnsignedByte(1577103363) * -1664560755;
		else if (10 == field)
			interactive = true;
		else if (9 == field) {
			modelType = 3;
			scale = -753469408;
		} else if (15 == field) {
			modelType = 3;
			scale = buffer.readUnsignedShort(-1207314256) * 1017247425;
		} else if (field == 16) {
			modelType = 3;
			scale = buffer.readInt((byte) -70) * 1017247425;
		} else if (40 == field) {
			int count = buffer.readUnsignedByte(1165687619);
			colorsFrom = new short[count];
			colorsTo = new short[count];
			for (int index = 0; index < count; index++) {
				colorsFrom[index] = (short) buffer.readUnsignedShort(-1207314256);
				colorsTo[index] = (short) buffer.readUnsignedShort(-1207314256);
			}
		} else if (41 == field) {
			int count = buffer.readUnsignedByte(-1113082801);
			texturesFrom = new short[count];
			texturesTo = new short[count];
			for (int index = 0; index < count; index++) {
				texturesFrom[index] = (short) buffer.readUnsignedShort(-1207314256);
				texturesTo[index] = (short) buffer.readUnsignedShort(-1207314256);
			}
		} else if (field == 44) {
			int mask = buffer.readUnsignedShort(-1207314256);
			int length = 0;
			for (int bits = mask; bits > 0; bits >>= 1)
				length++;
			slotsA = new byte[length];
			byte slot = (byte) 0;
			for (int bit = 0; bit < length; bit++) {
				if ((mask & 1 << bit) > 0) {
					slotsA[bit] = slot;
					slot++;
				} else
					slotsA[bit] = (byte) -1;
			}
		} else if (field == 45) {
			int mask = buffer.readUnsignedShort(-1207314256);
			int length = 0;
			for (int bits = mask; bits > 0; bits >>= 1)
				length++;
			slotsB = new byte[length];
			byte slot = (byte) 0;
			for (int bit = 0; bit < length; bit++) {
				if ((mask & 1 << bit) > 0) {
					slotsB[bit] = slot;
					slot++;
				} else
					slotsB[bit] = (byte) -1;
			}
		}
	}

	/**
	 * Same loop as parseAllFields without the outer wrapping. Field 0 ends the read, and every
	 * other field goes to parseFieldChecked.
	 */
	void readAllFields(PacketBuffer buffer) {
		for (;;) {
			int opcode = buffer.readUnsignedByte(2098015194);
			if (0 == opcode)
				break;
			parseFieldChecked(buffer, opcode, (byte) 18);
		}
	}

	/**
	 * Plain build with no animation, no extra turn, no offsets and no pose. Only the modifier, the
	 * sizes and the stored rotation shape the copy.
	 */
	public final Model getModelSimple(Canvas2 ctx, int flags, ModelModifier modifier, byte opacity, int dummy) {
		try {
			return buildModelCore(ctx, flags, false, null, null, 0, 0, 0, 0, 0, 0, 0, modifier, opacity, (byte) 84);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "wo.a(" + ')');
		}
	}

	/**
	 * Another copy of the parseField branches, reading the same payload for each field number.
	 */
	void parseFieldBackup(PacketBuffer buffer, int field) {
		if (field == 1)
			modelId = buffer.readId(-1983552495) * 394249763;
		else if (field == 2)
			modelColor = buffer.readId(-2038692088) * 1537994353;
		else if (field == 4)
			sizeX = buffer.readUnsignedShort(-1207314256) * 429949441;
		else if (field == 5)
			sizeY = buffer.readUnsignedShort(-1207314256) * -1532931125;
		else if (field == 6)
			rotation = buffer.readUnsignedShort(-1207314256) * -481367601;
		else if (field == 7)
			heightOffset = buffer.readUnsignedByte(461003710) * -618080003;
		else if (8 == field)
			contourOffset = buffer.readUnsignedByte(-1943803354) * -1664560755;
		else if (10 == field)
			interactive = true;
		else if (9 == field) {
			modelType = 3;
			scale = -753469408;
		} else if (15 == field) {
			modelType = 3;
			scale = buffer.readUnsignedShort(-1207314256) * 1017247425;
		} else if (field == 16) {
			modelType = 3;
			scale = buffer.readInt((byte) -3) * 1017247425;
		} else if (40 == field) {
			int count = buffer.readUnsignedByte(-1738913914);
			colorsFrom = new short[count];
			colorsTo = new short[count];
			for (int index = 0; index < count; index++) {
				colorsFrom[index] = (short) buffer.readUnsignedShort(-1207314256);
				colorsTo[index] = (short) buffer.readUnsignedShort(-1207314256);
			}
		} else if (41 == field) {
			int count = buffer.readUnsignedByte(17288586);
			texturesFrom = new short[count];
			texturesTo = new short[count];
			for (int index = 0; index < count; index++) {
				texturesFrom[index] = (short) buffer.readUnsignedShort(-1207314256);
				texturesTo[index] = (short) buffer.readUnsignedShort(-1207314256);
			}
		} else if (field == 44) {
			int mask = buffer.readUnsignedShort(-1207314256);
			int length = 0;
			for (int bits = mask; bits > 0; bits >>= 1)
				length++;
			slotsA = new byte[length];
			byte slot = (byte) 0;
			for (int bit = 0; bit < length; bit++) {
				if ((mask & 1 << bit) > 0) {
					slotsA[bit] = slot;
					slot++;
				} else
					slotsA[bit] = (byte) -1;
			}
		} else if (field == 45) {
			int mask = buffer.readUnsignedShort(-1207314256);
			int length = 0;
			for (int bits = mask; bits > 0; bits >>= 1)
				length++;
			slotsB = new byte[length];
			byte slot = (byte) 0;
			for (int bit = 0; bit < length; bit++) {
				if ((mask & 1 << bit) > 0) {
					slotsB[bit] = slot;
					slot++;
				} else
					slotsB[bit] = (byte) -1;
			}
		}
	}

	/**
	 * Same pose build as getModelWithTransform, without exception wrapping.
	 */
	public final Model getModelRotated(Canvas2 ctx, int flags, int rot, TileGrid pose0, TileGrid pose1, int mask, int color, int scaleY, ModelModifier modifier, byte opacity) {
		return buildModelCore(ctx, flags, true, pose0, pose1, mask, color, scaleY, rot, 0, 0, 0, modifier, opacity, (byte) 13);
	}

	/**
	 * Same plain build as getModelSimple, without exception wrapping.
	 */
	public final Model getModelBasic(Canvas2 ctx, int flags, ModelModifier modifier, byte opacity) {
		return buildModelCore(ctx, flags, false, null, null, 0, 0, 0, 0, 0, 0, 0, modifier, opacity, (byte) -114);
	}

	/**
	 * Same rule as getModel: offsets reach the build only for type-3 definitions.
	 */
	public final Model getModelScaled(Canvas2 ctx, int flags, int rot, int offX, int offY, int offZ, ModelModifier modifier, byte opacity) {
		if (modelType != 3)
			return buildModelCore(ctx, flags, false, null, null, 0, 0, 0, rot, 0, 0, 0, modifier, opacity, (byte) -74);
		return buildModelCore(ctx, flags, true, null, null, 0, 0, 0, rot, offX, offY, offZ, modifier, opacity, (byte) -76);
	}

	/**
	 * Same type-3 offset rule as getModel, without exception wrapping.
	 */
	public final Model getModelOffset(Canvas2 ctx, int flags, int rot, int offX, int offY, int offZ, ModelModifier modifier, byte opacity) {
		if (modelType != 3)
			return buildModelCore(ctx, flags, false, null, null, 0, 0, 0, rot, 0, 0, 0, modifier, opacity, (byte) 13);
		return buildModelCore(ctx, flags, true, null, null, 0, 0, 0, rot, offX, offY, offZ, modifier, opacity, (byte) -65);
	}

	/**
	 * Same type-3 offset rule as getModel, without exception wrapping.
	 */
	public final Model getModelCentered(Canvas2 ctx, int flags, int rot, int offX, int offY, int offZ, ModelModifier modifier, byte opacity) {
		if (modelType != 3)
			return buildModelCore(ctx, flags, false, null, null, 0, 0, 0, rot, 0, 0, 0, modifier, opacity, (byte) -13);
		return buildModelCore(ctx, flags, true, null, null, 0, 0, 0, rot, offX, offY, offZ, modifier, opacity, (byte) 104);
	}

	/**
	 * Starts with interactive false and type 0, so no pose or offset is applied until field 9, 15
	 * or 16 is read. The recolor, retexture and slot tables stay null until their fields arrive.
	 */
	SceneObjectType() {
		try {
			modelColor = -1537994353;
			sizeX = -801046400;
			sizeY = 1353311616;
			rotation = 0;
			heightOffset = 0;
			contourOffset = 0;
			interactive = false;
			modelType = (byte) 0;
			scale = -1017247425;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "wo.<init>(" + ')');
		}
	}

	/**
	 * Same pose build as getModelRotated.
	 */
	public final Model getModelTransformed(Canvas2 ctx, int flags, int rot, TileGrid pose0, TileGrid pose1, int mask, int color, int scaleY, ModelModifier modifier, byte opacity) {
		return buildModelCore(ctx, flags, true, pose0, pose1, mask, color, scaleY, rot, 0, 0, 0, modifier, opacity, (byte) -95);
	}

	/**
	 * Same steps as buildModelCore, without wrapping exceptions: widen the flags, reuse or rebuild
	 * the cached base model, then transform a copy. Returns null when the mesh can't be loaded.
	 */
	final Model buildModel(Canvas2 ctx, int flags, boolean animated, TileGrid pose0, TileGrid pose1, int mask, int color, int scaleY, int rotationX, int offX, int offY, int offZ, ModelModifier modifier, byte opacity) {
		int modelFlags = flags;
		boolean hasAnimOrTransform = animated & 0 != modelType;
		if (null != modifier)
			modelFlags |= modifier.getFlags(-1966118154);
		if (sizeY * -1013990941 != 128)
			modelFlags |= 0x2;
		if (sizeX * -1604092415 != 128 || rotation * 156728623 != 0 || rotationX != 0)
			modelFlags |= 0x5;
		if (hasAnimOrTransform)
			modelFlags |= 0x7;
		Model model;
		synchronized (context.modelCache) {
			model = (Model) context.modelCache.get(cacheKey * -1654939165 | ctx.id * 1705471061 << 29);
		}
		if (model == null || ctx.compareFlags(model.getFlags(), modelFlags) != 0) {
			if (null != model)
				modelFlags = ctx.combineFlags(modelFlags, model.getFlags());
			int cloneFlags = modelFlags;
			if (null != colorsFrom)
				cloneFlags |= 0x4000;
			if (texturesFrom != null)
				cloneFlags |= 0x8000;
			MeshBuilder modeldata = MeshBuilder.load(context.modelArchive, -587064949 * modelId, 0);
			if (modeldata == null)
				return null;
			if (modeldata.modelVersion < 13)
				modeldata.shiftLeft(2);
			model = ctx.createModel(modeldata, cloneFlags, 443343025 * context.modelDetail, -1409547179 * heightOffset + 64, 201054533 * contourOffset + 850);
			if (null != colorsFrom) {
				for (int i = 0; i < colorsFrom.length; i++)
					model.recolor(colorsFrom[i], colorsTo[i]);
			}
			if (null != texturesFrom) {
				for (int i = 0; i < texturesFrom.length; i++)
					model.retexture(texturesFrom[i], texturesTo[i]);
			}
			model.setFlags(modelFlags);
			synchronized (context.modelCache) {
				context.modelCache.put(model, cacheKey * -1654939165 | ctx.id * 1705471061 << 29);
			}
		}
		Model result = model.copy(opacity, modelFlags, true);
		if (null != modifier)
			modifier.apply(result, 0, 341581148);
		if (sizeX * -1604092415 != 128 || sizeY * -1013990941 != 128)
			result.scale(sizeX * -1604092415, sizeY * -1013990941, -1604092415 * sizeX);
		// Example: a rotation reading of 180 with rotationX 0 gives 8192, half of the 16384-unit
		// turn that 0x3fff wraps.
		if (0 != rotation * 156728623) {
			if (90 == 156728623 * rotation)
				rotationX += 4096;
			if (180 == 156728623 * rotation)
				rotationX += 8192;
			if (rotation * 156728623 == 270)
				rotationX += 12288;
		}
		if (0 != rotationX)
			result.rotate(rotationX & 0x3fff);
		if (hasAnimOrTransform) {
			if (null != pose0)
				result.applyPose(modelType, scale * -148399807, pose0, pose1, mask, color, scaleY);
			else {
				if (offX != 0)
					result.translateX(offX);
				if (offY != 0)
					result.translateY(offY);
				if (offZ != 0)
					result.translate(0, offZ, 0);
			}
		}
		result.setFlags(flags);
		return result;
	}

	/**
	 * Same steps and cache key as buildModelCore, without exception wrapping.
	 */
	final Model buildModelCached(Canvas2 ctx, int flags, boolean animated, TileGrid pose0, TileGrid pose1, int mask, int color, int scaleY, int rotationX, int offX, int offY, int offZ, ModelModifier modifier, byte opacity) {
		int modelFlags = flags;
		boolean hasAnimOrTransform = animated & 0 != modelType;
		if (null != modifier)
			modelFlags |= modifier.getFlags(-1967396913);
		if (sizeY * -1013990941 != 128)
			modelFlags |= 0x2;
		if (sizeX * -1604092415 != 128 || rotation * 156728623 != 0 || rotationX != 0)
			modelFlags |= 0x5;
		if (hasAnimOrTransform)
			modelFlags |= 0x7;
		Model model;
		synchronized (context.modelCache) {
			model = (Model) context.modelCache.get(cacheKey * -1654939165 | ctx.id * 1705471061 << 29);
		}
		if (model == null || ctx.compareFlags(model.getFlags(), modelFlags) != 0) {
			if (null != model)
				modelFlags = ctx.combineFlags(modelFlags, model.getFlags());
			int cloneFlags = modelFlags;
			if (null != colorsFrom)
				cloneFlags |= 0x4000;
			if (texturesFrom != null)
				cloneFlags |= 0x8000;
			MeshBuilder modeldata = MeshBuilder.load(context.modelArchive, -587064949 * modelId, 0);
			if (modeldata == null)
				return null;
			if (modeldata.modelVersion < 13)
				modeldata.shiftLeft(2);
			model = ctx.createModel(modeldata, cloneFlags, 443343025 * context.modelDetail, -1409547179 * heightOffset + 64, 201054533 * contourOffset + 850);
			if (null != colorsFrom) {
				for (int i = 0; i < colorsFrom.length; i++)
					model.recolor(colorsFrom[i], colorsTo[i]);
			}
			if (null != texturesFrom) {
				for (int i = 0; i < texturesFrom.length; i++)
					model.retexture(texturesFrom[i], texturesTo[i]);
			}
			model.setFlags(modelFlags);
			synchronized (context.modelCache) {
				context.modelCache.put(model, cacheKey * -1654939165 | ctx.id * 1705471061 << 29);
			}
		}
		Model result = model.copy(opacity, modelFlags, true);
		if (null != modifier)
			modifier.apply(result, 0, 1661155296);
		if (sizeX * -1604092415 != 128 || sizeY * -1013990941 != 128)
			result.scale(sizeX * -1604092415, sizeY * -1013990941, -1604092415 * sizeX);
		if (0 != rotation * 156728623) {
			if (90 == 156728623 * rotation)
				rotationX += 4096;
			if (180 == 156728623 * rotation)
				rotationX += 8192;
			if (rotation * 156728623 == 270)
				rotationX += 12288;
		}
		if (0 != rotationX)
			result.rotate(rotationX & 0x3fff);
		if (hasAnimOrTransform) {
			if (null != pose0)
				result.applyPose(modelType, scale * -148399807, pose0, pose1, mask, color, scaleY);
			else {
				if (offX != 0)
					result.translateX(offX);
				if (offY != 0)
					result.translateY(offY);
				if (offZ != 0)
					result.translate(0, offZ, 0);
			}
		}
		result.setFlags(flags);
		return result;
	}

	/**
	 * Same steps and cache key as buildModelCore, without exception wrapping.
	 */
	final Model buildModelFallback(Canvas2 ctx, int flags, boolean animated, TileGrid pose0, TileGrid pose1, int mask, int color, int scaleY, int rotationX, int offX, int offY, int offZ, ModelModifier modifier, byte opacity) {
		int modelFlags = flags;
		boolean hasAnimOrTransform = animated & 0 != modelType;
		if (null != modifier)
			modelFlags |= modifier.getFlags(-2042047457);
		if (sizeY * -1013990941 != 128)
			modelFlags |= 0x2;
		if (sizeX * -1604092415 != 128 || rotation * 156728623 != 0 || rotationX != 0)
			modelFlags |= 0x5;
		if (hasAnimOrTransform)
			modelFlags |= 0x7;
		Model model;
		synchronized (context.modelCache) {
			model = (Model) context.modelCache.get(cacheKey * -1654939165 | ctx.id * 1705471061 << 29);
		}
		if (model == null || ctx.compareFlags(model.getFlags(), modelFlags) != 0) {
			if (null != model)
				modelFlags = ctx.combineFlags(modelFlags, model.getFlags());
			int cloneFlags = modelFlags;
			if (null != colorsFrom)
				cloneFlags |= 0x4000;
			if (texturesFrom != null)
				cloneFlags |= 0x8000;
			MeshBuilder modeldata = MeshBuilder.load(context.modelArchive, -587064949 * modelId, 0);
			if (modeldata == null)
				return null;
			if (modeldata.modelVersion < 13)
				modeldata.shiftLeft(2);
			model = ctx.createModel(modeldata, cloneFlags, 443343025 * context.modelDetail, -1409547179 * heightOffset + 64, 201054533 * contourOffset + 850);
			if (null != colorsFrom) {
				for (int i = 0; i < colorsFrom.length; i++)
					model.recolor(colorsFrom[i], colorsTo[i]);
			}
			if (null != texturesFrom) {
				for (int i = 0; i < texturesFrom.length; i++)
					model.retexture(texturesFrom[i], texturesTo[i]);
			}
			model.setFlags(modelFlags);
			synchronized (context.modelCache) {
				context.modelCache.put(model, cacheKey * -1654939165 | ctx.id * 1705471061 << 29);
			}
		}
		Model result = model.copy(opacity, modelFlags, true);
		if (null != modifier)
			modifier.apply(result, 0, 1088595546);
		if (sizeX * -1604092415 != 128 || sizeY * -1013990941 != 128)
			result.scale(sizeX * -1604092415, sizeY * -1013990941, -1604092415 * sizeX);
		if (0 != rotation * 156728623) {
			if (90 == 156728623 * rotation)
				rotationX += 4096;
			if (180 == 156728623 * rotation)
				rotationX += 8192;
			if (rotation * 156728623 == 270)
				rotationX += 12288;
		}
		if (0 != rotationX)
			result.rotate(rotationX & 0x3fff);
		if (hasAnimOrTransform) {
			if (null != pose0)
				result.applyPose(modelType, scale * -148399807, pose0, pose1, mask, color, scaleY);
			else {
				if (offX != 0)
					result.translateX(offX);
				if (offY != 0)
					result.translateY(offY);
				if (offZ != 0)
					result.translate(0, offZ, 0);
			}
		}
		result.setFlags(flags);
		return result;
	}
	
	/**
	 * Same check as isModelLoaded.
	 */
	public final boolean isModelLoadedCheck() {
		if ((-587064949 * modelId) == -1)
			return true;
		return context.modelArchive.isFileReady(modelId * -587064949, 0, -1157803988);
	}

	/**
	 * Same field loop as readAllFields.
	 */
	void readFields(PacketBuffer buffer) {
		for (;;) {
			int field = buffer.readUnsignedByte(-1530381640);
			if (0 == field)
				break;
			parseFieldChecked(buffer, field, (byte) 60);
		}
	}

	/**
	 * Delegates to VarType2.isParsableRadix with radix 10. dummy is not read, and exceptions are
	 * wrapped with a fixed tag.
	 */
	public static boolean isDecimalString(CharSequence string, int dummy) {
		try {
			return VarType2.isParsableRadix(string, 10, true, -2072466739);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "wo.a(" + ')');
		}
	}

	public static int nextId = 0;
}
