/*
 * Groups static helpers. Two of them are script handlers that read operands from a ScriptState int
 * stack. One reads a sprite layout entry from a packet buffer, and one sets MapScene.keepExpired.
 * The constructor always throws, so the class cannot be instantiated through it.
 */
package unnamed;

public class MiscHelper {

	public static boolean enabled = false;

	MiscHelper() throws Throwable {
		try {
			// Error is not a RuntimeException, so the catch below does not wrap it and it leaves
			// the constructor as thrown.
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hs.<init>(" + ')');
		}
	}

	static final void pushLookup(ScriptState state, int dummy) {
		try {
			int value = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			az sharedmaplandmarks = NodeCache.sharedAzone;
			// Uses the same stack pattern as FrameDefinition.pushLookupResult but asks the shared
			// az for resolveId instead of resolveValue.
			int result = sharedmaplandmarks.resolveId(value, -999622554);
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hs.uq(" + ')');
		}
	}

	public static Descriptor readLayoutEntry(PacketBuffer reader, int dummy) {
		try {
			// The base entity is read first, then six smart values in order. Each entity field is
			// scaled by its own factor before reaching the SpriteDefinition2 constructor, and the
			// six values follow in the order they were read.
			Descriptor entity = ModelFactory.readEntity(reader, -491742592);
			int first = reader.readSmartMinusOne(-2063961596);
			int second = reader.readSmartMinusOne(-1240849978);
			int third = reader.readSmartMinusOne(-1817442102);
			int fourth = reader.readSmartMinusOne(-1430999282);
			int fifth = reader.readSmartMinusOne(-1781495387);
			int sixth = reader.readSmartMinusOne(-1766774470);
			return new SpriteDefinition2(entity.sceneSet, entity.group, entity.x0 * 964163063,
					entity.y0 * -784189503, -1547619491 * entity.regionWidth, -1947379311 * entity.flags,
					167634139 * entity.regionHeight, entity.plane * -592324641, 1692784831 * entity.level, first, second,
					third, fourth, fifth, sixth);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hs.a(" + ')');
		}
	}

	static final void setWidgetBounds(ClientState clientState, ItemContainer component, ScriptState state, byte dummy) {
		try {
			state.stackPointer -= -977913284;
			// Takes four operands: width, raw height, surface type and map scene type. Shadow
			// steps and light intensity are reset to 0 whatever the input.
			clientState.sizeX = -994473175 * state.intStack[-1658466193 * state.stackPointer];
			clientState.rawHeight = state.intStack[-1658466193 * state.stackPointer + 1] * -135654223;
			clientState.shadowSteps = 0;
			clientState.lightIntensity = 0;
			// both types are clamped to the range 0..4
			int surfaceType = state.intStack[-1658466193 * state.stackPointer + 2];
			if (surfaceType < 0) {
				surfaceType = 0;
			} else if (surfaceType > 4) {
				surfaceType = 4;
			}
			int mapSceneType = state.intStack[-1658466193 * state.stackPointer + 3];
			if (mapSceneType < 0) {
				mapSceneType = 0;
			} else if (mapSceneType > 4) {
				mapSceneType = 4;
			}
			// After clamping, every value fits in a byte, so the casts keep it unchanged. For
			// example, 7 becomes 4 and -2 becomes 0.
			clientState.surfaceType = (byte) surfaceType;
			clientState.mapSceneType = (byte) mapSceneType;
			// Invalidation runs before the scroll. Input is forwarded only when layoutType times
			// 220203135 equals 0.
			Helper.invalidate(clientState, 1155994322);
			IntervalTable.scrollToWidget(component, clientState, -688102212);
			if (0 == clientState.layoutType * 220203135) {
				SceneEntity.forwardInput(component, clientState, false, (byte) 123);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hs.bj(" + ')');
		}
	}

	public static void setKeepExpired(boolean newState, int dummy) {
		try {
			MapScene.keepExpired = newState;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "hs.ez(" + ')');
		}
	}
}
