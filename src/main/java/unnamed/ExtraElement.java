/*
 * A Widget subclass that reads a string and an unsigned short after the base Widget fields. Its
 * execute and tickUpdate pass both values, together with client.selectedIndex, to
 * ScriptOps3.loadRecord. The static layoutComponent recomputes a ClientState's width and height
 * from a base size and a mode for each axis. It can then clamp the result, record the focus state,
 * and queue the component's resize script when the size changed.
 */
package unnamed;

public class ExtraElement extends Widget {
   final int delay;
   final String targetName;

   /**
    * The string is read before the short. The order has to match the bytes in the buffer, or both
    * fields receive the wrong data.
    */
   ExtraElement(PacketBuffer reader) {
      super(reader);

      try {
         this.targetName = reader.readCString(2007858539);
         this.delay = reader.readUnsignedShort(-1207314256) * -1046594191;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "adx.<init>(" + ')');
      }
   }

   @Override
   public void execute(byte dummy) {
      try {
         // A decoded selected index of -1 skips the load entirely, so this does nothing while no
         // index is set.
         if(-1 != -2061231489 * client.selectedIndex) {
            ScriptOps3.loadRecord(-2061231489 * client.selectedIndex, this.targetName, -249240687 * this.delay, 2020885894);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "adx.d(" + ')');
      }
   }

   @Override
   public void tickUpdate() {
      // Same action as execute, but exceptions propagate without being wrapped by ErrorWrapper.
      if(-1 != -2061231489 * client.selectedIndex) {
         ScriptOps3.loadRecord(-2061231489 * client.selectedIndex, this.targetName, -249240687 * this.delay, 1998014020);
      }
   }

   static void layoutComponent(ClientState setup, int baseW, int baseH, boolean notifyResize, int dummy) {
      try {
         // The old size is captured before any mode is applied, so the resize check at the end can
         // detect a change.
         int oldWidth = 208508383 * setup.width;
         int oldHeight = setup.height * 789625135;
         if(0 == setup.surfaceType) {
            setup.width = setup.sizeX * 736614407;
         } else if(setup.surfaceType == 1) {
            setup.width = (baseW - 2125218073 * setup.sizeX) * 1669096991;
         } else if(2 == setup.surfaceType) {
            // Mode 2 scales the base by a 14-bit fraction: sizeX 8192 with baseW 800 gives
            // 8192*800>>14 = 400.
            setup.width = (2125218073 * setup.sizeX * baseW >> 14) * 1669096991;
         }

         if(0 == setup.mapSceneType) {
            setup.height = -285996417 * setup.rawHeight;
         } else if(1 == setup.mapSceneType) {
            setup.height = 1755524559 * (baseH - setup.rawHeight * 861123665);
         } else if(2 == setup.mapSceneType) {
            setup.height = (861123665 * setup.rawHeight * baseH >> 14) * 1755524559;
         }

         // Mode 4 derives one dimension from the other through the aspect ratio.
         if(4 == setup.surfaceType) {
            setup.width = 1669096991 * (setup.aspectWidth * -513481897 * (setup.height * 789625135) / (-542274045 * setup.ambientLevel));
         }

         if(4 == setup.mapSceneType) {
            setup.height = 1755524559 * (-542274045 * setup.ambientLevel * (208508383 * setup.width) / (-513481897 * setup.aspectWidth));
         }

         // When both sides are under 5, both are replaced by fixed defaults. Otherwise only a side
         // that is zero or negative is replaced.
         if(client.clampToMinimumSize && (client.getPackedFlags(setup).packedBits * -1619013879 != 0 || 0 == 220203135 * setup.layoutType)) {
            if(789625135 * setup.height < 5 && setup.width * 208508383 < 5) {
               setup.height = 187688203;
               setup.width = -244449637;
            } else {
               if(setup.height * 789625135 <= 0) {
                  setup.height = 187688203;
               }

               if(setup.width * 208508383 <= 0) {
                  setup.width = -244449637;
               }
            }
         }

         if(119022107 * setup.version == ClientState.focusStateFlags * 1661152589) {
            client.focusState = setup;
         }

         // The resize script is queued only if the caller asked for it, a handler exists, and at
         // least one dimension differs from its old value.
         if(notifyResize && null != setup.resizeHandler && (oldWidth != setup.width * 208508383 || setup.height * 789625135 != oldHeight)) {
            ScriptFrame frame = new ScriptFrame();
            frame.argsStack = setup;
            frame.stack = setup.resizeHandler;
            client.scriptQueue.enqueue(frame, (byte)96);
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "adx.ke(" + ')');
      }
   }
}
