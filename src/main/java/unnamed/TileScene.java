/*
 * Abstract base for one scene level over a World. It holds the plane and flags used to index the
 * world's per-tile data and an array of ProjectedBounds slots, and declares the tile queries and
 * link operations that subclasses implement. The concrete layer helpers read one packed long from
 * mapData.layerIndices[plane][x][y] and turn its 16-bit fields into Mover references taken from
 * mapData.layerEntries. The offset getters all negate getPlaneOffset. Two static helpers act as
 * script handlers on a ScriptState int stack.
 */
package unnamed;

public abstract class TileScene extends SceneBase {

    public byte flags;
    public World mapData;
    public ProjectedBounds[] slots;
    /**
     * Used as the first index into mapData.layerIndices by every layer helper, so it must be in
     * range for that array before they run.
     */
    public byte plane;
    static int tileCounter = 0;
    int tileIndex;
    TileScene parent;

    TileScene(World mapData) {
        this.mapData = mapData;
    }

    int getStartIndex() {
        return 0;
    }

    int getEndIndex() {
        return 0;
    }

    abstract int fillLayers(Mover[] movers, int opaque);

    /**
     * movers must have room for four entries. Example: packed 0x0000000000070003 yields fields 3
     * and 7, so movers[0] = layerEntries[2].mover and movers[1] = layerEntries[6].mover. movers[2]
     * and movers[3] are set to null and the method returns 2.
     */
    int fillLayersA(int x, int y, Mover[] movers) {
        long packed = this.mapData.layerIndices[this.plane][x][y];
        int count = 0;

        // up to four 16-bit entry indices are packed into one long, zero ends the list
        for (long shift = 0L; shift <= 48L; shift += 16L) {
            int entry = (int) (packed >> (int) shift & 65535L);
            // The first zero field stops the scan, so any nonzero fields above it are ignored.
            if (entry <= 0) {
                break;
            }

            // Field values are 1-based: a field n selects layerEntries[n - 1].
            movers[count++] = this.mapData.layerEntries[entry - 1].mover;
        }

        // Clears the unused tail so that movers from an earlier call do not remain past count.
        for (int i = count; i < 4; ++i) {
            movers[i] = null;
        }

        return count;
    }

    /**
     * Same body as fillLayersA.
     */
    int fillLayersB(int x, int y, Mover[] movers) {
        long packed = this.mapData.layerIndices[this.plane][x][y];
        int count = 0;

        for (long shift = 0L; shift <= 48L; shift += 16L) {
            int entry = (int) (packed >> (int) shift & 65535L);
            if (entry <= 0) {
                break;
            }

            movers[count++] = this.mapData.layerEntries[entry - 1].mover;
        }

        for (int i = count; i < 4; ++i) {
            movers[i] = null;
        }

        return count;
    }

    /**
     * Same body as fillLayersA.
     */
    int fillLayersC(int x, int y, Mover[] movers) {
        long packed = this.mapData.layerIndices[this.plane][x][y];
        int count = 0;

        for (long shift = 0L; shift <= 48L; shift += 16L) {
            int entry = (int) (packed >> (int) shift & 65535L);
            if (entry <= 0) {
                break;
            }

            movers[count++] = this.mapData.layerEntries[entry - 1].mover;
        }

        for (int i = count; i < 4; ++i) {
            movers[i] = null;
        }

        return count;
    }

    /**
     * Same body as fillLayersA.
     */
    int collectLayers(int x, int y, Mover[] movers, int opaque) {
        long packed = this.mapData.layerIndices[this.plane][x][y];
        int count = 0;

        for (long shift = 0L; shift <= 48L; shift += 16L) {
            int entry = (int) (packed >> (int) shift & 65535L);
            if (entry <= 0) {
                break;
            }

            movers[count++] = this.mapData.layerEntries[entry - 1].mover;
        }

        for (int i = count; i < 4; ++i) {
            movers[i] = null;
        }

        return count;
    }

    abstract int getCountAt(Mover[] movers);

    abstract int getLayerCount(Mover[] movers);

    abstract int countLayers(Mover[] movers);

    abstract boolean isInBounds(int value);

    int getFlagsAt(int opaque) {
        return 0;
    }

    int getBaseOffset() {
        return 0;
    }

    abstract void updateEntry(int value);

    public boolean allowsEntry(byte opaque) {
        return true;
    }

    abstract boolean isBlockedAt(byte opaque);

    abstract boolean hasFlagAt(Canvas2 canvas);

    abstract boolean canPlaceAt(Canvas2 canvas, int first, int second, int third);

    abstract boolean isSolidAt(int value);

    abstract boolean isLocked();

    abstract PathWalker findLayerAt(Canvas2 canvas, byte opaque);

    abstract PathWalker getSlotAt(Canvas2 canvas);

    abstract boolean checkFlagsAt(Canvas2 canvas, int first, int second);

    abstract boolean canRelease(Canvas2 canvas);

    abstract boolean checkDoorAt(Canvas2 canvas, int value);

    abstract boolean isWaterAt();

    abstract boolean isBridgeAt();

    abstract boolean isEmpty();

    abstract boolean isBlocking();

    abstract boolean isOpen();

    abstract PathWalker getLayerAt(Canvas2 canvas);

    abstract boolean canMoveHere();

    abstract boolean isReachable();

    abstract boolean hasObjectAt(Canvas2 canvas);

    abstract boolean canAccept(Canvas2 canvas);

    abstract boolean isPassable();

    abstract boolean canStep(int value);

    abstract boolean isClimbable();

    abstract boolean canFollow();

    abstract void initTiles();

    abstract void resetTiles();

    abstract void setTileFlag(Canvas2 canvas, int value);

    abstract void unlinkTile(Canvas2 canvas);

    abstract void linkTiles(Canvas2 canvas, TileScene other, int first, int second, int third, boolean flag, int opaque);

    abstract void connectTiles(Canvas2 canvas, TileScene other, int first, int second, int third, boolean flag);

    abstract void reconnectTiles(Canvas2 canvas, TileScene other, int first, int second, int third, boolean flag);

    abstract void clearLinks();

    public abstract int getDepth();

    public abstract int getHeight();

    public abstract int getWidth();

    /**
     * Example: a plane offset of 12 gives -12; the other three negating getters compute the same
     * value.
     */
    public int getInvertedOffset() {
        return -this.getPlaneOffset((byte) 0);
    }

    public int getNegatedOffset(byte opaque) {
        return -this.getPlaneOffset((byte) 0);
    }

    public int getNegatedDepth() {
        return -this.getPlaneOffset((byte) 0);
    }

    public int getReverseOffset() {
        return -this.getPlaneOffset((byte) 0);
    }

    public abstract CircleBounds getPathAt(Canvas2 canvas);

    public abstract CircleBounds getTileInfo(Canvas2 canvas, int value);

    public abstract CircleBounds findTileAt(Canvas2 canvas);

    public abstract CircleBounds getRouteAt(Canvas2 canvas);

    public abstract int getPlaneOffset(byte opaque);

    public boolean isRotatable() {
        return true;
    }

    public boolean isStackable() {
        return true;
    }

    /**
     * Returns without change when model is null; otherwise it copies the model's min/max extents
     * on each axis and its radius into bounds at position x, y, z.
     */
    static void drawDecoration(CircleBounds bounds, int x, int y, int z, Model model) {
        if (null == model) {
            return;
        }

        bounds.setBounds(x, y, z, model.getMinX(), model.getMaxX(), model.getMinY(), model.getMaxY(), model.getMinZ(), model.getMaxZ(), model.getRadius());
    }

    /**
     * Replaces any earlier slot array with count fresh ProjectedBounds; a count of 0 gives an
     * empty array and a negative count throws NegativeArraySizeException.
     */
    void allocateSlots(int count) {
        this.slots = new ProjectedBounds[count];

        for (int i = 0; i < this.slots.length; ++i) {
            this.slots[i] = new ProjectedBounds();
        }

    }

    /**
     * Same as allocateSlots.
     */
    void allocateTiles(int count, byte opaque) {
        this.slots = new ProjectedBounds[count];

        for (int i = 0; i < this.slots.length; ++i) {
            this.slots[i] = new ProjectedBounds();
        }

    }

    /**
     * Pops a key and writes the result of probing the shared lookup table into the slot just below
     * the adjusted stack pointer.
     */
    static final void pushLookup(ScriptState state, int opaque) {
        int key = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
        state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = ConfigDefinition.sharedCache.lookupTable.probe(key, 27115211);
    }

    static final void setupRequest(ClientState clientState, ItemContainer container, ScriptState state, int opaque) {
        // modelType and the model copy are reset before the new model id is popped.
        clientState.modelType = 528942694;
        clientState.modelCopy = null;
        clientState.modelId = state.intStack[(state.stackPointer -= -244478321) * -1658466193] * 1580629427;
        // Writes the unique seed only when the recolor seed reads back as -1 and the container is
        // not mutable.
        if (-757604573 * clientState.recolorHashSeed == -1 && !container.mutable) {
            Renderer.writeValue(clientState.uniqueSeed * 635282719, (byte) 0);
        }

    }
}
