package unnamed;

/**
 * What PacketRecord.lookupSlot returns: a slot that resolves to its component.
 */
public interface SlotRef {

	ClientState resolve(short check);
}
