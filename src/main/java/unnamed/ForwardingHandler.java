/*
 * Forwards each of its four loc sequence callbacks, with their arguments unchanged, to
 * ScriptEngine.sharedPool.handleLoc together with the TileScene given at construction, so every
 * such event reaches the same scene.
 */
package unnamed;

public class ForwardingHandler extends ModelModifier
{

    /**
     * Set once in the constructor and passed on every forwarded call.
     */
    TileScene target;

    @Override
    void onSequenceEnd(LocDefinition def, int locId)
    {
        ScriptEngine.sharedPool.handleLoc(def, locId, this.target, -1150246373);
    }


    @Override
    void onFrameChanged(LocDefinition def, int locId, int dummy)
    {
        try
        {
            ScriptEngine.sharedPool.handleLoc(def, locId, this.target, 842223434);
        } catch (RuntimeException e)
        {
            throw ErrorWrapper.wrapError(e, "akz.s(" + ')');
        }
    }


    @Override
    void onSequenceReset(LocDefinition def, int locId)
    {
        ScriptEngine.sharedPool.handleLoc(def, locId, this.target, -13868371);
    }


    ForwardingHandler(TileScene target, boolean wrapPointer)
    {
        // wrapPointer goes only to the ModelModifier constructor; this class keeps just the
        // target.
        super(wrapPointer);

        try
        {
            this.target = target;
        } catch (RuntimeException e)
        {
            throw ErrorWrapper.wrapError(e, "akz.<init>(" + ')');
        }
    }


    @Override
    void onSequenceStep(LocDefinition def, int locId)
    {
        ScriptEngine.sharedPool.handleLoc(def, locId, this.target, 799406629);
    }
}
