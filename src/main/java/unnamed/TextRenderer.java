/*
 * Renders single-line and wrapped text with inline markup onto a Canvas2, using Archive2 for font
 * metrics and leaving the glyph drawing itself to subclasses through drawGlyph and
 * drawGlyphWithSource. The public drawing methods call setColors first to reset the static style
 * state. Plain, centered and right-aligned strings then go straight to drawTextRun. Wrapped
 * layouts split the text into the shared lines buffer, place each line by halign and valign, and
 * hand it to drawTextRun. Wave, sine and jitter effects build per-item offset arrays and draw
 * through drawTextWithOffsets. During a run, markup tags change the shared color, shadow, strike,
 * underline and spacing fields through applyTag. Those fields are stored multiplied by fixed
 * constants and read back through other constants, so any new read or write must reuse the same
 * constant as its neighbours.
 */
package unnamed;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Subclasses supply glyph drawing, but every style field below is static, so all renderer
 * instances share one set of colors, spacing and the lines buffer, and the most recent setColors
 * or tag from any instance is what the next glyph uses.
 */
public abstract class TextRenderer {
	/**
	 * Stored underline color. The run loops draw an underline under a character only when this
	 * value times -2056225901 is not -1. setColors and the "/u" tag both put this initial value
	 * back.
	 */
	static int underlineColor = 202450277;
	/**
	 * Stored strike color. The run loops draw a strike rule only when this value times 229058155
	 * is not -1. setColors and the "/str" tag both restore this initial value.
	 */
	static int strikeColor = -1330337347;
	/**
	 * Shared output buffer that wrapLines fills. The wrapped layouts read entries 0 to count-1
	 * from it, so its contents last only until the next wrapped draw from any instance. It has
	 * room for 100 entries.
	 */
	static String[] lines = new String[100];
	/**
	 * Shadow color taken from the last setColors call, kept so the "/shad" and "br" tags can
	 * restore it after other tags have changed shadowColor.
	 */
	static int baseShadowColor = 0;
	/**
	 * ALIGN_DEFAULT and ALIGN_LEFT share the value 0. That is the halign value for which the
	 * wrapped layouts draw each line starting at x.
	 */
	public static final int ALIGN_DEFAULT = 0;
	public static final int ALIGN_LEFT = 0;
	/**
	 * Text color taken from setColors. The "/col", "/argb" and "br" tags restore colors from it.
	 */
	static int baseColor = 0;
	/**
	 * Color for the next glyph. Tags change it mid-run, and its alpha byte also decides which form
	 * drawTextRun uses to draw inline images.
	 */
	static int currentColor = 0;
	/**
	 * Shadow color. A shadow copy is drawn one pixel right and one pixel down only while the value
	 * read back from this field has a non-zero alpha byte.
	 */
	static int shadowColor = 0;
	/**
	 * Extra width given to each space, in 8-bit fixed point. computeWordSpacing sets it for
	 * justified lines, and the layouts zero it again after each such line.
	 */
	static int wordSpacing = 0;
	/**
	 * Holds the fractional 1/256 pixels left over after each justified space, so rounding error
	 * does not pile up across a line.
	 */
	static int spaceAccumulator = 0;
	/**
	 * Target for the strike and underline rules, which are drawn with fillTile.
	 */
	Canvas2 canvas;
	/**
	 * Source of the ascent, descent, line height, kerning, character widths, text measuring,
	 * wrapping and truncation that every layout step here relies on.
	 */
	Archive2 font;
	/**
	 * The value 1 selects the halign branch that centers each line in the box width. The layouts
	 * also treat 2 as right-aligned and any other value as justified.
	 */
	public static final int ALIGN_CENTER = 1;

	/**
	 * Draws one glyph at the pen x and at a y already moved up by the font line height. The shadow
	 * flag is true for the offset shadow pass.
	 */
	abstract void drawGlyph(char c, int x, int y, int color, boolean shadow);

	/**
	 * Variant the run loops call instead of drawGlyph when a CharUtil glyphSink is supplied. The
	 * clip coordinates pass through unchanged.
	 */
	abstract void drawGlyphWithSource(char c, int x, int y, int color, boolean shadow, CharUtil glyphSink, int clipX, int clipY);

	abstract void drawGlyphEmbossed(char c, int x, int y, int color, boolean shadow, CharUtil glyphSink, int clipX, int clipY);

	abstract void drawGlyphOutlined(char c, int x, int y, int color, boolean shadow, CharUtil glyphSink, int clipX, int clipY);

	abstract void drawGlyphGlow(char c, int x, int y, int color, boolean shadow, CharUtil glyphSink, int clipX, int clipY);

	/**
	 * Performs the same resets as setColors, but without the RuntimeException wrapping. It clears
	 * strike, underline and word spacing, sets the base and current colors from textColor, and
	 * maps a shadowHint of -1 to 0.
	 */
	void resetStyle(int textColor, int shadowHint) {
		strikeColor = -1330337347;
		underlineColor = 202450277;
		currentColor = (baseColor = 508153955 * textColor) * -1967373375;
		wordSpacing = 0;
		spaceAccumulator = 0;
		if (-1 == shadowHint) {
			shadowHint = 0;
		}
		shadowColor = (baseShadowColor = 754100443 * shadowHint) * 1379732983;
	}

	/**
	 * Spreads the spare width of one justified line over its spaces. The brackets and anything
	 * inside <...> are not counted. Before its storage multiplier the gap is 8.8 fixed point: a
	 * width of 200, a measured width of 180 and 3 spaces give (20 << 8) / 3 = 1706, about 6.66
	 * pixels per space. With no countable spaces, wordSpacing keeps its previous value.
	 */
	void computeWordSpacing(String text, int lineWidth, int px) {
		try {
			int tally = 0;
			boolean inTag = false;
			for (int i = 0; i < text.length(); i++) {
				char c = text.charAt(i);
				if ('<' == c) {
					inTag = true;
					continue;
				}
				if ('>' == c) {
					inTag = false;
					continue;
				}
				if (!inTag && ' ' == c) {
					tally++;
				}
			}
			if (tally > 0) {
				// The left shift comes before the division so that the fractional part survives
				// the integer divide.
				wordSpacing = ((lineWidth - font.measureText(text, (byte) -96)) << 8) / tally * -1905505133;
			}
		} catch (RuntimeException ex) {
			// Every catch in this class works the same way: it wraps the RuntimeException with a
			// short location tag through ErrorWrapper and rethrows it.
			throw ErrorWrapper.wrapError(ex, "dg.n(" + ')');
		}
	}

	/**
	 * Null text draws nothing. Otherwise the style is reset and the string is drawn starting at x,
	 * with y as the baseline, the same role the wrapped layouts give to y plus ascent.
	 */
	public void drawString(String text, int x, int y, int textColor, int shadowHint, byte func) {
		try {
			if (text == null) {
				return;
			}
			setColors(textColor, shadowHint, 1294907090);
			drawTextRun(text, x, y, null, null, null, 0, 0, -1658249290);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "dg.p(" + ')');
		}
	}

	/**
	 * This overload is chosen when the last argument is a byte, and draws left-aligned through
	 * drawString.
	 */
	public void drawText(String text, int x, int y, int textColor, int shadowHint, byte func) {
		drawString(text, x, y, textColor, shadowHint, func);
	}

	/**
	 * This overload is chosen when the last argument is an int, and draws right-aligned, ending at
	 * x, through drawRightAligned. It differs from the one above only in that parameter's type, so
	 * the caller's argument type alone decides the alignment.
	 */
	public void drawText(String text, int x, int y, int textColor, int shadowHint, int dummy) {
		drawRightAligned(text, x, y, textColor, shadowHint, dummy);
	}

	/**
	 * Forwards to wrapTextGuarded, which passes a maxLines of 0, so no line limit or truncation is
	 * applied.
	 */
	public int drawText(String text, int x, int y, int width, int height, int textColor, int shadowHint, int halign, int valign, int lineHeight, Pixmap[] sprites, int[] spriteSlotIds, CharUtil glyphSink, int clipX, int clipY, byte func) {
		return wrapTextGuarded(text, x, y, width, height, textColor, shadowHint, halign, valign, lineHeight, sprites, spriteSlotIds, glyphSink, clipX, clipY, func);
	}

	/**
	 * The run starts at x minus the measured width, so the text ends at x. Here p is the text
	 * color and q is the shadow hint.
	 */
	public void drawRightAligned(String text, int x, int y, int p, int q, int dummy) {
		try {
			if (null == text) {
				return;
			}
			setColors(p, q, 397386524);
			drawTextRun(text, x - font.measureText(text, (byte) -11), y, null, null, null, 0, 0, 853920354);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "dg.d(" + ')');
		}
	}

	/**
	 * Wraps the text into the shared lines buffer and draws each line inside the box x, y, width,
	 * height, then returns the number of lines drawn (0 for null text). A maxLines of -1 derives a
	 * limit from the height; 0 or less applies no limit. valign 0, 1 and 2 place the block at the
	 * top, middle or bottom; 3 spreads the lines over the height. halign 0, 1 and 2 mean left,
	 * center and right; any other value justifies every line except the last.
	 */
	public int drawWrappedText(String text, int x, int y, int width, int height, int textColor, int shadowHint, int halign, int valign, int lineHeight, int maxLines, Pixmap[] sprites, int[] spriteSlotIds, CharUtil glyphSink, int clipX, int clipY, byte func) {
		try {
			if (null == text) {
				return 0;
			}
			setColors(textColor, shadowHint, -476767687);
			// A lineHeight of 0 means the font's own line height is used. From here on the value
			// must be non-zero, because height / lineHeight divides by it below.
			if (0 == lineHeight) {
				lineHeight = font.lineHeight * -571384763;
			}
			int[] widths;
			// The width array is left out only when the box is shorter than ascent + descent +
			// lineHeight and also shorter than two line heights. For example, with lineHeight 15,
			// ascent 10 and descent 3, a height of 20 is under both 28 and 30, so wrapLines
			// receives null.
			if (height < font.descent * 1181388821 + font.ascent * 720847107 + lineHeight && height < lineHeight + lineHeight) {
				widths = null;
			} else {
				widths = new int[] { width };
			}
			// count is the number of entries wrapLines wrote into lines. All later steps read only
			// lines[0] to lines[count-1].
			int count = font.wrapLines(text, widths, lines, sprites, -484618261);
			// -1 asks for as many lines as fit: a height of 50 with lineHeight 15 gives 3. A box
			// shorter than one line still gets 1.
			if (maxLines == -1) {
				maxLines = height / lineHeight;
				if (maxLines <= 0) {
					maxLines = 1;
				}
			}
			// When the text reaches or exceeds the limit, the last kept line goes through
			// truncateLine at the box width and the lines after it are dropped. A maxLines of 0
			// skips this step entirely.
			if (maxLines > 0 && count >= maxLines) {
				lines[maxLines - 1] = font.truncateLine(lines[maxLines - 1], width, sprites, -1993066549);
				count = maxLines;
			}
			// With valign 3, a single line is handled as valign 1 and centered.
			if (3 == valign && count == 1) {
				valign = 1;
			}
			int baseline;
			// Top places the first baseline at y + ascent. Middle centers the whole block: with
			// height 100, ascent 10, descent 3, lineHeight 15 and 3 lines, (100-10-3-30)/2 = 28,
			// so the first baseline is y + 38. Bottom places the last baseline descent above the
			// box bottom.
			if (0 == valign) {
				baseline = y + font.ascent * 720847107;
			} else if (valign == 1) {
				baseline = (height - font.ascent * 720847107 - font.descent * 1181388821 - (count - 1) * lineHeight) / 2 + (y + font.ascent * 720847107);
			} else if (valign == 2) {
				baseline = y + height - (font.descent * 1181388821) - (count - 1) * lineHeight;
			} else {
				// Distribute splits the leftover height into count+1 equal gaps and adds one above
				// the first line and one between each pair of lines. With the same numbers,
				// (100-13-30)/4 = 14, so the first baseline is y + 24 and the step is 29. In an
				// overfull box the gap is clamped to 0.
				int spacing = (height - (font.ascent * 720847107) - (font.descent * 1181388821) - lineHeight * (count - 1)) / (1 + count);
				if (spacing < 0) {
					spacing = 0;
				}
				baseline = y + (font.ascent * 720847107) + spacing;
				lineHeight += spacing;
			}
			// Each line is drawn at its baseline, and the baseline then moves down by lineHeight,
			// including any distribute gap.
			for (int findex = 0; findex < count; findex++) {
				if (0 == halign) {
					drawTextRun(lines[findex], x, baseline, sprites, spriteSlotIds, glyphSink, clipX, clipY, -1850301991);
				} else if (halign == 1) {
					// Centering uses integer division, so an odd leftover width puts the extra
					// pixel on the right.
					drawTextRun(lines[findex], x + (width - font.measureText(lines[findex], (byte) -107)) / 2, baseline, sprites, spriteSlotIds, glyphSink, clipX, clipY, 922671450);
				} else if (halign == 2) {
					drawTextRun(lines[findex], x + width - font.measureText(lines[findex], (byte) -103), baseline, sprites, spriteSlotIds, glyphSink, clipX, clipY, 1019930968);
				} else if (count - 1 == findex) {
					drawTextRun(lines[findex], x, baseline, sprites, spriteSlotIds, glyphSink, clipX, clipY, -41271472);
				} else {
					// The spacing is computed for this line only and zeroed right after, so it
					// cannot leak into the next line or the next draw.
					computeWordSpacing(lines[findex], width, 1450523814);
					drawTextRun(lines[findex], x, baseline, sprites, spriteSlotIds, glyphSink, clipX, clipY, 1050008992);
					wordSpacing = 0;
				}
				baseline += lineHeight;
			}
			return count;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "dg.q(" + ')');
		}
	}

	/**
	 * Draws text centered on x, with each drawn item raised or lowered by (int)(sin(phase/5 + i/2)
	 * * 5), which stays within -5 to 5. Increasing phase moves the wave along the text. At phase 0
	 * the first four offsets are 0, 2, 4, 4.
	 */
	public void drawSineText(String text, int x, int y, int textColor, int shadowHint, int phase, int dummy) {
		try {
			if (text == null) {
				return;
			}
			setColors(textColor, shadowHint, -952085561);
			int n = text.length();
			// Offsets are built for each source character, but drawTextWithOffsets uses one per
			// drawn glyph or image, so markup in the text changes which offset each glyph
			// receives.
			int[] yOff = new int[n];
			for (int i = 0; i < n; i++) {
				yOff[i] = (int) (Math.sin(phase / 5.0 + i / 2.0) * 5.0);
			}
			drawTextWithOffsets(text, x - font.measureText(text, (byte) -5) / 2, y, null, null, null, yOff, -2050718495);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "dg.e(" + ')');
		}
	}

	/**
	 * Like drawSineText, but items move in both directions: x by sin(i/5 + phase/5)*5 and y by
	 * sin(phase/5 + i/3)*5, each truncated to int. The horizontal offsets do not move the pen, so
	 * neighbouring glyphs can overlap.
	 */
	public void drawWaveText(String text, int x, int y, int textColor, int shadowHint, int phase, int dummy) {
		try {
			if (null == text) {
				return;
			}
			setColors(textColor, shadowHint, -350220852);
			int n = text.length();
			int[] xOff = new int[n];
			int[] yOff = new int[n];
			for (int i = 0; i < n; i++) {
				xOff[i] = (int) (Math.sin(i / 5.0 + phase / 5.0) * 5.0);
				yOff[i] = (int) (Math.sin(phase / 5.0 + i / 3.0) * 5.0);
			}
			drawTextWithOffsets(text, x - font.measureText(text, (byte) -80) / 2, y, null, null, xOff, yOff, 1193516019);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "dg.u(" + ')');
		}
	}

	/**
	 * Wraps with a maxLines of 0, so no line limit or truncation is applied.
	 */
	public int wrapTextAligned(String text, int x, int y, int width, int height, int textColor, int shadowHint, int halign, int valign, int lineHeight, Pixmap[] sprites, int[] spriteSlotIds, CharUtil glyphSink, int clipX, int clipY) {
		return drawWrappedText(text, x, y, width, height, textColor, shadowHint, halign, valign, lineHeight, 0, sprites, spriteSlotIds, glyphSink, clipX, clipY, (byte) -105);
	}

	/**
	 * Same layout and return value as drawWrappedText, but without the RuntimeException wrapping.
	 * halign, valign, lineHeight and maxLines have the same meanings.
	 */
	public int layoutWrappedTextSimple(String text, int x, int y, int width, int height, int textColor, int shadowHint, int halign, int valign, int lineHeight, int maxLines, Pixmap[] sprites, int[] spriteSlotIds, CharUtil glyphSink, int clipX, int clipY) {
		if (null == text) {
			return 0;
		}
		setColors(textColor, shadowHint, 281993921);
		if (0 == lineHeight) {
			lineHeight = font.lineHeight * -571384763;
		}
		int[] widths;
		if (height < font.descent * 1181388821 + font.ascent * 720847107 + lineHeight && height < lineHeight + lineHeight) {
			widths = null;
		} else {
			widths = new int[] { width };
		}
		int count = font.wrapLines(text, widths, lines, sprites, -1013322899);
		if (maxLines == -1) {
			maxLines = height / lineHeight;
			if (maxLines <= 0) {
				maxLines = 1;
			}
		}
		if (maxLines > 0 && count >= maxLines) {
			lines[maxLines - 1] = font.truncateLine(lines[maxLines - 1], width, sprites, -1792835324);
			count = maxLines;
		}
		if (3 == valign && count == 1) {
			valign = 1;
		}
		int baseline;
		if (0 == valign) {
			baseline = y + font.ascent * 720847107;
		} else if (valign == 1) {
			baseline = (height - font.ascent * 720847107 - font.descent * 1181388821 - (count - 1) * lineHeight) / 2 + (y + font.ascent * 720847107);
		} else if (valign == 2) {
			baseline = y + height - (font.descent * 1181388821) - (count - 1) * lineHeight;
		} else {
			int spacing = (height - (font.ascent * 720847107) - (font.descent * 1181388821) - lineHeight * (count - 1)) / (1 + count);
			if (spacing < 0) {
				spacing = 0;
			}
			baseline = y + (font.ascent * 720847107) + spacing;
			lineHeight += spacing;
		}
		for (int findex = 0; findex < count; findex++) {
			if (0 == halign) {
				drawTextRun(lines[findex], x, baseline, sprites, spriteSlotIds, glyphSink, clipX, clipY, -386063464);
			} else if (halign == 1) {
				drawTextRun(lines[findex], x + (width - font.measureText(lines[findex], (byte) -122)) / 2, baseline, sprites, spriteSlotIds, glyphSink, clipX, clipY, -11126251);
			} else if (halign == 2) {
				drawTextRun(lines[findex], x + width - font.measureText(lines[findex], (byte) -81), baseline, sprites, spriteSlotIds, glyphSink, clipX, clipY, -1701946741);
			} else if (count - 1 == findex) {
				drawTextRun(lines[findex], x, baseline, sprites, spriteSlotIds, glyphSink, clipX, clipY, -1030948710);
			} else {
				computeWordSpacing(lines[findex], width, 802126730);
				drawTextRun(lines[findex], x, baseline, sprites, spriteSlotIds, glyphSink, clipX, clipY, 1390599851);
				wordSpacing = 0;
			}
			baseline += lineHeight;
		}
		return count;
	}

	/**
	 * The wave height shrinks as fade grows. The amplitude is 7 - fade/8, clamped at 0, so a fade
	 * of 16 gives 5 and a fade of 56 or more draws flat text. Phase is not divided here, so each
	 * unit of phase shifts the wave one radian, and i/1.5 packs the waves tighter than in
	 * drawSineText.
	 */
	public void drawSineAmplitudeText(String text, int x, int y, int textColor, int shadowHint, int phase, int fade, int dummy) {
		try {
			if (text == null) {
				return;
			}
			setColors(textColor, shadowHint, 42915731);
			double amp = 7.0 - fade / 8.0;
			if (amp < 0.0) {
				amp = 0.0;
			}
			int n = text.length();
			int[] yOff = new int[n];
			for (int i = 0; i < n; i++) {
				yOff[i] = (int) (Math.sin(i / 1.5 + phase / 1.0) * amp);
			}
			drawTextWithOffsets(text, x - font.measureText(text, (byte) -79) / 2, y, null, null, null, yOff, -123606657);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "dg.w(" + ')');
		}
	}

	abstract void drawGlyphItalic(char c, int x, int y, int color, boolean shadow);

	/**
	 * Draws text in a box with a repeatable random look: the same seed gives the same alpha and
	 * offsets on every call. The alpha is 192 + (nextInt & 31), which lies between 192 and 223 and
	 * replaces the alpha byte of the text color and, unless shadowHint is -1, of the shadow color.
	 * Returns the total rightward drift.
	 */
	public int drawJitterText(String text, int x, int y, int width, int height, int textColor, int shadowHint, int halign, int valign, Random random, int seed, int[] output, Pixmap[] sprites, int[] spriteSlotIds, int dummy) {
		try {
			if (null == text) {
				return 0;
			}
			// Reseeding the caller's Random makes the result depend only on the seed. The Random
			// is left in its advanced state afterwards.
			random.setSeed(seed);
			int a256 = 192 + (random.nextInt() & 31);
			// A shadowHint of -1 becomes 0, which setColors treats as no shadow. Any other hint
			// receives the same random alpha as the text.
			setColors(a256 << 24 | textColor & 16777215, -1 == shadowHint ? 0 : a256 << 24 | shadowHint & 16777215, -245472910);
			int n = text.length();
			int[] xOff = new int[n];
			int jitter = 0;
			// Each item is shifted by the number of earlier draws for which (nextInt & 3) == 0,
			// roughly one in four, so the glyphs drift apart cumulatively. Hits at i=1 and i=2
			// give offsets 0, 0, 1, 2 for four items and a return value of 2.
			for (int i = 0; i < n; i++) {
				xOff[i] = jitter;
				if ((random.nextInt() & 3) == 0) {
					jitter++;
				}
			}
			// Top places the baseline at y + ascent. Middle centers one line's ascent + descent in
			// the height. Bottom places the baseline descent above the box bottom. Any other
			// valign falls back to top.
			int baseline = y + (font.ascent * 720847107);
			int baselineX = x;
			int textWidth = -1;
			if (valign == 1) {
				baseline += (height - (font.ascent * 720847107) - (font.descent * 1181388821)) / 2;
			} else if (2 == valign) {
				baseline = y + height - (font.descent * 1181388821);
			}
			// The width includes the final drift so that centered and right-aligned text stays
			// inside the box after spreading. Any other halign draws from x.
			if (1 == halign) {
				textWidth = font.measureText(text, (byte) -103) + jitter;
				baselineX = x + (width - textWidth) / 2;
			} else if (halign == 2) {
				textWidth = font.measureText(text, (byte) -23) + jitter;
				baselineX = x + width - textWidth;
			}
			drawTextWithOffsets(text, baselineX, baseline, sprites, spriteSlotIds, xOff, null, -820667904);
			// output, when given, must hold four ints: left x, top y (the baseline minus ascent),
			// the width including drift, and ascent + descent. The width is measured here only if
			// halign did not already measure it.
			if (output != null) {
				if (-1 == textWidth) {
					textWidth = font.measureText(text, (byte) -10) + jitter;
				}
				output[0] = baselineX;
				output[1] = baseline - font.ascent * 720847107;
				output[2] = textWidth;
				output[3] = font.ascent * 720847107 + font.descent * 1181388821;
			}
			return jitter;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "dg.v(" + ')');
		}
	}

	/**
	 * Same seeding, drift, placement, output array and return value as drawJitterText, but without
	 * the RuntimeException wrapping.
	 */
	public int drawJitterTextFast(String text, int x, int y, int width, int height, int textColor, int shadowHint, int halign, int valign, Random random, int seed, int[] output, Pixmap[] sprites, int[] spriteSlotIds) {
		if (null == text) {
			return 0;
		}
		random.setSeed(seed);
		int a256 = 192 + (random.nextInt() & 31);
		setColors(a256 << 24 | textColor & 16777215, -1 == shadowHint ? 0 : a256 << 24 | shadowHint & 16777215, 864127126);
		int n = text.length();
		int[] xOff = new int[n];
		int jitter = 0;
		for (int i = 0; i < n; i++) {
			xOff[i] = jitter;
			if ((random.nextInt() & 3) == 0) {
				jitter++;
			}
		}
		int baseline = y + (font.ascent * 720847107);
		int baselineX = x;
		int textWidth = -1;
		if (valign == 1) {
			baseline += (height - (font.ascent * 720847107) - (font.descent * 1181388821)) / 2;
		} else if (2 == valign) {
			baseline = y + height - (font.descent * 1181388821);
		}
		if (1 == halign) {
			textWidth = font.measureText(text, (byte) -74) + jitter;
			baselineX = x + (width - textWidth) / 2;
		} else if (halign == 2) {
			textWidth = font.measureText(text, (byte) -65) + jitter;
			baselineX = x + width - textWidth;
		}
		drawTextWithOffsets(text, baselineX, baseline, sprites, spriteSlotIds, xOff, null, -879498818);
		if (output != null) {
			if (-1 == textWidth) {
				textWidth = font.measureText(text, (byte) -86) + jitter;
			}
			output[0] = baselineX;
			output[1] = baseline - font.ascent * 720847107;
			output[2] = textWidth;
			output[3] = font.ascent * 720847107 + font.descent * 1181388821;
		}
		return jitter;
	}

	/**
	 * Another copy of drawJitterText without the RuntimeException wrapping. The same seed and
	 * arguments give the same drawing and return value.
	 */
	public int drawJitterTextPlain(String text, int x, int y, int width, int height, int textColor, int shadowHint, int halign, int valign, Random random, int seed, int[] output, Pixmap[] sprites, int[] spriteSlotIds) {
		if (null == text) {
			return 0;
		}
		random.setSeed(seed);
		int a256 = 192 + (random.nextInt() & 31);
		setColors(a256 << 24 | textColor & 16777215, -1 == shadowHint ? 0 : a256 << 24 | shadowHint & 16777215, -1986087470);
		int n = text.length();
		int[] xOff = new int[n];
		int jitter = 0;
		for (int i = 0; i < n; i++) {
			xOff[i] = jitter;
			if ((random.nextInt() & 3) == 0) {
				jitter++;
			}
		}
		int baseline = y + (font.ascent * 720847107);
		int baselineX = x;
		int textWidth = -1;
		if (valign == 1) {
			baseline += (height - (font.ascent * 720847107) - (font.descent * 1181388821)) / 2;
		} else if (2 == valign) {
			baseline = y + height - (font.descent * 1181388821);
		}
		if (1 == halign) {
			textWidth = font.measureText(text, (byte) -19) + jitter;
			baselineX = x + (width - textWidth) / 2;
		} else if (halign == 2) {
			textWidth = font.measureText(text, (byte) -105) + jitter;
			baselineX = x + width - textWidth;
		}
		drawTextWithOffsets(text, baselineX, baseline, sprites, spriteSlotIds, xOff, null, 789637598);
		if (output != null) {
			if (-1 == textWidth) {
				textWidth = font.measureText(text, (byte) -49) + jitter;
			}
			output[0] = baselineX;
			output[1] = baseline - font.ascent * 720847107;
			output[2] = textWidth;
			output[3] = font.ascent * 720847107 + font.descent * 1181388821;
		}
		return jitter;
	}

	/**
	 * Same layout and return value as drawWrappedText, but without the RuntimeException wrapping.
	 */
	public int layoutWrappedTextAlt(String text, int x, int y, int width, int height, int textColor, int shadowHint, int halign, int valign, int lineHeight, int maxLines, Pixmap[] sprites, int[] spriteSlotIds, CharUtil glyphSink, int clipX, int clipY) {
		if (null == text) {
			return 0;
		}
		setColors(textColor, shadowHint, -1067193438);
		if (0 == lineHeight) {
			lineHeight = font.lineHeight * -571384763;
		}
		int[] widths;
		if (height < font.descent * 1181388821 + font.ascent * 720847107 + lineHeight && height < lineHeight + lineHeight) {
			widths = null;
		} else {
			widths = new int[] { width };
		}
		int count = font.wrapLines(text, widths, lines, sprites, -618045812);
		if (maxLines == -1) {
			maxLines = height / lineHeight;
			if (maxLines <= 0) {
				maxLines = 1;
			}
		}
		if (maxLines > 0 && count >= maxLines) {
			lines[maxLines - 1] = font.truncateLine(lines[maxLines - 1], width, sprites, -1821771967);
			count = maxLines;
		}
		if (3 == valign && count == 1) {
			valign = 1;
		}
		int baseline;
		if (0 == valign) {
			baseline = y + font.ascent * 720847107;
		} else if (valign == 1) {
			baseline = (height - font.ascent * 720847107 - font.descent * 1181388821 - (count - 1) * lineHeight) / 2 + (y + font.ascent * 720847107);
		} else if (valign == 2) {
			baseline = y + height - (font.descent * 1181388821) - (count - 1) * lineHeight;
		} else {
			int spacing = (height - (font.ascent * 720847107) - (font.descent * 1181388821) - lineHeight * (count - 1)) / (1 + count);
			if (spacing < 0) {
				spacing = 0;
			}
			baseline = y + (font.ascent * 720847107) + spacing;
			lineHeight += spacing;
		}
		for (int findex = 0; findex < count; findex++) {
			if (0 == halign) {
				drawTextRun(lines[findex], x, baseline, sprites, spriteSlotIds, glyphSink, clipX, clipY, 1230365380);
			} else if (halign == 1) {
				drawTextRun(lines[findex], x + (width - font.measureText(lines[findex], (byte) -112)) / 2, baseline, sprites, spriteSlotIds, glyphSink, clipX, clipY, -207111954);
			} else if (halign == 2) {
				drawTextRun(lines[findex], x + width - font.measureText(lines[findex], (byte) -68), baseline, sprites, spriteSlotIds, glyphSink, clipX, clipY, -888329713);
			} else if (count - 1 == findex) {
				drawTextRun(lines[findex], x, baseline, sprites, spriteSlotIds, glyphSink, clipX, clipY, 709512163);
			} else {
				computeWordSpacing(lines[findex], width, 2050553802);
				drawTextRun(lines[findex], x, baseline, sprites, spriteSlotIds, glyphSink, clipX, clipY, -2120386540);
				wordSpacing = 0;
			}
			baseline += lineHeight;
		}
		return count;
	}

	/**
	 * Same resets as setColors, but without the RuntimeException wrapping. A shadowHint of -1 is
	 * again mapped to 0.
	 */
	void resetStyleAlt(int textColor, int shadowHint) {
		strikeColor = -1330337347;
		underlineColor = 202450277;
		currentColor = (baseColor = 508153955 * textColor) * -1967373375;
		wordSpacing = 0;
		spaceAccumulator = 0;
		if (-1 == shadowHint) {
			shadowHint = 0;
		}
		shadowColor = (baseShadowColor = 754100443 * shadowHint) * 1379732983;
	}

	/**
	 * Same counting as computeWordSpacing: '<' and '>' toggle the tag state, and only spaces
	 * outside tags are counted. The gap goes into wordSpacing only when at least one space was
	 * found.
	 */
	void computeWordSpacingAlt(String text, int lineWidth) {
		int tally = 0;
		boolean inTag = false;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if ('<' == c) {
				inTag = true;
			} else if ('>' == c) {
				inTag = false;
			} else if (!inTag && ' ' == c) {
				tally++;
			}
		}
		if (tally > 0) {
			wordSpacing = ((lineWidth - font.measureText(text, (byte) -111)) << 8) / tally * -1905505133;
		}
	}

	/**
	 * Copy of drawTextRun's loop without the RuntimeException wrapping. The markup, image,
	 * kerning, spacing and rule handling are identical.
	 */
	void drawTextRunSimple(String text, int x, int y, Pixmap[] sprites, int[] spriteSlotIds, CharUtil glyphSink, int clipX, int clipY) {
		y -= font.lineHeight * -571384763;
		int idx = -1;
		int prev = -1;
		int n = text.length();
		for (int i = 0; i < n; i++) {
			char c = (char) (PacketBuilder.toCp1252Byte(text.charAt(i), -1899113935) & 255);
			if (c == '<') {
				idx = i;
			} else {
				if ('>' == c && idx != -1) {
					String escaped = text.substring(idx + 1, i);
					idx = -1;
					if (escaped.equals("lt")) {
						c = '<';
					} else if (escaped.equals("gt")) {
						c = '>';
					} else if (escaped.equals("nbsp")) {
						c = '\u00a0';
					} else if (escaped.equals("shy")) {
						c = '\u00ad';
					} else if (escaped.equals("times")) {
						c = '\u00d7';
					} else if (escaped.equals("euro")) {
						c = (char) (PacketBuilder.toCp1252Byte('\u20ac', -210286178) & 255);
					} else if (escaped.equals("copy")) {
						c = '©';
					} else if (escaped.equals("reg")) {
						c = '®';
					} else if (escaped.startsWith("img=")) {
						try {
							int slot = ScriptNode.parseIntSequence(escaped.substring(4), 5828811);
							Pixmap sprite = sprites[slot];
							int drawY = null != spriteSlotIds ? spriteSlotIds[slot] : sprite.getHeight();
							if ((1945782283 * currentColor & -16777216) == -16777216) {
								sprite.draw(x, y + font.lineHeight * -571384763 - drawY, 1, -1, 1);
							} else {
								sprite.draw(x, y + font.lineHeight * -571384763 - drawY, 0, 1945782283 * currentColor & -16777216 | 16777215, 1);
							}
							x += sprites[slot].getWidth();
							prev = -1;
						} catch (Exception ignored) {
						}
						continue;
					} else {
						applyTag(escaped, -1431975293);
						continue;
					}
				}
				if (-1 == idx) {
					if (prev != -1) {
						x += font.kerning(prev, c, (byte) -56);
					}
					if (' ' != c) {
						if (null == glyphSink) {
							if ((-297714043 * shadowColor & -16777216) != 0) {
								drawGlyph(c, x + 1, y + 1, shadowColor * -297714043, true);
							}
							drawGlyph(c, x, y, currentColor * 1945782283, false);
						} else {
							if (0 != (shadowColor * -297714043 & -16777216)) {
								drawGlyphWithSource(c, x + 1, y + 1, shadowColor * -297714043, true, glyphSink, clipX, clipY);
							}
							drawGlyphWithSource(c, x, y, currentColor * 1945782283, false, glyphSink, clipX, clipY);
						}
					} else if (2014622107 * wordSpacing > 0) {
						spaceAccumulator += wordSpacing * -401229749;
						x += (spaceAccumulator * 467450353) >> 8;
						spaceAccumulator = 282269457 * (spaceAccumulator * 467450353 & 255);
					}
					int w = font.charWidth(c, (byte) -83);
					if (-1 != 229058155 * strikeColor) {
						canvas.fillTile(x, y + (int) (-571384763 * font.lineHeight * 0.7D), w, 229058155 * strikeColor, (byte) 61);
					}
					if (-1 != underlineColor * -2056225901) {
						canvas.fillTile(x, y + 1 + font.lineHeight * -571384763, w, -2056225901 * underlineColor, (byte) 94);
					}
					x += w;
					prev = c;
				}
			}
		}
	}

	/**
	 * Another copy of drawTextRun's loop without the RuntimeException wrapping. The entity list,
	 * image placement and justified-space carry behave the same way.
	 */
	void drawTextRunAlt(String text, int x, int y, Pixmap[] sprites, int[] spriteSlotIds, CharUtil glyphSink, int clipX, int clipY) {
		y -= font.lineHeight * -571384763;
		int idx = -1;
		int prev = -1;
		int n = text.length();
		for (int i = 0; i < n; i++) {
			char c = (char) (PacketBuilder.toCp1252Byte(text.charAt(i), 1790299583) & 255);
			if (c == '<') {
				idx = i;
			} else {
				if ('>' == c && idx != -1) {
					String escaped = text.substring(idx + 1, i);
					idx = -1;
					if (escaped.equals("lt")) {
						c = '<';
					} else if (escaped.equals("gt")) {
						c = '>';
					} else if (escaped.equals("nbsp")) {
						c = '\u00a0';
					} else if (escaped.equals("shy")) {
						c = '\u00ad';
					} else if (escaped.equals("times")) {
						c = '\u00d7';
					} else if (escaped.equals("euro")) {
						c = (char) (PacketBuilder.toCp1252Byte('\u20ac', -210286178) & 255);
					} else if (escaped.equals("copy")) {
						c = '©';
					} else if (escaped.equals("reg")) {
						c = '®';
					} else if (escaped.startsWith("img=")) {
						try {
							int slot = ScriptNode.parseIntSequence(escaped.substring(4), -322460304);
							Pixmap sprite = sprites[slot];
							int drawY = null != spriteSlotIds ? spriteSlotIds[slot] : sprite.getHeight();
							if ((1945782283 * currentColor & -16777216) == -16777216) {
								sprite.draw(x, y + font.lineHeight * -571384763 - drawY, 1, -1, 1);
							} else {
								sprite.draw(x, y + font.lineHeight * -571384763 - drawY, 0, 1945782283 * currentColor & -16777216 | 16777215, 1);
							}
							x += sprites[slot].getWidth();
							prev = -1;
						} catch (Exception ignored) {
						}
						continue;
					} else {
						applyTag(escaped, 1868368938);
						continue;
					}
				}
				if (-1 == idx) {
					if (prev != -1) {
						x += font.kerning(prev, c, (byte) -82);
					}
					if (' ' != c) {
						if (null == glyphSink) {
							if ((-297714043 * shadowColor & -16777216) != 0) {
								drawGlyph(c, x + 1, y + 1, shadowColor * -297714043, true);
							}
							drawGlyph(c, x, y, currentColor * 1945782283, false);
						} else {
							if (0 != (shadowColor * -297714043 & -16777216)) {
								drawGlyphWithSource(c, x + 1, y + 1, shadowColor * -297714043, true, glyphSink, clipX, clipY);
							}
							drawGlyphWithSource(c, x, y, currentColor * 1945782283, false, glyphSink, clipX, clipY);
						}
					} else if (2014622107 * wordSpacing > 0) {
						spaceAccumulator += wordSpacing * -401229749;
						x += (spaceAccumulator * 467450353) >> 8;
						spaceAccumulator = 282269457 * (spaceAccumulator * 467450353 & 255);
					}
					int w = font.charWidth(c, (byte) -13);
					if (-1 != 229058155 * strikeColor) {
						canvas.fillTile(x, y + (int) (-571384763 * font.lineHeight * 0.7D), w, 229058155 * strikeColor, (byte) 64);
					}
					if (-1 != underlineColor * -2056225901) {
						canvas.fillTile(x, y + 1 + font.lineHeight * -571384763, w, -2056225901 * underlineColor, (byte) 60);
					}
					x += w;
					prev = c;
				}
			}
		}
	}

	/**
	 * Centers on x by starting at x minus half the measured width. With an odd width, integer
	 * division puts the start half a pixel right of exact center.
	 */
	public void drawStringCentered(String text, int x, int y, int textColor, int shadowHint, byte func) {
		try {
			if (null == text) {
				return;
			}
			setColors(textColor, shadowHint, 597708667);
			drawTextRun(text, x - font.measureText(text, (byte) -107) / 2, y, null, null, null, 0, 0, -777595504);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "dg.a(" + ')');
		}
	}

	/**
	 * Left-aligned draw from x, identical to drawString apart from the RuntimeException wrapping.
	 */
	public void drawStringPlain(String text, int x, int y, int textColor, int shadowHint) {
		if (text == null) {
			return;
		}
		setColors(textColor, shadowHint, 1108031880);
		drawTextRun(text, x, y, null, null, null, 0, 0, 1478810581);
	}

	/**
	 * Left-aligned draw from x, identical to drawStringPlain.
	 */
	public void drawStringAlt(String text, int x, int y, int textColor, int shadowHint) {
		if (text == null) {
			return;
		}
		setColors(textColor, shadowHint, 299996851);
		drawTextRun(text, x, y, null, null, null, 0, 0, -448586667);
	}

	/**
	 * Centered draw: x minus half the measured width, without the RuntimeException wrapping.
	 */
	public void drawCenteredStringNoTry(String text, int x, int y, int textColor, int shadowHint) {
		if (null == text) {
			return;
		}
		setColors(textColor, shadowHint, -101701279);
		drawTextRun(text, x - font.measureText(text, (byte) -20) / 2, y, null, null, null, 0, 0, -1652025958);
	}

	/**
	 * Centered draw, identical to drawCenteredStringNoTry.
	 */
	public void drawCenteredStringAlt(String text, int x, int y, int textColor, int shadowHint) {
		if (null == text) {
			return;
		}
		setColors(textColor, shadowHint, 1721512068);
		drawTextRun(text, x - font.measureText(text, (byte) -32) / 2, y, null, null, null, 0, 0, 798061382);
	}

	/**
	 * Wraps with a maxLines of 0, so no line limit or truncation is applied.
	 */
	public int wrapTextLayout(String text, int x, int y, int width, int height, int textColor, int shadowHint, int halign, int valign, int lineHeight, Pixmap[] sprites, int[] spriteSlotIds, CharUtil glyphSink, int clipX, int clipY) {
		return drawWrappedText(text, x, y, width, height, textColor, shadowHint, halign, valign, lineHeight, 0, sprites, spriteSlotIds, glyphSink, clipX, clipY, (byte) -39);
	}

	/**
	 * The only difference from wrapTextPlain is that a RuntimeException is wrapped with a location
	 * tag.
	 */
	public int wrapTextGuarded(String text, int x, int y, int width, int height, int textColor, int shadowHint, int halign, int valign, int lineHeight, Pixmap[] sprites, int[] spriteSlotIds, CharUtil glyphSink, int clipX, int clipY, byte func) {
		try {
			return drawWrappedText(text, x, y, width, height, textColor, shadowHint, halign, valign, lineHeight, 0, sprites, spriteSlotIds, glyphSink, clipX, clipY, (byte) -49);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "dg.i(" + ')');
		}
	}

	/**
	 * Wraps with a maxLines of 0 and returns drawWrappedText's line count.
	 */
	public int wrapTextPlain(String text, int x, int y, int width, int height, int textColor, int shadowHint, int halign, int valign, int lineHeight, Pixmap[] sprites, int[] spriteSlotIds, CharUtil glyphSink, int clipX, int clipY) {
		return drawWrappedText(text, x, y, width, height, textColor, shadowHint, halign, valign, lineHeight, 0, sprites, spriteSlotIds, glyphSink, clipX, clipY, (byte) -119);
	}

	/**
	 * Same layout and return value as drawWrappedText, but without the RuntimeException wrapping.
	 */
	public int layoutWrappedText(String text, int x, int y, int width, int height, int textColor, int shadowHint, int halign, int valign, int lineHeight, int maxLines, Pixmap[] sprites, int[] spriteSlotIds, CharUtil glyphSink, int clipX, int clipY) {
		if (null == text) {
			return 0;
		}
		setColors(textColor, shadowHint, 1714748954);
		if (0 == lineHeight) {
			lineHeight = font.lineHeight * -571384763;
		}
		int[] widths;
		if (height < font.descent * 1181388821 + font.ascent * 720847107 + lineHeight && height < lineHeight + lineHeight) {
			widths = null;
		} else {
			widths = new int[] { width };
		}
		int count = font.wrapLines(text, widths, lines, sprites, -1232449167);
		if (maxLines == -1) {
			maxLines = height / lineHeight;
			if (maxLines <= 0) {
				maxLines = 1;
			}
		}
		if (maxLines > 0 && count >= maxLines) {
			lines[maxLines - 1] = font.truncateLine(lines[maxLines - 1], width, sprites, -2125333254);
			count = maxLines;
		}
		if (3 == valign && count == 1) {
			valign = 1;
		}
		int baseline;
		if (0 == valign) {
			baseline = y + font.ascent * 720847107;
		} else if (valign == 1) {
			baseline = (height - font.ascent * 720847107 - font.descent * 1181388821 - (count - 1) * lineHeight) / 2 + (y + font.ascent * 720847107);
		} else if (valign == 2) {
			baseline = y + height - (font.descent * 1181388821) - (count - 1) * lineHeight;
		} else {
			int spacing = (height - (font.ascent * 720847107) - (font.descent * 1181388821) - lineHeight * (count - 1)) / (1 + count);
			if (spacing < 0) {
				spacing = 0;
			}
			baseline = y + (font.ascent * 720847107) + spacing;
			lineHeight += spacing;
		}
		for (int findex = 0; findex < count; findex++) {
			if (0 == halign) {
				drawTextRun(lines[findex], x, baseline, sprites, spriteSlotIds, glyphSink, clipX, clipY, -913934349);
			} else if (halign == 1) {
				drawTextRun(lines[findex], x + (width - font.measureText(lines[findex], (byte) -21)) / 2, baseline, sprites, spriteSlotIds, glyphSink, clipX, clipY, -405031846);
			} else if (halign == 2) {
				drawTextRun(lines[findex], x + width - font.measureText(lines[findex], (byte) -101), baseline, sprites, spriteSlotIds, glyphSink, clipX, clipY, -311440868);
			} else if (count - 1 == findex) {
				drawTextRun(lines[findex], x, baseline, sprites, spriteSlotIds, glyphSink, clipX, clipY, -221462941);
			} else {
				computeWordSpacing(lines[findex], width, 1341244340);
				drawTextRun(lines[findex], x, baseline, sprites, spriteSlotIds, glyphSink, clipX, clipY, 961793371);
				wordSpacing = 0;
			}
			baseline += lineHeight;
		}
		return count;
	}

	/**
	 * Right-aligned draw ending at x, where p is the text color and q is the shadow hint.
	 */
	public void drawStringRight(String text, int x, int y, int p, int q) {
		if (null == text) {
			return;
		}
		setColors(p, q, 1277613397);
		drawTextRun(text, x - font.measureText(text, (byte) -97), y, null, null, null, 0, 0, 1300440714);
	}

	/**
	 * The jitter effect at a fixed point rather than in a box: the same seeded alpha and
	 * cumulative x drift as drawJitterText, drawn from x with y as the baseline, returning the
	 * total drift. Unlike the box version, a shadowHint of -1 is not special-cased, so its low 24
	 * bits receive the random alpha like any other color.
	 */
	public int drawRandomizedText(String text, int x, int y, int textColor, int shadowHint, Random random, int seed, Pixmap[] sprites, int[] spriteSlotIds, byte func) {
		try {
			if (text == null) {
				return 0;
			}
			random.setSeed(seed);
			int a256 = 192 + (random.nextInt() & 31);
			setColors(a256 << 24 | textColor & 16777215, a256 << 24 | shadowHint & 16777215, 556603873);
			int n = text.length();
			int[] xOff = new int[n];
			int jitter = 0;
			for (int i = 0; i < n; i++) {
				xOff[i] = jitter;
				if ((random.nextInt() & 3) == 0) {
					jitter++;
				}
			}
			drawTextWithOffsets(text, x, y, sprites, spriteSlotIds, xOff, null, -1278047600);
			return jitter;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "dg.l(" + ')');
		}
	}

	/**
	 * Same sine offsets as drawSineText, centered on x, without the RuntimeException wrapping.
	 */
	public void drawSineTextFast(String text, int x, int y, int textColor, int shadowHint, int phase) {
		if (text == null) {
			return;
		}
		setColors(textColor, shadowHint, -1501314429);
		int n = text.length();
		int[] yOff = new int[n];
		for (int i = 0; i < n; i++) {
			yOff[i] = (int) (Math.sin(phase / 5.0 + i / 2.0) * 5.0);
		}
		drawTextWithOffsets(text, x - font.measureText(text, (byte) -79) / 2, y, null, null, null, yOff, 470241531);
	}

	/**
	 * Same two-axis wave as drawWaveText, centered on x, without the RuntimeException wrapping.
	 */
	public void drawWaveTextFast(String text, int x, int y, int textColor, int shadowHint, int phase) {
		if (null == text) {
			return;
		}
		setColors(textColor, shadowHint, 1399295190);
		int n = text.length();
		int[] xOff = new int[n];
		int[] yOff = new int[n];
		for (int i = 0; i < n; i++) {
			xOff[i] = (int) (Math.sin(i / 5.0 + phase / 5.0) * 5.0);
			yOff[i] = (int) (Math.sin(phase / 5.0 + i / 3.0) * 5.0);
		}
		drawTextWithOffsets(text, x - font.measureText(text, (byte) -21) / 2, y, null, null, xOff, yOff, 126465027);
	}

	/**
	 * Same two-axis wave as drawWaveText, identical to drawWaveTextFast.
	 */
	public void drawWaveTextAlt(String text, int x, int y, int textColor, int shadowHint, int phase) {
		if (null == text) {
			return;
		}
		setColors(textColor, shadowHint, 674057462);
		int n = text.length();
		int[] xOff = new int[n];
		int[] yOff = new int[n];
		for (int i = 0; i < n; i++) {
			xOff[i] = (int) (Math.sin(i / 5.0 + phase / 5.0) * 5.0);
			yOff[i] = (int) (Math.sin(phase / 5.0 + i / 3.0) * 5.0);
		}
		drawTextWithOffsets(text, x - font.measureText(text, (byte) -101) / 2, y, null, null, xOff, yOff, 1811074034);
	}

	/**
	 * Same fading sine as drawSineAmplitudeText: the amplitude 7 - fade/8 is clamped at 0, with no
	 * RuntimeException wrapping.
	 */
	public void drawSineAmplitudeTextFast(String text, int x, int y, int textColor, int shadowHint, int phase, int fade) {
		if (text == null) {
			return;
		}
		setColors(textColor, shadowHint, 1957677646);
		double amp = 7.0 - fade / 8.0;
		if (amp < 0.0) {
			amp = 0.0;
		}
		int n = text.length();
		int[] yOff = new int[n];
		for (int i = 0; i < n; i++) {
			yOff[i] = (int) (Math.sin(i / 1.5 + phase / 1.0) * amp);
		}
		drawTextWithOffsets(text, x - font.measureText(text, (byte) -62) / 2, y, null, null, null, yOff, -285040852);
	}

	abstract void drawGlyphBold(char c, int x, int y, int color, boolean shadow);

	abstract void drawGlyphPlain(char c, int x, int y, int color, boolean shadow);

	/**
	 * Draws one line of markup from x along baseline y. Each character is mapped through
	 * toCp1252Byte and masked to one byte before any comparison. Text between '<' and '>' is a
	 * tag: lt, gt, nbsp, shy, times, euro, copy and reg each become one drawn character, img=N
	 * draws sprites[N], and anything else goes to applyTag. A '>' with no open '<' is drawn as a
	 * glyph, and an unclosed '<' hides everything after it.
	 */
	void drawTextRun(String text, int x, int y, Pixmap[] sprites, int[] spriteSlotIds, CharUtil glyphSink, int clipX, int clipY, int dummy) {
		try {
			// Glyphs are placed from y moved up by the font line height. Images and the underline
			// add that height back, so they are positioned relative to the original y.
			y -= font.lineHeight * -571384763;
			int idx = -1;
			int prev = -1;
			int n = text.length();
			for (int i = 0; i < n; i++) {
				char c = (char) (PacketBuilder.toCp1252Byte(text.charAt(i), -210286178) & 255);
				if ('<' == c) {
					// idx remembers where the open tag started. While it is not -1, characters are
					// skipped rather than drawn.
					idx = i;
				} else {
					if (c == '>' && -1 != idx) {
						String escaped = text.substring(idx + 1, i);
						idx = -1;
						if (escaped.equals("lt")) {
							c = '<';
						} else if (escaped.equals("gt")) {
							c = '>';
						} else if (escaped.equals("nbsp")) {
							c = '\u00a0';
						} else if (escaped.equals("shy")) {
							c = '\u00ad';
						} else if (escaped.equals("times")) {
							c = '\u00d7';
						} else if (escaped.equals("euro")) {
							// euro goes through the same byte conversion as ordinary text, so it
							// becomes whatever byte toCp1252Byte gives for U+20AC.
							c = (char) (PacketBuilder.toCp1252Byte('\u20ac', -210286178) & 255);
						} else if (escaped.equals("copy")) {
							c = '©';
						} else if (escaped.equals("reg")) {
							c = '®';
						} else if (escaped.startsWith("img=")) {
							// Any exception in the image branch is swallowed and the tag is
							// skipped, for example a non-numeric slot, a slot outside sprites, or
							// null sprites. If the failure comes before the advance, x does not
							// move.
							try {
								int slot = ScriptNode.parseIntSequence(escaped.substring(4), -294438855);
								Pixmap sprite = sprites[slot];
								// When spriteSlotIds is given, it supplies the height above y at
								// which to place each slot's image. Otherwise the sprite's own
								// height is used, so the image's bottom sits on y.
								int drawY = null != spriteSlotIds ? spriteSlotIds[slot] : sprite.getHeight();
								// A fully opaque current color draws the image with fixed
								// arguments. Any other alpha passes that alpha over white RGB, so
								// a translucent text color reaches the image as well.
								if ((currentColor * 1945782283 & -16777216) == -16777216) {
									sprite.draw(x, y + font.lineHeight * -571384763 - drawY, 1, -1, 1);
								} else {
									sprite.draw(x, y + font.lineHeight * -571384763 - drawY, 0, currentColor * 1945782283 & -16777216 | 16777215, 1);
								}
								x += sprites[slot].getWidth();
								// Resetting prev stops kerning between the character before the
								// image and the one after it.
								prev = -1;
							} catch (Exception ignored) {
							}
							continue;
						} else {
							// Style tags draw nothing and leave prev unchanged, so kerning still
							// pairs the characters on either side of the tag.
							applyTag(escaped, 493762226);
							continue;
						}
					}

					if (-1 == idx) {
						// Kerning adjusts x for the pair formed by this character and the last one
						// drawn.
						if (prev != -1) {
							x += font.kerning(prev, c, (byte) -23);
						}
						// Spaces are not drawn, but in justified lines they take their share of
						// the spare width. The accumulator adds the per-space gap, its whole
						// pixels (>> 8) move x, and the low 8 bits carry forward. With 1706 per
						// space, three spaces move x by 6, 7 and 6, which is 19 of the 20 spare
						// pixels.
						if (' ' != c) {
							// Without a glyphSink, the shadow pass and then the glyph go through
							// drawGlyph. With one, the same two passes go through
							// drawGlyphWithSource with the clip values.
							if (null == glyphSink) {
								// The shadow is drawn one pixel right and one pixel down, only
								// when its alpha byte is non-zero, and before the glyph so that
								// the glyph covers it.
								if ((-297714043 * shadowColor & -16777216) != 0) {
									drawGlyph(c, x + 1, y + 1, shadowColor * -297714043, true);
								}
								drawGlyph(c, x, y, currentColor * 1945782283, false);
							} else {
								if (0 != (shadowColor * -297714043 & -16777216)) {
									drawGlyphWithSource(c, x + 1, y + 1, shadowColor * -297714043, true, glyphSink, clipX, clipY);
								}
								drawGlyphWithSource(c, x, y, currentColor * 1945782283, false, glyphSink, clipX, clipY);
							}
						} else if (2014622107 * wordSpacing > 0) {
							spaceAccumulator += wordSpacing * -401229749;
							x += (spaceAccumulator * 467450353) >> 8;
							spaceAccumulator = 282269457 * (467450353 * spaceAccumulator & 255);
						}
						// Every character, spaces included, advances the pen by its font width,
						// and the strike and underline rules span that width.
						int w = font.charWidth(c, (byte) -93);
						// The strike rule sits 0.7 of the line height below the shifted y. The
						// underline sits one pixel below the original y.
						if (-1 != 229058155 * strikeColor) {
							canvas.fillTile(x, y + (int) (-571384763 * font.lineHeight * 0.7D), w, 229058155 * strikeColor, (byte) 71);
						}
						if (-1 != underlineColor * -2056225901) {
							canvas.fillTile(x, y + 1 + font.lineHeight * -571384763, w, -2056225901 * underlineColor, (byte) 23);
						}
						x += w;
						prev = c;
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "dg.y(" + ')');
		}
	}

	/**
	 * Resets all style state for a new draw: strike and underline return to their initial values,
	 * base and current colors come from textColor, word spacing and its carry go to 0, and the
	 * shadow comes from shadowHint. The public draw methods call it first, so tags from an earlier
	 * string do not carry over.
	 */
	void setColors(int textColor, int shadowHint, int dummy) {
		try {
			strikeColor = -1330337347;
			underlineColor = 202450277;
			currentColor = (baseColor = 508153955 * textColor) * -1967373375;
			wordSpacing = 0;
			spaceAccumulator = 0;
			// -1 is the caller's no-shadow value. 0 multiplied by any constant stays 0, so the
			// alpha test in the run loops fails and no shadow pass runs.
			if (-1 == shadowHint) {
				shadowHint = 0;
			}
			shadowColor = (baseShadowColor = 754100443 * shadowHint) * 1379732983;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "dg.h(" + ')');
		}
	}

	// Applies one markup tag such as col=, argb=, str, u, shad or br to the current style.
	void applyTag(String tag, int dummy) {
		try {
			try {
				// col= keeps the current alpha and replaces the RGB with the hex value. /col puts
				// back the base RGB under the current alpha. For example, after argb=80ff0000,
				// col=00ff00 keeps alpha 80.
				if (tag.startsWith("col=")) {
					currentColor = (1945782283 * currentColor & -16777216 | StringUtils.parseIntRadix(tag.substring(4), 16) & 16777215) * -1914436701;
				} else if (tag.equals("/col")) {
					currentColor = (currentColor * 1945782283 & -16777216 | baseColor * -962645685 & 16777215) * -1914436701;
				}
				// This chain is separate from the col test above, so a col= tag is checked here as
				// well and matches nothing. argb= sets all 32 bits, and /argb restores the base
				// color including its alpha.
				if (tag.startsWith("argb=")) {
					currentColor = StringUtils.parseIntRadix(tag.substring(5), 16) * -1914436701;
				} else if (tag.equals("/argb")) {
					currentColor = -1967373375 * baseColor;
				} else if (tag.startsWith("str=")) {
					strikeColor = (1945782283 * currentColor & -16777216 | StringUtils.parseIntRadix(tag.substring(4), 16)) * 1330337347;
				} else if (tag.equals("str")) {
					strikeColor = 1330337347 * (currentColor * 1945782283 & -16777216 | 8388608);
				} else if (tag.equals("/str")) {
					strikeColor = -1330337347;
				} else if (tag.startsWith("u=")) {
					underlineColor = (1945782283 * currentColor & -16777216 | StringUtils.parseIntRadix(tag.substring(2), 16)) * -202450277;
				} else if (tag.equals("u")) {
					underlineColor = -202450277 * (currentColor * 1945782283 & -16777216);
				} else if (tag.equals("/u")) {
					underlineColor = 202450277;
				} else if (tag.equalsIgnoreCase("shad=-1")) {
					shadowColor = 0;
				} else if (tag.startsWith("shad=")) {
					shadowColor = (1945782283 * currentColor & -16777216 | StringUtils.parseIntRadix(tag.substring(5), 16)) * 316869197;
				} else if (tag.equals("shad")) {
					shadowColor = (currentColor * 1945782283 & -16777216) * 316869197;
				} else if (tag.equals("/shad")) {
					shadowColor = baseShadowColor * 1379732983;
				} else if (tag.equals("br")) {
					// br runs the full setColors reset with the base colors, which also zeroes
					// word spacing, so justification stops for the rest of that run. It does not
					// move the pen.
					setColors(baseColor * -962645685, baseShadowColor * -1328475309, -154842099);
				}
			} catch (Exception ignored) {
				// malformed tag values leave the style unchanged
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "dg.j(" + ')');
		}
	}

	// Draws markup text, shifting each drawn glyph or image by the optional per-item offsets.
	void drawTextWithOffsets(String text, int x, int y, Pixmap[] sprites, int[] spriteSlotIds, int[] xOff, int[] yOff, int dummy) {
		try {
			y -= font.lineHeight * -571384763;
			int idx = -1;
			int prev = -1;
			// offsetIndex counts drawn items, not source characters. Every character outside tags
			// (spaces included), every entity and every image takes one index, so arrays sized to
			// text.length() always have room.
			int offsetIndex = 0;
			int n = text.length();
			for (int i = 0; i < n; i++) {
				char c = (char) (PacketBuilder.toCp1252Byte(text.charAt(i), -1993494184) & 255);
				if ('<' == c) {
					idx = i;
				} else {
					if (c == '>' && -1 != idx) {
						String escaped = text.substring(idx + 1, i);
						idx = -1;
						if (escaped.equals("lt")) {
							c = '<';
						} else if (escaped.equals("gt")) {
							c = '>';
						} else if (escaped.equals("nbsp")) {
							c = '\u00a0';
						} else if (escaped.equals("shy")) {
							c = '\u00ad';
						} else if (escaped.equals("times")) {
							c = '\u00d7';
						} else if (escaped.equals("euro")) {
							c = (char) (PacketBuilder.toCp1252Byte('\u20ac', -210286178) & 255);
						} else if (escaped.equals("copy")) {
							c = '©';
						} else if (escaped.equals("reg")) {
							c = '®';
						} else if (escaped.startsWith("img=")) {
							try {
								int xo = 0;
								if (xOff != null) {
									xo = xOff[offsetIndex];
								}
								int yo = 0;
								if (yOff != null) {
									yo = yOff[offsetIndex];
								}
								offsetIndex++;
								int slot = ScriptNode.parseIntSequence(escaped.substring(4), 690690609);
								Pixmap sprite = sprites[slot];
								int drawY = null != spriteSlotIds ? spriteSlotIds[slot] : sprite.getHeight();
								// Images here always use the fixed draw arguments whatever the
								// current alpha, unlike in drawTextRun.
								sprite.draw(x + xo, yo + (y + font.lineHeight * -571384763 - drawY), 1, -1, 1);
								x += sprites[slot].getWidth();
								prev = -1;
							} catch (Exception ignored) {
							}
							continue;
						} else {
							applyTag(escaped, 685356797);
							continue;
						}
					}

					if (-1 == idx) {
						if (prev != -1) {
							x += font.kerning(prev, c, (byte) -122);
						}
						// Offsets change only where the glyph is drawn. The pen still advances by
						// the plain width, so offsets do not accumulate from one glyph to the
						// next.
						int xo = 0;
						if (xOff != null) {
							xo = xOff[offsetIndex];
						}
						int yo = 0;
						if (yOff != null) {
							yo = yOff[offsetIndex];
						}
						offsetIndex++;
						if (' ' != c) {
							// There is no glyphSink path in this method. Both the shadow pass and
							// the glyph go through drawGlyph.
							if ((-297714043 * shadowColor & -16777216) != 0) {
								drawGlyph(c, x + 1 + xo, y + 1 + yo, shadowColor * -297714043, true);
							}
							drawGlyph(c, x + xo, y + yo, currentColor * 1945782283, false);
						} else if (wordSpacing * 2014622107 > 0) {
							spaceAccumulator += wordSpacing * -401229749;
							x += (spaceAccumulator * 467450353) >> 8;
							spaceAccumulator = (467450353 * spaceAccumulator & 255) * 282269457;
						}
						int w = font.charWidth(c, (byte) -44);
						// The strike and underline rules ignore the offsets and follow the
						// unshifted pen. The underline here sits on the original y, one pixel
						// higher than in drawTextRun.
						if (-1 != 229058155 * strikeColor) {
							canvas.fillTile(x, (int) (font.lineHeight * -571384763 * 0.7D) + y, w, strikeColor * 229058155, (byte) 55);
						}
						if (underlineColor * -2056225901 != -1) {
							canvas.fillTile(x, -571384763 * font.lineHeight + y, w, -2056225901 * underlineColor, (byte) 36);
						}
						x += w;
						prev = c;
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "dg.c(" + ')');
		}
	}

	/**
	 * Copy of drawTextWithOffsets without the RuntimeException wrapping, with the same offset
	 * indexing, image handling and rule placement.
	 */
	void drawTextWithOffsetsPlain(String text, int x, int y, Pixmap[] sprites, int[] spriteSlotIds, int[] xOff, int[] yOff) {
		y -= font.lineHeight * -571384763;
		int idx = -1;
		int prev = -1;
		int offsetIndex = 0;
		int n = text.length();
		for (int i = 0; i < n; i++) {
			char c = (char) (PacketBuilder.toCp1252Byte(text.charAt(i), -1704382015) & 255);
			if ('<' == c) {
				idx = i;
			} else {
				if (c == '>' && -1 != idx) {
					String escaped = text.substring(idx + 1, i);
					idx = -1;
					if (escaped.equals("lt")) {
						c = '<';
					} else if (escaped.equals("gt")) {
						c = '>';
					} else if (escaped.equals("nbsp")) {
						c = '\u00a0';
					} else if (escaped.equals("shy")) {
						c = '\u00ad';
					} else if (escaped.equals("times")) {
						c = '\u00d7';
					} else if (escaped.equals("euro")) {
						c = (char) (PacketBuilder.toCp1252Byte('\u20ac', -210286178) & 255);
					} else if (escaped.equals("copy")) {
						c = '©';
					} else if (escaped.equals("reg")) {
						c = '®';
					} else if (escaped.startsWith("img=")) {
						try {
							int xo = 0;
							if (xOff != null) {
								xo = xOff[offsetIndex];
							}
							int yo = 0;
							if (yOff != null) {
								yo = yOff[offsetIndex];
							}
							offsetIndex++;
							int slot = ScriptNode.parseIntSequence(escaped.substring(4), -729504074);
							Pixmap sprite = sprites[slot];
							int drawY = null != spriteSlotIds ? spriteSlotIds[slot] : sprite.getHeight();
							sprite.draw(x + xo, yo + (y + font.lineHeight * -571384763 - drawY), 1, -1, 1);
							x += sprites[slot].getWidth();
							prev = -1;
						} catch (Exception ignored) {
						}
						continue;
					} else {
						applyTag(escaped, -582106226);
						continue;
					}
				}

				if (-1 == idx) {
					if (prev != -1) {
						x += font.kerning(prev, c, (byte) -79);
					}
					int xo = 0;
					if (xOff != null) {
						xo = xOff[offsetIndex];
					}
					int yo = 0;
					if (yOff != null) {
						yo = yOff[offsetIndex];
					}
					offsetIndex++;
					if (' ' != c) {
						if ((-297714043 * shadowColor & -16777216) != 0) {
							drawGlyph(c, x + 1 + xo, y + 1 + yo, shadowColor * -297714043, true);
						}
						drawGlyph(c, x + xo, y + yo, currentColor * 1945782283, false);
					} else if (wordSpacing * 2014622107 > 0) {
						spaceAccumulator += wordSpacing * -401229749;
						x += (spaceAccumulator * 467450353) >> 8;
						spaceAccumulator = (467450353 * spaceAccumulator & 255) * 282269457;
					}
					int w = font.charWidth(c, (byte) -22);
					if (-1 != 229058155 * strikeColor) {
						canvas.fillTile(x, (int) (font.lineHeight * -571384763 * 0.7D) + y, w, strikeColor * 229058155, (byte) 93);
					}
					if (underlineColor * -2056225901 != -1) {
						canvas.fillTile(x, -571384763 * font.lineHeight + y, w, -2056225901 * underlineColor, (byte) 78);
					}
					x += w;
					prev = c;
				}
			}
		}
	}

	/**
	 * Another copy of drawTextWithOffsets without the RuntimeException wrapping. Offsets are taken
	 * per drawn item in the same way.
	 */
	void drawTextWithOffsetsSimple(String text, int x, int y, Pixmap[] sprites, int[] spriteSlotIds, int[] xOff, int[] yOff) {
		y -= font.lineHeight * -571384763;
		int idx = -1;
		int prev = -1;
		int offsetIndex = 0;
		int n = text.length();
		for (int i = 0; i < n; i++) {
			char c = (char) (PacketBuilder.toCp1252Byte(text.charAt(i), -1583246540) & 255);
			if ('<' == c) {
				idx = i;
			} else {
				if (c == '>' && -1 != idx) {
					String escaped = text.substring(idx + 1, i);
					idx = -1;
					if (escaped.equals("lt")) {
						c = '<';
					} else if (escaped.equals("gt")) {
						c = '>';
					} else if (escaped.equals("nbsp")) {
						c = '\u00a0';
					} else if (escaped.equals("shy")) {
						c = '\u00ad';
					} else if (escaped.equals("times")) {
						c = '\u00d7';
					} else if (escaped.equals("euro")) {
						c = (char) (PacketBuilder.toCp1252Byte('\u20ac', -210286178) & 255);
					} else if (escaped.equals("copy")) {
						c = '©';
					} else if (escaped.equals("reg")) {
						c = '®';
					} else if (escaped.startsWith("img=")) {
						try {
							int xo = 0;
							if (xOff != null) {
								xo = xOff[offsetIndex];
							}
							int yo = 0;
							if (yOff != null) {
								yo = yOff[offsetIndex];
							}
							offsetIndex++;
							int slot = ScriptNode.parseIntSequence(escaped.substring(4), 1637886434);
							Pixmap sprite = sprites[slot];
							int drawY = null != spriteSlotIds ? spriteSlotIds[slot] : sprite.getHeight();
							sprite.draw(x + xo, yo + (y + font.lineHeight * -571384763 - drawY), 1, -1, 1);
							x += sprites[slot].getWidth();
							prev = -1;
						} catch (Exception ignored) {
						}
						continue;
					} else {
						applyTag(escaped, -504300909);
						continue;
					}
				}

				if (-1 == idx) {
					if (prev != -1) {
						x += font.kerning(prev, c, (byte) -39);
					}
					int xo = 0;
					if (xOff != null) {
						xo = xOff[offsetIndex];
					}
					int yo = 0;
					if (yOff != null) {
						yo = yOff[offsetIndex];
					}
					offsetIndex++;
					if (' ' != c) {
						if ((-297714043 * shadowColor & -16777216) != 0) {
							drawGlyph(c, x + 1 + xo, y + 1 + yo, shadowColor * -297714043, true);
						}
						drawGlyph(c, x + xo, y + yo, currentColor * 1945782283, false);
					} else if (wordSpacing * 2014622107 > 0) {
						spaceAccumulator += wordSpacing * -401229749;
						x += (spaceAccumulator * 467450353) >> 8;
						spaceAccumulator = (467450353 * spaceAccumulator & 255) * 282269457;
					}
					int w = font.charWidth(c, (byte) -48);
					if (-1 != 229058155 * strikeColor) {
						canvas.fillTile(x, (int) (font.lineHeight * -571384763 * 0.7D) + y, w, strikeColor * 229058155, (byte) 57);
					}
					if (underlineColor * -2056225901 != -1) {
						canvas.fillTile(x, -571384763 * font.lineHeight + y, w, -2056225901 * underlineColor, (byte) 40);
					}
					x += w;
					prev = c;
				}
			}
		}
	}

	/**
	 * Another copy of drawTextWithOffsets without the RuntimeException wrapping. The images again
	 * use the fixed draw arguments.
	 */
	void drawTextWithOffsetsAlt(String text, int x, int y, Pixmap[] sprites, int[] spriteSlotIds, int[] xOff, int[] yOff) {
		y -= font.lineHeight * -571384763;
		int idx = -1;
		int prev = -1;
		int offsetIndex = 0;
		int n = text.length();
		for (int i = 0; i < n; i++) {
			char c = (char) (PacketBuilder.toCp1252Byte(text.charAt(i), 1734609707) & 255);
			if ('<' == c) {
				idx = i;
			} else {
				if (c == '>' && -1 != idx) {
					String escaped = text.substring(idx + 1, i);
					idx = -1;
					if (escaped.equals("lt")) {
						c = '<';
					} else if (escaped.equals("gt")) {
						c = '>';
					} else if (escaped.equals("nbsp")) {
						c = '\u00a0';
					} else if (escaped.equals("shy")) {
						c = '\u00ad';
					} else if (escaped.equals("times")) {
						c = '\u00d7';
					} else if (escaped.equals("euro")) {
						c = (char) (PacketBuilder.toCp1252Byte('\u20ac', -210286178) & 255);
					} else if (escaped.equals("copy")) {
						c = '©';
					} else if (escaped.equals("reg")) {
						c = '®';
					} else if (escaped.startsWith("img=")) {
						try {
							int xo = 0;
							if (xOff != null) {
								xo = xOff[offsetIndex];
							}
							int yo = 0;
							if (yOff != null) {
								yo = yOff[offsetIndex];
							}
							offsetIndex++;
							int slot = ScriptNode.parseIntSequence(escaped.substring(4), 1021781961);
							Pixmap sprite = sprites[slot];
							int drawY = null != spriteSlotIds ? spriteSlotIds[slot] : sprite.getHeight();
							sprite.draw(x + xo, yo + (y + font.lineHeight * -571384763 - drawY), 1, -1, 1);
							x += sprites[slot].getWidth();
							prev = -1;
						} catch (Exception ignored) {
						}
						continue;
					} else {
						applyTag(escaped, -1468613181);
						continue;
					}
				}

				if (-1 == idx) {
					if (prev != -1) {
						x += font.kerning(prev, c, (byte) -103);
					}
					int xo = 0;
					if (xOff != null) {
						xo = xOff[offsetIndex];
					}
					int yo = 0;
					if (yOff != null) {
						yo = yOff[offsetIndex];
					}
					offsetIndex++;
					if (' ' != c) {
						if ((-297714043 * shadowColor & -16777216) != 0) {
							drawGlyph(c, x + 1 + xo, y + 1 + yo, shadowColor * -297714043, true);
						}
						drawGlyph(c, x + xo, y + yo, currentColor * 1945782283, false);
					} else if (wordSpacing * 2014622107 > 0) {
						spaceAccumulator += wordSpacing * -401229749;
						x += (spaceAccumulator * 467450353) >> 8;
						spaceAccumulator = (467450353 * spaceAccumulator & 255) * 282269457;
					}
					int w = font.charWidth(c, (byte) -100);
					if (-1 != 229058155 * strikeColor) {
						canvas.fillTile(x, (int) (font.lineHeight * -571384763 * 0.7D) + y, w, strikeColor * 229058155, (byte) 54);
					}
					if (underlineColor * -2056225901 != -1) {
						canvas.fillTile(x, -571384763 * font.lineHeight + y, w, -2056225901 * underlineColor, (byte) 90);
					}
					x += w;
					prev = c;
				}
			}
		}
	}

	/**
	 * Same as drawRandomizedText without the RuntimeException wrapping: the seeded alpha goes on
	 * both colors, and the total drift is returned.
	 */
	public int drawRandomizedTextFast(String text, int x, int y, int textColor, int shadowHint, Random random, int seed, Pixmap[] sprites, int[] spriteSlotIds) {
		if (text == null) {
			return 0;
		}
		random.setSeed(seed);
		int a256 = 192 + (random.nextInt() & 31);
		setColors(a256 << 24 | textColor & 16777215, a256 << 24 | shadowHint & 16777215, -1249646346);
		int n = text.length();
		int[] xOff = new int[n];
		int jitter = 0;
		for (int i = 0; i < n; i++) {
			xOff[i] = jitter;
			if ((random.nextInt() & 3) == 0) {
				jitter++;
			}
		}
		drawTextWithOffsets(text, x, y, sprites, spriteSlotIds, xOff, null, -1452903355);
		return jitter;
	}

	/**
	 * Same two-axis wave as drawWaveText, centered on x, without the RuntimeException wrapping.
	 */
	public void drawWaveTextPlain(String text, int x, int y, int textColor, int shadowHint, int phase) {
		if (null == text) {
			return;
		}
		setColors(textColor, shadowHint, 1384047836);
		int n = text.length();
		int[] xOff = new int[n];
		int[] yOff = new int[n];
		for (int i = 0; i < n; i++) {
			xOff[i] = (int) (Math.sin(i / 5.0 + phase / 5.0) * 5.0);
			yOff[i] = (int) (Math.sin(phase / 5.0 + i / 3.0) * 5.0);
		}
		drawTextWithOffsets(text, x - font.measureText(text, (byte) -100) / 2, y, null, null, xOff, yOff, -2027003011);
	}

	/**
	 * Script handler that pops one int index from the script's int stack and pushes one string
	 * onto objectLocals. The string is the title of client.ignores[index] when entryListState is
	 * non-zero and index is below ignoreCount, and an empty string otherwise. The stack pointer
	 * and counter are stored scaled and must be moved with these same constants.
	 */
	static final void pushPlayerName(ScriptState script, int dummy) {
		try {
			int index = script.intStack[(script.stackPointer -= -244478321) * -1658466193];
			if (0 != -215015291 * client.entryListState && index < 1101385297 * client.ignoreCount) {
				script.objectLocals[(script.counter += 673486479) * 1858979951 - 1] = client.ignores[index].title;
			} else {
				script.objectLocals[(script.counter += 673486479) * 1858979951 - 1] = "";
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "dg.yo(" + ')');
		}
	}

	/**
	 * When asHex is set and the number is non-negative, formats through
	 * DefinitionHistory.toRadixString with radix 10 and the asHex flag. Otherwise, including for
	 * every negative number, it uses Integer.toString.
	 */
	public static String formatNumber(int number, boolean asHex, int dummy) {
		try {
			return asHex && number >= 0 ? DefinitionHistory.toRadixString(number, 10, asHex, (byte) 9) : Integer.toString(number);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "dg.w(" + ')');
		}
	}

	/**
	 * Returns true at once when Console.flags already marks the index as loaded. Otherwise it
	 * stores the result of Language.loadGroup, which receives the existing cache entry. A null
	 * result returns false so that a later call tries again. A non-null result sets the flag, so
	 * later calls skip loading.
	 */
	public static boolean loadIndexedResource(int index, int[] hashTable, short dummy) {
		try {
			if (Console.flags[index]) {
				return true;
			} else {
				ClientWorker.cache[index] = Language.loadGroup(index, hashTable, ClientWorker.cache[index], false, (byte) -60);
				if (ClientWorker.cache[index] == null) {
					return false;
				} else {
					Console.flags[index] = true;
					return true;
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "dg.q(" + ')');
		}
	}

	/**
	 * Builds a PacketBuffer created with 518: one byte 10, followed by four ints from
	 * SecureRandom, each between 0 and 99999998. The same four values are kept in a new
	 * GraphicElement.scratchBuffer, which replaces any earlier array, so code holding that static
	 * field reads the values just sent.
	 */
	static PacketBuffer createKeyPacket(int dummy) {
		try {
			PacketBuffer pkt = new PacketBuffer(518);
			SecureRandom secureRandom = new SecureRandom();
			GraphicElement.scratchBuffer = new int[4];
			GraphicElement.scratchBuffer[0] = secureRandom.nextInt(99999999);
			GraphicElement.scratchBuffer[1] = secureRandom.nextInt(99999999);
			GraphicElement.scratchBuffer[2] = secureRandom.nextInt(99999999);
			GraphicElement.scratchBuffer[3] = secureRandom.nextInt(99999999);
			pkt.writeByte(10, 326081865);
			pkt.writeInt(GraphicElement.scratchBuffer[0], (byte) 42);
			pkt.writeInt(GraphicElement.scratchBuffer[1], (byte) 25);
			pkt.writeInt(GraphicElement.scratchBuffer[2], (byte) 36);
			pkt.writeInt(GraphicElement.scratchBuffer[3], (byte) 1);
			return pkt;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "dg.m(" + ')');
		}
	}

	/**
	 * Returns the Actor in the cell's linked list whose footprint covers tileX, tileY on the given
	 * level. It returns null when the tile has no scene cell or no actor covers it. When several
	 * actors qualify, the highest score wins, and on a tie the first one found is kept.
	 */
	static Actor findObjectAt(int level, int tileX, int tileY, int dummy) {
		try {
			SceneNode cell = client.worldView.getSceneRendererWithFlag(-1522409321).primaryTiles[level][tileX][tileY];
			if (cell == null) {
				return null;
			} else {
				Actor best = null;
				int bestArea = -1;

				for (PoolNode curr = cell.scene; curr != null; curr = curr.next) {
					TileRegionEntity obj = curr.item;
					if (obj instanceof Actor) {
						Actor actor = (Actor) obj;
						// Half-extent in world units: size 1 gives 252 and size 2 gives 508.
						// Shifting right by 9 turns world units into tiles of 512. A size-1 actor
						// at vx 1280 spans tile 2 only; a size-2 actor at vx 1536 spans tiles 2
						// and 3.
						int wrld = (actor.getSizeCode((byte) 1) - 1) * 256 + 252;
						Vector3 aabb = actor.getTransform().vector;
						int minX = ((int) aabb.vx - wrld) >> 9;
						int minZ = ((int) aabb.vz - wrld) >> 9;
						int maxX = (wrld + (int) aabb.vx) >> 9;
						int maxZ = (wrld + (int) aabb.vz) >> 9;
						if (minX <= tileX && minZ <= tileY && maxX >= tileX && maxZ >= tileY) {
							// The score counts the tiles from the query tile to the footprint's
							// far edge on each axis, not the whole footprint. A 2x2 actor covering
							// tiles 2 to 3 scores 4 when queried at 2,2 and 1 when queried at 3,3.
							int area = (maxX - tileX + 1) * (maxZ - tileY + 1);
							if (area > bestArea) {
								best = actor;
								bestArea = area;
							}
						}
					}
				}

				return best;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "dg.it(" + ')');
		}
	}

	/**
	 * True when Player2.loginStage, read through its multiplier, is non-zero.
	 */
	public static final boolean isEnabled(int dummy) {
		try {
			return 1259310705 * Player2.loginStage != 0;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "dg.e(" + ')');
		}
	}

	/**
	 * Keeps the canvas for the strike and underline rules and the font for all metrics. Subclasses
	 * pass both in.
	 */
	TextRenderer(Canvas2 canvas, Archive2 font) {
		try {
			this.canvas = canvas;
			this.font = font;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "dg.<init>(" + ')');
		}
	}
}
