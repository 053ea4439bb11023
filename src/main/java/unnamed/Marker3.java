/*
 * Declares an annotation type with no elements, so it carries nothing beyond its presence.
 */
package unnamed;

public @interface Marker3 {
}
