/*
 * Builds a Camera scene at a world tile and moves it each frame from pointer drags and four
 * movement inputs, then updates it against the world view's heights and collision grid. initScene
 * or initSceneAlt must run before any of the three update methods, which read scene without a null
 * check; clearScene and releaseScene drop it. The static lastPointerX and cameraYaw hold the
 * pointer position from the previous call, so each update turns by the change since then. The file
 * also holds three script opcodes: a long-stack branch, a field push and a mode select.
 */
package unnamed;

public class SceneRenderer4 {
	/**
	 * Set by the init methods and read by every update method; null after clearScene or
	 * releaseScene.
	 */
	static Camera scene;
	/**
	 * True only between an init call and the next clear or release.
	 */
	static boolean sceneReady = false;
	/**
	 * Holds the pointer y from the previous call, multiplied by a constant; the pitch drag is
	 * measured from it.
	 */
	static int cameraYaw;
	public static ResourceCache cameraState;

	/**
	 * Reads the tracker position and the actor's current orientation, then resets the field of
	 * view from the game view size and applies pointer-drag rotation. For each allowed movement
	 * input it moves the position 25 units along the view, then passes the result to the scene.
	 */
	static void updateCamera() {
		PositionTracker tracker = (PositionTracker) scene.getControllerAlt(-1106347597);
		SceneActor actor = (SceneActor) scene.getProjection(-309737901);
		Vector3 v0 = tracker.getLayer(1200246788);
		Quaternion orientation = actor.cloneCurrent((short) 18448);
		if (client.gameView != null) {
			int viewportX = 208508383 * client.gameView.width;
			int viewportY = 789625135 * client.gameView.height;
			// Each angle is 2·atan(size / 2 / 1000); for example, a size of 1000 gives 2·atan(0.5)
			// ≈ 0.927 rad.
			float far = 1000.0F;
			float verticalFov = (float) (2.0D * Math.atan((float) viewportX / 2.0F / far));
			float horizontalFov = (float) (2.0D * Math.atan((float) viewportY / 2.0F / far));
			// A ClientException from setPitchHeading is ignored so the rest of the update still
			// runs.
			try {
				scene.setPitchHeading(verticalFov, horizontalFov, (short) -22969);
			} catch (ClientException ignored) {
			}
		}

		// While a button is held, the pointer delta divided by 200 becomes radians, so a
		// 100-pixel drag turns 0.5 rad. Pitch about X is applied first, so the yaw below uses the
		// pitched orientation.
		if (ScriptState.keyboard.hasPendingAt(-130211415)) {
			Quaternion rotOld = Quaternion.acquire();
			rotOld.setRotation(1.0F, 0.0F, 0.0F, (float) (ScriptState.keyboard.getY(2044520951) - 1843082891 * cameraYaw) / 200.0F);
			orientation.multiply(rotOld);
			Vector3 vx = Vector3.obtain(0.0F, 1.0F, 0.0F);
			vx.rotateAround(orientation);
			Quaternion rotNew = Quaternion.acquire();
			rotNew.setAxisAngle(vx, (float) (ClientEvents.lastPointerX * 1332039665 - ScriptState.keyboard.getX(-270357030)) / 200.0F);
			orientation.multiply(rotNew);
			actor.setTransform(orientation, -1874958909);
		}

		// The pointer position is recorded on every call, whether or not a button is held, so a
		// new drag is measured from where the pointer is now.
		ClientEvents.lastPointerX = -1441677039 * ScriptState.keyboard.getX(-270357030);
		cameraYaw = 714277155 * ScriptState.keyboard.getY(-872906012);
		// The conjugate is taken only after the orientation has been written back, and it is what
		// rotates the movement offsets below.
		orientation.conjugate();
		// Inputs 98 and 99 move 25 units forward and back along z, and 96 and 97 move 25 units
		// along x. Each offset is rotated, has its y negated and is added. Opposite inputs held
		// together cancel; with an unrotated orientation, 98 alone adds (0, 0, 25).
		if (PingWorker.sharedRk.isAllowed(98, 2147155169)) {
			Vector3 vz = Vector3.obtain(0.0F, 0.0F, 25.0F);
			vz.rotateAround(orientation);
			vz.vy *= -1.0F;
			v0.add(vz);
		}

		if (PingWorker.sharedRk.isAllowed(99, 2145573076)) {
			Vector3 vz = Vector3.obtain(0.0F, 0.0F, -25.0F);
			vz.rotateAround(orientation);
			vz.vy *= -1.0F;
			v0.add(vz);
		}

		if (PingWorker.sharedRk.isAllowed(96, 2146109033)) {
			Vector3 vz = Vector3.obtain(-25.0F, 0.0F, 0.0F);
			vz.rotateAround(orientation);
			vz.vy *= -1.0F;
			v0.add(vz);
		}

		if (PingWorker.sharedRk.isAllowed(97, 2145135704)) {
			Vector3 vz = Vector3.obtain(25.0F, 0.0F, 0.0F);
			vz.rotateAround(orientation);
			vz.vy *= -1.0F;
			v0.add(vz);
		}

		// The float position is truncated to ints and placed on level 0.
		tracker.applyLocation(new WorldTile(0, (int) v0.vx, (int) v0.vy, (int) v0.vz), -1051144712);
		Tile tile = client.worldView.getOrigin(-135169945);
		// Shifting left by 9 multiplies by 512, so a coordinate of 3 here becomes 1536.
		int worldX = tile.x * 1173341559 << 9;
		int worldZ = -2081556113 * tile.y << 9;
		// This runs after applyLocation, so the scene update uses this call's new position.
		scene.updateAllAlt(0.02F, client.worldView.getScene((byte) 21).heights, client.worldView.getCollisionGrid(2054484688), worldX, worldZ, 1449589143);
	}

	/**
	 * Creates a new Camera on the render device with a FLAT controller and a TYPE_THREE
	 * projection, places it at tile and sets its base and previous vectors to 99999 or infinity.
	 * It then seeds the pointer baseline and sets sceneReady.
	 */
	static void initScene(WorldTile tile) {
		scene = new Camera(client.renderDevice);
		scene.setOrientation(Orientation.SECONDARY, 577609862);

		// A ClientException during setup is ignored, and sceneReady is still set afterwards.
		try {
			PositionTracker tracker = (PositionTracker) scene.createControllerChecked(SpawnMode.FLAT, false, 977309778);
			SceneActor actor = (SceneActor) scene.createProjectionChecked(FlagEnum.TYPE_THREE, false, (byte) -61);
			tracker.applyLocation(tile, -1051144712);
			actor.setTransform(new Quaternion(0.0F, 0.0F, 0.0F), -1874958909);
			scene.setBaseTargetAlt(Vector3.obtain(99999.0F, 99999.0F, 99999.0F), (byte) -111);
			scene.setPrevPositionChecked(Vector3.obtain(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), -1334644842);
			scene.setBaseOffset(Vector3.obtain(99999.0F, 99999.0F, 99999.0F), -1875630958);
			scene.setBaseTarget(Vector3.obtain(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), 1735454183);
		} catch (ClientException ignored) {
		}

		// Seeding the pointer baseline here makes the first update measure the drag from this
		// moment.
		ClientEvents.lastPointerX = -1441677039 * ScriptState.keyboard.getX(-270357030);
		cameraYaw = 714277155 * ScriptState.keyboard.getY(1019481470);
		sceneReady = true;
	}

	/**
	 * Performs the same setup as initScene, including the baseline seeding and sceneReady.
	 */
	static void initSceneAlt(WorldTile tile) {
		scene = new Camera(client.renderDevice);
		scene.setOrientation(Orientation.SECONDARY, 2005154561);

		try {
			PositionTracker tracker = (PositionTracker) scene.createControllerChecked(SpawnMode.FLAT, false, 293792612);
			SceneActor actor = (SceneActor) scene.createProjectionChecked(FlagEnum.TYPE_THREE, false, (byte) -38);
			tracker.applyLocation(tile, -1051144712);
			actor.setTransform(new Quaternion(0.0F, 0.0F, 0.0F), -1874958909);
			scene.setBaseTargetAlt(Vector3.obtain(99999.0F, 99999.0F, 99999.0F), (byte) -61);
			scene.setPrevPositionChecked(Vector3.obtain(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), -424202727);
			scene.setBaseOffset(Vector3.obtain(99999.0F, 99999.0F, 99999.0F), -1875630958);
			scene.setBaseTarget(Vector3.obtain(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), 1228535415);
		} catch (ClientException ignored) {
		}

		ClientEvents.lastPointerX = -1441677039 * ScriptState.keyboard.getX(-270357030);
		cameraYaw = 714277155 * ScriptState.keyboard.getY(-2017681750);
		sceneReady = true;
	}

	/**
	 * Drops the camera and clears sceneReady; any update called after this throws
	 * NullPointerException on scene.
	 */
	static void clearScene() {
		scene = null;
		sceneReady = false;
	}

	/**
	 * Has the same effect as clearScene.
	 */
	static void releaseScene() {
		scene = null;
		sceneReady = false;
	}

	/**
	 * Construction always fails: new Error() is not a RuntimeException, so the catch does not wrap
	 * it.
	 */
	SceneRenderer4() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "z.<init>(" + ')');
		}
	}

	/**
	 * Runs the same steps as updateCamera and shares lastPointerX and cameraYaw with it, so moving
	 * from one update method to another keeps the same pointer baseline.
	 */
	static void updateCameraOrbit() {
		PositionTracker tracker = (PositionTracker) scene.getControllerAlt(-1106347597);
		SceneActor actor = (SceneActor) scene.getProjection(-2108879993);
		Vector3 v0 = tracker.getLayer(-1605988849);
		Quaternion orientation = actor.cloneCurrent((short) 10666);
		if (client.gameView != null) {
			int viewportX = 208508383 * client.gameView.width;
			int viewportY = 789625135 * client.gameView.height;
			float far = 1000.0F;
			float verticalFov = (float) (2.0D * Math.atan((float) viewportX / 2.0F / far));
			float horizontalFov = (float) (2.0D * Math.atan((float) viewportY / 2.0F / far));
			try {
				scene.setPitchHeading(verticalFov, horizontalFov, (short) -2431);
			} catch (ClientException ignored) {
			}
		}

		// Rotation happens only while hasPendingAt is true; otherwise the orientation is left as
		// read and only the baseline moves.
		if (ScriptState.keyboard.hasPendingAt(-1106193551)) {
			Quaternion rotOld = Quaternion.acquire();
			rotOld.setRotation(1.0F, 0.0F, 0.0F, (float) (ScriptState.keyboard.getY(1295639032) - 1843082891 * cameraYaw) / 200.0F);
			orientation.multiply(rotOld);
			Vector3 vx = Vector3.obtain(0.0F, 1.0F, 0.0F);
			vx.rotateAround(orientation);
			Quaternion rotNew = Quaternion.acquire();
			rotNew.setAxisAngle(vx, (float) (ClientEvents.lastPointerX * 1332039665 - ScriptState.keyboard.getX(-270357030)) / 200.0F);
			orientation.multiply(rotNew);
			actor.setTransform(orientation, -1874958909);
		}

		// The baseline is updated before the moves, so the next call measures its drag from this
		// point.
		ClientEvents.lastPointerX = -1441677039 * ScriptState.keyboard.getX(-270357030);
		cameraYaw = 714277155 * ScriptState.keyboard.getY(1435118281);
		orientation.conjugate();
		if (PingWorker.sharedRk.isAllowed(98, 2144876075)) {
			Vector3 vz = Vector3.obtain(0.0F, 0.0F, 25.0F);
			vz.rotateAround(orientation);
			vz.vy *= -1.0F;
			v0.add(vz);
		}

		if (PingWorker.sharedRk.isAllowed(99, 2145485188)) {
			Vector3 vz = Vector3.obtain(0.0F, 0.0F, -25.0F);
			vz.rotateAround(orientation);
			vz.vy *= -1.0F;
			v0.add(vz);
		}

		if (PingWorker.sharedRk.isAllowed(96, 2146342543)) {
			Vector3 vz = Vector3.obtain(-25.0F, 0.0F, 0.0F);
			vz.rotateAround(orientation);
			vz.vy *= -1.0F;
			v0.add(vz);
		}

		if (PingWorker.sharedRk.isAllowed(97, 2145590061)) {
			Vector3 vz = Vector3.obtain(25.0F, 0.0F, 0.0F);
			vz.rotateAround(orientation);
			vz.vy *= -1.0F;
			v0.add(vz);
		}

		// The new position is applied before updateAllAlt, as in updateCamera.
		tracker.applyLocation(new WorldTile(0, (int) v0.vx, (int) v0.vy, (int) v0.vz), -1051144712);
		Tile tile = client.worldView.getOrigin(246770672);
		int worldX = tile.x * 1173341559 << 9;
		int worldZ = -2081556113 * tile.y << 9;
		scene.updateAllAlt(0.02F, client.worldView.getScene((byte) 79).heights, client.worldView.getCollisionGrid(2054484688), worldX, worldZ, 1111673716);
	}

	/**
	 * Runs the same steps as updateCamera, with the same 25-unit moves and the same divide-by-200
	 * drag scale.
	 */
	static void updateCameraFree() {
		PositionTracker tracker = (PositionTracker) scene.getControllerAlt(-1106347597);
		SceneActor actor = (SceneActor) scene.getProjection(1347842778);
		Vector3 v0 = tracker.getLayer(-1130223510);
		Quaternion orientation = actor.cloneCurrent((short) 25917);
		if (client.gameView != null) {
			int viewportX = 208508383 * client.gameView.width;
			int viewportY = 789625135 * client.gameView.height;
			float far = 1000.0F;
			float verticalFov = (float) (2.0D * Math.atan((float) viewportX / 2.0F / far));
			float horizontalFov = (float) (2.0D * Math.atan((float) viewportY / 2.0F / far));
			try {
				scene.setPitchHeading(verticalFov, horizontalFov, (short) -6401);
			} catch (ClientException ignored) {
			}
		}

		if (ScriptState.keyboard.hasPendingAt(-2085947618)) {
			Quaternion rotOld = Quaternion.acquire();
			rotOld.setRotation(1.0F, 0.0F, 0.0F, (float) (ScriptState.keyboard.getY(-1917765427) - 1843082891 * cameraYaw) / 200.0F);
			orientation.multiply(rotOld);
			Vector3 vx = Vector3.obtain(0.0F, 1.0F, 0.0F);
			vx.rotateAround(orientation);
			Quaternion rotNew = Quaternion.acquire();
			rotNew.setAxisAngle(vx, (float) (ClientEvents.lastPointerX * 1332039665 - ScriptState.keyboard.getX(-270357030)) / 200.0F);
			orientation.multiply(rotNew);
			actor.setTransform(orientation, -1874958909);
		}

		// The pointer baseline is recorded unconditionally, as in the other update methods.
		ClientEvents.lastPointerX = -1441677039 * ScriptState.keyboard.getX(-270357030);
		cameraYaw = 714277155 * ScriptState.keyboard.getY(893834606);
		orientation.conjugate();
		if (PingWorker.sharedRk.isAllowed(98, 2144909416)) {
			Vector3 vz = Vector3.obtain(0.0F, 0.0F, 25.0F);
			vz.rotateAround(orientation);
			vz.vy *= -1.0F;
			v0.add(vz);
		}

		if (PingWorker.sharedRk.isAllowed(99, 2145619606)) {
			Vector3 vz = Vector3.obtain(0.0F, 0.0F, -25.0F);
			vz.rotateAround(orientation);
			vz.vy *= -1.0F;
			v0.add(vz);
		}

		if (PingWorker.sharedRk.isAllowed(96, 2147391617)) {
			Vector3 vz = Vector3.obtain(-25.0F, 0.0F, 0.0F);
			vz.rotateAround(orientation);
			vz.vy *= -1.0F;
			v0.add(vz);
		}

		if (PingWorker.sharedRk.isAllowed(97, 2145339373)) {
			Vector3 vz = Vector3.obtain(25.0F, 0.0F, 0.0F);
			vz.rotateAround(orientation);
			vz.vy *= -1.0F;
			v0.add(vz);
		}

		tracker.applyLocation(new WorldTile(0, (int) v0.vx, (int) v0.vy, (int) v0.vz), -1051144712);
		Tile tile = client.worldView.getOrigin(1825217509);
		int worldX = tile.x * 1173341559 << 9;
		int worldZ = -2081556113 * tile.y << 9;
		scene.updateAllAlt(0.02F, client.worldView.getScene((byte) 96).heights, client.worldView.getCollisionGrid(2054484688), worldX, worldZ, 1477798812);
	}

	/**
	 * Pops two longs and compares the two entries now at depth and depth + 1. When they differ,
	 * seed advances by the offset that branchStack holds at the current seed; equal values fall
	 * through to the next instruction.
	 */
	static final void opBranchNotEqual(ScriptState state, byte unused) {
		try {
			state.depth -= -610933742;
			if (state.longStack[1 + -2115617735 * state.depth] != state.longStack[state.depth * -2115617735]) {
				state.seed += 554308011 * state.branchStack[-1802477309 * state.seed];
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "z.af(" + ')');
		}
	}

	/**
	 * Pushes state.source.typeA. The value parameter is not read.
	 */
	static final void opPushField(ScriptState state, int value) {
		try {
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = state.source.typeA;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "z.zv(" + ')');
		}
	}

	/**
	 * Pops an int and calls StereoPanner2.reset with 6 when it is exactly 1, and with 1 for any
	 * other value, such as 0 or 2.
	 */
	static final void opSelectMode(ScriptState state, short unused) {
		try {
			boolean bl = (state.intStack[(state.stackPointer -= -244478321) * -1658466193]) == 1;
			if (bl) {
				StereoPanner2.reset(6, 21498649);
			} else {
				StereoPanner2.reset(1, 21498649);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "z.aly(" + ')');
		}
	}
}
