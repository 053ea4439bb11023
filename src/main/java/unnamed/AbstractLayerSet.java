package unnamed;

/**
 * Three surfaces, each supplied by a subclass.
 */
public abstract class AbstractLayerSet extends StackUtils {

	abstract Surface getLayerA();

	abstract Surface getLayerB();

	abstract Surface getLayerC();

	AbstractLayerSet() {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "acq.<init>(" + ')');
		}
	}

}
