/*
 * Provides empty onOpen and onClose hooks. The constructor always throws Error, so no instance is
 * ever made.
 */
package unnamed;

public class LifecycleStub {
	void onOpen() {
	}

	void onClose() {
	}

	LifecycleStub() throws Throwable {
		throw new Error();
	}
}
