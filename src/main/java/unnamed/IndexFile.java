/*
 * Decodes one binary record into a name and three arrays: entries and refs of FrameDefinition, and
 * children of ComponentDefinition2. The constructor runs loadMeta. loadBytes, loadBuffer,
 * loadStream and loadArray read the same layout through their own ByteStreamReader, but pass
 * different constant arguments and let runtime errors through unwrapped. Every loader reads a
 * version, a name and three counts, then all entries, all refs and all children from one shared
 * reader, so the element order must match the byte order. The two static methods answer script
 * calls by writing a value onto a ScriptState stack.
 */
package unnamed;

public class IndexFile {

	static final int LEGACY_VERSION = 2;

	/**
	 * This is the one version every loader accepts; any other header value throws LoadFailure,
	 * which carries the value read and this one.
	 */
	static final int VERSION = 4;

	String name;

	static final int CHUNKS = 256;

	FrameDefinition[] entries;

	FrameDefinition[] refs;

	ComponentDefinition2[] children;

	static int loadCount;

	static int readCount;

	/**
	 * Decoding happens inside the constructor, so a constructed IndexFile is already filled; a
	 * RuntimeException that escapes loadMeta is passed through ErrorWrapper.wrapError.
	 */
	public IndexFile(byte[] buf) throws LoadFailure {
		try {
			loadMeta(buf, -1351277258);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "gr.<init>(" + ')');
		}
	}

	/**
	 * Reads the same layout as loadMeta. Fields assigned before a failure stay assigned, so an
	 * array can be sized but still hold nulls.
	 */
	void loadBytes(byte[] buf) throws LoadFailure {
		ByteStreamReader reader = new ByteStreamReader(buf);
		int v = reader.readShortLEChecked((byte) -83);
		if (v != VERSION) {
			// This is checked before any field is written, so a rejected buffer leaves the result
			// of an earlier decode in place.
			throw new LoadFailure(this, v, VERSION);
		} else {
			name = reader.readStringChecked((byte) 14);
			// All three counts are read before any element, so the header runs version, name,
			// entry count, ref count, child count. A count of zero gives an empty array, and its
			// loop does nothing.
			entries = new FrameDefinition[reader.readShortLEChecked((byte) -70)];
			refs = new FrameDefinition[reader.readShortLEChecked((byte) -118)];
			children = new ComponentDefinition2[reader.readShortLEChecked((byte) -11)];

			int i;
			// The loops must stay in this order because all decodes share one reader: each one
			// starts where the previous one left it, so swapping them would misread every later
			// element.
			for (i = 0; i < entries.length; i++) {
				entries[i] = new FrameDefinition();
				entries[i].decodeFrom(reader, ((byte) (0)));
			}

			for (i = 0; i < refs.length; i++) {
				refs[i] = new FrameDefinition();
				refs[i].decodeFrom(reader, ((byte) (0)));
			}

			for (i = 0; i < children.length; i++) {
				children[i] = new ComponentDefinition2();
				children[i].readFull(reader, 1201472181);
			}

		}
	}

	/**
	 * Identical to loadBytes apart from the constant arguments handed to the reader and to
	 * readFull.
	 */
	void loadBuffer(byte[] buf) throws LoadFailure {
		ByteStreamReader reader = new ByteStreamReader(buf);
		int v = reader.readShortLEChecked((byte) 6);
		if (v != VERSION) {
			throw new LoadFailure(this, v, VERSION);
		} else {
			name = reader.readStringChecked((byte) 96);
			entries = new FrameDefinition[reader.readShortLEChecked((byte) -16)];
			refs = new FrameDefinition[reader.readShortLEChecked((byte) -92)];
			children = new ComponentDefinition2[reader.readShortLEChecked((byte) -21)];

			int i;
			for (i = 0; i < entries.length; i++) {
				entries[i] = new FrameDefinition();
				entries[i].decodeFrom(reader, ((byte) (0)));
			}

			for (i = 0; i < refs.length; i++) {
				refs[i] = new FrameDefinition();
				refs[i].decodeFrom(reader, ((byte) (0)));
			}

			for (i = 0; i < children.length; i++) {
				children[i] = new ComponentDefinition2();
				children[i].readFull(reader, -613368016);
			}

		}
	}

	void loadStream(byte[] buf) throws LoadFailure {
		ByteStreamReader reader = new ByteStreamReader(buf);
		int v = reader.readShortLEChecked((byte) -27);
		if (v != VERSION) {
			throw new LoadFailure(this, v, VERSION);
		} else {
			name = reader.readStringChecked((byte) 66);
			entries = new FrameDefinition[reader.readShortLEChecked((byte) -126)];
			refs = new FrameDefinition[reader.readShortLEChecked((byte) -69)];
			children = new ComponentDefinition2[reader.readShortLEChecked((byte) -107)];

			int i;
			for (i = 0; i < entries.length; i++) {
				entries[i] = new FrameDefinition();
				entries[i].decodeFrom(reader, ((byte) (0)));
			}

			for (i = 0; i < refs.length; i++) {
				refs[i] = new FrameDefinition();
				refs[i].decodeFrom(reader, ((byte) (0)));
			}

			for (i = 0; i < children.length; i++) {
				children[i] = new ComponentDefinition2();
				children[i].readFull(reader, -427052480);
			}

		}
	}

	void loadArray(byte[] buf) throws LoadFailure {
		ByteStreamReader reader = new ByteStreamReader(buf);
		int v = reader.readShortLEChecked((byte) -116);
		if (v != VERSION) {
			throw new LoadFailure(this, v, VERSION);
		} else {
			name = reader.readStringChecked((byte) 50);
			entries = new FrameDefinition[reader.readShortLEChecked((byte) -93)];
			refs = new FrameDefinition[reader.readShortLEChecked((byte) -72)];
			children = new ComponentDefinition2[reader.readShortLEChecked((byte) -69)];

			int i;
			for (i = 0; i < entries.length; i++) {
				entries[i] = new FrameDefinition();
				entries[i].decodeFrom(reader, ((byte) (0)));
			}

			for (i = 0; i < refs.length; i++) {
				refs[i] = new FrameDefinition();
				refs[i].decodeFrom(reader, ((byte) (0)));
			}

			for (i = 0; i < children.length; i++) {
				children[i] = new ComponentDefinition2();
				children[i].readFull(reader, 1865356587);
			}

		}
	}
	
	/**
	 * This is the path the constructor takes; any RuntimeException raised while reading, including
	 * one from element decoding, is wrapped with this method's tag.
	 */
	void loadMeta(byte[] buf, int unused) throws LoadFailure {
		try {
			ByteStreamReader reader = new ByteStreamReader(buf);
			int v = reader.readShortLEChecked((byte) -70);
			if (v != VERSION) {
				throw new LoadFailure(this, v, VERSION);
			} else {
				name = reader.readStringChecked((byte) 95);
				entries = new FrameDefinition[reader.readShortLEChecked((byte) -28)];
				refs = new FrameDefinition[reader.readShortLEChecked((byte) -67)];
				children = new ComponentDefinition2[reader.readShortLEChecked((byte) -35)];

				int i;
				for (i = 0; i < entries.length; i++) {
					entries[i] = new FrameDefinition();
					entries[i].decodeFrom(reader, ((byte) (0)));
				}

				for (i = 0; i < refs.length; i++) {
					refs[i] = new FrameDefinition();
					refs[i].decodeFrom(reader, ((byte) (0)));
				}

				for (i = 0; i < children.length; i++) {
					children[i] = new ComponentDefinition2();
					children[i].readFull(reader, 1871017253);
				}

			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "gr.p(" + ')');
		}
	}

	static void checkVersion(int unused) {
		try {
			return;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "gr.p(" + ')');
		}
	}

	/**
	 * Pushes one int: the length of the getDisplayModes array when FullScreen.enabled is set,
	 * otherwise 0, in which case getDisplayModes is never called.
	 */
	static final void pushEntryCount(final ScriptState script, final int unused) {
		try {
			if (FullScreen.enabled) {
				ClientReset[] modes = ResourceCache5.getDisplayModes(23123102);
				script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = modes.length;
			} else {
				script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = 0;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "gr.ain(" + ')');
		}
	}

	/**
	 * Reads two adjacent int slots, an entry index and a param id, and pushes one result, which
	 * goes either to the object stack or to the int stack.
	 */
	static final void pushEntryField(final ScriptState script, final int unused) {
		try {
			script.stackPointer -= -488956642;
			int entryIdx = script.intStack[script.stackPointer * -1658466193];
			int entryFlag = script.intStack[-1658466193 * script.stackPointer + 1];
			ConfigEntry config = StreamLoader.sharedLoader.loadEntryFlagged(entryFlag, -1117321654);
			// The config entry loaded for the param id picks the result type: if isSpecialFlag
			// holds, a string is pushed and config.name is passed along; otherwise an int is
			// pushed and config.value is passed along.
			if (config.isSpecialFlag(1903745180)) {
				script.objectLocals[(script.counter += 673486479) * 1858979951 - 1] = ConfigEntry3.registryRef.getDefinition(entryIdx, (byte) 7).getStringParam(entryFlag, config.name, 465848488);
			} else {
				script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = ConfigEntry3.registryRef.getDefinition(entryIdx, (byte) 7).getParamOr(entryFlag, 926133733 * config.value, 1216346505);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "gr.aen(" + ')');
		}
	}
}
