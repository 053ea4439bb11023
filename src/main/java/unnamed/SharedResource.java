package unnamed;

/**
 * The type of ClientUpdater.sharedResource. Nothing in this tree reads or sets that field, so
 * nothing of the type is used.
 */
public class SharedResource {
}
