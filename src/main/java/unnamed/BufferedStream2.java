package unnamed;

/**
 * Element type of ModelCache3.pendingSlots.
 */
public class BufferedStream2 {
}
