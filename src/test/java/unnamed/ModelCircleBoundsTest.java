package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * An entity's hit cylinder: the radius counts only x and z (a point on the rim is outside), the box
 * limits are offsets from the centre, and y is limited by the box alone.
 */
class ModelCircleBoundsTest {

	@Test
	void cylinderClippedToOffsetBox() {
		CircleBounds bounds = new CircleBounds(100, 50, 200, 5, -10, 10, -1, 40, -10, 10);
		assertTrue(bounds.containsPoint(102, 50, 203));
		// dx 3 and dz 4 put this point exactly on the radius-5 rim (9 + 16 = 25), so it counts as
		// outside.
		assertFalse(bounds.containsPoint(103, 60, 204));
		assertTrue(bounds.containsPoint(100, 90, 200));
		assertFalse(bounds.containsPoint(100, 91, 200));
		assertFalse(bounds.containsPoint(100, 48, 200));
		bounds.setBounds(100, 50, 200, 50, -3, 3, -1, 40, -10, 10);
		// Offset 4 is inside the new radius 50 but past the x limit 3.
		assertFalse(bounds.containsPoint(104, 50, 200));
		assertTrue(bounds.containsPoint(103, 50, 210) && bounds.containsPoint(97, 50, 190));
	}
}
