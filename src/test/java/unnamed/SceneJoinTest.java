package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SceneJoinTest {

	@Test
	void nearFarScriptOpSetsTheCameraClipDistances() {
		Camera saved = PlayerState.sharedContext;
		Camera camera = new Camera(CameraType.PRIMARY, null);
		PlayerState.sharedContext = camera;
		try {
			ScriptState state = new ScriptState();
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 60;
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 4000;
			ReadAheadBuffer.dispatchPair(state, (byte) 0);
			assertEquals(0, state.stackPointer * -1658466193);
			assertEquals(60.0F, camera.fov);
			assertEquals(4000.0F, camera.far);
		} catch (ClientException e) {
			fail(e);
		} finally {
			PlayerState.sharedContext = saved;
		}
	}
}
