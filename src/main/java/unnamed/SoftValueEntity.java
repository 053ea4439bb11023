package unnamed;

import java.lang.ref.SoftReference;

public
class SoftValueEntity extends TaskBase {

    /**
     * The value is held softly; peek, poll, getStatus and getResult all return null once the
     * collector clears it.
     */
    SoftReference   reference;

    @Override
    boolean         isDone() {return true;}

    @Override
    Object          peek() {return reference.get();}

    @Override
    Object          poll() {return reference.get();}

    @Override
    Object          getStatus() {return reference.get();}

    @Override
    boolean         isPaused() {return true;}

    @Override
    Object          getResult() {return reference.get();}

    @Override
    boolean         isCancelled() {return true;}

/**
 *  Creates an entry for the given key that holds the value through a
 *  soft reference.
 *
 *@param  key
 *@param  value
 *@param  priority
 */
    SoftValueEntity(KeyLike key, Object value, int priority)
    {
	super(key, priority);
	reference = new SoftReference(value);
    }
}
