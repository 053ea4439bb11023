/*
 * Three constants pair a scaled key with scaled flags, and the lookups scan the array from
 * EntryList.getSlotKinds for a matching key. The file also holds a message shortcut, two script
 * operations, a socket spec factory and a reset of Player2's name fields.
 */
package unnamed;

public class ObjectType {
	
	/**
	 * FIRST and THIRD are set by their declarations and SECOND later in the static block, so
	 * construction runs FIRST, THIRD, SECOND.
	 */
	static final ObjectType FIRST = new ObjectType(0, 4);

	static final ObjectType SECOND;

	static final ObjectType THIRD = new ObjectType(1, 5);

	final int key;

	public final int flags;

	ObjectType(int key, int flags) {
		try {
			this.key = 1825575679 * key;
			this.flags = flags * 2082780017;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("hc.<init>(" + ')').toString());
		}
	}

	/**
	 * Both methods build a new array on each call, so callers can change it without touching the
	 * constants.
	 */
	static ObjectType[] values() {
		return (new ObjectType[] {FIRST, SECOND, THIRD});
	}

	static ObjectType[] allValues() {
		return (new ObjectType[] {FIRST, SECOND, THIRD});
	}

	/**
	 * forId and forKey run the same linear scan, comparing against each key times one constant,
	 * and return null when nothing matches.
	 */
	public static ObjectType forId(int id) {
		ObjectType[] arr = EntryList.getSlotKinds(-1163273841);
		for (int ele = 0; ele < arr.length; ele++) {
			ObjectType obj = arr[ele];
			if (id == obj.key * -423170817) {
				return obj;
			}
		}
		return null;
	}

	public static ObjectType forKey(int key) {
		ObjectType[] arr = EntryList.getSlotKinds(459831495);
		for (int ele = 0; ele < arr.length; ele++) {
			ObjectType entry = arr[ele];
			if (key == entry.key * -423170817) {
				return entry;
			}
		}
		return null;

	}

	public static void showMessage(int type, String message, int dummy) {
		try {
			// Passes type and message through, with 0, empty strings for the three other text
			// arguments and a fixed final argument.
			ScriptOpHandler.showMessage(type, 0, "", "", "", message, 65280);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("hc.a(" + ')').toString());
		}
	}

	static final void runScriptOp(ScriptState state, int dummy) {
		try {
			int aKey = (state.stackPointer -= -244478321) * -1658466193;
			int i = state.intStack[aKey];
			ClientState component = ComponentLookup.lookupComponent(i, -490661645);
			// The upper 16 bits of the component id select the ClientWorker.cache entry.
			PingWorker.updateMoveFlag(component, ClientWorker.cache[i >> 16], state, -1658466193);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("hc.cv(" + ')').toString());
		}
	}

	static final void pushArrayLength(ScriptState state, int dummy) {
		try {
			int i = (state.stackPointer -= -244478321) * -1658466193;
			int id = state.intStack[i];
			CharIndexTable entry = LogoutActionHandler.cachedState.loadModel(id, 2134355664);
			// A model whose valuesA is null pushes 0 rather than failing.
			if (entry.valuesA == null) {
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
			} else {
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 -1] = entry.valuesA.length;
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapError(exception, (new StringBuilder()).append("hc.afc(" + ')').toString());
		}
	}

	public static SocketConnector createSpec(String hostname, int portA, byte ignored) {
		try {
			// Fills host and the scaled port through the SocketConnector fields of a new
			// ResourceSpecImpl.
			SocketConnector spec = new ResourceSpecImpl();
			spec.host = hostname;
			spec.port = 1596737059 * portA;
			return spec;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, (new StringBuilder()).append("hc.p(" + ')').toString());
		}
	}
	
	

	static {
		SECOND = new ObjectType(2, 6);
	}
	
	static void resetStrings(byte dummy) {
		try {
			// Sets all three names to empty and turns autoLogin on.
			Player2.nameA = "";
			Player2.nameB = "";
			Player2.nameC = "";
			Player2.autoLogin = true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, (new StringBuilder()).append("hc.n(" + ')').toString());
		}
	}
	
	
}
