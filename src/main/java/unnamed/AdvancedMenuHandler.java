/*
 * Marker subtype of MenuHandler that adds no methods of its own.
 */
package unnamed;

public interface AdvancedMenuHandler extends MenuHandler {
}
