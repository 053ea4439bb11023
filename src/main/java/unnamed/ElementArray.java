/*
 * Holds ParamTable entries read from an Archive, addressed by a flat element index. The
 * constructor derives count from the archive's last group, and only when preload is set does it
 * decode every entry into elements. getElement and getElementSafe then serve entries from that
 * array. The class also holds a shared archive reference and a script opcode that reports whether
 * the client has enough memory.
 */
package unnamed;

public class ElementArray {
	int count;
	ParamTable[] elements;
	final Archive store;
	
	/**
	 * A negative index yields a fresh empty ParamTable. elements is filled only when the
	 * constructor ran with preload, so a non-negative index needs preload.
	 */
	public ParamTable getElement(int index) {
		if (index < 0) {
			return new ParamTable();
		} else {
			return this.elements[index];
		}
	}

	public ParamTable getElementSafe(int index, int extra) {
		try {

         if (index < 0) {
            return new ParamTable();
         } else {
        	 return this.elements[index];
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "za.p(" + ')');
      }
	}

	public ElementArray(Config config, Language options, Archive store, boolean preload) {

		try {
			this.store = store;
	         int lastGroup = this.store.getCount(984480509) - 1;
	         // count combines the last group index, a value from BITS_26_5 and the file count of
	         // the last group.
	         this.count = (lastGroup * Constants.BITS_26_5.getBitValue(1790831025) + this.store.getSubCount(lastGroup, (byte)-38)) * 998850863;
	         if (preload) {
	            this.elements = new ParamTable[this.count * 1355785679];

	            for(int i = 0; i < this.count * 1355785679; ++i) {
	               byte[] data;
	               // The archive read is synchronized on store, so it does not overlap other code
	               // that locks the same Archive.
	               synchronized(this.store) {
	                  data = this.store.getData(Constants.BITS_26_5.shiftRight(i, 1337488449), Constants.BITS_26_5.maskBits(i, (byte)-11), (byte)64);
	               }

	               ParamTable element = new ParamTable();
	               // An absent entry is kept as an empty ParamTable, so elements has no null slots
	               // after preload.
	               if (data != null) {
	                  element.readAll(new PacketBuffer(data), 1567365153);
	               }

	               this.elements[i] = element;
	            }
	         }
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "za.<init>(" + ')');
		}
	}

	public static Archive sharedStore;

	/**
	 * Stores 0 at the top of intStack when the memory figure read here is at least 512 and neither
	 * lowMemory nor safeMode is set, and stores 1 otherwise.
	 */
	static final void opPushMemoryOk(ScriptState state, int value) {
		try {
			state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = Tables.systemInfo.memoryMb
					* -973969045 >= 512 && !client.lowMemory && !client.safeMode ? 0 : 1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "za.aqj(" + ')');
		}
	}
}
