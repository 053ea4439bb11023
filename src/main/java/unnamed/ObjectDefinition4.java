/*
 * Holds a definition decoded from a byte stream of field ids. readAllFields and its twins read one
 * unsigned byte id at a time and pass each non-zero id to a decode method, which reads that
 * field's payload from the PacketBuffer and stores most integers scaled by a per-field multiplier.
 * The pickers (randomId and its twins) return defaultId when it is set, or otherwise a weighted
 * random entry from stackIds; the hasId family tests membership in the same set. The loadModels
 * family builds a lazily cached Matrix4 for each slot from the six shorts that opcode 27 stores,
 * and encodeValues gathers field values into a PlayerState table. Opcodes 27, 55 and 56 size their
 * arrays from context, so context must be set before a stream holding them is decoded.
 */
package unnamed;

public class ObjectDefinition4 {
	// Integer fields are stored scaled by constant multipliers.
	int variantCount;
	/**
	 * Candidate ids from opcode 52, stored unscaled and parallel to variantCounts: index i of one
	 * array belongs with index i of the other.
	 */
	public int[] stackIds;
	/**
	 * Per-entry weights for stackIds. Each is an unsigned byte from 0 to 255, stored unscaled, and
	 * the pickers walk this array to choose an index.
	 */
	public int[] variantCounts;
	/**
	 * Scaled like most fields. Every reader multiplies by 735612935 before comparing, and when
	 * that value is not -1 the pickers return it without looking at stackIds.
	 */
	public int defaultId;
	public int contrast;
	public int resizeX;
	public int scaleX;
	public int brightness;
	public int scaleY;
	public int offsetY;
	public int soundId;
	public int priority;
	public int colorA;
	public int colorB;
	public int ambient;
	public int colorC;
	public int colorD;
	public int shadowColor;
	public int height;
	public int width;
	public int clipRotation;
	public int mapIcon;
	public int offsetX;
	public int offsetZ;
	public int clipTime;
	public int ambientSoundRange;
	public int animationIndex;
	public int transform;
	public int zOffset;
	public int lightAmount;
	public int shadow;
	public int lightX;
	public int lightZ;
	public int morphLevel;
	public int zoom;
	public int clipMask;
	/**
	 * Filled by opcode 28 from unsigned bytes with 255 mapped to -1, so entries range from -1 to
	 * 254.
	 */
	public int[] recolorIds;
	/**
	 * Indexed by the slot byte of opcode 56. Each written slot holds three signed shorts, and
	 * unwritten slots stay null.
	 */
	public int[][] textureSets;
	/**
	 * Set true by the constructor. Only opcode 53 clears it, and nothing in this class sets it
	 * back.
	 */
	public boolean drawShadow;
	public int contentType;
	/**
	 * One unsigned short per slot from opcode 55; slots that are never written stay 0.
	 */
	public int[] modelTypes;
	/**
	 * Six signed shorts per slot from opcode 27. loadModels turns indexes 0 to 2 into a
	 * translation and indexes 3 to 5 into rotations; unwritten slots stay null.
	 */
	public int[][] modelIds;
	/**
	 * Cache for the loadModels family. Once set it is returned as is, so later changes to modelIds
	 * do not show up in it.
	 */
	Matrix4[] models;
	/**
	 * Read only for context.store.recolorFrom.length, which sizes the per-slot arrays. It must be
	 * non-null when opcode 27, 55 or 56 first arrives.
	 */
	CacheManager context;
	public int light;

	/**
	 * Decodes the payload of one field id from bytes into this object; the caller has already
	 * consumed the id byte. Any RuntimeException, such as an out-of-range slot, is rethrown
	 * through ErrorWrapper.wrapError with a short tag. Ids 43 and 44 read an unsigned short and
	 * discard it, which keeps the stream aligned. Unlisted ids read nothing, so the next byte is
	 * taken as the next field id. dummy is not read.
	 */
	void decodeFieldChecked(PacketBuffer bytes, int ID, int dummy) {
		try {
			if (1 == ID) {
				// Opcode 1 carries two values, so defaultId and resizeX must be read in this order
				// to stay aligned with the stream.
				defaultId = bytes.readSmartMinusOne(-1348706954) * -1601315401;
				resizeX = bytes.readSmartMinusOne(-1451770326) * 237797369;
			} else if (ID == 2) {
				colorB = bytes.readSmartMinusOne(-2019080595) * 321156353;
			} else if (3 == ID) {
				ambient = bytes.readSmartMinusOne(-1279598432) * -1424082021;
			} else if (4 == ID) {
				colorC = bytes.readSmartMinusOne(-1458511174) * -1156767571;
			} else if (5 == ID) {
				colorD = bytes.readSmartMinusOne(-1711968462) * 1841739271;
			} else if (ID == 6) {
				offsetY = bytes.readSmartMinusOne(-1973337110) * -2042941363;
			} else if (ID == 7) {
				soundId = bytes.readSmartMinusOne(-1746234725) * 1124073721;
			} else if (8 == ID) {
				priority = bytes.readSmartMinusOne(-1424809330) * 1026467583;
			} else if (ID == 9) {
				colorA = bytes.readSmartMinusOne(-1904272949) * 156371745;
			} else if (26 == ID) {
				// Each byte is multiplied by 4 and narrowed to short before scaling. A byte of 200
				// gives 800, and the largest byte, 255, gives 1020, so the cast never changes the
				// value.
				offsetX = (short)(bytes.readUnsignedByte(-531855357) * 4) * -465079463;
				offsetZ = (short)(bytes.readUnsignedByte(-268529682) * 4) * 1790180847;
			} else if (ID == 27) {
				// Created on first use with one slot per entry of context.store.recolorFrom, so
				// its length is fixed by the first opcode 27 seen.
				if (modelIds == null)
					modelIds = new int[context.store.recolorFrom.length][];
				// A slot byte at or beyond the array length throws ArrayIndexOutOfBoundsException,
				// which the catch below wraps.
				int slot = bytes.readUnsignedByte(957452778);
				// A repeated opcode 27 for the same slot replaces that slot's six values.
				modelIds[slot] = new int[6];
				for (int i = 0; i < 6; i++)
					modelIds[slot][i] = bytes.readSignedShort(-1852664359);
			} else if (28 == ID) {
				int slot = bytes.readUnsignedByte(-748905580);
				// Here the byte is a count, not a slot. A count of 0 leaves an empty array.
				recolorIds = new int[slot];
				for (int i = 0; i < slot; i++) {
					recolorIds[i] = bytes.readUnsignedByte(591670075);
					// 255 marks an empty entry and is stored as -1.
					if (recolorIds[i] == 255)
						recolorIds[i] = -1;
				}
			} else if (29 == ID)
				animationIndex = bytes.readUnsignedByte(993845868) * -1365925689;
			else if (ID == 30)
				transform = bytes.readUnsignedShort(-1207314256) * -1512734653;
			else if (31 == ID)
				zOffset = bytes.readUnsignedByte(483414887) * 497054823;
			else if (ID == 32)
				lightAmount = bytes.readUnsignedShort(-1207314256) * -586088175;
			else if (ID == 33)
				shadow = bytes.readSignedShort(-1852664359) * -1240324275;
			else if (34 == ID)
				lightX = bytes.readUnsignedByte(546029079) * -2054592083;
			else if (35 == ID)
				lightZ = bytes.readUnsignedShort(-1207314256) * -676699285;
			else if (36 == ID)
				morphLevel = bytes.readSignedShort(-1852664359) * -923624011;
			else if (37 == ID)
				zoom = bytes.readUnsignedByte(415052326) * -1787474427;
			else if (38 == ID)
				contrast = bytes.readSmartMinusOne(-1444833580) * -458974963;
			else if (39 == ID)
				contentType = bytes.readSmartMinusOne(-1891447277) * -932088121;
			else if (40 == ID)
				scaleX = bytes.readSmartMinusOne(-1851348082) * 887827323;
			else if (41 == ID)
				brightness = bytes.readSmartMinusOne(-1306368546) * 1069537425;
			else if (ID == 42)
				scaleY = bytes.readSmartMinusOne(-1505719531) * -1736446029;
			else if (43 == ID)
				bytes.readUnsignedShort(-1207314256);
			else if (44 == ID)
				bytes.readUnsignedShort(-1207314256);
			else if (ID == 45)
				clipMask = bytes.readUnsignedShort(-1207314256) * -1410868859;
			else if (46 == ID) {
				light = bytes.readSmartMinusOne(-1171157789) * -130738415;
			} else if (47 == ID) {
				shadowColor = bytes.readSmartMinusOne(-1180058628) * 1872379405;
			} else if (ID == 48) {
				height = bytes.readSmartMinusOne(-1434586245) * 2016320481;
			} else if (ID == 49) {
				width = bytes.readSmartMinusOne(-1480701646) * -1213781395;
			} else if (50 == ID) {
				clipRotation = bytes.readSmartMinusOne(-1199377810) * -984202065;
			} else if (ID == 51) {
				mapIcon = bytes.readSmartMinusOne(-1642755446) * -1637747373;
			} else if (52 == ID) {
				// Replaces both parallel arrays with new ones sized by this count byte, then reads
				// that many pairs of a smart id and a weight byte.
				int slot = bytes.readUnsignedByte(1615566051);
				stackIds = new int[slot];
				variantCounts = new int[slot];
				for (int i = 0; i < slot; i++) {
					stackIds[i] = bytes.readSmartMinusOne(-2123092925);
					int weight = bytes.readUnsignedByte(117160575);
					variantCounts[i] = weight;
					// Because every weight is multiplied by the same constant, the scaled total
					// equals the sum of the weights times 1030995009, with int wraparound.
					variantCount += weight * 1030995009;
				}
			} else if (ID == 53)
				drawShadow = false;
			else if (54 == ID) {
				// Each byte is shifted left by 6, which multiplies it by 64, before scaling. A
				// byte of 3 becomes 192, and 255 becomes 16320.
				clipTime = (bytes.readUnsignedByte(-407610539) << 6) * -101088317;
				ambientSoundRange = (bytes.readUnsignedByte(-27103528) << 6) * 1262243655;
			} else if (55 == ID) {
				// Sized on first use the same way as opcode 27, and slot bytes past the length
				// throw in the same way.
				if (modelTypes == null)
					modelTypes = new int[context.store.recolorFrom.length];
				int slot = bytes.readUnsignedByte(-2011193667);
				modelTypes[slot] = bytes.readUnsignedShort(-1207314256);
			} else if (ID == 56) {
				// Same first-use sizing. Each written slot gets exactly three signed shorts.
				if (null == textureSets)
					textureSets = new int[context.store.recolorFrom.length][];
				int slot = bytes.readUnsignedByte(-1763224051);
				textureSets[slot] = new int[3];
				for (int i = 0; i < 3; i++)
					textureSets[slot][i] = bytes.readSignedShort(-1852664359);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "tc.d(" + ')');
		}
	}

	/**
	 * Collects distinct values into a fresh table through ValueType.addIfAbsent: defaultId, every
	 * stack id and the fields listed below. Returns the table's keys.
	 */
	public int[] encodeValues(byte dummy) {
		try {
			// A fresh table is made on each call, so repeated calls share no entries.
			PlayerState table = new PlayerState(16);
			// Each scaled field is multiplied by its read-back constant, so the table receives the
			// same values the other readers see, not the stored ones.
			ValueType.addIfAbsent(defaultId * 735612935, table, (byte)-3);
			int[] children;
			if (null != stackIds) {
				// stackIds are stored unscaled, so their values are added as they are.
				children = stackIds;
				for (int i = 0; i < children.length; i++) {
					int response = children[i];
					ValueType.addIfAbsent(response, table, (byte)0);
				}
			}
			ValueType.addIfAbsent(contrast * 1351540165, table, (byte)-73);
			ValueType.addIfAbsent(contentType * 770206455, table, (byte)-65);
			ValueType.addIfAbsent(718279241 * resizeX, table, (byte)-60);
			ValueType.addIfAbsent(-853673037 * scaleX, table, (byte)-41);
			ValueType.addIfAbsent(brightness * -1238439823, table, (byte)0);
			ValueType.addIfAbsent(-425306245 * scaleY, table, (byte)-31);
			ValueType.addIfAbsent(460556421 * offsetY, table, (byte)-102);
			ValueType.addIfAbsent(soundId * 1533329737, table, (byte)-78);
			ValueType.addIfAbsent(priority * 450910463, table, (byte)-82);
			ValueType.addIfAbsent(colorA * 1523923169, table, (byte)-64);
			ValueType.addIfAbsent(colorB * -1118532863, table, (byte)-121);
			ValueType.addIfAbsent(ambient * -2001292653, table, (byte)-104);
			ValueType.addIfAbsent(2120303397 * colorC, table, (byte)-60);
			ValueType.addIfAbsent(374134711 * colorD, table, (byte)-16);
			ValueType.addIfAbsent(light * -692405775, table, (byte)-53);
			ValueType.addIfAbsent(-1573437243 * shadowColor, table, (byte)-40);
			ValueType.addIfAbsent(1811605537 * height, table, (byte)-111);
			ValueType.addIfAbsent(width * -1780256923, table, (byte)-124);
			ValueType.addIfAbsent(-1822715313 * clipRotation, table, (byte)-69);
			ValueType.addIfAbsent(1521096411 * mapIcon, table, (byte)-96);

			// Sized from countNodes after every insertion is done. The loop below then fills the
			// array in the table's iteration order.
			children = new int[table.countNodes((short)-29047)];
			int i = 0;
			for (LinkedNode2 node : (Iterable<LinkedNode2>) table) {
				// Each node's long key is multiplied by a long constant, and the product is
				// narrowed to int, which keeps only its low 32 bits.
				children[i++] = (int)(node.key * 9213653822186543839L);
			}
			return children;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "tc.e(" + ')');
		}
	}

	/**
	 * Returns the cached models array itself, not a copy. The first call builds it from modelIds
	 * and later calls return the same array. Returns null while modelIds is null, and in that case
	 * caches nothing.
	 */
	public Matrix4[] loadModelsCopy() {
		if (null != models) {
			return models;
		}
		if (null == modelIds) {
			return null;
		}
		// One entry per slot of modelIds, so indexes line up with the slots written by opcode 27.
		models = new Matrix4[modelIds.length];
		for (int i = 0; i < modelIds.length; i++) {
			int tx = 0;
			int ty = 0;
			int tz = 0;
			int rx = 0;
			int ry = 0;
			int rz = 0;
			if (modelIds[i] != null) {
				tx = modelIds[i][0];
				ty = modelIds[i][1];
				tz = modelIds[i][2];
				// Rotation shorts are shifted left by 3, multiplying them by 8, before
				// TrigTable.indexToRadians converts them; a stored 256 becomes index 2048.
				rx = modelIds[i][3] << 3;
				ry = modelIds[i][4] << 3;
				rz = modelIds[i][5] << 3;
			}
			// A slot that is null or all zero leaves models[i] null rather than holding an
			// identity matrix, so callers must check each entry.
			if (0 != tx || ty != 0 || tz != 0 || rx != 0 || ry != 0 || rz != 0) {
				Matrix4 matrix = models[i] = new Matrix4();
				// Rotations run in the order Z, X, Y, and the translation is applied last; zero
				// angles are skipped. Rotations about different axes do not commute, so reordering
				// these calls changes the matrix.
				if (rz != 0) {
					matrix.rotate(0f, 0f, 1f, TrigTable.indexToRadians(rz));
				}
				if (rx != 0) {
					matrix.rotate(1f, 0f, 0f, TrigTable.indexToRadians(rx));
				}
				if (0 != ry) {
					matrix.rotate(0f, 1f, 0f, TrigTable.indexToRadians(ry));
				}
				matrix.translate(tx, ty, tz);
			}
		}
		return models;
	}

	/**
	 * Reads field ids until a 0 id and decodes each one through decodeFieldChecked. The 0 byte is
	 * consumed, which leaves the buffer just past it. A RuntimeException is wrapped again here
	 * with this method's tag. dummy is not read.
	 */
	void readAllFields(PacketBuffer bytes, byte dummy) {
		try {
			for (; ; ) {
				int ID = bytes.readUnsignedByte(-1271731730);
				if (0 == ID)
					break;
				decodeFieldChecked(bytes, ID, -2118537219);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "tc.p(" + ')');
		}
	}

	/**
	 * Sets the defaults. The scaled fields get raw constants in the same stored form the decoders
	 * write, so they read back through the same multipliers. zoom and clipMask also get constants,
	 * and the remaining byte- and short-based fields start at 0.
	 */
	ObjectDefinition4() {
		try {
			defaultId = 1601315401;
			// With stackIds null, the pickers return -1 unless defaultId reads back as something
			// other than -1.
			stackIds = null;
			variantCounts = null;
			variantCount = 0;
			contrast = 458974963;
			contentType = 932088121;
			resizeX = -237797369;
			scaleX = -887827323;
			brightness = -1069537425;
			scaleY = 1736446029;
			offsetY = 2042941363;
			soundId = -1124073721;
			priority = -1026467583;
			colorA = -156371745;
			colorB = -321156353;
			ambient = 1424082021;
			colorC = 1156767571;
			colorD = -1841739271;
			light = 130738415;
			shadowColor = -1872379405;
			height = -2016320481;
			width = 1213781395;
			clipRotation = 984202065;
			mapIcon = 1637747373;
			offsetX = 0;
			offsetZ = 0;
			clipTime = 0;
			ambientSoundRange = 0;
			animationIndex = 0;
			transform = 0;
			zOffset = 0;
			lightAmount = 0;
			shadow = 0;
			lightX = 0;
			lightZ = 0;
			morphLevel = 0;
			zoom = 1787474427;
			clipMask = 1410868859;
			drawShadow = true;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "tc.<init>(" + ')');
		}
	}

	/**
	 * Same id loop as readAllFields but without the outer wrap. The labelled break on case 0 is
	 * its only exit.
	 */
	void readFields(PacketBuffer bytes) {
this_label:
		for (; ; ) {
			int ID = bytes.readUnsignedByte(1650501825);
			switch (ID) {
				case 0:
					break this_label;
			}
			decodeFieldChecked(bytes, ID, -2076190937);
		}
	}

	/**
	 * Builds or returns the same cached array as loadModelsCopy. Whichever of the four builders
	 * runs first fills models, and the rest return that array.
	 */
	public Matrix4[] loadModels() {
		if (null != models) {
			return models;
		}
		if (null == modelIds) {
			return null;
		}
		models = new Matrix4[modelIds.length];
		for (int i = 0; i < modelIds.length; i++) {
			int tx = 0;
			int ty = 0;
			int tz = 0;
			int rx = 0;
			int ry = 0;
			int rz = 0;
			if (modelIds[i] != null) {
				tx = modelIds[i][0];
				ty = modelIds[i][1];
				tz = modelIds[i][2];
				rx = modelIds[i][3] << 3;
				ry = modelIds[i][4] << 3;
				rz = modelIds[i][5] << 3;
			}
			if (0 != tx || ty != 0 || tz != 0 || rx != 0 || ry != 0 || rz != 0) {
				Matrix4 matrix = models[i] = new Matrix4();
				if (rz != 0) {
					matrix.rotate(0f, 0f, 1f, TrigTable.indexToRadians(rz));
				}
				if (rx != 0) {
					matrix.rotate(1f, 0f, 0f, TrigTable.indexToRadians(rx));
				}
				if (0 != ry) {
					matrix.rotate(0f, 1f, 0f, TrigTable.indexToRadians(ry));
				}
				matrix.translate(tx, ty, tz);
			}
		}
		return models;
	}

	/**
	 * A third copy of the id loop. It still decodes through decodeFieldChecked, so failures inside
	 * a field are wrapped even though this loop adds no wrap of its own.
	 */
	void readFieldsOnly(PacketBuffer bytes) {
		for (; ; ) {
			int ID = bytes.readUnsignedByte(-131452554);
			if (0 == ID)
				break;
			decodeFieldChecked(bytes, ID, -499081011);
		}
	}

	/**
	 * Same cache and matrix building as loadModels, with any RuntimeException wrapped. dummy is
	 * not read.
	 */
	public Matrix4[] loadModelsForLevel(int dummy) {
		try {
			if (null != models) {
				return models;
			}
			if (null == modelIds) {
				return null;
			}
			models = new Matrix4[modelIds.length];
			for (int i = 0; i < modelIds.length; i++) {
				int tx = 0;
				int ty = 0;
				int tz = 0;
				int rx = 0;
				int ry = 0;
				int rz = 0;
				if (modelIds[i] != null) {
					tx = modelIds[i][0];
					ty = modelIds[i][1];
					tz = modelIds[i][2];
					rx = modelIds[i][3] << 3;
					ry = modelIds[i][4] << 3;
					rz = modelIds[i][5] << 3;
				}
				if (0 != tx || ty != 0 || tz != 0 || rx != 0 || ry != 0 || rz != 0) {
					Matrix4 matrix = models[i] = new Matrix4();
					if (rz != 0) {
						matrix.rotate(0f, 0f, 1f, TrigTable.indexToRadians(rz));
					}
					if (rx != 0) {
						matrix.rotate(1f, 0f, 0f, TrigTable.indexToRadians(rx));
					}
					if (0 != ry) {
						matrix.rotate(0f, 1f, 0f, TrigTable.indexToRadians(ry));
					}
					matrix.translate(tx, ty, tz);
				}
			}
			return models;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "tc.q(" + ')');
		}
	}

	/**
	 * Same opcode table as decodeFieldChecked, with identical payload sizes and multipliers, but
	 * failures such as a bad slot or a null context propagate unwrapped. Keep every copy of the
	 * table in step when a payload changes; otherwise streams decoded by different callers fall
	 * out of alignment.
	 */
	void decodeField(PacketBuffer bytes, int ID) {
		if (1 == ID) {
			defaultId = bytes.readSmartMinusOne(-1905092859) * -1601315401;
			resizeX = bytes.readSmartMinusOne(-1608164572) * 237797369;
		} else if (ID == 2) {
			colorB = bytes.readSmartMinusOne(-1914744560) * 321156353;
		} else if (3 == ID) {
			ambient = bytes.readSmartMinusOne(-1567907897) * -1424082021;
		} else if (4 == ID) {
			colorC = bytes.readSmartMinusOne(-1697559368) * -1156767571;
		} else if (5 == ID) {
			colorD = bytes.readSmartMinusOne(-1472698366) * 1841739271;
		} else if (ID == 6) {
			offsetY = bytes.readSmartMinusOne(-2105517857) * -2042941363;
		} else if (ID == 7) {
			soundId = bytes.readSmartMinusOne(-1729709837) * 1124073721;
		} else if (8 == ID) {
			priority = bytes.readSmartMinusOne(-2012889131) * 1026467583;
		} else if (ID == 9) {
			colorA = bytes.readSmartMinusOne(-1507177109) * 156371745;
		} else if (26 == ID) {
			offsetX = (short)(bytes.readUnsignedByte(-913224718) * 4) * -465079463;
			offsetZ = (short)(bytes.readUnsignedByte(-713948160) * 4) * 1790180847;
		} else if (ID == 27) {
			if (modelIds == null)
				modelIds = new int[context.store.recolorFrom.length][];
			// The slot must be below context.store.recolorFrom.length, otherwise the array store
			// throws.
			int slot = bytes.readUnsignedByte(1800726875);
			modelIds[slot] = new int[6];
			for (int i = 0; i < 6; i++)
				modelIds[slot][i] = bytes.readSignedShort(-1852664359);
		} else if (28 == ID) {
			int slot = bytes.readUnsignedByte(-446563787);
			recolorIds = new int[slot];
			for (int i = 0; i < slot; i++) {
				recolorIds[i] = bytes.readUnsignedByte(-1071890676);
				if (recolorIds[i] == 255)
					recolorIds[i] = -1;
			}
		} else if (29 == ID)
			animationIndex = bytes.readUnsignedByte(1239073619) * -1365925689;
		else if (ID == 30)
			transform = bytes.readUnsignedShort(-1207314256) * -1512734653;
		else if (31 == ID)
			zOffset = bytes.readUnsignedByte(437096370) * 497054823;
		else if (ID == 32)
			lightAmount = bytes.readUnsignedShort(-1207314256) * -586088175;
		else if (ID == 33)
			shadow = bytes.readSignedShort(-1852664359) * -1240324275;
		else if (34 == ID)
			lightX = bytes.readUnsignedByte(-725718184) * -2054592083;
		else if (35 == ID)
			lightZ = bytes.readUnsignedShort(-1207314256) * -676699285;
		else if (36 == ID)
			morphLevel = bytes.readSignedShort(-1852664359) * -923624011;
		else if (37 == ID)
			zoom = bytes.readUnsignedByte(-2049068255) * -1787474427;
		else if (38 == ID)
			contrast = bytes.readSmartMinusOne(-2097452111) * -458974963;
		else if (39 == ID)
			contentType = bytes.readSmartMinusOne(-1413947892) * -932088121;
		else if (40 == ID)
			scaleX = bytes.readSmartMinusOne(-1452194557) * 887827323;
		else if (41 == ID)
			brightness = bytes.readSmartMinusOne(-1361138173) * 1069537425;
		else if (ID == 42)
			scaleY = bytes.readSmartMinusOne(-1704140874) * -1736446029;
		else if (43 == ID)
			bytes.readUnsignedShort(-1207314256);
		else if (44 == ID)
			bytes.readUnsignedShort(-1207314256);
		else if (ID == 45)
			clipMask = bytes.readUnsignedShort(-1207314256) * -1410868859;
		else if (46 == ID) {
			light = bytes.readSmartMinusOne(-1204338526) * -130738415;
		} else if (47 == ID) {
			shadowColor = bytes.readSmartMinusOne(-1196532015) * 1872379405;
		} else if (ID == 48) {
			height = bytes.readSmartMinusOne(-1299304147) * 2016320481;
		} else if (ID == 49) {
			width = bytes.readSmartMinusOne(-1624372705) * -1213781395;
		} else if (50 == ID) {
			clipRotation = bytes.readSmartMinusOne(-1497597113) * -984202065;
		} else if (ID == 51) {
			mapIcon = bytes.readSmartMinusOne(-1362851728) * -1637747373;
		} else if (52 == ID) {
			// Opcode 52 replaces stackIds and variantCounts here too, and adds each weight to
			// variantCount in scaled form.
			int slot = bytes.readUnsignedByte(832423444);
			stackIds = new int[slot];
			variantCounts = new int[slot];
			for (int i = 0; i < slot; i++) {
				stackIds[i] = bytes.readSmartMinusOne(-1740741346);
				int weight = bytes.readUnsignedByte(253730792);
				variantCounts[i] = weight;
				variantCount += weight * 1030995009;
			}
		} else if (ID == 53)
			drawShadow = false;
		else if (54 == ID) {
			clipTime = (bytes.readUnsignedByte(-608732363) << 6) * -101088317;
			ambientSoundRange = (bytes.readUnsignedByte(1649999324) << 6) * 1262243655;
		} else if (55 == ID) {
			if (modelTypes == null)
				modelTypes = new int[context.store.recolorFrom.length];
			int slot = bytes.readUnsignedByte(-1675508898);
			modelTypes[slot] = bytes.readUnsignedShort(-1207314256);
		} else if (ID == 56) {
			if (null == textureSets)
				textureSets = new int[context.store.recolorFrom.length][];
			int slot = bytes.readUnsignedByte(1401115053);
			textureSets[slot] = new int[3];
			for (int i = 0; i < 3; i++)
				textureSets[slot][i] = bytes.readSignedShort(-1852664359);
		}
	}

	/**
	 * A further identical copy of the opcode table, with no wrapping. Every case reads the same
	 * number of bytes as in decodeField.
	 */
	void decodeFieldCompact(PacketBuffer bytes, int ID) {
		if (1 == ID) {
			defaultId = bytes.readSmartMinusOne(-1332347492) * -1601315401;
			resizeX = bytes.readSmartMinusOne(-1813598885) * 237797369;
		} else if (ID == 2) {
			colorB = bytes.readSmartMinusOne(-1229595603) * 321156353;
		} else if (3 == ID) {
			ambient = bytes.readSmartMinusOne(-2085660101) * -1424082021;
		} else if (4 == ID) {
			colorC = bytes.readSmartMinusOne(-1799768144) * -1156767571;
		} else if (5 == ID) {
			colorD = bytes.readSmartMinusOne(-1259932350) * 1841739271;
		} else if (ID == 6) {
			offsetY = bytes.readSmartMinusOne(-1945421008) * -2042941363;
		} else if (ID == 7) {
			soundId = bytes.readSmartMinusOne(-1240758385) * 1124073721;
		} else if (8 == ID) {
			priority = bytes.readSmartMinusOne(-1691874434) * 1026467583;
		} else if (ID == 9) {
			colorA = bytes.readSmartMinusOne(-2112087006) * 156371745;
		} else if (26 == ID) {
			offsetX = (short)(bytes.readUnsignedByte(1450763823) * 4) * -465079463;
			offsetZ = (short)(bytes.readUnsignedByte(680153461) * 4) * 1790180847;
		} else if (ID == 27) {
			if (modelIds == null)
				modelIds = new int[context.store.recolorFrom.length][];
			int slot = bytes.readUnsignedByte(2080213342);
			modelIds[slot] = new int[6];
			for (int i = 0; i < 6; i++)
				modelIds[slot][i] = bytes.readSignedShort(-1852664359);
		} else if (28 == ID) {
			int slot = bytes.readUnsignedByte(-439291325);
			recolorIds = new int[slot];
			for (int i = 0; i < slot; i++) {
				recolorIds[i] = bytes.readUnsignedByte(-156311364);
				if (recolorIds[i] == 255)
					recolorIds[i] = -1;
			}
		} else if (29 == ID)
			animationIndex = bytes.readUnsignedByte(131055282) * -1365925689;
		else if (ID == 30)
			transform = bytes.readUnsignedShort(-1207314256) * -1512734653;
		else if (31 == ID)
			zOffset = bytes.readUnsignedByte(815648592) * 497054823;
		else if (ID == 32)
			lightAmount = bytes.readUnsignedShort(-1207314256) * -586088175;
		else if (ID == 33)
			shadow = bytes.readSignedShort(-1852664359) * -1240324275;
		else if (34 == ID)
			lightX = bytes.readUnsignedByte(1769473655) * -2054592083;
		else if (35 == ID)
			lightZ = bytes.readUnsignedShort(-1207314256) * -676699285;
		else if (36 == ID)
			morphLevel = bytes.readSignedShort(-1852664359) * -923624011;
		else if (37 == ID)
			zoom = bytes.readUnsignedByte(-2005464737) * -1787474427;
		else if (38 == ID)
			contrast = bytes.readSmartMinusOne(-1473956166) * -458974963;
		else if (39 == ID)
			contentType = bytes.readSmartMinusOne(-1223035420) * -932088121;
		else if (40 == ID)
			scaleX = bytes.readSmartMinusOne(-1746201348) * 887827323;
		else if (41 == ID)
			brightness = bytes.readSmartMinusOne(-1191770024) * 1069537425;
		else if (ID == 42)
			scaleY = bytes.readSmartMinusOne(-1543857068) * -1736446029;
		else if (43 == ID)
			bytes.readUnsignedShort(-1207314256);
		else if (44 == ID)
			bytes.readUnsignedShort(-1207314256);
		else if (ID == 45)
			clipMask = bytes.readUnsignedShort(-1207314256) * -1410868859;
		else if (46 == ID) {
			light = bytes.readSmartMinusOne(-1273352018) * -130738415;
		} else if (47 == ID) {
			shadowColor = bytes.readSmartMinusOne(-1327546334) * 1872379405;
		} else if (ID == 48) {
			height = bytes.readSmartMinusOne(-1345255831) * 2016320481;
		} else if (ID == 49) {
			width = bytes.readSmartMinusOne(-1269024851) * -1213781395;
		} else if (50 == ID) {
			clipRotation = bytes.readSmartMinusOne(-1530471268) * -984202065;
		} else if (ID == 51) {
			mapIcon = bytes.readSmartMinusOne(-1618170500) * -1637747373;
		} else if (52 == ID) {
			int slot = bytes.readUnsignedByte(2083550959);
			stackIds = new int[slot];
			variantCounts = new int[slot];
			for (int i = 0; i < slot; i++) {
				stackIds[i] = bytes.readSmartMinusOne(-1479754885);
				int weight = bytes.readUnsignedByte(-1676458110);
				variantCounts[i] = weight;
				variantCount += weight * 1030995009;
			}
		} else if (ID == 53)
			drawShadow = false;
		else if (54 == ID) {
			clipTime = (bytes.readUnsignedByte(-453464915) << 6) * -101088317;
			ambientSoundRange = (bytes.readUnsignedByte(-172123474) << 6) * 1262243655;
		} else if (55 == ID) {
			if (modelTypes == null)
				modelTypes = new int[context.store.recolorFrom.length];
			int slot = bytes.readUnsignedByte(327831058);
			modelTypes[slot] = bytes.readUnsignedShort(-1207314256);
		} else if (ID == 56) {
			if (null == textureSets)
				textureSets = new int[context.store.recolorFrom.length][];
			int slot = bytes.readUnsignedByte(-1982795442);
			textureSets[slot] = new int[3];
			for (int i = 0; i < 3; i++)
				textureSets[slot][i] = bytes.readSignedShort(-1852664359);
		}
	}

	/**
	 * Returns defaultId's read-back value when it is not -1. Otherwise it picks from stackIds by
	 * weight, and returns -1 when stackIds is null.
	 */
	public int randomId() {
		if (defaultId * 735612935 != -1) {
			return defaultId * 735612935;
		} else if (null != stackIds) {
			// Math.random() times the read-back variantCount, truncated toward zero, so idIndex
			// falls from 0 up to, but not including, that total.
			int idIndex = (int)(Math.random() * (1882608577 * variantCount));
			int i;
			// Subtracts each weight in turn until idIndex falls below the current one. With
			// weights {3, 1} and idIndex 3, entry 0 is skipped, leaving 0, which is below 1, so
			// stackIds[1] is returned. idIndex must stay below the sum of variantCounts for the
			// walk to stay inside the array.
			for (i = 0; idIndex >= variantCounts[i]; idIndex -= variantCounts[i++]);
			return stackIds[i];
		} else
			return -1;
	}

	/**
	 * Same pick as randomId, including the -1 result when neither defaultId nor stackIds is set.
	 */
	public int randomIdOrDefault() {
		if (defaultId * 735612935 != -1) {
			return defaultId * 735612935;
		} else if (null != stackIds) {
			int idIndex = (int)(Math.random() * (1882608577 * variantCount));
			int i;
			for (i = 0; idIndex >= variantCounts[i]; idIndex -= variantCounts[i++]);
			return stackIds[i];
		} else
			return -1;
	}

	/**
	 * Tests ID against defaultId's read-back value, then against each stackIds entry. -1 is
	 * rejected first, so it never matches, even when defaultId reads back as -1.
	 */
	public boolean hasId(int ID) {
		boolean hits = false;
		if (-1 == ID)
			return false;
		else if (ID == 735612935 * defaultId)
			return true;
		else {
			if (stackIds != null)
				for (int j = 0; j < stackIds.length; j++)
					if (stackIds[j] == ID)
						return true;
			// hits is never changed, so reaching this line always returns false.
			return hits;
		}
	}

	/**
	 * Same test as hasId, step for step.
	 */
	public boolean containsId(int ID) {
		boolean hits = false;
		if (-1 == ID)
			return false;
		else if (ID == 735612935 * defaultId)
			return true;
		else {
			if (stackIds != null)
				for (int j = 0; j < stackIds.length; j++)
					if (stackIds[j] == ID)
						return true;
			return hits;
		}
	}

	/**
	 * Same test again; hasId, containsId, matchesId and containsIdChecked give the same answer for
	 * the same ID.
	 */
	public boolean matchesId(int ID) {
		boolean hits = false;
		if (-1 == ID)
			return false;
		else if (ID == 735612935 * defaultId)
			return true;
		else {
			if (stackIds != null)
				for (int j = 0; j < stackIds.length; j++)
					if (stackIds[j] == ID)
						return true;
			return hits;
		}
	}

	/**
	 * Same membership test, with any RuntimeException wrapped. dummy is not read.
	 */
	public boolean containsIdChecked(int ID, byte dummy) {
		try {
			boolean hits = false;
			if (-1 == ID)
				return false;
			else if (ID == 735612935 * defaultId)
				return true;
			else {
				if (stackIds != null)
					for (int j = 0; j < stackIds.length; j++)
						if (stackIds[j] == ID)
							return true;
				return hits;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "tc.i(" + ')');
		}
	}

	/**
	 * Another builder for the shared models cache, identical to loadModels.
	 */
	public Matrix4[] loadModelsAlt() {
		if (null != models) {
			return models;
		}
		if (null == modelIds) {
			return null;
		}
		models = new Matrix4[modelIds.length];
		for (int i = 0; i < modelIds.length; i++) {
			int tx = 0;
			int ty = 0;
			int tz = 0;
			int rx = 0;
			int ry = 0;
			int rz = 0;
			if (modelIds[i] != null) {
				tx = modelIds[i][0];
				ty = modelIds[i][1];
				tz = modelIds[i][2];
				rx = modelIds[i][3] << 3;
				ry = modelIds[i][4] << 3;
				rz = modelIds[i][5] << 3;
			}
			if (0 != tx || ty != 0 || tz != 0 || rx != 0 || ry != 0 || rz != 0) {
				Matrix4 matrix = models[i] = new Matrix4();
				if (rz != 0) {
					matrix.rotate(0f, 0f, 1f, TrigTable.indexToRadians(rz));
				}
				if (rx != 0) {
					matrix.rotate(1f, 0f, 0f, TrigTable.indexToRadians(rx));
				}
				if (0 != ry) {
					matrix.rotate(0f, 1f, 0f, TrigTable.indexToRadians(ry));
				}
				matrix.translate(tx, ty, tz);
			}
		}
		return models;
	}

	/**
	 * Same weighted pick as randomId, with any RuntimeException wrapped through ErrorWrapper.
	 * dummy is not read.
	 */
	public int pickIdChecked(short dummy) {
		try {
			if (defaultId * 735612935 != -1) {
				return defaultId * 735612935;
			} else if (null != stackIds) {
				int idIndex = (int)(Math.random() * (1882608577 * variantCount));
				int i;
				for (i = 0; idIndex >= variantCounts[i]; idIndex -= variantCounts[i++]);
				return stackIds[i];
			} else
				return -1;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "tc.a(" + ')');
		}
	}

	/**
	 * Same collection as encodeValues but without wrapping. The byte arguments passed to
	 * addIfAbsent differ between calls, while the values added and their order match.
	 */
	public int[] encodeValuesPlain() {
		PlayerState table = new PlayerState(16);
		ValueType.addIfAbsent(defaultId * 735612935, table, (byte)-117);
		int[] children;
		if (null != stackIds) {
			children = stackIds;
			for (int i = 0; i < children.length; i++) {
				int response = children[i];
				ValueType.addIfAbsent(response, table, (byte)-73);
			}
		}
		ValueType.addIfAbsent(contrast * 1351540165, table, (byte)-23);
		ValueType.addIfAbsent(contentType * 770206455, table, (byte)-61);
		ValueType.addIfAbsent(718279241 * resizeX, table, (byte)-15);
		ValueType.addIfAbsent(-853673037 * scaleX, table, (byte)-68);
		ValueType.addIfAbsent(brightness * -1238439823, table, (byte)-55);
		ValueType.addIfAbsent(-425306245 * scaleY, table, (byte)-39);
		ValueType.addIfAbsent(460556421 * offsetY, table, (byte)-59);
		ValueType.addIfAbsent(soundId * 1533329737, table, (byte)-97);
		ValueType.addIfAbsent(priority * 450910463, table, (byte)-20);
		ValueType.addIfAbsent(colorA * 1523923169, table, (byte)-13);
		ValueType.addIfAbsent(colorB * -1118532863, table, (byte)-89);
		ValueType.addIfAbsent(ambient * -2001292653, table, (byte)-51);
		ValueType.addIfAbsent(2120303397 * colorC, table, (byte)-114);
		ValueType.addIfAbsent(374134711 * colorD, table, (byte)-25);
		ValueType.addIfAbsent(light * -692405775, table, (byte)-23);
		ValueType.addIfAbsent(-1573437243 * shadowColor, table, (byte)-15);
		ValueType.addIfAbsent(1811605537 * height, table, (byte)-68);
		ValueType.addIfAbsent(width * -1780256923, table, (byte)-83);
		ValueType.addIfAbsent(-1822715313 * clipRotation, table, (byte)-115);
		ValueType.addIfAbsent(1521096411 * mapIcon, table, (byte)-83);

		children = new int[table.countNodes((short)-11272)];
		int i = 0;
		for (LinkedNode2 node : (Iterable<LinkedNode2>) table) {
			children[i++] = (int)(node.key * 9213653822186543839L);
		}
		return children;
	}

	/**
	 * Inserts a new empty LinkedNode2 keyed by id into ht, unless id is -1 or findEntry already
	 * returns an entry for it. A repeated id is therefore not inserted again, as long as findEntry
	 * sees earlier insertions.
	 */
	static final void ensureEntry(int id, PlayerState ht) {
		if (id == -1) {
			return;
		} else if (null != ht.findEntry(id)) {
			return;
		} else {
			LinkedNode2 pair = new LinkedNode2();
			ht.insertNode(pair, id);
		}
	}

	/**
	 * Identical to ensureEntry.
	 */
	static final void ensureEntryCopy(int id, PlayerState ht) {
		if (id == -1) {
			return;
		} else if (null != ht.findEntry(id)) {
			return;
		} else {
			LinkedNode2 pair = new LinkedNode2();
			ht.insertNode(pair, id);
		}
	}

	/**
	 * Computes PacketBuffer.crc32 over data from offset 0 for size bytes; size must not exceed
	 * data.length.
	 */
	public static int checksum(byte[] data, int size, byte dummy) {
		try {
			// The offset is fixed at 0, so only a prefix of data starting at its first byte can be
			// checksummed. dummy is not read.
			return PacketBuffer.crc32(data, 0, size);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "tc.d(" + ')');
		}
	}

}
