/*
 * Declares an abstract handler whose subclasses supply position, size, count and index getters,
 * start/stop/update/reset/release calls, and boolean state checks. Alongside it sit static script
 * ops that read values from a ScriptState's int stack, or from client-wide data, and write results
 * back into the int stack or objectLocals. Each op changes the stack pointer or counter inside the
 * index expression, so the write lands in the slot that this change selects. Each op rethrows a
 * RuntimeException through ErrorWrapper.wrapError with its own tag.
 */
package unnamed;

import java.awt.Rectangle;

public abstract class ScriptOpHandler {

  public abstract int getX();

  public abstract int getCount();

  public abstract int getWidth();

  public abstract void start();

  public abstract int getHeight();

  public abstract int getY();

  public abstract int getIndex();

  public abstract void reset();

  public abstract void stop();

  public abstract void update();

  abstract boolean isVisible();

  abstract boolean isEmpty();

  abstract boolean isPressed();

  abstract boolean isEnabled();

  abstract boolean isLocked();

  abstract boolean isReady();

  abstract boolean isActive();

  public abstract void release();

  static final void pushItemStack(ScriptState state, int unused) {
    try {
      int id = state.intStack[(state.stackPointer -= -244478321)
          * -1658466193];
      EntityDef def = WidgetRegistry.streamCache
          .loadDefinition(id, 405461654);
      int value;
      // Only one source is used: resizeValue when resizeFlag is set, else the session count when
      // castsShadow is set, else the session flags, so resizeFlag wins when both flags are true.
      if (def.resizeFlag) {
        value = 236804207 * def.resizeValue;
      } else if (def.castsShadow) {
        value = 1528446281 * GameConstants2.sessionRef.count;
      } else {
        value = 503638183 * GameConstants2.sessionRef.flags;
      }

      state.intStack[(state.stackPointer -= 244478321)
          * -1658466193 - 1] = value;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "dz.aec(" + ')');
    }
  }

  static final void pushLoginInfo(ScriptState state, int unused) {
    try {
      // Writes one int (1 or 0 from loginInfoFlag) and two strings; a null text is replaced by an
      // empty string, so these object slots never receive null.
      state.intStack[(state.stackPointer -= 244478321)
          * -1658466193 - 1] = client.loginInfoFlag ? 1 : 0;
      state.objectLocals[(state.counter += 673486479)
          * 1858979951 - 1] = client.loginInfoText == null ? "" : client.loginInfoText;
      state.objectLocals[(state.counter += 673486479)
          * 1858979951 - 1] = client.loginInfoSubtext == null ? "" : client.loginInfoSubtext;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "dz.wz(" + ')');
    }
  }

  static final void markOverlappingRects(int x, int y, int width, int height,
      int unused) {
    try {
      // The loop bound comes from the scaled client.rootComponentCount, so entries past it keep
      // their current redraw flags.
      for (int index = 0; index < 460806697 * client.rootComponentCount; index++) {
        Rectangle rectangle = client.rectangles[index];
        // The comparisons are strict, so touching edges do not count: a rectangle at x 0 with
        // width 10 against an area starting at x 10 gives 10 > 10, false. Flags are only ever set
        // here, never cleared.
        if (rectangle.width + rectangle.x > x && rectangle.x < x + width
            && rectangle.height + rectangle.y > y && rectangle.y < y + height) {
          client.redrawFlags[index] = true;
        }
      }

    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "dz.jq(" + ')');
    }
  }

  public static void showMessage(int type, int value, String text1, String text2,
      String text3, String text4, int unused) {
    try {
      // Forwards the four texts unchanged and fills the remaining slots with null and -1.
      PixelTable.registerEntry(type, value, text1, text2, text3, text4, null, -1,
          -55818604);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "dz.i(" + ')');
    }
  }

  static final void pushTargetValue(ScriptState state, byte unused) {
    try {
      // Copies the current source's typeC into the int stack without reading any other stack
      // value.
      state.intStack[(state.stackPointer -= 244478321)
          * -1658466193 - 1] = state.source.typeC;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "dz.zb(" + ')');
    }
  }

  ScriptOpHandler() {
    try {
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "dz.<init>(" + ')');
    }
  }
}
