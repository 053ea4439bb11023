/*
 * Loads ConfigTable definitions by id from an Archive and removes a name from the client's friend
 * list. All three lookup methods share one 128-entry LruCache. Each lookup checks the cache under
 * its lock. On a miss, it reads bytes from the archive at a group and file derived from the id,
 * decodes them into a new ConfigTable and stores that under the lock. The archive read and the
 * decode run outside the lock, so two threads missing on the same id can both decode and both call
 * putPlain.
 */
package unnamed;

public class DefinitionLoader2 {
	public ConfigTable getDefinition(int id) {
		ConfigTable def;
		// The cache lock is held only for the lookup and is released before the slower archive
		// read.
		synchronized (cache) {
			def = (ConfigTable) cache.findObject(id);
		}
		if (null != def) {
			return def;
		} else {
			// The id is split through BITS_8_8 into the group index, from shiftRight, and the file
			// index, from maskBits.
			byte[] data = this.store.getData(Constants.BITS_8_8.shiftRight(id, 1337488449),
					Constants.BITS_8_8.maskBits(id, (byte) -1), (byte) 64);
			// An absent entry still yields an empty ConfigTable, and that empty table is cached
			// too, so later calls for the id return it without another archive read.
			def = new ConfigTable();
			if (data != null) {
				def.readEntries(new PacketBuffer(data), 561104222);
			}

			synchronized (cache) {
				// The table is returned while the lock is held; the cache is not checked again for
				// a table another thread stored for the same id in the meantime.
				cache.putPlain(def, id);
				return def;
			}
		}
	}

	/**
	 * Follows the same cache-then-archive path as getDefinition, but a RuntimeException is
	 * rethrown through ErrorWrapper.wrapError with a tag.
	 */
	public ConfigTable getDefinitionSized(int id, int extra) {
		try {
			ConfigTable def;
			synchronized (cache) {
				def = (ConfigTable) cache.findObject(id);
			}
			if (null != def) {
				return def;
			} else {
				byte[] data = store.getData(Constants.BITS_8_8.shiftRight(id, 1337488449),
						Constants.BITS_8_8.maskBits(id, (byte) -35), (byte) 64);
				def = new ConfigTable();
				if (data != null) {
					def.readEntries(new PacketBuffer(data), 596137423);
				}

				synchronized (cache) {
					cache.putPlain(def, id);
					return def;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "yz.p(" + ')');
		}
	}

	/**
	 * Follows the same cache-then-archive path as getDefinition, without the exception wrapping.
	 */
	public ConfigTable fetchDefinition(int id) {
		ConfigTable def;
		synchronized (cache) {
			def = (ConfigTable) cache.findObject(id);
		}

		if (null != def) {
			return def;
		} else {
			byte[] data = this.store.getData(Constants.BITS_8_8.shiftRight(id, 1337488449),
					Constants.BITS_8_8.maskBits(id, (byte) -113), (byte) 64);
			def = new ConfigTable();
			if (data != null) {
				def.readEntries(new PacketBuffer(data), 432262822);
			}

			synchronized (cache) {
				cache.putPlain(def, id);
				return def;
			}
		}
	}

	/**
	 * A null store skips the count queries below, but every lookup reads from store on a cache
	 * miss, so store must be non-null by then.
	 */
	public DefinitionLoader2(Config config, Language options, Archive store) {
		try {
		this.cache = new LruCache(128);
         this.store = store;
         if (this.store != null) {
            // fieldCount is the index of the archive's last group.
            int fieldCount = this.store.getCount(569447019) - 1;
            Constants.BITS_8_8.getBitValue(1840445947);
            this.store.getSubCount(fieldCount, (byte)7);
         }

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "yz.<init>(" + ')');
		}
	}

	/**
	 * The three lookup methods share this cache and use it as their lock; being final, the lock
	 * object cannot change.
	 */
	final LruCache cache;
	final Archive store;

	/**
	 * Removes the first friend whose name matches and shifts later entries down one slot. It then
	 * records the current cycle in friendsUpdateCycle and queues a REMOVE_FRIEND packet. Nothing
	 * happens for a null name, a name the sanitizer turns into null, or a name with no match.
	 */
	public static final void removeFriend(String name, int mode) {
		try {
			if (name != null) {
	            String cleanedName = GameRenderer.sanitizeName(name, SpringSolver.resourcePool, -1083574446);
	            if (cleanedName != null) {
	               for(int i = 0; i < 961736107 * client.friendCount; ++i) {
	                  String friendName = client.friends[i].name;
	                  String friendCleaned = GameRenderer.sanitizeName(friendName, SpringSolver.resourcePool, -1710780450);
	                  // Both the raw and the sanitized form of each name are passed to the match
	                  // test.
	                  if (HuffmanCodec.matchesWithPrefix(name, cleanedName, friendName, friendCleaned, 1840491407)) {
	                     client.friendCount -= -628579069;

	                     // Later entries move down one slot to close the gap left at index i.
	                     for(int j = i; j < 961736107 * client.friendCount; ++j) {
	                        client.friends[j] = client.friends[j + 1];
	                     }

	                     client.friendsUpdateCycle = client.cycle * -1997005425;
	                     Connection connection = NetworkManager.getConnection(714991365);
	                     OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.REMOVE_FRIEND, connection.cipher, -1355362070);
	                     // The packet body is a length byte from ModelCache2.measureLength
	                     // followed by the string itself.
	                     packet.buffer.writeByte(ModelCache2.measureLength(name, 1333807636), 595520417);
	                     packet.buffer.writeString(name, (short)-8337);
	                     connection.enqueuePacket(packet, 1105654947);
	                     // Only the first match is removed and sent.
	                     break;
	                  }
	               }

	            }
	         }
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "yz.ll(" + ')');
		}
	}
}
