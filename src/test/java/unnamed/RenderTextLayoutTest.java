package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class RenderTextLayoutTest {

	/** Records every glyph the markup loop hands to the toolkit. */
	static final class Recorder extends TextRenderer {
		final List<String> draws = new ArrayList<>();

		Recorder() {
			this(null);
		}

		Recorder(Canvas2 canvas) {
			super(canvas, font());
		}

		@Override
		void drawGlyph(char c, int x, int y, int color, boolean shadow) {
			draws.add(c + "@" + x + "," + y + (shadow ? " s " : " ") + Integer.toHexString(color));
		}

		String chars() {
			StringBuilder b = new StringBuilder();
			draws.forEach(d -> b.append(d.charAt(0)));
			return b.toString();
		}

		String xy(int i) {
			String d = draws.get(i);
			return d.substring(2, d.indexOf(' '));
		}

		@Override void drawGlyphWithSource(char c, int x, int y, int color, boolean shadow, CharUtil s, int cx, int cy) { throw new AssertionError(); }
		@Override void drawGlyphEmbossed(char c, int x, int y, int color, boolean shadow, CharUtil s, int cx, int cy) { throw new AssertionError(); }
		@Override void drawGlyphOutlined(char c, int x, int y, int color, boolean shadow, CharUtil s, int cx, int cy) { throw new AssertionError(); }
		@Override void drawGlyphGlow(char c, int x, int y, int color, boolean shadow, CharUtil s, int cx, int cy) { throw new AssertionError(); }
		@Override void drawGlyphItalic(char c, int x, int y, int color, boolean shadow) { throw new AssertionError(); }
		@Override void drawGlyphBold(char c, int x, int y, int color, boolean shadow) { throw new AssertionError(); }
		@Override void drawGlyphPlain(char c, int x, int y, int color, boolean shadow) { throw new AssertionError(); }
	}

	/** Widths 6, except 'a' 5, 'i' 3, '.' 2 and space 4; line height 12, ascent 12, descent 4; "ab" kerns by -1. */
	static Archive2 font() {
		byte[] data = new byte[264];
		Arrays.fill(data, 0, 256, (byte) 6);
		data['a'] = 5;
		data['i'] = 3;
		data['.'] = 2;
		data[' '] = 4;
		data[256] = 12;
		data[257] = 12;
		data[258] = 4;
		data[260] = 1;
		data[261] = 'a';
		data[262] = 'b';
		data[263] = -1;
		return new Archive2(data);
	}

	private static int wrap(Recorder r, String text, int width, int height, int halign, int valign, int maxLines) {
		r.draws.clear();
		return r.drawWrappedText(text, 0, 0, width, height, 0xff000000, -1, halign, valign, 0, maxLines, null, null, null, 0, 0, (byte) 0);
	}

	@Test
	void markupTagsEntitiesKerningAndShadowInOneRun() {
		Recorder r = new Recorder();
		// The baseline is 20, so glyph tops are one line height (12) above it.
		r.drawString("ab<col=ff0000>b</col><lt> <shad=000001>i<img=0>a<br>a>x<oops", 10, 20, 0xff112233, -1, (byte) 0);
		assertEquals(Arrays.asList(
				"a@10,8 ff112233", "b@14,8 ff112233", // kerned by -1
				"b@20,8 ffff0000", // col= keeps the alpha
				"<@26,8 ff112233", // /col restores; an entity is drawn as its char
				// the space advances 4 and draws nothing; shad= draws a shadow one pixel down-right first
				"i@37,9 s ff000001", "i@36,8 ff112233",
				// an image with no sprites is skipped without moving x
				"a@40,9 s ff000001", "a@39,8 ff112233",
				// br restores the base style, so the shadow is gone
				"a@44,8 ff112233",
				">@49,8 ff112233", "x@55,8 ff112233"), r.draws); // a lone '>' draws; an unclosed '<' hides the rest
	}

	/** The euro entity is drawn as its one-byte glyph (0x80) like typed text, then advances by its width. */
	@Test
	void theEuroEntityDrawsItsByteGlyph() {
		Recorder r = new Recorder();
		r.drawString("<euro>a", 10, 20, 0xff000000, -1, (byte) 0);
		assertEquals(Arrays.asList("\u0080@10,8 ff000000", "a@16,8 ff000000"), r.draws);
	}

	@Test
	void underlineAndStrikeSpanEachMarkedAdvance() {
		SoftwareToolkit canvas = new SoftwareToolkit(null, null, null, null, null, null, 0);
		int[] pixels = new int[30 * 20];
		canvas.attachBuffers(30, 20, pixels, new float[pixels.length]);
		// Baseline 14, glyph tops at 2: the underline is one row below the baseline, the strike
		// 70% of the line height below the top (row 2 + 8).
		new Recorder(canvas).drawString("a<u=00ff00>ab</u>a<str>b</str>a", 0, 14, 0xff0000ff, -1, (byte) 0);
		int[] row15 = Arrays.copyOfRange(pixels, 15 * 30, 15 * 30 + 30);
		int[] row10 = Arrays.copyOfRange(pixels, 10 * 30, 10 * 30 + 30);
		int[] underline = new int[30];
		Arrays.fill(underline, 5, 15, 0xff00ff00); // "a" at 5 and the kerned "b" at 9, 6 wide
		int[] strike = new int[30];
		Arrays.fill(strike, 19, 25, 0xff800000); // bare str: dark red with the text's alpha
		assertArrayEquals(underline, row15);
		assertArrayEquals(strike, row10);
	}

	/** A glyph sits at its offsets once, as its shadow (drawn from the grey copy) does one pixel down-right. */
	@Test
	void softwareGlyphsSitAtTheirOffsetsOnceLikeTheirShadows() {
		java.awt.Canvas awt = new java.awt.Canvas();
		awt.setSize(30, 30);
		Canvas2 canvas = CanvasFactory.create(0, awt, null, null, null, null, null, null, 0, 0);
		Raster[] glyphs = new Raster[256];
		for (int i = 0; i < glyphs.length; i++) {
			RgbFrame glyph = new RgbFrame(1, 1, new int[] {-1});
			glyph.offsetX = 2;
			glyph.offsetY = 3;
			glyphs[i] = glyph;
		}
		canvas.createShader(font(), glyphs, true).drawString("i", 10, 20, 0xffff0000, 0xff0000ff, (byte) 0);
		// Line top 8: the glyph at (10 + 2, 8 + 3), its shadow at (13, 12).
		assertArrayEquals(new int[] {0xffff0000, 0, 0, 0xff0000ff}, canvas.readPixels(12, 11, 2, 2));
	}

	@Test
	void sineTextOffsetsEachDrawnGlyphNotEachStringPosition() {
		Recorder r = new Recorder();
		// Centred on 50 by the plain width (19); drawn item k (the space is one) bobs by (int) (sin(phase / 5 + k / 2) * 5).
		r.drawSineText("a<col=ff0000>a a", 50, 20, 0xff000000, -1, 0, 0);
		assertEquals(Arrays.asList("a@41,8 ff000000", "a@46,10 ffff0000", "a@55,12 ffff0000"), r.draws);
	}

	@Test
	void wrappedLinesBreakAfterSpacesAndAlignInTheBox() {
		Recorder r = new Recorder();
		// "aa bb aa" in a 20-wide box: "aa b" fits, "aa bb" does not, so the lines are "aa", "bb", "aa".
		assertEquals(3, wrap(r, "aa bb aa", 20, 60, 1, 0, 0));
		assertEquals("aabbaa", r.chars());
		// Centred: (20 - 10) / 2 and (20 - 12) / 2; valign 0 puts the first baseline at the ascent.
		assertEquals(Arrays.asList("5,0", "4,12", "5,24"), Arrays.asList(r.xy(0), r.xy(2), r.xy(4)));
		wrap(r, "aa bb aa", 20, 60, 2, 2, 0);
		// Right aligned; bottom: the last baseline sits the descent above the box bottom (60 - 4).
		assertEquals(Arrays.asList("10,20", "8,32", "10,44"), Arrays.asList(r.xy(0), r.xy(2), r.xy(4)));
		wrap(r, "aa bb aa", 20, 60, 0, 1, 0);
		// Middle: (60 - 12 - 4 - 24) / 2 below the top padding.
		assertEquals(Arrays.asList("0,10", "0,22", "0,34"), Arrays.asList(r.xy(0), r.xy(2), r.xy(4)));
		wrap(r, "aa bb aa", 20, 60, 0, 3, 0);
		// Spread: (60 - 16 - 24) / 4 = 5 before, between and after the lines.
		assertEquals(Arrays.asList("0,5", "0,22", "0,39"), Arrays.asList(r.xy(0), r.xy(2), r.xy(4)));

		r.draws.clear();
		r.drawRightAligned("ab", 100, 20, 0xff000000, -1, 0);
		r.drawStringCentered("ab", 100, 20, 0xff000000, -1, (byte) 0);
		assertEquals(Arrays.asList("90,8", "95,8"), Arrays.asList(r.xy(0), r.xy(2)));
	}

	/** pointAt places a centred line where the draw does: centred by the measure without images. */
	@Test
	void pointAtFindsTheCharWhereTheCentredDrawPutsIt() {
		SoftwareToolkit canvas = new SoftwareToolkit(null, null, null, null, null, null, 0);
		int[] pixels = new int[60 * 40];
		canvas.attachBuffers(60, 40, pixels, new float[pixels.length]);
		int[] image = new int[10];
		Arrays.fill(image, 0xff00ff00);
		Pixmap[] sprites = { new SoftwarePixmap(canvas, image, 10, 1, false) };
		Recorder r = new Recorder(canvas);
		r.drawWrappedText("a<img=0>a", 0, 0, 40, 40, 0xff000000, -1, 1, 0, 0, 0, sprites, null, null, 0, 0, (byte) 0);
		assertEquals("30,0", r.xy(1));
		// the image sits between the two glyphs, its bottom on the baseline (12)
		assertArrayEquals(image, Arrays.copyOfRange(pixels, 11 * 60 + 20, 11 * 60 + 30));
		assertEquals(30, font().pointAt("a<img=0>a", 40, 1, 8, sprites, (byte) 0).x);
	}

	@Test
	void justifiedLinesSpreadTheSlackAndTheLineLimitEndsWithAnEllipsis() {
		Recorder r = new Recorder();
		// "a a a" is 23 wide in a 30 box: 7 px over 2 spaces is 3.5, given as 3 then 4.
		assertEquals(2, wrap(r, "a a a aa", 30, 60, 3, 0, 0));
		assertEquals(Arrays.asList("0,0", "12,0", "25,0", "0,12", "5,12"),
				Arrays.asList(r.xy(0), r.xy(1), r.xy(2), r.xy(3), r.xy(4)));

		// Height 30 holds 2 lines of 12; the unbreakable "bbbb" (24) is cut to fit 20 with "...".
		assertEquals(2, wrap(r, "aa bbbb aa", 20, 30, 0, 0, -1));
		assertEquals("aabb...", r.chars());
		// A box shorter than one padded line and than two lines is not wrapped at all.
		assertEquals(1, wrap(r, "aa bb aa", 20, 20, 0, 0, -1));
		assertEquals("aa...", r.chars());
	}
}
