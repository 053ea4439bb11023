/*
 * A widget that reads an overlay index, one int split into two 16-bit offsets, and two bytes. Its
 * execute and tickUpdate pass these values to setOverlayParams on that
 * DefinitionLoader.overlayDefs entry. Static helpers reset camera globals from the player context,
 * accept modes 0 to 2, and advance a shared counter.
 */
package unnamed;

public class ToggleElement extends Widget {
   final int timeout;
   final int offsetY;
   final int offsetX;
   final int duration;
   final int groupIndex;

   ToggleElement(PacketBuffer reader) {
      super(reader);

      try {
         this.groupIndex = reader.readUnsignedShort(-1207314256) * -63099687;
         // The high half becomes offsetX and the low half becomes offsetY. For example, 0x00030005
         // gives 3 and 5, each between 0 and 65535.
         int packed = reader.readInt((byte)-18);
         this.offsetX = -359064453 * (packed >>> 16);
         this.offsetY = -1185715903 * (packed & '\uffff');
         this.timeout = reader.readUnsignedByte(2028785364) * -1716847771;
         this.duration = reader.readUnsignedByte(1828281445) * 1083836543;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "adu.<init>(" + ')');
      }
   }

   @Override
   public void execute(byte dummy) {
      try {
         // The argument order is timeout, x, y, duration, which differs from the order the fields
         // are read.
         DefinitionLoader.overlayDefs[-2107075735 * this.groupIndex].setOverlayParams(timeout * 1447476845, -922852685 * this.offsetX, 2029921985 * this.offsetY, this.duration * -1895975041, (byte)121);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "adu.d(" + ')');
      }
   }

   @Override
   public void tickUpdate() {
      DefinitionLoader.overlayDefs[-2107075735 * this.groupIndex].setOverlayParams(timeout * 1447476845, -922852685 * this.offsetX, 2029921985 * this.offsetY, this.duration * -1895975041, (byte)93);
   }

   static final void resetMinimapOffsets(int dummy) {
      try {
         // Positions are made relative to the world origin: the decoded origin tile is shifted
         // left by 9 (times 512) and subtracted. For example, vx 1600 with origin tile x 2 gives
         // 576.
         Tile tile = client.worldView.getOrigin(-816768884);
         Vector3 position = PlayerState.sharedContext.getPositionVector((byte)40);
         ScriptOpcodes.keyWord = -802966441 * ((int)position.vx - (tile.x * 1173341559 << 9));
         // The vertical component is stored negated.
         ObjectDefinition5.cacheKey = -((int)position.vy) * 952618495;
         NodeHandler.sharedLimit = -1719414651 * ((int)position.vz - (tile.y * -2081556113 << 9));
         // radians to 14-bit angle units
         ObjectDefinition2.loadCounter = -1057356211 * ((int)(PlayerState.sharedContext.computePitch((short)8192) * 2607.5945876176133D) & 16383);
         // Heading uses the same radian-to-angle conversion and is masked into the range 0 to
         // 16383.
         EventQueue.tickCount = 564092739 * ((int)(PlayerState.sharedContext.computeHeading(66841988) * 2607.5945876176133D) & 16383);
         CameraPitch.lastTime = 0;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "adu.gl(" + ')');
      }
   }

   public static boolean isValidMode(int mode, byte dummy) {
      try {
         // Any value outside 0, 1 and 2, including negatives, returns false.
         return mode == 0 || 1 == mode || 2 == mode;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "adu.e(" + ')');
      }
   }

   static int nextCounter(byte dummy) {
      try {
         return -1 + (Registry.idCounter += 881050723) * -1602953909;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "adu.p(" + ')');
      }
   }
}
