/*
 * Per-interpreter state for scripts: int, long and object stacks, locals, call frames, two
 * ScriptBlock queues and two maps, sized once in the constructor. Static opcode handlers such as
 * pushKeyStates and pushContourB work on intStack through stackPointer. validateLoad starts a
 * login and clearStatics resets client state.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ScriptState {
	int stackPointer;
	Object[] objectStack;
	ScriptOpcode[] frames;
	Actor menuState;
	int[][] intArrays;
	int[] intStack;
	int[] intLocals;
	PropertyStore source;
	int counter;
	long[] longStack;
	int depth;
	long[] longLocals;
	Buffer2[] callFrames;
	ScriptBlock primaryQueue;
	ScriptBlock secondaryQueue;
	ItemRef scriptInfo;
	MethodInfo ruleSet;
	SpawnedSprite stateMachine;
	NamedList eventHandler;
	int menuIndex;
	FileChooserTask controlFlags;
	Object[] objectLocals;
	Map nameMap;
	int opCount;
	int[] frameSizes;
	ViewState sceneState;
	int arraySize;
	int[] branchStack;
	int seed;
	Map handles;
	boolean debugMode;
	public static InputState keyboard;
	static Flags3 activeEntry;

	ScriptState() {
		try {
			this.frameSizes = new int[5];
			// These sizes are fixed; an index past them throws ArrayIndexOutOfBoundsException,
			// which the handlers' catch blocks hand to ErrorWrapper.
			this.intArrays = new int[5][5000];
			this.intStack = new int[1000];
			this.stackPointer = 0;
			this.objectLocals = new Object[1000];
			this.counter = 0;
			this.longStack = new long[1000];
			this.depth = 0;
			this.arraySize = 0;
			this.callFrames = new Buffer2[50];
			this.primaryQueue = new ScriptBlock();
			this.secondaryQueue = new ScriptBlock();
			this.handles = new HashMap();
			this.nameMap = new HashMap();
			this.menuIndex = 0;
			this.seed = -554308011;
		} catch (RuntimeException var2) {
			throw ErrorWrapper.wrapError(var2, "ww.<init>(" + ')');
		}
	}

	static void clearStatics(byte var0) {
		try {
			// The byte argument is ignored; all the work is done in ClientInit.resetState.
			ClientInit.resetState((byte) -9);
		} catch (RuntimeException var2) {
			throw ErrorWrapper.wrapError(var2, "ww.as(" + ')');
		}
	}

	static boolean validateLoad(int var0) {
		try {
			Player2.loginState = -1842094601;
			Player2.network = client.connection;
			// Player2's login state and network are set before the call; the first argument is
			// true only when the saved token equals -1.
			return InterfaceOps.setLoginCredentials(-1L == Player2.savedToken * -4275401369414176087L, true, "", "", -4275401369414176087L * Player2.savedToken);
		} catch (RuntimeException var2) {
			throw ErrorWrapper.wrapError(var2, "ww.g(" + ')');
		}
	}

	// Pushes three keyboard state flags as 0/1 onto the int stack.
	static final void pushKeyStates(ScriptState var0, int var1) {
		try {
			// Pushed in the order isFlagSet, isActive, hasFlag, so hasFlag's 0 or 1 ends on top.
			var0.intStack[(var0.stackPointer -= 244478321) * -1658466193 - 1] = keyboard.isFlagSet((short) -5682) ? 1 : 0;
			var0.intStack[(var0.stackPointer -= 244478321) * -1658466193 - 1] = keyboard.isActive(-575612837) ? 1 : 0;
			var0.intStack[(var0.stackPointer -= 244478321) * -1658466193 - 1] = keyboard.hasFlag(1007632981) ? 1 : 0;
		} catch (RuntimeException var3) {
			throw ErrorWrapper.wrapError(var3, "ww.wi(" + ')');
		}
	}

	static final void pushContourB(ScriptState var0, int var1) {
		try {
			// Pops a component id, then pushes that component's contourB, so the stack depth is
			// unchanged.
			ClientState var2 = ComponentLookup.get(var0.intStack[(var0.stackPointer -= -244478321) * -1658466193], -505449241);
			var0.intStack[(var0.stackPointer -= 244478321) * -1658466193 - 1] = 1768274637 * var2.contourB;
		} catch (RuntimeException var4) {
			throw ErrorWrapper.wrapError(var4, "ww.sq(" + ')');
		}
	}
}
