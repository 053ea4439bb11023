/*
 * Plain holder of layout slot fields in int, short and byte form; the constructor only sets valueV
 * to zero and wraps any runtime failure.
 */
package unnamed;

public class LayoutSlot {
    int indexA;

    int indexB;

    byte flagsByte;

    int countQ;

    short widthShort;

    short heightShort;

    short depthShort;

    int valueA;

    short lengthShort;

    int valueV;

    short typeShort;

    LayoutSlot() {
        try {
            this.valueV = 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aw.<init>(" + ')');
        }
    }
}
