/*
 * Supplies entity definitions by id, checking a 64-entry LRU cache first and otherwise decoding
 * bytes read from the primary archive. Cache access is synchronized on the cache object and
 * archive reads on the archive, and neither lock is held while the other is taken. The flush,
 * expire and clear methods all forward to the cache. The class also carries unrelated static
 * helpers: a cosine interpolation, two script stack operations, and per-tick handling of a dragged
 * interface component that clamps its position to a drag area and queues drag or drag-complete
 * script frames.
 */
package unnamed;

public class CacheLoader implements EntityDefinitionSource {

	/**
	 * Primary Archive
	 */
	final Archive archive;

	/**
	 * Secondary Archive
	 */
	final Archive backupArchive;

	/**
	 * Cache
	 */
	final LruCache cache;

	static Archive2 instance;


	/**
	 * The fallback archive is stored, but only the primary archive is read in this class, and the
	 * config and language arguments are not used.
	 */
	public CacheLoader(Config config, Language loadOptions, Archive primary, Archive fallback) {
		try {
			this.cache = new LruCache(64);
			this.archive = primary;
			this.backupArchive = fallback;

			// The returned count is not kept.
			archive.getSubCount(Constants.BITS_3.index * 1727651363, (byte) -54);
		} catch (RuntimeException runtimeexception) {
			// Any runtime failure is rethrown wrapped with a tag naming the constructor.
			throw ErrorWrapper.wrapError(runtimeexception, "ig.<init>(" + ')');
		}
	}

	/**
	 * Cosine interpolation between two values
	 * @param coordinate the location of the coordinate being calculated
	 * @param totalCoordinates the total number of coordinates
	 * @param dummy placeholder
	 */
	static final int interpolate(int value1, int value2, int coordinate, int totalCoordinates, byte dummy) {
		try {
			// The table index is coordinate * 8192 / totalCoordinates, so totalCoordinates must be
			// nonzero and the index must fall inside the table. The resulting factor is a 16-bit
			// fixed-point weight for value2.
			int factor = (65536 - TrigTable.cosTable[(coordinate * 8192) / totalCoordinates]) >> 1;
			// Each term is shifted separately, so rounding can lose a unit. With factor 32768,
			// value1 100 and value2 300, this gives 50 + 150 = 200.
			return ((65536 - factor) * value1 >> 16) + (factor * value2 >> 16);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ig.m(" + ')');
		}
	}

	static final void executeScriptOp(ScriptState script, int dummy) {
		try {
			// Moves the stored stack pointer and reads an id. Its upper 16 bits (defId >> 16)
			// select the ClientWorker.cache entry passed along with the looked-up component.
			int defId = script.intStack[(script.stackPointer -= -244478321) * -1658466193];
			LocRenderable.applyStringArgument(ComponentLookup.getComponent(defId, -909766318),
					ClientWorker.cache[defId >> 16], script, -186958836);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ig.ol(" + ')');
		}
	}

	static final void handleClickDrag(int dummy) {
		try {
			// Runs once per tick. The counter below grows on every call and measures how long the
			// press has lasted.
			Helper.invalidate(client.draggedComponent, -1976514372);
			NodeHandler.pendingCount += 443311987;
			// When dragging is off or not allowed, the references are dropped only after more than
			// one tick, not on the first.
			if (!client.dragInProgress || !client.dragAllowed) {
				if (NodeHandler.pendingCount * -1688463941 > 1) {
					client.draggedComponent = null;
					client.dragContainer = null;
				}

				return;
			}

			int x = ScriptState.keyboard.getX(-270357030);
			int y = ScriptState.keyboard.getY(941675400);
			// Position is pointer minus grab offset, then clamped left/top first and right/bottom
			// second. If the component is wider than the area, the second clamp wins. Example:
			// area x 10, width 100, component width 30 and raw x 95 clamp to 10 + 100 - 30 = 80.
			int dragX = x - 1522126331 * client.dragOffsetX;
			int dragY = y - -243428193 * client.dragOffsetY;
			if (dragX < 1358768219 * client.dragAreaX) {
				dragX = 1358768219 * client.dragAreaX;
			}

			if (dragX + 208508383 * client.draggedComponent.width > 1358768219 * client.dragAreaX + -735832317 * client.dragAreaWidth) {
				dragX = 1358768219 * client.dragAreaX + client.dragAreaWidth * -735832317 - client.draggedComponent.width * 208508383;
			}

			if (dragY < -646744107 * client.dragAreaY) {
				dragY = -646744107 * client.dragAreaY;
			}

			if (789625135 * client.draggedComponent.height + dragY > -646744107 * client.dragAreaY + client.dragAreaHeight * -1440869301) {
				dragY = -1440869301 * client.dragAreaHeight + -646744107 * client.dragAreaY - 789625135 * client.draggedComponent.height;
			}

			int deltaX;
			int deltaY;
			// For the pendingScript container the delta is the clamped screen position. Otherwise
			// it is relative to the drag area plus the container's scroll.
			if (client.dragContainer == CompressionMode.pendingScript) {
				deltaX = dragX;
				deltaY = dragY;
			} else {
				int slotX = client.dragContainer.scrollX * 1327596793;
				int slotY = client.dragContainer.scrollY * 1347531987;
				deltaX = slotX + (dragX - 1358768219 * client.dragAreaX);
				deltaY = slotY + (dragY - client.dragAreaY * -646744107);
			}

			// No pending input here means the press ended, so the drag is finished this tick.
			if (!ScriptState.keyboard.hasPendingAt(-513896013)) {
				if (client.dragMoved) {
					ScriptNode.commitCachedFrame(-1747373925);
					if (client.draggedComponent.onDragCompleteHandler != null) {
						ScriptFrame frame = new ScriptFrame();
						frame.argsStack = client.draggedComponent;
						frame.sp = deltaX * -680533485;
						frame.pc = deltaY * 1350476585;
						ClientState ptr = client.lookupState(client.draggedComponent);
						ClientState pfPtr = client.dragTarget;
						// Starts false and is set only when the walk below meets a node whose
						// uniqueSeed matches the dragged component's state.
						boolean insideOwner = false;

						// walk up the drop target's parents looking for the owner component
						for (; pfPtr != null && 743586699 * pfPtr.packedFlags != -1
								&& ptr != null; pfPtr = ClientWorker.cache[pfPtr.uniqueSeed * 635282719 >> 16].items[pfPtr.packedFlags * 743586699
								& '\uffff']) {
							if (pfPtr.uniqueSeed * 635282719 == ptr.uniqueSeed * 635282719) {
								insideOwner = true;
								break;
							}
						}

						// The real drop target is passed when the walk ended on null, the dragged
						// component has no state, that state is pendingScript, or the owner was
						// found. Otherwise pendingScript is passed instead.
						if (null == pfPtr || ptr == null || CompressionMode.pendingScript == ptr || insideOwner) {
							frame.localsStack = client.dragTarget;
						} else {
							frame.localsStack = CompressionMode.pendingScript;
						}

						frame.stack = client.draggedComponent.onDragCompleteHandler;
						ObjectTable.requestLoad(frame, 746095002);
					}

					// The swap is sent only when there is a target and the dragged component has
					// state, whether or not a completion handler ran.
					if (client.dragTarget != null && client.lookupState(client.draggedComponent) != null) {
						TreeNode.sendSwapPacket(client.draggedComponent, client.dragTarget, (byte) 126);
					}
				} else if (1 != client.mouseButtons * 1563665635 && !NetworkUtil.isStatusComplete((byte) 8)
						|| ActionMenu.entryCount * 891295323 <= 2) {
					if (ScriptHelpers.isSessionActive(-1218636056)) {
						// Both flush calls use the press start plus the grab offset. This branch
						// additionally requires an active session.
						ExpiringCache.flushPending(client.dragStartX * 1708753927 - -1 * client.dragOffsetX * 1522126331,
								-1498773851 * client.dragStartY + client.dragOffsetY * -243428193, 1291858860);
					}
				} else {
					ExpiringCache.flushPending(client.dragStartX * 1708753927 - -1 * client.dragOffsetX * 1522126331,
							-1498773851 * client.dragStartY + client.dragOffsetY * -243428193, 1291858860);
				}

				// Every release path clears both references, so the next tick takes the early
				// return above.
				client.draggedComponent = null;
				client.dragContainer = null;
			} else {
				// Movement counts only after the press outlasts the component's soundId threshold
				// and the clamped position has left a square of half-width actionMode around the
				// start. dragMoved is never reset in this method.
				if (-1688463941 * NodeHandler.pendingCount > client.draggedComponent.soundId * 1507238187
						&& (dragX - client.dragStartX * 1708753927 > client.draggedComponent.actionMode * -1237331625
								|| dragX - client.dragStartX * 1708753927 < -(client.draggedComponent.actionMode * -1237331625)
								|| dragY - -1498773851 * client.dragStartY > client.draggedComponent.actionMode * -1237331625
								|| dragY - -1498773851 * client.dragStartY < -(client.draggedComponent.actionMode * -1237331625))) {
					client.dragMoved = true;
				}

				// While moved, a drag frame carrying the current delta is queued on every tick the
				// press continues.
				if (null != client.draggedComponent.onDragHandler && client.dragMoved) {
					ScriptFrame frame = new ScriptFrame();
					frame.argsStack = client.draggedComponent;
					frame.sp = deltaX * -680533485;
					frame.pc = deltaY * 1350476585;
					frame.stack = client.draggedComponent.onDragHandler;
					ObjectTable.requestLoad(frame, -893763429);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ig.kf(" + ')');
		}
	}

	static final void pushBooleanFlag(ScriptState script, byte dummy) {
		try {
			// Pushes 1 when PacketRecord.strictMode is set and 0 otherwise.
			script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = PacketRecord.strictMode ? 1 : 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ig.wp(" + ')');
		}
	}

	static final void pushComponent(ScriptState script, int dummy) {
		try {
			// debugMode selects the secondary queue, otherwise the primary one.
			ScriptBlock block = (script.debugMode ? script.secondaryQueue : script.primaryQueue);
			ModelLoader4.setSecondaryString(block.node, block.source, script, (byte) 99);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ig.lu(" + ')');
		}
	}

	/**
	 * Flush an entry from the cache
	 * @param unused placeholder
	 */
	@Override
	public void unlink(int id, byte unused) {
		try {
			// The id-based flush methods differ only in the constant passed to expireNodes, and
			// this one also wraps failures.
			synchronized (cache) {
				cache.expireNodes(id, (short) -17738);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ig.a(" + ')');
		}
	}

	/**
	 * Flush an entry from the cache
	 */
	@Override
	public void delete(int id) {
		synchronized (cache) {
			cache.expireNodes(id, (short) 601);
		}
	}

	/**
	 * Flush an entry from the cache
	 */
	@Override
	public void release(int id) {
		synchronized (cache) {
			cache.expireNodes(id, (short) -7223);
		}
	}

	/**
	 * Flush an entry from the cache
	 */
	@Override
	public void discard(int id) {
		synchronized (cache) {
			cache.expireNodes(id, (short) 15561);
		}
	}

	/**
	 * Expire all entries in the cache
	 * @param unused placeholder
	 */
	@Override
	public void evict(int unused) {
		try {
			// The expireAll-based methods differ only in the constant they pass.
			synchronized (cache) {
				cache.expireAll(-1746188455);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ig.i(" + ')');
		}
	}

	@Override
	public void compact() {
		synchronized (cache) {
			cache.expireAll(-1771433467);
		}
	}

	/**
	 * Clear all entries from the cache
	 */
	@Override
	public void clear() {
		synchronized (cache) {
			// Unlike the expire methods, this calls the cache's clear. reset does the same with
			// error wrapping.
			cache.clear(-1395084115);
		}
	}

	/**
	 * Clear all entries from the cache
	 * @param unused placeholder
	 */
	@Override
	public void reset(int unused) {
		try {
			synchronized (cache) {
				cache.clear(-1395084115);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ig.d(" + ')');
		}
	}

	@Override
	public void reap() {
		synchronized (cache) {
			cache.expireAll(-1838989883);
		}
	}

	@Override
	public void trim() {
		synchronized (cache) {
			cache.expireAll(-1542831420);
		}
	}

	/**
	 * Get the entry associated with the provided ID if it exists either in cache or
	 * the archive
	 * @param id ID of the entry
	 * @return The entry associated with the provided ID or an empty one if it
	 *         doesn't exist
	 */
	@Override
	public EntityDefinition getOrLoadEntry(int id, byte skipChecks) {
		try {
			EntityDefinition entry = null;
			// The cache lock is released before the archive read. Two threads missing the same id
			// can therefore both decode and store an entry.
			synchronized (cache) {
				entry = (EntityDefinition) cache.findObject(id);
			}

			if (entry != null) {
				return entry;
			}

			byte[] data = null;
			synchronized (archive) {
				data = archive.getData(Constants.BITS_3.index * 1727651363, id, (byte) 64);
			}

			// With no data the default definition is still cached, so later lookups return it
			// without reading the archive again.
			entry = new EntityDefinition();
			// Links the definition back to this loader.
			entry.modelLoader = this;
			if (null != data) {
				entry.readOpcodesWithCheck(new PacketBuffer(data), 904459889);
			}

			synchronized (cache) {
				cache.putPlain(entry, id);
			}

			return entry;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ig.p(" + ')');
		}
	}

	/**
	 * Get the entry associated with the provided ID if it exists either in cache or
	 * the archive
	 * @param id ID of the entry
	 * @return The entry associated with the provided ID or an empty one if it
	 *         doesn't exist
	 */
	@Override
	public EntityDefinition getEntry(int id) {
		// Same steps as getOrLoadEntry, but failures are not wrapped.
		EntityDefinition entry = null;
		synchronized (cache) {
			entry = (EntityDefinition) cache.findObject(id);
		}

		if (entry != null) {
			return entry;
		}

		byte[] data = null;
		synchronized (archive) {
			data = archive.getData(Constants.BITS_3.index * 1727651363, id, (byte) 64);
		}

		entry = new EntityDefinition();
		entry.modelLoader = this;
		if (null != data) {
			entry.readOpcodesWithCheck(new PacketBuffer(data), 1716736106);
		}

		synchronized (cache) {
			cache.putPlain(entry, id);
		}

		return entry;
	}
}
