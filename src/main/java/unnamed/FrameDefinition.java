/*
 * Holds one frame record read from a little-endian stream. The record has a kind token, a
 * secondary token and offset for one kind only, a title, a label and two id arrays of equal
 * length. decodeFrom and decodePlain read the same layout, and decodeFrom also wraps any failure
 * with its own tag. The static methods act on shared client state: loadCached builds pixmaps once
 * and keeps them in UiState.animationCache, and the other methods are script handlers that read
 * operands from a ScriptState int stack and write results or widget fields.
 */
package unnamed;

import java.awt.DisplayMode;

/**
 * The offset field is meaningful only when kind is ARRAY; otherwise it keeps the constructor's
 * value.
 */
public class FrameDefinition {

	String label;
	Token kind;
	int offset;
	String title;
	Token secondaryKind;

	/**
	 * firstIds[j] and secondIds[j] form pair j. Both arrays are created together from one decoded
	 * count, so they always have the same length.
	 */
	public int[] firstIds;

	public int[] secondIds;

	static ClientReset[] cachedArray;

	FrameDefinition() {
		try {
			offset = -414464709;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hv.<init>(" + ')');
		}
	}

	/**
	 * The layout is a kind index, then a secondary index and offset for ARRAY only, then title,
	 * label, a count, and that many interleaved id pairs. A kind index outside the token table
	 * throws.
	 */
	void decodeFrom(ByteStreamReader reader, byte dummy) {
		try {
			int kindIndex = reader.readShortLEChecked((byte) -88);
			kind = World.getTokens((byte) 30)[kindIndex];
			if (Token.TOKEN_3 == kind) {
				int secondaryIndex = reader.readShortLEChecked((byte) -26);
				secondaryKind = World.getTokens((byte) -45)[secondaryIndex];
				// The offset is stored as the read short times 414464709, with int overflow.
				// decodePlain uses the same factor, so both decode paths leave identical field
				// values.
				offset = reader.readShortLEChecked((byte) -9) * 414464709;
			}
			title = reader.readStringChecked((byte) 118);
			label = reader.readStringChecked((byte) 10);
			// One count sizes both arrays. A count of zero gives two empty arrays and no more
			// reads.
			int count = reader.readShortLEChecked((byte) -64);
			firstIds = new int[count];
			secondIds = new int[count];
			// Ids are interleaved in the stream. For example, count 2 reads four shorts, in this
			// order: firstIds[0], secondIds[0], firstIds[1], secondIds[1].
			for (int j = 0; j < count; j++) {
				firstIds[j] = reader.readShortLEChecked((byte) -116);
				secondIds[j] = reader.readShortLEChecked((byte) -84);
			}
		} catch (RuntimeException e) {
			// Any RuntimeException from the reader or from a token-table lookup reaches the caller
			// wrapped with this method's tag.
			throw ErrorWrapper.wrapError(e, "hv.p(" + ')');
		}
	}

	/**
	 * Reads exactly the same layout, with the same token tables and offset factor, as decodeFrom.
	 * Exceptions from the reader or the lookups pass through here unwrapped.
	 */
	void decodePlain(ByteStreamReader reader) {
		int kindIndex = reader.readShortLEChecked((byte) -125);
		kind = World.getTokens((byte) -13)[kindIndex];
		if (Token.TOKEN_3 == kind) {
			int secondaryIndex = reader.readShortLEChecked((byte) -70);
			secondaryKind = World.getTokens((byte) -24)[secondaryIndex];
			offset = reader.readShortLEChecked((byte) -102) * 414464709;
		}
		title = reader.readStringChecked((byte) 85);
		label = reader.readStringChecked((byte) 49);
		int count = reader.readShortLEChecked((byte) -98);
		firstIds = new int[count];
		secondIds = new int[count];
		for (int j = 0; j < count; j++) {
			firstIds[j] = reader.readShortLEChecked((byte) -16);
			secondIds[j] = reader.readShortLEChecked((byte) -128);
		}
	}

	/**
	 * Builds a pixmap only when UiState.animationCache has no entry for id, so repeated calls with
	 * one id return the same object. Once ClientState.initDone is set, the archive entry's first
	 * sprite goes through ChartElement.sharedBuffer.createAnimation. Before that, the raw file
	 * bytes are decoded by SlotKind.decodeImage. Whichever path runs, the result is stored in the
	 * cache under id.
	 */
	public static Pixmap loadCached(Archive archive, int id, int dummy) {
		try {
			Pixmap cached = (Pixmap) UiState.animationCache.get(id);
			if (cached == null) {
				if (ClientState.initDone) {
					cached = ChartElement.sharedBuffer.createAnimation(RasterLoader.loadFirstSprite(archive, id), true);
				} else {
					byte[] rasterData = archive.getFileData(id, 328885462);
					cached = SlotKind.decodeImage(rasterData, 1501932923);
				}
				UiState.animationCache.put(cached, id);
			}
			return cached;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hv.d(" + ')');
		}
	}

	static final void copyTransform(ClientState clientState, ItemContainer component, ScriptState state, int dummy) {
		try {
			// The pointer is adjusted once. The four operands are then read at the resulting base
			// and base+1 to base+3, in this order: cache key, group, variant and tint. Each value
			// is stored times its own multiplier.
			state.stackPointer -= -977913284;
			clientState.cacheKeyId = state.intStack[state.stackPointer * -1658466193] * 244506649;
			clientState.keyGroup = state.intStack[-1658466193 * state.stackPointer + 1] * -1248061659;
			clientState.keyVariant = -1626810891 * state.intStack[-1658466193 * state.stackPointer + 2];
			clientState.keyTint = state.intStack[-1658466193 * state.stackPointer + 3] * -156130777;
			Helper.invalidate(clientState, -1327588449);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hv.hx(" + ')');
		}
	}

	/**
	 * Pushes 1 when the indexed clan member's name equals the local display name, ignoring case,
	 * and 0 otherwise. A null member list, or an index at or beyond the member count, yields 0
	 * without touching the array.
	 */
	static final void checkNameMatch(ScriptState state, int dummy) {
		try {
			int pid = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			if (null != ClanMemberList.members && pid < ClanChat.memberCount * 945743223
					&& ClanMemberList.members[pid].name.equalsIgnoreCase(client.sharedBuffer.displayName)) {
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 1;
			} else {
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hv.yx(" + ')');
		}
	}

	static final void pushRandom(ScriptState state, byte dummy) {
		try {
			// Math.random() lies in [0,1), so for a non-negative max the result lies in 0..max
			// inclusive. For example, max 5 gives a value from 0 to 5.
			int max = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = (int) (Math
					.random() * (max + 1));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hv.abm(" + ')');
		}
	}

	static final void pushLookupResult(ScriptState state, int dummy) {
		try {
			// The pointer is moved by one constant and then by its negation, so it ends where it
			// started. The operand's resolveValue result is written one slot below that position.
			int value = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			az sharedmaplandmarks = NodeCache.sharedAzone;
			int result = sharedmaplandmarks.resolveValue(value, 166491353);
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hv.ux(" + ')');
		}
	}
}
