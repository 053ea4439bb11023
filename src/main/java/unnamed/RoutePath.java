/*
 * Reads a route of points from a packet buffer, loads a model for the route's file id, and turns
 * the points into a list of terrain tiles that can be added to or removed from a world as scenery.
 * buildSteps produces routeSteps by walking between consecutive points. The place, refresh and add
 * methods build the steps, add each tile to the world, then set loaded. The spawn, respawn and
 * addEffects passes remove each built tile's scenery through an EffectFilter. The class also holds
 * the shared loadKey used when building models, plus three static script helpers.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;

public class RoutePath {

    /**
     * Set by the constructor and the load methods from loadModelData, so it is null when the store
     * has no mesh for fileId; reset, clear, unload, release and dispose also null it.
     */
    public Model model;
    final int fileId;
    final int pointCount;
    final int[] xCoords;
    final int[] yCoords;

    /**
     * Becomes true only after a place, refresh or add pass has added the built steps to a world;
     * the removal passes leave it unchanged.
     */
    boolean loaded;
    /**
     * Shared by every instance; written by setLoadKey and updateLoadKey and read each time a model
     * is built.
     */
    static int loadKey = 0;
    /**
     * Null until the first build, which the removal passes check for; each buildSteps call
     * replaces it with a new list.
     */
    LinkedList routeSteps;

    static CacheIndexFile sharedHolder;

    /**
     * Does nothing when world is null or no steps have been built; otherwise each step's scenery
     * is removed at its plane and minX/minY.
     */
    public void spawnEffects(World world) {
        if (world != null && null != this.routeSteps) {
            Iterator iterator = this.routeSteps.iterator();

            while (iterator.hasNext()) {
                TerrainTile terrainTile = (TerrainTile) iterator.next();
                world.removeScenery(terrainTile.plane, terrainTile.minX, terrainTile.minY, new EffectFilter(terrainTile), (byte) -26);
            }
        }
    }

    /**
     * The first point only seeds the walk and is never added; each step after it that lands inside
     * the world grid becomes one TerrainTile. A route with one point gives an empty list, and a
     * point equal to the one before it adds nothing. mode is not read.
     */
    void buildSteps(World world, byte mode) {
        try {
            routeSteps = new LinkedList<>();
            CollisionMap collisionMap = client.worldView.getCollisionGrid(2054484688);
            Tile baseTile = client.worldView.getOrigin(1884271972);

            // xCoords[0] throws for an empty route; the callers only build when pointCount is
            // positive.
            Tile prevTile = new Tile(-627155893 * SpriteLoader.nextHandle, xCoords[0], yCoords[0]);
            for (int pointIndex = 1; pointIndex < -516587477 * pointCount; pointIndex++) {
                Tile curTile = new Tile(-627155893 * SpriteLoader.nextHandle, xCoords[pointIndex], yCoords[pointIndex]);

                // Walk one tile at a time from the previous point to the current one
                while (curTile.x * 1173341559 != prevTile.x * 1173341559 || -2081556113 * curTile.y != prevTile.y * -2081556113) {
                    // x and y are adjusted independently, so an equal distance on both axes moves
                    // diagonally at every step, and the longer axis keeps moving after the shorter
                    // one has matched.
                    if (1173341559 * prevTile.x < curTile.x * 1173341559) {
                        prevTile.x += 42055;
                    } else if (prevTile.x * 1173341559 > curTile.x * 1173341559) {
                        prevTile.x -= 42055;
                    }

                    if (-2081556113 * prevTile.y < -2081556113 * curTile.y) {
                        prevTile.y -= -(-1330281073);
                    } else if (prevTile.y * -2081556113 > -2081556113 * curTile.y) {
                        prevTile.y -= -1330281073;
                    }

                    // The flag value starts from the same handle used as the tile's plane and is
                    // raised by one when the collision map reports the cell walkable.
                    int stepFlags = -627155893 * SpriteLoader.nextHandle;
                    int localX = 1173341559 * prevTile.x - 1173341559 * baseTile.x;
                    int localY = prevTile.y * -2081556113 - -2081556113 * baseTile.y;

                    // localX is bounded by tilesZ and localY by tilesX; steps outside are dropped
                    // from the list but the walk still passes through them.
                    if (localX >= 0 && localX < 587140359 * world.tilesZ && localY >= 0 && localY < -2136598347 * world.tilesX) {
                        // Puts the coordinate half of 512 into its cell: localX 3 gives (3 << 9) +
                        // 256 = 1792.
                        int tileX = 256 + (localX << 9);
                        int tileY = (localY << 9) + 256;
                        if (collisionMap.isWalkableChecked(localX, localY, (byte) 96)) {
                            stepFlags++;
                        }

                        // The height is sampled at the same in-cell point that the tile is placed
                        // at.
                        TerrainTile terrainTile = new TerrainTile(world, this, -627155893 * SpriteLoader.nextHandle, stepFlags, tileX, World.sampleHeight(tileX, tileY, -627155893 * SpriteLoader.nextHandle, (byte) -71), tileY);
                        routeSteps.add(terrainTile);
                    }
                }

                // The current point's Tile object becomes the cursor that is moved in place during
                // the next segment.
                prevTile = curTile;
            }
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrap(runtimeException, "ra.i(" + ')');
        }
    }

    /**
     * The same removal pass as spawnEffects; only the last argument to removeScenery differs.
     */
    public void respawnEffects(World world) {
        if (world != null && null != this.routeSteps) {
            Iterator iterator = this.routeSteps.iterator();

            while (iterator.hasNext()) {
                TerrainTile terrainTile = (TerrainTile) iterator.next();
                world.removeScenery(terrainTile.plane, terrainTile.minX, terrainTile.minY, new EffectFilter(terrainTile), (byte) 47);
            }
        }
    }

    /**
     * The byte argument is not read.
     */
    public boolean isLoaded(byte dummy) {
        try {
            return this.loaded;
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrap(runtimeException, "ra.u(" + ')');
        }
    }

    /**
     * reset, clear, unload, release and dispose all drop the model and the loaded flag but keep
     * routeSteps, so a later removal pass still reaches the old tiles.
     */
    public void reset() {
        this.loaded = false;
        this.model = null;
    }

    public void clear(int dummy) {
        try {
            this.loaded = false;
            this.model = null;
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrap(runtimeException, "ra.e(" + ')');
        }
    }

    /**
     * A removal pass like spawnEffects, except that runtime failures are wrapped.
     */
    public void addEffects(World world, int dummy) {
        try {
            if (world != null && null != this.routeSteps) {
                Iterator iterator = this.routeSteps.iterator();

                while(iterator.hasNext()) {
                    TerrainTile terrainTile = (TerrainTile)iterator.next();
                    world.removeScenery(terrainTile.plane, terrainTile.minX, terrainTile.minY, new EffectFilter(terrainTile), (byte) 96);
                }
            }

        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrap(runtimeException, "ra.a(" + ')');
        }
    }

    /**
     * The previous model is dropped either way; false means the store had no mesh for fileId.
     */
    public boolean loadModel(Canvas2 canvas, short dummy) {
        try {
            this.model = loadModelData(canvas, 1338912301);
            return null != this.model;
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrap(runtimeException, "ra.w(" + ')');
        }
    }

    /**
     * Runs the same steps as loadModelData without the error wrapping. Meshes whose version is
     * below 13 get shiftLeft(2) before conversion, and newer ones go through unchanged.
     */
    Model buildModelData(Canvas2 canvas) {
        MeshBuilder meshBuilder = MeshBuilder.loadFromStore(ModelArchives.models, fileId * 1163746599, 0);
        if (meshBuilder == null) {
            return null;
        } else {
            if (meshBuilder.modelVersion < 13) {
                meshBuilder.shiftLeft(2);
            }

            return canvas.createGlyphCache(meshBuilder, 2048, loadKey * 1522162561, 64, 768);
        }
    }

    /**
     * With a null world or no points nothing runs and loaded keeps its old value.
     */
    public void placeSteps(World world) {
        if (world != null && pointCount * -516587477 > 0) {
            buildSteps(world, (byte) 6);
            Iterator iterator = this.routeSteps.iterator();

            while (iterator.hasNext()) {
                TerrainTile terrainTile = (TerrainTile) iterator.next();
                world.addScenery(terrainTile, false, -1209801441);
            }

            this.loaded = true;
        }
    }

    /**
     * Tiles from an earlier build are not removed here, and once the list is rebuilt they can no
     * longer be reached through routeSteps by the removal passes.
     */
    public void refreshSteps(World world) {
        if (world != null && pointCount * -516587477 > 0) {
            buildSteps(world, (byte) 47);
            Iterator iterator = this.routeSteps.iterator();

            while (iterator.hasNext()) {
                TerrainTile terrainTile = (TerrainTile) iterator.next();
                world.addScenery(terrainTile, false, -335833084);
            }

            this.loaded = true;
        }
    }

    /**
     * Returns null when the store has no mesh for fileId; the int argument is not read.
     */
    Model loadModelData(Canvas2 canvas, int dummy) {
        try {
            MeshBuilder meshBuilder = MeshBuilder.loadFromStore(ModelArchives.models, fileId * 1163746599, 0);
            if (meshBuilder == null) {
                return null;
            } else {
                if (meshBuilder.modelVersion < 13) {
                    meshBuilder.shiftLeft(2);
                }

                return canvas.createGlyphCache(meshBuilder, 2048, loadKey * 1522162561, 64, 768);
            }
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrap(runtimeException, "ra.p(" + ')');
        }
    }

    public boolean reloadModel(Canvas2 canvas) {
        model = loadModelData(canvas, 1338912301);
        return null != model;
    }

    public void unload() {
        loaded = false;
        model = null;
    }

    /**
     * setLoadKey and updateLoadKey store the same scaled value, and it is scaled again when a
     * model is built.
     */
    public static void setLoadKey(int key) {
        loadKey = -551951231 * key;
    }

    public void release() {
        loaded = false;
        model = null;
    }

    public void addSteps(World world, byte dummy) {
        try {
            if (world != null && pointCount * -516587477 > 0) {
                buildSteps(world, (byte) 106);
                Iterator iterator = this.routeSteps.iterator();

                while (iterator.hasNext()) {
                    TerrainTile terrainTile = (TerrainTile) iterator.next();
                    world.addScenery(terrainTile, false, 1089825554);
                }

                this.loaded = true;
            }

        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrap(runtimeException, "ra.d(" + ')');
        }
    }

    public void dispose() {
        this.loaded = false;
        this.model = null;
    }

    public static void updateLoadKey(int key) {
        loadKey = -551951231 * key;
    }

    public boolean isActive() {
        return this.loaded;
    }

    /**
     * Reads a smart-encoded point count, then two unsigned shorts as base x and base y, then one x
     * byte and one y byte for each point. For example, bases 3200 and 3200 with bytes 1 and 2 give
     * the point (3201, 3202). The model is loaded at once, so it may be null after construction.
     */
    public RoutePath(Canvas2 canvas, PacketBuffer byteReader, int id) {
        try {
            this.fileId = id * -1559870825;
            this.pointCount = byteReader.readSmartB(-1307729028) * -968933757;
            this.xCoords = new int[-516587477 * this.pointCount];
            this.yCoords = new int[-516587477 * this.pointCount];
            int base1Value = byteReader.readUnsignedShort(-1207314256);
            int base2Value = byteReader.readUnsignedShort(-1207314256);

            for (int pointIndex = 0; pointIndex < -516587477 * this.pointCount; pointIndex++) {
                this.xCoords[pointIndex] = base1Value + byteReader.readByte(881236920);
                this.yCoords[pointIndex] = base2Value + byteReader.readByte(193463);
            }

            this.model = this.loadModelData(canvas, 1338912301);
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrap(runtimeException, "ra.<init>(" + ')');
        }
    }

    /**
     * Enqueues the script state against the active session; the byte argument is not read.
     */
    static final void queueAction(ScriptState state, byte dummy) {
        try {
            ActionQueue.enqueue(ItemInfo.getActiveSession(-866742016), state, (byte) 1);
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrap(runtimeException, "ra.wk(" + ')');
        }
    }

    static final void opFetchArrayValue(ScriptState state, int dummy) {
        try {
            // Pops an int index and pushes the matching string of the source's extra key list onto
            // the object stack. An index out of range throws, and the exception is wrapped.
            int arrayIndex = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = state.source.extraStrings[arrayIndex];
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrap(runtimeException, "ra.aac(" + ')');
        }
    }

    /**
     * True for exactly four type codes, 1, 2, 14 and 19; every other value gives false.
     */
    static boolean isSpecialType(int type, int dummy) {
        try {
            return type == 19 || 1 == type || 14 == type || 2 == type;
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrap(runtimeException, "ra.ey(" + ')');
        }
    }
}
