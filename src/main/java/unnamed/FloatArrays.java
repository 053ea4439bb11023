package unnamed;

/**
 * Float array helper of the shader programs: copies count floats from src (starting at srcPos)
 * into dst (starting at dstPos), as ShaderProgram fills its per-stage constant registers.
 */
public class FloatArrays {

	static void copy(float[] src, int srcPos, float[] dst, int dstPos, int count) {
		System.arraycopy(src, srcPos, dst, dstPos, count);
	}
}
