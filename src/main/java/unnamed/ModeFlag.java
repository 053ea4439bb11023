/*
 * Defines six fixed instances, each built from a small level number. key, keyFor, hash and code
 * compute the same thing: -1 for unset, and otherwise the scaled level ORed with bit 24. The
 * static helpers handle script operations and queue an outgoing packet.
 */
package unnamed;

public class ModeFlag {

	/**
	 * unset has a level of 4, but every key method returns -1 for it before reading the level.
	 */
	static final ModeFlag unset = new ModeFlag(0x4);
	static final ModeFlag high = new ModeFlag(0x5);

	static final ModeFlag medium = new ModeFlag(0x2);

	static final ModeFlag low = new ModeFlag(0x0);
	static final ModeFlag normal = new ModeFlag(0x1);
	static final ModeFlag urgent = new ModeFlag(0x3);

	int key() {
		if(unset == this) return -1;
		else return (801914203 * level | 16777216);
	}

	int keyFor(int flag) {
		try {
		    if(unset == this) return -1;
		    else return (801914203 * level | 16777216);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ej.p(" + ')');
		}
	}

	int hash() {
		if(unset == this) return -1;
		else return (801914203 * level | 16777216);
	}

	int code() {
		if(unset == this) return -1;
		else return (801914203 * level | 16777216);
	}

	final int level;
	static Archive buffer;

	ModeFlag(int value) {
		try {
		    level = 179415763 * value;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ej.<init>(" + ')');
		}
	}

	static final void applyName(ClientState state, ItemContainer container, ScriptState script, int flag) {
		try {
		    // Pops a string and stores it only when it differs from interactLabel, so an unchanged
		    // label does not cause an invalidation.
		    String label = (String) script.objectLocals[(script.counter -= 673486479) * 1858979951];
		    if(!label.equals(state.interactLabel)) {
		        state.interactLabel = label;
		        Helper.invalidate(state, 1398411619);
		    }

		    // The slot dispatch runs only when recolorHashSeed is -1 and the container is not
		    // mutable, whether or not the label changed.
		    if(-1 == -757604573 * state.recolorHashSeed && !container.mutable) {
		        EntityNode.dispatchSlot3(635282719 * state.uniqueSeed);
		    }

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ej.ew(" + ')');
		}
	}

	static final void resetFlag(ScriptState script, int flag) {
		try {
		    // Clears every variant flag at once; script is not read.
		    Flags3.variantFlags = 0;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ej.aer(" + ')');
		}
	}

	public static final void sendMessage(String text, int value, int flag) {
		try {
	    	Connection connection = NetworkManager.getConnection(714991365);
	    	OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.opcodeDh, connection.cipher, 540734650);
	    	// The leading length byte is the measured length of text plus one. It is followed by
	    	// the string and then value written in complemented form, and the packet is queued on
	    	// the connection.
	    	packet.buffer.writeByte(1 + ModelCache2.measureLength(text, -88092392), 621390144);
	    	packet.buffer.writeString(text, (short) -9001);
	    	packet.buffer.writeByteComplement(value, 22672719);
	    	connection.enqueuePacket(packet, 1929669509);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ej.lp(" + ')');
		}
	}

	static final void dispatchScript(ScriptState script, int flag) {
		try {
		    // Uses the secondary queue in debug mode and the primary queue otherwise.
		    ScriptBlock layer = script.debugMode?script.secondaryQueue:script.primaryQueue;
		    ViewControl.applyLayer(layer.node, layer.source, script, -162993972);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "ej.gm(" + ')');
		}
	}

	// The value is not in this tree.
	static ModeFlag WIDE;
}
