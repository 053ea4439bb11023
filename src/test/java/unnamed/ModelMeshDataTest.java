package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * Model data: format byte 1, sections back to back in the order the byte constructor sums them,
 * and a 26-byte header at the end (counts, flags, then seven section sizes). Merging parts into
 * one model (kits, equipment): vertices at the same position are shared and carry one bit per
 * source model, faces are remapped, optional arrays are filled for models that lack them, and
 * mapping lookups move past the entries of earlier models.
 */
class ModelMeshDataTest {

	/**
	 * Writes the sections in the given order, then the footer, so the footer fills the last 26
	 * bytes where the constructor reads its header.
	 */
	private static byte[] model(int[] footer, int[]... sections) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int[] section : sections) {
			for (int b : section) {
				out.write(b);
			}
		}
		// counts are shorts, then six flag bytes, then seven shorts
		for (int i = 0; i < footer.length; i++) {
			// Footer entries 0 to 2 and 9 to 15 are big-endian shorts and 3 to 8 are single bytes:
			// 3 × 2 + 6 + 7 × 2 = 26. ByteArrayOutputStream.write keeps only the low 8 bits.
			if (i < 3 || i >= 9) {
				out.write(footer[i] >> 8);
			}
			out.write(footer[i]);
		}
		return out.toByteArray();
	}

	@Test
	void verticesAreDeltaCodedAndFacesFollowTheStripKinds() {
		byte[] data = model(new int[] { 4, 3, 0, 1, 255, 0, 1, 1, 1, 2, 2, 5, 5, 0, 99, 99 },
				new int[] { 1, 0, 12 }, new int[] { 7, 1, 6, 4 }, // vertex flags
				new int[] { 0, 100, 0xFF }, new int[] { 9, 3, 4 }, new int[] { 1, 2, 3 }, // alphas, kinds, priorities
				new int[] { 255, 1, 1 }, new int[] { 0, 255, 2, 0 }, // face labels, vertex labels
				new int[] { 64, 65, 65, 65, 61 }, new int[] { 0, 0, 0, 5, 0, 0 }, // indices, textures
				new int[] { 0x12, 0x34, 0xFF, 0xFF, 0, 7 }, // colours
				new int[] { 74, 69 }, new int[] { 44, 67 }, new int[] { 0xC0, 0x64, 0xBF, 0x9C, 63 });
		MeshBuilder mesh = new MeshBuilder(data);
		assertArrayEquals(new int[] { 10, 15, 15, 15 }, mesh.vertexX);
		assertArrayEquals(new int[] { -20, -20, -17, -17 }, mesh.vertexY);
		assertArrayEquals(new int[] { 100, 100, 0, -1 }, mesh.vertexZ);
		assertArrayEquals(new int[] { 0, -1, 2, 0 }, mesh.vertexLabels);
		// kind 1 reads three, kind 3 turns the old C into A, kind 4 swaps A and B
		assertArrayEquals(new short[] { 0, 2, 1 }, mesh.faceVertexA);
		assertArrayEquals(new short[] { 1, 1, 2 }, mesh.faceVertexB);
		assertArrayEquals(new short[] { 2, 3, 0 }, mesh.faceVertexC);
		assertEquals(4, mesh.usedVertexCount);
		assertArrayEquals(new byte[] { 0, 100, -1 }, mesh.faceAlphas);
		assertArrayEquals(new byte[] { 1, 2, 3 }, mesh.facePriorities);
		assertArrayEquals(new int[] { -1, 1, 1 }, mesh.faceLabels);
		assertArrayEquals(new short[] { -1, 4, -1 }, mesh.faceTextures);
		// Colours are big-endian shorts: 0x12 0x34 gives 0x1234, and 0xFF 0xFF gives -1.
		assertArrayEquals(new short[] { 0x1234, -1, 7 }, mesh.faceColors);
		// Arrays whose header flag is off stay null.
		assertNull(mesh.faceShadows);
		assertNull(mesh.faceTexLookup);

		// Any format byte other than 1 leaves the builder empty with null arrays, and the
		// constructor does not throw.
		data[0] = 2;
		MeshBuilder refused = new MeshBuilder(data);
		assertEquals(0, refused.vertexCount);
		assertNull(refused.vertexX);
	}

	@Test
	void mappingEntriesOfMixedTypesAndTheExtrasBlockAfterThem() {
		// version 14: a complex entry's offsets are a short, a medium and a short
		byte[] data = model(new int[] { 3, 1, 2, 2, 3, 1, 0, 1, 0, 1, 1, 1, 3, 1, 0, 0 },
				new int[] { 1, 0, 14 }, new int[] { 0, 1 }, new int[] { 1, 2, 4 }, // types, vertex flags
				new int[] { 1 }, new int[] { 0x80 }, new int[] { 64, 65, 65 }, // kind, shadow, indices
				new int[] { 0, 3 }, new int[] { 2 }, new int[] { 0, 9 }, // texture, lookup, colour
				new int[] { 65 }, new int[] { 65 }, new int[] { 65 },
				new int[] { 0, 0, 0, 1, 0, 2 }, new int[] { 0, 2, 0, 1, 0, 0 }, // simple, complex
				new int[] { 1, 44, 0x01, 0x11, 0x70, 0, 5 }, new int[] { 0xFD, 4, 6 }, // offsets, bones
				new int[] { 1, 1, 2, 0, 0, 1, 0, 7, 0, 2 }); // one texture, one attachment
		MeshBuilder mesh = new MeshBuilder(data);
		assertArrayEquals(new byte[] { -128 }, mesh.faceShadows);
		assertArrayEquals(new short[] { 2 }, mesh.faceTextures);
		assertArrayEquals(new short[] { 1 }, mesh.faceTexLookup);
		assertNull(mesh.facePriorities);
		// With no per-face priorities the array stays null, and the one priority lands in
		// defaultPriority.
		assertEquals(3, mesh.defaultPriority);

		assertArrayEquals(new byte[] { 0, 1 }, mesh.skinTypes);
		assertEquals(0, mesh.skinVertexA[0]);
		assertEquals(2, mesh.skinVertexC[0]);
		assertEquals(2, mesh.skinVertexA[1]);
		assertEquals(0, mesh.skinVertexC[1]);
		// Short, medium, short: 1, 44 gives 256 + 44 = 300; 0x01 0x11 0x70 gives 70000; 0, 5 gives
		// 5.
		assertEquals(300, mesh.skinOffsetX[1]);
		assertEquals(70000, mesh.skinOffsetY[1]);
		assertEquals(5, mesh.skinOffsetZ[1]);
		// The bone byte 0xFD is signed, so it reads as -3.
		assertEquals(-3, mesh.skinBoneA[1]);
		assertEquals(4, mesh.skinBoneB[1]);
		assertEquals(6, mesh.skinBoneC[1]);

		NodeTemplate texture = mesh.textures[0];
		assertEquals(0x102, texture.templateId * 773157109);
		assertEquals(0, texture.originX * 1233169037);
		assertEquals(0, texture.indexI * 1574738763);
		assertEquals(1, texture.height * -1197121287);
		assertEquals(2, texture.depth * 228163919);
		assertEquals(3, texture.kindByte);
		assertEquals(7, mesh.attachments[0].originX * 1941853175);
		assertEquals(2, mesh.attachments[0].originY * 1839835157);
	}

	@Test
	void coordinateSizesSitBeforeTheHeaderAndMergedRunsFollowTheirVertex() {
		byte[] data = model(new int[] { 3, 1, 0, 128, 0, 0, 0, 0, 0, 1, 1, 0, 3, 0, 0, 0 },
				new int[] { 1, 0, 12 }, new int[] { 0, 1, 2 }, new int[] { 9 }, // vertex flags, kind
				new int[] { 64, 65, 65 }, new int[] { 0, 1 }, new int[] { 65 }, new int[] { 65 },
				new int[] { 0, 1, 0 }, new int[] { 1, 2, 0 }, // face coordinate indices, counts per vertex
				new int[] { 0x08, 0, 0xF0, 0, 0x04, 0 }, new int[] { 0, 0, 0x10, 0, 0x20, 0 }, // U, V
				new int[] { 0, 3, 0, 0, 0, 3, 7 }); // count, extras size, face index size, distance back
		MeshBuilder mesh = new MeshBuilder(data);
		assertEquals(3, mesh.texCoordCount);
		// The starts are running sums of the per-vertex counts 1, 2, 0, giving 0, 1, 3; their
		// total 3 is texCoordCount.
		assertArrayEquals(new int[] { 0, 1, 3 }, mesh.texCoordStarts);
		assertArrayEquals(new float[] { 0.5F, -1.0F, 0.25F }, mesh.texU);
		assertArrayEquals(new float[] { 0.0F, 1.0F, 2.0F }, mesh.texV);
		assertArrayEquals(new byte[] { 1 }, mesh.faceTexB);

		// the second copy's coordinates go after the first's on each shared vertex
		MeshBuilder merged = new MeshBuilder(new MeshBuilder[] { mesh, mesh }, 2);
		// Both copies have identical positions, so their three vertices are shared.
		assertEquals(3, merged.vertexCount);
		// Each shared vertex holds both copies' runs, which doubles the counts to 2, 4, 0 and the
		// starts to 0, 2, 6.
		assertArrayEquals(new int[] { 0, 2, 6 }, Arrays.copyOf(merged.texCoordStarts, 3));
		assertArrayEquals(new float[] { 0.5F, 0.5F, -1.0F, 0.25F, -1.0F, 0.25F }, merged.texU);
		assertArrayEquals(new float[] { 0.0F, 0.0F, 1.0F, 2.0F, 1.0F, 2.0F }, merged.texV);
		assertArrayEquals(new byte[] { 0, 1 }, merged.faceTexA);
		// Face coordinate indices count within the vertex's own run, so the second copy's shift by
		// the first copy's count on that vertex: A 0 + 1 = 1, B 1 + 2 = 3, C stays 0.
		assertArrayEquals(new byte[] { 1, 3 }, merged.faceTexB);
		assertArrayEquals(new byte[] { 0, 0 }, merged.faceTexC);
	}

	private static MeshBuilder mesh(int[][] vertices, int[][] faces, int skins) {
		MeshBuilder mesh = new MeshBuilder(vertices.length, faces.length, skins);
		for (int[] v : vertices) {
			mesh.vertexX[mesh.vertexCount] = v[0];
			mesh.vertexY[mesh.vertexCount] = v[1];
			mesh.vertexZ[mesh.vertexCount++] = v[2];
		}
		for (int[] f : faces) {
			mesh.faceVertexA[mesh.faceCount] = (short) f[0];
			mesh.faceVertexB[mesh.faceCount] = (short) f[1];
			mesh.faceVertexC[mesh.faceCount++] = (short) f[2];
		}
		return mesh;
	}

	@Test
	void sharedPositionsBecomeOneVertexAndMissingArraysAreFilled() {
		MeshBuilder a = mesh(new int[][] { { 0, 0, 0 }, { 1, 0, 0 }, { 0, 1, 0 } }, new int[][] { { 0, 1, 2 } }, 0);
		a.vertexLabels = new int[] { 3, 3, 4 };
		a.faceColors[0] = 11;
		a.faceAlphas[0] = 9;
		a.facePriorities = a.faceShadows = null;
		a.faceTextures = null;
		a.faceLabels = null;
		a.faceTexLookup = null;
		a.defaultPriority = 5;
		MeshBuilder b = mesh(new int[][] { { 0, 1, 0 }, { 0, 0, 1 }, { 1, 0, 0 } }, new int[][] { { 2, 0, 1 } }, 0);
		b.vertexLabels = new int[] { 7, 8, 9 };
		b.faceColors[0] = 22;
		b.facePriorities[0] = 7;
		b.faceTextures[0] = 9;
		b.faceLabels[0] = 6;
		b.faceAlphas = b.faceShadows = null;
		b.faceTexLookup = null;

		// The null entry is skipped but keeps its slot, so b is model 2 and marks its vertices
		// with bit 4.
		MeshBuilder merged = new MeshBuilder(new MeshBuilder[] { a, null, b }, 3);
		// a and b share (1,0,0) and (0,1,0); only b's (0,0,1) is new, which gives four vertices.
		assertEquals(4, merged.vertexCount);
		assertArrayEquals(new int[] { 0, 1, 0, 0 }, Arrays.copyOf(merged.vertexX, 4));
		// A shared vertex keeps the first model's label: b's 9 and 7 are dropped, and only its new
		// vertex adds 8.
		assertArrayEquals(new int[] { 3, 3, 4, 8 }, Arrays.copyOf(merged.vertexLabels, 4));
		// Bit 1 is a and bit 4 is b, so the two shared vertices hold 1 | 4 = 5.
		assertArrayEquals(new short[] { 1, 5, 5, 4 }, Arrays.copyOf(merged.faceGroupMasks, 4));
		assertArrayEquals(new short[] { 0, 1 }, merged.faceVertexA);
		assertArrayEquals(new short[] { 1, 2 }, merged.faceVertexB);
		// b's face (2, 0, 1) maps through its vertices to merged 1, 2, 3.
		assertArrayEquals(new short[] { 2, 3 }, merged.faceVertexC);
		assertArrayEquals(new short[] { 1, 4 }, merged.faceRenderPasses);
		assertArrayEquals(new short[] { 11, 22 }, merged.faceColors);
		// a model without per-face priorities gives its default; missing textures and labels are -1
		assertArrayEquals(new byte[] { 5, 7 }, merged.facePriorities);
		assertArrayEquals(new short[] { -1, 9 }, merged.faceTextures);
		assertArrayEquals(new int[] { -1, 6 }, merged.faceLabels);
		// b has no alphas, so its face gets 0.
		assertArrayEquals(new byte[] { 9, 0 }, merged.faceAlphas);
		assertNull(merged.faceShadows);

		// A single model keeps its arrays as they are: no priorities are filled in, and no -1
		// textures or labels are added.
		MeshBuilder alone = new MeshBuilder(new MeshBuilder[] { a }, 1);
		assertNull(alone.facePriorities);
		assertEquals(5, alone.defaultPriority);
		assertArrayEquals(new byte[] { 9 }, alone.faceAlphas);
		assertNull(alone.faceTextures);
		assertNull(alone.faceLabels);
	}

	@Test
	void mappingEntriesAndLookupsFollowTheEarlierModels() {
		MeshBuilder a = mesh(new int[][] { { 0, 0, 0 }, { 1, 0, 0 }, { 0, 1, 0 } }, new int[][] { { 0, 1, 2 } }, 1);
		a.faceTexLookup[0] = 0;
		a.skinTypes[0] = 0;
		a.skinVertexA[0] = 2;
		a.skinVertexB[0] = 1;
		a.skinVertexC[0] = 0;
		a.skinCount = 1;
		// the fourth vertex is on no face, only in a mapping entry
		MeshBuilder b = mesh(new int[][] { { 5, 0, 0 }, { 6, 0, 0 }, { 5, 1, 0 }, { 9, 9, 9 } }, new int[][] { { 0, 1, 2 }, { 0, 1, 2 } }, 2);
		b.faceTexLookup[0] = 1;
		b.faceTexLookup[1] = 32766;
		b.skinTypes[0] = 2;
		b.skinVertexA[0] = 10;
		b.skinOffsetX[0] = 100;
		b.skinBoneC[0] = 3;
		b.skinExtraA[0] = 7;
		b.skinExtraB[0] = 8;
		b.skinTypes[1] = 0;
		b.skinVertexA[1] = 3;
		b.skinVertexB[1] = 0;
		b.skinVertexC[1] = 1;
		b.skinCount = 2;

		MeshBuilder merged = new MeshBuilder(new MeshBuilder[] { a, b }, 2);
		// b's lookup 1 moves past a's one mapping entry to become 2; 32766 is kept as it is.
		assertArrayEquals(new short[] { 0, 2, 32766 }, merged.faceTexLookup);
		assertArrayEquals(new byte[] { 0, 2, 0 }, merged.skinTypes);
		// Type 0 entries are remapped through the merged vertices, so b's (3, 0, 1) becomes (6, 3,
		// 4); b's type 2 entry keeps 10, 0, 0 as given.
		assertArrayEquals(new short[] { 2, 10, 6 }, merged.skinVertexA);
		assertArrayEquals(new short[] { 1, 0, 3 }, merged.skinVertexB);
		assertArrayEquals(new short[] { 0, 0, 4 }, merged.skinVertexC);
		assertEquals(100, merged.skinOffsetX[1]);
		assertEquals(3, merged.skinBoneC[1]);
		assertEquals(7, merged.skinExtraA[1]);
		assertEquals(8, merged.skinExtraB[1]);
		assertEquals(7, merged.vertexCount);
		// The vertex used only by a mapping entry goes after the six face vertices, at index 6,
		// outside usedVertexCount.
		assertEquals(6, merged.usedVertexCount);
		assertEquals(9, merged.vertexX[6]);
		// b is model 1, so its vertex carries bit 2.
		assertEquals(2, merged.faceGroupMasks[6]);
	}
}
