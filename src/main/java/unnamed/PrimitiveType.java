/*
 * Fixed set of primitive kinds, each a shared instance carrying an integer id from 0 to 5;
 * SpriteBatch passes Triangles to drawIndexed. The constructor is package-private, and Empty is
 * visible only inside this package.
 */
package unnamed;

public class PrimitiveType {
    public final int id;
    public static final PrimitiveType Triangles = new PrimitiveType(4);
    public static final PrimitiveType Points = new PrimitiveType(1);
    public static final PrimitiveType Lines = new PrimitiveType(2);
    public static final PrimitiveType LineStrip = new PrimitiveType(3);
    static final PrimitiveType Empty = new PrimitiveType(0);
    public static final PrimitiveType TriangleFan = new PrimitiveType(5);


    PrimitiveType(final int id) {
        try {
            this.id = id;
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("kl.<init>(").append(')').toString());
        }
    }
}
