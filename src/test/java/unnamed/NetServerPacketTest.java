package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class NetServerPacketTest {

   // the body length as ScriptDecoder.readPacket decodes it from a type's size
   private static int bodyLength(ServerPacket type) {
      int packetLength = -796534539 * type.size;
      return packetLength * -2131922027;
   }

   @Test
   void opcodeLooksUpTheTypeWithThatId() {
      ServerPacket[] types = ServerPacket.values(-52432340);
      for (int opcode = 0; opcode < types.length; opcode++) {
         // Each type sits in the array at the index equal to its id, so an opcode indexes the
         // table directly.
         assertEquals(opcode, types[opcode].id * -753656537);
      }
      assertSame(ServerPacket.RUN_CLIENT_SCRIPT, types[0]);
   }

   /**
    * Fixed sizes are the byte counts the handlers read; a negative size such as -2 marks a body
    * whose length is sent ahead of it.
    */
   @Test
   void fixedBodiesHaveTheSizeTheirHandlerReadsAndOthersALengthPrefix() {
      // one unsigned byte: the display mode id
      assertEquals(1, bodyLength(ServerPacket.SET_DISPLAY_MODE));
      // an int and an int
      assertEquals(8, bodyLength(ServerPacket.IF_SET_COMPONENT_VALUE));
      // A type with size 0 carries no body at all.
      assertEquals(0, bodyLength(ServerPacket.RESET_VARPS));
      // a signature string and its arguments
      assertEquals(-2, bodyLength(ServerPacket.RUN_CLIENT_SCRIPT));
   }
}
