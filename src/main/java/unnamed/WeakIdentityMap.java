/*
 * Maps objects by identity to values while letting the garbage collector reclaim keys: each
 * chained CacheEntry2 node is created with its key and the shared ReferenceQueue, and put compares
 * a node's get() against the key. Every put, remove and listing first drains that queue, so
 * collected nodes leave their buckets and the count. Buckets are chosen by System.identityHashCode
 * masked to the power-of-two table length, and the table doubles once the count reaches its
 * length. A static routine in the same file applies queued client setting and component updates to
 * ClientState objects.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;

public final class WeakIdentityMap {
	/**
	 * Starts at 16 buckets and only ever doubles, so its length stays a power of two and hash &
	 * (length - 1) is always a valid index.
	 */
	CacheEntry2[] table;
	/**
	 * Receives nodes whose referents were collected; each public operation drains it first through
	 * clearStaleEntries.
	 */
	ReferenceQueue queue;
	// stored encoded; the real count is size * -2021845499
	int size;
	public static ArchiveCache cacheLoader;

	/**
	 * Doubles the table and relinks every node, taking the index from the node's stored slot times
	 * a fixed constant instead of from its referent, so nodes whose referent is already cleared
	 * still move. Nodes are pushed at the bucket head, so chain order can reverse.
	 */
	void resize(byte unused) {
		try {
			CacheEntry2[] oldTable = this.table;
			this.table = new CacheEntry2[oldTable.length * 2];

			for (int bucket = 0; bucket < oldTable.length; ++bucket) {
				CacheEntry2 next;
				for (CacheEntry2 entry = oldTable[bucket]; null != entry; entry = next) {
					next = entry.next;
					// Growing from 16 to 32 buckets brings one more low bit into play: a hash
					// ending in binary 10101 moves from bucket 5 to bucket 21.
					int index = entry.slot * -1514340887 & this.table.length - 1;
					entry.next = this.table[index];
					this.table[index] = entry;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aaj.i(").append(')').toString());
		}
	}

	/**
	 * A null key throws NullPointerException. If a node for the same object is already in the
	 * bucket, the walk stops on it and writes nothing, so the old value stays.
	 */
	public void putIfAbsent(Object key, Object value) {
		if (key == null) {
			throw new NullPointerException();
		} else {
			this.clearStaleEntries((byte) -54);
			int hash = System.identityHashCode(key);
			int index = hash & this.table.length - 1;
			CacheEntry2 entry = this.table[index];
			if (entry != null) {
				// Matching is by reference, not equals; a cleared node, whose get() is null, never
				// matches and is simply walked past.
				while (entry.get() != key) {
					if (null == entry.next) {
						entry.next = new CacheEntry2(key, this.queue, hash, value);
						// Each insertion adds 1653622477 to the encoded size and each removal
						// subtracts the same amount, so inserts and removals cancel exactly.
						this.size += 1653622477;
						// Grows once the real count reaches the table length, so a 16-bucket table
						// doubles to 32 on its 16th entry.
						if (this.size * -2021845499 >= this.table.length) {
							this.resize((byte) 28);
						}
						break;
					}

					entry = entry.next;
				}

			} else {
				this.table[index] = new CacheEntry2(key, this.queue, hash, value);
				this.size += 1653622477;
				if (this.table.length <= this.size * -2021845499) {
					this.resize((byte) 35);
				}

			}
		}
	}

	/**
	 * Unlinks the first node whose referent is key, treating a bucket head and an inner node
	 * separately; an absent key leaves the map and its count unchanged.
	 */
	public void removeEntry(Object key, int unused) {
		try {
			if (null == key) {
				throw new NullPointerException();
			} else {
				this.clearStaleEntries((byte) -48);
				int hash = System.identityHashCode(key);
				int index = hash & this.table.length - 1;
				CacheEntry2 entry = this.table[index];
				if (entry == null) {
					return;
				}

				if (entry.get() == key) {
					this.table[index] = entry.next;
					this.size -= 1653622477;
				} else {
					while (true) {
						CacheEntry2 next = entry.next;
						if (next == null) {
							break;
						}

						if (next.get() == key) {
							entry.next = next.next;
							this.size -= 1653622477;
							break;
						}

						entry = next;
					}

				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aaj.d(").append(')').toString());
		}
	}

	/**
	 * Returns the live referents, the objects put compares against, not the stored values. The
	 * list is sized from the count after stale nodes are drained, and referents cleared since then
	 * are skipped.
	 */
	public ArrayList getValues(int unused) {
		try {
			this.clearStaleEntries((byte) -85);
			ArrayList values = new ArrayList(this.size * -2021845499);
			CacheEntry2[] entries = this.table;

			for (int bucket = 0; bucket < entries.length; ++bucket) {
				CacheEntry2 entry;
				for (entry = entries[bucket]; null != entry; entry = entry.next) {
					Object referent = entry.get();
					if (null != referent) {
						values.add(referent);
					}
				}
			}

			return values;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aaj.a(").append(')').toString());
		}
	}

	public void removeByKey(Object key) {
		if (null == key) {
			throw new NullPointerException();
		} else {
			this.clearStaleEntries((byte) -77);
			int hash = System.identityHashCode(key);
			int index = hash & this.table.length - 1;
			CacheEntry2 entry = this.table[index];
			if (entry == null) {
				;
			} else if (entry.get() == key) {
				this.table[index] = entry.next;
				this.size -= 1653622477;
			} else {
				while (true) {
					CacheEntry2 next = entry.next;
					if (next == null) {
						break;
					}

					if (next.get() == key) {
						entry.next = next.next;
						this.size -= 1653622477;
						break;
					}

					entry = next;
				}

			}
		}
	}

	/**
	 * Unlinks each node the collector has queued, finding its bucket from the node's slot. The
	 * size drops only if the node is still in that chain, so a node already removed by removeEntry
	 * or removeByKey is not counted twice.
	 */
	void clearStaleEntries(byte unused) {
		try {
			while (true) {
				CacheEntry2 stale = (CacheEntry2) this.queue.poll();
				if (stale == null) {
					return;
				}

				int index = stale.slot * -1514340887 & this.table.length - 1;
				CacheEntry2 entry = this.table[index];
				if (stale == entry) {
					this.table[index] = stale.next;
					this.size -= 1653622477;
				} else {
					// Walks to the stale node's predecessor; reaching null means the node was
					// already unlinked.
					while (entry != null && stale != entry.next) {
						entry = entry.next;
					}

					if (null != entry) {
						entry.next = stale.next;
						this.size -= 1653622477;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aaj.q(").append(')').toString());
		}
	}

	/**
	 * The queue created here is the one passed to every node this map creates, which is how
	 * collected keys reach clearStaleEntries.
	 */
	public WeakIdentityMap() {
		try {
			this.queue = new ReferenceQueue();
			this.table = new CacheEntry2[16];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aaj.<init>(").append(')').toString());
		}
	}

	/**
	 * Same doubling and head-insert relinking as resize.
	 */
	void rehash() {
		CacheEntry2[] oldTable = this.table;
		this.table = new CacheEntry2[oldTable.length * 2];

		for (int bucket = 0; bucket < oldTable.length; ++bucket) {
			CacheEntry2 next;
			for (CacheEntry2 entry = oldTable[bucket]; null != entry; entry = next) {
				next = entry.next;
				int index = entry.slot * -1514340887 & this.table.length - 1;
				entry.next = this.table[index];
				this.table[index] = entry;
			}
		}

	}

	/**
	 * Same insert path as putIfAbsent; a key already present keeps its old value.
	 */
	public void putEntry(Object key, Object value) {
		if (key == null) {
			throw new NullPointerException();
		} else {
			this.clearStaleEntries((byte) -77);
			int hash = System.identityHashCode(key);
			int index = hash & this.table.length - 1;
			CacheEntry2 entry = this.table[index];
			if (entry != null) {
				while (entry.get() != key) {
					if (null == entry.next) {
						entry.next = new CacheEntry2(key, this.queue, hash, value);
						this.size += 1653622477;
						if (this.size * -2021845499 >= this.table.length) {
							this.resize((byte) 7);
						}
						break;
					}

					entry = entry.next;
				}

			} else {
				this.table[index] = new CacheEntry2(key, this.queue, hash, value);
				this.size += 1653622477;
				if (this.table.length <= this.size * -2021845499) {
					this.resize((byte) 13);
				}

			}
		}
	}

	/**
	 * Same insert path as putIfAbsent, wrapping any RuntimeException.
	 */
	public void putWithLimit(Object key, Object value, int unused) {
		try {
			if (key == null) {
				throw new NullPointerException();
			} else {
				this.clearStaleEntries((byte) -41);
				int hash = System.identityHashCode(key);
				int index = hash & this.table.length - 1;
				CacheEntry2 entry = this.table[index];
				if (entry != null) {
					while (entry.get() != key) {
						if (null == entry.next) {
							entry.next = new CacheEntry2(key, this.queue, hash, value);
							this.size += 1653622477;
							if (this.size * -2021845499 >= this.table.length) {
								this.resize((byte) 55);
							}
							break;
						}

						entry = entry.next;
					}

				} else {
					this.table[index] = new CacheEntry2(key, this.queue, hash, value);
					this.size += 1653622477;
					if (this.table.length <= this.size * -2021845499) {
						this.resize((byte) 55);
					}

				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aaj.p(").append(')').toString());
		}
	}

	/**
	 * Same collection as getValues: referents of live nodes, after stale ones are drained.
	 */
	public ArrayList listValues() {
		this.clearStaleEntries((byte) -20);
		ArrayList values = new ArrayList(this.size * -2021845499);
		CacheEntry2[] entries = this.table;

		for (int bucket = 0; bucket < entries.length; ++bucket) {
			CacheEntry2 entry;
			for (entry = entries[bucket]; null != entry; entry = entry.next) {
				Object referent = entry.get();
				if (null != referent) {
					values.add(referent);
				}
			}
		}

		return values;
	}

	/**
	 * When key is already present the loop stops on its node and writes nothing, so the existing
	 * value remains.
	 */
	public void putOrReplace(Object key, Object value) {
		if (key == null) {
			throw new NullPointerException();
		} else {
			this.clearStaleEntries((byte) -36);
			int hash = System.identityHashCode(key);
			int index = hash & this.table.length - 1;
			CacheEntry2 entry = this.table[index];
			if (entry != null) {
				while (entry.get() != key) {
					if (null == entry.next) {
						entry.next = new CacheEntry2(key, this.queue, hash, value);
						this.size += 1653622477;
						if (this.size * -2021845499 >= this.table.length) {
							this.resize((byte) 67);
						}
						break;
					}

					entry = entry.next;
				}

			} else {
				this.table[index] = new CacheEntry2(key, this.queue, hash, value);
				this.size += 1653622477;
				if (this.table.length <= this.size * -2021845499) {
					this.resize((byte) 15);
				}

			}
		}
	}

	/**
	 * Same doubling and head-insert relinking as resize.
	 */
	void rebuildTable() {
		CacheEntry2[] oldTable = this.table;
		this.table = new CacheEntry2[oldTable.length * 2];

		for (int bucket = 0; bucket < oldTable.length; ++bucket) {
			CacheEntry2 next;
			for (CacheEntry2 entry = oldTable[bucket]; null != entry; entry = next) {
				next = entry.next;
				int index = entry.slot * -1514340887 & this.table.length - 1;
				entry.next = this.table[index];
				this.table[index] = entry;
			}
		}

	}

	/**
	 * Same draining and conditional size drop as clearStaleEntries.
	 */
	void purgeQueue() {
		while (true) {
			CacheEntry2 stale = (CacheEntry2) this.queue.poll();
			if (stale == null) {
				return;
			}

			int index = stale.slot * -1514340887 & this.table.length - 1;
			CacheEntry2 entry = this.table[index];
			if (stale == entry) {
				this.table[index] = stale.next;
				this.size -= 1653622477;
			} else {
				while (entry != null && stale != entry.next) {
					entry = entry.next;
				}

				if (null != entry) {
					entry.next = stale.next;
					this.size -= 1653622477;
				}
			}
		}
	}

	/**
	 * Same draining and conditional size drop as clearStaleEntries.
	 */
	void drainQueue() {
		while (true) {
			CacheEntry2 stale = (CacheEntry2) this.queue.poll();
			if (stale == null) {
				return;
			}

			int index = stale.slot * -1514340887 & this.table.length - 1;
			CacheEntry2 entry = this.table[index];
			if (stale == entry) {
				this.table[index] = stale.next;
				this.size -= 1653622477;
			} else {
				while (entry != null && stale != entry.next) {
					entry = entry.next;
				}

				if (null != entry) {
					entry.next = stale.next;
					this.size -= 1653622477;
				}
			}
		}
	}

	/**
	 * Works in two passes. The first sends each changed setting id from
	 * NodeCache.sharedAzone.store to TypedParamCodec.updateClientSetting and logs it. The second
	 * applies each queued EntityNode to the ClientState found from the low 32 bits of its key,
	 * chosen by its type tag.
	 */
	static final void processUpdates(int unused) {
		try {
			// The first search passes true and later ones pass false; a result of -1 ends the
			// loop.
			int changedId = NodeCache.sharedAzone.store.findFreeValueSlot(true, -1751393729);

			while (changedId != -1) {
				TypedParamCodec.updateClientSetting(changedId, 1337685605);
				// Advances the change counter and stores the id at the new count minus one, masked
				// with 63, so the log is a 64-slot ring in which the 65th id overwrites the first.
				client.changedIds[(client.changedCount += 143446767) * 740989967 - 1 & 63] = changedId;
				changedId = NodeCache.sharedAzone.store.findFreeValueSlot(false, -1751393729);
			}

			// Takes nodes until takeFreeEntity returns null; a type tag matching no branch leaves
			// the node without effect.
			for (EntityNode update = EntityNode.takeFreeEntity(); update != null; update = EntityNode.takeFreeEntity()) {
				int type = update.getTypeTag((byte) 7);
				long key = update.getKeyBits(677341645);
				// Types 1 and 2 write into BoxElement.textureCache for the definition found by key
				// and record the key in their own 64-slot rings.
				if (1 == type) {
					ScriptNode models = WidgetScripts.activeHandler.findDefinition((int) key, (byte) -46);
					BoxElement.textureCache.writeByteSlot(models, -1507515311 * update.valueA, (byte) -122);
					client.changedModelIds[(client.changedModelCount -= 2071577041) * -699283249 - 1 & 63] = (int) key;
				} else if (type == 2) {
					ScriptNode models = WidgetScripts.activeHandler.findDefinition((int) key, (byte) 38);
					BoxElement.textureCache.writeObject(models, update.label, -1462469477);
					client.changedTextIds[(client.changedTextCount -= 1994242337) * 129692959 - 1 & 63] = (int) key;
				} else if (3 == type) {
					ClientState state = ComponentLookup.lookup((int) key, -2134883068);
					// Most branches compare against the current field and call Helper.invalidate
					// only on a change, so repeating an identical update causes no extra
					// invalidation.
					if (!update.label.equals(state.interactLabel)) {
						state.interactLabel = update.label;
						Helper.invalidate(state, 804210827);
					}
				} else if (type == 23) {
					ClientState state = ComponentLookup.lookup((int) key, -1802821287);
					if (state.flagged != (-1507515311 * update.valueA == 1)) {
						state.flagged = update.valueA * -1507515311 == 1;
						Helper.invalidate(state, -764002034);
					}
				} else if (4 == type) {
					ClientState state = ComponentLookup.lookup((int) key, -1722723945);
					int shapeType = -1507515311 * update.valueA;
					int shapeId = update.valueB * -1101851241;
					int shapeParam = -1502941711 * update.valueC;
					if (shapeType != state.modelType * -1058525189 || state.modelId * 2012772731 != shapeId || -1278815261 * state.modelVariant != shapeParam) {
						state.modelType = shapeType * -1883012301;
						state.modelId = 1580629427 * shapeId;
						state.modelVariant = shapeParam * -536802869;
						state.modelCopy = null;
						Helper.invalidate(state, 1346951732);
					}
				} else if (type == 5) {
					ClientState state = ComponentLookup.lookup((int) key, -1830777489);
					if (-1507515311 * update.valueA != state.minimapFlag * 920080067) {
						// A value of -1 removes the animator; any other value creates one if there
						// is none and plays that value.
						if (update.valueA * -1507515311 != -1) {
							if (null == state.animator) {
								state.animator = new LightProvider();
							}

							state.animator.playAt(-1507515311 * update.valueA, (byte) 1);
						} else {
							state.animator = null;
						}

						state.minimapFlag = update.valueA * -586483877;
						Helper.invalidate(state, -492907430);
					}
				} else if (6 == type) {
					// expand a 15-bit RGB value to 24-bit
					int rgb15 = -1507515311 * update.valueA;
					// For rgb15 0x7FFF every 5-bit channel is 31, giving red 0xF80000, green
					// 0xF800 and blue 0xF8, so 0xF8F8F8; the low three bits of each channel stay
					// zero.
					int green = (rgb15 >> 5 & 0x1F) << 11;
					int red = (rgb15 >> 10 & 0x1F) << 19;
					int rgb = ((rgb15 & 0x1F) << 3) + red + green;
					ClientState state = ComponentLookup.lookup((int) key, -803477760);
					if (rgb != -1442918967 * state.interactType) {
						state.interactType = 1006165113 * rgb;
						Helper.invalidate(state, 647195569);
					}
				} else if (type == 7) {
					ClientState state = ComponentLookup.lookup((int) key, -795100048);
					boolean enabled = -1507515311 * update.valueA == 1;
					if (state.primaryFlag != enabled) {
						state.primaryFlag = enabled;
						Helper.invalidate(state, 2036069431);
					}
				} else if (8 == type) {
					ClientState state = ComponentLookup.lookup((int) key, -1108984297);
					if (-1507515311 * update.valueA != -1667035909 * state.contourA || update.valueB * -1101851241 != 1768274637 * state.contourB || -1502941711 * update.valueC != state.contourF * 2004500933) {
						state.contourA = update.valueA * -914048477;
						state.contourB = update.valueB * 1796725235;
						state.contourF = update.valueC * 186800701;
						// When lodLevel is not -1, contourF is rescaled by shadowSteps if that is
						// positive, otherwise by sizeX if that is positive, otherwise left as just
						// set.
						if (-1 != 1282559741 * state.lodLevel) {
							if (2052137345 * state.shadowSteps > 0) {
								state.contourF = -280479584 * state.contourF / (state.shadowSteps * 2052137345) * 1403491597;
							} else if (state.sizeX * 2125218073 > 0) {
								state.contourF = state.contourF * -280479584 / (2125218073 * state.sizeX) * 1403491597;
							}
						}

						Helper.invalidate(state, -1934254983);
					}
				} else if (9 == type) {
					ClientState state = ComponentLookup.lookup((int) key, -647800210);
					if (update.valueA * -1507515311 != 1282559741 * state.lodLevel || -1101851241 * update.valueB != 270622521 * state.lodOffset) {
						state.lodLevel = -1360712475 * update.valueA;
						state.lodOffset = -1524020401 * update.valueB;
						Helper.invalidate(state, -1963606347);
					}
				} else if (10 == type) {
					ClientState state = ComponentLookup.lookup((int) key, -349685707);
					if (state.offsetX * 608392941 != -1507515311 * update.valueA || -1101851241 * update.valueB != state.offsetY * -1875217143 || state.contourC * -408069017 != -1502941711 * update.valueC) {
						state.offsetX = -598683019 * update.valueA;
						state.offsetY = -1767408225 * update.valueB;
						state.contourC = update.valueC * -1488524313;
						Helper.invalidate(state, 869695743);
					}
				} else if (type == 11) {
					// Type 11 resets shadowLevel and ambientValue, sets both position pairs and
					// always invalidates, with no change check.
					ClientState state = ComponentLookup.lookup((int) key, -515967087);
					state.shadowLevel = 0;
					state.layoutX = (state.rawX = update.valueA * -1236305995) * -629889603;
					state.ambientValue = 0;
					state.layoutY = (state.heightOffset = 1111968979 * update.valueB) * -1476332431;
					Helper.invalidate(state, -887749110);
				} else if (type == 12) {
					ClientState state = ComponentLookup.lookup((int) key, -476467254);
					int scroll = update.valueA * -1507515311;
					// Only this branch checks for a null state, and it scrolls only components
					// whose scaled layoutType is zero.
					if (state != null && 0 == state.layoutType * 220203135) {
						// Clamps scroll to between 0 and the scaled varIndex minus the scaled
						// height: with those at 500 and 200, 400 becomes 300 and -5 becomes 0. The
						// upper clamp runs first, so if height exceeds varIndex the scroll ends at
						// 0.
						if (scroll > 155138603 * state.varIndex - 789625135 * state.height) {
							scroll = state.varIndex * 155138603 - state.height * 789625135;
						}

						if (scroll < 0) {
							scroll = 0;
						}

						if (state.scrollY * 1347531987 != scroll) {
							state.scrollY = -303512741 * scroll;
							Helper.invalidate(state, -577152709);
						}
					}
				} else if (type == 13) {
					ComponentLookup.lookup((int) key, -1928096001).modelKey = update.valueA * 83831639;
				} else if (type == 14) {
					// Type 14 sets the player's destination flag and tile fields and touches no
					// component.
					PlayerState.destinationFlag = true;
					PlayerState.lastTileX = update.valueA * -284296271;
					PlayerState.lastTileY = update.valueB * 2034840701;
				} else if (15 == type) {
					ComponentLookup.lookup((int) key, -1908529705).animationId = -457149847 * update.valueA;
				} else if (21 == type) {
					ComponentLookup.lookup((int) key, -280654036).shadowed = update.valueA * -1507515311 == 1;
				} else if (type == 22) {
					ComponentLookup.lookup((int) key, -1969465061).flipped = 1 == -1507515311 * update.valueA;
				} else if (type == 17) {
					// Types 17 and 20 pass the high 32 bits of key as an index together with two
					// short values; these branches do not call Helper.invalidate.
					ComponentLookup.lookup((int) key, -413074724).setRecolor((int) (key >> 32), (short) (-1507515311 * update.valueA), (short) (update.valueB * -1101851241), -2122745916);
				} else if (type == 20) {
					ComponentLookup.lookup((int) key, -1308933950).setTexture((int) (key >> 32), (short) (update.valueA * -1507515311), (short) (update.valueB * -1101851241), 89663449);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aaj.ge(").append(')').toString());
		}
	}
}
