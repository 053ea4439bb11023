/*
 * Loads CursorDef records by key from the resources group of the primary archive and keeps the
 * decoded records in entryCache. Every method holds at most one lock at a time, on entryCache,
 * auxCache or primary, and releases it before taking the next. A lookup checks entryCache, reads
 * and decodes the record on a miss, and then stores the result. The flush, clear and remove
 * methods act on both caches in turn. applyLighting is a standalone vector step that uses none of
 * this state.
 */
package unnamed;

public class ResourceCache2 {
	final Archive primary;
	final Archive secondary;
	/**
	 * Shared between threads, and every access in this class happens inside synchronized on the
	 * cache object itself.
	 */
	final LruCache entryCache;
	final LruCache auxCache;

	/**
	 * Calls expireAll on each cache under that cache's own lock. flushWithByte and flushQuiet do
	 * the same, differing only in the argument they pass and in whether errors are rewrapped.
	 */
	public void flush() {
		synchronized (this.entryCache) {
			this.entryCache.expireAll(-1877284785);
		}
		synchronized (this.auxCache) {
			this.auxCache.expireAll(-1517077168);
		}
	}

	public void flushWithByte(byte reason) {
		try {
			synchronized (this.entryCache) {
				this.entryCache.expireAll(-1593621141);
			}
			synchronized (this.auxCache) {
				this.auxCache.expireAll(-1515133779);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "zn.i(" + ')');
		}
	}

	/**
	 * Unlike the flush methods, this calls clear rather than expireAll. clearCaches and clear do
	 * the same without rewrapping errors.
	 */
	public void clearAllWithByte(byte reason) {
		try {
			synchronized (this.entryCache) {
				this.entryCache.clear(-1395084115);
			}
			synchronized (this.auxCache) {
				this.auxCache.clear(-1395084115);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "zn.d(" + ')');
		}
	}

	/**
	 * Despite its name and value parameter, this only ages both caches by key ticks (the ageing
	 * pass of ScoreComparator.updateCaches); value is unused.
	 */
	public void setEntry(int key, int value) {
		try {
			synchronized (this.entryCache) {
				this.entryCache.expireNodes(key, (short) 18504);
			}
			synchronized (this.auxCache) {
				this.auxCache.expireNodes(key, (short) 23930);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "zn.a(" + ')');
		}
	}

	/**
	 * A cache hit returns the stored record. On a miss the cache lock is released and the file is
	 * read under the primary lock. A new CursorDef that points back to this cache is then decoded
	 * from the data. When the data is null the blank record is still cached and returned, so later
	 * calls for that key hit the cache.
	 */
	public CursorDef loadEntry(int key) {
		CursorDef entry;
		synchronized (this.entryCache) {
			entry = (CursorDef) this.entryCache.get(key);
		}
		if (null != entry) {
			return entry;
		}
		byte[] data;
		synchronized (this.primary) {
			// The group index is the stored index times a constant, the same expression the
			// constructor passes to prefetch.
			data = this.primary.getFile(ArchiveGroup.resources.index * 1727651363, key, (byte) 64);
		}
		entry = new CursorDef();
		entry.resources = this;
		if (null != data) {
			entry.readAllFields(new PacketBuffer(data), 1394106768);
		}
		// If two threads miss on the same key at once, each can build its own record, and the put
		// that runs last is the one left in the cache.
		synchronized (this.entryCache) {
			this.entryCache.put(entry, key);
			return entry;
		}
	}

	public ResourceCache2(Config config, Language options, Archive primary,
			      Archive secondary) {
		try {
			// The caches and archive references are assigned first, then prefetch runs once on the
			// resources group before any lookup.
			this.entryCache = new LruCache(64);
			this.auxCache = new LruCache(2);
			this.primary = primary;
			this.secondary = secondary;
			this.primary.prefetch(ArchiveGroup.resources.index * 1727651363, (byte) -43);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "zn.<init>(" + ')');
		}
	}

	/**
	 * Runs the same steps as loadEntry; only the constant passed to readAllFields differs.
	 */
	public CursorDef fetchEntry(int key) {
		CursorDef entry;
		synchronized (this.entryCache) {
			entry = (CursorDef) this.entryCache.get(key);
		}
		if (null != entry) {
			return entry;
		}
		byte[] data;
		synchronized (this.primary) {
			data = this.primary.getFile(ArchiveGroup.resources.index * 1727651363, key, (byte) 64);
		}
		entry = new CursorDef();
		entry.resources = this;
		if (null != data) {
			entry.readAllFields(new PacketBuffer(data), 1312897713);
		}
		synchronized (this.entryCache) {
			this.entryCache.put(entry, key);
			return entry;
		}
	}

	public void clearCaches() {
		synchronized (this.entryCache) {
			this.entryCache.clear(-1395084115);
		}
		synchronized (this.auxCache) {
			this.auxCache.clear(-1395084115);
		}
	}

	public CursorDef loadEntryChecked(int key, int hint) {
		try {
			CursorDef entry;
			synchronized (this.entryCache) {
				entry = (CursorDef) this.entryCache.get(key);
			}
			if (null != entry) {
				return entry;
			}
			byte[] data;
			synchronized (this.primary) {
				data = this.primary.getFile(ArchiveGroup.resources.index * 1727651363, key, (byte) 64);
			}
			entry = new CursorDef();
			entry.resources = this;
			if (null != data) {
				entry.readAllFields(new PacketBuffer(data), 1386102743);
			}
			synchronized (this.entryCache) {
				this.entryCache.put(entry, key);
				return entry;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "zn.p(" + ')');
		}
	}

	/**
	 * Despite its name, this stores nothing. It removes key from both caches, so the next lookup
	 * rereads and decodes the record from the archive.
	 */
	public void putEntry(int key) {
		synchronized (this.entryCache) {
			this.entryCache.removeByKey(key);
		}
		synchronized (this.auxCache) {
			this.auxCache.removeByKey(key);
		}
	}

	public void flushQuiet() {
		synchronized (this.entryCache) {
			this.entryCache.expireAll(-1896875883);
		}
		synchronized (this.auxCache) {
			this.auxCache.expireAll(-1565794250);
		}
	}

	public void clear() {
		synchronized (this.entryCache) {
			this.entryCache.clear(-1395084115);
		}
		synchronized (this.auxCache) {
			this.auxCache.clear(-1395084115);
		}
	}

	public static void applyLighting(float giScale, Vector3 point,
					 Quaternion frame, Vector3 emitter,
					 Vector3 velocity, Vector3 decay,
					 float turbulence, float intensityFloor,
					 float intensityCeiling, int reset) {
		try {
			// When emitter equals point the method returns at once, leaving point, velocity and
			// frame untouched.
			if (emitter.isEqualTo(point)) {
				return;
			}
			Vector3 origin = Vector3.obtain(0.0F, 0.0F, 0.0F);
			Vector3 direction
				= Vector3.obtainCopy(Vector3.difference(emitter, point));
			direction.rotate(frame);
			// Because origin is zero, resultant equals the rotated offset from point to emitter.
			Vector3 resultant = Vector3.difference(direction, origin);
			float distance = resultant.length();
			// Snaps point onto emitter and zeroes velocity when decay.vx is infinite, point.vx is
			// NaN, or the distance falls outside the band. For example, with intensityFloor 10 and
			// intensityCeiling 0.5, a distance of 12 or 0.2 snaps, while a distance of 3 takes the
			// else branch.
			if (Float.POSITIVE_INFINITY == decay.vx
			    || Float.isNaN(point.vx)
			    || distance > intensityFloor
			    || distance < intensityCeiling) {
				point.set(emitter);
				velocity.zero();
			} else {
				// conjugate is called on the caller's own quaternion, and the three basis axes are
				// then rotated by the result.
				frame.conjugate();
				Vector3 uAxis = Vector3.obtain(1.0F, 0.0F, 0.0F);
				Vector3 vAxis = Vector3.obtain(0.0F, 1.0F, 0.0F);
				Vector3 wAxis = Vector3.obtain(0.0F, 0.0F, 1.0F);
				uAxis.rotate(frame);
				vAxis.rotate(frame);
				wAxis.rotate(frame);
				// Projects velocity onto the three rotated axes to get its components in that
				// frame. resultant times decay, component by component and scaled by giScale, is
				// added, and the sum is then scaled by turbulence.
				Vector3 decayedVelocity
					= Vector3.obtainCopy(Vector3.obtain(Vector3.dotOf(uAxis,
									velocity),
							      Vector3.dotOf(vAxis,
									velocity),
							      Vector3.dotOf(wAxis,
									velocity)));
				decayedVelocity.addScaled(Vector3.obtain(resultant.vx * decay.vx,
							    resultant.vy * decay.vy,
							    resultant.vz * decay.vz),
						  giScale);
				decayedVelocity.scale(turbulence);
				// Recombines the components along the same axes into a world vector and writes it
				// into velocity. point then advances by velocity times giScale.
				Vector3 result = Vector3.scaled(uAxis,
							    decayedVelocity.vx);
				result.addScaled(vAxis, decayedVelocity.vy);
				result.addScaled(wAxis, decayedVelocity.vz);
				velocity.set(result);
				Vector3 displacement
					= Vector3.scaled(velocity, giScale);
				point.add(displacement);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "zn.p(" + ')');
		}
	}
}
