/*
 * Declares the abstract operations a renderer provides: mode and flag setters, flag and permission
 * checks, four named value sources plus indexed slots, frame flushing, reset and release. A
 * factory builds an AwtRenderBase for an AWT Component, and a block of integer code constants sits
 * alongside. Static helpers serve script handling: a linear lookup of a TypeEntry by decoded id,
 * queuing a ScriptFrame for a ClientState on client.queue, pushing a 0/1 progress test onto a
 * ScriptState int stack, and updating a cached EntityNode's flag. Each helper rethrows a
 * RuntimeException through ErrorWrapper with a tag.
 */
package unnamed;

import java.awt.Component;

public abstract class RenderBase {
	public abstract void flushFrame();
	static final int CODE_133 = 133;
	public static final int CODE_67 = 67;
	public abstract void setMode(int mode);
	public abstract boolean isAllowed(int index, int limit);
	public abstract ValueSource2 getSlot(int slot);
	public abstract void setFlag(int flag);
	public abstract ValueSource2 getPrimary();
	public abstract ValueSource2 getSecondary();
	static final int CODE_42 = 42;
	static final int CODE_37 = 37;
	public abstract ValueSource2 getTertiary();
	static final int CODE_73 = 73;
	static final int CODE_12 = 12;
	static final int CODE_65 = 65;
	static final int CODE_87 = 87;
	static final int CODE_10 = 10;
	/**
	 * Package-private constructor, so only classes in this package can subclass it.
	 */
	RenderBase() {
	}
	static final int CODE_69 = 69;
	static final int CODE_19 = 19;
	public abstract boolean hasFlag(int flag);
	public static final int CODE_85 = 85;
	public static final int CODE_104 = 104;
	public abstract ValueSource2 getQuaternary();
	static final int CODE_38 = 38;
	public abstract void reset();
	static final int CODE_151 = 151;
	static final int CODE_23 = 23;
	public static final int CODE_105 = 105;
	public static final int CODE_96 = 96;
	public abstract void release();
	public static final int CODE_66 = 66;
	static final int CODE_141 = 141;
	static final int CODE_153 = 153;
	static final int CODE_43 = 43;
	public static final int CODE_97 = 97;
	static final int CODE_27 = 27;
	static final int CODE_134 = 134;
	static final int CODE_48 = 48;
	static final int CODE_13 = 13;
	static final int CODE_59 = 59;

	/**
	 * Returns an AwtRenderBase for the given component; no other implementation is chosen here.
	 */
	public static RenderBase create(Component component) {
		return new AwtRenderBase(component);
	}

	static final int CODE_83 = 83;
	static final int CODE_55 = 55;
	static final int CODE_131 = 131;
	static final int CODE_132 = 132;
	static final int CODE_68 = 68;
	static final int CODE_136 = 136;
	static final int CODE_4 = 4;
	static final int CODE_3 = 3;
	static final int CODE_128 = 128;
	static final int CODE_50 = 50;
	static final int CODE_20 = 20;
	static final int CODE_100 = 100;
	static final int CODE_53 = 53;
	public static final int CODE_81 = 81;
	static final int CODE_74 = 74;
	public static final int CODE_82 = 82;
	static final int CODE_56 = 56;
	static final int CODE_143 = 143;
	static final int CODE_135 = 135;
	static final int CODE_130 = 130;
	static final int CODE_160 = 160;
	static final int CODE_142 = 142;
	public static final int CODE_80 = 80;
	public static final int CODE_103 = 103;
	public static final int CODE_84 = 84;
	static final int CODE_5 = 5;
	static final int CODE_139 = 139;
	static final int CODE_18 = 18;
	static final int CODE_41 = 41;
	public static final int CODE_99 = 99;
	static final int CODE_17 = 17;

	/**
	 * Scans the result of BlendMode.getAllVariants, fetched on every call, and compares the id
	 * against each entry's decoded id; the first match wins, and null means no entry has that id.
	 */
	public static TypeEntry findDefinition(int id, int unused) {
		try {
			TypeEntry[] entries = BlendMode.getAllVariants((byte)91);

			for(int index = 0; index < entries.length; ++index) {
				if(id == entries[index].id * 1169046189) {
					return entries[index];
				}
			}

			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("rk.d(").append(')').toString());
		}
	}

	public static final int CODE_102 = 102;
	public static final int CODE_101 = 101;
	static final int CODE_25 = 25;
	static final int CODE_70 = 70;
	static final int CODE_137 = 137;
	static final int CODE_64 = 64;
	static final int CODE_24 = 24;
	static final int CODE_1 = 1;
	static final int CODE_2 = 2;
	public static final int CODE_28 = 28;
	static final int CODE_6 = 6;
	static final int CODE_7 = 7;
	static final int CODE_8 = 8;
	static final int CODE_9 = 9;
	static final int CODE_16 = 16;
	static final int CODE_21 = 21;
	static final int CODE_90 = 90;
	static final int CODE_150 = 150;
	static final int CODE_26 = 26;
	static final int CODE_32 = 32;
	static final int CODE_35 = 35;
	static final int CODE_22 = 22;
	static final int CODE_49 = 49;
	static final int CODE_51 = 51;
	static final int CODE_52 = 52;
	static final int CODE_34 = 34;
	static final int CODE_33 = 33;
	static final int CODE_58 = 58;
	static final int CODE_71 = 71;
	static final int CODE_72 = 72;
	static final int CODE_39 = 39;
	static final int CODE_57 = 57;
	static final int CODE_11 = 11;
	static final int CODE_140 = 140;
	static final int CODE_36 = 36;
	public static final int CODE_86 = 86;
	static final int CODE_88 = 88;
	static final int CODE_89 = 89;
	static final int CODE_91 = 91;
	public static final int CODE_98 = 98;
	static final int CODE_40 = 40;
	static final int CODE_129 = 129;
	static final int CODE_152 = 152;
	static final int CODE_138 = 138;
	static final int CODE_54 = 54;
	static final int CODE_161 = 161;
	static final int CODE_162 = 162;
	public static Camera context;

	static final void queueEntry(ClientState entry, ScriptState state, int unused) {
		try {
			// A decoded menuIndex of 10 or more is rejected; the plain RuntimeException is caught
			// below and rethrown through ErrorWrapper.
			if(-96370557 * state.menuIndex >= 10) {
				throw new RuntimeException();
			} else if(entry.target == null) {
				return;
			} else {
				ScriptFrame sampler = new ScriptFrame();
				sampler.argsStack = entry;
				sampler.stack = entry.target;
				// depth is derived from the same menuIndex through an encoded linear expression.
				sampler.depth = -219209413 + -285834959 * state.menuIndex;
				client.queue.enqueue(sampler, (byte)-80);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("rk.qw(").append(')').toString());
		}
	}

	static final void pushRankCheck(ScriptState state, int unused) {
		try {
			// Pushes 0 while the decoded count is below 6, or exactly 6 with a decoded level below
			// 10; otherwise it pushes 1. Examples: count 6 and level 9 give 0, count 6 and level
			// 12 give 1, and count 7 gives 1 whatever the level.
			if(-207497301 * ProgressState.current.count < 6) {
				state.intStack[((state.stackPointer -= 244478321) * -1658466193 - 1)] = 0;
			} else if(6 == ProgressState.current.count * -207497301 && ProgressState.current.level * 787329805 < 10) {
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
			} else {
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 1;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("rk.aja(").append(')').toString());
		}
	}

	static void sendFlag(int id, boolean enabled, int unused) {
		try {
			// Fetches the cache entry keyed by 23 and id; if that returns null, the resulting
			// NullPointerException is wrapped.
			EntityNode object = TileCoord.getCachedEntry(23, id);
			object.retireToFront((byte)106);
			// Stores the boolean as 1 or 0, encoded by multiplication.
			object.valueA = -961633103 * (enabled?1:0);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("rk.ab(").append(')').toString());
		}
	}
}
