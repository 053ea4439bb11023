/*
 * Keeps a reference to one WalkingEntity inside a LinkNode; the entity is not copied.
 */
package unnamed;

public class SourceRef extends LinkNode {

    public SourceRef(WalkingEntity source) {
        super();
        try {
            this.source = source;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapError(e, "anr.<init>(" + (')'));
        }
    }

    WalkingEntity source;
}
