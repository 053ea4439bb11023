/*
 * Holds an optional link decoded from a PacketBuffer. In each of the four callbacks it writes the
 * link's value to a stream created on the PacketRecord, together with a definition looked up by
 * link.id through the block returned by codec.owner.getBlockThird. When the link is null, every
 * callback does nothing. The class also carries unrelated static helpers: script operations on
 * ScriptState stacks, a movement step for an Actor, and a routine that prunes four ClientState
 * caches to the same size.
 */
package unnamed;

public class ScriptLinkedHandler implements ListenerCallbacks {

    /**
     * Null when the constructor saw the 65535 marker; each callback tests it before use.
     */
    final HashKey link;
    final PacketCodec codec;
    static Archive archive;

    @Override
    public void onEnter(PacketRecord b) {
        if (this.link != null) {
            b.createStream((byte) 58)
                    .writeObject(this.codec.owner.getBlockThird((byte) -23)
                            .findDefinition(this.link.id * -1207783521, (byte) -24),
                            this.link.value, -260460917);
        }
    }

    @Override
    public void onUpdate(PacketRecord b, int nanoTime) {
        try {
            if (this.link == null) {
                return;
            }
            b.createStream((byte) 49)
                    .writeObject(this.codec.owner.getBlockThird((byte) 11)
                            .findDefinition(this.link.id * -1207783521, (byte) 43),
                            this.link.value, 2104285529);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fs.p(" + ')');
        }
    }

    /**
     * A leading unsigned short of 65535 means no link. Any other value makes the constructor
     * adjust reader.position and then let readParam decode the link, so where readParam's reads
     * start depends on the marker.
     */
    ScriptLinkedHandler(PacketCodec codec, PacketBuffer reader) {
        try {
            this.codec = codec;
            if (reader.readUnsignedShort(-1207314256) != 65535) {
                reader.position -= 885645782;
                this.link = codec.owner.getBlockThird((byte) -110).readParam(reader,
                        213724135);
            }
            else {
                this.link = null;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fs.<init>(" + ')');
        }
    }

    @Override
    public void onSelect(PacketRecord b) {
        if (this.link != null) {
            b.createStream((byte) 62)
                    .writeObject(this.codec.owner.getBlockThird((byte) -21)
                            .findDefinition(this.link.id * -1207783521, (byte) -3),
                            this.link.value, -1632251272);
        }
    }

    @Override
    public void onLeave(PacketRecord b) {
        if (this.link != null) {
            b.createStream((byte) 23)
                    .writeObject(this.codec.owner.getBlockThird((byte) -96)
                            .findDefinition(this.link.id * -1207783521, (byte) -17),
                            this.link.value, -2033179562);
        }
    }

    /**
     * Reads one key and writes LayerRef.countMissing(key, false) back as the result.
     */
    static final void pushLookupValue(ScriptState state, int dummy) {
        try {
            int key = state.intStack[(state.stackPointer -= -244478321)
                    * -1658466193];
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = LayerRef
                    .countMissing(key, false, -1993068893);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fs.vo(" + ')');
        }
    }

    /**
     * Exactly one int is written whichever branch runs, so the stack layout is the same whether or
     * not an entry is found.
     */
    static final void pushEntryValue(ScriptState state, int dummy) {
        try {
            int index = state.intStack[(state.stackPointer -= -244478321)
                    * -1658466193];
            // If the member list is absent or the index is not below the entry count, 0 is pushed
            // instead of an entry value.
            if (null != ClanMemberList.members && index < ClanChat.memberCount
                    * 945743223) {
                state.intStack[(state.stackPointer -= 244478321) * -1658466193
                        - 1] = ClanMemberList.members[index].world * -2124557325;
            }
            else {
                state.intStack[(state.stackPointer -= 244478321) * -1658466193
                        - 1] = 0;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fs.xo(" + ')');
        }
    }

    // Moves the actor by the remaining distance divided by the remaining steps.
    static final void updateMovement(Actor actor, int dummy) {
        try {
            // remaining is derived from stepCounter minus client.cycle and divides the gap on both
            // axes. A gap of 300 with remaining 3 moves 100 units, and integer division truncates,
            // so a gap of 299 with remaining 2 moves 149.
            int remaining = actor.stepCounter * 424656557 - client.cycle;
            // The x and z targets each add getSizeCode(...) * 256 to a value derived from offsetX
            // and targetY respectively, while vy passes through unchanged.
            int targetX = 1564276224 * actor.offsetX
                    + actor.getSizeCode((byte) 1) * 256;
            int targetZ = 356598272 * actor.targetY
                    + actor.getSizeCode((byte) 1) * 256;
            Vector3 position = actor.getTransform().vector;
            actor.setPosition((int) position.vx + (targetX - (int) position.vx) / remaining,
                    (int) position.vy,
                    (int) position.vz + (targetZ - (int) position.vz) / remaining);
            actor.idleTimer = 0;
            actor.faceTarget(760401603 * actor.soundVolume, -425087122);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fs.gr(" + ')');
        }
    }

    /**
     * The same size goes to prune on all four caches in turn. If one prune throws, the caches
     * after it are not pruned and the exception is rethrown wrapped.
     */
    public static void pruneCaches(int size, byte dummy) {
        try {
            ClientState.largeCache.prune(size, (short) -13245);
            ClientState.objectCache.prune(size, (short) -10318);
            ClientState.tinyCache.prune(size, (short) 1138);
            ClientState.smallCache.prune(size, (short) 10831);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fs.z(" + ')');
        }
    }

    /**
     * Reads an index, looks up the uiState entry at it, and writes that entry's getIndexFinal
     * result.
     */
    static final void pushOptionId(ScriptState state, byte dummy) {
        try {
            int index = state.intStack[(state.stackPointer -= -244478321)
                    * -1658466193];
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = Clock.uiState
                    .getEntry(index, (byte) -39).getIndexFinal((short) 370);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fs.yl(" + ')');
        }
    }
}
