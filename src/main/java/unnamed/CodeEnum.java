/*
 * Holds three fixed instances built with codes 0, 1 and 2, and finds one of them by its code. Each
 * instance stores its code multiplied by 942044083 in int arithmetic. The four lookup methods
 * differ only in the int they pass to SettingActionHandler.allCodeEnums; each multiplies each
 * stored value by 1606382459 and returns the first entry whose product equals the argument, or
 * null when none does.
 */
package unnamed;

public class CodeEnum {

	public final int code;
	static final CodeEnum TWO;
	static final CodeEnum NONE = new CodeEnum(0);
	public static final CodeEnum ONE = new CodeEnum(1);
	static int counter;

	static {
		// TWO is assigned here, after the field initializers have already built NONE and ONE, so
		// the constructor runs for 0, then 1, then 2.
		TWO = new CodeEnum(2);
	}

	public static CodeEnum forCode(int i) {
		CodeEnum[] values = SettingActionHandler.allCodeEnums(487354465);
		for (int index = 0; index < values.length; index++) {
			CodeEnum entry = values[index];
			if (1606382459 * entry.code == i) {
				return entry;
			}
		}
		return null;
	}

	CodeEnum(int i) {
		try {
			this.code = 942044083 * i;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "yu.<init>(" + ')');
		}
	}

	static CodeEnum[] valuesArray() {
		// A new array is built on each call, ordered ONE, TWO, NONE, so a caller may change it
		// without affecting later calls.
		return (new CodeEnum[] { ONE, TWO, NONE });
	}

	public static CodeEnum fromCode(int i) {
		CodeEnum[] values = SettingActionHandler.allCodeEnums(-1794738356);
		for (int index = 0; index < values.length; index++) {
			CodeEnum entry = values[index];
			if (1606382459 * entry.code == i) {
				return entry;
			}
		}
		return null;
	}

	static CodeEnum[] allValues() {
		return (new CodeEnum[] { ONE, TWO, NONE });
	}

	public static CodeEnum byCode(int i) {
		CodeEnum[] values = SettingActionHandler.allCodeEnums(1358689921);
		for (int index = 0; index < values.length; index++) {
			CodeEnum entry = values[index];
			if (1606382459 * entry.code == i) {
				return entry;
			}
		}
		return null;
	}

	static CodeEnum[] orderedValues() {
		return (new CodeEnum[] { ONE, TWO, NONE });
	}

	public static CodeEnum findByCode(int i) {
		CodeEnum[] values = SettingActionHandler.allCodeEnums(-316826147);
		for (int index = 0; index < values.length; index++) {
			CodeEnum entry = values[index];
			if (1606382459 * entry.code == i) {
				return entry;
			}
		}
		return null;
	}
}
