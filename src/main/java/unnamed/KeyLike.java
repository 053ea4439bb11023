/*
 * Contract for a range with long bounds that can test overlap and enclosure.
 */
package unnamed;

public interface KeyLike {

    boolean overlaps(KeyLike other);

    boolean encloses(KeyLike other);

    long getLowerBound();

    long getUpperBound();

    long getSpan();
}
