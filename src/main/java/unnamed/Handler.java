/*
 * Callback contract taking an object to accept, reject, or accept together with an extra int.
 */
package unnamed;

public interface Handler {

	void accept(Object o);

	void reject(Object value);

	void acceptWithFlag(Object o, int flag);
}
