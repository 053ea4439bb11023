package unnamed;

/**
 * Each callback receives the buffer the event concerns.
 */
public interface ListenerCallbacks {

    void onEnter(PacketBuffer buffer);

    void onLeave(PacketBuffer buffer);

    void onSelect(PacketBuffer buffer);

    void onUpdate(PacketBuffer buffer, int value);
}
