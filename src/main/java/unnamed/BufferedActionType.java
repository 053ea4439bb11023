/*
 * Marker interface that adds no members to the listener callbacks it extends.
 */
package unnamed;

public interface BufferedActionType extends ListenerCallbacks
{
}
