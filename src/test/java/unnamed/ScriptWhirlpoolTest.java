package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class ScriptWhirlpoolTest {

   private static String digest(byte[] input) {
      // the steps Checker.digestRange takes: reset, the length in bits, a 64-byte digest
      Group hash = new Group();
      hash.reset((byte) -47);
      hash.update(input, 8 * input.length);
      byte[] out = new byte[64];
      hash.digest(out, 0, (byte) 1);
      StringBuilder text = new StringBuilder();
      for (byte b : out) {
         text.append(String.format("%02x", b));
      }
      return text.toString();
   }

   @Test
   void digestsMatchTheWhirlpoolReferenceVectors() {
      assertEquals("4e2448a4c6f486bb16b6562c73b4020bf3043e3a731bce721ae1b303d97e6d4c"
            + "7181eebdb6c57e277d0e34957114cbd6c797fc9d95d8b582d225292076d4eef5",
            digest("abc".getBytes(StandardCharsets.US_ASCII)));
      // 43 bytes leave no room for the length in the last block, so padding takes a second one
      assertEquals("b97de512e91e3828b40d2b0fdce9ceb3c4a71f9bea8d88e75c4fa854df36725f"
            + "d2b52eb6544edcacd6f8beddfea403cb55ae31f03ad62a5ef54e42ee82c3fb35",
            digest("The quick brown fox jumps over the lazy dog".getBytes(StandardCharsets.US_ASCII)));
   }
}
