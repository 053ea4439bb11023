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

	/** Every caller sets the units' op to code 3 (modulate in D3dRenderer.mapTextureOp) and GlyphRenderer2 puts GL_MODULATE back after its draws: the units start there. */
	@Test
	void theTextureUnitsStartAtTheModulateOpTheirCallersSet() {
		GlContext gl = new GlContext(null, null, 0L, null, null, null, null, null, null, 0);
		gl.maxTextureUnits = 1;
		gl.initState();
		int[] op = new int[1];
		jaggl.OpenGL.glGetIntegerv(34161, op, 0); // GL_COMBINE_RGB
		assertEquals(8448, op[0]); // GL_MODULATE
	}
}
