/*
 * Static text helpers: integer parsing and validation in radix 2 to 36, signed radix formatting,
 * splitting and single-character replacement, null-tolerant concatenation, edit distance,
 * multiply-by-31 hashes and character-class tests. Several parse and check entry points hand their
 * work to ClientUtil.parseRadixInt or VarType2.isParsableRadix. The local parsers all run one
 * digit loop: an optional sign at position 0, letters mapped to digits 10 to 35, and an overflow
 * test after each multiply-add. Apart from the static sharedHolder field, the methods keep no
 * state between calls.
 */
package unnamed;

public final class StringUtils {
	/**
	 * The body always throws an Error, which the RuntimeException catch does not intercept, so no
	 * instance can be built.
	 */
	StringUtils() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					"xv.<init>(" + ')');
		}
	}

	/**
	 * The caller's radix and true go straight to ClientUtil.parseRadixInt, so the parsing rules
	 * and error handling are those of that method.
	 */
	public static int parseIntRadix(CharSequence charsequence, int i) {
		return ClientUtil.parseRadixInt(charsequence, i, true, 1789427581);
	}

	/**
	 * Negative values, or showPlus false, go straight to Integer.toString, so only non-negative
	 * values with showPlus reach DefinitionHistory.toRadixString.
	 */
	public static String formatIntWithSign(int i, boolean showPlus) {
		return !showPlus || i < 0 ? Integer.toString(i)
				: DefinitionHistory.toRadixString(i, 10, showPlus, (byte) 70);
	}

	/**
	 * Splits on every occurrence of c and keeps empty pieces, so the result length is the
	 * separator count plus one. Example: "a,,b," with ',' gives ["a", "", "b", ""].
	 */
	public static String[] splitOnChar(String string, char c) {
		// The array is sized from this count, and the loop below expects exactly this many
		// separators to exist in the string.
		int i = Component2.countChar(string, c, -660930835);
		String[] strings = new String[i + 1];
		int index = 0;
		int start = 0;
		for (int n = 0; n < i; n++) {
			int end;
			// Scans forward from start to the next separator; charAt would throw if fewer
			// separators existed than were counted.
			for (end = start; string.charAt(end) != c; end++)
				;
			strings[index++] = string.substring(start, end);
			start = end + 1;
		}
		// The text after the last separator, which is empty when the string ends with c, fills the
		// final slot.
		strings[i] = string.substring(start);
		return strings;
	}

	/**
	 * Joins objects[i] through objects[i + count - 1] with no separator; each element is cast to
	 * CharSequence, so any other type throws ClassCastException. A null element becomes "null".
	 */
	public static String joinObjects(Object[] objects, int i, int count) {
		if (count == 0)
			return "";
		// A single element is returned directly, so no StringBuilder is made.
		if (1 == count) {
			CharSequence charsequence = (CharSequence) objects[i];
			return charsequence == null ? "null" : charsequence.toString();
		}
		// The first pass sums lengths, counting 4 for each null, so the builder gets its exact
		// final capacity. Example: ["ab", null] gives capacity 6 and result "abnull".
		int j = 0;
		int k = i;
		for (; k < i + count; k++) {
			CharSequence charsequence = (CharSequence) objects[k];
			if (charsequence == null)
				j += 4;
			else
				j += charsequence.length();
		}
		StringBuilder stringbuilder = new StringBuilder(j);
		j = i;
		for (; j < i + count; j++) {
			CharSequence charsequence = (CharSequence) objects[j];
			if (null == charsequence)
				stringbuilder.append("null");
			else
				stringbuilder.append(charsequence);
		}
		return stringbuilder.toString();
	}

	/**
	 * Concatenates the count elements starting at index i, each cast to CharSequence, writing
	 * "null" for null entries; count 0 gives the empty string.
	 */
	public static String concatObjects(Object[] objects, int i, int count) {
		if (count == 0)
			return "";
		if (1 == count) {
			CharSequence charsequence = (CharSequence) objects[i];
			return charsequence == null ? "null" : charsequence.toString();
		}
		// Pre-sizing pass: 4 characters are reserved for each null, which matches the text
		// appended later.
		int j = 0;
		int k = i;
		for (; k < i + count; k++) {
			CharSequence charsequence = (CharSequence) objects[k];
			if (charsequence == null)
				j += 4;
			else
				j += charsequence.length();
		}
		StringBuilder stringbuilder = new StringBuilder(j);
		j = i;
		for (; j < i + count; j++) {
			CharSequence charsequence = (CharSequence) objects[j];
			if (null == charsequence)
				stringbuilder.append("null");
			else
				stringbuilder.append(charsequence);
		}
		return stringbuilder.toString();
	}

	public static boolean isDigit(char c) {
		return c >= '0' && c <= '9';
	}

	/**
	 * Passes radix 10 and true to VarType2.isParsableRadix, which decides the answer.
	 */
	public static boolean isInteger(CharSequence charsequence) {
		return VarType2.isParsableRadix(charsequence, 10, true, -1418651877);
	}

	/**
	 * Reports whether the text would parse as an int in radix i, without throwing on bad input. A
	 * radix outside 2 to 36 throws IllegalArgumentException. Empty text, or a lone sign, returns
	 * false because no digit sets hasDigits.
	 */
	static boolean isParsableInRadix(CharSequence charsequence, int i,
			boolean allowPlus) {
		if (i < 2 || i > 36)
			throw new IllegalArgumentException("" + i);
		boolean negative = false;
		boolean hasDigits = false;
		int j = 0;
		int k = charsequence.length();
		for (int l = 0; l < k; l++) {
			int digit = charsequence.charAt(l);
			// Only position 0 may hold a sign: '-' is always accepted, '+' only when allowPlus; a
			// sign anywhere else fails the digit test.
			if (l == 0) {
				if (45 == digit) {
					negative = true;
					continue;
				}
				if (digit == 43 && allowPlus)
					continue;
			}
			// Maps '0'-'9' to 0-9 and both 'A'-'Z' and 'a'-'z' to 10-35, so letter case does not
			// matter. Example: "1F" in radix 16 reads 1, then 15.
			if (digit >= 48 && digit <= 57)
				digit -= 48;
			else if (digit >= 65 && digit <= 90)
				digit -= 55;
			else if (digit >= 97 && digit <= 122)
				digit -= 87;
			else
				return false;
			if (digit >= i)
				return false;
			// Negative numbers are built from negative digits, so Integer.MIN_VALUE fits:
			// "-2147483648" passes while "2147483648" fails.
			if (negative)
				digit = -digit;
			// If the multiply-add wrapped, dividing by the radix no longer gives back j. Example:
			// 214748364 * 10 + 8 wraps to -2147483648, and dividing that by 10 gives -214748364,
			// not 214748364.
			int next = i * j + digit;
			if (next / i != j)
				return false;
			j = next;
			hasDigits = true;
		}
		return hasDigits;
	}

	/**
	 * Same checks as the parser loop, answering false rather than throwing: bad character, digit
	 * not below the radix, overflow, or no digits at all. An out-of-range radix still throws
	 * IllegalArgumentException.
	 */
	static boolean isValidRadixNumber(CharSequence charsequence, int i,
			boolean allowPlus) {
		if (i < 2 || i > 36)
			throw new IllegalArgumentException("" + i);
		boolean negative = false;
		boolean hasDigits = false;
		int j = 0;
		int k = charsequence.length();
		for (int l = 0; l < k; l++) {
			int digit = charsequence.charAt(l);
			if (l == 0) {
				if (45 == digit) {
					negative = true;
					continue;
				}
				if (digit == 43 && allowPlus)
					continue;
			}
			if (digit >= 48 && digit <= 57)
				digit -= 48;
			else if (digit >= 65 && digit <= 90)
				digit -= 55;
			else if (digit >= 97 && digit <= 122)
				digit -= 87;
			else
				return false;
			if (digit >= i)
				return false;
			if (negative)
				digit = -digit;
			int next = i * j + digit;
			if (next / i != j)
				return false;
			j = next;
			hasDigits = true;
		}
		return hasDigits;
	}

	/**
	 * Levenshtein distance, counting insertions, deletions and substitutions of one character
	 * each. Example: "ab" against "b" gives 1.
	 */
	public static int levenshteinDistance(CharSequence charsequence,
			CharSequence other) {
		int i = charsequence.length();
		int otherLength = other.length();
		if (0 == i)
			return otherLength;
		if (otherLength == 0)
			return i;
		// Only two rows, each one longer than the first string, are kept, so memory grows with the
		// first string's length and not with the product of both lengths.
		int[] previous = new int[i + 1];
		int[] current = new int[i + 1];
		for (int n = 0; n <= i; n++)
			previous[n] = n;
		for (int row = 1; row <= otherLength; row++) {
			current[0] = row;
			char c = other.charAt(row - 1);
			// Each cell takes the cheapest of extending the current row, the row above, or the
			// diagonal plus 1 on a mismatch. Tracing "ab" against "b", the last cell is min(2, 3,
			// 1 + 0) = 1.
			for (int col = 1; col <= i; col++)
				current[col] = (Math.min(
						Math.min(current[col - 1] + 1, previous[col] + 1),
						previous[col - 1]
								+ (charsequence.charAt(col - 1) == c ? 0 : 1)));
			// After the swap, previous holds the row just finished, which is why the result is
			// read from previous.
			int[] swap = previous;
			previous = current;
			current = swap;
		}
		return previous[i];
	}

	/**
	 * Parses decimal through ClientUtil.parseRadixInt with radix 10 and true.
	 */
	public static int parseIntDefault(CharSequence charsequence) {
		return ClientUtil.parseRadixInt(charsequence, 10, true, -977598030);
	}

	public static int parseIntSimple(CharSequence charsequence) {
		return ClientUtil.parseRadixInt(charsequence, 10, true, 879992149);
	}

	public static int parseIntBasic(CharSequence charsequence) {
		return ClientUtil.parseRadixInt(charsequence, 10, true, 394538191);
	}

	public static int parseIntRadixLenient(CharSequence charsequence, int i) {
		return ClientUtil.parseRadixInt(charsequence, i, true, 527302988);
	}

	/**
	 * Counts occurrences of c; empty text gives 0.
	 */
	static int countChar(CharSequence charsequence, char c) {
		int i = 0;
		int length = charsequence.length();
		for (int n = 0; n < length; n++) {
			if (charsequence.charAt(n) == c)
				i++;
		}
		return i;
	}

	/**
	 * Formats i in the radix, adding a leading '+' only for non-negative values when showPlus is
	 * set; the other cases use Integer.toString. Letter digits are lowercase.
	 */
	static String toRadixString(int i, int radix, boolean showPlus) {
		if (radix < 2 || radix > 36)
			throw new IllegalArgumentException("" + radix);
		if (!showPlus || i < 0)
			return Integer.toString(i, radix);
		// Two slots cover the '+' and the lowest digit, and one more is added for each further
		// digit. Example: 255 in radix 16 gives length 3.
		int length = 2;
		for (int rest = i / radix; rest != 0; rest /= radix)
			length++;
		char[] chars = new char[length];
		chars[0] = '+';
		// Digits are filled from the right; value - i * radix is the remainder. Tracing 255 in
		// radix 16 gives "+ff", and 0 gives "+0".
		for (int pos = length - 1; pos > 0; pos--) {
			int value = i;
			i /= radix;
			int digit = value - i * radix;
			if (digit >= 10)
				chars[pos] = (char) (87 + digit);
			else
				chars[pos] = (char) (48 + digit);
		}
		return new String(chars);
	}

	/**
	 * Throwing form of the digit loop: a bad character, a digit not below the radix, overflow, or
	 * no digits at all each raise NumberFormatException. Example: "-1F" in radix 16 returns -31.
	 */
	static int parseIntStrict(CharSequence charsequence, int i, boolean allowPlus)
			throws NumberFormatException {
		if (i < 2 || i > 36)
			throw new IllegalArgumentException("" + i);
		boolean negative = false;
		boolean hasDigits = false;
		int result = 0;
		int length = charsequence.length();
		for (int pos = 0; pos < length; pos++) {
			int digit = charsequence.charAt(pos);
			if (0 == pos) {
				if (45 == digit) {
					negative = true;
					continue;
				}
				if (digit == 43 && allowPlus)
					continue;
			}
			if (digit >= 48 && digit <= 57)
				digit -= 48;
			else if (digit >= 65 && digit <= 90)
				digit -= 55;
			else if (digit >= 97 && digit <= 122)
				digit -= 87;
			else
				throw new NumberFormatException();
			if (digit >= i)
				throw new NumberFormatException();
			if (negative)
				digit = -digit;
			int next = result * i + digit;
			if (next / i != result)
				throw new NumberFormatException();
			result = next;
			hasDigits = true;
		}
		// Reached by empty text or a lone sign, which the loop accepts without reading any digit.
		if (!hasDigits)
			throw new NumberFormatException();
		return result;
	}

	/**
	 * Returns the int value or throws NumberFormatException, using the sign, digit and overflow
	 * rules of the other parsers; a radix outside 2 to 36 throws IllegalArgumentException.
	 */
	static int parseIntChecked(CharSequence charsequence, int i, boolean allowPlus) {
		if (i < 2 || i > 36)
			throw new IllegalArgumentException("" + i);
		boolean negative = false;
		boolean hasDigits = false;
		int result = 0;
		int length = charsequence.length();
		for (int pos = 0; pos < length; pos++) {
			int digit = charsequence.charAt(pos);
			if (0 == pos) {
				if (45 == digit) {
					negative = true;
					continue;
				}
				if (digit == 43 && allowPlus)
					continue;
			}
			if (digit >= 48 && digit <= 57)
				digit -= 48;
			else if (digit >= 65 && digit <= 90)
				digit -= 55;
			else if (digit >= 97 && digit <= 122)
				digit -= 87;
			else
				throw new NumberFormatException();
			if (digit >= i)
				throw new NumberFormatException();
			if (negative)
				digit = -digit;
			int next = result * i + digit;
			if (next / i != result)
				throw new NumberFormatException();
			result = next;
			hasDigits = true;
		}
		if (!hasDigits)
			throw new NumberFormatException();
		return result;
	}

	/**
	 * Non-negative values with showPlus set go to DefinitionHistory.toRadixString in radix 10; all
	 * other values use Integer.toString.
	 */
	public static String toSignedDecimal(int i, boolean showPlus) {
		return !showPlus || i < 0 ? Integer.toString(i)
				: DefinitionHistory.toRadixString(i, 10, showPlus, (byte) 2);
	}

	/**
	 * Replaces every c with the replacement string, which may be empty or longer than one
	 * character.
	 */
	public static String replaceChar(String string, char c, String replacement) {
		int i = string.length();
		int replacementLength = replacement.length();
		int capacity = i;
		int extra = replacementLength - 1;
		// Each match changes the length by replacementLength - 1, so counting is skipped when that
		// is zero. Example: "a.b.c", '.', "::" gives capacity 7 and "a::b::c".
		if (0 != extra) {
			int pos = 0;
			while ((pos = string.indexOf(c, pos)) >= 0) {
				pos++;
				capacity += extra;
			}
		}
		StringBuilder stringbuilder = new StringBuilder(capacity);
		int start = 0;
		int found;
		// Copies the text before each match, then the replacement, and resumes just past the
		// match; the tail after the last match is appended afterward.
		while ((found = string.indexOf(c, start)) >= 0) {
			stringbuilder.append(string.substring(start, found));
			stringbuilder.append(replacement);
			start = found + 1;
		}
		stringbuilder.append(string.substring(start));
		return stringbuilder.toString();
	}

	/**
	 * Returns a '+'-prefixed lowercase radix string for non-negative i when showPlus is set,
	 * otherwise Integer.toString(i, radix); a radix outside 2 to 36 throws.
	 */
	static String toRadixStringAlt(int i, int radix, boolean showPlus) {
		if (radix < 2 || radix > 36)
			throw new IllegalArgumentException("" + radix);
		if (!showPlus || i < 0)
			return Integer.toString(i, radix);
		int length = 2;
		for (int rest = i / radix; rest != 0; rest /= radix)
			length++;
		char[] chars = new char[length];
		chars[0] = '+';
		for (int pos = length - 1; pos > 0; pos--) {
			int value = i;
			i /= radix;
			int digit = value - i * radix;
			if (digit >= 10)
				chars[pos] = (char) (87 + digit);
			else
				chars[pos] = (char) (48 + digit);
		}
		return new String(chars);
	}

	static int countCharOccurrences(CharSequence charsequence, char c) {
		int i = 0;
		int length = charsequence.length();
		for (int n = 0; n < length; n++) {
			if (charsequence.charAt(n) == c)
				i++;
		}
		return i;
	}

	/**
	 * Multiplies by 31 through (i << 5) - i and adds, for each char, the value
	 * PacketBuilder.toCp1252Byte returns; int arithmetic wraps.
	 */
	public static int hashCodeInt(CharSequence charsequence) {
		int i = 0;
		int length = charsequence.length();
		for (int n = 0; n < length; n++)
			i = ((i << 5) - i
					+ PacketBuilder.toCp1252Byte(charsequence.charAt(n),
							-25426768));
		return i;
	}

	/**
	 * Polynomial hash with multiplier 31 over the raw char values in a long. Example: "ab" gives
	 * 97 * 31 + 98 = 3105.
	 */
	public static long hashCodeLong(CharSequence charsequence) {
		long l = 0L;
		int i = charsequence.length();
		for (int n = 0; n < i; n++)
			l = ((l << 5) - l + charsequence.charAt(n));
		return l;
	}

	static int countChars(CharSequence charsequence, char c) {
		int i = 0;
		int length = charsequence.length();
		for (int n = 0; n < length; n++) {
			if (charsequence.charAt(n) == c)
				i++;
		}
		return i;
	}

	public static long hashCodeLongAlt(CharSequence charsequence) {
		long l = 0L;
		int i = charsequence.length();
		for (int n = 0; n < i; n++)
			l = ((l << 5) - l + charsequence.charAt(n));
		return l;
	}

	public static int parseIntRadixStrict(CharSequence charsequence, int i) {
		return ClientUtil.parseRadixInt(charsequence, i, true, -833713862);
	}

	/**
	 * Two-row edit distance; if either text is empty, the result is the other's length.
	 */
	public static int computeEditDistance(CharSequence charsequence,
			CharSequence other) {
		int i = charsequence.length();
		int otherLength = other.length();
		if (0 == i)
			return otherLength;
		if (otherLength == 0)
			return i;
		int[] previous = new int[i + 1];
		int[] current = new int[i + 1];
		for (int n = 0; n <= i; n++)
			previous[n] = n;
		for (int row = 1; row <= otherLength; row++) {
			current[0] = row;
			char c = other.charAt(row - 1);
			for (int col = 1; col <= i; col++)
				current[col] = (Math.min(
						Math.min(current[col - 1] + 1, previous[col] + 1),
						previous[col - 1]
								+ (charsequence.charAt(col - 1) == c ? 0 : 1)));
			int[] swap = previous;
			previous = current;
			current = swap;
		}
		return previous[i];
	}

	public static int measureEditDistance(CharSequence charsequence,
			CharSequence other) {
		int i = charsequence.length();
		int otherLength = other.length();
		if (0 == i)
			return otherLength;
		if (otherLength == 0)
			return i;
		int[] previous = new int[i + 1];
		int[] current = new int[i + 1];
		for (int n = 0; n <= i; n++)
			previous[n] = n;
		for (int row = 1; row <= otherLength; row++) {
			current[0] = row;
			char c = other.charAt(row - 1);
			for (int col = 1; col <= i; col++)
				current[col] = (Math.min(
						Math.min(current[col - 1] + 1, previous[col] + 1),
						previous[col - 1]
								+ (charsequence.charAt(col - 1) == c ? 0 : 1)));
			int[] swap = previous;
			previous = current;
			current = swap;
		}
		return previous[i];
	}

	public static boolean isIntegerLiteral(CharSequence charsequence) {
		return VarType2.isParsableRadix(charsequence, 10, true, -1398423563);
	}

	public static int editDistanceBetween(CharSequence charsequence,
			CharSequence other) {
		int i = charsequence.length();
		int otherLength = other.length();
		if (0 == i)
			return otherLength;
		if (otherLength == 0)
			return i;
		int[] previous = new int[i + 1];
		int[] current = new int[i + 1];
		for (int n = 0; n <= i; n++)
			previous[n] = n;
		for (int row = 1; row <= otherLength; row++) {
			current[0] = row;
			char c = other.charAt(row - 1);
			for (int col = 1; col <= i; col++)
				current[col] = (Math.min(
						Math.min(current[col - 1] + 1, previous[col] + 1),
						previous[col - 1]
								+ (charsequence.charAt(col - 1) == c ? 0 : 1)));
			int[] swap = previous;
			previous = current;
			current = swap;
		}
		return previous[i];
	}

	/**
	 * True only for the ASCII letters A-Z and a-z; accented letters return false.
	 */
	public static boolean isAsciiLetter(char c) {
		return c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z';
	}

	public static boolean isLetterAscii(char c) {
		return c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z';
	}

	/**
	 * Builds the result in a StringBuilder sized beforehand from the number of matches times the
	 * length change per match.
	 */
	public static String substituteChar(String string, char c,
			String replacement) {
		int i = string.length();
		int replacementLength = replacement.length();
		int capacity = i;
		int extra = replacementLength - 1;
		if (0 != extra) {
			int pos = 0;
			while ((pos = string.indexOf(c, pos)) >= 0) {
				pos++;
				capacity += extra;
			}
		}
		StringBuilder stringbuilder = new StringBuilder(capacity);
		int start = 0;
		int found;
		while ((found = string.indexOf(c, start)) >= 0) {
			stringbuilder.append(string.substring(start, found));
			stringbuilder.append(replacement);
			start = found + 1;
		}
		stringbuilder.append(string.substring(start));
		return stringbuilder.toString();
	}

	/**
	 * ASCII digits and letters only.
	 */
	public static boolean isAlphanumeric(char c) {
		return (c >= '0' && c <= '9' || c >= 'A' && c <= 'Z'
				|| c >= 'a' && c <= 'z');
	}

	public static int stringEditDistance(CharSequence charsequence,
			CharSequence other) {
		int i = charsequence.length();
		int otherLength = other.length();
		if (0 == i)
			return otherLength;
		if (otherLength == 0)
			return i;
		int[] previous = new int[i + 1];
		int[] current = new int[i + 1];
		for (int n = 0; n <= i; n++)
			previous[n] = n;
		for (int row = 1; row <= otherLength; row++) {
			current[0] = row;
			char c = other.charAt(row - 1);
			for (int col = 1; col <= i; col++)
				current[col] = (Math.min(
						Math.min(current[col - 1] + 1, previous[col] + 1),
						previous[col - 1]
								+ (charsequence.charAt(col - 1) == c ? 0 : 1)));
			int[] swap = previous;
			previous = current;
			current = swap;
		}
		return previous[i];
	}

	/**
	 * Validates the text as an int in radix i with the shared sign, digit and overflow rules,
	 * returning false instead of throwing.
	 */
	static boolean isParsableAlt(CharSequence charsequence, int i,
			boolean allowPlus) {
		if (i < 2 || i > 36)
			throw new IllegalArgumentException("" + i);
		boolean negative = false;
		boolean hasDigits = false;
		int result = 0;
		int length = charsequence.length();
		for (int pos = 0; pos < length; pos++) {
			int digit = charsequence.charAt(pos);
			if (pos == 0) {
				if (45 == digit) {
					negative = true;
					continue;
				}
				if (digit == 43 && allowPlus)
					continue;
			}
			if (digit >= 48 && digit <= 57)
				digit -= 48;
			else if (digit >= 65 && digit <= 90)
				digit -= 55;
			else if (digit >= 97 && digit <= 122)
				digit -= 87;
			else
				return false;
			if (digit >= i)
				return false;
			if (negative)
				digit = -digit;
			int next = i * result + digit;
			if (next / i != result)
				return false;
			result = next;
			hasDigits = true;
		}
		return hasDigits;
	}

	public static String replaceCharSequence(String string, char c,
			String replacement) {
		int i = string.length();
		int replacementLength = replacement.length();
		int capacity = i;
		int extra = replacementLength - 1;
		if (0 != extra) {
			int pos = 0;
			while ((pos = string.indexOf(c, pos)) >= 0) {
				pos++;
				capacity += extra;
			}
		}
		StringBuilder stringbuilder = new StringBuilder(capacity);
		int start = 0;
		int found;
		while ((found = string.indexOf(c, start)) >= 0) {
			stringbuilder.append(string.substring(start, found));
			stringbuilder.append(replacement);
			start = found + 1;
		}
		stringbuilder.append(string.substring(start));
		return stringbuilder.toString();
	}

	/**
	 * Splits on c keeping empty pieces; the Component2.countChar result must equal the real
	 * separator count for the scan and array size to line up.
	 */
	public static String[] splitOnCharAlt(String string, char c) {
		int i = Component2.countChar(string, c, 944603201);
		String[] strings = new String[i + 1];
		int index = 0;
		int start = 0;
		for (int n = 0; n < i; n++) {
			int end;
			for (end = start; string.charAt(end) != c; end++)
				;
			strings[index++] = string.substring(start, end);
			start = end + 1;
		}
		strings[i] = string.substring(start);
		return strings;
	}

	public static long hashCodeLongB(CharSequence charsequence) {
		long l = 0L;
		int i = charsequence.length();
		for (int n = 0; n < i; n++)
			l = ((l << 5) - l + charsequence.charAt(n));
		return l;
	}

	/**
	 * Accepts printable ASCII from space to '~', the range U+00A0 to U+00FF, and five more: euro
	 * sign, both OE ligatures, em dash and capital Y with diaeresis. Control characters, including
	 * U+007F to U+009F, are rejected.
	 */
	public static boolean isPrintableLatin1(char c) {
		if (c >= ' ' && c <= '~')
			return true;
		if (c >= '\u00a0' && c <= '\u00ff')
			return true;
		if ('\u20ac' == c || c == '\u0152' || '\u2014' == c || c == '\u0153'
				|| '\u0178' == c)
			return true;
		return false;
	}

	public static Painter2 sharedHolder;
}
