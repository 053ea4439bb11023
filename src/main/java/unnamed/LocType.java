/*
 * Holds one config record, fills it from an opcode stream and answers lookups against it. A
 * readAllOptions variant reads opcodes until a zero byte and hands each one to readOption, which
 * fills scalar fields, a variant table (sourceTable), coordinate pairs (bounds) and a keyed params
 * map. Once decoded, the resolve methods choose a variant record through the ModelCache5 loader,
 * and the isVisible methods test two evaluated values against the stored ranges. The getModel
 * methods fetch Pixmaps through the loader's store and secondaryCache, keyed by id and canvas.
 * Three static helpers read from and write to a ScriptState's stacks.
 */
package unnamed;

import java.io.File;

/**
 * Config type decoded from an opcode stream. Most int fields are stored
 * multiplied by a constant and are read back through the matching inverse.
 */
public class LocType {
	/** The element id; ModelCache5 stores id * -459375599, read as id * 549319921. */
	public int id;
	public int reserved;
	/**
	 * Range set by opcode 9. When sourceTable is null, isVisible requires the first evaluated
	 * value to lie inside it; when the fallback slot is in use, a read-back of -1 at either end
	 * turns the check off.
	 */
	int minLevelA;
	int maxLevelA;
	/**
	 * Range set by opcode 20. isVisible's final test requires the second evaluated value to lie
	 * between minLevelB and maxLevelB, inclusive at both ends.
	 */
	int maxLevelB;
	int minLevelB;
	/**
	 * keyA and keyB (opcodes 9, 26, 27) select the first evaluated value, and keyC and keyD
	 * (opcode 20) the second. A wire value of 65535 is replaced by -1 times the field's encoding
	 * multiplier, so it reads back as -1, which every lookup treats as no key.
	 */
	int keyA;
	int keyB;
	int keyC;
	int keyD;
	public int colorB;
	public int colorA;
	public int colorC;
	public int textureA;
	public int textureB;
	int rasterId;
	public int rasterIdB;
	/**
	 * Filled by opcode 26 or 27 with lastIndex+2 slots. Slots 0..lastIndex hold variant ids (65535
	 * becomes -1, meaning none), and the final slot holds the fallback id. The resolve methods
	 * dereference it unchecked, so they need one of those opcodes to have been decoded.
	 */
	public int[] sourceTable;
	public String modelName;
	public boolean flagA;
	public boolean enabled;
	public int lightingLevel;
	public int shadowAmount;
	public int densityLevel;
	public static final int OPTION_FLAG_NONE = 0;
	public static final int OPTION_FLAG_A = 1;
	public static final int OPTION_FLAG_B = 2;
	public String name;
	/**
	 * Built by opcode 249 and mapping int keys to ObjectHolder (string) or ValueHolder (int)
	 * nodes. It stays null when no opcode 249 was read, and the getParam methods then return their
	 * defaults.
	 */
	PlayerState params;
	/**
	 * Coordinate pairs from opcode 15. Even indexes feed boundsMinA/boundsMaxA and odd indexes
	 * feed boundsMinB/boundsMaxB when a recomputeBounds method runs.
	 */
	public int[] bounds;
	public int[] extraValues;
	/**
	 * Holds one byte per coordinate pair, in the same order as bounds.
	 */
	public byte[] flagBytes;
	public int boundsParam;
	public int boundsMinA;
	public int boundsMaxA;
	public int boundsMinB;
	public int boundsMaxB;
	/**
	 * Five slots, filled by opcodes 10 to 14.
	 */
	public String[] options;
	public int modelId;
	public int altModelId;
	public int category;
	public int elevation;
	public int thickness;
	public int scale;
	public boolean flagB;
	public Priority2 horizontalAlignment;
	public LocShape verticalAlignment;
	/**
	 * Supplies loadModel for the resolve methods and store/secondaryCache for the getModel
	 * methods. None of these check it for null, so it must be assigned before they are called.
	 */
	ModelCache5 loader;

	LocType() {
		try {
			// Each constant here is -1 times the multiplier readOption uses for that field, so it
			// reads back as -1. For example, modelId = -552086305 = -1 × 552086305, which is the
			// opcode 1 multiplier.
			this.modelId = -552086305;
			this.altModelId = 861898947;
			this.thickness = -206359989;
			this.scale = 0;
			this.flagA = true;
			this.flagB = false;
			// The length of 5 matches opcodes 10..14, which write options[opcode - 10].
			this.options = new String[5];
			this.rasterId = 2111017181;
			this.minLevelA = -1169512027;
			this.maxLevelA = 1787498097;
			this.keyA = 356829023;
			this.keyB = -61696285;
			this.keyC = -1828217915;
			this.keyD = -403521273;
			this.sourceTable = null;
			this.boundsMinA = -170804173;
			this.boundsMinB = 475152599;
			// Integer.MIN_VALUE times any odd multiplier is still Integer.MIN_VALUE, so boundsMaxA
			// reads back as MIN_VALUE. Any coordinate is then greater than it.
			this.boundsMaxA = Integer.MIN_VALUE;
			this.boundsMaxB = Integer.MIN_VALUE;
			this.colorA = -1689170747;
			this.colorB = -44526935;
			this.colorC = -295417745;
			this.horizontalAlignment = Priority2.DEFAULT;
			this.verticalAlignment = LocShape.DEFAULT;
			this.densityLevel = -414321161;
			this.enabled = true;
			this.category = 2132768675;
			this.rasterIdB = 1434169071;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tm.<init>(" + ')');
		}
	}

	/**
	 * Picks one entry of sourceTable using an evaluated index and returns the record that
	 * loader.loadModel gives for that id, or null when the chosen slot is -1.
	 */
	public final LocType resolve(ValueSource source, Evaluator evaluator, int dummy) {
		try {
			// A failed or skipped lookup leaves -1, which falls through to the fallback slot.
			int index = -1;
			// keyA takes precedence here. keyB is consulted only when keyA reads back as -1.
			if(-1 != this.keyA * 717007713) {
				FieldCodec keyEntry = source.findRecordByIndex(this.keyA * 717007713, -881598643);
				if(null != keyEntry) {
					index = evaluator.evaluateWithOffset(keyEntry, -2054414942);
				}
			} else if(-1 != this.keyB * 1133945141) {
				ScriptNode domainEntry = source.findEntryAt(SlotType2.KIND_DEFAULT, 1133945141 * this.keyB, 1018498551);
				if(domainEntry != null) {
					index = evaluator.evaluateSecond(domainEntry, -1868753918);
				}
			}

			// Example: with lastIndex 2 the table has 4 slots. Index 2 uses sourceTable[2], while
			// index 3 or -1 uses the fallback in sourceTable[3].
			if(index >= 0 && index < this.sourceTable.length - 1) {
				if(this.sourceTable[index] == -1) {
					return null;
				} else {
					return this.loader.loadModel(this.sourceTable[index], 782345288);
				}
			} else {
				// the last slot holds the fallback entry
				index = this.sourceTable[this.sourceTable.length - 1];
				return index != -1?this.loader.loadModel(index, 145943716):null;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tm.v(" + ')');
		}
	}

	/**
	 * Decodes options until an opcode of 0. A zero byte is therefore both the terminator and the
	 * only way to stop, so a stream without it runs past its end inside the reader.
	 */
	void readAllOptions(PacketBuffer reader, int dummy) {
		try {
			while(true) {
				int opcode = reader.readUnsignedByte(-1279851414);
				if(opcode == 0) {
					return;
				}

				this.readOption(reader, opcode, -960000786);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tm.p(" + ')');
		}
	}

	// Decodes a single opcode and its payload.
	void readOption(PacketBuffer reader, int opcode, int scratch) {
		try {
			// Values are stored times a per-field multiplier; the getters and range checks
			// multiply them back.
			if(1 == opcode) {
				this.modelId = reader.readLargeId(-1752109145) * 552086305;
			} else if(opcode == 2) {
				this.altModelId = reader.readLargeId(-1258591040) * -861898947;
			} else if(opcode == 3) {
				this.modelName = reader.readString(2007858539);
			} else if(opcode == 4) {
				this.elevation = reader.readMedium(-1328013155) * 602482833;
			} else if(opcode == 5) {
				this.thickness = reader.readMedium(628080064) * 206359989;
			} else if(opcode == 6) {
				this.scale = reader.readUnsignedByte(-251703321) * -1442906589;
			} else if(opcode == 7) {
				// The scratch parameter is reused as a local, so its incoming value is discarded.
				scratch = reader.readUnsignedByte(-1328756795);
				// Bit 0 clear turns flagA off and bit 1 set turns flagB on. For example, 2 gives
				// flagA false and flagB true, and 1 leaves both at their defaults.
				if((scratch & 1) == 0) {
					this.flagA = false;
				}

				if(2 == (scratch & 2)) {
					this.flagB = true;
				}
			} else if(8 == opcode) {
				// The byte is read only to keep the stream aligned; its value is not stored.
				reader.readUnsignedByte(-165425053);
			} else if(9 == opcode) {
				// Opcode 9 sets the keys and range that isVisible uses when no table is present.
				this.keyA = reader.readUnsignedShort(-1207314256) * -356829023;
				if(717007713 * this.keyA == 65535) {
					this.keyA = 356829023;
				}

				this.keyB = reader.readUnsignedShort(-1207314256) * 61696285;
				if(this.keyB * 1133945141 == 65535) {
					this.keyB = -61696285;
				}

				this.minLevelA = reader.readInt((byte)50) * 1169512027;
				this.maxLevelA = reader.readInt((byte)60) * -1787498097;
			} else if(opcode >= 10 && opcode <= 14) {
				// For example, opcode 12 writes options[2].
				this.options[opcode - 10] = reader.readString(2007858539);
			} else if(opcode == 15) {
				int pointCount = reader.readUnsignedByte(-1231349890);
				// For example, pointCount 3 allocates 6 ints read as 3 pairs, and later 3 flag
				// bytes.
				this.bounds = new int[2 * pointCount];

				int i;
				for(i = 0; i < 2 * pointCount; ++i) {
					this.bounds[i] = reader.readSignedShort(-1852664359);
				}

				this.boundsParam = reader.readInt((byte)-47) * 616167159;
				// The count byte sizes the array, and then that many ints follow.
				this.extraValues = new int[reader.readUnsignedByte(3994879)];

				for(i = 0; i < this.extraValues.length; ++i) {
					this.extraValues[i] = reader.readInt((byte)23);
				}

				this.flagBytes = new byte[pointCount];

				for(i = 0; i < pointCount; ++i) {
					this.flagBytes[i] = reader.readByte(-1751999073);
				}
			} else if(16 == opcode) {
				// This is the only place enabled becomes false; the constructor sets it true.
				this.enabled = false;
			} else if(17 == opcode) {
				this.name = reader.readString(2007858539);
			} else if(opcode == 18) {
				this.rasterId = reader.readLargeId(-1529853370) * -2111017181;
			} else if(19 == opcode) {
				this.category = reader.readUnsignedShort(-1207314256) * -2132768675;
			} else if(opcode == 20) {
				this.keyC = reader.readUnsignedShort(-1207314256) * 1828217915;
				if(65535 == 1546179827 * this.keyC) {
					this.keyC = -1828217915;
				}

				this.keyD = reader.readUnsignedShort(-1207314256) * 403521273;
				if(this.keyD * -1748688055 == 65535) {
					this.keyD = -403521273;
				}

				this.minLevelB = reader.readInt((byte)46) * 1953651573;
				this.maxLevelB = reader.readInt((byte)15) * 1694634085;
			} else if(opcode == 21) {
				this.lightingLevel = reader.readInt((byte)-45) * -1032325637;
			} else if(opcode == 22) {
				this.shadowAmount = reader.readInt((byte)-54) * -434347115;
			} else if(opcode == 23) {
				this.colorA = reader.readUnsignedByte(-1582278059) * 1689170747;
				this.colorB = reader.readUnsignedByte(1322016237) * 44526935;
				this.colorC = reader.readUnsignedByte(-729859726) * 295417745;
			} else if(opcode == 24) {
				this.textureA = reader.readSignedShort(-1852664359) * -446136261;
				this.textureB = reader.readSignedShort(-1852664359) * -1266594091;
			} else if(opcode == 25) {
				this.rasterIdB = reader.readLargeId(-1420481572) * -1434169071;
			} else if(opcode != 26 && opcode != 27) {
				if(28 == opcode) {
					this.densityLevel = reader.readUnsignedByte(-2091663879) * 414321161;
				} else if(29 == opcode) {
					// The read byte is looked up among Priority2.copyValues() through
					// SceneRenderer.findByKey, and the result is cast.
					this.horizontalAlignment = (Priority2)SceneRenderer.findByKey(Priority2.copyValues(), reader.readUnsignedByte(-1694895890), -1563222290);
				} else if(opcode == 30) {
					this.verticalAlignment = (LocShape)SceneRenderer.findByKey(LocShape.values(), reader.readUnsignedByte(-1168984174), 1428279678);
				} else if(249 == opcode) {
					scratch = reader.readUnsignedByte(1113915385);
					// An existing map is reused, so several 249 opcodes add to the same params.
					if(null == this.params) {
						int capacity = ResourceCache.nextPowerOfTwo(scratch, -591107491);
						this.params = new PlayerState(capacity);
					}

					for(int i = 0; i < scratch; ++i) {
						// A type byte of 1 selects a string value; any other value selects an int.
						boolean isString = reader.readUnsignedByte(457112577) == 1;
						int paramKey = reader.readMedium(794084717);
						LinkedNode2 node;
						if(isString) {
							node = new ObjectHolder(reader.readString(2007858539));
						} else {
							node = new ValueHolder(reader.readInt((byte)90));
						}

						// Each entry is inserted under the paramKey read from the stream;
						// getStringParam and getIntParam find it by that key.
						this.params.insertNode(node, paramKey);
					}
				}
			} else {
				// Opcodes 26 and 27 share this layout, and only 27 carries an extra fallback id.
				this.keyA = reader.readUnsignedShort(-1207314256) * -356829023;
				if(this.keyA * 717007713 == 65535) {
					this.keyA = 356829023;
				}

				this.keyB = reader.readUnsignedShort(-1207314256) * 61696285;
				if(65535 == 1133945141 * this.keyB) {
					this.keyB = -61696285;
				}

				int fallback = -1;
				if(opcode == 27) {
					// 65535 means no fallback, stored as -1, and the resolve methods then return
					// null when the index is out of range.
					fallback = reader.readUnsignedShort(-1207314256);
					if(65535 == fallback) {
						fallback = -1;
					}
				}

				int lastIndex = reader.readUnsignedByte(-1309998479);
				// One extra slot beyond lastIndex+1 entries holds the fallback. For example,
				// lastIndex 0 gives a length of 2.
				this.sourceTable = new int[lastIndex + 2];

				for(int i = 0; i <= lastIndex; ++i) {
					this.sourceTable[i] = reader.readUnsignedShort(-1207314256);
					if(65535 == this.sourceTable[i]) {
						this.sourceTable[i] = -1;
					}
				}

				// The fallback slot is written last, after all direct entries.
				this.sourceTable[1 + lastIndex] = fallback;
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tm.d(" + ')');
		}
	}

	/**
	 * Folds the bounds pairs into the encoded min/max fields. This only makes sense after opcode
	 * 15 has filled bounds; without it nothing changes.
	 */
	void recomputeBounds(int dummy) {
		try {
			if(this.bounds != null) {
				for(int i = 0; i < this.bounds.length; i += 2) {
					// Because of the else-if, a coordinate lowers the minimum or raises the
					// maximum, not both, in one step.
					if(this.bounds[i] < this.boundsMinA * 1124622597) {
						this.boundsMinA = this.bounds[i] * -1976679475;
					} else if(this.bounds[i] > this.boundsMaxA * -342612123) {
						this.boundsMaxA = 763081325 * this.bounds[i];
					}

					// The odd-index coordinate is compared independently against boundsMinB and
					// boundsMaxB.
					if(this.bounds[i + 1] < this.boundsMinB * 1533103385) {
						this.boundsMinB = 1672331049 * this.bounds[1 + i];
					} else if(this.bounds[1 + i] > this.boundsMaxB * 939235041) {
						this.boundsMaxB = -1936970463 * this.bounds[i + 1];
					}
				}
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tm.a(" + ')');
		}
	}

	/**
	 * Returns whether both evaluated values fall in the allowed sets. It tests the first value
	 * against sourceTable or minLevelA..maxLevelA, and the second against minLevelB..maxLevelB.
	 */
	public boolean isVisible(ValueSource source, Evaluator evaluator, int dummy) {
		try {
			int value;
			// Here keyB is checked before keyA, the reverse of the order in the resolve methods.
			if(-1 != this.keyB * 1133945141) {
				ScriptNode domainEntry = source.findEntryAt(SlotType2.KIND_DEFAULT, this.keyB * 1133945141, 1018498551);
				value = evaluator.evaluateSecond(domainEntry, -1868753918);
			} else {
				// With neither keyA nor keyB set, it returns true at once and the keyC/keyD range
				// is never checked.
				if(717007713 * this.keyA == -1) {
					return true;
				}

				FieldCodec keyEntry = source.findRecordByIndex(717007713 * this.keyA, -881598643);
				value = evaluator.evaluateWithOffset(keyEntry, -1960411937);
			}

			if(this.sourceTable == null) {
				// Without a table, the value must lie within minLevelA..maxLevelA, inclusive.
				if(value < -861673005 * this.minLevelA || value > -66515601 * this.maxLevelA) {
					return false;
				}
			} else {
				// Here, unlike resolve, an index equal to length-1 (the fallback slot) also counts
				// as out of range. When the fallback is set and the level range allows it, the
				// direct table entry is not consulted.
				if(value < 0 || value >= this.sourceTable.length - 1) {
					if(this.sourceTable[this.sourceTable.length - 1] == -1) {
						return false;
					}

					if(-861673005 * this.minLevelA != -1 && -1 != this.maxLevelA * -66515601 && (value < -861673005 * this.minLevelA || value > -66515601 * this.maxLevelA)) {
						return false;
					}
				} else if(this.sourceTable[value] == -1) {
					return false;
				}
			}

			// keyD takes precedence over keyC. With neither set, the first check alone decides,
			// and the result is true.
			if(-1 != -1748688055 * this.keyD) {
				ScriptNode domainEntry = source.findEntryAt(SlotType2.KIND_DEFAULT, this.keyD * -1748688055, 1018498551);
				value = evaluator.evaluateSecond(domainEntry, -1868753918);
			} else {
				if(-1 == 1546179827 * this.keyC) {
					return true;
				}

				FieldCodec keyEntry = source.findRecordByIndex(this.keyC * 1546179827, -881598643);
				value = evaluator.evaluateWithOffset(keyEntry, -1820596387);
			}

			// This passes only when minLevelB <= value <= maxLevelB.
			return value < this.minLevelB * -156934947?false:value <= this.maxLevelB * 1960452461;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tm.i(" + ')');
		}
	}

	/**
	 * Returns the Pixmap for modelId, or altModelId when alternate is true, building it from the
	 * store on a cache miss and caching it.
	 */
	public Pixmap getModelFlagged(Canvas2 canvas, boolean alternate, byte dummy) {
		try {
			int id;
			if(alternate) {
				id = -1596811243 * this.altModelId;
			} else {
				id = -502851359 * this.modelId;
			}

			// the canvas id goes into the top bits of the cache key
			int cacheKey = id | 1705471061 * canvas.id << 29;
			// Example: with a canvas id that reads back as 1, the key is id | 0x20000000, so the
			// same id on different canvases gets separate entries.
			Pixmap pixmap = (Pixmap)this.loader.secondaryCache.get(cacheKey);
			if(pixmap != null) {
				return pixmap;
			} else if(!this.loader.store.isLoaded(id, 1870646766)) {
				return null;
			} else {
				Raster raster = RasterLoader.load(this.loader.store, id, 0);
				// A null raster leaves pixmap null, so null is returned and no entry is stored.
				if(null != raster) {
					pixmap = canvas.createPixmap(raster, true);
					this.loader.secondaryCache.put(pixmap, cacheKey);
				}

				return pixmap;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tm.q(" + ')');
		}
	}

	/**
	 * Returns the string stored under key in params, or defaultValue when there is no map or no
	 * entry.
	 */
	public String getStringParam(int key, String defaultValue, byte dummy) {
		try {
			if(this.params == null) {
				return defaultValue;
			} else {
				// An int entry under this key makes the cast throw, and the exception is rethrown
				// through ErrorWrapper.
				ObjectHolder node = (ObjectHolder)this.params.findEntry(key);
				return null == node?defaultValue:(String)node.value;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tm.l(" + ')');
		}
	}

	/**
	 * Does the same lookup as getModelFlagged, without the exception wrapping.
	 */
	public Pixmap getModelA(Canvas2 canvas, boolean alternate) {
		int id;
		if(alternate) {
			id = -1596811243 * this.altModelId;
		} else {
			id = -502851359 * this.modelId;
		}

		int cacheKey = id | 1705471061 * canvas.id << 29;
		Pixmap pixmap = (Pixmap)this.loader.secondaryCache.get(cacheKey);
		if(pixmap != null) {
			return pixmap;
		} else if(!this.loader.store.isLoaded(id, 1790740265)) {
			return null;
		} else {
			Raster raster = RasterLoader.load(this.loader.store, id, 0);
			if(null != raster) {
				pixmap = canvas.createPixmap(raster, true);
				this.loader.secondaryCache.put(pixmap, cacheKey);
			}

			return pixmap;
		}
	}

	/**
	 * Returns the Pixmap for rasterId, cached under a key that is marked separately from the
	 * model-id keys.
	 */
	public Pixmap getModelCachedA(Canvas2 canvas, int dummy) {
		try {
			int cacheKey = -516933493 * this.rasterId;
			// Bit 17 (131072) keeps this key apart from a modelId key with the same number
			// whenever that number is below 131072.
			cacheKey |= 131072;
			cacheKey |= 1705471061 * canvas.id << 29;
			Pixmap pixmap = (Pixmap)this.loader.secondaryCache.get(cacheKey);
			if(pixmap != null) {
				return pixmap;
			} else {
				// The isLoaded result is not used here; the load below is attempted either way.
				this.loader.store.isLoaded(-516933493 * this.rasterId, 1830787948);
				Raster raster = RasterLoader.load(this.loader.store, -516933493 * this.rasterId, 0);
				if(null != raster) {
					pixmap = canvas.createPixmap(raster, true);
					this.loader.secondaryCache.put(pixmap, cacheKey);
				}

				return pixmap;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tm.u(" + ')');
		}
	}

	/**
	 * Returns the int stored under key in params, or defaultValue. A string entry under the key
	 * makes the cast fail.
	 */
	public int getIntParam(int key, int defaultValue, int dummy) {
		try {
			if(null == this.params) {
				return defaultValue;
			} else {
				ValueHolder node = (ValueHolder)this.params.findEntry(key);
				// The stored int is multiplied back with the same scheme the fields use.
				return node == null?defaultValue:node.value * -1823829055;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tm.w(" + ')');
		}
	}

	/**
	 * Returns the Pixmap for rasterIdB. No 131072 bit is set, so its key has the same form as a
	 * modelId key for the same number and canvas.
	 */
	public Pixmap getModelE(Canvas2 canvas, int dummy) {
		try {
			int cacheKey = -1313554447 * this.rasterIdB;
			cacheKey |= canvas.id * 1705471061 << 29;
			Pixmap pixmap = (Pixmap)this.loader.secondaryCache.get(cacheKey);
			if(null != pixmap) {
				return pixmap;
			} else if(!this.loader.store.isLoaded(-1313554447 * this.rasterIdB, 1845258306)) {
				return null;
			} else {
				Raster raster = RasterLoader.load(this.loader.store, -1313554447 * this.rasterIdB, 0);
				if(null != raster) {
					pixmap = canvas.createPixmap(raster, true);
					this.loader.secondaryCache.put(pixmap, cacheKey);
				}

				return pixmap;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tm.e(" + ')');
		}
	}

	/**
	 * Uses the same zero-terminated loop as readAllOptions, without the exception wrapping.
	 */
	void readAllOptionsB(PacketBuffer reader) {
		while(true) {
			int opcode = reader.readUnsignedByte(1208320105);
			if(opcode == 0) {
				return;
			}

			this.readOption(reader, opcode, -6216697);
		}
	}

	/**
	 * Uses the same zero-terminated loop as readAllOptions, without the exception wrapping.
	 */
	void readAllOptionsC(PacketBuffer reader) {
		while(true) {
			int opcode = reader.readUnsignedByte(-2031546445);
			if(opcode == 0) {
				return;
			}

			this.readOption(reader, opcode, -849379675);
		}
	}

	/**
	 * Uses the same zero-terminated loop as readAllOptions, without the exception wrapping.
	 */
	void readAllOptionsD(PacketBuffer reader) {
		while(true) {
			int opcode = reader.readUnsignedByte(75759717);
			if(opcode == 0) {
				return;
			}

			this.readOption(reader, opcode, -980748631);
		}
	}

	/**
	 * Decodes the same opcodes and payload layouts as readOption, using locals in place of the
	 * scratch parameter and without wrapping exceptions.
	 */
	void readOptionB(PacketBuffer reader, int opcode) {
		if(1 == opcode) {
			this.modelId = reader.readLargeId(-1908899594) * 552086305;
		} else if(opcode == 2) {
			this.altModelId = reader.readLargeId(-1842331846) * -861898947;
		} else if(opcode == 3) {
			this.modelName = reader.readString(2007858539);
		} else if(opcode == 4) {
			this.elevation = reader.readMedium(92703590) * 602482833;
		} else if(opcode == 5) {
			this.thickness = reader.readMedium(-615586632) * 206359989;
		} else if(opcode == 6) {
			this.scale = reader.readUnsignedByte(-1243166898) * -1442906589;
		} else if(opcode == 7) {
			// Bit 0 clear disables flagA, and bit 1 set enables flagB.
			int flags = reader.readUnsignedByte(788082548);
			if((flags & 1) == 0) {
				this.flagA = false;
			}

			if(2 == (flags & 2)) {
				this.flagB = true;
			}
		} else if(8 == opcode) {
			reader.readUnsignedByte(913928768);
		} else if(9 == opcode) {
			this.keyA = reader.readUnsignedShort(-1207314256) * -356829023;
			if(717007713 * this.keyA == 65535) {
				this.keyA = 356829023;
			}

			this.keyB = reader.readUnsignedShort(-1207314256) * 61696285;
			if(this.keyB * 1133945141 == 65535) {
				this.keyB = -61696285;
			}

			this.minLevelA = reader.readInt((byte)46) * 1169512027;
			this.maxLevelA = reader.readInt((byte)-87) * -1787498097;
		} else if(opcode >= 10 && opcode <= 14) {
			this.options[opcode - 10] = reader.readString(2007858539);
		} else if(opcode == 15) {
			int pointCount = reader.readUnsignedByte(872346512);
			this.bounds = new int[2 * pointCount];

			int i;
			for(i = 0; i < 2 * pointCount; ++i) {
				this.bounds[i] = reader.readSignedShort(-1852664359);
			}

			this.boundsParam = reader.readInt((byte)-1) * 616167159;
			this.extraValues = new int[reader.readUnsignedByte(-211673520)];

			for(i = 0; i < this.extraValues.length; ++i) {
				this.extraValues[i] = reader.readInt((byte)-63);
			}

			this.flagBytes = new byte[pointCount];

			for(i = 0; i < pointCount; ++i) {
				this.flagBytes[i] = reader.readByte(617717289);
			}
		} else if(16 == opcode) {
			this.enabled = false;
		} else if(17 == opcode) {
			this.name = reader.readString(2007858539);
		} else if(opcode == 18) {
			this.rasterId = reader.readLargeId(-1521286738) * -2111017181;
		} else if(19 == opcode) {
			this.category = reader.readUnsignedShort(-1207314256) * -2132768675;
		} else if(opcode == 20) {
			this.keyC = reader.readUnsignedShort(-1207314256) * 1828217915;
			if(65535 == 1546179827 * this.keyC) {
				this.keyC = -1828217915;
			}

			this.keyD = reader.readUnsignedShort(-1207314256) * 403521273;
			if(this.keyD * -1748688055 == 65535) {
				this.keyD = -403521273;
			}

			this.minLevelB = reader.readInt((byte)15) * 1953651573;
			this.maxLevelB = reader.readInt((byte)68) * 1694634085;
		} else if(opcode == 21) {
			this.lightingLevel = reader.readInt((byte)-20) * -1032325637;
		} else if(opcode == 22) {
			this.shadowAmount = reader.readInt((byte)61) * -434347115;
		} else if(opcode == 23) {
			this.colorA = reader.readUnsignedByte(1667481395) * 1689170747;
			this.colorB = reader.readUnsignedByte(2043446320) * 44526935;
			this.colorC = reader.readUnsignedByte(-1060947865) * 295417745;
		} else if(opcode == 24) {
			this.textureA = reader.readSignedShort(-1852664359) * -446136261;
			this.textureB = reader.readSignedShort(-1852664359) * -1266594091;
		} else if(opcode == 25) {
			this.rasterIdB = reader.readLargeId(-1687279664) * -1434169071;
		} else if(opcode != 26 && opcode != 27) {
			if(28 == opcode) {
				this.densityLevel = reader.readUnsignedByte(-1436008231) * 414321161;
			} else if(29 == opcode) {
				this.horizontalAlignment = (Priority2)SceneRenderer.findByKey(Priority2.copyValues(), reader.readUnsignedByte(-392142581), -930572592);
			} else if(opcode == 30) {
				this.verticalAlignment = (LocShape)SceneRenderer.findByKey(LocShape.values(), reader.readUnsignedByte(-1576177945), -1169572951);
			} else if(249 == opcode) {
				int count = reader.readUnsignedByte(1474588421);
				if(null == this.params) {
					int capacity = ResourceCache.nextPowerOfTwo(count, -2065252760);
					this.params = new PlayerState(capacity);
				}

				for(int i = 0; i < count; ++i) {
					boolean isString = reader.readUnsignedByte(1297221549) == 1;
					int paramKey = reader.readMedium(-915319151);
					LinkedNode2 node;
					if(isString) {
						node = new ObjectHolder(reader.readString(2007858539));
					} else {
						node = new ValueHolder(reader.readInt((byte)-17));
					}

					this.params.insertNode(node, paramKey);
				}
			}
		} else {
			this.keyA = reader.readUnsignedShort(-1207314256) * -356829023;
			if(this.keyA * 717007713 == 65535) {
				this.keyA = 356829023;
			}

			this.keyB = reader.readUnsignedShort(-1207314256) * 61696285;
			if(65535 == 1133945141 * this.keyB) {
				this.keyB = -61696285;
			}

			int fallback = -1;
			if(opcode == 27) {
				fallback = reader.readUnsignedShort(-1207314256);
				if(65535 == fallback) {
					fallback = -1;
				}
			}

			int lastIndex = reader.readUnsignedByte(1685204232);
			// The direct entries are followed by one fallback slot written at index lastIndex+1.
			this.sourceTable = new int[lastIndex + 2];

			for(int i = 0; i <= lastIndex; ++i) {
				this.sourceTable[i] = reader.readUnsignedShort(-1207314256);
				if(65535 == this.sourceTable[i]) {
					this.sourceTable[i] = -1;
				}
			}

			this.sourceTable[1 + lastIndex] = fallback;
		}

	}

	/**
	 * Folds bounds into the min/max fields the same way recomputeBounds does.
	 */
	void recomputeBoundsB() {
		if(this.bounds != null) {
			for(int i = 0; i < this.bounds.length; i += 2) {
				if(this.bounds[i] < this.boundsMinA * 1124622597) {
					this.boundsMinA = this.bounds[i] * -1976679475;
				} else if(this.bounds[i] > this.boundsMaxA * -342612123) {
					this.boundsMaxA = 763081325 * this.bounds[i];
				}

				if(this.bounds[i + 1] < this.boundsMinB * 1533103385) {
					this.boundsMinB = 1672331049 * this.bounds[1 + i];
				} else if(this.bounds[1 + i] > this.boundsMaxB * 939235041) {
					this.boundsMaxB = -1936970463 * this.bounds[i + 1];
				}
			}
		}

	}

	/**
	 * Applies the same two range tests as isVisible, without the exception wrapping, and also
	 * checks keyB before keyA.
	 */
	public boolean isVisibleB(ValueSource source, Evaluator evaluator) {
		int value;
		if(-1 != this.keyB * 1133945141) {
			ScriptNode domainEntry = source.findEntryAt(SlotType2.KIND_DEFAULT, this.keyB * 1133945141, 1018498551);
			value = evaluator.evaluateSecond(domainEntry, -1868753918);
		} else {
			if(717007713 * this.keyA == -1) {
				return true;
			}

			FieldCodec keyEntry = source.findRecordByIndex(717007713 * this.keyA, -881598643);
			value = evaluator.evaluateWithOffset(keyEntry, -2074380496);
		}

		if(this.sourceTable == null) {
			if(value < -861673005 * this.minLevelA || value > -66515601 * this.maxLevelA) {
				return false;
			}
		} else {
			// An index equal to length-1 counts as out of range, so the fallback path decides.
			if(value < 0 || value >= this.sourceTable.length - 1) {
				if(this.sourceTable[this.sourceTable.length - 1] == -1) {
					return false;
				}

				if(-861673005 * this.minLevelA != -1 && -1 != this.maxLevelA * -66515601 && (value < -861673005 * this.minLevelA || value > -66515601 * this.maxLevelA)) {
					return false;
				}
			} else if(this.sourceTable[value] == -1) {
				return false;
			}
		}

		if(-1 != -1748688055 * this.keyD) {
			ScriptNode domainEntry = source.findEntryAt(SlotType2.KIND_DEFAULT, this.keyD * -1748688055, 1018498551);
			value = evaluator.evaluateSecond(domainEntry, -1868753918);
		} else {
			if(-1 == 1546179827 * this.keyC) {
				return true;
			}

			FieldCodec keyEntry = source.findRecordByIndex(this.keyC * 1546179827, -881598643);
			value = evaluator.evaluateWithOffset(keyEntry, -1943458612);
		}

		return value < this.minLevelB * -156934947?false:value <= this.maxLevelB * 1960452461;
	}

	/**
	 * Does the same rasterId lookup as getModelCachedA, including bit 17 in the key and the
	 * unchecked isLoaded call.
	 */
	public Pixmap getModelG(Canvas2 canvas) {
		int cacheKey = -516933493 * this.rasterId;
		cacheKey |= 131072;
		cacheKey |= 1705471061 * canvas.id << 29;
		Pixmap pixmap = (Pixmap)this.loader.secondaryCache.get(cacheKey);
		if(pixmap != null) {
			return pixmap;
		} else {
			this.loader.store.isLoaded(-516933493 * this.rasterId, 2130190813);
			Raster raster = RasterLoader.load(this.loader.store, -516933493 * this.rasterId, 0);
			if(null != raster) {
				pixmap = canvas.createPixmap(raster, true);
				this.loader.secondaryCache.put(pixmap, cacheKey);
			}

			return pixmap;
		}
	}

	/**
	 * Does the same model or alternate-model lookup as getModelFlagged.
	 */
	public Pixmap getModelB(Canvas2 canvas, boolean alternate) {
		int id;
		if(alternate) {
			id = -1596811243 * this.altModelId;
		} else {
			id = -502851359 * this.modelId;
		}

		int cacheKey = id | 1705471061 * canvas.id << 29;
		Pixmap pixmap = (Pixmap)this.loader.secondaryCache.get(cacheKey);
		if(pixmap != null) {
			return pixmap;
		} else if(!this.loader.store.isLoaded(id, 1983809983)) {
			return null;
		} else {
			Raster raster = RasterLoader.load(this.loader.store, id, 0);
			if(null != raster) {
				pixmap = canvas.createPixmap(raster, true);
				this.loader.secondaryCache.put(pixmap, cacheKey);
			}

			return pixmap;
		}
	}

	/**
	 * Does the same model or alternate-model lookup as getModelFlagged.
	 */
	public Pixmap getModelC(Canvas2 canvas, boolean alternate) {
		int id;
		if(alternate) {
			id = -1596811243 * this.altModelId;
		} else {
			id = -502851359 * this.modelId;
		}

		int cacheKey = id | 1705471061 * canvas.id << 29;
		Pixmap pixmap = (Pixmap)this.loader.secondaryCache.get(cacheKey);
		if(pixmap != null) {
			return pixmap;
		} else if(!this.loader.store.isLoaded(id, 1844643365)) {
			return null;
		} else {
			Raster raster = RasterLoader.load(this.loader.store, id, 0);
			if(null != raster) {
				pixmap = canvas.createPixmap(raster, true);
				this.loader.secondaryCache.put(pixmap, cacheKey);
			}

			return pixmap;
		}
	}

	/**
	 * Does the same model or alternate-model lookup as getModelFlagged.
	 */
	public Pixmap getModelD(Canvas2 canvas, boolean alternate) {
		int id;
		if(alternate) {
			id = -1596811243 * this.altModelId;
		} else {
			id = -502851359 * this.modelId;
		}

		int cacheKey = id | 1705471061 * canvas.id << 29;
		Pixmap pixmap = (Pixmap)this.loader.secondaryCache.get(cacheKey);
		if(pixmap != null) {
			return pixmap;
		} else if(!this.loader.store.isLoaded(id, 1750006007)) {
			return null;
		} else {
			Raster raster = RasterLoader.load(this.loader.store, id, 0);
			if(null != raster) {
				pixmap = canvas.createPixmap(raster, true);
				this.loader.secondaryCache.put(pixmap, cacheKey);
			}

			return pixmap;
		}
	}

	/**
	 * Does the same rasterIdB lookup as getModelE, without the exception wrapping.
	 */
	public Pixmap getModelF(Canvas2 canvas) {
		int cacheKey = -1313554447 * this.rasterIdB;
		cacheKey |= canvas.id * 1705471061 << 29;
		Pixmap pixmap = (Pixmap)this.loader.secondaryCache.get(cacheKey);
		if(null != pixmap) {
			return pixmap;
		} else if(!this.loader.store.isLoaded(-1313554447 * this.rasterIdB, 1826061329)) {
			return null;
		} else {
			Raster raster = RasterLoader.load(this.loader.store, -1313554447 * this.rasterIdB, 0);
			if(null != raster) {
				pixmap = canvas.createPixmap(raster, true);
				this.loader.secondaryCache.put(pixmap, cacheKey);
			}

			return pixmap;
		}
	}

	/**
	 * Does the same params lookup as getStringParam, without wrapping, and throws
	 * ClassCastException if the entry holds an int.
	 */
	public String getStringParamB(int key, String defaultValue) {
		if(this.params == null) {
			return defaultValue;
		} else {
			ObjectHolder node = (ObjectHolder)this.params.findEntry(key);
			return null == node?defaultValue:(String)node.value;
		}
	}

	/**
	 * Does the same params lookup as getStringParam, without wrapping, and throws
	 * ClassCastException if the entry holds an int.
	 */
	public String getStringParamC(int key, String defaultValue) {
		if(this.params == null) {
			return defaultValue;
		} else {
			ObjectHolder node = (ObjectHolder)this.params.findEntry(key);
			return null == node?defaultValue:(String)node.value;
		}
	}

	/**
	 * Folds bounds into the min/max fields the same way recomputeBounds does.
	 */
	void recomputeBoundsC() {
		if(this.bounds != null) {
			for(int i = 0; i < this.bounds.length; i += 2) {
				if(this.bounds[i] < this.boundsMinA * 1124622597) {
					this.boundsMinA = this.bounds[i] * -1976679475;
				} else if(this.bounds[i] > this.boundsMaxA * -342612123) {
					this.boundsMaxA = 763081325 * this.bounds[i];
				}

				if(this.bounds[i + 1] < this.boundsMinB * 1533103385) {
					this.boundsMinB = 1672331049 * this.bounds[1 + i];
				} else if(this.bounds[1 + i] > this.boundsMaxB * 939235041) {
					this.boundsMaxB = -1936970463 * this.bounds[i + 1];
				}
			}
		}

	}

	/**
	 * Uses the same selection as resolve: keyA first, then keyB, then the fallback slot when the
	 * index is outside 0..length-2.
	 */
	public final LocType resolveFirst(ValueSource source, Evaluator evaluator) {
		int index = -1;
		if(-1 != this.keyA * 717007713) {
			FieldCodec keyEntry = source.findRecordByIndex(this.keyA * 717007713, -881598643);
			if(null != keyEntry) {
				index = evaluator.evaluateWithOffset(keyEntry, -1906936128);
			}
		} else if(-1 != this.keyB * 1133945141) {
			ScriptNode domainEntry = source.findEntryAt(SlotType2.KIND_DEFAULT, 1133945141 * this.keyB, 1018498551);
			if(domainEntry != null) {
				index = evaluator.evaluateSecond(domainEntry, -1868753918);
			}
		}

		if(index >= 0 && index < this.sourceTable.length - 1) {
			if(this.sourceTable[index] == -1) {
				return null;
			} else {
				return this.loader.loadModel(this.sourceTable[index], 1803728114);
			}
		} else {
			index = this.sourceTable[this.sourceTable.length - 1];
			return index != -1?this.loader.loadModel(index, 357725616):null;
		}
	}

	/**
	 * Uses the same selection as resolve: keyA first, then keyB, then the fallback slot when the
	 * index is outside 0..length-2.
	 */
	public final LocType resolveSecond(ValueSource source, Evaluator evaluator) {
		int index = -1;
		if(-1 != this.keyA * 717007713) {
			FieldCodec keyEntry = source.findRecordByIndex(this.keyA * 717007713, -881598643);
			if(null != keyEntry) {
				index = evaluator.evaluateWithOffset(keyEntry, -1982039877);
			}
		} else if(-1 != this.keyB * 1133945141) {
			ScriptNode domainEntry = source.findEntryAt(SlotType2.KIND_DEFAULT, 1133945141 * this.keyB, 1018498551);
			if(domainEntry != null) {
				index = evaluator.evaluateSecond(domainEntry, -1868753918);
			}
		}

		if(index >= 0 && index < this.sourceTable.length - 1) {
			if(this.sourceTable[index] == -1) {
				return null;
			} else {
				return this.loader.loadModel(this.sourceTable[index], 718538911);
			}
		} else {
			index = this.sourceTable[this.sourceTable.length - 1];
			return index != -1?this.loader.loadModel(index, 981311933):null;
		}
	}

	/**
	 * Uses the same selection as resolve: keyA first, then keyB, then the fallback slot when the
	 * index is outside 0..length-2.
	 */
	public final LocType resolveThird(ValueSource source, Evaluator evaluator) {
		int index = -1;
		if(-1 != this.keyA * 717007713) {
			FieldCodec keyEntry = source.findRecordByIndex(this.keyA * 717007713, -881598643);
			if(null != keyEntry) {
				index = evaluator.evaluateWithOffset(keyEntry, -1867138217);
			}
		} else if(-1 != this.keyB * 1133945141) {
			ScriptNode domainEntry = source.findEntryAt(SlotType2.KIND_DEFAULT, 1133945141 * this.keyB, 1018498551);
			if(domainEntry != null) {
				index = evaluator.evaluateSecond(domainEntry, -1868753918);
			}
		}

		if(index >= 0 && index < this.sourceTable.length - 1) {
			if(this.sourceTable[index] == -1) {
				return null;
			} else {
				return this.loader.loadModel(this.sourceTable[index], 251961828);
			}
		} else {
			index = this.sourceTable[this.sourceTable.length - 1];
			return index != -1?this.loader.loadModel(index, 1918683498):null;
		}
	}

	/**
	 * Reads a path from the state's object slots and reports on the int stack whether that file
	 * exists.
	 */
	static final void scriptFileExists(ScriptState state, int dummy) {
		try {
			// The counter is moved before indexing, so the string is taken from the slot it moves
			// to.
			String path = (String)state.objectLocals[(state.counter -= 673486479) * 1858979951];
			boolean exists = client.instance.exists(new File(path), (byte)78);
			// Writes 1 for an existing file and 0 otherwise.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = exists?1:0;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tm.ajt(" + ')');
		}
	}

	/**
	 * Puts ModelFactory.tick, multiplied back, onto the int stack.
	 */
	static final void scriptTick(ScriptState state, byte dummy) {
		try {
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ModelFactory.tick * 1735141867;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tm.asb(" + ')');
		}
	}

	static final void scriptRunBlock(ScriptState state, int dummy) {
		try {
			// debugMode selects which block runs.
			ScriptBlock block = state.debugMode?state.secondaryQueue:state.primaryQueue;
			// Passes the chosen block's node and source, with the state, to
			// ProgressPainter.copyStackValueTo.
			ProgressPainter.copyStackValueTo(block.node, block.source, state, -1259704902);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "tm.cs(" + ')');
		}
	}
}
