/*
 * Holds an index, size, label, flags and state, and adds static helpers that push values for
 * scripts. Each int getter returns its field times a fixed constant, and the constant is always
 * the same for a given field, so getters of one field always agree. Many getters differ only in
 * name, an ignored parameter, or an error-wrapping try. The script helpers push a param definition
 * value, the result of a file chooser, a time-derived count, and a fixed list of AttackStyle
 * values.
 */
package unnamed;

import java.io.File;

public class RecordHeader2 {

	/**
	 * Getters return this times -1137235651, not the stored value.
	 */
	int index;
	
	/**
	 * Getters return this times -1993118823.
	 */
	int size;
	
	String label;
	
	/**
	 * Getters return this times 450282565.
	 */
	int flags;
	
	/**
	 * Getters return this times 943410999.
	 */
	int state;

	RecordHeader2() {
		try {
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qb.<init>(" + ')');
		}
	}

	public String getLabel(int unused) {
		try {
			return this.label;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qb.p(" + ')');
		}
	}

	public int getIndex() {
		return this.index * -1137235651;
	}

	public int getStateRaw() {
		return this.state * 943410999;
	}

	public int getIndexValue(int unused) {
		try {
			return this.index * -1137235651;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qb.i(" + ')');
		}
	}

	public int getSize(int unused) {
		try {
			return this.size * -1993118823;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qb.d(" + ')');
		}
	}

	public String getName() {
		return this.label;
	}

	public String getTitle() {
		return this.label;
	}

	public String getDisplayName() {
		return this.label;
	}

	public int getSizeValue() {
		return this.size * -1993118823;
	}

	public int getFlagsMasked() {
		return this.flags * 450282565;
	}

	public int getFlagsRaw() {
		return this.flags * 450282565;
	}

	public int getStateValue(byte unused) {
		try {
			return this.state * 943410999;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qb.q(" + ')');
		}
	}

	public int getFlagsScaled() {
		return this.flags * 450282565;
	}

	public int getFlagsHash() {
		return this.flags * 450282565;
	}

	public int getFlagsValue(byte unused) {
		try {
			return this.flags * 450282565;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qb.a(" + ')');
		}
	}

	public int getIndexRaw() {
		return this.index * -1137235651;
	}

	public int getIndexCopy() {
		return this.index * -1137235651;
	}

	public int getIndexAlt() {
		return this.index * -1137235651;
	}

	public int getFlagsSum() {
		return this.flags * 450282565;
	}

	public int getSizeAlt() {
		return this.size * -1993118823;
	}

	static final void pushEntryValue(ScriptState script, int unused) {
		try {
			// Pops an index by moving stackPointer the other way and reading at the scaled
			// pointer. It then pushes paramA of that param definition; an out-of-range index fails
			// inside the wrapping try.
			int entryIndex = script.intStack[(script.stackPointer -= -244478321) * -1658466193];
			script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = 111948045 * client.paramDefs[entryIndex].paramA;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qb.abw(" + ')');
		}
	}
	
	static final void pushFilePath(ScriptState script, byte unused) {
		try {
			int found = 0;
			String path = "";
			
			// Acts only once the chooser has finished. found becomes 1 even when no file was
			// chosen, leaving path empty. Clearing controlFlags means a finished chooser is
			// reported once.
			if (null != script.controlFlags && script.controlFlags.isFinished(709561838)) {
				File file = script.controlFlags.getSelectedFile(-726301049);
				
				if(file != null) {
					path = file.getPath();
					
					if (null == path) {
						path = "";
					}
				}
				
				found = 1;
				script.controlFlags = null;
			}
			
			// Two pushes go to separate stacks: the found flag as an int and the path as an
			// object.
			script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = found != 0 ? 1 : 0;
			script.objectLocals[(script.counter += 673486479) * 1858979951 - 1] = path;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qb.ajd(" + ')');
		}
	}
	
	static final void pushTimestamp(ScriptState script, int unused) {
		try {
			long time = MonotonicClock.currentTime(1114202215);
			// Pushes the count that Flags.getCountForTime derives from the monotonic clock
			// reading.
			script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = Flags.getCountForTime(time);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qb.aqm(" + ')');
		}
	}
	
	public static AttackStyle[] getDefaultModes(int unused) {
		try {
			// Builds a new array on each call, so a caller that changes it affects no other
			// caller.
			return new AttackStyle[]{AttackStyle.normal, AttackStyle.slow, AttackStyle.walk, AttackStyle.fast, AttackStyle.teleport};
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "qb.p(" + ')');
		}
	}
	
}
