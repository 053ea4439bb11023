package unnamed;

/**
 * Looks up model definitions from the shared cache and op values from the registry tables keyed by
 * OpKey.
 */
final class ValueFactory implements ValueSource {
	@Override
	public ScriptNode getOpValue(OpKey key, int index) {
		// An unregistered key gives a null table and a NullPointerException here.
		return ((OpTable) OpRegistry.tables.get(key)).get(index, (byte)-11);
	}

	@Override
	public ModelDefinition getModelByIndex(int index) {
		return ModelDefinition.cache.lookup(index, (byte)-92);
	}

	@Override
	public ModelDefinition getModel(int index, int guard) {
		try {
			return ModelDefinition.cache.lookup(index, (byte)16);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "iw.u(" + ')');
		}
	}

	@Override
	public ScriptNode getOpValueWithArg(OpKey key, int index, int guard) {
		try {
			return ((OpTable) OpRegistry.tables.get(key)).get(index, (byte)12);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "iw.e(" + ')');
		}
	}

	@Override
	public ScriptNode getOpValueAlt(OpKey key, int index) {
		return ((OpTable) OpRegistry.tables.get(key)).get(index, (byte)-58);
	}

	@Override
	public ModelDefinition getModelAlt(int index) {
		return ModelDefinition.cache.lookup(index, (byte)37);
	}

	@Override
	public ScriptNode getOpValueX(OpKey key, int index) {
		return ((OpTable) OpRegistry.tables.get(key)).get(index, (byte)-4);
	}

	/**
	 * Reads one record in fixed field order: type byte, kind byte, two shorts, an int, a medium,
	 * then a flags byte; changing the order breaks the record layout.
	 */
	public static EntryRecord readRecord(PacketBuffer reader, int guard) {
		try {
			// The type byte indexes the type table, so a byte past its end throws.
			SpriteDefinition type = SpriteDefinition.values()[reader.readByte(-1401776929)];
			LocationDefinition kind = LocationDefinition.getAllValues()[reader.readByte(-299948718)];
			int id = reader.readShort(-1852664359);
			int value = reader.readShort(-1852664359);
			int hash = reader.readInt(-1654219515);
			int score = reader.readMedium((byte)-6);
			int flags = reader.readByte(1088213467);
			return new EntryRecord(type, kind, id, value, hash, score, flags);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "iw.p(" + ')');
		}
	}
}
