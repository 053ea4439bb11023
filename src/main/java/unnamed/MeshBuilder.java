/*
 * Stores a triangle mesh as parallel arrays: vertex positions, per-face vertex indices and
 * attributes, a list of typed triangle records held in the skin fields, and optional texture
 * coordinates, textures, attachments and billboards. A mesh is built in one of three ways. It can
 * be decoded from a packed byte array whose section sizes sit in a 26-byte footer, merged from
 * several meshes with vertices at equal positions collapsed into one, or filled by hand through
 * the add and findOrAdd methods into fixed-capacity arrays. Afterwards the transform methods move,
 * scale, shift or rotate vertices in place, and the grouping methods bucket vertex, face or
 * billboard indices by label. The fields vertexCount, faceCount and skinCount are the fill levels
 * that the writers and readers share.
 */
package unnamed;

public class MeshBuilder {
	/**
	 * Per-vertex bitmask, sized by vertex count. The merging constructor sets bit modelIndex for
	 * each source model that contributed a vertex at that position. Only the merging constructor
	 * allocates it, and mergeVertex writes into it.
	 */
	public short[] faceGroupMasks;

	/**
	 * Returns the index of a vertex in this mesh at the same position as source vertex vertex. If
	 * none exists, it appends one, carrying over the source label or -1. A hit ORs groupMask into
	 * the existing vertex's mask rather than adding a duplicate. The arrays must have room at
	 * vertexCount, and usedVertexCount is not changed here.
	 */
	final int mergeVertex(MeshBuilder source, int vertex, short groupMask) {
		int x = source.vertexX[vertex];
		int y = source.vertexY[vertex];
		int z = source.vertexZ[vertex];

		// Linear search, so the cost grows with the number of vertices already present. The first
		// exact x, y, z match wins.
		for (int i = 0; i < this.vertexCount; i++) {
			if (x == this.vertexX[i] && y == this.vertexY[i] && z == this.vertexZ[i]) {
				this.faceGroupMasks[i] |= groupMask;
				return i;
			}
		}

		// Appending at vertexCount and then post-incrementing returns the new vertex's index.
		this.vertexX[this.vertexCount] = x;
		this.vertexY[this.vertexCount] = y;
		this.vertexZ[this.vertexCount] = z;
		this.faceGroupMasks[this.vertexCount] = groupMask;
		// A source mesh without vertexLabels gives the new vertex the no-label value -1.
		this.vertexLabels[this.vertexCount] = source.vertexLabels != null ? source.vertexLabels[vertex] : -1;
		return this.vertexCount++;
	}

	static final int FORMAT_VERSION = 1;
	/**
	 * Byte length of the trailing header read by the byte-array constructor: three shorts of
	 * counts (6), one flags byte, five per-feature flag bytes and seven section-size shorts (14),
	 * which add up to 26.
	 */
	static final int FOOTER_SIZE = 26;
	static final int VERTICES_PER_FACE = 3;
	/**
	 * Format revision read from the third byte of the data, with 12 as the default. It decides how
	 * wide the skin offsets are (below 14, exactly 14, 15 or more) and, from 16 on, how texture
	 * lookup values are read.
	 */
	public int modelVersion;
	/**
	 * Number of filled vertex slots. The arrays may be larger when the capacity constructor was
	 * used.
	 */
	public int vertexCount;
	public int faceCount;
	int skinCount;
	int texCoordCount;
	public byte[] skinTypes;
	public ScriptArgs[] billboards;
	public NodeTemplate[] textures;
	public TreeNode[] attachments;
	public int[] vertexX;
	public int[] vertexY;
	public int[] vertexZ;
	public short[] faceVertexA;
	public short[] faceVertexB;
	public short[] faceVertexC;
	public byte[] faceAlphas;
	public byte[] facePriorities;
	public byte[] faceShadows;
	/**
	 * Per-face index into the skin records, or -1 for none. In the merging constructor, values
	 * from 0 up to 32765 are shifted by the number of earlier skins, while -1 and values from
	 * SPECIAL_TEXTURE_LIMIT up are kept unchanged.
	 */
	public short[] faceTexLookup;
	public short[] faceColors;
	public short[] faceTextures;
	public int[] faceLabels;
	public int[] vertexLabels;
	public short[] skinVertexA;
	public short[] skinVertexB;
	public short[] skinVertexC;
	public int[] skinOffsetX;
	public int[] skinOffsetY;
	public int[] skinOffsetZ;
	byte[] skinBoneA;
	public byte[] skinBoneB;
	public int[] skinBoneC;
	public int[] skinExtraA;
	public int[] skinExtraB;
	public float[] texU;
	public float[] texV;
	/**
	 * For each vertex, the index of its first entry in texU/texV. A vertex's entries run up to the
	 * next vertex's start, or to texCoordCount for the last vertex.
	 */
	public int[] texCoordStarts;
	public byte[] faceTexA;
	public byte[] faceTexB;
	public byte[] faceTexC;
	/**
	 * Priority shared by all faces when facePriorities is null. The merging constructor uses -1
	 * here while it is still unset.
	 */
	byte defaultPriority;
	public int usedVertexCount;
	/**
	 * Marker value -1, used across the arrays for no texture, no label or no lookup.
	 */
	public static final short NO_VALUE = -1;
	/**
	 * Per-face bitmask set by the merging constructor to 1 << index of the source model the face
	 * came from.
	 */
	public short[] faceRenderPasses;
	/**
	 * Equals 32766. Texture lookup values at or above it are not shifted when meshes are merged.
	 */
	public static final short SPECIAL_TEXTURE_LIMIT = Short.MAX_VALUE - 1;

	/**
	 * Creates an empty mesh with fixed capacities for the add and findOrAdd methods to fill;
	 * counts start at zero. faceGroupMasks, faceRenderPasses, the texture coordinate arrays and
	 * facePriorities are not created here. The skin arrays exist only when skinCapacity is
	 * positive.
	 */
	public MeshBuilder(int vertexCapacity, int faceCapacity, int skinCapacity) {
		this.modelVersion = 12;
		this.vertexCount = 0;
		this.usedVertexCount = 0;
		this.faceCount = 0;
		this.defaultPriority = 0;
		this.skinCount = 0;
		this.vertexX = new int[vertexCapacity];
		this.vertexY = new int[vertexCapacity];
		this.vertexZ = new int[vertexCapacity];
		this.vertexLabels = new int[vertexCapacity];
		this.faceVertexA = new short[faceCapacity];
		this.faceVertexB = new short[faceCapacity];
		this.faceVertexC = new short[faceCapacity];
		this.faceAlphas = new byte[faceCapacity];
		this.facePriorities = new byte[faceCapacity];
		this.faceShadows = new byte[faceCapacity];
		this.faceTexLookup = new short[faceCapacity];
		this.faceColors = new short[faceCapacity];
		this.faceTextures = new short[faceCapacity];
		this.faceLabels = new int[faceCapacity];
		// With a capacity of zero the skin arrays stay null, so the triangle-adding methods would
		// need a positive skinCapacity.
		if (skinCapacity > 0) {
			this.skinTypes = new byte[skinCapacity];
			this.skinVertexA = new short[skinCapacity];
			this.skinVertexB = new short[skinCapacity];
			this.skinVertexC = new short[skinCapacity];
			this.skinOffsetX = new int[skinCapacity];
			this.skinOffsetY = new int[skinCapacity];
			this.skinOffsetZ = new int[skinCapacity];
			this.skinBoneA = new byte[skinCapacity];
			this.skinBoneB = new byte[skinCapacity];
			this.skinBoneC = new int[skinCapacity];
			this.skinExtraA = new int[skinCapacity];
			this.skinExtraB = new int[skinCapacity];
		}

	}

	// Merges several models into one, sharing vertices that sit at the same position.
	public MeshBuilder(MeshBuilder[] models, int modelCount) {
		// The merge works in three passes over models. The first sums sizes and decides which
		// optional arrays to create. The second copies vertices, faces, texture coordinates and
		// attached objects. The third copies texture lookups and skins. Null entries in models are
		// skipped in every pass but still use up their bit position modelIndex.
		this.modelVersion = 12;
		this.vertexCount = 0;
		this.usedVertexCount = 0;
		this.faceCount = 0;
		this.defaultPriority = 0;
		this.skinCount = 0;
		this.texCoordCount = 0;
		int textureCount = 0;
		int attachmentCount = 0;
		int billboardCount = 0;
		boolean hasAlphas = false;
		boolean hasPriorities = false;
		boolean hasShadows = false;
		boolean hasTexLookup = false;
		boolean hasTextures = false;
		boolean hasLabels = false;
		// -1 marks that no default priority has been taken from a model without per-face
		// priorities yet.
		this.defaultPriority = -1;

		MeshBuilder model;
		// First pass: totals give upper bounds for the arrays. vertexCount here is the sum before
		// shared positions are merged, so the vertex arrays may end up only partly filled.
		for (int i = 0; i < modelCount; ++i) {
			model = models[i];
			if (model != null) {
				this.vertexCount += model.vertexCount;
				this.faceCount += model.faceCount;
				this.skinCount += model.skinCount;
				this.texCoordCount += model.texCoordCount;
				if (model.textures != null) {
					textureCount += model.textures.length;
				}

				if (model.attachments != null) {
					attachmentCount += model.attachments.length;
				}

				if (model.billboards != null) {
					billboardCount += model.billboards.length;
				}

				hasAlphas |= model.faceAlphas != null;
				// Per-face priorities are needed if any model has them, or if models without them
				// disagree on their default. For example, defaults 5 and 7 set hasPriorities,
				// while 5 and 5 keep 5 as this mesh's shared default.
				if (model.facePriorities != null) {
					hasPriorities = true;
				} else {
					if (this.defaultPriority == -1) {
						this.defaultPriority = model.defaultPriority;
					}

					if (this.defaultPriority != model.defaultPriority) {
						hasPriorities = true;
					}
				}

				hasShadows |= model.faceShadows != null;
				hasTexLookup |= model.faceTexLookup != null;
				hasTextures |= model.faceTextures != null;
				hasLabels |= model.faceLabels != null;
			}
		}

		// An optional face array is created when at least one input model has it. Faces from
		// models without it then get 0, or -1 for textures, labels and lookups, in the loops
		// below.
		this.vertexX = new int[this.vertexCount];
		this.vertexY = new int[this.vertexCount];
		this.vertexZ = new int[this.vertexCount];
		this.vertexLabels = new int[this.vertexCount];
		this.faceGroupMasks = new short[this.vertexCount];
		this.faceVertexA = new short[this.faceCount];
		this.faceVertexB = new short[this.faceCount];
		this.faceVertexC = new short[this.faceCount];
		if (hasAlphas) {
			this.faceAlphas = new byte[this.faceCount];
		}

		if (hasPriorities) {
			this.facePriorities = new byte[this.faceCount];
		}

		if (hasShadows) {
			this.faceShadows = new byte[this.faceCount];
		}

		if (hasTexLookup) {
			this.faceTexLookup = new short[this.faceCount];
		}

		this.faceColors = new short[this.faceCount];
		if (hasTextures) {
			this.faceTextures = new short[this.faceCount];
		}

		if (hasLabels) {
			this.faceLabels = new int[this.faceCount];
		}

		// faceRenderPasses is always created here, because each merged face records its source
		// model bit.
		this.faceRenderPasses = new short[this.faceCount];
		if (this.skinCount > 0) {
			this.skinTypes = new byte[this.skinCount];
			this.skinVertexA = new short[this.skinCount];
			this.skinVertexB = new short[this.skinCount];
			this.skinVertexC = new short[this.skinCount];
			this.skinOffsetX = new int[this.skinCount];
			this.skinOffsetY = new int[this.skinCount];
			this.skinOffsetZ = new int[this.skinCount];
			this.skinBoneA = new byte[this.skinCount];
			this.skinBoneB = new byte[this.skinCount];
			this.skinBoneC = new int[this.skinCount];
			this.skinExtraA = new int[this.skinCount];
			this.skinExtraB = new int[this.skinCount];
		}

		if (billboardCount > 0) {
			this.billboards = new ScriptArgs[billboardCount];
		}

		if (textureCount > 0) {
			this.textures = new NodeTemplate[textureCount];
		}

		if (attachmentCount > 0) {
			this.attachments = new TreeNode[attachmentCount];
		}

		// Texture coordinate storage is created only when some model has coordinates, and
		// texCoordStarts is sized by the unmerged vertex total.
		if (this.texCoordCount > 0) {
			this.texU = new float[this.texCoordCount];
			this.texV = new float[this.texCoordCount];
			this.texCoordStarts = new int[this.vertexCount];
			this.faceTexA = new byte[this.faceCount];
			this.faceTexB = new byte[this.faceCount];
			this.faceTexC = new byte[this.faceCount];
		}

		// vertexRemap maps a source vertex index to its merged index and is reused for each model,
		// with entries overwritten. texCoordKeys, texCoordCounts and texCoordOffsets track where
		// each copied coordinate belongs within its merged vertex's list.
		int[] vertexRemap = new int[this.vertexCount];
		int[] texCoordKeys = new int[this.texCoordCount];
		int[] texCoordCounts = new int[this.vertexCount];
		int[] texCoordOffsets = new int[this.vertexCount];
		int[] faceVertices = new int[3];
		// Counts are reset to zero so the same fields serve as write cursors in the second pass.
		this.vertexCount = 0;
		this.faceCount = 0;
		this.skinCount = 0;
		this.texCoordCount = 0;
		textureCount = 0;
		attachmentCount = 0;
		billboardCount = 0;

		// Second pass: per model, billboards are copied first, then vertices reached through
		// faces, then face attributes, then textures and attachments that refer to the remapped
		// vertices and faces.
		for (int modelIndex = 0; modelIndex < modelCount; ++modelIndex) {
			model = models[modelIndex];
			int faceStart = this.faceCount;
			if (model != null) {
				// Marks source vertices whose texture coordinates were already copied, so a vertex
				// shared by several faces is not copied twice.
				boolean[] texCoordsCopied = new boolean[model.vertexCount];
				// Billboards are copied before this model's faces are appended, so this.faceCount
				// equals the merged index of the model's first face.
				if (model.billboards != null) {
					for (int j = 0; j < model.billboards.length; ++j) {
						ScriptArgs billboard = model.billboards[j];
						this.billboards[billboardCount++] = billboard.copyWithOffset(billboard.y * 1635767249 + this.faceCount, 60911865);
					}
				}

				// Only vertices used by some face get a vertexRemap entry here. Vertices used only
				// by skins are merged later through mergeVertex.
				for (int face = 0; face < model.faceCount; ++face) {
					faceVertices[0] = model.faceVertexA[face];
					faceVertices[1] = model.faceVertexB[face];
					faceVertices[2] = model.faceVertexC[face];

					for (int corner = 0; corner < 3; ++corner) {
						int vertex = faceVertices[corner];
						int x = model.vertexX[vertex];
						int y = model.vertexY[vertex];
						int z = model.vertexZ[vertex];

						int match;
						// When no match is found, match ends equal to this.vertexCount, which is
						// exactly the slot the new vertex will take below. That lets the texture
						// coordinate step use match before the vertex is appended.
						for (match = 0; match < this.vertexCount; ++match) {
							if (x == this.vertexX[match] && y == this.vertexY[match] && z == this.vertexZ[match]) {
								this.faceGroupMasks[match] |= 1 << modelIndex;
								vertexRemap[vertex] = match;
								break;
							}
						}

						// A source vertex's coordinates run from its start to the next vertex's
						// start, or to texCoordCount for the last vertex.
						if (model.texCoordCount > 0 && !texCoordsCopied[vertex]) {
							int end = vertex < model.vertexCount - 1 ? model.texCoordStarts[vertex + 1] : model.texCoordCount;
							int count = end - model.texCoordStarts[vertex];

							for (int k = 0; k < count; ++k) {
								this.texU[this.texCoordCount] = model.texU[model.texCoordStarts[vertex] + k];
								this.texV[this.texCoordCount] = model.texV[model.texCoordStarts[vertex] + k];
								// Key = merged vertex << 16 | slot within that vertex's list.
								// Ordering by key therefore groups coordinates by merged vertex
								// and then by slot, matching the starts computed after the pass.
								texCoordKeys[this.texCoordCount] = match << 16 | texCoordCounts[match] + k;
								++this.texCoordCount;
							}

							// Records how many coordinates the merged vertex already had. For
							// example, if an earlier model gave it 2 and this vertex adds 3, the
							// offset is 2 and the merged vertex ends up with 5.
							texCoordOffsets[vertex] = texCoordCounts[match];
							texCoordCounts[match] += count;
							texCoordsCopied[vertex] = true;
						}

						// match only reaches vertexCount when the search found no equal position,
						// so a new merged vertex is appended with this model's bit as its mask.
						if (match >= this.vertexCount) {
							this.vertexX[this.vertexCount] = x;
							this.vertexY[this.vertexCount] = y;
							this.vertexZ[this.vertexCount] = z;
							this.faceGroupMasks[this.vertexCount] = (short) (1 << modelIndex);
							this.vertexLabels[this.vertexCount] = model.vertexLabels != null ? model.vertexLabels[vertex] : -1;
							vertexRemap[vertex] = this.vertexCount++;
						}
					}
				}

				// Face attributes are copied in the source face order, so merged faces from one
				// model stay contiguous starting at faceStart.
				for (int face = 0; face < model.faceCount; ++face) {
					// For a model without alphas, the slot keeps the allocation default of 0.
					if (hasAlphas) {
						if (model.faceAlphas != null) {
							this.faceAlphas[this.faceCount] = model.faceAlphas[face];
						}
					}

					// A model without per-face priorities gives its faces its own defaultPriority.
					if (hasPriorities) {
						if (model.facePriorities != null) {
							this.facePriorities[this.faceCount] = model.facePriorities[face];
						} else {
							this.facePriorities[this.faceCount] = model.defaultPriority;
						}
					}

					if (hasShadows) {
						if (model.faceShadows != null) {
							this.faceShadows[this.faceCount] = model.faceShadows[face];
						}
					}

					if (hasTextures) {
						if (model.faceTextures != null) {
							this.faceTextures[this.faceCount] = model.faceTextures[face];
						} else {
							this.faceTextures[this.faceCount] = -1;
						}
					}

					if (hasLabels) {
						if (model.faceLabels != null) {
							this.faceLabels[this.faceCount] = model.faceLabels[face];
						} else {
							this.faceLabels[this.faceCount] = -1;
						}
					}

					// A face's texture coordinate index is shifted by its source vertex's offset
					// into the merged vertex's list. With offset 2, index 1 becomes 3. The result
					// is stored as a byte.
					if (model.texCoordCount > 0) {
						this.faceTexA[this.faceCount] = (byte) (model.faceTexA[face] + texCoordOffsets[model.faceVertexA[face]]);
						this.faceTexB[this.faceCount] = (byte) (model.faceTexB[face] + texCoordOffsets[model.faceVertexB[face]]);
						this.faceTexC[this.faceCount] = (byte) (model.faceTexC[face] + texCoordOffsets[model.faceVertexC[face]]);
					}

					// Indices go through vertexRemap and are narrowed to short, so merged vertex
					// indices are expected to fit in a short.
					this.faceVertexA[this.faceCount] = (short) vertexRemap[model.faceVertexA[face]];
					this.faceVertexB[this.faceCount] = (short) vertexRemap[model.faceVertexB[face]];
					this.faceVertexC[this.faceCount] = (short) vertexRemap[model.faceVertexC[face]];
					// The face records which source model it came from.
					this.faceRenderPasses[this.faceCount] = (short) (1 << modelIndex);
					this.faceColors[this.faceCount] = model.faceColors[face];
					++this.faceCount;
				}

				// Each texture record is recreated with its three vertex fields passed through
				// vertexRemap and its face reference offset by faceStart, the merged index of this
				// model's first face.
				if (model.textures != null) {
					int j = 0;

					while (true) {
						if (j >= model.textures.length) {
							break;
						}

						int vertexA = vertexRemap[model.textures[j].indexI * 1574738763];
						int vertexB = vertexRemap[model.textures[j].height * -1197121287];
						int vertexC = vertexRemap[model.textures[j].depth * 228163919];
						this.textures[textureCount] = model.textures[j].createChild(faceStart + model.textures[j].originX * 1233169037, vertexA, vertexB, vertexC, (byte) 7);
						++textureCount;
						++j;
					}
				}

				// Each attachment's vertex reference is passed through vertexRemap before the
				// record is recreated.
				if (model.attachments != null) {
					for (int j = 0; j < model.attachments.length; ++j) {
						int vertex = vertexRemap[model.attachments[j].originY * 1839835157];
						this.attachments[attachmentCount] = model.attachments[j].createNode(vertex, -971099616);
						++attachmentCount;
					}
				}
			}
		}

		// After merging, every stored vertex counts as used.
		this.usedVertexCount = this.vertexCount;
		// Coordinates are ordered by their keys, and texCoordStarts is then rebuilt as a running
		// sum of per-merged-vertex counts. With counts 2, 0, 3 the starts are 0, 2, 2.
		if (this.texCoordCount > 0) {
			ProjectionType.sortPairs(texCoordKeys, this.texU, this.texV, (byte) 33);
			int start = 0;

			for (int vertex = 0; vertex < this.vertexCount; ++vertex) {
				this.texCoordStarts[vertex] = start;
				start += texCoordCounts[vertex];
			}

		}

		// Third pass: faceIndex walks the merged faces in the same model order as the second pass.
		// It advances only when texture lookups are being copied, which is the only case that
		// reads it.
		int faceIndex = 0;

		for (int modelIndex = 0; modelIndex < modelCount; ++modelIndex) {
			int groupMask = 1 << modelIndex;
			MeshBuilder model2 = models[modelIndex];
			if (model2 != null) {
				if (hasTexLookup) {
					for (int face = 0; face < model2.faceCount; ++face) {
						if (model2.faceTexLookup != null) {
							this.faceTexLookup[faceIndex] = model2.faceTexLookup[face];
						} else {
							this.faceTexLookup[faceIndex] = -1;
						}

						// this.skinCount is still the number of skins copied from earlier models.
						// Adding it makes a lookup point at the merged skin slot. For example,
						// lookup 1 in the second model, after 4 earlier skins, becomes 5. This
						// only works because a model's lookups are adjusted before its own skins
						// are appended.
						if (this.faceTexLookup[faceIndex] > -1 && this.faceTexLookup[faceIndex] < 32766) {
							this.faceTexLookup[faceIndex] = (short) (this.faceTexLookup[faceIndex] + this.skinCount);
						}

						++faceIndex;
					}
				}

				// Skins are appended per model in order, matching the shift applied to texture
				// lookups just above.
				for (int skin = 0; skin < model2.skinCount; ++skin) {
					byte type = this.skinTypes[this.skinCount] = model2.skinTypes[skin];
					// Type 0 records store vertex indices, so each one is merged by position into
					// this mesh and the model's bit is ORed into that vertex's mask.
					if (type == 0) {
						this.skinVertexA[this.skinCount] = (short) this.mergeVertex(model2, model2.skinVertexA[skin], (short) groupMask);
						this.skinVertexB[this.skinCount] = (short) this.mergeVertex(model2, model2.skinVertexB[skin], (short) groupMask);
						this.skinVertexC[this.skinCount] = (short) this.mergeVertex(model2, model2.skinVertexC[skin], (short) groupMask);
					} else if (type >= 1 && type <= 3) {
						this.skinVertexA[this.skinCount] = model2.skinVertexA[skin];
						this.skinVertexB[this.skinCount] = model2.skinVertexB[skin];
						this.skinVertexC[this.skinCount] = model2.skinVertexC[skin];
						this.skinOffsetX[this.skinCount] = model2.skinOffsetX[skin];
						this.skinOffsetY[this.skinCount] = model2.skinOffsetY[skin];
						this.skinOffsetZ[this.skinCount] = model2.skinOffsetZ[skin];
						this.skinBoneA[this.skinCount] = model2.skinBoneA[skin];
						this.skinBoneB[this.skinCount] = model2.skinBoneB[skin];
						this.skinBoneC[this.skinCount] = model2.skinBoneC[skin];
					}

					// Type 2 also carries the two extra values.
					if (type == 2) {
						this.skinExtraA[this.skinCount] = model2.skinExtraA[skin];
						this.skinExtraB[this.skinCount] = model2.skinExtraB[skin];
					}

					++this.skinCount;
				}
			}
		}

	}

	/**
	 * Adds the offset to each filled vertex. Skin offsets are left untouched.
	 */
	public void translate(int offsetX, int offsetY, int offsetZ) {
		for (int i = 0; i < this.vertexCount; ++i) {
			this.vertexX[i] += offsetX;
			this.vertexY[i] += offsetY;
			this.vertexZ[i] += offsetZ;
		}

	}

	/**
	 * Decodes face indices as a strip. Each new index is the previous new index plus a signed
	 * delta from indices, and the low three bits of each types byte say how the triangle reuses
	 * the last one. The texture coordinate indices come from texCoords when bit 8 is set.
	 * usedVertexCount ends as the highest index seen plus one. The constructor sets it to -1
	 * first, so index 0 still registers.
	 */
	void decodeFaces(PacketBuffer indices, PacketBuffer types, PacketBuffer texCoords) {
		short vertexA = 0;
		short vertexB = 0;
		short vertexC = 0;
		short previous = 0;

		// A kind outside 1 to 4 writes no indices for that face and keeps the carried A, B and C
		// unchanged.
		for (int i = 0; i < this.faceCount; ++i) {
			int flags = types.readUnsignedByte(-1766242733);
			int kind = flags & 7;
			// Kind 1 reads three chained deltas. With previous 0 and deltas 2, 1, 1, the face is
			// 2, 3, 4 and previous becomes 4.
			if (kind == 1) {
				this.faceVertexA[i] = vertexA = (short) (previous + indices.readSmartB(-1307729028));
				this.faceVertexB[i] = vertexB = (short) (vertexA + indices.readSmartB(-1307729028));
				this.faceVertexC[i] = vertexC = (short) (vertexB + indices.readSmartB(-1307729028));
				previous = vertexC;
				if (vertexA > this.usedVertexCount) {
					this.usedVertexCount = vertexA;
				}

				if (vertexB > this.usedVertexCount) {
					this.usedVertexCount = vertexB;
				}

				if (vertexC > this.usedVertexCount) {
					this.usedVertexCount = vertexC;
				}
			}

			// Kind 2 keeps A, moves the old C into B and reads a new C. Continuing the example
			// with delta 1 gives 2, 4, 5. Only C needs checking against the maximum, because A and
			// B were already seen.
			if (kind == 2) {
				vertexB = vertexC;
				vertexC = (short) (previous + indices.readSmartB(-1307729028));
				previous = vertexC;
				this.faceVertexA[i] = vertexA;
				this.faceVertexB[i] = vertexB;
				this.faceVertexC[i] = vertexC;
				if (vertexC > this.usedVertexCount) {
					this.usedVertexCount = vertexC;
				}
			}

			// Kind 3 moves the old C into A, keeps B and reads a new C.
			if (kind == 3) {
				vertexA = vertexC;
				vertexC = (short) (previous + indices.readSmartB(-1307729028));
				previous = vertexC;
				this.faceVertexA[i] = vertexA;
				this.faceVertexB[i] = vertexB;
				this.faceVertexC[i] = vertexC;
				if (vertexC > this.usedVertexCount) {
					this.usedVertexCount = vertexC;
				}
			}

			// Kind 4 swaps A and B, which flips the winding, and reads a new C.
			if (kind == 4) {
				short swap = vertexA;
				vertexA = vertexB;
				vertexB = swap;
				vertexC = (short) (previous + indices.readSmartB(-1307729028));
				previous = vertexC;
				this.faceVertexA[i] = vertexA;
				this.faceVertexB[i] = vertexB;
				this.faceVertexC[i] = vertexC;
				if (vertexC > this.usedVertexCount) {
					this.usedVertexCount = vertexC;
				}
			}

			// Texture coordinate indices are read only when the mesh has coordinates at all and
			// the face's bit 8 is set. Otherwise the face keeps its earlier values.
			if (this.texCoordCount > 0 && (flags & 8) != 0) {
				this.faceTexA[i] = (byte) texCoords.readUnsignedByte(550566977);
				this.faceTexB[i] = (byte) texCoords.readUnsignedByte(1948880533);
				this.faceTexC[i] = (byte) texCoords.readUnsignedByte(-1514516039);
			}
		}

		// Turns the highest index into a count. A top index of 9 gives 10.
		++this.usedVertexCount;
	}

	/**
	 * Reads each skin record's fields from separate section cursors according to its type, which
	 * was read earlier into skinTypes. Each buffer is consumed in record order, so the cursors
	 * must already sit at their section starts.
	 */
	void decodeVertexSkins(PacketBuffer simpleBuffer, PacketBuffer complexBuffer, PacketBuffer offsetBuffer, PacketBuffer boneABuffer, PacketBuffer boneBBuffer, PacketBuffer boneCBuffer) {
		for (int i = 0; i < this.skinCount; ++i) {
			// Masking reads the stored byte as 0 to 255, so negative bytes do not match types 0 to
			// 3 and read nothing.
			int type = this.skinTypes[i] & 255;
			if (type == 0) {
				this.skinVertexA[i] = (short) simpleBuffer.readUnsignedShort(-1207314256);
				this.skinVertexB[i] = (short) simpleBuffer.readUnsignedShort(-1207314256);
				this.skinVertexC[i] = (short) simpleBuffer.readUnsignedShort(-1207314256);
			}

			if (type == 1) {
				this.skinVertexA[i] = (short) complexBuffer.readUnsignedShort(-1207314256);
				this.skinVertexB[i] = (short) complexBuffer.readUnsignedShort(-1207314256);
				this.skinVertexC[i] = (short) complexBuffer.readUnsignedShort(-1207314256);
				// Offset width depends on modelVersion: below 14, three unsigned shorts (6 bytes);
				// at 14, short, medium, short (7 bytes); at 15 and above, three mediums (9 bytes).
				// These widths match skinPositionSize in the constructor.
				if (this.modelVersion < 15) {
					this.skinOffsetX[i] = offsetBuffer.readUnsignedShort(-1207314256);
					if (this.modelVersion < 14) {
						this.skinOffsetY[i] = offsetBuffer.readUnsignedShort(-1207314256);
					} else {
						this.skinOffsetY[i] = offsetBuffer.readMedium(-1108087638);
					}

					this.skinOffsetZ[i] = offsetBuffer.readUnsignedShort(-1207314256);
				} else {
					this.skinOffsetX[i] = offsetBuffer.readMedium(31897383);
					this.skinOffsetY[i] = offsetBuffer.readMedium(-1885750114);
					this.skinOffsetZ[i] = offsetBuffer.readMedium(-541038988);
				}

				// The three bone values come from their own sections, one byte each per complex
				// record.
				this.skinBoneA[i] = boneABuffer.readByte(1693432295);
				this.skinBoneB[i] = boneBBuffer.readByte(640887746);
				this.skinBoneC[i] = boneCBuffer.readByte(-1312219519);
			}

			if (type == 2) {
				this.skinVertexA[i] = (short) complexBuffer.readUnsignedShort(-1207314256);
				this.skinVertexB[i] = (short) complexBuffer.readUnsignedShort(-1207314256);
				this.skinVertexC[i] = (short) complexBuffer.readUnsignedShort(-1207314256);
				if (this.modelVersion < 15) {
					this.skinOffsetX[i] = offsetBuffer.readUnsignedShort(-1207314256);
					if (this.modelVersion < 14) {
						this.skinOffsetY[i] = offsetBuffer.readUnsignedShort(-1207314256);
					} else {
						this.skinOffsetY[i] = offsetBuffer.readMedium(-1630423720);
					}

					this.skinOffsetZ[i] = offsetBuffer.readUnsignedShort(-1207314256);
				} else {
					this.skinOffsetX[i] = offsetBuffer.readMedium(-2096859922);
					this.skinOffsetY[i] = offsetBuffer.readMedium(1727353909);
					this.skinOffsetZ[i] = offsetBuffer.readMedium(-2073373761);
				}

				this.skinBoneA[i] = boneABuffer.readByte(615355544);
				this.skinBoneB[i] = boneBBuffer.readByte(176212485);
				this.skinBoneC[i] = boneCBuffer.readByte(-144961421);
				// Type 2 reads two more bytes from the bone C section. That is why the constructor
				// sizes that section as complexSkinCount plus twice extraSkinCount.
				this.skinExtraA[i] = boneCBuffer.readByte(1458134418);
				this.skinExtraB[i] = boneCBuffer.readByte(306968758);
			}

			if (type == 3) {
				this.skinVertexA[i] = (short) complexBuffer.readUnsignedShort(-1207314256);
				this.skinVertexB[i] = (short) complexBuffer.readUnsignedShort(-1207314256);
				this.skinVertexC[i] = (short) complexBuffer.readUnsignedShort(-1207314256);
				if (this.modelVersion < 15) {
					this.skinOffsetX[i] = offsetBuffer.readUnsignedShort(-1207314256);
					if (this.modelVersion < 14) {
						this.skinOffsetY[i] = offsetBuffer.readUnsignedShort(-1207314256);
					} else {
						this.skinOffsetY[i] = offsetBuffer.readMedium(1160785889);
					}

					this.skinOffsetZ[i] = offsetBuffer.readUnsignedShort(-1207314256);
				} else {
					this.skinOffsetX[i] = offsetBuffer.readMedium(-1800066577);
					this.skinOffsetY[i] = offsetBuffer.readMedium(1789139122);
					this.skinOffsetZ[i] = offsetBuffer.readMedium(-1799146189);
				}

				this.skinBoneA[i] = boneABuffer.readByte(1284000254);
				this.skinBoneB[i] = boneBBuffer.readByte(1809771006);
				this.skinBoneC[i] = boneCBuffer.readByte(2062743076);
			}
		}

	}

	/**
	 * Buckets vertex indices by vertexLabels in two passes, like a counting sort. The first counts
	 * each label and finds the largest. The second fills arrays sized by those counts. Labels must
	 * be below 400 and vertexLabels must be present. Negative labels are skipped. With labels 2,
	 * -1, 0, 2 the result is {2}, {}, {0, 3}. Without any labels it returns one empty group.
	 */
	public int[][] groupVerticesByLabel(boolean all) {
		int[] counts = new int[400];
		int maxLabel = 0;
		// With all false, only indices below usedVertexCount are grouped.
		int limit = all ? this.vertexCount : this.usedVertexCount;

		int i;
		int label;
		for (i = 0; i < limit; ++i) {
			label = this.vertexLabels[i];
			if (label >= 0) {
				++counts[label];
				if (label > maxLabel) {
					maxLabel = label;
				}
			}
		}

		// There is one group per label from 0 to maxLabel, including labels that no vertex has,
		// which get empty arrays.
		int[][] groups = new int[maxLabel + 1][];

		// counts is reset so it can serve as the fill cursor for each group.
		for (i = 0; i <= maxLabel; ++i) {
			groups[i] = new int[counts[i]];
			counts[i] = 0;
		}

		for (i = 0; i < limit; ++i) {
			label = this.vertexLabels[i];
			if (label >= 0) {
				groups[label][counts[label]++] = i;
			}
		}

		return groups;
	}

	/**
	 * Multiplies coordinates by factor and truncates toward zero with the int cast, so 7 × 0.5
	 * gives 3 and -7 × 0.5 gives -3.
	 */
	public void scaleVertices(float factor) {
		for (int i = 0; i < this.vertexCount; ++i) {
			this.vertexX[i] = (int) ((float) this.vertexX[i] * factor);
			this.vertexY[i] = (int) ((float) this.vertexY[i] * factor);
			this.vertexZ[i] = (int) ((float) this.vertexZ[i] * factor);
		}

		// The loop runs over the skin offset arrays' full length, not skinCount, and it reads
		// skinTypes at the same indices.
		if (this.skinCount > 0 && this.skinOffsetX != null) {
			for (int i = 0; i < this.skinOffsetX.length; ++i) {
				this.skinOffsetX[i] = (int) ((float) this.skinOffsetX[i] * factor);
				this.skinOffsetY[i] = (int) ((float) this.skinOffsetY[i] * factor);
				// For type 1 records the Z offset is left unscaled, while X and Y are scaled.
				if (this.skinTypes[i] != 1) {
					this.skinOffsetZ[i] = (int) ((float) this.skinOffsetZ[i] * factor);
				}
			}
		}

	}

	/**
	 * Appends a type 0 record with three vertex indices and returns its index as a byte. The 255
	 * limit keeps the index within one unsigned byte. Indices 128 to 254 come back negative and
	 * can be recovered with & 255.
	 */
	public byte addTriangle(short vertexA, short vertexB, short vertexC) {
		if (this.skinCount >= 255) {
			throw new IllegalStateException();
		} else {
			this.skinTypes[this.skinCount] = 0;
			this.skinVertexA[this.skinCount] = vertexA;
			this.skinVertexB[this.skinCount] = vertexB;
			this.skinVertexC[this.skinCount] = vertexC;
			return (byte) this.skinCount++;
		}
	}

	/**
	 * Appends a type 3 record with vertices, offsets and bone values. The skin offset and bone
	 * arrays must exist, which the capacity constructor ensures when skinCapacity is positive.
	 */
	public byte addTexturedTriangle(short vertexA, short vertexB, short vertexC, short offsetX, short offsetY, short offsetZ, byte boneA, byte boneB, byte boneC) {
		if (this.skinCount >= 255) {
			throw new IllegalStateException();
		} else {
			this.skinTypes[this.skinCount] = 3;
			this.skinVertexA[this.skinCount] = vertexA;
			this.skinVertexB[this.skinCount] = vertexB;
			this.skinVertexC[this.skinCount] = vertexC;
			this.skinOffsetX[this.skinCount] = offsetX;
			this.skinOffsetY[this.skinCount] = offsetY;
			this.skinOffsetZ[this.skinCount] = offsetZ;
			this.skinBoneA[this.skinCount] = boneA;
			this.skinBoneB[this.skinCount] = boneB;
			this.skinBoneC[this.skinCount] = boneC;
			return (byte) this.skinCount++;
		}
	}

	/**
	 * Does the same label bucketing as groupVerticesByLabel, with the same 400-label limit and the
	 * same treatment of all.
	 */
	public int[][] listVertexGroups(boolean all) {
		int[] counts = new int[400];
		int maxLabel = 0;
		int limit = all ? this.vertexCount : this.usedVertexCount;

		int i;
		int label;
		for (i = 0; i < limit; ++i) {
			label = this.vertexLabels[i];
			if (label >= 0) {
				++counts[label];
				if (label > maxLabel) {
					maxLabel = label;
				}
			}
		}

		int[][] groups = new int[maxLabel + 1][];

		for (i = 0; i <= maxLabel; ++i) {
			groups[i] = new int[counts[i]];
			counts[i] = 0;
		}

		for (i = 0; i < limit; ++i) {
			label = this.vertexLabels[i];
			if (label >= 0) {
				groups[label][counts[label]++] = i;
			}
		}

		return groups;
	}

	/**
	 * Returns the first vertex at exactly x, y, z, or appends one and returns its index. The
	 * appended vertex's label slot is not written, and the arrays must have room.
	 */
	public int findOrAddVertex(int x, int y, int z) {
		for (int i = 0; i < this.vertexCount; ++i) {
			if (this.vertexX[i] == x && this.vertexY[i] == y && this.vertexZ[i] == z) {
				return i;
			}
		}

		this.vertexX[this.vertexCount] = x;
		this.vertexY[this.vertexCount] = y;
		this.vertexZ[this.vertexCount] = z;
		// The new vertex becomes the last used one.
		this.usedVertexCount = this.vertexCount + 1;
		return this.vertexCount++;
	}

	/**
	 * Buckets billboard indices by a label taken from each billboard's width field, using the same
	 * counting scheme as the vertex grouping methods. Labels must be below 256 and billboards must
	 * be non-null.
	 */
	public int[][] groupBillboardsByLabel() {
		int[] counts = new int[256];
		int maxLabel = 0;

		int label;
		for (int i = 0; i < this.billboards.length; ++i) {
			label = this.billboards[i].width * -1753780223;
			if (label >= 0) {
				++counts[label];
				if (label > maxLabel) {
					maxLabel = label;
				}
			}
		}

		int[][] groups = new int[maxLabel + 1][];

		for (label = 0; label <= maxLabel; ++label) {
			groups[label] = new int[counts[label]];
			counts[label] = 0;
		}

		for (int i = 0; i < this.billboards.length; ++i) {
			int billboardLabel = this.billboards[i].width * -1753780223;
			if (billboardLabel >= 0) {
				groups[billboardLabel][counts[billboardLabel]++] = i;
			}
		}

		return groups;
	}

	/**
	 * Does the same label bucketing as groupVerticesByLabel.
	 */
	public int[][] collectVertexGroups(boolean all) {
		int[] counts = new int[400];
		int maxLabel = 0;
		int limit = all ? this.vertexCount : this.usedVertexCount;

		int i;
		for (i = 0; i < limit; ++i) {
			int label = this.vertexLabels[i];
			if (label >= 0) {
				++counts[label];
				if (label > maxLabel) {
					maxLabel = label;
				}
			}
		}

		int[][] groups = new int[maxLabel + 1][];

		for (i = 0; i <= maxLabel; ++i) {
			groups[i] = new int[counts[i]];
			counts[i] = 0;
		}

		for (i = 0; i < limit; ++i) {
			int label = this.vertexLabels[i];
			if (label >= 0) {
				groups[label][counts[label]++] = i;
			}
		}

		return groups;
	}

	/**
	 * Replaces every face texture equal to from with to. Nothing happens when the mesh has no face
	 * textures.
	 */
	public void replaceTextures(short from, short to) {
		if (this.faceTextures != null) {
			for (int i = 0; i < this.faceCount; ++i) {
				if (this.faceTextures[i] == from) {
					this.faceTextures[i] = to;
				}
			}

		}
	}

	/**
	 * Does the same in-place offset as translate.
	 */
	public void translateVertices(int offsetX, int offsetY, int offsetZ) {
		for (int i = 0; i < this.vertexCount; ++i) {
			this.vertexX[i] += offsetX;
			this.vertexY[i] += offsetY;
			this.vertexZ[i] += offsetZ;
		}

	}

	/**
	 * Replaces every face color equal to from with to. faceColors exists for every constructor.
	 */
	public void replaceFaceColors(short from, short to) {
		for (int i = 0; i < this.faceCount; ++i) {
			if (this.faceColors[i] == from) {
				this.faceColors[i] = to;
			}
		}

	}

	/**
	 * Multiplies coordinates by 2 to the power bits through a left shift; bits 2 turns 5 into 20.
	 * Skin offsets are shifted too, except Z for type 1 records.
	 */
	public void shiftLeft(int bits) {
		for (int i = 0; i < this.vertexCount; ++i) {
			this.vertexX[i] <<= bits;
			this.vertexY[i] <<= bits;
			this.vertexZ[i] <<= bits;
		}

		if (this.skinCount > 0 && this.skinOffsetX != null) {
			for (int i = 0; i < this.skinOffsetX.length; ++i) {
				this.skinOffsetX[i] <<= bits;
				this.skinOffsetY[i] <<= bits;
				if (this.skinTypes[i] != 1) {
					this.skinOffsetZ[i] <<= bits;
				}
			}
		}

	}

	/**
	 * Does the same truncating float scale as scaleVertices.
	 */
	public void scale(float factor) {
		for (int i = 0; i < this.vertexCount; ++i) {
			this.vertexX[i] = (int) ((float) this.vertexX[i] * factor);
			this.vertexY[i] = (int) ((float) this.vertexY[i] * factor);
			this.vertexZ[i] = (int) ((float) this.vertexZ[i] * factor);
		}

		if (this.skinCount > 0 && this.skinOffsetX != null) {
			for (int i = 0; i < this.skinOffsetX.length; ++i) {
				this.skinOffsetX[i] = (int) ((float) this.skinOffsetX[i] * factor);
				this.skinOffsetY[i] = (int) ((float) this.skinOffsetY[i] * factor);
				if (this.skinTypes[i] != 1) {
					this.skinOffsetZ[i] = (int) ((float) this.skinOffsetZ[i] * factor);
				}
			}
		}

	}

	/**
	 * Returns null when the archive gives no data for the group and file. Otherwise it decodes the
	 * bytes.
	 */
	public static MeshBuilder loadFromStore(Archive archive, int group, int file) {
		byte[] data = archive.getData(group, file, (byte) 64);
		return data == null ? null : new MeshBuilder(data);
	}

	/**
	 * Does the same replacement as replaceTextures.
	 */
	public void replaceTexturesAlt(short from, short to) {
		if (this.faceTextures != null) {
			for (int i = 0; i < this.faceCount; ++i) {
				if (this.faceTextures[i] == from) {
					this.faceTextures[i] = to;
				}
			}

		}
	}

	/**
	 * Does the same label bucketing as groupVerticesByLabel.
	 */
	public int[][] indexVertexGroups(boolean all) {
		int[] counts = new int[400];
		int maxLabel = 0;
		int limit = all ? this.vertexCount : this.usedVertexCount;

		int i;
		int label;
		for (i = 0; i < limit; ++i) {
			label = this.vertexLabels[i];
			if (label >= 0) {
				++counts[label];
				if (label > maxLabel) {
					maxLabel = label;
				}
			}
		}

		int[][] groups = new int[maxLabel + 1][];

		for (i = 0; i <= maxLabel; ++i) {
			groups[i] = new int[counts[i]];
			counts[i] = 0;
		}

		for (i = 0; i < limit; ++i) {
			label = this.vertexLabels[i];
			if (label >= 0) {
				groups[label][counts[label]++] = i;
			}
		}

		return groups;
	}

	/**
	 * Uses the same strip decoding as decodeFaces.
	 */
	void decodeFacesLegacy(PacketBuffer indices, PacketBuffer types, PacketBuffer texCoords) {
		short vertexA = 0;
		short vertexB = 0;
		short vertexC = 0;
		short previous = 0;

		for (int i = 0; i < this.faceCount; ++i) {
			int flags = types.readUnsignedByte(460382795);
			int kind = flags & 7;
			if (kind == 1) {
				this.faceVertexA[i] = vertexA = (short) (previous + indices.readSmartB(-1307729028));
				this.faceVertexB[i] = vertexB = (short) (vertexA + indices.readSmartB(-1307729028));
				this.faceVertexC[i] = vertexC = (short) (vertexB + indices.readSmartB(-1307729028));
				previous = vertexC;
				if (vertexA > this.usedVertexCount) {
					this.usedVertexCount = vertexA;
				}

				if (vertexB > this.usedVertexCount) {
					this.usedVertexCount = vertexB;
				}

				if (vertexC > this.usedVertexCount) {
					this.usedVertexCount = vertexC;
				}
			}

			if (kind == 2) {
				vertexB = vertexC;
				vertexC = (short) (previous + indices.readSmartB(-1307729028));
				previous = vertexC;
				this.faceVertexA[i] = vertexA;
				this.faceVertexB[i] = vertexB;
				this.faceVertexC[i] = vertexC;
				if (vertexC > this.usedVertexCount) {
					this.usedVertexCount = vertexC;
				}
			}

			if (kind == 3) {
				vertexA = vertexC;
				vertexC = (short) (previous + indices.readSmartB(-1307729028));
				previous = vertexC;
				this.faceVertexA[i] = vertexA;
				this.faceVertexB[i] = vertexB;
				this.faceVertexC[i] = vertexC;
				if (vertexC > this.usedVertexCount) {
					this.usedVertexCount = vertexC;
				}
			}

			if (kind == 4) {
				short swap = vertexA;
				vertexA = vertexB;
				vertexB = swap;
				vertexC = (short) (previous + indices.readSmartB(-1307729028));
				previous = vertexC;
				this.faceVertexA[i] = vertexA;
				this.faceVertexB[i] = vertexB;
				this.faceVertexC[i] = vertexC;
				if (vertexC > this.usedVertexCount) {
					this.usedVertexCount = vertexC;
				}
			}

			if (this.texCoordCount > 0 && (flags & 8) != 0) {
				this.faceTexA[i] = (byte) texCoords.readUnsignedByte(938888914);
				this.faceTexB[i] = (byte) texCoords.readUnsignedByte(463382505);
				this.faceTexC[i] = (byte) texCoords.readUnsignedByte(1899788128);
			}
		}

		++this.usedVertexCount;
	}

	/**
	 * Uses the same per-type skin decoding as decodeVertexSkins.
	 */
	void decodeVertexSkinsLegacy(PacketBuffer simpleBuffer, PacketBuffer complexBuffer, PacketBuffer offsetBuffer, PacketBuffer boneABuffer, PacketBuffer boneBBuffer, PacketBuffer boneCBuffer) {
		for (int i = 0; i < this.skinCount; ++i) {
			int type = this.skinTypes[i] & 255;
			if (type == 0) {
				this.skinVertexA[i] = (short) simpleBuffer.readUnsignedShort(-1207314256);
				this.skinVertexB[i] = (short) simpleBuffer.readUnsignedShort(-1207314256);
				this.skinVertexC[i] = (short) simpleBuffer.readUnsignedShort(-1207314256);
			}

			if (type == 1) {
				this.skinVertexA[i] = (short) complexBuffer.readUnsignedShort(-1207314256);
				this.skinVertexB[i] = (short) complexBuffer.readUnsignedShort(-1207314256);
				this.skinVertexC[i] = (short) complexBuffer.readUnsignedShort(-1207314256);
				if (this.modelVersion < 15) {
					this.skinOffsetX[i] = offsetBuffer.readUnsignedShort(-1207314256);
					if (this.modelVersion < 14) {
						this.skinOffsetY[i] = offsetBuffer.readUnsignedShort(-1207314256);
					} else {
						this.skinOffsetY[i] = offsetBuffer.readMedium(378334707);
					}

					this.skinOffsetZ[i] = offsetBuffer.readUnsignedShort(-1207314256);
				} else {
					this.skinOffsetX[i] = offsetBuffer.readMedium(312108989);
					this.skinOffsetY[i] = offsetBuffer.readMedium(-1735755729);
					this.skinOffsetZ[i] = offsetBuffer.readMedium(976720651);
				}

				this.skinBoneA[i] = boneABuffer.readByte(-797009164);
				this.skinBoneB[i] = boneBBuffer.readByte(1962277426);
				this.skinBoneC[i] = boneCBuffer.readByte(-905621471);
			}

			if (type == 2) {
				this.skinVertexA[i] = (short) complexBuffer.readUnsignedShort(-1207314256);
				this.skinVertexB[i] = (short) complexBuffer.readUnsignedShort(-1207314256);
				this.skinVertexC[i] = (short) complexBuffer.readUnsignedShort(-1207314256);
				if (this.modelVersion < 15) {
					this.skinOffsetX[i] = offsetBuffer.readUnsignedShort(-1207314256);
					if (this.modelVersion < 14) {
						this.skinOffsetY[i] = offsetBuffer.readUnsignedShort(-1207314256);
					} else {
						this.skinOffsetY[i] = offsetBuffer.readMedium(-1790207862);
					}

					this.skinOffsetZ[i] = offsetBuffer.readUnsignedShort(-1207314256);
				} else {
					this.skinOffsetX[i] = offsetBuffer.readMedium(-1382125638);
					this.skinOffsetY[i] = offsetBuffer.readMedium(1849367823);
					this.skinOffsetZ[i] = offsetBuffer.readMedium(-1459105199);
				}

				this.skinBoneA[i] = boneABuffer.readByte(2096283645);
				this.skinBoneB[i] = boneBBuffer.readByte(1483193531);
				this.skinBoneC[i] = boneCBuffer.readByte(1934940238);
				this.skinExtraA[i] = boneCBuffer.readByte(-1825955725);
				this.skinExtraB[i] = boneCBuffer.readByte(281367860);
			}

			if (type == 3) {
				this.skinVertexA[i] = (short) complexBuffer.readUnsignedShort(-1207314256);
				this.skinVertexB[i] = (short) complexBuffer.readUnsignedShort(-1207314256);
				this.skinVertexC[i] = (short) complexBuffer.readUnsignedShort(-1207314256);
				if (this.modelVersion < 15) {
					this.skinOffsetX[i] = offsetBuffer.readUnsignedShort(-1207314256);
					if (this.modelVersion < 14) {
						this.skinOffsetY[i] = offsetBuffer.readUnsignedShort(-1207314256);
					} else {
						this.skinOffsetY[i] = offsetBuffer.readMedium(-192706055);
					}

					this.skinOffsetZ[i] = offsetBuffer.readUnsignedShort(-1207314256);
				} else {
					this.skinOffsetX[i] = offsetBuffer.readMedium(1397513497);
					this.skinOffsetY[i] = offsetBuffer.readMedium(2110007305);
					this.skinOffsetZ[i] = offsetBuffer.readMedium(-323584287);
				}

				this.skinBoneA[i] = boneABuffer.readByte(-1476955577);
				this.skinBoneB[i] = boneBBuffer.readByte(-2015921839);
				this.skinBoneC[i] = boneCBuffer.readByte(-414291885);
			}
		}

	}

	/**
	 * Same load-or-null behavior as loadFromStore.
	 */
	public static MeshBuilder loadFromIndex(Archive archive, int group, int file) {
		byte[] data = archive.getData(group, file, (byte) 64);
		return data == null ? null : new MeshBuilder(data);
	}

	/**
	 * Same lookup-or-append as findOrAddVertex.
	 */
	public int findOrAddVertexAlt(int x, int y, int z) {
		for (int i = 0; i < this.vertexCount; ++i) {
			if (this.vertexX[i] == x && this.vertexY[i] == y && this.vertexZ[i] == z) {
				return i;
			}
		}

		this.vertexX[this.vertexCount] = x;
		this.vertexY[this.vertexCount] = y;
		this.vertexZ[this.vertexCount] = z;
		this.usedVertexCount = this.vertexCount + 1;
		return this.vertexCount++;
	}

	/**
	 * Writes one face at faceCount and returns its index. faceAlphas, faceTexLookup, faceShadows
	 * and faceTextures must all be present, as they are with the capacity constructor.
	 */
	public int addFaceDetailed(int vertexA, int vertexB, int vertexC, byte alpha, byte texLookup, short color, byte shadow, short texture) {
		this.faceVertexA[this.faceCount] = (short) vertexA;
		this.faceVertexB[this.faceCount] = (short) vertexB;
		this.faceVertexC[this.faceCount] = (short) vertexC;
		this.faceAlphas[this.faceCount] = alpha;
		// The byte is widened to short, so values above 127 passed as a byte are stored negative.
		this.faceTexLookup[this.faceCount] = texLookup;
		this.faceColors[this.faceCount] = color;
		this.faceShadows[this.faceCount] = shadow;
		this.faceTextures[this.faceCount] = texture;
		return this.faceCount++;
	}

	/**
	 * Does the same append of a type 0 record as addTriangle.
	 */
	public byte addTriangleFlat(short vertexA, short vertexB, short vertexC) {
		if (this.skinCount >= 255) {
			throw new IllegalStateException();
		} else {
			this.skinTypes[this.skinCount] = 0;
			this.skinVertexA[this.skinCount] = vertexA;
			this.skinVertexB[this.skinCount] = vertexB;
			this.skinVertexC[this.skinCount] = vertexC;
			return (byte) this.skinCount++;
		}
	}

	/**
	 * Also appends a type 0 record, like addTriangle.
	 */
	public byte addTriangleTextured(short vertexA, short vertexB, short vertexC) {
		if (this.skinCount >= 255) {
			throw new IllegalStateException();
		} else {
			this.skinTypes[this.skinCount] = 0;
			this.skinVertexA[this.skinCount] = vertexA;
			this.skinVertexB[this.skinCount] = vertexB;
			this.skinVertexC[this.skinCount] = vertexC;
			return (byte) this.skinCount++;
		}
	}

	/**
	 * Also appends a type 0 record, like addTriangle.
	 */
	public byte addTriangleShaded(short vertexA, short vertexB, short vertexC) {
		if (this.skinCount >= 255) {
			throw new IllegalStateException();
		} else {
			this.skinTypes[this.skinCount] = 0;
			this.skinVertexA[this.skinCount] = vertexA;
			this.skinVertexB[this.skinCount] = vertexB;
			this.skinVertexC[this.skinCount] = vertexC;
			return (byte) this.skinCount++;
		}
	}

	/**
	 * Does the same append of a type 3 record as addTexturedTriangle.
	 */
	public byte addTexturedTriangleAlt(short vertexA, short vertexB, short vertexC, short offsetX, short offsetY, short offsetZ, byte boneA, byte boneB, byte boneC) {
		if (this.skinCount >= 255) {
			throw new IllegalStateException();
		} else {
			this.skinTypes[this.skinCount] = 3;
			this.skinVertexA[this.skinCount] = vertexA;
			this.skinVertexB[this.skinCount] = vertexB;
			this.skinVertexC[this.skinCount] = vertexC;
			this.skinOffsetX[this.skinCount] = offsetX;
			this.skinOffsetY[this.skinCount] = offsetY;
			this.skinOffsetZ[this.skinCount] = offsetZ;
			this.skinBoneA[this.skinCount] = boneA;
			this.skinBoneB[this.skinCount] = boneB;
			this.skinBoneC[this.skinCount] = boneC;
			return (byte) this.skinCount++;
		}
	}

	/**
	 * Buckets face indices by faceLabels with the counting scheme used for vertices. Labels must
	 * be below 256, faceLabels must be present, and negative labels are skipped.
	 */
	public int[][] groupFacesByLabel() {
		int[] counts = new int[256];
		int maxLabel = 0;

		int label;
		for (int i = 0; i < this.faceCount; ++i) {
			label = this.faceLabels[i];
			if (label >= 0) {
				++counts[label];
				if (label > maxLabel) {
					maxLabel = label;
				}
			}
		}

		int[][] groups = new int[maxLabel + 1][];

		for (label = 0; label <= maxLabel; ++label) {
			groups[label] = new int[counts[label]];
			counts[label] = 0;
		}

		for (int i = 0; i < this.faceCount; ++i) {
			int faceLabel = this.faceLabels[i];
			if (faceLabel >= 0) {
				groups[faceLabel][counts[faceLabel]++] = i;
			}
		}

		return groups;
	}

	/**
	 * Same load-or-null behavior as loadFromStore.
	 */
	public static MeshBuilder load(Archive archive, int group, int file) {
		byte[] data = archive.getData(group, file, (byte) 64);
		return data == null ? null : new MeshBuilder(data);
	}

	/**
	 * Does the same face write as addFaceDetailed.
	 */
	public int addFaceDetailedAlt(int vertexA, int vertexB, int vertexC, byte alpha, byte texLookup, short color, byte shadow, short texture) {
		this.faceVertexA[this.faceCount] = (short) vertexA;
		this.faceVertexB[this.faceCount] = (short) vertexB;
		this.faceVertexC[this.faceCount] = (short) vertexC;
		this.faceAlphas[this.faceCount] = alpha;
		this.faceTexLookup[this.faceCount] = texLookup;
		this.faceColors[this.faceCount] = color;
		this.faceShadows[this.faceCount] = shadow;
		this.faceTextures[this.faceCount] = texture;
		return this.faceCount++;
	}

	/**
	 * Does the same face bucketing as groupFacesByLabel.
	 */
	public int[][] collectFaceGroups() {
		int[] counts = new int[256];
		int maxLabel = 0;

		for (int i = 0; i < this.faceCount; ++i) {
			int label = this.faceLabels[i];
			if (label >= 0) {
				++counts[label];
				if (label > maxLabel) {
					maxLabel = label;
				}
			}
		}

		int[][] groups = new int[maxLabel + 1][];

		for (int label = 0; label <= maxLabel; ++label) {
			groups[label] = new int[counts[label]];
			counts[label] = 0;
		}

		for (int i = 0; i < this.faceCount; ++i) {
			int label = this.faceLabels[i];
			if (label >= 0) {
				groups[label][counts[label]++] = i;
			}
		}

		return groups;
	}

	/**
	 * Does the same face bucketing as groupFacesByLabel.
	 */
	public int[][] indexFaceGroups() {
		int[] counts = new int[256];
		int maxLabel = 0;

		for (int i = 0; i < this.faceCount; ++i) {
			int label = this.faceLabels[i];
			if (label >= 0) {
				++counts[label];
				if (label > maxLabel) {
					maxLabel = label;
				}
			}
		}

		int[][] groups = new int[maxLabel + 1][];

		for (int label = 0; label <= maxLabel; ++label) {
			groups[label] = new int[counts[label]];
			counts[label] = 0;
		}

		for (int i = 0; i < this.faceCount; ++i) {
			int label = this.faceLabels[i];
			if (label >= 0) {
				groups[label][counts[label]++] = i;
			}
		}

		return groups;
	}

	/**
	 * Same lookup-or-append as findOrAddVertex.
	 */
	public int addVertexIfAbsent(int x, int y, int z) {
		for (int i = 0; i < this.vertexCount; ++i) {
			if (this.vertexX[i] == x && this.vertexY[i] == y && this.vertexZ[i] == z) {
				return i;
			}
		}

		this.vertexX[this.vertexCount] = x;
		this.vertexY[this.vertexCount] = y;
		this.vertexZ[this.vertexCount] = z;
		this.usedVertexCount = this.vertexCount + 1;
		return this.vertexCount++;
	}

	/**
	 * Does the same replacement as replaceTextures.
	 */
	public void remapFaceTextures(short from, short to) {
		if (this.faceTextures != null) {
			for (int i = 0; i < this.faceCount; ++i) {
				if (this.faceTextures[i] == from) {
					this.faceTextures[i] = to;
				}
			}

		}
	}

	/**
	 * Does the same in-place offset as translate.
	 */
	public void offsetVertices(int offsetX, int offsetY, int offsetZ) {
		for (int i = 0; i < this.vertexCount; ++i) {
			this.vertexX[i] += offsetX;
			this.vertexY[i] += offsetY;
			this.vertexZ[i] += offsetZ;
		}

	}

	/**
	 * Does the same in-place offset as translate.
	 */
	public void moveVertices(int offsetX, int offsetY, int offsetZ) {
		for (int i = 0; i < this.vertexCount; ++i) {
			this.vertexX[i] += offsetX;
			this.vertexY[i] += offsetY;
			this.vertexZ[i] += offsetZ;
		}

	}

	/**
	 * Same load-or-null behavior as loadFromStore.
	 */
	public static MeshBuilder loadModel(Archive archive, int group, int file) {
		byte[] data = archive.getData(group, file, (byte) 64);
		return data == null ? null : new MeshBuilder(data);
	}

	// Angles index the fixed-point trig tables; results are shifted back by 14 bits.
	public void rotate(int pitch, int yaw, int roll) {
		// Rotations run in the order roll in the x/y plane, then pitch in y/z, then yaw in x/z.
		// Because rotations do not commute, changing the order changes the result. A zero angle
		// skips its pass.
		if (roll != 0) {
			int sin = TrigTable.sine[roll];
			int cos = TrigTable.cosine[roll];
			for (int i = 0; i < this.vertexCount; ++i) {
				// The new x is held in a temporary, because the next line still needs the old x.
				int x = this.vertexY[i] * sin + this.vertexX[i] * cos >> 14;
				this.vertexY[i] = this.vertexY[i] * cos - this.vertexX[i] * sin >> 14;
				this.vertexX[i] = x;
			}
		}

		// Pitch keeps the new y in a temporary while z is computed from the old y.
		if (pitch != 0) {
			int sin = TrigTable.sine[pitch];
			int cos = TrigTable.cosine[pitch];
			for (int i = 0; i < this.vertexCount; ++i) {
				int y = this.vertexY[i] * cos - this.vertexZ[i] * sin >> 14;
				this.vertexZ[i] = this.vertexY[i] * sin + this.vertexZ[i] * cos >> 14;
				this.vertexY[i] = y;
			}
		}

		// Yaw works in the x/z plane, again keeping the old x until z is updated.
		if (yaw != 0) {
			int sin = TrigTable.sine[yaw];
			int cos = TrigTable.cosine[yaw];
			for (int i = 0; i < this.vertexCount; ++i) {
				int x = this.vertexZ[i] * sin + this.vertexX[i] * cos >> 14;
				this.vertexZ[i] = this.vertexZ[i] * cos - this.vertexX[i] * sin >> 14;
				this.vertexX[i] = x;
			}
		}

	}

	/**
	 * Does the same left shift as shiftLeft.
	 */
	public void shiftVerticesLeft(int bits) {
		for (int i = 0; i < this.vertexCount; ++i) {
			this.vertexX[i] <<= bits;
			this.vertexY[i] <<= bits;
			this.vertexZ[i] <<= bits;
		}

		if (this.skinCount > 0 && this.skinOffsetX != null) {
			for (int i = 0; i < this.skinOffsetX.length; ++i) {
				this.skinOffsetX[i] <<= bits;
				this.skinOffsetY[i] <<= bits;
				if (this.skinTypes[i] != 1) {
					this.skinOffsetZ[i] <<= bits;
				}
			}
		}

	}

	/**
	 * This integer overload shifts left like shiftLeft and does not multiply by bits.
	 */
	public void scale(int bits) {
		for (int i = 0; i < this.vertexCount; ++i) {
			this.vertexX[i] <<= bits;
			this.vertexY[i] <<= bits;
			this.vertexZ[i] <<= bits;
		}

		if (this.skinCount > 0 && this.skinOffsetX != null) {
			for (int i = 0; i < this.skinOffsetX.length; ++i) {
				this.skinOffsetX[i] <<= bits;
				this.skinOffsetY[i] <<= bits;
				if (this.skinTypes[i] != 1) {
					this.skinOffsetZ[i] <<= bits;
				}
			}
		}

	}

	/**
	 * Does the same three-pass rotation as rotate.
	 */
	public void rotateVertices(int pitch, int yaw, int roll) {
		if (roll != 0) {
			int sin = TrigTable.sine[roll];
			int cos = TrigTable.cosine[roll];
			for (int i = 0; i < this.vertexCount; ++i) {
				int x = this.vertexY[i] * sin + this.vertexX[i] * cos >> 14;
				this.vertexY[i] = this.vertexY[i] * cos - this.vertexX[i] * sin >> 14;
				this.vertexX[i] = x;
			}
		}

		if (pitch != 0) {
			int sin = TrigTable.sine[pitch];
			int cos = TrigTable.cosine[pitch];
			for (int i = 0; i < this.vertexCount; ++i) {
				int y = this.vertexY[i] * cos - this.vertexZ[i] * sin >> 14;
				this.vertexZ[i] = this.vertexY[i] * sin + this.vertexZ[i] * cos >> 14;
				this.vertexY[i] = y;
			}
		}

		if (yaw != 0) {
			int sin = TrigTable.sine[yaw];
			int cos = TrigTable.cosine[yaw];
			for (int i = 0; i < this.vertexCount; ++i) {
				int x = this.vertexZ[i] * sin + this.vertexX[i] * cos >> 14;
				this.vertexZ[i] = this.vertexZ[i] * cos - this.vertexX[i] * sin >> 14;
				this.vertexX[i] = x;
			}
		}

	}

	/**
	 * Does the same truncating float scale as scaleVertices.
	 */
	public void resize(float factor) {
		for (int i = 0; i < this.vertexCount; ++i) {
			this.vertexX[i] = (int) ((float) this.vertexX[i] * factor);
			this.vertexY[i] = (int) ((float) this.vertexY[i] * factor);
			this.vertexZ[i] = (int) ((float) this.vertexZ[i] * factor);
		}

		if (this.skinCount > 0 && this.skinOffsetX != null) {
			for (int i = 0; i < this.skinOffsetX.length; ++i) {
				this.skinOffsetX[i] = (int) ((float) this.skinOffsetX[i] * factor);
				this.skinOffsetY[i] = (int) ((float) this.skinOffsetY[i] * factor);
				if (this.skinTypes[i] != 1) {
					this.skinOffsetZ[i] = (int) ((float) this.skinOffsetZ[i] * factor);
				}
			}
		}

	}

	/**
	 * Decodes a mesh from bytes. The header sits in the trailing 26 bytes, and the body is a run
	 * of sections whose starts are computed by adding up sizes in a fixed order. Seven cursors
	 * over the same array then read several sections in step, one record at a time. If the first
	 * byte is not 1, the format is printed and the mesh stays empty.
	 */
	MeshBuilder(byte[] data) {
		this.modelVersion = 12;
		this.vertexCount = 0;
		this.usedVertexCount = 0;
		this.faceCount = 0;
		this.defaultPriority = 0;
		this.skinCount = 0;
		// The cursors share one byte array but have independent positions, so interleaved sections
		// can be read in parallel.
		PacketBuffer first = new PacketBuffer(data);
		PacketBuffer second = new PacketBuffer(data);
		PacketBuffer third = new PacketBuffer(data);
		PacketBuffer fourth = new PacketBuffer(data);
		PacketBuffer fifth = new PacketBuffer(data);
		PacketBuffer sixth = new PacketBuffer(data);
		PacketBuffer seventh = new PacketBuffer(data);
		// Only format 1 is decoded.
		int format = first.readUnsignedByte(700879066);
		if (format != 1) {
			System.out.println("" + format);
		} else {
			// The second byte is skipped, and the third gives modelVersion.
			first.readUnsignedByte(1510627930);
			this.modelVersion = first.readUnsignedByte(2100736992);
			// the header is stored in the last 26 bytes
			first.position = (data.length - 26) * 442822891;
			// The header fields come in this order: three counts, the feature flags byte, five
			// per-feature flag bytes, then seven section sizes.
			this.vertexCount = first.readUnsignedShort(-1207314256);
			this.faceCount = first.readUnsignedShort(-1207314256);
			this.skinCount = first.readUnsignedShort(-1207314256);
			// Flag bits: 1 face alphas, 2 textures and attachments, 4 billboards, 16, 32 and 64
			// wide labels for vertices, faces and billboards, 128 texture coordinates. Bit 8 is
			// not read here.
			int flags = first.readUnsignedByte(275694108);
			boolean hasFaceAlphas = (flags & 1) == 1;
			boolean hasExtras = (flags & 2) == 2;
			boolean hasBillboards = (flags & 4) == 4;
			boolean wideVertexLabels = (flags & 16) == 16;
			boolean wideFaceLabels = (flags & 32) == 32;
			boolean wideBillboardLabels = (flags & 64) == 64;
			boolean hasTexCoords = (flags & 128) == 128;
			int priorityFlag = first.readUnsignedByte(1163857871);
			int shadowFlag = first.readUnsignedByte(-2087591065);
			int faceLabelFlag = first.readUnsignedByte(-1446102340);
			int textureFlag = first.readUnsignedByte(466768779);
			int vertexLabelFlag = first.readUnsignedByte(-828729257);
			int xDataSize = first.readUnsignedShort(-1207314256);
			int yDataSize = first.readUnsignedShort(-1207314256);
			int zDataSize = first.readUnsignedShort(-1207314256);
			int faceIndexDataSize = first.readUnsignedShort(-1207314256);
			int texLookupDataSize = first.readUnsignedShort(-1207314256);
			int vertexLabelDataSize = first.readUnsignedShort(-1207314256);
			int faceLabelDataSize = first.readUnsignedShort(-1207314256);
			// Narrow labels take one byte each, so their section size comes from the count when
			// the flag is 1, or is zero otherwise, instead of from the stored size.
			if (!wideVertexLabels) {
				if (vertexLabelFlag == 1) {
					vertexLabelDataSize = this.vertexCount;
				} else {
					vertexLabelDataSize = 0;
				}
			}

			if (!wideFaceLabels) {
				if (faceLabelFlag == 1) {
					faceLabelDataSize = this.faceCount;
				} else {
					faceLabelDataSize = 0;
				}
			}

			int simpleSkinCount = 0;
			int complexSkinCount = 0;
			int extraSkinCount = 0;
			// Skin types come first in the body, one byte each after the three leading bytes. That
			// is why the section layout below starts at 3 + skinCount. The counts by type size the
			// simple, complex and extra sections.
			if (this.skinCount > 0) {
				this.skinTypes = new byte[this.skinCount];
				first.position = 1328468673;

				for (int i = 0; i < this.skinCount; ++i) {
					byte type = this.skinTypes[i] = first.readByte(-1318903011);
					if (type == 0) {
						++simpleSkinCount;
					}

					if (type >= 1 && type <= 3) {
						++complexSkinCount;
					}

					if (type == 2) {
						++extraSkinCount;
					}
				}
			}

			// Each section's start is the running offset, and the offset then grows by that
			// section's size. Optional sections add nothing when absent, so their start equals the
			// next section's.
			int offset = 3 + this.skinCount;
			int vertexFlagsOffset = offset;
			offset += this.vertexCount;
			int faceAlphasOffset = offset;
			if (hasFaceAlphas) {
				offset += this.faceCount;
			}

			int faceTypesOffset = offset;
			offset += this.faceCount;
			int prioritiesOffset = offset;
			if (priorityFlag == 255) {
				offset += this.faceCount;
			}

			int faceLabelsOffset = offset;
			offset += faceLabelDataSize;
			int vertexLabelsOffset = offset;
			offset += vertexLabelDataSize;
			int shadowsOffset = offset;
			if (shadowFlag == 1) {
				offset += this.faceCount;
			}

			int faceIndicesOffset = offset;
			offset += faceIndexDataSize;
			int texturesOffset = offset;
			if (textureFlag == 1) {
				offset += this.faceCount * 2;
			}

			int texLookupOffset = offset;
			offset += texLookupDataSize;
			int colorsOffset = offset;
			offset += this.faceCount * 2;
			int xOffset = offset;
			offset += xDataSize;
			int yOffset = offset;
			offset += yDataSize;
			int zOffset = offset;
			offset += zDataSize;
			int simpleSkinOffset = offset;
			offset += simpleSkinCount * 6;
			int complexSkinOffset = offset;
			offset += complexSkinCount * 6;
			// Bytes per complex record in the offsets section: 6 before version 14, 7 at 14 and 9
			// from 15. These match the reads in decodeVertexSkins.
			byte skinPositionSize = 6;
			if (this.modelVersion == 14) {
				skinPositionSize = 7;
			} else if (this.modelVersion >= 15) {
				skinPositionSize = 9;
			}

			int skinPositionsOffset = offset;
			offset += complexSkinCount * skinPositionSize;
			int boneAOffset = offset;
			offset += complexSkinCount;
			int boneBOffset = offset;
			offset += complexSkinCount;
			// The bone C section holds one byte per complex record plus two per type 2 record.
			// After it, offset is where the texture, attachment and billboard data begins.
			int boneCOffset = offset;
			offset += complexSkinCount + extraSkinCount * 2;
			int faceTexOffset = data.length;
			int texCountsOffset = data.length;
			int texUOffset = data.length;
			int texVOffset = data.length;
			// The byte just before the header gives how far back from the header the three texture
			// coordinate sizes sit. Those sizes place the face texture indices, the per-vertex
			// counts (one byte each) and the U and V values (two bytes each) after the texture and
			// attachment data. Without coordinates, these starts stay at data.length.
			if (hasTexCoords) {
				PacketBuffer footer = new PacketBuffer(data);
				footer.position = (data.length - 26) * 442822891;
				int headerStart = footer.position;
				// the byte just before the header tells how far back the texture coordinate sizes start
				footer.position -= data[headerStart * -108120125 - 1] * 442822891;
				this.texCoordCount = footer.readUnsignedShort(-1207314256);
				int extrasDataSize = footer.readUnsignedShort(-1207314256);
				int faceTexDataSize = footer.readUnsignedShort(-1207314256);
				// The texture, attachment and billboard data occupies extrasDataSize bytes
				// starting at offset, so the face texture indices come right after it.
				faceTexOffset = offset + extrasDataSize;
				texCountsOffset = faceTexOffset + faceTexDataSize;
				texUOffset = texCountsOffset + this.vertexCount;
				texVOffset = texUOffset + this.texCoordCount * 2;
			}

			this.vertexX = new int[this.vertexCount];
			this.vertexY = new int[this.vertexCount];
			this.vertexZ = new int[this.vertexCount];
			this.faceVertexA = new short[this.faceCount];
			this.faceVertexB = new short[this.faceCount];
			this.faceVertexC = new short[this.faceCount];
			// Optional arrays are created only when their flag says the data is present. Later
			// code checks for null or for the same flag.
			if (vertexLabelFlag == 1) {
				this.vertexLabels = new int[this.vertexCount];
			}

			if (hasFaceAlphas) {
				this.faceAlphas = new byte[this.faceCount];
			}

			// A priority flag of 255 means one byte per face. Any other value is the shared
			// priority for all faces.
			if (priorityFlag == 255) {
				this.facePriorities = new byte[this.faceCount];
			} else {
				this.defaultPriority = (byte) priorityFlag;
			}

			if (shadowFlag == 1) {
				this.faceShadows = new byte[this.faceCount];
			}

			if (faceLabelFlag == 1) {
				this.faceLabels = new int[this.faceCount];
			}

			if (textureFlag == 1) {
				this.faceTextures = new short[this.faceCount];
			}

			// Texture lookups are created only for textured meshes that also have skins or texture
			// coordinates.
			if (textureFlag == 1 && (this.skinCount > 0 || this.texCoordCount > 0)) {
				this.faceTexLookup = new short[this.faceCount];
			}

			this.faceColors = new short[this.faceCount];
			if (this.skinCount > 0) {
				this.skinVertexA = new short[this.skinCount];
				this.skinVertexB = new short[this.skinCount];
				this.skinVertexC = new short[this.skinCount];
				// Offset and bone arrays exist only when there is a type 1 to 3 record, and the
				// extra arrays only when there is a type 2 record. They are sized by skinCount so
				// a record's index can be used directly.
				if (complexSkinCount > 0) {
					this.skinOffsetX = new int[this.skinCount];
					this.skinOffsetY = new int[this.skinCount];
					this.skinOffsetZ = new int[this.skinCount];
					this.skinBoneA = new byte[this.skinCount];
					this.skinBoneB = new byte[this.skinCount];
					this.skinBoneC = new int[this.skinCount];
				}

				if (extraSkinCount > 0) {
					this.skinExtraA = new int[this.skinCount];
					this.skinExtraB = new int[this.skinCount];
				}
			}

			first.position = vertexFlagsOffset * 442822891;
			second.position = xOffset * 442822891;
			third.position = yOffset * 442822891;
			fourth.position = zOffset * 442822891;
			fifth.position = vertexLabelsOffset * 442822891;
			int lastX = 0;
			int lastY = 0;
			int lastZ = 0;

			// Positions are delta-coded. Vertex flag bits 1, 2 and 4 say which axes have a delta,
			// and a missing delta repeats the previous value. From (10, 0, 5), flags 1 with delta
			// 3 gives (13, 0, 5).
			for (int vertex = 0; vertex < this.vertexCount; ++vertex) {
				int vertexFlags = first.readUnsignedByte(766091858);
				int deltaX = 0;
				if ((vertexFlags & 1) != 0) {
					deltaX = second.readSmartB(-1307729028);
				}

				int deltaY = 0;
				if ((vertexFlags & 2) != 0) {
					deltaY = third.readSmartB(-1307729028);
				}

				int deltaZ = 0;
				if ((vertexFlags & 4) != 0) {
					deltaZ = fourth.readSmartB(-1307729028);
				}

				this.vertexX[vertex] = lastX + deltaX;
				this.vertexY[vertex] = lastY + deltaY;
				this.vertexZ[vertex] = lastZ + deltaZ;
				lastX = this.vertexX[vertex];
				lastY = this.vertexY[vertex];
				lastZ = this.vertexZ[vertex];
				// A narrow label of 255 means no label and is stored as -1.
				if (vertexLabelFlag == 1) {
					if (wideVertexLabels) {
						this.vertexLabels[vertex] = fifth.readSmartA(540494348);
					} else {
						this.vertexLabels[vertex] = fifth.readUnsignedByte(-1105985048);
						if (this.vertexLabels[vertex] == 255) {
							this.vertexLabels[vertex] = -1;
						}
					}
				}
			}

			// Per-vertex coordinate counts are turned into running starts. Counts 2, 0, 3 give
			// starts 0, 2, 2.
			if (this.texCoordCount > 0) {
				first.position = texCountsOffset * 442822891;
				second.position = texUOffset * 442822891;
				third.position = texVOffset * 442822891;
				this.texCoordStarts = new int[this.vertexCount];
				int start = 0;

				for (int vertex = 0; vertex < this.vertexCount; ++vertex) {
					this.texCoordStarts[vertex] = start;
					start += first.readUnsignedByte(169535630);
				}

				this.faceTexA = new byte[this.faceCount];
				this.faceTexB = new byte[this.faceCount];
				this.faceTexC = new byte[this.faceCount];
				this.texU = new float[this.texCoordCount];
				this.texV = new float[this.texCoordCount];

				for (int coord = 0; coord < this.texCoordCount; ++coord) {
					// U and V are signed shorts in units of 1/4096, so 2048 gives 0.5.
					this.texU[coord] = (float) second.readSignedShort(-1852664359) / 4096.0F;
					this.texV[coord] = (float) third.readSignedShort(-1852664359) / 4096.0F;
				}
			}

			first.position = colorsOffset * 442822891;
			second.position = faceAlphasOffset * 442822891;
			third.position = prioritiesOffset * 442822891;
			fourth.position = shadowsOffset * 442822891;
			fifth.position = faceLabelsOffset * 442822891;
			sixth.position = texturesOffset * 442822891;
			seventh.position = texLookupOffset * 442822891;

			// All per-face attribute sections are read in one loop, each cursor moving only when
			// its section exists.
			for (int face = 0; face < this.faceCount; ++face) {
				this.faceColors[face] = (short) first.readUnsignedShort(-1207314256);
				if (hasFaceAlphas) {
					this.faceAlphas[face] = second.readByte(-1409450859);
				}

				if (priorityFlag == 255) {
					this.facePriorities[face] = third.readByte(1432502261);
				}

				if (shadowFlag == 1) {
					this.faceShadows[face] = fourth.readByte(-1627756166);
				}

				if (this.faceLabels != null) {
					if (wideFaceLabels) {
						this.faceLabels[face] = fifth.readSmartA(1790189502);
					} else {
						this.faceLabels[face] = fifth.readUnsignedByte(766369647);
						if (this.faceLabels[face] == 255) {
							this.faceLabels[face] = -1;
						}
					}
				}

				if (this.faceTextures != null) {
					// Textures are stored plus one, so a stored 0 becomes -1, meaning no texture.
					this.faceTextures[face] = (short) (sixth.readUnsignedShort(-1207314256) - 1);
				}

				// A lookup is read only for textured faces, so the lookup section has no entries
				// for untextured ones. From version 16 it uses the variable-length read, before
				// that one byte, both stored plus one.
				if (this.faceTexLookup != null) {
					if (this.faceTextures[face] != -1) {
						if (this.modelVersion >= 16) {
							this.faceTexLookup[face] = (short) (seventh.readSmartE((byte) 14) - 1);
						} else {
							this.faceTexLookup[face] = (short) (seventh.readUnsignedByte(-1917734997) - 1);
						}
					} else {
						this.faceTexLookup[face] = -1;
					}
				}
			}

			// Starting at -1 lets decodeFaces count index 0 when it tracks the highest index. A
			// mesh with no faces ends with 0.
			this.usedVertexCount = -1;
			first.position = faceIndicesOffset * 442822891;
			second.position = faceTypesOffset * 442822891;
			third.position = faceTexOffset * 442822891;
			this.decodeFaces(first, second, third);

			// The skin sections are read after the faces, starting from the offsets worked out
			// above.
			first.position = simpleSkinOffset * 442822891;
			second.position = complexSkinOffset * 442822891;
			third.position = skinPositionsOffset * 442822891;
			fourth.position = boneAOffset * 442822891;
			fifth.position = boneBOffset * 442822891;
			sixth.position = boneCOffset * 442822891;
			this.decodeVertexSkins(first, second, third, fourth, fifth, sixth);

			// The texture, attachment and billboard data starts at the final layout offset. Each
			// part is read only when its flag is set, texture and attachment records first, then
			// billboards.
			first.position = offset * 442822891;
			if (hasExtras) {
				int textureCount = first.readUnsignedByte(798474665);
				if (textureCount > 0) {
					this.textures = new NodeTemplate[textureCount];

					for (int i = 0; i < textureCount; ++i) {
						int textureId = first.readUnsignedShort(-1207314256);
						int face = first.readUnsignedShort(-1207314256);
						byte priority;
						// A texture record takes its face's own priority, or the shared one, and
						// copies that face's three vertex indices. The face index must be below
						// faceCount.
						if (priorityFlag == 255) {
							priority = this.facePriorities[face];
						} else {
							priority = (byte) priorityFlag;
						}

						this.textures[i] = new NodeTemplate(textureId, face, this.faceVertexA[face], this.faceVertexB[face], this.faceVertexC[face], priority);
					}
				}

				int attachmentCount = first.readUnsignedByte(-199376322);
				if (attachmentCount > 0) {
					this.attachments = new TreeNode[attachmentCount];

					for (int i = 0; i < attachmentCount; ++i) {
						int attachmentId = first.readUnsignedShort(-1207314256);
						int attachmentTarget = first.readUnsignedShort(-1207314256);
						this.attachments[i] = new TreeNode(attachmentId, attachmentTarget);
					}
				}
			}

			// Each billboard stores an id, a face, a label (wide, or narrow with 255 meaning -1)
			// and one signed byte.
			if (hasBillboards) {
				int billboardCount = first.readUnsignedByte(-1983148763);
				if (billboardCount > 0) {
					this.billboards = new ScriptArgs[billboardCount];

					for (int i = 0; i < billboardCount; ++i) {
						int billboardId = first.readUnsignedShort(-1207314256);
						int billboardFace = first.readUnsignedShort(-1207314256);
						int billboardLabel;
						if (wideBillboardLabels) {
							billboardLabel = first.readSmartA(395310747);
						} else {
							billboardLabel = first.readUnsignedByte(-2135853678);
							if (billboardLabel == 255) {
								billboardLabel = -1;
							}
						}

						byte billboardParam = first.readByte(-254495234);
						this.billboards[i] = new ScriptArgs(billboardId, billboardFace, billboardLabel, billboardParam);
					}
				}
			}

		}
	}
}
