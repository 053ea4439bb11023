/*
 * Holds a map position as plane, x and y, each stored scaled. It converts to and from a 32-bit
 * packed form with 2 bits of plane, 14 bits of x and 14 bits of y, and can be filled from a
 * WorldTile by shifting that tile's coordinates right by 9. equals and hashCode both work on the
 * decoded fields, so equal tiles share a packed hash. The static script handlers pop and push the
 * ScriptState int stack, and loadTileModel caches a base model per id before returning a
 * transformed copy.
 */
package unnamed;

public class Tile {

	// Coordinates are stored multiplied by a constant; reads multiply by its inverse.
	public int y;

	public int x;

	public int plane;

	/**
	 * Compares only plane, x and y, through equalsTile. matchesObject, matchesTile, sameTile and
	 * sameAs follow this same path.
	 */
	public boolean equals(Object other) {
		try {
			if (this == other)
				return true;
			else if (!(other instanceof Tile))
				return false;
			else
				return this.equalsTile(((Tile) other), (byte) -55);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, ("tp.equals(" + ')'));
		}
	}

	/**
	 * Takes plain coordinates and stores each one scaled. Callers must never write raw values into
	 * these fields directly.
	 */
	public Tile(int plane, int x, int y) {
		try {
			this.plane = plane * -740319197;
			this.x = x * 42055;
			this.y = y * -1330281073;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, ("tp.<init>(" + ')'));
		}
	}

	// Packed as plane << 28 | x << 14 | y; -1 leaves the plane at -1.
	public Tile(int packed) {
		try {
			if (-1 == packed)
				this.plane = 740319197;
			else {
				// The plane mask of 3 allows planes 0 to 3. x and y are each masked to 14 bits,
				// which is 0 to 16383.
				this.plane = ((packed >> 28) & 3) * -740319197;
				this.x = 42055 * ((packed >> 14) & 16383);
				this.y = -1330281073 * (packed & 16383);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, ("tp.<init>(" + ')'));
		}
	}

	/**
	 * Shifting right by 9 divides the tile's coordinates by 512, so a coordX of 5120 gives x = 10.
	 * plane is copied straight from level. copyFrom and setFrom run the same steps.
	 */
	public void loadFrom(WorldTile tile, int dummy) {
		try {
			this.plane = -1893124263 * tile.level;
			this.x = 42055 * (tile.coordX * 950175855 >> 9);
			this.y = -1330281073 * (tile.coordZ * -1266772003 >> 9);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, ("tp.p(" + ')'));
		}
	}

	/**
	 * Leaves x and y at 0 and sets plane the same way the packed -1 case does.
	 */
	public Tile() {
		try {
			this.plane = 740319197;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, ("tp.<init>(" + ')'));
		}
	}

	/**
	 * Uses the packed form, so tiles that equals treats as equal get the same hash.
	 */
	public int hashCode() {
		try {
			return this.encodeHash((byte) -24);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, ("tp.hashCode(" + ')'));
		}
	}

	/**
	 * x and y are shifted without masking, so the result only round-trips through Tile(int) when
	 * both are below 16384. packed, packedKey and encodeHash compute this same value.
	 */
	public int encode() {
		return (-232386677 * this.plane << 28
				| 1173341559 * this.x << 14
				| -2081556113 * this.y);
	}

	public int encodeHash(byte dummy) {
		try {
			return (-232386677 * this.plane << 28
					| 1173341559 * this.x << 14
					| -2081556113 * this.y);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, ("tp.d(" + ')'));
		}
	}

	/**
	 * Prints plane, then x and y divided by 64, then x and y modulo 64. For example, x = 3210
	 * prints as 50 for the division and 10 for the remainder.
	 */
	public String toString() {
		try {
			return (-232386677 * this.plane + "," + (1173341559 * this.x >> 6)
					+ "," + (-2081556113 * this.y >> 6) + ","
					+ (1173341559 * this.x & 63) + ","
					+ (-2081556113 * this.y & 63));
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, ("tp.toString(" + ')'));
		}
	}

	public boolean matchesObject(Object other) {
		if (this == other)
			return true;
		else if (!(other instanceof Tile))
			return false;
		else
			return this.equalsTile(((Tile) other), (byte) -121);
	}

	boolean sameCoords(Tile other) {
		if (-232386677 * other.plane != -232386677 * this.plane)
			return false;
		else if (1173341559 * this.x != 1173341559 * other.x)
			return false;
		else if (-2081556113 * other.y != -2081556113 * this.y)
			return false;
		else
			return true;
	}

	public int packed() {
		return (-232386677 * this.plane << 28
				| 1173341559 * this.x << 14
				| -2081556113 * this.y);
	}

	public boolean matchesTile(Object other) {
		if (this == other)
			return true;
		else if (!(other instanceof Tile))
			return false;
		else
			return this.equalsTile(((Tile) other), (byte) -125);
	}

	public int packedHash() {
		return this.encodeHash((byte) 23);
	}

	public String toCoordString() {
		return (-232386677 * this.plane + "," + (1173341559 * this.x >> 6) + ","
				+ (-2081556113 * this.y >> 6) + ","
				+ (1173341559 * this.x & 63) + ","
				+ (-2081556113 * this.y & 63));
	}

	public void copyFrom(WorldTile tile) {
		this.plane = -1893124263 * tile.level;
		this.x = 42055 * (tile.coordX * 950175855 >> 9);
		this.y = (-1330281073 * (tile.coordZ * -1266772003 >> 9));
	}

	public void setFrom(WorldTile tile, int check) {
		this.plane = -1893124263 * tile.level;
		this.x = 42055 * (tile.coordX * 950175855 >> 9);
		this.y = -1330281073 * (tile.coordZ * -1266772003 >> 9);
	}

	public boolean sameTile(Object other) {
		if (this == other)
			return true;
		else if (!(other instanceof Tile))
			return false;
		else
			return this.equalsTile(((Tile) other), (byte) -18);
	}

	public boolean sameAs(Object other) {
		if (this == other)
			return true;
		else if (!(other instanceof Tile))
			return false;
		else
			return this.equalsTile(((Tile) other), (byte) -111);
	}

	/**
	 * Compares the decoded plane, x and y in that order and returns false at the first difference.
	 * sameCoords and sameTileFields do the same.
	 */
	boolean equalsTile(Tile other, byte dummy) {
		try {
			if (-232386677 * other.plane != -232386677 * this.plane)
				return false;
			else if (1173341559 * this.x != 1173341559 * other.x)
				return false;
			else if (-2081556113 * other.y != -2081556113 * this.y)
				return false;
			else
				return true;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, ("tp.a(" + ')'));
		}
	}

	boolean sameTileFields(Tile other) {
		if (-232386677 * other.plane != -232386677 * this.plane)
			return false;
		else if (1173341559 * this.x != 1173341559 * other.x)
			return false;
		else if (-2081556113 * other.y != -2081556113 * this.y)
			return false;
		else
			return true;
	}

	public int packedKey() {
		return (-232386677 * this.plane << 28
				| 1173341559 * this.x << 14
				| -2081556113 * this.y);
	}

	/**
	 * Pops two ints. When the first is greater than the second, seed is advanced by the
	 * branchStack entry at the current seed position. Otherwise execution continues with the next
	 * step.
	 */
	static final void scriptDecrementJump(ScriptState state, int dummy) {
		try {
			state.stackPointer -= -488956642;
			if (state.intStack[-1658466193 * state.stackPointer]
					> state.intStack[-1658466193 * state.stackPointer + 1])
				state.seed
						+= (state.branchStack[-1802477309 * state.seed] * 554308011);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, ("tp.ae(" + ')'));
		}
	}

	/**
	 * Pops a component id. The upper 16 bits, i >> 16, pick the ClientWorker.cache entry that is
	 * passed on with the found component.
	 */
	static final void scriptCallSub(ScriptState state, int dummy) {
		try {
			int i = (state.intStack
					[-1658466193 * (state.stackPointer -= -244478321)]);
			ClientState component
					= ComponentLookup.findComponent(i, -472314179);
			ModelHeader.popIntoActor(component, ClientWorker.cache[i >> 16], state,
					-344668005);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, ("tp.cz(" + ')'));
		}
	}

	/**
	 * Pops a component id and pushes that component's looked-up value, so the stack depth ends
	 * where it began.
	 */
	static final void scriptGetObject(ScriptState state, byte dummy) {
		try {
			int i = (state.intStack
					[-1658466193 * (state.stackPointer -= -244478321)]);
			ClientState component
					= ComponentLookup.findComponent(i, -1687126164);
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1]
					= client.lookupState(component).getValue(1708965171);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, ("tp.sx(" + ')'));
		}
	}

	/**
	 * Pushes the decoded cursorId.
	 */
	static final void scriptPushOpcode(ScriptState state, int dummy) {
		try {
			state.intStack[-1658466193 * (state.stackPointer -= 244478321) - 1]
					= (client.cursorId * -1690477229);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, ("tp.wn(" + ')'));
		}
	}

	/**
	 * Pushes 1 when the shared config's first value equals 1, and 0 for any other value.
	 */
	static final void scriptPushFlag(ScriptState state, int dummy) {
		try {
			state.intStack[-1658466193 * (state.stackPointer -= 244478321) - 1]
					= (ConfigDefinition.sharedCache.first.getValue((byte) -111) == 1 ?
					1 : 0);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, ("tp.apx(" + ')'));
		}
	}

	/**
	 * Returns null when the mesh cannot be loaded from ModelArchives.models. In that case nothing
	 * is cached, so the next call tries the load again.
	 */
	public static Model loadTileModel(Canvas2 canvas, int rotationX, int rotationY,
									  int rotationZ, int offsetY, int modelId, int dummy) {
		try {
			long key = modelId;
			Model baseModel = ((Model) ModelCache.modelCache.findObject(key));
			int modelFlags = 2055;
			if (null == baseModel) {
				MeshBuilder model = (MeshBuilder.loadFromIndex(ModelArchives.models,
						modelId, 0));
				if (model == null)
					return null;

				// Meshes with a version below 13 get shiftLeft(2) before they are built into a
				// model.
				if (model.modelVersion < 13)
					model.shiftLeft(2);

				baseModel = canvas.createGlyphCache(model, modelFlags, ModelCache.cacheVersion *
						-337107455, 64, 768);
				// Only the built baseModel is cached under modelId. The rotation and offset
				// arguments play no part in the key.
				ModelCache.modelCache.putPlain(baseModel, key);
			}

			// Rotations and the offset are applied to what copy returns, not to the cached
			// baseModel. Each rotation and the translate step are skipped when their value is 0.
			Model copy = baseModel.copy((byte) 6, modelFlags, true);
			if (0 != rotationX)
				copy.rotateX(rotationX);

			if (0 != rotationY)
				copy.rotateY(rotationY);

			if (0 != rotationZ)
				copy.rotateZ(rotationZ);

			if (offsetY != 0)
				copy.translate(0, offsetY, 0);

			return copy;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, ("tp.p(" + ')'));
		}
	}
}
