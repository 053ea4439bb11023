/*
 * Keeps a grid of flag bytes indexed [plane][x][y] and answers movement questions from it. Mask 2
 * on plane 1 marks a tile open for the walk checks and lets a higher plane resolve one level down;
 * mask 8 on a plane forces level 0; mask 16 blocks a step unless mask 2 on plane 0 overrides it.
 * The step checks combine these through the level resolver, while the walk checks read a single
 * plane behind bounds tests. Static helpers push a setting flag onto a script stack, forward a
 * component action, and lay out the game canvas again after the window changes size.
 */
package unnamed;

import java.awt.Container;
import java.awt.Insets;

public class CollisionMap {
	/**
	 * The constructor allocates this as one rectangular array, and the reset loops rely on that by
	 * taking every plane's bounds from plane 0.
	 */
	public byte[][][] flags;

	/**
	 * The methods below test masks 2, 8 and 16 with literals rather than these constants;
	 * FLAG_OPEN, FLAG_ROUTE and FLAG_REACHABLE all share mask 2, so setting one sets the others.
	 */
	public static final int FLAG_OPEN = 2;

	static final int FLAG_ROUTE = 2;

	static final int FLAG_REACHABLE = 2;

	public static final int FLAG_WALL = 4;

	public static final int FLAG_OCCUPIED = 8;

	static final int FLAG_BRIDGE = 16;

	public boolean isStepAllowed(int level, int plane, int x, int y, int ignored) {
		try {
			// Plane 0 is checked first, so its mask 2 allows the step even when the target plane
			// carries mask 16. Nothing tests bounds here: an out-of-range plane, x or y throws,
			// and the catch rethrows it through ErrorWrapper.
			if ((this.flags[0][x][y] & 2) != 0) {
				return true;
			} else if (0 != (this.flags[plane][x][y] & 16)) {
				return false;
			} else {
				// Example: level 1, plane 2, where plane 2 lacks mask 8 and plane 1 has mask 2,
				// resolves to 2 - 1 = 1 and so returns true.
				return this.getEffectiveLevel(plane, x, y, 464435617) == level;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.i(" + ')');
		}
	}

	/**
	 * Out-of-range coordinates give false rather than throwing. The bounds come from plane 1's own
	 * sizes, so a map with fewer than two planes still throws.
	 */
	public boolean isWalkable(int x, int y) {
		if (x >= 0 && y >= 0 && x < this.flags[1].length
				&& y < this.flags[1][x].length) {
			return 0 != (this.flags[1][x][y] & 2);
		} else {
			return false;
		}
	}

	/**
	 * Same bounded test as isWalkable, but on plane 3, so it needs at least four planes; any
	 * runtime failure is rethrown wrapped.
	 */
	public boolean hasFlagLayer3(int x, int y, byte ignored) {
		try {
			if (x >= 0 && y >= 0 && x < this.flags[3].length
					&& y < this.flags[3][x].length) {
				return 0 != (this.flags[3][x][y] & 2);
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.d(" + ')');
		}
	}

	/**
	 * Same bounded plane-1 test as isWalkable, with runtime failures rethrown through
	 * ErrorWrapper.
	 */
	public boolean isWalkableChecked(int x, int y, byte ignored) {
		try {
			if (x >= 0 && y >= 0 && x < this.flags[1].length
					&& y < this.flags[1][x].length) {
				return 0 != (this.flags[1][x][y] & 2);
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.a(" + ')');
		}
	}

	public boolean isWalkableAt(int x, int y) {
		if (x >= 0 && y >= 0 && x < this.flags[1].length
				&& y < this.flags[1][x].length) {
			return 0 != (this.flags[1][x][y] & 2);
		} else {
			return false;
		}
	}

	/**
	 * Mask 8 wins over everything and gives 0. Otherwise a plane above 0 drops one level when
	 * plane 1 (not the plane above or below) has mask 2. Example: plane 3 without mask 8 and plane
	 * 1 with mask 2 gives 2; plane 0 always stays 0.
	 */
	int getEffectiveLevel(int plane, int x, int y, int ignored) {
		try {
			if (0 != (this.flags[plane][x][y] & 8)) {
				return 0;
			} else if (plane > 0 && 0 != (this.flags[1][x][y] & 2)) {
				return plane - 1;
			} else {
				return plane;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.q(" + ')');
		}
	}

	/**
	 * Zeroes every byte in place, keeping the arrays, so callers holding flags see the cleared
	 * grid.
	 */
	public void resetFlags() {
		for (int plane = 0; plane < this.flags.length; plane++) {
			for (int x = 0; x < this.flags[0].length; x++) {
				for (int y = 0; y < this.flags[0][0].length; y++) {
					this.flags[plane][x][y] = 0;
				}
			}
		}
	}

	/**
	 * Same rule as isStepAllowed, without the exception wrapping.
	 */
	public boolean canStepTo(int level, int plane, int x, int y) {
		if ((this.flags[0][x][y] & 2) != 0) {
			return true;
		} else if (0 != (this.flags[plane][x][y] & 16)) {
			return false;
		} else {
			return this.getEffectiveLevel(plane, x, y, 294448734) == level;
		}
	}

	public boolean isPassable(int x, int y) {
		if (x >= 0 && y >= 0 && x < this.flags[1].length
				&& y < this.flags[1][x].length) {
			return 0 != (this.flags[1][x][y] & 2);
		} else {
			return false;
		}
	}

	public void clearFlags(byte ignored) {
		try {
			for (int plane = 0; plane < this.flags.length; plane++) {
				for (int x = 0; x < this.flags[0].length; x++) {
					for (int y = 0; y < this.flags[0][0].length; y++) {
						this.flags[plane][x][y] = 0;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.p(" + ')');
		}
	}

	public boolean canStepFrom(int level, int plane, int x, int y) {
		if ((this.flags[0][x][y] & 2) != 0) {
			return true;
		} else if (0 != (this.flags[plane][x][y] & 16)) {
			return false;
		} else {
			return this.getEffectiveLevel(plane, x, y, 552327357) == level;
		}
	}

	public boolean isPathOpen(int level, int plane, int x, int y) {
		if ((this.flags[0][x][y] & 2) != 0) {
			return true;
		} else if (0 != (this.flags[plane][x][y] & 16)) {
			return false;
		} else {
			return this.getEffectiveLevel(plane, x, y, -461216807) == level;
		}
	}

	/**
	 * A negative size throws NegativeArraySizeException, which is rethrown wrapped; zero planes is
	 * allowed here, but every later lookup of flags[0] or flags[1] would then throw.
	 */
	public CollisionMap(int planes, int width, int height) {
		try {
			this.flags = new byte[planes][width][height];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.<init>(" + ')');
		}
	}

	/**
	 * Same rule as getEffectiveLevel, without the exception wrapping.
	 */
	int resolveLevel(int plane, int x, int y) {
		if (0 != (this.flags[plane][x][y] & 8)) {
			return 0;
		} else if (plane > 0 && 0 != (this.flags[1][x][y] & 2)) {
			return plane - 1;
		} else {
			return plane;
		}
	}

	static final void pushSettingFlag(ScriptState state, byte ignored) {
		try {
			if (PingWorker.sharedRk.isAllowed(82, 2145564137)) {
				// Moves the stack pointer and writes 1 or 0 into the slot that the moved pointer
				// marks as the top, so the script reads the setting as an integer boolean.
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 1;
			} else {
				state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = 0;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.afb(" + ')');
		}
	}

	static final void sendMessage(ScriptState state, int ignored) {
		try {
			state.stackPointer -= -733434963;
			// The first popped value fills the upper 16 bits and the second the lower 16; for
			// example 5 and 3 combine to 5 << 16 | 3 = 327683.
			int componentId = state.intStack[-1658466193 * state.stackPointer] << 16 | state.intStack[1 + -1658466193 * state.stackPointer];
			int slot = state.intStack[2 + -1658466193 * state.stackPointer];
			Packets.handleObjectAction(1, componentId, slot, "", -777184815);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.arq(" + ')');
		}
	}

	// Called by the loading thread after each presented frame while loading is before
	// MenuType.readyStage; what it refreshes is not in this tree, so it does nothing.
	static void refreshLoading(int ignored) {
	}

	public static void resizeWindow(int ignored) {
		try {
			// Holding the client instance's lock keeps the container, canvas and size fields
			// consistent with other code that locks the same object.
			synchronized (client.instance) {
				if (null != Session.fullscreen) {
					return;
				}

				Container container = SoundPlayer.getFrameContainer((byte) 38);
				if (container == null) {
					return;
				}

				// The frame's size includes its decorations, so the insets are taken off below
				// only when the container is the frame itself.
				client.containerWidth = container.getSize().width * 221747857;
				client.containerHeight = container.getSize().height * -22816385;
				if (GameShell.frame == container) {
					Insets insets = GameShell.frame.getInsets();
					client.containerWidth -= insets.right * 221747857 + insets.left * 221747857;
					client.containerHeight -= insets.top * -22816385 + insets.bottom * -22816385;
				}

				// A non-positive size is replaced with a fixed stored value, so the later setSize
				// never gets zero or a negative size.
				if (510617201 * client.containerWidth <= 0) {
					client.containerWidth = 221747857;
				}

				if (707913343 * client.containerHeight <= 0) {
					client.containerHeight = -22816385;
				}

				// Mode 1 keeps the viewport's own size, puts y at 0 and takes x from half the gap
				// between the container width and the viewport width; any other mode hands the
				// layout to applyResizableLayout.
				if (WindowMode.getMode(-2667253) != 1) {
					MathUtil2.applyResizableLayout(-965146500);
				} else {
					client.canvasWidth = client.viewportWidth * 1784317197;
					client.canvasX = (510617201 * client.containerWidth - client.viewportWidth * -257889199) / 2 * 1750352369;
					client.canvasHeight = -91430539 * client.viewportHeight;
					client.canvasY = 0;
				}

				boolean sameMode = ModeCompare.mode == ModeBase.defaultMode;
				if (!sameMode && client.canvasWidth * -958661803 < 1024 && client.canvasHeight * -2060788219 < 768) {
					sameMode = true;
				}

				// The canvas gets its new size before the shared buffer is resized, because the
				// buffer resize is given the canvas.
				ScriptCanvasHandler.canvas.setSize(-958661803 * client.canvasWidth, -2060788219 * client.canvasHeight);
				if (ChartElement.sharedBuffer != null) {
					ChartElement.sharedBuffer.resize(ScriptCanvasHandler.canvas, -958661803 * client.canvasWidth, client.canvasHeight * -2060788219, (byte) -9);
				}

				// Inside a frame, AWT coordinates start at the outer corner, so the insets are
				// added to place the canvas inside the decorations.
				if (container == GameShell.frame) {
					Insets insets = GameShell.frame.getInsets();
					ScriptCanvasHandler.canvas.setLocation(insets.left + -1464692975 * client.canvasX, client.canvasY * -1183862279 + insets.top);
				} else {
					ScriptCanvasHandler.canvas.setLocation(client.canvasX * -1464692975, -1183862279 * client.canvasY);
				}

				Keys.refreshLayout((short) -10660);
				if (-959389277 * client.rootInterface != -1) {
					SimpleOp.sendClientFlags(true, 2047618223);
				}

				Timer.markDirty(1222785511);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "od.ft(" + ')');
		}
	}
}
