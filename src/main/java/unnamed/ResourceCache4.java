/*
 * Caches NoopPass definitions by id in an LruCache constructed with 64, loading each missing one
 * from the archive and decoding it with readOpcodesChecked. Every use of entries after
 * construction is synchronized on the entries object, so lookups, inserts, removals, clears and
 * expiries share one lock. The find methods differ only in the constant passed to the decoder, and
 * the discard and clear families each repeat one operation. A static helper also pops a string
 * from a script stack and stores its parsed arguments on a ClientState.
 */
package unnamed;

public class ResourceCache4 extends TypedParamCodec {
    /**
     * Source of the raw definition bytes. The find methods dereference it, so they need it
     * non-null even though the constructor accepts null.
     */
    final Archive archive;
    /**
     * Keyed by the id widened to long; also the lock for every access.
     */
    final LruCache entries;
    static String defaultName;
    public static Pixmap sharedInstance;

    public void flush() {
        synchronized (this.entries) {
            this.entries.clear(-1395084115);
        }
    }

    @Override
    public ScriptNode findDefinition(int id, byte unused) {
        try {
            synchronized (this.entries) {
                NoopPass entry = (NoopPass) this.entries.findObject((long) id);
                if (null == entry) {
                    byte[] data = this.archive.getData(this.owner.getGroup((byte) 1).index * 1727651363, id, (byte) 64);
                    entry = new NoopPass(this.owner, id);
                    if (data != null) {
                        entry.readOpcodesChecked(new PacketBuffer(data), -1442732747);
                    }

                    // Cached even when data was null, so later lookups for that id return this
                    // undecoded entry without asking the archive again.
                    this.entries.putPlain(entry, (long) id);
                }

                return entry;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ake.a(" + ')');
        }
    }

    /**
     * Empties the cache, so later finds reload from the archive.
     */
    public void clear(byte unused) {
        try {
            synchronized (this.entries) {
                this.entries.clear(-1395084115);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ake.x(" + ')');
        }
    }

    /**
     * Ages the cached definitions one step; those older than age are demoted to soft references,
     * as the other definition caches do on the periodic update.
     */
    public void update(int age, byte unused) {
        // Takes the same lock as the lookups, so expiry cannot interleave with a half-finished
        // load.
        synchronized (this.entries) {
            this.entries.expireNodes(age, (short) 0);
        }
    }

    /**
     * Drops one id; the next find for it reads and decodes the archive data again.
     */
    public void removeEntry(int id, byte unused) {
        try {
            synchronized (this.entries) {
                this.entries.removeByKey((long) id);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ake.m(" + ')');
        }
    }

    /**
     * Calls expireAll rather than the clear used by clear, flush and reset.
     */
    public void clearEntries(int unused) {
        try {
            synchronized (this.entries) {
                this.entries.expireAll(-2079346949);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ake.o(" + ')');
        }
    }

    @Override
    public ScriptNode findDefinitionB(int id) {
        synchronized (this.entries) {
            NoopPass entry = (NoopPass) this.entries.findObject((long) id);
            if (null == entry) {
                byte[] data = this.archive.getData(this.owner.getGroup((byte) 1).index * 1727651363, id, (byte) 64);
                entry = new NoopPass(this.owner, id);
                if (data != null) {
                    entry.readOpcodesChecked(new PacketBuffer(data), -1476899913);
                }

                this.entries.putPlain(entry, (long) id);
            }

            return entry;
        }
    }

    @Override
    public ScriptNode findDefinitionC(int id) {
        synchronized (this.entries) {
            NoopPass entry = (NoopPass) this.entries.findObject((long) id);
            if (null == entry) {
                byte[] data = this.archive.getData(this.owner.getGroup((byte) 1).index * 1727651363, id, (byte) 64);
                entry = new NoopPass(this.owner, id);
                if (data != null) {
                    entry.readOpcodesChecked(new PacketBuffer(data), -90050940);
                }

                this.entries.putPlain(entry, (long) id);
            }

            return entry;
        }
    }

    /**
     * Same expireAll call as clearEntries.
     */
    public void clearAll() {
        synchronized (this.entries) {
            this.entries.expireAll(-1770871072);
        }
    }

    /**
     * Passes the archive's sub-count for slotType's group to the superclass, or 0 when archive is
     * null.
     */
    public ResourceCache4(Config config, SlotType2 slotType, Language options, Archive archive) {
        super(config, slotType, options, null != archive ? archive.getSubCount(slotType.getGroup((byte) 1).index * 1727651363, (byte) -11) : 0);

        try {
            this.entries = new LruCache(64);
            this.archive = archive;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ake.<init>(" + ')');
        }
    }

    /**
     * Same clear as flush.
     */
    public void reset() {
        synchronized (this.entries) {
            this.entries.clear(-1395084115);
        }
    }

    /**
     * Same removal as removeEntry.
     */
    public void discard(int id) {
        synchronized (this.entries) {
            this.entries.removeByKey((long) id);
        }
    }

    public void discardOld(int id) {
        synchronized (this.entries) {
            this.entries.removeByKey((long) id);
        }
    }

    public void discardNew(int id) {
        synchronized (this.entries) {
            this.entries.removeByKey((long) id);
        }
    }

    @Override
    public ScriptNode findDefinitionD(int id) {
        synchronized (this.entries) {
            NoopPass entry = (NoopPass) this.entries.findObject((long) id);
            if (null == entry) {
                byte[] data = this.archive.getData(this.owner.getGroup((byte) 1).index * 1727651363, id, (byte) 64);
                entry = new NoopPass(this.owner, id);
                if (data != null) {
                    entry.readOpcodesChecked(new PacketBuffer(data), -441111303);
                }

                this.entries.putPlain(entry, (long) id);
            }

            return entry;
        }
    }

    public void discardLater(int id) {
        synchronized (this.entries) {
            this.entries.removeByKey((long) id);
        }
    }

    @Override
    public ScriptNode findDefinitionA(int id) {
        synchronized (this.entries) {
            NoopPass entry = (NoopPass) this.entries.findObject((long) id);
            if (null == entry) {
                byte[] data = this.archive.getData(this.owner.getGroup((byte) 1).index * 1727651363, id, (byte) 64);
                entry = new NoopPass(this.owner, id);
                if (data != null) {
                    entry.readOpcodesChecked(new PacketBuffer(data), 100418815);
                }

                this.entries.putPlain(entry, (long) id);
            }

            return entry;
        }
    }

    public void clearCache() {
        synchronized (this.entries) {
            this.entries.expireAll(-1581461924);
        }
    }

    public void discardStale(int id) {
        synchronized (this.entries) {
            this.entries.removeByKey((long) id);
        }
    }

    /**
     * Pops a string from the script's object locals and lets ScriptArgs.popIntArray read an int
     * array against it. When that array is non-null, the string's last character is dropped before
     * SlotStateA.readArgs parses the rest, so "abc" becomes "ab". An empty string with a non-null
     * array makes substring throw, and that exception is rethrown through ErrorWrapper.wrapError.
     */
    static final void parseConfig(ClientState state, ItemContainer container, ScriptState script, int unused) {
        try {
            // The counter is updated first, and the updated value, scaled, is the index read, so
            // the read also pops the slot.
            var text = (String) script.objectLocals[(script.counter -= 673486479) * 1858979951];
            int[] indices = ScriptArgs.popIntArray(text, script, (byte) 62);
            if (indices != null) {
                text = text.substring(0, text.length() - 1);
            }

            Object[] parsed = SlotStateA.readArgs(text, script, 1330450923);
            // All three fields are assigned together, so decodedInts may be null while parsedArgs
            // is set.
            state.parsedArgs = parsed;
            state.decodedInts = indices;
            state.hasScriptHooks = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "ake.ot(" + ')');
        }
    }
}
