package unnamed;

/**
 * Looks up bit-field definitions in FieldCodec.sharedRegistry and variable definitions in the table
 * its merged map holds for each SlotType2.
 */
final class ValueFactory implements ValueSource {
	@Override
	public ScriptNode findRecord(SlotType2 key, int index) {
		// An unregistered key gives a null table and a NullPointerException here.
		return ((TypedParamCodec) FieldCodec.sharedRegistry.sharedMap.get(key)).findDefinition(index, (byte)-11);
	}

	@Override
	public FieldCodec findRecordByIndexAlt(int index) {
		return FieldCodec.sharedRegistry.loadEntry(index, (byte)-92);
	}

	@Override
	public FieldCodec findRecordByIndex(int index, int guard) {
		try {
			return FieldCodec.sharedRegistry.loadEntry(index, (byte)16);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "iw.u(" + ')');
		}
	}

	@Override
	public ScriptNode findEntryAt(SlotType2 key, int index, int guard) {
		try {
			return ((TypedParamCodec) FieldCodec.sharedRegistry.sharedMap.get(key)).findDefinition(index, (byte)12);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "iw.e(" + ')');
		}
	}

	@Override
	public ScriptNode findRecordAlt(SlotType2 key, int index) {
		return ((TypedParamCodec) FieldCodec.sharedRegistry.sharedMap.get(key)).findDefinition(index, (byte)-58);
	}

	@Override
	public FieldCodec findEntryByIndex(int index) {
		return FieldCodec.sharedRegistry.loadEntry(index, (byte)37);
	}

	@Override
	public ScriptNode findEntry(SlotType2 key, int index) {
		return ((TypedParamCodec) FieldCodec.sharedRegistry.sharedMap.get(key)).findDefinition(index, (byte)-4);
	}

	/**
	 * Reads one record in fixed field order: type byte, kind byte, two shorts, a readSmartMinusOne
	 * value, an int, then a flags byte (the layout LayoutSpec.read reads); changing the order breaks
	 * the record layout.
	 */
	public static LayoutSpec readRecord(PacketBuffer reader, int guard) {
		try {
			// The type byte indexes the type table, so a byte past its end throws.
			SpriteDefinition type = SpriteDefinition.values()[reader.readByte(-1401776929)];
			LocationDefinition kind = LocationDefinition.getAllValues()[reader.readByte(-299948718)];
			int id = reader.readShort(-1852664359);
			int value = reader.readShort(-1852664359);
			int hash = reader.readSmartMinusOne(-1654219515);
			int score = reader.readIntAC((byte)-6);
			int flags = reader.readUnsignedByte(1088213467);
			return new LayoutSpec(type, kind, id, value, hash, score, flags);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "iw.p(" + ')');
		}
	}
}
