/*
 * Resource subtype whose package-private constructors hand only the name to NamedResource; the
 * one-argument form passes shared as false.
 */
package unnamed;

public class LabeledResource extends NamedResource {
	LabeledResource(String name) {
		this(name, false);
	}

	LabeledResource(String name, boolean shared) {
		super(name);
	}
}
