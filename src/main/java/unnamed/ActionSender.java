package unnamed;

/**
 * An action queued on client.pendingActions; Cleanup.resetClientSlots hands each to
 * ClientUtil.handleAction.
 */
public class ActionSender {
}
