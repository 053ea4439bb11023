/*
 * Holds three package-visible int fields and has only an empty constructor.
 */
package unnamed;

public class CoordinateTriple {
  int firstComponent;
  int secondComponent;
  int thirdComponent;

  CoordinateTriple() {
    try {
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "kz.<init>(" + ')');
    }
  }
}
