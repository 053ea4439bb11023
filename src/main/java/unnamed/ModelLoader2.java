/*
 * Combines two parts. The archive part loads a group of frame chunks: it waits until every shape
 * they name is ready, then builds AnimationData entries that share ShapeDefinition objects by
 * shape id. The environment part keeps a grid of per-tile Model3 settings; each update picks the
 * current tile, starts or advances a timed blend of focusEntity from focusSnapshot towards
 * lastTile, and sends lighting, fog, transform and layer palettes to the renderer. Three LruCache
 * instances hold models, sprites and palettes by id. Static helpers read and write a ScriptState's
 * stacks.
 */
package unnamed;

public class ModelLoader2 extends LinkNode {

    /**
     * Reads hasTrigger of frame index; the group must be loaded and that index must have an entry.
     */
    public boolean isTransparent(int index, short severity) {
        try {
            return this.models[index].hasTrigger;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "anw.q(" + (')'));
        }
    }

    /**
     * Sets the static archives shared by every instance; later calls replace them for all
     * instances.
     */
    public static void setArchives(Archive archive, Archive secondaryArchive, int numModels) {
        ModelLoader2.archive = archive;
        Crc32.secondaryArchive = secondaryArchive;
    }

    /**
     * Reads hasCycle of frame index, with the same preconditions as isTransparent.
     */
    public boolean hasAlpha(int index, byte i1) {
        try {
            return models[index].hasCycle;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "anw.a(" + (')'));
        }
    }

    /**
     * Raw chunk bytes kept between calls so a retry skips refetching; cleared once the frames are
     * built.
     */
    byte[][] rawChunks;

    static Archive archive;

    /**
     * Group id, stored encoded.
     */
    int archiveId;

    /**
     * Decoded frames indexed by sub index; non-null means loading has finished.
     */
    AnimationData[] models;

    /**
     * Loads the group in stages and returns false whenever a stage is not ready, so callers can
     * call it again. Once models is set it returns true at once.
     */
    public boolean tryLoad() {
        if (this.models != null) {
            return true;
        } else {
            // Chunks are fetched only once; a later call that is still waiting on shapes reuses
            // them.
            if (null == this.rawChunks) {
                synchronized (ModelLoader2.archive) {
                    // If the group is not cached yet, nothing is fetched and the call returns
                    // false.
                    if (archive.isEntryCached(this.archiveId * 1821154259, (byte) -76)) {
                        // Chunk i holds the data of the i-th sub index.
                        int[] chunkIds = archive.getSubIndexesChecked(1821154259 * this.archiveId, 738166193);
                        rawChunks = new byte[chunkIds.length][];
                        for (int chunkIndex = 0; chunkIndex < chunkIds.length; ++chunkIndex) {
                            rawChunks[chunkIndex] = archive.getData(this.archiveId * 1821154259, chunkIds[chunkIndex], (byte) 64);
                        }
                    } else {
                        return false;
                    }
                }
            }
            // Every chunk is checked, since &= does not stop early; one missing shape keeps the
            // whole group waiting.
            boolean loadSuccess = true;
            for (int chunkIndex = 0; chunkIndex < this.rawChunks.length; chunkIndex++) {
                byte[] chunk = this.rawChunks[chunkIndex];
                PacketBuffer reader = new PacketBuffer(chunk);
                // The shape id is read as an unsigned short from a fixed position inside each
                // chunk.
                reader.position = 442822891;
                int shapeId = reader.readUnsignedShort(-1207314256);
                synchronized (Crc32.secondaryArchive) {
                    loadSuccess &= Crc32.secondaryArchive.isLoaded(shapeId, 1955444365);
                }
            }
            // Returns before models is set, so the next call repeats only the shape check.
            if (!loadSuccess) {
                return false;
            }
            // A fresh local ring, so shapes are shared among chunks of this group only.
            NodeRing sharedModelCache = new NodeRing();
            int[] subIndexes;
            synchronized (ModelLoader2.archive) {
                // Sized by the sub count and filled by sub index, so indices without a chunk stay
                // null.
                this.models = new AnimationData[archive.getSubCount(1821154259 * this.archiveId, (byte) 56)];
                subIndexes = ModelLoader2.archive.getSubIndexesChecked(this.archiveId * 1821154259, 753376305);
            }
            // rawChunks[i] pairs with subIndexes[i], relying on both arrays coming from the same
            // sub-index order.
            for (int chunkIndex = 0; chunkIndex < subIndexes.length; chunkIndex++) {
                byte[] chunk = this.rawChunks[chunkIndex];
                PacketBuffer reader = new PacketBuffer(chunk);
                reader.position = 442822891;
                int shapeId = reader.readUnsignedShort(-1207314256);
                // reuse a shape already loaded for an earlier chunk
                ShapeDefinition shape = null;
                // Linear search of the shapes built so far; a match reuses that ShapeDefinition
                // instead of decoding the file again.
                for (ShapeDefinition cached = (ShapeDefinition) sharedModelCache.nextNodeOrNull((byte) 81); null != cached; cached = (ShapeDefinition) sharedModelCache.pollCursor(1293982083)) {
                    if (shapeId == cached.key2 * -1058323803) {
                        shape = cached;
                        break;
                    }
                }
                // Shape file data is fetched under the secondary archive's lock.
                if (null == shape) {
                    synchronized (Crc32.secondaryArchive) {
                        shape = new ShapeDefinition(shapeId, Crc32.secondaryArchive.getFileData(shapeId, 1439291997));
                    }
                    sharedModelCache.appendNodeAlt(shape, (byte) -51);
                }
                // The frame is placed at its sub index, not at the loop index.
                this.models[subIndexes[chunkIndex]] = new AnimationData(chunk, shape);
            }
            // Raw bytes are no longer needed once every frame holds its decoded form.
            this.rawChunks = (byte[][]) null;
            return true;
        }
    }

    /**
     * Same as setArchives.
     */
    public static void setArchivesAlt(Archive archive, Archive secondaryArchive, int numModels) {
        ModelLoader2.archive = archive;
        Crc32.secondaryArchive = secondaryArchive;
    }

    /**
     * Wrapped duplicate of tryLoad.
     */
    public boolean loadModels(int flag) {
        try {
            if (this.models != null) {
                return true;
            } else {
                if (null == this.rawChunks) {
                    synchronized (ModelLoader2.archive) {
                        if (archive.isEntryCached(this.archiveId * 1821154259, (byte) -32)) {
                            int[] chunkIds = archive.getSubIndexesChecked(1821154259 * this.archiveId, 1179193901);
                            rawChunks = new byte[chunkIds.length][];
                            for (int chunkIndex = 0; chunkIndex < chunkIds.length; ++chunkIndex) {
                                rawChunks[chunkIndex] = archive.getData(this.archiveId * 1821154259, chunkIds[chunkIndex], (byte) 64);
                            }
                        } else {
                            return false;
                        }
                    }
                }
                boolean loadSuccess = true;
                for (int chunkIndex = 0; chunkIndex < this.rawChunks.length; chunkIndex++) {
                    byte[] chunk = this.rawChunks[chunkIndex];
                    PacketBuffer reader = new PacketBuffer(chunk);
                    reader.position = 442822891;
                    int shapeId = reader.readUnsignedShort(-1207314256);
                    synchronized (Crc32.secondaryArchive) {
                        loadSuccess &= Crc32.secondaryArchive.isLoaded(shapeId, 1776388541);
                    }
                }
                if (!loadSuccess) {
                    return false;
                }
                NodeRing sharedModelCache = new NodeRing();
                int[] subIndexes;
                synchronized (ModelLoader2.archive) {
                    this.models = new AnimationData[archive.getSubCount(1821154259 * this.archiveId, (byte) -38)];
                    subIndexes = ModelLoader2.archive.getSubIndexesChecked(1821154259 * this.archiveId, 1445157012);
                }
                for (int chunkIndex = 0; chunkIndex < subIndexes.length; chunkIndex++) {
                    byte[] chunk = this.rawChunks[chunkIndex];
                    PacketBuffer reader = new PacketBuffer(chunk);
                    reader.position = 442822891;
                    int shapeId = reader.readUnsignedShort(-1207314256);
                    // reuse a shape already loaded for an earlier chunk
                    ShapeDefinition shape = null;
                    for (ShapeDefinition cached = (ShapeDefinition) sharedModelCache.nextNodeOrNull((byte) 87); null != cached; cached = (ShapeDefinition) sharedModelCache.pollCursor(603082305)) {
                        if (shapeId == cached.key2 * -1058323803) {
                            shape = cached;
                            break;
                        }
                    }
                    if (null == shape) {
                        synchronized (Crc32.secondaryArchive) {
                            shape = new ShapeDefinition(shapeId, Crc32.secondaryArchive.getFileData(shapeId, -1681553690));
                        }
                        sharedModelCache.appendNodeAlt(shape, (byte) 3);
                    }
                    this.models[subIndexes[chunkIndex]] = new AnimationData(chunk, shape);
                }
                this.rawChunks = (byte[][]) null;
                return true;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "anw.d(" + (')'));
        }
    }

    /**
     * Same as setArchives.
     */
    public static void setArchivesBackup(Archive archive, Archive secondaryArchive, int numModels) {
        ModelLoader2.archive = archive;
        Crc32.secondaryArchive = secondaryArchive;
    }

    /**
     * Reads hasLoop of frame index.
     */
    public boolean isLit(int index, byte i1) {
        try {
            return this.models[index].hasLoop;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "anw.i(" + (')'));
        }
    }

    /**
     * Same as setArchives.
     */
    public static void setArchivesCopy(Archive archive, Archive secondaryArchive, int numModels) {
        ModelLoader2.archive = archive;
        Crc32.secondaryArchive = secondaryArchive;
    }

    public ModelLoader2(int archiveId) {
        super();
        try {
            // Encoded group id; the archive calls decode it with 1821154259.
            this.archiveId = 1515418715 * archiveId;
            // An archive record (the anw half of this class) has no map-loader state; the loader's
            // final fields stay empty.
            this.parent = null;
            this.renderer = null;
            this.tiles = null;
            this.emptyTile = null;
            this.focusEntity = null;
            this.focusSnapshot = null;
            this.lastTile = null;
            this.cameraOffset = null;
            this.modelCache = null;
            this.spriteCache = null;
            this.textureCache = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "anw.<init>(" + (')'));
        }
    }

    /**
     * Unwrapped form of hasAlpha.
     */
    public boolean hasAlphaAt(int index) {
        return this.models[index].hasCycle;
    }

    /**
     * Same as hasAlphaAt.
     */
    public boolean hasAlphaIndexed(int index) {
        return this.models[index].hasCycle;
    }

    /**
     * Unwrapped form of isLit.
     */
    public boolean isLitAt(int index) {
        return this.models[index].hasLoop;
    }

    /**
     * Same as isLitAt.
     */
    public boolean isLitIndexed(int index) {
        return this.models[index].hasLoop;
    }

    /**
     * Unwrapped form of isTransparent.
     */
    public boolean isTransparentAt(int index) {
        return this.models[index].hasTrigger;
    }

    /**
     * Pops one int from the script stack and sets isMirrored only when it equals 1, then
     * invalidates the component so it is redrawn with the change.
     */
    static final void applyStackFlag(ClientState component, ItemContainer container, ScriptState state, int flag) {
        try {
            // The pointer is moved first and the new decoded position is read, which pops the top
            // value.
            component.isMirrored = state.intStack[(state.stackPointer -= -244478321) * -1658466193] == 1;
            Helper.invalidate(component, 1967994792);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "anw.er(" + (')'));
        }
    }

	/*
	 * The members below hold the environment settings of each map tile and apply the active one's
	 * lighting, fog, transform and layer textures to the renderer, blending from the
	 * previous settings to the new ones over time.
	 */


	static int floorSeed = -981634456;

	/**
	 * Cleared by the constructor.
	 */
	static RenderNode sprite;
	/**
	 * Static, loaded by each constructor when skyTextureId is set, so the last instance built
	 * decides it for all; the lighting methods send it to the renderer.
	 */
	static StackUtils skybox;
	/**
	 * Decoded -1 means no sky model is loaded.
	 */
	public static int skyTextureId = 1312884623;
	public static int cycle;

	final Archive parent;
	final Canvas2 renderer;
	/**
	 * Grid sized maxX by maxY at construction. Null cells read as emptyTile in findTile, and the
	 * clear methods fill cells with emptyTile.
	 */
	final Model3[][] tiles;
	/**
	 * Settings used for cells with no entry.
	 */
	final Model3 emptyTile;
	/**
	 * Current blended settings that the draw methods read.
	 */
	final Model3 focusEntity;
	/**
	 * Start point of the running blend, copied from focusEntity when a blend starts.
	 */
	final Model3 focusSnapshot;
	/**
	 * Destination of the running blend; moveTo compares new tiles against it.
	 */
	final Model3 lastTile;
	/**
	 * Created lazily by setTarget or assignTarget. The update paths use it whenever target is
	 * non-null, so a target must come through one of those two first.
	 */
	Model3 pathTile;
	Checker target;

	// lastTime, moveSteps and pathTimer are kept in an encoded form and decoded with the multipliers at each use
	long lastTime;
	int moveSteps;
	int pathTimer;
	/**
	 * When set, the next moveTo starts with zero delay, so the settings jump instead of blending.
	 */
	boolean pendingReset;
	/**
	 * Offset copied from a tile by setCenter and used as the light position in drawFocusEntity,
	 * times 4.
	 */
	final Vector3 cameraOffset;
	/**
	 * Capacity 8 for models, 9 for sprites and 8 for palette textures.
	 */
	final LruCache modelCache;
	final LruCache spriteCache;
	final LruCache textureCache;

	// Alternate layer textures that replace the focus entity's own
	boolean useAltLayers;
	/**
	 * Up to three palette ids; -1 skips a layer.
	 */
	int[] altLayerIds;
	/**
	 * Weights paired by index with altLayerIds.
	 */
	float[] layerWeights;

	// Transform that replaces the focus entity's own
	boolean useTargetTransform;
	float targetX;
	float targetY;
	float targetScaleZ;
	float targetPitch;
	float targetYaw;

	/**
	 * Returns the model for archiveId from modelCache; on a miss it asks renderer.getVertexB and
	 * stores whatever that returns under the id.
	 */
	StackUtils getModel(int archiveId, byte flags) {
		try {
			StackUtils model = (StackUtils)modelCache.findObject((long)archiveId);
			if(model != null) return model;
			model = renderer.getVertexB(archiveId);
			modelCache.putPlain(model, (long)archiveId);
			return model;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ve.w(" + ')');
		}
	}

	/**
	 * Sets blend state to idle and the layer and transform overrides to off, sizes the grid and
	 * builds the four Model3 holders.
	 */
	public ModelLoader2(Canvas2 renderer, Archive parent, int maxX, int maxY) {
		try {
			moveSteps = 0;
			pathTimer = -334392447;
			lastTime = 0L;
			pendingReset = false;
			cameraOffset = new Vector3(-50.0F, -60.0F, -50.0F);
			modelCache = new LruCache(8);
			spriteCache = new LruCache(9);
			textureCache = new LruCache(8);
			useAltLayers = false;
			// Alternate layers start disabled, so drawLayers uses the focus entity's own.
			altLayerIds = new int[] { -1, -1, -1 };
			layerWeights = new float[] { 0.0F, 0.0F, 0.0F };
			useTargetTransform = false;
			this.renderer = renderer;
			this.parent = parent;
			// Cells start null and therefore read as emptyTile until placed or cleared.
			tiles = new Model3[maxX][maxY];
			// The sky model is loaded through getModel, so modelCache must already exist at this
			// point.
			if(skyTextureId * 856541329 != -1) {
				skybox = getModel(856541329 * skyTextureId, (byte) 16);
			}

			sprite = null;
			emptyTile = new Model3();
			focusEntity = new Model3();
			focusSnapshot = new Model3();
			lastTile = new Model3();
			// The first moveTo after construction jumps straight to its tile.
			markReset(-878216001);
			resetLayers(-1950719753);
			resetTransform(-384101406);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ve.<init>(" + ')');
		}
	}

	/**
	 * Palettes come from the first sprite of archiveId, and only a 256x16 raster is accepted. A
	 * missing raster, a wrong size or a null palette returns null and is not cached, so the next
	 * call tries again.
	 */
	StaticHelpers loadTexture(int archiveId) {
		StaticHelpers texture = (StaticHelpers)textureCache.findObject((long)archiveId);
		if(null != texture) {
			return texture;
		} else {
			Raster raster = RasterLoader.loadFirstSprite(parent, archiveId);
			// Exact size match; any other raster is ignored.
			if(null != raster && 256 == raster.getWidth() && 16 == raster.getHeight()) {
				int[] pixels = raster.getPixels(false);
				texture = renderer.createPalette(pixels);
				if(texture != null) {
					textureCache.putPlain(texture, (long)archiveId);
				}
			}

			return texture;
		}
	}

	/**
	 * Starts a blend from the current settings to the given tile's settings over delayFrames.
	 */
	void moveTo(Model3 tile, int delayFrames, int interpolate) {
		try {
			// A pending reset is used up here and forces an immediate switch.
			if(pendingReset) {
				pendingReset = false;
				delayFrames = 0;
			}

			// Only a change of destination starts a new blend; passing the same settings every
			// frame keeps the current progress.
			if(!lastTile.isEqualTo(tile, 988736134)) {
				lastTile.copyFrom(tile, (byte) 1);
				// The start time is stored encoded so advanceMovement can measure elapsed time
				// from it.
				lastTime = MonotonicClock.currentTime(-284897641) * 1509539601461000655L;
				// pathTimer is set from delayFrames and moveSteps is derived from it, so both
				// start at the same decoded count; their difference later gives the blend's
				// progress.
				moveSteps = (pathTimer = 334392447 * delayFrames) * -496913117;
				// With zero delay there is no snapshot; the next advance sees no time left and
				// copies lastTile at once.
				if(0 != moveSteps * -2072038411) {
					focusSnapshot.copyFrom(focusEntity, (byte) 1);
					if(focusEntity.effect != null) {
						// An attached effect is replaced on both holders by its parent before the
						// new destination's effect is attached below.
						if(focusEntity.effect.isAttached(286304791)) {
							focusSnapshot.effect = focusEntity.effect.getParent((short) 957);
							focusEntity.effect = focusSnapshot.effect;
						}

						// Links the current effect to the destination's effect unless they are
						// already the same object.
						if(null != focusEntity.effect && focusEntity.effect != lastTile.effect) {
							focusEntity.effect.attachParent(lastTile.effect, (byte) 71);
						}
					}
				}
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ve.c(" + ')');
		}
	}

	/**
	 * Turns the transform override off and resets its values, so applyTransform uses focusEntity's
	 * values again.
	 */
	void resetTransform(int frames) {
		try {
			useTargetTransform = false;
			targetX = 1.0F;
			targetY = 0.0F;
			targetScaleZ = 1.0F;
			targetPitch = 0.0F;
			targetYaw = 1.0F;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ve.x(" + ')');
		}
	}

	/**
	 * Turns the layer override off and clears the ids and weights.
	 */
	void resetLayers(int frames) {
		try {
			useAltLayers = false;
			altLayerIds[0] = altLayerIds[1] = altLayerIds[2] = -1;
			layerWeights[0] = layerWeights[1] = layerWeights[2] = 0.0F;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ve.o(" + ')');
		}
	}

	/**
	 * Does nothing while the renderer is inactive; otherwise the target transform, when enabled,
	 * replaces focusEntity's values.
	 */
	void applyTransform(int flags) {
		try {
			if(renderer.isActive()) {
				if(useTargetTransform) {
					renderer.drawTriangle(targetX, targetY, targetScaleZ, targetPitch, targetYaw);
				} else {
					renderer.drawTriangle(focusEntity.alpha, focusEntity.glow, focusEntity.brightness, focusEntity.shade, focusEntity.opacity);
				}

			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ve.r(" + ')');
		}
	}

	/**
	 * Returns the live focus holder, not a copy, so callers see later blend steps.
	 */
	public Model3 getFocus(int flags) {
		try {
			return focusEntity;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ve.q(" + ')');
		}
	}

	/**
	 * Replaces one grid cell; x and y must lie inside the grid.
	 */
	public void storeTile(int x, int y, Model3 pose) {
		tiles[x][y] = pose;
	}

	/**
	 * Sets stroke width to (0.7 + 0.1 times a varp + the light value) times width. Example: varp 2
	 * and light 0 give 0.9 times width. Then the light offsets times 4, then the model matrix from
	 * archiveId.
	 */
	public void drawSpriteC(float width, float alpha, float scale, int color, int offsetX, int offsetY, int offsetZ, int archiveId) {
		renderer.setStrokeWidth((0.7F + ConfigDefinition.sharedCache.varps.getValue(-1238153517) * 0.1F + client.lightSource.getLightValue((byte) 47)) * width);
		renderer.drawCurve(color, alpha, scale, offsetX << 2, offsetY << 2, offsetZ << 2);
		renderer.setMatrixFrom(this.getModel(archiveId, (byte) 16));
	}

	/**
	 * Sends the decoded seed and a fog depth; the depth is used only when the varbit reads 1, and
	 * -1 is sent otherwise.
	 */
	public void applyFog(int flags) {
		try {
			// Depth is (decoded frame + 256) times 4; frame 0 gives 1024, frame 10 gives 1064.
			int fogDepth = (focusEntity.frame * -1539389361 + 256 << 2) + 0;
			renderer.setPixel(focusEntity.seed * -2025498493, ConfigDefinition.sharedCache.varbits.getValue(-1419081375) == 1 ? fogDepth : -1, 0);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ve.z(" + ')');
		}
	}

	/**
	 * Same live holder as getFocus.
	 */
	public Model3 getFocusCopy() {
		return focusEntity;
	}

	/**
	 * Wrapped form of drawSpriteC.
	 */
	public void drawModel(float width, float alpha, float scale, int color, int offsetX, int offsetY, int offsetZ, int archiveId, int flags) {
		try {
			renderer.setStrokeWidth((0.7F + ConfigDefinition.sharedCache.varps.getValue(-2020408383) * 0.1F + client.lightSource.getLightValue((byte) 88)) * width);
			renderer.drawCurve(color, alpha, scale, offsetX << 2, offsetY << 2, offsetZ << 2);
			renderer.setMatrixFrom(this.getModel(archiveId, (byte) 16));
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ve.f(" + ')');
		}
	}

	/**
	 * Sets target and starts a blend to the current tile. With a target, the tile is copied into
	 * pathTile and adjusted by the target first; without one, pathTile is dropped.
	 */
	public void assignTarget(SceneManager sceneRoot, Checker modeState, int frameDelay) {
		target = modeState;
		Model3 tile = findTile(sceneRoot, (short) 2160);
		if(target != null) {
			if(null == pathTile) {
				pathTile = new Model3();
			}

			// The grid tile is copied before applyDelta, so the target's adjustment never changes
			// the stored tile.
			pathTile.copyFrom(tile, (byte) 1);
			pathTile.applyDelta(this, target, 897719843);
			moveTo(pathTile, frameDelay, -214397103);
		} else {
			// Blends straight to the grid tile when there is no target.
			moveTo(tile, frameDelay, -1514036471);
			pathTile = null;
		}

	}

	/**
	 * Wrapped form of assignTarget.
	 */
	public void setTarget(SceneManager sceneRoot, Checker modeState, int frameDelay, byte flags) {
		try {
			target = modeState;
			Model3 tile = findTile(sceneRoot, (short) 11536);
			if(target != null) {
				if(null == pathTile) {
					pathTile = new Model3();
				}

				pathTile.copyFrom(tile, (byte) 1);
				pathTile.applyDelta(this, target, 897719843);
				moveTo(pathTile, frameDelay, 489096025);
			} else {
				moveTo(tile, frameDelay, 1354413248);
				pathTile = null;
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ve.a(" + ')');
		}
	}

	/**
	 * Takes the light offset from the tile at (x, y) when one is placed, then redraws the focus
	 * lighting; cycleOffset plays no part.
	 */
	public void setCenter(int x, int y, int cycleOffset) {
		try {
			Model3 tile = tiles[x][y];
			if(tile != null) {
				// setFrom copies the vector's values into cameraOffset.
				cameraOffset.setFrom(tile.offset);
			}

			drawFocusEntity((byte) 6);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ve.n(" + ')');
		}
	}

	/**
	 * Same as drawSpriteC.
	 */
	public void drawSpriteB(float width, float alpha, float scale, int color, int offsetX, int offsetY, int offsetZ, int archiveId) {
		renderer.setStrokeWidth((0.7F + ConfigDefinition.sharedCache.varps.getValue(-1675798381) * 0.1F + client.lightSource.getLightValue((byte) 31)) * width);
		renderer.drawCurve(color, alpha, scale, offsetX << 2, offsetY << 2, offsetZ << 2);
		renderer.setMatrixFrom(this.getModel(archiveId, (byte) 16));
	}

	/**
	 * Same as storeTile.
	 */
	public void placeTile(int x, int y, Model3 pose) {
		tiles[x][y] = pose;
	}

	/**
	 * Same as drawSpriteC.
	 */
	public void drawSpriteAlt(float width, float alpha, float scale, int color, int offsetX, int offsetY, int offsetZ, int archiveId) {
		renderer.setStrokeWidth((0.7F + ConfigDefinition.sharedCache.varps.getValue(-1951866225) * 0.1F + client.lightSource.getLightValue((byte) 77)) * width);
		renderer.drawCurve(color, alpha, scale, offsetX << 2, offsetY << 2, offsetZ << 2);
		renderer.setMatrixFrom(this.getModel(archiveId, (byte) 16));
	}

	/**
	 * Clears all three caches, so later lookups reload from the renderer and archives.
	 */
	public void flushCaches() {
		modelCache.clear(-1395084115);
		spriteCache.clear(-1395084115);
		textureCache.clear(-1395084115);
	}

	/**
	 * Per-update step: pick the tile, start or keep a blend, advance it, then send lighting and
	 * fog.
	 */
	public void updateAndDrawFocus(SceneManager sceneRoot, int flags) {
		try {
			Model3 tile = findTile(sceneRoot, (short) 564);
			if(target != null) {
				// pathTile is used without a null check, so it must already exist whenever target
				// is set.
				pathTile.copyFrom(tile, (byte) 1);
				pathTile.applyDelta(this, target, 897719843);
				// The target supplies the blend length through getRevisionAlt.
				moveTo(pathTile, target.getRevisionAlt(-2074628792), -733724442);
			} else {
				// Without a target, the decoded floorSeed is the blend length.
				moveTo(tile, -1258382095 * floorSeed, -1385955857);
			}

			// Advancing after moveTo lets a zero-delay move take effect in the same call.
			advanceMovementTimed(342236090);
			drawFocusEntity((byte) -13);
			applyFog(-1233321140);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ve.p(" + ')');
		}
	}

	/**
	 * Unwrapped form of updateAndDrawFocus.
	 */
	public void syncFromMap(SceneManager sceneRoot) {
		Model3 tile = findTile(sceneRoot, (short) 5946);
		if(target != null) {
			pathTile.copyFrom(tile, (byte) 1);
			pathTile.applyDelta(this, target, 897719843);
			moveTo(pathTile, target.getRevisionAlt(-1084880616), -1761444528);
		} else {
			moveTo(tile, -1258382095 * floorSeed, -1851037442);
		}

		advanceMovementTimed(807886778);
		drawFocusEntity((byte) 1);
		applyFog(-1293893467);
	}

	/**
	 * Sets fixed lighting: stroke width uses 1.1523438 as the multiplier, the light colour,
	 * intensities and offsets are fixed, fog depth is -1, and the sky model is used.
	 */
	public void setupLightingB() {
		renderer.setStrokeWidth((0.7F + ConfigDefinition.sharedCache.varps.getValue(-1506023349) * 0.1F + client.lightSource.getLightValue((byte) 107)) * 1.1523438F);
		// Fixed light offsets, passed as floats without the times-4 scaling drawSprite applies.
		renderer.drawCurve(16777215, 0.69921875F, 1.2F, -200.0F, -240.0F, -200.0F);
		renderer.setPixel(13156520, -1, 0);
		renderer.setMatrixFrom(skybox);
	}

	/**
	 * Returns the current target, which may be null.
	 */
	public Checker getTarget(int flags) {
		try {
			return target;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ve.i(" + ')');
		}
	}

	public Checker getCurrentTarget() {
		return target;
	}

	public Checker getActiveTarget() {
		return target;
	}

	/**
	 * Render-path step: pick the tile and blend as updateAndDrawFocus does, then send rotation,
	 * transform and layer palettes instead of lighting and fog.
	 */
	public void updateFromMap(SceneManager sceneRoot, int flags) {
		try {
			Model3 tile = findTile(sceneRoot, (short) 13477);
			if(target != null) {
				pathTile.copyFrom(tile, (byte) 1);
				pathTile.applyDelta(this, target, 897719843);
				moveTo(pathTile, target.getRevisionAlt(-1393905332), -953628705);
			} else {
				moveTo(tile, floorSeed * -1258382095, 653866189);
			}

			// Blend values must be current before the draw calls below read focusEntity.
			advanceMovementTimed(221803413);
			drawFocus((byte) -64);
			applyTransform(922824441);
			drawLayers((short) 23654);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ve.d(" + ')');
		}
	}

	/**
	 * Copies the blend holders and the encoded timer fields from snapshot, so a blend continues
	 * where the snapshot's left off.
	 */
	public void restoreState(ModelLoader2 snapshot) {
		focusEntity.copyFrom(snapshot.focusEntity, (byte) 1);
		focusSnapshot.copyFrom(snapshot.focusSnapshot, (byte) 1);
		lastTile.copyFrom(snapshot.lastTile, (byte) 1);
		lastTime = 1L * snapshot.lastTime;
		moveSteps = snapshot.moveSteps * 1;
		pathTimer = snapshot.pathTimer * 1;
	}

	/**
	 * Sends up to three palettes and weights when the renderer is scaled. Alternate layers replace
	 * the focus entity's bone indices and weights when enabled, and an id of -1 sends a null
	 * palette.
	 */
	void drawLayersFlat() {
		if(renderer.isScaled()) {
			StaticHelpers texture1 = null;
			StaticHelpers texture2 = null;
			StaticHelpers texture3 = null;
			if(useAltLayers) {
				if(altLayerIds[0] > -1) {
					texture1 = getLayerTexture(altLayerIds[0], 1700856147);
				}

				if(altLayerIds[1] > -1) {
					texture2 = getLayerTexture(altLayerIds[1], 2123760205);
				}

				if(altLayerIds[2] > -1) {
					texture3 = getLayerTexture(altLayerIds[2], 1753128053);
				}

				renderer.transformMatrix(texture1, layerWeights[0], texture2, layerWeights[1], texture3, layerWeights[2]);
			} else {
				// A palette that fails to load is also sent as null.
				if(focusEntity.boneIndices[0] > -1) {
					texture1 = getLayerTexture(focusEntity.boneIndices[0], 251747510);
				}

				if(focusEntity.boneIndices[1] > -1) {
					texture2 = getLayerTexture(focusEntity.boneIndices[1], 987028353);
				}

				if(focusEntity.boneIndices[2] > -1) {
					texture3 = getLayerTexture(focusEntity.boneIndices[2], 1464921115);
				}

				renderer.transformMatrix(texture1, focusEntity.boneWeights[0], texture2, focusEntity.boneWeights[1], texture3, focusEntity.boneWeights[2]);
			}

		}
	}

	/**
	 * Returns the settings of the tile the camera or local player is on, or the empty settings.
	 */
	Model3 findTile(SceneManager sceneRoot, short initialRotation) {
		try {
			// The unused local has no effect on the result.
			Object ignored = null;
			int tileX = -1;
			int tileY = -1;
			// In ordinary states the tile comes from the first path point of client.sharedBuffer;
			// in the states these two tests detect, it comes from the script values below.
			if(!RenderUtil.isSpecialType(-1525874127 * client.gameState, (byte) 42) && !PingWorker.isTargetType(client.gameState * -1525874127, 340745071)) {
				if(client.sharedBuffer != null) {
					// Path coordinates shifted right 3 give the cell, so each cell covers 8 path
					// units.
					tileX = client.sharedBuffer.pathX[0] >> 3;
					tileY = client.sharedBuffer.pathY[0] >> 3;
				}

				// Missing or out-of-range positions fall back to the map centre. Example: width
				// 104 allows cells 0 to 12, and the centre is 104 shifted right 4, that is 6.
				if(tileX < 0 || tileX >= sceneRoot.getMapWidth((short) 9352) >> 3 || tileY < 0 || tileY >= sceneRoot.getMapHeight(1529318686) >> 3) {
					tileX = sceneRoot.getMapWidth((short) 16289) >> 4;
					tileY = sceneRoot.getMapHeight(1529318686) >> 4;
				}
			} else {
				// These script values are shifted right 12 and used without a range check.
				tileX = -1394444441 * ScriptOpcodes.keyWord >> 12;
				tileY = NodeHandler.sharedLimit * -915953587 >> 12;
			}

			// An empty cell returns the shared emptyTile, never null.
			Model3 tile = tiles[tileX][tileY];
			if(tile == null) {
				tile = emptyTile;
			}

			return tile;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ve.y(" + ')');
		}
	}

	/**
	 * Same as setupLightingB.
	 */
	public void setupLightingAlt() {
		renderer.setStrokeWidth((0.7F + ConfigDefinition.sharedCache.varps.getValue(-983516463) * 0.1F + client.lightSource.getLightValue((byte) 48)) * 1.1523438F);
		renderer.drawCurve(16777215, 0.69921875F, 1.2F, -200.0F, -240.0F, -200.0F);
		renderer.setPixel(13156520, -1, 0);
		renderer.setMatrixFrom(skybox);
	}

	/**
	 * Same as loadTexture, with the size check written as an early return.
	 */
	StaticHelpers fetchTexture(int archiveId) {
		StaticHelpers texture = (StaticHelpers)textureCache.findObject((long)archiveId);
		if(null != texture) {
			return texture;
		} else {
			Raster raster = RasterLoader.loadFirstSprite(parent, archiveId);
			if(null != raster) {
				// A wrong-sized raster returns null without caching, so it is reloaded on the next
				// call.
				if(raster.getWidth() != 256 || raster.getHeight() != 16) {
					return texture;
				}

				int[] pixels = raster.getPixels(false);
				texture = renderer.createPalette(pixels);
				if(null != texture) {
					textureCache.putPlain(texture, (long)archiveId);
				}
			}

			return texture;
		}
	}

	/**
	 * Unwrapped form of updateFromMap.
	 */
	public void syncToMap(SceneManager sceneRoot) {
		Model3 tile = findTile(sceneRoot, (short) 350);
		if(target != null) {
			pathTile.copyFrom(tile, (byte) 1);
			pathTile.applyDelta(this, target, 897719843);
			moveTo(pathTile, target.getRevisionAlt(-775660690), -90137141);
		} else {
			moveTo(tile, floorSeed * -1258382095, 250614755);
		}

		advanceMovementTimed(1338082938);
		drawFocus((byte) -71);
		applyTransform(657552102);
		drawLayers((short) 15160);
	}

	/**
	 * Wrapped form of drawLayersFlat.
	 */
	void drawLayers(short flags) {
		try {
			if(renderer.isScaled()) {
				StaticHelpers texture1 = null;
				StaticHelpers texture2 = null;
				StaticHelpers texture3 = null;
				if(useAltLayers) {
					if(altLayerIds[0] > -1) {
						texture1 = getLayerTexture(altLayerIds[0], 861501599);
					}

					if(altLayerIds[1] > -1) {
						texture2 = getLayerTexture(altLayerIds[1], 720153273);
					}

					if(altLayerIds[2] > -1) {
						texture3 = getLayerTexture(altLayerIds[2], 613711381);
					}

					renderer.transformMatrix(texture1, layerWeights[0], texture2, layerWeights[1], texture3, layerWeights[2]);
				} else {
					if(focusEntity.boneIndices[0] > -1) {
						texture1 = getLayerTexture(focusEntity.boneIndices[0], 1434719603);
					}

					if(focusEntity.boneIndices[1] > -1) {
						texture2 = getLayerTexture(focusEntity.boneIndices[1], 1994941533);
					}

					if(focusEntity.boneIndices[2] > -1) {
						texture3 = getLayerTexture(focusEntity.boneIndices[2], 68363526);
					}

					renderer.transformMatrix(texture1, focusEntity.boneWeights[0], texture2, focusEntity.boneWeights[1], texture3, focusEntity.boneWeights[2]);
				}

			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ve.m(" + ')');
		}
	}

	public Checker getLastTarget() {
		return target;
	}

	/**
	 * Same as findTile without wrapping.
	 */
	Model3 findVisibleTile(SceneManager sceneRoot) {
		Object ignored = null;
		int tileX = -1;
		int tileY = -1;
		if(!RenderUtil.isSpecialType(-1525874127 * client.gameState, (byte) -87) && !PingWorker.isTargetType(client.gameState * -1525874127, 1068869383)) {
			if(client.sharedBuffer != null) {
				tileX = client.sharedBuffer.pathX[0] >> 3;
				tileY = client.sharedBuffer.pathY[0] >> 3;
			}

			if(tileX < 0 || tileX >= sceneRoot.getMapWidth((short) 15241) >> 3 || tileY < 0 || tileY >= sceneRoot.getMapHeight(1529318686) >> 3) {
				tileX = sceneRoot.getMapWidth((short) 31692) >> 4;
				tileY = sceneRoot.getMapHeight(1529318686) >> 4;
			}
		} else {
			tileX = -1394444441 * ScriptOpcodes.keyWord >> 12;
			tileY = NodeHandler.sharedLimit * -915953587 >> 12;
		}

		Model3 tile = tiles[tileX][tileY];
		if(tile == null) {
			tile = emptyTile;
		}

		return tile;
	}

	/**
	 * Same as findTile without wrapping.
	 */
	Model3 findCurrentTile(SceneManager sceneRoot) {
		Object ignored = null;
		int tileX = -1;
		int tileY = -1;
		if(!RenderUtil.isSpecialType(-1525874127 * client.gameState, (byte) 22) && !PingWorker.isTargetType(client.gameState * -1525874127, 532765793)) {
			if(client.sharedBuffer != null) {
				tileX = client.sharedBuffer.pathX[0] >> 3;
				tileY = client.sharedBuffer.pathY[0] >> 3;
			}

			if(tileX < 0 || tileX >= sceneRoot.getMapWidth((short) 4948) >> 3 || tileY < 0 || tileY >= sceneRoot.getMapHeight(1529318686) >> 3) {
				tileX = sceneRoot.getMapWidth((short) 22737) >> 4;
				tileY = sceneRoot.getMapHeight(1529318686) >> 4;
			}
		} else {
			tileX = -1394444441 * ScriptOpcodes.keyWord >> 12;
			tileY = NodeHandler.sharedLimit * -915953587 >> 12;
		}

		Model3 tile = tiles[tileX][tileY];
		if(tile == null) {
			tile = emptyTile;
		}

		return tile;
	}

	/**
	 * Same as findTile without wrapping.
	 */
	Model3 findFocusTile(SceneManager sceneRoot) {
		Object ignored = null;
		int tileX = -1;
		int tileY = -1;
		if(!RenderUtil.isSpecialType(-1525874127 * client.gameState, (byte) 18) && !PingWorker.isTargetType(client.gameState * -1525874127, 1939909247)) {
			if(client.sharedBuffer != null) {
				tileX = client.sharedBuffer.pathX[0] >> 3;
				tileY = client.sharedBuffer.pathY[0] >> 3;
			}

			if(tileX < 0 || tileX >= sceneRoot.getMapWidth((short) 20689) >> 3 || tileY < 0 || tileY >= sceneRoot.getMapHeight(1529318686) >> 3) {
				tileX = sceneRoot.getMapWidth((short) 18906) >> 4;
				tileY = sceneRoot.getMapHeight(1529318686) >> 4;
			}
		} else {
			tileX = -1394444441 * ScriptOpcodes.keyWord >> 12;
			tileY = NodeHandler.sharedLimit * -915953587 >> 12;
		}

		Model3 tile = tiles[tileX][tileY];
		if(tile == null) {
			tile = emptyTile;
		}

		return tile;
	}

	/**
	 * Same as drawLayersFlat.
	 */
	void drawLayersAlt() {
		if(renderer.isScaled()) {
			StaticHelpers texture1 = null;
			StaticHelpers texture2 = null;
			StaticHelpers texture3 = null;
			if(useAltLayers) {
				if(altLayerIds[0] > -1) {
					texture1 = getLayerTexture(altLayerIds[0], 204284381);
				}

				if(altLayerIds[1] > -1) {
					texture2 = getLayerTexture(altLayerIds[1], 738403379);
				}

				if(altLayerIds[2] > -1) {
					texture3 = getLayerTexture(altLayerIds[2], 848698050);
				}

				renderer.transformMatrix(texture1, layerWeights[0], texture2, layerWeights[1], texture3, layerWeights[2]);
			} else {
				if(focusEntity.boneIndices[0] > -1) {
					texture1 = getLayerTexture(focusEntity.boneIndices[0], 87054484);
				}

				if(focusEntity.boneIndices[1] > -1) {
					texture2 = getLayerTexture(focusEntity.boneIndices[1], 992161459);
				}

				if(focusEntity.boneIndices[2] > -1) {
					texture3 = getLayerTexture(focusEntity.boneIndices[2], 218919223);
				}

				renderer.transformMatrix(texture1, focusEntity.boneWeights[0], texture2, focusEntity.boneWeights[1], texture3, focusEntity.boneWeights[2]);
			}

		}
	}

	/**
	 * Sends focusEntity's Z, X and Y rotations in that order.
	 */
	void drawFocusFlat() {
		renderer.setTranslationScaled(focusEntity.rotationZ, focusEntity.rotationX, focusEntity.rotationY, (byte) -62);
	}

	/**
	 * Wrapped form of setupLightingB.
	 */
	public void initLighting(byte flags) {
		try {
			renderer.setStrokeWidth((0.7F + ConfigDefinition.sharedCache.varps.getValue(-837873854) * 0.1F + client.lightSource.getLightValue((byte) 75)) * 1.1523438F);
			renderer.drawCurve(16777215, 0.69921875F, 1.2F, -200.0F, -240.0F, -200.0F);
			renderer.setPixel(13156520, -1, 0);
			renderer.setMatrixFrom(skybox);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ve.s(" + ')');
		}
	}

	/**
	 * Wrapped form of drawFocusFlat.
	 */
	void drawFocus(byte flags) {
		try {
			renderer.setTranslationScaled(focusEntity.rotationZ, focusEntity.rotationX, focusEntity.rotationY, (byte) -124);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ve.k(" + ')');
		}
	}

	/**
	 * Advance interpolation between old and new focus settings.
	 */
	void advanceMovement() {
		// A negative decoded pathTimer means no blend is running, so nothing changes.
		if(116740991 * pathTimer >= 0) {
			long now = MonotonicClock.currentTime(-1184505484);
			// Elapsed clock time since the last step is subtracted from the encoded timer, so
			// delayFrames counts in the clock's units.
			pathTimer = (int)(pathTimer - (now - -6054482488312681169L * lastTime) * 334392447L);
			// Progress is (moveSteps - pathTimer) / moveSteps. Example: 100 steps with 25 left
			// gives 0.75.
			if(pathTimer * 116740991 > 0) {
				// Interpolates from focusSnapshot towards lastTile by that fraction, writing into
				// focusEntity.
				focusEntity.interpolate(renderer, focusSnapshot, lastTile, (float)(-2072038411 * moveSteps - 116740991 * pathTimer) / (-2072038411 * moveSteps), -834062224);
			} else {
				// When time runs out, the destination is copied exactly, so rounding in the last
				// partial step does not remain.
				focusEntity.copyFrom(lastTile, (byte) 1);
				if(null != focusEntity.effect) {
					focusEntity.effect.reset((byte) 79);
				}

				// Resets the timer to moveTo's encoding of -1, so later calls skip until a new
				// blend starts.
				pathTimer = -334392447;
			}

			// The step time is recorded even on the final step.
			lastTime = now * 1509539601461000655L;
		}
	}

	/**
	 * Duplicate of advanceMovement.
	 */
	void advanceMovementPlain() {
		if(116740991 * pathTimer >= 0) {
			long now = MonotonicClock.currentTime(933170443);
			pathTimer = (int)(pathTimer - (now - -6054482488312681169L * lastTime) * 334392447L);
			if(pathTimer * 116740991 > 0) {
				focusEntity.interpolate(renderer, focusSnapshot, lastTile, (float)(-2072038411 * moveSteps - 116740991 * pathTimer) / (-2072038411 * moveSteps), -834062224);
			} else {
				focusEntity.copyFrom(lastTile, (byte) 1);
				if(null != focusEntity.effect) {
					focusEntity.effect.reset((byte) 93);
				}

				pathTimer = -334392447;
			}

			lastTime = now * 1509539601461000655L;
		}
	}

	/**
	 * Same as setupLightingB.
	 */
	public void setupLighting() {
		renderer.setStrokeWidth((0.7F + ConfigDefinition.sharedCache.varps.getValue(-1711494614) * 0.1F + client.lightSource.getLightValue((byte) 104)) * 1.1523438F);
		renderer.drawCurve(16777215, 0.69921875F, 1.2F, -200.0F, -240.0F, -200.0F);
		renderer.setPixel(13156520, -1, 0);
		renderer.setMatrixFrom(skybox);
	}

	/**
	 * Wrapped form of advanceMovement, used by the update paths.
	 */
	void advanceMovementTimed(int flags) {
		try {
			if(116740991 * pathTimer >= 0) {
				long now = MonotonicClock.currentTime(-639947600);
				pathTimer = (int)(pathTimer - (now - -6054482488312681169L * lastTime) * 334392447L);
				if(pathTimer * 116740991 > 0) {
					focusEntity.interpolate(renderer, focusSnapshot, lastTile, (float)(-2072038411 * moveSteps - 116740991 * pathTimer) / (-2072038411 * moveSteps), -834062224);
				} else {
					focusEntity.copyFrom(lastTile, (byte) 1);
					if(null != focusEntity.effect) {
						focusEntity.effect.reset((byte) 61);
					}

					pathTimer = -334392447;
				}

				lastTime = now * 1509539601461000655L;
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ve.b(" + ')');
		}
	}

	/**
	 * Replaces every cell with emptyTile, clearing all placed settings.
	 */
	public void wipeTiles() {
		for(int x = 0; x < tiles.length; ++x) {
			for(int y = 0; y < tiles[x].length; ++y) {
				tiles[x][y] = emptyTile;
			}
		}
	}

	/**
	 * Returns the sprite node for four ids from spriteCache, building it through
	 * SceneRenderer4.cameraState on a miss.
	 */
	RenderNode getSprite(int index, int groupId, int fileId, int clip, byte flags) {
		try {
			// Packs the low 16 bits of groupId, fileId, clip and index into one long, so ids that
			// differ only above bit 15 share a key. Example: 1, 2, 0, 3 gives 0x0001000200000003.
			long key = (groupId & 0xffffL) << 48 | (fileId & 0xffffL) << 32 | (clip & 0xffffL) << 16 | index & 0xffffL;
			RenderNode node = (RenderNode)spriteCache.findObject(key);
			if(node == null) {
				// The built node is cached even if it is null.
				node = SceneRenderer4.cameraState.buildRecordsSafe(index, groupId, fileId, clip, Mode.sharedState, (byte) -20);
				spriteCache.putPlain(node, key);
			}

			return node;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ve.l(" + ')');
		}
	}

	/**
	 * Unwrapped form of applyTransform.
	 */
	void applyTransformDirect() {
		if(renderer.isActive()) {
			if(useTargetTransform) {
				renderer.drawTriangle(targetX, targetY, targetScaleZ, targetPitch, targetYaw);
			} else {
				renderer.drawTriangle(focusEntity.alpha, focusEntity.glow, focusEntity.brightness, focusEntity.shade, focusEntity.opacity);
			}

		}
	}

	/**
	 * Sends the blended lighting: stroke width from focusEntity.sizeX, colour and two intensities,
	 * and the light offset from cameraOffset.
	 */
	void drawFocusEntity(byte flags) {
		try {
			// Same stroke-width formula as drawSpriteC, with sizeX as the multiplier.
			renderer.setStrokeWidth((0.7F + ConfigDefinition.sharedCache.varps.getValue(-1439779833) * 0.1F + client.lightSource.getLightValue((byte) 84)) * focusEntity.sizeX);
			// Offsets are truncated to int and then multiplied by 4.
			renderer.drawCurve(-1268363967 * focusEntity.colour, focusEntity.sizeY, focusEntity.sizeZ, (int)cameraOffset.vx << 2, (int)cameraOffset.vy << 2, (int)cameraOffset.vz << 2);
			renderer.setMatrixFrom(focusEntity.texture);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ve.g(" + ')');
		}
	}

	/**
	 * Wrapped form of wipeTiles.
	 */
	public void clearTileGrid(byte seedMode) {
		try {
			for(int x = 0; x < tiles.length; ++x) {
				for(int y = 0; y < tiles[x].length; ++y) {
					tiles[x][y] = emptyTile;
				}
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ve.j(" + ')');
		}
	}

	/**
	 * Only sets the flag; moveTo uses it up.
	 */
	public void markReset(int frames) {
		try {
			pendingReset = true;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ve.t(" + ')');
		}
	}

	/**
	 * Unwrapped form of markReset.
	 */
	public void requestReset() {
		pendingReset = true;
	}

	public Model3 getFocusEntity() {
		return focusEntity;
	}

	/**
	 * Wrapped form of fetchTexture, used by the layer-drawing methods.
	 */
	StaticHelpers getLayerTexture(int textureId, int flags) {
		try {
			StaticHelpers texture = (StaticHelpers)textureCache.findObject((long)textureId);
			if(null != texture) {
				return texture;
			} else {
				Raster raster = RasterLoader.loadFirstSprite(parent, textureId);
				if(null != raster) {
					// Wrong-sized rasters give null without caching.
					if(raster.getWidth() != 256 || raster.getHeight() != 16) {
						return texture;
					}

					int[] pixels = raster.getPixels(false);
					texture = renderer.createPalette(pixels);
					if(null != texture) {
						textureCache.putPlain(texture, (long)textureId);
					}
				}

				return texture;
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ve.v(" + ')');
		}
	}

	/**
	 * Wrapped form of restoreState.
	 */
	public void copyFromChecked(ModelLoader2 source, int flags) {
		try {
			focusEntity.copyFrom(source.focusEntity, (byte) 1);
			focusSnapshot.copyFrom(source.focusSnapshot, (byte) 1);
			lastTile.copyFrom(source.lastTile, (byte) 1);
			// Encoded fields are copied as they are, since both instances use the same constants.
			lastTime = 1L * source.lastTime;
			moveSteps = source.moveSteps * 1;
			pathTimer = source.pathTimer * 1;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ve.e(" + ')');
		}
	}

	/**
	 * Wrapped form of flushCaches.
	 */
	public void flushAllCaches(short flags) {
		try {
			modelCache.clear(-1395084115);
			spriteCache.clear(-1395084115);
			textureCache.clear(-1395084115);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ve.u(" + ')');
		}
	}

	/**
	 * Same as drawFocusFlat.
	 */
	void drawFocusAlt() {
		renderer.setTranslationScaled(focusEntity.rotationZ, focusEntity.rotationX, focusEntity.rotationY, (byte) -35);
	}

	/**
	 * Same as wipeTiles.
	 */
	public void emptyTiles() {
		for(int x = 0; x < tiles.length; ++x) {
			for(int y = 0; y < tiles[x].length; ++y) {
				tiles[x][y] = emptyTile;
			}
		}
	}

	/**
	 * Same as wipeTiles.
	 */
	public void blankTiles() {
		for(int x = 0; x < tiles.length; ++x) {
			for(int y = 0; y < tiles[x].length; ++y) {
				tiles[x][y] = emptyTile;
			}
		}
	}

	/**
	 * Same as wipeTiles.
	 */
	public void resetTiles() {
		for(int x = 0; x < tiles.length; ++x) {
			for(int y = 0; y < tiles[x].length; ++y) {
				tiles[x][y] = emptyTile;
			}
		}
	}

	/**
	 * Unwrapped form of getSprite, with the same key packing.
	 */
	RenderNode loadSprite(int index, int groupId, int fileId, int clip) {
		long key = (groupId & 0xffffL) << 48 | (fileId & 0xffffL) << 32 | (clip & 0xffffL) << 16 | index & 0xffffL;
		RenderNode node = (RenderNode)spriteCache.findObject(key);
		if(node == null) {
			node = SceneRenderer4.cameraState.buildRecordsSafe(index, groupId, fileId, clip, Mode.sharedState, (byte) 67);
			spriteCache.putPlain(node, key);
		}

		return node;
	}

	/**
	 * Unwrapped form of resetLayers.
	 */
	void clearLayers() {
		useAltLayers = false;
		altLayerIds[0] = altLayerIds[1] = altLayerIds[2] = -1;
		layerWeights[0] = layerWeights[1] = layerWeights[2] = 0.0F;
	}

	/**
	 * Same as loadSprite.
	 */
	RenderNode fetchSprite(int index, int groupId, int fileId, int clip) {
		long key = (groupId & 0xffffL) << 48 | (fileId & 0xffffL) << 32 | (clip & 0xffffL) << 16 | index & 0xffffL;
		RenderNode node = (RenderNode)spriteCache.findObject(key);
		if(node == null) {
			node = SceneRenderer4.cameraState.buildRecordsSafe(index, groupId, fileId, clip, Mode.sharedState, (byte) 18);
			spriteCache.putPlain(node, key);
		}

		return node;
	}

	/**
	 * Same as drawFocusFlat.
	 */
	void drawFocusPlain() {
		renderer.setTranslationScaled(focusEntity.rotationZ, focusEntity.rotationX, focusEntity.rotationY, (byte) -35);
	}

	/**
	 * Same as fetchTexture.
	 */
	StaticHelpers lookupTexture(int archiveId) {
		StaticHelpers texture = (StaticHelpers)textureCache.findObject((long)archiveId);
		if(null != texture) {
			return texture;
		} else {
			Raster raster = RasterLoader.loadFirstSprite(parent, archiveId);
			if(null != raster) {
				if(raster.getWidth() != 256 || raster.getHeight() != 16) {
					return texture;
				}

				int[] pixels = raster.getPixels(false);
				texture = renderer.createPalette(pixels);
				if(null != texture) {
					textureCache.putPlain(texture, (long)archiveId);
				}
			}

			return texture;
		}
	}

	/**
	 * Unwrapped form of resetTransform.
	 */
	void resetTransformAlt() {
		useTargetTransform = false;
		targetX = 1.0F;
		targetY = 0.0F;
		targetScaleZ = 1.0F;
		targetPitch = 0.0F;
		targetYaw = 1.0F;
	}

	/**
	 * Same as resetTransformAlt.
	 */
	void resetTransformPlain() {
		useTargetTransform = false;
		targetX = 1.0F;
		targetY = 0.0F;
		targetScaleZ = 1.0F;
		targetPitch = 0.0F;
		targetYaw = 1.0F;
	}

	/**
	 * Same as flushCaches.
	 */
	public void purgeCaches() {
		modelCache.clear(-1395084115);
		spriteCache.clear(-1395084115);
		textureCache.clear(-1395084115);
	}

	/**
	 * Same as flushCaches.
	 */
	public void clearCaches() {
		modelCache.clear(-1395084115);
		spriteCache.clear(-1395084115);
		textureCache.clear(-1395084115);
	}

	/**
	 * Same as drawSpriteC, with the second and third floats named offset and alpha.
	 */
	public void drawSprite(float width, float offset, float alpha, int color, int offsetX, int offsetY, int offsetZ, int archiveId) {
		renderer.setStrokeWidth((0.7F + ConfigDefinition.sharedCache.varps.getValue(-1900903974) * 0.1F + client.lightSource.getLightValue((byte) 34)) * width);
		renderer.drawCurve(color, offset, alpha, offsetX << 2, offsetY << 2, offsetZ << 2);
		renderer.setMatrixFrom(this.getModel(archiveId, (byte) 16));
	}

	/**
	 * Unwrapped form of applyFog.
	 */
	public void updateCameraView() {
		int fogDepth = (focusEntity.frame * -1539389361 + 256 << 2) + 0;
		renderer.setPixel(focusEntity.seed * -2025498493, ConfigDefinition.sharedCache.varbits.getValue(-1627148943) == 1 ? fogDepth : -1, 0);
	}

	/**
	 * Same as restoreState.
	 */
	public void copyStateAlt(ModelLoader2 source) {
		focusEntity.copyFrom(source.focusEntity, (byte) 1);
		focusSnapshot.copyFrom(source.focusSnapshot, (byte) 1);
		lastTile.copyFrom(source.lastTile, (byte) 1);
		lastTime = 1L * source.lastTime;
		moveSteps = source.moveSteps * 1;
		pathTimer = source.pathTimer * 1;
	}

	/** Per-tick step (ComponentCanvas update loop): blend towards the scene's tile, then light and fog. */
	public void update(SceneManager sceneRoot, int flags) {
		updateAndDrawFocus(sceneRoot, flags);
	}

	/** Render-path step (ModeType, after the sky pass): blend, then rotation, transform and palettes. */
	public void render(SceneManager sceneRoot, int flags) {
		updateFromMap(sceneRoot, flags);
	}

	/** Once a scene is built and centred: puts the current target over the new scene's tile at once. */
	public void attach(SceneManager sceneRoot, int flags) {
		setTarget(sceneRoot, target, 0, (byte) 0);
	}

	/** Advances a running blend without choosing a new tile. */
	public void update(int flags) {
		advanceMovementTimed(flags);
	}

	/** Keeps the flags the scene settings computed, as the other setRenderFlags holders do. */
	int renderFlags;

	/**
	 * The check byte plays no part; only the flags are kept.
	 */
	public void setRenderFlags(int flags, byte check) {
		renderFlags = flags;
	}

	/**
	 * Wrapped form of storeTile.
	 */
	public void placeTileAlt(int x, int y, Model3 pose, int flags) {
		try {
			tiles[x][y] = pose;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ve.h(" + ')');
		}
	}

	/**
	 * Unwrapped form of getModel.
	 */
	StackUtils fetchModel(int modelId) {
		StackUtils model = (StackUtils)modelCache.findObject((long)modelId);
		if(model != null) {
			return model;
		} else {
			model = renderer.getVertexB(modelId);
			modelCache.putPlain(model, (long)modelId);
			return model;
		}
	}

	/**
	 * Same as fetchModel.
	 */
	StackUtils loadModel(int modelId) {
		StackUtils model = (StackUtils)modelCache.findObject((long)modelId);
		if(model != null) {
			return model;
		} else {
			model = renderer.getVertexB(modelId);
			modelCache.putPlain(model, (long)modelId);
			return model;
		}
	}

	/**
	 * Moves the object-stack counter opposite to pushSelectedName's push, dropping one object
	 * entry.
	 */
	static final void adjustStackPointer(ScriptState scriptState, int unused) {
		try {
			scriptState.counter -= 673486479;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ve.ab(" + ')');
		}
	}

	/**
	 * Replaces a component id on the int stack with that component's decoded modelKey.
	 */
	static final void stackLoadField(ScriptState script, byte unused) {
		try {
			// The pop reads the id at the new decoded pointer.
			ClientState state = ComponentLookup.lookup(script.intStack[(script.stackPointer -= -244478321) * -1658466193], -1941373089);
			// The push writes one slot below the new pointer, which is the slot the id was just
			// popped from.
			script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = 556371095 * state.modelKey;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ve.sh(" + ')');
		}
	}

	/**
	 * Pops an index and pushes the decoded worldFlags of friends[index]. It pushes 0 unless the
	 * decoded entryListState is 2 and the index is below the decoded friend count.
	 */
	static final void stackLoadClientValue(ScriptState script, int unused) {
		try {
			int index = script.intStack[(script.stackPointer -= -244478321) * -1658466193];
			// Only the upper bound is checked; the index must not be negative.
			if(2 == -215015291 * client.entryListState && index < client.friendCount * 961736107) {
				script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = -216712787 * client.friends[index].worldFlags;
			} else {
				script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = 0;
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ve.xf(" + ')');
		}
	}

	/**
	 * Pushes the selected name, or an empty string when there is no shared buffer or no name.
	 */
	static final void pushSelectedName(ScriptState script, byte unused) {
		try {
			String name;
			if(client.sharedBuffer != null && null != client.sharedBuffer.name) {
				name = client.sharedBuffer.selectName(false, 693916502);
			} else {
				name = "";
			}

			// Object pushes move counter and write one slot below its new decoded value.
			script.objectLocals[(script.counter += 673486479) * 1858979951 - 1] = name;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ve.afk(" + ')');
		}
	}

	/**
	 * Pushes 1 when the script's NPC resolves to a definition and 0 otherwise; the definition must
	 * be an NpcEntity.
	 */
	static final void pushHasChat(ScriptState script, byte unused) {
		try {
			ObjectDefinition3 definition = ((NpcEntity)script.menuState).definition;
			if(definition.multiChildIds != null) {
				// Only definitions with multiChildIds are resolved, and the result may be null.
				definition = definition.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, -81020498);
			}

			// A definition without multiChildIds is never null here, so it always pushes 1.
			script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = null != definition ? 1 : 0;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ve.avs(" + ')');
		}
	}
}
