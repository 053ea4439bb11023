package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The item icon code turns one angle both through toRadians (for Matrix4.setRotation) and through
 * the fixed-point tables (for its translation); the two must agree, negative angles included.
 */
class ModelTrigTableTest {

	@Test
	void radiansAndTablesAgreeOnWrappedAngles() {
		// The angles go past a full turn and below zero, so the index mask and toRadians must wrap
		// the same way.
		for (int angle : new int[] {0, 1024, 4096, 9000, -4096, -(100 << 3)}) {
			double radians = TrigTable.toRadians(angle);
			int index = angle & TrigTable.INDEX_MASK;
			// A tolerance of 1.0 allows for rounding in the fixed-point table, which is scaled by
			// 16384.
			assertEquals(TrigTable.sinTable[index], 16384.0 * Math.sin(radians), 1.0);
			assertEquals(TrigTable.cosTable[index], 16384.0 * Math.cos(radians), 1.0);
		}
		assertEquals(1.5 * Math.PI, TrigTable.toRadians(-4096), 1e-5);
	}
}
