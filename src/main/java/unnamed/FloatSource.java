/*
 * Declares five float-returning readings, one of which takes a byte argument.
 */
package unnamed;

public interface FloatSource {

   float sample(byte dummy);

   float getMin();

   float getMax();

   float getAverage();

   float getCurrent();

}
