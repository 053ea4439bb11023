/*
 * Wraps a RandomAccessFile so that writes stop at a fixed maximum length, and keeps its own
 * running position that is updated on every seek, read and write. The position only changes after
 * the underlying call returns without an exception. The file also holds two static routines that
 * work on the same game client state. readNpcUpdates walks the pending update list and decodes one
 * variable-length block per entity from the shared packet buffer. updateSpriteEffects creates,
 * moves and releases an area object's primary and secondary sprites from the shared pool on each
 * tick.
 */
package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Random access file that refuses to write past a maximum length.
 * The limit and position are stored multiplied by constants.
 */
public final class LimitedRandomAccessFile {
	
	/**
	 * Maximum length, fixed once in the constructor; a requested maxLength of -1 becomes
	 * Long.MAX_VALUE before it is stored here.
	 */
	final long limit;
	/**
	 * Mirrors the file pointer. Seeks overwrite it, and successful reads and writes add their byte
	 * counts to it.
	 */
	long position;
	/**
	 * Set to null by every close method, so each of them is a no-op on a second call, while any
	 * read, write or seek after closing reaches a null reference.
	 */
	RandomAccessFile file;
	
	
	/**
	 * Asks the underlying file directly rather than the tracked position, so it reflects bytes
	 * written through any path.
	 */
	public final long length() throws IOException {
		return file.length();
	}

	/**
	 * The tracked position is assigned only after seek returns, so if seek throws an IOException
	 * the previous position is kept.
	 */
	final void seekTo(long offset) throws IOException {
		try {
			file.seek(offset);
			position = offset * -311482045034869039l;
		} catch (RuntimeException runtimeexception) {
			// Runtime exceptions are rethrown through ErrorWrapper with a fixed tag string, while
			// IOExceptions pass through unchanged.
			throw ErrorWrapper.wrapError(runtimeexception, ((((("yf.p(" + ')'))))));
		}

	}

	/**
	 * Compares the current position plus length with the limit, both read back through their
	 * constants. With position 90 and limit 100, a length of 10 gives 100 and is written, but a
	 * length of 11 gives 101 and takes the overflow branch.
	 */
	public final void writeBounded(byte[] buffer, int offset, int length, int unused)
			throws IOException {
		try {
			if (position * 8666425441017940529l + length <= limit * -3102583769701310181l) {
				file.write(buffer, offset, length);
				position += length * -311482045034869039l;
			} else {
				// On overflow nothing from the buffer is written; a single byte is written at the
				// limit offset and an EOFException is thrown.
				file.seek(limit * -3102583769701310181l);
				file.write(1);
				throw new EOFException();
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, ((((("yf.d(" + ')'))))));
		}

	}

	/**
	 * Identical in effect to close, release and closeStream, except that runtime exceptions are
	 * wrapped. The argument is ignored.
	 */
	public final void closeFile(int unused) throws IOException {
		try {
			if (null != file) {
				file.close();
				file = null;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, ((((("yf.a(" + ')'))))));
		}

	}
	
	/**
	 * Same result as length(), with runtime exceptions wrapped.
	 */
	public final long getLengthChecked(int unused) throws IOException {
		try {
			return file.length();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, ((((("yf.i(" + ')'))))));
		}
	}
	

	/**
	 * RandomAccessFile.read returns -1 at end of file and may return fewer bytes than requested.
	 * Only a positive count moves the tracked position, so a read at end of file leaves it
	 * unchanged.
	 */
	public final int readAdvance(byte[] buffer, int offset, int length) throws IOException {
		int read = file.read(buffer, offset, length);
		if (read > 0)
			position += read * -311482045034869039l;
		return read;
	}

	/**
	 * If an existing file is already longer than maxLength, it is deleted before opening. A write
	 * mode then opens it as a new empty file.
	 */
	public  LimitedRandomAccessFile(File file, String mode, long maxLength) throws IOException {
		try {
			if (maxLength == -1) {
				maxLength = Long.MAX_VALUE;
			}
			if (file.length() > maxLength)
				file.delete();
			this.file = new RandomAccessFile(file, mode);
			limit = -1371009132509736685L * maxLength;
			position = 0;
			// Reads the first byte and, unless the mode is read-only, writes the same byte back at
			// offset 0, so the content is unchanged. In "r" mode a write would throw, so it is
			// skipped, and an empty file returns -1 and is left alone.
			int read = this.file.read();
			if (read != -1 && !mode.equals("r")) {
				this.file.seek(0);
				this.file.write(read);
			}
			// Restores the pointer to 0 after the probe so that it matches the position of 0
			// stored above.
			this.file.seek(0);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, ((((("yf.<init>(" + ')'))))));
		}

	}
	
	/**
	 * Prints an empty line and then delegates to closeFile, so it does nothing when the file is
	 * already closed.
	 */
	void closeIfOpen() throws Throwable {
		if (file != null) {
			System.out.println("");
			closeFile(591186058);
		}
	}
	
	/**
	 * Same logic as readAdvance and read, except that runtime exceptions are wrapped.
	 */
	public final int readChecked(byte[] buffer, int offset, int length, byte unused) throws IOException {
		try {
			int read = file.read(buffer, offset, length);
			if (read > 0) {
				position += read * -311482045034869039l;
			}

			return read;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, ((((("yf.q(" + ')'))))));
		}

	}

	/**
	 * Same bound check and overflow behaviour as writeBounded, but runtime exceptions propagate
	 * unwrapped.
	 */
	public final void writeAdvance(byte[] buffer, int offset, int length) throws IOException {
		if (position * 8666425441017940529l + length <= limit * -3102583769701310181l) {
			file.write(buffer, offset, length);
			position += length * -311482045034869039l;
		} else {
			file.seek(limit * -3102583769701310181l);
			file.write(1);
			throw new EOFException();
		}
	}

	public final void close() throws IOException {
		if (null != file) {
			file.close();
			file = null;
		}
	}
	
	public final void release() throws IOException {
		if (null != file) {
			file.close();
			file = null;
		}
	}

	public final void closeStream() throws IOException {
		if (null != file) {
			file.close();
			file = null;
		}
	}

	/**
	 * Closes a file that is still open when the object is collected, using the same path as
	 * closeIfOpen.
	 */
	@Override
	protected void finalize() throws Throwable {
		try {
			if (file != null) {
				System.out.println("");
				closeFile(-205427285);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, ((((("yf.finalize(" + ')'))))));
		}
	}	
	
	/**
	 * Same as seekTo without the exception wrapping.
	 */
	final void seekUnchecked(long offset) throws IOException {
		file.seek(offset);
		position = offset * -311482045034869039l;
	}

	public final int read(byte[] buffer, int offset, int length) throws IOException {
		int read = file.read(buffer, offset, length);
		if (read > 0)
			position += read * -311482045034869039l;
		return read;
	}
	
	/**
	 * Reads one update block per index in client.updateIndices. Fields are read strictly in the
	 * order of the flag checks below, so reordering any block misaligns every later read.
	 */
	static final void readNpcUpdates(int unused) {
		// Every block below reads directly from one shared buffer cursor. A block that reads too
		// few or too many bytes, or in another order, shifts every later field and every later
		// entity.
		try  {
			BitBuffer packetBuffer = client.connection.packetBuffer;

			// The stored update count is multiplied back by its constant on each loop test, and
			// each index is looked up in client.actorList.
			for (int entityUpdateIdx = 0; entityUpdateIdx < client.updateCount * 1101354535; entityUpdateIdx++) {

				int entityIndex = client.updateIndices[entityUpdateIdx]; //Actor Index

				NpcEntity entity = ((NpcEntity) ((ObjectHolder) client.actorList.findEntry(entityIndex)).value);

				packetBuffer.readUnsignedShort(-1207314256);
				// The first mask byte holds bits 0 to 7. Each extension bit pulls in one more byte
				// at a higher shift.
				int updateMask = packetBuffer.readUnsignedByte(333015447);

				// further flag bytes follow when the extension bits are set
				if (0 != (updateMask & 2)) {
					// Bit 2 of the first byte announces a second byte at bits 8 to 15. For
					// example, bytes 0x02 and then 0x01 give a mask of 0x0102, which sets 0x100
					// and so reads a third byte.
					updateMask += packetBuffer.readUnsignedByte(-892519998) << 8;
				}

				if (0 != (updateMask & 0x100)) {
					updateMask += packetBuffer.readUnsignedByte(-1658379423) << 16;
				}

				if ((updateMask & 0x100000) != 0) {
					updateMask += packetBuffer.readUnsignedByte(1590207053) << 24;
				}

				// Tint block: hue, saturation, lightness and amount, then start and end times read
				// as offsets from client.cycle.
				if (0 != (updateMask & 0x2000000)) {
					entity.tintHue = packetBuffer.readSignedByte(-497912182);
					entity.tintSaturation = packetBuffer.readNegatedByte((byte) -1);
					entity.tintLightness = packetBuffer.readNegatedByte((byte) -1);
					entity.tintAmount = (byte) packetBuffer.readUnsignedByteNeg((byte) 105);
					entity.tintStart = (client.cycle + packetBuffer.readUnsignedShort(-1207314256)) * 373664039;
					entity.tintEnd = (client.cycle + packetBuffer.readUnsignedShortAddLE(-529317699)) * -331617241;
				}

				if ((updateMask & 0x20000) != 0) {

					int[] targetSlot = new int[8];
					short[] targetOp = new short[8];
					
					// Each of the low 8 bits says whether that slot carries data. For example, a
					// mask of 0x05 reads an id and op for slots 0 and 2, and the other six slots
					// get -1.
					int slotMask = packetBuffer.readUnsignedByteC(544438208);
					
					for (int slot = 0; slot < 8; slot++) {
						if ((slotMask & 1 << slot) != 0) {
							targetSlot[slot] = packetBuffer.readLargeId(-1313272780);
							targetOp[slot] = (short) packetBuffer.readShortLE(1254981784);
						} else {
							targetSlot[slot] = -1;
							targetOp[slot] = -1;
						}
					}
					entity.interactionTarget = new ItemSlots(targetSlot, targetOp);
				}

				// Array sizes come from the entity's current definition, so the sender and
				// receiver must agree on its conditionIds, recolorFrom and retextureFrom lengths.
				if (0 != (updateMask & 0x80000)) {
					int defModel = entity.definition.conditionIds.length;
					int colorChange = 0;
					if (entity.definition.recolorFrom != null) {
						colorChange = entity.definition.recolorFrom.length;
					}
					int textureChange = 0;
					if (entity.definition.retextureFrom != null) {
						textureChange = entity.definition.retextureFrom.length;
					}
					int transformationData = packetBuffer.readUnsignedByte(-1905146854);

					// When bit 1 is set, nothing more is read for this block. Bits 2, 4 and 8 then
					// each control one optional array.
					if (1 != (transformationData & 1)) {
						packetBuffer.position += 885645782;
						int[] models = null;
						if (2 == (transformationData & 2)) {
							models = new int[defModel];

							for (int slotIndex = 0; slotIndex < defModel; slotIndex++) {
								models[slotIndex] = packetBuffer.readLargeId(-1197664399);
							}
						}
					
						short[] slot1 = null;
						if ((transformationData & 4) == 4) {
							slot1 = new short[colorChange];
							for (int slotIndex = 0; slotIndex < colorChange; slotIndex++) {
								slot1[slotIndex] = (short) packetBuffer.readUnsignedShortAddLE(-1903251396);
							}
						}
						
						short[] slot2 = null;
						if ((transformationData & 8) == 8) {
							slot2 = new short[textureChange];
							for (int slotIndex = 0; slotIndex < textureChange;slotIndex++) {
								slot2[slotIndex] = (short) packetBuffer.readUnsignedShortAdd(1851265438);
							}
						}
						
						long modelID = (NpcEntity.staticTickCounter += 1132912265) * 796653497 - 1;
						new ModelCopy(modelID, models, null, (int[][]) null, (int[][]) null, slot1,slot2);
					}
				}

				if ((updateMask & 0x800) != 0) {
					int defModel = entity.definition.modelIds.length;
					int colorChange = 0;
					if (null != entity.definition.recolorFrom) {
						colorChange = entity.definition.recolorFrom.length;
					}
					int textureChange = 0;
					if (null != entity.definition.retextureFrom) {
						textureChange = entity.definition.retextureFrom.length;
					}
					// When bit 1 is set, speechHandler is cleared and no further bytes are read.
					// Otherwise bits 2, 4 and 8 select the model, recolor and retexture arrays,
					// and bit 0x10 adds per-model scale and outline data.
					int npcFlags = packetBuffer.readUnsignedByteNeg((byte) 34);
					if ((npcFlags & 1) == 1) {
						entity.speechHandler = null;
					} else {
						packetBuffer.position += 885645782;
						int[] models = null;
						float[] scales = null;
						int[][] outlinecolor = (int[][]) null;
						int[][] outlineintensity = (int[][]) null;
						if (2 == (npcFlags & 2)) {
							models = new int[defModel];
							if ((npcFlags & 0x10) == 16) {
								scales = new float[defModel];
								outlinecolor = new int[defModel][3];
								outlineintensity = new int[defModel][3];
							}

							for (int dataCount = 0; dataCount < defModel; dataCount++) {
								models[dataCount] = packetBuffer.readLargeId(-2109013080);
								// Scale and the two 3-value outline arrays are present only for
								// models whose id is not -1, so the byte count depends on the
								// model ids just read.
								if (16 == (npcFlags & 0x10) && models[dataCount] != -1) {
									scales[dataCount] = packetBuffer.readFloat(-1082870668);
									for (int i = 0; i < 3; i++) {
										outlinecolor[dataCount][i] = packetBuffer.readByteComplementSigned((byte) -62);
									}
									for (int i = 0; i < 3; i++) {
										outlineintensity[dataCount][i] = packetBuffer.readByteComplementSigned((byte) -9);
									}
								}
							}
						}

						short[] slot1 = null;
						if ((npcFlags & 4) == 4) {
							slot1 = new short[colorChange];
							for (int i = 0; i < colorChange; i++) {
								slot1[i] = (short) packetBuffer.readUnsignedShortLE((byte) 5);
							}
						}

						short[] slot2 = null;
						if (8 == (npcFlags & 8)) {
							slot2 = new short[textureChange];
							for (int i = 0; i < textureChange; i++) {
								slot2[i] = (short) packetBuffer.readUnsignedShortLE((byte) 121);
							}
						}

						long modelID = (NpcEntity.staticSerial += 231369049) * -1988800791 - 1;
						entity.speechHandler = new ModelCopy(modelID, models, scales, outlinecolor, outlineintensity,slot1, slot2);
					}
				}

				if ((updateMask & 0x40) != 0) {
					entity.animationId = packetBuffer.readUnsignedShortAddLE(-1841604378) * -33613065;
					// A wire value of 65535 is treated as "none" and replaced by a fixed stored
					// value.
					if (65535 == entity.animationId * -366885177) {
						entity.animationId = 33613065;
					}
				}

				if (0 != (updateMask & 0x200000)) {
					packetBuffer.position += 885645782;
					// The entry count is one byte taken straight from the data array at the
					// advanced cursor. Each entry then has a kind id whose ValueKind chooses how
					// readParamTyped reads the value.
					int count = (packetBuffer.data[((packetBuffer.position += 442822891) * -108120125 - 1)]) & 0xff;

					for (int index = 0; index < count; index++) {
						int kindId = packetBuffer.readUnsignedByte(670271042);
						ValueKind pb1 = ((ValueKind) (SceneRenderer.findByKey(ValueKind.valuesCopy((byte) -114),
								kindId, -1906311526)));
						HashKey nj1 = Picker.menuSlot.readParamTyped(packetBuffer,
								pb1, (byte) 0);
						entity.renderer.setObject(nj1.id * -1207783521,nj1.value, 1442505359);
					}
				}

				// Uses the same 65535 "none" rule as the animation block.
				if ((updateMask & 0x8000) != 0) {
					entity.cachedSizeOverride = packetBuffer.readUnsignedShortAddLE(-1306151934) * -1513446931;
					if (801694693 * entity.cachedSizeOverride == 65535) {
						entity.cachedSizeOverride = 1513446931;
					}
				}

				if (0 != (updateMask & 0x10000)) {
					entity.displayName = packetBuffer.readString(2007858539);
					// An empty name, or one equal to the definition's name, is stored as the
					// definition's name itself.
					if ("".equals(entity.displayName)|| entity.displayName.equals(entity.definition.name)) {
						entity.displayName = entity.definition.name;
					}
				}

				if ((updateMask & 0x200) != 0) {
					int partCount = packetBuffer.readUnsignedByteNeg((byte) 80);
					int[] array1 = new int[partCount];
					int[] array2 = new int[partCount];

					for (int partIndex = 0; partIndex < partCount; partIndex++) {
						int partId = packetBuffer.readUnsignedShortAddLE(-854792555);
						// When both top bits are set (0xC000), the id continues into the next
						// short. For example, 0xC001 followed by 0x0005 gives 0xC0010005, while
						// 0x4001 stays a 16-bit id.
						if (49152 == (partId & 0xc000)) {
							array1[partIndex] = partId << 16 | packetBuffer.readUnsignedShort(-1207314256);
						} else {
							array1[partIndex] = partId;
						}
						array2[partIndex] = packetBuffer.readUnsignedShortAdd(1872944857);
					}

					entity.applyPartFilter(array1,array2, 820156625);
				}

				// hasConditionalChildren is checked once before applyDefinitionFlags and once
				// after, so each check sees whichever definition is current at that point.
				if ((updateMask & 1) != 0) {
					
					if (entity.definition.hasConditionalChildren( (short) -27434)) {
						AnimatedObject.removePlayerAnimation(entity);
					}

					// The two booleans are true when the display-name (0x10000) and 0x40000 blocks
					// are absent from this same mask.
					entity.applyDefinitionFlags(
							ConfigEntry3.registryRef.getDefinition(packetBuffer.readLargeId(-1765353649), (byte) 7),0 == (updateMask & 0x10000),0 == (updateMask & 0x40000), true,-631949702);
					entity.setSize(1064386295 * entity.definition.mapIcon,(byte) -92);
					entity.facingTarget = -939293935 * (entity.definition.animRate * -1580894947 << 3);
					
					if (entity.definition.hasConditionalChildren((short) -21362)) {
						AnimatedObject.spawnAt(entity.plane, entity.pathX[0],entity.pathY[0], 0, null, entity, null, 288591257);
					}
				}

				if ((updateMask & 0x20) != 0) {
					entity.baseWalkSpeed = packetBuffer.readUnsignedShort(-1207314256) * -233252455;
					entity.idleTurnRate = packetBuffer.readUnsignedShortAddLE(-1889387563) * 1175494777;
				}

				// Same entry format as the 0x200000 block, but the renderer is cleared first and
				// the kind id uses the readUnsignedByteC variant.
				if (0 != (updateMask & 0x400000)) {
					entity.renderer.clear((byte) -125);
					packetBuffer.position += 885645782;
					int count = (packetBuffer.data[((packetBuffer.position += 442822891) * -108120125 - 1)]) & 0xff;

					for (int index = 0; index < count; index++) {
						int kindId = packetBuffer.readUnsignedByteC(544438208);
						ValueKind pb1 = ((ValueKind) (SceneRenderer.findByKey(ValueKind.valuesCopy((byte) -116),kindId, -1058096919)));
						HashKey nj1 = Picker.menuSlot.readParamTyped(packetBuffer,pb1, (byte) 0);
						entity.renderer.setObject(-1207783521 * nj1.id, nj1.value, 1442505359);
					}
				}

				if ((updateMask & 0x4000) != 0) {
					int partCount = packetBuffer.readUnsignedByteNeg((byte) 94);
					int[] array1 = new int[partCount];
					int[] array2 = new int[partCount];
					int[] array3 = new int[partCount];

					for (int partIndex = 0; partIndex < partCount; partIndex++) {
						array1[partIndex] = packetBuffer.readLargeId(-1665825273);
						array2[partIndex] = packetBuffer.readUnsignedByteNeg((byte) 76);
						array3[partIndex] = packetBuffer.readUnsignedShortAdd(2072747601);
					}

					WorldRenderer.applyPlayerBlocks(entity, array1, array2, array3, 325064939);
				}

				if ((updateMask & 0x10) != 0) {
					int[] array = new int[4];
					for (int i = 0; i < 4; i++) {
						array[i] = packetBuffer.readLargeId(-1720525736);
					}
					ScriptOpsA.setSelection(entity, array,packetBuffer.readUnsignedByteC(544438208), true, (byte) -32);
				}

				// The four coordinates are sent relative to pathX[0] and pathY[0] and are made
				// absolute below. The two times are offsets from client.cycle.
				if (0 != (updateMask & 0x400)) {
					entity.offsetX = packetBuffer.readSignedByte(-621270658) * -2094624589;
					entity.targetY = packetBuffer.readNegatedByte((byte) -1) * -1919990943;
					entity.targetX = packetBuffer.readSignedByte(-1380765820) * 1076781639;
					entity.maxSpeed = packetBuffer.readNegatedByte((byte) -1) * -1042523207;
					entity.stepCounter = (packetBuffer.readUnsignedShortLE((byte) 61) + client.cycle) * -384674523;
					entity.deltaTicks = (packetBuffer.readUnsignedShortLE((byte) 12) + client.cycle) * 2023549725;
					entity.soundVolume = packetBuffer.readUnsignedShortAddLE(1446272690) * -131739157;

					entity.offsetX += entity.pathX[0] * -2094624589;
					entity.targetY += entity.pathY[0] * -1919990943;
					entity.targetX += 1076781639 * entity.pathX[0];
					entity.maxSpeed += -1042523207 * entity.pathY[0];
					// Resets the path progress so the new movement starts from its first step.
					entity.tickCounter = -1351947091;
					entity.pathCounter = 0;
				}

				// Five blocks (0x2000, 0x8000000, 0x4000000, 0x1000000 and 8) share one layout but
				// use different read variants, and they pass slots 1, 3, 4, 2 and 0. The packed
				// byte gives a 3-bit low value, a 4-bit middle value where 15 means -1, and a flag
				// in bit 7. For example, 0xFA gives low 2, middle -1 and flag true.
				if (0 != (updateMask & 0x2000)) {
					int animationSquare = packetBuffer.readUnsignedShortAddLE(-1641422250);
					int animationRow = packetBuffer.readInt((byte) 33);
					if (animationSquare == 65535) {
						animationSquare = -1;
					}
					int packed = packetBuffer.readUnsignedByte(-1485409824);
					int packedLow = packed & 0x7;
					int packedMid = packed >> 3 & 0xf;
					if (15 == packedMid) {
						packedMid = -1;
					}
					entity.setTargetAction(animationSquare, animationRow, packedLow, packedMid,1 == (packed >> 7 & 1), 1, (byte) -57);
				}

				if ((updateMask & 0x8000000) != 0) {
					int animationSquare = packetBuffer.readUnsignedShortAddLE(932729102);
					int animationRow = packetBuffer.readIntME((short) 24583);
					if (65535 == animationSquare) {
						animationSquare = -1;
					}
					int packed = packetBuffer.readUnsignedByteB(324011679);
					int packedLow = packed & 0x7;
					int packedMid = packed >> 3 & 0xf;
					if (packedMid == 15) {
						packedMid = -1;
					}
					entity.setTargetAction(animationSquare, animationRow, packedLow, packedMid,(packed >> 7 & 1) == 1, 3, (byte) -16);
				}

				if (0 != (updateMask & 0x4000000)) {
					int animationSquare = packetBuffer.readUnsignedShortAdd(1828542935);
					int animationRow = packetBuffer.readIntIME(-148094724);
					if (65535 == animationSquare) {
						animationSquare = -1;
					}
					int packed = packetBuffer.readUnsignedByteB(-1809950413);
					int packedLow = packed & 0x7;
					int packedMid = packed >> 3 & 0xf;
					if (15 == packedMid) {
						packedMid = -1;
					}
					entity.setTargetAction(animationSquare, animationRow, packedLow, packedMid,(packed >> 7 & 1) == 1, 4, (byte) -75);
				}

				if (0 != (updateMask & 4)) {
					int soundCount = packetBuffer.readUnsignedByteNeg((byte) 57);

					int soundIndex;
					int soundId;
					int dayRangeStart;
					int dayRangeEnd;
					int rangeStart;
					int soundVolume;

					// First list: a leading smart value of 32767 marks an extended entry with four
					// more smarts, 32766 marks volume -1 followed by one byte, and any other value
					// is followed by one smart. A final smart always closes each entry.
					if (soundCount > 0) {
						for (soundIndex = 0; soundIndex < soundCount; ++soundIndex) {
							soundId = -1;
							dayRangeStart = -1;
							dayRangeEnd = -1;
							soundVolume = packetBuffer.readSmart((byte) 14);
							if (soundVolume == 32767) {
								soundVolume = packetBuffer.readSmart((byte) 14);
								dayRangeStart = packetBuffer.readSmart((byte) 14);
								dayRangeEnd = packetBuffer.readSmart((byte) 14);
								soundId = packetBuffer.readSmart((byte) 14);
							} else if (32766 != soundVolume) {
								dayRangeStart = packetBuffer.readSmart((byte) 14);
							} else {
								soundVolume = -1;
								dayRangeStart = packetBuffer.readUnsignedByteNeg((byte) 25);
							}

							rangeStart = packetBuffer.readSmart((byte) 14);
							entity.enqueueEventB(soundVolume, dayRangeStart, dayRangeEnd, soundId, client.cycle, rangeStart, 2095268609);
						}
					}

					// The soundIndex and soundId locals are reused here as the second list's count
					// and loop index.
					soundIndex = packetBuffer.readUnsignedByte(-638215541);
					if (soundIndex > 0) {
						for (soundId = 0; soundId < soundIndex; ++soundId) {
							dayRangeStart = packetBuffer.readSmart((byte) 14);
							dayRangeEnd = packetBuffer.readSmart((byte) 14);
							// A second value of 32767 removes the entry keyed by the first value.
							// Otherwise two more fields follow, and a third is read only when the
							// second value is above 0; when it is not, the previous value is
							// reused as releaseTime.
							if (32767 != dayRangeEnd) {
								rangeStart = packetBuffer.readSmart((byte) 14);
								soundVolume = packetBuffer.readUnsignedByteNeg((byte) 90);
								int releaseTime = dayRangeEnd > 0 ? packetBuffer.readUnsignedByteNeg((byte) 117) : soundVolume;
								entity.addProjectile(dayRangeStart, client.cycle, dayRangeEnd, rangeStart, soundVolume,releaseTime, (byte) 3);
							} else {
								entity.removeProjectile(dayRangeStart, -174442712);
							}
						}
					}
				}

				if ((updateMask & 0x800000) != 0) {
					// Count byte read straight from the data array, followed by fixed 9-byte
					// entries: one byte and two ints.
					int damageCount = (packetBuffer.data[((packetBuffer.position += 442822891) * -108120125 - 1)]) & 0xff;
					for (int damageIndex = 0; damageIndex < damageCount; damageIndex++) {
						int entryType = packetBuffer.readUnsignedByte(1637199606);
						int entryValue = packetBuffer.readIntIME(319527887);
						int entryExtra = packetBuffer.readIntLE(1626064940);
						entity.setHitEntry(entryType, entryValue, entryExtra, -2065730963);
					}
				}

				if ((updateMask & 0x1000000) != 0) {
					int animationSquare = packetBuffer.readUnsignedShort(-1207314256);
					int animationRow = packetBuffer.readIntIME(319527887);
					if (65535 == animationSquare) {
						animationSquare = -1;
					}
					int packed = packetBuffer.readUnsignedByte(292616939);
					int packedLow = packed & 0x7;
					int packedMid = packed >> 3 & 0xf;
					if (packedMid == 15) {
						packedMid = -1;
					}
					entity.setTargetAction(animationSquare, animationRow, packedLow, packedMid,1 == (packed >> 7 & 1), 2, (byte) -125);
				}

				if ((updateMask & 0x40000) != 0) {
					entity.npcId = packetBuffer.readUnsignedShortAddLE(849780324) * 1663444817;
					// For 65535, npcId falls back to the value derived from the definition's
					// ambientStrength.
					if (-1776320079 * entity.npcId == 65535) {
						entity.npcId = (entity.definition.ambientStrength) * 732591401;
					}

				}

				if (0 != (updateMask & 0x80)) {
					entity.sayMessage(packetBuffer.readString(2007858539), 0, 0,(byte) -119);
				}

				if (0 != (updateMask & 8)) {
					int animationSquare = packetBuffer.readUnsignedShortAdd(1361789065);
					int animationRow = packetBuffer.readInt((byte) 50);
					if (animationSquare == 65535) {
						animationSquare = -1;
					}
					int packed = packetBuffer.readUnsignedByteB(395389969);
					int packedLow = packed & 0x7;
					int packedMid = packed >> 3 & 0xf;
					if (packedMid == 15) {
						packedMid = -1;
					}
					entity.setTargetAction(animationSquare, animationRow, packedLow, packedMid,1 == (packed >> 7 & 1), 0, (byte) -66);
				}
			}
		} catch (RuntimeException runtimeexception) {
			// Any runtime exception, including one from a stale index or a truncated buffer, is
			// rethrown through ErrorWrapper with a fixed tag.
			throw ErrorWrapper.wrapError(runtimeexception,
					((((("yf.jt(" + ')'))))));
		}

	}

	
	static void updateSpriteEffects(AnimatedObject spriteEntity,
			int plane,
			int x,
			int y,
			int elapsed,
			int unused) {
		try {
			// Nothing happens unless the object has an animation id other than -1 or a list of
			// secondary model ids.
			if (-1 != spriteEntity.animationId * 1896250127
					|| spriteEntity.modelIds != null) {
				int animationAlpha = -1691575945 * spriteEntity.delay;
				// Sprites stay active only while the elevation is nonzero, the shared ambient
				// volume setting is nonzero and the object is on the given plane. Otherwise the
				// else branch at the end stops the primary sprite.
				if (0 != -1274883391 * spriteEntity.elevation
						&& ConfigDefinition.sharedCache.ambientVolume.getValue(1121875472) != 0
						&& -370196413 * spriteEntity.plane == plane) {
					// A primary sprite that is WAITING or RELEASED is handed back to the pool and
					// cleared, so that the next block can create a new one in the same tick.
					if (null != spriteEntity.primaryModel
							&& (spriteEntity.primaryModel.getState(1252989228) == State.WAITING
									|| spriteEntity.primaryModel.getState(1050306366) == State.RELEASED)) {
						ScriptEngine.sharedPool
								.trackSprite(spriteEntity.primaryModel, (byte) 24);
						spriteEntity.primaryModel = null;
					}
					if (spriteEntity.primaryModel == null) {
						if (spriteEntity.animationId * 1896250127 >= 0) {
							int volume = 256;
							// Each center is the midpoint of the bounds, min + 0.5 × (max − min).
							// For example, minX 10 and maxX 20 give 15, and the float result is
							// truncated to int.
							int centerX = (int) ((spriteEntity.minX * -186928873) + 0.5F
									* (2101040307 * spriteEntity.maxX - -186928873
											* spriteEntity.minX));
							int centerY = (int) ((-335341423 * spriteEntity.minY) + ((-236499971 * spriteEntity.maxY - -335341423
									* spriteEntity.minY) * 0.5F));

							spriteEntity.renderPosition.vx = centerX;
							spriteEntity.renderPosition.vz = centerY;
							spriteEntity.primaryModel = ScriptEngine.sharedPool
									.createSprite(SpriteKind.AREA,
											spriteEntity, (spriteEntity.animationId * 1896250127),
											-1,
											0,
											SpriteSlot.AUXILIARY_PRIMARY.resolve(-416286443),
											GameRenderer.instanceP,
											325064939 * spriteEntity.height,
											-1274883391 * spriteEntity.elevation,
											spriteEntity.renderPosition,
											0,
											volume,
											false,
											-840767013);
							if (spriteEntity.primaryModel != null) {
								// The delay value is scaled to 0..1 by dividing by 255 before
								// being passed as progress.
								spriteEntity.primaryModel.setProgress(animationAlpha / 255.0F,
										150,
										(byte) -5);
								spriteEntity.primaryModel.refreshState(-658608797);
							}
						}
					} else {
						int centerX = (int) ((-186928873 * spriteEntity.minX) + 0.5F
								* (2101040307 * spriteEntity.maxX - spriteEntity.minX
										* -186928873));
						int centerY = (int) ((-335341423 * spriteEntity.minY) + ((spriteEntity.maxY * -236499971 - -335341423
								* spriteEntity.minY) * 0.5F));

						spriteEntity.renderPosition.vx = centerX;
						spriteEntity.renderPosition.vz = centerY;
					}
					if (spriteEntity.secondaryModel == null) {
						if (spriteEntity.modelIds != null
								&& (spriteEntity.secondaryDelay -= -1433780275 * elapsed) * 1829029125 <= 0) {
							// When both bounds are 256 the volume is exactly 256. Otherwise it is
							// a random value from volumeMin up to but not including volumeMax.
							int volume = (256 == 2070376023 * spriteEntity.volumeMax && (-1426593577 * spriteEntity.volumeMin == 256)) ? 256
									: ((int) (Math.random()
											* (2070376023 * spriteEntity.volumeMax - (-1426593577 * spriteEntity.volumeMin)))
											+ (-1426593577
													* spriteEntity.volumeMin));
							int modelIndex = (int) (Math.random() * (spriteEntity.modelIds.length));
							int centerX = (int) ((-186928873 * spriteEntity.minX) + 0.5F
									* (2101040307 * spriteEntity.maxX - -186928873
											* spriteEntity.minX));
							int centerY = (int) ((-335341423 * spriteEntity.minY) + ((-236499971 * spriteEntity.maxY - -335341423
									* spriteEntity.minY) * 0.5F));

							spriteEntity.secondaryPosition.vx = centerX;
							spriteEntity.secondaryPosition.vz = centerY;
							spriteEntity.secondaryModel = ScriptEngine.sharedPool
									.createSprite(SpriteKind.AREA,
											spriteEntity,
											spriteEntity.modelIds[modelIndex],
											0,
											animationAlpha,
											SpriteSlot.AUXILIARY_SECONDARY.resolve(-416286443),
											GameRenderer.instanceP,
											325064939 * spriteEntity.height,
											325064939 * spriteEntity.height + -1274883391
													* spriteEntity.elevation,
											spriteEntity.secondaryPosition,
											0, volume,
											false,
											-840767013);
							if (spriteEntity.secondaryModel != null)
								spriteEntity.secondaryModel.refreshState(1306663723);
							// Schedules the next secondary sprite after a random delay of at least
							// delayMin and less than delayMax.
							int delayRange = (spriteEntity.delayMax * 1157538385 - spriteEntity.delayMin * -817525839);
							spriteEntity.secondaryDelay = ((((-817525839 * spriteEntity.delayMin
									+ (int) (Math.random() * delayRange))) * -1433780275));
						}
					} else {
						int centerX = (int) ((-186928873 * spriteEntity.minX) + 0.5F
								* (2101040307 * spriteEntity.maxX - spriteEntity.minX
										* -186928873));

						int centerY = (int) ((-335341423 * spriteEntity.minY) + ((-236499971 * spriteEntity.maxY - -335341423
								* spriteEntity.minY) * 0.5F));

						spriteEntity.secondaryPosition.vx = centerX;
						spriteEntity.secondaryPosition.vz = centerY;
						// A finished secondary sprite is returned to the pool, which lets the
						// countdown above start a new one.
						if (spriteEntity.secondaryModel.getState(1092721233) == State.WAITING
								|| (spriteEntity.secondaryModel.getState(1868727330) == State.RELEASED)) {
							ScriptEngine.sharedPool
									.trackSprite(spriteEntity.secondaryModel, (byte) 98);
							spriteEntity.secondaryModel = null;
						}
					}
				} else {
					// Only the primary sprite is stopped here, with step(100) before it is
					// returned to the pool. An existing secondary sprite is left as it is.
					if (spriteEntity.primaryModel != null) {
						spriteEntity.primaryModel.step(100, 609659465);
						ScriptEngine.sharedPool
								.trackSprite(spriteEntity.primaryModel, (byte) 106);
						spriteEntity.primaryModel = null;
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception,
					((((("yf.r(" + ')'))))));
		}
	}
	
	
}
