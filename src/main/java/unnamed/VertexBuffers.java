/*
 * Groups the short arrays vertexX, vertexY and vertexZ with a faceFlags byte array; the
 * constructor leaves all four null.
 */
package unnamed;

public class VertexBuffers {
	short[] vertexX;
	short[] vertexY;
	short[] vertexZ;
	byte[] faceFlags;

	VertexBuffers() {
		try {
			;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, new StringBuilder().append("kf.<init>(").append(')').toString());
		}
	}
}
