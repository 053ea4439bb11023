package unnamed;

/**
 * Loads every AnimationData of one archive group, each backed by a ShapeDefinition from the
 * secondary archive.
 */
public class ModelLoader2 extends LinkNode {

    /**
     * Valid only after a load has returned true. Before that, models is null and this throws.
     */
    public boolean isTransparent(int index, short severity) {
        try {
            return this.models[index].hasTrigger;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "anw.q(" + (')'));
        }
    }

    /**
     * Sets the two static archives that every instance uses. They must be set before any load,
     * because loading synchronizes on them and a null lock throws.
     */
    public static void setArchives(Archive archive, Archive secondaryArchive, int numModels) {
        ModelLoader2.archive = archive;
        Crc32.secondaryArchive = secondaryArchive;
    }

    public boolean hasAlpha(int index, byte i1) {
        try {
            return models[index].hasCycle;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "anw.a(" + (')'));
        }
    }

    byte[][] rawChunks;

    static Archive archive;

    int archiveId;

    AnimationData[] models;

    /**
     * Returns true once models is built. Until every needed file is available it returns false and
     * can be called again. First it copies all chunks of the group if the entry is cached. Then it
     * checks that each chunk's shape is loaded, and only then builds models. rawChunks survive a
     * false return, so the copy is not repeated.
     */
    public boolean tryLoad() {
        if (this.models != null) {
            return true;
        } else {
            if (null == this.rawChunks) {
                // Every use of either archive happens under that archive's lock.
                synchronized (ModelLoader2.archive) {
                    if (archive.isEntryCached(this.archiveId * 1821154259, (byte) -76)) {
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
            boolean loadSuccess = true;
            // &= lets every chunk's shape be queried even after one has reported missing.
            for (int chunkIndex = 0; chunkIndex < this.rawChunks.length; chunkIndex++) {
                byte[] chunk = this.rawChunks[chunkIndex];
                PacketBuffer reader = new PacketBuffer(chunk);
                // The position is set in its scaled form to the offset where the shape id is
                // stored.
                reader.position = 442822891;
                int shapeId = reader.readUnsignedShort(-1207314256);
                synchronized (Crc32.secondaryArchive) {
                    loadSuccess &= Crc32.secondaryArchive.isLoaded(shapeId, 1955444365);
                }
            }
            if (!loadSuccess) {
                return false;
            }
            NodeRing sharedModelCache = new NodeRing();
            int[] subIndexes;
            synchronized (ModelLoader2.archive) {
                // models is sized by the group's sub count and filled at the sub indexes. Any
                // position with no sub index stays null.
                this.models = new AnimationData[archive.getSubCount(1821154259 * this.archiveId, (byte) 56)];
                subIndexes = ModelLoader2.archive.getSubIndexesChecked(this.archiveId * 1821154259, 753376305);
            }
            // rawChunks is indexed by the same loop position as subIndexes. Both come from
            // getSubIndexesChecked on this group, so they line up only while that list is
            // unchanged between the two calls.
            for (int chunkIndex = 0; chunkIndex < subIndexes.length; chunkIndex++) {
                byte[] chunk = this.rawChunks[chunkIndex];
                PacketBuffer reader = new PacketBuffer(chunk);
                reader.position = 442822891;
                int shapeId = reader.readUnsignedShort(-1207314256);
                // reuse a shape already loaded for an earlier chunk
                ShapeDefinition shape = null;
                // The shape cache lives only for this call, so shapes are shared within one group
                // only. The scan is linear per chunk.
                for (ShapeDefinition cached = (ShapeDefinition) sharedModelCache.nextNodeOrNull((byte) 81); null != cached; cached = (ShapeDefinition) sharedModelCache.pollCursor(1293982083)) {
                    if (shapeId == cached.key2 * -1058323803) {
                        shape = cached;
                        break;
                    }
                }
                if (null == shape) {
                    synchronized (Crc32.secondaryArchive) {
                        shape = new ShapeDefinition(shapeId, Crc32.secondaryArchive.getFileData(shapeId, 1439291997));
                    }
                    sharedModelCache.appendNodeAlt(shape, (byte) -51);
                }
                this.models[subIndexes[chunkIndex]] = new AnimationData(chunk, shape);
            }
            // The raw bytes are released once models exist; from then on a non-null models means
            // the load is done.
            this.rawChunks = (byte[][]) null;
            return true;
        }
    }

    public static void setArchivesAlt(Archive archive, Archive secondaryArchive, int numModels) {
        ModelLoader2.archive = archive;
        Crc32.secondaryArchive = secondaryArchive;
    }

    /**
     * Same steps as tryLoad, with exceptions wrapped.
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

    public static void setArchivesBackup(Archive archive, Archive secondaryArchive, int numModels) {
        ModelLoader2.archive = archive;
        Crc32.secondaryArchive = secondaryArchive;
    }

    public boolean isLit(int index, byte i1) {
        try {
            return this.models[index].hasLoop;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "anw.i(" + (')'));
        }
    }

    public static void setArchivesCopy(Archive archive, Archive secondaryArchive, int numModels) {
        ModelLoader2.archive = archive;
        Crc32.secondaryArchive = secondaryArchive;
    }

    public ModelLoader2(int archiveId) {
        super();
        try {
            this.archiveId = 1515418715 * archiveId;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "anw.<init>(" + (')'));
        }
    }

    /**
     * This accessor and the four below read the same flags as hasAlpha, isLit and isTransparent,
     * and also need a completed load.
     */
    public boolean hasAlphaAt(int index) {
        return this.models[index].hasCycle;
    }

    public boolean hasAlphaIndexed(int index) {
        return this.models[index].hasCycle;
    }

    public boolean isLitAt(int index) {
        return this.models[index].hasLoop;
    }

    public boolean isLitIndexed(int index) {
        return this.models[index].hasLoop;
    }

    public boolean isTransparentAt(int index) {
        return this.models[index].hasTrigger;
    }

    static final void applyStackFlag(ClientState component, ItemContainer container, ScriptState state, int flag) {
        try {
            // Only an int value of 1 sets isMirrored; any other value clears it. The component is
            // invalidated after the change.
            component.isMirrored = state.intStack[(state.stackPointer -= -244478321) * -1658466193] == 1;
            Helper.invalidateComponent(component, 1967994792);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "anw.er(" + (')'));
        }
    }
}
