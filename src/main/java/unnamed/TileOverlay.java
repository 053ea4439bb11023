/*
 * Draws one square block of a tiled surface from a prebuilt index buffer, using a 128×128 coverage
 * texture. The constructor gathers the per-cell index lists of a square of BlockMap cells into one
 * index buffer and records the smallest and largest index. Each draw first rebuilds the texture
 * when the dirty flag is set and the TileMap window's occupancy has changed. It then binds the
 * index buffer and fills a DrawCall with the texture, index range, offset and count before
 * submitting it. Several draw methods share one body, as do the three rebuild methods.
 */
package unnamed;

import java.nio.ByteBuffer;

public class TileOverlay {

	/**
	 * Largest unsigned index written to the buffer; together with minValue it gives the vertex
	 * range a draw may touch.
	 */
	int maxValue;

	final TileMap source;

	final RenderContext renderer;

	/**
	 * Lazily allocated 128×128 = 16384-byte pixel array, used when the renderer supports the
	 * eight-bit format and reused on every rebuild.
	 */
	byte[] pixelBytes;

	/**
	 * First cell of the coverage window in source.data; the window actually starts layer rows
	 * further on.
	 */
	final int baseOffset;

	/**
	 * Starts at -1 and holds the occupancy hash of the last texture build; a match with an
	 * existing texture skips the rebuild.
	 */
	int cachedHash;

	/**
	 * True from construction. A rebuild clears it before hashing, so the window is not hashed
	 * again until the flag is set once more.
	 */
	boolean dirty;

	int minValue;

	/**
	 * Triangle count: total indices divided by three, or 0 when the block has no indices.
	 */
	final int count;

	/**
	 * Stays null when the block has no indices.
	 */
	InputChannelSet buffer;

	ItemContainerSource texture;

	/**
	 * The texture loops use the literal 128, so changing this constant alone does not change the
	 * window size.
	 */
	static final int REGION_SIZE = 128;

	/**
	 * Number of source.width rows added to baseOffset to reach the window's first row.
	 */
	final int layer;

	/**
	 * Lazily allocated 16384-int pixel array for renderers without the eight-bit format.
	 */
	int[] pixelInts;
	static final int LAYER_COUNT = 7;

	/**
	 * Draws every triangle of the block through drawRegion; drawAll, drawPartial, drawBatch,
	 * drawSprite, drawLayer and drawOutline have the same body.
	 */
	void drawSelf(DrawCall consumer) {
		this.drawRegion(consumer, this.buffer, 0, this.count);
	}

	void drawAll(DrawCall consumer) {
		this.drawRegion(consumer, this.buffer, 0, this.count);
	}

	/**
	 * Same body as drawRegion.
	 */
	void drawClipped(DrawCall consumer, InputChannelSet indexBuffer, int offset, int length) {
		if (length > 0) {
			this.rebuildTexture();
			this.renderer.bindIndexBuffer(indexBuffer);
			consumer.texture = this.texture;
			consumer.firstIndex = this.minValue;
			consumer.indexRange = this.maxValue - this.minValue + 1;
			consumer.offset = offset;
			consumer.count = length;
			consumer.submit(false);
		}

	}

	/**
	 * Does nothing while dirty is clear; updateTexture and refreshTexture have the same body.
	 */
	void rebuildTexture() {
		if (this.dirty) {
			this.dirty = false;
			byte[] tiles = this.source.data;
			int hash = 0;
			int width = this.source.width;
			// Every read below, including the neighbour reads at ±1 and ±width, expects
			// source.data to extend at least one cell beyond the 128×128 window on each side.
			int cellIndex = this.baseOffset + this.layer * this.source.width;

			// hash the region's occupancy so the texture is only rebuilt when it changes
			for (int row = -128; row < 0; ++row) {
				// hash << 8 minus hash is hash × 255. Each row multiplies the running value before
				// adding that row's count of non-zero cells, so equal counts in a different row
				// order give a different hash.
				hash = (hash << 8) - hash;

				for (int col = -128; col < 0; ++col) {
					if (tiles[cellIndex++] != 0) {
						++hash;
					}
				}

				// Skips the cells outside the window to reach the same column on the next row;
				// with width 512 that is 384 cells.
				cellIndex += width - 128;
			}

			if (this.texture != null && this.cachedHash == hash) {
			} else {
				this.cachedHash = hash;
				int pixelIndex = 0;
				cellIndex = this.baseOffset + this.layer * width;
				// The format check is repeated on each rebuild; its answer picks the byte array
				// with an eight-bit texture, or the int array with an int texture.
				if (this.renderer.isTextureFormatSupported(PixelFormat.TYPE_EIGHT, TextureSize.DEFAULT)) {
					if (this.pixelBytes == null) {
						this.pixelBytes = new byte[16384];
					}

					byte[] outBytes = this.pixelBytes;

					int count;
					for (int row = -128; row < 0; ++row) {
						for (int col = -128; col < 0; ++col) {
							if (tiles[cellIndex] != 0) {
								// Occupied cells get 68, the same value an empty cell reaches when
								// all four of its neighbours are occupied.
								outBytes[pixelIndex++] = 68;
							} else {
								count = 0;
								if (tiles[cellIndex - 1] != 0) {
									++count;
								}

								if (tiles[cellIndex + 1] != 0) {
									++count;
								}

								if (tiles[cellIndex - width] != 0) {
									++count;
								}

								if (tiles[cellIndex + width] != 0) {
									++count;
								}

								// An empty cell gets 17 per occupied left, right, upper or lower
								// neighbour: two give 34, none gives 0.
								outBytes[pixelIndex++] = (byte) (17 * count);
							}

							++cellIndex;
						}

						cellIndex += this.source.width - 128;
					}

					if (this.texture == null) {
						// The first build creates the texture from the array; later builds
						// overwrite all 128×128 texels in place.
						this.texture = this.renderer.createTexture(PixelFormat.TYPE_EIGHT, 128, 128, false, this.pixelBytes);
						this.texture.setFlipped(false, false);
					} else {
						this.texture.drawBytes(0, 0, 128, 128, this.pixelBytes, PixelFormat.TYPE_EIGHT, 0, 128);
					}
				} else {
					if (this.pixelInts == null) {
						this.pixelInts = new int[16384];
					}

					int[] out = this.pixelInts;

					for (int row = -128; row < 0; ++row) {
						for (int col = -128; col < 0; ++col) {
							if (tiles[cellIndex] != 0) {
								// 1140850688 is 68 << 24, so the int path stores the byte path's
								// values moved into the top byte.
								out[pixelIndex++] = 1140850688;
							} else {
								int count = 0;
								if (tiles[cellIndex - 1] != 0) {
									++count;
								}

								if (tiles[cellIndex + 1] != 0) {
									++count;
								}

								if (tiles[cellIndex - width] != 0) {
									++count;
								}

								if (tiles[cellIndex + width] != 0) {
									++count;
								}

								// Same 0 to 68 scale as the byte path, shifted into the top byte:
								// three occupied neighbours give 51 << 24.
								out[pixelIndex++] = count * 17 << 24;
							}

							++cellIndex;
						}

						cellIndex += this.source.width - 128;
					}

					if (this.texture == null) {
						this.texture = this.renderer.createIntTexture(128, 128, false, this.pixelInts);
						this.texture.setFlipped(false, false);
					} else {
						this.texture.drawIntsClipped(0, 0, 128, 128, this.pixelInts, 0, 128);
					}
				}

			}
		}
	}

	void drawPartial(DrawCall consumer) {
		this.drawRegion(consumer, this.buffer, 0, this.count);
	}

	void drawBatch(DrawCall consumer) {
		this.drawRegion(consumer, this.buffer, 0, this.count);
	}

	/**
	 * Builds the index buffer for the regionSize × regionSize square of cells whose corner is
	 * (startX << sizeBits, startY << sizeBits); with sizeBits 3 and startX 2 the square spans x
	 * cells 16 to 23. The texture is built later, on the first draw.
	 */
	TileOverlay(RenderContext renderer, TileMap source, BlockMap indices, int startX, int startY, int sizeBits, int baseOffset, int layer) {
		this.dirty = true;
		this.cachedHash = -1;
		this.renderer = renderer;
		this.source = source;
		this.baseOffset = baseOffset;
		this.layer = layer;
		int regionSize = 1 << sizeBits;
		int totalIndices = 0;
		int offsetX = startX << sizeBits;
		int offsetY = startY << sizeBits;

		// This first pass only sums list lengths, so the index buffer can be sized before any data
		// is written.
		for (int y = 0; y < regionSize; ++y) {
			// The row stride is the BlockMap width scaled by a constant factor, and the column
			// offset is then added.
			int index = (offsetY + y) * (indices.width * -1751393729) + offsetX;

			for (int x = 0; x < regionSize; ++x) {
				short[] indexArray = indices.cells[index++];
				if (indexArray != null) {
					totalIndices += indexArray.length;
				}
			}
		}

		if (totalIndices > 0) {
			this.maxValue = Integer.MIN_VALUE;
			this.minValue = Integer.MAX_VALUE;
			this.buffer = this.renderer.newIndexBuffer(false);
			this.buffer.setVolume(totalIndices);
			// The renderer's shared scratch buffer is cleared and refilled here, discarding its
			// earlier contents.
			ByteBuffer raster = this.renderer.scratchBuffer;
			raster.clear();

			for (int y = 0; y < regionSize; ++y) {
				int index = (offsetY + y) * (indices.width * -1751393729) + offsetX;

				for (int x = 0; x < regionSize; ++x) {
					short[] indexArray = indices.cells[index++];
					if (indexArray != null) {
						for (int i = 0; i < indexArray.length; ++i) {
							// Masking with 0xFFFF reads each short as unsigned, so a stored -1
							// counts as 65535 when tracking min and max.
							int triangle = indexArray[i] & '\uffff';
							if (triangle < this.minValue) {
								this.minValue = triangle;
							}

							if (triangle > this.maxValue) {
								this.maxValue = triangle;
							}

							raster.putShort((short) triangle);
						}
					}
				}
			}

			// raster.position() is the number of bytes written, two per index: 9 indices upload 18
			// bytes.
			this.buffer.setLongIfAbsent(0, raster.position(), this.renderer.scratchAddress);
			// Lists of 6 and 3 indices give 9 indices, so 3 triangles.
			this.count = totalIndices / 3;
		} else {
			// With no indices, maxValue and minValue stay 0 and the whole-block draws pass a count
			// of 0, which the length guard skips.
			this.count = 0;
			this.texture = null;
		}

	}

	/**
	 * The length guard comes first, so an empty draw neither rebuilds the texture nor binds the
	 * buffer.
	 */
	void drawRegion(DrawCall consumer, InputChannelSet indexBuffer, int offset, int length) {
		if (length > 0) {
			// Rebuilding before the bind ensures the DrawCall receives the current texture.
			this.rebuildTexture();
			this.renderer.bindIndexBuffer(indexBuffer);
			consumer.texture = this.texture;
			consumer.firstIndex = this.minValue;
			// Inclusive span of referenced vertex indices: min 40 and max 99 give 60.
			consumer.indexRange = this.maxValue - this.minValue + 1;
			consumer.offset = offset;
			consumer.count = length;
			consumer.submit(false);
		}

	}

	void drawSprite(DrawCall consumer) {
		this.drawRegion(consumer, this.buffer, 0, this.count);
	}

	void drawLayer(DrawCall consumer) {
		this.drawRegion(consumer, this.buffer, 0, this.count);
	}

	void drawOutline(DrawCall consumer) {
		this.drawRegion(consumer, this.buffer, 0, this.count);
	}

	/**
	 * Same body as drawRegion.
	 */
	void drawShaded(DrawCall consumer, InputChannelSet indexBuffer, int offset, int length) {
		if (length > 0) {
			this.rebuildTexture();
			this.renderer.bindIndexBuffer(indexBuffer);
			consumer.texture = this.texture;
			consumer.firstIndex = this.minValue;
			consumer.indexRange = this.maxValue - this.minValue + 1;
			consumer.offset = offset;
			consumer.count = length;
			consumer.submit(false);
		}

	}

	/**
	 * Same body as drawRegion.
	 */
	void drawTinted(DrawCall consumer, InputChannelSet indexBuffer, int offset, int length) {
		if (length > 0) {
			this.rebuildTexture();
			this.renderer.bindIndexBuffer(indexBuffer);
			consumer.texture = this.texture;
			consumer.firstIndex = this.minValue;
			consumer.indexRange = this.maxValue - this.minValue + 1;
			consumer.offset = offset;
			consumer.count = length;
			consumer.submit(false);
		}

	}

	/**
	 * Same body as rebuildTexture.
	 */
	void updateTexture() {
		if (this.dirty) {
			this.dirty = false;
			byte[] tiles = this.source.data;
			int hash = 0;
			int width = this.source.width;
			int cellIndex = this.baseOffset + this.layer * this.source.width;

			// hash the region's occupancy so the texture is only rebuilt when it changes
			for (int row = -128; row < 0; ++row) {
				hash = (hash << 8) - hash;

				for (int col = -128; col < 0; ++col) {
					if (tiles[cellIndex++] != 0) {
						++hash;
					}
				}

				cellIndex += width - 128;
			}

			if (this.texture != null && this.cachedHash == hash) {
			} else {
				this.cachedHash = hash;
				int pixelIndex = 0;
				cellIndex = this.baseOffset + this.layer * width;
				if (this.renderer.isTextureFormatSupported(PixelFormat.TYPE_EIGHT, TextureSize.DEFAULT)) {
					if (this.pixelBytes == null) {
						this.pixelBytes = new byte[16384];
					}

					byte[] outBytes = this.pixelBytes;

					int count;
					for (int row = -128; row < 0; ++row) {
						for (int col = -128; col < 0; ++col) {
							if (tiles[cellIndex] != 0) {
								outBytes[pixelIndex++] = 68;
							} else {
								count = 0;
								if (tiles[cellIndex - 1] != 0) {
									++count;
								}

								if (tiles[cellIndex + 1] != 0) {
									++count;
								}

								if (tiles[cellIndex - width] != 0) {
									++count;
								}

								if (tiles[cellIndex + width] != 0) {
									++count;
								}

								outBytes[pixelIndex++] = (byte) (17 * count);
							}

							++cellIndex;
						}

						cellIndex += this.source.width - 128;
					}

					if (this.texture == null) {
						this.texture = this.renderer.createTexture(PixelFormat.TYPE_EIGHT, 128, 128, false, this.pixelBytes);
						this.texture.setFlipped(false, false);
					} else {
						this.texture.drawBytes(0, 0, 128, 128, this.pixelBytes, PixelFormat.TYPE_EIGHT, 0, 128);
					}
				} else {
					if (this.pixelInts == null) {
						this.pixelInts = new int[16384];
					}

					int[] out = this.pixelInts;

					for (int row = -128; row < 0; ++row) {
						for (int col = -128; col < 0; ++col) {
							if (tiles[cellIndex] != 0) {
								out[pixelIndex++] = 1140850688;
							} else {
								int count = 0;
								if (tiles[cellIndex - 1] != 0) {
									++count;
								}

								if (tiles[cellIndex + 1] != 0) {
									++count;
								}

								if (tiles[cellIndex - width] != 0) {
									++count;
								}

								if (tiles[cellIndex + width] != 0) {
									++count;
								}

								out[pixelIndex++] = count * 17 << 24;
							}

							++cellIndex;
						}

						cellIndex += this.source.width - 128;
					}

					if (this.texture == null) {
						this.texture = this.renderer.createIntTexture(128, 128, false, this.pixelInts);
						this.texture.setFlipped(false, false);
					} else {
						this.texture.drawIntsClipped(0, 0, 128, 128, this.pixelInts, 0, 128);
					}
				}

			}
		}
	}

	/**
	 * Same body as rebuildTexture.
	 */
	void refreshTexture() {
		if (this.dirty) {
			this.dirty = false;
			byte[] tiles = this.source.data;
			int hash = 0;
			int width = this.source.width;
			int cellIndex = this.baseOffset + this.layer * this.source.width;

			// hash the region's occupancy so the texture is only rebuilt when it changes
			for (int row = -128; row < 0; ++row) {
				hash = (hash << 8) - hash;

				for (int col = -128; col < 0; ++col) {
					if (tiles[cellIndex++] != 0) {
						++hash;
					}
				}

				cellIndex += width - 128;
			}

			if (this.texture != null && this.cachedHash == hash) {
			} else {
				this.cachedHash = hash;
				int pixelIndex = 0;
				cellIndex = this.baseOffset + this.layer * width;
				if (this.renderer.isTextureFormatSupported(PixelFormat.TYPE_EIGHT, TextureSize.DEFAULT)) {
					if (this.pixelBytes == null) {
						this.pixelBytes = new byte[16384];
					}

					byte[] outBytes = this.pixelBytes;

					int count;
					for (int row = -128; row < 0; ++row) {
						for (int col = -128; col < 0; ++col) {
							if (tiles[cellIndex] != 0) {
								outBytes[pixelIndex++] = 68;
							} else {
								count = 0;
								if (tiles[cellIndex - 1] != 0) {
									++count;
								}

								if (tiles[cellIndex + 1] != 0) {
									++count;
								}

								if (tiles[cellIndex - width] != 0) {
									++count;
								}

								if (tiles[cellIndex + width] != 0) {
									++count;
								}

								outBytes[pixelIndex++] = (byte) (17 * count);
							}

							++cellIndex;
						}

						cellIndex += this.source.width - 128;
					}

					if (this.texture == null) {
						this.texture = this.renderer.createTexture(PixelFormat.TYPE_EIGHT, 128, 128, false, this.pixelBytes);
						this.texture.setFlipped(false, false);
					} else {
						this.texture.drawBytes(0, 0, 128, 128, this.pixelBytes, PixelFormat.TYPE_EIGHT, 0, 128);
					}
				} else {
					if (this.pixelInts == null) {
						this.pixelInts = new int[16384];
					}

					int[] out = this.pixelInts;

					for (int row = -128; row < 0; ++row) {
						for (int col = -128; col < 0; ++col) {
							if (tiles[cellIndex] != 0) {
								out[pixelIndex++] = 1140850688;
							} else {
								int count = 0;
								if (tiles[cellIndex - 1] != 0) {
									++count;
								}

								if (tiles[cellIndex + 1] != 0) {
									++count;
								}

								if (tiles[cellIndex - width] != 0) {
									++count;
								}

								if (tiles[cellIndex + width] != 0) {
									++count;
								}

								out[pixelIndex++] = count * 17 << 24;
							}

							++cellIndex;
						}

						cellIndex += this.source.width - 128;
					}

					if (this.texture == null) {
						this.texture = this.renderer.createIntTexture(128, 128, false, this.pixelInts);
						this.texture.setFlipped(false, false);
					} else {
						this.texture.drawIntsClipped(0, 0, 128, 128, this.pixelInts, 0, 128);
					}
				}

			}
		}
	}
}
