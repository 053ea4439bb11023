/*
 * Holds the ByteUtils entries decoded from one group of an Archive and totals the weights of those
 * an Evaluator accepts. The constructor reads the entry count from the archive and, only when
 * asked, decodes every entry under the archive's lock and points each one back at this index. The
 * counting and lookup methods read that array, so they need an instance built with loadEntries
 * true. The class also carries unrelated static client helpers: a script op that sets model state,
 * a name request that is checked against the ignore list, the friend list and the player's own
 * name before it is sent, a zoom-percent mapping, and a noise-based shade value.
 */
package unnamed;

public class ContentIndex {

    /**
     * May be null. The constructor then sets the count to zero and never reads from it.
     */
    final Archive storage;
    /**
     * Stays null unless the constructor ran with loadEntries true.
     */
    ByteUtils[] entries;
    /**
     * Every read multiplies this by the same factor, both for the loop bounds here and for the
     * array length in the constructor.
     */
    int entryCount;
    public static int cacheHits;

    /**
     * Visits the entries in index order and adds the weight of each one that matches, calling
     * matches with flag 1. Zero entries give 0. The int sum can wrap on overflow without any
     * check. Unlike countMatchingChecked, failures here propagate unwrapped.
     */
    int countMatching(Evaluator evaluator) {
        int total = 0;

        for(int index = 0; index < -671223683 * entryCount; ++index) {
            ByteUtils entry = this.getEntry(index, 201313240);
            if(entry.matches(evaluator, (byte)1)) {
                total += entry.weight * -591978415;
            }
        }

        return total;
    }

    /**
     * A plain array read. A bad index or a null array becomes a RuntimeException rethrown through
     * ErrorWrapper. The second argument is never read.
     */
    public ByteUtils getEntry(int index, int unused) {
        try {
            return this.entries[index];
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "vz.p(" + ')');
        }
    }

    /**
     * Runs the same summing loop as countMatching, but any RuntimeException, such as one from an
     * unloaded array, is wrapped with this method's tag.
     */
    int countMatchingChecked(Evaluator evaluator, int unused) {
        try {
            int total = 0;

            for(int index = 0; index < -671223683 * entryCount; ++index) {
                ByteUtils entry = this.getEntry(index, -1974794920);
                if(entry.matches(evaluator, (byte)1)) {
                    total += entry.weight * -591978415;
                }
            }

            return total;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "vz.d(" + ')');
        }
    }

    /**
     * Does no bounds handling, so an out-of-range index throws ArrayIndexOutOfBoundsException
     * directly. getEntryAt behaves the same way.
     */
    public ByteUtils getEntryByIndex(int index) {
        return this.entries[index];
    }

    public ByteUtils getEntryAt(int index) {
        return this.entries[index];
    }

    /**
     * config and options are not read. With loadEntries false, only the storage and the count are
     * set, and entries stays null.
     */
    public ContentIndex(Config config, Language options, Archive storage, boolean loadEntries) {
        try {
            this.storage = storage;
            // A null archive gives a count of zero, so the loading loop below never runs and never
            // locks a null storage.
            if(null != this.storage) {
                this.entryCount = this.storage.getSubCount(1727651363 * Constants.BITS_35.index, (byte)(-21)) * -1536227115;
            } else {
                this.entryCount = 0;
            }

            if(loadEntries) {
                this.entries = new ByteUtils[this.entryCount * -671223683];

                for(int index = 0; index < this.entryCount * -671223683; ++index) {
                    byte[] bytes;
                    // Locks the shared Archive instance, so this read is serialised with any other
                    // code that synchronises on the same object.
                    synchronized(this.storage) {
                        bytes = this.storage.getData(Constants.BITS_35.index * 1727651363, index, (byte)64);
                    }

                    ByteUtils entry = new ByteUtils();
                    // When the archive returns no bytes, the entry keeps its default fields but is
                    // still finished and stored, so no slot is left null.
                    if(null != bytes) {
                        entry.decode(new PacketBuffer(bytes), 68471403);
                    }

                    // Runs for every entry, whether it was decoded or not.
                    entry.finishDecode(-2104433094);
                    this.entries[index] = entry;
                    // Each entry gets a back-reference to this index once it is in the array.
                    this.entries[index].owner = this;
                }
            }

        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "vz.<init>(" + ')');
        }
    }

    /**
     * Pops one int from the script stack and stores it, through a multiplier, as the model id, and
     * sets a fixed model type. The seed is written through Renderer only when recolorHashSeed
     * reads -1 and the container is not mutable.
     */
    static final void opSetTarget(ClientState state, ItemContainer container, ScriptState script, byte unused) {
        try {
            state.modelType = -825126913;
            // The stack pointer is moved down before the read, so this takes the top value off the
            // stack.
            state.modelId = script.intStack[(script.stackPointer -= -244478321) * -1658466193] * 1580629427;
            if(-1 == state.recolorHashSeed * -757604573 && !container.mutable) {
                Renderer.writeValue(state.uniqueSeed * 635282719, (byte)0);
            }

        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "vz.he(" + ')');
        }
    }

    /**
     * Validates a name and then queues a NAME_ENTRY packet carrying the name and the option flag.
     * It stops with a user message when the ignore list is full, when the name is already on
     * either list, or when the name is the player's own. It returns silently on a null name or a
     * name that fails sanitising.
     */
    public static final void sendChatMessage(String name, boolean option, int unused) {
        try {
            // For example, with extendedListLimit true the limit is 400, and an ignore count of
            // 400 is already full.
            int limit = client.extendedListLimit?400:100;
            if(name == null) {
                return;
            }

            // The comparison is greater-or-equal, so reaching the limit exactly already blocks the
            // add.
            if(client.ignoreCount * 1101385297 >= limit) {
                ObjectType.showMessage(4, client.extendedListLimit?Config2.listFullMessageLarge.get(Language.current, (byte)0):Config2.listFullMessage.get(Language.current, (byte)0), 258771108);
                return;
            }

            String sanitized = GameRenderer.sanitizeName(name, SpringSolver.resourcePool, 664959160);
            // A name that sanitises to null is dropped with no message and no packet.
            if(null == sanitized) {
                return;
            }

            String candidate;
            Connection connection;
            OutgoingPacket packet;
            // Duplicates are compared in sanitized form against both the name and the previous
            // name of each ignore entry, then of each friend (as ScriptOps2's friend add does).
            for(int index = 0; index < client.ignoreCount * 1101385297; ++index) {
                LookupEntry entry = client.ignores[index];
                candidate = GameRenderer.sanitizeName(entry.title, SpringSolver.resourcePool, 1417337523);
                if(candidate != null && candidate.equals(sanitized)) {
                    ObjectType.showMessage(4, name + Config2.alreadyListedSuffix.get(Language.current, (byte)0), 238562547);
                    return;
                }

                // Previous names are compared only when the entry has one.
                if(null != entry.subtitle) {
                    String previous = GameRenderer.sanitizeName(entry.subtitle, SpringSolver.resourcePool, 2136640646);
                    if(null != previous && previous.equals(sanitized)) {
                        ObjectType.showMessage(4, name + Config2.alreadyListedSuffix.get(Language.current, (byte)0), 559960463);
                        return;
                    }
                }
            }

            // Names found on the friend list get a different message from ignore duplicates.
            for(int index = 0; index < client.friendCount * 961736107; ++index) {
                Friend entry = client.friends[index];
                candidate = GameRenderer.sanitizeName(entry.name, SpringSolver.resourcePool, -1474877808);
                if(null != candidate && candidate.equals(sanitized)) {
                    ObjectType.showMessage(4, Config2.otherListPrefix.get(Language.current, (byte)0) + name + Config2.otherListSuffix.get(Language.current, (byte)0), 1387850709);
                    return;
                }

                if(null != entry.previousName) {
                    String previous = GameRenderer.sanitizeName(entry.previousName, SpringSolver.resourcePool, 233478812);
                    if(null != previous && previous.equals(sanitized)) {
                        ObjectType.showMessage(4, Config2.otherListPrefix.get(Language.current, (byte)0) + name + Config2.otherListSuffix.get(Language.current, (byte)0), 920304423);
                        return;
                    }
                }
            }

            // The player's own display name is checked last. A match shows a message and sends
            // nothing.
            candidate = GameRenderer.sanitizeName(client.sharedBuffer.displayName, SpringSolver.resourcePool, -1936473344);
            if(candidate.equals(sanitized)) {
                ObjectType.showMessage(4, Config2.selfNameMessage.get(Language.current, (byte)0), 393297145);
            } else {
                connection = NetworkManager.getConnection(714991365);
                packet = PacketBuilder.createBuffer(PacketType.NAME_ENTRY, connection.cipher, 648981696);
                // The raw name, not the sanitised form, goes on the wire. Sanitising is used only
                // for the comparisons above.
                packet.buffer.writeByte(1 + ModelCache2.measureLength(name, 1428972373), 259466670);
                packet.buffer.writeString(name, (short)-5195);
                // The boolean goes out as a single byte, 1 or 0.
                packet.buffer.writeByte(option?1:0, 280649211);
                connection.enqueuePacket(packet, 11054630);
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "vz.lf(" + ')');
        }
    }

    /**
     * Maps a zoom percentage to a target zoom of about percent divided by 12.5. For example, 50
     * gives 4.0, and 37 gives 3.0. Any other value leaves targetZoom unchanged.
     */
    public static void setZoomLevel(int zoom, byte unused) {
        try {
            if(zoom == 25) {
                MapScene.targetZoom = 2.0F;
            } else if(zoom == 37) {
                MapScene.targetZoom = 3.0F;
            } else if(zoom == 50) {
                MapScene.targetZoom = 4.0F;
            } else if(75 == zoom) {
                MapScene.targetZoom = 6.0F;
            } else if(zoom == 100) {
                MapScene.targetZoom = 8.0F;
            } else if(200 == zoom) {
                MapScene.targetZoom = 16.0F;
            }

            // Both scroll targets are reset on every call, including when zoom matched none of the
            // listed values.
            MapScene.scrollTargetX = 1393970299;
            MapScene.scrollTargetY = 697035581;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "vz.ed(" + ')');
        }
    }

    static final int computeShadeLevel(int x, int y, int unused) {
        try {
            // three noise octaves, scaled and clamped to [10, 60]
            int shade = 35 + (int)(0.3D * (double)(Utils.interpolate(45365 + x, y + 91923, 4, -1005827367) - 128 + (Utils.interpolate(x + 10294, y + 37821, 2, -1005827367) - 128 >> 1) + (Utils.interpolate(x, y, 1, -1005827367) - 128 >> 2)));
            // For example, if each interpolate call returned 255, the terms are 127, 127>>1 = 63
            // and 127>>2 = 31. Their sum is 221, times 0.3 gives 66, and plus 35 gives 101, which
            // clamps to 60. If all three returned 128, the result is 35.
            if(shade < 10) {
                shade = 10;
            } else if(shade > 60) {
                shade = 60;
            }

            return shade;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapError(exception, "vz.r(" + ')');
        }
    }
}
