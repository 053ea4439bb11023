/*
 * Wraps one OpenGL texture name and keeps the owning context's shared memoryUsage total in step
 * with an estimate of the texture's storage. The constructor creates the name and adds the
 * estimate. Any later change to mipmapping has to take a size snapshot, change the flag, then pass
 * the snapshot to adjustMemory so that the shared total swaps the old figure for the new one.
 * Filtering is sent by binding through the context and setting the min and mag filters from
 * linearFilter and mipmapped. Static helpers build a whole mip chain on the CPU by repeated 2x2
 * averaging of packed-int, float or byte pixels, and upload each level. The texture is given up
 * either through the context's release path or by deleting the name directly, and every
 * MenuHandler callback except attach and detach leads to release.
 */
package unnamed;

import jaggl.OpenGL;

/**
 * Declared abstract, so only subclasses are created; the constructor here has already generated
 * the GL name and counted its memory before any subclass constructor body runs.
 */
public abstract class GlTexture implements MenuHandler
{
    /**
     * Owning context: it holds the memoryUsage counter shared by its textures, the bind call made
     * before every parameter change, the framebuffer capability flag and the deferred release
     * path.
     */
    final GlContext manager;
    /**
     * GL binding target passed to every parameter, mipmap-generation and upload call; it is fixed
     * for the life of the texture.
     */
    final int target;

    /**
     * Decides both whether the size estimate includes the mip chain (a 4/3 factor) and whether the
     * minifying filter uses a mipmap mode; change it only between a computeByteSize snapshot and
     * adjustMemory.
     */
    boolean mipmapped;
    /**
     * The constructor sends no filter parameters, so this flag only reaches GL once one of the
     * filter methods runs.
     */
    boolean linearFilter = false;

    /**
     * Together with size and depth, these give the byte estimate in computeByteSize; none of the
     * three can change after construction.
     */
    final PixelFormat format;
    final TextureSize size;
    /**
     * Multiplies the per-layer figure, so a depth of 6 on a 100-byte layer counts as 600 bytes.
     */
    final int depth;

    /**
     * One-slot output buffer for glGenTextures, shared by all instances; the constructor copies
     * the id out straight after the call.
     */
    static final int[] tmpIds = new int[1];

    static final int TEXTURE_ENUM = 3552;
    static final int TARGET_2D = 3553;
    static final int TARGET_3D = 32879;
    static final int RECTANGLE_TARGET = 34037;
    static final int CUBE_MAP_TARGET = 34067;
    static final int UNSIGNED_BYTE_TYPE = 5121;

    /**
     * GL texture name, or 0 once released or deleted; each of those paths tests it and then clears
     * it, so a second call does nothing.
     */
    int textureId;

    GlTexture(final GlContext man, final int target, final PixelFormat fmt, final TextureSize sz, final int depth, final boolean mips)
    {
        this.manager = man;
        this.target = target;
        format = fmt;
        size = sz;
        mipmapped = mips;
        this.depth = depth;

        // The new name lands in the shared static slot and is copied into textureId on the next
        // line, before any other construction can overwrite it.
        OpenGL.glGenTextures(1, tmpIds, 0);
        textureId = tmpIds[0];
        // Runs after format, size, depth and mipmapped are assigned, because computeByteSize reads
        // all four.
        adjustMemory(0); // 0 -> new allocation
    }

    /**
     * Replaces this texture's earlier contribution to the context total with the current one.
     * Callers pass the size measured before they changed mipmapped: 300 bytes unmipped becoming
     * mipmapped gives 400, so the total rises by 100.
     */
    void adjustMemory(final int prevSize)
    {
        manager.memoryUsage -= prevSize;
        manager.memoryUsage += computeByteSize();
    }

    /**
     * Same arithmetic as adjustMemory; a prevSize not taken from this texture leaves the shared
     * total off by the difference.
     */
    void updateMemoryUsage(final int prevSize)
    {
        manager.memoryUsage -= prevSize;
        manager.memoryUsage += computeByteSize();
    }

    /**
     * Same accounting again; when prevSize equals the current size the total ends where it
     * started.
     */
    void recountMemory(final int prevSize)
    {
        manager.memoryUsage -= prevSize;
        manager.memoryUsage += computeByteSize();
    }

    /**
     * Estimates storage from the format, per-component and depth factors. A mip chain adds a third
     * of the base: a base of 300 gives (300*4)/3 = 400, and the division truncates, so a base of
     * 10 gives 13.
     */
    int computeByteSize()
    {
        final int base = format.size * 68644239 * (size.bytesPerComponent * 1969826715) * depth;
        // Multiplying before dividing keeps more precision: 10*4/3 is 13, where 10/3*4 would be
        // 12.
        return mipmapped ? (base * 4) / 3 : base;
    }

    /**
     * Same formula as computeByteSize; it reads mipmapped at the time of the call, so a value
     * taken before enableMipmaps differs from one taken after.
     */
    int getByteSize()
    {
        final int base = format.size * 68644239 * (size.bytesPerComponent * 1969826715) * depth;
        return mipmapped ? (base * 4) / 3 : base;
    }

    /**
     * Same estimate: a 100-byte layer at depth 6 gives 600, or 800 with mipmaps.
     */
    int memorySize()
    {
        final int base = format.size * 68644239 * (size.bytesPerComponent * 1969826715) * depth;
        return mipmapped ? (base * 4) / 3 : base;
    }

    /**
     * Returns the same figure as the other size methods; calling it changes no counter, since only
     * the memory-adjusting methods and the delete paths touch memoryUsage.
     */
    int sizeInBytes()
    {
        final int base = format.size * 68644239 * (size.bytesPerComponent * 1969826715) * depth;
        return mipmapped ? (base * 4) / 3 : base;
    }

    /**
     * Sends GL calls only on a real change, so repeating the current value neither rebinds the
     * texture nor resends parameters.
     */
    void setLinear(final boolean linear)
    {
        if (linearFilter != linear)
        {
            linearFilter = linear;
            applyFilterParams();
        }
    }

    /**
     * Same as setLinear; the flag is stored before applyFilterParams, because that method reads it
     * to pick the GL values.
     */
    void setLinearFiltering(final boolean linear)
    {
        if (linearFilter != linear)
        {
            linearFilter = linear;
            applyFilterParams();
        }
    }

    // Always marks the texture as mipmapped when the requested state differs
    void enableMipmaps(final boolean mips)
    {
        if (mipmapped != mips)
        {
            // Snapshot taken before the flag changes, so that adjustMemory can swap the old figure
            // for the 4/3 one.
            final int prev = computeByteSize();
            mipmapped = true;
            // Filtering is resent because the minifying mode depends on mipmapped.
            applyFilterParams();
            adjustMemory(prev);
        }
    }

    /**
     * Same steps as enableMipmaps: size snapshot, flag set to true, filter resent, memory
     * adjusted. Passing true to a texture that is already mipmapped does nothing.
     */
    void enableMipmapping(final boolean mips)
    {
        if (mipmapped != mips)
        {
            final int prev = computeByteSize();
            mipmapped = true;
            applyFilterParams();
            adjustMemory(prev);
        }
    }

    /**
     * glTexParameteri acts on whichever texture is bound to target, so the bind through the
     * context has to come first.
     */
    void applyFilterParams()
    {
        manager.bindTexture(this);
        if (linearFilter)
        {
            // 0x2801 is GL_TEXTURE_MIN_FILTER. It gets LINEAR_MIPMAP_LINEAR when a chain exists
            // and plain LINEAR otherwise, because a mipmap mode on a texture with no levels would
            // leave it incomplete for sampling.
            OpenGL.glTexParameteri(target, 0x2801, mipmapped ? 0x2703 : 0x2601);
            // 0x2800 is GL_TEXTURE_MAG_FILTER, which accepts only NEAREST or LINEAR, so mipmapped
            // plays no part here.
            OpenGL.glTexParameteri(target, 0x2800, 0x2601);
        }
        else
        {
            // Nearest path: with a chain, NEAREST_MIPMAP_NEAREST picks one level and one texel;
            // without one, NEAREST reads only the base level.
            OpenGL.glTexParameteri(target, 0x2801, mipmapped ? 0x2700 : 0x2600);
            OpenGL.glTexParameteri(target, 0x2800, 0x2600);
        }
    }

    /**
     * Same as applyFilterParams; every call rebinds and resends both parameters even when nothing
     * has changed.
     */
    void updateFilterParams()
    {
        manager.bindTexture(this);
        if (linearFilter)
        {
            OpenGL.glTexParameteri(target, 0x2801, mipmapped ? 0x2703 : 0x2601);
            OpenGL.glTexParameteri(target, 0x2800, 0x2601);
        }
        else
        {
            OpenGL.glTexParameteri(target, 0x2801, mipmapped ? 0x2700 : 0x2600);
            OpenGL.glTexParameteri(target, 0x2800, 0x2600);
        }
    }

    /**
     * Same two parameter calls: with linearFilter false and mipmapped true it sends 0x2700 for min
     * and 0x2600 for mag.
     */
    void refreshFilterParams()
    {
        manager.bindTexture(this);
        if (linearFilter)
        {
            OpenGL.glTexParameteri(target, 0x2801, mipmapped ? 0x2703 : 0x2601);
            OpenGL.glTexParameteri(target, 0x2800, 0x2601);
        }
        else
        {
            OpenGL.glTexParameteri(target, 0x2801, mipmapped ? 0x2700 : 0x2600);
            OpenGL.glTexParameteri(target, 0x2800, 0x2600);
        }
    }

    /**
     * Same sequence: with linearFilter true and mipmapped false it sends 0x2601 for both filters.
     */
    void syncFilterParams()
    {
        manager.bindTexture(this);
        if (linearFilter)
        {
            OpenGL.glTexParameteri(target, 0x2801, mipmapped ? 0x2703 : 0x2601);
            OpenGL.glTexParameteri(target, 0x2800, 0x2601);
        }
        else
        {
            OpenGL.glTexParameteri(target, 0x2801, mipmapped ? 0x2700 : 0x2600);
            OpenGL.glTexParameteri(target, 0x2800, 0x2600);
        }
    }

    /**
     * Same bind-then-set steps; it calls GL directly, so a GL context has to be current on the
     * calling thread.
     */
    void reapplyFilterParams()
    {
        manager.bindTexture(this);
        if (linearFilter)
        {
            OpenGL.glTexParameteri(target, 0x2801, mipmapped ? 0x2703 : 0x2601);
            OpenGL.glTexParameteri(target, 0x2800, 0x2601);
        }
        else
        {
            OpenGL.glTexParameteri(target, 0x2801, mipmapped ? 0x2700 : 0x2600);
            OpenGL.glTexParameteri(target, 0x2800, 0x2600);
        }
    }

    /**
     * Same steps again; the bind is what makes the two parameters land on this texture instead of
     * on whatever was bound before.
     */
    void bindAndApplyFilter()
    {
        manager.bindTexture(this);
        if (linearFilter)
        {
            OpenGL.glTexParameteri(target, 0x2801, mipmapped ? 0x2703 : 0x2601);
            OpenGL.glTexParameteri(target, 0x2800, 0x2601);
        }
        else
        {
            OpenGL.glTexParameteri(target, 0x2801, mipmapped ? 0x2700 : 0x2600);
            OpenGL.glTexParameteri(target, 0x2800, 0x2600);
        }
    }

    // Hands the texture id to the manager for release
    void release()
    {
        // The byte count is computed at release time, so it matches what was added to the total
        // only if every mipmapped change went through adjustMemory.
        if (textureId != 0)
        {
            manager.releaseTexture(textureId, computeByteSize());
            // Clearing the id makes later calls, including the one from finalize, skip the
            // handoff.
            textureId = 0;
        }
    }

    /**
     * Same as release: no GL call is made here; the id and its size go to the context.
     */
    void releaseTexture()
    {
        if (textureId != 0)
        {
            manager.releaseTexture(textureId, computeByteSize());
            textureId = 0;
        }
    }

    /**
     * Unlike release, this deletes the GL name at once, so it needs a current GL context, and it
     * subtracts the size from memoryUsage itself instead of passing it to the context.
     */
    void deleteTexture()
    {
        if (textureId != 0)
        {
            final int prev = computeByteSize();
            manager.memoryUsage -= prev;
            final int[] ids = new int[1];
            ids[0] = textureId;
            OpenGL.glDeleteTextures(1, ids, 0);
            // Zeroed after deletion, so release, finalize or a second delete neither subtract the
            // size again nor reuse the deleted name.
            textureId = 0;
        }
    }

    /**
     * Same as deleteTexture; calling both on one texture subtracts the size only once, since the
     * second call sees textureId 0.
     */
    void destroyTexture()
    {
        if (textureId != 0)
        {
            final int prev = computeByteSize();
            manager.memoryUsage -= prev;
            final int[] ids = new int[1];
            ids[0] = textureId;
            OpenGL.glDeleteTextures(1, ids, 0);
            textureId = 0;
        }
    }

    /**
     * Goes through release rather than the delete methods, so this class makes no GL call from the
     * finalizer; a texture already released or deleted skips it because textureId is 0.
     */
    @Override
    protected void finalize() throws Throwable
    {
        release();
        super.finalize();
    }

    /**
     * Releases the texture, then calls the superclass finalize directly; this does not stop the
     * collector from running finalize later, which then finds textureId 0 and does nothing.
     */
    void dispose() throws Throwable
    {
        release();
        super.finalize();
    }

    /**
     * Returns false and changes nothing without framebuffer objects (glGenerateMipmapEXT is part of
     * that extension). Otherwise the GPU builds the levels, and the filter and memory count are
     * updated to include them.
     */
    boolean generateMipmaps()
    {
        if (!manager.framebufferSupported) return false;
        // Snapshot before the flag changes; if mipmapped was already true, the adjustment nets to
        // zero.
        final int prev = computeByteSize();
        // glGenerateMipmapEXT builds the levels of the texture bound to target from its level 0,
        // so the bind must come first and level 0 must already hold data.
        manager.bindTexture(this);
        OpenGL.glGenerateMipmapEXT(target);
        mipmapped = true;
        applyFilterParams();
        adjustMemory(prev);
        return true;
    }

    /**
     * Same steps and the same early false return as generateMipmaps when the context reports no
     * framebuffer support.
     */
    boolean buildMipmaps()
    {
        if (!manager.framebufferSupported) return false;
        final int prev = computeByteSize();
        manager.bindTexture(this);
        OpenGL.glGenerateMipmapEXT(target);
        mipmapped = true;
        applyFilterParams();
        adjustMemory(prev);
        return true;
    }

    /**
     * Uploads level 0 from pixels, then averages 2x2 blocks on the CPU and uploads each half-size
     * level until the smaller side reaches 1. Each int holds four 8-bit fields at bits 24, 16, 8
     * and 0. A 4x4 input uploads 4x4, 2x2 and 1x1 as levels 0 to 2; an 8x2 input stops after 8x2
     * and 4x1.
     */
    static void uploadIntMipsA(final int target, final int innerFormat, int width, int height, final int format, final int type, final int[] pixels)
    {
        // Sizes above zero must be powers of two so that every halving is exact; a zero size skips
        // the check, and then minDimension is 0, so only level 0 is uploaded.
        if (width > 0 && !MathUtil.isPowerOfTwo(width, (byte) -118)) throw new IllegalArgumentException("");
        if (height > 0 && !MathUtil.isPowerOfTwo(height, (byte) -29)) throw new IllegalArgumentException("");
        // Only format 32993 (GL_BGRA) passes; the averaging below works on four packed 8-bit
        // fields per int.
        if (format != 32993) throw new IllegalArgumentException("");

        int[] source = pixels;
        int currentWidth = width;
        int currentHeight = height;
        int mipmapLevel = 0;
        int halfWidth = currentWidth >> 1;
        int halfHeight = currentHeight >> 1;
        // Scratch buffer sized for level 1; every later level is smaller, and the swap below
        // alternates it with the pixels array.
        int[] destination = new int[halfWidth * halfHeight];

        // The smaller side drives the loop: it halves with each level and ends the chain once it
        // reaches 1.
        int minDimension;
        if (currentWidth < currentHeight)
        {
            minDimension = currentWidth;
        }
        else
        {
            minDimension = currentHeight;
        }

        while (true)
        {
            // Upload current mipmap level
            OpenGL.glTexImage2Di(target, mipmapLevel, innerFormat, currentWidth, currentHeight, 0, format, type, source, 0);

            // Checked after the upload, so the last level sent is the one whose smaller side is 1
            // (or 0).
            if (minDimension <= 1)
            {
                return;
            }

            // Generate next smaller mipmap
            int sourceIndex0 = 0;
            // sourceIndex1 starts one row below sourceIndex0, so each step reads a 2x2 block: two
            // neighbours from the upper row and two from the row beneath.
            int sourceIndex1 = currentWidth;

            int destIndex = 0;
            for (int row = 0; row < halfHeight; row++)
            {
                for (int col = 0; col < halfWidth; col++)
                {
                    int pixel0 = source[sourceIndex0++];
                    int pixel1 = source[sourceIndex0++];
                    int pixel2 = source[sourceIndex1++];
                    int pixel3 = source[sourceIndex1++];

                    // Four 8-bit values sum to at most 1020. Masking with 0x3FC clears the two low
                    // bits, so the shifts below give the floored average already in its field,
                    // with nothing spilling into the next field. Alpha bytes 255, 255, 255 and 251
                    // sum to 1016, and 1016 << 22 puts 254 in bits 24-31.
                    int alpha = ((pixel0 >> 24 & 0xFF) + (pixel1 >> 24 & 0xFF) + (pixel2 >> 24 & 0xFF) + (pixel3 >> 24 & 0xFF)) & 0x3FC;
                    int blue = ((pixel0 >> 16 & 0xFF) + (pixel1 >> 16 & 0xFF) + (pixel2 >> 16 & 0xFF) + (pixel3 >> 16 & 0xFF)) & 0x3FC;
                    int green = ((pixel0 >> 8 & 0xFF) + (pixel1 >> 8 & 0xFF) + (pixel2 >> 8 & 0xFF) + (pixel3 >> 8 & 0xFF)) & 0x3FC;
                    int red = ((pixel0 & 0xFF) + (pixel1 & 0xFF) + (pixel2 & 0xFF) + (pixel3 & 0xFF)) & 0x3FC;

                    // Each shift is the field position minus 2: blue << 14 lands in bits 16-23,
                    // green << 6 in bits 8-15, and red >> 2 drops the two cleared bits, so a sum
                    // of 10 or 8 both give 2.
                    destination[destIndex++] = (alpha << 22) | (blue << 14) | (green << 6) | (red >> 2);
                }
                // After halfWidth blocks, each index has crossed one full row; this skips the row
                // the other index read, so both move two rows per output row.
                sourceIndex0 += currentWidth;
                sourceIndex1 += currentWidth;
            }

            // Swap source and destination
            int[] temp = destination;
            // After the first swap, destination is the caller's pixels array, so when the smaller
            // side is 4 or more, the start of that array is overwritten with level 2 and beyond.
            destination = source;
            source = temp;

            // Update dimensions for next mipmap level
            currentWidth = halfWidth;
            currentHeight = halfHeight;
            halfWidth >>= 1;
            halfHeight >>= 1;

            // For 8x2 this goes from 2 to 1, which ends the loop after the 4x1 level even though
            // that level is wider than 1.
            minDimension >>= 1;

            mipmapLevel++;
        }
    }

    /**
     * Same chain as uploadIntMipsA, with the same power-of-two and 32993 checks and the same
     * packed-field averaging.
     */
    static void uploadIntMipsB(final int target, final int innerFormat, int width, int height, final int format, final int type, final int[] pixels)
    {
        // A side of 1 counts as a power of two; a 1x8 input then has minDimension 1 and uploads a
        // single level.
        if (width > 0 && !MathUtil.isPowerOfTwo(width, (byte) -73)) throw new IllegalArgumentException("");
        if (height > 0 && !MathUtil.isPowerOfTwo(height, (byte) -62)) throw new IllegalArgumentException("");
        if (format != 32993) throw new IllegalArgumentException("");

        int[] source = pixels;
        int currentWidth = width;
        int currentHeight = height;
        int mipmapLevel = 0;
        int halfWidth = currentWidth >> 1;
        int halfHeight = currentHeight >> 1;
        // For a 16x16 input this is 64 ints; later levels fit because each swap hands back the
        // larger array of the level before.
        int[] destination = new int[halfWidth * halfHeight];

        int minDimension;
        if (currentWidth < currentHeight)
        {
            minDimension = currentWidth;
        }
        else
        {
            minDimension = currentHeight;
        }

        while (true)
        {
            // Upload current mipmap level
            OpenGL.glTexImage2Di(target, mipmapLevel, innerFormat, currentWidth, currentHeight, 0, format, type, source, 0);

            // A 16x16 input uploads levels 0 to 4 (16, 8, 4, 2, 1) and returns after the 1x1
            // level.
            if (minDimension <= 1)
            {
                return;
            }

            // Generate next smaller mipmap
            int sourceIndex0 = 0;
            int sourceIndex1 = currentWidth;

            int destIndex = 0;
            for (int row = 0; row < halfHeight; row++)
            {
                for (int col = 0; col < halfWidth; col++)
                {
                    int pixel0 = source[sourceIndex0++];
                    int pixel1 = source[sourceIndex0++];
                    int pixel2 = source[sourceIndex1++];
                    int pixel3 = source[sourceIndex1++];

                    // >> 24 copies the sign bit for negative ints, but the & 0xFF that follows
                    // keeps only the top byte, so every field reads as 0 to 255.
                    int alpha = ((pixel0 >> 24 & 0xFF) + (pixel1 >> 24 & 0xFF) + (pixel2 >> 24 & 0xFF) + (pixel3 >> 24 & 0xFF)) & 0x3FC;
                    int blue = ((pixel0 >> 16 & 0xFF) + (pixel1 >> 16 & 0xFF) + (pixel2 >> 16 & 0xFF) + (pixel3 >> 16 & 0xFF)) & 0x3FC;
                    int green = ((pixel0 >> 8 & 0xFF) + (pixel1 >> 8 & 0xFF) + (pixel2 >> 8 & 0xFF) + (pixel3 >> 8 & 0xFF)) & 0x3FC;
                    int red = ((pixel0 & 0xFF) + (pixel1 & 0xFF) + (pixel2 & 0xFF) + (pixel3 & 0xFF)) & 0x3FC;

                    // Averages round down: 0, 0, 0 and 3 sum to 3, which the mask turns into 0.
                    destination[destIndex++] = (alpha << 22) | (blue << 14) | (green << 6) | (red >> 2);
                }
                sourceIndex0 += currentWidth;
                sourceIndex1 += currentWidth;
            }

            // Swap source and destination
            int[] temp = destination;
            // The array just written becomes the source of the next pass, and the old source
            // becomes its target.
            destination = source;
            source = temp;

            currentWidth = halfWidth;
            currentHeight = halfHeight;
            halfWidth >>= 1;
            halfHeight >>= 1;

            minDimension >>= 1;

            mipmapLevel++;
        }
    }

    /**
     * Same packed-int chain written with while loops; results and rules match uploadIntMipsA,
     * including writing levels 2 and beyond into the caller's array.
     */
    static void uploadIntMipsC(final int target, final int innerFormat, int width, int height, final int format, final int type, final int[] pixels)
    {
        if (width > 0 && !MathUtil.isPowerOfTwo(width, (byte) -60)) throw new IllegalArgumentException("");
        if (height > 0 && !MathUtil.isPowerOfTwo(height, (byte) -53)) throw new IllegalArgumentException("");
        if (format != 32993) throw new IllegalArgumentException("");

        int[] currentPixels = pixels;
        int initialWidth = width;
        int initialHeight = height;
        int mipmapLevel = 0;
        int halfWidth = initialWidth >> 1;
        int halfHeight = initialHeight >> 1;
        int[] mipmapData = new int[halfWidth * halfHeight];

        int minDimension;
        if (initialWidth < initialHeight)
        {
            minDimension = initialWidth;
        }
        else
        {
            minDimension = initialHeight;
        }

        while (true)
        {
            // After the first pass, initialWidth and initialHeight hold the size of the level
            // being uploaded, not the input size.
            OpenGL.glTexImage2Di(target, mipmapLevel, innerFormat, initialWidth, initialHeight, 0, format, type, currentPixels, 0);

            if (minDimension <= 1)
            {
                return;
            }

            // Generate next smaller mipmap
            int i0 = 0;
            // i1 indexes the source row directly below the one i0 reads.
            int i1 = initialWidth;

            int dstIndex = 0;
            int cy = 0;

            while (cy < halfHeight)
            {
                int cx = 0;
                while (cx < halfWidth)
                {
                    int pixel0 = currentPixels[i0++];
                    int pixel1 = currentPixels[i0++];
                    int pixel2 = currentPixels[i1++];
                    int pixel3 = currentPixels[i1++];

                    int alpha = ((pixel0 >> 24 & 0xFF) + (pixel1 >> 24 & 0xFF) + (pixel2 >> 24 & 0xFF) + (pixel3 >> 24 & 0xFF)) & 0x3FC;
                    int blue = ((pixel0 >> 16 & 0xFF) + (pixel1 >> 16 & 0xFF) + (pixel2 >> 16 & 0xFF) + (pixel3 >> 16 & 0xFF)) & 0x3FC;
                    int green = ((pixel0 >> 8 & 0xFF) + (pixel1 >> 8 & 0xFF) + (pixel2 >> 8 & 0xFF) + (pixel3 >> 8 & 0xFF)) & 0x3FC;
                    int red = ((pixel0 & 0xFF) + (pixel1 & 0xFF) + (pixel2 & 0xFF) + (pixel3 & 0xFF)) & 0x3FC;

                    // Packed in the same layout as the source, so the next pass can average these
                    // values in turn.
                    int combined = (alpha << 22) | (blue << 14) | (green << 6) | (red >> 2);
                    mipmapData[dstIndex++] = combined;
                    cx++;
                }
                // Skips the row read by the other index, moving both down a pair of rows.
                i0 += initialWidth;
                i1 += initialWidth;
                cy++;
            }

            // Swap pixel data with mipmap data
            int[] temp = mipmapData;
            mipmapData = currentPixels;
            currentPixels = temp;

            // Update dimensions for next mipmap level
            int newWidth = halfWidth;
            // For a 32x8 input the width goes 32, 16, 8, 4 while minDimension goes 8, 4, 2, 1, so
            // four levels are uploaded.
            initialWidth = newWidth;
            int newHeight = halfHeight;
            initialHeight = newHeight;
            int nextHalfWidth = halfWidth >> 1;
            halfWidth = nextHalfWidth;
            int nextHalfHeight = halfHeight >> 1;
            halfHeight = nextHalfHeight;
            minDimension >>= 1;

            mipmapLevel++;
        }
    }

    /**
     * Same chain again; its swap starts from currentPixels instead of the next buffer, with the
     * same effect.
     */
    static void uploadIntMipsD(int target, int innerFormat, int width, int height, int format, int type, int[] pixels)
    {
        if (width > 0 && !MathUtil.isPowerOfTwo(width, (byte) -59)) throw new IllegalArgumentException("");
        if (height > 0 && !MathUtil.isPowerOfTwo(height, (byte) -46)) throw new IllegalArgumentException("");
        if (format != 32993) throw new IllegalArgumentException("");

        int[] currentPixels = pixels;
        int initialWidth = width;
        int initialHeight = height;
        int mipLevel = 0;
        int halfWidth = initialWidth >> 1;
        int halfHeight = initialHeight >> 1;
        int[] nextPixels = new int[halfWidth * halfHeight];

        int minDimension;
        if (initialWidth < initialHeight)
        {
            minDimension = initialWidth;
        }
        else
        {
            minDimension = initialHeight;
        }

        while (true)
        {
            // Upload current mip level
            OpenGL.glTexImage2Di(target, mipLevel, innerFormat, initialWidth, initialHeight, 0, format, type, currentPixels, 0);

            // A 2x2 input uploads two levels: the 2x2 image and then its single averaged pixel.
            if (minDimension <= 1)
            {
                return;
            }

            // Generate next mip level
            int i0 = 0;
            int i1 = initialWidth;
            int dstIndex = 0;

            int y = 0;
            while (y < halfHeight)
            {
                int x = 0;
                while (x < halfWidth)
                {
                    // Process 2x2 block
                    int p0 = currentPixels[i0++];
                    int p1 = currentPixels[i0++];
                    int p2 = currentPixels[i1++];
                    int p3 = currentPixels[i1++];

                    // Extract alpha, blue, green, red components
                    int alpha = ((p0 >> 24 & 0xFF) + (p1 >> 24 & 0xFF) + (p2 >> 24 & 0xFF) + (p3 >> 24 & 0xFF)) & 0x3FC;
                    int blue = ((p0 >> 16 & 0xFF) + (p1 >> 16 & 0xFF) + (p2 >> 16 & 0xFF) + (p3 >> 16 & 0xFF)) & 0x3FC;
                    int green = ((p0 >> 8 & 0xFF) + (p1 >> 8 & 0xFF) + (p2 >> 8 & 0xFF) + (p3 >> 8 & 0xFF)) & 0x3FC;
                    int red = ((p0 & 0xFF) + (p1 & 0xFF) + (p2 & 0xFF) + (p3 & 0xFF)) & 0x3FC;

                    // Pack into single int
                    int result = (alpha << 22) | (blue << 14) | (green << 6) | (red >> 2);
                    nextPixels[dstIndex++] = result;

                    x++;
                }
                // Both indices have crossed one row; this moves them past the row the other one
                // read.
                i0 += initialWidth;
                i1 += initialWidth;
                y++;
            }

            // Swap pixel buffers
            int[] temp = currentPixels;
            // nextPixels takes the previous level's array; on the second pass that array is the
            // caller's pixels.
            currentPixels = nextPixels;
            nextPixels = temp;

            // Update dimensions for next level
            initialWidth = halfWidth;
            initialHeight = halfHeight;
            halfWidth >>= 1;
            halfHeight >>= 1;
            minDimension >>= 1;

            mipLevel++;
        }
    }

    /**
     * Same as uploadIntMipsD apart from names; a failed check throws IllegalArgumentException with
     * an empty message.
     */
    static void uploadIntMipsE(int target, int innerFormat, int width, int height, int format, int type, int[] pixels)
    {
        if (width > 0 && !MathUtil.isPowerOfTwo(width, (byte) -27)) throw new IllegalArgumentException("");
        if (height > 0 && !MathUtil.isPowerOfTwo(height, (byte) -55)) throw new IllegalArgumentException("");
        if (format != 32993) throw new IllegalArgumentException("");

        int[] currentPixels = pixels;
        int initialWidth = width;
        int initialHeight = height;
        int mipLevel = 0;
        int halfWidth = initialWidth >> 1;
        int halfHeight = initialHeight >> 1;
        // For a 2x1 input halfHeight is 0, so this array is empty, and minDimension 1 ends the
        // loop before it is used.
        int[] nextLevel = new int[halfWidth * halfHeight];

        int minDimension;
        if (initialWidth < initialHeight)
        {
            minDimension = initialWidth;
        }
        else
        {
            minDimension = initialHeight;
        }

        while (true)
        {
            // Upload current mip level
            OpenGL.glTexImage2Di(target, mipLevel, innerFormat, initialWidth, initialHeight, 0, format, type, currentPixels, 0);

            if (minDimension <= 1)
            {
                return;
            }

            // Generate next mip level
            int i0 = 0;
            int i1 = initialWidth;
            int dstIndex = 0;

            int y = 0;
            while (y < halfHeight)
            {
                int x = 0;
                while (x < halfWidth)
                {
                    // Process 2x2 block
                    int p0 = currentPixels[i0++];
                    int p1 = currentPixels[i0++];
                    int p2 = currentPixels[i1++];
                    int p3 = currentPixels[i1++];

                    // Extract alpha, blue, green, red components
                    int alpha = ((p0 >> 24 & 0xFF) + (p1 >> 24 & 0xFF) + (p2 >> 24 & 0xFF) + (p3 >> 24 & 0xFF)) & 0x3FC;
                    int blue = ((p0 >> 16 & 0xFF) + (p1 >> 16 & 0xFF) + (p2 >> 16 & 0xFF) + (p3 >> 16 & 0xFF)) & 0x3FC;
                    int green = ((p0 >> 8 & 0xFF) + (p1 >> 8 & 0xFF) + (p2 >> 8 & 0xFF) + (p3 >> 8 & 0xFF)) & 0x3FC;
                    int red = ((p0 & 0xFF) + (p1 & 0xFF) + (p2 & 0xFF) + (p3 & 0xFF)) & 0x3FC;

                    // Pack into single int
                    int packed = (alpha << 22) | (blue << 14) | (green << 6) | (red >> 2);
                    // dstIndex runs row by row over the half-size grid, so output row y starts at
                    // y * halfWidth.
                    nextLevel[dstIndex++] = packed;

                    x++;
                }
                i0 += initialWidth;
                i1 += initialWidth;
                y++;
            }

            // Swap pixel buffers
            int[] temp = currentPixels;
            currentPixels = nextLevel;
            nextLevel = temp;

            // Update dimensions for next level
            initialWidth = halfWidth;
            initialHeight = halfHeight;
            halfWidth >>= 1;
            halfHeight >>= 1;
            minDimension >>= 1;

            mipLevel++;
        }
    }

    /**
     * Same packed-int mip chain once more; a change to the averaging has to be made in every one
     * of these methods for them to keep giving the same levels.
     */
    static void uploadIntMipsF(int target, int innerFormat, int width, int height, int format, int type, int[] pixels)
    {
        if (width > 0 && !MathUtil.isPowerOfTwo(width, (byte) -95)) throw new IllegalArgumentException("");
        if (height > 0 && !MathUtil.isPowerOfTwo(height, (byte) -62)) throw new IllegalArgumentException("");
        if (format != 32993) throw new IllegalArgumentException("");

        int[] currentPixels = pixels;
        int initialWidth = width;
        int initialHeight = height;
        int mipLevel = 0;
        int halfWidth = initialWidth >> 1;
        int halfHeight = initialHeight >> 1;
        int[] nextLevel = new int[halfWidth * halfHeight];

        int minDimension;
        if (initialWidth < initialHeight)
        {
            minDimension = initialWidth;
        }
        else
        {
            minDimension = initialHeight;
        }

        while (true)
        {
            // type is passed to GL unchanged; only format is checked.
            OpenGL.glTexImage2Di(target, mipLevel, innerFormat, initialWidth, initialHeight, 0, format, type, currentPixels, 0);

            if (minDimension <= 1)
            {
                return;
            }

            // Block indices restart at 0 on each pass, because the source array switches at every
            // level.
            int i0 = 0;
            int i1 = initialWidth;

            int dstIndex = 0;
            int y = 0;
            while (y < halfHeight)
            {
                int x = 0;
                while (x < halfWidth)
                {
                    int p0 = currentPixels[i0++];
                    int p1 = currentPixels[i0++];
                    int p2 = currentPixels[i1++];
                    int p3 = currentPixels[i1++];

                    // Four 0xFF000000 pixels sum to 1020 in alpha; the mask keeps all of it, and
                    // << 22 puts 255 back in the top byte.
                    int alpha = ((p0 >> 24 & 0xFF) + (p1 >> 24 & 0xFF) + (p2 >> 24 & 0xFF) + (p3 >> 24 & 0xFF)) & 0x3FC;
                    int blue = ((p0 >> 16 & 0xFF) + (p1 >> 16 & 0xFF) + (p2 >> 16 & 0xFF) + (p3 >> 16 & 0xFF)) & 0x3FC;
                    int green = ((p0 >> 8 & 0xFF) + (p1 >> 8 & 0xFF) + (p2 >> 8 & 0xFF) + (p3 >> 8 & 0xFF)) & 0x3FC;
                    int red = ((p0 & 0xFF) + (p1 & 0xFF) + (p2 & 0xFF) + (p3 & 0xFF)) & 0x3FC;

                    int packed = (alpha << 22) | (blue << 14) | (green << 6) | (red >> 2);
                    nextLevel[dstIndex++] = packed;

                    x++;
                }

                // Moves both block indices past the row the other one already read.
                i0 += initialWidth;
                i1 += initialWidth;
                y++;
            }

            int[] temp = currentPixels;
            currentPixels = nextLevel;
            nextLevel = temp;

            initialWidth = halfWidth;
            initialHeight = halfHeight;
            halfWidth >>= 1;
            halfHeight >>= 1;
            minDimension >>= 1;

            mipLevel++;
        }
    }

    /**
     * Float form of the chain: uploads level 0 as GL_FLOAT (5126), then averages each component of
     * every 2x2 block with 0.25f weights and uploads each halved level until the smaller side
     * reaches 1. data is interleaved with channels floats per pixel.
     */
    static void uploadFloatMipsA(int target, final int innerFormat, int w, int h, final PixelFormat format, final float[] data)
    {
        // No format check here; GlContext.getFormat supplies the GL format for every level's
        // upload.
        if (w > 0 && !MathUtil.isPowerOfTwo(w, (byte) -10)) throw new IllegalArgumentException("");
        if (h > 0 && !MathUtil.isPowerOfTwo(h, (byte) -43)) throw new IllegalArgumentException("");

        // channels is the interleave stride that every index below steps by, so data must hold
        // w*h*channels floats.
        final int channels = format.size * 68644239;
        float[] curData = data;
        // For 8x8 with 4 channels this holds 4*4*4 = 64 floats, enough for level 1 and every level
        // after it.
        float[] nextData = new float[(w >> 1) * (h >> 1) * channels];
        int cw = w;
        int ch = h;
        int level = 0;
        int minDim = (cw < ch) ? cw : ch;
        int halfW = cw >> 1;
        int halfH = ch >> 1;

        while (true)
        {
            // Upload current level
            OpenGL.glTexImage2Df(target, level, innerFormat, cw, ch, 0,
                                 GlContext.getFormat(format), 5126, curData, 0);

            if (minDim <= 1)
            {
                return;
            }

            // Generate next mipmap level
            int srcRowStride = cw * channels;

            // Components are done one at a time: the pass for c touches only indices c, c+channels
            // and so on, so passes never write the same slot.
            for (int c = 0; c < channels; c++)
            {
                int dstIdx = c;
                // src0 walks the upper row of each block and src1 the row below it.
                int src0 = c;
                int src1 = src0 + srcRowStride;
                // Process 2x2 blocks
                for (int y = 0; y < halfH; y++)
                {
                    for (int x = 0; x < halfW; x++)
                    {
                        // Sample 2x2 block
                        float v00 = curData[src0];
                        float v01 = curData[src0 + channels];
                        // Moves on two pixels, past the block's right neighbour just read at src0
                        // + channels.
                        src0 += channels * 2;
                        float v10 = curData[src1];
                        float v11 = curData[src1 + channels];
                        src1 += channels * 2;

                        // Average and write to next level
                        float avg = (v00 + v01 + v10 + v11) * 0.25f;
                        nextData[dstIdx] = avg;
                        dstIdx += channels;
                    }
                    // Each index has just crossed one row; this skips the row the other index
                    // covered.
                    src0 += srcRowStride;
                    src1 += srcRowStride;
                }
            }

            // Swap data pointers
            float[] tmp = curData;
            // As in the int paths, after the first swap the caller's data array becomes the write
            // target for level 2.
            curData = nextData;
            nextData = tmp;

            // Update dimensions
            cw = halfW;
            ch = halfH;
            halfW = cw >> 1;
            halfH = ch >> 1;
            // Halving the smaller side here is what ends the loop, not the width or height on
            // their own.
            minDim = minDim >> 1;
            level++;
        }
    }

    /**
     * Same float chain as uploadFloatMipsA, except that all four samples are read before any index
     * moves.
     */
    static void uploadFloatMipsB(int target, final int innerFormat, int w, int h, final PixelFormat format, final float[] data)
    {
        if (w > 0 && !MathUtil.isPowerOfTwo(w, (byte) -37)) throw new IllegalArgumentException("");
        if (h > 0 && !MathUtil.isPowerOfTwo(h, (byte) -8)) throw new IllegalArgumentException("");

        final int channels = format.size * 68644239;
        float[] srcData = data;
        float[] dstData = new float[(w >> 1) * (h >> 1) * channels];
        int level = 0;
        int cw = w;
        int ch = h;
        // A 4x16 input has minDim 4, so levels 4x16, 2x8 and 1x4 are uploaded.
        int minDim = (w < h) ? w : h;
        int nw = cw >> 1;
        int nh = ch >> 1;

        while (true)
        {
            OpenGL.glTexImage2Df(target, level, innerFormat, cw, ch, 0,
                                 GlContext.getFormat(format), 5126, srcData, 0);

            if (minDim <= 1)
            {
                return;
            }

            // Generate next mipmap level
            int rowOffset = cw * channels;

            int c = 0;
            while (c < channels)
            {
                int dstPos = c;
                int srcRow = c;
                int nextRow = srcRow + rowOffset;

                int y = 0;
                while (y < nh)
                {
                    int x = 0;
                    while (x < nw)
                    {
                        float v00 = srcData[srcRow];
                        float v01 = srcData[srcRow + channels];
                        float v10 = srcData[nextRow];
                        float v11 = srcData[nextRow + channels];

                        // Values 1.0, 2.0, 3.0 and 6.0 average to 3.0; unlike the int and byte
                        // paths, nothing is floored.
                        float avg = (v00 + v01 + v10 + v11) * 0.25f;
                        dstData[dstPos] = avg;

                        dstPos += channels;
                        srcRow += channels * 2;
                        nextRow += channels * 2;
                        x++;
                    }

                    srcRow += rowOffset;
                    nextRow += rowOffset;
                    y++;
                }
                c++;
            }

            float[] temp = srcData;
            srcData = dstData;
            dstData = temp;

            cw = nw;
            ch = nh;
            nw = cw >> 1;
            nh = ch >> 1;

            // Halved after the upload and the averaging, so the check at the top sees the size of
            // the level just produced.
            minDim >>= 1;
            level++;
        }
    }

    /**
     * Float chain that sums each block before a single multiply by 0.25f; otherwise the same as
     * the other float uploads.
     */
    static void uploadFloatMipsC(int target, final int innerFormat, int width, int height, final PixelFormat format, final float[] inData)
    {
        if (width > 0 && !MathUtil.isPowerOfTwo(width, (byte) -90)) throw new IllegalArgumentException("");
        if (height > 0 && !MathUtil.isPowerOfTwo(height, (byte) -51)) throw new IllegalArgumentException("");

        final int channels = format.size * 68644239;
        float[] currentData = inData;
        int currentWidth = width, currentHeight = height;
        // Sized from the input's halves, as in the other float paths, and reused on alternate
        // levels.
        float[] nextData = new float[(currentWidth >> 1) * (currentHeight >> 1) * channels];
        int level = 0;
        int minDim = (currentWidth < currentHeight) ? currentWidth : currentHeight;
        int nextWidth = currentWidth >> 1;
        int nextHeight = currentHeight >> 1;

        while (true)
        {
            // Upload current mipmap level
            OpenGL.glTexImage2Df(target, level, innerFormat, currentWidth, currentHeight, 0,
                                 GlContext.getFormat(format), 5126, currentData, 0);

            // A zero width or height skips the power-of-two checks; minDim is then 0, so only
            // level 0 is sent.
            if (minDim <= 1)
            {
                return;
            }

            // Generate next mipmap level
            int channel = 0;
            // Row stride in floats for the level being read, recomputed each pass as the width
            // halves.
            int rowStride = currentWidth * channels;

            while (channel < channels)
            {
                int dstIdx = channel;
                int startIdx = channel;
                // row indexes the source row directly below startIdx.
                int row = startIdx + rowStride;

                int y = 0;
                while (y < nextHeight)
                {
                    int x = 0;
                    while (x < nextWidth)
                    {
                        // Sum 2x2 block
                        float sum = currentData[startIdx] + currentData[startIdx + channels];
                        // Two pixels along, past the right neighbour just summed.
                        startIdx += channels * 2;
                        sum += currentData[row];
                        sum += currentData[row + channels];
                        row += channels * 2;

                        // Scaling once by 0.25f gives the mean of the four samples, e.g. a sum of
                        // 8.0 becomes 2.0.
                        nextData[dstIdx] = sum * 0.25f;
                        dstIdx += channels;
                        x++;
                    }
                    // Both indices move past the row the other one read.
                    startIdx += rowStride;
                    row += rowStride;
                    y++;
                }

                channel++;
            }

            float[] temp = currentData;
            currentData = nextData;
            nextData = temp;
            currentWidth = nextWidth;
            currentHeight = nextHeight;
            // Next level's halves; a 1-pixel side becomes 0 here, but by then minDim is 1 and the
            // loop ends first.
            nextWidth = nextWidth >> 1;
            nextHeight = nextHeight >> 1;
            minDim = minDim >> 1;
            level++;
        }
    }

    /**
     * Same float chain written with for loops; outX is the write index into the half-size array
     * and steps by channels.
     */
    static void uploadFloatMipsD(int target, final int innerFormat, int width, int height, final PixelFormat format, final float[] inData)
    {
        if (width > 0 && !MathUtil.isPowerOfTwo(width, (byte) -23)) throw new IllegalArgumentException("");
        if (height > 0 && !MathUtil.isPowerOfTwo(height, (byte) -20)) throw new IllegalArgumentException("");

        final int channels = format.size * 68644239;
        float[] currentData = inData;
        int currentWidth = width, currentHeight = height;
        float[] nextData = new float[(currentWidth >> 1) * (currentHeight >> 1) * channels];
        int level = 0;
        int minDim = (currentWidth < currentHeight) ? currentWidth : currentHeight;
        int nextWidth = currentWidth >> 1;
        int nextHeight = currentHeight >> 1;

        while (true)
        {
            // Upload current mipmap level
            OpenGL.glTexImage2Df(target, level, innerFormat, currentWidth, currentHeight, 0,
                                 GlContext.getFormat(format), 5126, currentData, 0);

            if (minDim <= 1)
            {
                return;
            }

            // Generate next mipmap level
            int channel = 0;
            int rowStride = currentWidth * channels;

            while (channel < channels)
            {
                int outX = channel;
                int rowIdx = channel;
                // pixelIdx2 starts one source row below rowIdx.
                int pixelIdx2 = rowIdx + rowStride;

                for (int outY = 0; outY < nextHeight; outY++)
                {
                    for (int outXX = 0; outXX < nextWidth; outXX++)
                    {
                        // Sample 2x2 block
                        float val1 = currentData[rowIdx];
                        float val2 = currentData[rowIdx + channels];
                        rowIdx += channels * 2;
                        float val3 = currentData[pixelIdx2];
                        float val4 = currentData[pixelIdx2 + channels];
                        pixelIdx2 += channels * 2;

                        // Plain mean of the block, with no rounding.
                        float average = (val1 + val2 + val3 + val4) * 0.25f;
                        nextData[outX] = average;
                        outX += channels;
                    }
                    // Moves both indices past the row the other one read, two source rows per
                    // output row in all.
                    rowIdx += rowStride;
                    pixelIdx2 += rowStride;
                }

                channel++;
            }

            // Swap current and next data arrays
            float[] temp = currentData;
            // From the second pass on, the caller's inData receives the new level.
            currentData = nextData;
            nextData = temp;

            currentWidth = nextWidth;
            currentHeight = nextHeight;
            nextWidth = nextWidth >> 1;
            nextHeight = nextHeight >> 1;
            // The smaller side halves with each level; the loop ends when it reaches 1.
            minDim = minDim >> 1;
            level++;
        }
    }

    /**
     * Float chain with different indexing: the write slot is computed as dstIdx * channels +
     * channel, and each output row restarts its read cursors from srcRow.
     */
    static void uploadFloatMipsE(int target, final int innerFormat, int width, int height, final PixelFormat format, final float[] inData)
    {
        if (width > 0 && !MathUtil.isPowerOfTwo(width, (byte) -24)) throw new IllegalArgumentException("");
        if (height > 0 && !MathUtil.isPowerOfTwo(height, (byte) -125)) throw new IllegalArgumentException("");

        final int channels = format.size * 68644239;
        float[] currentData = inData;
        int currentWidth = width, currentHeight = height;
        float[] nextData = new float[(currentWidth >> 1) * (currentHeight >> 1) * channels];
        int level = 0;
        int minDim = (currentWidth < currentHeight) ? currentWidth : currentHeight;
        int nextWidth = currentWidth >> 1;
        int nextHeight = currentHeight >> 1;

        while (true)
        {
            OpenGL.glTexImage2Df(target, level, innerFormat, currentWidth, currentHeight, 0,
                                 GlContext.getFormat(format), 5126, currentData, 0);

            if (minDim <= 1)
            {
                return;
            }

            // Downsample: average 2x2 blocks
            int channel = 0;
            int srcRowStride = currentWidth * channels;

            while (channel < channels)
            {
                // dstIdx counts output pixels, not array slots, so it starts at 0 for every
                // component.
                int dstIdx = 0;
                int srcRow = channel;
                int srcRowNext = srcRow + srcRowStride;

                for (int y = 0; y < nextHeight; y++)
                {
                    // Per-row cursors, so srcRow itself only moves by whole pairs of rows.
                    int srcX = srcRow;
                    int srcXNext = srcRowNext;

                    int x = 0;
                    // The body runs once before the test; nextWidth is at least 1 whenever this is
                    // reached, because the method has already returned if either side was 1.
                    do
                    {
                        float v00 = currentData[srcX];
                        srcX += channels;
                        float v01 = currentData[srcX];
                        float sum1 = v00 + v01;
                        srcX += channels;

                        float v10 = currentData[srcXNext];
                        float sum2 = sum1 + v10;
                        srcXNext += channels;

                        float v11 = currentData[srcXNext];
                        float sum3 = sum2 + v11;
                        srcXNext += channels;

                        float avg = sum3 * 0.25f;
                        // With 2 channels, output pixel 3 of component 1 goes to slot 3*2+1 = 7.
                        nextData[dstIdx * channels + channel] = avg;
                        dstIdx++;

                        x++;
                    } while (x < nextWidth);

                    // Skip the second source row of each 2x2 block
                    srcRow += srcRowStride * 2;
                    srcRowNext += srcRowStride * 2;
                }

                channel++;
            }

            // Swap current and next data buffers
            float[] temp = currentData;
            currentData = nextData;
            nextData = temp;

            // Update dimensions
            currentWidth = nextWidth;
            currentHeight = nextHeight;
            nextWidth >>= 1;
            nextHeight >>= 1;

            level++;
            // Order against level++ does not matter, since both are read only on the next pass.
            minDim >>= 1;
        }
    }

    /**
     * Unsigned-byte chain: uploads level 0 as GL_UNSIGNED_BYTE (5121), then halves it with
     * per-component 2x2 averages until the smaller side reaches 1. data is interleaved with
     * channels bytes per pixel.
     */
    static void uploadByteMips(int target, final int innerFormat, int width, int height, final PixelFormat format, final byte[] data)
    {
        if (width > 0 && !MathUtil.isPowerOfTwo(width, (byte) -75)) throw new IllegalArgumentException("");
        if (height > 0 && !MathUtil.isPowerOfTwo(height, (byte) -116)) throw new IllegalArgumentException("");

        final int channels = format.size * 68644239;
        byte[] currentData = data;
        int currentWidth = width;
        int currentHeight = height;
        int level = 0;
        int nextWidth = currentWidth >> 1;
        int nextHeight = currentHeight >> 1;
        // For 8x8 with 3 channels this holds 4*4*3 = 48 bytes.
        byte[] nextData = new byte[nextWidth * nextHeight * channels];
        int minDim = (currentWidth < currentHeight) ? currentWidth : currentHeight;

        while (true)
        {
            // Upload current mipmap level
            OpenGL.glTexImage2Dub(target, level, innerFormat, currentWidth, currentHeight, 0,
                                  GlContext.getFormat(format), 5121, currentData, 0);

            if (minDim <= 1)
            {
                return;
            }

            // Downsample: average 2x2 blocks
            int channel = 0;
            int i = 0;
            // Bytes in one source row of the current level.
            int rowOffsetCurrent = currentWidth * channels;

            while (i < channels)
            {
                int dstIdx = 0;
                // row0 reads the upper row of each block pair and row1 the row below it.
                int row0 = channel;
                int row1 = channel + rowOffsetCurrent;

                int y = 0;
                while (y < nextHeight)
                {
                    int col0 = row0;
                    int col1 = row1;

                    int x = 0;
                    do
                    {
                        // Sample 2x2 block as unsigned bytes
                        int sum = currentData[col0] & 0xFF;
                        col0 += channels;
                        // & 0xFF turns Java's signed bytes into 0 to 255; without it a stored 200
                        // would add as -56.
                        sum += currentData[col0] & 0xFF;
                        col0 += channels;
                        sum += currentData[col1] & 0xFF;
                        col1 += channels;
                        sum += currentData[col1] & 0xFF;
                        col1 += channels;
                        // The shift floors the mean: 10, 11, 12 and 13 sum to 46 and give 11; the
                        // largest sum, 4*255 = 1020, gives 255, so the byte cast keeps the value.
                        sum >>= 2;

                        // Written into the interleaved slot for this pixel and component.
                        nextData[dstIdx * channels + channel] = (byte) sum;
                        dstIdx++;
                        x++;
                    } while (x < nextWidth);

                    // Skip the second source row of each 2x2 block
                    row0 += rowOffsetCurrent * 2;
                    row1 += rowOffsetCurrent * 2;
                    y++;
                }

                channel++;
                i++;
            }

            // Swap current and next data
            byte[] tmp = currentData;
            // After the first swap the caller's data array becomes the write target, so levels 2
            // and beyond overwrite the start of it.
            currentData = nextData;
            nextData = tmp;

            currentWidth = nextWidth;
            currentHeight = nextHeight;
            nextWidth = nextWidth >> 1;
            nextHeight = nextHeight >> 1;
            // The loop ends once this reaches 1, so a 4x1 input uploads only level 0.
            minDim = minDim >> 1;
            level++;
        }
    }

    /**
     * The MenuHandler operations of the texture classes: opening and closing hand the texture back
     * for release, as the Direct3D textures do.
     */
    public void onOpen()
    {
        // release does nothing once the id is 0, so repeated callbacks make no further handoff.
        release();
    }

    /**
     * Same effect as onOpen; closing after opening makes no second handoff.
     */
    public void onClose()
    {
        release();
    }

    /**
     * Sampling is set on the texture itself (setLinear, setTiled); the sentinel selects nothing.
     */
    public void onAttach(final Sentinel sentinel)
    {
    }

    /**
     * Forwards to onAttach, so detaching does nothing either.
     */
    public void onDetach(final Sentinel sentinel)
    {
        onAttach(sentinel);
    }

    /**
     * Refreshing goes through onOpen, so it releases the texture; isLoaded is false afterwards.
     */
    public void onRefresh()
    {
        onOpen();
    }

    /**
     * Resizing also goes through onOpen and releases the texture rather than reallocating it.
     */
    public void onResize()
    {
        onOpen();
    }

    /**
     * Goes through onClose, so an update releases the texture too.
     */
    public void onUpdate()
    {
        onClose();
    }

    /**
     * True while the texture holds a GL name.
     */
    public boolean isLoaded()
    {
        // Every release and delete path sets textureId to 0, and in this class only the
        // constructor assigns a name, so once this turns false it stays false.
        return textureId != 0;
    }
}
