package unnamed;

/** The handle LoadingManager.resourceHandle holds; only ever cleared in this tree. */
public class ResourceHandle {
}
