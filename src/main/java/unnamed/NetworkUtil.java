/*
 * Groups static helpers that share no instance state: script-op handlers that read or write
 * ScriptState stacks, a builder that reuses a cached flat quad and fits it under a source model, a
 * socket wrapper, and an animation selector for actors. The class cannot be instantiated, since
 * its constructor always throws an Error. Runtime failures in each method go to
 * ErrorWrapper.wrapError with a tag string and its result is thrown.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public class NetworkUtil {

	public static final int OPTION_ONE = 1;

	public static final int OPTION_ZERO = 0;

	/**
	 * Throws an Error on every call; the RuntimeException handler does not catch Error, so it
	 * propagates unchanged.
	 */
	NetworkUtil() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "pv.<init>(" + ')');
		}
	}

	public static final int OPTION_TWO = 2;

	static ScriptOp2 sharedCache;

	/**
	 * Pops one int component id the same way as runWidgetAction and hands the component plus
	 * ClientWorker.cache[id >> 16] to EntityDefinition2.executeSetTarget.
	 */
	static final void runInterfaceClose(ScriptState state, int unused) {
		try {
			int componentId = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			EntityDefinition2.executeSetTarget(ComponentLookup.getComponent(componentId, -1758948283), ClientWorker.cache[componentId >> 16], state, 837846501);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "pv.fe(" + ')');
		}
	}

	static String vendorName;

	/**
	 * Pushes onto the object stack: counter is advanced and the value written one below the new
	 * product, which is the slot the pop in runInterfaceOpen reads back.
	 */
	static final void getPlayerName(ScriptState state, int unused) {
		try {
			// debugMode selects the secondary queue's component. A null name is pushed as an empty
			// string, so scripts never receive null.
			final ClientState component = (state.debugMode ? state.secondaryQueue : state.primaryQueue).node;
			if (component.name == null) {
				state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = "";
			} else {
				state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = component.name;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "pv.qg(" + ')');
		}
	}

	/**
	 * Returns false when ActionMenu.headNode is null, otherwise whether the head node's flags
	 * value reads 1007. A value reading 2000 or more is first lowered in place by a fixed amount,
	 * so the call changes the shared head node even when it returns false.
	 */
	static boolean isStatusComplete(byte unused) {
		try {
			if (ActionMenu.headNode == null) {
				return false;
			} else {
				if (ActionMenu.headNode.flags * 602645439 >= 2000) {
					ActionMenu.headNode.flags -= 1567861808;
				}

				if (1007 == ActionMenu.headNode.flags * 602645439) {
					return true;
				} else {
					return false;
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "pv.l(" + ')');
		}
	}

	public static final int OPTION_SIX = 6;

	/**
	 * Returns null for a null source. Otherwise it takes a flat square spanning -128..128 on x and
	 * z at y 0, cached in ModelFactory.cache per material and shade, copies it, stretches and
	 * moves the copy over the source model's x/z bounds, then applies rotation, tilt and vertical
	 * offset in that order.
	 */
	public static Model createFloorQuad(Canvas2 canvas, int ignored, int rotation, int tilt, int offsetY, Model source, short material, byte shade, ModelModifier animator, int unused) {
		try {
			if (null == source) {
				return null;
			} else {
				int flags = 2055;
				if (animator != null) {
					flags |= animator.getDrawFlags(-2116653829);
					// The animator's flags are merged in and then the 512 bit is cleared, so it is
					// never set when an animator is given.
					flags &= -513;
				}

				// Material fills bits 8 to 23 and shade the low byte, both read unsigned: material
				// 5 with shade -1 gives (5 << 8) | 255 = 1535.
				long cacheKey = ((long) (65535 & material)) << 8 | (long) (shade & 255);
				Model base;
				// Each access to the shared cache is made under its lock; building the quad
				// happens between the two locked sections.
				synchronized (ModelFactory.cache) {
					base = ((Model) (ModelFactory.cache.get(cacheKey)));
				}

				// A cached model is rebuilt when canvas.measureHeight gives nonzero for its flags
				// against the wanted ones; flags then becomes canvas.measureWidth of the two, and
				// the rebuilt model uses that value.
				if (null == base || canvas.measureHeight(base.getFlags(), flags) != 0) {
					if (null != base) {
						flags = canvas.measureWidth(flags, base.getFlags());
					}

					MeshBuilder builder = new MeshBuilder(4, 2, 2);
					int half = 128;
					int[] vertices = new int[4];
					// The vertices go round the square in order, so faces (0,1,2) and (0,2,3)
					// split it along the 0-2 diagonal.
					vertices[0] = builder.findOrAddVertex(-half, 0, -half);
					vertices[1] = builder.findOrAddVertex(half, 0, -half);
					vertices[2] = builder.findOrAddVertex(half, 0, half);
					vertices[3] = builder.findOrAddVertex(-half, 0, half);
					builder.addFaceDetailed(0, 1, 2, (byte) 1, (byte) 0, (short) 0, shade, material);
					builder.addFaceDetailed(0, 2, 3, (byte) 1, (byte) 0, (short) 0, shade, material);
					builder.addTriangle((short) 1, (short) 2, (short) 0);
					builder.addTriangle((short) 2, (short) 3, (short) 0);

					base = canvas.createGlyphCache(builder, flags, 974661169 * ModelFactory.seed, 64, 768);
					synchronized (ModelFactory.cache) {
						// The rebuilt model is stored under the same key.
						ModelFactory.cache.putPlain(base, cacheKey);
					}
				}

				int minX = source.getMinX();
				int maxX = source.getMaxX();
				int minZ = source.getMinZ();
				int maxZ = source.getMaxZ();
				Model result;
				if (null != animator) {
					result = base.copy((byte) 3, flags, true);
					// Half the source's x and z spans go to scale and their midpoints to
					// translate: minX -64 and maxX 192 give scale 128 and x offset 64. The
					// arithmetic shift rounds down, so a sum of -3 gives -2.
					result.scale((maxX - minX) >> 1, 128, (maxZ - minZ) >> 1);
					result.translate((minX + maxX) >> 1, 0, (minZ + maxZ) >> 1);
					// Only this path calls animator.drawPrimary, and it does so after the fit, on
					// the stretched copy.
					animator.drawPrimary(result, 381451114);
				} else {
					result = base.copy((byte) 3, flags, true);
					result.scale((maxX - minX) >> 1, 128, (maxZ - minZ) >> 1);
					result.translate((maxX + minX) >> 1, 0, (minZ + maxZ) >> 1);
				}

				// Rotation, tilt and offset each run only when nonzero.
				if (0 != rotation) {
					result.rotate(rotation);
				}

				if (tilt != 0) {
					result.tilt(tilt);
				}

				if (offsetY != 0) {
					result.translate(0, offsetY, 0);
				}

				return result;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "pv.d(" + ')');
		}
	}

	public static final int OPTION_FIVE = 5;

	/**
	 * An IOException is not caught here and reaches the caller as is; only RuntimeExceptions are
	 * wrapped.
	 */
	public static BufferedStream createConnection(Socket socket, int size, byte unused) throws IOException {
		try {
			return new SocketConnection(socket, size);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "pv.p(" + ')');
		}
	}

	/**
	 * Picks one sequence from the actor's config and plays it on actor.pathFinder; a slot reading
	 * -1 is empty and falls through to the next choice. facingDelta is the facing value minus the
	 * interpolated position, masked to 0..16383: 100 minus 16300 gives -16200 & 16383 = 184. The
	 * normal move type plays idle or turn sequences; otherwise an actor with an animation and
	 * facingDelta at most 2048 or at least 10240 uses direction bands, and the rest play a plain
	 * or turn sequence.
	 */
	static void selectPlayerAnimation(Actor actor, int moveType, int directionIndex, int turnDelta, byte unused) {
		try {
			ObjectDefinition4 config = actor.getConfig((short) 12093);
			OverlayComponent sequencer = actor.pathFinder;
			int facingDelta = actor.facingAngle * 921949355 - actor.facingInterp.position * 477269945 & 16383;
			if (AttackStyle.normal.code == moveType) {
				// Idle needs facingDelta exactly 0 and stuckCounter reading at most 25; otherwise
				// turn sequences are tried by the sign of turnDelta.
				if (facingDelta == 0 && 2024805323 * actor.stuckCounter <= 25) {
					// The idle sequence is restarted only when the sequencer is not enabled or its
					// current sequence is not one the config lists, so an idle already playing
					// keeps running.
					if (!sequencer.enabled || !config.containsIdChecked(sequencer.currentSequenceId(1902677707), (byte) -50)) {
						sequencer.playSequenceFull(config.pickIdChecked((short) 256), false, true, 586172156);
						// enabled comes from hasSequence, so the skip test above holds on later
						// calls only when this reported true.
						sequencer.enabled = sequencer.hasSequence(183275858);
					}

				} else if (turnDelta < 0 && config.contrast * 1351540165 != -1) {
					sequencer.playSequenceFull(config.contrast * 1351540165, false, true, 586172156);
					sequencer.enabled = false;
				} else if (turnDelta > 0 && config.contentType * 770206455 != -1) {
					sequencer.playSequenceFull(config.contentType * 770206455, false, true, 586172156);
					sequencer.enabled = false;
				} else if (!sequencer.enabled || !config.containsIdChecked(sequencer.currentSequenceId(2011354825), (byte) -52)) {
					sequencer.playSequenceFull(config.pickIdChecked((short) 256), false, true, 586172156);
					sequencer.enabled = actor.pathFinder.hasSequence(2070490903);
				}
			} else if (-1 != -366885177 * actor.animationId && (facingDelta >= 10240 || facingDelta <= 2048)) {

				// direction of movement relative to the way the actor faces
				int direction = client.directionAngles[directionIndex] - 477269945 * actor.facingInterp.position & 16383;
				// Direction bands: (2048, 6144], [10240, 14336) and (6144, 10240) each have their
				// own sequence, and the rest, 0..2048 and 14336..16383, uses the plain one; 4096
				// takes the first band, 16000 the plain one. Fast applies only when offsetY is set
				// and slow only when colorB is set; otherwise the default set is used.
				if (AttackStyle.fast.code == moveType && config.offsetY * 460556421 != -1) {
					if (direction > 2048 && direction <= 6144 && config.colorA * 1523923169 != -1) {
						sequencer.playSequenceFull(config.colorA * 1523923169, false, true, 586172156);
					} else if (direction >= 10240 && direction < 14336 && 450910463 * config.priority != -1) {
						sequencer.playSequenceFull(450910463 * config.priority, false, true, 586172156);
					} else if (direction > 6144 && direction < 10240 && -1 != 1533329737 * config.soundId) {
						sequencer.playSequenceFull(1533329737 * config.soundId, false, true, 586172156);
					} else {
						sequencer.playSequenceFull(460556421 * config.offsetY, false, true, 586172156);
					}
				} else if (moveType == AttackStyle.slow.code && -1 != -1118532863 * config.colorB) {
					if (direction > 2048 && direction <= 6144 && 374134711 * config.colorD != -1) {
						sequencer.playSequenceFull(374134711 * config.colorD, false, true, 586172156);
					} else if (direction >= 10240 && direction < 14336 && -1 != 2120303397 * config.colorC) {
						sequencer.playSequenceFull(2120303397 * config.colorC, false, true, 586172156);
					} else if (direction > 6144 && direction < 10240 && -1 != config.ambient * -2001292653) {
						sequencer.playSequenceFull(-2001292653 * config.ambient, false, true, 586172156);
					} else {
						sequencer.playSequenceFull(-1118532863 * config.colorB, false, true, 586172156);
					}
				} else if (direction > 2048 && direction <= 6144 && -1 != -425306245 * config.scaleY) {
					sequencer.playSequenceFull(-425306245 * config.scaleY, false, true, 586172156);
				} else if (direction >= 10240 && direction < 14336 && -1 != config.brightness * -1238439823) {
					sequencer.playSequenceFull(config.brightness * -1238439823, false, true, 586172156);
				} else if (direction > 6144 && direction < 10240 && config.scaleX * -853673037 != -1) {
					sequencer.playSequenceFull(-853673037 * config.scaleX, false, true, 586172156);
				} else {
					sequencer.playSequenceFull(718279241 * config.resizeX, false, true, 586172156);
				}

				// Every movement choice clears enabled. Only the idle paths set it from
				// hasSequence.
				sequencer.enabled = false;
			} else if (facingDelta == 0 && actor.stuckCounter * 2024805323 <= 25) {
				// Only reached when animationId reads -1, since a facingDelta of 0 would otherwise
				// have matched the band branch above.
				if (AttackStyle.fast.code == moveType && 460556421 * config.offsetY != -1) {
					sequencer.playSequenceFull(460556421 * config.offsetY, false, true, 586172156);
				} else if (AttackStyle.slow.code == moveType && config.colorB * -1118532863 != -1) {
					sequencer.playSequenceFull(config.colorB * -1118532863, false, true, 586172156);
				} else {
					sequencer.playSequenceFull(718279241 * config.resizeX, false, true, 586172156);
				}

				sequencer.enabled = false;
			} else {
				// Fast and slow keep their own negative and positive turn sequences chosen by the
				// sign of turnDelta; a zero turnDelta plays the plain move sequence.
				if (moveType == AttackStyle.fast.code && config.offsetY * 460556421 != -1) {
					if (turnDelta < 0 && config.height * 1811605537 != -1) {
						sequencer.playSequenceFull(config.height * 1811605537, false, true, 586172156);
					} else if (turnDelta > 0 && config.width * -1780256923 != -1) {
						sequencer.playSequenceFull(config.width * -1780256923, false, true, 586172156);
					} else {
						sequencer.playSequenceFull(460556421 * config.offsetY, false, true, 586172156);
					}
				} else if (moveType == AttackStyle.slow.code && config.colorB * -1118532863 != -1) {
					if (turnDelta < 0 && -1 != config.light * -692405775) {
						sequencer.playSequenceFull(-692405775 * config.light, false, true, 586172156);
					} else if (turnDelta > 0 && -1 != -1573437243 * config.shadowColor) {
						sequencer.playSequenceFull(-1573437243 * config.shadowColor, false, true, 586172156);
					} else {
						sequencer.playSequenceFull(config.colorB * -1118532863, false, true, 586172156);
					}
				} else if (turnDelta < 0 && -1822715313 * config.clipRotation != -1) {
					sequencer.playSequenceFull(config.clipRotation * -1822715313, false, true, 586172156);
				} else if (turnDelta > 0 && -1 != config.mapIcon * 1521096411) {
					sequencer.playSequenceFull(config.mapIcon * 1521096411, false, true, 586172156);
				} else {
					sequencer.playSequenceFull(config.resizeX * 718279241, false, true, 586172156);
				}

				sequencer.enabled = false;
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "pv.hk(" + ')');
		}
	}

}
