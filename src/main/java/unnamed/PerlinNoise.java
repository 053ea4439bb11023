/*
 * Generates 3D gradient noise into a float buffer, one z slice per call. The constructor builds a
 * seeded 256-entry permutation that is stored twice. The three draw methods run identical steps:
 * they hash each lattice corner through the table, dot one of eight diagonal gradients with the
 * offset, and blend the eight corners using the quintic fade. width*height values are written row
 * by row from offset, each multiplied by scale. Lattice indices wrap through a bit mask, so a
 * slice tiles seamlessly when width*freqX, height*freqY and depth*freqZ are powers of two up to
 * 256.
 */
package unnamed;

import java.util.Random;

public class PerlinNoise extends QuadRenderer {
	/**
	 * The first 256 entries hold a shuffle of 0..255 and the next 256 mirror them, so
	 * permutation[a + b] with a and b each below 256 stays in range.
	 */
	int[] permutation = new int[512];
	/**
	 * The eight corners of a cube scaled by 1/3; a hash masked with & 7 picks one of them.
	 */
	static final float[][] GRADIENTS = { { -0.333333F, -0.333333F, -0.333333F },
			{ 0.333333F, -0.333333F, -0.333333F },
			{ -0.333333F, 0.333333F, -0.333333F },
			{ 0.333333F, 0.333333F, -0.333333F },
			{ -0.333333F, -0.333333F, 0.333333F },
			{ 0.333333F, -0.333333F, 0.333333F },
			{ -0.333333F, 0.333333F, 0.333333F },
			{ 0.333333F, 0.333333F, 0.333333F } };

	/**
	 * Quintic fade curve 6t^5 - 15t^4 + 10t^3.
	 */
	static final float fadeCurve(float t) {
		// Example: t=0 gives 0, t=1 gives 1 and t=0.5 gives 0.125 * (10 - 6) = 0.5, with zero
		// slope at both ends.
		return t * t * t * (10f + (t * 6f - 15f) * t);
	}

	static final float lerpFloat(float from, float to, float t) {
		// t=0 gives from and t=1 gives to; for example, from=2, to=6, t=0.25 gives 3.
		return from + t * (to - from);
	}

	static final float gradientDot(int hash, float x, float y, float z) {
		// hash must be 0..7, which the callers ensure by masking with & 7.
		float[] grad = GRADIENTS[hash];
		return grad[0] * x + grad[1] * y + grad[2] * z;
	}

	public PerlinNoise(int seed) {
		// java.util.Random is deterministic for a given seed, so the same seed always yields the
		// same table.
		Random random = new Random(seed);
		// The table is stored twice so lookups can add offsets without wrapping.
		for (int i = 0; i < 256; i++) {
			this.permutation[256 + i] = i;
			this.permutation[i] = i;
		}
		// Each i is swapped with a random j in 0..255, and the upper half gets the same swap so
		// both halves stay identical.
		for (int i = 0; i < 256; i++) {
			int j = random.nextInt() & 0xFF;
			int tmp = this.permutation[j];
			this.permutation[j] = this.permutation[i];
			this.permutation[256 + (j)] = this.permutation[256 + (i)];
			this.permutation[i] = tmp;
			this.permutation[256 + (i)] = tmp;
		}
	}

	static final float fadeValue(float t) {
		// Same formula as fadeCurve; the draw methods call this one.
		return t * t * t * (10f + (t * 6f - 15f) * t);
	}

	static final float lerpA(float from, float to, float t) {
		// Same as lerpFloat.
		return from + t * (to - from);
	}

	static final float gradientDot2(int hash, float x, float y, float z) {
		// Same as gradientDot.
		float[] grad = GRADIENTS[hash];
		return grad[0] * x + grad[1] * y + grad[2] * z;
	}

	@Override
	void drawQuadTextured(int z, int width, int height, int depth, float freqX, float freqY, float freqZ, float scale, float[] buffer, int offset) {
		// Masks are built from width*freqX - 1, truncated and cut to 8 bits; for example, width 64
		// and freqX 0.25 give 15, so x cells wrap every 16.
		int x = (int) (width * freqX - 1.0F) & 0xFF;
		int y = (int) (height * freqY - 1.0F) & 0xFF;
		int zz = (int) (depth * freqZ - 1.0F) & 0xFF;
		// The slice's z is split into a cell index and a fraction: z=5 and freqZ=0.5 give w=2.5,
		// iz=2 and rz=0.5.
		float w = z * freqZ;
		int iz = (int) w;
		int iz1 = iz + 1;
		float rz = w - iz;
		float nrz = 1.0F - rz;
		float uz = fadeValue(rz);
		// Masking after iz1 = iz + 1 makes the last cell wrap to cell 0; with mask 15, iz=15 gives
		// iz1=0.
		iz &= zz;
		iz1 &= zz;
		// The z-corner hashes are looked up once per call, because z is fixed for the whole slice.
		int pz0 = this.permutation[iz];
		int pz1 = this.permutation[iz1];
		for (int yi = 0; yi < height; yi++) {
			float v = yi * freqY;
			int iy = (int) v;
			int iy1 = iy + 1;
			float ry = v - iy;
			float nry = 1.0F - ry;
			float uy = fadeValue(ry);
			iy &= y;
			iy1 &= y;
			// Each yz hash is a permutation entry (0..255) plus a masked y index, which stays
			// within the 512-entry table.
			int py0x = this.permutation[iy + pz0];
			int py1y = this.permutation[iy1 + pz0];
			int py0z = this.permutation[iy + pz1];
			int py1z = this.permutation[iy1 + pz1];
			for (int xi = 0; xi < width; xi++) {
				float u = xi * freqX;
				int ix = (int) u;
				int ix1 = ix + 1;
				float rx = u - ix;
				float nrx = 1.0F - rx;
				float ux = fadeValue(rx);
				ix &= x;
				ix1 &= x;
				// The four corners on the iz face are blended along x by ux, and the two rows are
				// then blended along y by uy.
				float g00 = gradientDot(this.permutation[ix + py0x] & 7, nrx, nry, nrz);
				float g10 = gradientDot(this.permutation[ix1 + py0x] & 7, rx, nry, nrz);
				float lx0 = lerpFloat(g00, g10, ux);
				float g01 = gradientDot(this.permutation[ix + py1y] & 7, nrx, ry, nrz);
				float g11 = gradientDot(this.permutation[ix1 + py1y] & 7, rx, ry, nrz);
				float lx1 = lerpFloat(g01, g11, ux);
				float ly0 = lerpFloat(lx0, lx1, uy);
				// The same is done for the iz1 face, with rz in place of nrz.
				float g00b = gradientDot(this.permutation[ix + py0z] & 7, nrx, nry, rz);
				float g10b = gradientDot(this.permutation[ix1 + py0z] & 7, rx, nry, rz);
				float lx0b = lerpFloat(g00b, g10b, ux);
				float g01b = gradientDot(this.permutation[ix + py1z] & 7, nrx, ry, rz);
				float g11b = gradientDot(this.permutation[ix1 + py1z] & 7, rx, ry, rz);
				float lx1b = lerpFloat(g01b, g11b, ux);
				float ly1 = lerpFloat(lx0b, lx1b, uy);
				// The two faces are blended along z by uz and scaled; values go out consecutively,
				// so buffer needs width*height slots from offset.
				float value = lerpFloat(ly0, ly1, uz) * scale;
				buffer[offset++] = value;
			}
		}
	}

	static final float lerpB(float from, float to, float t) {
		// Same as lerpFloat.
		return from + t * (to - from);
	}

	static final float fadeWeight(float t) {
		// Same formula as fadeCurve.
		return t * t * t * (10f + (t * 6f - 15f) * t);
	}

	static final float lerpC(float from, float to, float t) {
		// Same as lerpFloat.
		return from + t * (to - from);
	}

	static final float gradientDot3(int hash, float x, float y, float z) {
		// Same as gradientDot.
		float[] grad = GRADIENTS[hash];
		return grad[0] * x + grad[1] * y + grad[2] * z;
	}

	@Override
	void drawQuad(int z, int width, int height, int depth, float freqX, float freqY, float freqZ, float scale, float[] buffer, int offset) {
		// Identical computation to drawQuadTextured.
		int x = (int) (width * freqX - 1.0F) & 0xFF;
		int y = (int) (height * freqY - 1.0F) & 0xFF;
		int zz = (int) (depth * freqZ - 1.0F) & 0xFF;
		float w = z * freqZ;
		int iz = (int) w;
		int iz1 = iz + 1;
		float rz = w - iz;
		float nrz = 1.0F - rz;
		float uz = fadeValue(rz);
		iz &= zz;
		iz1 &= zz;
		int pz0 = this.permutation[iz];
		int pz1 = this.permutation[iz1];
		for (int yi = 0; yi < height; yi++) {
			float v = yi * freqY;
			int iy = (int) v;
			int iy1 = iy + 1;
			float ry = v - iy;
			float nry = 1.0F - ry;
			float uy = fadeValue(ry);
			iy &= y;
			iy1 &= y;
			int py0x = this.permutation[iy + pz0];
			int py1y = this.permutation[iy1 + pz0];
			int py0z = this.permutation[iy + pz1];
			int py1z = this.permutation[iy1 + pz1];
			for (int xi = 0; xi < width; xi++) {
				float u = xi * freqX;
				int ix = (int) u;
				int ix1 = ix + 1;
				float rx = u - ix;
				float nrx = 1.0F - rx;
				float ux = fadeValue(rx);
				ix &= x;
				ix1 &= x;
				float g00 = gradientDot(this.permutation[ix + py0x] & 7, nrx, nry, nrz);
				float g10 = gradientDot(this.permutation[ix1 + py0x] & 7, rx, nry, nrz);
				float lx0 = lerpFloat(g00, g10, ux);
				float g01 = gradientDot(this.permutation[ix + py1y] & 7, nrx, ry, nrz);
				float g11 = gradientDot(this.permutation[ix1 + py1y] & 7, rx, ry, nrz);
				float lx1 = lerpFloat(g01, g11, ux);
				float ly0 = lerpFloat(lx0, lx1, uy);
				float g00b = gradientDot(this.permutation[ix + py0z] & 7, nrx, nry, rz);
				float g10b = gradientDot(this.permutation[ix1 + py0z] & 7, rx, nry, rz);
				float lx0b = lerpFloat(g00b, g10b, ux);
				float g01b = gradientDot(this.permutation[ix + py1z] & 7, nrx, ry, rz);
				float g11b = gradientDot(this.permutation[ix1 + py1z] & 7, rx, ry, rz);
				float lx1b = lerpFloat(g01b, g11b, ux);
				float ly1 = lerpFloat(lx0b, lx1b, uy);
				float value = lerpFloat(ly0, ly1, uz) * scale;
				buffer[offset++] = value;
			}
		}
	}

	@Override
	void drawQuadShaded(int z, int width, int height, int depth, float freqX, float freqY, float freqZ, float scale, float[] buffer, int offset) {
		// Identical computation to drawQuadTextured.
		int x = (int) (width * freqX - 1.0F) & 0xFF;
		int y = (int) (height * freqY - 1.0F) & 0xFF;
		int zz = (int) (depth * freqZ - 1.0F) & 0xFF;
		float w = z * freqZ;
		int iz = (int) w;
		int iz1 = iz + 1;
		float rz = w - iz;
		float nrz = 1.0F - rz;
		float uz = fadeValue(rz);
		iz &= zz;
		iz1 &= zz;
		int pz0 = this.permutation[iz];
		int pz1 = this.permutation[iz1];
		for (int yi = 0; yi < height; yi++) {
			float v = yi * freqY;
			int iy = (int) v;
			int iy1 = iy + 1;
			float ry = v - iy;
			float nry = 1.0F - ry;
			float uy = fadeValue(ry);
			iy &= y;
			iy1 &= y;
			int py0x = this.permutation[iy + pz0];
			int py1y = this.permutation[iy1 + pz0];
			int py0z = this.permutation[iy + pz1];
			int py1z = this.permutation[iy1 + pz1];
			for (int xi = 0; xi < width; xi++) {
				float u = xi * freqX;
				int ix = (int) u;
				int ix1 = ix + 1;
				float rx = u - ix;
				float nrx = 1.0F - rx;
				float ux = fadeValue(rx);
				ix &= x;
				ix1 &= x;
				float g00 = gradientDot(this.permutation[ix + py0x] & 7, nrx, nry, nrz);
				float g10 = gradientDot(this.permutation[ix1 + py0x] & 7, rx, nry, nrz);
				float lx0 = lerpFloat(g00, g10, ux);
				float g01 = gradientDot(this.permutation[ix + py1y] & 7, nrx, ry, nrz);
				float g11 = gradientDot(this.permutation[ix1 + py1y] & 7, rx, ry, nrz);
				float lx1 = lerpFloat(g01, g11, ux);
				float ly0 = lerpFloat(lx0, lx1, uy);
				float g00b = gradientDot(this.permutation[ix + py0z] & 7, nrx, nry, rz);
				float g10b = gradientDot(this.permutation[ix1 + py0z] & 7, rx, nry, rz);
				float lx0b = lerpFloat(g00b, g10b, ux);
				float g01b = gradientDot(this.permutation[ix + py1z] & 7, nrx, ry, rz);
				float g11b = gradientDot(this.permutation[ix1 + py1z] & 7, rx, ry, rz);
				float lx1b = lerpFloat(g01b, g11b, ux);
				float ly1 = lerpFloat(lx0b, lx1b, uy);
				float value = lerpFloat(ly0, ly1, uz) * scale;
				buffer[offset++] = value;
			}
		}
	}
}
