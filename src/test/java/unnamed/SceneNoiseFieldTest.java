package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

class SceneNoiseFieldTest {

    @Test
    void buildsOneSeededSlicePerDepthAroundTheMidpoint() {
        // 16 * 16 * 4 bytes: one 16 by 16 slice for each of the four depths.
        byte[] field = NoiseFieldBuilder.buildBuffer(16, 16, 4, 3, new PerlinNoise(419684), 4.0F, 4.0F, 4.0F, 0.5F, 0.6F);
        assertEquals(16 * 16 * 4, field.length);
        // The same seed gives the same field; the octaves move samples off the midpoint 127.
        assertArrayEquals(field, NoiseFieldBuilder.buildBuffer(16, 16, 4, 3, new PerlinNoise(419684), 4.0F, 4.0F, 4.0F, 0.5F, 0.6F));
        boolean varied = false;
        for (byte b : field) {
            varied |= b != 127;
        }
        assertEquals(true, varied);
        assertNotEquals(java.util.Arrays.toString(field),
                java.util.Arrays.toString(NoiseFieldBuilder.buildBuffer(16, 16, 4, 3, new PerlinNoise(7), 4.0F, 4.0F, 4.0F, 0.5F, 0.6F)));
    }

    @Test
    void zeroOctavesOnlyShiftTheSliceToTheMidpoint() {
        // With no octaves nothing is added, and every sample stays at the midpoint 127.
        for (byte b : NoiseFieldBuilder.buildBuffer(8, 8, 2, 0, new PerlinNoise(1), 4.0F, 4.0F, 4.0F, 0.5F, 0.6F)) {
            assertEquals(127, b);
        }
    }
}
