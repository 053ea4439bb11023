/*
 * Parses a codebook description from a VorbisDecoder bit stream, turns its per-entry code lengths
 * into a flat binary decode tree, and can expand a quantized value lookup into one float vector
 * per entry. A parse (load, readCodebook or readHeader) must run before any decode call, since
 * decoding walks decodeTree and vector reads index vectorValues. The parse also records how many
 * bits it consumed, so the skip methods can later step over that many bits without parsing.
 */
package unnamed;

public class Codebook {

	int dimensions;
	int entryCount;
	/**
	 * Bit length of each entry's codeword, 1 to 32; 0 marks an entry the sparse form left out,
	 * which gets no codeword or leaf.
	 */
	int[] codeLengths;
	/**
	 * With tailBytes, the bit length of the last parse is tailBits + tailBytes * 8; tailBits is a
	 * difference and may be negative.
	 */
	int tailBits = 0;
	int tailBytes = 0;
	/**
	 * Flat tree: a value of 0 or more is an inner node whose one-child sits at that index, with
	 * its zero-child in the next slot; a negative value is a leaf holding ~entry.
	 */
	int[] decodeTree;
	int[] valueIndices;
	/**
	 * One row of dimensions floats per entry, filled only when the lookup type is above 0.
	 */
	float[][] vectorValues;

	/* Largest k with k^root <= value. */
	static int integerRoot(int value, int root) {
		// Starts one above the floating estimate to absorb rounding, then counts down: for 81 and
		// root 2, k starts at 10, 100 fails, 81 passes, so 9 is returned.
		int k = (int) Math.pow(value, 1.0D / root) + 1;

		for (;; k--) {
			int f = k;
			int e = root;
			int h = 1;

			// Square-and-multiply power; for any root of 1 or more the loop ends with e at 1, so
			// the multiply below runs.
			while (e > 1) {
				if ((e & 1) != 0) {
					h *= f;
				}
				e >>= 1;
				f *= f;
			}

			if (1 == e) {
				h *= f;
			}

			if (h <= value) {
				break;
			}
		}

		return k;
	}

	/**
	 * Same count-down search and result as integerRoot.
	 */
	static int nthRoot(int value, int root) {
		int k = (int) Math.pow(value, 1.0D / root) + 1;

		for (;; k--) {
			int f = k;
			int e = root;
			int h = 1;

			while (e > 1) {
				if ((e & 1) != 0) {
					h *= f;
				}
				e >>= 1;
				f *= f;
			}

			if (1 == e) {
				h *= f;
			}

			if (h <= value) {
				break;
			}
		}

		return k;
	}

	static int floorRoot(int value, int root) {
		int k = (int) Math.pow(value, 1.0D / root) + 1;

		for (;; k--) {
			int f = k;
			int e = root;
			int h = 1;

			while (e > 1) {
				if ((e & 1) != 0) {
					h *= f;
				}
				e >>= 1;
				f *= f;
			}

			if (1 == e) {
				h *= f;
			}

			if (h <= value) {
				break;
			}
		}

		return k;
	}

	static int rootOf(int value, int root) {
		int k = (int) Math.pow(value, 1.0D / root) + 1;

		for (;; k--) {
			int f = k;
			int e = root;
			int h = 1;

			while (e > 1) {
				if ((e & 1) != 0) {
					h *= f;
				}
				e >>= 1;
				f *= f;
			}

			if (1 == e) {
				h *= f;
			}

			if (h <= value) {
				break;
			}
		}

		return k;
	}

	Codebook() {
	}

	/**
	 * Reads and discards the bits the last parse consumed, 0 before any parse; if the shift went
	 * from 5 to 2 while the byte position rose by 3, 2 - 5 + 24 = 21 bits are read.
	 */
	void skipPadding(VorbisDecoder decoder) {
		decoder.readBitsB(tailBits + tailBytes * 8);
	}

	void skipBits(VorbisDecoder decoder) {
		decoder.readBitsB(tailBits + tailBytes * 8);
	}

	void skipTail(VorbisDecoder decoder) {
		decoder.readBitsB(tailBits + tailBytes * 8);
	}

	/**
	 * Walks from the root: a 1 bit jumps to the index stored in the node, a 0 bit moves to the
	 * next slot, and the first negative value ends the walk; a leaf of -4 yields entry 3.
	 */
	int decodeValue(VorbisDecoder decoder) {
		int index;
		for (index = 0; decodeTree[index] >= 0; index = decoder.readBit() != 0 ? decodeTree[index]
				: index + 1) {
		}

		return ~decodeTree[index];
	}

	/**
	 * Reads an unchecked 24-bit field, 16-bit dimensions, a 24-bit entry count, the code lengths,
	 * then the optional value lookup, and finally records the bits consumed.
	 */
	void load(VorbisDecoder decoder) {
		int bitShiftInit = decoder.getBitShift();
		int bytePosInit = decoder.getBytePositionB();
		decoder.readBitsB(24);
		dimensions = decoder.readBitsB(16);
		entryCount = decoder.readBitsB(24);

		// Reused when its size already matches, so a reparse overwrites it in place.
		if (null == codeLengths || codeLengths.length != entryCount) {
			codeLengths = new int[entryCount];
		}

		boolean ordered = decoder.readBit() != 0;
		int entryIndex;
		if (ordered) {
			entryIndex = 0;
			// Ordered form: lengths rise by one per run from a 5-bit value plus 1, and each run's
			// count has BitMath.floorLog2 of the unassigned entries as its width.
			int currentLength = decoder.readBitsB(5) + 1;

			while (entryIndex < entryCount) {
				int remaining = entryCount - entryIndex;
				int numBits = BitMath.floorLog2(remaining);
				int batchLength = decoder.readBitsB(numBits);

				for (int i = 0; i < batchLength; ++i) {
					codeLengths[entryIndex++] = currentLength;
				}

				++currentLength;
			}
		} else {
			// Sparse form gives each entry a presence bit, and a 0 bit yields length 0; otherwise
			// each length is 5 bits plus 1.
			boolean sparse = decoder.readBit() != 0;

			for (entryIndex = 0; entryIndex < entryCount; ++entryIndex) {
				if (sparse && decoder.readBit() == 0) {
					codeLengths[entryIndex] = 0;
				} else {
					codeLengths[entryIndex] = decoder.readBitsB(5) + 1;
				}
			}
		}

		buildDecodeTree();
		// Lookup type 0 leaves valueIndices and vectorValues as an earlier parse left them.
		int lookupType = decoder.readBitsB(4);
		if (lookupType > 0) {
			float minValue = decoder.unpackFloat(decoder.readBitsB(32));
			float deltaValue = decoder.unpackFloat(decoder.readBitsB(32));
			int valueBits = decoder.readBitsB(4) + 1;
			boolean sequenceFlag = decoder.readBit() != 0;
			int lookupValueCount;
			if (lookupType == 1) {
				// Type 1 shares a small table across dimensions, sized as the largest k with
				// k^dimensions <= entryCount; 10 entries in 3 dimensions give 2.
				lookupValueCount = integerRoot(entryCount,
						dimensions);
			} else {
				// One index per entry and dimension; multiplyExact throws ArithmeticException
				// rather than wrapping on overflow.
				lookupValueCount = Math.multiplyExact(entryCount, dimensions);
			}

			valueIndices = new int[lookupValueCount];

			for (int i = 0; i < lookupValueCount; ++i) {
				valueIndices[i] = decoder.readBitsB(valueBits);
			}

			vectorValues = new float[entryCount][dimensions];
			int entry;
			if (lookupType == 1) {
				for (entry = 0; entry < entryCount; ++entry) {
					float last = 0.0F;
					int divisor = 1;

					for (int dim = 0; dim < dimensions; ++dim) {
						// Each dimension takes the next base-lookupValueCount digit of the entry
						// number, lowest first: with 3 values, entry 7 has digits 1 then 2.
						int valueIndex = entry / divisor % lookupValueCount;
						float value = minValue + 
								valueIndices[valueIndex] * deltaValue + last;
						vectorValues[entry][dim] = value;
						// With the sequence flag each component adds the previous one, giving a
						// running sum.
						if (sequenceFlag) {
							last = value;
						}

						divisor *= lookupValueCount;
					}
				}
			} else {
				for (entry = 0; entry < entryCount; ++entry) {
					float last = 0.0F;
					int base = entry * dimensions;

					for (int dim = 0; dim < dimensions; ++dim) {
						float value = minValue +
								valueIndices[base] * deltaValue + last;
						vectorValues[entry][dim] = value;
						if (sequenceFlag) {
							last = value;
						}

						++base;
					}
				}
			}
		}

		tailBits = decoder.getBitShift() - bitShiftInit;
		tailBytes = decoder.getBytePositionB() - bytePosInit;
	}

	/**
	 * Assigns canonical codewords in entry order, then threads them into decodeTree; codeBases[n]
	 * holds the next free codeword of length n, left-aligned so bit 31 is read first.
	 */
	void buildDecodeTree() {
		int[] codewords = new int[entryCount];
		int[] codeBases = new int[33];

		int entry;
		int length;
		for (entry = 0; entry < entryCount; ++entry) {
			length = codeLengths[entry];
			if (length != 0) {
				// Lowest bit of an n-bit left-aligned prefix; for length 2 it is 1 << 30.
				int mask = 1 << 32 - length;
				int base = codeBases[length];
				int next;
				// If that bit is clear the next code just sets it, and shorter lengths still at
				// the same base move past it. Lengths 2 then 1 give code 00 first, leaving
				// codeBases[1] as 1, so the length-1 entry gets 1.
				if ((base & mask) == 0) {
					next = base | mask;

					for (int i = length - 1; i >= 1; --i) {
						int parentBase = codeBases[i];
						if (parentBase != base) {
							break;
						}

						int bitMask = 1 << 32 - i;
						if ((parentBase & bitMask) != 0) {
							codeBases[i] = codeBases[i - 1];
							break;
						}

						codeBases[i] = parentBase | bitMask;
					}
				} else {
					// This length is used up under this prefix, so the next code comes from one
					// bit shorter.
					next = codeBases[length - 1];
				}

				codeBases[length] = next;

				// Longer lengths still at the old base would overlap the new code, so they move to
				// next too.
				for (int i = length + 1; i <= 32; ++i) {
					if (codeBases[i] == base) {
						codeBases[i] = next;
					}
				}

				codewords[entry] = base;
			}
		}

		// nodeCount is one past the highest slot used and is where a newly needed one-child goes.
		decodeTree = new int[8];
		int nodeCount = 0;

		for (entry = 0; entry < entryCount; ++entry) {
			length = codeLengths[entry];
			if (length != 0) {
				int codeword = codewords[entry];
				int nodeIndex = 0;

				for (int bitPos = 0; bitPos < length; ++bitPos) {
					int bitMask = Integer.MIN_VALUE >>> bitPos;
					if ((codeword & bitMask) != 0) {
						// 0 marks a one-child not yet created.
						if (decodeTree[nodeIndex] == 0) {
							decodeTree[nodeIndex] = nodeCount;
						}

						nodeIndex = decodeTree[nodeIndex];
					} else {
						++nodeIndex;
					}

					// Doubles, copying existing nodes, before the slot at nodeIndex is written.
					if (nodeIndex >= decodeTree.length) {
						int[] expanded = new int[decodeTree.length * 2];

						for (int i = 0; i < decodeTree.length; ++i) {
							expanded[i] = decodeTree[i];
						}

						decodeTree = expanded;
					}

					bitMask >>>= 1;
				}

				// Leaves hold the complemented entry index
				decodeTree[nodeIndex] = ~entry;
				if (nodeIndex >= nodeCount) {
					nodeCount = nodeIndex + 1;
				}
			}
		}

	}

	int decodeIndex(VorbisDecoder decoder) {
		int index;
		for (index = 0; decodeTree[index] >= 0; index = decoder.readBit() != 0 ? decodeTree[index]
				: index + 1) {
		}

		return ~decodeTree[index];
	}

	int decodeEntry(VorbisDecoder decoder) {
		int index;
		for (index = 0; decodeTree[index] >= 0; index = decoder.readBit() != 0 ? decodeTree[index]
				: index + 1) {
		}

		return ~decodeTree[index];
	}

	/**
	 * Parses the same layout as load into the same fields.
	 */
	void readCodebook(VorbisDecoder decoder) {
		int bitShiftInit = decoder.getBitShift();
		int bytePosInit = decoder.getBytePositionB();
		decoder.readBitsB(24);
		dimensions = decoder.readBitsB(16);
		entryCount = decoder.readBitsB(24);

		if (codeLengths == null || codeLengths.length != entryCount) {
			codeLengths = new int[entryCount];
		}
		
		boolean ordered = decoder.readBit() != 0;
		int entryIndex;
		if (ordered) {
			entryIndex = 0;
			int currentLength = decoder.readBitsB(5) + 1;

			while (entryIndex < entryCount) {
				int remaining = entryCount - entryIndex;
				int numBits = BitMath.floorLog2(remaining);
				int batchLength = decoder.readBitsB(numBits);

				for (int i = 0; i < batchLength; ++i) {
					codeLengths[entryIndex++] = currentLength;
				}

				++currentLength;
			}
		} else {
			boolean sparse = decoder.readBit() != 0;

			for (entryIndex = 0; entryIndex < entryCount; ++entryIndex) {
				if (sparse && decoder.readBit() == 0) {
					codeLengths[entryIndex] = 0;
				} else {
					codeLengths[entryIndex] = decoder.readBitsB(5) + 1;
				}
			}
		}

		buildDecodeTree();
		int lookupType = decoder.readBitsB(4);
		if (lookupType > 0) {
			float minValue = decoder.unpackFloat(decoder.readBitsB(32));
			float deltaValue = decoder.unpackFloat(decoder.readBitsB(32));
			int valueBits = decoder.readBitsB(4) + 1;
			boolean sequenceFlag = decoder.readBit() != 0;
			int lookupValueCount;
			if (lookupType == 1) {
				lookupValueCount = integerRoot(entryCount,
						dimensions);
			} else {
				lookupValueCount = Math.multiplyExact(entryCount, dimensions);
			}

			valueIndices = new int[lookupValueCount];

			for (int i = 0; i < lookupValueCount; ++i) {
				valueIndices[i] = decoder.readBitsB(valueBits);
			}

			vectorValues = new float[entryCount][dimensions];
			int entry;
			if (lookupType == 1) {
				for (entry = 0; entry < entryCount; ++entry) {
					float last = 0.0F;
					int divisor = 1;

					for (int dim = 0; dim < dimensions; ++dim) {
						int valueIndex = entry / divisor % lookupValueCount;
						float value = minValue + 
								valueIndices[valueIndex] * deltaValue + last;
						vectorValues[entry][dim] = value;
						if (sequenceFlag) {
							last = value;
						}

						divisor *= lookupValueCount;
					}
				}
			} else {
				for (entry = 0; entry < entryCount; ++entry) {
					float last = 0.0F;
					int base = entry * dimensions;

					for (int dim = 0; dim < dimensions; ++dim) {
						float value = minValue +
								valueIndices[base] * deltaValue + last;
						vectorValues[entry][dim] = value;
						if (sequenceFlag) {
							last = value;
						}

						++base;
					}
				}
			}
		}

		tailBits = decoder.getBitShift() - bitShiftInit;
		tailBytes = decoder.getBytePositionB() - bytePosInit;
	}

	/**
	 * Parses the same layout as load into the same fields.
	 */
	void readHeader(VorbisDecoder decoder) {
		int bitShiftInit = decoder.getBitShift();
		int bytePosInit = decoder.getBytePositionB();
		decoder.readBitsB(24);
		dimensions = decoder.readBitsB(16);
		entryCount = decoder.readBitsB(24);

		if (codeLengths == null || codeLengths.length != entryCount) {
			codeLengths = new int[entryCount];
		}

		boolean ordered = decoder.readBit() != 0;
		int entryIndex;
		if (ordered) {
			entryIndex = 0;
			int currentLength = decoder.readBitsB(5) + 1;

			while (entryIndex < entryCount) {
				int remaining = entryCount - entryIndex;
				int numBits = BitMath.floorLog2(remaining);
				int batchLength = decoder.readBitsB(numBits);

				for (int i = 0; i < batchLength; ++i) {
					codeLengths[entryIndex++] = currentLength;
				}

				++currentLength;
			}
		} else {
			boolean sparse = decoder.readBit() != 0;

			for (entryIndex = 0; entryIndex < entryCount; ++entryIndex) {
				if (sparse && decoder.readBit() == 0) {
					codeLengths[entryIndex] = 0;
				} else {
					codeLengths[entryIndex] = decoder.readBitsB(5) + 1;
				}
			}
		}

		buildDecodeTree();
		int lookupType = decoder.readBitsB(4);
		if (lookupType > 0) {
			float minValue = decoder.unpackFloat(decoder.readBitsB(32));
			float deltaValue = decoder.unpackFloat(decoder.readBitsB(32));
			int valueBits = decoder.readBitsB(4) + 1;
			boolean sequenceFlag = decoder.readBit() != 0;
			int lookupValueCount;
			if (lookupType == 1) {
				lookupValueCount = integerRoot(entryCount,
						dimensions);
			} else {
				lookupValueCount = Math.multiplyExact(entryCount, dimensions);
			}

			valueIndices = new int[lookupValueCount];

			for (int i = 0; i < lookupValueCount; ++i) {
				valueIndices[i] = decoder.readBitsB(valueBits);
			}

			vectorValues = new float[entryCount][dimensions];
			int entry;
			if (lookupType == 1) {
				for (entry = 0; entry < entryCount; ++entry) {
					float last = 0.0F;
					int divisor = 1;

					for (int dim = 0; dim < dimensions; ++dim) {
						int valueIndex = entry / divisor % lookupValueCount;
						float value = minValue +
								valueIndices[valueIndex] * deltaValue + last;
						vectorValues[entry][dim] = value;
						if (sequenceFlag) {
							last = value;
						}

						divisor *= lookupValueCount;
					}
				}
			} else {
				for (entry = 0; entry < entryCount; ++entry) {
					float last = 0.0F;
					int base = entry * dimensions;

					for (int dim = 0; dim < dimensions; ++dim) {
						float value = minValue +
								valueIndices[base] * deltaValue + last;
						vectorValues[entry][dim] = value;
						if (sequenceFlag) {
							last = value;
						}

						++base;
					}
				}
			}
		}

		tailBits = decoder.getBitShift() - bitShiftInit;
		tailBytes = decoder.getBytePositionB() - bytePosInit;
	}

	/**
	 * Returns the stored row itself, not a copy, so writing into it changes the codebook; needs a
	 * parse with lookup type above 0.
	 */
	float[] readVectorValues(VorbisDecoder decoder) {
		return vectorValues[decodeIndex(decoder)];
	}
	
	float[] readVector(VorbisDecoder decoder) {
		return vectorValues[decodeIndex(decoder)];
	}
	
	float[] readVectorFloats(VorbisDecoder decoder) {
		return vectorValues[decodeIndex(decoder)];
	}

}
