package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class RenderVertexAttributeTest {

	/** The stride of a vertex attribute: float components take 4 bytes, the colour 4 bytes in all. */
	@Test
	void attributeStrideCountsBytesPerComponent() {
		assertEquals(12, Category.kindZero.hashScale);
		assertEquals(8, Category.kindFour.hashScale);
		assertEquals(4, Category.kindTwo.hashScale);
	}
}
