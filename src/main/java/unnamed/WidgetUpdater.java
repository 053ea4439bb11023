/*
 * Sends the state of a mouse-event source to the server. prepare, onDone and finishUpdate share
 * one body. It takes the next AbstractModeSource from client.mouseEvents and clamps its alpha and
 * depth to 0..65535. It packs those two into one int and a delta with a priority bit into a short,
 * then submits them as a slotUpdate packet. isReady and canUpdate are true when a source is
 * waiting or when more than 2000 ms have passed since lastSent.
 */
package unnamed;

public class WidgetUpdater extends Selection {

	WidgetUpdater() {
	}

	/**
	 * getSlotA, getSlotB, getSlotC and getActiveSlot all return the next node of
	 * client.mouseEvents cast to AbstractModeSource, or null.
	 */
	AbstractModeSource getSlotA() {
		return (AbstractModeSource) client.mouseEvents.nextNodeOrNull((byte) 12);
	}

	AbstractModeSource getSlotB() {
		return (AbstractModeSource) client.mouseEvents.nextNodeOrNull((byte) 31);
	}

	AbstractModeSource getSlotC() {
		return (AbstractModeSource) client.mouseEvents.nextNodeOrNull((byte) 21);
	}

	AbstractModeSource getActiveSlot(int opaque) {
		return (AbstractModeSource) client.mouseEvents.nextNodeOrNull((byte) 67);
	}

	void writeSnapshot(PacketBuffer reader, AbstractModeSource source) {
	}

	void writeFull(PacketBuffer reader, AbstractModeSource source) {
	}

	void writeUpdate(PacketBuffer reader, AbstractModeSource source, int opaque) {
	}

	int getCount() {
		return 0;
	}

	int getIndex() {
		return 0;
	}

	/**
	 * Both builders make an emptyUpdate packet with the connection's cipher; neither of them
	 * submits it.
	 */
	OutgoingPacket createBuffer() {
		return PacketBuilder.createBuffer(PacketType.emptyUpdate, client.connection.cipher, 48487612);
	}

	int getOffset(byte opaque) {
		return 0;
	}

	OutgoingPacket createBlock(byte opaque) {
		return PacketBuilder.createBuffer(PacketType.emptyUpdate, client.connection.cipher, -1454667715);
	}

	@Override
	void prepare() {
		AbstractModeSource source = this.getActiveSlot(-247962160);
		if (source != null) {
			int delta = this.readDelta(source, 32767, 1526357506);
			int alpha = source.getAlpha(2002742532);
			// Clamping keeps each value within 16 bits, so alpha and depth cannot overlap when
			// packed. Example: alpha 70000 becomes 65535 and depth -5 becomes 0.
			if (alpha < 0) {
				alpha = 0;
			} else if (alpha > 65535) {
				alpha = 65535;
			}

			int depth = source.getDepth(1760890457);
			if (depth < 0) {
				depth = 0;
			} else if (depth > 65535) {
				depth = 65535;
			}

			int priorityBit = 0;
			// Only priority 2 sets the bit; every other priority sends 0.
			if (source.getPriority((byte) 16) == 2) {
				priorityBit = 1;
			}

			OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.slotUpdate, client.connection.cipher, 1393832215);
			// Alpha fills the upper 16 bits and depth the lower 16. Example: alpha 2 and depth 300
			// give 2 << 16 | 300 = 131372.
			packet.buffer.writeIntMiddle(depth | alpha << 16, 1529959798);
			// The priority flag goes in bit 15, above the delta.
			packet.buffer.writeShortOffset(delta | priorityBit << 15, (byte) 71);
			client.connection.submit(packet, 426723238);
		}
	}

	@Override
	void onDone() {
		AbstractModeSource source = this.getActiveSlot(-663723771);
		if (source != null) {
			int delta = this.readDelta(source, 32767, -580465671);
			int alpha = source.getAlpha(958536435);
			if (alpha < 0) {
				alpha = 0;
			} else if (alpha > 65535) {
				alpha = 65535;
			}

			int depth = source.getDepth(1651128851);
			if (depth < 0) {
				depth = 0;
			} else if (depth > 65535) {
				depth = 65535;
			}

			int priorityBit = 0;
			if (source.getPriority((byte) 84) == 2) {
				priorityBit = 1;
			}

			OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.slotUpdate, client.connection.cipher, 632551718);
			packet.buffer.writeIntMiddle(depth | alpha << 16, -1780806452);
			packet.buffer.writeShortOffset(delta | priorityBit << 15, (byte) 92);
			client.connection.submit(packet, 67503779);
		}
	}

	@Override
	boolean isReady() {
		// True when a source is waiting, or when lastSent, read through its multiplier, is more
		// than 2000 ms behind the monotonic clock.
		return this.getActiveSlot(-140828304) != null || -2331989648790091259L * lastSent < MonotonicClock.currentTime(-356416207) - 2000L;
	}

	@Override
	boolean canUpdate(byte opaque) {
		return this.getActiveSlot(-599530855) != null || -2331989648790091259L * lastSent < MonotonicClock.currentTime(-685489228) - 2000L;
	}

	@Override
	void finishUpdate(int opaque) {
		AbstractModeSource source = this.getActiveSlot(1580694093);
		if (source != null) {
			int delta = this.readDelta(source, 32767, 482768459);
			int alpha = source.getAlpha(1979555257);
			if (alpha < 0) {
				alpha = 0;
			} else if (alpha > 65535) {
				alpha = 65535;
			}

			int depth = source.getDepth(1655036647);
			if (depth < 0) {
				depth = 0;
			} else if (depth > 65535) {
				depth = 65535;
			}

			int priorityBit = 0;
			if (source.getPriority((byte) 94) == 2) {
				priorityBit = 1;
			}

			OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.slotUpdate, client.connection.cipher, -74325103);
			packet.buffer.writeIntMiddle(depth | alpha << 16, 93396267);
			packet.buffer.writeShortOffset(delta | priorityBit << 15, (byte) 71);
			client.connection.submit(packet, -120730113);
		}
	}

}
