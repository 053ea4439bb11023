/*
 * Attaches area sprites to map objects and moving actors, and builds, moves and releases them each
 * frame. The spawn methods create an instance, fill its footprint and animation settings from
 * whichever owner is passed, and register it in one of three static registries: sceneAnimations
 * for ObjectDef owners, playerAnimations for NpcEntity owners, and the index-keyed npcAnimations
 * for Player owners. The frame passes work out each actor's pose group, swap in a new animation id
 * once the delay countdown allows it, rebuild the bounds from the live position, and pass each
 * instance to LimitedRandomAccessFile.updateSpriteEffects. The updateAnimation family creates,
 * re-centres or releases the primary and secondary sprite handles through ScriptEngine.sharedPool.
 * The reload and remove methods re-resolve definitions or unlink entries, and they always step and
 * return the primary handle first.
 */
package unnamed;

/**
 * Every int field is written and read through fixed multipliers. Any new read or write of a field
 * must use the same multipliers as the existing code for that field, or the value that comes back
 * will differ from the one stored.
 */
public class AnimatedObject extends LinkedNode2 {
	/**
	 * Serves two purposes. The primary sprite reads it as progress (divided by 255), and the actor
	 * passes lower it by a fixed step while the old primary sprite winds down. It is refilled from
	 * fogDepth for NpcEntity owners and from feetSlot for Player owners.
	 */
	int delay;
	/**
	 * Holds entries owned by an NpcEntity (field player). It is walked in list order, and
	 * removePlayerAnimation searches it by reference.
	 */
	static NodeRing playerAnimations;
	/**
	 * Holds entries owned by an ObjectDef. Only the object branch of the spawn methods appends
	 * here, so every entry has objectDef set.
	 */
	static NodeRing sceneAnimations = new NodeRing();
	/**
	 * Holds entries owned by a Player (field npc), keyed by that player's index, so lookup and
	 * removal need no scan.
	 */
	static PlayerState npcAnimations;
	/**
	 * Compared with the plane argument of updateAnimation. A mismatch takes the branch that steps
	 * and returns the primary sprite.
	 */
	int plane;
	static final int NONE = 0;
	/**
	 * minX, minY, maxX and maxY form the footprint whose midpoint places both sprites. For objects
	 * they are tiles shifted left by 9 (512 per tile). For actors they are the live position plus
	 * the size code shifted left by 8.
	 */
	int minY;
	int maxX;
	int maxY;
	/**
	 * Reused every frame for the primary sprite. This class writes only vx and vz, so vy keeps its
	 * constructor value of 0 unless other code changes it.
	 */
	Vector3 renderPosition;
	/**
	 * Countdown to the next secondary sprite. It is lowered by elapsed only while no secondary
	 * sprite exists and modelIds is set. It is rerolled from [delayMin, delayMax) each time a
	 * secondary sprite is created.
	 */
	int secondaryDelay;
	/**
	 * Passed to createSprite for both sprites. The secondary sprite also gets height plus
	 * elevation in the argument where the primary gets elevation alone.
	 */
	int height;
	/**
	 * Holds a definition value shifted left by 9. Zero skips all sprite building in
	 * updateAnimation and releases any primary sprite.
	 */
	int elevation;
	Animator secondaryModel;
	/**
	 * Set only for object owners. When it is present, the reload methods take every setting from
	 * its resolved variant and ignore player and npc.
	 */
	ObjectDef objectDef;
	/**
	 * volumeMin and volumeMax bound the secondary sprite's random scale. When both are 256, the
	 * scale is exactly 256 with no random draw.
	 */
	int volumeMin;
	int volumeMax;
	int delayMax;
	/**
	 * Candidate ids for the secondary sprite, one picked at random per spawn. When null, the
	 * secondary sprite is never built. When null and the animation id reads -1, updateAnimation
	 * returns at once.
	 */
	int[] modelIds;
	static final int KIND_TWO = 2;
	static final int KIND_THREE = 3;
	/**
	 * The pose group (0 to 3) last adopted. The frame passes compare the freshly computed group
	 * with it, and re-resolve the animation only when the two differ.
	 */
	int state;
	/**
	 * Marks owners whose definition has variants. Only flagged entries are re-resolved by
	 * refreshTransforming and reloadTransforming.
	 */
	boolean transforming;
	static final int SCALE = 512;
	int minX;
	int animationId;
	/**
	 * Handle for the primary sprite, built from animationId. Every release path sets it to null,
	 * and updateAnimation rebuilds it on its next in-range pass.
	 */
	Animator primaryModel;
	/**
	 * Owner of npcAnimations entries, of type Player. Its index is the registry key.
	 */
	Player npc;
	int delayMin;
	/**
	 * Owner of playerAnimations entries, of type NpcEntity.
	 */
	NpcEntity player;
	Vector3 secondaryPosition;
	static final int KIND_ONE = 1;
	static {
		playerAnimations = new NodeRing();
		npcAnimations = new PlayerState(16);
	}
	/**
	 * Finds the entry under the player's index and does nothing when there is none. Otherwise it
	 * steps the primary sprite with 100, hands it to sharedPool.trackSprite and clears it, then
	 * unlinks the node. A secondary sprite is left untouched.
	 */
	public static void removeNpcAnimation(Player entity) {
		AnimatedObject anim = (AnimatedObject) npcAnimations.findEntry(entity.index * -1419426153);
		if (null != anim) {
			if (anim.primaryModel != null) {
				anim.primaryModel.step(100, -123096274);
				ScriptEngine.sharedPool.trackSprite(anim.primaryModel, (byte) 74);
				anim.primaryModel = null;
			}
			anim.unlinkChecked(65934304);
		}
	}
	/**
	 * Per-frame sprite upkeep for one instance. When elevation is nonzero, a shared varbits value
	 * is nonzero and the plane matches, it recycles finished handles, builds a missing primary
	 * sprite or re-centres an existing one, and counts down, builds or recycles the secondary
	 * sprite. In every other case only the primary sprite is stepped and returned.
	 */
	static void updateAnimation(AnimatedObject anim, int plane, int tileX, int tileY, int elapsed) {
		// Returns when there is neither a non-negative animation id nor a model pool, because
		// nothing could be built.
		if (-1 == anim.animationId * 1896250127 && null == anim.modelIds) return;
		// For example, a delay of 255 gives progress 1.0 in setProgress below, and 51 gives 0.2.
		int alpha = -1691575945 * anim.delay;
		if (0 != -1274883391 * anim.elevation && ConfigDefinition.sharedCache.varbits.getValue(-168611341) != 0 && anim.plane * -370196413 == plane) {
			// A handle in WAITING or RELEASED is released here, so the block below rebuilds it in the
			// same frame while animationId is still valid.
			if (anim.primaryModel != null && (anim.primaryModel.getState(1802740567) == State.WAITING || anim.primaryModel.getState(1655425863) == State.RELEASED)) {
				ScriptEngine.sharedPool.trackSprite(anim.primaryModel, (byte) 73);
				anim.primaryModel = null;
			}
			if (anim.primaryModel == null) {
				// Only a non-negative id builds a primary sprite. An instance kept alive only by
				// modelIds skips straight to the secondary logic.
				if (anim.animationId * 1896250127 >= 0) {
					int scale = 256;
					// Takes the midpoint of the footprint. For minX 5120 and maxX 6144 this is
					// 5120 + 0.5 × 1024 = 5632. The int cast drops any half unit.
					int screenX = (int) (0.5F * (2101040307 * anim.maxX - anim.minX * -186928873) + anim.minX * -186928873);
					int screenY = (int) (anim.minY * -335341423 + 0.5F * (anim.maxY * -236499971 - -335341423 * anim.minY));
					anim.renderPosition.vx = screenX;
					anim.renderPosition.vz = screenY;
					// The primary sprite always uses scale 256, slot AUXILIARY_PRIMARY, and -1 and
					// 0 in the two arguments after the id. createSprite can return null, so the
					// result is checked before setProgress and refreshState are called.
					anim.primaryModel = ScriptEngine.sharedPool.createSprite(SpriteKind.AREA, anim, anim.animationId * 1896250127, -1, 0, SpriteSlot.AUXILIARY_PRIMARY.resolve(-416286443), GameRenderer.instanceP, 325064939 * anim.height, -1274883391 * anim.elevation, anim.renderPosition, 0, scale, false, -840767013);
					if (anim.primaryModel != null) {
						// Progress is delay/255. A delay of 128 gives about 0.502.
						anim.primaryModel.setProgress(alpha / 255.0F, 150, (byte) -47);
						anim.primaryModel.refreshState(358186566);
					}
				}
			} else {
				// A live handle keeps its sprite, and only its centre is refreshed so it follows
				// an owner whose bounds moved.
				int screenX = (int) (0.5F * (anim.maxX * 2101040307 - -186928873 * anim.minX) + -186928873 * anim.minX);
				int screenY = (int) (-335341423 * anim.minY + (anim.maxY * -236499971 - anim.minY * -335341423) * 0.5F);
				anim.renderPosition.vx = screenX;
				anim.renderPosition.vz = screenY;
			}
			if (anim.secondaryModel == null) {
				// The && stops the subtraction while modelIds is null. With secondaryDelay 40 and
				// elapsed 25, 15 remains and nothing spawns. A second pass of 25 reaches -10 and
				// spawns.
				if (anim.modelIds != null && (anim.secondaryDelay -= -1433780275 * elapsed) * 1829029125 <= 0) {
					// Scale is fixed at 256 only when both bounds read 256. Otherwise it is
					// uniform in [volumeMin, volumeMax), so 200 and 300 give 200 to 299.
					int scale = 256 == 2070376023 * anim.volumeMax && -1426593577 * anim.volumeMin == 256 ? 256 : (int) (Math.random() * (2070376023 * anim.volumeMax - -1426593577 * anim.volumeMin)) + -1426593577 * anim.volumeMin;
					// modelIds must be non-empty here, because the index is drawn from [0,
					// length).
					int index = (int) (Math.random() * anim.modelIds.length);
					int screenX = (int) (anim.minX * -186928873 + (anim.maxX * 2101040307 - anim.minX * -186928873) * 0.5F);
					int screenY = (int) (anim.minY * -335341423 + 0.5F * (anim.maxY * -236499971 - anim.minY * -335341423));
					anim.secondaryPosition.vx = screenX;
					anim.secondaryPosition.vz = screenY;
					// Compared with the primary, the secondary gets 0 where the primary has -1,
					// gets alpha where the primary has 0, uses slot AUXILIARY_SECONDARY, and takes
					// height + elevation as its second height value.
					anim.secondaryModel = ScriptEngine.sharedPool.createSprite(SpriteKind.AREA, anim, anim.modelIds[index], 0, alpha, SpriteSlot.AUXILIARY_SECONDARY.resolve(-416286443), GameRenderer.instanceP, 325064939 * anim.height, 325064939 * anim.height + -1274883391 * anim.elevation, anim.secondaryPosition, 0, scale, false, -840767013);
					if (anim.secondaryModel != null) anim.secondaryModel.refreshState(-1222996186);
					// The next wait is rerolled at creation, but it only starts counting after
					// this sprite is released, because the countdown runs only while
					// secondaryModel is null. delayMin 50 and delayMax 150 give a wait of 50 to
					// 149.
					anim.secondaryDelay = (-817525839 * anim.delayMin + (int) (Math.random() * (anim.delayMax * 1157538385 - anim.delayMin * -817525839))) * -1433780275;
				}
			} else {
				// The centre is refreshed before the state check, so even a handle that is about
				// to be recycled was last placed at the current footprint.
				int screenX = (int) ((2101040307 * anim.maxX - anim.minX * -186928873) * 0.5F + -186928873 * anim.minX);
				int screenY = (int) (anim.minY * -335341423 + 0.5F * (anim.maxY * -236499971 - anim.minY * -335341423));
				anim.secondaryPosition.vx = screenX;
				anim.secondaryPosition.vz = screenY;
				// A finished secondary sprite is returned and cleared here. Unlike the primary, it
				// is not rebuilt in the same frame and waits for the rerolled secondaryDelay to
				// run out.
				if (anim.secondaryModel.getState(1759548374) == State.WAITING || anim.secondaryModel.getState(1670623457) == State.RELEASED) {
					ScriptEngine.sharedPool.trackSprite(anim.secondaryModel, (byte) 89);
					anim.secondaryModel = null;
				}
			}
		} else {
			// Only the primary sprite is released on this path. An existing secondary sprite keeps
			// its handle until a later in-range pass sees it reach WAITING or RELEASED.
			if (anim.primaryModel != null) {
				anim.primaryModel.step(100, 691202392);
				ScriptEngine.sharedPool.trackSprite(anim.primaryModel, (byte) 90);
				anim.primaryModel = null;
			}
		}
	}
	/**
	 * Re-resolves the owner's current definition and copies its settings, checking objectDef, then
	 * player, then npc. If the animation id now differs from the one held on entry, the primary
	 * sprite is stepped, returned and cleared, so the next update builds it with the new id. A
	 * RuntimeException is rethrown wrapped with a fixed context string.
	 */
	void reloadState(int mode) {
		try {
			int previousAnim = 1896250127 * animationId;
			if (null != objectDef) {
				// In client mode 4 the second store is DefinitionLoader.fileStore instead of
				// NodeCache.sharedAzone.
				ObjectDef resolved = objectDef.resolveVariant(NodeCache.sharedAzone, client.clientMode * -1733889747 == 4 ? DefinitionLoader.fileStore : NodeCache.sharedAzone, (byte) 103);
				if (null != resolved) {
					animationId = -1441601755 * resolved.animationId;
					elevation = -1850688191 * (resolved.elevation * 219317227 << 9);
					delay = resolved.delay * 1027918649;
					delayMin = resolved.delayMin * -1482329591;
					delayMax = 666315939 * resolved.delayMax;
					modelIds = resolved.modelIds;
					volumeMax = resolved.volumeMax * -385085439;
					volumeMin = 1797962139 * resolved.volumeMin;
				} else {
					animationId = -1461654511;
					delay = elevation = delayMin = delayMax = 0;
					modelIds = null;
					volumeMax = -77764864;
					volumeMin = 1602938624;
					height = 0;
				}
			} else if (player != null) {
				int target = ScriptHelpers.computeTargetIndex(player, (byte) -9);
				// Only a changed target is applied. An equal one leaves every field, including
				// delay and bounds, as it was.
				if (target != previousAnim) {
					animationId = target * 1461654511;
					ObjectDefinition3 def = player.definition;
					// Variant resolution runs only when multiChildIds is set. A null result falls
					// to the zeroing branch below.
					if (def.multiChildIds != null) def = def.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, -1839767013);
					if (null != def) {
						elevation = -1850688191 * (def.shadowPitch * 173363449 << 9);
						height = (def.ambientSkew * -816484509 << 9) * -483012669;
						delay = -1325627707 * def.fogDepth;
						volumeMax = def.shadowOffset * 1734840105;
						volumeMin = -936642217 * def.shadowLevel;
					} else {
						// The new target id is kept even without a definition. This branch never
						// touches delayMin, delayMax or modelIds.
						height = elevation = delay = 0;
						volumeMax = -77764864;
						volumeMin = 1602938624;
					}
				}
			} else if (npc != null) {
				// Player owners have no definition. Every value comes from the Player itself, the
				// volume bounds always get the fixed constants, and the id is rewritten even when
				// unchanged.
				animationId = findNpcModelId(npc, 1297528148) * 1461654511;
				elevation = -1850688191 * (1416584505 * npc.extraInfoFlag << 9);
				height = 0;
				delay = npc.feetSlot * 200434249;
				volumeMax = -77764864;
				volumeMin = 1602938624;
			}
			// previousAnim was read before any branch ran, so a change made by any of the three
			// owner kinds releases the old primary sprite.
			if (previousAnim != 1896250127 * animationId && null != primaryModel && primaryModel != null) {
				primaryModel.step(100, -1645172325);
				ScriptEngine.sharedPool.trackSprite(primaryModel, (byte) 56);
				primaryModel = null;
			}
		} catch (RuntimeException err) {
			throw ErrorWrapper.wrapError(err, new StringBuilder().append("aha.a(").append(')').toString());
		}
	}
	/**
	 * Frame pass over all three registries. Scene objects only need dispatch. Actor owners first
	 * re-evaluate their pose group and animation, then refresh their bounds from the live
	 * position.
	 */
	public static void updateAndRenderAll(int sceneX, int sceneY, int sceneZ, int sceneYaw) {
		// Scene objects go straight to updateSpriteEffects, with no pose step and no bounds
		// rebuild, because their footprint is fixed at spawn.
		for (AnimatedObject anim = (AnimatedObject) AnimatedObject.sceneAnimations.first((byte) 106); anim != null; anim = (AnimatedObject) AnimatedObject.sceneAnimations.next(1259384868)) LimitedRandomAccessFile.updateSpriteEffects(anim, sceneX, sceneY, sceneZ, sceneYaw, 2131293655);
		for (AnimatedObject anim = (AnimatedObject) playerAnimations.first((byte) 32); null != anim; anim = (AnimatedObject) playerAnimations.next(943305140)) {
			// pose group: 0 no pose, 1 other pose, 2 first set, 3 second set
			int newState = 1;
			ObjectDefinition4 config = anim.player.getConfig((short) 1799);
			int poseValue = anim.player.pathFinder.currentSequenceId(1762307699);
			// A pose of -1 or a finished path finder means no pose, which is group 0.
			if (poseValue != -1 && !anim.player.pathFinder.finished) {
				if (config.offsetY * 460556421 == poseValue || poseValue == 1533329737 * config.soundId || 1523923169 * config.colorA == poseValue || poseValue == config.priority * 450910463) newState = 2; else if (poseValue == config.colorB * -1118532863 || poseValue == config.ambient * -2001292653 || 374134711 * config.colorD == poseValue || poseValue == config.colorC * 2120303397) newState = 3;
			} else newState = 0;
			// Runs only when the group changed since it was last adopted. While a swap waits on
			// the countdown, state keeps its old value, so this block runs again next frame.
			if (newState != -1276417083 * anim.state) {
				int target = ScriptHelpers.computeTargetIndex(anim.player, (byte) -119);
				ObjectDefinition3 def = anim.player.definition;
				if (null != def.multiChildIds) def = def.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, 1093974894);
				// The inner else pairs with the id comparison. The outer else pairs with def !=
				// null && target != -1.
				if (def != null && -1 != target) if (target != anim.animationId * 1896250127) {
					int changed = 0;
					if (null != anim.primaryModel) {
						// Each pass lowers delay by a fixed step while the old primary sprite
						// exists. The old sprite is released, and the new id adopted, only once
						// delay reaches 0 or less.
						anim.delay -= -1944023552;
						if (anim.delay * -1691575945 <= 0) {
							anim.primaryModel.step(100, 613789823);
							ScriptEngine.sharedPool.trackSprite(anim.primaryModel, (byte) 90);
							anim.primaryModel = null;
							changed = 1;
						}
					} else changed = 1;
					if (changed != 0) {
						// delay is refilled from fogDepth. It becomes both the next countdown and
						// the new sprite's progress in updateAnimation.
						anim.delay = def.fogDepth * -1325627707;
						anim.animationId = target * 1461654511;
						anim.state = -1810703603 * newState;
					}
				} else {
					anim.state = newState * -1810703603;
					anim.delay = -1325627707 * def.fogDepth;
				} else {
					if (null != anim.primaryModel) {
						anim.primaryModel.step(100, 613789823);
						ScriptEngine.sharedPool.trackSprite(anim.primaryModel, (byte) 90);
						anim.primaryModel = null;
					}
					anim.animationId = -1461654511;
					anim.state = newState * -1810703603;
				}
			}
			// Bounds are rebuilt every frame from the live transform, after the pose step, so
			// updateSpriteEffects sees the current footprint. With vx 5120 and size code 2, minX
			// is 5120 and maxX is 5120 + (2 << 8) = 5632.
			Vector3 pos = anim.player.getTransform().vector;
			anim.minX = (int) pos.vx * -403401049;
			anim.maxX = ((int) pos.vx + (anim.player.getSizeCode((byte) 1) << 8)) * 64715387;
			anim.minY = 1540597873 * (int) pos.vz;
			anim.maxY = ((int) pos.vz + (anim.player.getSizeCode((byte) 1) << 8)) * -1006802603;
			anim.plane = anim.player.plane * -1329656725;
			LimitedRandomAccessFile.updateSpriteEffects(anim, sceneX, sceneY, sceneZ, sceneYaw, 2114128732);
		}
		// Same scheme as the loop above, but the id comes from findNpcModelId and delay
		// from feetSlot. There is no check for a null definition or an id of -1.
		for (AnimatedObject anim = (AnimatedObject) npcAnimations.rewindNext((byte) 0); anim != null; anim = (AnimatedObject) npcAnimations.nextFromCursor(2018940998)) {
			int newState = 1;
			ObjectDefinition4 config = anim.npc.getConfig((short) 10574);
			int poseValue = anim.npc.pathFinder.currentSequenceId(1550745496);
			if (poseValue != -1 && !anim.npc.pathFinder.finished) {
				if (config.offsetY * 460556421 == poseValue || poseValue == config.soundId * 1533329737 || config.colorA * 1523923169 == poseValue || poseValue == config.priority * 450910463) newState = 2; else if (-1118532863 * config.colorB == poseValue || -2001292653 * config.ambient == poseValue || config.colorD * 374134711 == poseValue || poseValue == config.colorC * 2120303397) newState = 3;
			} else newState = 0;
			if (newState != anim.state * -1276417083) {
				int animId = findNpcModelId(anim.npc, -181258939);
				if (1896250127 * anim.animationId != animId) {
					int changed = 0;
					if (null != anim.primaryModel) {
						// Uses the same fixed-step countdown as the NpcEntity loop before the old
						// primary sprite is released.
						anim.delay -= -1944023552;
						if (anim.delay * -1691575945 <= 0) {
							anim.primaryModel.step(100, 1574615850);
							ScriptEngine.sharedPool.trackSprite(anim.primaryModel, (byte) 56);
							anim.primaryModel = null;
							changed = 1;
						}
					} else changed = 1;
					if (changed != 0) {
						anim.delay = 200434249 * anim.npc.feetSlot;
						anim.animationId = 1461654511 * animId;
						anim.state = -1810703603 * newState;
					}
				} else {
					// The new group maps to the same id, so only delay and state are refreshed and
					// the sprite is kept.
					anim.delay = 200434249 * anim.npc.feetSlot;
					anim.state = -1810703603 * newState;
				}
			}
			Vector3 pos = anim.npc.getTransform().vector;
			anim.minX = -403401049 * (int) pos.vx;
			anim.maxX = ((int) pos.vx + (anim.npc.getSizeCode((byte) 1) << 8)) * 64715387;
			anim.minY = (int) pos.vz * 1540597873;
			anim.maxY = ((int) pos.vz + (anim.npc.getSizeCode((byte) 1) << 8)) * -1006802603;
			anim.plane = -1329656725 * anim.npc.plane;
			LimitedRandomAccessFile.updateSpriteEffects(anim, sceneX, sceneY, sceneZ, sceneYaw, 2133365452);
		}
	}
	/**
	 * Re-resolves every flagged object owner and NpcEntity owner. npcAnimations is skipped, and
	 * the spawn methods never set transforming on its entries. Any entry whose id changes has its
	 * primary sprite released inside reloadState.
	 */
	public static void reloadTransforming() {
		for (AnimatedObject anim = (AnimatedObject) sceneAnimations.first((byte) 86); anim != null; anim = (AnimatedObject) sceneAnimations.next(1908763696)) if (anim.transforming) anim.reloadState(213679080);
		for (AnimatedObject anim = (AnimatedObject) playerAnimations.first((byte) 74); null != anim; anim = (AnimatedObject) playerAnimations.next(502180702)) if (anim.transforming) anim.reloadState(-1108506719);
	}
	/**
	 * Performs the same steps in the same order as reloadState, but a RuntimeException propagates
	 * without being wrapped.
	 */
	void refreshState() {
		int previousAnim = 1896250127 * animationId;
		if (null != objectDef) {
			ObjectDef resolved = objectDef.resolveVariant(NodeCache.sharedAzone, client.clientMode * -1733889747 == 4 ? DefinitionLoader.fileStore : NodeCache.sharedAzone, (byte) 98);
			if (null != resolved) {
				animationId = -1441601755 * resolved.animationId;
				elevation = -1850688191 * (resolved.elevation * 219317227 << 9);
				delay = resolved.delay * 1027918649;
				delayMin = resolved.delayMin * -1482329591;
				delayMax = 666315939 * resolved.delayMax;
				modelIds = resolved.modelIds;
				volumeMax = resolved.volumeMax * -385085439;
				volumeMin = 1797962139 * resolved.volumeMin;
			} else {
				animationId = -1461654511;
				delay = elevation = delayMin = delayMax = 0;
				modelIds = null;
				volumeMax = -77764864;
				volumeMin = 1602938624;
				height = 0;
			}
		} else if (player != null) {
			int target = ScriptHelpers.computeTargetIndex(player, (byte) -69);
			if (target != previousAnim) {
				animationId = target * 1461654511;
				ObjectDefinition3 def = player.definition;
				if (def.multiChildIds != null) def = def.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, -1542914671);
				if (null != def) {
					elevation = -1850688191 * (def.shadowPitch * 173363449 << 9);
					height = (def.ambientSkew * -816484509 << 9) * -483012669;
					delay = -1325627707 * def.fogDepth;
					volumeMax = def.shadowOffset * 1734840105;
					volumeMin = -936642217 * def.shadowLevel;
				} else {
					height = elevation = delay = 0;
					volumeMax = -77764864;
					volumeMin = 1602938624;
				}
			}
		} else if (npc != null) {
			animationId = findNpcModelId(npc, 1950906797) * 1461654511;
			elevation = -1850688191 * (1416584505 * npc.extraInfoFlag << 9);
			height = 0;
			delay = npc.feetSlot * 200434249;
			volumeMax = -77764864;
			volumeMin = 1602938624;
		}
		if (previousAnim != 1896250127 * animationId && null != primaryModel && primaryModel != null) {
			primaryModel.step(100, -2003434707);
			ScriptEngine.sharedPool.trackSprite(primaryModel, (byte) 95);
			primaryModel = null;
		}
	}
	/**
	 * Same body as refreshState.
	 */
	void syncState() {
		int previousAnim = 1896250127 * animationId;
		if (null != objectDef) {
			ObjectDef resolved = objectDef.resolveVariant(NodeCache.sharedAzone, client.clientMode * -1733889747 == 4 ? DefinitionLoader.fileStore : NodeCache.sharedAzone, (byte) 40);
			if (null != resolved) {
				animationId = -1441601755 * resolved.animationId;
				elevation = -1850688191 * (resolved.elevation * 219317227 << 9);
				delay = resolved.delay * 1027918649;
				delayMin = resolved.delayMin * -1482329591;
				delayMax = 666315939 * resolved.delayMax;
				modelIds = resolved.modelIds;
				volumeMax = resolved.volumeMax * -385085439;
				volumeMin = 1797962139 * resolved.volumeMin;
			} else {
				animationId = -1461654511;
				delay = elevation = delayMin = delayMax = 0;
				modelIds = null;
				volumeMax = -77764864;
				volumeMin = 1602938624;
				height = 0;
			}
		} else if (player != null) {
			int target = ScriptHelpers.computeTargetIndex(player, (byte) -81);
			if (target != previousAnim) {
				animationId = target * 1461654511;
				ObjectDefinition3 def = player.definition;
				if (def.multiChildIds != null) def = def.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, -2110541964);
				if (null != def) {
					elevation = -1850688191 * (def.shadowPitch * 173363449 << 9);
					height = (def.ambientSkew * -816484509 << 9) * -483012669;
					delay = -1325627707 * def.fogDepth;
					volumeMax = def.shadowOffset * 1734840105;
					volumeMin = -936642217 * def.shadowLevel;
				} else {
					height = elevation = delay = 0;
					volumeMax = -77764864;
					volumeMin = 1602938624;
				}
			}
		} else if (npc != null) {
			animationId = findNpcModelId(npc, -1249443675) * 1461654511;
			elevation = -1850688191 * (1416584505 * npc.extraInfoFlag << 9);
			height = 0;
			delay = npc.feetSlot * 200434249;
			volumeMax = -77764864;
			volumeMin = 1602938624;
		}
		if (previousAnim != 1896250127 * animationId && null != primaryModel && primaryModel != null) {
			primaryModel.step(100, -1658249611);
			ScriptEngine.sharedPool.trackSprite(primaryModel, (byte) 107);
			primaryModel = null;
		}
	}
	/**
	 * Builds and registers an instance for the first non-null owner, checking objDef, then
	 * npcEntity, then playerEntity. If all three are null the instance is dropped unregistered.
	 * rotation is used only for objects. spawnAtFixed, spawnAtRandom and spawnAtLocal have the
	 * same body.
	 */
	public static void spawnAt(int plane, int tileX, int tileY, int rotation, ObjectDef objDef, NpcEntity npcEntity, Player playerEntity, int check) {
		// A fresh instance starts with state 0, zeroed vectors and no sprites. Nothing is drawn
		// here, because the first update builds the sprites.
		AnimatedObject anim = new AnimatedObject();
		// Tiles become units by shifting left by 9, so tile 10 gives 5120.
		anim.plane = plane * -1329656725;
		anim.minX = -403401049 * (tileX << 9);
		anim.minY = 1540597873 * (tileY << 9);
		if (objDef != null) {
			anim.objectDef = objDef;
			int width = objDef.sizeX * -1777135567;
			int depth = objDef.sizeY * -416286443;
			// Rotations 1 and 3 swap the footprint axes. sizeX 2 and sizeY 1 at rotation 1 give
			// width 1 and depth 2.
			if (rotation == 1 || 3 == rotation) {
				width = objDef.sizeY * -416286443;
				depth = objDef.sizeX * -1777135567;
			}
			// + binds tighter than <<, so this is (tileX + width) << 9. tileX 10 and width 2 give
			// 6144.
			anim.maxX = (tileX + width << 9) * 64715387;
			anim.maxY = (tileY + depth << 9) * -1006802603;
			anim.animationId = objDef.animationId * -1441601755;
			anim.elevation = -1850688191 * (objDef.elevation * 219317227 << 9);
			anim.delay = objDef.delay * 1027918649;
			anim.delayMin = -1482329591 * objDef.delayMin;
			anim.delayMax = 666315939 * objDef.delayMax;
			anim.modelIds = objDef.modelIds;
			anim.volumeMax = -385085439 * objDef.volumeMax;
			anim.volumeMin = 1797962139 * objDef.volumeMin;
			anim.height = (objDef.height * 912758897 << 9) * -483012669;
			// For a definition with variants, reloadState immediately overwrites the values just
			// copied with those of the variant resolved now.
			if (objDef.transformIds != null) {
				anim.transforming = true;
				anim.reloadState(1857278378);
			}
			// The first secondary wait is drawn here, so with a positive delayMin the secondary
			// sprite does not appear on the first frame. When delayMin equals delayMax the wait is
			// exactly delayMin.
			if (anim.modelIds != null) anim.secondaryDelay = (anim.delayMin * -817525839 + (int) (Math.random() * (anim.delayMax * 1157538385 - anim.delayMin * -817525839))) * -1433780275;
			sceneAnimations.appendNode(anim, (byte) 80);
			// Runs after reloadState, so the id and modelIds passed to sharedPool belong to the
			// resolved variant.
			ScriptEngine.sharedPool.releaseKey(1896250127 * anim.animationId, 1679716416);
			ScriptEngine.sharedPool.releaseAll(anim.modelIds, (byte) -70);
		} else if (npcEntity != null) {
			anim.player = npcEntity;
			ObjectDefinition3 def = npcEntity.definition;
			// Only definitions with variants are resolved here and flagged for later reloads.
			if (def.multiChildIds != null) {
				anim.transforming = true;
				def = def.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, -565292802);
			}
			// A null variant still registers the instance below. In that case only plane and the
			// min corner are set, and animationId keeps its default.
			if (def != null) {
				// mapIcon gives the size on both axes. Tile 10 with mapIcon 1 gives maxX (10 + 1)
				// << 9 = 5632.
				anim.maxX = (tileX + def.mapIcon * 1064386295 << 9) * 64715387;
				anim.maxY = (1064386295 * def.mapIcon + tileY << 9) * -1006802603;
				anim.animationId = ScriptHelpers.computeTargetIndex(npcEntity, (byte) 15) * 1461654511;
				anim.elevation = -1850688191 * (def.shadowPitch * 173363449 << 9);
				anim.delay = def.fogDepth * -1325627707;
				anim.volumeMax = def.shadowOffset * 1734840105;
				anim.volumeMin = -936642217 * def.shadowLevel;
				anim.height = -483012669 * (def.ambientSkew * -816484509 << 9);
				// These four ids are the ones selectPlayerModelId and findPlayerModelId choose
				// among for the pose groups.
				ScriptEngine.sharedPool.releaseKey(def.ambientRed * -437917531, 1679716416);
				ScriptEngine.sharedPool.releaseKey(1424989987 * def.ambientGreen, 1679716416);
				ScriptEngine.sharedPool.releaseKey(-1048503263 * def.ambientBlue, 1679716416);
				ScriptEngine.sharedPool.releaseKey(def.ambientAlpha * -438809615, 1679716416);
			}
			playerAnimations.appendNode(anim, (byte) -96);
		} else if (playerEntity != null) {
			anim.npc = playerEntity;
			// getSizeCode gives the size on both axes, in tiles shifted left by 9, unlike the
			// shift by 8 in the frame passes.
			anim.maxX = (tileX + playerEntity.getSizeCode((byte) 1) << 9) * 64715387;
			anim.maxY = (tileY + playerEntity.getSizeCode((byte) 1) << 9) * -1006802603;
			anim.animationId = findNpcModelId(playerEntity, 86242796) * 1461654511;
			anim.elevation = (playerEntity.extraInfoFlag * 1416584505 << 9) * -1850688191;
			anim.delay = playerEntity.feetSlot * 200434249;
			anim.volumeMax = -77764864;
			anim.volumeMin = 1602938624;
			anim.height = 0;
			// Keyed by index. refreshNpcAnimation, syncNpcAnimation and updateNpcAnimation look
			// the key up first and spawn only when it is absent.
			npcAnimations.insertNode(anim, -1419426153 * playerEntity.index);
			// These four ids are the ones findNpcModelId chooses among for the pose groups.
			ScriptEngine.sharedPool.releaseKey(1187984459 * playerEntity.teamId, 1679716416);
			ScriptEngine.sharedPool.releaseKey(1056472221 * playerEntity.teamRank, 1679716416);
			ScriptEngine.sharedPool.releaseKey(playerEntity.teamColour * -1406378983, 1679716416);
			ScriptEngine.sharedPool.releaseKey(-649540547 * playerEntity.teamIcon, 1679716416);
		}
	}
	/**
	 * Same steps as spawnAt, without the trailing int.
	 */
	public static void spawnAtFixed(int plane, int tileX, int tileY, int rotation, ObjectDef objDef, NpcEntity npcEntity, Player playerEntity) {
		AnimatedObject anim = new AnimatedObject();
		anim.plane = plane * -1329656725;
		anim.minX = -403401049 * (tileX << 9);
		anim.minY = 1540597873 * (tileY << 9);
		if (objDef != null) {
			anim.objectDef = objDef;
			int width = objDef.sizeX * -1777135567;
			int depth = objDef.sizeY * -416286443;
			if (rotation == 1 || 3 == rotation) {
				width = objDef.sizeY * -416286443;
				depth = objDef.sizeX * -1777135567;
			}
			anim.maxX = (tileX + width << 9) * 64715387;
			anim.maxY = (tileY + depth << 9) * -1006802603;
			anim.animationId = objDef.animationId * -1441601755;
			anim.elevation = -1850688191 * (objDef.elevation * 219317227 << 9);
			anim.delay = objDef.delay * 1027918649;
			anim.delayMin = -1482329591 * objDef.delayMin;
			anim.delayMax = 666315939 * objDef.delayMax;
			anim.modelIds = objDef.modelIds;
			anim.volumeMax = -385085439 * objDef.volumeMax;
			anim.volumeMin = 1797962139 * objDef.volumeMin;
			anim.height = (objDef.height * 912758897 << 9) * -483012669;
			if (objDef.transformIds != null) {
				anim.transforming = true;
				anim.reloadState(-1514490751);
			}
			if (anim.modelIds != null) anim.secondaryDelay = (anim.delayMin * -817525839 + (int) (Math.random() * (anim.delayMax * 1157538385 - anim.delayMin * -817525839))) * -1433780275;
			sceneAnimations.appendNode(anim, (byte) 18);
			ScriptEngine.sharedPool.releaseKey(1896250127 * anim.animationId, 1679716416);
			ScriptEngine.sharedPool.releaseAll(anim.modelIds, (byte) 25);
		} else if (npcEntity != null) {
			anim.player = npcEntity;
			ObjectDefinition3 def = npcEntity.definition;
			if (def.multiChildIds != null) {
				anim.transforming = true;
				def = def.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, -259711910);
			}
			if (def != null) {
				anim.maxX = (tileX + def.mapIcon * 1064386295 << 9) * 64715387;
				anim.maxY = (1064386295 * def.mapIcon + tileY << 9) * -1006802603;
				anim.animationId = ScriptHelpers.computeTargetIndex(npcEntity, (byte) -121) * 1461654511;
				anim.elevation = -1850688191 * (def.shadowPitch * 173363449 << 9);
				anim.delay = def.fogDepth * -1325627707;
				anim.volumeMax = def.shadowOffset * 1734840105;
				anim.volumeMin = -936642217 * def.shadowLevel;
				anim.height = -483012669 * (def.ambientSkew * -816484509 << 9);
				ScriptEngine.sharedPool.releaseKey(def.ambientRed * -437917531, 1679716416);
				ScriptEngine.sharedPool.releaseKey(1424989987 * def.ambientGreen, 1679716416);
				ScriptEngine.sharedPool.releaseKey(-1048503263 * def.ambientBlue, 1679716416);
				ScriptEngine.sharedPool.releaseKey(def.ambientAlpha * -438809615, 1679716416);
			}
			playerAnimations.appendNode(anim, (byte) -48);
		} else if (playerEntity != null) {
			anim.npc = playerEntity;
			anim.maxX = (tileX + playerEntity.getSizeCode((byte) 1) << 9) * 64715387;
			anim.maxY = (tileY + playerEntity.getSizeCode((byte) 1) << 9) * -1006802603;
			anim.animationId = findNpcModelId(playerEntity, -1117103728) * 1461654511;
			anim.elevation = (playerEntity.extraInfoFlag * 1416584505 << 9) * -1850688191;
			anim.delay = playerEntity.feetSlot * 200434249;
			anim.volumeMax = -77764864;
			anim.volumeMin = 1602938624;
			anim.height = 0;
			npcAnimations.insertNode(anim, -1419426153 * playerEntity.index);
			ScriptEngine.sharedPool.releaseKey(1187984459 * playerEntity.teamId, 1679716416);
			ScriptEngine.sharedPool.releaseKey(1056472221 * playerEntity.teamRank, 1679716416);
			ScriptEngine.sharedPool.releaseKey(playerEntity.teamColour * -1406378983, 1679716416);
			ScriptEngine.sharedPool.releaseKey(-649540547 * playerEntity.teamIcon, 1679716416);
		}
	}
	/**
	 * Same steps as spawnAt, without the trailing int.
	 */
	public static void spawnAtRandom(int plane, int tileX, int tileY, int rotation, ObjectDef objDef, NpcEntity npcEntity, Player playerEntity) {
		AnimatedObject anim = new AnimatedObject();
		anim.plane = plane * -1329656725;
		anim.minX = -403401049 * (tileX << 9);
		anim.minY = 1540597873 * (tileY << 9);
		if (objDef != null) {
			anim.objectDef = objDef;
			int width = objDef.sizeX * -1777135567;
			int depth = objDef.sizeY * -416286443;
			if (rotation == 1 || 3 == rotation) {
				width = objDef.sizeY * -416286443;
				depth = objDef.sizeX * -1777135567;
			}
			anim.maxX = (tileX + width << 9) * 64715387;
			anim.maxY = (tileY + depth << 9) * -1006802603;
			anim.animationId = objDef.animationId * -1441601755;
			anim.elevation = -1850688191 * (objDef.elevation * 219317227 << 9);
			anim.delay = objDef.delay * 1027918649;
			anim.delayMin = -1482329591 * objDef.delayMin;
			anim.delayMax = 666315939 * objDef.delayMax;
			anim.modelIds = objDef.modelIds;
			anim.volumeMax = -385085439 * objDef.volumeMax;
			anim.volumeMin = 1797962139 * objDef.volumeMin;
			anim.height = (objDef.height * 912758897 << 9) * -483012669;
			if (objDef.transformIds != null) {
				anim.transforming = true;
				anim.reloadState(1680527841);
			}
			if (anim.modelIds != null) anim.secondaryDelay = (anim.delayMin * -817525839 + (int) (Math.random() * (anim.delayMax * 1157538385 - anim.delayMin * -817525839))) * -1433780275;
			sceneAnimations.appendNode(anim, (byte) -69);
			ScriptEngine.sharedPool.releaseKey(1896250127 * anim.animationId, 1679716416);
			ScriptEngine.sharedPool.releaseAll(anim.modelIds, (byte) -69);
		} else if (npcEntity != null) {
			anim.player = npcEntity;
			ObjectDefinition3 def = npcEntity.definition;
			if (def.multiChildIds != null) {
				anim.transforming = true;
				def = def.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, -1494853907);
			}
			if (def != null) {
				anim.maxX = (tileX + def.mapIcon * 1064386295 << 9) * 64715387;
				anim.maxY = (1064386295 * def.mapIcon + tileY << 9) * -1006802603;
				anim.animationId = ScriptHelpers.computeTargetIndex(npcEntity, (byte) -79) * 1461654511;
				anim.elevation = -1850688191 * (def.shadowPitch * 173363449 << 9);
				anim.delay = def.fogDepth * -1325627707;
				anim.volumeMax = def.shadowOffset * 1734840105;
				anim.volumeMin = -936642217 * def.shadowLevel;
				anim.height = -483012669 * (def.ambientSkew * -816484509 << 9);
				ScriptEngine.sharedPool.releaseKey(def.ambientRed * -437917531, 1679716416);
				ScriptEngine.sharedPool.releaseKey(1424989987 * def.ambientGreen, 1679716416);
				ScriptEngine.sharedPool.releaseKey(-1048503263 * def.ambientBlue, 1679716416);
				ScriptEngine.sharedPool.releaseKey(def.ambientAlpha * -438809615, 1679716416);
			}
			playerAnimations.appendNode(anim, (byte) -60);
		} else if (playerEntity != null) {
			anim.npc = playerEntity;
			anim.maxX = (tileX + playerEntity.getSizeCode((byte) 1) << 9) * 64715387;
			anim.maxY = (tileY + playerEntity.getSizeCode((byte) 1) << 9) * -1006802603;
			anim.animationId = findNpcModelId(playerEntity, 78610014) * 1461654511;
			anim.elevation = (playerEntity.extraInfoFlag * 1416584505 << 9) * -1850688191;
			anim.delay = playerEntity.feetSlot * 200434249;
			anim.volumeMax = -77764864;
			anim.volumeMin = 1602938624;
			anim.height = 0;
			npcAnimations.insertNode(anim, -1419426153 * playerEntity.index);
			ScriptEngine.sharedPool.releaseKey(1187984459 * playerEntity.teamId, 1679716416);
			ScriptEngine.sharedPool.releaseKey(1056472221 * playerEntity.teamRank, 1679716416);
			ScriptEngine.sharedPool.releaseKey(playerEntity.teamColour * -1406378983, 1679716416);
			ScriptEngine.sharedPool.releaseKey(-649540547 * playerEntity.teamIcon, 1679716416);
		}
	}
	/**
	 * Same steps as spawnAt, without the trailing int.
	 */
	public static void spawnAtLocal(int plane, int tileX, int tileY, int rotation, ObjectDef objDef, NpcEntity npcEntity, Player playerEntity) {
		AnimatedObject anim = new AnimatedObject();
		anim.plane = plane * -1329656725;
		anim.minX = -403401049 * (tileX << 9);
		anim.minY = 1540597873 * (tileY << 9);
		if (objDef != null) {
			anim.objectDef = objDef;
			int width = objDef.sizeX * -1777135567;
			int depth = objDef.sizeY * -416286443;
			if (rotation == 1 || 3 == rotation) {
				width = objDef.sizeY * -416286443;
				depth = objDef.sizeX * -1777135567;
			}
			anim.maxX = (tileX + width << 9) * 64715387;
			anim.maxY = (tileY + depth << 9) * -1006802603;
			anim.animationId = objDef.animationId * -1441601755;
			anim.elevation = -1850688191 * (objDef.elevation * 219317227 << 9);
			anim.delay = objDef.delay * 1027918649;
			anim.delayMin = -1482329591 * objDef.delayMin;
			anim.delayMax = 666315939 * objDef.delayMax;
			anim.modelIds = objDef.modelIds;
			anim.volumeMax = -385085439 * objDef.volumeMax;
			anim.volumeMin = 1797962139 * objDef.volumeMin;
			anim.height = (objDef.height * 912758897 << 9) * -483012669;
			if (objDef.transformIds != null) {
				anim.transforming = true;
				anim.reloadState(377338241);
			}
			if (anim.modelIds != null) anim.secondaryDelay = (anim.delayMin * -817525839 + (int) (Math.random() * (anim.delayMax * 1157538385 - anim.delayMin * -817525839))) * -1433780275;
			sceneAnimations.appendNode(anim, (byte) -83);
			ScriptEngine.sharedPool.releaseKey(1896250127 * anim.animationId, 1679716416);
			ScriptEngine.sharedPool.releaseAll(anim.modelIds, (byte) -28);
		} else if (npcEntity != null) {
			anim.player = npcEntity;
			ObjectDefinition3 def = npcEntity.definition;
			if (def.multiChildIds != null) {
				anim.transforming = true;
				def = def.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, -1267523447);
			}
			if (def != null) {
				anim.maxX = (tileX + def.mapIcon * 1064386295 << 9) * 64715387;
				anim.maxY = (1064386295 * def.mapIcon + tileY << 9) * -1006802603;
				anim.animationId = ScriptHelpers.computeTargetIndex(npcEntity, (byte) -40) * 1461654511;
				anim.elevation = -1850688191 * (def.shadowPitch * 173363449 << 9);
				anim.delay = def.fogDepth * -1325627707;
				anim.volumeMax = def.shadowOffset * 1734840105;
				anim.volumeMin = -936642217 * def.shadowLevel;
				anim.height = -483012669 * (def.ambientSkew * -816484509 << 9);
				ScriptEngine.sharedPool.releaseKey(def.ambientRed * -437917531, 1679716416);
				ScriptEngine.sharedPool.releaseKey(1424989987 * def.ambientGreen, 1679716416);
				ScriptEngine.sharedPool.releaseKey(-1048503263 * def.ambientBlue, 1679716416);
				ScriptEngine.sharedPool.releaseKey(def.ambientAlpha * -438809615, 1679716416);
			}
			playerAnimations.appendNode(anim, (byte) 19);
		} else if (playerEntity != null) {
			anim.npc = playerEntity;
			anim.maxX = (tileX + playerEntity.getSizeCode((byte) 1) << 9) * 64715387;
			anim.maxY = (tileY + playerEntity.getSizeCode((byte) 1) << 9) * -1006802603;
			anim.animationId = findNpcModelId(playerEntity, 494278891) * 1461654511;
			anim.elevation = (playerEntity.extraInfoFlag * 1416584505 << 9) * -1850688191;
			anim.delay = playerEntity.feetSlot * 200434249;
			anim.volumeMax = -77764864;
			anim.volumeMin = 1602938624;
			anim.height = 0;
			npcAnimations.insertNode(anim, -1419426153 * playerEntity.index);
			ScriptEngine.sharedPool.releaseKey(1187984459 * playerEntity.teamId, 1679716416);
			ScriptEngine.sharedPool.releaseKey(1056472221 * playerEntity.teamRank, 1679716416);
			ScriptEngine.sharedPool.releaseKey(playerEntity.teamColour * -1406378983, 1679716416);
			ScriptEngine.sharedPool.releaseKey(-649540547 * playerEntity.teamIcon, 1679716416);
		}
	}
	/**
	 * Chooses the NpcEntity's animation id for its pose group. It returns ambientAlpha when the
	 * pose matches the first set (offsetY, soundId, colorA, priority), ambientGreen for the second
	 * set (colorB, ambient, colorD, colorC), ambientRed with no pose or a finished path, and
	 * ambientBlue for a pose that matches neither set. It returns -1 when variant resolution
	 * yields null.
	 */
	static int selectPlayerModelId(NpcEntity entity) {
		ObjectDefinition3 def = entity.definition;
		if (null != def.multiChildIds) {
			def = def.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, 343062293);
			if (def == null) return -1;
		}
		int value = -1048503263 * def.ambientBlue;
		ObjectDefinition4 config = entity.getConfig((short) 10611);
		int poseValue = entity.pathFinder.currentSequenceId(1982409352);
		// The bare else with a semicolon keeps ambientBlue for an unmatched pose. The final else
		// belongs to the pose check, not to the set comparison.
		if (-1 != poseValue && !entity.pathFinder.finished) if (poseValue == 460556421 * config.offsetY || 1533329737 * config.soundId == poseValue || config.colorA * 1523923169 == poseValue || 450910463 * config.priority == poseValue) value = def.ambientAlpha * -438809615; else if (poseValue == config.colorB * -1118532863 || poseValue == config.ambient * -2001292653 || poseValue == config.colorD * 374134711 || config.colorC * 2120303397 == poseValue) value = 1424989987 * def.ambientGreen; else ; else value = -437917531 * def.ambientRed;
		return value;
	}
	/**
	 * Scans for the first entry whose owner is this exact NpcEntity, steps and returns its primary
	 * sprite, and unlinks it. It returns right after unlinking, so at most one entry is removed
	 * and the walk never continues from the unlinked node. No match leaves the registry unchanged.
	 */
	public static void removePlayerAnimation(NpcEntity entity) {
		for (AnimatedObject anim = (AnimatedObject) playerAnimations.first((byte) 47); null != anim; anim = (AnimatedObject) playerAnimations.next(588500457)) if (anim.player == entity) {
			if (anim.primaryModel != null) {
				anim.primaryModel.step(100, -523565577);
				ScriptEngine.sharedPool.trackSprite(anim.primaryModel, (byte) 36);
				anim.primaryModel = null;
			}
			anim.unlinkChecked(-1914360051);
			return;
		}
	}
	/**
	 * Same body as removeNpcAnimation.
	 */
	public static void detachNpcAnimation(Player entity) {
		AnimatedObject anim = (AnimatedObject) npcAnimations.findEntry(entity.index * -1419426153);
		if (null != anim) {
			if (anim.primaryModel != null) {
				anim.primaryModel.step(100, -964560442);
				ScriptEngine.sharedPool.trackSprite(anim.primaryModel, (byte) 56);
				anim.primaryModel = null;
			}
			anim.unlinkChecked(-64516298);
		}
	}
	/**
	 * Same body as reloadTransforming.
	 */
	public static void refreshTransforming() {
		for (AnimatedObject anim = (AnimatedObject) sceneAnimations.first((byte) 73); anim != null; anim = (AnimatedObject) sceneAnimations.next(1063991495)) if (anim.transforming) anim.reloadState(-384721662);
		for (AnimatedObject anim = (AnimatedObject) playerAnimations.first((byte) 68); null != anim; anim = (AnimatedObject) playerAnimations.next(1443770038)) if (anim.transforming) anim.reloadState(684464353);
	}
	/**
	 * The entity's pathX and pathY must hold at least one element, because index 0 is read
	 * whenever no entry exists.
	 */
	public static void refreshNpcAnimation(Player entity, short check) {
		AnimatedObject anim = (AnimatedObject) npcAnimations.findEntry(-1419426153 * entity.index);
		// Without an entry, hands the entity to spawnAt with its first path tile,
		// rotation 0 and only the npc slot set, the same argument shape the spawn methods take.
		// With an entry, it re-resolves.
		if (anim == null) AnimatedObject.spawnAt(entity.plane, entity.pathX[0], entity.pathY[0], 0, null, null, entity, -384735127); else anim.reloadState(-750774378);
	}
	/**
	 * Same body as refreshNpcAnimation.
	 */
	public static void syncNpcAnimation(Player entity) {
		AnimatedObject anim = (AnimatedObject) npcAnimations.findEntry(-1419426153 * entity.index);
		if (anim == null) AnimatedObject.spawnAt(entity.plane, entity.pathX[0], entity.pathY[0], 0, null, null, entity, 665460458); else anim.reloadState(662210552);
	}
	/**
	 * Both vectors are allocated here because every update writes vx and vz into them without a
	 * null check. All other fields keep Java defaults until a spawn method fills them.
	 */
	AnimatedObject() {
		super();
		try {
			renderPosition = new Vector3(0.0F, 0.0F, 0.0F);
			secondaryPosition = new Vector3(0.0F, 0.0F, 0.0F);
			state = 0;
		} catch (RuntimeException err) {
			throw ErrorWrapper.wrapError(err, new StringBuilder().append("aha.<init>(").append(')').toString());
		}
	}
	/**
	 * Same selection and -1 return as selectPlayerModelId.
	 */
	static int findPlayerModelId(NpcEntity entity) {
		ObjectDefinition3 def = entity.definition;
		if (null != def.multiChildIds) {
			def = def.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, -1488454696);
			if (def == null) return -1;
		}
		int value = -1048503263 * def.ambientBlue;
		ObjectDefinition4 config = entity.getConfig((short) 28516);
		int poseValue = entity.pathFinder.currentSequenceId(1761102181);
		if (-1 != poseValue && !entity.pathFinder.finished) if (poseValue == 460556421 * config.offsetY || 1533329737 * config.soundId == poseValue || config.colorA * 1523923169 == poseValue || 450910463 * config.priority == poseValue) value = def.ambientAlpha * -438809615; else if (poseValue == config.colorB * -1118532863 || poseValue == config.ambient * -2001292653 || poseValue == config.colorD * 374134711 || config.colorC * 2120303397 == poseValue) value = 1424989987 * def.ambientGreen; else ; else value = -437917531 * def.ambientRed;
		return value;
	}
	/**
	 * Player counterpart of selectPlayerModelId. It returns teamIcon for the first pose set,
	 * teamRank for the second, teamId with no pose or a finished path, and teamColour for a pose
	 * that matches neither set. It has no definition step and no -1 fallback.
	 */
	static int findNpcModelId(Player entity, int check) {
		int value = entity.teamColour * -1406378983;
		ObjectDefinition4 config = entity.getConfig((short) 16052);
		int poseValue = entity.pathFinder.currentSequenceId(1264525927);
		if (-1 != poseValue && !entity.pathFinder.finished) if (460556421 * config.offsetY == poseValue || config.soundId * 1533329737 == poseValue || config.colorA * 1523923169 == poseValue || config.priority * 450910463 == poseValue) value = entity.teamIcon * -649540547; else if (poseValue == -1118532863 * config.colorB || poseValue == config.ambient * -2001292653 || 374134711 * config.colorD == poseValue || poseValue == config.colorC * 2120303397) value = entity.teamRank * 1056472221; else ; else value = entity.teamId * 1187984459;
		return value;
	}
	/**
	 * Same body as findNpcModelId.
	 */
	static int findNpcAnimationId(Player entity) {
		int value = entity.teamColour * -1406378983;
		ObjectDefinition4 config = entity.getConfig((short) 16541);
		int poseValue = entity.pathFinder.currentSequenceId(1966936197);
		if (-1 != poseValue && !entity.pathFinder.finished) if (460556421 * config.offsetY == poseValue || config.soundId * 1533329737 == poseValue || config.colorA * 1523923169 == poseValue || config.priority * 450910463 == poseValue) value = entity.teamIcon * -649540547; else if (poseValue == -1118532863 * config.colorB || poseValue == config.ambient * -2001292653 || 374134711 * config.colorD == poseValue || poseValue == config.colorC * 2120303397) value = entity.teamRank * 1056472221; else ; else value = entity.teamId * 1187984459;
		return value;
	}
	/**
	 * Same body as findNpcModelId.
	 */
	static int findNpcEffectId(Player entity) {
		int value = entity.teamColour * -1406378983;
		ObjectDefinition4 config = entity.getConfig((short) 28047);
		int poseValue = entity.pathFinder.currentSequenceId(1293997073);
		if (-1 != poseValue && !entity.pathFinder.finished) if (460556421 * config.offsetY == poseValue || config.soundId * 1533329737 == poseValue || config.colorA * 1523923169 == poseValue || config.priority * 450910463 == poseValue) value = entity.teamIcon * -649540547; else if (poseValue == -1118532863 * config.colorB || poseValue == config.ambient * -2001292653 || 374134711 * config.colorD == poseValue || poseValue == config.colorC * 2120303397) value = entity.teamRank * 1056472221; else ; else value = entity.teamId * 1187984459;
		return value;
	}
	/**
	 * Same frame pass as updateAndRenderAll, except when there is no definition or the target is
	 * -1. In that case the NpcEntity loop resets the id and state but leaves primaryModel in
	 * place, without stepping or returning it.
	 */
	public static void updateAndRenderEntitiesAlt(int sceneX, int sceneY, int sceneZ, int sceneYaw) {
		for (AnimatedObject anim = (AnimatedObject) AnimatedObject.sceneAnimations.first((byte) 11); anim != null; anim = (AnimatedObject) AnimatedObject.sceneAnimations.next(1794061629)) LimitedRandomAccessFile.updateSpriteEffects(anim, sceneX, sceneY, sceneZ, sceneYaw, 2118188438);
		for (AnimatedObject anim = (AnimatedObject) playerAnimations.first((byte) 55); null != anim; anim = (AnimatedObject) playerAnimations.next(560073059)) {
			int newState = 1;
			ObjectDefinition4 config = anim.player.getConfig((short) 8847);
			int poseValue = anim.player.pathFinder.currentSequenceId(728115822);
			if (poseValue != -1 && !anim.player.pathFinder.finished) {
				if (config.offsetY * 460556421 == poseValue || poseValue == 1533329737 * config.soundId || 1523923169 * config.colorA == poseValue || poseValue == config.priority * 450910463) newState = 2; else if (poseValue == config.colorB * -1118532863 || poseValue == config.ambient * -2001292653 || 374134711 * config.colorD == poseValue || poseValue == config.colorC * 2120303397) newState = 3;
			} else newState = 0;
			if (newState != -1276417083 * anim.state) {
				int target = ScriptHelpers.computeTargetIndex(anim.player, (byte) -10);
				ObjectDefinition3 def = anim.player.definition;
				if (null != def.multiChildIds) def = def.resolveVariant(NodeCache.sharedAzone, NodeCache.sharedAzone, -1403583359);
				if (def != null && -1 != target) if (target != anim.animationId * 1896250127) {
					int changed = 0;
					if (null != anim.primaryModel) {
						anim.delay -= -1944023552;
						if (anim.delay * -1691575945 <= 0) {
							anim.primaryModel.step(100, -694617372);
							ScriptEngine.sharedPool.trackSprite(anim.primaryModel, (byte) 31);
							anim.primaryModel = null;
							changed = 1;
						}
					} else changed = 1;
					if (changed != 0) {
						anim.delay = def.fogDepth * -1325627707;
						anim.animationId = target * 1461654511;
						anim.state = -1810703603 * newState;
					}
				} else {
					anim.state = newState * -1810703603;
					anim.delay = -1325627707 * def.fogDepth;
				} else {
					// The old primary sprite is kept on this path, so it is not rebuilt and keeps
					// its handle under the reset id.
					anim.animationId = -1461654511;
					anim.state = newState * -1810703603;
				}
			}
			Vector3 pos = anim.player.getTransform().vector;
			anim.minX = (int) pos.vx * -403401049;
			anim.maxX = ((int) pos.vx + (anim.player.getSizeCode((byte) 1) << 8)) * 64715387;
			anim.minY = 1540597873 * (int) pos.vz;
			anim.maxY = ((int) pos.vz + (anim.player.getSizeCode((byte) 1) << 8)) * -1006802603;
			anim.plane = anim.player.plane * -1329656725;
			LimitedRandomAccessFile.updateSpriteEffects(anim, sceneX, sceneY, sceneZ, sceneYaw, 2112355838);
		}
		// Same Player pass as in updateAndRenderAll, with the same fixed-step countdown and
		// feetSlot refill.
		for (AnimatedObject anim = (AnimatedObject) npcAnimations.rewindNext((byte) -21); anim != null; anim = (AnimatedObject) npcAnimations.nextFromCursor(1007034925)) {
			int newState = 1;
			ObjectDefinition4 config = anim.npc.getConfig((short) 708);
			int poseValue = anim.npc.pathFinder.currentSequenceId(843173129);
			if (poseValue != -1 && !anim.npc.pathFinder.finished) {
				if (config.offsetY * 460556421 == poseValue || poseValue == config.soundId * 1533329737 || config.colorA * 1523923169 == poseValue || poseValue == config.priority * 450910463) newState = 2; else if (-1118532863 * config.colorB == poseValue || -2001292653 * config.ambient == poseValue || config.colorD * 374134711 == poseValue || poseValue == config.colorC * 2120303397) newState = 3;
			} else newState = 0;
			if (newState != anim.state * -1276417083) {
				int animId = findNpcModelId(anim.npc, -1453992986);
				if (1896250127 * anim.animationId != animId) {
					int changed = 0;
					if (null != anim.primaryModel) {
						anim.delay -= -1944023552;
						if (anim.delay * -1691575945 <= 0) {
							anim.primaryModel.step(100, -325249345);
							ScriptEngine.sharedPool.trackSprite(anim.primaryModel, (byte) 23);
							anim.primaryModel = null;
							changed = 1;
						}
					} else changed = 1;
					if (changed != 0) {
						anim.delay = 200434249 * anim.npc.feetSlot;
						anim.animationId = 1461654511 * animId;
						anim.state = -1810703603 * newState;
					}
				} else {
					anim.delay = 200434249 * anim.npc.feetSlot;
					anim.state = -1810703603 * newState;
				}
			}
			Vector3 pos = anim.npc.getTransform().vector;
			anim.minX = -403401049 * (int) pos.vx;
			anim.maxX = ((int) pos.vx + (anim.npc.getSizeCode((byte) 1) << 8)) * 64715387;
			anim.minY = (int) pos.vz * 1540597873;
			anim.maxY = ((int) pos.vz + (anim.npc.getSizeCode((byte) 1) << 8)) * -1006802603;
			anim.plane = -1329656725 * anim.npc.plane;
			LimitedRandomAccessFile.updateSpriteEffects(anim, sceneX, sceneY, sceneZ, sceneYaw, 2132954737);
		}
	}
	/**
	 * Removes the first scene entry whose plane, min corner and definition id all match, after
	 * stepping and returning its primary sprite. The corner is compared in units, so tileX 10
	 * matches minX 5120. It returns after one removal, and no match changes nothing.
	 */
	public static void removeObjectAnimation(int plane, int tileX, int tileY, ObjectDef objDef, int check) {
		for (AnimatedObject anim = (AnimatedObject) sceneAnimations.first((byte) 11); anim != null; anim = (AnimatedObject) sceneAnimations.next(2068461652)) if (anim.plane * -370196413 == plane && tileX << 9 == anim.minX * -186928873 && tileY << 9 == -335341423 * anim.minY && -1046527459 * anim.objectDef.id == -1046527459 * objDef.id) {
			if (anim.primaryModel != null) {
				anim.primaryModel.step(100, -241010892);
				ScriptEngine.sharedPool.trackSprite(anim.primaryModel, (byte) 67);
				anim.primaryModel = null;
			}
			anim.unlinkChecked(-718385927);
			return;
		}
	}
	/**
	 * Same steps as updateAnimation.
	 */
	static void updateAnimationFrame(AnimatedObject anim, int plane, int tileX, int tileY, int elapsed) {
		if (-1 == anim.animationId * 1896250127 && null == anim.modelIds) return;
		int alpha = -1691575945 * anim.delay;
		if (0 != -1274883391 * anim.elevation && ConfigDefinition.sharedCache.varbits.getValue(199371899) != 0 && anim.plane * -370196413 == plane) {
			if (anim.primaryModel != null && (anim.primaryModel.getState(1419699112) == State.WAITING || anim.primaryModel.getState(2046820775) == State.RELEASED)) {
				ScriptEngine.sharedPool.trackSprite(anim.primaryModel, (byte) 80);
				anim.primaryModel = null;
			}
			if (anim.primaryModel == null) {
				if (anim.animationId * 1896250127 >= 0) {
					int scale = 256;
					int screenX = (int) (0.5F * (2101040307 * anim.maxX - anim.minX * -186928873) + anim.minX * -186928873);
					int screenY = (int) (anim.minY * -335341423 + 0.5F * (anim.maxY * -236499971 - -335341423 * anim.minY));
					anim.renderPosition.vx = screenX;
					anim.renderPosition.vz = screenY;
					anim.primaryModel = ScriptEngine.sharedPool.createSprite(SpriteKind.AREA, anim, anim.animationId * 1896250127, -1, 0, SpriteSlot.AUXILIARY_PRIMARY.resolve(-416286443), GameRenderer.instanceP, 325064939 * anim.height, -1274883391 * anim.elevation, anim.renderPosition, 0, scale, false, -840767013);
					if (anim.primaryModel != null) {
						anim.primaryModel.setProgress(alpha / 255.0F, 150, (byte) -22);
						anim.primaryModel.refreshState(-67462659);
					}
				}
			} else {
				int screenX = (int) (0.5F * (anim.maxX * 2101040307 - -186928873 * anim.minX) + -186928873 * anim.minX);
				int screenY = (int) (-335341423 * anim.minY + (anim.maxY * -236499971 - anim.minY * -335341423) * 0.5F);
				anim.renderPosition.vx = screenX;
				anim.renderPosition.vz = screenY;
			}
			if (anim.secondaryModel == null) {
				if (anim.modelIds != null && (anim.secondaryDelay -= -1433780275 * elapsed) * 1829029125 <= 0) {
					int scale = 256 == 2070376023 * anim.volumeMax && -1426593577 * anim.volumeMin == 256 ? 256 : (int) (Math.random() * (2070376023 * anim.volumeMax - -1426593577 * anim.volumeMin)) + -1426593577 * anim.volumeMin;
					int index = (int) (Math.random() * anim.modelIds.length);
					int screenX = (int) (anim.minX * -186928873 + (anim.maxX * 2101040307 - anim.minX * -186928873) * 0.5F);
					int screenY = (int) (anim.minY * -335341423 + 0.5F * (anim.maxY * -236499971 - anim.minY * -335341423));
					anim.secondaryPosition.vx = screenX;
					anim.secondaryPosition.vz = screenY;
					anim.secondaryModel = ScriptEngine.sharedPool.createSprite(SpriteKind.AREA, anim, anim.modelIds[index], 0, alpha, SpriteSlot.AUXILIARY_SECONDARY.resolve(-416286443), GameRenderer.instanceP, 325064939 * anim.height, 325064939 * anim.height + -1274883391 * anim.elevation, anim.secondaryPosition, 0, scale, false, -840767013);
					if (anim.secondaryModel != null) anim.secondaryModel.refreshState(11997531);
					anim.secondaryDelay = (-817525839 * anim.delayMin + (int) (Math.random() * (anim.delayMax * 1157538385 - anim.delayMin * -817525839))) * -1433780275;
				}
			} else {
				int screenX = (int) ((2101040307 * anim.maxX - anim.minX * -186928873) * 0.5F + -186928873 * anim.minX);
				int screenY = (int) (anim.minY * -335341423 + 0.5F * (anim.maxY * -236499971 - anim.minY * -335341423));
				anim.secondaryPosition.vx = screenX;
				anim.secondaryPosition.vz = screenY;
				if (anim.secondaryModel.getState(1433023963) == State.WAITING || anim.secondaryModel.getState(1097681880) == State.RELEASED) {
					ScriptEngine.sharedPool.trackSprite(anim.secondaryModel, (byte) 123);
					anim.secondaryModel = null;
				}
			}
		} else {
			if (anim.primaryModel != null) {
				anim.primaryModel.step(100, -2014518138);
				ScriptEngine.sharedPool.trackSprite(anim.primaryModel, (byte) 17);
				anim.primaryModel = null;
			}
		}
	}
	/**
	 * Same steps as updateAnimation.
	 */
	static void updateAnimationPlayback(AnimatedObject anim, int plane, int tileX, int tileY, int elapsed) {
		if (-1 == anim.animationId * 1896250127 && null == anim.modelIds) return;
		int alpha = -1691575945 * anim.delay;
		if (0 != -1274883391 * anim.elevation && ConfigDefinition.sharedCache.varbits.getValue(-3489455) != 0 && anim.plane * -370196413 == plane) {
			if (anim.primaryModel != null && (anim.primaryModel.getState(984631824) == State.WAITING || anim.primaryModel.getState(1925593353) == State.RELEASED)) {
				ScriptEngine.sharedPool.trackSprite(anim.primaryModel, (byte) 37);
				anim.primaryModel = null;
			}
			if (anim.primaryModel == null) {
				if (anim.animationId * 1896250127 >= 0) {
					int scale = 256;
					int screenX = (int) (0.5F * (2101040307 * anim.maxX - anim.minX * -186928873) + anim.minX * -186928873);
					int screenY = (int) (anim.minY * -335341423 + 0.5F * (anim.maxY * -236499971 - -335341423 * anim.minY));
					anim.renderPosition.vx = screenX;
					anim.renderPosition.vz = screenY;
					anim.primaryModel = ScriptEngine.sharedPool.createSprite(SpriteKind.AREA, anim, anim.animationId * 1896250127, -1, 0, SpriteSlot.AUXILIARY_PRIMARY.resolve(-416286443), GameRenderer.instanceP, 325064939 * anim.height, -1274883391 * anim.elevation, anim.renderPosition, 0, scale, false, -840767013);
					if (anim.primaryModel != null) {
						anim.primaryModel.setProgress(alpha / 255.0F, 150, (byte) -12);
						anim.primaryModel.refreshState(-2077916412);
					}
				}
			} else {
				int screenX = (int) (0.5F * (anim.maxX * 2101040307 - -186928873 * anim.minX) + -186928873 * anim.minX);
				int screenY = (int) (-335341423 * anim.minY + (anim.maxY * -236499971 - anim.minY * -335341423) * 0.5F);
				anim.renderPosition.vx = screenX;
				anim.renderPosition.vz = screenY;
			}
			if (anim.secondaryModel == null) {
				if (anim.modelIds != null && (anim.secondaryDelay -= -1433780275 * elapsed) * 1829029125 <= 0) {
					int scale = 256 == 2070376023 * anim.volumeMax && -1426593577 * anim.volumeMin == 256 ? 256 : (int) (Math.random() * (2070376023 * anim.volumeMax - -1426593577 * anim.volumeMin)) + -1426593577 * anim.volumeMin;
					int index = (int) (Math.random() * anim.modelIds.length);
					int screenX = (int) (anim.minX * -186928873 + (anim.maxX * 2101040307 - anim.minX * -186928873) * 0.5F);
					int screenY = (int) (anim.minY * -335341423 + 0.5F * (anim.maxY * -236499971 - anim.minY * -335341423));
					anim.secondaryPosition.vx = screenX;
					anim.secondaryPosition.vz = screenY;
					anim.secondaryModel = ScriptEngine.sharedPool.createSprite(SpriteKind.AREA, anim, anim.modelIds[index], 0, alpha, SpriteSlot.AUXILIARY_SECONDARY.resolve(-416286443), GameRenderer.instanceP, 325064939 * anim.height, 325064939 * anim.height + -1274883391 * anim.elevation, anim.secondaryPosition, 0, scale, false, -840767013);
					if (anim.secondaryModel != null) anim.secondaryModel.refreshState(-1332783915);
					anim.secondaryDelay = (-817525839 * anim.delayMin + (int) (Math.random() * (anim.delayMax * 1157538385 - anim.delayMin * -817525839))) * -1433780275;
				}
			} else {
				int screenX = (int) ((2101040307 * anim.maxX - anim.minX * -186928873) * 0.5F + -186928873 * anim.minX);
				int screenY = (int) (anim.minY * -335341423 + 0.5F * (anim.maxY * -236499971 - anim.minY * -335341423));
				anim.secondaryPosition.vx = screenX;
				anim.secondaryPosition.vz = screenY;
				if (anim.secondaryModel.getState(1021737864) == State.WAITING || anim.secondaryModel.getState(1514888918) == State.RELEASED) {
					ScriptEngine.sharedPool.trackSprite(anim.secondaryModel, (byte) 72);
					anim.secondaryModel = null;
				}
			}
		} else {
			if (anim.primaryModel != null) {
				anim.primaryModel.step(100, -1856269312);
				ScriptEngine.sharedPool.trackSprite(anim.primaryModel, (byte) 106);
				anim.primaryModel = null;
			}
		}
	}
	/**
	 * Same body as refreshNpcAnimation.
	 */
	public static void updateNpcAnimation(Player entity) {
		AnimatedObject anim = (AnimatedObject) npcAnimations.findEntry(-1419426153 * entity.index);
		if (anim == null) AnimatedObject.spawnAt(entity.plane, entity.pathX[0], entity.pathY[0], 0, null, null, entity, -530257411); else anim.reloadState(-343733421);
	}
	/**
	 * Fetches TileCoord's cached entry for 2 and the node's index, then calls returnToBackQueue on
	 * it. A RuntimeException is rethrown wrapped with a fixed context string.
	 */
	public static void playEffect(ScriptNode node, short flags) {
		try {
			TileCoord.getCachedEntry(2, node.nodeIndex * -1086992919).returnToBackQueue(-1419782636);
		} catch (RuntimeException err) {
			throw ErrorWrapper.wrapError(err, new StringBuilder().append("aha.q(").append(')').toString());
		}
	}
	public static final void clearResources(int reason) {
		try {
			// Does nothing while no login stage is set (loginStage 0). reason is not read.
			if (Player2.loginStage * 1259310705 != 0) {
				// The three resets run in this order: display refresh, counter reset, then menu
				// state update.
				Player2.display.refresh(-1779342814);
				ItemInfo.resetCounters((byte) -9);
				ObjectDefinition3.updateMenuState(-723063239);
			}
		} catch (RuntimeException err) {
			throw ErrorWrapper.wrapError(err, new StringBuilder().append("aha.q(").append(')').toString());
		}
	}
}
