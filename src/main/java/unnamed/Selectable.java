/*
 * Adds no members to MenuHandler; it only names a subtype of it.
 */
package unnamed;

public interface Selectable extends MenuHandler {
}
