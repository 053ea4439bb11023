/*
 * Parses one mapping header from a VorbisDecoder bit stream into this object's fields and keeps
 * the decoder in reader. readHeader and readHeaderAlt perform the same reads in the same order.
 * sizesA, sizesB, valueA and offsets are zeroed and reused when the new length matches, and
 * reallocated otherwise. extra is replaced only when passes exceeds 1, so otherwise it keeps its
 * earlier value, null after construction.
 */
package unnamed;

public class Mapping {

	int[] offsets;

	int count;

	int[] extra;

	int passes;

	VorbisDecoder reader;

	int[] valueA;

	int[] sizesA;

	int[] sizesB;

	void readHeader(VorbisDecoder decoder) {
		reader = decoder;
		int channels = reader.getChannels();
		// Sixteen bits are read and dropped before the first flag; leaving this read out would
		// shift every later field.
		reader.readBitsB(16);
		// One bit is used for a boolean
		// Check for more phases
		if (reader.readBit() != 0) {
			// This is a 4-bit field plus one, so passes ranges from 1 to 16.
			passes = reader.readBitsB(4) + 1;
		} else {
			passes = 1;
		}

		if (reader.readBit() != 0) {
			// This is an 8-bit field plus one, so count ranges from 1 to 256.
			count = reader.readBitsB(8) + 1;
			if (sizesA != null && sizesA.length == count) {
				zeroArray(sizesA);
			} else {
				sizesA = new int[count];
			}

			if (sizesB != null && sizesB.length == count) {
				zeroArray(sizesB);
			} else {
				sizesB = new int[count];
			}

			for (int i = 0; i < count; ++i) {
				// Each index takes bitLength(channels - 1) bits: 3 bits with 6 channels, 1 bit
				// with 2 channels and 0 bits with 1 channel.
				sizesA[i] = reader.readBitsB(bitLength(channels - 1));
				sizesB[i] = reader.readBitsB(bitLength(channels - 1));
			}
		} else {
			count = 0;
		}

		// Two more bits are skipped before the per-channel values.
		reader.readBitsB(2);
		if (passes > 1) {
			extra = new int[channels];

			for (int channel = 0; channel < channels; ++channel) {
				// Each channel gets one 4-bit value, so every entry is 0 to 15.
				extra[channel] = reader.readBitsB(4);
			}
		}

		if (valueA != null && valueA.length == passes) {
			zeroArray(valueA);
		} else {
			valueA = new int[passes];
		}

		if (offsets != null && offsets.length == passes) {
			zeroArray(offsets);
		} else {
			offsets = new int[passes];
		}

		for (int pass = 0; pass < passes; ++pass) {
			// Of the three bytes per pass, the first is read and dropped; valueA and offsets take
			// the other two.
			reader.readBitsB(8);
			valueA[pass] = reader.readBitsB(8);
			offsets[pass] = reader.readBitsB(8);
		}

	}

	/**
	 * Counts the bits needed to write v: 5 (binary 101) gives 3, 8 gives 4, and zero or a negative
	 * value gives 0.
	 */
	int bitLength(int v) {
		int bits;
		for (bits = 0; v > 0; v >>= 1) {
			++bits;
		}

		return bits;
	}

	void readHeaderAlt(final VorbisDecoder decoder) {
		this.reader = decoder;
		int channels = this.reader.getChannels();
		this.reader.readBitsB(16);
		if (this.reader.readBit() != 0) {
			this.passes = this.reader.readBitsB(4) + 1;
		} else {
			this.passes = 1;
		}

		if (this.reader.readBit() != 0) {
			this.count = this.reader.readBitsB(8) + 1;
			if (this.sizesA != null && this.sizesA.length == this.count) {
				this.zeroArray(this.sizesA);
			} else {
				this.sizesA = new int[this.count];
			}

			if (this.sizesB != null && this.sizesB.length == this.count) {
				this.zeroArray(this.sizesB);
			} else {
				this.sizesB = new int[this.count];
			}

			for (int i = 0; i < this.count; ++i) {
				this.sizesA[i] = this.reader.readBitsB(this.bitLength(channels - 1));
				this.sizesB[i] = this.reader.readBitsB(this.bitLength(channels - 1));
			}
		} else {
			this.count = 0;
		}

		this.reader.readBitsB(2);
		int index;
		if (this.passes > 1) {
			this.extra = new int[channels];

			for (index = 0; index < channels; ++index) {
				this.extra[index] = this.reader.readBitsB(4);
			}
		}

		if (this.valueA != null && this.valueA.length == this.passes) {
			this.zeroArray(this.valueA);
		} else {
			this.valueA = new int[this.passes];
		}

		if (this.offsets != null && this.offsets.length == this.passes) {
			this.zeroArray(this.offsets);
		} else {
			this.offsets = new int[this.passes];
		}

		for (index = 0; index < this.passes; ++index) {
			this.reader.readBitsB(8);
			this.valueA[index] = this.reader.readBitsB(8);
			this.offsets[index] = this.reader.readBitsB(8);
		}

	}

	Mapping() {
		extra = null;
	}

	/**
	 * Sets every element to 0 in place; a null array is ignored.
	 */
	void clearArray(int[] array) {
		if (array == null) {
			return;
		}

		for (int i = 0; i < array.length; ++i) {
			array[i] = 0;
		}

	}

	void zeroArray(int[] array) {
		if (array == null) {
			return;
		}

		for (int i = 0; i < array.length; ++i) {
			array[i] = 0;
		}

	}
}
