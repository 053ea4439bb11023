/*
 * Wraps an AWT Component in a Canvas and drives one tick of the client's main loop. The canvas's
 * paint and update overrides forward to the wrapped component and rethrow any RuntimeException
 * through ErrorWrapper with a label. processFrame first handles a stalled connection and reads up
 * to 100 incoming packets. In game state 2 it then sends replies and status, steps the camera,
 * scene and loading stages, advances timers, and drains three queues of script frames. It finishes
 * with housekeeping and a connection flush. All of this works through static fields shared with
 * client and other classes, so the order of the steps decides what each later step sees.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Graphics;
import java.io.IOException;
import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.util.Iterator;
import java.util.List;

public final class ComponentCanvas extends Canvas
{

	/**
	 * Set once by the constructor and used by every paint and update path; if it is null, each of
	 * those calls throws NullPointerException.
	 */
	Component component;

	/**
	 * drawComponent, renderComponent, paintOffscreen and paintBuffered all call the component's
	 * paint with no try block, so their exceptions reach the caller unwrapped, unlike paint below.
	 */
	public final void drawComponent(Graphics graphics) {
		component.paint(graphics);
	}

	public final void renderComponent(Graphics graphics) {
		component.paint(graphics);
	}

	/**
	 * AWT calls this override; a RuntimeException is not passed on as is but replaced by what
	 * ErrorWrapper.wrapError builds from it and a label string.
	 */
	@Override
	public final void paint(Graphics g) {
		try {
			component.paint(g);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "aoj.paint(" + ')');
		}
	}

	/**
	 * Calls the component's update rather than its paint, with no exception wrapping.
	 */
	public final void updateComponent(Graphics graphics) {
		component.update(graphics);
	}

	public final void paintOffscreen(Graphics graphics) {
		component.paint(graphics);
	}

	public final void paintBuffered(Graphics graphics) {
		component.paint(graphics);
	}

	/**
	 * Replaces Canvas's own update, so the wrapped component's update alone decides whether the
	 * background is cleared before painting.
	 */
	@Override
	public final void update(Graphics g) {
		try {
			component.update(g);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "aoj.update(" + ')');
		}
	}

	ComponentCanvas(Component component) {
		try {
			this.component = component;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, ("aoj.<init>(" + ')'));
		}
	}

	static final void processFrame(int frameCounter_) {
		try {
			// While the reset countdown is above 1, it is stepped each frame and statusUpdateCycle
			// is copied from cycleCounter.
			if (-2043198287 * client.resetCountdown > 1) {
				client.resetCountdown -= 1083737169;
				client.statusUpdateCycle = -612203443 * client.cycleCounter;
			}
			// A stalled connection is cleared and reset, and the frame ends before any packet is
			// read.
			if (client.connection.stalled) {
				client.connection.stalled = false;
				Painter2.resetConnection(-2132021335);
				return;
			}
			if (!ActionMenu.active)
				Registry.flushPendingEntries((byte) 5);
			// At most 100 read attempts per frame; the loop ends early as soon as tryReadPacket
			// reports that nothing was read.
			for (int attempt = 0; attempt < 100; attempt++) {
				boolean read = FlagDecoder.tryReadPacket(client.connection, (byte) 12);
				if (!read)
					break;
			}
			// Everything below needs game state 2. The same test is repeated later because the
			// calls in between can change the state.
			if (client.gameState * -1525874127 != 2)
				return;
			// Each reply holds a placeholder byte, then the reflected members, then a length byte
			// set to the position change since startOffset; if the members take 7 bytes, that byte
			// is 7.
			while (Transform.hasActiveModal(-1171210668)) {
				OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.opcodeBu, client.connection.cipher, 1436170220);
				packet.buffer.writeByte(0, 594644828);
				int startOffset = packet.buffer.position * -108120125;
				ScriptOps4.writeReflectedMembers(packet.buffer, -350132049);
				packet.buffer.writeLengthByte(-108120125 * packet.buffer.position - startOffset, (byte) 122);
				client.connection.queuePacket(packet, 1294540814);
			}
			// With an entry whose hash is -1 nothing is sent and nothing new is queued, so the
			// frame waits for the lookup to finish.
			if (ScriptState.activeEntry != null) {
				if (ScriptState.activeEntry.hash * 101039519 != -1) {
					OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.opcodeI, client.connection.cipher, -109065512);
					// A missing or invalid bean is replaced by the last valid one in the platform
					// list, and the stored samples are reset. Any error is ignored, which leaves
					// gcPercent at -1.
					if (Camera.garbageCollectorBean == null || !Camera.garbageCollectorBean.isValid()) {
						try {
							List beans = ManagementFactory.getGarbageCollectorMXBeans();
							Iterator iterator = beans.iterator();
							while (iterator.hasNext()) {
								GarbageCollectorMXBean bean = (GarbageCollectorMXBean) iterator.next();
								if (bean.isValid()) {
									Camera.garbageCollectorBean = bean;
									client.gcSampleTime = 5878098329368050899L;
									client.gcCollectionTime = 4938128503482174173L;
								}
							}
						} catch (Throwable ignored) {
							;
						}
					}
					long now = MonotonicClock.currentTime(3241157);
					// share of the elapsed time spent in garbage collection, or -1 if unknown
					int gcPercent = -1;
					if (null != Camera.garbageCollectorBean) {
						long collectionTime = Camera.garbageCollectorBean.getCollectionTime();
						// The first sample after a reset only stores a baseline. Later samples
						// give 100 × GC time ÷ elapsed time, so 30 of GC over 600 elapsed gives 5.
						if (client.gcCollectionTime * -8234704328546377077L != -1L) {
							long collectionDelta = collectionTime - -8234704328546377077L * client.gcCollectionTime;
							long timeDelta = now - client.gcSampleTime * 2890995923380143269L;
							if (timeDelta != 0L)
								gcPercent = (int) (100L * collectionDelta / timeDelta);
						}
						// The current readings become the baseline for the next report.
						client.gcCollectionTime = collectionTime * -4938128503482174173L;
						client.gcSampleTime = now * -5878098329368050899L;
					}
					// Body layout: fps as a byte, the entry hash as a short, then the GC
					// percentage as a byte.
					packet.buffer.writeByte(-1373138503 * client.fps, 233495199);
					packet.buffer.writeShort(101039519 * ScriptState.activeEntry.hash, -1079673670);
					packet.buffer.writeByte(gcPercent, 1861389433);
					client.connection.queuePacket(packet, 25060952);
					ScriptState.activeEntry = null;
					// The else branch below starts no new lookup until the clock passes now +
					// 30000.
					RotatingSprite.lastFrameTime = (now + 30000L) * 3362063426202226275L;
				}
			} else if (MonotonicClock.currentTime(375733613) >= 7606666019071796043L * RotatingSprite.lastFrameTime)
				// The ping worker times the chosen world's host, as it does the world list's (Session3).
				ScriptState.activeEntry = client.nameLookup.queueHostWithFlag(Session3.createdEntry.host, 1210199365);
			ClientUpdater.sendClientState(-1899158771);
			ConditionChecker.runPendingTasks(-176609102);
			// May be null when no mouse event is queued; it is only used by tryStep further down.
			AbstractModeSource modeSource = (AbstractModeSource) client.mouseEvents.nextNodeOrNull((byte) 80);
			// The camera is adjusted only while a scene renderer exists: mode value 5 smooths the
			// camera and 4 runs the mode handler.
			if (client.worldView.getSceneRendererWithFlag(-1522409321) != null)
                if (5 == 387947611 * VarpCondition.tickCount)
                    ValueComparator.updateCameraSmoothing(-479458569);
                else if (VarpCondition.tickCount * 387947611 == 4)
                    CameraModeHandler.handleMode((byte) -1);
			// Velocity is kept in frames where input was held and halved otherwise, so 8 decays to
			// 4, then 2, over frames with no input.
			if (client.horizontalInputHeld)
				client.horizontalInputHeld = false;
			else
				client.horizontalVelocity /= 2.0F;
			if (client.verticalInputHeld)
				client.verticalInputHeld = false;
			else
				client.verticalVelocity /= 2.0F;
			if (TileRotation.isEnabled(446225678))
				CompressionType.updateCamera(-1929467065);
			else if (387947611 * VarpCondition.tickCount == 6) {
				Tile tile = client.worldView.getOrigin(-340639437);
				// The origin tile's coordinates are shifted left by 9, which multiplies them by
				// 512; tile x 50 gives 25600.
				int baseX = 1173341559 * tile.x << 9;
				int baseY = tile.y * -2081556113 << 9;
				// On first use the timestamp is set to now, so the first elapsed time is near
				// zero.
				if (PixelBlendMode.lastUpdateTime * 3753687169281377243L <= 0L)
					PixelBlendMode.lastUpdateTime = MonotonicClock.currentTime(-88498967) * 4714271399095631955L;
				float f = MonotonicClock.currentTime(-1487926882) - PixelBlendMode.lastUpdateTime * 3753687169281377243L;
				// Elapsed time is split into steps of at most 1.25 × (1000 ÷ frame duration). With
				// a duration of 20 the cap is 62, and 150 elapsed runs steps of 62, 62 and 26,
				// each passed in thousandths.
				int i = 1000 / SpringSolver.getFrameDuration(132005848);
				for (i = (int) (1.25 * i); f > 0.0F; f -= i) {
					float step = Math.min(f, i);
					PlayerState.sharedContext.updateAllAlt(step / 1000.0F, client.worldView.getScene((byte) 70).heights, client.worldView.getCollisionGrid(2054484688), baseX, baseY, 1173179286);
				}
				// Reset after stepping so the next frame only measures time that has not been
				// simulated.
				PixelBlendMode.lastUpdateTime = MonotonicClock.currentTime(1513020872) * 4714271399095631955L;
			}
			WidgetBase.refreshIfChanged(2073171355);
			if (-1525874127 * client.gameState != 2)
				return;
			client.worldView.getMapLoaderWithFlag(-1941457787).update(client.worldView, 1521189473);
			XpTable.processPendingLists((byte) -39);
			// Idle ticks grow while pendingPulse is above 10; once they pass 2250 the connection
			// is reset.
			if (-1030856179 * client.pendingPulse > 10)
				client.connection.idleTicks += 1067205599;
			if (client.connection.idleTicks * 1915041823 > 2250) {
				Painter2.resetConnection(-2132021335);
				return;
			}
			// Mode 3 refreshes and draws nearby NPCs. Otherwise, a true result from tryStep logs
			// out, and only when it is false do the loading stages below run.
			if (3 == -1733889747 * client.clientMode) {
				MiscUtils.refreshNearby((byte) 39);
				PositionTracker.drawVisibleNpcs(1835669594);
			} else if (LoadState.inputDefaults.data.tryStep(modeSource, client.timedEvents, 2021435273 * client.timedEventCount,
					PingWorker.sharedRk, (byte) 113))
				LogoutHandler.logout(false, -841922582);
			else {
				// Stage 2 waits until the definitions at selectedIndex are loaded, then dispatches
				// a FIRST event and moves clientMode on.
				if (2 == client.clientMode * -1733889747 && LocationTable.loadDefinitions(client.selectedIndex * -2061231489,
						(byte) 24)) {
					client.worldView.dispatchUpdateWithFlag(new QueuedEvent(FlagPreset.FIRST, null), (byte) -46);
					client.clientMode = -227703131;
				}
				// Stage 1, outside game state 12, clears the cache table, records the start cycle
				// and resets the load cursor.
				if (-1733889747 * client.clientMode == 1 && 12 != client.gameState * -1525874127) {
					DefinitionLoader.cacheTable.clearBuckets(-461071694);
					client.clientMode = -910812524;
					client.loadStartCycle = client.cycle * 551984447;
					client.loadIndex = 0;
					client.loadComplete = false;
					DateFormats.copyClientSettings(1861673799);
				}
				if (client.clientMode * -1733889747 == 4) {
					// Cycles since stage 1 recorded loadStartCycle.
					int elapsed = client.cycle - 1162728127 * client.loadStartCycle;
					// Entries run in order until one whose triggerCycle is still ahead, or until
					// an entry changes the mode. loadIndex persists, so the next frame resumes at
					// the first entry not yet run.
					if (-1723443575 * client.loadIndex < DefinitionLoader.entityDefs.length)
						do {
							Widget entry = DefinitionLoader.entityDefs[client.loadIndex * -1723443575];
							if (entry.triggerCycle * -1914499821 > elapsed)
								break;
							entry.execute((byte) 15);
							if (client.clientMode * -1733889747 != 4)
								break;
							client.loadIndex -= 839778375;
						} while (client.loadIndex * -1723443575 < DefinitionLoader.entityDefs.length);
					// Checked again because an entry run above may have left stage 4.
					if (-1733889747 * client.clientMode == 4)
						for (int index = 0; index < DefinitionLoader.spriteDefs.length; index++) {
							AnimationSlot slot = DefinitionLoader.spriteDefs[index];
							if (slot.ready)
								VideoElement.updateSceneEntity(slot.getActive(1392446968), true, (byte) 3);
						}
				}
			}
			EffectUtil.updateAllActors(-109421390);
			Camera.processPending(-495847649);
			WeakIdentityMap.processUpdates(720847107);
			ClientUpdates.updateActiveMap(false, (byte) 44);
			CacheManager.updateScene(ChartElement.sharedBuffer, ResourceLoader.sharedStore, 1235436908);
			client.elapsedTicks -= 1252203901;
			// A nonzero flash state lasts until its timer reaches 400.
			if (0 != client.flashState * -611413929) {
				client.flashTimer -= 561738732;
				if (client.flashTimer * -2025588479 >= 400)
					client.flashState = 0;
			}
			// A current state is invalidated and dropped once its timer reaches 15.
			if (PriorityLevel.currentState != null) {
				client.stateTimer += 123535129;
				if (-459674327 * client.stateTimer >= 15) {
					Helper.invalidate(PriorityLevel.currentState, -40157106);
					PriorityLevel.currentState = null;
				}
			}
			// Target and interface selections are cleared before the frame queues run.
			client.pendingWidget = null;
			client.targetSelected = false;
			client.targetConfirmed = false;
			BoxElement.sceneGraph = null;
			SampleFormat.setInterfaceTarget(null, -1, -1, -2029550161);
			if (!client.targetLocked)
				client.currentGroupId = 1630396201;
			ViewMode.updateMapView(-2138552783);
			client.cycleCounter -= 424298239;
			if (client.positionChanged) {
				OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.opcodeE, client.connection.cipher, -1425406991);
				// Three values share one int: the first from bit 28, the second from bit 14, the
				// third in the low bits; 1, 2, 3 pack to 268468227.
				int packedPosition = -306389701 * ScriptConditionOp.pendingTotal << 28 | -1416067783 * ObjectDefinition5.cacheSlot << 14
						| 266685497 * InputState.pendingCount;
				packet.buffer.writeInt(packedPosition, (byte) 31);
				client.connection.queuePacket(packet, 50172823);
				client.positionChanged = false;
			}
			// Frames whose component is no longer attached to its parent are skipped.
			while (true) {
				// Primary frames are drained first, then secondary, then tertiary. A frame whose
				// child index is negative always runs; any other needs its parent to hold it at
				// that index.
				ScriptFrame frame = (ScriptFrame) client.primaryFrames.poll(570761319);
				if (null == frame)
					break;
				ClientState state = frame.argsStack;
				if (state.recolorHashSeed * -757604573 >= 0) {
					ClientState parent = ComponentLookup.lookup(state.packedFlags * 743586699, -1714577926);
					if (parent == null || parent.childDefinitions == null
							|| -757604573 * state.recolorHashSeed >= parent.childDefinitions.length
							|| parent.childDefinitions[state.recolorHashSeed * -757604573] != state)
						continue;
				}
				ObjectTable.requestLoad(frame, -1623860169);
			}
			while (true) {
				ScriptFrame frame = (ScriptFrame) client.secondaryFrames.poll(-288513353);
				// The end-of-frame work runs only when the tertiary queue is also empty, and its
				// return is the normal exit from both loops.
				if (null == frame)
					while (true) {
						frame = (ScriptFrame) client.tertiaryFrames.poll(1852865110);
						if (frame == null) {
							// sceneGraph was cleared before the queues, so qp is zeroed when no
							// frame set it this tick.
							if (BoxElement.sceneGraph == null)
								client.qp = 0;
							if (null != client.pn)
								CacheLoader.handleClickDrag(-1071062245);
							ModelGroups.processClick(-207835575);
							if (client.modeLevel * -2009623703 > 0 && PingWorker.sharedRk.isAllowed(
									82, 2144558623) && PingWorker.sharedRk.isAllowed(81, 2146009577)
									&& 0 != client.planeOffset * 16731189) {
								// The plane is clamped to 0–3, so plane 1 with offset 3 becomes 0.
								// The target is the origin tile plus the first path entry.
								int plane = client.sharedBuffer.plane - 16731189 * client.planeOffset;
								if (plane < 0)
									plane = 0;
								else if (plane > 3)
									plane = 3;
								Tile tile = client.worldView.getOrigin(1356128544);
								int targetX = tile.x * 1173341559 + client.sharedBuffer.pathX[0];
								int targetY = tile.y * -2081556113 + client.sharedBuffer.pathY[0];
								VideoElement.sendTeleportCommand(plane, targetX, targetY, 1299700237);
							}
							for (int i = 0; i < 5; i++)
								client.shakePhase[i]++;
							// A cache write left pending for more than 60000 clock units triggers
							// openWelcome; pending updates are sent every frame either way.
							if (BoxElement.textureCache.writePending) {
								long threshold = MonotonicClock.currentTime(2027039651) - 60000L;
								if (BoxElement.textureCache.lastWriteTime * 3120766993175491577L < threshold)
									MiscUtils.openWelcome(541270003);
							}
							BoxElement.textureCache.sendPendingUpdatesQuiet((byte) 34);
							for (FriendNotice notice = (FriendNotice) client.friendNotices.first(-872337768); notice != null; notice = (FriendNotice) client.friendNotices.next(-1684713646)) {
								// Notices older than 5 seconds are shown and removed. A positive
								// world uses the online text, zero the offline text, and a
								// negative one is removed without a message.
								if (notice.timestamp * -272744951 < MonotonicClock.currentTime(1770815659) / 1000L - 5L) {
									if (notice.world > 0)
										ScriptOpHandler.showMessage(5, 0, "", "",
												"", notice.name + Config2.onlineText.get(Language.current, (byte) 0), 65280);
									if (0 == notice.world)
										ScriptOpHandler.showMessage(5, 0, "", "",
												"", notice.name + Config2.offlineText.get(Language.current, (byte) 0), 65280);
									notice.unlink();
								}
							}
							// Camera offsets drift randomly and bounce back within fixed bounds.
							client.offsetTimer -= 517353091;
							// The roll is 0–7, and each set bit moves one axis: roll 5 (binary
							// 101) moves X and Z but not Y.
							if (client.offsetTimer * 1979051989 > 506) {
								client.offsetTimer = 0;
								int roll = (int) (Math.random() * 8.0D);
								if ((roll & 0x1) == 1)
									client.offsetX += 1131550023 * client.offsetXStep;
								if (2 == (roll & 0x2))
									client.offsetY += client.offsetYStep * -524172183;
								if (4 == (roll & 0x4))
									client.offsetZ += client.offsetZStep * 1022929407;
							}
							if (1335305005 * client.offsetX < -53)
								client.offsetXStep = -862897818;
							if (client.offsetX * 1335305005 > 53)
								client.offsetXStep = 862897818;
							if (client.offsetY * -834622761 < -56)
								client.offsetYStep = 472428958;
							if (-834622761 * client.offsetY > 59)
								client.offsetYStep = -472428958;
							if (292201989 * client.offsetZ < -42)
								client.offsetZStep = 99329843;
							if (client.offsetZ * 292201989 > 44)
								client.offsetZStep = -99329843;
							client.rotationTimer += 1692673625;
							// Same scheme with two bits: bit 0 moves yaw and bit 1 moves zoom,
							// each bounced back at its own limits below.
							if (client.rotationTimer * -118439447 > 507) {
								client.rotationTimer = 0;
								int roll = (int) (Math.random() * 8.0D);
								if (1 == (roll & 0x1))
									client.yawOffset += -1825787723 * client.yawOffsetStep;
								if ((roll & 0x2) == 2)
									client.zoomLevel += client.pitchOffsetStep * -33012063;
							}
							if (client.yawOffset * 920752287 < -69)
								client.yawOffsetStep = -1184941946;
							if (920752287 * client.yawOffset > 64)
								client.yawOffsetStep = 1184941946;
							if (client.zoomLevel * 1930878681 < -20)
								client.pitchOffsetStep = 603729353;
							if (client.zoomLevel * 1930878681 > 10)
								client.pitchOffsetStep = -603729353;
							client.connection.flushed += 1755472703;
							// Above 50 the counter queues a packet with an empty body.
							if (-1634792257 * client.connection.flushed > 50) {
								OutgoingPacket packet = PacketBuilder.createBuffer(PacketType.opcodeB, client.connection.cipher, 961596591);
								client.connection.queuePacket(packet, 946395046);
							}
							// Settings are sent once per change; clearing the flag stops a resend
							// each frame.
							if (client.settingsChanged) {
								ValueComparator.sendClientPacket(1671058444);
								client.settingsChanged = false;
							}
							// A failed flush resets the connection instead of throwing; other
							// RuntimeExceptions in the method are wrapped by the outer catch.
							try {
								client.connection.flush(-1769685387);
							} catch (IOException ioException) {
								Painter2.resetConnection(-2132021335);
							}
							return;
						}
						// Tertiary frames get the same parent check as the other queues.
						ClientState state = frame.argsStack;
						if (-757604573 * state.recolorHashSeed >= 0) {
							ClientState parent = ComponentLookup.lookup(743586699 * state.packedFlags, -1291469934);
							if (null == parent || null == parent.childDefinitions || state.recolorHashSeed * -757604573 >= parent.childDefinitions.length
									|| parent.childDefinitions[-757604573 * state.recolorHashSeed] != state)
								continue;
						}
						ObjectTable.requestLoad(frame, -1851494951);
					}
				// Same parent check for secondary frames; a failing frame is skipped and the next
				// one is polled.
				ClientState state = frame.argsStack;
				if (-757604573 * state.recolorHashSeed >= 0) {
					ClientState parent = ComponentLookup.lookup(743586699 * state.packedFlags, -1015126741);
					if (parent == null || null == parent.childDefinitions
							|| state.recolorHashSeed * -757604573 >= parent.childDefinitions.length
							|| state != parent.childDefinitions[-757604573 * state.recolorHashSeed])
						continue;
				}
				ObjectTable.requestLoad(frame, -1288123632);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "aoj.gb(" + ')');
		}
	}
}
