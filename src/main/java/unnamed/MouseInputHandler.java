/*
 * Collects AWT mouse input for one component and hands it to callers in per-tick snapshots. The
 * synchronized listener methods update the live position (mouseX, mouseY) and the held-button mask
 * (buttonsPressed), and they append event nodes to spareQueue. tick, resetState and setMode copy
 * the live values into prevMouseX, prevMouseY and flags and swap the two queues, so the getters
 * and getMaterial see only what arrived before the last tick. The detach variants remove all three
 * listeners and clear the state.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

public class MouseInputHandler extends InputState implements MouseListener, MouseMotionListener, MouseWheelListener {
    int prevMouseX;
    Component component;
    static final int BUTTON_RIGHT = 4;
    /**
     * Mask of the buttons currently held, built from getButtonMask values: 1 for BUTTON_LEFT, 2
     * for BUTTON_MIDDLE, 4 for BUTTON_RIGHT. It is read through 799844389 and written through
     * -778619987.
     */
    int buttonsPressed;
    static final int BUTTON_LEFT = 1;
    /**
     * Set from buttonsPressed at each tick, and the boolean getters test its bits 1, 2 and 4, so
     * they report the buttons as of the last tick, not live.
     */
    int flags;
    /**
     * Events published at the last tick, which getMaterial and getMaterialAt remove from the head.
     */
    NodeRing queue;
    int mouseX;
    int mouseY;
    /**
     * When false, movement updates only the position and queues nothing, while press, release and
     * wheel events are queued either way.
     */
    boolean recordEvents;
    /**
     * Receives new event nodes from the listener methods and becomes queue at the next tick.
     */
    NodeRing spareQueue;
    int prevMouseY;
    static final int BUTTON_MIDDLE = 2;

    @Override
    public synchronized void mouseMoved(MouseEvent event) {
        try {
           updateMousePosition(event.getX(), event.getY(), (byte)100);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "aik.mouseMoved(" + ')');
        }
    }

    /**
     * Same as updateMousePosition without the exception wrapping; type -1 marks a movement node
     * with detail 0.
     */
    void recordPosition(int x, int y) {
        mouseX = x * 434851025;
        mouseY = -1719538201 * y;
        if(recordEvents) {
            this.dispatchMouseEvent(-1, x, y, 0, (short)256);
        }
    }

    @Override
    public boolean isDirty() {
        return 0 != (flags * 1911769645 & 4);
    }

    /**
     * Builds a node from type, the coordinates, the current MonotonicClock time and detail, then
     * appends it to spareQueue. The types used here are -1 for a move; 0, 1 and 2 for a press of
     * button mask 1, 2 and 4; 3, 4 and 5 for the matching releases; and 6 for the wheel, with the
     * rotation as detail.
     */
    void dispatchMouseEvent(int type, int x, int y, int detail, short unused) {
        try {
            PooledObjectInfo node = FileChooserTask.obtainNode(type,x,y, MonotonicClock.currentTime(983322696), detail, 1026619499);
            spareQueue.appendNodeAlt(node, (byte)-68);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "aik.ab(" + ')');
        }
    }

    @Override
    public void detach(short unused) {
        if(component == null) {
            return;
        }
        component.removeMouseWheelListener(this);
        component.removeMouseMotionListener(this);
        component.removeMouseListener(this);
        component = null;
        flags = 0;
        prevMouseY = 0;
        prevMouseX = 0;
        buttonsPressed = 0;
        mouseY = 0;
        mouseX = 0;
        queue = null;
        spareQueue = null;
    }

    @Override
    public synchronized void mouseClicked(MouseEvent event) {
        try {
            if(event.isPopupTrigger()) {
                event.consume();
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "aik.mouseClicked(" + ')');
        }
    }

    @Override
    public synchronized void setMode(byte unused) {
        try {
            prevMouseX = 1195230645 * mouseX;
            prevMouseY = mouseY * 165710233;
            flags = buttonsPressed * -1738348327;
            // Swapping instead of copying lets the listeners keep appending to one list while
            // callers read the other.
            NodeRing previous = queue;
            queue = spareQueue;
            spareQueue = previous;
            // The list published at the previous tick is emptied here, so any node getMaterial did
            // not remove before this tick is dropped.
            spareQueue.unlinkAll((byte)0);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "aik.a(" + ')');
        }
    }

    @Override
    public boolean isFlagSet(short unused) {
        try {
            return 0 != (1911769645 * flags & 1);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "aik.i(" + ')');
        }
    }

    @Override
    public boolean isActive(int unused) {
        try {
            return (flags * 1911769645 & 2) != 0;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "aik.q(" + ')');
        }
    }

    @Override
    public AbstractModeSource getMaterialAt(int unused) {
        try {
            return (AbstractModeSource)queue.removeHead(625752671);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "aik.v(" + ')');
        }
    }

    @Override
    public synchronized void resetState() {
        prevMouseX = 1195230645 * mouseX;
        prevMouseY = mouseY * 165710233;
        flags = buttonsPressed * -1738348327;
        NodeRing previous = queue;
        queue = spareQueue;
        spareQueue = previous;
        spareQueue.unlinkAll((byte)0);
    }

    @Override
    public int getY(int unused) {
        try {
            return -1938857745 * prevMouseY;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "aik.l(" + ')');
        }
    }

    @Override
    public int getY() {
        return -1938857745 * prevMouseY;
    }

    /**
     * Calls detachComponent first, so through these methods the handler is registered on at most
     * one component at a time.
     */
    void attachToComponent(Component target, short unused) {
        try {
            this.detachComponent(499172802);
            component = target;
            component.addMouseListener(this);
            component.addMouseMotionListener(this);
            component.addMouseWheelListener(this);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "aik.ah(" + ')');
        }
    }

    @Override
    public synchronized void mouseEntered(MouseEvent event) {
        try {
            updateMousePosition(event.getX(), event.getY(), (byte)-56);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "aik.mouseEntered(" + ')');
        }
    }

    @Override
    public synchronized void mouseExited(MouseEvent event) {
        try {
            updateMousePosition(event.getX(), event.getY(), (byte)89);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "aik.mouseExited(" + ')');
        }
    }

    /**
     * Button 1 with the meta key held counts as mask 4, the same as button 3. Button 2 gives 2 and
     * any other button 0. mapButtonFlag, mapButtonBits and mapMouseButton repeat this mapping.
     */
    int getButtonMask(MouseEvent event, int unused) {
        try {
            if(event.getButton() == 1) {
                return event.isMetaDown()?4:1;
            } else if(event.getButton() == 2) {
                return 2;
            } else {
                return event.getButton() == 3?4:0;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "aik.am(" + ')');
        }
    }

    @Override
    public synchronized void mousePressed(MouseEvent event) {
        try {
            int mask = this.getButtonMask(event, -1015905199);
            if(1 == mask) {
                this.dispatchMouseEvent(0, event.getX(), event.getY(), event.getClickCount(), (short)256);
            } else if(mask == 4) {
                this.dispatchMouseEvent(2, event.getX(), event.getY(), event.getClickCount(), (short)256);
            } else if(2 == mask) {
                this.dispatchMouseEvent(1, event.getX(), event.getY(), event.getClickCount(), (short)256);
            }
            // Adds the mask to the held set: pressing button mask 1 while mask 4 is held turns 4
            // into 5.
            buttonsPressed = (buttonsPressed * 799844389 | mask) * -778619987;
            // isPopupTrigger is platform dependent and can be true on press or on release, so the
            // event is consumed here, in mouseReleased and in mouseClicked.
            if(event.isPopupTrigger()) {
                event.consume();
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "aik.mousePressed(" + ')');
        }
    }

    @Override
    public int getSize() {
        return -1938857745 * prevMouseY;
    }

    @Override
    public synchronized void mouseDragged(MouseEvent event) {
        try {
            updateMousePosition(event.getX(), event.getY(), (byte)41);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "aik.mouseDragged(" + ')');
        }
    }

    @Override
    public boolean isPaused() {
        return 0 != (flags * 1911769645 & 4);
    }

    @Override
    public int getCount() {
        return prevMouseX * -1782793715;
    }

    @Override
    public synchronized void tick() {
        prevMouseX = 1195230645 * mouseX;
        prevMouseY = mouseY * 165710233;
        flags = buttonsPressed * -1738348327;
        NodeRing previous = queue;
        queue = spareQueue;
        spareQueue = previous;
        spareQueue.unlinkAll((byte)0);
    }

    @Override
    public int getX(int unused) {
        try {
            return prevMouseX * -1782793715;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "aik.w(" + ')');
        }
    }

    @Override
    public boolean isEnabled() {
        return 0 != (1911769645 * flags & 1);
    }

    @Override
    public boolean isVisible() {
        return (flags * 1911769645 & 2) != 0;
    }

    @Override
    public boolean isReady() {
        return (flags * 1911769645 & 2) != 0;
    }

    @Override
    public void setFlag(short unused) {
        try {
           detachComponent(548085);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "aik.h(" + ')');
        }
    }

    /**
     * Updates only the live position, and the snapshot changes at the next tick. A type -1 node is
     * queued only when recordEvents is set.
     */
    void updateMousePosition(int x, int y, byte unused) {
        try {
            mouseX = x * 434851025;
            mouseY = -1719538201 * y;
            if(recordEvents) {
                this.dispatchMouseEvent(-1, x, y, 0, (short)256);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "aik.ac(" + ')');
        }
    }

    @Override
    public boolean isLocked() {
        return 0 != (flags * 1911769645 & 4);
    }

    /**
     * Both queues are created before attaching, because attachToComponent registers listeners that
     * can append to spareQueue as soon as they are added.
     */
    MouseInputHandler(Component target, boolean recordEvents) {
        queue = new NodeRing();
        spareQueue = new NodeRing();
        this.attachToComponent(target, (short)8192);
        this.recordEvents = recordEvents;
    }

    @Override
    public int getX() {
        return prevMouseX * -1782793715;
    }

    /**
     * Same teardown as detach, with error wrapping; clearComponent repeats it.
     */
    void detachComponent(int unused) {
        try {
            if(component == null) {
                return;
            }
            component.removeMouseWheelListener(this);
            component.removeMouseMotionListener(this);
            component.removeMouseListener(this);
            component = null;
            flags = 0;
            prevMouseY = 0;
            prevMouseX = 0;
            buttonsPressed = 0;
            mouseY = 0;
            mouseX = 0;
            queue = null;
            spareQueue = null;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "aik.ai(" + ')');
        }
    }

    @Override
    public int getZ() {
        return -1938857745 * prevMouseY;
    }

    @Override
    public AbstractModeSource getMaterial() {
        return (AbstractModeSource)queue.removeHead(-169503135);
    }

    @Override
    public void clearAll() {
        this.detachComponent(1353992514);
    }

    @Override
    public void refresh() {
        this.detachComponent(-1428712098);
    }

    @Override
    public void commit() {
        this.detachComponent(-1521122812);
    }

    /**
     * Same as attachToComponent without the exception wrapping; bindComponent repeats it.
     */
    void attachListeners(Component target) {
        this.detachComponent(-442390519);
        component = target;
        component.addMouseListener(this);
        component.addMouseMotionListener(this);
        component.addMouseWheelListener(this);
    }

    void bindComponent(Component target) {
        this.detachComponent(-2087534653);
        component = target;
        component.addMouseListener(this);
        component.addMouseMotionListener(this);
        component.addMouseWheelListener(this);
    }

    void clearComponent() {
        if(component == null) {
            return;
        }
        component.removeMouseWheelListener(this);
        component.removeMouseMotionListener(this);
        component.removeMouseListener(this);
        component = null;
        flags = 0;
        prevMouseY = 0;
        prevMouseX = 0;
        buttonsPressed = 0;
        mouseY = 0;
        mouseX = 0;
        queue = null;
        spareQueue = null;
    }

    @Override
    public boolean hasFlag(int unused) {
        try {
            return 0 != (flags * 1911769645 & 4);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "aik.e(" + ')');
        }
    }

    /**
     * Appends a node to spareQueue as dispatchMouseEvent does, without the wrapping;
     * queueDragEvent is identical.
     */
    void queueMoveEvent(int type, int x, int y, int detail) {
        PooledObjectInfo node = FileChooserTask.obtainNode(type,x,y, MonotonicClock.currentTime(485872386), detail, -1613441192);
        spareQueue.appendNodeAlt(node, (byte)-60);
    }

    void queueDragEvent(int type, int x, int y, int detail) {
        PooledObjectInfo node = FileChooserTask.obtainNode(type,x,y, MonotonicClock.currentTime(1696495391), detail, -1213407947);
        spareQueue.appendNodeAlt(node, (byte)-40);
    }

    @Override
    public synchronized void mouseReleased(MouseEvent event) {
        try {
            int mask = this.getButtonMask(event, -1932546413);
            // A release for a button not tracked as held releases every held button
            if(0 == (799844389 * buttonsPressed & mask)) {
                mask = buttonsPressed * 799844389;
            }
            // Each bit is checked on its own, so one release can queue up to three nodes, in the
            // order of masks 1, 4, 2.
            if(0 != (mask & 1)) {
                this.dispatchMouseEvent(3, event.getX(), event.getY(), event.getClickCount(), (short)256);
            }
            if((mask & 4) != 0) {
                this.dispatchMouseEvent(5, event.getX(), event.getY(), event.getClickCount(), (short)256);
            }
            if((mask & 2) != 0) {
                this.dispatchMouseEvent(4, event.getX(), event.getY(), event.getClickCount(), (short)256);
            }
            buttonsPressed = (buttonsPressed * 799844389 & ~mask) * -778619987;
            if(event.isPopupTrigger()) {
                event.consume();
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "aik.mouseReleased(" + ')');
        }
    }

    @Override
    public int getIndex() {
        return prevMouseX * -1782793715;
    }

    @Override
    public int getLevel() {
        return prevMouseX * -1782793715;
    }

    @Override
    public synchronized void mouseWheelMoved(MouseWheelEvent event) {
        try {
            this.dispatchMouseEvent(6, event.getX(), event.getY(), event.getWheelRotation(), (short)256);
            event.consume();
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "aik.mouseWheelMoved(" + ')');
        }
    }

    @Override
    public int getCapacity() {
        return prevMouseX * -1782793715;
    }

    int mapButtonFlag(MouseEvent event) {
        if(event.getButton() == 1) {
            return event.isMetaDown()?4:1;
        } else if(event.getButton() == 2) {
            return 2;
        } else {
            return event.getButton() == 3?4:0;
        }
    }

    int mapButtonBits(MouseEvent event) {
        if(event.getButton() == 1) {
            return event.isMetaDown()?4:1;
        } else if(event.getButton() == 2) {
            return 2;
        } else {
            return event.getButton() == 3?4:0;
        }
    }

    int mapMouseButton(MouseEvent event) {
        if(event.getButton() == 1) {
            return event.isMetaDown()?4:1;
        } else if(event.getButton() == 2) {
            return 2;
        } else {
            return event.getButton() == 3?4:0;
        }
    }

    /**
     * Reads an index from intStack at the adjusted stackPointer, looks up
     * client.scriptToggles[index], and writes 1 when its value is exactly 1 and 0 otherwise. The
     * two stackPointer adjustments cancel, so the pointer ends where it started, and the result
     * goes to the slot one before the position computed from the restored pointer.
     */
    static final void evaluateWidgetState(ScriptState state, byte unused) {
        try {
            int index = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
            int value = client.scriptToggles[index].getValue(-2137270764);
            state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 1 == value ? 1 : 0;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "aik.abp(" + ')');
        }
    }

    /**
     * Fetches the cached entry of kind 1 keyed by node.nodeIndex, read through its multiplier, and
     * moves it with returnToBackQueue.
     */
    public static void dispatchClientMessage(ScriptNode node, int unused) {
        try {
            TileCoord.getCachedEntry(1, node.nodeIndex * -1086992919).returnToBackQueue(-1337107460);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapError(ex, "aik.i(" + ')');
        }
    }
}
