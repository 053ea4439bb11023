package unnamed;

/** The mode sources WidgetUpdater reads; peek returns the newest without removing it. */
public interface ModeSourceStack {
	AbstractModeSource peek(byte check);
}
