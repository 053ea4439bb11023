/*
 * Holds six int fields and a flag as a composite key, tests two keys for exact equality, and
 * hashes them into a 64-bit table-driven checksum. overlaps and encloses compare the fields in the
 * same order and return false at the first mismatch, or when the other key is not a HashKey2.
 * getLowerBound, getUpperBound and getSpan compute the same checksum from the same bytes, so equal
 * keys always give equal checksums. The two static helpers act on script and client state and use
 * none of the key fields.
 */
package unnamed;

public class HashKey2 implements KeyLike {
	@Override
	public boolean overlaps(KeyLike key) {
		// A null argument or any other KeyLike type fails the instanceof test, so it never
		// matches.
		if (!(key instanceof HashKey2)) {
			return false;
		}
		HashKey2 that = (HashKey2) key;
		// Both sides are multiplied by the same constant, and each of the six constants is odd. An
		// odd multiplier is invertible modulo 2^32, so even when the products overflow they differ
		// exactly when the raw fields differ.
		if (this.keyA * -794844561 != that.keyA * -794844561) {
			return false;
		}
		if (this.keyB * 2034398813 != that.keyB * 2034398813) {
			return false;
		}
		if (this.keyC * 99947127 != that.keyC * 99947127) {
			return false;
		}
		if (this.keyD * 1122680485 != that.keyD * 1122680485) {
			return false;
		}
		if (this.keyE * -1611505921 != that.keyE * -1611505921) {
			return false;
		}
		if (this.keyF * 731092559 != that.keyF * 731092559) {
			return false;
		}
		if (this.flag != that.flag) {
			return false;
		}
		return true;
	}

	/**
	 * The body is empty, so every int field starts at 0 and flag at false until something else
	 * assigns them.
	 */
	HashKey2() {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "zm.<init>(" + ')');
		}
	}

	/**
	 * Every method here reads these fields multiplied by a per-field constant, and uses the same
	 * constant for a given field each time.
	 */
	int keyF;
	int keyB;
	int keyE;
	int keyD;
	int keyC;
	int keyA;
	boolean flag;

	/**
	 * Runs the same field-by-field test as overlaps, so for two HashKey2 values the two methods
	 * always agree; a RuntimeException is rewrapped with a method tag.
	 */
	@Override
	public boolean encloses(KeyLike key) {
		try {
			if (!(key instanceof HashKey2)) {
				return false;
			}
			HashKey2 that = (HashKey2) key;
			if (this.keyA * -794844561 != that.keyA * -794844561) {
				return false;
			}
			if (this.keyB * 2034398813 != that.keyB * 2034398813) {
				return false;
			}
			if (this.keyC * 99947127 != that.keyC * 99947127) {
				return false;
			}
			if (this.keyD * 1122680485 != that.keyD * 1122680485) {
				return false;
			}
			if (this.keyE * -1611505921 != that.keyE * -1611505921) {
				return false;
			}
			if (this.keyF * 731092559 != that.keyF * 731092559) {
				return false;
			}
			if (this.flag != that.flag) {
				return false;
			}
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "zm.d(" + ')');
		}
	}

	// Table-driven CRC over the key fields, byte by byte.
	@Override
	public long getLowerBound() {
		// The checksum starts from all ones. Each step xors one byte into the low byte of crc and
		// uses that byte to index the table. The table value is then xored with crc shifted right
		// by 8 without sign. The & 0xff keeps the index in 0..255 even when the product is
		// negative.
		long crc = -1L;
		// keyA, keyD and keyF each contribute only their low byte, so two keys differing only
		// above that byte get the same checksum while overlaps still tells them apart.
		crc = PacketBuffer.CRC64_TABLE[(int) ((crc ^ this.keyA * -794844561) & 0xff)]
			^ crc >>> 8;
		// Because >> binds tighter than ^, the shift applies to the product before it is xored in.
		// keyB feeds bits 8 to 15 and then 0 to 7. keyC and keyE below feed all four bytes, most
		// significant first, so the checksum covers 14 bytes in all.
		crc = PacketBuffer.CRC64_TABLE[(int) ((crc ^ this.keyB * 2034398813 >> 8) & 0xff)]
			^ crc >>> 8;
		crc = PacketBuffer.CRC64_TABLE[(int) ((crc ^ this.keyB * 2034398813) & 0xff)]
			^ crc >>> 8;
		crc = PacketBuffer.CRC64_TABLE[(int) ((crc ^ this.keyC * 99947127 >> 24) & 0xff)]
			^ crc >>> 8;
		crc = PacketBuffer.CRC64_TABLE[(int) ((crc ^ this.keyC * 99947127 >> 16) & 0xff)]
			^ crc >>> 8;
		crc = PacketBuffer.CRC64_TABLE[(int) ((crc ^ this.keyC * 99947127 >> 8) & 0xff)]
			^ crc >>> 8;
		crc = PacketBuffer.CRC64_TABLE[(int) ((crc ^ this.keyC * 99947127) & 0xff)]
			^ crc >>> 8;
		crc = PacketBuffer.CRC64_TABLE[(int) ((crc ^ this.keyD * 1122680485) & 0xff)]
			^ crc >>> 8;
		crc = PacketBuffer.CRC64_TABLE[(int) ((crc ^ this.keyE * -1611505921 >> 24) & 0xff)]
			^ crc >>> 8;
		crc = PacketBuffer.CRC64_TABLE[(int) ((crc ^ this.keyE * -1611505921 >> 16) & 0xff)]
			^ crc >>> 8;
		crc = PacketBuffer.CRC64_TABLE[(int) ((crc ^ this.keyE * -1611505921 >> 8) & 0xff)]
			^ crc >>> 8;
		crc = PacketBuffer.CRC64_TABLE[(int) ((crc ^ this.keyE * -1611505921) & 0xff)]
			^ crc >>> 8;
		crc = PacketBuffer.CRC64_TABLE[(int) ((crc ^ this.keyF * 731092559) & 0xff)]
			^ crc >>> 8;
		// The flag goes in last as the byte 1 or 0, so two keys that differ only in flag still
		// feed a different final byte.
		crc = PacketBuffer.CRC64_TABLE[(int) ((crc ^ (this.flag ? 1 : 0)) & 0xff)]
			^ crc >>> 8;
		// No final xor is applied, so the raw register is returned and can be negative.
		return crc;
	}

	@Override
	public long getUpperBound() {
		// Must stay step-for-step identical to getLowerBound and getSpan, or equal keys
		// would hash differently depending on which method is called.
		long crc = -1L;
		crc = PacketBuffer.CRC64_TABLE[(int) ((crc ^ this.keyA * -794844561) & 0xff)]
			^ crc >>> 8;
		crc = PacketBuffer.CRC64_TABLE[(int) ((crc ^ this.keyB * 2034398813 >> 8) & 0xff)]
			^ crc >>> 8;
		crc = PacketBuffer.CRC64_TABLE[(int) ((crc ^ this.keyB * 2034398813) & 0xff)]
			^ crc >>> 8;
		crc = PacketBuffer.CRC64_TABLE[(int) ((crc ^ this.keyC * 99947127 >> 24) & 0xff)]
			^ crc >>> 8;
		crc = PacketBuffer.CRC64_TABLE[(int) ((crc ^ this.keyC * 99947127 >> 16) & 0xff)]
			^ crc >>> 8;
		crc = PacketBuffer.CRC64_TABLE[(int) ((crc ^ this.keyC * 99947127 >> 8) & 0xff)]
			^ crc >>> 8;
		crc = PacketBuffer.CRC64_TABLE[(int) ((crc ^ this.keyC * 99947127) & 0xff)]
			^ crc >>> 8;
		crc = PacketBuffer.CRC64_TABLE[(int) ((crc ^ this.keyD * 1122680485) & 0xff)]
			^ crc >>> 8;
		crc = PacketBuffer.CRC64_TABLE[(int) ((crc ^ this.keyE * -1611505921 >> 24) & 0xff)]
			^ crc >>> 8;
		crc = PacketBuffer.CRC64_TABLE[(int) ((crc ^ this.keyE * -1611505921 >> 16) & 0xff)]
			^ crc >>> 8;
		crc = PacketBuffer.CRC64_TABLE[(int) ((crc ^ this.keyE * -1611505921 >> 8) & 0xff)]
			^ crc >>> 8;
		crc = PacketBuffer.CRC64_TABLE[(int) ((crc ^ this.keyE * -1611505921) & 0xff)]
			^ crc >>> 8;
		crc = PacketBuffer.CRC64_TABLE[(int) ((crc ^ this.keyF * 731092559) & 0xff)]
			^ crc >>> 8;
		crc = PacketBuffer.CRC64_TABLE[(int) ((crc ^ (this.flag ? 1 : 0)) & 0xff)]
			^ crc >>> 8;
		return crc;
	}

	/**
	 * Runs the same steps as the other two checksum methods; the only difference is that a
	 * RuntimeException is rewrapped.
	 */
	@Override
	public long getSpan() {
		try {
			long crc = -1L;
			crc = PacketBuffer.CRC64_TABLE[(int) ((crc ^ this.keyA * -794844561) & 0xff)]
				^ crc >>> 8;
			crc = (PacketBuffer.CRC64_TABLE
				   [(int) ((crc ^ this.keyB * 2034398813 >> 8) & 0xff)]
				   ^ crc >>> 8);
			crc = PacketBuffer.CRC64_TABLE[(int) ((crc ^ this.keyB * 2034398813) & 0xff)]
				^ crc >>> 8;
			crc = (PacketBuffer.CRC64_TABLE
				   [(int) ((crc ^ this.keyC * 99947127 >> 24) & 0xff)]
				   ^ crc >>> 8);
			crc = (PacketBuffer.CRC64_TABLE
				   [(int) ((crc ^ this.keyC * 99947127 >> 16) & 0xff)]
				   ^ crc >>> 8);
			crc = (PacketBuffer.CRC64_TABLE
				   [(int) ((crc ^ this.keyC * 99947127 >> 8) & 0xff)]
				   ^ crc >>> 8);
			crc = PacketBuffer.CRC64_TABLE[(int) ((crc ^ this.keyC * 99947127) & 0xff)]
				^ crc >>> 8;
			crc = PacketBuffer.CRC64_TABLE[(int) ((crc ^ this.keyD * 1122680485) & 0xff)]
				^ crc >>> 8;
			crc = (PacketBuffer.CRC64_TABLE
				   [(int) ((crc ^ this.keyE * -1611505921 >> 24) & 0xff)]
				   ^ crc >>> 8);
			crc = (PacketBuffer.CRC64_TABLE
				   [(int) ((crc ^ this.keyE * -1611505921 >> 16) & 0xff)]
				   ^ crc >>> 8);
			crc = (PacketBuffer.CRC64_TABLE
				   [(int) ((crc ^ this.keyE * -1611505921 >> 8) & 0xff)]
				   ^ crc >>> 8);
			crc = PacketBuffer.CRC64_TABLE[(int) ((crc ^ this.keyE * -1611505921) & 0xff)]
				^ crc >>> 8;
			crc = PacketBuffer.CRC64_TABLE[(int) ((crc ^ this.keyF * 731092559) & 0xff)]
				^ crc >>> 8;
			crc = PacketBuffer.CRC64_TABLE[(int) ((crc ^ (this.flag ? 1 : 0)) & 0xff)]
				^ crc >>> 8;
			return crc;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "zm.p(" + ')');
		}
	}

	/**
	 * Pops one int from the script's stack. The compound assignment moves stackPointer before the
	 * index is formed, so the read uses the updated pointer. The value, multiplied by a constant,
	 * becomes state.tintColor, and Helper.invalidate then runs on state.
	 */
	static final void readIntoSlot(ClientState state, ItemContainer container,
				       ScriptState script, int index) {
		try {
			state.tintColor = (script.intStack
				    [(script.stackPointer -= -244478321) * -1658466193]
				    * -909968219);
			Helper.invalidate(state, -1071987994);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "zm.ez(" + ')');
		}
	}

	static final void renderPending(ScriptState state, int dirty) {
		try {
			// debugMode selects the secondary queue, and otherwise the primary one is used. The
			// selected queue's node and source are passed with state to Renderer2.resetGroupState.
			ScriptBlock panel = state.debugMode ? state.secondaryQueue : state.primaryQueue;
			Renderer2.resetGroupState(panel.node, panel.source, state, -823295269);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "zm.gi(" + ')');
		}
	}
}
