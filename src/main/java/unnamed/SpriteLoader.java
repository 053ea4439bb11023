/*
 * Decodes a sprite definition (sprite id, tint colour, hidden flag) from an opcode stream and
 * builds pixmaps from it. The decode loops read unsigned-byte opcodes until 0, and decodeField or
 * its twins decodeOpcodeA and decodeOpcodeB set one field per opcode. getSprite and
 * getCachedSprite look up a pixmap by a key packed from sprite id, turns, mirror flag and canvas
 * id. On a miss they call loadSprite, or its twin renderSprite, and look up again. loading
 * mirrors, rotates and tints the raw raster into pixels, then caches the canvas pixmap under that
 * key. All of this depends on cache being set before any lookup.
 */
package unnamed;

public class SpriteLoader {

	public boolean hidden;
	public int spriteId;
	/**
	 * Supplies backupStore, which holds the raw sprite files, and dataCache, which holds built
	 * pixmaps under the packed key.
	 */
	SpriteTable cache;
	/**
	 * Holds the last array built by loadSprite or renderSprite; getPixels returns it from then on,
	 * whatever turns and mirror are passed later.
	 */
	int[] pixels;
	public int tint;
	public static int nextHandle;


	SpriteLoader() {
		try {
			this.hidden = false;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "aah.<init>(" + ')');
		}
	}

	/**
	 * decodeTail, decodeRest and decodeEnd repeat this loop without the error wrapping.
	 */
	void decodeSprite(PacketBuffer buffer, byte unused) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedByte(1872379534);
				if (0 == opcode) {
					return;
				}

				this.decodeField(buffer, opcode, -1412687107);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "aah.p(" + ')');
		}
	}

	void decodeField(PacketBuffer buffer, int opcode, int unused) {
		try {
			if (1 == opcode) {
				// spriteId is written multiplied by -1256088023 and read multiplied by -703537639
				// everywhere in this class, so the two constants must change together.
				this.spriteId = buffer.readSmart(-2004483831) * -1256088023;
			} else if (2 == opcode) {
				this.tint = buffer.readMedium(-285002402) * -398830679;
			} else if (opcode == 3) {
				this.hidden = true;
			} else if (4 == opcode) {
				// Opcodes 3 and 4 read no payload; opcode 4 sets spriteId to a fixed stored value.
				this.spriteId = 1256088023;
			}

		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "aah.d(" + ')');
		}
	}

	public Pixmap getSprite(Canvas2 canvas, int turns, boolean mirror, int unused) {
		try {
			// Cache key from sprite id, turn count, mirror flag and canvas id
			long key = this.spriteId * -703537639 | turns << 16 | (mirror ? 1 << 18 : 0) | canvas.id * 1705471061 << 19;
			Pixmap pixmap = (Pixmap) this.cache.dataCache.get(key);
			if (null != pixmap) {
				return pixmap;
			} else {
				this.loadSprite(canvas, turns, mirror, key);
				// After loadSprite this second lookup still returns null if the file was not
				// loaded or no pixmap was built.
				return (Pixmap) this.cache.dataCache.get(key);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "aah.a(" + ')');
		}
	}

	public int[] getPixels(Canvas2 canvas, int turns, boolean mirror, byte unused) {
		try {
			if (this.pixels != null) {
				return this.pixels;
			} else {
				// This builds the same key as getSprite, so the pixmap loadSprite caches here is
				// found by a later getSprite with equal arguments.
				long key = this.spriteId * -703537639 | turns << 16 | (mirror ? 1 << 18 : 0) | canvas.id * 1705471061 << 19;
				this.loadSprite(canvas, turns, mirror, key);
				return this.pixels;
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "aah.i(" + ')');
		}
	}

	void loadSprite(Canvas2 canvas, int turns, boolean mirror, long key) {
		try {
			// When the file is not loaded yet, nothing is built or cached, so the next request
			// tries again; isReady and isLoaded run the same check.
			if (!this.cache.backupStore.isLoaded(this.spriteId * -703537639, 1898619828)) {
				return;
			}

			Raster raster = RasterLoader.load(this.cache.backupStore, -703537639 * this.spriteId, 0);
			if (null != raster) {
				raster.prepare();
				// Mirroring is done before any rotation, and rotate runs once per turn, so a
				// mirrored, turned sprite depends on this order.
				if (mirror) {
					raster.mirror();
				}

				for (int turn = 0; turn < turns; ++turn) {
					raster.rotate();
				}

				this.pixels = raster.toPixels(false);
				// A tint of zero leaves the pixels as built.
				if (0 != -1031536487 * this.tint) {
					int tintRed = ((-1031536487 * this.tint & 16711680) >> 16);
					int tintGreen = ((-1031536487 * this.tint & '\uff00') >> 8);
					int tintBlue = (-1031536487 * this.tint & 255);

					// Multiply each channel by the tint; partly transparent pixels blend by alpha
					for (int index = 0; index < this.pixels.length; ++index) {
						// Each channel is multiplied by its tint channel, and the masks plus the
						// final >>> 8 divide by 256. Example: red 0x80 with tint red 0xFF gives
						// 0x80 * 0xFF >> 8 = 0x7F.
						int alpha = this.pixels[index] >> 24 & 255;
						int inverseAlpha = 256 - alpha;
						// Pixels with alpha 0 are left unchanged.
						if (alpha != 0) {
							int red = this.pixels[index] & 16711680;
							int green = this.pixels[index] & '\uff00';
							int blue = this.pixels[index] & 255;
							red = red * tintRed & -16777216;
							green = green * tintGreen & 16711680;
							blue = blue * tintBlue & '\uff00';
							int tinted = (red | green | blue) >>> 8;
							if (255 == alpha) {
								this.pixels[index] = tinted;
							} else {
								int greenBlend = this.pixels[index] & '\uff00';
								int redBlueBlend = this.pixels[index] & 16711935;
								// The blend weights the original pixel by alpha and the tinted
								// colour by 256 minus alpha, one channel pair per mask, then puts
								// alpha back in the top byte.
								greenBlend = greenBlend * alpha + inverseAlpha * (tinted & '\uff00') & 16711680;
								redBlueBlend = redBlueBlend * alpha + inverseAlpha * (tinted & 16711935) & -16711936;
								this.pixels[index] = alpha << 24 | (greenBlend + redBlueBlend >>> 8);
							}
						}
					}
				}
			}

			// createPixmap is called even when raster is null; only a non-null result is cached
			// under the key.
			Pixmap pixmap = canvas.createPixmap(raster, true);
			if (null != pixmap) {
				this.cache.dataCache.put(pixmap, key);
			}

		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "aah.q(" + ')');
		}
	}

	void decodeTail(PacketBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(1897561193);
			if (0 == opcode) {
				return;
			}

			this.decodeField(buffer, opcode, -2134817148);
		}
	}

	/**
	 * Same lookup-then-load as getSprite, without the error wrapping.
	 */
	public Pixmap getCachedSprite(Canvas2 canvas, int turns, boolean mirror) {
		long key = this.spriteId * -703537639 | turns << 16 | (mirror ? 1 << 18 : 0) | canvas.id * 1705471061 << 19;
		Pixmap pixmap = (Pixmap) this.cache.dataCache.get(key);
		if (null != pixmap) {
			return pixmap;
		} else {
			this.loadSprite(canvas, turns, mirror, key);
			return (Pixmap) this.cache.dataCache.get(key);
		}
	}

	void decodeRest(PacketBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(308715355);
			if (0 == opcode) {
				return;
			}

			this.decodeField(buffer, opcode, -66743834);
		}
	}

	void decodeEnd(PacketBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(756432817);
			if (0 == opcode) {
				return;
			}

			this.decodeField(buffer, opcode, -1555078108);
		}
	}

	/**
	 * decodeOpcodeA and decodeOpcodeB repeat decodeField's dispatch, so an opcode change must be
	 * made in all three.
	 */
	void decodeOpcodeA(PacketBuffer buffer, int opcode) {
		if (1 == opcode) {
			this.spriteId = buffer.readSmart(-1599952054) * -1256088023;
		} else if (2 == opcode) {
			this.tint = buffer.readMedium(1239428171) * -398830679;
		} else if (opcode == 3) {
			this.hidden = true;
		} else if (4 == opcode) {
			this.spriteId = 1256088023;
		}
	}

	void decodeOpcodeB(PacketBuffer buffer, int opcode) {
		if (1 == opcode) {
			this.spriteId = buffer.readSmart(-1936505473) * -1256088023;
		} else if (2 == opcode) {
			this.tint = buffer.readMedium(1563577302) * -398830679;
		} else if (opcode == 3) {
			this.hidden = true;
		} else if (4 == opcode) {
			this.spriteId = 1256088023;
		}
	}

	public boolean isReady(int unused) {
		try {
			return this.cache.backupStore.isLoaded(this.spriteId * -703537639, 1934095743);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "aah.e(" + ')');
		}
	}

	/**
	 * Repeats loadSprite step for step without the error wrapping; tint or order changes must be
	 * kept in step with it.
	 */
	void renderSprite(Canvas2 canvas, int turns, boolean mirror, long key) {
		if (!this.cache.backupStore.isLoaded(this.spriteId * -703537639, 1892450547)) {
			return;
		}

		Raster raster = RasterLoader.load(this.cache.backupStore, -703537639 * this.spriteId, 0);
		if (null != raster) {
			raster.prepare();
			if (mirror) {
				raster.mirror();
			}

			for (int turn = 0; turn < turns; ++turn) {
				raster.rotate();
			}

			this.pixels = raster.toPixels(false);
			if (0 != -1031536487 * this.tint) {
				int tintRed = ((-1031536487 * this.tint & 16711680) >> 16);
				int tintGreen = ((-1031536487 * this.tint & '\uff00') >> 8);
				int tintBlue = (-1031536487 * this.tint & 255);

				for (int index = 0; index < this.pixels.length; ++index) {
					int alpha = this.pixels[index] >> 24 & 255;
					int inverseAlpha = 256 - alpha;
					if (alpha != 0) {
						int red = this.pixels[index] & 16711680;
						int green = this.pixels[index] & '\uff00';
						int blue = this.pixels[index] & 255;
						red = red * tintRed & -16777216;
						green = green * tintGreen & 16711680;
						blue = blue * tintBlue & '\uff00';
						int tinted = (red | green | blue) >>> 8;
						if (255 == alpha) {
							this.pixels[index] = tinted;
						} else {
							int greenBlend = this.pixels[index] & '\uff00';
							int redBlueBlend = this.pixels[index] & 16711935;
							greenBlend = greenBlend * alpha + inverseAlpha * (tinted & '\uff00') & 16711680;
							redBlueBlend = redBlueBlend * alpha + inverseAlpha * (tinted & 16711935) & -16711936;
							// Without brackets, + binds before >>> and >>> before |, so this gives
							// the same result as in loadSprite.
							this.pixels[index] = alpha << 24 | greenBlend + redBlueBlend >>> 8;
						}
					}
				}
			}
		}

		Pixmap pixmap = canvas.createPixmap(raster, true);
		if (null != pixmap) {
			this.cache.dataCache.put(pixmap, key);
		}

	}

	public boolean isLoaded() {
		return this.cache.backupStore.isLoaded(this.spriteId * -703537639, 1786807830);
	}

	/**
	 * Fills the box, then a 16-pixel title bar one pixel inside it, then outlines the body below
	 * row 18, as its twins ActionMenu.drawFrame and drawBorderedBox; height must be at least 19.
	 */
	static void drawFrame(Canvas2 canvas, int x, int y, int width, int height, int outlineColor, int fillColor, byte unused) {
		try {
			canvas.fillRect(x, y, width, height, outlineColor, -703738125);
			canvas.fillRect(x + 1, 1 + y, width - 2, 16, fillColor, -465221807);
			canvas.drawRect(x + 1, y + 18, width - 2, height - 19, fillColor, -1139056732);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "aah.ay(" + ')');
		}
	}

	public static final void sendPrivateMessage(String recipient, String message, int unused) {
		try {
			Connection connection = NetworkManager.getConnection(714991365);
			OutgoingPacket packet = PacketBuilder.create(PacketType.privateMessage, connection.cipher, -1873449746);
			// The message is cut to its first 30 characters before measuring, so the length byte
			// counts what is actually written.
			if (message.length() > 30) {
				message = message.substring(0, 30);
			}

			// One length byte, the sum of both measured strings, comes before the recipient and
			// then the message.
			packet.buffer.writeByte(ModelCache2.measureLength(recipient, 1401213324) + ModelCache2.measureLength(message, 286843719), 317567404);
			packet.buffer.writeString(recipient, (short) -30201);
			packet.buffer.writeString(message, (short) -6110);
			connection.queue(packet, -324920870);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "aah.lv(" + ')');
		}
	}

	static void setPixelEntry(int key, int slot, int id, int count, boolean alternate, int unused) {
		try {
			// Integer.MIN_VALUE is an int, so with alternate set the ORed int is negative and
			// sign-extends into the long; that keeps the alternate table for a key apart from the
			// plain one.
			long tableKey = key | (alternate ? Integer.MIN_VALUE : 0);
			PixelTable table = (PixelTable) PixelTable.cache.findEntry(tableKey);
			if (null == table) {
				table = new PixelTable();
				PixelTable.cache.insertNode(table, tableKey);
			}

			// Grow both arrays so that the slot fits
			if (table.ids.length <= slot) {
				// Example: with 2 slots and slot 4, both arrays grow to length 5, slots 2 and 3
				// get id -1 and count 0, and slot 4 is filled below.
				int[] newIds = new int[1 + slot];
				int[] newCounts = new int[1 + slot];

				int index;
				for (index = 0; index < table.ids.length; ++index) {
					newIds[index] = table.ids[index];
					newCounts[index] = table.values[index];
				}

				for (index = table.ids.length; index < slot; ++index) {
					newIds[index] = -1;
					newCounts[index] = 0;
				}

				table.ids = newIds;
				table.values = newCounts;
			}

			table.ids[slot] = id;
			table.values[slot] = count;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "aah.w(" + ')');
		}
	}

	static final void pushValue(ScriptState state, int unused) {
		try {
			// The counter is advanced before indexing, so the value lands at the slot just below
			// the new count, which is the old count.
			state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = state.ruleSet.objectValues[-1802477309 * state.seed];
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "aah.x(" + ')');
		}
	}

	static boolean isInRange(int value, int unused) {
		try {
			// Both bounds are inclusive and come from the ids of Ranges.NONE and Ranges.MAX_TYPE.
			return value >= Ranges.NONE.id * -307609735 && value <= Ranges.MAX_TYPE.id * -307609735;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "aah.l(" + ')');
		}
	}
}
