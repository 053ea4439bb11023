/*
 * Declares two boolean step checks over a source, value array, count and RenderBase.
 */
package unnamed;

public interface PathStrategy {

	boolean tryStep(AbstractModeSource source, ValueSource2[] values, int count,
					RenderBase base, byte dummy);

	boolean canStep(AbstractModeSource source, ValueSource2[] values, int count,
					RenderBase base);
}
