/*
 * Reads a file's bytes into an array. Each public reader passes the file's length, narrowed to
 * int, to ScriptEngine.readFileBytes and differs only in the int it adds. readBytes instead fills
 * an array of a caller-given size through ConfigEntry.readFileFully.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public final class FileBytes {

	public static byte[] readAllBytes(File file) {
		return (ScriptEngine.readFileBytes(file, (int) file.length(),
				-604554612));
	}

	static byte[] readBytes(File file, int length) {
		try {
			byte[] data = new byte[length];
			ConfigEntry.readFileFully(file, data, length, -756824402);
			return data;
		} catch (IOException ioexception) {
			// An IOException yields null rather than the partly filled array; a negative length
			// throws NegativeArraySizeException, which is not caught.
			return null;
		}
	}

	FileBytes() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "yw.<init>(" + ')');
		}
	}

	public static byte[] readFile(File file) {
		return (ScriptEngine.readFileBytes(file, (int) file.length(),
				-1156910116));
	}

	public static byte[] readContents(File file) {
		return (ScriptEngine.readFileBytes(file, (int) file.length(),
				470848062));
	}

	public static byte[] loadBytes(File file) {
		return (ScriptEngine.readFileBytes(file, (int) file.length(),
				1304579362));
	}

	public static byte[] readWholeFile(File file) {
		return (ScriptEngine.readFileBytes(file, (int) file.length(),
				-1005375758));
	}
}
