/*
 * Holds one static FileStore that can be set only once. installProvider, registerProvider and
 * setProvider throw IllegalStateException when one is already set, and getProvider throws until
 * one is. Two script handlers write into ScriptState.intStack.
 */
package unnamed;

public class ProviderHolder {
	static FileStore provider;

	public static boolean isProviderSet() {
		return provider != null;
	}

	ProviderHolder() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qs.<init>(" + ')');
		}
	}

	public static void installProvider(FileStore newProvider) {
		// A null argument is accepted and leaves the holder unset, so a later set call still
		// succeeds.
		if(provider != null) {
			throw new IllegalStateException("");
		} else {
			provider = newProvider;
		}
	}

	public static void registerProvider(FileStore newProvider) {
		if(provider != null) {
			throw new IllegalStateException("");
		} else {
			provider = newProvider;
		}
	}

	public static void setProvider(FileStore newProvider) {
		if(provider != null) {
			throw new IllegalStateException("");
		} else {
			provider = newProvider;
		}
	}

	public static FileStore getProvider() {
		if(provider == null) {
			throw new IllegalStateException("");
		} else {
			return provider;
		}
	}

	static final void lookupSymbol(final ScriptState state, final int i) {
		try {
			int id = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = NodeCache.sharedAzone.lookup(id, -348013526);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qs.um(" + ')');
		}
	}

	static final void isModeSix(final ScriptState state, final int i) {
		try {
			// Writes 1 when VarpCondition.tickCount times the constant equals 6, and 0 otherwise.
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = VarpCondition.tickCount * 387947611 == 6?1:0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qs.alm(" + ')');
		}
	}

}
