/*
 * Contract for a control: enabled, pressed and hovered queries, a key match by mode byte, reset,
 * and setters.
 */
package unnamed;

public interface ControlSurface {
	boolean isEnabled();

	void setState(boolean state, int ignored);

	void setIndex(int index);

	void setVisible(boolean visible);

	boolean matchesKey(byte matchMode);

	void reset();

	boolean isPressed();

	boolean isHovered();

	void setLocked(boolean locked);
}
