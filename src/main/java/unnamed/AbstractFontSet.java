/*
 * Declares three abstract AdvancedMenuHandler accessors for subclasses to supply; the empty
 * constructor only routes runtime failures through ErrorWrapper.
 */
package unnamed;

public abstract class AbstractFontSet extends StackUtils {

	abstract AdvancedMenuHandler getPrimaryFont();

	AbstractFontSet() {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "acv.<init>(" + ')');
		}
	}

	abstract AdvancedMenuHandler getBoldFont();

	abstract AdvancedMenuHandler getItalicFont();
}
