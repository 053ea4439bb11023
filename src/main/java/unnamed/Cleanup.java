/*
 * Computes and caches option flags for one object from one or two records fetched out of an
 * ArchiveCache2, and separately drains pending client actions before running four client slots.
 * The resolve methods read a primary id from ids[startIndex] and, when the LocDefinition is
 * clickable, a secondary id from ids[altIndex]. They OR capability bits from both records into
 * flags, then set initialized so later calls return true without touching anything. A reset method
 * must run before flags can be rebuilt, because resolving only ever adds bits to what flags
 * already holds. The three resolve methods run the same steps; only the byte and short values they
 * pass differ, and resolveOptionsSafe also wraps runtime failures through ErrorWrapper.
 */
package unnamed;

public class Cleanup {
	/**
	 * True once flags are fully built; while it stays true, every resolve method returns true at
	 * once and leaves all fields unchanged.
	 */
	boolean initialized;
	/**
	 * The primary id's low 16 bits, stored scaled by one multiplier and read back by multiplying
	 * with -2075292059 wherever the record is queried.
	 */
	int packedId;
	/**
	 * Bit set built by the resolve methods, stored scaled like packedId: 512 for a visible
	 * definition, 128 lit, 256 alpha, 1024 transparent, and 32 added on every successful build.
	 */
	int flags;
	ModelLoader2 primaryComponent;
	/**
	 * The secondary id's low 16 bits, scaled the same way as packedId but read back through
	 * 538112761.
	 */
	int secondaryIndex;
	/**
	 * Null unless the definition is clickable, altIndex is in range and the cache lookup found a
	 * record.
	 */
	ModelLoader2 secondaryComponent;
	public static ActorFlags currentMenu;

	/**
	 * Clears flags to 0 along with the flag and both records; this is required because resolving
	 * ORs into the current flags, so stale bits would otherwise survive. packedId and
	 * secondaryIndex are left as they are, since the next resolve overwrites them before reading.
	 */
	final void resetState() {
		this.initialized = false;
		this.flags = 0;
		this.secondaryComponent = null;
		this.primaryComponent = null;
	}

	// Builds the option flags from the primary and the optional secondary component.
	final boolean resolveOptionsSafe(ArchiveCache2 lock, LocDefinition settings, int startIndex, int altIndex, int[] ids, int extra) {
		try {
			if(!this.initialized) {
				// An out-of-range startIndex returns false with nothing changed. A negative one
				// throws from the array access, and that exception is wrapped at the catch.
				if(startIndex >= ids.length) {
					return false;
				}

				this.packedId = -1639484563 * ids[startIndex];
				// Bits above 16 of the read-back id select the record through peekRecord; the low
				// 16 bits are kept as packedId on the next line.
				this.primaryComponent = lock.peekRecord(this.packedId * -2075292059 >> 16, 472697170);
				this.packedId = (this.packedId * -2075292059 & 65535) * -1639484563;
				// A missing primary record returns false while initialized stays false, so a later
				// call retries the whole lookup.
				if(this.primaryComponent == null) {
					return false;
				}

				// An altIndex of -1 or past the end skips the secondary lookup, and
				// secondaryComponent keeps what it held, which is null after a reset.
				if(settings.clickable && -1 != altIndex && altIndex < ids.length) {
					this.secondaryIndex = -769314999 * ids[altIndex];
					this.secondaryComponent = lock.peekRecord(this.secondaryIndex * 538112761 >> 16, 472697170);
					this.secondaryIndex = (this.secondaryIndex * 538112761 & 65535) * -769314999;
				}

				if(settings.visible) {
					this.flags = (this.flags * 2136494345 | 512) * 1276415289;
				}

				// The primary record's answers for the kept low id decide the 128, 256 and 1024
				// bits.
				if(this.primaryComponent.isLit(packedId * -2075292059, (byte) 1)) {
					this.flags = 1276415289 * (this.flags * 2136494345 | 128);
				}

				if(this.primaryComponent.hasAlpha(-2075292059 * this.packedId, (byte) 9)) {
					this.flags = 1276415289 * (this.flags * 2136494345 | 256);
				}

				if(this.primaryComponent.isTransparent(-2075292059 * this.packedId, (short) -13420)) {
					this.flags = 1276415289 * (this.flags * 2136494345 | 1024);
				}

				// The secondary record can add the same bits; because they are ORed, a bit set by
				// either record stays set.
				if(null != this.secondaryComponent) {
					if(this.secondaryComponent.isLit(this.secondaryIndex * 538112761, (byte) 1)) {
						this.flags = 1276415289 * (this.flags * 2136494345 | 128);
					}

					if(this.secondaryComponent.hasAlpha(538112761 * this.secondaryIndex, (byte) 87)) {
						this.flags = 1276415289 * (2136494345 * this.flags | 256);
					}

					if(this.secondaryComponent.isTransparent(538112761 * this.secondaryIndex, (short) -31615)) {
						this.flags = 1276415289 * (2136494345 * this.flags | 1024);
					}
				}

				// Worked example: a visible definition whose primary record is lit and has no
				// secondary record ends with read-back flags 512 | 128 | 32 = 672.
				this.flags = 1276415289 * (2136494345 * this.flags | 32);
				this.initialized = true;
				return true;
			} else {
				return true;
			}
		} catch (RuntimeException e) {
			// Runtime failures, including a bad array index, are rethrown wrapped with this
			// method's tag.
			throw ErrorWrapper.wrapError(e, "yr.p(" + ')');
		}
	}

	/**
	 * Only initialized is set here; flags and both record references already start at their Java
	 * defaults of 0 and null.
	 */
	Cleanup() {
		try {
			this.initialized = false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "yr.<init>(" + ')');
		}
	}

	/**
	 * Runs the same steps as resolveOptionsSafe without the extra parameter, and runtime
	 * exceptions propagate unwrapped.
	 */
	final boolean resolveOptions(ArchiveCache2 lock, LocDefinition settings, int startIndex, int altIndex, int[] ids) {
		if(!this.initialized) {
			if(startIndex >= ids.length) {
				return false;
			} else {
				this.packedId = -1639484563 * ids[startIndex];
				this.primaryComponent = lock.peekRecord(this.packedId * -2075292059 >> 16, 472697170);
				this.packedId = (this.packedId * -2075292059 & 65535) * -1639484563;
				if(this.primaryComponent == null) {
					return false;
				} else {
					if(settings.clickable && -1 != altIndex && altIndex < ids.length) {
						this.secondaryIndex = -769314999 * ids[altIndex];
						this.secondaryComponent = lock.peekRecord(this.secondaryIndex * 538112761 >> 16, 472697170);
						this.secondaryIndex = (this.secondaryIndex * 538112761 & 65535) * -769314999;
					}

					if(settings.visible) {
						this.flags = (this.flags * 2136494345 | 512) * 1276415289;
					}

					if(this.primaryComponent.isLit(packedId * -2075292059, (byte) 1)) {
						this.flags = 1276415289 * (this.flags * 2136494345 | 128);
					}

					if(this.primaryComponent.hasAlpha(-2075292059 * this.packedId, (byte) 81)) {
						this.flags = 1276415289 * (this.flags * 2136494345 | 256);
					}

					if(this.primaryComponent.isTransparent(-2075292059 * this.packedId, (short) -19773)) {
						this.flags = 1276415289 * (this.flags * 2136494345 | 1024);
					}

					if(null != this.secondaryComponent) {
						if(this.secondaryComponent.isLit(this.secondaryIndex * 538112761, (byte) 1)) {
							this.flags = 1276415289 * (this.flags * 2136494345 | 128);
						}

						if(this.secondaryComponent.hasAlpha(538112761 * this.secondaryIndex, (byte) 64)) {
							this.flags = 1276415289 * (2136494345 * this.flags | 256);
						}

						if(this.secondaryComponent.isTransparent(538112761 * this.secondaryIndex, (short) -28048)) {
							this.flags = 1276415289 * (2136494345 * this.flags | 1024);
						}
					}

					this.flags = 1276415289 * (2136494345 * this.flags | 32);
					this.initialized = true;
					return true;
				}
			}
		} else {
			return true;
		}
	}

	/**
	 * The mode argument is unused; this clears the same fields as resetState but wraps any runtime
	 * failure.
	 */
	final void resetStateChecked(byte mode) {
		try {
			this.initialized = false;
			this.flags = 0;
			this.secondaryComponent = null;
			this.primaryComponent = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "yr.d(" + ')');
		}
	}

	/**
	 * Clears the same fields as resetState and must likewise run before flags can be rebuilt.
	 */
	final void resetFields() {
		this.initialized = false;
		this.flags = 0;
		this.secondaryComponent = null;
		this.primaryComponent = null;
	}

	/**
	 * Runs the same steps as resolveOptions; only the byte and short values passed to the record
	 * queries differ.
	 */
	final boolean resolveOptionsCopy(ArchiveCache2 lock, LocDefinition settings, int startIndex, int altIndex, int[] ids) {
		if(!this.initialized) {
			if(startIndex >= ids.length) {
				return false;
			} else {
				this.packedId = -1639484563 * ids[startIndex];
				this.primaryComponent = lock.peekRecord(this.packedId * -2075292059 >> 16, 472697170);
				this.packedId = (this.packedId * -2075292059 & 65535) * -1639484563;
				if(this.primaryComponent == null) {
					return false;
				} else {
					if(settings.clickable && -1 != altIndex && altIndex < ids.length) {
						this.secondaryIndex = -769314999 * ids[altIndex];
						this.secondaryComponent = lock.peekRecord(this.secondaryIndex * 538112761 >> 16, 472697170);
						this.secondaryIndex = (this.secondaryIndex * 538112761 & 65535) * -769314999;
					}

					if(settings.visible) {
						this.flags = (this.flags * 2136494345 | 512) * 1276415289;
					}

					if(this.primaryComponent.isLit(packedId * -2075292059, (byte) 1)) {
						this.flags = 1276415289 * (this.flags * 2136494345 | 128);
					}

					if(this.primaryComponent.hasAlpha(-2075292059 * this.packedId, (byte) 91)) {
						this.flags = 1276415289 * (this.flags * 2136494345 | 256);
					}

					if(this.primaryComponent.isTransparent(-2075292059 * this.packedId, (short) -9459)) {
						this.flags = 1276415289 * (this.flags * 2136494345 | 1024);
					}

					if(null != this.secondaryComponent) {
						if(this.secondaryComponent.isLit(this.secondaryIndex * 538112761, (byte) 1)) {
							this.flags = 1276415289 * (this.flags * 2136494345 | 128);
						}

						if(this.secondaryComponent.hasAlpha(538112761 * this.secondaryIndex, (byte) 97)) {
							this.flags = 1276415289 * (2136494345 * this.flags | 256);
						}

						if(this.secondaryComponent.isTransparent(538112761 * this.secondaryIndex, (short) -28171)) {
							this.flags = 1276415289 * (2136494345 * this.flags | 1024);
						}
					}

					this.flags = 1276415289 * (2136494345 * this.flags | 32);
					this.initialized = true;
					return true;
				}
			}
		} else {
			return true;
		}
	}

	/**
	 * Clears the same fields as resetState.
	 */
	final void resetAll() {
		this.initialized = false;
		this.flags = 0;
		this.secondaryComponent = null;
		this.primaryComponent = null;
	}

	/**
	 * Each queued action is removed from pendingActions and handled before any slot runs, and the
	 * loop stops at the first null. Slots 0 to 3 inclusive are then processed.
	 */
	static final void resetClientSlots(byte mode) {
		try {
			for(ActionSender node = (ActionSender) client.pendingActions.removeFirst((byte) -38); node != null; node = (ActionSender) client.pendingActions.removeFirst((byte) -89)) {
				ClientUtil.handleAction(node, -1122878251);
			}

			int start = 0;
			int end = 3;
			// When the read-back client mode is 4, each slot is only processed and then flushed.
			// In every other mode the slots run between beginSlots and endSlots, and each one is
			// reset and prepared before it is processed.
			if(4 == -1733889747 * client.clientMode) {
				for(int slot = start; slot <= end; ++slot) {
					client.processSlot(slot);
				}

				client.flushSlots();
			} else {
				client.beginSlots();

				for(int slot = start; slot <= end; ++slot) {
					client.resetSlotState();
					client.prepareSlot(slot);
					client.processSlot(slot);
				}

				client.endSlots();
				client.flushSlots();
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "yr.hl(" + ')');
		}
	}
}
