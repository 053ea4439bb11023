package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class PerlinNoiseTest {

	@Test
	void tableIsASeededPermutationStoredTwice() {
		PerlinNoise noise = new PerlinNoise(42);
		boolean[] seen = new boolean[256];
		for (int i = 0; i < 256; i++) {
			// The first 256 entries hold each value 0 to 255 exactly once; entries 256 to 511
			// repeat them in the same order.
			int v = noise.permutation[i];
			assertFalse(seen[v], "value " + v + " twice");
			seen[v] = true;
			assertEquals(v, noise.permutation[256 + i]);
		}
		// The same seed always builds the same table.
		assertArrayEquals(noise.permutation, new PerlinNoise(42).permutation);
	}

	@Test
	void bothDrawsGiveTheSameNoiseTimesTheScale() {
		PerlinNoise noise = new PerlinNoise(7);
		float[] one = new float[16 * 16];
		float[] two = new float[16 * 16];
		noise.drawQuad(5, 16, 16, 16, 0.25f, 0.25f, 0.25f, 1f, one, 0);
		// The two draws differ only in the last float before the output (1 versus 2), so every
		// sample doubles.
		noise.drawQuad(5, 16, 16, 16, 0.25f, 0.25f, 0.25f, 2f, two, 0);
		for (int i = 0; i < one.length; i++) {
			assertEquals(2 * one[i], two[i], 1e-5f);
		}
		float[] textured = new float[16 * 16];
		noise.drawQuadTextured(5, 16, 16, 16, 0.25f, 0.25f, 0.25f, 1f, textured, 0);
		// The textured draw with the same arguments gives the same samples within 1e-6.
		assertArrayEquals(one, textured, 1e-6f);
	}
}
