package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.TreeMap;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class RenderPixelTest {

	/**
	 * Builds a one-row ARGB image with one pixel per argument and returns it encoded as PNG bytes.
	 */
	private static byte[] png(int... argb) throws Exception {
		BufferedImage image = new BufferedImage(argb.length, 1, BufferedImage.TYPE_INT_ARGB);
		image.setRGB(0, 0, argb.length, 1, argb, 0, argb.length);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	/** An uncompressed container: type 0, the length, the bytes. */
	private static byte[] container(byte[] data) {
		// The 5 extra bytes are the type byte and the 4-byte length in front of the data.
		ByteBuffer out = ByteBuffer.allocate(5 + data.length);
		return out.put((byte) 0).putInt(data.length).put(data).array();
	}

	/** An archive whose groups (one file each, group id = file id) are held in a map. */
	private static Archive archive(TreeMap<Integer, byte[]> groups) {
		int n = groups.size();
		// Index format 5, no flags: id deltas, a value and a count per group, one file per group.
		ByteBuffer table = ByteBuffer.allocate(4 + n * 14);
		table.put((byte) 5).put((byte) 0).putShort((short) n);
		int last = 0;
		for (int id : groups.keySet()) {
			// TreeMap iterates its keys in ascending order, so every delta is positive. A gap
			// above 32767 would not fit the short.
			table.putShort((short) (id - last));
			last = id;
		}
		table.put(new byte[n * 8]);
		for (int i = 0; i < n; i++) {
			table.putShort((short) 1);
		}
		table.put(new byte[n * 2]);
		byte[] index = container(table.array());
		// The checksum covers the whole container, header included.
		IndexTable indexTable = new IndexTable(index, PacketBuffer.checksum(index, index.length), null);
		return new Archive(new OpcodeHelper() {
			@Override IndexTable getEntry(short dummy) { return indexTable; }
			// Only ids listed in the index should reach this, because an id missing from the map
			// passes null to container, which throws.
			@Override byte[] readBytesB(int id, int dummy) { return container(groups.get(id)); }
			@Override byte[] readBytesA(int id) { return readBytesB(id, 0); }
			@Override IndexTable getCurrentEntry() { return indexTable; }
			@Override int readIndex(int i, byte dummy) { return 100; }
			@Override void setFlagValue(int value, short dummy) { }
			@Override void writeIndex(int i) { }
			@Override void setCounter(int value) { }
			@Override int readCounter(int dummy) { return 0; }
		}, false, 0);
	}

	/** Colour from the primary image, brightened by the low 12 bits of the secondary one: 1 + i * 31 / 4096. */
	@Test
	void floatTexelsScaleColourByTheIntensityImageButNotAlpha() throws Exception {
		TreeMap<Integer, byte[]> primary = new TreeMap<>();
		TreeMap<Integer, byte[]> secondary = new TreeMap<>();
		// Pixel one has alpha 0x80 and full red. Pixel two is opaque.
		primary.put(1, png(0x80ff1008, 0xff204060));
		// Intensity 0x800 gives a factor of 1 + 2048 * 31 / 4096 = 16.5. The low 12 bits of
		// 0xfffff000 are 0, so that pixel's factor is 1.
		secondary.put(1, png(0xff000800, 0xfffff000)); // intensity 2048, then 0 once masked
		primary.put(2, png(0xff204060));
		SpriteImageLoader loader = new SpriteImageLoader(archive(primary), archive(secondary));

		float[] texels = loader.getFloatRowByte(1, 0.7F, 2, 1, false, (byte) 0);
		// Red 255 / 255 * 16.5 = 16.5. The alpha 128 / 255 stays unscaled, and the second texel
		// keeps its plain colour.
		assertArrayEquals(new float[] {16.5F, 0x10 * 16.5F / 255, 0x08 * 16.5F / 255, 128 / 255F, 0x20 / 255F, 0x40 / 255F, 0x60 / 255F, 1}, texels, 1e-6F);
		// No intensity image: the plain colour.
		assertArrayEquals(new float[] {0x20 / 255F, 0x40 / 255F, 0x60 / 255F, 1}, loader.getFloatRowByte(2, 0.7F, 1, 1, false, (byte) 0), 1e-6F);
		// The int row holds the primary image's ARGB values untouched by the intensity image.
		assertArrayEquals(new int[] {0x80ff1008, 0xff204060}, loader.getIndexRowSized(1, 0.7F, 2, 1, false, 0));
		// An id the primary archive lacks gives null.
		assertNull(loader.getFloatRowByte(3, 0.7F, 1, 1, false, (byte) 0));
		assertNull(loader.getIndexRowSized(3, 0.7F, 1, 1, false, 0));
	}

	/**
	 * The bar sprite is drawn at full size inside a clip narrowed to the filled part (progress in
	 * parts of 10000 of the width), and the clip read before is put back afterwards.
	 */
	@Test
	void barSpriteShowsOnlyTheFilledPartAndTheClipIsRestored() {
		// These statics are shared by the whole suite, so they are restored in the finally block.
		Canvas2 savedCanvas = ChartElement.sharedBuffer;
		ClientWorker savedRunner = LoadingManager.loadRunner;
		try {
			SoftwareToolkit canvas = new SoftwareToolkit(null, null, null, null, null, null, 0);
			int[] pixels = new int[20 * 10];
			canvas.attachBuffers(20, 10, pixels, new float[pixels.length]);
			ChartElement.sharedBuffer = canvas;
			LoadingManager.loadRunner = new ClientWorker();
			// At 50% the filled part is 10 * 5000 / 10000 = 5 columns: x 2 to 6. The sprite starts
			// at row 1 + 2 = 3 and the clip stops at row 1 + 4 = 5, so only rows 3 and 4 are
			// filled.
			LoadingManager.loadRunner.setup(0L, "", "", 50, null); // 50% done
			// A 10 x 4 bar at (2, 1): the sprite sits 2 rows down; the clip ends at the bar's height.
			MapIconRenderer bar = new MapIconRenderer(null, null, new SceneObjectDef(null, null, 0, 0, 10, 4, 0, 0, 0, 0, 0, 0));
			int[] sprite = new int[10 * 4];
			Arrays.fill(sprite, 0xffff0000);
			bar.overlay = new SoftwarePixmap(canvas, sprite, 10, 4, false);
			bar.drawBackground(false, 2, 1, 0);

			int[] expected = new int[20 * 10];
			for (int y = 3; y < 5; y++) {
				Arrays.fill(expected, y * 20 + 2, y * 20 + 7, 0xffff0000);
			}
			assertArrayEquals(expected, pixels);
			int[] clip = new int[4];
			canvas.getClipBounds(clip);
			// The clip is read back as corners and is the full 20 x 10 canvas, as it was before
			// the draw.
			assertArrayEquals(new int[] {0, 0, 20, 10}, clip);
		} finally {
			ChartElement.sharedBuffer = savedCanvas;
			LoadingManager.loadRunner = savedRunner;
		}
	}

	/** A cached view put back with setPosition (ObjectPool's map overview) is drawn there, as MapScene's twin draws it. */
	@Test
	void aViewPutBackWithSetPositionIsDrawnThere() {
		SoftwareToolkit canvas = new SoftwareToolkit(null, null, null, null, null, null, 0);
		int[] pixels = new int[4 * 4];
		canvas.attachBuffers(4, 4, pixels, new float[pixels.length]);
		canvas.fillRect(0, 0, 2, 2, 0xff00ff00, 0);
		Pixmap view = canvas.createView(0, 0, 2, 2, true);
		// The canvas is wiped after the view is taken, so any green afterwards can only come from
		// the view.
		canvas.clear(1, 0);
		view.setPosition(2, 1);
		int g = 0xff00ff00;
		// Green is expected at x 2 to 3 and y 1 to 2, the spot given to setPosition.
		assertArrayEquals(new int[] {0, 0, 0, 0, 0, 0, g, g, 0, 0, g, g, 0, 0, 0, 0}, pixels);
	}

	/** grabRegion reads the buffer at x, y, as RenderContext's twin: MapScene grabs the overview it drew at x, y and draws it back there. */
	@Test
	void aGrabReadsTheBufferAtItsPosition() {
		SoftwareToolkit canvas = new SoftwareToolkit(null, null, null, null, null, null, 0);
		canvas.attachBuffers(4, 4, new int[4 * 4], new float[4 * 4]);
		canvas.fillRect(2, 1, 1, 1, 0xff00ff00, 0);
		// Only (2, 1) was filled, so pixel 0 of the grab shows the grab started there and not at
		// the origin.
		assertEquals(0xff00ff00, ((SoftwarePixmap) canvas.grabRegion(2, 1, 2, 2, true)).pixels[0]);
	}

	/** An item icon's background filled with 0 reads back as 0 (as from the Direct3D target), the empty pixel of EntityDef's outline ring. */
	@Test
	void aZeroFillReadsBackAsTheEmptyPixelOfAnIcon() throws Exception {
		SoftwareToolkit canvas = new SoftwareToolkit(null, null, null, null, null, null, 0);
		canvas.attachBuffers(36, 32, new int[36 * 32], new float[36 * 32]);
		canvas.fillRect(0, 0, 36, 32, 0, 0);
		canvas.fillRect(5, 5, 1, 1, 0xffffff, 0);
		// The single pixel at (5, 5) is non-zero, so its left neighbour ring[5 * 36 + 4] takes the
		// ring colour. The zero fill around it counts as empty.
		int[] ring = EntityPathQueueTest.bare(EntityDef.class).expandTiles(canvas.readPixels(0, 0, 36, 32), -16777214, 0);
		assertEquals(-16777214, ring[5 * 36 + 4]);
	}

	/** drawRotated's callers give 65536 units a turn (atan2 / pi * 32767 & 0xffff; the minimap's 14-bit angle << 2): 32768 is half a turn. */
	@Test
	void halfATurnIs32768AngleUnits() {
		SoftwareToolkit canvas = new SoftwareToolkit(null, null, null, null, null, null, 0);
		int[] row = new int[5];
		canvas.attachBuffers(5, 1, row, new float[5]);
		int r = 0xffff0000, g = 0xff00ff00, b = 0xff0000ff;
		// A half turn about the centre (2.5, 0.5) reverses r, g, b into columns 1 to 3. With 4096
		// the sprite keeps its 3-pixel width.
		new SoftwarePixmap(canvas, new int[] {r, g, b}, 3, 1, true).drawRotated(2.5F, 0.5F, 4096, 32768);
		assertArrayEquals(new int[] {0, b, g, r, 0}, row);
	}

	/** Mode 0 takes the colour's alpha: the callers fade with alpha over white (ClientWorker's cross-fade, a translucent text image). */
	@Test
	void modeZeroFadesByTheColoursAlpha() {
		SoftwareToolkit canvas = new SoftwareToolkit(null, null, null, null, null, null, 0);
		int[] pixel = new int[1];
		canvas.attachBuffers(1, 1, pixel, new float[1]);
		// Red 0xff weighted by the colour's alpha 0x80 gives 0x80, while the result stays opaque.
		new SoftwarePixmap(canvas, new int[] {0xffff0000}, 1, 1, true).drawTinted(0, 0, 0, 0x80ffffff, 1);
		assertEquals(0xff800000, pixel[0]);
	}

	/** setSize is its callers' clear (RenderNode passes 2, 0 for the depth; ModelLoader4 1, colour), as D3dRenderer's clear2. */
	@Test
	void setSizeClearsByFlagsAndKeepsTheBuffers() {
		SoftwareToolkit canvas = new SoftwareToolkit(null, null, null, null, null, null, 0);
		int[] pixels = new int[2 * 2];
		float[] depths = {1, 2, 3, 4};
		canvas.attachBuffers(2, 2, pixels, depths);
		// Flag 2 clears only the depths, here to 0. Flag 1 below fills the colours.
		canvas.setSize(2, 0);
		assertArrayEquals(new float[4], depths);
		canvas.setSize(1, 0xff123456);
		assertArrayEquals(new int[] {0xff123456, 0xff123456, 0xff123456, 0xff123456}, pixels);
	}

	/** The started toolkit draws into its canvas's CanvasBuffer, which a resize to the same size keeps (ModeType.drawScreen resizes before endFrame). */
	@Test
	void aResizeToTheCanvasSizeKeepsTheFrame() {
		java.awt.Canvas awt = new java.awt.Canvas();
		awt.setSize(4, 3);
		Canvas2 canvas = CanvasFactory.create(0, awt, null, null, null, null, null, null, 0, 0);
		canvas.fillRect(1, 1, 1, 1, 0xff00ff00, 0);
		// The resize keeps 4 x 3, so the green pixel drawn before it must survive.
		canvas.resize(awt, 4, 3, 0);
		assertArrayEquals(new int[] {0xff00ff00}, canvas.readPixels(1, 1, 1, 1));
	}

	/** The clear keeps to the clip, as glClear to the scissor: ModeType clips to the view before the sky node clears it with its colour. */
	@Test
	void aClearKeepsToTheClip() {
		SoftwareToolkit canvas = new SoftwareToolkit(null, null, null, null, null, null, 0);
		int[] pixels = new int[3];
		canvas.attachBuffers(3, 1, pixels, new float[3]);
		// With corners (1, 0) to (2, 1) and an exclusive end, only pixel 1 lies inside.
		canvas.setClip(1, 0, 2, 1);
		canvas.clear(1, 7);
		assertArrayEquals(new int[] {0, 7, 0}, pixels);
	}

	/** drawSprite is fillTile's vertical twin: XpTable draws a wall's left edge with it (and fillTile the bottom). */
	@Test
	void drawSpriteIsAVerticalLineAsFillTileIsAHorizontalOne() {
		SoftwareToolkit canvas = new SoftwareToolkit(null, null, null, null, null, null, 0);
		int[] pixels = new int[4 * 4];
		canvas.attachBuffers(4, 4, pixels, new float[pixels.length]);
		int c = 0xffffffff;
		// A 4-pixel column at x 0, and below it a 4-pixel row at y 3. Both write the shared corner
		// (0, 3).
		canvas.drawSprite(0, 0, 4, c, 0);
		canvas.fillTile(0, 3, 4, c, 0);
		assertArrayEquals(new int[] {c, 0, 0, 0, c, 0, 0, 0, c, 0, 0, 0, c, c, c, c}, pixels);
	}

	/** MapIconRenderer's software marker glow uses drawTile where MapScene's twin uses fillCircle: the same disc. */
	@Test
	void drawTileFillsTheSameDiscAsFillCircle() {
		int[] tile = new int[9 * 9];
		int[] circle = new int[9 * 9];
		SoftwareToolkit canvas = new SoftwareToolkit(null, null, null, null, null, null, 0);
		canvas.attachBuffers(9, 9, tile, new float[tile.length]);
		// Both draws use centre (4, 4) and radius 3 on equal-sized, empty buffers, so any pixel
		// difference fails the test.
		canvas.drawTile(4, 4, 3, 0xffffff00, 0);
		canvas.attachBuffers(9, 9, circle, new float[circle.length]);
		canvas.fillCircle(4, 4, 3, 0xffffff00, 0);
		assertArrayEquals(circle, tile);
	}

	/**
	 * A map marker is placed at the layer centre plus its offset (camera angle 0, no zoom) and
	 * drawn through the layer's mask, which is anchored at the layer's origin.
	 */
	@Test
	void mapMarkerIsMaskedRelativeToTheLayerOrigin() {
		// These statics feed the marker's placement and are put back in the finally block.
		int[] saved = {VarpCondition.tickCount, client.yawOffset, (int) client.cameraYaw, client.zoomLevel};
		try {
			VarpCondition.tickCount = client.yawOffset = client.zoomLevel = 0;
			client.cameraYaw = 0;
			SoftwareToolkit canvas = new SoftwareToolkit(null, null, null, null, null, null, 0);
			int[] pixels = new int[20 * 20];
			canvas.attachBuffers(20, 20, pixels, new float[pixels.length]);
			ClientState layer = new ClientState();
			layer.width = 10 * 1669096991;
			layer.height = 10 * 1755524559;
			// A start of 0 in every row opens each row from the layer's left edge.
			int[] starts = new int[10];
			int[] widths = new int[10];
			Arrays.fill(widths, 5); // only the left half of the layer is open
			CharUtil mask = canvas.createClipMask(10, 10, starts, widths);
			int[] red = new int[4];
			Arrays.fill(red, 0xffff0000);
			Pixmap marker = new SoftwarePixmap(canvas, red, 2, 2, false);
			// Layer at (5, 5): centre (10, 10). Offset -3 puts the 2x2 marker at (6, 9), inside the
			// open half; offset +2 puts it at (11, 9), in the closed half.
			GameRenderer.drawSprite(layer, mask, 5, 5, -3, 0, marker, (byte) 0);
			GameRenderer.drawSprite(layer, mask, 5, 5, 2, 0, marker, (byte) 0);
			int[] expected = new int[20 * 20];
			for (int y = 9; y < 11; y++) {
				Arrays.fill(expected, y * 20 + 6, y * 20 + 8, 0xffff0000);
			}
			assertArrayEquals(expected, pixels);
		} finally {
			VarpCondition.tickCount = saved[0];
			client.yawOffset = saved[1];
			client.cameraYaw = saved[2];
			client.zoomLevel = saved[3];
		}
	}

	/** drawText's callers (the debug overlay's Fps/Mem lines at x + width) end at x, as the map's twin lines drawn with drawRightAligned. */
	@Test
	void debugOverlayTextEndsAtX() {
		RenderTextLayoutTest.Recorder r = new RenderTextLayoutTest.Recorder();
		// Right-aligned at x 20, the 10-wide text starts at x 10.
		r.drawText("ab", 20, 20, 0xff000000, -1, 0);
		assertEquals("10,8", r.xy(0)); // "ab" is 5 + 6 - 1 wide
	}

	/** RenderNode.applyTransform saves getTransform, sets its rotation and puts the saved one back after the draw. */
	@Test
	void aSavedTransformIsPutBack() {
		SoftwareToolkit canvas = new SoftwareToolkit(null, null, null, null, null, null, 0);
		Matrix4 saved = canvas.getTransform();
		Matrix4 moved = new Matrix4();
		moved.translate(1, 2, 3);
		canvas.setTransform(moved);
		canvas.setTransform(saved);
		// After the saved transform is set back, the x translation of 1 is gone.
		assertEquals(0, canvas.getTransform().m03, 0);
	}

	/** Records the canvas transform a model is drawn under. */
	static final class Probe extends PlainModel {
		static Canvas2 canvas;
		Matrix4 seen;

		/**
		 * Probe instances are created through EntityPathQueueTest.bare, and this constructor only
		 * satisfies PlainModel.
		 */
		Probe() {
			super(null, 0, 0, 0, 0);
		}

		@Override public void applyAlpha(byte alpha, byte[] faceAlphas) { }

		@Override public void render(Matrix4 matrix, ProjectedBounds bounds, int pass) {
			this.seen = new Matrix4();
			// The transform is copied into its own matrix, so the record keeps its draw-time
			// values whatever happens to the canvas matrix later.
			this.seen.copy(canvas.getTransform());
		}
	}

	/** A sky node's layers are drawn under the camera (pitch, yaw) its own model is drawn under. */
	@Test
	void aSkyLayerSharesItsNodesCamera() throws Exception {
		Probe.canvas = new SoftwareToolkit(null, null, null, null, null, null, 0);
		RenderNode node = EntityPathQueueTest.bare(RenderNode.class);
		Probe nodeModel = EntityPathQueueTest.bare(Probe.class);
		node.frame = nodeModel;
		// The node and the layer get the same pitch 2048 and yaw 4096.
		node.applyTransform(Probe.canvas, 2048, 4096, 0, 0, (byte) 0);
		RenderLayer layer = new RenderLayer(0, 0, 0, 100, 0, 0, 0, false, 128, 128, 128);
		Probe layerModel = EntityPathQueueTest.bare(Probe.class);
		layer.model = layerModel;
		layer.draw(Probe.canvas, 0, 0, 100, 100, 2048, 4096, 0, 0, 0, 255);
		Matrix4 a = nodeModel.seen;
		Matrix4 b = layerModel.seen;
		// Only the 3 x 3 rotation is compared, because translation is not part of the shared
		// camera.
		assertArrayEquals(new float[] {a.m00, a.m01, a.m02, a.m10, a.m11, a.m12, a.m20, a.m21, a.m22},
				new float[] {b.m00, b.m01, b.m02, b.m10, b.m11, b.m12, b.m20, b.m21, b.m22}, 1e-5F);
	}

	/**
	 * TextureCache's whole textures asked with mipmaps get their chain on GL, as Texture2D builds it
	 * for an image at offset 0 with no pitch (the chain builder leaves the 1x1 level in the pixels).
	 */
	@Test
	void aWholeTextureWithMipmapsGetsItsChain() throws Exception {
		GlContext gl = EntityPathQueueTest.bare(GlContext.class);
		gl.boundTextures = new GlTexture[1];
		int[] pixels = new int[4 * 4];
		Arrays.fill(pixels, 0xff000000);
		// One white texel among fifteen black ones, so the 1 x 1 level's value shows the
		// averaging.
		pixels[0] = 0xffffffff;
		gl.createIntTexture(4, 4, true, pixels);
		assertEquals(0xff0f0f0f, pixels[0]); // 255 / 4 / 4, the low two bits cleared at each level
	}

	/**
	 * A Direct3D pixmap's mode 2 silhouette keeps its texture's coverage: HardwarePixmap reads the
	 * texels back from its texture, which holds what was uploaded to it, not what another sprite's
	 * upload left in the scratch buffer.
	 */
	@Test
	void aDirect3DSilhouetteReadsBackItsOwnTexelsCoverage() {
		D3dRenderer d3d = RenderJoinTest.direct3D(9400L);
		HardwarePixmap pixmap = (HardwarePixmap) d3d.createSprite(new int[] {0x00123456, 0xff010203, 0x80402010, 0xff000000}, 0, 2, 2, 2, 0);
		// This second upload of all -1 is there to overwrite any shared scratch data before the
		// first pixmap is read back.
		d3d.createSprite(new int[] {-1, -1, -1, -1}, 0, 2, 2, 2, 0);
		int[] silhouette = new int[4];
		((D3dTexture) pixmap.source(2)).readInts(0, 0, 2, 2, silhouette, 0);
		// The colour becomes white while each texel's alpha is kept: 0x00 stays 0x00, 0x80 stays
		// 0x80, and opaque texels give -1.
		assertArrayEquals(new int[] {0x00ffffff, -1, 0x80ffffff, -1}, silhouette);
	}
}
