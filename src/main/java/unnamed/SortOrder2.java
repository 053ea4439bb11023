/*
 * Three distinct instances compared by reference; the type has no state and can only be
 * constructed within its package.
 */
package unnamed;

public class SortOrder2 {
  static final SortOrder2 firstInstance = new SortOrder2();
  static final SortOrder2 secondInstance = new SortOrder2();
  static final SortOrder2 thirdInstance = new SortOrder2();

  SortOrder2() {
    try {
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "kv.<init>(" + ')');
    }
  }
}
