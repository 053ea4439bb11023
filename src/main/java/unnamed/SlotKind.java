/*
 * A fixed set of SlotKind constants, each holding a numeric code and a flagged boolean. Of the
 * constructor's arguments only the code and the last boolean are kept, and only SLOT_40 is built
 * with that boolean true. The codes are unique and range from 0 to 40, with gaps. values() returns
 * a new array holding all 34 constants once each, in an order unrelated to their codes. maxCode
 * derives the largest code lazily through the cachedMaxCode static. The other static methods serve
 * script calls: they read arguments from a ScriptState and update a ClientState, shared caches or
 * the script's stacks.
 */
package unnamed;

import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.PixelGrabber;

public class SlotKind {

	public static final SlotKind NONE;

	public static final SlotKind HELM;

	public static final SlotKind BOOTS;

	public static final SlotKind RING;

	public static final SlotKind AMULET;

	public static final SlotKind SHIELD;

	public static final SlotKind GLOVES;

	public static final SlotKind CAPE;

	public static final SlotKind BELT;

	public static final SlotKind NECK;

	public static final SlotKind AMMO;

	public static final SlotKind LEGS;

	public static final SlotKind BODY;

	public static final SlotKind TORSO;

	public static final SlotKind ARROW;

	public static final SlotKind BOLT;

	public static final SlotKind TWOHANDED;

	public static final SlotKind QUIVER;

	public static final SlotKind HANDS;

	public static final SlotKind FEET;

	public static final SlotKind WEAPON;

	public static final SlotKind LEFTHAND;

	public static final SlotKind SPECIAL;

	final boolean flagged;

	/**
	 * Stored scaled by a multiplier; read it through getCode, which applies the same factor
	 * maxCode uses when comparing codes.
	 */
	final int code;

	public static final SlotKind EMPTY;

	public static final SlotKind SLOT_7;

	public static final SlotKind SLOT_17;

	public static final SlotKind SLOT_30;

	public static final SlotKind SLOT_31;

	public static final SlotKind SLOT_32;

	public static final SlotKind SLOT_33;

	public static final SlotKind SLOT_34;

	public static final SlotKind SLOT_35;

	public static final SlotKind SLOT_37;

	public static final SlotKind SLOT_40;

	/**
	 * Cache for maxCode. The static block sets its starting value, and maxCode scans again only
	 * while the cache reads as -1 through its multiplier.
	 */
	static int cachedMaxCode;

	public static ModelLoader3 handlers;

	static {
		NONE = new SlotKind(26, "", false, false, false);
		HELM = new SlotKind(18, "", true, false, false);
		BOOTS = new SlotKind(12, "", true, false, false);
		RING = new SlotKind(21, "", true, false, false);
		AMULET = new SlotKind(10, "", false, false, false);
		SHIELD = new SlotKind(25, "", true, false, false);
		GLOVES = new SlotKind(27, "", false, false, false);
		CAPE = new SlotKind(28, "", false, false, false);
		BELT = new SlotKind(2, "", true, false, false);
		NECK = new SlotKind(16, "", true, false, false);
		AMMO = new SlotKind(13, "", false, false, false);
		LEGS = new SlotKind(22, "", true, false, false);
		BODY = new SlotKind(23, "", true, false, false);
		TORSO = new SlotKind(19, "", true, false, false);
		ARROW = new SlotKind(24, "", true, false, false);
		BOLT = new SlotKind(20, "", true, false, false);
		TWOHANDED = new SlotKind(14, "", false, false, false);
		QUIVER = new SlotKind(8, "", false, false, false);
		HANDS = new SlotKind(3, "", true, false, false);
		FEET = new SlotKind(1, "", false, false, false);
		WEAPON = new SlotKind(29, "", false, false, false);
		LEFTHAND = new SlotKind(9, "", false, false, false);
		SPECIAL = new SlotKind(5, "", false, false, false);
		EMPTY = new SlotKind(0, "", false, false, false);
		SLOT_7 = new SlotKind(7, "", false, false, false);
		SLOT_17 = new SlotKind(17, "", true, false, false);
		SLOT_30 = new SlotKind(30, "", false, false, false);
		SLOT_31 = new SlotKind(31, "", false, false, false);
		SLOT_32 = new SlotKind(32, "", false, false, false);
		SLOT_33 = new SlotKind(33, "", true, false, false);
		SLOT_34 = new SlotKind(34, "", false, false, false);
		SLOT_35 = new SlotKind(35, "", true, false, false);
		SLOT_37 = new SlotKind(37, "", false, false, false);
		SLOT_40 = new SlotKind(40, "", false, false, true);
		cachedMaxCode = 1843305485;
	}

	public boolean isFlagged() {
		return flagged;
	}

	/**
	 * Builds a new array on every call, so changes to the returned array do not affect later
	 * calls. maxCode takes its order from Constants.getTypeOrder instead.
	 */
	static SlotKind[] values() {
		return new SlotKind[]{SHIELD, AMULET, QUIVER, TWOHANDED, WEAPON, ARROW, EMPTY, SPECIAL, GLOVES, LEGS, SLOT_33,
				HANDS, SLOT_35, SLOT_7, SLOT_31, RING, SLOT_37, SLOT_40, FEET, LEFTHAND, NONE, TORSO, SLOT_32, BODY,
				SLOT_30, BOOTS, AMMO, BELT, SLOT_17, CAPE, HELM, SLOT_34, NECK, BOLT};
	}

	/**
	 * Only code, stored scaled, and flag are kept.
	 */
	SlotKind(final int code, final String name, final boolean tuple, final boolean inventory, final boolean flag) {
		try {
			this.code = code * -1106323209;
			this.flagged = flag;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "gp.<init>(" + ')');
		}
	}

	/**
	 * Gives the same result as isFlagged and hasFlag, and the argument has no effect.
	 */
	public boolean isFlaggedAlt(int unused) {
		try {
			return this.flagged;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "gp.a(" + ')');
		}
	}

	public boolean hasFlag() {
		return flagged;
	}

	public int getCode(byte unused) {
		try {
			return this.code * 1022847175;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "gp.d(" + ')');
		}
	}

	// Lazily computes the largest code among all kinds.
	public static int maxCode() {
		// The loop keeps the highest code seen: if the type order held codes 26, 40 and 5, the
		// cache would reach 40 before the adjustment that follows the loop.
		if (cachedMaxCode * 1940057403 == -1) {
			SlotKind[] slots = Constants.getTypeOrder(-736786401);

			for (int i = 0; i < slots.length; i++) {
				SlotKind slot = slots[i];
				if (slot.code * 1022847175 > cachedMaxCode * 1940057403) {
					cachedMaxCode = slot.code * -1945867803;
				}
			}

			cachedMaxCode -= 1843305485;
		}

		return cachedMaxCode * 1940057403;
	}

	public static void applyDefaults(final int unused) {
		try {
			// Empties both shared SyncTaskHub buffers and resets lastTick; nothing here depends on
			// the argument.
			SyncTaskHub.positionBuffer.clear((short) -7816);
			SyncTaskHub.otherBuffer.clear((short) 3861);
			SyncTaskHub.lastTick = 3535121134309351169L;
			// lastSentFlag is set last, after both buffers and lastTick have been reset.
			SyncTaskHub.lastSentFlag = true;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "gp.a(" + ')');
		}
	}

	/**
	 * Reads two adjacent int slots, a definition id and an offset, and applies them to state. The
	 * other arguments decide whether the notifications below run and supply lodEnabled and the
	 * light seed.
	 */
	static final void runScriptJump(final ClientState state, final ItemContainer container, final boolean enabled, final int lightSeed, final ScriptState script, final int unused) {
		try {
			script.stackPointer -= -488956642;
			final int id = script.intStack[script.stackPointer * -1658466193];
			final int offset = script.intStack[-1658466193 * script.stackPointer + 1];
	
			// These drop the queued server changes of kinds 9 (object), 8 (angle) and 10 (offset)
			// for the component; only for this seed/container combination, and always before any
			// state field below changes.
			if (state.recolorHashSeed * -757604573 == -1 && !container.mutable) {
				StackOps.notifyStatus(state.uniqueSeed * 635282719, 1791883209);
				IndexTable.notifyPanel(state.uniqueSeed * 635282719, -1658466193);
				EntityNode.dispatchSlot10(state.uniqueSeed * 635282719);
			}
	
			// An id of -1 writes fixed values to modelType, modelId and lodLevel only, and leaves
			// the offset, contour and light fields as they were. Any other id loads its EntityDef
			// and copies rotation, translation and scaleY from it.
			if (-1 == id) {
				state.modelType = -1883012301;
				state.modelId = -1580629427;
				state.lodLevel = -1591524949;
			} else {
				state.lodLevel = id * 1591524949;
				state.lodOffset = 1122623241 * offset;
				state.lodEnabled = enabled;
				final EntityDef def = WidgetRegistry.streamCache.loadDefinition(id, -993442652);
				state.contourA = def.rotationX * 248034121;
				state.contourB = def.rotationY * 1385836557;
				state.contourC = -315764849 * def.rotationZ;
				state.offsetX = def.translateX * 1940010143;
				state.offsetY = -1349796473 * def.translateZ;
				state.contourF = def.scaleY * -1528529261;
				state.lightSeed = -246057141 * lightSeed;
	
				// contourF is rescaled by shadowSteps when that is positive, otherwise by sizeX
				// when that is positive. When both are zero or below, it keeps the value copied
				// from the definition, and the positive checks mean the division never uses zero.
				if (state.shadowSteps * 2052137345 > 0) {
					state.contourF = -280479584 * state.contourF / (2052137345 * state.shadowSteps) * 1403491597;
				} else if (state.sizeX * 2125218073 > 0) {
					state.contourF = -280479584 * state.contourF / (state.sizeX * 2125218073) * 1403491597;
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "gp.go(" + ')');
		}
	}

	static final void pushSlotName(final ScriptState script, final byte unused) {
		try {
			// Reads one int slot as a member index; a name is pushed onto the object stack in
			// every case.
			final int index = script.intStack[(script.stackPointer -= -244478321) * -1658466193];
	
			// Pushes the empty string when there is no member list or index >= memberCount.
			if (null != ClanMemberList.members && index < ClanChat.memberCount * 945743223) {
				script.objectLocals[(script.counter += 673486479) * 1858979951 - 1] = ClanMemberList.members[index].name;
			} else {
				script.objectLocals[(script.counter += 673486479) * 1858979951 - 1] = "";
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "gp.yc(" + ')');
		}
	}

	static final void pushSlotValue(final ScriptState script, final int unused) {
		try {
			// Pushes the script source's scanIndex onto the int stack.
			script.intStack[(script.stackPointer -= 244478321) * -1658466193 - 1] = 246117639 * script.source.scanIndex;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "gp.aae(" + ')');
		}
	}

	static final void setSlotTarget(final ClientState state, final ItemContainer container, final ScriptState script, final int unused) {
		try {
			// Pops one int into interactType and invalidates state through Helper before the event
			// message. The message is sent only under the same seed and mutability test that
			// runScriptJump uses.
			state.interactType = (script.intStack[(script.stackPointer -= -244478321) * -1658466193]) * 1006165113;
			Helper.invalidate(state, -1058266239);
	
			if (state.recolorHashSeed * -757604573 == -1 && !container.mutable) {
				LabelElement.sendEventMessage(state.uniqueSeed * 635282719, -760264330);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "gp.cp(" + ')');
		}
	}

	static final void setOptionState(final ScriptState script, final int unused) {
		try {
			script.stackPointer -= -488956642;
			int inst = script.intStack[script.stackPointer * -1658466193];
			int val;

			// The switch counts as on only when it is exactly 1, so 2 or -1 are treated like 0.
			// primaryField is always set to the instance value, and secondaryField is reset to 0
			// only when the switch is off.
			if (1 == script.intStack[1 + script.stackPointer * -1658466193]) {
				val = 1;
			} else {
				val = 0;
			}
	
			ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.primaryField, inst, 1909570715);
			if (val == 0) {
				ConfigDefinition.sharedCache.setValue(ConfigDefinition.sharedCache.secondaryField, 0, 270879771);
			}
	
			Calendar2.refresh(-11262113);
			client.settingsChanged = false;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "gp.aoz(" + ')');
		}
	}

	/**
	 * Loads the bytes through the AWT Toolkit and waits on a MediaTracker tied to MoveMode.applet.
	 * It then grabs the pixels into a width*height array, with width as the scan size, and hands
	 * them to ChartElement.sharedBuffer. Null data, a tracker error or a negative dimension
	 * throws, and that exception is wrapped below.
	 */
	static Pixmap decodeImage(final byte[] data, final int unused) {
		try {
			if (data == null) {
				throw new RuntimeException("");
			} else {
				while (true) {
					try {
						final Image image = Toolkit.getDefaultToolkit().createImage(data);
						final MediaTracker tracker = new MediaTracker(MoveMode.applet);
						tracker.addImage(image, 0);
						tracker.waitForAll();
						final int width = image.getWidth(MoveMode.applet);
						final int height = image.getHeight(MoveMode.applet);
	
						if (tracker.isErrorAny() || width < 0 || height < 0) {
							throw new RuntimeException("");
						}
	
						final int[] pixels = new int[width * height];
						final PixelGrabber grabber = new PixelGrabber(image, 0, 0, width, height, pixels, 0, width);
						grabber.grabPixels();
						return ChartElement.sharedBuffer.toPixmap(pixels, 0, width, width, height, -1414547573);
					} catch (InterruptedException interrupted) {
						continue;
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapError(ex, "gp.q(" + ')');
		}
	}
}
