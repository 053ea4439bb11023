/*
 * Holds a template node: an id, a position, sizes and a kind byte fixed at construction, plus
 * mutable tree and counter fields. The constructor stores each int argument multiplied by its own
 * constant, and every reader multiplies templateId by 773157109 before passing it on. The factory
 * methods copy id and kind into a new node with a fresh position and sizes, and the getters
 * resolve the id through an ObjectLookup. Static script helpers work on a ScriptState's stacks.
 */
package unnamed;

public class NodeTemplate {
  public int width;
  public NodeTemplate parent;
  public final int originX;
  final byte kindByte;
  public final int height;
  public final int depth;
  public int valueV;
  public final int templateId;
  public int levelL;
  public final int indexI;
  public int valueH;
  public int valueJ;
  public int countN;
  public int valueY;
  public int countC;
  public int valueB;

  /**
   * Returns a new node with this node's templateId and kindByte and the given position and sizes;
   * createSiblingQ and createSiblingE build the same result.
   */
  NodeTemplate createChild(int originX, int indexI, int height, int depth, byte u) {
    try {
      return new NodeTemplate(773157109 * this.templateId, originX, indexI, height, depth, this.kindByte);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "dl.d(" + ')');
    }
  }

  /**
   * Looks up the entity for this templateId; getStateA and getStateI differ only in the second
   * argument they pass to findByPair.
   */
  public EntityDefinition2 getChildState(ObjectLookup lookup, int u) {
    try {
      return lookup.findByPair(773157109 * this.templateId, 1818379286);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "dl.p(" + ')');
    }
  }

  NodeTemplate(int templateId, int originX, int indexI, int height, int depth, byte kindByte) {
    try {
      this.templateId = templateId * 973585245;
      this.originX = originX * -1218697147;
      this.indexI = -522807709 * indexI;
      this.height = 1730240841 * height;
      this.depth = -1951337041 * depth;
      this.kindByte = kindByte;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "dl.<init>(" + ')');
    }
  }

  public EntityDefinition2 getStateA(ObjectLookup lookup) {
    return lookup.findByPair(773157109 * this.templateId, -57061901);
  }

  public EntityDefinition2 getStateI(ObjectLookup lookup) {
    return lookup.findByPair(773157109 * this.templateId, 816560564);
  }

  NodeTemplate createSiblingQ(int originX, int indexI, int height, int depth) {
    return new NodeTemplate(773157109 * this.templateId, originX, indexI, height, depth, this.kindByte);
  }

  NodeTemplate createSiblingE(int originX, int indexI, int height, int depth) {
    return new NodeTemplate(773157109 * this.templateId, originX, indexI, height, depth, this.kindByte);
  }

  static final void applyStringArg(ClientState clientState, ItemContainer container, ScriptState state, int u) {
    try {
      // Takes the string at the slot found after counter is moved. When ScriptArgs.popIntArray
      // returns non-null for it, its last character is dropped before parsing, e.g. "abc" becomes
      // "ab". An empty string there makes substring throw, and that is rethrown through
      // ErrorWrapper.
      String arg = (String) state.objectLocals[(state.counter -= 673486479) * 1858979951];
      if (ScriptArgs.popIntArray(arg, state, (byte) 7) != null) {
        arg = arg.substring(0, arg.length() - 1);
      }
      // Stores the parsed arguments on clientState and sets hasScriptHooks to true.
      clientState.cachedArrayFf = SlotStateA.readArgs(arg, state, 1923730947);
      clientState.hasScriptHooks = true;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "dl.oz(" + ')');
    }
  }

  static final void shiftRight28(ScriptState state, int u) {
    try {
      int value = state.intStack[(state.stackPointer -= -244478321) * -1658466193];
      // The arithmetic shift keeps the sign: 805306368 gives 3, while -268435456 gives -1.
      state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = value >> 28;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "dl.uk(" + ')');
    }
  }

  // pushes either a string or an int result depending on the entry's type
  static final void dispatchOperation(ScriptState state, short u) {
    try {
      // Reads two adjacent intStack slots: the first is the model id and the second is the param
      // key.
      state.stackPointer -= -488956642;
      int id = state.intStack[state.stackPointer * -1658466193];
      int key = state.intStack[state.stackPointer * -1658466193 + 1];
      ConfigEntry entry = StreamLoader.sharedLoader.loadEntryFlagged(key, 306097780);
      // The entry's flag picks the result type. A string param goes to objectLocals with
      // entry.name passed alongside the key; otherwise an int param goes to intStack with the
      // scaled entry.value passed alongside the key.
      if (entry.isSpecialFlag(-893048123)) {
        state.objectLocals[(state.counter += 673486479) * 1858979951 - 1] = MapScene.elementTypes.loadModel(id, 1169777468).getStringParam(key, entry.name, (byte) 8);
      } else {
        state.intStack[(state.stackPointer -= 244478321) * -1658466193 - 1] = MapScene.elementTypes.loadModel(id, 329960222).getIntParam(key, entry.value * 926133733, -1276923757);
      }
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrapError(e, "dl.asd(" + ')');
    }
  }
}
