/*
 * Implements DefinitionSource by handing out shared static instances. It also hosts three static
 * helpers: one sends a string local and a stack int from the script state, one writes back the
 * larger of two stack ints, and one finds a CodeEnum by its code.
 */
package unnamed;

/**
 * Returns shared statics, never copies. Every EntryList getter returns HeaderElement.sceneTracker
 * and every ResourceCache3 getter returns FieldCodec.sharedRegistry. Of the TypedParamCodec
 * getters, getBlockSecond and getBlockThird return SpriteTable2.spriteCache and the rest return
 * LabelElement.sharedTracker.
 */
final class DefaultStyleProvider implements DefinitionSource {
  @Override
  public EntryList getSectionAlt() {
    return HeaderElement.sceneTracker;
  }

  /**
   * The getters that take a check argument return the same objects as their no-argument
   * counterparts. The only difference is the ErrorWrapper rethrow.
   */
  @Override
  public TypedParamCodec getBlock(int check) {
    try {
      return LabelElement.sharedTracker;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "l.p(" + ')');
    }
  }

  @Override
  public TypedParamCodec getBlockThird(byte check) {
    try {
      return SpriteTable2.spriteCache;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "l.d(" + ')');
    }
  }

  @Override
  public ResourceCache3 getEntryB() {
    return FieldCodec.sharedRegistry;
  }

  @Override
  public ResourceCache3 getEntryA(int check) {
    try {
      return FieldCodec.sharedRegistry;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "l.a(" + ')');
    }
  }

  @Override
  public TypedParamCodec getBlockAlt() {
    return LabelElement.sharedTracker;
  }

  @Override
  public TypedParamCodec getBlockFourth() {
    return LabelElement.sharedTracker;
  }

  @Override
  public TypedParamCodec getBlockSecond() {
    return SpriteTable2.spriteCache;
  }

  @Override
  public ResourceCache3 getEntryC() {
    return FieldCodec.sharedRegistry;
  }

  @Override
  public EntryList getSectionSecond() {
    return HeaderElement.sceneTracker;
  }

  @Override
  public EntryList getSection(int check) {
    try {
      return HeaderElement.sceneTracker;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "l.i(" + ')');
    }
  }

  @Override
  public EntryList getSectionThird() {
    return HeaderElement.sceneTracker;
  }

  static final void executeStringCommand(ScriptState state, int check) {
    try {
      // Java evaluates arguments left to right, so the string local is read and counter adjusted
      // before the int stack is touched. A local that is not a String fails the cast and is
      // rethrown wrapped.
      ModeFlag.sendMessage(
          (String) state.objectLocals[(state.counter -= 673486479) * 1858979951],
          state.intStack[(state.stackPointer -= -244478321) * -1658466193],
          -907376673);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "l.xt(" + ')');
    }
  }

  static final void pushMaxValue(ScriptState state, int check) {
    try {
      // Reads two adjacent stack entries at the adjusted index and writes the larger back. Equal
      // values give the second, and an input of 3 and 7 gives 7.
      state.stackPointer -= -488956642;
      int first = state.intStack[state.stackPointer * -1658466193];
      int second = state.intStack[state.stackPointer * -1658466193 + 1];
      state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] =
          first > second ? first : second;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "l.abf(" + ')');
    }
  }

  public static CodeEnum findEntryById(int id, int check) {
    try {
      CodeEnum[] entries = SettingActionHandler.allCodeEnums(-1580773560);

      // Linear scan in array order. The first entry whose scaled code equals id wins, and null is
      // returned when none match or the array is empty.
      for (int index = 0; index < entries.length; ++index) {
        CodeEnum entry = entries[index];
        if (1606382459 * entry.code == id) {
          return entry;
        }
      }

      return null;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "l.d(" + ')');
    }
  }
}
