/*
 * ScriptOp2 is a set of integer-coded constants with codes from -5 to 37, stored scaled and read
 * back through identical getters. values() builds a new array on each call, in an order that is
 * not sorted by code. The class also holds three statics. One builds the current ServerAddress,
 * one picks the text shown for an entity, and one clears PixelTable.cache.
 */
package unnamed;

public class ScriptOp2 implements IntCoded {
	
	static final ScriptOp2 CLOSE;
	static final ScriptOp2 UNSET = new ScriptOp2(-1);
	public static final ScriptOp2 ABORT;
	static final ScriptOp2 RETRY;
	public static final ScriptOp2 FAIL;
	public static final ScriptOp2 SUCCESS;
	static final ScriptOp2 WAIT;
	final int code;
	static final ScriptOp2 TIMEOUT;
	static final ScriptOp2 ERROR;
	public static final ScriptOp2 NONE = new ScriptOp2(-2);

	static {
		ABORT = new ScriptOp2(-3);
		RETRY = new ScriptOp2(-4);
		FAIL = new ScriptOp2(-5);
		SUCCESS = new ScriptOp2(2);
		WAIT = new ScriptOp2(3);
		TIMEOUT = new ScriptOp2(7);
		CLOSE = new ScriptOp2(9);
		ERROR = new ScriptOp2(37);
	}

	@Override
	public int getOrdinal() {
		return (1817568435 * this.code);
	}
	
	@Override
	public int getId(int dummy) {
		try {
			return code * 1817568435;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "xs.d(" + ')');
		}
	}
	
	@Override
	public int getHeight() {
		return 1817568435 * code;
	}

	ScriptOp2(int code) {
		try {
			this.code = code * -732730757;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "xs.<init>(" + ')');
		}
	}

	@Override
	public int getCount() {
		return 1817568435 * code;
	}
	
	@Override
	public int getWidth() {
		return 1817568435 * code;
	}
	
	@Override
	public int getDepth() {
		return 1817568435 * code;
	}
	
	public static ScriptOp2[] values() {
		// The listed order is not sorted by code, so callers cannot rely on position to find a
		// constant.
		return new ScriptOp2[] { NONE, ABORT, SUCCESS, FAIL, CLOSE, TIMEOUT, UNSET, ERROR, WAIT, RETRY };
	}

	/**
	 * Replaces GameState.createdEntry and always returns true. The ports are derived from id only
	 * when the client does not run against live; otherwise they keep ServerAddress's defaults.
	 */
	public static boolean initSession(int id, String host, int dummy) {
		try {
			 Session3.createdEntry = new ServerAddress();
			 // The id is stored scaled, and the port formulas below work on that stored value, not
			 // on the raw id argument.
			 Session3.createdEntry.id = id * 1160657923;
			 Session3.createdEntry.host = host;
			if (ModeBase.mode != ModeCompare.live) {
				Session3.createdEntry.basePort = 566009024 + Session3.createdEntry.id * 281022561;
				Session3.createdEntry.altPort = -1626160592 + -1815846403 * Session3.createdEntry.id;
			}
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "xs.d(" + ')');
		}
	}
	
	static String getDisplayedName(ClientState state, int i) {
		 try {
			// A zero from unpackA hides the name regardless of examine text.
			if (client.getPackedFlags(state).unpackA(880068766) == 0) {
				return null;
			}
			// Whitespace-only examine text counts as blank. For example, "  " with
			// client.showHiddenUse true yields "Hidden-use", and with it false yields null.
			return null != state.examine && state.examine.trim().length() != 0 ? state.examine : client.showHiddenUse ? "Hidden-use" : null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "xs.mm(" + ')');
		}
	}
	
	static void resetCache(int dummy) {
 		try {
 			PixelTable.cache.clearBuckets(-1286807524);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapError(runtimeexception, "xs.k(" + ')');
		}
	}

}
