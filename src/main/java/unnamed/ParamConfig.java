/*
 * Reads one update record from a PacketBuffer and applies it to an entry of a NamedList. A record
 * is a discarded unsigned byte, then an unsigned short index and a signed mode byte. Next come an
 * unsigned short value and a discarded readLongA value. Last are a C-string label and a discarded
 * trailing byte. Applying copies mode, value and label into list.entries at that index, so a read
 * must precede it.
 */
package unnamed;

public class ParamConfig extends MessageHandler {

   final RecordSet outer;
   byte mode;
   int value;
   String label;
   int index = 1193837303;
   static int counter;

   @Override
   void handleUpdate(NamedList list) {
      // No bounds check: an index past the end of entries throws ArrayIndexOutOfBoundsException,
      // and a null entry throws NullPointerException.
      Component2 component = list.entries[-1972428487 * this.index];
      component.flags = this.mode;
      component.count = -324236151 * this.value;
      component.name = this.label;
   }

   @Override
   void writeBody(PacketBuffer reader) {
      // The leading byte, the long and the trailing byte are read only to keep the reader aligned
      // on the record layout.
      reader.readUnsignedByte(-1054506502);
      this.index = reader.readUnsignedShort(-1207314256) * -1193837303;
      this.mode = reader.readByte(1493067694);
      this.value = reader.readUnsignedShort(-1207314256) * 61660249;
      reader.readLongA(-1672927078);
      this.label = reader.readCString(2007858539);
      reader.readUnsignedByte(-557621526);
   }

   /**
    * Same copy as handleUpdate, with failures wrapped in a tagged error.
    */
   @Override
   void handleEvent(NamedList list, byte extra) {
      try {
         Component2 component = list.entries[-1972428487 * this.index];
         component.flags = this.mode;
         component.count = -324236151 * this.value;
         component.name = this.label;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ang.d(").append(')').toString());
      }
   }

   @Override
   void readBody(PacketBuffer reader) {
      reader.readUnsignedByte(1336361305);
      this.index = reader.readUnsignedShort(-1207314256) * -1193837303;
      this.mode = reader.readByte(1878319234);
      this.value = reader.readUnsignedShort(-1207314256) * 61660249;
      reader.readLongA(-1882453090);
      this.label = reader.readCString(2007858539);
      reader.readUnsignedByte(-706159792);
   }

   ParamConfig(RecordSet recordSet) {
      this.outer = recordSet;
   }

   /**
    * Despite its name, performs the same reads as readBody, with failures wrapped.
    */
   @Override
   void writeValue(PacketBuffer reader, int extra) {
      try {
         reader.readUnsignedByte(1487756637);
         this.index = reader.readUnsignedShort(-1207314256) * -1193837303;
         this.mode = reader.readByte(-1118477161);
         this.value = reader.readUnsignedShort(-1207314256) * 61660249;
         reader.readLongA(-2068315617);
         this.label = reader.readCString(2007858539);
         reader.readUnsignedByte(44447428);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ang.p(").append(')').toString());
      }
   }

}
