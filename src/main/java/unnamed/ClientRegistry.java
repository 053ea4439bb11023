/*
 * Holds three static script-op handlers that read a ScriptState and pass the values to other
 * components, plus a shared Archive field and three fixed instances. Each handler rethrows any
 * RuntimeException through ErrorWrapper.wrapError with a short tag.
 */
package unnamed;

public class ClientRegistry {

  public static Archive sharedArchive;

  static final void startComponentTask(ScriptState state, int unused) {
    try {
      ComponentHandler.INIT.invokeQueryVoid(-451091084);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "ea.ajw(" + ')');
    }
  }

  static final void readBytePair(ScriptState state, short unused) {
    try {
      state.stackPointer -= -733434963;
      // Each of the first two stack ints is narrowed to one byte in its own one-element array, so
      // 300 arrives as 44; the third int selects the component through ComponentLookup.
      byte[] firstBytes = new byte[]{
          (byte) state.intStack[-1658466193 * state.stackPointer]};
      byte[] secondBytes = new byte[]{
          (byte) state.intStack[-1658466193 * state.stackPointer + 1]};
      TileSpawn.opDispatchSlot(ComponentLookup
              .lookup(state.intStack[state.stackPointer * -1658466193 + 2], -2093007851),
          firstBytes, secondBytes, state, (byte) -108);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "ea.kg(" + ')');
    }
  }

  ClientRegistry() {
    try {
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "ea.<init>(" + ')');
    }
  }

  static final void dispatchTextFrame(ScriptState state, int unused) {
    try {
      // debugMode decides whether the node and source come from secondaryQueue or primaryQueue.
      ScriptBlock layer = state.debugMode ? state.secondaryQueue : state.primaryQueue;
      Coordinate.applyBooleanFromStack(layer.node, layer.source, state, (byte) 1);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "ea.ga(" + ')');
    }
  }

  static final ClientRegistry firstInstance = new ClientRegistry();
  static final ClientRegistry secondInstance = new ClientRegistry();
  static final ClientRegistry thirdInstance = new ClientRegistry();
}
