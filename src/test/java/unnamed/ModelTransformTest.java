package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * Turning model parts (pitch about X, yaw about Y, roll about Z, roll applied first), matrix
 * products, the camera tracks' view, the zoom eased from the scene camera, a shadow ring's colour
 * blend, and turning map objects with their 8 by 8 zone.
 */
class ModelTransformTest {

	/**
	 * Turns one vertex through MeshBuilder.rotate and returns its new position.
	 */
	private static int[] turned(int pitch, int yaw, int roll, int x, int y, int z) {
		MeshBuilder mesh = new MeshBuilder(1, 0, 0);
		mesh.vertexX[0] = x;
		mesh.vertexY[0] = y;
		mesh.vertexZ[0] = z;
		mesh.vertexCount = 1;
		mesh.rotate(pitch, yaw, roll);
		return new int[] { mesh.vertexX[0], mesh.vertexY[0], mesh.vertexZ[0] };
	}

	@Test
	void eachAngleTurnsItsOwnPlaneAndRollComesFirst() {
		// a half turn negates the two axes of its plane
		assertArrayEquals(new int[] { 100, -7, -30 }, turned(8192, 0, 0, 100, 7, 30));
		assertArrayEquals(new int[] { -100, 7, -30 }, turned(0, 8192, 0, 100, 7, 30));
		assertArrayEquals(new int[] { -100, -7, 30 }, turned(0, 0, 8192, 100, 7, 30));
		// a quarter turn keeps the third axis and moves one axis onto the other
		int[] roll = turned(0, 0, 4096, 100, 0, 5);
		assertEquals(0, roll[0]);
		assertEquals(-100, roll[1]);
		assertEquals(5, roll[2]);
		int[] pitch = turned(4096, 0, 0, 5, 0, 100);
		assertEquals(5, pitch[0]);
		assertEquals(-100, pitch[1]);
		assertEquals(0, pitch[2]);
		int[] yaw = turned(0, 4096, 0, 100, 5, 0);
		assertEquals(-100, yaw[2]);
		assertEquals(5, yaw[1]);

		int[] afterRoll = turned(0, 0, 4096, 100, 0, 0);
		int[] afterPitch = turned(4096, 0, 0, afterRoll[0], afterRoll[1], afterRoll[2]);
		// Roll, then pitch, then yaw applied one at a time must equal one call with all three.
		assertArrayEquals(turned(0, 4096, 0, afterPitch[0], afterPitch[1], afterPitch[2]), turned(4096, 4096, 4096, 100, 0, 0));
	}

	@Test
	void theCameraTracksSetTheSameViewAsTheEntityTrackLookAt() {
		// the camera looks from the first point at the second: that point lies straight ahead
		Matrix4 view = new Matrix4();
		view.drawSegment(100.0, -20.0, 50.0, 100.0, -20.0, 80.0, 0.0F, 1.0F, 0.0F);
		float[] target = { 100.0F, -20.0F, 80.0F };
		view.transformPoint(target);
		// The target lies 30 ahead along z, the distance from the eye to the target.
		assertArrayEquals(new float[] { 0.0F, 0.0F, 30.0F }, target, 1.0E-3F);
		Matrix4 lookAt = new Matrix4();
		lookAt.setLookAt(3.0F, 4.0F, 5.0F, 40.0F, -7.0F, 9.0F, 0.0F, 1.0F, 0.0F);
		// Same eye, target and up as setLookAt, so the two matrices must map any point alike.
		view.drawSegment(3.0, 4.0, 5.0, 40.0, -7.0, 9.0, 0.0F, 1.0F, 0.0F);
		float[] a = { 1.0F, 2.0F, 3.0F };
		float[] b = a.clone();
		lookAt.transformPoint(a);
		view.transformPoint(b);
		assertArrayEquals(a, b, 1.0E-3F);
	}

	@Test
	void aMatrixProductAppliesItsFirstOperandFirst() {
		// the shader material's model-view-projection is multiply(modelView, projection)
		Matrix4 move = new Matrix4();
		move.setTranslation(1.0F, 2.0F, 3.0F);
		Matrix first = new Matrix();
		first.copyFrom(move);
		Matrix then = new Matrix();
		then.setScale(2.0F, 2.0F, 2.0F, 1.0F);
		Matrix product = new Matrix();
		product.multiply(first, then);
		float[] out = new float[4];
		product.project(0.0F, 0.0F, 0.0F, out);
		// Translation comes first, then scale: the origin goes to (1, 2, 3), then to (2, 4, 6).
		assertArrayEquals(new float[] { 2.0F, 4.0F, 6.0F, 1.0F }, out);
	}

	@Test
	void theEaseFromTheSceneCameraTakesTheZoomOfItsHorizontalField() throws Exception {
		// The manual camera projects with focal length zoom << 1 (ModeType); the scene camera's
		// horizontal field xFov over a view W wide has focal W / 2 / tan(xFov / 2), so a zoom of
		// W / 4 / tan(xFov / 2) is the one it already has and the ease keeps it.
		Camera savedCamera = PlayerState.sharedContext;
		ObjectDefinition2 savedDefaults = LoadState.defaults;
		Tile savedOrigin = client.worldView.origin;
		// These are shared statics; the finally block puts each one back for later tests.
		int savedCycle = client.cycle, savedSnapshot = client.cycleSnapshot, savedViewW = client.viewW;
		int savedZoom = client.zoom, savedStart = WidgetRegistry.savedValue;
		try {
			Camera camera = new Camera(CameraType.PRIMARY, null);
			camera.controller = new PositionTracker(camera);
			camera.pitch = (float) (Math.PI / 2);
			PlayerState.sharedContext = camera;
			LoadState.defaults = EntityPathQueueTest.bare(ObjectDefinition2.class);
			LoadState.defaults.ready = true;
			client.worldView.origin = EntityPathQueueTest.bare(Tile.class);
			client.viewW = 2000 * -1539116991;
			client.cycleSnapshot = 0;
			client.cycle = 50;
			// The ease starts at 500, the zoom the camera's field already gives, so wherever cycle
			// 50 falls in the ease the zoom stays within 1.0 of 500.
			WidgetRegistry.savedValue = 500 * 762943457;
			ScriptOpsA.applyCameraInterp(0, 0);
			assertEquals(500.0, client.zoom * -227566973, 1.0);
		} finally {
			PlayerState.sharedContext = savedCamera;
			LoadState.defaults = savedDefaults;
			client.worldView.origin = savedOrigin;
			client.cycle = savedCycle;
			client.cycleSnapshot = savedSnapshot;
			client.viewW = savedViewW;
			client.zoom = savedZoom;
			WidgetRegistry.savedValue = savedStart;
		}
	}

	@Test
	void aShadowRingOfOneColourKeepsThatColourOnEveryFace() {
		// each HSL field is blended whole (masks 127, 896, 64512), as ModelFactory's ring twins do
		MeshBuilder[] ring = new MeshBuilder[1];
		SoftwareToolkit canvas = new SoftwareToolkit(null, null, null, null, null, null, 0) {
			// Captures the ring mesh the factory builds so that its face colours can be checked.
			@Override public Model createGlyphCache(MeshBuilder mesh, int flags, int ambient, int contrast, int shadow) {
				ring[0] = mesh;
				return super.createGlyphCache(mesh, flags, ambient, contrast, shadow);
			}
		};
		MeshBuilder point = new MeshBuilder(1, 0, 0);
		point.vertexCount = 1;
		// The fields sit at bits 10 to 15, 7 to 9 and 0 to 6 (masks 64512, 896, 127), and 10, 4
		// and 85 each fit their field.
		int colour = 10 << 10 | 4 << 7 | 85;
		PooledObjectInfo.buildModel(canvas, 0, 0, 0, 0, 1, canvas.createModel(point, 0, 64, 64, 768), colour, colour, 17, 230, null, (byte) 0);
		for (int face = 0; face < ring[0].faceCount; face++) {
			assertEquals(colour, ring[0].faceColors[face]);
		}
	}

	@Test
	void objectCornerIsTheLowestTurnedTileOfItsFootprint() {
		for (int rotation = 0; rotation < 8; rotation++) {
			for (int orientation = 0; orientation < 2; orientation++) {
				// an odd orientation lays the 2 by 3 object as 3 by 2
				int width = orientation == 1 ? 3 : 2;
				int depth = orientation == 1 ? 2 : 3;
				int lowest = Integer.MAX_VALUE;
				for (int dx = 0; dx < width; dx++) {
					for (int dy = 0; dy < depth; dy++) {
						lowest = Math.min(lowest, TileRotation.mapCoordinate8(1 + dx, 2 + dy, rotation));
					}
				}
				// The corner must be the smallest turned coordinate over all six footprint tiles.
				assertEquals(lowest, TileRotation.mapRegionCoordinateAlt(1, 2, rotation, 2, 3, orientation));
			}
			// a fine position (512 per tile) turns into the same row as its tile
			assertEquals(client.rotateY(3, 5, rotation, (byte) 0), TileRotation.mapCoordinateSwap4096(3 * 512 + 100, 5 * 512 + 300, rotation) >> 9);
		}
	}
}
