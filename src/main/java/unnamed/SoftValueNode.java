package unnamed;

import java.lang.ref.SoftReference;

public
class SoftValueNode extends ValueSlot {

    /**
     * Holds the value softly, so the collector may clear it under memory pressure; every getter
     * then returns null instead of the value.
     */
    SoftReference   reference;

/**
 *  Creates an entry that holds the given value through a soft reference.
 *
 *@param  value
 *@param  priority
 */
    SoftValueNode(Object value, int priority)
    {
	super(priority);
	try {
	    reference = new SoftReference(value);
	    return;
	} catch (RuntimeException e) {
	    throw ErrorWrapper.wrapError(e, "apl.<init>(" + ')');
	}
    }

/**
 *  Always accepts.
 */
    @Override
    boolean tryAccept(byte epoch)
    {
	// Soft entries take part in every epoch, so the epoch argument is ignored.
	try {
	    return true;
	} catch (RuntimeException e) {
	    throw ErrorWrapper.wrapError(e, "apl.d(" + ')');
	}
    }

/**
 *  Returns the value associated with this entry.
 *
 *@return    The value object.
 */
    @Override
    Object getValue(int epoch)
    {
	try {
	    return reference.get();
	} catch (RuntimeException e) {
	    throw ErrorWrapper.wrapError(e, "apl.p(" + ')');
	}
    }

    @Override
    Object getKey() {return reference.get();}

    @Override
    Object getOwner() {return reference.get();}

    @Override
    boolean hasValue(){return true;}

    @Override
    boolean isActive(){return true;}
}
