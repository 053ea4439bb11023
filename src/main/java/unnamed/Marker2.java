/*
 * Memberless annotation; lacking @Retention, reflection cannot read it at runtime.
 */
package unnamed;

public @interface Marker2 {

}
