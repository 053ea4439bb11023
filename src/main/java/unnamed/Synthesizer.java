/*
 * Builds tileable gradient noise in 12-bit fixed point, one row of samples at a time. Each static
 * generate method fills a fresh instance's encoded fields from its arguments and calls prepare,
 * which seeds the permutation table, builds per-octave gains and powers, and trims quiet trailing
 * octaves. It then sets FloatIntSorter's ratio tables and calls renderBlock for each row.
 * renderBlock takes each octave's row cell and blend from the row's scale entry, and for every
 * column it asks interpolate to blend four corner gradients chosen by the table. prepare must run
 * before rendering, since renderBlock reads table, gains and powers without checking them.
 * readValue and evaluateFloat are separate packet and script helpers that share no state with the
 * noise code.
 */
package unnamed;

/**
 * Generates rows of gradient noise from a seeded permutation table, summing
 * octaves whose gains fall off geometrically. Values are 12-bit fixed point.
 *
 * <p>Integer fields hold encoded values; every use multiplies them by a
 * constant to decode them.</p>
 */
public class Synthesizer extends SynthBase {

	/** Seeded permutation table; the low two bits of an entry pick a gradient. */
	byte[] table;

	static final boolean ENABLED = true;

	static final int SHIFT_SMALL = 4;

	static final int SCALE_LIMIT = 1638;

	static final int ZERO_PHASE = 0;

	static final int SHIFT_MID = 4;

	/** Frequency multiplier (a power of two) per octave. */
	short[] powers;

	/** Number of octaves combined into one row. */
	int harmonics;

	/** Seed of the permutation table. */
	int offset;

	/** Horizontal frequency. */
	int detune;

	/** Vertical frequency. */
	int spread;

	/** If true, the summed result is halved and centred on 2048. */
	boolean fullRange;

	/** Gain ratio between octaves in 12-bit fixed point; when positive the
	 *  gain table is rebuilt from it. See {@link #buildPowerTables(int)}. */
	int decayRate;

	/** Per-octave gain in 12-bit fixed point. See {@link #buildPowerTables(int)}. */
	short[] gains;

	static final int SILENCE_THRESHOLD = 8;

	/** Rebuilds the permutation table and the octave tables, then drops
	 *  trailing octaves whose gain is too small to matter. */
	void reset() {
		// The table is reseeded from the decoded offset. The render paths read it in two ways: by
		// a single masked cell (0–255) to pick a row hash, and by rowHash plus cellIndex, which
		// can reach 510.
		table = FloatIntSorter.getPermutationSeeded(offset * -722087645, -2113529031);
		// This must run after the table is built and before the trim loop below, which reads gains
		// sized from the current octave count.
		buildPowerTables(123681707);

		// The loop walks down from the last octave and stops at the first gain outside ±8. Index 0
		// is never examined, so at least one octave remains. Example: decay 0.5 with 12 octaves
		// gives gains 4096·0.5^h, so h=11 (2), h=10 (4) and h=9 (8) are dropped and the count
		// becomes 9.
		for (int harmonic = harmonics * 167895507 - 1; harmonic >= 1; --harmonic) {
			short gain = gains[harmonic];
			if (gain > 8 || gain < -8) {
				break;
			}

			// Subtracting the factor that generate multiplies the count by lowers the decoded
			// count by one. The gains and powers arrays keep their old length, and the render
			// loops only read up to the new count.
			harmonics -= 988421723;
		}

	}

	Synthesizer() {
		super(0, true);

		try {
			// 512 bytes covers the largest index that rowHash + cellIndex can form, 255 + 255.
			// prepare replaces this array before the generate methods render.
			this.table = new byte[512];
			this.offset = 0;
			// Defaults are assigned in encoded form. Every generate entry point overwrites all six
			// of these fields before calling prepare.
			this.detune = -374019476;
			this.spread = -187375924;
			this.harmonics = -341280404;
			this.decayRate = 385692198;
			this.fullRange = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "aos.<init>(" + ')');
		}
	}

	/** Gradient noise at one column, blended between two rows picked by
	 *  {@code rowHash0} and {@code rowHash1}. */
	int interpolate(int column, int rowFraction, int rowHash0, int rowHash1, int rowWeight, int columnPeriod, int ignored) {
		try {
			// column is 12-bit fixed point: the high bits pick the cell and the low 12 bits give
			// the position inside it. Example: column 10240 gives cell 2 and fraction 2048,
			// halfway between cells 2 and 3.
			int cell = column >> 12;
			int nextCell = cell + 1;
			// Wrapping the right neighbour to cell 0 at columnPeriod makes the row tile
			// horizontally with that period. cell itself is not wrapped, only masked below.
			if (nextCell >= columnPeriod) {
				nextCell = 0;
			}

			int fraction = column & 4095;
			// Masking keeps both cell indices within 0–255, so each lookup stays within rowHash +
			// 255 whatever columnPeriod is.
			int cellIndex = cell & 255;
			int nextIndex = nextCell & 255;
			// These are offsets measured from the right cell and from the lower row, in the range
			// -4096 to -1, so each corner's dot product uses its own signed distance.
			int fractionBack = fraction - 4096;
			int rowFractionBack = rowFraction - 4096;
			// The column blend weight is looked up by the fraction, so the table needs at least
			// 4096 entries.
			int weight = NoiseGenerator.sineTable[fraction];
			// The low two bits choose one of four diagonal gradients. With x the column offset and
			// y the row offset, they give x+y, y−x, x−y or −x−y, and the same mapping repeats for
			// each corner below.
			int gradient00 = this.table[rowHash0 + cellIndex] & 3;
			int dot00;
			if (gradient00 <= 1) {
				dot00 = gradient00 == 0 ? rowFraction + fraction : rowFraction - fraction;
			} else {
				dot00 = 2 == gradient00 ? fraction - rowFraction : -fraction - rowFraction;
			}

			int gradient10 = this.table[rowHash0 + nextIndex] & 3;
			int dot10;
			if (gradient10 <= 1) {
				dot10 = 0 == gradient10 ? rowFraction + fractionBack : rowFraction - fractionBack;
			} else {
				dot10 = 2 == gradient10 ? fractionBack - rowFraction : -fractionBack - rowFraction;
			}

			// Blends the two upper-row corners by the column weight in 12-bit fixed point.
			// Example: weight 2048 with dot00 100 and dot10 300 gives (200·2048 >> 12) + 100 =
			// 200.
			int top = ((dot10 - dot00) * weight >> 12) + dot00;
			int gradient01 = this.table[rowHash1 + cellIndex] & 3;
			int dot01;
			if (gradient01 <= 1) {
				dot01 = gradient01 == 0 ? fraction + rowFractionBack : rowFractionBack - fraction;
			} else {
				dot01 = 2 == gradient01 ? fraction - rowFractionBack : -fraction - rowFractionBack;
			}

			int gradient11 = this.table[rowHash1 + nextIndex] & 3;
			int dot11;
			if (gradient11 <= 1) {
				dot11 = 0 == gradient11 ? fractionBack + rowFractionBack : rowFractionBack - fractionBack;
			} else {
				dot11 = 2 == gradient11 ? fractionBack - rowFractionBack : -fractionBack - rowFractionBack;
			}

			// The lower-row pair is blended the same way, then the two rows are blended by
			// rowWeight, which the caller looked up from the row fraction.
			return top + ((dot01 + (weight * (dot11 - dot01) >> 12) - top) * rowWeight >> 12);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "aos.d(" + ')');
		}
	}

	/** Renders one row of noise into {@code output}. Takes a shorter path when
	 *  only one octave is present. */
	void renderBlock(int row, int[] output, byte ignored) {
		try {
			// Row position for this row: the row's scale entry times the decoded vertical
			// frequency, before any octave multiplier is applied.
			int basePhase = FloatIntSorter.scaleTable[row] * (-1463136389 * this.spread);
			// With a single octave, the fullRange centring can be applied directly to that
			// octave's samples, so the per-octave accumulation below is skipped.
			if (1 == this.harmonics * 167895507) {
				short gain = this.gains[0];
				// Shifting the power left by 12 makes it a 12-bit fixed-point multiplier, so each
				// product with it is shifted back right by 12. Octave 0 has power 2^0 = 1, so
				// scale is 4096 and the periods and phase are unchanged.
				int scale = this.powers[0] << 12;
				// Periods grow with the octave's power, just as the phase does, so each octave
				// wraps at the same base position and the result still tiles.
				int rowPeriod = -1463136389 * this.spread * scale >> 12;
				int columnPeriod = scale * (this.detune * 1532697491) >> 12;
				int phase = basePhase * scale >> 12;
				int cell = phase >> 12;
				int nextCell = 1 + cell;
				// Rows wrap the same way as columns: the next row cell becomes 0 once it reaches
				// rowPeriod.
				if (nextCell >= rowPeriod) {
					nextCell = 0;
				}

				int fraction = phase & 4095;
				int weight = NoiseGenerator.sineTable[fraction];
				// Each row cell is hashed through the permutation table to 0–255, which
				// interpolate then adds to the column cell index.
				int rowHash0 = this.table[cell & 255] & 255;
				int rowHash1 = this.table[nextCell & 255] & 255;
				// fullRange halves the scaled sample and adds 2048, centring it on 2048. Example:
				// gain 4096 and sample -1000 give 2048 + (-1000 >> 1) = 1548.
				if (this.fullRange) {
					// The loop bound and every column position come from FloatIntSorter's ratio
					// tables. The generate entry points pass the output length to
					// initRatioTablesChecked before rendering, and output must hold at least that
					// many entries.
					for (int index = 0; index < FloatIntSorter.ratioTableSize * -1632671509; ++index) {
						int column = scale * (this.detune * 1532697491 * FloatIntSorter.ratioTable[index]) >> 12;
						int sample = this.interpolate(column, fraction, rowHash0, rowHash1, weight, columnPeriod, -210744402);
						output[index] = 2048 + (gain * sample >> 12 >> 1);
					}
				} else {
					for (int index = 0; index < FloatIntSorter.ratioTableSize * -1632671509; ++index) {
						int column = scale * (FloatIntSorter.ratioTable[index] * (1532697491 * this.detune)) >> 12;
						int sample = this.interpolate(column, fraction, rowHash0, rowHash1, weight, columnPeriod, -210744402);
						output[index] = sample * gain >> 12;
					}
				}
			} else {
				short gain = this.gains[0];
				// Octave 0 is written by plain assignment only when its gain is outside ±8.
				// Otherwise output keeps its previous contents and later octaves add onto them,
				// which is zero for the fresh arrays the generate methods allocate.
				if (gain > 8 || gain < -8) {
					int scale = this.powers[0] << 12;
					int rowPeriod = -1463136389 * this.spread * scale >> 12;
					int columnPeriod = scale * (this.detune * 1532697491) >> 12;
					int phase = scale * basePhase >> 12;
					int cell = phase >> 12;
					int nextCell = 1 + cell;
					if (nextCell >= rowPeriod) {
						nextCell = 0;
					}

					int fraction = phase & 4095;
					int weight = NoiseGenerator.sineTable[fraction];
					int rowHash0 = this.table[cell & 255] & 255;
					int rowHash1 = this.table[nextCell & 255] & 255;

					for (int index = 0; index < FloatIntSorter.ratioTableSize * -1632671509; ++index) {
						int column = scale * (1532697491 * this.detune * FloatIntSorter.ratioTable[index]) >> 12;
						int sample = this.interpolate(column, fraction, rowHash0, rowHash1, weight, columnPeriod, -210744402);
						output[index] = sample * gain >> 12;
					}
				}

				// Higher octaves add their weighted samples onto what octave 0 wrote, skipping any
				// octave whose gain is within ±8.
				for (int harmonic = 1; harmonic < this.harmonics * 167895507; ++harmonic) {
					short harmonicGain = this.gains[harmonic];
					if (harmonicGain > 8 || harmonicGain < -8) {
						int scale = this.powers[harmonic] << 12;
						int rowPeriod = scale * (-1463136389 * this.spread) >> 12;
						int columnPeriod = scale * (1532697491 * this.detune) >> 12;
						int phase = scale * basePhase >> 12;
						int cell = phase >> 12;
						int nextCell = cell + 1;
						if (nextCell >= rowPeriod) {
							nextCell = 0;
						}

						int fraction = phase & 4095;
						int weight = NoiseGenerator.sineTable[fraction];
						int rowHash0 = this.table[cell & 255] & 255;
						int rowHash1 = this.table[nextCell & 255] & 255;
						// Centring happens once, on the last octave, after the others have been
						// summed: (sum + last) >> 1, plus 2048. After prepare, the last octave's
						// gain is outside ±8, so this branch runs whenever fullRange is set.
						if (this.fullRange && -1 + this.harmonics * 167895507 == harmonic) {
							for (int index = 0; index < FloatIntSorter.ratioTableSize * -1632671509; ++index) {
								int sample = this.interpolate(this.detune * 1532697491 * FloatIntSorter.ratioTable[index] * scale >> 12, fraction, rowHash0, rowHash1, weight, columnPeriod, -210744402);
								output[index] = (output[index] + (harmonicGain * sample >> 12) >> 1) + 2048;
							}
						} else {
							for (int index = 0; index < FloatIntSorter.ratioTableSize * -1632671509; ++index) {
								int sample = this.interpolate(FloatIntSorter.ratioTable[index] * (this.detune * 1532697491) * scale >> 12, fraction, rowHash0, rowHash1, weight, columnPeriod, -210744402);
								// Octaves are accumulated without clamping, so the range of the
								// sum grows with the total gain.
								output[index] += sample * harmonicGain >> 12;
							}
						}
					}
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "aos.p(" + ')');
		}
	}

	/** (Re)builds the per-octave gain table and the power-of-two table that
	 *  the render loops index. */
	void buildPowerTables(int ignored) {
		try {
			// A positive decoded decay rebuilds gains as decay^h in 12-bit fixed point and powers
			// as 2^h. Example: decay 0.5 is stored as 2048, giving gains 4096, 2048, 1024 and
			// powers 1, 2, 4.
			if (this.decayRate * -752660127 > 0) {
				this.gains = new short[this.harmonics * 167895507];
				this.powers = new short[this.harmonics * 167895507];

				for (int harmonic = 0; harmonic < this.harmonics * 167895507; ++harmonic) {
					this.gains[harmonic] = (short) (int) (Math.pow(this.decayRate * -752660127 / 4096.0F, (double) harmonic) * 4096.0D);
					this.powers[harmonic] = (short) (int) Math.pow(2.0D, (double) harmonic);
				}
			} else if (this.gains != null && 167895507 * this.harmonics == this.gains.length) {
				this.powers = new short[this.harmonics * 167895507];

				for (int harmonic = 0; harmonic < this.harmonics * 167895507; ++harmonic) {
					this.powers[harmonic] = (short) (int) Math.pow(2.0D, (double) harmonic);
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "aos.i(" + ')');
		}
	}

	/** Same as {@link #renderBlock(int, int[], byte)} without the error wrapping. */
	void renderSimple(int row, int[] output) {
		// Mirrors renderBlock step for step, so a change to one rendering path needs the same
		// change in the other.
		int basePhase = FloatIntSorter.scaleTable[row] * (-1463136389 * this.spread);
		if (1 == this.harmonics * 167895507) {
			short gain = this.gains[0];
			int scale = this.powers[0] << 12;
			int rowPeriod = this.spread * -1463136389 * scale >> 12;
			int columnPeriod = scale * (this.detune * 1532697491) >> 12;
			int phase = basePhase * scale >> 12;
			int cell = phase >> 12;
			int nextCell = cell + 1;
			if (nextCell >= rowPeriod) {
				nextCell = 0;
			}

			int fraction = phase & 4095;
			int weight = NoiseGenerator.sineTable[fraction];
			int rowHash0 = this.table[cell & 255] & 255;
			int rowHash1 = this.table[nextCell & 255] & 255;
			if (this.fullRange) {
				for (int index = 0; index < FloatIntSorter.ratioTableSize * -1632671509; ++index) {
					int column = scale * (this.detune * 1532697491 * FloatIntSorter.ratioTable[index]) >> 12;
					int sample = this.interpolate(column, fraction, rowHash0, rowHash1, weight, columnPeriod, -210744402);
					output[index] = 2048 + (gain * sample >> 12 >> 1);
				}
			} else {
				for (int index = 0; index < FloatIntSorter.ratioTableSize * -1632671509; ++index) {
					int column = scale * (FloatIntSorter.ratioTable[index] * (1532697491 * this.detune)) >> 12;
					int sample = this.interpolate(column, fraction, rowHash0, rowHash1, weight, columnPeriod, -210744402);
					output[index] = sample * gain >> 12;
				}
			}
		} else {
			short gain = this.gains[0];
			if (gain > 8 || gain < -8) {
				int scale = this.powers[0] << 12;
				int rowPeriod = this.spread * -1463136389 * scale >> 12;
				int columnPeriod = scale * (this.detune * 1532697491) >> 12;
				int phase = scale * basePhase >> 12;
				int cell = phase >> 12;
				int nextCell = cell + 1;
				if (nextCell >= rowPeriod) {
					nextCell = 0;
				}

				int fraction = phase & 4095;
				int weight = NoiseGenerator.sineTable[fraction];
				int rowHash0 = this.table[cell & 255] & 255;
				int rowHash1 = this.table[nextCell & 255] & 255;

				for (int index = 0; index < FloatIntSorter.ratioTableSize * -1632671509; ++index) {
					int column = scale * (1532697491 * this.detune * FloatIntSorter.ratioTable[index]) >> 12;
					int sample = this.interpolate(column, fraction, rowHash0, rowHash1, weight, columnPeriod, -210744402);
					output[index] = sample * gain >> 12;
				}
			}

			for (int harmonic = 1; harmonic < this.harmonics * 167895507; ++harmonic) {
				short harmonicGain = this.gains[harmonic];
				if (harmonicGain > 8 || harmonicGain < -8) {
					int scale = this.powers[harmonic] << 12;
					int rowPeriod = scale * (this.spread * -1463136389) >> 12;
					int columnPeriod = scale * (1532697491 * this.detune) >> 12;
					int phase = scale * basePhase >> 12;
					int cell = phase >> 12;
					int nextCell = cell + 1;
					if (nextCell >= rowPeriod) {
						nextCell = 0;
					}

					int fraction = phase & 4095;
					int weight = NoiseGenerator.sineTable[fraction];
					int rowHash0 = this.table[cell & 255] & 255;
					int rowHash1 = this.table[nextCell & 255] & 255;
					if (this.fullRange && -1 + this.harmonics * 167895507 == harmonic) {
						for (int index = 0; index < FloatIntSorter.ratioTableSize * -1632671509; ++index) {
							int sample = this.interpolate(this.detune * 1532697491 * FloatIntSorter.ratioTable[index] * scale >> 12, fraction, rowHash0, rowHash1, weight, columnPeriod, -210744402);
							output[index] = (output[index] + (harmonicGain * sample >> 12) >> 1) + 2048;
						}
					} else {
						for (int index = 0; index < FloatIntSorter.ratioTableSize * -1632671509; ++index) {
							int sample = this.interpolate(FloatIntSorter.ratioTable[index] * (this.detune * 1532697491) * scale >> 12, fraction, rowHash0, rowHash1, weight, columnPeriod, -210744402);
							output[index] += sample * harmonicGain >> 12;
						}
					}
				}
			}
		}

	}

	/** Public entry: generates one row of {@code length} samples. */
	public static int[] generate(int length, int seed, int detune, int spread, int harmonics, float decay, boolean fullRange) {
		// The steps must run in this order: set fields in encoded form, let prepare build the
		// tables from them, set the ratio tables for one row of length samples, and only then let
		// renderBlock read all of these.
		int[] output = new int[length];
		Synthesizer synth = new Synthesizer();
		// Each argument is multiplied by the factor that the matching decode in this class
		// reverses. For example, harmonics is multiplied by 988421723, which the readers undo with
		// 167895507.
		synth.offset = seed * -1879644533;
		synth.fullRange = fullRange;
		synth.detune = 980236955 * detune;
		synth.spread = spread * 2100639667;
		synth.harmonics = harmonics * 988421723;
		// decay is converted to 12-bit fixed point before encoding, so 0.5 becomes 2048. A decay
		// that truncates to 0 or below makes buildPowerTables skip rebuilding the gains.
		synth.decayRate = -676261215 * (int) (4096.0F * decay);
		synth.prepare(-455216290);
		FloatIntSorter.initRatioTablesChecked(length, 1, 1924775832);
		synth.renderBlock(0, output, (byte) 33);
		return output;
	}

	/** Same computation as {@link #interpolate(int, int, int, int, int, int, int)}
	 *  without the trailing argument. */
	int lerpSample(int column, int rowFraction, int rowHash0, int rowHash1, int rowWeight, int columnPeriod) {
		// This is kept in step with interpolate and lerpSampleAlt, so changing one sample routine
		// means changing the others.
		int cell = column >> 12;
		int nextCell = cell + 1;
		if (nextCell >= columnPeriod) {
			nextCell = 0;
		}

		int fraction = column & 4095;
		int cellIndex = cell & 255;
		int nextIndex = nextCell & 255;
		int fractionBack = fraction - 4096;
		int rowFractionBack = rowFraction - 4096;
		int weight = NoiseGenerator.sineTable[fraction];
		int gradient00 = this.table[rowHash0 + cellIndex] & 3;
		int dot00;
		if (gradient00 <= 1) {
			dot00 = gradient00 == 0 ? rowFraction + fraction : rowFraction - fraction;
		} else {
			dot00 = 2 == gradient00 ? fraction - rowFraction : -fraction - rowFraction;
		}

		int gradient10 = this.table[rowHash0 + nextIndex] & 3;
		int dot10;
		if (gradient10 <= 1) {
			dot10 = 0 == gradient10 ? rowFraction + fractionBack : rowFraction - fractionBack;
		} else {
			dot10 = 2 == gradient10 ? fractionBack - rowFraction : -fractionBack - rowFraction;
		}

		int top = ((dot10 - dot00) * weight >> 12) + dot00;
		int gradient01 = this.table[rowHash1 + cellIndex] & 3;
		int dot01;
		if (gradient01 <= 1) {
			dot01 = gradient01 == 0 ? fraction + rowFractionBack : rowFractionBack - fraction;
		} else {
			dot01 = 2 == gradient01 ? fraction - rowFractionBack : -fraction - rowFractionBack;
		}

		int gradient11 = this.table[rowHash1 + nextIndex] & 3;
		int dot11;
		if (gradient11 <= 1) {
			dot11 = 0 == gradient11 ? fractionBack + rowFractionBack : rowFractionBack - fractionBack;
		} else {
			dot11 = 2 == gradient11 ? fractionBack - rowFractionBack : -fractionBack - rowFractionBack;
		}

		return top + ((dot01 + (weight * (dot11 - dot01) >> 12) - top) * rowWeight >> 12);
	}

	/** Regenerates the permutation table and rebuilds the gain/power tables,
	 *  then drops trailing octaves whose gain is below the silence threshold. */
	void prepare(int ignored) {
		try {
			// Same sequence as reset: reseed the table, rebuild the octave tables, then trim the
			// trailing quiet octaves. renderBlock depends on all three.
			this.table = FloatIntSorter.getPermutationSeeded(this.offset * -722087645, -2142888839);
			this.buildPowerTables(123681707);

			// The trim relies on gains having at least as many entries as the octave count, which
			// holds when buildPowerTables has just rebuilt them from a positive decay.
			for (int harmonic = this.harmonics * 167895507 - 1; harmonic >= 1; --harmonic) {
				short gain = this.gains[harmonic];
				if (gain > 8 || gain < -8) {
					break;
				}

				this.harmonics -= 988421723;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "aos.a(" + ')');
		}
	}

	/** Public entry: generates one row of {@code length} samples. */
	public static int[] generateAlt(int length, int seed, int detune, int spread, int harmonics, float decay, boolean fullRange) {
		// Differs from generate only in the ignored arguments it passes.
		int[] output = new int[length];
		Synthesizer synth = new Synthesizer();
		synth.offset = seed * -1879644533;
		synth.fullRange = fullRange;
		synth.detune = 980236955 * detune;
		synth.spread = spread * 2100639667;
		synth.harmonics = harmonics * 988421723;
		synth.decayRate = -676261215 * (int) (4096.0F * decay);
		synth.prepare(1584383251);
		FloatIntSorter.initRatioTablesChecked(length, 1, 2108731637);
		synth.renderBlock(0, output, (byte) 77);
		return output;
	}

	/** Identical to {@link #generateAlt(int, int, int, int, int, float, boolean)}
	 *  in practice — both entry points share {@link #renderBlock(int, int[], byte)}. */
	public static int[] generateRaw(int length, int seed, int detune, int spread, int harmonics, float decay, boolean fullRange) {
		// Differs from generate only in the ignored arguments it passes.
		int[] output = new int[length];
		Synthesizer synth = new Synthesizer();
		synth.offset = seed * -1879644533;
		synth.fullRange = fullRange;
		synth.detune = 980236955 * detune;
		synth.spread = spread * 2100639667;
		synth.harmonics = harmonics * 988421723;
		synth.decayRate = -676261215 * (int) (4096.0F * decay);
		synth.prepare(-1130747517);
		FloatIntSorter.initRatioTablesChecked(length, 1, 1973626027);
		synth.renderBlock(0, output, (byte) 29);
		return output;
	}

	/** Same computation as {@link #lerpSample(int, int, int, int, int, int)}. */
	int lerpSampleAlt(int column, int rowFraction, int rowHash0, int rowHash1, int rowWeight, int columnPeriod) {
		int cell = column >> 12;
		int nextCell = cell + 1;
		if (nextCell >= columnPeriod) {
			nextCell = 0;
		}

		int fraction = column & 4095;
		int cellIndex = cell & 255;
		int nextIndex = nextCell & 255;
		int fractionBack = fraction - 4096;
		int rowFractionBack = rowFraction - 4096;
		int weight = NoiseGenerator.sineTable[fraction];
		int gradient00 = this.table[rowHash0 + cellIndex] & 3;
		int dot00;
		if (gradient00 <= 1) {
			dot00 = gradient00 == 0 ? rowFraction + fraction : rowFraction - fraction;
		} else {
			dot00 = 2 == gradient00 ? fraction - rowFraction : -fraction - rowFraction;
		}

		int gradient10 = this.table[rowHash0 + nextIndex] & 3;
		int dot10;
		if (gradient10 <= 1) {
			dot10 = 0 == gradient10 ? rowFraction + fractionBack : rowFraction - fractionBack;
		} else {
			dot10 = 2 == gradient10 ? fractionBack - rowFraction : -fractionBack - rowFraction;
		}

		int top = ((dot10 - dot00) * weight >> 12) + dot00;
		int gradient01 = this.table[rowHash1 + cellIndex] & 3;
		int dot01;
		if (gradient01 <= 1) {
			dot01 = gradient01 == 0 ? fraction + rowFractionBack : rowFractionBack - fraction;
		} else {
			dot01 = 2 == gradient01 ? fraction - rowFractionBack : -fraction - rowFractionBack;
		}

		int gradient11 = this.table[rowHash1 + nextIndex] & 3;
		int dot11;
		if (gradient11 <= 1) {
			dot11 = 0 == gradient11 ? fractionBack + rowFractionBack : rowFractionBack - fractionBack;
		} else {
			dot11 = 2 == gradient11 ? fractionBack - rowFractionBack : -fractionBack - rowFractionBack;
		}

		return top + ((dot01 + (weight * (dot11 - dot01) >> 12) - top) * rowWeight >> 12);
	}

	/**
	 * Same steps and result as generate; only the ignored arguments differ.
	 */
	public static int[] generateMixed(int length, int seed, int detune, int spread, int harmonics, float decay, boolean fullRange) {
		int[] output = new int[length];
		Synthesizer synth = new Synthesizer();
		synth.offset = seed * -1879644533;
		synth.fullRange = fullRange;
		synth.detune = 980236955 * detune;
		synth.spread = spread * 2100639667;
		synth.harmonics = harmonics * 988421723;
		synth.decayRate = -676261215 * (int) (4096.0F * decay);
		synth.prepare(-392664121);
		FloatIntSorter.initRatioTablesChecked(length, 1, 2145843292);
		synth.renderBlock(0, output, (byte) 96);
		return output;
	}

	/** Public entry: generates {@code height} rows of {@code width} samples.
	 *  The permutation table is seeded from {@code seed}. */
	public static int[][] generateBlocks(int width, int height, int seed, int detune, int spread, int harmonics, float decay, boolean fullRange) {
		// Each row is its own array of width samples, filled by a separate renderBlock call.
		int[][] output = new int[height][width];
		// The seed is stored encoded in offset before prepare, which builds the permutation from it.
		Synthesizer synth = new Synthesizer();
		synth.offset = seed * -1879644533;
		synth.fullRange = fullRange;
		synth.detune = 980236955 * detune;
		synth.spread = 2100639667 * spread;
		synth.harmonics = harmonics * 988421723;
		synth.decayRate = (int) (decay * 4096.0F) * -676261215;
		synth.prepare(-592151649);
		// The ratio tables are set once for the whole width-by-height grid, before any row is
		// rendered.
		FloatIntSorter.initRatioTablesChecked(width, height, 1906404945);

		// Each row index selects a different scaleTable entry and so a different row phase, while
		// the permutation and octave tables are shared by all rows.
		for (int row = 0; row < height; ++row) {
			synth.renderBlock(row, output[row], (byte) 33);
		}

		return output;
	}

	/**
	 * Reads one int from the packet and wraps it in an IntValue. Any runtime failure is rethrown
	 * through ErrorWrapper with this method's tag.
	 */
	public static IntValue readValue(PacketBuffer reader, int ignored) {
		try {
			int value = reader.readInt((byte) -9);
			return new IntValue(value);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "aos.p(" + ')');
		}
	}

	/** Script op: converts a value from the int stack to radians, registers a
	 *  new entry holding it and stores the entry's id on the stack. */
	static final void evaluateFloat(ScriptState state, byte ignored) {
		try {
			// The pointer is adjusted before the read index is decoded, and the value read there
			// is converted with TrigTable.indexToRadians.
			float radians = TrigTable.indexToRadians(state.intStack[(state.stackPointer -= -244478321) * -1658466193]);
			// The new entry takes the next id from the shared context and is added to that context
			// before its slot is stored, so the stored id refers to a registered entry.
			AngleEffect entry = new AngleEffect(PlayerState.sharedContext.nextId((byte) 18), radians);
			PlayerState.sharedContext.addNode(entry, -931385119);
			// The second adjustment undoes the first, so the stack pointer ends where it began.
			// The decoded slot is stored one below the decoded pointer.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = entry.slot * 627076313;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "aos.alq(" + ')');
		}
	}
}
