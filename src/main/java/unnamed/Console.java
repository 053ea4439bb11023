/*
 * Implements ItemEntry over one file of an Archive. The constructor keeps the archive, a file id,
 * a Host and an optional ItemListener. readBytes and readRawBytes fetch data from the archive,
 * using the entry's own file id when asked for id 0. Most other interface methods return fixed
 * values (false, true, 0, null or PixelBlendMode.MODE_ONE) or do nothing. The state field goes
 * from ZERO to ONE during construction; the first call of writeFlag, flush or the no-argument
 * reset moves it to TWO and reports completion to the listener, and getSlot and getCursor start a
 * new Animator on the Host for this entry.
 */
package unnamed;

public class Console implements ItemEntry {
    /**
     * Lifecycle marker: ZERO then ONE in the constructor, TWO after the first completion;
     * getRecordAt, getRecord and getCurrentRecord all return it.
     */
    Status state;
    Archive store;
    /**
     * Holds the id multiplied by -1346136055; every read multiplies it by 740783673 first, so code
     * that needs the id should use that product rather than the raw field.
     */
    int fileId;
    Host queue;
    /**
     * May be null; each completion path checks it before calling onComplete.
     */
    ItemListener listener;
    static boolean[] flags;

    @Override
    public void addEntry(PacketBuffer entry) {
    }

    @Override
    public byte[] readBytes(int id, byte dummy) {
        try {
            int index = id;
            // Id 0 stands for this entry's own file: it is replaced by the stored fileId read
            // through its multiplier, the same value getCount and readVarInt return.
            if (0 == id) {
                index = 740783673 * fileId;
            }

            return store.getFileData(index, -1920914823);
        } catch (RuntimeException e) {
            // Any RuntimeException raised above is rethrown through ErrorWrapper with a short tag
            // naming this method; the other wrapped methods here follow the same pattern with
            // their own tags.
            throw ErrorWrapper.wrapError(e, "un.e(" + ')');
        }
    }

    @Override
    public int readInt(int dummy) {
        try {
            return 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "un.u(" + ')');
        }
    }

    @Override
    public Status getRecordAt(int dummy) {
        try {
            return state;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "un.a(" + ')');
        }
    }

    @Override
    public boolean isClosed(byte dummy) {
        try {
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "un.i(" + ')');
        }
    }

    /**
     * Empty hook; the completion paths call it before switching state to TWO, so work added here
     * runs once, before the listener is told.
     */
    void reset(byte dummy) {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "un.q(" + ')');
        }
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public PixelBlendMode getSecondaryStack(byte dummy) {
        try {
            return PixelBlendMode.MODE_ONE;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "un.w(" + ')');
        }
    }

    @Override
    public int readVarInt(byte dummy) {
        try {
            return 740783673 * fileId;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "un.l(" + ')');
        }
    }

    @Override
    public byte[] readRawBytes(int id) {
        byte[] data;

        // Same id-0 substitution as readBytes, but without the exception wrapping and with a
        // different second argument to getFileData.
        int index = id;
        if (index == 0) {
            index = fileId * 740783673;
        }

        data = store.getFileData(index, -2143966091);
        return data;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public PacketBuffer findEntry(int id, byte dummy) {
        try {
            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "un.h(" + ')');
        }
    }

    @Override
    public boolean isReady(int dummy) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "un.n(" + ')');
        }
    }

    @Override
    public boolean hasRange(int start, int dummy) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "un.j(" + ')');
        }
    }

    @Override
    public int getOffset(int dummy) {
        try {
            return 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "un.y(" + ')');
        }
    }

    @Override
    public void insertEntry(PacketBuffer entry) {
    }

    @Override
    public void writeFlag(byte dummy) {
        try {
            // Only the ONE state completes: TWO is set right afterwards, so a second call here, in
            // flush or in reset() finds TWO and neither calls reset(byte) nor notifies again.
            if (Status.ONE == state) {
                reset((byte) 4);
                state = Status.TWO;
                if (null != listener) {
                    // Reports progress 0, this entry's file id as the index and complete=true.
                    listener.onComplete(this, 0, 0 + 740783673 * fileId, true, 200172862);
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "un.p(" + ')');
        }
    }

    @Override
    public void flush() {
        // Same completion step as writeFlag, passing a different value to reset(byte).
        if (Status.ONE == state) {
            reset((byte) 121);
            state = Status.TWO;
            if (null != listener) {
                listener.onComplete(this, 0, fileId * 740783673 + 0, true, 200172862);
            }

        }
    }

    @Override
    public Animator getSlot(int dummy) {
        try {
            // Each call makes a fresh Animator on the shared Host and starts it with this entry,
            // so callers never get a cached object.
            Animator animator = new Animator(queue);
            animator.start(this, -527425549);
            return animator;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "un.d(" + ')');
        }
    }

    @Override
    public Animator getCursor() {
        Animator animator = new Animator(queue);
        animator.start(this, 358991459);
        return animator;
    }

    @Override
    public Status getRecord() {
        return state;
    }

    @Override
    public void reset() {
        // Third copy of the ONE-to-TWO completion step; if the transition changes, writeFlag and
        // flush must change the same way.
        if (Status.ONE == state) {
            reset((byte) 39);
            state = Status.TWO;
            if (null != listener) {
                listener.onComplete(this, 0, fileId * 740783673 + 0, true, 200172862);
            }

        }
    }

    @Override
    public boolean isDirty() {
        return true;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean hasNext() {
        return true;
    }

    @Override
    public void putEntry(PacketBuffer entry, int dummy) {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "un.v(" + ')');
        }
    }

    @Override
    public PixelBlendMode getPrimaryStack() {
        return PixelBlendMode.MODE_ONE;
    }

    @Override
    public PixelBlendMode getTertiaryStack() {
        return PixelBlendMode.MODE_ONE;
    }

    @Override
    public int getCount() {
        return 740783673 * fileId;
    }

    @Override
    public void setActive(boolean active) {
    }

    public Console(Archive archive, int id, Host host, ItemListener itemListener) {
        try {
            // ZERO is set before the fields and ONE after them, so state reaches ONE only once
            // every assignment has run; an exception in between is wrapped and no object is
            // returned.
            state = Status.ZERO;
            store = archive;
            fileId = id * -1346136055;
            queue = host;
            listener = itemListener;
            state = Status.ONE;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "un.<init>(" + ')');
        }
    }

    @Override
    public boolean isLocked(int dummy) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "un.b(" + ')');
        }
    }

    @Override
    public PacketBuffer takeEntry(int id) {
        return null;
    }

    void clearData() {
    }

    @Override
    public PacketBuffer getEntry(int id) {
        return null;
    }

    @Override
    public boolean isPending(int id) {
        return false;
    }

    @Override
    public boolean isAvailable(int id) {
        return false;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void setSelected(boolean selected) {
    }

    @Override
    public int getSize() {
        return 0;
    }

    @Override
    public void removeEntry(PacketBuffer entry) {
    }

    @Override
    public void setVisible(boolean visible) {
    }

    @Override
    public Status getCurrentRecord() {
        return state;
    }

    @Override
    public int getIndex() {
        return 0;
    }

    @Override
    public void setEnabled(boolean enabled) {
    }

    @Override
    public boolean isActiveState() {
        return false;
    }

    @Override
    public void setMode(boolean mode, byte dummy) {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "un.c(" + ')');
        }
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public int getCapacity() {
        return 0;
    }

    @Override
    public int getLimit() {
        return 0;
    }

    public static void sendPrivateMessage(String playerName, int dummy) {
        try {
            // Does nothing unless chat is enabled and InputState.instanceCount, read through its
            // multiplier, has bit 8 or bit 16 set (mask 24).
            if (client.chatEnabled && (InputState.instanceCount * -1584676143 & 24) != 0) {
                boolean found = false;
                // Scans only the players listed in PlayerSync.updatedIndices, up to updatedCount
                // read through its multiplier.
                int count = PlayerSync.updatedCount * 49142585;
                int[] indices = PlayerSync.updatedIndices;

                for (int index = 0; index < count; ++index) {
                    Player player = client.players[indices[index]];
                    // A case-insensitive name match qualifies if bit 8 is set, or if bit 16 is set
                    // and the player is client.sharedBuffer. With only bit 16 set, for example, a
                    // matching player other than sharedBuffer is skipped; players with a null name
                    // are always skipped.
                    if (player.name != null && player.name.equalsIgnoreCase(playerName) && (client.sharedBuffer == player && 0 != (InputState.instanceCount * -1584676143 & 16) || (-1584676143 * InputState.instanceCount & 8) != 0)) {
                        // The five writes below fix the packet layout: a complemented byte 0, the
                        // active spell, the active item, the player's index and
                        // SceneBase2.objectCount, each in its own encoding. Reordering them
                        // changes what is sent.
                        OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.playerOption, client.connection.cipher, -971423834);
                        packet.buffer.writeByteComplement(0, 1744894296);
                        packet.buffer.writeShortAdd(-1270826421 * client.activeSpell, -9461919);
                        packet.buffer.writeShortLECopy(-1525745155 * client.activeItem, -1898427644);
                        packet.buffer.writeShortQ(indices[index], -1708718254);
                        packet.buffer.writeInt(1007365709 * SceneBase2.objectCount, (byte) 2);
                        client.connection.send(packet, 1564027809);
                        // Marks the first point of the player's path, then stops at the first
                        // match, so at most one packet is sent per call.
                        ChatRenderer.markDestination(player.pathX[0], player.pathY[0], 193033100);
                        found = true;
                        break;
                    }
                }

                // With no match, shows a type 4 message built from the localized not-found prefix
                // followed by the given name.
                if (!found) {
                    ObjectType.showMessage(4, Config2.playerNotFoundPrefix.get(Language.current, (byte) 0) + playerName, -225206187);
                }

                if (client.chatEnabled) {
                    ScriptNode.commitCachedFrame(-1922055979);
                }

            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "un.js(" + ')');
        }
    }

    static final void updateAccountFlags(ScriptState ss, int dummy) {
        try {
            // Revision 1 sets disableOptionA and revision 3 sets disableOptionB, each read through
            // the same multiplier; any other revision changes nothing, and neither flag is ever
            // cleared here.
            if (1 == -1509341609 * MinimapHintSettings.settingsRevision) {
                ClientHelper.disableOptionA = true;
            } else if (3 == MinimapHintSettings.settingsRevision * -1509341609) {
                ClientHelper.disableOptionB = true;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "un.atq(" + ')');
        }
    }
}
