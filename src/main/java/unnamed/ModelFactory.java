/*
 * Builds flat square and ring-shaped models from templates kept in a shared cache, then fits a
 * copy of the template to the x/z bounds of a reference model. The file also holds cache upkeep
 * calls, a factory that reads a type byte from a PacketBuffer and makes a Widget, a reader for
 * Descriptor records, and script opcode handlers. Each of the four model builders follows the same
 * path: look up a template by a packed long key, rebuild it when compareFlags rejects its flags,
 * then copy, scale, centre, optionally animate, rotate and lift the copy. Every access to the
 * cache runs inside a synchronized block on the cache object. The opcode handlers read operands
 * from the int or object stacks of a ScriptState and write their result back onto one of those
 * stacks.
 */
package unnamed;

public class ModelFactory {
	/**
	 * Shared template store for every builder here, constructed with 32. Every get, put, prune,
	 * expireAll and clear in this class runs inside synchronized(cache), so builders and upkeep
	 * calls on different threads never touch it at the same time.
	 */
	static LruCache cache = new LruCache(32);
	/**
	 * Read, multiplied by a constant and passed to createModel each time a template is built.
	 */
	static int seed;
	public static int tick;
	static int lastFrame;

	/**
	 * Returns null when referenceQuad is null. Otherwise it returns a copy of a cached or freshly
	 * built square template that has been moved onto the reference model's x/z footprint.
	 */
	public static Model buildQuadModel(Canvas2 renderer, int heightOffset, int yawAngle, int scaleX, int scaleY, Model referenceQuad, short colourIdA, byte alphaLevel, ModelModifier animation, int check) {
		if (null == referenceQuad) {
			return null;
		}
		MeshBuilder meshDef = null;
		Model model = null;
		// These flags decide whether a cached template can be reused, through compareFlags, and
		// they are passed to both createModel and copy. With an animation, the modifier's required
		// flags are added and bit 0x200 is cleared.
		int capacityFlags = 2055;
		if (animation != null) {
			capacityFlags = (capacityFlags | animation.getRequiredFlags(-2003640704)) & ~0x200;
		}
		// Template models are cached per colour and alpha.
		long cacheKey = (long) (65535 & colourIdA) << 8 | (long) (alphaLevel & 255);
		// The key puts the low 16 bits of colourIdA above the low 8 bits of alphaLevel. For
		// example, colour 0x1234 with alpha 0x80 gives 0x123480. buildQuadModelAlt uses the same
		// formula and cache, so the two methods share templates.
		synchronized (cache) {
			model = (Model) cache.get(cacheKey);
		}
		// The template is rebuilt when nothing is cached or when compareFlags returns nonzero for
		// the cached model's flags against the requested ones.
		if (null == model || renderer.compareFlags(model.getFlags(), capacityFlags) != 0) {
			if (null != model) {
				// The old template's flags are merged into the request, so the replacement is
				// built with both flag sets.
				capacityFlags = renderer.mergeFlags(capacityFlags, model.getFlags());
			}
			int halfSize = 128;
			// The template is a square in the y=0 plane with corners at plus and minus halfSize on
			// x and z, centred on the origin.
			meshDef = new MeshBuilder(4, 2, 2);
			int vertex0 = meshDef.findOrAddVertex(-halfSize, 0, -halfSize);
			int vertex1 = meshDef.findOrAddVertex(halfSize, 0, -halfSize);
			int vertex2 = meshDef.findOrAddVertex(halfSize, 0, halfSize);
			int vertex3 = meshDef.findOrAddVertex(-halfSize, 0, halfSize);
			// The faces use literal indices 0 to 3 instead of vertex0 to vertex3, so keep the
			// corner order above unchanged. Together the two triangles cover the square, split
			// along the diagonal from corner 0 to corner 2.
			meshDef.addFaceDetailed(0, 1, 2, (byte) 1, (byte) 0, (short) 0, alphaLevel, colourIdA);
			meshDef.addFaceDetailed(0, 2, 3, (byte) 1, (byte) 0, (short) 0, alphaLevel, colourIdA);
			// Each addTriangle call names the same three corners as the matching face above,
			// rotated so that corner 0 comes last.
			meshDef.addTriangle((short) 1, (short) 2, (short) 0);
			meshDef.addTriangle((short) 2, (short) 3, (short) 0);
			model = renderer.createModel(meshDef, capacityFlags, 974661169 * seed, 64, 768);
			synchronized (cache) {
				// The template is stored under the same key, so the next call with equal colour
				// and alpha finds it.
				cache.put(model, cacheKey);
			}
		}
		// Only the reference model's x and z bounds are read. They set both the width of the copy
		// and where it is placed.
		int leftX = referenceQuad.getMinX();
		int rightX = referenceQuad.getMaxX();
		int nearZ = referenceQuad.getMinZ();
		int farZ = referenceQuad.getMaxZ();
		Model clone = null;
		if (null != animation) {
			// The copy is made with the final capacityFlags, which may include flags merged from
			// an older template.
			clone = model.copy((byte) 3, capacityFlags, true);
			// x and z are scaled by half the reference extent and y by 128, then the copy is
			// translated to the extent midpoints. For example, minX=-100 and maxX=300 give an x
			// factor of 200 and an x centre of 100. Translating after scaling keeps the offset
			// from being scaled.
			clone.scale((rightX - leftX) >> 1, 128, (farZ - nearZ) >> 1);
			clone.translate((leftX + rightX) >> 1, 0, (nearZ + farZ) >> 1);
			// The modifier works on the copy after it has been scaled and placed, not on the
			// template.
			animation.apply(clone, 511194182);
		} else {
			// Same placement as the animated branch, without the modifier.
			clone = model.copy((byte) 3, capacityFlags, true);
			clone.scale((rightX - leftX) >> 1, 128, (farZ - nearZ) >> 1);
			clone.translate((rightX + leftX) >> 1, 0, (nearZ + farZ) >> 1);
		}
		// Each of the following steps is skipped when its argument is 0. The order is fixed:
		// rotateY by yawAngle, then rotateX by scaleX, then a vertical shift by scaleY, all after
		// the copy has been centred.
		if (0 != yawAngle) {
			clone.rotateY(yawAngle);
		}
		if (scaleX != 0) {
			clone.rotateX(scaleX);
		}
		if (scaleY != 0) {
			clone.translate(0, scaleY, 0);
		}
		return clone;
	}

	/**
	 * Passes ttl to prune while holding the cache lock. evictCachedAlt, evictCachedB and
	 * evictCachedC differ only in the short constant they pass.
	 */
	static void evictCached(int ttl) {
		synchronized (cache) {
			cache.prune(ttl, (short) -28857);
		}
	}

	/**
	 * Returns null for a null referenceQuad. Otherwise it builds or reuses a flat disc made of a
	 * centre vertex and three rings, shades it from mostly the A colour and alpha on the inner row
	 * to mostly the B values on the outer row, and fits a copy to the reference bounds as
	 * buildQuadModel does.
	 */
	public static Model buildRingModel(Canvas2 renderer, int heightOffset, int yawAngle, int scaleX, int scaleY, int lodLevel, Model referenceQuad, int colourIdA, int colourIdB, int alphaLevelA, int alphaLevelB, ModelModifier animation) {
		if (referenceQuad == null) {
			return null;
		}
		MeshBuilder meshDef = null;
		Model model = null;
		int capacityFlags = 2055;
		if (animation != null) {
			capacityFlags = (capacityFlags | animation.getRequiredFlags(-2027813096)) & ~0x200;
		}
		// colourIdB is placed at bit 48, colourIdA at bit 32, alphaLevelB at bit 24 and
		// alphaLevelA at bit 16, with lodLevel added at the bottom. buildRingModelAlt and
		// buildRingModelWide use the same formula, so all three share templates.
		long cacheKey = ((long) colourIdB << 48) + ((alphaLevelB << 24) + ((alphaLevelA << 16) + lodLevel) + ((long) colourIdA << 32));
		synchronized (cache) {
			model = (Model) cache.get(cacheKey);
		}
		if (model == null || renderer.compareFlags(model.getFlags(), capacityFlags) != 0) {
			if (model != null) {
				capacityFlags = renderer.mergeFlags(capacityFlags, model.getFlags());
			}
			int ringSegments;
			// lodLevel 1, 2, 3 and 4 give 9, 12, 15 and 18 segments per ring. Any other value,
			// including 0 or a negative number, gives 21.
			if (1 == lodLevel) {
				ringSegments = 9;
			} else if (lodLevel == 2) {
				ringSegments = 12;
			} else if (lodLevel == 3) {
				ringSegments = 15;
			} else if (4 == lodLevel) {
				ringSegments = 18;
			} else {
				ringSegments = 21;
			}
			int ringRows = 3;
			int[] ringRadii = {64, 96, 128};
			int centreIndex = ringSegments * ringRows;
			// The first two arguments equal the counts the loops below produce: 3*segments+1
			// vertices and 5*segments faces (segments faces for the inner fan, plus two per
			// segment in each of the two outer rows). For 9 segments that is 28 vertices and 45
			// faces.
			meshDef = new MeshBuilder(centreIndex + 1, centreIndex * 2 - ringSegments, 0);
			int centreVertex = meshDef.findOrAddVertex(0, 0, 0);
			int[][] vertexIndices = new int[ringRows][ringSegments];
			// vertexIndices keeps the index returned for every ring vertex, so the face loop can
			// join each row to the previous one.
			for (int ringRow = 0; ringRow < ringRows; ringRow++) {
				int radiusA = ringRadii[ringRow];
				int radiusB = ringRadii[ringRow];
				for (int segment = 0; segment < ringSegments; segment++) {
					// Table indices are evenly spaced and stay below 16384. For 9 segments,
					// segment 1 gives 16384/9 = 1820. Each table value is multiplied by the radius
					// before the >>14 shift.
					int angle = (segment << 14) / ringSegments;
					int vx = radiusA * TrigTable.sine[angle] >> 14;
					int vz = radiusB * TrigTable.cosine[angle] >> 14;
					vertexIndices[ringRow][segment] = meshDef.findOrAddVertex(vx, 0, vz);
				}
			}
			for (int ringRow = 0; ringRow < ringRows; ringRow++) {
				// Blend colour and alpha from the inner to the outer values across the rows.
				int weightOuter = (128 + 256 * ringRow) / ringRows;
				// Row weights are 42/214 for row 0, 128/128 for row 1 and 213/43 for row 2
				// (outer/inner). With alphaLevelA=0 and alphaLevelB=255, row alphas come out as
				// 41, 127 and 212.
				int weightInner = 256 - weightOuter;
				byte alpha = (byte) ((alphaLevelB * weightOuter + alphaLevelA * weightInner) >> 8);
				// Three bit fields of the colour (bits 0-6, 7-9 and 10-15) are blended separately.
				// Each weighted sum is masked to that field shifted up 8 before the final >>8, so
				// a carry from one field cannot spill into the next.
				short colour = (short) (((colourIdB & 896) * weightOuter + (colourIdA & 896) * weightInner & 229376) + ((colourIdB & 64512) * weightOuter + (colourIdA & 64512) * weightInner & 16515072) + ((colourIdB & 127) * weightOuter + (colourIdA & 127) * weightInner & 32512) >> 8);
				for (int segment = 0; segment < ringSegments; segment++) {
					// The inner row is a fan around the centre vertex, with one triangle per
					// segment.
					if (0 == ringRow) {
						meshDef.addFaceDetailed(centreVertex, vertexIndices[0][(1 + segment) % ringSegments], vertexIndices[0][segment], (byte) 1, (byte) -1, colour, alpha, (short) -1);
					} else {
						// Every other row fills the band to the previous row with two triangles
						// per segment. The (segment+1)%ringSegments index wraps the last segment
						// back to 0, which closes the ring.
						meshDef.addFaceDetailed(vertexIndices[ringRow - 1][segment], vertexIndices[ringRow - 1][(1 + segment) % ringSegments], vertexIndices[ringRow][(1 + segment) % ringSegments], (byte) 1, (byte) -1, colour, alpha, (short) -1);
						meshDef.addFaceDetailed(vertexIndices[ringRow - 1][segment], vertexIndices[ringRow][(1 + segment) % ringSegments], vertexIndices[ringRow][segment], (byte) 1, (byte) -1, colour, alpha, (short) -1);
					}
				}
			}
			model = renderer.createModel(meshDef, capacityFlags, 974661169 * seed, 64, 768);
			synchronized (cache) {
				cache.put(model, cacheKey);
			}
		}
		int leftX = referenceQuad.getMinX();
		int rightX = referenceQuad.getMaxX();
		int nearZ = referenceQuad.getMinZ();
		int farZ = referenceQuad.getMaxZ();
		Model clone = null;
		if (animation != null) {
			clone = model.copy((byte) 3, capacityFlags, true);
			clone.scale((rightX - leftX) >> 1, 128, (farZ - nearZ) >> 1);
			clone.translate((leftX + rightX) >> 1, 0, (farZ + nearZ) >> 1);
			animation.apply(clone, 1453542700);
		} else {
			clone = model.copy((byte) 3, capacityFlags, true);
			clone.scale((rightX - leftX) >> 1, 128, (farZ - nearZ) >> 1);
			clone.translate((rightX + leftX) >> 1, 0, (farZ + nearZ) >> 1);
		}
		if (0 != yawAngle) {
			clone.rotateY(yawAngle);
		}
		if (0 != scaleX) {
			clone.rotateX(scaleX);
		}
		if (scaleY != 0) {
			clone.translate(0, scaleY, 0);
		}
		return clone;
	}

	/**
	 * Every call throws an Error. Error is not a RuntimeException, so the catch does not apply and
	 * the constructor never completes.
	 */
	ModelFactory() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "r.<init>(" + ')');
		}
	}

	/**
	 * Same steps, key and cache as buildQuadModel, without the check parameter. Only the constants
	 * passed to getRequiredFlags and apply differ.
	 */
	public static Model buildQuadModelAlt(Canvas2 renderer, int heightOffset, int yawAngle, int scaleX, int scaleY, Model referenceQuad, short colourIdA, byte alphaLevel, ModelModifier animation) {
		if (null == referenceQuad) {
			return null;
		}
		MeshBuilder meshDef = null;
		Model model = null;
		int capacityFlags = 2055;
		if (animation != null) {
			capacityFlags = (capacityFlags | animation.getRequiredFlags(-2123724653)) & ~0x200;
		}
		long cacheKey = (long) (65535 & colourIdA) << 8 | (long) (alphaLevel & 255);
		synchronized (cache) {
			model = (Model) cache.get(cacheKey);
		}
		if (null == model || renderer.compareFlags(model.getFlags(), capacityFlags) != 0) {
			if (null != model) {
				capacityFlags = renderer.mergeFlags(capacityFlags, model.getFlags());
			}
			int halfSize = 128;
			meshDef = new MeshBuilder(4, 2, 2);
			int vertex0 = meshDef.findOrAddVertex(-halfSize, 0, -halfSize);
			int vertex1 = meshDef.findOrAddVertex(halfSize, 0, -halfSize);
			int vertex2 = meshDef.findOrAddVertex(halfSize, 0, halfSize);
			int vertex3 = meshDef.findOrAddVertex(-halfSize, 0, halfSize);
			meshDef.addFaceDetailed(0, 1, 2, (byte) 1, (byte) 0, (short) 0, alphaLevel, colourIdA);
			meshDef.addFaceDetailed(0, 2, 3, (byte) 1, (byte) 0, (short) 0, alphaLevel, colourIdA);
			meshDef.addTriangle((short) 1, (short) 2, (short) 0);
			meshDef.addTriangle((short) 2, (short) 3, (short) 0);
			model = renderer.createModel(meshDef, capacityFlags, 974661169 * seed, 64, 768);
			synchronized (cache) {
				cache.put(model, cacheKey);
			}
		}
		int leftX = referenceQuad.getMinX();
		int rightX = referenceQuad.getMaxX();
		int nearZ = referenceQuad.getMinZ();
		int farZ = referenceQuad.getMaxZ();
		Model clone = null;
		if (null != animation) {
			clone = model.copy((byte) 3, capacityFlags, true);
			clone.scale((rightX - leftX) >> 1, 128, (farZ - nearZ) >> 1);
			clone.translate((leftX + rightX) >> 1, 0, (nearZ + farZ) >> 1);
			animation.apply(clone, -1391936734);
		} else {
			clone = model.copy((byte) 3, capacityFlags, true);
			clone.scale((rightX - leftX) >> 1, 128, (farZ - nearZ) >> 1);
			clone.translate((rightX + leftX) >> 1, 0, (nearZ + farZ) >> 1);
		}
		if (0 != yawAngle) {
			clone.rotateY(yawAngle);
		}
		if (scaleX != 0) {
			clone.rotateX(scaleX);
		}
		if (scaleY != 0) {
			clone.translate(0, scaleY, 0);
		}
		return clone;
	}

	/**
	 * Same geometry, key, shading and placement as buildRingModel. Only the constants passed to
	 * getRequiredFlags and apply differ.
	 */
	public static Model buildRingModelAlt(Canvas2 renderer, int heightOffset, int yawAngle, int scaleX, int scaleY, int lodLevel, Model referenceQuad, int colourIdA, int colourIdB, int alphaLevelA, int alphaLevelB, ModelModifier animation) {
		if (referenceQuad == null) {
			return null;
		}
		MeshBuilder meshDef = null;
		Model model = null;
		int capacityFlags = 2055;
		if (animation != null) {
			capacityFlags = (capacityFlags | animation.getRequiredFlags(-2047778487)) & ~0x200;
		}
		long cacheKey = ((long) colourIdB << 48) + ((alphaLevelB << 24) + ((alphaLevelA << 16) + lodLevel) + ((long) colourIdA << 32));
		synchronized (cache) {
			model = (Model) cache.get(cacheKey);
		}
		if (model == null || renderer.compareFlags(model.getFlags(), capacityFlags) != 0) {
			if (model != null) {
				capacityFlags = renderer.mergeFlags(capacityFlags, model.getFlags());
			}
			int ringSegments;
			if (1 == lodLevel) {
				ringSegments = 9;
			} else if (lodLevel == 2) {
				ringSegments = 12;
			} else if (lodLevel == 3) {
				ringSegments = 15;
			} else if (4 == lodLevel) {
				ringSegments = 18;
			} else {
				ringSegments = 21;
			}
			int ringRows = 3;
			int[] ringRadii = {64, 96, 128};
			int centreIndex = ringSegments * ringRows;
			meshDef = new MeshBuilder(centreIndex + 1, centreIndex * 2 - ringSegments, 0);
			int centreVertex = meshDef.findOrAddVertex(0, 0, 0);
			int[][] vertexIndices = new int[ringRows][ringSegments];
			for (int ringRow = 0; ringRow < ringRows; ringRow++) {
				int radiusA = ringRadii[ringRow];
				int radiusB = ringRadii[ringRow];
				for (int segment = 0; segment < ringSegments; segment++) {
					int angle = (segment << 14) / ringSegments;
					int vx = radiusA * TrigTable.sine[angle] >> 14;
					int vz = radiusB * TrigTable.cosine[angle] >> 14;
					vertexIndices[ringRow][segment] = meshDef.findOrAddVertex(vx, 0, vz);
				}
			}
			for (int ringRow = 0; ringRow < ringRows; ringRow++) {
				// Same per-row weights as buildRingModel: 42, 128 and 213 for the outer values.
				int weightOuter = (128 + 256 * ringRow) / ringRows;
				int weightInner = 256 - weightOuter;
				byte alpha = (byte) ((alphaLevelB * weightOuter + alphaLevelA * weightInner) >> 8);
				short colour = (short) (((colourIdB & 896) * weightOuter + (colourIdA & 896) * weightInner & 229376) + ((colourIdB & 64512) * weightOuter + (colourIdA & 64512) * weightInner & 16515072) + ((colourIdB & 127) * weightOuter + (colourIdA & 127) * weightInner & 32512) >> 8);
				for (int segment = 0; segment < ringSegments; segment++) {
					if (0 == ringRow) {
						meshDef.addFaceDetailed(centreVertex, vertexIndices[0][(1 + segment) % ringSegments], vertexIndices[0][segment], (byte) 1, (byte) -1, colour, alpha, (short) -1);
					} else {
						meshDef.addFaceDetailed(vertexIndices[ringRow - 1][segment], vertexIndices[ringRow - 1][(1 + segment) % ringSegments], vertexIndices[ringRow][(1 + segment) % ringSegments], (byte) 1, (byte) -1, colour, alpha, (short) -1);
						meshDef.addFaceDetailed(vertexIndices[ringRow - 1][segment], vertexIndices[ringRow][(1 + segment) % ringSegments], vertexIndices[ringRow][segment], (byte) 1, (byte) -1, colour, alpha, (short) -1);
					}
				}
			}
			model = renderer.createModel(meshDef, capacityFlags, 974661169 * seed, 64, 768);
			synchronized (cache) {
				cache.put(model, cacheKey);
			}
		}
		int leftX = referenceQuad.getMinX();
		int rightX = referenceQuad.getMaxX();
		int nearZ = referenceQuad.getMinZ();
		int farZ = referenceQuad.getMaxZ();
		Model clone = null;
		if (animation != null) {
			clone = model.copy((byte) 3, capacityFlags, true);
			clone.scale((rightX - leftX) >> 1, 128, (farZ - nearZ) >> 1);
			clone.translate((leftX + rightX) >> 1, 0, (farZ + nearZ) >> 1);
			animation.apply(clone, -1410948015);
		} else {
			clone = model.copy((byte) 3, capacityFlags, true);
			clone.scale((rightX - leftX) >> 1, 128, (farZ - nearZ) >> 1);
			clone.translate((rightX + leftX) >> 1, 0, (farZ + nearZ) >> 1);
		}
		if (0 != yawAngle) {
			clone.rotateY(yawAngle);
		}
		if (0 != scaleX) {
			clone.rotateX(scaleX);
		}
		if (scaleY != 0) {
			clone.translate(0, scaleY, 0);
		}
		return clone;
	}

	/**
	 * Calls expireAll while holding the cache lock. clearCacheB, clearCacheC and clearCacheD
	 * differ only in the int constant they pass.
	 */
	static void clearCacheA() {
		synchronized (cache) {
			cache.expireAll(-1600167999);
		}
	}

	/**
	 * Same geometry, key and placement as buildRingModel and buildRingModelAlt, sharing their
	 * cached templates. Only the constants passed to getRequiredFlags and apply differ.
	 */
	public static Model buildRingModelWide(Canvas2 renderer, int heightOffset, int yawAngle, int scaleX, int scaleY, int lodLevel, Model referenceQuad, int colourIdA, int colourIdB, int alphaLevelA, int alphaLevelB, ModelModifier animation) {
		if (referenceQuad == null) {
			return null;
		}
		MeshBuilder meshDef = null;
		Model model = null;
		int capacityFlags = 2055;
		if (animation != null) {
			capacityFlags = (capacityFlags | animation.getRequiredFlags(-2051517955)) & ~0x200;
		}
		long cacheKey = ((long) colourIdB << 48) + ((alphaLevelB << 24) + ((alphaLevelA << 16) + lodLevel) + ((long) colourIdA << 32));
		synchronized (cache) {
			model = (Model) cache.get(cacheKey);
		}
		if (model == null || renderer.compareFlags(model.getFlags(), capacityFlags) != 0) {
			if (model != null) {
				capacityFlags = renderer.mergeFlags(capacityFlags, model.getFlags());
			}
			int ringSegments;
			if (1 == lodLevel) {
				ringSegments = 9;
			} else if (lodLevel == 2) {
				ringSegments = 12;
			} else if (lodLevel == 3) {
				ringSegments = 15;
			} else if (4 == lodLevel) {
				ringSegments = 18;
			} else {
				ringSegments = 21;
			}
			int ringRows = 3;
			int[] ringRadii = {64, 96, 128};
			int centreIndex = ringSegments * ringRows;
			meshDef = new MeshBuilder(centreIndex + 1, centreIndex * 2 - ringSegments, 0);
			int centreVertex = meshDef.findOrAddVertex(0, 0, 0);
			int[][] vertexIndices = new int[ringRows][ringSegments];
			for (int ringRow = 0; ringRow < ringRows; ringRow++) {
				int radiusA = ringRadii[ringRow];
				int radiusB = ringRadii[ringRow];
				for (int segment = 0; segment < ringSegments; segment++) {
					int angle = (segment << 14) / ringSegments;
					int vx = radiusA * TrigTable.sine[angle] >> 14;
					int vz = radiusB * TrigTable.cosine[angle] >> 14;
					vertexIndices[ringRow][segment] = meshDef.findOrAddVertex(vx, 0, vz);
				}
			}
			for (int ringRow = 0; ringRow < ringRows; ringRow++) {
				int weightOuter = (128 + 256 * ringRow) / ringRows;
				int weightInner = 256 - weightOuter;
				byte alpha = (byte) ((alphaLevelB * weightOuter + alphaLevelA * weightInner) >> 8);
				short colour = (short) (((colourIdB & 896) * weightOuter + (colourIdA & 896) * weightInner & 229376) + ((colourIdB & 64512) * weightOuter + (colourIdA & 64512) * weightInner & 16515072) + ((colourIdB & 127) * weightOuter + (colourIdA & 127) * weightInner & 32512) >> 8);
				for (int segment = 0; segment < ringSegments; segment++) {
					if (0 == ringRow) {
						meshDef.addFaceDetailed(centreVertex, vertexIndices[0][(1 + segment) % ringSegments], vertexIndices[0][segment], (byte) 1, (byte) -1, colour, alpha, (short) -1);
					} else {
						meshDef.addFaceDetailed(vertexIndices[ringRow - 1][segment], vertexIndices[ringRow - 1][(1 + segment) % ringSegments], vertexIndices[ringRow][(1 + segment) % ringSegments], (byte) 1, (byte) -1, colour, alpha, (short) -1);
						meshDef.addFaceDetailed(vertexIndices[ringRow - 1][segment], vertexIndices[ringRow][(1 + segment) % ringSegments], vertexIndices[ringRow][segment], (byte) 1, (byte) -1, colour, alpha, (short) -1);
					}
				}
			}
			model = renderer.createModel(meshDef, capacityFlags, 974661169 * seed, 64, 768);
			synchronized (cache) {
				cache.put(model, cacheKey);
			}
		}
		int leftX = referenceQuad.getMinX();
		int rightX = referenceQuad.getMaxX();
		int nearZ = referenceQuad.getMinZ();
		int farZ = referenceQuad.getMaxZ();
		Model clone = null;
		if (animation != null) {
			clone = model.copy((byte) 3, capacityFlags, true);
			clone.scale((rightX - leftX) >> 1, 128, (farZ - nearZ) >> 1);
			clone.translate((leftX + rightX) >> 1, 0, (farZ + nearZ) >> 1);
			animation.apply(clone, 1948053508);
		} else {
			clone = model.copy((byte) 3, capacityFlags, true);
			clone.scale((rightX - leftX) >> 1, 128, (farZ - nearZ) >> 1);
			clone.translate((rightX + leftX) >> 1, 0, (farZ + nearZ) >> 1);
		}
		if (0 != yawAngle) {
			clone.rotateY(yawAngle);
		}
		if (0 != scaleX) {
			clone.rotateX(scaleX);
		}
		if (scaleY != 0) {
			clone.translate(0, scaleY, 0);
		}
		return clone;
	}

	static void evictCachedAlt(int ttl) {
		synchronized (cache) {
			cache.prune(ttl, (short) -2382);
		}
	}

	static void clearCacheB() {
		synchronized (cache) {
			cache.expireAll(-1597969368);
		}
	}

	static void evictCachedB(int ttl) {
		synchronized (cache) {
			cache.prune(ttl, (short) -22724);
		}
	}

	/**
	 * The only public upkeep call here. It calls clear on the whole cache while holding the same
	 * lock the builders use.
	 */
	public static void flushCache() {
		synchronized (cache) {
			cache.clear(-1395084115);
		}
	}

	static void clearCacheC() {
		synchronized (cache) {
			cache.expireAll(-2044931413);
		}
	}

	static void clearCacheD() {
		synchronized (cache) {
			cache.expireAll(-2094377081);
		}
	}

	static void evictCachedC(int ttl) {
		synchronized (cache) {
			cache.prune(ttl, (short) 2717);
		}
	}

	/**
	 * Reads one unsigned byte, turns it into an ObjectDefinition through fromCode, and builds the
	 * matching Widget subclass, which then reads its own data from the same buffer.
	 */
	static Widget createWidget(PacketBuffer buffer, int count) {
		try {
			ObjectDefinition enumType = ObjectDefinition.fromCode(buffer.readUnsignedByte(1864672553));
			Widget widget = null;
			// Some codes select the same class with different arguments, such as SpriteElement or
			// ImageElement. Codes without a case, such as 8, 14 and 21, reach the default and
			// return null without reading further.
			switch (enumType.index * -4959787) {
				case 0:
					widget = new TextElement(buffer);
					break;
				case 1:
					widget = new GraphicElement(buffer);
					break;
				case 2:
					widget = new BoxElement(buffer);
					break;
				case 3:
					widget = new SpriteElement(buffer, 1, 1);
					break;
				case 4:
					widget = new ToggleElement(buffer);
					break;
				case 5:
					widget = new SpriteElement(buffer, 0, 0);
					break;
				case 6:
					widget = new ImageElement(buffer, true);
					break;
				case 7:
					widget = new RenderTask(buffer);
					break;
				case 9:
					widget = new ChartElement(buffer);
					break;
				case 10:
					widget = new VideoElement(buffer);
					break;
				case 11:
					widget = new TextEffect(buffer);
					break;
				case 12:
					widget = new SpriteElement(buffer, 1, 0);
					break;
				case 13:
					widget = new TimerElement(buffer);
					break;
				case 15:
					widget = new SpriteElement(buffer, 0, 1);
					break;
				case 16:
					widget = new HeaderElement(buffer);
					break;
				case 17:
					widget = new ScrollElement(buffer);
					break;
				case 18:
					widget = new ArrayElement(buffer);
					break;
				case 19:
					widget = new ImageElement(buffer, false);
					break;
				case 20:
					widget = new WindowElement(buffer);
					break;
				case 22:
					widget = new RectElement(buffer);
					break;
				case 23:
					widget = new EffectSpawn(buffer);
					break;
				case 24:
					widget = new ClientStateHandler(buffer);
					break;
				case 25:
					widget = new LabelElement(buffer);
					break;
				case 26:
					widget = new ZoneElement(buffer);
					break;
				case 27:
					widget = new AudioToggle(buffer);
					break;
				case 28:
					widget = new MapRegionApply(buffer);
					break;
				case 29:
					widget = new ExtraElement(buffer);
					break;
				case 30:
					widget = new QuestElement(buffer);
					break;
				default:
					break;
			}
			return widget;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "r.p(" + ')');
		}
	}

	/**
	 * Reads a fixed-layout record and returns it as a Descriptor. The fields must be read in
	 * exactly this order, because each read consumes bytes from the buffer.
	 */
	static Descriptor readEntity(PacketBuffer buffer, int dummy) {
		try {
			// Both leading bytes are used as array indices, so a byte past the end of either array
			// throws, and the catch below wraps that exception.
			SpriteDefinition sprite = SpriteDefinition.values()[buffer.readUnsignedByte(1772237685)];
			LocationDefinition location = LocationTable.getModes((byte) 90)[buffer.readUnsignedByte(1019006535)];
			int x0 = buffer.readSignedShort(-1852664359);
			int y0 = buffer.readSignedShort(-1852664359);
			int regionWidth = buffer.readUnsignedShort(-1207314256);
			int flags = buffer.readUnsignedShort(-1207314256);
			// The remaining fields are read in this order: signed short, unsigned short, unsigned
			// short, signed short, a smart value, and a signed short read through its
			// byte-argument overload.
			int regionHeight = buffer.readSignedShort(-1852664359);
			int plane = buffer.readSmart(-1797602744);
			int level = buffer.readSignedShort((byte) 58);
			return new Descriptor(sprite, location, x0, y0, regionWidth, flags, regionHeight, plane, level);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "r.p(" + ')');
		}
	}

	/**
	 * Takes three ints from the int stack (id, overrideId and modelId) and passes them to
	 * ComponentHandler.setSlotPair.
	 */
	static final void opInvokeHandler(ClientState cs, ScriptState state, byte dummy) {
		try {
			state.stackPointer -= -733434963;
			// The script passes a value from 1 to 10, and subtracting 1 turns it into the 0 to 9
			// range checked below.
			int id = state.intStack[-1658466193 * state.stackPointer] - 1;
			int overrideId = state.intStack[1 + state.stackPointer * -1658466193];
			int modelId = state.intStack[state.stackPointer * -1658466193 + 2];
			// An id outside 0 to 9 throws a RuntimeException, which the catch below wraps like any
			// other failure.
			if (id >= 0 && id <= 9) {
				ComponentHandler.setSlotPair(cs, id, overrideId, modelId, state, 632394860);
			} else {
				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "r.ks(" + ')');
		}
	}

	/**
	 * Pops a component id from the int stack, looks it up through ComponentLookup, and pushes that
	 * component's interactLabel onto the object stack.
	 */
	static final void opLoadComponent(ScriptState state, int dummy) {
		try {
			ClientState cs = ComponentLookup.get(state.intStack[(state.stackPointer -= -244478321) * -1658466193], -1455439849);
			state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = cs.interactLabel;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "r.re(" + ')');
		}
	}

	/**
	 * Takes two strings from the object stack and pushes the int returned by Ranges.editDistance
	 * onto the int stack. A non-String entry fails the cast, and the catch wraps that failure.
	 */
	static final void opCompareStrings(ScriptState state, byte dummy) {
		try {
			state.counter -= 1346972958;
			String a = (String) state.objectLocals[1858979951 * state.counter];
			String b = (String) state.objectLocals[1 + state.counter * 1858979951];
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = Ranges.editDistance(a, b, (byte) 8);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "r.ada(" + ')');
		}
	}

	/**
	 * Pushes onto the int stack the value of the entry that getEntry returns for
	 * PlayerState.current, multiplied by a constant.
	 */
	static final void opLoadConstant(ScriptState state, int dummy) {
		try {
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = PlayerState.current.getEntry(-1211539543).value * -814588025;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "r.aks(" + ')');
		}
	}

	/**
	 * When debugMode is set, the node from secondaryQueue is dispatched; otherwise the node from
	 * primaryQueue is used.
	 */
	static final void opDispatchComponent(ScriptState state, int dummy) {
		try {
			Transform.dispatchKeyOp((state.debugMode ? state.secondaryQueue : state.primaryQueue).node, state, (byte) -81);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "r.kw(" + ')');
		}
	}

	/**
	 * Pops a definition id and loads that definition through WidgetRegistry.streamCache.
	 */
	static final void opCheckValue(ScriptState state, byte dummy) {
		try {
			int valueId = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			// Pushes 1 only when the item definition's interactType equals 1, and 0 otherwise.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = WidgetRegistry.streamCache.loadDefinition(valueId, -295046655).interactType * -620888305 == 1 ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "r.ado(" + ')');
		}
	}
}
