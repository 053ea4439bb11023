package unnamed;

/**
 * Three fixed instances with no state, distinguished only by identity.
 */
public class BlendMode2 {
   static final BlendMode2 PRIMARY = new BlendMode2();
   static final BlendMode2 SECONDARY = new BlendMode2();
   static final BlendMode2 TERTIARY = new BlendMode2();

   BlendMode2() {
      try {
         ;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "jp.<init>(" + ')');
      }
   }
}
