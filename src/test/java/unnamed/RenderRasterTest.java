package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class RenderRasterTest {

	private static IndexedFrame frame(int width, int height, byte[] pixels, int[] palette) {
		IndexedFrame frame = new IndexedFrame();
		frame.width = width;
		frame.height = height;
		frame.pixels = pixels;
		frame.palette = palette;
		return frame;
	}

	@Test
	void paletteIndexZeroIsTransparentAndAlphaBytesWinWhenPresent() {
		// Index 0 maps to 0 whatever the palette holds there. Other indices get an opaque alpha.
		IndexedFrame frame = frame(2, 1, new byte[] {0, 1}, new int[] {0, 0x123456});
		assertArrayEquals(new int[] {0, 0xff123456}, frame.getPixels(false));
		// Alpha bytes replace the opaque alpha, while index 0 still gives 0.
		frame.alpha = new byte[] {0, (byte) 0x80};
		assertArrayEquals(new int[] {0, 0x80123456}, frame.getPixels(false));
	}

	@Test
	void fullPixelsPlaceTheFrameAtItsOffsetsInsideThePaddedBox() {
		IndexedFrame frame = frame(1, 1, new byte[] {1}, new int[] {0, 0xff});
		frame.offsetX = 1;
		frame.padY = 1;
		// offsetX 1 and padY 1 make a 2 x 2 box with the pixel at (1, 0).
		assertArrayEquals(new int[] {0, 0xff0000ff, 0, 0}, frame.getPixels(true));
	}

	@Test
	void mirrorThenRotateTurnsTheGrownFrame() {
		// 2x1 frame "a b" with one row of padding below: prepared it is 2x2.
		IndexedFrame frame = frame(2, 1, new byte[] {1, 2}, new int[] {0, 0xa, 0xb});
		frame.padY = 1;
		// prepare grows the pixel array to the padded 2 x 2 box.
		frame.prepare();
		assertEquals(2, frame.getHeight());
		frame.mirror();
		// Mirroring swaps the columns of each row.
		assertArrayEquals(new byte[] {2, 1, 0, 0}, frame.pixels);
		frame.rotate();
		// A quarter turn clockwise moves the top row to the right column.
		assertArrayEquals(new byte[] {0, 2, 0, 1}, frame.pixels);
	}

	@Test
	void releaseMirrorsForTheBorderRightEdgeMadeFromTheSameRaster() {
		// ActionMenu.drawBorderTiles makes the left edge, calls release, then makes the right edge.
		IndexedFrame frame = frame(2, 1, new byte[] {1, 2}, new int[] {0, 0xa, 0xb});
		// After release the row reads b then a, the mirror of the left edge.
		frame.release();
		assertArrayEquals(new int[] {0xff00000b, 0xff00000a}, frame.getPixels(false));
	}

	@Test
	void rgbFrameHasAlphaOnlyForPartlyTransparentPixels() {
		// Alpha 0 and alpha 0xff are not partial, while 0x7f is.
		assertFalse(new RgbFrame(2, 1, new int[] {0, 0xff00ff00}).hasAlpha());
		assertTrue(new RgbFrame(1, 1, new int[] {0x7f00ff00}).hasAlpha());
	}

	@Test
	void flipVerticalSwapsRowsAndTheFourCornerFlipsComeBackToTheStart() {
		// 1x2 frame "a over b" with one row of padding above.
		IndexedFrame frame = frame(1, 2, new byte[] {1, 2}, new int[] {0, 0xa, 0xb});
		frame.offsetY = 1;
		// Flipping moves the one row of space above into padding below.
		frame.flipVertical();
		assertArrayEquals(new byte[] {2, 1}, frame.pixels);
		assertEquals(0, frame.offsetY);
		assertEquals(1, frame.padY);
		// The tooltip corner is flipped horizontally, vertically, horizontally and vertically.
		frame.mirror();
		frame.flipVertical();
		frame.mirror();
		frame.flipVertical();
		// Two mirrors and two vertical flips restore both the pixels and the padding.
		assertArrayEquals(new byte[] {2, 1}, frame.pixels);
		assertEquals(1, frame.padY);
	}

	@Test
	void expandThenOutlineAndShadowLikeAnItemIcon() {
		int p = 0xffaabbcc;
		int o = 0xff000001;
		RgbFrame frame = new RgbFrame(1, 1, new int[] {p});
		frame.offsetX = 2;
		frame.expand(1);
		// expand(1) adds one pixel on each side: width 1 + 2 = 3.
		assertEquals(3, frame.getWidth());
		// One pixel each side comes out of offsetX; there is no padding to take, so the box grows.
		assertEquals(1, frame.getOffsetX());
		// offsetX 1 + width 3 = 4, and the height 3 has no vertical offset to add.
		assertEquals(4, frame.getFullWidth());
		assertEquals(3, frame.getFullHeight());
		frame.drawOutline(1);
		// The outline colour 1 is stored with an opaque alpha, and only the four direct neighbours
		// get it.
		assertArrayEquals(new int[] {0, o, 0, o, p, o, 0, o, 0}, frame.getPixels(false));
		// Only transparent pixels below and right of an opaque one take the shadow.
		frame.drawShadow(0x102030);
		// Of the transparent pixels, only (2, 2) lies below and right of an opaque one.
		assertArrayEquals(new int[] {0, o, 0, o, p, o, 0, o, 0xff102030}, frame.getPixels(false));
	}

	/** ModelLoader4 draws a minimap cell at (destX, destY) of the canvas and copies it to (x, y) of its texture: copyRegion(x, y, w, h, destX, destY). */
	@Test
	void copyRegionTakesTheCanvasSpotLastAndThePixmapSpotFirst() {
		SoftwareToolkit canvas = new SoftwareToolkit(null, null, null, null, null, null, 0);
		canvas.attachBuffers(8, 8, new int[8 * 8], new float[8 * 8]);
		canvas.fillRect(1, 1, 1, 1, 0xff00ff00, 0);
		SoftwarePixmap texture = new SoftwarePixmap(canvas, new int[8 * 8], 8, 8, true);
		// Canvas pixel (1, 1) lands at texture pixel (5, 5).
		texture.copyRegion(5, 5, 1, 1, 1, 1);
		assertEquals(0xff00ff00, texture.pixels[5 * 8 + 5]);
	}

	/** ActionMenu.drawMenu frames the menu with SpriteLoader.drawFrame; its twins ActionMenu.drawFrame and drawBorderedBox fill the box and title bar and outline the body. */
	@Test
	void theMenuFrameFillsTheBoxAndTitleBarAndOutlinesTheBody() {
		SoftwareToolkit canvas = new SoftwareToolkit(null, null, null, null, null, null, 0);
		canvas.attachBuffers(10, 24, new int[10 * 24], new float[10 * 24]);
		int grey = -10660793;
		int black = -16777216;
		SpriteLoader.drawFrame(canvas, 0, 0, 10, 24, grey, black, (byte) 0);
		// Inside the title bar, the row between title and body, the body's edge and its inside;
		// the outline left and right of the title bar, the body's right and bottom edges.
		assertArrayEquals(new int[] {black, grey, black, grey, grey, grey, black, black}, new int[] {canvas.drawTarget[5 * 10 + 5], canvas.drawTarget[17 * 10 + 5], canvas.drawTarget[20 * 10 + 1], canvas.drawTarget[20 * 10 + 5],
				canvas.drawTarget[1 * 10], canvas.drawTarget[1 * 10 + 9], canvas.drawTarget[20 * 10 + 8], canvas.drawTarget[22 * 10 + 5]});
	}

	@Test
	void indexedOutlineReusesOrAddsPaletteEntries() {
		IndexedFrame frame = frame(3, 1, new byte[] {0, 1, 0}, new int[] {0, 0x123456});
		// The outline colour is already at palette index 1, so it is reused and the palette stays
		// at 2 entries.
		frame.drawOutline(0x123456);
		assertArrayEquals(new byte[] {1, 1, 1}, frame.pixels);
		assertEquals(2, frame.palette.length);
		frame.pixels = new byte[] {0, 1, 0};
		// A colour not in the palette is appended as index 2.
		frame.drawOutline(0xffffff);
		assertArrayEquals(new byte[] {2, 1, 2}, frame.pixels);
		assertArrayEquals(new int[] {0, 0x123456, 0xffffff}, frame.palette);
	}

	/** SceneRenderer3 saves the minimap's clip with getClipBounds (corners) and puts it back after drawing the markers. */
	@Test
	void theMinimapPutsBackTheClipItSaved() throws Exception {
		SoftwareToolkit canvas = new SoftwareToolkit(null, null, null, null, null, null, 0);
		canvas.attachBuffers(100, 100, new int[100 * 100], new float[100 * 100]);
		ClientState layer = EntityPathQueueTest.bare(ClientState.class);
		layer.width = 30 * 1669096991;
		layer.height = 40 * 1755524559;
		Player local = client.sharedBuffer;
		Pixmap map = NodeCache.viewport;
		int tick = VarpCondition.tickCount;
		try {
			client.sharedBuffer = EntityPathQueueTest.bare(Player.class);
			NodeCache.viewport = new SoftwarePixmap(canvas, new int[1], 1, 1, true);
			VarpCondition.tickCount = 2 * 2015638483;
			// The try covers only the draw, so the shared statics are restored before the clip is
			// checked.
			SceneRenderer3.renderEntity(canvas, layer, 10, 20, 0);
		} finally {
			client.sharedBuffer = local;
			NodeCache.viewport = map;
			VarpCondition.tickCount = tick;
		}
		int[] clip = new int[4];
		canvas.getClipBounds(clip);
		// The clip is given as corners: (10, 20) to (10 + 30, 20 + 40).
		assertArrayEquals(new int[] {10, 20, 40, 60}, clip);
	}

	/** ModeType sets the scene camera with setCamera; the sky's draw (RenderNode) saves it with getTransform, turns the view and puts it back. */
	@Test
	void theSkyPutsBackTheSceneCamera() throws Exception {
		RenderNode sky = EntityPathQueueTest.bare(RenderNode.class);
		sky.frame = EntityPathQueueTest.bare(PlainModel.class);
		Matrix4 camera = new Matrix4();
		camera.m03 = 5.0F;
		// The software and the Direct3D canvas must both keep the camera.
		for (Canvas2 canvas : new Canvas2[] {new SoftwareToolkit(null, null, null, null, null, null, 0), RenderJoinTest.direct3D(9400L)}) {
			canvas.setCamera(camera);
			sky.applyTransform(canvas, 1024, 2048, 0, 0, (byte) 0);
			// The scene camera's x translation of 5 must come back after the sky's draw.
			assertEquals(5.0F, canvas.getTransform().m03);
		}
	}
}
