/*
 * Declares four callbacks sharing a target, float-array input and Object-array output; process
 * adds an int variant.
 */
package unnamed;

public interface Listener {

	void apply(Object target, float[] input, Object[] output);

	void decode(Object target, float[] input, Object[] output);

	void process(Object target, float[] input, Object[] output, int variant);

	void accumulate(Object target, float[] input, Object[] output);
}
