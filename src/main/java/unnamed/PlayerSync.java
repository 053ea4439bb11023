/*
 * Decodes the player synchronization stream from a BitBuffer into client.players and a set of
 * 2048-slot static arrays indexed by player slot. One of the addLocalPlayer methods starts a
 * session: it places the local player from a 30-bit absolute position and stores an 18-bit coarse
 * position for every other slot in pendingStates. On each update, the four-pass loops walk
 * updatedIndices (occupied slots) and otherIndices (empty ones), reading skip runs or per-slot
 * records. They then rebuild both lists from client.players and shift indexFlags, so this update's
 * skip marks decide the pass order of the next. Slots queued in removedIndices get their
 * flag-gated blocks read afterwards, and appearance and effect blocks are cached per slot so a
 * player who is added again can replay them. A few script-interpreter helpers and a model-cache
 * flush share the class.
 */
package unnamed;

public class PlayerSync {
	static final int FLAG_ONE = 1;
	/**
	 * Slots holding no player, in ascending order, counted by idleCount. The seeding methods fill
	 * it with every slot from 1 to 2047 except the local player's, and each pass routine rebuilds
	 * it from the null entries of client.players.
	 */
	static int[] otherIndices = new int[2048];
	/**
	 * Per-slot skip marks. The pass loops OR in 2 when a slot is skipped or its record reports
	 * true, and the rebuild shifts right by one, so bit 0 tells the next update whether the slot
	 * was marked last time. Example: a slot marked this update goes 0 to 2 to 1, and falls back to
	 * 0 after one unmarked update.
	 */
	static byte[] indexFlags = new byte[2048];
	/**
	 * Length of removedIndices, cleared by readSyncBlock before the player section is read. Like
	 * the other counters it is stored scaled: every read multiplies by -1216563471 and every
	 * append first subtracts 1004963311, so both constants must be changed together.
	 */
	static int removedCount;
	/**
	 * Last appearance block received for each slot. It is kept after the player leaves so a
	 * seeding or add operation can replay it through readFullUpdate. The flag-4 branch of the mask
	 * readers sets it, and within this class only resetSyncState clears it.
	 */
	static PacketBuffer[] appearanceBuffers = new PacketBuffer[2048];
	/**
	 * Last effect block per slot, filled by bit 16384 of the mask readers and replayed through
	 * readEffects in the same places as appearanceBuffers.
	 */
	static PacketBuffer[] secondaryBuffers = new PacketBuffer[2048];
	/**
	 * Count of entries in updatedIndices, read everywhere as updatedCount * 49142585. An append
	 * subtracts 176250103 and then writes to the slot one below the read-back count.
	 */
	public static int updatedCount = 0;
	/**
	 * Slots holding a player, in ascending order after a rebuild. The seeding methods leave only
	 * the local player's slot in it.
	 */
	static int[] updatedIndices = new int[2048];
	/**
	 * Count of entries in otherIndices, read as idleCount * -999624827 and stepped by subtracting
	 * 1463832243 on each append.
	 */
	static int idleCount = 0;
	/**
	 * Per-slot orientation byte, passed to moveAlong on every step. The long-form moves and the
	 * 20-bit region record store a decoded type minus one here, and resetSyncState fills it with
	 * AttackStyle.walk.code. Under -ea the region code requires it to lie in 0..3.
	 */
	static byte[] orientations = new byte[2048];
	/**
	 * Coarse state for slots without a player: a scaled packed position (plane from bit 28, region
	 * x in bits 14-21, region y in bits 0-7), plus the facing, animation, moveType and removal
	 * flag to restore when the player is added. Removal creates the entry, and adding sets it back
	 * to null.
	 */
	static Packets[] pendingStates = new Packets[2048];
	/**
	 * True when assertions are disabled for this class, so the AssertionError checks on
	 * orientations run only with -ea.
	 */
	static final boolean assertionsDisabled = !PlayerSync.class.desiredAssertionStatus();
	static final int MODE_ADD = 2;
	/**
	 * Slots whose flag-gated block follows the bit data. The movement and add records fill it, and
	 * readExtendedInfo consumes it in the same order.
	 */
	static int[] removedIndices = new int[2048];
	static Pixmap[] pendingPlayerTypes;

	/**
	 * Starts a session from one bit block: builds the local player, then reads an 18-bit coarse
	 * position for every other slot. Afterwards updatedIndices holds just the local slot, and
	 * otherIndices holds every other slot from 1 upward, with their skip marks cleared.
	 */
	static final void addLocalPlayer(BitBuffer bitBuf) {
		// Bit mode covers the position and region reads; endBitAccess closes it before the context
		// refresh at the end.
		bitBuf.startBitAccessChecked((byte) -48);
		int index = client.localPlayerIndex * -1170901053;
		Player player = client.players[index] = new Player(client.worldView.getSceneRendererWithFlag(-1522409321));
		// sharedBuffer marks the local player. The public-text mask compares against it to decide
		// whether to add a chat entry.
		client.sharedBuffer = player;
		Player localPlayer = player;
		localPlayer.index = -1527867097 * index;
		// 30-bit absolute position: bits 28-29 plane, 14-27 x, 0-13 y. Example: (1 << 28) | (3200
		// << 14) | 3205 gives plane 1, tileX 3200, tileY 3205.
		int packedPos = bitBuf.readBitsChecked(30, -390201055);
		// Only bits 28-29 remain after the shift, so facing is 0..3; it is used as the plane
		// below.
		byte facing = (byte) (packedPos >> 28);
		int tileX = packedPos >> 14 & 16383;
		int tileY = packedPos & 16383;
		Tile mapOrigin = client.worldView.getOrigin(2028112274);
		// Absolute tiles become scene-local by subtracting the world view origin. With an origin x
		// of 3136, tileX 3200 gives pathX[0] 64.
		localPlayer.pathX[0] = tileX - mapOrigin.x * 1173341559;
		localPlayer.pathY[0] = tileY - -2081556113 * mapOrigin.y;
		// Fine coordinates are 512 per tile plus 256 per size unit. Example: pathX[0] 64 with size
		// 1 gives 64*512 + 256 = 33024. The height argument keeps the current transform's vy.
		localPlayer.setPosition((localPlayer.pathX[0] << 9) + (localPlayer.getSize((byte) 1) << 8), localPlayer.getTransform().vector.vy, (localPlayer.pathY[0] << 9) + (localPlayer.getSize((byte) 1) << 8));
		// flags starts as the plane and is bumped by one when the collision grid reports the tile
		// walkable; plane itself is not bumped.
		localPlayer.flags = facing;
		localPlayer.plane = facing;
		// nextHandle holds the plane, scaled. readPlayerMovement reads it back when the local
		// player's plane changes.
		SpriteLoader.nextHandle = facing * -1247310493;
		if (client.worldView.getCollisionGrid(2054484688).isWalkableChecked(localPlayer.pathX[0], localPlayer.pathY[0], (byte) 96)) {
			localPlayer.flags++;
		}
		// Replays blocks cached earlier, since the seed record itself carries only positions.
		if (appearanceBuffers[index] != null)
			localPlayer.readFullUpdate(appearanceBuffers[index], (byte) -43);
		if (null != secondaryBuffers[index]) {
			localPlayer.readEffects(secondaryBuffers[index], (byte) 47);
		}
		// The local slot becomes the only entry in updatedIndices; the rebuild at the end of the
		// next pass routine fills in the rest.
		updatedCount = 0;
		updatedIndices[(updatedCount -= 176250103) * 49142585 - 1] = index;
		indexFlags[index] = 0;
		idleCount = 0;
		// Slot 0 is never seeded. With the local player at a nonzero slot this reads 2046 entries
		// of 18 bits (36828 bits in all), in ascending slot order.
		for (int i = 1; i < 2048; i++) {
			if (i != index) {
				// 18-bit coarse position: bits 16-17 plane, 8-15 region x, 0-7 region y. Example:
				// (2 << 16) | (50 << 8) | 51 gives level 2, region x 50, region y 51.
				int bits = bitBuf.readBitsChecked(18, -390201055);
				int level = bits >> 16 & 3;
				int localX = bits >> 8 & 255;
				int localY = bits & 255;
				Packets state = pendingStates[i] = new Packets();
				// Repacks into the layout the add operations unpack: plane at bit 28, region x at
				// bit 14, region y in the low bits, then scaled.
				state.pendingCount = (localY + ((level << 28) + (localX << 14))) * 1002525973;
				state.pendingDelay = 0;
				state.activeIndex = 988092717;
				state.source = ScriptValue.NONE;
				state.enabled = false;
				// Every seeded slot starts empty and unmarked in otherIndices.
				otherIndices[(idleCount -= 1463832243) * -999624827 - 1] = i;
				indexFlags[i] = 0;
			}
		}
		// Closes bit access; nothing after this reads from the stream.
		bitBuf.endBitAccess((byte) 37);
		// Each cast relies on the kind check matching the object's class, otherwise it throws
		// ClassCastException.
		if (SpawnMode.ALTERNATE == PlayerState.sharedContext.getControllerKindCopy((short) 255)) {
			((SceneEntity) PlayerState.sharedContext.getControllerAlt(-1106347597)).updateModel(-1374705492);
		}
		if (FlagEnum.TYPE_ONE == PlayerState.sharedContext.getProjectionKindCopy((byte) -102)) {
			((Entity3D) PlayerState.sharedContext.getProjection(-633522693)).reload((byte) 0);
		}
	}

	/**
	 * Same seeding sequence as addLocalPlayer, differing only in the constant arguments passed to
	 * the helpers. A change to the seed layout has to be made in all four seeding methods.
	 */
	static final void addLocalPlayerAlt(BitBuffer bitBuf) {
		bitBuf.startBitAccessChecked((byte) 40);
		int index = client.localPlayerIndex * -1170901053;
		Player player = client.players[index] = new Player(client.worldView.getSceneRendererWithFlag(-1522409321));
		client.sharedBuffer = player;
		Player localPlayer = player;
		localPlayer.index = -1527867097 * index;
		// Same plane, x and y layout as the seed read in addLocalPlayer.
		int packedPos = bitBuf.readBitsChecked(30, -390201055);
		byte facing = (byte) (packedPos >> 28);
		int tileX = packedPos >> 14 & 16383;
		int tileY = packedPos & 16383;
		Tile mapOrigin = client.worldView.getOrigin(-1148299911);
		localPlayer.pathX[0] = tileX - mapOrigin.x * 1173341559;
		localPlayer.pathY[0] = tileY - -2081556113 * mapOrigin.y;
		localPlayer.setPosition((localPlayer.pathX[0] << 9) + (localPlayer.getSize((byte) 1) << 8), localPlayer.getTransform().vector.vy, (localPlayer.pathY[0] << 9) + (localPlayer.getSize((byte) 1) << 8));
		localPlayer.flags = facing;
		localPlayer.plane = facing;
		// The plane is recorded for the local player's plane-change check in the movement decoder.
		SpriteLoader.nextHandle = facing * -1247310493;
		if (client.worldView.getCollisionGrid(2054484688).isWalkableChecked(localPlayer.pathX[0], localPlayer.pathY[0], (byte) 96)) {
			localPlayer.flags++;
		}
		if (appearanceBuffers[index] != null)
			localPlayer.readFullUpdate(appearanceBuffers[index], (byte) -58);
		if (null != secondaryBuffers[index]) {
			localPlayer.readEffects(secondaryBuffers[index], (byte) -2);
		}
		// The occupied list is reduced to the local slot before the other slots are seeded.
		updatedCount = 0;
		updatedIndices[(updatedCount -= 176250103) * 49142585 - 1] = index;
		indexFlags[index] = 0;
		idleCount = 0;
		// One 18-bit region entry for each slot except 0 and the local one.
		for (int i = 1; i < 2048; i++) {
			if (i != index) {
				int bits = bitBuf.readBitsChecked(18, -390201055);
				int level = bits >> 16 & 3;
				int localX = bits >> 8 & 255;
				int localY = bits & 255;
				Packets state = pendingStates[i] = new Packets();
				// Packed the same way decodeSyncOperation unpacks it.
				state.pendingCount = (localY + ((level << 28) + (localX << 14))) * 1002525973;
				state.pendingDelay = 0;
				state.activeIndex = 988092717;
				state.source = ScriptValue.NONE;
				state.enabled = false;
				otherIndices[(idleCount -= 1463832243) * -999624827 - 1] = i;
				indexFlags[i] = 0;
			}
		}
		// Bit access ends before the context refresh.
		bitBuf.endBitAccess((byte) 47);
		if (SpawnMode.ALTERNATE == PlayerState.sharedContext.getControllerKindCopy((short) 255)) {
			((SceneEntity) PlayerState.sharedContext.getControllerAlt(-1106347597)).updateModel(659174457);
		}
		if (FlagEnum.TYPE_ONE == PlayerState.sharedContext.getProjectionKindCopy((byte) -10)) {
			((Entity3D) PlayerState.sharedContext.getProjection(2122998514)).reload((byte) 0);
		}
	}

	/**
	 * Third copy of the seeding sequence; keep it in step with addLocalPlayer, addLocalPlayerAlt
	 * and addLocalPlayerLate.
	 */
	static final void addLocalPlayerRegion(BitBuffer bitBuf) {
		bitBuf.startBitAccessChecked((byte) 103);
		int index = client.localPlayerIndex * -1170901053;
		Player player = client.players[index] = new Player(client.worldView.getSceneRendererWithFlag(-1522409321));
		client.sharedBuffer = player;
		Player localPlayer = player;
		localPlayer.index = -1527867097 * index;
		// Plane in bits 28-29, absolute x in 14-27, absolute y in 0-13.
		int packedPos = bitBuf.readBitsChecked(30, -390201055);
		byte facing = (byte) (packedPos >> 28);
		int tileX = packedPos >> 14 & 16383;
		int tileY = packedPos & 16383;
		Tile mapOrigin = client.worldView.getOrigin(-1329808505);
		localPlayer.pathX[0] = tileX - mapOrigin.x * 1173341559;
		localPlayer.pathY[0] = tileY - -2081556113 * mapOrigin.y;
		localPlayer.setPosition((localPlayer.pathX[0] << 9) + (localPlayer.getSize((byte) 1) << 8), localPlayer.getTransform().vector.vy, (localPlayer.pathY[0] << 9) + (localPlayer.getSize((byte) 1) << 8));
		localPlayer.flags = facing;
		localPlayer.plane = facing;
		SpriteLoader.nextHandle = facing * -1247310493;
		// flags ends up as the plane, or the plane plus one when the tile is walkable.
		if (client.worldView.getCollisionGrid(2054484688).isWalkableChecked(localPlayer.pathX[0], localPlayer.pathY[0], (byte) 96)) {
			localPlayer.flags++;
		}
		if (appearanceBuffers[index] != null)
			localPlayer.readFullUpdate(appearanceBuffers[index], (byte) -91);
		if (null != secondaryBuffers[index]) {
			localPlayer.readEffects(secondaryBuffers[index], (byte) 85);
		}
		// The local slot becomes the sole occupied entry.
		updatedCount = 0;
		updatedIndices[(updatedCount -= 176250103) * 49142585 - 1] = index;
		indexFlags[index] = 0;
		idleCount = 0;
		for (int i = 1; i < 2048; i++) {
			if (i != index) {
				// Region entries follow in ascending slot order, skipping 0 and the local slot.
				int bits = bitBuf.readBitsChecked(18, -390201055);
				int level = bits >> 16 & 3;
				int localX = bits >> 8 & 255;
				int localY = bits & 255;
				Packets state = pendingStates[i] = new Packets();
				state.pendingCount = (localY + ((level << 28) + (localX << 14))) * 1002525973;
				state.pendingDelay = 0;
				state.activeIndex = 988092717;
				state.source = ScriptValue.NONE;
				state.enabled = false;
				otherIndices[(idleCount -= 1463832243) * -999624827 - 1] = i;
				indexFlags[i] = 0;
			}
		}
		// No stream reads follow this point.
		bitBuf.endBitAccess((byte) 24);
		if (SpawnMode.ALTERNATE == PlayerState.sharedContext.getControllerKindCopy((short) 255)) {
			((SceneEntity) PlayerState.sharedContext.getControllerAlt(-1106347597)).updateModel(-368661920);
		}
		if (FlagEnum.TYPE_ONE == PlayerState.sharedContext.getProjectionKindCopy((byte) -58)) {
			((Entity3D) PlayerState.sharedContext.getProjection(2027807290)).reload((byte) 0);
		}
	}

	/**
	 * Reads the flag-gated blocks for one player in a fixed order that must match the sender. Each
	 * set bit in flags consumes its fields from bitBuf, and a clear bit consumes nothing. index
	 * selects the cache slot for appearance and effect blocks, and player receives the decoded
	 * state.
	 */
	static final void readPlayerMasks(BitBuffer bitBuf, int index, Player player, int flags) {
		// Bit 524288: a count taken from one raw byte of data (0..255), then that many typed
		// parameters. Each parameter is keyed by an unsigned byte that picks a ValueKind and is
		// stored in the renderer by id.
		if ((flags & 524288) != 0) {
			bitBuf.position += 885645782;
			int count = bitBuf.data[(bitBuf.position += 442822891) * -108120125 - 1] & 255;
			for (int k = 0; k < count; k++) {
				int idx = bitBuf.readUnsignedByte(-45101782);
				ValueKind kind = (ValueKind) SceneRenderer.findByKey(ValueKind.valuesCopy((byte) -62), idx, 1630886142);
				HashKey hashKey = LabelElement.sharedTracker.readParamTyped(bitBuf, kind, (byte) 0);
				player.renderer.setObject(-1207783521 * hashKey.id, hashKey.value, 1442505359);
			}
		}
		// Bit 1: a facing target. When tickCounter is zero the player turns at once and
		// lastMoveTick is overwritten. Otherwise the value stays in lastMoveTick, which
		// readPlayerMovement copies into pendingDelay on removal.
		if (0 != (flags & 1)) {
			player.lastMoveTick = bitBuf.readUnsignedShortAddLE(232790079) * -1981338097;
			if (0 == 1244747557 * player.tickCounter) {
				player.faceTarget(player.lastMoveTick * -669777681, 1924418993);
				player.lastMoveTick = 1981338097;
			}
		}
		// Bit 4: an appearance block of up to 255 bytes. It is copied into a fresh buffer and
		// cached per slot before being decoded, so a later add can replay it.
		if (0 != (flags & 4)) {
			int ExpBar_size = bitBuf.readUnsignedByte(1369087017);
			byte[] data = new byte[ExpBar_size];
			PacketBuffer buffer = new PacketBuffer(data);
			bitBuf.readBytesOffset(data, 0, ExpBar_size, (byte) 70);
			appearanceBuffers[index] = buffer;
			player.readFullUpdate(buffer, (byte) -46);
		}
		// Bit 2097152: targeted action for slot 3 of setTargetAction. itemId 65535 means none
		// (-1). The packed byte holds flagGroup in bits 0-2, slot in bits 3-6 (15 meaning -1) and
		// hidden in bit 7. Example: 250 gives flagGroup 2, slot -1, hidden true.
		if ((flags & 2097152) != 0) {
			int itemId = bitBuf.readUnsignedShortAdd(1597437563);
			int modelColor = bitBuf.readIntAC((byte) -19);
			if (65535 == itemId)
				itemId = -1;
			int spawnGroup = bitBuf.readUnsignedByteNeg((byte) 48);
			int flagGroup = spawnGroup & 7;
			int slot = spawnGroup >> 3 & 15;
			if (15 == slot)
				slot = -1;
			boolean hidden = 1 == (spawnGroup >> 7 & 1);
			player.setTargetAction(itemId, modelColor, flagGroup, slot, hidden, 3, (byte) -41);
		}
		// Bit 16384: an effect block whose length comes from readSize, cached in secondaryBuffers
		// like the appearance block.
		if (0 != (flags & 16384)) {
			int ExpBar_size = bitBuf.readSize(544438208);
			byte[] data = new byte[ExpBar_size];
			PacketBuffer buffer = new PacketBuffer(data);
			bitBuf.readBytes(data, 0, ExpBar_size, (byte) 14);
			secondaryBuffers[index] = buffer;
			player.readEffects(buffer, (byte) -71);
		}
		// Bit 1048576: a message and a rights byte.
		if (0 != (flags & 1048576)) {
			String message = bitBuf.readString(2007858539);
			int rights = bitBuf.readUnsignedByte(726858446);
			// A chat entry is added only when the rights low bit is set; the overhead text below
			// is shown either way.
			if ((rights & 1) != 0)
				ScriptOpHandler.showMessage(2, rights, player.getFullName(true, -910297917), player.selectName(false, -548357939), player.displayName, message, 65280);
			player.showText(message, 0, 0, 1015274125);
		}
		// Bit 8388608: like bit 524288, but the renderer's objects are cleared first and the keys
		// are read as complemented bytes.
		if (0 != (flags & 8388608)) {
			player.renderer.clear((byte) -7);
			bitBuf.position += 885645782;
			int count = bitBuf.data[(bitBuf.position += 442822891) * -108120125 - 1] & 255;
			for (int k = 0; k < count; k++) {
				int idx = bitBuf.readByteComplementUnsigned(777065374);
				ValueKind kind = (ValueKind) SceneRenderer.findByKey(ValueKind.valuesCopy((byte) -88), idx, 163558518);
				HashKey hashKey = LabelElement.sharedTracker.readParamTyped(bitBuf, kind, (byte) 0);
				player.renderer.setObject(hashKey.id * -1207783521, hashKey.value, 1442505359);
			}
		}
		// Bit 8192: a count, then for each entry a smart value, a size value and a short, handed
		// to applyPlayerBlocks as three parallel arrays of that length.
		if (0 != (flags & 8192)) {
			int count = bitBuf.readSize(544438208);
			int[] variables = new int[count];
			int[] values = new int[count];
			int[] pathIndices = new int[count];
			for (int segmentIndex = 0; segmentIndex < count; segmentIndex++) {
				variables[segmentIndex] = bitBuf.readSmartMinusOne(-1594688937);
				values[segmentIndex] = bitBuf.readSize(544438208);
				pathIndices[segmentIndex] = bitBuf.readShortD(-1207314256);
			}
			WorldRenderer.applyPlayerBlocks(player, variables, values, pathIndices, 325064939);
		}
		// Bit 512: targeted action for slot 1, with the same packed byte layout as bit 2097152 but
		// different read encodings for the id, the int and the packed byte.
		if ((flags & 512) != 0) {
			int itemId = bitBuf.readUnsignedShortLE((byte) 84);
			int modelColor = bitBuf.readIntME((short) 19281);
			if (itemId == 65535)
				itemId = -1;
			int spawnGroup = bitBuf.readByteComplementUnsigned(-599822038);
			int flagGroup = spawnGroup & 7;
			int slot = spawnGroup >> 3 & 15;
			if (15 == slot)
				slot = -1;
			boolean hidden = 1 == (spawnGroup >> 7 & 1);
			player.setTargetAction(itemId, modelColor, flagGroup, slot, hidden, 1, (byte) -98);
		}
		// Bit 131072: pendingRemoval becomes true only for a byte of exactly 1.
		if ((flags & 131072) != 0)
			player.pendingRemoval = bitBuf.readByteComplementUnsigned(-234096839) == 1;
		// Bit 128: a count of hit entries followed by their data, then a count of bar entries
		// followed by theirs. Both counts are bytes, and a zero count reads nothing more.
		if ((flags & 128) != 0) {
			int hitCount = bitBuf.readUnsignedByte(483172213);
			if (hitCount > 0) {
				for (int k = 0; k < hitCount; k++) {
					int secondType = -1;
					int thirdType = -1;
					int fourthType = -1;
					int damage = bitBuf.readSmartA((byte) 14);
					int threshold;
					// A damage of 32767 escapes to a long form with four values. 32766 means no
					// damage (-1), with a threshold from readSize. Any other value is the damage
					// itself, followed by a threshold. All three forms end with a delay.
					if (32767 == damage) {
						damage = bitBuf.readSmartA((byte) 14);
						threshold = bitBuf.readSmartA((byte) 14);
						secondType = bitBuf.readSmartA((byte) 14);
						fourthType = bitBuf.readSmartA((byte) 14);
					} else if (32766 == damage) {
						damage = -1;
						threshold = bitBuf.readSize(544438208);
					} else {
						threshold = bitBuf.readSmartA((byte) 14);
					}
					int delayTicks = bitBuf.readSmartA((byte) 14);
					player.enqueueEventB(damage, threshold, secondType, fourthType, client.cycle, delayTicks, -1432476600);
				}
			}
			// The bar count is read even when there were no hits.
			int barCount = bitBuf.readUnsignedByte(-2057000356);
			if (barCount > 0) {
				for (int k = 0; k < barCount; k++) {
					int secondType = bitBuf.readSmartA((byte) 14);
					int thirdType = bitBuf.readSmartA((byte) 14);
					// A thirdType of 32767 removes the bar of that secondType. Otherwise type and
					// value follow, plus a final value only when thirdType is positive; when it is
					// not positive, the final value equals the first.
					if (thirdType != 32767) {
						int type = bitBuf.readSmartA((byte) 14);
						int sufferedValue = bitBuf.readSize(544438208);
						int finalValue = thirdType > 0 ? bitBuf.readByteComplementUnsigned(-881093195) : sufferedValue;
						player.addProjectile(secondType, client.cycle, thirdType, type, sufferedValue, finalValue, (byte) 3);
					} else
						player.removeProjectile(secondType, -1212595464);
				}
			}
		}
		// Bit 2: four signed byte offsets made absolute by adding the current path head, and two
		// durations made absolute by adding client.cycle. tickCounter and pathCounter are reset
		// afterwards.
		if (0 != (flags & 2)) {
			player.offsetX = bitBuf.readByte(1560308608) * -2094624589;
			player.targetY = bitBuf.readByte(1484021931) * -1919990943;
			player.targetX = bitBuf.readByteAdd(-997576971) * 1076781639;
			player.maxSpeed = bitBuf.readNegatedByte((byte) -1) * -1042523207;
			// Durations are stored as absolute cycles. Example: a value of 40 read at cycle 1000
			// gives 1040.
			player.stepCounter = (bitBuf.readUnsignedShortLE((byte) 96) + client.cycle) * -384674523;
			player.deltaTicks = (bitBuf.readUnsignedShortAdd(1717475679) + client.cycle) * 2023549725;
			player.soundVolume = bitBuf.readUnsignedShortAddLE(1406116561) * -131739157;
			// offsetX and targetX add pathX[0], while targetY and maxSpeed add pathY[0]. Example:
			// a byte of -3 with pathX[0] 64 yields 61.
			player.offsetX += -2094624589 * player.pathX[0];
			player.targetY += -1919990943 * player.pathY[0];
			player.targetX += 1076781639 * player.pathX[0];
			player.maxSpeed += player.pathY[0] * -1042523207;
			player.tickCounter = -1351947091;
			player.pathCounter = 0;
		}
		// Bit 4194304: targeted action for slot 4, with the packed byte read as a plain unsigned
		// byte.
		if ((flags & 4194304) != 0) {
			int itemId = bitBuf.readUnsignedShortAdd(2074908212);
			int modelColor = bitBuf.readIntME((short) 19552);
			if (itemId == 65535)
				itemId = -1;
			int spawnGroup = bitBuf.readUnsignedByte(790459311);
			int flagGroup = spawnGroup & 7;
			int slot = spawnGroup >> 3 & 15;
			if (15 == slot)
				slot = -1;
			boolean hidden = (spawnGroup >> 7 & 1) == 1;
			player.setTargetAction(itemId, modelColor, flagGroup, slot, hidden, 4, (byte) -27);
		}
		// Bit 1024: movement type looked up by key. An unknown key falls back to ScriptValue.NONE,
		// so this branch never leaves moveType null.
		if (0 != (flags & 1024)) {
			player.moveType = (ScriptValue) SceneRenderer.findByKey(ScriptValue.copyValues((byte) -13), bitBuf.readSize(544438208), -1861133360);
			if (null == player.moveType)
				player.moveType = ScriptValue.NONE;
		}
		// Bit 4096: targeted action for slot 2; here the packed byte comes from readSize.
		if (0 != (flags & 4096)) {
			int itemId = bitBuf.readUnsignedShortAddLE(832760853);
			int modelColor = bitBuf.readIntIME(319527887);
			if (itemId == 65535)
				itemId = -1;
			int spawnGroup = bitBuf.readSize(544438208);
			int flagGroup = spawnGroup & 7;
			int slot = spawnGroup >> 3 & 15;
			if (slot == 15)
				slot = -1;
			boolean hidden = (spawnGroup >> 7 & 1) == 1;
			player.setTargetAction(itemId, modelColor, flagGroup, slot, hidden, 2, (byte) -13);
		}
		// Bit 16: four smart values and a complemented byte, passed to setSelection.
		if ((flags & 16) != 0) {
			int[] variables = new int[4];
			for (int k = 0; k < 4; k++) {
				variables[k] = bitBuf.readSmartMinusOne(-1822001078);
			}
			int x = bitBuf.readByteComplementUnsigned(-286196193);
			ScriptOpsA.setSelection(player, variables, x, false, (byte) 43);
		}
		// Bit 65536: tint hue, saturation, lightness and amount.
		if ((flags & 65536) != 0) {
			player.tintHue = bitBuf.readByteAdd(-1565732280);
			player.tintSaturation = bitBuf.readByteComplementSigned((byte) 48);
			player.tintLightness = bitBuf.readByteComplementSigned((byte) 48);
			player.tintAmount = (byte) bitBuf.readUnsignedByte(-2130534278);
			// Start and end are stored as offsets from client.cycle. Example: an offset of 30 at
			// cycle 1000 starts at 1030.
			player.tintStart = (client.cycle + bitBuf.readShortD(-1207314256)) * 373664039;
			player.tintEnd = (client.cycle + bitBuf.readUnsignedShortAddLE(-1007507100)) * -331617241;
		}
		// Bit 8: animation id, where 65535 means none (-1).
		if ((flags & 8) != 0) {
			int itemId = bitBuf.readUnsignedShortAddLE(-1949319040);
			if (65535 == itemId)
				itemId = -1;
			player.animationId = itemId * -33613065;
		}
		// Bit 32: targeted action for slot 0.
		if (0 != (flags & 32)) {
			int itemId = bitBuf.readUnsignedShortAdd(1328532672);
			int modelColor = bitBuf.readIntME((short) 26966);
			if (itemId == 65535)
				itemId = -1;
			int spawnGroup = bitBuf.readUnsignedByteNeg((byte) 75);
			int flagGroup = spawnGroup & 7;
			int slot = spawnGroup >> 3 & 15;
			if (15 == slot)
				slot = -1;
			boolean hidden = 1 == (spawnGroup >> 7 & 1);
			player.setTargetAction(itemId, modelColor, flagGroup, slot, hidden, 0, (byte) -114);
		}
		// Bit 256: overhead text.
		if ((flags & 256) != 0) {
			String message = bitBuf.readString(2007858539);
			// Only the local player, identified through client.sharedBuffer, also gets a chat
			// entry, with rights 0.
			if (player == client.sharedBuffer)
				ScriptOpHandler.showMessage(2, 0, player.getFullName(true, -1179451827), player.selectName(false, -822887357), player.displayName, message, 65280);
			player.showText(message, 0, 0, 1565088154);
		}
		// Bit 262144: a count, then id/value pairs.
		if ((flags & 262144) != 0) {
			int count = bitBuf.readUnsignedByteNeg((byte) 93);
			int[] variables = new int[count];
			int[] values = new int[count];
			for (int slot = 0; slot < count; slot++) {
				int statId = bitBuf.readUnsignedShortLE((byte) 36);
				// An id whose top two bits are both set is extended by a following short into a
				// 32-bit id. Example: 0xC012 followed by 5 gives 0xC0120005.
				if (49152 == (statId & '\uc000'))
					variables[slot] = statId << 16 | bitBuf.readShortD(-1207314256);
				else
					variables[slot] = statId;
				values[slot] = bitBuf.readUnsignedShortLE((byte) 84);
			}
			player.applyPartFilter(variables, values, 820156625);
		}
	}

	// Updates players in four passes, split by list and by the low bit of their flags.
	static final void processSyncFlags(BitBuffer bitBuf) {
		// Number of slots still to skip. It carries from slot to slot and must be back at zero at
		// the end of each pass, otherwise the update is rejected with a RuntimeException.
		int index = 0;
		bitBuf.startBitAccessChecked((byte) 10);
		// Pass 1: occupied slots whose bit 0 is clear, that is, slots not marked on the previous
		// update.
		for (int i = 0; i < updatedCount * 49142585; i++) {
			int pos = updatedIndices[i];
			if (0 == (indexFlags[pos] & 1)) {
				// Inside a run, the slot reads no bits and is marked.
				if (index > 0) {
					index--;
					indexFlags[pos] |= 2;
				} else {
					// A 0 bit starts a run: readVarBits gives how many following eligible slots to
					// skip, and this slot is marked too. Example: a count of 3 skips this slot and
					// the next three, four in all.
					if (bitBuf.readBitsChecked(1, -390201055) == 0) {
						index = ObjectDecoder.readVarBits(bitBuf, (byte) 0);
						indexFlags[pos] |= 2;
					} else {
						// A 1 bit means this slot has its own record.
						SlotStateD.readPlayerUpdate(bitBuf, pos, (byte) -122);
					}
				}
			}
		}
		bitBuf.endBitAccess((byte) 76);
		// A run may not reach past the end of a pass.
		if (index != 0)
			throw new RuntimeException();
		bitBuf.startBitAccessChecked((byte) -70);
		// Pass 2: occupied slots that were marked last time.
		for (int i = 0; i < updatedCount * 49142585; i++) {
			int pos = updatedIndices[i];
			if ((indexFlags[pos] & 1) != 0) {
				if (index > 0) {
					index--;
					indexFlags[pos] |= 2;
				} else {
					if (bitBuf.readBitsChecked(1, -390201055) == 0) {
						index = ObjectDecoder.readVarBits(bitBuf, (byte) 0);
						indexFlags[pos] |= 2;
					} else {
						SlotStateD.readPlayerUpdate(bitBuf, pos, (byte) -90);
					}
				}
			}
		}
		bitBuf.endBitAccess((byte) 109);
		if (0 != index)
			throw new RuntimeException();
		bitBuf.startBitAccessChecked((byte) 21);
		// Pass 3: empty slots that were marked last time. Here a record that reports true also
		// marks the slot.
		for (int i = 0; i < idleCount * -999624827; i++) {
			int pos = otherIndices[i];
			if (0 != (indexFlags[pos] & 1)) {
				if (index > 0) {
					index--;
					indexFlags[pos] |= 2;
				} else {
					if (bitBuf.readBitsChecked(1, -390201055) == 0) {
						index = ObjectDecoder.readVarBits(bitBuf, (byte) 0);
						indexFlags[pos] |= 2;
					} else {
						if (ScriptOps4.decodeMovement(bitBuf, pos, 1312843514))
							indexFlags[pos] |= 2;
					}
				}
			}
		}
		bitBuf.endBitAccess((byte) 114);
		if (0 != index)
			throw new RuntimeException();
		bitBuf.startBitAccessChecked((byte) 73);
		// Pass 4: the remaining empty slots, those not marked last time.
		for (int i = 0; i < idleCount * -999624827; i++) {
			int pos = otherIndices[i];
			if (0 == (indexFlags[pos] & 1)) {
				if (index > 0) {
					index--;
					indexFlags[pos] |= 2;
				} else {
					if (bitBuf.readBitsChecked(1, -390201055) == 0) {
						index = ObjectDecoder.readVarBits(bitBuf, (byte) 0);
						indexFlags[pos] |= 2;
					} else {
						if (ScriptOps4.decodeMovement(bitBuf, pos, -1689271852))
							indexFlags[pos] |= 2;
					}
				}
			}
		}
		bitBuf.endBitAccess((byte) 50);
		if (index != 0)
			throw new RuntimeException();
		// Both lists are rebuilt from client.players, so slots added or removed during the passes
		// land in the right list for the next update.
		updatedCount = 0;
		idleCount = 0;
		// Slot 0 is left out of both lists.
		for (int pos = 1; pos < 2048; pos++) {
			// The shift moves this update's mark into bit 0 and drops the previous one.
			indexFlags[pos] >>= 1;
			if (client.players[pos] != null) {
				updatedIndices[(updatedCount -= 176250103) * 49142585 - 1] = pos;
			} else {
				otherIndices[(idleCount -= 1463832243) * -999624827 - 1] = pos;
			}
		}
	}

	/**
	 * Reads one sync message: the entity section, then the player section, then checks that the
	 * byte position reached equals expectedPosition. A mismatch throws a RuntimeException carrying
	 * both values.
	 */
	static final void readSyncBlock(BitBuffer bitBuf, int expectedPosition) {
		// removedCount is cleared first, so the queue holds only slots flagged in this message.
		removedCount = 0;
		ArraySorter.readEntityUpdates(bitBuf, 1194627951);
		Connection.readPlayerUpdates(bitBuf, (byte) 29);
		if (expectedPosition != -108120125 * bitBuf.position)
			throw new RuntimeException(bitBuf.position * -108120125 + " " + expectedPosition);
	}

	/**
	 * Same sequence and end check as readSyncBlock, with pos as the expected end position.
	 */
	static final void readSyncBlockAlt(BitBuffer bitBuf, int pos) {
		removedCount = 0;
		ArraySorter.readEntityUpdates(bitBuf, -1417359056);
		Connection.readPlayerUpdates(bitBuf, (byte) 35);
		// The message carries both the reached and the expected position.
		if (pos != -108120125 * bitBuf.position)
			throw new RuntimeException(bitBuf.position * -108120125 + " " + pos);
	}

	/**
	 * Decodes one record for an empty slot from a 2-bit type. Type 0 adds the player at a 64-tile
	 * region plus 6-bit offsets and returns true. Types 1 to 3 only adjust the packed coarse
	 * position in pendingStates and return false.
	 */
	static boolean decodeSyncOperation(BitBuffer bitBuf, int pos) {
		int opType = bitBuf.readBitsChecked(2, -390201055);
		if (0 == opType) {
			// A 1 bit means a nested record is read through decodeMovement before the add.
			if (bitBuf.readBitsChecked(1, -390201055) == 1)
				ScriptOps4.decodeMovement(bitBuf, pos, 123322078);
			// Offsets of 0..63 tiles inside the region.
			int newOffsetX = bitBuf.readBitsChecked(6, -390201055);
			int newOffsetY = bitBuf.readBitsChecked(6, -390201055);
			// A set bit queues the slot for a flag-gated block.
			if ((bitBuf.readBitsChecked(1, -390201055) == 1 ? 1 : 0) != 0)
				removedIndices[(removedCount -= 1004963311) * -1216563471 - 1] = pos;
			// Adding onto an occupied slot is rejected.
			if (client.players[pos] != null)
				throw new RuntimeException();
			// The saved state is read below, so pendingStates[pos] must already hold an entry, as
			// seeding or removal leaves it.
			Packets index = pendingStates[pos];
			Player player = client.players[pos] = new Player(client.worldView.getSceneRendererWithFlag(-1522409321));
			player.index = pos * -1527867097;
			// Cached appearance and effect blocks are replayed before the saved state is applied.
			if (appearanceBuffers[pos] != null)
				player.readFullUpdate(appearanceBuffers[pos], (byte) -70);
			if (null != secondaryBuffers[pos])
				player.readEffects(secondaryBuffers[pos], (byte) 11);
			// Restores the facing, animation, moveType and removal flag saved at removal time.
			player.faceTowardsFlagged(-538296549 * index.pendingDelay, true, (byte) 0);
			player.animationId = index.activeIndex * 202910925;
			// Unpacks plane, region x and region y from the scaled packed value.
			int pendingCount = -1502195139 * index.pendingCount;
			int pendingInt = pendingCount >> 28;
			int originX = pendingCount >> 14 & 255;
			int originY = pendingCount & 255;
			Tile terrainTile = client.worldView.getOrigin(-204237860);
			// Region times 64 plus offset gives the absolute tile. Example: region x 50 with
			// offset 10 is 3210, which minus an origin x of 3136 leaves local x 74.
			originX = (originX << 6) + newOffsetX;
			originY = (originY << 6) + newOffsetY;
			originX = originX - terrainTile.x * 1173341559;
			originY = originY - -2081556113 * terrainTile.y;
			player.moveType = index.source;
			player.pendingRemoval = index.enabled;
			// The slot's orientation becomes the first queue flag of the new player.
			player.queueFlags[0] = orientations[pos];
			// flags gets the same walkable bump as in the seeding code.
			player.plane = player.flags = (byte) pendingInt;
			if (client.worldView.getCollisionGrid(2054484688).isWalkableChecked(originX, originY, (byte) 96))
				player.flags++;
			player.resetPosition(originX, originY, -445856470);
			// The saved state is consumed here; a later removal creates a fresh one.
			pendingStates[pos] = null;
			return true;
		}
		// Type 1: a 2-bit plane delta added modulo 4, other bits kept. Example: plane 3 plus 2
		// becomes 1.
		if (opType == 1) {
			int packed = bitBuf.readBitsChecked(2, -390201055);
			int stateVal = -1502195139 * pendingStates[pos].pendingCount;
			// 268435455 keeps bits 0-27, the region x and y.
			pendingStates[pos].pendingCount = (((packed + (stateVal >> 28) & 3) << 28) + (stateVal & 268435455)) * 1002525973;
			return false;
		}
		// Type 2: 5 bits hold a plane delta (bits 3-4) and a direction (bits 0-2) that moves
		// region x and region y by one.
		if (opType == 2) {
			int packed = bitBuf.readBitsChecked(5, -390201055);
			int tmp = packed >> 3 & 3;
			int dir = packed & 7;
			int stateVal = pendingStates[pos].pendingCount * -1502195139;
			if (!assertionsDisabled && (orientations[pos] < 0 || orientations[pos] > 3))
				throw new AssertionError();
			// The plane wraps modulo 4 as in type 1.
			int x = tmp + (stateVal >> 28) & 3;
			int y = stateVal >> 14 & 255;
			int z = stateVal & 255;
			// Directions 0-2 lower region y by one with region x -1, 0, +1; 3 and 4 change region
			// x only; 5-7 raise region y with region x -1, 0, +1.
			if (0 == dir) {
				y--;
				z--;
			}
			if (1 == dir)
				z--;
			if (2 == dir) {
				y++;
				z--;
			}
			if (dir == 3)
				y--;
			if (dir == 4)
				y++;
			if (dir == 5) {
				y--;
				z++;
			}
			if (6 == dir)
				z++;
			if (7 == dir) {
				y++;
				z++;
			}
			SceneRenderer.findByKey(RecordHeader2.getDefaultModes(1738374468), orientations[pos], 318614328);
			pendingStates[pos].pendingCount = ((x << 28) + (y << 14) + z) * 1002525973;
			return false;
		}
		// Type 3: 20 bits hold orientation plus one in bits 18-19, plane delta in 16-17, region x
		// delta in 8-15 and region y delta in 0-7, each added with wraparound.
		int packed = bitBuf.readBitsChecked(20, -390201055);
		int tmp = packed >> 18 & 3;
		int z2 = packed >> 16 & 3;
		int opIndex = packed >> 8 & 255;
		int pendingInt = packed & 255;
		int stateVal = -1502195139 * pendingStates[pos].pendingCount;
		// A top field of 0 stores -1, which trips the assertion under -ea.
		orientations[pos] = (byte) (tmp - 1);
		if (!assertionsDisabled && (orientations[pos] < 0 || orientations[pos] > 3))
			throw new AssertionError();
		int x = (stateVal >> 28) + z2 & 3;
		// Deltas wrap within a byte. Example: region x 250 plus 10 becomes 4.
		int y = opIndex + (stateVal >> 14) & 255;
		// Adding the whole packed value works because the mask keeps only the low 8 bits of the
		// sum.
		int z = pendingInt + stateVal & 255;
		SceneRenderer.findByKey(RecordHeader2.getDefaultModes(-1705366130), tmp - 1, -930235954);
		pendingStates[pos].pendingCount = 1002525973 * (z + ((x << 28) + (y << 14)));
		return false;
	}

	/**
	 * Same four-pass skip-and-update walk as processSyncFlags. A change to the pass order or the
	 * skip encoding has to be made in all three copies.
	 */
	static final void readSyncBlockB(BitBuffer bitBuf) {
		// The skip counter must return to zero at every pass boundary.
		int index = 0;
		bitBuf.startBitAccessChecked((byte) 29);
		// Occupied slots not marked last update come first.
		for (int i = 0; i < updatedCount * 49142585; i++) {
			int pos = updatedIndices[i];
			if (0 == (indexFlags[pos] & 1)) {
				if (index > 0) {
					index--;
					indexFlags[pos] |= 2;
				} else {
					if (bitBuf.readBitsChecked(1, -390201055) == 0) {
						index = ObjectDecoder.readVarBits(bitBuf, (byte) 0);
						indexFlags[pos] |= 2;
					} else {
						SlotStateD.readPlayerUpdate(bitBuf, pos, (byte) -32);
					}
				}
			}
		}
		bitBuf.endBitAccess((byte) 69);
		if (index != 0)
			throw new RuntimeException();
		bitBuf.startBitAccessChecked((byte) 9);
		// Then occupied slots marked last update.
		for (int i = 0; i < updatedCount * 49142585; i++) {
			int pos = updatedIndices[i];
			if ((indexFlags[pos] & 1) != 0) {
				if (index > 0) {
					index--;
					indexFlags[pos] |= 2;
				} else {
					if (bitBuf.readBitsChecked(1, -390201055) == 0) {
						index = ObjectDecoder.readVarBits(bitBuf, (byte) 0);
						indexFlags[pos] |= 2;
					} else {
						SlotStateD.readPlayerUpdate(bitBuf, pos, (byte) -25);
					}
				}
			}
		}
		bitBuf.endBitAccess((byte) 28);
		if (0 != index)
			throw new RuntimeException();
		bitBuf.startBitAccessChecked((byte) 104);
		// Empty slots marked last update; a true result from decodeMovement marks the slot.
		for (int i = 0; i < idleCount * -999624827; i++) {
			int pos = otherIndices[i];
			if (0 != (indexFlags[pos] & 1)) {
				if (index > 0) {
					index--;
					indexFlags[pos] |= 2;
				} else {
					if (bitBuf.readBitsChecked(1, -390201055) == 0) {
						index = ObjectDecoder.readVarBits(bitBuf, (byte) 0);
						indexFlags[pos] |= 2;
					} else {
						if (ScriptOps4.decodeMovement(bitBuf, pos, -416823906))
							indexFlags[pos] |= 2;
					}
				}
			}
		}
		bitBuf.endBitAccess((byte) 55);
		if (0 != index)
			throw new RuntimeException();
		bitBuf.startBitAccessChecked((byte) 24);
		// Empty slots not marked last update come last.
		for (int i = 0; i < idleCount * -999624827; i++) {
			int pos = otherIndices[i];
			if (0 == (indexFlags[pos] & 1)) {
				if (index > 0) {
					index--;
					indexFlags[pos] |= 2;
				} else {
					if (bitBuf.readBitsChecked(1, -390201055) == 0) {
						index = ObjectDecoder.readVarBits(bitBuf, (byte) 0);
						indexFlags[pos] |= 2;
					} else {
						if (ScriptOps4.decodeMovement(bitBuf, pos, 205992139))
							indexFlags[pos] |= 2;
					}
				}
			}
		}
		bitBuf.endBitAccess((byte) 113);
		if (index != 0)
			throw new RuntimeException();
		// The counters are reset before the lists are refilled from client.players.
		updatedCount = 0;
		idleCount = 0;
		for (int pos = 1; pos < 2048; pos++) {
			// This update's marks move down to bit 0.
			indexFlags[pos] >>= 1;
			if (client.players[pos] != null) {
				updatedIndices[(updatedCount -= 176250103) * 49142585 - 1] = pos;
			} else {
				otherIndices[(idleCount -= 1463832243) * -999624827 - 1] = pos;
			}
		}
	}

	/**
	 * Copy of decodeSyncOperation with the same four record types and return values.
	 */
	static boolean decodeSyncOperationV2(BitBuffer bitBuf, int pos) {
		int opType = bitBuf.readBitsChecked(2, -390201055);
		// A type-0 record adds a player; types 1 to 3 only move the saved coarse position.
		if (0 == opType) {
			if (bitBuf.readBitsChecked(1, -390201055) == 1)
				ScriptOps4.decodeMovement(bitBuf, pos, -1895185855);
			int newOffsetX = bitBuf.readBitsChecked(6, -390201055);
			int newOffsetY = bitBuf.readBitsChecked(6, -390201055);
			if ((bitBuf.readBitsChecked(1, -390201055) == 1 ? 1 : 0) != 0)
				removedIndices[(removedCount -= 1004963311) * -1216563471 - 1] = pos;
			// The slot must be empty before an add.
			if (client.players[pos] != null)
				throw new RuntimeException();
			// Entry left by seeding or removal; its fields restore the player.
			Packets index = pendingStates[pos];
			Player player = client.players[pos] = new Player(client.worldView.getSceneRendererWithFlag(-1522409321));
			player.index = pos * -1527867097;
			if (appearanceBuffers[pos] != null)
				player.readFullUpdate(appearanceBuffers[pos], (byte) -114);
			if (null != secondaryBuffers[pos])
				player.readEffects(secondaryBuffers[pos], (byte) -24);
			player.faceTowardsFlagged(-538296549 * index.pendingDelay, true, (byte) 0);
			player.animationId = index.activeIndex * 202910925;
			// Plane is at bit 28, region x at bit 14 and region y in the low byte.
			int pendingCount = -1502195139 * index.pendingCount;
			int pendingInt = pendingCount >> 28;
			int originX = pendingCount >> 14 & 255;
			int originY = pendingCount & 255;
			Tile terrainTile = client.worldView.getOrigin(823800494);
			// Region times 64 plus the 6-bit offset gives the absolute tile before the origin is
			// subtracted.
			originX = (originX << 6) + newOffsetX;
			originY = (originY << 6) + newOffsetY;
			originX = originX - terrainTile.x * 1173341559;
			originY = originY - -2081556113 * terrainTile.y;
			player.moveType = index.source;
			player.pendingRemoval = index.enabled;
			player.queueFlags[0] = orientations[pos];
			player.plane = player.flags = (byte) pendingInt;
			if (client.worldView.getCollisionGrid(2054484688).isWalkableChecked(originX, originY, (byte) 96))
				player.flags++;
			player.resetPosition(originX, originY, -1881433434);
			pendingStates[pos] = null;
			return true;
		}
		// Type 1 changes only the plane, modulo 4.
		if (opType == 1) {
			int packed = bitBuf.readBitsChecked(2, -390201055);
			int stateVal = -1502195139 * pendingStates[pos].pendingCount;
			pendingStates[pos].pendingCount = (((packed + (stateVal >> 28) & 3) << 28) + (stateVal & 268435455)) * 1002525973;
			return false;
		}
		// Type 2 moves one region step in one of eight directions, together with a plane delta.
		if (opType == 2) {
			int packed = bitBuf.readBitsChecked(5, -390201055);
			int tmp = packed >> 3 & 3;
			int dir = packed & 7;
			int stateVal = pendingStates[pos].pendingCount * -1502195139;
			if (!assertionsDisabled && (orientations[pos] < 0 || orientations[pos] > 3))
				throw new AssertionError();
			int x = tmp + (stateVal >> 28) & 3;
			int y = stateVal >> 14 & 255;
			int z = stateVal & 255;
			if (0 == dir) {
				y--;
				z--;
			}
			if (1 == dir)
				z--;
			if (2 == dir) {
				y++;
				z--;
			}
			if (dir == 3)
				y--;
			if (dir == 4)
				y++;
			if (dir == 5) {
				y--;
				z++;
			}
			if (6 == dir)
				z++;
			if (7 == dir) {
				y++;
				z++;
			}
			SceneRenderer.findByKey(RecordHeader2.getDefaultModes(1371505764), orientations[pos], 2041235075);
			pendingStates[pos].pendingCount = ((x << 28) + (y << 14) + z) * 1002525973;
			return false;
		}
		// Type 3 sets the orientation and adds wrapping deltas to plane, region x and region y.
		int packed = bitBuf.readBitsChecked(20, -390201055);
		int tmp = packed >> 18 & 3;
		int z2 = packed >> 16 & 3;
		int opIndex = packed >> 8 & 255;
		int pendingInt = packed & 255;
		int stateVal = -1502195139 * pendingStates[pos].pendingCount;
		// Only top fields 1..3 give an orientation that passes the assertion.
		orientations[pos] = (byte) (tmp - 1);
		if (!assertionsDisabled && (orientations[pos] < 0 || orientations[pos] > 3))
			throw new AssertionError();
		int x = (stateVal >> 28) + z2 & 3;
		int y = opIndex + (stateVal >> 14) & 255;
		// The low 8 bits of the sum are the new region y.
		int z = pendingInt + stateVal & 255;
		SceneRenderer.findByKey(RecordHeader2.getDefaultModes(169580112), tmp - 1, -50700326);
		pendingStates[pos].pendingCount = 1002525973 * (z + ((x << 28) + (y << 14)));
		return false;
	}

	/**
	 * Same block order and encodings as readPlayerMasks. A sender change has to be mirrored here
	 * and in readPlayerMasksB.
	 */
	static final void readPlayerMasksAlt(BitBuffer bitBuf, int index, Player player, int flags) {
		// The count is one raw byte from data, so at most 255 parameters follow.
		if ((flags & 524288) != 0) {
			bitBuf.position += 885645782;
			int count = bitBuf.data[(bitBuf.position += 442822891) * -108120125 - 1] & 255;
			for (int k = 0; k < count; k++) {
				int idx = bitBuf.readUnsignedByte(10711616);
				ValueKind kind = (ValueKind) SceneRenderer.findByKey(ValueKind.valuesCopy((byte) -72), idx, -1964654828);
				HashKey hashKey = LabelElement.sharedTracker.readParamTyped(bitBuf, kind, (byte) 0);
				player.renderer.setObject(-1207783521 * hashKey.id, hashKey.value, 1442505359);
			}
		}
		// The facing applies at once only when tickCounter is zero.
		if (0 != (flags & 1)) {
			player.lastMoveTick = bitBuf.readUnsignedShortAddLE(482570412) * -1981338097;
			if (0 == 1244747557 * player.tickCounter) {
				player.faceTarget(player.lastMoveTick * -669777681, 418630119);
				player.lastMoveTick = 1981338097;
			}
		}
		// Appearance block: the length byte limits it to 255 bytes, and it is cached before
		// decoding.
		if (0 != (flags & 4)) {
			int ExpBar_size = bitBuf.readUnsignedByte(1350309322);
			byte[] data = new byte[ExpBar_size];
			PacketBuffer buffer = new PacketBuffer(data);
			bitBuf.readBytesOffset(data, 0, ExpBar_size, (byte) -39);
			// Cached so an add or seed can replay it through readFullUpdate.
			appearanceBuffers[index] = buffer;
			player.readFullUpdate(buffer, (byte) -4);
		}
		if ((flags & 2097152) != 0) {
			int itemId = bitBuf.readUnsignedShortAdd(1491148283);
			int modelColor = bitBuf.readIntAC((byte) 26);
			if (65535 == itemId)
				itemId = -1;
			int spawnGroup = bitBuf.readUnsignedByteNeg((byte) 7);
			int flagGroup = spawnGroup & 7;
			int slot = spawnGroup >> 3 & 15;
			if (15 == slot)
				slot = -1;
			boolean hidden = 1 == (spawnGroup >> 7 & 1);
			player.setTargetAction(itemId, modelColor, flagGroup, slot, hidden, 3, (byte) -65);
		}
		// The effect block length comes from readSize, unlike the appearance block.
		if (0 != (flags & 16384)) {
			int ExpBar_size = bitBuf.readSize(544438208);
			byte[] data = new byte[ExpBar_size];
			PacketBuffer buffer = new PacketBuffer(data);
			bitBuf.readBytes(data, 0, ExpBar_size, (byte) 14);
			secondaryBuffers[index] = buffer;
			player.readEffects(buffer, (byte) -25);
		}
		// A chat entry is added only when the rights low bit is set.
		if (0 != (flags & 1048576)) {
			String message = bitBuf.readString(2007858539);
			int rights = bitBuf.readUnsignedByte(-1778569571);
			if ((rights & 1) != 0)
				ScriptOpHandler.showMessage(2, rights, player.getFullName(true, 407741129), player.selectName(false, 1200727271), player.displayName, message, 65280);
			player.showText(message, 0, 0, 880259759);
		}
		// The renderer is cleared before the complemented-key parameters are read.
		if (0 != (flags & 8388608)) {
			player.renderer.clear((byte) -5);
			bitBuf.position += 885645782;
			int count = bitBuf.data[(bitBuf.position += 442822891) * -108120125 - 1] & 255;
			for (int k = 0; k < count; k++) {
				int idx = bitBuf.readByteComplementUnsigned(530323390);
				ValueKind kind = (ValueKind) SceneRenderer.findByKey(ValueKind.valuesCopy((byte) -53), idx, 808620705);
				HashKey hashKey = LabelElement.sharedTracker.readParamTyped(bitBuf, kind, (byte) 0);
				player.renderer.setObject(hashKey.id * -1207783521, hashKey.value, 1442505359);
			}
		}
		// Three parallel arrays of the read count go to applyPlayerBlocks.
		if (0 != (flags & 8192)) {
			int count = bitBuf.readSize(544438208);
			int[] variables = new int[count];
			int[] values = new int[count];
			int[] pathIndices = new int[count];
			for (int segmentIndex = 0; segmentIndex < count; segmentIndex++) {
				variables[segmentIndex] = bitBuf.readSmartMinusOne(-1747579245);
				values[segmentIndex] = bitBuf.readSize(544438208);
				pathIndices[segmentIndex] = bitBuf.readShortD(-1207314256);
			}
			WorldRenderer.applyPlayerBlocks(player, variables, values, pathIndices, 325064939);
		}
		if ((flags & 512) != 0) {
			int itemId = bitBuf.readUnsignedShortLE((byte) 35);
			int modelColor = bitBuf.readIntME((short) 17951);
			if (itemId == 65535)
				itemId = -1;
			int spawnGroup = bitBuf.readByteComplementUnsigned(-570596980);
			int flagGroup = spawnGroup & 7;
			int slot = spawnGroup >> 3 & 15;
			if (15 == slot)
				slot = -1;
			boolean hidden = 1 == (spawnGroup >> 7 & 1);
			player.setTargetAction(itemId, modelColor, flagGroup, slot, hidden, 1, (byte) -97);
		}
		// A byte of exactly 1 sets pendingRemoval; any other value clears it.
		if ((flags & 131072) != 0)
			player.pendingRemoval = bitBuf.readByteComplementUnsigned(-1144955584) == 1;
		// Hits come first, then bars, each behind its own byte count.
		if ((flags & 128) != 0) {
			int hitCount = bitBuf.readUnsignedByte(-1619930638);
			if (hitCount > 0) {
				for (int k = 0; k < hitCount; k++) {
					int secondType = -1;
					int thirdType = -1;
					int fourthType = -1;
					int damage = bitBuf.readSmartA((byte) 14);
					int threshold;
					// 32767 and 32766 are escapes, not damage values.
					if (32767 == damage) {
						damage = bitBuf.readSmartA((byte) 14);
						threshold = bitBuf.readSmartA((byte) 14);
						secondType = bitBuf.readSmartA((byte) 14);
						fourthType = bitBuf.readSmartA((byte) 14);
					} else if (32766 == damage) {
						damage = -1;
						threshold = bitBuf.readSize(544438208);
					} else {
						threshold = bitBuf.readSmartA((byte) 14);
					}
					int delayTicks = bitBuf.readSmartA((byte) 14);
					player.enqueueEventB(damage, threshold, secondType, fourthType, client.cycle, delayTicks, -479164670);
				}
			}
			int barCount = bitBuf.readUnsignedByte(521648882);
			if (barCount > 0) {
				for (int k = 0; k < barCount; k++) {
					int secondType = bitBuf.readSmartA((byte) 14);
					int thirdType = bitBuf.readSmartA((byte) 14);
					// A thirdType of 32767 removes the bar instead of adding one.
					if (thirdType != 32767) {
						int type = bitBuf.readSmartA((byte) 14);
						int sufferedValue = bitBuf.readSize(544438208);
						int finalValue = thirdType > 0 ? bitBuf.readByteComplementUnsigned(-755481323) : sufferedValue;
						player.addProjectile(secondType, client.cycle, thirdType, type, sufferedValue, finalValue, (byte) 3);
					} else
						player.removeProjectile(secondType, -510221954);
				}
			}
		}
		// Offsets are made absolute from the path head and durations from client.cycle.
		if (0 != (flags & 2)) {
			player.offsetX = bitBuf.readByte(-774000069) * -2094624589;
			player.targetY = bitBuf.readByte(-422497715) * -1919990943;
			player.targetX = bitBuf.readByteAdd(-2127256916) * 1076781639;
			player.maxSpeed = bitBuf.readNegatedByte((byte) -1) * -1042523207;
			player.stepCounter = (bitBuf.readUnsignedShortLE((byte) 83) + client.cycle) * -384674523;
			player.deltaTicks = (bitBuf.readUnsignedShortAdd(1828036274) + client.cycle) * 2023549725;
			player.soundVolume = bitBuf.readUnsignedShortAddLE(461295667) * -131739157;
			player.offsetX += -2094624589 * player.pathX[0];
			player.targetY += -1919990943 * player.pathY[0];
			player.targetX += 1076781639 * player.pathX[0];
			player.maxSpeed += player.pathY[0] * -1042523207;
			player.tickCounter = -1351947091;
			player.pathCounter = 0;
		}
		// Slot 4 action, packed byte read plain.
		if ((flags & 4194304) != 0) {
			int itemId = bitBuf.readUnsignedShortAdd(1911148315);
			int modelColor = bitBuf.readIntME((short) 20083);
			if (itemId == 65535)
				itemId = -1;
			int spawnGroup = bitBuf.readUnsignedByte(-1715214851);
			int flagGroup = spawnGroup & 7;
			int slot = spawnGroup >> 3 & 15;
			if (15 == slot)
				slot = -1;
			boolean hidden = (spawnGroup >> 7 & 1) == 1;
			player.setTargetAction(itemId, modelColor, flagGroup, slot, hidden, 4, (byte) -113);
		}
		// An unknown key leaves moveType as ScriptValue.NONE.
		if (0 != (flags & 1024)) {
			player.moveType = (ScriptValue) SceneRenderer.findByKey(ScriptValue.copyValues((byte) 14), bitBuf.readSize(544438208), -384317466);
			if (null == player.moveType)
				player.moveType = ScriptValue.NONE;
		}
		if (0 != (flags & 4096)) {
			int itemId = bitBuf.readUnsignedShortAddLE(-782108960);
			int modelColor = bitBuf.readIntIME(319527887);
			if (itemId == 65535)
				itemId = -1;
			int spawnGroup = bitBuf.readSize(544438208);
			int flagGroup = spawnGroup & 7;
			int slot = spawnGroup >> 3 & 15;
			if (slot == 15)
				slot = -1;
			boolean hidden = (spawnGroup >> 7 & 1) == 1;
			player.setTargetAction(itemId, modelColor, flagGroup, slot, hidden, 2, (byte) -94);
		}
		// Four smart values plus a complemented byte.
		if ((flags & 16) != 0) {
			int[] variables = new int[4];
			for (int k = 0; k < 4; k++) {
				variables[k] = bitBuf.readSmartMinusOne(-1733498822);
			}
			int x = bitBuf.readByteComplementUnsigned(65522016);
			ScriptOpsA.setSelection(player, variables, x, false, (byte) -3);
		}
		// Tint start and end are absolute cycles.
		if ((flags & 65536) != 0) {
			player.tintHue = bitBuf.readByteAdd(-1182017270);
			player.tintSaturation = bitBuf.readByteComplementSigned((byte) 48);
			player.tintLightness = bitBuf.readByteComplementSigned((byte) 48);
			player.tintAmount = (byte) bitBuf.readUnsignedByte(-144212338);
			player.tintStart = (client.cycle + bitBuf.readShortD(-1207314256)) * 373664039;
			player.tintEnd = (client.cycle + bitBuf.readUnsignedShortAddLE(-2058808420)) * -331617241;
		}
		// 65535 maps to -1.
		if ((flags & 8) != 0) {
			int itemId = bitBuf.readUnsignedShortAddLE(-527709113);
			if (65535 == itemId)
				itemId = -1;
			player.animationId = itemId * -33613065;
		}
		if (0 != (flags & 32)) {
			int itemId = bitBuf.readUnsignedShortAdd(2122498489);
			int modelColor = bitBuf.readIntME((short) 25578);
			if (itemId == 65535)
				itemId = -1;
			int spawnGroup = bitBuf.readUnsignedByteNeg((byte) 97);
			int flagGroup = spawnGroup & 7;
			int slot = spawnGroup >> 3 & 15;
			if (15 == slot)
				slot = -1;
			boolean hidden = 1 == (spawnGroup >> 7 & 1);
			player.setTargetAction(itemId, modelColor, flagGroup, slot, hidden, 0, (byte) -4);
		}
		// The chat entry is added only for the local player.
		if ((flags & 256) != 0) {
			String message = bitBuf.readString(2007858539);
			if (player == client.sharedBuffer)
				ScriptOpHandler.showMessage(2, 0, player.getFullName(true, -1966980270), player.selectName(false, 1038548882), player.displayName, message, 65280);
			player.showText(message, 0, 0, 1613384356);
		}
		// The count is a negated unsigned byte, so at most 255 pairs follow.
		if ((flags & 262144) != 0) {
			int count = bitBuf.readUnsignedByteNeg((byte) 12);
			int[] variables = new int[count];
			int[] values = new int[count];
			for (int slot = 0; slot < count; slot++) {
				int statId = bitBuf.readUnsignedShortLE((byte) 5);
				// A top two bits pattern of 0xC000 pulls in an extra short as the low half of the
				// id.
				if (49152 == (statId & '\uc000'))
					variables[slot] = statId << 16 | bitBuf.readShortD(-1207314256);
				else
					variables[slot] = statId;
				values[slot] = bitBuf.readUnsignedShortLE((byte) 127);
			}
			player.applyPartFilter(variables, values, 820156625);
		}
	}

	// A 2-bit selector picks how many bits the skip count uses: none, 5, 8 or 11.
	static int readSmallCount(BitBuffer bitBuf) {
		// Example: selector 1 reads 5 more bits (0..31), selector 3 reads 11 (0..2047), and
		// selector 0 reads nothing and returns 0.
		int type = bitBuf.readBitsChecked(2, -390201055);
		int delta;
		if (type == 0)
			delta = 0;
		else if (1 == type)
			delta = bitBuf.readBitsChecked(5, -390201055);
		else if (2 == type)
			delta = bitBuf.readBitsChecked(8, -390201055);
		else
			delta = bitBuf.readBitsChecked(11, -390201055);
		return delta;
	}

	/**
	 * Same layout as readSmallCount: 2, 7, 10 or 13 bits are consumed in total.
	 */
	static int readSmallCountAlt(BitBuffer bitBuf) {
		// Selector 2 reads 8 more bits, giving 0..255.
		int type = bitBuf.readBitsChecked(2, -390201055);
		int delta;
		if (type == 0)
			delta = 0;
		else if (1 == type)
			delta = bitBuf.readBitsChecked(5, -390201055);
		else if (2 == type)
			delta = bitBuf.readBitsChecked(8, -390201055);
		else
			delta = bitBuf.readBitsChecked(11, -390201055);
		return delta;
	}

	/**
	 * Decodes one record for an occupied slot: a flag-block bit, then a 2-bit type. Type 0 removes
	 * the player, 1 steps one tile, 2 steps two tiles, and 3 applies a signed delta, either queued
	 * as a step or as a position reset. client.players[pos] must be non-null, since every type
	 * reads from it.
	 */
	static void readPlayerMovement(BitBuffer bitBuf, int pos) {
		Tile mapOrigin = client.worldView.getOrigin(-1313601640);
		// A set first bit queues the slot for a flag-gated block.
		boolean pending = bitBuf.readBitsChecked(1, -390201055) == 1;
		if (pending)
			removedIndices[(removedCount -= 1004963311) * -1216563471 - 1] = pos;
		int i = bitBuf.readBitsChecked(2, -390201055);
		Player player = client.players[pos];
		// Type 0 with the flag bit set returns early and leaves the player in place.
		if (i == 0) {
			if (pending)
				return;
			// The local player cannot be removed by this record.
			if (pos == client.localPlayerIndex * -1170901053)
				throw new RuntimeException();
			Packets state = pendingStates[pos] = new Packets();
			RecordHeader2.getDefaultModes(-1376921410);
			// Saves the plane and the 64-tile region of the absolute position for a later add.
			// Example: absolute x 3210 shifts down to region 50.
			state.pendingCount = 1002525973 * ((player.plane << 28) + (1173341559 * mapOrigin.x + player.pathX[0] >> 6 << 14) + (player.pathY[0] + mapOrigin.y * -2081556113 >> 6));
			// The saved facing is the pending facing target if there is one, otherwise the current
			// facing from facingInterp.
			if (-669777681 * player.lastMoveTick != -1)
				state.pendingDelay = -992026947 * player.lastMoveTick;
			else
				state.pendingDelay = player.facingInterp.maskPosition(646127904) * -1231027437;
			// Animation, moveType and removal flag are saved for the add to restore.
			state.activeIndex = -1516003323 * player.animationId;
			state.source = player.moveType;
			state.enabled = player.pendingRemoval;
			// Runs before the slot is emptied, while the player is still reachable.
			if (1416584505 * player.extraInfoFlag > 0)
				BoxElement.clearCurrentWidget(player, (byte) 0);
			// The slot becomes empty; the rebuild after the passes moves it to otherIndices.
			client.players[pos] = null;
			// A 1 bit means a region record for the now-empty slot follows at once.
			if (bitBuf.readBitsChecked(1, -390201055) == 1)
				ScriptOps4.decodeMovement(bitBuf, pos, 819420236);
			return;
		}
		if (1 == i) {
			// Type 1: a 3-bit direction plus a bit for an extra cardinal step.
			int stepDir = bitBuf.readBitsChecked(3, -390201055);
			boolean isJumping = 1 == bitBuf.readBitsChecked(1, -390201055);
			int newX = player.pathX[0];
			int newY = player.pathY[0];
			// The extra cardinal step is queued before the main step, but the main step is still
			// measured from the position read above, not from the extra step.
			if (isJumping) {
				int type = bitBuf.readBitsChecked(2, -390201055);
				switch (type) {
					case 0 -> player.moveAlong(newX, 1 + newY, PlayerSync.orientations[pos], 1656011536);
					case 1 -> player.moveAlong(newX - 1, newY, PlayerSync.orientations[pos], 504640765);
					case 2 -> player.moveAlong(newX + 1, newY, PlayerSync.orientations[pos], 1538516722);
					case 3 -> player.moveAlong(newX, newY - 1, PlayerSync.orientations[pos], 507638033);
					default -> {}
				}
			}
			// stepDir 0-2 lower y by one with x -1, 0, +1; 3 and 4 move x only; 5-7 raise y with x
			// -1, 0, +1.
			if (stepDir == 0) {
				newX--;
				newY--;
			} else if (1 == stepDir) {
				newY--;
			} else if (stepDir == 2) {
				newX++;
				newY--;
			} else if (stepDir == 3) {
				newX--;
			} else if (stepDir == 4) {
				newX++;
			} else if (5 == stepDir) {
				newX--;
				newY++;
			} else if (stepDir == 6) {
				newY++;
			} else if (stepDir == 7) {
				newX++;
				newY++;
			}
			player.moveAlong(newX, newY, PlayerSync.orientations[pos], 1710314521);
			return;
		}
		// Type 2: 16 targets on the ring two tiles out. Examples: type 0 is (-2,-2), 7 is (-2,0)
		// and 15 is (+2,+2).
		if (i == 2) {
			int type = bitBuf.readBitsChecked(4, -390201055);
			int newX = player.pathX[0];
			int newY = player.pathY[0];
			if (0 == type) {
				newX -= 2;
				newY -= 2;
			} else if (type == 1) {
				newX--;
				newY -= 2;
			} else if (2 == type) {
				newY -= 2;
			} else if (3 == type) {
				newX++;
				newY -= 2;
			} else if (type == 4) {
				newX += 2;
				newY -= 2;
			} else if (type == 5) {
				newX -= 2;
				newY--;
			} else if (6 == type) {
				newX += 2;
				newY--;
			} else if (7 == type) {
				newX -= 2;
			} else if (type == 8) {
				newX += 2;
			} else if (9 == type) {
				newX -= 2;
				newY++;
			} else if (10 == type) {
				newX += 2;
				newY++;
			} else if (11 == type) {
				newX -= 2;
				newY += 2;
			} else if (12 == type) {
				newX--;
				newY += 2;
			} else if (13 == type) {
				newY += 2;
			} else if (14 == type) {
				newX++;
				newY += 2;
			} else if (15 == type) {
				newX += 2;
				newY += 2;
			}
			player.moveAlong(newX, newY, PlayerSync.orientations[pos], 1648291638);
			return;
		}
		// Type 3 with a 0 bit: 15 bits give move type in bits 12-14, plane delta in 10-11, and
		// signed 5-bit x and y deltas.
		if (0 == bitBuf.readBitsChecked(1, -390201055)) {
			int moveBits = bitBuf.readBitsChecked(15, -390201055);
			int type = moveBits >> 12 & 7;
			i = (byte) (moveBits >> 10) & 3;
			int rightScroll = moveBits >> 5 & 31;
			// Values above 15 wrap to negatives (20 becomes -12), so each delta lies in -16..15.
			if (rightScroll > 15)
				rightScroll -= 32;
			int deltaY = moveBits & 31;
			if (deltaY > 15)
				deltaY -= 32;
			int newX = player.pathX[0] + rightScroll;
			int newY = deltaY + player.pathY[0];
			// A move type equal to the teleport style's id resets the position. Otherwise the
			// orientation is stored as type minus one and a step is queued.
			if (AttackStyle.teleport.id * 2095445171 == type) {
				player.resetPosition(newX, newY, -196369385);
			} else {
				PlayerSync.orientations[pos] = (byte) (type - 1);
				player.moveAlong(newX, newY, PlayerSync.orientations[pos], 2005817735);
			}
			// The plane advances modulo 4, and flags is copied from it before the walkable bump.
			player.plane = player.flags = (byte) (i + player.plane & 3);
			if (client.worldView.getCollisionGrid(2054484688).isWalkableChecked(newX, newY, (byte) 96))
				player.flags++;
			// For the local player, nextHandle follows the plane only when it changed.
			if (client.localPlayerIndex * -1170901053 == pos && SpriteLoader.nextHandle * -627155893 != player.plane)
				SpriteLoader.nextHandle = -1247310493 * player.plane;
		} else {
			// Type 3 with a 1 bit: a 3-bit move type and a 30-bit field with a plane delta and
			// 14-bit x and y deltas, applied to absolute coordinates modulo 16384.
			int moveMode = bitBuf.readBitsChecked(3, -390201055);
			int packedPos = bitBuf.readBitsChecked(30, -390201055);
			i = packedPos >> 28 & 3;
			int rightScroll = packedPos >> 14 & 16383;
			int deltaY = packedPos & 16383;
			// Example: absolute x 3200 plus 16380 is 19580, masked to 3196, so the delta acts as
			// -4.
			int newX = rightScroll + (1173341559 * mapOrigin.x + player.pathX[0]) & 16383;
			int newY = deltaY + (player.pathY[0] + mapOrigin.y * -2081556113) & 16383;
			// Back to scene-local coordinates after the wraparound.
			newX = newX - mapOrigin.x * 1173341559;
			newY = newY - -2081556113 * mapOrigin.y;
			// Same teleport test as the short form, with moveMode in place of type.
			if (moveMode == AttackStyle.teleport.id * 2095445171)
				player.resetPosition(newX, newY, 1107449117);
			else {
				PlayerSync.orientations[pos] = (byte) (moveMode - 1);
				player.moveAlong(newX, newY, PlayerSync.orientations[pos], 2034986706);
			}
			player.plane = player.flags = (byte) (player.plane + i & 3);
			if (client.worldView.getCollisionGrid(2054484688).isWalkableChecked(newX, newY, (byte) 96))
				player.flags++;
			// In this long form, nextHandle is written for the local player without comparing
			// first.
			if (client.localPlayerIndex * -1170901053 == pos)
				SpriteLoader.nextHandle = player.plane * -1247310493;
		}
	}

	/**
	 * Third copy of the count reader: a 2-bit selector picks 0, 5, 8 or 11 further bits.
	 */
	static int readSmallCountB(BitBuffer bitBuf) {
		int type = bitBuf.readBitsChecked(2, -390201055);
		int delta;
		if (type == 0)
			delta = 0;
		else if (1 == type)
			delta = bitBuf.readBitsChecked(5, -390201055);
		else if (2 == type)
			delta = bitBuf.readBitsChecked(8, -390201055);
		else
			delta = bitBuf.readBitsChecked(11, -390201055);
		return delta;
	}

	/**
	 * Construction always fails: the Error thrown inside is not a RuntimeException, so the catch
	 * does not run and the Error reaches the caller.
	 */
	PlayerSync() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "au.<init>(" + ')');
		}
	}

	/**
	 * Copy of readPlayerMovement; the record layout has to change in both together.
	 */
	static void readPlayerMovementAlt(BitBuffer bitBuf, int pos) {
		Tile mapOrigin = client.worldView.getOrigin(-1777619975);
		// The flag-block bit is read before the type, as in readPlayerMovement.
		boolean pending = bitBuf.readBitsChecked(1, -390201055) == 1;
		if (pending)
			removedIndices[(removedCount -= 1004963311) * -1216563471 - 1] = pos;
		int i = bitBuf.readBitsChecked(2, -390201055);
		Player player = client.players[pos];
		// Removal is skipped when the flag bit was set.
		if (i == 0) {
			if (pending)
				return;
			if (pos == client.localPlayerIndex * -1170901053)
				throw new RuntimeException();
			Packets state = pendingStates[pos] = new Packets();
			RecordHeader2.getDefaultModes(-1288426148);
			// Plane at bit 28 and 64-tile regions at bits 14 and 0, the layout the add records
			// unpack.
			state.pendingCount = 1002525973 * ((player.plane << 28) + (1173341559 * mapOrigin.x + player.pathX[0] >> 6 << 14) + (player.pathY[0] + mapOrigin.y * -2081556113 >> 6));
			if (-669777681 * player.lastMoveTick != -1)
				state.pendingDelay = -992026947 * player.lastMoveTick;
			else
				state.pendingDelay = player.facingInterp.maskPosition(646127904) * -1231027437;
			state.activeIndex = -1516003323 * player.animationId;
			state.source = player.moveType;
			state.enabled = player.pendingRemoval;
			// A positive extraInfoFlag clears the player's widget before the slot is emptied.
			if (1416584505 * player.extraInfoFlag > 0)
				BoxElement.clearCurrentWidget(player, (byte) 0);
			client.players[pos] = null;
			if (bitBuf.readBitsChecked(1, -390201055) == 1)
				ScriptOps4.decodeMovement(bitBuf, pos, -99330679);
			return;
		}
		if (1 == i) {
			int stepDir = bitBuf.readBitsChecked(3, -390201055);
			// The extra-step bit follows the 3-bit direction.
			boolean isJumping = 1 == bitBuf.readBitsChecked(1, -390201055);
			int newX = player.pathX[0];
			int newY = player.pathY[0];
			// The extra cardinal step does not change newX or newY.
			if (isJumping) {
				int type = bitBuf.readBitsChecked(2, -390201055);
				switch (type) {
					case 0 -> player.moveAlong(newX, 1 + newY, PlayerSync.orientations[pos], 511970832);
					case 1 -> player.moveAlong(newX - 1, newY, PlayerSync.orientations[pos], 1834362244);
					case 2 -> player.moveAlong(newX + 1, newY, PlayerSync.orientations[pos], 1427452468);
					case 3 -> player.moveAlong(newX, newY - 1, PlayerSync.orientations[pos], 1676712837);
					default -> {}
				}
			}
			// Eight single-tile directions: 0-2 lower y, 3 and 4 keep y, 5-7 raise y.
			if (stepDir == 0) {
				newX--;
				newY--;
			} else if (1 == stepDir) {
				newY--;
			} else if (stepDir == 2) {
				newX++;
				newY--;
			} else if (stepDir == 3) {
				newX--;
			} else if (stepDir == 4) {
				newX++;
			} else if (5 == stepDir) {
				newX--;
				newY++;
			} else if (stepDir == 6) {
				newY++;
			} else if (stepDir == 7) {
				newX++;
				newY++;
			}
			player.moveAlong(newX, newY, PlayerSync.orientations[pos], 640446324);
			return;
		}
		if (i == 2) {
			// 4 bits select one of 16 tiles two steps away.
			int type = bitBuf.readBitsChecked(4, -390201055);
			int newX = player.pathX[0];
			int newY = player.pathY[0];
			if (0 == type) {
				newX -= 2;
				newY -= 2;
			} else if (type == 1) {
				newX--;
				newY -= 2;
			} else if (2 == type) {
				newY -= 2;
			} else if (3 == type) {
				newX++;
				newY -= 2;
			} else if (type == 4) {
				newX += 2;
				newY -= 2;
			} else if (type == 5) {
				newX -= 2;
				newY--;
			} else if (6 == type) {
				newX += 2;
				newY--;
			} else if (7 == type) {
				newX -= 2;
			} else if (type == 8) {
				newX += 2;
			} else if (9 == type) {
				newX -= 2;
				newY++;
			} else if (10 == type) {
				newX += 2;
				newY++;
			} else if (11 == type) {
				newX -= 2;
				newY += 2;
			} else if (12 == type) {
				newX--;
				newY += 2;
			} else if (13 == type) {
				newY += 2;
			} else if (14 == type) {
				newX++;
				newY += 2;
			} else if (15 == type) {
				newX += 2;
				newY += 2;
			}
			player.moveAlong(newX, newY, PlayerSync.orientations[pos], 1307597267);
			return;
		}
		// The short form has 5-bit signed deltas; the long form has 14-bit deltas modulo 16384.
		if (0 == bitBuf.readBitsChecked(1, -390201055)) {
			int moveBits = bitBuf.readBitsChecked(15, -390201055);
			int type = moveBits >> 12 & 7;
			i = (byte) (moveBits >> 10) & 3;
			// A raw value of 31 becomes -1.
			int rightScroll = moveBits >> 5 & 31;
			if (rightScroll > 15)
				rightScroll -= 32;
			int deltaY = moveBits & 31;
			if (deltaY > 15)
				deltaY -= 32;
			int newX = player.pathX[0] + rightScroll;
			int newY = deltaY + player.pathY[0];
			// The teleport style resets the position instead of queuing a step.
			if (AttackStyle.teleport.id * 2095445171 == type) {
				player.resetPosition(newX, newY, -478069187);
			} else {
				PlayerSync.orientations[pos] = (byte) (type - 1);
				player.moveAlong(newX, newY, PlayerSync.orientations[pos], 1166076202);
			}
			// The plane wraps modulo 4.
			player.plane = player.flags = (byte) (i + player.plane & 3);
			if (client.worldView.getCollisionGrid(2054484688).isWalkableChecked(newX, newY, (byte) 96))
				player.flags++;
			if (client.localPlayerIndex * -1170901053 == pos && SpriteLoader.nextHandle * -627155893 != player.plane)
				SpriteLoader.nextHandle = -1247310493 * player.plane;
		} else {
			// Long form: a 3-bit move type, then 30 bits of plane and coordinate deltas.
			int moveMode = bitBuf.readBitsChecked(3, -390201055);
			int packedPos = bitBuf.readBitsChecked(30, -390201055);
			i = packedPos >> 28 & 3;
			int rightScroll = packedPos >> 14 & 16383;
			int deltaY = packedPos & 16383;
			// Wraps within 0..16383 before the origin is removed.
			int newX = rightScroll + (1173341559 * mapOrigin.x + player.pathX[0]) & 16383;
			int newY = deltaY + (player.pathY[0] + mapOrigin.y * -2081556113) & 16383;
			newX = newX - mapOrigin.x * 1173341559;
			newY = newY - -2081556113 * mapOrigin.y;
			if (moveMode == AttackStyle.teleport.id * 2095445171)
				player.resetPosition(newX, newY, -1003318059);
			else {
				PlayerSync.orientations[pos] = (byte) (moveMode - 1);
				player.moveAlong(newX, newY, PlayerSync.orientations[pos], 1394983129);
			}
			player.plane = player.flags = (byte) (player.plane + i & 3);
			if (client.worldView.getCollisionGrid(2054484688).isWalkableChecked(newX, newY, (byte) 96))
				player.flags++;
			// The local player's plane is always written to nextHandle here.
			if (client.localPlayerIndex * -1170901053 == pos)
				SpriteLoader.nextHandle = player.plane * -1247310493;
		}
	}

	/**
	 * Third copy of the region-record decoder; all four copies share one layout.
	 */
	static boolean decodeSyncOperationV3(BitBuffer bitBuf, int pos) {
		int opType = bitBuf.readBitsChecked(2, -390201055);
		// Only type 0 creates a player and returns true.
		if (0 == opType) {
			if (bitBuf.readBitsChecked(1, -390201055) == 1)
				ScriptOps4.decodeMovement(bitBuf, pos, 982161683);
			int newOffsetX = bitBuf.readBitsChecked(6, -390201055);
			int newOffsetY = bitBuf.readBitsChecked(6, -390201055);
			if ((bitBuf.readBitsChecked(1, -390201055) == 1 ? 1 : 0) != 0)
				removedIndices[(removedCount -= 1004963311) * -1216563471 - 1] = pos;
			if (client.players[pos] != null)
				throw new RuntimeException();
			// Must be non-null; its fields are dereferenced below.
			Packets index = pendingStates[pos];
			Player player = client.players[pos] = new Player(client.worldView.getSceneRendererWithFlag(-1522409321));
			player.index = pos * -1527867097;
			if (appearanceBuffers[pos] != null)
				player.readFullUpdate(appearanceBuffers[pos], (byte) -22);
			if (null != secondaryBuffers[pos])
				player.readEffects(secondaryBuffers[pos], (byte) 73);
			player.faceTowardsFlagged(-538296549 * index.pendingDelay, true, (byte) 0);
			player.animationId = index.activeIndex * 202910925;
			int pendingCount = -1502195139 * index.pendingCount;
			int pendingInt = pendingCount >> 28;
			int originX = pendingCount >> 14 & 255;
			int originY = pendingCount & 255;
			Tile terrainTile = client.worldView.getOrigin(-138309646);
			// Region units are 64 tiles: region y 20 with offset 5 gives absolute y 1285.
			originX = (originX << 6) + newOffsetX;
			originY = (originY << 6) + newOffsetY;
			originX = originX - terrainTile.x * 1173341559;
			originY = originY - -2081556113 * terrainTile.y;
			player.moveType = index.source;
			player.pendingRemoval = index.enabled;
			player.queueFlags[0] = orientations[pos];
			player.plane = player.flags = (byte) pendingInt;
			if (client.worldView.getCollisionGrid(2054484688).isWalkableChecked(originX, originY, (byte) 96))
				player.flags++;
			player.resetPosition(originX, originY, -152801035);
			pendingStates[pos] = null;
			return true;
		}
		// Plane delta only, added modulo 4.
		if (opType == 1) {
			int packed = bitBuf.readBitsChecked(2, -390201055);
			int stateVal = -1502195139 * pendingStates[pos].pendingCount;
			pendingStates[pos].pendingCount = (((packed + (stateVal >> 28) & 3) << 28) + (stateVal & 268435455)) * 1002525973;
			return false;
		}
		if (opType == 2) {
			int packed = bitBuf.readBitsChecked(5, -390201055);
			int tmp = packed >> 3 & 3;
			int dir = packed & 7;
			int stateVal = pendingStates[pos].pendingCount * -1502195139;
			if (!assertionsDisabled && (orientations[pos] < 0 || orientations[pos] > 3))
				throw new AssertionError();
			// The plane delta is bits 3-4 of the 5-bit field.
			int x = tmp + (stateVal >> 28) & 3;
			int y = stateVal >> 14 & 255;
			int z = stateVal & 255;
			if (0 == dir) {
				y--;
				z--;
			}
			if (1 == dir)
				z--;
			if (2 == dir) {
				y++;
				z--;
			}
			if (dir == 3)
				y--;
			if (dir == 4)
				y++;
			if (dir == 5) {
				y--;
				z++;
			}
			if (6 == dir)
				z++;
			if (7 == dir) {
				y++;
				z++;
			}
			SceneRenderer.findByKey(RecordHeader2.getDefaultModes(731310819), orientations[pos], -1529427713);
			pendingStates[pos].pendingCount = ((x << 28) + (y << 14) + z) * 1002525973;
			return false;
		}
		// 20-bit form: orientation plus one, then plane, region x and region y deltas.
		int packed = bitBuf.readBitsChecked(20, -390201055);
		int tmp = packed >> 18 & 3;
		int z2 = packed >> 16 & 3;
		int opIndex = packed >> 8 & 255;
		int pendingInt = packed & 255;
		int stateVal = -1502195139 * pendingStates[pos].pendingCount;
		// Top field minus one becomes the stored orientation.
		orientations[pos] = (byte) (tmp - 1);
		if (!assertionsDisabled && (orientations[pos] < 0 || orientations[pos] > 3))
			throw new AssertionError();
		int x = (stateVal >> 28) + z2 & 3;
		// Region x 200 plus 100 wraps to 44.
		int y = opIndex + (stateVal >> 14) & 255;
		int z = pendingInt + stateVal & 255;
		SceneRenderer.findByKey(RecordHeader2.getDefaultModes(1834982102), tmp - 1, 1023215794);
		pendingStates[pos].pendingCount = 1002525973 * (z + ((x << 28) + (y << 14)));
		return false;
	}

	/**
	 * Fourth copy of the region-record decoder.
	 */
	static boolean decodeSyncOperationV4(BitBuffer bitBuf, int pos) {
		int opType = bitBuf.readBitsChecked(2, -390201055);
		if (0 == opType) {
			if (bitBuf.readBitsChecked(1, -390201055) == 1)
				ScriptOps4.decodeMovement(bitBuf, pos, -822179765);
			int newOffsetX = bitBuf.readBitsChecked(6, -390201055);
			int newOffsetY = bitBuf.readBitsChecked(6, -390201055);
			if ((bitBuf.readBitsChecked(1, -390201055) == 1 ? 1 : 0) != 0)
				removedIndices[(removedCount -= 1004963311) * -1216563471 - 1] = pos;
			// An occupied slot cannot be added again.
			if (client.players[pos] != null)
				throw new RuntimeException();
			Packets index = pendingStates[pos];
			Player player = client.players[pos] = new Player(client.worldView.getSceneRendererWithFlag(-1522409321));
			player.index = pos * -1527867097;
			if (appearanceBuffers[pos] != null)
				player.readFullUpdate(appearanceBuffers[pos], (byte) -85);
			if (null != secondaryBuffers[pos])
				player.readEffects(secondaryBuffers[pos], (byte) -18);
			// Facing and animation come from the state saved at removal.
			player.faceTowardsFlagged(-538296549 * index.pendingDelay, true, (byte) 0);
			player.animationId = index.activeIndex * 202910925;
			int pendingCount = -1502195139 * index.pendingCount;
			int pendingInt = pendingCount >> 28;
			int originX = pendingCount >> 14 & 255;
			int originY = pendingCount & 255;
			Tile terrainTile = client.worldView.getOrigin(-1475777684);
			originX = (originX << 6) + newOffsetX;
			originY = (originY << 6) + newOffsetY;
			originX = originX - terrainTile.x * 1173341559;
			originY = originY - -2081556113 * terrainTile.y;
			player.moveType = index.source;
			player.pendingRemoval = index.enabled;
			player.queueFlags[0] = orientations[pos];
			player.plane = player.flags = (byte) pendingInt;
			if (client.worldView.getCollisionGrid(2054484688).isWalkableChecked(originX, originY, (byte) 96))
				player.flags++;
			player.resetPosition(originX, originY, -908506100);
			pendingStates[pos] = null;
			return true;
		}
		if (opType == 1) {
			int packed = bitBuf.readBitsChecked(2, -390201055);
			int stateVal = -1502195139 * pendingStates[pos].pendingCount;
			// Bits 0-27 are preserved, and only the plane at bit 28 changes.
			pendingStates[pos].pendingCount = (((packed + (stateVal >> 28) & 3) << 28) + (stateVal & 268435455)) * 1002525973;
			return false;
		}
		if (opType == 2) {
			int packed = bitBuf.readBitsChecked(5, -390201055);
			int tmp = packed >> 3 & 3;
			int dir = packed & 7;
			int stateVal = pendingStates[pos].pendingCount * -1502195139;
			if (!assertionsDisabled && (orientations[pos] < 0 || orientations[pos] > 3))
				throw new AssertionError();
			int x = tmp + (stateVal >> 28) & 3;
			int y = stateVal >> 14 & 255;
			int z = stateVal & 255;
			// Direction 0 lowers both region x and region y by one.
			if (0 == dir) {
				y--;
				z--;
			}
			if (1 == dir)
				z--;
			if (2 == dir) {
				y++;
				z--;
			}
			if (dir == 3)
				y--;
			if (dir == 4)
				y++;
			if (dir == 5) {
				y--;
				z++;
			}
			if (6 == dir)
				z++;
			if (7 == dir) {
				y++;
				z++;
			}
			SceneRenderer.findByKey(RecordHeader2.getDefaultModes(-2043296069), orientations[pos], 1568026743);
			pendingStates[pos].pendingCount = ((x << 28) + (y << 14) + z) * 1002525973;
			return false;
		}
		// 20 bits: orientation, plane delta, region x delta, region y delta, from high to low.
		int packed = bitBuf.readBitsChecked(20, -390201055);
		int tmp = packed >> 18 & 3;
		int z2 = packed >> 16 & 3;
		int opIndex = packed >> 8 & 255;
		int pendingInt = packed & 255;
		int stateVal = -1502195139 * pendingStates[pos].pendingCount;
		orientations[pos] = (byte) (tmp - 1);
		if (!assertionsDisabled && (orientations[pos] < 0 || orientations[pos] > 3))
			throw new AssertionError();
		int x = (stateVal >> 28) + z2 & 3;
		int y = opIndex + (stateVal >> 14) & 255;
		// Only the low byte of the sum is kept as region y.
		int z = pendingInt + stateVal & 255;
		SceneRenderer.findByKey(RecordHeader2.getDefaultModes(-1361368484), tmp - 1, -327327830);
		pendingStates[pos].pendingCount = 1002525973 * (z + ((x << 28) + (y << 14)));
		return false;
	}

	/**
	 * Reads the flag-gated block of each slot queued in removedIndices, in queue order, after the
	 * bit data.
	 */
	static final void readExtendedInfo(BitBuffer bitBuf) {
		for (int i = 0; i < removedCount * -1216563471; i++) {
			// A leading short for each entry is read and discarded.
			bitBuf.readShortD(-1207314256);
			int index = removedIndices[i];
			Player player = client.players[index];
			// Flags take one to three bytes: bit 64 adds a second byte as bits 8-15, and bit 32768
			// in that result adds a third as bits 16-23. Example: bytes 0x44, 0x80, 0x01 give
			// 0x18044.
			int flags = bitBuf.readUnsignedByte(-1140734200);
			if (0 != (flags & 64))
				flags += bitBuf.readUnsignedByte(1062004067) << 8;
			if ((flags & '\u8000') != 0)
				flags += bitBuf.readUnsignedByte(-1239335103) << 16;
			// The escape bits 64 and 32768 stay set in flags; none of the readPlayerMasks variants
			// test them.
			ClientUpdates.applyUpdateMask(bitBuf, index, player, flags, 1801984870);
		}
	}

	/**
	 * Clears per-slot caches and saved states, so no appearance or effect block carries into a new
	 * session, and sets orientations back to the walk style's code. idleCount and indexFlags are
	 * reset by the seeding methods instead.
	 */
	static void resetSyncState() {
		updatedCount = 0;
		// Covers all 2048 slots, slot 0 included.
		for (int index = 0; index < 2048; index++) {
			appearanceBuffers[index] = null;
			secondaryBuffers[index] = null;
			// The walk code is the orientation every slot starts from until a long-form move or
			// region record stores another.
			PlayerSync.orientations[index] = AttackStyle.walk.code;
			pendingStates[index] = null;
		}
	}

	/**
	 * Fourth copy of the seeding sequence; keep it in step with addLocalPlayer.
	 */
	static final void addLocalPlayerLate(BitBuffer bitBuf) {
		bitBuf.startBitAccessChecked((byte) -11);
		int index = client.localPlayerIndex * -1170901053;
		Player player = client.players[index] = new Player(client.worldView.getSceneRendererWithFlag(-1522409321));
		client.sharedBuffer = player;
		Player localPlayer = player;
		localPlayer.index = -1527867097 * index;
		// 30 bits: plane, absolute x and absolute y, from high to low.
		int packedPos = bitBuf.readBitsChecked(30, -390201055);
		byte facing = (byte) (packedPos >> 28);
		int tileX = packedPos >> 14 & 16383;
		int tileY = packedPos & 16383;
		Tile mapOrigin = client.worldView.getOrigin(1982382929);
		// Scene-local x is absolute x minus the origin x.
		localPlayer.pathX[0] = tileX - mapOrigin.x * 1173341559;
		localPlayer.pathY[0] = tileY - -2081556113 * mapOrigin.y;
		localPlayer.setPosition((localPlayer.pathX[0] << 9) + (localPlayer.getSize((byte) 1) << 8), localPlayer.getTransform().vector.vy, (localPlayer.pathY[0] << 9) + (localPlayer.getSize((byte) 1) << 8));
		localPlayer.flags = facing;
		localPlayer.plane = facing;
		SpriteLoader.nextHandle = facing * -1247310493;
		// A walkable tile raises flags to the plane plus one.
		if (client.worldView.getCollisionGrid(2054484688).isWalkableChecked(localPlayer.pathX[0], localPlayer.pathY[0], (byte) 96)) {
			localPlayer.flags++;
		}
		if (appearanceBuffers[index] != null)
			localPlayer.readFullUpdate(appearanceBuffers[index], (byte) -69);
		if (null != secondaryBuffers[index]) {
			localPlayer.readEffects(secondaryBuffers[index], (byte) 87);
		}
		// Only the local slot is left as occupied.
		updatedCount = 0;
		updatedIndices[(updatedCount -= 176250103) * 49142585 - 1] = index;
		indexFlags[index] = 0;
		idleCount = 0;
		// Slot 0 and the local slot get no region entry.
		for (int i = 1; i < 2048; i++) {
			if (i != index) {
				int bits = bitBuf.readBitsChecked(18, -390201055);
				int level = bits >> 16 & 3;
				int localX = bits >> 8 & 255;
				int localY = bits & 255;
				Packets state = pendingStates[i] = new Packets();
				// Plane to bit 28, region x to bit 14, region y low, then scaled.
				state.pendingCount = (localY + ((level << 28) + (localX << 14))) * 1002525973;
				state.pendingDelay = 0;
				state.activeIndex = 988092717;
				state.source = ScriptValue.NONE;
				state.enabled = false;
				otherIndices[(idleCount -= 1463832243) * -999624827 - 1] = i;
				indexFlags[i] = 0;
			}
		}
		// All bit reads of the seed are done.
		bitBuf.endBitAccess((byte) 80);
		// The cast matches the ALTERNATE kind check.
		if (SpawnMode.ALTERNATE == PlayerState.sharedContext.getControllerKindCopy((short) 255)) {
			((SceneEntity) PlayerState.sharedContext.getControllerAlt(-1106347597)).updateModel(920395108);
		}
		if (FlagEnum.TYPE_ONE == PlayerState.sharedContext.getProjectionKindCopy((byte) -80)) {
			((Entity3D) PlayerState.sharedContext.getProjection(1600858436)).reload((byte) 0);
		}
	}

	/**
	 * Third copy of the mask reader. Any block added, removed or reordered has to match across
	 * readPlayerMasks, readPlayerMasksAlt and this method.
	 */
	static final void readPlayerMasksB(BitBuffer bitBuf, int index, Player player, int flags) {
		if ((flags & 524288) != 0) {
			bitBuf.position += 885645782;
			int count = bitBuf.data[(bitBuf.position += 442822891) * -108120125 - 1] & 255;
			for (int k = 0; k < count; k++) {
				int idx = bitBuf.readUnsignedByte(1878471462);
				ValueKind kind = (ValueKind) SceneRenderer.findByKey(ValueKind.valuesCopy((byte) -124), idx, 1938183000);
				HashKey hashKey = LabelElement.sharedTracker.readParamTyped(bitBuf, kind, (byte) 0);
				player.renderer.setObject(-1207783521 * hashKey.id, hashKey.value, 1442505359);
			}
		}
		// Immediate facing only when tickCounter is zero.
		if (0 != (flags & 1)) {
			player.lastMoveTick = bitBuf.readUnsignedShortAddLE(778464957) * -1981338097;
			if (0 == 1244747557 * player.tickCounter) {
				player.faceTarget(player.lastMoveTick * -669777681, -1811962316);
				player.lastMoveTick = 1981338097;
			}
		}
		// Up to 255 bytes, cached per slot and then decoded.
		if (0 != (flags & 4)) {
			int ExpBar_size = bitBuf.readUnsignedByte(-833688308);
			byte[] data = new byte[ExpBar_size];
			PacketBuffer buffer = new PacketBuffer(data);
			bitBuf.readBytesOffset(data, 0, ExpBar_size, (byte) -10);
			appearanceBuffers[index] = buffer;
			player.readFullUpdate(buffer, (byte) -5);
		}
		// Slot 3 action; 65535 maps to -1 and a slot field of 15 maps to -1.
		if ((flags & 2097152) != 0) {
			int itemId = bitBuf.readUnsignedShortAdd(1886915993);
			int modelColor = bitBuf.readIntAC((byte) -10);
			if (65535 == itemId)
				itemId = -1;
			int spawnGroup = bitBuf.readUnsignedByteNeg((byte) 80);
			int flagGroup = spawnGroup & 7;
			int slot = spawnGroup >> 3 & 15;
			if (15 == slot)
				slot = -1;
			boolean hidden = 1 == (spawnGroup >> 7 & 1);
			player.setTargetAction(itemId, modelColor, flagGroup, slot, hidden, 3, (byte) -73);
		}
		// readSize gives the length of the effect block.
		if (0 != (flags & 16384)) {
			int ExpBar_size = bitBuf.readSize(544438208);
			byte[] data = new byte[ExpBar_size];
			PacketBuffer buffer = new PacketBuffer(data);
			bitBuf.readBytes(data, 0, ExpBar_size, (byte) 14);
			secondaryBuffers[index] = buffer;
			player.readEffects(buffer, (byte) 35);
		}
		if (0 != (flags & 1048576)) {
			String message = bitBuf.readString(2007858539);
			int rights = bitBuf.readUnsignedByte(729243609);
			if ((rights & 1) != 0)
				ScriptOpHandler.showMessage(2, rights, player.getFullName(true, -628495006), player.selectName(false, -1974074452), player.displayName, message, 65280);
			player.showText(message, 0, 0, 391085998);
		}
		// Renderer cleared, then complemented keys.
		if (0 != (flags & 8388608)) {
			player.renderer.clear((byte) -68);
			bitBuf.position += 885645782;
			int count = bitBuf.data[(bitBuf.position += 442822891) * -108120125 - 1] & 255;
			for (int k = 0; k < count; k++) {
				int idx = bitBuf.readByteComplementUnsigned(-1920434359);
				ValueKind kind = (ValueKind) SceneRenderer.findByKey(ValueKind.valuesCopy((byte) -28), idx, 390794963);
				HashKey hashKey = LabelElement.sharedTracker.readParamTyped(bitBuf, kind, (byte) 0);
				player.renderer.setObject(hashKey.id * -1207783521, hashKey.value, 1442505359);
			}
		}
		// The count sets the length of all three arrays.
		if (0 != (flags & 8192)) {
			int count = bitBuf.readSize(544438208);
			int[] variables = new int[count];
			int[] values = new int[count];
			int[] pathIndices = new int[count];
			for (int segmentIndex = 0; segmentIndex < count; segmentIndex++) {
				variables[segmentIndex] = bitBuf.readSmartMinusOne(-1845343535);
				values[segmentIndex] = bitBuf.readSize(544438208);
				pathIndices[segmentIndex] = bitBuf.readShortD(-1207314256);
			}
			WorldRenderer.applyPlayerBlocks(player, variables, values, pathIndices, 325064939);
		}
		if ((flags & 512) != 0) {
			int itemId = bitBuf.readUnsignedShortLE((byte) 46);
			int modelColor = bitBuf.readIntME((short) 18697);
			if (itemId == 65535)
				itemId = -1;
			int spawnGroup = bitBuf.readByteComplementUnsigned(781926505);
			int flagGroup = spawnGroup & 7;
			int slot = spawnGroup >> 3 & 15;
			if (15 == slot)
				slot = -1;
			boolean hidden = 1 == (spawnGroup >> 7 & 1);
			player.setTargetAction(itemId, modelColor, flagGroup, slot, hidden, 1, (byte) -35);
		}
		// Exactly 1 means true.
		if ((flags & 131072) != 0)
			player.pendingRemoval = bitBuf.readByteComplementUnsigned(-407061786) == 1;
		// Hits, then bars; each list has its own byte count.
		if ((flags & 128) != 0) {
			int hitCount = bitBuf.readUnsignedByte(544063053);
			if (hitCount > 0) {
				for (int k = 0; k < hitCount; k++) {
					int secondType = -1;
					int thirdType = -1;
					int fourthType = -1;
					int damage = bitBuf.readSmartA((byte) 14);
					int threshold;
					// 32767 is the long form and 32766 the no-damage form.
					if (32767 == damage) {
						damage = bitBuf.readSmartA((byte) 14);
						threshold = bitBuf.readSmartA((byte) 14);
						secondType = bitBuf.readSmartA((byte) 14);
						fourthType = bitBuf.readSmartA((byte) 14);
					} else if (32766 == damage) {
						damage = -1;
						threshold = bitBuf.readSize(544438208);
					} else {
						threshold = bitBuf.readSmartA((byte) 14);
					}
					int delayTicks = bitBuf.readSmartA((byte) 14);
					player.enqueueEventB(damage, threshold, secondType, fourthType, client.cycle, delayTicks, -1838306364);
				}
			}
			int barCount = bitBuf.readUnsignedByte(1361646847);
			if (barCount > 0) {
				for (int k = 0; k < barCount; k++) {
					int secondType = bitBuf.readSmartA((byte) 14);
					int thirdType = bitBuf.readSmartA((byte) 14);
					// 32767 removes a bar.
					if (thirdType != 32767) {
						int type = bitBuf.readSmartA((byte) 14);
						int sufferedValue = bitBuf.readSize(544438208);
						int finalValue = thirdType > 0 ? bitBuf.readByteComplementUnsigned(-336789489) : sufferedValue;
						player.addProjectile(secondType, client.cycle, thirdType, type, sufferedValue, finalValue, (byte) 3);
					} else
						player.removeProjectile(secondType, -672450228);
				}
			}
		}
		// Absolute offsets from the path head, absolute times from client.cycle.
		if (0 != (flags & 2)) {
			player.offsetX = bitBuf.readByte(1273782137) * -2094624589;
			player.targetY = bitBuf.readByte(1529258538) * -1919990943;
			player.targetX = bitBuf.readByteAdd(-782559353) * 1076781639;
			player.maxSpeed = bitBuf.readNegatedByte((byte) -1) * -1042523207;
			player.stepCounter = (bitBuf.readUnsignedShortLE((byte) 98) + client.cycle) * -384674523;
			player.deltaTicks = (bitBuf.readUnsignedShortAdd(2021097769) + client.cycle) * 2023549725;
			player.soundVolume = bitBuf.readUnsignedShortAddLE(154518307) * -131739157;
			player.offsetX += -2094624589 * player.pathX[0];
			player.targetY += -1919990943 * player.pathY[0];
			player.targetX += 1076781639 * player.pathX[0];
			player.maxSpeed += player.pathY[0] * -1042523207;
			player.tickCounter = -1351947091;
			player.pathCounter = 0;
		}
		if ((flags & 4194304) != 0) {
			int itemId = bitBuf.readUnsignedShortAdd(1611468503);
			int modelColor = bitBuf.readIntME((short) 19095);
			if (itemId == 65535)
				itemId = -1;
			int spawnGroup = bitBuf.readUnsignedByte(64181457);
			int flagGroup = spawnGroup & 7;
			int slot = spawnGroup >> 3 & 15;
			if (15 == slot)
				slot = -1;
			boolean hidden = (spawnGroup >> 7 & 1) == 1;
			player.setTargetAction(itemId, modelColor, flagGroup, slot, hidden, 4, (byte) -20);
		}
		// Falls back to NONE on an unknown key.
		if (0 != (flags & 1024)) {
			player.moveType = (ScriptValue) SceneRenderer.findByKey(ScriptValue.copyValues((byte) -102), bitBuf.readSize(544438208), -1905623113);
			if (null == player.moveType)
				player.moveType = ScriptValue.NONE;
		}
		if (0 != (flags & 4096)) {
			int itemId = bitBuf.readUnsignedShortAddLE(-534333526);
			int modelColor = bitBuf.readIntIME(319527887);
			if (itemId == 65535)
				itemId = -1;
			int spawnGroup = bitBuf.readSize(544438208);
			int flagGroup = spawnGroup & 7;
			int slot = spawnGroup >> 3 & 15;
			if (slot == 15)
				slot = -1;
			boolean hidden = (spawnGroup >> 7 & 1) == 1;
			player.setTargetAction(itemId, modelColor, flagGroup, slot, hidden, 2, (byte) -25);
		}
		// Four smart values and a complemented byte go to setSelection.
		if ((flags & 16) != 0) {
			int[] variables = new int[4];
			for (int k = 0; k < 4; k++) {
				variables[k] = bitBuf.readSmartMinusOne(-1713697602);
			}
			int x = bitBuf.readByteComplementUnsigned(-961109283);
			ScriptOpsA.setSelection(player, variables, x, false, (byte) -47);
		}
		// Start and end are cycle offsets made absolute.
		if ((flags & 65536) != 0) {
			player.tintHue = bitBuf.readByteAdd(-1182481019);
			player.tintSaturation = bitBuf.readByteComplementSigned((byte) 48);
			player.tintLightness = bitBuf.readByteComplementSigned((byte) 48);
			player.tintAmount = (byte) bitBuf.readUnsignedByte(730251668);
			player.tintStart = (client.cycle + bitBuf.readShortD(-1207314256)) * 373664039;
			player.tintEnd = (client.cycle + bitBuf.readUnsignedShortAddLE(-24327057)) * -331617241;
		}
		// Animation id, or -1 for 65535.
		if ((flags & 8) != 0) {
			int itemId = bitBuf.readUnsignedShortAddLE(303042490);
			if (65535 == itemId)
				itemId = -1;
			player.animationId = itemId * -33613065;
		}
		if (0 != (flags & 32)) {
			int itemId = bitBuf.readUnsignedShortAdd(1785465483);
			int modelColor = bitBuf.readIntME((short) 18451);
			if (itemId == 65535)
				itemId = -1;
			int spawnGroup = bitBuf.readUnsignedByteNeg((byte) 107);
			int flagGroup = spawnGroup & 7;
			int slot = spawnGroup >> 3 & 15;
			if (15 == slot)
				slot = -1;
			boolean hidden = 1 == (spawnGroup >> 7 & 1);
			player.setTargetAction(itemId, modelColor, flagGroup, slot, hidden, 0, (byte) -67);
		}
		// Chat entry for the local player only.
		if ((flags & 256) != 0) {
			String message = bitBuf.readString(2007858539);
			if (player == client.sharedBuffer)
				ScriptOpHandler.showMessage(2, 0, player.getFullName(true, -45320348), player.selectName(false, -1992305894), player.displayName, message, 65280);
			player.showText(message, 0, 0, 96449122);
		}
		// The count comes from a negated unsigned byte.
		if ((flags & 262144) != 0) {
			int count = bitBuf.readUnsignedByteNeg((byte) 18);
			int[] variables = new int[count];
			int[] values = new int[count];
			for (int slot = 0; slot < count; slot++) {
				int statId = bitBuf.readUnsignedShortLE((byte) 72);
				// An id with both top bits set becomes 32 bits wide.
				if (49152 == (statId & '\uc000'))
					variables[slot] = statId << 16 | bitBuf.readShortD(-1207314256);
				else
					variables[slot] = statId;
				values[slot] = bitBuf.readUnsignedShortLE((byte) 94);
			}
			player.applyPartFilter(variables, values, 820156625);
		}
	}

	/**
	 * Third copy of the four-pass walk, with the same list order, skip encoding and rebuild.
	 */
	static final void processSyncFlagsFinal(BitBuffer bitBuf) {
		// Must be zero after each pass, otherwise a RuntimeException is thrown.
		int index = 0;
		bitBuf.startBitAccessChecked((byte) -32);
		// Occupied, unmarked last update.
		for (int i = 0; i < updatedCount * 49142585; i++) {
			int pos = updatedIndices[i];
			if (0 == (indexFlags[pos] & 1)) {
				if (index > 0) {
					index--;
					indexFlags[pos] |= 2;
				} else {
					if (bitBuf.readBitsChecked(1, -390201055) == 0) {
						index = ObjectDecoder.readVarBits(bitBuf, (byte) 0);
						indexFlags[pos] |= 2;
					} else {
						SlotStateD.readPlayerUpdate(bitBuf, pos, (byte) -29);
					}
				}
			}
		}
		bitBuf.endBitAccess((byte) 29);
		if (index != 0)
			throw new RuntimeException();
		bitBuf.startBitAccessChecked((byte) 97);
		// Occupied, marked last update.
		for (int i = 0; i < updatedCount * 49142585; i++) {
			int pos = updatedIndices[i];
			if ((indexFlags[pos] & 1) != 0) {
				if (index > 0) {
					index--;
					indexFlags[pos] |= 2;
				} else {
					if (bitBuf.readBitsChecked(1, -390201055) == 0) {
						index = ObjectDecoder.readVarBits(bitBuf, (byte) 0);
						indexFlags[pos] |= 2;
					} else {
						SlotStateD.readPlayerUpdate(bitBuf, pos, (byte) -88);
					}
				}
			}
		}
		bitBuf.endBitAccess((byte) 24);
		if (0 != index)
			throw new RuntimeException();
		bitBuf.startBitAccessChecked((byte) -55);
		// Empty, marked last update.
		for (int i = 0; i < idleCount * -999624827; i++) {
			int pos = otherIndices[i];
			if (0 != (indexFlags[pos] & 1)) {
				if (index > 0) {
					index--;
					indexFlags[pos] |= 2;
				} else {
					if (bitBuf.readBitsChecked(1, -390201055) == 0) {
						index = ObjectDecoder.readVarBits(bitBuf, (byte) 0);
						indexFlags[pos] |= 2;
					} else {
						if (ScriptOps4.decodeMovement(bitBuf, pos, 40696306))
							indexFlags[pos] |= 2;
					}
				}
			}
		}
		bitBuf.endBitAccess((byte) 104);
		if (0 != index)
			throw new RuntimeException();
		bitBuf.startBitAccessChecked((byte) 27);
		// Empty, unmarked last update.
		for (int i = 0; i < idleCount * -999624827; i++) {
			int pos = otherIndices[i];
			if (0 == (indexFlags[pos] & 1)) {
				if (index > 0) {
					index--;
					indexFlags[pos] |= 2;
				} else {
					if (bitBuf.readBitsChecked(1, -390201055) == 0) {
						index = ObjectDecoder.readVarBits(bitBuf, (byte) 0);
						indexFlags[pos] |= 2;
					} else {
						if (ScriptOps4.decodeMovement(bitBuf, pos, -705127569))
							indexFlags[pos] |= 2;
					}
				}
			}
		}
		bitBuf.endBitAccess((byte) 19);
		if (index != 0)
			throw new RuntimeException();
		// The lists are refilled from client.players for the next update.
		updatedCount = 0;
		idleCount = 0;
		for (int pos = 1; pos < 2048; pos++) {
			// This update's mark becomes bit 0.
			indexFlags[pos] >>= 1;
			if (client.players[pos] != null) {
				updatedIndices[(updatedCount -= 176250103) * 49142585 - 1] = pos;
			} else {
				otherIndices[(idleCount -= 1463832243) * -999624827 - 1] = pos;
			}
		}
	}

	/**
	 * Releases the model cache's soft entries while holding the cache's lock; the parameter is not
	 * read.
	 */
	static void flushSyncQueue(int dummy) {
		try {
			// expireAll runs while holding the cache's monitor, so other code synchronizing on
			// ModelFactory.cache waits for it.
			synchronized (ModelFactory.cache) {
				ModelFactory.cache.expireAll(-1844573221);
			}
		} catch (RuntimeException ex) {
			// Runtime failures are rethrown wrapped with a label for this method.
			throw ErrorWrapper.wrapError(ex, "au.e(" + ')');
		}
	}

	/**
	 * Pushes the value an op refers to onto the stack that matches its kind: the int stack for
	 * INTEGER, the long stack for LONG and the object stack for STRING. Any other kind throws.
	 */
	static final void executeScriptOp(ScriptState state, byte scriptOp) {
		try {
			// The op is the rule set's object at the current seed.
			ScriptNode op = (ScriptNode) state.ruleSet.objectValues[-1802477309 * state.seed];
			// A zero branch entry at the seed selects handles, any other value selects nameMap;
			// both are keyed by the op's owner.
			StorageAccess store = (StorageAccess) (0 == state.branchStack[state.seed * -1802477309] ? state.handles.get(op.owner) : state.nameMap.get(op.owner));
			ValueKind type = op.target.getKind(-1143174032);
			if (type == ValueKind.INTEGER)
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = store.evaluateSecond(op, -1868753918);
			else if (type == ValueKind.LONG)
				state.longStack[(state.depth += 1842016777) * -2115617735 - 1] = store.readLongAt(op, -845711023);
			else if (ValueKind.STRING == type) {
				try {
					String s = (String) store.readObject(op, -672098410);
					// A null string is pushed as the text "null" rather than as a null reference.
					if (null == s)
						s = "null";

					state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = s;
				} catch (Exception inner) {
					// Failures from the string read are rewrapped as RuntimeException, so the
					// outer handler wraps them again with this method's label.
					throw new RuntimeException(inner);
				}
			} else
				throw new RuntimeException();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "au.k(" + ')');
		}
	}

	/**
	 * Hands the node and source of the secondary queue when debugMode is set, otherwise of the
	 * primary queue, to Display.handleComponent.
	 */
	static final void dispatchScriptEvent(ScriptState state, int dummy) {
		try {
			ScriptBlock lastPage = state.debugMode ? state.secondaryQueue : state.primaryQueue;
			Display.handleComponent(lastPage.node, lastPage.source, state, (byte) 115);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "au.oi(" + ')');
		}
	}

	/**
	 * Pushes the difference of client.cameraXOffset and client.scrollBase, each read through its
	 * own multiplier, onto the int stack.
	 */
	static final void pushClientStat(ScriptState state, int dummy) {
		try {
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = -1215072637 * client.cameraXOffset - -1451425419 * client.scrollBase;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "au.aje(" + ')');
		}
	}
}
