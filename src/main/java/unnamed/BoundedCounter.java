/*
 * Keeps one level in the inherited stackIndex field, stored multiplied by 1718501881 and read back
 * by multiplying by -204165047, and overrides the base accessors with fixed answers: getKind and
 * size give 127, and readAt, countAt, lengthOf, peek and probe give 1. Six clamp methods share one
 * rule: a level read outside 0 to 255 is replaced by getKind's 127, not pulled to the nearer
 * bound. Static helpers on the same class pop or push script stack values, update a cached entry
 * and test whether the bundled resource data decompresses and decodes.
 */
package unnamed;

public class BoundedCounter extends RenderTarget2
{

    /**
     * Inclusive bounds used by every clamp method; a level equal to either bound is kept.
     */
    static final int MIN_LEVEL = 0;
    static final int MAX_LEVEL = 255;
    static int cachedTicks;


    @Override
    void reset(int value)
    {
        // Uses the same store factor as setAt, so a level written through either method reads back
        // the same through getCount and the other getters.
        this.stackIndex = 1718501881 * value;
    }


    public BoundedCounter(int dummy, ObjectCache dummy2)
    {
        // Both constructors only pass their arguments on to RenderTarget2, so the level starts as
        // the base constructor leaves it.
        super(dummy, dummy2);

        try
        {
        } catch (RuntimeException e)
        {
            throw ErrorWrapper.wrapError(e, "aky.<init>(" + ')');
        }
    }


    public void clampOverflowWith(int dummy)
    {
        try
        {
            // Example: a stored level of 300 or of -1 fails this test and becomes 127, while 0,
            // 128 and 255 stay as they are. The argument given to getKind does not change its
            // result here, since this override returns 127 for any input.
            if (this.stackIndex * -204165047 < MIN_LEVEL || MAX_LEVEL < this.stackIndex * -204165047)
            {
                this.stackIndex = getKind(1874903865) * 1718501881;
            }

        } catch (RuntimeException e)
        {
            throw ErrorWrapper.wrapError(e, "aky.j(" + ')');
        }
    }


    @Override
    int getKind(int dummy)
    {
        try
        {
            return 127;
        } catch (RuntimeException e)
        {
            throw ErrorWrapper.wrapError(e, "aky.p(" + ')');
        }
    }


    /**
     * Same range test and replacement as clampOverflowWith, without the error wrapping;
     * clampAtTop, clampCounter, clampBottom and clampToMax below repeat it too.
     */
    public void clampFromLimit()
    {
        if (this.stackIndex * -204165047 < MIN_LEVEL || MAX_LEVEL < this.stackIndex * -204165047)
        {
            this.stackIndex = getKind(1651304686) * 1718501881;
        }
    }


    @Override
    int size()
    {
        return 127;
    }

    /**
     * getCount, getCounterValue, counterValue and counterSnapshot all read the level through the
     * same factor; only getCount wraps runtime errors.
     */
    public int getCount(int dummy)
    {
        try
        {
            return this.stackIndex * -204165047;
        } catch (RuntimeException e)
        {
            throw ErrorWrapper.wrapError(e, "aky.n(" + ')');
        }
    }


    public int getCounterValue()
    {
        return this.stackIndex * -204165047;
    }


    @Override
    void setAt(int value, byte dummy)
    {
        try
        {
            this.stackIndex = 1718501881 * value;
        } catch (RuntimeException e)
        {
            throw ErrorWrapper.wrapError(e, "aky.i(" + ')');
        }
    }


    @Override
    int readAt(int index)
    {
        return 1;
    }


    @Override
    int countAt(int index)
    {
        return 1;
    }


    @Override
    int lengthOf(int index)
    {
        return 1;
    }


    @Override
    int peek(int index)
    {
        return 1;
    }


    @Override
    int probe(int dummy1, int dummy2)
    {
        try
        {
            return 1;
        } catch (RuntimeException e)
        {
            throw ErrorWrapper.wrapError(e, "aky.d(" + ')');
        }
    }


    public void clampAtTop()
    {
        if (this.stackIndex * -204165047 < MIN_LEVEL || MAX_LEVEL < this.stackIndex * -204165047)
        {
            this.stackIndex = getKind(1823311165) * 1718501881;
        }
    }


    public void clampCounter()
    {
        if (this.stackIndex * -204165047 < MIN_LEVEL || MAX_LEVEL < this.stackIndex * -204165047)
        {
            this.stackIndex = getKind(1628251598) * 1718501881;
        }
    }


    public void clampBottom()
    {
        if (this.stackIndex * -204165047 < MIN_LEVEL || MAX_LEVEL < this.stackIndex * -204165047)
        {
            this.stackIndex = getKind(1989909437) * 1718501881;
        }
    }


    public void clampToMax()
    {
        if (this.stackIndex * -204165047 < MIN_LEVEL || MAX_LEVEL < this.stackIndex * -204165047)
        {
            this.stackIndex = getKind(1765736064) * 1718501881;
        }
    }


    public int counterValue()
    {
        return this.stackIndex * -204165047;
    }


    public int counterSnapshot()
    {
        return this.stackIndex * -204165047;
    }


    public BoundedCounter(ObjectCache dummy)
    {
        super(dummy);

        try
        {
        } catch (RuntimeException e)
        {
            throw ErrorWrapper.wrapError(e, "aky.<init>(" + ')');
        }
    }


    /**
     * Passes 10 and two values popped from the script's int stack to ComponentHandler.setSlotPair.
     * Java evaluates arguments left to right, so the value popped first becomes the third argument
     * and the value popped second the fourth.
     */
    static final void executeOpcodeA(ClientState chain, ScriptState state, int dummy)
    {
        try
        {
            // pops two values off the script's int stack
            ComponentHandler.setSlotPair(chain, 10, state.intStack[(state.stackPointer -= -244478321) * -1658466193], state.intStack[(state.stackPointer -= -244478321) * -1658466193], state, 1610761690);
        } catch (RuntimeException e)
        {
            throw ErrorWrapper.wrapError(e, "aky.kc(" + ')');
        }
    }


    /**
     * Takes the node of secondaryQueue when the script runs in debugMode, otherwise the node of
     * primaryQueue, and pushes that node's layoutX multiplied by 1692269745.
     */
    static final void pushSkillLevel(ScriptState state, int dummy)
    {
        try
        {
            ClientState queue = (state.debugMode ? state.secondaryQueue : state.primaryQueue).node;
            // pushes the value onto the script's int stack
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 1692269745 * queue.layoutX;
        } catch (RuntimeException e)
        {
            throw ErrorWrapper.wrapError(e, "aky.pg(" + ')');
        }
    }


    static void sendPacketWithValue(int id, int value, byte dummy)
    {
        try
        {
            // The entry is moved with retireToFront before valueA is written; value is stored
            // multiplied by -961633103.
            EntityNode entity = TileCoord.getCachedEntry(5, id);
            entity.retireToFront((byte) 115);
            entity.valueA = value * -961633103;
        } catch (RuntimeException e)
        {
            throw ErrorWrapper.wrapError(e, "aky.am(" + ')');
        }
    }


    static boolean tryConnect(int dummy)
    {
        try
        {
            try
            {
                // The inner catch takes every Exception, runtime ones included, so any failure
                // while decompressing resourceData or decoding the image returns false rather than
                // reaching the outer wrapper.
                SlotKind.decodeImage(new GzipDecompressor().decompress(UiState.resourceData, 232029515), 1501932923);
                return true;
            } catch (Exception e)
            {
                return false;
            }
        } catch (RuntimeException e)
        {
            throw ErrorWrapper.wrapError(e, "aky.i(" + ')');
        }
    }
}
