/*
 * Checked exception, constructed only within its package, carrying no message.
 */
package unnamed;

public class ClientException extends Exception {

    ClientException() {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "akb.<init>(" + ')');
        }
    }
}
