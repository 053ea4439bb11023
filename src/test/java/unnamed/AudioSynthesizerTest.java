package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class AudioSynthesizerTest {

	private static Synthesizer prepared(int harmonics, int ratio) {
		Synthesizer synth = new Synthesizer();
		synth.harmonics = harmonics * 988421723;
		synth.decayRate = -676261215 * ratio;
		synth.prepare(0);
		return synth;
	}

	@Test
	void octaveGainsFallByTheRatioAndSilentTopOctavesAreDropped() {
		// Ratio 2048 (0.5): gain 4096 * 0.5^h at frequency 2^h.
		Synthesizer synth = prepared(4, 2048);
		assertEquals(4, synth.harmonics * 167895507);
		assertArrayEquals(new short[] { 4096, 2048, 1024, 512 }, synth.gains);
		assertArrayEquals(new short[] { 1, 2, 4, 8 }, synth.powers);

		// Ratio 8 (1/512): every octave above 0 is within the +-8 silence band and is dropped.
		synth = prepared(3, 8);
		assertEquals(1, synth.harmonics * 167895507);
		assertEquals(4096, synth.gains[0]);

		// Ratio 256 (1/16): octave 2 has gain 16 and is kept, octave 3 has gain 1 and is dropped.
		synth = prepared(4, 256);
		assertEquals(3, synth.harmonics * 167895507);
	}

	@Test
	void fullRangeRowIsTheHalvedSumCentredOn2048() {
		int[] raw = KeyedStore.generateIntArray(64, 7, 4, 4, 3, 0.5F, false, 0);
		int[] full = KeyedStore.generateIntArray(64, 7, 4, 4, 3, 0.5F, true, 0);
		boolean anyNonZero = false;
		for (int i = 0; i < 64; i++) {
			// Row values are halved and lifted by 2048.
			assertEquals(2048 + (raw[i] >> 1), full[i], "sample " + i);
			anyNonZero |= raw[i] != 0;
		}
		assertTrue(anyNonZero);
		// Half way across each cell of octave 0 the gradients give +-2048 or 0.
		assertArrayEquals(new int[] { 2048, 0, -2048, 0 }, new int[] { raw[8], raw[24], raw[40], raw[56] });
		// Row 0 at a cell corner of every octave (every 16th sample at frequency 4 over 64) is 0.
		for (int i = 0; i < 64; i += 16) {
			assertEquals(0, raw[i], "sample " + i);
		}
		// The same arguments give the same row again, so no state carries over between calls.
		assertArrayEquals(raw, KeyedStore.generateIntArray(64, 7, 4, 4, 3, 0.5F, false, 0));
	}
}
