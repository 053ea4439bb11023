/*
 * Fixed set of blend modes, each a shared instance holding an integer code from 0 to 4. The
 * package-private constructor keeps new codes inside this package, and any RuntimeException in it
 * is rethrown through ErrorWrapper.
 */
package unnamed;

public class BlendMode3 {

    public final int code;
    public static final BlendMode3 Normal = new BlendMode3(1);
    public static final BlendMode3 Additive = new BlendMode3(3);
    public static final BlendMode3 Disabled = new BlendMode3(0);
    public static final BlendMode3 Multiply = new BlendMode3(2);
    public static final BlendMode3 Screen = new BlendMode3(4);


    BlendMode3(final int code) {
        try {
            this.code = code;
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("kk.<init>(").append(')').toString());
        }
    }
}
