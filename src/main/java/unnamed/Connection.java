/*
 * Queues outgoing packets and writes them to the attached BufferedStream in batches. It keeps read
 * and write byte counts that are snapshotted every 50 ticks, and it attaches or detaches the
 * stream together with a PingTask that runs on its own daemon thread. A packet goes through
 * enqueuePacket or one of its aliases, which records the packet's length and rewinds its buffer; a
 * flush method then copies queued packets into outBuffer and sends them in one write. Several int
 * fields are kept in scaled form, with fixed paired multipliers on every write and read, so new
 * code touching them must reuse the same constants. The class also carries static helpers for a
 * script interpreter, HSL blending, player update masks and a tile search.
 */
package unnamed;

import java.io.IOException;

public class Connection {
	/**
	 * Null while no stream is attached; every flush method checks it first and then returns
	 * without writing anything.
	 */
	BufferedStream stream;
	boolean active;
	int lastPeriodCount;
	/**
	 * Total length of the queued packets, in scaled form: enqueuing adds mode * 1632378795,
	 * flushing subtracts the same amount, and the tests compare bytesPending * 1063655017 with
	 * zero.
	 */
	public int bytesPending;
	/**
	 * Staging buffer that each flush refills from position 0, so its capacity caps how many bytes
	 * a single flush can send.
	 */
	PacketBuffer outBuffer;
	BitBuffer packetBuffer;
	/**
	 * The type of the packet being read, or null once it has been handled; the three before it are
	 * kept for error reports.
	 */
	ServerPacket packetType;
	ServerPacket lastType;
	ServerPacket secondLastType;
	ServerPacket thirdLastType;
	// stored multiplied by -1941946435; the body length is packetLength * -2131922027
	int packetLength;
	// true until the first opcode byte of the next packet has been read
	boolean needsOpcode;
	int bytesRead;
	int idleTicks;
	// set when a write fails; nothing more is sent on this connection while it is set
	boolean stalled;
	int sequence;
	public ObjectDecoder cipher;
	ScriptOpcode sinkA;
	ObjectDecoder inCipher;
	ScriptOpcode sinkC;
	int sinkCount;

	/**
	 * Reset to 0 after every write made by the flush methods.
	 */
	public int flushed;
	static final int BUFFER_SIZE = 15000;
	int periodCount;
	/**
	 * Outgoing packets appended by enqueuePacket and drained by the flush methods.
	 */
	NodeRing packetQueue;
	int lastBytesWritten;
	ScriptOpcode foreignThreadPool;
	ScriptOpcode extraSink;
	/**
	 * Bytes sent since the last 50-tick snapshot, in scaled form; each flush adds the bytes it
	 * wrote.
	 */
	int bytesWritten;
	public boolean flushOnceMarker;
	/**
	 * Runnable started on a daemon thread in the constructor; the attach methods pass it the
	 * stream name and the detach methods pass null.
	 */
	PingTask pingTask;
	// the login step this connection was opened for; the login code clears it once that step ends
	Object connectTask;
	static int writeSpin;

	public BufferedStream getActiveStream(int check) {
		return stream;
	}

	void clearQueue(int i) {
		try {
			// Emptying the queue and zeroing bytesPending go together, so the counter keeps
			// matching what is actually queued.
			packetQueue.unlinkAll((byte) 0);
			this.bytesPending = 0;
		} catch (RuntimeException runtimeexception) {
			// Runtime failures are rethrown through ErrorWrapper.wrapError, tagged with a fixed
			// label string for error reports.
			throw ErrorWrapper.wrapError(runtimeexception, "ai.p(" + ')');
		}
	}

	void disconnect() {
		// Only a live stream gets setTimeout before being dropped, but pingTask.configure(null,
		// ...) runs even when no stream was attached.
		if (null != stream) {
			stream.setTimeout(-1658466193);
			stream = null;
		}
		pingTask.configure(null, 744212831);
	}

	/**
	 * The body runs only when tickCount is a multiple of 50; on other ticks bytesWritten and
	 * bytesRead keep accumulating.
	 */
	void checkHudRules() {
		if (client.tickCount % 50 == 0) {
			// The snapshot multiplies the raw counter into scaled form, and the counter then
			// restarts from 0 for the next 50 ticks.
			lastBytesWritten = bytesWritten * 1529415237;
			bytesWritten = 0;
			this.lastPeriodCount = bytesRead * -1185827337;
			bytesRead = 0;
		}
	}

	void resetPendingRulesAndHud() {
		if (client.tickCount % 50 == 0) {
			lastBytesWritten = bytesWritten * 1529415237;
			bytesWritten = 0;
			this.lastPeriodCount = bytesRead * -1185827337;
			bytesRead = 0;
		}
	}

	/**
	 * Replaces any previous stream without calling setTimeout on it, unlike shutdown, and hands
	 * name to the ping task.
	 */
	void open(BufferedStream stream, String name, byte b) {
		try {
			this.stream = stream;
			pingTask.configure(name, 744212831);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ai.q(" + ')');
		}
	}

	void setStream(BufferedStream stream, String name) {
		this.stream = stream;
		pingTask.configure(name, 744212831);
	}

	void close(int i) {
		try {
			stream = null;
			pingTask.configure(null, 744212831);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ai.u(" + ')');
		}
	}

	public BufferedStream getStream(int i) {
		try {
			return stream;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ai.w(" + ')');
		}
	}

	/**
	 * Calls setTimeout on the stream before clearing the reference; close(int) skips that call and
	 * only clears it.
	 */
	void shutdown(int i) {
		try {
			if (null != stream) {
				stream.setTimeout(-1658466193);
				stream = null;
			}
			pingTask.configure(null, 744212831);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ai.e(" + ')');
		}
	}

	final void finishTaskAndRules() {
		packetQueue.unlinkAll((byte) 0);
		this.bytesPending = 0;
	}

	/**
	 * Used by reset, and drops every queued packet without sending it.
	 */
	final void clearPackets() {
		packetQueue.unlinkAll((byte) 0);
		this.bytesPending = 0;
	}

	/**
	 * Every 50 ticks, snapshots the per-period counters and resets them.
	 */
	void updateCounters(int i) {
		try {
			if (client.tickCount % 50 == 0) {
				lastBytesWritten = bytesWritten * 1529415237;
				bytesWritten = 0;
				this.lastPeriodCount = bytesRead * -1185827337;
				bytesRead = 0;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ai.i(" + ')');
		}
	}

	/**
	 * Builds one batch from the front of the queue and sends it with a single writeBytes call;
	 * packets that do not fit stay queued for a later flush.
	 */
	public final void flush() throws IOException {
		if (null != stream) {
			// Nothing is written when no bytes are queued, and in that case flushed is left
			// unchanged.
			if (this.bytesPending * 1063655017 > 0) {
				// Rewinding first makes each flush send only the packets copied during this call.
				outBuffer.position = 0;
				// Copy queued packets into the out buffer until it is full or the queue is empty.
				do {
					OutgoingPacket clientpacket = (OutgoingPacket) packetQueue
							.nextNodeOrNull((byte) 78);
					// Stops at an empty queue or at the first packet whose length (mode *
					// 638824227) exceeds the room left in outBuffer. Example: with 1700 bytes of
					// room and queued packets of 1000 and 900 bytes, the first is copied, the
					// second needs 900 but only 700 remain, so it waits.
					if (null == clientpacket
							|| (clientpacket.mode * 638824227 > outBuffer.data.length
									- -108120125 * outBuffer.position))
						break;
					outBuffer.writeBytes(clientpacket.buffer.data, 0,
							clientpacket.mode * 638824227, -1337443338);
					// Subtracts this packet's length with the same multiplier that enqueuePacket
					// used to add it.
					this.bytesPending -= clientpacket.mode * 1632378795;
					// The connection owns a packet from enqueue on: once its bytes are copied it
					// is unlinked, its buffer is freed and it goes back to the pool, so callers
					// must not touch it after queuing.
					clientpacket.unlink(-1952676059);
					clientpacket.buffer.free((short) -5633);
					clientpacket.returnToPool(-1670313688);
				} while (true);
				// A single write sends everything copied in this round, even when packets remain
				// queued.
				stream.writeBytes(outBuffer.data, 0, -108120125 * outBuffer.position, (byte) 72);
				bytesWritten += outBuffer.position * 1131904913;
				this.flushed = 0;
			}
		}
	}

	/**
	 * Queues the packet with the same steps as enqueuePacket.
	 */
	public final void flushRuleOrTask(OutgoingPacket packet, int i) {
		try {
			packetQueue.appendNodeAlt(packet, (byte) -66);
			packet.mode = -853332255 * packet.buffer.position;
			packet.buffer.position = 0;
			this.bytesPending += packet.mode * 1632378795;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ai.a(" + ')');
		}
	}

	/**
	 * Runs the same batching as flush().
	 */
	public final void flushQueued() throws IOException {
		if (null != stream) {
			if (this.bytesPending * 1063655017 > 0) {
				outBuffer.position = 0;
				do {
					OutgoingPacket clientpacket = (OutgoingPacket) packetQueue
							.nextNodeOrNull((byte) 109);
					if (null == clientpacket
							|| (clientpacket.mode * 638824227 > outBuffer.data.length
									- -108120125 * outBuffer.position))
						break;
					outBuffer.writeBytes(clientpacket.buffer.data, 0,
							clientpacket.mode * 638824227, -1337443338);
					this.bytesPending -= clientpacket.mode * 1632378795;
					clientpacket.unlink(7675875);
					clientpacket.buffer.free((short) -22087);
					clientpacket.returnToPool(-178900204);
				} while (true);
				stream.writeBytes(outBuffer.data, 0, -108120125 * outBuffer.position, (byte) 56);
				bytesWritten += outBuffer.position * 1131904913;
				this.flushed = 0;
			}
		}
	}

	public final void queueHeader(OutgoingPacket packet) {
		packetQueue.appendNodeAlt(packet, (byte) 4);
		packet.mode = -853332255 * packet.buffer.position;
		packet.buffer.position = 0;
		this.bytesPending += packet.mode * 1632378795;
	}

	final void releaseHeaderLinks() {
		packetQueue.unlinkAll((byte) 0);
		this.bytesPending = 0;
	}

	void updateSinkState() {
		if (client.tickCount % 50 == 0) {
			lastBytesWritten = bytesWritten * 1529415237;
			bytesWritten = 0;
			this.lastPeriodCount = bytesRead * -1185827337;
			bytesRead = 0;
		}
	}

	/**
	 * Runs the same batching as flush().
	 */
	public final void flushStream() throws IOException {
		if (null != stream) {
			if (this.bytesPending * 1063655017 > 0) {
				outBuffer.position = 0;
				do {
					OutgoingPacket clientpacket = (OutgoingPacket) packetQueue
							.nextNodeOrNull((byte) 85);
					if (null == clientpacket
							|| (clientpacket.mode * 638824227 > outBuffer.data.length
									- -108120125 * outBuffer.position))
						break;
					outBuffer.writeBytes(clientpacket.buffer.data, 0,
							clientpacket.mode * 638824227, -1337443338);
					this.bytesPending -= clientpacket.mode * 1632378795;
					clientpacket.unlink(-2031788821);
					clientpacket.buffer.free((short) -32411);
					clientpacket.returnToPool(-2021612224);
				} while (true);
				stream.writeBytes(outBuffer.data, 0, -108120125 * outBuffer.position, (byte) 37);
				bytesWritten += outBuffer.position * 1131904913;
				this.flushed = 0;
			}
		}
	}

	/**
	 * Runs the same batching as flush(), with exception wrapping; writeOutput and flush(int) call
	 * this method.
	 */
	public final void flushPackets(int i) throws IOException {
		try {
			if (null != stream) {
				if (this.bytesPending * 1063655017 > 0) {
					outBuffer.position = 0;
					do {
						OutgoingPacket clientpacket = (OutgoingPacket) packetQueue
								.nextNodeOrNull((byte) 42);
						if (null == clientpacket
								|| (clientpacket.mode * 638824227 > outBuffer.data.length
										- -108120125 * outBuffer.position))
							break;
						outBuffer.writeBytes(clientpacket.buffer.data, 0,
								clientpacket.mode * 638824227, -1337443338);
						this.bytesPending -= clientpacket.mode * 1632378795;
						clientpacket.unlink(217262011);
						clientpacket.buffer.free((short) -24236);
						clientpacket.returnToPool(1037546114);
					} while (true);
					stream.writeBytes(outBuffer.data, 0, -108120125 * outBuffer.position, (byte) 90);
					bytesWritten += outBuffer.position * 1131904913;
					this.flushed = 0;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ai.d(" + ')');
		}
	}

	/**
	 * attach delegates here; it performs the same steps as open.
	 */
	void attachStream(BufferedStream stream, String name) {
		this.stream = stream;
		pingTask.configure(name, 744212831);
	}

	void attach(BufferedStream stream, String name, byte dummy) {
		attachStream(stream, name);
	}

	void bindStream(BufferedStream stream, String name) {
		this.stream = stream;
		pingTask.configure(name, 744212831);
	}

	final void releaseAllLinksAndRules() {
		packetQueue.unlinkAll((byte) 0);
		this.bytesPending = 0;
	}

	void setStreamAndRunTaskRule(BufferedStream stream, String name) {
		this.stream = stream;
		pingTask.configure(name, 744212831);
	}

	final void clearAllTasks() {
		packetQueue.unlinkAll((byte) 0);
		this.bytesPending = 0;
	}

	void closeAndRun() {
		if (null != stream) {
			stream.setTimeout(-1658466193);
			stream = null;
		}
		pingTask.configure(null, 744212831);
	}

	/**
	 * outBuffer (1700 bytes) bounds each flush, and packetBuffer holds BUFFER_SIZE (15000).
	 */
	Connection() {
		try {
			packetQueue = new NodeRing();
			this.bytesPending = 0;
			outBuffer = new PacketBuffer(1700);
			packetBuffer = new BitBuffer(BUFFER_SIZE);
			// The first byte read on a new connection is treated as an opcode.
			needsOpcode = true;
			sinkC = null;
			sinkCount = 0;
			active = true;
			this.sequence = 0;
			this.flushed = 0;
			this.flushOnceMarker = false;
			pingTask = new PingTask();
			// Each Connection starts its own ping thread; as a daemon it does not keep the JVM
			// alive, and priority 1 is Thread.MIN_PRIORITY.
			Thread thread = new Thread(pingTask);
			thread.setDaemon(true);
			thread.setPriority(1);
			thread.start();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ai.<init>(" + ')');
		}
	}

	public BufferedStream getCurrentStream() {
		return stream;
	}

	public BufferedStream getStreamOrNull() {
		return stream;
	}

	/**
	 * The packet must be fully written before this call: its buffer.position becomes the scaled
	 * length in mode, and the buffer is rewound to 0 so that flush copies bytes from the start.
	 */
	public final void enqueuePacket(OutgoingPacket packet, int i) {
		packetQueue.appendNodeAlt(packet, (byte) -37);
		packet.mode = -853332255 * packet.buffer.position;
		packet.buffer.position = 0;
		// bytesPending grows by the same amount that flush later subtracts for this packet.
		this.bytesPending += packet.mode * 1632378795;
	}

	static final void processOpcode(ScriptState component, byte b) {
		try {
			// The node comes from ruleSet.objectValues at the frame's scaled seed index, and
			// node.owner then keys the storage lookup.
			ScriptNode node = (ScriptNode) component.ruleSet.objectValues[-1802477309
					* component.seed];
			// A 0 in branchStack at the same index selects the handles map; any other value
			// selects nameMap.
			StorageAccess storage = (0 == (component.branchStack[-1802477309
					* component.seed]) ? ((StorageAccess) component.handles
					.get(node.owner))
					: ((StorageAccess) component.nameMap
							.get(node.owner)));
			ValueKind kind = (node.target
					.getKind(-1457059566));
			// The value kind decides which stack is popped: INTEGER from intStack, LONG from
			// longStack, STRING from objectLocals; any other kind throws, and the catch wraps that
			// throw.
			if (ValueKind.INTEGER == kind) {
				if (node.owner == SlotType2.KIND_2) {
					MouseInputHandler.dispatchClientMessage(node, 641428850);
				}
				// The -= on the scaled stackPointer mirrors the += push in popStackValue, so this
				// reads and removes the top int.
				storage.writeByteSlot(node, (component.intStack[((component.stackPointer -= (-244478321))
						* -1658466193)]), (byte) -122);
			} else if (kind == ValueKind.LONG) {
				storage.writeLong(node, (component.longStack[((component.depth -= (1842016777))
						* -2115617735)]));
			} else {
				if (ValueKind.STRING != kind) {
					throw new RuntimeException();
				}
				if (node.owner == SlotType2.KIND_2) {
					AnimatedObject.playEffect(node, (short) 10483);
				}
				storage.writeObject(node, (component.objectLocals[((component.counter -= (673486479))
						* 1858979951)]), (-1885333641));
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ai.r(" + ')');
		}
	}

	static final void dispatchCallback(ScriptState state, int i) {
		try {
			// debugMode chooses secondaryQueue over primaryQueue as the block whose node and
			// source are handed on.
			ScriptBlock layer = (state.debugMode ? state.secondaryQueue
					: state.primaryQueue);
			ModelHeader.popIntoActor(layer.node, layer.source, state, -2128020328);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ai.cl(" + ')');
		}
	}

	static final void runDisplayOp(ScriptState state, byte b) {
		try {
			// The popped int is a component id whose upper 16 bits index ClientWorker.cache; for
			// example, 0x00050003 selects cache[5].
			int i = state.intStack[((state.stackPointer -= (-244478321)) * -1658466193)];
			ClientState config = ComponentLookup.forId(i,
					-2090742501);
			XpTable.updateInteractionState(config,
					ClientWorker.cache[i >> 16], state, -2099431674);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ai.ds(" + ')');
		}
	}

	static final void applyChannelMode(ScriptState state, int i) {
		try {
			int mode = state.intStack[((state.stackPointer -= (-244478321)) * -1658466193)];
			// Out-of-range values and 2 fall back to 3.
			if (mode < 0 || mode > 5 || mode == 2) {
				mode = 3;
			}
			// Example: 7 and 2 both become 3, while 0, 1, 4 and 5 pass through unchanged.
			StackUtils.applyToggle(mode, false, (byte) -17);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ai.aoy(" + ')');
		}
	}

	/**
	 * Blends two packed HSL colours; t is the weight of colorB out of 128.
	 */
	static final int blendHsl(int colorA, int colorB, int t, int i) {
		try {
			// Equal colours return at once, whatever t is.
			if (colorA == colorB) {
				return colorA;
			}
			int invT = 128 - t;
			// Each field is a weighted sum of its two inputs, shifted right by 7 (divided by 128)
			// and masked back into place. Example for lum: A=100, B=20, t=32 gives (100*96 +
			// 20*32) >> 7 = 10240 / 128 = 80. With t=0 each field equals colorA's, and with t=128
			// colorB's.
			int hue = ((colorA & 0xFC00) * invT + (colorB & 0xFC00) * t) >> 7 & 0xFC00;
			int sat = ((colorA & 0x380) * invT + (colorB & 0x380) * t) >> 7 & 0x380;
			int lum = ((colorA & 0x7F) * invT + (colorB & 0x7F) * t) >> 7 & 0x7F;
			// Input bits above 0xFFFF are dropped by the masks.
			return hue | sat | lum;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ai.k(" + ')');
		}
	}

	static final void readPlayerUpdates(BitBuffer src, byte b) {
		try {
			// The loop bound is the scaled removedCount, read back through its multiplier.
			for (int i = 0; i < PlayerSync.removedCount * -1216563471; i++) {
				src.readUnsignedShort(-1207314256);
				int index = PlayerSync.removedIndices[i];
				Player player = client.players[index];

				// The update mask is extended by further bytes when flag bits are set.
				int mask = src.readUnsignedByte((-1412777806));
				if (0 != (mask & 0x40)) {
					mask += (src.readUnsignedByte(248913893) << 8);
				}
				// Bit 0x8000 can only come from the second byte, so the third byte is read only
				// after the 0x40 extension. Example: bytes 0x40, 0x80, 0x01 give mask 0x40 +
				// 0x8000 + 0x10000 = 0x18040.
				if ((mask & 0x8000) != 0) {
					mask += (src.readUnsignedByte(-68050312) << 16);
				}
				ClientUpdates.applyUpdateMask(src, index, player, mask, 1512517535);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ai.u(" + ')');
		}
	}

	/**
	 * Pushes 0 onto the int stack.
	 */
	static final void popStackValue(ScriptState state, int unusedA) {
		try {
			state.intStack[((state.stackPointer += (-244478321)) * -1658466193 - 1)] = 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ai.agj(" + ')');
		}
	}

	/**
	 * Scans the inclusive rectangle from startX,startY to endX,endY of two arrays indexed [x][y];
	 * it returns false when the range is empty.
	 */
	static final boolean hasTileWithFlag(int[][] flags, int[][] blockers, int targetFlag, int startX, int startY, int endX, int endY, int unusedB) {
		try {
			for (int x = startX; x <= endX; x++) {
				for (int y = startY; y <= endY; y++) {
					// Returns at the first tile that matches targetFlag and whose blocker value is
					// at most 1; indices outside the arrays throw and get wrapped.
					if (flags[x][y] == targetFlag && blockers[x][y] <= 1) {
						return true;
					}
				}
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ai.ib(" + ')');
		}
	}

	static final void runWidgetOp(ScriptState state, int unusedA) {
		try {
			int i = state.intStack[((state.stackPointer -= (-244478321)) * -1658466193)];
			ClientState iface = ComponentLookup.forId(i,
					-418259436);
			// As in runDisplayOp, the upper 16 bits of the popped id pick the cache entry.
			SlotCache.popSlotIndex(iface, ClientWorker.cache[i >> 16],
					state, 1765580946);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "ai.kx(" + ')');
		}
	}

	public BufferedStream getSocket(int i) {
		return stream;
	}

	/**
	 * send, queuePacket, queue, sendPacket, submit and addPacket all just call enqueuePacket.
	 */
	public final void send(OutgoingPacket packet, int i) {
		enqueuePacket(packet, i);
	}

	public final void queuePacket(OutgoingPacket packet, int i) {
		enqueuePacket(packet, i);
	}

	public final void queue(OutgoingPacket packet, int i) {
		enqueuePacket(packet, i);
	}

	public final void sendPacket(OutgoingPacket packet, int i) {
		enqueuePacket(packet, i);
	}

	public final void submit(OutgoingPacket packet, int i) {
		enqueuePacket(packet, i);
	}

	public final void addPacket(OutgoingPacket packet, int i) {
		enqueuePacket(packet, i);
	}

	public final void writeOutput(int i) throws IOException {
		flushPackets(i);
	}

	public final void flush(int i) throws IOException {
		flushPackets(i);
	}

	void disconnectStream(int i) {
		shutdown(i);
	}

	/**
	 * Rewinds the write and read buffers, so nothing half written or half read is kept.
	 */
	void clearBuffers(byte b) {
		outBuffer.position = 0;
		packetBuffer.position = 0;
	}

	/**
	 * Drops the stream and every queued packet, and forgets the packet being read, so the next
	 * stream starts with a fresh header.
	 */
	void reset(int i) {
		shutdown(i);
		clearPackets();
		packetType = null;
		// Resets packetLength to 0 and needsOpcode to true, so the first byte of the next stream
		// is read as an opcode.
		packetLength = 0;
		needsOpcode = true;
	}
}
