package unnamed;

/**
 * Font metrics: the advance width of each of the 256 CP-1252 characters, the vertical sizes a
 * TextRenderer lays lines out by, and an optional kerning table. Read from one file of a font
 * archive; the glyph images come from the sprite archive under the same id.
 *
 * File layout: 256 unsigned bytes of advance widths, then unsigned bytes lineHeight (the line
 * step, and the height of the glyph cell above the baseline), ascent (room above a baseline) and
 * descent (room below it), then optionally an unsigned short count of kerning pairs, each pair being
 * the previous char, the next char and a signed adjustment in pixels.
 */
public class Archive2 {

	final int[] charWidths = new int[256];

	int lineHeight;

	int ascent;

	int descent;

	byte[][] kerningTable;

	/**
	 * data must hold at least 259 bytes (256 widths and three sizes), or the indexing throws. With
	 * 259 or 260 bytes there is no pair count and kerningTable stays null.
	 */
	Archive2(byte[] data) {
		for (int i = 0; i < 256; i++) {
			charWidths[i] = data[i] & 255;
		}
		// The three sizes are kept in their stored form; getTextHeight, pointAt and measureLines
		// read lineHeight back with its own factor.
		lineHeight = (data[256] & 255) * 140334733;
		ascent = (data[257] & 255) * 488780203;
		descent = (data[258] & 255) * -2052276419;
		int offset = 259;
		if (data.length >= offset + 2) {
			// The pair count is big-endian: bytes 0x01 0x02 give 258 pairs. The data must then
			// hold 3 bytes per pair, or the loop throws.
			int pairs = (data[offset] & 255) << 8 | data[offset + 1] & 255;
			offset += 2;
			if (pairs > 0) {
				// Rows are made only for the prev chars that appear, so a null row means no pair
				// starts with that char.
				kerningTable = new byte[256][];
				for (int i = 0; i < pairs; i++, offset += 3) {
					int prev = data[offset] & 255;
					if (kerningTable[prev] == null) {
						kerningTable[prev] = new byte[256];
					}
					// The adjustment stays signed, so a stored 0xFE reads as -2. A later entry for
					// the same pair overwrites an earlier one.
					kerningTable[prev][data[offset + 1] & 255] = data[offset + 2];
				}
			}
		}
	}

	static int toIndex(char c) {
		// Encodes to the CP-1252 byte, 0..255, so the result can index charWidths.
		return PacketBuilder.toCp1252Byte(c, -1899113935) & 255;
	}

	/**
	 * The advance of an already encoded char, as TextRenderer passes it.
	 */
	public int charWidth(char c, byte unused) {
		// Masks to 0..255, so a char above 255 wraps instead of throwing. Callers pass already
		// encoded chars.
		return charWidths[c & 255];
	}

	/**
	 * The adjustment between two encoded chars; prev is -1 at the start of a run.
	 */
	public int kerning(int prev, char c, byte unused) {
		// prev -1 at the start of a run, or a prev with no row, gives no adjustment.
		if (kerningTable == null || prev < 0 || kerningTable[prev & 255] == null) {
			return 0;
		}
		return kerningTable[prev & 255][c & 255];
	}

	/**
	 * The width of one line as TextRenderer draws it: tags take no room, the entities it knows
	 * stand for their char, and &lt;img=N&gt; takes the width of sprite N.
	 */
	public int measureText(String text, byte unused) {
		return measureText(text, null, (byte) 0);
	}

	int measureText(String text, Pixmap[] sprites, byte unused) {
		if (text == null) {
			return 0;
		}
		int tagStart = -1;
		int prev = -1;
		int width = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = (char) toIndex(text.charAt(i));
			if (c == '<') {
				tagStart = i;
				continue;
			}
			// A '>' with no open '<' is measured as an ordinary char.
			if (c == '>' && tagStart != -1) {
				String tag = text.substring(tagStart + 1, i);
				tagStart = -1;
				if (tag.equals("lt")) {
					c = '<';
				} else if (tag.equals("gt")) {
					c = '>';
				} else if (tag.equals("nbsp")) {
					c = (char) toIndex('\u00a0');
				} else if (tag.equals("shy")) {
					c = (char) toIndex('\u00ad');
				} else if (tag.equals("times")) {
					c = (char) toIndex('\u00d7');
				} else if (tag.equals("euro")) {
					c = (char) toIndex('\u20ac');
				} else if (tag.equals("copy")) {
					c = (char) toIndex('\u00a9');
				} else if (tag.equals("reg")) {
					c = (char) toIndex('\u00ae');
				} else {
					// An unknown tag takes no width. An img tag whose number fails to parse or
					// lies outside sprites is caught and also adds nothing. After an image, prev
					// is reset, so no kerning spans it.
					if (tag.startsWith("img=") && sprites != null) {
						try {
							width += sprites[Integer.parseInt(tag.substring(4))].getWidth();
							prev = -1;
						} catch (Exception ignored) {
						}
					}
					continue;
				}
			}
			// Chars inside a tag that is still open are not measured, so a '<' with no closing '>'
			// hides the rest of the text.
			if (tagStart == -1) {
				// Kerning follows the previous measured char: "AV" adds both widths plus
				// kerningTable['A']['V'].
				width += kerning(prev, c, (byte) 0) + charWidths[c];
				prev = c;
			}
		}
		return width;
	}

	/**
	 * Breaks text into lines at &lt;br&gt; and, where widths is given, at the last space or hyphen
	 * that keeps line i within widths[i] (the last entry serves every later line). Returns the
	 * number of lines written to lines.
	 */
	public int wrapLines(String text, int[] widths, String[] lines, Pixmap[] sprites, int unused) {
		if (text == null) {
			return 0;
		}
		// lines must have room for every line. The callers here pass 100 entries, and a 101st line
		// throws.
		int count = 0;
		int lineStart = 0;
		int breakAt = -1;
		int tagStart = -1;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '<') {
				tagStart = i;
				continue;
			}
			if (c == '>' && tagStart != -1) {
				int start = tagStart;
				tagStart = -1;
				if (text.substring(start + 1, i).equals("br")) {
					// br always ends a line, even an empty one: "a<br><br>b" gives "a", "" and
					// "b".
					lines[count++] = text.substring(lineStart, start);
					lineStart = i + 1;
					breakAt = -1;
					continue;
				}
			}
			if (tagStart != -1) {
				continue;
			}
			// Only a char other than a space can push a line over, so trailing spaces never force
			// a break.
			if (widths != null && widths.length > 0 && c != ' ') {
				// Line count takes widths[count]. Past the end of widths, the last entry applies.
				int limit = widths[Math.min(count, widths.length - 1)];
				// A break needs a space or hyphen after lineStart, so one word wider than the
				// limit stays on its line.
				if (measureText(text.substring(lineStart, i + 1), sprites, (byte) 0) > limit && breakAt > lineStart) {
					// The hyphen stays at the end of this line, and the next line starts just
					// after the space or hyphen.
					lines[count++] = text.substring(lineStart, breakAt).trim();
					lineStart = breakAt;
					breakAt = -1;
				}
			}
			if (c == ' ' || c == '-') {
				breakAt = i + 1;
			}
		}
		// Empty text still gives one empty line. Text that ends right after a br adds no trailing
		// empty line.
		if (lineStart < text.length() || count == 0) {
			lines[count++] = text.substring(lineStart);
		}
		return count;
	}

	/**
	 * Cuts line down to the longest start that fits width together with a trailing "...".
	 */
	public String truncateLine(String line, int width, Pixmap[] sprites, int unused) {
		if (measureText(line, sprites, (byte) 0) <= width) {
			return line;
		}
		// For a very narrow width, room goes negative; end then runs to 0 and only "..." is
		// returned.
		int room = width - measureText("...", sprites, (byte) 0);
		int end = line.length();
		// Cuts char by char and can split a tag; an open '<' left at the end then measures
		// nothing.
		while (end > 0 && measureText(line.substring(0, end), sprites, (byte) 0) > room) {
			end--;
		}
		return line.substring(0, end) + "...";
	}

	/**
	 * The width of the widest line of text wrapped at maxWidth.
	 */
	public int getTextWidth(String text, int maxWidth, Pixmap[] sprites, int unused) {
		String[] wrapped = new String[100];
		int count = wrapLines(text, new int[] { maxWidth }, wrapped, sprites, 0);
		int widest = 0;
		for (int i = 0; i < count; i++) {
			widest = Math.max(widest, measureText(wrapped[i], sprites, (byte) 0));
		}
		return widest;
	}

	// The text measure ClientUpdater's script op pushes: countLines and getTextWidth both have this
	// shape, and which one it is is not in this tree.
	public int measure(String text, int maxWidth, Pixmap[] sprites, int unused) {
		throw new IllegalStateException("Archive2.measure: not in this tree");
	}

	/**
	 * The number of lines of text wrapped at maxWidth.
	 */
	public int countLines(String text, int maxWidth, Pixmap[] sprites, int unused) {
		return wrapLines(text, new int[] { maxWidth }, new String[100], sprites, 0);
	}

	/**
	 * The height of text wrapped at maxWidth: the padding above and below plus one lineHeight
	 * between each two lines; a lineHeight of 0 means the font's own.
	 */
	public int getTextHeight(String text, int maxWidth, int lineHeight, Pixmap[] sprites, byte unused) {
		if (lineHeight == 0) {
			lineHeight = this.lineHeight * -571384763;
		}
		int count = countLines(text, maxWidth, sprites, 0);
		// Three lines at lineHeight 12 give ascent + descent + 24. Empty text counts as one line,
		// so its height is just the padding.
		return ascent * 720847107 + descent * 1181388821 + (count - 1) * lineHeight;
	}
	/**
	 * Where character index of text starts when the text is wrapped at width and each line is
	 * placed by halign as TextRenderer does (0 left, 1 centre, 2 right): x from the box's left edge,
	 * y the top of the line, lineHeight per line. An index past a line's end falls on that end.
	 */
	public java.awt.Point pointAt(String text, int width, int halign, int index, Pixmap[] sprites, byte unused) {
		String[] lines = new String[100];
		int count = wrapLines(text, new int[] { width }, lines, sprites, 0);
		int step = this.lineHeight * -571384763;
		int lineStart = 0;
		for (int line = 0; line < count; line++) {
			// Each line is searched for from the end of the previous one, so a repeated line maps
			// to its own place. The spaces trimmed at a break are skipped over.
			int start = Math.max(lineStart, text.indexOf(lines[line], lineStart));
			int end = start + lines[line].length();
			// An index past the end of the text lands at the end of the last line.
			if (index <= end || line == count - 1) {
				int column = Math.max(0, Math.min(index, end) - start);
				int x = lineLeft(lines[line], width, halign, sprites) + measureText(lines[line].substring(0, column), sprites, (byte) 0);
				return new java.awt.Point(x, line * step);
			}
			lineStart = end;
		}
		// Reached only when no line is found, as for null text.
		return new java.awt.Point(0, 0);
	}

	/**
	 * The reverse of pointAt: the index of the character of text nearest to (x, y) in the same
	 * layout. A point above or below the text falls on the first or last line.
	 */
	public int measureLines(String text, int width, int halign, int x, int y, Pixmap[] sprites, byte unused) {
		String[] lines = new String[100];
		int count = wrapLines(text, new int[] { width }, lines, sprites, 0);
		if (count == 0) {
			return 0;
		}
		int step = this.lineHeight * -571384763;
		int target = step > 0 ? Math.max(0, Math.min(count - 1, y / step)) : 0;
		int lineStart = 0;
		for (int line = 0; line < target; line++) {
			lineStart = Math.max(lineStart, text.indexOf(lines[line], lineStart)) + lines[line].length();
		}
		String chosen = lines[target];
		int start = Math.max(lineStart, text.indexOf(chosen, lineStart));
		int left = lineLeft(chosen, width, halign, sprites);
		for (int column = 0; column < chosen.length(); column++) {
			int before = measureText(chosen.substring(0, column), sprites, (byte) 0);
			int after = measureText(chosen.substring(0, column + 1), sprites, (byte) 0);
			// A point left of a char's midpoint lands before that char: for a char spanning
			// 10..16, an x below 13 returns its own index.
			if (x < left + (before + after) / 2) {
				return start + column;
			}
		}
		// A point right of every midpoint falls after the last char.
		return start + chosen.length();
	}

	// The left edge of a line placed by halign in a width-wide box, as TextRenderer places it.
	int lineLeft(String line, int width, int halign, Pixmap[] sprites) {
		if (halign == 1) {
			// Centred: a width of 100 and a line of 60 give 20. A line wider than the box gives a
			// negative left.
			return (width - measureText(line, (byte) 0)) / 2;
		}
		if (halign == 2) {
			return width - measureText(line, (byte) 0);
		}
		return 0;
	}
}
