package unnamed;

/**
 * Closes every open sub-interface (ServerPacket.IF_CLOSE_ALL).
 */
public class InterfaceCloser {

	/**
	 * Each handle in client.subInterfaces is closed as IF_CLOSE_SUB closes one
	 * (TaskRunner.refreshLinkedItems unlinks it and its children). The walk restarts from the head
	 * when a close has unlinked the next entry, as the resets in Helper and StringIntSorter do.
	 */
	static void closeAll(byte check) {
		for (IndexCount entry = (IndexCount) client.subInterfaces.rewindNext((byte) -57); null != entry;
			entry = (IndexCount) client.subInterfaces.nextFromCursor(-575180710)) {
			// An entry that is no longer linked sends the walk back to the head. The walk ends
			// once the list is empty.
			if (!entry.isLinkedChecked(1567011180)) {
				entry = (IndexCount) client.subInterfaces.rewindNext((byte) -54);
				if (null == entry) {
					break;
				}
			}
			// Closing unlinks the entry, which is why the check above guards the next step.
			TaskRunner.refreshLinkedItems(entry, true, false, (byte) 0);
		}
		// The pending component is invalidated and cleared once, after the whole list is closed.
		if (client.pendingComponent != null) {
			Helper.invalidate(client.pendingComponent, 828887450);
			client.pendingComponent = null;
		}
	}
}
