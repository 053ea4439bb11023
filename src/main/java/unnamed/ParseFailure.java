/*
 * Checked exception carrying a numeric code and a detail text, with an optional cause.
 */
package unnamed;

public class ParseFailure extends Exception {
   public final String detail;
   public final int code;

   public ParseFailure(int code, String detail) {
      this(code, detail, (Throwable)null);
   }

   public ParseFailure(int code, String detail, Throwable cause) {
      super(cause);

      try {
         this.detail = detail;
         // The code is kept multiplied by a constant, not as passed.
         this.code = code * -8720831;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "akm.<init>(" + ')');
      }
   }
}
