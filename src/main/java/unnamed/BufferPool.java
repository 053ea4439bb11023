/*
 * Keeps recycled byte arrays so callers can reuse them instead of allocating new ones. Three fixed
 * tiers hold arrays of exactly 100, 5000 and 30000 bytes, up to 1000, 250 and 50 of each.
 * initBufferPools can add further tiers of caller-chosen sizes and capacities, whose fill counts
 * live in ClientBootstrap2.buffer. Each tier works as a stack: a take pops the top slot and nulls
 * it, and a return pushes onto the top if there is room. Take methods try the fixed tiers in size
 * order, then the custom tiers, then allocate; every pool method is synchronized on the class so
 * the shared counters and arrays change together.
 */
package unnamed;

public class BufferPool {

	// Pool counters are kept scaled by a multiplier and decoded on every use.
	static int mediumCount;
	static int smallCount;
	static int largeCount;
	/**
	 * One stack per custom tier, indexed like bufferSizes; null until initBufferPools receives
	 * both arrays.
	 */
	static byte[][][] pooledBuffers;
	static byte[][] mediumBuffers;
	static byte[][] largeBuffers;
	/**
	 * Exact array length of each custom tier; the return methods keep an array only when its
	 * length equals one entry.
	 */
	static int[] bufferSizes;
	static byte[][] smallBuffers;
	public static int bufferLimit;
	/**
	 * Memory held in reserve outside live mode, 102400 bytes a slot; client.reservedBuffers counts
	 * the slots filled.
	 */
	static byte[][] buffers = new byte[50][];
	
	static {
		smallCount = 0;
		mediumCount = 0;
		largeCount = 0;
		// Slot counts fix each fixed tier's capacity, and the return methods compare against the
		// same 1000, 250 and 50.
		smallBuffers = new byte[1000][];
		mediumBuffers = new byte[250][];
		largeBuffers = new byte[50][];
	}
	
	public static void initBufferPools(int[] sizes, int[] limits) {
		// limits needs at least as many entries as sizes, since limits[i] sets the capacity of
		// tier i; a null for either argument turns the custom tiers off.
		if (sizes != null && null != limits) {
			BufferPool.bufferSizes = sizes;
			// The fill counts start at zero, and the old stacks are replaced, so any buffers they
			// held are no longer pooled.
			ClientBootstrap2.buffer = new int[sizes.length];
			BufferPool.pooledBuffers = new byte[sizes.length][][];
			for (int i = 0; i < BufferPool.bufferSizes.length; i++) {
				BufferPool.pooledBuffers[i] = new byte[limits[i]][];
			}
		} else {
			BufferPool.bufferSizes = null;
			ClientBootstrap2.buffer = null;
			BufferPool.pooledBuffers = null;
		}
	}

	/**
	 * Because && binds tighter than ||, each tier test reads as an exact size match, or a smaller
	 * request when allowLarger is set. For example, a request for 80 bytes with allowLarger true
	 * tries the 100-byte stack first, then 5000, then 30000.
	 */
	public static synchronized byte[] takeBuffer(int size, boolean allowLarger, byte dummy) {
 		try {
			if (size == 100 || size < 100 && allowLarger) {
				if (smallCount * -1565262909 > 0) {
					// The counter is stepped before indexing, so the slot read is the current top.
					// Nulling it keeps the pool from holding a second reference to an array now
					// owned by the caller.
					byte[] buf = smallBuffers[(smallCount -= -1825682197) * -1565262909];
					smallBuffers[smallCount * -1565262909] = null;
					return buf;
				}
			}
			if (5000 == size || size < 5000 && allowLarger) {
				if (mediumCount * -2044307397 > 0) {
					byte[] buf = mediumBuffers[(mediumCount -= 761970931) * -2044307397];
					mediumBuffers[mediumCount * -2044307397] = null;
					return buf;
				}
			}
			if (30000 == size || size < 30000 && allowLarger) {
				if (largeCount * 1913893719 > 0) {
					byte[] buf = largeBuffers[(largeCount -= 1901389927) * 1913893719];
					largeBuffers[largeCount * 1913893719] = null;
					return buf;
				}
			}
			// Custom tiers are scanned in the order given to initBufferPools, so the first tier
			// that fits and is non-empty wins.
			if (pooledBuffers != null) {
				for (int i = 0; i < bufferSizes.length; i++) {
					if (bufferSizes[i] == size || size < bufferSizes[i] && allowLarger) {
						if (ClientBootstrap2.buffer[i] > 0) {
							byte[] buf = pooledBuffers[i][--ClientBootstrap2.buffer[i]];
							pooledBuffers[i][ClientBootstrap2.buffer[i]] = null;
							return buf;
						}
					}
				}
			}
			// Nothing pooled: allocate with the size of the first pool that still has room.
			if (allowLarger && null != bufferSizes) {
				for (int i = 0; i < bufferSizes.length; i++) {
					if (size <= bufferSizes[i]) {
						// Example: a request for 6000 bytes with tiers {4096, 8192} allocates 8192
						// bytes, as long as the 8192 tier is below its capacity.
						if (ClientBootstrap2.buffer[i] < pooledBuffers[i].length) {
							return new byte[bufferSizes[i]];
						}
					}
				}
			}
			// The exact-size array is kept on return only if size matches a tier.
			return new byte[size];
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "xp.d(" + ')');
		}
	}

	/**
	 * An array of any other length, or one whose tier is already full, is not stored and is left
	 * to the garbage collector.
	 */
	public static synchronized void returnBuffer(byte[] buf) {
		if (buf.length == 100 && smallCount * -1565262909 < 1000) {
			// The counter is stepped first, and the store goes to the new top minus one, which is
			// the first free slot.
			smallBuffers[(smallCount -= 1825682197) * -1565262909 - 1] = buf;
		} else if (buf.length == 5000 && mediumCount * -2044307397 < 250) {
			mediumBuffers[(mediumCount += 761970931) * -2044307397 - 1] = buf;
		} else if (30000 == buf.length && largeCount * 1913893719 < 50) {
			largeBuffers[(largeCount += 1901389927) * 1913893719 - 1] = buf;
		} else if (pooledBuffers != null) {
			for (int i = 0; i < bufferSizes.length; i++) {
				// The break stops at the first matching tier, so a buffer is pooled at most once
				// even if two tiers share a size.
				if (buf.length == bufferSizes[i] && ClientBootstrap2.buffer[i] < pooledBuffers[i].length) {
					pooledBuffers[i][ClientBootstrap2.buffer[i]++] = buf;
					break;
				}
			}
		}
	}

	/**
	 * Only an exact-size tier can serve the request; otherwise a new array of exactly size bytes
	 * is allocated.
	 */
	public static synchronized byte[] getBuffer(int size, int i) {
 		try {
			return takeBuffer(size, false, (byte) -25);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "xp.a(" + ')');
		}
	}

	/**
	 * Same placement rules as returnBuffer, with runtime errors wrapped.
	 */
	public static synchronized void returnBufferChecked(byte[] buf, int i) {
 		try {
 			if (buf.length == 100 && smallCount * -1565262909 < 1000) {
				smallBuffers[(smallCount -= 1825682197) * -1565262909 - 1] = buf;
			} else if (buf.length == 5000 && mediumCount * -2044307397 < 250) {
				mediumBuffers[(mediumCount += 761970931) * -2044307397 - 1] = buf;
			} else if (30000 == buf.length && largeCount * 1913893719 < 50) {
				largeBuffers[(largeCount += 1901389927) * 1913893719 - 1] = buf;
			} else if (pooledBuffers != null) {
				for (int idx = 0; idx < bufferSizes.length; idx++) {
					if (buf.length == bufferSizes[idx] && ClientBootstrap2.buffer[idx] < pooledBuffers[idx].length) {
						pooledBuffers[idx][ClientBootstrap2.buffer[idx]++] = buf;
						break;
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "xp.i(" + ')');
		}
	}

	/**
	 * Follows the same tier order and fallbacks as takeBuffer, but runtime errors propagate
	 * unwrapped.
	 */
	public static synchronized byte[] takeBufferOrNew(int size, boolean allowLarger) {
		if (size == 100 || size < 100 && allowLarger) {
			if (smallCount * -1565262909 > 0) {
				byte[] buf = smallBuffers[(smallCount -= -1825682197) * -1565262909];
				smallBuffers[smallCount * -1565262909] = null;
				return buf;
			}
		}
		if (5000 == size || size < 5000 && allowLarger) {
			if (mediumCount * -2044307397 > 0) {
				byte[] buf = mediumBuffers[(mediumCount -= 761970931) * -2044307397];
				mediumBuffers[mediumCount * -2044307397] = null;
				return buf;
			}
		}
		if (30000 == size || size < 30000 && allowLarger) {
			if (largeCount * 1913893719 > 0) {
				byte[] buf = largeBuffers[(largeCount -= 1901389927) * 1913893719];
				largeBuffers[largeCount * 1913893719] = null;
				return buf;
			}
		}
		if (pooledBuffers != null) {
			for (int idx = 0; idx < bufferSizes.length; idx++) {
				if (bufferSizes[idx] == size || size < bufferSizes[idx] && allowLarger) {
					if (ClientBootstrap2.buffer[idx] > 0) {
						byte[] buf = pooledBuffers[idx][--ClientBootstrap2.buffer[idx]];
						pooledBuffers[idx][ClientBootstrap2.buffer[idx]] = null;
						return buf;
					}
				}
			}
		}
		if (allowLarger && null != bufferSizes) {
			for (int idx = 0; idx < bufferSizes.length; idx++) {
				if (size <= bufferSizes[idx]) {
					if (ClientBootstrap2.buffer[idx] < pooledBuffers[idx].length) {
						return new byte[bufferSizes[idx]];
					}
				}
			}
		}
		return new byte[size];
	}

	/**
	 * Exact-size lookup through takeBuffer.
	 */
	public static synchronized byte[] obtainBuffer(int size) {
		return takeBuffer(size, false, (byte) -19);
	}

	public static synchronized byte[] borrowBuffer(int size) {
		return takeBuffer(size, false, (byte) -127);
	}

	public static synchronized byte[] acquireBuffer(int size) {
		return takeBuffer(size, false, (byte) -87);
	}

	/**
	 * Same placement rules as returnBuffer.
	 */
	public static synchronized void recycleBuffer(byte[] buf) {
		if (buf.length == 100 && smallCount * -1565262909 < 1000) {
			smallBuffers[(smallCount -= 1825682197) * -1565262909 - 1] = buf;
		} else if (buf.length == 5000 && mediumCount * -2044307397 < 250) {
			mediumBuffers[(mediumCount += 761970931) * -2044307397 - 1] = buf;
		} else if (30000 == buf.length && largeCount * 1913893719 < 50) {
			largeBuffers[(largeCount += 1901389927) * 1913893719 - 1] = buf;
		} else if (pooledBuffers != null) {
			for (int idx = 0; idx < bufferSizes.length; idx++) {
				if (buf.length == bufferSizes[idx] && ClientBootstrap2.buffer[idx] < pooledBuffers[idx].length) {
					pooledBuffers[idx][ClientBootstrap2.buffer[idx]++] = buf;
					break;
				}
			}
		}
	}

	/**
	 * Always throws an Error, so no instance can be made; Error is not a RuntimeException, so it
	 * leaves the catch unwrapped.
	 */
	BufferPool() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "xp.<init>(" + ')');
		}
	}

	public static synchronized void releaseBuffer(byte[] buf) {
		if (buf.length == 100 && smallCount * -1565262909 < 1000) {
			smallBuffers[(smallCount -= 1825682197) * -1565262909 - 1] = buf;
		} else if (buf.length == 5000 && mediumCount * -2044307397 < 250) {
			mediumBuffers[(mediumCount += 761970931) * -2044307397 - 1] = buf;
		} else if (30000 == buf.length && largeCount * 1913893719 < 50) {
			largeBuffers[(largeCount += 1901389927) * 1913893719 - 1] = buf;
		} else if (pooledBuffers != null) {
			for (int idx = 0; idx < bufferSizes.length; idx++) {
				if (buf.length == bufferSizes[idx] && ClientBootstrap2.buffer[idx] < pooledBuffers[idx].length) {
					pooledBuffers[idx][ClientBootstrap2.buffer[idx]++] = buf;
					break;
				}
			}
		}
	}

	static final void processWidgetUpdate(ScriptState state, byte b) {
		try {
			// In debug mode the head of the secondary queue is dispatched, otherwise the head of
			// the primary queue.
			ClientUtil.dispatchMenuOption((state.debugMode ? state.secondaryQueue : state.primaryQueue).node, state, (short) -9660);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "xp.kf(" + ')');
		}
	}

}
