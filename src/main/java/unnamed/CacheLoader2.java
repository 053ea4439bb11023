/*
 * Reads MethodInfo definition records from WorldTable.scripts, parses them with
 * ConfigEntry2.openArchive and keeps each one in the static NodeCache that all the loaders share,
 * so storage is read only on a cache miss. The map-object loaders build a packed id from a type
 * code and a file id, and when storage has no file they retry with two fallback ids in a fixed
 * order. The other methods are script handlers that read and write the top of a ScriptState int
 * stack, plus a layout pass that clamps scroll offsets. These handlers rethrow runtime failures
 * through ErrorWrapper.wrapError with a short method tag.
 */
package unnamed;

public class CacheLoader2 {
	/**
	 * Works the same way as loadObject: a cache hit is returned as is. On a miss, getFile(object,
	 * 0) is read, and a buffer that is null or at most one byte long gives null without being
	 * cached, so the next call reads storage again. A parse failure becomes a RuntimeException
	 * whose message ends with the requested id.
	 */
	static MethodInfo loadObjectAlt(int object) {
		MethodInfo objectdefinition = (MethodInfo) CacheLoader2.cache.getNode(object);
		if (objectdefinition != null)
			return objectdefinition;
		else {
			byte[] buffer = WorldTable.scripts.getFile(object, 0, (byte) 64);
			if (buffer != null && buffer.length > 1) {
				try {
					objectdefinition = ConfigEntry2.openArchive(buffer, 737583452);
				} catch (Exception exception) {
					throw new RuntimeException(exception.getMessage() + " " + object);
				}
				CacheLoader2.cache.addNode(objectdefinition, object);
				return objectdefinition;
			}
			return null;
		}
	}

	/**
	 * Tries three packed ids in turn and checks the cache before storage for each one: first the
	 * requested fileId, then maxCachedIdAbsolute + 65536, then the fixed value 0x3fffc00, which
	 * equals 0xffff << 10. Only a missing file (null data) moves the search on to the next id. A
	 * file that exists but has at most one byte ends the search with null.
	 */
	static MethodInfo loadMapObject(VarType2 metaFileType, int fileId, int maxCachedIdAbsolute) {
        // The file id sits above the low 10 bits and is ORed with the scaled type code; for
        // example fileId 3 adds 3 << 10 = 3072.
        int absoluteIdInner = -511250299 * metaFileType.code | fileId << 10;
        // The cache key is the packed id widened to long and shifted left 16 bits. Lookup and
        // insert use the same shift, so a record stored under an id is found again under that id.
        MethodInfo cachedValue = (MethodInfo)CacheLoader2.cache.getNode((long) absoluteIdInner << 16);
        if (cachedValue != null) {
            return cachedValue;
        } else {
            byte[] fileData = WorldTable.scripts.getFileData(WorldTable.scripts.indexOfEntry(absoluteIdInner, -1634282919), -980725933);
            if (null != fileData) {
                if (fileData.length <= 1) {
                    return null;
                } else {
                    MethodInfo baseClassFile = null;

                    try {
                        baseClassFile = ConfigEntry2.openArchive(fileData, 1166947886);
                    } catch (Exception exception) {
                        throw new RuntimeException(exception.getMessage() + " " + absoluteIdInner);
                    }

                    // The type is attached before caching, so later cache hits return a record
                    // that already carries it.
                    baseClassFile.metadata = metaFileType;
                    CacheLoader2.cache.addNode(baseClassFile, (long) absoluteIdInner << 16);
                    return baseClassFile;
                }
            } else {
                // Addition binds tighter than shift, so this is (maxCachedIdAbsolute + 65536) <<
                // 10. With maxCachedIdAbsolute 0 that gives 67108864 before the OR.
                absoluteIdInner = -511250299 * metaFileType.code | (maxCachedIdAbsolute + 65536 << 10);
                cachedValue = (MethodInfo)CacheLoader2.cache.getNode((long) absoluteIdInner << 16);
                if (null != cachedValue) {
                    return cachedValue;
                } else {
                    fileData = WorldTable.scripts.getFileData(WorldTable.scripts.indexOfEntry(absoluteIdInner, -680048368), -251385030);
                    if (fileData != null) {
                        if (fileData.length <= 1) {
                            return null;
                        } else {
                            cachedValue = null;

                            try {
                                cachedValue = ConfigEntry2.openArchive(fileData, -163774407);
                            } catch (Exception exception) {
                                throw new RuntimeException(exception.getMessage() + " " + absoluteIdInner);
                            }

                            cachedValue.metadata = metaFileType;
                            CacheLoader2.cache.addNode(cachedValue, (long) absoluteIdInner << 16);
                            return cachedValue;
                        }
                    } else {
                        // Last fallback, with all 16 bits of the file-id field set; if this id
                        // also has no file, the method returns null.
                        absoluteIdInner = -511250299 * metaFileType.code | 0x3fffc00;
                        cachedValue = (MethodInfo)CacheLoader2.cache.getNode((long) absoluteIdInner << 16);
                        if (cachedValue != null) {
                            return cachedValue;
                        } else {
                            fileData = WorldTable.scripts.getFileData(WorldTable.scripts.indexOfEntry(absoluteIdInner, -704108433), -723472385);
                            if (null != fileData) {
                                if (fileData.length <= 1) {
                                    return null;
                                } else {
                                    cachedValue = null;

                                    try {
                                        cachedValue = ConfigEntry2.openArchive(fileData, -1959061181);
                                    } catch (Exception exception) {
                                        throw new RuntimeException(exception.getMessage() + " " + absoluteIdInner);
                                    }

                                    cachedValue.metadata = metaFileType;
                                    CacheLoader2.cache.addNode(cachedValue, (long) absoluteIdInner << 16);
                                    return cachedValue;
                                }
                            } else {
                                return null;
                            }
                        }
                    }
                }
            }
        }
    }

	/**
	 * Same three ids in the same order and the same caching as loadMapObject; only the constant
	 * arguments passed to the storage and parse calls differ.
	 */
	static MethodInfo loadMapObjectAlt(VarType2 metaFileType, int fileId, int maxCachedIdAbsolute) {
		int absoluteIdInner = -511250299 * metaFileType.code | fileId << 10;
		MethodInfo cachedValue = (MethodInfo) CacheLoader2.cache.getNode((long) absoluteIdInner << 16);
		if (cachedValue != null)
			return cachedValue;
		else {
			byte[] fileData = WorldTable.scripts.getFileData(WorldTable.scripts.indexOfEntry(absoluteIdInner, -2117697474), -1296451938);
			if (null != fileData) {
				if (fileData.length <= 1)
					return null;
				else {
					MethodInfo baseClassFile = null;
					try {
						baseClassFile = ConfigEntry2.openArchive(fileData, 1287147942);
					} catch (Exception exception) {
						throw new RuntimeException(exception.getMessage() + " " + absoluteIdInner);
					}
					baseClassFile.metadata = metaFileType;
					CacheLoader2.cache.addNode(baseClassFile, (long) absoluteIdInner << 16);
					return baseClassFile;
				}
			} else {
				absoluteIdInner = -511250299 * metaFileType.code | maxCachedIdAbsolute + 65536 << 10;
				cachedValue = (MethodInfo) CacheLoader2.cache.getNode((long) absoluteIdInner << 16);
				if (null != cachedValue)
					return cachedValue;
				else {
					fileData = WorldTable.scripts.getFileData(WorldTable.scripts.indexOfEntry(absoluteIdInner, -1835679326), 70315448);
					if (fileData != null) {
						if (fileData.length <= 1)
							return null;
						else {
							cachedValue = null;
							try {
								cachedValue = ConfigEntry2.openArchive(fileData, -632641423);
							} catch (Exception exception) {
								throw new RuntimeException(exception.getMessage() + " " + absoluteIdInner);
							}
							cachedValue.metadata = metaFileType;
							CacheLoader2.cache.addNode(cachedValue, (long) absoluteIdInner << 16);
							return cachedValue;
						}
					} else {
						absoluteIdInner = -511250299 * metaFileType.code | 0x3fffc00;
						cachedValue = (MethodInfo) CacheLoader2.cache.getNode((long) absoluteIdInner << 16);
						if (cachedValue != null)
							return cachedValue;
						else {
							fileData = WorldTable.scripts.getFileData(WorldTable.scripts.indexOfEntry(absoluteIdInner, -2012762984), 577498743);
							if (null != fileData) {
								if (fileData.length <= 1)
									return null;
								else {
									cachedValue = null;
									try {
										cachedValue = ConfigEntry2.openArchive(fileData, 803710259);
									} catch (Exception exception) {
										throw new RuntimeException(exception.getMessage() + " " + absoluteIdInner);
									}
									cachedValue.metadata = metaFileType;
									CacheLoader2.cache.addNode(cachedValue, (long) absoluteIdInner << 16);
									return cachedValue;
								}
							} else
								return null;
						}
					}
				}
			}
		}
	}

	/**
	 * Turns a raw buffer straight into a MethodInfo by wrapping it in a PacketBuffer with
	 * ComponentOpcode.cachedState; it neither reads nor fills the cache.
	 */
	static MethodInfo parseObject(byte[] buf) {
		return new MethodInfo(new PacketBuffer(buf), ComponentOpcode.cachedState);
	}

	/**
	 * Checks the shared cache keyed by the plain id, then storage. A missing file and a file of
	 * length 0 or 1 both give null, and neither case is cached.
	 */
	static MethodInfo loadObject(int object) {
		MethodInfo objectdefinition = (MethodInfo) CacheLoader2.cache.getNode(object);
		if (objectdefinition != null)
			return objectdefinition;
		else {
			byte[] buffer = WorldTable.scripts.getFile(object, 0, (byte) 64);
			if (buffer != null && buffer.length > 1) {
				try {
					objectdefinition = ConfigEntry2.openArchive(buffer, -692213084);
				} catch (Exception exception) {
					throw new RuntimeException(exception.getMessage() + " " + object);
				}
				CacheLoader2.cache.addNode(objectdefinition, object);
				return objectdefinition;
			}
			return null;
		}
	}

	/**
	 * Shared by loadObject, loadObjectAlt and both map-object loaders, so plain ids and shifted
	 * map-object keys live in one cache.
	 */
	static NodeCache cache = new NodeCache(128);

	/**
	 * Calls clear on the shared cache; after that, the loaders read storage again for any id the
	 * cache no longer holds.
	 */
	public static void clearCache() {
		cache.clear(-2111676618);
	}

	CacheLoader2() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "wp.<init>(" + ')');
		}
	}

	/**
	 * Reads the top int-stack value as an entry id and looks it up in ClientUpdater.sharedFrame.
	 * It overwrites that same slot with 1 when the entry matches NodeCache.sharedAzone, otherwise
	 * 0, and leaves the stack pointer unchanged.
	 */
	static void opHasFlag(ScriptState script, int arg1) {
		try {
			if (ClientUpdater.sharedFrame.getEntry(script.intStack[script.stackPointer * -1658466193 - 1], 74511778)
					.matches(NodeCache.sharedAzone, (byte) 1))
				script.intStack[-1658466193 * script.stackPointer - 1] = 1;
			else
				script.intStack[-1658466193 * script.stackPointer - 1] = 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "wp.m(" + ')');
		}
	}

	/**
	 * Visits each non-null element whose decoded packedFlags equals packed_flags and skips the
	 * rest. Each match is laid out and its scroll offsets are clamped; when layoutType is 0,
	 * ContainerEvents.dispatch is called with the whole array.
	 */
	public static void updateNpcs(ClientState[] player_controlled, int packed_flags, int cycle, int low_cpu, boolean renderStatic, int arg5) {
		try {
			for (int itr = 0; itr < player_controlled.length; itr++) {
				ClientState player = player_controlled[itr];
				if (player != null && 743586699 * player.packedFlags == packed_flags) {
					ExtraElement.layoutComponent(player, cycle, low_cpu, renderStatic, 787659072);
					ComponentOpcode.computeWidgetLayout(player, cycle, low_cpu, 2037677879);
					// Caps scrollX at clipX minus width. The lower-bound check runs after this
					// one, so when that limit is negative scrollX ends at 0.
					if (1327596793 * player.scrollX > 999783899 * player.clipX - 208508383 * player.width)
						player.scrollX = player.clipX * 1941525107 - 1316888471 * player.width;
					if (1327596793 * player.scrollX < 0)
						player.scrollX = 0;
					// Same clamp on the vertical axis, with varIndex as the extent and height as
					// the view size.
					if (1347531987 * player.scrollY > 155138603 * player.varIndex - 789625135 * player.height)
						player.scrollY = player.varIndex * -121606583 - player.height * -845635403;
					if (1347531987 * player.scrollY < 0)
						player.scrollY = 0;
					if (220203135 * player.layoutType == 0)
						ContainerEvents.dispatch(player_controlled, player, renderStatic, -1947297611);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "wp.kz(" + ')');
		}
	}

	static final void pushNpcField(ScriptState script, int arg1) {
		try {
			// The two stack-pointer adjustments are equal and opposite, so the pointer ends where
			// it started. The animIndex of the component found by ComponentLookup.get goes into
			// the slot just below it.
			ClientState e = ComponentLookup.get(
					script.intStack[(script.stackPointer -= -244478321) * -1658466193], -363016743);
			script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = 630471363 * e.animIndex;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "wp.sl(" + ')');
		}
	}

	static final void setTileFlag(ScriptState ctx, byte ignored) {
		try {
			// Takes one value from the stack and splits it into two 14-bit fields, bits 14-27 and
			// bits 0-13. For example 81927 = (5 << 14) | 7 gives 5 and 7.
			int baseImage = ctx.intStack[(ctx.stackPointer -= -244478321) * -1658466193];
			IndexTable.setMouseOffset(baseImage >> 14 & 0x3fff, baseImage & 0x3fff, (byte) -64);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "wp.ahm(" + ')');
		}
	}

	static final void pushCounter(ScriptState s, byte arg) {
		try {
			// Stores the state machine's counter in the slot just below the adjusted pointer.
			s.intStack[(s.stackPointer -= 244478321) * -1658466193 - 1] = s.stateMachine.getCounter((byte) 1);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "wp.avg(" + ')');
		}
	}

}
