/*
 * Decodes the residue stage of a Vorbis audio stream. A readHeader method pulls the setup fields
 * and per-class cascade codebooks from a VorbisDecoder, and a decodeResidue method then uses them
 * to add decoded codebook vectors into each channel's values. Decoding zeroes the output, works
 * out how many partitions fit, and reads one classification codeword per group of partitions on
 * the first pass. On each of up to eight passes it then adds the vectors from the book chosen for
 * that class and pass. The setup fields, the stored bitstream and the reused partClassifications
 * table are shared state, so a header read must come before any decode on the same instance.
 */
package unnamed;

public class Residue {
    /**
     * Number of partition classes, 1 to 64 because the header stores it minus one in 6 bits; it is
     * also the radix of classification codewords.
     */
    int classificationCount;
    /**
     * begin and end bound the region of each channel's values that partitions cover;
     * partitionCount further caps end at the shortest decoded channel.
     */
    int begin;
    int end;
    /**
     * Index of the codebook whose scalar values encode the classes of several partitions at once.
     */
    int classbook;
    /**
     * 0 spreads each vector across a partition with a stride; 1 and 2 write vector entries to
     * consecutive samples.
     */
    int type;
    /**
     * Per class, an 8-bit mask with bit p set when pass p has a codebook for that class.
     */
    int[] cascades;
    /**
     * Flattened table indexed by class * 8 + pass, holding a codebook index, or -1 when that pass
     * has no book for the class.
     */
    int[] cascadeBooks;
    /**
     * Samples per partition, at least 1 because the header stores it minus one; also the divisor
     * in partitionCount.
     */
    int partitionSize;
    /**
     * Decoder last passed to a readHeader method; the decode methods read codebooks and bits
     * through it.
     */
    VorbisDecoder bitstream;
    /**
     * Class of each partition, per channel; kept between calls and reallocated only when the
     * channel or partition count changes.
     */
    int[][] partClassifications;

    /**
     * Adds residue for each channel not flagged in doNotDecode and returns the same array.
     * doNotDecode must be at least as long as channels, and each decoded channel's values at least
     * count long.
     */
    ChannelState[] decodeResidueVector(ChannelState[] channels, int count, boolean[] doNotDecode) {
        int length = channels.length;
        // Clears the first count samples of each decoded channel, because the passes below
        // accumulate with +=; skipped channels keep their contents.
        for (int ch = 0; ch < length; ch++) {
            if (!doNotDecode[ch]) {
                for (int k = 0; k < count; k++) {
                    channels[ch].values[k] = 0.0F;
                }
            }
        }

        // With zero partitions the while loops never run, so no bits are read from the stream.
        int partitions = partitionCount(channels, doNotDecode);
        // dimension is how many partitions one classbook codeword classifies.
        int dimension = partitions > 0 ? bitstream.codebooks[classbook].dimensions : 0;
        // Reuses the table when its shape matches, zeroing its rows instead of allocating on each
        // call.
        if (partClassifications == null || partClassifications.length != length
                || partClassifications[0].length != partitions) {
            partClassifications = new int[length][partitions];
        } else {
            for (int ch = 0; ch < length; ch++) {
                clearArray(partClassifications[ch]);
            }
        }

        // Eight passes match the eight bits of each class's cascade mask; each pass walks all
        // partitions again in groups of dimension.
        for (int pass = 0; pass < 8; pass++) {
            int part = 0;
            while (part < partitions) {
                // Classifications are read only on pass 0; later passes reuse them.
                if (pass == 0) {
                    for (int ch = 0; ch < length; ch++) {
                        if (!doNotDecode[ch]) {
                            // One codeword per decoded channel per group; its value is a number in
                            // base classificationCount whose digits are the classes of the next
                            // dimension partitions.
                            int val = bitstream.codebooks[classbook].decodeValue(bitstream);
                            // Digits go least significant first into the last slot: with 3
                            // classes, dimension 2 and val 7, slot 1 gets 7 % 3 = 1, val becomes
                            // 2, and slot 0 gets 2. Slots past the last partition still consume a
                            // digit but are not stored.
                            for (int slot = dimension - 1; slot >= 0; slot--) {
                                if (part + slot < partitions) {
                                    partClassifications[ch][part + slot] = val % this.classificationCount;
                                }
                                val /= this.classificationCount;
                            }
                        }
                    }
                }

                // Handles up to dimension partitions, the ones just classified, finishing every
                // channel's copy of a partition before moving to the next.
                for (int dim = 0; dim < dimension; dim++) {
                    for (int ch = 0; ch < length; ch++) {
                        if (!doNotDecode[ch]) {
                            int classification = partClassifications[ch][part];
                            // A negative entry means this class adds nothing on this pass, and no
                            // bits are read for it.
                            int book = cascadeBooks[classification * 8 + pass];
                            if (book >= 0) {
                                // First sample of the partition: with begin 0 and partitionSize
                                // 32, partition 2 starts at 64.
                                int base = begin + part * this.partitionSize;
                                Codebook cb = bitstream.codebooks[book];

                                // With partitionSize 8 and a 2-dimensional book, step is 4 and
                                // vector i adds to base + i and base + i + 4, so four vectors fill
                                // the partition.
                                if (this.type == 0) {
                                    int step = this.partitionSize / cb.dimensions;
                                    for (int i = 0; i < step; i++) {
                                        float[] vec = cb.readVector(bitstream);
                                        for (int j = 0; j < cb.dimensions; j++) {
                                            channels[ch].values[base + i + j * step] += vec[j];
                                        }
                                    }
                                } else if (this.type == 1 || this.type == 2) {
                                    // Each vector's entries go to consecutive samples until the
                                    // partition is full: partitionSize 8 with a 2-dimensional book
                                    // reads four vectors.
                                    int offset = 0;
                                    while (offset < this.partitionSize) {
                                        float[] vec = cb.readVector(bitstream);
                                        for (int j = 0; j < cb.dimensions; j++) {
                                            channels[ch].values[base + offset] += vec[j];
                                            offset += 1;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The break ends the group at the last partition, so part never indexes past
                    // the classification table.
                    part += 1;
                    if (part >= partitions) {
                        break;
                    }
                }
            }
        }
        return channels;
    }

    /**
     * Leaves every field at zero or null; a readHeader method must run before any decode, which
     * reads bitstream, classbook and cascadeBooks.
     */
    Residue() {
    }

    /**
     * Runs the same steps as decodeResidueVector: zero the first count samples, classify
     * partitions on pass 0, then add book vectors on up to eight passes.
     */
    ChannelState[] decodeResidueInterleaved(ChannelState[] channels, int count, boolean[] doNotDecode) {
        int length = channels.length;
        for (int ch = 0; ch < length; ch++) {
            if (!doNotDecode[ch]) {
                for (int k = 0; k < count; k++) {
                    channels[ch].values[k] = 0.0F;
                }
            }
        }

        int partitions = partitionCount(channels, doNotDecode);
        int dimension = partitions > 0 ? bitstream.codebooks[classbook].dimensions : 0;
        if (partClassifications == null || partClassifications.length != length
                || partClassifications[0].length != partitions) {
            partClassifications = new int[length][partitions];
        } else {
            for (int ch = 0; ch < length; ch++) {
                clearArray(partClassifications[ch]);
            }
        }

        for (int pass = 0; pass < 8; pass++) {
            int part = 0;
            while (part < partitions) {
                if (pass == 0) {
                    for (int ch = 0; ch < length; ch++) {
                        if (!doNotDecode[ch]) {
                            int val = bitstream.codebooks[classbook].decodeValue(bitstream);
                            for (int slot = dimension - 1; slot >= 0; slot--) {
                                if (part + slot < partitions) {
                                    partClassifications[ch][part + slot] = val % this.classificationCount;
                                }
                                val /= this.classificationCount;
                            }
                        }
                    }
                }

                for (int dim = 0; dim < dimension; dim++) {
                    for (int ch = 0; ch < length; ch++) {
                        if (!doNotDecode[ch]) {
                            int classification = partClassifications[ch][part];
                            // Table index class * 8 + pass, as filled by the header readers.
                            int book = cascadeBooks[classification * 8 + pass];
                            if (book >= 0) {
                                int base = begin + part * this.partitionSize;
                                Codebook cb = bitstream.codebooks[book];

                                if (this.type == 0) {
                                    int step = this.partitionSize / cb.dimensions;
                                    for (int i = 0; i < step; i++) {
                                        float[] vec = cb.readVector(bitstream);
                                        for (int j = 0; j < cb.dimensions; j++) {
                                            channels[ch].values[base + i + j * step] += vec[j];
                                        }
                                    }
                                } else if (this.type == 1 || this.type == 2) {
                                    int offset = 0;
                                    while (offset < this.partitionSize) {
                                        float[] vec = cb.readVector(bitstream);
                                        for (int j = 0; j < cb.dimensions; j++) {
                                            channels[ch].values[base + offset] += vec[j];
                                            offset += 1;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    part += 1;
                    if (part >= partitions) {
                        break;
                    }
                }
            }
        }
        return channels;
    }

    /**
     * Zeroes every entry in place; a null array is left alone.
     */
    void clearArray(int[] arr) {
        if (arr == null) {
            return;
        }
        for (int k = 0; k < arr.length; k++) {
            arr[k] = 0;
        }
    }

    /**
     * Reads one residue setup in a fixed bit order: 16-bit type, 24-bit begin and end, 24-bit
     * partition size minus one, 6-bit class count minus one, 8-bit classbook, then the cascades
     * and their books. The decoder is kept for later decodes.
     */
    void readHeader(VorbisDecoder bitstream) {
        this.bitstream = bitstream;
        this.type = this.bitstream.readBitsB(16);
        this.begin = this.bitstream.readBitsB(24);
        this.end = this.bitstream.readBitsB(24);
        this.partitionSize = this.bitstream.readBitsB(24) + 1;
        this.classificationCount = this.bitstream.readBitsB(6) + 1;
        this.classbook = this.bitstream.readBitsB(8);
        // Arrays are reused when their length already fits the class count, otherwise reallocated.
        if (cascades == null || cascades.length != classificationCount) {
            this.cascades = new int[this.classificationCount];
        }
        for (int cls = 0; cls < this.classificationCount; cls++) {
            int high = 0;
            // Each cascade is 3 low bits, a flag bit, and 5 high bits only when the flag is set:
            // low 5, flag 1, high 1 gives 1 << 3 | 5 = 13, so passes 0, 2 and 3 have books.
            int low = bitstream.readBitsB(3);
            boolean flag = bitstream.readBit() != 0;
            if (flag) {
                high = this.bitstream.readBitsB(5);
            }
            this.cascades[cls] = high << 3 | low;
        }

        if (this.cascadeBooks == null || this.cascadeBooks.length != this.classificationCount * 8) {
            this.cascadeBooks = new int[this.classificationCount * 8];
        }
        // idx >> 3 is the class and idx & 7 the pass; an 8-bit book index is read only for set
        // mask bits, in class-then-pass order, and the rest become -1.
        for (int idx = 0; idx < this.classificationCount * 8; idx++) {
            int mask = 1 << (idx & 7);
            this.cascadeBooks[idx] = (this.cascades[idx >> 3] & mask) != 0 ? this.bitstream.readBitsB(8) : -1;
        }
    }

    /**
     * Reads the same fields in the same bit order as readHeader and leaves this instance in the
     * same state.
     */
    void readHeaderSecond(VorbisDecoder bitstream) {
        this.bitstream = bitstream;
        this.type = this.bitstream.readBitsB(16);
        this.begin = this.bitstream.readBitsB(24);
        this.end = this.bitstream.readBitsB(24);
        this.partitionSize = this.bitstream.readBitsB(24) + 1;
        this.classificationCount = this.bitstream.readBitsB(6) + 1;
        this.classbook = this.bitstream.readBitsB(8);
        if (this.cascades == null || this.cascades.length != this.classificationCount) {
            this.cascades = new int[this.classificationCount];
        }
        for (int cls = 0; cls < this.classificationCount; cls++) {
            int high = 0;
            int low = bitstream.readBitsB(3);
            boolean flag = bitstream.readBit() != 0;
            if (flag) {
                high = this.bitstream.readBitsB(5);
            }
            this.cascades[cls] = high << 3 | low;
        }

        if (this.cascadeBooks == null || this.cascadeBooks.length != this.classificationCount * 8) {
            this.cascadeBooks = new int[this.classificationCount * 8];
        }
        for (int idx = 0; idx < this.classificationCount * 8; idx++) {
            int mask = 1 << (idx & 7);
            // Book indices follow the cascade bits in class-then-pass order, one read per set bit.
            this.cascadeBooks[idx] = (this.cascades[idx >> 3] & mask) != 0 ? this.bitstream.readBitsB(8) : -1;
        }
    }

    /**
     * Same header layout as readHeader; once it returns, the decode methods run with the new
     * setup.
     */
    void readHeaderFourth(VorbisDecoder bitstream) {
        this.bitstream = bitstream;
        this.type = this.bitstream.readBitsB(16);
        this.begin = this.bitstream.readBitsB(24);
        this.end = this.bitstream.readBitsB(24);
        this.partitionSize = this.bitstream.readBitsB(24) + 1;
        this.classificationCount = this.bitstream.readBitsB(6) + 1;
        this.classbook = this.bitstream.readBitsB(8);
        if (this.cascades == null || this.cascades.length != this.classificationCount) {
            this.cascades = new int[this.classificationCount];
        }
        for (int cls = 0; cls < this.classificationCount; cls++) {
            int high = 0;
            int low = bitstream.readBitsB(3);
            boolean flag = bitstream.readBit() != 0;
            if (flag) {
                high = this.bitstream.readBitsB(5);
            }
            this.cascades[cls] = high << 3 | low;
        }

        if (this.cascadeBooks == null || this.cascadeBooks.length != this.classificationCount * 8) {
            this.cascadeBooks = new int[this.classificationCount * 8];
        }
        for (int idx = 0; idx < this.classificationCount * 8; idx++) {
            int mask = 1 << (idx & 7);
            this.cascadeBooks[idx] = (this.cascades[idx >> 3] & mask) != 0 ? this.bitstream.readBitsB(8) : -1;
        }
    }

    /**
     * Same steps as decodeResidueVector; it reads the stream in the same order, so for a given
     * header and input it consumes the same bits.
     */
    ChannelState[] decodeResidueSecond(ChannelState[] channels, int count, boolean[] doNotDecode) {
        int length = channels.length;
        for (int ch = 0; ch < length; ch++) {
            if (!doNotDecode[ch]) {
                for (int k = 0; k < count; k++) {
                    channels[ch].values[k] = 0.0F;
                }
            }
        }

        int partitions = partitionCount(channels, doNotDecode);
        int dimension = partitions > 0 ? bitstream.codebooks[classbook].dimensions : 0;
        if (partClassifications == null || partClassifications.length != length
                || partClassifications[0].length != partitions) {
            partClassifications = new int[length][partitions];
        } else {
            for (int ch = 0; ch < length; ch++) {
                clearArray(partClassifications[ch]);
            }
        }

        for (int pass = 0; pass < 8; pass++) {
            int part = 0;
            while (part < partitions) {
                if (pass == 0) {
                    for (int ch = 0; ch < length; ch++) {
                        if (!doNotDecode[ch]) {
                            // One classbook codeword per decoded channel per group of dimension
                            // partitions.
                            int val = bitstream.codebooks[classbook].decodeValue(bitstream);
                            for (int slot = dimension - 1; slot >= 0; slot--) {
                                if (part + slot < partitions) {
                                    partClassifications[ch][part + slot] = val % this.classificationCount;
                                }
                                val /= this.classificationCount;
                            }
                        }
                    }
                }

                for (int dim = 0; dim < dimension; dim++) {
                    for (int ch = 0; ch < length; ch++) {
                        if (!doNotDecode[ch]) {
                            int classification = partClassifications[ch][part];
                            int book = cascadeBooks[classification * 8 + pass];
                            if (book >= 0) {
                                int base = begin + part * this.partitionSize;
                                Codebook cb = bitstream.codebooks[book];

                                if (this.type == 0) {
                                    int step = this.partitionSize / cb.dimensions;
                                    for (int i = 0; i < step; i++) {
                                        float[] vec = cb.readVector(bitstream);
                                        for (int j = 0; j < cb.dimensions; j++) {
                                            channels[ch].values[base + i + j * step] += vec[j];
                                        }
                                    }
                                } else if (this.type == 1 || this.type == 2) {
                                    int offset = 0;
                                    while (offset < this.partitionSize) {
                                        float[] vec = cb.readVector(bitstream);
                                        for (int j = 0; j < cb.dimensions; j++) {
                                            channels[ch].values[base + offset] += vec[j];
                                            offset += 1;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    part += 1;
                    if (part >= partitions) {
                        break;
                    }
                }
            }
        }
        return channels;
    }

    /**
     * Same reads as readHeader; it overwrites each setup field and the stored bitstream, so a
     * later decode uses only this header.
     */
    void readHeaderThird(VorbisDecoder bitstream) {
        this.bitstream = bitstream;
        this.type = this.bitstream.readBitsB(16);
        this.begin = this.bitstream.readBitsB(24);
        this.end = this.bitstream.readBitsB(24);
        this.partitionSize = this.bitstream.readBitsB(24) + 1;
        this.classificationCount = this.bitstream.readBitsB(6) + 1;
        this.classbook = this.bitstream.readBitsB(8);
        if (this.cascades == null || this.cascades.length != this.classificationCount) {
            this.cascades = new int[this.classificationCount];
        }
        for (int cls = 0; cls < this.classificationCount; cls++) {
            int high = 0;
            int low = bitstream.readBitsB(3);
            boolean flag = bitstream.readBit() != 0;
            if (flag) {
                high = this.bitstream.readBitsB(5);
            }
            this.cascades[cls] = high << 3 | low;
        }

        if (this.cascadeBooks == null || this.cascadeBooks.length != this.classificationCount * 8) {
            this.cascadeBooks = new int[this.classificationCount * 8];
        }
        for (int idx = 0; idx < this.classificationCount * 8; idx++) {
            int mask = 1 << (idx & 7);
            this.cascadeBooks[idx] = (this.cascades[idx >> 3] & mask) != 0 ? this.bitstream.readBitsB(8) : -1;
        }
    }

    /**
     * Same decoding as decodeResidueVector, using and updating this instance's partClassifications
     * table.
     */
    ChannelState[] decodeResidueThird(ChannelState[] channels, int count, boolean[] doNotDecode) {
        int length = channels.length;
        for (int ch = 0; ch < length; ch++) {
            if (!doNotDecode[ch]) {
                for (int k = 0; k < count; k++) {
                    channels[ch].values[k] = 0.0F;
                }
            }
        }

        int partitions = partitionCount(channels, doNotDecode);
        int dimension = partitions > 0 ? bitstream.codebooks[classbook].dimensions : 0;
        if (partClassifications == null || partClassifications.length != length
                || partClassifications[0].length != partitions) {
            partClassifications = new int[length][partitions];
        } else {
            for (int ch = 0; ch < length; ch++) {
                clearArray(partClassifications[ch]);
            }
        }

        for (int pass = 0; pass < 8; pass++) {
            int part = 0;
            while (part < partitions) {
                if (pass == 0) {
                    for (int ch = 0; ch < length; ch++) {
                        if (!doNotDecode[ch]) {
                            int val = bitstream.codebooks[classbook].decodeValue(bitstream);
                            for (int slot = dimension - 1; slot >= 0; slot--) {
                                if (part + slot < partitions) {
                                    partClassifications[ch][part + slot] = val % this.classificationCount;
                                }
                                val /= this.classificationCount;
                            }
                        }
                    }
                }

                for (int dim = 0; dim < dimension; dim++) {
                    for (int ch = 0; ch < length; ch++) {
                        if (!doNotDecode[ch]) {
                            int classification = partClassifications[ch][part];
                            // A -1 entry skips this channel's partition on this pass without
                            // reading bits.
                            int book = cascadeBooks[classification * 8 + pass];
                            if (book >= 0) {
                                int base = begin + part * this.partitionSize;
                                Codebook cb = bitstream.codebooks[book];

                                if (this.type == 0) {
                                    int step = this.partitionSize / cb.dimensions;
                                    for (int i = 0; i < step; i++) {
                                        float[] vec = cb.readVector(bitstream);
                                        for (int j = 0; j < cb.dimensions; j++) {
                                            channels[ch].values[base + i + j * step] += vec[j];
                                        }
                                    }
                                } else if (this.type == 1 || this.type == 2) {
                                    int offset = 0;
                                    while (offset < this.partitionSize) {
                                        float[] vec = cb.readVector(bitstream);
                                        for (int j = 0; j < cb.dimensions; j++) {
                                            channels[ch].values[base + offset] += vec[j];
                                            offset += 1;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    part += 1;
                    if (part >= partitions) {
                        break;
                    }
                }
            }
        }
        return channels;
    }

    /**
     * Returns how many whole partitions to decode, or 0 when the setup can't be used: classbook
     * out of range or zero-dimensional, or any cascade book past the codebook array or
     * zero-dimensional.
     */
    private int partitionCount(ChannelState[] channels, boolean[] doNotDecode) {
        Codebook[] books = bitstream.codebooks;
        if (classbook < 0 || classbook >= books.length || books[classbook].dimensions <= 0) {
            return 0;
        }
        // Entries of -1 pass the book >= 0 test untouched; they mean no book.
        for (int book : cascadeBooks) {
            if (book >= books.length || book >= 0 && books[book].dimensions <= 0) {
                return 0;
            }
        }
        // The region is cut at the shortest decoded channel, so partitions end at or before every
        // decoded channel's last sample.
        int limit = end;
        for (int ch = 0; ch < channels.length; ch++) {
            if (!doNotDecode[ch]) {
                limit = Math.min(limit, channels[ch].values.length);
            }
        }
        if (begin < 0 || limit <= begin) {
            return 0;
        }
        // Integer division drops a partial tail: begin 0, end 100, partitionSize 32 and channels
        // of 128 give limit 100 and 3 partitions, leaving samples 96 to 99 untouched.
        return (limit - begin) / this.partitionSize;
    }

    /**
     * Same in-place zeroing as clearArray; it also does nothing for null.
     */
    void clearIntArray(int[] arr) {
        if (arr == null) {
            return;
        }
        for (int k = 0; k < arr.length; k++) {
            arr[k] = 0;
        }
    }

    /**
     * Same decoding as decodeResidueVector; it relies on a prior header read for bitstream,
     * classbook and cascadeBooks.
     */
    ChannelState[] decodeResidueFourth(ChannelState[] channels, int count, boolean[] doNotDecode) {
        int length = channels.length;
        for (int ch = 0; ch < length; ch++) {
            if (!doNotDecode[ch]) {
                for (int k = 0; k < count; k++) {
                    channels[ch].values[k] = 0.0F;
                }
            }
        }

        int partitions = partitionCount(channels, doNotDecode);
        int dimension = partitions > 0 ? bitstream.codebooks[classbook].dimensions : 0;
        if (partClassifications == null || partClassifications.length != length
                || partClassifications[0].length != partitions) {
            partClassifications = new int[length][partitions];
        } else {
            for (int ch = 0; ch < length; ch++) {
                clearArray(partClassifications[ch]);
            }
        }

        for (int pass = 0; pass < 8; pass++) {
            int part = 0;
            while (part < partitions) {
                if (pass == 0) {
                    for (int ch = 0; ch < length; ch++) {
                        if (!doNotDecode[ch]) {
                            // Classes for the group are taken from one classbook codeword, split
                            // into base classificationCount digits below.
                            int val = bitstream.codebooks[classbook].decodeValue(bitstream);
                            for (int slot = dimension - 1; slot >= 0; slot--) {
                                if (part + slot < partitions) {
                                    partClassifications[ch][part + slot] = val % this.classificationCount;
                                }
                                val /= this.classificationCount;
                            }
                        }
                    }
                }

                for (int dim = 0; dim < dimension; dim++) {
                    for (int ch = 0; ch < length; ch++) {
                        if (!doNotDecode[ch]) {
                            int classification = partClassifications[ch][part];
                            int book = cascadeBooks[classification * 8 + pass];
                            if (book >= 0) {
                                int base = begin + part * this.partitionSize;
                                Codebook cb = bitstream.codebooks[book];

                                if (this.type == 0) {
                                    int step = this.partitionSize / cb.dimensions;
                                    for (int i = 0; i < step; i++) {
                                        float[] vec = cb.readVector(bitstream);
                                        for (int j = 0; j < cb.dimensions; j++) {
                                            channels[ch].values[base + i + j * step] += vec[j];
                                        }
                                    }
                                } else if (this.type == 1 || this.type == 2) {
                                    int offset = 0;
                                    while (offset < this.partitionSize) {
                                        float[] vec = cb.readVector(bitstream);
                                        for (int j = 0; j < cb.dimensions; j++) {
                                            channels[ch].values[base + offset] += vec[j];
                                            offset += 1;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    part += 1;
                    if (part >= partitions) {
                        break;
                    }
                }
            }
        }
        return channels;
    }

    /**
     * Same header parse as readHeader, reusing cascades and cascadeBooks when the class count is
     * unchanged.
     */
    void readHeaderSecondAlt(VorbisDecoder bitstream) {
        this.bitstream = bitstream;
        this.type = this.bitstream.readBitsB(16);
        this.begin = this.bitstream.readBitsB(24);
        this.end = this.bitstream.readBitsB(24);
        this.partitionSize = this.bitstream.readBitsB(24) + 1;
        this.classificationCount = this.bitstream.readBitsB(6) + 1;
        this.classbook = this.bitstream.readBitsB(8);
        if (this.cascades == null || this.cascades.length != this.classificationCount) {
            this.cascades = new int[this.classificationCount];
        }
        for (int cls = 0; cls < this.classificationCount; cls++) {
            int high = 0;
            int low = bitstream.readBitsB(3);
            boolean flag = bitstream.readBit() != 0;
            if (flag) {
                high = this.bitstream.readBitsB(5);
            }
            this.cascades[cls] = high << 3 | low;
        }

        if (this.cascadeBooks == null || this.cascadeBooks.length != this.classificationCount * 8) {
            this.cascadeBooks = new int[this.classificationCount * 8];
        }
        for (int idx = 0; idx < this.classificationCount * 8; idx++) {
            int mask = 1 << (idx & 7);
            this.cascadeBooks[idx] = (this.cascades[idx >> 3] & mask) != 0 ? this.bitstream.readBitsB(8) : -1;
        }
    }
}
