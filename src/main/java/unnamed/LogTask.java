package unnamed;

/**
 * A log entry queued by EventQueue.logErrorFatal/logErrorWarn until a connection exists; when run
 * it is reported with its level, message, code and cause, as ErrorWrapper.report reports a load
 * failure.
 */
public class LogTask implements ActionListener {
	final LogLevel level;
	final String message;
	final int code;
	final Throwable throwable;

	LogTask(LogLevel level, String message, int code, Throwable throwable) {
		this.level = level;
		this.message = message;
		this.code = code;
		this.throwable = throwable;
	}

	/**
	 * All three callbacks report the same entry, so the entry is reported however the queue fires
	 * the task.
	 */
	@Override
	public void onActivate() {
		ErrorWrapper.report(this.level, this.message, this.code, this.throwable, 80142976);
	}

	/**
	 * The index is not read; this reports exactly as onActivate does.
	 */
	@Override
	public void onSelect(int index) {
		ErrorWrapper.report(this.level, this.message, this.code, this.throwable, 80142976);
	}

	/**
	 * Cancelling still reports the entry.
	 */
	@Override
	public void onCancel() {
		ErrorWrapper.report(this.level, this.message, this.code, this.throwable, 80142976);
	}
}
