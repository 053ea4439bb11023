package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ScriptOps4 {

	ScriptOps4() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder())
					.append("sb.<init>(").append(')').toString());
		}
	}

	public static void sweepDepth(float timeStep, Vector3 currentPos,
			Quaternion orientation, Vector3 targetPos, Vector3 velocity,
			Vector3 stiffness, float damping, float maxDot, float minDot) {
		if(targetPos.isEqualTo(currentPos))
			return;
		Vector3 referenceDir = Vector3.obtain(0.0F, 0.0F, 0.0F);
		Vector3 worldDir = Vector3.obtainCopy(Vector3.difference(targetPos, currentPos));
		worldDir.rotate(orientation);
		Vector3 localDir = Vector3.difference(worldDir, referenceDir);
		float dotDown = localDir.length();
		// Snap to the target when the spring cannot be applied
		if(Float.POSITIVE_INFINITY == stiffness.vx
				|| Float.isNaN(currentPos.vx) || dotDown > maxDot
				|| dotDown < minDot) {
			currentPos.setFrom(targetPos);
			velocity.zero();
			return;
		}
		orientation.conjugate();
		Vector3 localX = Vector3.obtain(1.0F, 0.0F, 0.0F);
		Vector3 localY = Vector3.obtain(0.0F, 1.0F, 0.0F);
		Vector3 localZ = Vector3.obtain(0.0F, 0.0F, 1.0F);
		localX.rotate(orientation);
		localY.rotate(orientation);
		localZ.rotate(orientation);
		Vector3 projectedVel = Vector3
				.obtainCopy(Vector3.obtain(Vector3.dotOf(localX, velocity),
						Vector3.dotOf(localY, velocity),
						Vector3.dotOf(localZ, velocity)));
		Vector3 scaledDir = Vector3.obtain(
				localDir.vx * stiffness.vx,
				localDir.vy * stiffness.vy,
				localDir.vz * stiffness.vz);
		projectedVel.addScaled(scaledDir, timeStep);
		projectedVel.scale(damping);
		Vector3 result = Vector3.scaled(localX, projectedVel.vx);
		result.addScaled(localY, projectedVel.vy);
		result.addScaled(localZ, projectedVel.vz);
		velocity.setFrom(result);
		currentPos.add(Vector3.scaled(velocity, timeStep));
	}

	public static void sweepColor(float deltaTime, Vector3 objectPosition,
			Quaternion objectOrientation, Vector3 targetPosition,
			Vector3 velocityVector, Vector3 stiffness, float finalSnapDistance,
			float maxAcceptedAngle, float minAcceptedAngle) {
		if(targetPosition.isEqualTo(objectPosition))
			return;
		Vector3 referenceDirection = Vector3.obtain(0.0F, 0.0F, 0.0F);
		Vector3 toTargetGlobal = Vector3
				.obtainCopy(Vector3.difference(targetPosition, objectPosition));
		toTargetGlobal.rotate(objectOrientation);
		Vector3 localDelta = Vector3
				.difference(toTargetGlobal, referenceDirection);
		float angleBetween = localDelta.length();
		if(Float.POSITIVE_INFINITY == stiffness.vx
				|| Float.isNaN(objectPosition.vx) || angleBetween > maxAcceptedAngle
				|| angleBetween < minAcceptedAngle) {
			objectPosition.setFrom(targetPosition);
			velocityVector.zero();
			return;
		}
		objectOrientation.conjugate();
		Vector3 localXAxis = Vector3.obtain(1.0F, 0.0F, 0.0F);
		Vector3 localYAxis = Vector3.obtain(0.0F, 1.0F, 0.0F);
		Vector3 localZAxis = Vector3.obtain(0.0F, 0.0F, 1.0F);
		localXAxis.rotate(objectOrientation);
		localYAxis.rotate(objectOrientation);
		localZAxis.rotate(objectOrientation);
		Vector3 correctionVelocity = Vector3
				.obtainCopy(Vector3.obtain(Vector3.dotOf(localXAxis, velocityVector),
						Vector3.dotOf(localYAxis, velocityVector),
						Vector3.dotOf(localZAxis, velocityVector)));
		Vector3 correctionForce = Vector3
				.obtain(localDelta.vx * stiffness.vx, localDelta.vy * stiffness.vy,
						localDelta.vz * stiffness.vz);
		correctionVelocity.addScaled(correctionForce, deltaTime);
		correctionVelocity.scale(finalSnapDistance);
		Vector3 newVelocity = Vector3.scaled(localXAxis, correctionVelocity.vx);
		newVelocity.addScaled(localYAxis, correctionVelocity.vy);
		newVelocity.addScaled(localZAxis, correctionVelocity.vz);
		velocityVector.setFrom(newVelocity);
		objectPosition.add(Vector3.scaled(velocityVector, deltaTime));
	}

	public static void sweepNormal(float deltaTime, Vector3 position,
			Quaternion objectRotation, Vector3 targetPosition,
			Vector3 currentVelocity, Vector3 stiffness, float damping,
			float maxDot, float minDot) {
		if(targetPosition.isEqualTo(position))
			return;
		Vector3 localReference = Vector3.obtain(0.0F, 0.0F, 0.0F);
		Vector3 toTarget = Vector3.obtainCopy(Vector3.difference(targetPosition, position));
		toTarget.rotate(objectRotation);
		Vector3 targetLocal = Vector3.difference(toTarget, localReference);
		float upDot = targetLocal.length();
		if(Float.POSITIVE_INFINITY == stiffness.vx
				|| Float.isNaN(position.vx) || upDot > maxDot
				|| upDot < minDot) {
			position.setFrom(targetPosition);
			currentVelocity.zero();
			return;
		}
		objectRotation.conjugate();
		Vector3 localXAxis = Vector3.obtain(1.0F, 0.0F, 0.0F);
		Vector3 localYAxis = Vector3.obtain(0.0F, 1.0F, 0.0F);
		Vector3 localZAxis = Vector3.obtain(0.0F, 0.0F, 1.0F);
		localXAxis.rotate(objectRotation);
		localYAxis.rotate(objectRotation);
		localZAxis.rotate(objectRotation);
		Vector3 spring = Vector3.obtainCopy(Vector3
				.obtain(Vector3.dotOf(localXAxis, currentVelocity),
						Vector3.dotOf(localYAxis, currentVelocity),
						Vector3.dotOf(localZAxis, currentVelocity)));
		Vector3 target = Vector3
				.obtain(targetLocal.vx * stiffness.vx,
						targetLocal.vy * stiffness.vy,
						targetLocal.vz * stiffness.vz);
		spring.addScaled(target, deltaTime);
		spring.scale(damping);
		Vector3 result = Vector3.scaled(localXAxis, spring.vx);
		result.addScaled(localYAxis, spring.vy);
		result.addScaled(localZAxis, spring.vz);
		currentVelocity.setFrom(result);
		position.add(Vector3.scaled(currentVelocity, deltaTime));
	}

	static final void dispatchWidget(ScriptState state, short signedByteParam) {
		try {
			ScriptBlock layer = state.debugMode ? state.secondaryQueue : state.primaryQueue;
			StampComparator.setBooleanFromStack(layer.node, layer.source, state, -2106163955);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder())
					.append("sb.cy(").append(')').toString());
		}
	}

	static final void executeStackOp(ScriptState state, int subtractionAmount) {
		try {
			int packed = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			ModelLoader2.applyStackFlag(ComponentLookup.find(packed, -1622649074),
					ClientWorker.cache[packed >> 16], state, 1879239832);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder())
					.append("sb.ex(").append(')').toString());
		}
	}

	static final void setVarFromStack(ClientState clientState,
			ItemContainer itemcontainer, ScriptState state, byte signedParams) {
		try {
			int varIndex = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			clientState.ambientHeight = varIndex * 1393390689;
			Helper.invalidate(clientState, 2052858769);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder())
					.append("sb.fm(").append(')').toString());
		}
	}

	static final void applyVectorFromStack(ScriptState state,
			byte signedByteParam) throws ClientException {
		try {
			state.stackPointer -= -733434963;
			Vector3 vec = Vector3.obtain(state.intStack[state.stackPointer * -1658466193],
					state.intStack[1 + state.stackPointer * -1658466193],
					state.intStack[2 + state.stackPointer * -1658466193]);
			PlayerState.sharedContext.setBaseOffset(vec, -1875630958);
			vec.release();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder())
					.append("sb.alv(").append(')').toString());
		}
	}

	static final void invokeWidgetOp(ScriptState state, int length) {
		try {
			ScriptBlock layer = state.debugMode ? state.secondaryQueue : state.primaryQueue;
			InterfaceSlotManager.applyLayoutParams(layer.node, layer.source, state, (byte) -123);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder())
					.append("sb.bg(").append(')').toString());
		}
	}

	static int stateCounter = 0;

	public static void writeReflectedMembers(BitBuffer packetReader,
			int signedByteParam) {
		try {

			MemberTable classAndMember = (MemberTable) ReflectionLoader.reflectCache
					.poll((byte) 10);
			if(null == classAndMember)
				return;
			int startPos = -108120125 * packetReader.position;
			packetReader.writeInt(classAndMember.flags * 342949275, (byte) 42);
			for(int memberIndex = 0; memberIndex < classAndMember.count
					* -338788543;
					memberIndex++)
				if(0 != classAndMember.errors[memberIndex])
					packetReader
							.writeByte(
									classAndMember.errors[memberIndex],
									1807167707);
				else
					try {
						int memberType = classAndMember.kinds[memberIndex];
						if(memberType == 0) {
							int intValue = classAndMember.fields[memberIndex]
									.getInt(null);
							packetReader.writeByte(0, 1588671941);
							packetReader.writeInt(intValue, (byte) 104);
						} else if(memberType == 1) {
							classAndMember.fields[memberIndex].setInt(null,
									classAndMember.intArgs[memberIndex]);
							packetReader.writeByte(0, 308285221);
						} else if(memberType == 2) {
							int modifiers = classAndMember.fields[memberIndex]
									.getModifiers();
							packetReader.writeByte(0, 1959766383);
							packetReader.writeInt(modifiers, (byte) 95);
						}
						if(memberType == 3) {
							Method methodToInvoke = classAndMember.methods[memberIndex];
							byte[][] serializedArgs = classAndMember.argBytes[memberIndex];
							Object[] deserializedArgs = new Object[serializedArgs.length];
							for(int argIndex = 0; argIndex < serializedArgs.length; argIndex++)
								deserializedArgs[argIndex] = new ObjectInputStream(
										new ByteArrayInputStream(
												serializedArgs[argIndex]))
												.readObject();
							Object result = methodToInvoke
									.invoke(null, deserializedArgs);
							if(null == result)
								packetReader.writeByte(0, 139120158);
							else if(result instanceof Number) {
								packetReader.writeByte(1, 666078211);
								packetReader.writeLong(((Number) result).longValue());
							} else if(result instanceof String) {
								packetReader.writeByte(2, 167965087);
								packetReader.writeString((String) result,
										(short) -15720);
							} else
								packetReader.writeByte(4, 2086905435);
						} else if(memberType == 4) {
							int invokeModifiers = classAndMember.methods[memberIndex]
									.getModifiers();
							packetReader.writeByte(0, 425497097);
							packetReader.writeInt(invokeModifiers, (byte) 85);
						}
					} catch (ClassNotFoundException classnotfoundexception) {
						packetReader.writeByte(-10, 1414994165);
					} catch (InvalidClassException invalidclassexception) {
						packetReader.writeByte(-11, 1004076558);
					} catch (StreamCorruptedException streamcorruptedexception) {
						packetReader.writeByte(-12, 454992671);
					} catch (OptionalDataException optionaldataexception) {
						packetReader.writeByte(-13, 501443734);
					} catch (IllegalAccessException illegalaccessexception) {
						packetReader.writeByte(-14, 2141010805);
					} catch (IllegalArgumentException illegalargumentexception) {
						packetReader.writeByte(-15, 1158254776);
					} catch (InvocationTargetException invocationtargetexception) {
						packetReader.writeByte(-16, 1786379913);
					} catch (SecurityException securityexception) {
						packetReader.writeByte(-17, 1187938868);
					} catch (IOException ioexception) {
						packetReader.writeByte(-18, 1807413841);
					} catch (NullPointerException npe) {
						packetReader.writeByte(-19, 2044147828);
					} catch (Exception exception) {
						packetReader.writeByte(-20, 1084831853);
					} catch (Throwable throwable) {
						packetReader.writeByte(-21, 549508035);
					}
			packetReader.writeCrc(startPos, -2134441364);
			classAndMember.release(-198270776);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper
					.wrap(runtimeexception, (new StringBuilder()).append("sb.a(")
							.append(')').toString());
		}
	}

	static boolean decodeMovement(BitBuffer packetReader, int playerIndex,
			int unusedParam) {
		try {
			int moveType = packetReader.readBitsChecked(2, -390201055);
			if(0 == moveType) {
				if(packetReader.readBitsChecked(1, -390201055) != 0)
					decodeMovement(packetReader, playerIndex, 318296152);
				int localX = packetReader.readBitsChecked(6, -390201055);
				int localY = packetReader.readBitsChecked(6, -390201055);
				boolean isNewPlayer = packetReader.readBitsChecked(1, -390201055) == 1;
				if(isNewPlayer)
					PlayerSync.removedIndices[(PlayerSync.removedCount -= 1004963311)
							* -1216563471 - 1] = playerIndex;
				if(client.players[playerIndex] != null)
					throw new RuntimeException();
				Packets posData = PlayerSync.pendingStates[playerIndex];
				Player player = client.players[playerIndex] = new Player(
						client.worldView.getSceneRendererWithFlag(-1522409321));
				player.index = playerIndex * -1527867097;
				if(PlayerSync.appearanceBuffers[playerIndex] != null)
					player.readFullUpdate(PlayerSync.appearanceBuffers[playerIndex], (byte) -37);
				if(PlayerSync.secondaryBuffers[playerIndex] != null)
					player.readEffects(PlayerSync.secondaryBuffers[playerIndex], (byte) 59);
				player.faceTowardsFlagged(
						-538296549 * posData.pendingDelay,
						true, (byte) 0);
				player.animationId = posData.activeIndex * 202910925;
				// Packed as plane << 28 | region x << 14 | region y
				int packedPos = posData.pendingCount * -1502195139;
				int baseX = packedPos >> 28;
				int relativeX = packedPos >> 14 & 0xff;
				int relativeY = packedPos & 0xff;
				Tile baseTile = client.worldView
						.getOrigin(-1208077543);
				int worldX = (relativeX << 6) + localX
						- baseTile.x * 1173341559;
				int worldY = (relativeY << 6) + localY
						- baseTile.y * -2081556113;
				player.moveType = posData.source;
				player.pendingRemoval = posData.enabled;
				player.queueFlags[0] = PlayerSync.orientations[playerIndex];
				player.plane = player.flags = (byte) baseX;
				if(client.worldView.getCollisionGrid(2054484688).isWalkableChecked(worldX, worldY,
						(byte) 96))
					player.flags++;
				player.resetPosition(worldX, worldY, -1493228517);
				PlayerSync.pendingStates[playerIndex] = null;
				return true;
			}
			if(moveType == 1) {
				int localRegion = packetReader.readBitsChecked(2, -390201055);
				int packedPos = -1502195139
						* PlayerSync.pendingStates[playerIndex].pendingCount;
				int baseX = (packedPos >> 28) + localRegion & 3;
				PlayerSync.pendingStates[playerIndex].pendingCount = ((baseX << 28
						) + (packedPos & 0xfffffff))
						* 1002525973;
				return false;
			}
			if(moveType == 2) {
				int packedLocal = packetReader.readBitsChecked(5, -390201055);
				int localRegion = packedLocal >> 3 & 3;
				int relativeX = packedLocal & 7;
				int packedPos = PlayerSync.pendingStates[playerIndex].pendingCount
						* -1502195139;
				if(!PlayerSync.assertionsDisabled &&
						(PlayerSync.orientations[playerIndex] < 0
								|| PlayerSync.orientations[playerIndex] > 3))
					throw new AssertionError();
				int baseX = (packedPos >> 28) + localRegion & 3;
				int relativeX2 = packedPos >> 14 & 0xff;
				int relativeY = packedPos & 0xff;
				// Step one region in one of eight directions
				if(0 == relativeX) {
					relativeX2--;
					relativeY--;
				}
				if(1 == relativeX)
					relativeY--;
				if(2 == relativeX) {
					relativeX2++;
					relativeY--;
				}
				if(relativeX == 3)
					relativeX2--;
				if(relativeX == 4)
					relativeX2++;
				if(relativeX == 5) {
					relativeX2--;
					relativeY++;
				}
				if(6 == relativeX)
					relativeY++;
				if(7 == relativeX) {
					relativeX2++;
					relativeY++;
				}
				SceneRenderer.findByKey(RecordHeader2.getDefaultModes(830228864),
						PlayerSync.orientations[playerIndex], -1956473818);
				PlayerSync.pendingStates[playerIndex].pendingCount = ((baseX << 28
						) + (relativeX2 << 14)
						+ relativeY)
						* 1002525973;
				return false;
			}
			int localBits = packetReader.readBitsChecked(20, -390201055);
			int localRegion = localBits >> 18 & 3;
			int baseX = localBits >> 16 & 3;
			int relativeX = localBits >> 8 & 0xff;
			int relativeY = localBits & 0xff;
			int packedPos = -1502195139
					* PlayerSync.pendingStates[playerIndex].pendingCount;
			PlayerSync.orientations[playerIndex] = (byte) (localRegion - 1);
			if(!PlayerSync.assertionsDisabled &&
					(PlayerSync.orientations[playerIndex] < 0
							|| PlayerSync.orientations[playerIndex] > 3))
				throw new AssertionError();
			int basePacked = (packedPos >> 28) + baseX & 3;
			int x = (packedPos >> 14) + relativeX & 0xff;
			int y = packedPos + relativeY & 0xff;
			SceneRenderer.findByKey(RecordHeader2.getDefaultModes(-1685940167), localRegion - 1,
					-1859662771);
			PlayerSync.pendingStates[playerIndex].pendingCount = 1002525973
					* (y + ((basePacked << 28) + (x << 14)));
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper
					.wrap(runtimeexception, (new StringBuilder()).append("sb.e(")
							.append(')').toString());
		}
	}
}
