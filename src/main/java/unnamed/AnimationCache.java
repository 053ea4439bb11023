/*
 * Keeps three caches (entity definitions, models and rendered icon sprites), each guarded by
 * locking the cache object itself, and fills the definition cache from the archive on a miss. A
 * definition is decoded from archive bytes, then linked with up to four base/override pairs
 * fetched by recursive lookups. While `enabled` is false, shadow-casting definitions are also
 * stripped and their params filtered against the settings store. `getSprite` checks the sprite
 * cache first, may switch to a variant definition chosen by detail level, renders pixels and
 * stores the resulting pixmap. The remaining instance methods clear, expire or age the caches, and
 * two static helpers handle console input and a toggle entry.
 */
package unnamed;

public class AnimationCache implements ModelSource {

	int generation;

	/**
	 * Reverses the low `bits` bits of `value`, one bit per pass, shifting each next low bit into
	 * the result. For example, value 6 (110) with bits 3 gives 0, then 1, then 3 (011). When bits
	 * is zero or negative the loop never runs and 0 is returned.
	 */
	public static int reverseBits(int value, int bits, int sign) {
	    try {
	        int result;
	        for (result = 0; bits > 0; --bits) {
	            result = result << 1 | value & 1;
	            value >>>= 1;
	        }

	        return result;
	    } catch (RuntimeException e) {
	        throw ErrorWrapper.wrapError(e, "zs.q(" + ')');
	    }
	}

	/**
	 * Definitions keyed by their id. Read and written only while this object is locked, so
	 * concurrent loaders see a consistent cache.
	 */
	final LruCache definitionCache;
	final Archive archive;

	final LruCache modelCache;
	/**
	 * Six default action slots copied into every new definition. Slot 2 is always filled; slot 5
	 * is filled only in `Config.FIRST` mode.
	 */
	final String[] defaultNames;
	public final ResourceCache6 spriteCache;
	/**
	 * Scratch key reused by every `lookupSprite` call. Its fields are only written while
	 * `spriteCache` is locked, because a second caller could otherwise overwrite them between the
	 * fill and the `get`.
	 */
	final HashKey2 lookupKey;
	/**
	 * Five default option slots, with only slot 4 filled, copied into each new definition.
	 */
	final String[] defaultOps;
	/**
	 * When false, loaders strip shadow-casting definitions. Because cached definitions depend on
	 * this flag, changing it through `setEnabled` clears every cache.
	 */
	boolean enabled;
	/**
	 * Looked up per param key while stripping, to decide which params are removed.
	 */
	final EntryCache settingsStore;
	public int checksum;
	final Archive secondaryArchive;
	final Language indexSource;
	final Config mode;

	public void clearModelCache() {
	    synchronized (this.modelCache) {
	        this.modelCache.clear(-1395084115);
	    }
	}

	/**
	 * Builds the caches, then derives `checksum` from the archive's last group and the default
	 * action and option arrays from `indexSource`. A null archive yields checksum 0, but the
	 * loaders still lock and read `archive`, so they need a non-null one.
	 */
	public AnimationCache(Config mode, Language indexSource, boolean enabled, EntryCache settingsStore, Archive archive, Archive secondaryArchive) {
	    try {
	        this.definitionCache = new LruCache(64);
	        this.modelCache = new LruCache(50);
	        this.spriteCache = new ResourceCache6(250);
	        this.lookupKey = new HashKey2();
	        this.mode = mode;
	        this.indexSource = indexSource;
	        this.enabled = enabled;
	        this.settingsStore = settingsStore;
	        this.archive = archive;
	        this.secondaryArchive = secondaryArchive;
	        if(this.archive != null) {
	            // Combines the last group index and its entry count into one value
	            int idx = this.archive.getCount(-610504739) - 1;
	            this.checksum = (idx * Constants.BITS_10_8.getBitValue(1542197159) + this.archive.getSubCount(idx, (byte)-9)) * -1779202015;
	        } else {
	            this.checksum = 0;
	        }

	        // Only `Config.FIRST` gets a text in the last action slot. Every other mode leaves it
	        // null.
	        if(this.mode == Config.FIRST) {
	            this.defaultNames = new String[]{null, null, Config2.groundOption3Text.get(this.indexSource, (byte)0), null, null, Config2.lastOptionText.get(this.indexSource, (byte)0)};
	        } else {
	            this.defaultNames = new String[]{null, null, Config2.groundOption3Text.get(this.indexSource, (byte)0), null, null, null};
	        }

	        this.defaultOps = new String[]{null, null, null, null, Config2.inventoryOption5Text.get(this.indexSource, (byte)0)};
	    } catch (RuntimeException e) {
	        throw ErrorWrapper.wrapError(e, "zs.<init>(" + ')');
	    }
	}

	/**
	 * Returns the cached pixmap for this exact combination of canvas id, id, detail, depth, flags,
	 * texture size and the presence of a light, or whatever `get` gives on a miss. The key must be
	 * built exactly as the store step in `getSprite` builds it, or stored sprites are never found
	 * again.
	 */
	public Pixmap lookupSprite(Canvas2 context, int id, int detailLevel, int depth, int flags, int textureSize, ModelLoader4 light, byte unusedArg) {
	    try {
	        synchronized (this.spriteCache) {
	        this.lookupKey.keyA = context.id * 1358835579;
	        this.lookupKey.keyB = id * 113905141;
	        this.lookupKey.keyC = detailLevel * -759797945;
	        this.lookupKey.keyD = depth * -524879571;
	        this.lookupKey.keyE = flags * -2117295873;
	        this.lookupKey.keyF = textureSize * -313540433;
	        // Only whether a light is given takes part in the key, not which one, so two different
	        // lights share one cache entry.
	        boolean flag = null != light;
	        this.lookupKey.flag = flag;
	        return (Pixmap)this.spriteCache.get(this.lookupKey);
	        }
	    } catch (RuntimeException e) {
	        throw ErrorWrapper.wrapError(e, "zs.d(" + ')');
	    }
	}

	/**
	 * Returns the cached definition, or builds it. Building reads the archive entry split from the
	 * id into a group and an entry index, decodes it, and merges the linked definitions. The
	 * result is cached under the same id. Linked ids are loaded through this same method, so a
	 * chain of links recurses and fills the cache at each level.
	 */
	public EntityDef loadDefinition(int definitionId, int secondaryId) {
	    try {
	        EntityDef def;
	        synchronized (this.definitionCache) {
	            def = (EntityDef)this.definitionCache.findObject((long)definitionId);
	        }

	        if(null != def) {
	            return def;
	        } else {
	            byte[] data;
	            // Archive reads are serialised on the archive object, separately from the cache
	            // lock, so a slow read does not block other cache hits.
	            synchronized (this.archive) {
	                data = this.archive.getData(Constants.BITS_10_8.shiftRight(definitionId, 1337488449), Constants.BITS_10_8.maskBits(definitionId, (byte) -21), (byte) 64);
	            }

				def = new EntityDef();
	            def.engine = this;
	            def.cacheKey = 823060315 * definitionId;
	            // Cloned so that edits to one definition's actions or options cannot alter the
	            // shared defaults or other definitions.
	            def.actions = this.defaultNames.clone();
	            def.options = this.defaultOps.clone();
	            // A missing entry is not an error: the definition keeps its defaults and still
	            // goes through `postDecode` and caching.
	            if(data != null) {
	                PacketBuffer buffer = new PacketBuffer(data);
	                def.readFrom(buffer, -963737914);
	            }

	            def.postDecode(-1002687421);
	            // Each of the four blocks runs only when its link id is not -1. It loads a base
	            // and an override definition and hands both to the matching copy method. The order
	            // A, D, B, C is the order in which their copies apply.
	            if(-1 != def.animationIdA * -1027545269) {
					EntityDef base = this.loadDefinition(-1027545269 * def.animationIdA, -1344030765);
					EntityDef override = this.loadDefinition(-1824235787 * def.animationFrameA, -1647761994);
	                def.copyFromShort(base, override, (short)128);
	            }

	            if(-1 != def.animationIdD * 842514295) {
					EntityDef base = this.loadDefinition(842514295 * def.animationIdD, 395317872);
					EntityDef override = this.loadDefinition(-815885433 * def.animationFrameD, -398460759);
	                def.copyWorn(base, override, -2133408517);
	            }

	            if(-1 != 1196767439 * def.animationIdB) {
					EntityDef base = this.loadDefinition(1196767439 * def.animationIdB, 364119527);
					EntityDef override = this.loadDefinition(-662158141 * def.animationFrameB, -110564304);
	                def.copyDefault(base, override, -1456754384);
	            }

	            if(-1 != def.animationIdC * 952277127) {
					EntityDef base = this.loadDefinition(952277127 * def.animationIdC, -1658365931);
					EntityDef override = this.loadDefinition(-1337752635 * def.animationFrameC, -288145113);
	                def.copyAlt(base, override, (byte) 0);
	            }

	            // Stripping shares the default arrays directly instead of cloning them, so a
	            // stripped definition's actions and options are the shared arrays themselves.
	            if(!this.enabled && def.castsShadow) {
	                def.animationSpeed = 0;
	                def.actions = this.defaultNames;
	                def.options = this.defaultOps;
	                def.clipped = false;
	                def.sequencedModels = null;
	                if(null != def.params) {
	                    boolean keep = false;

	                    // Walks the params list, removing each entry whose setting is active and
	                    // noting whether any entry survives. If none survives, including when the
	                    // list started empty, `params` is set to null.
	                    for(LinkedNode2 entry = def.params.rewindNext((byte)-116); entry != null; entry = def.params.nextFromCursor(1568157755)) {
	                        int settingId = (int)(9213653822186543839L * entry.key);
	                        ConfigEntry setting = this.settingsStore.loadEntryFlagged(settingId, -620253157);
	                        if(setting.active) {
	                            entry.unlinkChecked(404887332);
	                        } else {
	                            keep = true;
	                        }
	                    }

	                    if(!keep) {
	                        def.params = null;
	                    }
	                }
	            }

	            // Stored only after linking and stripping, so a cached definition always reflects
	            // the `enabled` value in force when it was built.
	            synchronized (this.definitionCache) {
	                this.definitionCache.putPlain(def, (long)definitionId);
	                return def;
	            }
	        }
	    } catch (RuntimeException e) {
	        throw ErrorWrapper.wrapError(e, "zs.p(" + ')');
	    }
	}

	/**
	 * Drops everything in all three caches, each under its own lock and one at a time, so no two
	 * cache locks are held together.
	 */
	public void clearAllCaches(int unusedArg) {
	    try {
	        synchronized (this.definitionCache) {
	            this.definitionCache.clear(-1395084115);
	        }

	        synchronized (this.modelCache) {
	            this.modelCache.clear(-1395084115);
	        }

	        synchronized (this.spriteCache) {
	            this.spriteCache.flush();
	        }
	    } catch (RuntimeException e) {
	        throw ErrorWrapper.wrapError(e, "zs.e(" + ')');
	    }
	}

	/**
	 * Does nothing when the value is unchanged. Otherwise all caches are cleared, because
	 * definitions and sprites built under the old flag would be wrong.
	 */
	public void setEnabled(boolean enabled, int unusedArg) {
	    try {
	        if (this.enabled == enabled) {
	            return;
	        }

	        this.enabled = enabled;
	        this.clearAllCaches(-1347779795);
	    } catch (RuntimeException e) {
	        throw ErrorWrapper.wrapError(e, "zs.i(" + ')');
	    }
	}

	/**
	 * Produces an icon pixmap. Unless `bypassCache` is set, it first tries the sprite cache keyed
	 * on `loaderB`. On a miss it loads the definition, possibly swaps in a variant, renders pixels
	 * through the definition and wraps them in a 36x36 texture. A null pixel result returns null
	 * and is not cached.
	 */
	public Pixmap getSprite(Canvas2 loaderA, Canvas2 loaderB, int id, int detailLevel, int depth, int flags, boolean renderFlag, boolean bypassCache, int textureSize, TextRenderer texture, ModelLoader4 light, ObjectDefinition2 zone, int unusedArg) {
	    try {
	        if(!bypassCache) {
	            Pixmap cached = this.lookupSprite(loaderB, id, detailLevel, depth, flags, textureSize, light, (byte) -55);
	            if(null != cached) {
	                return cached;
	            }
	        }

			EntityDef definition = this.loadDefinition(id, -1931805197);
	        // Variant swap applies only above detail level 1 and needs `tintThresholds` to hold at
	        // least ten entries.
	        if(detailLevel > 1 && null != definition.varpIds) {
	            int overrideId = -1;

	            // The last index whose nonzero threshold is at or below the detail level wins.
	            // With thresholds 0, 5, 10 in slots 0 to 2 and detail 7, slot 1 matches and slot 2
	            // does not, so `varpIds[1]` is used.
	            for(int i = 0; i < 10; ++i) {
	                if(detailLevel >= definition.tintThresholds[i] && 0 != definition.tintThresholds[i]) {
	                    overrideId = definition.varpIds[i];
	                }
	            }

	            if(overrideId != -1) {
	                definition = this.loadDefinition(overrideId, -1243156147);
	            }
	        }

	        int[] pixels = definition.renderIcon(loaderA, loaderB, detailLevel, depth, flags, renderFlag, textureSize, texture, light, zone, 2102007649);
	        if(pixels == null) {
	            return null;
	        } else {
	            Pixmap animation;
	            // A bypassed render is built on `loaderA` and never cached. A normal one is built
	            // on `loaderB`, matching the canvas id used in the cache key.
	            if(bypassCache) {
	                animation = loaderA.createTextureFromArray(pixels, 0, 36, 36, 32, 1893592456);
	            } else {
	                animation = loaderB.createTextureFromArray(pixels, 0, 36, 36, 32, 1869940912);
	            }

	            if(!bypassCache) {
	                // A new key object is used for the store, because `lookupKey` is the scratch
	                // key that the next lookup overwrites. Its fields must match those filled in
	                // `lookupSprite`.
	                HashKey2 key = new HashKey2();
	                key.keyA = loaderB.id * 1358835579;
	                key.keyB = 113905141 * id;
	                key.keyC = -759797945 * detailLevel;
	                key.keyD = depth * -524879571;
	                key.keyE = flags * -2117295873;
	                key.keyF = textureSize * -313540433;
	                boolean flag = null != light;
	                key.flag = flag;
	                synchronized (this.spriteCache) {
	                    this.spriteCache.put(animation, key);
	                }
	            }

	            return animation;
	        }
	    } catch (RuntimeException e) {
	        throw ErrorWrapper.wrapError(e, "zs.a(" + ')');
	    }
	}

	/**
	 * Despite the name, only the sprite cache is flushed here.
	 */
	public void clearAllCachesAlt(int unusedArg) {
	    try {
	        synchronized (this.spriteCache) {
	            this.spriteCache.flush();
	        }
	    } catch (RuntimeException e) {
	        throw ErrorWrapper.wrapError(e, "zs.u(" + ')');
	    }
	}

	public void clearSpriteCache() {
	    synchronized (this.spriteCache) {
	        this.spriteCache.flush();
	    }
	}

	/**
	 * Expires entries in all three caches rather than clearing them, locking each in turn.
	 */
	public void resetCaches() {
	    synchronized (this.definitionCache) {
	        this.definitionCache.expireAll(-2147154996);
	    }

	    synchronized (this.modelCache) {
	        this.modelCache.expireAll(-1674090740);
	    }

	    synchronized (this.spriteCache) {
	        this.spriteCache.expireAll();
	    }
	}

	public void resetAllCaches(int unusedArg) {
	    try {
	        synchronized (this.definitionCache) {
	            this.definitionCache.expireAll(-1604368767);
	        }

	        synchronized (this.modelCache) {
	            this.modelCache.expireAll(-1584457240);
	        }

	        synchronized (this.spriteCache) {
	            this.spriteCache.expireAll();
	        }
	    } catch (RuntimeException e) {
	        throw ErrorWrapper.wrapError(e, "zs.v(" + ')');
	    }
	}

	/**
	 * Same loading steps as `loadDefinition`, without exception wrapping. Its linked definitions
	 * are still fetched through `loadDefinition`, and they share its cache.
	 */
	public EntityDef loadPlainDefinition(int definitionId) {
	    EntityDef def;
	    synchronized (this.definitionCache) {
	        def = (EntityDef)this.definitionCache.findObject((long)definitionId);
	    }

	    if(null != def) {
	        return def;
	    } else {
	        byte[] data;
	        synchronized (this.archive) {
	            data = this.archive.getData(Constants.BITS_10_8.shiftRight(definitionId, 1337488449), Constants.BITS_10_8.maskBits(definitionId, (byte) -15), (byte) 64);
	        }

			def = new EntityDef();
	        def.engine = this;
	        def.cacheKey = 823060315 * definitionId;
	        def.actions = this.defaultNames.clone();
	        def.options = this.defaultOps.clone();
	        if(data != null) {
	            PacketBuffer buffer = new PacketBuffer(data);
	            def.readFrom(buffer, -963737914);
	        }

	        def.postDecode(-1002687421);
	        if(-1 != def.animationIdA * -1027545269) {
				EntityDef base = this.loadDefinition(-1027545269 * def.animationIdA, -2135453272);
				EntityDef override = this.loadDefinition(-1824235787 * def.animationFrameA, 1298007850);
	            def.copyFromShort(base, override, (short)128);
	        }

	        if(-1 != def.animationIdD * 842514295) {
				EntityDef base = this.loadDefinition(842514295 * def.animationIdD, -2049897640);
				EntityDef override = this.loadDefinition(-815885433 * def.animationFrameD, -275948753);
	            def.copyWorn(base, override, -116420767);
	        }

	        if(-1 != 1196767439 * def.animationIdB) {
				EntityDef base = this.loadDefinition(1196767439 * def.animationIdB, -473557797);
				EntityDef override = this.loadDefinition(-662158141 * def.animationFrameB, -1309891463);
	            def.copyDefault(base, override, 472648737);
	        }

	        if(-1 != def.animationIdC * 952277127) {
				EntityDef base = this.loadDefinition(952277127 * def.animationIdC, -738135092);
				EntityDef override = this.loadDefinition(-1337752635 * def.animationFrameC, -89359985);
	            def.copyAlt(base, override, (byte) 0);
	        }

	        if(!this.enabled && def.castsShadow) {
	            def.animationSpeed = 0;
	            def.actions = this.defaultNames;
	            def.options = this.defaultOps;
	            def.clipped = false;
	            def.sequencedModels = null;
	            if(null != def.params) {
	                boolean keep = false;

	                for(LinkedNode2 entry = def.params.rewindNext((byte)-43); entry != null; entry = def.params.nextFromCursor(1353991748)) {
	                    int settingId = (int)(9213653822186543839L * entry.key);
	                    ConfigEntry setting = this.settingsStore.loadEntryFlagged(settingId, -1723902812);
	                    if(setting.active) {
	                        entry.unlinkChecked(372528729);
	                    } else {
	                        keep = true;
	                    }
	                }

	                if(!keep) {
	                    def.params = null;
	                }
	            }
	        }

	        synchronized (this.definitionCache) {
	            this.definitionCache.putPlain(def, (long)definitionId);
	            return def;
	        }
	    }
	}

	/**
	 * Identical steps to `loadPlainDefinition`: cache check, archive read, decode, link, strip
	 * when disabled, then cache the result.
	 */
	public EntityDef loadLinkedDefinition(int definitionId) {
	    EntityDef def;
	    synchronized (this.definitionCache) {
	        def = (EntityDef)this.definitionCache.findObject((long)definitionId);
	    }

	    if(null != def) {
	        return def;
	    } else {
	        byte[] data;
	        synchronized (this.archive) {
	            data = this.archive.getData(Constants.BITS_10_8.shiftRight(definitionId, 1337488449), Constants.BITS_10_8.maskBits(definitionId, (byte) -13), (byte) 64);
	        }

			def = new EntityDef();
	        def.engine = this;
	        def.cacheKey = 823060315 * definitionId;
	        def.actions = this.defaultNames.clone();
	        def.options = this.defaultOps.clone();
	        if(data != null) {
	            PacketBuffer buffer = new PacketBuffer(data);
	            def.readFrom(buffer, -963737914);
	        }

	        def.postDecode(-1002687421);
	        if(-1 != def.animationIdA * -1027545269) {
				EntityDef base = this.loadDefinition(-1027545269 * def.animationIdA, -138262716);
				EntityDef override = this.loadDefinition(-1824235787 * def.animationFrameA, -412614648);
	            def.copyFromShort(base, override, (short)128);
	        }

	        if(-1 != def.animationIdD * 842514295) {
				EntityDef base = this.loadDefinition(842514295 * def.animationIdD, -347407086);
				EntityDef override = this.loadDefinition(-815885433 * def.animationFrameD, -2115821455);
	            def.copyWorn(base, override, 502650044);
	        }

	        if(-1 != 1196767439 * def.animationIdB) {
				EntityDef base = this.loadDefinition(1196767439 * def.animationIdB, -409921797);
				EntityDef override = this.loadDefinition(-662158141 * def.animationFrameB, 18534324);
	            def.copyDefault(base, override, -2056143856);
	        }

	        if(-1 != def.animationIdC * 952277127) {
				EntityDef base = this.loadDefinition(952277127 * def.animationIdC, -1902971371);
				EntityDef override = this.loadDefinition(-1337752635 * def.animationFrameC, 30573054);
	            def.copyAlt(base, override, (byte) 0);
	        }

	        if(!this.enabled && def.castsShadow) {
	            def.animationSpeed = 0;
	            def.actions = this.defaultNames;
	            def.options = this.defaultOps;
	            def.clipped = false;
	            def.sequencedModels = null;
	            if(null != def.params) {
	                boolean keep = false;

	                for(LinkedNode2 entry = def.params.rewindNext((byte)-53); entry != null; entry = def.params.nextFromCursor(928521999)) {
	                    int settingId = (int)(9213653822186543839L * entry.key);
	                    ConfigEntry setting = this.settingsStore.loadEntryFlagged(settingId, -337207750);
	                    if(setting.active) {
	                        entry.unlinkChecked(-312527394);
	                    } else {
	                        keep = true;
	                    }
	                }

	                if(!keep) {
	                    def.params = null;
	                }
	            }
	        }

	        synchronized (this.definitionCache) {
	            this.definitionCache.putPlain(def, (long)definitionId);
	            return def;
	        }
	    }
	}

	/**
	 * Another copy of the same load sequence. Any change to how definitions are built needs to be
	 * made in all four loaders to keep them consistent.
	 */
	public EntityDef loadCachedDefinition(int definitionId) {
	    EntityDef def;
	    synchronized (this.definitionCache) {
	        def = (EntityDef)this.definitionCache.findObject((long)definitionId);
	    }

	    if(null != def) {
	        return def;
	    } else {
	        byte[] data;
	        synchronized (this.archive) {
	            data = this.archive.getData(Constants.BITS_10_8.shiftRight(definitionId, 1337488449), Constants.BITS_10_8.maskBits(definitionId, (byte) -62), (byte) 64);
	        }

			def = new EntityDef();
	        def.engine = this;
	        def.cacheKey = 823060315 * definitionId;
	        def.actions = this.defaultNames.clone();
	        def.options = this.defaultOps.clone();
	        if(data != null) {
	            PacketBuffer buffer = new PacketBuffer(data);
	            def.readFrom(buffer, -963737914);
	        }

	        def.postDecode(-1002687421);
	        if(-1 != def.animationIdA * -1027545269) {
				EntityDef base = this.loadDefinition(-1027545269 * def.animationIdA, -169028266);
				EntityDef override = this.loadDefinition(-1824235787 * def.animationFrameA, -2010203279);
	            def.copyFromShort(base, override, (short)128);
	        }

	        if(-1 != def.animationIdD * 842514295) {
				EntityDef base = this.loadDefinition(842514295 * def.animationIdD, 240910079);
				EntityDef override = this.loadDefinition(-815885433 * def.animationFrameD, -1197062786);
	            def.copyWorn(base, override, 250143690);
	        }

	        if(-1 != 1196767439 * def.animationIdB) {
				EntityDef base = this.loadDefinition(1196767439 * def.animationIdB, 1309632190);
				EntityDef override = this.loadDefinition(-662158141 * def.animationFrameB, -690189940);
	            def.copyDefault(base, override, -1954466297);
	        }

	        if(-1 != def.animationIdC * 952277127) {
				EntityDef base = this.loadDefinition(952277127 * def.animationIdC, -1598411705);
				EntityDef override = this.loadDefinition(-1337752635 * def.animationFrameC, -433306787);
	            def.copyAlt(base, override, (byte) 0);
	        }

	        if(!this.enabled && def.castsShadow) {
	            def.animationSpeed = 0;
	            def.actions = this.defaultNames;
	            def.options = this.defaultOps;
	            def.clipped = false;
	            def.sequencedModels = null;
	            if(null != def.params) {
	                boolean keep = false;

	                for(LinkedNode2 entry = def.params.rewindNext((byte)-127); entry != null; entry = def.params.nextFromCursor(980061370)) {
	                    int settingId = (int)(9213653822186543839L * entry.key);
	                    ConfigEntry setting = this.settingsStore.loadEntryFlagged(settingId, -1607349788);
	                    if(setting.active) {
	                        entry.unlinkChecked(-114570112);
	                    } else {
	                        keep = true;
	                    }
	                }

	                if(!keep) {
	                    def.params = null;
	                }
	            }
	        }

	        synchronized (this.definitionCache) {
	            this.definitionCache.putPlain(def, (long)definitionId);
	            return def;
	        }
	    }
	}

	/**
	 * Same as `setEnabled` without the exception wrapping. It clears all caches only when the
	 * value changes.
	 */
	public void setEnabledQuick(boolean enabled) {
	    if (this.enabled == enabled) {
	        return;
	    }

	    this.enabled = enabled;
	    this.clearAllCaches(-1347779795);
	}

	/**
	 * Stores the new value in `generation` and clears the model cache. `updateVersion`,
	 * `applyVersion`, `setRevision` and `setRevisionAndClear` do the same.
	 */
	public void setVersion(int newVersion) {
	generation = newVersion * -478771363;
	synchronized (modelCache) {
	    modelCache.clear(-1395084115);
	}
	}

	public void updateVersion(int newVersion) {
	generation = newVersion * -478771363;
	synchronized (modelCache) {
	    modelCache.clear(-1395084115);
	}
	}

	public void applyVersion(int newVersion) {
	generation = newVersion * -478771363;
	synchronized (modelCache) {
	    modelCache.clear(-1395084115);
	}
	}

	public void clearAll() {
	synchronized (definitionCache) {
	    definitionCache.clear(-1395084115);
	}
	synchronized (modelCache) {
	    modelCache.clear(-1395084115);
	}
	synchronized (spriteCache) {
	    spriteCache.flush();
	}
	}

	public void discardSprites() {
	synchronized (spriteCache) {
	    spriteCache.flush();
	}
	}

	public void clearSecondary(int unusedArg) {
		try {
			synchronized (modelCache) {
				modelCache.clear(-1395084115);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zs.w(" + ')');
		}
	}

	public void clearAllEntries() {
	synchronized (definitionCache) {
	    definitionCache.clear(-1395084115);
	}
	synchronized (modelCache) {
	    modelCache.clear(-1395084115);
	}
	synchronized (spriteCache) {
	    spriteCache.flush();
	}
	}

	public void flushSpriteCache() {
	synchronized (spriteCache) {
	    spriteCache.flush();
	}
	}

	public void setRevisionAndClear(int newRevision, byte unusedArg) {
		try {
			generation = newRevision * -478771363;
			synchronized (modelCache) {
				modelCache.clear(-1395084115);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zs.q(" + ')');
		}
	}

	public void flushSprites() {
	synchronized (spriteCache) {
	    spriteCache.flush();
	}
	}

	public void clearSecondaryEntries() {
	synchronized (modelCache) {
	    modelCache.clear(-1395084115);
	}
	}

	/**
	 * Applies one aging step of `ticks` to all three caches, definitions first and sprites last,
	 * each under its own lock.
	 */
	public void evictEntries(int ticks, int unusedArg) {
		try {
			synchronized (definitionCache) {
				definitionCache.expireNodes(ticks, (short) -5414);
			}
			synchronized (modelCache) {
				modelCache.expireNodes(ticks, (short) 19044);
			}
			synchronized (spriteCache) {
				spriteCache.ageAndDrain(ticks);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zs.l(" + ')');
		}
	}

	public void clearWeakEntries() {
	synchronized (modelCache) {
	    modelCache.clear(-1395084115);
	}
	}

	public void clearSoftEntries() {
	synchronized (modelCache) {
	    modelCache.clear(-1395084115);
	}
	}

	public void evictEntriesAt(int ticks) {
	synchronized (definitionCache) {
	    definitionCache.expireNodes(ticks, (short) -27318);
	}
	synchronized (modelCache) {
	    modelCache.expireNodes(ticks, (short) 16322);
	}
	synchronized (spriteCache) {
	    spriteCache.ageAndDrain(ticks);
	}
	}

	public void setRevision(int newRevision) {
	generation = newRevision * -478771363;
	synchronized (modelCache) {
	    modelCache.clear(-1395084115);
	}
	}

	public void resetCachesDeep() {
	synchronized (definitionCache) {
	    definitionCache.expireAll(-1630370793);
	}
	synchronized (modelCache) {
	    modelCache.expireAll(-1567685114);
	}
	synchronized (spriteCache) {
	    spriteCache.expireAll();
	}
	}

	/**
	 * Handles a submitted console line. Whitespace is trimmed and the scroll offset is reset. An
	 * empty line only resets the cursor. Otherwise the line is echoed with a "--> " prefix and
	 * passed to `handleInput`. If `keepInput` is false the text and cursor are cleared; if true
	 * the text stays and the cursor is set from its length.
	 */
	static void submitInput(boolean keepInput, int unusedArg) {
		try {
			ClientCounters.inputText = ClientCounters.inputText.trim();
			ClientCounters.scrollOffset = 0;
			if (ClientCounters.inputText.length() == 0) {
				ClientCounters.cursor = 0;
			} else {
				DebugConsole.addLine("--> " + ClientCounters.inputText, 719930613);
				UrlLauncher.handleInput(ClientCounters.inputText, false, keepInput, 1368914772);
				if (!keepInput) {
					ClientCounters.cursor = 0;
					ClientCounters.inputText = "";
				} else {
					ClientCounters.cursor = -1657766131 * ClientCounters.inputText.length();
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zs.h(" + ')');
		}
	}

	/**
	 * Fetches entry `id` from the group-22 cache, moves it with `retireToFront`, and stores the
	 * toggle state in `valueA`, derived from 1 or 0.
	 */
	static void sendToggleMessage(int id, boolean active, short unusedArg) {
		try {
			EntityNode node = TileCoord.getCachedEntry(22, id);
			node.retireToFront((byte) 75);
			node.valueA = -961633103 * (active ? 1 : 0);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "zs.aw(" + ')');
		}
	}
}
