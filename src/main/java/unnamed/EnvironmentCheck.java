/*
 * Holds one decoded colour-and-texture entry. decodeAll and decodeStream read opcode bytes from a
 * PacketBuffer until a zero byte, and hand each opcode to decodeField. Opcode 1 carries an RGB
 * value that is converted at once into saturation, lightness, chroma and hslValue. Opcode 2 sets
 * the texture, opcode 3 the size, and opcodes 4 and 5 clear visible and smooth. The constructor
 * sets the defaults that any missing opcode leaves in place. Several instance methods repeat the
 * same RGB-to-HSL routine, and the two static helpers work on script and loader state, not on an
 * instance.
 */
package unnamed;

public class EnvironmentCheck {

	int rgb;

	public int texture;

	public int chroma;

	public boolean visible;

	public boolean smooth;

	public int hslValue;

	public int size;

	public int lightness;

	public int saturation;

	/**
	 * Opcodes 4 and 5 carry no payload. Any opcode other than 1 to 5 is ignored and reads nothing
	 * more.
	 */
	void decodeField(PacketBuffer byteReader, int attribute, int dummy) {
		try {
			if (attribute == 1) {
				// rgb is stored scaled, then passed unscaled to applyRgb, which overwrites
				// saturation, lightness, chroma and hslValue.
				this.rgb = byteReader.readMedium(520765298) * -1493697405;
				this.applyRgb(-1238552021 * this.rgb, 479100040);
			} else if (attribute == 2) {
				this.texture = byteReader.readUnsignedShort(-1207314256) * 1311431033;
				// A read of 65535 is replaced by the same texture value the constructor assigns,
				// so that marker keeps the default.
				if (-140164919 * this.texture == 65535) {
					this.texture = -1311431033;
				}
			} else if (3 == attribute) {
				// The shift multiplies the unsigned-short payload by 4 before it is stored.
				this.size = (byteReader.readUnsignedShort(-1207314256) << 2) * -1945021437;
			} else if (4 == attribute) {
				this.visible = false;
			} else if (5 == attribute) {
				this.smooth = false;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "yj.d(" + ')');
		}
	}

	/**
	 * Reads one unsigned opcode byte per pass, and a zero ends the entry. Fields may come in any
	 * order, and a repeated opcode overwrites the earlier value.
	 */
	void decodeAll(PacketBuffer byteReader, short dummy) {
		try {
			for (;;) {
				int attribute = byteReader.readUnsignedByte(738922080);
				if (0 == attribute) {
					break;
				}

				this.decodeField(byteReader, attribute, -1974238480);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "yj.p(" + ')');
		}
	}

	// Converts the RGB colour to hue, saturation and lightness
	void applyRgb(int rgb, int dummy) {
		try {
			// Each channel is divided by 256, not 255, so even 255 becomes about 0.996 and every
			// component stays below 1.
			double red = (double) (rgb >> 16 & 255) / 256.0D;
			double green = (double) (rgb >> 8 & 255) / 256.0D;
			double blue = (double) (rgb & 255) / 256.0D;
			double min = red;
			if (green < red) {
				min = green;
			}

			if (blue < min) {
				min = blue;
			}

			double max = red;
			if (green > red) {
				max = green;
			}

			if (blue > max) {
				max = blue;
			}

			double hue = 0.0D;
			double sat = 0.0D;
			// Lightness is the midpoint of the extremes. A grey input (max == min) skips the block
			// below, so hue and sat stay 0.
			double light = (min + max) / 2.0D;
			if (max != min) {
				// The saturation denominator switches at lightness 0.5. For pure red 0xFF0000: min
				// 0, max 0.996, light 0.498, so sat = 0.996 / 0.996 = 1.
				if (light < 0.5D) {
					sat = (max - min) / (min + max);
				}

				if (light >= 0.5D) {
					sat = (max - min) / (2.0D - max - min);
				}

				// Hue is counted in sixths: the red, green or blue sector adds 0, 2 or 4. Red is
				// tested first, so it wins a tie for max. For pure red, hue = (0 - 0) / 0.996 = 0.
				if (max == red) {
					hue = (green - blue) / (max - min);
				} else if (max == green) {
					hue = 2.0D + (blue - red) / (max - min);
				} else if (max == blue) {
					hue = (red - green) / (max - min) + 4.0D;
				}
			}

			// In the red sector, green below blue gives a negative numerator, so hue ends in the
			// range -1/6 up to just under 1.
			hue /= 6.0D;
			// Saturation and lightness are scaled by 256 and then bounded by checks against 0 and
			// 255.
			this.saturation = (int) (sat * 256.0D) * -625274161;
			this.lightness = -1530492697 * (int) (light * 256.0D);
			if (this.saturation * -1103973329 < 0) {
				this.saturation = 0;
			} else if (this.saturation * -1103973329 > 255) {
				this.saturation = -531121103;
			}

			if (this.lightness * -712635689 < 0) {
				this.lightness = 0;
			} else if (-712635689 * this.lightness > 255) {
				this.lightness = 566386201;
			}

			if (light > 0.5D) {
				// Chroma is sat times the distance of lightness from the nearer extreme, times
				// 512. Pure red gives 1 × 0.498 × 512 = 255 after the int cast.
				this.chroma = (int) (512.0D * (sat * (1.0D - light))) * 615893907;
			} else {
				this.chroma = (int) (sat * light * 512.0D) * 615893907;
			}

			// A chroma below 1 is replaced by a fixed value before it scales the hue.
			if (-463598949 * this.chroma < 1) {
				this.chroma = 615893907;
			}

			// hslValue is the hue scaled by chroma and truncated. For pure red the hue is 0, so
			// the result is 0.
			this.hslValue = 722807617 * (int) (hue * (double) (-463598949 * this.chroma));
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "yj.a(" + ')');
		}
	}

	/**
	 * Same opcode handling as decodeField but without the exception wrapping. decodeStream calls
	 * decodeField, not this method.
	 */
	void readField(PacketBuffer byteReader, int attribute) {
		if (attribute == 1) {
			this.rgb = byteReader.readMedium(-482979021) * -1493697405;
			this.applyRgb(-1238552021 * this.rgb, 772340473);
		} else if (attribute == 2) {
			this.texture = byteReader.readUnsignedShort(-1207314256) * 1311431033;
			if (-140164919 * this.texture == 65535) {
				this.texture = -1311431033;
			}
		} else if (3 == attribute) {
			this.size = (byteReader.readUnsignedShort(-1207314256) << 2) * -1945021437;
		} else if (4 == attribute) {
			this.visible = false;
		} else if (5 == attribute) {
			this.smooth = false;
		}
	}

	/**
	 * Same loop as decodeAll but without the exception wrapping. Each opcode still goes through
	 * decodeField.
	 */
	void decodeStream(PacketBuffer byteReader) {
		for (;;) {
			int attribute = byteReader.readUnsignedByte(1299982896);
			if (0 == attribute) {
				break;
			}

			this.decodeField(byteReader, attribute, -1185835417);
		}
	}

	/**
	 * Same conversion and the same field writes as applyRgb, without the exception wrapping.
	 */
	void storeRgb(int rgb) {
		double red = (double) (rgb >> 16 & 255) / 256.0D;
		double green = (double) (rgb >> 8 & 255) / 256.0D;
		double blue = (double) (rgb & 255) / 256.0D;
		double min = red;
		if (green < red) {
			min = green;
		}

		if (blue < min) {
			min = blue;
		}

		double max = red;
		if (green > red) {
			max = green;
		}

		if (blue > max) {
			max = blue;
		}

		double hue = 0.0D;
		double sat = 0.0D;
		double light = (min + max) / 2.0D;
		if (max != min) {
			if (light < 0.5D) {
				sat = (max - min) / (min + max);
			}

			if (light >= 0.5D) {
				sat = (max - min) / (2.0D - max - min);
			}

			if (max == red) {
				hue = (green - blue) / (max - min);
			} else if (max == green) {
				hue = 2.0D + (blue - red) / (max - min);
			} else if (max == blue) {
				hue = (red - green) / (max - min) + 4.0D;
			}
		}

		hue /= 6.0D;
		this.saturation = (int) (sat * 256.0D) * -625274161;
		this.lightness = -1530492697 * (int) (light * 256.0D);
		if (this.saturation * -1103973329 < 0) {
			this.saturation = 0;
		} else if (this.saturation * -1103973329 > 255) {
			this.saturation = -531121103;
		}

		if (this.lightness * -712635689 < 0) {
			this.lightness = 0;
		} else if (-712635689 * this.lightness > 255) {
			this.lightness = 566386201;
		}

		if (light > 0.5D) {
			this.chroma = (int) (512.0D * (sat * (1.0D - light))) * 615893907;
		} else {
			this.chroma = (int) (sat * light * 512.0D) * 615893907;
		}

		if (-463598949 * this.chroma < 1) {
			this.chroma = 615893907;
		}

		this.hslValue = 722807617 * (int) (hue * (double) (-463598949 * this.chroma));
	}

	/**
	 * Same conversion and the same field writes as applyRgb, without the exception wrapping.
	 */
	void updateFromRgb(int rgb) {
		double red = (double) (rgb >> 16 & 255) / 256.0D;
		double green = (double) (rgb >> 8 & 255) / 256.0D;
		double blue = (double) (rgb & 255) / 256.0D;
		double min = red;
		if (green < red) {
			min = green;
		}

		if (blue < min) {
			min = blue;
		}

		double max = red;
		if (green > red) {
			max = green;
		}

		if (blue > max) {
			max = blue;
		}

		double hue = 0.0D;
		double sat = 0.0D;
		double light = (min + max) / 2.0D;
		if (max != min) {
			if (light < 0.5D) {
				sat = (max - min) / (min + max);
			}

			if (light >= 0.5D) {
				sat = (max - min) / (2.0D - max - min);
			}

			if (max == red) {
				hue = (green - blue) / (max - min);
			} else if (max == green) {
				hue = 2.0D + (blue - red) / (max - min);
			} else if (max == blue) {
				hue = (red - green) / (max - min) + 4.0D;
			}
		}

		hue /= 6.0D;
		this.saturation = (int) (sat * 256.0D) * -625274161;
		this.lightness = -1530492697 * (int) (light * 256.0D);
		if (this.saturation * -1103973329 < 0) {
			this.saturation = 0;
		} else if (this.saturation * -1103973329 > 255) {
			this.saturation = -531121103;
		}

		if (this.lightness * -712635689 < 0) {
			this.lightness = 0;
		} else if (-712635689 * this.lightness > 255) {
			this.lightness = 566386201;
		}

		if (light > 0.5D) {
			this.chroma = (int) (512.0D * (sat * (1.0D - light))) * 615893907;
		} else {
			this.chroma = (int) (sat * light * 512.0D) * 615893907;
		}

		if (-463598949 * this.chroma < 1) {
			this.chroma = 615893907;
		}

		this.hslValue = 722807617 * (int) (hue * (double) (-463598949 * this.chroma));
	}

	/**
	 * Sets the defaults that stay when an opcode is absent: rgb 0, the texture value that also
	 * replaces 65535, a fixed size, and visible and smooth true. The HSL-derived fields stay 0
	 * unless opcode 1 arrives.
	 */
	EnvironmentCheck() {
		try {
			this.rgb = 0;
			this.texture = -1311431033;
			this.size = 581436928;
			this.visible = true;
			this.smooth = true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "yj.<init>(" + ')');
		}
	}

	/**
	 * Same conversion and the same field writes as applyRgb, without the exception wrapping.
	 */
	void setRgbValue(int rgb) {
		double red = (double) (rgb >> 16 & 255) / 256.0D;
		double green = (double) (rgb >> 8 & 255) / 256.0D;
		double blue = (double) (rgb & 255) / 256.0D;
		double min = red;
		if (green < red) {
			min = green;
		}

		if (blue < min) {
			min = blue;
		}

		double max = red;
		if (green > red) {
			max = green;
		}

		if (blue > max) {
			max = blue;
		}

		double hue = 0.0D;
		double sat = 0.0D;
		double light = (min + max) / 2.0D;
		if (max != min) {
			if (light < 0.5D) {
				sat = (max - min) / (min + max);
			}

			if (light >= 0.5D) {
				sat = (max - min) / (2.0D - max - min);
			}

			if (max == red) {
				hue = (green - blue) / (max - min);
			} else if (max == green) {
				hue = 2.0D + (blue - red) / (max - min);
			} else if (max == blue) {
				hue = (red - green) / (max - min) + 4.0D;
			}
		}

		hue /= 6.0D;
		this.saturation = (int) (sat * 256.0D) * -625274161;
		this.lightness = -1530492697 * (int) (light * 256.0D);
		if (this.saturation * -1103973329 < 0) {
			this.saturation = 0;
		} else if (this.saturation * -1103973329 > 255) {
			this.saturation = -531121103;
		}

		if (this.lightness * -712635689 < 0) {
			this.lightness = 0;
		} else if (-712635689 * this.lightness > 255) {
			this.lightness = 566386201;
		}

		if (light > 0.5D) {
			this.chroma = (int) (512.0D * (sat * (1.0D - light))) * 615893907;
		} else {
			this.chroma = (int) (sat * light * 512.0D) * 615893907;
		}

		if (-463598949 * this.chroma < 1) {
			this.chroma = 615893907;
		}

		this.hslValue = 722807617 * (int) (hue * (double) (-463598949 * this.chroma));
	}

	final static void pushStackValue(ScriptState scriptState, byte dummy) {
		try {
			// Moves the script stack pointer down by a fixed step, then writes the scaled
			// FieldCodec.sharedCount into the entry just below the scaled new pointer.
			scriptState.intStack[(scriptState.stackPointer -= 244478321) * -1658466193 - 1] = -1448780329 * FieldCodec.sharedCount;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "yj.asv(" + ')');
		}
	}

	/**
	 * Returns LoadingManager.active and ignores its argument.
	 */
	public static boolean isEnabled(int dummy) {
		try {
			return LoadingManager.active;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "yj.d(" + ')');
		}
	}
}
