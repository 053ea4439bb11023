package unnamed;

/**
 * Blend mode of a toolkit's draws; id selects the device blend factors (D3dRenderer.updateBlendMode):
 * 0 adds, 2 blends by source alpha, 3 replaces.
 */
public class BlendMode2 {
   static final BlendMode2 OPAQUE = new BlendMode2(3);
   static final BlendMode2 TRANSLUCENT = new BlendMode2(2);
   static final BlendMode2 ADDITIVE = new BlendMode2(0);
   final int id;

   BlendMode2(int id) {
      try {
         this.id = id;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "jp.<init>(" + ')');
      }
   }
}
