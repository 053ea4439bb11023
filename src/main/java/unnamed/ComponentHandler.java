/*
 * Maps thirteen constants, with codes 1 to 13, to function names and calls those functions through
 * JsBridge on MoveMode.applet. functionName builds the name from the stored code. Each invoke
 * method passes that name to callFunctionChecked, or to callFunctionWithArgsChecked when it takes
 * args, and returns the result. The void wrappers and invokeReset swallow every Throwable, so
 * their callers never see a failed call. The static helpers below resolve a display id from a
 * ConfigDef and set component fields from script state.
 */
package unnamed;

public class ComponentHandler {
   public static final ComponentHandler HEADER = new ComponentHandler(12);
   public static final ComponentHandler DATA = new ComponentHandler(9);
   public static final ComponentHandler UPDATE = new ComponentHandler(3);
   public static final ComponentHandler INIT = new ComponentHandler(10);
   public static final ComponentHandler QUERY = new ComponentHandler(6);
   public static final ComponentHandler EXECUTE = new ComponentHandler(2);
   public static final ComponentHandler WRITE = new ComponentHandler(5);
   public static final ComponentHandler LOAD = new ComponentHandler(11);
   public static final ComponentHandler VERIFY = new ComponentHandler(7);
   public static final ComponentHandler ALLOC = new ComponentHandler(1);
   static final ComponentHandler JUMP = new ComponentHandler(13);
   static final ComponentHandler NOOP = new ComponentHandler(4);
   public static final ComponentHandler DEFAULT = new ComponentHandler(8);

   /**
    * Holds the constructor's product, not the raw code; functionName, getTag and getName multiply
    * it by 504577271 before use, so any new reader must do the same.
    */
   final int code;


   /**
    * Like invokeAlloc, invokeWrite, invokeHeaderData, invokeNoop and invokeClear, this calls the
    * function named from this constant's code; these methods differ only in wrapping and in a
    * constant argument.
    */
   public Object invokeHeader() throws Throwable {
      return JsBridge.callFunctionChecked(MoveMode.applet, this.functionName(-758851014), 425105182);
   }

   /**
    * Yields "_" followed by the decimal product; getTag and getName build the identical string.
    */
   public String functionName(int dummy) {
      try {
         return "_" + 504577271 * this.code;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mb.p(" + ')');
      }
   }

   ComponentHandler(int code) {
      try {
         this.code = -1619639097 * code;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mb.<init>(" + ')');
      }
   }

   public Object invokeAlloc(byte dummy) throws Throwable {
      try {
         return JsBridge.callFunctionChecked(MoveMode.applet, this.functionName(-1248971324), -723505572);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mb.a(" + ')');
      }
   }

   /**
    * Runs invokeExecute with args and drops both the result and any Throwable.
    */
   public void invokeInitVoid(Object[] args, byte dummy) {
      try {
         try {
            this.invokeExecute(args, -1528275457);
         } catch (Throwable ignored) {
            ;
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mb.i(" + ')');
      }
   }

   /**
    * Same as invokeReset: calls invokeAlloc and drops any Throwable.
    */
   public void invokeQueryVoid(int dummy) {
      try {
         try {
            this.invokeAlloc((byte) 37);
         } catch (Throwable ignored) {
            ;
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mb.q(" + ')');
      }
   }

   public String getTag() {
      return "_" + 504577271 * this.code;
   }

   public Object invokeWrite() throws Throwable {
      return JsBridge.callFunctionChecked(MoveMode.applet, this.functionName(-706033306), -359864238);
   }

   public String getName() {
      return "_" + 504577271 * this.code;
   }

   /**
    * invokeLoad, invokeVerify, invokeWriteArgs and invokeExecute all pass args to the function
    * named by this constant.
    */
   public Object invokeLoad(Object[] args) throws Throwable {
      return JsBridge.callFunctionWithArgsChecked(MoveMode.applet, this.functionName(-1300198628), args, 2127753971);
   }

   public Object invokeVerify(Object[] args) throws Throwable {
      return JsBridge.callFunctionWithArgsChecked(MoveMode.applet, this.functionName(-1039373608), args, 2047955001);
   }

   public Object invokeHeaderData() throws Throwable {
      return JsBridge.callFunctionChecked(MoveMode.applet, this.functionName(-963763603), 272039002);
   }

   public Object invokeNoop() throws Throwable {
      return JsBridge.callFunctionChecked(MoveMode.applet, this.functionName(-1444790140), -1623831184);
   }

   public Object invokeExecute(Object[] args, int dummy) throws Throwable {
      try {
         return JsBridge.callFunctionWithArgsChecked(MoveMode.applet, this.functionName(-501128128), args, 1710545294);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mb.d(" + ')');
      }
   }

   public Object invokeWriteArgs(Object[] args) throws Throwable {
      return JsBridge.callFunctionWithArgsChecked(MoveMode.applet, this.functionName(-366863921), args, 1921536394);
   }

   public Object invokeClear() throws Throwable {
      return JsBridge.callFunctionChecked(MoveMode.applet, this.functionName(-49274880), 1223082204);
   }

   public void invokeReset() {
      try {
         this.invokeAlloc((byte) -14);
      } catch (Throwable ignored) {
         ;
      }

   }

   /**
    * Picks the first available id: labelId when it is not -1; otherwise the objectDefs entry for
    * shade when shade is not -1 and that entry is not dirty; otherwise modelId.
    */
   static final int resolveSlot(Canvas2 renderer, ConfigDef config, byte dummy) {
      try {
         if (1078318101 * config.labelId != -1) {
            return 1078318101 * config.labelId;
         } else {
            if (-1 != 681629959 * config.shade) {
               // For any shade other than -1, this expects getEntry to return an entry; the
               // entry's dirty flag then decides between its shortValue and modelId.
               GameConstants constants = renderer.objectDefs.getEntry(config.shade * 681629959, 62917794);
               if (!constants.dirty) {
                  return constants.shortValue;
               }
            }

            return 243299909 * config.modelId;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mb.z(" + ')');
      }
   }

   /**
    * True exactly when LocationTable.instance is set.
    */
   static boolean isClientLoaded(int dummy) {
      try {
         return LocationTable.instance != null;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mb.a(" + ')');
      }
   }

   static final void setFlagFromStack(ClientState component, ItemContainer container, ScriptState state, int dummy) {
      try {
         // Only a value of exactly 1 sets isSolid; any other value clears it, and the component is
         // then passed to Helper.invalidate.
         component.isSolid = state.intStack[-1658466193 * (state.stackPointer -= -244478321)] == 1;
         Helper.invalidate(component, -2053402235);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mb.dz(" + ')');
      }
   }

   /**
    * Writes overrideId and modelId at the same slot; a null overrideIds or an out-of-range slot
    * throws, and the catch wraps the exception.
    */
   static final void setSlotPair(ClientState component, int slot, int overrideId, int modelId, ScriptState state, int dummy) {
      try {
         if (null == component.overrideIds) {
            throw new RuntimeException();
         } else {
            component.overrideIds[slot] = overrideId;
            component.modelIds[slot] = modelId;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mb.ke(" + ')');
      }
   }

   static final void runSystemOp(ScriptState state, byte dummy) {
      try {
         ModelModifier.runSequenceScript(state, client.sharedBuffer, 1982029536);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "mb.akx(" + ')');
      }
   }

   static void handle(ClientState component, ItemContainer iface, ScriptState state, int check) {
      // Not in this tree.
      throw new IllegalStateException("ComponentHandler.handle: not in this tree");
   }
}
