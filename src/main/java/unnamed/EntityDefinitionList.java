/*
 * Decodes a stream of tagged records into a ring of StreamCodec nodes and later replays them into
 * a PropertyStore. Each decode reads a long id and an int count, then reads tag bytes until a zero
 * tag. For each tag it builds the matching codec, lets it read its own fields and appends it to
 * entries. runEntries and runEntriesChecked replay only when the store's stamp and capacityHint
 * match the stored id and count, then advance capacityHint. The static configureDatabase shares no
 * state with the decoding.
 */
package unnamed;

public class EntityDefinitionList {

	/**
	 * Writes a fixed sequence of var values into the shared cache, then runs the display, camera
	 * and session steps. The parameter is unused. client.settingsChanged is set only after every
	 * earlier step returns. A RuntimeException leaves it unchanged and is rethrown wrapped with
	 * this method's tag.
	 */
	public static void configureDatabase(int ignored) {
		try {
			// Each setValue gets one of the cache's own fields and a literal. detailLevel through
			// waterQuality get 1, the effect settings from fogEnabled onward get 0, and
			// displayMode and cpuUsage later get 2.
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.detailLevel, 1, 209677343);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.textureQuality, 1, 642138709);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.shadowQuality, 1, 2072901240);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.waterQuality, 1, 1273882482);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.fogEnabled, 0, -1792151441);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.bloomEnabled, 0, -1308532507);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.antiAliasing, 0, -1860749640);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.ambientOcclusion, 0, -1825097075);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.depthOfField, 0, -771888269);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.particleQuality, 0, 1398062080);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.groundBlending, 0, -858374144);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.groundDecoration, 0, -304230695);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.characterShadows, 0, -336000057);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.flickeringEffects, 0, 1543174661);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.lightDetail, 0, -733413359);
			// This is the one value that is not a literal: CompressionMode.NONE.id scaled by a
			// constant.
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.audioSettings, CompressionMode.NONE.id * -1792202137,
					314688027);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.textureFiltering, 0, 1654999251);
			// The flush runs only when sharedBuffer exists and both isBufferReady and canFlush
			// return true; otherwise the writes continue without it. The && order makes the null
			// check come first.
			if (ChartElement.sharedBuffer != null && ChartElement.sharedBuffer.isBufferReady() && ChartElement.sharedBuffer.canFlush()) {
				ChartElement.sharedBuffer.flushBuffer();
			}
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.frameRateCap, 0, -8339805);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.interfaceScaling, 0, 1576233600);
			// selectDisplayMode is called before displayMode and cpuUsage are set to 2.
			StampComparator.selectDisplayMode((byte) 87);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.displayMode, 2, 1584772203);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.cpuUsage, 2, -1026085676);
			SceneType.applyCameraFlags((byte) 0);
			ClientHelper.saveSettingsToFile();
			client.settingsChanged = true;

		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, new StringBuilder().append("jw.l(").append(')').toString());
		}
	}

	public static Archive sharedFonts;
	/**
	 * Tag bytes that the decode loops map to StreamCodec classes, for example 3 to
	 * NamedValueUpdate and 5 to Renderer. Tag 0 is not among them; it ends a list.
	 */
	static final int ENTRY_ONE = 1;
	static final int ENTRY_TWO = 2;
	static final int ENTRY_THREE = 3;
	static final int ENTRY_FOUR = 4;
	static final int ENTRY_FIVE = 5;
	static final int ENTRY_SIX = 6;
	static final int ENTRY_SEVEN = 7;
	static final int ENTRY_EIGHT = 8;
	static final int ENTRY_NINE = 9;
	static final int ENTRY_TEN = 10;
	static final int ENTRY_ELEVEN = 11;
	static final int ENTRY_TWELVE = 12;
	static final int ENTRY_THIRTEEN = 13;
	static final int ENTRY_FOURTEEN = 14;

	/**
	 * Overwrites uniqueId and entryCount, each stored times a constant. It then appends decoded
	 * entries to the existing ring without clearing it, so decoding twice leaves both lists'
	 * entries in the ring. Exceptions pass through unwrapped.
	 */
	void readEntriesAlt(PacketBuffer reader) {
		this.uniqueId = reader.readLongA(-1919986533) * -1728264871674019575L;
		this.entryCount = reader.readIntAC((byte) -44) * 433362041;
		// Each pass reads one unsigned tag byte, and a 0 byte stops the loop. A list with no
		// records is therefore just the id, the count and one zero byte.
		for (int i = reader.readUnsignedByte(2065770252); i != 0; i = reader.readUnsignedByte(-1452577962)) {
			StreamCodec entry;
			if (i == ENTRY_THREE) {
				entry = new NamedValueUpdate(this);
			} else if (ENTRY_ONE == i) {
				entry = new LongStringPayload(this);
			} else if (ENTRY_THIRTEEN == i) {
				entry = new LongStringIntPayload(this);
			} else if (ENTRY_FOUR == i) {
				entry = new FlagsStatePayload(this);
			} else if (ENTRY_SIX == i) {
				entry = new IntValuePayload(this);
			} else if (i == ENTRY_FIVE) {
				entry = new Renderer(this);
			} else if (ENTRY_TWO == i) {
				entry = new IntBytePayload(this);
			} else if (ENTRY_SEVEN == i) {
				entry = new TimedRegionUpdate(this);
			} else if (ENTRY_FOURTEEN == i) {
				entry = new FlagUpdate(this);
			} else if (ENTRY_EIGHT == i) {
				entry = new PairedIntPayload(this);
			} else if (i == ENTRY_NINE) {
				entry = new LongValueUpdate(this);
			} else if (i == ENTRY_TEN) {
				entry = new IndexedStringPayload(this);
			} else if (i == ENTRY_ELEVEN) {
				entry = new FourIntPayload(this);
			} else if (ENTRY_TWELVE == i) {
				entry = new StringPayload(this);
			} else {
				// An unknown tag, such as 15, throws with an empty message. The rest of the record
				// stays unread, and entries appended earlier stay in the ring.
				throw new RuntimeException("");
			}
			// Each codec gets this list as its owner and reads its own fields. It is appended only
			// after that read returns.
			entry.readFrom(reader, 1390648105);
			this.entries.appendNodeAlt(entry, (byte) 8);
		}
	}

	/**
	 * Decodes the same way as readEntriesAlt, branch for branch; only the trailing helper
	 * arguments differ. Exceptions are not wrapped.
	 */
	void readEntries(PacketBuffer reader) {
		this.uniqueId = reader.readLongA(-1348795432) * -1728264871674019575L;
		this.entryCount = reader.readIntAC((byte) 50) * 433362041;
		for (int i = reader.readUnsignedByte(776105938); i != 0; i = reader.readUnsignedByte(562615215)) {
			StreamCodec entry;
			if (i == ENTRY_THREE) {
				entry = new NamedValueUpdate(this);
			} else if (ENTRY_ONE == i) {
				entry = new LongStringPayload(this);
			} else if (ENTRY_THIRTEEN == i) {
				entry = new LongStringIntPayload(this);
			} else if (ENTRY_FOUR == i) {
				entry = new FlagsStatePayload(this);
			} else if (ENTRY_SIX == i) {
				entry = new IntValuePayload(this);
			} else if (i == ENTRY_FIVE) {
				entry = new Renderer(this);
			} else if (ENTRY_TWO == i) {
				entry = new IntBytePayload(this);
			} else if (ENTRY_SEVEN == i) {
				entry = new TimedRegionUpdate(this);
			} else if (ENTRY_FOURTEEN == i) {
				entry = new FlagUpdate(this);
			} else if (ENTRY_EIGHT == i) {
				entry = new PairedIntPayload(this);
			} else if (i == ENTRY_NINE) {
				entry = new LongValueUpdate(this);
			} else if (i == ENTRY_TEN) {
				entry = new IndexedStringPayload(this);
			} else if (i == ENTRY_ELEVEN) {
				entry = new FourIntPayload(this);
			} else if (ENTRY_TWELVE == i) {
				entry = new StringPayload(this);
			} else {
				throw new RuntimeException("");
			}
			entry.readFrom(reader, -1118867601);
			this.entries.appendNodeAlt(entry, (byte) -1);
		}
	}

	/**
	 * Stored scaled by constants. runEntries compares these against a store's stamp and
	 * capacityHint before replaying.
	 */
	long uniqueId;
	int entryCount;
	NodeRing entries;

	/**
	 * entries must exist before decodeEntries runs, because decoding appends to it. The constant
	 * set into entryCount first is replaced by the decoded count.
	 */
	public EntityDefinitionList(PacketBuffer reader) {
		try {
			this.entryCount = -433362041;
			this.entries = new NodeRing();
			this.decodeEntries(reader, 2081762531);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, new StringBuilder().append("jw.<init>(").append(')').toString());
		}
	}

	/**
	 * Decodes the same way as readEntriesAlt, except that any RuntimeException, including an
	 * unknown tag, is rethrown wrapped with this method's tag.
	 */
	void decodeEntries(PacketBuffer reader, int ignored) {
		try {
			this.uniqueId = reader.readLongA(-2102742562) * -1728264871674019575L;
			this.entryCount = reader.readIntAC((byte) -75) * 433362041;
			for (int i = reader.readUnsignedByte(1953179584); i != 0; i = reader.readUnsignedByte(818889866)) {
				StreamCodec entry;
				if (i == ENTRY_THREE) {
					entry = new NamedValueUpdate(this);
				} else if (ENTRY_ONE == i) {
					entry = new LongStringPayload(this);
				} else if (ENTRY_THIRTEEN == i) {
					entry = new LongStringIntPayload(this);
				} else if (ENTRY_FOUR == i) {
					entry = new FlagsStatePayload(this);
				} else if (ENTRY_SIX == i) {
					entry = new IntValuePayload(this);
				} else if (i == ENTRY_FIVE) {
					entry = new Renderer(this);
				} else if (ENTRY_TWO == i) {
					entry = new IntBytePayload(this);
				} else if (ENTRY_SEVEN == i) {
					entry = new TimedRegionUpdate(this);
				} else if (ENTRY_FOURTEEN == i) {
					entry = new FlagUpdate(this);
				} else if (ENTRY_EIGHT == i) {
					entry = new PairedIntPayload(this);
				} else if (i == ENTRY_NINE) {
					entry = new LongValueUpdate(this);
				} else if (i == ENTRY_TEN) {
					entry = new IndexedStringPayload(this);
				} else if (i == ENTRY_ELEVEN) {
					entry = new FourIntPayload(this);
				} else if (ENTRY_TWELVE == i) {
					entry = new StringPayload(this);
				} else {
					throw new RuntimeException("");
				}
				entry.readFrom(reader, -1708684658);
				this.entries.appendNodeAlt(entry, (byte) 53);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, new StringBuilder().append("jw.p(").append(')').toString());
		}
	}

	/**
	 * Replays only when the store's stamp matches uniqueId and its capacityHint matches
	 * entryCount; each side is scaled by a constant before the comparison. The walk starts with
	 * nextNodeOrNull and advances with pollCursor until null, calling writeTo on each entry.
	 */
	public void runEntries(PropertyStore store) {
		if (store.stamp * 4819386556890059947L == uniqueId * -3769759512678474439L && entryCount * -573205047 == store.capacityHint * 1889514815) {
			for (StreamCodec entry = (StreamCodec) this.entries.nextNodeOrNull((byte) 10); entry != null;
				 entry = (StreamCodec) this.entries.pollCursor(1049149209)) {
				entry.writeTo(store, (short) 4336);
			}
			// capacityHint advances only after every entry has been written. If a writeTo throws,
			// capacityHint stays unchanged while the earlier writes remain in the store.
			store.capacityHint += 2128132799;
		} else {
			// A mismatch throws before any entry is written.
			throw new RuntimeException("");
		}
	}

	/**
	 * Another copy of the same decode loop, with unwrapped exceptions.
	 */
	void decodeEntriesLegacy(PacketBuffer reader) {
		this.uniqueId = reader.readLongA(-1833325274) * -1728264871674019575L;
		this.entryCount = reader.readIntAC((byte) -56) * 433362041;
		for (int i = reader.readUnsignedByte(1340570000); i != 0; i = reader.readUnsignedByte(-158240227)) {
			StreamCodec entry;
			if (i == ENTRY_THREE) {
				entry = new NamedValueUpdate(this);
			} else if (ENTRY_ONE == i) {
				entry = new LongStringPayload(this);
			} else if (ENTRY_THIRTEEN == i) {
				entry = new LongStringIntPayload(this);
			} else if (ENTRY_FOUR == i) {
				entry = new FlagsStatePayload(this);
			} else if (ENTRY_SIX == i) {
				entry = new IntValuePayload(this);
			} else if (i == ENTRY_FIVE) {
				entry = new Renderer(this);
			} else if (ENTRY_TWO == i) {
				entry = new IntBytePayload(this);
			} else if (ENTRY_SEVEN == i) {
				entry = new TimedRegionUpdate(this);
			} else if (ENTRY_FOURTEEN == i) {
				entry = new FlagUpdate(this);
			} else if (ENTRY_EIGHT == i) {
				entry = new PairedIntPayload(this);
			} else if (i == ENTRY_NINE) {
				entry = new LongValueUpdate(this);
			} else if (i == ENTRY_TEN) {
				entry = new IndexedStringPayload(this);
			} else if (i == ENTRY_ELEVEN) {
				entry = new FourIntPayload(this);
			} else if (ENTRY_TWELVE == i) {
				entry = new StringPayload(this);
			} else {
				throw new RuntimeException("");
			}
			entry.readFrom(reader, -2038746151);
			this.entries.appendNodeAlt(entry, (byte) -26);
		}
	}

	/**
	 * Works like runEntries, but any RuntimeException, including the mismatch one, is rethrown
	 * wrapped with this method's tag.
	 */
	public void runEntriesChecked(PropertyStore store, int ignored) {
		try {
			if (store.stamp * 4819386556890059947L == uniqueId * -3769759512678474439L && entryCount * -573205047 == store.capacityHint * 1889514815) {
				for (StreamCodec entry = (StreamCodec) this.entries.nextNodeOrNull((byte) 18); entry != null; entry = (StreamCodec) this.entries.pollCursor(1584492252)) {
					entry.writeTo(store, (short) 12123);
				}
				store.capacityHint += 2128132799;
			} else {
				throw new RuntimeException("");
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, new StringBuilder().append("jw.d(").append(')').toString());
		}
	}
}
