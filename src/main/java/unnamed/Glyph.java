/*
 * Holds a tag, kind and weight, narrowed to short, byte and byte, plus the VertexBuffer2 passed in
 * as owner.
 */
package unnamed;

public class Glyph {
   short tag;
   VertexBuffer2 owner;
   byte kind;
   byte weight;

   Glyph(VertexBuffer2 owner, int tag, int kind, int weight) {
      this.owner = owner;
      this.tag = (short)tag;
      this.kind = (byte)kind;
      this.weight = (byte)weight;
   }
}
