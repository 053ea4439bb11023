/*
 * Three fixed alignment instances, compared by reference, compute where an item of a given size
 * starts inside a span. The span is the larger of available and the scaled client.canvasHeight.
 * The class also holds static script helpers and a handler that reapplies ground and flag settings
 * when the detail setting changes.
 */
package unnamed;

public class LocationDefinition {
  static final LocationDefinition LEFT = new LocationDefinition();
  static final LocationDefinition CENTER = new LocationDefinition();
  static final LocationDefinition RIGHT = new LocationDefinition();

  /**
   * LEFT gives 0, RIGHT gives width - size and CENTER gives half of that, truncated; a span of 101
   * and size 30 give 71 and 35. Any other instance gives 0. A size larger than the span gives
   * negative offsets, so a span of 50 and size 60 give -10 for RIGHT.
   */
  public int computeAlignedOffset(int size, int available) {
    int width = client.canvasHeight * -2060788219 > available ? -2060788219 * client.canvasHeight
        : available;
    if (LEFT == this) {
      return 0;
    } else if (RIGHT == this) {
      return width - size;
    } else {
      return this == CENTER ? (width - size) / 2 : 0;
    }
  }

  /**
   * Gives the same result as computeAlignedOffset, with failures rethrown through ErrorWrapper.
   */
  public int computeAlignedOffsetWithLimit(int size, int available, int check) {
    try {
      int width = client.canvasHeight * -2060788219 > available
          ? -2060788219 * client.canvasHeight
          : available;
      if (LEFT == this) {
        return 0;
      } else if (RIGHT == this) {
        return width - size;
      } else {
        return this == CENTER ? (width - size) / 2 : 0;
      }
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "la.d(" + ')');
    }
  }

  /**
   * Each call builds a new array in LEFT, CENTER, RIGHT order, so a caller can modify it without
   * affecting other callers.
   */
  public static LocationDefinition[] getAllValues() {
    return new LocationDefinition[]{LEFT, CENTER, RIGHT};
  }

  public static LocationDefinition[] listAllValues() {
    return new LocationDefinition[]{LEFT, CENTER, RIGHT};
  }

  public static LocationDefinition[] copyValues() {
    return new LocationDefinition[]{LEFT, CENTER, RIGHT};
  }

  LocationDefinition() {
    try {
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "la.<init>(" + ')');
    }
  }

  public int computeAlignedOffsetAlt(int size, int available) {
    int width = client.canvasHeight * -2060788219 > available ? -2060788219 * client.canvasHeight
        : available;
    if (LEFT == this) {
      return 0;
    } else if (RIGHT == this) {
      return width - size;
    } else {
      return this == CENTER ? (width - size) / 2 : 0;
    }
  }

  static final void dispatchLayout(ScriptState state, int check) {
    try {
      // Forwards the component, its cache group (id >> 16) and the script state to
      // ComponentLayoutOps.applyLayout.
      int componentId = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
      ComponentLayoutOps.applyLayout(
          ComponentLookup.getComponent(componentId, -1451865892),
          ClientWorker.cache[componentId >> 16],
          state,
          1978141853);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "la.le(" + ')');
    }
  }

  static final void resolveLookupValue(ScriptState state, int check) {
    try {
      int value = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
      // Follows the same stack pattern as the primaryTable lookup: stackPointer ends unchanged and
      // the secondaryTable probe result goes one slot below it.
      state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] =
          ConfigDefinition.sharedCache.secondaryTable.probe(value, -1163239064);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "la.aum(" + ')');
    }
  }

  /**
   * Mode 0 clears the tile bytes and applies flags 0. Mode 1 zero-fills the ground bytes, applies
   * 512, and collects slots only while the World that collectSlots reads exists. Any other mode
   * fills with a level-based value minus 4, masked to 0..255, and applies 2.
   */
  public static final void handleModeChange(byte check) {
    try {
      int mode = ConfigDefinition.sharedCache.detailSetting.getValue(-1081272294);
      if (0 == mode) {
        client.worldView.setTileOverlaysWithFlag((byte[][][]) null, 1114432659);
        Settings.applyFlags(0, -1994602641);
      } else if (mode == 1) {
        WidgetGroup.fillGroundBytes((byte) 0, (short) 30565);
        Settings.applyFlags(512, 1856251155);
        if (client.worldView.getSceneRendererWithFlag(-1522409321) != null) {
          IndexTables.collectSlots(773765580);
        }
      } else {
        // A scaled plane of 2 gives 2 - 4 = -2, and -2 & 255 = 254.
        WidgetGroup.fillGroundBytes(
            (byte) (client.plane * -1217238501 - 4 & 255),
            (short) 19982);
        Settings.applyFlags(2, 1837224428);
      }

      // Runs after whichever branch was taken, so lastHandle tracks the latest scaled nextHandle
      // for every mode.
      client.lastHandle = -542631979 * SpriteLoader.nextHandle;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "la.ho(" + ')');
    }
  }

  static void checkAndResetFlags(int check) {
    try {
      // Nothing happens unless the client is idle. Then ClientCounters is initialized if it has no
      // instance, and active and counter are reset either way.
      if (SpriteElement.isClientIdle(-1296254171)) {
        if (ClientCounters.instance == null) {
          ClientInit.initialize((byte) 19);
        }

        ClientCounters.active = true;
        ClientCounters.counter = 0;
      }
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "la.d(" + ')');
    }
  }
}
