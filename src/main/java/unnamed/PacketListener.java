/*
 * Callback interface that receives single bytes and start, stop and reset notifications.
 */
package unnamed;

public interface PacketListener {

    void onByte(byte value);

    void onStart();

    void onStop();

    void onReset();
}
