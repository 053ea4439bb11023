package unnamed;

/**
 * What EventQueue.enqueuePayload posts for sending while in game. No caller in this tree builds
 * one, so it carries nothing here.
 */
public class Payload {
}
