package unnamed;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * The AWT keyboard (RenderBase.create, ClientBootstrap.createRenderer): listens on the game
 * component and keeps which keys are held, in the game's key codes. The tree asks it only
 * isAllowed (is a key held) and release, so it keeps no queue of key events: the event getters
 * answer null.
 */
final class AwtRenderBase extends RenderBase implements KeyListener, FocusListener {

	/**
	 * AWT key code to game key code, -1 for keys with none. Only the codes the tree itself tests
	 * are filled: 81 shift, 82 ctrl, 86 alt (the held-key script ops), 96 to 99 left, right, up and
	 * down (the camera keys of CompressionType and SceneRenderer4).
	 */
	static final int[] KEY_CODES = new int[256];

	static {
		// Filled with -1 first, so that unmapped keys are dropped instead of marking game code 0
		// as held.
		java.util.Arrays.fill(KEY_CODES, -1);
		KEY_CODES[KeyEvent.VK_SHIFT] = 81;
		KEY_CODES[KeyEvent.VK_CONTROL] = 82;
		KEY_CODES[KeyEvent.VK_ALT] = 86;
		KEY_CODES[KeyEvent.VK_LEFT] = 96;
		KEY_CODES[KeyEvent.VK_RIGHT] = 97;
		KEY_CODES[KeyEvent.VK_UP] = 98;
		KEY_CODES[KeyEvent.VK_DOWN] = 99;
	}

	/**
	 * 128 entries cover every game code in KEY_CODES, the largest being 99.
	 */
	final boolean[] held = new boolean[128];
	Component component;

	AwtRenderBase(Component component) {
		this.component = component;
		component.addKeyListener(this);
		component.addFocusListener(this);
	}

	static int gameCode(KeyEvent event) {
		int code = event.getKeyCode();
		// AWT key codes of 256 and up map to -1 as well, instead of indexing past the table.
		return code >= 0 && code < KEY_CODES.length ? KEY_CODES[code] : -1;
	}

	@Override
	public synchronized void keyPressed(KeyEvent event) {
		int code = gameCode(event);
		if (code >= 0) {
			this.held[code] = true;
		}
	}

	@Override
	public synchronized void keyReleased(KeyEvent event) {
		int code = gameCode(event);
		if (code >= 0) {
			this.held[code] = false;
		}
	}

	/**
	 * Typed characters are not tracked; only the held state is kept.
	 */
	@Override
	public void keyTyped(KeyEvent event) {
	}

	@Override
	public void focusGained(FocusEvent event) {
	}

	/**
	 * A key released while the component had no focus never reports it, so losing focus lets go
	 * of every key.
	 */
	@Override
	public void focusLost(FocusEvent event) {
		this.reset();
	}

	/**
	 * Whether the key of game code index is held; limit is a check value.
	 */
	@Override
	public synchronized boolean isAllowed(int index, int limit) {
		// Codes outside 0..127 answer false rather than throwing.
		return index >= 0 && index < this.held.length && this.held[index];
	}

	/**
	 * No flags are kept (setFlag keeps none); nothing in the tree sets or asks one.
	 */
	@Override
	public boolean hasFlag(int flag) {
		return false;
	}

	@Override
	public synchronized void reset() {
		java.util.Arrays.fill(this.held, false);
	}

	@Override
	public void release() {
		// A second release finds component null and only clears the held keys.
		if (this.component != null) {
			this.component.removeKeyListener(this);
			this.component.removeFocusListener(this);
			this.component = null;
		}
		this.reset();
	}

	@Override
	public void flushFrame() {
	}

	@Override
	public void setMode(int mode) {
	}

	@Override
	public void setFlag(int flag) {
	}

	@Override
	public ValueSource2 getSlot(int slot) {
		return null;
	}

	@Override
	public ValueSource2 getPrimary() {
		return null;
	}

	@Override
	public ValueSource2 getSecondary() {
		return null;
	}

	@Override
	public ValueSource2 getTertiary() {
		return null;
	}

	@Override
	public ValueSource2 getQuaternary() {
		return null;
	}
}
