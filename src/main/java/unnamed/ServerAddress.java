/*
 * Describes one server endpoint, made of an id, a host and two ports, and opens sockets to it.
 * primaryFlag chooses altPort over basePort, and secondaryFlag sends the connection through
 * SocketConnector instead of a direct Socket. The step methods move the two flags through a cycle
 * of three states, so repeated attempts rotate through port and route choices. Equality compares
 * only id and host. Two static helpers build command packets from script or caller input and send
 * them.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

public class ServerAddress {

	public int id;
	public String host;
	/**
	 * Every read multiplies basePort by -287397237 and altPort by 1337958343.
	 */
	public int basePort = 1676003870;
	public int altPort = -56412563;
	/**
	 * These starting values make the first connection a direct one to altPort.
	 */
	boolean primaryFlag = true;
	boolean secondaryFlag = false;

	/**
	 * Ports and flags are ignored. When the ids match, a null host on this object throws
	 * NullPointerException.
	 */
	public boolean equalsAddress(ServerAddress other) {
		if (null == other) {
			return false;
		}
		return 88559275 * other.id == 88559275 * id && host.equals(other.host);
	}

	/**
	 * Starting from the initial flags, the pair (primary, secondary) goes from (true, false) to
	 * (false, false) to (true, true) and back to (true, false). Those states mean direct to
	 * altPort, then direct to basePort, then altPort through SocketConnector.
	 */
	public void cycleState() {
		if (!primaryFlag) {
			primaryFlag = true;
			secondaryFlag = true;
		} else if (secondaryFlag) {
			secondaryFlag = false;
		} else {
			primaryFlag = false;
		}
	}

	/**
	 * Only primaryFlag affects the port; secondaryFlag changes only the route.
	 */
	public int getActivePort(int dummy) {
		try {
			if (primaryFlag) {
				return altPort * 1337958343;
			}
			return basePort * -287397237;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ym.d(" + ')');
		}
	}

	/**
	 * Same three-state step as cycleState, with the exception wrapper.
	 */
	public void cycleStateChecked(int dummy) {
		try {
			if (!primaryFlag) {
				primaryFlag = true;
				secondaryFlag = true;
			} else if (secondaryFlag) {
				secondaryFlag = false;
			} else {
				primaryFlag = false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ym.a(" + ')');
		}
	}

	public boolean sameAddressChecked(ServerAddress other, int dummy) {
		try {
			if (null == other) {
				return false;
			}
			return 88559275 * other.id == 88559275 * id && host.equals(other.host);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ym.i(" + ')');
		}
	}

	// Connects directly unless the secondary flag routes the connection through the socket provider.
	public Socket openSocket() throws IOException {
		if (!secondaryFlag) {
			// The host is resolved on every call, and an unknown host throws UnknownHostException,
			// which is an IOException.
			return new Socket(InetAddress.getByName(host), primaryFlag ? 1337958343 * altPort : -287397237 * basePort);
		}
		return SocketConnector.create(host, primaryFlag ? 1337958343 * altPort : -287397237 * basePort, (byte) -28).openSocket((short) -26511);
	}

	/**
	 * Same as openSocket, apart from the constant arguments passed to SocketConnector.
	 */
	public Socket openSocketAlt() throws IOException {
		if (!secondaryFlag) {
			return new Socket(InetAddress.getByName(host), primaryFlag ? 1337958343 * altPort : -287397237 * basePort);
		}
		return SocketConnector.create(host, primaryFlag ? 1337958343 * altPort : -287397237 * basePort, (byte) -53).openSocket((short) -23404);
	}

	public Socket openSocketChecked(byte dummy) throws IOException {
		try {
			if (!secondaryFlag) {
				return new Socket(InetAddress.getByName(host), primaryFlag ? 1337958343 * altPort : -287397237 * basePort);
			}
			return SocketConnector.create(host, primaryFlag ? 1337958343 * altPort : -287397237 * basePort, (byte) -46).openSocket((short) -11192);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ym.p(" + ')');
		}
	}

	public int getPortNumber() {
		if (primaryFlag) {
			return altPort * 1337958343;
		}
		return basePort * -287397237;
	}

	/**
	 * Same three-state step as cycleState.
	 */
	public void advanceState() {
		if (!primaryFlag) {
			primaryFlag = true;
			secondaryFlag = true;
		} else if (secondaryFlag) {
			secondaryFlag = false;
		} else {
			primaryFlag = false;
		}
	}

	public void rotateState() {
		if (!primaryFlag) {
			primaryFlag = true;
			secondaryFlag = true;
		} else if (secondaryFlag) {
			secondaryFlag = false;
		} else {
			primaryFlag = false;
		}
	}

	public void stepState() {
		if (!primaryFlag) {
			primaryFlag = true;
			secondaryFlag = true;
		} else if (secondaryFlag) {
			secondaryFlag = false;
		} else {
			primaryFlag = false;
		}
	}

	public int currentPort() {
		if (primaryFlag) {
			return altPort * 1337958343;
		}
		return basePort * -287397237;
	}

	public boolean matchesAddress(ServerAddress other) {
		if (null == other) {
			return false;
		}
		return 88559275 * other.id == 88559275 * id && host.equals(other.host);
	}

	/**
	 * Pops a name from objectLocals, then writes the name, the scene state's index and its values
	 * into a namedCommand packet.
	 */
	static final void sendNamedCommand(ScriptState state, int dummy) {
		try {
			String name = (String) state.objectLocals[(state.counter -= 673486479) * 1858979951];
			Connection connection = NetworkManager.getConnection(714991365);
			OutgoingPacket packet = PacketBuilder.create(PacketType.namedCommand, connection.cipher, 448424052);
			packet.buffer.writeByte(0, 1155586663);
			// start is taken after the leading byte, so the length counts the name, index and
			// values but not that byte itself.
			int start = packet.buffer.position * -108120125;
			packet.buffer.writeString(name, (short) -22669);
			packet.buffer.writeShort(state.sceneState.index * 1703450935, -2051968704);
			state.sceneState.definition.writeValuesSafe(packet.buffer, state.sceneState.values, -175309573);
			// Fill in the payload length written as a placeholder above.
			packet.buffer.writeLengthByte(packet.buffer.position * -108120125 - start, (byte) 105);
			connection.send(packet, 1469125209);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ym.afm(" + ')');
		}
	}

	public static void sendStringCommand(String command, int dummy) {
		try {
			// Returns without sending unless gameState times -1525874127 equals 13.
			if (13 != client.gameState * -1525874127) {
				return;
			}
			OutgoingPacket packet = PacketBuilder.create(PacketType.stringCommand, client.connection.cipher, 31176249);
			// A two-byte slot for the length, which is written at the end.
			packet.buffer.writeShort(0, -1591703224);
			int start = -108120125 * packet.buffer.position;
			packet.buffer.writeString(command, (short) -16300);
			// The position is moved back before encryption, so the encrypted range ends at the
			// adjusted position.
			packet.buffer.position -= 1195207059;
			// The range from start is encrypted with SessionManager.sessionKeys before the length
			// is written.
			packet.buffer.encryptXtea(SessionManager.sessionKeys, start, -108120125 * packet.buffer.position, 1548400682);
			packet.buffer.writeLengthShort(-108120125 * packet.buffer.position - start, (byte) 13);
			client.connection.send(packet, -552170275);
			// connectState changes only after the packet has been passed to the connection.
			SessionManager.connectState = ValueEnum.MINUS_THREE;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ym.i(" + ')');
		}
	}
}
