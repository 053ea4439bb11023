/*
 * Gathers int and byte constants, a per-instance state record whose starting values the
 * constructor sets, and static helpers for script operations, date conversion, priority lookup and
 * the per-frame draw. The script helpers read from and write to a ScriptState's intStack and
 * objectLocals, and they move stackPointer or counter before they index. drawFrame runs the camera
 * update, the component redraw bookkeeping, the scene draw and the entity update in a fixed order.
 * Most methods catch RuntimeException and rethrow the result of ErrorWrapper.wrapError with a tag
 * string for the method.
 */
package unnamed;

public class GameConstants {
  static final int MODE_FLAG_16 = 16;
  static final int MODE_ONE = 1;
  static final int MODE_TWO = 2;
  static final int MODE_FLAG_32 = 32;
  public boolean clipped;
  public static final int KIND_ZERO = 0;
  public static final int KIND_ONE = 1;
  public static final int KIND_TWO = 2;
  static final int FLAG_2048 = 2048;
  public MathUtil2 defaultState;
  public static final int KIND_FIVE = 5;
  static final int FLAG_ONE = 1;
  static final int FLAG_TWO = 2;
  static final int FLAG_FOUR = 4;
  static final int FLAG_FOUR_ALT = 4;
  static final int FLAG_16_ALT = 16;
  static final int FLAG_128 = 128;
  public static final int KIND_SEVEN = 7;
  static final int KIND_EIGHT = 8;
  static final int FLAG_256 = 256;
  static final int FLAG_512 = 512;
  public int tickCount;
  public byte lastRotation;
  public byte flagsByte;
  static final int FLAG_4096 = 4096;
  public static final int KIND_ZERO_ALT = 0;
  static final int FLAG_64 = 64;
  static final int FLAG_128_ALT = 128;
  static final int FLAG_256_ALT = 256;
  static final int FLAG_512_ALT = 512;
  public static final byte BYTE_ZERO = 0;
  public static final byte BYTE_ONE = 1;
  static final int FLAG_ONE_ALT = 1;
  static final int FLAG_TWO_ALT = 2;
  static final int FLAG_FOUR_ALT2 = 4;
  public static final int KIND_TWO_ALT = 2;
  public int seed;
  public int[] valueArray;
  byte[] dataBytes;
  public int counter;
  public byte modeByte;
  public static final int FLAG_16_ALT2 = 16;
  public static final int LIMIT_13 = 13;
  static final int KIND_THREE = 3;
  public byte priorityByte;
  public byte stepByte;
  public byte phaseByte;
  static final int FLAG_64_ALT = 64;
  public static final int KIND_ONE_ALT = 1;
  public static final int KIND_FOUR = 4;
  static final int FLAG_8 = 8;
  public static final int KIND_FOUR_ALT = 4;
  public static final int KIND_FIVE_ALT = 5;
  public static final int KIND_SIX = 6;
  static final int FLAG_32 = 32;
  public static final int KIND_EIGHT_ALT = 8;
  public static final int KIND_NINE = 9;
  public boolean enabled;
  static final int FLAG_ZERO = 0;
  public static final int KIND_THREE_ALT = 3;
  public byte pendingByte;
  public byte cursorByte;
  public static final int KIND_ELEVEN = 11;
  public byte mask;
  public byte levelByte;
  public boolean dirty;
  static final int FLAG_1024 = 1024;
  public static final int KIND_THREE_ALT2 = 3;
  public byte spinByte;
  public short shortValue;

  // true for every kind except 1 and 7
  public static boolean isStandardKind(int u) {
    return u != 1 && 7 != u;
  }

  /**
   * Starting values: seed gets a fixed number, priorityByte and lastRotation start at -1, and
   * defaultState starts at MathUtil2.ZERO. Every other field starts at zero, null or false.
   */
  GameConstants() {
    try {
      seed = 946816171;
      valueArray = null;
      dataBytes = null;
      modeByte = 0;
      flagsByte = 0;
      enabled = false;
      defaultState = MathUtil2.ZERO;
      priorityByte = -1;
      stepByte = 0;
      phaseByte = 0;
      pendingByte = 0;
      cursorByte = 0;
      tickCount = 0;
      mask = 0;
      clipped = false;
      dirty = false;
      levelByte = 0;
      lastRotation = -1;
      spinByte = 0;
      shortValue = (short) 0;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "di.<init>(" + ')');
    }
  }

  /**
   * Same test as isStandardKind: only 1 and 7 give false, so 0 or 5 give true.
   */
  public static boolean isStandardKindCopy(int u) {
    return u != 1 && 7 != u;
  }

  /**
   * Clears the shared cache held on CacheLoader2.
   */
  public static void clearCache(int u0) {
    try {
      CacheLoader2.cache.clear(-1960290286);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "di.p(" + ')');
    }
  }

  /**
   * Reads the FieldCodec at the slot given by state.seed. The branchStack entry at that same slot
   * picks the map: 0 looks up the codec's owner in handles, and any other value looks it up in
   * nameMap. The evaluated value goes into intStack after stackPointer is moved.
   */
  static final void pushStoredValue(ScriptState state, int u) {
    try {
      FieldCodec fieldCodec = (FieldCodec) state.ruleSet.objectValues[-1802477309 * state.seed];
      StorageAccess storage = (StorageAccess) (0 == state.branchStack[-1802477309 * state.seed] ? state.handles.get(fieldCodec.decodedValue.owner) : state.nameMap.get(fieldCodec.decodedValue.owner));
      state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = storage.evaluateWithOffset(fieldCodec, -2010343155);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "di.au(" + ')');
    }
  }

  /**
   * Runs once per frame, and the camera block runs only when the world view has a scene renderer.
   */
  static final void drawFrame(long time) {
    try {
      if (client.worldView.getSceneRendererWithFlag(-1522409321) != null) {
        // The camera mode comes from VarpCondition.tickCount. A scaled value of 1 or 3 takes the
        // smooth update, 2 takes DataLoader.updateCamera, and any other value leaves the camera
        // alone.
        if (1 != 387947611 * VarpCondition.tickCount && 387947611 * VarpCondition.tickCount != 3) {
          if (VarpCondition.tickCount * 387947611 == 2) {
            DataLoader.updateCamera(time);
          }
        } else {
          ViewState.updateCameraSmooth(time);
        }
      }
      TreeNode.drainQueue(ChartElement.sharedBuffer, client.cycle);
      if (client.rootInterface * -959389277 != -1) {
        PreferenceSlotType.tryLoadPreference(-959389277 * client.rootInterface, -903640227);
      }
      // Copies each redraw flag into componentWasDirty before clearing it, so the last frame's
      // flags stay readable. The loop uses rootComponentCount before the block below may reset it
      // to zero.
      for (int index = 0; index < 460806697 * client.rootComponentCount; index++) {
        client.componentWasDirty[index] = client.redrawFlags[index];
        client.redrawFlags[index] = false;
      }
      client.currentCacheVersion = -1569527843 * client.cycle;
      TextureSize.refresh(-1, -1, (byte) -24);
      if (-959389277 * client.rootInterface != -1) {
        client.rootComponentCount = 0;
        ScriptOpEquals.resetPendingFrame(1712062408);
      }
      ChartElement.sharedBuffer.flush();
      WorldRenderer.drawScene(ChartElement.sharedBuffer, -1419426153);
      // Selection falls back in order: first the index from OptionMode, then currentGroupId, then
      // cursorX, each used only when the one before is -1.
      int selectedIndex = OptionMode.findSelectedIndex(-2018561211);
      if (selectedIndex == -1) {
        selectedIndex = -1481846041 * client.currentGroupId;
      }
      if (-1 == selectedIndex) {
        selectedIndex = client.cursorX * 843384301;
      }
      AudioMixer.setCursor(selectedIndex, -1048978574);
      // World coordinates add the base offset times 256 to the transform position, e.g. base 3 and
      // vx 40 give 808.
      int baseX = client.sharedBuffer.getBaseOffset() << 8;
      Vector3 position = client.sharedBuffer.getTransform().vector;
      EffectSpawn.updateAllEntities(((Player) client.sharedBuffer).plane, baseX + (int) position.vx, baseX + (int) position.vz, client.elapsedTicks * -1135608789, -212585904);
      // elapsedTicks is passed to the entity update first and only then zeroed, so ticks are
      // counted once.
      client.elapsedTicks = 0;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "di.hi(" + ')');
    }
  }

  // returns day of month, month and year
  public static int[] toDayMonthYear(int epochFrames, int u1) {
    try {
      int[] result = new int[3];
      Cp1252.setDateTime(FrameCounter.toEpochMillis(epochFrames, (byte) -16));
      result[0] = Calendar2.calendar.get(5);
      result[1] = Calendar2.calendar.get(2);
      result[2] = Calendar2.calendar.get(1);
      return result;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "di.w(" + ')');
    }
  }

  /**
   * Compares level with the scaled level of lowPriority, then of highPriority; a level that
   * matches neither returns null.
   */
  public static PriorityLevel lookupById(int level, int u) {
    try {
      if (-1502993757 * PriorityLevel.lowPriority.level == level) {
        return PriorityLevel.lowPriority;
      } else if (level == PriorityLevel.highPriority.level * -1502993757) {
        return PriorityLevel.highPriority;
      } else {
        return null;
      }
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "di.p(" + ')');
    }
  }

  /**
   * Moves counter back, then reads three consecutive strings from objectLocals starting at that
   * index. The popped int counts as true only when it equals 1.
   */
  static final void dispatchStringCommand(ScriptState state, byte u) {
    try {
      state.counter -= 2020459437;
      CacheEntry.sendStringPacket((String) state.objectLocals[1858979951 * state.counter], (String) state.objectLocals[1 + 1858979951 * state.counter], (String) state.objectLocals[2 + 1858979951 * state.counter], state.intStack[(state.stackPointer -= -244478321) * -1658466193] == 1, true, (byte) -84);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "di.ajv(" + ')');
    }
  }
}
