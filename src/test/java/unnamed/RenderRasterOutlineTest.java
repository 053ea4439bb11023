package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class RenderRasterOutlineTest {

	private static final int O = 0xff000001;
	private static final int S = 0xff102030;
	private static final int P = 0xffaabbcc;

	@Test
	void expandThenOutlineAndShadowLikeAnItemIcon() {
		RgbFrame frame = new RgbFrame(1, 1, new int[] {P});
		frame.offsetX = 2;
		frame.padY = 0;
		frame.expand(1);
		assertEquals(3, frame.getWidth());
		assertEquals(3, frame.getHeight());
		// one pixel of the box came out of offsetX; padY had none to give, so the box grew
		assertEquals(1, frame.getOffsetX());
		assertEquals(4, frame.getFullWidth());
		assertEquals(4, frame.getFullHeight());

		frame.drawOutline(1);
		assertArrayEquals(new int[] {
				0, O, 0,
				O, P, O,
				0, O, 0}, frame.argb());

		frame.drawShadow(0x102030);
		// only transparent pixels below-right of an opaque one take the shadow
		assertArrayEquals(new int[] {
				0, O, 0,
				O, P, O,
				0, O, S}, frame.argb());
	}

	@Test
	void indexedOutlineReusesOrAddsPaletteEntries() {
		IndexedFrame frame = new IndexedFrame();
		frame.width = 3;
		frame.height = 1;
		frame.pixels = new byte[] {0, 1, 0};
		frame.palette = new int[] {0, 0x123456};
		frame.drawOutline(0x123456);
		assertArrayEquals(new byte[] {1, 1, 1}, frame.pixels);
		assertEquals(2, frame.palette.length);

		frame.pixels = new byte[] {0, 1, 0};
		frame.drawOutline(0xffffff);
		assertArrayEquals(new byte[] {2, 1, 2}, frame.pixels);
		assertArrayEquals(new int[] {0, 0x123456, 0xffffff}, frame.palette);
	}
}
