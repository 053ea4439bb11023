/*
 * Each callback sends an entryAction packet holding one byte from the owner's getId. Activate,
 * select and cancel all build the same packet on the client's main connection and queue it, and
 * onSelect ignores its index.
 */
package unnamed;

public class LogoutActionHandler implements ActionListener {
	public static ModelCache2 cachedState;
	static int pendingCount;
	/**
	 * Supplies the id written by every callback; set once in the constructor.
	 */
	final SlotType3 owner;

	@Override
	public void onActivate() {
		OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.entryAction, client.connection.cipher,
				-1114285188);
		packet.buffer.writeByte(owner.getId(-1242102347), 1938251970);
		client.connection.queuePacket(packet, 1477854616);
	}

	@Override
	public void onSelect(int index) {
		try {
			OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.entryAction, client.connection.cipher,
					-1579001029);
			packet.buffer.writeByte(owner.getId(-1242102347), 2050931843);
			client.connection.queuePacket(packet, 497369276);
		} catch (RuntimeException exception) {
			// Only onSelect wraps failures with ErrorWrapper; the other two callbacks let them
			// propagate as is.
			throw ErrorWrapper.wrapError(exception, "si.p(" + ')');
		}
	}

	@Override
	public void onCancel() {
		OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.entryAction, client.connection.cipher,
				-2013887128);
		packet.buffer.writeByte(owner.getId(-1242102347), 1032791575);
		client.connection.queuePacket(packet, 886345094);
	}

	LogoutActionHandler(SlotType3 owner) {
		try {
			this.owner = owner;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, "si.<init>(" + ')');
		}
	}
}
