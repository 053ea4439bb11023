/*
 * Builds outgoing packets, each holding a BitBuffer sized for its packet type, and keeps up to 300
 * spare instances in a static stack-style pool. The release methods push onto that stack and
 * obtain pops from it, all through the shared encoded poolCount. The class also reads a
 * byte-count-prefixed array of unsigned bytes into a ResourceRef, and resets the shared graphics
 * and display settings to fixed values before saving them.
 */
package unnamed;

public class OutgoingPacket extends LinkedNode2 {
	int kind;
	public int mode;
	PacketType source;
	public BitBuffer buffer;
	// stored multiplied by an encoding constant; decoded with * -338257507
	static int poolCount = 0;
	static OutgoingPacket[] pool = new OutgoingPacket[300];

	/**
	 * Gives a packet with no source type, kind 0 and a 5000-byte buffer, with no cipher attached
	 * and no id written.
	 */
	public static OutgoingPacket allocate() {
		OutgoingPacket packet = SimplePanel.acquire((byte) 9);
		packet.source = null;
		packet.kind = 0;
		packet.buffer = new BitBuffer(5000);
		return packet;
	}

	public static OutgoingPacket create(PacketType packetType, ObjectDecoder random) {
		OutgoingPacket packet = SimplePanel.acquire((byte) 82);
		packet.source = packetType;
		// The kind is kept encoded, and each size check below decodes it first.
		packet.kind = -2053254035 * packetType.idValue;
		// Buffer size follows the decoded kind: -1 gives 260 bytes, -2 gives 10000, up to 18 gives
		// 20, up to 98 gives 100, and anything larger gives 260. For example, a decoded kind of 50
		// gets a 100-byte buffer.
		if (-2062549683 * packet.kind == -1) {
			packet.buffer = new BitBuffer(260);
		} else if (packet.kind * -2062549683 == -2) {
			packet.buffer = new BitBuffer(10000);
		} else if (packet.kind * -2062549683 <= 18) {
			packet.buffer = new BitBuffer(20);
		} else if (-2062549683 * packet.kind <= 98) {
			packet.buffer = new BitBuffer(100);
		} else {
			packet.buffer = new BitBuffer(260);
		}
		// The cipher has to be attached before the type's id code is written, so that the id goes
		// out as the buffer's first data.
		packet.buffer.attachCipher(random, 863314057);
		packet.buffer.writeByteOffset2(packet.source.idCode * 541133109, 627758132);
		packet.mode = 0;
		return packet;
	}

	/**
	 * Bumps the encoded count and stores this packet in the slot just below the new decoded count,
	 * which is the top of the stack. Once the pool holds pool.length entries, the packet is not
	 * kept.
	 */
	public void release(int unused) {
		try {
			if (poolCount * -338257507 >= pool.length)
				return;
			pool[(poolCount += 207598773) * -338257507 - 1] = this;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("ahv.i(").append(')').toString());
		}
	}

	/**
	 * Same push as release, with the same silent drop when the pool is full.
	 */
	public void discard() {
		if (poolCount * -338257507 >= pool.length)
			return;
		pool[(poolCount += 207598773) * -338257507 - 1] = this;
	}

	public void recycleSelf() {
		if (poolCount * -338257507 >= pool.length)
			return;
		pool[(poolCount += 207598773) * -338257507 - 1] = this;
	}

	public void returnToPool(int i) {
		if (poolCount * -338257507 >= pool.length)
			return;
		pool[(poolCount += 207598773) * -338257507 - 1] = this;
	}

	/**
	 * Pops the top pooled packet, or builds a new empty one when the pool is empty. A reused
	 * packet keeps whatever fields it had when it was released.
	 */
	static OutgoingPacket obtain() {
		if (poolCount * -338257507 == 0)
			return new OutgoingPacket();
		return pool[(poolCount -= 207598773) * -338257507];
	}

	OutgoingPacket() {
	}

	public static ResourceRef readIntArray(PacketBuffer reader, byte tag) {
		try {
			// The count is one unsigned byte, so at most 255 values are read, and a count of 0
			// gives an empty array. For example, the bytes 3, 7, 8, 9 give [7, 8, 9].
			int count = reader.readUnsignedByte(-2116857787);
			int[] values = new int[count];
			for (int i = 0; i < count; i++)
				values[i] = reader.readUnsignedByte(1903509553);
			return new ResourceRef(values);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("ahv.a(").append(')').toString());
		}
	}

	public static void resetSettings(boolean unusedFlag, int unusedArg) {
		try {
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.detailLevel, 1, 1181287640);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.textureQuality, 1, 382493357);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.shadowQuality, 0, -301022672);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.waterQuality, 0, -2050793773);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.fogEnabled, 0, -71124750);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.bloomEnabled, 0, -1398938164);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.antiAliasing, 0, 1647951392);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.ambientOcclusion, 0, -1460179797);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.depthOfField, 0, 2048365201);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.particleQuality, 0, -260016928);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.groundBlending, 0, -1778537663);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.groundDecoration, 0, -52308729);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.characterShadows, 0, -241422686);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.flickeringEffects, 0, 1100594873);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.lightDetail, 0, -1718389014);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.audioSettings, CompressionMode.NONE.id * -1792202137, 881938783);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.textureFiltering, 0, 378104164);
			// The shared buffer is updated only when it exists, is ready and reports that it needs
			// an update, so a null buffer is skipped rather than dereferenced.
			if (null != ChartElement.sharedBuffer && ChartElement.sharedBuffer.isReady() && ChartElement.sharedBuffer.needsUpdate())
				ChartElement.sharedBuffer.update();
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.frameRateCap, 0, 1296468476);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.interfaceScaling, 0, -423955775);
			// The display mode is chosen before displayMode is stored as 2. The camera flags are
			// applied next, and only after that are the settings saved and marked as changed.
			StampComparator.selectDisplayMode((byte) 6);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.displayMode, 2, 1850957825);
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.cpuUsage, 1, 461830246);
			SceneType.applyCameraFlags((byte) 0);
			ClientHelper.saveSettingsToFile();
			client.settingsChanged = true;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("ahv.v(").append(')').toString());
		}
	}

}
