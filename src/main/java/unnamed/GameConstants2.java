/*
 * Holds integer state constants and unrelated static helpers: a failure reset of client state,
 * lookup of a code to a ToggleMode, a script string push, and conversion of a rotation to a
 * heading in 0..16383. The constructor always throws, so the class is used only through its static
 * members.
 */
package unnamed;

public class GameConstants2 {
	
	public static final int STATE_NEG_FIVE = -5;
	
	public static final int STATE_NEG_FOUR = -4;
	
	public static final int STATE_NEG_THREE = -3;
	
	public static final int STATE_NEG_TWO = -2;
	
	public static final int STATE_ONE = 1;
	
	public static final int STATE_TWO = 2;
	
	public static final int STATE_THREE = 3;
	
	public static final int STATE_29 = 29;
	
	public static final int STATE_35 = 35;
	
	public static final int STATE_45 = 45;
	
	public static final int STATE_SIX = 6;
	
	public static final int STATE_SEVEN = 7;
	
	public static final int STATE_NINE = 9;
	
	public static final int STATE_FIFTEEN = 15;
	
	public static final int STATE_21 = 21;
	
	public static final int STATE_23 = 23;
	
	public static final int STATE_42 = 42;
	
	public static final int STATE_48 = 48;
	
	public static final int STATE_49 = 49;
	
	public static final int STATE_52 = 52;
	
	public static final int STATE_53 = 53;
	
	public static SceneConfig sessionRef;
	
	GameConstants2() throws Throwable {
		try {
			// Error is not a RuntimeException, so it escapes the catch and construction always
			// fails.
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qf.<init>(" + ')');
		}
	}

	public static void resetState(byte unused) {
		try {
			// Marks loading active and shows the failure text before logging out. It then resets
			// statics, clears the pending sequence and model, and switches the game state to 3
			// last.
			LoadingManager.active = true;
			StatusText.topLine = Strings.failureLine1;
			StatusText.statusLine = Strings.failureLine2;
			LogoutHandler.logout(false, 123660988);
			DefinitionHistory.resetStatics((byte) 3);
			LoadingManager.stateSequence = null;
			Physics.pendingModel = null;
			ScrollElement.setGameState(3, -179886019);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qf.p(" + ')');
		}
	}
	
	public static ToggleMode findModeByCode(int code, byte unused) {
		try {
			if (ToggleMode.OFF.value * -1076884555 == code) {
				return ToggleMode.OFF;
			} else {
				// Returns null when the code matches neither OFF nor ON.
				return ToggleMode.ON.value * -1076884555 == code ? ToggleMode.ON : null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qf.p(" + ')');
		}
	}
	
	static final void pushUiStateText(ScriptState script, byte unused) {
		try {
			// Advances counter, then stores the UI state label one slot below the scaled counter
			// on the object stack.
			script.objectLocals[(script.counter += 673486479) * 1858979951 - 1] = Clock.uiState.getLabel(-1853189101);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qf.zd(" + ')');
		}
	}
	
	public static int computeAngle(Quaternion rotation, int unused) {
		try {
			// Angle of the rotated forward vector, mapped onto the 0..16383 range
			Vector3 direction = Vector3.obtain(0.0F, 0.0F, 1.0F);
			direction.rotateAround(rotation);
			// pi/2 - acos(vy) is the vector's elevation, from -pi/2 to pi/2. For example, vy = 0
			// gives 0, vy = 1 gives pi/2, and vy = -1 gives -pi/2, which the next step shifts to
			// 3pi/2.
			double angle = 1.5707963267948966 - Math.acos((double) direction.vy);
			direction.recycle();
			if (angle < 0.0D) {
				angle = 3.141592653589793 + (3.141592653589793 + angle);
			}

			// Scales the full turn to 16384 units: pi/2 gives 4096 and 3pi/2 gives 12288. The mask
			// wraps exactly 2pi, which would be 16384, back to 0.
			return (int) (16384.0D * (angle / 6.283185307179586D)) & 16383;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qf.d(" + ')');
		}
	}
	
}
