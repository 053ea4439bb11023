/*
 * Keeps built models in a shared LruCache keyed by model id and hands out transformed copies of
 * them. On a miss, getModelShaded and getModelWithEffects load the mesh from ModelArchives.models,
 * build it through the caller's Canvas2 with the current cacheVersion, and store it; they then
 * rotate and translate a copy. The version setters and clear methods call the cache's clear, and
 * the reset, sweep, scale and tint methods pass their values to its expire calls. The class also
 * carries per-instance frame fields and a few script handlers, each wrapping runtime failures with
 * a location tag through ErrorWrapper.
 */
package unnamed;

public class ModelCache {
    public int frameIndex;

    public int rotation;

    public int flags;

    public int width;

    public int padX;

    public int padY;

    int height;

    int depth;

    int offsetX;

    int offsetY;

    int flashRate;

    static int cacheVersion;

    /**
     * The shared instance that the terrain loaders and overlays are built with; LoadingManager
     * creates it in the createDefinitions stage.
     */
    static ModelCache shared;

    /**
     * Shared by every static method here; it is created with 4 in the static block, so it exists
     * before any lookup runs.
     */
    static LruCache modelCache;

    static {
        modelCache = new LruCache(4);
    }

    /**
     * Indexes ClientWorker.cache by the high 16 bits of componentId, e.g. 327683 >> 16 = 5; a
     * negative or too large index throws ArrayIndexOutOfBoundsException, which is wrapped.
     */
    public static ItemContainer getFrame(int componentId, int dummy) {
        try {
            return ClientWorker.cache[componentId >> 16];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "at.a(" + ')');
        }
    }

    /**
     * Clearing straight after the new version is stored keeps models built under the old version
     * from being returned; applyVersionV and applyVersionL do exactly the same.
     */
    static void setCacheVersionAndClear(int version) {
        cacheVersion = -1581524479 * version;
        modelCache.clear(-1395084115);
    }

    static void clearModelCache() {
        modelCache.clear(-1395084115);
    }

    static void setModelScale(int amount) {
        modelCache.expireNodes(amount, (short)9282);
    }

    static void setModelTint(int amount) {
        modelCache.expireNodes(amount, (short)-2172);
    }

    static void resetModelCache() {
        modelCache.expireAll(-1607571561);
    }

    static void sweepModelCache() {
        modelCache.expireAll(-1804155351);
    }

    ModelCache() {
        try {
            this.rotation = -1782920413;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "at.<init>(" + ')');
        }
    }

    static void applyVersionV(int version) {
        cacheVersion = -1581524479 * version;
        modelCache.clear(-1395084115);
    }

    static void applyVersionL(int version) {
        cacheVersion = -1581524479 * version;
        modelCache.clear(-1395084115);
    }

    static void clear(int unused) {
        modelCache.clear(-1395084115);
    }

    /**
     * When there is no cached model and no mesh data, null is returned and nothing is cached, so
     * the next call tries the load again; meshes with modelVersion below 13 are shifted left by 2
     * before building.
     */
    public static Model getModelShaded(Canvas2 loader, int rotationX, int rotationY, int rotationZ, int offsetY, int modelId) {
        long key = (long) modelId;
        Model cached = (Model) modelCache.get(key);
        int shading = 2055;
        if (null == cached) {
            MeshBuilder data = MeshBuilder.load(ModelArchives.models, modelId, 0);
            if (data == null) {
                return null;
            } else {
                if (data.modelVersion < 13) {
                    data.shiftLeft(2);
                }

                // The stored version is read back here through a second multiplier; shading 2055
                // and the values 64 and 768 are the same for every model this cache builds.
                cached = loader.createModel(data, shading, cacheVersion * -337107455, 64, 768);
                modelCache.put(cached, key);
            }
        }

        // The rotations and the translation are applied to this copy, so the cached model keeps
        // its untransformed form for later callers; each step is skipped when its amount is zero.
        Model model = cached.copy((byte)6, shading, true);
        if (0 != rotationX) {
            model.rotateX(rotationX);
        }

        if (0 != rotationY) {
            model.rotateY(rotationY);
        }

        if (0 != rotationZ) {
            model.rotateZ(rotationZ);
        }

        if (offsetY != 0) {
            model.translate(0, offsetY, 0);
        }

        return model;
    }

    /**
     * Same steps as getModelShaded with the same cache and keys, so either method can return a
     * model that the other one built.
     */
    public static Model getModelWithEffects(Canvas2 loader, int rotationX, int rotationY, int rotationZ, int offsetY, int modelId) {
        long key = (long) modelId;
        Model cached = (Model) modelCache.get(key);
        int shading = 2055;
        if (null == cached) {
            MeshBuilder data = MeshBuilder.load(ModelArchives.models, modelId, 0);
            if (data == null) {
                return null;
            } else {
                if (data.modelVersion < 13) {
                    data.shiftLeft(2);
                }

                cached = loader.createModel(data, shading, cacheVersion * -337107455, 64, 768);
                modelCache.put(cached, key);
            }
        }

        Model model = cached.copy((byte)6, shading, true);
        if (0 != rotationX) {
            model.rotateX(rotationX);
        }

        if (0 != rotationY) {
            model.rotateY(rotationY);
        }

        if (0 != rotationZ) {
            model.rotateZ(rotationZ);
        }

        if (offsetY != 0) {
            model.translate(0, offsetY, 0);
        }

        return model;
    }

    static final void clearPlayerRefs(ScriptState state, int dummy) {
        try {
            client.focusedEntity = null;
            client.focusedParent = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "at.aso(" + ')');
        }
    }

    /**
     * Looks up the component from an int read off intStack, then writes its modelId into intStack
     * when its modelType equals 1, and -1 otherwise.
     */
    static final void execSwitchOp(ScriptState state, int dummy) {
        try {
            ClientState entity = ComponentLookup.lookup(state.intStack[(state.stackPointer -= -244478321) * -1658466193], -957938575);
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 1 == entity.modelType * -1058525189 ? 2012772731 * entity.modelId : -1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "at.sw(" + ')');
        }
    }

    static final void pushAngleOp(ScriptState state, byte dummy) {
        try {
            // Both kinds must match or a RuntimeException is thrown, which the catch below wraps
            // like any other failure.
            if (PlayerState.sharedContext.getControllerKindCopy((short)255) != SpawnMode.ALTERNATE || PlayerState.sharedContext.getProjectionKindCopy((byte) -94) != FlagEnum.TYPE_ONE) {
                throw new RuntimeException();
            }

            SceneEntity controller = (SceneEntity)PlayerState.sharedContext.getControllerAlt(-1106347597);
            Vector3 target = controller.getPosition((short) -16211);
            Entity3D projection = (Entity3D)PlayerState.sharedContext.getProjection(-2028277357);
            Vector3 position = projection.getPosition(617579773);
            // obtainCopy leaves target unchanged while delta becomes target minus position; only
            // its x and z parts feed the angle.
            Vector3 delta = Vector3.obtainCopy(target);
            delta.subtract(position);
            // Following the scaling on the store below, an angle of pi/2 gives 4096, while -pi/2
            // gives -4096, which & 16383 maps to 12288.
            float angle = PingWorker.angle(delta.vx, delta.vz, (byte) -23);
            // Radians scaled to a 16384-step full circle.
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = (int)(2607.5945876176133D * (double)angle) & 16383;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "at.alu(" + ')');
        }
    }

    // How a component's model is built from these keys is not in this tree.
    CacheEntry2 load(int id, int group, int variant, int tint, LoadFlags ref, byte check) {
        throw new IllegalStateException("ModelCache.load: not in this tree");
    }
}
