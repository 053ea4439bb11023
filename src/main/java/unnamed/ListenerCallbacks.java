/*
 * Callbacks that each take a PacketRecord; onUpdate also takes an int value.
 */
package unnamed;

public interface ListenerCallbacks {

    void onEnter(PacketRecord buffer);

    void onLeave(PacketRecord buffer);

    void onSelect(PacketRecord buffer);

    void onUpdate(PacketRecord buffer, int value);
}
