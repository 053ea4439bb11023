package unnamed;

/**
 * Checked failure that carries a name: the shader program whose load failed (ShaderMaterial and
 * its subclasses throw it) or the variable or technique that an effect lookup did not find
 * (LabeledResource, TextEntry).
 */
public class NamedResource extends Exception {

	/**
	 * The name becomes the exception message, which getMessage returns.
	 */
	NamedResource(String name) {
		super(name);
	}
}
