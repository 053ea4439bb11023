/*
 * Declares the operations a host implementation must supply: sessions and component caches, buffer
 * objects, and moving bytes between Java arrays and those buffers. It also declares slots and
 * handles for sound players and lifecycle calls such as reset, flushPending, close and finish. Two
 * static helpers sit beside them. One stops the load runner and waits for a worker thread to end.
 * The other turns a count into a colored label. A shared static instance is kept as well.
 */
package unnamed;

public abstract class Host {

    public abstract ComponentCache openSession();

    public abstract void reset();

    public abstract Object allocateBuffer(int capacity, int elementSize, SampleFormat format, Endianness byteOrder, int channel, float sampleRate, int flags);

    public abstract ComponentCache sessionFor(int threadId);

    public abstract void fillBytes(Object dest, byte[] src, int destOffset, int srcOffset, byte length);

    public abstract void setByte(Object dest, byte value);

    public abstract SoundPlayer getHandle(PixelBlendMode blendMode, int texture);

    abstract Object resolveField(Node node, int operatorCode);

    public abstract void putBytes(Object buffer, byte[] data, int byteOffset, int elementOffset);

    public abstract void free(Object buffer);

    public abstract void setFlag(byte flag);

    /** The sound host new VmSettings are made for (EffectManager.initialize); set by client.init. */
    public static InterfaceSlotManager instance;


    /**
     * Package-private, so only classes in this package can subclass Host.
     */
    Host() {
        try {
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("kj.<init>(").append(')').toString());
        }
    }

    public abstract int sizeOf(Object object);

    public abstract Object readArray(int capacity, int elementSize, SampleFormat format, Endianness byteOrder, int channel, float sampleRate);

    public abstract Object writeArray(int capacity, int elementSize, SampleFormat format, Endianness byteOrder, int channel, float sampleRate);

    public abstract void setDefault(byte value);

    public abstract int readInt(Object buffer, int position);

    public abstract void flushPending();

    public abstract void getBytes(Object buffer, byte[] dest, int byteOffset, int elementOffset);

    public abstract void copyToArray(Object destination, byte[] source, int sourceFirst, int length);

    public abstract void copyFromArray(Object destination, byte[] source, int sourceFirst, int length);

    public abstract void storeBytes(Object dest, byte[] src, int destOffset, int srcOffset);

    public abstract SoundPlayer getSlot(PixelBlendMode blendMode);

    public abstract SoundPlayer getSlotAlt(PixelBlendMode blendMode);

    public abstract void close();

    public abstract void finish();

    /**
     * Stops the load runner when one exists, then waits for the worker thread. An interrupt does
     * not end the wait but restarts join, so the method returns only after the worker has ended or
     * when there is no worker.
     */
    public static void shutdown(byte dummy) {
        try {
            if (null != LoadingManager.loadRunner) {
                LoadingManager.loadRunner.stop(-1150605185);
            }

            if (null != LayoutSpec.worker) {
                while (true) {
                    try {
                        LayoutSpec.worker.join();
                        return;
                    } catch (InterruptedException interruptedException) {
                        // keep waiting until the worker has finished
                    }
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("kj.c(").append(')').toString());
        }
    }

    abstract Object getField(Node node);

    abstract Object getFieldAlt(Node node);

    public abstract void loadBytes(Object buffer, byte[] data, int byteOffset, int elementOffset);

    public abstract ComponentCache getReader();

    public abstract ComponentCache getWriter();

    /**
     * Picks the scale by magnitude: below 100000 the full number, below 10000000 whole thousands
     * plus the thousands suffix for the given language, otherwise whole millions plus the millions
     * suffix. Each range takes its color tag from a different field of the definition, and the
     * text always ends with the closing color tag.
     */
    static String formatCount(int count, Language options, ObjectDefinition2 definition, byte dummy) {
        try {
            String text;
            // Negative counts also take this branch and are shown in full.
            if (count < 100000) {
                text = PacketBuffer.toColorTag(-119522505 * definition.minimapColor, -1933506812) + count + EntityDef.colEnd;
            } else if (count < 10000000) {
                text = PacketBuffer.toColorTag(1456837853 * definition.ambientLight, -1699366459) + count / 1000 + Config2.thousandsSuffix.get(options, (byte) 0) + EntityDef.colEnd;
            } else {
                text = PacketBuffer.toColorTag(2022288309 * definition.mapColor, -1741799168) + count / 1000000 + Config2.millionsSuffix.get(options, (byte) 0) + EntityDef.colEnd;
            }

            return text;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("kj.y(").append(')').toString());
        }
    }
}
