package unnamed;

/**
 * The machine's figures, taken once while loading: the memory the program may use, the processor
 * count and the system and Java names. The login packets carry it and the memory checks read it.
 */
public class HardwareReport {
	/** The memory the program may use, in MB (read as * -973969045). */
	public int memoryMb;
	int processors;
	String osName;
	String osArch;
	String osVersion;
	String javaVendor;
	String javaVersion;

	/**
	 * When probe is set the figures are read now; otherwise they stay 0 and the names empty.
	 */
	public HardwareReport(boolean probe) {
		// Names start empty, so write never receives null when probe is false.
		this.osName = "";
		this.osArch = "";
		this.osVersion = "";
		this.javaVendor = "";
		this.javaVersion = "";
		if (probe) {
			Runtime runtime = Runtime.getRuntime();
			// maxMemory is in bytes; dividing by 1048576 gives MB, so a 512 MB heap gives 512
			// before the stored multiplier.
			this.memoryMb = (int) (runtime.maxMemory() / 1048576L) * -591889597;
			this.processors = runtime.availableProcessors();
			this.osName = SystemInfo.OS_NAME;
			this.osArch = SystemInfo.OS_ARCH;
			this.osVersion = SystemInfo.OS_VERSION;
			this.javaVendor = property("java.vendor");
			this.javaVersion = property("java.version");
		}
	}

	/** A missing or unreadable property gives "Unknown", as SystemInfo does. */
	static String property(String name) {
		try {
			// A missing property makes toLowerCase throw NullPointerException, caught below as
			// "Unknown".
			return System.getProperty(name).toLowerCase();
		} catch (Exception exception) {
			return "Unknown";
		}
	}

	/**
	 * Writes the report: the five names, then the memory as a short (at most 65535 MB) and the
	 * processor count as a byte.
	 */
	public void write(BitBuffer buffer, int dummy) {
		buffer.writeString(this.osName, (short) 0);
		buffer.writeString(this.osArch, (short) 0);
		buffer.writeString(this.osVersion, (short) 0);
		buffer.writeString(this.javaVendor, (short) 0);
		buffer.writeString(this.javaVersion, (short) 0);
		// Capped so the short does not wrap: 70000 MB is written as 65535.
		buffer.writeShort(Math.min(65535, this.memoryMb * -973969045), 0);
		// More than 255 processors is written as 255.
		buffer.writeByte(Math.min(255, this.processors), 0);
	}
}
