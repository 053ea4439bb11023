/*
 * Declares three abstract TextureCube accessors for subclasses to supply; the empty constructor
 * only routes runtime failures through ErrorWrapper.
 */
package unnamed;

public abstract class AbstractLayerSet extends StackUtils {

	abstract TextureCube getLayerA();

	abstract TextureCube getLayerB();

	abstract TextureCube getLayerC();

	AbstractLayerSet() {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "acq.<init>(" + ')');
		}
	}

}
