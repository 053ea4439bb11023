/*
 * Decodes an item id and an x/y offset pair from a PacketBuffer, and loads a raster for that item
 * on request. readAllFields reads opcode bytes until it reads a zero and hands each opcode to
 * readField. Opcode 1 sets itemId from a smart value. Opcode 2 sets offsetX and then offsetY from
 * two unsigned bytes. The raster getters first look up the scaled itemId in resources.auxCache; on
 * a miss they load the first sprite from resources.secondary and cache only non-null results.
 */
package unnamed;

public class CursorDef {

	/**
	 * Written as a product with 1532079313; every reader multiplies it by -477483983 before using
	 * it as both the cache key and the archive id.
	 */
	int itemId;
	/**
	 * Must be set before any raster getter runs, since each getter dereferences it for both the
	 * cache and the archive.
	 */
	ResourceCache2 resources;
	public int offsetX;
	public int offsetY;

	/**
	 * Opcode 1 consumes one smart value and opcode 2 consumes two unsigned bytes, x before y; any
	 * other opcode consumes nothing.
	 */
	void parseField(PacketBuffer buf, int opcode) {
		if(1 == opcode) {
			this.itemId = buf.readSmartMinusOne(-1700792690) * 1532079313;
		} else if(opcode == 2) {
			this.offsetX = buf.readUnsignedByte(-305398031) * -1293615997;
			this.offsetY = buf.readUnsignedByte(-1406142318) * 1150790267;
		}
	}

	void readAllFields(PacketBuffer buf, int dummy) {
		// Field ids follow one another until a zero id ends the list
		while(true) {
			int fieldId = buf.readUnsignedByte(317692088);
			if(0 == fieldId) {
				return;
			}

			// Every nonzero id shares this buffer, so readField must consume exactly its own
			// payload for the next id byte to line up.
			this.readField(buf, fieldId, (byte) 20);
		}
	}

	void readField(PacketBuffer buf, int opcode, byte dummy) {
		if(1 == opcode) {
			this.itemId = buf.readSmartMinusOne(-1384336819) * 1532079313;
		} else if(opcode == 2) {
			this.offsetX = buf.readUnsignedByte(-705671869) * -1293615997;
			this.offsetY = buf.readUnsignedByte(-276379921) * 1150790267;
		}
	}

	/**
	 * Synchronized on this definition, so concurrent calls on the same object run one at a time
	 * through the check and load.
	 */
	public synchronized Raster getCachedRaster() {
		Raster cached = (Raster)this.resources.auxCache.findObject(-477483983 * this.itemId);
		if(null != cached) {
			return cached;
		} else {
			Raster loaded = RasterLoader.loadFirstSpriteIndexed(this.resources.secondary, this.itemId * -477483983, 0);
			if(loaded != null) {
				// A null load is not stored, so a missing sprite is requested again on every later
				// call.
				this.resources.auxCache.putPlain(loaded, this.itemId * -477483983);
			}
			return loaded;
		}
	}

	/**
	 * Reads the same two opcodes in the same byte order as readField.
	 */
	void readLayout(PacketBuffer buffer, int type) {
		if(1 == type) {
			this.itemId = buffer.readSmartMinusOne(-1306356801) * 1532079313;
		} else if(type == 2) {
			this.offsetX = buffer.readUnsignedByte(378581398) * -1293615997;
			this.offsetY = buffer.readUnsignedByte(2046202779) * 1150790267;
		}
	}

	void readSecondary(PacketBuffer data, int type) {
		if(1 == type) {
			this.itemId = data.readSmartMinusOne(-1343748483) * 1532079313;
		} else if(type == 2) {
			this.offsetX = data.readUnsignedByte(-1766000595) * -1293615997;
			this.offsetY = data.readUnsignedByte(-1907836403) * 1150790267;
		}
	}

	/**
	 * Follows the same cache-then-archive path as getCachedRaster.
	 */
	public synchronized Raster getRasterChecked(int dummy) {
		Raster cached = (Raster)this.resources.auxCache.findObject(-477483983 * this.itemId);
		if(null != cached) {
			return cached;
		} else {
			Raster loaded = RasterLoader.loadFirstSpriteIndexed(this.resources.secondary, this.itemId * -477483983, 0);
			if(loaded != null) {
				this.resources.auxCache.putPlain(loaded, this.itemId * -477483983);
			}
			return loaded;
		}
	}

	CursorDef() {
	}

	/**
	 * Follows the same cache-then-archive path as getCachedRaster.
	 */
	public synchronized Raster getRasterLazy() {
		Raster cached = (Raster)this.resources.auxCache.findObject(-477483983 * this.itemId);
		if(null != cached) {
			return cached;
		} else {
			Raster loaded = RasterLoader.loadFirstSpriteIndexed(this.resources.secondary, this.itemId * -477483983, 0);
			if(loaded != null) {
				this.resources.auxCache.putPlain(loaded, this.itemId * -477483983);
			}
			return loaded;
		}
	}

	static final void pushItemValue(ScriptState state, int dummy) {
		// Pops an entry index of Clock.uiState and pushes the id of that entry's owner priority,
		// leaving the stack depth unchanged.
		int slotId = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
		// Neither getEntry nor getOwner is checked for null, so a null result throws
		// NullPointerException on the next call in the chain.
		Priority iface = Clock.uiState.getEntry(slotId, (byte) -31).getOwner((short) -25179);
		int v = iface.getId(-1242102347);
		state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = v;
	}
}
