/*
 * A listener that, on leave, update, enter and select, loads an entry for its group from the codec
 * owner's store and writes it into a stream created on the given record at its slot. Group and
 * slot are read once from a packet by the constructor, so the four callbacks share only those two
 * final fields and need no call order. A LoadException inside any callback is swallowed, so a
 * missing entry just leaves the record unwritten. The static helpers sleep for a duration, join
 * strings on a script's object stack, encode bytes as Base64, read a file into an array, and
 * record the local player's plane.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public class ScriptEngine implements ListenerCallbacks {

    static int bufferSize;
    final PacketCodec codec;
    /**
     * Slot offset passed to writeArray; zero when the packet carried no group.
     */
    final int slotIndex;
    /**
     * Group kept in scaled form; every callback scales it back and compares it with -1 before
     * loading anything.
     */
    final int groupId;
    public static EffectManager sharedPool;

    @Override
    public void onLeave(PacketRecord cfg) {
        // If loadEntry throws, createStream is never reached, so no stream is opened on the
        // record.
        if (-1 != -406637531 * this.groupId) {
            try {
                FieldCodec bytes = this.codec.owner.getEntryA(33544763).loadEntry(this.groupId * -406637531, (byte) 13);
                cfg.createStream((byte) 97).writeArray(bytes, this.slotIndex * 502638541, 2086376135);
            } catch (LoadException ex) {
                ;
            }

        }
    }

    @Override
    public void onUpdate(PacketRecord cfg, int unused) {
        try {
            // Same steps as the other callbacks, but other runtime failures are rethrown through
            // ErrorWrapper with a method tag.
            if (-1 != -406637531 * this.groupId) {
                try {
                    FieldCodec bytes = this.codec.owner.getEntryA(444416700).loadEntry(this.groupId * -406637531, (byte) -97);
                    cfg.createStream((byte) 97).writeArray(bytes, this.slotIndex * 502638541, 2086376135);
                } catch (LoadException ex) {
                    ;
                }

            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "fe.p(" + ')');
        }
    }

    @Override
    public void onEnter(PacketRecord cfg) {
        if (-1 != -406637531 * this.groupId) {
            try {
                FieldCodec bytes = this.codec.owner.getEntryA(508123009).loadEntry(this.groupId * -406637531, (byte) -16);
                cfg.createStream((byte) 73).writeArray(bytes, this.slotIndex * 502638541, 2086376135);
            } catch (LoadException ex) {
                ;
            }

        }
    }

    @Override
    public void onSelect(PacketRecord cfg) {
        if (-1 != -406637531 * this.groupId) {
            try {
                FieldCodec bytes = this.codec.owner.getEntryA(668981649).loadEntry(this.groupId * -406637531, (byte) -72);
                cfg.createStream((byte) 96).writeArray(bytes, this.slotIndex * 502638541, 2086376135);
            } catch (LoadException ex) {
                ;
            }

        }
    }

    ScriptEngine(PacketCodec codec, PacketBuffer packet) {
        try {
            this.codec = codec;
            // The slot field is read only when a group is present, so the record is two bytes long
            // when the group is 65535 and longer otherwise.
            int group = packet.readUnsignedShort(-1207314256);
            // 65535 marks an absent group
            if (65535 != group) {
                this.groupId = group * 558483373;
                this.slotIndex = packet.readIntAC((byte) 24) * -898130683;
            } else {
                this.groupId = -558483373;
                this.slotIndex = 0;
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "fe.<init>(" + ')');
        }
    }

    public static final void flushTicks(long millis) {
        try {
            // Zero or negative durations return without sleeping.
            if (millis <= 0L) {
                return;
            }

            // multiples of ten are slept in two parts
            if (millis % 10L == 0L) {
                // For example, 20 ms sleeps 19 then 1, while 25 ms sleeps 25 once.
                ChunkedResource.sleepMillis(millis - 1L);
                ChunkedResource.sleepMillis(1L);
            } else {
                ChunkedResource.sleepMillis(millis);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "fe.p(" + ')');
        }
    }

    static final void buildStringOnStack(ScriptState script, int unused) {
        try {
            // The count of strings to join comes from branchStack at the seed position.
            int count = script.branchStack[script.seed * -1802477309];
            // The counter is lowered by the scaled count, the strings from that position onward
            // are joined, then the counter is raised one step and the result is stored in the slot
            // just below it.
            script.counter -= 673486479 * count;
            String joined = FloatIntSorter.joinStrings(script.objectLocals, 1858979951 * script.counter, count, 1585318334);
            script.objectLocals[(script.counter += 673486479) * 1858979951 - 1] = joined;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "fe.ah(" + ')');
        }
    }

    static String encodeBase64(byte[] data, int offset, int length, int unused) {
        try {
            StringBuilder builder = new StringBuilder();

            // Each pass reads up to three bytes and emits four characters; for example, length 4
            // gives eight characters ending in two '='.
            for (int pos = offset; pos < offset + length; pos += 3) {
                int b0 = data[pos] & 255;
                builder.append(Base64Table.alphabet[b0 >>> 2]);
                int b1;
                int b2;
                // True only when a second byte remains in the range.
                if (pos < offset + length - 1) {
                    b1 = data[pos + 1] & 255;
                    builder.append(Base64Table.alphabet[(b0 & 3) << 4 | b1 >>> 4]);
                    // True only when a third byte remains; otherwise the group is padded with one
                    // '='.
                    if (pos < offset + length - 2) {
                        b2 = data[pos + 2] & 255;
                        builder.append(Base64Table.alphabet[(b1 & 15) << 2 | b2 >>> 6]).append(Base64Table.alphabet[b2 & 63]);
                    } else {
                        builder.append(Base64Table.alphabet[(b1 & 15) << 2]).append('=');
                    }
                } else {
                    builder.append(Base64Table.alphabet[(b0 & 3) << 4]).append('=').append('=');
                }
            }

            return builder.toString();
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "fe.a(" + ')');
        }
    }

    static byte[] readFileBytes(File file, int length, int unused) {
        try {
            try {
                // The array is sized to length up front, so the caller must already know the file
                // size.
                byte[] bytes = new byte[length];
                ConfigEntry.readFileFully(file, bytes, length, -676208881);
                return bytes;
            } catch (IOException ex) {
                // An IOException yields null rather than an exception, so callers must check the
                // result.
                return null;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "fe.d(" + ')');
        }
    }

    static void syncActiveState(Canvas2 canvas, int unused) {
        try {
            // Runs only when the synced index differs from the local player's plane and a scene
            // is loaded. syncedIndex is stored only if canRenderMinimap returns true, so a
            // false result retries on the next call.
            if (295784809 * PlayerState.syncedIndex != ((Player) client.sharedBuffer).plane && client.worldView.getSceneRendererWithFlag(-1522409321) != null) {
                MonotonicClock.currentTime(1225573926);
                // Whatever canRenderMinimap decides, the clock call before it has already run on
                // this pass.
                if (ModelLoader4.canRenderMinimap(canvas, ((Player) client.sharedBuffer).plane, -939259096)) {
                    PlayerState.syncedIndex = ((Player) client.sharedBuffer).plane * -1990963495;
                }

            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "fe.e(" + ')');
        }
    }
}
