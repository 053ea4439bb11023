/*
 * Provides two shared instances and a static activeSlot, plus static helpers for client interface
 * state. They clear a cached slot and apply layout values from the script stack to a component.
 * Others forward a stack component id, with its cache group, to other handlers, or push a
 * definition's ambientSoundRadius.
 */
package unnamed;

public class InterfaceSlotManager {
  public static final InterfaceSlotManager primaryInstance = new InterfaceSlotManager();
  public static final InterfaceSlotManager secondaryInstance = new InterfaceSlotManager();
  static int activeSlot;

  InterfaceSlotManager() {
    try {
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "ky.<init>(" + ')');
    }
  }

  public static void clearSlot(int slot, int check) {
    try {
      // A slot of -1 means no slot and is ignored. A slot whose Console flag is set is kept;
      // otherwise its instance entry and its ClientWorker.cache entry are both cleared.
      if (-1 != slot) {
        if (!Console.flags[slot]) {
          SceneObjectFinder.instanceCache.remove(slot, 2067441398);
          ClientWorker.cache[slot] = null;
        }
      }
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "ky.u(" + ')');
    }
  }

  static final void applyLayoutParams(ClientState component, ItemContainer container,
      ScriptState state, byte check) {
    try {
      // Four stack ints are read from the adjusted index. The first two go, scaled, into rawX and
      // heightOffset, and the next two go into the byte fields below.
      state.stackPointer -= -977913284;
      component.rawX = state.intStack[-1658466193 * state.stackPointer] * 1353168933;
      component.heightOffset =
          state.intStack[state.stackPointer * -1658466193 + 1] * -571080155;
      int shadow = state.intStack[2 + state.stackPointer * -1658466193];
      // Shadow and ambient are clamped to 0..5 before the byte cast, so 9 becomes 5 and -2 becomes
      // 0.
      if (shadow < 0) {
        shadow = 0;
      } else if (shadow > 5) {
        shadow = 5;
      }

      int ambient = state.intStack[3 + -1658466193 * state.stackPointer];
      if (ambient < 0) {
        ambient = 0;
      } else if (ambient > 5) {
        ambient = 5;
      }

      component.shadowLevel = (byte) shadow;
      component.ambientValue = (byte) ambient;
      Helper.invalidate(component, 47998740);
      IntervalTable.scrollToWidget(container, component, 2030307753);
      // Input is forwarded only when the scaled layoutType is 0. The event is sent only when the
      // scaled recolorHashSeed is -1 and the container is not mutable.
      if (0 == component.layoutType * 220203135) {
        SceneEntity.forwardInput(container, component, false, (byte) 95);
      }

      if (component.recolorHashSeed * -757604573 == -1
          && !container.mutable) {
        NpcEntity.sendEvent(component.uniqueSeed * 635282719, -1825027692);
      }

    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "ky.by(" + ')');
    }
  }

  static final void dispatchOpen(ScriptState state, int check) {
    try {
      // The high 16 bits of the component id select the ClientWorker.cache group, so id 327683
      // gives group 5.
      int componentId = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
      ScriptExecutor.handleOpen(
          ComponentLookup.getComponent(componentId, -874197057),
          ClientWorker.cache[componentId >> 16],
          state,
          1802323898);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "ky.oa(" + ')');
    }
  }

  static final void pushSpecialValue(ScriptState state, byte check) {
    try {
      int index = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
      // stackPointer ends where it started, and the scaled ambientSoundRadius of the loaded
      // definition is written one slot below it.
      state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] =
          WidgetRegistry.streamCache.loadDefinition(index, 371345063).ambientSoundRadius
              * 32542739;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "ky.aeu(" + ')');
    }
  }

  static final void dispatchFlagAction(ScriptState state, int check) {
    try {
      int componentId = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
      Model3.popState(
          ComponentLookup.getComponent(componentId, -1753962517),
          ClientWorker.cache[componentId >> 16],
          state,
          1750151865);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "ky.ff(" + ')');
    }
  }
}
