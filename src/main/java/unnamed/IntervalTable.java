/*
 * Holds parallel start and length arrays and answers whether a value falls in the range at a given
 * index; the three membership methods give the same answer, one of them wrapping exceptions
 * through ErrorWrapper. The static methods are script handlers that pick a ScriptState queue or
 * pop a component id and pass it on. One of them lays a component out against its parent's size or
 * the canvas size.
 */
package unnamed;

/**
 * Table of ranges: each index holds a start value and a length, and a value
 * lies in a range when it is between start and start + length inclusive.
 */
public class IntervalTable {

	/**
	 * baseIndex, count and extra hold their arguments multiplied by the constructor's constants,
	 * not the plain values.
	 */
	public final int baseIndex;
	public final int count;
	public final int[] lengths;
	public final int[] starts;
	public final CharUtil owner;
	final int extra;
	public static Archive archive;


    /**
     * An index outside starts returns false instead of throwing, but lengths is read at the same
     * index, so it must be at least as long as starts. Both ends count: start 10 and length 5
     * accept 10 through 15 and reject 16.
     */
    public boolean inSegment(int value, int index) {
	if (index < 0 || index >= starts.length)
	    return false;
	int start = starts[index];
	if (value < start || value > start + lengths[index])
	    return false;
	return true;
    }

    /**
     * Keeps both arrays by reference, so later changes by the caller show through here.
     */
    IntervalTable(int baseIndex, int count, int[] lengths, int[] starts
		  , CharUtil owner, int extra) {
	try {
	    this.baseIndex = baseIndex * -98733963;
	    this.count = count * -2111159371;
	    this.lengths = lengths;
	    this.starts = starts;
	    this.owner = owner;
	    this.extra = extra * 1524727887;
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapError(runtimeexception,
					 "gz.<init>(" + ')');
	}
    }

    /**
     * Same test and result as inSegment.
     */
    public boolean inSegmentChecked
	(int value, int index, byte dummy) {
	try {
	    if (index < 0 || index >= starts.length)
		return false;
	    int start = starts[index];
	    if (value < start || value > start + lengths[index])
		return false;
	    return true;
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapError(runtimeexception,
					 "gz.p(" + ')');
	}
    }

    /**
     * Same test and result as inSegment.
     */
    public boolean inSegmentAt(int value, int index) {
	if (index < 0 || index >= starts.length)
	    return false;
	int start = starts[index];
	if (value < start || value > start + lengths[index])
	    return false;
	return true;
    }

    /**
     * Uses the secondary queue in debug mode and the primary one otherwise, passing its node and
     * source with the script to ComponentOpcode.setFlagFromStack.
     */
    static final void makeGroupWidget(ScriptState script,
				      byte dummy) {
	try {
	    ScriptBlock queue = (script.debugMode ? script.secondaryQueue
			   : script.primaryQueue);
	    ComponentOpcode.setFlagFromStack(queue.node
							      , queue.source
							      , script
							      , -447382137);
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapError(runtimeexception,
					 "gz.fb(" + ')');
	}
    }

    /**
     * Pops a component id, looks the component up and passes it with the script to
     * Constants.pushScreenPoint.
     */
    static final void getLabelContents
	(ScriptState script, int dummy) {
	try {
	    int i
		= script.intStack[(script.stackPointer -= -244478321)
				 * -1658466193];
	    Constants.pushScreenPoint(ComponentLookup.forId(i,
										-1739605393),
						    script, -339950078);
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapError(runtimeexception,
					 "gz.qa(" + ')');
	}
    }

    /**
     * Same queue choice as makeGroupWidget, handed to KeyedStore.setClientString.
     */
    static final void assignmentOperator(ScriptState script,
					 byte dummy) {
	try {
	    ScriptBlock queue = (script.debugMode ? script.secondaryQueue
			   : script.primaryQueue);
	    KeyedStore.setClientString(queue.node
					      , queue.source, script
					      , 621134529);
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapError(runtimeexception,
					 "gz.jg(" + ')');
	}
    }

    /**
     * Runs ExtraElement.layoutComponent and afterwards ComponentOpcode.computeWidgetLayout with
     * the same width and height, each read through its encoding multiplier.
     */
    public static void scrollToWidget
	(ItemContainer container, ClientState clientstate, int dummy) {
	try {
	    ClientState parent
		= ScriptHelpers.resolveParentComponent(container
							 , clientstate
							 , 894474877);
	    int newWidth;
	    int newHeight;
	    // Without a parent the component is laid out against the client area
	    if (parent == null) {
		newWidth = -958661803 * client.canvasWidth;
		newHeight = -2060788219 * client.canvasHeight;
	    } else {
		newWidth = parent.width * 208508383;
		newHeight = 789625135 * parent.height;
	    }
	    ExtraElement.layoutComponent(clientstate, newWidth
							   , newHeight, false
							   , 466496852);
	    ComponentOpcode.computeWidgetLayout(clientstate, newWidth
								  , newHeight
								  , 1110734664);
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrapError(runtimeexception,
					 "gz.kg(" + ')');
	}
    }
}
