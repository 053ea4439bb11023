/*
 * Walks the targets stored in an IndexedPriorityQueue's heap array by slot index, from slot 0 up
 * to the queue's count, and refuses to continue once the queue's modCount differs from the value
 * captured at construction. Removal is never supported. The class also carries static script
 * handlers that move a ScriptState's encoded stack pointer, read arguments from its int stack, and
 * either call out to other engine parts or push results back onto the int stack and objectLocals.
 * Several methods catch RuntimeException and rethrow it through ErrorWrapper.wrapError with a
 * short tag, while their unwrapped twins let exceptions pass unchanged.
 */
package unnamed;

import java.io.File;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

// Integer fields are stored multiplied by encoding constants and decoded at each use.
public class NodeIterator implements Iterator {
    /**
     * Snapshot of the queue's modCount, stored under its own encoding factor; every reading call
     * compares it with the live value before touching the heap.
     */
    int expectedModCount;
    /**
     * The queue whose heap array and count are read directly on each call; it is not replaced
     * after construction.
     */
    IndexedPriorityQueue list;
    /**
     * Encoded index of the next heap slot to hand out.
     */
    int cursor;

    /**
     * True while the decoded cursor is below the queue's decoded count; it does not consult
     * modCount.
     */
    @Override
    public boolean hasNext() {
        try {
            return cursor * -1383734071 < list.count * -581001299;
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapError(runtimeException, "me.hasNext(" + ')');
        }
    }

    /**
     * Zero is stored without encoding because any factor times zero is still zero. The modCount
     * snapshot taken here is the one later calls compare against, so a change to the queue after
     * this point makes further reads fail.
     */
    NodeIterator(final IndexedPriorityQueue list) {
        try {
            cursor = 0;
            this.expectedModCount = list.modCount * 6320011;
            this.list = list;
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapError(runtimeException, "me.<init>(" + ')');
        }
    }

    /**
     * Checks for a change first, then bounds, then returns the target of the heap slot at the
     * cursor, so slots come out in array order, heap[0].target, heap[1].target and so on, until
     * count is reached and NoSuchElementException is thrown.
     */
    @Override
    public Object next() {
        try {
            if (list.modCount * 917257655 != 1537224709 * expectedModCount) {
                throw new ConcurrentModificationException();
            }
            if (cursor * -1383734071 < list.count * -581001299) {
                final Object value = list.heap[-1383734071 * cursor].target;
                // Moves the encoded cursor on by its fixed encoded step before returning, so the
                // following call reads a later slot.
                cursor += 1601140089;
                return value;
            }
            throw new NoSuchElementException();
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapError(runtimeException, "me.next(" + ')');
        }
    }

    /**
     * Same checks and read as next, but exceptions reach the caller without passing through
     * ErrorWrapper.
     */
    public Object nextValue() {
        if (list.modCount * 917257655 != 1537224709 * expectedModCount) {
            throw new ConcurrentModificationException();
        }
        if (cursor * -1383734071 < list.count * -581001299) {
            final Object value = list.heap[-1383734071 * cursor].target;
            cursor += 1601140089;
            return value;
        }

        throw new NoSuchElementException();
    }

    /**
     * Same test as hasNext, without the wrapping handler.
     */
    public boolean hasRemaining() {
        return cursor * -1383734071 < list.count * -581001299;
    }

    /**
     * Another unwrapped copy of the hasNext test.
     */
    public boolean canAdvance() {
        return cursor * -1383734071 < list.count * -581001299;
    }

    /**
     * Another unwrapped copy of the hasNext test.
     */
    public boolean hasPending() {
        return cursor * -1383734071 < list.count * -581001299;
    }

    /**
     * Identical to nextValue.
     */
    public Object advance() {
        if (list.modCount * 917257655 != 1537224709 * expectedModCount) {
            throw new ConcurrentModificationException();
        }
        if (cursor * -1383734071 < list.count * -581001299) {
            final Object value = list.heap[-1383734071 * cursor].target;
            cursor += 1601140089;
            return value;
        }

        throw new NoSuchElementException();
    }

    /**
     * Identical to nextValue.
     */
    public Object fetchNext() {
        if (list.modCount * 917257655 != 1537224709 * expectedModCount) {
            throw new ConcurrentModificationException();
        }
        if (cursor * -1383734071 < list.count * -581001299) {
            final Object value = list.heap[-1383734071 * cursor].target;
            cursor += 1601140089;
            return value;
        }
        throw new NoSuchElementException();
    }

    /**
     * Identical to nextValue.
     */
    public Object nextItem() {
        if (list.modCount * 917257655 != 1537224709 * expectedModCount) {
            throw new ConcurrentModificationException();
        }
        if (cursor * -1383734071 < list.count * -581001299) {
            final Object value = list.heap[-1383734071 * cursor].target;
            cursor += 1601140089;
            return value;
        }
        throw new NoSuchElementException();
    }

    /**
     * The exception thrown here is caught by its own handler and rethrown through
     * ErrorWrapper.wrapError with the tag, like the other wrapped methods.
     */
    @Override
    public void remove() {
        try {
            throw new UnsupportedOperationException();
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapError(runtimeException, "me.remove(" + ')');
        }
    }

    /**
     * Throws the bare exception with no ErrorWrapper tag.
     */
    public void rejectWrite() {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws the bare exception with no ErrorWrapper tag.
     */
    public void rejectRemove() {
        throw new UnsupportedOperationException();
    }

    /**
     * Pops three script ints, x, y and z, and asks the shared pool to spawn an EFFECTS sprite at x
     * and y, with z passed further along; the int parameter is not read.
     */
    static final void playEffect(final ScriptState state, final int ignored) {
        try {
            // The encoded pointer moves once, and the three arguments are then read upward from
            // the decoded index, x lowest and z highest.
            state.stackPointer -= -733434963;
            final int x = state.intStack[state.stackPointer * -1658466193];
            final int y = state.intStack[1 + -1658466193 * state.stackPointer];
            final int z = state.intStack[2 + -1658466193 * state.stackPointer];
            ScriptEngine.sharedPool.spawnEffect(SpriteKind.EFFECTS, x, y, 255, Resources.pool.resolve(-416286443),
                    GameRenderer.instanceQ, 0.0F, 0.0F, null, 0, 256, z, 2099991918);
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapError(runtimeException, "me.te(" + ')');
        }
    }

    /**
     * Pops one int key, looks up a Definition with it and pushes its fields. Both branches push
     * four ints and five strings in the same interleaved order, so a script pops the same shape
     * whether or not the lookup found anything.
     */
    static final void pushItemInfo(final ScriptState state, final byte ignored) {
        try {
            state.stackPointer -= -244478321;
            // The key is read after the pointer moves; a null result selects the default branch
            // below.
            final Definition definition = LookupEntry.findAnnotation(state.intStack[-1658466193 * state.stackPointer],
                    (byte) -44);
            if (null != definition) {
                // The multipliers decode the Definition's stored ints before pushing. Push order
                // is widgetId, childId, index, then target, action, name, tooltip, then count,
                // then extraInfo.
                state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = definition.widgetId * 1842297109;
                state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 1215519291 * definition.childId;
                state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 441794653 *
                        definition.index;
                // A null string field is pushed as an empty string, so no null enters objectLocals
                // from this handler.
                state.objectLocals[(state.counter += 673486479) * 1858979951 -
                        1] = definition.target != null ? definition.target : "";
                state.objectLocals[(state.counter += 673486479) * 1858979951 -
                        1] = definition.action != null ? definition.action : "";
                state.objectLocals[(state.counter += 673486479) * 1858979951 -
                        1] = null != definition.name ? definition.name : "";
                state.objectLocals[(state.counter += 673486479) * 1858979951 -
                        1] = definition.tooltip != null ? definition.tooltip : "";
                state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -846827123 * definition.count;
                state.objectLocals[(state.counter += 673486479) * 1858979951 -
                        1] = definition.extraInfo != null ? definition.extraInfo : "";
            } else {
                // Defaults mirror the found branch slot for slot: -1 in the widgetId position, 0
                // for the other three ints, and empty strings for all five texts.
                state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -1;
                state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
                state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
                state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = "";
                state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = "";
                state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = "";
                state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = "";
                state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
                state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = "";
            }
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapError(runtimeException, "me.aem(" + ')');
        }
    }

    /**
     * Passes the file and its length, narrowed to int, to ScriptEngine.readFileBytes and returns
     * that result; the byte parameter is unused.
     */
    public static byte[] readFileBytes(final File file, final byte ignored) {
        try {
            return ScriptEngine.readFileBytes(file, (int) file.length(), -635225254);
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapError(runtimeException, "me.a(" + ')');
        }
    }

    /**
     * Pops one int while the argument is evaluated, resolves it through ComponentLookup.lookup,
     * then hands the result and the same state to BoundedCounter.executeOpcodeA.
     */
    static final void dispatchCall(final ScriptState state, final int ignored) {
        try {
            BoundedCounter.executeOpcodeA(
                    ComponentLookup.lookup(state.intStack[(state.stackPointer -= -244478321) * -1658466193], -1019836853),
                    state, -541148830);
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapError(runtimeException, "me.kn(" + ')');
        }
    }
}
