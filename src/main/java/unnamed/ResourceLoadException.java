/*
 * Checked IOException subtype that carries just a message and can be created only from code in
 * this package.
 */
package unnamed;

import java.io.IOException;

public class ResourceLoadException extends IOException {
	ResourceLoadException(String message) {
		super(message);
	}
}
