package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;

class StartMouseInputTest {

	private static final Component SOURCE = new Component() {
	};

	private static MouseEvent event(int id, int x, int y, int button, int modifiers) {
		// One click, no popup trigger. Only the id, position, button and modifiers vary.
		return new MouseEvent(SOURCE, id, 0L, modifiers, x, y, 1, false, button);
	}

	// the event type, x and y of the next event collected before the last tick, or null
	private static int[] next(MouseInputHandler mouse) {
		AbstractModeSource e = mouse.getMaterialAt(0);
		return e == null ? null : new int[] { e.getPriority((byte) 0), e.getDepth(0), e.getAlpha(0) };
	}

	@Test
	void pressesAndReleasesReachReadersOnlyAfterTheTick() {
		MouseInputHandler mouse = new MouseInputHandler(SOURCE, false);
		mouse.mousePressed(event(MouseEvent.MOUSE_PRESSED, 10, 20, MouseEvent.BUTTON1, 0));
		mouse.mousePressed(event(MouseEvent.MOUSE_PRESSED, 11, 21, MouseEvent.BUTTON3, 0));
		// Before a tick nothing is readable: events only collect.
		assertNull(next(mouse));
		assertFalse(mouse.isFlagSet((short) 0));

		mouse.tick();
		// types 0 and 2: left and right press; held bits 1 and 4 snapshot at the tick
		assertArrayEquals(new int[] { 0, 10, 20 }, next(mouse));
		assertArrayEquals(new int[] { 2, 11, 21 }, next(mouse));
		assertNull(next(mouse));
		// As the assertions show, isFlagSet follows the left button, isActive the middle and
		// isDirty the right, as held at the last tick.
		assertTrue(mouse.isFlagSet((short) 0));
		assertFalse(mouse.isActive(0));
		assertTrue(mouse.isDirty());

		// releasing left (type 3) leaves right held; a middle press is type 1
		mouse.mouseReleased(event(MouseEvent.MOUSE_RELEASED, 12, 22, MouseEvent.BUTTON1, 0));
		mouse.mousePressed(event(MouseEvent.MOUSE_PRESSED, 13, 23, MouseEvent.BUTTON2, 0));
		mouse.tick();
		assertArrayEquals(new int[] { 3, 12, 22 }, next(mouse));
		assertArrayEquals(new int[] { 1, 13, 23 }, next(mouse));
		assertFalse(mouse.isFlagSet((short) 0));
		assertTrue(mouse.isActive(0));
		assertTrue(mouse.isDirty());

		// a release of a button not held releases every held one: right (5), then middle (4)
		mouse.mouseReleased(event(MouseEvent.MOUSE_RELEASED, 14, 24, MouseEvent.BUTTON1, 0));
		mouse.tick();
		assertArrayEquals(new int[] { 5, 14, 24 }, next(mouse));
		// Both releases carry the position of the one release event.
		assertArrayEquals(new int[] { 4, 14, 24 }, next(mouse));
		assertNull(next(mouse));
		assertFalse(mouse.isActive(0) || mouse.isDirty() || mouse.isFlagSet((short) 0));

		// button 1 with meta held counts as the right button
		mouse.mousePressed(event(MouseEvent.MOUSE_PRESSED, 1, 2, MouseEvent.BUTTON1, InputEvent.META_DOWN_MASK));
		mouse.tick();
		assertArrayEquals(new int[] { 2, 1, 2 }, next(mouse));
		assertTrue(mouse.isDirty());
		// Left is not held, since meta turned the press into a right press.
		assertFalse(mouse.isFlagSet((short) 0));
	}

	@Test
	void positionIsSnapshotAtTheTickAndMovesAreQueuedOnlyWhenRecording() {
		MouseInputHandler quiet = new MouseInputHandler(SOURCE, false);
		quiet.mouseMoved(event(MouseEvent.MOUSE_MOVED, 300, 400, MouseEvent.NOBUTTON, 0));
		// The position reads 0 until a tick takes the snapshot.
		assertEquals(0, quiet.getX(0));
		quiet.tick();
		assertEquals(300, quiet.getX(0));
		assertEquals(400, quiet.getY(0));
		// This handler is not recording, so a move queues no event.
		assertNull(next(quiet));

		MouseInputHandler recording = new MouseInputHandler(SOURCE, true);
		recording.mouseDragged(event(MouseEvent.MOUSE_DRAGGED, 5, 6, MouseEvent.NOBUTTON, 0));
		recording.mouseWheelMoved(new java.awt.event.MouseWheelEvent(SOURCE, MouseEvent.MOUSE_WHEEL, 0L, 0, 7, 8, 0,
				false, java.awt.event.MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, -2));
		recording.tick();
		// A drag queues type -1 with its position.
		assertArrayEquals(new int[] { -1, 5, 6 }, next(recording));
		AbstractModeSource wheel = recording.getMaterialAt(0);
		// A wheel turn is type 6, with its rotation, -2, as the offset.
		assertEquals(6, wheel.getPriority((byte) 0));
		assertEquals(-2, wheel.getOffset(0));

		// detaching drops the position and the held buttons
		recording.mousePressed(event(MouseEvent.MOUSE_PRESSED, 5, 6, MouseEvent.BUTTON1, 0));
		recording.tick();
		recording.detach((short) 0);
		assertEquals(0, recording.getX(0));
		assertFalse(recording.isFlagSet((short) 0));
	}
}
