/*
 * Widget that reads one unsigned short from its packet and uses it to index
 * DefinitionLoader.spriteDefs. Both of its hooks call clearState on that entry. Two static helpers
 * are also here. hasInteractions tests a component definition's packed flags and its parent.
 * pushWidgetParam reads four ints from a script's stack and pushes a typed parameter value as a
 * string or an int.
 */
package unnamed;

/**
 * Holds a single index into spriteDefs. execute and tickUpdate both reset that entry.
 */
public class HeaderElement extends Widget {
   final int pluginIndex;
   public static EntryList sceneTracker;
   public static int tickFlag = 0;

   @Override
   public void execute(byte unused) {
      try {
         DefinitionLoader.spriteDefs[-1304213733 * pluginIndex].clearState(1450769913);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("adh.d(").append(')').toString());
      }
   }

   HeaderElement(PacketBuffer reader) {
      super(reader);

      try {
         this.pluginIndex = reader.readUnsignedShort(-1207314256) * 1279507219;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("adh.<init>(").append(')').toString());
      }
   }

   @Override
   public void tickUpdate() {
      DefinitionLoader.spriteDefs[-1304213733 * pluginIndex].clearState(1705000642);
   }

   /**
    * Returns true if the packed sub-index is positive, else if bit 23 is set, else if a parent
    * definition exists. The checks run in that order, so the flags are always fetched first.
    */
   static boolean hasInteractions(ClientState definition, int unused) {
      try {
         PackedFlags packedFlags = client.getPackedFlags(definition);
         if (packedFlags.unpackSubIndex(1606473873) > 0) {
            return true;
         } else if (packedFlags.isBit23(1231141920)) {
            return true;
         } else {
            return definition.parentDefinition != null ? true : false;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("adh.ky(").append(')').toString());
      }
   }

   static final void pushWidgetParam(ScriptState scriptState, int unused) {
      try {
         // Pops four ints at once; they are read in stack order as typeHigh, typeLow, componentId,
         // paramKey.
         scriptState.stackPointer -= -977913284;
         int typeHigh = scriptState.intStack[scriptState.stackPointer * -1658466193];
         int typeLow = scriptState.intStack[1 + -1658466193 * scriptState.stackPointer];
         int componentId = scriptState.intStack[scriptState.stackPointer * -1658466193 + 2];
         int paramKey = scriptState.intStack[-1658466193 * scriptState.stackPointer + 3];
         ConfigTable paramType = IndexTables.pendingBuffer.getDefinitionSized(componentId, 1771967092);
         // Both type characters must match the config entry. On a mismatch, the exception message
         // carries componentId and paramKey and is then wrapped.
         if (paramType.firstChar == typeHigh && typeLow == paramType.secondChar) {
            // 115 is 's': the parameter is a string
            if (115 == typeLow) {
               // String values go onto objectLocals; every other type is pushed onto the int
               // stack.
               scriptState.objectLocals[1858979951 * (scriptState.counter += 673486479) - 1] = paramType.getStringChecked(paramKey, (byte)0);
            } else {
               scriptState.intStack[(scriptState.stackPointer -= 244478321) * -1658466193 - 1] = paramType.getInt(paramKey, -1109606123);
            }
         } else {
            throw new RuntimeException(componentId + " " + paramKey);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, new StringBuilder().append("adh.wu(").append(')').toString());
      }
   }
}
