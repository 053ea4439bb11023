/*
 * Loads sprite frames from an Archive and decodes them from one packed byte layout, where the top
 * bit of a trailing short picks palette-indexed frames or direct-colour frames. Every loader
 * fetches bytes by group, or by group and file, and returns null when the archive gives none.
 * Otherwise each loader passes the bytes to decodeSpriteBlock, and the single-sprite loaders keep
 * only element 0. The four decode methods read the same layout in the same way. Indexed data keeps
 * per-frame metadata and one shared palette near the end, with the pixel planes read forward from
 * offset 0, while direct-colour data is read entirely from offset 0.
 */
package unnamed;

public class RasterLoader {
	static final int FORMAT_INDEXED = 0;
	static final int FORMAT_DIRECT = 1;
	static final int FORMAT_NONE = 0;

	/**
	 * Fetches the group through getFileData and keeps only the first decoded frame, so a block
	 * whose frame count is 0 throws ArrayIndexOutOfBoundsException when sprites[0] is read.
	 */
	public static Raster loadFirstSprite(Archive archive, int group) {
		byte[] data = archive.getFileData(group, -804724539);
		if (data == null) {
			return null;
		} else {
			Raster[] sprites = decodeSpriteBlock(data);
			return sprites[0];
		}
	}

	/**
	 * Same as loadFirstSprite, but selects one file inside the group through getData.
	 */
	public static Raster loadFirstSpriteIndexed(Archive archive, int group, int file) {
		byte[] data = archive.getData(group, file, (byte)64);
		if (data == null) {
			return null;
		}
		Raster[] sprites = decodeSpriteBlock(data);
		return sprites[0];
	}

	/**
	 * Returns every decoded frame, or null when the group has no data; the array length equals the
	 * 15-bit frame count in the trailer.
	 */
	public static Raster[] loadSpriteArray(Archive archive, int group) {
		byte[] data = archive.getFileData(group, -1721457144);
		return data == null ? null : decodeSpriteBlock(data);
	}

	/**
	 * Whole-array variant addressed by group and file.
	 */
	public static Raster[] loadSpriteArrayIndexed(Archive archive, int group, int file) {
		byte[] data = archive.getData(group, file, (byte)64);
		return data == null ? null : decodeSpriteBlock(data);
	}

	/**
	 * Constructing one always throws Error; every other member is static.
	 */
	RasterLoader() throws Throwable {
		throw new Error();
	}

	/**
	 * Same path as loadFirstSprite, differing only in the constant passed to getFileData.
	 */
	public static Raster loadSingleSprite(Archive archive, int group) {
		byte[] data = archive.getFileData(group, 1977732079);
		if (data == null) {
			return null;
		} else {
			Raster[] sprites = decodeSpriteBlock(data);
			return sprites[0];
		}
	}

	/**
	 * Reads the trailer first to choose the branch, then seeks backwards to the metadata and
	 * palette before reading pixel planes forward from offset 0; width, i and center2z are reused
	 * for several roles along the way.
	 */
	public static Raster[] decodeSpriteArray(byte[] data) {
		int width;
		int i;
		int center2z;
		int[] palette;
		PacketBuffer reader = new PacketBuffer(data);
		// The last two bytes hold the format bit and the frame count.
		reader.position = (data.length - 2) * 442822891;
		int hiRes = reader.readUnsignedShort(-1207314256);
		// For example, hiRes 0x8005 gives yStart 1 (direct colour) with 5 frames, while 0x0005
		// gives the indexed branch with 5 frames.
		int yStart = hiRes >> 15;
		int frameCount = hiRes & 0x7fff;
		if (yStart == 0) {
			IndexedFrame[] result = new IndexedFrame[frameCount];
			for (i = 0; i < frameCount; ++i) {
				result[i] = new IndexedFrame();
			}
			// The metadata block holds two shorts for the bounding size, one palette-size byte and
			// four shorts per frame, and it ends at the 2-byte trailer, so it starts 7 +
			// 8*frameCount bytes from the end; for 3 frames that is 31 bytes.
			reader.position = (data.length - 7 - frameCount * 8) * 442822891;
			int bbX = reader.readUnsignedShort(-1207314256);
			int bbY = reader.readUnsignedShort(-1207314256);
			// width holds the palette size here: the stored byte plus one, so 0 gives a one-entry
			// palette and 255 gives 256 entries.
			width = (reader.readUnsignedByte(2098601011) & 0xFF) + 1;
			for (i = 0; i < frameCount; ++i) {
				// The per-frame fields are stored as four separate runs (all offsetX, then all
				// offsetY, widths, heights), not as one record per frame, so the loop order must
				// match.
				result[i].offsetX = reader.readUnsignedShort(-1207314256);
			}
			for (i = 0; i < frameCount; ++i) {
				result[i].offsetY = reader.readUnsignedShort(-1207314256);
			}
			for (i = 0; i < frameCount; ++i) {
				result[i].width = reader.readUnsignedShort(-1207314256);
			}
			for (i = 0; i < frameCount; ++i) {
				result[i].height = reader.readUnsignedShort(-1207314256);
			}
			for (i = 0; i < frameCount; ++i) {
				IndexedFrame entry = result[i];
				// padX and padY are the space right of and below the frame inside the bbX by bbY
				// box; for example bbX 32, width 20 and offsetX 4 give padX 8.
				entry.padX = bbX - entry.width - entry.offsetX;
				entry.padY = bbY - entry.height - entry.offsetY;
			}
			// The palette lies directly before the metadata, 3 bytes for each of entries
			// 1..width-1; entry 0 is never stored and stays 0.
			reader.position = (data.length - 7 - frameCount * 8 - (width - 1) * 3) * 442822891;
			palette = new int[width];
			for (i = 1; i < width; ++i) {
				palette[i] = reader.readMedium(-1671500453);
				// A stored colour of 0 becomes 1, so only index 0 yields the value 0.
				if (palette[i] == 0) {
					palette[i] = 1;
				}
			}
			for (i = 0; i < frameCount; ++i) {
				// All frames share this one palette array, so changing an entry affects every
				// frame.
				result[i].palette = palette;
			}
			// Pixel planes start at offset 0 and follow frame after frame, each led by one flag
			// byte.
			reader.position = 0;
			for (int offset2 = 0; offset2 < frameCount; ++offset2) {
				int x;
				int y;
				IndexedFrame indexed = result[offset2];
				center2z = indexed.width * indexed.height;
				indexed.pixels = new byte[center2z];
				i = reader.readUnsignedByte(1451983978);
				// Flag bit 2 means an alpha plane of the same size follows the index plane; bit 1
				// means both planes are stored column by column instead of row by row.
				if ((i & 2) != 0) {
					// width is reused as a marker that becomes 1 once any alpha byte differs from
					// -1.
					width = 0;
					indexed.alpha = new byte[center2z];
					if ((i & 1) == 0) {
						for (x = 0; x < center2z; ++x) {
							indexed.pixels[x] = reader.readByte(-186552451);
						}
						for (x = 0; x < center2z; ++x) {
							indexed.alpha[x] = reader.readByte(-1015504350);
							if (indexed.alpha[x] == -1) continue;
							width = 1;
						}
					} else {
						// Column-major storage: x runs in the outer loop, but each byte is written
						// at x + y*width, so pixels ends up row-major either way.
						for (x = 0; x < indexed.width; ++x) {
							for (y = 0; y < indexed.height; ++y) {
								indexed.pixels[x + y * indexed.width] = reader.readByte(-1526417357);
							}
						}
						for (x = 0; x < indexed.width; ++x) {
							for (y = 0; y < indexed.height; ++y) {
								indexed.alpha[x + y * indexed.width] = reader.readByte(-1978452108);
								if (indexed.alpha[x + y * indexed.width] == -1) continue;
								width = 1;
							}
						}
					}
					// When every alpha byte was -1, the alpha plane is dropped and left null.
					if (width != 0) continue;
					indexed.alpha = null;
					continue;
				}
				// Without an alpha plane only the index plane is read, row-major when bit 1 is
				// clear.
				if ((i & 1) == 0) {
					for (x = 0; x < center2z; ++x) {
						indexed.pixels[x] = reader.readByte(2108503834);
					}
					continue;
				}
				for (x = 0; x < indexed.width; ++x) {
					for (y = 0; y < indexed.height; ++y) {
						indexed.pixels[x + y * indexed.width] = reader.readByte(683529120);
					}
				}
			}
			return result;
		}
		// Direct-colour branch: reading restarts at offset 0 with a type byte; for type 0 an alpha
		// flag byte and one width and height shared by all frames come next.
		RgbFrame[] result = new RgbFrame[frameCount];
		reader.position = 0;
		int spriteType = reader.readUnsignedByte(2144992237);
		if (spriteType == 0) {
			boolean hasAlpha = reader.readUnsignedByte(699973513) == 1;
			width = reader.readUnsignedShort(-1207314256);
			int height = reader.readUnsignedShort(-1207314256);
			for (int i2 = 0; i2 < frameCount; ++i2) {
				// Each frame has width*height 3-byte colours, made opaque by setting the top byte.
				int[] pixels = new int[width * height];
				for (int j = 0; j < width * height; ++j) {
					pixels[j] = 0xFF00_0000 | reader.readMedium(-1109615743);
					// The single colour value -65281 is replaced by 0.
					if (pixels[j] == -65281) {
						pixels[j] = 0;
					}
				}
				// When the alpha flag byte is 1, width*height alpha bytes follow each frame's
				// colours and replace the top byte of every pixel, including pixels set to 0
				// above.
				if (hasAlpha) {
					for (int j = 0; j < width * height; ++j) {
						pixels[j] &= 0xFFFFFF;
						pixels[j] |= reader.readUnsignedByte(1110018607) << 24;
					}
				}
				result[i2] = new RgbFrame(width, height, pixels);
			}
			return result;
		}
		if (spriteType == 1) {
			// Type 1 is rejected with UnsupportedOperationException and any other type with a
			// plain RuntimeException; neither is caught here.
			throw new UnsupportedOperationException();
		}
		throw new RuntimeException();
	}

	/**
	 * Single-frame loader by group and file; throws like loadFirstSprite on a zero-frame block.
	 */
	public static Raster load(Archive archive, int group, int file) {
		byte[] data = archive.getData(group, file, (byte)64);
		if (data == null) {
			return null;
		} else {
			Raster[] arr = decodeSpriteBlock(data);
			return arr[0];
		}
	}

	/**
	 * Whole-array loader by group and file; null only when getData returns null.
	 */
	public static Raster[] loadAll(Archive archive, int group, int file) {
		byte[] data = archive.getData(group, file, (byte)64);
		return data == null ? null : decodeSpriteBlock(data);
	}

	/**
	 * Same path as loadAll.
	 */
	public static Raster[] loadSpriteList(Archive archive, int group, int file) {
		byte[] data = archive.getData(group, file, (byte)64);
		return data == null ? null : decodeSpriteBlock(data);
	}

	/**
	 * Whole-array loader by group, through getFileData.
	 */
	public static Raster[] loadSpriteSetByGroup(Archive archive, int group) {
		byte[] data = archive.getFileData(group, -1776927977);
		return data == null ? null : decodeSpriteBlock(data);
	}

	/**
	 * Same as loadSpriteSetByGroup apart from the constant passed to getFileData.
	 */
	public static Raster[] loadSpriteGroup(Archive archive, int group) {
		byte[] data = archive.getFileData(group, 651900626);
		return data == null ? null : decodeSpriteBlock(data);
	}

	/**
	 * Same path as loadSpriteGroup.
	 */
	public static Raster[] loadSpriteBatch(Archive archive, int group) {
		byte[] data = archive.getFileData(group, -294433809);
		return data == null ? null : decodeSpriteBlock(data);
	}

	/**
	 * Same path as loadSpriteBatch.
	 */
	public static Raster[] loadSprites(Archive archive, int group) {
		byte[] data = archive.getFileData(group, -1046669833);
		return data == null ? null : decodeSpriteBlock(data);
	}

	/**
	 * Decodes the same layout as decodeSpriteArray and gives the same frames; spriteWidth holds
	 * the frame count, center2z and spriteHeight the bounding box, and width the palette size.
	 */
	public static Raster[] decodeSpriteSet(byte[] data) {
		int[] palette;
		int width;
		int center2z;
		int spriteType;
		int i;
		int spriteHeight;
		Raster[] rgbFrames;
		PacketBuffer reader = new PacketBuffer(data);
		// The last two bytes hold the format bit and the frame count.
		reader.position = (data.length - 2) * 442822891;
		int marker = reader.readUnsignedShort(-1207314256);
		// The top bit clear selects the indexed branch; for example marker 0x0002 gives 2 indexed
		// frames.
		boolean indexed = marker >> 15 == 0;
		int spriteWidth = marker & 0x7fff;
		if (indexed) {
			IndexedFrame[] indexedFrames = new IndexedFrame[spriteWidth];
			for (i = 0; i < spriteWidth; ++i) {
				indexedFrames[i] = new IndexedFrame();
			}
			// Metadata offset; with 2 frames it starts 7 + 16 = 23 bytes from the end.
			reader.position = (data.length - 7 - spriteWidth * 8) * 442822891;
			center2z = reader.readUnsignedShort(-1207314256);
			spriteHeight = reader.readUnsignedShort(-1207314256);
			width = (reader.readUnsignedByte(1184842098) & 0xFF) + 1;
			for (i = 0; i < spriteWidth; ++i) {
				indexedFrames[i].offsetX = reader.readUnsignedShort(-1207314256);
			}
			for (i = 0; i < spriteWidth; ++i) {
				indexedFrames[i].offsetY = reader.readUnsignedShort(-1207314256);
			}
			for (i = 0; i < spriteWidth; ++i) {
				indexedFrames[i].width = reader.readUnsignedShort(-1207314256);
			}
			for (i = 0; i < spriteWidth; ++i) {
				indexedFrames[i].height = reader.readUnsignedShort(-1207314256);
			}
			for (i = 0; i < spriteWidth; ++i) {
				IndexedFrame indexedFrame = indexedFrames[i];
				// The padding stays correct only if offsetX + width does not exceed the bounding
				// width; otherwise padX is negative.
				indexedFrame.padX = center2z - indexedFrame.width - indexedFrame.offsetX;
				indexedFrame.padY = spriteHeight - indexedFrame.height - indexedFrame.offsetY;
			}
			// With a 4-entry palette and 2 frames, the palette starts 23 + 3*3 = 32 bytes from the
			// end.
			reader.position = (data.length - 7 - spriteWidth * 8 - (width - 1) * 3) * 442822891;
			palette = new int[width];
			for (i = 1; i < width; ++i) {
				palette[i] = reader.readMedium(1872953718);
				if (palette[i] == 0) {
					palette[i] = 1;
				}
			}
			for (i = 0; i < spriteWidth; ++i) {
				indexedFrames[i].palette = palette;
			}
			reader.position = 0;
			for (i = 0; i < spriteWidth; ++i) {
				IndexedFrame indexedFrame = indexedFrames[i];
				int pixelCount = indexedFrame.width * indexedFrame.height;
				indexedFrame.pixels = new byte[pixelCount];
				// Bit 2 of frameOp adds an alpha plane and bit 1 selects column-major storage, as
				// in decodeSpriteArray.
				int frameOp = reader.readUnsignedByte(-930644799);
				if ((frameOp & 2) != 0) {
					int flag = 0;
					indexedFrame.alpha = new byte[pixelCount];
					if ((frameOp & 1) == 0) {
						for (int k = 0; k < pixelCount; ++k) {
							indexedFrame.pixels[k] = reader.readByte(-1976718940);
						}
						for (int k = 0; k < pixelCount; ++k) {
							indexedFrame.alpha[k] = reader.readByte(-192502092);
							if (indexedFrame.alpha[k] == -1) continue;
							flag = 1;
						}
					} else {
						for (int colIdx = 0; colIdx < indexedFrame.width; ++colIdx) {
							for (int rowIdx = 0; rowIdx < indexedFrame.height; ++rowIdx) {
								indexedFrame.pixels[colIdx + rowIdx * indexedFrame.width] = reader.readByte(-16779408);
							}
						}
						for (int colIdx = 0; colIdx < indexedFrame.width; ++colIdx) {
							for (int rowIdx = 0; rowIdx < indexedFrame.height; ++rowIdx) {
								indexedFrame.alpha[colIdx + rowIdx * indexedFrame.width] = reader.readByte(1484642993);
								if (indexedFrame.alpha[colIdx + rowIdx * indexedFrame.width] == -1) continue;
								flag = 1;
							}
						}
					}
					// flag stays 0 only when every alpha byte is -1, in which case the plane is
					// dropped.
					if (flag == 0) {
						indexedFrame.alpha = null;
					}
				} else if ((frameOp & 1) == 0) {
					for (int k = 0; k < pixelCount; ++k) {
						indexedFrame.pixels[k] = reader.readByte(1823378207);
					}
				} else {
					for (int colIdx = 0; colIdx < indexedFrame.width; ++colIdx) {
						for (int rowIdx = 0; rowIdx < indexedFrame.height; ++rowIdx) {
							indexedFrame.pixels[colIdx + rowIdx * indexedFrame.width] = reader.readByte(1266647696);
						}
					}
				}
			}
			return indexedFrames;
		}
		// Direct-colour frames all use the center2z by spriteHeight size read once from the
		// header.
		rgbFrames = new RgbFrame[spriteWidth];
		reader.position = 0;
		spriteType = reader.readUnsignedByte(-764711157);
		if (spriteType == 0) {
			boolean hasAlpha = reader.readUnsignedByte(-1971317914) == 1;
			center2z = reader.readUnsignedShort(-1207314256);
			spriteHeight = reader.readUnsignedShort(-1207314256);
			for (i = 0; i < spriteWidth; ++i) {
				int[] pixels = new int[center2z * spriteHeight];
				for (int j = 0; j < center2z * spriteHeight; ++j) {
					// The top byte is forced to opaque, and the colour -65281 is then cleared to
					// 0.
					pixels[j] = 0xFF00_0000 | reader.readMedium(-1885461289);
					if (pixels[j] == -65281) {
						pixels[j] = 0;
					}
				}
				// Alpha bytes, when present, follow each frame's colours and overwrite the top
				// byte.
				if (hasAlpha) {
					for (int j = 0; j < center2z * spriteHeight; ++j) {
						pixels[j] &= 0xFFFFFF;
						pixels[j] |= reader.readUnsignedByte(1375141464) << 24;
					}
				}
				rgbFrames[i] = new RgbFrame(center2z, spriteHeight, pixels);
			}
			return rgbFrames;
		}
		// Only type 0 decodes; type 1 and any other value throw.
		if (spriteType == 1) {
			throw new UnsupportedOperationException();
		}
		throw new RuntimeException();
	}

	/**
	 * The decoder every loader in this class calls; frameEntryCount first holds the format bit, so
	 * the zero test happens before it is reassigned the frame count.
	 */
	public static Raster[] decodeSpriteBlock(byte[] data) {
		int width;
		int i;
		PacketBuffer buf = new PacketBuffer(data);
		// The last two bytes hold the format bit and the frame count.
		buf.position = (data.length - 2) * 442822891;
		int hiRes = buf.readUnsignedShort(-1207314256);
		int frameEntryCount = hiRes >> 15;
		if (frameEntryCount == 0) {
			// frameEntryCount now becomes the 15-bit frame count, for example 4 from 0x0004.
			IndexedFrame[] result = new IndexedFrame[frameEntryCount = hiRes & 0x7fff];
			for (i = 0; i < frameEntryCount; ++i) {
				result[i] = new IndexedFrame();
			}
			// The metadata ends at the trailer and spans 7 + 8*frameEntryCount bytes.
			buf.position = (data.length - 7 - frameEntryCount * 8) * 442822891;
			int totalWidth = buf.readUnsignedShort(-1207314256);
			int totalHeight = buf.readUnsignedShort(-1207314256);
			// width is the palette size, the stored byte plus one.
			width = (buf.readUnsignedByte(-1878294117) & 0xFF) + 1;
			for (i = 0; i < frameEntryCount; ++i) {
				result[i].offsetX = buf.readUnsignedShort(-1207314256);
			}
			for (i = 0; i < frameEntryCount; ++i) {
				result[i].offsetY = buf.readUnsignedShort(-1207314256);
			}
			for (i = 0; i < frameEntryCount; ++i) {
				result[i].width = buf.readUnsignedShort(-1207314256);
			}
			for (i = 0; i < frameEntryCount; ++i) {
				result[i].height = buf.readUnsignedShort(-1207314256);
			}
			for (i = 0; i < frameEntryCount; ++i) {
				IndexedFrame curEntry = result[i];
				curEntry.padX = totalWidth - curEntry.width - curEntry.offsetX;
				curEntry.padY = totalHeight - curEntry.height - curEntry.offsetY;
			}
			// The palette precedes the metadata by (width-1)*3 bytes; index 0 is not stored.
			buf.position = (data.length - 7 - frameEntryCount * 8 - (width - 1) * 3) * 442822891;
			int[] paletteColors = new int[width];
			for (i = 1; i < width; ++i) {
				paletteColors[i] = buf.readMedium(-1029586255);
				if (paletteColors[i] == 0) {
					paletteColors[i] = 1;
				}
			}
			for (i = 0; i < frameEntryCount; ++i) {
				result[i].palette = paletteColors;
			}
			// Pixel planes are read forward from offset 0 in frame order.
			buf.position = 0;
			for (int k = 0; k < frameEntryCount; ++k) {
				IndexedFrame entry = result[k];
				int size = entry.width * entry.height;
				entry.pixels = new byte[size];
				// Bit 2 of encoding adds an alpha plane and bit 1 selects column-major storage.
				int encoding = buf.readUnsignedByte(491883187);
				if ((encoding & 2) != 0) {
					// i is reused as the any-opaque-alpha marker and is reset for each frame.
					i = 0;
					entry.alpha = new byte[size];
					if ((encoding & 1) == 0) {
						for (int n = 0; n < size; ++n) {
							entry.pixels[n] = buf.readByte(168681287);
						}
						for (int n = 0; n < size; ++n) {
							entry.alpha[n] = buf.readByte(108108703);
							if (entry.alpha[n] == -1) continue;
							i = 1;
						}
					} else {
						for (int x = 0; x < entry.width; ++x) {
							for (int y = 0; y < entry.height; ++y) {
								entry.pixels[x + y * entry.width] = buf.readByte(970788561);
							}
						}
						for (int x = 0; x < entry.width; ++x) {
							for (int y = 0; y < entry.height; ++y) {
								entry.alpha[x + y * entry.width] = buf.readByte(-1297119511);
								if (entry.alpha[x + y * entry.width] == -1) continue;
								i = 1;
							}
						}
					}
					// An alpha plane that is all -1 is discarded.
					if (i != 0) continue;
					entry.alpha = null;
					continue;
				}
				if ((encoding & 1) == 0) {
					for (int j = 0; j < size; ++j) {
						entry.pixels[j] = buf.readByte(1420580400);
					}
					continue;
				}
				for (int x = 0; x < entry.width; ++x) {
					for (int y = 0; y < entry.height; ++y) {
						entry.pixels[x + y * entry.width] = buf.readByte(-772651593);
					}
				}
			}
			return result;
		}
		// The count is assigned inside the array creation, because frameEntryCount still held the
		// format bit.
		RgbFrame[] colorResult = new RgbFrame[frameEntryCount = hiRes & 0x7fff];
		buf.position = 0;
		// width is reused as the direct-colour type byte.
		width = buf.readUnsignedByte(-873822900);
		if (width == 0) {
			boolean hasAlpha = buf.readUnsignedByte(1679884706) == 1;
			int totalWidth = buf.readUnsignedShort(-1207314256);
			int totalHeight = buf.readUnsignedShort(-1207314256);
			for (i = 0; i < frameEntryCount; ++i) {
				int[] pixels = new int[totalWidth * totalHeight];
				for (int m = 0; m < totalWidth * totalHeight; ++m) {
					// Opaque colour with -65281 cleared to 0, then the optional alpha plane
					// overwrites the top byte.
					pixels[m] = 0xFF00_0000 | buf.readMedium(1052184077);
					if (pixels[m] == -65281) {
						pixels[m] = 0;
					}
				}
				if (hasAlpha) {
					for (int m = 0; m < totalWidth * totalHeight; ++m) {
						pixels[m] &= 0xFFFFFF;
						pixels[m] |= buf.readUnsignedByte(208149575) << 24;
					}
				}
				colorResult[i] = new RgbFrame(totalWidth, totalHeight, pixels);
			}
			return colorResult;
		}
		// Type 1 and unknown types throw instead of returning frames.
		if (width == 1) {
			throw new UnsupportedOperationException();
		}
		throw new RuntimeException();
	}

	/**
	 * Another decoder of the same layout; isIndexed holds the format bit and is later reused for
	 * the direct-colour type byte, while spriteCount holds the frame count.
	 */
	public static Raster[] decodeSpriteBundle(byte[] data) {
		int inner;
		int spriteCount;
		int interpolatedY;
		int sX;
		Raster[] result;
		int innerY;
		PacketBuffer buf = new PacketBuffer(data);
		// The last two bytes hold the format bit and the frame count.
		buf.position = (data.length - 2) * 442822891;
		int header = buf.readUnsignedShort(-1207314256);
		int isIndexed = header >> 15;
		if (isIndexed == 0) {
			IndexedFrame[] indexedResult;
			int width;
			indexedResult = new IndexedFrame[spriteCount = header & 0x7fff];
			for (inner = 0; inner < spriteCount; ++inner) {
				indexedResult[inner] = new IndexedFrame();
			}
			// Metadata offset, 7 + 8*spriteCount bytes from the end.
			buf.position = (data.length - 7 - spriteCount * 8) * 442822891;
			int totalWidth = buf.readUnsignedShort(-1207314256);
			int totalHeight = buf.readUnsignedShort(-1207314256);
			width = (buf.readUnsignedByte(-1556013465) & 0xFF) + 1;
			for (inner = 0; inner < spriteCount; ++inner) {
				indexedResult[inner].offsetX = buf.readUnsignedShort(-1207314256);
			}
			for (inner = 0; inner < spriteCount; ++inner) {
				indexedResult[inner].offsetY = buf.readUnsignedShort(-1207314256);
			}
			for (inner = 0; inner < spriteCount; ++inner) {
				indexedResult[inner].width = buf.readUnsignedShort(-1207314256);
			}
			for (inner = 0; inner < spriteCount; ++inner) {
				indexedResult[inner].height = buf.readUnsignedShort(-1207314256);
			}
			for (inner = 0; inner < spriteCount; ++inner) {
				IndexedFrame curEntry = indexedResult[inner];
				curEntry.padX = totalWidth - curEntry.width - curEntry.offsetX;
				curEntry.padY = totalHeight - curEntry.height - curEntry.offsetY;
			}
			// The palette lies (width-1)*3 bytes before the metadata, and colorMap[0] stays 0.
			buf.position = (data.length - 7 - spriteCount * 8 - (width - 1) * 3) * 442822891;
			int[] colorMap = new int[width];
			for (inner = 1; inner < width; ++inner) {
				colorMap[inner] = buf.readMedium(416491047);
				if (colorMap[inner] == 0) {
					colorMap[inner] = 1;
				}
			}
			for (inner = 0; inner < spriteCount; ++inner) {
				indexedResult[inner].palette = colorMap;
			}
			buf.position = 0;
			// fte and entry name the same frame on each pass.
			IndexedFrame fte = null;
			inner = 0;
			while (inner < spriteCount) {
				IndexedFrame entry;
				fte = entry = indexedResult[inner];
				int pixelLen = entry.width * entry.height;
				entry.pixels = new byte[pixelLen];
				// Bit 2 of alphaMask adds an alpha plane and bit 1 selects column-major storage.
				int alphaMask = buf.readUnsignedByte(1046824845);
				if ((alphaMask & 2) != 0) {
					int flag = 0;
					fte.alpha = new byte[pixelLen];
					if ((alphaMask & 1) == 0) {
						for (int j = 0; j < pixelLen; ++j) {
							fte.pixels[j] = buf.readByte(-1133029636);
						}
						for (int j = 0; j < pixelLen; ++j) {
							fte.alpha[j] = buf.readByte(1661517396);
							if (fte.alpha[j] == -1) continue;
							flag = 1;
						}
					} else {
						// interpolatedY serves as the column index and innerY as the row index in
						// the column-major loops.
						interpolatedY = 0;
						while (interpolatedY < fte.width) {
							for (innerY = 0; innerY < fte.height; ++innerY) {
								fte.pixels[interpolatedY + innerY * fte.width] = buf.readByte(-1073184021);
							}
							++interpolatedY;
						}
						for (interpolatedY = 0; interpolatedY < fte.width; ++interpolatedY) {
							for (innerY = 0; innerY < fte.height; ++innerY) {
								fte.alpha[interpolatedY + innerY * fte.width] = buf.readByte(-2022376104);
								if (fte.alpha[interpolatedY + innerY * fte.width] == -1) continue;
								flag = 1;
							}
						}
					}
					// The alpha plane is dropped when every byte is -1.
					if (flag == 0) {
						fte.alpha = null;
					}
				} else if ((alphaMask & 1) == 0) {
					for (int j = 0; j < pixelLen; ++j) {
						fte.pixels[j] = buf.readByte(-256167344);
					}
				} else {
					interpolatedY = 0;
					while (interpolatedY < fte.width) {
						for (innerY = 0; innerY < fte.height; ++innerY) {
							fte.pixels[interpolatedY + innerY * fte.width] = buf.readByte(904392002);
						}
						++interpolatedY;
					}
				}
				++inner;
			}
			return indexedResult;
		}
		// spriteCount is set here, since header's low 15 bits were not yet taken in this branch.
		result = new RgbFrame[spriteCount = header & 0x7fff];
		buf.position = 0;
		// isIndexed now holds the direct-colour type byte.
		isIndexed = buf.readUnsignedByte(-2032017878);
		if (isIndexed == 0) {
			boolean hasAlpha = buf.readUnsignedByte(1146722081) == 1;
			// inner and interpolatedY become the shared width and height; innerY counts frames and
			// sX counts pixels.
			inner = buf.readUnsignedShort(-1207314256);
			interpolatedY = buf.readUnsignedShort(-1207314256);
			for (innerY = 0; innerY < spriteCount; ++innerY) {
				int[] pixels = new int[inner * interpolatedY];
				for (sX = 0; sX < inner * interpolatedY; ++sX) {
					pixels[sX] = 0xFF00_0000 | buf.readMedium(-1415694360);
					if (pixels[sX] == -65281) {
						pixels[sX] = 0;
					}
				}
				if (hasAlpha) {
					for (sX = 0; sX < inner * interpolatedY; ++sX) {
						pixels[sX] &= 0xFFFFFF;
						pixels[sX] |= buf.readUnsignedByte(350178233) << 24;
					}
				}
				result[innerY] = new RgbFrame(inner, interpolatedY, pixels);
			}
			return result;
		}
		// Type 1 and unknown types throw.
		if (isIndexed == 1) {
			throw new UnsupportedOperationException();
		}
		throw new RuntimeException();
	}
}
