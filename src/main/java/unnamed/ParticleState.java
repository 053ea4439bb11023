package unnamed;

/**
 * One of ParticleEmitter's two triangle buffers: the three vertices particles spawn between and
 * the centroid last computed from them. Every field is kept in the encoded form ParticleEmitter
 * writes and reads.
 */
class ParticleState {
	int x1;
	int y1;
	int z1;
	int x2;
	int y2;
	int z2;
	int x3;
	int y3;
	int z3;
	int centerX;
	int centerY;
	int centerZ;

	/**
	 * Whether other holds the same triangle. The centroid is not compared: it is derived from the
	 * vertices and carried over when the buffers swap.
	 */
	boolean sameAs(ParticleState other, int check) {
		return x1 == other.x1 && y1 == other.y1 && z1 == other.z1 && x2 == other.x2 && y2 == other.y2 && z2 == other.z2
				&& x3 == other.x3 && y3 == other.y3 && z3 == other.z3;
	}
}
